/*
 * Shows a room's fan list (粉丝) with a search box, loading pages through NoteListTask. onCreate
 * reads the room id, builds the top bar, search box and list, then loads the first page with
 * offset 0 and 20 entries; the result goes to NoteLoadCallback. The offset, pageSize and notes
 * fields are package-visible and shared with the listener and callback objects that receive this
 * activity. Closing the screen broadcasts the same update action as the online member list.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.PushListView;
import com.valleren.view.SearchEditBox;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Collections;

public class CustomNoteListAct extends LXBaseActivity {

    TopBar topBar;

    private SearchEditBox searchBox;

    PushListView listView;

    ArrayList<CustomImMember> notes;
    NoteListAdapter adapter;

    Context context;

    private long roomId;

    boolean isFirstLoad = true;

    /**
     * Sent with every load; 0 fetches the first page.
     */
    long offset = 0;

    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.setContentView(R.layout.act_custom_note_list);
        readRoomId();
        initViews();
        loadNotes();
    }

    private void readRoomId() {
        roomId = getIntent().getLongExtra("current_roomid", 0L);
    }

    /**
     * Static and null-safe: a null list is left untouched; order comes from NoteComparator.
     */
    public static void sortNotes(ArrayList<CustomImMember> notes) {
        if (notes != null) {
            Collections.sort(notes, new NoteComparator());
        }
    }

    private void initViews() {
        initTopBar();

        searchBox = (SearchEditBox) findViewById(R.id.searh_box);
        listView = (PushListView) findViewById(R.id.note_list);

        searchBox.setOnDealListener(new SearchDealListener(this));

        listView.setonRefreshListener(new NoteRefreshListener(this));
        listView.setOnFooterClickListener(new NoteFooterClickListener(this));
        listView.setOnItemClickListener(new NoteItemClickListener(this));

        listView.resetEmptyAndFooter();

        notes = new ArrayList<CustomImMember>();
        adapter = new NoteListAdapter(context, notes);

        listView.setAdapter(adapter);
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);

        topBar.setup("粉丝", true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new NoteTopBarListener(this));
    }

    final void loadNotes() {
        // 11 is passed to NoteListTask as it stands; offset and pageSize are read at call time, so
        // set them before calling for a later page.
        NoteListTask task = new NoteListTask(context, 11);
        task.setOffset(offset);
        task.setPageSize(pageSize);
        task.setRoomId(roomId);
        task.execute(new NoteLoadCallback(this));
    }

    @Override
    public void finish() {
        // 隐藏软键盘
        searchBox.hideKeyboard();
        // The keyboard is hidden first, while the search box is still on screen, and only then
        // does the activity finish.
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells receivers to refresh the room's focus and online counts once this screen closes.
        sendBroadcast(new Intent("com.valleren.lx.help.meetingroom.ACTION_UPDATE_FOCUS_AND_ONLINE_NUM"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPauseActivityStatistics(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onResumeActivityStatistics(this);
    }

}
