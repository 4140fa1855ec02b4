/*
 * Uploads a local image file off the main thread, then asks the background manager to record the
 * uploaded path on the server. The upload result is stored in the shared background.savedPath
 * field and passed on with "/opt" removed. A failed file upload posts 10003 to background.handler
 * and stops there. The manager's later reply arrives through UploadCallbackAdapter, which posts
 * 10002 or 10004 to the same handler.
 */
package com.valleren.im;

import android.util.Log;

import com.valleren.lx.config.AppConstants;
import com.valleren.model.ChatBackgroud;
import com.valleren.util.FileUtil;

/**
 * 背景上传线程
 */
class ImageUploadThread extends Thread {
    final IMChatBackground background;
    final String filePath;

    ImageUploadThread(IMChatBackground bg, String path) {
        super();
        background = bg;
        filePath = path;
    }

    @Override
    public void run() {
        super.run();

        String uploadUrl = AppConstants.apiBaseUrl + "app/uploadFile.jsp";
        // A failed upload may yield null; in that case there is nothing to send to the server,
        // and the dialog is told of the failure.
        background.savedPath = FileUtil.uploadFile(background.activity, uploadUrl, background.getAccountId(), filePath);
        if (background.savedPath == null) {
            Log.v("TAG", "upload failed++++++filePath============ " + filePath);
            background.handler.sendEmptyMessage(10003);
            return;
        }

        Log.v("TAG", "before replace++++++filePath============ " + background.savedPath);
        // String.replace removes every "/opt", not just a leading one, so "/opt/img/a.jpg" becomes
        // "/img/a.jpg". The result is what the server update receives.
        background.savedPath = background.savedPath.replace("/opt", "");
        Log.v("TAG", "after replace++++++filePath============ " + background.savedPath);

        // 上传到服务端以后，更新服务端背景设置信息
        ChatBackgroud backgroud = new ChatBackgroud();
        backgroud.setG_accountId(background.imGroupId);
        backgroud.setS_accountId(background.toAccountId);

        // 上传背景，执行接口
        background.backgroundManager.setListener(new UploadCallbackAdapter(this));
        // The listener is set on the shared backgroundManager just before the call, so the reply
        // to this upload is routed through an adapter that holds this thread.
        background.backgroundManager.uploadBackground(backgroud, background.toAccountId, background.imGroupId, background.savedPath);
    }
}
