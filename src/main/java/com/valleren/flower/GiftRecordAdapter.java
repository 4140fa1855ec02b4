package com.valleren.flower;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;
import java.util.Date;

/**
 * Renders the gift record ranking list: each row shows the sender's avatar, name, age with a
 * gender badge, a rank badge for the top three and a total-count sentence. The records list is
 * held by reference, so GiftRecordHandler appends to the list from getRecords and hands it back;
 * listType and targetGender pick the wording and should be set before rows are drawn.
 */
public class GiftRecordAdapter extends BaseAdapter {


	private Context context;
	private ArrayList<GiftRecord> records;
	/**
	 * List type 4 or 6 words the total as sent by me, and 5 or 6 hides the rank badges; it is 0
	 * until setListType is called.
	 */
	private int listType;
	/**
	 * Gender of the person the list is about, used when listType is not 4 or 6: 1 and 2 pick 他 or
	 * 她, anything else, the default 0 included, gives 我.
	 */
	private int targetGender;

	public GiftRecordAdapter(Context context, ArrayList<GiftRecord> records) {
		super();
		this.context = context;
		this.records = records;
	}

	public ArrayList<GiftRecord> getRecords() {
		return records;
	}

	public void setListType(int listType) {
		this.listType = listType;
	}

	public void setRecords(ArrayList<GiftRecord> records) {
		this.records = records;
	}

	public void setTargetGender(int targetGender) {
		this.targetGender = targetGender;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and builds a new holder; a passed-in convertView is not
		// reused.
		GiftRecordHolder holder = new GiftRecordHolder(this);
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_gift_record, null);

		holder.logo = (LXContactLogo) convertView.findViewById(R.id.itemLogo);
		holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
		holder.ageView = (TextView) convertView.findViewById(R.id.item_age);
		holder.roseNumView = (TextView) convertView
				.findViewById(R.id.all_rose_num);
		holder.sortIcon = (ImageView) convertView.findViewById(R.id.sort_rose_num);
		holder.triangleIcon = (ImageView) convertView.findViewById(R.id.image_triangle);
		holder.infoLayout = (RelativeLayout) convertView.findViewById(R.id.item_info);
		holder.giftImage = (ImageView) convertView.findViewById(R.id.item_gift_img);
		holder.sendTextView = (TextView) convertView.findViewById(R.id.item_send_text);
		holder.sendNumView = (TextView) convertView.findViewById(R.id.item_send_num_text);
		
		// the first three rows get a rank badge, except in list types 5 and 6
		if (position <= 2 && listType != 5 && listType != 6) {
			holder.sortIcon.setVisibility(View.VISIBLE);
			if (position ==0 ) {
				holder.sortIcon.setImageResource(R.drawable.icon_send_rose_1);
			}else if (position == 1) {
				holder.sortIcon.setImageResource(R.drawable.icon_send_rose_2);
			}else if (position ==2 ) {
				holder.sortIcon.setImageResource(R.drawable.icon_send_rose_3);
			}
		}else {
			holder.sortIcon.setVisibility(View.GONE);
		}
		// CommonHelper sets the row background from its position and the two colors given.
		CommonHelper.setSelectorBackground(convertView, position,
				R.color.public_select_normal, R.color.gift_log_background,
				false);

		GiftRecord record = records.get(position);

		holder.nameView.setText(record.getSenderName());
		holder.logo.bindContactWithCorner(-3, record.getSenderAccountId(), record.getSenderLogo(), false);
		holder.ageView.setText(formatAge(record.getSenderAge()));
		// Gender 2 gets the woman age badge; any other value, 0 included, gets the man badge.
		if (record.getSenderGender() == 2) {
			holder.ageView
					.setBackgroundResource(R.drawable.icon_public_gender_woman_age);
		} else {
			holder.ageView
					.setBackgroundResource(R.drawable.icon_public_gender_man_age);
		}
		DateUtil.formatDate(new Date(record.getSendTime()), "MM-dd HH:mm");
		// Example: listType 6 with three gifts gives 我共送 3 份礼物; listType 0 with targetGender 2
		// gives 共送她 3 份礼物.
		if (listType == 4 || listType == 6) {
			holder.roseNumView.setText("我共送 " + record.getSendCount() + " 份礼物");
		}else{
			if (targetGender == 1) {
				holder.roseNumView.setText("共送他 " + record.getSendCount() + " 份礼物");
			}else if (targetGender == 2) {
				holder.roseNumView.setText("共送她 " + record.getSendCount() + " 份礼物");
			}else {
				holder.roseNumView.setText("共送我 " + record.getSendCount() + " 份礼物");
			}
		}
		return convertView;
	}

	private String formatAge(int age) {
		// An age of 0 shows 保密 instead of a number; otherwise the age is followed by the age
		// string resource, e.g. 25 plus that suffix.
		return age == 0 ? "保密" : age
				+ context.getString(R.string.age);
	}
}
