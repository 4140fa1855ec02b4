/*
 * Screen for choosing which gift room members must attach to speak, built on the shared gift-grid
 * screen. Startup reads a price threshold passed in the launching Intent, resolves it against a
 * shared value table, then adds a required-gift checkbox row and an info row around the grid. Each
 * time the parent reloads gifts, or the value picker returns, the full gift list is filtered to
 * gifts priced at or above the chosen threshold, and the count and value labels are refreshed.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.flower.GiftModel;
import com.valleren.flower.SelectGiftAct;
import com.valleren.lx.help.R;
import com.valleren.util.StringUtils;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发言礼物设置页面
 * 
 * **/

public class SetMeetingRoomGiftAct extends SelectGiftAct {

	
	/**
	 * 判断是否需要礼物
	 * */
	private boolean giftRequired = true;
	/**
	 * Row holding the required-gift checkbox, inserted at the top of the container.
	 */
	protected View checkItemView;
	/**
	 * Row showing the chosen value and gift count; hidden together with the grid when no gift is
	 * required.
	 */
	private View infoItemView;
	
	/**礼物选择*/
	protected CheckBox giftCheckBox;

	/**
	 * 礼物列表
	 * */
	private ArrayList<GiftModel> allGifts = new ArrayList<GiftModel>();
	/**
	 * Assigned only in setupTopBar from the parent's bar.
	 */
	private TopBar topBar;
	
	/**
	 * Key into giftValueMap for the chosen threshold; readGiftExtras replaces null or empty with
	 * "不限".
	 */
	String selectedGiftValue;
	private TextView selectValueText;
	private TextView selectNumText;
	
	/**
	 * Maps each value label to its minimum gift price, taken from GiftCache during onCreate.
	 */
	public HashMap<String, Integer> giftValueMap;
	public String[] giftNames;
	
	/**
	 * Keeps the grid and info row in step, so both are visible or both hidden.
	 */
	void setGiftSectionShown(boolean b) {
		
		getGridView().setVisibility(b ? View.VISIBLE : View.GONE);
		infoItemView.setVisibility(!b ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Left empty so tapping a grid cell selects nothing; the grid only previews which gifts meet
	 * the threshold.
	 */
	@Override
	public void selectGift(int position) {
	
	}
	
	private void setGiftCount(int count) {
		selectNumText.setText(count + "件礼物");
	}
	

	
	private void initGiftValues() {
		giftValueMap = GiftCache.valueMap;
		giftNames = GiftCache.valueNames;
	}


	/**
	 * Both extras are read from the launching Intent. An int of 0 means no gift is required. With
	 * no string key, the map is searched for the key whose value equals the int. For example, an
	 * int of 10 with an entry "10元"→10 selects "10元". The int defaults to -1, and if no entry
	 * matches, the key falls back to "不限".
	 */
	private void readGiftExtras() {
		selectedGiftValue = getIntent().getStringExtra("current_selected_gift_value_key");
		int selectedGiftName = getIntent().getIntExtra("current_selected_gift_value",-1);
	
		if (selectedGiftName == 0) giftRequired = false;
		
		if (TextUtils.isEmpty(selectedGiftValue)) {
			for (Map.Entry<String, Integer>  entry : giftValueMap.entrySet()) {  
				   String k = entry.getKey();  
				    int v = entry.getValue();  
				    if (v == selectedGiftName) {
				    	selectedGiftValue = k;
				    	break;
				    }
			}  
		}
		
		if (StringUtils.isEmpty(selectedGiftValue)) selectedGiftValue = "不限";
	}
	
	

	

	final void updateTipText() {
		getDesText().setText(giftCheckBox.isChecked() ? "设置后，" + MeetingRoomManager.controlledModeName + "下房间成员只能带指定礼物与你互动哦~" 
		: "你设置" + MeetingRoomManager.controlledModeName + "下发言不需要附带礼物。" );
	}

	
	/**
	 * The rows are added to the top container before findViewById runs, because the checkbox and
	 * text views live inside these inflated layouts and would not be found earlier.
	 */
	private void initGiftViews() {
		checkItemView = LayoutInflater.from(context).inflate(R.layout.item_check_meeting_gift, null);
		infoItemView = LayoutInflater.from(context).inflate(R.layout.item_check_meeting_gift_info, null);
	
		getTopContainer().addView(checkItemView, 0);
		getTopContainer().addView(infoItemView);
		
		giftCheckBox = (CheckBox) findViewById(R.id.check_set_gift);
		giftCheckBox.setChecked(giftRequired);
		setGiftSectionShown(this.giftRequired);
		
		selectValueText = (TextView) findViewById(R.id.select_gift_value_text);
		selectNumText = (TextView) findViewById(R.id.select_gift_num_text);
		
		updateTipText();
		
		getGridView().setNumColumns(4);
		giftCheckBox.setOnCheckedChangeListener(new GiftCheckListener(this));
		infoItemView.setOnClickListener(new GiftInfoClickListener(this));
	}

	
	/**
	 * The "不限" sentinel is shown as "不限金额"; any other key is shown as is.
	 */
	private void updateSelectedValueText() {
		if (selectedGiftValue.equals("不限")) selectValueText.setText("不限金额");
		else selectValueText.setText(selectedGiftValue);
	}
	
	/**
	 * Filtering applies only when the key maps to a non-null value above -1. In that case a copy
	 * of allGifts is kept minus gifts priced below that value. With a threshold of 10 and prices
	 * [5, 10, 20], the result is [10, 20]. Otherwise gifts points straight at allGifts.
	 */
	private void filterGiftsByPrice() {
		if (giftValueMap.get(selectedGiftValue) != null && giftValueMap.get(selectedGiftValue) > -1) {
			
			ArrayList<GiftModel> filteredGifts = new ArrayList<GiftModel>();
			filteredGifts.addAll(allGifts);
			if (filteredGifts != null) {
				for (int i = 0; i < filteredGifts.size(); i++) {
					
					if (filteredGifts.get(i).getPrice() < giftValueMap.get(selectedGiftValue)) {
						// Stepping i back after a removal keeps the element that shifted into slot
						// i from being skipped.
						filteredGifts.remove(i);
						i--;
					}
				}
				
				
				this.gifts = filteredGifts;
			}
		} else {
			this.gifts = allGifts;
		}
	}
	
	@Override
	protected void bindItemView(View v, GiftModel item) {
		v.setPadding(0, 0, 0, 0);
	}
	
	/**
	 * The cast requires the item layout's parent to be a RelativeLayout; other params would throw
	 * ClassCastException.
	 */
	@Override
	protected void bindItemLayout(LinearLayout layout, GiftModel gift) {
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		layoutParams.topMargin = 5;
		layout.setLayoutParams(layoutParams);
	}
	
	@Override
	protected void bindItemText(TextView textView, GiftModel gift) {
		
		super.bindItemText(textView, gift);
		textView.setTextColor(context.getResources().getColor(R.color.gray_99));
	}
	
	@Override
	protected void decorateItemText(TextView textView, GiftModel gift) {
		
	
		super.decorateItemText(textView, gift);
		textView.setTextColor(context.getResources().getColor(R.color.black_38));
	}
	
	@Override
	protected void bindCountText(TextView countText, GiftModel gift) {
		// Per-gift counts are hidden because this screen only sets a price threshold.
		countText.setVisibility(View.GONE);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//选择了礼物
		if (resultCode == RESULT_OK && requestCode == 11) {
			// Request code 11 with RESULT_OK is treated as the value picker returning; its
			// "return_value" key replaces the threshold before refiltering.
			selectedGiftValue = data.getStringExtra("return_value");
			updateSelectedValueText();
			filterGiftsByPrice();
			setGiftCount(gifts.size());

			if (adapter != null) adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The order matters. initGiftValues must run first because readGiftExtras reads
		// giftValueMap, and readGiftExtras sets giftRequired before initGiftViews applies it to
		// the checkbox.
		initGiftValues();
		
		readGiftExtras();
		
		initGiftViews();
	}
	
	@Override
	protected void setupTopBar() {
	
		topBar = getTopBar();
		topBar.initTitle("发言礼物", true, false, true);
		topBar.setButtonTexts("", "", "保存");
		// The listener is handed this activity; the "保存" right button is the only labelled action.
		topBar.setmListener(new GiftTopBarListener(this));
	}
	
	@Override
	public void refreshAdapter() {
		
		// gifts holds the list just loaded by the parent; it is appended into allGifts so
		// filtering always starts from the unfiltered set.
		allGifts.addAll(gifts);
		this.filterGiftsByPrice();
		super.refreshAdapter();
		setGiftCount(gifts.size());
		updateSelectedValueText();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
		// Only this activity's references are cleared; the GiftCache tables themselves are left
		// untouched.
		giftValueMap = null;
		giftNames = null;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatisticsUtils.onPauseActivityStatistics(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatisticsUtils.onResumeActivityStatistics(this);
	}

	
}
