/*
 * PagerAdapter over a fixed list of views: a page's view is added to the ViewPager when the page
 * is instantiated and removed when it is destroyed.
 */
package com.valleren.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * 适配器
 */
class ImagePagerAdapter extends PagerAdapter {

  final ImagePagerActivity activity;

  public ArrayList<View> views;

  /**
   * The list passed in is stored as given, so getCount follows its current size.
   */
  public ImagePagerAdapter(ImagePagerActivity activity,ArrayList views) {
    this.activity = activity;
    this.views = views;
  }

  @Override
  public int getCount() {
    return views.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return false;
  }

  @Override
  public void destroyItem(View container, int position,Object object) {
    ((ViewPager) container).removeView(views.get(position));
  }

  /**
   * 载入当前position对应的页面
   */
  @Override
  public Object instantiateItem(View container, int position) {
    ((ViewPager) container).addView(views.get(position));
    // The view itself is returned as the page's key object, so one list entry serves as both the
    // view and the key.
    return views.get(position);
  }

  @Override
  public void finishUpdate(View container) {
  }

}
