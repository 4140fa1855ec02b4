/*
 * Lets the user pick a place near the location saved in LocationPrefs and returns it to the
 * caller. On start it reverse-geocodes that point, unless the intent carries defaultAddress. In
 * that case it runs a Baidu nearby keyword search for the address and opens the search bar at
 * once. Results are meant for poiInfos, shown by SearchResultAdapter under a search-bar header.
 * When searching, the header's title text slides left and a cancel button slides in, and
 * hideSearchBar reverses both. A result for request 7017 finishes the activity with the map's
 * coordinates and address, and onDestroy destroys the Baidu search objects.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.valleren.feed.CreatNewView;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.util.StringUtils;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class PlotSelectPlace extends LXBaseActivity {

    private TopBar topBar;

    /**
     * When present, this becomes the first search keyword and fills the search box.
     */
    String defaultAddress;

    Handler handler = new SearchHandler(this);

    Context context;

    PoiSearch poiSearch;

    GeoCoder geoCoder;

    /**
     * Read from LocationPrefs in onCreate; both the nearby search and the reverse geocode are
     * centred on these.
     */
    private Double latitude;

    private Double longitude;

    ListView listView;

    SearchResultAdapter resultAdapter;

    ArrayList<PoiInfo> poiInfos;

    Animation slideOutAnimation;

    InputMethodManager inputMethodManager;
    Animation searchCollapseAnimation;
    Animation searchExpandAnimation;
    EditText searchEditText;
    TextView searchText;
    private RelativeLayout searchWrapper;
    private View headerView;
    Button cancelButton;
    Animation cancelShowAnimation;
    Animation cancelHideAnimation;
    Animation slideInAnimation;
    /**
     * True while the search bar is expanded; showSearchBar sets it and hideSearchBar clears it.
     */
    boolean searchActive = false;
    /**
     * These are natural widths from measureViews; titleWidth is the divisor of the slide ratio in
     * showSearchBar and hideSearchBar.
     */
    int searchWidth;
    int titleWidth;
    LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_position);
        context = this;
        Intent intent = getIntent();
        defaultAddress = intent.getStringExtra("defaultAddress");
        latitude = LocationPrefs.getLat(context);
        longitude = LocationPrefs.getLng(context);
        initInputMethod();
        // initViews must run before either lookup, so the list, the adapter and the loading dialog
        // exist when results arrive.
        initViews();
        // With no default address the saved point is described; otherwise the search looks around
        // it for the address.
        if (StringUtils.isEmpty(defaultAddress)) {
            reverseGeocode();
        } else {
            searchPoi(defaultAddress);
        }
    }

    private void initInputMethod() {
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Creates a new PoiSearch on every call and searches within a 2000-metre radius of the saved
     * point. It asks only for page 0, with up to 30 results and a trimmed keyword. Replies arrive
     * in PoiSearchResultListener.
     */
    final void searchPoi(String keyword) {
        poiSearch = PoiSearch.newInstance();
        PoiSearchResultListener listener = new PoiSearchResultListener(
                this);
        poiSearch.setOnGetPoiSearchResultListener(listener);
        Log.v("test", "lat=" + latitude + ",lng=" + longitude + ",keyWords="
                + keyword);
        poiSearch.searchNearby(new PoiNearbySearchOption().location(
                new LatLng(latitude, longitude)).keyword(keyword.trim())
                .pageNum(0).radius(2000).pageCapacity(30));
    }

    /**
     * Requests the saved point's reverse geocode and sets poiInfos to a fresh empty list; the
     * reply goes to GeoCodeResultListener.
     */
    final void reverseGeocode() {
        geoCoder = GeoCoder.newInstance();
        LatLng latlng = new LatLng(latitude, longitude);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
        poiInfos = new ArrayList<PoiInfo>();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCodeResultListener(this));
    }

    private void initViews() {

        // Shown before any lookup starts, while the list is still empty.
        loadingDialog = new LoadingDialog(context, "正在获取附近位置");
        loadingDialog.show();

        // Must come before addHeaderView, because this is where headerView is inflated.
        initHeaderSearchBar();

        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setTitle(getResources().getString(R.string.my_location));
        topBar.setButtonTexts("", "", "地图");
        topBar.setmListener(new SearchTopBarListener(this));
        listView = (ListView) findViewById(R.id.listview);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(headerView);
        resultAdapter = new SearchResultAdapter(this, context);
        poiInfos = new ArrayList<PoiInfo>();
        resultAdapter.setData(poiInfos);
        listView.setAdapter(resultAdapter);
        resultAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        listView.setOnTouchListener(new SearchTouchListener(this));
    }

    private void initHeaderSearchBar() {
        headerView = LayoutInflater.from(context).inflate(
                R.layout.layout_searchbar_help, null);
        searchWrapper = (RelativeLayout) headerView
                .findViewById(R.id.search_wrapper);
        ImageView clearButton = (ImageView) headerView
                .findViewById(R.id.btn_del_search);
        searchEditText = (EditText) headerView
                .findViewById(R.id.EditText_Search);
        searchText = (TextView) headerView.findViewById(R.id.Text_Search);
        cancelButton = (Button) headerView.findViewById(R.id.cancelBtn);
        // The cancel button starts hidden, and showSearchBar slides it in.
        cancelButton.setVisibility(View.GONE);
        // These run before showSearchBar can: it divides by titleWidth and starts
        // cancelShowAnimation.
        measureViews();
        initAnimations();
        // A default address opens the bar immediately with the address already typed in.
        if (StringUtils.isNotEmpty(defaultAddress)) {
            searchEditText.setText(defaultAddress);
            showSearchBar();
        }
        searchWrapper.setOnClickListener(new SearchWrapperClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this,
                clearButton));
        searchEditText.setOnClickListener(new EditClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this,
                clearButton));
        clearButton.setOnClickListener(new ClearClickListener(this));
    }

    private void measureViews() {
        // UNSPECIFIED specs let each view report its natural size before layout has run.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        searchText.measure(widthMeasureSpec, heightMeasureSpec);
        searchWrapper.measure(widthMeasureSpec, heightMeasureSpec);
        titleWidth = searchText.getMeasuredWidth();
        searchWidth = searchWrapper.getMeasuredWidth();
    }

    private void initAnimations() {
        // The slide-in and slide-out moves cover one full height of the view: in from one height
        // above, and out the same way. fillAfter holds the end position after 300 ms.
        slideInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
        slideInAnimation.setFillAfter(true);
        slideInAnimation.setDuration(300);
        slideInAnimation
                .setAnimationListener(new SlideInAnimationListener(this));
        slideOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        slideOutAnimation.setFillAfter(true);
        slideOutAnimation.setDuration(300);
        slideOutAnimation
                .setAnimationListener(new SlideOutAnimationListener(this));
        // The cancel button enters from one own width to the right and leaves the same way.
        cancelShowAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        cancelShowAnimation.setDuration(300);
        cancelHideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        cancelHideAnimation.setDuration(300);
        cancelHideAnimation
                .setAnimationListener(new CancelHideAnimationListener(this));
    }

    protected void showSearchBar() {
        searchActive = true;
        // ratio is the title's offset from the wrapper's left edge, measured in units of the
        // title's width, so moving by -ratio puts it on that edge. A left of 120, a wrapper left
        // of 20 and a width of 100 give ratio 1.0, a 100-pixel move to the left.
        float ratio = (searchText.getLeft() - searchWrapper.getLeft() + 0f)
                / (titleWidth + 0f);
        searchExpandAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                -ratio, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        searchExpandAnimation.setDuration(300);
        searchExpandAnimation
                .setAnimationListener(new SearchExpandAnimationListener(this));
        searchText.startAnimation(searchExpandAnimation);
        cancelButton.startAnimation(cancelShowAnimation);
        // The button is made visible as the slide starts so the motion can be seen.
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void hideSearchBar() {
        searchActive = false;
        // This is the same ratio as in showSearchBar, now animated from -ratio back to 0.
        float ratio = (searchText.getLeft() - searchWrapper.getLeft() + 0f)
                / (titleWidth + 0f);
        searchCollapseAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -ratio + 0f,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0);
        searchCollapseAnimation.setDuration(300);
        // The typed keyword is cleared so the next opening starts empty.
        if (StringUtils.isNotEmpty(searchEditText.getText().toString())) {
            searchEditText.setText("");
        }
        // The edit box is hidden and the static title shown again under its return animation.
        searchEditText.setVisibility(View.GONE);
        searchText.startAnimation(searchCollapseAnimation);
        searchText.setVisibility(View.VISIBLE);
        cancelButton.startAnimation(cancelHideAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result other than RESULT_OK skips the call to super as well.
        if (resultCode == RESULT_OK) {
            // Only request 7017 with data is handled. The map's coordinates, 0 when missing, and
            // map_address under the key name become this activity's result, and the activity
            // finishes.
            if (requestCode == 7017 && data != null) {
                String name = data.getStringExtra("map_name");
                String address = data.getStringExtra("map_address");
                double lat = data.getDoubleExtra("map_lat", 0);
                double lng = data.getDoubleExtra("map_lng", 0);
                Intent intent = new Intent(this, CreatNewView.class);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                intent.putExtra("name", address);
                this.setResult(RESULT_OK, intent);
                this.finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each Baidu object exists only if its own path ran, hence the null checks; destroy
        // releases it.
        if (poiSearch != null) {
            poiSearch.destroy();
        }

        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

}
