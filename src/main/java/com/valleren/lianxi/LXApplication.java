/*
 * Application singleton that holds the logged-in account, the current office, the message counter,
 * the Volley request queue and the universal image loader. onCreate sets the static instance
 * first, then loads the account, and after it the office and message counter, since both are keyed
 * by getAccountId. setOffice passes the new office to OfficeObservable, to which fragments such as
 * FragHelpAppNew subscribe. Office id -3 means the default office and -1 an unassigned one.
 */
package com.valleren.lianxi;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.lx.res.DrawableResources;
import com.valleren.login.AccountLoginUtils;
import com.valleren.model.AccountInfo;
import com.valleren.model.Contact;
import com.valleren.model.MessageCounter;
import com.valleren.model.Office;
import com.valleren.shake.ShakeManager;
import com.valleren.util.CommonHelper;
import com.valleren.util.FaceConversionUtil;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.imageViewPager.ImageUrlCache;

public class LXApplication extends Application {
    /**
     * When no office is set, getCurrentOfficeId reports this id, so isDefaultOffice is then true.
     */
    public static long defaultOfficeId = -3;
    public OfficeObservable officeManager;
    public static String channel="";
    private static LXApplication instance;
    private AccountInfo accountInfo;
    private RequestQueue requestQueue;
    private long directOfficeId;
    private long appId;
    private MessageCounter messageCounter;
    private Runnable pendingTask = null;
    private long syncTime = 0L;
    private Office currentOffice;
    private ImageLoader imageLoader;
    
    private void loadAppMetadata() {
        try {
            ApplicationInfo applicationInfo = getPackageManager().getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            AppConstants.baiduAppSecret = applicationInfo.metaData.getString("");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loadAccountInfo() {
        // Uses instance, which onCreate assigns before calling this.
        accountInfo = AccountLoginUtils.getAccountInfoOrDefault(instance);
    }

    private void initMessageCounter() {
        // Depends on getAccountId, so it must run after loadAccountInfo.
        messageCounter = MessageCounter.getInstance(this,getAccountId());
    }
    private void initImageLoader(){
    	//设置图片显示的配置
    	DisplayImageOptions option = new DisplayImageOptions.Builder()
    	.showImageOnLoading(DrawableResources.default_search_logo)//设置图片在下载期间显示的图片
    	.showImageForEmptyUri(DrawableResources.default_search_logo_false)//设置图片Uri为空或是错误的时候显示的图片
    	.showImageOnFail(DrawableResources.default_search_logo_false)//设置图片加载/解码过程中错误时候显示的图片
    	.cacheInMemory(true)//设置下载的图片是否缓存在内存中
    	.cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
    	.imageScaleType(ImageScaleType.EXACTLY)//设置图片以如何的编码方式显示
    	.resetViewBeforeLoading(false)//设置图片在下载前是否重置，复位
    	.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
    	.build();//构建完成
    	
    	// Three loader threads working in FIFO order; disk cache files are named by the MD5 of the
    	// image URI.
    	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
    	.threadPriority(4)
    	.defaultDisplayImageOptions(option)
    	.threadPoolSize(3)
    	.discCacheFileNameGenerator(new Md5FileNameGenerator())
    	.tasksProcessingOrder(QueueProcessingType.FIFO)
    	.build();
    	ImageLoader.getInstance().init(config);
    }
    public static LXApplication getInstance() {
        return instance;
    }
    public ImageLoader getImageLoader(){
    	// Initializes on the first call (field still null) or when the global loader has lost its
    	// configuration, then caches the global singleton in the field.
    	if(imageLoader==null){
    		initImageLoader();
    	}else if(!imageLoader.isInited()){
    		initImageLoader();
    	}
    	imageLoader =ImageLoader.getInstance();
    	return imageLoader;
    }

    public Runnable getPendingTask() {
        return pendingTask;
    }

    public void setDirectOfficeId(long directOfficeId) {
        this.directOfficeId = directOfficeId;
    }
    public <T> void addToRequestQueue(Request<T> req) {
        // The shared tag lets every request queued here be cancelled together with
        // RequestQueue.cancelAll("app").
        req.setTag("app");
        VolleyLog.d("Adding request to queue: %s", req.getUrl());
        getRequestQueue().add(req);
    }



    public void setAccountInfo(AccountInfo accountInfo) {
        this.accountInfo = accountInfo;
        AccountLoginUtils.saveAccountInfo(instance, accountInfo);
    }

    public void updateNearbyContact(Contact contact) {
        // Only a contact that belongs to the logged-in account is stored and persisted; anything
        // else, including null, is logged and ignored.
        if (contact != null && contact.getcAccountId() == getAccountId()) {
            accountInfo.setNearbyContact(contact);
            AccountLoginUtils.saveAccountInfo(instance, accountInfo);
        } else {
            LogUtil.logError("account", "updateNearbyName contact is invalid!!!");
        }
    }


    public void setMessageCounter(MessageCounter messageCounter) {
        this.messageCounter = messageCounter;
        MessageCounter.saveToFile(instance, getAccountId(), messageCounter);
    }


    public final void setOffice(Office office) {
        setOffice(office, true);
    }

    public final void setOffice(Office office, boolean save) {
        // A null office is ignored entirely.
        if (office == null)
            return;
        currentOffice = office;
        getOfficeManager().setOffice(office);
        // With save false the office changes in memory and in the observable, but nothing is
        // written to disk.
        if (!save)
            return;
        // Only the unassigned (-1) and default (-3) offices are written to "office.tx" under the
        // account id; other offices are kept in memory only.
        if (office.getId() == -1 || office.getId() == -3) {
            FileUtil.saveObject(this, "office.tx", getAccountId(), office);
        }
    }

    public void setPendingTask(Runnable pendingTask) {
        this.pendingTask = pendingTask;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void updateDirectContact(Contact contact) {
        if (contact != null && contact.getcAccountId() == getAccountId()) {
            accountInfo.setDirectContact(contact);
            AccountLoginUtils.saveAccountInfo(instance, accountInfo);
        } else {
            LogUtil.logError("account", "updateNearbyName contact is invalid!!!");
        }
    }

    public boolean isUnassignedOffice() {
        return getCurrentOfficeId() == -1;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public boolean isDefaultOffice() {
        return getCurrentOfficeId() == defaultOfficeId;
    }

    public void clearAccount() {
        // Persists no account but keeps a non-null in-memory AccountInfo, so getters that
        // dereference accountInfo keep working.
        AccountLoginUtils.saveAccountInfo(instance, null);
        accountInfo = new AccountInfo();
    }

    public long getAccountId() {
        return accountInfo.getAccountId();
    }

    public int getDirectGender() {
        return accountInfo.getDirectContact().getGender();
    }

    public String getMobile() {
        return accountInfo.getmMobile();
    }

    public String getApiCode() {
        return accountInfo.getApiCode();
    }

    public String getDirectLogo() {
        return accountInfo.getDirectContact().getcLogo();
    }

    public String getDirectName() {
        return accountInfo.getDirectContact().getcName();
    }

    public String getNearbyLogo() {
        return accountInfo.getNearbyContact().getcLogo();
    }

    public String getNearbyName() {
        return accountInfo.getNearbyContact().getcName();
    }

    /** The account's own name in the current office: the nearby one in the default office. */
    public String getNickName() {
        return isDefaultOffice() ? getNearbyName() : getDirectName();
    }

    /**
     * The account's role in the current office, which the app tells by gender (1 or 2, as
     * RichRankAct's user type and the queen rooms' "gender 2 is the queen role" read it).
     */
    public int getUserRole() {
        return isDefaultOffice() ? getNearbyGender() : getDirectGender();
    }

    public int getNearbyGender() {
        return accountInfo.getNearbyContact().getGender();
    }

    public AccountInfo getAccountInfoOrEmpty() {
        // The empty AccountInfo is returned but not stored, so each call while accountInfo is null
        // gets a new object.
        if (accountInfo == null)
            return new AccountInfo();
        else
            return accountInfo;
    }

    public Contact getNearbyContact() {
        return getAccountInfoOrEmpty().getNearbyContact();
    }

    @Override
    public void onCreate() {
        // Set before anything else so that loadAccountInfo and the other helpers called below can
        // use instance.
        instance = this;
        loadAppMetadata();
        CommonHelper.initShareSdk(this);
        SDKInitializer.initialize(this);
        channel = AppSettings.getThirdAppKey(this, 1005);
        loadAccountInfo();
        loadOffice();
        initMessageCounter();
        // Created here; getRequestQueue still creates one lazily if it is ever null.
        requestQueue = Volley.newRequestQueue(this);
        super.onCreate();
        //初始化表情
        FaceConversionUtil.getInstance();
        //初始化图片加载器
        getImageLoader();
        ImageUrlCache.getInstance().init(instance);
        ShakeManager.getInstance().start(instance);
        // Started and then paused straight away, so shaking stays inactive until something resumes
        // it.
        ShakeManager.getInstance().pause();
        StorageUtil.useExternalStorage=false;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public Contact getDirectContact() {
        return getAccountInfoOrEmpty().getDirectContact();
    }

    public MessageCounter getMessageCounter() {
        return messageCounter;
    }

    public long getDirectOfficeId() {
        return directOfficeId;
    }

    public long getAppId() {
        return appId;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }
    
    public Office createDefaultOffice() {
        Office office = new Office();
        office.setId(defaultOfficeId);
        // The display name is looked up by the id -3 in MessageTypeConfig.typeNames.
        office.setName(MessageTypeConfig.typeNames.get(office.getId()));
        return office;
    }
    public long getCurrentOfficeId() {
        // With no office set, this builds a throwaway default Office on each call just to return
        // -3.
        return currentOffice != null ? currentOffice.getId() : createDefaultOffice().getId();
    }


    public OfficeObservable getOfficeManager() {
        // Created on first use, so callers such as setOffice and fragments all share one
        // observable.
        if (officeManager == null) {
            officeManager = new OfficeObservable();
        }
        return officeManager;
    }
    public final void resetOffice() {
        setOffice(createDefaultOffice());
    }
    protected void loadOffice() {
        // Only a logged-in account id above zero is looked up. If no saved file exists,
        // currentOffice stays null and the id falls back to -3.
        if (getAccountId() > 0) {
            currentOffice = (Office) FileUtil.loadObject(this, "office.tx", getAccountId());
            if (currentOffice==null) {
            	Log.v("office", "office is null create!!!");
			}
        }
    }
}
