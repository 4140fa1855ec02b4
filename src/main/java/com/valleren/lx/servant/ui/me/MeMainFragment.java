package com.valleren.lx.servant.ui.me;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.TopBarListener;
import com.valleren.lx.servant.http.PushMsgTemplates;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.declaration.DeclarationReq;
import com.valleren.lx.servant.provider.ServantUris;
import com.valleren.lx.servant.ui.HomeActivity;
import com.valleren.lx.servant.ui.daily.DailyTaskActivity;
import com.valleren.lx.servant.ui.me.candidate.CandidatePagerActivity;
import com.valleren.lx.servant.ui.me.declaration.DeclarationActivity;
import com.valleren.lx.servant.ui.me.hide.MeHideActivity;
import com.valleren.lx.servant.ui.me.servant.ServantActivity;
import com.valleren.lx.servant.ui.me.tasks.TaskPagerActivity;
import com.valleren.lx.servant.ui.nearby.DeclarationTagBinder;
import com.valleren.lx.servant.ui.personal.PersonalActivity;

/**
 * 首页第二页“我”：我的主页和宣言，以及我的主人或管家、我的任务、候选人、邀请、每日任务、隐身的入口；
 * 入口后面显示相应的未读消息数。
 */
public class MeMainFragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

	private static final int LOADER_UNREAD = 1;

	/** 各消息类型的未读条数 */
	private final SparseIntArray unread = new SparseIntArray();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.me_main_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		((TopBar) view.findViewById(ServantIds.topbar)).setTopbarListener(new TopBarListener() {
			@Override
			public void onLeftClick(View v) {
				((HomeActivity) getActivity()).selectTab(0);
			}

			@Override
			public void onRightClick(View v) {
			}

			@Override
			public void onTitleClick(View v) {
			}
		});
		int[] entries = { ServantIds.personal_info_layout, ServantIds.edit_img, ServantIds.me_servant,
				ServantIds.me_activity, ServantIds.me_candidate, ServantIds.me_invitation, ServantIds.me_declaration,
				ServantIds.daily_task, ServantIds.hide_mode };
		for (int id : entries) {
			view.findViewById(id).setOnClickListener(this);
		}
		((TextView) view.findViewById(ServantIds.me_servant)).setText(
				ServantSession.getInstance().isMaster() ? "我的管家" : "我的主人");
		getLoaderManager().initLoader(LOADER_UNREAD, null, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		showProfile();
	}

	/** 我的名字和宣言 */
	private void showProfile() {
		View view = getView();
		User user = ServantSession.getInstance().getUser();
		((TextView) view.findViewById(ServantIds.title_des)).setText(user.nickname);
		DeclarationReq declaration = ServantSession.getInstance().getDeclaration();
		DeclarationTagBinder.bindTags(getActivity(), user.gender,
				declaration == null ? null : declaration.getInterestAgeType(),
				declaration == null ? null : declaration.getInterestLableTypes(),
				(ImageView) view.findViewById(ServantIds.edit_declaration_call),
				(TextView) view.findViewById(ServantIds.edit_declaration_age),
				(TextView) view.findViewById(ServantIds.edit_declaration_tag_1),
				(TextView) view.findViewById(ServantIds.edit_declaration_tag_2));
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		int id = v.getId();
		if (id == ServantIds.personal_info_layout) {
			intent = new Intent(getActivity(), PersonalActivity.class);
			intent.putExtra("userBrief", ServantSession.getInstance().getUser());
		} else if (id == ServantIds.edit_img || id == ServantIds.me_declaration) {
			intent = new Intent(getActivity(), DeclarationActivity.class);
		} else if (id == ServantIds.me_servant) {
			intent = new Intent(getActivity(), ServantActivity.class);
		} else if (id == ServantIds.me_activity) {
			intent = new Intent(getActivity(), TaskPagerActivity.class);
		} else if (id == ServantIds.me_candidate || id == ServantIds.me_invitation) {
			intent = new Intent(getActivity(), CandidatePagerActivity.class);
		} else if (id == ServantIds.daily_task) {
			intent = new Intent(getActivity(), DailyTaskActivity.class);
		} else if (id == ServantIds.hide_mode) {
			intent = new Intent(getActivity(), MeHideActivity.class);
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(getActivity(), ServantUris.unReadRecordUri, new String[] { "_sub_type" }, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		unread.clear();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				int type = cursor.getInt(0);
				unread.put(type, unread.get(type) + 1);
			}
		}
		boolean master = ServantSession.getInstance().isMaster();
		showUnread(ServantIds.me_servant, PushMsgTemplates.AgreeMasterRequest.type, PushMsgTemplates.AcceptMsRequest.type);
		showUnread(ServantIds.me_activity, master ? PushMsgTemplates.TaskRequestByServant.type
				: PushMsgTemplates.TaskRequestByMaster.type);
		showUnread(ServantIds.me_candidate, PushMsgTemplates.MsRequest.type,
				PushMsgTemplates.RenewalMsRelationRequestByServant.type);
		showUnread(ServantIds.me_invitation, PushMsgTemplates.MasterRequestServant.type,
				PushMsgTemplates.RenewalMsRelationRequestByMaster.type);
		showUnread(ServantIds.me_declaration, PushMsgTemplates.DeclarationExpired.type);
	}

	/** 入口后面的未读数（没有时不显示） */
	private void showUnread(int entryId, int... types) {
		TextView entry = (TextView) getView().findViewById(entryId);
		String label = entry.getText().toString().replaceAll(" \\(\\d+\\)$", "");
		int count = 0;
		for (int type : types) {
			count += unread.get(type);
		}
		entry.setText(count > 0 ? label + " (" + count + ")" : label);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}
}
