/*
 * Base for upload handlers: execute yields a state object that deliver passes to handleResponse or
 * handleFailure, and a handleFailure returning false makes deliver rethrow.
 */
package com.valleren.lx.servant.common.upload.handler;

import java.util.List;

public abstract class UploadHandler<E> {

	public abstract Object execute(E t, List<Object> args);

	public abstract Class<? extends Object> getModelClass();

	public abstract void handleResponse(E t, List<Object> args, Object rs);

	public boolean handleFailure(E t, Object rs) {
		return false;
	}
}
