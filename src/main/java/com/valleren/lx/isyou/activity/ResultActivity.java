/*
 * Hosts two pages in a pager that cannot be swiped; two tab headers switch between them. The
 * pager's fragments are not created in onCreate. The app-token callback posts to a handler, and
 * only then is the adapter installed, with the recommendation page at index 0 and the rank page at
 * index 1. So both pages load after the token attempt, whether it succeeded or not.
 */
package com.valleren.lx.isyou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.isyou.DrawableIds;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.ViewIdConstants;
import com.valleren.lx.isyou.api.ApiUrls;
import com.valleren.lx.isyou.widget.MyViewPager;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.view.TopBar;

public class ResultActivity extends FragmentActivity {
	MyViewPager viewPager;
	TextView tvRank,tvLucky;
	boolean rankSelected=true;
	boolean luckySelected=false;
	private TopBar topBar;
	private final String prefName="is_you";
	private LinearLayout layoutRank;
	private LinearLayout layoutLucky;
	private View lineLeft,lineRight;
    Handler handler;
    /**
     * The handler is made in the constructor, so it exists before onCreate starts the token
     * request whose callback posts to it.
     */
    public ResultActivity(){
    	handler=new ResultFragmentHandler(this);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.activity_result);
		initTopBar();
		initViewPager();
		initTabs();
		requestAppToken();
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(ViewIdConstants.topbar);
		// The edit icon goes on top-bar button 4, and the bar's clicks go to ResultTopBarListener.
		topBar.setButtonBackground(DrawableIds.icon_edit, 4);
		topBar.setmListener(new ResultTopBarListener(this));
		topBar.setupBar("", true, false, true);
	}
	
	private void initViewPager(){
		viewPager=(MyViewPager) findViewById(ViewIdConstants.viewpages);
		viewPager.setCurrentItem(0);
		// Swiping is off, so pages change only through the tab clicks.
		viewPager.setScrollble(false);
	}
	
	private void initTabs(){
		tvRank=(TextView) findViewById(ViewIdConstants.tv_rank);
		tvLucky=(TextView) findViewById(ViewIdConstants.tv_lucky);
		lineLeft=findViewById(ViewIdConstants.line_left);
		lineRight=findViewById(ViewIdConstants.line_right);
		layoutRank = (LinearLayout) findViewById(ViewIdConstants.ll_rank);
		layoutLucky = (LinearLayout) findViewById(ViewIdConstants.ll_lucky);
		
		// Shows page 1, the rank page, and marks the rank tab as selected.
		layoutRank.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
					viewPager.setCurrentItem(1);
					tvRank.setSelected(true);
					tvLucky.setSelected(false);
					lineLeft.setVisibility(View.GONE);
					lineRight.setVisibility(View.VISIBLE);
				
				
			}
		});
		layoutLucky.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns early while luckySelected is set. Otherwise it shows page 0, the
				// recommendation page.
				if(luckySelected)
					return;
				else
				{
					viewPager.setCurrentItem(0);
					tvRank.setSelected(false);
					tvLucky.setSelected(true);
					lineLeft.setVisibility(View.VISIBLE);
					lineRight.setVisibility(View.GONE);
				}
				
				
			}
		});
	}
	
	private void requestAppToken() {
		RequestParams params=new RequestParams();
		params.add("appType", AppSession.getInstance().getAppType());
		NetRequest.postWithParams(this,ApiUrls.appToken, params, new ResultTokenCallback(this));
	}
}
