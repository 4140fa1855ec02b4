/*
 * Shows one lucky-star person, passed in the fragment's arguments under "data": name, a gender and
 * age badge, distance, description, a topic caption and a photo. onCreateView inflates the layout,
 * initViews finds the views and sizes the photo frame as a square, and bindLucky then fills them
 * from the Lucky object. Taps on the photo go to PhotoClickListener.
 */
package com.valleren.lx.isyou.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.isyou.DrawableIds;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.ViewIdConstants;
import com.valleren.lx.isyou.model.Lucky;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;

/**
 * 简述：幸运星页面
 */
public class LuckyFragment extends Fragment {
	private View rootView;
	private FrameLayout luckyLayout;
	private TextView topicText;
	Lucky lucky;
	private TextView nameText;
	private TextView ageText;
	private TextView distanceText;
	private TextView contentText;
	private ImageView photoView;
	
	
	private void initViews() {
		nameText = (TextView) rootView.findViewById(ViewIdConstants.tv_item_name);
		ageText = (TextView) rootView.findViewById(ViewIdConstants.tv_item_age);
		distanceText = (TextView) rootView.findViewById(ViewIdConstants.tv_item_distance);
		contentText = (TextView) rootView.findViewById(ViewIdConstants.tv_item_content);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The square side is the screen width minus 40dp; for example, 1080 px at density 3 gives
		// 1080 - 120 = 960 px.
		int result =(metrics.widthPixels - DensityUtil.dip2px(getActivity(), 40));
		luckyLayout = (FrameLayout) rootView.findViewById(ViewIdConstants.fl_lucky);
		luckyLayout.setLayoutParams(new LinearLayout.LayoutParams(result, result));
		topicText = (TextView) rootView.findViewById(ViewIdConstants.tv_lucky_photo);
		photoView = (ImageView) rootView.findViewById(ViewIdConstants.iv_lucky_photo);
		photoView.setOnClickListener(new PhotoClickListener(this));
	}

	/**
	 * 处理数据
	 */
	private void bindLucky() {
		// The "data" argument is cast to Lucky; if it is absent, no view is filled.
		lucky = (Lucky) getArguments().get("data");
		if(lucky!=null){
			nameText.setText(lucky.getName());
			//显示性别和背景
			if (lucky.getGender()==1) {//男
				if (lucky.getBirthdayFlag() == 1) {//公开生日
					ageText.setBackgroundResource(DrawableIds.icon_public_gender_man_age);
					ageText.setText(lucky.getAge()+"");
				}else {
					ageText.setBackgroundResource(DrawableIds.icon_public_gender_man_no_age);
				}
			}else if (lucky.getGender()==2) {//女
				if (lucky.getBirthdayFlag() == 1) {//公开生日
					ageText.setBackgroundResource(DrawableIds.icon_public_gender_woman_age);
					ageText.setText(lucky.getAge()+"");
				}else {
					ageText.setBackgroundResource(DrawableIds.icon_public_gender_woman_no_age);
				}
			}
			// -1.0 marks no known distance, and the distance view is made visible only otherwise.
			// Values below 1 get the short text, and larger ones are truncated, so 3.7 shows 3.
			if (lucky.getDistance()!=-1.0) {//不是默认距离
				if (lucky.getDistance()<1) {//小于1
					distanceText.setText("");
				}else {
					distanceText.setText((int)lucky.getDistance()+"");
				}
				distanceText.setVisibility(View.VISIBLE);
			}
			contentText.setText(lucky.getDes());
			
			// Topics 1, 3 and 4 set the caption and its background, and any other value leaves the
			// caption untouched. Names longer than four characters are cut to their first four
			// plus "...", so a six-character name shows four characters and the dots.
			switch (lucky.getTopic()) {
			case 1://感情
				topicText.setText(""+(lucky.getName().length()>4?lucky.getName().subSequence(0, 4)+"...":lucky.getName())+" 是您的感情幸运星！");
				topicText.setBackgroundResource(DrawableIds.bg_ganqing);
				break;
			case 3://事业
				topicText.setText(""+(lucky.getName().length()>4?lucky.getName().subSequence(0, 4)+"...":lucky.getName())+" 是您的事业幸运星！");
				topicText.setBackgroundResource(DrawableIds.bg_shiye);
				break;
			case 4://财运
				topicText.setText(""+(lucky.getName().length()>4?lucky.getName().subSequence(0, 4)+"...":lucky.getName())+" 是您的财运幸运星！");
				topicText.setBackgroundResource(DrawableIds.bg_caiyun);
				break;

			default:
				break;
			}
			DisplayMetrics metrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// On screens narrower than 720 px the caption is set to 15, which TextView reads as
			// scaled pixels.
			if (metrics.widthPixels < 720) {
				topicText.setTextSize(15);
			}
			
			// The photo is loaded from the large-thumbnail URL only when the logo string is not
			// blank.
			if (TextUtil.isNotBlank(lucky.getLogo())) {
				CommonHelper.displayImage(photoView, CommonHelper.getLargeThumbUrl(lucky.getLogo()));
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(Layout.fragment_luvky, null);
		initViews();
		// bindLucky relies on the views found by initViews, so it must come second.
		bindLucky();
		return rootView;
	}
	
}
