/*
 * Posts an audio comment on a trend after its audio file has been uploaded. execute does nothing.
 * handleResponse takes the first uploaded file's path, packs the audio object as JSON with the
 * other form fields, and sends it to the reply or comment endpoint, or falls back to handleFailure
 * when there is no upload or audio object.
 */
package com.valleren.lx.queen.upload;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.model.TrendAudioCommentRequest;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.upload.handler.UploadHandler;
import com.valleren.lx.servant.model.file.UploadFile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendAudioCommentTask extends UploadHandler<TrendAudioCommentRequest> {

    @Override
    public Class<? extends Object> getModelClass() {
        return TrendAudioCommentRequest.class;
    }

    @Override
    public Object execute(TrendAudioCommentRequest request, List<Object> result) {
        return null;
    }

    @Override
    public void handleResponse(TrendAudioCommentRequest request, List<Object> result, Object object) {
        if (result != null && !result.isEmpty() && request.getAudioObject() != null) {
            // Only the first upload result is used; any further files are ignored.
            UploadFile uploadFile = (UploadFile) result.get(0);
            request.getAudioObject().setAudioPath(uploadFile.getFilePath());
            Map<String, Object> params = new HashMap<>();
            params.put("dynamicId", request.getDynamicId());
            params.put("content", "");
            params.put("audio", JsonUtils.toJson(request.getAudioObject()));
            params.put("contentType", 2);
            // showType is sent only when it is 2; other values leave the field out.
            if (request.getShowType() == 2){
                params.put("showType", request.getShowType());
            }

            AudioCommentResponseToken token = new AudioCommentResponseToken(this);
            // A nonzero reply uid turns the request into a reply, adding the target uid and quoted
            // content and switching to the reply endpoint.
            if(0 != request.getReplyUid()) {

                params.put("toUid", request.getReplyUid());
                params.put("toContent", request.getReplyContent());
                // The listener is read from the request's reference at send time and passed
                // straight to ApiClient.
                ApiClient.asyncRequest(AppHelper.pickByApp(request.getAppId(), ApiEndpoint.dynamicCommentReplyPost), null, params, null, token, request.getOnHttpReponseListenerRef().get());
            }else{
                ApiClient.asyncRequest(AppHelper.pickByApp(request.getAppId(), ApiEndpoint.dynamicCommentPost), null, params, null, token, request.getOnHttpReponseListenerRef().get());
            }
        } else {
            handleFailure(request, object);
        }
    }

}
