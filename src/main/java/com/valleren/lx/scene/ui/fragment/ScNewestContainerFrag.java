/*
 * Shows two pages in a pager with swiping turned off, picked through two radio tabs, under a top
 * bar whose right-hand label names the active filter. onCreate reads the starting page from the
 * "main_tab_index_dynamic_mine" argument, and initViews uses it for both the pager and the checked
 * tab, so onCreate has to run first. The top bar and both tabs get listener objects built with
 * this fragment, and the package-private methods here (showing filters, updating labels) can be
 * reached from classes in this package. Each filter popup is created on first use, kept in its
 * field, and dismissed in onDestroy.
 */
package com.valleren.lx.scene.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;

import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.CustomViewPager;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.ui.widget.DynamicFilterView;
import com.valleren.lx.scene.ui.widget.ExposureFilterView;
import com.valleren.lx.servant.R;

public class ScNewestContainerFrag extends TemplateAbstractFragment {

    CustomViewPager viewPager;
    private RadioButton dynamicTab;
    private RadioButton exposureTab;

    /**
     * Index of the first page to show; 0 checks the first tab and any larger value checks the
     * second one.
     */
    private int tabIndex = 0;
    private NewestPagerAdapter pagerAdapter;

    SparseArray<Fragment> fragments;

    TopBar topBar;
    DynamicFilterView dynamicFilter;

    ExposureFilterView exposureFilter;

    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews(View view) {
        topBar = (TopBar) view.findViewById(R.id.topbar);
        topBar.setRightStr("全部");
        topBar.setTopbarListener(new NewestTopBarListener(this));
        dynamicTab = (RadioButton) view.findViewById(R.id.sc_tab_dynamic);
        exposureTab = (RadioButton) view.findViewById(R.id.sc_tab_exposure);
        viewPager = (CustomViewPager) view.findViewById(R.id.mViewPager);
        viewPager.setPagingEnabled(false);
        pagerAdapter = new NewestPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(tabIndex, false);
        // The tab matching the shown page is checked, so the checked tab and the page stay in step.
        (tabIndex > 0 ? exposureTab : dynamicTab).setChecked(true);
        // Tab listeners are attached only after the initial setChecked, so checking the starting
        // tab does not fire them.
        dynamicTab.setOnCheckedChangeListener(new DynamicTabCheckListener(this));
        exposureTab.setOnCheckedChangeListener(new ExposureTabCheckListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_dynamic_newest_frag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when the key is missing, which opens the first page.
        tabIndex = bundle.getInt("main_tab_index_dynamic_mine");
    }

    @Override
    public void onDestroy() {
        // Either popup is null if it was never opened, since both are created only when first
        // shown.
        if (dynamicFilter != null) {
            dynamicFilter.dismiss();
        }
        if (exposureFilter != null) {
            exposureFilter.dismiss();
        }
        super.onDestroy();
    }

    private boolean isDynamicFilterShown() {
        return dynamicFilter != null && dynamicFilter.isShowing();
    }

    private boolean isExposureFilterShown() {
        return exposureFilter != null && exposureFilter.isShowing();
    }

    /**
     * Toggles the dynamic filter popup: it is built the first time, with the app id set once at
     * creation; if it is showing it is dismissed, otherwise it is shown anchored to the top bar.
     * The item click listener is replaced on every call, whether the popup was opened or closed.
     */
    final void showDynamicFilter() {
        if (dynamicFilter == null) {
            dynamicFilter = new DynamicFilterView(getActivity());
            dynamicFilter.setAppId(getAppId());
        }
        if (isDynamicFilterShown()) {
            dynamicFilter.dismiss();
        } else {
            dynamicFilter.show(topBar, new DynamicFilterDismissListener(this));
        }
        dynamicFilter.setOnFilterItemClickListener(new DistanceFilterItemListener(this));
    }

    /**
     * Same toggle as showDynamicFilter, except that the app id is set again on every call rather
     * than only when the popup is built.
     */
    final void showExposureFilter() {
        if (exposureFilter == null) {
            exposureFilter = new ExposureFilterView(getActivity());
        }
        exposureFilter.setAppId(getAppId());
        if (isExposureFilterShown()) {
            exposureFilter.dismiss();
        } else {
            exposureFilter.show(topBar, new ExposureFilterDismissListener(this));
        }
        exposureFilter.setOnFilterItemClickListener(new GenderFilterItemListener(this));
    }

    /**
     * Picks the top bar label from searchType: 0 gives the "all" string, 1 the "male" string and 2
     * the "female" string; any other value, such as 5 or -1, falls back to "all".
     */
    final void updateExposureFilterLabel(int searchType) {
        switch (searchType) {
            case 0:
                topBar.setRightStr(getResources().getString(R.string.sc_expose_filter_all));
                break;
            case 1:
                topBar.setRightStr(getResources().getString(R.string.sc_expose_filter_male));
                break;
            case 2:
                topBar.setRightStr(getResources().getString(R.string.sc_expose_filter_female));
                break;
            default:
                topBar.setRightStr(getResources().getString(R.string.sc_expose_filter_all));
                break;
        }
    }

    /**
     * 1 and 3 both map to the scene_dist_near label and 2 to scene_dist_province; 0 and any
     * unknown value give scene_dist_all.
     */
    void updateDynamicDistLabel(int searchType) {
        switch (searchType) {
            case 0:
                topBar.setRightStr(getResources().getString(R.string.scene_dist_all));
                break;
            case 1:
                topBar.setRightStr(getResources().getString(R.string.scene_dist_near));
                break;
            case 2:
                topBar.setRightStr(getResources().getString(R.string.scene_dist_province));
                break;
            case 3:
                topBar.setRightStr(getResources().getString(R.string.scene_dist_near));
                break;
            default:
                topBar.setRightStr(getResources().getString(R.string.scene_dist_all));
        }
    }
}
