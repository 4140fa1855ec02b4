/*
 * The plain ListView variant of the list template. The view id_base_list in
 * layout_base_list_fragment is cast to ListView, set up in setupListView and given its adapter in
 * setListAdapter. The class extends the raw BaseListTmpFragment, so the overrides take ViewGroup
 * and BaseAdapter and cast them to ListView and A.
 */
package com.valleren.lx.common.base.fragment;

import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;

public abstract class BaseListFragment<A extends BaseAdapter> extends BaseListTmpFragment {

    @Override
    protected int getViewId() {
        return R.id.id_base_list;
    }

    @Override
    protected void bindAdapter(ViewGroup adapterView, BaseAdapter adapter) {
        setListAdapter((ListView) adapterView, (A) adapter);
    }

    protected void setupListView(ListView listView) {
        // Calls the parent hook directly. Calling onAdapterViewCreated here would re-enter this
        // class's override and loop forever.
        super.onAdapterViewCreated(listView);
        // isEmptyViewEnabled returns false by default, so the empty view is wired only when a
        // subclass turns it on.
        if (isEmptyViewEnabled() && getEmptyView() != null && getEmptyImageView() != null) {
            listView.setEmptyView(getEmptyView());
            ViewUtils.setLoading(getEmptyImageView(), true);
        }
        listView.setDivider(getDivider());
        listView.setDividerHeight(getDividerHeight());
    }

    protected void setListAdapter(ListView listView, A adapter) {
        listView.setAdapter(adapter);
    }

    @Override
    protected void onAdapterViewCreated(ViewGroup adapterView) {
        setupListView((ListView) adapterView);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.layout_base_list_fragment;
    }
}
