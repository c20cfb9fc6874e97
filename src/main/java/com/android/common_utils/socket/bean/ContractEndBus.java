package com.android.common_utils.socket.bean;

/**
 * End of a charter ("contract_end"): a title, the coins and points won, and a closing text.
 */
public class ContractEndBus {
    private String title;
    private String coin;
    private String integral;
    private String content;

    public ContractEndBus(String title, String coin, String integral, String content) {
        this.title = title;
        this.coin = coin;
        this.integral = integral;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getCoin() {
        return coin;
    }

    public String getIntegral() {
        return integral;
    }

    public String getContent() {
        return content;
    }
}
