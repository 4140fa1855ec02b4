/*
 * A fragment that shows one dynamic with its comment list, a header drawn by DynamicHeaderBinder,
 * gift, praise and comment counters, and a comment bar for writing comments or replies. onAttach
 * reads either a whole ScDynamic or only its id from the activity intent, and onCreate then builds
 * the TrendPageHelper and CommentPresenter helpers. initView either binds the dynamic and loads
 * the first comment page, or asks the presenter to load the dynamic by id, which later arrives
 * through setDynamic. Praise, comment and gift changes edit the dynamic in place and redraw it
 * through bindDynamic. onDestroyView writes the edited dynamic back to DynamicStore.
 */
package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.CurrentUser;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.manager.DynamicStore;
import com.valleren.lx.scene.manager.IUserManager;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.TrendComment;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.ui.adapter.TrendCommentAdapter;
import com.valleren.lx.scene.ui.helper.CommentPresenter;
import com.valleren.lx.scene.ui.helper.TrendActionListener;
import com.valleren.lx.scene.ui.helper.TrendPageHelper;
import com.valleren.lx.scene.ui.view.CustomCommentBar;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.DimenRes;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.common.base.fragment.BaseListFragment;
import com.valleren.lx.servant.common.service.ServiceLocator;
import com.valleren.lx.servant.common.util.DialogViews;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.ui.topictask.TopicTaskDetailFragment;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.util.StringUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.KeyboardLayout;
import com.valleren.view.LXDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScTrendDetailFragment extends BaseListFragment implements TrendActionListener {

    static final String TAG = TopicTaskDetailFragment.class.getSimpleName();

    /**
     * The dynamic being shown. It is null until onAttach finds it in the intent or setDynamic
     * supplies it, and most drawing and sending code reads it without a further check.
     */
    ScDynamic dynamic;
    /**
     * Non-zero only when the dynamic itself was not passed in.
     */
    private long dynamicId;
    /**
     * Read from the intent only on the id path. closeDetail cancels this notification when the
     * value is non-zero.
     */
    private long notificationId;
    private boolean needComment;

    private View headerView;
    /**
     * Comment that the next send answers. While it is null, sendComment posts a top-level comment
     * instead of a reply. Only setReplyTarget sets it.
     */
    TrendComment replyTo;
    String draftText;
    private EditText replyEdit;
    private Button sendButton;

    private TextView praiseCountText;
    private TextView commentCountText;

    /**
     * Mask over the bottom bar, shown by updateLockState while the dynamic is locked.
     */
    private View bottomMask;

    /**
     * The reply view group.
     */
    View replyGroup;
    /**
     * The View group for comment button.
     */
    private View commentGroup;

    CustomCommentBar commentBar;

    private TextView giftCountText;
    TrendCommentAdapter commentAdapter;
    PullToRefreshListView refreshLayout;

    List<TrendComment> comments = null;
    Boolean commentsLoaded = false;
    private View giftGroup;
    /**
     * The View group for praise button.
     */
    private View praiseGroup;

    /**
     * Registered as a helper in onCreate with this fragment as its listener, then handed to the
     * header binder.
     */
    TrendPageHelper detailLoader;

    CommentPresenter commentPresenter;
    /**
     * Created lazily by initReplyHelper the first time the dynamic is drawn.
     */
    private DynamicHeaderBinder detailPresenter;

    private TopBar topBar;

    /**
     * The most recently shown bottom menu, for either a comment or the dynamic, kept so
     * onDestroyView can dismiss it.
     */
    BottomMenuDialog popupMenu;
    /**
     * 是否是私信
     */
    boolean privateReply;

    /**
     * Guard that makes initReplyHelper build the header binder only once.
     */
    private boolean helperInitialized = false;

    /**
     * Never lets the count go below zero: a count of 3 becomes 2, but a count of 0 stays 0. The
     * header and counters are then redrawn.
     */
    private void decrementCommentCount() {
        if (dynamic.getCommentNum() >= 1) {
            dynamic.setCommentNum(dynamic.getCommentNum() - 1);
        }
        bindDynamic(false);
    }

    /**
     * Requests one page of 24 comments. The id comes from the dynamic when present, otherwise from
     * the raw dynamicId.
     */
    private void loadComments(final boolean pullUp) {
        LogUtil.debug(TAG, "request trend comment list");

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("pageSize", 24);
        if (dynamic != null) {
            params.put("dynamicId", dynamic.getDynamicId());
        } else {
            params.put("dynamicId", dynamicId);
        }
        // A pull-up refresh or an empty adapter sends lastTime 0. Otherwise the creation time of
        // the adapter's last item is the paging cursor: with 24 comments listed, the next request
        // carries the created time of item 23.
        if (pullUp || commentAdapter.isEmpty()) {
            params.put("lastTime", 0);
        } else {
            params.put("lastTime", commentAdapter.getItem(commentAdapter.getCount() - 1).getCreated());
        }

        // The parser and both listeners hold this fragment, so responses come back to it.
        CommentListParser parser = new CommentListParser(this);
        SceneHttpClient.request(SceneApi.getCommentListUrl(), params, parser,
                new CommentListResponseListener(this, pullUp),
                new CommentListErrorListener(this));
    }

    /**
     * Closes the page when there is no dynamic or no content to show. Otherwise it redraws the
     * whole page from the current dynamic.
     */
    private void bindDynamic(final boolean loadComments) {
        if (dynamic == null || dynamic.getContentObj() == null) {
            LogUtil.warn(TAG, "wrong data pre");
            closePage();
            return;
        }

        // Only the dynamic's own author gets the "more" icon. Passing 0 removes the icon.
        if (dynamic.getUid() == AccountManager.getInstance().getUid()) {
            topBar.setRightImgRes(DrawableRes.ms_ic_more);
        } else {
            topBar.setRightImgRes(0);
        }

        refreshDynamicView();

        // Lock state comes from isInVisible, so every redraw reapplies it.
        updateLockState(dynamic.isInVisible());
        if (needComment) {
            needComment = false;
        }
    }

    /**
     * Switches the reply field between locked and open. The padding is captured first and set back
     * unchanged in both branches.
     */
    private void updateLockState(final boolean locked) {
        int left = replyEdit.getPaddingLeft();
        int right = replyEdit.getPaddingRight();
        int top = replyEdit.getPaddingTop();
        int bottom = replyEdit.getPaddingBottom();
        if (locked) {
            bottomMask.setVisibility(View.VISIBLE);
            replyEdit.setPadding(left, top, right, bottom);
            replyEdit.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.qu_ic_lock, 0, 0, 0);
            replyEdit.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(DimenRes.px4));
            commentBar.setHint(getString(R.string.queen_hint_unlock));
            sendButton.setTextColor(getColor(R.color.hint_info_around));
        } else {
            bottomMask.setVisibility(View.GONE);
            replyEdit.setFocusableInTouchMode(true);
            replyEdit.setPadding(left, top, right, bottom);
            replyEdit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Resetting the reply target here means any redraw of an open dynamic, such as after a
            // praise, drops a reply target chosen earlier.
            setReplyTarget(null);
            sendButton.setTextColor(getColor(R.color.blackzi));
        }
    }

    /**
     * Confirm dialog for deleting one comment. Its top panel is hidden and its message centred.
     */
    private void showDeleteCommentDialog(final TrendComment comment) {
        final LXDialog dialog = new LXDialog(getActivity(), getString(R.string.queen_trend_comment_delete_title), getString(R.string.queen_trend_comment_delete_content), LXDialog.MODE.NORMAL);
        dialog.setConfirmText(getString(R.string.queen_trend_comment_delete_confirm));
        final View dialogView = DialogViews.getContentView(dialog);
        dialogView.findViewById(R.id.topPanel).setVisibility(View.GONE);
        TextView msgText = (TextView) dialogView.findViewById(R.id.message);
        if (msgText != null) {
            // The top padding grows by half, so 20px becomes 30px.
            msgText.setPadding(msgText.getPaddingLeft(), (int) (msgText.getPaddingTop() * 1.5), msgText.getPaddingRight(), msgText.getPaddingBottom());
            msgText.setGravity(Gravity.CENTER);
        }

        dialog.setAutoDismiss(true);
        // The listener keeps the comment, so confirming deletes that specific item. Auto-dismiss
        // closes the dialog after confirming.
        dialog.setOnConfirmListener(new DeleteCommentDialogListener(this, comment));
        dialog.show();
    }

    /**
     * Bottom menu with a single delete entry. Its listener keeps the comment that was chosen.
     */
    final void showCommentMenu(final TrendComment comment) {

        popupMenu = new BottomMenuDialog(getActivity(), new String[]{getActivity().getResources().getString(R.string.del)}, new CommentMenuItemListener(this, comment));
        popupMenu.setOnDismissListener(new CommentMenuDismissListener(this));
        popupMenu.show();
    }

    /**
     * Builds the header binder over headerView, so it relies on setupListView having already
     * inflated that header.
     */
    private void initReplyHelper() {
        if (!helperInitialized) {
            helperInitialized = true;
            detailPresenter = new DynamicHeaderBinder();
            detailPresenter.init(getAppId(), getActivity(), detailLoader, headerView);
        }
    }

    /**
     * Does nothing before initView has found replyGroup. Each call replaces the click listeners of
     * the three action groups with new instances.
     */
    private void updateActionButtons() {
        if (replyGroup != null) {
            giftCountText.setText(String.valueOf(dynamic.getGoodsNum()));
            if (dynamic.isPraised()) {
                praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_praise_on, 0, 0, 0);
            } else {
                praiseCountText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.small_praise_off, 0, 0, 0);
            }
            praiseCountText.setText(String.valueOf(dynamic.getPraiseNum()));

            commentCountText.setText(String.valueOf(dynamic.getCommentNum()));

            giftGroup.setOnClickListener(new GiftClickListener(this));

            praiseGroup.setOnClickListener(new PraiseClickListener(this));

            commentGroup.setOnClickListener(new CommentClickListener(this));
        }
    }

    /**
     * Binds the header and then the counters. Without a dynamic it does nothing.
     */
    final void refreshDynamicView() {
        if (dynamic != null) {
            initReplyHelper();
            detailPresenter.bind(dynamic, 0);
            updateActionButtons();
        }
    }

    /**
     * Opens the delete menu only for the current user's own dynamic. Otherwise the call is
     * ignored.
     */
    final void showDynamicMenu() {
        if (dynamic != null && dynamic.getUid() == CurrentUser.getUid()) {
            popupMenu = new BottomMenuDialog(getActivity(), new String[]{getActivity().getResources().getString(R.string.del)}, new DynamicMenuItemListener(this));
            popupMenu.setOnDismissListener(new DynamicMenuDismissListener(this));
            popupMenu.show();
        }
    }

    /**
     * Holds the delete-topic dialog so onDestroyView can dismiss it. The delete-comment dialog is
     * a local and is not tracked here.
     */
    private LXDialog dialog;

    final void showDeleteTopicDialog() {
        dialog = new LXDialog(getActivity(), getString(R.string.queen_trend_delete_topic_title), getString(R.string.queen_tren_delete_topic), LXDialog.MODE.SINGLE_OK);
        dialog.setAutoDismiss(true);
        dialog.setOnConfirmListener(new DeleteTopicDialogListener(this));
        dialog.show();
    }

    /**
     * Updates the count locally with no server read: a praise count of 5 becomes 6 and is shown as
     * praised.
     */
    private void incrementPraise() {
        dynamic.setPraiseNum(dynamic.getPraiseNum() + 1);
        dynamic.setPraised(true);
        bindDynamic(false);
    }

    private void incrementCommentCount() {
        dynamic.setCommentNum(dynamic.getCommentNum() + 1);
        bindDynamic(false);
    }

    /**
     * Closes the page whatever id is passed.
     */
    @Override
    public void onTrendDeleted(final long dynamicId) {
        closePage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scene_dynamic_msg_detail_frag;
    }

    @Override
    protected void initView(final View view) {
        super.initView(view);
        topBar = (TopBar) view.findViewById(R.id.topbar);
        topBar.setTitle(getString(R.string.queen_trend_detail));
        String str = getBackIntentUri();
        topBar.setBackUri(str);
        // Sets the top bar's back target from getBackIntentUri and routes top bar events to
        // DetailTopbarListener.
        topBar.setTopbarListener(new DetailTopbarListener(this));

        bottomMask = view.findViewById(R.id.bottombarmask);
        replyGroup = view.findViewById(R.id.reply_group);
        giftGroup = replyGroup.findViewById(R.id.queen_btn_gift_group);
        giftCountText = (TextView) replyGroup.findViewById(R.id.queen_btn_gift);
        praiseGroup = replyGroup.findViewById(R.id.queen_btn_praise_group);
        praiseCountText = (TextView) replyGroup.findViewById(R.id.queen_btn_praise);
        commentGroup = replyGroup.findViewById(R.id.queen_btn_comment_group);
        commentCountText = (TextView) replyGroup.findViewById(R.id.queen_btn_comment);

        commentBar = (CustomCommentBar) view.findViewById(R.id.bottombar);
        // The comment bar starts hidden. Its face, send, private-message and voice events each go
        // to their own listener class.
        commentBar.setVisibility(View.GONE);
        replyEdit = (EditText) commentBar.findViewById(R.id.reply_text);
        sendButton = (Button) commentBar.findViewById(R.id.btn_send_reply);

        commentBar.setHint(getString(R.string.queen_trend_comment_hint));
        commentBar.setOnFaceShowListener(new StatusChangeClickListener(this));

        commentBar.setOnFaceHideListener(new SecondStatusChangeClickListener(this));

        commentBar.setOnSendBtnClickListener(new SendClickListener(this));

        commentBar.setSentPrivateMsgListener(new PrivateMsgSentListener(this));

        commentBar.setVoiceHandlerListener(new VoiceListener(this));

        final KeyboardLayout mKeyboard = (KeyboardLayout) view.findViewById(R.id.keyboardLayout);
        mKeyboard.setOnkbdStateListener(new KeyboardStateListener(this));

        final ListView commentList = (ListView) getAdapterView();
        commentList.setOnItemClickListener(new CommentItemClickListener(this));

        commentList.setOnItemLongClickListener(new CommentItemLongClickListener(this));

        // There are three start cases. A full dynamic is drawn at once and its first page loaded.
        // An id only asks the presenter to fetch the dynamic. Neither closes the page.
        if (dynamic != null) {
            setReplyTarget(null);
            bindDynamic(false);
            loadComments(true);
        } else if (dynamicId != 0) {
            if (commentPresenter != null) {
                commentPresenter.loadDynamic(dynamicId);
            }
            commentAdapter.notifyDataSetChanged();
        } else {
            // Unknown data.
            closePage();
        }
    }

    /**
     * Accepts a dynamic, for example one the presenter loaded by id. loadComments runs before the
     * field is assigned, so the first request uses the raw dynamicId.
     */
    public void setDynamic(final ScDynamic dynamic) {
        if (this.dynamic == null) {
            loadComments(true);
        }
        if (refreshLayout != null) {
            refreshLayout.l();
        }
        // A null argument keeps the old dynamic. If that is also null, bindDynamic then closes the
        // page.
        if (dynamic != null) {
            this.dynamic = dynamic;
            if (commentAdapter != null) {
                commentAdapter.setDynamic(this.dynamic);
            }
            // Once data exists, the empty view is hidden and detached so it cannot cover the list
            // again.
            if (((ListView) getAdapterView()).getEmptyView() != null) {
                ((ListView) getAdapterView()).getEmptyView().setVisibility(View.GONE);
                ((ListView) getAdapterView()).setEmptyView(null);
            }
        }
        commentAdapter.notifyDataSetChanged();
        bindDynamic(true);
    }

    @Override
    protected BaseAdapter createAdapter(final AdapterView view) {
        return createAdapter((ListView) view);
    }

    /**
     * Creates the adapter once and returns the same instance on later calls.
     */
    protected TrendCommentAdapter createAdapter(final ListView listView) {
        if (commentAdapter == null) {
            commentAdapter = new TrendCommentAdapter(getAppId(), getActivity());
            commentAdapter.setDynamic(dynamic);
        }
        return commentAdapter;
    }

    /**
     * Puts the comment at the head of the comments list. The adapter itself is left unchanged.
     */
    public void addComment(final TrendComment comment) {
        comments.add(0, comment);
    }

    @Override
    protected int getListViewId() {
        return R.id.id_topic_task_list;
    }

    /**
     * Enables pulling at both ends, without over-scroll and without scrolling during a refresh.
     * The last-updated label is set once, to the time of setup.
     */
    protected ListView initRefreshView(final View view) {
        refreshLayout = (PullToRefreshListView) view.findViewById(getListViewId());
        // Set a listener to be invoked when the list should be refreshed.
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        refreshLayout.setPullToRefreshOverScrollEnabled(false);
        refreshLayout.setScrollingWhileRefreshingEnabled(false);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
        final String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshLayout.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        return (ListView) refreshLayout.getRefreshableView();
    }

    @Override
    public void onTrendPraised(final long comment) {
        incrementPraise();
    }

    @Override
    protected void setupListView(final AdapterView listView) {
        setupListView((ListView) listView);
    }

    /**
     * Inflates the dynamic header and adds it to the list before handing the list to the base
     * class.
     */
    @Override
    protected void setupListView(final ListView listView) {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.scene_dynamic_detail_item, null);
        listView.addHeaderView(headerView);
        listView.setHeaderDividersEnabled(false);
        super.setupListView(listView);

        listView.setOnTouchListener(new ListTouchListener(this));

        listView.setOnScrollListener(new ListScrollListener(this));

        headerView.findViewById(R.id.queen_trend_item).setOnTouchListener(new HeaderItemTouchListener(this));
    }

    /**
     * Shows the new comment at the top and clears the draft, the reply target and the text.
     * incrementCommentCount then redraws the page, which may reset the hint again through
     * updateLockState.
     */
    public void onCommentSent(final TrendComment comment) {
        commentAdapter.insert(comment, 0);
        draftText = "";
        setReplyTarget(null);
        commentBar.setText("");
        commentBar.setHint("输入评论");
        incrementCommentCount();
    }

    /**
     * Removes the comment, lowers the count, and returns the id of the dynamic the comment
     * belonged to.
     */
    public long removeComment(final TrendComment comment) {
        commentAdapter.remove(comment);
        commentAdapter.notifyDataSetChanged();
        decrementCommentCount();
        return dynamic != null ? dynamic.getDynamicId() : dynamicId;
    }

    @Override
    protected AdapterView findListView(final View view) {
        return initRefreshView(view);
    }

    /**
     * Rejects blank text, and text longer than 140 characters: 141 is refused, 140 is sent. A
     * reply is sent when replyTo is set, otherwise a top-level comment that carries the dynamic's
     * coordinates.
     */
    protected void sendComment() {
        final String content = commentBar.getText();
        if (StringUtil.isBlank(content)) {
            Toast.makeText(getActivity(), "说点什么吧！~", Toast.LENGTH_SHORT).show();
            return;
        }
        if (content.length() > 140) {
            Toast.makeText(getActivity(), "评论字数不能超过140字", Toast.LENGTH_SHORT).show();
            return;
        }
        if (commentPresenter != null) {
            if (replyTo == null) {
                commentPresenter.sendComment(content, dynamic.getDynamicId(), dynamic.getLat(), dynamic.getLon(), this);
            } else {
                commentPresenter.sendReply(content, dynamic.getDynamicId(), replyTo, privateReply, this);
            }
        }
    }

    /**
     * Picks the user to answer. Any comment not written by the current user targets its author,
     * whether or not it is itself a reply. For example, a comment by uid 42 viewed by uid 7 sets
     * replyUid to 42. Every path hides the private-message image.
     */
    public void setReplyTarget(final TrendComment comment) {

        long replyUid = 0;
        if (comment != null) {
            // A top-level comment: reply to its author unless it is our own.
            if (comment.getReplyUid() == 0) {
                if (comment.getUid() != CurrentUser.getUid()) {
                    replyUid = comment.getUid();
                } else if (commentBar != null) {
                    commentBar.setHint(getString(R.string.queen_trend_comment_hint));
                }
            } else {
                // A reply: answer its author unless we wrote it.
                if (comment.getUid() != CurrentUser.getUid()) {
                    if (comment.getReplyUid() == CurrentUser.getUid()) {
                        replyUid = comment.getUid();
                    } else {
                        replyUid = comment.getUid();
                    }
                } else if (commentBar != null) {
                    commentBar.setHint(getString(R.string.queen_trend_comment_hint));
                }
            }
            // Only a user that IUserManager knows becomes the target. That path sets the nickname
            // hint and returns early, so the close-keyboard listener is not registered.
            if (replyUid > 0) {
                IUserManager userMgr = ServiceLocator.get(this, IUserManager.class);
                User replyPerson = userMgr.getUser(replyUid);
                if (replyPerson != null) {
                    replyTo = comment;
                    if (dynamic.getUid() == AccountManager.getInstance().getUid()) {
                        commentBar.setPrivateImgStatus(View.GONE);
                    } else {
                        commentBar.setPrivateImgStatus(View.GONE);
                    }
                    commentBar.setHint(getString(R.string.queen_trend_reply_hint, replyPerson.nickname));
                    return;
                } else {
                    commentBar.setPrivateImgStatus(View.GONE);
                }
            } else {
                commentBar.setPrivateImgStatus(View.GONE);
            }
        } else {
            commentBar.setPrivateImgStatus(View.GONE);
        }
        // Falls back to a top-level comment. The author of the dynamic gets the scene hint. Other
        // viewers keep their current hint, and the default hint is used only when no dynamic
        // exists yet.
        replyTo = null;

        if (dynamic != null) {
            if (dynamic.getUid() == AccountManager.getInstance().getUid()) {
                commentBar.setHint(getString(R.string.scene_trend_comment_hint_from_scene));
            }
        } else {
            commentBar.setHint(getString(R.string.queen_trend_comment_hint));
        }

        commentBar.setOnCloseSoftWare(new CloseSoftInputListener(this));
    }

    /**
     * The list counts as empty only until a dynamic is present.
     */
    @Override
    protected boolean isDataEmpty() {
        return dynamic == null;
    }

    /**
     * Cancels the notification that opened the page, if any, then closes the page.
     */
    public void closeDetail() {
        if (notificationId != 0) {
            com.valleren.lx.servant.common.notification.NotificationHelper.getInstance().cancel(notificationId);
        }
        closePage();
    }

    @Override
    protected int getEmptyViewId() {
        return 0;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request code 7 when the result is OK. A null intent or a missing extra throws
        // inside the try block and is only printed.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            try {
                int giftCount = data.getIntExtra("giftCount", 0);
                if (giftCount > 0) {
                    String receivedExtra = data.getStringExtra("received_extra");
                    Uri uri = Uri.parse(receivedExtra);
                    String msgId = uri.getQueryParameter("msgId");
                    // Gifts are added locally only when the msgId query parameter equals this
                    // dynamic's id: 3 gifts plus 2 received shows 5. The first comment page is
                    // reloaded whenever any gift arrived, even if the ids do not match.
                    if (!TextUtils.isEmpty(msgId) && dynamic != null && String.valueOf(dynamic.getDynamicId()).equals(msgId)) {
                        dynamic.setGoodsNum(dynamic.getGoodsNum() + giftCount);
                        bindDynamic(false);
                    }
                    loadComments(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A full dynamic in trend_msg takes precedence over trend_id. Without either extra, or without
     * an intent, the page closes.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("trend_msg")) {
                dynamic = (ScDynamic) getActivity().getIntent().getSerializableExtra("trend_msg");
                needComment = getActivity().getIntent().getBooleanExtra("trend_need_comment", false);

            } else if (getActivity().getIntent().hasExtra("trend_id")) {
                dynamicId = getActivity().getIntent().getLongExtra("trend_id", 0);
                notificationId = getActivity().getIntent().getLongExtra("notification_id", 0);
                needComment = getActivity().getIntent().getBooleanExtra("trend_need_comment", false);
            } else {
                closePage();
            }
        } else {
            closePage();
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver;

    /**
     * Runs after onAttach, so the presenter's constructor sees the dynamic or id read from the
     * intent. The receiver registered here must be released in onDestroy.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshReceiver = new HeadRefreshReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.scene.refrehead");
        getActivity().registerReceiver(refreshReceiver, intentFilter);

        detailLoader = new TrendPageHelper();
        detailLoader.setListener(this);
        addHelper(detailLoader);
        commentPresenter = new CommentPresenter(dynamic != null ? dynamic.getUid() : dynamicId);
        addHelper(commentPresenter);
    }

    /**
     * Unregisters the receiver before the base class tears down.
     */
    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(refreshReceiver);
        refreshReceiver = null;
        super.onDestroy();
    }

    /**
     * Saves the dynamic, with its locally changed counts, to DynamicStore. Any menu or dialog
     * still showing is dismissed so it does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dynamic != null) {
            ServiceLocator.get(this, DynamicStore.class).update(dynamic);
        }
        if (popupMenu != null) {
            if (popupMenu.isShowing()) {
                popupMenu.dismiss();
            }
        }

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
