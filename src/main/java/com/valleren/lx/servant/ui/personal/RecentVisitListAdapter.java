/*
 * Paged list adapter for recent visitors. Each row shows the visitor's avatar thumbnail, nickname
 * and formatted visit time, plus an age badge styled by gender.
 */
package com.valleren.lx.servant.ui.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.adapter.ViewHolder;
import com.valleren.lx.servant.common.base.widget.PageListAdapter;
import com.valleren.lx.servant.ui.PageListView;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.model.NearbyUser;
import com.valleren.util.CommonHelper;

public class RecentVisitListAdapter extends PageListAdapter<NearbyUser> {

	public RecentVisitListAdapter(Activity context,
			PageListView<NearbyUser> listView) {
		super(context, listView);
	}

	@Override
	public int getLayoutId(int position) {
		return LayoutIds.recent_visit_list_item;
	}

	@Override
	public void bindView(ViewHolder viewHolder, int position, NearbyUser item) {
		ImageView avatarIv = (ImageView) viewHolder.findView(ServantIds.avatar);
		TextView nicknameTv = (TextView) viewHolder.findView(ServantIds.nickname);
		TextView timeTv = (TextView) viewHolder.findView(ServantIds.time);
		TextView ageTv = (TextView) viewHolder.findView(ServantIds.visit_person_age);

		// visitUser must not be null here, because the age, gender, avatar and nickname reads have
		// no guard.
		int age = item.visitUser.age;
		// Gender 1 picks the male badges and gender 2 the female ones; any other value leaves the
		// badge background and text as they were, which a reused row may carry over.
		switch (item.visitUser.gender) {
			// male
			case 1:
				// An age of 0 or less shows the no-age badge and clears the age text.
				if (age > 0) {
					ageTv.setBackgroundResource(DrawableRes.icon_public_gender_man_age);
					ageTv.setText(String.valueOf(age));
				} else {
					ageTv.setBackgroundResource(DrawableRes.icon_public_gender_man_no_age);
					ageTv.setText("");
				}
				break;

			// female
			case 2:
				// Same rule as the male case: an age of 25 shows the age badge with 25, and an age
				// of 0 shows the no-age badge with empty text.
				if (age > 0) {
					ageTv.setBackgroundResource(DrawableRes.icon_public_gender_woman_age);
					ageTv.setText(String.valueOf(age));
				} else {
					ageTv.setBackgroundResource(DrawableRes.icon_public_gender_woman_no_age);
					ageTv.setText("");
				}
				break;
		}

		ServantUtils.loadImage(avatarIv, CommonHelper.getMediumThumb(item.visitUser.avatarId));
		nicknameTv.setText(item.visitUser.nickname);
		// TimeFormatter turns visitTime into the shown text, and the display format is decided
		// there.
		timeTv.setText(TimeFormatter.formatTime(item.visitTime));
	}

}
