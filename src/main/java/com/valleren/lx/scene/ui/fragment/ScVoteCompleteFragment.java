/*
 * Completes an existing vote dynamic using the publishing screen inherited from
 * ScDynamicPublishFragment. onAttach reads the dynamic from the host intent's "dynamic_obj" extra
 * and closes the activity when it's absent. onPhotoChanged sets the vote-complete title and hint.
 * startSelectType hands the content to DynamicPublisher as a ScVoteAppendRequest aimed at that
 * dynamic's id.
 */
package com.valleren.lx.scene.ui.fragment;

import com.valleren.lx.help.R;

import android.app.Activity;

import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScDynamicContent;
import com.valleren.lx.scene.model.ScVoteAppendRequest;
import com.valleren.lx.servant.model.file.UploadFile;

import java.util.ArrayList;
import java.util.List;

public class ScVoteCompleteFragment extends ScDynamicPublishFragment
{
	/**
	 * Set in onAttach; startSelectType dereferences it, so it depends on onAttach having found a
	 * non-null value.
	 */
	private ScDynamic originalDynamic;

	/**
	 * Appends the photos and any forwarded audio to the original vote dynamic and publishes it,
	 * then closes. originalContent may be null, in which case no message text is set, as is
	 * already checked for the photos.
	 */
	@Override
	protected void startSelectType(final ScDynamicContent originalContent,
			final UploadFile fwdAudio)
	{
		List<Object> photos = new ArrayList<Object>();
		if (originalContent != null
				&& originalContent.getPhotoList() != null
				&& originalContent.getPhotoList().size() > 0)
		{
			photos.addAll(originalContent.getPhotoList());
		}
		if (fwdAudio != null)
		{
			photos.add(fwdAudio);
		}
		ScVoteAppendRequest dynamicRequest = new ScVoteAppendRequest();
		// Same -1 status that ScVotePublishFrag gives a new dynamic before sending.
		dynamicRequest.setStatus(-1);
		dynamicRequest.setAppId(getAppId());
		dynamicRequest.setOriginDynamic(this.originalDynamic);
		dynamicRequest.setDynamicId(this.originalDynamic.getDynamicId());
		dynamicRequest.setText(originalContent != null ? originalContent.getMsg() : null);		
		dynamicRequest.setContentObj(originalContent);
		dynamicRequest.setAudioFile(fwdAudio);
		DynamicPublisher.getInstance().publish(dynamicRequest, photos);
		// The activity closes as soon as publish returns.
		this.finishActivity();

	}

	@Override
	public void onPhotoChanged()
	{
		// Sets the vote-complete title and hint each time the photos change.
		this.topBar.setTitle(getActivity().getString(R.string.sc_vote_complete));
		this.contentEdit.setHint(R.string.sc_vote_finish);
	}

	@Override
	public void onAttach(Activity act)
	{
		// Read before super.onAttach, so it is already set while the parent's attach logic runs.
		this.originalDynamic = (ScDynamic) act.getIntent().getSerializableExtra("dynamic_obj");
		super.onAttach(act);
		if (originalDynamic == null)
		{
			LogUtil.debug("ScVoteCompleteFragment", "error, has no original dynamic");
			this.finishActivity();
		}
	}

}
