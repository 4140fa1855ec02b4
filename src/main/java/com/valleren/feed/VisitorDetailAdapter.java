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

/**
 * Lists the visit times of a single visitor, taken from the activity's visitor.
 */
class VisitorDetailAdapter extends BaseAdapter {
	public VisitorDetailAdapter(VisitorDetail visitordetail, Context context1)
	{
		super();
		this.activity = visitordetail;
		context = context1;
		inflater = LayoutInflater.from(context1);
	}

	@Override
	public int getCount()
	{
		// Requires activity.visitor to be set before the list is bound, because the count is read
		// from it.
		return activity.visitor.getVisitJar().size();
	}

	@Override
	public Object getItem(int i)
	{
		return activity.visitor.getVisitJar().get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// Every row reports id 0, so the rows have no stable ids.
		return 0L;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		VisitorDetailHolder obj;
		// Recycled rows reuse the holder stored in the tag; only new rows are inflated.
		if(view == null)
		{
			
			obj = new VisitorDetailHolder(this);
			view = inflater.inflate(Layout.layout_item_count, null);
			obj.nameView = (TextView)view.findViewById(ViewIds.contactListItemName);
			obj.timeView = (TextView)view.findViewById(ViewIds.tv_showtime);
			view.setTag(obj);
		} else
		{
			obj = (VisitorDetailHolder)view.getTag();
		}
		// The first row always shows its day label because there is no earlier row to compare
		// with.
		if(i == 0)
		{
			long l1 = activity.visitor.getVisitJar().get(i).getTime();
			obj.timeView.setText(DateUtil.formatDayLabel(l1));
			obj.timeView.setVisibility(View.VISIBLE);
			obj.nameView.setText((new StringBuilder(String.valueOf(DateUtil.formatShortDateTime(l1)))).append("  ").append("\u8BBF\u95EE\u4E86\u4F60").toString());
		} else
		{
			long l = activity.visitor.getVisitJar().get(i).getTime();
			// Compares the day distance from today of this row and the row before it; for example
			// 2 and 2 gives 0, so the label is hidden.
			int j = DateUtil.daysFromToday(l);
			int k = DateUtil.daysFromToday(activity.visitor.getVisitJar().get(i - 1).getTime());
			obj.timeView.setText(DateUtil.formatDayLabel(l));
			obj.timeView.setVisibility(View.VISIBLE);
			// same day as the previous item: hide the day label
			if(j - k == 0)
				obj.timeView.setVisibility(View.GONE);
			obj.nameView.setText((new StringBuilder(String.valueOf(DateUtil.formatShortDateTime(l)))).append("  ").append("\u8BBF\u95EE\u4E86\u4F60").toString());
		}
		return view;
	}
		final VisitorDetail activity;
		private Context context;
		private LayoutInflater inflater;
}
