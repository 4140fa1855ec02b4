/*
 * Shows a pull-to-refresh list of the newest items in a scene under a top bar: back closes an open
 * popup before leaving, and tapping the title scrolls to the top. Every load goes through
 * loadData, which sends two independent SceneHttp requests. One fills the adapter using a lastTime
 * cursor; the other fetches page data that is handed to the popup only while it is open. Loads
 * come from view setup, pull-to-refresh, some activity results and a "com.scene.refreshui"
 * broadcast, whose receiver is registered in onCreate and must be unregistered in onDestroy.
 */
package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.manager.SceneUserManager;
import com.valleren.lx.scene.model.LocationInfo;
import com.valleren.lx.scene.model.MediaPageRsp;
import com.valleren.lx.scene.model.QZone;
import com.valleren.lx.scene.model.QmediaListResp;
import com.valleren.lx.scene.model.ScEventContent;
import com.valleren.lx.scene.model.Scene;
import com.valleren.lx.scene.ui.SceneSplitActivity;
import com.valleren.lx.scene.ui.adapter.NewestMediaModeAdapter;
import com.valleren.lx.scene.ui.view.EmptyHeaderView;
import com.valleren.lx.scene.ui.view.ScenePopup;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.ApiCodeUtil;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class NewestMediaModeFragment extends BasePullToRefreshListFragment<NewestMediaModeAdapter>
		implements OnClickListener {
	static final String TAG = NewestMediaModeFragment.class
			.getSimpleName();
	TextView titleView;
	private TextView rightTextView;
	ScenePopup popupHelper;
	EmptyHeaderView emptyView;

	public NewestMediaModeAdapter adapter;

	private Button backButton;

	/**
	 * Sent unchanged as the searchType parameter of the list request; nothing in this class
	 * assigns it, so it stays 0 unless a subclass or same-package code sets it.
	 */
	protected int searchType;

	// 分页
	private int pageSize = 10;
	/**
	 * Page counter for requestMediaPage; the starting 0 is never sent, because the first load from
	 * initViews is a refresh that sets it to 1.
	 */
	private int pageNum = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.scene_newest_media_mode_queen_frag;
	}

	View topBarLayout;

	@Override
	protected NewestMediaModeAdapter createAdapter(ListView listView) {

		// Built once and kept in the field, so later calls return the same instance with the items
		// it already holds.
		if (adapter == null) {
			adapter = new NewestMediaModeAdapter(getAppId(), getActivity(), null, this);
		}

		return adapter;
	}

	@Override
	protected int getListId() {
		return R.id.scene_newest_media_mode_list;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		topBarLayout = view.findViewById(R.id.topbar_layout);
		backButton = (Button) view.findViewById(R.id.back_button);
		titleView = (TextView) view.findViewById(R.id.title);
		rightTextView = (TextView) view.findViewById(R.id.right_text);

		// Non-owners start without the right-hand entry; requestSceneInfo can show it again when
		// the scene's acPortal is 1.
		if (!SceneUserManager.getInstance().isSceneOwner(getSceneData())) {
			rightTextView.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An open popup takes the back press, so leaving needs a second tap.
				if (popupHelper != null && popupHelper.isOpen()) {
					popupHelper.close();
				} else {
					// In split-scene mode only this fragment is popped from the back stack, and
					// the host activity stays open.
					if (isSplitScene()) {
						getFragmentManager().popBackStack();
					} else {
						getActivity().finish();
					}
				}

			}
		});

		titleView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (getListView() != null) {
					getListView().setSelection(0);
				}
			}
		});

		rightTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SceneSplitActivity.enterSceneSplitAct(getActivity(),
						R.layout.scene_show_menu_win, getSceneData(),
						SceneUserManager.getInstance().isSceneOwner(getSceneData()));

			}
		});

		// The first load is a refresh, so the list starts with lastTime 0 and the page request
		// starts at page 1.
		loadData(true);
		emptyView.setEmptyVisible(false);
	}

	// 获取数据接口之后
	@Override
	protected void onLoadFinished(boolean hasMore) {
		if (emptyView != null) {
			// Runs after each list response and after list errors, so the empty header follows
			// whatever the adapter holds at that moment.
			emptyView.setEmptyVisible(getAdapter().isEmpty());
		}
		super.onLoadFinished(hasMore);
	}

	protected void loadData(boolean isOnRefresh) {

		// The two requests are not ordered; either response may arrive first, and only the list
		// response ends the load state.
		requestMediaList(isOnRefresh);
		requestMediaPage(isOnRefresh);
	}

	final void requestSceneInfo() {
		showProgressDialog(R.string.processing);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", getSceneId());
		params.put("uid", SceneUserManager.getInstance().getUid());
		params.put("type", 2);
		params.put("apiCode", ApiCodeUtil.generate(String.valueOf(getAppId())));

		LocationInfo info = new LocationInfo();
		params.put("lat", info.getLat());
		params.put("lon", info.getLon());
		Response.Listener<QZone> listener = new Response.Listener<QZone>() {

			@Override
			public void onResponse(QZone data) {
				dismissProgressDialog();

				// Any status other than 1 is ignored, but the progress dialog has already been
				// dismissed.
				if (data.getStatus() == 1) {
					Scene scene = data.getScene();
					ScEventContent event = data.getEvent();

					// 圈子信息
					if (scene != null) {
						// A null scene or event keeps the value already stored in the shared scene
						// data, so the title below may come from earlier data.
						getSceneData().setSceneDto(scene);
					}

					if (event != null) {
						getSceneData().setEvent(event);
					}

					// A header is added only when the list has none, so repeated calls do not
					// stack headers; it is skipped while the activity is finishing.
					if (getListView().getHeaderViewsCount() == 0) {
						Activity act = getActivity();
						if (!getActivity().isFinishing()) {
							emptyView = new EmptyHeaderView(act);
							emptyView.setAppId(getAppId());
							getListView().addHeaderView(emptyView);
						}
					}
					titleView.setText(getSceneData().getSceneDto().getTitle());
					// 设置右上角入口
					if (getSceneData().getSceneDto().getAcPortal() == 1) {
						rightTextView.setVisibility(View.VISIBLE);
					}
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
			}
		};
		TypeToken<QZone> type = new TypeToken<QZone>() {
		};

		SceneHttp.request(SceneApi.sceneInfo(), params, type, listener, errorListener);
	}

	@Override
	protected View createHeaderView() {
		emptyView = new EmptyHeaderView(getActivity());
		emptyView.setAppId(getAppId());
		return emptyView;
	}

	/**
	 * 分页
	 */
	public void requestMediaPage(final boolean isRefresh) {
		// Refresh sends page 1; each later non-refresh call sends the next number, so one refresh
		// then two more calls send 1, 2, 3.
		if (isRefresh)
			pageNum = 1;
		else
			pageNum++;

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("pageSize", pageSize);
		param.put("pageNum", pageNum);

		LocationInfo info = new LocationInfo();
		param.put("lon", info.getLon());
		param.put("lat", info.getLat());
		param.put("province", info.getProvince());
		param.put("city", info.getCity());
		// This request takes the scene id from findSceneId(getAppId()), while requestMediaList
		// uses getSceneId().
		param.put("sceneId", TemplateAbstractFragment.findSceneId(getAppId()));

		Response.Listener<MediaPageRsp> listener = new Response.Listener<MediaPageRsp>() {
			@Override
			public void onResponse(MediaPageRsp response) {

				if (response == null || response.getPages() == null) {
					return;
				}

				// Page data that arrives while the popup is closed is dropped rather than kept for
				// later.
				if (isPopupShowing()) {
					popupHelper.setPage(response.getPages());
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The fragment may already be detached when the error arrives, and a toast needs a
				// context.
				if (getActivity() == null) {
					return;
				}
				Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
			}
		};
		TypeToken<MediaPageRsp> type = new TypeToken<MediaPageRsp>() {
		};

		SceneHttp.request(SceneApi.mediaPages(), param, type, listener, errorListener);

	}

	final boolean isPopupShowing() {
		return popupHelper != null && popupHelper.isOpen();
	}

	/**
	 * 最新列表
	 */
	public void requestMediaList(final boolean isRefresh) {

		LogUtil.debug(TAG, "request NewestMediaMode list");

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("pageSize", 10);

		// Cursor rule: 0 on refresh or when nothing is loaded; otherwise the created value of the
		// adapter's last item, so the next batch follows the items already shown.
		if (isRefresh || adapter.isEmpty()) {
			param.put("lastTime", 0);
		} else {
			param.put("lastTime", adapter.getItem(adapter.getCount() - 1)
					.getCreated());
		}

		LocationInfo info = new LocationInfo();
		param.put("sceneId", getSceneId());
		param.put("lon", info.getLon());
		param.put("lat", info.getLat());
		param.put("city", info.getCity());
		param.put("province", info.getProvince());
		param.put("searchType", searchType);

		Response.Listener<QmediaListResp> responseListener = new Response.Listener<QmediaListResp>() {
			@Override
			public void onResponse(QmediaListResp response) {

				if (response == null || response.getResultList() == null) {
					return;
				}

				// Clearing only on refresh keeps earlier items, so a load-more appends to the
				// list.
				if (isRefresh) {
					adapter.clearCount();
				}
				adapter.addAll(response.getResultList());
				// A next value of 0 means no more data; any other value allows further loading.
				boolean hasMore = response.getNext() != 0;
				onLoadFinished(hasMore);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The third argument to onLoadError is true only when the adapter holds no items.
				onLoadFinished(false);

				if (adapter.getCount() <= 0) {
					onLoadError(error, isRefresh, true);
				} else {
					onLoadError(error, isRefresh, false);
				}
			}
		};

		TypeToken<QmediaListResp> type = new TypeToken<QmediaListResp>() {
		};

		SceneHttp.request(SceneApi.newestList(), param, type, responseListener, errorListener);
	}

	@Override
	protected boolean onRefresh() {
		super.onRefresh();

		loadData(true);

		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 2 reloads only with RESULT_OK; codes 5, 1110 and 3 reload whatever the
		// result, and 7 only updates the gift count.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			loadData(true);
		} else if (requestCode == 5) {
			loadData(true);
		} else if (requestCode == 7) {

			if (data == null) {
				return;
			}

			int giftCount = data.getIntExtra("giftCount", 0);
			// A missing extra defaults to 0, which leaves the adapter untouched.
			if (giftCount != 0 && adapter != null) {
				adapter.updateGiftCount(giftCount);
			}
		}

		if (requestCode == 1110) {
			loadData(true);
		}
		if (requestCode == 3) {
			loadData(true);
		}

	}

	private BroadcastReceiver refreshReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Any matching broadcast forces a full refresh, which resets both the cursor and the page
		// number.
		refreshReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				loadData(true);// 直接刷新

			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.scene.refreshui");

		// Registered on the host activity, so it lives only as long as the pairing with the
		// unregister call in onDestroy.
		getActivity().registerReceiver(refreshReceiver, filter);

	}

	@Override
	public void onDestroy() {
		if (popupHelper != null) {
			popupHelper.close();
		}

		// Must match the registration in onCreate, or the activity keeps a receiver that calls
		// into a destroyed fragment.
		getActivity().unregisterReceiver(refreshReceiver);

		refreshReceiver = null;
		super.onDestroy();
	}
}
