/*
 * Supplies the two pages of ScNewestContainerFrag's view pager and records each attached page in
 * the container's fragments map by position. getItem creates a page by class name with the
 * container's app id. instantiateItem wires the top bar into the exposure page and registers the
 * fragment, and destroyItem unregisters it. Because getItemPosition answers POSITION_NONE,
 * notifyDataSetChanged makes the pager drop and rebuild both pages.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.valleren.lx.common.base.fragment.BaseFragment;

/**
 * Fixed two-page adapter: page 0 is ScNewestFrag and page 1 is ScExposeFrag.
 */
public class NewestPagerAdapter extends FragmentPagerAdapter {
	/**
	 * The container owns the fragments map, the app id and the top bar that this adapter reads and
	 * writes.
	 */
	final  ScNewestContainerFrag frag;
	public NewestPagerAdapter(ScNewestContainerFrag containerFrag , FragmentManager fragmentManager) {
        super(fragmentManager);
        this.frag=containerFrag;
        // Resets the owner's map each time an adapter is built, dropping any entries from an
        // earlier adapter.
        frag.fragments = new SparseArray();
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
    	// Removing the entry keeps the map limited to pages that are actually attached.
    	frag.fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The count is fixed at two, so only positions 0 and 1 reach getItem in normal paging.
     */
    public int getCount() {
        return 2;
    }

    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        String clazzName;
        switch (position) {
            case 0:
                clazzName = ScNewestFrag.class.getName();
                break;
            case 1:
                clazzName = ScExposeFrag.class.getName();
                break;
            // Out-of-range positions fall back to the first page class.
            default:
                clazzName = ScNewestFrag.class.getName();
                break;
        }
        // Each page gets an empty argument bundle; its app id is passed through the setter
        // instead.
        BaseFragment fragment = (BaseFragment) Fragment.instantiate(frag.getActivity(), clazzName, bundle);
        // The app id is read from the container when the page is created, so a page keeps the id
        // it was built with.
        fragment.setAppId(frag.getAppId());
        return fragment;
    }

    // POSITION_NONE: pages are recreated whenever the data set changes
    public int getItemPosition(Object object){
        return -2;
    }

    public Object instantiateItem(ViewGroup container, int position){
        // The superclass may return an existing fragment from the manager rather than calling
        // getItem, so per-instance wiring is done here.
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        if (position == 1){
        // Position 1 must always be an ScExposeFrag, or this cast fails.
        ScExposeFrag exposeFrag = (ScExposeFrag)fragment;
        exposeFrag.setTopBar(frag.topBar);
        }
        // The fragment is registered on every instantiate, so the map also holds fragments that
        // the manager reused without calling getItem.
        frag.fragments.put(position, fragment);
        return fragment;
    }
 }
