/*
 * Base for presenters tied to one BaseFragment, matching BaseActivityPresenter: it holds the
 * fragment, a scratch map, and an RxManage that BaseFragment clears in onDestroy.
 */
package com.android.commonui.baseui;

import com.android.common_utils.RxManage;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseFragmentPresenter<T extends BaseFragment> {
    protected RxManage mRxManage = new RxManage();
    public T mFragment;
    public Map<String, Object> map;
    EmptyData emptyData = new EmptyData();

    class EmptyData {
    }

    public BaseFragmentPresenter(T mFragment) {
        this.mFragment = mFragment;
        map = new HashMap<>();
    }


    /**
     * Upstream work runs on the IO scheduler and results arrive on the Android main thread.
     */
    public Observable addThreadMode(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    String getString(int id) {
        return mFragment.getString(id);
    }
}
