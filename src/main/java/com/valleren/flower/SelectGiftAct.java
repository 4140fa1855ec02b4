/*
 * onCreate wires up the layout, adapter and click listener, then starts the gift fetch;
 * SelectGiftLoadCallback later swaps in the loaded list and calls refreshAdapter. The adapter asks
 * the activity to fill each cell through the bind hooks, so a subclass changes cells by overriding
 * them. selected holds the picked grid position.
 */
package com.valleren.flower;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * A grid of the gifts there are (the gift list of the current user's office), with a description
 * line and room above it for a screen's own rows. Screens built on it decide what a row shows and
 * what picking a gift does.
 */
public class SelectGiftAct extends LXBaseActivity {
	protected Context context;
	/**
	 * This list is replaced, not refilled, when gifts load, so code must read gifts through the
	 * field and not keep its own reference to the list.
	 */
	protected ArrayList<GiftModel> gifts = new ArrayList<GiftModel>();
	protected BaseAdapter adapter;
	private TopBar topBar;
	private GridView gridView;
	private TextView desText;
	private LinearLayout topContainer;
	/**
	 * -1 matches no index in gifts, so no cell starts out selected.
	 */
	int selected = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_select_gift);
		topBar = (TopBar) findViewById(R.id.topbar);
		gridView = (GridView) findViewById(R.id.gift_grid);
		desText = (TextView) findViewById(R.id.des_text);
		topContainer = (LinearLayout) findViewById(R.id.top_container);
		// setupTopBar runs before the fetch starts, and a subclass may override it to set another
		// title or listener.
		setupTopBar();
		adapter = new SelectGiftAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new SelectGiftItemClickListener(this));
		// The result comes back through SelectGiftLoadCallback, which switches to the UI thread
		// before it touches gifts.
		FlowerApi.fetchRichManagerForCurrentUser(context, new SelectGiftLoadCallback(this));
	}

	protected void setupTopBar() {
		topBar.setupBar("选择礼物", true, false, false);
		topBar.setmListener(new SelectGiftTopBarListener(this));
	}

	/** A gift of the grid is picked. */
	public void selectGift(int position) {
		selected = position;
		adapter.notifyDataSetChanged();
	}

	protected void bindItemView(View v, GiftModel item) {
		// A cell is marked when its gift's position in gifts equals selected; for example,
		// selected 2 marks the third cell.
		v.setSelected(gifts.indexOf(item) == selected);
	}

	/**
	 * Empty by default; a hook for subclasses.
	 */
	protected void bindItemLayout(LinearLayout layout, GiftModel gift) {
	}

	protected void bindItemText(TextView textView, GiftModel gift) {
		textView.setText(gift.getName());
	}

	protected void decorateItemText(TextView textView, GiftModel gift) {
		// Example: a price of 100 shows as "100金币".
		textView.setText(gift.getPrice() + "金币");
	}

	protected void bindCountText(TextView countText, GiftModel gift) {
		// Example: a num of 3 shows as "x3".
		countText.setText("x" + gift.getNum());
	}

	/** The gifts loaded (or filtered) are shown. */
	public void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}

	public GridView getGridView() {
		return gridView;
	}

	public TextView getDesText() {
		return desText;
	}

	public TopBar getTopBar() {
		return topBar;
	}

	public LinearLayout getTopContainer() {
		return topContainer;
	}
}
