/*
 * Sends the text of the picked bottom-menu item to a named JS callback as {"itemContent": text},
 * then dismisses the handler's bottom dialog.
 */
package com.valleren.view;

import org.json.JSONObject;

class JsItemSelectListener implements ItemSelectListener{
	final LXJSHandler jsHandler;
	final String[] items;
	final String callbackMethod;
	 
	JsItemSelectListener(LXJSHandler lxjshandler, String[] items, String callbackMethod) {
	    jsHandler = lxjshandler;
	    this.items = items;
	    this.callbackMethod = callbackMethod;
	}

	@Override
	public void onItemSelected(int i) {
	    // An out-of-range index or a JSON failure is caught here, so neither the JS call nor the
	    // dismiss happens.
	    try {
	        String  itemStr= items[i];
	        JSONObject jsonobject = new JSONObject();
	        jsonobject.put("itemContent", itemStr);
	        jsHandler.callJsMethod(callbackMethod, jsonobject.toString());
	        jsHandler.bottomDialog.dismiss();
	    } catch (Exception exception) {
	        exception.printStackTrace();
	    }
	}
}
