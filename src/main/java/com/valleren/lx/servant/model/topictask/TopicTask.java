/*
 * Groups a topic question with its list of answers. The copy constructor duplicates the question
 * and each answer object, and equals compares tasks only by topicId.
 */
package com.valleren.lx.servant.model.topictask;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicTask implements Serializable {
    private static final long serialVersionUID = 961887510543145654L;

    private TopicQuestion topic;
    private List<TopicAnswer> answers;

    public TopicTask() {
    }

    /**
     * task.topic must be non-null, because the TopicQuestion copy constructor reads its fields. A
     * null answer list stays null, and each answer copy is itself shallow.
     */
    public TopicTask(TopicTask task) {
        topic = new TopicQuestion(task.topic);

        if (task.answers != null) {
            answers = new ArrayList<TopicAnswer>();
            for (TopicAnswer answer : task.answers) {
                answers.add(new TopicAnswer(answer));
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && (o instanceof TopicTask)) {
            TopicTask other = (TopicTask) o;
            if (topic != null && other.topic != null
                    && topic.getTopicId() == other.topic.getTopicId()) {
                return true;
            }
        }

        return false;
    }

    public List<TopicAnswer> getAnswers() {
        return answers;
    }

    public TopicQuestion getTopic() {
        return topic;
    }

    public void setAnswers(List<TopicAnswer> answers) {
        this.answers = answers;
    }

    public void setTopic(TopicQuestion topic) {
        this.topic = topic;
    }
}
