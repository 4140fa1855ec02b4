/*
 * Shows a paged list of Deeds for the account passed as "toaccountId", filtered by the "type"
 * extra. loadDeeds requests pages of 20 using lastId as the cursor. parseDeeds turns the reply
 * into a batch and posts it to the handler as message 100, or posts 101 when the page is empty.
 * The handler appends the batch and refreshes the list. Pull-to-refresh and onDeedChanged both
 * reset the cursor, clear the data and reload, while a footer tap loads the next page. Listeners
 * are registered with DeedManager and EventManager in onCreate and removed in onDestroy.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;
import com.valleren.lxanything.adapter.DeedListAdapter;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.lxanything.model.DeedDataListener;
import com.valleren.lxanything.model.DeedManager;
import com.valleren.lxanything.model.Deeds;
import com.valleren.net.TXHttpHandler;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeedListAct extends LXBaseFragmentActivity implements
		DataListener, DeedDataListener {

	Context context;
	private TopBar topBar;
	PushListView listView;

	ArrayList<Deeds> deeds;
	DeedListAdapter deedAdapter;
	private int pageSize = 20;
	/**
	 * The id of the last deed received, sent as the paging cursor. A value of 0 requests the first
	 * page.
	 */
	long lastId = 0;
	private long userId = AnythingUtil.getUserId(LXApplication

	.getInstance().getApplicationContext());

	private String defaultTitle = "详情";
	boolean hasMore = false, refreshing = true;
	LoadingDialog progressDialog;
	// 对方账号id
	private long toAccountId;
	private String title;
	LXDialog dialog;
	private int type;

	final void parseDeeds(String json) {
		try {

			JSONObject o = new JSONObject(json);
			// optString turns a numeric 1 into "1", so both forms pass. Other replies are dropped
			// without posting any message.
			if (o.optString("s").equals("1")) {
				ArrayList<Deeds> temp = new ArrayList<Deeds>();
				JSONObject dataObject = o.optJSONObject("data");
				// The hasMore flag is set when nextFlag is 1.
				hasMore = dataObject.optInt("nextFlag") == 1 ? true : false;
				JSONArray postObjects = dataObject.optJSONArray("posts");

				if (postObjects != null && postObjects.length() > 0) {
					for (int i = 0; i < postObjects.length(); i++) {
						Deeds deeds = new Deeds(

						(JSONObject) postObjects.get(i));
						temp.add(deeds);
						// The last element's id becomes the cursor. For example, posts with ids
						// 50, 49 and 48 leave lastId at 48 for the next footer load.
						if (i == postObjects.length() - 1) {
							lastId = deeds.getMshoutId();
						}
					}
					// The batch is handed to the handler, whose looper is the one of the thread
					// that built the activity. The list changes happen there, not in the HTTP
					// callback.
					handler.obtainMessage(100, temp).sendToTarget();
				} else {
					handler.obtainMessage(101).sendToTarget();
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

	}

	final void refreshList() {
		// The adapter gets the list object itself, then is told to redraw. Both list indicators
		// stop, and the top bar is set up again.
		this.deedAdapter.setData(this.context, this.deeds);
		this.deedAdapter.notifyDataSetChanged();
		this.listView.onRefreshComplete();
		this.listView.onLoadMoreComplete();
		initTopBar();
	}

	final void loadDeeds() {
		// Sends the stored coordinates, the page size, the current cursor and the type. Only a
		// successful reply is parsed.
		AnythingApi.getDeeds(this.context, this.userId,

		this.toAccountId, AnythingUtil.getLatitude(this.context),

		AnythingUtil.getLongitude(this.context), this.pageSize, this.lastId, type,

		new TXHttpHandler() {

			@Override
			public void onHttpSuccess(String result) {
				parseDeeds(result);
			}

		});

	}

	private void initList() {
		this.listView = (PushListView) findViewById(R.id.pushListView);
		this.listView.setupFooter();
		this.listView.setonRefreshListener(new PushListView.OnRefreshListener() {

			@Override
			public void onRefresh() {

				refreshing = true;
				lastId = 0;
				// Clearing the list and redrawing before the reload removes the old rows at once,
				// and lastId 0 restarts paging.
				DeedListAct.this.deeds.clear();
				DeedListAct.this.deedAdapter.notifyDataSetChanged();
				loadDeeds();

			}

			@Override
			public void onLoadMore() {

			}
		});
		this.listView.setOnFooterClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Loads the page after lastId without clearing what is shown.
				loadDeeds();
			}
		});
		this.listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object item = parent.getItemAtPosition(position);
				if (!(item instanceof Deeds)) {
					return;
				}
				// HelpdetailIntents builds the target intent, and the deed is also added under
				// "deeds".
				Intent intent = HelpdetailIntents.of(context, (Deeds) item);
				intent.putExtra("deeds", (Deeds) item);
				startActivity(intent);

			}
		});
		if (this.type == 1) {
			this.listView.setOnItemLongClickListener(new OnItemLongClickListener() {
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
		} else if (this.type == 0) {
			this.listView
					.setOnItemLongClickListener(new OnItemLongClickListener() {

						@Override
						public boolean onItemLongClick(AdapterView<?> parent,
								View view, int position, long id) {
							return false;
						}
					});
		}

		// The data list and adapter are created here, so initList must run before loadDeeds and
		// before the handler can append a batch.
		this.deeds = new ArrayList<Deeds>();
		this.deedAdapter = new DeedListAdapter();
		this.listView.setAdapter(this.deedAdapter);
	}

	final void initTopBar() {
		this.topBar = (TopBar) findViewById(R.id.topbar);
		// A title from the intent is used as given. Otherwise the default title is shown with the
		// current row count in brackets.
		if (com.valleren.util.StringUtil.isNotEmpty(this.title)) {
			this.topBar.setup(this.title, true, false, true);
		} else {
			this.title = this.defaultTitle + "(" + this.deeds.size() + ")";
			this.topBar.setup(this.title, true, false, true);
		}
		this.topBar.setmListener(new com.valleren.view.ThreeButtonListener() {

			@Override
			public void onButton3Click(View whichButton) {

			}

			@Override
			public void onButton2Click(View whichButton) {
			}

			@Override
			public void onButton1Click(View whichButton) {
				DeedListAct.this.finish();
			}
		});
	}

	@Override
	public void onDataLoaded() {
	}

	@Override
	public void onDeedChanged() {
		// Same reset as pull-to-refresh: the cursor returns to 0, the rows are cleared and the
		// first page is requested again.
		refreshing = true;
		lastId = 0;
		this.deeds.clear();
		this.deedAdapter.notifyDataSetChanged();
		loadDeeds();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = this;
		setContentView(R.layout.act_empty);

		// Missing extras fall back to 0 for the account id and the type, and to null for the
		// title.
		this.toAccountId = getIntent().getLongExtra("toaccountId", 0);
		this.title = getIntent().getStringExtra("title");
		this.type = getIntent().getIntExtra("type", 0);
		initList();
		loadDeeds();
		DeedManager.getInstance().addListener(this);
		EventManager.getInstance().addListener(this);
	}

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 100:

				@SuppressWarnings("unchecked")
				ArrayList<Deeds> data = (ArrayList<Deeds>) msg.obj;
				if (data != null) {
					// Only a non-empty batch is appended and triggers refreshList.
					if (data.size() > 0) {
						DeedListAct.this.deeds.addAll(data);
						refreshList();
					}
				}
				break;
			case 101:
				// An empty page adds nothing and only stops the list indicators.
				if (DeedListAct.this.listView != null) {

					DeedListAct.this.listView.onRefreshComplete();
					DeedListAct.this.listView.onLoadMoreComplete();

				}
				break;

			}
			return true;
		}
	});

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
			this.progressDialog = null;
		}
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
		// Removes the listeners added in onCreate.
		DeedManager.getInstance().removeListener(this);
		EventManager.getInstance().removeListener(this);
	}

	@Override
	protected void onResume() {
		// The first page is loaded once in onCreate; further pages load only when asked for.
		super.onResume();
	}

}
