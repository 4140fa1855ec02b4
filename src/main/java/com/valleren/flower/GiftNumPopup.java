/*
 * Builds and shows the gift quantity picker as a popup list above the bottom bar's number
 * selector. The constructor inflates the list, fills the options and installs
 * GiftNumItemClickListener. showAbove then places the window using the anchor's screen rectangle
 * and the measured list height. GiftNumAdapter and the click listener both read the options list
 * by position.
 */
package com.valleren.flower;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import com.valleren.lianxi.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;

class GiftNumPopup {
    /**
     * Index 0 is the other-quantity entry with number 0; the adapter and the click listener both
     * depend on that position.
     */
    ArrayList<GiftSelectNumModel> options;
    PopupWindow window;
    private ListView listView;
    private GiftNumAdapter adapter;
    /**
     * Used only as a scratch reference while the options are built; after initOptions it points at
     * the last entry added.
     */
    private GiftSelectNumModel selectedModel;
    final SendGiftBottomBar bottomBar;

    public GiftNumPopup(SendGiftBottomBar bar) {
        bottomBar = bar;
        View view = LayoutInflater.from(bar.context).inflate(R.layout.gift_select_list, null);
        listView = (ListView) view.findViewById(R.id.select_listview);
        window = new PopupWindow(view);
        window.setOutsideTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the window or the back key close it.
        window.setFocusable(true);
        initOptions();
        Log.v("TAG", "with     == " + bar.numberSelectText.getWidth());
        Log.v("TAG", "height == " + bar.numberSelectText.getHeight());
        // The same 140 dp width is used in showAbove to centre the window, so the two values must
        // stay equal.
        window.setWidth(DensityUtil.dpToPx(bar.context, 140.0F));
        window.setHeight(LayoutParams.WRAP_CONTENT);
        window.setAnimationStyle(android.R.style.Animation_Dialog);
        window.setBackgroundDrawable(new BitmapDrawable());
        listView.setOnItemClickListener(new GiftNumItemClickListener(this, bar));
    }

    /**
     * 计算ListView的高度
     *
     * @param listView
     * @return
     */
    private int measureListHeight(ListView listView) {
        return CommonHelper.measureListHeight(listView);
    }

    private void initOptions() {
        // Insertion order is the display order: the other-quantity row first, then 10, 8, 6, 5, 4,
        // 2 and 1.
        options = new ArrayList<GiftSelectNumModel>();
        selectedModel = new GiftSelectNumModel(0, "");
        options.add(selectedModel);
        selectedModel = new GiftSelectNumModel(10, "十全十美");
        options.add(selectedModel);
        selectedModel = new GiftSelectNumModel(8, "携手前行");
        options.add(selectedModel);
        selectedModel = new GiftSelectNumModel(6, "幸福一生");
        options.add(selectedModel);
        selectedModel = new GiftSelectNumModel(5, "不分你我");
        options.add(selectedModel);
        selectedModel = new GiftSelectNumModel(4, "无尽思念");
        options.add(selectedModel);
        selectedModel = new GiftSelectNumModel(2, "两人世界");
        options.add(selectedModel);
        selectedModel = new GiftSelectNumModel(1, "一心一意");
        options.add(selectedModel);
        adapter = new GiftNumAdapter(this);
        listView.setAdapter(adapter);
    }

    /**
     * 向上弹出框
     *
     * @param view
     */
    public void showAbove(View view) {
        int windownLocation[] = new int[2];
        view.getLocationOnScreen(windownLocation);
        Rect rect = new Rect(windownLocation[0], windownLocation[1], windownLocation[0] + view.getWidth(), windownLocation[1] + view.getHeight());
        // Places the window so the list ends 13 dp above the anchor's top edge.
        int popupY = rect.top - measureListHeight(listView) - DensityUtil.dpToPx(bottomBar.context, 13.0F);
        // Example: an anchor from x=100 to x=300 at density 2 gives 200 minus 140, so the window
        // starts at x=60.
        int popupX = (rect.left + rect.right) / 2 - DensityUtil.dpToPx(bottomBar.context, 140.0F) / 2;// 窗口在view的正中间
        window.showAtLocation(view, Gravity.NO_GRAVITY, popupX, popupY);
    }
}
