package com.valleren.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.valleren.activity.BaseSelectActivity;
import com.valleren.activity.SelectArea2Activity;
import com.valleren.activity.WebViewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class LXJSHandler {
    /**
     * Extra key under which the picker activities return the chosen value;
     * onActivityResultCallback reads it for both request codes.
     */
    public static final String KEY_RETURN_VALUE = "return_value";
    /**
     * Request codes passed to startActivityForResult and matched again in
     * onActivityResultCallback.
     */
    private final int CODE_LOCATION = 1000;
    private final int CODE_OCCUPATION = 1001;
    public static final String ACTION_GET_CITY_LIST = "com.valleren.activity.citylist";
    public static final String ACTION_GET_OCCUPATION = "com.valleren.activity.occupation";
    protected static final int HTTP_OK = 1001;
    protected static final int HTTP_ERROR = 1002;
    /**
     * Occupations shown by the occupation picker; an entry's index is the code getOccupationCode
     * sends back to the page, so reordering or inserting entries changes the codes.
     */
    protected final String[] occupationArr = {"在校学生", "文化传媒", "IT/通讯/电子", "房产/建筑/物业", "社会/金融",
            "汽车/机械工程", "医疗/卫生", "消费品", "贸易物流", "生产制造", "销售", "采购",
            "服务业", "法律", "翻译", "会计/审计", "人力资源", "管理咨询", "其他"};
    /**
     * Set only by the one-argument constructor; startIntent prefers it over context when it
     * launches activities.
     */
    protected Context mContext;
    /**
     * context and webView are set only by the two-argument constructor, and most page-facing
     * methods use context.
     */
    protected WebViewAct context = null;
    protected WebView webView = null;
    /**
     * Name of the script function waiting for an activity result; only one name is held, so a
     * second launch before the first result arrives replaces it.
     */
    private String callBackMethod;
    // -----------------弹出加载对话框------------------------------------
    LoadingDialog lxp;
    // -----------------底部弹出框-----------------------
    public BottomMenuDialog bottomDialog;
    // -----------------日期选择-----------------------
    public CalendarPicker datePickDayDialog;
    String cityCode = "";
    public DateTimePickerDialog dlg = null;
    /**
     * Account id given at construction; getUserInfo reports the application's account id instead.
     */
    long accountId;

    /**
     * Used both to move page calls onto the main thread and to deliver callJsMethod results;
     * JsMessageHandler receives this instance.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new JsMessageHandler(this);

    public LXJSHandler(Context mContext) {
        this.mContext = mContext;
    }

    public LXJSHandler(WebViewAct context, long accountId) {
        this.context = context;
        this.webView = context.getWebView();
        this.accountId = accountId;
    }

    public boolean validToken(String jsonParam) {
        return true;
    }

    public boolean validAppInfo(long messageType, long appId, long timestamp) {
        return true;
    }

    public boolean isShout(long messageType) {
        return true;
    }

    private Intent getMyIntent(Uri uri) {
        Intent intent = null;
        int appId = 0;
        String pathPr = "";
        intent = new Intent("com.valleren.action.view");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            if (uri.getPathSegments() != null) {
                if (uri.getPathSegments().size() > 0)
                    pathPr = uri.getPathSegments().get(0);
                Log.v("TAG", "pathPr == " + pathPr);
                if (uri.getPathSegments().size() > 1)
                    appId = Integer.valueOf(uri.getPathSegments().get(1));
                if (TextUtil.isNotBlank(pathPr) && pathPr.equals("detail")) {
                    intent.setData(Uri.parse("lianxi://shout/detail_2"));
                    Log.v("TAG", "详情页");
                    if (appId > 0)
                        intent.putExtra("appId", Long.valueOf(appId));
                } else if (TextUtil.isNotBlank(pathPr) && pathPr.equals("list")) {
                    Log.v("TAG", "列表页");
                    intent.setData(Uri.parse("lianxi://help/shout"));
                    if (appId > 0)
                        intent.putExtra("messageType", appId);
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "URI error === " + uri.toString());
            intent = null;
        }
        return intent;
    }

    /**
     * Writes the URI's parts to the log; startIntent calls it only when AppConstants.featureBeta
     * is set.
     */
    public void logUri(Uri uri) {
        Log.v("uri", "uri.getAuthority()" + uri.getAuthority());
        Log.v("uri", "uri.getHost()" + uri.getHost());
        Log.v("uri", "uri.getLastPathSegment()" + uri.getLastPathSegment());
        Log.v("uri", "uri.getPath()" + uri.getPath());
        Log.v("uri", "uri.getQuery()" + uri.getQuery());
        Log.v("uri", "uri.getQueryParameter(type)" + uri.getQueryParameter("type"));
        Log.v("uri", "uri.getQueryParameter(orgId)" + uri.getQueryParameter("orgId"));
        Log.v("uri", "uri.getQueryParameter(appId)" + uri.getQueryParameter("appId"));
        Log.v("uri", "uri.getScheme()" + uri.getScheme());
        Log.v("uri", "uri.getSchemeSpecificPart()" + uri.getSchemeSpecificPart());
        Log.v("uri", "uri.getPathSegments()" + uri.getPathSegments());
    }

    // 传入一个Uri，解析后跳转
    @JavascriptInterface
    public void startIntent(String uriStr) {
        // Checks the scheme, then branches on the host: app goes through getMyIntent, contacts
        // opens a contact detail or the main help screen, and hosts starting with app_ pass the
        // whole URI on. Activities start from mContext when it is set, else from context. Any
        // exception, such as one from a URI with no host, ends in the outer catch and is only
        // logged.
        LogUtil.logError("js", "parse uriStr is enter=" + uriStr);
        if (TextUtil.isBlank(uriStr)) {
            LogUtil.logError("js", "parse uriStr is null!!!");
            return;
        }
        try {
            Uri uri = Uri.parse(uriStr);

            if (AppConstants.featureBeta)
                logUri(uri);

            if (!"lianxi://".equals(uri.getScheme() + "://")) {
                LogUtil.logError("js", "parse uriStr scheme is error !!! " + uri.getScheme());
                return;
            }
            if ("app".equals(uri.getHost())) {
                try {
                    Intent intent = getMyIntent(uri);
                    if (intent != null) {
                        if (mContext != null)
                            mContext.startActivity(intent);
                        else if (context != null)
                            context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.logError("js", "parse uriStr parameter is error !!! " + uri.getPathSegments());
                }
            } else if ("contacts".equals(uri.getHost())) {
                Intent intent = new Intent("com.valleren.action.view");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                if (uri.getPathSegments() != null && uri.getPathSegments().size() > 2) {
                    intent.setData(Uri.parse("lianxi://help_contacts/detail"));
                    long specifiedOfficeId = Long.parseLong(uri.getPathSegments().get(1));
                    // Office ids are carried as negatives, so a positive id is negated; an id of 0
                    // stays 0 and reaches the return below, launching nothing.
                    if (specifiedOfficeId > 0)
                        specifiedOfficeId = -specifiedOfficeId;
                    if (specifiedOfficeId < 0) {
                        intent.putExtra("specifiedOfficeId", specifiedOfficeId);
                        long contactsId = Long.parseLong(uri.getPathSegments().get(2));
                        intent.putExtra("accountId", contactsId);
                    } else
                        return;
                } else {
                    // Fewer than three segments open the main help screen with show_tab_count 3
                    // instead.
                    intent.putExtra("show_tab_count", 3);
                    uri = Uri.parse("lianxi://help/main");
                    intent.setData(uri);
                }

                if (mContext != null)
                    mContext.startActivity(intent);
                else if (context != null)
                    context.startActivity(intent);
            } else if (uri.getHost().startsWith("app_")) {
                Intent intent = new Intent("com.valleren.action.view");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setData(uri);
                // For the host app_15 the split gives ["app", "15"] and messageType 15; a host
                // with more underscores gives more parts and no extra.
                String[] args = uri.getHost().split("_");
                try {
                    if (args != null && args.length == 2) {
                        Log.v("TAG", "LXApp ID == " + args[1]);
                        intent.putExtra("messageType", Long.parseLong(args[1]));
                    }
                    if (mContext != null)
                        mContext.startActivity(intent);
                    else if (context != null)
                        context.startActivity(intent);
                } catch (Exception e) {
                    if (args != null && args.length == 2 && args[1].equals("out")) {
                        String packageName = "";
                        String downLoadLink = "";
                        if (uri.getPathSegments() != null && uri.getPathSegments().size() > 0) {
                            packageName = uri.getPathSegments().get(0);
                            Log.v("TAG", "packageName == " + packageName);
                        }
                        if (uri.getPathSegments() != null && uri.getPathSegments().size() > 1) {
                            downLoadLink = uri.getPathSegments().get(1);
                            Log.v("TAG", "downLoadLink == " + downLoadLink);
                        }

                        if (TextUtil.isNotBlank(packageName)) {
                            PackageManager packageManager = null;
                            if (mContext != null)
                                packageManager = mContext.getPackageManager();
                            else if (context != null)
                                packageManager = context.getPackageManager();
                            if (packageManager != null) {
                                try {
                                    // getApplicationInfo throws NameNotFoundException when the
                                    // package is not installed, and that sends control to the
                                    // download branch.
                                    Intent appIntent = packageManager.getLaunchIntentForPackage(packageManager
                                            .getApplicationInfo(packageName, 0).packageName);
                                    if (mContext != null)
                                        mContext.startActivity(appIntent);
                                    else if (context != null)
                                        context.startActivity(appIntent);
                                } catch (PackageManager.NameNotFoundException e1) {
                                    Log.v("TAG", "没有找到APP");
                                    if (TextUtil.isNotBlank(downLoadLink)) {
                                        Intent downLoadIntent = new Intent(Intent.ACTION_VIEW);
                                        if (!downLoadLink.startsWith("http://"))
                                            downLoadLink = "http://" + downLoadLink;
                                        downLoadIntent.setData(Uri.parse(downLoadLink));
                                        if (mContext != null)
                                            mContext.startActivity(downLoadIntent);
                                        else if (context != null)
                                            context.startActivity(downLoadIntent);
                                    }
                                } catch (Exception e1) {
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("js", "parse uriStr is exception !!! " + uriStr);
        }
    }

    // 获取位置，lat lng address
    @JavascriptInterface
    public void getLocationMessage(String callBackMethod) {
        // Reads the stored latitude, longitude and address from LocationPrefs, sends them as one
        // JSON object to the named function and then clears the stored callback name. Delivery
        // happens later, when handler runs the post that callJsMethod makes.
        try {
            Double lat = LocationPrefs.getLat(context);
            Double lng = LocationPrefs.getLng(context);
            String address = LocationPrefs.getAddress(context);
            JSONObject json = new JSONObject();
            json.put("lat", lat);
            json.put("lng", lng);
            json.put("address", address);
            callJsMethod(callBackMethod, json.toString());
            setCallBackMethod("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 获取个人信息，姓名，性别，电话，头像
    @JavascriptInterface
    public void getUserInfo(String callBackMethod) {
        // Collects name, gender, logo, mobile and account id from LXApplication into JSON for the
        // named script function; accountId here is a local read from the application, not the
        // field set by the constructor.
        try {
            String name = LXApplication.getInstance().getDirectName();
            int gender = LXApplication.getInstance().getDirectGender();
            String logo = LXApplication.getInstance().getDirectLogo();
            String mobile = LXApplication.getInstance().getMobile();
            long accountId = LXApplication.getInstance().getAccountId();

            JSONObject json = new JSONObject();
            json.put("name", name);
            json.put("gender", gender);
            json.put("logo", logo);
            json.put("mobile", mobile);
            json.put("accountId", accountId);
            LogUtil.logDebug("js", "getUserInfo json = " + json.toString());
            callJsMethod(callBackMethod, json.toString());
            setCallBackMethod("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the four-argument request with mark 0, so no loading dialog is shown.
     */
    @JavascriptInterface
    public void request(String url, String params, final String method) {
        request(url, params, method, 0);
    }

    /**
     * The match needs the base URL followed by a slash, so a URL that begins with the same text
     * but continues with other characters gets params unchanged. A null params with a matching URL
     * becomes the text null&apiCode=..., and the parser later skips its first piece.
     */
    @JavascriptInterface
    public void getToken(String url, String params, String method) {
        // The session's apiCode goes only to the app's own server.
        boolean ownServer = url != null && url.startsWith(AppConstants.serverBaseUrl + "/");
        request(url, ownServer ? params + "&apiCode=" + LXApplication.getInstance().getApiCode() : params, method);
    }

    // 发送普通的请求
    @JavascriptInterface
    public void request(final String url, final String params, final String method, final int mark) {
        // The page calls in on the web view's bridge thread; the loading dialog is made on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // When called off the main looper, re-posts the same call through handler and returns;
            // the posted run enters this method again.
            handler.post(new Runnable() {
                public void run() {
                    request(url, params, method, mark);
                }
            });
            return;
        }

        // Reads params as form pairs, where each piece split on & must split on = into exactly two
        // non-blank parts. For a=1&b=&c=x=y only a=1 is added, because b= yields one part and
        // c=x=y yields three.
        if (TextUtil.isBlank(method) || TextUtil.isBlank(url)) {
            Log.e("error", "jsHandler request param is null");
            return;
        }
        RequestParams rp = new RequestParams();
        if (TextUtil.isNotBlank(params)) {
            for (int i = 0; i < (params.split("&")).length; i++) {
                String param = params.split("&")[i];
                if (TextUtil.isNotBlank(param) && param.split("=").length == 2) {
                    String paramKey = param.split("=")[0];
                    String paramValue = param.split("=")[1];
                    if (TextUtil.isNotBlank(paramKey) && TextUtil.isNotBlank(paramValue))
                        rp.add(paramKey, paramValue);
                }
            }
        }
        // A positive mark shows a cancelable loading dialog held in lxp, and JsCancelListener
        // receives this handler for the cancel.
        if (mark > 0) {
            lxp = new LoadingDialog(context, "处理中");
            lxp.show();
            lxp.setOnCancelListener(new JsCancelListener(this));
        }
        // method is the script function name; JsRequestCallback receives it along with this
        // handler to report the response.
        NetRequest.sendRequest(context, url, rp, new JsRequestCallback(this, method));
    }

    /**
     * Shows a bottom menu of items on the main thread; JsItemSelectListener gets the same items
     * and callback name so it can report the choice.
     */
    @JavascriptInterface
    public void showBottomDialog(final String[] items, final String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                public void run() {
                    showBottomDialog(items, method);
                }
            });
            return;
        }
        bottomDialog = new BottomMenuDialog(context, items, new JsItemSelectListener(this, items, method));
        bottomDialog.show();
    }

    // 关闭当前activty
    @JavascriptInterface
    public void goBackApp() {
        // Finishes the hosting WebViewAct on the main thread, whatever the web view's history
        // holds.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                public void run() {
                    goBackApp();
                }
            });
            return;
        }
        if (webView.canGoBack()) {
            context.finish();
        } else {
            context.finish();
        }
    }

    /**
     * Posts LogoPickRunnable to handler, so its work runs after the current message rather than
     * inside this call.
     */
    public void init() {
        Log.v("test", "LXJSHandler enter init !!!!!9---------------------");
        handler.post(new LogoPickRunnable(this));
    }

    // 选择日期
    @JavascriptInterface
    public void showDataPicker(final String method) {
        // On the main thread, opens a calendar picker starting at the current date;
        // BirthdayPickListener gets the callback name, and cancelling does nothing further.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                public void run() {
                    showDataPicker(method);
                }
            });
            return;
        }
        datePickDayDialog = new CalendarPickerBuilder(context, Calendar.getInstance())
                .setPositiveButton("确定", new BirthdayPickListener(this, method)).setTitle("请选择")
                .setNegativeButton("取消", null).create();
        datePickDayDialog.show();
    }

    // 选择时间
    @JavascriptInterface
    public void showTimePicker(final String method) {
        // Follows the same thread rule as showDataPicker: a date-time picker starts at the current
        // time, TimePickListener reports to method, and the left button goes to
        // JsDateDialogDismissClickListener.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                public void run() {
                    showTimePicker(method);
                }
            });
            return;
        }
        dlg = new DateTimePickerBuilder(context, Calendar.getInstance())
                .setRightButton("确定", new TimePickListener(this, method)).setLeftButton("取消", new JsDateDialogDismissClickListener(this))
                .setTitle("时间设置").create();
        dlg.show();
    }

    public void finish() {
        if (context != null) {
            context.finish();
        }
    }

    /**
     * Shows message on the main thread, then calls method with an empty argument string so the
     * page learns the toast was shown.
     */
    @JavascriptInterface
    public void showToast(final String message, final String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                public void run() {
                    showToast(message, method);
                }
            });
            return;
        }
        LogUtil.showToast(context, message);
        callJsMethod(method, "");
    }

    /**
     * Must be called on the main thread because, unlike the bridge methods, it does not re-post
     * itself; the single positive button's listener receives this handler.
     */
    public void showDialog(String caption, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(caption);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new JsNoopClickListener(this));
        dialog.show();
    }

    @JavascriptInterface
    public void seeContact(long accountId) {
        CommonHelper.seeContactDetail(context, accountId);
    }

    /**
     * Broadcasts the page's status and JSON unchanged under the action
     * com.valleren.lx.plot.send.access, for any receiver registered for that action.
     */
    @JavascriptInterface
    public void sendPlotSuccess(int status, String json) {
        Intent myIntent = new Intent("com.valleren.lx.plot.send.access");
        myIntent.putExtra("jsonPlot", json);
        myIntent.putExtra("status", status);
        context.sendBroadcast(myIntent);
    }

    /**
     * A non-numeric id leaves roomId at 0, and the chat is still started with room 0.
     */
    public void chatTo(String accountIdStr, String name) {
        long roomId = 0;
        try {
            roomId = Long.parseLong(accountIdStr);
        } catch (Exception e) {
        }
        CommonHelper.startChatByRoom(context, roomId, name);
    }

    /**
     * 被js调用的方法
     */
    @JavascriptInterface
    public void setCallBackMethod(String method) {
        this.callBackMethod = method;
    }

    @JavascriptInterface
    public String getCallBackMethod() {
        return callBackMethod;
    }

    @JavascriptInterface
    public void startActivityResultCallBackTime(String type, String method, String[] items, String caption) {
        // Starts BaseSelectActivity with the page's own items and caption under the occupation
        // request code, so onActivityResultCallback treats the result as an occupation and looks
        // up its code in occupationArr; type is not read.
        Intent intent = new Intent(context, BaseSelectActivity.class);
        intent.putExtra("key_select_list", items);
        intent.putExtra("title", caption);
        context.startActivityForResult(intent, CODE_OCCUPATION);
        setCallBackMethod(method);
    }

    /**
     * 传入一个Activity的唯一标示，获取Activity的callBack
     */
    @JavascriptInterface
    public void startActivityResultCallBack(String type, String method) {
        // Only the two action constants are handled; any other type starts nothing and leaves the
        // stored callback name as it was, and a null type throws NullPointerException.
        if (type.equals(ACTION_GET_CITY_LIST)) {
            Intent intent = new Intent(context, SelectArea2Activity.class);
            context.startActivityForResult(intent, CODE_LOCATION);
            setCallBackMethod(method);
        } else if (type.equals(ACTION_GET_OCCUPATION)) {
            Intent intent = new Intent(context, BaseSelectActivity.class);
            intent.putExtra("key_select_list", occupationArr);
            // The title extra here is a string resource id, whereas
            // startActivityResultCallBackTime passes the caption text.
            intent.putExtra("title", R.string.common_select_title_hangye);
            context.startActivityForResult(intent, CODE_OCCUPATION);
            setCallBackMethod(method);
        }
    }

    /**
     * startActivityForResult的回调方法，此方法需要在onActivityResult中调用
     */
    @JavascriptInterface
    public void onActivityResultCallback(int code, Intent data) {
        // Takes the request code and the result intent. A null intent or any other failure is
        // caught and logged, and in that case no callback is sent.
        try {
            switch (code) {
                case CODE_LOCATION:
                    String city = data.getStringExtra(KEY_RETURN_VALUE);
                    if (TextUtil.isNotBlank(city)) {
                        // CityCodeListener receives this handler; the JSON below reads cityCode as
                        // the field stands at that point.
                        CityManager.getInstance().selectCity(context, new CityCodeListener(this), city);
                    }
                    JSONObject obj = new JSONObject();
                    obj.put("city", city);
                    obj.put("cityCode", cityCode);
                    callJsMethod(getCallBackMethod(), obj.toString());
                    // Clearing the name ties each stored callback to a single reply.
                    setCallBackMethod("");
                    break;
                case CODE_OCCUPATION:
                    String occupation = data.getStringExtra(KEY_RETURN_VALUE);
                    JSONObject occupationJson = new JSONObject();
                    occupationJson.put("occupationName", occupation);
                    // The code is the entry's index in occupationArr; see getOccupationCode for
                    // names not in the list.
                    occupationJson.put("occupationCode", getOccupationCode(occupation));
                    callJsMethod(getCallBackMethod(), occupationJson.toString());
                    setCallBackMethod("");

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches occupationArr in order for an exact match and returns its index, so the eleventh
     * entry gives 10. A name that is not found, or null, also gives 0, the same as the first
     * entry.
     */
    private int getOccupationCode(String occupation) {
        int ret = 0;
        for (int i = 0; i < occupationArr.length; i++) {
            if (occupationArr[i].equals(occupation)) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    /**
     * Reads link, title, desc and imgUrl from the page's JSON and turns the image path into a URL
     * against AppConstants.serverBaseUrl before sharing to IM. Malformed JSON is logged, and
     * sharing still runs with empty strings; afterwards the activity's custom flag is set.
     */
    public void jumpToShare(String result) {
        Log.v("test", "jumpCreat result --result=" + result);
        String url = "", num = "", desc = "", logURL = "";
        Toast.makeText(context, "dianji", Toast.LENGTH_SHORT).show();
        try {
            JSONObject jsonObject = new JSONObject(result);
            jsonObject.optLong("appId");
            url = jsonObject.optString("link");
            num = jsonObject.optString("title");
            desc = jsonObject.optString("desc");
            logURL = jsonObject.optString("imgUrl");
            logURL = TextUtil.buildImageUrls(logURL, AppConstants.serverBaseUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonHelper.shareUrlToIm(context, url, num, desc, logURL, LXApplication.getInstance().getAccountId());
        context.setCustomFlag(true);
    }

    // 通过handler投递执行
    @JavascriptInterface
    public void callJsMethod(String funcName, String args) {
        // Always posts, even from the main thread, so the script call runs after the current
        // message; JsCallRunnable receives the name and the argument string.
        handler.post(new JsCallRunnable(this, funcName, args));
    }

    /**
     * Captures the decor view's drawing cache and crops off the top strip, using the visible
     * frame's top as its height. On a 1080 by 1920 display with frame.top 72, the result is 1080
     * by 1848 starting at y 72. The cache is released once the cropped copy exists.
     */
    private static Bitmap takeScreenShot(WebViewAct c) {
        View view = c.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Rect frame = new Rect();
        c.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Log.i("test", "" + statusBarHeight);
        Bitmap contentBitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight, c.getWindowManager().getDefaultDisplay().getWidth(),
                c.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
        view.destroyDrawingCache();
        return contentBitmap;
    }

    String filePath;

    /**
     * 上传头像
     *
     * @param src
     */
    final void setLogo(String src) {
        // A null source only shows a toast. Otherwise a loading dialog is shown and
        // FileUploadThread uploads src on its own thread, with JsDismissCancelListener handling
        // the cancel.
        if (src == null) {
            Toast.makeText(context, "图片为空", Toast.LENGTH_SHORT).show();
        } else {
            lxp = new LoadingDialog(context, "正在上传");
            lxp.show();
            lxp.setOnCancelListener(new JsDismissCancelListener(this));
            // 启动子线程上传
            FileUploadThread upThread = new FileUploadThread(this, src);
            upThread.start();
        }
    }
}
