/*
 * Binds user tags into impression grid cells, labelling each with its impression name, a use count
 * capped at 99+, and its icon. It marks at most one selected tag with a check image. selectTag
 * changes that selection and redraws the list, and reports whether anything changed.
 */
package com.valleren.lx.servant.ui.personal;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ImpressManager;
import com.valleren.lx.servant.common.base.adapter.BaseListAdapter;
import com.valleren.lx.servant.common.base.adapter.ViewHolder;
import com.valleren.lx.servant.model.Impress;
import com.valleren.lx.servant.model.UserTag;

public class PersonalFragmentImpressAdapter extends BaseListAdapter<UserTag> {
	final PersonalFragment fragment;
	public PersonalFragmentImpressAdapter(PersonalFragment fragment, Activity activity) {
		super(activity);
		this.fragment = fragment;
	}

	@Override
	public int getLayoutId(int position) {
		return LayoutIds.personal_impress_grid_item;
	}

	/**
	 * A value of -1 means no tag is selected; the check shows only for the item whose tag id
	 * equals this value.
	 */
	private int selectedTagId = -1;

	@Override
	public void bindView(ViewHolder viewHolder, int position, UserTag item) {
		ImageView impressImage = (ImageView) viewHolder.findView(ServantIds.ms_impress_item_image);
		TextView impressNameTv = (TextView) viewHolder.findView(ServantIds.ms_impress_item);
		ImageView checkedIv = (ImageView) viewHolder.findView(ServantIds.checked_image);

		// A null item only hides the check; the name and image of the reused cell are left
		// unchanged.
		if (item == null) {
			checkedIv.setVisibility(View.GONE);
		}
		else {
			Impress impress = ImpressManager.getInstance().getImpress(item.getTagId());
			
			// If ImpressManager does not know the tag id, the text and image are left unchanged.
			if (impress != null) {
				// For example, a count of 150 shows as name(99+次) and a count of 7 shows as
				// name(7次).
				if (item.getTagCount() > 99) {
					impressNameTv.setText(impress.getName() + "(99+次)");
				} else {
					impressNameTv.setText(impress.getName() + "(" + item.getTagCount() + "次)");
				}
				impressImage.setImageResource(ImpressManager.getInstance().getImpressDrawableId(impress));
			}

			int checked = selectedTagId == item.getTagId() ? View.VISIBLE : View.GONE;
			checkedIv.setVisibility(checked);
		}
	}

	public boolean selectTag(int tagId) {
		// Selecting the id that is already selected returns false without a redraw, which lets
		// callers skip repeat work.
		if (selectedTagId == tagId) return false;
		selectedTagId = tagId;
		notifyDataSetChanged();
		return true;
	}

}
