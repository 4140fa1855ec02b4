/*
 * Clickable text span that forwards each click to the wrapped listener, so a plain click listener
 * can act on a span of text.
 */
package com.valleren.lx.help.contact;

import android.text.style.ClickableSpan;
import android.view.View;

class DelegatingClickSpan extends ClickableSpan implements View.OnClickListener {

    final AllContactListFrag contactFrag;
    private final View.OnClickListener clickListener;

    public DelegatingClickSpan(AllContactListFrag frag, View.OnClickListener clickListener) {
        contactFrag = frag;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        clickListener.onClick(v);
    }
}
