/*
 * Turns result message codes for the contact details screen into UI updates on
 * ContactInfoDetailsAct, running on the looper of the thread that created it. Each message first
 * dismisses the loading dialog and clears needCrop. A switch on msg.what then unpacks msg.obj, or
 * arg1 and arg2, into the activity's fields and calls its show, refresh or finish methods. It also
 * drives the photos-wall flow: code 20001 starts album loading with a PhotoDealCallback, which
 * later posts code 20000 to the activity's handler.
 */
package com.valleren.lx.help.contact;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.photoswall.PhotosWallApi;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

class ContactInfoHandler extends Handler
{
    final ContactInfoDetailsAct activity;


    ContactInfoHandler(ContactInfoDetailsAct activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // This runs before dispatch, so every code, including ones the switch ignores, ends the
        // loading dialog and resets needCrop.
        if(activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
        activity.needCrop = false;
        switch(msg.what)
        {
        case 1000:
            com.valleren.util.LogUtil.showNetError(activity.context);
            break;
        case 1001:
        {
            // Codes 1001, 1003 and 1005 expect msg.obj to be a Bundle; any other object type fails
            // this cast.
            Bundle map = (Bundle)msg.obj;
            activity.feedCount = map.getInt("realNum");
            activity.shouts = (ArrayList)map.getSerializable("newListnear");
            activity.showFeedSection(activity.shouts, activity.feedCount, true);
            break;
        }
        case 1002:
            // arg1 and arg2 carry two counts, each formatted by TextUtil.formatCount before it is
            // placed in its text field.
            activity.coinsText.setText((new StringBuilder()).append(com.valleren.util.TextUtil.formatCount(msg.arg1)).toString());
            activity.treasureText.setText((new StringBuilder()).append(com.valleren.util.TextUtil.formatCount(msg.arg2)).toString());
            break;
        case 1003:
        {
            // Clearing empties the previous list object in place; the field then points at the
            // list deserialized from the Bundle.
            activity.appList.clear();
            Bundle extras = (Bundle)msg.obj;
            activity.logoUrl = extras.getString("gofreeflower");
            activity.appList = (ArrayList)extras.getSerializable("infos");
            activity.setPhotoCount(extras.getLong("picCount"));
            activity.showAppList(activity.appList);
            break;
        }
        case 1005:
        {
            Bundle bundle = (Bundle)msg.obj;
            activity.visitors = (ArrayList)bundle.getSerializable("listData");
            // These totals are stored in lastUpdateTime and serverTime. VisitorListClickListener
            // sends them back out under the same visitCountAll and visitCountToday keys.
            activity.lastUpdateTime = bundle.getLong("visitCountAll");
            activity.serverTime = bundle.getLong("visitCountToday");
            activity.showVisitorSection(true, activity.visitors);
            break;
        }
        case 1006:
        {
            LXDialog dlg = new LXDialog(activity.context, "\u63D0\u793A", "\u8BE5\u7528\u6237\u56E0\u4E3A\u8FDD\u53CD\u5570\u55E6\u7BA1\u7406\u6761\u4F8B\u5DF2\u88AB\u5C01\u7981\u3002\u8BF7\u9009\u62E9\u8054\u7CFB\u5176\u4ED6\u7528\u6237", com.valleren.view.LXDialog.MODE.SINGLE_OK);
            dlg.setButtonText("\u6211\u77E5\u9053\u5566");
            // Pressing the dialog's first button finishes the activity through ExitDialogListener.
            dlg.setOnButtonClickListener(new ExitDialogListener(this));
            dlg.show();
            break;
        }
        case 1100:
            activity.photos.clear();
            activity.photos = (ArrayList)msg.obj;
            activity.showPhotos(activity.photos, true);
            break;
        case 1101:
            activity.showPhotos(null, false);
            activity.scrollView.onRefreshComplete();
            break;
        // An invalid contact ends the refresh, shows a toast and finishes the activity.
        case 1102:
            com.valleren.util.LogUtil.showToast(activity.context, "\u65E0\u6548\u7684\u8054\u7CFB\u4EBA");
            activity.scrollView.onRefreshComplete();
            if(activity.loadingDialog == null)
                activity.loadingDialog = new LoadingDialog(activity.context, "\u6570\u636E\u5237\u65B0\u5931\u8D25");
            activity.finish();
            break;
        case 1103:
            activity.registerReceivers();
            // refreshView is skipped while an 11111 message is queued, because that message calls
            // it itself. Code 11111 in turn skips when 1103 or 7002 is pending, so a burst of
            // these codes refreshes once.
            if(activity.handler.hasMessages(11111) == false)
                activity.refreshView();
            activity.scrollView.onRefreshComplete();
            activity.checkPromptTip();
            break;
        case 3301:
            activity.scrollView.onRefreshComplete();
            break;
        case 3302:
            activity.loadingDialog.showMessage("\u6253\u62DB\u547C\u6210\u529F");
            break;
        case 3303:
            activity.loadingDialog.showMessage("\u9080\u8BF7\u5931\u8D25");
            break;
        // On a successful upload, the URL in msg.obj is saved as the contact's personal
        // background. The contact is then pushed into the application's nearby or direct cache,
        // depending on isSpecialOffice, before the background is reloaded.
        case 5002:
        {
            activity.uploadDialog.showMessage("\u4E0A\u4F20\u6210\u529F");
            String imgUrl = (String)msg.obj;
            activity.contact.setBackground_personal(imgUrl);
            if(activity.isSpecialOffice())
                LXApplication.getInstance().updateNearbyContact(activity.contact);
            else
                LXApplication.getInstance().updateDirectContact(activity.contact);
            activity.loadBackground();
            break;
        }
        case 5003:
            activity.uploadDialog.showError("上传失败");
            break;
        case 7001:
            activity.scrollView.onRefreshComplete();
            if(activity.loadingDialog == null)
                activity.loadingDialog = new LoadingDialog(activity.context, "\u6570\u636E\u5237\u65B0\u5931\u8D25");
            break;
        case 7002:
            if(activity.handler.hasMessages(11111) == false)
                activity.refreshView();
            activity.scrollView.onRefreshComplete();
            activity.checkPromptTip();
            break;
        case 10009:
        {
            // A null msg.obj gives an empty suffix rather than StringBuilder's text null.
            String errorMessage = msg.obj!=null?(String)msg.obj:"";
            activity.loadingDialog.showError((new StringBuilder()).append("失败").append(errorMessage).toString());
            break;
        }
        case 10010:
            activity.loadingDialog.showMessage("\u6210\u529F");
            break;
        case 10015:
            activity.scrollView.onRefreshComplete();
            break;
        case 11111:
            if(!activity.handler.hasMessages(1103) && !activity.handler.hasMessages(7002))
                activity.refreshView();
            break;
        case 20001:
        {
            // The photo list is handed to the callback, which forwards it unchanged once the
            // albums have loaded.
            ArrayList photos = (ArrayList)msg.obj;
            PhotosWallApi.showProgress(activity.context, activity.context.getString(R.string.photos_wall_msg_dealing));
            PhotosWallApi.loadAlbums(activity.context, new PhotoDealCallback(this, photos));
            break;
        }
        case 20002:
            // Codes 20002 to 20004 report progress outcomes back through the activity's handler by
            // way of PhotosWallApi.
            PhotosWallApi.postProgressSuccess(activity.handler, activity.getString(R.string.photos_wall_msg_uploading_success));
            break;
        case 20003:
            PhotosWallApi.postProgressFailure(activity.handler, activity.getString(R.string.photos_wall_msg_uploading_fail));
            break;
        case 20004:
            PhotosWallApi.postProgressFailure(activity.handler, "\u83B7\u53D6\u76F8\u518C\u5217\u8868\u5931\u8D25...");
            break;
        case 20006:
            // Codes 20006, 20008 and 20009 expect msg.obj to be a String.
            activity.updateLogo((String)msg.obj);
            break;
        case 20008:
            activity.submitLogo((String)msg.obj);
            break;
        case 20009:
            activity.updateSignature((String)msg.obj);
            break;
        case 20010:
            com.valleren.util.LogUtil.showToast(activity.context, "\u4FEE\u6539\u7B7E\u540D\u5931\u8D25");
            break;
        case 20011:
            if(activity.isSpecialOffice())
            {
            }
            break;
        case 80001:
            activity.finish();
            break;
        case 80002:
            com.valleren.util.CommonHelper.showDialogCentered(activity.context.getString(R.string.common_msg_network_error), activity.loadingDialog);
            break;
        default:
            break;
        }
    }
}
