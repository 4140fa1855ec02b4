/*
 * Builds the parameters for a comment, a reply, or a voice comment and posts them to the
 * publish-comment API. A voice comment is uploaded on a background thread first, and the send then
 * resumes on the main looper. On success, two events go out through DynamicPublisher.post: the
 * updated dynamic first, then the new comment. The same ScHttpResponseResult type carries both;
 * updateCommentList acts only on the one whose target is a TrendComment.
 */
package com.valleren.lx.scene.ui.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.common.base.fragment.BaseFragment;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.AudioInfo;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.model.TrendComment;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.util.FileUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends a comment (or a reply to a comment) on a dynamic. The server answers with the new comment
 * and the dynamic with its new comment count; both go to the open screens through the event bus
 * (DynamicPublisher.post), where the comment lists take the comment with updateCommentList.
 */
public class SceneCommentSender {

	public static void sendComment(int appId, String text, String audio, long dynamicId, boolean fromDetail) {
		send(appId, text, audio, dynamicId, 0, fromDetail);
	}

	public static void sendReply(int appId, String text, String audio, long dynamicId, TrendComment target,
			boolean fromDetail) {
		// The reply target's uid becomes replyUid; a target with uid 0 or less sends a plain
		// comment.
		send(appId, text, audio, dynamicId, target.getUid(), fromDetail);
	}

	/** Uploads a recorded voice comment, then sends it; its text is empty. */
	public static void sendVoiceComment(final int appId, final String filePath, final int seconds, final long dynamicId,
			final boolean fromDetail) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The upload blocks, so it runs on this thread; an empty result means it failed.
				final String path = FileUtil.uploadFile(ServantUtils.getContext(), SceneApi.getUploadApi().getUrl(),
						LXApplication.getInstance().getAccountId(), filePath);
				// The toast and the HTTP call both start from the main looper, the same as a text
				// comment sent from the UI.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (TextUtils.isEmpty(path)) {
							Toast.makeText(ServantUtils.getContext(), "上传语音失败", Toast.LENGTH_SHORT).show();
						} else {
							AudioInfo audio = new AudioInfo();
							// A relative path gets the server base URL prefixed, the same rule
							// DynamicPublisher.uploadAll follows.
							audio.setAudioPath(path.startsWith("http") ? path : AppConstants.serverBaseUrl + path);
							audio.setAudioDuration(seconds);
							// The audio goes as a JSON string holding the URL and the duration,
							// with empty text and no reply target.
							send(appId, "", JsonUtils.toJson(audio), dynamicId, 0, fromDetail);
						}
					}
				});
			}
		}).start();
	}

	private static void send(final int appId, String text, String audio, long dynamicId, long replyUid,
			boolean fromDetail) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", BaseFragment.getSceneId(appId));
		params.put("dynamicId", dynamicId);
		params.put("content", text);
		// The audio key is sent only for voice comments; text comments omit it rather than sending
		// it empty.
		if (!TextUtils.isEmpty(audio)) {
			params.put("audio", audio);
		}
		// replyUid 0 marks a top-level comment, so the key is left out.
		if (replyUid > 0) {
			params.put("replyUid", replyUid);
		}
		SceneHttpClient.post(SceneApi.getPublishCommentUrl(), params, new TypeToken<BaseServerResponse<CommentResult>>() {
		}, new Response.Listener<BaseServerResponse<CommentResult>>() {
			@Override
			public void onResponse(BaseServerResponse<CommentResult> response) {
				// A success flag without a result is treated as a failure too, since the events
				// below need the comment.
				if (response == null || !response.isSuccess() || response.result == null) {
					Toast.makeText(ServantUtils.getContext(),
							response == null || TextUtils.isEmpty(response.msg) ? "评论失败" : response.msg,
							Toast.LENGTH_SHORT).show();
					return;
				}
				// The dynamic event goes first, so screens update the comment count before the
				// comment list receives the new row.
				if (response.result.dynamic != null) {
					response.result.dynamic.setAppId(appId);
					DynamicPublisher.post(SceneApi.getPublishCommentUrl(), response, response.result.dynamic);
				}
				// This is sent even when the dynamic was missing; the target can still be null
				// here, and updateCommentList then ignores it.
				DynamicPublisher.post(SceneApi.getPublishCommentUrl(), response, response.result.comment);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(ServantUtils.getContext(), "网络错误，评论失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** The answer to a comment: the comment, and its dynamic with the new count. */
	static class CommentResult {
		/**
		 * Filled by Gson from the server's result object; the field names must match the keys in
		 * the JSON.
		 */
		TrendComment comment;
		ScDynamic dynamic;
	}

	/**
	 * Applies a comment change to a list of comments: a new comment goes first, a deleted one goes.
	 * Whether the list changed.
	 */
	public static boolean updateCommentList(List<Object> comments, ScHttpResponseResult result) {
		if (comments == null || result == null || !(result.getTarge() instanceof TrendComment)) {
			return false;
		}
		TrendComment comment = (TrendComment) result.getTarge();
		if (result.getUrlSceneConstant() == SceneApi.getPublishCommentUrl()) {
			// A comment the list already holds, by equals, is not added again, so the same event
			// delivered twice stays harmless.
			if (comments.contains(comment)) {
				return false;
			}
			comments.add(0, comment);
			return true;
		}
		if (result.getUrlSceneConstant() == SceneApi.getDeleteCommentUrl()) {
			// The list's remove reports whether the comment was present, so deleting an unknown
			// comment reports no change.
			return comments.remove(comment);
		}
		// Other APIs, such as a praise, never change a comment list.
		return false;
	}
}
