/*
 * Shows the gift records of one account, identified by the "sid" extra, in a pull-to-refresh list
 * titled with the "name" extra. Records load in pages of 20 through RichApi.loadRichRecords. The
 * list, the adapter and the handler are all given this activity, and they share the values list
 * and the hasMore flag with it.
 */
package com.valleren.flower;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.View;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class RichPersonDetailsAct extends LXBaseActivity {
    Context context;
    private TopBar topBar;
    PushListView recordList;
    RichValueAdapter adapter;
    private long sid;
    private String name;
    ArrayList<RichValue> values;
    int unusedCount;
    private int offset = 0;
    private int pageNum = 0;
    /**
     * Starts true, before any page has been loaded.
     */
    boolean hasMore = true;

    Handler handler = new RichDetailsHandler(this);

    private void readIntentExtras() {
        // sid is 0 when the extra is missing.
        this.sid = getIntent().getLongExtra("sid", 0L);
        this.name = getIntent().getStringExtra("name");
    }

    final void loadRecords(int loadMode) {
        // Requests 20 records per page, starting after the records already shown (a refresh
        // empties them first).
        offset = values.size();
        RichApi.loadRichRecords(context, offset, this.pageNum, 20, loadMode, this.sid, new RichRecordCallback(this));
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        recordList = (PushListView) findViewById(R.id.list_rich_record);
        topBar.setupBar(this.name, true, false, true);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new RichDetailsTopBarListener(this));
        recordList.resetEmptyAndFooter();
        recordList.setonRefreshListener(new RichDetailsRefreshListener(this));
        recordList.setOnFooterClickListener(new RichDetailsFooterListener(this));
        // The list must exist before the adapter is built and before loadRecords reads its size.
        if (values == null) {
            values = new ArrayList();
        }
        adapter = new RichValueAdapter(this);
        recordList.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so context is ready for anything that runs during base setup.
        context = this;
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(R.layout.act_rich_value_log);
        initViews();
        // Runs after initViews, because loadRecords needs values to have been created there.
        loadRecords(0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }
}
