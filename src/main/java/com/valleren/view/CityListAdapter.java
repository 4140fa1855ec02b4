/*
 * List adapter that shows one TextView row per CityClass and highlights the selected city.
 * Selection is matched by name, not position: select and setSelectionSilently record selectedName,
 * and getView paints any row whose name equals it. Every row shares one CityItemClickListener,
 * which writes selectedPosition and reads listener directly, so both have package access.
 */
package com.valleren.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;

import java.util.List;

public class CityListAdapter extends BaseAdapter {
	private List<CityClass> cities;
	private Context context;

	/**
	 * Starts at -1, meaning no row chosen; select and the shared click listener both write it.
	 */
	int selectedPosition = -1;
	private float textSize;
	private int selectedBackground;
	private int normalBackground;
	CityItemSelectListener listener;
	private String selectedName = "";
	private View.OnClickListener clickListener;

	public CityListAdapter( Context context, List<CityClass> cities, int selected,
			int unSelected) {
		this.context = context;
		this.cities = cities;
		this.selectedBackground = selected;
		this.normalBackground = unSelected;
		initClickListener();
	}

	private void initClickListener() {
		clickListener = new CityItemClickListener(this);
	}

	public void setTextSize( float size) {
		this.textSize = size;
	}

	/**
	 * Ignores a null list or a position at or past its size; otherwise stores the name and redraws
	 * all rows.
	 */
	public void select( int position) {
		if ((this.cities != null) && (position < this.cities.size())) {
			this.selectedPosition = position;
			this.selectedName = this.cities.get(position).getName();
			notifyDataSetChanged();
		}
	}

	public void setOnCityClickListener( CityItemSelectListener listener) {
		this.listener = listener;
	}

	public void setCities( List<CityClass> cities) {
		this.cities = cities;
	}

	/**
	 * Unlike select, stores the position even when it is out of range and does not redraw, so the
	 * highlight changes only on the next refresh.
	 */
	public void setSelectionSilently( int position) {
		this.selectedPosition = position;
		if ((this.cities != null) && (position < this.cities.size()))
			this.selectedName = this.cities.get(position).getName();
	}

	public int getCount() {
		return this.cities.size();
	}

	public Object getItem( int position) {
		return Integer.valueOf(position);
	}

	public long getItemId( int position) {
		return 0L;
	}

	public View getView( int position,  View convertView,  ViewGroup parent) {
		 TextView tv;
		if (convertView == null) {
			tv = (TextView) LayoutInflater.from(this.context).inflate(
					R.layout.city_select_item, parent, false);

		} else
			tv = (TextView) convertView;
		// The tag carries the position that CityItemClickListener reads back on click; it is set
		// on every bind because rows are recycled.
		tv.setTag(Integer.valueOf(position));
		String name = "";
		if ((this.cities != null) && (position < this.cities.size())) {
			name = this.cities.get(position).getName();
		}
		if (name.contains("不限"))
			tv.setText("不限");
		else {
			tv.setText(name);
		}
		// textSize is 0 until setTextSize is called.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
		if ((this.selectedName != null) && (this.selectedName.equals(name)))
			tv.setBackgroundResource(this.selectedBackground);
		else {
			tv.setBackgroundResource(this.normalBackground);
		}

		tv.setPadding(20, 0, 0, 0);
		tv.setOnClickListener(this.clickListener);
		return tv;
	}
}
