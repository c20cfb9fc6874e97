/*
 * Binds JCAct to the activity base presenter; it adds no requests of its own.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseActivityPresenter;
import com.drasario.yinbaocw.ui.activit.person.JCAct;

public class IntegralConverPresenter extends BaseActivityPresenter<JCAct> {
    public IntegralConverPresenter(JCAct mActivity) {
        super(mActivity);
    }
}
