package com.valleren.lx.help.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.valleren.contact.ContactUtils;
import com.valleren.db.ConversationTable;
import com.valleren.db.ImTable;
import com.valleren.feed.CShout;
import com.valleren.feed.ShoutApi;
import com.valleren.im.IM;
import com.valleren.im.ChatThreadHelper;
import com.valleren.im.ImMessageHelper;
import com.valleren.login.AccountLoginUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.OpenActivityRegistry;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.lx.help.R;
import com.valleren.lx.help.chatroom.ChatRoomApi;
import com.valleren.lx.help.queenmeetingroom.QueenMeetingRoomApi;
import com.valleren.message.Notification;
import com.valleren.message.NotificationListAct;
import com.valleren.model.ChatGroup;
import com.valleren.shake.ShakeManager;
import com.valleren.thirdpartylibs.download.ChatRoomSession;
import com.valleren.util.ChatGroupManager;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.xmpp.NewIMIQ;
import com.valleren.xmpp.NewNotificationIQ;
import com.valleren.xmpp.NewShoutIQ;
import com.valleren.xmpp.NewSyschangeIQ;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MessageHandler extends Handler {

	private final String tag = "MESSAGE";
	private final int imWhat = 1001;
	private final int extraWhat = 1002;
	Context context;
	private HashSet<Long> notificationIds;
	private HashSet<Long> imIds;
	public ExecutorService executor = Executors.newFixedThreadPool(5);
	private long lastImTime;
	private long lastNotificationTime;
	private NotificationManager notificationManager;
	public static HashSet<Long> unarrivedImIds = new HashSet<Long>();

	public static boolean detachEnabled = true;

	public MessageHandler(Context context) {
		this.context = context;
		this.notificationIds = new HashSet<Long>();
		this.imIds = new HashSet<Long>();
		this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			if (msg.what == 2) {
				handleNewNotification((NewNotificationIQ) msg.obj);
			} else if (msg.what == 1) {
				handleNewShout((NewShoutIQ) msg.obj);
			} else if (msg.what == 4) {
				handleNewSyschange((NewSyschangeIQ) msg.obj);
			} else if (msg.what == 3) {
				handleNewIm((NewIMIQ) msg.obj);
			} else if (msg.what == imWhat) {
				broadcastIm((IM) msg.obj);
			} else if (msg.what == extraWhat) {

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.handleMessage(msg);
	}

	private void handleNewSyschange(NewSyschangeIQ siq) {
		if (siq != null) {
			String jsonStr = siq.getJson();
			LogUtil.log(tag, "manageSysChange jsonStr = " + jsonStr);
			try {
				JSONArray system_arr = new JSONArray(jsonStr);
				if (system_arr != null && system_arr.length() > 0) {
					executor.execute(new JsonEventRunnable(this, system_arr));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private boolean isNotifyEnabledType(long type) {
		return MessageTypeConfig.coreTypeSet.contains(type);
	}

	private int getNeedDetach(JSONObject jsonObj) {
		if (jsonObj != null && jsonObj.has("needDetach") && jsonObj.optInt("needDetach") > 0) {
			return jsonObj.optInt("needDetach");
		}
		return 0;
	}

	private Notification parseNotification(JSONObject jsonObj) {
		Notification notifi = new Notification(jsonObj, false);
		long msgReceiveTime = System.currentTimeMillis();
		if (isRepeatNotification(notifi, msgReceiveTime)) {
			LogUtil.log(tag, "notification id is repeat !!! return !");
			return null;
		}
		if (notifi.getType() == 1302002L || notifi.getType() == 1310002L || notifi.getType() == 1310013L) {
			notifi.setTotleType(3001L);
			notifi.setOrganizationId(-1);
			String sAccountRemarkName = jsonObj.optString("sAccountRemarkName");
			notifi.setExtend_1(sAccountRemarkName);
			return notifi;
		} else if (notifi.getmType() == 3L && (notifi.getType() == 1310026L || notifi.getType() == 1310027L)) {
			notifi.setTotleType(8001L);
			notifi.setOrganizationId(-3L);
			return notifi;
		}

		if (notifi.getTotleType() >= 9000L && notifi.getTotleType() <= 9700L) {
			return null;
		}

		try {
			String jsonStr = notifi.getJsonDesc();
			if (TextUtil.isBlank(jsonStr) || "{}".equals(jsonStr)) {
				return notifi;
			}
			JSONObject jsonDescObj = new JSONObject(jsonStr);
			if (getNeedDetach(jsonDescObj) == 1) {
				LogUtil.log(tag, "detachNotification noitifi ！！！MODE_DETACH_NODB");
				// 不入库不处理，直接广播
				broadcastDetachNotification(notifi);
				return null;
			} else if (getNeedDetach(jsonDescObj) == 2) {
				LogUtil.log(tag, "detachNotification noitifi ！！！ MODE_DETACH_DB");
				// 入库
				broadcastDetachNotification(notifi);
				return notifi;
			} else if (notifi.getTotleType() == 9000L || notifi.getTotleType() == 9001L) {
				return null;
			} else if (notifi.getType() == 1310030L) {
				try {
					if (jsonDescObj.optInt("agreeFlag") == 1) {
						long organizationId = notifi.getChannelType();
						ArrayList<CShout> shouts = ShoutApi.loadCShouts(context, organizationId, "");
						if (shouts != null && !shouts.isEmpty()) {
							for (int i = 0; i < shouts.size(); i++) {
								CShout shout = shouts.get(i);
								if (shout != null && shout.getId() == notifi.getAppId()) {
									shout.setAgreeFlag(1);
								}
							}
							ShoutApi.saveCShouts(context, organizationId, "", shouts);
							context.sendBroadcast(new Intent("com.valleren.create.shout.status.success"));
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (notifi.getType() == 1308030L) {
				try {
					if (!jsonDescObj.has("url")) {
						LogUtil.logError(tag, "manageNofitication activityJson url is null return!!!");
						return null;
					}
					String url = jsonDescObj.optString("url"); // 活动链接活动url address
					if (TextUtil.isBlank(url) || !TextUtil.isUrl(url)) {
						LogUtil.logError(tag, "manageNofitication activityJson url is valid return!!!" + url);
						return null;
					}
					String title = jsonDescObj.optString("title");
					String desc = jsonDescObj.optString("content");
					if (TextUtil.isBlank(desc)) {
						desc = "活动链接";
					}
					String img = jsonDescObj.optString("image");
					notifi.setExtend_1(url);
					if (TextUtil.isBlank(notifi.getContent())) {
						notifi.setContent(title);
						notifi.setOriginalContent(desc);
					} else {
						notifi.setOriginalContent(title);
					}
					notifi.setOriginalSmallImg(CommonHelper.getThumbUrlSimple(img));

					notifi.setTotleType(0);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return notifi;
	}

	private void handleNewNotification(NewNotificationIQ niq) {
		if (niq != null) {
			try {
				if (lastNotificationTime == 0) {
					lastNotificationTime = System.currentTimeMillis();
				}
				String jsonStr = niq.getJson();
				LogUtil.log(tag, "manageNofitication jsonStr" + jsonStr);
				Notification notifi = parseNotification(new JSONObject(jsonStr));
				if (notifi == null) {
					LogUtil.log(tag, "parseNotification is null !!! return ");
				} else if (Notification.insertNotifiTODB(context, notifi) > 0) {
					if (shouldPush(notifi)) {
						IM im = new IM(notifi);
						im.setType(1);
						deliverIm(im);
					} else {
						LXApplication.getInstance().getMessageCounter().increaseOfficeNotifiCount(context, notifi.getOrganizationId(), notifi.getTotleType(), notifi.getSubType());
						broadcastNotification(context, notifi);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void deliverIm(IM im) {
		long imGroupId = ChatThreadHelper.getOrCreateThreadId(context, im);

		if (im.getGroupId() == 0) {
			im.setGroupId(imGroupId);
		}

		if (im.getFromAccount() < 0 && MessageHandler.detachEnabled) {
			countOfficeIm(im);
			broadcastIm(im);
			return;
		} else {

			if (im.getFileType() == 14) {
				if (ShakeManager.getInstance().isFirstReceiveTip()) {
					ShakeManager.getInstance().markFirstReceiveDone();
					ImMessageHelper.insertSentIm(context, im.getOrganizationId(), im.getFromAccount(), "该信息由对方摇一摇而发出，内容\n不可变，你也可以摇一摇回复", System.currentTimeMillis());
				}
			}

			ContentValues cv = im.toDB();
			ContentResolver cr = context.getContentResolver();
			Uri result = cr.insert(ImTable.getImUri(context), cv);
			long id = ContentUris.parseId(result);
			im.setId(id);
			int fileType = im.getFileType();
			if (im.getImGroupId() > -10000000L) {
				countOfficeIm(im);
			}
			if (fileType == 3 || fileType == 11) {
				processImAsync(im);
			} else {
				broadcastIm(im);
			}
		}
	}

	private void processImAsync(IM im) {
		executor.execute(new ImFileDownloadRunnable(this, im));
	}

	private void countOfficeIm(IM im) {
		LXApplication.getInstance().getMessageCounter().increaseOfficeImCount(context, im.getOrganizationId(), im.getGroupId());
	}

	final void dispatchNotification(long sysType, JSONObject jsonObj) {
		try {
			if (sysType == 1300002L) {
				handleUpdateVersion(jsonObj);
			} else if (sysType == 1300001L || sysType == 1308030L) {
				Notification notifi = new Notification(jsonObj, false);
				Notification.insertNotifiTODB(context, notifi);
				LXApplication.getInstance().getMessageCounter().increaseOfficeNotifiCount(context, notifi.getmType(), notifi.getTotleType(), notifi.getSubType());
				broadcastNotification(context, notifi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void dispatchSysChange(long sysType, JSONObject jsonObj) {
		try {
			long myAccountId = LXApplication.getInstance().getAccountId();
			if (myAccountId > 0) {
				long officeId = jsonObj.optLong("organizationId");
				if (officeId == 0) {
					officeId = -1;
				}
				if (getNeedDetach(jsonObj) == 1 || getNeedDetach(jsonObj) == 2) {
					LogUtil.log(tag, "detachSyschange syschange ！！！");
					broadcastDetachSyschange(jsonObj.toString());
					if (getNeedDetach(jsonObj) == 1) {// 不入库不处理，直接广播
						return;
					}
				}

				if (sysType == 401) {
					ContactUtils.handleContactInvite(context, jsonObj);
				} else if (sysType == 801) {
					long groupId = jsonObj.optLong("chatId");
					Log.v(tag, "delIMFor dar result is  " + ImMessageHelper.deleteImById(context, groupId));
				} else if (sysType == 601) {
					long imId = jsonObj.optLong("chatId");
					markGroupArrived(imId);
					updateArrivalStatus(context, imId);
				} else if (sysType == 603) {
					long imId = jsonObj.optLong("chatId");
					JSONArray pageArray = jsonObj.optJSONArray("pageJson");
					if (pageArray != null && pageArray.length() > 0) {
						ImMessageHelper.updateShareUrls(context, imId, pageArray.toString());
					}
				} else if (sysType == 502) {
					long chatGroupId = jsonObj.optLong("groupId");
					ChatGroup chatGroup = ChatGroupManager.getInstance().getCachedChatGroup(context, chatGroupId);
					if (jsonObj.has("name") && chatGroup != null) {
						String name = jsonObj.optString("name");
						String desc = jsonObj.optString("oppAccName") + "将群聊名称改为" + name;
						chatGroup.setName(name);
						chatGroup.setDesc(desc);
						ChatGroupManager.getInstance().saveChatGroup(context, chatGroup);
						ImMessageHelper.sendRenameGroupMessage(context, chatGroupId, jsonObj.optLong("oppAccId"), jsonObj.optString("oppAccName"), name, System.currentTimeMillis(),
								officeId);
					} else {
						ChatGroupManager.getInstance().refreshChatGroup(context, chatGroupId);
						if (jsonObj.has("changeData")) {
							JSONArray changeData = jsonObj.optJSONArray("changeData");
							if (changeData == null || changeData.length() == 0) {
								return;
							}
							ImMessageHelper.handleGroupSystemMessage(context, jsonObj);
						}
					}
					context.sendBroadcast(new Intent("com.valleren.message.receive.im"));
				} else if (sysType == 503) {
					long chatGroupId = jsonObj.optLong("groupId");
					ImMessageHelper.handleGroupSystemMessage(context, jsonObj);
					// 更新群为不可用状态
					ImMessageHelper.updateGroupStatus(context, false, chatGroupId);
					context.sendBroadcast(new Intent("com.valleren.message.receive.im"));

					Intent mIntent = new Intent("com.valleren.action.change_imgroup_ava");
					mIntent.putExtra("ava", false);
					mIntent.putExtra("groupId", chatGroupId);
					context.sendBroadcast(mIntent);
				} else if (sysType == 501) {
					long chatGroupId = jsonObj.optLong("groupId");
					ImMessageHelper.handleGroupSystemMessage(context, jsonObj);
					// 更新群为可用状态
					ImMessageHelper.updateGroupStatus(context, true, chatGroupId);
					context.sendBroadcast(new Intent("com.valleren.message.receive.im"));

					Intent mIntent = new Intent("com.valleren.action.change_imgroup_ava");
					mIntent.putExtra("ava", true);
					mIntent.putExtra("groupId", chatGroupId);
					context.sendBroadcast(mIntent);
				} else if (sysType == 504) {
					LogUtil.logDebug("TEST", "改昵称了");
					ImMessageHelper.handleGroupSystemMessage(context, jsonObj);
					return;
				} else if (sysType == 701 || sysType == 703 || sysType == 702) {
					if (sysType == 703) {
						LXApplication.getInstance().getMessageCounter().clearOfficeAllCount(context, officeId);
					}
					context.sendBroadcast(new Intent("com.valleren.action.update.officelist"));
				} else if (sysType == 704 || sysType == 705) {
					context.sendBroadcast(new Intent("com.valleren.action.update.office.friendlist"));
				} else if (sysType == 811) {
					QueenMeetingRoomApi.clearQueenRoomId();
					AccountLoginUtils.logout(context);
					String promptMsg = jsonObj.optString("msg");
					if (isTixaAppOnTop(context)) {
						AccountLoginUtils.goLoginAndShowError(context, promptMsg);
					} else {
						OpenActivityRegistry.getInstance().clear();
						showNotification(812L, promptMsg);
					}
				} else if (sysType == 812) {
					QueenMeetingRoomApi.clearQueenRoomId();
					AccountLoginUtils.logout(context);
					String promptMsg = jsonObj.optString("msg");
					if (isTixaAppOnTop(context)) {
						AccountLoginUtils.goLoginAndShowError(context, promptMsg);
					} else {
						OpenActivityRegistry.getInstance().clear();
						showNotification(812L, promptMsg);
					}
				} else if (sysType == 814) {
					int code = jsonObj.optInt("code");
					long roomId = jsonObj.optInt("roomId");
					if (!isChatRoomDetailsOnTop(context) && code != 2) {
						if (roomId == ChatRoomApi.getLastRoomId()) {
							if (code == 8) {
								ChatRoomSession.getInstance().setMode(1);
							} else if (code == 9) {
								ChatRoomSession.getInstance().setMode(-1);
							} else if (code == 5) {
								ChatRoomSession.getInstance().setEnabled(false);
								ChatRoomSession.getInstance().reset();
							}
						}
					}

					Intent removeIntent = new Intent("com.valleren.help.chatroom.kick.action");

					long senderId = jsonObj.optLong("sender");
					String msg = jsonObj.optString("msg");
					removeIntent.putExtra("roomId", roomId);
					removeIntent.putExtra("senderId", senderId);
					removeIntent.putExtra("msg", msg);
					removeIntent.putExtra("code", code);
					if (code == 8 || code == 9) {
						long accountId = jsonObj.optLong("accountId");
						String name = jsonObj.optString("name");
						String logo = jsonObj.optString("logo");
						String roomDate = jsonObj.optString("roomDate");
						String gender = jsonObj.optString("gender");
						removeIntent.putExtra("accountId", accountId);
						removeIntent.putExtra("name", name);
						removeIntent.putExtra("logo", logo);
						removeIntent.putExtra("roomDate", roomDate);
						removeIntent.putExtra("gender", gender);
					}
					context.sendBroadcast(removeIntent);
				} else if (sysType == 818) {
					Intent removeIntent = new Intent("com.valleren.help.action.make.friends.place.kick");
					context.sendBroadcast(removeIntent);
				} else if (sysType == 815) {
					Notification notifi = new Notification(jsonObj, false);
					LogUtil.log(tag, "[TAG] manageNofitication insertDB result = " + Notification.insertNotifiTODB(context, notifi));
					LXApplication.getInstance().getMessageCounter().increaseOfficeNotifiCount(context, 1L, notifi.getTotleType(), notifi.getSubType());
					broadcastNotification(context, notifi);
				} else if (sysType == 816) {
					long oId = jsonObj.optLong("organizationId");
					SharedPreferences sp = context.getSharedPreferences("com.valleren.help.action.receive.updata.custom.app", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sp.edit();
					editor.putLong("CUSTOM_APP_LIST_" + LXApplication.getInstance().getAccountId() + oId, oId);
					editor.commit();

					Intent custom_app_update_intent_broadcast = new Intent("com.valleren.help.action.receive.updata.custom.app");
					custom_app_update_intent_broadcast.putExtra("organizationId", oId);
					context.sendBroadcast(custom_app_update_intent_broadcast);

				} else if (sysType == 823 || sysType == 822 || sysType == 821) {
					long accountId = LXApplication.getInstance().getAccountId();
					try {
						if (sysType == 821) {
							ContactUtils.addNearbyContact(context, accountId, jsonObj);
						} else if (sysType == 823) {
							ContactUtils.removeNearbyContact(context, accountId, jsonObj);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (sysType == 604) {
					String content = jsonObj.optString("content");
					long aid = jsonObj.optLong("aid");
					if (TextUtil.isNotBlank(content) && aid > 0) {
						ImMessageHelper.insertReceivedIm(context, -3L, aid, content, System.currentTimeMillis());
					}
				} else if (sysType == 404) {
					JSONArray data = jsonObj.optJSONArray("data");
					if (data != null && data.length() > 0) {
						for (int i = 0; i < data.length(); i++) {
							Notification notifi = ContactUtils.buildNotification(data.optJSONObject(i));
							if (notifi != null) {
								Log.v(tag, "CONTACT_INTRODUCE Notifi INSERT " + Notification.insertNotifiTODB(context, notifi));
								LXApplication.getInstance().getMessageCounter().increaseOfficeNotifiCount(context, notifi.getOrganizationId(), notifi.getTotleType(), notifi.getSubType());
								broadcastNotification(context, notifi);
							}
						}
					}
				} else if (sysType == 841) {
					JSONArray lua = jsonObj.optJSONArray("lua");
					if (lua != null && lua.length() > 0) {
						AccountLoginUtils.downloadAppFiles(context, lua);
					}
				} else if (sysType == 842) {
					AppSettings.loadThirdAppConfig(context, jsonObj);
				} else if (sysType == 830 || sysType == 831) {
					LXApp app = LXApp.LXAppManage(jsonObj);
					if (app != null && app.getId() > 0) {
						long organizationId = -app.getmType();
						if (AppConfig.containsApp(context, LXApplication.getInstance().getAccountId(), organizationId, app)) {

							if (sysType == 831) {
								AppSettings.saveFirstListFlag(context, myAccountId, organizationId, true);
								context.sendBroadcast(new Intent("com.valleren.help.action.syschange.app.new"));
							} else {
								app.setModifyTime(System.currentTimeMillis());
								AppConfig.saveInstalledApp(context, myAccountId, organizationId, app);
							}
						}
						context.sendBroadcast(new Intent("com.valleren.help.action.updata.app.add.success"));
					}

				} else if (sysType == 832) {
					long appType = jsonObj.optLong("appType");
					long mType = jsonObj.optLong("mType");
					if (appType > 0) {
						Intent intent = new Intent("com.valleren.help.action.syschangecode.app.delete");
						intent.putExtra("appType", appType);
						intent.putExtra("mType", mType);
						context.sendBroadcast(intent);
					}
				} else if (sysType == 833) {
					long appType = jsonObj.optLong("appType");
					long mType = jsonObj.optLong("mType");
					Intent intent = new Intent("com.valleren.help.action.syschangecode.app.force.install");
					intent.putExtra("appType", appType);
					intent.putExtra("mType", mType);
					context.sendBroadcast(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleUpdateVersion(JSONObject jsonObj) {
		Notification updateNotifi = new Notification(jsonObj, false);
		if (!isValidUpdateNotification(updateNotifi)) {
			Log.e(tag, " manageSysChange updateVersion checkCanUpdate is false return!!!");
			return;
		}
		AppUpdater.getInstance().checkUpdate(true);
		context.sendBroadcast(new Intent("com.valleren.action.receiver.update.client.office.xmpp"));
	}

	private boolean isValidUpdateNotification(Notification updateNotifi) {
		if (updateNotifi == null) {
			Log.e(tag, " manageSysChange updateVersion updateNotifi is valid return!!!");
			return false;
		}
		String versionMobleType = updateNotifi.getExtend_3();
		if (TextUtil.isBlank(versionMobleType) || !versionMobleType.equalsIgnoreCase("AndroidpnClient")) {
			Log.e(tag, " manageSysChange updateVersion versionMobleType is valid return!!!" + versionMobleType);
			return false;
		}
		String versionUrl = updateNotifi.getExtend_1();
		if (TextUtil.isBlank(versionUrl) || !versionUrl.toLowerCase().startsWith("http://") && !versionUrl.toLowerCase().startsWith("https://")) {
			Log.e(tag, " manageSysChange updateVersion versionUrl is valid return!!!" + versionUrl);
			return false;
		}
		String versionNumStr = updateNotifi.getExtend_2();
		try {
			int versionNumTmp = Integer.parseInt(versionNumStr);
			int curVersion = AppSettings.getAppVersionCode();
			if (TextUtil.isBlank(versionNumStr) || versionNumTmp <= 0 || versionNumTmp <= curVersion) {
				Log.e(tag, " manageSysChange updateVersion versionNumStr is valid return!!!" + versionNumStr + ",curVersion is " + curVersion);
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(tag, " manageSysChange updateVersion versionNumStr is valid return!!!" + versionNumStr);
			return false;
		}
		return true;
	}

	private void handleNewShout(NewShoutIQ siq) {
		if (siq != null) {
			try {
				String jsonStr = siq.getJson();
				LogUtil.log(tag, "manageShout  jsonStr = " + jsonStr);

				JSONObject jsonObj = new JSONObject(jsonStr);
				long organizationId = jsonObj.optLong("organizationId");
				long mType = jsonObj.optLong("mType");
				long channelType = jsonObj.optLong("channelType");

				long sysType = jsonObj.optLong("sysType");
				int subType = jsonObj.optInt("subType");

				if (mType <= 0 && organizationId <= 0) {
					return;
				}
				if (organizationId == 0) {
					organizationId = -mType;
				}
				if (channelType > 0 && (MessageTypeConfig.normalizeType(sysType) == 9000L || MessageTypeConfig.normalizeType(sysType) == 9001L)) {
					return;
				}
				Log.v(tag, "manageShout sysType = " + sysType + ",subType = " + subType + ",mType = " + mType + ",organizationId =" + organizationId);
				if (!isAppInstalled(organizationId, sysType)) {
					Log.i(tag, "volidate shout is not install return!!!!");
					return;
				}

				if (getNeedDetach(jsonObj) == 1 || getNeedDetach(jsonObj) == 2) {
					LogUtil.log(tag, "detachShout shout ！！！");
					broadcastDetachShout(jsonObj.toString());
					if (getNeedDetach(jsonObj) == 1) {
						return;
					}
				}

				LXApplication.getInstance().getMessageCounter().increaseOfficeShoutCount(context, organizationId, sysType, subType);
				context.sendBroadcast(new Intent("com.valleren.message.receive.shout"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void broadcastDetachShout(String json) {
		if (TextUtil.isBlank(json)) {
			return;
		}
		Intent detachIntent = new Intent("com.valleren.detach.shout");
		detachIntent.putExtra("detach", json);
		context.sendBroadcast(detachIntent);
	}

	private void broadcastDetachSyschange(String json) {
		if (TextUtil.isBlank(json)) {
			return;
		}
		Intent detachIntent = new Intent("com.valleren.detach.syschange");
		detachIntent.putExtra("detach", json);
		context.sendBroadcast(detachIntent);
	}

	private void handleNewIm(NewIMIQ imiq) {
		if (imiq != null) {
			if (lastImTime == 0) {
				lastImTime = System.currentTimeMillis();
			}
			try {
				String jsonStr = imiq.getJson();
				LogUtil.log(tag, "recieve new im!! jsonStr" + jsonStr);

				JSONArray jsons = new JSONArray(jsonStr);
				for (int i = 0; i < jsons.length(); i++) {
					JSONObject json = jsons.getJSONObject(i);
					IM newIm = new IM(json);
					if (!isRepeatIm(newIm, System.currentTimeMillis())) {
						newIm.setType(1);
						deliverIm(newIm);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();

			}
		}
	}

	public void broadcastNotification(Context context, Notification notification) {
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction("com.valleren.action.receive.xmpp.message");
		showSystemNotification(notification);
		context.sendBroadcast(new Intent("com.valleren.message.receive.notification"));
		if(notification.getTotleType() == 9900){
			Intent commentIntent = new Intent("com.valleren.lxride.update.ride.information");
			commentIntent.putExtra("notification",notification);
			context.sendBroadcast(commentIntent);
			
			try {
				if(notification.getType() == 1309964){
					String desc = notification.getJsonDesc();
					if(TextUtil.isNotBlank(desc)){
						JSONObject json = new JSONObject(desc);
						long oShoutId = json.optLong("oShoutId");
						context.getSharedPreferences("sp_ride_qijia_over", Context.MODE_PRIVATE).edit().putBoolean("sp_ride_qijia_over_" + LXApplication.getInstance().getAccountId() + "_" + oShoutId, true).commit();
					}
				}
			} catch (Exception e) {
			}
			
		}
	}

	private void showNotification(long type, String message) {
		try {
			String notificationTitle = context.getString(R.string.app_name);
			int icon = R.drawable.logo;
			android.app.Notification init = new android.app.Notification(icon, "", System.currentTimeMillis());
			init = AppSettings.applyNotificationSettings(context, System.currentTimeMillis(), init);
			if (init == null) {
				LogUtil.logError(tag, "create notification fail!!!! init is null.");
				return;
			}
			init.tickerText = message;

			String packagename = StorageUtil.getAppPackageName(context);
			PackageInfo packageinfo = context.getPackageManager().getPackageInfo(packagename, 0);
			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(packageinfo.packageName);
			final Iterator<ResolveInfo> iterator = context.getPackageManager().queryIntentActivities(resolveIntent, 0).iterator();
			final ResolveInfo resolveinfo = iterator.next();
			String className = null;
			String pkgName = null;
			if (resolveinfo != null) {
				pkgName = resolveinfo.activityInfo.packageName;
				className = resolveinfo.activityInfo.name;
				Intent LaunchIntent = new Intent(Intent.ACTION_MAIN);
				LaunchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName cn = new ComponentName(pkgName, className);
				LaunchIntent.setComponent(cn);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, LaunchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				init.setLatestEventInfo(context, notificationTitle, message, contentIntent);
				int broadcast_id = 101;
				notificationManager.notify(broadcast_id, init);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private String buildImNotifiText(IM im) {
		String content;
		String msg = im.getFromAccountName();
		if (TextUtil.isNotBlank(msg) && TextUtil.isNotBlank(ChatThreadHelper.formatMessageText(im))) {
			int nCount = LXApplication.getInstance().getMessageCounter().getOfficeGroupImCount(context, im.getOrganizationId(), im.getGroupId());
			content = msg + ":" + ChatThreadHelper.formatMessageText(im);
			LogUtil.logVerbose("msg", "getIMNotifiContext nCount = " + nCount + ",groupId = " + im.getGroupId());
			if (nCount > 1) {
				content = "[" + nCount + "条]" + content;
			}

		} else {
			return context.getString(R.string.notifi_noti_receive);
		}
		return content;
	}

	private void showImNotification(IM im) {
		if (im == null) {
			return;
		}
		if (!(im.getGroupId() > 0)) {
			return;
		}
		String notificationTitle = context.getString(R.string.app_name);
		if (im.getImGroupId() > 0) {
			if (TextUtil.isNotBlank(im.getImGroupName())) {
				notificationTitle = im.getImGroupName();
			} else {
				notificationTitle = "群聊";
			}

		} else if (!im.isNotifiIM()) {
			notificationTitle = im.getFromAccountName();
		}
		String broadcast_msg = buildImNotifiText(im);
		int icon = R.drawable.logo;
		android.app.Notification init = new android.app.Notification(icon, "", System.currentTimeMillis());
		init = AppSettings.applyNotificationSettings(context, System.currentTimeMillis(), init);
		if (init == null) {
			LogUtil.logError(tag, "create notification fail!!!! init is null.");
			return;
		}
		init.tickerText = broadcast_msg;
		if (!im.isNotifiIM()) {
			Intent detailIntent = new Intent("com.valleren.action.view");
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			Uri data = Uri.parse("lianxi://chat/detail");
			detailIntent.putExtra("officeId", im.getOrganizationId());
			detailIntent.putExtra("imGroupId", im.getImGroupId());
			detailIntent.putExtra("groupId", im.getGroupId());
			detailIntent.putExtra("toAccountId", im.getFromAccount());
			detailIntent.setData(data);
			PendingIntent contentIntent = PendingIntent.getActivity(context, (int) im.getGroupId(), detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			init.setLatestEventInfo(context, notificationTitle, broadcast_msg, contentIntent);
			notificationManager.notify((int) im.getGroupId(), init);
		} else {
			Intent detailIntent = new Intent(context, NotificationListAct.class);
			detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			detailIntent.putExtra("title", "");
			detailIntent.putExtra("isShowTopBar", true);
			detailIntent.putExtra("totleType", -im.getFromAccount());
			detailIntent.putExtra("organizationId", im.getOrganizationId());
			detailIntent.putExtra("imConverId", im.getGroupId());
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			init.setLatestEventInfo(context, notificationTitle, broadcast_msg, contentIntent);
			notificationManager.notify((int) im.getGroupId(), init);
		}
	}

	private void showSystemNotification(Notification notifi) {
		if (notifi == null) {
			return;
		}
		long totleType = notifi.getTotleType();
		if (totleType <= 0) {
			return;
		}
		String title = context.getString(R.string.app_name);
		String sAccountName = notifi.getsAccountName();
		String content = notifi.getContent();
		String broadcast_msg = context.getString(R.string.notifi_noti_receive);
		if (TextUtil.isNotBlank(sAccountName) && TextUtil.isNotBlank(content) && AppSettings.isShowDetail(context)) {
			int nCount = LXApplication.getInstance().getMessageCounter().getOfficeNotifiCountBySysType(context, notifi.getOrganizationId(), totleType);
			LogUtil.logVerbose("msg", "nCount = " + nCount);
			broadcast_msg = sAccountName + ":" + content;
			if (nCount > 1) {
				broadcast_msg = "[" + nCount + "条]" + broadcast_msg;
			}
		}
		int icon = R.drawable.logo;
		android.app.Notification init = new android.app.Notification(icon, "", System.currentTimeMillis());
		init = AppSettings.applyNotificationSettings(context, System.currentTimeMillis(), init);
		if (init == null) {
			LogUtil.logError(tag, "create notification fail!!!! init is null.");
			return;
		}
		init.tickerText = broadcast_msg;

		Intent detailIntent = new Intent(context, NotificationListAct.class);

		int foreImportantFlag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
		detailIntent.setFlags(foreImportantFlag);

		detailIntent.putExtra("title", "");
		detailIntent.putExtra("isShowTopBar", true);
		detailIntent.putExtra("totleType", totleType);
		detailIntent.putExtra("organizationId", notifi.getOrganizationId());

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		init.setLatestEventInfo(context, title, broadcast_msg, contentIntent);
		if (isNotifyEnabledType(totleType)) {
			notificationManager.notify((int) totleType, init);
		} else {
			int broadcast_id = 101;
			notificationManager.notify(broadcast_id, init);
		}
	}

	private void broadcastDetachNotification(Notification noti) {
		if (noti == null) {
			return;
		}
		Intent noti_intent = new Intent("com.valleren.detach.notification");
		noti_intent.putExtra("detach", noti);
		context.sendBroadcast(noti_intent);
	}

	private void broadcastIm(IM im) {
		if (LXApplication.getInstance().getDirectOfficeId() == im.getFromAccount() && im.getFromAccount() > 0 || LXApplication.getInstance().getAppId() == im.getImGroupId() && (im.getImGroupId() > 0 || im.getImGroupId() <= -10000000L)) {
			Log.v("MESSAGE", "sendIMBroad int curPage !!!!");
			Intent intent = new Intent("com.valleren.message.receive.im");
			intent.putExtra("logo", im.getFromAccountLogo());
			intent.putExtra("gender", im.getFromAccountGender());
			context.sendBroadcast(new Intent("com.valleren.message.receive.im.curpage"));
			context.sendBroadcast(intent);
		} else {
			if (im.getImGroupId() > 0) {
				ChatGroup chatGroup = ChatGroupManager.getInstance().getCachedChatGroup(context, im.getImGroupId());
				if (chatGroup != null && chatGroup.isMute()) {
					return;
				}
			}
			if (im.getImGroupId() <= -10000000L) {
				ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				ActivityManager.RunningTaskInfo topActivity = manager.getRunningTasks(1).get(0);
				ComponentName cn = topActivity.topActivity;
				if (cn.getClassName().equals("com.valleren.lx.help.chatroom.ChatRoomIMConverDetailsAct")
						|| cn.getClassName().equals("com.valleren.lx.help.makefriendsplace.MakeFriendsPlaceIMConverDetailsActivity")) {
					context.sendBroadcast(new Intent("com.valleren.message.receive.im.curpage"));
					Intent intent = new Intent("com.valleren.message.receive.im");
					intent.putExtra("logo", im.getFromAccountLogo());
					intent.putExtra("gender", im.getFromAccountGender());
					context.sendBroadcast(intent);
					return;
				}
			} else {
				showImNotification(im);
				Intent intent = new Intent("com.valleren.message.receive.im");
				intent.putExtra("type", 3);
				intent.putExtra("fromAccountId", im.getFromAccount());
				intent.putExtra("imGroupId", im.getImGroupId());
				context.sendBroadcast(intent);
			}
		}
	}

	private boolean shouldPush(Notification brief) {
		if (MessageHandler.detachEnabled && !isNotifyEnabledType(brief.getTotleType())) {
			return true;
		}
		return false;
	}

	private boolean isAppInstalled(long organizationId, long appId) {
		if (appId <= 0) {
			return false;
		}
		String appIdsStr = AppConfig.getAppIds(context, LXApplication.getInstance().getAccountId(), organizationId);
		appIdsStr = "," + appIdsStr + ",";
		return appIdsStr.contains("," + appId + ",");
	}

	private boolean isRepeatIm(IM newIm, long curTime) {
		boolean b = false;
		if (curTime - lastImTime > 60 * 1000) {
			imIds.clear();
			imIds.add(newIm.getImId());
			lastImTime = curTime;
		} else {
			if (imIds.contains(newIm.getImId())) {
				b = true;
			} else {
				imIds.add(newIm.getImId());
			}
		}
		return b;
	}

	private boolean isRepeatNotification(Notification newNotification, long curTime) {
		boolean b = false;
		if (curTime - lastNotificationTime > 60 * 1000) {
			notificationIds.clear();
			notificationIds.add(newNotification.getMessageId());
			lastNotificationTime = curTime;
		} else {
			if (notificationIds.contains(newNotification.getMessageId())) {
				b = true;
			} else {
				notificationIds.add(newNotification.getMessageId());
			}
		}
		return b;
	}

	public static boolean isTixaAppOnTop(Context con) {
		ActivityManager manager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo topActivity = manager.getRunningTasks(1).get(0);
		ComponentName cn = topActivity.topActivity;
		String clazzName = cn.getClassName();
		if (TextUtil.isNotBlank(clazzName)) {
			if (clazzName.startsWith("com.valleren.")) {
				return true;
			}
		}
		return false;
	}

	public static boolean isChatRoomDetailsOnTop(Context con) {
		ActivityManager manager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo topActivity = manager.getRunningTasks(1).get(0);
		ComponentName cn = topActivity.topActivity;
		String clazzName = cn.getClassName();
		if (TextUtil.isNotBlank(clazzName)) {
			if (clazzName.startsWith("com.valleren.lx.help.chatroom.ChatRoomIMConverDetailsAct")) {
				return true;
			}
		}
		return false;
	}

	private void markGroupArrived(long imId) {
		try {
			ContentResolver cr = context.getContentResolver();
			Cursor c = cr.query(ImTable.getImUri(context), null, "imid = ? ", new String[] { imId + "" }, "");
			if (c != null && c.getCount() > 0) {
				c.moveToPosition(0);
				long groupId = c.getLong(c.getColumnIndex("groupid"));
				ContentValues values = new ContentValues(1);
				values.put("status", 2);
				cr.update(ConversationTable.getConversationUri(context), values, "_id = ? ", new String[] { groupId + "" });// 设置消息送达状态
			}
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void updateArrivalStatus(Context context, long imId) {
		ContentValues values = new ContentValues();
		values.put("status", 2);
		int rows = context.getContentResolver().update(ImTable.getImUri(context), values, "imid = ? ", new String[] { imId + "" });
		LogUtil.log("messageHandler updateArrivalStatus = " + rows);
		if (rows <= 0) {
			unarrivedImIds.add(imId);
		} else {
			if (unarrivedImIds != null && unarrivedImIds.size() > 0) {
				if (unarrivedImIds.contains(imId)) {
					unarrivedImIds.remove(imId);
				}
			}
		}

	}
}
