/*
 * A list fragment for sending a greeting. It reads a DailyTask from the launching intent and shows
 * up to five reward icons for its flower count. It also lists greeting texts with an item click
 * listener, beside an input field and a send button. The texts come from the session's greet
 * resource when one exists; otherwise the empty view is used and showContents fills the list
 * later. A GreetControl is registered as its controller in onCreate.
 */
package com.valleren.lx.servant.ui.daily;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.fragment.BaseListFragment;
import com.valleren.lx.servant.model.dailytask.DailyTask;
import com.valleren.util.CommonHelper;

import java.util.Arrays;
import java.util.List;

public class GreetFrag extends BaseListFragment<GreetListAdapter> {

	GreetListAdapter adapter;
	
	private DailyTask task;
	private ImageView[] rewardImages;
	private GreetControl greetHandler;
	
	EditText contentInput;
	private View sendButton;
	@Override
	protected int getLayoutResId() {
		return LayoutIds.daily_greet_dialog;
	}

	@Override
	protected GreetListAdapter createAdapter(ListView listView) {
		if (adapter == null) {
			adapter = new GreetListAdapter(getActivity());
		}
		return adapter;
	}
	
	@Override
	protected void initView(View contentView) {
		// Read before super.initView runs; it is null when the extra is absent, and then every
		// reward icon below is hidden.
		task = (DailyTask) getActivity().getIntent().getSerializableExtra(GreetActivity.EXTRA_TASK_KEY);
		
		super.initView(contentView);
		
		// The minimum width is 80% of the display height; a display 1280 pixels high gives 1024.
		int w = (int) (getActivity().getWindowManager().getDefaultDisplay().getHeight() * 0.8);
		contentView.setMinimumWidth(w);
		
		// The five slots set the most reward icons that can be shown.
		rewardImages = new ImageView[5];
		rewardImages[0] = (ImageView) contentView.findViewById(ServantIds.daily_task_reward_0);
		rewardImages[1] = (ImageView) contentView.findViewById(ServantIds.daily_task_reward_1);
		rewardImages[2] = (ImageView) contentView.findViewById(ServantIds.daily_task_reward_2);
		rewardImages[3] = (ImageView) contentView.findViewById(ServantIds.daily_task_reward_3);
		rewardImages[4] = (ImageView) contentView.findViewById(ServantIds.daily_task_reward_4);
		
		contentInput = (EditText) contentView.findViewById(ServantIds.ms_greed_content);
		sendButton = contentView.findViewById(ServantIds.ms_greed_send);
		sendButton.setOnClickListener(new SendClickListener(this));
		
		getAdapterView().setOnItemClickListener(new GreetItemClickListener(this));
		
		// When the session already holds greeting texts they are shown at once, and usesEmptyView
		// then returns false as well.
		if(ServantSession.getInstance().getGreetRes() != null && ServantSession.getInstance().getGreetRes().getPleaseToMasterContent() != null){
			setItems(Arrays.asList(ServantSession.getInstance().getGreetRes().getPleaseToMasterContent()), adapter);
		}
		
		// Icon i shows when i + 1 <= flowers, so 2 flowers shows icons 0 and 1 and hides icons 2
		// to 4; more than 5 flowers still shows only five.
		for(int i = 0 ; i < rewardImages.length ; i ++){
			ImageView rewardImage = rewardImages[i];
			if(task != null && i + 1 <= task.getFlowers()){
				rewardImage.setVisibility(View.VISIBLE);
			} else {
				rewardImage.setVisibility(View.GONE);
			}
		}
	}

	public void showContents(List<String> contents){
		// The loading indicator is hidden only when an empty view exists, which depends on
		// usesEmptyView.
		if(this.getAdapterView().getEmptyView() != null)
			CommonHelper.showLoading(getEmptyImageView(), false);
		setItems(contents, adapter);
	}
	
	@Override
	protected boolean usesEmptyView() {
		// The empty view is used only while the session has no greet resource.
		return ServantSession.getInstance().getGreetRes() == null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		greetHandler = new GreetControl();
		addController(greetHandler);
	}
}
