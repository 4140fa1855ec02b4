/*
 * Exchanges the user's roses for shopping cards. It loads card types with type 2 from ExchangeApi,
 * lets the user pick one card and a count, and compares count times price with usablePool to set
 * canExchange. The pool starts from the intent and is fetched again through FlowerApi. When a
 * result for request 110 comes back, it opens SelectAddressAct with the selected goods and count
 * under request 111, and an OK result for that closes this screen.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.NoScrollGridView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 京东购物卡 (金币可兑换里面的内容)
 * */
public class ExchangeGoodsJDAct extends LXBaseActivity{

	private TopBar topBar;
	//花池，可使用的花的数量
	private RichValueView poolView;
	NoScrollGridView cardGrid;
	
 	//选择器
	private LinearLayout selectorLayout;
	private TextView addView;
	private TextView toView;
	private TextView numView;
	private TextView needMoneyView;
	private TextView notesView;
	private RelativeLayout exchangeButton;
	//可兑换购物卡集合
 	ArrayList<Goods> goodsList;
	 
  	ExchangeGoodsJDAdapter cardAdapter;
	 
 	LoadingDialog loadingDialog;
	Context context;
 
	//商品中的每一个元素价格
  	long price;
  	long usablePool;
  	long poolBalance;
  	long totalPool;
  	
 	//选中的商品
  	Goods selectedGoods;
  	
	 //兑换数量
 	int count =1;
	
 	//是否可以兑换
 	boolean canExchange = false;
	
 	Handler handler = new ExchangeGoodsJDHandler(this);

	final void showLoading() {
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
	}
	
	/**
	 * Marks only the item at position as selected and copies its price and object. If position is
	 * out of range, every item ends up unselected while price and selectedGoods keep their old
	 * values. refreshPrice then redraws.
	 */
	final void selectGoods(int position) {
 		for (int i = 0; i < goodsList.size(); i++) {
 			if (position == i) {
 				goodsList.get(i).setIsSelected(true);
 				 //获取该条记录价格
 				 price =  goodsList.get(i).getGoodsPrice();
  				 selectedGoods = goodsList.get(i);
 			} else {
 				goodsList.get(i).setIsSelected(false);
 			}
 		}
  		//刷新价格
  		refreshPrice();
	}
	
	
	private void readIntent() {
		// 0 when the extra is missing.
		usablePool = getIntent().getLongExtra("jd_could_use_pool", 0);
  	}
	
	
	final void showPool() {
  		poolView.setRichValue("" + TextUtil.formatCount(usablePool));
 	}  
  	
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		poolView = (RichValueView)findViewById(R.id.all_extra_num);
		cardGrid = (NoScrollGridView) findViewById(R.id.list_card_selector);
		
		selectorLayout = (LinearLayout)findViewById(R.id.exchange_selector_view);
		selectorLayout.setVisibility(View.VISIBLE);
		
		addView = (TextView) findViewById(R.id.selector_add);
		toView  = (TextView) findViewById(R.id.selector_to);
		numView = (TextView) findViewById(R.id.selector_num);
		needMoneyView = (TextView) findViewById(R.id.need_money_num);
		notesView= (TextView) findViewById(R.id.notes_text);
		exchangeButton = (RelativeLayout) findViewById(R.id.btn_exchange);
		
		showPool();

		topBar.setupBar("兑换", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new ExchangeGoodsJDDialogListener(this));
		 
		
		cardGrid.setOnItemClickListener(new ExchangeGoodsJDItemClickListener(this));
		 
		toView.setOnClickListener(new ExchangeGoodsJDMinusListener(this));

		addView.setOnClickListener(new ExchangeGoodsJDPlusListener(this));

		exchangeButton.setOnClickListener(new ExchangeGoodsJDExchangeClickListener(this));
		 
	}
	
	final void refreshPrice() {
		 
 		numView.setText(""+count);
		// int times long gives a long. For example, 3 × 100 = 300; with usablePool 250 this sets
		// canExchange to false and shows the note. A total equal to the pool is allowed.
		long totalPrice = count * price;
		  
		needMoneyView.setText("" + TextUtil.formatCount(totalPrice) );
		   
 		if(totalPrice > usablePool) {
 			canExchange = false;
 			notesView.setVisibility(View.VISIBLE);
 		}
 		else {
			canExchange = true;
			notesView.setVisibility(View.GONE);
		}
   	}
	
	private void initData() {
		goodsList = new ArrayList<Goods>();
 		//加载可兑换的类型
		ExchangeApi.loadExchangeTypes(context, 2, new ExchangeGoodsJDLoadCallBackConvert(this));
		
		if(goodsList !=null&&goodsList.size()>0){
			selectGoods(0);
		} 
		
		//获取花池中花的数量
 		loadPool();
 		
 		//此时加载adapter
		cardAdapter = new ExchangeGoodsJDAdapter(ExchangeGoodsJDAct.this);
		cardGrid.setAdapter(cardAdapter);
	}
	
     final void loadAddress() {
    	 // Loads the address list into ExchangeCheckCallBackConvert, which holds this activity.
    	 ExchangeApi.loadAddressList(context, new ExchangeCheckCallBackConvert( this));
     }
     
	
 	private void loadPool() {
  		FlowerApi.fetchRichManagerForCurrentUser(context, new ExchangeGoodsJDRichCallBackConvert(this));
  		
  	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled; cancels leave the screen as it is.
		if(resultCode == RESULT_OK) {
			if(requestCode == 110){
				//如果返回的有来自设置默认底下的,那么再跳转到选择地址的界面
				Log.v("TAG", "设置地址之后返回");
				ExchangePerson person = (ExchangePerson) data.getSerializableExtra("data");
				//选择地址进行操作
				 Intent i = new Intent(context, SelectAddressAct.class);
				 // Passes the current selection and count on, so SelectAddressAct receives what
				 // was chosen here.
				 i.putExtra("select_goods", selectedGoods);
				 i.putExtra("select_count", count);
				 startActivityForResult(i, 111);
			}
			else if(requestCode == 111){
				// After the address step finishes with OK, this screen closes.
				finish();
			}
		}
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_exchange_goods_jd_card);
 
		readIntent();
		initViews();
		showLoading();
		initData();
		
		// Draws the starting state: count 1 and, unless a card was already selected, price 0. That
		// gives a total of 0 and canExchange true.
		refreshPrice();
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
