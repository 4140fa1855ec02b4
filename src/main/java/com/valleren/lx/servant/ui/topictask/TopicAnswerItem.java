/*
 * Binds one topic answer into a reused row view and handles taps on it. init must run first: it
 * looks up the child views once and makes this object the click listener for the avatar, photos,
 * video, comment, score and resend views, with a long-click copy menu on the row. bind then fills
 * those views from a question and answer, choosing which media, send state and score controls to
 * show. onClick dispatches by view id to profile, preview, scoring, comment and resend actions,
 * using the answer, question and last reply stored by the most recent bind.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.widget.LoadableImageView;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicQuestion;
import com.valleren.lx.servant.model.topictask.TopicScoreReq;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.util.CommonHelper;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.List;

class TopicAnswerItem implements View.OnClickListener {

	/**
	 * Set by AnswerLongClickListener each time the copy menu opens.
	 */
	BottomMenuDialog menuDialog;

	// 请注意，callback 在复用的情况下，可能为空
	TopicTaskBasePresenter<?> callback;
	/**
	 * Answer from the latest bind; the long-click and resend listeners read it directly.
	 */
	TopicAnswer answer;
	private TopicQuestion question;

	Context context;

	private View answerGroup;
	private TextView senderNameView, answerTimeView;
	private RoundedImageView avatarView;

	private View sendingView, sendFailView;
	
	private TextView textView;
	private TopicTaskVoiceView audioView;

	private View photoGroup;
	private LoadableImageView photoView0, photoView1, photoView2;

	private View videoGroup;
	private LoadableImageView videoView;
	private TextView videoTimeView;

	private View commentGroup;
	private TextView commentView;
	/**
	 * Last reply of the bound answer, or null. A tap on the comment text passes it on so the new
	 * comment answers that reply.
	 */
	private TopicTaskReply replyTo;

	private ImageView scoreButton;
	private View commentButton;

	private AnswerCommentListener commentListener;

	/**
	 * Created anew on every showScoreMenu call; null until the first one.
	 */
	private PopupWindow popupWindow;

	/**
	 * A null user loads a null URL. The row position is tagged on the avatar view under
	 * id_position.
	 */
	private void loadAvatar(ImageView avatarView, User user, int position) {

		String url = null;
		if (user != null)
			url = CommonHelper.getMediumThumb(user.avatarId);
		ServantUtils.loadImage(avatarView, url);

		avatarView.setTag(ServantIds.id_position, position);
	}

	
	/**
	 * position indexes the image-only list, so slot 1 is the second image even when audio or video
	 * entries come between. For example, [img, audio, img] previews the URLs of both images and
	 * opens at the second when position is 1.
	 */
	private void openImagePreview(int position){
		List<UploadFile> files = answer.getAnswerContentObj().getMediaList();
		if(files != null && !files.isEmpty()){
			List<String> list = new ArrayList<String>();
			for(UploadFile f : files){
				if(f.getFileType() == UploadFile.FILE_TYPE_IMG){
					list.add(RequestHelper.resolveUrl(40, f.getFilePath()));
				}
			}
			
			if(!list.isEmpty()){
				ServantUtils.openImagePreview(context, String.valueOf(40), list.toArray(new String[list.size()]),
						position);
			}
		}
	}
	
	/**
	 * The group collapses (GONE), while the avatar turns INVISIBLE and keeps its space, so the row
	 * layout does not shift.
	 */
	final void hideAnswerGroup() {
		if (answerGroup != null) {
			answerGroup.setVisibility(View.GONE);
		}
		if (avatarView != null) {
			avatarView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * If several video entries exist, the last one plays.
	 */
	private void previewVideo(){
		List<UploadFile> files = answer.getAnswerContentObj().getMediaList();
		if(files != null && !files.isEmpty()){
			// The last video entry is taken, as in bind. Only the video group click leads here.
			UploadFile f = null;
			for(UploadFile u : files){
				if(u.getFileType() == UploadFile.FILE_TYPE_VIDEO){
					f = u;
				}
			}
			if(f != null){
				CommonHelper.startVideo(context, RequestHelper.resolveUrl(40, f.getFilePath()));
			}
		}
	}

	/**
	 * Measuring with 0,0 (unspecified specs) gives the menu a width before it is shown. It is
	 * shifted left by 60% of that width, e.g. 200px becomes -120px, and raised by the button's
	 * bottom padding. The background drawable combined with outside-touchable lets a tap outside
	 * close it.
	 */
	private void showScoreMenu() {
		View menu = LayoutInflater.from(context).inflate(LayoutIds.topic_task_score_menu, null);
		menu.findViewById(ServantIds.ms_score_satisfied).setOnClickListener(this);
		menu.findViewById(ServantIds.ms_score_unsatisfied).setOnClickListener(this);

		popupWindow = new PopupWindow(menu, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		menu.measure(0, 0);
		popupWindow.showAsDropDown(scoreButton,
				(int) (-menu.getMeasuredWidth() * 0.6f),
				-scoreButton.getPaddingBottom());
	}

	private void dismissScoreMenu() {
		if (isScoreMenuShowing()) {
			popupWindow.dismiss();
		}
	}
	/**
	 * Returns null when there is no question or question author. When the current account owns the
	 * topic, the target is the answer's author (null if no answer). Otherwise it is the question's
	 * author.
	 */
	private User getReplyTarget(){
		User user = null;
		
		if(question == null || question.getUserBrief() == null){
			return user;
		}
		
		if(question.getTopicUid() == ServantSession.getInstance().getAccountId()){
			if(answer != null){
				user = answer.getUserBrief();
			}
		}else{
			user = question.getUserBrief();
		}
		
		return user;
	}

	/**
	 * Limits both the answer text and the comment text, ending cut-off text with an ellipsis.
	 */
	public void setMaxLines(int maxLine) {
		if (textView != null) {
			textView.setMaxLines(maxLine);
			textView.setEllipsize(TruncateAt.END);
		}
		if(commentView != null){
			commentView.setMaxLines(maxLine);
			commentView.setEllipsize(TruncateAt.END);
		}
	}

	/**
	 * Must run before bind and onClick, since both use the views found here. The layout must
	 * contain the clickable views; their listeners are set without null checks.
	 */
	public void init(Context context, TopicTaskBasePresenter<?> presenter, AnswerCommentListener listener, View convertView) {
		convertView.setOnLongClickListener(new AnswerLongClickListener(this));
		this.context = context;
		this.callback = presenter;
		this.commentListener = listener;

		answerGroup = convertView.findViewById(ServantIds.ms_name_answer_group);
		senderNameView = (TextView) convertView.findViewById(ServantIds.ms_name_answer_senders);
		answerTimeView = (TextView) convertView.findViewById(ServantIds.ms_answer_time);
		sendingView = convertView.findViewById(ServantIds.ms_answer_sending);
		sendFailView = convertView.findViewById(ServantIds.ms_answer_send_fail);
		sendFailView.setOnClickListener(this);

		avatarView = (RoundedImageView) convertView.findViewById(ServantIds.ms_avatar_answer_sender);
		avatarView.setOnClickListener(this);

		textView = (TextView) convertView.findViewById(ServantIds.ms_answer_text);

		audioView = (TopicTaskVoiceView) convertView.findViewById(ServantIds.ms_answer_audio);

		photoGroup = convertView.findViewById(ServantIds.ms_answer_photo_group);
		photoView0 = (LoadableImageView) convertView.findViewById(ServantIds.ms_answer_photo_0);
		photoView0.setOnClickListener(this);
		photoView1 = (LoadableImageView) convertView.findViewById(ServantIds.ms_answer_photo_1);
		photoView1.setOnClickListener(this);
		photoView2 = (LoadableImageView) convertView.findViewById(ServantIds.ms_answer_photo_2);
		photoView2.setOnClickListener(this);
		
		videoGroup = convertView.findViewById(ServantIds.ms_answer_video_group);
		videoView = (LoadableImageView) convertView.findViewById(ServantIds.ms_answer_video);
		videoTimeView = (TextView) convertView.findViewById(ServantIds.ms_answer_video_time);
		videoGroup.setOnClickListener(this);

		commentGroup = convertView.findViewById(ServantIds.ms_answer_comment_group);
		commentView = (TextView) convertView.findViewById(ServantIds.ms_answer_comment);
		commentView.setOnClickListener(this);
		commentView.setMovementMethod(LinkMovementMethod.getInstance());

		scoreButton = (ImageView) convertView.findViewById(ServantIds.ms_btn_answer_score);
		scoreButton.setOnClickListener(this);

		commentButton = convertView.findViewById(ServantIds.ms_btn_answer_comment);
		commentButton.setOnClickListener(this);
	}

	/**
	 * Stores answer and question first, so onClick and the listeners see the latest values even
	 * when the answer is incomplete.
	 */
	public void bind(TopicQuestion question,TopicAnswer answer, int position) {

		this.answer = answer;
		this.question = question;
		// An incomplete answer blanks its content, video, send state and score button. The
		// comment block further down still runs when answer is non-null.
		if (answer == null || answer.getUserBrief() == null || answer.getAnswerContentObj() == null) {
			senderNameView.setVisibility(View.INVISIBLE);
			answerTimeView.setVisibility(View.INVISIBLE);
			textView.setVisibility(View.INVISIBLE);
			audioView.setVisibility(View.GONE);
			photoGroup.setVisibility(View.GONE);
			videoGroup.setVisibility(View.GONE);
			sendingView.setVisibility(View.GONE);
			sendFailView.setVisibility(View.GONE);
			scoreButton.setVisibility(View.INVISIBLE);
			loadAvatar(avatarView, null, position);
		} else {
			loadAvatar(avatarView, answer.getUserBrief(), position);
			senderNameView.setVisibility(View.VISIBLE);
			senderNameView.setText(answer.getUserBrief().nickname + ":");
			
			// Sent-answer time is shown only for a complete answer; the view is not hidden again
			// here when formatting gives nothing.
			if (TimeFormatter.format(answer.getAnswerTime()) != "") {
				answerTimeView.setVisibility(View.VISIBLE);
				answerTimeView.setText(TimeFormatter.format(answer.getAnswerTime()));
			}	
			
			// A failed send shows only the failure marker, which is tappable to resend. Otherwise
			// the sending marker follows isSending.
			if(answer.isSendFail()){
				sendFailView.setVisibility(View.VISIBLE);
				sendingView.setVisibility(View.GONE);
			}else{
				if(answer.isSending()){
					sendingView.setVisibility(View.VISIBLE);
				}else{
					sendingView.setVisibility(View.GONE);
				}
				sendFailView.setVisibility(View.GONE);
			}
				
			
			if (!TextUtils.isEmpty(answer.getAnswerContentObj().getMsg())) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(answer.getAnswerContentObj().getMsg());
			} else {
				textView.setVisibility(View.GONE);
			}

			// Media is split by type. All images are collected in order, and for audio and video
			// the last entry of each type wins.
			List<UploadFile> files = answer.getAnswerContentObj().getMediaList();
			if (files != null && !files.isEmpty()) {

				UploadFile audio = null;
				UploadFile video = null;
				List<UploadFile> images = new ArrayList<UploadFile>();

				for (UploadFile f : files) {
					if (f.getFileType() == UploadFile.FILE_TYPE_AUDIO) {
						audio = f;
					} else if (f.getFileType() == UploadFile.FILE_TYPE_IMG) {
						images.add(f);
					}else if(f.getFileType() == UploadFile.FILE_TYPE_VIDEO){
						video = f;
					}
				}

				if (!images.isEmpty()) {
					photoGroup.setVisibility(View.VISIBLE);
					
					// While sending or after a failed send, the raw file path is used as-is. Once
					// sent, a 350x350 thumbnail URL is built from it. The same rule applies to
					// each photo and to the video cover.
					if(answer.isSending() || answer.isSendFail()){
						photoView0.setUrl(images.get(0).getFilePath());
					}else{
						photoView0.setUrl(RequestHelper.toThumbnailUrl(40, images.get(0).getFilePath(), "350x350"));
					}
					
					// Only three slots exist, so a fourth image and later ones are not shown.
					// Unused slots turn INVISIBLE rather than GONE and keep their space: two
					// images leave slot 2 blank.
					if (images.size() > 1) {
						if(answer.isSending() || answer.isSendFail()){
							photoView1.setUrl(images.get(1).getFilePath());
						}else{
							photoView1.setUrl(RequestHelper.toThumbnailUrl(40, images.get(1).getFilePath(),"350x350"));
						}
						photoView1.setVisibility(View.VISIBLE);
						if (images.size() > 2) {
							if(answer.isSending() || answer.isSendFail()){
								photoView2.setUrl(images.get(2).getFilePath());
							}else{
								photoView2.setUrl(RequestHelper.toThumbnailUrl(40, images.get(2).getFilePath(),"350x350"));
							}
							photoView2.setVisibility(View.VISIBLE);
						} else {
							photoView2.setVisibility(View.INVISIBLE);
						}
					} else {
						photoView1.setVisibility(View.INVISIBLE);
						photoView2.setVisibility(View.INVISIBLE);
					}
				} else {
					photoGroup.setVisibility(View.GONE);
				}

				if (audio != null) {
					audioView.setVisibility(View.VISIBLE);
					audioView.bindVoice(RequestHelper.resolveUrl(40, audio.getFilePath()), audio.getFileDuration());
				} else {
					audioView.setVisibility(View.GONE);
				}
				
				if(video != null){
					videoGroup.setVisibility(View.VISIBLE);
					if(!TextUtils.isEmpty(video.getSmallImagePath())){
						if(answer.isSendFail() || answer.isSending()){
							videoView.setUrl(video.getSmallImagePath());
						}else{
							videoView.setUrl(RequestHelper.toThumbnailUrl(40,video.getSmallImagePath(), "350x350"));
						}
					}else{
						videoView.setUrl(null);
					}
					// Duration followed by two quote marks, e.g. 12 shows as 12''.
					videoTimeView.setText(video.getFileDuration() + "''");
							
				}else{
					videoGroup.setVisibility(View.GONE);
				}

			} else {
				photoGroup.setVisibility(View.GONE);
				audioView.setVisibility(View.GONE);
				videoGroup.setVisibility(View.GONE);
			}

			// Two scoring rules depend on whether the question author's gender field is 1. When it
			// is, the score button appears only for fawn questions, and only non-owners can score.
			// Otherwise it always appears, and only the topic owner can score. In both cases an
			// answer already scored shows its result and stays disabled.
			if (question.getUserBrief() != null && question.getUserBrief().gender == 1) {
				if (question.isForFawn()) {
					if (answer.getAnswerScore() == TopicScoreReq.TOPIC_SCORE_SATISFIED) {
						scoreButton.setImageResource(DrawableRes.ms_ic_topic_task_score_1);
						scoreButton.setEnabled(false);
					} else if (answer.getAnswerScore() == TopicScoreReq.TOPIC_SCORE_DISSATISFIED) {
						scoreButton.setImageResource(DrawableRes.ms_ic_topic_task_score_0);
						scoreButton.setEnabled(false);
					} else {
						scoreButton.setImageResource(DrawableRes.ms_ic_topic_task_noscore);
						// the topic owner cannot score answers here
						if(question.getTopicUid() == ServantSession.getInstance().getAccountId()){
							scoreButton.setEnabled(false);
						}else{
							// An invalidated answer cannot be scored even by an eligible user.
							scoreButton.setEnabled(!answer.isInvalidate());
						}
					}
					scoreButton.setVisibility(View.VISIBLE);
				} else {
					scoreButton.setVisibility(View.INVISIBLE);
				}
			} else {
				scoreButton.setVisibility(View.VISIBLE);
				
				if (answer.getAnswerScore() == TopicScoreReq.TOPIC_SCORE_SATISFIED) {
					scoreButton.setImageResource(DrawableRes.ms_ic_topic_task_score_1);
					scoreButton.setEnabled(false);

				} else if (answer.getAnswerScore() == TopicScoreReq.TOPIC_SCORE_DISSATISFIED) {
					scoreButton.setImageResource(DrawableRes.ms_ic_topic_task_score_0);
					scoreButton.setEnabled(false);
				} else {
					// only the topic owner may score an unscored answer
					scoreButton.setImageResource(DrawableRes.ms_ic_topic_task_noscore);
					if(question.getTopicUid() == ServantSession.getInstance().getAccountId()){
						scoreButton.setEnabled(!answer.isInvalidate());
					}else{
						scoreButton.setEnabled(false);
					}
				}
			}
		}

		// This runs even for an incomplete answer. Only the last reply is rendered, and it is
		// built from the question author, the answer author and that reply.
		if (answer != null && answer.getTopicReplies() != null && !answer.getTopicReplies().isEmpty()) {
			commentGroup.setVisibility(View.VISIBLE);
			replyTo = answer.getTopicReplies().get(answer.getTopicReplies().size()-1);
			commentView.setText(TopicTaskListAdapter.buildReplySpan(context,commentView, question.getUserBrief(), answer.getUserBrief(),
					replyTo));

		} else {
			replyTo = null;
			commentGroup.setVisibility(View.GONE);
		}
	}

	/**
	 * False before any score menu has been created.
	 */
	public boolean isScoreMenuShowing() {
		return popupWindow != null ? popupWindow.isShowing() : false;
	}

	/**
	 * Only the name, answer text and comment text are affected. Photos, video, avatar and buttons
	 * keep their state.
	 */
	protected void disableViews() {
		senderNameView.setEnabled(false);
		textView.setEnabled(false);
		commentView.setEnabled(false);
	}

	protected void enableViews() {
		senderNameView.setEnabled(true);
		textView.setEnabled(true);
		commentView.setEnabled(true);
	}

	/**
	 * Each branch matches a view id registered in init or in the score menu. Any other id does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {

		if (v.getId() == ServantIds.ms_avatar_answer_sender) {

			if (isScoreMenuShowing()) {// 显示评分菜单时忽略头像点击
				return;
			}
			if (context != null && answer != null && answer.getUserBrief() != null) {
				Intent i = new Intent(context, PersonalActivity.class);
				i.putExtra("userBrief", answer.getUserBrief());
				context.startActivity(i);
			}

		} else if (v.getId() == ServantIds.ms_btn_answer_score) {
			showScoreMenu();
		} else if (v.getId() == ServantIds.ms_btn_answer_comment) {
			
			// The comment button is ignored while the answer is sending or has failed. It passes
			// no reply, so the comment goes to the answer itself, addressed to getReplyTarget.
			if (commentListener != null && answer != null && !answer.isSendFail() && !answer.isSending() ) {
				commentListener.onComment(question.getTopicId(),answer, getReplyTarget(), null);
			}
		} else if (v.getId() == ServantIds.ms_answer_comment) {
			if (commentListener != null) {
				// Unlike the button, a tap on the comment text is not blocked by send state, and
				// it carries the last reply stored by bind.
				commentListener.onComment(question.getTopicId(),answer, getReplyTarget(), replyTo);
			}
		} else if (v.getId() == ServantIds.ms_score_satisfied) {
			// The menu closes even when no presenter is attached, in which case the score is
			// dropped.
			dismissScoreMenu();
			if(callback != null){
				callback.submitScore(TopicScoreReq.TOPIC_SCORE_SATISFIED, answer.getAnswerId());
			}
		} else if (v.getId() == ServantIds.ms_score_unsatisfied) {
			dismissScoreMenu();
			if(callback != null){
				callback.submitScore(TopicScoreReq.TOPIC_SCORE_DISSATISFIED, answer.getAnswerId());
			}
		}else if(v.getId() == ServantIds.ms_answer_photo_0){
			openImagePreview(0);
		}else if(v.getId() == ServantIds.ms_answer_photo_1){
			openImagePreview(1);
		}else if(v.getId() == ServantIds.ms_answer_photo_2){
			openImagePreview(2);
		}else if(v.getId() == ServantIds.ms_answer_video_group){
			previewVideo();
		}else if(v.getId() == ServantIds.ms_answer_send_fail){
			// Opens a confirmation prompt with the title panel hidden, the message centered and
			// its top padding multiplied by 1.5 (e.g. 20px becomes 30px). The buttons go to
			// ResendDialogListener, which resends or discards this answer.
			LXDialog dialog = new LXDialog(context, null, context.getString(StringIds.ms_msg_resend_answer_tips), LXDialog.MODE.NORMAL);
			View diaView = DeviceInfo.getDialogView(dialog);
			diaView.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
			TextView tv = (TextView) diaView.findViewById(ServantIds.message);
			if(tv != null){
				tv.setPadding(tv.getPaddingLeft(), (int)(tv.getPaddingTop() * 1.5 ), tv.getPaddingRight(), tv.getPaddingBottom());
				tv.setGravity(Gravity.CENTER);
			}
			dialog.setAutoDismiss(true);
			dialog.setPositiveText(context.getString(StringIds.ms_msg_resend_answer));
			dialog.setNegativeText(context.getString(StringIds.ms_msg_cancel_answer));
			dialog.setButtonListener(new ResendDialogListener(this));
			dialog.show();
		}
		

	}
}
