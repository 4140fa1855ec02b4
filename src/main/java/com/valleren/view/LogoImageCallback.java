package com.valleren.view;

import android.util.Log;

import com.valleren.util.SimpleCallback;

/**
 * Passes the picked image path to the JS handler as its logo.
 */
class LogoImageCallback extends SimpleCallback {
    final LogoImageLoader parent;
    
    LogoImageCallback(LogoImageLoader loader) {
        parent = loader;
    }
    
    @Override
    public void onSelect(String s) {
        Log.v("test", "getImage path = " + s);
        parent.jsHandler.setLogo(s);
    }

}
