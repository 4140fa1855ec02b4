/*
 * Builds an area picker. City names from a raw comma-separated resource become AreaEntry items,
 * each tagged with an uppercase pinyin initial and sorted by AreaEntryComparator. They are shown
 * through ContactSectionAdapter together with a second list of date entries taken from a string
 * array. A header view holds a search box and an optional located-city row, and the typed text
 * drives filterCities. filterCities matches names by their characters, full pinyin or pinyin
 * initials, then passes the matches, highlight offsets and one highlight length to the adapter.
 */
package com.valleren.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.contact.ContactSectionAdapter;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.model.AreaEntry;
import com.valleren.util.PinyinUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.SideBar;
import com.valleren.view.TopBar;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SelectArea2Activity extends LXBaseActivity {
	ContactSectionAdapter adapter;
	ListView listView;
	private TopBar topBar;
	private TextView dialogText;
	SideBar sideBar;
	/**
	 * After initViews this holds the R.array.date strings, not the city names from the raw
	 * resource.
	 */
	String[] cityNames = null;
	/**
	 * The full sorted city list. filterCities always searches this list, never the last filtered
	 * result, so deleting characters widens the results again.
	 */
	private List<AreaEntry> writerList;
	private AreaEntryComparator comparator;
	EditText searchEdit;
	RelativeLayout deleteSearchButton;
	private List<AreaEntry> dateItems = null;
	private View headerView;
	private LinearLayout locateAddressLayout;
	private TextView locateAddressText;
	/** 是否不包含不限项 */
	private boolean isNotHaveUnlimited = false;
	/** 是否显示定位到的地址 */
	private boolean showLocateAddress = false;

	/**
	 * Each name gets its simple pinyin, and the uppercased first letter becomes the section
	 * subtitle. For example, pinyin starting with "s" gives "S", a non-letter first character
	 * gives "#", and blank pinyin leaves the subtitle unset.
	 */
	private List<AreaEntry> toCityItems(String[] cityNames) {
		List<AreaEntry> items = new ArrayList<AreaEntry>();
		for (int i = 0; i < cityNames.length; i++) {
			AreaEntry cityItem = new AreaEntry();
			cityItem.setTitle(cityNames[i]);
			String pinyin = PinyinUtil.toPinyinSimple(cityNames[i]);
			if (!TextUtil.isBlank(pinyin) && pinyin.length() > 0) {
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					cityItem.setSubtitle(sortString.toUpperCase());
				} else {
					cityItem.setSubtitle("#");
				}
			}
			items.add(cityItem);
		}
		return items;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	void filterCities(String filterStr) {
		List<AreaEntry> filterItems = new ArrayList<AreaEntry>();
		List<AreaEntry> filterDateItems = new ArrayList<AreaEntry>();
		List<Integer> filterIndexs = new ArrayList<Integer>();
		int filterLen = 0;
		// The filter is uppercased with the default locale, and the name test below also
		// uppercases the name, so that match ignores case.
		String filterString = filterStr.toUpperCase(Locale.getDefault());
		// An empty filter restores the complete lists with no highlight offsets and a highlight
		// length of zero.
		if (TextUtils.isEmpty(filterString)) {
			filterItems = writerList;
			filterDateItems = dateItems;
			filterLen = 0;
		} else {
			filterItems.clear();
			filterDateItems.clear();
			filterIndexs.clear();
			for (AreaEntry cityItem : writerList) {
				// 姓名匹配
				String cityName = cityItem.getTitle();
				String[] pinyinSimple = PinyinUtil.toPinyinSimple(cityName)
						.split(" ");
				String pinyin = PinyinUtil.toPinyin(cityName);
				String initial = "";

				// Takes the first character of each space-separated simple-pinyin token, so three
				// tokens give a three-letter initials string.
				for (int i = 0; i < pinyinSimple.length; i++) {
					initial += pinyinSimple[i].substring(0, 1);
				}
				// A direct name match is tried first, then full pinyin, then initials; each branch
				// adds the city at most once.
				if (cityName.toUpperCase(Locale.getDefault()).indexOf(
						filterString) >= 0
						&& cityName.toUpperCase(Locale.getDefault()).indexOf(
								filterString)
								+ filterString.length() <= cityName.length()) {

					filterIndexs.add(cityName.indexOf(filterString
							.toUpperCase()));
					filterItems.add(cityItem);
					filterLen = filterString.length();
				} else {
					// 根据全拼匹配
					if (pinyin.indexOf(filterString) >= 0) {
						// The full pinyin string is read as alternating "syllable character"
						// pairs. Even positions hold the pinyin to search, and the next position
						// holds the character to highlight. The loop stops at the first matching
						// syllable, and i + 1 goes out of bounds if the token
						// count is odd.
						for (int i = 0; i < pinyin.split(" ").length; i += 2) {
							if (pinyin.split(" ")[i].indexOf(filterString) >= 0) {
								String pStr = pinyin.split(" ")[i + 1];
								if (cityName.indexOf(pStr) > -1
										&& cityName.indexOf(pStr) + pStr.length() <= cityName
												.length()) {
									filterIndexs.add(cityName.indexOf(pStr));
									filterItems.add(cityItem);
									filterLen = pStr.length();
									break;
								}
							}
						}
					} else {
						// 根据首字母匹配
						if (initial.indexOf(filterString) >= 0) {
							// The initial at index loc belongs to syllable loc, whose character
							// sits at token 2*loc+1 of the alternating pinyin string, so loc 2
							// gives token 5. The bound check skips cities where that token does
							// not exist.
							int loc = initial.indexOf(filterString);
							loc = loc * 2 + 1;
							if (loc < pinyin.split(" ").length) {
								String pStr = pinyin.split(" ")[loc];
								if (cityName.indexOf(pStr) > -1
										&& cityName.indexOf(pStr)
												+ filterString.length() <= cityName
												.length()) {
									filterIndexs.add(cityName.indexOf(pStr));
									filterItems.add(cityItem);
									filterLen = filterString.length();
								}
							}
						}
					}
				}

			}
		}
		// Filtered results are re-sorted because pinyin-matched cities can be added
		// in a different order. filterLen keeps only the value from the last match, so the
		// adapter receives one highlight length for every item.
		Collections.sort(filterItems, comparator);
		adapter.updateData(filterItems, filterDateItems, filterIndexs,
				filterLen);
	}

	/**
	 * The comparator must exist before writerList is sorted, and the header is added to the
	 * ListView before setAdapter is called.
	 */
	private void initViews() {
		headerView = LayoutInflater.from(this).inflate(
				R.layout.select_area_header, null);
		locateAddressLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_locate_address);
		locateAddressText = (TextView) headerView
				.findViewById(R.id.tv_locate_address);
		// The header shows the stored located city, and the row is visible only when the caller
		// passed showLocateAddress.
		locateAddressText.setText(LocationPrefs.getCity(SelectArea2Activity.this));
		if (showLocateAddress == true) {
			locateAddressLayout.setVisibility(View.VISIBLE);
		} else {
			locateAddressLayout.setVisibility(View.GONE);
		}
		locateAddressLayout.setOnClickListener(new AreaConfirmClickListener(this));
		comparator = new AreaEntryComparator(this);
		writerList = toCityItems(readCityNames());
		cityNames = getResources().getStringArray(
				R.array.date);
		dateItems = new ArrayList<AreaEntry>();
		// With is_not_have_buxian set, index 0 of the date array is skipped, so an array of n
		// entries yields n-1 items.
		for (int i = 0; i < cityNames.length; i++) {
			if (isNotHaveUnlimited == true && i == 0) {
			} else {
				AreaEntry info = new AreaEntry();
				info.setTitle(cityNames[i]);
				dateItems.add(info);
			}
		}

		// 根据a-z进行排序
		Collections.sort(writerList, comparator);
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogText = (TextView) findViewById(R.id.dialog);
		sideBar.setDialogText(dialogText);
		String title = getIntent().getStringExtra("title");
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(title, true, false, false);
		topBar.setmListener(new AreaTitleBarListener(this));
		listView = (ListView) findViewById(R.id.country_lvcountry);
		listView.setOnItemClickListener(new AreaItemClickListener(this));
		adapter = new ContactSectionAdapter(this, writerList, dateItems);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		sideBar.invalidate();
		sideBar.setListView(listView);
		sideBar.setOnTouchingLetterChangedListener(new AreaSideBarListener(this));
		// The search box and clear button live in the header, so they are looked up on headerView
		// rather than on the activity layout.
		searchEdit = (EditText) headerView
				.findViewById(R.id.EditText_Search);
		deleteSearchButton = (RelativeLayout) headerView
				.findViewById(R.id.btn_del_search);
		searchEdit.addTextChangedListener(new AreaSearchTextWatcher(this));
		deleteSearchButton.setOnClickListener(new AreaClearClickListener(this));
		listView.setOnTouchListener(new AreaTouchListener(this));
	}

	// 读取数据
	public String[] readCityNames() {
		// Lines are joined with no separator, trimmed and split on commas, so entries must be
		// comma-delimited even across line breaks. On a read error, whatever was read so far is
		// split.
		String str = "";
		String all = "";

		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(
					getResources()
							.openRawResource(R.raw.city)));

			while ((str = br.readLine()) != null) {
				all += str;
			}
			br.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return all.trim().split(",");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set first so the findViewById calls in initViews resolve. The intent flags
		// are read before initViews because it consults them.
		setContentView(R.layout.act_seclet_area2);
		isNotHaveUnlimited = getIntent().getBooleanExtra(
				"is_not_have_buxian", false);
		showLocateAddress = getIntent().getBooleanExtra("showLocateAddress",
				false);
		initViews();
	}
}
