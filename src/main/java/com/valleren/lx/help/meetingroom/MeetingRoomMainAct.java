/*
 * MeetingRoomMainAct is the meeting room entry screen. It shows a banner, a main row of three
 * images and a second row of three images. It asks RoomApi for the sub-app list of one fixed
 * category, and AppListLoadCallback receives the results into apps. A tap on any of the seven
 * images opens RoomListAct. When at least seven apps are loaded, the intent carries the type and
 * name of the app mapped to the tapped image.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class MeetingRoomMainAct extends LXBaseActivity implements View.OnClickListener
{

	private TopBar topBar;
	private ImageView bannerView;
	private ImageView mainView0, mainView1, mainView2;
	private ImageView secondView0, secondView1, secondView2;
	Context context;
	/**
	 * This list is filled by the load callback, and onClick reads it by fixed index.
	 */
	ArrayList<AppEntry> apps = new ArrayList<AppEntry>();

	private long categoryId = 58l;

	Handler handler = new AppListHandler(this);

	private void findViews()
	{
		topBar = (TopBar) findViewById(R.id.topbar);
		bannerView = (ImageView) findViewById(R.id.iv_banner);
		mainView0 = (ImageView) findViewById(R.id.iv_main_0);
		mainView1 = (ImageView) findViewById(R.id.iv_main_1);
		mainView2 = (ImageView) findViewById(R.id.iv_main_2);
		secondView0 = (ImageView) findViewById(R.id.iv_second_0);
		secondView1 = (ImageView) findViewById(R.id.iv_second_1);
		secondView2 = (ImageView) findViewById(R.id.iv_second_2);
	}

	private void initListeners()
	{
		topBar.setup("会客厅", true, false, false);
		topBar.setmListener(new MainTopBarListener(this));

		bannerView.setOnClickListener(this);
		mainView0.setOnClickListener(this);
		mainView1.setOnClickListener(this);
		mainView2.setOnClickListener(this);
		secondView0.setOnClickListener(this);
		secondView1.setOnClickListener(this);
		secondView2.setOnClickListener(this);
	}

	/**
	 * 获取子应用信息
	 */
	private void loadApps()
	{
		// Results come back through AppListLoadCallback; until then apps stays empty and clicks open
		// the list without extras.
		RoomApi.getAppList(context, -1L, categoryId, new AppListLoadCallback(this));
	}

	final void onDataReady()
	{
	}

	@Override
	public void onClick(View v)
	{
		Intent i = new Intent(context, RoomListAct.class);
		// Seven entries are needed because the highest index read below is 6.
		if(apps!=null&&apps.size()>=7){
		switch (v.getId())
		{
		// The images map to app indexes as follows: banner 0, main row 1 to 3, second_1 to 4,
		// second_2 to 5, and second_0 to 6. The second row does not follow its view order.
		case R.id.iv_banner:
			i.putExtra("appType", apps.get(0).getAppType());
			i.putExtra("appName", apps.get(0).getAppName());
			break;
		case R.id.iv_main_0:
			i.putExtra("appType", apps.get(1).getAppType());
			i.putExtra("appName", apps.get(1).getAppName());
			break;
		case R.id.iv_main_1:
			i.putExtra("appType", apps.get(2).getAppType());
			i.putExtra("appName", apps.get(2).getAppName());
			break;
		case R.id.iv_main_2:
			i.putExtra("appType", apps.get(3).getAppType());
			i.putExtra("appName", apps.get(3).getAppName());
			break;
		case R.id.iv_second_1:
			i.putExtra("appType", apps.get(4).getAppType());
			i.putExtra("appName", apps.get(4).getAppName());
			break;
		case R.id.iv_second_2:
			i.putExtra("appType", apps.get(5).getAppType());
			i.putExtra("appName", apps.get(5).getAppName());
			break;
		case R.id.iv_second_0:
			i.putExtra("appType", apps.get(6).getAppType());
			i.putExtra("appName", apps.get(6).getAppName());
			break;
		default:
			break;
		}
		}
		startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_meeting_room);
		// The context must be set before loadApps, which passes it to RoomApi. findViews must also
		// run before initListeners, which dereferences the views.
		this.context = this;
		findViews();
		initListeners();
		loadApps();
	}

}
