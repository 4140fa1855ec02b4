/*
 * ListView version of BaseAdapterViewFragment that uses a fixed layout and list id. It looks up an
 * empty-state ImageView before the parent's initView. onViewReady can then attach it as the list's
 * empty view and start its loading animation when usesEmptyView returns true. Divider colour and
 * height come from resources, and subclasses turn on the empty view or change dividers by
 * overriding the hooks.
 */
package com.valleren.lx.servant.common.base.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DimenRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.util.CommonHelper;

public abstract class BaseListFragment<A extends BaseAdapter> extends BaseAdapterViewFragment<A, ListView> {

	protected ImageView emptyImageView;

	@Override
	protected int getLayoutResId() {
		return LayoutIds.layout_base_list_fragment;
	}

	@Override
	protected void initView(View contentView) {
		// This must run before super.initView, which calls onViewReady, where the empty view is
		// used.
		emptyImageView = (ImageView) contentView.findViewById(ServantIds.emptyimgview);
		super.initView(contentView);
	}

	@Override
	protected int getContentId() {
		return ServantIds.id_base_list;
	}

	@Override
	protected void onViewReady(ListView adapterView) {
		if (usesEmptyView()) {
			// Both views must exist; subclasses may return a different view from getEmptyView than
			// the image that shows the loading state.
			if (getEmptyView() != null && getEmptyImageView() != null) {
				adapterView.setEmptyView(getEmptyView());
				CommonHelper.showLoading(getEmptyImageView(), true);
			}
		}

		adapterView.setDivider(getDividerDrawable());
		adapterView.setDividerHeight(getDividerHeight());
	}

	protected int getDividerHeight() {
		// The dimension resource is converted to whole pixels.
		return ServantUtils.getApplication().getResources().getDimensionPixelSize(DimenRes.list_divider);
	}

	protected boolean usesEmptyView() {
		return false;
	}

	protected Drawable getDividerDrawable() {
		return new ColorDrawable(ServantUtils.getApplication().getResources().getColor(ColorResources.list_divider));
	}

	public View getEmptyView() {
		return emptyImageView;
	}

	public ImageView getEmptyImageView() {
		return emptyImageView;
	}
}
