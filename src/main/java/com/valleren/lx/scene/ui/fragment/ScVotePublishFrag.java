/*
 * Starts a two-option vote. The user fills in two options and a title, and publish builds a
 * ScDynamic of type 4 carrying a ScVoteInfo, then posts it. Option texts live in package-visible
 * fields that the same-package click listeners can reach, and refreshOptions redraws both option
 * views from them. publish stops with a toast until both options have text.
 */
package com.valleren.lx.scene.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScDynamicRequest;
import com.valleren.lx.scene.model.ScVoteInfo;
import com.valleren.lx.scene.model.ScVoteItem;
import com.valleren.lx.scene.ui.presenter.VoteOptionPresenter;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起投票
 */
public class ScVotePublishFrag extends TemplateAbstractFragment
{

	private TextView optionOneView;
	private TextView optionTwoView;
	private WordCountEditText titleInput;
	private TopBar topBar;

	VoteOptionPresenter votePresenter;
	/**
	 * Null or empty means no option has been entered yet; TextUtils.isEmpty in refreshOptions and
	 * publish covers both.
	 */
	String optionOneText;
	String optionTwoText;

	/**
	 * An option with text shows it on the normal background. An empty one shows its placeholder
	 * string on the selected background.
	 */
	final void refreshOptions()
	{

		if (!TextUtils.isEmpty(optionOneText))
		{
			this.optionOneView.setText(optionOneText);
			this.optionOneView.setBackgroundResource(R.drawable.sc_bg_vote_opt_normal);
		}
		else
		{
			this.optionOneView.setText(R.string.sc_vote_opt_0);
			this.optionOneView.setBackgroundResource(R.drawable.sc_bg_vote_opt_selected);
		}

		if (!TextUtils.isEmpty(optionTwoText))
		{
			this.optionTwoView.setText(optionTwoText);
			this.optionTwoView.setBackgroundResource(R.drawable.sc_bg_vote_opt_normal);
		}
		else
		{
			this.optionTwoView.setText(R.string.sc_vote_opt_1);
			this.optionTwoView.setBackgroundResource(R.drawable.sc_bg_vote_opt_selected);
		}
	}

	@Override
	protected int getLayoutId()
	{

		return R.layout.sc_vote_publish_frag;
	}

	final void publish()
	{

		// Either option being null or empty stops here with a toast, before any progress message
		// is shown.
		if (TextUtils.isEmpty(this.optionOneText) || TextUtils.isEmpty(this.optionTwoText))
		{
			BaseFragmentActivity.showToast(R.string.sc_vote_no_opt);
			return;
		}

		this.showProgressRes(StringIds.processing);
		PublishTypeToken typeToken = new PublishTypeToken(this);
		ScVoteInfo vi = new ScVoteInfo();
		final List<ScVoteItem> voteItems = new ArrayList<ScVoteItem>();
		ScVoteItem voteItem = new ScVoteItem(this.optionOneText);
		voteItems.add(voteItem);
		voteItem = new ScVoteItem(this.optionTwoText);
		voteItems.add(voteItem);
		vi.setList(voteItems);
		// A null or empty title is sent as "" rather than null.
		vi.setVoteTitle(TextUtils.isEmpty(this.titleInput.getInputText()) ? ""
				: this.titleInput.getInputText());
		ScDynamic dynamic = new ScDynamic();
		dynamic.setUid(AccountManager.getInstance().getUid());
		// New dynamics get status -1 and the current time as created; the same object is passed to
		// the success listener.
		dynamic.setStatus(-1);
		dynamic.setCreated(System.currentTimeMillis());
		dynamic.setVisitType(1);
		dynamic.setDynamicType(4);
		dynamic.setVote(vi);
		ScDynamicRequest sdr = new ScDynamicRequest(dynamic, this.getSceneId());
		sdr.initLocationInfo();
		
		PublishErrorListener errorListener = new PublishErrorListener(this);
		PublishSuccessListener publishSuccessListener = new PublishSuccessListener(this, dynamic);
		SceneHttpClient.post(SceneApi.getPublishDynamicApi(), sdr, typeToken, publishSuccessListener,
				errorListener);

	}

	@Override
	protected void initViews(View view)
	{

		topBar = (TopBar) view.findViewById(R.id.topbar);
		topBar.setTopbarListener(new PublishTopBarListener(this));

		votePresenter = new VoteOptionPresenter();
		optionOneView = (TextView) view.findViewById(R.id.sc_vote_opt_0);
		optionOneView.setOnClickListener(new OptionOneClickListener(this));
		optionTwoView = (TextView) view.findViewById(R.id.sc_vote_opt_1);
		optionTwoView.setOnClickListener(new OptionTwoClickListener(this));

		titleInput = (WordCountEditText) view.findViewById(R.id.sc_vote_title);
		// Input is capped at 26 characters, and the default title is set afterwards, so the field
		// starts filled in.
		titleInput.setTxtInputLimit(26);

		titleInput.setText(getString(R.string.sc_vote_default_title));

	}

}
