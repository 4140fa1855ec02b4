/*
 * Runnable that sets the owner's faceButton image back to the im_face_button drawable when it is
 * run.
 */
package com.valleren.view;

import com.valleren.lx.res.DrawableResources;

class SetFaceIconRunnable implements Runnable
{

    final BottomIMBar owner;

    SetFaceIconRunnable(BottomIMBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.faceButton
                .setImageResource(DrawableResources.im_face_button);
    }
}
