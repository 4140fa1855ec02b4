/*
 * Builds an outgoing IM on its own thread from the activity's account, peer, group and
 * organization, plus the file details given to the constructor, then hands it to sendToSession
 * with the send action. For file type 6 it also attaches a one-entry JSON array describing the
 * shared link. The chat thread id is looked up first and written back to activity.groupId, and the
 * file paths are set only after that lookup.
 */
package com.valleren.im;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareMessageSendThread extends Thread {
    final SelectSessionToShareFeed activity;
    final int fileType;
    final String message;
    final int sendSource;
    final long fileTime;
    final String tempFilePath;
    final String fileImagePath;
    final String filePath;

    ShareMessageSendThread(SelectSessionToShareFeed activity, int fileType, String message, int sendSource, long fileTime, String tempFilePath,
            String fileImagePath, String filePath) {
        this.activity = activity;
        this.fileType = fileType;
        this.message = message;
        this.sendSource = sendSource;
        this.fileTime = fileTime;
        this.tempFilePath = tempFilePath;
        this.fileImagePath = fileImagePath;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // Gives this thread a message queue, so code called below can create Handlers here.
        // Looper.loop at the end then blocks, keeping the thread alive until its looper is quit.
        Looper.prepare();
        IM im = new IM();
        im.setAccountId(activity.accountId);
        im.setFromAccount(activity.accountId);
        im.setToAccount(activity.toAccountId);
        im.setImGroupId(activity.imGroupId);
        im.setFileType(fileType);
        im.setMsg(message);
        im.setSendSource(sendSource);
        im.setFileTime(fileTime);
        im.setOrganizationId(activity.officeId);
        im.setDate(System.currentTimeMillis());
        // file type 6 carries a shared link
        if (im.getFileType() == 6) {
            try {
                // The stored string looks like
                // [{"title":"…","url":"…","image":"…","content":"…","createTime":<now in ms>}]. A
                // null title, url, image or content is left out, because JSONObject.put removes
                // the key for a null value.
                JSONArray shareList = new JSONArray();
                JSONObject shareUrlJson = new JSONObject();
                shareUrlJson.put("title", activity.shareTitle);
                shareUrlJson.put("url", activity.shareUrl);
                shareUrlJson.put("image", activity.shareImage);
                shareUrlJson.put("content", activity.shareContent);
                shareUrlJson.put("createTime", System.currentTimeMillis());
                shareList.put(shareUrlJson);
                im.setShareUrls(shareList.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        im.setStatus(0);
        // The id is stored on the activity from this background thread, and the IM passed to the
        // lookup does not yet have its file paths.
        activity.groupId = ChatThreadHelper.getOrCreateThreadId(activity.activity, im, 0);
        im.setGroupId(activity.groupId);
        im.setTempFilePath(tempFilePath);
        im.setFileImagePath(fileImagePath);
        im.setFilePath(filePath);
        activity.sendToSession(im, "com.valleren.action.send.im");
        Looper.loop();
    }
}
