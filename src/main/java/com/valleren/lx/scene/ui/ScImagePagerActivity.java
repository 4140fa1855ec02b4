/*
 * Shows a list of image URLs in a swipeable pager and offers saving, a "use" action, viewing the
 * original, or setting a chat background. onCreate reads the URLs and the start index from the
 * intent, builds the image loading option sets, and sets up the buttons and menu through
 * initViews. It then attaches the pager adapter and moves to the start page. Per-page selection
 * state sits in pageStates, matched by view id or list id. EventBus delivers ScHttpResponseResult
 * updates that refresh goodsNum and the adapter, and onDestroy releases image views and dismisses
 * the dialog.
 */
package com.valleren.lx.scene.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.valleren.lianxi.HasAppId;
import com.valleren.lx.LXBaseActivity;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.util.imageViewPager.HackyViewPager;
import com.valleren.util.imageViewPager.LocalImageCache;
import com.valleren.view.BottomMenuDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("deprecation")
@SuppressLint("HandlerLeak")
public class ScImagePagerActivity extends LXBaseActivity implements HasAppId {

	/**
	 * Root of external storage plus a fixed subfolder; the trailing slash lets a bare file name be
	 * appended directly.
	 */
	static final String saveImageDir = Environment
			.getExternalStorageDirectory() + "/lxtx/save_img/";// 保存图片的目录
	/**
	 * onDestroy walks this container's children and releases the three ImageViews each child keeps
	 * under tag_first, tag_second and tag_third.
	 */
	ViewGroup itemContainer;

	private Button useButton;
	/**
	 * True from onCreate until onDestroy.
	 */
	boolean isAlive;
	private EventBus eventBus;
	/**
	 * Four option sets are built in onCreate; loadImage picks displayOptionsNoScale for locally
	 * cached files and displayOptions for everything else.
	 */
	DisplayImageOptions displayOptionsSampled;
	DisplayImageOptions displayOptions;
	DisplayImageOptions displayOptionsNoScale;
	DisplayImageOptions displayOptionsPlain;
	protected Bitmap placeholderBitmap;
	Bitmap watermarkBitmap;
	Drawable placeholderDrawable;
	ScDynamic dynamic;
	/**
	 * getAppId parses this, so it must hold a decimal integer whenever getAppId is called,
	 * including from the event handler.
	 */
	String openAppId;
 
	/**
	 * Copied from dynamic in onCreate and re-read after each matching update event.
	 */
	int goodsNum;

	// context
	protected Context activityContext;

	protected HackyViewPager pager;

	protected String[] imageUrls;

	/**
	 * Runs parallel to imageUrls; when no preview array is supplied it is filled with nulls of the
	 * same length.
	 */
	protected String[] previewUrls;

	int initialIndex;

	/**
	 * saveCurrentImage reads this index into imageUrls, so it must stay within the array's bounds.
	 */
	protected int currentIndex;

	protected TextView originalButton;
	protected ImageButton returnButton;
	protected ImageButton saveButton;
	protected BottomMenuDialog actionDialog;
	protected ImagePagerAdapter pagerAdapter;

	protected Handler handler = new ImagePagerHandler(this);

	protected boolean hideSaveButton = false;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	boolean showUseButton = false;

	private Animation likeAnimation;
	private int tagCounter = 0;

	protected final int initialValue = 0;

	protected boolean flagged = false;
	/**
	 * Lookups below are linear scans where the first match wins, so duplicate view ids hide later
	 * entries.
	 */
	private ArrayList<PageState> pageStates = new ArrayList<PageState>();

	String defaultPicName = "default_pic";

	/**
	 * 源图宽度不超过模板图四倍时, 将模板图缩小为四分之一
	 */
	private Bitmap shrinkBitmap(Bitmap srcBitmap, Bitmap temBitmap) {

		// Example: template 400x200 and source 1000 wide gives 1000 > 1600 false, so the template
		// is resized to 100x50. A 2000-wide source gets the template unchanged. Integer division
		// truncates odd sizes.
		if (srcBitmap.getWidth() > temBitmap.getWidth() * 4) {

			return temBitmap;
		}
		return com.valleren.lx.common.graphics.BitmapUtils.resize(temBitmap,
				temBitmap.getWidth() / 4, temBitmap.getHeight() / 4);
	}

	/**
	 * 根据视图标识查找子模型
	 * 
	 * @param resId
	 *            视图标识
	 * @return 查找结果, 未包含时返回null
	 */
	private PageState findItemById(int resId) {
		for (int i = 0; i < pageStates.size(); i++) {
			if (pageStates.get(i).viewId == resId) {
				return pageStates.get(i);
			}
		}
		return null;
	}

	/**
	 * 根据动态ID查找子模型
	 * 
	 * @param dynListId
	 *            动态ID
	 * @return 查找结果
	 */
	private PageState findItemByKey(long dynListId) {
		for (int i = 0; i < pageStates.size(); i++) {
			if (pageStates.get(i).dynListId == dynListId) {
				return pageStates.get(i);
			}
		}
		return null;
	}

	/**
	 * 显示完成状态
	 * 
	 * @param model
	 *            输出模型
	 */
	private void showCompleted(PageState model) {
		// Nothing happens when the button is missing. The button is disabled before the 1-second
		// fade starts so it cannot be pressed again, and the listener receives the model.
		if (originalButton != null) {
			originalButton.setText("已完成");
			AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
			animation.setDuration(1000);
			animation.setAnimationListener(new CompletedAnimationListener(this, model));
			originalButton.setEnabled(false);
			originalButton.startAnimation(animation);
		}
	}

	/**
	 * 加载图片
	 * 
	 * @param imgUrl
	 *            图片地址
	 * @param fileName
	 *            保存名称
	 */
	private void loadImage(String imgUrl, String fileName) {
		// Cached URLs load from their local path without scaling; all others load from the network
		// with exact scaling. Either way SaveImageListener receives the target file name.
		boolean local = LocalImageCache
				.getInstance().contains(imgUrl);
		String url = local ? LocalImageCache.getInstance()
				.getLocalPath(imgUrl) : imgUrl;
		imageLoader.loadImage(url,
				local ? displayOptionsNoScale : displayOptions,
				new SaveImageListener(this, fileName));
	}

	/**
	 * 结束并返回结果
	 * 
	 * @param success
	 *            是否成功
	 */
	private void finishWithResult(boolean success) {
		if (success) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	/**
	 * 指定资源是否选择
	 * 
	 * @param resId
	 *            视图标识
	 * @param dynListId
	 *            动态ID
	 */
	private boolean isItemChecked(int resId, long dynListId) {
		// Both ids negative returns false without scanning. All entries are searched by view id
		// before any by list id, so a view-id match wins even if another entry matches the list
		// id.
		if (resId < 0 && dynListId < 0) {
			return false;
		}
		for (int i = 0; i < pageStates.size(); i++) {
			if (pageStates.get(i).viewId == resId) {
				return pageStates.get(i).checked;
			}
		}
		for (int i = 0; i < pageStates.size(); i++) {
			if (pageStates.get(i).dynListId == dynListId) {
				return pageStates.get(i).checked;
			}
		}
		return false;
	}

	/**
	 * 判断指定图片是否本地存在
	 * 
	 * @param fileName
	 *            路径
	 * @return 是否已下载本地
	 */
	private boolean isLocalImage(String fileName) {
		// Empty or null names give false. A path under the external storage root counts as local
		// even when the file does not exist.
		if (com.valleren.util.StringUtils.isEmpty(fileName)) {
			return false;
		}
		Log.i("img", "my send file path - getLocalImage:" + fileName);
		File file = new File(fileName);
		Log.v("TAG", fileName + "--------------file.exists()====" + file.exists());
		return file.exists()
				|| fileName.startsWith(Environment
						.getExternalStorageDirectory().getAbsolutePath());
	}

	/**
	 * 清除子模型的选择标记
	 * 
	 * @param resId
	 *            视图标识
	 */
	private void clearItemFlag(int resId) {
		// Clears every entry with this view id, not only the first one.
		for (int i = 0; i < pageStates.size(); i++) {
			if (pageStates.get(i).viewId == resId) {
				pageStates.get(i).checked = false;
			}
		}
	}

	/**
	 * 添加或更新子模型
	 * 
	 * @param model
	 *            输出模型
	 */
	private void mergeItem(PageState model) {
		// On a view-id match, the existing entry takes the model's paths and completion flag and
		// is marked checked. The model only receives the stored list id and is not added.
		// Otherwise the model is appended unchanged.
		for (int i = 0; i < pageStates.size(); i++) {
			if (pageStates.get(i).viewId == model.viewId) {
				model.dynListId = pageStates.get(i).dynListId;
				pageStates.get(i).localPath = model.localPath; // 本地地址
				pageStates.get(i).remoteUrl = model.remoteUrl; // 远程地址
				pageStates.get(i).completed = model.completed; // 完成标记
				pageStates.get(i).checked = true; // 已选
				return;
			}
		}
		pageStates.add(model);

	}

	/**
	 * 创建"设置为会话背景"操作菜单
	 */
	private void showBackgroundMenu() {
		String[] items = { "设置为会话背景" };
		actionDialog = new BottomMenuDialog(activityContext, items,
				new BackgroundMenuListener(this));
	}

	/**
	 * 读取是否显示"使用"按钮标记
	 */
	private void readShowUseFlag() {
		// Defaults to false when the extra is missing; any exception leaves the field at its
		// previous value.
		try {
			showUseButton = this.getIntent().getBooleanExtra(
					"KEY_IS_SHOW_USE_BUTTON", false); // 是否显示“使用”按钮
		} catch (Exception e) {
		}
	}

	/**
	 * 清除所有子模型的选择标记
	 */
	private void clearAllFlags() {
		for (int i = 0; i < pageStates.size(); i++) {
			pageStates.get(i).checked = false;
		}
	}

	/**
	 * 预处理加载过程
	 */
	protected void onPreload() {

	}

	public void onContextReady(Context ac) {
	}

	/**
	 * 初始化界面视图
	 */
	public void initViews() {
		// The layout must be set before the findViewById calls below. The use flag is read before
		// the visibility logic that depends on it.
		setContentView(LayoutIds.ac_image_pager);
		readShowUseFlag();

		originalButton = (TextView) findViewById(R.id.see_oringinal_button);
		originalButton.setOnClickListener(new OriginalClickListener(this));
		returnButton = (ImageButton) findViewById(R.id.returnBtn);
		returnButton.setVisibility(View.GONE);
		returnButton.setOnClickListener(new ReturnClickListener(this));

		saveButton = (ImageButton) findViewById(R.id.saveBtn);
		saveButton.setOnClickListener(new SaveClickListener(this));

		useButton = (Button) findViewById(R.id.btn_see_image_use);
		useButton.setOnClickListener(new UseClickListener(this));
		// Showing the use button hides save. hideSaveButton then hides save regardless of that
		// flag.
		if (showUseButton) {
			useButton.setVisibility(View.VISIBLE);
			saveButton.setVisibility(View.GONE);
		} else {
			useButton.setVisibility(View.GONE);
		}

		if (hideSaveButton) {
			saveButton.setVisibility(View.GONE);
		}
		// This extra decides which of the two menus is built into actionDialog.
		if (getIntent().getBooleanExtra("set_chat_background_image", false)) {
			showBackgroundMenu();

		} else {
			showSaveMenu();
		}
	}

	/**
	 * 以成功结果结束界面
	 */
	protected void finishOk() {
		finishWithResult(true);
	}

	/**
	 * 创建"查看原图"、"保存到本地"操作菜单
	 */
	protected void showSaveMenu() {
		String[] chooseItems = {
				activityContext.getResources().getString(
						StringIds.common_msg_see_original_pic),
				activityContext.getResources().getString(
						StringIds.common_msg_save_to_local) };
		actionDialog = new BottomMenuDialog(activityContext, chooseItems,
				new SaveMenuListener(this));
	}

	/**
	 * 保存当前图片
	 */
	protected void saveCurrentImage() { // 保存当前图片
		// Names have second precision, for example "yyyyMMddHHmmss.jpg", so two saves within the
		// same second get the same name.
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss", Locale.getDefault());
		String fileName = simpleDateFormat.format(date) + ".jpg";
		loadImage(imageUrls[currentIndex], fileName);
	}

	protected void onPreviewShown() {

	}

	protected void onImageLoaded() {

	}

	@Override
	public int getAppId() {

		// Integer.valueOf throws NumberFormatException for a null or non-numeric id.
		return Integer.valueOf(openAppId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The EventBus registration and activityContext are set first because onContextReady and
		// the resource loads below rely on them.
		super.onCreate(savedInstanceState);
		eventBus = EventBus.getDefault();
		eventBus.register(this);
		isAlive = true;
		activityContext = this;
		onContextReady(this);
		watermarkBitmap = BitmapFactory.decodeResource(
				activityContext.getResources(), R.drawable.watermark_logo);
		Bundle bundle = getIntent().getExtras();
		imageUrls = bundle.getStringArray("images");

		openAppId = getIntent().getStringExtra("openAppId");
		dynamic = (ScDynamic) getIntent().getSerializableExtra("object");
		if (dynamic != null)
			goodsNum = dynamic.getGoodsNum();

		previewUrls = bundle.getStringArray("images_preview");
		// The preview array is sized only when the full-size array exists; otherwise the string
		// fallback below sets both.
		if (previewUrls == null && imageUrls != null) {
			previewUrls = new String[imageUrls.length];
		}
		// The fallback decodes two strings and splits them on commas. An IOException leaves
		// imageUrls null.
		if (imageUrls == null) {
			String imgs = bundle.getString("images_str");
			String imgsPreview = bundle.getString("images_preview_str");
			try {
				imageUrls = com.valleren.util.ViewUtils.decodeString(imgs).split(",");
				previewUrls = com.valleren.util.ViewUtils.decodeString(imgsPreview).split(",");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		likeAnimation = AnimationUtils.loadAnimation(activityContext,
				R.anim.dianzan_anim);
		// The start page comes from the intent, default 0, and is overridden by the saved position
		// after initViews.
		currentIndex = initialIndex = bundle.getInt("image_index", 0);

		initViews(); // 初始化界面视图

		if (savedInstanceState != null) {
			currentIndex = initialIndex = savedInstanceState
					.getInt("STATE_POSITION");
		}

		// inSampleSize 2 halves each dimension when decoding; only displayOptionsSampled and
		// displayOptionsPlain use these options.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = true;
		options.inSampleSize = 2;
		// All four sets cache on disk but not in memory and decode as RGB_565. Three of them fade
		// in over 300 ms; the plain set has no displayer.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_search_logo_false)
				.showImageOnFail(R.drawable.default_search_logo_false)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		displayOptionsSampled = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_search_logo_false)
				.showImageOnFail(R.drawable.default_search_logo_false)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.cacheInMemory(false)
				.decodingOptions(options)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		displayOptionsPlain = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_search_logo_false)
				.showImageOnFail(R.drawable.default_search_logo_false)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.cacheInMemory(false)
				.decodingOptions(options)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		displayOptionsNoScale = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_search_logo_false)
				.showImageOnFail(R.drawable.default_search_logo_false)
				.resetViewBeforeLoading(true)
				.cacheOnDisc(true)
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.NONE)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		// The adapter is created only after the URLs and option sets exist; the page-change
		// listener is attached only when the original button was found.
		pagerAdapter = new ImagePagerAdapter(this, imageUrls, this);
		pager = (HackyViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		Log.i("img", "pagerPosition2:" + initialIndex);
	
		pager.setCurrentItem(initialIndex);
		if (originalButton != null) {
			pager.setOnPageChangeListener(new PageChangeListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Order matters here: unregister from EventBus, mark the activity dead, clear flags,
		// release views, then dismiss the dialog.
		super.onDestroy();
		eventBus.unregister(this);
		isAlive = false;
		clearAllFlags();
		if (imageLoader != null) {
		}
		// Exceptions while releasing children are caught, so the dialog below is still dismissed.
		if (itemContainer != null) {
			try {
				int childCount = itemContainer.getChildCount();
				for (int i = 0; i < childCount; i++) {
					View item = itemContainer.getChildAt(i);
					ImageView previewView = (ImageView) item
							.getTag(R.id.tag_first);
					ImageView photoView = (ImageView) item
							.getTag(R.id.tag_second);
					ImageView imageView = (ImageView) item
							.getTag(R.id.tag_third);
					com.valleren.util.ViewUtils.releaseImageView(previewView);
					com.valleren.util.ViewUtils.releaseImageView(photoView);
					com.valleren.util.ViewUtils.releaseImageView(imageView);
				}

				itemContainer.removeAllViews();

				itemContainer = null;
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		System.gc();
		if (actionDialog != null) {
			actionDialog.dismiss();
			actionDialog = null;
		}
	}

	/**
	 * Only results whose target is an ScDynamic are handled. A non-null return from updateList
	 * triggers a reload of goodsNum and an adapter refresh.
	 */
	public void onEventMainThread(final ScHttpResponseResult result) {
		if (result.getTarge() instanceof ScDynamic) {
			if (DynamicPublisher.updateList(
					getAppId(), dynamic,
					result) != null) {
				goodsNum = dynamic.getGoodsNum();
				if (pagerAdapter != null) {

					pagerAdapter.refresh();
					pagerAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Only the pager position is stored; onCreate reads it back as STATE_POSITION.
		outState.putInt("STATE_POSITION", pager.getCurrentItem());
	}
}
