/*
 * Runnable posted by DeclarationFragment.initView that replays the stored selection when it runs.
 */
package com.valleren.lx.servant.ui.me.declaration;

class RestoreSelectionTask implements Runnable {

	final DeclarationFragment fragment;

	RestoreSelectionTask(DeclarationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.restoreSelection();
	}
}
