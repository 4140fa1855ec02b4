/*
 * Main community page that hosts a single PlotMainTabFrag and an age-range popup menu. onCreate
 * registers a message receiver, shows the tab fragment, builds four menu items and posts
 * PlotMainRefreshRunnable. It then loads the stored community name and value and opens
 * PlotSearchAct if either is missing. Helper listeners get this activity to reach titleText,
 * tabFragment, menuShown and popupMenu.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

/**
 * 小区主页
 */
public class PlotMainAct extends LXBaseFragmentActivity {
	Activity activity;
	String communityName;
	long userId;
	/**
	 * Filled from PlotDataUtil.getPlotXid by loadLocalInfo. A value of 0 opens PlotSearchAct.
	 */
	int currentTab = 0;
	TextView titleText;
	PlotMainTabFrag tabFragment;
	private PlotMainTabFrag currentFragment;
	private ArrayList<FunItem> menuItems;
	private Animation rotateAnim;
	boolean menuShown = false;
	protected PlotPopupMenu popupMenu;
	private PlotMainUpdateReceiver messageReceiver;

	private void registerMessageReceiver() {
		messageReceiver = new PlotMainUpdateReceiver(this);
		MessageConfig.registerReceiverByAction(activity, messageReceiver, new String[] {});
	}

	private void loadLocalInfo() {
		userId = LXApplication.getInstance().getAccountId();
		communityName = PlotDataUtil.getPlotName(activity, userId);
		currentTab = PlotDataUtil.getPlotXid(activity, userId);
		// Unlike the list screen, this starts the search without waiting for a result and stays
		// open.
		if (TextUtil.isBlank(communityName) || currentTab == 0) {
			Intent intent = new Intent(activity, PlotSearchAct.class);
			activity.startActivity(intent);
		}
	}

	private void initPage() {
		showTabFragment();
		initMenuItems();
		// A delay of 0 still defers the runnable until the current message, including onCreate,
		// has finished.
		new Handler().postDelayed(new PlotMainRefreshRunnable(this), 0L);
	}

	final void bindTitleClick() {
		titleText = tabFragment.getMiddleTabText();
		titleText.setOnClickListener(new PlotMainExpandClickListener(this));
	}

	private void initMenuItems() {
		menuItems = new ArrayList<FunItem>();
		// Builds four items from index i + 1 of ageRangeNames and ageValues, so index 0 is
		// skipped: i = 0 uses entry 1 and i = 3 uses entry 4. Each callback also gets i.
		for (int i = 0; i < 4; i++) {
			FunItem item = new FunItem(PlotResources.ageRangeNames[i + 1],
					PlotResources.getAgePacketIcon(PlotResources.ageValues[i + 1]),
					new AgeTypeDialogCallback(this, i), true);
			menuItems.add(item);
		}
	}

	public Animation createRotateAnimation(float fromDegrees, float toDegrees) {
		// Rotates around the view's centre for 350 ms, and fillAfter keeps the final angle once
		// the animation ends.
		rotateAnim = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAnim.setDuration(350);
		rotateAnim.setFillAfter(true);
		return rotateAnim;
	}

	public void showTabFragment() {
		tabFragment = null;
		// Each call replaces the container with a new fragment, and tabFragment and
		// currentFragment point at that same instance.
		tabFragment = currentFragment = new PlotMainTabFrag();
		getSupportFragmentManager().beginTransaction().replace(R.id.container,
				currentFragment).commit();
		System.gc();
	}

	protected void showPopupMenu(View aView) {
		// The popup anchors to the tab host of the current tab fragment, so showTabFragment must
		// have run before this.
		popupMenu = new PlotPopupMenu(activity, tabFragment.getTabHost());
		popupMenu.show(menuItems);
		popupMenu.togglePopup();
		popupMenu.setOnDismissListener(new PlotMainPopupDismissListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plot_main_tab_act);
		activity = this;
		registerMessageReceiver();
		initPage();
		// loadLocalInfo runs after initPage, so the fragment and menu exist before the search
		// screen can open.
		loadLocalInfo();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onDestroy() {
		// Undoes the MessageConfig registration made in onCreate.
		MessageConfig.unregisterReceiver(activity, messageReceiver);

		System.gc();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
