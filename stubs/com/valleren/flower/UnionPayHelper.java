// Stand-in for the UnionPay payment plug-in (a billing service that cannot be had): every order answers unpaid.
package com.valleren.flower;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the UnionPay payment plug-in, which cannot be had here: no payment is made, the
 * order answers unpaid and the pay page stays open.
 */
class UnionPayHelper {

	/** Would pay the order tn in the given server mode; the stand-in answers unpaid. */
	static void startPay(Activity activity, String tn, String mode) {
		Toast.makeText(activity, "支付失败！", Toast.LENGTH_SHORT).show();
	}
}
