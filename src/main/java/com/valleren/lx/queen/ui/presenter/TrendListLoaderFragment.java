/*
 * A LoaderPresenter for a trend list fragment. On creation it starts the loader under
 * ServantIds.id_trend_msg, and TrendListLoaderCallbacks builds the query and delivers the results.
 */
package com.valleren.lx.queen.ui.presenter;

import android.os.Bundle;

import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.queen.ui.fragment.TrendBaseListFragment;
import com.valleren.lx.servant.common.base.presenter.LoaderPresenter;

public class TrendListLoaderFragment extends LoaderPresenter<TrendBaseListFragment> {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initLoader(ServantIds.id_trend_msg, null, new TrendListLoaderCallbacks(this));
	}


}
