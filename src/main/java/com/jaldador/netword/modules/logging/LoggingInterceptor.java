package com.jaldador.netword.modules.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that adds the builder's headers to every request and, when loggable, writes
 * the request's and the response's first line to android.util.Log with the builder's priority and tags.
 */
public class LoggingInterceptor implements Interceptor {

    private final boolean loggable;
    private final int priority;
    private final String requestTag;
    private final String responseTag;
    private final Map<String, String> headers;

    private LoggingInterceptor(Builder builder) {
        this.loggable = builder.loggable;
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
        if (!loggable) {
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

    private void logRequest(Request request) {
        Log.println(priority, requestTag, "--> " + request.method() + ' ' + request.url());
    }

    private void logResponse(Response response, long tookMs) {
        Log.println(priority, responseTag, "<-- " + response.code() + ' ' + response.message()
                + ' ' + response.request().url() + " (" + tookMs + "ms)");
    }

    public static class Builder {

        private boolean loggable;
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

        /**
         * BASIC, the one level: the request's method and URL, the response's code, URL and time taken.
         */
        public Builder setLevel(Level level) {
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
