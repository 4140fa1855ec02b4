/*
 * Confirms the dev-page action: it deletes the default avatar file for the app, then finishes the
 * fragment with an intent whose finish_on_result extra is true.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.util.FileUtil;

class QueenDevConfirmClickListener implements View.OnClickListener {
    final QueenDevFragment fragment;

    QueenDevConfirmClickListener(QueenDevFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showProgress(StringIds.processing);
        // The delete runs on the click thread, so progress is dismissed right after it returns.
        FileUtil.deleteFile(
                ServantUtils.getDefaultAvatarName(fragment.getAppId(), false));
        fragment.dismissProgress();
        Intent intent = new Intent();
        intent.putExtra("finish_on_result", true);
        fragment.finishWithResult(intent);
    }
}
