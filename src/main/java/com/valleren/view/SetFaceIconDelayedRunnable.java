/*
 * Runnable that sets the owner's faceButton image to the im_face_button drawable; when run it does
 * the same as SetFaceIconRunnable.
 */
package com.valleren.view;

import com.valleren.lx.res.DrawableResources;

class SetFaceIconDelayedRunnable implements Runnable
{

    final BottomIMBar owner;

    SetFaceIconDelayedRunnable(BottomIMBar owner)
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
