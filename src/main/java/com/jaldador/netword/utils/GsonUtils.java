package com.jaldador.netword.utils;

import com.google.gson.Gson;

/**
 * One shared Gson with the default settings. Gson is thread-safe, so every caller may use it.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
