package com.jaldador.netword.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat answer of a pay request: payInfo carries the fields of the WeChat PayReq. Callers build
 * this bean by a JSON round trip from an untyped Data, so every value should arrive as a JSON
 * string (a number would come back as e.g. "1.7E9").
 */
public class PayBean {

    private PayInfoDTO payInfo;

    public PayInfoDTO getPayInfo() {
        return payInfo;
    }

    /**
     * The keys are the ones of WeChat's APP pay parameters.
     */
    public static class PayInfoDTO {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The key is "package", which is a Java keyword.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
