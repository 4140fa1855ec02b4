/*
 * Shows today's date header and a pager of recommendation items. loadData sends the request on
 * each resume, and ViewPageDataCallback passes the results to ViewPageHandler, which fills the
 * title views and builds the item pager. The fields here are the state those two classes share.
 */
package com.valleren.lx.isyou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.ViewIdConstants;
import com.valleren.lx.isyou.api.ApiUrls;
import com.valleren.lx.isyou.model.Lucky;
import com.valleren.lx.isyou.widget.IndicatorViewPager;
import com.valleren.lx.isyou.widget.LoadView;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.view.LoadingDialog;

import java.util.List;

public class ViewPageFragment extends Fragment {
	private View rootView;

	TextView titleLeft;
	TextView titleRight;
	LoadView loadView;
	IndicatorViewPager indicatorPager;
	/**
	 * Created when the field is initialised, so the handler already exists when a request's
	 * callback posts to it.
	 */
	Handler handler = new ViewPageHandler(this);
	LoadingDialog loadingDialog;
	String publicDate;
	String weekDay;
	String lunarDate;
	List<Lucky> luckyList;

	private void initViews() {
		titleLeft = (TextView) rootView.findViewById(ViewIdConstants.tv_page_top_l);
		titleRight = (TextView) rootView.findViewById(ViewIdConstants.tv_page_top_r);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// On displays narrower than 720 pixels, the titles get a 15 sp text size instead of the
		// layout's size.
		if (dm.widthPixels < 720) {
			titleLeft.setTextSize(15);
			titleRight.setTextSize(15);
		}
		loadView = (LoadView) rootView.findViewById(ViewIdConstants.loadView);
		indicatorPager = (IndicatorViewPager) rootView.findViewById(ViewIdConstants.viewpage);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(Layout.fragment_viewpage, null);
		initViews();
		// The dialog is created here, but loadData does not show it; only the retry listener shows
		// it before reloading.
		loadingDialog = new LoadingDialog(getActivity(), "正在加载...");
		return rootView;
	}
	@Override
	public void onResume() {
		// Reloaded on every resume, so the date and recommendations refresh when the page comes
		// back.
		loadData();
		super.onResume();
	}
	final void loadData() {
		RequestParams params = new RequestParams();
		params.add("appToken", AppSession.getInstance().getAppToken());
		NetRequest.postWithParams(getActivity(), ApiUrls.todayRecommend, params, new ViewPageDataCallback(this));
	}
}
