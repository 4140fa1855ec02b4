/*
 * Hosts one feed list: onCreate inflates the bottom-bar layout, resolves the LXApp from the "app"
 * extra or a deep link host, and either finishes or shows an MShoutListFrag for that app and maps
 * its id to a tab number. The tab number decides whether a GuidePopup is built and where its arrow
 * sits; the popup is posted to the container view and released on back or on destroy. Pause and
 * resume are reported to LXAnaServer.
 */
package com.valleren.lx.help.feed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.valleren.analysis.LXAnaServer;
import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;
import com.valleren.util.LogUtil;

/**
 * 动态的activity 
 */
public class FeedMainAct extends LXBaseFragmentActivity {
	
	Activity activity;
	private View rootView;
	private FragmentManager fragmentManager;
	public FragmentTransaction fragmentTransaction;
	/**
	 * Passed to the list fragment; when true, resolveAppFromIntent succeeds even without an app.
	 */
	public boolean isSingle =false;  
	public LXApp app;
	public long accountId;
	//当前选中的tab
	int tabType;

	// 引导
	protected GuidePopup bottomGuide;
	

	//解析调过来的时候会发过来的参数
	private boolean resolveAppFromIntent() {
		// Begins the transaction that addShoutListFragment commits, so this method must run before
		// showShoutList.
		fragmentManager = this.getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		app = (LXApp) getIntent().getSerializableExtra("app");
		if(isSingle){
			return true;
		}else{
			if(app == null){
				try {
					if(getIntent().getData() != null){
						// A host containing "app_" such as "app_12" is split on "_" to give id 12,
						// which AppConfig.findAppById resolves; an unknown id shows a toast and
						// returns false.
						if(getIntent().getData().getHost() != null && getIntent().getData().getHost().contains("app_")){
					        String host= (getIntent().getData().getHost());
					        long appId = Integer.parseInt(host.split("_")[1]);
					       app = AppConfig.findAppById(activity, appId);
					       if(app == null){
					    	   LogUtil.showToast(activity, "无法打开");
					    	   return false;
					       }
						}
					}
				} catch (Exception e) {
					// Parse errors are only printed, and the method then returns false unless an
					// app was resolved.
					e.printStackTrace();
				}
			}
			return app != null;
		}
	}

	

	private void showShoutList() {
		addShoutListFragment();
		}

	/**
	 * 加入动态列表界面
	 */
	private void addShoutListFragment() {
		// The fragment receives the app, isSingle and accountId as "showAccountId";
		// commitAllowingStateLoss commits even after the state is saved.
		MShoutListFrag fmsg = new MShoutListFrag();
		Bundle bundle = new Bundle();
		bundle.putSerializable("app", app);
		bundle.putBoolean("isSingle", isSingle);
		bundle.putLong("showAccountId",accountId);
		fmsg.setArguments(bundle);
		fragmentTransaction.replace(R.id.container, fmsg);
		fragmentTransaction.commitAllowingStateLoss();
	}


	// 通过分类选中底部的tab
	protected void selectTabByApp() {
		// Maps the app id to a tab number, e.g. 14 gives 25 and 9000 gives 7; an unlisted id keeps
		// the previous tabType, which starts at 0.
		if (app != null) {

			switch ((int) app.getId()) {
			case 11:
				tabType = 21;
				break;
			case 12:
				tabType = 22;
				break;
			case 13:
				tabType = 23;
				break;
			case 14:
				tabType = 25;
				break;
			case 15:
				tabType = 24;
				break;
			case 16:
				tabType = 19;
				break;
			case 20:
				tabType = 17;
				break;
			case 21:
				tabType = 18;
				break;
			case 22:
				tabType = 16;
				break;
			case 23:
				tabType = 20;
				break;
			case 24:
				tabType = 10;
				break;
			case 25:
				tabType = 11;
				break;
			case 29:
				tabType = 9;
				break;
			case 30:
				tabType = 14;
				break;
			case 31:
				tabType = 12;
				break;
			case 33:
				tabType = 8;
				break;
			case 36:
				// For app 36 the tab depends on the current office: -1 gives 15, -3 gives 8, any
				// other office keeps the previous value.
				tabType =  LXApplication.getInstance().getCurrentOfficeId() == -1L ? 15: LXApplication.getInstance().getCurrentOfficeId() ==  -3L ? 8: tabType;
				break;
			case 9000:
				tabType = 7;//所有呼救列表
				break;
			
			}
			try {
				// 底部tab所在位置
				if (bottomGuide == null
						&& GuidePopup.shouldShow(activity, tabType)) {
					Runnable showGuideCallback = new Runnable() {
						@Override
						public void run() {
							
							// Arrow position from the screen width W and tabType: with W 1080 and
							// tabType 7, (6-7)*1080/4 = -270, plus 135 gives -135, minus half the
							// arrow width in pixels.
							int x = (6 - tabType) * DensityUtil.getScreenWidth(activity) / 4 + (DensityUtil.getScreenWidth(activity) / 8)
									- (DensityUtil.dpToPx(activity, GuidePopup.ARROW_WIDTH) / 2);
							int y = DensityUtil.dpToPx(activity, 5);
							
							bottomGuide = new GuidePopup(activity);
							bottomGuide.setLocation(x, y);
							
							switch ((int) app.getId()) {
							case AppConfig.ID_NEARBY_FEED:
								bottomGuide
								.setTextResource(R.string.guide_nearby_shout);
								break;
							case AppConfig.OFFICE_FEED:
								bottomGuide
										.setTextResource(R.string.guide_official);
								break;
							case AppConfig.ID_USER_DIY:
								bottomGuide
								.setTextResource(R.string.guide_favorites);
								break;
							case AppConfig.ID_JOB_FEED:
								bottomGuide
										.setTextResource(R.string.guide_job);
								break;
							case AppConfig.ID_FASION_FEED:
								bottomGuide
										.setTextResource(R.string.guide_fasion_feed);
								break;
							case AppConfig.ID_BABY_FEED:
								bottomGuide
										.setTextResource(R.string.guide_baby_feed);
								break;
							case AppConfig.ID_MAKE_FRIENDS_FEED:
								bottomGuide
										.setTextResource(R.string.guide_makefriend);
								break;
							case AppConfig.ID_FLOWER_FEED:
								bottomGuide
										.setTextResource(R.string.guide_flower);
								break;
							case AppConfig.ID_SADDLING_FEED:
								bottomGuide
										.setTextResource(R.string.guide_help);
								break;
							case AppConfig.ID_WISH_FEED:
								bottomGuide
										.setTextResource(R.string.guide_forward);
								break;
							case AppConfig.ID_FOOD_FEED:
								bottomGuide
										.setTextResource(R.string.guide_food);
								break;
							case AppConfig.ID_OUTSIDE_FEED:
								break;
							case AppConfig.ID_TALK_FEED:
								break;
							case AppConfig.ID_FUN_FEED:
								break;
							case AppConfig.ID_STUDY_ABROAD_FEED:
								bottomGuide
										.setTextResource(R.string.guide_forward);

								break;
							case AppConfig.ID_USED_FEED:
								bottomGuide
										.setTextResource(R.string.guide_used);

								break;
							case AppConfig.ID_MOBILE_FEED:
								bottomGuide
										.setTextResource(R.string.guide_mobile);

								break;
							case AppConfig.ID_INTENTION_FEED:
								bottomGuide
										.setTextResource(R.string.guide_index);

								break;//所有呼救
							case AppConfig.VOICE_SHOUT_LIST:
								bottomGuide
								.setTextResource(R.string.guide_voice);

								break;
							case  AppConfig.ID_HEALTH_FEED:
								bottomGuide
								.setTextResource(R.string.guide_base_help);
								
								// The health feed moves the arrow to the center of the first
								// quarter: W/8 minus half the arrow width.
								x = 0 * DensityUtil.getScreenWidth(activity) / 4 + (DensityUtil.getScreenWidth(FeedMainAct.this) / 8)
										- (DensityUtil.dpToPx(activity, GuidePopup.ARROW_WIDTH) / 2);
							
								break;
							}
							// The sign of pathIndex picks the text placement: negative fixes it at
							// the left, positive to the right of the arrow, zero at the bottom.
							if (app.getPathIndex() < 0) {
								bottomGuide.setTextPlacement(GuidePopup.FIXED_AT_LEFT);
							} else if (app.getPathIndex() > 0) {
								bottomGuide
										.setTextPlacement(GuidePopup.FIXED_AT_ARROW_RIGHT);
							} else {
								bottomGuide
										.setTextPlacement(GuidePopup.FIXED_AT_BOTTOM);
							}

							bottomGuide.setTabType(tabType);

							// Touch cancelling is turned off only on API levels above 17.
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
								bottomGuide.setCanceledOnTouch(false);
							}

							bottomGuide.show();
							rootView.findViewById(R.id.container).invalidate();
						}
					};

					rootView.findViewById(R.id.container).post(showGuideCallback);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes a showing guide and only otherwise leaves the screen.
		if (bottomGuide != null && bottomGuide.isShowing()) {
			bottomGuide.release();
			bottomGuide = null;
		} else {
			super.onBackPressed();
		}
		
	}
		
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// rootView is inflated before selectTabByApp because the guide callback is posted to its
		// container.
		rootView = LayoutInflater.from(FeedMainAct.this).inflate(R.layout.fragmentact_bottombar, null);
		setContentView(rootView);
		// Set before resolveAppFromIntent, which passes it to AppConfig and the toast.
		activity = this;
		if (!resolveAppFromIntent()) {
			finish();
		} else {
			showShoutList();
			selectTabByApp();
		}
	}
	@Override
	protected void onDestroy() {
		if (bottomGuide != null) {
			bottomGuide.release();
			bottomGuide = null;
		}
		super.onDestroy();
	}
	@Override
    protected void onPause(){
		// Reports the pause under the "动态" label before the parent pauses.
		LXAnaServer.onPause(activity, "动态");
        super.onPause();
    }
	
	@Override
	protected void onResume() {
		LXAnaServer.onResume(activity);
		super.onResume();
	}
}
