/*
 * Hosts the two-tab home screen, with nearby at index 0 and me at index 1, in a pager whose
 * swiping is turned off. If the session has no declaration yet, a declaration fragment is shown
 * first. Startup reads the tab and left-in parameters from the launching intent. It then either
 * shows the declaration or builds the pager, and hideDeclarationAndInitPager later removes the
 * declaration and builds the pager. A guide popup is posted after startup, and when it closes the
 * activity checks whether to show a score tip dialog over the nearby tab. Activity results and
 * back presses are routed through the current tab's fragment.
 */
package com.valleren.lx.servant.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.valleren.guide.GuidePopup;
import com.valleren.lx.servant.AnimResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StyleRes;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.core.SntpClient;
import com.valleren.lx.servant.common.view.CustomViewPager;
import com.valleren.lx.servant.ui.me.declaration.DeclarationFragment;
import com.valleren.lx.servant.ui.nearby.NearbyContainerFragment;

public class HomeActivity extends BaseFragmentActivity implements PopupWindow.OnDismissListener {
    /**
     * Set by GuideShowTask and reset to null after a key press closes it, so showGuide can build
     * it again.
     */
    GuidePopup guideDialog;
    /**
     * Tab to open first, 0 or 1, taken from the intent's tab parameter.
     */
    private int currentTab = 0;
    private HomePagerAdapter pagerAdapter;
    private CustomViewPager pager;
    // 标识分页器是否已经处理过
    private boolean pagerInitialized = false;
    // 声明信息区域的组件
    private DeclarationFragment declarationFragment;
    // 分数指引的弹窗
    private Dialog scoreDialog;
    
    private void showGuide() {
    	try {
        	// The null check stops a second popup being built while one exists;
        	// GuidePopup.shouldShow with id 26 decides whether to show it at all.
        	if(null == guideDialog && GuidePopup.shouldShow(this, 26)) { // 检查是否需要显示引导层
        		// 把显示引导的动作投递到加载进度条上执行
        		GuideShowTask task = new GuideShowTask(this);
        		// Posting queues the task on the UI thread, so the popup is built after onCreate
        		// returns rather than during it.
        		findViewById(ServantIds.loading_progress_bar).post(task);
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        	LogUtil.error("GUIDE-1M2S", "Showing guide encountered an error...");
        }
    }
    
    private void handleIntentParams() {
    	try {
    		if(getIntent() != null && getIntent().getData() != null) {
    			// For example, a URI ending in ?tab=1&left-in=true opens the me tab and plays the
    			// slide-left transition.
    			String tab = getIntent().getData().getQueryParameter("tab");
    			String leftIn = getIntent().getData().getQueryParameter("left-in");
    			if(!TextUtils.isEmpty(tab)) {
    				// Integer.valueOf throws on a non-numeric value; the catch below then leaves
    				// currentTab at 0.
    				currentTab = Integer.valueOf(tab);
    				// Values above 1 fall back to tab 0, because the pager has only two pages.
    				if(currentTab > 1) {
    					currentTab = 0;
    				}
    			}
    			// Only the exact lowercase string true matches; null or any other text keeps the
    			// default transition.
    			if(String.valueOf(true).equals(leftIn)) {
    				overridePendingTransition(AnimResources.slide_left_in,AnimResources.slide_right_out);
    			}
    		}
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    
    private void initPager() {
    	// Both onCreate and hideDeclarationAndInitPager can reach this method, and the flag stops
    	// the pager from being set up twice.
    	if(!pagerInitialized) {
    		// 标识分页器已经处理过
    		pagerInitialized = true;
	    	pager = (CustomViewPager) findViewById(ServantIds.pager);
	    	pager.setPagingEnabled(false); // 禁用滑屏
	    	pagerAdapter = new HomePagerAdapter(this,getSupportFragmentManager());
			pager.setAdapter(pagerAdapter);
			// A limit of 3 covers both pages, so neither tab's fragment is destroyed while the
			// other is shown, and the adapter's map keeps both.
			pager.setOffscreenPageLimit(3);
			pager.setOnPageChangeListener(new PageChangeListener(this));
			// Opens the tab read by handleIntentParams, which onCreate runs before this method.
			pager.setCurrentItem(currentTab);
    	}
    }
    
    private void showDeclaration() {
    	// The fragment is kept so that hideDeclarationAndInitPager can remove it later.
    	declarationFragment = new DeclarationFragment();
    	getSupportFragmentManager().beginTransaction().replace(ServantIds.ms_declation_frame, declarationFragment).commit();
    }
    
    // 判断引导指示是否正常显示
    private boolean isGuideShowing() {
    	return guideDialog != null && guideDialog.isShowing();
    }
    
    // 关闭分数对话框
    private void dismissScoreDialog() {
    	if(scoreDialog != null && scoreDialog.isShowing()) {
    		scoreDialog.dismiss();
    	}
    }
    
    // 显示分数提示
    private void showScoreDialog() {
    	// Builds and shows the dialog only on the first call; later calls find it non-null and
    	// return, even after it was dismissed.
    	if(scoreDialog == null) {
    		scoreDialog = new FullscreenScoreDialog(this, HomeActivity.this, StyleRes.ms_dialog_fullscreen);
    		scoreDialog.setOnDismissListener(new ScoreDismissListener(this));
    		View contentView = LayoutInflater.from(HomeActivity.this).inflate(LayoutIds.ms_score_tips, null);
    		// The tip image depends on the session user's gender.
    		if(ServantSession.getInstance().isFemale()) {
    			((ImageView) contentView.findViewById(ServantIds.ms_score_tips)).setImageResource(DrawableRes.ms_img_score_tip_female);
        	} else {
        		((ImageView) contentView.findViewById(ServantIds.ms_score_tips)).setImageResource(DrawableRes.ms_img_score_tip_male);
        	}
    		scoreDialog.setContentView(contentView);
    		// Touches outside the dialog close it too, while FullscreenScoreDialog closes it on
    		// touches inside.
    		scoreDialog.setCanceledOnTouchOutside(true);
    		scoreDialog.show();
    	}
    }
    
    // 隐藏完声明之后就初始化分页器并移除声明内容
    public void hideDeclarationAndInitPager() {
    	// Null when the declaration was never shown because the session already had one.
    	if(declarationFragment != null) {
    		getSupportFragmentManager().beginTransaction().remove(declarationFragment).commit();
    	}
    	initPager();
    }
    
    // 切换指定选项卡
    public void selectTab(int index) {
    	// Does nothing before the pager exists, for example while the declaration is shown.
    	if(pager != null) {
    		pager.setCurrentItem(index);
    	}
    }
    
    // 分发搜索关键词
    public void dispatchNearbyKeyword(String keyword) {
    	// The keyword is passed on only when the nearby tab is current and its fragment has been
    	// created; otherwise it is dropped.
    	if(pager != null && pager.getCurrentItem() == 0 && pagerAdapter.getFragment(0) != null) {
			((NearbyContainerFragment) pagerAdapter.getFragment(0)).setTitle(keyword);
		}
    }
    
    // 检测并显示积分提示
    public void checkScoreTips() { // 检测是否需要显示积分提示
		// The tip is shown only when the session flag is set, the nearby tab is current and that
		// fragment reports it is at the top.
		if(ServantSession.getInstance().shouldShowScoreTips()) {
			if(pager != null && pager.getCurrentItem() == 0 && ((NearbyContainerFragment) pagerAdapter.getFragment(0)).isAtNearbyTop()) {
				showScoreTipsIfNeeded();
			}
		}
    }
    
    // 显示积分提示（如果引导指示没有显示）
    public void showScoreTipsIfNeeded() {
    	// Callers can reach this directly, skipping the session and tab checks in checkScoreTips.
    	if(guideDialog == null || !guideDialog.isShowing()) { // 如果引导图层不在显示中，那么显示分数提示图层
    		showScoreDialog();
		}
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // Each result goes only to the fragment of the current tab; the other tab's fragment does
	    // not receive it.
	    if(pager != null && pagerAdapter != null) {
	    	Fragment fragment = pagerAdapter.getFragment(pager.getCurrentItem());
	    	if(fragment != null) {
	    		fragment.onActivityResult(requestCode, resultCode, data);
	    	}
	    }
	}
    
    @Override
    public void onBackPressed() {
    	if(pager != null && pager.getCurrentItem() == 1) { // 当前在“我”这个选项卡
    		// Back from the me tab returns to nearby instead of leaving the activity.
    		pager.setCurrentItem(0);
    	} else {
    		if(pager != null && pager.getCurrentItem() == 0) { // 当前在“附近”选项卡
    			// When canPopBack returns false, the press is consumed here and the activity's
    			// default back handling does not run.
    			if(!((NearbyContainerFragment) pagerAdapter.getFragment(0)).canPopBack()) {
    				return;
    			}
    			super.onBackPressed();
    		}
    		super.onBackPressed();
    	}
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Runs before the layout and the pager so that currentTab is set when initPager reads it.
        handleIntentParams(); // 提取启动参数
        
        setContentView(LayoutIds.home_activity);
        
        if(ServantSession.getInstance().isDeclarationUnset()) { // 声明内容还未设置
        	// The pager is built later, when hideDeclarationAndInitPager runs.
        	showDeclaration();
        } else {
        	initPager();
        }
        
        SntpClient.getInstance().getCorrectedTime(); // 修正本地时间
        
        showGuide(); // 检测并显示引导信息
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(guideDialog != null && guideDialog.isShowing()) { // 如果Activity被销毁时引导界面还没关闭那么进行相关处理
			guideDialog.setOnDismissListener((PopupWindow.OnDismissListener) null); // 取消关闭事件
			guideDialog.release(); // 释放引导界面
		}
		
		// Dismissing here takes the dialog's window away with the activity, and it also runs
		// ScoreDismissListener.
		dismissScoreDialog();
	}

	@Override
	public void onDismiss() {
		// 检测是否需要把积分提示显示出来
		checkScoreTips();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		if(isGuideShowing()) { // 如果当前在显示引导界面，那么捕获按键事件把引导界面关闭掉
			guideDialog.release();
			guideDialog = null; // 把控制器设置为空，否则重新显示引导界面不会成功
			// Returning true consumes every key, including back, while the guide is showing.
			consume = true;
		} else { // 其他情况就调用父类方法
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are both reported through ServantUtils on each visit.
		ServantUtils.trackPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ServantUtils.trackResume(this);
	}
}
