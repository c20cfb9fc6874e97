package com.jaldador.netword.modules.logging;

/**
 * How much LoggingInterceptor writes for each call.
 */
public enum Level {
    /**
     * Request method and URL; response code, URL and time taken.
     */
    BASIC
}
