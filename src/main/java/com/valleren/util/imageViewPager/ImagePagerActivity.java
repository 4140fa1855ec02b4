/*
 * Full-screen, swipeable image viewer backed by Universal Image Loader. onCreate reads the image
 * list from the intent, either as string arrays or as gzip-compressed comma-separated strings. It
 * builds the views and four display-option sets and hands the URLs to an ImagePagerAdapter inside
 * a HackyViewPager. Per-page status lives in itemStates, a list of PageState looked up by position
 * or by startTime. Saving takes the current image straight from the disk cache, sent to handler as
 * message 20, or loads it first. Several methods are empty so that subclasses can override them,
 * as ImImagePagerActivity does with onSendClicked.
 */
package com.valleren.util.imageViewPager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomMenuDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 图片浏览
 */
@SuppressLint("HandlerLeak")
public class ImagePagerActivity extends LXBaseActivity {

	protected final int modeFlag = 0;
	protected boolean blockSingleTap = false;
	/**
	 * One PageState per page; this class never removes entries, it only clears their selected
	 * flag.
	 */
	private ArrayList<PageState> itemStates = new ArrayList<PageState>();
	Drawable placeholder; // 占位图
	/**
	 * Resolved once when the class loads, from the external storage root plus /lxtx/save_img/.
	 */
	final static String saveDir = Environment.getExternalStorageDirectory()
			+ "/lxtx/save_img/";
	String defaultPicName = "default_pic";
	public Context context;
	protected Bitmap bitmap;
	protected TextView originalButton; // 查看原图
	protected ImageButton returnButton; // 返回按钮
	protected ImageButton saveButton; // 保存按钮
	protected BottomMenuDialog popupMenu; // 菜单
	private Button useButton; // 使用按钮
	ViewGroup containerView;
	protected int currentPosition;
	int currentIndex;
	protected String[] imageUrls;
	protected String[] previewUrls;
	protected ImagePagerAdapter pagerAdapter;
	public HackyViewPager viewPager;
	protected boolean showSelectButton;
	/**
	 * Receives the save results, such as message 20 carrying an already cached file.
	 */
	public Handler handler = new ImageSaveHandler(this);
	protected boolean hideSaveButton = false;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	boolean showUseButton = false;
	private int loadCount = 0;

	protected void onPrepareViews() {
	}

	public void registerHomeReceiver(Context context) {
	}

	protected void onReady() {
	}

	protected void finishOk() {
		finishWithStatus(true);
	}

	

	/**
	 * Needs context set first, since the menu builders read resources through it. A requested use
	 * button replaces the save button, and hideSaveButton hides save in any case. The
	 * chat-background extra swaps the whole menu for a single entry.
	 */
	public void initViews() {
		setContentView(R.layout.ac_image_pager);
		readUseButtonFlag();
		originalButton = (TextView) this
				.findViewById(R.id.see_oringinal_button);
		originalButton.setOnClickListener(new OriginalClickListener(this));
		returnButton = (ImageButton) this
				.findViewById(R.id.returnBtn);
		returnButton.setVisibility(View.GONE);
		returnButton.setOnClickListener(new ReturnClickListener(this));

		saveButton = (ImageButton) this
				.findViewById(R.id.saveBtn);
		saveButton.setOnClickListener(new SaveClickListener(this));
		useButton = (Button) findViewById(R.id.btn_see_image_use);
		useButton.setOnClickListener(new UseClickListener(this));
		if (showUseButton) {
			useButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.GONE);
		} else {
			useButton.setVisibility(View.GONE);
		}
		if (hideSaveButton) {
			saveButton.setVisibility(View.GONE);
		}
		if (getIntent().getBooleanExtra("set_chat_background_image", false)) {
			showChatBackgroundMenu();
		} else {
			showPopupMenu();
		}
	}

	/**
	 * Shows the done text, disables the button and fades it out over one second; the animation
	 * listener gets this page's state.
	 */
	void showDoneAnimation(final PageState item) {
		if (originalButton != null) {
			originalButton.setText("已完成");
			AlphaAnimation ha = new AlphaAnimation(1.0f, 0.0f);
			ha.setDuration(1000);
			ha.setAnimationListener(new OriginalDoneAnimationListener(this, item));
			originalButton.setEnabled(false);
			originalButton.startAnimation(ha);
		}
	}

	/**
	 * Big images are saved from their original URL and loaded without scaling. On a disk-cache hit
	 * no load is started, and the cached file is posted to handler as message 20. destName goes
	 * into defaultPicName before either branch runs.
	 */
	private void loadImageForSave(String imageUrl, String destName) {

		boolean isBigImage = ImageUrlCache.getInstance().isBigImage(imageUrl);
		String innerImageUrl = imageUrl;
		if (isBigImage) {
			innerImageUrl = ImageUrlCache.getInstance().getOriginalUrl(imageUrl);
		}

		File cacheFile = DiskCacheUtils.findInCache(innerImageUrl,
				imageLoader.getDiskCache());
		defaultPicName = destName;
		if (cacheFile != null && cacheFile.exists()) {
			Message message = new Message();
			message.what = 20;
			message.obj = cacheFile;
			handler.sendMessage(message);
		} else {
			imageLoader.loadImage(innerImageUrl,
					isBigImage ? noScaleOptions : displayOptions,
					new SaveLoadingListener(this, destName));
		}

	}

	private void finishWithStatus(boolean useOk) {

		if (useOk) {
			setResult(Activity.RESULT_OK);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * First entry whose position matches, or null.
	 */
	PageState findItemById(int position) {
		for (int i = 0; i < itemStates.size(); i++) {
			if (itemStates.get(i).position == position) {
				return itemStates.get(i);
			}
		}

		return null;
	}

	/**
	 * The same lookup keyed by startTime.
	 */
	PageState getPageState(long startTime) {
		for (int i = 0; i < itemStates.size(); i++) {
			if (itemStates.get(i).startTime == startTime) {
				return itemStates.get(i);
			}
		}

		return null;
	}

	/**
	 * Returns false at once only when both keys are negative. A position match wins over a
	 * startTime match: position 2 with itemId 5 returns entry 2's flag even if another entry has
	 * startTime 5.
	 */
	private boolean isItemSelected(int position, long itemId) {
		if (position < 0 && itemId < 0)
			return false;

		for (int i = 0; i < itemStates.size(); i++) {
			if (itemStates.get(i).position == position) {
				return itemStates.get(i).selected;
			}
		}

		for (int i = 0; i < itemStates.size(); i++) {
			if (itemStates.get(i).startTime == itemId) {
				return itemStates.get(i).selected;
			}
		}

		return false;
	}

	boolean alive = false;

	/**
	 * A path counts as loaded when the file exists or merely lies under the external storage root,
	 * so a missing file there still returns true; blank input returns false.
	 */
	boolean imageLoaded(String url) {
		boolean result = false;
		if (!TextUtil.isBlank(url)) {
			Log.i("img", "my send file path - getLocalImage:" + url);
			File file = new File(url);
			Log.v("TAG", url + "--------------file.exists()====" + file.exists());
			if (file.exists()
					|| url.startsWith(Environment
							.getExternalStorageDirectory().getAbsolutePath())) {
				result = true;
			}

		}
		return result;
	}

	/**
	 * Clears selected on every entry at that position without removing it.
	 */
	void removeTask(int scrollIndex) {
		for (int i = 0; i < itemStates.size(); i++) {
			if (itemStates.get(i).position == scrollIndex) {
				itemStates.get(i).selected = false;
			}
		}
	}

	/**
	 * An entry with the same position is updated and marked selected, while the passed state takes
	 * that entry's startTime. Otherwise the new state is appended.
	 */
	void addPageState(PageState itemState) {
		// Only the first entry with a matching position is updated; in that case the passed object
		// is not stored, only its flags are copied.
		for (int i = 0; i < itemStates.size(); i++) {
			if (itemStates.get(i).position != itemState.position) {
				continue;
			}
			itemState.startTime = itemStates.get(i).startTime;
			itemStates.get(i).sourceFlag = itemState.sourceFlag;
			itemStates.get(i).saveFlag = itemState.saveFlag;
			itemStates.get(i).useFlag = itemState.useFlag;
			itemStates.get(i).selected = true;
			return;
		}

		itemStates.add(itemState);
	}

	protected void onSendClicked() {
	}

	/**
	 * The file name is the current time to the second in the form yyyyMMddHHmmss.jpg, so two saves
	 * within one second get the same name.
	 */
	public void saveCurrentImage() {
		long dateTaken = System.currentTimeMillis();
		Date date = new Date(dateTaken);

		String imageName = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.getDefault()).format(date) + ".jpg";
		loadImageForSave(imageUrls[currentPosition], imageName);
	}

	/**
	 * 创建通用菜单
	 */
	protected void showPopupMenu() {
		// Two entries, view original then save, both read from string resources through context.
		String[] menuText = new String[] {
				context.getResources().getString(
						R.string.common_msg_see_original_pic),
				context.getResources().getString(
						R.string.common_msg_save_to_local), };
		popupMenu = new BottomMenuDialog(context, menuText,
				new PopupMenuClick(this));

	}

	private void showChatBackgroundMenu() {
		String[] menuText = new String[] { "设置为会话背景" };

		popupMenu = new BottomMenuDialog(context, menuText,
				new ChatBackgroundMenuListener(this));


	}

	/**
	 * Any failure reading the extra leaves the flag false.
	 */
	private void readUseButtonFlag() {

		boolean showUse = false;
		try {
			showUse = getIntent().getBooleanExtra(
					"KEY_IS_SHOW_USE_BUTTON",
					false);
		} catch (Exception e) {
		}

		showUseButton = showUse;
	}

	private void resetItemStates() {
		for (int i = 0; i < itemStates.size(); i++) {
			itemStates.get(i).selected = false;
		}
	}

	/**
	 * All four option sets are disk-cached, not memory-cached and decoded as RGB_565.
	 * displayOptions scales exactly and fades in, and optionsWithDecoding decodes at half size
	 * with a fade. plainOptions decodes at half size with no fade, and noScaleOptions keeps full
	 * size for big-image saves.
	 */
	DisplayImageOptions displayOptions, optionsWithDecoding, plainOptions,
			noScaleOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay before initViews, since a window feature has to be requested before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		alive = true;
		context = this;
		registerHomeReceiver(this);
		Bundle bundle = getIntent().getExtras();
		imageUrls = bundle.getStringArray("images");
		previewUrls = bundle.getStringArray("images_preview");
		// Missing previews become a null-filled array of the same length, so indexes line up with
		// imageUrls.
		if (previewUrls == null && imageUrls != null) {
			previewUrls = new String[imageUrls.length];
		}

		// Fallback form: gzip-compressed strings split on commas, so "a.jpg,b.jpg" gives two URLs.
		// If decompression throws, imageUrls stays null.
		if (imageUrls == null) {
			String images_str = bundle.getString("images_str");
			String images_preview_str = bundle
					.getString("images_preview_str");
			try {
				imageUrls = CommonHelper.gzipDecompress(images_str).split(",");
				previewUrls = CommonHelper
						.gzipDecompress(images_preview_str).split(",");
			} catch (IOException e) {

				e.printStackTrace();
			}

		}

		this.currentIndex = bundle.getInt("image_index", 0);
		currentPosition = currentIndex;

		initViews();

		// A saved position overrides the intent index, but only after initViews has used the
		// intent index.
		if (savedInstanceState != null) {
			currentPosition = currentIndex = savedInstanceState
					.getInt("STATE_POSITION");
		}

		BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
		decodingOptions.inDither = true;// 是否抖动
		decodingOptions.inSampleSize = 2; // 缩小一倍
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						R.drawable.default_search_logo_false)
				.showImageOnFail(
						R.drawable.default_search_logo_false)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.cacheInMemory(false).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		optionsWithDecoding = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						R.drawable.default_search_logo_false)
				.showImageOnFail(
						R.drawable.default_search_logo_false)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.cacheInMemory(false).decodingOptions(decodingOptions)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		plainOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						R.drawable.default_search_logo_false)
				.showImageOnFail(
						R.drawable.default_search_logo_false)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.cacheInMemory(false).decodingOptions(decodingOptions)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		noScaleOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(
						R.drawable.default_search_logo_false)
				.showImageOnFail(
						R.drawable.default_search_logo_false)
				.resetViewBeforeLoading(true).cacheOnDisc(true)
				.cacheInMemory(false).imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		pagerAdapter = new ImagePagerAdapter(this, imageUrls, this);

		viewPager = (HackyViewPager) findViewById(R.id.pager);

		viewPager.setAdapter(pagerAdapter);
		Log.i("img", "pagerPosition2:" + currentIndex);
		viewPager.setCurrentItem(currentIndex);
		// A subclass whose initViews leaves originalButton null gets no listener here.
		if (originalButton != null) {
			viewPager.setOnPageChangeListener(new ImageOnPageChangeListener(
					this));
		}

	}

	@Override
	 protected void onDestroy() {
		super.onDestroy();

		// alive is true only between onCreate and this point.
		alive = false;

		resetItemStates();

		ImageLoader engine = this.imageLoader;
		if (engine != null) {
		}

		// Each page view can hold up to three ImageViews as tags, and their bitmaps are recycled
		// before the views are dropped. A failure part way through stops the loop and is only
		// logged.
		if (containerView != null) {
			try {
				int n = containerView.getChildCount();
				for (int i = 0; i < n; i++) {
					View item = containerView.getChildAt(i);
					ImageView ia = (ImageView) item
							.getTag(R.id.tag_first);
					ImageView ib = (ImageView) item
							.getTag(R.id.tag_second);
					ImageView ic = (ImageView) item
							.getTag(R.id.tag_third);

					CommonHelper.recycleImageViewBitmap(ia);
					CommonHelper.recycleImageViewBitmap(ib);
					CommonHelper.recycleImageViewBitmap(ic);
				}

				containerView.removeAllViews();
				containerView = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		System.gc();
		if (popupMenu != null) {
			popupMenu.dismiss();
			popupMenu = null;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Read back as STATE_POSITION in onCreate.
		outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
	}

}
