/*
 * Fills every step of BackgroundTask with nothing, so whatever runs it sends no request and
 * changes no state.
 */
package com.valleren.lianxi;

/**
 * The task for a type or model that ShoutTaskFactory does not know: it sends nothing and
 * stores nothing.
 */
class NoopShoutTask extends BackgroundTask<Object> {

	NoopShoutTask(Object data) {
		super(data);
	}

	@Override
	public boolean saveLocally() {
		// False means nothing is kept in local storage for this task.
		return false;
	}

	@Override
	public void prepare() {
	}

	@Override
	public void assignId() {
	}

	@Override
	public void prepareWithoutId() {
	}

	@Override
	public void cleanup() {
	}

	@Override
	public String fetchData() {
		return "";
	}

	@Override
	public void onResult(String result) {
	}

	@Override
	public void onSuccess() {
	}
}
