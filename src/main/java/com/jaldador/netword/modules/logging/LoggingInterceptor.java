package com.jaldador.netword.modules.logging;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * OkHttp interceptor that adds the builder's headers to every request and, when loggable, writes
 * the request and the response to android.util.Log with the builder's priority and tags.
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Larger bodies are not printed, only their size.
     */
    private static final long MAX_BODY_LOG = 64 * 1024;

    private final boolean loggable;
    private final Level level;
    private final int priority;
    private final String requestTag;
    private final String responseTag;
    private final Map<String, String> headers;

    private LoggingInterceptor(Builder builder) {
        this.loggable = builder.loggable;
        this.level = builder.level;
        this.priority = builder.priority;
        this.requestTag = builder.requestTag;
        this.responseTag = builder.responseTag;
        this.headers = new LinkedHashMap<>(builder.headers);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!headers.isEmpty()) {
            Request.Builder requestBuilder = request.newBuilder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                requestBuilder.addHeader(header.getKey(), header.getValue());
            }
            request = requestBuilder.build();
        }
        if (!loggable || level == Level.NONE) {
            return chain.proceed(request);
        }

        logRequest(request);
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.println(priority, responseTag, "<-- HTTP FAILED " + request.url() + ": " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logResponse(response, tookMs);
        return response;
    }

    private void logRequest(Request request) throws IOException {
        StringBuilder text = new StringBuilder();
        text.append("--> ").append(request.method()).append(' ').append(request.url());
        if (level == Level.HEADERS || level == Level.BODY) {
            appendHeaders(text, request.headers());
        }
        if (level == Level.BODY) {
            RequestBody body = request.body();
            if (body != null) {
                if (body.contentLength() > MAX_BODY_LOG) {
                    text.append("\n(").append(body.contentLength()).append("-byte body)");
                } else {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    text.append('\n').append(buffer.readString(charsetOf(body.contentType())));
                }
            }
        }
        Log.println(priority, requestTag, text.toString());
    }

    private void logResponse(Response response, long tookMs) throws IOException {
        StringBuilder text = new StringBuilder();
        text.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        if (level == Level.HEADERS || level == Level.BODY) {
            appendHeaders(text, response.headers());
        }
        if (level == Level.BODY) {
            ResponseBody body = response.body();
            if (body != null) {
                // peekBody leaves the body unread for the caller.
                ResponseBody copy = response.peekBody(MAX_BODY_LOG);
                text.append('\n').append(new String(copy.bytes(), charsetOf(body.contentType())));
            }
        }
        Log.println(priority, responseTag, text.toString());
    }

    private static void appendHeaders(StringBuilder text, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            text.append('\n').append(headers.name(i)).append(": ").append(headers.value(i));
        }
    }

    private static Charset charsetOf(MediaType contentType) {
        return contentType == null ? StandardCharsets.UTF_8 : contentType.charset(StandardCharsets.UTF_8);
    }

    public static class Builder {

        private boolean loggable;
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingInterceptor";
        private String responseTag = "LoggingInterceptor";
        private final Map<String, String> headers = new LinkedHashMap<>();

        /**
         * Whether anything is written at all; the headers are added either way.
         */
        public Builder loggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /**
         * Priority for android.util.Log, e.g. 4 = Log.INFO.
         */
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Log tag of the request lines.
         */
        public Builder request(String tag) {
            this.requestTag = tag;
            return this;
        }

        /**
         * Log tag of the response lines.
         */
        public Builder response(String tag) {
            this.responseTag = tag;
            return this;
        }

        /**
         * A header added to every request that passes the interceptor.
         */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
