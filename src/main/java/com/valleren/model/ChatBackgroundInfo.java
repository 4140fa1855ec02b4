/*
 * Process-wide store of per-conversation chat backgrounds, loaded from the account's files
 * directory and written back through FileUtil. clearChatBackgroundData deletes the stored file
 * once per account whenever the recorded version differs from version. Call it before getInstance,
 * because the first getInstance call caches whatever it loads. addChatBackgroundInfo merges
 * entries by their single and group id pair, using a lookup that records the matching index in a
 * shared field.
 */
package com.valleren.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class ChatBackgroundInfo implements Serializable {

	private static final long serialVersionUID = 8870224124994639603L;
	public static final String FILENAME = "chatBackgroundInfo_10.tx";
    /**
     * The cached instance is shared by every account; once it exists, getInstance returns it
     * whatever accountId is passed.
     */
    private static  ChatBackgroundInfo mChatBackgroundInfo = null;
    private ChatBackgroundInfo(){
    	super();
    }
    public static final int version = 10;
    private ArrayList<ChatBackgroud> chatBackgroundInfoList = new ArrayList<ChatBackgroud>();
	/**
	 * A new account reads the stored version as 0, so the first call records 10 and deletes any
	 * file at the path getInstance reads; later calls with version still 10 do nothing.
	 */
	public static void clearChatBackgroundData(Context ctx, long accountId){
		SharedPreferences p = ctx.getSharedPreferences(accountId+"_ChatBackgroundVersion", Context.MODE_PRIVATE);
		if(version!=p.getInt(accountId+"_ChatBackgroundVersion",0)){
			Log.v("TAG", "update the chat background data in native file");
			p.edit().putInt(accountId+"_ChatBackgroundVersion",version).commit();
			String filePath = ctx.getFilesDir().getPath() + "/" + accountId + "/" + ChatBackgroundInfo.FILENAME;
			File f = new File(filePath);
			if(f.exists()){
				Log.v("TAG", "update the chat background data in native file  !!!");
				f.delete();
			}
	         }
	}

	/**
	 * Account 0 never touches storage; otherwise a failed or missing read falls back to an empty
	 * instance.
	 */
	public static ChatBackgroundInfo getInstance(Context ctx, long accountId){
		if(mChatBackgroundInfo==null){
			if (accountId == 0) {
				mChatBackgroundInfo = new ChatBackgroundInfo();
			} else {
				String filePath = ctx.getFilesDir().getPath() + "/" + accountId + "/" + ChatBackgroundInfo.FILENAME;
				ChatBackgroundInfo cbi = ((ChatBackgroundInfo) FileUtil.readObject(filePath));
				if (cbi != null) {
					mChatBackgroundInfo = cbi;
				} else {
					mChatBackgroundInfo = new ChatBackgroundInfo();
				}

			}
		}
		return mChatBackgroundInfo;
	}

	/**
	 * On a match this records the entry's index in chatBackgroundInfocount, which
	 * addChatBackgroundInfo reads right after; entries match only when both the single and the
	 * group id are equal.
	 */
	private boolean isRepeat(ChatBackgroud backgroud) {

		if (chatBackgroundInfoList != null) {
			Iterator<ChatBackgroud> i = chatBackgroundInfoList.iterator();
			while (i.hasNext()) {
				ChatBackgroud cb = i.next();
				if (cb.getS_accountId() == backgroud.getS_accountId()
						&& cb.getG_accountId() == backgroud.getG_accountId()) {
					chatBackgroundInfocount = chatBackgroundInfoList.indexOf(cb);
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Only valid right after isRepeat returned true.
	 */
	private int chatBackgroundInfocount;

	public static  void saveToFile(Context ctx, long accountId,ChatBackgroundInfo chatBackgroundInfo) {
		FileUtil.saveObject(ctx, FILENAME, accountId, chatBackgroundInfo);

	}

	/**
	 * A new id pair is appended; an existing pair keeps its item resource and single-chat flag and
	 * gets only its resource and file path replaced.
	 */
	public void addChatBackgroundInfo(ChatBackgroud ba) {

		if (chatBackgroundInfoList == null) {
			chatBackgroundInfoList = new ArrayList<ChatBackgroud>();
		}

		if (chatBackgroundInfoList.isEmpty()) {

			chatBackgroundInfoList.add(ba);
		} else {
			if (!isRepeat(ba)) {
				chatBackgroundInfoList.add(ba);
			} else {
				ChatBackgroud cbgd_ = chatBackgroundInfoList.get(chatBackgroundInfocount);

				// Negative resources are stored as -1 and a blank path as ""; for example, adding
				// res=-4 with a null path to an existing entry leaves res=-1 and path "".
				if (ba.getBackgroudResource() > -1) {
					cbgd_.setBackgroudResource(ba.getBackgroudResource());
				} else {
					cbgd_.setBackgroudResource(-1);
				}

				if (TextUtil.isNotBlank(ba.getFilePath())) {
					cbgd_.setFilePath(ba.getFilePath());
				} else {
					cbgd_.setFilePath("");
				}
			}

		}

	}

	public ArrayList<ChatBackgroud> getChatBackgroundInfoList() {
		return chatBackgroundInfoList;
	}

	public void setChatBackgroundInfoList(ArrayList<ChatBackgroud> chatBackgroundInfoList) {
		this.chatBackgroundInfoList = chatBackgroundInfoList;
	}

	/**
	 * Logs every entry except those with both ids 0.
	 */
	public void showAllChatBackgroundInfo() {
		if(chatBackgroundInfoList.isEmpty()){
			Log.v("TAG", "没有数据信息");
		}
		for (ChatBackgroud cbgd : chatBackgroundInfoList) {

			if (cbgd.getS_accountId() == 0 && cbgd.getG_accountId() == 0) {
				continue;
			}

			Log.v("TAG", "S_accountId====" + cbgd.getS_accountId());
			Log.v("TAG", "getG_accountId====" + cbgd.getG_accountId());
			Log.v("TAG", "BackgroudResource====" + cbgd.getBackgroudResource());

		}
	}
}
