/*
 * Activity that lists chat rooms in three sections: a horizontal strip of recently visited rooms,
 * a recommended list and an online list. It also has a search box whose matches appear in a
 * separate filter list backed by allRooms. onCreate reads the intent, builds the top bar and
 * views, and then calls loadRooms. loadRooms sends the filter, paging and location fields to
 * RoomApi with a RoomListCallback holding this activity. bindRoomLists turns the room lists held
 * in fields into views, rebuilding the strip and creating new adapters on each call. firstLoad and
 * sortDesc decide the order of the online list.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshScrollView;
import com.valleren.util.LocationHelper;
import com.valleren.util.ViewUtils;
import com.valleren.view.LoadingDialog;
import com.valleren.view.MHorizontalScrollView;
import com.valleren.view.NoScrollListView;
import com.valleren.view.SearchEditBox;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Collections;

/***
 * 聊天室房间列表
 */
public class RoomListAct extends LXBaseActivity {

    private TopBar topBar;
    private LinearLayout visitRecentlyLayout;
    private LinearLayout visitContainer;
    private MHorizontalScrollView visitRecentlyScroll;

    RelativeLayout filterLayout;
    private TextView filterModeText;
    private SearchEditBox searchBox;
    PullToRefreshScrollView refreshScroll;

    ListView filterListView;
    ArrayList<CustomImRoom> allRooms = new ArrayList<CustomImRoom>();
    ArrayList<CustomImRoom> recommendRooms = new ArrayList<CustomImRoom>();

    NoScrollListView recommendList;
    ArrayList<CustomImRoom> onlineRooms = new ArrayList<CustomImRoom>();
    ArrayList<CustomImRoom> recentRooms = new ArrayList<CustomImRoom>();
    NoScrollListView onlineList;

    private RoomListAdapter recommendAdapter;// 推荐
    private RoomListAdapter onlineAdapter;// 在线
    FilterRoomAdapter filterAdapter;// 过滤
    LoadingDialog loadingDialog;
    private byte type;
    Context context;

    private String appName = "女王会客厅";
    /**
     * Category is the client type negated and narrowed to a byte: the app's client type is 1 (as
     * RequestParams sends it), so the category is -1.
     */
    private byte roomCategory = (byte) -1;
    private byte roomStatus = 0;
    private long queryId = 58;
    long appType = 0;
    /**
     * Sent together with pageSize (10) in every loadRooms call.
     */
    private long lastId = 0;//最后一个item id
    public int recentLimit = 8;
    private boolean firstLoad = true;
    private boolean sortDesc = true;
    private View itemView;
    public int classType = -1;
    public int pageSize = 10;
    public int columnCount = 4;
    public String keyword = "";
    public String sortKey = "";
    Handler uiHandler = new UiHandler(this);
    private View emptyHeader;


    private void readIntent() {
        classType = getIntent().getIntExtra("classType", -1);
        // getStringExtra returns null when the extra is absent, so without an appName extra the
        // default title is replaced by null.
        appName = getIntent().getStringExtra("appName");
        appType = getIntent().getLongExtra("appType", 0);
    }

    private void addEmptyHeader(ListView listView){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent. It is added as a header that cannot be selected, with its image
        // hidden, and only if the layout contains that image view.
        emptyHeader = inflater.inflate(R.layout.list_empty_header,null);
        ImageView img = (ImageView) emptyHeader.findViewById(R.id.emptyimgview);
        if(img != null) {
            ViewUtils.setVisible(img, false);
            listView.addHeaderView(emptyHeader,null,false);
        }
    }

    /**
     * 排序
     */
    private void sortRooms(ArrayList<CustomImRoom> rooms, boolean desc) {
        if (rooms != null && rooms.size() > 0) {
            // Sorts the given list in place, and the adapters show that same list. A
            // RoomSortComparator built with this activity and the flag sets the order. Null and
            // empty lists are skipped.
            Collections.sort(rooms, new RoomSortComparator(this,desc));
        }
    }

    /**
     * 绑定视图
     */
    final void bindRoomLists() {
        // 最近访问
        int screenWith = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // Each strip item is a quarter of the screen width, for example 270 px on a 1080 px
        // display, so four items fill the screen across.
        final RelativeLayout.LayoutParams itemLayoutParams = new RelativeLayout.LayoutParams(screenWith / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        visitRecentlyScroll.setContentWith(itemLayoutParams.width);
        if (recentRooms != null && recentRooms.size() > 0) {
            visitRecentlyLayout.setVisibility(View.VISIBLE);
            // Old items are removed before new ones are added, so repeated binds do not stack
            // duplicate entries.
            visitContainer.removeAllViews();
            for (int i = 0; i < recentRooms.size(); i++) {
                itemView = LayoutInflater.from(context).inflate(R.layout.item_meetingroom_visitrecently, null, false);
                itemView.setLayoutParams(itemLayoutParams);

                ImageView iv_logo = (ImageView) itemView.findViewById(R.id.iv_logo);
                TextView tv_topic = (TextView) itemView.findViewById(R.id.tv_topic);
                ViewUtils.loadImage(iv_logo, recentRooms.get(i).getLogo());
                tv_topic.setText(recentRooms.get(i).getSubject());
                visitContainer.addView(itemView);
                // The listener receives the item's index i, which points into recentRooms.
                itemView.setOnClickListener(new VisitItemClickListener(this,i));
            }
        } else {
            // With no recent rooms, the whole strip section is hidden.
            visitRecentlyLayout.setVisibility(View.GONE);
        }
        //推荐
        recommendAdapter = new RoomListAdapter(context, recommendRooms);
        // The empty header is added only when the list is empty and has no header yet, so repeated
        // binds never add a second one. Nothing here removes it once it is added.
        if((recommendRooms == null || recommendRooms.size() <= 0) && recommendList.getHeaderViewsCount() == 0) {
            addEmptyHeader(recommendList);
        }
        recommendAdapter.clickable = false;
        recommendList.setAdapter(recommendAdapter);
        recommendList.setOnItemClickListener(new RecommendItemClickListener(this));
        //在线
        onlineAdapter = new RoomListAdapter(context, onlineRooms);
        if((onlineRooms == null || onlineRooms.size() <= 0) && onlineList.getHeaderViewsCount() == 0) {
            addEmptyHeader(onlineList);
        }
        onlineAdapter.clickable = false;
        onlineList.setAdapter(onlineAdapter);
        onlineList.setOnItemClickListener(new OnlineItemClickListener(this));
        // The first bind sorts the online list with desc false. Later binds pass the opposite of
        // sortDesc: sortDesc true sorts with false, and false sorts with true. The adapter's
        // descending flag is always set to the value passed to the sort.
        if (firstLoad) {
            sortRooms(onlineRooms, false);
            onlineAdapter.descending = false;
        } else {
            if (!sortDesc) {
                sortRooms(onlineRooms, true);
                onlineAdapter.descending = true;
            } else {
                sortRooms(onlineRooms, false);
                onlineAdapter.descending = false;
            }
        }
        // Called after sorting, because the adapter was given the list before the list was
        // reordered.
        onlineAdapter.notifyDataSetChanged();
        firstLoad = false;

    }

    final void loadRooms() {
        // Longitude and latitude are read from LocationHelper at the moment of each call.
        RoomApi.loadRooms(context, type, roomCategory, queryId, appType,
                classType, keyword, roomStatus, sortKey,
                LocationHelper.getInstance().getLongitude(),
                LocationHelper.getInstance().getLatitude(), pageSize, lastId,
                new RoomListCallback(this));
    }

    /**
     * TopBar
     */
    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        // The title comes from readIntent, so readIntent must run before this.
        topBar.setup(appName, true, true, true);
        topBar.setButtonBackgrounds(0, 0, R.drawable.icon_my_room);

        topBar.setmListener(new RoomListTopBarListener(this));

    }

    private void initViews() {
        // Uses context, which onCreate sets before it calls initViews.
        loadingDialog = new LoadingDialog(context, "", false);
        visitRecentlyLayout = (LinearLayout) findViewById(R.id.ll_visit_recently);
        visitRecentlyScroll = (MHorizontalScrollView) findViewById(R.id.mh_visit_recently);

        refreshScroll = (PullToRefreshScrollView) findViewById(R.id.pullScrollView);
        visitContainer = (LinearLayout) findViewById(R.id.id_container);

        recommendList = (NoScrollListView) findViewById(R.id.recommend_list);
        onlineList = (NoScrollListView) findViewById(R.id.online_list);

        filterLayout = (RelativeLayout) findViewById(R.id.rl_filter);
        filterModeText = (TextView) findViewById(R.id.tv_filt_mode);
        filterListView = (ListView) findViewById(R.id.list_filter_result);

        searchBox = (SearchEditBox) findViewById(R.id.search_box);
        refreshScroll.setOnRefreshListener(new RoomListRefreshListener(this));

        // 匹配
        filterAdapter = new FilterRoomAdapter(context, allRooms);
        filterListView.setAdapter(filterAdapter);
        filterListView.setOnItemClickListener(new FilterItemClickListener(this));

        searchBox.setOnDealListener(new SearchDealListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before initViews and bindRoomLists, which pass it to the dialog, the
        // inflater and the adapters.
        context = this;
        setContentView(R.layout.layout_meetingroom_roomlist);

        readIntent();
        initTopBar();
        initViews();
        // Runs last, after the lists and adapters that the loaded rooms are bound into exist.
        loadRooms();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops a dialog that is still showing from outliving its window when the
        // activity is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


}
