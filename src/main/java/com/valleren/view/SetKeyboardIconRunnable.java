/*
 * Runnable that switches the owner's faceButton image to the im_keyboard_button drawable, so the
 * same button shows that icon instead of im_face_button.
 */
package com.valleren.view;

import com.valleren.lx.res.DrawableResources;

class SetKeyboardIconRunnable implements Runnable
{

    final BottomIMBar owner;

    SetKeyboardIconRunnable(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.faceButton
                .setImageResource(DrawableResources.im_keyboard_button);
    }
}
