/*
 * Holds per-account session state for the servant feature: nearby filter settings, greeting, task,
 * topic and declaration data, and flags, all mirrored in the "servant_user_info" preferences. The
 * constructor restores every value from those preferences, and each setter updates the field and
 * commits it back, so a rebuilt instance after clearInstance sees the last saved state. It also
 * supplies the base API with an access token by logging in with the launcher's account info. It
 * also injects a custom signature into users.
 */
package com.valleren.lx.servant.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.valleren.lx.servant.common.core.SerializationUtil;
import com.valleren.lx.servant.common.network.BaseServantApi;
import com.valleren.lx.servant.common.server.ServerConfig;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.http.ApiConstants;
import com.valleren.lx.servant.model.ApiAbstractResponse;
import com.valleren.lx.servant.model.ApiParam;
import com.valleren.lx.servant.model.LoginResult;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.dailytask.GreetRes;
import com.valleren.lx.servant.model.declaration.DeclarationReq;
import com.valleren.lx.servant.model.task.TaskContentRes;
import com.valleren.lx.servant.model.topictask.TopicTaskRes;
import com.valleren.message.Notification;
import com.valleren.model.AccountInfo;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;

import launcher.ChatLauncher;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class ServantSession extends BaseServantApi {

	private final static String TAG = ServantSession.class.getSimpleName();

	private static ServantSession instance;
	private static Object LOCK = new Object();
	
	/**
	 * Each stored object is decoded inside its own try block, so one corrupt entry is logged and
	 * left null without stopping the rest from loading.
	 */
	private ServantSession() {
		super(40);
		SharedPreferences prefs = getPreferences();
		loadFileServerDomain(prefs);
		nearbyFilterGender = prefs.getInt("key_nearby_filter_gender", 0);
		nearbyFilterTimestamp = prefs.getInt("key_nearby_filter_timestamp", 0);
		nearbyFilterRelation = prefs.getInt("key_nearby_filter_relation", 0);
		
		String greetResStr;
		try {
			greetResStr = prefs.getString("key_greet_res", null);
			if (!TextUtils.isEmpty(greetResStr)) 
				greetRes = SerializationUtil.parseFromBase64(greetResStr, GreetRes.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		try {
			String taskContentResStr = prefs.getString("key_task_content_res", null);
			if (!TextUtils.isEmpty(taskContentResStr)) 
				taskContentRes = SerializationUtil.parseFromBase64(taskContentResStr, TaskContentRes.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}		
		
		
		try {
			// The raw string is kept as is; only a null value makes isDeclarationUnset true.
			declarationText = prefs.getString("key_declaration", null);
			
			String declarationStr = prefs.getString("key_show_declaration", null);
			if (!TextUtils.isEmpty(declarationStr))
				declaration = SerializationUtil.parseFromBase64(declarationStr, DeclarationReq.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			String topicTaskQueStr = prefs.getString("key_topic_task_que_res", null);
            if(!TextUtils.isEmpty(topicTaskQueStr))
                topicTaskRes = SerializationUtil.parseFromBase64(topicTaskQueStr, TopicTaskRes.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Both flags default to true when nothing has been saved yet.
        newTopicTask = prefs.getBoolean("key_new_topic_task", true);
        showScoreTips = prefs.getBoolean("key_show_score_tips", true);
        customDeclaration = prefs.getString("key_custom_declaration", null);
	}

	/**
	 * Double-checked creation guarded by LOCK, the same lock clearInstance uses.
	 */
	public static ServantSession getInstance() {
		if(instance == null){
			synchronized(LOCK){
				if(instance == null){
					instance = new ServantSession();
				}
			}
		}
		return instance;
	}
	
	/**
	 * The next getInstance call builds a new session and reloads everything from preferences.
	 */
	public static void clearInstance(){
		synchronized(LOCK){
			instance = null;
		}
	}
	
	public void setNearbyFilter(int gender, int timestamp, int relation) {
		nearbyFilterGender = gender;
		nearbyFilterTimestamp = timestamp;
		nearbyFilterRelation = relation;
		SharedPreferences.Editor editor = getNamedPreferences("servant_user_info").edit();
		editor.putInt("key_nearby_filter_gender", nearbyFilterGender);
		editor.putInt("key_nearby_filter_timestamp", nearbyFilterTimestamp);
		editor.putInt("key_nearby_filter_relation", nearbyFilterRelation);
		editor.commit();
	}
	
	/**
	 * A null object, or one with null or empty master content, is ignored and the previous value
	 * stays in memory and storage.
	 */
	public void setGreetRes(GreetRes greetRes) {
		if (greetRes != null) {
			if (greetRes.getPleaseToMasterContent() != null && greetRes.getPleaseToMasterContent().length != 0) {
				this.greetRes = greetRes;
				SharedPreferences.Editor editor = getNamedPreferences("servant_user_info").edit();
				editor.putString("key_greet_res", SerializationUtil.toBase64(this.greetRes));
				editor.commit();
			}
		}
	}
	
	public void setDeclaration(DeclarationReq declarationReq) {
		if (declarationReq != null) {
			declaration = declarationReq;
			// Storing the text "false" makes declarationText non-null, so isDeclarationUnset
			// returns false from now on and after reloads.
			declarationText = String.valueOf(false);
			SharedPreferences.Editor editor = getNamedPreferences("servant_user_info").edit();
			editor.putString("key_show_declaration", SerializationUtil.toBase64(declaration));
			editor.putString("key_declaration", declarationText);
			editor.commit();
		}
	}
	
	public void setTaskContentRes(TaskContentRes taskContentRes) {
		if (taskContentRes != null) {
			if (taskContentRes.getTaskDefaultContent() != null && taskContentRes.getTaskDefaultContent().length != 0) {
				this.taskContentRes = taskContentRes;
				SharedPreferences.Editor editor = getNamedPreferences("servant_user_info").edit();
				editor.putString("key_task_content_res", SerializationUtil.toBase64(this.taskContentRes));
				editor.commit();
			}
		}
	}

	public void setTopicTaskRes(TopicTaskRes topicTaskRes) {
		if (topicTaskRes != null) {
			// Accepted when either question array is non-empty; a response with both empty or null
			// is dropped.
			if ((topicTaskRes.getServantQuestions() != null && topicTaskRes.getServantQuestions().length != 0)
					|| (topicTaskRes.getMasterQuestions() != null && topicTaskRes.getMasterQuestions().length != 0))
			{
				this.topicTaskRes = topicTaskRes;
				SharedPreferences.Editor editor = getNamedPreferences("servant_user_info").edit();
				editor.putString("key_topic_task_que_res", SerializationUtil.toBase64(this.topicTaskRes));
				editor.commit();
			}
		}
	}

	public void setNewTopicTask(boolean topicTask) {
		setNewTopicTaskNotify(topicTask, true);
	}
	/**
	 * Writes and posts only on a real change, so repeating the current value does nothing;
	 * notify=false saves without posting a Notification.
	 */
	public void setNewTopicTaskNotify(boolean topicTask, boolean notify) {
		if (newTopicTask != topicTask) {
			newTopicTask = topicTask;
			SharedPreferences.Editor editor = getNamedPreferences("servant_user_info").edit();
			editor.putBoolean("key_new_topic_task", topicTask);
			editor.commit();
			if (notify)
				EventBus.getDefault().post(new Notification());
		}
	}

    public void setShowScoreTips(boolean show) {
        showScoreTips = show;
        SharedPreferences.Editor editor = getNamedPreferences("servant_user_info").edit();
        editor.putBoolean("key_show_score_tips", show);
        editor.commit();
    }
	public SharedPreferences getPreferences() {
		return getNamedPreferences("servant_user_info");
	}

    @Override
    protected User decorateUser(User user) {
        if(!TextUtils.isEmpty(customDeclaration))
            user.signature=customDeclaration;
        return super.decorateUser(user);
    }

    /**
     * Persists the text, including null, and posts an empty User event to the default bus.
     */
    public void setCustomDeclaration(String declaration){
        customDeclaration=declaration;

        SharedPreferences sp=getNamedPreferences("servant_user_info");
        sp.edit().putString("key_custom_declaration",customDeclaration).commit();

        EventBus.getDefault().post(new User());
    }

	private int nearbyFilterGender;
	private int nearbyFilterTimestamp;
	private int nearbyFilterRelation;
	private GreetRes greetRes;
	private TaskContentRes taskContentRes;
	private String declarationText;
	private DeclarationReq declaration;
	private TopicTaskRes topicTaskRes;
	private boolean newTopicTask;
    private boolean showScoreTips;
    private String customDeclaration;

	public int getNearbyFilterGender() {
		return nearbyFilterGender;
	}

	public int getNearbyFilterTimestamp() {
		return nearbyFilterTimestamp;
	}

	public int getNearbyFilterRelation() {
		return nearbyFilterRelation;
	}

	@Override
	public void reset() {
		super.reset();
		getPreferences().edit().clear().commit();
	}

	@Override
	protected void fetchAccessToken() throws AuthFailureError {
		try {
			AccountInfo accountInfo = ChatLauncher.getAccountInfo(ServantUtils.getApplication(), String.valueOf(40));
			HashMap<String, Object> accountMap = new HashMap<String, Object>();
			accountMap.put("snsId", accountInfo.getAccountId());
			accountMap.put("nickname", accountInfo.getDirectContact().getcName());
			accountMap.put("avatarUrl", CommonHelper.getLargeThumbUrl(accountInfo.getDirectContact().getcLogo()));
			accountMap.put("gender", accountInfo.getDirectContact().getGender());
			accountMap.put("age", accountInfo.getDirectContact().getAge());
			ApiParam param = new ApiParam(10001001, accountMap);
			param.accountId = ServantSession.getInstance().getAccountId();
			param.apiCode = ServantUtils.getApiCode(String.valueOf(40));
			LogUtil.logDebug(TAG, "start getAccessToken");
			AccessTokenType accessTokenType = new AccessTokenType(this);
			ApiAbstractResponse.ApiResponse<LoginResult> response = postJson(
					ServerConfig.getWebServerUrl() + ApiConstants.Login.getPath(), param, null, accessTokenType);
			// Each link is checked so a missing result or empty token counts as failure rather
			// than throwing.
			if (response != null && response.result != null && !TextUtils.isEmpty(response.result.accessToken)) {
				LogUtil.logDebug(TAG, "getAccessToken success");
				setAccessToken(response.result.accessToken);
				saveFileServerDomain(getPreferences(), response.result.urlPrefix);
			} else {
				LogUtil.logDebug(TAG, "getAccessToken fail");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new AuthFailureError();
		}
	}

	public GreetRes getGreetRes() {
		return greetRes;
	}

	public TaskContentRes getTaskContentRes() {
		return taskContentRes;
	}

	public TopicTaskRes getTopicTaskRes() {
		return topicTaskRes;
	}

	public DeclarationReq getDeclaration() {
		return declaration;
	}

	public boolean isDeclarationUnset() {
		return declarationText == null;
	}

	public boolean isNewTopicTask() {
		return newTopicTask;
	}


	/**
	 * True only while the tips flag is on and at least one participant is held.
	 */
	public boolean shouldShowScoreTips() {
		if (showScoreTips && ParticipantManager.getInstance().getCount() > 0) {
			return true;
		}
		return false;
	}
}
