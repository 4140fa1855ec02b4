/*
 * Stores the matched city code on the JS handler, or an empty string when matching fails. The
 * boolean flag is not read.
 */
package com.valleren.view;

class CityCodeListener implements CityMatchListener {
    final LXJSHandler jsHandler;

    CityCodeListener(LXJSHandler lxjshandler) {
        jsHandler = lxjshandler;
    }

    @Override
    public void onFailed() {
        jsHandler.cityCode = "";
    }

    @Override
    public void onResult(String s, boolean flag) {
        jsHandler.cityCode = s;
    }
}
