/*
 * Shows the detail of one exchange order. onCreate first takes the model from the Intent or, when
 * none was passed, asks ExchangeApi for it by id, then finds the views and binds whatever model is
 * present. bindData fills the common header (time, status label, description, picture) and then,
 * by goods type, shows either a mobile-credit panel or a delivery panel with recipient and
 * tracking details. The handler, the load callback and the top-bar listener each get this
 * activity.
 */
package com.valleren.flower;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.message.Notification;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.Date;

public class ExchangeRecordAct extends LXBaseActivity {
	private TextView timeView, statusView, infoView;
	private ImageView imageView;
	private TextView phoneView, extraNumView;
	private TextView nameView, telphoneView, addressView, address1View,
			zipCodeView, orderIdView;
	private TopBar topBar;
	private View cardExchangeView, phoneMoneyExchangeView;
	private CheckBox selectedBox;
	/**
	 * While this is null, bindData leaves every view untouched.
	 */
	ExchangeModel exchangeModel;
	/**
	 * Used only to request the model when none came in the Intent; a notification's app id
	 * replaces the plain extra.
	 */
	private long exchangeModelId;
	private Context context;
	LoadingDialog loadingDialog;
	private Notification notification;

	Handler handler = new ExchangeRecordHandler(this);
	
	// Prefixes today's and yesterday's times, drops the first two year digits for other days of the same year
	private String formatTime(long time) {
		String formatDate = "";
		try {
			// Both strings use the same yyyy/MM/dd HH:mm pattern, so splitting on the space yields
			// date and time halves that can be compared part by part. A mismatch in part counts
			// returns an empty string.
			String curD = DateUtil.formatDate(new Date(), "yyyy/MM/dd HH:mm");
			Log.v("TAG", "curD == " + curD);
			formatDate = formatDate(time);
			String[] nowParts = curD.split(" ");
			String[] timeParts = formatDate.split(" ");
			if (nowParts.length != timeParts.length || nowParts.length <= 1) {
				return "";
			}		
			// The two date halves have the same length, so endsWith is true only for the same day.
			// Removing the date and its space leaves '今天 HH:mm', meaning today.
			if (nowParts[0].endsWith(timeParts[0])) {
				formatDate = "今天 " + formatDate.replace(timeParts[0] + " ", "");
			} else {
				String[] nowDate = nowParts[0].split("/");
				String[] timeDate = timeParts[0].split("/");
				if (nowDate.length != timeDate.length || timeDate.length != 3) {
					return "";
				} 
				// Yesterday is recognised only when year and month match and the day number is
				// exactly one higher. Removing the date half leaves '昨天 HH:mm'.
				if ( Integer.valueOf(nowDate[0]).intValue() == Integer.valueOf(timeDate[0]).intValue()
						&& Integer.valueOf(nowDate[1]).intValue() == Integer
								.valueOf(timeDate[1]).intValue()
						&& (Integer.valueOf(timeDate[2]).intValue() + 1 == Integer
								.valueOf(nowDate[2]).intValue()
								)) {
					formatDate = "昨天" + formatDate.replace(timeParts[0], "");
				} else if( Integer.valueOf(nowDate[0]).intValue() == Integer.valueOf(timeDate[0]).intValue()){
					// Other days of the current year drop the first two characters, turning
					// yyyy/MM/dd HH:mm into yy/MM/dd HH:mm. Earlier years keep the full string.
					formatDate = formatDate.substring(2, formatDate.length());
				}
			}
		} catch (Exception e) {
			// A non-numeric date part makes Integer.valueOf throw, and the full unshortened date
			// is returned instead.
			formatDate = formatDate(time);
		}

		return formatDate;

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_exchange_detail);
		loadIntentData();
		initViews();
	}
	
	/**
	 * Must run before initViews so that bindData sees a model passed through the Intent. When none
	 * was passed, the request starts here with exchangeModelId, which defaults to 0.
	 */
	private void loadIntentData(){
		exchangeModel = (ExchangeModel)getIntent().getSerializableExtra("exchange_model");
		exchangeModelId = getIntent().getLongExtra("exchange_model_id", 0);
		notification = (Notification)getIntent().getSerializableExtra("notification");
		if(notification != null){
			exchangeModelId = notification.getAppId();
		}
		if (exchangeModel == null) {
			loadExchangeModel();
		}
	}
	
	/**
	 * The order row and both divider lines are shown only when both the company and the tracking
	 * number are non-blank, with the text 'company-number'. Otherwise all three are hidden.
	 */
	private void showOrderInfo(String companyName,String orderIdString){
		if(TextUtil.isBlank(companyName) || TextUtil.isBlank(orderIdString)){
			findViewById(R.id.order_view).setVisibility(View.GONE);
			findViewById(R.id.diviverLine0).setVisibility(View.GONE);
			findViewById(R.id.diviverLine1).setVisibility(View.GONE);
			return;
		}
		findViewById(R.id.order_view).setVisibility(View.VISIBLE);
		findViewById(R.id.diviverLine0).setVisibility(View.VISIBLE);
		findViewById(R.id.diviverLine1).setVisibility(View.VISIBLE);
		orderIdView.setText(companyName + "-" + orderIdString);
	}

	private String formatDate(long time){
		return DateUtil.formatDate(new Date(time), "yyyy/MM/dd HH:mm");
	}
	private void initViews(){
		topBar = (TopBar) findViewById(R.id.topbar);
		timeView = (TextView) findViewById(R.id.item_time);
		statusView = (TextView) findViewById(R.id.item_status);
		infoView = (TextView) findViewById(R.id.item_info);
		imageView = (ImageView) findViewById(R.id.item_img);
		phoneView = (TextView) findViewById(R.id.edit_phone_num);
		extraNumView = (TextView) findViewById(R.id.extra_num);
		nameView = (TextView) findViewById(R.id.name);
		telphoneView = (TextView) findViewById(R.id.telphone);
		addressView = (TextView) findViewById(R.id.address);
		address1View = (TextView) findViewById(R.id.address1);
		zipCodeView = (TextView) findViewById(R.id.zip_code);
		orderIdView = (TextView) findViewById(R.id.oder_id);
		selectedBox = (CheckBox) findViewById(R.id.selected);
		selectedBox.setVisibility(View.GONE);
		cardExchangeView = findViewById(R.id.card_exchange_view);
		phoneMoneyExchangeView = findViewById(R.id.phone_money_exchange_view);
		findViewById(R.id.item_right_img).setVisibility(View.GONE);
		bindData();
		topBar.setupBar("兑换详情", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new ExchangeRecordClickListener(this));
	}
	
	
	/**
	 * Runs after the views are found and does nothing while exchangeModel is null. Goods types
	 * other than the two handled leave both panels at their layout visibility.
	 */
	final void bindData(){
		if (exchangeModel != null) {
			timeView.setText(formatTime(exchangeModel.getTime()));
			statusView.setText(ExchangeModel.getStatusString(exchangeModel));
			infoView.setText(exchangeModel.getDescrible());
			if (TextUtil.isNotBlank(exchangeModel.getOrderImg())) {
				CommonHelper.displayImage(imageView,
						exchangeModel.getOrderImg());
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

			// type 11: phone top-up, type 12: goods sent by delivery
			if (exchangeModel.getGoodsInfo().getType() == Goods.TYPE_EXCHANGE_MOBILE_MONEY) {
				cardExchangeView.setVisibility(View.GONE);
				phoneMoneyExchangeView.setVisibility(View.VISIBLE);
				phoneView
						.setText(exchangeModel.getExchangePersonInfo().getMobile());
				// goodsPrice is divided by 10000 in long arithmetic, which drops the fraction:
				// 500000 shows 50 and 15000 shows 1.
				extraNumView.setText(exchangeModel.getGoodsInfo().getGoodsPrice()
						/ 10000 + "");
			} else if (exchangeModel.getGoodsInfo().getType() == Goods.TYPE_EXCHANGE_JINGDONG_CARD) {
				cardExchangeView.setVisibility(View.VISIBLE);
				phoneMoneyExchangeView.setVisibility(View.GONE);
				showOrderInfo(exchangeModel.getExpressCompany(), exchangeModel.getOrderId());
				nameView.setText(exchangeModel.getExchangePersonInfo().getName());
				telphoneView.setText(exchangeModel.getExchangePersonInfo().getMobile());
				addressView.setText(exchangeModel.getExchangePersonInfo().getAddress());
				address1View.setVisibility(View.VISIBLE);
				zipCodeView.setText(exchangeModel.getExchangePersonInfo().getCode());
			}
		}
	}
	private void loadExchangeModel(){
		ExchangeApi.loadExchangeRecord(context, exchangeModelId, new ExchangeRecordCallback(this));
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
