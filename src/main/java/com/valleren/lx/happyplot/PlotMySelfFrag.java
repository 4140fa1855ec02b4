/*
 * Renders the signed-in user's profile page: a decoded background image, avatar, name, gender
 * badge, current community, and counts of their activities and collections. onCreateView binds the
 * views, starts the async count request, then fills the rest from LXApplication and PlotDataUtil.
 * The counts come back as JSON that showCounts turns into text, showing zeros on any failure. The
 * background bitmap is owned by this fragment and recycled in onDestroy.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.BitmapUtil;
import com.valleren.view.LXContactLogo;

import org.json.JSONObject;

public class PlotMySelfFrag extends Fragment {
	private View rootView;
	Activity activity;
	private ImageView bgImage;
	private Bitmap bgBitmap;
	private LXContactLogo headLogo;
	private TextView nameView;
	private TextView genderAgeView;
	private TextView plotView;
	private TextView activityCountView;
	private TextView collectCountView;
	private LinearLayout activityLayout;
	private LinearLayout collectLayout;
	private ImageView backButton;
	private long userId;
	Handler handler = new SelfHandler(this);

	private void bindViews() {
		bgImage = ((ImageView) rootView.findViewById(R.id.iv_plot_my_bg));
		headLogo = ((LXContactLogo) rootView.findViewById(R.id.headLogo));
		nameView = ((TextView) rootView.findViewById(R.id.tv_name));
		genderAgeView = ((TextView) rootView.findViewById(R.id.tv_gender_age));
		plotView = ((TextView) rootView.findViewById(R.id.tv_plot));
		activityCountView = ((TextView) rootView
				.findViewById(R.id.tv_my_activity_count));
		collectCountView = ((TextView) rootView
				.findViewById(R.id.tv_my_collect_count));
		activityLayout = ((LinearLayout) rootView
				.findViewById(R.id.ll_my_activity));
		collectLayout = ((LinearLayout) rootView
				.findViewById(R.id.ll_my_collect));
		backButton = ((ImageView) rootView.findViewById(R.id.iv_back));
	}

	/**
	 * Parses a reply such as {"s":1,"data":{"eventNum":3,"collectNum":5}} and shows "3" and "5"; a
	 * status of 0 or less shows zeros, and a null context leaves the views untouched.
	 */
	final void showCounts(Context context, String jsonString) {
		if (context != null) {
			try {
				JSONObject json = new JSONObject(jsonString);
				long status = json.optLong("s");
				JSONObject data = json.optJSONObject("data");
				// optLong yields 0 for a missing key, while a missing "data" object makes data
				// null, so this line throws and the catch below shows zeros.
				long activities = data.optLong("eventNum");
				long favorites = data.optLong("collectNum");
				if (status > 0L) {
					activityCountView.setText(activities + "");
					collectCountView.setText(favorites + "");
				} else {
					activityCountView.setText("0");
					collectCountView.setText("0");
				}
			} catch (Exception e) {
				e.printStackTrace();
				activityCountView.setText("0");
				collectCountView.setText("0");
			}
		}
	}

	/**
	 * Needs bindViews to have run and userId to be set, since every view field and the community
	 * lookup are used here.
	 */
	private void initViews() {
		bgBitmap = BitmapUtil.decodeResource(activity,
				R.drawable.plot_main_myself_bg, Bitmap.Config.ARGB_8888);
		bgImage.setImageBitmap(bgBitmap);
		headLogo.bindContactWithCorner(LXApplication.getInstance()
				.getCurrentOfficeId(), userId, LXApplication.getInstance()
				.getNearbyLogo(), false);
		nameView.setText(LXApplication.getInstance().getNearbyName());
		setGenderBackground(activity, LXApplication.getInstance()
				.getNearbyGender(), genderAgeView);
		// The community name is shortened before it is put after the label.
		plotView.setText((new StringBuilder("当前小区：")).append(
				PlotDataUtil.shortenName(PlotDataUtil.getPlotName(activity,
						userId))).toString());
		activityLayout.setOnClickListener(new ActivityClickListener(this));
		collectLayout.setOnClickListener(new CollectClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	private void loadCounts() {
		// The reply goes to CountsCallback; views are already bound at this point, so its result
		// can be written to them.
		PlotShoutApi.getMyOShoutNum(activity, new CountsCallback(this));
	}

	/**
	 * Gender 1 gets the boy icon and every other value, including 0, gets the girl icon; a null
	 * view is ignored.
	 */
	public void setGenderBackground(Context context, int gender, TextView view) {
		if (view != null) {
			view
					.setBackgroundResource(gender != 1 ? 
							R.drawable.icon_public_gender_girl
							: R.drawable.icon_public_gender_boy);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.plot_main_myself, container, false);
		activity = getActivity();
		// userId is read before initViews, which uses it for the avatar and community name.
		userId = LXApplication.getInstance().getAccountId();
		bindViews();
		loadCounts();
		initViews();
		return rootView;
	}

	@Override
	public void onDestroy() {
		// The recycled check stops a second recycle, and System.gc only asks for a collection.
		if (bgBitmap != null && !bgBitmap.isRecycled()) {
			bgBitmap.recycle();
			System.gc();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
