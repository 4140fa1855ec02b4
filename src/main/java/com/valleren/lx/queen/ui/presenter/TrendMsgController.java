/*
 * Presenter behind a trend list. It sends new trends through UploadManager, issues praise and
 * delete requests through ApiClient, and opens the gift and upgrade pages. Requests pass this
 * presenter as their callback, and onSuccess2 and onError match the RequestInfo against
 * ApiEndpoint constants. They then prune TrendMsgCache rows and notify the TrendActionListener.
 * Praise, gifts and server deletes go ahead only for status 0; other trends are ignored, or for
 * deletion removed only locally.
 */
package com.valleren.lx.queen.ui.presenter;

import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.cache.TrendMsgCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.queen.model.TrendContent;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.adapter.ProfileMaleQueenAdapter;
import com.valleren.lx.queen.ui.fragment.TrendBaseListFragment;
import com.valleren.lx.queen.upload.QuGiftSendRequestImp;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.http.RequestInfo;
import com.valleren.lx.servant.common.http.RequestTask;
import com.valleren.lx.servant.common.upload.UploadManager;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrendMsgController extends AbstractUserPresenter<TrendBaseListFragment> {

    /**
     * The praise request in flight; requestAction starts a new one only when this is null or
     * finished, so repeated taps don't post duplicates.
     */
    private RequestTask<?> requestTask;
    /**
     * Overwritten by every requestAction call, even one that returns early, and read by onError
     * for any request, deletes included.
     */
    private boolean refreshOnFail;
    private TrendActionListener listener;
    private Handler handler = new Handler();

    public static void publishAvatarTrend(int appId) {
        if (!CommonHelper.isDefaultImage(AppHelper.getCurrentUser().getAvatarUrl())) {
            String imgPath = CommonHelper.getLargeThumbUrl(AppHelper.getCurrentUser().getAvatarUrl());

            List<Object> uploadTaskList = new ArrayList<Object>();
            TrendContent content = new TrendContent();
            List<UploadFile> photos = new ArrayList<UploadFile>();
            UploadFile file = new UploadFile();
            file.setFilePath(imgPath.replace("file://", ""));
            file.setFileType(UploadFile.FILE_TYPE_IMG);
            file.setFileUri(imgPath);
            photos.add(file);
            content.setPhotoList(photos);
            uploadTaskList.addAll(photos);
            content.setMsg(AppHelper.isQueen(appId) ? ServantUtils.getApplication().getString(
                    StringIds.queen_trend_default) : ServantUtils.getApplication().getString(
                    StringIds.king_trend_default));

            TrendMsg trendMsg = new TrendMsg(appId);
            trendMsg.setContentObj(content);
            trendMsg.setExposure(false);
            trendMsg.setUser(AppHelper.getCurrentUser());
            TrendMsgController.sendTrend(trendMsg, uploadTaskList);
        }
    }

    /**
     * The wildcard list is cast to List<Object> unchecked and passed on as the same list object.
     */
    public static void sendTrend(TrendMsg trendMsg, List<?> uploadTaskList) {
        UploadManager.getInstance().sendMessage(trendMsg, (List<Object>) uploadTaskList);
    }

    private void deleteLocal(long id) {
        ProcessorRegistry.getProcessor(this, TrendMsgCache.class).deleteById(id);
    }

    /**
     * A female current user gets a single-OK tips dialog, and the detail page is not opened;
     * anyone else goes straight to openTrendDetail. App id 50 picks the queen text, and any other
     * id picks the king text.
     */
    public void requestShareOrUnlock(long id) {
        if (AppHelper.getServiceById(getAppId()).isCurrentUserFemale()) {
            LXDialog dialog;
            if (getAppId() == 50) {
                dialog = new LXDialog(getActivity(), getContext().getString(StringIds.tips),
                        getContext().getString(StringIds.queen_unlock_trend_msg_no), LXDialog.MODE.SINGLE_OK);
            } else {
                dialog = new LXDialog(getActivity(), getContext().getString(StringIds.tips),
                        getContext().getString(StringIds.king_unlock_trend_msg_no), LXDialog.MODE.SINGLE_OK);
            }
            dialog.setAutoDismiss(true);
            dialog.setButtonListener(new UnlockDialogListener(this));
            dialog.show();
            return;
        }

        openTrendDetail(id);
    }

    public void sendGift(long dynamicId, long destUid, Fragment fragment) {
        QuGiftSendRequestImp requestImp = new QuGiftSendRequestImp();
        requestImp.setDynamicId(getAppId(), dynamicId);
        ServantUtils.sendGift(getActivity(), fragment, String.valueOf(getAppId()), destUid, -3, true, 7,
                AppHelper.buildMsgUri(this, dynamicId), requestImp);
    }

    public void sendWithMedia(TrendMsg trendMsg) {
        List<Object> uploadTaskList = new ArrayList<Object>();
        uploadTaskList.addAll(trendMsg.getContentObj().getPhotoList());
        if (!TextUtils.isEmpty(trendMsg.getContentObj().getAudioPath())) {
            UploadFile file = new UploadFile();
            file.setFileType(UploadFile.FILE_TYPE_AUDIO);
            file.setFilePath(trendMsg.getContentObj().getAudioPath());
            file.setFileDuration(trendMsg.getContentObj().getAudioDuration());
            file.setFileUri("file://" + trendMsg.getContentObj().getAudioPath());
            uploadTaskList.add(file);
        }
        TrendMsgController.sendTrend(trendMsg, uploadTaskList);
    }

    /**
     * Like sendGift, but the recipient and dynamic id come from the trend; a null trend or a
     * status other than 0 is ignored.
     */
    public void sendGiftForMsg(TrendMsg trendMsg, Fragment fragment) {
        if (trendMsg == null || trendMsg.getStatus() != 0) return;
        QuGiftSendRequestImp requestImp = new QuGiftSendRequestImp();
        requestImp.setDynamicId(getAppId(), trendMsg.getDynamicId());
        ServantUtils.sendGift(getActivity(), fragment, String.valueOf(getAppId()), trendMsg.getUid(), -3, true, 7,
                AppHelper.buildMsgUri(this, trendMsg.getDynamicId()), requestImp);
    }

    /**
     * Posts a praise for the trend's dynamic id, with the trend's uid as queenUid, to the endpoint
     * that pickByApp chooses for this app.
     */
    public void requestAction(TrendMsg trendMsg, boolean refershOnFail) {
        this.refreshOnFail = refershOnFail;
        if (trendMsg.getStatus() != 0) return;
        if (requestTask == null || requestTask.getStatus() == AsyncTask.Status.FINISHED) {
            HashMap params = new HashMap();
            params.put("dynamicId", trendMsg.getDynamicId());
            params.put("queenUid", trendMsg.getUid());
            requestTask = ApiClient.asyncRequest(
                    AppHelper.pickByApp(getAppId(), ApiEndpoint.dynamicPraisePost), null,
                    params, null, AbsServerResponse.class, this);
        }
    }


    public void setListener(TrendActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSuccess2(RequestInfo request, Object resp, Object params) {
        if (request.equals(ApiEndpoint.dynamicDelete)) {
            AbsServerResponse response = (AbsServerResponse) resp;
            if (response != null && response.isSuccess()) {
                long id = (Long) ((HashMap) params).get("id");
                deleteTrendById(id);
                if (listener != null) {
                    listener.onDeleted(id);
                }
            }
        } else if (request.equals(ApiEndpoint.dynamicPraisePost)) {
            AbsServerResponse response = (AbsServerResponse) resp;
            if (response != null && response.isSuccess()) {
                long dynamicId = (Long) ((HashMap) params).get("dynamicId");
                deleteLocal(dynamicId);
                if (listener != null) {
                    listener.onSent(dynamicId);
                }
            }
        }
    }

    @Override
    protected boolean shouldDismissProgress() {
        return true;
    }

    public void openTrendDetail(long id) {
        ProfileMaleQueenAdapter.openUpgradePage(getActivity(), getFragment(), -1, id, getAppId());
    }

    @Override
    protected void onError(RequestInfo request, boolean shouldContinue, String errorCode,
                           Object params) throws Exception {
        // Base handling runs first; the pruning below applies only to the not-exist error code.
        super.onError(request, shouldContinue, errorCode, params);
        // 10004: the trend no longer exists on the server, so drop the local copy
        if (String.valueOf(AbsServerResponse.DYNAMIC_NOT_EXIST).equals(errorCode)) {
            HashMap modified = (HashMap) params;
            long dynamicId = 0;
            if (request.equals(ApiEndpoint.dynamicGet) || request.equals(ApiEndpoint.dynamicDelete)) {
                // dynamicGet and dynamicDelete key their id as "id"; the other requests use
                // "dynamicId". A missing key throws when unboxed.
                dynamicId = (Long) modified.get("id");
            } else {
                dynamicId = (Long) modified.get("dynamicId");
            }
            // A stored id of 0 skips deletion, but refreshOnFail still triggers refresh.
            if (dynamicId != 0) deleteTrendById(dynamicId);
            if (refreshOnFail) refresh();
        }
    }

    /**
     * A status-0 trend is deleted on the server behind a processing dialog, and its cache row is
     * removed only on success in onSuccess2. Any other status is removed from the cache at once,
     * with no server call and no listener callback.
     */
    public void deleteTrend(TrendMsg trendMsg) {
        if (trendMsg.getStatus() == 0) {
            showProgressDialogRes(StringIds.processing);
            HashMap params = new HashMap();
            params.put("id", trendMsg.getDynamicId());
            ApiClient.asyncRequest(AppHelper.pickByApp(getAppId(), ApiEndpoint.dynamicDelete), null,
                    params, null, AbsServerResponse.class, this);

        } else {
            deleteTrendById(trendMsg.getDynamicId());
        }
    }

    /**
     * Removes cached rows whose _id equals id by way of deleteWhere; deleteLocal uses deleteById
     * instead.
     */
    public void deleteTrendById(long id) {
        ProcessorRegistry.getProcessor(this, TrendMsgCache.class).deleteWhere("_id= ?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Routes through sendGiftForMsg with the presenter's own fragment, so the same null and
     * status-0 checks apply.
     */
    public void resend(TrendMsg trendMsg) {
        sendGiftForMsg(trendMsg, getFragment());
    }

}
