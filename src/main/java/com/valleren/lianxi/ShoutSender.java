/*
 * Publishes one CShout as a background job whose behaviour is fixed by shoutType. Types 2 and 3
 * upload attached small images, send the post and keep a locally cached list in step; type 5 sends
 * a check-in behind a waiting dialog. fetchData produces the upload ids, and onResult stores them
 * as the local path and issues the request. Every network reply comes back through onError, which
 * updates the cached entry or handles the check-in reply. cleanup and onSuccess both broadcast the
 * shout's state.
 */
package com.valleren.lianxi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valleren.feed.CShout;
import com.valleren.feed.ShoutApi;
import com.valleren.util.FileUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShoutSender extends BackgroundTask<CShout> {

    /**
     * Selects every per-type branch; only 2, 3 and 5 have behaviour, and any other value passes
     * through the switches doing nothing.
     */
    private int shoutType;
    /**
     * Package-visible so the UI runnables can show dialogs and toasts with it.
     */
    Activity activity;
    /**
     * Created in prepare for type 5 only and closed by dismissWaitingDialog.
     */
    private LoadingDialog progressDialog;

    public ShoutSender(Activity activity, int shoutType, CShout shout) {
	super(shout);
	this.shoutType = shoutType;
	this.activity = activity;
    }

    /**
     * Uploads each comma-separated small image path and joins the returned file ids with commas;
     * only file type 1 with a non-blank list uploads, and otherwise "" is returned. Ids are
     * prepended, so paths "a,b" returning "x" then "y" build "y,x," before
     * TextUtil.removeTrailingComma.
     */
    private String uploadSmallImages() {
	String fileName = "";
	try {
	    if (data.getFileType() == 1
		    && TextUtil.isNotBlank(data.getSmallShoutImage())) {
		String smallImagePath;
		for (int i = 0; i < data.getSmallShoutImage().split(",").length; i++) {
		    smallImagePath = data.getSmallShoutImage().split(",")[i];

		    String tempId = FileUtil.uploadFile(activity,
			    ShoutTaskFactory.uploadUrl,
			    LXApplication.getInstance().getAccountId(),
			    smallImagePath);
		    try {
			// 返回数字时放弃上传
			Long.parseLong(tempId);
			// Returning here also drops ids already uploaded in earlier iterations.
			return "";
		    } catch (NumberFormatException e) {
			fileName = tempId + "," + fileName;
		    }
		}
		return TextUtil.removeTrailingComma(fileName);
	    }
	} catch (Exception e) {
	    // Any other exception returns the ids collected so far, still ending in a comma.
	    e.printStackTrace();
	}
	return fileName;
    }

    /**
     * Only types 2 and 3 upload; every other type yields null, which onResult then stores as the
     * local path.
     */
    @Override
    public String fetchData() {
	String result = null;
	switch (shoutType) {
	case 2:
	    result = uploadSmallImages();
	    break;
	case 3:
	    result = uploadSmallImages();
	    break;
	}
	return result;
    }

    /**
     * Type 3 send, with the organization id negated so 12 goes out as -12 and the uploaded ids
     * taken from localPath.
     */
    public void sendShout(Context context, final CShout shout) {
	long organizationId = -shout.getOrganizationId();
	ShoutApi.sendMShout(context, LXApplication.getInstance().getAccountId(), shout.getContent(), shout.getAddress(), shout.getLat(), shout.getLng(), shout
		.getNotiString(), organizationId, shout.getMessage(), shout.getSubType(), "", shout.getLocalPath(), shout.getFileType(), 0L, shout.getWhite(), shout
		.getBlack(), shout.getIsShare(), shout.getToSeeType(), "", shout.getCode(), shout.getAgreeFlag(), shout.getDistance(), shout.getExtJson(),
		new ShoutSendCallback(this));
    }

    /**
     * The path must be set before sending because both post methods read getLocalPath; type 5's
     * check-in does not use it.
     */
    @Override
    public void onResult(String result) {
	data.setLocalPath(result);
	switch (shoutType) {

	case 2:
	    sendShoutWithType(activity, data);
	    break;
	case 3:
	    sendShout(activity, data);
	    break;
	case 5:
	    sendAppearShout(activity, data);
	    break;

	}
    }

    /**
     * Writes to the same per-type store that loadShoutList reads: channel-typed for 2, plain for 3
     * and 5.
     */
    public void saveShoutList(ArrayList<CShout> list) {

	switch (shoutType) {
	case 2:
	    ShoutApi.saveCShoutsByChannelTypes(activity, data, list);
	    break;
	case 3:
	    ShoutApi.saveCShouts(activity, data, list);
	    break;
	case 5:
	    ShoutApi.saveCShouts(activity, data, list);
	    break;
	}
    }

    public void sendAppearShout(Context context, CShout shout) {
	ShoutApi.checkIn(context, shout.getOrganizationId(), LXApplication.getInstance().getAccountId(), shout.getLat(), shout.getLng(), shout.getAddress(),
		1, new ShoutRetryCallback(this));
    }

    /**
     * Receives every server reply, successful or not, plus "-1" on a transport failure;
     * BackgroundTask's own onError runs after the per-type handling.
     */
    @Override
    public void onError(String errorData) {
	switch (shoutType) {
	case 2:
	    updateLocalShout(errorData);
	    break;
	case 3:
	    updateLocalShout(errorData);
	    break;
	case 5:
	    handleSendResponse(errorData);
	    break;

	}
	super.onError(errorData);
    }

    /**
     * True only for types 2 and 3 with attached small images; text-only posts, type 5 and unknown
     * types report false.
     */
    @Override
    public boolean saveLocally() {
	boolean f;
	switch (shoutType) {
	case 2:
	    f = TextUtil.isNotBlank(data.getSmallShoutImage());
	    break;
	case 3:
	    f = TextUtil.isNotBlank(data.getSmallShoutImage());
	    break;
	case 5:
	    f = false;
	    break;
	default:
	    f = false;
	    break;
	}
	return f;
    }

    /**
     * Only type 5 shows a waiting dialog; NotifyShoutCreateComplete later closes it.
     */
    @Override
    public void prepare() {
	switch (shoutType) {
	case 5:
	    progressDialog = new LoadingDialog(activity, activity.getString(R.string.waiting_1));
	    progressDialog.show();
	    break;
	}
    }

    /**
     * Type 2 send; subType goes through Integer.parseInt, so a non-numeric subtype throws here
     * before any request is made.
     */
    public void sendShoutWithType(Context context, final CShout shout) {
	ShoutApi.sendOShout(context, LXApplication.getInstance().getAccountId(), shout.getContent(), shout.getAddress(), shout.getLat(), shout.getLng(), Integer
		.parseInt(shout.getSubType()), shout.getNotiString(), shout.getOrganizationId(), "", shout.getLocalPath(), shout.getFileType(), 0L, shout.getWhite(), shout
		.getBlack(), shout.getAllowFlag(), shout.getTopic(), shout.getExtJson(), new ShoutCreateCallback(this));
    }

    /**
     * Handles the check-in reply, whose "s" field decides the outcome; optLong gives 0 when the
     * field is missing, which takes the failure branch.
     */
    public void handleSendResponse(String data) {
	try {
	    JSONObject jsonObject = new JSONObject(data);
	    long result = jsonObject.optLong("s");
	    if (result > 0) {
		final long mshoutId = jsonObject.optLong("mShoutId");
		// On success the shout takes the server id and is put at the head of the cached list,
		// which is created if none is cached.
		this.data.setId(mshoutId);
		ArrayList<CShout> list = loadShoutList();
		if (list == null) {
		    list = new ArrayList<CShout>();
		}
		list.add(0, this.data);
		saveShoutList(list);
	    } else if (result == -4) {
		// -4：发布过于频繁，jiange 为需等待的毫秒数
		long millisecond = jsonObject.optLong("jiange");
		// The wait is whole minutes plus one: 90000 ms gives 90 s, then 1 minute, shown as 2.
		// 60000 also shows 2, and anything under 60000 shows 1.
		long millis = millisecond / 1000;
		final int minutes = (int) (millis / 60) + 1;
		activity.runOnUiThread(new FrequencyDialogRunnable(this, minutes));

	    } else {
		activity.runOnUiThread(new ShowSendFailToast(this));
	    }
	} catch (Exception e) {
	    // Malformed JSON, including the "-1" sent on transport failure, shows the parse-failure
	    // toast.
	    e.printStackTrace();
	    activity.runOnUiThread(new ShowSendParseFailToast(this));
	}

	// Posted after every branch, so the waiting dialog closes whatever the outcome.
	activity.runOnUiThread(new NotifyShoutCreateComplete(this));
    }

    /**
     * Types 2 and 3 put the pending shout at the head of the cached list, where prepareWithoutId
     * and updateLocalShout later find it by id.
     */
    @Override
    public void assignId() {

	switch (shoutType) {
	case 2:
	    ArrayList<CShout> list2 = loadShoutList();
	    if (list2 == null) {
		list2 = new ArrayList<CShout>();
	    }
	    list2.add(0, data);
	    saveShoutList(list2);
	    break;

	case 3:
	    ArrayList<CShout> list1 = loadShoutList();
	    if (list1 == null) {
		list1 = new ArrayList<CShout>();
	    }
	    list1.add(0, data);
	    saveShoutList(list1);
	    break;
	}
    }

    /**
     * Sets the create status from the reply and, if the shout is in the cached list, replaces that
     * entry and saves. Type 3 replies are a bare id, and type 2 replies are JSON with an
     * "oShoutId" string.
     */
    public void updateLocalShout(String errorData) {
	String shoutId = "";
	String oshoutId = "";

	int position = -1;

	// 缓存自己微博
	ArrayList<CShout> centerShoutList = loadShoutList();
	if (centerShoutList == null) {
	    centerShoutList = new ArrayList<CShout>();
	}

	// The lookup uses the id the shout had before the reply, so it must happen before setId below
	// changes it.
	for (int i = 0; i < centerShoutList.size(); i++) {
	    CShout centerShout_i = centerShoutList.get(i);
	    if (centerShout_i != null && centerShout_i.getId() == data.getId()) {
		position = i;
		break;
	    }
	}
	if (shoutType == 3) {
	    shoutId = errorData;
	} else if (shoutType == 2) {
	    try {
		JSONObject jsonobj = new JSONObject(errorData);
		oshoutId = jsonobj.optString("oShoutId");

	    } catch (Exception e) {
		e.printStackTrace();
	    }

	} else {
	    oshoutId = "";
	    shoutId = "";
	}

	try {
	    long tempId;
	    if (shoutType == 3) {
		tempId = Long.parseLong(shoutId);

	    } else {

		tempId = Long.parseLong(oshoutId);

	    }
	    // Zero or below means failure, so "-1" from a transport error fails; an empty or
	    // non-numeric id reaches the NumberFormatException branch instead.
	    if (tempId <= 0) {
		data.setCreateStatus(CShout.CREATE_STATUS_FAIL);
	    } else {
		data.setCreateStatus(CShout.CREATE_STATUS_SUCCESS);
		long id = tempId;
		data.setId(id);
	    }

	} catch (NumberFormatException e) {

	    e.printStackTrace();
	    data.setCreateStatus(CShout.CREATE_STATUS_FAIL);
	}

	// A shout missing from the cache still gets its status and id set in memory, but nothing is
	// saved.
	if (position >= 0) {
	    centerShoutList.set(position, data);
	    saveShoutList(centerShoutList);
	}
    }

    /**
     * For types 2 and 3, overwrites the cached entry with the same id. A missing or empty cache
     * returns without saving, and if no entry matches, the list is saved unchanged.
     */
    @Override
    public void prepareWithoutId() {
	switch (shoutType) {
	case 2:
	    ArrayList<CShout> list2 = loadShoutList();
	    if (list2 == null || list2.isEmpty()) {
		return;
	    }
	    for (int i = 0; i < list2.size(); i++) {
		CShout shout = list2.get(i);
		if (shout != null) {
		    if (shout.getId() == data.getId()) {
			list2.set(i, data);
			break;
		    }
		}
	    }
	    saveShoutList(list2);
	    break;
	case 3:
	    ArrayList<CShout> list1 = loadShoutList();
	    if (list1 == null || list1.isEmpty()) {
		return;
	    }
	    for (int i = 0; i < list1.size(); i++) {
		CShout shout = list1.get(i);
		if (shout != null) {
		    if (shout.getId() == data.getId()) {
			list1.set(i, data);
			break;
		    }
		}
	    }
	    saveShoutList(list1);
	    break;
	}
    }

    /**
     * Both end hooks broadcast the shout's current state.
     */
    @Override
    public void cleanup() {
	broadcastStatus();
    }

    @Override
    public void onSuccess() {
	broadcastStatus();
    }

    /**
     * 读取本地缓存的微博列表
     */
    public ArrayList<CShout> loadShoutList() {
	ArrayList<CShout> shoutList = null;
	switch (shoutType) {
	case 2:
	    shoutList = ShoutApi.loadCShoutsByChannelTypes(activity, data);
	    break;
	case 3:
	    shoutList = ShoutApi.loadCShouts(activity, data);
	    break;

	case 5:
	    shoutList = ShoutApi.loadCShouts(activity, data);
	    break;
	}
	return shoutList;
    }

    /**
     * 广播此条微博的发布状态
     */
    public void broadcastStatus() {
	// The broadcast is limited to this app's package and carries the type and the shout itself.
	Intent in = new Intent("com.valleren.create.shout.status.process");
	in.setPackage(activity.getPackageName());
	in.putExtra("shoutType", shoutType);
	in.putExtra("shout", data);
	activity.sendBroadcast(in, null);
    }

    public void dismissWaitingDialog() {
	// Only type 5 owns a dialog, and it is dismissed only while still showing.
	switch (shoutType) {
	case 5:
	    LogUtil.logDebug("appear", "onAppearShoutCreateComplete 333333");
	    if (progressDialog != null && progressDialog.isShowing()) {
		progressDialog.dismiss();
	    }
	    break;
	}
    }
}
