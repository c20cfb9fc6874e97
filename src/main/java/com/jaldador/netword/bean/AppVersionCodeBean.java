package com.jaldador.netword.bean;

/**
 * Latest app version from site/data/version. code is compared with the installed
 * versionCode; download is opened as a URL.
 */
public class AppVersionCodeBean {

    private int code;
    private String version;
    private String summary;
    private String download;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getSummary() {
        return summary;
    }

    public String getDownload() {
        return download;
    }
}
