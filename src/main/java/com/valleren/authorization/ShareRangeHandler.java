/*
 * Applies the results posted by the share range load and save listeners, first dismissing the
 * progress dialog, if there is one, for every message. A load result stores the returned contacts
 * as the black or white list according to shareMode, rebuilds the items, then writes both lists
 * locally and saves the mode and selectedIds through ShoutAuthorizationApi. A save success redraws
 * and repeats those three writes. Load failures close the activity, while save failures only show
 * a toast.
 */
package com.valleren.authorization;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.model.Contact;

import java.util.ArrayList;

class ShareRangeHandler extends Handler{
    final ShareRangeAct shareRangeAct;
    ShareRangeHandler(ShareRangeAct shareRangeAct){
        this.shareRangeAct = shareRangeAct;
    }
    @Override
    public void handleMessage(Message msg) {
        if (shareRangeAct.progressDialog != null) {
            shareRangeAct.progressDialog.dismiss();
        }
        switch(msg.what){
            // A load parse failure closes the screen with no toast, while a failed request (10018)
            // shows a toast first.
            case 10003:
                shareRangeAct.finish();
                break;
            case 10004:
                Toast.makeText(shareRangeAct.getApplicationContext(), "获取成功",Toast.LENGTH_SHORT).show();
                ArrayList<Contact> contacts= (ArrayList<Contact>) msg.obj;
                // Only modes 1 and 4 store the list; for any other mode, or for an empty list,
                // both lists keep their previous values, yet the writes below still run.
                if(contacts!= null && contacts.size()>0){
                    if(shareRangeAct.shareMode==1){
                        shareRangeAct.blackContacts=contacts;
                    }else if(shareRangeAct.shareMode==4){
                        shareRangeAct.whiteContacts =contacts;
                    }
                }
                shareRangeAct.buildItems();
                ShoutAuthorizationApi.saveLocalDefaultPrivacy(shareRangeAct.activity5, shareRangeAct.accountId, "with_black",shareRangeAct.blackContacts);
                ShoutAuthorizationApi.saveLocalDefaultPrivacy(shareRangeAct.activity5, shareRangeAct.accountId, "with_white",shareRangeAct.whiteContacts);
                // The load listener set shareMode and selectedIds before posting this message, so
                // the values saved here are the ones just loaded.
                ShoutAuthorizationApi.saveDefaultPrivacy(shareRangeAct.activity5, shareRangeAct.accountId, shareRangeAct.shareMode, shareRangeAct.selectedIds);
                break;
            case 10018:
                Toast.makeText(shareRangeAct.getApplicationContext(), "获取失败",Toast.LENGTH_SHORT).show();
                shareRangeAct.finish();
                break;
            case 10010:
                Toast.makeText(shareRangeAct.getApplicationContext(), "设置成功", Toast.LENGTH_SHORT).show();
                shareRangeAct.adapter.notifyDataSetChanged();
                ShoutAuthorizationApi.saveLocalDefaultPrivacy(shareRangeAct.activity5, shareRangeAct.accountId, "with_black",shareRangeAct.blackContacts);
                ShoutAuthorizationApi.saveLocalDefaultPrivacy(shareRangeAct.activity5, shareRangeAct.accountId, "with_white",shareRangeAct.whiteContacts);
                ShoutAuthorizationApi.saveDefaultPrivacy(shareRangeAct.activity5, shareRangeAct.accountId, shareRangeAct.shareMode, shareRangeAct.selectedIds);
                break;
            case 10009:
                Toast.makeText(shareRangeAct.getApplicationContext(), "设置失败",Toast.LENGTH_SHORT).show();
                break;
            case 10015:
                Toast.makeText(shareRangeAct.getApplicationContext(), "网络异常",Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
