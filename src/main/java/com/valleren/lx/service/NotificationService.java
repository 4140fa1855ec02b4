/*
 * Keeps an XMPP session alive for the logged-in account. onCreate schedules a repeating
 * five-minute wake-up alarm, creates a non-counting partial wake lock, starts a first connection
 * and registers receivers; broadcasts then drive connectOnce, disconnect, handleAlarm and
 * fetchXmppServer. Login attempts run on a worker thread and report back through the handler,
 * which shares xmppConnection, wakeLock, wakeupThread and fetchingServer with the helper classes.
 */
package com.valleren.lx.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.util.LogUtil;
import com.valleren.xmpp.ReconnectionListener;
import com.valleren.xmpp.XmppManager;

/**
 * 维持 XMPP 连接的后台 Service
 */
public class NotificationService extends Service {

	/**
	 * Queried by fetchXmppServer for a new server address, which ServerFetchCallback stores.
	 */
	private final String backXmppServerUrl = AppConstants.apiBaseUrl + "account/getBackXmppServer.jsp";
	/**
	 * Guards against overlapping server fetches; set before the request and cleared only when
	 * message 1003 is handled.
	 */
	boolean fetchingServer = false;

	private final int oneMinute = 60 * 1000;
	private final int retryDelay = 10 * 1000;
	private final int serverFetchedWhat = 1003;
    
	/**
	 * Last worker started by connectOnce; its isAlive check keeps that method to one attempt at a
	 * time.
	 */
	private Thread connectThread;
	private Context context;
	
	XmppManager xmppConnection;
    static String ALARM_ACTION = "com.valleren.action.alarm_MESSAGE";
	
    
    Handler handler = new NotificationHandler(this);
    
	
	private XmppReceiver xmppReceiver = new XmppReceiver(this);
	
	void fetchXmppServer(Context c){
		if(!fetchingServer){
			fetchingServer = true;
			RequestParams params = new RequestParams();
			// The account id comes from xmppConnection, so a connection object must already exist;
			// the flag stays set until message 1003 clears it.
			params.add("accountId", xmppConnection.getAccountId());
			NetRequest.postWithParams(c, backXmppServerUrl, params, new ServerFetchCallback(this, c));
		}
	}
		

	private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);

	private TelephonyManager telephonyManager;

	private PhoneStateListener phoneStateListener = new PhoneStateMonitor(this);

	/**
	 * Posted to the handler, never started, so Thread.run executes WakeupRunnable on the handler's
	 * thread.
	 */
	Thread wakeupThread = new Thread(new WakeupRunnable(this));

	PowerManager.WakeLock wakeLock;

	public NotificationService(){
	}

		

	private boolean hasAccount() {
		// An id of zero or less means no account, and connectOnce and connectXmpp then do nothing.
		return getAccountId() > 0;
	}

	final long getAccountId() {
		return LXApplication.getInstance().getAccountId();
	}

	private void scheduleAlarm() {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent i = new Intent(ALARM_ACTION);
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
		// First fires five minutes (300000 ms) from now, then every five minutes, waking the
		// device; each firing reaches XmppReceiver as ALARM_ACTION.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5 * oneMinute,
								  5 * oneMinute, pi);
	}

	private void createWakeLock() {
		try{
			final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MESSAGE");
			// Without reference counting, a single release frees the lock however many alarms
			// called acquire.
			wakeLock.setReferenceCounted(false);	
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	final void connectXmpp() {
		if (hasAccount()) {
			try {
				if (xmppConnection == null){
					xmppConnection = new XmppManager(this,getAccountId(),"lxhelp");
				}
				((ReconnectionListener)xmppConnection.getConnectionListener()).startReconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void registerReceivers() {
		try {
			// Guarded on its own so a failure here still lets the XMPP receiver register below.
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
			IntentFilter filter3 = new IntentFilter();
			filter3.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, filter3);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		IntentFilter xmppfFilter = new IntentFilter();
		xmppfFilter.addAction("com.valleren.action.xmpp.connet");
		xmppfFilter.addAction("com.valleren.action.xmpp.disconnet");
		xmppfFilter.addAction("com.valleren.action.check.xmpp");
		xmppfFilter.addAction("com.valleren.action.change.xmpp.port");
		xmppfFilter.addAction(ALARM_ACTION);
		xmppfFilter.addAction(Intent.ACTION_SCREEN_ON);
		xmppfFilter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(xmppReceiver, xmppfFilter);
	}

	private void unregisterReceivers() {
		try {
			if (xmppReceiver != null) {
				unregisterReceiver(xmppReceiver);
			}
			if (telephonyManager != null) {
				telephonyManager.listen(phoneStateListener,PhoneStateListener.LISTEN_NONE);
			}
			if (connectivityReceiver != null) {
				unregisterReceiver(connectivityReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	final void handleAlarm() {
		try{
			if (wakeLock != null) {
				// Held for at most one minute, or less if message 1000 releases it after a login.
				wakeLock.acquire(oneMinute);
			}			
			// When already logged in, the posted check releases the lock at once; otherwise an
			// attempt with callback true lets the handler release the lock or retry.
			if(xmppConnection!=null&&xmppConnection.isConnectedAndAuthenticated()){
				handler.post(wakeupThread);
			}else{
				connectOnce(true);
			}	
		}catch(Exception e){
			e.printStackTrace();
		}			
	}


	public void disconnect() {
		LogUtil.logDebug("xmpp","NotificationService disconnect()...");
		if (xmppConnection != null) {
			xmppConnection.disconnect();
			xmppConnection = null;
		}
	}


	public void connectOnce(boolean callback) {
		LogUtil.logDebug("xmpp","NotificationService connectOnce()...");
		if(hasAccount()){
			// A live worker means an attempt is in flight; the request is dropped, not queued.
			if(connectThread!=null&&connectThread.isAlive()){
				LogUtil.logDebug("xmpp","NotificationService already connecting... return!!!");
			}else{
				connectThread = new Thread(new ConnectRunnable(this, callback));
				connectThread.start();
			}			
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return true;
	}

	@Override
	public void onRebind(Intent intent) {

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		context = this;
		scheduleAlarm();
		createWakeLock();
		connectOnce(false);
		registerReceivers();
	}

	@Override
	public void onDestroy() {
		disconnect();
		unregisterReceivers();
		// Requests a fresh start right after teardown, so a destroyed instance is followed by a
		// new one.
		Intent i = new Intent(context, NotificationService.class);
		startService(i);
	}

}
