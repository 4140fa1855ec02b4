package com.valleren.message;

import android.app.NotificationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.config.MessageTypeConfig;

public class NotificationListAct extends LXBaseFragmentActivity {
	private String title;
	private FragmentTransaction transaction;
	
	private long imConverId;
	private boolean isShowTopBar=true;
	private long totleType;
	private int subType;
	private long organizationId;
	private long seeAccountId;
	private String exceptSubTypes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base activity can find its views while
		// it initializes.
		this.setContentView(R.layout.notification_fragact_layout);
		super.onCreate(savedInstanceState);
		
		if(getIntent()!=null){
			title=getIntent().getStringExtra("title");
			isShowTopBar=getIntent().getBooleanExtra("isShowTopBar", true);
			totleType=getIntent().getLongExtra("totleType", 0);
			// subType is read from the "totleType" extra, not a separate subtype extra, so it
			// holds the same number as totleType cut to an int.
			subType=getIntent().getIntExtra("totleType", 0);
			seeAccountId=getIntent().getLongExtra("saccountid", 0);
			organizationId=getIntent().getLongExtra("organizationId", 0);
			exceptSubTypes=getIntent().getStringExtra("exceptSubTypes");
			
			imConverId=getIntent().getLongExtra("imConverId", 0l);
			
			Log.v("MESSAGE", "totleType = " + totleType + ",ORGANIZATIONID = " + organizationId+",title = " + title +",exceptSubTypes="+exceptSubTypes+",seeAccountId = "+seeAccountId+",imConverId = "+imConverId);
			
			
			// Failures while clearing counters or system notifications are only printed, so the
			// list still opens.
			try {
				NotificationManager notificationManager = (NotificationManager) LXApplication.getInstance().getSystemService(NOTIFICATION_SERVICE);
				
				// An IM conversation id takes precedence: its unread count and system notification
				// are cleared, and the type-based clearing below is skipped. The notification ids
				// are the conversation id or type cast to int, so values above the int range
				// collide.
				if(imConverId>0) {
					LXApplication.getInstance().getMessageCounter().clearOfficeGroupImCount(this, organizationId, imConverId);
					notificationManager.cancel((int) imConverId);
				}else if(MessageTypeConfig.coreTypeSet.contains(totleType)) {
					LXApplication.getInstance().getMessageCounter().clearOfficeSysNotifiCount(this, organizationId, totleType);
					notificationManager.cancel((int) totleType);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		}
		
		
		addFragment();

	}


	private void addFragment() {
		transaction = getSupportFragmentManager().beginTransaction();
		Fragment frag = new NotificationListFrag();
		Bundle bundle = new Bundle();
		
		bundle.putString("title", title);
		bundle.putBoolean("isShowTopBar", isShowTopBar);
		// isSayHello is true only when the title is exactly this string, so any change to the
		// title text sent by callers turns the flag off.
		bundle.putBoolean("isSayHello", "与我打招呼".equals(title)?true:false);
		bundle.putLong("totleType", totleType);
		bundle.putLong("subtype", subType);		
		bundle.putLong("organizationId", organizationId);
		bundle.putLong("saccountid", seeAccountId);
		bundle.putString("exceptSubTypes", exceptSubTypes);
		frag.setArguments(bundle);
		
		transaction.add(R.id.totalLayout, frag);
		transaction.commit();

	}

	
}
