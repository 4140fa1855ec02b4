/*
 * Builds a horizontal picker from three ListViews: a province list, a city list beside it, and a
 * sort list that starts hidden. Province data comes from the CityManager singleton. selectCity
 * switches to mode 1 and stores the target name. loadProvinces then marks the matching province,
 * builds its city rows through buildCityList and sets dataLoaded. Every list sends clicks to
 * onItemClick, which picks a handler by layoutMode; when a province's children are not cached,
 * requestCityList fetches them asynchronously and a callback object finishes the update. Picks are
 * reported through OnCitySelectedListener and OnItemPickedListener.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valleren.lx.help.R;
import com.valleren.net.RequestListener;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;

import java.util.ArrayList;

/**
 * 
 * 两个列表的view
 * area:地区
 * selection:功能行
 * city:市
 * sub 子
 */
public class DoubleListsLayout extends LinearLayout implements AdapterView.OnItemClickListener{
	/** 常用红色 */
	public static final int redCommonColor = R.color.red_common;
	
	
	/****左边列表操作  */
	/**左边列表分类 实体列表*/
	ArrayList<CityClass> provinceCities;
	/**左边第一层适配 实体child列表*/
	SelectableCityAdapter  provinceAdapter;
	/** 适配器*/
	private LeftListAdapter listAdapter;		
	/**左边列表*/
	private ListView provinceListView;
	
	/**子城市列表适配器*/
	private CityPickAdapter cityAdapter;
	
	
	/****右边特殊列表操作  */
	/**右边特殊功能列表 实体列表*/
	final ArrayList<String> extraOptions = new ArrayList<String>();
	/** 右边特殊功能列表 适配器*/
	private RightListAdapter sortAdapter;
	/**排序功能列表*/
	private ListView sortListView;
	/**当前选中项*/
	String currentSelectionStr = "附近的人";//
	
	/** 右边列表适配器*/
	private RightDetailAdapter secondaryAdapter;
	/****右边特殊列表操作  */

	/**加载提示框 */
	LoadingDialog progressDialog;
	/**
	 * Written only by loadProvinces, once a city list is built; showCityLists refuses to show the
	 * lists until it is true.
	 */
	private boolean dataLoaded = false;
	/**
	 * Filled by initSortList; in the default mode a sort click equal to selectedSort is ignored.
	 */
	final ArrayList<String> sortOptions = new ArrayList<String>();//右边选择功能列表 排序方式等功能性选择
	/**当前已选择的功能*/
	String selectedSort = "按花排序";//
	
	
	/**
	 * Both listeners may stay null; every call site checks for null before firing.
	 */
	private OnItemPickedListener  extensionSelectionListener;//功能行选择回调函数
	private OnCitySelectedListener areaSelectionListener;//地区选择回调函数
	
	/**
	 * Backs the city list; loadCities puts an empty list here instead of null when building fails.
	 */
	ArrayList<CityClass> subCities;//子对象类型(子城市或者常驻地)
	
	/** 子城市列表 */
	private ListView subCityListView;
	
	private int selectedIndex = 0;//标志性操作
	/**
	 * 1 and 2 route clicks to handleProvinceItemClick and handleSubItemClick, and any other value
	 * runs the default branch of onItemClick; it also changes which header rows buildCityList
	 * adds. selectCity sets it to 1.
	 */
	private int layoutMode = 0;//布局方式
	private String selectedCityName;//选中城市名称
	Handler handler;
	/**
	 * Set from a city clicked in mode 2, and used as the code of the 全市 row in top-level lists
	 * built in mode 2.
	 */
	private String cityCode;//当前子城市的城市码
	private String currentCityName="";//当前本地区
	/**
	 * Code of the last province loadProvinces found marked current; used as the code of the 全省 and
	 * 全境 rows.
	 */
	private String motherCityCode;//默认当前已选择的上一级城市编码
	
	/**
	 * buildCityList marks rows with exactly this name as current; mode 2 city clicks overwrite it,
	 * so the pick stays marked when the list is rebuilt.
	 */
	private String defaultSelection = "附近的人";//默认选择
	Context context;
	
	/**
	 * Order matters: the two city lists are added before the sort list, so they sit left of it,
	 * and extraOptions is filled before any buildCityList call reads it.
	 */
	public DoubleListsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOrientation(HORIZONTAL);
		initViews();
		initExtraOptions(context);
		initSortList();
	}
	
	
	/**
	 * 初始化左侧表动作
	 */
	private void initViews() {
		// Created up front so requestCityList has a dialog to show when the caller passes none;
		// the back key cannot cancel it.
		progressDialog = new LoadingDialog(context, "处理中...");//初始化加载框
		progressDialog.setCancelable(false);//不能点击后退按钮关闭
		initProvinceList();//加载上一层列表
		initCityList();//加载当前地区列表
	}

	/**
	 * 获取左侧列表item的最上层 第一层操作  修改适配器
	 */
	private void initProvinceList() {
		provinceListView = new ListView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 400));
		params.weight = 1.5f;
		provinceListView.setLayoutParams(params);
		provinceListView.setBackgroundResource(R.color.transparent);
		provinceListView.setVerticalScrollBarEnabled(false);
		provinceListView.setDivider(null);
		provinceListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		provinceListView.setFadingEdgeLength(0);
		// The city list and the sort list use this same view as click listener, so onItemClick
		// tells them apart by comparing parent.
		provinceListView.setOnItemClickListener(this);
		addView(provinceListView);
	}

	/**
	 * 获取左侧列表item的最下层  第二层操作  保持原样
	 */
	private void initCityList() {
		subCityListView = new ListView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(context, 400));
		params.weight = 1.3f;
		subCityListView.setLayoutParams(params);
		subCityListView.setBackgroundColor(Color.WHITE);
		subCityListView.setVerticalScrollBarEnabled(false);
		subCityListView.setDivider(null);
		subCityListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		subCityListView.setFadingEdgeLength(0);
		subCityListView.setOnItemClickListener(this);
		addView(subCityListView);
	}

	/**
	 * 根据当前城市，获取所有省列表，并标记当前城市所在的省
	 */
	private ArrayList<CityClass> getAllProvinces() {
		ArrayList<CityClass> temps = null;
		// If CityManager has not loaded yet, an empty list comes back and loadProvinces finds no
		// current province.
		if (CityManager.getInstance().isLoaded()) {
			// 添加全国信息
			temps = new ArrayList<CityClass>();
			ArrayList<CityClass> cities = CityManager.getInstance()
					.getChildCities(new CityClass("02", "全国"));
			temps.addAll(cities);
			boolean currentCityFounded = false;
			// 处理当前城市
			for (int i = 0; i != temps.size(); ++i) {
				CityClass temp = temps.get(i);
				// The two checks together mean the province name must be a prefix of
				// selectedCityName: 广东省深圳市 marks 广东省, but a name found later in the string does
				// not count. selectedCityName must be set first, as selectCity does.
				if (selectedCityName.contains(temp.getName()) && selectedCityName.indexOf(temp.getName())==0 ) {
					temp.setCurrent(true);
					currentCityFounded = true;
				}
			}
			// 名称未匹配上时，按关键词查找节点并选中其所属的省
			if (!currentCityFounded) {
				// 找到当前城市的节点对象
				CityNode node = CityManager.getInstance().findNodeByKeyword(selectedCityName);
				// Fallback: the keyword lookup yields a node whose parent province is matched by
				// code, so a name that does not start with the province name can still select it.
				if (node != null) {
					CityClass parentCity = node.getParentCity();//获取node的父对象城市
					// 设置当前的母城市
					for (int i = 0; i != temps.size(); ++i) {
						if (temps.get(i).getCode().equals(parentCity.getCode())) {
							temps.get(i).setCurrent(true);
						}
					}
				}
			}
		} else {
			temps = new ArrayList<CityClass>();
		}
		return temps;
	}
	
	
	/**
	 * 加载所有的省份 更新UI(左边第一层地区)
	 */
	private boolean loadProvinces() {
		//请求并且加载城市
		provinceCities = getAllProvinces();
		provinceAdapter = new SelectableCityAdapter(this);
		provinceListView.setAdapter(provinceAdapter);
		provinceAdapter.notifyDataSetChanged();
		
		String code = "";
		String cityName = "";
		// The loop does not stop at the first match, so if several provinces are current the last
		// one supplies code, name and motherCityCode. If none is current, both stay empty and
		// buildCityList gets an empty code and name.
		for (int i = 0; i != this.provinceCities.size(); ++i) {
			CityClass temp = this.provinceCities.get(i);
			if (temp.isCurrent()) {
				provinceListView.setSelection(i);//选中
				
				code = temp.getCode();
				motherCityCode = code;
				cityName = temp.getName();
			}
		}
		
		// buildCityList returns null when the province has no loaded child cities; then nothing is
		// shown, dataLoaded stays false and this returns false.
		ArrayList<CityClass> subCities = buildCityList(code, cityName);//制作当前单个城市的左右列表
		if (subCities != null) {
			this.subCities = subCities;
			// 显示城市列表
			cityAdapter = new CityPickAdapter(this);
			subCityListView.setAdapter(cityAdapter);
			cityAdapter.notifyDataSetChanged();
			for (int i = 0; i != subCities.size(); i++) {
				if (subCities.get(i).isCurrent()) {
					// Scrolls to the city that buildCityList marked current.
					subCityListView.setSelection(i);
				}
			}
			dataLoaded = true;
			return true;
		}
		return false;
	}
	
	
	/**
	 * 布局方式1下的列表点击动作
	 */
	public void handleProvinceItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 修改第一级
			if (parent == provinceListView) {
				// 设置选中的位置
				if (!((CityClass)provinceAdapter.getItem(position)).isCurrent()) {//排除自己
					// A click on the province already marked current does nothing. Otherwise the
					// city list is rebuilt from cache, and if that fails requestCityList fetches
					// the children asynchronously; ProvinceItemCityLoadCallback holds the province
					// and position to finish the update.
					provinceAdapter.setSelectedPosition(position);
					CityClass province = provinceCities.get(position);
					
					//加载当前城市下的所有第一层城市
					if (!loadCities(province.getCode(), province.getName())) {//假如加载为空 请求城市列表
						requestCityList(province.getCode(), new ProvinceItemCityLoadCallback(this, province, position), null);//异步
					} else {
						// A province click only updates the selection text; no listener fires
						// here.
						this.currentSelectionStr = provinceCities.get(position).getName();
						provinceCities.get(position).getCode();
						
						provinceAdapter.notifyDataSetChanged();
					}
				}
			} else {
				// Clicks from any list but the province list land here. Only a city-list click
				// changes the selection, but each such click refreshes both adapters and reports
				// currentSelectionStr with code -2.
				if (parent == subCityListView) {
					// 已选中则忽略
					if (((CityClass)cityAdapter.getItem(position)).isCurrent()) {
						return;
					}
					cityAdapter.setSelectedPosition(position);
					
					this.currentSelectionStr = subCities.get(position).getName();
				}
				provinceAdapter.notifyDataSetChanged();
				cityAdapter.notifyDataSetChanged();
				if (areaSelectionListener != null) {
					areaSelectionListener.onCitySelected(currentSelectionStr, "-2");
				}
			}
	}

	/**
	 * 增加当前城市信息
	 * @param fatherCode
	 * @param father
	 * @return
	 */
	private ArrayList<CityClass> buildCityList(String fatherCode,
			String father) {
		
		// Names containing 北京, 天津, 上海 or 重庆 count as municipalities: they get the 全市 header and no
		// child-city rows.
		boolean isMunicipality = father.contains("北京") || father.contains("天津")
				|| father.contains("上海") || father.contains("重庆") ;
		ArrayList<CityClass> temps = new ArrayList<CityClass>();
		// 判断是否为北京、上海这样的城市
		// 最高层次的一级城市
		if (fatherCode.equals("-1")) {
			for(int i=0;i<extraOptions.size();i++){//加入功能选项
				CityClass temp = new CityClass();
				// Each option row's code is - followed by the option text without its last
				// character.
				temp.setCode("-" + (extraOptions.get(i).substring(0, extraOptions.get(i).length()-1)));//设置操作编码 
				temp.setName(extraOptions.get(i));
				temps.add(temp);
			}
			if(layoutMode == 2){
				temps.add(new CityClass(cityCode, "全市"));
				temps.add(new CityClass(motherCityCode, "全省"));
			}
			else{//在列表最前加入“全境”
				// Outside mode 2, the 全境 row goes in at index 0 so it heads the option rows.
				temps.add(0, new CityClass(motherCityCode, "全境"));
			}
		// 非最高层次
		} else {
			// For a province, mode 1 adds a 老乡 header keyed by the province code; other modes add
			// the province name followed by 全境.
			if(layoutMode == 1){
				if(isMunicipality){//直辖市
					temps.add(new CityClass(fatherCode, "全市老乡"));
				}
				else{
					temps.add(new CityClass(fatherCode, "全省老乡"));
				}
				
			}
			else{
				temps.add(new CityClass(fatherCode, father + "全境"));
			}
			// 不是直辖市 加入子城市列表
			if (!isMunicipality) {
				ArrayList<CityClass> cities = CityManager.getInstance().getChildCities(
						new CityClass(fatherCode, father));//获取所有子的信息
				// Null, not an empty list, tells loadCities and loadProvinces that the children
				// are not available yet.
				if(cities.isEmpty()){
					return null;
				}
				temps.addAll(cities);
			}				
		}
		// Every row's current flag is rewritten, so a rebuilt list keeps no old marks. A row is
		// current when its name equals defaultSelection, or, in mode 1, when selectedCityName
		// contains its name; more than one row can match.
		for (int j = 0; j < temps.size(); j++) {//设置进去的信息是否是默认的本地区名称
			if (defaultSelection.equals(temps.get(j).getName())
					|| (layoutMode == 1 && selectedCityName.contains(temps.get(j).getName()))) {
				temps.get(j).setCurrent(true);
			}else{
				temps.get(j).setCurrent(false);
			}
		}
		return temps;
	}

	/**
	 * 重置标志位  初始化地区列表功能列表
	 */
	private void initExtraOptions(Context context) {
		// Runs before any list is built, so a top-level buildCityList call already finds this
		// option.
		selectedIndex = 0;
		extraOptions.add("附近的人");
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Modes 1 and 2 have their own handlers; any other mode uses the logic below.
		if(layoutMode == 1){
			handleProvinceItemClick(parent, view, position, id);
		}
		else if(layoutMode == 2){
			handleSubItemClick(parent, view, position, id);
		}
		else{
			boolean areaSelectionMade = false;
			boolean extensionSelectionMade = false;
			String code = "-1";
	
			if (parent == provinceListView) {//父为主列表
				// In this mode, row 0 of the province list is ignored, as is a row whose name
				// equals the current selection.
				if (position == 0) {
					return;
				}
				if (this.currentSelectionStr.equals(provinceCities.get(position).getName())) {
					return;
				}
	
				this.currentSelectionStr = provinceCities.get(position).getName();
				code = provinceCities.get(position).getCode();
				
				areaSelectionMade = true;
			} else if (parent == subCityListView) {//父为次级列表
				// Here the city list's positions index extraOptions, not subCities, and the
				// reported code is -1.
				if (this.currentSelectionStr.equals(extraOptions.get(position))) {
					return;
				}
				this.currentSelectionStr = extraOptions.get(position);
				areaSelectionMade = true;
				code = "-1";
			} else {//父为最后一级列表
				if (selectedSort.equals(sortOptions.get(position))) {
					return;
				}
				selectedSort = sortOptions.get(position);
				extensionSelectionMade = true;
			}
	
			// All three adapters are refreshed before any listener is notified.
			listAdapter.notifyDataSetChanged();
			secondaryAdapter.notifyDataSetChanged();
			sortAdapter.notifyDataSetChanged();
	
			// At most one listener fires per click: the area listener for the two city-side lists,
			// the sort listener for the sort list.
			if (areaSelectionListener != null && areaSelectionMade) {
				areaSelectionListener.onCitySelected(currentSelectionStr, code);
			}
	
			if (extensionSelectionListener != null && extensionSelectionMade) {
				extensionSelectionListener.onItemPicked(selectedSort);
			}
		}
	}
	
	public void setAreaListOnItemSelectionListener(
			OnCitySelectedListener listener) {
		this.areaSelectionListener = listener;
	}

	public void setCurrentCityName(String currentCityName) {
		this.currentCityName = currentCityName;
	}

	public void setCurrentSelectionStr(String currentSelectionStr) {
		this.currentSelectionStr = currentSelectionStr;
	}

	public void setExtensionListOnItemSelectionListner(
			OnItemPickedListener listener) {
		extensionSelectionListener = listener;
	}

	/**初始化右边筛选条件列表  */
	private void initSortList() {
		// The sort list starts as GONE, and showCityLists keeps it hidden; its two options are
		// added before the adapter is attached.
		sortListView = new ListView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1.0f;
		sortListView.setLayoutParams(params);
		sortListView.setBackgroundColor(Color.BLACK);
		sortListView.setVerticalScrollBarEnabled(false);
		sortListView.setDivider(null);
		sortListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		sortListView.setOnItemClickListener(this);
		sortListView.setVisibility(View.GONE);
		addView(sortListView);
		sortOptions.add("按花排序");
		sortOptions.add("按距离排序");
		sortAdapter = new RightListAdapter(this);
		sortListView.setAdapter(sortAdapter);
		sortAdapter.notifyDataSetChanged();
	}
	/**
	 * 如果子城市已经加载，直接加载并返回true；反之返回false
	 */
	final boolean loadCities(String motherCode, String motherName) {
		//获取列表
		subCities = buildCityList(motherCode, motherName);
		// On failure an empty list replaces null, so getLevelTwoCity still has a list to scan, and
		// false tells the click handlers to request data.
		if(subCities ==null){
			subCities = new ArrayList<CityClass>();
			return false;//失败
		}
		else{
			// The adapter is created here if loadProvinces never built one, as happens when its
			// first build failed.
			if (cityAdapter == null){
				cityAdapter = new CityPickAdapter(this);
			    subCityListView.setAdapter(cityAdapter);
			}
			
			cityAdapter.notifyDataSetChanged();
			return true;//成功
		}
	}
	
	/**
	 * 布局方式2下的列表点击动作
	 */
	private void handleSubItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 修改第一级
			if (parent == provinceListView) {
				// 设置选中的位置
				if (!((CityClass)provinceAdapter.getItem(position)).isCurrent()) {//排除自己
					// Province clicks take the same path as in mode 1; SubItemCityLoadCallback
					// finishes the asynchronous case.
					provinceAdapter.setSelectedPosition(position);
					CityClass province = provinceCities.get(position);
					
					//加载当前城市下的所有第一层城市
					if (!loadCities(province.getCode(), province.getName())) {//假如加载为空 请求城市列表
						requestCityList(province.getCode(), new SubItemCityLoadCallback(this, province, position), null);//异步
					} else {
						this.currentSelectionStr = provinceCities.get(position).getName();
						provinceCities.get(position).getCode();
						
						provinceAdapter.notifyDataSetChanged();
					}
				}
			} else if (parent == subCityListView) {//容器为第二级城市
				// 命中
				if (!((CityClass)cityAdapter.getItem(position)).isCurrent()) {
					// A new city updates cityCode, currentSelectionStr and defaultSelection; since
					// defaultSelection follows the pick, buildCityList marks this name current
					// again on rebuild.
					cityAdapter.setSelectedPosition(position);
					this.cityCode = subCities.get(position).getCode();
					this.currentSelectionStr = subCities.get(position).getName();
					defaultSelection=currentSelectionStr;
					provinceAdapter.notifyDataSetChanged();
					cityAdapter.notifyDataSetChanged();
					if (areaSelectionListener != null) {
						areaSelectionListener.onCitySelected(currentSelectionStr, "-2");
					}
				}
			}
			else{//排序列表
				// In this mode a sort click only changes selectedSort, refreshes the sort list and
				// fires the sort listener.
				if (!selectedSort.equals(sortOptions.get(position))) {
					selectedSort = sortOptions.get(position);
					sortAdapter.notifyDataSetChanged();
					if(extensionSelectionListener != null){
						extensionSelectionListener.onItemPicked(selectedSort);
					}
				}
			}
	}
	
	/**
	 * 拉取服务器列表
	 * */
	public void requestCityList(String motherCode,
			RequestListener listener,LoadingDialog progressDialog) {
		//开启数据加载
		CommonHelper.showDialogWithText("获取列表中", progressDialog==null?this.progressDialog:progressDialog);
		// A dialog passed in takes precedence over the view's own, which dismissProgress may have
		// set to null. The listener gets the server result, and the caller's callback resumes the
		// update there.
		CityManager.getInstance().requestChildArea(context, motherCode, listener);
	}
	
	/**
	 * 如果数据已经ok，则显示列表。反之，忽略
	 * */
	public boolean showCityLists() {
		// Only the two city lists are shown; each successful call hides the sort list.
		if (dataLoaded) {
			provinceListView.setVisibility(View.VISIBLE);
			subCityListView.setVisibility(View.VISIBLE);
			sortListView.setVisibility(View.GONE);
			return true;
		} else {
			return false;
		}
	}
	/**
	 * 按城市名加载省市列表
	 * */
	public boolean selectCity(String cityName) {
		// An empty name returns false and changes no state; otherwise the view enters mode 1 and
		// returns whether loadProvinces succeeded.
		if (TextUtils.isEmpty(cityName)) {
			return false;
		}
		
			this.layoutMode = 1;
			this.selectedCityName = cityName;
			return loadProvinces();
	}
	
	public boolean isDataLoaded() {
		return dataLoaded;
	}
	/**加载完毕 关闭progressbar  */
	public void dismissProgress(){   
		// The reference is cleared after dismissing, so later requestCityList calls that pass no
		// dialog of their own hand null to CommonHelper.
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public String getCurrentCityCode() {
		return cityCode;
	}
	public String getCurrentCityName() {
		return currentCityName;
	}
	
	/**获取当前城市的母城市  默认上一级城市选中*/
	public String getCurrentMotherCityCode() {
		return motherCityCode;
	}
	public String getCurrentSelectionStr(){
		return this.currentSelectionStr;
	}

	/**第一级城市对象 */
	public CityClass getLevelOneCity(){
		// Returns the first province marked current; with no list or no match, a placeholder with
		// code 0 and an empty name is returned instead of null.
		if(provinceCities!=null){
			for(int i=0;i<provinceCities.size();i++){
				if(provinceCities.get(i).isCurrent()){
					return provinceCities.get(i);
				}
			}
		}else{
			return new CityClass("0","");
		}
		return  new CityClass("0","");
	}
	
	/**第二级城市对象 */
	public CityClass getLevelTwoCity(){
		// Same lookup over the city list, again with the code-0 placeholder when nothing matches.
		if(subCities!=null){
			for(int i=0;i<subCities.size();i++){
				if(subCities.get(i).isCurrent()){
					return subCities.get(i);
				}
			}
		}else{
			return new CityClass("0","");
		}
		return new CityClass("0","");
	}
	
	
}
