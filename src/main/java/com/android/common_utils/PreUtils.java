package com.android.common_utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static SharedPreferences reader. {@link #init(Context)} must run before {@link #get}.
 */
public class PreUtils {

    /**
     * The same file BaseActivitySimple uses by default, so values stored there are visible here.
     */
    private static final String FILE_NAME = "base_ui";
    private static SharedPreferences sp;

    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads key with the type of defaultObject, e.g. get("KF_ID", -1) returns an Integer and
     * get("KF_NAME", "") a String. A missing key gives defaultObject back.
     */
    public static Object get(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        return defaultObject;
    }
}
