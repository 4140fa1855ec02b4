/*
 * Reports the server's answer to an uninstall request to AppListAdapter's handler. A positive
 * number counts as success; anything else, including a non-numeric body or a transport error, is
 * sent as failure 10007.
 */
package com.valleren.lx.help.appcenter;

import android.os.Message;

import com.valleren.lx.config.LXApp;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

class UninstallResponseCallback implements RequestListener {
    final AppListAdapter owner;
    final LXApp app;

    UninstallResponseCallback(AppListAdapter owner, LXApp app) {
        this.owner = owner;
        this.app = app;
    }

    @Override
    public void onComplete(String response) {
    try{
    long appId = Long.parseLong(response);
        // For example, "0" or "-5" fail, while "42" sets status 0, stamps the modify time and
        // sends 10008 with the app in obj.
        if(appId<=0){
            owner.handler.sendEmptyMessage(10007);//卸载失败
        }else{
            app.setStatus(0);//等于0
            app.setModifyTime(System.currentTimeMillis());
            Message message = new Message();
            message.what = 10008;
            message.obj = app;
            owner.handler.sendMessage(message);
        }
    }
    catch(NumberFormatException nfe){
        owner.handler.sendEmptyMessage(10007);
        nfe.printStackTrace();
    }

    }

    @Override
    public void onError(LXHTTPException e) {
        owner.handler.sendEmptyMessage(10007);
    }
}
