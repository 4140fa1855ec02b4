/*
 * Lists the gifts sent to one trend, with a top-bar filter that can change the ordering. onCreate
 * reads trend_id and user_id from the fragment arguments before calling super. initViews hides the
 * send-gift button on the user's own trend, wires the top bar and loads page 1. loadHistory keeps
 * a page counter that a pull-down resets and a pull-up advances, and it adds orderType 1 when the
 * filter's current tab is 1. The first page is also reloaded on every resume.
 */
package com.valleren.lx.scene.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.ui.adapter.GiftHistoryAdapter;
import com.valleren.lx.scene.ui.filter.FilterHelper;
import com.valleren.lx.servant.R;

import java.util.HashMap;
import java.util.Map;

public class ScGiftHistoryFragment extends BasePullToRefreshListFragment {

	long trendId;
	long userId;
	TopBar topBar;
	FilterHelper filterHelper;
	private View sendGiftView;
	GiftHistoryAdapter adapter;
	/**
	 * Page number of the last request, starting at 1; a pull-down sets it to 0 and then increments
	 * it to 1.
	 */
	int pageNum;

	@Override
	protected int getViewId() {
		return R.id.gift_his_list;
	}

	@Override
	protected BaseAdapter createAdapter(ViewGroup list) {
		return createAdapter ((ListView)list);
	}

	@Override
	protected void initViews(View headerView) {
		topBar= (TopBar) headerView.findViewById(R.id.topbar);
		sendGiftView=headerView.findViewById(R.id.queen_send_gift);
		if(AccountManager.getInstance().getUid()==userId){//自己的动态不显示送礼按钮
			sendGiftView.setVisibility(View.GONE);
		}
		topBar.setTopbarListener(new GiftHistoryTopBarListener(this));
		updateFilterButton();
		sendGiftView.setOnClickListener(new SendGiftClickListener(this));

		super.initViews(headerView);
		loadHistory(true);
	}


	final void updateFilterButton(){
		topBar.setIndicatorVisibility(View.GONE);
		// While filtering, the right button reads ok and has no icon; otherwise it shows the
		// filter label with the filtrate icon.
		if(isFiltering()){
			topBar.setRightStr(getString(R.string.ok));
			topBar.getRightText().setCompoundDrawables(null,null,null,null);
		}else{
			topBar.setRightStr(getString(R.string.queen_filter));
			Drawable rightDrawable=getResources().getDrawable(R.drawable.filtrate);
			// The icon is drawn 5px narrower and 5px shorter than its minimum size, so a 40x40
			// icon becomes 35x35.
			rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth() - 5,
					rightDrawable.getMinimumHeight() - 5);
			topBar.getRightText().setCompoundDrawables(rightDrawable, null, null, null);
		}
	}

	final boolean isFiltering(){
		// False whenever no filterHelper exists.
		return filterHelper!=null&&filterHelper.isShowing();
	}


	protected GiftHistoryAdapter createAdapter(ListView list) {
		if(adapter==null){
			adapter=new GiftHistoryAdapter(getAppId(),getActivity());
		}
		return adapter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.queen_gift_history_fragment;
	}

	public void loadHistory(boolean isPullDown){
		// On a pull-down, pageNum 3 becomes 0 and then 1; on a pull-up, 3 becomes 4.
		if(isPullDown){
			pageNum=0;
		}
		pageNum=pageNum+1;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamicId",trendId);
		params.put("pageSize",24);
		params.put("pageNum",pageNum);
		params.put("sceneId",getSceneId(getAppId()));
		// Only filter tab 1 adds orderType 1; any other tab, or no filter at all, sends no
		// ordering.
		if(filterHelper!=null&&filterHelper.getCurrentFileterTab()==1){
			params.put("orderType",1);
		}
		GiftHistoryTypeToken typeToken = new GiftHistoryTypeToken(this);
		SceneHttpClient.request(
				SceneApi.getGiftHistoryUrl(),
				params,
				typeToken,
				new GiftHistorySuccessListener(this,isPullDown),
				new GiftHistoryErrorListener(this,isPullDown));
	}

	@Override
	protected boolean showLoadingFooter() {
		super.showLoadingFooter();
		// The loading footer reloads page 1, while the more footer below asks for the next page.
		loadHistory(true);
		return true;
	}

	@Override
	protected boolean showMoreFooter() {
		super.showMoreFooter();
		loadHistory(false);
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are read before super.onCreate; getLong returns 0 for a missing key.
		trendId=getArguments().getLong("trend_id");
		userId=getArguments().getLong("user_id");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if(filterHelper!=null){
			filterHelper.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reloads from page 1 and resets the page counter.
		loadHistory(true);
	}
}
