/*
 * Keeps the text of the detail screen's bottom bar in the shared savedInput field of the
 * AppDetailSelect it was built with. Mode -2 saves the text and shows the face panel. Mode -3 puts
 * the saved text back as rich text. Any other mode does nothing.
 */
package com.valleren.feed;

import android.os.Build;
import android.view.View;

import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.OnIndexChangedListener;

class AppDetailInputListener implements OnIndexChangedListener {


    final AppDetailSelect appDetail;

    AppDetailInputListener(AppDetailSelect select) {
        appDetail = select;
    }

    public void onIndexChanged(int mode) {
        // Mode -2 passes 0 to setKeyboardVisible, stores the current text, then calls
        // setFaceVisible(1) only if the face view is not already visible.
        if (mode == -2) {
            if (appDetail.bottomBar != null) {
                appDetail.bottomBar.setKeyboardVisible(0);
            }
            //保存当前输入的内容
            appDetail.savedInput = appDetail.bottomBar.getText();
            if (appDetail.bottomBar.getfaceview().getVisibility() != View.VISIBLE) {
                appDetail.bottomBar.setFaceVisible(1);
            }
        } else if (mode == -3) {
            // Text from the bar replaces the saved copy only when it is not blank. The restore is
            // skipped when nothing non-blank is saved and on API level 18 (JELLY_BEAN_MR2).
            if (TextUtil.isNotBlank(appDetail.bottomBar.getText())) {
                appDetail.savedInput = appDetail.bottomBar.getText();
            }
            //让之前保存的评论内容出现在输入框
            if (TextUtil.isNotBlank(appDetail.savedInput) && Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR2) {
                appDetail.bottomBar.setText(RichTextHelper.buildPlainRichText(appDetail.savedInput, appDetail.context, appDetail.bottomBar.getEditText()));
            }

        }
    }
}
