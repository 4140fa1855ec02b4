/*
 * Applies results from ExchangeRecordListCallback to the list screen. The activity's loading flag
 * is set by the load-more and refresh listeners before each request. It decides whether a page is
 * appended or replaces the list, and which of the list view's completion calls ends the progress
 * state. Each of the three handled codes ends that state, so the list can fetch again afterwards.
 */
package com.valleren.flower;

import android.os.Handler;
import android.os.Message;

import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * 兑换记录列表的Handler
 *
 */
class ExchangeRecordListHandler extends Handler {

    final ExchangeRecordListAct activity;

    ExchangeRecordListHandler(ExchangeRecordListAct act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: {
                if (activity.loadingDialog != null) {
                    CommonHelper.showDialogCentered(
                            "网络错误", activity.loadingDialog);
                }
                // loading true means the request came from load more, so the footer state is
                // completed; otherwise the pull-to-refresh header state is.
                if (activity.loading) {
                    activity.listView.onLoadMoreComplete();
                } else {
                    activity.listView.onRefreshComplete();
                }
                break;
            }
            case 1: {
                if (activity.loadingDialog != null) {
                    CommonHelper.showDialogCentered(
                            "加载失败", activity.loadingDialog);
                }
                if (activity.loading) {
                    activity.listView.onLoadMoreComplete();
                } else {
                    activity.listView.onRefreshComplete();
                }
                break;
            }
            case 2: {
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                ArrayList<ExchangeModel> page = (ArrayList<ExchangeModel>) msg.obj;
                if (page != null) {
                    // A full page means more may follow. For example, with pageSize 10 a page of
                    // 10 keeps load more enabled, and a page of 7 disables it.
                    if (page.size() >= activity.pageSize) {
                        activity.listView.enableLoadMore();
                    } else {
                        activity.listView.disableLoadMore();
                    }

                    // A refresh, or a load more while no list exists yet, replaces the list with
                    // the new page instead of appending to it.
                    if (activity.loading && activity.exchangeModels != null) {
                        activity.exchangeModels.addAll(page);
                    } else {
                        activity.exchangeModels = page;
                    }

                    // The adapter is created on the first successful page and then reused, so
                    // later pages only notify it of changes.
                    if (activity.adapter == null) {
                        activity.adapter = new ExchangeRecordListAdapter(
                                activity);
                        activity.listView.setAdapter(activity.adapter);
                    } else {
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                if (activity.loading) {
                    activity.listView.onLoadMoreComplete();
                } else {
                    activity.listView.onRefreshComplete();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
}
