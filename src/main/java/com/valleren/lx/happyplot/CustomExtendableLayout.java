/*
 * Builds a vertical form with an optional title label, rows of tappable text cells and single-line
 * edit rows. Each cell is wrapped in an ExpandableField and stored in one shared list, in the
 * order the rows were added. setItemSelected sets an entry's expanded flag and restyles its view,
 * while unselectAll and resetNonEditable clear the flag in bulk. The selection getters scan that
 * list and read their value from the first expanded entry. Option cell widths come from
 * computeWeights, which sizes cells by text length.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;

import java.util.ArrayList;

public class CustomExtendableLayout extends LinearLayout {
    /**
     * Kept from the constructor to build child views and to reach the input method service when an
     * edit row is deselected.
     */
    private Context context;
    /**
     * Every ExpandableField created by addEditItem and addOptionRow, in creation order. The
     * getters scan it front to back, so when several entries are expanded the earliest one wins.
     */
    private ArrayList<ExpandableField> entries = new ArrayList<ExpandableField>();

    /**
     * Set only by addTitle with non-empty text, and null until then.
     */
    private String title;

    public CustomExtendableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(context, attrs, 0);
    }

    public CustomExtendableLayout(Context context) {
        super(context);
        this.context = context;
        initLayout(context, null, 0);
    }

    public CustomExtendableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initLayout(context, attrs, defStyle);
    }

    /**
     * Padding is 15dp on the left, right and bottom, and half that on the top. The halving is
     * integer division after conversion to pixels, so 45px gives 22px on top.
     */
    private void initLayout(Context context, AttributeSet attrs, int defStyle) {
        setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(outerParams);

        int spaceSize = DensityUtil.dipToPx(context, 15);
        setPadding(spaceSize, spaceSize / 2, spaceSize, spaceSize);
    }

    // 取消所有项的选中状态
    void unselectAll() {
        for (int i = 0; i < entries.size(); i++) {
            setItemSelected(entries.get(i), false);
        }
    }

    /**
     * Only a non-editable entry gets the selected colour and background; an editable entry keeps
     * the normal look whether selected or not. An editable entry whose text is empty gets its
     * placeholder written back. An editable entry being deselected loses focus, and the soft
     * keyboard is hidden for its window.
     */
    void setItemSelected(ExpandableField expandableField, boolean selected) {
        expandableField.expanded = selected;
        if (selected) {
            if (!expandableField.editable) {
                expandableField.getTextView().setTextColor(getResources().getColor(R.color.plot_create_activity_content_select));
                expandableField.getTextView().setBackgroundResource(R.drawable.btn_plot_create_select_pressed);
            } else {
                expandableField.getTextView().setTextColor(getResources().getColor(R.color.plot_create_activity_content_normal));
                expandableField.getTextView().setBackgroundResource(R.drawable.btn_plot_create_select_normal);
            }
        } else {
            expandableField.getTextView().setTextColor(getResources().getColor(R.color.plot_create_activity_content_normal));
            expandableField.getTextView().setBackgroundResource(R.drawable.btn_plot_create_select_normal);
        }

        if (expandableField.editable) {
            if (TextUtils.isEmpty(expandableField.getTextView().getText().toString())) {
                expandableField.getTextView().setText(expandableField.placeholder);
            }

            if (!expandableField.expanded) {
                expandableField.getTextView().clearFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(expandableField.getTextView().getWindowToken(), 0);
            }
        }
    }

    // 按文字长度分配权重，较短的项向最长项长度的 1/1.5 靠拢
    private void computeWeights(float[] weights, String[] entryNames, boolean equalWeights) {
        // With equalWeights every cell gets weight 1. Otherwise every name must be non-null,
        // because its length() is read, and weights must be at least as long as entryNames.
        if (equalWeights) {
            for (int i = 0; i < weights.length; i++) {
                weights[i] = 1;
            }
        } else {
            int maxLength = 0;
            for (int i = 0; i < entryNames.length; i++) {
                if (entryNames[i].length() > maxLength) {
                    maxLength = entryNames[i].length();
                }
            }

            for (int i = 0; i < entryNames.length; i++) {
                weights[i] = entryNames[i].length();
                // A name shorter than maxLength / 1.5 closes two thirds of the gap to that
                // threshold. For example, names of length 6 and 2 give a threshold of 4, so the
                // short name's weight is 2 + (4 - 2) / 1.5 ≈ 3.33 and the long name keeps weight
                // 6.
                if (weights[i] < (maxLength / 1.5f)) {
                    weights[i] = weights[i] + ((maxLength / 1.5f) - weights[i]) / 1.5f;
                }
            }
        }
    }

    /**
     * Deselects only non-editable option cells; edit rows keep their expanded flag and text.
     */
    final void resetNonEditable() {
        for (int i = 0; i < entries.size(); i++) {
            ExpandableField expandableField = entries.get(i);
            if (!expandableField.editable) {
                setItemSelected(expandableField, false);
            }
        }
    }

    /**
     * Null or empty text adds nothing and keeps any earlier title. Otherwise a 50dp, left-aligned
     * 16sp label is appended after rows already added. Each later call appends another label and
     * overwrites the stored title.
     */
    public void addTitle(String titleName) {
        if (!TextUtils.isEmpty(titleName)) {
            title = titleName;
            TextView titleTextView = new TextView(context);
            LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 50));
            titleTextView.setLayoutParams(titleParam);
            titleTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            titleTextView.setText(titleName);
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleTextView.setTextColor(getResources().getColor(R.color.plot_create_activity_title));
            addView(titleTextView);
        }
    }

    /**
     * Appends a 50dp row holding a 40dp single-line EditText. The EditText is registered as an
     * editable ExpandableField, built with the given content and position.
     */
    public void addEditItem(String editContent, int position) {
        LinearLayout rowLayout = new LinearLayout(context);
        // The row itself can take focus, even in touch mode, so focus has somewhere to sit besides
        // the EditText.
        rowLayout.setFocusable(true);
        rowLayout.setFocusableInTouchMode(true);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 50)));
        rowLayout.setOrientation(HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);

        EditText editEditor = new EditText(context);
        LinearLayout.LayoutParams editParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 40));
        editEditor.setGravity(Gravity.CENTER);
        editEditor.setText(editContent);
        editEditor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editEditor.setTextColor(getResources().getColor(R.color.plot_create_activity_content_normal));
        editEditor.setBackgroundResource(R.drawable.btn_plot_create_select_normal);
        editEditor.setSingleLine();
        editEditor.setLayoutParams(editParam);
        editEditor.clearFocus();
        rowLayout.addView(editEditor);

        ExpandableField expandableField = new ExpandableField(this, editContent, true, editEditor, position);
        entries.add(expandableField);

        addView(rowLayout);
    }

  
    /**
     * A null or empty entries array returns before anything is added. The varargs entries
     * parameter hides the field of the same name, so the list is reached as this.entries below.
     * prefixes, suffixes, descs and units are matched by index and may be null or shorter than
     * entries; missing values become empty strings.
     */
    public void addOptionRow(boolean equalWeights, int type, String[] prefixes, String[] suffixes, String[] descs, String[] units, String... entries) {
        if (entries == null || entries.length == 0) {
            return;
        }

        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 50)));
        rowLayout.setOrientation(HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);

        float[] weights = new float[entries.length];
        computeWeights(weights, entries, equalWeights);

        for (int i = 0; i < entries.length; i++) {
            TextView itemTextView = new TextView(context);
            // Width 0 plus a weight makes LinearLayout share out the row width by weight. For
            // example, weights 6 and 3.33 give about 64% and 36% of the space left after margins.
            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(0, DensityUtil.dipToPx(context, 40));
            itemTextView.setGravity(Gravity.CENTER);
            itemTextView.setText(entries[i]);
            itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            itemTextView.setTextColor(getResources().getColor(R.color.plot_create_activity_content_normal));
            itemTextView.setBackgroundResource(R.drawable.btn_plot_create_select_normal);
            itemParam.weight = weights[i];
            // Every cell after the first gets an 8dp left gap.
            if (i != 0) {
                itemParam.setMargins(DensityUtil.dipToPx(context, 8), 0, 0, 0);
            }

            itemTextView.setLayoutParams(itemParam);
            rowLayout.addView(itemTextView);
            String prefix = "", suffix = "", desc = "", unit = "";
            if (prefixes != null && prefixes.length > i) {
                prefix = prefixes[i];
            }
            if (suffixes != null && suffixes.length > i) {
                suffix = suffixes[i];
            }
            if (descs != null && descs.length > i) {
                desc = descs[i];
            }
            if (units != null && units.length > i) {
                unit = units[i];
            }
            ExpandableField expandableField = new ExpandableField(this, entries[i], false, itemTextView, type, prefix, suffix, desc, unit);
            this.entries.add(expandableField);
        }

        addView(rowLayout);
    }

    /**
     * Returns the displayText of the first expanded entry, or an empty string if none is expanded.
     */
    public String getCurrentSelection() {
        String text = "";
        for (int i = 0; i < entries.size(); i++) {
            ExpandableField expandableField = entries.get(i);
            if (expandableField.expanded) {
                text = expandableField.displayText;
                break;
            }
        }
        return text;
    }

    /**
     * Returns the first expanded entry's position, or 0 when nothing is expanded. That 0 is the
     * same value an expanded entry with position 0 returns.
     */
    public int getOrderType() {
        int type = 0;
        for (int i = 0; i < entries.size(); i++) {
            ExpandableField expandableField = entries.get(i);
            if (expandableField.expanded) {
                type = expandableField.position;
                break;
            }
        }
        return type;
    }

    /**
     * This and the three getters below use the same first-expanded scan, returning hint, unit,
     * prefix and suffix in turn. Each returns an empty string when nothing is expanded.
     */
    public String getSelectionContentChange() {
        String text = "";
        for (int i = 0; i < entries.size(); i++) {
            ExpandableField expandableField = entries.get(i);
            if (expandableField.expanded) {
                text = expandableField.hint;
                break;
            }
        }
        return text;
    }

    public String getSelectionExist() {
        String text = "";
        for (int i = 0; i < entries.size(); i++) {
            ExpandableField expandableField = entries.get(i);
            if (expandableField.expanded) {
                text = expandableField.unit;
                break;
            }
        }
        return text;
    }

    /**
     * Returns the prefix field of the first expanded entry.
     */
    public String getSelectionMax() {
        String text = "";
        for (int i = 0; i < entries.size(); i++) {
            ExpandableField expandableField = entries.get(i);
            if (expandableField.expanded) {
                text = expandableField.prefix;
                break;
            }
        }
        return text;
    }

    /**
     * Returns the suffix field of the first expanded entry.
     */
    public String getSelectionMin() {
        String text = "";
        for (int i = 0; i < entries.size(); i++) {
            ExpandableField expandableField = entries.get(i);
            if (expandableField.expanded) {
                text = expandableField.suffix;
                break;
            }
        }
        return text;
    }

    public String getTitle() {
        return title;
    }
}
