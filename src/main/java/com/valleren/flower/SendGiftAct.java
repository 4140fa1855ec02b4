/*
 * Lets the user pick a gift from a grid and send a chosen quantity to one account, either as a
 * plain gift or as a greeting. onCreate reads the extras, sets up the top bar and views, shows a
 * loading dialog, starts a background thread that loads gifts, and registers a pay-success
 * receiver that onDestroy unregisters. Selection lives in each GiftModel's selected flag plus
 * selectedGift, and the bottom bar is visible only while a gift is selected. sendGift takes one of
 * three paths: a caller-supplied ISendGiftRequest, a greeting through ContactApi, or
 * FlowerApi.sendGift. broadcastSendGiftOk reports a sent gift as JSON.
 */
package com.valleren.flower;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.contact.ContactApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 选择礼物并赠送给指定联系人的页面
 */
public class SendGiftAct extends LXBaseActivity {
	/**
	 * Set in initTopBar, not initViews.
	 */
	protected TopBar topBar;

	/**
	 * 礼物列表控件
	 */
	protected GridView giftGrid;

	/**
	 * 底部数量，按钮栏
	 */
	protected SendGiftBottomBar bottomBar;

	/**
	 * 礼物列表适配器
	 */
	protected GiftGridAdapter giftAdapter;

	/**
	 * 页面上下文
	 */
	Context context;

	/**
	 * 支付成功广播接收器
	 */
	private RefreshBroadcastReceiver paySuccessReceiver;

	/**
	 * 自己的金币数量
	 */
	private TextView goldText;

	/**
	 * 描述“表达您的诚意，只有赠送对方指定的礼物才能和她打招呼”
	 */
	private TextView tvDes;

	/**
	 * 分隔线
	 */
	private View divider;

	/**
	 * 要赠送礼物的对象accountId
	 */
	long receiverAccountId;

	/**
	 * 选中的礼物
	 */
	GiftModel selectedGift;

	/**
	 * 加载提示
	 */
	LoadingDialog loadingDialog;

	/**
	 * 透传信息
	 */
	String receivedExtra;

	/**
	 * 礼物名
	 */
	String giftName = "";

	int giftLevel = 0;

	/**
	 * 礼物图片地址
	 */
	String giftImgPath = "";

	/**
	 * 礼物金额
	 */
	long giftValue = 0;

	/**
	 * 送出礼物的数量
	 */
	int giftNum = 1;

	/**
	 * 金币余额
	 */
	int goldBalance = 0;

	/**
	 * 是否是打招呼送花
	 */
	boolean isSayHello = false;

	/**
	 * 赠送时使用的officeId
	 */
	int plusOfficeId = 1;

	/**
	 * 保存商品列表
	 */
	protected ArrayList<GiftModel> gifts = new ArrayList<GiftModel>();

	/**
	 * 送礼完成后是否关闭页面
	 */
	private boolean finishWhenDone = false;

	/**
	 * 是否打招呼送花且过滤礼物
	 */
	private boolean hasFilteredGifts = false;

	/**
	 * 某些事件发生后接收通知
	 */
	Handler handler = new SendGiftHandler(this);

	/**
	 * 赠送礼物的请求对象，不传递此对象，默认走赠送鲜花的接口，传递此对象走传递此对象中的赠送方法
	 */
	private ISendGiftRequest sendGiftRequest;

	/**
	 * 需要送礼完成后关闭页面时，给加载对话框设置关闭监听
	 */
	void finishOnDialogDismiss() {
		// A dismiss listener is attached only when a dialog exists and the caller asked to close
		// the page after sending. Otherwise dismissing the dialog leaves the page open.
		if (loadingDialog != null && finishWhenDone) {
			loadingDialog
					.setOnDismissListener(new GiftResultDismissListener(this));
		}
	}

	/**
	 * 显示加载对话框
	 */
	private void showLoading() {
		// Replaces any earlier loadingDialog reference with a new one.
		loadingDialog = new LoadingDialog(context, "");
		CommonHelper.showDialogWithText("加载中", loadingDialog);
	}

	/**
	 * 从intent提取参数
	 */
	private void readIntentExtras() {
		// Gets -1 when the caller passes no receiver.
		receiverAccountId = getIntent().getLongExtra(
				"received_accountId", -1);
		isSayHello = getIntent().getBooleanExtra(
				"received_flag_is_say_hello", false);
		finishWhenDone = getIntent()
				.getBooleanExtra(
						"is_finish_when_send_gift_over",
						false);
		// Defaults to the absolute value of the app's current office id, narrowed to int; for
		// example -7 becomes 7.
		plusOfficeId = getIntent().getIntExtra(
				"received_plus_officeId",
				(int) Math.abs(LXApplication.getInstance().getCurrentOfficeId()));
		receivedExtra = getIntent().getStringExtra(
				"received_extra");

		// When this extra is present, sendGift delegates to it instead of the built-in APIs. The
		// cast requires the extra to implement ISendGiftRequest.
		sendGiftRequest = (ISendGiftRequest) getIntent().getSerializableExtra(
				"receiver_extra_sendinvokeobj");
	}

	/**
	 * 监听支付成功的广播接收器
	 */
	private void registerPaySuccessReceiver() {
		IntentFilter payFilter = new IntentFilter();
		payFilter.addAction("com.valleren.flower.pay_money_success");
		paySuccessReceiver = new RefreshBroadcastReceiver(this);
		// Registered on context, which is this activity; onDestroy unregisters it.
		context.registerReceiver(paySuccessReceiver, payFilter);
	}

	void broadcastSendGiftOk() {
		// Any exception while building the payload, including one from a null selectedGift, is
		// swallowed. The broadcast is still sent, just without the data extra.
		Intent notifyIntent = new Intent("com.valleren.flower.SendGiftAct_send_gift_ok");
		try {
			JSONObject data = new JSONObject();

			data.put("toAccountId", receiverAccountId);
			data.put("giftId", selectedGift.getId());
			data.put("giftLogo",
					selectedGift.getImgPath());
			data.put("giftName", selectedGift.getName());
			data.put("giftPrice", selectedGift.getPrice());
			// Records the quantity as it stands when the method is called.
			data.put("sendGiftNum", giftNum);
			data.put("received_extra", receivedExtra);

			notifyIntent.putExtra(
					"com.valleren.flower.SendGiftAct_send_gift_ok_data",
					data.toString());
		} catch (Exception e) {
		}
		context.sendBroadcast(notifyIntent);
	}

	private void initViews() {
		bottomBar = (SendGiftBottomBar) findViewById(R.id.bottom_bar);
		// Stays hidden until selectGift selects a gift.
		bottomBar.setVisibility(View.GONE);
		goldText = (TextView) findViewById(R.id.gold_text);
		// goldBalance is still 0 at this point, so the label shows 0 until it is refreshed.
		refreshGoldText();
		tvDes = (TextView) findViewById(R.id.tv_des);
		divider = findViewById(R.id.divider);
		// In greeting mode the send button is relabelled "打招呼".
		if (isSayHello) {
			bottomBar.setBtnSendText("打招呼");
		}
		giftGrid = (GridView) findViewById(R.id.gridview_select_gifts);
		giftGrid.setOnItemClickListener(new GiftSelectItemClickListener(this));

		findViewById(R.id.buy_gold).setOnClickListener(
				new SendGiftClickListener(this));

		bottomBar.setOnSendGiftClickListener(new GiftNumSelectHandler(this));
	}

	/**
	 * Every path reads selectedGift, so callers must make sure a gift is selected before calling.
	 */
	void sendGift() {
		SendGiftRequestCallback sendGiftRequestCallback = new SendGiftRequestCallback(
				this);

		// The caller-supplied path shows no loading dialog, and any exception it throws is only
		// printed.
		if (sendGiftRequest != null) {
			try {
				sendGiftRequest.sendGift(context, selectedGift.getId(),
						receiverAccountId, selectedGift.getImgPath(),
						selectedGift.getName(), selectedGift.getPrice(),
						giftNum, sendGiftRequestCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			loadingDialog = new LoadingDialog(context, "");
			CommonHelper.showDialogWithText("赠送中", loadingDialog);

			// The greeting path sends the fixed text "Hi~" with the gift id and count. Its result
			// goes to ReceiveGiftRequestCallback rather than the shared callback.
			if (isSayHello) {
				ContactApi.sendGreeting(context, receiverAccountId, "Hi~",
						selectedGift.getId(), giftNum,
						new ReceiveGiftRequestCallback(this));
			} else {
				// Only the plain-gift path copies the name, image and single value into fields
				// before sending.
				giftName = selectedGift.getName();
				giftImgPath = selectedGift.getImgPath();
				giftValue = selectedGift.getSingleValue();

				FlowerApi.sendGift(context, receiverAccountId, giftNum,
						selectedGift.getId(), plusOfficeId,
						sendGiftRequestCallback);
			}
		}
	}

	/**
	 * 打开购买金币页面
	 */
	void openBuyGold() {
		// Passes the current goldBalance to the purchase page under FlowerIntentKeys.extraGoldKey.
		Intent goBuyIntent = new Intent(context, BuyGoldAct.class);
		goBuyIntent.putExtra(FlowerIntentKeys.extraGoldKey, goldBalance);
		startActivity(goBuyIntent);
	}

	/**
	 * 通过选中商品单价、当前商品数量，计算总金额
	 * 
	 * @return
	 */
	final int calcTotalPrice() {
		int basePrice = 0;
		// Adds up the prices of all selected gifts. selectGift keeps at most one selected, so a
		// price of 10 with giftNum 3 returns 30, and no selection returns 0.
		for (int i = 0; i < gifts.size(); i++) {
			if (gifts.get(i).isSelected()) {
				basePrice += gifts.get(i).getPrice();
			}
		}
		return giftNum * basePrice;
	}

	private SharedPreferences prefs;

	/**
	 * 保存选中“不再提醒”
	 * 
	 */
	final void saveNoNotesAgain() {
		// Opens the preference file lazily; isNoNotesAgain shares it. commit writes synchronously.
		if (prefs == null) {
			// The file name and the key are the same string.
			prefs = context.getSharedPreferences(
					"received_flag_is_say_hello_no_notes_again", Context.MODE_PRIVATE);
		}
		prefs.edit()
				.putBoolean("received_flag_is_say_hello_no_notes_again", true)
				.commit();
	}

	/**
	 * 返回当前是否选中“不再提醒”
	 * 
	 * @return
	 */
	final boolean isNoNotesAgain() {
		if (prefs == null) {
			prefs = context.getSharedPreferences(
					"received_flag_is_say_hello_no_notes_again", Context.MODE_PRIVATE);
		}
		// Returns false until saveNoNotesAgain has been called.
		return prefs.getBoolean("received_flag_is_say_hello_no_notes_again", false);
	}

	/**
	 * 开一个新线程加载礼物列表
	 */
	final void loadGifts() {
		// Each call starts a new thread running GiftListLoader, which holds this activity, so the
		// list loads off the main thread.
		Thread loaderThread = new Thread(new GiftListLoader(this));
		loaderThread.start();
	}

	/**
	 * 选中免费鲜花时，弹出免费鲜花恢复规则的提示
	 */
	private void showFreeFlowerNotes() {
		// Only the gift with id 1 triggers the note.
		if (selectedGift == null || selectedGift.getId() != 1) {
			return;
		}

		final SharedPreferences sp = context.getSharedPreferences(
				"sp_free_flower_notes", Context.MODE_PRIVATE);
		// The same string names both the file and the key. The default is true, so the note
		// appears until the flag is stored as false.
		boolean isShow = sp.getBoolean("sp_free_flower_notes", true);
		if (isShow) {
			LXDialog dialog = new LXDialog(context, "提示", "免费鲜花每小时自动恢复一朵!",
					LXDialog.MODE.SINGLE_OK);
			dialog.setPositiveText("我知道了");
			dialog.setButtonListener(new SendGiftEmptyDialogListener(this));
			dialog.setOnDismissListener(new FreeFlowerNotesDismissListener(
					this, sp));
			dialog.show();
		}
	}

	/**
	 * 更新金币余额文字
	 */
	final void refreshGoldText() {
		// Reads the balance through getGold, which returns goldBalance.
		int gold = getGold();
		goldText.setText("金币余额：" + gold);
	}

	private int getGold() {
		return goldBalance;
	}

	/**
	 * 初始化顶部栏
	 */
	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("选择礼物", true, false, false);
		topBar.setmListener(new SendGiftTitleBarListener(this));
	}

	/**
	 * 选择一个礼物，表示要赠送此礼物给该联系人
	 * 
	 * @param position
	 */
	protected void selectGift(int position) {
		// Clicking the selected gift again deselects it and hides the bar. Clicking a different
		// gift selects it and clears all the others.
		GiftModel clickedGift = gifts.get(position);
		if (clickedGift.isSelected()) {
			// 此礼物之前是选中的，此次应该是要取消选中
			clickedGift.setSelected(false);
			selectedGift = null;
			bottomBar.setVisibility(View.GONE);
		} else {
			// 此礼物之前是未选中的，此次应该是要选中
			selectedGift = clickedGift;
			bottomBar.setVisibility(View.VISIBLE);
			// 每次选中一个礼物后，数量重置为1
			giftNum = 1;
			bottomBar.resetView();
			// 选中免费鲜花时提示恢复规则
			showFreeFlowerNotes();

			// The flag is set after showFreeFlowerNotes, which reads only selectedGift, not the
			// flags.
			clickedGift.setSelected(true);

			// 其它礼物应该是未选中的状态
			for (int i = 0; i < gifts.size(); i++) {
				if (i != position) {
					gifts.get(i).setSelected(false);
				}
			}
		}

		// Redraws the grid so the background and check-mark hooks reflect the new flags.
		giftAdapter.notifyDataSetChanged();
	}

	/**
	 * 子类根据需求实现“每项背景”
	 * 
	 * @param gift
	 */
	protected void updateItemBackground(View convertView, GiftModel gift) {
		// A hook for the adapter: the selected gift gets the highlight colour and every other gift
		// gets the normal one.
		if (gift.isSelected()) {
			convertView
					.setBackgroundResource(R.color.gift_item_selector_bg);
		} else {
			convertView
					.setBackgroundResource(R.color.public_select_normal);
		}
	}

	/**
	 * 子类根据需求实现“选中标志”
	 * 
	 * @param imageView
	 * @param gift
	 */
	protected void updateCheckMark(ImageView imageView, GiftModel gift) {
		// The check mark is shown only on the selected gift.
		imageView.setVisibility(gift.isSelected() ? View.VISIBLE : View.GONE);
	}

	/**
	 * 子类根据需求实现“礼物icon”
	 * 
	 * @param imageView
	 * @param gift
	 */
	protected void updateImageView(ImageView imageView, GiftModel gift) {
	}

	/**
	 * 子类根据需求实现“礼物名称”
	 * 
	 * @param nameTextView
	 * @param gift
	 */
	protected void updateTextView(TextView nameTextView, GiftModel gift) {
	}

	/**
	 * 子类根据需求实现“礼物数量”
	 * 
	 * @param numTextView
	 * @param gift
	 */
	protected void updateNumText(TextView numTextView, GiftModel gift) {
		// A count of 0 hides the label rather than showing "0".
		if (gift.getNum() == 0) {
			numTextView.setVisibility(View.GONE);
		} else {
			numTextView.setText("" + gift.getNum());
			numTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 过滤出打招呼可以使用的礼物
	 * 
	 * @param gifts
	 */
	protected void filterSayHelloGifts(ArrayList<GiftModel> gifts) {
		// Filters only in greeting mode, and removes entries from the list it is given.
		if (gifts != null && gifts.size() > 0) {
			if (isSayHello) {
				for (int i = 0; i < gifts.size(); i++) {
					if (gifts.get(i).getSayHelloKey() != 1) {
						hasFilteredGifts = true;
						// Removing an entry shifts later ones left, so i-- rechecks the same
						// index. For keys [1,0,1], removing index 1 moves the third gift there,
						// and the next pass checks it.
						gifts.remove(i);
						i--;
					}
				}
			}
		}
	}

	/**
	 * 显示或隐藏底部提示
	 */
	protected void updateBottomHint() {
		// The hint appears only in greeting mode when at least one gift was filtered out.
		if (isSayHello && hasFilteredGifts) {
			tvDes.setVisibility(View.VISIBLE);
			divider.setVisibility(View.GONE);
			tvDes.setText("表达您的诚意，只有赠送对方指定的礼物才能和她打招呼哦~");
		} else {
			tvDes.setVisibility(View.GONE);
			divider.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void finish() {

		// The null check covers finish being called before initViews has set up the bar.
		if (bottomBar != null) {
			bottomBar.dismissKeyboard();
		}

		super.finish();

	}

	@Override
	public void onBackPressed() {
		// The bar gets the first chance to handle back. When it has handled the press, nothing
		// else happens; otherwise the activity's default back runs.
		if (bottomBar.handleBackPressed()) {

		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set right after super.onCreate, because every setup step below reads context.
		context = this;
		setContentView(R.layout.act_send_gift);
		readIntentExtras();
		initTopBar();
		initViews();
		// The dialog is shown before the loader thread starts, so it covers the load.
		showLoading();
		loadGifts();
		registerPaySuccessReceiver();
	}

	@Override
	protected void onDestroy() {
		if (paySuccessReceiver != null) {
			// Paired with registerPaySuccessReceiver in onCreate.
			unregisterReceiver(paySuccessReceiver);
		}
		super.onDestroy();
	}

}
