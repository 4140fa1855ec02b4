/*
 * Builds the add-friend screen: a list whose headers hold an account search box, whose items are
 * the recommendation and scan entries, and whose footers offer phone-number entry. Item clicks are
 * mapped back to the FunItem list and run that item's listener. The search box and the phone
 * footer have their own listeners. A search hides the keyboard, rejects blank input, shows a
 * loading dialog and passes the keyword to ContactApi.searchAccount with a
 * CloudContactLookupCallback.
 */
package com.valleren.lx.help.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.analysis.LXAnaServer;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class FriendLink extends LXBaseActivity implements AdapterView.OnItemClickListener {

    private TopBar topBar;
    Context context;
    private ListView listView;
    private FunItemAdapter adapter;
    private ArrayList<FunItem> funItems;
    LoadingDialog progressDialog;
    /**
     * Both ids are read from the application when the activity object is built, before onCreate,
     * and are sent with every search; token holds the current office id.
     */
    private long userId = LXApplication.getInstance().getAccountId();
    private long token = LXApplication.getInstance().getCurrentOfficeId();

    @SuppressLint("HandlerLeak")
    Handler handler = new FriendLinkHandler(this);

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar("添加朋友", true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new FriendLinkTitleBarListener(this));
        listView = (ListView) this.findViewById(R.id.list);
        listView.setDivider(null);

        // Headers and footers are attached before setAdapter, which older Android versions
        // require, and funItems must exist before the adapter is built from it.
        addHeaderViews();
        initFunItems();
        addFooterViews();

        adapter = new FunItemAdapter(this, context, funItems);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
    }

    /**
     * Adds two footers: a plain hint row and an inflated phone-number row with its summary and
     * divider hidden, whose clicks go to InvitePersonClickListener.
     */
    private void addFooterViews() {
        TextView hint = new TextView(context);
        hint.setBackgroundColor(context.getResources().getColor(R.color.public_bgd));
        hint.setTextColor(context.getResources().getColor(R.color.gray8));
        hint.setPadding(20, 9, 0, 9);
        hint.setTextSize(14);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setText("对方未加入" + getString(R.string.app_name));
        listView.addFooterView(hint);

        RelativeLayout phone = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.friends_friendslink1, null);
        TextView title = (TextView) phone.findViewById(R.id.textView1);
        title.setText("输入手机号码");
        ImageView icon = (ImageView) phone.findViewById(R.id.imagefriendsicon);
        icon.setImageResource(R.drawable.friendslink_phonenum_new);
        TextView summary = (TextView) phone.findViewById(R.id.textview);
        summary.setVisibility(View.GONE);
        phone.findViewById(R.id.divderLine).setVisibility(View.GONE);
        phone.setOnClickListener(new InvitePersonClickListener(this));
        listView.addFooterView(phone);
    }

    private void initFunItems() {
        funItems = new ArrayList<FunItem>();

        // Insertion order fixes the indexes: recommendation is item 0 and scan is item 1, which
        // onItemClick relies on.
        FunItem recommend = new FunItem("朋友推荐", R.drawable.friendslink_recommend_new,
                new FriendRecommendListener(this), true);
        funItems.add(recommend);

        FunItem sweep = new FunItem(getString(R.string.friendslink_sweep) + "添加",
                R.drawable.friendslink_sweep_new, new FriendLinkScanListener(this),
                true);
        funItems.add(sweep);
    }

    /**
     * Adds three headers in order: a hint row, the search row and a blank spacer at least 16dp
     * tall.
     */
    private void addHeaderViews() {

        TextView hint = new TextView(context);
        hint.setBackgroundColor(context.getResources().getColor(R.color.public_bgd));
        hint.setTextColor(context.getResources().getColor(R.color.gray8));
        hint.setPadding(20, 9, 0, 9);
        hint.setTextSize(14);
        hint.setClickable(false);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setText("对方已加入" + getString(R.string.app_name));
        listView.addHeaderView(hint);

        LinearLayout header = (LinearLayout) LayoutInflater.from(context)
                .inflate(R.layout.layout_search_cotact_header_item, null);
        final EditText editText = (EditText) header.findViewById(R.id.editText);
        // The keyboard action and the search icon are wired to the same EditText, so either one
        // can start a search with its text.
        editText.setOnEditorActionListener(new SearchInputEditorListener(this, editText));
        ImageView imgSelect = (ImageView) header.findViewById(R.id.img_select);
        imgSelect.setOnClickListener(new SearchClickListener(this, editText));
        listView.addHeaderView(header);

        hint = new TextView(context);// 添加搜索下面的空白
        hint.setBackgroundColor(context.getResources().getColor(R.color.public_bgd));
        hint.setTextColor(context.getResources().getColor(R.color.gray8));
        hint.setPadding(20, 9, 0, 9);
        hint.setClickable(false);
        hint.setTextSize(14);
        hint.setGravity(Gravity.CENTER_VERTICAL);
        hint.setText("   ");
        hint.setMinHeight(DensityUtil.dip2px(context, 16));
        listView.addHeaderView(hint);
    }

    protected void searchAccount(String keyword) {
        // The keyboard is hidden through the window token of the currently focused view before the
        // keyword is checked.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus()
                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Blank input shows a toast and returns before any dialog or request is created.
        if (TextUtil.isBlank(keyword)) {
            Toast.makeText(context, "输入内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog = new LoadingDialog(context, "正在查找");
        progressDialog.show();
        ContactApi.searchAccount(userId, token, context, keyword,
                new CloudContactLookupCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.listview_topbar_bottombar_list);
        // context must be set before initViews, since every view builder reads it.
        context = this;
        initViews();
    }

    @Override
    public void onDestroy() {
        progressDialog = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Log.i("funny", "arg2 before" + arg2);
        arg2 -= listView.getHeaderViewsCount();
        Log.i("funny", "arg2 after" + arg2);
        if (arg2 >= 0 && arg2 < funItems.size()) {
            funItems.get(arg2).getListener().onConfirm();
        }
    }

    @Override
    protected void onPause() {
        // Analytics calls wrap the lifecycle call: LXAnaServer runs before super and
        // StatisticsUtils after, the same order as in onResume.
        LXAnaServer.onPause(context);
        super.onPause();
        StatisticsUtils.onPauseActivityStatistics(this);
    }

    @Override
    protected void onResume() {
        LXAnaServer.onResume(context);
        super.onResume();
        StatisticsUtils.onResumeActivityStatistics(this);
    }
}
