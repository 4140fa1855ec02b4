/*
 * Touch listener for the TopBar button at a fixed index. A press marks that button pressed, and a
 * release clears the mark and notifies the bar of a click on that index.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

class TopBarTouchListener
        implements View.OnTouchListener
{
    final int index;
    final TopBar bar;

    TopBarTouchListener(TopBar topBar, int position) {
        this.bar = topBar;

        this.index = position;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Every action except ACTION_UP reports the touch as consumed.
        boolean handled = true;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.bar.setButtonPressed(this.index, true);
                break;
            case  MotionEvent.ACTION_UP:
                this.bar.setButtonPressed(this.index, false);
                this.bar.notifyClick(this.index);
                // Returning false on release passes the up event on to the view's own touch
                // handling.
                handled = false;
                break;
        }
        return handled;
    }
}
