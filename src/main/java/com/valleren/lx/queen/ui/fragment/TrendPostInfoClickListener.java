/*
 * Click handler that opens the info page in QueenWebViewAct, built from the app's HTML base URL,
 * with the page header hidden.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.ui.QueenWebViewAct;
import com.valleren.lx.servant.common.ServantUtils;

class TrendPostInfoClickListener implements android.view.View.OnClickListener{
	final TrendPostFragment owner;
    TrendPostInfoClickListener(TrendPostFragment owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		// The URL is the base, then the path with a query mark, then the header parameters, so
		// those parameters form the whole query string.
		String url = ServantUtils.getHtmlUrl(owner.getAppId()) + "/info.html?"
                + QueenWebViewAct.buildHeadParam(owner.getActivity(), false);
        Intent intent = new Intent();
        intent.setClass(owner.getActivity(), QueenWebViewAct.class);
        // This flag makes the web page leave the task when the task is reset from the launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("url", url);
        intent.putExtra("showHeader", false);
        owner.startActivity(intent);
	}
}
