/*
 * Hosts a bottom tab bar over child fragments. Subclasses supply titles, icons, fragment classes
 * and argument bundles through the four-array constructor, and override the badge and dot counts.
 * onCreateView reads the starting tab from the activity intent, builds one BottomTab per title,
 * adds one tab per entry to the FragmentTabHost, selects the default tab and pushes the counts
 * into each tab. refreshTabBadges can be called again later, and activity results are forwarded to
 * the current tab's child fragment.
 */
package com.valleren.lianxi;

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

public class MainSubTabFragment extends Fragment {

    /**
     * Built by buildTabs in the same order as tabTitles; it stays null until the view is created,
     * and refreshTabBadges then does nothing.
     */
    public ArrayList<BottomTab> tabs;
    FragmentTabHost tabHost;
    private View rootView;
    Context context;
    private int defaultTab = 2; // default tab index

    /**
     * Leaves the tab arrays null. Tab building reads them, so a usable instance comes from the
     * four-array constructor.
     */
    public MainSubTabFragment() {
    }

    /**
     * The four arrays must have equal lengths, because each tab index reads all of them; the tab
     * count is the title count.
     */
    public MainSubTabFragment(String[] tabTitle, int[] tabIcon, Class<?>[] classes,
                              Bundle[] bundles) {
        this.tabTitles = tabTitle;
        this.tabIcons = tabIcon;
        this.tabClasses = classes;
        this.tabArgs = bundles;
    }

    String[] tabTitles;
    private int[] tabIcons;
    private Class<?>[] tabClasses;
    private Bundle[] tabArgs;
    TextView middleTabText;
    private TextView middleCountText;
    private ImageView middleFeedDot;
    Handler handler = new SubTabHandler(this);

    /**
     * Every position has a base badge count of 0; subclasses override this.
     */
    public int getTabBadgeCount(int position) {
        return 0;
    }

    public FragmentTabHost getTabHost() {
        return tabHost;
    }

    /** A tab's tag: its title, or its index where the title is blank (the tab host finds a tab's fragment by its tag). */
    final String tabTag(int i) {
        return tabTitles[i].length() > 0 ? tabTitles[i] : String.valueOf(i);
    }

    /**
     * Only the resource is applied, and a null tab is ignored.
     */
    final void setTabBackground(TextView tab, String footTitle, int res, int i) {
        if (tab != null) {
            tab.setBackgroundResource(res);
        }
    }

    /**
     * Reads show_tab_count from the hosting activity's intent and keeps 2 when the extra is
     * absent, so the fragment must already be attached.
     */
    private void loadDefaultTab() {
        defaultTab = getActivity().getIntent().getIntExtra("show_tab_count", defaultTab);
    }

    /**
     * buildTabs runs first because each spec uses tabs.get(i) as its indicator. The tab host must
     * be set up with the child fragment manager and the content id before any addTab call.
     */
    private void setupTabs() {
        int len;
        // Build tabs from arrays
        buildTabs();

        // Get UI references
        middleTabText = (TextView) rootView.findViewById(R.id.tv_tab_middle);
        middleCountText = (TextView) rootView.findViewById(R.id.tv_new_noti_count_middle);
        middleFeedDot = (ImageView) rootView.findViewById(R.id.iv_new_feed_middle);
        middleTabText.setVisibility(View.VISIBLE);

        // Setup tab host
        tabHost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
        tabHost.setup(getActivity(), getChildFragmentManager(),
                R.id.realtabcontent);

        // Setup tab widget
        tabHost.getTabWidget().setBackgroundResource(R.drawable.bg_footer_default);
        len = tabTitles.length;
        tabHost.setOnTabChangedListener(new SubTabChangeListener(this, len));

        for (int i = 0; i < len; i++) {
            TabHost.TabSpec spec = tabHost.newTabSpec(tabTag(i))
                    .setIndicator(tabs.get(i));
            tabHost.addTab(spec, tabClasses[i], tabArgs[i]);
            tabHost.getTabWidget().getChildAt(i)
                    .setBackgroundResource(R.drawable.selector_tab_background);

            // Special click listener for first tab
            if (i == 0) {
                tabHost.getTabWidget().getChildAt(i)
                        .setOnClickListener(new SubTabClickListener(this));
            }
        }

        // Set default tab and refresh badges
        tabHost.setCurrentTab(defaultTab);
        refreshTabBadges();
    }

    private void buildTabs() {
        tabs = new ArrayList<BottomTab>();
        for (int i = 0; i < tabTitles.length; i++) {
            BottomTab tab = new BottomTab(context);
            tab.setText(tabTitles[i]);
            tab.setIcon(tabIcons[i]);
            tabs.add(tab);
        }
    }


    /**
     * A positive badge shows the number and hides the dot; otherwise the dot appears only for a
     * positive dot count. For example, (2, 3) shows "2", while (0, 3) hides the count and shows
     * the dot.
     */
    public void updateMiddleBadge(int badgeCount, int dotCount) {
        if (badgeCount > 0) {
            middleCountText.setText(badgeCount + "");
            middleCountText.setBackgroundResource(R.drawable.p_count);
            middleCountText.setVisibility(View.VISIBLE);
            middleFeedDot.setVisibility(View.GONE);
        } else {
            middleCountText.setVisibility(View.GONE);
            // Show dot indicator if needed
            if (dotCount > 0) {
                middleFeedDot.setVisibility(View.VISIBLE);
                middleFeedDot.setBackgroundResource(R.drawable.point);
            } else {
                middleFeedDot.setVisibility(View.GONE);
            }
        }
    }

    public int getTabDotCount(int position) {
        return 0;
    }


    /**
     * Index 2 also drives the separate middle badge views beside its BottomTab.
     */
    public void refreshTabBadges() {
        if (tabs == null || tabs.isEmpty()) {
            return;
        }

        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setBadge(getTabBadgeCount(i), getTabDotCount(i));
            if (i == 2) {
                updateMiddleBadge(getTabBadgeCount(i), getTabDotCount(i));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Looks up the child fragment by the current tab tag, the same tag that tabTag gave it
        // when the tab was added.
        FragmentManager fragmentManager = MainSubTabFragment.this.getChildFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabHost
                    .getCurrentTabTag());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadDefaultTab();
        rootView = inflater.inflate(R.layout.main_sub_taghost, null);
        context = getActivity();
        setupTabs();
        return rootView;
    }

    //-------------------------- Fragment Lifecycle --------------------------

    @Override
    public void onDetach() {
        // Clears the support Fragment's private child manager by reflection, so the next
        // getChildFragmentManager call builds a fresh one. A missing field or a denied access
        // becomes a RuntimeException.
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

}
