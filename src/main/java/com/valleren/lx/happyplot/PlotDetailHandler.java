/*
 * Receives praise request results from PraiseCallback on the handler's thread, and each of its
 * three cases ends with a redraw of the adapter. Code 10001 carries a Long error code, with -11
 * getting its own message, and 10002 reports a network failure. Code 10003 carries the updated
 * shout, which replaces the list entry with the same id, and a broadcast carrying the "change"
 * extra is sent afterwards.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;

// 处理点赞请求的结果
 class PlotDetailHandler extends Handler {
	final PlotDetailAdapter adapter;
			PlotDetailHandler(PlotDetailAdapter adapter) {
	    		this.adapter = adapter;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 10001:
			// The unboxing cast requires msg.obj to be a Long; PraiseCallback supplies the boxed
			// long errCode.
			long result = (Long) msg.obj;
			if (result == -11L) {// (动态已经被删除)
				Toast.makeText(adapter.context, "动态已删除，无法点赞", Toast.LENGTH_SHORT)
						.show();
			} else {
				Toast.makeText(adapter.context, "赞失败,code:" + result,
						Toast.LENGTH_SHORT).show();
			}

			adapter.notifyDataSetChanged();
			break;
		case 10002:
			Toast.makeText(adapter.context,
					adapter.context.getString(R.string.toast_net_error),
					Toast.LENGTH_SHORT).show();
			adapter.notifyDataSetChanged();
			break;
		case 10003:
			PlotShout ps = (PlotShout) msg.obj;
			// Only the first entry with a matching id is replaced. A null ps changes nothing, but
			// the broadcast is still sent.
			for (int i = 0; i < adapter.shoutList.size(); i++){
				if (ps != null && ps.getId() == adapter.shoutList.get(i).getId()){
					adapter.shoutList.set(i, ps);
					break;
				}
			}
			Intent intent = new Intent("com.valleren.lx.plot.praise.comment.change");
			intent.putExtra("change", "plot_detail");
			adapter.context.sendBroadcast(intent);
			adapter.notifyDataSetChanged();
			break;
		}
	}
}
