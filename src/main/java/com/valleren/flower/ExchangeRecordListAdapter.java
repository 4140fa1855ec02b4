/*
 * Feeds activity.exchangeModels into the exchange record list, one row per model showing time,
 * status text, description and an optional order image. Rows are recycled through an
 * ExchangeRecordViewHolder kept in each view's tag. The time column comes from formatRelativeTime,
 * which compares the formatted date strings of now and of the record.
 */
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

class ExchangeRecordListAdapter extends BaseAdapter {

    /**
     * Reassigned on every getView call, so it only points at the holder of the row currently being
     * bound.
     */
    private ExchangeRecordViewHolder viewHolder;

    final ExchangeRecordListAct activity;

    ExchangeRecordListAdapter(ExchangeRecordListAct act) {
        this.activity = act;
    }

    // 当天显示“今天”，前一天显示“昨天”，同年则去掉年份的前两位
    private String formatRelativeTime(long time) {
        // Starts empty, so when now and the record do not split into matching date and time parts,
        // an empty string is returned instead of a time.
        String rTime = "";
        try {
            String curD = DateUtil.formatDate(new Date(), "yyyy/MM/dd HH:mm");
            Log.v("TAG", "curD == " + curD);
            String formatTime = formatAbsoluteTime(time);
            String[] nowParts = curD.split(" ");
            String[] timeParts = formatTime.split(" ");
            if (nowParts.length == timeParts.length && nowParts.length > 1) {
                // Both date parts have the same "yyyy/MM/dd" width, so endsWith only matches when
                // the record falls on the current date.
                if (nowParts[0].endsWith(timeParts[0])) {
                    // Removing the date together with its trailing space leaves just "HH:mm" after
                    // the prefix.
                    formatTime = formatTime.replace(timeParts[0] + " ", "");
                    rTime = "今天 " + formatTime;
                } else {
                    String[] nowDate = nowParts[0].split("/");
                    String[] timeDate = timeParts[0].split("/");
                    if (nowDate.length == timeDate.length && timeDate.length == 3) {
                        int nowYear = Integer.valueOf(nowDate[0]);
                        int year = Integer.valueOf(timeDate[0]);
                        if (nowYear == year) {
                            int nowMonth = Integer.valueOf(nowDate[1]);
                            int month = Integer.valueOf(timeDate[1]);
                            if (nowMonth == month) {
                                // Yesterday is found by adding one to the record's day number
                                // inside the same year and month. For example, a record on day 9
                                // checked on day 10 matches.
                                int nextDay = Integer.valueOf(timeDate[2]) + 1;
                                int nowDay = Integer.valueOf(nowDate[2]);
                                if (nowDay == nextDay) {
                                    // Only the date is removed here and the leading space stays,
                                    // so the result reads "昨天 HH:mm".
                                    formatTime = formatTime.replace(timeParts[0], "");
                                    rTime = "昨天" + formatTime;
                                } else {
                                    // substring(2) drops the first two year digits, turning
                                    // "yyyy/MM/dd HH:mm" into "yy/MM/dd HH:mm".
                                    rTime = formatTime.substring(2, formatTime.length());
                                }
                            } else {
                                rTime = formatTime.substring(2, formatTime.length());
                            }
                        } else {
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
            // Any exception, such as a date field that will not parse as a number, falls back to
            // the full absolute format.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available. A row is then inflated and its
        // four views are cached in a new holder set as the tag; otherwise the holder is read back
        // from the tag.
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

        ExchangeModel model = activity.exchangeModels.get(position);

        viewHolder.timeView.setText(formatRelativeTime(model.getTime()));
        viewHolder.statusView.setText(ExchangeModel.getStatusString(model));
        viewHolder.infoView.setText(model.getDescrible());
        // The image shows only when the model has goods info and a non-blank order image.
        // Otherwise it is set to GONE, which also hides an image left over from a recycled row.
        if (model.getGoodsInfo() != null && TextUtil.isNotBlank(model.getOrderImg())) {
            viewHolder.imageView.setVisibility(View.VISIBLE);
            CommonHelper.displayImage(viewHolder.imageView, model.getOrderImg());
        } else {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
