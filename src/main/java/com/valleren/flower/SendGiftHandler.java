/*
 * Drives the send-gift screen from result codes: 10 to 14 cover loading the gift list, and 15 to
 * 19 cover sending a gift. Code 11 attaches a fresh adapter each time. Code 14 also sets the gold
 * balance from arg1, resets the count to one and clears the selection before it reuses the
 * adapter. On success (15), the screen records statistics, shows a notice, broadcasts unless
 * greeting, lowers the balance locally and reloads the gifts.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;

import java.util.ArrayList;

class SendGiftHandler extends Handler {
	final SendGiftAct act;

	SendGiftHandler(SendGiftAct act) {
		this.act = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("网络错误", act.loadingDialog);
			}
			break;
		case 11:
			if (act.loadingDialog != null) {
				act.loadingDialog.dismiss();
			}

			// 解析到数据，显示列表
			act.gifts = (ArrayList<GiftModel>) msg.obj;
			act.giftAdapter = new GiftGridAdapter(act);
			act.giftGrid.setAdapter(act.giftAdapter);
			// 更新底部提示分割线
			act.updateBottomHint();
			break;
		case 12:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("加载失败", act.loadingDialog);
			}
			break;
		case 13:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("加载失败", act.loadingDialog);
			}
			break;
		case 14:
			if (act.loadingDialog != null) {
				act.loadingDialog.dismiss();
			}

			// arg1 carries the balance sent with the gift list, and it overwrites any locally
			// adjusted value.
			act.goldBalance = msg.arg1;
			act.refreshGoldText();

			// 解析到数据，显示列表
			act.gifts = (ArrayList<GiftModel>) msg.obj;
			act.giftNum = 1;// 默认每次赠送一份礼物
			act.selectedGift = null;
			if (act.giftAdapter == null) {
				act.giftAdapter = new GiftGridAdapter(act);
				act.giftGrid.setAdapter(act.giftAdapter);
			} else {
				act.giftAdapter.notifyDataSetChanged();
			}
			// 更新底部提示分割线
			act.updateBottomHint();
			break;
		case 15:
			// Gift id 1 is recorded with zeros in the last two arguments, and other gifts with the
			// count and the gift price.
			if (act.selectedGift.getId() == 1) {// 记录送花百度移动统计
				StatisticsUtils.collectUse(act.context, act.selectedGift.getName(), act.giftNum, 0, 0);
			} else {
				StatisticsUtils.collectUse(act.context, act.selectedGift.getName(), act.giftNum, act.giftNum, act.selectedGift.getPrice());
			}

			// 赠送礼物成功
			if (act.loadingDialog != null) {
				// Both notices depend on a loading dialog existing. A greeting gift shows the
				// return-if-unanswered notice unless the user chose not to see it again. Otherwise
				// a plain success text appears and the screen closes when it is dismissed.
				if (act.isSayHello && !act.isNoNotesAgain()) {// 是送花打招呼才提示不回就退的提示
					LXDialog dialog = new LXDialog(act.context, "已经发送成功!", "对方48小时内未回复，将返还您的礼物。您的诚意不会白白浪费！");
					dialog.setButton1Text("我知道了");
					dialog.setButton2Text("不再提示");
					dialog.setButtonListener(new ReturnGiftDialogListener(SendGiftHandler.this, dialog));
					dialog.show();
				} else {
					CommonHelper.showDialogNoCancel("赠送成功", act.loadingDialog);
					act.finishOnDialogDismiss();
				}
			}

			if (!act.isSayHello) {
				act.broadcastSendGiftOk();
			}
			// 更新余额显示
			act.goldBalance -= act.calcTotalPrice();
			if (act.bottomBar != null) {
				act.bottomBar.resetView();
			}
			act.refreshGoldText();

			// 重新加载最新礼物状态，显示最新数目
			act.loadGifts();
			break;
		case 16:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("赠送失败", act.loadingDialog);
			}
			break;
		case 17:
			if (act.loadingDialog != null) {
				act.loadingDialog.dismiss();
			}
			// With no selection, or for any gift but id 1, a top-up prompt opens; for gift id 1
			// only a short toast about the free flower balance is shown.
			if (act.selectedGift == null || act.selectedGift.getId() != 1) {
				LXDialog dialog = new LXDialog(act, "赠送礼物", "你的账户余额不足，请充值后再赠送");
				dialog.setButtonListener(new SendGiftConfirmListener(SendGiftHandler.this));
				dialog.show();
			} else {
				Toast.makeText(act.context, "免费花余额不足", Toast.LENGTH_SHORT).show();
			}
			break;
		case 18:
			if (act.loadingDialog != null) {
				// Already-friends is shown even without a loading dialog, falling back to a toast.
				CommonHelper.showDialogCentered("他已经是你的好友了", act.loadingDialog);
			} else {
				Toast.makeText(act.context, "他已经是你的好友了", Toast.LENGTH_SHORT).show();
			}

			break;
		case 19:
			if (act.loadingDialog != null) {
				CommonHelper.showDialogCentered("服务器内部错误请重试", act.loadingDialog);
			}
			break;
		}
	}
}
