/*
 * Adapter for the template popup that shows at most maxVisibleCount templates from a rotating
 * start point. Each add re-picks a random offset, and every read goes through getTemplate, which
 * wraps past the end. getCount is capped, so a refresh (shuffle plus notifyDataSetChanged) shows a
 * different window of the same list. selectedIndex is a visible-row index, so it refers to a
 * different template after every shuffle.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;
import com.valleren.lx.servant.model.topictask.TopicTaskTemplate;

import java.util.Random;

class TemplateAdapter extends CompatArrayAdapter {
	final TopicTemplatePopup popup;
	
	private int randomOffset = 0;

	int selectedIndex = 0;

	public TemplateAdapter(TopicTemplatePopup topicTemplatePopup, Context context) {
		super(40, context, LayoutIds.task_template_list_item, ServantIds.textView1);
		popup=topicTemplatePopup;
	}
	
	/**
	 * nextInt needs a positive bound; addTemplate calls this only after adding, so the list then
	 * holds at least one item.
	 */
	final void shuffle() {
		randomOffset = new Random().nextInt(super.getCount());
	}
	// Positions are read starting at a random offset and wrap around the end of the list
	public TopicTaskTemplate getTemplate(int pos) {
		// The wrap example: with 7 templates, offset 5 and pos 3, 5+3=8 is at least 7, so index
		// 8%7=1 is used. Without wrapping, index 8 would be past the end.
		return randomOffset+pos>=super.getCount()?(TopicTaskTemplate) super
				.getItem((randomOffset + pos)%super.getCount()):(TopicTaskTemplate) super
				.getItem((randomOffset + pos));
	}

	public void addTemplate(TopicTaskTemplate template) {
		super.add(template);
		// Reshuffling on every add keeps the offset within the new size.
		shuffle();
	}

	@Override
	public void add(Object object) {
		// Routes the base adapter's add through addTemplate so bulk loads also shuffle.
		addTemplate((TopicTaskTemplate) object);
	}

	@Override
	public int getCount() {
		// The cap example: with 12 templates and a maxVisibleCount of 5, the list shows 5 rows;
		// with 3 templates it shows 3.
		return super.getCount()<= popup.maxVisibleCount?super.getCount():popup.maxVisibleCount;
	}

	@Override
	public Object getItem(int position) {
		return getTemplate(position);
	}

	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(
					LayoutIds.task_template_list_item, null);
			convertView.setBackgroundColor(getContext().getResources()
					.getColor(ColorResources.white));
			// The click listener is attached once, when the row is inflated; recycled rows keep it
			// and rely on the position tag set below.
			convertView.setOnClickListener(new TemplateRowClickListener(this));
		}
		convertView.setTag(ServantIds.position, position);
		TextView textView = (TextView) convertView.findViewById(ServantIds.textView1);
		
		// The row at selectedIndex gets a fixed highlight color and every other row gets normal
		// gray, so a recycled row never keeps a stale highlight.
		if (position == selectedIndex) {
			textView.setTextColor(Color.parseColor("#be3d2a"));
		} else {
			textView.setTextColor(getContext().getResources().getColor(
					ColorResources.normal_gray));
		}
		
		// The text is read through getTemplate, so it follows the current random offset, not the
		// raw list order.
		textView.setText(getTemplate(position).getMsg());
		return convertView;
	}
}
