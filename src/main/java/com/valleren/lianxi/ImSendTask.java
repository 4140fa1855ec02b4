/*
 * Sends one IM. runWithSave inserts the message locally to get its row id; if the message has
 * something uploadable, fetchData uploads its file on a worker thread and onResult receives the
 * server path, otherwise onResult gets an empty string directly. onResult posts the message to the
 * server, and ImSendCallback hands the server reply, or -1 on a network error, to onError on the
 * main thread. onError treats a positive reply as the server message id and updates the
 * conversation and IM rows, or else marks the IM failed. It always ends by broadcasting the send
 * action.
 */
package com.valleren.lianxi;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.BaseColumns;
import android.util.Log;

import com.valleren.db.ConversationTable;
import com.valleren.db.ImTable;
import com.valleren.im.IM;
import com.valleren.im.ImMessageHelper;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestParams;
import com.valleren.thirdpartylibs.upload.UploadFileTask;
import com.valleren.thirdpartylibs.upload.UploadManager;
import com.valleren.util.CommonHelper;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import org.apache.http.HttpResponse;

public class ImSendTask extends BackgroundTask<IM> {

	private Context context;

	public ImSendTask(Context context, IM data) {
		super(data);
		this.context = context;
	}

	@Override
	public boolean saveLocally() {
		// Uploading runs only when checkUploadable returns a positive count. Zero or less skips
		// fetchData and calls onResult with an empty string.
		return ImMessageHelper.checkUploadable(context, data) > 0;
	}

	@Override
	public void prepareWithoutId() {

	}

	@Override
	public void cleanup() {

	}

	@Override
	public void assignId() {
		// A non-positive insert result leaves the IM's existing id in place, and later row updates
		// and the upload use that id.
		long id = ImMessageHelper.insertIm(context, data);
		if (id > 0) {
			data.setId(id);
		}
	}

	@Override
	public void prepare() {
	}

	public void onSuccess() {

		broadcastSend();

	}

	public void broadcastSend() {
		context.sendBroadcast(new Intent("com.valleren.action.send.im.net"));
	}

	@Override
	public void onError(String error) {
		try {
			// A non-numeric reply throws here. The catch only logs it, so no row changes, but
			// super.onError below still runs.
			long number = Long.parseLong(error);
			if (number > 0) {
				ContentValues values = new ContentValues();
				// 更新会话
				values.put("status", 1);
				// The conversation row is matched by the IM's group id. The same ContentValues
				// then gains imid, so the IM row gets status 1 plus the server id.
				context.getContentResolver().update(ConversationTable.getConversationUri(context), values,
						BaseColumns._ID + " = ? ", new String[] { data.getGroupId() + "" });
				// 更新im
				values.put("imid", number);
				if ((data.getFileType() == 1 || data.getFileType() == 4)
						&& !StorageUtil.isValidLocalPath(data.getFilePath())) {
					values.put("filepath", CommonHelper.getImageFullUrl(data.getFilePath()));
				}
				context.getContentResolver().update(ImTable.getImUri(context), values,
						BaseColumns._ID + " = ? ", new String[] { data.getId() + "" });

			} else {
				// Zero or a negative code marks only the IM row as failed, with status -1; the
				// conversation row is not touched.
				ContentValues values = new ContentValues();
				values.put("status", -1);
				context.getContentResolver().update(ImTable.getImUri(context), values,
						BaseColumns._ID + " = ? ", new String[] { data.getId() + "" });

				// -1, which network errors and failed uploads also produce, shows no toast. -10086
				// inserts a received IM for the recipient account instead of showing a toast.
				if (number == -4) {
					LogUtil.showToast(context, "您已被移出该群");
				} else if (number == -3) {
					LogUtil.showToast(context, "当前群已被删除");
				} else if (number == -1) {
				} else if (number == -1013) {
					LogUtil.showToast(context, context.getString(R.string.login_account_forbidden));
				} else if (number == -10086) {
					ImMessageHelper.insertReceivedIm(context, data.getOrganizationId(),
							data.getToAccount(), "您还不是Ta的好友。请先给对方发送好友验证，对方同意后，才能对话。发送好友请求", System
									.currentTimeMillis());
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after both branches and after a parse failure. The base onError calls onSuccess,
		// which sends the send broadcast.
		super.onError(error);
	}

	@Override
	public void onResult(String result) {
		// result is the uploaded path from fetchData, or empty when no upload ran.
		if (data.isNeedToUpload()) {
			data.setFilePath(result);
		}
		if (data.isSendToNet()) {
			sendToNet(context, data);
		}
	}

	private void sendToNet(Context context, IM data) {
		RequestParams params = new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		// A negative organization id is sent negated as mType, so -2 becomes mType=2.
		if (data.getOrganizationId() >= 0) {
			params.add("organizationId", data.getOrganizationId());
		} else {
			params.add("mType", -data.getOrganizationId());
		}

		params.add("spaceId", 5);
		// A positive group id targets a group. Zero targets a single receiver, adding a device
		// identifier for special room ids. A negative id targets a room whose id
		// offsetNegativeIdInverse recovers.
		if (data.getImGroupId() > 0) {
			params.add("groupId", data.getImGroupId());
		} else if (data.getImGroupId() == 0) {
			params.add("receiverAccountId", data.getToAccount());
			if (CommonHelper.isSpecialRoomId(data.getToAccount())) {
				params.add("deviceAgent", StorageUtil.getDeviceIdentifier(context));
			}
		} else {
			params.add("roomId", ImMessageHelper.offsetNegativeIdInverse(data.getImGroupId()));
		}

		params.add("content", data.getMsg());
		params.add("fileType", data.getFileType());
		// 发出去的时候时间是使用毫秒
		params.add("fileTime", data.getFileTime() * 1000L);
		params.add("filePath", data.getFilePath());
		if (data.isUseOriginal()) {
			params.add("originalFlag", 1);
		}
		if (data.getFileType() == 6) {
			params.add("pageJson", data.getShareUrls());
		}

		// ImSendCallback replies on the main thread through onError, with the server reply on
		// success or -1 on failure.
		NetRequest.postWithParams(context, ImMessageHelper.SEND_IM_URL, params, new ImSendCallback(this));
	}

	@Override
	public String fetchData() {
		long accountId = LXApplication.getInstance().getAccountId();
		String result = "";
		long id = data.getId();
		// Cancels any upload that UploadManager holds under this IM id before a new one starts
		// under the same id.
		UploadManager.getInstance().cancel(id);
		String imUrl = FileUtil.buildUploadUrl(context, ShoutTaskFactory.imUploadUrl, accountId,
				data.getFileType());
		// 是否原图
		imUrl += (data.isUseOriginal() ? "&originalFlag=1" : "");

		UploadFileTask imTask = new UploadFileTask(context, imUrl, data.getFileName(), data.getFilePath(),
				new UploadProgressListener(this, id));

		try {
			// get() blocks this thread, the worker started by execute, until the upload finishes.
			// Exceptions and OutOfMemoryError leave the result empty.
			result = imTask.execute(new HttpResponse[0]).get();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		result = result == null ? "" : result;

		result = result.trim();

		Log.d("im", "IMHandler sendImToNet im upload file uploadPath = " + result);
		// Every trimmed reply, empty ones included, goes to handleTokenResponse before it is
		// interpreted.
		NetRequest.handleTokenResponse(result);
		String uploadedPath = "";
		if (!TextUtil.isBlank(result)) {

			try {
				// A numeric reply is an upload code, not a path, so uploadedPath stays "" and the task
				// goes to the error path.
				long uploadID = Long.parseLong(result);
				if (uploadID <= 0) {
					// 上传失败
					Log.e("im", "IMHandler sendImToNet im upload file faile");

				}
			} catch (Exception e) {
				e.printStackTrace();
				// A non-numeric reply is the uploaded path with each /opt removed, so
				// /opt/img/a.jpg becomes /img/a.jpg. It is stored on the IM before being returned.
				uploadedPath = result.replace("/opt", "").trim();
				data.setFilePath(uploadedPath);

			}
		}
		// An empty return makes TaskRunnable report an error, which reaches onError as -1.
		return uploadedPath;
	}

}
