/*
 * Presenter for the greet page. When created, it requests greeting texts and sends the timestamp
 * of the copy cached in ServantSession if one exists. A reply with greeting content replaces the
 * cached copy and fills the fragment's list; a null reply or an error shows an empty list.
 */
package com.valleren.lx.servant.ui.daily;

import android.os.Bundle;

import com.valleren.lx.servant.common.base.presenter.ApiPresenter;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.ResReq;
import com.valleren.lx.servant.model.dailytask.GreetResResponse;

import java.util.Arrays;
import java.util.List;

public class GreetControl extends ApiPresenter<GreetFrag> {

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		requestGreets();
	}

	private void requestGreets() {
		ResReq req = new ResReq();
		// With no cached copy, the request goes out without a timestamp.
		if(ServantSession.getInstance().getGreetRes() != null)
		req.setTimestamp(ServantSession.getInstance().getGreetRes()
				.getTimestamp());
		ApiParam params = new ApiParam(10002022, req);
		ApiClient.asyncRequest(ApiConstants.API_URL, null, params, null,
				GreetResResponse.class, this);
	}

	@Override
	protected void onApiResult(int pathCode, Object data, Object request) {
		if (data != null) {
			GreetResResponse response = (GreetResResponse) data;
			// A reply whose result or content is null changes neither the cache nor the list.
			if (response.result != null
					&& response.result.getPleaseToMasterContent() != null) {
				ServantSession.getInstance().setGreetRes(
						response.result);
				getFragment()
						.showContents(
								Arrays.asList(response.result
										.getPleaseToMasterContent()));
			}
		} else {
			getFragment().showContents((List) null);
		}
	}

	@Override
	protected void onApiError(int pathCode, boolean afterProgressed,
			String msg, Object data) {
		super.onApiError(pathCode, afterProgressed, msg, data);
		getFragment().showContents((List) null);
	}
}
