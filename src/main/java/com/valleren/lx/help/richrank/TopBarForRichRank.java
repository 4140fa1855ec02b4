/*
 * Adapts TopBar to the rank screen: initViews sets its own layout resource before the base setup,
 * hides the right stub and makes button 2 not clickable. bindListeners attaches click listeners to
 * the side icon and the title, so it relies on titleView set during initViews.
 */
package com.valleren.lx.help.richrank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.valleren.lx.help.R;
import com.valleren.view.PositionChangeListener;
import com.valleren.view.TopBar;

public class TopBarForRichRank extends TopBar {
    public TopBarForRichRank(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarForRichRank(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        this.layoutRes = R.layout.topbar_for_rich_rank;
        super.initViews();
        ((ViewStub) findViewById(R.id.right_layout)).setVisibility(View.GONE);
        getButton2().setClickable(false);
    }

    @Override
    public void bindListeners() {
        findViewById(R.id.topbar_title_side_icon).setOnClickListener(new TopBarFirstClickListener(this));
        this.titleView.setOnClickListener(new TopBarSecondClickListener(this));
    }

    /**
     * Makes titleView visible but returns the layout of button 2, which callers store as their
     * title view.
     */
    public View getTitleView() {
        RelativeLayout finalView = getButtonLayout(2);
        this.titleView.setVisibility(View.VISIBLE);
        return finalView;
    }

    public void setCustomSelectionBarListener(PositionChangeListener customSelectionBarListener) {
    }
}
