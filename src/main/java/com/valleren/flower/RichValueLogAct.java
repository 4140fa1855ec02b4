package com.valleren.flower;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * Lists the gift records received, with month header rows mixed in, and can filter them by gift or
 * by appType.
 */
public class RichValueLogAct extends LXBaseActivity {
    Context context;
    private TopBar topBar;
    PushListView recordList;
    RichLogAdapter adapter;
    /** The load mode of the last request: 0 reloads the list, 1 appends older records. */
    int filterMode;
    ArrayList<RichValue> values;
    /**
     * 1 asks for gifts only and 0 for no gift filter, as set by applyFilter.
     */
    private int giftFilter = 0;
    /**
     * 50 asks only for the appType that RichValue labels "女王驾到"; 0 means no filter.
     */
    private int appTypeFilter = 0;
    /**
     * Label of the last month header added. It starts empty, so the first record normally gets a
     * header.
     */
    String lastMonth = "";
    boolean hasMore = true;

    Handler handler = new RichLogHandler(this);

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        recordList = (PushListView) findViewById(R.id.list_rich_record);
        topBar.setupBar("收到的礼物记录", true, false, true);
        // The filter label appears on the right button only when getDirectGender() is 2.
        if (LXApplication.getInstance().getDirectGender() == 2) {
            topBar.setButtonTexts("", "", "筛选(全部)");
        } else {
            topBar.setButtonTexts("", "", "");
        }
        topBar.setmListener(new RichLogTopBarListener(this));
        recordList.resetEmptyAndFooter();
        recordList.setonRefreshListener(new RichLogRefreshListener(this));
        recordList.setOnFooterClickListener(new RichLogFooterListener(this));
        recordList.setOnItemClickListener(new RichLogItemClickListener(this));
        if (values == null) {
            values = new ArrayList();
        }
        adapter = new RichLogAdapter(this);
        recordList.setAdapter(adapter);
    }

    final void loadRecords(int loadMode) {
        filterMode = loadMode;
        // Always requests 20 records, filtered by the current gift and appType values.
        RichApi.loadRichLog(context, giftFilter, appTypeFilter, 20, loadMode, new RichLogRecordCallback(this));
    }

    /**
     * Adds a header row only when the month label of timeMillis differs from lastMonth, and
     * records that label. It returns whether a header was due. With a null list, lastMonth is
     * still updated.
     */
    final boolean appendMonthHeader(long timeMillis, ArrayList<RichValue> values) {
        if (this.lastMonth.equals(RichValue.getMothTime(timeMillis))) {
            return false;
        }
        if (values != null) {
            values.add(new RichValue(RichValue.getMothTime(timeMillis)));
        }
        lastMonth = RichValue.getMothTime(timeMillis);
        return true;
    }

    final void showFilterDialog() {
        // The index chosen from these three entries goes to applyFilter through
        // RichLogFilterListener.
        new BottomMenuDialog((Activity) context, new String[]{"全部", "获得礼物", "女王驾到"}, new RichLogFilterListener(this)).show();
    }

    /**
     * Each index sets both filters, reloads with mode 0 and updates the button label. Indexes
     * other than 0, 1 and 2 change nothing.
     */
    void applyFilter(int index) {
        switch (index) {
            case 0:
                this.giftFilter = 0;
                this.appTypeFilter = 0;
                loadRecords(0);
                topBar.setButtonTexts("", "", "筛选(全部)");
                break;
            case 1:
                this.giftFilter = 1;
                this.appTypeFilter = 0;
                loadRecords(0);
                topBar.setButtonTexts("", "", "筛选(礼物)");
                break;
            case 2:
                this.giftFilter = 0;
                this.appTypeFilter = 50;
                loadRecords(0);
                topBar.setButtonTexts("", "", "筛选(女王)");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as in RichPersonDetailsAct.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_rich_value_log);
        initViews();
        loadRecords(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
