/*
 * Builds a post in one of three forms: text with up to three photos, a voice recording, or a
 * video. It then hands the post to a presenter to send. The mode field and three check boxes
 * record the chosen form: the show*Mode methods switch both the boxes and the visible input areas,
 * and submit reads the checked box to decide what to build. Photo paths live in picList and are
 * drawn into three fixed slots by refreshPhotos, while video path, thumbnail and duration are
 * drawn by refreshVideo. The picked media and the mode are saved in onSaveInstanceState and
 * restored in onCreate before initView rebuilds the screen.
 */
package com.valleren.lx.servant.ui.topictask;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.feed.MediaPicker;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.StyleRes;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.base.widget.LoadableImageView;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.VoiceRecordView;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class TopicFawnPostFragment extends TemplateBaseFragment implements View.OnClickListener{
	
	static final String TAG = TopicFawnPostFragment.class.getSimpleName();
	
	private PublishFawnPresenter presenter;
	
	private TopBar topBar;
	
	private View sendPhotoTextOption;
	private CheckBox photoCheckBox;
	private View sendAudioOption;
	private CheckBox audioCheckBox;
	private View sendVideoOption;
	private CheckBox videoCheckBox;
	
	private TextView hintText;
	private View photoLayout;
	private View photoGroup0;
	private LoadableImageView photoImage0;
	private View photoDelete0;
	private View photoGroup1;
	private LoadableImageView photoImage1;
	private View photoDelete1;
	private View photoGroup2;
	private LoadableImageView photoImage2;
	private View photoDelete2;
	private View photoHintView;
	private VoiceRecordView voiceRecordView;
	private WordCountEditText textInput;
	private View videoLayout;
	private LoadableImageView videoImage;
	private View videoMask;
	private View videoDelete;
	private TextView videoStatusText;
	private TextView videoHintText1;
	private View videoHintText2;
	
	ArrayList<String> picList = new ArrayList<String>();
	/**
	 * An empty or null videoPath means no video; refreshVideo, onClick and submit all test it with
	 * TextUtils.isEmpty.
	 */
	String videoPath;
	String videoThumbPath;
	/**
	 * Saved and restored under the key "fileTime".
	 */
	int videoDuration;
	
	/**
	 * 0 is text and photos, 1 is audio, 2 is video. It is set by the show*Mode methods, saved
	 * under "index", and read by initView to rebuild the matching layout.
	 */
	private int mode;
	/**
	 * Kept in a field so onDestroyView can dismiss it if it is still open.
	 */
	Dialog pickDialog;
	
	@Override
	protected int getLayoutResId() {
		return LayoutIds.topic_fawn_send_activity;
	}

	@Override
	protected void initView(View view) {
		topBar = (TopBar) view.findViewById(ServantIds.topbar);
		topBar.setTopbarListener(new TopicFawnTopBarListener(this));
		
		sendPhotoTextOption = view.findViewById(ServantIds.ms_fawn_send_photo_text);
		photoCheckBox = (CheckBox)view.findViewById(ServantIds.ms_cb_fawn_send_photo);
		sendAudioOption = view.findViewById(ServantIds.ms_fawn_send_audio);
		audioCheckBox = (CheckBox)view.findViewById(ServantIds.ms_cb_fawn_send_audio);
		sendVideoOption = view.findViewById(ServantIds.ms_fawn_send_video);
		videoCheckBox = (CheckBox)view.findViewById(ServantIds.ms_cb_fawn_send_video);
		
		sendPhotoTextOption.setOnClickListener(this);
		sendAudioOption.setOnClickListener(this);
		sendVideoOption.setOnClickListener(this);
		
		hintText = (TextView)view.findViewById(ServantIds.ms_fawn_hint);
		photoLayout = view.findViewById(ServantIds.photo_layout);
		photoGroup0 = view.findViewById(ServantIds.ms_photo_group_0);
		photoImage0 = (LoadableImageView) view.findViewById(ServantIds.ms_photo_0);
		photoDelete0 = view.findViewById(ServantIds.ms_photo_delete_0);
		photoImage0.setOnClickListener(this);
		photoDelete0.setOnClickListener(this);
		photoGroup1 = view.findViewById(ServantIds.ms_photo_group_1);
		photoImage1 = (LoadableImageView) view.findViewById(ServantIds.ms_photo_1);
		photoDelete1 = view.findViewById(ServantIds.ms_photo_delete_1);
		photoImage1.setOnClickListener(this);
		photoDelete1.setOnClickListener(this);
		// Slots 1 and 2 start hidden; refreshPhotos later decides which of them appear.
		photoGroup1.setVisibility(View.INVISIBLE);
		photoGroup2 = view.findViewById(ServantIds.ms_photo_group_2);
		photoImage2 = (LoadableImageView) view.findViewById(ServantIds.ms_photo_2);
		photoDelete2 = view.findViewById(ServantIds.ms_photo_delete_2);
		photoImage2.setOnClickListener(this);
		photoDelete2.setOnClickListener(this);
		photoGroup2.setVisibility(View.INVISIBLE);
		photoHintView = view.findViewById(ServantIds.ms_photo_hint);
		
		voiceRecordView = (VoiceRecordView) view.findViewById(ServantIds.voice_layout);
		textInput = (WordCountEditText)view.findViewById(ServantIds.text_layout);
		textInput.setHint(StringIds.ms_fawn_photo_text_hint);
		textInput.setTxtInputLimit(50);
		
		videoLayout = view.findViewById(ServantIds.video_layout);
		videoImage = (LoadableImageView) view.findViewById(ServantIds.ms_video);
		videoDelete = view.findViewById(ServantIds.ms_video_delete);
		videoMask = view.findViewById(ServantIds.ms_video_mask);
		videoStatusText = (TextView) view.findViewById(ServantIds.ms_video_status);
		videoHintText1 = (TextView) view.findViewById(ServantIds.video_hint_txt1);
		videoHintText2 = view.findViewById(ServantIds.video_hint_txt2);
		videoImage.setOnClickListener(this);
		videoDelete.setOnClickListener(this);
		videoStatusText.setOnClickListener(this);
		
		// A negative result disables the send button and shows the no-score toast. Zero disables
		// it and shows the no-master toast. A positive result leaves sending enabled.
		int rst = ParticipantManager.getInstance().compareScoreTo1();
		if(rst < 0){
			topBar.getRightText().setEnabled(false);
			Toast.makeText(getActivity(), StringIds.ms_fawn_no_score, Toast.LENGTH_LONG).show();
		}else if(rst == 0){
			Toast.makeText(getActivity(), StringIds.ms_fawn_no_master, Toast.LENGTH_LONG).show();
			topBar.getRightText().setEnabled(false);
		}
		
		// Photo slots are refreshed in every mode, so they are correct if the user switches back
		// to text mode. Only video mode redraws the video area here.
		switch(mode){
			case 0:
				showTextMode();
				refreshPhotos();
				break;
			case 1:
				showAudioMode();
				refreshPhotos();
				break;
			case 2:
				showVideoMode();
				refreshVideo();
				refreshPhotos();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		onPickResult(requestCode, resultCode, data);
	}

	private void onPickResult(int requestCode, int resultCode, Intent data) {
		// Picker results are decoded by MediaPicker and delivered to a listener that holds this
		// fragment.
		MediaPicker.onActivityResult(getActivity(), requestCode, resultCode, data, new TopicFawnPostMediaListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ServantIds.ms_fawn_send_photo_text) {
			this.showTextMode();
		} else if (v.getId() == ServantIds.ms_fawn_send_audio) {
			this.showAudioMode();
		} else if (v.getId() == ServantIds.ms_fawn_send_video) {
			this.showVideoMode();
		} else if (v.getId() == ServantIds.ms_photo_0) {
			if (picList.isEmpty()) {
				showPickDialog(getActivity(), 3, picList.size());
			}
		} else if (v.getId() == ServantIds.ms_photo_1) {
			if (picList.size() == 1) {
				showPickDialog(getActivity(), 3, picList.size());
			}
		} else if (v.getId() == ServantIds.ms_photo_2) {
			if (picList.size() == 2) {
				showPickDialog(getActivity(), 3, picList.size());
			}
		} else if (v.getId() == ServantIds.ms_photo_delete_0) {
			// Removal is checked against the list size so that a stale delete button cannot remove
			// an index that no longer exists. For example, delete_1 acts only when at least two
			// photos are present.
			if (!picList.isEmpty()) {
				picList.remove(0);
				refreshPhotos();
			}
		} else if (v.getId() == ServantIds.ms_photo_delete_1) {
			if (picList.size() >= 2) {
				picList.remove(1);
				refreshPhotos();
			}
		} else if (v.getId() == ServantIds.ms_photo_delete_2) {
			if (picList.size() == 3) {
				picList.remove(2);
				refreshPhotos();
			}
		}else if (v.getId() == ServantIds.ms_video) {
			// A recorded video is played from the address produced by RequestHelper.resolveUrl.
			if(!TextUtils.isEmpty(videoPath)){
				CommonHelper.startVideo(getActivity(), RequestHelper.resolveUrl(40, videoPath));
			}
		}else if (v.getId() == ServantIds.ms_video_delete) {
			// The thumbnail path is left as it is, but refreshVideo keys only on videoPath, so the
			// preview is hidden.
			videoPath = null;
			videoDuration = 0;
			refreshVideo();
		}else if (v.getId() == ServantIds.ms_video_status) {
			if(!TextUtils.isEmpty(videoPath)){
				CommonHelper.startVideo(getActivity(), RequestHelper.resolveUrl(40, videoPath));
			}else{
				ServantUtils.startVideoRecord(getActivity());
			}
		}
	}
	
	/**
	 * Reuses the help_dialog_style layout: its first two buttons are relabelled as take-photo and
	 * pick-from-album, and the third cancels. The window's y is set to the display height, and
	 * after show() the width is widened from display width minus 10 to the full display width.
	 */
	private void showPickDialog(Activity activity, int maxCount, int curSize) {
		View dialog = LayoutInflater.from(activity).inflate(LayoutIds.help_dialog_style, null);
		Button cameraButton = (Button) dialog.findViewById(ServantIds.btn_zhaopin);
		Button albumButton = (Button) dialog.findViewById(ServantIds.btn_qiuzhi);
		Button cancelButton = (Button) dialog.findViewById(ServantIds.btn_clear);
		cameraButton.setText(getString(StringIds.ms_photos_take_photo));
		albumButton.setText(getString(StringIds.ms_photos_take_photo_from_local));
		cameraButton.setOnClickListener(new FawnCameraClickListener(this, activity));
		albumButton.setOnClickListener(new FawnAlbumClickListener(this, activity, maxCount, curSize));
		cancelButton.setOnClickListener(new PopupDismissListener(this));
		pickDialog = new Dialog(activity, StyleRes.transparentFrameWindowStyle);
		pickDialog.setContentView(dialog, new WindowManager.LayoutParams(activity.getWindowManager().getDefaultDisplay().getWidth() - 10, WindowManager.LayoutParams.WRAP_CONTENT));
		// 设置显示动画
		Window window = pickDialog.getWindow();
		window.setWindowAnimations(StyleRes.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		pickDialog.onWindowAttributesChanged(wl);
		pickDialog.setCanceledOnTouchOutside(true);
		pickDialog.show();
		// 设置宽度为屏宽
		Display d = activity.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		WindowManager.LayoutParams p = pickDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth(); // 宽度为屏宽
		pickDialog.getWindow().setAttributes(p); // 设置生效
	}

	/**
	 * Turns a slot into an empty add tile: the pick icon centred, with the delete button hidden
	 * but still taking space.
	 */
	private void resetPhotoSlot(View group, LoadableImageView image, View delete) {
		group.setVisibility(View.VISIBLE);
		image.setVisibility(View.VISIBLE);
		image.setScaleType(ImageView.ScaleType.CENTER);
		image.setImageResource(DrawableRes.ms_fawn_photo_pick);
		delete.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears the previous drawable before loading the path, then crops to fill the slot and shows
	 * the delete button.
	 */
	private void showPhotoSlot(View group, LoadableImageView image, View delete, String imagePath) {
		group.setVisibility(View.VISIBLE);
		image.setVisibility(View.VISIBLE);
		image.setImageDrawable(null);
		image.setUrl(imagePath);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		delete.setVisibility(View.VISIBLE);
	}

	/**
	 * Also hides the soft keyboard that the text field may have opened.
	 */
	private void showTextMode() {
		mode = 0;
		photoCheckBox.setChecked(true);
		audioCheckBox.setChecked(false);
		videoCheckBox.setChecked(false);
		
		textInput.setVisibility(View.VISIBLE);
		photoLayout.setVisibility(View.VISIBLE);
		photoHintView.setVisibility(View.VISIBLE);
		voiceRecordView.setVisibility(View.GONE);
		hintText.setVisibility(View.GONE);
		videoLayout.setVisibility(View.GONE);
		
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(textInput.getEditText().getWindowToken(), 0);
	}

	/**
	 * Hides the text field and photos and shows the recorder with the audio hint; it also hides
	 * the keyboard.
	 */
	private void showAudioMode() {
		mode = 1;
		photoCheckBox.setChecked(false);
		audioCheckBox.setChecked(true);
		videoCheckBox.setChecked(false);
		
		photoLayout.setVisibility(View.GONE);
		photoHintView.setVisibility(View.GONE);
		voiceRecordView.setVisibility(View.VISIBLE);
		textInput.setVisibility(View.GONE);
		hintText.setVisibility(View.VISIBLE);
		hintText.setText(StringIds.ms_fawn_audio_hint);
		videoLayout.setVisibility(View.GONE);
		
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(textInput.getEditText().getWindowToken(), 0);
	}

	/**
	 * Only the video area and video hint stay visible; it does not redraw the video state itself.
	 */
	private void showVideoMode() {
		mode = 2;
		photoCheckBox.setChecked(false);
		audioCheckBox.setChecked(false);
		videoCheckBox.setChecked(true);
		
		photoLayout.setVisibility(View.GONE);
		photoHintView.setVisibility(View.GONE);
		textInput.setVisibility(View.GONE);
		voiceRecordView.setVisibility(View.GONE);
		videoLayout.setVisibility(View.VISIBLE);
		hintText.setVisibility(View.VISIBLE);
		hintText.setText(StringIds.ms_fawn_video_hint);
	}

	/**
	 * Works from slot 2 down, so the slot right after the last photo ends up as the add tile and
	 * later slots are hidden. With one photo, slots 2 and 1 are first hidden, then slot 1 is reset
	 * to the add tile and slot 0 shows the photo. With three photos, all slots show photos and
	 * there is no add tile.
	 */
	final void refreshPhotos() {
		if (picList.size() >= 3) {
			showPhotoSlot(photoGroup2, photoImage2, photoDelete2, picList.get(2));
		} else {
			photoGroup2.setVisibility(View.INVISIBLE);
		}

		if (picList.size() >= 2) {
			// Exactly two photos means slot 2, hidden just above, becomes the add tile.
			if (picList.size() == 2) {
				resetPhotoSlot(photoGroup2, photoImage2, photoDelete2);
			}
			showPhotoSlot(photoGroup1, photoImage1, photoDelete1, picList.get(1));
		} else {
			photoGroup1.setVisibility(View.INVISIBLE);
		}

		if (picList.size() >= 1) {
			if (picList.size() == 1) {
				resetPhotoSlot(photoGroup1, photoImage1, photoDelete1);
			}
			showPhotoSlot(photoGroup0, photoImage0, photoDelete0, picList.get(0));
		} else {
			// With no photos, only slot 0 is visible, as the add tile.
			resetPhotoSlot(photoGroup0, photoImage0, photoDelete0);
		}
	}
	
	/**
	 * With a video, the thumbnail, mask and delete button are shown and the hints are hidden.
	 * Without one, the reverse applies, and the status text returns to the record background with
	 * its text cleared.
	 */
	final void refreshVideo(){
		if(!TextUtils.isEmpty(videoPath)){
			videoImage.setVisibility(View.VISIBLE);
			videoMask.setVisibility(View.VISIBLE);
			videoDelete.setVisibility(View.VISIBLE);
			videoHintText1.setVisibility(View.GONE);
			videoHintText2.setVisibility(View.GONE);
			videoImage.setImageDrawable(null);
			videoImage.setUrl(videoThumbPath);
			videoStatusText.setBackgroundResource(DrawableRes.ms_bg_topic_task_video);
		}else{
			videoImage.setVisibility(View.GONE);
			videoMask.setVisibility(View.GONE);
			videoDelete.setVisibility(View.GONE);
			videoHintText1.setVisibility(View.VISIBLE);
			videoHintText2.setVisibility(View.VISIBLE);
			videoStatusText.setBackgroundResource(DrawableRes.ms_tt_vodep_record);
			videoStatusText.setText("");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dialog belongs to the activity window, so it is closed here rather than being left
		// open after the fragment's views are gone.
		if (pickDialog != null && pickDialog.isShowing()) {
			pickDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Fields are restored before super.onCreate and before initView, which uses mode and
		// picList to rebuild the screen.
		if(savedInstanceState != null){
			try {
				picList = (ArrayList<String>) savedInstanceState.getSerializable("pic_list");
			} finally {
				// A missing "pic_list" key returns null, and the finally block replaces it with an
				// empty list, so the size checks elsewhere get a list to work on.
				if (picList == null) {
					picList = new ArrayList<String>();
				}
			}
			// The keys must match onSaveInstanceState. The values were stored with putSerializable
			// and are read back with typed getters.
			videoPath = savedInstanceState.getString("videoPath");
			videoThumbPath = savedInstanceState.getString("videoThumbPath");
			videoDuration = savedInstanceState.getInt("fileTime");
			mode = savedInstanceState.getInt("index");
		}
		
		super.onCreate(savedInstanceState);
		
		// The presenter is registered with the base fragment and later used by submit to send the
		// post.
		presenter = new PublishFawnPresenter(this);
		addController(presenter);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// All five keys are read back in onCreate; "fileTime" holds the video duration and "index"
		// holds the mode.
		outState.putSerializable("pic_list", picList);
		outState.putSerializable("videoPath", videoPath);
		outState.putSerializable("videoThumbPath", videoThumbPath);
		outState.putSerializable("fileTime", videoDuration);
		outState.putSerializable("index", mode);
	}
	
	/**
	 * The checked box picks the content. Text mode needs text or at least one photo. If both are
	 * present, the type is first set to text and then overwritten to image, while the message
	 * stays. Audio mode needs a record path, and video mode needs videoPath. A failed check shows
	 * a toast and returns without sending.
	 */
	final void submit() {
		TopicContent content = new TopicContent();
		
		if (photoCheckBox.isChecked()) {
			String textcontent = textInput.getInputText().toString().trim();
			
			if (TextUtils.isEmpty(textcontent) && (picList == null || picList.isEmpty())) {
				Toast.makeText(getActivity(), StringIds.ms_input_fawn_question_text, Toast.LENGTH_SHORT).show();
				return;
			}
			if (!TextUtils.isEmpty(textcontent)) {
				content.setType(UploadFile.FILE_TYPE_TEXT);
				content.setMsg(textcontent);
			}

			if (picList != null && !picList.isEmpty()) {
				List<UploadFile> files = new ArrayList<UploadFile>();
				for (String item : picList) { // 构造功能topic图片信息
					UploadFile file = new UploadFile();
					file.setFilePath(item.replace("file://", ""));
					file.setFileType(UploadFile.FILE_TYPE_IMG);
					file.setFileUri(item);
					files.add(file);
				}
				content.setType(UploadFile.FILE_TYPE_IMG);
				content.setMediaList(files);
			}
		} else if (audioCheckBox.isChecked()) {
			if (TextUtils.isEmpty(voiceRecordView.getRecordPath())) {
				Toast.makeText(getActivity(), StringIds.ms_input_question_audio, Toast.LENGTH_SHORT).show();
				return;
			}
			List<UploadFile> files = new ArrayList<UploadFile>();
			UploadFile file = new UploadFile();
			file.setFileType(UploadFile.FILE_TYPE_AUDIO);
			file.setFilePath(voiceRecordView.getRecordPath());
			file.setFileDuration(voiceRecordView.getRecordLen());
			file.setFileUri("file://" + voiceRecordView.getRecordPath());
			files.add(file);
			content.setType(UploadFile.FILE_TYPE_AUDIO);
			content.setMediaList(files);
		}else if(videoCheckBox.isChecked()){
			if(TextUtils.isEmpty(videoPath)){
				Toast.makeText(getActivity(), StringIds.ms_input_fawn_question_video, Toast.LENGTH_SHORT).show();
				return;
			}
			List<UploadFile> files = new ArrayList<UploadFile>();
			UploadFile file = new UploadFile();
			file.setFilePath(videoPath.replace("file://",""));
			file.setFileType(UploadFile.FILE_TYPE_VIDEO);
			file.setFileUri(videoPath);
			file.setSmallImagePath(videoThumbPath.replace("file://",""));
			file.setFileDuration(videoDuration);
			files.add(file);
			content.setType(UploadFile.FILE_TYPE_VIDEO);
			content.setMediaList(files);
		}
		// Both recipient lists hold only the first participant from ParticipantManager: one by uid
		// and one by user record.
		List<Long> questionTweetAuthids = new ArrayList<Long>();
		List<User> authUsers = new ArrayList<User>();
		User user = ParticipantManager.getInstance().getParticipants().get(0).userBrief;
		authUsers.add(user);
		questionTweetAuthids.add(user.uid);
		if (presenter != null) {
			presenter.sendQuestion(content, questionTweetAuthids, authUsers, 0, true);
		}
		// The screen closes right after the send is handed to the presenter, without waiting for
		// its outcome.
		finishActivity();
	}

}
