package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewSelectCallback;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;

/**
 * Called on view selection: with the face panel visible the text is rebuilt as rich text,
 * otherwise it is saved in inputText and cleared.
 */
class TrendDetailSendListener implements ViewSelectCallback {
    final TrendDetailFragment fragment;

    TrendDetailSendListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewSelect(View view) {

        fragment.inputText = fragment.inputView.getText();
        if(fragment.inputView.getfaceview().getVisibility() == View.VISIBLE) {
            // Blank text is not rebuilt, which avoids an empty rich-text conversion.
            if (TextUtil.isNotBlank(fragment.inputText)) {
                fragment.inputView.setText(RichTextHelper.buildPlainRichText(
                        fragment.inputText, fragment.getActivity(),
                        fragment.inputView.getEditText()));
            }
        }
        else {
            fragment.inputText = fragment.inputView.getText();
            fragment.inputView.setText(null);
        }
    }
}
