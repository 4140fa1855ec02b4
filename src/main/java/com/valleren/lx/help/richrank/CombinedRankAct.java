/*
 * Activity showing a combined leaderboard: a paged banner with dot indicators above four
 * horizontally scrolling rank strips (lady, gentle, richman and newcomer). On creation it loads
 * the five lists from per-account cache files, shows them at once if cached banners exist, and
 * asks RichRankApi for fresh data through CombinedRankRequestCallback. parseRankData turns a JSON
 * reply into the same lists, rewrites the cache and signals the handler with message 7, or with 8
 * on failure. refreshAll rebuilds every section from the lists, and startAutoScroll keeps a single
 * delayed scrollTask queued on the shared handler.
 */
package com.valleren.lx.help.richrank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshScrollView;
import com.valleren.util.AppImageLoader;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.MHorizontalScrollView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CombinedRankAct extends Activity implements View.OnClickListener{
	
	/**
	 * Diamond placement styles for setDiamondVisibility; any other value leaves both icons as they
	 * are.
	 */
	private static int STYLE_LEFT = 1;
	private static int STYLE_RIGHT = 2;
	private LinearLayout ladyGallery;
	private LinearLayout gentleGallery, richmanGallery, newcomerGallery;
	private TopBar topBar;
	private AppImageLoader headLogoOptions;
	private RelativeLayout itemView;
	GuidePopup guideHelper;
	PullToRefreshScrollView refreshScrollView;
	
	/**
	 * Filled from cache by loadCachedData and replaced by parseRankData; after loadCachedData
	 * these lists are never null, only possibly empty.
	 */
	ArrayList<BannerInfo> banners;
	ArrayList<RichRankContact> ladyList;//女神
	ArrayList<RichRankContact> gentleList;//男神
	ArrayList<RichRankContact> richmanList;//土豪
	ArrayList<RichRankContact> newcomerList;//新人
	LoadingDialog loadingDialog;
	Context context;
	/**
	 * Selects the strip fillRankItems builds: 2 lady, 4 gentle, 5 richman, 6 newcomer. It must be
	 * set through setRankType before each fillRankItems call.
	 */
	int rankType;
	AppImageLoader diamondLogoOptions;
	/**
	 * Parallel to bannerUris: index i of both comes from banners.get(i), and setupBanners sizes
	 * both to bannerCount.
	 */
	String imageUrls[];
	int bannerCount;
	private CombinedRankPagerAdapter bannerAdapter;
	ViewPager bannerPager;
	LinearLayout pageIndicator;
	private Uri bannerUris[];
	private MHorizontalScrollView ladyScrollView;
	private MHorizontalScrollView gentleScrollView;
	private MHorizontalScrollView richmanScrollView;
	private MHorizontalScrollView newcomerScrollView;
	
	protected ArrayList<RichRankContact> allContacts = new ArrayList<RichRankContact>();
	private List<ImageView> pageImageViews = new ArrayList<ImageView>();
	
	/**
	 * refreshAll restarts the timer only while both running and pending are false. onDestroy
	 * clears running and setupBannerPager clears pending.
	 */
	boolean running = true;
	/**
	 * Page size sent with every combined-rank request.
	 */
	private int pageLimit = 5;
	boolean pending = false;
	/**
	 * Delay in milliseconds (10000, so 10 s) before scrollTask runs after each startAutoScroll.
	 */
	public static long REFRESH_INTERVAL = 10000L;
	Runnable scrollTask = new DelayedRefreshTask(this);
	Handler handler = new CombinedRankHandler(this);
	/**
	 * Read by onClick to pick which banner URI to open.
	 */
	int currentIndex = 0;
	ViewGroup.LayoutParams matchParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	
	/**
	 * Binds the views, builds the two image loaders once, shows the loading dialog and then loads
	 * data. initPagerViews must run before loadCachedData and refreshAll, because setupBannerPager
	 * uses bannerPager and pageIndicator. refreshAll, which also dismisses the loading dialog,
	 * runs here only when cached banners exist.
	 */
	private void initViews() {

		ladyScrollView = (MHorizontalScrollView)findViewById(R.id.scroll_view_content1);
		ladyGallery = (LinearLayout) findViewById(R.id.id_gallery1);
		gentleScrollView = (MHorizontalScrollView)findViewById(R.id.scroll_view_content2);
		gentleGallery = (LinearLayout) findViewById(R.id.id_gallery2);
		richmanScrollView = (MHorizontalScrollView)findViewById(R.id.scroll_view_content3);
		richmanGallery = (LinearLayout) findViewById(R.id.id_gallery3);
		newcomerScrollView = (MHorizontalScrollView)findViewById(R.id.scroll_view_content4);
		newcomerGallery = (LinearLayout) findViewById(R.id.id_gallery4);
		
		refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.scrollView_canpush);
		refreshScrollView.a(true, DensityUtil.dip2px(this, 100.f));
		refreshScrollView.setOnRefreshListener(new CombinedRankRefreshListener(this));

		// The null checks keep a repeated initViews from rebuilding the loaders.
		if (headLogoOptions == null) {
			headLogoOptions = new AppImageLoader(
					R.drawable.default_search_logo,
					R.drawable.default_search_logo_false,
					R.drawable.default_search_logo_false);
			headLogoOptions.initLoader(context);
		}
		
		if(diamondLogoOptions == null){
			diamondLogoOptions = new AppImageLoader(
					R.drawable.default_search_logo43,
					R.drawable.default_search_logo_false,
					R.drawable.default_search_logo_false);
			diamondLogoOptions.initLoader(context);
		}

		loadingDialog = new LoadingDialog(context, "\u6b63\u5728\u52a0\u8f7d...");
		loadingDialog.show();
		initPagerViews();
		loadCachedData();
		if (banners != null && banners.size() > 0) {
			LogUtil.logDebug("tag", "initView---initRank");
			refreshAll();
		}
	}
	
	//钻石的显示
	private void setDiamondVisibility(int style, ImageView diamondLeft, ImageView diamondRight){
		if (style == STYLE_LEFT) {
			diamondLeft.setVisibility(View.VISIBLE);
			diamondRight.setVisibility(View.GONE);
		} else if (style == STYLE_RIGHT) {
			diamondLeft.setVisibility(View.GONE);
			diamondRight.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Removes any queued message 9 and any queued scrollTask before posting scrollTask again.
	 * Repeated calls, such as from onResume and refreshAll, therefore leave exactly one pending
	 * run REFRESH_INTERVAL ms later.
	 */
	void startAutoScroll(long delay) {
		if (handler.hasMessages(9)) {
			handler.removeMessages(9);
		}
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, REFRESH_INTERVAL);
	}
	
	/**
	 * Expects "s" equal to 1 and a "data" object holding the arrays bannerarr, newcomer, gentle,
	 * richman and lady. A different status, a missing key or any parse error sends message 8
	 * instead. On success it saves every list to the cache before sending message 7.
	 */
	final void parseRankData(String content, int type) {
		try {
			JSONObject json = new JSONObject(content);
			int status = json.getInt("s");
			if (status != 1) {
				handler.sendEmptyMessage(8);
				return;
			}
			JSONObject value = json.getJSONObject("data");
			JSONArray bannerList = value.getJSONArray("bannerarr");
			JSONArray newcomerArray = value.getJSONArray("newcomer");
			JSONArray gentleArray = value.getJSONArray("gentle");
			JSONArray richmanArray = value.getJSONArray("richman");
			JSONArray ladyArray = value.getJSONArray("lady");		
			
			if (bannerList != null || bannerList.length() > 0) {
				banners.clear();
				for (int i = 0; i < bannerList.length(); i++) {
					JSONObject jsonObject = bannerList.getJSONObject(i);
					BannerInfo info = new BannerInfo(jsonObject);
					banners.add(info);
				}
			}			
			// An empty rank array leaves the previous list untouched rather than clearing it. For
			// example, an empty "newcomer" keeps whatever newcomerList was loaded from
			// newperList.tx.
			if (newcomerArray != null && newcomerArray.length() > 0) {
				newcomerList.clear();
				for (int i = 0; i < newcomerArray.length(); i++) {
					JSONObject jsonObject = newcomerArray.getJSONObject(i);
					RichRankContact contact = new RichRankContact(jsonObject);
					newcomerList.add(contact);
				}
			}
			if (gentleArray != null && gentleArray.length() > 0) {
				gentleList.clear();
				for (int i = 0; i < gentleArray.length(); i++) {
					JSONObject jsonObject = gentleArray.getJSONObject(i);
					RichRankContact contact = new RichRankContact(jsonObject);
					gentleList.add(contact);
				}
			}
			if (richmanArray != null && richmanArray.length() > 0) {
				richmanList.clear();
				for (int i = 0; i < richmanArray.length(); i++) {
					JSONObject jsonObject = richmanArray.getJSONObject(i);
					RichRankContact contact = new RichRankContact(jsonObject);
					richmanList.add(contact);
				}
			}
			if (ladyArray != null && ladyArray.length() > 0) {
				ladyList.clear();
				for (int i = 0; i < ladyArray.length(); i++) {
					JSONObject jsonObject = ladyArray.getJSONObject(i);
					RichRankContact contact = new RichRankContact(jsonObject);
					ladyList.add(contact);
				}
			}

			saveCachedData();
			handler.obtainMessage(7).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(8);
		}
	}
	
	
	/**
	 * Rebuilds one strip as square items, one per contact plus one slot for the section's static
	 * picture. rankType decides the slot order, the diamond placement and the click listener.
	 */
	private void fillRankItems(ArrayList<RichRankContact> list,LinearLayout galleryLayout,MHorizontalScrollView scrollView) {
		// A null or empty list hides the strip and returns before removeAllViews, so the old
		// children stay in place.
		if (list == null || list.size() == 0) {
			scrollView.setVisibility(View.GONE);
			return;
		}
		// Each item is a quarter of the display width. For example, a 1080 px wide display gives
		// 270×270 px squares, and the same width goes to setContentWith.
		int screenWidth = ((WindowManager)context.getSystemService("window")).getDefaultDisplay().getWidth()/4; 
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
		galleryLayout.removeAllViews();
		scrollView.setContentWith(screenWidth);
		long time2 = System.currentTimeMillis();
		// Runs list.size()+1 times: one slot per contact plus the picture slot.
		for (int i = 0; i < list.size() + 1; i++) {
			itemView = (RelativeLayout) LayoutInflater.from(context)
					.inflate(R.layout.act_rich_combined_rank_item, null, false);

			itemView.setLayoutParams(lp);
			// Each item's view id is its slot index, from 0 to list.size().
			itemView.setId(i);
			ImageView ivImg = (ImageView) itemView.findViewById(R.id.iv_headlogo);
			
			ImageView mainHomeDiamondLeft = (ImageView) itemView.findViewById(R.id.iv_diamand_left);
			ImageView mainHomeDiamondRight = (ImageView) itemView.findViewById(R.id.iv_diamand_right);

			// rankType, set by the setupXxxRank caller, picks each item's click listener.
			switch (rankType) {
			case 2: // 气质女神排行
				setDiamondVisibility(STYLE_LEFT, mainHomeDiamondLeft, mainHomeDiamondRight);
				itemView.setOnClickListener(new OpenBangWomanClickListener(this));
				break;
			case 4: // 绅士男神排行
				setDiamondVisibility(STYLE_RIGHT, mainHomeDiamondLeft, mainHomeDiamondRight);
				itemView.setOnClickListener(new OpenBangManClickListener(this));
				break;
			case 5: // 财气土豪排行
				setDiamondVisibility(STYLE_LEFT, mainHomeDiamondLeft, mainHomeDiamondRight);
				itemView.setOnClickListener(new OpenRichRankClickListener(this));
				break;
			case 6: // 新人排行
				setDiamondVisibility(STYLE_RIGHT, mainHomeDiamondLeft, mainHomeDiamondRight);
				itemView.setOnClickListener(new OpenNewComerClickListener(this));
				break;
			default:
				break;
			}
			try {
				// For types 2 and 5, slot 0 is the static picture, slot 1 shows list[0] with the
				// left diamond, and slot i>1 shows list[i-1]. For example, 3 contacts give the
				// picture, then list[0], list[1], list[2].
				if(rankType == 2 || rankType == 5){
					if(i == 1){										
						mainHomeDiamondLeft.setVisibility(View.VISIBLE);
						mainHomeDiamondRight.setVisibility(View.GONE);
						CommonHelper.displayImageWithCallback(ivImg,
							CommonHelper.getLargeThumbUrl(CommonHelper.getThumbUrlSized(list.get(0).getIcon(),480)), headLogoOptions);
					}else if(i == 0){
						if (rankType == 2) {
							ivImg.setImageResource(R.drawable.combined_nvshen_pic);
						} else {
							ivImg.setImageResource(R.drawable.combined_tuhao_pic);
						}
						mainHomeDiamondLeft.setVisibility(View.GONE);
						mainHomeDiamondRight.setVisibility(View.GONE);
					}else{
						mainHomeDiamondLeft.setVisibility(View.GONE);
						mainHomeDiamondRight.setVisibility(View.GONE);
						CommonHelper.displayImageWithCallback(ivImg,
							CommonHelper.getLargeThumbUrl(CommonHelper.getThumbUrlSized(list.get(i-1).getIcon(),480)), headLogoOptions);
					}
				}else{
					// For types 4 and 6, the list is laid out reversed and the picture comes last.
					// For example, 3 contacts give list[2], list[1], then list[0] with the right
					// diamond, then the picture. A ScrollToPositionTask is posted to the strip on
					// every pass.
					scrollView.post(new ScrollToPositionTask(this,scrollView,screenWidth,list));
					if (i < list.size()) { // 男神和新人
						CommonHelper.displayImageWithCallback(ivImg,
							CommonHelper.getLargeThumbUrl(CommonHelper.getThumbUrlSized(list.get(list.size() - 1 - i).getIcon(),480)), headLogoOptions);
						if (i == list.size() - 1) {
							mainHomeDiamondLeft.setVisibility(View.GONE);
							mainHomeDiamondRight.setVisibility(View.VISIBLE);
						}else {
							mainHomeDiamondLeft.setVisibility(View.GONE);
							mainHomeDiamondRight.setVisibility(View.GONE);
						}
					}else if(i == list.size()){
						if (rankType == 4) {
							ivImg.setImageResource(R.drawable.combined_nanshen_pic);
						} else {
							ivImg.setImageResource(R.drawable.combined_newper_pic);
						}
						mainHomeDiamondLeft.setVisibility(View.GONE);
						mainHomeDiamondRight.setVisibility(View.GONE);
					}
				}
			} catch (Exception e) {
			}

			// The item is added even when filling the slot threw, so every slot index still gets a
			// view.
			galleryLayout.addView(itemView);
		}
		// Logs the elapsed milliseconds for building the strip.
		long time3 = System.currentTimeMillis();
		LogUtil.logVerbose("tag", String.valueOf(time3 - time2));
		
	}


	/**
	 * Shows the guide only when none exists yet and GuidePopup.shouldShow(this, 2) agrees. The
	 * task goes through the top bar's view queue, so it runs after onCreate rather than inside it.
	 * Any error is only logged.
	 */
	private void showGuideIfNeeded() {
		try {
			if (guideHelper == null && GuidePopup.shouldShow(this, 2)) {
				Runnable showTask = new ShowGuideRunnable(this);
				View topbar = findViewById(R.id.topbar);
				topbar.post(showTask);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("GUIDE-BW", "Showing guide encountered an error...");
		}
	}

	/**
	 * Reads each list from its own cache file, scoped by the current account id, and falls back to
	 * an empty list when nothing is stored; it always ends by requesting fresh data. The file
	 * names must match saveCachedData, and the unchecked casts rely on those files holding the
	 * list types written there.
	 */
	@SuppressWarnings("unchecked")
	private void loadCachedData() {
		banners = (ArrayList<BannerInfo>) FileUtil
			.readObject(context, "imgUriList.tx",
				LXApplication.getInstance().getAccountId());
		if (banners == null){
			banners = new ArrayList<BannerInfo>();
		}
		ladyList = (ArrayList<RichRankContact>) FileUtil
			.readObject(context, "nvshenList.tx",
				LXApplication.getInstance().getAccountId());
		if (ladyList == null){
			ladyList = new ArrayList<RichRankContact>();
		}
		gentleList = (ArrayList<RichRankContact>) FileUtil
			.readObject(context, "nanshenList.tx",
				LXApplication.getInstance().getAccountId());
		if (gentleList == null){
			gentleList = new ArrayList<RichRankContact>();
		}
		richmanList = (ArrayList<RichRankContact>) FileUtil
			.readObject(context, "tuhaoList.tx",
				LXApplication.getInstance().getAccountId());
		if (richmanList == null){
			richmanList = new ArrayList<RichRankContact>();
		}
		newcomerList = (ArrayList<RichRankContact>) FileUtil
			.readObject(context, "newperList.tx",
				LXApplication.getInstance().getAccountId());
		if (newcomerList == null){
			newcomerList = new ArrayList<RichRankContact>();
		}
		requestRankData();
	}
	
	/**
	 * 请求数据
	 */
	final void requestRankData(){
		// The reply to this request reaches CombinedRankRequestCallback.
		RichRankApi.requestCombineRank(context, pageLimit,
			new CombinedRankRequestCallback(this));
	}
	/**
	 * 保存数据到缓存
	 */
	private void saveCachedData() {
		// Each list is written to the per-account file that loadCachedData reads it back from; for
		// example, ladyList goes to nvshenList.tx.
		FileUtil.saveObject(context, "imgUriList.tx",
			LXApplication.getInstance().getAccountId(), banners);
		FileUtil.saveObject(context, "newperList.tx",
			LXApplication.getInstance().getAccountId(), newcomerList);
		FileUtil.saveObject(context, "nanshenList.tx",
			LXApplication.getInstance().getAccountId(), gentleList);
		FileUtil.saveObject(context, "tuhaoList.tx",
			LXApplication.getInstance().getAccountId(), richmanList);
		FileUtil.saveObject(context, "nvshenList.tx",
			LXApplication.getInstance().getAccountId(), ladyList);
	}

	/**
	 * 填充排行榜banner
	 */
	private void setupBanners() {
		// With no banners, the pager keeps its previous pages and indicators.
		if (banners == null || banners.size() <= 0) {
			return;
		}
		bannerCount = banners.size();
		imageUrls = new String[bannerCount];
		bannerUris = new Uri[bannerCount];
		for (int i = 0; i < bannerCount; i++) {
			// The image URL is the server base URL followed by the banner's img path; target URIs
			// are parsed as-is from uri.
			imageUrls[i] = AppConstants.serverBaseUrl
					+ banners.get(i).getImgUri();
			bannerUris[i] = Uri.parse(banners.get(i).getUri());
		}
		setupBannerPager();
	}

	/**
	 * 填充女神排行数据
	 */
	private void setupLadyRank() {
		// setRankType must come first because fillRankItems reads rankType for layout and
		// listeners; the other setupXxxRank methods follow the same order.
		setRankType(2);
		fillRankItems(ladyList, ladyGallery,ladyScrollView);
	}

	/**
	 * 填充男神排行数据
	 */
	private void setupGentleRank() {
		setRankType(4);
		fillRankItems(gentleList, gentleGallery,gentleScrollView);
	}

	/**
	 * 填充土豪排行数据
	 */
	private void setupRichmanRank() {
		setRankType(5);
		fillRankItems(richmanList, richmanGallery,richmanScrollView);
	}

	/**
	 * 填充新人排行数据
	 */
	private void setupNewcomerRank() {
		setRankType(6);
		fillRankItems(newcomerList, newcomerGallery,newcomerScrollView);
	}

	/**
	 * Dismisses the loading dialog and rebuilds the banner and all four strips from the current
	 * lists.
	 */
	final void refreshAll() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		setupBanners();

		setupLadyRank();

		setupGentleRank();

		setupRichmanRank();

		setupNewcomerRank();

		if (!pending && !running) {
			running = true;
			startAutoScroll(REFRESH_INTERVAL);
		}
	}
	
	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("\u6392\u884c\u699c", true, false, true);
		topBar.setmListener(new CombinedRankDialogListener(this));
	}
	
	/**
	 * Adds one 15×15 px dot per banner with a 10 px left margin, enabling only the first dot. The
	 * adapter is created once and later calls just notify it of changed data. The page listener is
	 * replaced on every call, and pending is cleared.
	 */
	private void setupBannerPager() {
		pageIndicator.removeAllViews();

		int size = bannerCount;
		for (int i = 0; i < size; i++) {
			ImageView indicator = new ImageView(getApplicationContext());
			indicator.setImageResource(R.drawable.selector_point);
			pageIndicator.addView(indicator);
			LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(15, 15);
			radioParams.leftMargin = 10;
			indicator.setLayoutParams(radioParams);
			if (i == 0) {
				indicator.setEnabled(true);
			} else {
				indicator.setEnabled(false);
			}
		}
		if (bannerAdapter == null) {
			bannerAdapter = new CombinedRankPagerAdapter(this);
			bannerPager.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.notifyDataSetChanged();
		}
		bannerPager.setOnPageChangeListener(new CombinedRankPageChangeListener(this));
		pending = false;
	}
	
	private void initPagerViews(){
		bannerPager = (ViewPager) findViewById(R.id.vp);
		pageIndicator = (LinearLayout) findViewById(R.id.ll_container);
	}

	public void setRankType(int rankType) {
		this.rankType = rankType;
	}
	
	/**
	 * Opens the current banner's target by sending an intent with action com.valleren.action.view
	 * and bannerUris[currentIndex] as data through AppConfig.startLianxiIntent. It acts only when
	 * the clicked view's id equals the pager's current item index. Any exception, such as
	 * bannerUris still being null before any banner was set up, is printed and swallowed.
	 */
	@Override
	public void onClick(View v) {
		try {
			int id = v.getId();
			if (id == bannerPager.getCurrentItem()) {
				Intent intent = new Intent("com.valleren.action.view");
				Uri data = bannerUris[currentIndex];
				intent.setData(data);
				AppConfig.startLianxiIntent(context, intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context must be assigned before initViews, which uses it for the image loaders, the
		// loading dialog and the cache files.
		context = this;
		setContentView(R.layout.act_rich_combined_rank);
		initTopBar();
		initViews();
		showGuideIfNeeded();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared so that refreshAll treats the timer as stopped.
		running = false;
		if (guideHelper != null){
			guideHelper.release();
		}
		// Empties the app-wide image loader's memory cache when this screen is destroyed.
		LXApplication.getInstance().getImageLoader().clearMemoryCache();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reschedules scrollTask every time the activity returns to the foreground.
		startAutoScroll(REFRESH_INTERVAL);
	}
	
}
