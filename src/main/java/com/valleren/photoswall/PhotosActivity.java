/*
 * Shows one photo album as a pull-to-refresh list of photo rows and lets the album's owner upload,
 * delete and move its photos. onCreate loads the current album from PhotosWallAlbumManager and
 * stops early if it is missing. Otherwise it builds the views, starts loading photos and registers
 * a receiver that tracks uploads. The shared photos list feeds PhotosGridAdapter. Helper classes
 * that receive this activity (listeners, tasks, callbacks and PhotosActivityHandler) call back
 * into its package-private methods. The selectMode flag switches row taps between opening the
 * image viewer and toggling selection. The uploading flag blocks the back key and onBackRequested.
 */
package com.valleren.photoswall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.message.MessageConfig;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.Mode;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class PhotosActivity extends LXBaseActivity implements PhotosSelectionListener {

	protected TopBar topBar;
	/**
	 * Backing list for the adapter, which holds the same instance after initViews; refreshAdapter,
	 * clearSelection and deleteSelectedPhotos change it in place so the adapter sees every change.
	 */
	ArrayList<Photo> photos = new ArrayList<Photo>();
	PhotosGridAdapter adapter;
	PhotosWallAlbum album;
	Button deleteButton;
	Button moveButton;
	View gridContainer;
	View bottomBar;
	TextView uploadWatcherNumberView;
	View uploadWatcherLayout;
	private ListView listView;
	private int currentIndex = -1;
	private int firstVisibleIndex = 0;
	private int lastVisibleIndex = 0;
	private String albumTitle = "相册";
	private View emptyImageViewNew;
	PullToRefreshListView pullToRefreshListView;
	/**
	 * When true, row taps toggle selection instead of opening the viewer, and the back key leaves
	 * this mode instead of closing the activity.
	 */
	boolean selectMode = false;
	private boolean albumMissing = false;
	/**
	 * While true, the back key is consumed in onKeyDown and onBackRequested does not finish.
	 */
	private boolean uploading = false;
	boolean firstLoad = true;
	int loadPage = 0;
	private ImageView emptyImageView;
	BottomMenuDialog albumMenuDialog;
	private BroadcastReceiver uploadReceiver;

	@SuppressLint("HandlerLeak")
	Handler handler = new PhotosActivityHandler(this);
	LoadingDialog loadingDialog;

	/**
	 * @description 其余的返回结果交给动态模块处理
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	private void handleFeedResult(int requestCode, int resultCode, Intent data) {
		// Called for every RESULT_OK request code that onActivityResult does not handle itself;
		// PhotosSelectCallback receives this activity so picked media can come back into it.
		com.valleren.feed.MediaPicker.onActivityResult(this, requestCode, resultCode, data, new PhotosSelectCallback(this));
	}

	/**
	 * @description 打开大图
	 * 
	 * @param context
	 * @param index
	 * @param urls
	 * @param previewUrls
	 */
	final void openImageViewer(final Context context, final int index, final String urls, final String previewUrls) {

		// The URL strings are gzip-compressed before they go into the intent. A failure while
		// compressing or starting the viewer is caught and shown as a toast instead of crashing.
		try {
			final Intent intent = new Intent(context, PhotosWallImageViewerAct.class);
			final String urls_ = CommonHelper.gzipCompress(previewUrls);
			intent.putExtra("images_str", CommonHelper.gzipCompress(urls));
			intent.putExtra("images_preview_str", urls_);
			intent.putExtra("image_index", index);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(context, "查看照片失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @description 打开照片
	 * 
	 * @param photo
	 * @param index
	 */
	private void openPhoto(Photo photo, int index) {
		if (photo != null) {
			// A null photo does nothing. Otherwise message 20 is queued 500 ms ahead, and a
			// background thread builds the URL strings for the given absolute index.
			handler.sendEmptyMessageDelayed(20, 500);
			new PhotosUrlJoinThread(this, index).start();
		}
	}

	/**
	 * @description 启动 Activity 并等待返回结果
	 * 
	 * @param actClass
	 * @param data
	 * @param requeseCode
	 */
	void startPhotoActivity(Class<? extends Activity> actClass, Intent data, int requeseCode) {
		Intent itent = new Intent(this, actClass);
		if (data != null) {
			itent.putExtras(data);
		}
		startActivityForResult(itent, requeseCode);
	}

	void uploadSelectedPaths(ArrayList<String> selectedPaths, boolean isOriginal) {
		// A null or empty path list starts no upload.
		if (selectedPaths != null && selectedPaths.size() != 0) {
			startUpload(selectedPaths, isOriginal);
		}
	}

	final void updateEmptyView(boolean isLoading) {
		boolean hasList = photos != null && !photos.isEmpty();
		CommonHelper.showLoadingView(isLoading, hasList, emptyImageView);
		// The second empty image shows only when loading is finished, the list is empty and the
		// album belongs to the current user; in every other case it is hidden.
		if (!isLoading && !hasList && PhotosWallApi.isCurrentUserAlbum()) {
			emptyImageViewNew.setVisibility(View.VISIBLE);
		} else {
			emptyImageViewNew.setVisibility(View.GONE);
		}
	}

	/**
	 * @description 切换选择模式
	 * 
	 * @param mode
	 * @param needAnim
	 */
	void setSelectMode(boolean mode, boolean needAnim) {
		// Calling with the current mode does nothing, so repeated calls are harmless.
		if (selectMode != mode) {
			if (mode) {
				pullToRefreshListView.setMode(Mode.DISABLED);
				topBar.setButtonText("取消", 4);
			} else {
				pullToRefreshListView.setMode(Mode.PULL_FROM_START);
				topBar.setButtonBackground(R.drawable.top_point_menu, 4);
			}
			selectMode = mode;
			if (!mode) {
				// Leaving select mode resets the manager's selected index to 0. onResume checks
				// that index to decide whether to drop select mode.
				PhotosWallAlbumManager.getInstance().setSelectedIndex(0);
			}
            /* 设置动画 */
			AnimationSet set = new AnimationSet(true);
			TranslateAnimation transLater;
			AlphaAnimation alphaAnim;
			if (mode) { // 显示
				alphaAnim = new AlphaAnimation(0.2f, 1.0f);
				alphaAnim.setDuration(0);
				transLater = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
						Animation.RELATIVE_TO_SELF, 0.0f);
				transLater.setDuration(0);
			} else {
				alphaAnim = new AlphaAnimation(1.0f, 0.0f);
				alphaAnim.setDuration(0);
				transLater = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
				transLater.setDuration(0);
			}
			set.addAnimation(transLater);
			set.addAnimation(alphaAnim);
			if (mode) {
				gridContainer.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.GONE);
				gridContainer.startAnimation(set);
				adapter.setShowFooter(true);
				adapter.notifyDataSetChanged();
			} else {
				// On exit the footer is hidden and every selection is cleared before the animation
				// starts; PhotosAnimationEndListener runs when the set ends.
				adapter.setShowFooter(false);
				clearSelection();
				set.setAnimationListener(new PhotosAnimationEndListener(this));
				gridContainer.startAnimation(set);
			}
			updateEmptyView(false);
		}
	}

	/**
	 * @description 上传图片
	 * 
	 * @param selectedPaths
	 * @param isOriginal
	 */
	private void startUpload(ArrayList<String> selectedPaths, boolean isOriginal) {
		PhotosUploadManager uploadManager = new PhotosUploadManager(this);
		uploadManager.setListener(new PhotosUploadResultListener(this));
		uploadManager.uploadPhotos(selectedPaths, album, selectedPaths.size(), photos, isOriginal);
		// The flag is cleared once the upload has been handed to PhotosUploadManager, so the back
		// key works again. postRefresh then schedules the watcher task for the owner's album.
		uploading = false;
		postRefresh();
	}

	/**
	 * @description 注册监听接受者
	 */
	private void registerUploadReceiver() {
		uploadReceiver = new PhotosRefreshReceiver(this);
		// The action string must match the one the upload side broadcasts; onDestroy unregisters
		// this receiver.
		MessageConfig.registerReceiver(this, uploadReceiver, new IntentFilter("com.valleren.help.photoswall.update.uploading.mission.watcher"));
	}

	/**
	 * @description 空界面判断
	 * 
	 * @return boolean
	 */
	private boolean hasNoPhotos() {
		if (album != null && album.getPhotosList() != null) {
			if (album.getPhotosList().isEmpty()) {
			}
		}
		return false;
	}

	/**
	 * @description 检查上次应用推出时，是否有未上传完的图片
	 */
	private void restoreUploadState() {
		// With no album there is nothing to resume, so any stored upload session is dropped.
		if (album == null) {
			PhotosUploadManager.clearSession();
			return;
		}
		int albulmId = album.getAlbumID();
		PhotoSelection session = PhotosUploadManager.getSession();
		if (session != null && session.selectedCount == albulmId) {
			// A matching session sets uploading, which blocks the back key, and posts
			// PhotosAlbumSaveTask 100 ms later. A session that does not match is cleared.
			uploading = true;
			handler.postDelayed(new PhotosAlbumSaveTask(this, session.selectedPaths, session), 100);
		} else {
			PhotosUploadManager.clearSession();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Result of request 1000: a return flag of 2 asks this activity to close through
			// onBackRequested, which still refuses while uploading. Any other flag, including the
			// default 1, does nothing.
			if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
				int retureFlag = data.getIntExtra("Key_return_flag", 1);
				if (retureFlag == 2) {
					onBackRequested();
				}
			} else if (resultCode == Activity.RESULT_OK && requestCode == 1001) { // 移动照片 返回
				// Request 1001 comes from openPhotoWallActivity. Photos may have been moved, so
				// the album, title and photo list are reloaded, and the loading view shows until
				// new data arrives.
				loadAlbum();
				initTopBar();
				updateEmptyView(true);
				loadMorePhotos();
			} else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
				Intent intent = new Intent(this, CreateUploadPicturesAct.class);
				ArrayList<String> selectedPaths = data.getStringArrayListExtra("list");
				if (selectedPaths != null) {
					intent.putStringArrayListExtra("KEY_SELECTED_PHOTOS_PATH", selectedPaths);
				} else {
					new ArrayList<String>();
				}
				this.startActivity(intent);
			} else if (resultCode == Activity.RESULT_OK && requestCode == 1004) {
				// Request 1004 carries picked paths and an original-quality flag; an empty or
				// missing list uploads nothing.
				boolean isOriginal = data.getBooleanExtra("isSelectedOriginal", false);
				ArrayList<String> selectedPaths = data.getStringArrayListExtra("selected_data");
				if (selectedPaths != null && selectedPaths.size() > 0) { // 过滤原有响应的情况下，的空值情况
					uploadSelectedPaths(selectedPaths, isOriginal);
				}
			} else {
				handleFeedResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_gridview_topbar_only);
		loadAlbum();
		// If loadAlbum found no album it has already called finish, and none of the views are set
		// up, because later steps read album.
		if (!albumMissing) {
			initViews();
			initRootView();
			initTopBar();
			initMenuDialog();
			if (!hasNoPhotos()) {
				loadMorePhotos();
			}
			// updateEmptyView needs emptyImageViewNew, which initViews sets, so this call must
			// come after initViews.
			updateEmptyView(true);
			registerUploadReceiver();
			postRefresh();
			// Runs after the receiver is registered, so the upload it may resume is watched.
			restoreUploadState();
		}
	}

	/**
	 * @description 页面销毁时进行的操作
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			// Frees the adapter's image cache before the activity goes away.
			adapter.clearImageCache();
			System.gc();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (uploadReceiver != null) {
			MessageConfig.unregisterReceiver(this, uploadReceiver);
		}
	}

	/**
	 * @description 在非编辑模式下,按返回建,是否推出相册
	 * 
	 * @param keyCode
	 * @param event
	 * @return boolean
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Returning true consumes the back key, so during an upload it does nothing at all.
		if (uploading && keyCode == KeyEvent.KEYCODE_BACK) {
			return result;
		}
		if (selectMode && keyCode == KeyEvent.KEYCODE_BACK) {
			setSelectMode(false, true);
			// Leaving select mode with the back key also sends message 1, the same message sent
			// after each selection toggle.
			handler.sendEmptyMessage(1);
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * @description 重新加载数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (topBar != null)
			topBar.setTitle(album.getName());
		// openPhotoWallActivity sets the index to 1 before leaving. If it is back to 0 when this
		// activity resumes, select mode is turned off without animation.
		if (PhotosWallAlbumManager.getInstance().getSelectedIndex() == 0)
			setSelectMode(false, false);
		// The list is refilled from the album each time the activity resumes, so changes made in
		// other screens show up here.
		refreshAdapter();
	}

	/*
	 * 获取当前相册
	 */
	private void loadAlbum() {
		album = PhotosWallAlbumManager.getInstance().getCurrentAlbum();
		if (album == null) {
			// albumMissing tells onCreate to skip setting up the views after finish has been
			// requested.
			albumMissing = true;
			Toast.makeText(this, "相册不存在", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			albumTitle = album.getName();
		}

	}

	/**
	 * @description 创建选择菜单
	 */
	private void initMenuDialog() {
		String[] items = { getString(R.string.photos_wall_menu_title_edit_album), getString(R.string.photos_wall_menu_title_manage_photos) };
		// Item order matters: PhotosMenuListener receives these two entries, edit album first and
		// manage photos second.
		albumMenuDialog = new BottomMenuDialog(this, items, new PhotosMenuListener(this));
	}

	final void showNoPhotosToast() {
		Toast.makeText(this, "该相册没有照片", Toast.LENGTH_SHORT).show();
	}

	/**
	 * @description 自己的相册才投递刷新上传情况的任务
	 */
	final void postRefresh() {
		// Only the owner's album polls upload progress; other albums never post the watcher task.
		if (PhotosWallApi.isCurrentUserAlbum())
			handler.post(new PhotosUploadWatcherTask(this));
	}

	/**
	 * @description 创建空界面
	 */
	private void initEmptyView() {
		emptyImageView = (ImageView) findViewById(R.id.emptyimgview);
		if (emptyImageView != null)
			CommonHelper.showLoading(emptyImageView, true);
		emptyImageViewNew = findViewById(R.id.emptyimgview_new);
	}

	/**
	 * @description 清楚选中
	 */
	private void clearSelection() {
		for (int i = 0; i < photos.size(); i++) {
			photos.get(i).setSelected(false);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * @description 用相册中的照片刷新列表
	 */
	private void refreshAdapter() {
		try {
			if (album != null && album.getPhotosList() != null) {
				// An empty album list leaves the current photos untouched instead of clearing
				// them.
				if (!album.getPhotosList().isEmpty()) {
					photos.clear();
					photos.addAll(album.getPhotosList());
					adapter.setPhotos(photos);
					adapter.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onPhotoClicked(int position, int index) {
		// The adapter reports a row position and an offset within the row; their sum is the index
		// into photos. For example, position 3 with index 2 gives photo 5, which exists only if
		// photos holds at least 6 items. Larger sums are ignored.
		if ((position + index) < photos.size()) {
			Photo photo = photos.get(position + index);
			if (selectMode) {
				photo.setSelected(!photo.isSelected());
				adapter.notifyDataSetChanged();
				handler.sendEmptyMessage(1);
			} else {
				openPhoto(photo, position + index);
			}
		}
	}

	final int countSelected() {
		int count = 0;
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).isSelected()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * @description 删除照片
	 */
	final void confirmDeleteSelected() {
		int count = countSelected();
		// With no photos selected, no dialog appears; PhotosDialogListener handles the
		// confirmation.
		if (count > 0) {
			LXDialog dialog = new LXDialog(PhotosActivity.this, null, "确定要删除选定的" + count + "张照片？");
			dialog.setOnConfirmListener(new PhotosDialogListener(this));
			dialog.show();
		}
	}

	/**
	 * @description 提交删除选中的照片
	 */
	final void moveSelectedPhotos() {
		// Collects the selected photos, shows a progress dialog, and passes them to
		// PhotosWallApi.deletePhotos. PhotosDeleteCallback receives the result.
		ArrayList<Photo> selectedPhotos = new ArrayList<Photo>();
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).isSelected()) {
				selectedPhotos.add(photos.get(i));
			}
		}
		PhotosWallApi.showProgress(this, getString(R.string.photos_wall_msg_dealing));
		PhotosWallApi.deletePhotos(PhotosActivity.this, selectedPhotos, new PhotosDeleteCallback(this));
	}

	/**
	 * @description 数据本地删除状态
	 */
	final void deleteSelectedPhotos() {
		ArrayList<Integer> photoIds = new ArrayList<Integer>();
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).isSelected()) {
				photoIds.add(photos.get(i).getId());
			}
		}
		// The stored file paths are removed by photo id before the photos leave the in-memory
		// list.
		PhotosWallApi.removeFilePaths(this, album.getAlbumID(), photoIds);
		for (int i = 0; i < photos.size(); i++) {
			if (photos.get(i).isSelected()) {
				photos.remove(i);
				// Stepping i back after a removal re-checks the element that moved into slot i.
				// For example, with [A selected, B selected, C], removing A at i=0 moves B to
				// index 0; i becomes -1 and then 0 again, so B is checked and removed too.
				i--;
			}
		}
		sendPhotosToHandler();
		handler.sendEmptyMessage(1);
		Log.d("tag", "删除了");
		// Other screens listening for this action refresh their album lists; PhotosEmptyCheckTask
		// then runs on the handler after the messages queued above.
		sendBroadcast(new Intent("com.valleren.help.photoswall.update.album.list"));
		handler.post(new PhotosEmptyCheckTask(this));
	}

	/**
	 * @description 把当前照片列表的副本发给 handler
	 */
	final void sendPhotosToHandler() {
		// The handler gets a copy, so later edits to photos do not change the list carried by
		// message 4.
		ArrayList<Photo> arr = new ArrayList<Photo>(photos);
		Message msg = new Message();
		msg.what = 4;
		msg.obj = arr;
		handler.sendMessage(msg);

	}

	/**
	 * @description 打开照片墙
	 */
	final void openManagePhotos() {
		openPhotoWallActivity();
	}

	/**
	 * @description 打开照片墙Activity
	 */
	private void openPhotoWallActivity() {
		PhotosWallAlbumManager.getInstance().setSelectedIndex(1);
		Intent intent = new Intent();
		// The launch carries the moving-photos flag and request code 1001, so its result reloads
		// this album in onActivityResult.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(PhotosWallActivity.MOVING_PHOTOS_KEY, true);
		startPhotoActivity(PhotosWallActivity.class, intent, 1001);
	}

	/**
	 * @description 加载更多图片
	 */
	protected void loadMorePhotos() {
		// Marks the first page as loaded. PhotosLoadListener gets the result, which is looked up
		// by PhotosWallApi.getLastAlbumId together with the current album.
		loadPage = 1;
		PhotosWallApi.loadPhotos(this, PhotosWallApi.getLastAlbumId(), album, new PhotosLoadListener(this));
	}

	/**
	 * @description 创建页面
	 */
	protected void initViews() {
		initEmptyView();
		bottomBar = findViewById(R.id.photoswall_bottom_bar);
		// Visitors to someone else's album get no bottom bar, so they cannot take or upload
		// photos.
		if (!PhotosWallApi.isCurrentUserAlbum()) {
			bottomBar.setVisibility(View.GONE);
		}
		findViewById(R.id.photoswall_bottom_bar_btn_take_photo).setOnClickListener(new PhotosTakePhotoClickListener(this));
		findViewById(R.id.photoswall_bottom_bar_btn_select_photo).setOnClickListener(new PhotosUploadClickListener(this));

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.grid_view_parent);
		pullToRefreshListView.a(true, DensityUtil.dpToPx(this, 100.0F));
		listView = pullToRefreshListView.getRefreshableView();
		pullToRefreshListView.setOnRefreshListener(new PhotosPullListener(this));
		pullToRefreshListView.setEmptyView(emptyImageView);
		adapter = new PhotosGridAdapter(this);
		adapter.setOnPhotoActionListener(this);
		adapter.setPhotos(photos);
		listView.setAdapter(adapter);
		listView.setBackgroundColor(getResources().getColor(R.color.public_bgd));
		listView.setSelector(R.color.transparent);
		listView.setDivider(null);
		// Universal Image Loader's PauseOnScrollListener pauses image loading while the list
		// scrolls or flings.
		listView.setOnScrollListener(new PauseOnScrollListener(LXApplication.getInstance().getImageLoader(), true, true));
		deleteButton = (Button) findViewById(R.id.delete);
		deleteButton.setOnClickListener(new PhotosDeleteClickListener(this));
		// Delete and move stay disabled until something is selected.
		deleteButton.setEnabled(false);
		moveButton = (Button) findViewById(R.id.move);
		moveButton.setOnClickListener(new PhotosMenuClickListener(this));
		moveButton.setEnabled(false);
		gridContainer = findViewById(R.id.photos_menu_dialog_view);
		loadingDialog = new LoadingDialog(this, "加载中", false);
	}

	/**
	 * @description 创建topBar
	 */
	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setup(albumTitle, true, PhotosWallApi.isCurrentUserAlbum(), true, false);
		// Only the owner's album gets the manage button at slot 4; setSelectMode later switches
		// that slot between a cancel label and the menu icon.
		if (PhotosWallApi.isCurrentUserAlbum())
			topBar.setButtonText(getString(R.string.photos_wall_menu_title_manage), 4);
		topBar.setmListener(new PhotosActivityDialogListener(this));
	}

	/**
	 * @description 返回键处理
	 */
	protected void onBackRequested() {
		if (!uploading) {// 上传时，屏蔽返回建
			finish();
		}
	}

	/**
	 * @description 根View设置
	 */
	protected void initRootView() {
		View rootView = findViewById(R.id.rootview);
		// The minimum height equals the display height, so the white background fills the screen
		// even when the list is short.
		rootView.setMinimumHeight(getWindowManager().getDefaultDisplay().getHeight());
		rootView.setBackgroundColor(getResources().getColor(R.color.white));
	}
}
