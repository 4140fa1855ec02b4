/*
 * Builds and shows a popup with two tabs. The online tab pages a 4-column grid of moods, 8 per
 * page, with dot indicators. The hidden tab shows a single toggle option. Mood taps and the hidden
 * option are reported as broadcasts on a fixed action plus broadcastSuffix. Separate listener
 * classes share this class's package-visible fields: tabState, hideState, currentPage,
 * pointImages, slideAnimation and popupWindow. Each show call resets the popup to the online tab
 * and places it below the anchor, centred on the screen.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.contact.MoodGridAdapter;
import com.valleren.contact.MoodViewPagerAdapter;
import com.valleren.lianxi.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表情选择框
 * 
 *
 */
public class MoodPopupWindow {

    /**
     * Used to inflate views, to read colors and to send the selection broadcasts.
     */
    Context context;
    private LayoutInflater inflater;
    private LinearLayout contentView;
    private TextView onlineTab;
    private TextView hideTab;
    private TextView moodHintText;
    private RelativeLayout hideLayout;
    TextView hideOptionText;
    ImageView hideLine;
    ImageView onlineLine;
    /**
     * Appended to the fixed action string, so popups created with different suffixes broadcast on
     * different actions.
     */
    String broadcastSuffix;
    /**
     * Rebuilt by prepareSlideAnimation on each tab switch, then started on the line under the
     * newly chosen tab.
     */
    TranslateAnimation slideAnimation;
    int hideState = 123; // 123 yinshen off ,124 yinshen on ;
    int tabState = 125; // 125 online ,126 yinshen ;
    private ViewPager moodPager;
    private ViewGroup pointGroup;
    ImageView[] pointImages;
    private ImageView backgroundImage;
    private ImageView tabLine;
    /**
     * Written by MoodPageChangeListener and read by MoodItemClickListener. It starts at 0,
     * matching the first page.
     */
    int currentPage;
    PopupWindow popupWindow;
    private WindowManager windowManager;
    private List<GridView> pageViews;
    private MoodViewPagerAdapter pagerAdapter;
    private MoodGridAdapter pageAdapter;
    private ArrayList<HashMap<String, Object>> moodItems = new ArrayList<HashMap<String, Object>>();
    private ImageView pointImage;

    public MoodPopupWindow(Context context_, ArrayList<HashMap<String, Object>> moodInfos,
            String suffix) {
        context = context_;
        moodItems = moodInfos;
        broadcastSuffix = suffix;
        inflater = LayoutInflater.from(context);
        contentView = (LinearLayout) inflater.inflate(R.layout.mood_popupwindows_view, null);
        onlineTab = (TextView) contentView.findViewById(R.id.online);
        hideTab = (TextView) contentView.findViewById(R.id.yinshen);
        moodHintText = (TextView) contentView.findViewById(R.id.select_mood_text);
        hideLayout = (RelativeLayout) contentView.findViewById(R.id.select_yinshen_view);
        hideOptionText = (TextView) contentView.findViewById(R.id.select_yinshen);
        hideLine = (ImageView) contentView.findViewById(R.id.yinshen_line);
        onlineLine = (ImageView) contentView.findViewById(R.id.online_line);
        tabLine = (ImageView) contentView.findViewById(R.id.line);
        popupWindow = new PopupWindow(contentView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A PopupWindow needs a background drawable for outside touches and the back key to
        // dismiss it, so an empty BitmapDrawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        backgroundImage = (ImageView) contentView.findViewById(R.id.mood_backgroud);
        moodPager = (ViewPager) contentView.findViewById(R.id.mood_viewpager);
        pointGroup = (ViewGroup) contentView.findViewById(R.id.mood_point_view_group);
        buildPages(moodItems);
        // pointImages is allocated only when there is at least one page. With an empty mood list
        // it stays null and no dots are added.
        if (pageViews != null && !pageViews.isEmpty()) {
            pointImages = new ImageView[pageViews.size()];
            buildPoints(pageViews.size());
        }
        pagerAdapter = new MoodViewPagerAdapter(context, pageViews);
        moodPager.setAdapter(pagerAdapter);
        moodPager.setOnPageChangeListener(new MoodPageChangeListener(MoodPopupWindow.this));

        hideOptionText.setOnClickListener(new SelectYinshenClickListener(MoodPopupWindow.this));
        onlineTab.setOnClickListener(new OnlineTabClickListener(MoodPopupWindow.this));
        hideTab.setOnClickListener(new HiddenTabClickListener(MoodPopupWindow.this));
    }

    private void buildPages(ArrayList<HashMap<String, Object>> moodInfos) {
        // Rounds up so a partial last page still gets a grid. For example, 17 moods give
        // ceil(2.125) = 3 pages.
        int totalPagesNum = (int) Math.ceil(moodInfos.size() / 8.f);
        pageViews = new ArrayList<GridView>();
        for (int i = 0; i < totalPagesNum; i++) {
            GridView page = new GridView(context);
            // Every page receives the whole mood list along with its page index i. The pageAdapter
            // field ends up holding the last page's adapter.
            pageAdapter = new MoodGridAdapter(context, moodInfos, i);
            page.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去掉GridView点击的黄色效果
            page.setFadingEdgeLength(0);
            page.setAdapter(pageAdapter);
            page.setNumColumns(4);
            page.setOnItemClickListener(new MoodItemClickListener(MoodPopupWindow.this));
            pageViews.add(page);
        }
    }

    private void buildPoints(int count) {
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(10, 0, 0, 0);
            pointImage = new ImageView(context);
            pointImage.setLayoutParams(new WindowManager.LayoutParams(15, 15));
            pointImages[i] = pointImage;
            // The first dot starts as selected because the ViewPager opens on page 0.
            if (i == 0) {
                pointImages[i].setBackgroundResource(getSelectedPointIcon());
            } else {
                pointImages[i].setBackgroundResource(getUnselectedPointIcon());
            }
            pointGroup.addView(pointImages[i], linearParams);
        }
    }

    final void prepareSlideAnimation() {
        // The widths are divided as ints before the subtraction, and hideLine must already be laid
        // out, since a zero width throws ArithmeticException. For example, 400/200 - 1 = 1, while
        // 500/200 - 1 also gives 1.
        float xMulti = tabLine.getWidth() / hideLine.getWidth() - 1;
        // The hidden tab's line starts xMulti of its own widths to the right, and the online tab's
        // line starts the same distance to the left. Both slide to their own place over 250 ms,
        // and fillAfter keeps them there.
        if (tabState == 126) {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, xMulti,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
        } else {
            slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -xMulti,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0);
        }
        slideAnimation.setAnimationListener(new SlideAnimationListener(MoodPopupWindow.this));
        slideAnimation.setFillAfter(true);
        slideAnimation.setDuration(250);
    }

    /**
     * 125 and 0 show the online panel, 126 shows the hidden panel, and any other value changes
     * nothing. Neither panel method writes tabState, so callers set it themselves.
     */
    void showTab(int tabState_) {
        switch (tabState_) {
            case 125:
                showOnlinePanel();
                break;
            case 126:
                showHiddenPanel();
                break;
            case 0:
                showOnlinePanel();
            default:
                break;
        }
    }

    final int getSelectedPointIcon() {
        return R.drawable.icon_mood_pager_white;
    }

    /**
     * The cast requires backgroundImage's parent to supply margin layout params. The margin is
     * measured from the popup's left edge, as computed in show.
     */
    private void setIndicatorMargin(int leftMargin) {
        backgroundImage.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams ml = (ViewGroup.MarginLayoutParams) backgroundImage.getLayoutParams();
        ml.leftMargin = leftMargin;
        backgroundImage.setLayoutParams(ml);
    }

    final int getUnselectedPointIcon() {
        return R.drawable.icon_mood_pager_gray;
    }

    /**
     * Colours the hidden tab and its line as active, dims the online tab, and swaps the mood pager
     * and dots for the hidden option layout.
     */
    final void showHiddenPanel() {
        hideTab.setTextColor(context.getResources().getColor(R.color.mood_status_yinshen_color));
        hideLine.setBackgroundColor(context.getResources().getColor(R.color.mood_status_yinshen_color));
        onlineTab.setTextColor(context.getResources().getColor(R.color.mood_status_no_color));
        onlineLine.setBackgroundColor(context.getResources().getColor(R.color.mood_status_bottom_line));
        moodHintText.setText("        设置为隐身，\n将不会出现在附近列\n表，减少陌生人消息");
        hideLayout.setVisibility(View.VISIBLE);
        moodPager.setVisibility(View.GONE);
        pointGroup.setVisibility(View.GONE);
    }

    /**
     * Restores both tab labels and the online colours, and shows the pager and dots again in place
     * of the hidden option.
     */
    final void showOnlinePanel() {
        hideTab.setTextColor(context.getResources().getColor(R.color.mood_status_no_color));
        hideTab.setText("隐身");
        hideLine.setBackgroundColor(context.getResources().getColor(R.color.mood_status_bottom_line));
        onlineTab.setTextColor(context.getResources().getColor(R.color.mood_status_color));
        onlineTab.setText("在线");
        onlineLine.setBackgroundColor(context.getResources().getColor(R.color.mood_status_color));
        moodHintText.setText("选择在线心情");
        hideLayout.setVisibility(View.GONE);
        moodPager.setVisibility(View.VISIBLE);
        pointGroup.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * This is the only writer of hideState here. HiddenTabClickListener and
     * SelectYinshenClickListener read it to choose the option's text and background, so it should
     * be set before the hidden tab is opened.
     */
    public void setHideState(int state) {
        hideState = state;
    }

    public void show(View location) {
        // Each opening starts on the online tab, whatever tab was active when the popup was last
        // closed.
        tabState = 125;
        showTab(tabState);
        int location_loc[] = new int[2];
        location.getLocationOnScreen(location_loc);
        Rect r = new Rect(location_loc[0], location_loc[1], location_loc[0] + location.getWidth(),
                location_loc[1] + location.getHeight());
        contentView.setLayoutParams(new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        windowManager = (WindowManager) location.getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenW = windowManager.getDefaultDisplay().getWidth();
        int popWidth = contentView.getMeasuredWidth();
        int popHeight = contentView.getMeasuredHeight();
        // Centres the popup horizontally and puts its top at the anchor's bottom. For example,
        // with a 1080-wide screen, a 800-wide popup and an anchor at left 300: xOffset is 140 and
        // the indicator margin is 300-140 = 160.
        int xOffset = (screenW - popWidth) / 2;
        int yOffset = r.bottom;
        setIndicatorMargin(r.left - xOffset);
        popupWindow.showAtLocation(location, Gravity.NO_GRAVITY, xOffset, yOffset);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

}
