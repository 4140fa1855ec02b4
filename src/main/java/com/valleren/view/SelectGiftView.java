/*
 * Builds the gift picker panel: a paged grid of gifts with eight per page, dot indicators, a
 * balance line and a bottom send bar, sized from the custom mheight attribute. Callers hand in the
 * visible list with setData and then call refreshGiftPages, which rebuilds the grids, the pager
 * adapter and the dots. Price filters read allGifts, keep gifts priced at or above a minimum, save
 * the result through GiftDataManager and post message 14 to handler with the balance and the
 * filtered list. Selection state lives on the GiftModel objects and in selectedGift, and is kept
 * in step by toggleGiftSelection and syncSelectedGift.
 */
package com.valleren.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.flower.GiftDataManager;
import com.valleren.flower.GiftModel;
import com.valleren.flower.OnEditGiftNumClickListener;
import com.valleren.flower.SendGiftBottomBar;
import com.valleren.lx.help.R;
import com.valleren.util.DensityUtils;
import com.valleren.util.ViewUtils;

import java.util.ArrayList;

public class SelectGiftView extends LinearLayout {

	Context context;
	/**
	 * Source list for the price filters and for addGiftNum; it is never null here.
	 */
	ArrayList<GiftModel> allGifts = new ArrayList<GiftModel>();
	/**
	 * Gifts currently paged into the grids; set by setData and may be null before that, which
	 * every reader checks.
	 */
	ArrayList<GiftModel> giftList;
	/**
	 * One grid per page of up to eight gifts, rebuilt by buildGridViews and walked by
	 * refreshGridAdapters and setTouchCallback.
	 */
	private ArrayList<GridView> gridViews;
	private GiftPagerAdapter pagerAdapter;
	private ViewPager giftViewPager;
	ImageView[] imgvs;
	private LinearLayout pointGroup;

	/** 底部栏 */
	SendGiftBottomBar bottomBar;

	private TextView goldText;
	private TextView buyGoldText;
	private TextView tipText;

	/** 上部提示信息 */
	private View topTipsView;

	/** 礼物信息布局 */
	private View giftInfoLayout;

	/** 中间布局 */
	private View middleView;

	private View emptyView;

	/** 空礼物视图 */
	private View emptyGiftView;

	/** 存储选中的礼物 */
	GiftModel selectedGift;

	/** 默认选中的礼物id */
	int defaultGiftId = -1;

	/** 礼物价格筛选的最小值 */
	int minValue;

	/** 钱数 */
	int gold = 0;

	/**
	 * Only stored by setSendOrNot; nothing in this class reads it.
	 */
	boolean sendOrNot = false;

	/**
	 * Tag that filterByMinPrice must match once showForTag has set it; -1 lets any tag through.
	 */
	private int filterTag = -1;

	/** 本视图的高度（mheight 属性） */
	private int selectGiftHeight;
	/** 礼物展示区的高度 */
	int gridHeight;

	/** 处理礼物筛选后的刷新消息 */
	@SuppressLint("HandlerLeak")
	Handler handler = new GiftHandler(this);

	/**
	 * 空数据视图点击回调
	 */
	EmptyDataListener emptyDataListener;

	Runnable callback;

	public SelectGiftView(Context context) {
		super(context);
		this.context = context;
		initViews(null);
	}

	public SelectGiftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(attrs);
	}

	@SuppressLint("NewApi")
	public SelectGiftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.select_gift_view, this);
		topTipsView = findViewById(R.id.top_tips);
		giftInfoLayout = findViewById(R.id.gift_info_layout);
		middleView = findViewById(R.id.item_middle_view);
		goldText = (TextView) findViewById(R.id.gold_extra_text);
		tipText = (TextView) findViewById(R.id.tip_text);
		buyGoldText = (TextView) findViewById(R.id.buy_gold_text);
		giftViewPager = (ViewPager) findViewById(R.id.gift_viewpager);
		pointGroup = (LinearLayout) findViewById(R.id.gift_point_view_group);
		bottomBar = (SendGiftBottomBar) findViewById(R.id.selected_bottom_bar);
		emptyGiftView = findViewById(R.id.select_gift_empty_view);
		emptyView = findViewById(R.id.empty_view);
		emptyView.setVisibility(GONE);
		emptyView.setOnClickListener(new EmptyViewClickListener(this));
		emptyGiftView.setOnClickListener(new EmptyGiftClickListener(this));

		// 读取自定义属性 mheight，默认 300dp
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SelectGiftHeight);
		// With the one-argument constructor attrs is null, so the styled array has no value and
		// the 300 dp default applies.
		selectGiftHeight = (int) array.getDimension(R.styleable.SelectGiftHeight_mheight, DensityUtils.dipToPx(context, 300.0f));

		// The 40 and 58 dp strips are taken from the view height for the middle area, and 10 dp
		// more for the pager; with the 300 dp default that is 202 dp and 192 dp.
		gridHeight = selectGiftHeight - DensityUtils.dipToPx(context, 40.0f) - DensityUtils.dipToPx(context, 58.0f) - DensityUtils.dipToPx(context, 10.0f);

		// 初始化Middle_view的高度
		ViewGroup.LayoutParams middleParams = middleView.getLayoutParams();
		middleParams.height = selectGiftHeight - DensityUtils.dipToPx(context, 40.0f) - DensityUtils.dipToPx(context, 58.0f);
		middleView.setLayoutParams(middleParams);

		// 初始化giftViewPager的高度
		ViewGroup.LayoutParams pagerParams = giftViewPager.getLayoutParams();
		pagerParams.height = gridHeight;
		giftViewPager.setLayoutParams(pagerParams);

		// 设置购买礼物监听器
		buyGoldText.setOnClickListener(new BuyGoldClickListener(this));
		// 设置滑动监听器
		giftViewPager.setOnPageChangeListener(new GiftPageChangeListener(this));
		// 设置赠送按钮监听器
		bottomBar.setOnSendGiftClickListener(new SendGiftClickListener(this));
		// 设置数量增减号加减的监听器
		bottomBar.setOnEditGiftNumClickListener(new EditGiftNumClickListener(this));
		// 设置确定按钮监听器
		bottomBar.setOnButtonOkClickListener(new BottomOkClickListener(this));
	}

	/**
	 * 装入礼物的视图 根据礼物的个数生成礼物代码块个数
	 * 
	 * @param gifts
	 */
	private void buildGridViews(ArrayList<GiftModel> gifts) {
		int count = gifts.size();
		// Eight gifts fit a page, so 17 gifts give ceil(2.125) = 3 pages and an empty list gives
		// none.
		int PageCount = (int) Math.ceil(count / 8.0);
		if (gridViews == null) {
			gridViews = new ArrayList<GridView>();
		} else {
			gridViews.clear();
		}
		NoScrollGridView gridView = null;
		for (int i = 0; i < PageCount; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.select_gift_grid, null);
			gridView = (NoScrollGridView) view.findViewById(R.id.select_gift_grid);
			// 解决拖动问题
			gridView.setOnTouchListener(new GridMoveBlockTouchListener(this));
			// Every adapter gets the whole list plus its page index i.
			gridView.setAdapter(new GiftGridAdapter(this, context, gifts, i));
			gridView.setOnItemClickListener(new GridItemClickListener(this));
			gridViews.add(gridView);
		}
	}

	/**
	 * 切换礼物的选中状态并刷新页面
	 * 
	 * @param position
	 */
	final void toggleGiftSelection(int position) {
		// Returns without change when no grids exist or the pager's current index has no grid, as
		// when the list was empty and no pages were built.
		if (gridViews == null || getCurrentPageCount() < 0 || getCurrentPageCount() >= gridViews.size())
			return;

		// position indexes the whole giftList, not the current page; a selected gift is cleared,
		// otherwise it becomes the only selected one.
		if (giftList.get(position).isSelected()) {
			giftList.get(position).setSelected(false);
			selectedGift = null;
		} else {
			for (int i = 0; i < giftList.size(); i++) {
				if (i != position) {
					giftList.get(i).setSelected(false);
				} else {
					giftList.get(position).setSelected(true);
					selectedGift = giftList.get(position);
				}
			}
		}
		refreshGridAdapters();
		return;
	}

	/**
	 * 用于创建指示器
	 * 
	 * @param page
	 *            有多少页
	 */
	private void createPageIndicators(int page) {
		// 初始化图片资源
		imgvs = new ImageView[page];
		pointGroup.removeAllViews();
		for (int i = 0; i < page; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 4f), DensityUtils.dipToPx(context, 4f));
			// The 10 here is raw pixels, not dp; these params, not the ones set on the image,
			// govern each dot once addView is called.
			params.setMargins(10, 0, 0, 0);
			ImageView img = new ImageView(context);
			img.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 4f), DensityUtils.dipToPx(context, 4f)));
			imgvs[i] = img;

			// The first dot starts focused because a freshly set adapter shows page 0.
			if (i == 0) {
				imgvs[i].setBackgroundResource(getPointFocusedImage());
			} else {
				imgvs[i].setBackgroundResource(getPointUnfocusedImage());
			}
			pointGroup.addView(imgvs[i], params);
		}
	}

	/**
	 * 隐藏礼物信息界面
	 */
	final void hideGiftInfo() {
		giftInfoLayout.setVisibility(View.GONE);
	}

	/**
	 * 判断是否显示空界面图片
	 */
	final void updateEmptyState() {
		// The empty view shows for a null list as well as an empty one.
		if (giftList != null && giftList.size() > 0)
			emptyView.setVisibility(View.GONE);
		else
			emptyView.setVisibility(View.VISIBLE);
	}

	final int getCurrentPageCount() {
		return giftViewPager.getCurrentItem();
	}

	final int getPointFocusedImage() {
		return R.drawable.public_point_select;
	}

	final int getPointUnfocusedImage() {
		return R.drawable.public_point_unselect;
	}

	/**
	 * 按默认礼物id同步礼物的选中状态
	 */
	final void syncSelectedGift() {
		// 选中相同id的礼物，其他全部取消
		if (giftList == null)
			return;
		selectedGift = null;
		for (int i = 0; i < giftList.size(); i++) {
			GiftModel gift = giftList.get(i);
			// A negative defaultGiftId means "select nothing", so every gift is cleared;
			// selectedGift is reset first and set again only when a gift matches.
			if (defaultGiftId >= 0 && defaultGiftId == gift.getId()) {
				gift.setSelected(true);
				selectedGift = gift;
			} else {
				gift.setSelected(false);
			}
		}
	}

	/**
	 * 刷新礼物的适配器
	 */
	private void refreshGridAdapters() {
		// Before refreshGiftPages has built the pages (no gifts loaded yet) there is nothing to
		// refresh.
		if (gridViews == null) return;
		for (int i = 0; i < gridViews.size(); i++) {
			GiftGridAdapter adapter = (GiftGridAdapter) gridViews.get(i).getAdapter();
			if (adapter != null) {
				// Each adapter is handed the current giftList again, so a list replaced by setData
				// reaches existing pages without rebuilding them.
				adapter.update(giftList, i);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 清除选中的礼物
	 */
	public void clearSelection() {
		// Passing -1 to setSelectedGiftbyId clears every gift's flag and rebuilds the pages.
		selectedGift = null;
		setSelectedGiftbyId(-1);
	}

	public void reduceGold(int dof) {
		// The balance floors at zero: 50 reduced by 80 gives 0, and setGold rewrites the text.
		gold -= dof;
		if (gold < 0) {
			gold = 0;
		}
		setGold(gold);
	}

	/**
	 * 用于刷新 ，根据价格筛选
	 * 
	 * @param mValue
	 *            礼物价格筛选的最小值
	 */
	public void filterByMinPrice(int mValue, int tag) {
		// Calls with a different tag are ignored only after showForTag has set a non-negative tag.
		if (filterTag >= 0 && filterTag != tag)
			return;
		minValue = mValue;
		// minValue is stored even when allGifts is empty, but nothing is filtered or posted then;
		// with prices 10, 50 and 100 and a minimum of 50, the list posted holds 50 and 100.
		if (!allGifts.isEmpty()) {
			ArrayList<GiftModel> filterData = new ArrayList<GiftModel>();
			for (int i = 0; i < allGifts.size(); i++) {
				GiftModel gift = allGifts.get(i);
				if (gift.getPrice() >= mValue) {
					filterData.add(gift);
				}
			}
			GiftDataManager.saveGifts(filterData);
			// 刷新
			Message msg = handler.obtainMessage();
			msg.what = 14;
			msg.arg1 = gold;
			msg.obj = filterData;
			handler.sendMessage(msg);
		}
	}

	/**
	 * 礼物为空时加载礼物
	 */
	public void loadGiftsIfEmpty(int groupId, long time) {
		// Runs a load with the loading dialog only when no gifts have been kept yet.
		if (allGifts == null || allGifts.isEmpty()) {
			loadGifts(groupId, time, true);
		}
	}

	/** 加载对话框 */
	LoadingDialog loadingDialog;

	public void loadGifts(int groupId, final long time, boolean showLoading) {

		// The raw groupId is kept, sign included, while the fetch below uses its absolute value,
		// so -3 is stored as -3 but fetches group 3.
		this.categoryId = groupId;
		this.sequence = time;

		if (showLoading) {
			// The dialog needs an Activity, so other contexts load without one.
			if (context != null && context instanceof Activity) {
				loadingDialog = new LoadingDialog(context, "");
				ViewUtils.showLoading("加载中...", loadingDialog);
			}
		}

		GiftDataManager.fetchGifts(context, Math.abs(groupId), time, new GiftLoadCallback(this));
	}

	/**
	 * 加载礼物时的分组id
	 */
	long categoryId;

	/**
	 * 加载礼物时传入的时间
	 */
	long sequence;

	/**
	 * Stores the callback and installs touch listeners on this view, the pager and every grid that
	 * exists at the time of the call.
	 */
	public void setTouchCallback(Runnable callback) {
		this.callback = callback;
		this.setOnTouchListener(new RootTouchListener(this));
		// Grids built after this call use GridMoveBlockTouchListener from buildGridViews, not
		// GridTouchListener, until this is called again.
		if (giftViewPager != null) {
			giftViewPager.setOnTouchListener(new PagerTouchListener(this));
		}
		if (gridViews != null) {
			for (int i = 0; i < gridViews.size(); i++) {
				gridViews.get(i).setOnTouchListener(new GridTouchListener(this));
			}
		}
	}

	public void showWithAnimation(boolean show) {
		giftInfoLayout.setVisibility(View.VISIBLE);
		// With show true the panel fades from alpha 0 to 1 over 400 ms; otherwise it is just made
		// visible. The bottom bar is reset on both paths.
		if (show) {
			int lastHeight = selectGiftHeight;
			ObjectAnimator ani = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
			ani.setDuration(400);
			ani.addListener(new GiftShowAnimatorListener(this));
			ani.start();
		} else {
			setVisibility(View.VISIBLE);
		}
		bottomBar.resetView();
	}

	/**
	 * 输入礼物，创建ViewPager
	 */
	public void refreshGiftPages() {
		// With a null list no pages are built, yet the empty state is still updated below.
		if (giftList != null) {
			buildGridViews(giftList);
			pagerAdapter = new GiftPagerAdapter(this, context, gridViews);
			giftViewPager.setAdapter(pagerAdapter);
			// Dots are created only when there is at least one page.
			if (gridViews != null && gridViews.size() > 0) {
				// 设置下面的小圆点
				createPageIndicators(gridViews.size());
			}
		}
		updateEmptyState();
	}

	public void showForTag(int tag) {
		filterTag = tag;
		setVisibility(View.VISIBLE);
		giftViewPager.setVisibility(View.VISIBLE);
	}

	/**
	 * 根据 giftId 和 addition 增减礼物数量 addition 的值可正可负
	 * 
	 * @param giftId
	 * @param addition
	 */
	public void addGiftNum(int giftId, int addition) {
		for (int i = 0; i < allGifts.size(); i++) {
			GiftModel gift = allGifts.get(i);
			// Every gift with the matching id is changed, and counts floor at zero: 2 plus -5
			// gives 0.
			if (gift.getId() == giftId) {
				int num = gift.getNum();
				num += addition;
				if (num < 0)
					num = 0;
				gift.setNum(num);
			}
		}
		refreshGridAdapters();
	}

	/**
	 * 静默加载礼物
	 * 
	 * @param groupId
	 * @param time
	 */
	public void loadGiftsSilently(int groupId, long time) {
		loadGifts(groupId, time, false);
	}

	public boolean canSendGift() {
		// Returns whatever the bottom bar's back-press handling reports.
		return bottomBar.handleBackPressed();
	}

	public void hideView() {
		setVisibility(View.GONE);
		giftViewPager.setVisibility(View.GONE);
		bottomBar.resetView();
	}

	public void showView() {
		setVisibility(View.VISIBLE);
		giftViewPager.setVisibility(View.VISIBLE);
	}

	public ArrayList<GiftModel> getGiftList() {
		return giftList;
	}

	public long getGold() {
		long gold = 0;
		try {
			// Strips the prefix setGold writes and parses the rest; any failure, such as text
			// without a number, gives 0.
			gold = Long.parseLong(goldText.getText().toString().replace("余额：", ""));
		} catch (Exception e) {
		}
		return gold;
	}

	public GiftModel getSelectedGift() {
		return selectedGift;
	}

	public ViewPager getViewPager() {
		return giftViewPager;
	}

	OnGiftSendListener sendListener;
	FilterListener filterListener;
	OnEditGiftNumClickListener editNumListener;
	EmptyViewListener emptyViewListener;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setBtnSendText(String string) {
		bottomBar.setBtnSendText(string);

	}

	public void setData(ArrayList<GiftModel> filterlist) {
		// Only stores the reference; pages change after refreshGiftPages or a call that runs it.
		this.giftList = filterlist;
	}

	public void setDefaultGiftId(int defaultGiftId) {
		this.defaultGiftId = defaultGiftId;
	}

	public void setFilterSelectGiftData(FilterListener filterListener) {
		this.filterListener = filterListener;
	}

	public void setGold(long gold) {
		this.gold = (int) gold;
		goldText.setText("余额：" + gold);
	}

	public void setGoldExtraViewVisiable(int visibility) {
		goldText.setVisibility(visibility);
	}

	public void setOnEditGiftNumClickListener(OnEditGiftNumClickListener editNumListener) {
		this.editNumListener = editNumListener;
	}

	public void setOnEmptyDataViewClickListener(EmptyDataListener emptyDataListener) {
		this.emptyDataListener = emptyDataListener;
	}

	public void setOnEmptyViewClickListener(EmptyViewListener emptyViewListener) {
		this.emptyViewListener = emptyViewListener;
	}

	public void setOnSendClickLisener(OnGiftSendListener sendListener) {
		this.sendListener = sendListener;
	}

	/**
	 * Same filtering and message as filterByMinPrice, without the tag check.
	 */
	public void setSelectGiftMinValue(int mValue) {
		minValue = mValue;
		if (!allGifts.isEmpty()) {
			ArrayList<GiftModel> filterData = new ArrayList<GiftModel>();
			for (int i = 0; i < allGifts.size(); i++) {
				GiftModel gift = allGifts.get(i);
				if (gift.getPrice() >= mValue) {
					filterData.add(gift);
				}
			}
			GiftDataManager.saveGifts(filterData);
			// 刷新
			Message msg = handler.obtainMessage();
			msg.what = 14;
			msg.arg1 = gold;
			msg.obj = filterData;
			handler.sendMessage(msg);
		}
	}

	public void setSelectedGiftNum(int num) {
		bottomBar.setSelectGiftTextNum(num);
	}

	public void setSelectedGiftbyId(int id) {
		// The id is stored before syncSelectedGift reads it, and pages are rebuilt after the flags
		// change so the grids show them.
		defaultGiftId = id;
		syncSelectedGift();
		refreshGiftPages();
	}

	public void setSendOrNot(boolean sendOrNot) {
		this.sendOrNot = sendOrNot;
	}

	public void setTopTipText(String T) {
		tipText.setText(T);
	}
}
