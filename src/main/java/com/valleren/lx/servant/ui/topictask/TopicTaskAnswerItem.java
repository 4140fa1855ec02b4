/*
 * Extends the question row with up to two answer previews and a complete button. init wires the
 * optional answer and complete views found in the row layout. bindTopic refills them for each
 * topic: it fills content-less answers from a cache, decides which views show and whether input is
 * enabled, then hands off to the base bind. onClick sends complete-button taps to an action chosen
 * by answer type, opens a detail screen for a tapped answer, and passes every other tap to the
 * base class. myAnswer, set during bindTopic, is the answer that the photo and video actions
 * receive.
 */
package com.valleren.lx.servant.ui.topictask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.cache.TopicAnswerCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.view.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;
import com.valleren.lx.servant.model.topictask.TopicTaskTemplate;

public class TopicTaskAnswerItem extends TopicTaskQuestionItem {

    /**
     * Each answer view and its holder stay null when the layout lacks that view, because a holder
     * is created only when its view is found.
     */
    protected View firstAnswerView;
    protected View secondAnswerView;
    protected TopicAnswerItem firstAnswerHolder;
    protected TopicAnswerItem secondAnswerHolder;
    private View completeView;
    /**
     * The current user's answer. It is looked for only when neither answer has content, and it is
     * reset on every bind, so the photo and video actions can receive null.
     */
    private TopicAnswer myAnswer;

    /**
     * Created by showPhotoChooser and dismissed by PhotoChoiceListener once a row is picked.
     */
    BottomMenuDialog choiceDialog;

    /**
     * The row order here must match the indices that PhotoChoiceListener switches on.
     */
    private void showPhotoChooser() {
        String[] entries = {
                context.getResources().getString(StringIds.ms_photos_take_photo),
                context.getResources().getString(StringIds.ms_photos_take_photo_from_local) };

        choiceDialog = new BottomMenuDialog(context, entries, new PhotoChoiceListener(this));
        choiceDialog.show();
    }

    /**
     * Both photo actions do nothing when init was given no presenter.
     */
    final void takePhotoForMyAnswer() {
        if (listener != null) {
            listener.takePhotoForAnswer(myAnswer);
        }
    }

    final void pickPhotoForMyAnswer() {
        if (listener != null) {
            listener.pickPhotoForAnswer(myAnswer);
        }
    }

    public void init(Context context, Fragment fragment, TopicTaskBasePresenter<?> presenter,
            AnswerCommentListener listener, View itemView) {
        // Runs first because it assigns contentView, which the line limit at the end of this
        // method uses.
        super.init(context, fragment, presenter, itemView);
        firstAnswerView = itemView.findViewById(ServantIds.ms_answer_0);
        if (firstAnswerView != null) {
            firstAnswerHolder = new TopicAnswerItem();
            firstAnswerHolder.init(context, presenter, listener, firstAnswerView);
            // With the default shouldLimitLines, each answer preview and the question text are cut
            // to three lines, and the question text ends in an ellipsis.
            if (shouldLimitLines()) {
                firstAnswerHolder.setMaxLines(3);
            }
            // Taps on an answer view come back to onClick, which tells the views apart by id.
            firstAnswerView.setOnClickListener(this);
        }
        secondAnswerView = itemView.findViewById(ServantIds.ms_answer_1);
        if (secondAnswerView != null) {
            secondAnswerHolder = new TopicAnswerItem();
            secondAnswerHolder.init(context, presenter, listener, secondAnswerView);
            if (shouldLimitLines()) {
                secondAnswerHolder.setMaxLines(3);
            }
            secondAnswerView.setOnClickListener(this);
        }
        completeView = itemView.findViewById(ServantIds.ms_question_complete);
        if (completeView != null) {
            completeView.setOnClickListener(this);
        }
        if (shouldLimitLines()) {
            contentView.setMaxLines(3);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public void bindTopic(TopicTask topic, int position) {
        // Cleared on each bind so that a recycled row never keeps the previous topic's answer.
        myAnswer = null;
        if (completeView != null) {
            completeView.setVisibility(View.GONE);
        }

        // Answers may arrive without content; reload them from the local cache.
        List<TopicAnswer> answers = topic.getAnswers();
        // Example: answers holds one item without content, and the cache has content for its id.
        // The item is replaced in place and hasFirst becomes true. If the cache returns nothing,
        // the old item stays and hasFirst is false.
        boolean hasFirst = answers != null && !answers.isEmpty();
        if (hasFirst && answers.get(0).getAnswerContentObj() == null) {
            TopicAnswer answer = ProcessorRegistry.getProcessor(40, TopicAnswerCache.class).find(
                    Long.valueOf(answers.get(0).getAnswerId()));
            if (answer != null) {
                answers.set(0, answer);
            }
            hasFirst = answers.get(0).getAnswerContentObj() != null;
        }
        // The second answer is checked on its own, so it can show while the first stays hidden.
        boolean hasSecond = answers != null && answers.size() > 1;
        if (hasSecond && answers.get(1).getAnswerContentObj() == null) {
            TopicAnswer answer = ProcessorRegistry.getProcessor(40, TopicAnswerCache.class).find(
                    Long.valueOf(answers.get(1).getAnswerId()));
            if (answer != null) {
                answers.set(1, answer);
            }
            hasSecond = answers.get(1).getAnswerContentObj() != null;
        }

        // Ends up holding the validity of the last answer examined. When both previews show, the
        // second answer's flag decides between enableInput and disableInput.
        boolean enablePart = true;

        // Neither answer has content, so both previews are hidden and the complete button is
        // decided by who wrote the answers.
        if (!hasFirst && !hasSecond) {
            if (firstAnswerView != null) {
                firstAnswerView.setVisibility(View.GONE);
            }
            if (secondAnswerView != null) {
                secondAnswerView.setVisibility(View.GONE);
            }
            if (completeView != null) {
                boolean isDone = false;
                TopicAnswer notMine = null;
                if (topic.getAnswers() != null) {
                    if (!topic.getAnswers().isEmpty()) {
                        // An answer is the user's when its answer uid equals the session account
                        // id. The first match becomes myAnswer. A non-matching answer is kept in
                        // notMine, and the second answer overwrites the first there.
                        isDone = topic.getAnswers().get(0).getAnswerUid() == ServantSession.getInstance()
                                .getAccountId();
                        if (isDone) {
                            myAnswer = topic.getAnswers().get(0);
                        } else {
                            notMine = topic.getAnswers().get(0);
                        }
                    }
                    if (!isDone && topic.getAnswers().size() > 1) {
                        isDone = topic.getAnswers().get(1).getAnswerUid() == ServantSession.getInstance()
                                .getAccountId();
                        if (isDone) {
                            myAnswer = topic.getAnswers().get(1);
                        } else {
                            notMine = topic.getAnswers().get(1);
                        }
                    }
                }
                // The complete button shows only for the user's own answer and is disabled when
                // that answer is invalidated. Otherwise it stays hidden, and enablePart follows
                // the other answer's validity, or stays true when there are no answers.
                if (isDone && myAnswer != null) {
                    enablePart = !myAnswer.isInvalidate();
                    completeView.setEnabled(enablePart);
                    completeView.setVisibility(View.VISIBLE);
                } else {
                    if (notMine != null) {
                        enablePart = !notMine.isInvalidate();
                    }
                    completeView.setEnabled(enablePart);
                    completeView.setVisibility(View.GONE);
                }
            }
        } else {
            if (firstAnswerView != null) {
                if (hasFirst) {
                    enablePart = !answers.get(0).isInvalidate();
                    if (enablePart) {
                        firstAnswerHolder.enableViews();
                    } else {
                        firstAnswerHolder.disableViews();
                    }
                    firstAnswerView.setVisibility(View.VISIBLE);
                    firstAnswerHolder.bind(topic.getTopic(), answers.get(0), position);
                    // For topics where isForFawn is true the preview is shown but not clickable,
                    // so tapping it opens no detail screen.
                    if (topic.getTopic().isForFawn()) {
                        firstAnswerView.setClickable(false);
                    } else {
                        firstAnswerView.setClickable(true);
                    }
                } else {
                    firstAnswerView.setVisibility(View.GONE);
                }
            }
            if (secondAnswerView != null) {
                if (hasSecond) {
                    enablePart = !answers.get(1).isInvalidate();
                    if (enablePart) {
                        secondAnswerHolder.enableViews();
                    } else {
                        secondAnswerHolder.disableViews();
                    }
                    secondAnswerView.setVisibility(View.VISIBLE);
                    secondAnswerHolder.bind(topic.getTopic(), answers.get(1), position);
                    if (topic.getTopic().isForFawn()) {
                        secondAnswerView.setClickable(false);
                    } else {
                        secondAnswerView.setClickable(true);
                    }
                } else {
                    secondAnswerView.setVisibility(View.GONE);
                }
            }
        }

        if (enablePart) {
            enableInput();
        } else {
            disableInput();
        }

        // Called last. The base bind stores topicTask, which onClick reads, and fills the question
        // header.
        super.bindTopic(topic, position);
    }

    /**
     * Subclasses can override this to return false and keep full-length text. It is read only in
     * init, so a change after init has no effect.
     */
    protected boolean shouldLimitLines() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // While either answer's score menu is showing, every tap on this row is ignored, including
        // avatar and send-fail taps that the base class would handle.
        if ((firstAnswerHolder != null && firstAnswerHolder.isScoreMenuShowing())
                || (secondAnswerHolder != null && secondAnswerHolder.isScoreMenuShowing())) {
            return;
        }
        if (context == null || topicTask.getTopic() == null) {
            return;
        }
        if (view.getId() == ServantIds.ms_question_complete) {
            // The complete action is chosen by answer type. Types 1 and 2 open the post screen, 16
            // records a video for the user's answer, 4 calls takePhotoForMyAnswer, and any other type offers the photo
            // chooser.
            switch (topicTask.getTopic().getAnswerType()) {
            case TopicTaskTemplate.ANSWERS_FORMAT_TEXT:
            case TopicTaskTemplate.ANSWERS_FORMAT_AUDIO:
                Intent intent = new Intent(context, TopicTaskPostActivity.class);
                // The whole bound task goes to the post screen under the key topic_task.
                intent.putExtra("topic_task", topicTask);
                context.startActivity(intent);
                break;
            case TopicTaskTemplate.ANSWERS_FORMAT_VIDEO:
                if (listener != null) {
                    listener.recordVideoForAnswer(myAnswer);
                }
                break;
            case TopicTaskTemplate.ANSWERS_FORMAT_CAMERA:
                takePhotoForMyAnswer();
                break;
            default:
                showPhotoChooser();
                break;
            }
        } else if (view.getId() == ServantIds.ms_answer_0) {
            // The detail screen gets a new task that holds only the tapped answer. The cast below
            // requires the context to be an Activity, and the result comes back with request code
            // 4.
            TopicTask topicWithAnswer = new TopicTask();
            topicWithAnswer.setTopic(topicTask.getTopic());
            List<TopicAnswer> answers = new ArrayList<TopicAnswer>();
            TopicAnswer answer = new TopicAnswer(topicTask.getAnswers().get(0));
            answers.add(answer);
            topicWithAnswer.setAnswers(answers);
            Intent intent = new Intent(context, TopicTaskDetailActivity.class);
            intent.putExtra("topic_task", topicWithAnswer);
            ((Activity) context).startActivityForResult(intent, 4);
        } else if (view.getId() == ServantIds.ms_answer_1) {
            TopicTask topicWithAnswers = new TopicTask();
            List<TopicAnswer> answers = new ArrayList<TopicAnswer>();
            // Here the listed answer object itself goes into the new list, whereas the
            // first-answer branch builds a new TopicAnswer from it.
            TopicAnswer answer = topicTask.getAnswers().get(1);
            answers.add(answer);
            topicWithAnswers.setAnswers(answers);
            topicWithAnswers.setTopic(topicTask.getTopic());
            Intent intent = new Intent(context, TopicTaskDetailActivity.class);
            intent.putExtra("topic_task", topicWithAnswers);
            ((Activity) context).startActivityForResult(intent, 4);
        } else {
            // Avatar and send-fail taps fall through to the base handler.
            super.onClick(view);
        }
    }

}
