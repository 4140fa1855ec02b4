/*
 * Opens the app's info.html page in QueenWebViewAct, with its header hidden, when the official
 * group row is tapped.
 */
package com.valleren.lx.queen.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.ui.QueenWebViewAct;
import com.valleren.lx.servant.common.ServantUtils;

class OfficialGroupClickListener implements View.OnClickListener{

    final QueenProfileHeader header;

    OfficialGroupClickListener(QueenProfileHeader header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {

    	String url = ServantUtils.getHtmlUrl(header.getAppId()) + "/" + "info.html";
    		// Builds <html base>/info.html?<head params>. The cast requires the header's context
    		// to be an Activity.
    		url += "?"+QueenWebViewAct.buildHeadParam((Activity) header.context, false);
    		
        Intent intent = new Intent();
        intent.setClass(header.context, QueenWebViewAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra("url", url);
        intent.putExtra("showHeader",false);
        header.context.startActivity(intent);
    }
}
