/*
 * Dialog that hosts a tab pager for one room. createView inflates the layout, wires the close
 * button and looks up the indicator and pager. initViews then builds a child-fragment adapter
 * holding a SuperiorUserFragment for the room and attaches it through the indicator. The room id
 * travels in the dialog's arguments rather than only in a field, so a dialog recreated through the
 * no-argument constructor can still read it.
 */
package com.drasario.yinbaocw.ui.tbjgame.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.android.commonui.baseui.BaseDialogFragment;
import com.android.commonui.baseui.BaseFragment;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.drasario.yinbaocw.R;

public class ManitoDialog extends BaseDialogFragment {

    EasyIndicator mEasyIndicator2;

    ViewPager mContentViewPager;

    /**
     * Titles given to the indicator; pages[0] also labels the fragment added in initViews.
     */
    String[] pages = new String[]{"榜单", "中奖纪录"};

    private int roomId;


    /** For the fragment manager, which makes it again (with its arguments) after a restart. */
    public ManitoDialog() {
    }

    /**
     * The room id goes into the arguments so it survives recreation of the dialog.
     */
    public ManitoDialog(int roomId) {
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        setArguments(args);
    }

    @Override
    protected View createView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_tbj_manito, null);
        view.findViewById(R.id.iv_dissmiss).setOnClickListener((v) ->
                dismiss()
        );
        mEasyIndicator2 = view.findViewById(R.id.easy_indicator2);
        mContentViewPager = view.findViewById(R.id.view_pager22);
        return view;
    }

    @Override
    protected void initViews() {
        // Reads the value written by the one-argument constructor.
        roomId = getArguments().getInt("roomId");
        // The child fragment manager makes the page fragments belong to this dialog rather than to
        // its activity.
        FragmentAdapter<BaseFragment> mContentFragmentAdapter = new FragmentAdapter<>(getChildFragmentManager());
        mContentFragmentAdapter.addFragment(SuperiorUserFragment.getInstance(roomId), pages[0]);

        mContentViewPager.setCurrentItem(0, false);
        mContentViewPager.setBackgroundColor(Color.WHITE);


        // The indicator is hidden but still wired, because setViewPager is what receives the
        // adapter.
        mEasyIndicator2.setVisibility(View.GONE);
        mEasyIndicator2.setTabTitles(pages);
        mEasyIndicator2.setViewPager(mContentViewPager, mContentFragmentAdapter);
    }
}
