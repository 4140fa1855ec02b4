/*
 * List adapter for the community feed: rows are built from a PlotShout list and reused through
 * FeedViewHolder tags. The row count comes from the public count field, not from the list, so
 * callers such as PlotMainFeedHandler set the shouts and the count together and then notify. The
 * static helpers take the view to fill and read no adapter state.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.DateUtil;
import com.valleren.util.RichTextHelper;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 邻信主页数据适配器
 */
public class PlotShoutAdapter extends BaseAdapter {

	/**
	 * Row count returned by getCount; it must not exceed the list size, or getView and getItem
	 * index past the end.
	 */
	public int count = 0;
	private Context context;
	private ArrayList<PlotShout> shouts;
	private LayoutInflater inflater;

	public PlotShoutAdapter(Context context) {
		this.context = context;
		shouts = new ArrayList<PlotShout>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 设置feed的type类型显示icon
	 * 
	 * @param xiaoqu_otype
	 */
	public static void setFeedIconByType(Context context, int xiaoqu_otype,
			ImageView xiaoqu_otype_img) {
		// Types 0 and 1 map to their own icons; every other value, including negatives, falls back
		// to the third icon.
		if (xiaoqu_otype == 0) {
			xiaoqu_otype_img.setBackgroundResource(R.drawable.plot_main_feed_icon_0);
		} else if (xiaoqu_otype == 1) {
			xiaoqu_otype_img.setBackgroundResource(R.drawable.plot_main_feed_icon_1);
		} else {
			xiaoqu_otype_img.setBackgroundResource(R.drawable.plot_main_feed_icon_2);
		}
	}

	/**
	 * 设置发抖的时间显示
	 * 
	 * @param createTime
	 */
	public static void setCreateTimeText(Context context, long createTime,
			TextView shoutTime) {
		// Compares calendar year, month and day in the default time zone. A shout from today shows
		// only "HH:mm", while any other day, past or future, shows "yyyy/MM/dd  HH:mm".
		Calendar calobj = Calendar.getInstance();
		calobj.setTimeInMillis(createTime);
		Calendar today = Calendar.getInstance();
		if (calobj.get(Calendar.YEAR) == today.get(Calendar.YEAR)
				&& calobj.get(Calendar.MONTH) == today.get(Calendar.MONTH)
				&& calobj.get(Calendar.DAY_OF_MONTH) == today
						.get(Calendar.DAY_OF_MONTH)) {
			shoutTime.setText(DateUtil.formatDate(new Date(createTime),
					"HH:mm"));
		} else {
			shoutTime.setText(DateUtil.formatDate(new Date(createTime),
					"yyyy/MM/dd  HH:mm"));
		}
	}

	/**
	 * 设置性别图标
	 * 
	 * @param shoutEntity
	 * @param logoNew
	 */
	public static void setGenderIcon(Context context,
			final PlotShout shoutEntity, ImageView logoNew) {
		// Gender 1 shows the boy icon and 2 the girl icon, and any other value hides the view. A
		// null shout or view leaves everything untouched.
		if (shoutEntity != null && logoNew != null) {
			if (shoutEntity.getSenderGender() == 1) {
				logoNew.setVisibility(View.VISIBLE);
				logoNew.setImageResource(R.drawable.icon_public_gender_boy);
			} else if (shoutEntity.getSenderGender() == 2) {
				logoNew.setVisibility(View.VISIBLE);
				logoNew.setImageResource(R.drawable.icon_public_gender_girl);
			} else {
				logoNew.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Returns a new empty list only when shouts is null; otherwise it returns the live list
	 * itself, so changes the caller makes reach the adapter.
	 */
	public ArrayList<PlotShout> getShouts() {
		if (shouts == null) {
			return new ArrayList<PlotShout>();
		}
		return shouts;
	}

	/**
	 * Stores the list by reference and leaves count unchanged; callers set count afterwards.
	 */
	public void setShouts(ArrayList<PlotShout> shouts) {
		this.shouts = shouts;
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public Object getItem(int position) {
		return this.shouts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PlotShout shoutEntity = this.shouts.get(position);
		FeedViewHolder holder;
		// A fresh row is inflated and each view is looked up once into the holder tag; a recycled
		// row reads the holder back.
		if (convertView == null) {
			holder = new FeedViewHolder(this);
			convertView = inflater.inflate(R.layout.plot_main_feed_item, null);
			holder.logo = (LXContactLogo) convertView
					.findViewById(R.id.vi_feed_logo);
			holder.genderIcon = (ImageView) convertView
					.findViewById(R.id.iv_gender);
			holder.typeIcon = (ImageView) convertView
					.findViewById(R.id.iv_divide);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_feed_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_feed_content_name);
			holder.dividerLine = convertView
					.findViewById(R.id.tv_divider_line);
			convertView.setTag(holder);
		} else {
			holder = (FeedViewHolder) convertView.getTag();
		}
		setFeedIconByType(context, shoutEntity.getXiaoqu_otype(), holder.typeIcon);
		// The logo is bound with the current office id and the sender's account id and logo.
		holder.logo.bindContactWithClick(
				LXApplication.getInstance().getCurrentOfficeId(),
				shoutEntity.getSenderAccId(), shoutEntity.getSenderLogo(),
				true, true);
		setGenderIcon(context, shoutEntity, holder.genderIcon);
		// Concatenating with "" prints a null name as "null" instead of throwing.
		holder.nameText.setText("" + shoutEntity.getSenderName());
		setCreateTimeText(context, shoutEntity.getCreateTime(), holder.timeText);

		// Mentions in the content are resolved through the shout's name map into a spannable
		// string.
		SpannableString ss = RichTextHelper.buildRichTextWithMentions(
				shoutEntity.getContent(), context,
				shoutEntity.getNameMap(), holder.contentText);
		holder.contentText.setText(ss);
		return convertView;
	}
}
