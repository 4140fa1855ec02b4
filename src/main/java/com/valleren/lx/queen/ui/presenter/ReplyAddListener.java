/*
 * Handles the server's reply to a reply-comment request. It works like the add-comment listener,
 * but it also records the replied-to user. On a non-zero id it builds a TrendComment from the id,
 * the current account, the time and the request parameters. It shows the comment at once and then
 * sends it to CommentSaveTask.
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

class ReplyAddListener implements Listener {
    final TrendDetailPresenter owner;
    /**
     * Must hold "content" as a String and "toUid" and "dynamicId" as Longs; any other type makes
     * the casts throw ClassCastException.
     */
    final HashMap params;
    final TrendDetailFragment fragment;


    ReplyAddListener(TrendDetailPresenter owner, HashMap params, TrendDetailFragment fragment) {
        this.owner = owner;
        this.params = params;
        this.fragment = fragment;
    }


    public void handleResponse(BaseServerResponse<IdDto> idDto) {
        // Dismissed first, before any check, so the dialog closes even when the response is null
        // or unsuccessful.
        owner.dismissProgressDialog();
        if (idDto != null && idDto.isSuccess()) {
            // A successful reply that carries id 0 is shown as a generic request error and
            // produces no comment.
            if (idDto == null || !idDto.isSuccess() || idDto.result.getId() == 0) {
                BaseFragmentActivity.showRequestError(null);
                return;
            }

            TrendComment comment = new TrendComment();
            comment.setCommentId(idDto.result.getId());
            comment.setUid(AppHelper.getCurrentAccountId());
            comment.setCreated(System.currentTimeMillis());
            comment.setContent((String) params.get("content"));
            // The replied-to user's uid comes from the "toUid" entry.
            comment.setReplyUid((Long) params.get("toUid"));
            comment.setDynamicId((Long) params.get("dynamicId"));
            fragment.addComment(comment);
            new CommentSaveTask(owner, owner.getAppId(), owner.dynamicId).execute(new TrendComment[]{comment});
        }
    }

    @Override
    public void onResponse(Object o) {
        handleResponse((BaseServerResponse<IdDto>) o);
    }
}
