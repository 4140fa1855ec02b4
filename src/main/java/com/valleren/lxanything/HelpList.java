/*
 * Shows a paged list of deeds for one list type. onExtraReady is an empty hook that runs before
 * the list, top bar and first request, so an override can set type and title. requestDeeds asks
 * AnythingApi for a page that follows lastMsgId, using the stored latitude and longitude.
 * parseDeedsResponse turns the JSON reply into Deeds, records hasNext and the last id, and posts
 * the page to handler as what 2. refreshList pushes deedsList into the adapter. A broadcast
 * receiver is registered in onCreate and unregistered in onDestroy, and results from the rating
 * screen (11) or the support-text screen (12) either reload the list or send a support request.
 */
package com.valleren.lxanything;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lxanything.adapter.DeedsAdapter;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.lxanything.model.Deeds;
import com.valleren.util.CommonHelper;
import com.valleren.util.StringUtil;
import com.valleren.util.LogUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的支持 我的求助 他的求助
 * 
 *
 */
@SuppressLint("HandlerLeak")
public class HelpList extends LXBaseActivity {
	public TopBar topBar;
	PushListView listView;
	/**
	 * Paging cursor holding the id of the last deed in the latest page; 0 starts again from the
	 * first page.
	 */
	long lastMsgId;// 下拉刷新 需要
	DeedsAdapter adapter;
	/**
	 * Number of deeds requested per page.
	 */
	private int pageSize = 5;
	private final int stateAgree = 1;
	private final int stateReject = 2;
	private HelpResponseReceiver responseReceiver;
	protected Context context;
	protected int type;
	LoadingDialog loadingDialog;
	protected String title;
	boolean isRefresh = true;
	boolean hasNext = false;
	int pageIndex = 0;
	protected ArrayList<Deeds> deedsList;// list数组，从handler拿的
	/**
	 * Static, so the value is shared by all HelpList instances and outlives this activity;
	 * showSupportDialog and request 12 read it.
	 */
	static Deeds currentDeeds;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 11) {// 评分页面返回
				if (data != null) {
					int isSupport = data.getIntExtra(
							"EvaluateScoreAct.return_support_flag", 0);
					isRefresh = true;
					// Resetting the cursor makes requestDeeds fetch the first page again.
					lastMsgId = 0;
					requestDeeds();
					if (isSupport == 0) {
						showSupportDialog();
					}
				}
			} else if (12 == requestCode) {
				String remessage = data.getStringExtra("edit_Support_content");
				// An empty text sends nothing and shows no dialog.
				if (StringUtil.isNotEmpty(remessage)) {
					loadingDialog = new LoadingDialog(context, "");
					CommonHelper.showDialogWithText("加载中...", loadingDialog);
					SupportRequest re = new SupportRequest(context,
							currentDeeds.getAnything_Aid(), 1, remessage);
					re.execute(new SupportCallback(this));
				}
			}
		}
	}

	protected void onExtraReady() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_empty);
		// Runs first so type and title are set before initListView, initTopBar and requestDeeds
		// use them.
		onExtraReady();// 请求数据之前需要其他方法
		initListView();
		initTopBar();
		requestDeeds();
		registerResponseReceiver();// 广播同意支持的广播
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guarded in case onCreate never reached the registration.
		if (responseReceiver != null) {
			unregisterReceiver(responseReceiver);
		}
	}

	/**
	 * 支持别人
	 * 
	 * @param msgId
	 * @param isSupport
	 */
	final void loadSupporters(long msgId, boolean isSupport) {
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中...", loadingDialog);// 需要返回码
		// Unlike requestDeeds, this call passes no callback.
		AnythingApi.supportDeeds(context, msgId, isSupport);
	}

	/**
	 * 加载更多事迹
	 */
	final void requestDeeds() {
		// lastMsgId acts as the cursor, so 0 asks for the first page.
		AnythingApi.requestHelpList(context, type, pageSize, AnythingUtil.getLatitude(context), AnythingUtil.getLongitude(context), lastMsgId,new DeedsCallback(this));
	}

	/**
	 * 注册收到别人支持的广播
	 */
	private void registerResponseReceiver() {
		responseReceiver = new HelpResponseReceiver(new HelpResponseReloadCallback(this));
		// This action string must match the one the broadcaster sends.
		IntentFilter filter = new IntentFilter("com.valleren.lxleifeng.action_agree_or_reject_help");
		context.registerReceiver(responseReceiver, filter);
	}

	/**
	 * 显示是否成为事迹支持者的提示框
	 */
	private void showSupportDialog() {
		LXDialog dialog = new LXDialog(context, "提示", "是否成为" + currentDeeds.getAnythingName()
				+ " 的支持者");
		dialog.setPositiveText("支持Ta");
		dialog.setNegativeText("再考虑一下");
		dialog.setButtonListener(new SupportDialogListener(this));
		dialog.show();
	}

	protected void parseDeedsResponse(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// If "s" is missing or not an Integer, the cast throws; the catch only prints the
			// trace, so nothing is posted.
			int code = (Integer) json.opt("s");
			if (code == 1) {
				ArrayList<Deeds> list = new ArrayList<Deeds>();
				JSONObject dataObject = json.optJSONObject("data");
				// A nextFlag of 1 means more pages remain.
				hasNext = dataObject.optInt("nextFlag") == 1;
				JSONArray array = dataObject.optJSONArray("msgs");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obs = (JSONObject) array.get(i);
					Deeds deed = new Deeds(obs);
					list.add(deed);
					// Only the last element sets the cursor; an empty array leaves lastMsgId
					// unchanged.
					if (i == array.length() - 1) {
						lastMsgId = deed.getMshoutId();// 下拉刷新需要的 获取了哪条记录的最后一条id
					}
				}
				// The page goes through handler as what 2, so the adapter update runs on the main
				// looper.
				handler.obtainMessage(2, list).sendToTarget();// 发消息到handler中处理更新adapter
			} else {
				LogUtil.showToast(context, "返回值异常");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper.
	 */
	Handler handler = new HelpHandler(this);

	protected void initListView() {
		topBar = (TopBar) findViewById(R.id.topbar);// 就一个listview界面所以不布局只找id就好了
		listView = findListView();
		listView.enableRefresh();
		// 添加listview下拉刷新及监听scroll事件
		listView.setonRefreshListener(new RefreshListener(this));
		listView.setOnFooterClickListener(new FooterClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		// Starts empty, and this same list object is what the adapter is built with.
		deedsList = new ArrayList<Deeds>();
		adapter = new DeedsAdapter(context, deedsList, type);
		listView.setAdapter(adapter);// 我们在这里申请了一个空数组，给adapter初始化
		adapter.setListener(new AdapterListener(this));
	}

	protected void initTopBar() {
		topBar.setTitle(title, true, false, true);
		topBar.setmListener(new HelpTopBarListener(this));
	}

	/**
	 * 刷新列表数据
	 */
	protected void refreshList() {
		// Data and type are set again before notifying, and both the pull-to-refresh and load-more
		// indicators are then closed.
		adapter.setData(deedsList);
		adapter.setType(type);
		adapter.notifyDataSetChanged();
		listView.onRefreshComplete();
		listView.onLoadMoreComplete();
	}

	protected PushListView findListView() {
		return (PushListView) findViewById(R.id.pushListView);
	}

}
