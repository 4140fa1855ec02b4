/*
 * Shows one trend with its paged comment list and a bottom comment bar. It starts from either a
 * serialized TrendMsg or only a trend id, both read from the activity intent in onAttach. With
 * only the id, initView asks TrendDetailPresenter for the trend, and setTrend later stores it,
 * hands it to the CommentListAdapter and redraws the header through refreshView. Comments are
 * fetched a page at a time by requestComments, and insertComment and removeComment add or remove
 * them locally, adjusting the trend's comment count. updateReplyHint decides whether the next
 * submitted comment is a reply (replyComment) and sets the bar's hint and private-reply icon to
 * match.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.Activity;
import android.content.Intent;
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

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.cache.TrendPreCommentCache;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.TrendComment;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.adapter.CommentListAdapter;
import com.valleren.lx.queen.ui.adapter.TrendItemHolder;
import com.valleren.lx.queen.ui.presenter.TrendActionListener;
import com.valleren.lx.queen.ui.presenter.TrendDetailPresenter;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.queen.ui.view.CustomCommentBar;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DimenRes;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.fragment.BaseListFragment;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.network.UnreadMessageManager;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.ui.topictask.TopicTaskDetailFragment;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.Mode;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.KeyboardLayout;
import com.valleren.view.LXDialog;
import com.valleren.view.LXDialog.MODE;

import java.util.HashMap;
import java.util.List;

public class TrendDetailFragment extends BaseListFragment implements TrendActionListener {

	static final String TAG = TopicTaskDetailFragment.class.getSimpleName();
	private TopBar topBar;
	CustomCommentBar commentBar;
	TrendMsg trendMsg;
	/**
	 * Stands in for trendMsg's dynamic id until the trend is loaded; stays 0 when the intent
	 * carried a full trend.
	 */
	private long trendId;
	/**
	 * Taken from the intent; refreshView consumes it once to open the comments in the header
	 * holder.
	 */
	private boolean needComment;
	/**
	 * Read only on the trend_id path; closeDetail deletes this notification when it is nonzero.
	 */
	private long notificationId;

	/** The comments this screen added (addComment); the list shows them through insertComment. */
	List<TrendComment> comments = new java.util.ArrayList<TrendComment>();
	Boolean loadFlag = false;

	String replyDraft;
	CommentListAdapter commentAdapter;

	/**
	 * The comment being answered; null makes submitComment post a top-level comment. Set and
	 * cleared only in updateReplyHint.
	 */
	TrendComment replyComment;
	/**
	 * Shared by the comment menu and the delete-trend menu; onDestroyView dismisses whichever one
	 * is showing.
	 */
	BottomMenuDialog popupMenu;
	PullToRefreshListView pullListView;
	private View headerView;
	private TrendItemHolder itemHolder;
	/**
	 * Guards initItemHolder so the header views get a holder only once, however often refreshView
	 * runs.
	 */
	private boolean holderInited = false;
	private View bottomMask;
	private EditText replyText;
	private Button sendButton;
	private LXDialog deleteDialog;
	TrendDetailPresenter detailPresenter;
	TrendMsgController trendController;
	/**
	 * Forwarded to sendComment when the comment is a reply.
	 */
	boolean privateReply;
	boolean filterChecked;

	/**
	 * Requests one page of up to 24 comments. A refresh or an empty adapter sends lastTime 0,
	 * otherwise lastTime is the created time of the adapter's last item. For example, with 24
	 * comments loaded, the 24th comment's time is sent so the next page follows it.
	 */
	void requestComments(boolean refresh) {
		LogUtil.debug(TAG, "request trend comment list");
		HashMap<String, Object> reqs = new HashMap<String, Object>();
		reqs.put("pageSize", 24);
		// Before the trend is loaded, the id from the intent is used instead.
		if (trendMsg != null) {
			reqs.put("dynamicId", trendMsg.getDynamicId());
		} else {
			reqs.put("dynamicId", trendId);
		}

		if (refresh == true || commentAdapter.isEmpty() == true) {
			reqs.put("lastTime", 0);
		} else {
			reqs.put("lastTime", commentAdapter.getItem(commentAdapter.getCount() - 1).getCreated());
		}

		// The response and error go to the listener objects, and the success listener is told
		// whether this was a refresh.
		TrendCommentListToken token = new TrendCommentListToken(this);
		RequestHelper.send(getAppId(), ApiEndpoint.dynamicCommentPage, reqs, token, new TrendCommentListListener(this, refresh),
				new TrendCommentErrorListener(this));
	}

	/**
	 * Redraws the header for the current trend, or closes the activity when there is no trend or
	 * no content. The more icon appears only when the trend belongs to the current account, the
	 * same rule showDeleteMenu applies.
	 */
	private void refreshView(boolean first) {
		if (trendMsg == null || trendMsg.getContentObj() == null) {
			LogUtil.warn(TAG, "wrong data pre");
			finishActivity();
		} else {
			if (trendMsg.getUid() == AppHelper.getCurrentAccountId()) {
				topBar.setRightImgRes(DrawableRes.ms_ic_more);
			} else {
				topBar.setRightImgRes(0);
			}

			refreshItemHolder();
			this.applyLockState(trendMsg.isInVisible());

			// Cleared before opening, so later redraws after a praise or a new comment do not
			// reopen the comments.
			if (needComment) {
				needComment = false;
				itemHolder.openComments();
			}
		}
	}

	/**
	 * A hidden trend gets the mask over the bottom bar, a lock icon in the reply field, the unlock
	 * hint and a greyed send button. Otherwise the mask is hidden, the icon removed, the field
	 * made focusable, and the reply hint rebuilt by updateReplyHint(null).
	 */
	private void applyLockState(boolean invisible) {
		int l = replyText.getPaddingLeft();
		int r = replyText.getPaddingRight();
		int t = replyText.getPaddingTop();
		int b = replyText.getPaddingBottom();
		if (invisible == true) {
			bottomMask.setVisibility(View.VISIBLE);
			replyText.setPadding(l, t, r, b);
			replyText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.qu_ic_lock, 0, 0, 0);
			replyText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(DimenRes.px4));
			commentBar.setHint(getString(StringIds.queen_hint_unlock));
			sendButton.setTextColor(getColor(ColorResources.hint_info_around));
		} else {
			bottomMask.setVisibility(View.GONE);
			replyText.setFocusableInTouchMode(true);
			replyText.setPadding(l, t, r, b);
			replyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			updateReplyHint(null);

			sendButton.setTextColor(getColor(ColorResources.blackzi));
		}
	}

	/**
	 * Confirmation dialog for deleting one comment. The title panel is hidden, the message
	 * centred, and its top padding raised by half, so 20px becomes 30px.
	 * TrendCommentDeleteListener receives the comment.
	 */
	final void showDeleteCommentDialog(final TrendComment comment) {
		LXDialog dialog = new LXDialog(getActivity(), getString(StringIds.queen_trend_comment_delete_title),
				getString(StringIds.queen_trend_comment_delete_content), MODE.NORMAL);
		dialog.setPositiveText(getString(StringIds.queen_trend_comment_delete_confirm));
		View dialogView = DeviceInfo.getDialogView(dialog);
		View topPanel = dialogView.findViewById(ServantIds.topPanel);
		topPanel.setVisibility(View.GONE);
		TextView messageTxt = (TextView) dialogView.findViewById(ServantIds.message);
		// The message view may be absent; then the padding and gravity changes are skipped.
		if (messageTxt != null) {
			messageTxt.setPadding(messageTxt.getPaddingLeft(), (int) (messageTxt.getPaddingTop() * 1.5d),
					messageTxt.getPaddingRight(), messageTxt.getPaddingBottom());
			messageTxt.setGravity(Gravity.CENTER);
		}

		dialog.setAutoDismiss(true);
		dialog.setButtonListener(new TrendCommentDeleteListener(this, comment));
		dialog.show();
	}

	/**
	 * One-item bottom menu whose choice goes to TrendCommentMenuListener along with the comment.
	 */
	final void showCommentMenu(final TrendComment comment) {
		popupMenu = new BottomMenuDialog(getActivity(), new String[] { getActivity().getResources().getString(StringIds.del) }, new TrendCommentMenuListener(this, comment));
		popupMenu.setOnDismissListener(new TrendDetailDismissListener(this));
		popupMenu.show();
	}

	private void initItemHolder() {
		if (!holderInited) {
			holderInited = true;
			itemHolder = new TrendDetailItemHolder(this);
			itemHolder.initViews(getAppId(), getActivity(), trendController, headerView);
		}
	}

	private void refreshItemHolder() {
		if (trendMsg != null) {
			initItemHolder();
			itemHolder.bindTrend(trendMsg, 0);
		}
	}

	/**
	 * Does nothing before the trend is loaded or when the current account does not own it.
	 */
	final void showDeleteMenu() {
		if (trendMsg == null) {
			return;
		}
		if (trendMsg.getUid() != AppHelper.getCurrentAccountId()) {
			return;
		}

		popupMenu = new BottomMenuDialog(getActivity(), new String[] { getActivity().getResources().getString(StringIds.del) }, new TrendDetailMenuListener(this));
		popupMenu.setOnDismissListener(new TrendDetailMenuDismissListener(this));
		popupMenu.show();
	}

	/**
	 * Kept in deleteDialog so onDestroyView can dismiss it if it is still showing.
	 */
	final void showDeleteTopicDialog() {
		deleteDialog = new LXDialog(getActivity(), getString(StringIds.queen_trend_delete_topic_title), getString(StringIds.queen_tren_delete_topic), MODE.SINGLE_OK);
		deleteDialog.setAutoDismiss(true);
		deleteDialog.setButtonListener(new TrendDetailDeleteListener(this));
		deleteDialog.show();
	}

	/**
	 * Changes only the local TrendMsg and redraws the header; no request is sent here.
	 */
	private void incrementPraise() {
		trendMsg.setPraiseNum(trendMsg.getPraiseNum() + 1);
		trendMsg.setPraised(true);
		refreshView(false);
	}

	private void incrementComment() {
		if (trendMsg == null)
			return;
		trendMsg.setCommentNum(trendMsg.getCommentNum() + 1);
		refreshView(false);
	}

	/**
	 * Keeps the count from going below zero, so a count of 0 stays 0 while the header still
	 * redraws.
	 */
	private void decrementComment() {
		if (trendMsg.getCommentNum() >= 1) {
			trendMsg.setCommentNum(trendMsg.getCommentNum() - 1);
		}
		refreshView(false);
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_trend_msg_detail_frag;
	}

	@Override
	protected BaseAdapter createAdapter(AdapterView view) {
		return createAdapter((ListView) view);
	}

	/**
	 * Creates the adapter once and reuses it. The trend may still be null here, and setTrend
	 * supplies it later.
	 */
	protected CommentListAdapter createAdapter(ListView listView) {
		if (commentAdapter == null) {
			commentAdapter = new CommentListAdapter(getAppId(), getActivity());
			commentAdapter.setTrend(trendMsg);
		}
		return commentAdapter;
	}

	@Override
	public void onSent(long dynamicId) {
		this.finishActivity();
	}

	/**
	 * Looks up and wires the top bar, bottom mask, comment bar, keyboard layout and list
	 * listeners, then starts loading. With a full trend it draws it and fetches the first comment
	 * page. With only an id it asks the presenter for the trend, and with neither it closes.
	 */
	@Override
	protected void initView(View view) {
		super.initView(view);
		topBar = (TopBar) view.findViewById(ServantIds.topbar);
		topBar.setTitle(getString(StringIds.queen_trend_detail));
		topBar.setBackUri(getBackIntentUri());
		topBar.setTopbarListener(new TrendDetailBarListener(this));

		bottomMask = view.findViewById(ServantIds.bottombarmask);
		bottomMask.setOnClickListener(new TrendDetailAuthorClickListener(this));

		commentBar = (CustomCommentBar) view.findViewById(ServantIds.bottombar);
		replyText = (EditText) commentBar.findViewById(ServantIds.reply_text);
		sendButton = (Button) commentBar.findViewById(ServantIds.btn_send_reply);
		commentBar.setHint(getString(StringIds.queen_trend_comment_hint));
		commentBar.setOnFaceShowListener(new TrendDetailFaceShowListener(this));
		commentBar.setOnFaceHideListener(new TrendDetailFaceHideListener(this));
		commentBar.setOnSendBtnClickListener(new TrendDetailSubmitListener(this));
		commentBar.setSentPrivateMsgListener(new TrendDetailFlagListener(this));
		commentBar.setVoiceHandlerListener(new TrendDetailVoiceListener(this));

		final KeyboardLayout baseContent = (KeyboardLayout) view.findViewById(ServantIds.keyboardLayout);
		baseContent.setOnkbdStateListener(new TrendDetailReplyDialogListener(this));
		((ListView) getAdapterView()).setOnItemClickListener(new TrendCommentClickListener(this));
		((ListView) getAdapterView()).setOnItemLongClickListener(new TrendCommentLongClickListener(this));
		if (trendMsg != null) {
			updateReplyHint(null);
			refreshView(false);
			requestComments(true);
		} else if (trendId != 0L) {
			if (detailPresenter != null) {
				detailPresenter.loadTrend(trendId);
			}
			commentAdapter.notifyDataSetChanged();
		} else {
			finishActivity();
		}

	}

	/**
	 * 添加评论
	 */
	public void addComment(TrendComment comment) {
		// New comments go to index 0, so the newest comes first.
		comments.add(0, comment);
	}

	/**
	 * Receives the loaded trend. The first comment page is requested only if no trend was held
	 * yet, and before trendMsg is assigned, so that request uses trendId. A null trend leaves the
	 * current one in place but still stops the refresh and redraws.
	 */
	public void setTrend(TrendMsg trend) {
        if (trendMsg == null) {
            requestComments(true);
        }
		if (pullListView != null) {
			pullListView.onRefreshComplete();
		}
		if (trend != null) {
			this.trendMsg = trend;
			if (commentAdapter != null) {
				commentAdapter.setTrend(trendMsg);
			}
			// Once real data exists, the empty view is hidden and detached from the list.
			if (((ListView) getAdapterView()).getEmptyView() != null) {
				((ListView) getAdapterView()).getEmptyView().setVisibility(View.GONE);
				((ListView) getAdapterView()).setEmptyView(null);
			}

		}
		commentAdapter.notifyDataSetChanged();
		refreshView(true);
	}

	protected int getListViewId() {
		return ServantIds.id_topic_task_list;
	}

	/**
	 * The pull-to-refresh list accepts pulls at both ends, all sent to TrendPullRefreshListener.
	 * Scrolling and overscroll are disabled while refreshing, and the last-updated label shows the
	 * current abbreviated date and time.
	 */
	protected ListView createListView(View view) {
		pullListView = (PullToRefreshListView) view.findViewById(getListViewId());
		pullListView.setMode(Mode.BOTH);
		pullListView.setPullToRefreshOverScrollEnabled(false);
		pullListView.setScrollingWhileRefreshingEnabled(false);
		pullListView.setOnRefreshListener(new TrendPullRefreshListener(this));
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		return pullListView.getRefreshableView();
	}

	@Override
	public void onDeleted(long dynamicId) {
		this.finishActivity();
	}

	@Override
	protected void onViewReady(AdapterView view) {
		setupListView((ListView) view);
	}

	/**
	 * The inflated header row shows the trend itself, bound later by the item holder, so ListView
	 * positions of comments are offset by one.
	 */
	protected void setupListView(ListView view) {
		headerView = LayoutInflater.from(getActivity()).inflate(LayoutIds.queen_trend_list_item_for_detail, null);
		ListView listView = view;
		listView.addHeaderView(headerView);
		listView.setHeaderDividersEnabled(false);
		super.onViewReady(listView);
		listView.setOnTouchListener(new TrendDetailListTouchListener(this));
		headerView.findViewById(ServantIds.queen_trend_item).setOnTouchListener(new TrendDetailHeaderTouchListener(this));
	}

	/**
	 * Puts a freshly posted comment at the top, clears the draft and input, resets the reply
	 * target and bumps the comment count.
	 */
	public void insertComment(TrendComment newComment) {
		commentAdapter.insert(newComment, 0);
		replyDraft = "";
		updateReplyHint(null);
		commentBar.setText("");
		commentBar.setHint("输入评论");
		incrementComment();
	}

	protected int getEmptyViewId() {
		return 0;
	}

	/**
	 * Returns the trend's dynamic id, or trendId before the trend is loaded.
	 */
	public long removeComment(TrendComment deleteComment) {
		commentAdapter.remove(deleteComment);

		commentAdapter.notifyDataSetChanged();
		decrementComment();
		return trendMsg != null ? trendMsg.getDynamicId() : trendId;
	}

	@Override
	protected AdapterView findContentView(View view) {
		return createListView(view);
	}

	/**
	 * Rejects blank text, and text longer than 140 chars counted by String.length, with a toast.
	 * So 141 is refused and 140 accepted. Nothing is sent without a presenter.
	 */
	protected void submitComment() {
		String content = commentBar.getText();
		if (TextUtil.isBlank(content)) {
			Toast.makeText(getActivity(), "说点什么吧！~", Toast.LENGTH_SHORT).show();
			return;
		}

		if (content.length() > 140) {
			Toast.makeText(getActivity(), "评论字数不能超过140字", Toast.LENGTH_SHORT).show();
			return;
		}

		if (detailPresenter != null) {
			long dynamicId = trendMsg != null ? trendMsg.getDynamicId() : trendId;
			if (replyComment == null) {
				detailPresenter.postComment(content, dynamicId, this);
			} else {
				detailPresenter.sendComment( content, dynamicId, replyComment, privateReply, this);
			}
		}

	}

	/**
	 * Chooses the reply target from a tapped comment. For a top-level comment (replyUid 0) it is
	 * the author unless that is the current account. For a reply it is the author unless the
	 * current account wrote it.
	 */
	public void updateReplyHint(TrendComment newComment) {
		long lookupUid;
		if (newComment != null) {
			if (newComment.getReplyUid() == 0L) {// 第一级评论，即评论的动态本身
				if (newComment.getUid() != AppHelper.getCurrentAccountId()) {
					lookupUid = newComment.getUid();
				} else {// 评论自己，默认也给自己评，统一处理
					commentBar.setHint(getString(StringIds.queen_trend_comment_hint));
					lookupUid = 0;
				}
			} else {
				if (newComment.getUid() == AppHelper.getCurrentAccountId()) {
					lookupUid = 0;
				} else if (newComment.getReplyUid() == AppHelper.getCurrentAccountId()) {
					lookupUid = newComment.getUid();
				} else {
					lookupUid = newComment.getUid();
				}
			}

			// A target counts only if UserCache holds its User. Then the hint names that user and
			// the private icon shows only to the trend's owner.
			if (lookupUid > 0) {
				User user = ProcessorRegistry.getProcessor(this, UserCache.class).getItem(lookupUid);
				if (user != null) {
					replyComment = newComment;
					if (trendMsg.getUid() == AppHelper.getCurrentAccountId()) {
						commentBar.setPrivateImgStatus(View.VISIBLE);
					} else {
						commentBar.setPrivateImgStatus(View.GONE);
					}
					commentBar.setHint(getString(StringIds.queen_trend_reply_hint, user.nickname));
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

		// Fallback path: no reply target. For the trend's owner the hint depends on whether
		// getAppId() is 50, and with no trend the plain comment hint is used.
		replyComment = null;
		if (trendMsg != null) {
			if (trendMsg.getUid() == AppHelper.getCurrentAccountId()) {
				if (getAppId() == 50) {
					commentBar
							.setHint(getString(StringIds.queen_trend_comment_hint_from_queen));
				} else {
					commentBar.setHint(getString(StringIds.king_trend_comment_hint_from_queen));
				}
			}
		} else {
			commentBar.setHint(getString(StringIds.queen_trend_comment_hint));
		}

		// Reached only on the fallback path, because a found reply target returns early.
		commentBar.setOnCloseSoftWare(new TrendDetailHideKeyboardListener(this));
	}

	@Override
	protected boolean usesEmptyView() {
		// The empty view is used only until a trend is present.
		return trendMsg == null;
	}

	/**
	 * Clears the notification that opened this screen, if any, before finishing.
	 */
	public void closeDetail() {
		if (notificationId != 0L) {
			UnreadMessageManager.getInstance().deleteNotification(notificationId);
		}
		finishActivity();
	}

	/**
	 * For request code 7 with RESULT_OK and a positive giftCount, the msgId query parameter of the
	 * returned received_extra URL is compared with this trend's dynamic id as a string. On a match
	 * giftCount is added to the goods count, so 3 plus 2 gives 5. Request code 5 reloads the
	 * trend, and any exception, such as from a null Intent, is printed and dropped.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
				int giftCount = data.getIntExtra("giftCount", 0);
				if (giftCount > 0) {
					String url = data.getStringExtra("received_extra");
					Uri uri = Uri.parse(url);
					String msgId = uri.getQueryParameter("msgId");
					if (!TextUtils.isEmpty(msgId) && trendMsg != null) {
						if (String.valueOf(trendMsg.getDynamicId()).equals(msgId)) {
							trendMsg.setGoodsNum(trendMsg.getGoodsNum() + giftCount);
							refreshView(false);
						}
					}
					// Comments are reloaded after any positive gift count, even when the msgId
					// does not match.
					requestComments(true);
				}
			} else if (requestCode == 5) {
				if (detailPresenter != null && trendMsg != null) {
					detailPresenter.loadTrend(trendMsg.getDynamicId());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the start data from the host activity's intent. A serialized trend_msg takes
	 * precedence over trend_id, and only the id path reads notification_id. With neither extra, or
	 * no intent, the activity is finished.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (getActivity().getIntent() != null) {
			if (getActivity().getIntent().hasExtra("trend_msg")) {
				this.trendMsg = (TrendMsg) getActivity().getIntent().getSerializableExtra("trend_msg");
				needComment = getActivity().getIntent().getBooleanExtra("trend_need_comment", false);
			} else if (getActivity().getIntent().hasExtra("trend_id")) {
				this.trendId = getActivity().getIntent().getLongExtra("trend_id", 0);
				notificationId = getActivity().getIntent().getLongExtra("notification_id", 0);
				needComment = getActivity().getIntent().getBooleanExtra("trend_need_comment", false);
			} else {
				finishActivity();
			}
		} else {
			finishActivity();
		}
	}

	/**
	 * Runs after onAttach, so trendMsg or trendId is already set. Both controllers are registered
	 * with the base fragment, and trendController reports to this fragment as its
	 * TrendActionListener.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trendController = new TrendMsgController();
		trendController.setListener(this);
		this.addController(trendController);
		detailPresenter = new TrendDetailPresenter(trendMsg != null ? trendMsg.getUid() : trendId);
		this.addController(detailPresenter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (trendMsg != null) {
			ProcessorRegistry.getProcessor(this, TrendPreCommentCache.class).removePreComment(trendMsg);
		}
		if (popupMenu != null && popupMenu.isShowing()) {
			popupMenu.dismiss();
		}
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}

}
