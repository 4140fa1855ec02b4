/*
 * Receives the path chosen through the selectImage call that LogoPickRunnable makes, and hands it
 * to the JS handler's setLogo.
 */
package com.valleren.view;

import android.util.Log;

import com.valleren.util.SimpleCallback;

class LogoImageCallback extends SimpleCallback {
    final LogoPickRunnable parent;
    
    LogoImageCallback(LogoPickRunnable picker) {
        parent = picker;
    }
    
    @Override
    public void onSelect(String s) {
        Log.v("test", "getImage path = " + s);
        parent.jsHandler.setLogo(s);
    }

}
