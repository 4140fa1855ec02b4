package com.valleren.view;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Handles editor actions on the input field.
 */
class EnterKeyListener implements TextView.OnEditorActionListener {
final BottomIMBar bar;

EnterKeyListener( BottomIMBar bar) {
this.bar = bar;
}

public boolean onEditorAction( TextView v, int actionId, KeyEvent event) {
// Reports the event as consumed only for a hardware key event of the Enter key.
return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
}
}
