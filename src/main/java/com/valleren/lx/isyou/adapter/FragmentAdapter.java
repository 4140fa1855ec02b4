/*
 * Feeds an endlessly paging pager with LuckyFragment pages. Each page is built fresh with one
 * Lucky passed under the "data" argument key.
 */
package com.valleren.lx.isyou.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.valleren.lx.isyou.activity.LuckyFragment;
import com.valleren.lx.isyou.model.Lucky;

import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
    private List<Lucky> luckies;

    public FragmentAdapter(FragmentManager fm, List<Lucky> luckies) {
        super(fm);
        this.luckies = luckies;
    }

    // effectively endless paging; pages cycle through the list
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The modulo wraps the page index onto the list, so with 3 entries page 7 shows index 1;
        // the list must be non-empty.
        bundle.putSerializable("data", luckies.get(position % luckies.size()));
        LuckyFragment fragment = new LuckyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
