/*
 * Shows the comment thread of one dynamic and lets the user post comments, reply to one and delete
 * entries. onCreate reads the dynamic id and owner uid from the host intent and subscribes to
 * ScHttpResponseResult events. initViews wires the bottom comment bar, keyboard and list
 * listeners, then loads the first page. Tapping a row makes it the reply target, so the next send
 * goes through sendReply instead of sendComment. Results whose target is a TrendComment arrive on
 * the main thread and are merged into the adapter's list by TrendCommentHelper.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.common.util.DialogUtil;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.model.TrendComment;
import com.valleren.lx.scene.ui.adapter.TrendCommentAdapter;
import com.valleren.lx.scene.ui.helper.TrendCommentHelper;
import com.valleren.lx.scene.ui.view.CustomCommentBar;
import com.valleren.lx.servant.R;
import com.valleren.util.StringUtil;
import com.valleren.view.KeyboardLayout;
import com.valleren.view.LXDialog;
import com.valleren.view.ListMenuDialog;

import java.util.HashMap;
import java.util.Map;

public class ScDynamicCommentFragment extends BasePullToRefreshListFragment {

	static final String TAG=ScDynamicCommentFragment.class.getSimpleName();



	/**
	 * Bottom input bar; its send button runs sendComment and its private button flips sendPrivate.
	 */
	CustomCommentBar commentBar;

	/**
	 * Set only while the long-press menu is showing; the dismiss listener resets it to null.
	 */
	ListMenuDialog menuDialog;

	TrendCommentAdapter adapter;

	/**
	 * Read from the intent extra dynamic_id; 0 means none was passed, and onCreate then closes the
	 * page.
	 */
	long dynamicId;


	/**
	 * Compared with the signed-in uid in initViews to decide whether the private button is shown.
	 */
	long dynamicUid;//动态所属的uid

	/**
	 * Set by tapping a row; while non-null, the next send is a reply to it, and it is then
	 * cleared.
	 */
	TrendComment replyComment;

	String replyName;

	/**
	 * Passed with every send and not reset afterwards, so it stays on until the private button is
	 * tapped again.
	 */
	boolean sendPrivate;

	@Override
	protected int getListViewId() {
		return R.id.scene_comment_list;
	}

	@Override
	protected BaseAdapter createListAdapter(ViewGroup list) {
		// Casts the container to a ListView so the single TrendCommentAdapter is created once or
		// reused.
		return createAdapter ((ListView)list);
	}

	@Override
	protected void initViews(View root) {
		super.initViews(root);
		commentBar = (CustomCommentBar) root.findViewById(R.id.bottombar);
		commentBar.setHint(getString(R.string.queen_trend_comment_hint));
		if(AccountManager.getInstance().getUid()==dynamicUid){//自己的动态，不显示私信
			commentBar.setPrivateImgStatus(View.GONE);
		}else{
			commentBar.setPrivateImgStatus(View.VISIBLE);
		}
		commentBar.setOnFaceShowListener(new CustomCommentBar.OnStatusChangeBtn() {
			@Override
			public void statusChangeOnClickListener(int currentStatus) {

			}
		});

		commentBar.setOnFaceHideListener(new CustomCommentBar.OnStatusChangeBtn() {
			@Override
			public void statusChangeOnClickListener(int currentStatus) {

			}
		});

		//送出
		commentBar.setOnSendBtnClickListener(new CustomCommentBar.OnSendBtn() {
			@Override
			public boolean send() {
				// Reports true to the bar every time, even when sendComment rejects the text with
				// a toast.
				sendComment();
				return true;
			}
		});

		//关闭软键盘
		commentBar.setOnCloseSoftWare(new CustomCommentBar.OnCloseSoftWare() {

			@Override
			public void onClick() {

			}
		});

		commentBar.setSentPrivateMsgListener(new CustomCommentBar.onSentPrivateMsgListener() {
			@Override
			public void onClicked() {
				// Each tap flips the flag, so two taps leave it as it was.
				sendPrivate = !sendPrivate;
			}
		});

		commentBar.setVoiceHandlerListener(new CustomCommentBar.onVoiceHandlerListener() {
			@Override
			public boolean checkVoiceCondition() {
				return false;
			}
		});

	    //绑定软键盘的弹开和收起的事件
		((KeyboardLayout)root.findViewById(R.id.keyboardLayout)).setOnkbdStateListener(new KeyboardLayout.onKeyboardsChangeListener() {
			@Override
			public void onKeyBoardStateChange(int state) {
				switch (state) {
					case KeyboardLayout.KEYBOARD_STATE_SHOW:
						// Scrolls to index getCount()-1 so the last loaded comment stays visible
						// above the keyboard.
						scrollListToPosition(adapter.getCount()-1);
						commentBar.invalidateStatus();//如果当前表情面板是打开的，软键盘一旦弹开，马上收回表情面板
						break;
					case KeyboardLayout.KEYBOARD_STATE_HIDE:
						// Focus is dropped only in the send-module status; in other bar states the
						// input keeps focus.
						if (commentBar.status ==CustomCommentBar.STATUS_SEND_MODULE) {
							commentBar.inputText.clearFocus();
						}
						break;
				}
			}
		});
		//item的点击事件，点击后相应回复
		((ListView) getRefreshableView()).setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				TrendComment comment;
				// List positions include header views, so the header count is subtracted to get
				// the adapter index. For example, position 1 with one header gives index 0, and a
				// tap on the header itself gives a negative index and is ignored.
				int Pos = position - ((ListView) getRefreshableView()).getHeaderViewsCount();
				if(Pos<0){
					return;
				}
				comment = adapter.getItem(Pos);
				replyComment=comment;
				// When getFromUname() is null, the stored reply name gets a leading space.
				replyName=(comment.getFromUname()==null)?(" "+comment.getFromName()):comment.getFromName();
				// Fills the queen_reply template with the commenter's name and puts it in the bar
				// as default text.
				String str = String.format(getResources().getString(R.string.queen_reply), comment.getFromName());
				commentBar.setDefaultText(str);
			}
		});

		((ListView) getRefreshableView()).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
				TrendComment comment;
				int Pos = i - ((ListView) getRefreshableView()).getHeaderViewsCount();
				if(Pos<0){
					// Long presses on headers are consumed without opening the menu.
					return true;
				}
				comment = adapter.getItem(Pos);
				showCommentMenu(comment);
				return true;
			}
		});
		loadComments(true);
	}

	/**
	 * Checks the bar text before handing it to TrendCommentHelper; nothing is sent when a check
	 * fails.
	 */
	final void sendComment(){
		String txt = commentBar.getText();
		// 发表文字评论
		if(StringUtil.isEmpty(txt)){
			Toast.makeText(getActivity(),"说点什么吧！~",Toast.LENGTH_SHORT).show();
			return;
		}
		// Length is counted in Java chars, so exactly 140 is accepted and 141 is rejected.
		if(txt.length()>140){
			Toast.makeText(getActivity(),"评论字数不能超过140字",Toast.LENGTH_SHORT).show();
			return;
		}

		if (replyComment == null) {
			TrendCommentHelper.sendComment(getAppId(),txt,null,dynamicId,sendPrivate);
		}else{
			TrendCommentHelper.sendReply(getAppId(),txt,null,dynamicId,replyComment,sendPrivate);
			// Clearing the target makes the following send a top-level comment unless another row
			// is tapped first.
			replyComment=null;
		}
	}

	//删除菜单
	private void showCommentMenu(final TrendComment comment) {
		// The menu has a single entry, so index 0 is the only choice, and it leads to the delete
		// confirmation.
		menuDialog = new ListMenuDialog(getActivity(), new String[]{getActivity().getResources().getString(R.string.del)}, new ListMenuDialog.OnItemClickListener() {
				@Override
				public void onClick(int which) {
					switch (which) {
						case 0://删除
							showDeleteDialog(comment);
							break;
					}
				}
			});
		menuDialog.setOnDismissListener(new ListMenuDialog.OnDismissListener(){
			@Override
			public void onDismiss() {
				menuDialog = null;
			}
		});
		menuDialog.show();
	}

	/**
	 * Builds a confirmation dialog with its top panel hidden; confirming runs
	 * DeleteCommentConfirmListener for the given comment.
	 */
	private void showDeleteDialog(TrendComment comment) {
		LXDialog dialog = new LXDialog(getActivity(), getString(R.string.queen_trend_comment_delete_title),
				getString(R.string.queen_trend_comment_delete_content), LXDialog.MODE.NORMAL);
		dialog.setConfirmText(getString(R.string.queen_trend_comment_delete_confirm));
		View view = DialogUtil.getContentView(dialog);
		view.findViewById(R.id.topPanel).setVisibility(View.GONE);
		TextView msgView = (TextView) view.findViewById(R.id.message);
		if (msgView != null) {
			// Top padding grows by half and is truncated to int, so 20px becomes 30px; the message
			// text is also centred.
			msgView.setPadding(msgView.getPaddingLeft(), (int) (msgView.getPaddingTop() * 1.5), msgView.getPaddingRight(),
					msgView.getPaddingBottom());
			msgView.setGravity(Gravity.CENTER);
		}

		dialog.setCancelVisible(true);
		dialog.setOnConfirmListener(new DeleteCommentConfirmListener(this, comment));
		dialog.show();
	}

	/**
	 * 加载评论
	 *
	 * @param refresh
	 */
	private void loadComments(final boolean refresh) {
		LogUtil.debug(TAG, "request trend comment list");
		// Comments are requested 24 at a time and paged by time. A refresh, or an empty adapter,
		// sends lastTime 0 for the first page; loading more sends the created time of the last row
		// as the cursor.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageSize", 24);
		params.put("dynamicId", dynamicId);
		if (!refresh && !adapter.isEmpty()) {
			params.put("lastTime", adapter.getItem(adapter.getCount() - 1).getCreated());
		} else {
			params.put("lastTime", 0);
		}
		CommentListCallback listener = new CommentListCallback(this);
		SceneHttpClient.request(
				SceneApi.getCommentListUrl(),
				params,
				listener,
				new CommentListSuccessListener(this,refresh),
				new CommentListErrorListener(this,refresh));
	}


	@Override
	protected int getLayoutId() {
		return R.layout.scene_dynamic_comment_layout;
	}

	@Override
	protected boolean onPullDownToRefresh() {
		super.onPullDownToRefresh();
		// Pulling down restarts from lastTime 0.
		loadComments(true);
		return true;
	}

	@Override
	protected boolean onPullUpToRefresh() {
		super.onPullUpToRefresh();
		// Pulling up continues from the created time of the last loaded row.
		loadComments(false);
		return true;
	}

	protected TrendCommentAdapter
	createAdapter(ListView list) {
		// Created once and reused, so loadComments, the click handlers and onEventMainThread all
		// read the same adapter.
		if (adapter == null) {
			adapter = new TrendCommentAdapter(getAppId(), getActivity());
		}
		return adapter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribes to ScHttpResponseResult events; onDestroy unregisters, which ends delivery to
		// this fragment.
		eventBus.register(this,ScHttpResponseResult.class);
		dynamicId = getActivity().getIntent().getLongExtra("dynamic_id", 0);
		dynamicUid = getActivity().getIntent().getLongExtra("dynamic_uid", 0);
		// Without a dynamic_id there is nothing to load, so the page is closed.
		if(dynamicId==0){
			closePage();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}

	public void onEventMainThread(ScHttpResponseResult result){
		// Only results whose target is a TrendComment concern this list; all others are ignored.
		if(result.getTarge() instanceof TrendComment){
			// The helper applies the result to the adapter's backing list; a true return triggers
			// a redraw, and false leaves the view as it is.
			if(TrendCommentHelper.applyResult(adapter.getList(),result)){
				adapter.notifyDataSetChanged();
			}
		}
	}
}
