/*
 * Callback interface the picker calls once the user confirms the whole selection.
 */
package com.valleren.contact;

/**
 * 当用户完成选择后回调
 */
public interface CompletionListener {
    public void onComplete();
}
