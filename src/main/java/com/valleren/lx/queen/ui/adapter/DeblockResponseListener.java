package com.valleren.lx.queen.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.valleren.lx.queen.cache.TrendMsgCache;
import com.valleren.lx.queen.model.AbsServerResponse;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.TrendDetailActivity;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;

/**
 * Handles the server reply to a deblock request for a trend.
 */
class DeblockResponseListener implements Response.Listener<AbsServerResponse> {

	DeblockResponseListener(TrendItemHolder holder, TrendMsg trend) {
		this.holder = holder;
		this.trend = trend;
	}

	final TrendItemHolder holder;
	final TrendMsg trend;

	public void handleResponse(AbsServerResponse response) {
		// A null response is shown as a generic request error. A failed response shows the
		// server's msg.
		if (response != null) {
			if (response.isSuccess()) {
				// On success the trend is marked with visit type 1, the detail screen opens on it
				// without the comment box (request code 3), and the updated trend is saved to the
				// cache for the holder's account.
				trend.setVisitType(1);
				Intent i = new Intent(this.holder.context,
						TrendDetailActivity.class);
				i.putExtra("trend_msg", trend);
				i.putExtra("trend_need_comment", false);
				((Activity) this.holder.context).startActivityForResult(i, 3);

				Toast.makeText(this.holder.context, StringIds.queen_post_trend_deblocking_falower_success,
						Toast.LENGTH_SHORT).show();
				ProcessorRegistry.getProcessor(this.holder.accountId,
						TrendMsgCache.class).save(this.trend);
			} else {
				BaseFragmentActivity.showToast(response.msg);
			}
		} else {
			BaseFragmentActivity.showRequestError(null);
		}
	}

	@Override
	public void onResponse(AbsServerResponse response) {
		handleResponse(response);
	}
}
