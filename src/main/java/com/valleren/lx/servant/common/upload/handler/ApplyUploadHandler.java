/*
 * Sends an ApplyReq after its attachments are uploaded: handleResponse copies the converted args
 * into the request content's media list and issues an asynchronous request that reports to the
 * request's listener.
 */
package com.valleren.lx.servant.common.upload.handler;

import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.http.ResponseCallback;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.detail.ApplyReq;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.model.topictask.TopicTaskResponse;

import java.util.List;

public class ApplyUploadHandler extends UploadHandler<ApplyReq> {

	@Override
	public Object execute(ApplyReq t, List<Object> args) {

		// No state object is produced, so rs is null in handleResponse and handleFailure.
		return null;
	}

	@Override
	public Class<? extends Object> getModelClass() {

		return ApplyReq.class;
	}

	@Override
	public void handleResponse(ApplyReq t, List<Object> args, Object rs) {

		TopicContent content = t.getRequestContent();

		ResponseCallback callback = t.getListener();

		// Null content or no attachments goes to the inherited handleFailure, which returns false
		// and does nothing else.
		if (content != null && !args.isEmpty()) {

			content.getMediaList().clear();
			// The listener is cleared from the request and handed to asyncRequest separately; it
			// is not restored afterwards.
			t.setListener(null);
			for (Object attachment : args) {

				content.getMediaList().add((UploadFile) attachment);
			}

			// Always true inside this branch because args is non-empty.
			if (!content.getMediaList().isEmpty()) {

				ApiParam param = new ApiParam(10001102, t);

				ApiClient.asyncRequest(ApiConstants.SERVER, null, param, null, TopicTaskResponse.class, callback);

			} else {
				handleFailure(t, rs);
			}

		} else {
			handleFailure(t, rs);
		}

	}

}
