/*
 * Error listener that prints the request's stack trace and does nothing else.
 */
package com.valleren.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error listener that only prints the stack trace.
 */
final class StackTraceErrorListener implements Response.ErrorListener {
    /**
     * 数据请求失败
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
