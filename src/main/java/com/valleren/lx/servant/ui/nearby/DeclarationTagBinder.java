/*
 * Static binding helper that fills a call icon, an age label and two tag labels. Any label whose
 * value is missing is set to GONE, so the empty view takes no space.
 */
package com.valleren.lx.servant.ui.nearby;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.StringIds;

import java.util.List;

/**
 * 用户的宣言（想找的人）：按性别显示的招呼图、想找的年龄段和最多两个标签
 */
public class DeclarationTagBinder {

	public static void bindTags(Context context, int gender, String ageType, List<String> labels, ImageView callView,
			TextView ageView, TextView tag1View, TextView tag2View) {
		// Gender 2 selects the female image; every other value, including 0 or an unknown value,
		// shows the male image.
		callView.setImageResource(gender == 2 ? DrawableRes.personal_gender_female : DrawableRes.personal_gender_male);
		if (TextUtils.isEmpty(ageType)) {
			ageView.setVisibility(View.GONE);
		} else {
			ageView.setText(ageType); // the declared age group, e.g. "80后"
			ageView.setVisibility(View.VISIBLE);
		}
		bindTag(tag1View, labels, 0);
		bindTag(tag2View, labels, 1);
	}

	private static void bindTag(TextView view, List<String> labels, int index) {
		// A null list, an index past its end, or an empty entry hides the view; e.g. a one-label
		// list shows tag1View and hides tag2View.
		if (labels == null || labels.size() <= index || TextUtils.isEmpty(labels.get(index))) {
			view.setVisibility(View.GONE);
		} else {
			view.setText(labels.get(index));
			view.setVisibility(View.VISIBLE);
		}
	}
}
