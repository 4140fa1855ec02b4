package com.valleren.view;

/**
 * Callback interface reporting a range as its new minimum and maximum.
 */
public abstract interface ValueChangeCallback
{
    public abstract void onRangeChanged(int min, int max);
}
