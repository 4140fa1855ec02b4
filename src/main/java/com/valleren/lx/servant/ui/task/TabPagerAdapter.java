/*
 * Provides the pages for the content-type ViewPager. There is one page per title in
 * fragment.tabTitles, and each page is inflated from the same layout and filled by
 * fragment.setupPage.
 */
package com.valleren.lx.servant.ui.task;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.common.core.LogUtil;

class TabPagerAdapter extends PagerAdapter {

    final SlidingTabsBasicFragment fragment;

    TabPagerAdapter(SlidingTabsBasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragment.tabTitles.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as its key, so the key matches its view by
        // identity.
        return obj == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = fragment.getActivity().getLayoutInflater().inflate(
                LayoutIds.task_content_type_pager_item, container, false);
        // The page is set up before it is added to the container, and destroyItem later removes
        // the same view.
        fragment.setupPage(view, position);
        container.addView(view);
        LogUtil
                .info("SlidingTabsBasicFragment", "instantiateItem() [position: " + position + "]");
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        LogUtil.info("SlidingTabsBasicFragment", "destroyItem() [position: " + position + "]");
    }

}
