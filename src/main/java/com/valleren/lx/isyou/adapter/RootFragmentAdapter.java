/*
 * Pages through a caller-supplied list of fragments. The page count equals the list size, and page
 * n returns the same fragment instance at position n on every getItem call.
 */
package com.valleren.lx.isyou.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class RootFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public RootFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
