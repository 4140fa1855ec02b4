/*
 * Downloads an IM message's attachment on a worker thread. It builds the server URL from the
 * message's file path, clears that path and downloads to a local path derived from the message. On
 * success it writes the local path into the message row. It then posts 1001 with the message to
 * the owning MessageHandler, whether or not the download worked.
 */
package com.valleren.lx.help.service;

import android.content.ContentValues;

import com.valleren.im.IM;
import com.valleren.im.ImMessageHelper;
import com.valleren.lx.config.AppConstants;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;

class ImFileDownloadRunnable implements Runnable {

    final MessageHandler owner;
    final IM im;

    ImFileDownloadRunnable(MessageHandler owner, IM im) {
        this.owner = owner;
        this.im = im;
    }

    @Override
    public void run() {
        // A server path such as /opt/files/a.jpg becomes serverBaseUrl plus /files/a.jpg; every
        // "/opt" occurrence is removed, not only a leading one.
        String url = AppConstants.serverBaseUrl + (im.getFilePath().replace("/opt", ""));
        im.setFilePath("");
        String localPath = ImMessageHelper.getLocalFilePath(im);
        LogUtil.log("MESSAGE", "downLoad im localPath  = " + localPath);
        int result = FileUtil.downloadFile(url, localPath);
        LogUtil.log("MESSAGE", "downLoad im result is  = " + result);
        // Only a positive result from downloadFile updates the database row.
        if (result > 0) {
            ContentValues values = new ContentValues(1);
            values.put("filepath", localPath);
            int te = ImMessageHelper.updateById(owner.context, im.getId(), values);
            LogUtil.log("MESSAGE", "downLoad im update is  = " + te + ",path = " + localPath);
            owner.obtainMessage(1001, im).sendToTarget();
        } else {
            owner.obtainMessage(1001, im).sendToTarget();
        }
    }
}
