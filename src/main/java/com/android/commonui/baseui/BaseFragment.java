/*
 * Base for fragments driven by a BaseFragmentPresenter: onCreate calls initPersent after the
 * parent's setup so subclasses create mPresenter there, and onDestroy clears that presenter's
 * RxManage if one was created.
 */
package com.android.commonui.baseui;

import android.os.Bundle;

public abstract class BaseFragment<T extends BaseFragmentPresenter> extends BaseFragmentSimple {
    protected T mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPersent();
    }

    public void setSearchData(String data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mPresenter) {
            mPresenter.mRxManage.clear();
        }
    }

    abstract protected void initPersent();


}
