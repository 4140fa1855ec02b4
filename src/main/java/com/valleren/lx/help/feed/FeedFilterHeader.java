/*
 * Builds a feed filter bar with three tappable areas: a list/grid toggle, a filter label and a
 * data-type label. Construction requests two area codes, then inflates the layout and labels it
 * from currentMode. Taps open either a ListPopupwindow fed from the shared popupModels list or a
 * FilterPopupWindow, and the two labels' arrow icons are flipped to mark which one is open. The
 * chosen state (gridMode, distanceIndex, genderIndex, nearbySelected) is held here. Hosts read it
 * through the public getters, and view-type toggles are pushed to them through
 * OnFilterChangeListener.
 */
package com.valleren.lx.help.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.config.AppConfig2;
import com.valleren.lx.help.R;
import com.valleren.view.ListPopupwindow;
import com.valleren.view.ListPopupwindow.SelectorModel;
import com.valleren.view.LocationCallbackHelper;

import java.util.ArrayList;

public class FeedFilterHeader extends LinearLayout {

	Context context;
	private FrameLayout viewTypeLayout, filterTypeLayout, dataTypeLayout;
	private ImageView viewTypeIcon, filterIcon;
	TextView filterTypeText, dataTypeText;

	/**
	 * False means the list icon is shown. Only toggleViewType flips it.
	 */
	private boolean gridMode = false;

	// 0-全国； 1-同城；
	int distanceIndex;
	// 0-不限； 1-帅哥；2-美女；
	int genderIndex;
	
	ListPopupwindow popupMenu;
	/**
	 * Reused by every list popup: each build method clears it and refills it before a new
	 * ListPopupwindow is created.
	 */
	ArrayList<SelectorModel> popupModels = new ArrayList<SelectorModel>();

	public static int MODE_DEFAULT = 1;
	public static int MODE_NEWEST = 2;
	/**
	 * Field initialisers run before the constructor body, so init() always labels the views for
	 * MODE_NEWEST. Changing it later affects labels only when resetFilters or resetFilterState
	 * runs again.
	 */
	public int currentMode = MODE_NEWEST;

	/**
	 * Picks which of the two data-type rows is checked and seeds FilterPopupWindow. resetFilters
	 * clears it.
	 */
	boolean nearbySelected;

	public FeedFilterHeader(Context context) {
		super(context);
		// In the layout editor, init is skipped, so context and every child view stay null.
		if (!isInEditMode()) {
			this.context = context;
			init();
		}
	}

	public FeedFilterHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			this.context = context;
			init();
		}
	}

	private void init() {
		loadLocationConfig();
		initViews();
	}

	/**
	 * getCheckedDistanceAreaCodeStr returns these for distance indexes 1 and 2.
	 */
	String areaCodeNearby, areaCodeCity;
	private void loadLocationConfig(){
		String nearbyCode = AppConfig2.getNearbyAreaCode(context);
		String cityCode = AppConfig2.getCityAreaCode(context);
		// Both requests use the same helper singleton, each with its own listener bound to this
		// header.
		LocationCallbackHelper.getInstance().requestArea(context, new LocationLoadListener(this), nearbyCode);
		LocationCallbackHelper.getInstance().requestArea(context, new CityLoadListener(this), cityCode);
	}
	
	
	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.feed_filter_layout, this);

		viewTypeLayout = (FrameLayout) findViewById(R.id.fl_feed_filter_viewtype);
		viewTypeIcon = (ImageView) findViewById(R.id.iv_feed_filter_viewtype);
		filterTypeLayout = (FrameLayout) findViewById(R.id.fl_feed_filter_filtertype);
		filterTypeText = (TextView) findViewById(R.id.tv_feed_filter_filtertype);
		dataTypeLayout = (FrameLayout) findViewById(R.id.fl_feed_filter_datatype);
		dataTypeText = (TextView) findViewById(R.id.tv_feed_filter_datatype);
		filterIcon = (ImageView) findViewById(R.id.iv_feed_filter_2);
		
		// Labels can only be set after inflation, because the text views come from the inflated
		// layout.
		updateDataTypeText();
		updateFilterTypeText();
		
		bindClickListeners();
	}
	
	private void updateDataTypeText(){
		if(currentMode == MODE_DEFAULT){
			dataTypeText.setText("不限");
		}else{
			dataTypeText.setText("最新");
		}
	}
	
	private void updateFilterTypeText(){
		if(currentMode == MODE_DEFAULT){
			filterTypeText.setText("全国");
		}else{
			filterTypeText.setText("筛选");
		}
	}

	private void bindClickListeners(){
		viewTypeLayout.setOnClickListener(new ViewTypeClickListener(this));
		filterTypeLayout.setOnClickListener(new FilterTypeClickListener(this));
		dataTypeLayout.setOnClickListener(new DataTypeClickListener(this));
	}
	
	/**
	 * Flips the mode, swaps the icon, then reports the new value. Going from list to grid passes
	 * true to onViewTypeChanged.
	 */
	final void toggleViewType() {
		gridMode = !gridMode;

		if (!gridMode) {
			viewTypeIcon.setImageResource(R.drawable.icon_newest_list);
		} else {
			viewTypeIcon.setImageResource(R.drawable.icon_newest_grid);
		}
		if (onFilterChangeListener != null) {
			onFilterChangeListener.onViewTypeChanged(gridMode);
		}
	}

	
	
	OnFilterChangeListener onFilterChangeListener;

	public void setOnFilterChangeListener(OnFilterChangeListener listener) {
		this.onFilterChangeListener = listener;
	}

	final void setFilterTypeText(String text) {
		filterTypeText.setText(text);
	}

	private void setDataTypeText(String text) {
		dataTypeText.setText(text);
	}

	// Marks only the model at the given index as selected
	private void selectModel(ArrayList<SelectorModel> models, int index) {
		// An index outside 0..size-1 leaves every model unselected. Null entries are skipped.
		for (int i = 0; i < models.size(); i++) {
			SelectorModel model = models.get(i);
			if (model != null) {
				model.isSelected = index == i;
			}
		}
	}

	/**
	 * Clears all three selections and relabels both text views from currentMode.
	 */
	public void resetFilters() {
		nearbySelected = false;
		updateDataTypeText();
		resetFilterState();
	}

	/**
	 * The filter icon is hidden or shown together with the view-type area.
	 */
	public void setViewTypeVisible(boolean visible) {
		if (visible) {
			filterIcon.setVisibility(View.VISIBLE);
			viewTypeLayout.setVisibility(View.VISIBLE);
		} else {
			filterIcon.setVisibility(View.GONE);
			viewTypeLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Example: genderIndex 2 with distanceIndex 0 gives true; both at 0 gives false.
	 */
	public boolean hasFilter(){
		return distanceIndex > 0 || genderIndex > 0;
	}

	public boolean isGridMode(){
		return gridMode;
	}
	
	/**
	 * Example: distanceIndex 1 returns areaCodeCity. Index 0 or any value above 2 returns an empty
	 * string.
	 */
	public String getCheckedDistanceAreaCodeStr(){
		if(distanceIndex == 0){
			return "";
		}else if(distanceIndex == 1){
			return areaCodeCity;
		}else if(distanceIndex == 2){
			return areaCodeNearby;
		}else{
			return "";
		}
	}
	
	public int getCheckedGender(){
		return genderIndex;
	}
	
	/**
	 * Puts the arrow at the right edge of the label. A null label is ignored.
	 */
	private void updateArrow(TextView txt, boolean up) {
		if (txt != null) {
			if (up) {
				txt.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						getResources().getDrawable(
								R.drawable.nearby_filter_menu_up_arrow), null);
			} else {
				txt.setCompoundDrawablesWithIntrinsicBounds(
						null,
						null,
						getResources().getDrawable(
								R.drawable.nearby_filter_menu_down_arrow),
						null);
			}
		}
	}

	/**
	 * In MODE_DEFAULT this shows a distance list. Otherwise it shows a FilterPopupWindow seeded
	 * with the current choices. In both branches the filter arrow ends up pointing up and the
	 * data-type arrow down.
	 */
	final void showFilterPopup() {
		if(currentMode == MODE_DEFAULT){
			buildDistanceModels();
			
			popupMenu = new ListPopupwindow(context, dataTypeLayout);
			popupMenu.setModels(popupModels);
			popupMenu.setPopupListener(new DistancePopupListener(this));
			popupMenu.setOnItemSelectListener(new DistanceSelectListener(this));
			popupMenu.show();
		}else{
			// A new window is built on each call. It cannot be cancelled, and its listeners carry
			// back the new selection.
			FilterPopupWindow window = new FilterPopupWindow(context, filterTypeLayout, new FilterPopupDismissListener(this));
			window.setNearbySelected(nearbySelected);
			window.setCancelable(false);
			window.setCheckedIndexes(distanceIndex, genderIndex);
			window.setOnItemSelectListener(new FilterPopupSelectListener(this));
			window.show();
		}
		updateArrow(filterTypeText, true);
		updateArrow(dataTypeText, false);
	}

	/**
	 * Zeros both indexes but relabels only the filter text, leaving the data-type label as it was.
	 */
	final void resetFilterState(){
		genderIndex = 0;
		distanceIndex = 0;
		updateFilterTypeText();
	}
	
	/**
	 * In MODE_DEFAULT this lists genders; otherwise it lists the two data types. The arrows end up
	 * the opposite way round from showFilterPopup.
	 */
	final void showDataTypePopup() {
		if(currentMode == MODE_DEFAULT){
			buildGenderModels();
			
			popupMenu = new ListPopupwindow(context, dataTypeLayout);
			popupMenu.setModels(popupModels);
			popupMenu.setPopupListener(new GenderPopupListener(this));
			popupMenu.setOnItemSelectListener(new GenderSelectListener(this));
			popupMenu.show();
		}else{
			buildDataTypeModels();
			
			popupMenu = new ListPopupwindow(context, dataTypeLayout);
			popupMenu.setModels(popupModels);
			popupMenu.setPopupListener(new DataTypePopupListener(this));
			popupMenu.setOnItemSelectListener(new DataTypeSelectListener(this));
			popupMenu.show();
		}
		updateArrow(filterTypeText, false);
		updateArrow(dataTypeText, true);
	}
	
	/**
	 * Exactly one of the two rows is checked: the first when nearbySelected is false, the second
	 * when it is true.
	 */
	private void buildDataTypeModels(){
		popupModels.clear();
		SelectorModel model2 = new SelectorModel("最新", !nearbySelected);
		popupModels.add(model2);
		SelectorModel model3 = new SelectorModel("附近", nearbySelected);
		popupModels.add(model3);
	}
	
	/**
	 * The row whose position equals genderIndex is checked. A genderIndex outside 0..2 leaves none
	 * checked.
	 */
	private void buildGenderModels(){
		popupModels.clear();
		SelectorModel model1 = new SelectorModel("不限");
		if(genderIndex == 0)
			model1.isSelected = true;
		popupModels.add(model1);
		SelectorModel model2 = new SelectorModel("帅哥");
		if(genderIndex == 1)
			model2.isSelected = true;
		popupModels.add(model2);
		SelectorModel model3 = new SelectorModel("美女");
		if(genderIndex == 2)
			model3.isSelected = true;
		popupModels.add(model3);
	}

	/**
	 * Only indexes 0 and 1 have rows, so distanceIndex 2 opens the list with nothing checked.
	 */
	private void buildDistanceModels(){
		popupModels.clear();
		SelectorModel models = new SelectorModel("全国");
		if(distanceIndex == 0)
			models.isSelected = true;
		popupModels.add(models);
		SelectorModel model2 = new SelectorModel("同城");
		if(distanceIndex == 1)
			model2.isSelected = true;
		popupModels.add(model2);
	}
}
