/*
 * Shows one topic task as a pull-to-refresh list: the topic and its first answer form the list
 * header, and that answer's replies form the rows, with a bottom comment bar for replying.
 * onAttach builds the presenter and reads the launching intent, which carries either a serialized
 * TopicTask or an answer id plus a notification id. initView then renders the task, asks the
 * presenter to load by id, or closes the screen. refreshView is the central render step; it moves
 * the first answer's replies into the replies field, and getTopicTaskWithReplies puts them back
 * before the task is handed out. Listener helper classes each receive this fragment and call back
 * into its package-private methods.
 */
package com.valleren.lx.servant.ui.topictask;

import android.app.Activity;
import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.valleren.feed.MediaPicker;
import com.valleren.im.ImMessageHelper;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.BaseListFragment;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.network.UnreadMessageManager;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.model.topictask.TopicQuestion;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomCommentBar;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.KeyboardLayout;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.List;

public class TopicTaskDetailFragment extends BaseListFragment {
    static final String TAG = TopicTaskDetailFragment.class.getSimpleName();

    private View headerView;
    private TopBar topBar;

    TopicReplyAdapter adapter;

    /**
     * Guards initHeader so the header item is built only once; its kind (fawn or normal answer) is
     * fixed by the topic seen on the first render.
     */
    private boolean headerInited = false;
    private TopicTaskAnswerItem headerItem;
    /**
     * Answer id to load, set in onAttach; 0 means there is nothing to load, and initView then
     * finishes the activity.
     */
    private long pendingAnswerId;
    /**
     * Read from the intent; finishWithResult uses it only when no answer is shown, to delete that
     * notification.
     */
    private long notificationId;
    /**
     * 评论工具栏
     */
    BottomCommentBar commentBar;
    BottomMenuDialog actionSheet;
    TopicTaskDetailPresenter presenter;
    TopicTask topicTask;
    TopicAnswer answer;
    /**
     * Replies kept apart from the answer: refreshView detaches them from the task's first answer,
     * and they are reattached before the task is returned or the answer is replaced.
     */
    List<TopicTaskReply> replies;
    private LXDialog deleteDialog;

    String extraText;
    /**
     * Passed to publishReply in sendComment as the id of the reply being answered.
     */
    long replyToId;
    /**
     * Built lazily by getResultIntent, or overwritten with ids in finishWithResult.
     */
    Intent resultIntent;

    PullToRefreshListView listView;

    @Override
    protected int getLayoutResId() {
        return LayoutIds.ms_topic_task_detail_list;
    }

    @Override
    protected TopicReplyAdapter createAdapter(AdapterView listView) {
        // Reuses one adapter, so later calls return the same instance that the adapter field and
        // refreshView use.
        if (adapter == null) {
            adapter = new TopicReplyAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        topBar = (TopBar) contentView.findViewById(ServantIds.topbar);
        topBar.setBackUri(getBackIntentUri());
        topBar.setTopbarListener(new DetailTopBarListener(this));

        commentBar = (BottomCommentBar) contentView.findViewById(ServantIds.bottombar);
        commentBar.setVisibility(View.GONE);
        commentBar.setOnStatusChangeBtnClickListener(new FaceToggleListener(this));
        commentBar.setOnStatusChangeBtnClickListener2(new FaceSendListener(this));
        commentBar.setOnSendBtnClickListener(new SendClickListener(this));

        KeyboardLayout keyboardLayout = (KeyboardLayout) contentView.findViewById(ServantIds.keyboardLayout);
        keyboardLayout.setOnkbdStateListener(new TopicTaskDetailPanelListener(this));

        getAdapterView().setOnItemClickListener(new ReplyItemClickListener(this));

        // Relies on onAttach having already set topicTask, pendingAnswerId and presenter: a task
        // from the intent renders at once, a bare answer id starts a load, and neither closes the
        // screen.
        if (topicTask != null) {
            refreshView(false);
        }
        else if (pendingAnswerId != 0) {
            adapter.notifyDataSetChanged();
            presenter.loadTopicDetail(pendingAnswerId);
        }
        else {
            finishActivity();
        }
    }

    @Override
    protected int getContentId() {
        return ServantIds.id_topic_task_list;
    }

    @Override
    protected ListView findContentView(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(getContentId());
        // Pulling is allowed only from the top; the refresh listener receives this fragment.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setPullToRefreshOverScrollEnabled(false);
        listView.setScrollingWhileRefreshingEnabled(false);
        listView.setOnRefreshListener(new DetailRefreshListener(this));
        // Returns the wrapped ListView, so the base class works with a plain ListView.
        return listView.getRefreshableView();
    }

    @Override
    protected void onViewReady(ListView listView) {
        // The header is inflated without a parent and added before super.onViewReady runs; on
        // older platform versions a ListView needs its headers added before an adapter is set.
        headerView = LayoutInflater.from(getActivity()).inflate(LayoutIds.topic_task_content_with_answer, null);
        headerView.findViewById(ServantIds.ms_answer_0).setBackgroundColor(getColor(ColorResources.transparent));
        listView.addHeaderView(headerView);
        listView.setHeaderDividersEnabled(false);
        super.onViewReady(listView);
        listView.setOnTouchListener(new TopicTaskDetailTouchListener(this));
    }

    /**
     * 不使用listview 分割线
     */
    @Override
    protected int getDividerHeight() {
        return 0;
    }

    /**
     * Reloads by the currently shown answer id; does nothing before the first render has set
     * answer.
     */
    public void refreshAnswer() {
        if (answer != null && presenter != null) {
            presenter.loadTopicDetail(answer.getAnswerId());
        }
    }

    @Override
    protected boolean usesEmptyView() {
        // The empty view is used only while no task is known.
        return topicTask == null;
    }

    /**
     * Checks are ordered: blank text gives one toast, and over 3000 characters gives another (3000
     * passes, 3001 fails). Type 0 marks plain text. Relies on answer and topicTask being set,
     * which holds once refreshView has made the bar visible.
     */
    protected void sendComment() {
        String content = commentBar.getText();
        if (TextUtil.isBlank(content)) {
            Toast.makeText(getActivity(), "说点什么吧！~", Toast.LENGTH_SHORT).show();
        }
        else if (content.length() > 3000) {
            Toast.makeText(getActivity(), "评论字数不能超过3000字", Toast.LENGTH_SHORT).show();
        }
        else if (presenter != null){
            TopicContent topicContent = new TopicContent();
            topicContent.setMsg(content);
            topicContent.setType(0);
            presenter.publishReply(topicContent, answer.getAnswerId(), replyToId, topicTask.getTopic().getTopicId());
        }
    }

    private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the picked media to MediaPicker with an image listener; onActivityResult calls
        // this only for RESULT_OK.
        MediaPicker.onActivityResult(getActivity(), requestCode, resultCode, data, new TopicTaskDetailImageListener(this));
    }

    void updateFirstAnswer(TopicAnswer answer) {
        // Returns early when there is no answer list, or it is empty, because set(0, ...) on an
        // empty list would throw.
        if (topicTask == null || topicTask.getAnswers() == null || topicTask.getAnswers().isEmpty()) {
            return;
        }
        topicTask.getAnswers().set(0, answer);
        refreshView(false);
    }

    /**
     * 生成视频缩略图后作为回答发送
     */
    void uploadVideo(String path, int duration) {
        LogUtil.info(TAG, path != null ? path : "");
        if (!TextUtils.isEmpty(path)) {
            // The thumbnail file name is the current millisecond time plus "_1.jpg" under PRE_DIR;
            // kind 1 is the mini thumbnail size.
            String smallPath = ImMessageHelper.PRE_DIR + System.currentTimeMillis() + "_1.jpg";
            ImMessageHelper.saveBitmapAsJpeg(smallPath, ThumbnailUtils.createVideoThumbnail(path, 1));

            List<UploadFile> videos = new ArrayList<UploadFile>();
            {
                UploadFile uploadFile = new UploadFile();
                uploadFile.setFilePath(path.replace("file://", ""));
                uploadFile.setFileType(UploadFile.FILE_TYPE_VIDEO);
                uploadFile.setFileDuration(duration);
                uploadFile.setFileUri(path);
                uploadFile.setSmallImagePath(smallPath);
                videos.add(uploadFile);
            }
            // The list always holds exactly one video here, so this check depends only on
            // presenter; the video is sent as an answer after the presenter's last answer id.
            if (presenter != null && !videos.isEmpty()) {
                TopicContent topicContent = new TopicContent();
                topicContent.setMediaList(videos);
                topicContent.setType(UploadFile.FILE_TYPE_VIDEO);
                presenter.sendAnswer(topicContent, presenter.getLastAnswerId(), null);
            }
        }
        else {
            Toast.makeText(ServantUtils.getContext(), StringIds.ms_input_fawn_question_video, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 刷新界面
     */
    void refreshView(boolean checkDefault) {
        // Missing topic, answers or first answer leaves nothing to show, so the screen closes.
        if (topicTask == null || topicTask.getTopic() == null || topicTask.getAnswers() == null || topicTask.getAnswers().isEmpty()) {
            LogUtil.error(TAG, "wrong data pre");
            finishActivity();
        }
        else {
            // The more icon appears for fawn topics or when the signed-in account owns the topic;
            // resource 0 hides it. showOwnerDeleteMenu uses the same condition.
            if (topicTask.getTopic().isForFawn() || topicTask.getTopic().getTopicUid() == ServantSession.getInstance().getAccountId()) {
                topBar.setRightImgRes(DrawableRes.ms_ic_more);
            }
            else {
                topBar.setRightImgRes(0);
            }
            // Reattaches the held replies to the previous answer object before answer is switched,
            // so that object does not stay stripped.
            if (answer != null) {
                answer.setTopicReplies(replies);
            }
            answer = topicTask.getAnswers().get(0);
            // For fawn topics, when asked, the answer takes over the topic's content and the topic
            // shows the default fawn text.
            if (topicTask.getTopic().isForFawn() && checkDefault) {
                TopicQuestion topic = topicTask.getTopic();
                answer.setAnswerContent(topic.getTopicContent());
                TopicContent content = new TopicContent();
                content.setMsg(ServantUtils.getContext().getString(StringIds.ms_fawn_default_text));
                content.setType(UploadFile.FILE_TYPE_TEXT);
                topic.setTopicContentObj(content);
            }
            adapter.setUsers(topicTask.getTopic().getUserBrief(), answer.getUserBrief());
            adapter.clear();
            // An answer without content shows only the header, and commenting is hidden.
            if (answer.getAnswerContentObj() == null) {
                refreshHeader();
                commentBar.setVisibility(View.GONE);
            }
            else {
                User user;
                // The hint names the other party: the topic owner replies to the answerer, anyone
                // else replies to the topic author.
                if (topicTask.getTopic().getTopicUid() == ServantSession.getInstance().getAccountId()) {
                    user = answer.getUserBrief();
                }
                else {
                    user = topicTask.getTopic().getUserBrief();
                }
                commentBar.setHint(getString(StringIds.ms_task_reply_format, user != null ? user.nickname : ""));
                // The bar stays hidden when there is no user, or the answer is invalidated, still
                // sending or failed to send.
                if (user == null || answer.isInvalidate() || answer.isSending() || answer.isSendFail()) {
                    commentBar.setVisibility(View.GONE);
                }
                else {
                    commentBar.setVisibility(View.VISIBLE);
                }
                // Replies move from the task into the field, so the task holds none while it is
                // displayed.
                replies = answer.getTopicReplies();
                topicTask.getAnswers().get(0).setTopicReplies(null);
                refreshHeader();
                if (replies != null) {
                    for (TopicTaskReply i : replies) {
                        adapter.add(i);
                    }
                }
            }
        }
    }

    private void initHeader() {
        if (!headerInited) {
            headerInited = true;
            // Fixed on first init: a later refresh with a different topic kind keeps the first
            // header item.
            if (topicTask.getTopic().isForFawn()) {
                headerItem = new DetailFawnTopicTaskItem();
            }
            else {
                headerItem = new DetailTopicTaskAnswerItem();
            }
            headerItem.init(getActivity(), this, presenter, null, headerView);
            headerView.findViewById(ServantIds.ms_btn_answer_comment).setOnClickListener(new TopicTaskDetailClickListener(this));

        }
    }

    /**
     * Creates the header item on first use, then binds the task at position 0.
     */
    final void refreshHeader() {
        if (topicTask != null) {
            initHeader();
            headerItem.bindTopic(topicTask, 0);
        }
    }

    /**
     * Puts the detached replies back on the current answer, so the returned task is complete.
     */
    public TopicTask getTopicTaskWithReplies() {
        if (answer != null) {
            answer.setTopicReplies(replies);
        }
        return topicTask;
    }

    /**
     * Returns an intent only on the first call; later calls, or calls after finishWithResult has
     * set resultIntent, return null.
     */
    public Intent getResultIntent() {
        Intent result = null;
        if (resultIntent == null) {
            resultIntent = new Intent();
            resultIntent.putExtra("topic_task", getTopicTaskWithReplies());
            result = resultIntent;
        }
        return result;
    }

    /**
     * With a shown answer, any earlier result intent is replaced by one carrying topic and answer
     * ids. Otherwise the notification that opened the screen, if any, is deleted, and the earlier
     * intent (possibly null) is passed on.
     */
    final void finishWithResult() {
        if (topicTask != null && topicTask.getTopic() != null && answer != null) {
            resultIntent = new Intent();
            resultIntent.putExtra("topic_id", topicTask.getTopic().getTopicId());
            resultIntent.putExtra("topic_answer_id", answer.getAnswerId());
        }
        else if (notificationId != 0) {
            UnreadMessageManager.getInstance().deleteNotification(notificationId);
        }
        finishWithResult(resultIntent);
    }

    final void showDeleteMenu() {
        // Single-item delete sheet for a reply; its choice and dismiss are handled by the reply
        // listeners.
        actionSheet = new BottomMenuDialog(getActivity(), new String[]{getActivity().getResources().getString(StringIds.del)}, new ReplyChoiceListener(this));
        actionSheet.setOnDismissListener(new ReplyDismissListener(this));
        actionSheet.show();
    }

    final void showOwnerDeleteMenu() {
        if (topicTask != null && topicTask.getTopic() != null && (topicTask.getTopic().isForFawn() || topicTask.getTopic().getTopicUid() == ServantSession.getInstance().getAccountId())) {
            actionSheet = new BottomMenuDialog(getActivity(), new String[]{getActivity().getResources().getString(StringIds.del)}, new OptionChoiceListener(this));
            actionSheet.setOnDismissListener(new OptionDismissListener(this));
            actionSheet.show();
        }
    }

    final void showDeleteAnswerDialog() {
        // Single-button confirmation that dismisses itself; ConfirmDialogListener handles the
        // button.
        deleteDialog = new LXDialog(getActivity(), getString(StringIds.ms_msg_delete_topic_title), getString(StringIds.ms_msg_delete_answer), LXDialog.MODE.SINGLE_OK);
        deleteDialog.setAutoDismiss(true);
        deleteDialog.setButtonListener(new ConfirmDialogListener(this));
        deleteDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are not forwarded to the media picker.
        if (resultCode == Activity.RESULT_OK) {
            forwardActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter is created here, before initView, so initView and refreshView can use it;
        // addController registers it with the base fragment.
        presenter = new TopicTaskDetailPresenter(this);
        addController(presenter);

        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().hasExtra("topic_task")) {
                topicTask = (TopicTask) getActivity().getIntent().getSerializableExtra("topic_task");
                // Assumes the serialized task has at least one answer; its id becomes the pending
                // load, started at once.
                pendingAnswerId = topicTask.getAnswers().get(0).getAnswerId();
                if (presenter != null) presenter.loadTopicDetail(pendingAnswerId);
            }
            else if (getActivity().getIntent().hasExtra("topic_answer_id")) {
                // Missing extras default to 0, meaning no answer to load and no notification to
                // delete.
                pendingAnswerId = getActivity().getIntent().getLongExtra("topic_answer_id", 0);
                notificationId = getActivity().getIntent().getLongExtra("notification_id", 0);
            }
            else {
                finishActivity();
            }
        }
        else {
            finishActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so events arrive only during the
        // fragment's lifetime.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Open dialogs are dismissed so they do not outlive the view they were shown for.
        if (actionSheet != null && actionSheet.isShowing()) {
            actionSheet.dismiss();
        }
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    public void onEventMainThread(TopicAnswer answer) {
        // Reacts only to the answer on screen: online it reloads from the presenter, offline it
        // re-renders the local data.
        if (answer != null && this.answer != null && answer.getAnswerId() == this.answer.getAnswerId()) {
            if (DeviceInfo.isNetworkAvailable(ServantUtils.getContext())) {
                refreshAnswer();
            }
            else if (topicTask != null) {
                refreshView(false);
            }
        }
    }
}
