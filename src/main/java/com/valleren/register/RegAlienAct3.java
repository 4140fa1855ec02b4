/*
 * Shows the sign-up success page: a background bitmap, a welcome title and start button built from
 * the app name, and the user's logo as a large thumbnail. The loading animation starts through a
 * task posted 100 ms after the views are set. Both the start button and the back key open the main
 * activity and finish this one. The button also logs an event and marks guide 10009 as shown.
 */
package com.valleren.register;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.analysis.LXAnaServer;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.guide.AppSettings;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.view.CircularImage;

/**
 * <p>注册--成功页面</p>
 */

public class RegAlienAct3 extends LXBaseActivity implements View.OnClickListener {

	private ImageView bgView;
	ImageView loadingLogo;
	private CircularImage headLogo;
	private TextView titleView;
	private Button completeButton;
	private Animation rotateAnimation;
	
	private Bitmap bgBitmap;
	/**
	 * Holds the activity itself, so helpers that need an Activity or Context take it from here; it
	 * is set in onCreate before anything reads it.
	 */
	private Activity thisActivity;
	
	@Override
	public void onDestroy() {
		if (bgBitmap != null && ! bgBitmap.isRecycled()) {
			bgBitmap.recycle();
			System.gc();
		}
		super.onDestroy();
	}

    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the main screen instead of the previous registration page; the event
            // still reaches super afterwards.
            CommonHelper.enterMainActDefault(thisActivity);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.login_reg_alien_3);
		
		thisActivity = this;
		
		initBackground();
		initViews();
	}
	
	private void initBackground() {
		bgView = (ImageView) findViewById(R.id.iv_main_bg);
		bgBitmap = BitmapUtil.createBitmap(thisActivity, R.drawable.login_reg_bgd, android.graphics.Bitmap.Config.ARGB_8888);
		bgView.setImageBitmap(bgBitmap);
	}
	
	private void initViews() {
		titleView = (TextView) findViewById(R.id.tv_public_title);
		completeButton = (Button) findViewById(R.id.regComplete);
		loadingLogo = (ImageView) findViewById(R.id.iv_headLogo_loading);
		headLogo = (CircularImage) findViewById(R.id.headLogo);
		completeButton.setOnClickListener(this);
		
    	titleView.setText("欢迎您加入" + CommonHelper.getAppName(thisActivity));
    	completeButton.setText(getStartButtonText(thisActivity));
    	
    	String logo = LXApplication.getInstance().getDirectLogo();
    	// The stored logo is turned into its large-thumbnail URL before it is displayed.
    	CommonHelper.displayImage(headLogo, CommonHelper.getLargeThumbUrl(logo));
    	
    	scheduleHeadLoad();
	}
	
    /**
     * Waits 100 ms after the displayImage call so ShowAnimationTask runs after it has started.
     */
    private void scheduleHeadLoad() {
        Handler imgHandler = new Handler();
        ShowAnimationTask showAnimationTask = new ShowAnimationTask(this);
        imgHandler.postDelayed(showAnimationTask, 100L);
    }
    
    /**
     * Rotates about the centre for 1.5 seconds and holds the end angle.
     */
    public Animation createRotateAnimation(float startAngle, float endAngle) {
        rotateAnimation = new RotateAnimation(startAngle, endAngle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(1500L);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.regComplete) {
			StatisticsUtils.onEventStatistics(thisActivity, getString(R.string.statistics_reg_enter_luosuo), getString(R.string.statistics_reg_enter_luosuo), 1);
			CommonHelper.enterMainActDefault(thisActivity);
			// Only the button path sets this guide flag; the back key does not.
			AppSettings.getInstance().setGuideShown(thisActivity, 10009, true);
			finish();
		}
	}
	
    /**
     * 按钮文字："开启" + 应用名
     */
    public static String getStartButtonText(Context context) {
    	String buttonText = "";
    	// A null context, or an exception while reading the app name, gives an empty string
    	// instead of an error.
    	if (context == null) {
    		return buttonText;
    	}
    	try {
			String name = CommonHelper.getAppName(context);
			buttonText = "开启" + name;
		} catch (Exception e) {
			e.printStackTrace();
		}
        return buttonText;
    }
    
    @Override
    protected void onPause() {
    	LXAnaServer.onPause(thisActivity);
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	LXAnaServer.onResume(thisActivity);
    	super.onResume();
    }
}
