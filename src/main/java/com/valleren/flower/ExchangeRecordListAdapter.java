package com.valleren.flower;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.TextUtil;

import java.util.Date;

/**
 * Reads ExchangeRecordListAct.exchangeModels on every call, so that list must be non-null once
 * this adapter is set.
 */
class ExchangeRecordListAdapter extends BaseAdapter {

    private ExchangeRecordViewHolder viewHolder;

    final ExchangeRecordListAct activity;

    ExchangeRecordListAdapter(ExchangeRecordListAct act) {
        this.activity = act;
    }

    // 当天显示“今天”，前一天显示“昨天”，同年则去掉年份的前两位
    private String formatRelativeTime(long time) {
        String rTime = "";
        try {
            String curD = DateUtil.formatDate(new Date(), "yyyy/MM/dd HH:mm");
            Log.v("TAG", "curD == " + curD);
            String formatTime = formatAbsoluteTime(time);
            String[] tmp1 = curD.split(" ");
            String[] tmp2 = formatTime.split(" ");
            // Both strings must split into a date and a time part; otherwise an empty string is
            // shown.
            if (tmp1.length == tmp2.length && tmp1.length > 1) {
                // Both dates are in the same yyyy/MM/dd form, so endsWith here matches only the
                // same day; the date and its space are dropped, e.g. "今天 09:30".
                if (tmp1[0].endsWith(tmp2[0])) {
                    formatTime = formatTime.replace(tmp2[0] + " ", "");
                    rTime = "今天 " + formatTime;
                } else {
                    String[] tmp3 = tmp1[0].split("/");
                    String[] tmp4 = tmp2[0].split("/");
                    if (tmp3.length == tmp4.length && tmp4.length == 3) {
                        int y1 = Integer.valueOf(tmp3[0]);
                        int y2 = Integer.valueOf(tmp4[0]);
                        if (y1 == y2) {
                            int m1 = Integer.valueOf(tmp3[1]);
                            int m2 = Integer.valueOf(tmp4[1]);
                            if (m1 == m2) {
                                // Yesterday is found by day number + 1 within the same month, so
                                // the last day of the previous month never shows as yesterday.
                                int d1 = Integer.valueOf(tmp4[2]) + 1;
                                int d2 = Integer.valueOf(tmp3[2]);
                                if (d2 == d1) {
                                    // Only the date is removed, so the leading space stays and the
                                    // result reads "昨天 09:30".
                                    formatTime = formatTime.replace(tmp2[0], "");
                                    rTime = "昨天" + formatTime;
                                } else {
                                    // Same year: the first two digits are cut, e.g. "2015/03/02
                                    // 09:30" becomes "15/03/02 09:30".
                                    rTime = formatTime.substring(2, formatTime.length());
                                }
                            } else {
                                rTime = formatTime.substring(2, formatTime.length());
                            }
                        } else {
                            // A different year keeps the full yyyy/MM/dd HH:mm form.
                            rTime = formatTime;
                        }
                    } else {
                        rTime = "";
                    }
                }
            } else {
                rTime = "";
            }
        } catch (Exception e) {
            rTime = formatAbsoluteTime(time);
        }
        return rTime;
    }

    private String formatAbsoluteTime(long time) {
        return DateUtil.formatDate(new Date(time), "yyyy/MM/dd HH:mm");
    }

    @Override
    public int getCount() {
        return activity.exchangeModels.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.exchangeModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions are used as ids, as the adapter holds no stable keys.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row view gets a holder stored as its tag; recycled views reuse theirs instead of
        // looking up views again.
        if (convertView == null) {
            viewHolder = new ExchangeRecordViewHolder(activity);
            convertView = LayoutInflater.from(activity.context).inflate(
                    R.layout.item_record_list, null);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.statusView = (TextView) convertView.findViewById(
                    R.id.item_status);
            viewHolder.infoView = (TextView) convertView.findViewById(R.id.item_info);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ExchangeRecordViewHolder) convertView.getTag();
        }

        ExchangeModel temp = activity.exchangeModels.get(position);

        viewHolder.timeView.setText(formatRelativeTime(temp.getTime()));
        viewHolder.statusView.setText(ExchangeModel.getStatusString(temp));
        viewHolder.infoView.setText(temp.getDescrible());
        // The image shows only when goods info exists and the image URL is not blank; otherwise it
        // is hidden, so recycled rows never keep an old image.
        if (temp.getGoodsInfo() != null && TextUtil.isNotBlank(temp.getOrderImg())) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            CommonHelper.displayImage(viewHolder.imageView, temp.getOrderImg());
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
