package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

/**
 * Opens the linked item with the three parameters, or shows a toast when the connection id is
 * blank.
 */
final class ConnectionClickListener implements View.OnClickListener {
    final String connectionId;
    final Context context;
    final String firstParam;
    final String secondParam;
    final String thirdParam;

    ConnectionClickListener(String connectionId, Context context, String firstParam, String secondParam, String thirdParam) {
        this.connectionId = connectionId;
        this.context = context;
        this.firstParam = firstParam;
        this.secondParam = secondParam;
        this.thirdParam = thirdParam;
    }

    @Override
    public void onClick(View v) {
        if (TextUtil.isNotBlank(connectionId)) {
            CommonHelper.seeHelpUrl(context, connectionId, firstParam, secondParam, thirdParam);
        } else {
            Toast.makeText(context, "连接不存在", Toast.LENGTH_SHORT).show();
        }
    }
}
