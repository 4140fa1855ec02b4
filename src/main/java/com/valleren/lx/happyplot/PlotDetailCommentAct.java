/*
 * Shows the comment thread of one plot shout passed in the intent, and lets the user post, reply
 * to, copy or delete comments. onCreate reads the plot and the current account, then wires the top
 * bar, the list backed by the shared comments list and the bottom input bar, and then requests the
 * first page. Paging keeps two cursors, lastIdMain and lastIdOther, and pageMode picks which one
 * is used. A reply target is kept as replyIndex into comments and read back by getReplyComment at
 * send time. Send results and status updates are posted to the handler as message codes 7001, 7004
 * and 7005.
 */
package com.valleren.lx.happyplot;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.valleren.feed.Comment;
import com.valleren.feed.CommentAdapter;
import com.valleren.feed.FeedApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.StringUtils;
import com.valleren.util.ViewUtils;
import com.valleren.view.BottomCommentBar;
import com.valleren.view.KeyboardLayout;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;
import com.valleren.view.ViewActionListener;

import java.util.ArrayList;

public class PlotDetailCommentAct extends LXBaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Copied from plotShout in loadIntentData; both stay 0 when the intent has no plotShout extra.
     */
    private long plotId;
    private long plotSenderId;
    private TopBar topBar;
    private KeyboardLayout keyboardLayout;
    BottomCommentBar commentBar;
    PushListView listView;

    Context context;
    PlotShout plotShout;
    long currentUserId;
    /**
     * The same list instance is given to commentAdapter, so changes to it show once the adapter is
     * notified; loadComments reads its last element as the paging cursor.
     */
    ArrayList<Comment> comments;
    CommentAdapter commentAdapter;
    int page;
    LoadingDialog loadingDialog;
    /**
     * Holds the input text that the back key clears when it closes the face panel.
     */
    String savedText;
    /**
     * Index into comments of the comment being replied to; -1, or any index outside comments,
     * makes the plot's sender the receiver.
     */
    int replyIndex = -1;
    /**
     * Passed to the adapter as its only-friend flag and to every list request.
     */
    private int listType = 0;
    private final int pageSize = 20;
    /**
     * Sent with every request, set on the adapter and stamped on each comment built by
     * buildComment.
     */
    public static long appType = 9901L;

    /**
     * Receives 7001 from notifySendFailed, 7004 with the Comment as obj, and 7005 with a local id
     * as obj.
     */
    @SuppressLint("HandlerLeak")
	protected Handler handler = new CommentHandler(this);

    /**
     * Id of the last loaded comment; it is sent as the cursor for pageMode 1, while lastIdOther
     * serves every other mode.
     */
    long lastIdMain = 0;
    long lastIdOther = 0;
    int pageMode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context aliases this activity for the toasts, dialogs, adapter and requests below.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_layout_app_detail);
        // Must run before initViews, because initList hands currentUserId and plotSenderId to the
        // adapter; the first request also needs plotId.
        loadIntentData();
        initViews();
        loadComments(false);
    }

    private void loadIntentData() {
        currentUserId = LXApplication.getInstance().getAccountId();
        Intent intent = getIntent();
        plotShout = (PlotShout) intent
                .getSerializableExtra("plotShout");
        // Without the extra only a toast is shown; the screen is still built and its requests use
        // plotId 0.
        if (plotShout == null) {
            Toast.makeText(context, "参数异常", Toast.LENGTH_SHORT).show();
        } else {
            plotId = plotShout.getId();
            plotSenderId = plotShout.getSenderAccId();
        }
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        listView = (PushListView) findViewById(R.id.list);
        commentBar = (BottomCommentBar) findViewById(R.id.bottombar);
        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboardLayout);
        initTopBar();
        initList();
        initBottomBar();
    }

    private void initTopBar() {
        topBar.setupBar("评论", true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new TopBarListener(this));
    }

    private void initList() {
        listView.setOnItemClickListener(this);
        listView.initFooter();
        // The adapter gets this exact list, so later additions to comments need only a notify.
        comments = new ArrayList<Comment>();
        commentAdapter = new CommentAdapter(currentUserId, context,
                plotSenderId, comments, null);
        commentAdapter.setAppId(plotId);
        commentAdapter.setOnlyFriendFlag(listType);
        commentAdapter.setAppType(appType);
        listView.setAdapter(commentAdapter);
        listView.setOnCreateContextMenuListener(this);
        // Pull-to-refresh, footer taps, touches and context menus are handled by small listener
        // classes that hold this activity.
        listView.setonRefreshListener(new RefreshListener(this));
        listView.setOnFooterClickListener(new FooterClickListener(this));
        listView.setOnTouchListener(new ListTouchListener(this));
        listView.setOnCreateContextMenuListener(new ListContextMenuListener(this));
    }

    private void initBottomBar() {
        commentBar.setHint(getResources().getString(R.string.sethint));
        commentBar
                .setOnStatusChangeBtnClickListener(new FaceShowListener(this));
        commentBar
                .setOnStatusChangeBtnClickListener2(new FaceHideListener(this));
        keyboardLayout
                .setOnkbdStateListener(new KeyboardStateListener(this));
        setOnSendClickListener(new SendButtonListener(this));
    }


    /**
     * Requests one page of 20 comments, and the response goes to CommentLoadCallback along with
     * isLoadMore. A fresh load always sends lastIdMain as 0. For more, the last loaded comment's
     * id becomes the current mode's cursor. If comments end with id 305 and pageMode is 1,
     * lastIdMain becomes 305. In any other mode lastIdOther becomes 305 and lastIdMain stays 0.
     * lastIdOther is never reset here, so it keeps its value across fresh loads.
     */
    public void loadComments(boolean isLoadMore) {
    	lastIdMain = 0;
        if (isLoadMore && comments != null && comments.size() > 0) {
            if (pageMode == 1) {
                lastIdMain = comments.get(comments.size() - 1).getId();
            } else {
                lastIdOther = comments.get(comments.size() - 1).getId();
            }
        }
        FeedApi.requestCommentList(currentUserId, context, appType, plotId, 20,
    			lastIdMain, lastIdOther, listType, pageMode, new CommentLoadCallback(this, isLoadMore));
    }

    // Builds a local comment on the plot, addressed to tcomment's sender when replying
    Comment buildComment(String content, Comment tcomment) {
        // Any exception while filling the fields makes the method return null rather than a partly
        // built comment.
        Comment comment = null;
        try {
            comment = new Comment();
            comment.setContent(content);
            comment.setCreateTime(System.currentTimeMillis());
            comment.setAppId(plotShout.getId());
            comment.setAppType(appType);
            comment.setSenderAccid(LXApplication.getInstance().getAccountId());
            comment.setSenderName(LXApplication.getInstance().getNickName());
            // The sender logo depends on isDefaultOffice: the nearby logo when true, the direct
            // logo otherwise.
            comment.setSenderLogo(LXApplication.getInstance().isDefaultOffice()
                    ? LXApplication.getInstance().getNearbyLogo() : LXApplication.getInstance().getDirectLogo());
            comment.setReceiverAccid(plotShout.getSenderAccid());
            comment.setReceiverLogo(plotShout.getSenderLogo());
            comment.setReceiverName(plotShout.getSenderName());
            comment.setSenderGender(LXApplication.getInstance().getUserRole());
            // For a reply, the target's sender fills the tReceive fields and also replaces the
            // receiver logo. The receiver account id and name stay those of the plot's sender.
            if (tcomment != null) {
                comment.settReceiveAccid(tcomment.getSenderAccid());
                comment.setReceiverLogo(tcomment.getSenderLogo());
                comment.settReceiveName(tcomment.getSenderName());
            }

        } catch (Exception e) {
            e.printStackTrace();
            comment = null;
        }
        return comment;
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window does not outlive the
        // activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the face panel open, back only hides the keyboard and the panel, saves the typed
        // text to savedText, clears the input and consumes the key. Otherwise the activity
        // finishes, and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (commentBar.getfaceview().getVisibility() == View.VISIBLE) {
                commentBar.setKeyboardVisible(0);
                commentBar.setFaceVisible(0);
                savedText = commentBar.getText();
                commentBar.setText(null);
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void showDeleteDialog(Comment comment, int index) {
        // A two-item list in a light theme with no item preselected; CommentItemMenuListener
        // receives the comment and its index to act on the choice.
        ContextThemeWrapper ctw = new ContextThemeWrapper(context,
                android.R.style.Theme_Light);
        String[] items = { "删除", "取消" };
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(ctw,
                android.R.layout.simple_list_item_1, items);
        AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
        builder.setSingleChoiceItems(mAdapter, -1, new CommentItemMenuListener(
                this, comment, index));
        builder.create().show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // List positions count the header rows, so they are shifted to adapter positions first.
        position = position - listView.getHeaderViewsCount();
        if (comments != null && comments.size() > 0
                && position >= 0 && position <= comments.size()) {
            Object object = commentAdapter.getItem(position);
            // getItem can return non-Comment rows, and only Comment rows react to a click.
            if (object instanceof Comment) {
                Comment comment = (Comment) commentAdapter.getItem(position);
                // Tapping your own comment opens the delete dialog; tapping anyone else's starts a
                // reply to them.
                if (comment.getSenderAccid() == currentUserId) {
                    showDeleteDialog(comment, position);
                } else {
                    commentBar.setHint("回复" + comment.getSenderName());
                    commentBar.setKeyboardVisible(1);
                    commentBar.setVisibility(View.VISIBLE);
                    // The header count is added back so the selection lands on the clicked row.
                    int selectposition = listView.getHeaderViewsCount()
                            + position;
                    listView.setSelection(selectposition);
                    // When the adapter has its praise row, adapter positions run one ahead of
                    // comments, so adapter position 2 is comments index 1.
                    replyIndex = commentAdapter.hasPraise() ? position - 1 : position;
                }
            }
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        // Menu item ids: 0 starts a reply, 2 opens the sender's profile and 3 copies the text.
        // Every id returns true and so consumes the selection.
        int position = menuInfo.position - listView.getHeaderViewsCount();
        // the adapter's top item is not part of the comment list
        if (commentAdapter.getPraise() != null && commentAdapter.hasPraise()) {
            position = position - 1;
        }
        Comment comment = comments.get(position);
        if (comment == null)
            return false;
        switch (item.getItemId()) {
        case 0:
            commentBar.setHint("回复" + comment.getSenderName());
            commentBar.setKeyboardVisible(1);
            commentBar.setVisibility(View.VISIBLE);
            listView.setSelection(position);
            replyIndex = position;
            break;
        case 2:
            ViewUtils.showUserProfile(context, comment.getSenderAccid());
            break;
        case 3:
            ClipboardHelper.copy(context, comment.getContent());
            break;
        }
        return true;
    }

    public void sendComment() {
        String content = getInputText();
        // Empty input only shows a toast, and nothing is sent.
        if (StringUtils.isEmpty(content)) {
            PlotDataUtil.showToast(context, "说点什么吧！~");
            return;
        }

        // The dialog is kept in loadingDialog so that onDestroy can dismiss it if the screen
        // closes first.
        loadingDialog = new LoadingDialog(context, "请稍侯...");
        loadingDialog.show();
        // The reply target's sender receives the comment (getReplyComment: -1 or out of range,
        // the plot's sender); the comment shown once it is sent is built with the target read then.
        Comment reply = getReplyComment();
        // The plot's topic and the current input go with the request, and CommentSendCallback
        // receives the outcome.
        PlotShoutApi.submitComment(context, reply != null ? reply.getSenderAccid() : plotSenderId, appType, plotId, 0, plotShout.getTopic(),
                getInputText(), new CommentSendCallback(this));
    }

    /**
     * Runs item_anim on a row view; ItemAnimationListener gets locid to use when the animation
     * events arrive.
     */
    protected void playItemAnimation(View view, final long locid) {
        Animation item_anim = AnimationUtils.loadAnimation(view.getContext(),
                R.anim.item_anim);
        item_anim.setAnimationListener(new ItemAnimationListener(this, locid));
        view.startAnimation(item_anim);
    }

    /**
     * The notify methods post to handler instead of touching views, so the work runs on the
     * handler's thread; 7005 carries the local id as obj.
     */
    public void refreshCommentStatus(long localId) {
        handler.obtainMessage(7005, localId)
                .sendToTarget();
    }

    /**
     * 7004 carries the sent Comment as obj.
     */
    public void notifySendSuccess(Comment comment) {
        handler.obtainMessage(7004, comment)
                .sendToTarget();
    }

    public void setOnSendClickListener(ViewActionListener listener) {
        commentBar.setOnSendBtnClickListener(listener);
    }

    public String getInputText() {
        return commentBar.getText().toString();
    }

    /**
     * Returns the comment at replyIndex. It returns null when replyIndex is -1, falls outside
     * comments, or the lookup throws, and sendComment then addresses the plot's sender.
     */
    public Comment getReplyComment() {
        int position = -1;
        Comment comment = null;
        try {
            if (replyIndex >= 0 && comments != null
                    && replyIndex < comments.size()) {
                position = replyIndex;
                comment = comments.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return comment;
    }

    /**
     * 7001 carries no data.
     */
    public void notifySendFailed() {
        handler.sendEmptyMessage(7001);
    }
}
