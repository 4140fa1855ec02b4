/*
 * Owns one Smack XMPPConnection for an account and app key. The constructor builds the
 * reconnection and incoming-packet listeners and the connection, but nothing is opened until
 * connectAndLogin. That method connects, registers the IQ providers and the connection listener,
 * then logs in and attaches the packet listener; ReconnectTask calls it again after drops.
 * terminateConnection tears the connection down on a background thread through DisconnectTask.
 */
package com.valleren.xmpp;

import android.content.Context;

import com.valleren.lx.service.NotificationService;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.provider.ProviderManager;

public class XmppManager {
	private final String placeholder="";
	
    private Context context;
    private long accountId;
    private String appKey;
    
    private XMPPConnection connection;
    private PacketListener packetListener;
    private ConnectionListener connectionListener;

    
    public XmppManager(NotificationService service, long accountId, String appKey) {
        this.context = service;
        this.appKey = appKey;
        this.accountId = accountId;
        
        this.connectionListener=new ReconnectionListener(this);
        this.packetListener=new IncomingPacketListener(this);
        
        createConnection();
    }

    private String buildLoginResource(long accountId,String appKey){
    	// The result is passed as the login username; for account 42 it reads 42-lxhelp_ followed
    	// by the app version name and v1.0-lxhelp.
    	return accountId + "-lxhelp_" + StorageUtil.getAppVersionName(context) + "v1.0-lxhelp";
    }

    private String getPassword(){
    	return placeholder;
    }

    
    public Context getContext(){
		return context;
    }


	public void setConnection(XMPPConnection connect){
		this.connection = connect;
	}


	public void disconnect() {
		LogUtil.logDebug("xmpp", "disconnect()...");
		terminateConnection();
	}

	public void terminateConnection() {
		LogUtil.logDebug("xmpp", "terminatePersistentConnection isConnected()..."
						+ isConnectedAndAuthenticated());
		// Disconnecting runs on a new thread, so the caller does not wait on it.
		Runnable runnable = new DisconnectTask(this);
		Thread thread = new Thread(runnable);
		thread.start();
	}
	

   
    public long getAccountId() {
		return accountId;
	}

	public String getAppKey() {
		return appKey;
	}

	public XMPPConnection getConnection() {
        return connection;
    }
	
	public ConnectionListener getConnectionListener(){
		return connectionListener;
	}

    public PacketListener getPacketListener() {
        return packetListener;
    }

    
    
    
    
    public boolean isConnectedAndAuthenticated(){
    	// Connected and authenticated must both hold; isLoggedIn checks the same three conditions.
    	return connection!=null&&connection.isConnected()&&connection.isAuthenticated();
    }


	public boolean isLoggedIn() {
		return connection != null
				&& connection.isConnected()
				&& connection.isAuthenticated();
	}
    

    
    public synchronized void createConnection() {
    	// A connection is built only when none exists, so later XmppConfig changes reach this
    	// instance only through setConnection.
    	if(this.connection==null){
            String host=XmppConfig.getXmppHost(context,accountId);
            int port=XmppConfig.getXmppPort(context,accountId);
            ConnectionConfiguration connConfig = new ConnectionConfiguration(host,port);
            connConfig.setDebuggerEnabled(true);//输出xmpp的debug信息
            this.connection = new XMPPConnection(connConfig);
            
            setConnection(this.connection);
        }
    }
    
	/**
	 * Synchronized with createConnection, so only one caller connects or logs in at a time.
	 */
	public synchronized void connectAndLogin() {
		LogUtil.logDebug("xmpp", "xmppManager startConnect start connet !!!!");
		// Each stage is skipped when already done, so calling this on a logged-in manager changes
		// nothing.
		if(!isConnectedAndAuthenticated()){
			try {
				this.connection.connect();
				LogUtil.logInfo("xmpp", "XMPP connected successfully");
				// Providers are registered globally for the notification element under five
				// namespaces, so each namespace gets its own parser.
				ProviderManager.getInstance().addIQProvider("notification","tixasns:iq:newnotification", new NotificationIQProvider());
				ProviderManager.getInstance().addIQProvider("notification","tixasns:iq:shout", new ShoutIQProvider());
				ProviderManager.getInstance().addIQProvider("notification","tixasns:iq:im", new ImIQProvider());
				ProviderManager.getInstance().addIQProvider("notification","tixasns:iq:newmessage", new NewMessageIQProvider());
				ProviderManager.getInstance().addIQProvider("notification","tixasns:iq:syschange", new SyschangeIQProvider());
				this.connection.addConnectionListener(getConnectionListener());
			}catch (Exception e) {
				LogUtil.logError("xmpp", "startConnect XMPP connection failed" + e.getMessage());
				// A failed connect returns before login, leaving the retry to the caller or
				// ReconnectTask.
				return;
			}
		}
		
        if (!isLoggedIn()) {
        	// Authenticate on the xmpp server
        	try {
        		this.getConnection().login(buildLoginResource(accountId,appKey),getPassword(),"AndroidpnClient");
			}catch (Exception e) {
				LogUtil.logError("xmpp", " XMPP Authenticate failed" + e.getMessage());
				// On a failed login the packet listener is not attached.
				return;
			}
					
			try {
				PacketFilter packetFilter = new XmppPacketFilter(this);
	            PacketListener packetListener = this.getPacketListener();
				// The packet listener is attached only after login, with XmppPacketFilter deciding
				// which packets reach IncomingPacketListener; DisconnectTask removes it again.
				this.connection.addPacketListener(packetListener,packetFilter);

				LogUtil.logInfo("xmpp", "xmpp Login success");
			}catch (Exception e) {
				LogUtil.logError("xmpp", "startConnect Failed to login to xmpp server. Caused by: "+ e.getMessage());
			}
		}    
	}
}
