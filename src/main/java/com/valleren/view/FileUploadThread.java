/*
 * Uploads an image file on its own thread and reports the outcome to the JS handler's Handler. It
 * sends code 1 with the server path on success and code -1 on any exception.
 */
package com.valleren.view;

import android.util.Log;

import com.valleren.lx.config.AppConstants;
import com.valleren.util.FileUtil;

class FileUploadThread extends Thread {
    final LXJSHandler jsHandler;
    final String imagePath;
    
    FileUploadThread(LXJSHandler lxjshandler, String imagePath) {
        jsHandler = lxjshandler;
        this.imagePath = imagePath;
    }
    
    public void run() { 
        try {
            String apiurl = AppConstants.apiBaseUrl + "app/uploadFile.jsp";
            jsHandler.filePath = FileUtil.uploadFile(jsHandler.context, apiurl, jsHandler.accountId, 1, "image.jpg", imagePath, false);
            // Removes every "/opt", so "/opt/files/a.jpg" becomes "/files/a.jpg". A null return
            // throws here and is reported as -1.
            jsHandler.filePath = jsHandler.filePath.replace("/opt", "");
            Log.v("test", "LXJSHandler enter filePath = "+ jsHandler.filePath);
            jsHandler.handler.obtainMessage(1, jsHandler.filePath).sendToTarget();
        } catch (Exception exception) {
            jsHandler.handler.obtainMessage(-1).sendToTarget();
        } 
    }
}
