/*
 * Static helpers shared by the app's screens. Most methods build an Intent, either explicit or
 * with the "com.valleren.action.view" action and a custom-scheme URI, then start an activity or
 * send a broadcast. The rest build sized image URLs, show images through the application's image
 * loader, configure ShareSDK and open a share panel, measure distances and list heights, draw QR
 * codes and gzip strings. Several static fields are shared state: setCurrentRoom fills the current
 * and last room that isCurrentRoom, startQmrChat and enterRoomChat read, and two keep-alive flags
 * gate keepAlive. sendLXBroadcastIntent stamps each broadcast with a "packageName" extra, which
 * isOwnBroadcast later compares.
 */
package com.valleren.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.valleren.activity.BaseSelectActivity;
import com.valleren.activity.BaseVideoActivity;
import com.valleren.activity.LocationActivity;
import com.valleren.feed.CShout;
import com.valleren.flower.BuyGoldAct;
import com.valleren.flower.ExchangeGoodsAct;
import com.valleren.flower.GiftReceiveActivity;
import com.valleren.flower.ISendGiftRequest;
import com.valleren.flower.SayHelloByGiftWindow;
import com.valleren.flower.SendGiftAct;
import com.valleren.flower.SendOrReceiveGiftDetails;
import com.valleren.flower.SetSayHelloGiftAct;
import com.valleren.im.ImMessageHelper;
import com.valleren.login.FirstWelcome;
import com.valleren.login.LoginDlg;
import com.valleren.lianxi.AppSession;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.ActionUri;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.config.MediaDomainConfig;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.StringIds;
import com.valleren.media.ImageHomeActivity;
import com.valleren.message.NotificationListAct;
import com.valleren.model.Contact;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.photoswall.PhotosWallApi;
import com.valleren.register.RegAlienAct1;
import com.valleren.share.SharePanel;
import com.valleren.thirdpartylibs.config.ThirdPartyConfig;
import com.valleren.util.imageViewPager.ImagePagerActivity;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

@SuppressLint("NewApi")
public class CommonHelper {

    /**
     * Only getImageUrlBySize reads this flag, to pick the suffix-rewrite branch. Nothing in this
     * class assigns it, so it stays at its default false unless other code sets it.
     */
    public static boolean urlRewriteEnabled;

    /** 地球半径（千米） */
    private static double earthRadius = 6378.137;

    /**
     * Converts degrees to radians with a literal pi, so 180 gives pi and 90 gives pi/2.
     */
    private static double rad(double d) {
        return (d * 3.141592653589793D) / 180D;
    }

    /**
     * Haversine distance where d and d2 are the latitudes and d1 and d3 the longitudes. The result
     * is in meters but truncated to whole kilometers, so it is always a multiple of 1000.
     */
    public static double calcDistance(double d, double d1, double d2, double d3) {
        // Any coordinate exactly 0 counts as unknown and yields 0. A point on the equator or the
        // prime meridian therefore also reports no distance.
        if (d == 0 || d1 == 0 || d2 == 0 || d3 == 0) {
            return 0;
        }
        double d4 = 0.0D;
        try {
            double d5 = rad(d);
            double d6 = rad(d2);
            double d7 = rad(d1) - rad(d3);
            // d8 is sin²(Δlat/2) and d9 is sin²(Δlng/2). The next lines combine them with the
            // latitude cosines into a = d8 + cos(lat1)·cos(lat2)·d9, and the central angle is
            // 2·asin(√a).
            double d8 = Math.pow(Math.sin((d5 - d6) / 2D), 2D);
            double d9 = Math.pow(Math.sin(d7 / 2D), 2D);
            double d10 = Math.cos(d5);
            double d11 = Math.cos(d6);
            // The arc length in km is scaled by 10000 so that rounding keeps four decimal places
            // before the next step.
            d4 = 2D
                    * Math.asin(Math.sqrt(d8 + (d10 * d11 * d9)))
                    * earthRadius
                    * 10000D;
            // Math.round returns a long and the division by 10000 is integer division, which drops
            // the fraction. For an arc of 1.2345 km: 12345 / 10000 = 1, times 1000 = 1000.
            // Anything under 1 km gives 0.
            d4 = 1000 * (Math.round(d4) / 10000);

            return d4;
        } catch (Exception e) {
            return 0d;
        }

    }

    /**
     * 获取默认的男生头像
     * 
     * @return
     */
    public static int getDefaultBoyIcon() {

        // An office id of -3 selects the alternate boy drawable; getDefaultGirlIcon applies the
        // same test to pick the girl drawable.
        long officeId = LXApplication.getInstance().getCurrentOfficeId();

        if (officeId == -3) {
            return DrawableResources.default_boy_2;
        } else {
            return DrawableResources.default_boy;
        }

    }

    /**
     * 根据房间类型获取聊天图标
     * 
     * @param roomType
     * @return
     */
    public static int getChatIcon(int roomType) {
        // Unknown room types keep icon_chat, which is also what type 2 returns. setCurrentRoom
        // treats types 1, 2 and 4 as chat rooms.
        int resId = DrawableResources.icon_chat;
        switch (roomType) {
        case 1:
            resId = DrawableResources.icon_clansmen_7p_7;
            break;
        case 2:
            resId = DrawableResources.icon_chat;
            break;
        case 3:
            resId = DrawableResources.icon_make_friend;
            break;
        case 4:
            resId = DrawableResources.icon_queen_meeting_room;
            break;
        default:
            break;
        }
        return resId;
    }

    /**
     * 计算listview展开整体高度（不能直接用adapter数据，应该计算实际view高度 ）
     * 
     * @param lv
     * @return
     */
    public static int measureListHeight(ListView lv) {
        // A null list gives 0. A list without an adapter would fail on the next line, so the
        // adapter must already be set.
        if (lv == null) {
            return 0;
        }
        Adapter adapter = lv.getAdapter();
        int count = adapter.getCount();
        int h = 0;
        for (int i = 0; i < count; i++) {
            // Passing null as convertView makes the adapter build a fresh row for every position,
            // so no recycled view skews the measurement.
            View listItem = adapter.getView(i, null, lv);
            // A spec of 0 equals MeasureSpec.UNSPECIFIED with size 0, so each row reports its
            // natural wrap-content height.
            listItem.measure(0, 0);
            h += listItem.getMeasuredHeight();
            // Dividers are counted only between rows. For example, 3 rows of 50 px with a 1 px
            // divider give 150 + 2 = 152.
            if (i < count - 1) {
                h += lv.getDividerHeight();
            }

        }
        return h;
    }

    /**
     * 生成二维码
     * 
     * @param data
     * @param width
     * @param height
     * @return
     * @throws WriterException
     */
    public static Bitmap createQrCode(String data, int width, int height) throws WriterException {
        // Blank data or a non-positive size is logged and the method returns null instead of
        // throwing.
        Bitmap bmp = null;
        if (TextUtil.isBlank(data) || width <= 0 || height <= 0) {
            Log.e("error", "CreateTwoDCode param is null " + data + "" + height
                    + "" + width);
        } else {
            MultiFormatWriter writer = new MultiFormatWriter();
            String finalData = data;
            // ZXing fills a BitMatrix of the requested size; an encoding failure escapes as
            // WriterException.
            BitMatrix bm = writer.encode(finalData, BarcodeFormat.QR_CODE,
                    width, height);
            // Pixels are stored row-major, so module (x, y) lands at index y * width + x. For
            // example, x=3, y=2 in a 100-wide image is index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bm.get(x, y)) {
                        // Set modules become opaque black and clear ones opaque white, both with
                        // full alpha.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bmp.setPixels(pixels, 0, width, 0, 0, width, height);
            // Crops 15 px from every edge of the white border. Width and height must exceed 30, or
            // createBitmap throws; a 300×300 request returns 270×270 taken from (15,15).
            bmp = Bitmap.createBitmap(bmp, 15, 15, width - 30, height - 30);
        }
        return bmp;
    }

    @Deprecated
    public static String getThumbUrl(String fileUrl, int type) {
        // Type 1 asks for width 360 and any other type asks for width 120, with no default URL.
        if (type == 1) {
            return getImageUrlByWidth(fileUrl, 360);
        } else {
            return getImageUrlByWidth(fileUrl, 120);
        }
    }

    public static String getThumbUrlWithDefault(String fileUrl, int type,
            String defaultUrl) {
        // Same width choice as getThumbUrl, but a default image URL is swapped for defaultUrl when
        // defaultUrl is not blank.
        if (type == 1) {
            return getImageUrlBySize(fileUrl, 360, defaultUrl);
        } else {
            return getImageUrlBySize(fileUrl, 120, defaultUrl);
        }
    }

    /**
     * 在路径前拼接前缀，前缀已以该路径结尾时直接返回前缀
     * 
     * @param path
     * @param using
     * @return
     */
    public static String joinUrl(String path, String using) {
        if (!TextUtils.isEmpty(using)) {
            if (using.endsWith(path)) {
                path = using;
            } else {
                path = using + path;
            }
        }
        return path;
    }

    /** 当前所处聊天房间类型 */
    private static int currentType = -1;
    /** 当前所处聊天房间ID */
    private static long currentId = -1;
    /** 当前所处聊天房间名 */
    private static String currentName = "";
    /** 最近一次进入的房间 */
    private static long lastRoomId = -1L;
    /**
     * Set after a repeating keepAlive request goes out and cleared by a non-repeating one; it
     * stops repeat requests from piling up.
     */
    private static boolean keepAliveSent = false;
    /**
     * Starts false and nothing in this class sets it, so keepAlive returns at once unless other
     * code turns it on.
     */
    private static boolean keepAliveEnabled = false;

    /**
     * Each call records type and id. Only room types 2, 1 and 4 also update lastRoomId and
     * currentName, so entering any other type leaves the last chat room untouched.
     */
    public static void setCurrentRoom(int type, long id, String name) {
        currentType = type;
        currentId = id;
        if (type == 2
                || type == 1
                || type == 4) {
            // 记录最近一次进入过聊天的聊天室
            lastRoomId = id;
            currentName = name;
        }
    }

    /**
     * Clears only the id and leaves currentType. isCurrentRoom then answers false for every room,
     * because it requires currentId != -1.
     */
    public static void resetCurrentId() {
        currentId = -1;
    }

    public static int getCurrentType() {
        return currentType;
    }

    public static void startGiftReceive(Activity ctx) {
        ctx.startActivity(new Intent(ctx, GiftReceiveActivity.class));
    }

    /** 普通多选选图（默认不展示原图选项）*/
    public static void pickImages(Activity context, int selectNum,
            int maxNum, int flag) {
        // Chains to pickImagesSelected and then pickImagesWithOriginal, with category restriction
        // and original-image option both off.
        pickImagesSelected(context, selectNum, maxNum, flag, false);
    }

    /** 可限制顶部选择内容(相册，照片) */
    public static void pickImagesSelected(Activity context, int selectNum,
            int maxNum, int flag, boolean selectedCategory) {
    	
        pickImagesWithOriginal(context, selectNum, maxNum, flag, selectedCategory, false);
    }
    
    /** 增加是否要原图选项
     * @param showOriginal 是否展示原图选项
     */
    public static void pickImagesWithOriginal(Activity context, int selectNum,
            int maxNum, int flag, boolean selectedCategory, boolean showOriginal) {
    	
        Intent intent = new Intent(context, ImageHomeActivity.class);
        // The maxNum argument goes under the key "selectNum" and selectNum under "MaxNum". Every
        // picker launcher in this class keeps this same crossing, so callers and ImageHomeActivity
        // must agree on it.
        intent.putExtra("selectNum", maxNum);
        intent.putExtra("showOriginal", showOriginal);
        intent.putExtra("MaxNum", selectNum);
        intent.putExtra("IMPictureSelected", selectedCategory);
        // The picked images come back to the caller's onActivityResult under request code flag.
        context.startActivityForResult(intent, flag);
    }
    
    /** 从列表中选图 */
    public static void pickImagesFromList(Activity context, int selectNum,
            int maxNum, int flag, boolean selectedCategory, boolean showOriginal, ArrayList<String> selectedList) {
    	// Same extras as pickImagesWithOriginal, plus the already selected paths under
    	// "selected_list_outer" so the picker can preselect them.
    	Intent intent = new Intent(context, ImageHomeActivity.class);
    	intent.putExtra("selectNum", maxNum);
    	intent.putExtra("showOriginal", showOriginal);
    	intent.putExtra("MaxNum", selectNum);
    	intent.putExtra("selected_list_outer", selectedList); //选中的列表
    	intent.putExtra("IMPictureSelected", selectedCategory);
    	context.startActivityForResult(intent, flag);
    }
    /** 
     * 增加是否要数字序号
     * @param isUseNumber 是否使用数字序号
     */
    public static void pickImagesNumbered(Activity context, int selectNum,
            int maxNum, int flag, boolean selectedCategory, boolean showOriginal, boolean isUseNumber) {
    	
        // Same as pickImagesWithOriginal plus the "isUseNumber" flag that turns on numbered
        // selection.
        Intent intent = new Intent(context, ImageHomeActivity.class);
        intent.putExtra("selectNum", maxNum);
        intent.putExtra("showOriginal", showOriginal);
        intent.putExtra("isUseNumber", isUseNumber); //是否使用数字序号
        intent.putExtra("MaxNum", selectNum);
        intent.putExtra("IMPictureSelected", selectedCategory);
        context.startActivityForResult(intent, flag);
    }
    
    /** 从列表中选图 , 显示选中序数*/
    public static void pickImagesNumberedFromList(Activity context, int selectNum,
            int maxNum, int flag, boolean selectedCategory, boolean showOriginal, boolean isUseNumber,
            ArrayList<String> selectedList) {
    	
        // Combines the numbered-selection flag with a preselected path list; keys match the other
        // picker launchers.
        Intent intent = new Intent(context, ImageHomeActivity.class);
        intent.putExtra("selectNum", maxNum);
        intent.putExtra("showOriginal", showOriginal);
        intent.putExtra("isUseNumber", isUseNumber); //是否使用数字序号
        intent.putExtra("MaxNum", selectNum);
        intent.putExtra("selected_list_outer", selectedList); //选中的列表
        intent.putExtra("IMPictureSelected", selectedCategory);
        context.startActivityForResult(intent, flag);
    }

    /** 选图，强制预览 */
    public static void pickImagesForcedPreview(Activity context, int selectNum,
            int maxNum, int flag) {
        // Sends only the two counts and "isForcedPreview", so the category and original-image
        // extras are absent for this picker.
        Intent intent = new Intent(context, ImageHomeActivity.class);
        intent.putExtra("selectNum", maxNum);
        intent.putExtra("MaxNum", selectNum);
        intent.putExtra("isForcedPreview", true);
        context.startActivityForResult(intent, flag);
    }

//	启动订制打招呼礼品的页面-徽章打招呼
	public static void startSayHelloGift(Activity context, int freeFlowerNum, long toAccountId,int request){
		// Opens the say-hello gift window for a result, passing the free flower count and the
		// target account id.
		Intent intent = new Intent(context, SayHelloByGiftWindow.class);
		intent.putExtra("current_free_flower_num", freeFlowerNum);
		intent.putExtra("to_accountId", toAccountId);
		context.startActivityForResult(intent, request);
	}
    
    public static void startSendGiftForResult(Activity context, long receivedId,
            long officeId, boolean isSayHello, int request, boolean isDefaultFlower) {
        // Starts from the activity with no fragment, no extra text and no request object.
        startSendGiftFragment(context, null, receivedId, officeId, isSayHello, request, isDefaultFlower, null);
    }
    
    public static void startLocationForResult(Activity context, Bundle bundle, int request) {
        // A null context does nothing. The caller's class name travels under KEY_CALLER_CLASS, and
        // the bundle is merged afterwards, so a bundle entry with that same key would replace it.
        if (context != null) {
            Intent intent = new Intent(context, LocationActivity.class);
            intent.putExtra(LocationActivity.KEY_CALLER_CLASS, context.getClass().getName());
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivityForResult(intent, request);
        }
    }
    
    /** 从fragement发起送花，回调 */
    public static void startSendGiftFragment(Activity context, Fragment fragment, long receivedId,
            long officeId, boolean isSayHello, int request, boolean isDefaultFlower, String extra) {
    	
    	// Forwards with a null sendInvokeObj, so SendGiftAct receives no request object.
    	startSendGiftWithRequest(context, fragment, receivedId, officeId, isSayHello, request, isDefaultFlower, extra, null);
    }
    
    /**
     * @param sendInvokeObj 调用发送花的对象,实现ISendGiftRequest接口
     */
    public static void startSendGiftWithRequest(Activity context, Fragment fragment, 
    		long receivedId,
            long officeId, boolean isSayHello, int request, boolean isDefaultFlower, String extra,
            ISendGiftRequest sendInvokeObj) {
        // A null context silently does nothing.
        if (context != null) {
            Intent intent = new Intent(context, SendGiftAct.class);
            intent.putExtra("received_accountId", receivedId);
            intent.putExtra("received_flag_is_say_hello", isSayHello);
            intent.putExtra("receiver_extra_sendinvokeobj", sendInvokeObj);
            intent.putExtra("received_plus_officeId", officeId);
            // isDefaultFlower is stored under "is_finish_when_send_gift_over", not under a
            // flower-related key.
            intent.putExtra("is_finish_when_send_gift_over", isDefaultFlower);
            intent.putExtra("received_extra", extra);
            
            // When a fragment is given it starts the activity, so the result is delivered to that
            // fragment's onActivityResult rather than the activity's.
            if (fragment != null) {
            	fragment.startActivityForResult(intent, request);
            } else {
            	context.startActivityForResult(intent, request);
            }
        }
    }

    /**
     * 进入选择字符串列表
     * 
     * @param activity
     * @param title
     * @param values
     * @param current
     * @param requestCode
     */
    public static void startSelectList(Activity activity, String title,
            ArrayList<String> values, String current, int requestCode) {
        // Title and current may be null; only a missing activity or list is rejected, and that is
        // logged, not thrown.
        if (activity == null || values == null) {
            LogUtil.logError("", "startToSelect args invalid!!!");
        } else {
            try {
                Intent intent = new Intent(activity, BaseSelectActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("current_value", current);
                intent.putExtra("key_select_list", values);
                activity.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进入选择字符串列表
     * 
     * @param activity
     * @param title
     * @param optionsArray
     * @param current
     * @param requestCode
     */
    public static void startSelectArray(Activity activity, String title,
            String[] optionsArray, String current, int requestCode) {
        if (optionsArray == null) {
            LogUtil.logError("", "startToSelect args invalid!!!");
        } else {
            try {
                // The array is copied into an ArrayList because startSelectList passes the options
                // as a list extra. A null activity is rejected there.
                ArrayList<String> values = new ArrayList<String>(Arrays
                        .asList(optionsArray));
                startSelectList(activity, title, values, current, requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void enterMainActDefault(Context context) {
        // Enters the main screen without carrying any extras.
        enterMainAct(context, null);
    }

    /**
     * 地理位置逆编码
     */
    public static void reverseGeocode(Context context, double lat, double lng,
            RequestListener listener) {
        // Each call creates a new GeoCoder. The result is delivered through
        // ReverseGeoCodeListener, which holds both the caller's listener and that GeoCoder;
        // context is not used.
        GeoCoder geo = GeoCoder.newInstance();
        geo.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener(listener, geo));
        ReverseGeoCodeOption reverse = new ReverseGeoCodeOption();
        reverse.location(new LatLng(lat, lng));
        geo.reverseGeoCode(reverse);
    }

    /**
     * 进入联系人详细页面
     * 
     * @param context
     * @param accountId
     */
    public static void seeContactDetail(Context context, long accountId) {
        // The app id is the last dot-separated part of the package name, so "com.valleren.app"
        // gives "app" and the action "app_contacts"/"detail". A failure to start the activity is
        // swallowed.
        if (context == null) {
            Log.e("", "seeContact context is null !!!");
        } else {
            String packageName = getPackageName(context);
            // If getPackageName fell back to an empty string, split yields one empty element and
            // the app id is empty instead of throwing.
            String[] array = packageName.split("\\.");
            String appId = array[array.length - 1];
            try {
                String uri = ActionUri.buildAction(appId + "_contacts",
                        "detail");
                Intent intent = new Intent("com.valleren.action.view");
                intent.setData(Uri.parse(uri));
                intent.putExtra("accountId", accountId);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 进入联系人详细页面
     * 
     * @param context
     * @param accountId
     *            查看者id
     * @param officeId
     *            或许联系人所在officeId
     */
    public static void seeContactDetailOffice(Context context, long accountId,
            long officeId) {
        // Same routing as seeContactDetail, with the office to look in added as
        // "specifiedOfficeId".
        if (context == null) {
            Log.e("", "seeContact context is null !!!");
        } else {
            String packageName = getPackageName(context);
            String[] array = packageName.split("\\.");
            String appId = array[array.length - 1];
            try {
                String uri = ActionUri.buildAction(appId + "_contacts",
                        "detail");
                Intent intent = new Intent("com.valleren.action.view");
                intent.setData(Uri.parse(uri));
                intent.putExtra("accountId", accountId);
                intent.putExtra("specifiedOfficeId", officeId);
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public static void startNotificationList(Context context,
            long organizationId, long totleType, long saccountId) {
        // Shows the top bar and passes an empty title.
        startNotificationListTop(context, organizationId, totleType,saccountId, true);
    }

    public static void startNotificationListTop(Context context,
            long organizationId, long totleType, long saccountId, boolean isShowTopBar) {
        // Passes an empty title to the full notification-list launcher.
        startNotificationListWithTitle(context, organizationId, totleType,saccountId, isShowTopBar, "");
    }

    public static void startSendGiftWithFlag(Context context, long accountId,long officeId, boolean isSayHello) {
        // Opens the notification list: accountId goes in as organizationId, officeId as totleType,
        // 0 as saccountId and isSayHello as the top-bar flag.
        startNotificationListWithTitle(context, accountId, officeId,  0, isSayHello, "");
    }
    
    public static void startSendGiftWithTitle(Context context, long accountId,long officeId, boolean isSayHello, String title) {
        // Same argument mapping as startSendGiftWithFlag, with a caller-supplied title.
        startNotificationListWithTitle(context, accountId, officeId,  0, isSayHello, title);
    }

    public static void startNotificationListWithTitle(Context context,
            long organizationId, long totleType, long saccountId, boolean isShowTopBar, String title) {
        if (context != null) {
            Intent it = new Intent(context, NotificationListAct.class);
            // NEW_TASK lets a non-Activity context, such as the application, start the screen.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("title", title);
            it.putExtra("isShowTopBar", isShowTopBar);
            it.putExtra("totleType", totleType);
            it.putExtra("organizationId", organizationId);
            it.putExtra("saccountid", saccountId);
          
            context.startActivity(it);
            // Unread counts for this organization, type and account are cleared as soon as the
            // list is started. This step is skipped only if startActivity throws.
            LXApplication
                    .getInstance()
                    .getMessageCounter()
                    .clearOfficeSysNotifiCount(context, organizationId, totleType, saccountId);
        }
    }

    public static void startGiftDetails(Context ctx, long imId, long accountId,
            String personName, String personLogo, String giftName,
            String giftLogo, int giftNum, long imMsgId, boolean isSend) {
        // Note the key mapping: imId is stored as "im_mType" and imMsgId as "gift_cell_value".
        Intent intent = new Intent(ctx, SendOrReceiveGiftDetails.class);
        intent.putExtra("person_accountId", accountId);
        intent.putExtra("person_name", personName);
        intent.putExtra("person_logo", personLogo);
        intent.putExtra("gift_logo", giftLogo);
        intent.putExtra("gift_num", giftNum);
        intent.putExtra("gift_cell_value", imMsgId);
        intent.putExtra("im_mType", imId);
        intent.putExtra("gift_name", giftName);
        intent.putExtra("flag_send", isSend);
        ctx.startActivity(intent);
    }

    public static void openChatOrUrl(Context context, long toAccountId,String url) {
        // A null or empty url falls back to the contact list for the account. Otherwise an
        // implicit Intent with only data and no action is sent; nothing catches a missing handler
        // here.
        if (TextUtils.isEmpty(url)) {
            startContactList(context, toAccountId);
        } else {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.putExtra("accountId", toAccountId);
            context.startActivity(intent);
        }
    }

    /** 开启聊天 */
    public static void startChat(Context context, long toAccountId,
            String cname, long officeId) {
        // Only a negative account id is rejected; 0 is accepted and sent on.
        if (context == null) {
            Log.e("", "IM context is null !!!");
        } else if (toAccountId < 0) {
            Log.e("", "IM toAccountId is null !!!");
        } else {
            try {
                Intent it = new Intent("com.valleren.action.view");
                Uri uri = Uri.parse("lianxi://chat/detail");
                it.putExtra("toAccountId", toAccountId);
                it.putExtra("contactName", cname);
                it.putExtra("officeId", officeId);
                try {
                    // If the group lookup fails, the trace is printed and the chat still opens
                    // without "groupId".
                    it.putExtra("groupId",  ImMessageHelper.queryIdByRid(context, toAccountId, officeId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                it.setData(uri);
                context.startActivity(it);
            } catch (Exception e2) {
            }
        }
    }
    
    /** 开启聊天，可附带分享内容 */
    public static void startChatWithShare(Context context, long toAccountId,
            String cname, long officeId, String shareUrl, String title, 
            String cotent, String imgstr, int shareType) {
        // Shares the routing of startChat. The share fields are attached only when shareType is 1,
        // so any other type opens a plain chat. The key "cotent" is spelled as the receiver
        // expects.
        if (context == null) {
            Log.e("", "IM context is null !!!");
        } else if (toAccountId < 0) {
            Log.e("", "IM toAccountId is null !!!");
        } else {
            try {
                Intent it = new Intent("com.valleren.action.view");
                Uri uri = Uri.parse("lianxi://chat/detail");
                it.putExtra("toAccountId", toAccountId);
                it.putExtra("contactName", cname);
                it.putExtra("officeId", officeId);
                //分享的实体
                if (shareType == 1){
					it.putExtra("shareURL", shareUrl);
					it.putExtra("title", title);
					it.putExtra("cotent", cotent);
					it.putExtra("imgstr", imgstr);
                }
                try {
                    it.putExtra("groupId",  ImMessageHelper.queryIdByRid(context, toAccountId, officeId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                it.setData(uri);
                context.startActivity(it);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * The excluded subtypes are joined into one comma string and the matching unread counts are
     * cleared after the list is started.
     */
    public static void startNotificationListExcept(Context context,
            long organizationId, HashSet<Long> subTypes, long imOrOfficeId) {
        if (context != null) {
            Intent it = new Intent(context, NotificationListAct.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("isShowTopBar", true);
            it.putExtra("imConverId", imOrOfficeId);
            String strs = "";
            if (subTypes != null) {
                Iterator<Long> iter = subTypes.iterator();
                while (iter.hasNext()) {
                    // Each id is prepended, so iterating 5 then 7 builds "7,5,", and
                    // removeTrailingComma trims that to "7,5". A null set passes an empty list.
                    strs = iter.next() + "," + strs;
                }
            }
            it.putExtra("exceptSubTypes", TextUtil.removeTrailingComma(strs));
            it.putExtra("organizationId", organizationId);
            context.startActivity(it);
            LXApplication
                    .getInstance()
                    .getMessageCounter()
                    .clearOfficeNotifiCountExceptSysTypes(context, organizationId, subTypes);
        }
    }

    /**
     * 进入送花页面
     * @param context
     * @param accountId
     */
	public static void startSendGift(Context context, long accountId, boolean default_flag_is_say_hello) {
		// Starts SendGiftAct without expecting a result; no office id or extra text is sent.
		if (context != null) {
			Intent intent = new Intent(context, SendGiftAct.class);
			intent.putExtra("received_accountId", accountId);
			intent.putExtra("received_flag_is_say_hello", default_flag_is_say_hello);
			context.startActivity(intent);
		}
	}

    /**
     * 进入主界面
     * 
     * @param context
     * @param intent
     */
    public static void enterMainAct(Context context, Intent intent) {
        if (context == null) {
            Log.e("", "enterMainAct context is null !!!");
        } else {
            // The session is told the main screen is being entered before the intent is built,
            // even if starting it later fails.
            AppSession.getInstance().onEnterMain();
            String packageName = getPackageName(context);
            String[] array = packageName.split("\\.");
            String appId = array[array.length - 1];
            try {
                String uri = ActionUri.buildAction(appId, "main");
                Intent it = new Intent("com.valleren.action.view");
                // CLEAR_TOP removes any activities above an existing main screen instead of
                // stacking a new one.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                it.setData(Uri.parse(uri));
                // Only the extras of the given intent are copied; its action, data and flags are
                // ignored.
                if (intent != null && intent.getExtras() != null) {
                    it.putExtras(intent.getExtras());
                }
                context.startActivity(it);
            } catch (Exception e) {
            }
        }
    }

    public static void startBuyGold(Context context, Fragment fragement,
            int requestCode) {
        Intent it = new Intent(context, BuyGoldAct.class);
        // Without a fragment the context is cast to Activity, so a non-Activity context throws
        // ClassCastException here.
        if (fragement != null) {
            fragement.startActivityForResult(it, requestCode);
        } else {
            ((Activity) context).startActivityForResult(it, requestCode);
        }
    }

    /**
     * 分享画报内容到聊天
     * 
     * @param context
     * @param shout
     * @param receiveId
     */
    public static void shareFeedToIm(Context context, CShout shout,
            long receiveId) {
        // A null context or feed item is silently ignored.
        if (context == null || shout == null) {
        } else {
            try {
                Intent intent = new Intent("com.valleren.action.view");
                Uri uri = Uri.parse("lianxi://common/share_feed_to_im");
                intent.putExtra("cShout", shout);
                intent.putExtra("accountId", receiveId);
                // Share type 3 marks the payload as a feed item for the chat share screen.
                intent.putExtra("shareType", 3);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * 进入联系人详细页面
     * 
     * @param context
     * @param contact
     */
    public static void seeContact(Context context, Contact contact) {
        if (context == null) {
            Log.e("", "seeContact context is null !!!");
        } else if (contact == null) {
            Log.e("", "seeContact contact is null !!!");
        } else {
            String packageName = getPackageName(context);
            String[] array = packageName.split("\\.");
            String appId = array[array.length - 1];
            try {
                // Local contacts are routed with "0" and all others with "1", appended through
                // buildActionWithExtra.
                String type = contact.getType() == Contact.TYPE_LOCAL ? "0" : "1";
                String uri = ActionUri.buildActionWithExtra(appId
                        + "_contacts", "detail", type);
                Intent intent = new Intent("com.valleren.action.view");
                intent.putExtra("contact", contact);
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 加入聊天室进行交友或者聊天
     * 
     * @param ac
     * @param pd
     * @param chatRoomId
     * @param chatRoomName
     */
    public static void joinChatRoom(Context ac, final LoadingDialog pd,
            final long chatRoomId, final long type, final String chatRoomName) {
        if (ac == null) {
            Log.e("", "make friends context is null !!!");
        } else {
            if (pd != null) {
                // The loading dialog is shown before the request is queued; nothing in this method
                // hides it.
                showDialogWithText("", pd);
            }
            // The success listener receives the room name, id and context; the failure path goes
            // to JoinChatRoomErrorListener.
            ChatGroupResponseListener requestSucListener = new ChatGroupResponseListener(
                    chatRoomName, chatRoomId, ac);
            final JoinChatRoomErrorListener requestErrListener = new JoinChatRoomErrorListener();
            String url = AppConstants.apiBaseUrl + "mutual/chat/joinChatRoom.jsp";
            long accountId = LXApplication.getInstance().getAccountId();
            RequestParams params = new RequestParams();
            params.add("accountId", accountId + "");
            params.add("", chatRoomId + "");// RoomId
            // A GET request whose query carries the account id and the room id, queued on the
            // application's Volley queue. The reply arrives asynchronously through the two
            // listeners.
            String urlPath = url + "?" + params.encodeUrl();
            StringRequest stringRequest = new StringRequest(Request.Method.GET, urlPath,
                    requestSucListener, requestErrListener);
            LXApplication.getInstance().getRequestQueue().add(stringRequest);
        }
    }

    /**
     * 播放视频
     * 
     * @param context
     * @param url
     */
    public static void startVideo(Context context, String url) {
        // Theme 0 and layout 0 mean no override extras are sent.
        startVideoWithTheme(context, url, 0);
    }

    public static void startLocationMap(Context context, String nameTile , double latitude, double longitude){
    	// Opens the map screen centered on the given coordinates with a display name.
    	Intent it = new Intent(context, LocationActivity.class);
    	it.putExtra("latitude", latitude);
    	it.putExtra("longitude", longitude);
    	it.putExtra("name", nameTile);
    	context.startActivity(it);
    }
    
    /**
     * 指定视频播放的主题
     * 
     * @param context
     * @param url
     * @param theme
     */
    public static void startVideoWithTheme(Context context, String url,
            int theme) {
        // Passes layout 0, so no layout extra is added.
        startVideoWithLayout(context, url, theme, 0);
    }

    public static void startVideoWithLayout(Context context, String url,
            int theme, int layout) {
        Intent intent = new Intent();
        // Zero theme or layout values are left out entirely, so BaseVideoActivity falls back to
        // its own defaults.
        if (theme != 0) {
            intent.putExtra("Key_theme", theme);
        }
        if (layout != 0) {
            intent.putExtra("Key_layout", layout);
        }
        intent.putExtra("Key_video_src", url);
        intent.setClass(context, BaseVideoActivity.class);
        context.startActivity(intent);
    }

    /** 调用分享.
     *  @param imgUrls 逗号分隔的图片地址列表
     */
    public static void shareWithDefaults(Context context, String titleText,
            String contentText, String imgUrls) {
        try {
            String url = "";
            String siteUrl;
            if (TextUtil.isNotBlank(imgUrls)) {
                String[] strs = imgUrls.split(",");
                // A string of only commas, such as ",,", is not blank but splits into an empty
                // array, so this branch covers it.
                if (strs.length > 0) {
                    siteUrl = strs[0];
                    if (!siteUrl.startsWith("http://")) {
                        // 本地路径作为图片地址
                        url = siteUrl;
                        siteUrl = "";
                    }
                } else {
                    siteUrl = "";
                }
            } else {
                siteUrl = "";
            }
            // The stored location is narrowed to float for the share panel, and every exception
            // during sharing is swallowed.
            shareContent(context, null, false, titleText, contentText,
                    "", url, siteUrl, "", (float) LocationPrefs.getLat(context),
                    (float) LocationPrefs.getLng(context), "");
        } catch (Exception e) {

        }
    }

    /**
     * 以内置浏览方式显示url
     */
    public static void seeHelpUrl(Context context, String url, String title,
            String content, String imgstr) {
        if (context == null) {
            Log.e("", "seeUrl context is null !!!");
        } else if (TextUtil.isBlank(url)) {
            Log.e("", "seeUrl url is null !!!");
        } else {
            // The url is written to the log at error level before the page is opened.
            Log.e("", "seeUrl url is  " + url);
            try {
                Intent intent = new Intent("com.valleren.action.view");
                Uri uri = Uri.parse("lianxi://common/help_url");
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("cotent", content);
                intent.putExtra("imgstr", imgstr);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 分享链接到聊天
     */
    public static void shareUrlToIm(Context context, String url, String title,
            String cotent, String imgstr, long receiveId) {
        // A null context or blank url is silently ignored.
        if (context == null || TextUtil.isBlank(url)) {
        } else {
            try {
                Intent intent = new Intent("com.valleren.action.view");
                Uri uri = Uri.parse("lianxi://common/share_to_im");
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("cotent", cotent);
                intent.putExtra("imgstr", imgstr);
                intent.putExtra("accountId", receiveId);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e2) {
            }
        }

    }

    public static void seeHelpUrlWithHeader(Context context, String url,
            boolean showHeader) {
        if (context == null) {
            Log.e("", "seeUrl context is null !!!");
        } else if (TextUtil.isBlank(url)) {
            Log.e("", "seeUrl url is null !!!");
        } else {
            Log.e("", "seeUrl url is  " + url);
            try {
                Intent intent = new Intent("com.valleren.action.view");
                Uri uri = Uri.parse("lianxi://common/help_url");
                intent.putExtra("url", url);
                // Only the url and header flag are sent; title, text and image extras are absent
                // here.
                intent.putExtra("showHeader", showHeader);

                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 分享内容到第三方平台
     * 
     * @param overUrl
     *            不为null时单独设置
     * @param lat
     *            为0时不设置
     * @param lng
     *            为0时不设置
     */
    public static void shareContent(Context context, String overUrl,
            boolean flag, String cotentTitle, String cotentText,
            String imgstr_path, String url, String siteUrl, String site,
            float lat, float lng, String appurl) {
        // ShareSDK is configured again on every share, before the panel is built.
        initShareSdk(context);
        SharePanel sopvs = new SharePanel();
        sopvs.setNotification(DrawableResources.logo, context.getString(StringIds.app_name));
        sopvs.setTitle(cotentTitle);
        sopvs.setImagePath(imgstr_path);
        sopvs.setText(cotentText);
        sopvs.setImageUrl(url);
        // The same siteUrl is used both as the shared link and as the site URL.
        sopvs.setUrl(siteUrl);
        sopvs.setSiteUrl(siteUrl);
        sopvs.setSite(site);
        // A coordinate of exactly 0 is treated as unset and not passed to the panel.
        if (lat != 0) {
            sopvs.setLatitude(lat);
        }

        if (lng != 0) {
            sopvs.setLongitude(lng);
        }
        sopvs.setUseThirdPartyUrl(flag);
        if (overUrl != null) {
            sopvs.setOverrideUrl(overUrl);
        }
        sopvs.setShareContentCustomizeCallback(new ShareTextLimiter(context));
        sopvs.show(context);
    }

    /**
     * 向服务端发送保持在线请求
     * 
     * @param context
     * @param isKeepAlive
     *            是否要重复调用
     */
    public static void keepAlive(Context context, boolean isKeepAlive) {
        long accountId = LXApplication.getInstance().getAccountId();
        // Does nothing until the flag is enabled and an account is logged in (id above 0).
        if (!keepAliveEnabled || accountId <= 0) {
            return;
        }
        String url = AppConstants.apiBaseUrl + "mutual/near/keepAlive.jsp?accountId="
                + LXApplication.getInstance().getAccountId();
        // Non-repeating calls always send and clear the flag. Repeating calls send only once until
        // then. Trace: true sends and sets the flag, true again is skipped, false sends and clears
        // it, and the next true sends again.
        boolean sendNow = true;
        if (!isKeepAlive) {
            CommonHelper.keepAliveSent = false;
        } else {

            if (!CommonHelper.keepAliveSent) {
                CommonHelper.keepAliveSent = true;
            } else {
                sendNow = false;
            }
        }
        if (sendNow) {
            // The response is ignored through NoOpNetCallback.
            NetRequest.get(context, url, new NoOpNetCallback());
        }

    }

    public static void sendUpdateCheck(Context context, boolean isUpdate,
            boolean isAnto) {
        if (context == null) {
            Log.d("", "updateContacctList context is null!!!!");
        } else {
            Intent intent = new Intent("com.valleren.action.check.cloud");
            // The isAnto argument is sent under the key "isAuto".
            intent.putExtra("isAuto", isAnto);
            intent.putExtra("isUpdate", isUpdate);
            sendLXBroadcastIntent(context, intent);
        }
    }

    public static void sendLXBroadcast(Context context, Intent... intents) {
        // A null context, a null array or an empty array is only logged.
        if (context == null || intents == null || intents.length <= 0) {
            LogUtil.logError("", "sendLXBroadCast args invalid !!!");
        } else {
            try {
                for (int i = 0; i < intents.length; i++) {
                    // Null entries are skipped. An exception on one intent stops the loop, so
                    // later intents are not sent.
                    if (intents[i] != null) {
                        intents[i].putExtra("packageName", StorageUtil.getAppPackageName(context));
                        context.sendBroadcast(intents[i]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进入图片浏览界面
     * 
     * @param context
     * @param fileUris
     * @param index
     */
    public static void startImagePager(Context context, String[] fileUris,
            int index) {
        // Opens the pager without the "use" button.
        startImagePagerWithButton(context, fileUris, index, false);
    }

    public static void startImagePagerWithButton(Context context,
            String[] fileUris, int index, boolean isShowUseButton) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("images", fileUris);
        intent.putExtra("image_index", index);
        intent.putExtra("KEY_IS_SHOW_USE_BUTTON",
                isShowUseButton);
        context.startActivity(intent);
    }

    /**
     * 进入图片浏览界面
     * 
     * @param context
     * @param fileUris
     * @param previewUris
     * @param index
     */
    public static void startImagePagerPreview(Context context,
            String[] fileUris, String[] previewUris, int index) {
        // Full images and their preview versions are passed as parallel arrays under separate
        // keys.
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("images", fileUris);
        intent.putExtra("images_preview", previewUris);
        intent.putExtra("image_index", index);
        intent.putExtra("KEY_IS_SHOW_USE_BUTTON", false);
        context.startActivity(intent);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Already recycled bitmaps are skipped, so calling this twice is harmless.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public static void pickImagesFromFragment(Fragment fragement, int selectNum,
            int maxNum, int requestCode) {
        // The fragment must be attached so getActivity is non-null. Keys carry the same count
        // crossing as the other pickers, and the result returns to the fragment.
        Intent intent = new Intent(fragement.getActivity(),
                ImageHomeActivity.class);
        intent.putExtra("selectNum", maxNum);
        intent.putExtra("MaxNum", selectNum);
        fragement.startActivityForResult(intent, requestCode);
    }

    /**
     * Even positions get list_selector_blue and odd ones the next-line variant, giving alternating
     * row colors.
     */
    public static void setStripedBackground(View v, int position) {
        // 记录原样式
        int paddingLeft = v.getPaddingLeft();
        int paddingTop = v.getPaddingTop();
        int paddingRight = v.getPaddingRight();
        int paddingBottom = v.getPaddingBottom();
        // 设置斑马线背景
        if (position % 2 == 0) {
            v.setBackgroundResource(DrawableResources.list_selector_blue);
        } else {
            v.setBackgroundResource(DrawableResources.list_selector_blue_for_next_line);
        }
        // padding样式会被清除，重新设回padding样式
        v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 设置奇偶行交替背景
     * 
     * @param v
     * @param position
     * @param normal
     * @param selected
     * @param reverse
     *            reverse为true时，第一行为normal，第二行为pressed；反之为相反
     */
    public static void setSelectorBackground(View v, int position, int normal,
            int selected, boolean reverse) {
        if (v != null && position >= 0) {
            // With reverse false the parity is inverted. For example, position 0 gives flag 1 and
            // the pressed color, position 1 gives the normal one; with reverse true, position 0 is
            // normal.
            int flag = position % 2;
            if (!reverse) {
                flag = flag == 0 ? 1 : 0;
            }

            // A resource id of 0 means the caller gave none, and the public default colors are
            // used.
            if (normal == 0) {
                normal = ColorIds.public_select_normal;
            }

            if (selected == 0) {
                selected = ColorIds.public_select_pressed;
            }

            int bgRes = flag == 0 ? normal : selected;
            v.setBackgroundResource(bgRes);
        }
    }

    /** 设置View是否使用硬件加速 */
    @SuppressLint("NewApi")
    public static void setHardwareLayer(final View v, boolean useing) {
        // Below API 11 this does nothing. On newer versions v must be non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            v.setLayerType(useing ? View.LAYER_TYPE_HARDWARE
                    : View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * The recycled bitmap stays attached to the view. The caller must replace the drawable before
     * the view redraws, since Android refuses to draw a recycled bitmap.
     */
    public static void recycleImageViewBitmap(ImageView imageView) {
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                Bitmap tmpBitmap = ((BitmapDrawable) drawable).getBitmap();
                if (tmpBitmap != null && !tmpBitmap.isRecycled()) {
                    tmpBitmap.recycle();
                }
            }
        }
    }

    /** 加载图片 */
    public static void displayImage(ImageView imageView, String fileUrl) {
        // Forwards to displayImageOrDefault with no loading listener.
        displayImageWithListener(imageView, fileUrl, (ImageLoadingListener) null);
    }

    /** 加载图片 */
    public static void displayImageWithDefault(ImageView imageView,
            String fileUrl, int gender) {
        // A blank url counts as a default avatar and shows the boy icon; known placeholder paths
        // never reach the loader.
        if (TextUtil.isNotBlank(fileUrl)) {
            if (isDefaultAvatar(fileUrl)) {
                imageView.setImageResource(getDefaultBoyIcon());
                return;
            } else if (isDefaultGirlImage(fileUrl)) {
                imageView.setImageResource(getDefaultGirlIcon());
                return;
            }
        }
        try {
            // The view's tag must be a String, or the cast fails and is caught below. When the tag
            // already equals the url, the gender-based options below are used; otherwise the tag
            // is set and the loader's default options apply. So the first call on a view uses the
            // defaults.
            if (imageView.getTag() != null
                    && ((String) imageView.getTag()).equals(fileUrl)) {
                imageView.setTag(fileUrl);

                DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                builder.showImageForEmptyUri(
                        gender == 0 ? getDefaultBoyIcon()
                                : getDefaultGirlIcon())
                        .showImageOnFail(
                                gender == 0 ? getDefaultBoyIcon()
                                        : getDefaultGirlIcon())
                        .cacheInMemory(true).cacheOnDisc(true)
                        .resetViewBeforeLoading(false)
                        .imageScaleType(ImageScaleType.EXACTLY)
                        .bitmapConfig(Bitmap.Config.RGB_565);
                // Keeping the current drawable as the loading image avoids a flash of the
                // placeholder when the same url is loaded again. Gender 0 picks boy icons and any
                // other value girl icons.
                if (imageView.getDrawable() == null) {
                    builder.showImageOnLoading(gender == 0 ? getDefaultBoyIcon()
                            : getDefaultGirlIcon());
                } else {
                    builder.showImageOnLoading(imageView.getDrawable());
                }
				DisplayImageOptions options = builder.build();
				LXApplication.getInstance().getImageLoader().displayImage(fileUrl, imageView, options);
            } else {
                imageView.setTag(fileUrl);
                LXApplication.getInstance().getImageLoader().displayImage(fileUrl, imageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            try {
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void displayImageWithListener(ImageView imageView,
            String fileUrl, ImageLoadingListener listener) {
        displayImageOrDefault(imageView, fileUrl, listener);
    }

    /** 加载图片 */
    public static void displayImageWithCallback(ImageView imageView,
            String fileUrl, AppImageLoader callbackLoader) {
        // The same placeholder shortcuts as displayImageWithDefault apply. Other urls go to
        // displayImage3, so callbackLoader must not be null.
        if (TextUtil.isNotBlank(fileUrl)) {
            if (isDefaultAvatar(fileUrl)) {
                imageView.setImageResource(getDefaultBoyIcon());
                return;
            } else if (isDefaultGirlImage(fileUrl)) {
                imageView.setImageResource(getDefaultGirlIcon());
                return;
            }
        }
        callbackLoader.displayImage3(fileUrl, imageView);
    }

    /**
     * loading没有提示语加载动画
     * 
     * @param imageview
     * @param isShowLodaing
     */
    public static void showLoading(ImageView imageview,
            boolean isShowLodaing) {
        // Uses the stock loading animation and empty-view drawables.
        showLoadingOrEmpty(imageview, isShowLodaing,
                DrawableResources.animation_emptyview_loading,
                DrawableResources.emptyview);
    }

    /**
     * loading没有提示语加载动画
     * 
     * @param imageview
     * @param isShowLodaing
     */
    public static void showLoadingOrEmpty(ImageView imageview,
            boolean isShowLodaing, int loadingRes, int emptyRes) {
        if (imageview != null) {
            // Ids of 0 or below fall back to the stock drawables.
            if (loadingRes <= 0) {
                loadingRes = DrawableResources.animation_emptyview_loading;
            }
            if (emptyRes <= 0) {
                emptyRes = DrawableResources.emptyview;
            }
            if (isShowLodaing) {
                imageview.setImageResource(loadingRes);
                // The loading resource must be an animation-list drawable, otherwise this cast
                // throws and nothing catches it.
                AnimationDrawable bgAnimationDrawable = (AnimationDrawable) imageview
                        .getDrawable();
                bgAnimationDrawable.start();
            } else {
                imageview.setImageResource(emptyRes);
            }
        }

    }

    /**
     * 显示或隐藏加载动画视图
     * 
     * @param isShowLoading
     * @param hide
     *            为true时隐藏视图
     * @param imageview
     */
    public static void showLoadingView(boolean isShowLoading, boolean hide,
            ImageView imageview) {
        // imageview must be non-null in both branches; hiding uses GONE, so the view also gives up
        // its layout space.
        if (!hide) {
            imageview.setVisibility(View.VISIBLE);
            if (isShowLoading) {
                showLoading(imageview, true);
            } else {
                showLoading(imageview, false);
            }
        } else {
            imageview.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否为当前所在房间
     * 
     * @param type
     * @param id
     * @return
     */
    public static boolean isCurrentRoom(int type, long id) {
        // A -1 in either field means no room is current. After setCurrentRoom(3, 42, name), the
        // call isCurrentRoom(3, 42) is true, and it turns false after resetCurrentId.
        return currentType != -1
                && currentId != -1
                && currentType == type
                && currentId == id;
    }

    /**
     * 是否特殊account
     * 
     * @param id
     * @return
     */
    public static boolean isSpecialAccount(long id) {
        // Only the exact value -3 matches, the same value getDefaultBoyIcon tests for the office
        // id.
        return id == -3;
    }

    /**
     * 是否特殊room
     * 
     * @param id
     * @return
     */
    public static boolean isSpecialRoomId(long id) {
        // Only the exact value -1 matches.
        return id == -1;
    }

    public static void showJoinChatRoomDialog(Contact contact, Context ctx) {
        long cid = contact.getChatRoomId();
        // Contacts without a chat room id (0 or below) are matched by their POI id instead.
        long rmid = cid <= 0 ? contact.getPoiId() : cid;
		// When the user is already in that room, a toast is shown and no dialog opens.
		if (CommonHelper.isCurrentRoom(contact.getRoomType(),rmid)) {
			Toast.makeText(ctx, "您已经在该聊天室", Toast.LENGTH_SHORT).show();
			return;
		}
        String msg = null;
        // joinUrl with an empty path returns the room name unchanged, since every string ends with
        // "". A null or empty name gives "", so the message ends with a quote and question mark
        // either way.
        msg = "" + joinUrl("", contact.getChatRoomName()) + "\"?";
        LXDialog dlg = new LXDialog(ctx, "", msg);

        dlg.setButtonText("");
        // The listener holds the dialog, contact and context, so the button click can act on the
        // chosen room.
        dlg.setOnButtonClickListener(new RoomChoiceListener(dlg, contact, ctx));
        dlg.show();
    }

    /**
     * 隐藏进度条对话框
     * 
     * @param pd
     */
    public static void dismissDialog(final LoadingDialog pd) {
        if (pd != null && pd.isShowing()) {
            // hide, not dismiss, is used, so the same dialog object stays attached and can be
            // shown again.
            pd.hide();
        }
    }

    /**
     * 显示进度条对话框
     * 
     * @param msg
     * @param pd
     */
    public static void showDialogWithText(String msg, LoadingDialog pd) {
        if (pd != null) {
            pd.setMessage(msg);
            // Touching outside cannot close the dialog while it is shown.
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }

    }

    /**
     * 配制分享平台信息
     * 
     * @param platform
     * @param enable
     * @param sortId
     * @param appKey
     * @param appSecret
     * @param redirectUrl
     * @param shareByAppClient
     * @param anotherEnable
     */
    private static void configSharePlatform(String platform, String enable,
            String sortId, String appKey, String appSecret, String redirectUrl,
            String shareByAppClient, String anotherEnable) {
        // Builds one platform's settings map for ShareSDK. The platform is skipped entirely when
        // the enable or sort value is blank.
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        if (TextUtil.isBlank(enable) || TextUtil.isBlank(sortId)) {
            return;
        }
        hashMap.put("", enable);// 启用
        hashMap.put("SortId", sortId);// 显示顺序
        if (TextUtil.isNotBlank(appKey)) {
            // The key names differ per platform. "SinaWeibo" takes its app key under "AppKey" and
            // the others under "AppId", while "QQ" takes its secret under "AppKey" and the others
            // under "AppSecret".
            if ("SinaWeibo".equals(platform)) {
                hashMap.put("AppKey", appKey);
            } else {
                hashMap.put("AppId", appKey);// 应用ID
            }
        }

        if (TextUtil.isNotBlank(appSecret)) {
            if ("QQ".equals(platform)) {
                hashMap.put("AppKey", appSecret);
            } else {
                hashMap.put("AppSecret", appSecret);// 应用密钥
            }
        }

        if (TextUtil.isNotBlank(redirectUrl)) {
            hashMap.put("RedirectUrl", redirectUrl);
        }
        // The match is by substring, so "WechatMoments" and "WechatFavorite" are treated like
        // "Wechat": no ShareByAppClient entry, and BypassApproval set to false below.
        if (TextUtil.isNotBlank(shareByAppClient)
                && !platform.contains("Wechat")) {
            hashMap.put("ShareByAppClient", shareByAppClient);
        }

        if (TextUtil.isNotBlank(anotherEnable)) {
            hashMap.put("Enable", anotherEnable);
        }
        if (platform.contains("Wechat")) {
            hashMap.put("BypassApproval", false);
        }
        ShareSDK.setPlatformDevInfo(platform, hashMap);
    }

    /**
     * 初始化分享sdk
     */
    public static void initShareSdk(Context context) {
        // Without a stored app key nothing is configured, yet shareContent still opens its panel.
        // The three entries whose names contain "Wechat" share one key and secret pair.
        String appKey = AppSettings.getThirdAppKey(context, 1003);
        if (TextUtil.isNotBlank(appKey)) {
            ShareSDK.initSDK(context, appKey);
            // 新浪微博
            configSharePlatform("SinaWeibo", "1", "1",
                    AppSettings.getThirdAppKey(context, 1008),
                    AppSettings.getThirdAppSecret(context, 1008),
                    AppSettings.getThirdAppRedirectUrl(context, 1008), "false", "true");
            // QQ
            configSharePlatform("QQ", "2", "2", "", "", null, "true", "true");
            // QQ空间
            configSharePlatform("QZone", "3", "3", "", "", null, "true", "true");

            // 微信(移动应用)
            configSharePlatform("Wechat", "4", "4",
                    AppSettings.getThirdAppKey(context, 1006),
                    AppSettings.getThirdAppSecret(context, 1006), null, "true", "true");
            // 朋友圈
            configSharePlatform("WechatMoments", "5", "5",
                    AppSettings.getThirdAppKey(context, 1006),
                    AppSettings.getThirdAppSecret(context, 1006), null, "true", "true");
            // 微信收藏
            configSharePlatform("WechatFavorite", "6", "6",
                    AppSettings.getThirdAppKey(context, 1006),
                    AppSettings.getThirdAppSecret(context, 1006), null, "true", "true");
        }
    }

    public static void startSendGiftDefault(Context context, long accountId, long officeId) {
    	// Goes through startSendGiftWithFlag, so it opens the notification list with the top bar
    	// shown.
    	startSendGiftWithFlag(context, accountId, officeId, true);        
    }
    
    /**
     * 进入QMR房间聊天
     */
    public static void startQmrChat(Context ctx, final long roomId, String name) {
        if (ctx == null) {
            Log.e("", "QMR context is null !!!");
        } else {
            // Room ids of 0 or below are logged and ignored.
            if (roomId <= 0) {
                Log.e("", "QMR roomId is invalid !!! roomId = " + roomId);
                return;
            } else {
                OpenQueenChatRoomTask task = new OpenQueenChatRoomTask(name, roomId, ctx);
                // When the third-party config is enabled and this is not the last room entered,
                // the task is told to leave the previous room first. Both branches call run()
                // directly on the calling thread.
                if (ThirdPartyConfig.getInstance().isEnabled()
                        && roomId != lastRoomId) {
                    task.isNeedLeaveFirst = true;
                    task.run();
                } else {
                    task.run();
                }
            }
        }
    }

    /**
     * 进入7P7房间聊天
     */
    public static void enterRoomChat(Context ctx, final long roomId, String name) {
        if (ctx == null) {
            Log.e("", "7P7 context is null !!!");
        } else {
            if (roomId <= 0) {
                Log.e("", "7P7 roomId is invalid !!! roomId = " + roomId);
                return;
            } else {
                // Same flow as startQmrChat, using the regular chat-room task.
                OpenChatRoomTask task = new OpenChatRoomTask(name, roomId, ctx);
                if (ThirdPartyConfig.getInstance().isEnabled()
                        && roomId != lastRoomId) {
                    task.isNeedLeaveFirst = true;
                    task.run();
                } else {
                    task.run();
                }
            }
        }
    }

    public static void seeUrlWithHeader(Context context, String url) {
        // Passes showHeader false.
        seeHelpUrlWithHeader(context, url, false);
    }

    /** 显示弹出框 */
    public static void showDialogCentered(String msg, LoadingDialog pd) {
        if (pd != null) {
            pd.setCanceledOnTouchOutside(false);
            // Shows the dialog in its failure state; showDialogNoCancel uses the success state.
            pd.showFailure(msg);
        }
    }

    /** 判断广播是否为当前应用发出 */
    public static boolean isOwnBroadcast(Context context, Intent intent) {
        boolean isOwnBroadcast = false;
        if (context == null || intent == null) {
            LogUtil.logError("", "sendLXBroadCast args invalid !!!");
        } else {
            try {
                // A missing "packageName" extra gives null, which never equals the app's package
                // name, so the result is false.
                String packageName = intent.getStringExtra("packageName");
                if (StorageUtil.getAppPackageName(context).equals(packageName)) {
                    isOwnBroadcast = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isOwnBroadcast;
    }

    /** 发送广播 */
    public static void sendLXBroadcastIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            LogUtil.logError("", "sendLXBroadCast args invalid !!!");
        } else {
            try {
                // The caller's intent is modified in place by the added "packageName" extra before
                // it is sent.
                intent.putExtra("packageName", StorageUtil.getAppPackageName(context));
                context.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /** 把分享结果广播给网页处理 */
    public static void sendShareResultToJs(Context context, String result) {
        if (context != null) {
            Intent intent = new Intent("com.valleren.help.action.share.result.to.js.deal");
            intent.putExtra("result", result);
            // Sent without the "packageName" stamp, so isOwnBroadcast returns false for this
            // broadcast.
            context.sendBroadcast(intent);
        }
    }

    /** 通知连接XMPP */
    public static void connectXmpp(Context context) {
        if (context != null) {
            // Goes through sendLXBroadcastIntent, so receivers can check isOwnBroadcast.
            sendLXBroadcastIntent(context, new Intent("com.valleren.action.xmpp.connet"));
        }
    }

    /** 通知断开XMPP */
    public static void disconnectXmpp(Context context) {
        if (context != null) {
            sendLXBroadcastIntent(context, new Intent("com.valleren.action.xmpp.disconnet"));
        }
    }

    public static void searchContact(Context context, Contact contact) {
        if (context == null) {
            Log.e("", "searchContact context is null !!!");
        } else {
            try {
                // Unlike seeContact, the action name is the fixed "contacts" without the app-id
                // prefix, and a null contact is passed on as-is.
                String uri = ActionUri.buildAction("contacts",
                        "friendsearchdetail");
                Intent intent = new Intent("com.valleren.action.view");
                intent.putExtra("contact", contact);
                intent.setData(Uri.parse(uri));
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }

    }

    /**
     * 查看外部url
     * 
     * @param context
     * @param url
     */
    public static void openUrlInBrowser(Context context, String url) {
        if (context == null) {
            Log.e("", "seeUrl context is null !!!");
        } else if (TextUtil.isBlank(url)) {
            Log.e("", "seeUrl url is null !!!");
        } else {
            Log.e("", "seeUrl url is  " + url);
            try {
                // ACTION_VIEW lets the system choose a handler such as a browser; a missing
                // handler is swallowed silently.
                Intent myintent = new Intent(
                        android.content.Intent.ACTION_VIEW);
                myintent.setData(Uri.parse((url)));
                context.startActivity(myintent);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 触发检测app更新
     * 
     * @param ctx
     * @param isBackUpdate
     */
    public static void checkUpdateLxHelp(Context ctx, boolean isBackUpdate) {
        if (ctx != null) {
            try {
                Intent intent = new Intent("com.valleren.action.check.update.lxhelp");
                intent.putExtra("isBackUpdate", isBackUpdate);
                sendLXBroadcastIntent(ctx, intent);
            } catch (Exception e) {
                e.printStackTrace();
                // The toast appears only for a foreground check that failed while sending;
                // background checks fail silently.
                if (!isBackUpdate) {
                    LogUtil.showToast(ctx, "");
                }
            }
        }
    }

    /** 简单的展示图片 */
    public static void displayImageSimple(ImageView imageView, String fileUrl) {
        try {
            // No placeholder shortcuts here; every url, default ones included, goes straight to
            // the loader.
            LXApplication.getInstance().getImageLoader().displayImage(fileUrl, imageView);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /** 加载图片 */
    private static void displayImageOrDefault(ImageView imageView, String fileUrl,
            ImageLoadingListener listener) {
        try {
            // A blank url counts as the default boy avatar, so the girl check is only reached for
            // non-blank urls.
            if (isDefaultAvatar(fileUrl)) {
                imageView.setImageResource(getDefaultBoyIcon());
            } else if (isDefaultGirlImage(fileUrl)) {
                imageView.setImageResource(getDefaultGirlIcon());
            } else {
                LXApplication.getInstance().getImageLoader().displayImage(fileUrl, imageView, listener);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /** 显示弹出框，不带消失动画 */
    public static void showDialogNoCancel(String msg, LoadingDialog pd) {
        if (pd != null) {
            pd.setCanceledOnTouchOutside(false);
            pd.showSuccess(msg);
        }
    }

    /**
     * Only this single exact value matches.
     */
    public static boolean isReservedId(long id) {
        return id == 106801L;
    }

    /**
     * Twelve entries. findPresetIndex searches this array and reports a 1-based position.
     */
    public static String[] presetNames = { "", "", "",
            "", "", "", "", "",
            "", "", "", "" };
    /**
     * Twelve entries, read by getPresetName with a 0-based index and searched by
     * findPresetIndexAlt, which returns 1-based positions.
     */
    public static String[] presetNamesAlt = { "", "", "",
            "", "", "", "", "", "", "",
            "", "" };

    public static String getPresetName(int index) {
        // The index is 0-based, so a value from findPresetIndexAlt must be reduced by 1 first;
        // out-of-range indexes give "".
        if (index >= 0 && index < CommonHelper.presetNamesAlt.length) {
            return CommonHelper.presetNamesAlt[index];
        }
        return "";
    }

    public static String getTypeText(int type) {
        String text = "";
        // Types outside 1 to 3 fall through to the default branch.
        switch (type) {
        case 1:
            text = "";
            break;
        case 2:
            text = "";
            break;
        case 3:
            text = "";
            break;
        default:
            break;
        }
        return text;
    }

    public static String toRoomCode(long rawId) {
        // Adds a fixed offset of 1000000, so raw id 42 becomes "1000042".
        return String.valueOf((rawId + 1000000));
    }

    public static String getAppName(Context context) {
        // A null context or a failed lookup gives an empty name.
        if (context == null) {
            return "";
        }
        String appName = "";
        try {
            appName = context.getString(StringIds.app_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public static boolean isCurrentAccount() {
        boolean isCurrent = false;
        try {
            // True only when the foreground package equals this app's package. Any failure, such
            // as a null foreground name, yields false.
            isCurrent = StorageUtil.getForegroundPackageName(LXApplication.getInstance())
                .equals(StorageUtil.getAppPackageName(LXApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCurrent;
    }

    /**
     * 是否为默认男生头像
     */
    public static boolean isDefaultAvatar(String fileUrl) {
        // Blank urls count as default. The placeholder paths are matched as substrings anywhere in
        // the url.
        return TextUtil.isBlank(fileUrl) || fileUrl.contains("/dir/cm/default1.png")
                || fileUrl.contains("/dir/cm/default.jpg") // 默认头像
                || fileUrl.contains("/dir/cm/default3.png");
    }

    /**
     * 是否为默认女生头像
     */
    public static boolean isDefaultGirlImage(String fileUrl) {
        // Blank urls also count here, so a blank url is both a default boy and a default girl
        // image.
        return TextUtil.isBlank(fileUrl) || fileUrl.contains("/dir/cm/default2.png");
    }

    /**
     * 是否为默认系统图像
     */
    public static boolean isDefaultImage(String fileUrl) {
        // Union of the boy and girl checks; getImageUrlBySize and getImageFullUrl use it to skip
        // resizing.
        return TextUtil.isBlank(fileUrl) || fileUrl.contains("/dir/cm/default1.png")
                || fileUrl.contains("/dir/cm/default2.png")
                || fileUrl.contains("/dir/cm/default.jpg") // 默认头像
                || fileUrl.contains("/dir/cm/default3.png");
    }

    /**
     * text must not be null. Its length is counted in bytes of the default charset, but the cut is
     * made in chars at maxByte/3 - 4. For example, 12 CJK chars (36 UTF-8 bytes) with maxByte 30
     * keep 6 chars plus "...". maxByte must be at least 12 whenever a cut happens, or the index
     * goes negative.
     */
    public static String truncateText(String text, int maxByte) {
        // 根据长度截取
        int length = text.getBytes().length;
        if (length > maxByte) {
            text = text.substring(0, maxByte / 3 - 4) + "...";
        }

        return text;
    }

    /**
     * Expects "year-month-day". Any parse or index failure is swallowed and yields an empty
     * string.
     */
    public static String getConstellation(String year) {
        String c = "";
        try {
            String[] array = year.split("-");
            int y = Integer.valueOf(array[0]);
            int m = Integer.valueOf(array[1]);
            int d = Integer.valueOf(array[2]);
            Log.v("TAG", "date=" + y + m + d);
            int[] arr = {};
            int start = m * 2 - (d >= arr[m - 1] ? 0 : 2);
            c += "魔羯水瓶双鱼牡羊金牛双子巨蟹狮子处女天秤天蝎射手魔羯_".substring(
                    start, start + 2);
        } catch (Exception e) {
        }
        return c;
    }

    /**
     * Returns a 1-based position. Blank text or no match also returns 1, the same as a match on
     * the first entry, so callers cannot tell these apart.
     */
    public static int findPresetIndex(String text) {
        if (TextUtil.isNotBlank(text)) {
            for (int i = 0; i < presetNames.length; i++) {
                if (text.equals(presetNames[i])) {
                    return i + 1;
                }
            }
        }
        return 1;
    }

    /**
     * Same 1-based rule and fallback of 1 as findPresetIndex, over the alternate array.
     */
    public static int findPresetIndexAlt(String text) {
        if (TextUtil.isNotBlank(text)) {
            for (int i = 0; i < presetNamesAlt.length; i++) {
                if (text.equals(presetNamesAlt[i])) {
                    return i + 1;
                }
            }
        }
        return 1;
    }

    public static String removeTrailingMark(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (text.indexOf("") == text.length() - 1) {
                text = text.replaceAll("", "");
            } else if (text.indexOf("") == text.length() - 1) {
                text = text.replaceAll("", "");
            } else if (text.indexOf("") == text.length() - 1) {
                text = text.replaceAll("", "");
            } else if (text.indexOf("") == text.length() - 1) {
                text = text.replaceAll("", "");
            } else if (text.indexOf("") == text.length() - 1) {
                text = text.replaceAll("", "");
            }
        }
        return text;
    }

    public static int getDefaultGirlIcon() {

        // Mirrors getDefaultBoyIcon: office id -3 selects the alternate girl drawable.
        long officeId = LXApplication.getInstance().getCurrentOfficeId();

        if (officeId == -3) {
            return DrawableResources.default_girl_2;
        } else {
            return DrawableResources.default_girl;
        }
    }

    @Deprecated
    public static String getSmallThumbUrl(String thumbUrl) {
        // Type 0 maps to width 120 in getThumbUrl.
        return getThumbUrl(thumbUrl, 0);
    }

    /**
     * 按类型生成缩略图url路径
     * 
     * @param thumbUrl
     * @return
     */
    public static String getThumbUrlSized(String thumbUrl, int size) {
        // The size is passed on as getThumbUrlWithDefault's type, so only 1 gives width 360. Any
        // other value, such as 240, gives width 120.
        return getThumbUrlWithDefault(thumbUrl, size, "");
    }

    /**
     * 生成符合特定分辨率的图片url路径
     * 
     * @param thumbUrl
     * @return
     */
    public static String getImageUrlBySize(String thumbUrl, int size,
            String def) {
        // Default or blank urls return def when it is not blank, otherwise the input. Other urls
        // have "/opt" removed, get the media domain prefixed when relative, and then receive a
        // width: by suffix rewrite, by updating an existing resize URL, or by wrapping in the
        // resize endpoint.
        String fullUrl = "";
        try {
            if (isDefaultImage(thumbUrl)) {
                return TextUtil.isNotBlank(def) ? def : thumbUrl;
            } else {
                // 去除不必要的头信息
                fullUrl = thumbUrl.replace("/opt", "");
                if (isLocalPath(fullUrl)) {
                    fullUrl = MediaDomainConfig.getMediaDomain() + fullUrl;
                }
                Pattern p = Pattern.compile("");
                Matcher m = p.matcher(fullUrl);
                if (urlRewriteEnabled && m.find()) {
                    // Size buckets: up to 120 gives _2, 121 to 240 gives _3, 241 to 360 gives _4,
                    // and above 360 gives _1.
                    if (size > 120 && size <= 240) {
                        fullUrl = fullUrl.replaceFirst("", "_3.");
                    } else if (size > 240 && size <= 360) {
                        fullUrl = fullUrl.replaceFirst("", "_4.");
                    } else if (size > 360) {
                        fullUrl = fullUrl.replaceFirst("", "_1.");
                    } else {
                        fullUrl = fullUrl.replaceFirst("", "_2.");
                    }
                } else if (fullUrl.contains("showImageBySize.jsp")) {
                    // Every old "&width" is renamed to "&1", so the appended width is the only
                    // width key. For example, "...url=x&width=120" with size 240 becomes
                    // "...url=x&1=120&width=240".
                    fullUrl = fullUrl.replaceAll("&width", "&1");
                    fullUrl += "&width=" + size;
                } else {
                    try {
                        // If the charset-taking encode throws, the deprecated one-argument encode
                        // builds the same URL shape.
                        fullUrl = AppConstants.apiBaseUrl
                                + "image/showImageBySize.jsp?url="
                                + URLEncoder.encode(fullUrl, "")
                                + "&width=" + size;
                    } catch (Exception e) {
                        // deprecated
                        fullUrl = AppConstants.apiBaseUrl
                                + "image/showImageBySize.jsp?url="
                                + URLEncoder.encode(fullUrl)
                                + "&width=" + size;
                    }
                }
            }
        } catch (Exception e) {
            // 崩溃日志打印
            LogUtil.logError("img", "error parse image url " + thumbUrl);
        }
        // After a caught failure, the value returned is whatever fullUrl held at that point,
        // possibly empty.
        return fullUrl;
    }

    @Deprecated
    public static String getMediumThumbUrl(String thumbUrl) {
        return getImageUrlByWidth(thumbUrl, 240);
    }

    /**
     * 生成符合特定分辨率的图片url路径
     * 
     * @param thumbUrl
     * @return
     */
    public static String getImageUrlByWidth(String thumbUrl, int size) {
        // No default replacement: default images return the input url itself.
        return getImageUrlBySize(thumbUrl, size, "");
    }

    public static String getThumbUrlSimple(String thumbUrl) {
        // Type 0 gives width 120.
        return getThumbUrlWithDefault(thumbUrl, 0, "");
    }

    public static String getTinyThumbUrl(String thumbUrl) {
        return getImageUrlByWidth(thumbUrl, 120);
    }

    public static String getMediumThumb(String thumbUrl) {
        return getImageUrlByWidth(thumbUrl, 240);
    }

    public static String getLargeThumbUrl(String thumbUrl) {
        return getImageUrlByWidth(thumbUrl, 360);
    }

    /**
     * 本地路径，由系统拍照生成，系统拖动选择，编辑后生成等
     * 
     * @param fileUrl
     * @return
     */
    public static boolean isLocalPath(String fileUrl) {
        return !TextUtil.isBlank(fileUrl) && !fileUrl.startsWith("http://");
    }

    /**
     * 获取图片原图完整路径
     * 
     * @param thumbUrl
     * @return
     */
    public static String getImageFullUrl(String thumbUrl) {
        // Unlike getImageUrlBySize, default images give "" here, and relative paths are prefixed
        // with the server base URL rather than the media domain.
        String fullUrl = "";
        try {
            if (isDefaultImage(thumbUrl)) {
                fullUrl = "";
            } else {
                // 去除不必要的头信息
                fullUrl = thumbUrl.replace("/opt", "");
                if (isLocalPath(fullUrl)) {
                    fullUrl = AppConstants.serverBaseUrl + fullUrl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            fullUrl = "";
        }
        return fullUrl;
    }

    /**
     * 生成符合特定分辨率的图片url路径
     * 
     * @param thumbUrl
     * @return
     */
    public static String getSizedImageUrl(Context context, String thumbUrl,
            int pixelSize) {
        // pixelSize is treated as dp and converted with dpToPx. A null url throws here, because
        // only UnsupportedEncodingException is caught.
        String fullUrl = thumbUrl;
        try {
            if (fullUrl.contains("showImageBySize.jsp")) {
                // Renames the old width parameter to "&1", as getImageUrlBySize does, so the new
                // width is the only one.
                fullUrl = thumbUrl.replace("&width", "&" + 1);
                fullUrl += "&width=" + DensityUtil.dpToPx(context, pixelSize);
            } else {
                fullUrl = AppConstants.apiBaseUrl
                        + "image/showImageBySize.jsp?url="
                        + URLEncoder.encode(thumbUrl, "")
                        + "&width=" + DensityUtil.dpToPx(context, pixelSize);
            }
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the input url is returned unchanged.
            fullUrl = thumbUrl;
            e.printStackTrace();
        }
        return fullUrl;
    }

    /**
     * 进入联系人详细页面,可指定查看者所在officeId
     * 
     * @param context
     * @param accountId
     * @param officeId
     */
    public static void startContactDetailInfo(Context context, long accountId,
            long officeId) {
        if (context == null) {
            Log.e("", "startToContactDetail context is null !!!");
        } else if (accountId < 0) {
            Log.e("", "startToContactDetail seeAccountId is null !!!");
        } else {
            try {
                Intent intent = new Intent("com.valleren.action.view");
                Uri uri = Uri.parse("lianxi://help_contact/detail_info");
                intent.putExtra("accountId", accountId);
                intent.putExtra("officeId", officeId);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e2) {

            }

        }
    }

    /**
     * 获得当前应用包名
     * 
     * @param context
     * @return
     */
    public static String getPackageName(Context context) {
        // Returns "" if the package cannot be found. The callers split it on dots and use the last
        // part as the app id.
        String pakName = "";
        try {
            pakName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pakName;
    }

    /**
     * 进入通知列表，排除指定类型
     * 
     * @param context
     * @param fromExceptOfficeId
     *            排除的类型
     */
    public static void startNotificationListExceptType(Context context,
            long organizationId, long fromExceptOfficeId, boolean isShowTopBar) {
        if (context != null) {
            Intent it = new Intent(context, NotificationListAct.class);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.putExtra("isShowTopBar", isShowTopBar);
            // The single excluded type is sent as a one-element string list.
            it.putExtra("exceptSubTypes", "" + fromExceptOfficeId);
            it.putExtra("organizationId", organizationId);
            // setFlags replaces the whole flag set, so this repeat leaves the same single NEW_TASK
            // flag.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
            LXApplication
                    .getInstance()
                    .getMessageCounter()
                    .clearOfficeNotifiCountExceptSysType(context, organizationId, fromExceptOfficeId);
        }
    }

    public static void startContactList(Context context, long accountId) {
        Intent intent = new Intent();
        // Implicit intent with data only; a missing handler is not caught here.
        intent.setData(Uri.parse("lianxi://app_50/list"));
        intent.putExtra("accountId", accountId);
        context.startActivity(intent);
    }

    public static void startChatByRoom(Context context, long accountId, String cname) {
        // Chats in the office currently selected in the application.
        long officeId = LXApplication.getInstance().getCurrentOfficeId();
        startChat(context, accountId, cname, officeId);
    }

    public static String getHtmlCacheDir(Context context, long accountId,
            long totalTypeId, long imConvId) {
        // Returns the path without the optional prefix.
        return getHtmlCacheDirWithPrefix(context, accountId, totalTypeId, imConvId, false);
    }

    /** 获取网页缓存目录，不存在时创建 */
    public static String getHtmlCacheDirWithPrefix(Context context, long accountId,
            long totalTypeId, long imConvId, boolean withPrefix) {
        String path;
        if (context == null) {
            path = "";
        } else {
            // Negative type ids are flipped positive, so -3 and 3 share a directory.
            long typeId = totalTypeId <= 0 ? -totalTypeId : totalTypeId;
            // Uses external storage when the SD card is mounted, otherwise the app's internal
            // files dir. The three ids are joined without separators, so 12, 3, 45 gives
            // ".../tixa/html5/12345", as does 123, 4, 5.
            path = (StorageUtil.isSdCardMounted() ? Environment.getExternalStorageDirectory().getPath()
                    : context.getFilesDir().getPath())
                    + "/tixa/html5/" + accountId + typeId + imConvId;
            File file = new File(path);
            // The directory is created on demand; the result of mkdirs is not checked.
            if (!file.exists()) {
                file.mkdirs();
            }
            if (withPrefix) {
                path = "" + path;
            }
        }
        return path;
    }

    public static void checkCloudUpdate(Context ctx) {
        // Requests an update check with isUpdate true and isAuto false.
        sendUpdateCheck(ctx, true, false);
    }

	public static void startPhotoWall(Context context, long albumId) {
		// Type 0 makes startPhotoWallDetail use the current office id.
		startPhotoWallDetail(context, albumId,0);
	}

    public static void startPhotoWallDetail(Context context, long albumId, long mType) {
    	
    	try {
			// Album and type are handed over through PhotosWallApi's static setters before the
			// screen starts, not as intent extras.
			PhotosWallApi.setLastAlbumId(albumId);
			PhotosWallApi.setMType(mType == 0 ? LXApplication.getInstance().getCurrentOfficeId() : mType);
			Intent intent = new Intent("com.valleren.action.view");
			intent.setData(Uri.parse("lianxi://photos_wall/detail"));
			context.startActivity(intent);
		} catch (Exception e) {
		}
	}

    public static void startSetSayHelloGift(Context context, String title) {
        if (context != null) {
            Intent intent = new Intent(context, SetSayHelloGiftAct.class);
            intent.putExtra("topbar_title", title);
            context.startActivity(intent);
        }
    }

    public static void openExchangeGoods(Context context) {
        startExchangeGoods(context);
    }

    public static void startExchangeGoods(Context context) {
        // context must be non-null; there is no null check on this path.
        context.startActivity(new Intent(context, ExchangeGoodsAct.class));
    }

    public static void openBuyGold(Context context) {
        context.startActivity(new Intent(context, BuyGoldAct.class));
    }

    public static void startLogin(Context context) {
        context.startActivity(new Intent(context, LoginDlg.class));
    }

    public static void startRegister(Context context) {
        context.startActivity(new Intent(context, RegAlienAct1.class));
    }

    public static void startFirstWelcome(Context context) {
        context.startActivity(new Intent(context, FirstWelcome.class));
    }

    /** Drops a trailing "市" or "省" from a place name: "杭州市" gives "杭州", "浙江省" gives "浙江". */
    public static String trimTrailingMarker(String name) {
        if (name == null) {
            return "";
        }
        // Strips "市" first and then "省", so "浙江省市" becomes "浙江", while "浙江市省" only loses "省".
        return TextUtil.removeSuffix(TextUtil.removeSuffix(name, "市"), "省");
    }

    /** 解析整数，有逗号时取第一段，失败返回0 */
    public static int parseFirstInt(String text) {
        // Only the first comma segment is parsed, and every failure gives 0. "12,34" gives 12,
        // ",34" gives 0, "abc" gives 0, and " 5" gives 0 because spaces are not trimmed.
        int value = 0;
        if (!TextUtil.isBlank(text)) {
            if (text.indexOf(",") > -1) {
                String first = text.split(",")[0];
                if (!TextUtil.isBlank(first)) {
                    try {
                        value = Integer.parseInt(first);
                    } catch (NumberFormatException e) {
                    }
                }
            } else {
                try {
                    value = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                }
            }
        }
        return value;
    }

    public static boolean matchesPatternAlt(String text) {
        return Pattern.compile("").matcher(text).matches();
    }

    public static boolean matchesPattern(String text) {
        return Pattern.compile("").matcher(text).matches();
    }
	
	 public static String gzipCompress(String source) throws IOException {
	        // Null or empty input is returned as-is without compression.
	        if (null == source || source.length() == 0) {
	            return source;
	        }
	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        GZIPOutputStream gout = new GZIPOutputStream(out);
	        // Compresses the bytes of the default charset, which gzipDecompress uses again to
	        // decode.
	        gout.write(source.getBytes());
	        // Closing writes the gzip trailer; reading the buffer before close would give a
	        // truncated stream.
	        gout.close();
	        // ISO-8859-1 maps each byte to exactly one char, so gzipDecompress can recover the
	        // compressed bytes unchanged with getBytes("ISO-8859-1").
	        return out.toString("ISO-8859-1");
	    }
	    
	    /**
	     * Input that is not gzip data fails with an IOException raised by the GZIPInputStream.
	     */
	    public static String gzipDecompress(String source) throws IOException {
	        if (null == source || source.length() == 0) {
	            return source;
	        }

	        ByteArrayOutputStream out = new ByteArrayOutputStream();
	        ByteArrayInputStream in = new ByteArrayInputStream(source.getBytes("ISO-8859-1"));
	        GZIPInputStream gin = new GZIPInputStream(in);
	        byte[] buffer = new byte[256];
	        int offset = -1;
	        // Copies in 256-byte chunks until read reports end of stream with -1.
	        while((offset = gin.read(buffer)) != -1){
	            out.write(buffer, 0, offset);
	        }

	        // Decoded with the default charset, matching the encoding used by gzipCompress.
	        return out.toString();
	    }

	    /**
	     * 判断文件是否存在
	     * @param fileUri
	     * @return
	     */
	    public static boolean fileExists(String fileUri) {
	        // A null uri throws inside the try and is reported as not existing.
	        try {
	            String fileName = fileUri;
	            if(fileName.startsWith("file://")){ //目前只有本地文件判断，必须要过滤前缀
	                // replace removes every occurrence of the prefix, not only the leading one.
	                fileName = fileName.replace("file://", "");
	            }
	            return new File(fileName).exists();
	        } catch (Exception e) {
	            e.printStackTrace();
				return false;
	        }
	    }
}
