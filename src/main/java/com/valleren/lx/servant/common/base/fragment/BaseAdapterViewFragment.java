/*
 * Base for fragments that show one AdapterView. initView finds the view through findContentView,
 * asks the subclass for an adapter, runs the onViewReady hook and then binds the adapter.
 * Subclasses supply the view id and the adapter, and may override how the view is found, prepared
 * or bound. The view and adapter are kept for the getters, and static helpers refill a
 * CompatArrayAdapter.
 */
package com.valleren.lx.servant.common.base.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;
import com.valleren.lx.servant.common.core.LogUtil;

import java.util.List;

public abstract class BaseAdapterViewFragment<A extends BaseAdapter, T extends AdapterView> extends
        TemplateBaseFragment {

    private T adapterView;
    private A adapter;

    /**
     * A null adapter is ignored; otherwise existing items are cleared before the new list is
     * added.
     */
    public static <T> void replaceItems(List<T> items, CompatArrayAdapter<T> adapter) {
        if (null != adapter) {
            adapter.clear();
            setItems(items, adapter);
        }
    }

    /**
     * No null check here, unlike replaceItems; the items are appended to what the adapter holds.
     */
    public static <T> void setItems(List<T> items, CompatArrayAdapter<T> adapter) {
        adapter.addAllCompat(items);
    }

    @Override
    protected void initView(View contentView) {
        adapterView = findContentView(contentView);
        // The adapter is created even when the view lookup returned null, and it receives that
        // null view.
        adapter = createAdapter(adapterView);

        // Without a view, neither onViewReady nor bindAdapter runs; without an adapter,
        // onViewReady still runs and the error is logged.
        if (null != adapterView) {
            onViewReady(adapterView);
            if (null != adapter) {
                bindAdapter(adapterView, adapter);
            } else {
                LogUtil.error("BaseAdapterViewFragment", "adapter Null");
            }
        }
    }

    /**
     * 查找列表View，子类可重写此方法以自定义列表View
     */
    protected T findContentView(View contentView) {
        return (T) contentView.findViewById(getContentId());
    }

    protected void onViewReady(T adapterView) {

    }

    /**
     * 子类Fragment如果需要修改adapter的绑定，可以重写此方法
     */
    protected void bindAdapter(T adapterView, A adapter) {
        adapterView.setAdapter(adapter);
    }

    /**
     * 列表View的id
     */
    protected abstract int getContentId();

    /**
     * 创建列表的adapter
     */
    protected abstract A createAdapter(T contentView);

    public T getAdapterView() {
        return adapterView;
    }

    public A getAdapter() {
        return adapter;
    }
}
