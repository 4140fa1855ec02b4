/*
 * Hosts a bottom tab bar built from four parallel arrays (titles, icons, fragment classes and
 * arguments), all indexed by tab. onCreateView inflates the layout and builds the custom tab
 * views. It then adds one tab per title to a FragmentTabHost backed by the child fragment manager
 * and draws the badges. Subclasses override getUnreadCount and getNewFeedFlag to feed
 * refreshTabBadges, which also mirrors tab 2 onto separate middle views. Activity results are
 * forwarded to the current tab's fragment.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.view.BottomTab;
import com.valleren.view.FragmentTabHost;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class PlotMainTabFragBase extends Fragment {
    public ArrayList<BottomTab> tabItems;
    private View rootView;
    Context context;
    FragmentTabHost tabHost;
    String[] tabTitles;
    private int[] tabIcons;
    private Class<?>[] tabClasses;
    private Bundle[] tabArgs;
    private TextView middleTabText;
    private TextView middleNotiCount;
    private ImageView middleNewFeedDot;
    Handler handler = new PlotMainTabHandler(this);

    public PlotMainTabFragBase() {
    }

    /**
     * Each array must have at least as many entries as titles, because initTabs and createTabItems
     * index every array by title position; the no-argument constructor leaves all four unset.
     */
    public PlotMainTabFragBase(String[] titles, int[] icons, Class<?>[] classes, Bundle[] args) {
        this.tabTitles = titles;
        this.tabIcons = icons;
        this.tabClasses = classes;
        this.tabArgs = args;
    }

    /**
     * Tab views are built first, because each TabSpec uses tabItems.get(i) as its indicator.
     */
    private void initTabs() {
        createTabItems();
        this.middleTabText = (TextView) this.rootView.findViewById(R.id.tv_tab_middle);
        this.middleNotiCount = (TextView) this.rootView.findViewById(R.id.tv_new_noti_count_middle);
        this.middleNewFeedDot = (ImageView) this.rootView.findViewById(R.id.iv_new_feed_middle);
        this.middleTabText.setVisibility(View.VISIBLE);
        this.tabHost = (FragmentTabHost) this.rootView.findViewById(android.R.id.tabhost);
        this.tabHost.setReturnMiddle(true);
        this.tabHost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        this.tabHost.getTabWidget().setBackgroundResource(R.drawable.plot_bg_footer_default);
        int tabCount = this.tabTitles.length;
        this.tabHost.setOnTabChangedListener(new PlotMainTabChangeListener(this, tabCount));
        int i = 0;
        while (i < tabCount) {
            // The title doubles as the tab tag, which onActivityResult uses to find the current
            // fragment.
            TabHost.TabSpec tabSpec = this.tabHost.newTabSpec(this.tabTitles[i]).setIndicator(this.tabItems.get(i));
            this.tabHost.addTab(tabSpec, this.tabClasses[i], this.tabArgs[i]);
            this.tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.selector_tab_background);
            if (i == 0) {
                // Only the first tab gets its own click listener, which replaces the widget's
                // default click handling for that tab.
                this.tabHost.getTabWidget().getChildAt(i).setOnClickListener(new PlotMainTabClickListener(this));
            }
            i++;
        }
        // Badges are drawn once here; later changes need another call to refreshTabBadges.
        refreshTabBadges();
    }

    private void createTabItems() {
        this.tabItems = new ArrayList<>();
        int i = 0;
        while (i < this.tabTitles.length) {
            BottomTab tab = new BottomTab(this.context);
            tab.setText(this.tabTitles[i]);
            tab.setIcon(this.tabIcons[i]);
            this.tabItems.add(tab);
            i++;
        }
    }

    public int getUnreadCount(int index) {
        return 0;
    }

    public TextView getMiddleTabText() {
        return this.middleTabText;
    }

    /**
     * A positive count shows the number and hides the dot, e.g. 3 shows "3". Otherwise the count
     * is hidden and the dot shows only when flag is positive, so count 0 with flag 0 hides both.
     */
    public void updateBadge(int count, int flag) {
        if (count > 0) {
            this.middleNotiCount.setText("" + count);
            this.middleNotiCount.setBackgroundResource(R.drawable.p_count);
            this.middleNotiCount.setVisibility(View.VISIBLE);
            this.middleNewFeedDot.setVisibility(View.GONE);
            return;
        }
        this.middleNotiCount.setVisibility(View.GONE);
        if (flag > 0) {
            this.middleNewFeedDot.setVisibility(View.VISIBLE);
            this.middleNewFeedDot.setBackgroundResource(R.drawable.point);
        } else {
            this.middleNewFeedDot.setVisibility(View.GONE);
        }
    }

    public int getNewFeedFlag(int index) {
        return 0;
    }

    public FragmentTabHost getTabHost() {
        return this.tabHost;
    }

    /**
     * Does nothing before createTabItems has run. Each tab gets its own badge from the two
     * overridable getters, and tab 2 also drives the middle count and dot.
     */
    public void refreshTabBadges() {
        if (this.tabItems != null && !this.tabItems.isEmpty()) {
            for (int i = 0; i < this.tabItems.size(); i++) {
                this.tabItems.get(i).setBadge(getUnreadCount(i), getNewFeedFlag(i));
                if (i == 2) {
                    updateBadge(getUnreadCount(i), getNewFeedFlag(i));
                }
            }
        }
    }

    /**
     * Only the fragment tagged with the current tab's title receives the result; if there is none,
     * the result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        FragmentManager fm = getChildFragmentManager();
        if (fm != null) {
            Fragment currentFragment = fm.findFragmentByTag(this.tabHost.getCurrentTabTag());
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.main_sub_plot_taghost, null);
        // context must be set before initTabs, which uses it to build the tab views.
        this.context = getActivity();
        initTabs();
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clear the support Fragment's child fragment manager via reflection after detach.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (IllegalAccessException e) {
            // Either reflection failure is rethrown unchecked from onDetach.
            throw new RuntimeException(e);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }
}
