/*
 * Holds the options for a DecadeAgePickerDialog: a context, an optional title, texts and listeners
 * for two buttons, and an int stored as messageResId. apply copies onto the dialog only the
 * options that are set.
 */
package com.valleren.view;

import android.content.Context;
import android.view.View;

/**
 * Formatting options used to configure a dialog.
 */
public class DialogParams {
    public final Context context;
    public CharSequence title;
    protected CharSequence negativeText;
    protected View.OnClickListener negativeListener;
    public CharSequence positiveText;
    public View.OnClickListener positiveListener;
    public int messageResId;

    public DialogParams(Context context ,int messageResId_) {
        this.context = context;
        messageResId = messageResId_ ;
    }

    /**
     * Applies these options to the given dialog builder.
     */
    public void apply(DecadeAgePickerDialog dialog) {
        // A null text skips its setter entirely, so a button listener without a text is never
        // attached. Only a positive messageResId reaches setInitialAge; zero or a negative value
        // leaves the dialog's initial age as it was.
        if (title != null)
            dialog.setTitle(title);
        if (positiveText != null)
            dialog.setRightButton(positiveText, positiveListener);
        if (negativeText != null)
            dialog.setLeftButton(negativeText, negativeListener);
        if (messageResId > 0)
        	dialog.setInitialAge( messageResId );
    }
}
