package com.jaldador.netword.wxutils;

public class BuildConfig {
    public static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static String WEIXIN_AppSecret = "";
    public static String WEIXIN_STATE = "112233";
    public static String WEIXIN_SCOPE = "snsapi_userinfo";
}
