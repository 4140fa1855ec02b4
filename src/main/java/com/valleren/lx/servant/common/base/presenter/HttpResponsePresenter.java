/*
 * Presenter that receives raw HTTP responses and splits them into onSuccess and onError. A null
 * response counts as a network failure, and any status other than 200 counts as an HTTP error. In
 * both cases onError gets error code "-1" plus whether a message was already shown.
 */
package com.valleren.lx.servant.common.base.presenter;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.http.RequestInfo;
import com.valleren.lx.servant.common.http.ResponseCallback;
import com.valleren.lx.servant.common.server.ServerConfig;

public abstract class HttpResponsePresenter<F extends TemplateAbstractFragment>
		extends LoaderPresenter<F> implements ResponseCallback {

	protected abstract void onSuccess(RequestInfo request, Object response,
			Object extra) throws Exception;

	protected void onError(RequestInfo request, boolean needShowMessage,
			String errorCode, Object extra) throws Exception {

	}
	
	protected boolean shouldDismissProgress() {
		return false;
	}

	@Override
	public final void onResponse(RequestInfo request, int statusCode,
			Object response, Object extra) throws Exception {
		// Subclasses opt in to closing the progress dialog before dispatch; by default it stays
		// open.
		if (shouldDismissProgress()) {
			dismissProgressDialog();
		}

		if (response == null) {
			onError(request, handleNetworkError(), String.valueOf(-1), extra);
		} else if (statusCode != 200) {
			onError(request, handleErrorCode(statusCode), String.valueOf(-1),
					extra);
		} else {
			onSuccess(request, response, extra);
		}
	}

	// Returns true when the status code was recognized and handled here
	protected boolean handleErrorCode(int statusCode) {
		// For example, 401 shows the auth message and returns true, -2 returns true even though
		// its message appears only in debug or test mode, and 500 returns false.
		if (statusCode == 401) {
			showMessageRes(StringIds.ms_auth_error);
		} else if (statusCode == -2) {
			if (ServerConfig.isDebugMode() || ServerConfig.isTestEnv()) {
				showMessage("Json Parse Error. Check LogCat");
			}
		} else if (statusCode == -1) {
			showMessageRes(StringIds.ms_network_error_try_later);
		} else {
			return false;
		}
		return true;
	}

	protected boolean handleNetworkError() {
		return handleErrorCode(-1);
	}
}
