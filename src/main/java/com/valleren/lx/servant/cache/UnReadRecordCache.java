/*
 * Writes one row per pushed message, holding its related id, sub type and a count of 1, and
 * deletes rows by sub type. Every write notifies observers of unReadRecordUri.
 */
package com.valleren.lx.servant.cache;

import android.content.ContentValues;

import com.valleren.lx.servant.common.storage.TableWriter;
import com.valleren.lx.servant.model.UnReadRecord;
import com.valleren.lx.servant.provider.ServantUris;
import com.valleren.lx.servant.common.ServantUtils;

import java.util.Collection;

/**
 * 未读记录表：每条推送来的主从消息（按关联 id 和消息类型）记一条，看过相应页面后按类型删除；
 * 表有变化时通知 ServantUris.unReadRecordUri 的观察者。
 */
public class UnReadRecordCache extends TableWriter<UnReadRecord> {

	@Override
	public String getTableName() {
		return "_unRead_record";
	}

	@Override
	public ContentValues toContentValues(UnReadRecord record) {
		ContentValues values = new ContentValues();
		values.put("_related_id", record.getRelatedId());
		values.put("_sub_type", record.getSubType());
		// Always 1, so each stored message adds exactly one to any sum over _count.
		values.put("_count", 1);
		return values;
	}

	public void deleteBySubType(int subType) {
		deleteWhere("_sub_type = ?", new String[] { String.valueOf(subType) });
	}

	/**
	 * Runs one delete per sub type, so deleteBySubTypes(3, 5) issues two deletes and a call with
	 * no arguments issues none.
	 */
	public void deleteBySubTypes(int... subTypes) {
		for (int subType : subTypes) {
			deleteBySubType(subType);
		}
	}

	@Override
	public void onWritten(int mode, UnReadRecord item, Collection<UnReadRecord> items) {
		ServantUtils.getContext().getContentResolver().notifyChange(ServantUris.unReadRecordUri, null);
	}
}
