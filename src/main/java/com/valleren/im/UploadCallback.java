package com.valleren.im;

import android.content.Intent;
import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Forwards upload results to the background manager's listener, logs each one and broadcasts
 * whether the background was set.
 */
class UploadCallback
      implements RequestListener {
   final ChatBackgroundManager host;

   UploadCallback(ChatBackgroundManager host) {
      this.host = host;
   }

   @Override
   public void onComplete(String result) {
      Log.v("TAG", "上传成功后返回==========" + result);
      host.listener.onComplete(result);
      host.context.sendBroadcast(new Intent("com.valleren.im.IMBackgroundSelected").putExtra("success", true));
   }

   @Override
   public void onError(LXHTTPException e) {
      Log.e("TAG", "网络错误");
      host.listener.onError(e);
      host.context.sendBroadcast(new Intent("com.valleren.im.IMBackgroundSelected").putExtra("success", false));
   }
}
