/*
 * Shows a pull-to-refresh list of the newest items in a scene, backed by NewestNormalModeAdapter
 * and QnormalListResp responses. loadData sends a list request with a lastTime cursor and a page
 * request whose result reaches the popup only while it is open. Back closes an open popup,
 * otherwise it finishes the activity. Tapping the title scrolls to the top. Reloads happen on view
 * setup, pull-to-refresh and some activity results; this variant registers no broadcast receiver
 * and handles no gift counts.
 */
package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.valleren.lx.scene.model.QnormalListResp;
import com.valleren.lx.scene.model.ScEventContent;
import com.valleren.lx.scene.model.Scene;
import com.valleren.lx.scene.ui.SceneSplitActivity;
import com.valleren.lx.scene.ui.adapter.NewestNormalModeAdapter;
import com.valleren.lx.scene.ui.view.EmptyHeaderView;
import com.valleren.lx.scene.ui.view.ScenePopup;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.ApiCodeUtil;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class NewestNormalModeFragment extends
		BasePullToRefreshListFragment<NewestNormalModeAdapter> {
	static final String TAG = NewestNormalModeFragment.class
			.getSimpleName();
	TextView titleView;
	private TextView rightTextView;
	ScenePopup popupHelper;
	EmptyHeaderView emptyView;

	protected NewestNormalModeAdapter adapter;

	private Button backButton;

	/**
	 * Sent as the searchType list parameter; nothing here assigns it, so it stays 0 unless a
	 * subclass or same-package code sets it.
	 */
	protected int searchType;

	// 分页
	private int pageSize = 10;
	/**
	 * Page counter for requestMediaPage, set to 1 by each refresh and incremented by every other
	 * call.
	 */
	private int pageNum = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.scene_newest_normal_frag;
	}

	View topBarLayout;

	@Override
	protected NewestNormalModeAdapter createAdapter(
			ListView listView) {

		// Created on the first call only, so the adapter and its loaded items are kept for later
		// calls.
		if (adapter == null) {
			adapter = new NewestNormalModeAdapter(getAppId(),
					getActivity());
		}

		return adapter;
	}

	@Override
	protected int getListId() {
		return R.id.scene_newest_normal_list;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		topBarLayout = view.findViewById(R.id.topbar_layout);
		backButton = (Button) view.findViewById(R.id.back_button);
		titleView = (TextView) view.findViewById(R.id.title);
		rightTextView = (TextView) view.findViewById(R.id.right_text);

		// Hidden for non-owners; requestSceneInfo makes it visible again when acPortal is 1.
		if (!SceneUserManager.getInstance().isSceneOwner(getSceneData())) {
			rightTextView.setVisibility(View.GONE);
		}

		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back first closes an open popup; unlike split-scene handling elsewhere, it
				// otherwise always finishes the activity.
				if (popupHelper != null && popupHelper.isOpen()) {
					popupHelper.close();
				} else {
					getActivity().finish();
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

		// The initial load is a refresh, so it uses lastTime 0 and page 1.
		loadData(true);
		emptyView.setEmptyVisible(false);
	}

	// 获取数据接口之后
	@Override
	protected void onLoadFinished(boolean hasMore) {
		if (emptyView != null) {
			// The empty-state header is shown only when the adapter has no items after a response
			// or error.
			emptyView.setEmptyVisible(getAdapter().isEmpty());
		}
		super.onLoadFinished(hasMore);
	}

	protected void loadData(boolean isOnRefresh) {

		// Both requests run independently; only the list request reports completion through
		// onLoadFinished.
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

				// Only status 1 updates scene data and views; the dialog is dismissed in every
				// case.
				if (data.getStatus() == 1) {
					Scene scene = data.getScene();
					ScEventContent event = data.getEvent();

					// 圈子信息
					if (scene != null) {
						getSceneData().setSceneDto(scene);
					}

					if (event != null) {
						getSceneData().setEvent(event);
					}

					// The header is added at most once, and never while the activity is finishing.
					if (getListView().getHeaderViewsCount() == 0) {
						Activity act = getActivity();
						if (!getActivity().isFinishing()) {
							emptyView = new EmptyHeaderView(act);
							emptyView.setAppId(getAppId());
							getListView().addHeaderView(emptyView);
						}
					}
					// The title uses the stored scene DTO, which is the earlier one if the
					// response carried no scene.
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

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
		// Example: refresh sends page 1, and the next two non-refresh calls send 2 and 3.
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
		// The scene id comes from findSceneId(getAppId()) here, not from getSceneId() as in the
		// list request.
		param.put("sceneId", TemplateAbstractFragment.findSceneId(getAppId()));

		Response.Listener<MediaPageRsp> listener = new Response.Listener<MediaPageRsp>() {
			@Override
			public void onResponse(MediaPageRsp response) {

				if (response == null || response.getPages() == null) {
					return;
				}

				// Pages are applied only while the popup is open; otherwise the response is
				// discarded.
				if (isPopupShowing()) {
					popupHelper.setPage(response.getPages());
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// No toast once the fragment is detached, since there is no context to show it in.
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

		// lastTime is 0 for a refresh or an empty adapter; otherwise it is the created value of
		// the last loaded item, so the next batch continues after it.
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

		Response.Listener<QnormalListResp> responseListener = new Response.Listener<QnormalListResp>() {
			@Override
			public void onResponse(QnormalListResp response) {

				if (response == null || response.getResultList() == null) {
					return;
				}

				// Only a refresh clears old items; other loads append.
				if (isRefresh) {
					adapter.clearCount();
				}
				adapter.addAll(response.getResultList());
				// A next value of 0 ends further loading.
				boolean hasMore = response.getNext() != 0;
				onLoadFinished(hasMore);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Ends loading with no more data, then tells onLoadError whether the list is
				// empty.
				onLoadFinished(false);

				if (adapter.getCount() <= 0) {
					onLoadError(error, isRefresh, true);
				} else {
					onLoadError(error, isRefresh, false);
				}
			}
		};

		TypeToken<QnormalListResp> type = new TypeToken<QnormalListResp>() {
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
		// Code 2 reloads only on RESULT_OK; codes 5 and 1110 reload for any result.
		if (resultCode == Activity.RESULT_OK && requestCode == 2) {
			loadData(true);
		} else if (requestCode == 5) {
			loadData(true);
		}

		if (requestCode == 1110) {
			loadData(true);
		}

	}

	@Override
	public void onDestroy() {
		// Closing the popup before destruction keeps it from outliving the fragment's views.
		if (popupHelper != null) {
			popupHelper.close();
		}
		super.onDestroy();
	}
}
