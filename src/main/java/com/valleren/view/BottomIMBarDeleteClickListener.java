/*
 * Keeps the BottomIMBar it was built for, so every click runs the delete handling on that same
 * instance.
 */
package com.valleren.view;

import android.view.View;

/**
 * Delete button click listener that calls the owner's onDeleteClick.
 */
class BottomIMBarDeleteClickListener implements View.OnClickListener
{

    final BottomIMBar owner;

    BottomIMBarDeleteClickListener(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.onDeleteClick();
    }
}
