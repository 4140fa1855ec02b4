/*
 * Binds users into the relations grid, showing each user's avatar and nickname. A user whose uid
 * is -1 stands for an empty slot and gets a default avatar and a placeholder caption.
 */
package com.valleren.lx.servant.ui.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.adapter.BaseListAdapter;
import com.valleren.lx.servant.common.base.adapter.ViewHolder;
import com.valleren.lx.servant.model.User;

public class PersonalFragmentRelationsAdapter extends BaseListAdapter<User> {
	final PersonalFragment fragment;
	public PersonalFragmentRelationsAdapter(PersonalFragment fragment, Activity context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getLayoutId(int position) {
		return LayoutIds.personal_relations_grid_item;
	}

	@Override
	public void bindView(ViewHolder viewHolder, int position, User item) {
		ImageView ivAvatar = (ImageView) viewHolder.findView(ServantIds.avatar);
		TextView tvName = (TextView) viewHolder.findView(ServantIds.nickname);

		// Uid -1 marks the placeholder; the user click listener also skips it, so tapping an empty
		// slot does nothing.
		if (item.uid == -1) {
			ServantUtils.loadImage(ivAvatar, getDrawableUri(DrawableRes.personal_relation_default));
			// The caption reads roughly as a seat left open and waiting to be filled.
			tvName.setText("虚位以待");
		}
		else {
			ServantUtils.loadImage(ivAvatar, item.avatarId);
			tvName.setText(item.nickname);
		}
	}
}
