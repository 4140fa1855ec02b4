/*
 * Lists the gifts for the current scene in a pull-to-refresh list, with a header view for the gift
 * count. initViews wires the top bar, then starts the first page load and the count request.
 * Pulling down reloads both from page one, and the more footer fetches the next page. pageNum and
 * goods hold the paging state, and each list listener gets this fragment plus whether the load was
 * a refresh.
 */
package com.valleren.lx.scene.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.Goods;
import com.valleren.lx.scene.ui.adapter.GiftListAdapter;
import com.valleren.lx.help.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScUserGiftFragment extends BasePullToRefreshListFragment
{

	private TopBar topBar;
	/**
	 * Gift rows collected so far; a refresh clears it before the first page is requested.
	 */
	List<Goods> goods = new ArrayList<Goods>();
	GiftListAdapter giftAdapter;
	/**
	 * Last page requested, counted from 1; loadGifts raises it before sending.
	 */
	int pageNum;
	TextView giftCountView;

	/**
	 * A refresh clears goods and sets pageNum to 0, so the increment requests page 1. Otherwise it
	 * moves on; after pages 1 and 2 the next call asks for page 3. Pages hold 9 items, and pageNum
	 * rises before the request whatever its outcome.
	 */
	private void loadGifts(boolean refresh)
	{

		if (refresh)
		{
			goods.clear();
			pageNum = 0;
		}
		pageNum++;
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("pageSize", 9);
		param.put("pageNum", pageNum);
		param.put("sceneId", getSceneId());

		GiftListTypeToken typeToken = new GiftListTypeToken(this);

		GiftErrorListener errorListener = new GiftErrorListener(this, refresh);

		GiftSuccessListener successListener = new GiftSuccessListener(this, refresh);

		SceneHttpClient.post(SceneApi.getGiftListApi(), param, typeToken, successListener, errorListener);
	}

	/**
	 * Asks for the gift count for this scene and the logged-in uid; the success listener receives
	 * this fragment.
	 */
	private void loadGiftCount()
	{

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("sceneId", getSceneId());
		param.put("uid", AccountManager.getInstance().getUid());
		GiftCountTypeToken typeToken = new GiftCountTypeToken(this);

		GiftCountErrorListener errorListener = new GiftCountErrorListener(this);

		GiftCountSuccessListener giftCountSuccessListener = new GiftCountSuccessListener(this);
		SceneHttpClient.post(SceneApi.getGiftCountApi(), param, typeToken, giftCountSuccessListener, errorListener);
	}

	@Override
	protected int getViewId()
	{

		return R.id.sc_gift_list;
	}

	@Override
	protected BaseAdapter createAdapter(ViewGroup parent)
	{

		return getGiftAdapter((ListView) parent);
	}

	@Override
	protected void initViews(View view)
	{

		super.initViews(view);
		topBar = (TopBar) view.findViewById(R.id.topbar);
		topBar.setTopbarListener(new GiftTopBarListener(this));
		loadGifts(true);
		loadGiftCount();
	}

	/**
	 * Built once and reused, so createAdapter returns the same instance on every call; the
	 * ListView argument isn't used.
	 */
	protected GiftListAdapter getGiftAdapter(ListView parent)
	{

		if (giftAdapter == null)
		{
			giftAdapter = new GiftListAdapter(getAppId(), getActivity());
		}
		return giftAdapter;
	}

	@Override
	protected int getLayoutId()
	{

		return R.layout.sc_gift_page_frag;
	}

	@Override
	protected boolean showLoadingFooter()
	{

		// Pull-down refresh restarts at page one and also re-requests the count.
		super.showLoadingFooter();
		loadGifts(true);
		loadGiftCount();
		return true;
	}

	@Override
	protected boolean showMoreFooter()
	{

		super.showMoreFooter();
		loadGifts(false);
		return true;
	}

	@Override
	protected View createHeaderView()
	{

		// Inflated without a parent, keeping a reference to the count TextView.
		View header = View.inflate(getActivity(), R.layout.gift_header, null);
		giftCountView = (TextView) header.findViewById(R.id.tv_gift_count);
		return header;
	}

}
