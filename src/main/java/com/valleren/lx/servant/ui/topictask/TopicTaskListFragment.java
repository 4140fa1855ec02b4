/*
 * Shows a paged list of topic tasks with their answers, a bottom comment bar for replying to an
 * answer or to a reply under it, and an optional header row that reports unread notifications.
 * onResume fills the adapter from TopicTaskCache and then queues a page request, and the listener
 * classes that receive this fragment drive refresh, load-more, panels and sending. onComment
 * stores the reply target in topicId, answerId and replyId, and sendComment later reads them for
 * presenter.publishReply. Activity results with request code 4 patch answers held by the adapter's
 * items, and other results go to MediaPicker, whose selection comes back through
 * TopicTaskListImageSelectListener.
 */
package com.valleren.lx.servant.ui.topictask;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.feed.MediaPicker;
import com.valleren.im.GroupApi;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.cache.TopicTaskCache;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.BaseListFragment;
import com.valleren.lx.servant.ui.PageListView;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.http.ApiRequest;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.Mode;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomCommentBar;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.KeyboardLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopicTaskListFragment extends BaseListFragment implements AnswerCommentListener {
    BottomCommentBar commentBar;
    PageListView<TopicTask> listView;
    View faceChooser;
    /**
     * Read by onBackPressed alongside the face chooser's visibility to decide whether the first
     * back press only closes the input panels.
     */
    boolean emojiPanelOpen = false;
    /**
     * Target of the next reply, written by onComment and read by sendComment; answerId and replyId
     * of 0 stand for no answer and no reply, and all three stay 0 until onComment first runs.
     */
    long topicId;
    long answerId;
    long replyId;
    TopicTaskListPresenter presenter;
    BottomMenuDialog actionDialog;
    private View notificationHead;
    private ImageView notificationAvatar;
    private TextView notificationText;
    private TopicTaskNotificationHolder notification;
    /**
     * Ensures the notification header is added to the list at most once; it is set back to false
     * when the header is removed, so a later notification can add it again.
     */
    private boolean headAdded = false;
    /**
     * Incremented before each request in loadTopicTasks, so the first request asks for page 1;
     * nothing in this class resets it.
     */
    int pageNum;
    TopicTaskListAdapter adapter;
    static final String TAG = TopicTaskListFragment.class.getSimpleName();


    public TopicTaskListFragment() {
        super();
    }


    @Override
    protected int getLayoutResId() {
        return LayoutIds.topic_task_list_layout;
    }

    @Override
    protected BaseAdapter createAdapter(AdapterView listView) {
        return createAdapter((ListView) listView);
    }

    /**
     * Builds the adapter only once and returns the same instance afterwards; it is given the
     * PageListView field set by findListView rather than the parameter, so that field must be
     * assigned before this runs.
     */
    protected TopicTaskListAdapter createAdapter(ListView listView) {
        if (this.adapter == null) {
            this.adapter = new TopicTaskListAdapter(getActivity(), this, this.listView);
            this.adapter.setListeners(presenter, this);
        }
        return this.adapter;
    }

    @Override
    public void onComment(long topicId, TopicAnswer answer, User replyUser, TopicTaskReply reply) {
        // The draft is cleared whenever the target changes; for example, after replying to answer
        // 7 with no reply, a tap on reply 12 of answer 7 compares replyId 0 with 12 and clears the
        // text, while a second tap on the same answer keeps it.
        if (this.topicId != topicId || answer == null || answerId != answer.getAnswerId() ||
                replyId != (reply == null ? 0 : reply.getReplyId())) {
            commentBar.setText("");
        }
        this.topicId = topicId;
        // A null answer sets answerId to 0; the null check above only decides whether the draft
        // is cleared.
        answerId = answer == null ? 0 : answer.getAnswerId();
        // Without a reply user the nickname argument is an empty string, so the hint shows only
        // the format text.
        commentBar.setHint(getString(StringIds.ms_task_reply_format, replyUser == null ? "" : replyUser.nickname));
        //气泡下的二级回复
        if (reply != null) {
            // replyId is stored before the ownership check, so the delete menu opened next sees
            // the same reply that the comment bar would target.
            replyId = reply.getReplyId();
            if (reply.getReplyUid() == ServantSession.getInstance().getUid()) {
                //自己的回复，显示删除菜单
                showDeleteMenu();
            } else if (ParticipantManager.getInstance().hasParticipant(reply.getReplyUid())) {
                // For a reply by someone else the bar opens only when ParticipantManager knows
                // that uid; otherwise nothing is shown, although topicId and answerId have already
                // been updated.
                commentBar.setVisibility(View.VISIBLE);
                commentBar.setKeyboardVisible(1);
            }
        } else { //气泡的回复
            // replyId is reset to 0 only inside this branch, so if the reply user is not a
            // participant the earlier replyId stays in place while answerId changes.
            if (replyUser == null || ParticipantManager.getInstance().hasParticipant(replyUser.uid)) {
                replyId = 0;
                commentBar.setVisibility(View.VISIBLE);
                commentBar.setKeyboardVisible(1);
            }
        }
    }


    @Override
    protected void initView(View fragment) {
        super.initView(fragment);
        // Only pull-down refresh is enabled here; further pages come from the last-item-visible
        // and footer-click listeners set just below.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new TopicTaskListRefreshListener(this));
        listView.setOnLastItemVisibleListener(new TopicTaskListLoadMoreListener(this));
        listView.setOnFooterMoreClickListener(new TopicTaskListLoadMoreClickListener(this));

        listView.setOnFooterErrorClickListener(new TopicTaskListRetryClickListener(this));

        listView.getListView().setOnTouchListener(new TopicTaskListTouchListener(this));

        // The comment bar and the face chooser inside it have to be found here, because
        // onBackPressed, onComment and sendComment dereference them without null checks.
        commentBar = (BottomCommentBar) fragment.findViewById(ServantIds.bottombar);

        faceChooser = commentBar.findViewById(ServantIds.ll_facechoose);
        commentBar.setOnStatusChangeBtnClickListener(new TopicTaskListFaceToggleListener(this));
        commentBar.setOnStatusChangeBtnClickListener2(new TopicTaskListEmojiListener(this));

        commentBar.setOnSendBtnClickListener(new TopicTaskListSendClickListener(this));
        KeyboardLayout kbdLayout = (KeyboardLayout) fragment.findViewById(ServantIds.keyboardLayout);
        kbdLayout.setOnkbdStateListener(new TopicTaskListPanelListener(this));
    }

    /**
     * The holder is always stored, even before the header view exists; onViewReady calls this
     * again with the stored value, so a notification set early still takes effect. The header is
     * hidden and removed when the holder is null, its unreadCount is 0 or less, or it has no
     * notification.
     */
    public void setNotification(TopicTaskNotificationHolder notification) {
        this.notification = notification;
        if (this.notificationHead != null) {
            if (notification == null || notification.unreadCount <= 0 || notification.notification == null) {
                this.notificationHead.setVisibility(View.GONE);
                this.notificationText.setVisibility(View.GONE);
                this.notificationAvatar.setVisibility(View.GONE);
                this.listView.removeHeader(notificationHead);
                this.headAdded = false;
                this.adapter.notifyDataSetChanged();
            } else {
                //有新通知
                this.notificationHead.setVisibility(View.VISIBLE);
                this.notificationText.setVisibility(View.VISIBLE);
                this.notificationAvatar.setVisibility(View.VISIBLE);
                if (!this.headAdded) {
                    this.listView.addHeader(notificationHead);
                    this.headAdded = true;
                }
                // The unread count is passed as a string into the format, so an unreadCount of 3
                // fills the placeholder with "3".
                this.notificationText.setText(getString(StringIds.ms_new_notification,
                        String.valueOf(notification.unreadCount)));
                // The bundled logo is used only when the account ID is 0 and the logo is blank; in
                // every other case, including a non-zero ID with a blank logo, the medium
                // thumbnail of the logo is loaded.
                if (notification.notification.getsAccountID() == 0 && TextUtil.isBlank(notification.notification.getsAccountLogo())) {
                    this.notificationAvatar.setImageResource(DrawableRes.logo);
                } else {
                    CommonHelper.displayImage(this.notificationAvatar,
                            CommonHelper.getMediumThumb(notification.notification.getsAccountLogo()));
                }
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected int getContentId() {
        return ServantIds.topiclistview;
    }

    /**
     * Assigns the listView field as a side effect and returns the ListView wrapped by
     * PageListView, which is the view the base class works with.
     */
    protected ListView findListView(View parent) {
        listView = (PageListView) parent.findViewById(getContentId());
        return listView.getListView();
    }

    protected void bindListView(AdapterView listView) {
        onViewReady((ListView) listView);
    }

    @Override
    protected void onViewReady(ListView listView) {
        // The header is inflated without a parent and starts hidden; it is attached to the list
        // only through setNotification.
        notificationHead = LayoutInflater.from(getActivity())
                .inflate(LayoutIds.topic_task_list_head, null);
        notificationHead.setVisibility(View.GONE);
        notificationHead.setOnClickListener(new TopicTaskListNotificationClickListener(this));
        notificationText = (TextView) this.notificationHead.findViewById(ServantIds.ms_notification_txt);
        notificationAvatar = (ImageView) this.notificationHead.findViewById(ServantIds.ms_notification_avatar);

        super.onViewReady(listView);
        // Reapplies the stored notification, because any earlier setNotification call skipped the
        // view work while notificationHead was still null.
        this.setNotification(this.notification);
    }

    @Override
    protected int getDividerHeight() {
        return super.getDividerHeight();
    }

    @Override
    protected AdapterView findContentView(View parent) {
        return findListView(parent);
    }

    /**
     * Closes one layer per press: first the keyboard and face panel, then the comment bar. It
     * returns true only when neither was open, meaning the press was not consumed here.
     */
    public boolean onBackPressed() {
        if (emojiPanelOpen || faceChooser.getVisibility() == View.VISIBLE) {
            //隐藏表情面板，并且软键盘
            commentBar.setKeyboardVisible(0);
            commentBar.setFaceVisible(0);
        } else if (commentBar.getVisibility() == View.VISIBLE) {
            commentBar.setVisibility(View.GONE);
        } else {
            return true;
        }
        return false;
    }

    protected void sendComment() {
        String comment = commentBar.getText();
        // Blank text and text over 3000 characters are rejected with a toast; a 3001-character
        // comment stops at the length check. Type 0 marks the content as plain text.
        if (TextUtil.isBlank(comment)) {
            Toast.makeText(getActivity(), "说点什么吧！~", Toast.LENGTH_SHORT).show();
            return;
        }
        if (comment.length() > 3000) {
            Toast.makeText(getActivity(), "评论字数不能超过3000字", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.presenter != null) {
            TopicContent topicContent = new TopicContent();
            topicContent.setMsg(comment);
            topicContent.setType(0);
            presenter.publishReply(topicContent, answerId, this.replyId, this.topicId);
        }

    }

    @Override
    protected Drawable getDividerDrawable() {
        return new ColorDrawable(ServantUtils.getApplication().getResources().getColor(
                ColorResources.transparent));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK is ignored completely.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 4 with data is a task edit result: a "topic_task" extra takes priority
            // and replaces the matching answer, while the id pair removes an answer. Request code
            // 4 with null data falls through to the else branch and is forwarded.
            if (requestCode == 4 && data != null) {
                if (data.hasExtra("topic_task")) {
                    TopicTask topicTask = (TopicTask) data.getSerializableExtra("topic_task");
                    updateTaskAnswers(topicTask);
                } else if (data.hasExtra("topic_id")
                        && data.hasExtra("topic_answer_id")) { //刷新task修改结果
                    long topicId = data.getLongExtra("topic_id", 0);
                    long answerId = data.getLongExtra("topic_answer_id", 0);
                    // Both ids default to 0 when unreadable, so a pair containing 0 is ignored
                    // rather than matching answers loosely.
                    if (topicId != 0 && answerId != 0) {
                        removeAnswer(topicId, answerId);
                    }
                }
            } else {
                forwardActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Passes picker results to MediaPicker; the chosen media comes back through the listener,
     * which holds this fragment.
     */
    private void forwardActivityResult(int requestCode, int resultCode, Intent data) {
        //转发
        MediaPicker.onActivityResult(getActivity(), requestCode, resultCode, data,
                new TopicTaskListImageSelectListener(this));
    }

    /**
     * Removes only the first task whose topic id matches, and it removes it from TopicTaskCache
     * rather than from the adapter's list.
     */
    void postTaskUpdate(long topicId) {
        List<TopicTask> answerList = this.adapter.getItems();
        for (TopicTask topicTask : answerList) {
            if (topicTask.getTopic().getTopicId() == topicId) {
                this.removeCachedTask(topicTask);
                break;
            }
        }
    }

    /**
     * A topicId of 0 lets every task match. Only the first matching answer is removed, the outer
     * loop then stops, and a task left with no answers is also removed from the cache.
     */
    void removeAnswer(long topicId, long answerId) {
        List<TopicTask> answerList = this.adapter.getItems();
        for (TopicTask topicTask : answerList) {
            if (topicId != 0 && topicTask.getTopic().getTopicId() != topicId) {
                continue;
            }
            if (topicTask.getAnswers() == null) {
                continue;
            }
            boolean found = false;
            int index = 0;
            // For answers with ids [5, 9, 12] and answerId 9, index becomes 1 and only that entry
            // is removed, leaving [5, 12].
            for (int i = 0; i < topicTask.getAnswers().size(); i++) {
                if (topicTask.getAnswers().get(i).getAnswerId() == answerId) {
                    found = true;
                    index = i;
                    break;
                }
            }
            if (found) {
                topicTask.getAnswers().remove(index);
                if (topicTask.getAnswers().size() == 0) {
                    this.removeCachedTask(topicTask);
                }
                break;
            }
        }
    }

    /**
     * Copies content, type and time into the existing answer object instead of replacing it. The
     * break leaves only the inner loop, so an answer id found in several tasks is updated in each
     * of them, with one notify per match.
     */
    void updateAnswer(TopicAnswer answer) {
        if (answer == null) return;
        List<TopicTask> answerList = this.adapter.getItems();
        for (TopicTask topicTask : answerList) {
            if (topicTask.getAnswers() == null) {
                continue;
            }
            for (TopicAnswer topicAnswer : topicTask.getAnswers()) {
                if (topicAnswer.getAnswerId() == answer.getAnswerId()) {
                    topicAnswer.setAnswerContentObj(answer.getAnswerContentObj());
                    topicAnswer.setAnswerType(answer.getAnswerType());
                    topicAnswer.setAnswerTime(answer.getAnswerTime());
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Only the first answer of the incoming task is used; it replaces, by answer id, the matching
     * answer in every loaded task with the same topic id, and an answer that is not found is not
     * added.
     */
    private void updateTaskAnswers(TopicTask task) {
        if (task == null || task.getAnswers() == null ||
                task.getAnswers().isEmpty()) {
            return;
        }
        TopicAnswer answer = task.getAnswers().get(0);
        List<TopicTask> answerList = this.adapter.getItems();
        for (TopicTask topicTask : answerList) {
            if (topicTask.getTopic().getTopicId() != task.getTopic().getTopicId()) {
                continue;
            }
            if (topicTask.getAnswers() == null) {
                continue;
            }

            int index = -1;
            for (int i = 0; i < topicTask.getAnswers().size(); i++) {
                if (topicTask.getAnswers().get(i).getAnswerId() == answer.getAnswerId()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                topicTask.getAnswers().set(index, answer);
            }
        }
    }

    void postVideo(String videoPath, int duration) {
        LogUtil.info(TAG, videoPath != null ? videoPath : "");
        if (!TextUtils.isEmpty(videoPath)) {
            //视频缩略图
            String questionVideoThumb = GroupApi.PRE_DIR + System.currentTimeMillis()
                    + "_1.jpg";
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Video.Thumbnails.MINI_KIND);
            GroupApi.saveBitmapAsJpeg(questionVideoThumb, thumb);
            List<UploadFile> files = new ArrayList<UploadFile>();
            UploadFile ufile = new UploadFile();
            ufile.setFilePath(videoPath.replace("file://", ""));
            ufile.setFileType(UploadFile.FILE_TYPE_VIDEO);
            ufile.setFileDuration(duration);
            ufile.setFileUri(videoPath);
            ufile.setSmallImagePath(questionVideoThumb);
            files.add(ufile);
            if (this.presenter != null && !files.isEmpty()) {
                TopicContent topicContent = new TopicContent();
                topicContent.setMediaList(files);
                topicContent.setType(UploadFile.FILE_TYPE_VIDEO);
                this.presenter.sendAnswer(topicContent, this.presenter.getLastAnswerId(), null);
            }
        } else {
            Toast.makeText(ServantUtils.getApplication(),
                    StringIds.ms_input_fawn_question_video, Toast.LENGTH_SHORT).show();
        }
    }

    void loadTopicTasks(boolean loadMore) {
        // The argument is overwritten from pageNum after the increment, so on the first call, for
        // example from onResume with true, pageNum becomes 1 and the listeners receive false; from
        // page 2 on they receive true.
        this.pageNum += 1;
        LogUtil.info(TAG, "request topic task list");

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 24);
        params.put("pageNum", pageNum);
        if (pageNum <= 1) {
            loadMore = false;
        } else {
            loadMore = true;
        }

        // The request asks for 24 items per page and is queued through RequestHelper; the success
        // and error listeners both carry the load-more flag computed above.
        ApiRequest request = new ApiRequest(10002051, params,
                new TopicTaskListTypeToken(this), new TopicTaskListSuccessListener(this, loadMore),
                new TopicTaskListErrorListener(this,
                        loadMore));
        RequestHelper.getInstance().addRequest(request);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before any view work, because createAdapter and
        // sendComment use it; registering with eventBus here is paired with unregistering in
        // onDestroy.
        presenter = new TopicTaskListPresenter(this);
        addController(presenter);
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
        // The delete dialog is dismissed together with the view, so it does not stay on screen
        // after the view it belongs to is destroyed.
        if (this.actionDialog != null && this.actionDialog.isShowing()) {
            this.actionDialog.dismiss();
        }
        if (adapter != null) {
            adapter.refreshView();
        }
    }

    /**
     * Event bus callbacks: an answer event only redraws the current items, while a task event
     * reloads every item from the cache.
     */
    public void onEventMainThread(TopicAnswer answer) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(TopicTask topicTask) {
        this.refreshAdapter();
    }


    @Override
    public void onPause() {
        super.onPause();
        ServantUtils.trackPageEnd(getActivity(), getString(StringIds.ms_task));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading starts only when the list is empty and startLoading reports true; cached tasks
        // are shown first, then the next page is requested.
        if (adapter == null || adapter.isEmpty()) {
            if (this.listView.startLoading()) {
                refreshAdapter();
                loadTopicTasks(true);
            }
        }
        ServantUtils.trackPageStart(getActivity(), getString(StringIds.ms_task));
    }

    /**
     * Replaces the whole adapter content with the cache's items; the adapter must already exist.
     */
    private void refreshAdapter() {
        TopicTaskCache cache = ProcessorRegistry.getProcessor(this, TopicTaskCache.class);
        List<TopicTask> tasks = cache.getItems();
        adapter.replaceItems(tasks);
    }

    private void showDeleteMenu() {
        // A menu with a single delete entry; the dialog is kept in a field so onDestroyView can
        // dismiss it.
        actionDialog = new BottomMenuDialog(getActivity(),
                new String[]{getActivity().getResources().getString(StringIds.del)},
                new TopicTaskListDialogListener(this));
        actionDialog.setOnDismissListener(new TopicTaskListDismissListener(this));
        actionDialog.show();
    }

    private void removeCachedTask(TopicTask topicTask) {
        // Removal goes to TopicTaskCache instead of the adapter's list.
        TopicTaskCache cache = ProcessorRegistry.getProcessor(40, TopicTaskCache.class);
        cache.removeItem(topicTask);
    }

}
