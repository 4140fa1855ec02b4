/*
 * Shows one dynamic with a header, a bottom bar of gift, praise and comment counts, and a
 * pull-to-refresh list. The list comes from a single CommentAdapter, and its content depends on
 * commentTab: 0 gives time-paged comments, 1 gives number-paged comments with orderType 0, and 2
 * gives praises. onCreate reads the trend id, tab and notification id from the activity intent and
 * registers with the event bus. initViews wires the controls and calls loadDynamic. refreshDetail
 * binds the header and bar and reloads the current tab. Request results arrive in
 * onEventMainThread, which patches the dynamic or the list in place.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.common.notify.NotificationCenter;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.model.ScPraise;
import com.valleren.lx.scene.model.TrendComment;
import com.valleren.lx.scene.ui.adapter.CommentAdapter;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.lx.scene.ui.helper.SceneCommentSender;
import com.valleren.lx.scene.ui.widget.DynamicHeaderView;
import com.valleren.lx.help.R;
import com.valleren.lx.queen.ui.view.CustomCommentBar;
import com.valleren.lx.servant.StringIds;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.util.StringUtils;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.KeyboardLayout;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScDynamicDetailFragment extends BasePullToRefreshListFragment {
	
	/** log tag */
	static final String TAG = ScDynamicDetailFragment.class.getSimpleName();
	
	// ==== parameters ====

	/** 动态Id */
	long trendId;

	/**
	 * Passed unchanged to SceneCommentSender with every comment or reply; this class never assigns
	 * it.
	 */
	boolean fromDetail;

	/** 当前动态模型数据 */
	ScDynamic dynamic;

	/** 当前显示的评论内容标签 */
	int commentTab;

	/** 评论当前的页码 */
	int pageNum = 0;

	// ==== logic ====

	String draftText;

	/** 该评论用户是要回复别人的评论 */
	TrendComment replyTarget;

	// ==== controls ====

	/** top bar */
	private TopBar topBar;
	
	/** comment edit bar */
	CustomCommentBar commentBar;

	/** header view */
	DynamicHeaderView dynamicHeaderView;

	/** more menu */
	BottomMenuDialog moreMenu;

	/** bottom reply group */
	View replyGroup;

	/** gift */
	private View giftGroup;
	private TextView giftText;

	/** praise */
	private View praiseGroup;
	TextView praiseText;

	/** comment */
	private View commentGroup;
	private TextView commentText;

	/** 评论列表适配器 */
	CommentAdapter commentAdapter;
	
	/** 评论通知 */
	private long notificationId;

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		topBar = (TopBar) view.findViewById(R.id.topbar);
		topBar.setTitle(getString(StringIds.queen_trend_detail));
		topBar.setRightImgRes(R.drawable.top_point_menu);
		// The listener receives this fragment, as do all the listeners wired below.
		topBar.setTopbarListener(new DynamicDetailTopBarListener(this));

		replyGroup = view.findViewById(R.id.reply_group);

		giftGroup = replyGroup.findViewById(R.id.queen_btn_gift_group);
		giftText = (TextView) replyGroup.findViewById(R.id.queen_btn_gift);

		praiseGroup = replyGroup.findViewById(R.id.queen_btn_praise_group);
		praiseText = (TextView) replyGroup.findViewById(R.id.queen_btn_praise);

		commentGroup = replyGroup.findViewById(R.id.queen_btn_comment_group);
		commentText = (TextView) replyGroup.findViewById(R.id.queen_btn_comment);

		commentBar = (CustomCommentBar) view.findViewById(R.id.bottombar);
		// The comment bar starts hidden; its face, keyboard, send, private message and voice
		// callbacks each receive this fragment.
		commentBar.setVisibility(View.GONE);
		commentBar.setHint(getString(StringIds.queen_trend_comment_hint));
		commentBar.setOnFaceShowListener(new FaceShowListener(this));
		commentBar.setOnFaceHideListener(new FaceHideListener(this));
		commentBar.setOnCloseSoftWare(new CloseSoftwareListener(this));
		commentBar.setOnSendBtnClickListener(new SendClickListener(this));
		commentBar.setSentPrivateMsgListener(new PrivateMsgListener(this));
		commentBar.setVoiceHandlerListener(new VoiceListener(this));

		KeyboardLayout rootLayout = (KeyboardLayout) view.findViewById(R.id.keyboardLayout);
		rootLayout.setOnkbdStateListener(new KeyboardStateListener(this));

		ListView listView = (ListView) getAdapterView();
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		// The dynamic is requested as soon as the controls are wired.
		loadDynamic();
	}

	@Override
	protected void setupListView(ListView listView) {
		super.setupListView(listView);
		// Touch and scroll listeners are added on top of the base list setup.
		listView.setOnTouchListener(new TouchListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
	}

	@Override
	protected BaseAdapter createAdapter(ViewGroup parent) {
		// Always returns the same lazily created CommentAdapter.
		return obtainAdapter((ListView) parent);
	}

	/**
	 * Comments, ordered comments and praises all share this one adapter, so its items are cast to
	 * TrendComment or ScPraise according to the tab.
	 */
	protected CommentAdapter obtainAdapter(ListView parent) {
		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(getAppId(), getActivity());
		}
		return commentAdapter;
	}

	@Override
	protected void onAdapterViewCreated(ViewGroup view) {
		ListView listView = (ListView) view;
		// Routes the base class's list creation through setupListView so the extra listeners are
		// attached.
		setupListView(listView);
	}

	@Override
	protected int getViewId() {
		return R.id.sc_id_comment_list;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sc_dynamic_detail_frag;
	}

	/**
	 * 加载动态信息
	 */
	void loadDynamic() {
		// Sends the trend id and the scene id for this app id. Response parsing and handling come
		// from helper objects that hold this fragment.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("id", trendId);
		params.put("sceneId", TemplateAbstractFragment.getSceneId(getAppId()));

		LoadDynamicTypeToken typeToken = new LoadDynamicTypeToken(this);
		LoadDynamicSuccess successListener = new LoadDynamicSuccess(this);
		LoadDynamicError errorListener = new LoadDynamicError(this);

		SceneHttpClient.request(SceneApi.getDynamicDetailUrl(), params, typeToken, successListener, errorListener);
	}

	/**
	 * Uses the comment bar text and the loaded dynamic's id, so dynamic must be set before a send.
	 */
	final void sendComment() {
		String commentText = commentBar.getText();
		if (StringUtils.isEmpty(commentText)) {
			Toast.makeText(getActivity(), "说点什么吧！~", Toast.LENGTH_SHORT).show();
			return;
		}

		// 140 characters is the most allowed: 140 passes, 141 shows the toast and nothing is sent.
		if (commentText.length() > 140) {
			Toast.makeText(getActivity(), "评论字数不能超过140字", Toast.LENGTH_SHORT).show();
			return;
		}

		// A reply is sent only when a target exists and belongs to another user; a target that is
		// the user's own comment becomes a plain comment. The target is cleared only after a
		// reply.
		if (replyTarget == null || replyTarget.getUid() == AccountManager.getInstance().getUid()) {
			SceneCommentSender.sendComment(getAppId(), commentText, null, dynamic.getDynamicId(),fromDetail);
		} else {
			SceneCommentSender.sendReply(getAppId(), commentText, null, dynamic.getDynamicId(), replyTarget,fromDetail);
			replyTarget = null;
		}
	}

	@Override
	protected boolean showLoadingFooter() {
		// This footer path reloads the dynamic rather than a list page.
		super.showLoadingFooter();
		loadDynamic();
		return true;
	}

	@Override
	protected boolean showMoreFooter() {
		// Fetches the next page of whichever list the current tab shows; refresh is false, so
		// paging continues from the last item or page.
		super.showMoreFooter();

		switch (commentTab) {
		case 0:
			// 评论的按照时间排序的
			loadComments(false);
			break;
		case 1:
			// 按照顺序排序的列表
			loadOrderedComments(false);
			break;
		case 2:
			// 赞
			loadPraises(false);
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected int getDividerHeight() {
		return 0;
	}

	@Override
	protected PullToRefreshBase.Mode getRefreshMode() {
		return PullToRefreshBase.Mode.BOTH;
	}

	@Override
	protected View createHeaderView() {
		// The header is built once and then reused; each call resets its selected tab to
		// commentTab.
		if (dynamicHeaderView == null) {
			dynamicHeaderView = new DynamicHeaderView(getActivity());
			dynamicHeaderView.setAppId(getAppId());
			dynamicHeaderView.getDetailHeaderViewHolder().setOnItemClickListener(new HeaderItemClickListener(this));
		}
		dynamicHeaderView.getDetailHeaderViewHolder().setCurrentTab(commentTab);
		return dynamicHeaderView;
	}

	@Override
	protected View createExtraHeaderView() {
		// An empty spacer view inflated from its own layout.
		return View.inflate(getActivity(), R.layout.sc_blank_view, null);
	}

	/**
	 * Pages by time using lastTime as a cursor. The cursor is 0 on refresh or when the adapter is
	 * empty; otherwise it is the created time of the last item, which must then be a TrendComment.
	 * For example, with 10 comments shown, the next request carries the created time of item 9.
	 */
	final void loadComments(boolean refresh) {
		LogUtil.debug(TAG, "request trend comment list");
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("pageSize", 10);
		param.put("dynamicId", trendId);
		if (refresh || commentAdapter.isEmpty()) {
			param.put("lastTime", 0);
		} else {
			param.put("lastTime",
					((TrendComment) commentAdapter.getItem(commentAdapter.getCount() - 1))
							.getCreated());
		}
		CommentsTypeToken typeToken = new CommentsTypeToken(this);
		CommentsSuccess successListener = new CommentsSuccess(this, refresh);
		CommentsError errorListener = new CommentsError(this, refresh);
		SceneHttpClient.request(SceneApi.getCommentListUrl(), param, typeToken,
				successListener, errorListener);
	}

	/**
	 * type picks the actions: 1 and 2 offer delete, 3 offers delete and move, 4 offers report, and
	 * other values give an empty menu. The type and comment are handed to ActionMenuListener. The
	 * menu is kept in moreMenu so onDestroyView can dismiss it.
	 */
	void showActionMenu(int type, TrendComment comment) {
		String[] actions = new String[0];
		switch (type) {
		case 1:
		case 2:
			actions = new String[] { getString(StringIds.del) };
			break;
		case 3:
			actions = new String[] { getString(StringIds.del), getString(R.string.sc_dynamic_move) };
			break;
		case 4:
			actions = new String[] { getString(R.string.report) };
			break;
		default:
			break;
		}

		ActionMenuListener listener = new ActionMenuListener(this, type, comment);
		moreMenu = new BottomMenuDialog(getActivity(), actions, listener);
		moreMenu.show();
	}

	/**
	 * Uses the same type codes as showActionMenu. Types 1 to 3 build a normal two-button dialog
	 * from the sc_comment_del, sc_dynamic_del and sc_dynamic_move strings, and type 4 builds a
	 * single-OK report dialog. Every dialog gets the confirm text, auto-dismiss, and a listener
	 * holding type and comment.
	 */
	void showConfirmDialog(int type, TrendComment comment) {
		LXDialog confirmDialog = null;
		switch (type) {
		case 1:
			confirmDialog = new LXDialog(getActivity(),
					getString(R.string.sc_comment_del),
					getString(R.string.sc_comment_del_confirm),
					LXDialog.MODE.NORMAL);
			break;
		case 2:
			confirmDialog = new LXDialog(getActivity(),
					getString(R.string.sc_dynamic_del),
					getString(R.string.sc_dynamic_del_confirm),
					LXDialog.MODE.NORMAL);
			break;
		case 3:
		    confirmDialog = new LXDialog(getActivity(),
		    		getString(R.string.sc_dynamic_move),
		    		getString(R.string.sc_dynamic_move_confirm),
		    				LXDialog.MODE.NORMAL);
			break;
		case 4:
			confirmDialog = new LXDialog(getActivity(),
					getString(R.string.sc_dynamic_report_title),
					getString(R.string.sc_dynamic_report),
					LXDialog.MODE.SINGLE_OK);
			break;
		default:
			break;
		}

		confirmDialog.setPositiveText(getString(R.string.sc_confirm));
		confirmDialog.setAutoDismiss(true);
		ConfirmDialogListener listener = new ConfirmDialogListener(
				this, type, comment);
		confirmDialog.setOnButtonClickListener(listener);
		confirmDialog.show();
	}

	/**
	 * Called on the main thread by the event bus. Results whose target is an ScDynamic rebind the
	 * header, the bottom bar and the adapter extras. Results for a TrendComment patch the list
	 * only while tab 0 is shown. Anything else is ignored.
	 */
	public void onEventMainThread(ScHttpResponseResult httpResponseResult) {
		if (httpResponseResult.getTarge() instanceof ScDynamic) {
			// A null result closes the activity instead of rebinding.
			dynamic = DynamicPublisher.updateDynamic(getAppId(), dynamic, httpResponseResult);
			if (dynamic == null) {
				finishActivity();
			} else {
				dynamicHeaderView.getDetailHeaderViewHolder().bindData(dynamic, 0);
				
				bindDynamicInfo();

				// The extras give the adapter the comment count, a flag marking use from the
				// detail screen, and the dynamic's id and owner uid.
				Bundle bundle = new Bundle();
				bundle.putInt("comment_count", dynamic.getCommentNum());
				bundle.putBoolean("from_dynameic_detail", true);
				bundle.putLong("dynamic_id", dynamic.getId());
				bundle.putLong("dynamic_uid", dynamic.getUid());
				commentAdapter.setExtras(bundle);

				commentAdapter.notifyDataSetChanged();

				// On tab 1 a publish-comment result reloads the ordered list from page 1 rather
				// than inserting the new entry.
				if (commentTab == 1 &&
						httpResponseResult.getUrlSceneConstant().equals(SceneApi.getPublishCommentUrl())) {
					loadOrderedComments(true);
				}
				// On tab 2 a praise result puts a praise for the current user at position 0, then
				// refreshes the adapter and the praise empty view.
				if (commentTab == 2 && 
						httpResponseResult.getUrlSceneConstant().equals(SceneApi.getPraiseUrl())) {
					List<Object> datas = commentAdapter.getData();
					ScPraise praise = new ScPraise();
					praise.setUid(AccountManager.getInstance().getUid());
					if (datas != null) {
						datas.add(0, praise);
					} else {
						datas = new ArrayList<Object>();
						datas.add(praise);
					}
					commentAdapter.notifyDataSetChanged();
					dynamicHeaderView.showEmptyView(datas == null || datas.isEmpty(),
							R.drawable.sc_emptyview_praise);
				}

			}

		} else {
			// Comment results are applied only while tab 0 is shown.
			if (!(httpResponseResult.getTarge() instanceof TrendComment)
					|| commentTab != 0) {
				return;
			}
			List<Object> datas = commentAdapter.getData();
			// The helper receives the adapter's own list. Only a true result refreshes the empty
			// view and the adapter.
			boolean result = SceneCommentSender.updateCommentList(datas,
					httpResponseResult);
			if (result) {
				dynamicHeaderView.showEmptyView((datas == null || datas.isEmpty()) ? true : false,
						R.drawable.sc_emptyview_comment);
				commentAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Unregisters before super, pairing with the registration in onCreate.
		eventBus.unregister(this);
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The bottom menu is dismissed together with the view it was shown from.
		if (moreMenu != null && moreMenu.isShowing()) {
			moreMenu.dismiss();
		}
	}

	/**
	 * Each bottom button shows its count, or a label string when the count is 0: 3 praises shows
	 * "3", while 0 shows the praise label. The praise icon follows isPraised, and the click
	 * listeners are set again on every call.
	 */
	void bindDynamicInfo() {
		if (replyGroup != null) {
			// 设置赠送数目啊
			giftText.setText(dynamic.getGoodsNum() != 0 ? String.valueOf(dynamic
							.getGoodsNum())
							: getString(R.string.sc_dynamic_send_gift));

			// 设置赞的数目
			if (dynamic.isPraised()) {
				praiseText.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.scene_big_praise_on, 0, 0);
			} else {
				praiseText.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.scene_big_praise_off, 0, 0);
			}
			praiseText.setText(dynamic.getPraiseNum() != 0 ? String.valueOf(dynamic
					.getPraiseNum()) : getString(R.string.sc_dynamic_priase));

			// 设置可以评论的数目
			commentText.setText(dynamic.getCommentNum() != 0 ? String
					.valueOf(dynamic.getCommentNum()) : getString(R.string.sc_dynamic_comment));

			giftGroup.setOnClickListener(new GiftClickListener(this));
			praiseGroup.setOnClickListener(new PraiseClickListener(this));
			commentGroup.setOnClickListener(new CommentClickListener(this));

		}
	}

	/**
	 * 加载热门评论
	 */
	private void loadHotComments(List<TrendComment> comments, boolean refresh) {
		// Always asks for page 1 with 3 items; the comments passed in and the refresh flag are
		// handed to the success helper.
		LogUtil.debug(TAG, "request trend hot comment list");
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("pageNum", 1);
		param.put("pageSize", 3);
		param.put("dynamicId", trendId);
		param.put("sceneId", getSceneId());
		HotCommentsTypeToken typeToken = new HotCommentsTypeToken(this);
		HotCommentsSuccess successListener = new HotCommentsSuccess(this, refresh,
				comments);
		HotCommentsError errorListener = new HotCommentsError(this, refresh);
		SceneHttpClient.request(SceneApi.getHotCommentListUrl(), param, typeToken,
				successListener, errorListener);
	}

	/**
	 * Uses the loaded dynamic's id rather than trendId, so dynamic must be set. It always asks for
	 * page 1 with 3 items.
	 */
	private void loadPreviewComments() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", getSceneId());
		params.put("pageNum", 1);
		params.put("pageSize", 3);
		params.put("dynamicId", dynamic.getDynamicId());
		PreviewCommentsTypeToken typeToken = new PreviewCommentsTypeToken(this);
		PreviewCommentsSuccess successListener = new PreviewCommentsSuccess(this);
		PreviewCommentsError errorListener = new PreviewCommentsError(this);
		SceneHttpClient.request(SceneApi.getPreviewCommentListUrl(), params, typeToken,
				successListener, errorListener);
	}

	private void loadPraises(Boolean refresh) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("pageSize", 10);
		param.put("sceneId", getSceneId());
		// Uses the same lastTime cursor rule as loadComments, but the last item must be an
		// ScPraise.
		if (refresh || commentAdapter.isEmpty()) {
			param.put("lastTime", 0);
		} else {
			param.put("lastTime",
					((ScPraise) commentAdapter.getItem(commentAdapter.getCount() - 1))
							.getCreated());
		}
		param.put("dynamicId", trendId);
		PraisesTypeToken typeToken = new PraisesTypeToken(this);
		PraisesSuccess successListener = new PraisesSuccess(this, refresh);
		PraisesError errorListener = new PraisesError(this, refresh);
		SceneHttpClient.request(SceneApi.getPraiseListUrl(), param, typeToken,
				successListener, errorListener);
	}
	
	/**
	 * Pages by number instead of time. A refresh resets pageNum, so it asks for page 1, and later
	 * calls ask for 2, 3 and so on.
	 */
	public void loadOrderedComments(boolean refresh) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("dynamicId", trendId);
		params.put("pageSize", 10);
		params.put("sceneId", getSceneId(getAppId()));
		if (refresh)
			pageNum = 0;
		pageNum++;
		params.put("orderType", 0);
		params.put("pageNum", pageNum);
		OrderedCommentsTypeToken typeToken = new OrderedCommentsTypeToken(this);
		OrderedCommentsSuccess successListener = new OrderedCommentsSuccess(this, refresh);
		OrderedCommentsError errorListener = new OrderedCommentsError(this, refresh);
		SceneHttpClient.request(SceneApi.getOrderedCommentListUrl(), params, typeToken,
				successListener, errorListener);
	}

	/**
	 * 取消通知
	 */
	final void removeNotification() {
		// 0 is the default when no notification_id was passed, so nothing is cancelled.
		if (notificationId != 0) {
			NotificationCenter.getInstance().cancel(notificationId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		trendId = getActivity().getIntent().getLongExtra(
				"trend_id", 0L);
		commentTab = getActivity().getIntent().getIntExtra(
				"sc_comment_content_tab", 0);
		notificationId = getActivity().getIntent().getLongExtra(
				"notification_id", 0L);
		// Registered here and unregistered in onDestroy, so onEventMainThread receives results for
		// the whole lifetime of the fragment.
		eventBus.register(this);
	}

	/**
	 * 刷新信息啊
	 */
	final void refreshDetail() {
		// With a dynamic loaded, this rebinds the header and bar, requests preview comments, and
		// reloads the current tab from its start. Without one, it logs an error and closes the
		// activity.
		if (dynamic != null) {
			dynamicHeaderView.getDetailHeaderViewHolder().bindData(dynamic, 0);

			bindDynamicInfo();

			loadPreviewComments();

			switch (commentTab) {
			case 0:
				loadComments(true);
				break;
			case 1:
				loadOrderedComments(true);
				break;
			case 2:
				loadPraises(true);
				break;
			default:
				break;
			}
		} else {
			LogUtil.error(TAG, "wrong data pre");
			finishActivity();
		}
	}
}
