/*
 * Keeps the user's own dynamics list current while the fragment lives. It subscribes to EventBus
 * when attached and unsubscribes when destroyed. Each ScHttpResponseResult goes through
 * DynamicPublisher.updateList on the adapter's data list, and the adapter is redrawn only when
 * that list changed.
 */
package com.valleren.lx.scene.ui.presenter;

import com.valleren.lx.common.base.presenter.FragmentPresenter;
import com.valleren.lx.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;
import com.valleren.lx.scene.ui.fragment.ScDynamicMineFrag;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;

import de.greenrobot.event.EventBus;

/**
 * Keeps the list of one's own dynamics up to date while it shows: a dynamic published, deleted,
 * praised or commented elsewhere changes its row.
 */
public class DynamicPresenter extends FragmentPresenter<ScDynamicMineFrag> {

	@Override
	public void attach(TemplateBaseFragment fragment) {
		super.attach(fragment);
		// Registered after super.attach so the fragment is set before the first event can arrive.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		// Must undo the register in attach; otherwise the bus keeps this presenter, and its
		// fragment, reachable.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this method by name on the main thread, which is what lets it change the
	 * adapter and redraw.
	 */
	public void onEventMainThread(ScHttpResponseResult result) {
		ScDynamicMineFrag fragment = getFragment();
		if (fragment == null || !(fragment.getAdapter() instanceof DynamicListAdapter)) {
			return;
		}
		DynamicListAdapter adapter = (DynamicListAdapter) fragment.getAdapter();
		// Comment events carry a TrendComment target, so updateList returns false for them and
		// nothing redraws.
		if (DynamicPublisher.updateList(fragment.getAppId(), adapter.getDataList(), result)) {
			adapter.notifyDataSetChanged();
		}
	}
}
