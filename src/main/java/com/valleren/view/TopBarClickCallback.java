/*
 * A single callback for a top bar, given the clicked view.
 */
package com.valleren.view;

import android.view.View;

/**
 * Receives the view that was clicked.
 */
public abstract interface TopBarClickCallback
{
    public abstract void onViewClick(View view);
}
