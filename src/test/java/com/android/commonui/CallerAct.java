package com.android.commonui;

import android.content.Intent;
import android.widget.LinearLayout;

import com.android.commonui.baseui.BaseActivity;
import com.drasario.yinbaocw.TestSupport;

import org.robolectric.Robolectric;

/**
 * Test only: the screen of an app that uses the common parts nothing in this app calls: a BaseActivity whose content
 * is a vertical LinearLayout the test fills, and which hands its activity results to {@link #results}.
 */
public class CallerAct extends BaseActivity {
    public LinearLayout content;
    public Results results;

    public interface Results {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** Resets the app's static state and opens a fresh caller screen. */
    public static CallerAct start() {
        TestSupport.reset();
        return Robolectric.buildActivity(CallerAct.class).setup().get();
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int setContentView() {
        return R.layout.un_emptyview;
    }

    @Override
    public void initView() {
        super.initView();
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (results != null) results.onActivityResult(requestCode, resultCode, data);
    }
}
