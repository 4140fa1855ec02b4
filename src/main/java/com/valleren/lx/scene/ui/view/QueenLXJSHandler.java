/*
 * Bridges a WebView page to native Android features: the page calls the @JavascriptInterface
 * methods, mostly with a JSON string that names a callback, and the handler answers by posting a
 * script call through callJsMethod onto the WebView's thread. Flows that open another activity
 * (location picker, gold purchase, gift sending, image picking) first save the callback name in a
 * field. The hosting screen must forward its results to onActivityResult so that the saved name
 * can be answered. The loading dialog and the media player are created lazily, reused, and
 * released by onDestroy. Subclasses supply the title, comment-bar and single-menu handling.
 */
package com.valleren.lx.scene.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.SelectPosition;
import com.valleren.feed.PicUploadResultHandler;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.common.config.FeatureSwitch;
import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.common.util.DialogUtils;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.common.util.ShareHelper;
import com.valleren.lx.servant.common.view.CustomVoiceRecordView;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.SceneGiftHelper;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.model.LocationInfo;
import com.valleren.lx.scene.model.TopicDialogItem;
import com.valleren.lx.scene.ui.QueenWebViewAct;
import com.valleren.lx.scene.upload.ScGiftSendRequestImp;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.ui.nearby.BottomMenuDialog;
import com.valleren.util.LogToastUtils;
import com.valleren.util.ViewUtils;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class QueenLXJSHandler {
    private BottomMenuDialog bottomMenuDialog;
    int audio_duration;
    String audio_path;
    String choosImageCallBack;
    Context context;
    Dialog audioDialog;
    /**
     * Menu entries from the last showMenuItems call; showOptionMenu lists their names in the same
     * order, so an index chosen in the dialog maps back to the same entry and its callback.
     */
    List<TopicDialogItem> itemList;
    
    private int appId;
    private int sceneId;
    
    /**
     * Set by openLocationList and read when the picker returns with request code 8020; a second
     * call before the result replaces it, so only the latest callback is answered.
     */
    private String openLocationMethod;
    
    private TextView tv_cancel;
    
    private TextView tv_ok;
    /**
     * Callback name saved by startRecord before the recording dialog opens, so it is available
     * once recording finishes.
     */
    String startRecordSuccessMethod;
    
    LinearLayout ll_bottom;
    
    CustomVoiceRecordView voiceInput;
    
    /**
     * Upper bound that chooseImage passes to the picker dialog, together with the number of images
     * the page already has.
     */
    private static final int MAX_IMAGE_COUNT = 6;
    
    /**
     * Extra values merged into the userInfo reply after the built-in keys, so a same-named entry
     * here overrides them; "user" is written afterwards and always wins.
     */
    private HashMap<String, Object> preParam;
    
    /**
     * Saved by sendGift; a request-code-5 result reaches the page only while this is non-empty.
     */
    private String sendGiftCallBack;
    
    /**
     * The raw argument of goBuyGold, not a parsed callback; on request code 3 it is passed
     * unchanged to getGoldCount as that method's param.
     */
    private String goldChangedCallBack;
    /**
     * At most one player exists at a time: playMedia releases the previous one before creating
     * another, and onDestroy stops, releases and clears it.
     */
    private MediaPlayer mediaPlayer;
    
    
    
    /**
     * Maps the path strings the page sends to prepared UploadFile objects; uploadFile resolves
     * each comma-separated entry of its imageList through this map.
     */
    Map<String, UploadFile> mediaAsset = new HashMap<String, UploadFile>();
    
    public static final String INJECTION_IMG_TOKEN = "**injection-img**";
    public static final String LOCAL_FILE_SCHEMA = "file://";
    private LoadingDialog loadingDialog;
    WebView webView;
    
    /**
     * Must be called before the page calls userInfo for these values to appear in the reply; the
     * map is kept by reference, so later changes to it also show up.
     */
    public void setPrarm(HashMap<String, Object> preParam) {
        this.preParam = preParam;
    }
    
    public static final String INJECTION_AUDIO_TOKEN = "**injection-AUDIO**";
    public static final String INJECTION_VIDEO_TOKEN = "**injection-video**";
    
    /**
     * Several bridge methods cast context to Activity (picking, recording, location, gifts), so it
     * must be an Activity; appId and sceneId go into replies and requests.
     */
    public QueenLXJSHandler(int appId, int sceneId, Context context, WebView webview)
    {
        this.appId = appId;
        this.sceneId = sceneId;
        this.context = context;
        this.webView = webview;
    }
    
    /**
     * Does nothing until goBuyGold has stored a callback; from then on every call queries the
     * balance again.
     */
    public void onGoldChanged(){
        if(!TextUtils.isEmpty(goldChangedCallBack)){
            getGoldCount(goldChangedCallBack);
        }
    }
    
    /**
     * Every activity result passes through the picture handler first, whatever its request code;
     * context must be an Activity.
     */
    public void onDealPreUploadPictures(int requestCode, int resultCode, Intent data)
    {
        PicUploadResultHandler.handleActivityResult((Activity) context, requestCode, resultCode, data, new ImageResultHandlerImpl(this));
    }
    
    /**
     * Request codes are matched as 3 for gold purchase (any result code), 8020 for the location
     * picker (RESULT_OK only) and 5 for gift sending (data present and a callback stored).
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        onDealPreUploadPictures(requestCode, resultCode, data);
        if (requestCode == 3)
        {
            // The balance is read again even after a cancelled purchase, because the result code
            // is not checked here.
            onGoldChanged();
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == 8020)// 选择地址返回
        {
            if (requestCode == 8020)
            {
                // Missing extras default to 0; e.g. name "Park", lat 31.2 and lng 121.4 produce
                // {latitude:31.2, longitude:121.4, location:"Park"} for the stored callback.
                String name = data.getStringExtra("name");
                double lat = data.getDoubleExtra("lat", 0);
                double lng = data.getDoubleExtra("lng", 0);
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("latitude", lat);
                map.put("longitude", lng);
                map.put("location", name);
                callJsMethod(openLocationMethod, JsonUtils.toJson(map));
            }
        }
        else if(requestCode == 5 && data != null && !TextUtils.isEmpty(sendGiftCallBack)){
            int giftCount = data.getIntExtra("giftCount", 0);
            int giftId = data.getIntExtra("giftValue", 0);
            String giftName = data.getStringExtra("giftName");
            // A zero count means no gift was sent, so the page is not called back.
            if(giftCount != 0){
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("giftCount", giftCount);
                map.put("giftValue", giftId);
                map.put("giftName", giftName);
                callJsMethod(sendGiftCallBack, JsonUtils.toJson(map));
            }
        }
    }
    
    @JavascriptInterface
    public void sendLog(String journal) {
    }
    
    @JavascriptInterface
    public void closeWindow()
    {
        // Posted to the WebView because JavaScript interface methods run on a background thread,
        // while views must be touched on the UI thread.
        webView.post(new CloseWindowRunnable(this));
    }
    
    @JavascriptInterface
    public void showToast(String msg)
    {
        LogToastUtils.showToast(ServantUtils.getAppContext(), msg);
    }
    
    public void showInteractingProgressDialog(int resid)
    {
        // Resolves the string resource through the application context and delegates to the text
        // overload.
        String text = ServantUtils.getAppContext().getString(resid);
        showInteractingProgressDialog(text);
    }
    
    /**
     * Shows the interacting progress dialog.
     * 
     * @param text 显示的文字
     */
    protected void showInteractingProgressDialog(String text)
    {
        // The dialog is created once and reused; it is null only when context is null, and then
        // nothing is shown.
        LoadingDialog dlg = getInteractingDialog();
        if (dlg != null)
        {
            dlg.setMessage(text);
            dlg.show();
        }
    }
    
    public void dismissInteractingProgressDialog()
    {
        // Does nothing when no loading dialog was ever created.
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
    }
    
    @JavascriptInterface
    public void userInfo(String param)
    {
        // The page sends JSON with a callback name and receives one JSON object with token, links,
        // screen density, a fixed version 10, app and scene ids, preParam entries and the current
        // user; any failure, including a missing callback key, is only printed, and then the page
        // gets no reply.
        try
        {
            JSONObject info = new JSONObject(param);
            String callback = info.getString("callback");
            HashMap<String,Object>map=new HashMap<String, Object>();
            map.put("appToken", AccountManager.getInstance().getAppToken());
            map.put("baseLink", SceneApi.getBaseLink());
            map.put("picLink",AppConfig.picLink);
            map.put("density",context.getResources().getDisplayMetrics().density);
            map.put("version",10);
            map.put("appType", appId);
            map.put("sceneId", sceneId);
            // This second put replaces the constructor's sceneId with the value
            // TemplateAbstractFragment derives from appId.
            map.put("sceneId", TemplateAbstractFragment.getSceneId(appId));
            if(preParam!=null){
                map.putAll(preParam);
            }
            map.put("user", AccountManager.getInstance().getUser());
            callJsMethod(callback, JsonUtils.toJson(map));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void uploadFile(String param)
    {
        try
        {
            // imageList is a comma-separated string of mediaAsset keys, e.g. "a,b" gives two
            // lookups; the resolved list and the callback go to UploadFileToServerTask.
            JSONObject obj = new JSONObject(param);
            String fileList = obj.getString("imageList");
            final String callback = obj.getString("callback");
            String fileArr[] = fileList.split(",");
            final List<UploadFile> fArr = new ArrayList<UploadFile>();
            for (int i = 0; i < fileArr.length; i++)
            {
                String filePath = fileArr[i];
                fArr.add(mediaAsset.get(filePath));
            }
            
            if (fArr.isEmpty())
            {
                if (FeatureSwitch.isDebug() || FeatureSwitch.isDebug())
                    Toast.makeText(context, "error. no file to Upload", Toast.LENGTH_LONG).show();
            }
            else
            {
                new UploadFileToServerTask(this, fArr, callback).execute();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public abstract void setTitle(String param);
    @JavascriptInterface
    public abstract void showCommentBar(String param);
    @JavascriptInterface
    public abstract void hideCommentBar(String param);
    
    @JavascriptInterface
    public void showMenuItems(String param){
        // The list is replaced before parsing, so a malformed entry leaves only the entries parsed
        // before it, and malformed top-level JSON leaves it empty.
        itemList=new ArrayList<TopicDialogItem>();
        try
        {

            JSONObject json = new JSONObject(param);
            JSONArray array=json.getJSONArray("menuList");
            int len=array.length();
            for(int i=0;i<len;i++){
                JSONObject arrayJson=array.getJSONObject(i);
                String name=arrayJson.getString("name");
                String callback=arrayJson.getString("callback");
                TopicDialogItem item=new TopicDialogItem();
                item.setName(name);
                item.setCallback(callback);
                itemList.add(item);
            }
           
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public abstract void showMenuItemsSingle(String param);
    
    
    
    @JavascriptInterface
    public void showOptionMenu(){
        // A list that is empty or was never filled shows a toast instead of the menu.
        if(itemList!=null&&!itemList.isEmpty()){
            String[] items=new String[itemList.size()];
            for(int i=0;i<itemList.size();i++){
                items[i]=itemList.get(i).getName();
            }
            // Kept in a field so that hideOptionMenu can dismiss this dialog later.
            bottomMenuDialog=new BottomMenuDialog(context, items, -1, new OptionListener(this));
            bottomMenuDialog.setOffset(0, 0);
            bottomMenuDialog.show();
        }else{
            Toast.makeText(context, "菜单为空!", Toast.LENGTH_LONG).show();
        }
    }
    
    @JavascriptInterface
    public void hideOptionMenu(){
        if(bottomMenuDialog!=null&&bottomMenuDialog.isShowing()){
            bottomMenuDialog.dismiss();
        }
    }
    
    @JavascriptInterface
    public void startRecord(String param){
        try
        {
            JSONObject obj = new JSONObject(param);
            // The callback is saved before the recorder opens; a param without "callback" throws,
            // and then no dialog is shown.
            startRecordSuccessMethod = obj.getString("callback");
            showRecordAudio((Activity)context);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    private void showRecordAudio(Activity act)
    {
        // Inflates the recording panel and shows it as a dialog with its y offset set to the
        // display height. The cancel, ok, record-complete and dialog-cancel listeners all receive
        // this handler.
        View v = LayoutInflater.from(act).inflate(LayoutIds.new_show_audio_layout,
            null);
        voiceInput = (CustomVoiceRecordView)v.findViewById(R.id.voice_layout);
        tv_cancel = (TextView)v.findViewById(R.id.tv_cancel);
        tv_ok = (TextView)v.findViewById(R.id.tv_ok);
        ll_bottom = (LinearLayout)v.findViewById(R.id.ll_bottom);
        
        audioDialog = new Dialog(act, R.style.transparentFrameWindowStyle);
        audioDialog.setContentView(v, new WindowManager.LayoutParams(act.getWindowManager().getDefaultDisplay().getWidth(),
            WindowManager.LayoutParams.WRAP_CONTENT));
        Window dlgw = audioDialog.getWindow();
        dlgw.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dlgw.getAttributes();
        lp.x = 0;
        lp.y = act.getWindowManager().getDefaultDisplay().getHeight();
        audioDialog.onWindowAttributesChanged(lp);
        audioDialog.setCanceledOnTouchOutside(true);
        audioDialog.show();
        
        // The width is applied again after show(), through the window's attributes, so the dialog
        // spans the full display width.
        Display d = act.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dlgw.getAttributes();
        p.width = d.getWidth();
        dlgw.setAttributes(p);
        
        tv_cancel.setOnClickListener(new RecordCancelClickListener(this));

        tv_ok.setOnClickListener(new RecordOkClickListener(this));
        
        voiceInput.setOnCompleteRecordListener(new RecordCompleteListener(this));
        
        audioDialog.setOnCancelListener(new AudioDialogCancelListener(this));
    }
    
    final void showConfirmDialog()
    {
        
        // Asks whether to give up the recording. The title panel is hidden, and the message is
        // centred with its top padding raised by half, e.g. 20px becomes 30px;
        // GiveUpRecordListener handles the buttons.
        LXDialog dialog = new LXDialog(context, context.getString(StringIds.queen_audio_trend_give_up),
            context.getString(StringIds.queen_audio_trend_give_up), LXDialog.MODE.NORMAL);
        dialog.setLeftButtonText(context.getString(StringIds.queen_post_trend_cancel_edit));
        dialog.setRightButtonText(context.getString(StringIds.queen_post_trend_give_up));
        View layout = DialogUtils.getContentView(dialog);
        layout.findViewById(R.id.topPanel).setVisibility(View.GONE);
        TextView msgTV = (TextView)layout.findViewById(R.id.message);
        if (msgTV != null)
        {
            msgTV.setPadding(msgTV.getPaddingLeft(), (int)(msgTV.getPaddingTop() * 1.5),
                msgTV.getPaddingRight(), msgTV.getPaddingBottom());
            msgTV.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        dialog.setButtonsVisible(true);
        dialog.setOnButtonClickListener(new GiveUpRecordListener(this));
        dialog.show();
        
    }
    
    @JavascriptInterface
    public void seeProfile(String userId, int appType, String cAppType){
        // Only appType 61 is handled; other values return without action. The profile opens
        // through an implicit intent built from userId and cAppType, and a failure such as a
        // missing target activity is only printed.
        if(61 == appType){
            try
            {
                String url = "socialapp://capp_61/person/"+userId+"?cAppType="+cAppType;
                Intent i = new Intent();
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    
    @JavascriptInterface
    public void seeContact(String contactId){
        try
        {
            // contactId must parse as a long; a non-numeric value throws NumberFormatException,
            // which is caught and printed.
            ViewUtils.openContact(context, Long.valueOf(contactId));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 选位置列表
     * 
     * @param param
     */
    @JavascriptInterface
    public void openLocationList(String param)
    {
        try
        {
            // The result returns through onActivityResult under request code 8020, which answers
            // the callback stored here.
            JSONObject obj = new JSONObject(param);
            openLocationMethod = obj.getString("callback");
            Intent intent = new Intent(context, SelectPosition.class);
            intent.putExtra("defaultAddress", "");
            ((Activity)context).startActivityForResult(intent, 8020);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }
    
    @JavascriptInterface
    public void share(String param)
    {
        try
        {
            // All four keys are required; if any is missing, getString throws and no share sheet
            // opens.
            JSONObject json = new JSONObject(param);
            String shareTitle = json.getString("shareTitle");
            String shareContent = json.getString("shareContent");
            String shareUrl = json.getString("shareUrl");
            String callback = json.getString("callback");
            showShare(callback, shareTitle, shareContent, shareUrl);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    private void showShare(final String callback, String title, String comment, String externalUrl)
    {
        // Uses a fixed logo image and non-silent mode; ShareResultListener receives this handler
        // and the callback name.
        ShareHelper.init(context);
        ShareCenter shareCenter = new ShareCenter();
        shareCenter.setText(comment);
        shareCenter.setTitle(title);
        shareCenter.setUrl(externalUrl);
        shareCenter.setImageUrl("http://app.socialapp.example/upload/logo.png");
        shareCenter.setSilent(false);
        shareCenter.setCallback(new ShareResultListener(this, callback));
        shareCenter.show(context);
    }
    
    /**
     * 获取金币数量
     * 
     * @param param
     */
    @JavascriptInterface
    public void getGoldCount(String param)
    {
        // param is handed unchanged to GetGoldListener, which is how onGoldChanged reuses this
        // method with the string stored by goBuyGold.
        ServantUtils.getGoldCount(context, String.valueOf(appId),
            -3L, new GetGoldListener(this, param));
    }
    
    /**
     * 发送礼物
     * 
     * @param param
     */
    @JavascriptInterface
    public void sendGift(String param)
    {
        try
        {
            // userId is required, while dynamicId and activityDynamicId default to 0 when absent.
            JSONObject json = new JSONObject(param);
            sendGiftCallBack = json.getString("callback");
            long dynamicId = json.optLong("dynamicId");
            long activityDynamicId = json.optLong("activityDynamicId");
            long circlePersonId = json.getLong("userId");
            ScGiftSendRequestImp extraRequestImp = new ScGiftSendRequestImp();
            // A non-zero dynamicId takes precedence; otherwise activityDynamicId is used, even
            // when it is also 0.
            if(dynamicId!=0){
                extraRequestImp.setDynamicId(appId, dynamicId, sceneId);
            }else{
                extraRequestImp.setActivityDynamicIdint(appId, activityDynamicId, sceneId);
            }
            // Request code 5 ties this screen's result to the gift branch in onActivityResult,
            // which reports to sendGiftCallBack.
            ServantUtils.startSendGift((Activity)context,
                    null,
                    String.valueOf(appId),
                circlePersonId, -3L, true, 5, SceneGiftHelper.getGiftExtra(appId, dynamicId), extraRequestImp);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void showLXDialog(String msg, String methodName, String jsonStr){
        // Shows msg without a title, styled like showConfirmDialog; the button listener receives
        // methodName and jsonStr, so the page chooses which function runs and with what data.
        LXDialog dialog = new LXDialog(context, null, msg,
            LXDialog.MODE.NORMAL);
        View layout = DialogUtils.getContentView(dialog);
        layout.findViewById(R.id.topPanel).setVisibility(View.GONE);
        TextView msgTV = (TextView)layout.findViewById(R.id.message);
        if (msgTV != null)
        {
            msgTV.setPadding(msgTV.getPaddingLeft(), (int)(msgTV.getPaddingTop() * 1.5),
                msgTV.getPaddingRight(), msgTV.getPaddingBottom());
            msgTV.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }
        dialog.setButtonsVisible(true);
        dialog.setOnButtonClickListener(new JsDialogButtonListener(this, methodName, jsonStr));
        dialog.show();
    }
    
    /**
     * 页面跳转
     * 
     * @param param
     */
    @JavascriptInterface
    public void openView(String param)
    {
        try
        {
            // Both the "destory" and "url" keys are required; if either is missing, getString
            // throws and nothing opens.
            JSONObject json = new JSONObject(param);
            String isRemove = json.getString("destory");
            String url = json.getString("url");
            // Any url not starting with "http" (which also covers https) is treated as relative,
            // e.g. "a/b.html" becomes the app's web base URL plus "/a/b.html".
            if(!url.startsWith("http")){
                url = ServantUtils.getWebBaseUrl(appId, AccountManager.getInstance().getDomain())
                    +"/"+url;
            }
            Intent i = new Intent(context, QueenWebViewAct.class);
            i.putExtra("url", url);
            context.startActivity(i);
            // Boolean.parseBoolean ignores case, so only "true" in any casing closes the current
            // window after the new page starts.
            if(!TextUtils.isEmpty(isRemove)&&Boolean.parseBoolean(isRemove)){
                closeWindow();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * 跳转至金币充值页面
     * 
     * @param param
     */
    @JavascriptInterface
    public void goBuyGold(String param)
    {
        // Request code 3 makes the purchase screen's result reach onActivityResult, which then
        // re-reads the balance with this stored string.
        goldChangedCallBack = param;
        ServantUtils.startBuyGold(context, String.valueOf(appId),
            (Fragment) null, 3);
    }
    
    /**
     * 选择图片的弹窗
     * 
     * @param ca
     * @param maxCount
     * @param count
     */
    private void selectPic(Activity ca, int maxCount, int count)
    {
        // A local dialog, separate from the audioDialog field, offering take-photo and
        // pick-from-local buttons with the video button hidden; the local-pick listener receives
        // maxCount and count.
        Dialog audioDialog = new Dialog(ca, R.style.transparentFrameWindowStyle);
        View v = LayoutInflater.from(ca).inflate(
            LayoutIds.trend_dialog_layout, null);
        Button video = (Button)v.findViewById(R.id.btn_video);
        Button picE = (Button)v.findViewById(R.id.btn_zhaopin);
        Button picQ = (Button)v.findViewById(R.id.btn_qiuzhi);
        Button cancel = (Button)v.findViewById(R.id.btn_clear);
        video.setVisibility(View.GONE);
        picE.setText(ca.getString(StringIds.ms_photos_take_photo));
        picE.setBackgroundResource(R.drawable.dialog_style_up);
        picQ.setText(ca.getString(StringIds.ms_photos_take_photo_from_local));
        picE.setOnClickListener(new TakePhotoClickListener(this, audioDialog, ca));
        picQ.setOnClickListener(new LocalPhotoClickListener(this, ca, maxCount, count, audioDialog));
        cancel.setOnClickListener(new DismissClickListener(this, audioDialog));
        // The width starts at the display width minus 10 and is widened to the full display width
        // after show().
        audioDialog.setContentView(v, new WindowManager.LayoutParams(ca.getWindowManager()
            .getDefaultDisplay().getWidth() - 10, WindowManager.LayoutParams.WRAP_CONTENT));
        Window dlgw = audioDialog.getWindow();
        dlgw.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dlgw.getAttributes();
        lp.x = 0;
        lp.y = ca.getWindowManager().getDefaultDisplay().getHeight();
        audioDialog.onWindowAttributesChanged(lp);
        audioDialog.setCanceledOnTouchOutside(true);
        audioDialog.show();
        
        Display d = ca.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dlgw.getAttributes();
        p.width = d.getWidth();
        dlgw.setAttributes(p);
        
    }
    
    @JavascriptInterface
    public void getLocation(String param){
        try
        {
            // The reply takes latitude, longitude and city from a newly constructed LocationInfo
            // instance.
            LocationInfo info=new LocationInfo();
            JSONObject json = new JSONObject(param);
            String callback = json.getString("callback");
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("latitude", info.getLat());
            map.put("longitude", info.getLon());
            map.put("location", info.getCity());
            callJsMethod(callback, JsonUtils.toJson(map));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void goBackApp(){
        // Posted to the WebView for the same thread reason as closeWindow.
        webView.post(new GoBackRunnable(this));
    }
    
    
    
    @JavascriptInterface
    public void playVoice(String param){
        try
        {
            JSONObject obj = new JSONObject(param);
            // The "id" value is the URL or path handed directly to MediaPlayer.
            String audioUrl = obj.getString("id");
            playMedia(audioUrl, null);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            
        }
    }
    
    private void playMedia(String url, String params)
    {
        // The earlier player is released first, so starting a new sound ends the previous one.
        if (mediaPlayer != null)
        {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try
        {
            mediaPlayer.setDataSource(url);
            // prepare() is synchronous, so a remote URL blocks the bridge thread until it is
            // ready; an error leaves the new player unstarted and only printed.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // The completion listener receives params, which is null when called from playVoice.
            mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this, params));
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalStateException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void stopVoice(String param){
        try
        {
            // Stops the current player whatever id is passed; a param without "id" throws before
            // the stop is reached.
            JSONObject obj = new JSONObject(param);
            String audioUrl = obj.getString("id");
            if(mediaPlayer!=null){
                mediaPlayer.stop();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            
        }
    }
    
    @JavascriptInterface
    public void chooseImage(String param){
        try
        {
            JSONObject obj = new JSONObject(param);
            // The callback is stored for the image-result path through onActivityResult, and a
            // missing count defaults to 0.
            choosImageCallBack = obj.getString("callback");
            int count = obj.optInt("count");// 图片已有的数量
            Activity act = (Activity)context;
            selectPic(act, MAX_IMAGE_COUNT, count);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void printLog(String param){
        LogToastUtils.log("LXJSHandler", param);
    }
    
    /**
     * 获取图片中等logo
     * 
     * @param path 图片路径
     * @param percent
     * @return
     */
    @JavascriptInterface
    public static  String getMiddleLogo(String  path,int percent){
        
        return ViewUtils.getMiddleLogo(path);
    }
    
    @JavascriptInterface
    public void previewImage(String param)
    {
        try
        {
            JSONObject obj = new JSONObject(param);
            String currentImgUrl = obj.getString("current");
            String urls[] = obj.getString("urls").split(",");
            int position = -1;
            for (int i = 0; i < urls.length; i++)
            {
                String url = urls[i];
                if (url.contains(INJECTION_IMG_TOKEN))
                {
                    url = urls[i].replace(INJECTION_IMG_TOKEN, LOCAL_FILE_SCHEMA);
                    urls[i] = url;
                }
                
                if (url.equals(currentImgUrl))
                {
                    // No match leaves -1, and for duplicates the last match wins because the loop
                    // keeps running.
                    position = i;
                }
            }
            ServantUtils.previewImages(context,
                String.valueOf(appId), urls, position);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @JavascriptInterface
    public void ajaxLoadingStart(){
        // Paired with ajaxLoadingEnd; both use the one cached dialog, so repeated starts do not
        // stack dialogs.
        showInteractingProgressDialog(StringIds.processing);
    }
    
    @JavascriptInterface
    public void ajaxLoadingEnd(){
        dismissInteractingProgressDialog();
    }
    
    protected LoadingDialog getInteractingDialog()
    {
        // Created once and cached. Touching outside never dismisses it, and cancelling it with the
        // back key goes to LoadingCancelListener.
        if (loadingDialog == null && context != null)
        {
            
            loadingDialog = new LoadingDialog(context, null, true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
        }
        
        return loadingDialog;
    }
    
    /**
     * Empty by default; a subclass overrides it to add behavior.
     */
    protected void onInteractingDialogCancelled(){
        
    }
    
    /*
     * 获取当前页面的业务编码
     */
    @JavascriptInterface
    public void apiCode(String callback){
        // Unlike most bridge methods, the argument is the callback name itself, not JSON.
        callJsMethod(callback, ServantUtils.getApiCode(String.valueOf(appId)));
    }
    
    /**
     * The host should call this when its screen ends; clearing mediaPlayer makes a later playMedia
     * create a new player instead of touching a released one.
     */
    public void onDestroy(){
        dismissInteractingProgressDialog();
        if(mediaPlayer!=null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    
    public void callJsMethod(final String funcName, final String params)
    {
        // Every reply to the page goes through here; posting moves the script call from the bridge
        // thread onto the WebView's UI thread.
        webView.post(new CallJsRunnable(this, funcName, params));
    }
}
