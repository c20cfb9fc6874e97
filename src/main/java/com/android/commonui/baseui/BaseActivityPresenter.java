/*
 * Base for presenters bound to one BaseActivitySimple: it holds the activity, a scratch map, and
 * an RxManage that BaseActivity and HorBaseActivity clear in onDestroy. Helpers pass string and
 * preference lookups on to the activity.
 */
package com.android.commonui.baseui;

import android.content.SharedPreferences;
import android.util.Log;

import com.android.common_utils.RxManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivityPresenter<T extends BaseActivitySimple> {
    protected RxManage mRxManage = new RxManage();
    public T mActivity;
    public Map<String, Object> map;

    public BaseActivityPresenter(T activity) {
        this.mActivity = activity;
        map = new HashMap<>();
    }


    /**
     * Runs the upstream work on the IO scheduler and delivers results on the Android main thread,
     * so subscribers may touch views.
     */
    public Observable addThreadMode(Observable observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns the activity's own preferences file, the one named by its appName.
     */
    SharedPreferences getSharedPreferences(String name, int mode) {
        return mActivity.getSharedPreferences();
    }

    String getString(int id) {
        return mActivity.getString(id);
    }

    String getStringFromSP(String key, String value) {
        return mActivity.getSharedPreferences().getString(key, value);
    }

    public void showLog(String str) {
        Log.i("TAG", str);
    }

    /**
     * Joins with commas and no spaces: ["a","b","c"] gives "a,b,c"; an empty list gives "".
     */
    public String listUrl2String(ArrayList<String> photoUrlList) {
        String str = "";
        for (int i = 0; i < photoUrlList.size(); i++) {
            if (i == 0) {
                str = photoUrlList.get(i);
            } else {
                str += ("," + photoUrlList.get(i));
            }
        }
        return str;
    }
}
