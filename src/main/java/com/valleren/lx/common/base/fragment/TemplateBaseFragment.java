/*
 * The helpers run in a fixed order relative to the fragment's own callbacks. onActivityCreated,
 * onResume and onSaveInstanceState reach the helpers after super has run. onPause and onDestroy
 * reach them before super, so they still see the fragment in its earlier state. A helper is
 * attached to this fragment when it is registered, before it receives any event.
 */
package com.valleren.lx.common.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.presenter.FragmentPresenter;
import com.valleren.view.LXDialog;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Passes lifecycle events to registered FragmentPresenter helpers and dismisses the dialog on destroy.
 */
public abstract class TemplateBaseFragment extends TemplateAbstractFragment {

    private LXDialog dialog;
    /**
     * A HashSet, so a helper registered twice is stored once and called in no fixed order relative
     * to other helpers.
     */
    private Set<FragmentPresenter<?>> lifecycleHelpers = new HashSet<FragmentPresenter<?>>();

    protected void registerHelper(FragmentPresenter helper) {
        // attach is called every time, even when the helper is already in the set.
        helper.attach(this);
        lifecycleHelpers.add(helper);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (lifecycleHelpers != null) {
            for (FragmentPresenter<?> helper : lifecycleHelpers) {
                helper.onActivityCreated(savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (lifecycleHelpers != null) {
            for (FragmentPresenter<?> helper : lifecycleHelpers) {
                helper.onDestroy();
            }
        }
        // Runs before super.onDestroy, which then dismisses the progress dialog in
        // TemplateAbstractFragment.
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Clears the private child fragment manager of the support Fragment via reflection after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Errors are wrapped in RuntimeException, so a support library without this field
            // makes onDetach throw.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onPause() {
        if (lifecycleHelpers != null) {
            for (FragmentPresenter<?> helper : lifecycleHelpers) {
                helper.onPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lifecycleHelpers != null) {
            for (FragmentPresenter<?> helper : lifecycleHelpers) {
                helper.onResume();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (lifecycleHelpers != null) {
            for (FragmentPresenter<?> helper : lifecycleHelpers) {
                helper.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

        super.startActivityForResult(intent, requestCode);
    }

    protected void dismissDialog() {
        // Dismisses only a dialog that is currently showing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
