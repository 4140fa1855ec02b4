/*
 * Supplies banner pages to the CombinedRankAct pager as an endless strip. The reported count is
 * Integer.MAX_VALUE, and each requested position gets a new ImageView whose image URL is picked by
 * the position modulo the real banner count. Each page is added to the container on creation,
 * removed on destruction, and sends its clicks to the activity.
 */
package com.valleren.lx.help.richrank;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valleren.util.CommonHelper;

class CombinedRankPagerAdapter extends PagerAdapter {

    CombinedRankPagerAdapter(CombinedRankAct activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        Log.v("TAG", "position ============" + position);
        ImageView image = new ImageView(activity.context);
        image.setLayoutParams(activity.matchParams);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // The id is the unwrapped pager position, so with 4 banners page 9 gets id 9 while showing
        // banner 1.
        image.setId(position);
        image.setOnClickListener(activity);
        // the pager count is unbounded, so wrap around the real banners
        int dp = position % activity.bannerCount;
        CommonHelper.displayImageWithCallback(image, activity.imageUrls[dp], activity.diamondLogoOptions);
        parent.addView(image);
        return image;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    final CombinedRankAct activity;
}
