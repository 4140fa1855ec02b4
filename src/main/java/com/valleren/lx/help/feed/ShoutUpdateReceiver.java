/*
 * Keeps the fragment's shout list in step with broadcasts. A deletion removes the shout by id, and
 * a praise or comment update replaces the stored shout with the one in the intent. Either way the
 * adapter is refreshed and the list written back to the cache. Praise and comment updates are
 * skipped on a personal list.
 */
package com.valleren.lx.help.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.feed.CShout;
import com.valleren.feed.ShoutApi;

class ShoutUpdateReceiver extends BroadcastReceiver {
	final MShoutListFrag fragment;

	ShoutUpdateReceiver(MShoutListFrag frag) {
		this.fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			if (intent.getAction()
					.equals("com.valleren.delete.shout.success")) {

				// 删除了一条帮忙
				long msgId = intent.getLongExtra("shoutId", 0);
				CShout shout = null;
				// Only the first shout with the matching id is removed. If none matches, shout
				// stays null, and the cache save below still runs with the unchanged list.
				for (int i = 0; i < fragment.shouts.size(); i++) {
					if (fragment.shouts.get(i).getId() == msgId) {
						shout = fragment.shouts.remove(i);
						break;
					}

				}
				// 更新界面
				if (fragment.adapter != null) {
					fragment.adapter.setShouts(fragment.shouts);
					fragment.adapter.count = fragment.shouts.size();
					fragment.adapter.notifyDataSetChanged();
				}

				// 保存反馈到缓存
				ShoutApi.saveCShouts(fragment.activity, shout, fragment.shouts);
			} else if (intent != null
					&& (intent
							.getAction()
							.equals("com.valleren.lxoffice.office.event.updatepraise") || intent
							.getAction().equals(
									"com.valleren.action.update.shout.comment"))) {
				if (fragment.isPersonal) {
					return;
				}
				// 这个广播只是向点赞和评论使用
				CShout serverShout = (CShout) intent
						.getSerializableExtra("cShout");
				if (serverShout != null) {
					// 找到原来的位置，进行替换
					CShout shout;
					for (int i = 0; i < fragment.shouts.size(); i++) {
						shout = fragment.shouts.get(i);
						// Entries with ids of zero or below never match, so blank shouts are
						// skipped.
						if (shout != null && shout.getId() > 0
								&& shout.getId() == serverShout.getId()) {
							fragment.shouts.set(i, serverShout);
							break;
						}
					}

					if (fragment.adapter != null) {
						// Unlike the deletion path, count is not reset here, since a replacement
						// keeps the list size.
						fragment.adapter.setShouts(fragment.shouts);
						fragment.adapter.notifyDataSetChanged();
					}

					// 保存反馈到缓存
					ShoutApi.saveCShouts(context, serverShout, fragment.shouts);

				}
			}

		}

	}
}
