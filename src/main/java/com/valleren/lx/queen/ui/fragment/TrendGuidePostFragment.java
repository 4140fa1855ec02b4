/*
 * Extends the trend posting screen with a visible confirm button and an album-only photo picker.
 * It pre-adds the current user's avatar as a photo unless it is the default image, and sets the
 * top bar's right label to skip. publishTrend needs at least one photo and builds a TrendContent
 * from the photos plus either text or a voice clip. It chooses between them by whether the sliding
 * layer is open, then hands the message and upload files to TrendMsgController. submitPost
 * publishes nothing; it starts QueenArriveGuideActivity with 1 and closes this screen.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.valleren.feed.MediaPicker;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.TrendContent;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.QueenArriveGuideActivity;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class TrendGuidePostFragment extends TrendPostFragment {

	private View confirmView;

	@Override
	protected void showPhotoPickerDialog(Activity activity, int maxNumImages, int requestCode) {
		MediaPicker.pickFromAlbum(activity, maxNumImages, requestCode);
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		confirmView = view.findViewById(ServantIds.ms_confirm);
		confirmView.setVisibility(View.VISIBLE);
		confirmView.setOnClickListener(new TrendGuidePostClickListener(this));
		view.findViewById(ServantIds.area_ms_divider).setVisibility(View.GONE);
	}

	@Override
	protected void closeSlidingLayer() {
		topBar.setRightStr(getString(StringIds.queen_skip));
		textInput.setHint(getString(StringIds.queen_trend_default));
		if (!CommonHelper.isDefaultImage(AppHelper.getCurrentUser().getAvatarUrl())) {
			photoPaths.add(AppHelper.getCurrentUser().getAvatarUrl());
			updatePhotoLayout();
		}
	}

	@Override
	protected void submitPost() {
		QueenArriveGuideActivity.start(getActivity(), 1);
		finishActivity();
	}

	/**
	 * Returns false after a toast when no photo is present, otherwise true.
	 */
	@Override
	protected boolean publishTrend() {
		boolean publish = false;
		final List<UploadFile> files = new ArrayList<UploadFile>();
		final TrendContent content = new TrendContent();
		List<UploadFile> photoFiles = new ArrayList<UploadFile>();
		if (photoPaths == null || photoPaths.isEmpty()) {
			Toast.makeText(getActivity(), StringIds.queen_add_photo, Toast.LENGTH_SHORT).show();
		} else {
			for (String path : photoPaths) {
				UploadFile file = new UploadFile();
				file.setFilePath(path.replace("file://", ""));
				file.setFileType(UploadFile.FILE_TYPE_IMG);
				file.setFileUri(path);
				photoFiles.add(file);
			}
			content.setPhotoList(photoFiles);
			// Photos go both into the content and into files, so files ends up holding every photo
			// plus at most one audio clip.
			files.addAll(photoFiles);
			// With the layer closed (text), empty text is replaced by the default trend text; with
			// it open (voice) only a recorded voice clip is attached, together with its length.
			if (!slidingLayer.isOpened()) {
				String trendText = textInput.getInputText().toString().trim();
				content.setMsg(TextUtils.isEmpty(trendText) ? getString(StringIds.queen_trend_default)
						: trendText);
			} else {
				if (!TextUtils.isEmpty(voiceRecord.getRecordPath())) {
					content.setAudioPath(voiceRecord.getRecordPath());
					content.setAudioDuration(voiceRecord.getRecordLen());

					UploadFile audioFile = new UploadFile();
					audioFile.setFileType(UploadFile.FILE_TYPE_AUDIO);
					audioFile.setFilePath(voiceRecord.getRecordPath());
					audioFile.setFileDuration(voiceRecord
							.getRecordLen());
					audioFile.setFileUri("file://" + voiceRecord.getRecordPath());
					files.add(audioFile);

				}
			}

			TrendMsg sendTrend = new TrendMsg(getAppId());
			sendTrend.setContentObj(content);
			sendTrend.setUser(AppHelper.getCurrentUser());
			if (trendPublisher != null) {
				TrendMsgController.sendTrend(sendTrend, files);
			}
			publish = true;
		}
		return publish;
	}

}
