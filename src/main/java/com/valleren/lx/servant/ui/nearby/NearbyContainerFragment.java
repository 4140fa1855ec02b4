/*
 * Hosts the first home page: a header naming the user's counterparts with up to two avatars, above
 * a child TopicTaskListFragment. Views are wired in onViewCreated, and the avatars are rebound on
 * every onResume, so changes in ParticipantManager appear when the page comes back. setTitle
 * depends on onViewCreated having run, because titleView is assigned there.
 */
package com.valleren.lx.servant.ui.nearby;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.TopBarListener;
import com.valleren.lx.servant.model.Participant;
import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.lx.servant.ui.topictask.TopicTaskListFragment;

import java.util.List;

/**
 * 首页第一页：上方是我的主人或管家（最多两位，点头像看其主页），下面是主仆之间的话题任务列表；
 * 标题栏右边进入“我”。
 */
public class NearbyContainerFragment extends Fragment {

	private TextView titleView;
	private TopicTaskListFragment taskListFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.nearby_container_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleView = (TextView) view.findViewById(ServantIds.nearby_title_text);
		((TopBar) view.findViewById(ServantIds.topbar)).setTopbarListener(new TopBarListener() {
			@Override
			public void onLeftClick(View v) {
				// The left button finishes the whole hosting activity, not just this page.
				getActivity().finish();
			}

			@Override
			public void onRightClick(View v) {
				((HomeActivity) getActivity()).selectTab(1);
			}

			@Override
			public void onTitleClick(View v) {
			}
		});
		// An existing child is looked up first, so a fragment restored after recreation is reused
		// instead of a second copy being added.
		taskListFragment = (TopicTaskListFragment) getChildFragmentManager().findFragmentById(ServantIds.id_topic_task_list);
		if (taskListFragment == null) {
			taskListFragment = new TopicTaskListFragment();
			// The commit runs asynchronously, so the child may not be attached yet; isAtNearbyTop
			// treats a missing adapter view as at top.
			getChildFragmentManager().beginTransaction().replace(ServantIds.id_topic_task_list, taskListFragment).commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinding here rather than once keeps the avatars current after returning from another
		// screen.
		showParticipants();
	}

	/** 我的主人或管家：头像和“我的主人”“我的管家”的标题 */
	private void showParticipants() {
		View view = getView();
		((TextView) view.findViewById(ServantIds.nearby_header_text)).setText(
				ServantSession.getInstance().isMaster() ? "我的管家" : "我的主人");
		// Two fixed avatar slots are filled from the first two participants; any further ones are
		// not shown.
		List<Participant> participants = ParticipantManager.getInstance().getParticipants();
		bindParticipant((ImageView) view.findViewById(ServantIds.servant_1), participants, 0);
		bindParticipant((ImageView) view.findViewById(ServantIds.servant_2), participants, 1);
	}

	private void bindParticipant(ImageView avatar, List<Participant> participants, int index) {
		// A missing entry or one without userBrief hides that slot; e.g. a single participant
		// shows servant_1 and hides servant_2.
		if (participants == null || participants.size() <= index || participants.get(index).userBrief == null) {
			avatar.setVisibility(View.GONE);
			return;
		}
		final Participant participant = participants.get(index);
		avatar.setVisibility(View.VISIBLE);
		ServantUtils.loadAvatar(avatar, participant.userBrief);
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PersonalActivity.class);
				intent.putExtra("userBrief", participant.userBrief);
				startActivity(intent);
			}
		});
	}

	/** 标题栏显示的文字 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/** 任务列表是否在顶部 */
	public boolean isAtNearbyTop() {
		AdapterView<?> list = taskListFragment == null ? null : taskListFragment.getAdapterView();
		// Only a first visible position of 0 counts as top, so a partly scrolled first row still
		// counts as top.
		return list == null || list.getFirstVisiblePosition() == 0;
	}

	/** 返回键：先退回本页的上一层，没有上一层时才交给界面 */
	public boolean canPopBack() {
		// Returns false when it consumed the back press by popping a child entry, and true when
		// the host should handle it.
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStack();
			return false;
		}
		return true;
	}
}
