/*
 * A LinearLayout that inflates rich_value_view into itself and exposes a title, a value text and a
 * function label. Each of its constructors stores the context and then calls initViews.
 */
package com.valleren.flower;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.R;

public class RichValueView extends LinearLayout {
    /**
     * inflate with this as root attaches the layout and returns this view.
     */
    private View inflatedView;
    private View richView;
    private TextView extraValueView;
    private TextView titleView;
    private TextView functionView;
    private Context context;

    public RichValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public RichValueView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RichValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflatedView = LayoutInflater.from(context).inflate(R.layout.rich_value_view, this);
        richView = findViewById(R.id.my_rich_view);
        extraValueView = (TextView) findViewById(R.id.rich_extra_value);
        titleView = (TextView) findViewById(R.id.title_text);
        functionView = (TextView) findViewById(R.id.function_culate_text);
    }

    /**
     * Only ever makes the function label visible. Nothing here hides it again.
     */
    public void showFunction() {
        functionView.setVisibility(View.VISIBLE);
    }

    public String getRichValueText() {
        return extraValueView.getText().toString();
    }

    public TextView getRichValueView() {
        return this.extraValueView;
    }

    public View getRichView() {
        return this.richView;
    }

    public String getTitileText() {
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Shows the number as plain decimal text, so 1500 appears as "1500".
     */
    public void setRichValue(long richValue) {
        extraValueView.setText(richValue + "");
    }

    /**
     * Shows arbitrary text, such as a rule, in the same value field.
     */
    public void setRichValue(String extraRule) {
        extraValueView.setText(extraRule);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }
}
