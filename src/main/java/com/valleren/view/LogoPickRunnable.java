/*
 * Calls selectImage on the JS handler's context with a LogoImageCallback, which passes the result
 * to setLogo.
 */
package com.valleren.view;

class LogoPickRunnable implements Runnable {
    final LXJSHandler jsHandler;
    
    LogoPickRunnable(LXJSHandler lxjshandler) {
        jsHandler = lxjshandler;
    }
    
    public void run() {
        jsHandler.context.selectImage(false, new LogoImageCallback(this));
    }

}
