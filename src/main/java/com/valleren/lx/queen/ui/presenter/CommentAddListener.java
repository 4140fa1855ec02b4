/*
 * Handles the server's reply to an add-comment request. When the server returns a non-zero comment
 * id, a TrendComment is built from that id, the current account, the current time and the request
 * parameters. The comment is shown in the detail fragment at once and then handed to
 * CommentSaveTask, which enriches and inserts it on a background thread.
 */
package com.valleren.lx.queen.ui.presenter;

import com.android.volley.Response.Listener;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.IdDto;
import com.valleren.lx.queen.model.TrendComment;
import com.valleren.lx.queen.ui.fragment.TrendDetailFragment;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;

import java.util.HashMap;

class CommentAddListener implements Listener {
    final TrendDetailPresenter owner;
    /**
     * Request parameters: "content" must be a String and "dynamicId" a Long, or the casts in
     * handleResponse throw ClassCastException.
     */
    final HashMap params;
    final TrendDetailFragment fragment;

    CommentAddListener(TrendDetailPresenter owner, HashMap params, TrendDetailFragment fragment) {
        this.owner = owner;
        this.params = params;
        this.fragment = fragment;
    }

    public void handleResponse(BaseServerResponse<IdDto> idDto) {
        // The progress dialog is dismissed whatever the outcome; a null or unsuccessful response
        // does nothing further here.
        owner.dismissProgressDialog();
        if (idDto != null && idDto.isSuccess()) {
            // A successful response carrying id 0 is reported as a generic request error, and no
            // comment is built.
            if (idDto == null || !idDto.isSuccess() || idDto.result.getId() == 0) {
                BaseFragmentActivity.showRequestError(null);
                return;
            }

            TrendComment comment = new TrendComment();
            comment.setCommentId(idDto.result.getId());
            comment.setUid(AppHelper.getCurrentAccountId());
            comment.setCreated(System.currentTimeMillis());
            comment.setContent((String) params.get("content"));
            comment.setDynamicId((Long) params.get("dynamicId"));
            fragment.addComment(comment);
            // The task looks up the presenter's dynamicId, not the new comment id, to fill vip and
            // level.
            new CommentSaveTask(owner, owner.getAppId(), owner.dynamicId).execute(new TrendComment[]{comment});
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((BaseServerResponse<IdDto>) o);
    }
}
