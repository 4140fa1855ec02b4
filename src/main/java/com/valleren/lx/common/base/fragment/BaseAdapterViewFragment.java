/*
 * Finds a ViewGroup in the inflated layout, creates an adapter for it and binds the two when
 * initViews runs. initViews calls findAdapterView, which by default looks up getViewId(), then
 * passes the result to createAdapter even if it is null. Only a found view gets
 * onAdapterViewCreated, and bindAdapter runs only when the adapter is non-null too. Each missing
 * piece is logged at debug level. The static helpers hand a list to a ListDataAdapter.
 */
package com.valleren.lx.common.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valleren.lx.common.base.adapter.ListDataAdapter;
import com.valleren.lx.servant.common.core.LogUtil;

import java.util.List;

public abstract class BaseAdapterViewFragment<A extends BaseAdapter, T extends ViewGroup> extends TemplateBaseFragment {
    private T adapterView;
    private A adapter;

    /**
     * Does nothing when listAdapter is null. It calls onListReady, while dispatchList calls
     * onListUpdated.
     */
    public static <T> void dispatchListIfNotNull(List<T> dataModelList, ListDataAdapter<T> listAdapter) {
        if (listAdapter != null)
            listAdapter.onListReady(dataModelList);
    }

    /**
     * Has no null check, so a null listAdapter throws NullPointerException.
     */
    public static <T> void dispatchList(List<T> dataModelList, ListDataAdapter<T> listAdapter) {
        listAdapter.onListUpdated(dataModelList);
    }

    protected abstract int getViewId();

    protected abstract A createAdapter(T viewGroup);

    @Override
    protected void initViews(View view) {
        adapterView = findAdapterView(view);
        // Runs before the null check, so createAdapter implementations must accept a null view.
        adapter = createAdapter(adapterView);
        if (adapterView != null) {
            onAdapterViewCreated(adapterView);
            if (adapter != null) {
                bindAdapter(adapterView, adapter);
            } else {
                LogUtil.debug("BaseAdapterViewFragment", "adapter Null");
            }
        } else {
            LogUtil.debug("BaseAdapterViewFragment", "adapterView Null");
        }
    }

    protected abstract void bindAdapter(T adapterView, A adapter);

    public T getAdapterView() {
        return adapterView;
    }

    protected T findAdapterView(View view) {
        // Returns null when the layout has no view with getViewId().
        return (T) view.findViewById(getViewId());
    }

    protected void onAdapterViewCreated(T adapterView) {

    }

    public A getAdapter() {
        return adapter;
    }
}
