/*
 * Shows one shout in detail with its comments, and lets the user praise, comment, reply, copy,
 * share, forward or delete it. onCreate takes a CShout from the cShout extra. Given only an appId
 * instead, it shows a progress dialog, builds the request URL and installs a ReplyDataListener
 * callback. loadShout turns JSON into an MShout only when no shout is held, then loads comments
 * and calls showShoutViews. showShoutViews builds the menu, hides the header's back and more
 * buttons, and inflates and binds the header through initHeaderView and bindShoutData. Sending a
 * comment runs sendComment, a location prompt when none is stored, doSendComment, then
 * ShoutApi.replyMShout. A location receiver lives from onCreate to onDestroy.
 */
package com.valleren.lx.help.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.feed.AppDetailSelect;
import com.valleren.feed.CShout;
import com.valleren.feed.Comment;
import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXHelpApp;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.model.FunItem;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态详情页面
 */
public class ReplyShout extends AppDetailSelect {

    /**
     * Refers to this page's own instance and is used by its listeners and toasts.
     */
    Context hostActivity;
    /**
     * Base endpoint for fetching a shout by id; onCreate appends the query string.
     */
    private static final String GET_MSHOUT_URL = AppConstants.apiBaseUrl + "mutual/mShout/getMShout.jsp";
    public static int TYPE_PUBLIC = 1;
    public static int TYPE_PRIVATE = 2;
    LoadingDialog progressDialog;
    CShout shout;
    private View headerInflated;
    /**
     * 详情页面的背景
     */
    private LinearLayout headerLayout2;
    /**
     * 客户头像
     */
    private LXContactLogo logoView;
    /**
     * 客户姓名
     */
    private TextView nameText;
    /**
     * 性别
     */
    private ImageView genderIcon;
    /**
     * 访问权限
     */
    private LinearLayout limitLayout;
    private TextView limitIconText1;
    private TextView limitIconText2;
    /**
     * 回复的内容
     */
    private TextView contentText;
    /**
     * 图片的展示布局
     */
    private LinearLayout imageLayout;
    /**
     * 点赞布局
     */
    private LinearLayout praiseLayout;
    /**
     * 点赞复选框
     */
    CheckBox praiseCheckBox;
    /**
     * 点赞计数
     */
    private TextView praiseCountText;
    /**
     * 评论计数
     */
    private TextView commentCountText;
    /**
     * "评论"。。。
     */
    private TextView commentTitleText;
    /**
     * 分享布局
     */
    private LinearLayout shareLayout;
    /**
     * 分享图标
     */
    private ImageView shareIcon;
    private TextView shareText;
    /**
     * 评论
     */
    private ImageView commentButton;
    private TextView sourceFromText;//创建时间
    /**
     * 地图
     */
    private ImageView mapImage;
    /**
     * 定位的广播接收者
     */
    private ReplyLocationUpdateReceiver locationReceiver;
    /**
     * 副标题布局
     */
    LinearLayout headerView;
    /**
     * 是否可以回复标记，默认可以
     */
    private boolean canComment = true;
    /**
     * 帐号
     */
    long accountId = 0;
    private long appId = 0;
    /**
     * App type sent with every new comment, reply and comment load from this page.
     */
    private long appType = 80;
    private ImageView backButton;
    /**
     * 是否显示键盘
     */
    private boolean showKeyboard = false;
    private boolean showInputSpan = false;
    /**
     * Upper bound on comment length checked in sendComment: a 141-character input is rejected with
     * a toast, while 140 is accepted.
     */
    private int maxCommentLength = 140;
    @SuppressLint("HandlerLeak")
    Handler shoutHandler = new ReplyShoutHandler(this);
    /**
     * Office used for sending replies and for binding the sender logo; it comes from the intent or
     * defaults to the current office.
     */
    long officeId;
    private String pageTitle = "动态详情";
    boolean isSending = false;

    /**
     * Builds a local Comment echoing what the user sent. By default its receiver is the shout's
     * sender. When replying to an existing comment, the tReceive fields and the receiver logo are
     * replaced by that comment's sender. The sender's name, logo and gender come from the nearby
     * profile in the default office and from the direct profile otherwise. Any exception yields
     * null.
     */
    Comment createComment(String commentText, Comment comment) {
        Comment commentObj = null;
        try {
            commentObj = new Comment();
            commentObj.setContent(commentText);
            commentObj.setCreateTime(System.currentTimeMillis());
            commentObj.setAppId(shout.getId());
            commentObj.setAppType(appType);
            commentObj.setSenderAccid(LXApplication.getInstance().getAccountId());
            if (LXApplication.getInstance().isDefaultOffice()) {
                commentObj.setSenderName(LXApplication.getInstance().getNearbyName());
                commentObj.setSenderLogo(LXApplication.getInstance().getNearbyLogo());
                commentObj.setReceiverAccid(shout.getSenderAccid());
                commentObj.setReceiverLogo(shout.getSenderLogo());
                commentObj.setReceiverName(shout.getSenderName());
                commentObj.setSenderGender(LXApplication.getInstance().getNearbyGender());
            } else {
                commentObj.setSenderGender(LXApplication.getInstance().getDirectGender());
                commentObj.setSenderName(LXApplication.getInstance().getDirectName());
                commentObj.setSenderLogo(LXApplication.getInstance().getDirectLogo());
                commentObj.setReceiverAccid(shout.getSenderAccid());
                commentObj.setReceiverLogo(shout.getSenderLogo());
                commentObj.setReceiverName(shout.getSenderName());
            }
            if (comment != null) {
                commentObj.settReceiveAccid(comment.getSenderAccid());
                commentObj.setReceiverLogo(comment.getSenderLogo());
                commentObj.settReceiveName(comment.getSenderName());
            }

        } catch (Exception e) {
            e.printStackTrace();
            commentObj = null;
        }
        return commentObj;
    }

    /**
     * Validates before anything goes to the network. A null shout or an over-long text stops with
     * a toast. When no location is stored, a dialog is shown instead of sending, and its callback
     * decides what follows. Only otherwise does doSendComment run.
     */
    void sendComment(CShout cShout, final Comment comment) {
        if (cShout == null) {
            Toast.makeText(hostActivity, "发送错误", Toast.LENGTH_SHORT).show();
            return;
        }
        final String commentText = getInputText();

        if (commentText.length() > maxCommentLength) {
            Toast.makeText(hostActivity, "评论字数不能超过" + maxCommentLength + "字", Toast.LENGTH_SHORT).show();
            return;
        }
        // 判断用户是否开启定位，是否定位成功
        if (LocationPrefs.isLocationEmpty(hostActivity)) {
            LXDialog dialog = new LXDialog(hostActivity, getResources().getString(R.string.location_dialog_title),
                    getResources().getString(R.string.location_dialog_content));
            dialog.setPositiveText(getResources().getString(
                    R.string.location_dialog_btn_right));
            dialog.setNegativeText(getResources().getString(R.string.location_dialog_btn_left));
            dialog.setButtonListener(new LocationUpdateDialogCallback(this));
            dialog.show();

        } else {
            doSendComment(cShout, comment, commentText);
        }
    }

    /**
     * Shows a progress dialog, then submits the reply. The CommentSubmitListener receives both the
     * text and the comment being answered, so the result can be tied back to this send.
     */
    void doSendComment(CShout cShout, final Comment comment, final String commentText) {
        if (cShout == null) {
            Toast.makeText(hostActivity, "发送错误", Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress("正在发送");

        ShoutApi.replyMShout(hostActivity, accountId, cShout.getSenderAccid(), commentText, cShout.getId(), appType,
                commentText, officeId, "", "", 0, 0L, comment,
                new CommentSubmitListener(ReplyShout.this, commentText, comment));
    }

    /**
     * Accepts null data when the shout is already known, because a new MShout is built only when
     * shout is null. A getCanComment value of 0 disables commenting and any other value enables
     * it. Comments are requested before the header views are built, and any exception is printed
     * and leaves the page unbuilt.
     */
    void loadShout(JSONObject data) {
        try {
            if (shout == null)
                shout = new MShout(data);

            if (shout != null) {
                canComment = shout.getCanComment() == 0 ? false : true;
                loadComments(shout.getId(), appType, shout.getSenderAccid());
                showShoutViews();
                showDetail(shout.getSenderAccid(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<FunItem> menuItems;
    private ImageView moreButton;

    /**
     * hostActivity must be set before super.onCreate, since anything the parent triggers through
     * listeners or toasts uses it. With no cShout extra, appId decides the path: 0 shows "参数有误"
     * and finishes. For appId 55 and accountId 7, the request URL ends in
     * "?mShoutId=55&accountId=7&cNum=0".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        hostActivity = this;
        super.onCreate(savedInstanceState);

        accountId = LXHelpApp.getHelpInstance().getAccountId();
        registerLocationReceiver();
        shout = (CShout) getIntent().getSerializableExtra("cShout");

        this.showInputSpan = getIntent().getBooleanExtra("isShowInputSpan", false);
        this.showKeyboard = getIntent().getBooleanExtra("isKBVisibile", false);
        pageTitle = getIntent().getStringExtra("title");
        officeId = getIntent().getLongExtra("officeId", LXApplication.getInstance().getCurrentOfficeId());
        if (shout == null) {
            appId = getIntent().getLongExtra("appId", 0);
            if (appId != 0) {
                progressDialog = new LoadingDialog(hostActivity, "正在获取...");
                progressDialog.show();
                // Cancelling the loading dialog is handled by FinishCancelListener.
                progressDialog.setOnCancelListener(new FinishCancelListener(this));
                // A missing or blank title from the intent falls back to the default page title.
                if (TextUtil.isBlank(pageTitle)) {
                    pageTitle = "动态详情";
                }
                topBar = (TopBar) findViewById(R.id.topbar);
                topBar.setupBar(pageTitle, false, false, false);

                requestUrl = GET_MSHOUT_URL + "?mShoutId=" + appId + "&accountId=" + accountId + "&cNum=0";
                deleteFeedById(requestUrl);
                setCallback(new ReplyDataListener(this));

            } else {
                Toast.makeText(hostActivity, "参数有误", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            // The shout already exists here, so loadShout is given no JSON.
            loadShout(null);
            setSelectListener(new CommentsLoadedListener(this));

        }
    }

    /**
     * The loading dialog can come from onCreate or deleteShout; dismissing it here keeps it from
     * outliving the activity.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Unregisters the location receiver registered in registerLocationReceiver.
        unregisterLocationReceiver();
        super.onDestroy();
    }

    private TopBar topBar;

    private String requestUrl;

    /**
     * Both the success and the failure location actions go to the same receiver, so it must handle
     * both outcomes.
     */
    private void registerLocationReceiver() {
        locationReceiver = new ReplyLocationUpdateReceiver(this);
        MessageConfig.registerCustomReceiver(hostActivity, locationReceiver, "com.valleren.help.location.updata.success",
                "com.valleren.help.location.updata.fail");
    }

    private void unregisterLocationReceiver() {
        MessageConfig.unregisterReceiver(hostActivity, locationReceiver);
    }

    /**
     * Must run after shout is set. The menu list is built first because setTopBarDefault takes it.
     * backButton and moreButton are found here before initHeaderView, and bindShoutData attaches
     * listeners to them. App type 23 turns off commenting and the like count after the header is
     * bound, and bindShoutData also hides the praise layout for that type on its own.
     */
    private void showShoutViews() {
        buildMenuItems();

        setTopBarDefault("动态详情", R.drawable.top_point_menu, menuItems, null);

        headerView = getTopButtonLayout();
        headerView.setVisibility(View.VISIBLE);

        backButton = (ImageView) headerView.findViewById(R.id.feed_content_back);
        backButton.setVisibility(View.GONE);
        moreButton = (ImageView) headerView.findViewById(R.id.feed_content_more);
        moreButton.setVisibility(View.GONE);
        initHeaderView();
        setInputHint(getResources().getString(R.string.sethint));
        setOnSendClickListener(new CommentPostClickListener(this));
        if (showKeyboard) {
            startReply(getResources().getString(R.string.sethint));
        }

        if (shout != null && shout.getAppType() == 23) {
            canComment = false;
            setShowLikeCount(canComment);
        }

        if (showInputSpan) {
            setBottomBarMode(1);
        }

    }

    /**
     * 初始化菜单数据
     */
    private void buildMenuItems() {
        menuItems = new ArrayList<FunItem>();

        if (shout.getSenderAccid() != accountId) {
            // 设置：复制文本
            FunItem copyText = new FunItem("复制文本", new CopyShoutContentCallback(this));
            menuItems.add(copyText);
        } else {

            // 设置：删除
            FunItem delete = new FunItem("删除", new DeleteCallback(this));
            menuItems.add(delete);

            // 设置：复制文本
            FunItem copyOnly = new FunItem("复制文本", new CopyShoutCallback(this));
            menuItems.add(copyOnly);

            // 我发出的,如果支持访问记录显示
            if (shout.getAgree() == 1) {
                // 设置：访问记录
                FunItem recordItem = new FunItem("访问申请记录", new OpenRecordCallback(this));
                menuItems.add(recordItem);
            }

        }

        // 设置：分享到其他应用
        FunItem share = new FunItem("分享到其他应用", new ShareCallback(this));
        menuItems.add(share);

        // 设置：分享给朋友
        FunItem forwardKeyFriend = new FunItem("分享给朋友", new ForwardCallback(this));
        menuItems.add(forwardKeyFriend);

    }

    /**
     * 删除动态
     */
    final void deleteShout() {
        progressDialog = new LoadingDialog(hostActivity, "正在删除");
        progressDialog.show();
        ShoutApi.deleteMShout(accountId, hostActivity, shout.getId(), new ReplyRequestListener(this));
    }

    private TextView timeText;
    private TextView sourceText;
    private TextView distanceText;
    private TextView positionText;
    public TextView genderAgeText;
    public TextView appText;

    public LinearLayout.LayoutParams smallLogoParams;
    public LinearLayout.LayoutParams largeLogoParams;

    /**
     * Requires the views found in initHeaderView and the buttons found in showShoutViews, so it
     * runs only at the end of initHeaderView. showAddressFlag defaults to 0 and stays 0 when
     * extJson is blank, "{}", or fails to parse.
     */
    private void bindShoutData() {

        FeedBackgroundUtil.applyBackground(hostActivity, headerLayout2, shout.getAppType());

        backButton.setOnClickListener(new FinishClickListener(this));

        moreButton.setOnClickListener(new MenuClickListener(this));
        int showAddressFlag = 0;
        if (!TextUtil.isBlank(shout.getExtJson())
                && !shout.getExtJson().equals("{}")) {
            try {
                JSONObject extObj = new JSONObject(shout.getExtJson());
                showAddressFlag = extObj.optInt("showAddressFlag", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The map is shown only with an address, coordinates that are not both 0, and a non-zero
        // flag. The image URL puts longitude first: lng 116.4 and lat 39.9 give center=116.4,39.9.
        if (TextUtil.isNotBlank(shout.getAddress()) && (shout.getLat() != 0 || shout.getLng() != 0) && showAddressFlag != 0) {
            mapImage.setVisibility(View.VISIBLE);
            String params = "&center=" + shout.getLng() + "," + shout.getLat() + "&markers=" + shout.getLng() + ","
                    + shout.getLat() + "&markerStyles=m,A,0xFF0000";
            String url = "http://api.map.baidu.com/staticimage?width=500&height=150&zoom=13" + params;
            CommonHelper.displayImage(mapImage, url);
            mapImage.setOnClickListener(new LocationClickListener(this));
        } else {
            mapImage.setVisibility(View.GONE);
        }
        logoView.bindContactWithClick(officeId, shout.getSenderAccid(), shout.getSenderLogo(), true, true);
        nameText.setText(shout.getSenderName());
        ShoutFeedAdapter.bindContent(hostActivity, shout, contentText);
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        ShoutFeedAdapter.bindImages(hostActivity, shout, imageLayout, smallLogoParams, largeLogoParams);
        // Praise controls appear only for a commentable shout that has a positive id and whose app
        // type is not 23.
        if (canComment && shout.getId() > 0 && shout.getAppType() != 23) {
            praiseLayout.setVisibility(View.VISIBLE);
        } else {
            praiseLayout.setVisibility(View.GONE);
        }
        ShoutFeedAdapter.bindPraiseCheck(hostActivity, accountId, shoutHandler, shout, praiseLayout, praiseCheckBox);
        ShoutFeedAdapter.bindCounts(hostActivity, shout, praiseCountText, commentCountText);

        timeText.setVisibility(View.GONE);
        ShoutFeedAdapter.bindAppTypeDes(hostActivity, shout, appText);
        // The distance text is written into commentTitleText, not into the distanceText view found
        // in initHeaderView.
        ShoutFeedAdapter.bindDistance(hostActivity, shout, commentTitleText);
        ShoutFeedAdapter.bindAddress(hostActivity, shout, positionText);
        ShoutFeedAdapter.bindShareLayout(hostActivity, shout, shareLayout, shareIcon, shareText);
        ShoutFeedAdapter.bindGender(hostActivity, shout, genderAgeText);
        // The creation date is shown in sourceFromText, while timeText is hidden above.
        sourceFromText.setText(shout.getDate());
        commentButton.setOnClickListener(new HintClickListener(this));
        ShoutFeedAdapter.bindAccessLimit(hostActivity, shout, limitLayout, limitIconText1, limitIconText2);

    }

    /**
     * Logo sizes are 70dp and 80dp, converted to pixels for this device. The header is inflated
     * without a parent, then every view is looked up before bindShoutData runs, and only then is
     * the header handed to the parent through addAppDetail.
     */
    private void initHeaderView() {

        smallLogoParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(hostActivity, 70), DensityUtil.dpToPx(hostActivity, 70));
        largeLogoParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(hostActivity, 80), DensityUtil.dpToPx(hostActivity, 80));

        headerInflated = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_feed_detail_header, null);
        headerLayout2 = (LinearLayout) headerInflated.findViewById(R.id.ll_feed_list_bgd);
        nameText = (TextView) headerInflated.findViewById(R.id.tv_feed_name);
        sourceFromText = (TextView) headerInflated.findViewById(R.id.tv_feed_source_from);
        praiseCheckBox = (CheckBox) headerInflated.findViewById(R.id.cb_feed_priase);
        praiseCountText = (TextView) headerInflated.findViewById(R.id.tv_feed_priase_count);
        commentCountText = (TextView) headerInflated.findViewById(R.id.tv_feed_comment_count);
        commentTitleText = (TextView) headerInflated.findViewById(R.id.tv_feed_comment_title);
        commentButton = (ImageView) headerInflated.findViewById(R.id.iv_feed_comment);
        mapImage = (ImageView) headerInflated.findViewById(R.id.iv_feed_map);
        logoView = (LXContactLogo) headerInflated.findViewById(R.id.vi_feed_logo);
        genderIcon = (ImageView) headerInflated.findViewById(R.id.iv_gender);

        timeText = (TextView) headerInflated.findViewById(R.id.tv_feed_time);
        sourceText = (TextView) headerInflated.findViewById(R.id.tv_feed_source);
        distanceText = (TextView) headerInflated.findViewById(R.id.tv_feed_distance);
        positionText = (TextView) headerInflated.findViewById(R.id.tv_feed_position);
        contentText = (TextView) headerInflated.findViewById(R.id.tv_feed_content);
        imageLayout = (LinearLayout) headerInflated.findViewById(R.id.ll_feed_imageLayout);
        praiseLayout = (LinearLayout) headerInflated.findViewById(R.id.ll_feed_praise);
        shareLayout = (LinearLayout) headerInflated.findViewById(R.id.ll_feed_share);
        shareIcon = (ImageView) headerInflated.findViewById(R.id.iv_feed_share);
        shareText = (TextView) headerInflated.findViewById(R.id.tv_feed_share);

        limitLayout = (LinearLayout) headerInflated.findViewById(R.id.ll_limit_icon);
        limitIconText1 = (TextView) headerInflated.findViewById(R.id.tv_limit_icon_1);
        limitIconText2 = (TextView) headerInflated.findViewById(R.id.tv_limit_icon_2);

        genderAgeText = (TextView) headerInflated.findViewById(R.id.tv_gender_age);
        appText = (TextView) headerInflated.findViewById(R.id.tv_feed_app);
        bindShoutData();

        addAppDetail(headerInflated);
    }

    /**
     * Example: with 12 comments, head holds indices 0 to 4 and the stored list becomes indices 7
     * to 11, so indices 5 and 6 are dropped. With 10 or fewer, head stays empty and all comments
     * are kept. Null or empty input leaves the shout untouched. The update broadcast carrying the
     * shout is sent in every case.
     */
    protected void updateComments(ArrayList<Comment> comments) {
        if (comments != null && comments.size() > 0) {
            int size = comments != null ? comments.size() : 0;
            ArrayList<Comment> head = new ArrayList<Comment>();
            ArrayList<Comment> tail = new ArrayList<Comment>();
            // 评论过多时只保留前五条和后五条
            if (size > 10) {
                for (int i = 0; i < size; i++) {
                    head.add(comments.get(i));
                    if ((i + 1) >= 5) {
                        break;
                    }
                }

                for (int i = size - 5; i < size; i++) {
                    tail.add(comments.get(i));
                }
                comments = tail;
            }
            shout.setCommentFirst(head);
            shout.setCommentList(comments);
        }

        Intent it = new Intent("com.valleren.action.update.shout.comment");
        it.putExtra("cShout", shout);
        sendBroadcast(it);
    }

}
