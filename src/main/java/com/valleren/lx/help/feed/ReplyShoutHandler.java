/*
 * Handles the messages posted back to ReplyShout, in two groups. Delete outcomes are 1011, 1012
 * and 1013; praise outcomes are 10001, 10002 and 10003. The progress dialog is dismissed first
 * whenever present. A successful delete broadcasts the shout id and closes the screen. Praise
 * failures resync the praise checkbox and toast, and praise success updates the checkbox and
 * shares the new praise state.
 */
package com.valleren.lx.help.feed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.feed.CShout;
import com.valleren.feed.Praise;
import com.valleren.lx.help.R;

class ReplyShoutHandler extends Handler {
	final ReplyShout shout;

	ReplyShoutHandler(ReplyShout replyShout) {
		this.shout = replyShout;
	}

	@Override
	public void handleMessage(Message message) {

		if (shout.progressDialog != null)
			shout.progressDialog.dismiss();

		switch (message.what) {
			
			// Sent by ReplyRequestListener.onTokenTimeout and shown as a failed delete.
			case 1012:
				shout.progressDialog.showFailure("删除失败");
				break;

			case 1011:
				shout.progressDialog.showFailure("网络异常");
				break;
				
			// Sent by ReplyRequestListener.onSuccess. The broadcast goes out before finish, so the
			// id reaches listeners as the screen closes.
			case 1013:

				shout.progressDialog.showSuccess("删除成功");

				if (shout.progressDialog != null)
					shout.progressDialog.dismiss();
				// 发送广播更新消息状态
				final Intent intentRef = new Intent("com.valleren.delete.shout.success");
				intentRef.putExtra("shoutId", shout.shout.getId());
				shout.sendBroadcast(intentRef);
				// 关闭当前界面
				shout.finish();

				break;

			// Praise failed. The checkbox is reset from the shout's current praise list, so it
			// matches the stored state and not the user's tap.
			case 10001: {
				// 设置点赞样式
				Praise praise = shout.shout.getPraise();
				if(praise != null && praise.containsAccoutId(shout.accountId)){
					shout.praiseCheckBox.setChecked(true);
				}else{
					shout.praiseCheckBox.setChecked(false);
				}
				
				// message.obj must hold a Long. Code -11 gets the deleted-shout toast, and any
				// other code is shown in the toast text.
				long code = (Long) message.obj;
				if (code == -11) {
					//动态已删除
					Toast.makeText(shout.hostActivity, "动态已删除，无法点赞", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(shout.hostActivity, "赞失败,code:" + code, Toast.LENGTH_SHORT).show();
					
				}				
				
				break;
			}

			// Same checkbox resync as above, followed by the network-error toast from resources.
			case 10002: {
				// 设置点赞样式
				Praise praise = shout.shout.getPraise();
				if(praise != null && praise.containsAccoutId(shout.accountId)){
					shout.praiseCheckBox.setChecked(true);
				}else{
					shout.praiseCheckBox.setChecked(false);
				}
				
				String toastMsg = shout.getString(R.string.toast_net_error);
				Toast.makeText(shout.hostActivity, toastMsg, Toast.LENGTH_SHORT).show();
				break;
			}

			// message.obj must hold a CShout, and nothing happens when shout.shout is null. Its
			// praise goes to ReplyShout.handler as message 7018, and the whole shout is broadcast
			// with the status.
			case 10003: {// 点赞UI显示
				if (null != shout.shout) {
					// An arg1 of 1 checks the box, and any other value unchecks it.
					int status = message.arg1;// 1:点赞
					CShout cshout = (CShout) message.obj;
					// 设置点赞样式
					if (status == 1) {
						shout.praiseCheckBox.setChecked(true);
					} else {
						shout.praiseCheckBox.setChecked(false);
					}

					Message msg = Message.obtain();
					msg.what = 7018;
					msg.obj = cshout.getPraise();
					shout.handler.sendMessage(msg);

					// 发送广播通知其他界面更新点赞UI
					Intent intent = new Intent("com.valleren.lxoffice.office.event.updatepraise");
					intent.putExtra("cShout", cshout);
					intent.putExtra("status", status);
					shout.sendBroadcast(intent);
				}

				break;
			}

			default:
				break;
		}
	}
}
