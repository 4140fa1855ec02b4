/*
 * Supplies the three pages of QueenContainerFragment's pager and keeps a position-indexed cache of
 * attached fragments, so listeners can reach a live page. getItem only picks a class and builds it
 * with Fragment.instantiate. instantiateItem, which may return an already existing fragment, adds
 * the ranking type for page 2 and records every page in the cache. destroyItem evicts the page
 * again.
 */
package com.valleren.lx.queen.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.valleren.lianxi.AppHelper;

class QueenPagerAdapter extends FragmentPagerAdapter {
    final QueenContainerFragment fragment;
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public QueenPagerAdapter(QueenContainerFragment fragment,
            FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }
    
    /**
     * Returns null for a position that was never instantiated or has been destroyed.
     */
    public Fragment getCachedFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        String fragmentName;
        Bundle args = new Bundle();
        switch (position) {
        case 0:
            // Page 0 depends on the current user: MyKingdomFragment for a female user and
            // MyQueensFragment otherwise. Both get the current account id as user_id.
            if (AppHelper.getServiceById(fragment.getAppId()).isCurrentUserFemale()) {
                fragmentName = MyKingdomFragment.class.getName();
            } else {
                fragmentName = MyQueensFragment.class.getName();
            }
            args.putLong("user_id",
                    AppHelper.getCurrentAccountId());
            break;

        case 1:
            fragmentName = ExposureFragment.class.getName();
            break;

        case 2:
            fragmentName = ConstellationRankingFragment.class.getName();
            break;

        default:
            fragmentName = ConstellationRankingFragment.class.getName();
            break;
        }
        return Fragment.instantiate(fragment.getActivity(),
                fragmentName, args);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment frg = (Fragment) super.instantiateItem(container, position);
        // Copies rankType from the container's arguments into the ranking page's own arguments and
        // into tabIndex, defaulting to 0 when rankType is absent. When the container has no
        // arguments, the page keeps the arguments it already had.
        if (position == 2 && fragment.getArguments() != null) {
            fragment.tabIndex = fragment.getArguments().getInt(
                    "rankType", 0);
            Bundle args = frg.getArguments();
            if (args == null) {
                args = new Bundle();
                frg.setArguments(args);
            }
            args.putInt("rankType", fragment.tabIndex);
        }
        fragments.put(position, frg);
        return frg;
    }
}
