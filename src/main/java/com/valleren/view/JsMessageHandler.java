package com.valleren.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Runs on its Handler's thread and turns messages from upload and request code into UI work. It
 * shows toasts for cancelled or failed uploads, and makes JS calls for a finished upload or an
 * HTTP result.
 */
class JsMessageHandler extends Handler {
	  final LXJSHandler jsHandler;
	  
	  JsMessageHandler(LXJSHandler lxjshandler) {
	  super();
	    jsHandler = lxjshandler;
	  }

	  public void handleMessage(Message message) {
		// Every message, whatever its code, first closes the dialog held in lxp, if there is one.
		if (jsHandler.lxp != null) {
			jsHandler.lxp.dismiss();
		}
		switch (message.what) {
			// Codes -2 and -1 only show a short toast; nothing reaches JS.
			case -2:
				Toast.makeText(jsHandler.context, "取消上传", Toast.LENGTH_SHORT).show();
				break;
			
			case -1:
				Toast.makeText(jsHandler.context, "上传失败，请重试", Toast.LENGTH_SHORT).show();
				break;
			
			// Code 1 comes from FileUploadThread with the uploaded path, which is passed to the JS
			// function postPhotoUrl.
			case 1:
				String path = (String) message.obj;
				jsHandler.callJsMethod("postPhotoUrl", path);
				break;
			// HTTP_OK is a completed request and HTTP_ERROR a failed one; both call the named JS method,
			// with missing values replaced by empty strings.
			case LXJSHandler.HTTP_OK: {
				Bundle bundle = (Bundle) message.obj;
				if (bundle != null) {
					String jsMethodName = bundle.getString("method");
					String result = bundle.getString("result");
					jsMethodName = jsMethodName == null?"":jsMethodName;
					result = result == null?"":result;
                    jsHandler.callJsMethod(jsMethodName , result);
				}
				break;
			}
			case LXJSHandler.HTTP_ERROR: {
				Bundle dataBundle = (Bundle) message.obj;
				if (dataBundle != null) {
					String jsMethodName = dataBundle.getString("method");
					String result = dataBundle.getString("result");
					jsMethodName = jsMethodName == null ? "" : jsMethodName;
					result = result == null ? "" : result;
					jsHandler.callJsMethod(jsMethodName , result);
				}
				break;
			}
		}
		super.handleMessage(message);
	  }
	}
