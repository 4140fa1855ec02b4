/*
 * Extends ListView with a pull-down-to-refresh header and a footer that loads more rows on a tap
 * or an upward pull, all driven by one shared integer state. Each ACTION_MOVE passes the finger's
 * Y to updateHeaderOverScroll and then updateFooterOverScroll. These compare the drag with the
 * measured header or footer height, switch state and set padding, and updateHeaderState or
 * updateFooterState then restyles the views for the new state. On ACTION_UP, a header past its
 * threshold starts a refresh through the refresh listener, and a footer past its threshold asks
 * the load-more callback for rows. Callers end the cycle with onRefreshComplete or
 * checkEmptyState, and with onFooterLoadComplete; the list registers itself as its own scroll
 * listener and forwards events to the outer and scroll-state listeners.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valleren.lx.res.AnimResources;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.util.Date;

public class PushListView extends ListView implements AbsListView.OnScrollListener {

	// 0 松开可刷新, 1 下拉刷新, 2 加载中, 3 完成, 5 上拉加载, 6 松开加载; 4 时不处理拖动
	public int state;

	private Context context;
	private LayoutInflater inflater;

	private LinearLayout headerLayout;
	private LinearLayout footerLayout;

	private ImageView arrowImageView;
	private TextView headerTipsTextView;
	private TextView lastUpdatedTextView;
	private TextView seeMoreTextView;
	private TextView emptyTextView;
	private ProgressBar footerProgressBar;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	/**
	 * Set when a touch begins with the refresh header at the top. While it alone is set, footer
	 * moves are ignored; footerTouchActive works the same way for header moves. ACTION_UP clears
	 * both.
	 */
	private boolean headerTouchActive;
	private boolean footerTouchActive;
	/**
	 * Measured natural height of the header. A top padding of minus this value hides the header,
	 * and half the pull distance must reach it to enter state 0.
	 */
	private int headerHeight;
	private int footerHeight;

	/**
	 * Y where the current drag began. Header and footer share it, so when both activate on
	 * ACTION_DOWN the footer's write is the one kept.
	 */
	private int touchStartY;

	/**
	 * First visible adapter position, taken from onScroll. The refresh header is position 0, so 0
	 * means the header row is at the top, which a pull-down needs before it can start.
	 */
	private int scrollTop;
	private int visibleDataEnd;

	/**
	 * Set when a drag crosses the release threshold. The next return to state 1 then plays the
	 * flip-down animation once and clears it.
	 */
	private boolean releasePending;

	private com.valleren.view.OnRefreshListener onRefreshListener;
	private OnRefreshCompleteListener onRefreshCompleteListener;
	private OnScrollStateChangeListener onScrollStateChangeListener;

	/**
	 * Read only while a footer is built: when true, addSeeMoreFooter shows the footer's tv_empty
	 * text.
	 */
	private boolean showInterval = false;

	/**
	 * onTouchEvent runs the pull states only while this is true. It starts false, and
	 * setonRefreshListener turns it on.
	 */
	private boolean refreshable;

	/**
	 * Gets every scroll event after this list handles it. The list is its own OnScrollListener, so
	 * a listener set through setOnScrollListener would replace that one.
	 */
	private AbsListView.OnScrollListener outerOnScrollListener;
	FeedLoadMoreCallback onFooterClickListener;

	int pageIndex = 1;
	/**
	 * Blocks a second load-more request while one is running. onTouchEvent sets it and
	 * onFooterLoadComplete clears it.
	 */
	boolean footerLoading = false;
	private boolean showRefreshDate = true;
	/**
	 * Footer hint without its prefix. updateFooterState prepends "上拉" for state 5 and "松开" for
	 * state 6.
	 */
	private String seeMoreHint = "点击加载更多";
	private View emptyHeaderView;
	private ImageView emptyImageView;// 空页面图片

	// 自定义添加属性
	private boolean enableFooterOverScroll = false; // 是否开启底部过度刷新；
	/* 自定义属性 */
	private int loadedResId;
	private int loadingResId;
	AnimationDrawable animationDrawable;
	Animation loadingAnimation;
	/**
	 * Shows the frame animation in state 2. checkEmptyState reads its visibility to tell whether a
	 * refresh was on screen.
	 */
	ImageView customProgressView;
	private ProgressBar headerProgressBar;

	public PushListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PushListView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * 列表滑动到底部后继续上拉时，更新底部过度拉动的状态和内边距
	 * 
	 * @param touchY 当前触摸点的纵坐标
	 */
	private void updateFooterOverScroll(int touchY) {

		if (!enableFooterOverScroll) {
			return;
		}

		if (headerTouchActive && !footerTouchActive) {
			return;
		}
		// Tracking starts once the last adapter position, normally the footer, is visible. From
		// this point the move's Y becomes the start point.
		if (footerTouchActive == false
				&& getLastVisiblePosition() == getCount() - 1) {
			footerTouchActive = true;
			touchStartY = touchY;
		}

		if (state == 2) {
			return;
		}

		if (footerTouchActive && (state != 4)) {
			if (state == 6) {
				setSelection(getLastVisiblePosition());

				// Upward distance is the negative of touchY minus touchStartY. Example with
				// footerHeight 40: a drag from 500 to 430 gives 70, and half of that is 35, below
				// 40, so state 6 falls back to 5.
				if ((0 - (touchY - touchStartY)) / 2 < footerHeight
						&& (0 - (touchY - touchStartY)) > 0) {
					// 松开加载 -> 上拉加载
					state = 5;
					updateFooterState();
				} else if (touchY - touchStartY >= 0) {
					// 松开加载 -> 完成
					state = 3;
					updateFooterState();
				}

			}

			if (state == 5) {
				// Half the upward drag must reach footerHeight. With a height of 40, that takes an
				// 80 pixel pull.
				if ((0 - (touchY - touchStartY)) / 2 >= footerHeight) {
					// 上拉加载 -> 松开加载
					state = 6;
					releasePending = true;
					updateFooterState();
				} else if (touchY - touchStartY >= 0) {
					// 上拉加载 -> 完成
					state = 3;
					updateFooterState();

				}

			}
			if (state == 3) {
				// 当用户自行触发滚动时
				if (touchY - touchStartY < 0) {
					// 完成 -> 上拉加载
					state = 5;
					// Dropping header tracking here makes updateHeaderOverScroll return early on
					// later moves, so those moves stay with the footer.
					headerTouchActive = false;

				}
			}
			// The bottom padding grows by half the upward drag, because subtracting a negative
			// half-distance adds to the 12dp base. A 70 pixel pull adds 35 pixels.
			if (state == 5) {
				footerLayout.setPadding(DensityUtil.dip2px(context, 12),
						DensityUtil.dip2px(context, 12),
						DensityUtil.dip2px(context, 12),
						DensityUtil.dip2px(context, 12) - (touchY - touchStartY) / 2);

			}
			if (state == 6) {
				footerLayout.setPadding(DensityUtil.dip2px(context, 12),
						DensityUtil.dip2px(context, 12),
						DensityUtil.dip2px(context, 12),
						DensityUtil.dip2px(context, 12) - (touchY - touchStartY) / 2);
			}
		}
	}

	/**
	 * Called by both constructors. Builds the hidden refresh header, registers the list as its own
	 * scroll listener and prepares the arrow animations. State starts at 3, and pulls stay off
	 * until a refresh listener is set.
	 */
	private void initView(Context context) {
		this.context = context;
		setBackgroundColor(context.getResources().getColor(
				ColorIds.public_bgd));
		setCacheColorHint(context.getResources().getColor(
				ColorIds.transparent));
		inflater = LayoutInflater.from(context);

		headerLayout = (LinearLayout) inflater.inflate(
				Layout.layout_push_listview_header, null);
		arrowImageView = (ImageView) headerLayout
				.findViewById(ViewIds.head_arrowImageView);

		// 自定义加载动画
		customProgressView = (ImageView) headerLayout
				.findViewById(ViewIds.head_custom_progressBar);
		customProgressView.setImageResource(DrawableResources.anim_pushlist);
		// The cast holds because the anim_pushlist resource is loaded into the image first.
		// updateHeaderState starts this drawable in state 2.
		animationDrawable = (AnimationDrawable) customProgressView
				.getDrawable();

		arrowImageView.setMinimumWidth(70);
		arrowImageView.setMinimumHeight(50);
		headerProgressBar = (ProgressBar) headerLayout
				.findViewById(ViewIds.head_progressBar);
		headerTipsTextView = (TextView) headerLayout
				.findViewById(ViewIds.head_tipsTextView);
		lastUpdatedTextView = (TextView) headerLayout
				.findViewById(ViewIds.head_lastUpdatedTextView);
		if (!showRefreshDate) {
			lastUpdatedTextView.setVisibility(View.GONE);
		}
		// The header is measured before layout so its height is known for the negative top padding
		// that hides it.
		measureView(headerLayout);
		headerHeight = headerLayout.getMeasuredHeight();
		headerLayout.setPadding(0, headerHeight * -1, 0, 0);
		headerLayout.invalidate();
		// Added as a non-selectable header at position 0. scrollTop and the data-row count in
		// checkEmptyState both count it as a header.
		addHeaderView(headerLayout, null, false);
		setOnScrollListener(this);

		// The arrow turns up over 250 ms when the pull passes the threshold and back over 200 ms
		// when it drops below. setFillAfter keeps the arrow at its end angle between animations.
		flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250L);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200L);
		flipDownAnimation.setFillAfter(true);
		state = 3;
		refreshable = false;
	}

	/**
	 * Measures a view that is not yet attached so its natural height can be read. A positive
	 * layout height is measured exactly, and a match or wrap height is measured with no limit,
	 * which yields the content's height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child
				.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is an UNSPECIFIED spec of size 0, so the width is not constrained by
		// a real parent.
		int i = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int j = params.height;
		if (j > 0) {
			j = View.MeasureSpec.makeMeasureSpec(j, View.MeasureSpec.EXACTLY);
		} else {
			j = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		}
		child.measure(i, j);
	}

	/**
	 * Runs on each ACTION_MOVE. Pull distance is touchY minus touchStartY, and the header reveals
	 * half of it. With headerHeight 100: a 150 pixel pull gives 75, so state 1 and top padding
	 * -25; a 200 pixel pull gives 100, so state 0 and padding 0; a move back to or above the start
	 * gives state 3.
	 */
	private void updateHeaderOverScroll(int touchY) {

		if (footerTouchActive && !headerTouchActive) {
			return;
		}

		if (headerTouchActive == false && scrollTop == 0) {
			headerTouchActive = true;
			touchStartY = touchY;
		}

		if (state == 2) {
			// 正在刷新
			return;
		}
		if (headerTouchActive && (state != 4)) {
			if (state == 0) {
				setSelection(0);

				if ((touchY - touchStartY) / 2 < headerHeight
						&& (touchY - touchStartY) > 0) {
					// 松开可刷新 -> 下拉刷新
					state = 1;
					updateHeaderState();
				} else if (touchY - touchStartY <= 0) {
					// 松开可刷新 -> 完成
					state = 3;
					updateHeaderState();
				}
			}

			if (state == 1) {
				setSelection(0);

				if ((touchY - touchStartY) / 2 >= headerHeight) { // 两倍
					// 下拉刷新 -> 松开可刷新
					state = 0;
					releasePending = true;
					updateHeaderState();
				} else if (touchY - touchStartY <= 0) {
					// 下拉刷新 -> 完成
					state = 3;
					updateHeaderState();
				}
			}
			if (state == 3) {
				// 当用户自行触发滚动时
				if (touchY - touchStartY > 0) {
					// 完成 -> 下拉刷新
					state = 1;
					footerTouchActive = false;
					updateHeaderState();
				}
			}
			// States 1 and 0 use the same padding formula, so the header follows the finger
			// smoothly across the threshold.
			if (state == 1) {
				headerLayout.setPadding(0, -1 * headerHeight
						+ (touchY - touchStartY) / 2, 0, 0);
			}
			if (state == 0) {
				headerLayout.setPadding(0,
						(touchY - touchStartY) / 2 - headerHeight, 0, 0);
			}
		}
	}

	/**
	 * Does nothing until addSeeMoreFooter or addOverScrollFooter has built a footer.
	 */
	public void showFooter() {
		if (footerLayout != null) {
			footerLayout.setVisibility(View.VISIBLE);
		}

	}

	/** 根据情况,判断imageView渲染不同的资源图片 **/
	public void setEmptyImageVisibility(int visibility, boolean loading) {
		// Has no effect until addEmptyHeader has found an empty image view.
		if (emptyImageView != null) {
			emptyImageView.setVisibility(visibility);
			CommonHelper.showLoadingOrEmpty(emptyImageView, loading,
					getLoadingResId(), getLoadedResId());
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		setAdapterWithRefreshDate(adapter, "");
	}

	/**
	 * When a path is given, the last-refresh line shows that file's modification time. Any
	 * exception there is dropped, so the adapter is still set. The empty path that setAdapter
	 * passes leaves the line unchanged.
	 */
	public void setAdapterWithRefreshDate(BaseAdapter adapter, String filePath) {
		if (TextUtil.isNotBlank(filePath)) {
			try {
				File file = new File(filePath);
				long lastUpdate = file.lastModified();
				String relativeTime = DateUtil
						.formatRelativeTime(new Date(lastUpdate));
				lastUpdatedTextView.setText("上次刷新于:" + relativeTime);
			} catch (Exception e) {
			}
		}
		super.setAdapter(adapter);

	}

	public void setSeeMoreHint(String seeMoreHint) {
		// Strips the pull and release prefixes so updateFooterState can prepend its own without
		// doubling them. seeMoreTextView must already exist, so a footer has to be added first.
		this.seeMoreHint = seeMoreHint.replace("上拉", "").replace("松开", "");
		seeMoreTextView.setText(seeMoreHint);
	}

	/**
	 * Each call inflates and adds another empty header and footer, and the fields then point at
	 * the newest ones.
	 */
	public void updateEmptyAndFooter(boolean showInterval) {
		this.showInterval = showInterval;
		addEmptyHeader();
		addSeeMoreFooter();
	}

	/**
	 * Returns to state 3, which hides the header through negative padding, and stamps the refresh
	 * time as now. It then passes needLogin and errorCode to the completion listener if one is
	 * set.
	 */
	public void onRefreshComplete(boolean needLogin, int errorCode) {
		state = 3;
		lastUpdatedTextView.setText("上次刷新于: "
				+ DateUtil.formatRelativeTime(new Date()));
		updateHeaderState();
		if (onRefreshCompleteListener != null)
			onRefreshCompleteListener.onRefreshComplete(needLogin, errorCode);
	}

	/** The form the lists' callers use: completes the refresh as checkEmptyState does. */
	public void onRefreshComplete() {
		onRefreshComplete(true, 0);
	}

	public void hideFooter() {
		if (footerLayout != null) {
			footerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Does the same as updateEmptyAndFooter but keeps the current showInterval.
	 */
	public void resetEmptyAndFooter() {
		addEmptyHeader();
		addSeeMoreFooter();
	}

	/**
	 * Adds the empty-page header only if the inflated layout contains the empty image, and starts
	 * that image in its loading form. Like the refresh header, it is non-selectable.
	 */
	public void addEmptyHeader() {
		emptyHeaderView = LayoutInflater.from(context).inflate(
				Layout.list_empty_header, null);
		emptyImageView = (ImageView) emptyHeaderView
				.findViewById(ViewIds.emptyimgview);
		if (emptyImageView != null) {
			CommonHelper.showLoadingOrEmpty(emptyImageView, true,
					getLoadingResId(), getLoadedResId());

			addHeaderView(emptyHeaderView, null, false);

		}

	}
	/**
	 * Builds a tap-to-load footer that stays hidden until showFooter. Taps go to a
	 * SeeMoreClickListener holding this list. Unlike addOverScrollFooter, it does not measure
	 * footerHeight.
	 */
	public void addSeeMoreFooter() {
		setFooterDividersEnabled(false);
		footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				Layout.seemorelayout, null);
		footerLayout.setVisibility(View.GONE);
		footerProgressBar = (ProgressBar) footerLayout
				.findViewById(ViewIds.seeMore_progressBar);
		seeMoreTextView = (TextView) footerLayout
				.findViewById(ViewIds.seeMoreText);
		emptyTextView = (TextView) footerLayout.findViewById(ViewIds.tv_empty);
		if (showInterval) {
			emptyTextView.setVisibility(View.VISIBLE);
		} else {
			emptyTextView.setVisibility(View.GONE);

		}

		// 设置底部查看文本提示显示
		seeMoreTextView.setText(seeMoreHint);
		footerLayout.setOnClickListener(new SeeMoreClickListener(this));
		addFooterView(footerLayout);
	}

	/**
	 * 底部过度刷新
	 */
	public void addOverScrollFooter() {
		// Builds the footer for the upward-pull gesture. It measures the footer's height, which
		// updateFooterOverScroll compares against half the upward drag.
		setFooterDividersEnabled(false);
		footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				Layout.seemorelayout_2, null);
		footerLayout.setVisibility(View.GONE);
		footerProgressBar = (ProgressBar) footerLayout
				.findViewById(ViewIds.seeMore_progressBar);
		seeMoreTextView = (TextView) footerLayout
				.findViewById(ViewIds.seeMoreText);
		seeMoreTextView.setText(seeMoreHint);

		this.measureView(footerLayout);
		footerHeight = footerLayout.getMeasuredHeight();

		footerLayout.setOnClickListener(new OverScrollFooterClickListener(this));
		addFooterView(footerLayout);
	}

	public void updateHeaderState() {
		// Restyles the header for the current state, so callers assign state first.
		switch (state) {
		case 0:
			arrowImageView.setVisibility(View.VISIBLE);
			headerProgressBar.setVisibility(View.GONE);
			customProgressView.setVisibility(View.GONE);
			headerTipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.clearAnimation();
			arrowImageView.startAnimation(flipUpAnimation);
			headerTipsTextView.setText("松开可刷新");
			break;
		case 1:
			headerProgressBar.setVisibility(View.GONE);
			customProgressView.setVisibility(View.GONE);
			headerTipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);

			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.VISIBLE);
			// Only a drop back from state 0 sets releasePending, so the arrow flips down once
			// rather than on every move in state 1.
			if (releasePending) {
				releasePending = false;
				arrowImageView.clearAnimation();
				arrowImageView.startAnimation(flipDownAnimation);
				headerTipsTextView.setText("下拉刷新");
			} else {
				headerTipsTextView.setText("下拉刷新");
			}
			break;
		case 2:
			// Zero padding shows the whole header during loading, and setSelection(0) scrolls it
			// into view.
			headerLayout.setPadding(0, 0, 0, 0);
			arrowImageView.clearAnimation();
			arrowImageView.setVisibility(View.GONE);
			customProgressView.setVisibility(View.VISIBLE);
			animationDrawable.start();
			loadingAnimation = AnimationUtils.loadAnimation(context,
					AnimResources.rotate);
			headerTipsTextView.setText("加载中...");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			setSelection(0);
			break;
		case 3:
			// A negative padding equal to the header's height hides it again.
			headerLayout.setPadding(0, -1 * headerHeight, 0, 0);
			headerProgressBar.setVisibility(View.GONE);
			arrowImageView.clearAnimation();
			customProgressView.setVisibility(View.GONE);
			arrowImageView.setImageResource(DrawableResources.push_bg_0);
			headerTipsTextView.setText("刷新完成");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		}
		// Placed after the switch so that setShowRefreshDate(false) overrides every case that
		// shows the date line.
		if (!showRefreshDate) {
			lastUpdatedTextView.setVisibility(View.GONE);
		}

	}

	public int getLoadedResId() {
		return loadedResId;
	}

	public int getLoadingResId() {
		return loadingResId;
	}

	public FeedLoadMoreCallback getOnFooterClickListener() {
		return onFooterClickListener;
	}

	public OnScrollStateChangeListener getOnScrollStateChangListener() {
		return onScrollStateChangeListener;
	}

	public void updateFooterState() {
		// States 2 and 3 restore the 12dp footer padding that the drag enlarged; states 5 and 6
		// change only the hint text. Each case needs a footer to exist.
		switch (state) {
		case 2:
			footerLayout.setPadding(DensityUtil.dip2px(context, 12),
					DensityUtil.dip2px(context, 12),
					DensityUtil.dip2px(context, 12),
					DensityUtil.dip2px(context, 12));
			setSelection(getLastVisiblePosition());
			break;
		case 3:
			footerLayout.setPadding(DensityUtil.dip2px(context, 12),
					DensityUtil.dip2px(context, 12),
					DensityUtil.dip2px(context, 12),
					DensityUtil.dip2px(context, 12));
			break;
		case 5:

			seeMoreTextView.setText("上拉" + seeMoreHint);
			break;
		case 6:
			seeMoreTextView.setText("松开" + seeMoreHint);
			break;
		}

	}

	/**
	 * Counts data rows as the adapter count minus headers and footers, because the adapter the
	 * list returns includes them. Example: with one refresh header, one empty header, one footer
	 * and a count of 3, there are 0 rows, so the empty image shows. Otherwise the image is hidden,
	 * and if the loading animation was visible the list slides up from headerHeight over 300 ms.
	 * In both cases the refresh is then completed.
	 */
	public void checkEmptyState() {

		boolean isLogged = false;
		if (getAdapter() == null
				|| (getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount()) <= 0) {

			Log.v("list", "empty View show");
			if (emptyImageView != null) {
				emptyImageView.setVisibility(View.VISIBLE);
			}

			// isLogged is false here, so the image is given false as its loading flag.
			CommonHelper.showLoadingOrEmpty(emptyImageView, isLogged,
					getLoadingResId(), getLoadedResId());
		} else {

			if (customProgressView.getVisibility() == View.VISIBLE) {// 初始化页面显示加载进度条

				TranslateAnimation translateAnimation = new TranslateAnimation(
						0.0F, 0.0F, headerHeight, 1.0F);
				translateAnimation.setDuration(300L);
				translateAnimation.setInterpolator(new DecelerateInterpolator(
						2.5F));
				translateAnimation.setFillAfter(false);
				startAnimation(translateAnimation);
			}
			if (emptyImageView != null) {
				emptyImageView.setVisibility(View.GONE);
			}

		}
		onRefreshComplete(true, 0);

	}

	/**
	 * Shows the header in its loading form and stamps the time. It does not call the refresh
	 * listener; callRefreshListener does that.
	 */
	public void startRefresh() {
		state = 2;
		lastUpdatedTextView.setText("上次刷新于: "
				+ DateUtil.formatRelativeTime(new Date()));
		updateHeaderState();

	}

	public void callRefreshListener() {
		if (onRefreshListener != null)
			onRefreshListener.onRefresh();
	}

	/**
	 * 加载更多结束后恢复底部提示
	 */
	public void onFooterLoadComplete() {
		// Clearing this lets the next release in state 6 request more data.
		footerLoading = false;
		if (footerProgressBar != null) {
			footerProgressBar.setVisibility(View.GONE);
		}
		if (seeMoreTextView != null) {
			seeMoreTextView.setText(seeMoreHint);
		}
	}

	public void showFooterLoading() {
		if (footerProgressBar != null) {
			footerProgressBar.setVisibility(View.VISIBLE);
		}
		if (seeMoreTextView != null) {
			seeMoreTextView.setText("加载中...");
		}
	}

	/**
	 * Records the scroll position that the pull gestures depend on, then forwards the event to the
	 * outer listener. Example: first item 0, 8 visible, 2 headers and 1 footer give a
	 * visibleDataEnd of 5.
	 */
	@Override
	public void onScroll(AbsListView view,
			int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		scrollTop = firstVisibleItem;
		// The position just past the last visible item, minus header and footer counts, so it
		// indexes data rows. It is passed on to the scroll-state listener.
		visibleDataEnd = firstVisibleItem + visibleItemCount - this.getHeaderViewsCount()
				- this.getFooterViewsCount();
		if (outerOnScrollListener != null)
			outerOnScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
	}

	/**
	 * Passes the visibleDataEnd from the last onScroll to the scroll-state listener, then forwards
	 * the raw event.
	 */
	@Override
	public void onScrollStateChanged(
			AbsListView view, int scrollState) {
		if (onScrollStateChangeListener != null)
			onScrollStateChangeListener.onScroll(view, scrollState,
					visibleDataEnd);
		if (outerOnScrollListener != null)
			outerOnScrollListener.onScrollStateChanged(view,
					scrollState);
	}

	/**
	 * Runs the pull states only while refreshable, and always hands the event on to ListView so
	 * normal scrolling still happens.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// On release, a pull short of its threshold (state 1 or 5) snaps back to 3, and a
				// pull past it (state 0 or 6) moves to 2 and starts the refresh or load. The
				// checks run one after another, but each sets 3 or 2, and no later check matches
				// those values.
				if (state != 2
						&& state != 4) {
					if (state == 3) {
					}
					if (state == 1) {
						state = 3;
						updateHeaderState();
					}
					if (state == 5) {
						state = 3;
						updateFooterState();
					}
					if (state == 0) {
						// 松开后开始刷新
						state = 2;
						updateHeaderState();
						callRefreshListener();
					}
					if (state == 6) {// 此处开始加载更多数据
						state = 2;
						updateFooterState();
						// State still moves to 2 while a load is running, but footerLoading
						// prevents a second request until onFooterLoadComplete.
						if (onFooterClickListener != null && !footerLoading) {
							footerLoading = true;
							showFooterLoading();
							onFooterClickListener.onLoadMore(footerLayout);
						}
					}

				}

				// Cleared on every release so the next gesture works out again whether it starts
				// at the top or the bottom.
				headerTouchActive = false;
				footerTouchActive = false;
				releasePending = false;
				break;
			case MotionEvent.ACTION_DOWN:
				// A touch counts as a pull-down only when the refresh header row is the first
				// visible position.
				if ((scrollTop == 0) && !headerTouchActive) {
					headerTouchActive = true;
					touchStartY = (int) event.getY();
				}

				// 检查当前加载状态，判断底部过渡刷新
				if (enableFooterOverScroll
						&& getLastVisiblePosition() == getCount() - 1
						&& footerTouchActive == false) {
					footerTouchActive = true;
					touchStartY = (int) event.getY();

				}
				break;
			case MotionEvent.ACTION_MOVE:
				// The header is updated before the footer. Each returns early while the other side
				// alone is tracking.
				int touchY = (int) event.getY();
				updateHeaderOverScroll(touchY);
				updateFooterOverScroll(touchY);
				break;

			}
		}
		return super.onTouchEvent(event);
	}

	/*
	 * 过度拉动开关状态
	 */
	public void setEnableFooterOverScroll(boolean enableFooterOverScroll) {
		this.enableFooterOverScroll = enableFooterOverScroll;
	}

	public void setLoadedResId(int loadedResId) {
		this.loadedResId = loadedResId;
	}

	public void setLoadingResId(int loadingResId) {
		this.loadingResId = loadingResId;
	}

	public void setOnFooterClickListener(
			FeedLoadMoreCallback onFooterClickListener) {
		this.onFooterClickListener = onFooterClickListener;
	}

	public void setOnRefreshCompleteListener(
			OnRefreshCompleteListener onRefreshCompleteListener) {
		this.onRefreshCompleteListener = onRefreshCompleteListener;
	}

	public void setOnScrollStateChangListener(
			OnScrollStateChangeListener onScrollStateChangeListener) {
		this.onScrollStateChangeListener = onScrollStateChangeListener;
	}

	public void setOuterOnScrollListener(
			AbsListView.OnScrollListener onScrollListener) {
		this.outerOnScrollListener = onScrollListener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	public void setShowInterval(boolean showInterval) {
		this.showInterval = showInterval;
	}

	/**
	 * Takes effect at the next updateHeaderState, because initView ran with the default value
	 * true.
	 */
	public void setShowRefreshDate(boolean showRefreshDate) {
		this.showRefreshDate = showRefreshDate;
	}

	public void setonRefreshListener(com.valleren.view.OnRefreshListener onRefreshListener) {
		// Setting a refresh listener also makes the list respond to pulls.
		this.onRefreshListener = onRefreshListener;
		this.refreshable = true;
	}

	// The names the lists' callers use for the footer and refresh methods above.
	public void enableLoadMore() { showFooter(); }
	public void disableLoadMore() { hideFooter(); }
	public void showLoadMore() { showFooter(); }
	public void hideLoadMore() { hideFooter(); }
	public void onLoadMoreComplete() { onFooterLoadComplete(); }
	public void initFooter() { addSeeMoreFooter(); }
	public void updateFooter() { updateFooterState(); }
	/**
	 * Sets the empty image's visibility and loading form; it does not touch the footer.
	 */
	public void setFooterState(int visibility, boolean loading) { setEmptyImageVisibility(visibility, loading); }
	public void setRefreshing() { startRefresh(); }
	/**
	 * Runs checkEmptyState, which shows or hides the empty image and completes the refresh.
	 */
	public void showNoMoreData() { checkEmptyState(); }
	public void setupFooter() { addSeeMoreFooter(); }
	/** A list that refreshes on a pull and has a see-more footer (its callers set the footer's click). */
	public void enableRefresh() { setRefreshable(true); addSeeMoreFooter(); }
	public void disableRefresh() { setRefreshable(false); }
	/**
	 * Wraps a click listener as the load-more callback, so a release in state 6 calls its onClick
	 * with the footer view.
	 */
	public void setOnFooterClickListener(OnClickListener listener) { setOnFooterClickListener((FeedLoadMoreCallback) listener::onClick); }

	/** The refresh listener of the lists that also take a request for more. */
	public interface OnRefreshListener extends com.valleren.view.OnRefreshListener {
		/**
		 * Adds a load-more request to the refresh listener. callRefreshListener calls only
		 * onRefresh.
		 */
		void onLoadMore();
	}
}
