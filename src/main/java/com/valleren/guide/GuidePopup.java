/*
 * Shows full-screen guide overlays in a PopupWindow over an activity and records in AppSettings
 * that each guide was seen. The type constructor builds one page per guide type in buildPages,
 * creates the window and binds page taps. The bottom-tab constructor instead takes arrow position,
 * text and placement through setters and builds its page on the first show(). showPage puts a page
 * into the window at the top-left of the decor view, and the package's click and touch listeners
 * call back into it, into callback, or dismiss the window. Every window gets a
 * PopupDismissListener, so each dismissal marks the guide seen, clears shown and forwards to
 * dismissListener.
 */
package com.valleren.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;

import java.util.ArrayList;

public class GuidePopup {

    private Activity activity;
    private int guideType;
    /**
     * Views shown one at a time by showPage; each build path adds a single page.
     */
    private ArrayList<View> pages;
    /**
     * Created by createPopupWindow, replaced by showPage when already showing, and set to null by
     * release.
     */
    PopupWindow popupWindow;
    /**
     * Forwarded to by PopupDismissListener after the guide has been marked seen.
     */
    PopupWindow.OnDismissListener dismissListener;
    /**
     * True from show() until the window is dismissed; isShowing reads it so a show in progress
     * already counts.
     */
    boolean shown = false;
    /**
     * The button listeners call this without a null check, so it must be set before those guide
     * types are shown.
     */
    GuideCallback callback;
    /**
     * Guards markGuideSeen so the AppSettings flag is written at most once per instance.
     */
    private boolean seen = false;
    /**
     * Read by LastPageClickListener: when false, tapping the page does not close the guide. Type
     * 10003 clears it so only its button closes it.
     */
    boolean dismissible = true;

    /**
     * Builds the page and window at once for the given type; any exception during the build is
     * dropped here.
     */
    public GuidePopup(Activity activity, int type) {
        super();
        try {
            this.activity = activity;
            this.guideType = type;
            buildPages();
        } catch (Exception e) {
        }
    }

    /**
     * 顺延 guide 向下一个状态栏高度
     */
    private void applyStatusBarMargin(View guideImg) {
        int statusBarHeight = getStatusBarHeight();
        setTopMargin(guideImg, statusBarHeight);
    }

    /**
     * The view must sit in a LinearLayout, since its params are cast to LinearLayout.LayoutParams;
     * any other margins are reset to 0.
     */
    private void setTopMargin(View v, int top) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.setMargins(0, top, 0, 0);
        v.setLayoutParams(params);
    }

    /**
     * These five types are shown only when flag 10009 is also set, as checked by shouldShow.
     */
    private static boolean isFirstPageType(int type) {
        switch (type) {
            case 10003:
            case 10004:
            case 10008:
            case 10002:
            case 10005:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns true when the AppSettings flag for guideType is not set. For example, type 5 with
     * its flag unset gives true, while type 10003 with its flag unset gives true only if flag
     * 10009 is set. On the matched model and build it always returns false.
     */
    public static boolean shouldShow(Context context, int guideType) {
        boolean seen = !AppSettings.getInstance().getFlag(context, guideType);
        // MI 1S cannot show this guide!
        if (Build.MODEL.equals("MI 1S") && Build.VERSION.INCREMENTAL.equals("ICS21.0")) {
            // Forces false for this device, so the guide is never shown there.
            seen = false;
        } else if (isFirstPageType(guideType)) {
            // 这些引导还需要标记 10009 已设置
            boolean shakeClosed = AppSettings.getInstance().getFlag(context, 10009);
            // Both conditions must hold: the guide's own flag is unset and flag 10009 is set.
            return seen && shakeClosed;
        }
        return seen;
    }

    /**
     * Expects createPopupWindow to have run; errors, including an index past the end of pages, are
     * printed and swallowed.
     */
    final void showPage(int index) {
        try {
            View page = pages.get(index);
            boolean needReCreate = false;

            // Dismissing here runs PopupDismissListener, so moving to another page marks the guide
            // seen and fires dismissListener before a fresh window is created.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
                needReCreate = true;
            }

            if (needReCreate) {
                createPopupWindow();
            }

            // The touch listener is attached again on each showing of a 10002 page, replacing the
            // earlier one.
            if (guideType == 10002) {
                page.setOnTouchListener(new GuideTouchListener(this));
            }

            // The page replaces the placeholder content set in createPopupWindow; the window fills
            // the screen from the top-left of the decor view.
            popupWindow.setContentView(page);
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.LEFT, 0,
                    0);

            // Only pages whose layout has view_guide_parent get the scale-in animation; other
            // layouts skip it silently.
            if (guideType >= 2) {
                View v = page.findViewById(R.id.view_guide_parent);
                if (v != null) {
                    v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.anim_guide_scale_in));
                }
            }
            popupWindow.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a default page (image, text, dismiss link) for types 2 to 31. Other types replace
     * it with their own layout, so the default page is discarded for them. Then the method creates
     * the window and binds page clicks.
     */
    private void buildPages() {
        getStatusBarHeight();

        View page;
        View guideImg;
        ImageButton guideBtn;
        pages = new ArrayList<View>();

        LayoutInflater inflater = LayoutInflater.from(activity);
        page = inflater.inflate(R.layout.act_guide_page, null);
        ImageView img = (ImageView) page.findViewById(R.id.guide_image);
        TextView guideTv = (TextView) page.findViewById(R.id.guide_text);
        TextView dismiss = (TextView) page.findViewById(R.id.guide_dismiss);
        dismiss.setOnClickListener(new GuideDismissClickListener(this));

        // Exactly one page is added for each known type; an unknown type leaves pages empty.
        switch (guideType) {
            case 10000:
                // 摇一摇
                page = inflater.inflate(R.layout.act_guide_shake_in_im, null);
                View dismissView = page.findViewById(R.id.guide_dismiss);
                // For this type only the dismiss view closes the guide; the early return skips
                // bindPageClicks, so tapping elsewhere on the page does nothing.
                dismissView.setOnClickListener(new ShakeDismissClickListener(this));
                pages.add(page);
                // 主动创建 pop window
                createPopupWindow();
                // 提前返回，不绑定页面点击事件
                return;
            // Cases 2 to 31 share the default page and differ only in image and text.
            case 2:
                img.setImageResource(R.drawable.bg_bang_girl);
                guideTv.setText("帅哥美女和土豪在一起了，快来围观!");
                pages.add(page);
                break;
            case 3:
                img.setImageResource(R.drawable.bg_bang_boy);
                guideTv.setText("不要吝啬、多多送花、排名高人气旺!");
                pages.add(page);
                break;
            case 4:
                img.setImageResource(R.drawable.bg_7_plus_7);
                guideTv.setText("这里是缘分的开始—7男8女同星球语聊....");
                pages.add(page);
                break;
            case 5:
                img.setImageResource(R.drawable.bg_7_plus_7_old_friends);
                guideTv.setText("原来我俩是一个星球的，快来握握手!");
                pages.add(page);
                break;
            case 6:
                img.setImageResource(R.drawable.bg_make_friends);
                guideTv.setText("查看附近交友场所，找到与你同星球的小伙伴....");
                pages.add(page);
                break;
            case 7:
                img.setImageResource(R.drawable.bg_native_literature);
                guideTv.setText("宇宙之大 开拓眼界 创意无止境...");
                pages.add(page);
                break;
            case 8:
                img.setImageResource(R.drawable.bg_pets_fate);
                guideTv.setText("与附近小伙伴分享喂养宠物心得，\n一起“出游”吧!");
                pages.add(page);
                break;
            case 9:
                img.setImageResource(R.drawable.bg_nearby_help);
                guideTv.setText("附近互助，快来赚人品、攒人品吧。");
                pages.add(page);
                break;
            case 10:
                img.setImageResource(R.drawable.bg_nearby_job);
                guideTv.setText("好工作就在身边....");
                pages.add(page);
                break;
            case 11:
                img.setImageResource(R.drawable.bg_nearby_transaction);
                guideTv.setText("邻里附近，交易更方便");
                pages.add(page);
                break;

            case 12:
                img.setImageResource(R.drawable.bg_businessmen_promotion);
                guideTv.setText("啊哦~你的飞船不要飞过啦!超低折扣就在这里!");
                pages.add(page);
                break;

            case 13:
                img.setImageResource(R.drawable.bg_hobbies);
                guideTv.setText("结交志同道合的伙伴，一起在路上。");
                pages.add(page);
                break;

            case 14:
                img.setImageResource(R.drawable.bg_find_volunteers);
                guideTv.setText("加入公益事业，帮助他人快乐自己。");
                pages.add(page);
                break;

            case 15:
                img.setImageResource(R.drawable.bg_appear);
                guideTv.setText("给信息一个范围，给出现一个惊喜!");
                pages.add(page);
                break;

            case 16:
                img.setImageResource(R.drawable.bg_announcement);
                guideTv.setText("发布公告信息，通知同星球小伙伴!");
                pages.add(page);
                break;

            case 17:
                img.setImageResource(R.drawable.bg_job_opt);
                guideTv.setText("熟人推荐找工作，靠谱又安心!");
                pages.add(page);
                break;

            case 18:
                img.setImageResource(R.drawable.bg_gird_friends);
                guideTv.setText("为自己 为闺蜜找到同星球的TA!");
                pages.add(page);
                break;

            case 19:
                img.setImageResource(R.drawable.bg_market);
                guideTv.setText("有保障的好友交易，省心又放心!");
                pages.add(page);
                break;

            case 20:
                img.setImageResource(R.drawable.bg_first_aid);
                guideTv.setText("求救一发出，通知朋友一瞬间!");
                pages.add(page);
                break;

            case 21:
                img.setImageResource(R.drawable.bg_help_me);
                guideTv.setText("有事呼叫火星小伙伴，个个超Nice!");
                pages.add(page);
                break;

            case 22:
                img.setImageResource(R.drawable.bg_guidance);
                guideTv.setText("问题需指点，智慧在身边!");
                pages.add(page);
                break;

            case 23:
                img.setImageResource(R.drawable.bg_discussion);
                guideTv.setText("你的星球&我的世界 一起吐糟 分享快乐!");
                pages.add(page);
                break;

            case 24:
                img.setImageResource(R.drawable.bg_my_business);
                guideTv.setText("做生意到外太空，赚钱可以很容易!");
                pages.add(page);
                break;

            case 25:
                img.setImageResource(R.drawable.bg_mu_life);
                guideTv.setText("在不同的星系，我们有不同的生活!");
                pages.add(page);
                break;

            case 26:
                img.setImageResource(R.drawable.bg_one_master_two_servants);
                guideTv.setText("让帅哥当仆人，成就你的小主梦!");
                pages.add(page);
                break;

            case 27:
                img.setImageResource(R.drawable.bg_gongzu_ride);
                guideTv.setText("          一次搭车经历\n开启一段意想不到的缘分");
                pages.add(page);
                break;

            case 28:
                img.setImageResource(R.drawable.bg_new_appear);
                guideTv.setText("刷新一份期待 等待你的出现");
                pages.add(page);
                break;

            case 29:
                img.setImageResource(R.drawable.bg_bounce);
                guideTv.setText("缘来是你，轻松找到有缘人");
                pages.add(page);
                break;

            case 30:
                img.setImageResource(R.drawable.bg_queen_arrive);
                guideTv.setText("发现最美的女王，守护她的国度！");
                pages.add(page);
                break;

            case 31:
                img.setImageResource(R.drawable.bg_queen_arrive);
                guideTv.setText("发美照、做女王，享受臣民的顶礼膜拜吧！");
                pages.add(page);
                break;

            case 32:
                // Same layout as the first-page types, but without a status-bar margin and with
                // its button hidden.
                page = inflater.inflate(R.layout.act_guide_person_hello, null);
                guideImg = page.findViewById(R.id.guide_img);
                guideBtn = (ImageButton) page.findViewById(R.id.guide_btn);
                guideImg.setBackgroundResource(R.drawable.bg_guide_nearby_person_hello);
                guideBtn.setVisibility(View.GONE);
                pages.add(page);
                break;

            case 10001:

                // The header image is pushed below the status bar, while the body image keeps its
                // layout position.
                page = inflater.inflate(R.layout.act_guide_header, null);
                ImageView imgHeader = (ImageView) page.findViewById(R.id.guide_img_header);

                // 顺延 guide 向下一个状态栏高度
                applyStatusBarMargin(imgHeader);

                ImageView imgBody = (ImageView) page.findViewById(R.id.guide_img_body);
                imgHeader.setBackgroundResource(R.drawable.bg_guid_nearby_header);
                imgBody.setBackgroundResource(R.drawable.bg_guid_direct_body);
                pages.add(page);
                break;

            case 10002:
                // Only the header is offset here; taps on this page are handled by
                // GuideTouchListener, which showPage attaches.
                page = inflater.inflate(R.layout.act_guide_header, null);
                ImageView headerImage = (ImageView) page.findViewById(R.id.guide_img_header);
                applyStatusBarMargin(headerImage);
                pages.add(page);
                break;

            case 10003:
                // Set before the window is built, so the page tap bound below ignores taps and
                // only the button closes this guide.
                dismissible = false;
                page = inflater.inflate(R.layout.act_guide_first_page, null);
                guideImg = page.findViewById(R.id.guide_img);

                // 顺延 guide 向下一个状态栏高度
                applyStatusBarMargin(guideImg);

                guideBtn = (ImageButton) page.findViewById(R.id.guide_btn);
                guideImg.setBackgroundResource(R.drawable.bg_guide_direct_first);
                guideBtn.setBackgroundResource(R.drawable.bg_guide_direct_first_btn);
                guideBtn.setOnClickListener(new DirectFirstClickListener(this));
                pages.add(page);
                break;

            case 10004:

                page = inflater.inflate(R.layout.act_guide_first_page, null);
                guideImg = page.findViewById(R.id.guide_img);

                // 顺延 guide 向下一个状态栏高度
                applyStatusBarMargin(guideImg);

                guideBtn = (ImageButton) page.findViewById(R.id.guide_btn);
                guideImg.setBackgroundResource(R.drawable.bg_guide_nearby_first);
                guideBtn.setBackgroundResource(R.drawable.bg_guide_nearby_first_btn);
                guideBtn.setOnClickListener(new NearbyFirstClickListener(this));
                pages.add(page);
                break;

            case 10005:

                // Unlike 10003 and 10004, types 10005 to 10008 get no status-bar margin.
                page = inflater.inflate(R.layout.act_guide_first_page, null);
                guideImg = page.findViewById(R.id.guide_img);
                guideBtn = (ImageButton) page.findViewById(R.id.guide_btn);
                guideImg.setBackgroundResource(R.drawable.bg_guide_nearby_personinfo);
                guideBtn.setBackgroundResource(R.drawable.bg_guide_person_info_btn);
                guideBtn.setOnClickListener(new NearbyPersonInfoClickListener(this));
                pages.add(page);
                break;

            case 10006:
                page = inflater.inflate(R.layout.act_guide_first_page, null);
                guideImg = page.findViewById(R.id.guide_img);
                guideBtn = (ImageButton) page.findViewById(R.id.guide_btn);
                guideImg.setBackgroundResource(R.drawable.bg_guide_direct_personinfo);
                guideBtn.setBackgroundResource(R.drawable.bg_guide_person_info_btn);
                guideBtn.setOnClickListener(new DirectPersonInfoClickListener(this));
                pages.add(page);
                break;

            case 10007:

                page = inflater.inflate(R.layout.act_guide_first_page, null);
                guideImg = page.findViewById(R.id.guide_img);
                guideBtn = (ImageButton) page.findViewById(R.id.guide_btn);
                guideImg.setBackgroundResource(R.drawable.bg_guide_direct_appear);
                guideBtn.setVisibility(View.GONE);
                pages.add(page);
                break;

            case 10008:

                page = inflater.inflate(R.layout.act_guide_first_page, null);
                guideImg = page.findViewById(R.id.guide_img);
                guideBtn = (ImageButton) page.findViewById(R.id.guide_btn);
                guideImg.setBackgroundResource(R.drawable.bg_guide_nearby_appear);
                guideBtn.setVisibility(View.GONE);
                pages.add(page);
                break;

            default:
                break;
        }

        // Reached for all types except 10000. With an empty pages list, bindPageClicks returns at
        // once.
        createPopupWindow();
        bindPageClicks();
    }

    /**
     * Every page except the last advances to the next page on tap; the last page closes the guide
     * if dismissible.
     */
    private void bindPageClicks() {
        if (pages == null || pages.isEmpty())
            return;

        for (int i = 0; i < pages.size(); i++) {
            View v = pages.get(i);
            if (i == pages.size() - 1) {
                v.setOnClickListener(new LastPageClickListener(this));
            } else {
                v.setOnClickListener(new PageClickListener(this, i));
            }
        }
    }

    // 获取状态栏高度
    private int getStatusBarHeight() {
        // Taken as the top edge of the decor view's visible display frame, in px.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        Log.v("TAG", "statusBarHeight === " + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * Synchronized with the seen flag so concurrent or repeated dismiss paths write the
     * AppSettings flag once. It needs activity, so it must run before release clears it.
     */
    final synchronized void markGuideSeen() {
        if (!seen) {
            seen = true;
            AppSettings.getInstance().setFlag(activity, guideType, true);
        }
    }

    private PopupWindow createPopupWindow() {
        // A placeholder content view; showPage swaps in the real page.
        View guidePanel = new View(activity);
        guidePanel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        popupWindow = new PopupWindow(guidePanel, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        // The transparent background keeps the full-screen window see-through around the guide
        // image.
        popupWindow.setOutsideTouchable(true);
        popupWindow
                .setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));

        // Style 0 means no window animation, used for types below 2.
        if (guideType >= 2)
            popupWindow.setAnimationStyle(R.style.GuidePopupAnimation);
        else
            popupWindow.setAnimationStyle(0);

        popupWindow.update();
        return popupWindow;
    }

    /**
     * For the bottom-tab guide, the setters must run before this call, since the page and window
     * are built from them here on the first show only.
     */
    public void show() {
        try {
            shown = true;
            // The bottom-tab guide builds its page here, once its setters have run.
            if (pages.isEmpty() && textResource != 0) {
                buildBottomTabPage();
            }
            // If pages is still empty, for example when no text resource was set, showPage fails
            // on index 0 and the error is swallowed.
            showPage(0);
        } catch (Exception e) {
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setCallback(GuideCallback cb) {
        callback = cb;
    }

    /**
     * Counts as showing while show() is in progress, before the window reports isShowing.
     */
    public boolean isShowing() {
        return popupWindow != null && (shown || popupWindow.isShowing());
    }

    /**
     * Dismissal already marks the guide seen through PopupDismissListener. The extra markGuideSeen
     * call is then a no-op because of the seen flag, and it runs before activity is cleared.
     */
    public void release() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            markGuideSeen();
        }
        // After this call the instance cannot be shown again, since show and markGuideSeen both
        // need activity and pages.
        activity = null;
        pages = null;
    }

    /** Width of the bottom-tab guide's arrow, in dp. */
    public static final int ARROW_WIDTH = 16;
    /** Where the bottom-tab guide puts its text: at the left edge, right of the arrow, centred. */
    public static final int FIXED_AT_LEFT = 1;
    public static final int FIXED_AT_ARROW_RIGHT = 2;
    public static final int FIXED_AT_BOTTOM = 3;

    /**
     * Read only by buildBottomTabPage, in px. Text placement defaults to centred.
     */
    private int arrowX, arrowY, textResource, textPlacement = FIXED_AT_BOTTOM;

    /**
     * A guide pointing at a bottom tab: its text above an arrow that stands setLocation's x px
     * from the left and y px above the bottom. setTabType names the flag that marks it seen.
     */
    public GuidePopup(Activity activity) {
        this.activity = activity;
        this.pages = new ArrayList<View>();
    }

    /**
     * Values in px: the arrow's left margin and its bottom margin.
     */
    public void setLocation(int x, int y) {
        arrowX = x;
        arrowY = y;
    }

    public void setTextResource(int resId) {
        textResource = resId;
    }

    /** FIXED_AT_LEFT, FIXED_AT_ARROW_RIGHT or FIXED_AT_BOTTOM. */
    public void setTextPlacement(int placement) {
        textPlacement = placement;
    }

    /**
     * This becomes guideType, so it picks the flag markGuideSeen sets and, when 2 or more, the
     * window animation. Call it before show().
     */
    public void setTabType(int tabType) {
        guideType = tabType;
    }

    /** With false a tap beside the text no longer closes the guide; a tap on the text does. */
    public void setCanceledOnTouch(boolean cancel) {
        dismissible = cancel;
    }

    /**
     * The arrow is a dark square turned 45 degrees at the bottom-left, offset by arrowX and
     * arrowY. The text is laid on top of it afterwards, since later children of a FrameLayout draw
     * above earlier ones.
     */
    private void buildBottomTabPage() {
        FrameLayout page = new FrameLayout(activity);
        // The arrow size is scaled by DensityUtil.dpToPx; the text padding is scaled the same way.
        int arrowWidth = DensityUtil.dpToPx(activity, ARROW_WIDTH);
        View arrow = new View(activity);
        arrow.setBackgroundColor(Color.DKGRAY);
        arrow.setRotation(45);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(arrowWidth, arrowWidth,
                Gravity.BOTTOM | Gravity.LEFT);
        params.setMargins(arrowX, 0, 0, arrowY);
        page.addView(arrow, params);

        TextView text = new TextView(activity);
        text.setText(textResource);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        int padding = DensityUtil.dpToPx(activity, 10);
        text.setPadding(padding, padding, padding, padding);
        // The text always closes the guide, whatever dismissible holds; taps on the rest of the
        // frame go to LastPageClickListener.
        text.setOnClickListener(new GuideDismissClickListener(this));
        // FIXED_AT_BOTTOM centres the text horizontally. Any other value aligns it to the left,
        // with left margin 0, except FIXED_AT_ARROW_RIGHT, which starts it at the arrow's left
        // edge, arrowX.
        params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | (textPlacement == FIXED_AT_BOTTOM ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT));
        // The text's bottom sits at the arrow's centre, hiding the arrow's upper half so only its
        // lower point shows. For example, arrowY 100 and a 32 px arrow give a bottom margin of
        // 116.
        params.setMargins(textPlacement == FIXED_AT_ARROW_RIGHT ? arrowX : 0, 0, 0, arrowY + arrowWidth / 2);
        page.addView(text, params);
        pages.add(page);
        createPopupWindow();
        bindPageClicks();
    }
}
