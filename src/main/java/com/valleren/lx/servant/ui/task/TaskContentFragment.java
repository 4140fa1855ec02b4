/*
 * Lists default task contents above an input box limited in length. initView shows defaults cached
 * in ServantSession right away. The TaskContentPresenter registered in onCreate, along with the
 * listener classes, works through this fragment's package fields. showContentList stops the
 * loading image and replaces the list, and closeFragment finishes the host activity.
 */
package com.valleren.lx.servant.ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.fragment.BaseListFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.util.CommonHelper;

import java.util.Arrays;
import java.util.List;

/**
 * 任务内容：从服务器给的默认内容里选一条，或自己写（选一条会清掉自己写的）；确定时把内容交回发布任务界面
 */
public class TaskContentFragment extends BaseListFragment<TaskContentListAdapter> {

	TaskContentListAdapter contentAdapter;
	WordCountEditText inputView;

	@Override
	protected int getLayoutResId() {
		return LayoutIds.task_publish_content_activity;
	}

	@Override
	protected TaskContentListAdapter createAdapter(ListView listView) {
		// The adapter is created once and reused, so the list and contentAdapter always refer to
		// the same instance even if createAdapter is called again.
		if (contentAdapter == null) {
			contentAdapter = new TaskContentListAdapter(getActivity());
		}
		return contentAdapter;
	}

	@Override
	protected void initView(View contentView) {
		super.initView(contentView);
		((TopBar) contentView.findViewById(ServantIds.topbar)).setTopbarListener(new TaskContentActionListener(this));
		inputView = (WordCountEditText) contentView.findViewById(ServantIds.text_layout);
		// Input is capped at 100 characters by the word-count view.
		inputView.setTxtInputLimit(100);
		getAdapterView().setOnItemClickListener(new TaskContentItemClickListener(this));
		// 缓存的默认内容先显示，服务器的新内容到了再替换
		if (ServantSession.getInstance().getTaskContentRes() != null
				&& ServantSession.getInstance().getTaskContentRes().getTaskDefaultContent() != null) {
			// The cached array is shown through setItems before any fresh list arrives.
			// showContentList later swaps it out with replaceItems.
			setItems(Arrays.asList(ServantSession.getInstance().getTaskContentRes().getTaskDefaultContent()), contentAdapter);
		}
	}

	@Override
	protected boolean usesEmptyView() {
		// The empty view is used only when nothing is cached, so cached contents appear without a
		// loading state.
		return ServantSession.getInstance().getTaskContentRes() == null;
	}

	/** 服务器给的默认内容；null 时只停下加载的提示 */
	void showContentList(List<String> contents) {
		// getEmptyImageView can return null, so it is checked before the loading state is turned
		// off.
		if (getEmptyImageView() != null) {
			CommonHelper.showLoading(getEmptyImageView(), false);
		}
		// A null list keeps whatever items are already shown, such as the cached defaults.
		if (contents != null) {
			replaceItems(contents, contentAdapter);
		}
	}

	void closeFragment() {
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addController(new TaskContentPresenter());
	}
}
