/*
 * Subclasses supply only onSelect; click, update, dismiss and error events are dropped, and
 * isEnabled and formatText keep their inherited behaviour.
 */
package com.valleren.util;

/**
 * 除onSelect外都为空实现的SelectCallback
 */
public abstract class SimpleCallback extends SelectCallback {

    public void onClick() {
    }

    public void onUpdate(String message) {
    }

    public void onDismiss() {
    }

    public void onError(String error) {
    }

}
