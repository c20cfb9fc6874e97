/*
 * Base for dialogs that sit on the bottom edge of the screen at full width, with no title and a
 * transparent window background; subclasses supply the content in createView and set it up in
 * initViews. onCreateDialog builds the window, binds views and registers on the default EventBus.
 * dismiss or onDestroy unregisters, and onDestroy also releases the bindings.
 */
package com.android.commonui.baseui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基类dialog
 */


public abstract class BaseDialogFragment extends DialogFragment {
    private Unbinder unbinder;

    @Override
    @Subscribe
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Subscribe
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registered on every dialog creation and unregistered in dismiss(), or in onDestroy when
        // the dialog closed another way (back, a tap outside, a configuration change). EventBus
        // throws if the same object is registered twice.
        EventBus.getDefault().register(this);
        View view = createView();
        dialog.setContentView(view);
        // Binding targets the view from createView, so bound fields point into this dialog's
        // content.
        unbinder = ButterKnife.bind(this, view);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width anchors the dialog to the lower edge, spanning
        // the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * 创建view
     *
     * @return view
     */
    protected abstract View createView();


    @Override
    @Subscribe
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateDialog, so fields bound there are already set when initViews is
        // called.
        initViews();
    }

    /**
     * 初始化
     */
    protected abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // The check is needed because dismiss() may already have unregistered this object.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }
}
