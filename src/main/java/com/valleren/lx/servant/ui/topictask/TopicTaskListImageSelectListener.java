/*
 * Turns media picked on the list screen into actions. Picked images become image UploadFile
 * entries, are wrapped in one image TopicContent, and are sent through the presenter's sendAnswer.
 * A picked video goes to fragment.postVideo with its path and length, while voice and location
 * picks are accepted but do nothing.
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

class TopicTaskListImageSelectListener implements MediaPickCallback {
    final TopicTaskListFragment fragment;

    TopicTaskListImageSelectListener(TopicTaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagesPicked(ArrayList<String> list) {
        List<UploadFile> images;
        LogUtil.info(TopicTaskListFragment.TAG, list != null ? list.toString() : "");
        // A null or empty pick shows a short toast and sends nothing.
        if (list != null && list.size() > 0) {
            images = new ArrayList<UploadFile>();
            for (String url : list) {
                UploadFile uploadFile = new UploadFile();
                uploadFile.setFilePath(url.replace("file://", ""));
                uploadFile.setFileType(UploadFile.FILE_TYPE_IMG);
                uploadFile.setFileUri(url);
                images.add(uploadFile);
            }
            // With no presenter the built list is discarded silently.
            if (fragment.presenter != null && !images.isEmpty()) {
                TopicContent topicContent = new TopicContent();
                topicContent.setMediaList(images);
                topicContent.setType(UploadFile.FILE_TYPE_IMG);
                // The presenter's last answer id is passed along with a null third argument.
                fragment.presenter.sendAnswer(topicContent, fragment.presenter.getLastAnswerId(), null);
            }
        } else {
            Toast.makeText(ServantUtils.getApplication(), "请选择图片", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onVideoPicked(String path, int length) {
        fragment.postVideo(path, length);
    }

	@Override
	public void onVoicePicked(String url, int duration) {
    }

    @Override
    public void onLocationPicked(double lat, double lng, String address) {
    }


}
