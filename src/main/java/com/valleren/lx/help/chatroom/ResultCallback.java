/*
 * A request reports one of three outcomes through it: a parsed result, a non-success status code,
 * or an error.
 */
package com.valleren.lx.help.chatroom;

import com.valleren.net.LXHTTPException;

public interface ResultCallback<R>{

    public void onResult(R result);
    public void onCode(int code);
    public void onError(LXHTTPException e);
}
