/*
 * Stacks one ImpressGroupView per impression group vertically and keeps a single selection shared
 * by all of them. checkImpress stores the chosen id and passes it to every group view. setGroups
 * rebuilds the group views and gives each the stored selection. getCheckedImpress turns the stored
 * id back into a full Impress through the catalogue.
 */
package com.valleren.lx.servant.ui.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.manager.ImpressManager;
import com.valleren.lx.servant.model.Impress;

import java.util.ArrayList;
import java.util.List;

/**
 * 印象多维度选择显示器
 * 
 */
public class ImpressSelectView extends LinearLayout {

	private List<ImpressGroupView> groupViews; // 印象组视图列表

	private List<String> groupTitles;
	private ArrayList<ArrayList<Impress>> groups; // 印象的所有数据源

	private Impress checkedImpress; // 当前选中的印象

	private ImpressManager impressCatalog = ImpressManager.getInstance();

	private boolean initialized = false;
	
	public ImpressSelectView(Context context) {
		super(context);

		this.init();
	}

	public ImpressSelectView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.init();
	}

	
	
	@SuppressLint("NewApi")
	public ImpressSelectView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.init();
	}

	/**
	 * The initialized flag stops repeated calls from replacing the lists and the selection. This
	 * public method runs from every constructor.
	 */
	public void init() {

		if (initialized) {
			return;
		}
		initialized = true;

		this.setOrientation(LinearLayout.VERTICAL);

		// 初始化数据
		this.groups = new ArrayList<ArrayList<Impress>>();
		this.groupViews = new ArrayList<ImpressGroupView>();
		this.checkedImpress = new Impress();

		// 白色背景
		this.setBackgroundResource(ColorResources.white);
	}

	public void refresh() {

	}

	public void checkImpress(Impress impress) {
		// The id is stored even when no group views exist yet, so setGroups can apply it to views
		// built later.
		this.checkedImpress.setId(impress.getId());

		if (groupViews == null || groupViews.size() == 0) {
			return;
		}

		for (ImpressGroupView view : groupViews) {
			view.setCheckedItem(impress);
		}
	}

	/**
	 * Groups are appended, not replaced, so a second call also re-creates views for earlier
	 * groups, in place of the old ones; titles must have at least as many entries as groups.
	 */
	public void setGroups(ArrayList<ArrayList<Impress>> groups, List<String> groupTitles) {
		this.groups.addAll(groups);
		this.groupTitles = groupTitles;

		groupViews.clear();
		removeAllViews();

		for (int i = 0; i < this.groups.size(); i++) {
			ImpressGroupView impressGroupView = new ImpressGroupView(this.getContext(), this.groups.get(i), this, groupTitles.get(i));
			// Each new view starts with the stored selection, so a choice made before the groups
			// were set carries over.
			impressGroupView.setCheckedItem(checkedImpress);

			groupViews.add(impressGroupView);

			addView(impressGroupView);
		}
	}

	public Impress getCheckedImpress() {

		// Returns the catalogue's entry for the stored id, since the object kept here only has its
		// id set.
		return impressCatalog.getImpress(checkedImpress.getId());
	}
	
}
