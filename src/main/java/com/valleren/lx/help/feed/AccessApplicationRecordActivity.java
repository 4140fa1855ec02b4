/*
 * Shows the access-request records for one shout, named by the mShoutId intent extra. onCreate
 * builds the list and adapter first. loadRecords then posts any records cached on disk to the
 * handler and requests fresh ones from the authorization API through ApplyRecordCallback.
 * saveRecords and loadCachedRecords share one per-account file, and tapping a row opens the
 * requester's contact details.
 */
package com.valleren.lx.help.feed;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.authorization.ShoutAuthorizationApi;
import com.valleren.db.NotificationTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.help.model.ApplyRecord;
import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class AccessApplicationRecordActivity extends LXBaseActivity implements AdapterView.OnItemClickListener{

	ApplyRecordAdapter adapter;
	PushListView pushListView;
	private TopBar topBar;
	ArrayList<ApplyRecord> applyRecords = null;

	@SuppressLint("HandlerLeak")
	Handler handler = new AccessRecordHandler(this);
	
	/**
	 * Cached records go to the handler as message 1001 with arg1 2 before the network request
	 * starts; a null or empty cache posts nothing.
	 */
	final void loadRecords() {
		ArrayList<ApplyRecord> cachedApplyRecords = new ArrayList<ApplyRecord>();
		cachedApplyRecords = loadCachedRecords();
		if(null != cachedApplyRecords && cachedApplyRecords.size()>0){
			Message msg = new Message();
			msg.what = 1001;
			msg.obj = cachedApplyRecords;
			msg.arg1 = 2;
			handler.sendMessage(msg);
		}

		// applyRecords becomes a new empty list here, so the list carried by the cached message is
		// a separate object.
		applyRecords = new ArrayList<ApplyRecord>();
		ShoutAuthorizationApi.getAgreeLogList(this, LXApplication.getInstance().getAccountId(), this.getIntent().getExtras().getLong("mShoutId"),new ApplyRecordCallback(this));
	}

	/**
	 * Copies a status into the notification table, setting resstatus on rows whose saccountid and
	 * appid match the record at position. position must index applyRecords.
	 */
	final void updateRecordStatus(int position, int status){
		ContentValues cv = new ContentValues();
		cv.put("resstatus",status);
		getContentResolver().update(
				NotificationTable.getNotificationUri(this), 
				cv, 
				"saccountid = ?  and appid = ? ", 
				new String[] {""+applyRecords.get(position).getsAccountId(), 
						""+applyRecords.get(position).getAppId()});
	}

	/**
	 * Writes applyRecords to <files>/<accountId>/AccessApplicationRecord/<mShoutId>.tx, the path
	 * loadCachedRecords reads. For example, account 42 and shout 7 give
	 * .../42/AccessApplicationRecord/7.tx. Failures are only printed.
	 */
	final void saveRecords(){
		try {
			FileUtil.saveObject(getFilesDir().getPath() + "/" + LXApplication.getInstance().getAccountId() + "/AccessApplicationRecord" , this.getIntent().getExtras().getLong("mShoutId")+".tx", applyRecords);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 从本地文件获取消息
	 */
	@SuppressWarnings("unchecked")
	private ArrayList<ApplyRecord> loadCachedRecords(){
		// Must match the path saveRecords writes; the cast is unchecked, so the file has to hold
		// an ArrayList of ApplyRecord.
		String savePath = getFilesDir().getPath() + "/" + LXApplication.getInstance().getAccountId() + "/AccessApplicationRecord/"+this.getIntent().getExtras().getLong("mShoutId")+".tx";
		return (ArrayList<ApplyRecord>)FileUtil.readObject(savePath);
	}

	/**
	 * 初始化控件
	 */
	private void initViews(){
		topBar = (TopBar)findViewById(R.id.topBar);
		topBar.setupBar("访问申请记录", true, false, false);
		topBar.setmListener(new AccessRecordDialogListener(this));
		pushListView = (PushListView)findViewById(R.id.pushListView);
		pushListView.setOnItemClickListener(this);
		pushListView.setonRefreshListener(new RecordRefreshListener(this));
		pushListView.resetEmptyAndFooter();
		applyRecords = new ArrayList<ApplyRecord>();
		adapter = new ApplyRecordAdapter(this,this);
		pushListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		pushListView.checkEmptyState();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_short_application_record);
		initViews();
		loadRecords();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Example: with one header view, position 1 gives index 0; rows outside 0..size-1 are
		// headers or footers.
		int index = position-pushListView.getHeaderViewsCount();
		// 点击头部或尾部时忽略
		if (index >= 0 && index < applyRecords.size()) {
			CommonHelper.seeContactDetail(this, applyRecords.get(index).getsAccountId());
		}
	}
}
