/*
 * Delivers one UploadTask through the UploadHandler registered for its target's exact class:
 * execute runs first, then the params are converted and handleResponse sends them. Failures go to
 * handleFailure, and only a handler that returns true stops the exception from propagating.
 * dispatch marks the dispatcher done only when delivery returns normally, which UploadThread's
 * retry loop relies on.
 */
package com.valleren.lx.servant.common.upload;

import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.upload.handler.MessageHandler;
import com.valleren.lx.servant.common.upload.handler.UploadHandler;

import java.util.ArrayList;
import java.util.List;

public class UploadDispatcher {

	private static final String TAG = UploadDispatcher.class.getSimpleName();
	private UploadTask message;
	private boolean done;

	public UploadDispatcher(UploadTask uploadTask) {

		this.message = uploadTask;
	}

	// 转换消息格式
	private List<Object> convertArgs(List<Object> args) {

		if (args == null) {
			return new ArrayList<Object>();
		}

		List<Object> result = new ArrayList<Object>();

		// Strings are dropped and each other param is replaced by its MessageHandler's conversion,
		// so ["caption", photo] becomes [converted photo].
		for (Object arg : args) {
			if (arg instanceof String) {
				continue;
			}

			MessageHandler handler = UploadManager.getMessageHandler(arg.getClass());
			result.add(handler.convert(arg));

		}
		return result;

	}

	private boolean deliver(UploadTask uploadTask) {

		if (uploadTask.getTarget() == null) {
			LogUtil.debug(TAG, "msg empty");
			return false;
		} else {
			boolean result = true;
			UploadHandler<Object> handler = UploadManager.getHandler(uploadTask.getTarget().getClass());
			Object rs = null;
			try {
				rs = handler.execute(uploadTask.getTarget(), uploadTask.getParams());
				
				List<Object> planargs = convertArgs(uploadTask.getParams());

				// 发送包
				handler.handleResponse(uploadTask.getTarget(), planargs, rs);
			} catch (Exception e) {
				result = false;

				if (uploadTask.getTarget() != null) {

					// rs is still null if execute threw, so handleFailure must cope with a null
					// state; a missing handler also lands here and rethrows.
					if (handler == null || !handler.handleFailure(uploadTask.getTarget(), rs)) {
						LogUtil.debug(TAG, "post fail");
						throw e;
					} else {
						e.printStackTrace();
					}
				}
			}

			return result;
		}
	}

	public void dispatch() {

		deliver(message);
		done = true;
	}

	public boolean isDone() {

		return done;
	}

}
