/*
 * Shows a ranked list of match candidates fetched from the fate-score endpoint, with two drop-down
 * filters sharing one PopupWindow: one picks which index to sort by and the other picks the gender
 * to request. Network callbacks and filter changes post message codes to a Handler whose callback
 * is this fragment, so list and loading-view updates happen in handleMessage. A gender change
 * refetches from the server, while a sort change only re-sorts the items already held. The data is
 * reloaded on every resume.
 */
package com.valleren.lx.isyou.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.isyou.ColorRes;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.ViewIdConstants;
import com.valleren.lx.isyou.adapter.DoubleListAdapter;
import com.valleren.lx.isyou.adapter.RankingListAdapter;
import com.valleren.lx.isyou.api.ApiUrls;
import com.valleren.lx.isyou.model.MatchCandidate;
import com.valleren.lx.isyou.widget.LoadView;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankFragment extends Fragment implements Handler.Callback{
	private View rootView;
	private LoadView loadView;
	private PushListView listView;
	/**
	 * The candidates currently shown. Each successful fetch replaces them, and they are re-sorted
	 * in place when the sort index changes.
	 */
	List<MatchCandidate> items;
	private RankingListAdapter adapter;

	private RelativeLayout filterArea;
	TextView filterAreaText;
	private ImageView leftUpImage;
	private ImageView leftDownImage;
	private ImageView filterAreaFlag;
	private RelativeLayout flowersFilterArea;
	TextView flowersFilterText;
	private ImageView rightUpImage;
	private ImageView rightDownImage;
	private ImageView flowersFlag;
	Context context;
	/**
	 * One popup serves both filters, and selectFilter refills its adapter with the options of the
	 * filter being opened.
	 */
	PopupWindow popupWindow;
	private View popupView;
	private View popupCover;
	private ListView popupListView;
	DoubleListAdapter popupAdapter;
	Handler handler;
	protected LoadingDialog loadingDialog;
	/**
	 * A 1-based index into FILTER_AREA_STRINGS (1 to 4), set to the tapped position plus one and
	 * passed to each MatchCandidate.
	 */
	int sortType=1;
	/**
	 * A position in FILTER_FLOWERS_STRINGS (0 to 2), sent as the gender parameter of the rank
	 * request.
	 */
	int gender=0;
	private static final String FILTER_AREA_STRINGS[] = new String[]{
		"综合指数","事业指数","感情指数","财运指数"
	};
	private static final String FILTER_FLOWERS_STRINGS[] = new String[]{
		"不限","帅哥","美女"
	};
	/**
	 * Records which filter's popup is open: -1 for none, 0 for the sort filter, 1 for the gender
	 * filter. The popup's dismiss listener resets it to -1.
	 */
	int selectedFilter=-1;
	private void initData(){
		context=getActivity();
		handler=new Handler(this);
		items=new ArrayList<MatchCandidate>();
		loadingDialog = new LoadingDialog(context,"正在加载...");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initData runs before super.onCreate. getActivity is already set because a fragment is
		// attached before onCreate, and the handler, item list and dialog must exist before
		// loadRankData runs in onResume.
		initData();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(Layout.fragment_rank, null);
		initListView();
		initFilterViews();
		initPopup();
		return rootView;
	}

	private void initListView() {
		listView = (PushListView) rootView.findViewById(ViewIdConstants.listview);
		adapter = new RankingListAdapter(context);
		listView.addSeeMoreFooter();
		listView.setBackgroundColor(getResources().getColor(ColorRes.transparent));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RankItemClickListener(this));
		// The pull-to-refresh listener is empty, so pulling the list does not trigger a reload.
		listView.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
			}
		});

		loadView = (LoadView) rootView.findViewById(ViewIdConstants.loadView);
	}

	private void initFilterViews() {
		filterArea = (RelativeLayout) rootView.findViewById(ViewIdConstants.button_filter_area);
		filterAreaText = (TextView) rootView.findViewById(ViewIdConstants.button_filter_area_text);
		leftUpImage = (ImageView) rootView.findViewById(ViewIdConstants.left_button_up_image);
		leftDownImage = (ImageView) rootView.findViewById(ViewIdConstants.left_button_down_image);
		filterAreaFlag = (ImageView) rootView.findViewById(ViewIdConstants.button_filter_area_selection_flag);
		flowersFilterArea = (RelativeLayout) rootView.findViewById(ViewIdConstants.button_filter_by_flowers);
		flowersFilterText = (TextView) rootView.findViewById(ViewIdConstants.button_filter_by_flowers_text);
		rightUpImage = (ImageView) rootView.findViewById(ViewIdConstants.right_button_up_image);
		rightDownImage = (ImageView) rootView.findViewById(ViewIdConstants.right_button_down_image);
		flowersFlag = (ImageView) rootView.findViewById(ViewIdConstants.button_filter_by_flowers_selection_flag);

		filterArea.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the sort header toggles its own popup. If that popup is open, it closes;
				// if no popup is open, it opens. If the gender popup is open, that popup is
				// dismissed first, and its listener resets the arrows and selectedFilter before
				// the sort options open.
				if(selectedFilter==0||selectedFilter==-1) {
					if(selectedFilter==0)
						popupWindow.dismiss();
					else{
						selectFilter(0);
					}
				}else {
					popupWindow.dismiss();
					selectFilter(0);
				}
			}
		});
		flowersFilterArea.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Follows the same toggle rule as the sort header, for filter 1.
				if(selectedFilter==1||selectedFilter==-1) {
					if(selectedFilter==1)
						popupWindow.dismiss();
					else{
						selectFilter(1);
					}
				}else {
					popupWindow.dismiss();
					selectFilter(1);
				}
			}
		});
	}

	private void initPopup() {
		popupView = LayoutInflater.from(context).inflate(Layout.layout_popup, null);
		initPopupList();
		popupCover = popupView.findViewById(ViewIdConstants.nearby_filter_popupwindow_cover);
		// Tapping the popup's cover area closes it, just like a touch outside.
		popupCover.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
				true);
		
		popupWindow.setTouchable(true);
		// However the popup closes, both headers' arrows and flags return to their closed look and
		// selectedFilter becomes -1.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				leftDownImage.setVisibility(View.VISIBLE);
				leftUpImage.setVisibility(View.GONE);
				filterAreaFlag.setVisibility(View.GONE);
				rightDownImage.setVisibility(View.VISIBLE);
				rightUpImage.setVisibility(View.GONE);
				flowersFlag.setVisibility(View.GONE);
				selectedFilter=-1;
			}
		});
		popupWindow.setOutsideTouchable(true);
		// PopupWindow needs a background drawable for outside touches and the back key to dismiss
		// it on older platform versions.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(0);
		popupWindow.update();
	}
	private void initPopupList() {
		popupListView = (ListView) popupView.findViewById(ViewIdConstants.lv_popup);
		popupListView.setBackgroundColor(Color.BLACK);
		popupListView.setVerticalScrollBarEnabled(false);
		popupListView.setDivider(null);
		popupListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		popupAdapter = new DoubleListAdapter(context);
		popupListView.setAdapter(popupAdapter);
		popupListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The filter is read before the dismiss, whose listener sets selectedFilter to -1.
				if (selectedFilter == 0) {
					filterAreaText.setText(FILTER_AREA_STRINGS[position]);
					// For example, tapping position 1 gives sortType 2, and if it was already 2
					// nothing happens. A change posts message 3, which re-sorts the loaded items
					// without a new request.
					if(sortType!=position+1){
						sortType=position+1;
						handler.sendEmptyMessage(3);
					}
				} else if (selectedFilter == 1) {
					flowersFilterText.setText(FILTER_FLOWERS_STRINGS[position]);
					// A gender change needs new data, so the rank list is requested again with the
					// new gender.
					if(gender!=position){
						gender=position;
						//根据性别重新请求数据
						loadRankData();

						
					}
				}
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * Marks the popup row that matches the header's current text, loads the matching options and
	 * drops the popup down under the sort header for both filter types. selectedFilter is set
	 * last, after any earlier dismiss has already reset it.
	 */
	void selectFilter(int filterType){
		if (filterType == 0) {
			popupAdapter.setSelected(filterAreaText.getText().toString().trim());
			popupAdapter.setItems(FILTER_AREA_STRINGS);
			popupWindow.showAsDropDown(filterArea);
			setFilterArrows(true);
		} else if (filterType == 1) {
			popupAdapter.setSelected(flowersFilterText.getText().toString().trim());
			popupAdapter.setItems(FILTER_FLOWERS_STRINGS);
			popupWindow.showAsDropDown(filterArea);
			setFlowerArrows(true);
		}
		selectedFilter=filterType;
	
	}
	/**
	 * Switches the sort header between its open look (up arrow and flag shown) and its closed
	 * look.
	 */
	void setFilterArrows(boolean up) {
		if (up) {
			leftDownImage.setVisibility(View.GONE);
			leftUpImage.setVisibility(View.VISIBLE);
			filterAreaFlag.setVisibility(View.VISIBLE);
		} else {
			leftDownImage.setVisibility(View.VISIBLE);
			leftUpImage.setVisibility(View.GONE);
			filterAreaFlag.setVisibility(View.GONE);
		}
	}
	final void setFlowerArrows(boolean up) {
		if (up) {
			rightDownImage.setVisibility(View.GONE);
			rightUpImage.setVisibility(View.VISIBLE);
			flowersFlag.setVisibility(View.VISIBLE);
		} else {
			rightDownImage.setVisibility(View.VISIBLE);
			rightUpImage.setVisibility(View.GONE);
			flowersFlag.setVisibility(View.GONE);
		}
	}
	@Override
	public void onResume() {
		   //重新刷新或加载排行数据
		loadRankData();
		super.onResume();
	}
	 final void loadRankData() {
			// The dialog is shown here, and handleMessage dismisses it for every message code.
			loadingDialog.show();
			RequestParams params=new RequestParams();
			params.add("appToken", AppSession.getInstance().getAppToken());
			params.add("gender", gender);
			NetRequest.postWithParams(getActivity(),ApiUrls.fateScoreList, params, new RequestListener() {
				
				@Override
				public void onError(LXHTTPException e) {
					handler.sendEmptyMessage(0);
					e.printStackTrace();
				}
				
				@Override
				public void onComplete(String response) {
					try {
						JSONArray array=new JSONArray(response);
						List<MatchCandidate> list=new ArrayList<MatchCandidate>();
						// An empty array still sends message 1 with an empty list, which
						// handleMessage turns into the empty state through message 2.
						if(array!=null&&array.length()>0){
							for(int i=0;i<array.length();i++){
								JSONObject json=array.getJSONObject(i);
							// Each candidate is built with the sort index that is current when the
							// response arrives.
							MatchCandidate candidate=new MatchCandidate(json,sortType);
							list.add(candidate);
							}
						}
						Message message=handler.obtainMessage(1);
						message.obj=list;
						handler.sendMessage(message);
						
					} catch (JSONException e) {
						e.printStackTrace();
						// A response that is not a JSON array of objects ends as message 0, the
						// error state with retry.
						handler.sendEmptyMessage(0);
					}
				}
			});
			
		}

	@Override
	public boolean handleMessage(Message msg) {
		
		try {
			// Messages that arrive while the host activity is finishing are dropped before any
			// view is touched.
			if(getActivity()!=null&&getActivity().isFinishing()) return false;
			if(loadingDialog!=null){
				loadingDialog.dismiss();
			}
			// Every message first clears the loading dialog and loading view, and each case then
			// sets the new content.
			loadView.hide();
			listView.checkEmptyState();
			switch (msg.what) {
			case 0:
				items.clear();
				adapter.setItems(items);
				// The retry button shows the dialog and reloads with the current filters.
				loadView.showError(new OnClickListener() {
					public void onClick(View v) {
						loadingDialog.show();
						loadRankData();
					}
				});
				break;
			case 1:
				// The fetched list replaces items, so later sort changes through message 3 work on
				// it.
				items=(List<MatchCandidate>) msg.obj;
				// Sorted in the reverse of MatchCandidate's natural ordering.
				Collections.sort(items,Collections.reverseOrder());
				if (items != null&&items.size()>0) {
					adapter.setItems(items);
				} else {
					handler.sendEmptyMessage(2);
				}
				break;
			case 2:
				loadView.showEmpty();
				items.clear();
				adapter.setItems(items);
				break;
			case 3:
				// Each held item takes the new sortType before the reverse sort, and the list then
				// scrolls back to the top.
				for(int i=0;i<items.size();i++){
					items.get(i).setSortType(sortType);
				}
				Collections.sort(items,Collections.reverseOrder());
				if (items!= null&&items.size()>0) {
					adapter.setSortType(sortType);
					adapter.setItems(items);
					listView.setSelection(0);
				} else {
					handler.sendEmptyMessage(2);
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false lets the Handler's own handleMessage run as well, and for a plain
		// Handler that does nothing.
		return false;
		}
	
}
