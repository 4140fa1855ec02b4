/*
 * Shows one titled group of impressions as a grid that starts with at most the first four items,
 * plus a footer with the group's total and an expand click handler. ImpressSelectView creates one
 * of these per group and passes the current selection in through setCheckedItem. setCheckedItem
 * copies only the id into this view's checkedImpress and redraws the grid. The grid adapter gets
 * this view and the list of displayed items.
 */
package com.valleren.lx.servant.ui.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.view.GridViewInside;
import com.valleren.lx.servant.model.Impress;

import java.util.ArrayList;
import java.util.List;

/**
 * 印象组显示视图
 * 
 */
public class ImpressGroupView extends RelativeLayout {

	private GridViewInside gridView; // 印象组的网格显示视图

	ImpressGridAdapter adapter; // 印象适配器
	/**
	 * Holds the first four of impresses, or all of them when there are four or fewer; this is the
	 * list given to the adapter.
	 */
	List<Impress> displayItems;
	List<Impress> impresses; // 所有印象项

	/**
	 * In this class only its id ever changes.
	 */
	Impress checkedImpress; // 当前选中的印象

	View bottomLayout; // 底部布局
	TextView totalText; // 印象总数文本
	private TextView costText;
	private TextView titleText; // 标题文本框
	
	ImpressSelectView selectView;
	Context context;
	private String title; // 印象组标题
	boolean loaded = false;

	public ImpressGroupView(Context context, List<Impress> impresses, ImpressSelectView selectView, String title) {
		super(context);
		this.context = context;
		this.impresses = impresses;
		this.selectView = selectView;
		this.title = title;

		this.init();
	}

	/**
	 * Used for XML inflation, so it starts with no impressions and title stays null.
	 */
	public ImpressGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.impresses = new ArrayList<Impress>();

		this.init();
	}

	
	public ImpressGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		this.impresses = new ArrayList<Impress>();
		
		this.init();
	}

	/**
	 * Relies on impresses being set; the attribute-based constructors start it empty.
	 */
	private void init() {
		View view = LayoutInflater.from(context).inflate(LayoutIds.impress_select_view, this);

		// 初始化网格视图
		buildDisplayItems(); 
		// displayItems has to be built before the adapter is created from it.
		adapter = new ImpressGridAdapter(this, displayItems); 
		gridView = (GridViewInside) view.findViewById(ServantIds.grid_view);
		gridView.setAdapter(adapter);

		// 初始化印象项
		this.checkedImpress = new Impress();
		
		// 标题文本
		this.titleText = (TextView) view.findViewById(ServantIds.group_title);
		this.titleText.setText(this.title);
		
		// 费用文本
		costText = (TextView) view.findViewById(ServantIds.group_cost);
		costText.setText("免费");
		
		// 初始化底部条
		bindBottomBar(view); 
		
		// 白色背景
		setBackgroundResource(ColorResources.white);
	}
		
	private void bindBottomBar(View view) {
		bottomLayout = view.findViewById(ServantIds.bottom_layout);
		totalText = (TextView) view.findViewById(ServantIds.total_text);
		// Counts every impression, not only those displayed, so seven impressions show "共7个".
		totalText.setText("共" + impresses.size() + "个");
		
		// 底部条点击事件
		bottomLayout.setOnClickListener(new ExpandToggleListener(this));
	}

	/*
	 * 默认只显示前4个印象
	 */
	private void buildDisplayItems() {

		// With six impressions, indices 0 to 3 are displayed; with three, all three are.
		if (impresses.size() > 4) {
			displayItems = new ArrayList<Impress>();
			displayItems.add(impresses.get(0));
			displayItems.add(impresses.get(1));
			displayItems.add(impresses.get(2));
			displayItems.add(impresses.get(3));
		} else {
			displayItems = new ArrayList<Impress>();
			displayItems.addAll(impresses);
		}
	}

	/**
	 * Copies only the id, so the passed object is not kept.
	 */
	public void setCheckedItem(Impress impress) {

		this.checkedImpress.setId(impress.getId());

		if (this.adapter != null)
			adapter.notifyDataSetChanged();
	}
}
