// Stand-in for PinterestLikeAdapterView (com.huewu.pla), the multi-column list library that the app
// bundles (not served by a registry): written from its callers, see README "Stand-ins".
package com.huewu.pla.lib.internal;

import android.view.View;
import android.widget.Adapter;

/**
 * A view that shows the rows of an adapter (here: MultiColumnPullToRefreshListView).
 */
public interface PLA_AdapterView<T extends Adapter> {

	/**
	 * Only getAdapter is declared here, and as an interface; the library's PLA_AdapterView,
	 * modelled on Android's AdapterView, is an abstract ViewGroup class.
	 */
	T getAdapter();

	/** Called when a row is tapped. */
	public interface OnItemClickListener {
		void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id);
	}
}
