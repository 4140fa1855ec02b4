/*
 * Custom LinearLayout that shows a room's received gifts. It has a tip row with a count and an
 * arrow, an info panel, a divider, and a gift grid with an empty-state view. updateTipIcon,
 * updateGiftInfoVisibility and updateDividerMargin all read the shared expanded flag, so whoever
 * changes the flag must call all three to keep the arrow, panel and divider in step. setGiftData
 * is the entry point for new data: it sets the count text and then switches between the grid and
 * the empty view.
 */
package com.valleren.lx.help.meetingroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.flower.GiftModel;
import com.valleren.lx.help.R;
import com.valleren.util.DensityUtils;
import com.valleren.view.NoScrollGridView;

import java.util.ArrayList;

public class ReceiveGiftView extends LinearLayout{
    private Context context;
    private TextView tipGiftNumText;
    private ImageView tipUpDownImg;
    private View giftInfoView;
    private View emptyView;
    private NoScrollGridView giftGrid;
    private GiftAdapter adapter;
    private View giftTipsView;
    private View divideLine;
    boolean expanded = false;
    PullChangeListener pullChangeListener;

    public ReceiveGiftView(Context context) {
        super(context);
        this.context = context;
        // Each constructor stores the context before calling initViews, because inflation and the
        // density conversion both use it.
        initViews();
    }

    public ReceiveGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    @SuppressLint("NewApi")
    public ReceiveGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.receive_gift_view, this);
        tipGiftNumText = (TextView) findViewById(R.id.tip_gift_num);
        tipUpDownImg = (ImageView) findViewById(R.id.tip_up_down_img);
        giftTipsView = findViewById(R.id.gift_tips_view);
        giftInfoView = findViewById(R.id.gift_info_view);
        emptyView = findViewById(R.id.empty_view);
        divideLine = findViewById(R.id.devide_line);
        giftGrid = (NoScrollGridView)  findViewById(R.id.gift_grid);
        updateTipIcon();
        updateGiftInfoVisibility();
        updateDividerMargin();
        // Passing null puts the view into its empty state until setGiftData supplies gifts.
        updateGiftList(null);

        giftTipsView.setOnClickListener(new GiftTipsClickListener(this));
    }

    private void updateGiftList(ArrayList<GiftModel> models){
        if(models != null && models.size() > 0){
            giftGrid.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // The adapter is created for the first non-empty list and reused afterwards. A later
            // empty list hides the grid but keeps the adapter and its old data.
            if(adapter == null){
                adapter = new GiftAdapter(this,context, models);
                giftGrid.setAdapter(adapter);
            }else{
                adapter.setGifts(models);
                adapter.notifyDataSetChanged();
            }
        }else{
            giftGrid.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    final void updateTipIcon(){
        tipUpDownImg.setImageResource(expanded ? R.drawable.icon_receive_gift_down:R.drawable.icon_receive_gift_up);
    }

    final void updateGiftInfoVisibility(){
        if(expanded){
            // Expanded hides the info panel and collapsed shows it, the reverse of what the arrow
            // icon suggests by name.
            giftInfoView.setVisibility(View.GONE);
        }else{
            giftInfoView.setVisibility(View.VISIBLE);
        }
    }

    final void updateDividerMargin(){
        // Collapsed indents the divider by 12dp converted to pixels, for example 24 px at density
        // 2.0, and expanded removes the indent. The cast requires the divider's parent to be a
        // LinearLayout, and the other three margins are reset to 0.
        int margin = (expanded? 0 : DensityUtils.dip2px(context,12.0F));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) divideLine.getLayoutParams();
        params.setMargins(margin,0,0,0);
        divideLine.setLayoutParams(params);
    }

    public void setGiftData(int count,ArrayList<GiftModel> models){
        setGiftNumText(count);
        updateGiftList(models);
    }

    public NoScrollGridView getGridView(){
        return giftGrid;
    }

    public void setGiftNumText(int num){
        // Appends the unit to the number, so 3 becomes "3件".
        setGiftNumText(num + "件");
    }

    public void setGiftNumText(String text){
        tipGiftNumText.setText(text);
    }

    public void setOnPullChangeListener(PullChangeListener pullChangeListener) {
        this.pullChangeListener = pullChangeListener;
    }
}
