/*
 * Builds Android IntentFilters for message broadcasts and wraps receiver registration and
 * unregistration with argument checks. Type-based filters map each message type code to three
 * actions (receive, update, clear), while custom filters take the action strings as given. Invalid
 * arguments are logged under the "MESSAGE" tag instead of thrown. The register helpers all route
 * through registerReceiver, which skips registration whenever the context, receiver or filter is
 * null.
 */
package com.valleren.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import com.valleren.util.TextUtil;

public class MessageConfig {
	
	/**
	 * 按消息类型获得广播过滤器（1:shout，2:notification，3:im）
	 * @return
	 */
	public static IntentFilter getIntentFilterByType(int... msgTypes){
        IntentFilter mfilter = null;
		// Codes 1, 2 and 3 each add their three actions, and any other code adds nothing, so the
		// result can be a non-null filter with no actions. Null or no codes returns null. For
		// example, (2, 3) yields six actions.
		if(msgTypes!=null&&msgTypes.length>0){
			mfilter = new IntentFilter();	
			for(int i=0;i<msgTypes.length;i++){
				if(msgTypes[i]==3){
					mfilter.addAction("com.valleren.message.receive.im");
					mfilter.addAction("com.valleren.message.update.im");	
					mfilter.addAction("com.valleren.message.clear.im");
				}else if(msgTypes[i]==2){
					mfilter.addAction("com.valleren.message.receive.notification");
					mfilter.addAction("com.valleren.message.update.notification");
					mfilter.addAction("com.valleren.message.clear.notification");
				}else if(msgTypes[i]==1){
					mfilter.addAction("com.valleren.message.receive.shout");
					mfilter.addAction("com.valleren.message.update.shout");
					mfilter.addAction("com.valleren.message.clear.shout");
				}
			}
		}else{
			Log.e("MESSAGE", "MessageConfig getMessageIntentFilter args invilad");
		}
		return mfilter;
	}
	
	public static IntentFilter getCustomIntentFilter(String... actions){
		IntentFilter mFilter=null;
		// Blank entries are skipped, so an array of only blank strings yields a filter with no
		// actions rather than null.
		if(actions!=null&&actions.length>0){
			mFilter=new IntentFilter();
			for(int i=0;i<actions.length;i++){
				if(TextUtil.isNotBlank(actions[i])){
					mFilter.addAction(actions[i]);
				}
			}
		}else{
			Log.e("MESSAGE", "MessageConfig getCustomIntentFilter args invilad");
		}
		return mFilter;
	}
	
	/**
	 * 销毁广播接收器
	 * @param context
	 * @param receivers
	 */
	public static void unregisterReceiver(Context context,BroadcastReceiver ...receivers){
		if(receivers!=null&&receivers.length>0){
			try{
			for(int i=0;i<receivers.length;i++){
				// This resolves to the single-receiver overload below, which catches its own
				// exceptions, so one failed unregistration does not stop the rest.
				unregisterReceiver(context, receivers[i]);
			}}
			catch(Exception e){
				e.printStackTrace();
			}
		}else{
			Log.e("MESSAGE", "MessageConfig unRegisterReceiver args invilad");
		}
	}
	
	public static void unregisterReceiver(Context context,BroadcastReceiver receiver){
		if(context!=null&&receiver!=null){
			try {
				context.unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}else{
			Log.e("MESSAGE", "MessageConfig unRegisterReceiver args invilad");

		}
	}
	
	public static void registerReceiver(Context context,BroadcastReceiver receiver,IntentFilter filter){
		if(context!=null&&receiver!=null&&filter!=null){
			context.registerReceiver(receiver, filter);
		}else{
			Log.e("MESSAGE", "MessageConfig registerReceiver args invilad");
		}
	}
	
	/**
	 * 按消息类型注册广播
	 * @param context
	 * @param receiver
	 * @param messageTypes
	 */
	public static void registerReceiverByType(Context context,BroadcastReceiver receiver,int... messageTypes){
		// The type list is checked here as well, so getIntentFilterByType is reached only with at
		// least one code.
		if(context!=null&&receiver!=null&&(messageTypes!=null&&messageTypes.length>0)){
			registerReceiver(context, receiver,
					getIntentFilterByType(messageTypes));
		}else{
			Log.e("MESSAGE", " MessageConfig registerReceiver args invilad");
		}
	}
	
	/**
	 * 按action注册广播
	 * @param context
	 * @param receiver
	 * @param actions
	 */
	public static void registerReceiverByAction(Context context,BroadcastReceiver receiver,String... actions){
		// With no type codes, getIntentFilterByType logs and returns null. The filter is then
		// created only when actions are supplied; with no actions, registerReceiver receives null
		// and just logs.
		IntentFilter filter=getIntentFilterByType();
		if(actions!=null&&actions.length>0){
			if(filter==null){
				filter=new IntentFilter();
			}
			for(int i=0;i<actions.length;i++){
				if(TextUtil.isNotBlank(actions[i])){
					filter.addAction(actions[i]);
				}
			}
		}
		registerReceiver(context, receiver,filter);
	}
	
	public static void registerCustomReceiver(Context context,BroadcastReceiver receiver,String... actions){
		
		if(context!=null&&receiver!=null&&(actions!=null&&actions.length>0)){
			registerReceiver(context, receiver,
					getCustomIntentFilter(actions));
		}else{
			Log.e("MESSAGE", " MessageConfig registerCustomReceiver args invilad");
		}
	}
	
}
