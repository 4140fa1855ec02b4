/*
 * Maps each master-servant relation to a row keyed by its relationship id. It empties the table on
 * every saveAll before writing, and notifies observers of msUri after each write.
 * refreshInBackground fetches the list on a new thread and hands it to ParticipantManager.
 */
package com.valleren.lx.servant.cache;

import android.content.ContentValues;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.SerializationUtil;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.storage.TableWriter;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.Participant;
import com.valleren.lx.servant.model.Participant.ParticipantsList;
import com.valleren.lx.servant.provider.ServantUris;

import java.util.Collection;
import java.util.HashMap;

/**
 * 主从关系表（当前的主人或管家），由 ParticipantManager 写入；也能在后台从服务器重新取一次
 */
public class ParticipantCache extends TableWriter<Participant> {

	@Override
	public String getTableName() {
		return "_master_servant";
	}

	@Override
	public ContentValues toContentValues(Participant p) {
		ContentValues values = new ContentValues();
		values.put("_id", p.msRelationshipId);
		// The user brief is stored as a Base64 string of its serialized form, and a missing brief
		// stays null.
		values.put("_user_brief", p.userBrief == null ? null : SerializationUtil.toBase64(p.userBrief));
		values.put("_create_time", p.createTime);
		values.put("_valid_time", p.validTime);
		values.put("_score", p.score);
		values.put("_finished_task_Count", p.finishedTaskCount);
		return values;
	}

	/** 在后台线程从服务器取主从关系列表，交给 ParticipantManager */
	public void refreshInBackground() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Any failure in the request or in the hand-over is printed and dropped, so the
				// thread ends quietly and the stored rows are untouched.
				try {
					ApiResponse<ParticipantsList> response = ApiClient.syncRequest(ApiConstants.API_URL, null,
							new ApiParam(10001100, new HashMap<String, Object>()), null,
							new TypeToken<ApiResponse<ParticipantsList>>() {
							});
					// A failed or empty answer changes nothing; only a successful response with a
					// result replaces the list.
					if (response != null && response.isSuccess() && response.result != null) {
						ParticipantManager.getInstance().setParticipants(response.result.msList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, "participants").start();
	}

	@Override
	public void saveAll(Collection<Participant> participants) {
		// 表里只留当前的关系
		deleteWhere(null, null);
		// A null collection leaves the table empty after the delete above.
		if (participants != null) {
			super.saveAll(participants);
		}
	}

	@Override
	public void onWritten(int mode, Participant item, Collection<Participant> items) {
		// Runs after every write, so observers of msUri can reload the relations.
		ServantUtils.getContext().getContentResolver().notifyChange(ServantUris.msUri, null);
	}
}
