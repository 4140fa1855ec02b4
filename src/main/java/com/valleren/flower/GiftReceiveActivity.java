/*
 * Shows the gifts received in a grid, with a pooled total and a received count above it. onCreate
 * reads the gift list and pool value from the Intent, builds the top bar and views, then requests
 * type 1 through FlowerApi. The callback for that request holds this activity and the type. A
 * two-tab selector changes the type through its own listener; its tabs hold empty fragments and
 * the view pager is hidden, so only the tab bar shows. refreshCounts writes allPoolValue and
 * receiveCount into the header.
 */
package com.valleren.flower;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;
import com.valleren.view.CustomSelectionBar;
import com.valleren.view.HonSlideView;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PositionChangeListener;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class GiftReceiveActivity extends HonSlideViewAct implements PositionChangeListener{

	Context context;
	protected TopBar topBar;
	
	private GridView gridView;
	GiftReceiveGridAdapter adapter;
	LoadingDialog loadingDialog;

	private TextView totalText;
	private TextView countText;
	View noGiftView;

	private void initViews() {
		totalText = (TextView) findViewById(R.id.all_pool_num);
		countText = (TextView) findViewById(R.id.receive_gift_num);
		noGiftView = findViewById(R.id.no_gift_view);
		honSlideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
		setupTabs(new String[] {
				context.getResources().getString(
						R.string.public_direct),
				context.getResources()
						.getString(R.string.public_nearby) },
				new Fragment(), new Fragment());

		honSlideView.setChangeListener(new GiftReceiveTabChangeListener(GiftReceiveActivity.this));
		// Hidden because the tabs' fragments are empty; the grid below carries the content.
		honSlideView.getViewPager().setVisibility(View.GONE);

		gridView = (GridView) findViewById(R.id.gridview_receive_gifts);
		adapter = new GiftReceiveGridAdapter(GiftReceiveActivity.this);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new GiftReceiveItemClickListener(GiftReceiveActivity.this));
	}

	ArrayList<GiftModel> receivedGifts = new ArrayList<GiftModel>();
	boolean hasLoaded = false;
	long allPoolValue = 0;

	long sendValue = 0;
	long singleValue = 0;
	int receiveCount = 0;
	int sentCount = 0;
	int pageCount = 0;

	Handler handler = new GiftReceiveHandler(
			GiftReceiveActivity.this);

	/**
	 * The type goes to both the request and the callback, so the callback knows which type its
	 * response answers.
	 */
	final void loadGifts(int type) {
		FlowerApi.fetchRichManagerByType(context, type,
				new GiftReceiveCallback(GiftReceiveActivity.this,
						type));
	}

	private void readIntent() {
		receivedGifts = (ArrayList<GiftModel>) getIntent()
				.getSerializableExtra("received_gift_list");
		// Read as an int and widened to long; a missing extra gives 0.
		allPoolValue = getIntent().getIntExtra("all_pool_value", 0);
		// An absent or null extra leaves an empty list, so receivedGifts is never null after this.
		if (receivedGifts == null) {
			receivedGifts = new ArrayList<GiftModel>();
		}
	}

	final void refreshCounts() {
		totalText.setText("" + TextUtil.formatCount(allPoolValue));
		countText.setText("" + receiveCount);
	}

	private String getTitleText() {
		if (LXApplication.getInstance().isDefaultOffice()) {
			return LXApplication.getInstance().getNearbyName();
		} else {
			return LXApplication.getInstance().getDirectName();
		}
	}

	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(getTitleText(), true, false, true);
		topBar.setButtonTexts("", "", "历史记录");
		topBar.setmListener(new GiftReceiveDialogListener(
				GiftReceiveActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initViews, which reads string resources through context.
		context = this;
		setContentView(R.layout.act_gift_receive);
		// Runs first so the gift list and pool value are in place before the views are built and
		// the request starts.
		readIntent();
		initTopBar();
		initViews();
		loadGifts(1);
	}

	@Override
	public void onPositionChanged(CustomSelectionBar.POSITION position) {

	}
}
