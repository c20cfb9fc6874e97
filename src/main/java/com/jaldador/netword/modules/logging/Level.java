package com.jaldador.netword.modules.logging;

/**
 * How much LoggingInterceptor writes for each call.
 */
public enum Level {
    /**
     * Nothing.
     */
    NONE,
    /**
     * Request method and URL; response code, URL and time taken.
     */
    BASIC,
    /**
     * BASIC plus the headers of both.
     */
    HEADERS,
    /**
     * HEADERS plus the request and response bodies.
     */
    BODY
}
