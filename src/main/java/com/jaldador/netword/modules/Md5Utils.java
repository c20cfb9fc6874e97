/*
 * Signs a request parameter map. getInstance hands out one shared instance and swaps in the
 * caller's map, getTime stores the current time in the shared time field, and getMd5 hashes the
 * sorted parameters plus that time and the salt yan. getTime must run first, or the text null is
 * hashed in place of a time.
 */
package com.jaldador.netword.modules;

import android.util.Log;

import com.jaldador.netword.utils.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class Md5Utils {

    public static Md5Utils md5Utils;
    private final String yan = "123";
    private String strMd5;
    private String time;
    // name of the field that carries the signature
    static final String SIGN_FIELD = "sign";
    private Map<String, Object> map;

    public static Md5Utils getInstance(Map<String, Object> map) {
        if (md5Utils == null) {
            synchronized (Md5Utils.class) {
                if (md5Utils == null) {
                    md5Utils = new Md5Utils(map);
                }
            }
        }
        // the one instance signs the map of the request at hand, not the first one it was made with
        md5Utils.map = map;
        return md5Utils;
    }

    public Md5Utils(Map<String, Object> map) {
        this.map = map;

    }

    //然后将请求参数的key按字典升序排序、key、value用=连接，各参数用&连接
    public String getMd5() {
        // Keys are copied into a new list, so removing sign and sorting leave the caller's map
        // untouched. Sorting uses String order, so uppercase keys come before lowercase ones.
        List<String> keys = new ArrayList<>(map.keySet());
        //去掉sign字段
        keys.remove(SIGN_FIELD);
        Collections.sort(keys);
        Map<String, String> kvMap = keys.stream()
                .collect(Collectors.toMap(
                        key -> key,
                        key -> String.valueOf(map.get(key)),
                        (a, b) -> a, LinkedHashMap::new
                ));
        // For {b=2, a=1, sign=x} and time 1000, kvStr is a=1&b=2 and the hashed text is
        // a=1&b=2&timestamp=1000 followed by yan. Null values become the text null.
        String kvStr = kvMap.entrySet().stream()
                .map(data -> data.getKey() + "=" + data.getValue())
                .collect(Collectors.joining("&"));
        //拼接时间戳和盐后进行MD5签名
        strMd5 = kvStr + "&timestamp=" + time + yan;
        Log.i("TAG", "getMd5: " + kvStr);
        Log.i("TAG", "getMd5: " + time);
        Log.i("TAG", "getMd5: " + Md5Util.get(strMd5));
        return Md5Util.get(strMd5);
    }

    public String getTime() {
        time = String.valueOf(System.currentTimeMillis());//获取当前时间戳
        return time;
    }
}
