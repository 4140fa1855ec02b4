/*
 * Receives media picked on the topic task detail screen. A picked video is handed to the
 * fragment's uploadVideo. Picked images are wrapped as image UploadFiles and sent as one answer
 * through the presenter. Location and voice picks are ignored.
 */
package com.valleren.lx.servant.ui.topictask;

import android.widget.Toast;

import com.valleren.feed.MediaPickCallback;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicContent;

import java.util.ArrayList;
import java.util.List;

class TopicTaskDetailImageListener implements MediaPickCallback {
    final TopicTaskDetailFragment fragment;

    TopicTaskDetailImageListener(TopicTaskDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationPicked(double latitude, double longitude,
            String noaddressLocation) {
    }

    @Override
    public void onVideoPicked(String videoPath, int lengthInSeconds) {
        fragment.uploadVideo(videoPath, lengthInSeconds);
    }

    @Override
    public void onVoicePicked(String voicePath, int lengthInSeconds) {
    }

    @Override
    public void onImagesPicked(ArrayList<String> paths) {
        // Logs the list, or an empty string when it is null.
        LogUtil.info(TopicTaskDetailFragment.TAG, paths != null ? paths.toString() : "");
        if (paths != null && paths.size() > 0) {
            List<UploadFile> files = new ArrayList<UploadFile>();
            for (String path : paths) {
                UploadFile file = new UploadFile();
                file.setFilePath(path.replace("file://", ""));
                file.setFileType(UploadFile.FILE_TYPE_IMG);
                file.setFileUri(path);
                files.add(file);
            }

            // Without a presenter the built files are dropped and nothing is sent.
            if (fragment.presenter != null
                    && !files.isEmpty()) {
                TopicContent content = new TopicContent();
                content.setMediaList(files);
                content.setType(UploadFile.FILE_TYPE_IMG);
                // The image answer is chained to the presenter's last answer id.
                fragment.presenter.sendAnswer(content, fragment.presenter.getLastAnswerId(), null);
            }
        } else {
            // A null or empty selection only shows a short toast and sends nothing.
            Toast.makeText(ServantUtils.getApplication(), "请选择图片", Toast.LENGTH_SHORT).show();
        }
    }
}
