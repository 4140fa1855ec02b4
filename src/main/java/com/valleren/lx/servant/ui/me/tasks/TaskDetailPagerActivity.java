/*
 * Pages through a list of tasks passed in by intent, one adapter page each, with previous, next
 * and dismiss buttons. currentItem is the shared position: the next and previous listeners change
 * it and move the pager, and onPageSelected writes the pager's position back and refreshes which
 * buttons show.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.model.task.Task;

import java.util.List;

public class TaskDetailPagerActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener {
	int currentItem;
	List<Task> taskList;
	private TaskDetailPagerAdapter pagerAdapter;
	private TextView nextButton;
	private TextView previousButton;
	ViewPager viewPager;
	private View dismissButton;

	private void initViews() {
		nextButton = (TextView) findViewById(ServantIds.next);
		previousButton = (TextView) findViewById(ServantIds.previous);
		viewPager = (ViewPager) findViewById(ServantIds.pager);
		nextButton.setOnClickListener(new TaskNextClickListener(this));
		previousButton.setOnClickListener(new TaskPreviousClickListener(this));
		dismissButton = findViewById(ServantIds.dismiss_btn);
		dismissButton.setOnClickListener(new TaskDismissClickListener(this));
		updateButtons();
	}

	/**
	 * Hides previous on the first task and next on the last, so a one-task list hides both;
	 * INVISIBLE keeps their space in the layout.
	 */
	private void updateButtons() {
		if (currentItem == 0) {
			previousButton.setVisibility(View.INVISIBLE);
		} else {
			previousButton.setVisibility(View.VISIBLE);
		}
		if (currentItem == taskList.size() - 1) {
			nextButton.setVisibility(View.INVISIBLE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.task_detail_pager_activity);
		// Both the list and the index must be read before initViews, because initViews calls
		// updateButtons, which reads taskList.size().
		taskList = (List<Task>) getIntent().getSerializableExtra("taskList");
		currentItem = getIntent().getIntExtra("currentItem", 0);
		initViews();

		pagerAdapter = new TaskDetailPagerAdapter(this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		// Keeps up to three pages on each side of the current one alive instead of recreating
		// their fragments.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setCurrentItem(currentItem);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * Runs for swipes and for button-driven moves alike, so the buttons always follow the page
	 * actually shown.
	 */
	@Override
	public void onPageSelected(int position) {
		this.currentItem = position;
		updateButtons();
	}

}
