/*
 * Shows a fixed list of prebuilt views as pager pages. instantiateItem adds the view at a position
 * to the pager and returns that view as the page key, destroyItem removes it again, and no state
 * is saved or restored.
 */
package com.valleren.lianxi;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class PageListAdapter extends PagerAdapter {


    final FragHelpAppNew owner;

    public List<View> pages;


    public PageListAdapter(FragHelpAppNew f, List pages) {
        owner = f;
        this.pages = pages;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));

    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getCount() {
        return pages.size();
    }


    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(pages.get(position), 0);
        return pages.get(position);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view == object;
    }


    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }


    @Override
    public Parcelable saveState() {
        return null;
    }


    @Override
    public void startUpdate(View container) {

    }
}
