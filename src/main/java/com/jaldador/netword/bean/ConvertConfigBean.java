package com.jaldador.netword.bean;

/**
 * Exchange configuration: the user's points, the points needed per gold (callers divide
 * integral by convert_rate) and the VIP level.
 */
public class ConvertConfigBean {

    private int integral;
    private double convert_rate;
    private String level_code;

    public int getIntegral() {
        return integral;
    }

    public double getConvert_rate() {
        return convert_rate;
    }

    public String getLevel_code() {
        return level_code;
    }
}
