/*
 * Presenter that tracks the loader ids it starts on the activity's loader manager and destroys
 * them in onDestroy.
 */
package com.valleren.lx.servant.common.base.presenter;

import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;

import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;

import java.util.HashSet;
import java.util.Set;

public class LoaderPresenter<F extends TemplateAbstractFragment> extends
		FragmentPresenter<F> {

	private Set<Integer> loaderIds;

	/**
	 * Requires a reachable activity.
	 */
	protected void destroyLoader(int id) {
		getActivity().getSupportLoaderManager().destroyLoader(id);
	}

	protected void initLoader(int id, Bundle args, LoaderCallbacks<?> callback) {
		if (loaderIds == null) {
			loaderIds = new HashSet<Integer>();
		}

		// Destroying first makes initLoader create a fresh loader with the new args instead of
		// reusing the existing one.
		if (loaderIds.contains(id)) {
			destroyLoader(id);
		}
		loaderIds.add(id);

		getActivity().getSupportLoaderManager().initLoader(id, args, callback);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loaderIds != null) {
			for (Integer id : loaderIds) {
				// Loader id -1 is left alive on destroy
				if (id != -1) {
					destroyLoader(id);
				}
			}
		}
	}
}
