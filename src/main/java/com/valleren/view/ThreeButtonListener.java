package com.valleren.view;

import android.view.View;

/**
 * Callback interface with one click method for each of three buttons, each receiving the clicked
 * view.
 */
public abstract interface ThreeButtonListener
{
    public abstract void onButton1Click(View view);

    public abstract void onButton2Click(View view);

    public abstract void onButton3Click(View view);
}
