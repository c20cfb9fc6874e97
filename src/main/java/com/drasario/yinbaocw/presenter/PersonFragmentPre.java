/*
 * Binds PersonFragment to the fragment base presenter; it declares no requests and only forwards
 * the fragment to super.
 */
package com.drasario.yinbaocw.presenter;

import com.android.commonui.baseui.BaseFragmentPresenter;
import com.drasario.yinbaocw.ui.fragment.PersonFragment;

public class PersonFragmentPre extends BaseFragmentPresenter<PersonFragment> {
    public PersonFragmentPre(PersonFragment mFragment) {
        super(mFragment);
    }
}
