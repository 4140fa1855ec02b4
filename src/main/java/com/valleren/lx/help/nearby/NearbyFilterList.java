/*
 * Edits a nearby-search filter. It receives a NearbyFilterModule through the intent extra
 * "key_filter_object" and shows a list with a header row, one row each for gender, age,
 * constellation and occupation, and a closing divider. Clicking a row runs that FunItem's
 * listener. Choices come back either through the ListDialog callback onItemSelected, routed by
 * currentFilterType, or through onActivityResult with request codes 1000 and 1001. Each choice
 * updates the module by matching display names against enum values. updateItemText then rewrites
 * the row text and posts message 0 to FilterHandler. "完成" returns the module, Back cancels.
 */
package com.valleren.lx.help.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.EnumConstants.CONSTELLATION;
import com.valleren.lx.config.EnumConstants.GENDER;
import com.valleren.lx.config.EnumConstants.OCCUPATION;
import com.valleren.lx.config.EnumConstants;
import com.valleren.lx.config.NamedItem;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;
import com.valleren.view.AgePickerDialog;
import com.valleren.view.ListDialog;
import com.valleren.view.ListDialogItemSelectListener;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class NearbyFilterList extends LXBaseActivity implements AdapterView.OnItemClickListener, ListDialogItemSelectListener {

	ListDialog filterPicker;
	AgePickerDialog itemPicker;
	NearbyFilterModule filterModule;
	private View contentView;
	private TopBar topBar;
	private ListView listView;
	private ArrayList<FunItem> filterItems;
	FilterAdapter adapter;

	private Context context;
	private Handler handler = new FilterHandler(this);

	/**
	 * Chooses which field onItemSelected updates: 0 gender, 4 constellation, 5 occupation. Any
	 * other value changes no field but still updates the row text.
	 */
	int currentFilterType = 0;
	/**
	 * Matched against row names in updateItemText, so it must equal a row title such as "性别" or
	 * "年龄" for the text change to show.
	 */
	String currentFilterName = "性别";

	/**
	 * Linear search by display name that returns null when no name equals selected. The unchecked
	 * cast relies on the caller passing the array of the type it assigns the result to.
	 */
	private <T> T findByName(NamedItem<?>[] items, String selected) {
		for (int i = 0; i < items.length; i++) {
			if (items[i].getName().equals(selected)) {
				return (T) items[i];
			}
		}
		return null;
	}

	/**
	 * Copies any extras from data onto a new explicit intent; a null data starts the activity with
	 * no extras. The result comes back through onActivityResult with requestCode.
	 */
	final void startActivityWithExtras(Class<? extends Activity> actClass, Intent data, int requestCode) {
		Intent intent = new Intent(context, actClass);
		if (data != null) {
			intent.putExtras(data);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * Updates only the first row that is not a divider, has a non-empty name, and whose name
	 * equals filterName. TextUtils.isEmpty also covers a null name. If no row matches, nothing
	 * changes and no message is posted.
	 */
	void updateItemText(String filterName, String data) {
		for (int i = 0; i < filterItems.size(); i++) {
			if (filterItems.get(i).isDivide()) {
				continue;
			}
			if (TextUtils.isEmpty(filterItems.get(i).getName())) {
				continue;
			}
			if (filterItems.get(i).getName().equals(filterName)) {
				filterItems.get(i).setText(data);
				handler.sendEmptyMessage(0);
				break;
			}
		}
	}

	/**
	 * On confirm the whole module is returned under "key_filter_object" with RESULT_OK. On cancel
	 * only RESULT_CANCELED is set, and the edits stay with this activity.
	 */
	void finishWithResult(boolean isCancel) {
		Intent intent = new Intent();
		if (!isCancel) {
			intent.putExtra("key_filter_object", filterModule);
			setResult(Activity.RESULT_OK, intent);
		} else {
			setResult(Activity.RESULT_CANCELED);
		}
		finish();
	}

	private void initTopBarAndList() {
		topBar = (TopBar) contentView.findViewById(R.id.topbar);
		topBar.setupBar("筛选", true, false, true);
		topBar.setButtonTexts("", "", "完成");
		topBar.setmListener(new FilterTopBarListener(this));

		listView = (ListView) contentView.findViewById(R.id.list);
		listView.setPadding(0, 20, 0, 0);
		listView.setDivider(null);
		listView.setSelector(R.color.transparent);
		listView.setOnItemClickListener(this);
	}

	private void initFilterItems() {
		filterItems = new ArrayList<FunItem>();
		// The header row is type 0 with id 1001 and its own listener; every criterion row below it
		// is type 3.
		FunItem item = new FunItem("填写筛选要求", new FilterCreateListener(this));
		item.setType(0);
		item.setId(1001L);
		filterItems.add(item);

		item = new FunItem("性别", filterModule.getGender().getName(), new GenderItemListener(this), true);
		item.setType(3);
		filterItems.add(item);

		String ageRangeString = TextUtil.formatAgeRange(filterModule.getMinAge(), filterModule.getMaxAge());
		// Shows the formatted range from minAge and maxAge, for example 22 and 28 with the
		// defaults. In MODE_NO_STRICT it shows "不限" whatever the ages are.
		String modeStr = ageRangeString;
		if (filterModule.getAgeStrictMode() == NearbyFilterModule.MODE_NO_STRICT) {
			modeStr = "不限";
		}
		item = new FunItem("年龄", modeStr, new AgeItemListener(this), true);
		item.setType(3);
		filterItems.add(item);

		item = new FunItem("星座", filterModule.getConstellation().getName(), new ConstellationItemListener(this), true);
		item.setType(3);
		filterItems.add(item);

		item = new FunItem("行业", filterModule.getOccupation().getName(), new OccupationItemListener(this), true);
		item.setType(3);
		filterItems.add(item);

		// Closing divider row, skipped by updateItemText through isDivide.
		FunItem dItem = new FunItem(true);
		filterItems.add(dItem);

		adapter = new FilterAdapter(context, filterItems);
		listView.setAdapter(adapter);
	}

	public View createContentView() {
		contentView = LayoutInflater.from(this).inflate(R.layout.listview_topbar, null);
		// Assigned before the list is built, because FilterAdapter receives it in initFilterItems.
		context = this;
		initTopBarAndList();
		initFilterItems();
		return contentView;
	}

	@Override
	public void onItemSelected(String item) {
		// An item name that matches no enum value sets that field to null. This path updates the
		// in-memory module only and does not save it.
		switch (currentFilterType) {
		case 0:
			EnumConstants.GENDER gender = findByName(EnumConstants.GENDER.values(), item);
			filterModule.setGender(gender);
			break;
		case 4:
			EnumConstants.CONSTELLATION con = findByName(EnumConstants.CONSTELLATION.values(), item);
			filterModule.setConstellation(con);
			break;
		case 5:
			EnumConstants.OCCUPATION occ = findByName(EnumConstants.OCCUPATION.values(), item);
			filterModule.setOccupation(occ);
			break;
		}
		updateItemText(currentFilterName, item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		// A result with another request code still saves the module and sets the current row's
		// text to "不限".
		String item = "不限";
		if (requestCode == 1000) {
			// For 1000 the "return_value" string is mapped to a constellation, for 1001 to an
			// occupation; an unmatched string stores null.
			item = data.getStringExtra("return_value");
			EnumConstants.CONSTELLATION target = findByName(EnumConstants.CONSTELLATION.values(), item);
			filterModule.setConstellation(target);
		} else if (requestCode == 1001) {
			item = data.getStringExtra("return_value");
			EnumConstants.OCCUPATION target = findByName(EnumConstants.OCCUPATION.values(), item);
			filterModule.setOccupation(target);
		}
		// Unlike onItemSelected, this path saves the module to preferences right away.
		filterModule.saveToDB(context);
		updateItemText(currentFilterName, item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The module must arrive in the intent, because initFilterItems reads it while the content
		// view is built.
		filterModule = (NearbyFilterModule) getIntent().getSerializableExtra("key_filter_object");
		filterPicker = new ListDialog(this);
		filterPicker.setListener(this);
		itemPicker = new AgePickerDialog(this);
		// Runs after filterModule and both dialogs exist, since building the rows reads the
		// module.
		setContentView(createContentView());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back cancels without returning edits; any other key goes to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult(true);
		}else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count list headers, so their number is subtracted to index filterItems. With
		// one header, position 1 maps to filterItems index 0.
		final int index = position - listView.getHeaderViewsCount();
		filterItems.get(index).getListener().onConfirm();
	}
}
