/*
 * Entry screen of the module: it works out the app type, sizes the intro image and the enter
 * button, and requests an app token each time it resumes. initFromIntent parses the type from a
 * launch URI host such as app_43, falls back to 42 or 43 based on LXApplication, and stores the
 * result in AppSession. If a saved preference matches the current account id, ResultActivity is
 * started and this activity finished. requestAppToken posts the type and EnterTokenCallback
 * handles the reply; requestProfile posts the stored token with EnterUserCallback and sets
 * tokenRequested.
 */
package com.valleren.lx.isyou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.isyou.DrawableIds;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.StringResourceIds;
import com.valleren.lx.isyou.ViewIdConstants;
import com.valleren.lx.isyou.api.ApiUrls;
import com.valleren.lx.isyou.widget.MarqueeTextView;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.util.BitmapUtil;
import com.valleren.util.DensityUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.SharedPrefsUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

/**
 * 简述：是谁入口页面
 */
public class EnterActivity extends Activity {
  	MarqueeTextView marqueeText;
    private Button enterButton;
	private ImageView enterImage;
	
	LoadingDialog loadingDialog;
  	Context context;
  	/**
  	 * After initFromIntent this holds only 42 or 43.
  	 */
  	long appType;// 42/43
  	private int imageHeight;
  	private GuidePopup splashAd;
  	boolean tokenRequested = false;//是否已经获取了token
  	
	/**
	 * SharedPreferences name used for the isUserFinish lookup in onCreate.
	 */
	private final String preferenceName = "is_you";

	Handler handler = new EnterHandler(this);
  	
  	private void initFromIntent(){
  		context=this;
  		//schema://host?para=value
  	    try {
			// A host like app_43 is split on "_" into app and 43, and the second part is parsed,
			// giving 43. A non-numeric part throws NumberFormatException, which is caught, and
			// appType keeps its earlier value.
			Uri uri = getIntent().getData();
			String num = "";
			if (uri != null) {
				String host = uri.getHost();
				if (host.contains("app_")) {
					String temp[] = host.split("_");
					num = temp[1];
					appType = Long.parseLong(num);
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
  		//获取app id
  		if(appType != 42L && 
  				appType != 43L){//不是42,43
  			if(LXApplication.getInstance().isUnassignedOffice()){
  				appType = 42L;
  			}else {
  				appType = 43L;
  			}
  		}
  		
  		AppSession.getInstance().setAppType(appType);
	    LogUtil.logVerbose("app", "isyou type =" + appType);
  	}
  	
  	private void initViews(){
  		TopBar topBar=(TopBar) findViewById(ViewIdConstants.topbar);
  		topBar.setmListener(new EnterButtonListener(this));
  		topBar.setupBar(getString(StringResourceIds.name), true, false, false);
  		marqueeText = (MarqueeTextView) findViewById(ViewIdConstants.tv_enter);
  		
  		//根据屏幕高度计算图片尺寸
  		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
  		// Image height is the screen height minus 225dp, and width is height * 710 / 870 to keep
  		// that ratio. For example, a 1920 px screen at density 3 gives 1920 - 675 = 1245 high and
  		// 1245 * 710 / 870 = 1016 wide with integer division.
  		imageHeight = metrics.heightPixels - DensityUtil.dip2px(context, 225);
  		enterImage = (ImageView) findViewById(ViewIdConstants.iv_enter);
  		enterImage.setLayoutParams(new LinearLayout.LayoutParams(imageHeight * 710 / 870, imageHeight));
  		// The bitmap is set only when BitmapUtil returns one.
  		Bitmap demo = BitmapUtil.readBitmap(context, DrawableIds.iv_enter);
		if (demo != null) {
			enterImage.setImageBitmap(demo);
		}
  	}
  	
  	private void initEnterButton(){
  		enterButton= (Button) findViewById(ViewIdConstants.btn_enter);
  		// The button uses the same width as the image and a fixed 48dp height.
  		enterButton.setLayoutParams(new LinearLayout.LayoutParams(imageHeight * 710 / 870,
  				DensityUtil.dip2px(context, 48)));
  		enterButton.setOnClickListener(new EnterClickListener(this));
  	}
  	
    /*
     * request the token
     */
	final void requestAppToken() {
		RequestParams param=new RequestParams();
		param.add("appType", appType);// 42/43
		
		NetRequest.postWithParams(context, ApiUrls.appToken, param, new EnterTokenCallback(this));
	}
	
	final void requestProfile() {
		RequestParams params=new RequestParams();
		params.add("appToken", AppSession.getInstance().getAppToken());
		
		NetRequest.postWithParams(context, ApiUrls.profileFate, params, new EnterUserCallback(this));
		
		// The flag is set as soon as the request is posted, before its reply arrives.
		tokenRequested = true;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}
  	
    // ---------------------------- system listener and method ------------------------
  	@Override 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_enter);
        initFromIntent();//获取42/43
        //已完善资料跳过此页面
        if(SharedPrefsUtil.getInt(this, preferenceName, "isUserFinish") == LXApplication.getInstance().getAccountId()){
        	startActivity(new Intent(this, ResultActivity.class));
        	finish();
        }
        initViews();
        initEnterButton();
    }
  	
    @Override
    protected void onDestroy() {
    	// Releases the splash popup and clears the field before the activity is destroyed.
    	if(splashAd!=null){
    		splashAd.release();
    		splashAd=null;
    	}
    	
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key releases a showing splash popup, and the key still goes on to default
    	// handling below.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(splashAd!=null&&splashAd.isShowing()){
				splashAd.release();
				splashAd=null;
			}
		}
    	return super.onKeyDown(keyCode, event);
    }
  	
  	@Override
	protected void onPause() {
		// Closes the loading dialog so it is not left showing when the activity leaves the
		// foreground.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.onPause();
	}
  	
  	@Override
	protected void onResume() {
  		// Runs on every resume, including the first one after onCreate, so a new token request is
  		// posted each time.
  		requestAppToken();//获取app token
		super.onResume();
	}
}
