package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.ui.view.ViewChangeCallback;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;

/**
 * Mirror of the send listener: a visible face panel saves and clears the text, a hidden one
 * rebuilds it as rich text.
 */
class TrendDetailSendFaceListener implements ViewChangeCallback {
    final TrendDetailFragment fragment;

    TrendDetailSendFaceListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewChange(View view) {
        fragment.inputText = fragment.inputView.getText();
        if(fragment.inputView.getfaceview().getVisibility() == View.VISIBLE) {
            fragment.inputText = fragment.inputView.getText();
            fragment.inputView.setText(null);
        }
        else {
            if (TextUtil.isNotBlank(fragment.inputText)) {
                fragment.inputView.setText(RichTextHelper.buildPlainRichText(
                        fragment.inputText, fragment.getActivity(),
                        fragment.inputView.getEditText()));
            }
        }
    }
}
