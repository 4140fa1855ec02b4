/*
 * Overlays an image viewer with a top bar holding a title, back and menu buttons, and a bottom
 * bar, and shows or hides them together. initView inflates the layout into this view, wires the
 * two buttons to listener objects given this view, and builds 300 ms fade-in and fade-out
 * animations, the fade-out with its own listener. setBarsConfig chooses which bars take part and
 * whether changes fade; showBars and hideBars then touch only the enabled bars.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.R;

/**
 * 当图片处于查看器中时，覆盖在图片之上的浮动区域。此浮动区域主要为图片查看器
 * 提供一个上下文信息展示区域和操作按钮区域。
 */
public class ImageViewerCoverBar extends RelativeLayout {

	private ViewGroup rootView;
	
	/**
	 * Null until setOnButtonClickListener is called.
	 */
	OnCoverActionListener buttonClickListener;
	
	/**
	 * 顶部栏
	 */
	private View topBar;
	
	/**
	 * 底部操作栏
	 */
	private View bottomBar;
	
	private TextView titleView;
	
	private AlphaAnimation showAnimation;
	
	private AlphaAnimation hideAnimation;
	
	private Context context;

	/**
	 * Defaults before any setBarsConfig call: fades on, top bar enabled, bottom bar disabled.
	 */
	private boolean animated = true;
	
	private boolean topEnabled = true;
	private boolean bottomEnabled = false;

	boolean ready = false;
	/**
	 * Set on every show or hide call even when both bars are disabled, so it reports the last
	 * request rather than what is on screen.
	 */
	private boolean barVisible = true;
	
	/**
	 * 构造函数
	 * 
	 * @param context 上下文
	 */
	public ImageViewerCoverBar(Context context) {
		super(context);
		initView(context, null, 0);
	}

	/**
	 * 构造方法
	 * 
	 * @param context 上下文
	 * @param attrs 属性集合
	 */
	public ImageViewerCoverBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs, 0);
	}
	
	/**
	 * 构造方法，用于创建浮动活动区域
	 * 
	 * @param context 上下文
	 * @param attrs 属性集合
	 * @param defStyle 默认风格
	 */
	public ImageViewerCoverBar(Context context, AttributeSet attrs, int defStyle) { 
		super(context, attrs, defStyle); 
		initView(context, attrs, defStyle);
	} 
	
	/**
	 * 初始化视图
	 * 
	 * @param context 上下文
	 * @param attrs 属性集合
	 * @param defStyle 默认风格
	 */
	private void initView(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		// 关联布局
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.image_viewer_cover_bar, this);
		// 顶部浮动操作区域
		topBar = rootView
				.findViewById(R.id.image_viewer_cover_bar_top);
		// 底部浮动操作区域
		bottomBar = rootView
				.findViewById(R.id.image_viewer_cover_bar_bottom);
		// 标题
		titleView = (TextView) rootView.findViewById(R.id.image_viewer_cover_bar_title);
		// 绑定活动区域按钮的事件
		bindButtons();
		// 创建动画
		createAnimations();
	}
	
	/**
	 * 创建显示以及隐藏动画
	 */
	private void createAnimations() {
		// 创建显示动画
		showAnimation = new AlphaAnimation(0.0f, 1.0f);
		showAnimation.setDuration(300L);
		// 创建隐藏动画
		hideAnimation = new AlphaAnimation(1.0f, 0.0f);
		hideAnimation.setDuration(300L);
		// 设置动画监听器
		hideAnimation.setAnimationListener(new CoverBarAnimationListener(this));
	}

	/**
	 * 绑定浮动区域中的按钮
	 */
	private void bindButtons() {
	
		ImageButton backButton = (ImageButton) rootView
				.findViewById(R.id.image_viewer_cover_bar_back);
		backButton.setOnClickListener(new CoverBarCloseListener(this));

		// 操作列表
		Button menuButton = 
				(Button) rootView.findViewById(R.id.image_viewer_cover_bar_menu);
		
		menuButton.setOnClickListener(new CoverBarActionListener(this));
	}

	/**
	 * 配置浮动条的状态，此方法一般为配置用
	 * 
	 * @param top 是否启用顶部栏
	 * @param bottom 是否启用底部栏
	 * @param dynamic 是否动态
	 */
	public void setBarsConfig(boolean top, boolean bottom, boolean dynamic) {
		
		// Applies visibility at once without a fade and marks the bars visible; a disabled bar is
		// set to GONE here and then left alone by showBars and hideBars.
		this.barVisible = true; 
		this.animated = dynamic;
		this.topEnabled = top;
		this.bottomEnabled = bottom;
		
		if (top) {
			this.topBar.setVisibility(VISIBLE);
		} else {
			this.topBar.setVisibility(GONE);
		}
		
		if (bottom) {
			this.bottomBar.setVisibility(VISIBLE);
		} else {
			this.bottomBar.setVisibility(GONE);
		}
	}
	
	public boolean isBarVisible() {
		return this.barVisible;
	}
	
	public void showBars() {
		
		this.barVisible = true;
		
		if (topEnabled) {
			this.topBar.setVisibility(VISIBLE);
			// Fades only when setBarsConfig was given dynamic true; both bars share the one
			// animation object.
			if (this.animated) {
				topBar.startAnimation(showAnimation);
			}
		}
		
		if (bottomEnabled) {
			this.bottomBar.setVisibility(VISIBLE);
			if (this.animated) {
				this.bottomBar.startAnimation(showAnimation);
			}
		}
	}
	
	public void hideBars() {
		
		this.barVisible = false;
		
		// Same enabled checks as showBars, but with the fade-out whose listener was attached in
		// createAnimations.
		if (topEnabled) {
			this.topBar.setVisibility(GONE);
			if (this.animated) {
				topBar.startAnimation(hideAnimation);
			}
		}
		
		if (this.bottomEnabled) {
			this.bottomBar.setVisibility(GONE);
			if (this.animated) {
				this.bottomBar.startAnimation(hideAnimation);
			}
		}
	}

	/**
	 * 设置浮动区域中按钮的点击事件
	 * 
	 * @param listener 点击事件
	 */
	public void setOnButtonClickListener(OnCoverActionListener listener) {
		buttonClickListener = listener;
	}
	
	/**
	 * Changes only the title text; bar visibility is untouched.
	 */
	public void setTitle(String title) {
		this.titleView.setText(title);
	}

	// The names that callers use for the methods above.
	public void setButtonsVisible(boolean top, boolean bottom, boolean dynamic) { setBarsConfig(top, bottom, dynamic); }
	public boolean isShowing() { return isBarVisible(); }
	public void show() { showBars(); }
	public void hide() { hideBars(); }
}
