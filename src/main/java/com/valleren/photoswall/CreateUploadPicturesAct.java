/*
 * Builds the screen for choosing a target album, a set of local photo paths and an upload quality,
 * then hands them to PhotosUploadManager. onCreate inflates the layout, wires the views and top
 * bar, seeds the path list from the launching intent and builds the photo-source menu. The
 * package-private methods are reachable from the listener and handler objects this class creates,
 * each of which receives this activity. Child screens report back through onActivityResult under
 * request codes 10 (album), 11 (photo list) and 12 (quality), and any other code is passed to
 * MediaPicker. selectedPhotoPaths is the shared list behind the grid adapter, and hasAlbum
 * together with selectedAlbum decides whether submission may proceed.
 */
package com.valleren.photoswall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.valleren.feed.MediaPicker;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 上传照片的界面
 */
public class CreateUploadPicturesAct extends Activity {

	private TextView albumNameText;
	private TextView albumPrivacyText;
	private ImageView albumCoverView;
	private View selectAlbumLayout;

	private GridView photoGridView;
	private UploadPhotoGridAdapter photoAdapter;

	private View photoQualityLayout;
	private TextView photoQualityText;

	private PhotosWallAlbum selectedAlbum = null;
	private int selectedIndex = -1;
	private int unusedCounter = 0;
	@SuppressWarnings("unused")
	private int unusedFlag = 0;
	ArrayList<String> selectedPhotoPaths = new ArrayList<String>();
	/**
	 * 0 means normal quality; any other value counts as original, both for the label and for the
	 * isOriginal flag at submission.
	 */
	private int photoQuality = 0;
    /**
     * Set only by refreshAlbumInfo, and required by submitSelection together with a non-null
     * selectedAlbum.
     */
    private boolean hasAlbum = false;
    
    protected TopBar  topBar;

	Context context;

	BottomMenuDialog photoSourceDialog;
	
	DisplayImageOptions displayOptions;

	@SuppressLint("HandlerLeak")
	Handler handler= new CreateUploadPicturesHandler(this);
	

	/**
	 * position must be a valid index into selectedPhotoPaths; the adapter is notified so the grid
	 * redraws without the removed path.
	 */
	void removePhoto(int position) {
		selectedPhotoPaths.remove(position);
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Cancelled results are ignored, including those MediaPicker would otherwise handle.
		if (resultCode == RESULT_OK) {
			if (requestCode == 10) {
				// “相册”返回
				refreshAlbumInfo();
			} else if (requestCode == 11) {
				// 返回选中的照片路径
				ArrayList<String> filePath = data
						.getStringArrayListExtra("list");
				// The returned list becomes the new selection through mergeSelectedPhotos, so
				// paths already chosen keep their order.
				if (null != filePath) {
					mergeSelectedPhotos(filePath);
				}

			} else if (requestCode == 12) {
				// 改变图片上传质量
				photoQuality = data.getIntExtra(
						"KEY_CURRENT_QUALITY",
						photoQuality);
				// If the result has no KEY_CURRENT_QUALITY extra, the previous quality is kept,
				// and the label follows the 0-versus-other rule.
				if (photoQuality == 0) {
					photoQualityText.setText("普通");
				} else {
					photoQualityText.setText("原图");
				}
			} else {
				// 其他结果交给图片选择处理
				MediaPicker.onActivityResult(this, requestCode, resultCode,
						data, new CreateUploadPicturesSelectCallback(this));
			}
		}

	}

	/**
	 * Copies every extra of intent into a new explicit intent for clazz. A null intent starts the
	 * target with no extras, and the result returns to onActivityResult under the given code.
	 */
	private void startActivityWithExtras(Class<? extends Activity> clazz,
			Intent intent, int resule) {
		Intent savedIntent = new Intent(this, clazz);
		if (null != intent) {
			savedIntent.putExtras(intent);
		}
		startActivityForResult(savedIntent, resule);
	}

	/**
	 * Appends paths without checking for duplicates; null or empty input leaves both the list and
	 * the adapter untouched.
	 */
	void addPhotos(ArrayList<String> photos) {
		if (null != photos && !photos.isEmpty()) {
			int length = photos.size();
			for (int i = 0; i < length; i++) {
				String photrPath = photos.get(i);
				selectedPhotoPaths.add(photrPath);
			}
			photoAdapter.notifyDataSetChanged();
		}
	}

	private void initDisplayOptions() {
		this.displayOptions = new DisplayImageOptions.Builder()

		.showImageOnLoading(R.drawable.default_search_logo)
				.showImageForEmptyUri(
						R.drawable.default_search_logo_false)
				.showImageOnFail(
						R.drawable.default_search_logo_false)

				.cacheInMemory(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.resetViewBeforeLoading(true)
				.displayer(new FadeInBitmapDisplayer(500, true, false, false))
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Keeps only the current paths that appear in list, then appends list's remaining entries. For
	 * example, with selection [a,b,c] and list [b,d], a and c are dropped, b matches and leaves
	 * list as [d], and the result is [b,d]. The caller's list is modified.
	 */
	private void mergeSelectedPhotos(ArrayList<String> list) {

		// size shrinks with each removal so the loop bound follows the shortened list.
		int size = this.selectedPhotoPaths.size();
		String temp;
		for (int i = 0; i < size; i++) {
			temp = this.selectedPhotoPaths.get(i);
			boolean flag = false;

			int l = list.size();
			for (int j = 0; j < l; j++) {
				if (temp.equals(list.get(j))) {
					flag = true;
					// Each kept path consumes one matching entry, so whatever is left in list
					// afterwards is new; a path repeated in list is appended once for each extra
					// copy.
					list.remove(j);
					break;
				}
			}
			if (!flag) {
				this.selectedPhotoPaths.remove(i);
				// Steps back so the element that shifted into slot i is checked next.
				--i;
				--size;
			}

		}

		this.selectedPhotoPaths.addAll(list);
		this.photoAdapter.notifyDataSetChanged();

	}

	private void initPhotoSourceMenu() {


		String[] menus = { getResources().getString(R.string.photos_wall_menu_title_take_photo),getResources().getString(
				R.string.photos_wall_menu_title_take_photo_from_local)};
		photoSourceDialog = new BottomMenuDialog(this, menus,
				new CreatePicturesListener(this));

	}

	private void readSelectedPhotosFromIntent() {
		Intent intent = getIntent();
		ArrayList<String> photos = intent
				.getStringArrayListExtra("KEY_SELECTED_PHOTOS_PATH");
		if (null != photos) {
			// Replaces the list object rather than filling the existing one. This needs
			// photoAdapter, so it must run after initViews.
			selectedPhotoPaths = photos;
			photoAdapter.notifyDataSetChanged();
		}
	}

	private void initViews() {
		selectAlbumLayout = findViewById(R.id.select_album_layout);
		albumNameText = (TextView) findViewById(R.id.album_name);
		albumPrivacyText = (TextView) findViewById(R.id.album_privacy);
		albumCoverView = (ImageView) findViewById(R.id.album_cover);
		
		photoQualityLayout = findViewById(R.id.photo_quality_layout);
		photoQualityText = (TextView) findViewById(R.id.photo_quality_text);
		
		photoGridView = (GridView) findViewById(R.id.photo_select_grid_view);
		photoAdapter = new UploadPhotoGridAdapter(this);
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setSelector(R.color.transparent);
		photoGridView.setOnItemClickListener(new PhotoGridItemClickListener(this));
		
		selectAlbumLayout.setOnClickListener(new SelectAlbumClickListener(this));
		photoQualityLayout.setOnClickListener(new CreateUploadPicturesClickListener(this));
		
		refreshAlbumInfo();
	}

	/**
	 * Needs an album set by refreshAlbumInfo and at least one path; otherwise only a toast is
	 * shown.
	 */
	final void submitSelection() {
		if (hasAlbum && null!= selectedAlbum) {
			if(selectedPhotoPaths.size() ==0){
				Toast.makeText(context, "请选择要上传的照片", Toast.LENGTH_SHORT).show();
			}else{
				
				int aid = selectedAlbum.getAlbumID();
				Intent intent = new Intent();
				intent.setClass(this, PhotosWallActivity.class);
				// CLEAR_TOP brings an existing PhotosWallActivity forward, closing any activities
				// above it, and the extra tells it which album to open.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra(PhotosWallActivity.GO_INTO_ALBUM_ID_KEY, aid);
				startActivity(intent);

				boolean isOriginal = photoQuality==0?false: true;

				// The upload session starts after the wall is launched, and this screen then
				// finishes.
				PhotosUploadManager.startSession(aid, selectedPhotoPaths,
						isOriginal);
				this.finish();
			}
		} else {
			Toast.makeText(context, "请先选择相册", Toast.LENGTH_SHORT).show();
		}
	}

	final void openQualitySelector() {
		Intent intent = new Intent();
		intent.putExtra(
				"KEY_CURRENT_QUALITY",
				photoQuality);
		startActivityWithExtras(PhotosWallSelectQualityForUploadingAct.class,
				intent,
				12);
	}

	/**
	 * Opens PhotosWallActivity in moving-photos mode under code 10; on RESULT_OK the album is
	 * re-read from PhotosWallAlbumManager.
	 */
	final void openPhotosWall() {
		PhotosWallAlbumManager.getInstance().setSelectedIndex(2);
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(PhotosWallActivity.MOVING_PHOTOS_KEY, true);
		startActivityWithExtras(PhotosWallActivity.class, intent,
				10);
	}

	final void closeActivity() {
		finish();
		
	}

	/**
	 * Reads the manager's current album on every call. With no album, it shows the prompt in
	 * larger text and hides the privacy label and cover. Otherwise it shows the name, the privacy
	 * label and either the cover URL or a placeholder.
	 */
	private void refreshAlbumInfo() {
		selectedAlbum = PhotosWallAlbumManager.getInstance()
				.getCurrentAlbum();
		if (selectedAlbum == null) {
			albumNameText.setText(getString(R.string.photos_wall_msg_please_select_album));
			albumNameText.setTextSize(17);
			albumPrivacyText.setVisibility(View.GONE);
			albumCoverView.setVisibility(View.GONE);
            hasAlbum = false;
		} else {
			albumNameText.setText(selectedAlbum.getName());
			albumNameText.setTextSize(15);
			albumPrivacyText.setText(selectedAlbum.getPrivacyTypeName());
			if (!TextUtils.isEmpty(selectedAlbum.getCoverImageURL()))
				CommonHelper.displayImage(albumCoverView,
                        selectedAlbum.getCoverImageURL());
            else
				albumCoverView
						.setImageResource(R.drawable.no_pictures_cover);
			albumPrivacyText.setVisibility(View.VISIBLE);
			albumCoverView.setVisibility(View.VISIBLE);
            hasAlbum = true;
		}
	}
	
	protected void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBarWithProgress("上传照片", true, false, true, false);
        topBar.setButtonText("完成",4);
        topBar.setmListener(new CreateUploadPicturesDialogListener(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored for the Toast calls in submitSelection.
		context =this;
		setContentView(R.layout.act_upload_photos);
		// The views must exist before refreshAlbumInfo, which runs inside initViews, and before
		// readSelectedPhotosFromIntent, which uses the adapter.
		initViews();
		initTopBar();
		 PhotosWallApi.clearFilePathCache(this);
		
		// Re-reads the current album without updating the views or hasAlbum.
		selectedAlbum = PhotosWallAlbumManager.getInstance()
				.getCurrentAlbum();
		readSelectedPhotosFromIntent();
		initPhotoSourceMenu();

		 initDisplayOptions();
	}
}
