/*
 * Pages a fixed list of views for FirstWelcome. Each page's view is also its key object, so
 * isViewFromObject is plain identity. instantiateItem adds the view and destroyItem removes it,
 * and no state is saved or restored.
 */
package com.valleren.login;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

class ViewListPagerAdapter extends PagerAdapter {
    final FirstWelcome welcome;
    public List<View> views;

    public ViewListPagerAdapter(FirstWelcome welcome, List<View> views) {
        this.welcome = welcome;
        this.views = views;
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Uses the View-based overloads, so container must be the ViewPager itself.
        ViewPager viewpager = (ViewPager) container;
        viewpager.removeView(this.views.get(position));
    }

    @Override
    public int getCount() {
        return this.views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(this.views.get(position), 0);
        return this.views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View container) {
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
