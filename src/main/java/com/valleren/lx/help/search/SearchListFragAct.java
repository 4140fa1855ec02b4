/*
 * Builds the contact filter screen and runs the search over the account's contacts. onCreate sets
 * up the list, its sex-selection header and the age picker, then starts FilterItemsLoader, whose
 * rows arrive through handler and are drawn by FunItemAdapter. Row taps open a picker, dialog or
 * selection activity; choices come back through onActivityResult or the dialogs' listeners and are
 * kept in filterIndexes and filterTexts while the row text is updated. The search button makes
 * searchContacts apply every set condition to the cloud contact list and open SearchResultAct with
 * the matches.
 */
package com.valleren.lx.help.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valleren.activity.BaseSelectActivity;
import com.valleren.activity.SelectArea2Activity;
import com.valleren.contact.ContactUtils;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.LXHelpApp;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.model.FunItem;
import com.valleren.util.LogUtil;
import com.valleren.util.StringUtil;
import com.valleren.view.AgePickerDialog;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/** 按条件筛选联系人 */
public class SearchListFragAct extends LXBaseActivity implements
        AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Set to this in onCreate before initListView, since initHeaderView inflates with it; the
     * listeners and dialogs also read it.
     */
    Context context;
    /**
     * Account whose cloud contacts searchContacts loads, read from LXHelpApp in onCreate.
     */
    private long userId;

    private TopBar topBar;
    ListView listView;
    private Drawable sexAllPressedIcon;
    private Drawable boyPressedIcon;
    private Drawable girlPressedIcon;
    private Drawable sexAllNormalIcon;
    private Drawable boyNormalIcon;
    private Drawable girlNormalIcon;

    private RadioGroup sexGroup;
    private RadioButton allButton;
    private RadioButton boyButton;
    private RadioButton girlButton;
    private View headerView;

    /**
     * Created once in initListView and reused; showAgeRangeDialog replaces its listener before
     * each show.
     */
    private AgePickerDialog agePicker;

    /**
     * Loaded on the first search and reused by later searches in this activity.
     */
    private ArrayList<Contact> contacts;

    /**
     * Rows from FilterItemsLoader, indexed 0 star sign, 1 age, 2 hometown, 3 current area, 4
     * industry, 5 company, 6 school; null until SearchListHandler installs them.
     */
    ArrayList<FunItem> filterItems;
    FunItemAdapter filterAdapter;

    // 索引0为性别，1为星座，5为行业
    private int[] filterIndexes = new int[] { 0, 0, 0, 0, 0, 0 };

    // 公司，学校，年龄，家乡，现居地
    String[] filterTexts = new String[] { "", "", "", "", "" };

    /**
     * Created with the activity on the main thread, so messages posted from FilterItemsLoader's
     * worker thread are handled there.
     */
    Handler handler = new SearchListHandler(this); 
    
    /**
     * Adds the header before any adapter is set on the list; the adapter arrives later from
     * SearchListHandler.
     */
    private void initListView() {
        initTopBar();
        listView = (ListView) this.findViewById(R.id.list);
        // The list draws no divider of its own; each row carries a divider view that
        // FunItemAdapter sets.
        listView.setDivider(null);
        listView.setSelector(R.color.public_bgd);
        listView.setOnItemClickListener(this);
        initHeaderView();
        agePicker = new AgePickerDialog(this);
    }

    /**
     * With no age set, or "不限", the picker opens at 25 to 35; otherwise the stored "low-high" text
     * is split, so "20-30" opens it at 20 and 30. The listener receives the row number.
     */
    private void showAgeRangeDialog(int position) {

        agePicker.setListener(new RangeSelectListener(this, position));
        if (StringUtil.isBlank(filterTexts[2]) || filterTexts[2].equals("不限")) {
            agePicker.show(25, 35);
        } else {
            String[] ss = filterTexts[2].split("-");
            agePicker.show(Integer.parseInt(ss[0]), Integer.parseInt(ss[1]));
        }
    }

    /**
     * Only the third button has text; SearchListTopBarListener runs the search from it and closes
     * the screen from the first.
     */
    private void initTopBar() {

        topBar = (TopBar) this.findViewById(R.id.topbar);
        topBar.setupBar("筛选", true, false, true);
        topBar.setButtonTexts("", "", "搜索");
        topBar.getButton3().setTextSize(16);
        topBar.getButton3().setGravity(Gravity.CENTER);
        topBar.setmListener(new SearchListTopBarListener(this));

    }

    /**
     * Row 6 gets the company title and any other row, in practice 7, the school title; the dialog
     * is kept in the field dialog and TextInputListener receives the row number.
     */
    private void showCompanyOrSchoolDialog(int position) {
        String title = position == 6 ? "公司名称" : "学校名称";
        dialog = new LXDialog(context, title, "");
        dialog.setInputHint("不限");
        dialog.setButtonListener(new TextInputListener(this, position));
        dialog.show();

    }
 

    /**
     * The sex radio group sits in a list header, which shifts every filter row's list position by
     * one; onItemClick corrects for that.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(
                R.layout.search_header_item, null);
        sexGroup = (RadioGroup) headerView.findViewById(R.id.radioGroup);
        sexGroup.setOnCheckedChangeListener(this);
        allButton = (RadioButton) headerView.findViewById(R.id.allBtn);
        boyButton = (RadioButton) headerView.findViewById(R.id.boyBtn);
        girlButton = (RadioButton) headerView.findViewById(R.id.girlBtn);
        loadSexDrawables();
        listView.addHeaderView(headerView);
    }

    /**
     * setCompoundDrawables draws a drawable only within its bounds, so each one gets bounds equal
     * to its minimum size here; onCheckedChanged swaps the pressed and normal pair of each button.
     */
    private void loadSexDrawables() {
        sexAllPressedIcon = getResources().getDrawable(
                R.drawable.search_icon_sex_select_all_pressed);
        sexAllPressedIcon.setBounds(0, 0,
                sexAllPressedIcon.getMinimumWidth(),
                sexAllPressedIcon.getMinimumHeight());
        sexAllNormalIcon = getResources().getDrawable(
                R.drawable.search_icon_sex_select_all_normal);
        sexAllNormalIcon.setBounds(0, 0,
                sexAllNormalIcon.getMinimumWidth(),
                sexAllNormalIcon.getMinimumHeight());
        boyPressedIcon = getResources().getDrawable(
                R.drawable.search_icon_sex_select_boy_pressed);
        boyPressedIcon.setBounds(0, 0,
                boyPressedIcon.getMinimumWidth(),
                boyPressedIcon.getMinimumHeight());
        boyNormalIcon = getResources().getDrawable(
                R.drawable.search_icon_sex_select_boy_normal);
        boyNormalIcon.setBounds(0, 0,
                boyNormalIcon.getMinimumWidth(),
                boyNormalIcon.getMinimumHeight());
        girlPressedIcon = getResources().getDrawable(
                R.drawable.search_icon_sex_select_girl_pressed);
        girlPressedIcon.setBounds(0, 0,
                girlPressedIcon.getMinimumWidth(),
                girlPressedIcon.getMinimumHeight());
        girlNormalIcon = getResources().getDrawable(
                R.drawable.search_icon_sex_select_girl_normal);
        girlNormalIcon.setBounds(0, 0,
                girlNormalIcon.getMinimumWidth(),
                girlNormalIcon.getMinimumHeight());
    }

    private void loadFilterItems() {
        // The list stays empty until the worker thread's message 1001 is handled by
        // SearchListHandler.
        new Thread(new FilterItemsLoader(this)).start();
    }

    private void showIndustryPicker() {
    }

    /**
     * Sends the full constellation list and the currently chosen name, found through
     * filterIndexes[1], so entry 0 is preselected when nothing has been picked; the choice returns
     * under request code 4000.
     */
    private void showConstellationPicker() {
        Intent intent = new Intent();
        intent.putExtra("key_select_list", SearchFilterChoices.constellations);
        intent.putExtra("current_value", SearchFilterChoices.constellations[filterIndexes[1]]); 
        startSelectActivity(BaseSelectActivity.class, intent, 4000);
    }

    /** 开始搜索人脉 */
    final void searchContacts() { 
        // The cloud contact list is loaded once and cached; if it is still null, the user is told
        // there is nothing to search, the loading dialog opened by SearchListTopBarListener is
        // dismissed and no result screen opens.
        if (contacts == null) {
            contacts = ContactUtils.getCloudContactList(context, userId);
        }
        if (contacts == null) {
            LogUtil.showToast(context, "没有联系人，无法搜索");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        ArrayList<Contact> searchResultList = new ArrayList<Contact>();
        // Each non-null contact must pass every set condition to be kept; a 0 in filterIndexes or
        // a blank filterTexts entry means that condition is skipped.
        for (Contact c : contacts) {
            if (null == c) {
                continue;
            }

            // ............................................根据性别条件过滤
            if (filterIndexes[0] != 0 && c.getGender() != filterIndexes[0]) {
                continue;
            }
            // ............................................根据星座条件过滤
            if (filterIndexes[1] != 0 && c.getConstellation() != filterIndexes[1]) {
                continue;
            }
            // ............................................根据年龄范围条件过滤
            if (StringUtil.isNotBlank(filterTexts[2])) {
                int age = c.getAge();

                // Whenever an age range is set, contacts whose age is 0 are dropped.
                if (age == 0) {
                    continue;
                }
                // The stored "low-high" range is inclusive at both ends: with "25-35", ages 25 and
                // 35 pass while 24 and 36 do not.
                String[] ss = filterTexts[2].split("-");
                if (age < Integer.parseInt(ss[0])
                        || age > Integer.parseInt(ss[1])) {
                    continue;
                }
            }

            // ............................................根据家乡条件过滤
            if (StringUtil.isNotBlank(filterTexts[3])) {
                // Hometown, like current area below, matches when the contact's text contains the
                // trimmed filter, so a filter "Hangzhou" matches "Zhejiang Hangzhou"; a blank
                // value never matches.
                String hometown = c.getHometown();
                if (StringUtil.isBlank(hometown)
                        || !hometown.contains(filterTexts[3].trim())) {
                    continue;
                }
            }

            // ............................................根据现居地条件过滤
            if (StringUtil.isNotBlank(filterTexts[4])) {
                String address = c.getAddress();
                if (StringUtil.isBlank(address)
                        || !address.contains(filterTexts[4].trim())) {
                    continue;
                }
            }

            // ............................................根据行业条件过滤
            if (filterIndexes[5] != 0) {
                // The industry index is turned back into its name from
                // SearchFilterChoices.industries, which must appear within the contact's
                // occupation text.
                String occupation = c.getOccupation();
                if (StringUtil.isBlank(occupation)
                        || !occupation.contains(SearchFilterChoices.industries[filterIndexes[5]])) {
                    continue;
                }
            }

            // ............................................根据公司条件过滤
            if (StringUtil.isNotBlank(filterTexts[0])) {
                // Company matches in either direction after trimming: filter "Acme" matches
                // company "Acme Ltd", and filter "Acme Ltd" matches company "Acme"; a blank
                // company never matches.
                String company = c.getCompany();
                if (StringUtil.isBlank(company)
                        || !(filterTexts[0].trim().contains(company.trim()) || company
                                .trim().contains(filterTexts[0].trim()))) {
                    continue;
                }
            }

            // ............................................根据学校条件过滤
            if (StringUtil.isNotBlank(filterTexts[1])) {
                // School uses the same two-way containment test as company.
                String university = c.getUniversity();
                if (StringUtil.isBlank(university)
                        || !(filterTexts[1].trim().contains(university.trim()) || university
                                .trim().contains(filterTexts[1].trim()))) {
                    continue;
                }
            }

            // This changes the cached contact object itself, which later searches in this activity
            // reuse.
            c.setTimeBecomeFriend(0);
            searchResultList.add(c);
        }

        Log.i("searchResult",
                "searchResultList size is" + searchResultList.size());
        // The whole search runs on the calling thread, the main thread when started from the top
        // bar, so the dialog is dismissed only once filtering is done.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent(context, SearchResultAct.class);
        // The list travels as a Serializable extra and SearchResultAct reads it back under the
        // same key.
        intent.putExtra("searchResultList", searchResultList);
        context.startActivity(intent);
    }

    /**
     * Company or school input dialog, replaced on each showCompanyOrSchoolDialog call.
     */
    LXDialog dialog;
    /**
     * Set by SearchListTopBarListener just before searchContacts, which dismisses it.
     */
    LoadingDialog progressDialog;

    /**
     * Copies the extras of data into a new intent for cls, so callers build a plain Intent only to
     * carry extras; the reply arrives in onActivityResult with requestCode.
     */
    public void startSelectActivity(Class<? extends Activity> cls, Intent data,
            int requestCode) {
        Intent i = new Intent(context, cls);
        if (data != null) {
            i.putExtras(data);
        }
        this.startActivityForResult(i, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Each branch updates the shown row text and redraws the list, then stores the choice
            // as a filter value; the row indexes follow FilterItemsLoader's order.
            String reTurnStr = data.getStringExtra("return_value");
            Log.i("lx", "reTurnStr: " + reTurnStr);
            Log.i("lx", "requestCode: " + requestCode);
            // 家乡
            if (requestCode == 15) {
                filterItems.get(2).setText(reTurnStr);
                filterAdapter.notifyDataSetChanged();
                // "不限" clears the hometown filter, since searchContacts treats a blank entry as no
                // condition.
                if (reTurnStr.equals("不限")) {
                    filterTexts[3] = "";
                } else {
                    filterTexts[3] = reTurnStr;
                }
                // 现居地
            } else if (requestCode == 19) {
                filterItems.get(3).setText(reTurnStr);
                filterAdapter.notifyDataSetChanged();
                if (reTurnStr.equals("不限")) {
                    filterTexts[4] = "";
                } else {
                    filterTexts[4] = reTurnStr;
                }
                // 行业
            } else if (requestCode == 4001
                    || requestCode == 135073) {

                filterItems.get(4).setText(reTurnStr);
                filterAdapter.notifyDataSetChanged();

                // The returned name is stored as its index in SearchFilterChoices.industries,
                // which searchContacts turns back into the name to match occupations.
                filterIndexes[5] = SearchFilterChoices.industryIndex(reTurnStr);

            }

            // 星座
            else if (requestCode == 4000
                    || requestCode == 135072) {
            	filterItems.get(0).setText(reTurnStr);
            	filterAdapter.notifyDataSetChanged();
            	
                // Stored as an index, which searchContacts compares directly with each contact's
                // constellation number.
                filterIndexes[1] = SearchFilterChoices.constellationIndex(reTurnStr);

            }
        }
        // super runs for every result, including cancelled ones that skip the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stores the sex filter as 0 for all, 1 for boy and 2 for girl, values that searchContacts
     * compares directly with Contact.getGender; the chosen button gets white text and its pressed
     * icon, the other two the normal colour and icon.
     */
    @Override
    public void onCheckedChanged(RadioGroup arg0, int id) {
        if (id == allButton.getId()) {
            filterIndexes[0] = 0;
            allButton.setTextColor(context.getResources().getColor(R.color.white));
            boyButton.setTextColor(context.getResources().getColor(R.color.shout_info_around));
            girlButton.setTextColor(context.getResources().getColor(R.color.shout_info_around));
            allButton.setCompoundDrawables(sexAllPressedIcon, null, null, null);
            boyButton.setCompoundDrawables(boyNormalIcon, null, null, null);
            girlButton.setCompoundDrawables(girlNormalIcon, null, null, null);
        } else if (id == boyButton.getId()) {
            filterIndexes[0] = 1;
            allButton.setTextColor(context.getResources().getColor(R.color.shout_info_around));
            boyButton.setTextColor(context.getResources().getColor(R.color.white));
            girlButton.setTextColor(context.getResources().getColor(R.color.shout_info_around));
            allButton.setCompoundDrawables(sexAllNormalIcon, null, null, null);
            boyButton.setCompoundDrawables(boyPressedIcon, null, null, null);
            girlButton.setCompoundDrawables(girlNormalIcon, null, null, null);
        } else if (id == girlButton.getId()) {
            filterIndexes[0] = 2;
            allButton.setTextColor(context.getResources().getColor(R.color.shout_info_around));
            boyButton.setTextColor(context.getResources().getColor(R.color.shout_info_around));
            girlButton.setTextColor(context.getResources().getColor(R.color.white));
            allButton.setCompoundDrawables(sexAllNormalIcon, null, null, null);
            boyButton.setCompoundDrawables(boyNormalIcon, null, null, null);
            girlButton.setCompoundDrawables(girlPressedIcon, null, null, null);
        }
    }

    /**
     * Order matters: the layout must be set before views are looked up, context before
     * initListView inflates the header with it, and the list must exist before FilterItemsLoader's
     * rows arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_listview);
        userId = LXHelpApp.getHelpInstance().getAccountId();
        context = this;
        initListView();
        loadFilterItems();

    }

    /**
     * Same value as the message code FilterItemsLoader sends and SearchListHandler handles, though
     * both use the literal.
     */
    private static final int listMessageWhat = 1001;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 注意：
        // 在添加了headerView和footerView,
        // 需要减去headerView的个数,即list.getHeaderViewsCount() ,才能得到正确的条目位置。

        int row = position - listView.getHeaderViewsCount() + 1;
        // With one header, list position 1 gives row 1, the star sign row, and a tap on the header
        // gives row 0, which matches no case; row r is filterItems index r-1.
        Log.i("lx", "arg2 - list.getHeaderViewsCount()" + row);
        switch (row) {
        case 1:
            showConstellationPicker();
            break;
        case 2:
            showAgeRangeDialog(row);
            break;
        case 3:
            // Hometown and current area share SelectArea2Activity and are told apart by their
            // titles and by request codes 15 and 19, which onActivityResult branches on.
            Intent hometownIntent = new Intent();
            hometownIntent.putExtra("title", "家乡");
            hometownIntent.putExtra("return_activity_name",
                    this.getClass().getName());
            startSelectActivity(SelectArea2Activity.class, hometownIntent,
                    15);
            break;
        case 4:
            Intent residenceIntent = new Intent();
            residenceIntent.putExtra("title", "现居地");
            residenceIntent.putExtra("return_activity_name",
                    this.getClass().getName());
            startSelectActivity(SelectArea2Activity.class, residenceIntent,
                    19);
            break;
        case 5:
            showIndustryPicker();
            break;

        case 6:
            showCompanyOrSchoolDialog(row);
            break;
        case 7:
            showCompanyOrSchoolDialog(row);
            break;

        }

    }

}
