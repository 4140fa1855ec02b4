/*
 * Shows the current account's stored notifications, read from the notification content provider
 * and narrowed by the fragment's arguments. onCreateView reads the arguments, clears the system
 * notification, creates the responder, builds the views, loads the first page and registers a
 * broadcast receiver. loadNotifications rebuilds the notifications list and unreadCount, then
 * signals the handler. Item clicks route to other screens by the row's JSON description, totleType
 * and type, and the context menu deletes a row. On pause the unread count is recomputed from the
 * provider, and if any remain, a MarkReadTask runs on a new thread.
 */
package com.valleren.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.valleren.contact.ContactUtils;
import com.valleren.db.NotificationTable;
import com.valleren.friendsetting.FriendSettingAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.R;
import com.valleren.lx.config.ActionUri;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.HonSlideView;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 消息提醒列表界面
 * 
 */
public class NotificationListFrag extends Fragment implements View.OnCreateContextMenuListener, AdapterView.OnItemClickListener  {
	
	Activity activity;
	private View rootView;
	private HonSlideView slideView;
	private View dividerLine;
	private TopBar topBar;
	PushListView listView;
	/**
	 * Replaced by every load. List index i matches adapter row i plus the list view's header
	 * count, which the click and delete handlers subtract.
	 */
	ArrayList<Notification> notifications;
	NotificationAdapter adapter;
	/**
	 * Kept as a field so onDestroy can close it too; loadNotifications already closes it after
	 * copying the rows.
	 */
	private Cursor cursor;
	NotificationResponder responder;
	private NotificationReloadReceiver receiver;//接收广播
	private long accountId;
	private long organizationId;
	private String sessionKey;
	/**
	 * Matched against the totleType column, and only when greater than zero.
	 */
	private long notifyType;
	/**
	 * Applied only together with a positive notifyType.
	 */
	private int subType;
	/**
	 * Comma-separated totleType values to exclude. buildWhereClause trims one leading and one
	 * trailing comma and writes the trimmed value back here.
	 */
	private String exceptSubTypes;
	/**
	 * When positive, restricts rows to this sender through the saccountid column.
	 */
	private long seeAccountId; 
	private String title;
	private int unreadCount=0;//未读消息数量
	/**
	 * A load of page p reads the newest pageSize*p rows, so page 3 reads 45.
	 */
	int pageSize=15;
	int pageNum=1;
	private boolean showTopBar=true;
	private boolean sayHello = false;//是否为打招呼列表
	/**
	 * Only consulted when sayHello is true; see filterList.
	 */
	int filterMode = 0;//0:打招呼列表，其它:非打招呼列表
	
	/**
	 * Receives message 0 after each load in loadNotifications.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler=new FragmentHandler(this);
		
	/**
	 * 获取账号基本信息
	 */
	private void initLoader(){
		// The account id and session key feed the responder, and the account id also fills the
		// accountid condition of every list query.
		accountId=LXApplication.getInstance().getAccountId();
		sessionKey=LXApplication.getInstance().getApiCode();
		responder=new NotificationResponder(activity,accountId,sessionKey,new ResponderListener(this));
	}
	
	/**
	 * 加载通知列表
	 */
	void loadNotifications(int page){					
		// unreadCount is counted from all fetched rows before filterList runs, so in greeting mode
		// it includes rows that are then filtered out.
		resetUnreadCount();
		notifications=new ArrayList<Notification>();
		// The row limit is appended to the sort-order string, giving "_id desc limit 0,15" for
		// page 1. The accountid condition comes first so that buildWhereClause's " and ..." pieces
		// can follow it.
		cursor = activity.getContentResolver().query(NotificationTable.getNotificationUri(activity), null,
				"accountid = ? "+buildWhereClause(), new String[]{accountId+""}, "_id desc" + " limit 0," +pageSize*page );
		if(cursor!=null){
			Log.v("MESSAGE", "notifiFrag getCursor cursor.getCount()="+cursor.getCount());
		}
		if(cursor!=null&&cursor.getCount()>0){	
			Notification notification;
			for(int i=0;i<cursor.getCount();i++){
				cursor.moveToPosition(i);
				notification=new Notification(cursor);
				// An isRead value below 1 counts as unread.
				if(notification.getIsRead()<1){
					unreadCount++;
				}
				notifications.add(notification);
			}
		}
		//过滤列表
		filterList(notifications);
		if(cursor!=null){
			cursor.close();
		}
		// The handler is signalled only after the list is complete and the cursor is closed.
		handler.sendEmptyMessage(0);
	}
	
	/**
	 * 过滤打招呼列表
	 * 0:招呼， 1：其它
	 * @param list
	 * 间接修改 所以不需return
	 */
	private void filterList(ArrayList<Notification> list){
		// The try wraps the whole loop, so one malformed description stops filtering and leaves
		// all later rows in place.
		try {
			if(sayHello){
				for (int i = 0; i < list.size(); i++) {
					String string = list.get(i).getJsonDesc();
					JSONObject object = new JSONObject(string);
					JSONObject gift = object.optJSONObject("gift");
					if (gift == null) gift = new JSONObject();
					// A row without a gift object is treated as gift type 0. Mode 0 keeps rows
					// with gift type at most 1, and any other mode keeps those above 1. For
					// example, types [0, 2, 1] leave [0, 1] in mode 0 and [2] otherwise.
					if (filterMode == 0) {
						//招呼列表
						if(gift.optInt("type") > 1){
							list.remove(i);
							// Removal shifts the next row into index i, so i is stepped back to
							// examine that row.
							i--;
						}
					}else {
						//非招呼列表
						if(gift.optInt("type") <= 1){
							list.remove(i);
							i--;
						}
						
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 处理Notification，更新为已读
	 * @param object
	 */
	private void handleNotification(Notification object){
		// Marks rows read and stores the response state, choosing which rows by type. Type 1310029
		// updates the sender's rows for the same appid; types other than 1310030 update all rows
		// with the same totleType and sender.
		if (object.getType() == 1310029L) {
			ContentValues values = new ContentValues();
			values.put("isRead",1);
			values.put("resstatus",object.getResponstate());
			activity.getContentResolver().update(NotificationTable.getNotificationUri(activity), values, "saccountid = ? and appid =? ", new String[]{String.valueOf(object.getsAccountID()),String.valueOf(object.getAppId())});
		}else if(object.getType() == 1310030L){
					ContentValues values = new ContentValues();
					values.put("isRead",1);
					values.put("resstatus",object.getResponstate());
					activity.getContentResolver().update(NotificationTable.getNotificationUri(activity), values, "", new String[]{String.valueOf(object.getId())});
		}else {
			ContentValues values = new ContentValues();
			values.put("isRead",1);
			values.put("resstatus",object.getResponstate());
			activity.getContentResolver().update(NotificationTable.getNotificationUri(activity), values, "totleType = ? and saccountid =? ", new String[]{String.valueOf(object.getTotleType()),String.valueOf(object.getsAccountID())});
			if(object.getType() == 1310026L){
				if (object.getResponstate() == 1) {
				}
			}else if(object.getTotleType()==3001L){
				// For totleType 3001, the sender's contact is looked up. When it is found, the
				// friend settings screen opens with the contact and extend_1 as the remark, and
				// the host activity finishes.
				Contact contact = ContactUtils.findContact(activity, object.getsAccountID(), -1L);
				Log.v("MESSAGE", "startIntent after help contact invite accountId = "+object.getsAccountID()+",contact="+contact);
				if(contact!=null){
					Intent contactIntent=new Intent(activity,FriendSettingAct.class);
					contactIntent.putExtra("KEY_TARGET_ACCOUNT_OBJ", contact);
					contactIntent.putExtra("KEY_TARGET_ACCOUNT_remark", object.getExtend_1());
					startActivity(contactIntent);
					activity.finish();
				}
			} 
		}
		
	}
	
	private void resetUnreadCount(){
		unreadCount=0;
	}
	
	
	final  void clearSysNotification(){		
		LXApplication.getInstance().getMessageCounter().clearSysNotification();
	}
		
	/**
	 * 注册广播
	 */
	private void registerReceiver(){
		receiver=new NotificationReloadReceiver(this);
		MessageConfig.registerReceiverByType(activity, receiver);
	}
	
	/**
	 * 反注册广播
	 */
	private void unregisterReceiver(){
		MessageConfig.unregisterReceiver(activity, receiver);
	}
	
	/**
	 * 更新未读消息计数
	 */
	private void refreshUnreadCount(){
		try{
			// Counts rows with isRead below 1 under buildWhereClause's filters, whose " and ..."
			// pieces follow the isRead condition. Any exception leaves unreadCount as it was.
			String whereStr = "isRead <1 "+buildWhereClause();
			Cursor unreadCursor= activity.getContentResolver().query(NotificationTable.getNotificationUri(activity), null,
					whereStr,null, null); 
			if(unreadCursor!=null&&unreadCursor.getCount()>0){
				unreadCount = unreadCursor.getCount();
			}else {
				unreadCount = 0;
			}
			unreadCursor.close();
		}catch(Exception e){
			
		}
	}
	
	
	/**
	 * 初始界面
	 */
	private void initViews(){
		// The title, showTopBar and sayHello must already be set from the arguments, which
		// onCreateView does before calling this.
		topBar=(TopBar)rootView.findViewById(R.id.topbar);
		topBar.setupBar(title, true, false, true);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new TopBarListener(this));
		if(!showTopBar){
			topBar.setVisibility(View.GONE);
		}
		initSelectionBar();
		listView=(PushListView)rootView.findViewById(R.id.listView1);
		listView.setOnCreateContextMenuListener(NotificationListFrag.this);
		listView.resetEmptyAndFooter();
		listView.setOnItemClickListener(this);
		listView.setOnFooterClickListener(new FooterClickListener(this));
	}
	
	/**
	 * 清空全部提醒
	 */
	final void clearAll(){
		// Deletes with no selection, empties the in-memory list the adapter shows, and broadcasts
		// an action so other components can react to the removal.
		activity.getContentResolver().delete(NotificationTable.getNotificationUri(activity), null, null);
		notifications.clear();
		adapter.notifyDataSetChanged();
		activity.sendBroadcast(new Intent("com.valleren.help.im.delete.notification"));
	}
	
	/**
	 * 初始化顶部滑动栏
	 */
	private void initSelectionBar(){
		slideView = (HonSlideView) rootView.findViewById(R.id.top_selectionbar_honslide);
		dividerLine = rootView.findViewById(R.id.diviverLine);
		// In greeting mode the slide bar shows two tabs backed by empty fragments and its pager is
		// hidden, so only the tab strip is used. Tab changes go to SlideChangeListener.
		if (sayHello) {
			slideView.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
			setTabs(new String[]{"",""}, new Fragment(),new Fragment());
			slideView.setChangeListener(new SlideChangeListener(this));
			slideView.getViewPager().setVisibility(View.GONE);
		}else {
			slideView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		}
	}
	

	/**
	 * 设置查询条件
	 * @return
	 */
	final String buildWhereClause(){
		// Every piece starts with " and ", so the result must follow a leading condition. For
		// example, organizationId 5, notifyType 3001, subType 2 and exceptSubTypes ",9000,9001,"
		// give " and organizationId = 5 and totleType = 3001 and subtype = 2 and totleType not in
		// (9000,9001)". With nothing set, the result is empty.
		String whereStr = "";
		if(organizationId!=0){			
			whereStr+=" and organizationId = "+organizationId;
		}
		if(notifyType>0){
			whereStr+= " and totleType = "+notifyType;		
			
			if(subType>0){
				whereStr +=" and subtype = "+subType ;
			}
		}
		if(TextUtil.isNotBlank(exceptSubTypes)){
			exceptSubTypes = TextUtil.removeLeadingComma(exceptSubTypes);
			exceptSubTypes = TextUtil.removeTrailingComma(exceptSubTypes);
			whereStr +=" and totleType not in ("+exceptSubTypes+")";
		}
		
		if(seeAccountId>0){
			whereStr+=" and saccountid = "+seeAccountId;
		}
		
		Log.v("MESSAGE", "notifiFrag getWhereCondition whereStr "+whereStr);
		return whereStr;
	}
	
	
	private void startBackgroundTask(){		
		// MarkReadTask runs on its own thread, so onPause does not wait for it.
		Thread t= new Thread(new MarkReadTask(this));
		t.start();
	}
	
	public void setOrganizationId(long organizationId) {
		this.organizationId = organizationId;
	}
	
	public void setShowTopBar(boolean isShow){
		this.showTopBar=isShow;
	}
	
	/**
	 * 提供给外部类添加Fragment Tab
	 * @param titles
	 * @param fragments
	 */
	public void setTabs(String[] titles,Fragment... fragments){
		// Empty titles or empty fragments show a toast and leave the tabs unchanged.
		if(titles!=null&&titles.length>0){
			if(fragments!=null&&fragments.length>0){
				ArrayList<Fragment> fragmetList=new ArrayList<Fragment>();
				for(int i=0;i<fragments.length;i++){
					fragmetList.add(fragments[i]);
				}
				slideView.setTabs(titles,fragmetList);
			}else {
				Toast.makeText(activity, "Fragment个数不能为空",Toast.LENGTH_SHORT).show();;
			}
		}else {
			Toast.makeText(activity, "标题不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 消息类别
	 * @param notifyType
	 */
	public void setNotifyType(long notifyType) {
		this.notifyType = notifyType;
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		try {
			// The item id is not checked, so any context item deletes the pressed row.
			AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
			// Adapter positions include header rows, so the header count is subtracted to index
			// notifications. Out-of-range positions do nothing.
			int postion=info.position-listView.getHeaderViewsCount();
			if(postion>=0&&postion<notifications.size()){
				List<Notification> nfs1=notifications;			
				Notification nf=nfs1.get(postion);
				long shoutId=nf.getId();
				activity.getContentResolver().delete(NotificationTable.getNotificationUri(activity), "", new String[]{shoutId+""});
				// Keeps unreadCount in step with the removed row; the list and adapter are updated
				// after the provider delete.
				if(nf.getIsRead()<=0){
					unreadCount--;
				}
				nfs1.remove(postion);
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onContextItemSelected(item);
	}
	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("");
		menu.add(1, 0, 0, "");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = getActivity();		
		rootView = inflater.inflate(R.layout.cloud_message_list, null);	
		Bundle bundle=getArguments();
		if (bundle!= null) {
			// Arguments are read before initLoader and initViews because the title, top bar
			// visibility, greeting mode and filters they hold are used there and by the first
			// load.
			notifyType=bundle.getLong("totleType", 0);
			subType=bundle.getInt("subtype", 0);
			// Once a bundle exists, a missing isShowTopBar key reads as false and hides the top
			// bar. Without a bundle, showTopBar keeps its earlier value, which is true unless
			// setShowTopBar changed it.
			showTopBar=bundle.getBoolean("isShowTopBar");
			title=bundle.getString("title");
			organizationId=bundle.getLong("organizationId");
			exceptSubTypes=bundle.getString("exceptSubTypes");
			sayHello = bundle.getBoolean("isSayHello");
			seeAccountId=bundle.getLong("saccountid");
			Log.v("MESSAGE", "frag totleType = "+notifyType+",organizationId ="+organizationId+",subType="+subType+", title="+title+",isShowTopBar="+showTopBar+",exceptSubTypes="+exceptSubTypes+",seeAccountId ="+seeAccountId);
		}
		if(TextUtil.isBlank(title)){
			title="";
		}
		clearSysNotification();
		initLoader();
		initViews();
		// The first load reads pageSize*1 rows, and the receiver is registered only after it.
		loadNotifications(1);
		registerReceiver();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		// Unregistration failures are caught inside MessageConfig.
		unregisterReceiver();
		if(cursor!=null){
			cursor.close();
		}
		super.onDestroy();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			int index=position-listView.getHeaderViewsCount();
			if(index<0||index>=notifications.size()){
				return;
			}else{
				Log.v("MESSAGE", "notification onItemClick notification is "+notifications.get(index).toString());
				final Notification notification = notifications.get(index);
				String jsonDesc = notification.getJsonDesc();
				// A JSON description with openUrl takes priority: its URI is opened with the
				// notification attached, and no other routing happens.
				if(TextUtil.isNotBlank(jsonDesc)){
					try {
						JSONObject json = new JSONObject(jsonDesc);
						if(json.has("openUrl")){
							Uri uri = Uri.parse(json.optString("openUrl"));
							Intent intent = new Intent();
							intent.setData(uri);
							intent.putExtra("notification", notification);
							activity.startActivity(intent);
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// With an appId, the target depends on the row. Type 1310030 opens shout detail
				// _2. totleType 9000 or a normalized 9001 opens interest detail. totleType 9900
				// uses the ride routes below. Otherwise shout detail opens with suffix _1 when the
				// row has an organization and _2 when it has none.
				if(notification.getAppId()>0){
					long shoutId=notification.getAppId();
					long appType=notification.getAppType();
					long accountId=notification.getSenderId();
					long totalType=notification.getTotleType();
					Intent intent=new Intent();
					intent.putExtra("appId", shoutId);
					intent.putExtra("appType", appType);
					intent.putExtra("senderId", accountId);
					intent.putExtra("", totalType);
					if(notification.getType()==1310030L){
						if(TextUtil.isNotBlank(jsonDesc)){
							try {
								JSONObject json = new JSONObject(jsonDesc);
								// Opens the shout detail only when replyType is present and is not
								// 4, 5 or 6; otherwise the click does nothing.
								if(json.has("replyType") 
									&&	json.optInt("replyType")!=4 
									&&	json.optInt("replyType")!=5 
									&&	json.optInt("replyType")!=6) {
									intent.putExtra("officeId", notification.getOrganizationId());
									intent.setData(Uri.parse(ActionUri.buildAction("shout", "detail")+"_2"));
									startActivity(intent);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}else if (notification.getTotleType() == 9000 || 
							MessageTypeConfig.normalizeType(notification.getTotleType())==9001) {
						intent.putExtra("officeId", notification.getOrganizationId());
						intent.setData(Uri.parse(ActionUri.buildAction("interest", "detail")));
						Log.v("MESSAGE", "URIConfig.HOST_INTEREST = interest,appId = "+notification.getAppId()+",URIConfig.ACTION_DETAIL = detail");
						startActivity(intent);
					}
					else if(notification.getTotleType() == 9900){
						if (notification.getType() == 1309203L) {
							Intent viewIntent = new Intent("com.valleren.action.view");
							viewIntent.putExtra("oshout_id", shoutId);
							viewIntent.setData(Uri.parse("lianxi://details/gzride"));
							AppConfig.startLianxiIntent(activity, viewIntent);
						}
						else if (notifications.get(index).getType() == 1309966L) {
							Intent viewIntent = new Intent("com.valleren.action.view");
							String rowJsonDesc = notifications.get(index).getJsonDesc();
							if (TextUtil.isNotBlank(rowJsonDesc)) {
								JSONObject object = new JSONObject(rowJsonDesc);
								long oshoutId = object.optLong("oShoutId");
								viewIntent.putExtra("oshout_id", oshoutId);
								//判断当前账号是否已经评价过
								SharedPreferences sp = activity.getSharedPreferences("sp_ride_pinjia_success", Context.MODE_PRIVATE);
								// Whether this account already rated the ride is read from a
								// per-account, per-ride flag. For example, account 42 and oShoutId
								// 7 give the key "sp_ride_pinjia_success_42_7". Rated rides open
								// the driver details, and others open the driver rating screen.
								final String spKeyPinJia = "sp_ride_pinjia_success_" + LXApplication.getInstance().getAccountId()+"_"+ oshoutId;
								boolean pinjiaSuccess = sp.getBoolean(spKeyPinJia, false);
								if (pinjiaSuccess) {
									viewIntent.setData(Uri.parse("lianxi://driver_details/gzride"));
									viewIntent.putExtra("driver_id", notifications.get(index).getsAccountID());
								}else {
									viewIntent.setData(Uri.parse("lianxi://pinjia_driver/gzride"));
									viewIntent.putExtra("driver_id", notifications.get(index).getsAccountID());
								}
								AppConfig.startLianxiIntent(activity, viewIntent);
							}
						}
						else if(notifications.get(index).getType() == 1309964L){
							Intent viewIntent = new Intent("com.valleren.action.view");
							String rowJsonDesc = notifications.get(index).getJsonDesc();
							if (TextUtil.isNotBlank(rowJsonDesc)) {
								JSONObject object = new JSONObject(rowJsonDesc);
								long oshoutId = object.optLong("oShoutId");
								viewIntent.putExtra("oshout_id", oshoutId);
								//判断当前账号是否已经评价过
								SharedPreferences sp = activity.getSharedPreferences("sp_ride_pinjia_success", Context.MODE_PRIVATE);
								// Same flag as above. If it is set, the rating detail opens with
								// the sender id; otherwise the rating screen for the ride opens.
								final String spKeyPinJia = "sp_ride_pinjia_success_" + LXApplication.getInstance().getAccountId()+"_"+ oshoutId;
								boolean pinjiaSuccess = sp.getBoolean(spKeyPinJia , false);
								if (pinjiaSuccess) {
									viewIntent.putExtra("sender_account_id", notifications.get(index).getsAccountID());
									viewIntent.setData(Uri.parse("lianxi://meili_pingjia/gzride"));
								}else {
									viewIntent.setData(Uri.parse("lianxi://pinjia_gongzu/gzride"));
								}
								AppConfig.startLianxiIntent(activity, viewIntent);
							}
						}
						else if (notifications.get(index).getType() == 1309963L) {
							Intent viewIntent = new Intent("com.valleren.action.view");
							String rowJsonDesc = notifications.get(index).getJsonDesc();
							if (TextUtil.isNotBlank(rowJsonDesc)) {
								JSONObject object = new JSONObject(rowJsonDesc);
								long oshoutId = object.optLong("oShoutId");
								// When the stored flag for this account and oShoutId is true, only
								// a toast shows; otherwise the qijia screen opens for the ride.
								if (activity.getSharedPreferences("", Context.MODE_PRIVATE)
										.getBoolean("" + LXApplication.getInstance().getAccountId() + "_" + oshoutId, false)) {
									Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
								}else {
									viewIntent.putExtra("oshout_id", oshoutId);
									viewIntent.setData(Uri.parse("lianxi://qijia/gzride"));
									AppConfig.startLianxiIntent(activity, viewIntent);
								}
							}
						}
						else if(notifications.get(index).getType() == 1309962L){
							// Types 1309962 and 1309961 both open the ride details for the
							// oShoutId in the description, while 1309203 uses the appId instead.
							String rowJsonDesc = notifications.get(index).getJsonDesc();
							if (TextUtil.isNotBlank(rowJsonDesc)) {
								JSONObject object = new JSONObject(rowJsonDesc);
								long oshoutId = object.optLong("oShoutId");
								Intent viewIntent = new Intent("com.valleren.action.view");
								viewIntent.putExtra("oshout_id", oshoutId);
								viewIntent.setData(Uri.parse("lianxi://details/gzride"));
								AppConfig.startLianxiIntent(activity, viewIntent);
							}
						}
						else if(notifications.get(index).getType() == 1309961L){
							String rowJsonDesc = notifications.get(index).getJsonDesc();
							if (TextUtil.isNotBlank(rowJsonDesc)) {
								JSONObject object = new JSONObject(rowJsonDesc);
								long oshoutId = object.optLong("oShoutId");
								Intent viewIntent = new Intent("com.valleren.action.view");
								viewIntent.putExtra("oshout_id", oshoutId);
								viewIntent.setData(Uri.parse("lianxi://details/gzride"));
								AppConfig.startLianxiIntent(activity, viewIntent);
							}
						}
						else if(notifications.get(index).getType() == 1309967L
								){
							Intent viewIntent = new Intent("com.valleren.action.view");
							String rowJsonDesc = notifications.get(index).getJsonDesc();
							if (TextUtil.isNotBlank(rowJsonDesc)) {
								// The confirm screen opens only while checkState is not 3.
								boolean confirmed = new JSONObject(rowJsonDesc).optInt("checkState")==3;
								if (!confirmed) {
									viewIntent.setData(Uri.parse("lianxi://driver_confirm/gzride"));
									AppConfig.startLianxiIntent(activity, viewIntent);
								}
							}
						}
						else if(notifications.get(index).getType() == 1309968L
								){
							Intent viewIntent = new Intent("com.valleren.action.view");
							String rowJsonDesc = notifications.get(index).getJsonDesc();
							if (TextUtil.isNotBlank(rowJsonDesc)) {
								// The same checkState rule as above applies to the car
								// confirmation screen.
								boolean confirmed = new JSONObject(rowJsonDesc).optInt("checkState")==3;
								if (!confirmed) {
									viewIntent.setData(Uri.parse("lianxi://car_confirm/gzride"));
									AppConfig.startLianxiIntent(activity, viewIntent);
								}
							}
						}
						else if(notifications.get(index).getType() == 1309969L){
						}
					}
					else if (notification.getOrganizationId() > 0) {
						intent.putExtra("officeId", notification.getOrganizationId());
						intent.setData(Uri.parse(ActionUri.buildAction("shout", "detail")+"_1"));
						startActivity(intent);
					}
					else{
						intent.putExtra("officeId", notification.getOrganizationId());
						intent.setData(Uri.parse(ActionUri.buildAction("shout", "detail")+"_2"));
						startActivity(intent);
					}
					
				}else if(notification.getTotleType()!=3001L && notification.getTotleType()!=8001L
						&& notification.getType()!=1310028L){
					// Reached when there is no appId and the row is outside totleTypes 3001 and
					// 8001 and type 1310028. Only type 1308030 reacts, opening the help URL held
					// in extend_1.
					if(notification.getType()==1308030L){
						CommonHelper.seeHelpUrlWithHeader(activity, notification.getExtend_1(), true);
					}
				}else if(notification.getTotleType()==8001L){
					// Contact details open only when the response state is 1, passing -3 in place
					// of an organization id.
					if(notification.getResponstate()==1){
						CommonHelper.seeContactDetailOffice(activity, notification.getsAccountID(), -3L);
					}
				}else{
					// Reached for totleType 3001 or type 1310028; opens contact details for the
					// sender within the row's organization.
					CommonHelper.seeContactDetailOffice(activity, notification.getsAccountID(), notification.getOrganizationId());
				}
			}
		} catch (Exception e) {
			// JSON and lookup failures anywhere in the routing are logged, and the click is then
			// ignored.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		// The count is rebuilt from the provider before deciding, so deletions and new rows since
		// the last load are taken into account.
		refreshUnreadCount();
		if(unreadCount>0){					
			startBackgroundTask();
		}	
		super.onPause();		
	}

}
