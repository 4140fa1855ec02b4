/*
 * Callback interface that receives a single selected string.
 */
package com.valleren.view;

public abstract interface StringSelectedListener {
    public abstract void onStringSelected(String selected);
}
