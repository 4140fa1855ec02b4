/*
 * Handles messages on the detail activity's handler and turns the result codes posted by the
 * request callbacks into UI updates. Each message first dismisses the progress dialog, then its
 * code chooses a toast and an action. -1, -2 and -5 report failures and 200 installs a loaded
 * PlotShout. The 302 to 703 codes report sign-up, comment, cancel, quit and delete results, and
 * 10001 to 10003 handle praise results. An unknown code only dismisses the dialog.
 */
package com.valleren.lx.happyplot;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.lx.help.R;

class PlotDetailMessageCallback implements Handler.Callback
{
    final PlotDetailAct activity;

    PlotDetailMessageCallback(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public boolean handleMessage(Message message)
    {
        if (activity.progressDialog != null)
        {
            activity.progressDialog.dismiss();
        }
        switch (message.what)
        {
            case -5:
                PlotDataUtil.showToast(activity.context, "您参加活动太频繁，请歇一会儿在试吧！");
                break;
            case -2:
                PlotDataUtil.showToast(activity.context, "报名失败");
                break;
            case -1:
                PlotDataUtil.showToast(activity.context, "网络异常");
                // A network error can end a pull-to-refresh, so the list's refresh indicator is
                // stopped if the list exists.
                if (activity.getRefreshListView() != null)
                    activity.getRefreshListView().onRefreshComplete();
                break;

            case 200:
            {
                // obj carries the PlotShout parsed by PlotShoutLoadCallback; it replaces the
                // activity's shout before the bottom bar is rebuilt from it.
                PlotShout pshout = (PlotShout) message.obj;
                activity.plotShout = pshout;
                activity.setbottombar(activity.plotShout);
                if (activity.getRefreshListView() != null)
                {
                    activity.getRefreshListView().onRefreshComplete();
                }
                break;
            }
            case 402:
                PlotDataUtil.showToast(activity.context, "评论成功");
                // The input is cleared only here, after PlotCommentCallback has already read its
                // text for the new comment.
                activity.commentEdit.setText("");
                break;

            case 403:
                PlotDataUtil.showToast(activity.context, "评论失败,请重试");
                break;

            case 302:
                PlotDataUtil.showToast(activity.context, "报名成功");
                // Sign-up and quit both call addNewCrew with the current shout, passing true for
                // joining and false for leaving, then redraw the crew list.
                activity.addNewCrew(activity.plotShout, true);
                activity.refreshCrews();
                break;

            case 502:
                PlotDataUtil.showToast(activity.context, "取消成功");
                // Cancel and delete both remove the shout through removeCrew and then close the
                // screen.
                activity.removeCrew(activity.plotShout);
                activity.finish();
                break;

            case 503:
                PlotDataUtil.showToast(activity.context, "取消失败,请重试");
                break;

            case 602:
                PlotDataUtil.showToast(activity.context, "退出成功");
                activity.addNewCrew(activity.plotShout, false);
                activity.refreshCrews();
                break;
            case 603:
                PlotDataUtil.showToast(activity.context, "退出活动失败,请重试");
                break;

            case 702:
                PlotDataUtil.showToast(activity.context, "删除成功");
                activity.removeCrew(activity.plotShout);
                activity.finish();
                break;

            case 703:
                PlotDataUtil.showToast(activity.context, "删除失败,请重试");
                break;

            case 10001:// 赞失败错误码
            {
                // A failed praise sets the check box back to the stored state: it is checked only
                // if the shout's praise data already contains this account.
                if (activity.plotShout.getPraise() != null && activity.plotShout.getPraise().containsAccoutId(activity.accountId))
                {
                    activity.praiseCheckBox.setChecked(true);
                } else
                {
                    activity.praiseCheckBox.setChecked(false);
                }

                // obj must hold a Long for this cast to work. -11 gets its own message, and any
                // other code is shown in the toast text.
                long errorCode = (Long) message.obj;
                if (errorCode == -11L)
                {
                    Toast.makeText(activity.context, "已删除，无法点赞", Toast.LENGTH_SHORT).show();
                } else
                {
                    Toast.makeText(activity.context, "赞失败,code:" + errorCode, Toast.LENGTH_SHORT).show();
                }
            }

                break;
            case 10002:// 网络错误
            {
                // Same rollback as for code 10001, followed by a general network-error toast.
                if (activity.plotShout.getPraise() != null && activity.plotShout.getPraise().containsAccoutId(activity.accountId))
                {
                    activity.praiseCheckBox.setChecked(true);
                } else
                {
                    activity.praiseCheckBox.setChecked(false);
                }

                Toast.makeText(activity.context, activity.getString(R.string.toast_net_error), Toast.LENGTH_SHORT).show();
            }

                break;

            case 10003:// 赞状态改变
                // Does nothing if no shout is loaded. Otherwise arg1 sets the box (1 means
                // checked, any other value unchecked), and obj must hold a PlotShout. Its praise
                // data goes to praiseHandler as message 7018, and the shout and status are
                // broadcast with the updatepraise action.
                if (activity.plotShout != null)
                {
                    int status = message.arg1;
                    PlotShout plotShout = (PlotShout) message.obj;
                    if (status == 1)
                    {
                        activity.praiseCheckBox.setChecked(true);
                    } else
                    {
                        activity.praiseCheckBox.setChecked(false);
                    }

                    Message msg = Message.obtain();
                    msg.what = 7018;
                    msg.obj = plotShout.getPraise();
                    activity.praiseHandler.sendMessage(msg);

                    Intent intent = new Intent("com.valleren.lxoffice.office.event.updatepraise");

                    intent.putExtra("plotShout", plotShout);
                    intent.putExtra("status", status);

                    activity.sendBroadcast(intent);
                }

                break;
        }

        // Returning true marks every message as handled, so the Handler's own handleMessage is
        // never called.
        return true;
    }
}
