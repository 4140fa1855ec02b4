/*
 * Screen for either posting a new topic task question or answering an existing one; the topic_task
 * intent extra decides which. initView binds the views, reads the intent, fills up to two
 * participant slots from ParticipantManager or a server request, and then switches the layout in
 * updateTaskMode. The answer body is typed text while the sliding layer is closed and a recorded
 * voice clip while it is open. submitTopicTask gathers that body with the checked, visible
 * participants and hands it to TopicTaskPostPresenter, which onCreate creates and registers as a
 * controller.
 */
package com.valleren.lx.servant.ui.topictask;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.view.SlidingLayer;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.VoiceRecordView;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.model.Participant;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicContent;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.model.topictask.TopicTaskRes;
import com.valleren.lx.servant.model.topictask.TopicTaskTemplate;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicTaskPostFragment extends TemplateBaseFragment {

	/**
	 * Renders the task being answered into taskContentView; it is bound only in answer mode.
	 */
	private TopicTaskQuestionItem taskContentHelper;
	private View taskContentView;
	private TopBar topBar;
	/**
	 * Its open state chooses the body in submitTopicTask: closed means text from textInput, open
	 * means the voice recording.
	 */
	SlidingLayer slidingLayer;

	WordCountEditText textInput;
	VoiceRecordView voiceRecord;

	TextView answerFormatText;
	/**
	 * Five labels built in initView, in the order camera, photo, audio, video, text.
	 */
	String[] answerFormats;

	private View firstServantArea;
	private ImageView firstServantLogo;
	private TextView firstServantName;
	/**
	 * A participant is sent only when its check box is checked and its area is VISIBLE.
	 */
	CheckBox firstServantCheck;

	private View secondServantArea;
	private ImageView secondServantLogo;
	private TextView secondServantName;
	CheckBox secondServantCheck;

	private TextView servantSelectDesc;

	private TextView questionHeader;
	private View questionLayout;
	private TextView questionTextTemplate;
	private View questionTextTemplateLayout;
	/**
	 * Shown by updateQuestionTemplate when customQuestion is true and dismissed when it is false.
	 */
	TopicTemplatePopup questionPicker;

	private ImageView textToggle;
	private ImageView voiceToggle;
	private View voiceToggleGroup;
	private View divider;
	private View answerFormatGroup;
	private View answerFormatDivider;
	private View areaDivider;
	private View areaMs;
	private QuestionTemplatePresenter templatePresenter;

	private LoadingDialog loadingDialog;

	/**
	 * Answer format passed to sendQuestion when posting; it starts as text.
	 */
	int sendType = TopicTaskTemplate.ANSWERS_FORMAT_TEXT;
	/**
	 * Drives updateQuestionTemplate: true opens the template popup, false closes it.
	 */
	boolean customQuestion = false;

	private TopicTaskPostPresenter taskSender;
	/**
	 * A non-null value means answer mode. It is read from the topic_task intent extra.
	 */
	TopicTask topicTask;
	/**
	 * Participant from the intent. In showServants it decides which of two slots starts checked.
	 */
	private Participant initialParticipant;
	com.valleren.lx.servant.common.view.picker.SelectionDialog optionPopup;

	@Override
	protected int getLayoutResId() {
		return R.layout.topic_task_send_activity;
	}

	@Override
	protected void initView(View view) {
		initViews(view);
		answerFormats = new String[] { getString(StringIds.ms_answer_format_camera),
				getString(StringIds.ms_answer_format_photo),
				getString(StringIds.ms_answer_format_audio),
				getString(StringIds.ms_answer_format_video),
				getString(StringIds.ms_answer_format_text) };

		// The prompt depends on the user's side: female users get the choose-servant text, all
		// others the choose-master text.
		if (ServantSession.getInstance().isFemale()) {
			servantSelectDesc.setText(StringIds.ms_choose_servant);
		} else {
			servantSelectDesc.setText(StringIds.ms_choose_master);
		}

		// Stays false without intent data, so the list is then taken only from
		// ParticipantManager's cache.
		boolean hasServants = false;

		// the "out" query flag decides whether the participant list is requested from the server
		Uri uri;
		if (getActivity().getIntent().getData() != null) {
			uri = getActivity().getIntent().getData();
			// Only the exact string "true" counts, so out=TRUE or out=1 leaves hasServants false.
			hasServants = String.valueOf(true).equals(uri.getQueryParameter("out"));
		}

		// Missing extras come back as null, which leaves the fragment in post mode with no
		// preselected participant.
		if (getActivity().getIntent() != null) {
			topicTask = (TopicTask) getActivity().getIntent().getSerializableExtra("topic_task");
			initialParticipant = (Participant) getActivity().getIntent().getSerializableExtra("participant");
		}

		// Must follow reading the extras, because showServants can run right away and consults
		// initialParticipant.
		refreshServants(hasServants);
		// Needs topicTask as well. A task without a topic or without answers finishes the activity
		// here.
		updateTaskMode();

		// Only in post mode: a non-male user whose compareScoreTo3 result is 0 gets a long toast
		// and a disabled publish button.
		if (topicTask == null) {
			int compareScoreTo3 = ParticipantManager.getInstance().compareScoreTo3();
			if (!(ServantSession.getInstance().isMale())) {
				if (compareScoreTo3 == 0) {
					Toast.makeText(getActivity(), StringIds.ms_task_no_servant, Toast.LENGTH_LONG).show();
					topBar.getRightText().setEnabled(false);
				}
			}
		}

	}

	/**
	 * Replaces the popup's templates with the side-filtered list. A null or empty result keeps the
	 * templates it already has.
	 */
	public void setQuestions(TopicTaskRes taskRes) {
		if (questionPicker != null) {
			List<TopicTaskTemplate> tasks = filterQuestions(taskRes);
			if (tasks == null || tasks.isEmpty()) {
				return;
			}
			questionPicker.updateTemplates(tasks);
		}
	}

	/**
	 * Returns true, so initViews takes the branch that hides questionHeader.
	 */
	public boolean isHeaderVisible() {
		return true;
	}

	/**
	 * Fills the two participant slots from the first two list entries. Each area's plain tag holds
	 * the uid and its id_object tag holds the user brief, and submitTopicTask reads both back.
	 */
	void showServants(List<Participant> participants) {
		// A null or empty list hides both slots as INVISIBLE, which also keeps them out of
		// submitTopicTask's selection.
		if (participants == null || participants.isEmpty()) {
			firstServantArea.setVisibility(View.INVISIBLE);
			secondServantArea.setVisibility(View.INVISIBLE);
			return;
		}

		Participant firstServant = participants.get(0);
		firstServantArea.setVisibility(View.VISIBLE);
		firstServantArea.setTag(firstServant.userBrief.uid);
		firstServantArea.setTag(ServantIds.id_object, firstServant.userBrief);
		firstServantName.setText(firstServant.userBrief.nickname);
		CommonHelper.displayImageWithDefault(firstServantLogo, CommonHelper.getMediumThumb(firstServant.userBrief.avatarId), firstServant.userBrief.gender);

		// With two entries, the second starts checked only when its msRelationshipId matches
		// initialParticipant's. With ids 7 and 7 the second is checked; with 7 and 9 the first is.
		if (participants.size() > 1) {
			Participant secondServant = participants.get(1);
			secondServantArea.setTag(secondServant.userBrief.uid);
			secondServantArea.setTag(ServantIds.id_object, secondServant.userBrief);
			secondServantArea.setVisibility(View.VISIBLE);
			CommonHelper.displayImageWithDefault(secondServantLogo, CommonHelper.getMediumThumb(secondServant.userBrief.avatarId), secondServant.userBrief.gender);
			secondServantName.setText(secondServant.userBrief.nickname);
			if (initialParticipant != null) {
				if (initialParticipant.msRelationshipId == secondServant.msRelationshipId) {
					firstServantCheck.setChecked(false);
					secondServantCheck.setChecked(true);
				} else {
					firstServantCheck.setChecked(true);
					secondServantCheck.setChecked(false);
				}
			} else {
				firstServantCheck.setChecked(true);
				secondServantCheck.setChecked(false);
			}
		} else {
			// A single entry is checked by default, its area is made non-clickable, and the second
			// slot is hidden.
			firstServantCheck.setChecked(true);
			firstServantArea.setClickable(false);
			secondServantArea.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * With hasServants and a non-empty cache, shows the cache at once and then requests a fresh
	 * list with isFront false. With no cache, it shows the loading dialog and requests with
	 * isFront true. Without hasServants only the cache is shown, and a null or empty cache hides
	 * both slots.
	 */
	private void refreshServants(boolean hasServants) {
		if (hasServants) {
			if (ParticipantManager.getInstance().getParticipants() != null && !ParticipantManager.getInstance().getParticipants().isEmpty()) {
				showServants(ParticipantManager.getInstance().getParticipants());
				requestServants(false);
			} else {
				getLoadingDialog().show();
				requestServants(true);
			}
		} else {
			showServants(ParticipantManager.getInstance().getParticipants());
		}
	}

	/**
	 * Chooses the template array for the user's side: master questions for female users, servant
	 * questions for all others. Returns null when taskRes or the chosen array is null, otherwise a
	 * fixed-size list backed by that array.
	 */
	private List<TopicTaskTemplate> filterQuestions(TopicTaskRes taskRes) {
		List<TopicTaskTemplate> templates = null;

		if (ServantSession.getInstance().isFemale()) {
			if (taskRes != null && taskRes.getMasterQuestions() != null) {
				templates = Arrays.asList(taskRes.getMasterQuestions());
			}
		} else {
			if (taskRes != null && taskRes.getServantQuestions() != null) {
				templates = Arrays.asList(taskRes.getServantQuestions());
			}
		}
		return templates;

	}

	/**
	 * Looks up the views and wires their listeners. Each listener is built with this fragment and
	 * acts on its package-visible fields.
	 */
	private void initViews(View view) {
		topBar = (TopBar) view.findViewById(ServantIds.topbar);
		topBar.setTopbarListener(new TopicTaskPostActionListener(this));

		questionLayout = view.findViewById(ServantIds.question_layout);
		questionPicker = new TopicTemplatePopup();
		questionPicker.setOnItemClickListener(new TemplateItemClickListener(this));

		questionTextTemplateLayout = view.findViewById(ServantIds.question_text_template_layout);
		questionTextTemplate = (TextView) view.findViewById(ServantIds.question_text_template);
		questionTextTemplateLayout.setOnClickListener(new ToggleQuestionTemplateClickListener(this));

		questionHeader = (TextView) view.findViewById(ServantIds.question_header);

		taskContentView = view.findViewById(ServantIds.ms_task_content);
		taskContentHelper = new TopicTaskQuestionItem();
		// Receives taskSender, which onCreate creates before the view is built in the fragment
		// lifecycle.
		taskContentHelper.init(getActivity(), this, taskSender, taskContentView);

		if (isHeaderVisible()) {
			questionHeader.setVisibility(View.GONE);
		} else {
			if (ServantSession.getInstance().isFemale()) {
				questionHeader.setText(StringIds.ms_question_text_male);
			} else {
				questionHeader.setText(StringIds.ms_question_text_female);
			}
			questionHeader.setVisibility(View.VISIBLE);
		}

		slidingLayer = (SlidingLayer) view.findViewById(ServantIds.slidingLayer1);
		textToggle = (ImageView) view.findViewById(ServantIds.ms_text_tog);
		voiceToggleGroup = view.findViewById(ServantIds.ms_voice_tog_group);
		voiceToggle = (ImageView) view.findViewById(ServantIds.ms_voice_tog);

		textInput = (WordCountEditText) view.findViewById(ServantIds.text_layout);
		// 50 characters is the question limit; updateTaskMode raises it to 100 for answers.
		textInput.setTxtInputLimit(50);
		textInput.setHintColor(getColor(ColorResources.normal_light_gray));
		textInput.setHint(StringIds.ms_hint_topic_task);
		textInput.setTextColor(getColor(ColorResources.text_gray_deep));

		voiceRecord = (VoiceRecordView) view.findViewById(ServantIds.voice_layout);

		textToggle.setOnClickListener(new RecordAudioClickListener(this));
		voiceToggle.setOnClickListener(new StopAudioClickListener(this));

		slidingLayer.setOnInteractListener(new SlidingLayerInteractListener(this));

		divider = view.findViewById(ServantIds.id_divider);
		answerFormatDivider = view.findViewById(ServantIds.ms_topic_answer_format_divider);
		answerFormatGroup = view.findViewById(ServantIds.ms_topic_answer_format_group);

		answerFormatText = (TextView) view.findViewById(ServantIds.ms_topic_answer_format);
		answerFormatText.setOnClickListener(new AnswerTypeClickListener(this));

		areaDivider = view.findViewById(ServantIds.area_ms_divider);
		areaMs = view.findViewById(ServantIds.area_ms);

		servantSelectDesc = (TextView) view.findViewById(ServantIds.servant_select_desc);

		firstServantArea = view.findViewById(ServantIds.area_servant_first);
		firstServantLogo = (ImageView) view.findViewById(ServantIds.logoView_servant_first);
		firstServantName = (TextView) view.findViewById(ServantIds.nameView_servant_first);
		firstServantCheck = (CheckBox) view.findViewById(ServantIds.choose_servant_first);
		// Both slots start INVISIBLE until showServants fills them, so nothing can be selected
		// before participants arrive.
		firstServantArea.setVisibility(View.INVISIBLE);
		firstServantLogo.setOnClickListener(new ToggleFirstCheckClickListener(this));

		secondServantArea = view.findViewById(ServantIds.area_servant_second);
		secondServantLogo = (ImageView) view.findViewById(ServantIds.logoView_servant_second);
		secondServantName = (TextView) view.findViewById(ServantIds.nameView_servant_second);
		secondServantCheck = (CheckBox) view.findViewById(ServantIds.choose_servant_second);
		secondServantArea.setVisibility(View.INVISIBLE);
		secondServantLogo.setOnClickListener(new ToggleSecondCheckClickListener(this));

	}

	private void handleParticipants(final List<Participant> participants) {
		if (!getActivity().isFinishing()) {
			if (participants == null || participants.isEmpty()) {
				LXDialog dialog = new LXDialog(getActivity(), null,
						getString(ServantSession.getInstance().isFemale() ? StringIds.no_task_fe : StringIds.no_task_ma),
						LXDialog.MODE.SINGLE_OK);
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setButtonListener(new ExitDialogListener(this, dialog));
				dialog.show();
			} else {
				showServants(participants);
			}
		}
	}

	/**
	 * Queues the participant request through ApiClient. The type token and both listeners are
	 * built with this fragment, and isFront is true only when refreshServants showed the loading
	 * dialog first.
	 */
	private void requestServants(boolean isFront) {
		ApiClient.enqueueRequest(10001100,
				new ParticipantsTypeToken(this), new ParticipantsLoadListener(this, isFront), new ParticipantsErrorListener(this, isFront));
	}

	/**
	 * Matches the template row to customQuestion. True shows the custom-question text with the
	 * close icon and passes questionLayout and the filtered templates to the popup's show. False
	 * shows the random-question text with the open icon and dismisses the popup.
	 */
	final void updateQuestionTemplate() {
		if (customQuestion) {
			questionTextTemplate.setText(StringIds.td_give_custom_question);
			questionTextTemplate.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ms_ic_template_hint_close, 0, 0, 0);
			questionPicker.show(getActivity(), questionLayout, filterQuestions(ServantSession.getInstance().getTopicTaskRes()));
		} else {
			questionTextTemplate.setText(getActivity().getString(StringIds.td_give_random_question));
			questionTextTemplate.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ms_ic_template_hint_open, 0, 0, 0);
			questionPicker.dismiss();
		}
	}

	/**
	 * Switches the layout between answer mode, where topicTask is set, and post mode.
	 */
	private void updateTaskMode() {
		if (topicTask != null) {
			// Answer mode needs a topic and at least one answer, because submitTopicTask replies
			// to the first answer's id. Anything else finishes the activity.
			if (topicTask.getTopic() != null && topicTask.getAnswers() != null && !topicTask.getAnswers().isEmpty()) {
				textInput.setTxtInputLimit(100);
				textInput.setHint(StringIds.ms_hint_topic_task_answer);
				divider.setVisibility(View.INVISIBLE);
				topBar.setTitle(getString(StringIds.ms_complete_topic_task));
				topBar.setRightStr(getString(StringIds.send));
				questionTextTemplateLayout.setVisibility(View.GONE);
				taskContentView.setVisibility(View.VISIBLE);
				taskContentHelper.bindTopic(topicTask, 0);

				// For the audio answer type, the text input is hidden and the sliding layer is
				// opened and locked, so submitTopicTask always takes the voice branch. The text
				// toggle is removed.
				if (topicTask.getTopic().getAnswerType() == TopicTaskTemplate.ANSWERS_FORMAT_AUDIO) {
					textInput.setVisibility(View.INVISIBLE);
					slidingLayer.setSlidingEnabled(false);
					slidingLayer.openLayer(false);
					textToggle.setVisibility(View.GONE);
				} else {
					// Other answer types stretch the text input over its parent, remove the voice
					// toggle group and post ShowKeyboardTask to run after 300 ms.
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
							RelativeLayout.LayoutParams.MATCH_PARENT);
					textInput.setLayoutParams(lp);
					textInput.postDelayed(new ShowKeyboardTask(this), 300);
					voiceToggleGroup.setVisibility(View.GONE);
				}

				// The format chooser and the participant area are hidden because an answer ignores
				// the selected participants.
				answerFormatGroup.setVisibility(View.GONE);
				answerFormatDivider.setVisibility(View.GONE);
				areaDivider.setVisibility(View.GONE);
				areaMs.setVisibility(View.GONE);
			} else {
				finishActivity();
			}
		} else {
			// Post mode shows the template row, the format chooser and the participant area, and
			// hides the task content.
			topBar.setTitle(getString(StringIds.ms_send_topic_task));
			topBar.setRightStr(getString(StringIds.publish));
			questionTextTemplateLayout.setVisibility(View.VISIBLE);
			taskContentView.setVisibility(View.GONE);
			answerFormatDivider.setVisibility(View.VISIBLE);
			answerFormatGroup.setVisibility(View.VISIBLE);
			areaDivider.setVisibility(View.VISIBLE);
			areaMs.setVisibility(View.VISIBLE);
		}
	}

	private boolean isEditingTask() {
		return topicTask != null;
	}

	/**
	 * Builds a TopicContent from the active input and collects the checked, visible participants.
	 * It then either answers the task or posts a new question. Any validation failure shows a
	 * toast and returns without sending.
	 */
	final void submitTopicTask() {
		TopicContent content = new TopicContent();
		// A closed layer means text mode. The trimmed text must be non-empty, so input of only
		// spaces counts as empty.
		if (!slidingLayer.isOpened()) {
			String strContent = textInput.getInputText().toString().trim();
			if (TextUtils.isEmpty(strContent)) {
				Toast.makeText(getActivity(), isEditingTask() ? StringIds.ms_input_answer_text : StringIds.ms_input_question_text, Toast.LENGTH_SHORT).show();
				return;
			}

			content.setType(UploadFile.FILE_TYPE_TEXT);
			content.setMsg(strContent);
		} else {
			// An open layer means voice mode, and a missing or empty record path blocks sending.
			if (TextUtils.isEmpty(voiceRecord.getRecordPath())) {
				Toast.makeText(getActivity(), StringIds.ms_input_question_audio, Toast.LENGTH_SHORT).show();
				return;
			}

			List<UploadFile> files = new ArrayList<UploadFile>();

			UploadFile suoluetu = new UploadFile();
			suoluetu.setFileType(UploadFile.FILE_TYPE_AUDIO);
			suoluetu.setFilePath(voiceRecord.getRecordPath());
			suoluetu.setFileDuration(voiceRecord.getRecordLen());
			suoluetu.setFileUri("file://" + voiceRecord.getRecordPath());
			files.add(suoluetu);

			content.setType(UploadFile.FILE_TYPE_AUDIO);
			content.setMediaList(files);
		}

		// The two lists stay parallel: entry i of each comes from the same slot.
		List<Long> uids = new ArrayList<Long>();
		List<User> users = new ArrayList<User>();
		// The visibility check keeps a hidden slot out even if its check box is still checked from
		// before.
		if (firstServantCheck.isChecked() && firstServantArea.getVisibility() == View.VISIBLE) {
			uids.add((Long) firstServantArea.getTag());
			users.add((User) firstServantArea.getTag(ServantIds.id_object));
		}
		if (secondServantCheck.isChecked() && secondServantArea.getVisibility() == View.VISIBLE) {
			uids.add((Long) secondServantArea.getTag());
			users.add((User) secondServantArea.getTag(ServantIds.id_object));
		}

		// Answer mode ignores the participants and replies to the first answer's id. It relies on
		// updateTaskMode having required a non-empty answer list.
		if (topicTask != null) {
			taskSender.sendAnswer(content, topicTask.getAnswers().get(0).getAnswerId(), null);
			finishActivity();
		} else {
			// Posting needs at least one participant. Otherwise a message that depends on the
			// user's side is shown and the screen stays open.
			if (uids.isEmpty()) {
				Toast.makeText(getActivity(), getString(getNoCandidateMessageId()), Toast.LENGTH_LONG).show();
			} else {
				taskSender.sendQuestion(content, uids, users, sendType, false);
				finishActivity();
			}
		}
	}

	private int getNoCandidateMessageId() {
		return ServantSession.getInstance().isFemale() ? StringIds.task_no_candidates_from_master : StringIds.task_no_candidates_from_servant;
	}

	/**
	 * Created once on first use. Back and outside touches cannot close it.
	 */
	private LoadingDialog getLoadingDialog() {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity(), getString(StringIds.loading));
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		return loadingDialog;
	}

	/**
	 * Does nothing when the dialog was never created or is not showing.
	 */
	final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both presenters are registered with addController here, before the view is built.
		templatePresenter = new QuestionTemplatePresenter();
		taskSender = new TopicTaskPostPresenter();
		addController(templatePresenter);
		addController(taskSender);
	}

	final void resetAfterSend() {
		dismissLoading();
		finishActivity();
	}

	/**
	 * The null check covers a call made before initViews has created the popup.
	 */
	final void releaseQuestions() {
		if (questionPicker != null) {
			questionPicker.dismiss();
		}
	}

	/**
	 * The popup and the loading dialog are closed before the view goes away, so neither stays on
	 * screen.
	 */
	@Override
	public void onDestroyView() {
		releaseQuestions();
		dismissLoading();
		super.onDestroyView();
	}

}
