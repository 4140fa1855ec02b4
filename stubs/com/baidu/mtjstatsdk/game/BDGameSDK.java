// Stand-in for the game part of the Baidu Mobile Statistics SDK (com.baidu.mtjstatsdk.game),
// which no registry serves. A plain stand-in: it records nothing and sends nothing.
package com.baidu.mtjstatsdk.game;

import android.content.Context;

public class BDGameSDK {
	public static void setOn(Context context, int type, String appKey) {
	}

	public static void initGame(Context context, String appKey) {
	}

	public static void setAccount(Context context, String account, String appKey) {
	}

	public static void onTaskStart(String taskId, String appKey) {
	}

	public static void onTaskFinished(String taskId, String appKey) {
	}

	public static void onPurchase(String item, int number, double price, String appKey) {
	}

	public static void onRechargeRequest(String transactionId, String item, double amount, int gameCoin, int bonus,
			String appKey) {
	}

	public static void onRechargeSuccess(String transactionId, String appKey) {
	}

	public static void onUse(String item, int number, String appKey) {
	}
}
