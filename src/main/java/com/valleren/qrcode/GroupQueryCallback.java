/*
 * Turns the server reply to a group query into a capture handler message. A positive numeric reply
 * sends 3001 with the scanned content as the group id, and anything else sends 3002.
 */
package com.valleren.qrcode;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class GroupQueryCallback implements RequestListener {

  final String content;
  final CaptureActivity captureActivity;
  GroupQueryCallback(CaptureActivity activity, String content) {
    this.captureActivity = activity;
    this.content = content;
  }
  
  @Override
  public void onComplete(String response) {
    try {
      long groupId = Long.parseLong(response);
      if (groupId > 0) {
        // The id that is sent comes from the scanned content, not from the reply. For example,
        // reply "5" with content "12345" sends 12345; non-numeric content falls into the catch and
        // sends 3002.
        long newGroupId = Long.parseLong(content);
        captureActivity.handler.obtainMessage(3001, Long.valueOf(newGroupId)).sendToTarget();
      } else {
        captureActivity.handler.sendEmptyMessage(3002);
      }
    } catch (NumberFormatException e) {
      e.printStackTrace();
      captureActivity.handler.sendEmptyMessage(3002);
    }
  }

  @Override
  public void onError(LXHTTPException e) {
    captureActivity.errorHandler.sendEmptyMessage(3002);
  }
}
