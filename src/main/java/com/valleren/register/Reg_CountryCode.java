/*
 * Shows a searchable list of country codes and returns the chosen one to the caller. onCreate
 * builds the views and starts CountryCodeLoadTask on a new thread. That task sends the list to
 * CountryCodeHandler, which sets the adapter and side bar and calls saveCountryCodes. Typing in
 * the header search box filters the adapter through SearchTextWatcher. Tapping a row puts the
 * selected RegCountryCode into the result intent under "countryCode" and finishes.
 */
package com.valleren.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.FileUtil;
import com.valleren.view.SideBar;
import com.valleren.view.TopBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

public class Reg_CountryCode extends LXBaseActivity implements OnItemClickListener {

	/**
	 * Points to this activity once onCreate has run.
	 */
	Context context;
	ListView listView;
	SideBar sideBar;
	TextView fastPositionText;

	/**
	 * Stays null until the handler installs a non-empty list; row positions in onItemClick index
	 * into this list.
	 */
	ArrayList<RegCountryCode> countryCodes = null;
	CountryCodeAdapter adapter = null;

	private TopBar topBar;
	/**
	 * 搜索国家代码的输入框
	 */
	EditText searchEdit;
	/**
	 * 搜索区域清除按钮
	 */
	ImageView clearSearchButton;

	/**
	 * Built while the activity is constructed on the main thread, so its messages are handled
	 * there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CountryCodeHandler(this);

	private void initViews() {
		listView = (ListView) findViewById(R.id.list);
		fastPositionText = (TextView) findViewById(R.id.fast_position);
		listView.setOnItemClickListener(this);

		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setButtonTexts("", "", "");
		topBar.setupBar(getString(R.string.app_name) + "注册", true, false,
				false);
		topBar.setmListener(new CountryCodeTopBarListener(this));

		// The search bar is inflated on its own and added as a list header, which shifts row
		// positions by the header count.
		View view = LayoutInflater.from(context).inflate(
				R.layout.login_searchbar, null);
		searchEdit = (EditText) view.findViewById(R.id.EditText_Search);
		searchEdit.setHint("搜索国家代码");
		clearSearchButton = (ImageView) view.findViewById(R.id.btn_del_search);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));
		listView.addHeaderView(view);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		// Stays hidden until CountryCodeHandler has a list for it to index.
		sideBar.setVisibility(View.GONE);
	}

	final void saveCountryCodes() {
		// Writes the list to countryCode.tx under the cache directory; any exception is swallowed
		// so a failed save does not disturb the screen.
		String fullFileName = getCacheDir() + "/";
		String fileName = "countryCode.tx";
		try {
			FileUtil.saveList(fullFileName, fileName, countryCodes);
		} catch (Exception e) {
		}
	}

	private void loadCountryCodes() {
		new Thread(new CountryCodeLoadTask(this)).start();
	}

	/**
	 * Parses one "name,code" pair per asset line, so a line "X,+1" gives name X and code +1, then
	 * sorts the result with PinyinComparator. Any exception, such as a line without a comma, stops
	 * reading and returns the entries parsed so far, unsorted.
	 */
	public ArrayList<RegCountryCode> readCountryCodeAsset(String assetFileName) {
		ArrayList<RegCountryCode> countryCodes = new ArrayList<RegCountryCode>();
		BufferedReader bf = null;
		InputStream is = null;
		String temp = null;

		try {
			is = getResources().getAssets().open(assetFileName);
			bf = new BufferedReader(new InputStreamReader(is));
			while ((temp = bf.readLine()) != null) {
				// Encodes the line with the default charset and decodes those bytes again as
				// UTF-8.
				temp = new String(temp.getBytes(), "UTF8");

				RegCountryCode cc = new RegCountryCode();
				cc.setCountryName(temp.split(",")[0]);
				cc.setCountryCode(temp.split(",")[1]);
				countryCodes.add(cc);
			}
			Collections.sort(countryCodes, new PinyinComparator(this));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bf != null) {
					bf.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return countryCodes;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_countrycode);

		// Must be set before initViews, which inflates the search bar with this context.
		this.context = this;

		initViews();
		// Loading starts after the views exist, because the handler sets the adapter and side bar
		// when the data arrives.
		loadCountryCodes();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Subtracting the header count maps the tapped row to a list index. A tap on the search
		// header gives -1 and is ignored.
		int pos = position - listView.getHeaderViewsCount();
		if (countryCodes != null && pos < countryCodes.size() && pos >= 0) {
			if (countryCodes.get(pos) != null) {
				Intent intent = new Intent();
				intent.putExtra("countryCode", countryCodes.get(pos));
				setResult(RESULT_OK, intent);
			}
		}
		// Finishes even when nothing was chosen; then no result was set and the caller receives
		// the default canceled result.
		finish();
	}

}
