/*
 * Adapter for the photo grid. It loads each image string into its cell and shows at most three
 * photos.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Context;
import android.widget.ImageView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.adapter.BaseListAdapter;
import com.valleren.lx.servant.common.base.adapter.ViewHolder;

public class PersonalFragmentPhotosAdapter extends BaseListAdapter<String> {
	public PersonalFragmentPhotosAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId(int position) {
		return LayoutIds.personal_photos_grid_item;
	}

	@Override
	public void bindView(ViewHolder viewHolder, int position, String item) {
		ImageView image = (ImageView) viewHolder.findView(ServantIds.image);
		ServantUtils.loadImage(image, item);
	}

	@Override
	public int getCount() {
		int count = super.getCount();
		// Caps the visible count at three: a list of five photos shows only the first three, while
		// two photos show two, and items past the cap are never bound.
		return (count <= 3) ? count : 3;
	}
}
