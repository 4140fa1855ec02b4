/*
 * Callback interface with one method that receives a string of text.
 */
package com.valleren.im;

public interface StringCallback {
    void onTextReceived(String text);
}
