/*
 * Builds the Retrofit ApiService. Its OkHttp client adds fixed client headers, the version code
 * and, when UserInfoUtil.TOKEN is set, a bearer token to each request. getInstance builds a new
 * client on each call and adds the logging interceptor before the header interceptor, so OkHttp
 * runs logging first. Three signing routines sit alongside. Each turns a JSON POST body or GET
 * query into key=value text, adds a timestamp, hashes the text with Md5Util and writes the
 * trimmed, upper-cased result back as sign. VERSION_CODE and baseUrl are static and read at
 * request or build time, so set them before the calls they should affect.
 */
package com.jaldador.netword.modules;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.jaldador.netword.modules.logging.Level;
import com.jaldador.netword.modules.logging.LoggingInterceptor;
import com.jaldador.netword.utils.GsonUtils;
import com.jaldador.netword.utils.KeyValueConcatenator;
import com.jaldador.netword.utils.Md5Util;
import com.jaldador.netword.utils.UserInfoUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit http工具类
 */
public class RetrofitUtils {

    private final static boolean isLog = true;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 服务器地址 (the system property api.base.url points it elsewhere, e.g. at a server on this machine)
     */
    public static String baseUrl = System.getProperty("api.base.url", "https://api.service.example/api/");

    /**
     * 版本号
     */
    private static int VERSION_CODE = 0;

    /**
     * Built once when the class loads, so a later change to baseUrl does not reach this prefix; a
     * file id goes after fileId=.
     */
    public static String baseImageUrl = baseUrl+"files-support/files/sys-file/read?fileId=";
    /**
     * The stored value is read on each intercepted request, so requests made before this call send
     * version 0.
     */
    public static void setVersinCode(int versinCode) {
        VERSION_CODE = versinCode;
    }

    /**
     * Each call builds a fresh Retrofit and OkHttpClient. Gson converts bodies, and the RxJava 1
     * call adapter lets ApiService methods return Observables.
     */
    public static ApiService getInstance() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    private static OkHttpClient okHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Timeouts in seconds are 30 to connect, 40 to write and 30 to read;
        // retryOnConnectionFailure lets OkHttp retry on connection-level failures without
        // reporting them.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(40, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                /**
                 * 获取到请求的URL地址
                 */
                HttpUrl url = originalRequest.url();
                String method = originalRequest.method();

                // VERSION_CODE is read here, per request, not when the client was built. addHeader
                // appends rather than replaces, so a header the caller already set, such as
                // Content-Type, ends up with two values.
                Request.Builder requestBuilder = originalRequest.newBuilder().addHeader("source", "Android")
                        .addHeader("version", VERSION_CODE + "").addHeader("Accept", "application/json")
                        .addHeader("Content-Type", "application/json; charset=utf-8")
                        .addHeader("tenant-id", "TENANT_ID_PLACEHOLDER")
                        .addHeader("client", "android");
                // TOKEN is read on every request, so login or logout takes effect without
                // rebuilding the client; a null token sends no Authorization header.
                if (UserInfoUtil.TOKEN != null) {
                    requestBuilder.addHeader("Authorization", "Bearer "+UserInfoUtil.TOKEN);
                }
                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        };

        // 日志拦截器
        LoggingInterceptor loggingInterceptor = new LoggingInterceptor.Builder() //构建者模式
                .loggable(true) //是否开启日志打印
                .setLevel(Level.BASIC)       //打印的等级
                .log(Log.INFO) // 打印类型
                .request("Request") // request的Tag
                .response("Response")// Response的Tag
                .addHeader("log-header", "I am the log request header.") // 添加打印头
                .build();
        // Application interceptors run in the order added, so the logger sees each request before
        // headerInterceptor adds its headers.
        builder.addInterceptor(loggingInterceptor);
        builder.addInterceptor(headerInterceptor);

        return builder.build();
    }

    /**
     * 用于添加之前的Post接口添加新的md5值
     */
    private static RequestBody addPostSignature(RequestBody originalBody) throws Exception {
        // 解析原始 Body
        Buffer buffer = new Buffer();
        // writeTo copies the whole body into memory, and readUtf8 decodes it as UTF-8 text.
        originalBody.writeTo(buffer);
        String jsonStr = buffer.readUtf8();
        // 将 JSON 字符串转换为 JsonObject
        Gson gson = new Gson();
        // An empty body parses to null, and the check below then leaves the map holding only
        // timestamp.
        JsonObject jsonObject = gson.fromJson(jsonStr, JsonObject.class);
        Map<String, String> map = new HashMap<>();
        if (jsonObject != null && !jsonObject.isJsonNull()) {
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                // JsonElement.toString gives JSON text, so string values keep their quotes:
                // {"a":"x","n":5} yields a="x" and n=5.
                map.put(entry.getKey(), entry.getValue().toString());
            }
        }

        long timeStamp = System.currentTimeMillis();
        // Whole seconds since the epoch: 12345678 ms becomes "12345".
        map.put("timestamp", "" + timeStamp / 1000);

        List<String> keys = new ArrayList<>(map.keySet());
        // A sign already in the body is left out of the signed text and is overwritten below.
        keys.remove("sign");

        // 按照Key的首字母顺序【正序】排序
        Collections.sort(keys);

        /* 遍历所有参数【转换】 */
        Map<String, String> kvMap = keys.stream().collect(Collectors.toMap(key -> key, key -> String.valueOf(map.get(key)), (a, b) -> a, LinkedHashMap::new));
        // 拼接
        String kvStr = kvMap.entrySet().stream().map(data -> data.getKey() + "=" + data.getValue()).collect(Collectors.joining("&"));
        // The sorted pairs are joined with & and the fixed sign_key pair is appended. For example,
        // keys b, A and timestamp give A=..&b=..&timestamp=..&sign_key=..., because String sorting
        // puts uppercase before lowercase.
        String s = kvStr + "&sign_key=SIGN_KEY_PLACEHOLDER";

        Log.i("TAG", "addPostSignaturePOST: " + kvStr);
        // md5 加密
        String md5Text = Md5Util.get(s).trim().toUpperCase();

        // sign is added only after hashing, so the hash never covers itself; timestamp stays in
        // the map and is sent as well.
        map.put("sign", md5Text);

        String paramString = GsonUtils.getInstance().toJson(map);

        Log.d("POST请求参数", "加密前参数: " + kvStr + " 签名: " + md5Text);
        // The body is re-created as JSON from the string values collected above, with timestamp
        // and sign included.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramString);
    }


    /**
     * 用于添加之前的Get接口添加新的md5值
     */
    private static HttpUrl addGetSignature(HttpUrl url) throws Exception {
        // 解析原始 URL
        Map<String, String> queryMap = new HashMap<>();
        // queryParameter returns the first value of a repeated name, so only that value enters the
        // signature.
        for (String paramName : url.queryParameterNames()) {
            queryMap.put(paramName, url.queryParameter(paramName));
        }

        long timeStamp = System.currentTimeMillis();
        // Seconds here too, built the same way as in the POST variant.
        queryMap.put("timestamp", "" + timeStamp / 1000);

        List<String> keys = new ArrayList<>(queryMap.keySet());
        keys.remove("sign");

        // 按照Key的首字母顺序【正序】排序
        Collections.sort(keys);

        /* 遍历所有参数【转换】 */
        Map<String, String> kvMap = keys.stream().collect(Collectors.toMap(key -> key, key -> String.valueOf(queryMap.get(key)), (a, b) -> a, LinkedHashMap::new));


        String kvStr = kvMap.entrySet().stream().map(data -> data.getKey() + "=" + data.getValue()).collect(Collectors.joining("&"));
        // Same joining and sign_key suffix as the POST variant, over query names sorted by String
        // order.
        String s = kvStr + "&sign_key=SIGN_KEY_PLACEHOLDER";

        Log.i("TAG", "addPostSignatureGET: " + kvStr);
        // md5 加密
        String md5Text = Md5Util.get(s).trim().toUpperCase();

        // As in the POST variant, sign is added after hashing and is not part of the signed text.
        queryMap.put("sign", md5Text);


        HttpUrl.Builder urlBuilder = url.newBuilder();

        for (Map.Entry<String, String> param : queryMap.entrySet()) {
            // setQueryParameter replaces every existing value for a name, so a repeated name
            // leaves the URL with one value; timestamp and sign are added as new parameters.
            urlBuilder.setQueryParameter(param.getKey(), param.getValue().toString());
        }
        Log.d("GET请求参数", "加密前参数: " + kvStr + " 签名: " + md5Text);
        // 设置新的 URL
        return urlBuilder.build();
    }

    /**
     * Adds the same headers as headerInterceptor and also signs JSON POST bodies and GET queries.
     * Every other case (other methods, no body, non-JSON body, any exception) proceeds unsigned,
     * with the same headers.
     */
    public static class TokenHeaderInterceptor implements Interceptor {
        /**
         * All exits share the headers built first. Only the POST-with-JSON and GET branches change
         * the body or URL before proceeding.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            /**
             * 获取到请求的URL地址
             */
            HttpUrl url = originalRequest.url();
            String method = originalRequest.method();
            Request.Builder requestBuilder = originalRequest.newBuilder().addHeader("source", "Android")
                    .addHeader("version", VERSION_CODE + "").addHeader("Accept", "application/json")
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("tenant-id", "TENANT_ID_PLACEHOLDER")
                    .addHeader("client", "android");
            if (UserInfoUtil.TOKEN != null) {
                requestBuilder.addHeader("Authorization", "Bearer "+UserInfoUtil.TOKEN);
            }
            if (method.equals("POST")) {
                // A POST with no body, no content type, or a subtype other than json takes the
                // unsigned path. For example, application/json; charset=utf-8 has subtype json,
                // but application/vnd.api+json does not match.
                if (originalRequest.body() != null) {
                    try {
                        MediaType contentType = originalRequest.body().contentType();
                        // 仅仅处理JSON的情况
                        if (contentType !=null && contentType.subtype().equals("json")) {
                            // 解析原始 Body
                            Buffer buffer = new Buffer();
                            originalRequest.body().writeTo(buffer);
                            String jsonStr = buffer.readUtf8();
                            // 将 JSON 字符串转换为 Map; whole numbers stay whole (5, not 5.0) in the
                            // signature and in the body sent
                            Map<String, Object> map = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(jsonStr,Map.class);
                            // The copy is taken before timestamp is added: map feeds the signature
                            // and oidMap becomes the body sent. An empty-string body parses to
                            // null, this copy then throws, and the catch sends the request
                            // unsigned.
                            Map<String, Object> oidMap = new HashMap<>(map);
                            Date dt = new Date();
                            // Milliseconds, unlike the whole seconds used by addPostSignature and
                            // addGetSignature.
                            Long timeStamp = dt.getTime();
                            map.put("timestamp", timeStamp);
                            // 将 Map 中的 key-value 拼接为 key=value&key=value 的形式
                            String s = KeyValueConcatenator.concatenateKeyValuePairs(map);
                            // 将字符串进行URL编码
                            String urlencoderText = URLEncoder.encode(s, StandardCharsets.UTF_8.toString());
                            // URLEncoder encodes the whole joined string, separators included:
                            // a=1&b=x y becomes a%3D1%26b%3Dx+y, and that encoded text is what is
                            // hashed.
                            String md5Text = Md5Util.get(urlencoderText).trim().toUpperCase();

                            oidMap.put("timestamp", timeStamp);
                            // sign goes only into oidMap, after hashing; an incoming sign field is
                            // overwritten here but was still part of the signed text.
                            oidMap.put("sign", md5Text);

                            String paramString = GsonUtils.getInstance().toJson(oidMap);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramString);
                            Log.e("网络请求", method + " ==> URL请求参数: " + s + "  md5Text: ==> " + md5Text);

                            // Replaces the body and keeps the POST method; the Content-Type header
                            // added above still goes out.
                            requestBuilder.method(originalRequest.method(), requestBody);
                            Request request = requestBuilder.build();
                            return chain.proceed(request);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (method.equals("GET")) {
                try {
                    // Collectors.toMap rejects null values, so a name with no value ("?flag")
                    // throws and the request is sent unsigned. Only the first value of a repeated
                    // name is kept, in the signature and in the query sent.
                    Map<String, Object> queryMap = url.queryParameterNames().stream().collect(Collectors.toMap(Function.identity(), s -> url.queryParameter(s)));
                    // Same split as the POST branch: queryMap is signed, and oidMap gets timestamp
                    // and sign and becomes the query sent.
                    Map<String, Object> oidMap = new HashMap<>(queryMap);
                    Date dt = new Date();
                    Long timeStamp = dt.getTime();
                    // Milliseconds, matching the POST branch of this interceptor.
                    queryMap.put("timestamp", timeStamp);
                    // 将 Map 中的 key-value 拼接为 key=value&key=value 的形式
                    String s = KeyValueConcatenator.concatenateKeyValuePairs(queryMap);
                    // 将字符串进行URL编码
                    String urlencoderText = URLEncoder.encode(s, StandardCharsets.UTF_8.toString());
                    String md5Text = Md5Util.get(urlencoderText).trim().toUpperCase();

                    oidMap.put("timestamp", timeStamp);
                    oidMap.put("sign", md5Text);
                    HttpUrl.Builder urlBuilder = url.newBuilder();

                    for (Map.Entry<String, Object> param : oidMap.entrySet()) {
                        // Appending "" turns the Long timestamp into plain digits;
                        // setQueryParameter replaces any existing value under the same name.
                        urlBuilder.setQueryParameter(param.getKey(), param.getValue() + "");
                    }
                    // 设置新的 URL
                    HttpUrl newUrl = urlBuilder.build();
                    Log.e("网络请求", method + " ==> URL请求参数: " + s + "  md5Text: ==> " + md5Text);

                    // Only the URL changes; method and headers come from requestBuilder.
                    requestBuilder.url(newUrl);
                    Request request = requestBuilder.build();
                    return chain.proceed(request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Fallback path: sent unsigned, with the headers built into requestBuilder.
            return chain.proceed(requestBuilder.build());
        }
    }

}
