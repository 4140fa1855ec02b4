/*
 * onCreate always calls initLayout(0), which sets the layout and points the three slide-view
 * fields at one view. All tab work goes through getSlideView, which looks the view up by id on
 * each call so a subclass's own layout is found, and falls back to the stored fields.
 * setCurrentTab stores the index as well as selecting it, so setupTabs, and the several names that
 * only call it, can select it again once the tabs exist.
 */
package com.valleren.activity;

import java.util.Arrays;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valleren.lx.help.R;
import com.valleren.view.HonSlideView;

/**
 * A screen with a top bar and a HonSlideView whose tabs each show a fragment. Its own layout is
 * set in onCreate; a subclass may set another that holds a HonSlideView with the same id.
 */
public class HonSlideViewAct extends FragmentActivity {

	/**
	 * slideView, honSlideView and selectionBar all refer to the same view after initLayout;
	 * subclasses may use any of them.
	 */
	protected HonSlideView slideView;
	protected HonSlideView honSlideView;
	protected HonSlideView selectionBar;
	/**
	 * The last index passed to setCurrentTab; 0 until then.
	 */
	private int currentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(0);
	}

	/** Shows this screen's own layout, with the slide view in the given mode (0: tabs). */
	protected void initLayout(int mode) {
		setContentView(R.layout.act_hon_slide_view);
		slideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
		honSlideView = slideView;
		selectionBar = slideView;
		slideView.setMode(mode);
	}

	/** The slide view of the current layout, else the one a subclass keeps outside it. */
	public HonSlideView getSlideView() {
		// Looked up on each call, so a layout set after initLayout is used.
		HonSlideView view = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
		if (view == null) {
			view = slideView != null ? slideView : honSlideView;
		}
		return view;
	}

	public HonSlideView getTabBar() {
		return getSlideView();
	}

	public void setSlideMode(int mode) {
		getSlideView().setMode(mode);
	}

	public int getCurrentTab() {
		return getSlideView().getCurrIndex();
	}

	/** Selects a tab; before the tabs are set, the index is kept and selected when they are. */
	public void setCurrentTab(int index) {
		currentTab = index;
		getSlideView().setSelect(index);
	}

	/** Gives the slide view one tab for each title, showing the fragment at the same index. */
	public void setupTabs(String[] titles, Fragment... fragments) {
		HonSlideView view = getSlideView();
		view.setTabs(titles, Arrays.asList(fragments));
		// Only a stored index above 0 is selected again.
		if (currentTab > 0) {
			view.setSelect(currentTab);
		}
	}

	/**
	 * This and the methods below only call setupTabs under other names.
	 */
	public void addTabs(String[] titles, Fragment... fragments) {
		setupTabs(titles, fragments);
	}

	public void initTabs(String[] titles, Fragment... fragments) {
		setupTabs(titles, fragments);
	}

	public void initPages(String[] titles, Fragment... fragments) {
		setupTabs(titles, fragments);
	}

	public void setupPages(String[] titles, Fragment... fragments) {
		setupTabs(titles, fragments);
	}

	public void initSlidePages(String[] titles, Fragment... fragments) {
		setupTabs(titles, fragments);
	}

	public void setupSlideTabs(String[] titles, Fragment... fragments) {
		setupTabs(titles, fragments);
	}

	public void setupSlideView(String[] titles, Fragment... fragments) {
		setupTabs(titles, fragments);
	}
}
