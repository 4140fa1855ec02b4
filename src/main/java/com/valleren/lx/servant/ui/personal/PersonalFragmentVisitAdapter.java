/*
 * Binds recent visitors into a grid of avatars, loading the medium thumbnail of each visitor's
 * avatar.
 */
package com.valleren.lx.servant.ui.personal;

import android.app.Activity;
import android.widget.ImageView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.adapter.BaseListAdapter;
import com.valleren.lx.servant.common.base.adapter.ViewHolder;
import com.valleren.lx.servant.model.NearbyUser;
import com.valleren.util.CommonHelper;

public class PersonalFragmentVisitAdapter extends BaseListAdapter<NearbyUser> {
	final PersonalFragment fragment;
	public PersonalFragmentVisitAdapter(PersonalFragment fragment, Activity context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getLayoutId(int position) {
		return LayoutIds.personal_visit_grid_item;
	}

	@Override
	public void bindView(ViewHolder viewHolder, int position, NearbyUser item) {
		ImageView avatarView = (ImageView) viewHolder.findView(ServantIds.ms_avatar);

		// An item with no visitUser is skipped without failing, and the cell's image is not reset,
		// so a reused cell keeps whatever it showed before.
		if (item.visitUser != null) {
			String avatar = CommonHelper.getMediumThumb(item.visitUser.avatarId);
			ServantUtils.loadImage(avatarView, avatar);
		}
	}
}
