package com.valleren.view;

import android.view.View;

/**
 * Face click listener that calls the owner's onDeleteClick.
 */
class BottomIMBarFaceClickListener implements View.OnClickListener
{

    final BottomIMBar owner;

    BottomIMBarFaceClickListener(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.onDeleteClick();
    }
}
