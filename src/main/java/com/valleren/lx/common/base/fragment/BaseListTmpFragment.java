/*
 * Adds shared list defaults on top of BaseAdapterViewFragment. It finds the emptyimgview ImageView
 * before the base initViews runs, so the image is ready when the adapter view is set up. It also
 * supplies an empty-view switch (off by default) and a divider drawable and height from resources.
 * Subclasses use or override all three.
 */
package com.valleren.lx.common.base.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.ServantUtils;

public abstract class BaseListTmpFragment<A extends BaseAdapter, T extends ViewGroup> extends BaseAdapterViewFragment<A, T> {

    protected ImageView emptyImageView;

    @Override
    protected void initViews(View view) {
        // Must run before super.initViews, because that call triggers onAdapterViewCreated, where
        // subclasses read getEmptyImageView. The field is null when the layout has no such view.
        emptyImageView = (ImageView) view.findViewById(R.id.emptyimgview);
        super.initViews(view);
    }

    protected boolean isEmptyViewEnabled() {
        return false;
    }

    protected Drawable getDivider() {
        return new ColorDrawable(ServantUtils.getContext().getResources().getColor(R.color.list_divider));
    }

    protected int getDividerHeight() {
        return ServantUtils.getContext().getResources().getDimensionPixelSize(R.dimen.list_divider);
    }

    /**
     * Returns the same ImageView as getEmptyImageView. Subclasses may return a larger container.
     */
    public View getEmptyView() {
        return emptyImageView;
    }

    public ImageView getEmptyImageView() {
        return emptyImageView;
    }
}
