package com.android.commonui.baseui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.common_utils.XToastUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base for all fragments, the fragment counterpart of BaseActivitySimple. It inflates the layout
 * from setContentView, binds ButterKnife views, registers with EventBus while the view exists,
 * then calls initView and initData.
 */
public abstract class BaseFragmentSimple extends Fragment {
    /**
     * BaseActivitySimple's preference file (its default appName), so both read the same values.
     */
    private static final String SP_NAME = "base_ui";
    private Unbinder bind;

    protected abstract int setContentView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        bind = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registration comes first, so events posted from initView or initData already reach the
     * subscriber methods. Only fragments that declare @Subscribe methods are registered, since
     * EventBus rejects a subscriber without any.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasSubscribeMethods() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(view);
        initData();
    }

    /**
     * Pairs with onViewCreated: a fragment whose view is destroyed (e.g. a ViewPager page out of
     * range) gets no events until its view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (bind != null) {
            bind.unbind();
            bind = null;
        }
    }

    /**
     * Called with the inflated root once the views are bound.
     */
    protected void initView(View view) {
    }

    /**
     * Called after initView. Public, so presenters can ask for a reload.
     */
    public void initData() {
    }

    public void showToast(String content) {
        XToastUtils.toast(content);
    }

    public void putData(String key, String value) {
        getSharedPreferences().edit().putString(key, value).commit();
    }

    /**
     * A missing key returns null.
     */
    public String getStringData(String key) {
        return getSharedPreferences().getString(key, null);
    }

    private SharedPreferences getSharedPreferences() {
        return requireContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private boolean hasSubscribeMethods() {
        for (Class<?> clazz = getClass(); clazz != null && clazz != BaseFragmentSimple.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
