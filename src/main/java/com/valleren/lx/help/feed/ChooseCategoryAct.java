/*
 * Lets the user pick an industry category from a list. The id-to-name table categoryNames and the
 * ordered id list categoryIds are static and filled from string resources by initCategories.
 * onCreate calls initCategories only while categoryNames is null. initViews then reads the current
 * category from the intent, hands it to CategoryAdapter, and lets CategoryItemClickListener handle
 * picks.
 */
package com.valleren.lx.help.feed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseCategoryAct extends LXBaseActivity {

	/**
	 * Both tables are static and shared across instances; they are built once, by
	 * initCategories.
	 */
	public static SparseArray<String> categoryNames;
	/**
	 * Holds the ids in display order, 1 to 18 and then 9999, matching the keys of categoryNames.
	 */
	public static List<Integer> categoryIds;
	private TopBar topBar;
	private ListView categoryListView;
	CategoryAdapter categoryAdapter;
	
	/**
	 * @Title: initViews 
	 * @Description: 初始化视图
	 */
	private void initViews() {
		initTopBar();
		categoryListView = (ListView)findViewById(R.id.category_list_view);
		Intent intent = getIntent();
		// Callers must use this exact label string as the extra key, or the default applies.
		Integer check = intent.getIntExtra("当前行业：", 1);//默认行业为学生，id为1
		categoryAdapter  =  new CategoryAdapter(this,check);
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setDividerHeight(0);
		categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
	}
	
	/**
	 * Each call replaces both tables with new ones. The ids run 1 to 18 and then 9999, so they
	 * aren't contiguous, and categoryIds, not the key range, gives the order.
	 */
	public static void initCategories(Context context) {
		categoryNames = new SparseArray<String>();
		categoryIds = new ArrayList<Integer>();
		Resources resource = context.getResources();
		categoryNames.put(1, resource.getString(R.string.current_work_students));
		categoryIds.add(1);
		categoryNames.put(2, resource.getString(R.string.current_work_news));
		categoryIds.add(2);
		categoryNames.put(3, resource.getString(R.string.current_work_it));
		categoryIds.add(3);
		categoryNames.put(4, resource.getString(R.string.current_work_architecture));
		categoryIds.add(4);
		categoryNames.put(5, resource.getString(R.string.current_work_finacial));
		categoryIds.add(5);
		categoryNames.put(6, resource.getString(R.string.current_work_automobile));
		categoryIds.add(6);
		categoryNames.put(7, resource.getString(R.string.current_work_hospital));
		categoryIds.add(7);
		categoryNames.put(8, resource.getString(R.string.current_work_consumption));
		categoryIds.add(8);
		categoryNames.put(9, resource.getString(R.string.current_work_trading));
		categoryIds.add(9);
		categoryNames.put(10, resource.getString(R.string.current_work_manufacture));
		categoryIds.add(10);
		categoryNames.put(11, resource.getString(R.string.current_work_marketing));
		categoryIds.add(11);
		categoryNames.put(12, resource.getString(R.string.current_work_purchasing));
		categoryIds.add(12);
		categoryNames.put(13, resource.getString(R.string.current_work_services));
		categoryIds.add(13);
		categoryNames.put(14, resource.getString(R.string.current_work_law));
		categoryIds.add(14);
		categoryNames.put(15, resource.getString(R.string.current_work_translate));
		categoryIds.add(15);
		categoryNames.put(16, resource.getString(R.string.current_work_account));
		categoryIds.add(16);
		categoryNames.put(17, resource.getString(R.string.current_work_hr));
		categoryIds.add(17);
		categoryNames.put(18, resource.getString(R.string.current_work_counseling));
		categoryIds.add(18);
		// The final entry's id is 9999 rather than 19. Each put is paired with an add, so both
		// tables hold the same ids.
		categoryNames.put(9999, resource.getString(R.string.current_work_others));
		categoryIds.add(9999);
	}
	
	private void initTopBar(){
		topBar = (TopBar)findViewById(R.id.topbar);
		topBar.setupBarWithProgress("选择您的行业", true, false, false,false);
		topBar.setmListener(new CategoryDialogListener(this));
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_choose_category_layout);
		// The tables are static, so they outlive this instance and are rebuilt only when
		// categoryNames is null; they are built from this activity's resources.
		if(categoryNames==null){
			initCategories(ChooseCategoryAct.this);
		}
		initViews();
	}
}
