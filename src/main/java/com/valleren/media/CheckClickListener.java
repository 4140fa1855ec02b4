/*
 * Toggles the selection of one grid item when its check area is tapped, working directly on the
 * adapter's shared list, count and limit. Before it selects an item, it refuses when the limit is
 * already reached or the file is over the size cap, and reports the refusal through the adapter's
 * listener. After a toggle it changes the count, tells the listener the new state and count, and
 * then redraws the grid.
 */
package com.valleren.media;

import android.view.View;

import java.io.File;

class CheckClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final int position;
    CheckClickListener(ImageGridAdapter adapter,int pos){
        this.adapter =adapter;
        this.position=pos;
    }

    @Override
    public void onClick(View view) {
        if (!adapter.items.get(position).selected) {// 如果未选中，检查是否能够继续选中
            if (adapter.maxCount == adapter.selectedCount) {// 如果已经达到最大数量，不能选中，并返回
                adapter.listener.onMaxReached();
                return;
            }
            //检查文件大小
            long len = ImageConfig.checkFileSize(new File(adapter.items.get(position).path.toString()),false);
            // checkFileSize returns 0 when the file is within the limit and otherwise its size in
            // MB, so any non-zero value means too large.
            if (len != 0){
                adapter.listener.onFileTooLarge();
                return;
            }
        }

        if (!adapter.items.get(position).selected) {
            adapter.selectedCount++;
        } else {
            adapter.selectedCount--;
        }
        adapter.items.get(position).selected = !adapter.items.get(position).selected;

        if (adapter.listener != null) {
            adapter.listener.onItemSelectionChanged(adapter.items.get(position).selected, adapter.items.get(position).path.toString());
            adapter.listener.onCountChanged(adapter.selectedCount);
        }
        // 选中状态改变，刷新列表
        adapter.notifyDataSetChanged();
    }
}
