/*
 * Handles a province pick: reloads that province's cities from area.db and pushes them into
 * CitySelectView's city adapter.
 */
package com.valleren.view;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

class CityProvinceClickListener implements CityItemSelectListener {
	final CitySelectView view;

	CityProvinceClickListener( CitySelectView view) {
		this.view = view;
	}

	public void onItemSelected( View v, int position) {
		if (position < this.view.provinces.size()) {
			this.view.provinceIndex = position;
			 String databasePath = AreaDatabaseHelper.DATABASE_PATH + "/area.db";
			// mDb is opened only around the queryAreas call and closed right after it.
			this.view.mDb = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
			this.view.cities = this.view.queryAreas(this.view.provinces.get(position)
					.getCode());
			this.view.mDb.close();
			// a province without cities lists itself
			if (this.view.cities.size() <= 0)
				this.view.cities.add(this.view.provinces.get(position));
			// setCities only swaps the list, so the explicit notify is what redraws the rows.
			this.view.cityAdapter.setCities(this.view.cities);
			this.view.cityAdapter.notifyDataSetChanged();
		}
	}
}
