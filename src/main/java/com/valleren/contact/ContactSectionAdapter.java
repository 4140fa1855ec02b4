/*
 * List adapter for an area picker: the hot entries come first under a single '热门城市' header,
 * followed by the main entries grouped under headers taken from each entry's subtitle. Positions
 * below the hot-list size index the hot list, and the rest are shifted into the main list; the
 * section methods take main-list indexes only. updateData swaps both lists and the search
 * highlight data, then redraws.
 */
package com.valleren.contact;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valleren.lianxi.R;
import com.valleren.model.AreaEntry;
import com.valleren.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactSectionAdapter extends BaseAdapter implements SectionIndexer {

	private List<AreaEntry> cities = null;
	private List<AreaEntry> hotCities = null;

	private Context context;

	/**
	 * Match length for search highlighting; highlightPositions holds each main entry's match start
	 * within its title, and an empty list turns highlighting off.
	 */
	private int highlightLength = 0;
	private List<Integer> highlightPositions = new ArrayList<Integer>();

	public ContactSectionAdapter(Context context, List<AreaEntry> cities, List<AreaEntry> hotCities) {
		this.context = context;
		this.cities = cities;
		this.hotCities = hotCities;
	}

	/**
	 * 当ListView数据发生变化时，调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateData(List<AreaEntry> list, List<AreaEntry> hlist, List<Integer> pos, int len) {
		this.cities = list;
		this.hotCities = hlist;
		this.highlightPositions = pos;
		this.highlightLength = len;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.cities.size() + this.hotCities.size();
	}

	@Override
	public Object getItem(int position) {
		if (position < this.hotCities.size()) {
			return this.hotCities.get(position);
		}
		return this.cities.get(position - this.hotCities.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getPositionForSection(int section) {
		// Finds the first main entry whose upper-cased subtitle starts with the section character,
		// or returns -1; the loop bound equals the main-list size.
		for (int i = 0; i < (this.getCount() - this.hotCities.size()); i++) {
			String sortStr = cities.get(i).getSubtitle();
			if (TextUtil.isNotBlank(sortStr) && sortStr.toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// A blank subtitle maps to 35, the character code of '#', so all such entries share one
		// section.
		return TextUtil.isNotBlank(cities.get(position).getSubtitle()) ? cities.get(position).getSubtitle().charAt(0) : 35;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.citysortlistview_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.catalog = (TextView) convertView.findViewById(R.id.catalog);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (position < this.hotCities.size()) {
			// Only the first hot entry shows the hot header.
			if (position == 0) {
				holder.catalog.setVisibility(View.VISIBLE);
				holder.catalog.setText("热门城市");
			} else {
				holder.catalog.setVisibility(View.GONE);
			}
			holder.title.setText(this.hotCities.get(position).getTitle());
		} else {
			final int p = position - this.hotCities.size();
			AreaEntry city = cities.get(p);
			int section = getSectionForPosition(p);
			// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
			if (p == getPositionForSection(section)) {
				holder.catalog.setVisibility(View.VISIBLE);
				holder.catalog.setText(city.getSubtitle());
			} else {
				holder.catalog.setVisibility(View.GONE);
			}

			if (highlightPositions.size() != 0) {

				// 高亮显示搜索结果
				ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
				SpannableStringBuilder highlight = new SpannableStringBuilder(cities.get(p).getTitle());
				// The red span starts at the stored position and covers highlightLength
				// characters; it is exclusive at both ends, so text inserted next to it stays
				// uncolored.
				highlight.setSpan(redSpan, highlightPositions.get(p), highlightPositions.get(p) + highlightLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.title.setText(highlight);
			} else {
				holder.title.setText(cities.get(p).getTitle());
			}

		}
		return convertView;
	}
}
