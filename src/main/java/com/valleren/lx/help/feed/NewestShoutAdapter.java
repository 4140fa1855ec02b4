/*
 * Builds each row of a list of CShout items. getView inflates or reuses a row, keeps its views in
 * a NewestShoutViewHolder, and fills them from the shout in a fixed order. Time, app type,
 * content, gender and age, and logo are bound first, then the sender name, then the reply style
 * read from the shout's extJson. Rows are recycled, so any property set in one branch needs a
 * matching set in the other branch, or a row would keep values from an earlier shout.
 */
package com.valleren.lx.help.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.feed.CShout;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.EnumConstants.GENDER;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

@TargetApi(16)
public class NewestShoutAdapter extends ShoutAdapter {

	/**
	 * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0 and Saturday (7) to
	 * index 6.
	 */
	private String[] weekdayNames = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	public NewestShoutAdapter(Context context, ArrayList<CShout> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CShout shout = (CShout) getItem(position);
		NewestShoutViewHolder holder = null;
		// A row is inflated only when no recycled view is offered. Its views are looked up once
		// and stored as the tag, so later reuses skip findViewById.
		if (convertView == null) {
			holder = new NewestShoutViewHolder(this);			
			convertView = inflater.inflate(R.layout.public_feed_item2, null);
            holder.parentLayout = (RelativeLayout)convertView.findViewById(R.id.parent_layout);
			holder.appNameView = (TextView) convertView.findViewById(R.id.appear_app_name);
			holder.contentView = (TextView) convertView.findViewById(R.id.appear_content);
			holder.nameView = (TextView) convertView.findViewById(R.id.appear_name);
			holder.genderAgeView = (TextView) convertView.findViewById(R.id.appear_gender_age);
			holder.timeView = (TextView) convertView.findViewById(R.id.appear_time);
			holder.dayView = (TextView) convertView.findViewById(R.id.appear_time_day);
			holder.logoView = (ImageView)convertView.findViewById(R.id.appear_logo);
			holder.topDividerView = convertView.findViewById(R.id.top_divider_line);
			holder.showLevelView = (ImageView) convertView.findViewById(R.id.iv_new_showlevel);
			holder.divideView = (ImageView) convertView.findViewById(R.id.iv_divide);
			convertView.setTag(holder);			
		} else {
			// Recycled row: reuses the holder stored as the tag when the row was first inflated.
			holder = (NewestShoutViewHolder) convertView.getTag();
		}
		if(0 == position){
			holder.topDividerView.setVisibility(View.GONE);
		}else{
			holder.topDividerView.setVisibility(View.GONE);
		}
		// Even positions get the first background and odd positions the second, giving alternating
		// shading. Both branches set a resource, so a recycled row never keeps the other one.
		if(0 == position%2){
			holder.parentLayout.setBackgroundResource(R.drawable.list_newest_item_bgd_1);
		}else{
			holder.parentLayout.setBackgroundResource(R.drawable.list_newest_item_bgd_2);
		}
		//bind date and time
		bindTime(context, shout, holder.dayView, holder.timeView);
		//set app type full description
		setAppType(context, shout, holder.appNameView);
		//set content
		setContentText(context, shout, holder.contentView);
		//set gender and age
		setGenderAge(context, shout, holder.genderAgeView);
		//load logo
		loadSenderLogo(context, shout, holder.logoView);
		// The sender name is shown only in the unassigned-office mode. Otherwise it is hidden,
		// which also clears a name left on a recycled row.
		if(LXApplication.getInstance().isUnassignedOffice()){
			holder.nameView.setVisibility(View.VISIBLE);
			holder.nameView.setText(shout.getSenderName());
		}else{
			holder.nameView.setVisibility(View.GONE);
		}
		
		//解析extJson中更多信息，目前有显示等级，是否时回复
		try {
			// A null, empty or malformed extJson throws here and is caught below; the reply
			// styling is then reset to the normal style.
			JSONObject extJsonObj = new JSONObject(shout.getExtJson());
			//显示等级
			String showLevelStr = extJsonObj.optString("showLevel");			
			// hideShowLevel hides the level icon whatever showLevel holds, including an empty
			// string from optString.
			hideShowLevel(context, showLevelStr, holder.showLevelView);			
			//是否是回复
			String replay = extJsonObj.optString("replay");
			// Must run after bindTime, because the reply style overrides the day label visibility
			// and the time text that bindTime just set. It switches to the reply look only when
			// replay is exactly "0".
			applyReplayStyle(context, replay, holder);			
		} catch (Exception e) {
			e.printStackTrace();
			// Passing null selects the normal style, so a row recycled from a reply row is reset
			// even when extJson cannot be read.
			applyReplayStyle(context, null, holder);
		}

		return convertView;
	}

	/**
	 * Loads the sender's logo through CommonHelper.displayImage, and does nothing when either the
	 * shout or the image view is null.
	 */
	private void loadSenderLogo(Context cxt, CShout cshout, ImageView iv) {
		if (cshout != null && iv != null) {
			CommonHelper.displayImage(iv, cshout.getSenderLogo());
		}
	}
	
	/**
	 * Binds getNewContent rather than getContent. A null shout or view leaves the text view
	 * untouched.
	 */
	public static void setContentText(Context cxt, CShout shout, TextView tv) {
		if (shout != null && tv != null) {
			// Content is set when not null; a null content clears the text on a recycled row.
			if (shout.getNewContent() != null || TextUtil.isNotBlank(shout.getNewContent())) {
				tv.setText(shout.getNewContent());
			} else {
				tv.setText("");
			}
		}
	}

	/**
	 * Shows a day label in dayView and HH:mm:ss in timeView, colouring timeView by create status.
	 */
	private void bindTime(Context cxt, CShout shout, TextView dayView, TextView timeView) {
		// A null shout or view returns before any field is touched, so a recycled row keeps its
		// previous day and time.
		if (shout == null || dayView == null || timeView == null) {
			return;
		}
		// creatCal holds the creation instant. now starts at the current local time and is moved
		// back step by step to mark yesterday and then the start of the week window.
		Calendar creatCal = Calendar.getInstance();
		creatCal.setTimeInMillis(shout.getCreateTime());
		Calendar now = Calendar.getInstance();
		String timeStr = "";
		
		// The clock part always uses 24-hour HH:mm:ss, even for old shouts; the day label carries
		// the date.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		Date d = new Date(shout.getCreateTime());
		timeStr = sdf.format(d);		
		
		// Same calendar day: the label is made INVISIBLE, not GONE, so it keeps its layout space
		// but shows nothing.
		if (isSameDay(now, creatCal)) {
			dayView.setVisibility(View.INVISIBLE);
			dayView.setText("");
		} else {
			dayView.setVisibility(View.VISIBLE);
			// now becomes yesterday; a match shows "昨天" (yesterday).
			now.add(Calendar.DAY_OF_MONTH, -1);
			if (isSameDay(now, creatCal)) {//昨天
				dayView.setText("昨天");
			} else {
				// Moving another 6 days back and setting the clock to 00:00:00 (milliseconds
				// unchanged) gives about midnight seven days before today. For example, if today
				// is Wednesday the 10th, now becomes the 3rd at midnight. A shout on Friday the
				// 5th then shows 星期五, and one on the 2nd falls to the date format.
				now.add(Calendar.DAY_OF_MONTH, -6);
				now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
				if (now.before(creatCal)) {//一周内
					dayView.setText(weekdayNames[creatCal.get(Calendar.DAY_OF_WEEK) - 1]);
				} else {
					// Older shouts show the date as two-digit year, month and day separated by
					// slashes.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yy/MM/dd");
					dayView.setText(dateFormat.format(d));	
				}
			}
		}

		timeView.setText(timeStr);
		// createStatus 0, 1 and 2 colour the time white, blue2 and red. Any other value leaves the
		// view's current colour unchanged.
		switch (shout.getCreateStatus()) {
			case 0:
				timeView.setTextColor(cxt.getResources().getColor(R.color.white));
				break;
			case 1:
				timeView.setTextColor(cxt.getResources().getColor(R.color.blue2));
				break;
			case 2:
				timeView.setTextColor(cxt.getResources().getColor(R.color.red));
				break;
			default:
				break;
		}
	}
	
	/**
	 * The level icon is always hidden when present; the context and level string are not read.
	 */
	private void hideShowLevel(Context cxt, String showLevelStr, ImageView iv){
		if(null != iv){
			iv.setVisibility(View.GONE);			
		}
	}
	
	/**
	 * For replay "0", hides the day label, blanks the time text and swaps in the reply
	 * backgrounds. It then returns early, skipping the reset below. Any other value, including
	 * null or empty, restores the normal look: day label visible, no time background, and default
	 * app-name and divider backgrounds.
	 */
	private void applyReplayStyle(Context cxt, String replay, NewestShoutViewHolder holder){
		try {
			if(null != replay && replay.length() > 0 && "0".equals(replay)){
				holder.dayView.setVisibility(View.GONE);				
				holder.timeView.setText("");
				holder.timeView.setBackgroundResource(R.drawable.list_newest_app_title_bgt);
				holder.appNameView.setBackgroundResource(R.drawable.list_newest_app_title_bgb);
				holder.divideView.setBackgroundResource(R.drawable.list_newest_time_divide1);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.dayView.setVisibility(View.VISIBLE);
		// Clearing the background removes the reply drawable left on a recycled row.
		holder.timeView.setBackgroundDrawable(null);
		holder.appNameView.setBackgroundResource(R.drawable.list_newest_app_title_bgd);
		holder.divideView.setBackgroundResource(R.drawable.list_newest_time_divide);
	}

	/**
	 * Compares only year, month and day of month, ignoring the time of day. Both calendars come
	 * from Calendar.getInstance, so they share the default time zone.
	 */
	private boolean isSameDay(Calendar c1, Calendar c2) {
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
	}

	public static void setGenderAge(Context cxt, CShout shout, TextView tv) {
		if (shout != null && tv != null) {
			// Age is hidden only in the default-office mode when the age is 0. Outside that mode,
			// an age of 0 is shown as "0".
			String st = null;
			// 该办公形态下年龄为0时不显示年龄
			boolean isShowAge = LXApplication.getInstance().isDefaultOffice() && shout.getSenderAge() == 0 ? false : true;
			// Only a gender equal to GENDER.MAN gets the man icons; every other value, including
			// unknown ones, gets the woman icons.
			if (shout.getSenderGender() == GENDER.MAN.getValue().intValue()) {
				tv.setBackgroundResource(isShowAge ? R.drawable.icon_public_gender_man_age : R.drawable.icon_public_gender_man_no_age);
			} else {
				tv.setBackgroundResource(isShowAge ? R.drawable.icon_public_gender_woman_age : R.drawable.icon_public_gender_woman_no_age);
			}
			// The badge text is the age as a string, or empty so a recycled row drops an earlier
			// age.
			st = isShowAge ? shout.getSenderAge() + "" : "";
			tv.setText(st);
		}
	}

	/**
	 * Shows the app type description. A null shout or view leaves the previous text in place.
	 */
	private void setAppType(Context cxt, CShout cshout, TextView tv) {
		if (cshout != null && tv != null) {
			tv.setText(cshout.getAppTypeDes());
		}
	}	
}
