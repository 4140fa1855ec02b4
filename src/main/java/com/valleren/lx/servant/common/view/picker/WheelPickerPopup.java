/*
 * Shows a bottom popup with up to three wheels of string items and keeps a target text view
 * showing the current choice. setItems fixes how many columns are used and which wheels are
 * visible. Each wheel listener and the confirm button call updateText, which joins the chosen
 * labels of the used columns with the separator and writes them into the target. Cancel restores
 * the text saved by show, and the selection listener hears of confirm or cancel after the popup is
 * dismissed.
 */
package com.valleren.lx.servant.common.view.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.wheel.widget.WheelView;
import com.wheel.widget.adapters.ArrayWheelAdapter;

public class WheelPickerPopup {

    protected Context context;

    protected LinearLayout contentView;

    protected PopupWindow popupWindow;

    protected TextView targetView;

    /**
     * The target's text as it was when show ran.
     */
    protected CharSequence targetTextBeforeShow;

    /**
     * Columns fill left, then center, then right, so a two-column picker uses left and center.
     */
    protected WheelView leftWheel, centerWheel, rightWheel;

    protected ArrayWheelAdapter<String> leftAdapter, rightAdapter, centerAdapter;

    protected String[] leftItems, rightItems, centerItems;

    /**
     * Labels that updateText last read; a column it skips keeps its old value.
     */
    protected String leftSelected, rightSelected, centerSelected;

    /**
     * Goes before the center and right labels; null or empty becomes "" in updateText.
     */
    protected String separator;

    /**
     * Stays 0 until setItems gets one to three arrays; it limits both the visible wheels and the
     * columns updateText reads.
     */
    protected int columnCount;

    protected SelectionListener selectionListener;

    protected TextView okButton, cancelButton;

    protected PickerScrollCallback scrollCallback;

    /**
     * Both are 18, applied to each adapter when a set*Items call creates it.
     */
    protected int textSize, selectedTextSize;

    /**
     * initViews must come first, since bindListeners needs the wheels and buttons it looks up.
     */
    public WheelPickerPopup(Context context) {
        this.context = context;
        initViews();
        bindListeners();
    }

    protected void bindListeners() {
        cancelButton.setOnClickListener(new PickerCancelListener(this));
        okButton.setOnClickListener(new PickerConfirmListener(this));

        leftWheel.addChangingListener(new PickerLeftScrollListener(this));

        centerWheel.addChangingListener(new PickerCenterScrollListener(this));

        rightWheel.addChangingListener(new PickerRightScrollListener(this));
    }

    public void setLeftIndex(int index){
        if(leftWheel != null)
            leftWheel.setCurrentItem(index);
        // updateText is called directly so the target shows the new index.
        updateText();
    }
    
    /** 左边（单列时唯一的）轮子当前选中的位置 */
    public int getSelectedIndex() {
        // Same as getLeftIndex, without its null check.
        return leftWheel.getCurrentItem();
    }

    public void show(TextView targetView) {
        // The target is remembered so later scrolls and the confirm button write into it, and its
        // text so that cancel can put it back.
        this.targetView = targetView;
        // A null target is accepted; updateText then only fills the selection fields, and cancel
        // restores nothing.
        this.targetTextBeforeShow = targetView != null ? targetView.getText() : null;
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setLeftItems(String[] selectionItems) {
        this.leftItems = selectionItems;
        leftAdapter = new ArrayWheelAdapter<String>(context, selectionItems);
        leftAdapter.setTextSize(textSize);
        leftAdapter.setSelectedTextSize(selectedTextSize);
        leftWheel.setViewAdapter(leftAdapter);
        // Resetting to 0 drops any old position that may lie past the end of the new array.
        leftWheel.setCurrentItem(0);
        updateText();
    }

    public void setRightItems(String[] leftItems) {
        this.rightItems = leftItems;
        rightAdapter = new ArrayWheelAdapter<String>(context, leftItems);
        rightAdapter.setTextSize(textSize);
        rightAdapter.setSelectedTextSize(selectedTextSize);
        rightWheel.setViewAdapter(rightAdapter);
        rightWheel.setCurrentItem(0);
        updateText();
    }

    public void setCenterItems(String[] leftItems) {
        this.centerItems = leftItems;
        centerAdapter = new ArrayWheelAdapter<String>(context, leftItems);
        centerAdapter.setTextSize(textSize);
        centerAdapter.setSelectedTextSize(selectedTextSize);
        centerWheel.setViewAdapter(centerAdapter);
        centerWheel.setCurrentItem(0);
        updateText();
    }

    /**
     * Text sizes are set before any set*Items call uses them, and updateVisibility hides all three
     * wheels because columnCount is still 0.
     */
    protected void initViews() {
        createContentView();
        selectedTextSize = 18;
        textSize = 18;
        leftWheel = (WheelView) contentView.findViewById(ServantIds.left);
        centerWheel = (WheelView) contentView.findViewById(ServantIds.center);
        rightWheel = (WheelView) contentView.findViewById(ServantIds.right);
        updateVisibility();

        okButton = (TextView) contentView.findViewById(ServantIds.ok);
        cancelButton = (TextView) contentView.findViewById(ServantIds.cancel);
        createPopupWindow();
    }

    protected void createContentView() {
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.wheel_common_wheel, null);
    }

    protected void createPopupWindow() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(ColorResources.transparent));
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
    }

    /**
     * Hides every wheel, then shows the first columnCount of them in the order left, center,
     * right; a count outside 1 to 3 leaves all hidden.
     */
    protected void updateVisibility() {
        leftWheel.setVisibility(View.GONE);
        rightWheel.setVisibility(View.GONE);
        centerWheel.setVisibility(View.GONE);
        switch (columnCount) {
            case 1:
                leftWheel.setVisibility(View.VISIBLE);
                break;
            case 2:
                centerWheel.setVisibility(View.VISIBLE);
                leftWheel.setVisibility(View.VISIBLE);
                break;
            case 3:
                leftWheel.setVisibility(View.VISIBLE);
                rightWheel.setVisibility(View.VISIBLE);
                centerWheel.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    public void setItems(String[]... args) {
        switch (args.length) {
            case 1:
                // columnCount is set before the setters, because their updateText calls read only
                // columns up to it.
                columnCount = 1;
                setLeftItems(args[0]);
                break;
            case 2:
                columnCount = 2;
                setLeftItems(args[0]);
                setCenterItems(args[1]);
                break;
            case 3:
                columnCount = 3;
                setLeftItems(args[0]);
                setCenterItems(args[1]);
                setRightItems(args[2]);
                break;
            // Any other number of arrays changes nothing, and updateVisibility below reapplies the
            // old count.
            default:
                break;
        }
        updateVisibility();
    }

    /**
     * Example with three columns, separator "-" and labels "A", "B" and "C": the result is
     * "A-B-C". An empty center label is skipped, giving "A-C".
     */
    protected void updateText() {
        StringBuffer targetValue = new StringBuffer();
        // StringBuffer.append writes a null String as "null", so a null separator is made empty
        // first.
        if (TextUtils.isEmpty(separator))
            separator = "";
        // A column is read only when its adapter and wheel exist and it is within columnCount.
        if (leftAdapter != null && leftWheel != null && columnCount >= 1) {
            leftSelected = leftAdapter.getItemText(leftWheel.getCurrentItem()).toString();
            if (!TextUtils.isEmpty(leftSelected))
                targetValue.append(leftSelected);
        }
        if (centerAdapter != null && centerWheel != null && columnCount >= 2) {
            centerSelected = centerAdapter.getItemText(centerWheel.getCurrentItem()).toString();
            if (!TextUtils.isEmpty(centerSelected)) {
                targetValue.append(separator).append(centerSelected);
            }
        }
        if (rightAdapter != null && rightWheel != null && columnCount >= 3) {
            rightSelected = rightAdapter.getItemText(rightWheel.getCurrentItem()).toString();
            if (!TextUtils.isEmpty(rightSelected)) {
                targetValue.append(separator).append(rightSelected);
            }
        }
        if (targetView != null)
            targetView.setText(targetValue.toString());
    }
    
    /**
     * Gives 0 when there is no left wheel.
     */
    public int getLeftIndex(){
        if(leftWheel != null)
            return leftWheel.getCurrentItem();
        return 0;
    }

}
