/*
 * Wraps one row of a CustomExtendableLayout around either an EditText or a plain TextView, chosen
 * by the editable flag, and keeps its expansion state plus prefix, suffix, unit, hint and
 * placeholder strings. Each constructor stores the view, then attaches listeners that receive this
 * field. The expand methods first have the layout clear other selections, then mark this field
 * expanded and report it to the layout as selected.
 */
package com.valleren.lx.happyplot;

import android.widget.EditText;
import android.widget.TextView;

class ExpandableField {
    String prefix;
    String suffix;
    String hint;
    String unit;
    String placeholder;
    String displayText;
    boolean expanded;
    private EditText editText;
    private TextView textView;
    boolean editable;
    int position;
    final CustomExtendableLayout layout;

    public ExpandableField(final CustomExtendableLayout layout, String placeholder, boolean editable,
                           TextView view, int position) {
        this.expanded = false;
        this.editable = false;
        this.prefix = "";
        this.suffix = "";
        this.hint = "";
        this.unit = "";
        this.layout = layout;
        // Editable fields start with empty display text, while read-only ones show the
        // placeholder.
        displayText = editable ? "" : placeholder;
        this.placeholder = placeholder;
        this.editable = editable;
        this.position = position;
        if (editable) {
            // The view must be an EditText when editable is true, or this cast throws
            // ClassCastException.
            editText = (EditText) view;
        } else {
            textView = view;
        }
        // Called last because it dereferences the view field assigned just above.
        bindListeners();
    }

    public ExpandableField(final CustomExtendableLayout layout, String placeholder, boolean editable,
                           TextView view, int position, String prefix, String suffix, String unit, String hint) {
        this.expanded = false;
        this.editable = false;
        this.prefix = "";
        this.suffix = "";
        this.hint = "";
        this.unit = "";
        this.layout = layout;
        displayText = editable ? "" : placeholder;
        this.placeholder = placeholder;
        this.editable = editable;
        this.position = position;
        this.prefix = prefix;
        this.suffix = suffix;
        this.unit = unit;
        this.hint = hint;
        if (editable) {
            editText = (EditText) view;
        } else {
            textView = view;
        }
        bindListeners();
    }

    final TextView getTextView() {
        // Each constructor assigns only one of the two views, so this returns the one matching
        // editable.
        return !editable ? textView : editText;
    }

    private void bindListeners() {
        if (!editable) {
            textView.setOnClickListener(new HostSubmitClickListener(this));
        } else {
            editText.setOnFocusChangeListener(new HostFocusChangeListener(this));
            editText.setOnClickListener(new HostClickListener(this));
            editText.addTextChangedListener(new FieldTextWatcher(this));
        }
    }

    final void expand() {
        if (!expanded) {
            layout.resetNonEditable();
            expanded = true;
            layout.setItemSelected(this, expanded);
        }
    }

    /**
     * Requires an editable field, since it reads editText, which is null otherwise; unlike expand
     * it calls unselectAll rather than resetNonEditable.
     */
    final void expandForEdit() {
        if (!expanded) {
            layout.unselectAll();
            expanded = true;
            layout.setItemSelected(this, expanded);
            // Remove the placeholder so typing starts in an empty field
            if (editText.getText().toString().equals(placeholder)) {
                editText.setText("");
            }
        }
    }
}
