/*
 * Callback that reports one boolean flag change to its listener.
 */
package com.valleren.feed;

public interface BooleanCallback {

    void onFlagChanged(boolean shown);
}
