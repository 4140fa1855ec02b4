/*
 * Invocation handler for a dynamic proxy that forwards onActivityResult calls with three arguments
 * to ImageSelectUtil.handleResult, together with the stored activity and the fragment flag.
 */
package com.valleren.util;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class SelectHandler implements InvocationHandler {
    final Activity activity;
    final boolean isFromFragment;

    SelectHandler(Activity activity, boolean isFromFragment) {
        this.activity = activity;
        this.isFromFragment = isFromFragment;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Every other call is ignored and returns null.
        if (method.getName().equals("onActivityResult") && args.length == 3) {
            // Arguments arrive boxed, so the codes are unboxed from Integer.
            int requestCode = (Integer) args[0];
            int resultCode = (Integer) args[1];
            Intent data = (Intent) args[2];
            ImageSelectUtil.handleResult(activity, null, requestCode, resultCode, data, isFromFragment);
        }
        return null;
    }
}
