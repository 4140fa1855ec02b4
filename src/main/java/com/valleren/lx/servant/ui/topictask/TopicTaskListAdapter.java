/*
 * List adapter for topic-task rows. It creates a row holder per item type, and builds rich text
 * spans for replies and answers with clickable user names. Long-press opens a bottom menu whose
 * entries depend on delete rights and on whether there is a message. The delete entry leads to a
 * confirmation dialog, and the listeners reach back into this adapter's menuDialog, topicId and
 * callback fields. refreshView closes any open menu or dialog.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.adapter.ViewHolder;
import com.valleren.lx.servant.common.base.widget.PageListAdapter;
import com.valleren.lx.servant.ui.PageListView;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;
import com.valleren.util.ClickSpan;
import com.valleren.util.RichTextHelper;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;

import java.util.List;

public class TopicTaskListAdapter extends PageListAdapter<TopicTask> {

	/**
	 * Topic chosen for deletion; set in showItemMenu and read later by DeleteConfirmListener.
	 */
	long topicId;
	
	BottomMenuDialog menuDialog;
	
	private LXDialog deleteDialog;
	
	TopicTaskBasePresenter<?> callback;

	private AnswerCommentListener actionListener;
	
	private Fragment fragment;
	
	public TopicTaskListAdapter(
			FragmentActivity activity, Fragment fragment, PageListView<TopicTask> listLayout) {
		super(activity, listLayout);
		this.fragment = fragment;
	}

	/**
	 * Builds "<replier><reply word><target>：<message>" and makes both names clickable to open
	 * profiles. Example: if nickname1 is "Ann" and the reply word is 2 characters long, cursor1 is
	 * 5 and "Bo" spans 5 to 7.
	 */
	public static SpannableString buildReplySpan(Context context,
			TextView parentView, User curUser,User replyTo, TopicTaskReply reply) {
		SpannableString spanString;
		// Any missing input yields an empty span instead of a partial string.
		if (reply == null || reply.getUserBrief() == null
				|| reply.getReplyContentObj() == null||curUser==null||replyTo==null) {
			return new SpannableString("");
		}
		//回复的用户
		String nickname1 = reply.getUserBrief().nickname.trim();
		StringBuilder sb = new StringBuilder(nickname1);
		sb.append(context.getString(StringIds.ms_task_reply));
		int cursor1 = sb.length();
		//被回复的用户
		String nickname2 = (reply.getReplyUid() != curUser.uid ? curUser: replyTo).nickname.trim();
		sb.append(nickname2);
		sb.append("：").append(reply.getReplyContentObj().getMsg());

		spanString = new SpannableString(sb.toString());
		applyUserSpan(spanString, 0, nickname1.length(), context, parentView,
				reply.getUserBrief(), true);
		applyUserSpan(spanString, cursor1, nickname2.length(), context,
				parentView, reply.getReplyUid() != curUser.uid ? curUser
				: replyTo, true);
		spanString = RichTextHelper.addLinksForView(spanString, context,
				parentView);
		return RichTextHelper.addLinks(spanString, context);
	}

	public static SpannableString buildAnswersSpan(Context context,
			TextView parentView, TopicTask task) {
		SpannableString spanString;

		if (task == null || task.getTopic() == null
				|| task.getTopic().getTopicContentObj() == null
				|| task.getAnswers() == null || task.getAnswers().isEmpty()) {
			return new SpannableString("");
		}

		StringBuilder sb = new StringBuilder();
		List<TopicAnswer> answers = task.getAnswers();
		String nickname1 = "@" + answers.get(0).getUserBrief().nickname;
		sb.append(nickname1);

		String nickname2 = null;
		if (answers.size() > 1) {
			nickname2 = "@" + answers.get(1).getUserBrief().nickname;
			sb.append("、").append(nickname2);
		}

		if (task.getTopic().getTopicContentObj().getType() == 0) {
			sb.append(" ").append(task.getTopic().getTopicContentObj().getMsg());
		}

		spanString = new SpannableString(sb.toString());
		applyUserSpan(spanString, 0, nickname1.length(), context, parentView,
				answers.get(0).getUserBrief(), false);
		if (answers.size() > 1) {
			// This span starts right after the first name and is one longer than nickname2 so it
			// covers the "、" separator too. Example: "@Al" has length 3 and "@Bo" has length 3, so
			// the span runs from 3 to 7.
			applyUserSpan(spanString, nickname1.length(),
					nickname2.length() + 1, context, parentView, answers.get(1)
							.getUserBrief(), false);
		}
		spanString = RichTextHelper.addLinksForView(spanString, context,
				parentView);
		return RichTextHelper.addLinks(spanString, context);
	}

	/**
	 * Marks [cursor, cursor+length) with a ClickSpan that opens the user's profile only when flag
	 * is true. The span is grayed out when the host TextView is disabled.
	 */
	public static void applyUserSpan(SpannableString spanString, int cursor,
			int length, Context context, TextView parent,
			final User user,boolean flag) {
		// A null user or an empty range leaves the text unchanged.
		if (user == null || length <= 0) {
			return;
		}

		final boolean shouldOpenProfile = flag;
		ClickSpan span = new ClickSpan(context, new UserClickListener(shouldOpenProfile, context, user) );
		if (!parent.isEnabled()) {
			span.setTextColor(ColorResources.text_gray_deep);
		}
		spanString.setSpan(span, cursor, cursor + length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	}

	@Override
	public int getLayoutId(int viewType) {
		return LayoutIds.topic_task_list_item;
	}

	
	@Override
	public void bindView(ViewHolder holder, int position,TopicTask item) {
		
	}
	
	/**
	 * A user may delete a topic they own or one marked for fawn. Such topics get [delete, copy] or
	 * [delete] and go to DeleteMenuListener. Other topics get a copy-only menu, and only if they
	 * have text. With neither right nor text, no menu appears.
	 */
	void showItemMenu(TopicTask task) {
		if (task==null||task.getTopic()==null) {
			return;
		}
		boolean hasDelete = task.getTopic().getTopicUid() ==
				ServantSession.getInstance().getAccountId()
				|| task.getTopic().isForFawn();
		// A missing content object counts as an empty message.
		boolean hasMsg = task.getTopic().getTopicContentObj() != null
				&& !TextUtils.isEmpty(task.getTopic().getTopicContentObj().getMsg());
		if (hasDelete) {
			// The id is stored before the menu opens because the confirmation callback reads it
			// later from this field.
			topicId = task.getTopic().getTopicId();
			// The item order must match DeleteMenuListener: index 0 deletes and index 1 copies.
			String[] items = hasMsg ? new String[] { getActivity().getString(StringIds.del),
					getActivity().getString(StringIds.servant_copy) }
					: new String[] { getActivity().getResources().getString(StringIds.del) };
			
			menuDialog = new BottomMenuDialog(getActivity(), items,new DeleteMenuListener(this, task));
			menuDialog.setOnDismissListener(new MenuDismissListener(this));
			menuDialog.show();
		}else if(hasMsg){
			String[] items = new String[] { getActivity().getString(StringIds.servant_copy) };
			menuDialog = new BottomMenuDialog(getActivity(), items,new CopyMenuListener(this, task));
			menuDialog.setOnDismissListener(new CopyMenuDismissListener(this));
			menuDialog.show();
		}
	}


	public void setListeners(TopicTaskListPresenter callback,
			AnswerCommentListener actionListener) {
		this.callback = callback;
		this.actionListener = actionListener;
	}

	/**
	 * Opens a single-button confirmation dialog; the topic is deleted through the presenter only
	 * if that button is pressed.
	 */
	final void showDeleteDialog() {
		deleteDialog = new LXDialog(getActivity(), getActivity()
				.getString(StringIds.ms_msg_delete_topic_title), getActivity().getString(
				StringIds.ms_msg_delete_topic),LXDialog.MODE.SINGLE_OK);
		deleteDialog.setAutoDismiss(true);
		deleteDialog.setButtonListener(new DeleteConfirmListener(this));
		deleteDialog.show();
	}
	
	/**
	 * Closes the item menu and the delete dialog if either is showing.
	 */
	public void refreshView() {
		if (menuDialog != null && menuDialog.isShowing()) {
			menuDialog.dismiss();
		}
		
		if (deleteDialog != null && deleteDialog.isShowing()) {
			deleteDialog.dismiss();
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// Fawn topics use view type 1 and all others use 0. Because view types are declared, the
		// ListView only hands a recycled view to an item of the same type, so the holder class
		// read back from the tag matches.
		return getItem(position).getTopic().isForFawn() ? 1 : 0;
		
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicTaskAnswerItem vh;
		View view;
		if (convertView == null) {
			// getLayoutId returns the same layout whatever its argument, so both item kinds
			// inflate the same view.
			view = LayoutInflater.from(getActivity()).inflate(getLayoutId(position),null);
			if (getItemViewType(position) == 0) {
				vh = new TopicTaskAnswerItem();
			} else {
				// FawnTopicTaskItem is assigned to a TopicTaskAnswerItem variable, so it shares
				// that holder's init and bindTopic calls.
				vh = new FawnTopicTaskItem();
			}
			// The holder receives the presenter and action listener as they are at creation time;
			// setListeners should run before rows are first drawn.
			vh.init(getActivity(), fragment,callback, actionListener, view);
			view.setTag(ServantIds.id_object, vh);
			view.setOnLongClickListener(new ItemLongClickListener(this));
		} else {
			view = convertView;
			vh = (TopicTaskAnswerItem) view.getTag(ServantIds.id_object);
		}
		
		// Refreshed on every bind so the long-press listener resolves the current item.
		view.setTag(ServantIds.position, position);
		TopicTask task = getItem(position);
		// The holder is bound to a new TopicTask built from the list item, not to the item itself.
		vh.bindTopic(new TopicTask(task), position);
		return view;
	}
}
