/*
 * Callback interface with a single no-argument, no-result method for implementers.
 */
package com.valleren.view;

public abstract interface ActionCallback2 {
    public abstract void onAction();
}
