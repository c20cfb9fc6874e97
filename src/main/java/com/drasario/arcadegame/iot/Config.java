/*
 * Static settings: two key strings, which stay reassignable because they are not final, and a
 * constant charset name.
 */
package com.drasario.arcadegame.iot;

public class Config {
    public static String accessKey = "YOUR_ACCESS_KEY";
    public static String accessKeySecret = "YOUR_ACCESS_KEY_SECRET";
    //编码方式，默认UTF8
    public static final String CHARSET_UTF8 = "utf8";

}
