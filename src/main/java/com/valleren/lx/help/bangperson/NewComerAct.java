/*
 * Shows a paged grid of new users that can be filtered by gender. onCreate restores the cached
 * list for the account and requests pageSize entries. NewComerResultCallback hands the reply to
 * parseContacts, which rebuilds the list, caches it and posts message 11 or 12. NewComerHandler
 * then ends the refresh and updates the adapter. Pulling up grows pageSize by 20 and re-requests
 * from the start; choosing a filter clears the list and reloads.
 */
package com.valleren.lx.help.bangperson;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.help.richrank.RichRankApi;
import com.valleren.lx.help.richrank.RichRankContact;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.Mode;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshGridView;
import com.valleren.util.DensityUtil;
import com.valleren.util.FileUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewComerAct extends LXBaseActivity {

	private NewComerAdapter adapter;
	int columnWidth;
	private GridView gridView;
	Handler handler = new NewComerHandler(this);
	PullToRefreshGridView refreshView;
	LoadingDialog loadingDialog;
	/**
	 * Number of entries requested. Each pull-up adds 20, and every request fetches the whole list
	 * up to this size rather than only the next page.
	 */
	public int pageSize = 20;
	private int totalCount = 0;
	/**
	 * List size before the latest parse, used to judge whether the last request added a full page.
	 */
	private int previousCount = 0;
	ArrayList<RichRankContact> contacts = new ArrayList<RichRankContact>();
	int gender;
	private TopBar topBar;
	private View emptyView;
	private String filterLabel = "筛选";
	/**
	 * Cleared by parseContacts when a request added less than a page; NewComerPullListener then
	 * posts message 10 instead of loading.
	 */
	boolean hasMore = true;

	/**
	 * The first call creates the adapter and binds it to contacts; later calls only notify it. The
	 * item click listener is replaced on each call.
	 */
	final void refreshAdapter() {
		if (adapter == null) {
			adapter = new NewComerAdapter(this);
			gridView.setAdapter(adapter);
			adapter.setContacts(contacts);
		}
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(new NewComerItemClickListener(this));

	}

	private boolean loaded = true;

	void parseContacts(String contactData) {
		// Taken before clear because each reply rebuilds the list from scratch.
		previousCount = contacts.size();
		contacts.clear();
		try {
			JSONObject root = new JSONObject(contactData);
			root.optString("data");
			JSONObject data;
			data = root.getJSONObject("data");
			JSONArray array = null;
			// A missing data or arr throws JSONException, which the catch below handles.
			array = data.getJSONArray("arr");
			for (int i = 0; i < array.length(); ++i) {
				JSONObject json = array.getJSONObject(i);
				RichRankContact contact = new RichRankContact(json);
				contacts.add(contact);
			}
			// Example: with pageSize 40, previousCount 20 and 35 entries parsed, 35 - 20 = 15 <
			// 20, so hasMore becomes false. With 40 entries, 20 < 20 fails and hasMore stays true.
			// While pageSize is 20, hasMore is set true.
			totalCount = contacts.size();
			// once paging has started, fewer than a full new page means the list is exhausted
			if (pageSize > 20 && (totalCount - 20 < previousCount)) {
				hasMore = false;
			} else {
				hasMore = true;
			}
			// Saved under the same name and account id that initViews reads, so the next start
			// begins from this list.
			FileUtil.saveObject(activity, "newper.tx", LXApplication.getInstance().getAccountId(), contacts);
			// UI updates go through the handler rather than being done here.
			handler.obtainMessage(11).sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
			handler.obtainMessage(12).sendToTarget();
		}
	}

	final void loadContacts() {
		// The reply arrives at NewComerResultCallback and ends in parseContacts or message 12.
		RichRankApi.requestNewComer(activity, "", gender, pageSize, new NewComerResultCallback(this));
	}

	/**
	 * An index outside 0 to 2 leaves gender and label unchanged, but the top bar is still rebuilt,
	 * the list cleared and a reload started.
	 */
	void onFilterSelected(int which) {
		switch (which) {
		case 0:
			setGender(0);
			filterLabel = "筛选(全部)";
			break;
		case 1:
			setGender(1);
			filterLabel = "筛选(男)";
			break;
		case 2:
			setGender(2);
			filterLabel = "筛选(女)";
			break;

		default:
			break;
		}
		// Rerun so the third button shows the new filterLabel.
		initTopBar();
		// Clearing first makes the next parse see previousCount 0.
		contacts.clear();
		loadContacts();
	}

	@SuppressWarnings("unchecked")
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		emptyView = findViewById(R.id.emptyimgview);
		refreshView = (PullToRefreshGridView) findViewById(R.id.gv_list);
		// Enables both pull-down reload and pull-up paging, which NewComerPullListener handles.
		refreshView.setMode(Mode.BOTH);
		refreshView.a(true, DensityUtil.dip2px(activity, 100.0F));
		refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载中...");
		refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel("释放刷新...");
		refreshView.setOnRefreshListener(new NewComerPullListener(this));
		refreshView.setEmptyView(emptyView);
		refreshView.a(activity.getResources().getColor(R.color.public_select_normal));
		gridView = refreshView.getRefreshableView();
		columnWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// Three columns from the screen width less 40 pixels. For example, 1080 gives (1080 - 40)
		// / 3 = 346 with integer division. NewComerAdapter makes each cell a square of this size.
		columnWidth = (columnWidth - 40) / 3;
		initTopBar();
		// Cached list for this account. A null result is replaced by an empty list so later code
		// can rely on contacts being non-null.
		contacts = (ArrayList<RichRankContact>) FileUtil.readObject(activity, "newper.tx", LXApplication.getInstance()
				.getAccountId());
		if (contacts == null) {
			contacts = new ArrayList<RichRankContact>();
		}
	}

	private void initTopBar() {
		topBar.setupBar("新人榜", true, false, true);
		topBar.setButtonTexts(null, null, filterLabel);
		topBar.setmListener(new NewComerTopBarListener(this));
	}

	/**
	 * The order must match the indexes handled by onFilterSelected: 0 all, 1 male, 2 female.
	 */
	final String[] getFilterItems() {
		return new String[] { "全部", "男", "女" };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newper_rank);
		initViews();
		loadContacts();

	}

	public void setGender(int gender) {
		this.gender = gender;

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(activity, "正在加载...");
			// The dialog is shown on the first resume, while the request from onCreate runs, and is
			// dismissed only by handler messages 10, 11 and 12.
			loadingDialog.show();
		}
	}

}
