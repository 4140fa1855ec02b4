/*
 * Shows the task content types as a paged picker, one page per group in
 * TaskType.taskContentGroupName. onViewCreated copies the group names into tabTitles, then binds a
 * TabPagerAdapter and the SlidingTabLayout. setupPage fills a page with one TextView per type,
 * tags each view with its TaskContentType and attaches ContentTypeClickListener. refreshContent
 * redraws every collected view against contentType.
 */
package com.valleren.lx.servant.ui.task;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.model.task.TaskContentType;
import com.valleren.lx.servant.model.task.TaskType;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务类型的选择：吃、喝、玩、陪、帮各一页，每页列出该组的类型；点一个类型选中它（图标换成选中的样子）
 */
public class SlidingTabsBasicFragment extends Fragment {

	final List<String> tabTitles = new ArrayList<String>();
	/** 选中的类型，没选时为 null */
	TaskContentType contentType;
	/**
	 * Collects the type views of every page set up so far, so that refreshContent updates the
	 * selection across all pages, not just the visible one.
	 */
	private final List<View> typeViews = new ArrayList<View>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.task_content_type_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Cleared first so that a recreated view does not append the group names a second time.
		tabTitles.clear();
		for (int i = 0; i < TaskType.taskContentGroupName.size(); i++) {
			tabTitles.add(TaskType.taskContentGroupName.valueAt(i));
		}
		ViewPager viewPager = (ViewPager) view.findViewById(ServantIds.pager);
		viewPager.setAdapter(new TabPagerAdapter(this));
		((SlidingTabLayout) view.findViewById(ServantIds.sliding_tabs)).setViewPager(viewPager);
	}

	/** 在一页里放上这一组的类型 */
	void setupPage(View page, int position) {
		LinearLayout layout = (LinearLayout) page.findViewById(ServantIds.task_content_type_layout);
		// Page position maps to a group key by index in taskContentGroupName, the same order used
		// to fill tabTitles.
		List<TaskContentType> types = TaskType.getTaskContentTypeMap().get(TaskType.taskContentGroupName.keyAt(position));
		// A group with no entry in the map leaves the page empty and skips the refresh.
		if (types == null) {
			return;
		}
		View.OnClickListener listener = new ContentTypeClickListener(this);
		for (TaskContentType type : types) {
			TextView item = new TextView(getActivity());
			item.setText(type.name);
			item.setTag(type);
			// The padding is 16 raw pixels, not dp.
			item.setPadding(16, 16, 16, 16);
			item.setOnClickListener(listener);
			layout.addView(item);
			typeViews.add(item);
		}
		refreshContent();
	}

	/** 按选中的类型换图标 */
	void refreshContent() {
		for (View v : typeViews) {
			TaskContentType type = (TaskContentType) v.getTag();
			// This is an identity comparison, so the selected type must be the same instance held
			// in the map, not an equal copy.
			boolean selected = type == contentType;
			((TextView) v).setCompoundDrawablesWithIntrinsicBounds(0, selected ? type.resIdOn : type.resIdOff, 0, 0);
			v.setSelected(selected);
		}
	}

	public TaskContentType getContentType() {
		return contentType;
	}
}
