/*
 * Shows a read-only summary of one gift that was sent or received: the other person's logo, the
 * gift image, name times count, its coin value and a line saying who it belongs to. onCreate reads
 * every value from the Intent, finds the views and attaches listener objects that hold this
 * activity, then refreshViews fills in the text and images. flagSend decides the wording and
 * whether the exchange link is shown.
 */
package com.valleren.flower;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXContactLogo;

/**
 *         描述： 送出或获得的礼物 -- 赠送：送给xx的礼物 接收：收到xx的礼物
 */
public class SendOrReceiveGiftDetails extends LXBaseActivity {
	/**
	 * 完成按钮
	 */
	private TextView finishButton;

	/**
	 * 礼物所属
	 */
	private TextView belongText;

	/**
	 * 礼物数量
	 */
	private TextView giftNumText;

	private TextView valueNumText;

	private TextView valueExchangeText;
	private TextView receiveRecordText;

	private ImageView giftImg;

	private LXContactLogo feedLogo;

	/**
	 * 赠送或者收花对象名字
	 */
	private String personName;
	/**
	 * 赠送或者收花对象logo
	 */
	private String personLogo;

	private long personAccountId;

	private String giftLogo;

	private String giftName;

	private int giftNum;

	private long giftCellValue;

	private long imType;

	/**
	 * flag true，赠送礼物；false，获得礼物
	 */
	private boolean flagSend = false;


	/**
	 * Set before super.onCreate in onCreate.
	 */
	Activity activity;

	private void readIntentExtras() {
		personName = getIntent().getStringExtra("person_name");
		personLogo = getIntent().getStringExtra("person_logo");
		// Defaults to 0 when absent and is passed to the logo view unchanged.
		personAccountId = getIntent().getLongExtra(
				"person_accountId", 0);

		giftLogo = getIntent().getStringExtra("gift_logo");

		giftNum = getIntent().getIntExtra("gift_num", 0);

		// Shown as the coin value exactly as passed.
		giftCellValue = getIntent().getLongExtra(
				"gift_cell_value", 0);

		// Defaults to 1 and is the first argument to feedLogo.setContact.
		imType = getIntent().getLongExtra("im_mType", 1);

		giftName = getIntent().getStringExtra("gift_name");

		// true means the gift was sent; false, the default, means it was received.
		flagSend = getIntent().getBooleanExtra("flag_send",
				false);
	}

	private void initViews() {
		finishButton = (TextView) findViewById(R.id.finish);
		belongText = (TextView) findViewById(R.id.gift_belong_text);
		giftNumText = (TextView) findViewById(R.id.gift_num);
		valueNumText = (TextView) findViewById(R.id.gift_value_num);
		valueExchangeText = (TextView)findViewById(R.id.gift_value_exchange);
		receiveRecordText = (TextView)findViewById(R.id.receive_gift_record);
		giftImg = (ImageView)findViewById(R.id.gift_img);
		feedLogo = (LXContactLogo) findViewById(R.id.feed_logo);

		valueExchangeText.setOnClickListener(new GiftDetailsExchangeListener(this));

		receiveRecordText.setOnClickListener(new GiftDetailsReceiveListener(this));

		finishButton.setOnClickListener(new GiftDetailsCloseListener(this));
	}

	private void refreshViews() {
		// A sent gift hides the exchange link; a received gift shows it.
		if (flagSend) {
			valueExchangeText.setVisibility(View.GONE);
			receiveRecordText.setVisibility(View.VISIBLE);
		} else {
			valueExchangeText.setVisibility(View.VISIBLE);
			receiveRecordText.setVisibility(View.VISIBLE);
		}
		// A name of "Rose" with a count of 3 gives "Rosex3". A missing name extra is concatenated
		// as the text null.
		giftNumText.setText(buildGiftNameText());
		valueNumText.setText(buildValueText());
		belongText.setText(buildBelongText());

		feedLogo.setContact(imType, personAccountId, personLogo, false,
				false);

		// The image is loaded only for a non-blank logo path; otherwise the view keeps whatever
		// the layout shows.
		if (TextUtil.isNotBlank(giftLogo)) {
			CommonHelper.displayImage(giftImg,CommonHelper.getImageFullUrl(giftLogo));
		}
	}

	/**
	 * @return "送给***的礼物"或"收到***的礼物"
	 */
	private String buildBelongText() {
		// Picks "送给…的礼物" when flagSend is true, otherwise "收到…的礼物".
		return flagSend ? "送给" + personName + "的礼物" : "收到" + personName
				+ "的礼物";
	}

	/**
	 * @return 礼物名称x数量
	 */
	private String buildGiftNameText() {
		return giftName + "x" + giftNum;
	}

	/**
	 * @return 价值为：500金币
	 */
	private String buildValueText() {
		// A value of 500 gives "价值500金币".
		return "价值" + giftCellValue + "金币";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_receive_gift_details);

		// refreshViews needs both the extras and the found views, so it must run last.
		readIntentExtras();
		initViews();
		refreshViews();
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
