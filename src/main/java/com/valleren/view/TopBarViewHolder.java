/*
 * Plain holder for a button and two text views tied to the TopBar given at construction; the view
 * fields stay null until a caller assigns them.
 */
package com.valleren.view;

import android.widget.Button;
import android.widget.TextView;

/**
 * 顶部栏的内容视图持有者。
 */
public class TopBarViewHolder {

    public Button button;
    public TextView primaryText;
    public TextView secondaryText;

    public TopBarViewHolder(TopBar topBar) {
        this.bar = topBar;
    }
    final TopBar bar;
}
