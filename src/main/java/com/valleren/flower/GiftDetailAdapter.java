/*
 * Feeds the gift detail list straight from the activity's giftRecordLogs, one row per log with a
 * shortened send time, a prefixed gift name, the gift image and the count sent. The adapter keeps
 * no data of its own, so whoever replaces that list must call notifyDataSetChanged afterwards, as
 * GiftDetailHandler does.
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

import java.util.Date;

class GiftDetailAdapter extends BaseAdapter{
	final GiftSendDetailAct activity;
	/**
	 * Holder of the row bound last; getView overwrites it on every call, so it only means
	 * something inside that call.
	 */
	GiftDetailHolder holder;
	GiftDetailAdapter(GiftSendDetailAct activity) {
		super();
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.giftRecordLogs.size();
	}
	@Override
	public Object getItem(int position) {
		return activity.giftRecordLogs.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			// No row to recycle: inflate one and store its views in a holder set as the tag, so
			// recycled rows skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_flower_detail_list_view, null);
				holder = new GiftDetailHolder(activity);
				holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
				holder.giftNameView = (TextView) convertView.findViewById(R.id.item_rose_text);
				holder.giftImage = (ImageView) convertView.findViewById(R.id.item_img);
				holder.numView = (TextView) convertView.findViewById(R.id.item_rose_num_text);
				convertView.setTag(holder);
			}else{
				holder = (GiftDetailHolder) convertView.getTag();
			}
			holder.dateView.setText(formatRelativeTime(activity.giftRecordLogs.get(position).getSendTime()));
			// 102 is the flower_flag value GiftRecordItemClickListener passes for list types 0 and
			// 5; it selects the 赠送你 prefix, and any other flag gets 赠送Ta.
			if (activity.flowerFlag == 102) {
				holder.giftNameView.setText("赠送你"+activity.giftRecordLogs.get(position).getGiftName());
			}else{
				holder.giftNameView.setText("赠送Ta"+activity.giftRecordLogs.get(position).getGiftName());
			}
			CommonHelper.displayImage(holder.giftImage, 
					activity.giftRecordLogs.get(position).getGiftImg());
			holder.numView.setText("x"+activity.giftRecordLogs.get(position).getSendNum());
		return convertView;
	}
	
	 /**
	  * Compares the activity's formatTime output with the current time formatted as yyyy/MM/dd
	  * HH:mm, both split at the space into a date part and a time part; parts of different shapes,
	  * or date parts without three fields each, give empty text.
	  */
	 private String formatRelativeTime(long timestamp) {
	        String time = "";
	        try {
	        	Date now = new Date();
	        	String curD = DateUtil.formatDate(now, "yyyy/MM/dd HH:mm");
	        	Log.v("TAG", "curD == " + curD);
	            time = activity.formatTime(timestamp);
	            String[] curDArray = curD.split(" ");         // 当前的时间
	            String[] tDArray = time.split(" ");  // 时间戳时间
	            if (curDArray.length == tDArray.length
	                    && curDArray.length > 1) {
	                // endsWith lets a shorter record date match the end of today's date; removing
	                // the date and its space leaves only the time.
	                if (curDArray[0].endsWith(tDArray[0])) {
	                    time = time.replace(tDArray[0] + " ", "");
	                } else {
	                    String[] curDYMD = curDArray[0].split("/"); // 当前的年月日
	                    String[] tDYMD = tDArray[0].split("/"); // 时间戳的年月日
	                    if (curDYMD.length == tDYMD.length && tDYMD.length == 3) {
	                        // Same year and month with the record's day exactly one less, e.g. day
	                        // 5 against today's day 6, shows 昨天 plus the time; since the month
	                        // must be equal, this never matches across a month boundary.
	                        if (Integer.valueOf(curDYMD[0]).intValue() == Integer
	                                .valueOf(tDYMD[0]).intValue()
	                                && Integer.valueOf(curDYMD[1]).intValue() == Integer
	                                .valueOf(tDYMD[1]).intValue()
	                                && Integer.valueOf(tDYMD[2]) + 1 == Integer
	                                .valueOf(curDYMD[2]))
	                            time = "昨天" + time.replace(tDArray[0], "");
	                        else if (Integer.valueOf(curDYMD[0]).intValue() == Integer
	                                .valueOf(tDYMD[0]).intValue()) {
	                            // Same year but neither today nor yesterday: the first two
	                            // characters are dropped, while a different year keeps the full
	                            // text.
	                            time = time.substring(2, time.length());
	                        }
	                    }
	                    else {
	                        time = "";
	                    }
	                }
	            } else {
	                time = "";
	            }
	        } catch (Exception e) {
	            // A non-numeric date field makes Integer.valueOf throw; the plain formatTime
	            // output is returned then.
	            time = activity.formatTime(timestamp);

	        }
	        return time;
	    }

}
