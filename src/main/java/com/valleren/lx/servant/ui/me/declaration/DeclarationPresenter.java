package com.valleren.lx.servant.ui.me.declaration;

import android.os.AsyncTask;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.cache.UnReadRecordCache;
import com.valleren.lx.servant.common.base.presenter.ApiPresenter;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.http.RequestTask;
import com.valleren.lx.servant.common.network.UnreadMessageManager;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.http.PushMsgTemplates;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.declaration.DeclarationReq;
import com.valleren.lx.servant.manager.ServantSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends both kinds of declaration and, on result, saves it and clears the expiry notice.
 */
public class DeclarationPresenter extends ApiPresenter<DeclarationFragment> {

	private DeclarationReq request;

	private RequestTask<ApiAbstractResponse> task;

	@Override
	protected void onApiResult(int eventId, Object result, Object data) {

		// The fragment may already be gone; the session and unread state are still updated.
		DeclarationFragment frg = getFragment();
		if (frg != null) {

			// Holds only the last tag request; after a custom submit an earlier tag request may
			// still be stored here.
			if (this.request != null) {
				ServantSession.getInstance().setDeclaration(request);
			}

			getFragment().goBack();
		}

		// The declaration-expired notice is cleared from both the cache and the unread counter.
		int type = PushMsgTemplates.DeclarationExpired.type;
		UnReadRecordCache unRecordCache = ProcessorRegistry.getProcessor(40, UnReadRecordCache.class);
		unRecordCache.deleteBySubType(type);
		UnreadMessageManager.getInstance().markReadBySubtype(type);
	}

	@Override
	protected boolean shouldDismissProgress() {
		return true;
	}

	public void submitDeclaration(String ageType, List<String> labelTypes) {
		// A new tag submit cancels one still running, so only the latest can finish.
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.cancel(true);
		}
		showProgressDialogRes(StringIds.processing_1);
		request = new DeclarationReq();
		request.setInterestAgeType(ageType);
		request.setInterestLableTypes(labelTypes);
		ApiParam param = new ApiParam(10001020, request);
		task = ApiClient.asyncRequest(ApiConstants.API_URL, null, param, null, ApiAbstractResponse.class, this);
	}

	/* 修改为自定义宣言 */
	public void submitCustomDeclaration(String myDeclaration) {
		showProgressDialogRes(StringIds.processing_1);
		Map<String, String> data = new HashMap<String, String>();
		data.put("declaration", myDeclaration);
		ApiParam param = new ApiParam(10001021, data);
		ApiClient.asyncRequest(ApiConstants.API_URL, null, param, null, ApiAbstractResponse.class, this);
	}

}
