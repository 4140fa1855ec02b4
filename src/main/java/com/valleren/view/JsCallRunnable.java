/*
 * Calls a named JavaScript function in the handler's WebView with one single-quoted string
 * argument, built as a javascript: URL.
 */
package com.valleren.view;

import android.util.Log;

class JsCallRunnable implements Runnable {
    
	final LXJSHandler jsHandler;
	final String methodName;
	final String result;

	JsCallRunnable(LXJSHandler lxjshandler, String methodName, String result) {
	        jsHandler = lxjshandler;
	        this.methodName = methodName;
	        this.result = result;
	}

	public void run() {
		Log.v("test", "LXJSHandler enter callJsMethod---------------------methodName=" + methodName + ",result = " + result);
		// 转义后放入单引号字符串，避免结果内容破坏或注入脚本
		String safeResult = result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	    // For method f and result a'b, the loaded URL is javascript:f('a\'b').
	    jsHandler.webView.loadUrl((new StringBuilder()).append("javascript:")
	            .append(methodName).append("('").append(safeResult).append("')")
	            .toString());
	}
}
