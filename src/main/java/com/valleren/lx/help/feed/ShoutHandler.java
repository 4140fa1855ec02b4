package com.valleren.lx.help.feed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.feed.CShout;
import com.valleren.lx.help.R;

/**
 * Runs on the thread that created it and routes the delete, praise and removal results of
 * ShoutFeedAdapter.
 */
class ShoutHandler extends Handler {
    final ShoutFeedAdapter owner;

    ShoutHandler(ShoutFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3001:
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                owner.notifyDataSetChanged();
                owner.context
                        .sendBroadcast(new Intent(
                                "com.valleren.action.update.shout.comment"));
                break;
            case 3002:
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                Toast.makeText(owner.context, "删除失败", Toast.LENGTH_SHORT).show();
                break;
            case 3003:
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                Toast.makeText(owner.context, "网络异常,删除失败", Toast.LENGTH_SHORT).show();

                break;
            case 10001:
                // msg.obj must be a boxed Long here, or the cast fails.
                long code = (Long) msg.obj;
                // -11 is shown with its own text; other codes are shown as a number.
                if (code == -11) {
                    Toast.makeText(owner.context, "动态已删除，无法点赞", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(owner.context, "赞失败,code:" + code, Toast.LENGTH_SHORT).show();
                }
                owner.notifyDataSetChanged();
                owner.context
                        .sendBroadcast(new Intent(
                                "com.valleren.lxoffice.office.event.updatepraise"));
                break;
            case 10002:
                Toast.makeText(owner.context,
                        owner.context.getString(R.string.toast_net_error),
                        Toast.LENGTH_SHORT).show();
                owner.notifyDataSetChanged();
                break;
            case 10003:
                // Replaces the matching shout by id and stops at the first match; the broadcast is
                // still sent when there is no match.
                CShout cShout = (CShout) msg.obj;
                for (int i = 0; i < owner.shouts.size(); i++) {
                    if (cShout != null
                            && cShout.getId() == owner.shouts
                            .get(i).getId()) {
                        owner.shouts.set(i, cShout);
                        break;
                    }
                }
                Intent intent = new Intent("com.valleren.lxoffice.office.event.updatepraise");
                intent.putExtra("cShout", cShout);
                owner.context.sendBroadcast(intent);
                owner.notifyDataSetChanged();
                break;
            case 11110:

                // progressDialog is used before the null check, so this case needs a dialog to
                // exist.
                owner.progressDialog.setMessageString("网络异常");
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                break;
            case 11120:
                owner.progressDialog.setMessageString("删除失败");
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                break;
            case 11130:
                int position = msg.arg1;
                // Converts the adapter position to a child index, e.g. position 5 with 1 header
                // and first visible 3 gives child 3; getChildAt returns null if the row is off
                // screen.
                View view = owner.listView
                        .getChildAt(position
                                + owner.listView
                                .getHeaderViewsCount()
                                - owner.listView
                                .getFirstVisiblePosition());
                owner.playItemAnimation(view, position);
                owner.progressDialog.setNegativeText("删除成功");
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }
                break;
        }
    }
}
