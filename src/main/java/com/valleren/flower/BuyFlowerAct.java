/*
 * Shows the user's rose counts and a fixed grid of rose packages to buy. The counts come from
 * intent extras read before super.onCreate. initViews must run before initGoods and showCounts,
 * because both use the views it looks up. Buying goes through GoodsBuyListener and
 * BuyGoldClickListener, both built with this activity.
 */
package com.valleren.flower;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.LXDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 购买玫瑰界面
 */
public class BuyFlowerAct extends LXBaseActivity {

	private TopBar topBar;
	
	//免费玫瑰
	private TextView extraFlowerText;
 	private TextView freeFlowerText;
 	private TextView freeFlowerLabel;
	
 	//支付的玫瑰
	private TextView payFlowerText;
 	private TextView addText;
	private TextView payLabel;
	
	
	private TextView extraGoldView;
	private Button buyGoldButton;
	private GridView goldListView;
	
	private RelativeLayout extraGoldLayout;
	
 
	Context context;
	private GoldGoodsAdapter goodsAdapter;
	ArrayList<Goods> goodsList;
	private Goods goods;
	LXDialog dialog;
	
	
	//免费玫瑰数量
	private int flowerCount;
	private int goldAmount;
	int sentFlowers;
	
	/**
	 * Each value is 0 when its extra is missing. goldAmount comes from extraPayFlowerKey and
	 * sentFlowers from extraGoldKey, so the field names do not match their keys.
	 */
	private void readIntent() {
		flowerCount = getIntent().getIntExtra(
				FlowerIntentKeys.extraFreeFlowerKey, 0);

		goldAmount = getIntent().getIntExtra( 
				FlowerIntentKeys.extraPayFlowerKey, 0);

		sentFlowers = getIntent().getIntExtra( 
				FlowerIntentKeys.extraGoldKey, 0);
 
	}
	
	/**
	 * The free-rose part is filled from flowerCount and the paid-rose part from goldAmount.
	 */
	private void showCounts() {
		//免费玫瑰部分
		freeFlowerText.setText(flowerCount +    "");
 		freeFlowerLabel.setVisibility(View.VISIBLE);
  
				
		//充值的玫瑰部分
		payFlowerText.setVisibility(View.VISIBLE);
 		// The paid-rose count shows goldAmount. For example, 30 free and 20 paid show as "30" +
 		// "20".
 		payFlowerText.setText(goldAmount + "");
 		 
		//加号
		addText.setVisibility(View.VISIBLE);
		
		payLabel.setVisibility(View.VISIBLE);
  
		// sentFlowers is shown in the extra gold view; for example, 12 shows as "12".
		extraGoldView.setText("" + sentFlowers + "");
	}

	
	
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
 		
		extraGoldLayout =  (RelativeLayout) findViewById(R.id.extra_gold_view);
		// act_buy_gold is shared with BuyGoldAct, which hides the flower parts. Here the extra
		// row, the divider and the buy button are made visible instead.
		extraGoldLayout .setVisibility(View.VISIBLE);
		
		extraFlowerText = (TextView) findViewById(R.id.extra_flower_text);
		// Relabels the shared row as "可送玫瑰：", roses that can be sent.
		extraFlowerText.setText("可送玫瑰：");
		freeFlowerText = (TextView)   findViewById(R.id.extra_free_flower);
		payFlowerText =  (TextView)  findViewById(R.id.extra_pay_flower);
 		freeFlowerLabel = (TextView)findViewById(R.id.extra_flower_free_text);
  		addText =  (TextView)  findViewById(R.id.text_add);
  		payLabel = (TextView) findViewById(R.id.extra_pay_text);
		findViewById(R.id.type_devide_line).setVisibility(View.VISIBLE);
		extraGoldView = (TextView) findViewById(R.id.extra_gold);
 		buyGoldButton = (Button) findViewById(R.id.buy_gold);
		buyGoldButton.setVisibility(View.VISIBLE);
		

		goldListView = (GridView) findViewById(R.id.list_gold_selector);

		
		topBar.setupBar("购买玫瑰", true, false, false);
		topBar.setButtonTexts("", "", "");
		
		topBar.setmListener(new CloseTopBarListener(this));

		buyGoldButton.setOnClickListener(new BuyGoldClickListener(this));

	}

	/**
	 * Builds five packages of 50, 100, 200, 500 and 1000 roses, each priced at its own count. The
	 * goods field is reused for each one, so afterwards it holds the 1000 package.
	 */
	private void initGoods() {
		goodsList = new ArrayList<Goods>();
		
		goods = new Goods();
 		goods.setGoodsImg(R.drawable.icon_flower);
		goods.setGoodsNum(50);
 		goods.setGoodsPrice(50L); 
 		goodsList.add(goods);
 		
		goods = new Goods();
 		goods.setGoodsImg(R.drawable.icon_flower);
		goods.setGoodsNum(100);
 		goods.setGoodsPrice(100L); 
 		goodsList.add(goods);
 		
		goods = new Goods();
 		goods.setGoodsImg(R.drawable.icon_flower);
		goods.setGoodsNum(200);
 		goods.setGoodsPrice(200L); 
 		goodsList.add(goods);
 		
		goods = new Goods();
 		goods.setGoodsImg(R.drawable.icon_flower);
		goods.setGoodsNum(500);
 		goods.setGoodsPrice(500L); 
 		goodsList.add(goods);
 		
		goods = new Goods();
 		goods.setGoodsImg(R.drawable.icon_flower);
		goods.setGoodsNum(1000);
 		goods.setGoodsPrice(1000L); 
 		goodsList.add(goods);
 		

		goodsAdapter = new GoldGoodsAdapter(context, goodsList, 2);
		// Two separate GoodsBuyListener instances are used: one for the adapter's buy action and
		// one for taps on grid items.
		goodsAdapter.setBuyListener(new GoodsBuyListener(this));
		goldListView.setAdapter(goodsAdapter);
 
		goldListView.setOnItemClickListener(new GoodsBuyListener(this));

	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		context = this;
		// Runs before super.onCreate. getIntent is already usable at this point because the
		// activity is attached before onCreate.
		readIntent();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_buy_gold);
		initViews();
		initGoods();
		showCounts();
	}
 
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
  
}
