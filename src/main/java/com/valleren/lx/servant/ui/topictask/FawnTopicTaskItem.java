/*
 * Answer item for "fawn" topic tasks, whose first answer carries the content that the question
 * would normally show. bindTopic moves the question's content or status onto the first answer and
 * puts a default text in the question, then the base class renders from them. init hides both
 * answer headers and makes the whole row clickable. onClick forwards row taps as first-answer
 * taps. resendTopic rebuilds a task for the listener with the first answer's content restored as
 * the question content.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.model.topictask.TopicQuestion;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.BaseServerBean;

public class FawnTopicTaskItem extends TopicTaskAnswerItem {

	@Override
	protected void resendTopic(){
		if(listener != null){
			// Works on a new TopicTask built from the current one. Before resending, the
			// question's content is set back to the first answer's content, which bindTopic had
			// moved off the question.
			TopicTask copy = new TopicTask(topicTask);
			TopicQuestion question = copy.getTopic();
			TopicAnswer answer = null;
			
			// With no answers, or no question, the copy is resent unchanged.
			if(copy.getAnswers().size() > 0){
				answer = topicTask.getAnswers().get(0);
			}
			if(question != null && answer != null){
				question.setTopicContentObj(answer.getAnswerContentObj());
			}
			
			listener.resendTask(copy);
		}
	}
	
	@Override
	public void init(Context context, Fragment fm,
			TopicTaskBasePresenter<?> presenter, AnswerCommentListener listener,
			View convertView) {
		super.init(context, fm, presenter, listener, convertView);
		// Answer backgrounds become transparent and their name/time group is hidden, so each
		// answer shows only its content.
		if(firstAnswerView != null){
			firstAnswerView.setBackgroundColor(context.getResources().getColor(ColorResources.transparent));
			if(firstAnswerHolder != null){
				firstAnswerHolder.hideAnswerGroup();
			}
		}
		
		if(secondAnswerView != null){
			secondAnswerView.setBackgroundColor(context.getResources().getColor(ColorResources.transparent));
			if(secondAnswerHolder != null){
				secondAnswerHolder.hideAnswerGroup();
			}
		}
		// The whole row now sends clicks to onClick below, which checks for the ms_topic_task_item
		// id.
		convertView.setOnClickListener(this);
	}

	@Override
	public void bindTopic(TopicTask task, int position) {
		
		// Only the first answer is touched; later answers are left as the server sent them.
		TopicQuestion question = task.getTopic();
		TopicAnswer answer = null;
		if(task.getAnswers().size()>0){
			answer = task.getAnswers().get(0);
		}

		if(question != null && answer != null && !(question.getTopicContentObj() != null
				&& context.getString(StringIds.ms_fawn_default_text).equals(question.getTopicContentObj().getMsg()))){
			// Skipped when the question already shows the default text from an earlier bind.
			// For a non-zero status the question's content and status move to the answer. For
			// status 0 only the raw content string is copied. This must happen before
			// super.bindTopic, which renders from these objects.
			if(question.getStatus() != BaseServerBean.STATUS_NORMAL){
				answer.setAnswerContentObj(question.getTopicContentObj());
				answer.setStatus(question.getStatus());
			}else{
				answer.setAnswerContent(question.getTopicContent());
			}
			
			TopicContent content = new TopicContent();
			content.setMsg(context.getString(StringIds.ms_fawn_default_text));
			content.setType(UploadFile.FILE_TYPE_TEXT);
			question.setTopicContentObj(content);
		}
		super.bindTopic(task, position);
		// Runs after super.bindTopic, so any label, colour or icon it put on typeView is replaced
		// by the fawn ones.
		typeView.setText(context.getString(StringIds.ms_topic_task_fawn));
		typeView.setTextColor(context.getResources().getColor(ColorResources.ms_topic_task_fawn_color));
		typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ms_ic_topic_task_fawn, 0);
	}

	
	@Override
	public void onClick(View v) {
		if(v.getId() == ServantIds.ms_topic_task_item){
			
			// A row tap acts like a tap on the first answer only when the topic status is normal,
			// or when the task or topic is missing. With any other status the tap is ignored.
			if(topicTask == null || topicTask.getTopic() == null || topicTask.getTopic().getStatus() == BaseServerBean.STATUS_NORMAL){
				super.onClick(firstAnswerView);
			}
		}else{
			super.onClick(v);
		}
	}

}
