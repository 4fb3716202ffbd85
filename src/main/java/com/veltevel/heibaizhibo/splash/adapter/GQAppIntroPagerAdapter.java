/*
 * A FragmentPagerAdapter that serves pages from the fragment list given at construction; the page
 * count and each position come straight from that list.
 */
package com.veltevel.heibaizhibo.splash.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the splash intro (SplashScreenFragmentIntro), one fragment per page.
 */
public class GQAppIntroPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public GQAppIntroPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The list must hold a fragment for every position below getCount, or get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
