/*
 * Inflates a two-list area picker and fills it from the area table in the SQLite file area.db
 * under AreaDatabaseHelper.DATABASE_PATH. The rows whose parent code is "02" become provinces, and
 * the children of the first province become cities. A province with no children appears as its own
 * single city. Both lists start at index 0, and address and code are taken from the selected city
 * entry. Click listeners built with this view are attached to each adapter.
 */
package com.valleren.view;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;

import java.util.ArrayList;

public class CitySelectView extends LinearLayout {

	public AreaDatabaseHelper mDatabaseHelper;
	SQLiteDatabase mDb;

	ArrayList<CityClass> provinces = new ArrayList<CityClass>();
	ArrayList<CityClass> cities = new ArrayList<CityClass>();
	private ListView provinceList;
	private ListView cityList;
	private CityListAdapter provinceAdapter;
	CityListAdapter cityAdapter;

	CitySelectionListener onSelect;

	int provinceIndex = 0;
	int cityIndex = 0;
	String address = "不限";
	String code = "";

	public CitySelectView(Context context) {
		super(context);
		initView(context);
	}

	public CitySelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	//加载数据
	ArrayList<CityClass> queryAreas(String code) {
		// Rows come back in ascending code order. Each row becomes a CityClass holding only its
		// code and name, so parent_code stays empty on the results.
		Cursor mCursor = mDb.rawQuery("SELECT * FROM area WHERE parent_code=? order by code  asc", new String[] { code });
		ArrayList<CityClass> mCities = null;

		// A null cursor makes the method return null; a cursor with no rows returns an empty list.
		if (mCursor != null) {
			final int count = mCursor.getCount();
			mCities = new ArrayList<CityClass>(count);
			if (mCursor.moveToFirst()) {
				do {
					String name = mCursor.getString(mCursor.getColumnIndex("name"));
					String pcode = mCursor.getString(mCursor.getColumnIndex("code"));
					CityClass ctcls = new CityClass(pcode, name);
					mCities.add(ctcls);
				} while (mCursor.moveToNext());

			}
		}

		return mCities;
	}

	private void initView(Context context) {
		((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(Layout.city_select_view, this, true);
		provinceList = (ListView) this.findViewById(ViewIds.listView);
		cityList = (ListView) this.findViewById(ViewIds.listView2);
		// Must run before the adapters are built, since it replaces the provinces and cities lists
		// they are given.
		loadAreas(context);

		provinceAdapter = new CityListAdapter(context, provinces, DrawableResources.city_select_item_selected, DrawableResources.city_choose_group_item_selector);
		provinceAdapter.setTextSize(17);

		provinceAdapter.setSelectionSilently(provinceIndex);
		provinceList.setAdapter(provinceAdapter);

		provinceAdapter.setOnCityClickListener(new CityProvinceClickListener(this));

		// Replaces a null list so the city adapter always gets a list object.
		if (cities == null || cities.size() <= 0) {
			cities = new ArrayList<CityClass>();
		}

		cityAdapter = new CityListAdapter(context, cities, DrawableResources.city_select_item_right, DrawableResources.city_choose_children_item_selector);
		cityAdapter.setTextSize(15);

		cityAdapter.setSelectionSilently(cityIndex);
		cityList.setAdapter(cityAdapter);
		cityAdapter.setOnCityClickListener(new CityPickListener(this));
		// The address comes from the selected city only when cityIndex is within the list;
		// otherwise it keeps "不限".
		if (cityIndex < cities.size()) {
			address = cities.get(cityIndex).getName();
		}

		// Reads the entry at cityIndex without a bounds check, so the cities list must hold that
		// index.
		code = cities.get(cityIndex).getCode();

		// Strips the "不限" marker, so a selection carrying it reports an empty or shortened
		// address.
		if (address.contains("不限")) {
			address = address.replace("不限", "");
		}

		scrollToSelection();
	}

	private void loadAreas(Context context) {
		mDatabaseHelper = new AreaDatabaseHelper(context);
		mDatabaseHelper.open();

		mDatabaseHelper.close();

		// Each query opens the database file at this path and closes it afterwards. The helper's
		// open and close above run first.
		mDb = SQLiteDatabase.openOrCreateDatabase(AreaDatabaseHelper.DATABASE_PATH + "/area.db", null);
		provinces = queryAreas("02");
		mDb.close();

		mDb = SQLiteDatabase.openOrCreateDatabase(AreaDatabaseHelper.DATABASE_PATH + "/area.db", null);
		// Loads the children of the first province, so the query above must return at least one
		// province.
		cities = queryAreas(provinces.get(0).getCode());

		// When the first province has no children, the province itself is added as the only city
		// entry.
		if (cities.size() <= 0) {
			cities.add(provinces.get(0));
		}

		mDb.close();
	}

	public void scrollToSelection() {
		provinceList.setSelection(provinceIndex);
		cityList.setSelection(cityIndex);
	}

	public String getAddress() {
		return address;
	}

	public String getCode() {
		return code;
	}

	public void setOnSelectListener(CitySelectionListener onSelect) {
		this.onSelect = onSelect;
	}

}
