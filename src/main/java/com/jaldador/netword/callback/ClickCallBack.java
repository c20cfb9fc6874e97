package com.jaldador.netword.callback;

/**
 * Handed to CustomObserver by callers that have no activity to show a loading dialog on.
 */
public interface ClickCallBack {

}
