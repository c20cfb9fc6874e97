package com.drasario.arcadegame.iot;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching for requests made outside a presenter (dialogs), same as
 * Base*Presenter.addThreadMode but keeping the result type.
 */
public class HttpUtils {

    /**
     * The request runs on the IO scheduler and its results arrive on the main thread.
     */
    public static <T> Observable<T> addThreadMode(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
