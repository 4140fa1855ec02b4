/*
 * Turns a finished recording into one upload. The duration goes into an AudioInfo carried by the
 * comment request, and the file path into an UploadFile, and both are handed together to the
 * UploadManager singleton. The request reads the fragment's app id, trendMsg and replyComment at
 * the moment recording ends, so a reply target chosen later does not apply to it. Only
 * onRecordFinished has a body.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.activity.RecordStateListener;
import com.valleren.lx.queen.model.AudioInfo;
import com.valleren.lx.queen.model.TrendAudioCommentRequest;
import com.valleren.lx.servant.common.upload.UploadManager;
import com.valleren.lx.servant.model.file.UploadFile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A voice comment recorded in the trend detail's comment bar: the recording is uploaded and posted
 * as an audio comment on the trend (TrendAudioCommentTask), as a reply when a comment is chosen;
 * the other recording states change nothing here.
 */
class TrendDetailVoiceListener implements RecordStateListener {

    final TrendDetailFragment fragment;

    TrendDetailVoiceListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecordFinished(int fileTime, String filePath) {
        // Without a loaded trend there is no dynamic id to attach to, so the recording is dropped
        // and nothing is uploaded.
        if (fragment.trendMsg == null) {
            return;
        }
        AudioInfo audio = new AudioInfo();
        audio.setAudioDuration(fileTime);
        TrendAudioCommentRequest request = new TrendAudioCommentRequest();
        request.setAppId(fragment.getAppId());
        request.setDynamicId(fragment.trendMsg.getDynamicId());
        request.setAudioObject(audio);
        if (fragment.replyComment != null) {
            request.setReplyUid(fragment.replyComment.getUid());
            request.setReplyContent(fragment.replyComment.getContent());
        }
        // The presenter is wrapped in a WeakReference, so the request holds no strong reference to
        // it.
        request.setOnHttpReponseListenerRef(new WeakReference(fragment.detailPresenter));
        UploadFile file = new UploadFile();
        file.setFileType(UploadFile.FILE_TYPE_AUDIO);
        file.setFilePath(filePath);
        file.setFileDuration(fileTime);
        file.setFileUri("file://" + filePath);
        // The upload takes a list of objects; here it always holds exactly this one audio file.
        List<Object> files = new ArrayList<Object>();
        files.add(file);
        UploadManager.getInstance().sendMessage(request, files);
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onReleased() {
    }

    @Override
    public void onRecordCanceled() {
    }

    @Override
    public void onMoveInside() {
    }

    @Override
    public void onMoveOutside() {
    }

    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onPlayStateChanged() {
    }

    @Override
    public void onPlayPaused() {
    }

    @Override
    public void onPlayCompleted() {
    }
}
