/*
 * Composes and publishes a post made of a title, body text, images or a video, an optional
 * recorded audio clip, an optional location and a post type picked in a bottom dialog. Media paths
 * live in mediaList: addMedia fills it from saved state, picker results arrive through
 * onActivityResult and onPicResult, and the two PhotoGridHelper grids display it.
 * showTypeSelectDialog wires its publish view to PublishClickListener, and publishDynamic turns
 * the shared fields into an ScDynamic with its upload list for TrendPageHelper.publish.
 * showAudioRecordDialog creates voiceRecordView, which publishDynamic reads for the audio
 * attachment. The listener and helper classes each receive this fragment.
 */
package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.LxAccount;
import com.valleren.lx.scene.model.LocationInfo;
import com.valleren.lx.scene.model.MediaInfo;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScDynamicContent;
import com.valleren.lx.scene.ui.helper.TrendPageHelper;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.StyleRes;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.util.DialogViews;
import com.valleren.lx.servant.common.view.CustomVoiceRecordView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.util.TextHelper;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子动态发布
 */
public class SceneDynamicPostFragment extends TemplateBaseFragment {

	static final String TAG = SceneDynamicPostFragment.class.getSimpleName();

	/**
	 * Holds the three selectable type rows (free, flower, vip) in that order; it is rebuilt each
	 * time showTypeSelectDialog runs, and the hidden subscribe row is left out.
	 */
	View[] typeViews;
	LinearLayout freeTypeLayout;
	LinearLayout subscribeTypeLayout;
	LinearLayout flowerTypeLayout;
	LinearLayout vipTypeLayout;
	TextView publishView;
	/**
	 * Each of these three dialogs is replaced by a new instance whenever its show method runs, so
	 * it refers to the dialog shown most recently.
	 */
	Dialog typeDialog;
	Dialog audioDialog;
	Dialog mediaDialog;

	/**
	 * Stays null until showAudioRecordDialog has run, which is why publishDynamic checks it for
	 * null before reading the recording.
	 */
	CustomVoiceRecordView voiceRecordView;
	LinearLayout recordBottomLayout;

	private TopBar topBar;
	/**
	 * Used in onActivityResult to show either the chosen location with the open-location icon or
	 * the no-location text with the close icon.
	 */
	private TextView onlyVipText;// 添加位置和是否仅会员可见

	private TextView recordAudioText;

	private View photoLayout0;
	/**
	 * photoGrid0 is bound with 0 and photoGrid1 with 3 in initViews; refreshPhotos shows the
	 * second layout only when mediaList holds three or more items.
	 */
	private PhotoGridHelper photoGrid0;
	private View photoLayout1;
	private PhotoGridHelper photoGrid1;

	private View photoGroup;

	EditText titleEdit;
	private View deleteTitleView;
	EditText contentEdit;

	/**
	 * Read from the "contentLimit" argument; Bundle.getInt gives 0 when the key is absent.
	 */
	int contentLimit;

	TextView limitTextNum;

	private ImageView deleteAudioView;
	TopicTaskVoiceView voiceAnswerView;
	FrameLayout audioContainer;

	String lastInput;
	int currentIndex;
	String lastContent;

	/**
	 * 媒体资料
	 */
	ArrayList<MediaInfo> mediaList = new ArrayList<MediaInfo>();
	/**
	 * Both flags are set only by addMedia in this class; showMediaChooser hides the video button
	 * when hasVideo is true and the list is not empty.
	 */
	boolean hasVideo = false;
	boolean hasImage = false;

	private TextView cancelRecordText;// 取消录制
	private TextView okRecordText;// 确定录制

	/**
	 * publishDynamic maps 0 to post type 0, 1 to post type 2 with an unlock goods count of 1, and
	 * 2 to post type 1; any other value leaves the post type unset.
	 */
	int dynamicType;
	/**
	 * Set from the location picker's "name" extra and cleared whenever that pick does not return
	 * RESULT_OK, so publishDynamic sends whatever the last pick left here.
	 */
	private String address = "";// 发帖地址

	String addressHint = "";
	private String titleHint = "";

	@Override
	protected int getLayoutId() {
		return R.layout.queen_trend_post_frag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// contentLimit is read from the arguments, and saved media paths are restored whenever
		// there is a saved state.
		if (getArguments() != null) {
			contentLimit = getArguments().getInt("contentLimit");
		}
		if (savedInstanceState != null) {
			ArrayList<String> list = savedInstanceState
					.getStringArrayList("pic_list");
			// initViews refreshes the photo grids when mediaList is not empty, so items restored
			// here are shown once the views exist.
			addMedia(list);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only paths are saved; on restore addMedia derives each item's type again from its ".mp4"
		// suffix.
		ArrayList<String> list = new ArrayList<String>();
		for (MediaInfo media : mediaList) {
			list.add(media.getPath());
		}
		outState.putStringArrayList("pic_list", list);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the voice playback view when the fragment is destroyed.
		if (voiceAnswerView != null) {
			voiceAnswerView.release();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the media handler first, whatever its request code; the location
		// check below then handles request 8020 on its own.
		onPicResult(requestCode, resultCode, data);
		// 8020: 选择位置
		if (resultCode == Activity.RESULT_OK) {
			// With RESULT_OK and a non-empty name, the label shows a fixed prefix plus the
			// address; an empty name switches the label to the no-location state.
			if (requestCode == 8020) {
				address = data.getStringExtra("name");
				if (TextHelper.isNotEmpty(address)) {
					onlyVipText.setText("[\u4f4d\u7f6e]" + address);
					onlyVipText.setCompoundDrawablesWithIntrinsicBounds(
							DrawableRes.queen_trend_open_location, 0, 0, 0);
				} else {
					onlyVipText.setCompoundDrawablesWithIntrinsicBounds(
							DrawableRes.queen_trend_close_location, 0, 0, 0);
					onlyVipText.setText("\u4e0d\u663e\u793a\u4f4d\u7f6e");
				}
			}
		} else if (requestCode == 8020) {
			address = "";
			onlyVipText.setCompoundDrawablesWithIntrinsicBounds(
					DrawableRes.queen_trend_close_location, 0, 0, 0);
			onlyVipText.setText("\u4e0d\u663e\u793a\u4f4d\u7f6e");
		}
	}

	@Override
	protected void initViews(View v) {
		topBar = (TopBar) v.findViewById(R.id.topbar);
		// Top bar events go to TopBarListener, which receives this fragment.
		topBar.setTopbarListener(new TopBarListener(this));

		onlyVipText = (TextView) v
				.findViewById(R.id.only_vip_can_see_des);
		recordAudioText = (TextView) v.findViewById(R.id.tv_record_audio);
		voiceAnswerView = (TopicTaskVoiceView) v
				.findViewById(R.id.ms_answer_comment_audio);
		audioContainer = (FrameLayout) v
				.findViewById(R.id.fl_answer_comment_audio);
		deleteAudioView = (ImageView) v.findViewById(R.id.iv_delete_audio);
		onlyVipText.setOnClickListener(new OnlyVipClickListener(this));
		recordAudioText.setOnClickListener(new RecordAudioClickListener(this));// 录音
		deleteAudioView.setOnClickListener(new DeleteAudioClickListener(this));
		// add photo and text
		photoGroup = v.findViewById(R.id.photo_group);
		photoLayout0 = v.findViewById(R.id.photo_layout_0);
		photoGrid0 = new PhotoGridHelper(this);
		// Each grid is bound to its layout with a different start value, 0 and 3, so the two rows
		// cover different parts of the same mediaList.
		photoGrid0.bind(photoLayout0, 0);
		photoLayout1 = v.findViewById(R.id.photo_layout_1);
		photoGrid1 = new PhotoGridHelper(this);
		photoGrid1.bind(photoLayout1, 3);

		titleEdit = (EditText) v.findViewById(R.id.trend_title);
		deleteTitleView = v.findViewById(R.id.delete_title);
		deleteTitleView.setOnClickListener(new DeleteTitleClickListener(this));

		// 内容
		contentEdit = (EditText) v.findViewById(R.id.text_layout);
		limitTextNum = (TextView) v.findViewById(R.id.limit_text_num);

		// Both watchers receive this fragment, so they can reach titleEdit, contentEdit,
		// limitTextNum and contentLimit.
		titleEdit.addTextChangedListener(new TitleTextWatcher(this));
		contentEdit.addTextChangedListener(new ContentTextWatcher(this));

		contentEdit.setHint(R.string.queen_trend_hint_new);
		contentEdit.setTextColor(getColor(R.color.text_gray_deep));

		// 显示已添加图片
		if (mediaList != null && !mediaList.isEmpty()) {
			refreshPhotos();
		}
		// The touch listener on the photo area receives the root view as well as this fragment.
		photoGroup.setOnTouchListener(new PhotoGroupTouchListener(this, v));
	}

	// 选择图片
	protected void showMediaChooser(final Activity activity, final int picCount, final int picType) {
		// Builds a bottom menu with video, take-photo, pick-local and cancel buttons; picCount and
		// picType are passed only to the local pick listener.
		View menuView = LayoutInflater.from(activity).inflate(
				R.layout.trend_dialog_layout, null);
		Button takeVideoButton = (Button) menuView
				.findViewById(R.id.btn_video);
		Button takePhotoButton = (Button) menuView
				.findViewById(R.id.btn_zhaopin);
		Button pickPhotoButton = (Button) menuView
				.findViewById(R.id.btn_qiuzhi);
		Button cancelButton = (Button) menuView
				.findViewById(R.id.btn_clear);

		// With no media or only images, all three buttons show; once a video is present and the
		// list is not empty, only the video button is hidden, e.g. one video leaves take-photo and
		// pick-local visible.
		if (mediaList == null || mediaList.size() == 0) {
			takeVideoButton.setVisibility(View.VISIBLE);
			takePhotoButton.setVisibility(View.VISIBLE);
			pickPhotoButton.setVisibility(View.VISIBLE);
		} else if (hasVideo) {
			takeVideoButton.setVisibility(View.GONE);
		} else {
			takeVideoButton.setVisibility(View.VISIBLE);
			takePhotoButton.setVisibility(View.VISIBLE);
			pickPhotoButton.setVisibility(View.VISIBLE);
		}

		takePhotoButton.setText(getString(R.string.ms_photos_take_photo));
		pickPhotoButton
				.setText(getString(R.string.ms_photos_take_photo_from_local));
		takePhotoButton.setOnClickListener(new TakePhotoClickListener(this, activity));
		
		pickPhotoButton.setOnClickListener(new PickLocalPhotoClickListener(this, 
		        activity, picCount, picType));
		
		takeVideoButton.setOnClickListener(new VideoClickListener(this));

		cancelButton.setOnClickListener(new ClearClickListener(this));

		mediaDialog = new Dialog(activity,
				StyleRes.transparentFrameWindowStyle);
		// The content starts 10 pixels narrower than the display, but after show() the window
		// width is reset to the full display width below.
		mediaDialog.setContentView(menuView, new WindowManager.LayoutParams(activity
				.getWindowManager().getDefaultDisplay().getWidth() - 10,
				WindowManager.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = mediaDialog.getWindow();
		dialogWindow.setWindowAnimations(StyleRes.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		// The y offset is set to the display height, and the window uses the shared menu animation
		// style.
		lp.y = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		mediaDialog.onWindowAttributesChanged(lp);
		mediaDialog.setCanceledOnTouchOutside(true);
		mediaDialog.show();
		Display d = activity.getWindowManager().getDefaultDisplay();
		lp = mediaDialog.getWindow().getAttributes();
		lp.width = d.getWidth();
		mediaDialog.getWindow().setAttributes(lp);
	}

	private void onPicResult(int requestCode, int resultCode, Intent data) {
		// The callback gets this fragment and the request code, so each picker result is handled
		// by the request that started it.
		com.valleren.feed.MediaResultHandler.handleResult(getActivity(), requestCode, resultCode,
				data, new PicResultCallback(this, requestCode));
	}
	
	public static void startVideoPick(Activity act) {
		Intent intent = new Intent();
		intent.setType("video/mp4");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		// The result comes back with request code 7014 and reaches onPicResult through
		// onActivityResult.
		act.startActivityForResult(intent, 7014);
	}

	private void addMedia(ArrayList<String> paths) {
		for (String path : paths) {
			// The suffix check is case-sensitive, so "clip.mp4" becomes a video (type 2) while
			// "clip.MP4" becomes an image (type 1).
			if (path.endsWith(".mp4")) {
				hasVideo = true;
				mediaList.add(new MediaInfo(2, path));
			} else {
				hasImage = true;
				mediaList.add(new MediaInfo(1, path));
			}
		}
	}

	private String trimFilePrefix(String path) {
		if (path.startsWith("file://")) {
			path = path.replace("file://", "").trim();
		}
		return path;
	}

	/**
	 * 刷新图片
	 */
	protected void refreshPhotos() {
		// The grids and layout are null until initViews runs, hence the null checks.
		if (photoGrid0 != null) {
			photoGrid0.refresh();
		}
		if (photoGrid1 != null) {
			photoGrid1.refresh();
		}
		if (photoLayout1 != null) {
			// For example, two items keep the second row hidden and three items show it.
			if (mediaList.size() >= 3) {
				photoLayout1.setVisibility(View.VISIBLE);
			} else {
				photoLayout1.setVisibility(View.GONE);
			}
		}

	}

	protected boolean publishDynamic() {
		List attachs = new ArrayList();

		ScDynamicContent content = new ScDynamicContent();
		// Trims mediaList itself to six entries by removing from the end, e.g. eight items lose
		// indices 7 and then 6, so the grids also show six afterwards.
		if (mediaList.size() > 6) {
			for (int i = mediaList.size() - 1; i >= 6; i--) {
				mediaList.remove(i);
			}
		}
		String text = contentEdit.getText().toString().trim();
		content.setMsg(text);

		// Despite its name, this list collects both images and videos as UploadFile entries.
		final List<UploadFile> photos = new ArrayList<UploadFile>();
		for (MediaInfo media : mediaList) {
			if (media.getType() == 1) {
				UploadFile file = new UploadFile();
				String path = media.getPath().replace("file://", "");
				file.setFilePath(path);
				file.setFileUri(media.getPath());
				file.setFileType(UploadFile.FILE_TYPE_IMG);
				photos.add(file);
			} else if (media.getType() == 2) {
				UploadFile file = new UploadFile();
				String path = media.getPath().replace("file://", "");
				file.setFilePath(path);
				file.setFileUri("file://" + media.getPath());
				file.setFileType(UploadFile.FILE_TYPE_VIDEO);
				photos.add(file);
			}
		}
		if (photos != null && photos.size() > 0) {
			content.setPhotoList(photos);
			attachs.addAll(photos);
		}

		// 录音
		if (voiceRecordView != null && voiceRecordView.getRecordLen() != 0
				&& !TextUtils.isEmpty(voiceRecordView.getRecordPath())) {
			content.setAudioPath(voiceRecordView.getRecordPath());
			content.setAudioDuration(voiceRecordView.getRecordLen());
			UploadFile f = new UploadFile();
			f.setFileType(UploadFile.FILE_TYPE_AUDIO);
			f.setFilePath(voiceRecordView.getRecordPath());
			f.setFileDuration(voiceRecordView.getRecordLen());
			f.setFileUri("file://" + voiceRecordView.getRecordPath());
			attachs.add(f);
		}

		ScDynamic d = new ScDynamic(getAppId());
		d.setTitle(titleEdit.getText().toString().trim());
		d.setUser(LxAccount.getCurrentUser());
		d.setContentObj(content);
		d.setAddress(address);

		// The coordinates come from a newly constructed LocationInfo, not from the picked address.
		LocationInfo location = new LocationInfo();
		d.setLat(location.getLat());
		d.setLon(location.getLon());

		d.setAppId(getAppId());

		// See dynamicType above for the value mapping.
		switch (dynamicType) {
		case 0:
			d.setDynamicType(0);
			break;
		case 1:
			d.setDynamicType(2);
			d.setUnlockGoodsNum(1);
			break;
		case 2:
			d.setDynamicType(1);
			break;
		}
		// Hands the post and its ordered attachments (media first, then any audio) to the publish
		// helper; this method returns true in every case.
		TrendPageHelper.publish(d, attachs);

		return true;
	}

	protected void showExitEditDialog() {
		// 弹出确认提示窗
		final LXDialog dialog = new LXDialog(getActivity(), getString(R.string.queen_post_trend_exit_edit_title),
				getString(R.string.queen_post_trend_exit_edit_context), LXDialog.MODE.NORMAL);
		dialog.setPositiveText(getString(R.string.queen_post_trend_cancel_edit));
		dialog.setNegativeText(getString(R.string.queen_post_trend_continue_edit));
		// Hides the dialog's top panel, raises the message's top padding by half (e.g. 20 to 30)
		// and centres it; the other confirmation dialogs below use the same styling.
		View dv = DialogViews.getDialogView(dialog);
		dv.findViewById(R.id.topPanel).setVisibility(View.GONE);
		TextView tv = (TextView) dv.findViewById(R.id.message);
		if (tv != null) {
			tv.setPadding(tv.getPaddingLeft(),
					(int) (tv.getPaddingTop() * 1.5),
					tv.getPaddingRight(),
					tv.getPaddingBottom());
			tv.setGravity(Gravity.CENTER);
		}
		dialog.setAutoDismiss(true);
		dialog.setOnButtonClickListener(new ExitEditConfirmListener(this));
		dialog.show();
	}

	protected void showAudioGiveUpDialog() {
		// The same string serves as both title and message; AudioGiveUpConfirmListener handles the
		// buttons.
		final LXDialog dialog = new LXDialog(getActivity(), getString(R.string.queen_audio_trend_give_up),
				getString(R.string.queen_audio_trend_give_up), LXDialog.MODE.NORMAL);
		dialog.setPositiveText(getString(R.string.queen_post_trend_cancel_edit));
		dialog.setNegativeText(getString(R.string.queen_post_trend_give_up));
		View dv = DialogViews.getDialogView(dialog);
		dv.findViewById(R.id.topPanel).setVisibility(View.GONE);
		TextView tv = (TextView) dv.findViewById(R.id.message);
		if (tv != null) {
			tv.setPadding(tv.getPaddingLeft(),
					(int) (tv.getPaddingTop() * 1.5),
					tv.getPaddingRight(),
					tv.getPaddingBottom());
			tv.setGravity(Gravity.CENTER);
		}
		dialog.setAutoDismiss(true);
		dialog.setOnButtonClickListener(new AudioGiveUpConfirmListener(this));
		dialog.show();
	}

	protected void showTypeSelectDialog(Activity activity) {
		View menuView = LayoutInflater.from(activity).inflate(
				R.layout.scene_select_trend_type, null);
		freeTypeLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_free_type);
		subscribeTypeLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_subscibe_type);
		// The subscribe row is always hidden and gets no click listener, so only three types can
		// be chosen.
		subscribeTypeLayout.setVisibility(View.GONE);
		flowerTypeLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_flower_type);
		vipTypeLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_vip_type);
		publishView = (TextView) menuView
				.findViewById(R.id.tv_publish);
		typeViews = new View[] { freeTypeLayout, flowerTypeLayout,
				vipTypeLayout };
		// All three rows share typeClickListener, which is created when the fragment is
		// constructed, so it exists before this dialog is built.
		freeTypeLayout.setOnClickListener(typeClickListener);
		flowerTypeLayout.setOnClickListener(typeClickListener);
		vipTypeLayout.setOnClickListener(typeClickListener);

		typeDialog = new Dialog(activity,
				StyleRes.transparentFrameWindowStyle);
		typeDialog.setContentView(menuView, new WindowManager.LayoutParams(activity
				.getWindowManager().getDefaultDisplay().getWidth(),
				WindowManager.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = typeDialog.getWindow();
		dialogWindow.setWindowAnimations(StyleRes.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		// Unlike the media and audio dialogs, this one keeps a y offset of 0.
		lp.y = 0;
		typeDialog.onWindowAttributesChanged(lp);
		typeDialog.setCanceledOnTouchOutside(true);
		typeDialog.show();
		Display d = activity.getWindowManager().getDefaultDisplay();
		lp = typeDialog.getWindow().getAttributes();
		lp.width = d.getWidth();
		typeDialog.getWindow().setAttributes(lp);
		// The publish view is wired only after the dialog is shown; publishing goes through
		// PublishClickListener.
		publishView.setOnClickListener(new PublishClickListener(this));
	}

	protected void showAudioRecordDialog(Activity activity) {
		View menuView = LayoutInflater.from(activity).inflate(
				R.layout.show_audio_layout, null);
		// Each call replaces voiceRecordView, so publishDynamic reads the recording held by the
		// most recent record dialog.
		voiceRecordView = (CustomVoiceRecordView) menuView
				.findViewById(R.id.voice_layout);
		cancelRecordText = (TextView) menuView
				.findViewById(R.id.tv_cancel);
		okRecordText = (TextView) menuView
				.findViewById(R.id.tv_ok);
		recordBottomLayout = (LinearLayout) menuView
				.findViewById(R.id.ll_bottom);

		audioDialog = new Dialog(activity,
				StyleRes.transparentFrameWindowStyle);
		audioDialog.setContentView(menuView, new WindowManager.LayoutParams(activity
				.getWindowManager().getDefaultDisplay().getWidth(),
				WindowManager.LayoutParams.WRAP_CONTENT));
		Window dialogWindow = audioDialog.getWindow();
		dialogWindow.setWindowAnimations(StyleRes.main_menu_animstyle);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		audioDialog.onWindowAttributesChanged(lp);
		audioDialog.setCanceledOnTouchOutside(true);
		audioDialog.show();
		Display d = activity.getWindowManager().getDefaultDisplay();
		lp = audioDialog.getWindow().getAttributes();
		lp.width = d.getWidth();
		audioDialog.getWindow().setAttributes(lp);
		cancelRecordText.setOnClickListener(new AudioCancelClickListener(this));
		okRecordText.setOnClickListener(new AudioOkClickListener(this));
		voiceRecordView.setOnCompleteRecordListener(new AudioRecordCompleteListener(
				this));
		// Back-press or outside-touch cancellation goes to AudioDialogCancelListener; the cancel
		// and ok texts have their own listeners.
		audioDialog.setOnCancelListener(new AudioDialogCancelListener(this));
	}

	protected void showDeleteVideoDialog(int index) {
		// 弹出确认提示窗
		final LXDialog dialog = new LXDialog(getActivity(), getString(R.string.queen_delete_video_record),
				getString(R.string.queen_delete_video_record), LXDialog.MODE.NORMAL);
		dialog.setPositiveText(getString(R.string.queen_post_trend_shiwei_confirm));
		dialog.setNegativeText(getString(R.string.queen_post_trend_give_up));
		View dv = DialogViews.getDialogView(dialog);
		dv.findViewById(R.id.topPanel).setVisibility(View.GONE);
		TextView tv = (TextView) dv.findViewById(R.id.message);
		if (tv != null) {
			tv.setPadding(tv.getPaddingLeft(),
					(int) (tv.getPaddingTop() * 1.5),
					tv.getPaddingRight(),
					tv.getPaddingBottom());
			tv.setGravity(Gravity.CENTER);
		}
		dialog.setAutoDismiss(true);
		// The media index is passed on so the listener knows which item to remove if the user
		// confirms.
		dialog.setOnButtonClickListener(new DeleteVideoConfirmListener(this, index));
		dialog.show();
	}

	protected void showDeleteAudioDialog() {
		// 弹出确认提示窗
		final LXDialog dialog = new LXDialog(getActivity(), getString(R.string.queen_delete_audio_record),
				getString(R.string.queen_delete_audio_record), LXDialog.MODE.NORMAL);
		dialog.setPositiveText(getString(R.string.queen_post_trend_shiwei_confirm));
		dialog.setNegativeText(getString(R.string.queen_post_trend_give_up));
		View dv = DialogViews.getDialogView(dialog);
		dv.findViewById(R.id.topPanel).setVisibility(View.GONE);
		TextView tv = (TextView) dv.findViewById(R.id.message);
		if (tv != null) {
			tv.setPadding(tv.getPaddingLeft(),
					(int) (tv.getPaddingTop() * 1.5),
					tv.getPaddingRight(),
					tv.getPaddingBottom());
			tv.setGravity(Gravity.CENTER);
		}
		dialog.setAutoDismiss(true);
		// DeleteAudioConfirmListener decides what happens for each button.
		dialog.setOnButtonClickListener(new DeleteAudioConfirmListener(this));
		dialog.show();
	}

	/**
	 * Shared by the free, flower and vip rows built in showTypeSelectDialog.
	 */
	View.OnClickListener typeClickListener = new TypeClickListener(this);

	protected void showAudioRecordDiscardDialog() {
		// 弹出确认提示窗
		final LXDialog dialog = new LXDialog(getActivity(), getString(R.string.queen_audio_record),
				getString(R.string.queen_audio_record), LXDialog.MODE.NORMAL);
		dialog.setPositiveText(getString(R.string.queen_post_trend_shiwei_confirm));
		dialog.setNegativeText(getString(R.string.queen_post_trend_give_up));
		View dv = DialogViews.getDialogView(dialog);
		dv.findViewById(R.id.topPanel).setVisibility(View.GONE);
		TextView tv = (TextView) dv.findViewById(R.id.message);
		if (tv != null) {
			tv.setPadding(tv.getPaddingLeft(),
					(int) (tv.getPaddingTop() * 1.5),
					tv.getPaddingRight(),
					tv.getPaddingBottom());
			tv.setGravity(Gravity.CENTER);
		}
		dialog.setAutoDismiss(true);
		// AudioRecordConfirmListener handles the confirm and give-up buttons of this record
		// prompt.
		dialog.setOnButtonClickListener(new AudioRecordConfirmListener(this));
		dialog.show();
	}
}
