/*
 * Shows a welcome pager with one full-screen image page per entry in welcomeImgs and a matching
 * row of dot indicators. The pager and pageIndicators are package-visible and are handed, through
 * this activity, to WelcomePageChangeListener. The static showLoginEntries decides whether the
 * register and login buttons appear; each opens its screen and finishes this one. Every page
 * bitmap is collected in pageBitmaps and recycled in onDestroy.
 */
package com.valleren.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;

import java.util.ArrayList;

//首页欢迎引导页
public class FirstWelcome extends LXBaseActivity {
    ViewPager pager;
    private ArrayList<View> pageViews;
    Context context;
    private ViewListPagerAdapter pagerAdapter;
    private ImageView pageImageView;
    /**
     * One dot per welcome image, at the same index as its page; only dot 0 starts with the focused
     * drawable.
     */
    ImageView[] pageIndicators;
    private ViewGroup group;
    private ArrayList<Bitmap> pageBitmaps;
    private LinearLayout registerLoginLayout;
    private Button registerButton, loginButton;
    /**
     * This array sets both the number and order of pages and dots. Adding a drawable adds one page
     * and one dot.
     */
    int[] welcomeImgs = new int[]{R.drawable.login_welcome1, R.drawable.login_welcome2,
            R.drawable.login_welcome3};

    /**
     * Static, so one value is shared by every instance in the process. It is read only in
     * initLoginButtons during onCreate, so it must be set before the activity is created.
     */
    public static boolean showLoginEntries = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRawContent(false);
        setContentView(R.layout.login_welcome);
        context = this;
        initView();
    }

    private void initView() {
        pager = (ViewPager) findViewById(R.id.pager);
        group = (ViewGroup) findViewById(R.id.viewGroup);
        initLoginButtons();
        // Both lists must exist before initPageValues fills them, and the filled pageViews list is
        // what the adapter receives.
        pageBitmaps = new ArrayList<Bitmap>();

        pageViews = new ArrayList<View>();
        initPageValues();

        pagerAdapter = new ViewListPagerAdapter(this, pageViews);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new WelcomePageChangeListener(this));
    }

    private void initPageValues() {
        for (int i = 0; i < welcomeImgs.length; i++) {
            // 动态创建View
            RelativeLayout layout = new RelativeLayout(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            layout.addView(imageView);
            // Each bitmap is also added to pageBitmaps so onDestroy can recycle it.
            Bitmap bitmap = BitmapUtil.loadBitmap(context, welcomeImgs[i]);
            imageView.setImageBitmap(bitmap);
            pageBitmaps.add(bitmap);
            pageViews.add(layout);
        }

        // 加载圆点
        pageIndicators = new ImageView[welcomeImgs.length];
        for (int i = 0; i < welcomeImgs.length; i++) {
            pageImageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 4 dp on each side gives 8 dp between neighbouring dots.
            params.setMargins(DensityUtil.dip2px(context, 4), 0, DensityUtil.dip2px(context, 4),
                    0);
            pageImageView.setLayoutParams(params);
            pageIndicators[i] = pageImageView;

            // Dot 0 starts focused to match the pager's first page.
            if (i == 0) {
                pageIndicators[i]
                        .setImageResource(R.drawable.page_indicator_focused);
            } else {
                pageIndicators[i].setImageResource(R.drawable.page_indicator);
            }

            group.addView(pageIndicators[i]);
        }
    }

    private void initLoginButtons() {
        registerLoginLayout = (LinearLayout) findViewById(R.id.ll_registration_login);
        registerButton = (Button) findViewById(R.id.btn_registration);
        loginButton = (Button) findViewById(R.id.btn_login);
        if (showLoginEntries) {
            registerLoginLayout.setVisibility(View.VISIBLE);
            registerButton.setOnClickListener(new WelcomeRegisterClickListener(this));
            loginButton.setOnClickListener(new WelcomeLoginClickListener(this));
        } else {
            registerLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Starts registration and then finishes the welcome screen.
     */
    final void openRegistration() {
        CommonHelper.startRegister(context);
        finish();
    }

    final void openLogin() {
        CommonHelper.startLogin(context);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Recycles each page bitmap, skipping any that is null or already recycled.
        if (pageBitmaps != null && !pageBitmaps.isEmpty()) {
            for (Bitmap bitmap : pageBitmaps) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // StatisticsUtils gets matching pause and resume calls, one for each lifecycle event.
        StatisticsUtils.onPauseActivityStatistics(context);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsUtils.onResumeActivityStatistics(context);
        super.onResume();
    }
}
