/*
 * List adapter for VisitorDetail that shows each visit in the visitor's visit list as one row. The
 * list is read from activity.visitor on every call, so activity.visitor must be set before the
 * list is drawn. Each row shows a short date-time plus a fixed suffix. A day label above a row is
 * shown for the first row and for every row whose day distance from today differs from the row
 * before it.
 */
package com.valleren.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.DateUtil;

class VisitorDetailAdapter extends BaseAdapter {
	public VisitorDetailAdapter(VisitorDetail act, Context context)
	{
		super();
		this.activity = act;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount()
	{
		// Reads the live list each time, so changes to the visitor's visits show after
		// notifyDataSetChanged.
		return activity.visitor.getVisitJar().size();
	}

	@Override
	public Object getItem(int position)
	{
		return activity.visitor.getVisitJar().get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so ids do not tell rows apart.
		return 0L;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		VisitorDetailHolder holder;
		// A new row view is inflated only when none is recycled. Its holder is kept in the view's
		// tag so later calls skip the findViewById lookups.
		if(view == null)
		{
			
			holder = new VisitorDetailHolder(this);
			view = inflater.inflate(Layout.layout_item_count, null);
			holder.nameView = (TextView)view.findViewById(ViewIds.contactListItemName);
			holder.timeView = (TextView)view.findViewById(ViewIds.tv_showtime);
			view.setTag(holder);
		} else
		{
			holder = (VisitorDetailHolder)view.getTag();
		}
		// The first row has no row before it, so its day label is always shown.
		if(position == 0)
		{
			long visitTime = activity.visitor.getVisitJar().get(position).getTime();
			holder.timeView.setText(DateUtil.formatDayLabel(visitTime));
			holder.timeView.setVisibility(View.VISIBLE);
			// Row text is the short date-time, two spaces, then a fixed suffix string.
			holder.nameView.setText((new StringBuilder(String.valueOf(DateUtil.formatShortDateTime(visitTime)))).append("  ").append("\u8BBF\u95EE\u4E86\u4F60").toString());
		} else
		{
			long visitTime = activity.visitor.getVisitJar().get(position).getTime();
			// Rows are compared by their whole-day distance from today. For example, if the
			// previous row is 2 days back and this one is also 2, the difference is 0 and the
			// label is hidden. If this one is 3, the label stays.
			int days = DateUtil.daysFromToday(visitTime);
			int previousDays = DateUtil.daysFromToday(activity.visitor.getVisitJar().get(position - 1).getTime());
			holder.timeView.setText(DateUtil.formatDayLabel(visitTime));
			holder.timeView.setVisibility(View.VISIBLE);
			// same day as the previous item: hide the day label
			if(days - previousDays == 0)
				holder.timeView.setVisibility(View.GONE);
			holder.nameView.setText((new StringBuilder(String.valueOf(DateUtil.formatShortDateTime(visitTime)))).append("  ").append("\u8BBF\u95EE\u4E86\u4F60").toString());
		}
		return view;
	}
		final VisitorDetail activity;
		private Context context;
		private LayoutInflater inflater;
}
