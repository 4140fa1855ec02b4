/*
 * Shows the signed-in or visited user's photo albums in a pull-to-refresh grid and routes each
 * album tap by the mode held in PhotosWallAlbumManager's selected index: 0 opens the album
 * (checking a password when needed), 1 moves the selected photos into it, and any other value
 * picks it as a result or as an upload target. The boolean extra MOVING_PHOTOS_KEY chooses between
 * a move-to screen filled from the manager's cached albums and the normal screen, which loads
 * albums through PhotosWallApi and registers an update receiver. Album lists come back through
 * callback objects that receive this activity. The shared progressDialog is dismissed and replaced
 * on every refresh. onResume and onActivityResult reload the grid when the manager or a child
 * screen reports changes.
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
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.valleren.feed.MediaPicker;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshGridView;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.imageViewPager.ImagePagerActivity;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBarIncludeCsb;

import java.util.ArrayList;

public class PhotosWallActivity extends LXBaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Boolean extra read in onCreate to choose moving mode; startCreateAlbum also forwards it to
	 * the create-album page.
	 */
	public static String MOVING_PHOTOS_KEY = "Key_moving_photos_activity";
	/**
	 * Int extra naming an album to open right after creation; -1 or absent means none.
	 */
	public static String GO_INTO_ALBUM_ID_KEY = "KEY_GO_INTO_ALBUM_ID";
	private String title = "相册";
	protected TopBarIncludeCsb topBar;
	protected RelativeLayout listParent;
	protected GridView gridView;
	private ImageView emptyImageView;
	private AlbumAdapter adapter;
	/**
	 * -1 means no album was requested through the intent; onResume uses any other value to arm the
	 * manager's result-ready flag.
	 */
	protected int defaultAlbumId = -1;
	PullToRefreshGridView refreshGridView;
	/**
	 * Set true as the last step of initViews and consumed once by showGrid, so onPendingRefresh
	 * runs only the first time the grid is shown.
	 */
	private boolean needsLayout;
	private BottomMenuDialog menuDialog;
	ArrayList<PhotosWallAlbum> albums = new ArrayList<PhotosWallAlbum>();
	ArrayList<Photo> photos = new ArrayList<Photo>();
	/**
	 * These three values are compared with PhotosWallAlbumManager.getSelectedIndex(); onItemClick
	 * and onKeyDown treat any value other than 0 or 1 as the pick branch.
	 */
	private final int optionNone = 0;
	private final int optionMove = 1;
	private final int optionSelect = 2;
	/**
	 * While true, results not handled explicitly in onActivityResult go to MediaPicker instead of
	 * the superclass; a cancelled result or request 1002 clears it.
	 */
	boolean feedPickerActive = false;
	/**
	 * When true, the next onResume rebuilds the top bar and menu with the default title and clears
	 * the file path cache.
	 */
	boolean needsRebuild = false;
	/**
	 * Receives message 1 right after each album refresh request is started.
	 */
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new PhotosWallHandler(this);
	PhotosUploadManager uploadDialog;
	private View bottomBar;

	private BroadcastReceiver updateReceiver;

	// for show dialog
	LoadingDialog progressDialog;

	/**
	 * The image list is one comma-separated string split into an array, so "a.jpg,b.jpg" gives two
	 * pages, and curImageIndex picks which one is shown first.
	 */
	private void startImagePager(Context context, int curImageIndex,
			String images) {
		Intent showBigImageIntent = new Intent(context,
				ImagePagerActivity.class);
		showBigImageIntent.putExtra("images", images.split(","));
		showBigImageIntent.putExtra("image_index", curImageIndex);
		context.startActivity(showBigImageIntent);
	}

	/**
	 * A local file path is preferred over the remote URL; either way the pager gets a single image
	 * at index 0. A null photo does nothing.
	 */
	private void openPhoto(Photo photo) {
		if (photo != null) {

			String url;
			if (TextUtils.isEmpty(photo.getFilePath())) {
				url = photo.getImageURL();
			} else {
				url = photo.getFilePath();
			}
			startImagePager(this, 0, url);
		}
	}

	/**
	 * The listener gets both the dialog and the album, so the password typed in can be checked
	 * against that album.
	 */
	private void showPasswordDialog(PhotosWallAlbum album) {
		LXDialog dialog = new LXDialog(this, "需要密码进入！", "");
		dialog.setContactCheckVisible(false);
		dialog.setInputHint("请输入密码");
		dialog.setButtonListener(new AlbumPasswordDialogListener(this, dialog,
				album));
		dialog.show();
	}

	/**
	 * When the last album owner ID equals the signed-in account, the album opens with no check.
	 * Otherwise loadPhotosWithPassword returns a state: 0 opens the album, 3 asks for a password,
	 * and any other value only shows the progress dialog with a verifying message and leaves the
	 * album unopened here.
	 */
	void verifyAndOpen(PhotosWallAlbum album, String password) {
		if (PhotosWallApi.getLastAlbumId() == LXApplication.getInstance()
				.getAccountId()) {
			openAlbum(album);
		} else {
			int loadState = PhotosWallApi.loadPhotosWithPassword(this,
					PhotosWallApi.getLastAlbumId(), password, album,
					new AlbumPasswordCallback(this, album));
			// 0: album can be opened, 3: a password is required
			if (loadState == 0) {
				openAlbum(album);
			} else if (loadState == 3) {
				showPasswordDialog(album);
			} else {
				PhotosWallApi.showDialogWithMessage(progressDialog, "校验身份...");
			}
		}
	}

	/**
	 * The extras of the given intent are copied into the new one; null means the page starts with
	 * no extras.
	 */
	private void startPageForResult(Class<? extends Activity> classType,
			Intent bundle, int reqCode) {
		Intent data = new Intent(this, classType);
		if (bundle != null) {
			data.putExtras(bundle);
		}
		startActivityForResult(data, reqCode);
	}

	/**
	 * The adapter gets the same list object as this.albums, so later changes to that list show
	 * after the next notifyDataSetChanged.
	 */
	void setAlbums(ArrayList<PhotosWallAlbum> albums) {
		this.albums = albums;
		adapter.setAlbums(this.albums);
		adapter.notifyDataSetChanged();
	}

	/**
	 * A null list only shows a toast. Otherwise a new upload manager is created on each call and
	 * given the whole list and its size as the count. A dismiss listener is attached only when a
	 * progress dialog exists.
	 */
	private void uploadPhotos(ArrayList<String> photosForUpload,
			PhotosWallAlbum album) {
		if (photosForUpload == null) {
			Toast.makeText(this, "上传图片列表无效", Toast.LENGTH_SHORT).show();
		} else {
			uploadDialog = new PhotosUploadManager(this);
			uploadDialog.setListener(new PhotosWallDialogListener(this,
					album));
			uploadDialog.uploadPhotos(photosForUpload, album, photosForUpload.size(), null);
			
			if(progressDialog!=null)
			{
				progressDialog.setOnDismissListener(new PhotosWallDismissListener(this));
			}
		}
	}

	/**
	 * The second argument is true when at least one album is loaded; a null list counts as empty.
	 */
	void updateEmptyView(boolean isDragging) {
		CommonHelper.showLoadingView(isDragging,
				(albums == null || albums.isEmpty()) ? false : true,
				emptyImageView);
	}

	/**
	 * A false flag or a null album gives RESULT_CANCELED. A chosen album resets the selected index
	 * to 0 and becomes the current album before RESULT_OK, and the activity finishes in both
	 * cases.
	 */
	private void finishWithAlbum(boolean isSelected, PhotosWallAlbum album) {
		if (!isSelected || album == null) {
			setResult(Activity.RESULT_CANCELED);
		} else {
			PhotosWallAlbumManager.getInstance().setSelectedIndex(0);
			PhotosWallAlbumManager.getInstance().setCurrentAlbum(album);
			setResult(Activity.RESULT_OK);
		}
		finish();
	}

	/**
	 * No extras are passed; the album is stored as the manager's current album before
	 * PhotosActivity is started with request code 1.
	 */
	void openAlbum(PhotosWallAlbum album) {
		PhotosWallAlbumManager.getInstance().setCurrentAlbum(album);
		startPageForResult(PhotosActivity.class, null, 1);

	}

	/**
	 * Applies only to another user's albums. It drops white-list albums whose list is exactly ","
	 * and black-list albums naming the current account. Wrapping the list in commas matches whole
	 * IDs only: blackList "12,345" with ID 34 becomes ",12,345,", which does not contain ",34,".
	 * After a removal i is stepped back so the element that shifted into slot i is checked too.
	 */
	private void filterHiddenAlbums(ArrayList<PhotosWallAlbum> result) {
		if (!PhotosWallApi.isCurrentUserAlbum()) {
			String myId = "" + LXApplication.getInstance().getAccountId();
			for (int i = 0; i < result.size(); i++) {
				PhotosWallAlbum album = result.get(i);
				if ((album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_WHITE_LIST && album
						.getWhiteList().equals(","))
						|| (album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_BLACK_LIST && ("," + album
								.getBlackList() + ",").contains("," + myId + ","))) {
					result.remove(i);
					i--;
				}
			}
		}
	}

	/**
	 * Runs the move in the manager, starts a reload, then finishes with RESULT_OK for the target
	 * album.
	 */
	final void movePhotosToAlbum(PhotosWallAlbum album) {
		PhotosWallAlbumManager.getInstance().movePhotosToAlbum(this, album);
		refreshAlbumsNow();
		finishWithAlbum(true, album);
	}

	/**
	 * An empty or null selection drops back to mode 0 and shows a toast instead of calling the
	 * API. Otherwise the moving message is shown and AlbumMoveCallback receives the result.
	 */
	private void startMovingPhotos(PhotosWallAlbum album) {
		if (PhotosWallAlbumManager.getInstance().getSelectedPhotos() == null
				|| PhotosWallAlbumManager.getInstance().getSelectedPhotos()
						.isEmpty()) {
			PhotosWallAlbumManager.getInstance().setSelectedIndex(0);
			Toast.makeText(this, "尚未选择要移动的照片", Toast.LENGTH_SHORT).show();
		} else {
			PhotosWallApi.showDialogWithMessage(progressDialog,
					getString(R.string.photos_wall_msg_moving));
			AlbumMoveCallback callback = new AlbumMoveCallback(this, album);
			PhotosWallApi
					.movePhotos(
							this,
							PhotosWallAlbumManager.getInstance()
									.getSelectedPhotos(), album, callback);
		}
	}

	/**
	 * Differs from refreshAlbumsNow only in the callback used (AlbumListCallback). The old dialog
	 * is dismissed first so that only one progress dialog is ever on screen.
	 */
	final void refreshAlbumsWithDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = PhotosWallApi.showProgressDialog(this,
				getString(R.string.photos_wall_msg_receiving), false);

		fetchAlbumsForRefresh();
		uiHandler.sendEmptyMessage(1);
	}

	/**
	 * Replaces any current progress dialog, starts loading the album list with AlbumLoadCallback,
	 * and posts message 1 at once without waiting for the load.
	 */
	final void refreshAlbumsNow() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		progressDialog = PhotosWallApi.showProgressDialog(this,
				getString(R.string.photos_wall_msg_receiving), false);
		fetchAlbums();
		uiHandler.sendEmptyMessage(1);
	}

	/**
	 * Creates the adapter and attaches it to the grid on the first call; later calls only swap in
	 * the current list and redraw.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new AlbumAdapter(this);
			adapter.setAlbums(albums);
			gridView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			adapter.setAlbums(albums);
			adapter.notifyDataSetChanged();
		}
	}

	private void initMenu() {
		menuDialog = new BottomMenuDialog(this, new String[] {
				getResources().getString(
						R.string.photos_wall_menu_title_take_photo_from_local),
				getResources().getString(
						R.string.photos_wall_menu_title_take_photo),
				getResources().getString(
						R.string.photos_wall_menu_title_create_new_album) },
				new PhotosWallMenuListener(this));
	}

	/**
	 * The empty-state image starts in its loading look until updateEmptyView changes it.
	 */
	private void initEmptyImage() {
		emptyImageView = (ImageView) findViewById(R.id.emptyimgview);
		if (emptyImageView != null)
			CommonHelper.showLoading(emptyImageView, true);
	}

	/**
	 * Swaps the grid in for the list container; the first call after initViews also runs
	 * onPendingRefresh.
	 */
	final void showGrid() {
		refreshGridView.setVisibility(View.VISIBLE);
		listParent.setVisibility(View.GONE);
		if (needsLayout) {
			needsLayout = false;
			onPendingRefresh();
		}
	}

	final void showEmptyView() {
		refreshGridView.setVisibility(View.GONE);
		listParent.setVisibility(View.VISIBLE);
	}

	/**
	 * Takes the manager's cached list without a network call and does not touch the adapter, so
	 * callers must call refreshAdapter afterwards, as setupMovingMode does.
	 */
	private void loadAlbumsFromCache() {
		albums = PhotosWallAlbumManager.getInstance().getAlbums();
		updateEmptyView(false);
	}

	private void fetchAlbumsForRefresh() {

		PhotosWallApi.loadAlbumList(this, PhotosWallApi.getLastAlbumId(),
				new AlbumListCallback(this));
	}

	final void fetchAlbums() {

		PhotosWallApi.loadAlbumList(this, PhotosWallApi.getLastAlbumId(),
				new AlbumLoadCallback(this));
	}

	/**
	 * Request code 2; onActivityResult then opens the new album by the ID that page returns.
	 */
	final void startCreateAlbum() {
		Intent data = new Intent();
		data.putExtra("KEY_IS_IGNORE_GO_INTO_ALBUM_WHEN_CREATE_NEW_ALBUM",
				getIntent().getBooleanExtra(MOVING_PHOTOS_KEY, false));
		startPageForResult(PhotosWallCreateNewActivity.class, data, 2);
	}

	/**
	 * Registered on the application context and only in normal mode; the try/catch in onDestroy
	 * covers moving mode, where no receiver was registered.
	 */
	protected void registerUpdateReceiver() {
		updateReceiver = new PhotosWallReceiver(this);
		LXApplication.getInstance().registerReceiver(
				updateReceiver,
				new IntentFilter(
						"com.valleren.help.photoswall.update.album.list"));
	}

	/**
	 * Builds the views before the move top bar because initViews creates the bottom bar that is
	 * hidden here. Albums come from the cache, not the network. defaultAlbumId is forced to -1 so
	 * that onResume never arms the result-ready flag in this mode.
	 */
	protected void setupMovingMode(Bundle savedInstanceState) {
		title = getResources().getString(
				R.string.photos_wall_title_photos_move_to);
		initViews();
		initRootView();
		initMoveTopBar();
		loadAlbumsFromCache();
		refreshAdapter();
		bottomBar.setVisibility(View.GONE);
		defaultAlbumId = -1;

	}

	/**
	 * selectAlbumById must succeed before the current album is read back and opened; an unknown ID
	 * is only logged and the grid stays shown.
	 */
	protected void handleIntentAlbum() {

		Intent intent = getIntent();
		if (intent != null) {
			defaultAlbumId = intent.getIntExtra(GO_INTO_ALBUM_ID_KEY, -1);
			if (defaultAlbumId != -1) {
				PhotosWallAlbum album = null;
				if (!PhotosWallAlbumManager.getInstance().selectAlbumById(
						defaultAlbumId)) {
					Log.e("", "Default album id " + defaultAlbumId
							+ " is unavailable...");
				} else {
					album = PhotosWallAlbumManager.getInstance()
							.getCurrentAlbum();
					openAlbum(album);
				}
			}
		}
	}

	/**
	 * Creates the progress dialog later replaced by each refresh. The bottom bar is hidden when
	 * the albums belong to another user. needsLayout is set last so that showGrid triggers
	 * onPendingRefresh once.
	 */
	protected void initViews() {
		initEmptyImage();
		progressDialog = new LoadingDialog(this, "处理中");

		// bottom layout
		bottomBar = findViewById(R.id.photoswall_bottom_bar);
		bottomBar.setVisibility(View.VISIBLE);
		// button

		if (!PhotosWallApi.isCurrentUserAlbum()) {
			bottomBar.setVisibility(View.GONE);
		}

		View createAlbumBtn = findViewById(R.id.photoswall_bottom_bar_btn_take_photo);
		createAlbumBtn.setOnClickListener(new TakePhotoClickListener(this));

		View uploadBtn = findViewById(R.id.photoswall_bottom_bar_btn_select_photo);
		uploadBtn.setOnClickListener(new UploadClickListener(this));

		refreshGridView = (PullToRefreshGridView) findViewById(R.id.grid_view_parent);

		refreshGridView.a(true, DensityUtil.dipToPx(this, 100.0F));
	

		refreshGridView.setOnRefreshListener(new PullRefreshListener(this));
		refreshGridView.setEmptyView(emptyImageView);
		listParent = (RelativeLayout) findViewById(R.id.list_parent);
		gridView = refreshGridView.getRefreshableView();
		refreshAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setBackgroundColor(getResources().getColor(R.color.public_bgd));
		gridView.setSelector(R.color.transparent);
		gridView.setVerticalSpacing(DensityUtil.dipToPx(this, 8.0F));
		gridView.setHorizontalSpacing(DensityUtil.dipToPx(this, 8.0F));
		updateEmptyView(true);
		needsLayout = true;

	}

	/**
	 * The first setup is the visitor layout; for the user's own albums it is redone with the extra
	 * button enabled, and that button gets its text at index 4.
	 */
	protected void initTopBar() {
		topBar = (TopBarIncludeCsb) findViewById(R.id.topbar);
		topBar.setupBarWithProgress(title, true, false, true, false);
		if (PhotosWallApi.isCurrentUserAlbum()) {
			topBar.setupBarWithProgress(title, true, true, true, false);
			topBar.setButtonText("新建相册", 4);
		}
		topBar.setmListener(new PhotosWallButtonListener(this));
		topBar.addProgressBar();

	}

	/**
	 * Only the user's own albums get the cancel and new-album texts; taps go to
	 * PhotosWallPanelListener instead of PhotosWallButtonListener.
	 */
	protected void initMoveTopBar() {
		topBar = (TopBarIncludeCsb) findViewById(R.id.topbar);
		topBar.setupBarWithProgress(title, true, false, true, false);
		if (PhotosWallApi.isCurrentUserAlbum()) {
			topBar.setButtonTexts(getString(R.string.cancel), null, "新建相册");
		}
		topBar.setmListener(new PhotosWallPanelListener(this));
		topBar.addProgressBar();

	}

	/**
	 * The screen height sets the root view's minimum height, so the white background fills the
	 * screen even when there are few albums.
	 */
	protected void initRootView() {
		View root = findViewById(R.id.rootview);
		int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		root.setMinimumHeight(screenHeight);
		root.setBackgroundColor(getResources().getColor(R.color.white));
	}

	protected void onPendingRefresh() {
		// hook for subclasses, called once when the grid is first shown
	}

	/**
	 * When visiting another user's albums, the shared manager and load state are cleared so the
	 * next visit starts empty; the user's own cached albums are kept.
	 */
	protected void exitAlbumPicker() {
		if (!PhotosWallApi.isCurrentUserAlbum()) {
			PhotosWallAlbumManager.getInstance().reset();
			PhotosWallApi.resetLoadState();
		}
		finish();
	}

	/**
	 * Any cancelled result is ignored apart from clearing feedPickerActive. Request 2 opens the
	 * created album when its ID is found. Request 1002 forwards the picked paths to
	 * CreateUploadPicturesAct. Every other code goes to MediaPicker or the superclass, and request
	 * 3 with KEY_DATA_CHANGE set also clears the list and reloads it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_CANCELED) {
			feedPickerActive = false;
			return;
		}
		if (requestCode == 2) {
			PhotosWallAlbum album = PhotosWallAlbumManager.getInstance()
					.findAlbumById(
							data.getIntExtra(
									"KEY_CREATE_ALBUM_ID", -1));
			if (album != null) {
				openAlbum(album);
			}
		} else if (requestCode == 1002) {
			Intent intent = new Intent(this, CreateUploadPicturesAct.class);
			ArrayList<String> selecteds = data
					.getStringArrayListExtra("list");
			if (selecteds != null)
				intent.putStringArrayListExtra(
						"KEY_SELECTED_PHOTOS_PATH", selecteds);
			startActivity(intent);
			feedPickerActive = false;
			return;
		} else {

			if (feedPickerActive) {
				MediaPicker.onActivityResult(this, requestCode, resultCode,
						data, new AlbumSelectListener(this));
			} else {
				super.onActivityResult(requestCode, resultCode, data);
			}
			if (requestCode == 3 && data != null
					&& data.getBooleanExtra("KEY_DATA_CHANGE", false)) {
				albums.clear();
				updateEmptyView(true);
				fetchAlbums();
			}
		}
	}

	/**
	 * Normal mode builds the views first so that refreshAlbumsNow and handleIntentAlbum have the
	 * grid and progress dialog in place; handleIntentAlbum may open an album right away, before
	 * the load returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_photos_wall);
		if (getIntent() != null
				&& getIntent().getBooleanExtra(MOVING_PHOTOS_KEY, false)) {
			setupMovingMode(savedInstanceState);
		} else {
			initViews();
			initRootView();
			initTopBar();
			refreshAlbumsNow();
			initMenu();
			PhotosWallApi.clearFilePathCache(this);
			handleIntentAlbum();
			registerUpdateReceiver();
		}
	}

	/**
	 * Dismisses the dialog so it does not outlive the window; unregister failures are printed and
	 * swallowed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		try {
			LXApplication.getInstance().unregisterReceiver(updateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clicks from the album grid are routed by the manager's mode. In the pick branch the mode is
	 * reset to 0 first; photo paths in the intent start an upload into the tapped album, and
	 * without them the album becomes the result.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == gridView) {
			PhotosWallAlbum album = albums.get(position);
			if (PhotosWallAlbumManager.getInstance().getSelectedIndex() == optionNone) {
				verifyAndOpen(album, null);
			} else if (PhotosWallAlbumManager.getInstance().getSelectedIndex() == optionMove) {
				startMovingPhotos(album);
			} else {
				PhotosWallAlbumManager.getInstance().setSelectedIndex(0);
				ArrayList<String> photosForUpload = getIntent() != null ? getIntent()
						.getStringArrayListExtra(
								"KEY_SELECTED_PHOTOS_PATH")
						: null;
				if (photosForUpload != null && !photosForUpload.isEmpty()) {
					uploadPhotos(photosForUpload, album);
				} else {
					if (getIntent() == null) {
						Toast.makeText(this, "数据异常", Toast.LENGTH_SHORT).show();
					}
					PhotosWallAlbumManager.getInstance().setCurrentAlbum(album);
					setResult(RESULT_OK);
					exitAlbumPicker();
				}
			}
		} else {
			openPhoto(photos.get(position));
		}
	}

	/**
	 * Back is always consumed. Mode 1 finishes with RESULT_CANCELED; the other modes leave through
	 * exitAlbumPicker, and the pick mode is reset to 0 first.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (PhotosWallAlbumManager.getInstance().getSelectedIndex() == optionNone) {
				exitAlbumPicker();
			} else if (PhotosWallAlbumManager.getInstance().getSelectedIndex() == optionMove) {
				finishWithAlbum(false, null);
			} else {
				PhotosWallAlbumManager.getInstance().setSelectedIndex(0);
				exitAlbumPicker();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * The manager's change flag is consumed here. The result-ready flag works as a handshake:
	 * started with album 7, the first resume sees the flag false and sets it; returning from that
	 * album, the next resume sees it true, clears it, resets defaultAlbumId to -1 and reloads.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (PhotosWallAlbumManager.getInstance().isChanged()) {
			setAlbums(PhotosWallAlbumManager.getInstance().getAlbums());
			PhotosWallAlbumManager.getInstance().clearChanged();
		} else {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
		if (needsRebuild) {
			needsRebuild = false;
			title = "相册";
			initTopBar();
			initMenu();
			PhotosWallApi.clearFilePathCache(this);
		}
		if (PhotosWallAlbumManager.getInstance().isResultReady()) {
			PhotosWallAlbumManager.getInstance().setResultReady(false);
			defaultAlbumId = -1;
			refreshAlbumsNow();
		} else {
			if (defaultAlbumId != -1) {
				PhotosWallAlbumManager.getInstance().setResultReady(true);
			}
		}
	}
}
