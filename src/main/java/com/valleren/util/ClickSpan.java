/*
 * Tappable span of text that runs a ClickAction on tap and draws itself in a resource colour, with
 * no underline.
 */
package com.valleren.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valleren.lx.help.R;

public class ClickSpan extends ClickableSpan {
    private ClickAction listener;
    private Context context;
    /**
     * Holds a colour resource id; zero or below means the default text_name_color is used.
     */
    private int textColor = -1;

    public ClickSpan(Context context, ClickAction listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setTextColor(int resId) {
        textColor = resId;
    }

    @Override
    public void onClick(View widget) {
        // A null action makes the tap do nothing.
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (textColor <= 0) {
            ds.setColor(context.getResources().getColor(R.color.text_name_color));
        } else {
            ds.setColor(context.getResources().getColor(textColor));
        }
        ds.setUnderlineText(false);
    }
}
