/*
 * Pages a ViewPager over a fixed list of GrildFragment instances, one page per entry, and returns
 * the stored fragments rather than creating new ones.
 */
package com.android.commonui.weight.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter of GrildViewPage: one GrildFragment per page of grid items.
 */
public class GrildAdapter extends FragmentPagerAdapter {
    private List<GrildFragment> fragments;

    public GrildAdapter(FragmentManager fm, List<GrildFragment> fragments) {
        // With this behaviour only the visible page reaches the resumed state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
