/*
 * Static helpers for group chat. They send group, history, blacklist and group-mask requests
 * through NetRequest, and each result goes to the caller's RequestListener. They also keep the
 * local message table, conversation table, message files and notifications in step. Group system
 * events become text and are stored through insertGroupMessage, which resolves a conversation
 * thread and writes through insertIm. Message files live under PRE_DIR in per-account,
 * per-conversation folders named by imBasePath; saveImFile writes them and getLocalFilePath
 * rebuilds the same names. Deletions read the row's conversation and file path first, then remove
 * the row and file, cancel the notification and rewrite the conversation's latest message.
 */
package com.valleren.im;

import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.valleren.db.ConversationTable;
import com.valleren.db.ImTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.ChatGroup;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.BitmapUtil;
import com.valleren.util.ChatGroupManager;
import com.valleren.util.DensityUtil;
import com.valleren.util.FileUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupApi {

	public static boolean enabled = false;
	public static final String SEND_IM_URL = AppConstants.apiBaseUrl+"message/sendIm.jsp";
	public static final String DYNAMIC_FACE_IMAGE_DIR = AppConstants.serverBaseUrl + "/images/dynamicFace/";
	public static final String UPLOAD_FILE_URL = AppConstants.apiBaseUrl
			+ "message/imUploadFile.jsp"; // 上传文件接口
	private static final String UPDATE_CHAT_GROUP_URL = AppConstants.apiBaseUrl + "chatGroup/updateChatGroup.jsp";
	private static final String DELETE_MEMBER_URL = AppConstants.apiBaseUrl + "chatGroup/deleteMember.jsp";
	private static final String RESET_MEMBER_URL = AppConstants.apiBaseUrl + "chatGroup/resetMember.jsp";
	/**
	 * Each endpoint is appended to AppConstants.apiBaseUrl. CREATE_CHAT_GROUP_URL and
	 * CREATE_GROUP_URL hold the same path: requestCreateChatGroup sends it by GET and
	 * requestCreateGroup by POST.
	 */
	private static final String CREATE_CHAT_GROUP_URL = AppConstants.apiBaseUrl + "chatGroup/createChatGroup.jsp";
	private static final String SET_GROUP_HISTORY_URL = AppConstants.apiBaseUrl + "message/setChatGroupHistory.jsp";
	private static final String DELETE_GROUP_HISTORY_URL = AppConstants.apiBaseUrl + "message/deleteChatGroupHistory.jsp";
	private static final String GET_GROUP_HISTORY_URL = AppConstants.apiBaseUrl + "message/getChatGroupHistory.jsp";
	private static final String ADD_BLACK_USER_URL = AppConstants.apiBaseUrl + "permission/addBlackUser.jsp";
	private static final String REMOVE_BLACK_USER_URL = AppConstants.apiBaseUrl + "permission/removeBlackUser.jsp";
	private static final String GET_BLACK_LIST_URL = AppConstants.apiBaseUrl + "permission/getBlackList.jsp";
	private static final String SET_GROUP_MASK_URL = AppConstants.apiBaseUrl + "chatGroup/setGroupMask.jsp";
	/**
	 * Root for local message files. imBasePath adds the account, conversation and date segments,
	 * while deleteGroupFiles and deleteGroupSession append a conversation id directly, with no
	 * account segment.
	 */
	public static String PRE_DIR = Environment.getExternalStorageDirectory()
			+ "/tixa/pre/";
	
	/**
	 * shareIm reads received images from here, using the URI-encoded file image path as the file
	 * name.
	 */
	public static String PRE_IMAGE_DIR = Environment.getExternalStorageDirectory()
			+ "/tixa/pre/image/";
	
	private static final String GET_CHAT_HISTORY_URL = AppConstants.apiBaseUrl+"message/getChatHistory.jsp";
	public static final String CREATE_GROUP_URL = AppConstants.apiBaseUrl+"chatGroup/createChatGroup.jsp";

	/**
	 * Builds a SavedChatGroupRemover for the local group id and calls start on it; nothing here
	 * waits for it.
	 */
	public static  void  startBackgroundTask(Context context,long localGroupId){

		SavedChatGroupRemover savedChatGroupRemover=new SavedChatGroupRemover(context,localGroupId);
		savedChatGroupRemover.start();
	}
	
	/**
	 * 删除群聊成员
	 * @param context
	 * @param op_AccountId
	 * @param chatGroupId
	 * @param orgId   组织Id 可以为0
	 * @param accountId
	 * @param listener
	 */
	public static void requestDeleteMember(Context context,long op_AccountId,long chatGroupId,long orgId,long accountId,RequestListener listener){
		// GET request: the operator goes in accountId and the removed member in oppAccountId.
		// organizationId is sent only when orgId is above zero, so 0 or a negative id leaves it
		// out.
		RequestParams params=new RequestParams();
		params.add("groupId", chatGroupId+"");
		params.add("accountId", op_AccountId+"");
		params.add("oppAccountId", accountId+"");
		if(orgId>0)
			params.add("organizationId", orgId);
		NetRequest.getWithParams(context, DELETE_MEMBER_URL, params, listener);
	}

	/**
	 * 重置群聊成员
	 * @param context
	 * @param op_AccountId
	 * @param chatGroupId
	 * @param orgId
	 * @param memberUids
	 * @param updateFlag
	 * @param listener
	 */
	public static void requestResetMember(Context context,long op_AccountId,long chatGroupId,long orgId,String memberUids,int updateFlag,RequestListener listener){
		// Unlike the delete request, the operator's id goes in oppAccountId here. memberUids is
		// passed through as one string without checks.
		RequestParams params=new RequestParams();
		params.add("groupId", chatGroupId+"");
		params.add("accountIds", memberUids);
		params.add("oppAccountId", op_AccountId+"");
		params.add("updateFlag", updateFlag+"");
		if(orgId>0)
			params.add("organizationId", orgId);
		NetRequest.getWithParams(context, RESET_MEMBER_URL, params, listener);
	}

	/**
	 * 修改群组
	 * @param context
	 * @param op_AccountId
	 * @param chatGroupId
	 * @param orgId
	 * @param name
	 * @param des
	 * @param listener
	 */
	public static void requestUpdateChatGroup(Context context,long op_AccountId,long chatGroupId,long orgId,String name,String des,RequestListener listener){
		// name and des are sent as given. organizationId is added only for a positive orgId.
		RequestParams params=new RequestParams();
		params.add("groupId", chatGroupId+"");
		params.add("name", name);
		params.add("des", des);
		params.add("oppAccountId", op_AccountId+"");
		if(orgId>0)
			params.add("organizationId", orgId);
		NetRequest.getWithParams(context, UPDATE_CHAT_GROUP_URL, params, listener);
	}


	/**
	 * 插入更改群名称的系统消息
	 * @param context 
	 * @param chatGroupId 群聊id
	 * @param imGroupId
	 * @param resId 组织id
	 * @param name 修改者名称
	 * @param des  新的群聊名称
	 * @param date 消息时间
	 */
	public static void sendRenameGroupMessage(Context context,long chatGroupId,long imGroupId,String name,String des,long date,long resId){
		// Only a local message is written here; no request is sent and imGroupId is not read. For
		// name "A" and des "B", the stored text is A将群聊的名字改为"B".
		insertGroupMessage(context, resId, chatGroupId, name+"将群聊的名字改为\""+des+"\"", date);
	}

	
	
	/**
	 * Sent by GET with des as the group name. resId is added as organizationId only when above
	 * zero.
	 */
	public static void requestCreateChatGroup(Context context,long op_AccountId,long resId,String memberUids,String des,RequestListener listener){
		RequestParams params=new RequestParams();
		params.add("accountId", op_AccountId+"");
		params.add("name", des);
		params.add("memberUids", memberUids);
		if(resId>0)
			params.add("organizationId", resId);
		NetRequest.getWithParams(context, CREATE_CHAT_GROUP_URL, params, listener);
	}



	/**
	 * 分享消息
	 * @param context
	 * @param localAccId 当前登录用户
	 * @param im 分享的消息实体
	 */
	public static void shareIm(Context context,long localAccId,IM im) {
		// Both branches need external storage, so sharing stops with a toast when it is not
		// mounted.
		if (!StorageUtil.isSdCardMounted()) {
			StorageUtil.showNoSdCardToast();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		// A blank message text is treated as an image share; any other text is shared as plain
		// text with the share suffix appended.
		if (TextUtil.isBlank(im.getMsg())) {
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享图片");
			intent.putExtra(Intent.EXTRA_TEXT, "（分享自联系）");
			// For the local sender's own image, the shared path is built from account, group and date. For
			// received images, the encoded image file name is used under PRE_IMAGE_DIR.
			if(im.getFromAccount()== localAccId){
				intent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(imBasePath(im) + ".jpg")));
			}else{
				intent.putExtra(Intent.EXTRA_STREAM,
						Uri.fromFile(new File(PRE_IMAGE_DIR + Uri.encode(im.getFileImagePath()))));
			}
		} else {
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "分享文字");
			intent.putExtra(Intent.EXTRA_TEXT, im.getMsg() + "（分享自联系）");
		}
		// FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(Intent.createChooser(intent, "分享"));
	}


	/**
	 * 设置群聊历史记录
	 * @param context
	 * @param chatGroupId
	 * @param listener
	 */
	public static void requestSetGroupHistory(Context context,long chatGroupId,RequestListener listener){
		RequestParams params=new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		// mType is the magnitude of the current office id: 5 stays 5, -3 becomes 3, and 0 stays 0.
		params.add("mType", LXApplication.getInstance().getCurrentOfficeId()> 0 ? LXApplication.getInstance().getCurrentOfficeId() : -LXApplication.getInstance().getCurrentOfficeId());
		params.add("chatGroupId", chatGroupId);
		NetRequest.postWithParams(context, SET_GROUP_HISTORY_URL, params, listener);
	}
	
	public static void requestCreateGroup(Context context, long accId, String memberUids, long officeId, RequestListener listener)
	{
		// Sent by POST with an empty name. The sign of officeId picks the field: 7 sends
		// organizationId=7, -2 sends mType=2, and 0 sends mType=1.
		RequestParams params = new RequestParams();
		params.add("accountId", accId);
		params.add("name", "");
		params.add("memberUids", memberUids);
		if(officeId > 0)
			params.add("organizationId", officeId);
		else if(officeId < 0)
			params.add("mType", -officeId);
		else params.add("mType", 1);
		NetRequest.postWithParams(context, CREATE_GROUP_URL, params, listener);
	}
	
	/**
	 * 黑名单列表
	 * @param context
	 * @param listener
	 */
	public static void requestBlackList(Context context,RequestListener listener){
		// The list, add and remove blacklist calls all send type 0.
		RequestParams params=new RequestParams();
		params.add("type", 0);
		NetRequest.postWithParams(context, GET_BLACK_LIST_URL, params, listener);
	}
	
	/**
	 * 设置群昵称
	 * @param context
	 * @param name
	 * @param groupId
	 * @param listener
	 */
	public static void requestSetGroupMask(Context context,String name,long groupId, RequestListener listener){
		// mType is fixed at 1 here, whatever the current office.
		RequestParams params=new RequestParams();
		params.add("mType", 1L);
		params.add("groupId", groupId);
		params.add("name", name);
		NetRequest.postWithParams(context, SET_GROUP_MASK_URL, params, listener);
	}
	/**
	 * Builds the same GET request as requestDeleteMember, field for field.
	 */
	public static void requestDeleteMember2(Context context,long op_AccountId,long chatGroupId,long orgId,long accountId,RequestListener listener){
		RequestParams params=new RequestParams();
		params.add("groupId", chatGroupId+"");
		params.add("accountId", op_AccountId+"");
		params.add("oppAccountId", accountId+"");
		if(orgId>0)
			params.add("organizationId", orgId);
		NetRequest.getWithParams(context, DELETE_MEMBER_URL, params, listener);
	}	
	/**
	 * 删除消息历史记录
	 * @param context
	 * @param chatGroupId
	 * @param listener
	 */
	public static void requestDeleteGroupHistory(Context context,long chatGroupId,RequestListener listener){
		RequestParams params=new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		// mType is computed as in requestSetGroupHistory, so the set and delete calls address the
		// same history scope.
		params.add("mType", LXApplication.getInstance().getCurrentOfficeId()>0 ? LXApplication.getInstance().getCurrentOfficeId() : -LXApplication.getInstance().getCurrentOfficeId());
		params.add("chatGroupId", chatGroupId);
		NetRequest.postWithParams(context, DELETE_GROUP_HISTORY_URL, params, listener);
	}
	
	public static void requestGroupHistory(Context context,RequestListener listener){
		RequestParams params=new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		// Unlike set and delete, this request always sends mType 1 and does not use the current
		// office id.
		params.add("mType", 1);
		NetRequest.postWithParams(context, GET_GROUP_HISTORY_URL, params, listener);
	}
	
	/**
	 * 移除黑名单
	 * @param context
	 * @param ids
	 * @param listener
	 */
	public static void requestRemoveBlackUser(Context context,String ids,RequestListener listener){
		RequestParams params=new RequestParams();
		params.add("ids", ids);
		params.add("type", 0);
		NetRequest.postWithParams(context, REMOVE_BLACK_USER_URL, params, listener);
	}
	/**
	 * 添加黑名单
	 * @param context
	 * @param ids
	 * @param listener
	 */
	public static void requestAddBlackUser(Context context,String ids,RequestListener listener){
		RequestParams params=new RequestParams();
		params.add("ids",ids);
		params.add("type", 0);
		NetRequest.postWithParams(context, ADD_BLACK_USER_URL, params, listener);
	}

	public static HashMap<Long,ChatGroup>  loadSavedChatGroups(Context context){
		// Reads the per-account map stored under "saved_chat_group.tx", keyed by group id. The
		// unchecked cast assumes the stored object is a HashMap<Long, ChatGroup>.
		return   (HashMap<Long, ChatGroup>)FileUtil.readObject(context, "saved_chat_group.tx",LXApplication.getInstance().getAccountId());
	}


	/**
	 * 删除会话目录下的所有文件
	 *
	 * @param crid
	 *            groupid
	 */
	public static void deleteGroupFiles(long crid) {
		// The folder is PRE_DIR plus crid directly, not the account/group layout that imBasePath
		// builds.
		File fold = new File(PRE_DIR + crid);
		if (fold.exists()) {
			// The directory is listed once before deleting. Subdirectories that still hold files
			// block the final folder delete.
			File[] files = fold.listFiles();
			if (fold.isDirectory() && files != null) {
				for (int i = 0; i < files.length; i++)
					// 删除文件夹下所有文件
					files[i].delete();

			}
			fold.delete(); // 删除文件夹
		}
	}

	/**
	 * 保存群聊列表
	 * @param context
	 * @param map
	 */
	public static void saveChatGroups(Context context,HashMap<Long,ChatGroup>  map){
		// Writes to the same per-account file name that loadSavedChatGroups reads, so the two form
		// a round trip.
		FileUtil.writeObject(context, "saved_chat_group.tx",LXApplication.getInstance().getAccountId(), map);
	}

	
	
	

	/**
	 * 处理群聊里面的系统消息 将其入库
	 * @param context
	 * @param jsonObject
	 */
	public static void handleGroupSystemMessage(Context context,JSONObject jsonObject){
		// Missing JSON fields default to 0 or an empty string through the opt* getters.
		long groupId=jsonObject.optLong("groupId");
		long oppAccId=jsonObject.optLong("oppAccId");
		long changTime=jsonObject.optLong("changeTime");
		String oppAccName=jsonObject.optString("oppAccName");
		JSONArray array=jsonObject.optJSONArray("changeData");
		long resId=jsonObject.optLong("organizationId");
		// An organization id of 0 is stored as -1 before it is passed to insertGroupMessage.
		if(resId==0)resId=-1;
		String msg="";

		long sysChangeType=jsonObject.optLong("sysChangeType");
		// A missing changeMember stays 0, so it takes the removal or self-join branches below.
		int changeMember=0;
		if(jsonObject.has("changeMember"))
			changeMember=jsonObject.optInt("changeMember");//大于0为添加成员，否则为移除成员
		String names="";
		String ids="";
		String selfName= LXApplication.getInstance().getDirectName();
		// ids collects every changed account with a trailing comma and then gets a leading comma.
		// For accIds 7 and 9, ids is ",7,9," and names is the two names joined by 、. An entry
		// whose accName equals the user's own name is shown as 我.
		if(array!=null) {
			for (int i = 0; i < array.length(); i++) {
				ids+=array.optJSONObject(i).optLong("accId")+",";
				String tempS=array.optJSONObject(i).optString("accName").equals(selfName)?"我":array.optJSONObject(i).optString("accName");
				names += tempS+"、";
			}
			if(TextUtil.isNotBlank(names))
				names=TextUtil.removeSuffix(names, "、");
			 // The wrapping commas make the equality tests below true only when the change list
			 // holds exactly the operator's id, for example ",7," when oppAccId is 7.
			 ids=","+ids;
		}
		// The operator is renamed to 我 here, so the comparisons below see 我 rather than the real
		// name.
		if(oppAccName.equals(selfName))
			oppAccName="我";

		// For type 501, a self-operated change with no names reads as creating the group. With
		// names it reads as inviting them, and with changeMember of 0 or less it reads as joining.
		// Another operator either invites the listed names or invites the user.
		if(sysChangeType==501){
			if(oppAccName.equals("我")){
				if(changeMember>0){
					if(TextUtil.isBlank(names))
						msg=selfName+"创建了群聊";//自己创建群聊
					else msg=oppAccName+"邀请"+names+"加入群聊";//自己邀请
				}else{
					msg=oppAccName+"加入了群聊";//自己加入群聊
				}
			}else{
				if(TextUtil.isNotBlank(names))
					msg=oppAccName+"邀请"+names+"加入群聊";//别人邀请
				else msg=oppAccName+"邀请我加入群聊";//别人邀请我
			}
		}else if(sysChangeType==502){
			// For type 502, the ids test tells a member acting on themselves (join or leave) from
			// one member adding or removing others.
			if(changeMember>0){
				if(ids.equals(","+oppAccId+","))
					msg=oppAccName+"加入了群聊";//成员自己加入群聊
				else if(oppAccName.equals(selfName))
					msg="我邀请"+names+"加入群聊";//自己邀请
				else msg=oppAccName+"邀请"+names+"加入群聊";//别人邀请
			}else {
				if(ids.equals(","+oppAccId+","))
					msg=oppAccName+"退出了群聊";//退出群聊
				else msg=oppAccName+"将"+names+"移出群聊";//别人踢人
			}
		}else if(sysChangeType==504) {
			// Type 504 only refreshes the cached group and stores no message.
			ChatGroupManager.getInstance().refreshChatGroup(context,groupId);
			return;
		}else if(sysChangeType==503){
			// For type 503, no message is stored when the operator is the user; otherwise the text
			// says the operator removed the user. Types not matched above reach the insert with an
			// empty msg.
			if(oppAccName.equals("我"))return;
			else msg = oppAccName + "将我移出群聊";
		}

		// Stored at the server's changeTime under the organization id resolved above.
		GroupApi.insertGroupMessage(context, resId, groupId, msg, changTime);
	}


	/**
	 * 更改群在本地数据库和缓存中的状态
	 * @param context
	 * @param status true为正常状态
	 */
	public static void updateGroupStatus(Context context,boolean status,long groupId){
		// The cached group is dereferenced below, so the manager must return a group for this id.
		ChatGroup chatGroup=ChatGroupManager.getInstance().getCachedChatGroup(context, groupId);
		ContentValues values = new ContentValues();
		if(status) {
			values.put("status", ChatGroup.AVAILABLE);
			chatGroup.setStatus(ChatGroup.AVAILABLE);
		}else{
			values.put("status", ChatGroup.UNAVAILABLE);
			chatGroup.setStatus(ChatGroup.UNAVAILABLE);
		}

		// Conversation rows are matched on imgroupid, the server group id. The cached group is
		// then saved so memory and the database agree on status.
		context.getContentResolver().update(
				ConversationTable.getConversationUri(context), values,
				"imgroupid =?",new String[]{groupId+""});
		ChatGroupManager.getInstance().saveChatGroup(context,chatGroup);
	}

	public static  void  updateSavedChatGroup(Context context,boolean add,ChatGroup chatGroup,HashMap<Long,ChatGroup> saveChatGroupDatas){
		// A null map skips the change, but the save below still runs with that null map.
		if(saveChatGroupDatas!=null){
			if(add)saveChatGroupDatas.put(chatGroup.getId(),chatGroup);
			else saveChatGroupDatas.remove(chatGroup.getId());
		}
		ChatGroupManager.getInstance().saveChatGroupMapFile(context, LXApplication.getInstance().getAccountId(), saveChatGroupDatas, "saved_chat_group.tx");
	}


	 /*保存为PNG图片*/
	public static void saveBitmapAsPng(String path, Bitmap bitmap) {
		// A blank path or null bitmap is ignored. The parent folders are created before the file.
		if (TextUtil.isBlank(path) || null == bitmap) {
			return;
		}
		try {
			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
			FileOutputStream stream = null;
			try {
				stream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// PNG output is lossless, so the quality argument of 100 has no effect on size.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	 /*检查文件是否能上传*/
	public static int checkUploadable(Context context, IM entity) {
		// Returns 0 when no upload check applies: file types outside 1, 2, 3, 4 and 11,
		// share-sourced messages, and type 1 not marked as needing upload. Returns -1 for a bad
		// file and 1 otherwise.
		if (entity.getFileType() == 1
				|| entity.getFileType() == 2
				|| entity.getFileType() == 4
				|| entity.getFileType() == 3
				|| entity.getFileType() == 11) {
			// Messages with sendSource SOURCE_SHARE, and images that are not flagged as needing upload, are
			// treated as already uploaded and return 0.
			if (entity.getSendSource() == IM.SOURCE_SHARE) {
				return 0;
			}
			if (entity.getFileType() == 1 && !entity.isNeedToUpload()) {
				return 0;
			}
			// A blank file path skips the checks and falls through to 1.
			String filePath = entity.getFilePath();
			if (!TextUtil.isBlank(filePath)) {
				Log.v("IM", "im uploadFile file path is " + filePath);
				File file = new File(filePath);
				if (!file.exists()) {
					Log.e("IM", "uploadFile is not exists!!!");
					return -1;
				}
				// The accepted size range is 51 to 8,388,608 bytes (8 × 1024 × 1024). For example,
				// 9,000,000 bytes and 50 bytes both return -1, while 51 bytes passes.
				if (file.length() > 8 * 1024 * 1024) {
					Log.e("IM",
							"uploadFile size is = " + file.length()
									+ " it`s to large!!!");
					return -1;
				} else if (file.length() <= 50) {
					Log.e("IM",
							"uploadFile size is = " + file.length()
									+ " it`s to large!!!");
					return -1;
				}
			}
		} else {
			return 0;
		}
		return 1;
	}

	 /*删除某个会话*/
	public static int deleteGroupSession(Context context, long gid, long officeId) {
		// Returns -1 when storage is not mounted or when the match is not exactly one conversation
		// row.
		if (!StorageUtil.isSdCardMounted()) {
			StorageUtil.showNoSdCardToast();
			return -1;
		}

		// Matches a conversation by peer id (rids) with imgroupid 0 and the given organization.
		Cursor cursor = context
				.getContentResolver()
				.query(ConversationTable.getConversationUri(context),
						null,
						"rids =? and imgroupid =? and organizationId =? ",
						new String[] { "" + gid, "" + 0, "" + officeId }, null);
		if (cursor == null || cursor.getCount() != 1) {
			return -1;
		}

		cursor.moveToFirst();
		// The conversation's _id is also the groupid of its messages and the folder name under
		// PRE_DIR. It is read before the row is deleted.
		long groupId = cursor.getLong(cursor
				.getColumnIndex("_id"));
		String conversationPath = PRE_DIR + groupId;
		context.getContentResolver().delete(
				ConversationTable.getConversationUri(context),
				"_id =? ",
				new String[] { groupId + "" });

		// 删除这个文件夹
		if (!TextUtils.isEmpty(conversationPath)) {
			File conversationFile = new File(conversationPath);
			if (conversationFile.exists()) {
				conversationFile.delete();
			}
		}

		// The return value is the number of message rows deleted for that conversation.
		int count = context
				.getContentResolver()
				.delete(ImTable.getImUri(context),
						"groupid =? ",
						new String[] { groupId + "" });

		// Clears this conversation's unread count for the office after its messages are gone.
		LXApplication.getInstance().getMessageCounter()
				.clearOfficeGroupImCount(context, officeId, groupId);

		return count;
	}

	 /*移除消息*/
	public static int deleteIm(Context context, long imId) {
		// Returns -1 when no single row has this _id. Otherwise it returns refreshLatestMessage's
		// result (1 or -2), not the delete count.
		int res = -1;
		Cursor cursor = context.getContentResolver().query(
				ImTable.getImUri(context), null, "_id =? ",
				new String[] { imId + "" }, null);
		if (cursor != null && cursor.getCount() == 1) {
			cursor.moveToFirst();
			// groupid, filepath and organizationId are read before the delete, because the row is
			// gone afterwards.
			long groupId = cursor.getLong(cursor
					.getColumnIndex("groupid"));
			String deletedPath = cursor.getString(cursor
					.getColumnIndex("filepath"));
			long officeId = cursor.getLong(cursor
					.getColumnIndex("organizationId"));

			res = context.getContentResolver().delete(
					ImTable.getImUri(context), "_id =? ",
					new String[] { imId + "" });
			// 删除这个文件
			if (!TextUtils.isEmpty(deletedPath)) {
				File file = new File(deletedPath);
				if (file.exists()) {
					file.delete();
				}
			}
			// The notification is cancelled and the conversation summary refreshed after the row
			// and its file are removed.
			GroupApi.cancelNotification(context, officeId, groupId);
			res = GroupApi.refreshLatestMessage(context, groupId);
		}
		return res;
	}


	 /*刷新会话的最新一条消息*/
	public static int refreshLatestMessage(Context context, long groupId) {
		// Newest first, so the first row is the latest message.
		Cursor cursor = context
				.getContentResolver()
				.query(ImTable.getImUri(context),
						null,
						"groupid =? ",
						new String[] { groupId + "" },
						"date desc ");
		if (cursor != null && cursor.getCount() > 0) {
			// The loop returns on its first pass, so only the newest row is used to set the
			// conversation's msg and latesttime.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				IM im = new IM(cursor);
				String title = ChatThreadHelper.formatMessageText(im);
				ContentValues values = new ContentValues();
				values.put("msg", title);
				values.put("latesttime", im.getDate());
				// The conversation is matched by _id equal to groupId, which is the groupid stored
				// on its messages.
				context.getContentResolver().update(
						ConversationTable.getConversationUri(context), values,
						"_id = ?", new String[] { groupId + "" });
				// Listeners on this action are told the message table changed. The broadcast goes
				// out on both the found and the empty path.
				Intent intent = new Intent(
						"com.valleren.action.del.im.db");
				context.sendBroadcast(intent);

				// 1 means the conversation still has messages.
				return 1;
			}
		} else {

			// With no messages left, the summary is cleared to an empty text and time 0, and the
			// method returns -2.
			ContentValues values = new ContentValues();
			values.put("msg", "");
			values.put("latesttime", 0);
			context.getContentResolver().update(
					ConversationTable.getConversationUri(context), values,
					"_id = ?", new String[] { groupId + "" });
			Intent intent = new Intent(
					"com.valleren.action.del.im.db");
			context.sendBroadcast(intent);
		}
		return -2;
	}


	 /*移除列表中的消息*/
	public static int deleteByIds(Context context, ArrayList<Long> imIds) {
		// Returns -1 for a null or empty list, or when no row matches.
		int res = -1;
		if (imIds == null || imIds.isEmpty()) {
			return res;
		}
		String sql = "";
		String[] ids = new String[imIds.size()];
		// Builds one OR clause with one argument per id. For ids [4, 9], sql is "_id =? or _id =?"
		// and ids is {"4", "9"}.
		for (int i = 0; i < imIds.size(); i++) {
			if (i == imIds.size() - 1) {
				sql += "_id =?";
				ids[i] = "" + String.valueOf(imIds.get(i));
			} else {
				sql += "_id =? or ";
				ids[i] = "" + String.valueOf(imIds.get(i));
			}
		}
		Cursor cursor = context.getContentResolver().query(
				ImTable.getImUri(context), null, sql, ids, null);
		if (cursor == null || cursor.getCount() == 0) {
			return res;
		}
		cursor.moveToFirst();
		// groupId and officeId come from the first matching row only, so the notification and
		// refresh below act on that one conversation.
		boolean isInitialized = false;
		long groupId = 0, officeId = 0;
		do {
			if (!isInitialized) {
				isInitialized = true;
				groupId = cursor.getLong(cursor
						.getColumnIndex("groupid"));
				officeId = cursor.getLong(cursor
						.getColumnIndex("organizationId"));
			}

			String path = cursor.getString(cursor
					.getColumnIndex("filepath"));
			// 删除文件
			if (!TextUtils.isEmpty(path)) {
				File file = new File(path);
				if (file.exists()) {
					file.delete();
				}
			}
		} while (cursor.moveToNext());

		// Files are deleted first while their paths are still readable from the cursor; then all
		// rows go in one delete.
		res = context.getContentResolver().delete(
				ImTable.getImUri(context), sql, ids);

		GroupApi.cancelNotification(context, officeId, groupId);
		res = GroupApi.refreshLatestMessage(context, groupId);

		return res;
	}

	 /*取消通知*/
	public static void cancelNotification(Context context, long officeId,
			long groupId) {
		// The notification id is the group id cast to int, which keeps only its low 32 bits.
		// Failures cancelling it or clearing the count are printed and do not stop the reset
		// below.
		try {
			((NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel((int) groupId);
			LXApplication.getInstance().getMessageCounter()
					.clearOfficeGroupImCount(context, officeId, groupId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The unread reset always runs on a new thread, so this method does not wait for it.
		new Thread(new UnreadCountResetTask(groupId, context)).start();
	}

	 /*根据id修改*/
	public static int updateById(Context context, long id, ContentValues cv) {
		// Updates the message row whose _id equals id and returns the number of rows changed.
		return context.getContentResolver().update(
				ImTable.getImUri(context), cv, "_id =? ",
				new String[] { id + "" });
	}

	 /*更新分享信息*/
	public static int updateShareUrls(Context context,long imid, String urls) {
		// Matches on the imid column, not on _id as updateById does.
		ContentValues cv = new ContentValues(1);
		cv.put("shareurls", urls);
		return context.getContentResolver().update(ImTable.getImUri(context), cv,
				"imid =?", new String[] { imid + "" });
	}

	/** Files are stored under PRE_DIR/accountId/groupId/date; saveImFile, getLocalFilePath and shareIm use this path. */
	static String imBasePath(IM im) {
		// For account 12, group 34 and date 5678 this gives PRE_DIR + "12/34/5678". Callers append
		// ".jpg", "_1.jpg", ".amr", ".mp4" or an extension to that base.
		return PRE_DIR + LXApplication.getInstance().getAccountId() + "/" + im.getGroupId() + "/" + im.getDate();
	}

	 /*保存消息文件*/
	public static void saveImFile(Context context, IM entity) {
		// Nothing is written without mounted storage, an entity, and an existing temp file. A null
		// temp path becomes "", which fails the exists test.
		if (!StorageUtil.isSdCardMounted()) {
			StorageUtil.showNoSdCardToast();
			return;
		} else if (null == entity) {
			Log.e("IM", "saveIMFile args Invalid");
			return;
		}

		String fromPath = entity.getTempFilePath() == null ? "" : entity
				.getTempFilePath();
		File tempFile = new File(fromPath);

		if (!tempFile.exists()) {
			Log.e("IM", "saveIMFile tempFile is not exists ");
			return;
		}

		// 创建存储目录
		ensureGroupDirs(entity.getGroupId());

		// Types 1, 3, 4, 7 and 11 write files under the base path. Types 2 and 12 write nothing
		// and leave both paths "".
		String basePath = imBasePath(entity);
		int fileType = entity.getFileType();
		String iconFilePath = "", filePath = "";
		// For type 1 the temp file is decoded once. The full file is copied as-is when the
		// original is requested and otherwise re-encoded as JPEG at quality 80. The decoded bitmap
		// is also written as PNG data under the "_1.jpg" name.
		if (fileType == 1) {
			filePath = basePath + ".jpg";
			iconFilePath = basePath + "_1.jpg";
			Bitmap filR = BitmapUtil.decodeFile(fromPath);
			if (entity.isUseOriginal()) {
				FileUtil.copyFile(new File(fromPath), new File(filePath), true);
			} else {
				saveBitmapAsJpeg(filePath, filR);
			}
			saveBitmapAsPng(iconFilePath, filR);
		} else if (fileType == 7) {
			// The extension comes from FileUtil.getFileExtension and is appended directly to the
			// base path.
			filePath = basePath + FileUtil.getFileExtension(fromPath);
			File destFile = new File(filePath);
			FileUtil.copyFile(new File(fromPath), destFile, true);
		} else if (fileType == 3) {
			filePath = basePath + ".amr";
			File destFile = new File(filePath);
			FileUtil.copyFile(new File(fromPath), destFile, true);
		} else if (fileType == 4) {
			filePath = basePath + ".mp4";
			File destFile = new File(filePath);
			FileUtil.copyFile(new File(fromPath), destFile, true);
			// For type 4 a thumbnail is built from the temp file and saved as JPEG under "_1.jpg".
			Bitmap bitmap = GroupApi.createVideoThumbnail(context, fromPath);
			iconFilePath = basePath + "_1.jpg";
			saveBitmapAsJpeg(iconFilePath, bitmap);
		} else if (fileType == 2) {

		} else if (fileType == 12) {

		} else if (fileType == 11) {
			filePath = basePath + ".jpg";
			File destFile = new File(filePath);
			FileUtil.copyFile(new File(fromPath), destFile, true);
		}

		// An entity that already has a file path keeps both of its paths; the new paths are
		// assigned only when it is blank.
		if (TextUtil.isBlank(entity.getFilePath())) {
			entity.setFilePath(filePath);
			entity.setFileImagePath(iconFilePath);
		}
	}

	 /*获取消息文件的本地路径*/
	public static String getLocalFilePath(IM im) {
		// Prefers the saved path and returns the full file rather than the "_1.jpg" version.
		return getLocalFilePath(im, true, true);
	}

	 /*获取消息文件的本地路径，preferSaved为true时优先使用已保存的路径，original为false时返回缩略图路径*/
	public static String getLocalFilePath(IM im, boolean preferSaved, boolean original) {
		// Returns "" when storage is not mounted. A saved file path wins when preferSaved is true
		// and the path is not blank.
		if (!StorageUtil.isSdCardMounted()) {
			return "";
		}
		if (preferSaved && TextUtil.isNotBlank(im.getFilePath())) {
			return im.getFilePath();
		}
		String basePath = imBasePath(im);
		int fileType = im.getFileType();
		// Otherwise a temp path that is not blank and passes isValidLocalPath is kept. When it
		// fails, a path is built from imBasePath with the same suffixes saveImFile uses.
		String path = im.getTempFilePath() == null ? "" : im.getTempFilePath();
		if (fileType == 1) {
			// With original false, types 1 and 4 fall back to the "_1.jpg" version.
			if (!TextUtil.isNotBlank(path) || !StorageUtil.isValidLocalPath(path)) {
				path = original ? basePath + ".jpg" : basePath + "_1.jpg";
			}
		} else if (fileType == 7) {
			if (!TextUtil.isNotBlank(path) || !StorageUtil.isValidLocalPath(path)) {
				path = basePath + FileUtil.getFileExtension(path);
			}
		} else if (fileType == 3) {
			if (!TextUtil.isNotBlank(path) || !StorageUtil.isValidLocalPath(path)) {
				path = basePath + ".amr";
			}
		} else if (fileType == 4) {
			if (!TextUtil.isNotBlank(path) || !StorageUtil.isValidLocalPath(path)) {
				path = original ? basePath + ".mp4" : basePath + "_1.jpg";
			}
		} else if (fileType != 2 && fileType != 12) {
			// Types 2 and 12 return the temp path unchanged, possibly "". Type 11 falls back to
			// ".jpg", and any other unlisted type returns "".
			if (fileType == 11) {
				if (!TextUtil.isNotBlank(path) || !StorageUtil.isValidLocalPath(path)) {
					path = basePath + ".jpg";
				}
			} else {
				path = "";
			}
		}
		return path;
	}

	 /*创建存储目录*/
	public static void ensureGroupDirs(long groupId) {
		// A group id of 0 or less creates nothing. mkdirs on the ".nomedia" path also creates the
		// account folder, and the second mkdirs adds the group folder that imBasePath writes into.
		if (groupId <= 0) {
			return;
		}

		// root目录
		File rootDir = new File(PRE_DIR
				+ LXApplication.getInstance().getAccountId() + "/" + ".nomedia");
		if (!rootDir.exists()) {
			rootDir.mkdirs();
		}

		// 会话存储目录
		File storageDir = new File(PRE_DIR
				+ LXApplication.getInstance().getAccountId() + "/" + groupId);
		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}
	}

	 /*保存为JPEG图片*/
	public static void saveBitmapAsJpeg(String path, Bitmap bitmap) {
		if (TextUtil.isBlank(path) || null == bitmap) {
			return;
		}
		try {
			File file = new File(path);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
			FileOutputStream stream = null;
			try {
				stream = new FileOutputStream(file);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// Same steps as saveBitmapAsPng, but encoded as JPEG at quality 80.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
			stream.flush();
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	 /*创建缩略图*/
	public static Bitmap createVideoThumbnail(Context context, String p) {
		// Uses a default size of 150 dp for both sides.
		return createVideoThumbnailSized(context, p, 150);
	}

	 /*创建指定大小的缩略图*/
	public static Bitmap createVideoThumbnailSized(Context context, String p,
			int size) {
		Bitmap result = null;
		Bitmap bitmap = null;
		bitmap = ThumbnailUtils.createVideoThumbnail(p, 1);
		// The video frame is cropped and scaled to a square whose side is size converted to pixels
		// by DensityUtil.dpToPx.
		result = ThumbnailUtils.extractThumbnail(bitmap,
				DensityUtil.dpToPx(context, size),
				DensityUtil.dpToPx(context, size));
		return result;
	}
	 /*新建消息*/
	public static IM buildImMessage(Context context, long officeId, String msg,long date) {
		// Fills the current account, text, organization, date and a type of -99; the caller sets
		// the thread and sender.
		IM entity = new IM();
		entity.setAccountId(LXApplication.getInstance().getAccountId());
		entity.setMsg(msg);
		entity.setOrganizationId(officeId);
		entity.setType(-99);
		entity.setDate(date);
		return entity;
	}
	 /*插入消息*/
	public static long insertIm(Context context, IM entity) {
		// Only type 0 runs saveImFile, and it runs before toDB so any file paths it sets are
		// included in the stored values. Messages from buildImMessage use -99 and skip it.
		if (entity.getType() == 0) {
			GroupApi.saveImFile(context, entity);
		}

		ContentValues cv = entity.toDB();
		Uri uri = context.getContentResolver().insert(
				ImTable.getImUri(context), cv);
		// Returns the row id parsed from the inserted URI.
		return ContentUris.parseId(uri);
	}

	 /*插入发出的消息*/
	public static long insertSentIm(Context context, long officeId,
			long toAccountId, String msg,long date) {
		// toAccountId is stored as fromAccount, and the thread is resolved before the insert so
		// groupId points at that conversation.
		IM entity = GroupApi.buildImMessage(context, officeId, msg,date);
		entity.setFromAccount(toAccountId);
		long threadId = ChatThreadHelper.getOrCreateThreadId(context, entity,
				-99);
		entity.setGroupId(threadId);
		return GroupApi.insertIm(context, entity);
	}
	 /*插入收到的消息*/
	public static long insertReceivedIm(Context context, long officeId,long fromAccountId, String msg,long date) {
		IM entity = GroupApi.buildImMessage(context, officeId, msg,date);
		entity.setFromAccount(fromAccountId);
		long threadId = ChatThreadHelper.getOrCreateThreadId(context, entity,
				-99);
		entity.setGroupId(threadId);
		long id = GroupApi.insertIm(context, entity);
		// The receive broadcast is sent only when the insert returns a positive row id.
		if (id > 0) {
			Intent intent = new Intent("com.valleren.message.receive.im");
			context.sendBroadcast(intent);
		}
		return id;
	}

	 /*偏移负值*/
	public static long offsetNegativeId(long id) {
		// Maps id to -id - 10,000,000: 5 becomes -10,000,005.
		return -id + -10000000L;
	}

	 /*偏移负值的逆运算*/
	public static long offsetNegativeIdInverse(long id) {
		// Reverses offsetNegativeId: -10,000,005 becomes -(-10,000,005 + 10,000,000) = 5.
		return -(id - -10000000L);
	}

	 /*插入群聊系统消息*/
	public static long insertGroupMessage(Context context, long resourceId,
			long groupId, String t,long date) {
		IM entity = GroupApi.buildImMessage(context, resourceId, t,date);
		// imGroupId holds the server group id, while groupId below receives the local thread id
		// resolved from it and the resource id.
		entity.setImGroupId(groupId);
		// 通过gid和resid获得合适的分组id
		long threadId = ChatThreadHelper.getOrCreateThreadId(context, entity, -99);
		entity.setGroupId(threadId);
		return GroupApi.insertIm(context, entity);
	}

	 /*查询Id*/
	public static long queryIdByRid(Context context, long rid,long officeId) {
		// The match is limited to the current account as well as peer and organization.
		Cursor cursor = context.getContentResolver().query(
				ConversationTable.getConversationUri(context),
				null,
				"rids =? and organizationId =? and accountid =? ",
						new String[] { rid + "", officeId + "",LXApplication.getInstance().getAccountId()+"" }, null);
		// Returns 0 unless exactly one row matches.
		long groupId = 0;

		if (cursor != null && cursor.getCount() == 1) {
			cursor.moveToFirst();
			groupId = cursor.getLong(cursor
					.getColumnIndex("_id"));
		}
		cursor.close();
		return groupId;
	}

	 /*根据id删除*/
	public static int deleteImById(Context context, long imId) {
		int res = -1;
		// Looks up by the imid column, unlike deleteIm, which matches _id. The same
		// read-delete-refresh order and return values apply.
		Cursor cursor = context.getContentResolver().query(
				ImTable.getImUri(context), null, "imid =? ",
				new String[] { imId + "" }, null);
		if (cursor != null && cursor.getCount() == 1) {
			cursor.moveToFirst();
			long groupId = cursor.getLong(cursor
					.getColumnIndex("groupid"));
			String deletedPath = cursor.getString(cursor
					.getColumnIndex("filepath"));
			long officeId = cursor.getLong(cursor
					.getColumnIndex("organizationId"));

			res = context.getContentResolver().delete(
					ImTable.getImUri(context), "imid =? ",
					new String[] { imId + "" });
			// 删除这个文件
			if (!TextUtils.isEmpty(deletedPath)) {
				File file = new File(deletedPath);
				if (file.exists()) {
					file.delete();
				}
			}
			GroupApi.cancelNotification(context, officeId, groupId);
			res = GroupApi.refreshLatestMessage(context, groupId);
		}
		return res;
	}

}
