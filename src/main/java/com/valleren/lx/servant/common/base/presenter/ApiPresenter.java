/*
 * Presenter that turns HTTP callbacks into API-level callbacks keyed by the command of the
 * ApiParam passed as the request's extra. A response that is an ApiAbstractResponse reporting
 * failure goes to onApiError instead of onApiResult. Both paths unwrap extra into its command and
 * param, and throw if extra is not an ApiParam.
 */
package com.valleren.lx.servant.common.base.presenter;

import android.text.TextUtils;

import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.http.RequestInfo;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.ApiParam;

public abstract class ApiPresenter<F extends TemplateAbstractFragment>
		extends HttpResponsePresenter<F> {

	protected abstract void onApiResult(int command, Object response,
			Object extra);

	protected void onApiError(int command, boolean needShowMessage,
			String errorCode, Object extra) {
	}

	@Override
	protected final void onError(RequestInfo request, boolean needShowMessage,
			String errorCode, Object extra) throws Exception {
		if (extra instanceof ApiParam) {
			ApiParam p = (ApiParam) extra;
			onApiError(p.command, needShowMessage, errorCode, p.param);
		} else {
			throw new Exception("Illegal http control state");
		}
	}

	@Override
	protected final void onSuccess(RequestInfo request, Object response,
			Object extra) throws Exception {

		boolean shouldCallback = true;
		if (response instanceof ApiAbstractResponse) {
			ApiAbstractResponse r = (ApiAbstractResponse) response;
			if (r.isSuccess() == false) {
				// Error codes above 3000 carry a message meant for the user
				if (!TextUtils.isEmpty(r.errorMsg)
						&& Long.valueOf(r.errorCode) > 3000) {
					showMessage(r.errorMsg);
					onError(request, true, r.errorCode, extra);
				} else {
					onError(request, false, r.errorCode, extra);
				}

				shouldCallback = false;
			}
		}

		if (shouldCallback) {
			if (extra instanceof ApiParam) {
				ApiParam p = (ApiParam) extra;
				onApiResult(p.command, response, p.param);
			} else {
				throw new Exception("Illegal http control state");
			}
		}
	}
}
