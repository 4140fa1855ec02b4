/*
 * Collects dialog settings into one AlertParams object through chained setters, and create copies
 * them onto a new AlertDialog. show does the same and then displays the dialog. The context in
 * params is wrapped with the resolved theme at construction, so setters that load text by resource
 * id use that themed context. Each create call builds a fresh dialog from the current params, so
 * one builder can produce several dialogs.
 */
package com.valleren.lx.servant.common.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

public class DialogBuilder {

    private final AlertParams params;
    private int theme = 0;

    public DialogBuilder(Context context) {
        // With no explicit theme, the resolved default is passed on, and the two-argument
        // constructor resolves it once more before wrapping the context.
        this(context, AlertDialog.resolveDialogTheme(context, 0));
    }

    public DialogBuilder(Context context, int themeResId) {
        params = new AlertParams(new ContextThemeWrapper(
                context, AlertDialog.resolveDialogTheme(context, themeResId)));
        // Keeps the theme id as the caller passed it, not the resolved one; create hands this raw
        // value to the AlertDialog constructor.
        theme = themeResId;
    }

    public AlertDialog create() {
        // Context has already been wrapped with the appropriate theme.
        final AlertDialog dialog = new AlertDialog(params.context, theme, false);
        // Params are applied to the dialog's controller before the cancel and key settings below.
        params.apply(dialog.alertController);
        dialog.setCancelable(params.cancelable);
        // Only a cancelable dialog is also set to cancel when the user touches outside it.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // The cancel listener is set even when null, while the key listener is set only when one
        // was given.
        dialog.setOnCancelListener(params.onCancelListener);
        if (params.onKeyListener != null) {
            dialog.setOnKeyListener(params.onKeyListener);
        }
        return dialog;
    }

    public DialogBuilder setPositiveButton(int textId, final DialogInterface.OnClickListener listener) {
        params.positiveButtonText = params.context.getText(textId);
        params.positiveButtonListener = listener;
        return this;
    }

    /**
     * Sets a custom view as the content of the dialog.
     *
     * @param view The view to show.
     * @return This Builder object to allow for chaining of calls to set
     * methods.
     */
    public DialogBuilder setView(View view) {
        params.view = view;
        params.viewSpecified = false;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setInverseBackground(boolean useInverseBackground) {
        params.inverseBackground = useInverseBackground;
        return this;
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    public DialogBuilder setNegativeButton(int textId, final DialogInterface.OnClickListener listener) {
        params.negativeButtonText = params.context.getText(textId);
        params.negativeButtonListener = listener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }
    
    public DialogBuilder setCheckable(boolean checkable) {
        params.checkable = checkable;
        return this;
    }

}
