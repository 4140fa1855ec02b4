/*
 * Opens the detail screen for a tapped category, passing the chosen AppClassify to AppClassifyAct
 * as the "appClassify" extra.
 */
package com.valleren.lx.help.appcenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

	final AppClassifyFrag fragment;

	ClassifyItemClickListener(AppClassifyFrag fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count header views, so subtracting them maps a tap to an index in apps.
		// With one header, position 3 becomes item 2, and a tap on the header gives -1 and is
		// ignored.
		int itemPosition = position - fragment.listView.getHeaderViewsCount();
		if (itemPosition >= 0) {
			AppClassify appClassify = fragment.apps
					.get(itemPosition);
			if (appClassify != null) {
				Intent intent = new Intent(fragment.activity,
						AppClassifyAct.class);
				intent.putExtra("appClassify", appClassify);
				fragment.startActivity(intent);
			}
		}
	}
}
