package com.valleren.im;

import android.util.Log;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * Forwards upload results to the background manager's listener and logs each one.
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
   }

   @Override
   public void onError(LXHTTPException e) {
      Log.e("TAG", "网络错误");
      host.listener.onError(e);
   }
}
