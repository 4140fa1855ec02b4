/*
 * Image button with four states, each showing its own drawable from layout attributes 0–3. The
 * first two states leave the button clickable and the last two disable clicks. Every state change
 * swaps the image and clickability immediately.
 */
package com.valleren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.valleren.lx.help.R;

public class ContactRequestStatusButton extends ImageButton
{
    public enum BUTTON_STATE
    {
        WAITTING_FOR_USER_PERMIT,
        ADD,
        WAITTING_FOR_FRIEND_PERMIT,
        ALREADY_ADDED
    }
    
    /**
     * Default for any drawable attribute left out of the layout; it is passed as-is to
     * setImageResource.
     */
    private final int unsetResId = -1;
    private BUTTON_STATE state = BUTTON_STATE.ADD;
    /**
     * Indexed in BUTTON_STATE declaration order: 0 WAITTING_FOR_USER_PERMIT, 1 ADD, 2
     * WAITTING_FOR_FRIEND_PERMIT, 3 ALREADY_ADDED.
     */
    private int[] imageResIds = new int[]
    {unsetResId, unsetResId, unsetResId, unsetResId};
    
    public ContactRequestStatusButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ContactRequestStatusButton);
        
        // Attribute index n supplies the image for the state at position n.
        imageResIds[0] = a.getResourceId(0, unsetResId);
        imageResIds[1] = a.getResourceId(1, unsetResId);
        imageResIds[2] = a.getResourceId(2, unsetResId);
        imageResIds[3] = a.getResourceId(3, unsetResId);
        
        a.recycle();
        
        updateImage();
    }
    
    private void updateImage()
    {
        // Starting in ADD, the constructor shows imageResIds[1] and the button is clickable.
        switch (state)
        {
        case WAITTING_FOR_USER_PERMIT:
            setImageResource(imageResIds[0]);
            setClickable(true);
            break;
        case ADD:
            setImageResource(imageResIds[1]);
            setClickable(true);
            break;
        // The two waiting-or-done states show their image but ignore clicks.
        case WAITTING_FOR_FRIEND_PERMIT:
            setImageResource(imageResIds[2]);
            setClickable(false);
            break;
        case ALREADY_ADDED:
            setImageResource(imageResIds[3]);
            setClickable(false);
            break;
        }
    }
    
    public BUTTON_STATE getState()
    {
        return state;
    }
    
    public void setButtonState(BUTTON_STATE state)
    {
        this.state = state;
        updateImage();
    }
}
