/*
 * Sends the trend detail requests and handles two of the answers itself: a loaded trend and a
 * deleted comment come back through onSuccess2. A posted comment or reply is instead answered by
 * the listener pair built for it from the sent params and the fragment. The three write requests
 * open the processing dialog first; loading does not. Each method takes the dynamic id to send as
 * a parameter.
 */
package com.valleren.lx.queen.ui.presenter;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.TrendComment;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.fragment.TrendDetailFragment;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.http.RequestInfo;

import java.util.Collections;
import java.util.HashMap;

/**
 * The server side of the trend detail screen: loading the trend, posting a comment or a reply to
 * one (CommentAddListener, ReplyAddListener) and deleting a comment. dynamicId is the id the
 * screen was opened with (the queen's uid when it came with the whole trend), under which the
 * comment's author data is looked up.
 */
public class TrendDetailPresenter extends AbstractUserPresenter<TrendDetailFragment> {

    final long dynamicId;

    public TrendDetailPresenter(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void loadTrend(long id) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", id);
        // onSuccess2 casts this answer to BaseServerResponse<TrendMsg>, so the response type given
        // here must yield that.
        ApiClient.asyncRequest(AppHelper.pickByApp(getAppId(), ApiEndpoint.dynamicGet), null, params, null,
                new TrendMsgResponseType(this), this);
    }

    public void postComment(String content, long dynamicId, TrendDetailFragment fragment) {
        showProgressDialogRes(StringIds.processing);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        params.put("dynamicId", dynamicId);
        // CommentAddListener receives the same params map that was sent, together with the
        // fragment.
        RequestHelper.send(getAppId(), ApiEndpoint.dynamicCommentPost, params, new IdResponseType(this),
                new CommentAddListener(this, params, fragment), new CommentErrorListener(this));
    }

    /**
     * A reply to a comment, private (seen by its author only) when asked.
     */
    public void sendComment(String content, long dynamicId, TrendComment replyTo, boolean privateReply,
            TrendDetailFragment fragment) {
        showProgressDialogRes(StringIds.processing);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("content", content);
        params.put("dynamicId", dynamicId);
        // replyTo is dereferenced at once, so it must be non-null; its commentId and uid name the
        // comment and person replied to.
        params.put("commentId", replyTo.getCommentId());
        params.put("toUid", replyTo.getUid());
        params.put("isPrivate", privateReply);
        RequestHelper.send(getAppId(), ApiEndpoint.dynamicCommentReplyPost, params, new IdResponseType(this),
                new ReplyAddListener(this, params, fragment), new ReplyErrorListener(this));
    }

    public void removeComment(long dynamicId, long commentId) {
        showProgressDialogRes(StringIds.processing);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("dynamicId", dynamicId);
        params.put("commentId", commentId);
        // onSuccess2 casts its third argument to a HashMap and reads commentId from it, so the map
        // built here is what tells it which comment went.
        ApiClient.asyncRequest(AppHelper.pickByApp(getAppId(), ApiEndpoint.dynamicCommentDelete), null, params,
                null, AbsServerResponse.class, this);
    }

    @Override
    protected boolean shouldDismissProgress() {
        return true;
    }

    @Override
    protected void onSuccess2(RequestInfo request, Object response, Object params) {
        // RequestInfo is compared with the endpoint constants; an answer to any other request is
        // ignored here.
        if (request.equals(ApiEndpoint.dynamicGet)) {
            BaseServerResponse<TrendMsg> trend = (BaseServerResponse<TrendMsg>) response;
            // A failed answer, or one with no result, shows the server's message and closes the
            // detail screen instead of showing it empty.
            if (trend.isSuccess() && trend.result != null) {
                trend.result.setAppId(getAppId());
                // attachUser takes a list, so the single trend is wrapped in a one-item list; the
                // app id is set on it first.
                attachUser(getAppId(), Collections.singletonList(trend.result));
                getFragment().setTrend(trend.result);
            } else {
                showMessage(trend.msg);
                getFragment().closeDetail();
            }
        } else if (request.equals(ApiEndpoint.dynamicCommentDelete)) {
            AbsServerResponse answer = (AbsServerResponse) response;
            if (answer.isSuccess()) {
                // Only the id is filled on the new TrendComment, so it is all removeComment can
                // match on: for commentId 42 the fragment receives a comment whose id is 42.
                TrendComment deleted = new TrendComment();
                deleted.setCommentId((Long) ((HashMap<?, ?>) params).get("commentId"));
                getFragment().removeComment(deleted);
            } else {
                showMessage(answer.msg);
            }
        }
    }
}
