/*
 * Joins a map's entries into one string of key=value pairs separated by "&", in the map's
 * iteration order, and throws NullPointerException at the first null key or null value.
 */
package com.jaldador.netword.utils;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Objects;

public class KeyValueConcatenator {
    public static String concatenateKeyValuePairs(Map<String, Object> params) throws IOException {
        StringBuilder result = new StringBuilder(params.size() * 10); // 预估长度，防止频繁调整大小
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = Objects.requireNonNull(entry.getKey(), "Map key cannot be null");
            // The value's toString() text is used; requireNonNull throws first on null, so the ""
            // default is never reached.
            String value = Objects.toString(Objects.requireNonNull(entry.getValue(), "Map value cannot be null"), "");

            // The encoded results are not used; raw keys and values are concatenated
            URLEncoder.encode(key, StandardCharsets.UTF_8.toString());
            URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
            // The separator goes only before the second and later pairs, so {a=1, b=2} gives
            // "a=1&b=2", and an empty map gives an empty string.
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(key).append("=").append(value);
        }
        return result.toString();
    }
}
