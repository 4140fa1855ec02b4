/*
 * Sends apply and invite requests for PersonalFragment and turns their outcomes into toasts and a
 * detail reload. Each request carries a request code that both callbacks switch on, so the codes
 * in the send methods and in the switches must stay equal. An apply request with media content
 * goes to UploadManager instead of ApiClient, with this presenter attached as the request's
 * listener.
 */
package com.valleren.lx.servant.ui.personal;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.base.presenter.ApiPresenter;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.upload.UploadManager;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.detail.ApplyReq;
import com.valleren.lx.servant.model.topictask.TopicContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for apply and invite requests from PersonalFragment.
 */
public class ApplyInvitePresenter extends ApiPresenter<PersonalFragment> {


    // request codes: 10001102 = apply, 10001103 = invite
    @Override
    protected void onApiResult(int requestCode, Object result, Object tag) {
        // A request code matching neither case does nothing.
        switch (requestCode) {
            // Both successes show a toast and then refresh.
            case 10001102:
                BaseFragmentActivity.showToast(StringIds.apply_success);
                // Reloading the detail lets the profile show the state after the apply.
                getFragment().loadUserDetail();
                break;
            case 10001103:
                BaseFragmentActivity.showToast(StringIds.invite_success);
                getFragment().loadUserDetail();
                break;
        }
    }


    @Override
    protected void onApiError(int requestCode, boolean networkError, String errorDesc, Object tag) {
        // The base handling runs first, and a toast is added only for non-network errors, so
        // network failures get only the base handling.
        super.onApiError(requestCode, networkError, errorDesc, tag);
        if (!networkError) {
            switch (requestCode) {
                case 10001102:
                    BaseFragmentActivity.showToast(StringIds.apply_failed);
                    break;
                case 10001103:
                    BaseFragmentActivity.showToast(StringIds.invite_fail);
                    break;
            }
        }
    }


    /**
     * Sends an apply request to the given master uid; a null content becomes a type-0 text message
     * with the default remark.
     */
    public void sendApplyRequest(long uid, TopicContent content) {
        showProgressDialogRes(StringIds.processing);

        // Null content becomes a type-0 message with the default remark, so it always takes the
        // direct-request branch below.
        if (content == null) {
            content = new TopicContent();

            content.setType(0);

            content.setMsg(getContext().getString(StringIds.remark_default_male));
        }

        final ApplyReq applyReq = new ApplyReq();
        applyReq.setMasterUid(uid);
        applyReq.setRequestContent(content);

        // 10001102 must match the apply case in onApiResult and onApiError.
        ApiParam req = new ApiParam(10001102, applyReq);

        // The token carries the reply type that the client parses into; it is built on both paths
        // but passed only to the direct request.
        ApplyResponseTypeToken applyType = new ApplyResponseTypeToken(this);

        // plain text goes straight to the API, media content goes through the upload queue
        if (content.getType() == 0) {
            // Any type other than 0 is treated as media.
            ApiClient.asyncRequest(ApiConstants.baseUrl, null, req, null, applyType, this);
        } else {
            // The media branch calls showProgressDialogRes a second time with the same text.
            showProgressDialogRes(StringIds.processing);
            // The presenter is attached to the request object before the request is handed to the
            // upload queue.
            applyReq.setListener(this);

            List<Object> mediaList = new ArrayList<>();
            // Copied into a new list typed for the upload call; getMediaList must not return null
            // here.
            mediaList.addAll(content.getMediaList());
            UploadManager.getInstance().sendMessage(applyReq, mediaList);
        }
    }

    /**
     * Sends an invite to the servant uid along with the given remark text.
     */
    public void sendInviteRequest(long uid, String remarkd) {
        // The map is untyped: uid goes in as a boxed Long under "servantUid" and the remark under
        // "info", and a null remark is still stored as a null value.
        HashMap parameters = new HashMap();
        parameters.put("servantUid", uid);
        parameters.put("info", remarkd);
        // 10001103 matches the invite cases in both callbacks.
        ApiParam apiParam = new ApiParam(10001103, parameters);
        InviteResponseTypeToken inviteType = new InviteResponseTypeToken(this);
        // Unlike apply, the invite path shows no progress dialog before sending.
        ApiClient.asyncRequest(ApiConstants.baseUrl, null, apiParam, null, inviteType, this);
    }

    @Override
    protected boolean shouldDismissProgress() {

        // Returns true unconditionally, whatever the request code.
        return true;
    }
}
