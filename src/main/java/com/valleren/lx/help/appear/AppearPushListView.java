/*
 * A ListView with a pull-down header that triggers a refresh and an optional pull-up footer that
 * triggers load-more, both driven from onTouchEvent. A single state field holds one of seven
 * states and is shared by the header and the footer. Move events feed updateHeaderPull and
 * updateFooterPull, which compare half the finger travel with the header height or pullThreshold;
 * releasing in an armed state fires AppearRefreshListener or the footer click listener. The header
 * is hidden by a negative top padding equal to its measured height. onScroll tracks the first and
 * last visible rows, which decide whether a pull starts at the top or the bottom.
 */
package com.valleren.lx.help.appear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DateUtil;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.util.Date;

public class AppearPushListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Header and footer share these values in one state field, so a footer load that sets
	 * STATE_REFRESHING also blocks header pulls until state changes.
	 */
	private final static int STATE_RELEASE_REFRESH = 0;
	private final static int STATE_PULL_REFRESH = 1;
	private final static int STATE_REFRESHING = 2;
	private final static int STATE_DONE = 3;
	private final static int STATE_LOADING = 4;
	private final static int STATE_LOAD_FOOTER = 5;
	private final static int STATE_RELEASE_FOOTER = 6;
	private Context context;

	private ImageView headArrowImage;
	private TextView headTipsText;

	private TextView headUpdatedText;
	private LayoutInflater inflater;
	private boolean atTop, atBottom;
	private int firstVisibleItem;
	private AppearScrollListener scrollStateListener;
	private AppearClickListener footerClickListener;
	private boolean refreshable;
	private int headerHeight;
	/**
	 * touchStartY is the Y where the current pull began, recorded when a gesture reaches the top
	 * or bottom. pullThreshold is the halved distance a footer pull must reach to arm.
	 */
	private int touchStartY, pullThreshold;
	private boolean justPulled;
	private boolean showRefreshDate = true;
	private AppearMarker refreshCompleteListener;

	private AbsListView.OnScrollListener outerScrollListener;

	private AppearRefreshListener refreshListener;

	int pageNumber = 1;
	private int lastVisibleItem;
	private boolean footerClicked = false;
	private LinearLayout headerView;
	private LinearLayout footerView;
	ImageView headProgressBar;
	ImageView footerProgress;
	private boolean footerOverScroll = false;
	private String footerLoadText = "点击加载更多";

	/**
	 * Nothing in this class moves state out of STATE_REFRESHING, and both pull handlers and the
	 * release branch ignore input while it holds. The code that finishes a refresh or load must
	 * set state back, for example to STATE_DONE, and call updateHeaderState or updateFooterState.
	 */
	public int state;
	Animation rotateAnimation;

	public AppearPushListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Applies the header visuals for the current state. STATE_REFRESHING shows the full header and
	 * spins the progress image, and STATE_DONE hides it again; the pull states leave padding to
	 * updateHeaderPull.
	 */
	public void updateHeaderState() {
		switch (state) {
		case STATE_RELEASE_REFRESH:
			headArrowImage.setVisibility(View.VISIBLE);
			headProgressBar.setVisibility(View.VISIBLE);
			headProgressBar.clearAnimation();
			headTipsText.setVisibility(View.VISIBLE);
			headUpdatedText.setVisibility(View.GONE);
			headTipsText.setText("松开可刷新");
			break;
		case STATE_PULL_REFRESH:
			headProgressBar.setVisibility(View.VISIBLE);
			headProgressBar.clearAnimation();
			headTipsText.setVisibility(View.VISIBLE);
			headUpdatedText.setVisibility(View.GONE);
			headArrowImage.setVisibility(View.VISIBLE);
			if (justPulled) {
				justPulled = false;
				headTipsText.setText("下拉刷新");
			} else {
				headTipsText.setText("下拉刷新");
			}
			break;
		case STATE_REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			headProgressBar.setVisibility(View.VISIBLE);
			headProgressBar.clearAnimation();
			headProgressBar.startAnimation(rotateAnimation);
			headTipsText.setText("加载中...");
			headUpdatedText.setVisibility(View.GONE);
			setSelection(0);
			break;
		case STATE_DONE:
			headerView.setPadding(0, headerHeight * -1, 0, 0);
			headProgressBar.clearAnimation();
			headTipsText.setText("刷新完成");
			headUpdatedText.setVisibility(View.GONE);
			break;
		}
		if (!showRefreshDate) {
			headUpdatedText.setVisibility(View.GONE);
		}
	}

	/**
	 * scopeId is treated as a file path whose last-modified time becomes the last-refresh label.
	 * Any failure while reading or formatting it is ignored, and the adapter is still set.
	 */
	public void setAdapterWithUpdateTime(BaseAdapter adapter, String scopeId) {
		if (TextUtil.isNotBlank(scopeId)) {
			try {
				File file = new File(scopeId);
				long originDate = file.lastModified();
				String dateStr = DateUtil.formatRelativeTime(new Date(
						originDate));
				dateStr = "上次刷新于:" + dateStr;
				headUpdatedText.setText(dateStr);
			} catch (Exception ext) {

			}
		}
		super.setAdapter(adapter);
	}

	/**
	 * Footer states only change padding or text. STATE_REFRESHING also selects the last visible
	 * row so the footer stays in view while loading.
	 */
	public void updateFooterState() {
		switch (state) {
		case STATE_REFRESHING:
			footerView.setPadding(DensityUtil.dip2px(context, 12.0F),
					DensityUtil.dip2px(context, 12.0F), DensityUtil.dip2px(context, 12.0F),
					DensityUtil.dip2px(context, 12.0F));
			setSelection(getLastVisiblePosition());
			break;
		case STATE_DONE:
			footerView.setPadding(DensityUtil.dip2px(context, 12.0F),
					DensityUtil.dip2px(context, 12.0F), DensityUtil.dip2px(context, 12.0F),
					DensityUtil.dip2px(context, 12.0F));
			break;
		case STATE_LOAD_FOOTER:// 上拉加载更多
			// footerText comes with the footer, which turning footer over-scroll on adds.
			footerText.setText("上拉" + footerLoadText);
			break;
		case STATE_RELEASE_FOOTER:// 松开加载更多
			footerText.setText("松开" + footerLoadText);
		}
	}

	public void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Header pulls run unless a footer pull owns the gesture, meaning atBottom is set without
	 * atTop. From STATE_DONE any downward move enters STATE_PULL_REFRESH. Half the travel reaching
	 * headerHeight arms STATE_RELEASE_REFRESH, and moving back to or above the start returns to
	 * STATE_DONE.
	 */
	private void updateHeaderPull(int currentY) {
		if (!AppearPushListView.this.atBottom || atTop) {
			// 判断列表是否拉到了顶部
			if (!atTop && firstVisibleItem == 0) {
				atTop = true;
				touchStartY = currentY;
			}

			if (state != AppearPushListView.STATE_REFRESHING && atTop
					&& state != STATE_LOADING) {

				if (state == AppearPushListView.STATE_RELEASE_REFRESH) {
					setSelection(0);

					// With headerHeight 60, a 100 px pull halves to 50, which is below 60, so the
					// armed header drops back to STATE_PULL_REFRESH. A 130 px pull halves to 65
					// and stays armed.
					if ((currentY - touchStartY) / 2 < headerHeight
							&& currentY - touchStartY > 0) {
						state = AppearPushListView.STATE_PULL_REFRESH;
						updateHeaderState();
					} else if (currentY - touchStartY <= 0) {
						state = STATE_DONE;
						updateHeaderState();
					}
				}

				if (state == AppearPushListView.STATE_PULL_REFRESH) {
					setSelection(0);

					if ((currentY - touchStartY) / 2 >= headerHeight) {
						state = AppearPushListView.STATE_RELEASE_REFRESH;
						justPulled = true;
						updateHeaderState();
					} else if (currentY - touchStartY <= 0) {
						state = STATE_DONE;
						updateHeaderState();
					}
				}

				if (state == STATE_DONE
						&& currentY - touchStartY > 0) {
					state = AppearPushListView.STATE_PULL_REFRESH;
					// Clearing atBottom gives the header priority: with atTop set,
					// updateFooterPull returns early for the rest of this gesture.
					atBottom = false;
					updateHeaderState();
				}

				// Top padding is -headerHeight plus half the travel. With headerHeight 60 and 80
				// px of travel it is -60 + 40 = -20, so 40 px of the header show.
				if (state == AppearPushListView.STATE_PULL_REFRESH) {
					// 设置Header跟随手指一起滑动
					headerView.setPadding(0, headerHeight * -1
							+ (currentY - touchStartY) / 2, 0, 0);
				}

				if (state == AppearPushListView.STATE_RELEASE_REFRESH) {
					headerView.setPadding(0,
							(currentY - touchStartY) / 2 - headerHeight, 0, 0);
				}
			}
		}
	}

	/**
	 * Runs only with footer over-scroll enabled and when no header pull owns the gesture. Upward
	 * travel is measured as -(currentY - touchStartY), halved, and compared with pullThreshold in
	 * the same pattern the header uses.
	 */
	private void updateFooterPull(int currentY) {
		if (!footerOverScroll) {
			return;
		}
		if (atTop && !atBottom) {
			return;
		}

		// Reaching the last adapter row during a move starts a footer pull from the current Y.
		if (!atBottom
				&& getLastVisiblePosition() == getCount() - 1) {
			atBottom = true;
			touchStartY = currentY;
		}

		if (state == AppearPushListView.STATE_REFRESHING || !atBottom
				|| state == STATE_LOADING) {
			return;
		}

		if (state == AppearPushListView.STATE_RELEASE_FOOTER) {
			setSelection(getLastVisiblePosition());

			if (-(currentY - touchStartY) / 2 < pullThreshold
					&& -(currentY - touchStartY) > 0) {
				state = STATE_LOAD_FOOTER;
				updateFooterState();
			} else if (currentY - touchStartY >= 0) {
				state = STATE_DONE;
				updateFooterState();
			}
		}
		if (state == STATE_LOAD_FOOTER) {
			if (-(currentY - touchStartY) / 2 >= pullThreshold) {
				state = AppearPushListView.STATE_RELEASE_FOOTER;
				justPulled = true;

				updateFooterState();
			} else if (currentY - touchStartY >= 0) {
				state = AppearPushListView.STATE_DONE;
				updateFooterState();
			}
		}

		// An upward move from STATE_DONE starts a new footer pull. footerClicked is reset so that
		// this pull may fire load-more once, and atTop is cleared so updateHeaderPull skips the
		// gesture.
		if (state == STATE_DONE
				&& currentY - touchStartY < 0) {
			state = STATE_LOAD_FOOTER;
			footerClicked = false;
			atTop = false;
		}

		// Bottom padding grows by half the upward travel: moving 40 px up gives -(-40 / 2), which
		// adds 20 px to the 12 dp base.
		if (state == AppearPushListView.STATE_LOAD_FOOTER) {
			footerView.setPadding(DensityUtil.dip2px(context, 12.0F),
					DensityUtil.dip2px(context, 12.0F), DensityUtil.dip2px(context, 12.0F),
					DensityUtil.dip2px(context, 12.0F) - (currentY - touchStartY) / 2);
		}

		if (state == AppearPushListView.STATE_RELEASE_FOOTER) {
			footerView.setPadding(DensityUtil.dip2px(context, 12.0F),
					DensityUtil.dip2px(context, 12.0F), DensityUtil.dip2px(context, 12.0F),
					DensityUtil.dip2px(context, 12.0F) - (currentY - touchStartY) / 2);
		}
	}

	private void init(Context context) {
		this.context = context;
		setBackgroundColor(context.getResources().getColor(R.color.transparent));
		setCacheColorHint(context.getResources().getColor(R.color.transparent));
		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater
				.inflate(R.layout.layout_appear_push_listview_header, null);
		headArrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		headProgressBar = (ImageView) headerView
				.findViewById(R.id.head_custom_progressBar);
		rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate);

		headTipsText = (TextView) headerView
				.findViewById(R.id.head_tipsTextView);
		headUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		if (!showRefreshDate) {
			headUpdatedText.setVisibility(View.GONE);
		}
		// The header is measured by hand because it has not been laid out yet. Its height is
		// needed both to hide it with negative padding and as the pull distance that arms a
		// refresh.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, headerHeight * -1, 0, 0);
		headerView.invalidate();
		addHeaderView(headerView, null, false);

		setOnScrollListener(this);

		state = STATE_DONE;
		refreshable = false;
	}

	/**
	 * Builds measure specs for a view that has no parent yet. Width comes from the layout params,
	 * defaulting to match-parent width and wrap-content height when there are none. Height is
	 * exact only for a positive fixed height; otherwise it is unspecified so the content decides.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height;
		int tempHeight = p.height;
		if (tempHeight > 0) {
			height = MeasureSpec
					.makeMeasureSpec(tempHeight, MeasureSpec.EXACTLY);
		} else {
			height = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		view.measure(width, height);
	}

	public int getLoadedResId() {
		return loadedResId;
	}

	public int getLoadingResId() {
		return loadingResId;
	}

	public AppearClickListener getOnFooterClickListener() {
		return footerClickListener;
	}

	public AppearScrollListener getOnScrollStateChangListener() {
		return scrollStateListener;
	}

	public void onScroll(AbsListView arg0, int firstVisiblePos,
			int visibleCount, int totalCount) {
		this.firstVisibleItem = firstVisiblePos;
		// Counts only adapter rows. With first 0, 8 visible, one header and one footer it is 0 + 8
		// - 1 - 1 = 6. The value is passed to AppearScrollListener on each scroll-state change.
		this.lastVisibleItem = firstVisiblePos + visibleCount
				- getHeaderViewsCount() - getFooterViewsCount();
		if (this.outerScrollListener != null) {
			this.outerScrollListener.onScroll(arg0, firstVisiblePos,
					visibleCount, totalCount);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollStateListener != null) {
			this.scrollStateListener.onScroll(view, scrollState,
					this.lastVisibleItem);
		}
		if (this.outerScrollListener != null)
			this.outerScrollListener.onScrollStateChanged(view, scrollState);
	}

	/**
	 * Touch is handled only once refreshable is true, which setonRefreshListener sets.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (this.refreshable)
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0 && !atTop) {
					this.atTop = true;
					this.touchStartY = (int) event.getY();
				}
				if (this.footerOverScroll
						&& getLastVisiblePosition() == getCount() - 1
						&& !atBottom) {
					this.atBottom = true;
					this.touchStartY = (int) event.getY();

				}
				break;
			case MotionEvent.ACTION_MOVE:
				int currentY = (int) event.getY();
				updateHeaderPull(currentY);
				updateFooterPull(currentY);
				break;
			case MotionEvent.ACTION_UP:
				// Release does nothing while refreshing or loading. A partial pull collapses back
				// to STATE_DONE, an armed header starts a refresh, and an armed footer starts
				// load-more.
				if (state != STATE_REFRESHING && state != STATE_LOADING) {
					if (state == STATE_DONE) {}

					if (state == AppearPushListView.STATE_PULL_REFRESH) {
						state = STATE_DONE;
						updateHeaderState();
					}

					if (state == AppearPushListView.STATE_LOAD_FOOTER) {
						state = STATE_DONE;
						updateFooterState();
					}
					if (state == STATE_RELEASE_REFRESH) {
						state = AppearPushListView.STATE_REFRESHING;
						updateHeaderState();
						notifyRefresh();
					}

					if (state == STATE_RELEASE_FOOTER) {
						// 执行上拉加载更多
						state = STATE_REFRESHING;
						updateFooterState();
						// footerClicked is reset when a new pull starts, so each pull fires
						// load-more only once.
						if (footerClickListener != null && !footerClicked) {
							footerClicked = true;
							showFooterLoading();
							footerClickListener.onClick(footerView);
						}
					}
				}
				// Every release clears the pull ownership flags, so the next gesture has to reach
				// the top or bottom again before it can pull.
				this.atTop = false;
				this.atBottom = false;
				this.justPulled = false;
			}
		return super.onTouchEvent(event);
	}

	public void setAdapter(BaseAdapter adapter) {
		setAdapterWithUpdateTime(adapter, "");
	}

	public void setEnableFooterOverScroll(boolean enabled) {
		this.footerOverScroll = enabled;
		// The footer view and its text are created only the first time over-scroll is enabled.
		// Disabling it later leaves the footer attached but makes updateFooterPull return at once.
		if (enabled && footerView == null) {
			footerView = (LinearLayout) inflater.inflate(R.layout.seemorelayout_2, null);
			footerText = (TextView) footerView.findViewById(R.id.seeMoreText);
			addFooterView(footerView, null, false);
		}
	}

	public void setLoadedResId(int resourceId) {
		loadedResId = resourceId;
	}

	public void setLoadingResId(int resourceId) {
		loadingResId = resourceId;
	}

	public void setOnFooterClickListener(
			AppearClickListener footClickListener) {
		footerClickListener = footClickListener;
	}

	public void setOnRefreshCompleteListener(
			AppearMarker refreshCompleteListener) {
		this.refreshCompleteListener = refreshCompleteListener;
	}

	public void setOnScrollStateChangListener(
			AppearScrollListener scrollListener) {
		scrollStateListener = scrollListener;
	}

	public void setOuterOnScrollListener(AbsListView.OnScrollListener outerScrollListener) {
		this.outerScrollListener = outerScrollListener;
	}

	public void setRefreshable(boolean refreshable) {
		this.refreshable = refreshable;
	}

	public void setShowRefreshDate(boolean showRefreshDate) {
		this.showRefreshDate = showRefreshDate;
	}

	public void setonRefreshListener(AppearRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshable = true;
	}

	public void showFooterLoading() {
		if (footerProgress != null) {
			footerProgress.startAnimation(rotateAnimation);
		}
		if (footerText != null) {
			footerText.setText("加载中...");
		}
	}

	private int loadedResId;
	private int loadingResId;

	private TextView footerText;

}
