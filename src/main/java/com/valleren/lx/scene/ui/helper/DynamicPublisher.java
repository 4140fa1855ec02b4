/*
 * Publishing runs on a new thread. Each local file is uploaded and its UploadFile rewritten to the
 * server URL; then the dynamic, or the vote addition, is posted with the scene id for its app. A
 * successful answer is broadcast on the EventBus as an ScHttpResponseResult tagged with the API
 * that produced it. Screens that receive that event pass it to updateList, updateDynamicList or
 * updateDynamic, which apply it to their own data by API identity. Failures only show a toast and
 * leave nothing to clean up.
 */
package com.valleren.lx.scene.ui.helper;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.common.base.fragment.BaseFragment;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.scene.dao.ScVoteAppendDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScDynamicContent;
import com.valleren.lx.scene.model.ScDynamicRequest;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.model.ScVoteAppendRequest;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lianxi.LXApplication;
import com.valleren.util.FileUtil;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Publishes dynamics in the background (the files are uploaded first, then the dynamic is posted
 * with their server addresses), and tells the open lists through the event bus: each change
 * (a dynamic published or deleted, a praise, a comment) arrives as an ScHttpResponseResult naming
 * its call, and the lists apply it with updateList / updateDynamic.
 */
public class DynamicPublisher {

	/**
	 * Created eagerly. Only the vote-append publish is an instance method; everything else is
	 * static.
	 */
	private static final DynamicPublisher instance = new DynamicPublisher();

	public static DynamicPublisher getInstance() {
		return instance;
	}

	/** Uploads the dynamic's files, then posts it to the scene it was written in. */
	public static void publish(final ScDynamic dynamic, final List<Object> files) {
		// Uploads block, so the whole chain runs off the calling thread; failed() hops back to the
		// main looper to show its toast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				ScDynamicContent content = dynamic.getContentObj();
				// Stops at the first file that will not upload, so a dynamic is never posted with
				// local paths still in it.
				if (!uploadAll(files, content)) {
					failed("上传文件失败，动态没有发布");
					return;
				}
				// The content object was edited in place by uploadAll (its audio path), so it is
				// written back before the request is built from the dynamic.
				dynamic.setContentObj(content);
				ScDynamicRequest request = new ScDynamicRequest(dynamic, BaseFragment.getSceneId(dynamic.getAppId()));
				send(SceneApi.getPublishDynamicApi(), request, dynamic.getAppId());
			}
		}).start();
	}

	/** Adds text and files to the user's vote; the vote shows them at once, before the server answers. */
	public void publish(final ScVoteAppendRequest request, final List<Object> files) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				ScDynamicContent content = request.getContentObj();
				if (!uploadAll(files, content)) {
					failed("上传文件失败，投票没有补充");
					return;
				}
				request.setContentObj(content);
				request.setSceneId(BaseFragment.getSceneId(request.getAppId()));
				// The addition is stored under the dynamic's id before the server has answered, so
				// readers of this DAO see it even if the post then fails.
				DatabaseManager.getDao(request.getAppId(), ScVoteAppendDao.class).put(request.getDynamicId(), request);
				send(SceneApi.getVoteAppendApi(), request, request.getAppId());
			}
		}).start();
	}

	/** Uploads each file and puts its server address in its place; false when one fails. */
	private static boolean uploadAll(List<Object> files, ScDynamicContent content) {
		// No files means nothing to upload, which counts as success.
		if (files == null) {
			return true;
		}
		for (Object item : files) {
			// The list may mix in other objects; only UploadFile items are uploaded, and the rest
			// pass through untouched.
			if (!(item instanceof UploadFile)) {
				continue;
			}
			UploadFile file = (UploadFile) item;
			String path = FileUtil.uploadFile(ServantUtils.getContext(), SceneApi.getUploadApi().getUrl(),
					LXApplication.getInstance().getAccountId(), file.getFilePath());
			// An empty answer aborts the loop; files already handled keep their new server URLs.
			if (TextUtils.isEmpty(path)) {
				return false;
			}
			// A relative answer is made absolute: "/f/a.jpg" becomes AppConstants.serverBaseUrl +
			// "/f/a.jpg", while an answer starting with http is kept as is.
			String url = path.startsWith("http") ? path : AppConstants.serverBaseUrl + path;
			file.setFilePath(url);
			file.setFileUri(url);
			// Only an audio file sets the content's audio path; other file types change just their
			// own UploadFile.
			if (content != null && file.getFileType() == UploadFile.FILE_TYPE_AUDIO) {
				content.setAudioPath(url);
			}
		}
		return true;
	}

	private static void send(final SceneApi api, Object request, final int appId) {
		SceneHttpClient.post(api, request, new TypeToken<BaseServerResponse<ScDynamic>>() {
		}, new Response.Listener<BaseServerResponse<ScDynamic>>() {
			@Override
			public void onResponse(BaseServerResponse<ScDynamic> response) {
				// The server's own message is shown when there is one; otherwise a generic failure
				// text is used.
				if (response == null || !response.isSuccess()) {
					failed(response == null || TextUtils.isEmpty(response.msg) ? "发布失败" : response.msg);
					return;
				}
				// The server copy carries no app id, so it is stamped here before any list
				// compares it or stores it.
				if (response.result != null) {
					response.result.setAppId(appId);
				}
				// The event carries the API so that updateList can tell an added dynamic from
				// other changes.
				post(api, response, response.result);
				Toast.makeText(ServantUtils.getContext(), "发布成功", Toast.LENGTH_SHORT).show();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				failed("网络错误，发布失败");
			}
		});
	}

	private static void failed(final String message) {
		// Also called from the upload thread, so the toast is always posted to the main looper
		// rather than shown directly.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ServantUtils.getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Tells the open lists that a call changed this dynamic (or comment). */
	public static void post(SceneApi api, BaseServerResponse<?> response, Object target) {
		ScHttpResponseResult result = new ScHttpResponseResult(response);
		// The API is stored as given, and listeners compare it with == against the SceneApi
		// factories, so those must return the same instance each time for a match.
		result.setUrlSceneConstant(api);
		result.setTarge(target);
		EventBus.getDefault().post(result);
	}

	/**
	 * Applies a change to a list of dynamics: a published one goes first, a deleted one goes, a
	 * praise or a comment counts on its dynamic. Whether the list changed.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static boolean updateList(int appId, List list, ScHttpResponseResult result) {
		if (list == null || result == null || !(result.getTarge() instanceof ScDynamic)) {
			return false;
		}
		ScDynamic changed = (ScDynamic) result.getTarge();
		SceneApi api = result.getUrlSceneConstant();
		// Matching uses ScDynamic.equals, so the server copy finds the local row it replaces.
		int index = list.indexOf(changed);
		// An added dynamic goes to the top unless the list already holds it, so a repeated event
		// does not make a duplicate.
		if (api == SceneApi.addDynamic()) {
			if (index >= 0) {
				return false;
			}
			list.add(0, changed);
			return true;
		}
		// Deletes and updates for a dynamic that is not in this list are ignored and report no
		// change.
		if (index < 0) {
			return false;
		}
		if (api == SceneApi.deleteDynamic()) {
			list.remove(index);
		} else {
			// Any API other than add or delete, such as a praise, comment or vote cast, replaces
			// the row with the server copy through updateDynamic.
			list.set(index, updateDynamic(appId, (ScDynamic) list.get(index), result));
		}
		return true;
	}

	/** As updateList, for a list that a publish does not add to (the followed users' dynamics). */
	public static boolean updateDynamicList(int appId, List<ScDynamic> list, ScHttpResponseResult result) {
		// Add events are filtered out first, so this list only ever changes rows it already holds.
		return result != null && result.getUrlSceneConstant() != SceneApi.addDynamic() && updateList(appId, list, result);
	}

	/** The dynamic with the counts that the change gives it (the server's copy); null once it is deleted. */
	public static ScDynamic updateDynamic(int appId, ScDynamic dynamic, ScHttpResponseResult result) {
		// Returns the input unchanged for any event that is not about this very dynamic, so a
		// caller can apply every event blindly.
		if (dynamic == null || result == null || !(result.getTarge() instanceof ScDynamic)
				|| !dynamic.equals(result.getTarge())) {
			return dynamic;
		}
		if (result.getUrlSceneConstant() == SceneApi.deleteDynamic()) {
			return null;
		}
		ScDynamic changed = (ScDynamic) result.getTarge();
		// The server copy replaces the caller's object outright, stamped with the caller's app id.
		changed.setAppId(appId);
		return changed;
	}
}
