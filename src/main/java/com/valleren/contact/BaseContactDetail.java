/*
 * Shows and edits one contact's profile as a grouped list of rows. Each row is keyed by an integer
 * item id, which indexes the values, newValues, clickListeners and items arrays and doubles as the
 * request code for editor screens. onCreate reads the target account from the intent, builds the
 * views and listeners, then loadContact shows any cached contact and fetches fresh detail.
 * setContactEntities copies the fetched entities into values and builds the masked group set when
 * officeId is -3, or the full set otherwise. Edits come back through onActivityResult into
 * onItemResult; saves go through uploadProfile or saveEditedValues, whose callbacks end in the
 * success and failure hooks that hide the shared progress dialog.
 */
package com.valleren.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.EditActivity;
import com.valleren.activity.SelectArea2Activity;
import com.valleren.guide.AppSettings;
import com.valleren.friendsetting.FriendSettingAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.Contact;
import com.valleren.model.LXContactEntity;
import com.valleren.net.LXHTTPException;
import com.valleren.util.CommonHelper;
import com.valleren.util.ImageSelectResult;
import com.valleren.util.ImageSelectUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.DecadeAgePickerDialog;
import com.valleren.view.DetailItemData;
import com.valleren.view.DetailListAdapter;
import com.valleren.view.DetailViewItemList;
import com.valleren.view.DialogBuilder;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.NoScrollListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseContactDetail extends LXBaseActivity implements ImageSelectResult {

	/**
	 * 判断联系人资料是否改变过
	 */
	protected boolean dataChanged = false;
	/**
	 * 上传头像的URL
	 */
	protected final String uploadHeadUrl = AppConstants.apiBaseUrl + "contact/uploadHead.jsp";
	/**
	 * Set by initContext before any view, dialog or intent is created; every dialog, toast and
	 * intent here uses it as the context.
	 */
	Activity thisActivity;
	/**
	 * 标题栏
	 */
	protected TopBar topBar;
	/**
	 * 底部解释说明的view mask相关
	 */
	private TextView bottomDesView;
	/**
	 * list在的layout，携带个人图像
	 */
	private NoScrollListView listView;
	/**
	 * Maps item id to row title; ids with no entry, such as 20, 21 and 26, give a null title to
	 * their rows.
	 */
	protected HashMap<Integer, String> titles;
	/**
	 * Read from the intent, falling back to the application's current office; -3 selects mask
	 * mode, and -1 makes hostId equal 1 in submitProfile, pushProfileChanges and pickImage.
	 */
	long officeId;
	protected long accountId;
	protected Contact contact;
	/**
	 * 细项listview的adapter
	 */
	protected DetailListAdapter adapter;
	/**
	 * Ordered groups handed to the adapter; rebuilt from a new list by every build method, while
	 * the group fields stay null until their init method runs.
	 */
	private ArrayList<DetailViewItemList> itemLists;
	private DetailViewItemList nameGroup;
	private DetailViewItemList basicGroup;
	private DetailViewItemList contactGroup;
	private DetailViewItemList historyGroup;
	
	/**
	 * 选择行业时，要选择的内容
	 */
	protected final String[] industryNames = { "在校学生",
			"文化传媒", "IT/通讯/电子", "房产/建筑/物业", "社会/金融", "汽车/机械工程", "医疗/卫生",
			"消费品", "贸易物流", "生产制造", "销售", "采购", "服务业", "法律", "翻译",
			"会计/审计", "人力资源", "管理咨询", "其他" };
	/**
	 * Set only by setContactEntities with a non-empty list; saveAllItems and saveEditedValues
	 * write into it and rely on it being set.
	 */
	protected ArrayList<LXContactEntity> contactEntities;
	/**
	 * 头像选择所需的功能类
	 */
	private ImageSelectResult imageSelector;
	/**
	 * Row ids in the order used by initItems, saveAllItems and onActivityResult; each id indexes
	 * the per-item arrays, so it must stay below itemCount, and 0 is the avatar, which initItems
	 * skips.
	 */
	int[] itemIds = new int[] { 20, 0, 9, 21, 18, 13, 15, 19, 17, 16, 11, 2, 22, 1, 23, 24, 25, 26 };
	/**
	 * Size of every per-item array, so valid item ids run from 0 to 26.
	 */
	private final int itemCount = 27;// 细项的数目

	/**
	 * Current shown value per item id; newValues holds editor results until onItemResult copies
	 * them here.
	 */
	protected String[] values = new String[itemCount];
	// 细项修改值的暂存区
	protected String[] newValues = new String[itemCount];

	/**
	 * Filled per item id by initClickListeners and passed into each row when the row is first
	 * created.
	 */
	protected View.OnClickListener[] clickListeners = new View.OnClickListener[itemCount];
	/**
	 * 联系人自身资料的细项
	 */
	protected DetailItemData[] items = new DetailItemData[itemCount];

	/**
	 * Receives what codes 9 (cached contact present), 10 (save succeeded) and 11 (submit when
	 * hostId is 1); DetailHandler decides what each does.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new DetailHandler(this);

	/**
	 * Gates the gender update in saveEditedValues.
	 */
	private boolean pendingUpload = false;

	/**
	 * Becomes true once a non-empty entity list has been applied.
	 */
	boolean dataLoaded;

	private boolean showMenu;
	private ProfileUpdateReceiver profileReceiver;

	/**
	 * Item id of the last editor result accepted by onActivityResult.
	 */
	int lastRequestCode;

	DetailFlags permissionChecker;

	private long myAccountId;

	/**
	 * True only when officeId is exactly -3.
	 */
	private boolean isMaskMode() {
		return officeId == -3l;
	}

	/**
	 * Copied from the canUpdate flag of the type-13 entity by applyContactEntities.
	 */
	boolean canUpdateGender;
	private MoodReceiver moodReceiver;
	LoadingDialog progressDialog;
	DecadeAgePickerDialog optionDialog;

	/**
	 * Compares the viewed account with the logged-in one, both set in onCreate.
	 */
	final boolean isSelf() {
		return accountId == myAccountId;
	}
	
	@SuppressLint("UseSparseArrays")
	private void initTitles() {
		// Anonymous HashMap subclass filled in its instance initializer; the serialVersionUID is
		// there because HashMap is Serializable.
		titles = new HashMap<Integer, String>() {
			private static final long serialVersionUID = 1L;
			{
				put(9, "姓名");
				put(23, "号码");
				put(2, "手机");
				put(22, "电话");
				put(24, "提数卡");
				put(1, "Email");
				put(13, "性别");
				put(4, "生日");
				put(0, "头像");
				put(18, "签名");
				put(15, "家乡");
				put(19, "现居地");
				put(11, "公司");
				put(16, "学校");
				put(17, "行业");
				put(25, "星座");
			}
		};
	}

	/**
	 * Creates the rows with an empty group list, so the adapter has a list before any data
	 * arrives.
	 */
	private void initBaseItems() {
		itemLists = new ArrayList<DetailViewItemList>();
		initItems();
	}
	
	/**
	 * Full layout: the name and basic groups always, then the history and contact groups only when
	 * permissionChecker exists and does not hide them.
	 */
	private void buildItemsForOthers() {
		itemLists = new ArrayList<DetailViewItemList>();
		initItems();
		initNameGroup();
		itemLists.add(nameGroup);
		// 展示直接联系人的基本信息
		initBasicItem();
		itemLists.add(basicGroup);
        // 展示工作信息
		if (permissionChecker != null && !permissionChecker.isHistoryHidden()) {
			initHistoryItem();
			itemLists.add(historyGroup);
		}
		// 展示联系方式
		if (permissionChecker != null && !permissionChecker.isContactHidden()) {
			initContactItem();
			itemLists.add(contactGroup);
		}
		// Viewing your own masked profile makes every row toggleable except the signature row;
		// otherwise all rows are marked not editable.
		if(isSelf() && isMaskMode()){
			setGroupEditable(true, basicGroup, historyGroup, contactGroup);
			// Passing false only clears the dimmed flag; the check listener attached by the
			// previous line stays on item 18.
			setItemEditable(false, items[18]);
			items[18].setRequired(true);
			items[18].setColorIndex(1);
		} else {
			setGroupEditable(false, basicGroup, historyGroup, contactGroup);
		}
	}
	
	/**
	 * Mask-mode layout with only the name group and the masked basic group; the owner may toggle
	 * the basic rows except the signature (18) and gender (13) rows.
	 */
	private void buildItemsForSelf(){
		itemLists = new ArrayList<DetailViewItemList>();
		initItems();
		initNameGroup();
		itemLists.add(nameGroup);
		// 展示直接联系人的基本信息
		initMaskedBasicItem();
		itemLists.add(basicGroup);
		if(isSelf()){
			setGroupEditable(true, new DetailViewItemList[] {basicGroup});
			setItemEditable(false, items[18]);
			items[18].setRequired(true);
			items[18].setColorIndex(0);
			setItemEditable(false, items[13]); 
		} else {
			setGroupEditable(false, new DetailViewItemList[] {basicGroup});
		}
	}

	/**
	 * The first call creates each row with its title, value, isSelf and click listener; later
	 * calls only relabel, so a row keeps the title and listener from its creation.
	 */
	final void initItems() {
		for (int itemId : itemIds) {
			if(itemId != 0) {
				if(items[itemId] == null){
					items[itemId] = new DetailItemData(titles.get(itemId), values[itemId], isSelf(), true, 2, 1, clickListeners[itemId]);
				} else {
					items[itemId].setLabel(values[itemId]);
				}
				// Item 9 is the name row; its selected and checked state follow isSelf, and the
				// account row 23 is refreshed with it.
				if (itemId == 9) {
					items[itemId].setSelected(isSelf());
					items[itemId].setChecked(isSelf());
					fillRemarkAndAccount();
				}
				if (itemId == 24) {
					items[itemId].setTitleStyle(4);
				}
				if (itemId == 18) {
					items[itemId].setColorIndex(0);
				}
				if (itemId == 13 || itemId == 23) {
					items[itemId].setTitleStyle(2);
					items[itemId].setRequired(false);
				}
			}
		}
	}

	/**
	 * With a non-null contact, item 23's label and values[23] always become the room code of the
	 * account id. The row's item id is the code parsed as a long, and a parse failure is printed
	 * and skipped. With a blank remark in mask mode the item id is left unset; a non-blank remark
	 * also becomes the row's description.
	 */
	private void fillRemarkAndAccount() {
		if (contact != null) {
			String remark = contact.getRemark();
			if (TextUtil.isBlank(remark)) {
				if (!isMaskMode()) {
					try {
						items[23].setItemId(Long
								.parseLong(CommonHelper.toRoomCode(contact.getcAccountId())));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				try {
					items[23].setItemId(Long
							.parseLong(CommonHelper.toRoomCode(contact.getcAccountId())));
				} catch (Exception e) {
					e.printStackTrace();
				}
				items[23].setDescription(remark);

			}
			items[23].setLabel(
					CommonHelper.toRoomCode(contact.getcAccountId()));
			values[23] = CommonHelper.toRoomCode(contact.getcAccountId());
		}
	}

	/**
	 * The name row also carries the avatar: setName holds the logo and setPosition holds a default
	 * icon chosen by whether values[13] is "女". The level comes from values[20] when that is
	 * non-empty, and a click on the row uses the avatar listener clickListeners[0].
	 */
	private void initNameGroup() {
		nameGroup = new DetailViewItemList("", 1);
		int resId = values[13].equals("女") ? CommonHelper.getDefaultGirlIcon()
				: CommonHelper.getDefaultBoyIcon();
		items[9].setTitleStyle(1);
		if(!TextUtils.isEmpty(values[20])) {
			items[9].setLevel(Integer.parseInt(values[20]));
		}
		items[9].setName(values[0]);
		items[9].setPosition(resId);
		items[9].setSelectable(isSelf());
		items[9].setRequired(isSelf());
		items[9].setClickListener(clickListeners[0]);
		nameGroup.add(items[9]);
	
			// Runs after the row setup, so the mask's logo, name and description override the
			// contact's values in both the rows and values.
			applyContactMask();
		
	}

	/**
	 * Acts only in mask mode with a non-null contact and mask; each empty mask field keeps the
	 * existing value.
	 */
	private void applyContactMask() {
		if(isMaskMode() && contact != null) {
			ContactMask mask = contact.getContactMask();
			if(mask != null) {
				if(!TextUtils.isEmpty(mask.getLogo())) {
					items[9].setName(mask.getLogo());
					values[0] = mask.getLogo();
				}
				if(!TextUtils.isEmpty(mask.getName())) {
					items[9].setLabel(mask.getName());
					values[9] = mask.getName();
				}
				if(!TextUtils.isEmpty(mask.getMaskDes())) {
					items[18].setLabel(mask.getMaskDes());
					values[18] = mask.getMaskDes();
				}
			}
		}
	}

	/**
	 * Adds rows 23, 24, 18, 13, 26, 25, 15 and 19 in this fixed order, whatever their content.
	 */
	private void initBasicItem() {
		basicGroup = new DetailViewItemList("基本资料", 1);
		basicGroup.add(items[23]);
		basicGroup.add(items[24]);
		items[18].setSubtitle("尚未设置签名");
		basicGroup.add(items[18]);
		basicGroup.add(items[13]);
		basicGroup.add(items[26]);
		basicGroup.add(items[25]);
		basicGroup.add(items[15]);
		basicGroup.add(items[19]);

	}

	/**
	 * Index i of the mask data matches flags[i], so slots 0 to 5 stand for rows 13, 26, 15, 19, 17
	 * and 25. The owner gets all six rows plus the signature, each expanded when its flag is 1.
	 * Others get the signature plus only the flagged rows, in the order 13, 26, 25, 15, 19, 17.
	 * For example, data {1,0,0,1,0,1} shows rows 18, 13, 25 and 19. This needs a non-null contact
	 * and at least six entries from getMaskData.
	 */
	private void initMaskedBasicItem() {
		if(isSelf()){
			bottomDesView.setVisibility(View.VISIBLE);
		}
		basicGroup = new DetailViewItemList("基本资料", 1);
		items[18].setSubtitle("尚未设置签名");
		
		int[] flags = {13, 26, 15, 19, 17, 25};
		ContactMask mask = contact.getContactMask();
		// Without a mask, a fresh ContactMask supplies the data.
		ContactMask fused = mask == null ? new ContactMask() : mask;
		 int[] temp_auth = fused.getMaskData(accountId, flags);
		if(isSelf()){
			basicGroup.add(items[18]);

			if(temp_auth[0] == 1) {
				items[13].setExpanded(true);
			}
			if(temp_auth[1] == 1) {
				items[26].setExpanded(true);
			}
			if(temp_auth[2] == 1) {
				items[15].setExpanded(true);
			}
			if(temp_auth[3] == 1) {
				items[19].setExpanded(true);
			}
			if(temp_auth[4] == 1) {
				items[17].setExpanded(true);
			}
			if(temp_auth[5] == 1) {
				items[25].setExpanded(true);
			}
			basicGroup.add(items[13]);
			basicGroup.add(items[26]);
			basicGroup.add(items[25]);
			basicGroup.add(items[15]);
			basicGroup.add(items[19]);
			basicGroup.add(items[17]);
			TextView tv = new TextView(thisActivity);
			tv.setText("这里的个人资料只能选择是否显示。“编辑”则需要在“直接联系人”的个人资料中编辑");
		} else {
			basicGroup.add(items[18]);
			if(temp_auth[0] == 1) {
				basicGroup.add(items[13]);
			}
			if(temp_auth[1] == 1) {
				// Viewers see item 26 for the age flag, the same item the owner toggles.
				basicGroup.add(items[26]);
			}
			if(temp_auth[5] == 1) {
				basicGroup.add(items[25]);
			}
			if(temp_auth[2] == 1) {
				basicGroup.add(items[15]);
			}
			if(temp_auth[3] == 1) {
				basicGroup.add(items[19]);
			}
			if(temp_auth[4] == 1) {
				basicGroup.add(items[17]);
			}
		}
		
		
	}

	/**
	 * Work history rows: industry (17), school (16) and company (11).
	 */
	private void initHistoryItem() {
		historyGroup = new DetailViewItemList("经历资料", 1);
		historyGroup.add(items[17]);
		historyGroup.add(items[16]);
		historyGroup.add(items[11]);
	}

	/**
	 * The group holds rows 22 and 1; for others, each non-blank phone, telephone or email value
	 * gets the required flag and a long-click action that calls or emails.
	 */
	private void initContactItem() {
		contactGroup = new DetailViewItemList("联系方式", 1);
		contactGroup.add(items[22]);
		contactGroup.add(items[1]);
		
		if (!isSelf()) {
			if (TextUtil.isNotBlank(values[2])) {
				items[2].setRequired(true);
				items[2].setLongClickListener(new CallPhoneClickListener(
						this));
			}
			if (TextUtil.isNotBlank(values[22])) {
				items[22].setRequired(true);
				items[22].setLongClickListener(new CallTelephoneClickListener(
						this));
			}
			if (TextUtil.isNotBlank(values[1])) {
				items[1].setRequired(true);
				items[1].setLongClickListener(new SendEmailClickListener(
						this));
			}
		}
	}

	/**
	 * Self gets an edit title with cancel and save buttons; others get a more-menu button only
	 * outside mask mode and when the intent's isShowMenu allows it.
	 */
	private void initTopBar() {
		if (isSelf()) {
			topBar.setupBar("修改个人资料", true, false, true);
			topBar.setButtonTexts("取消", "", "保存");
		} else {

			boolean isShowMore = !isMaskMode() && showMenu;
			topBar.setupBar("个人资料", true, false, isShowMore);
			if (isShowMore) {
				topBar.setButtonBackground(R.drawable.top_point_menu, 4);
			}

		}
		topBar.setmListener(new DetailButtonsListener(this));
	}

	/**
	 * 打开编辑资料配置界面
	 */
	final void openFriendSetting() {
		Intent intent = new Intent(thisActivity, FriendSettingAct.class);
		intent.putExtra("KEY_TARGET_ACCOUNT_OBJ", contact);
		startActivity(intent);
	}

	/**
	 * 保存/更新profile信息
	 */
	final void submitProfile() {
		// hostId is the negated officeId: officeId -1 gives hostId 1 and only posts what 11 to the
		// handler, while any other value, such as -3, uploads the flag JSON with both finish flags
		// true.
		long hostId = -officeId;
		if (hostId == 1) {
			sendHandlerMessage(handler, 11, null);
		} else {
			String dataJson =  buildProfileJson();
			uploadProfile( dataJson, true, true);
		}
	}
	
	/**
	 * Starts from the mask's current JSON, so its other fields are sent again unchanged; only logo
	 * is replaced, the screen stays open, and a JSON error only shows a toast.
	 */
	void updateLogo(String logo){
		ContactMask mask = contact.getContactMask();
		ContactMask fused = mask == null ? new ContactMask() : mask;
		try {
			JSONObject data = fused.toJson();
			data.put("logo", logo);
			uploadProfile(data.toString(), false, false);
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.showToast(thisActivity, "修改头像失败");
		}
	}

	/**
	 * The loading dialog is created once, non-cancelable, and reused; it stays up until a callback
	 * hides it, and SaveProfileCallback receives the data and both flags.
	 */
	private void uploadProfile( String data, final boolean finishAfterSave, final boolean finishOnly) {
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(thisActivity, "请稍候");
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
		
		MaskRequestHelper.setMask(thisActivity, accountId, data, new SaveProfileCallback(this,data, finishAfterSave, finishOnly));
	}
	

	/**
	 * A null item is ignored; editable also clears the required flag and attaches a
	 * ToggleCheckListener.
	 */
	private void setItemEditable(boolean editable, DetailItemData item) {
		if(item == null){
			return;
		}
		item.setDimmed(editable);
		if (editable) {
			item.setRequired(false);
			item.setCheckedChangeListener(new ToggleCheckListener(
					this, item));
		}
	}
	
	/**
	 * Null groups and null rows are skipped; each editable row gets its own
	 * ContactCheckChangeListener.
	 */
	private void setGroupEditable(boolean editable, DetailViewItemList... groups){
		for(DetailViewItemList list: groups){
			if(list == null) continue;
			for(DetailItemData item: list){
				if(item == null) continue;
				item.setDimmed(editable);
				if (editable) {
					item.setRequired(false);
					item.setCheckedChangeListener(new ContactCheckChangeListener(
							this, item));
				} 
			}
		}
	}

	/**
	 * Null receivers are skipped, so a receiver that was never created causes no unregister call.
	 */
	private void unregisterReceivers(BroadcastReceiver... receivers) {
		if(receivers != null) {
			for (BroadcastReceiver receiver : receivers) {
				if(receiver != null) {
					unregisterReceiver(receiver);
				}
			}
		}

	}
	
	/**
	 * Each of the six rows' expanded state becomes a 1 or 0 flag; for example, only the gender row
	 * expanded gives genderFlag 1 and the other five flags 0. Name and logo come from row 9 and
	 * des from row 18, while otherFlag, maskFlag and baseFlag are always 1. Any exception returns
	 * the initial value and drops the partly built JSON.
	 */
	private String buildProfileJson() {
		String dataJson = "";
		JSONObject data = new JSONObject();
		try {
			if (items[13].isExpanded()) {
				data.put("genderFlag", 1);
			} else {
				data.put("genderFlag", 0);
			}

			if (items[26].isExpanded()) {
				data.put("birthdayFlag", 1);
			} else {
				data.put("birthdayFlag", 0);
			}
			if (items[15].isExpanded()) {
				data.put("hometownFlag", 1);
			} else {
				data.put("hometownFlag", 0);
			}
			if (items[19].isExpanded()) {
				data.put("addressFlag", 1);
			} else {
				data.put("addressFlag", 0);
			}
			if (items[17].isExpanded()) {
				data.put("occupationFlag", 1);
			} else {
				data.put("occupationFlag", 0);
			}
			if (items[25].isExpanded()) {
				data.put("constellationFlag", 1);
			} else {
				data.put("constellationFlag", 0);
			}
			data.put("name", items[9].getLabel());
			data.put("logo", items[9].getName());
			data.put("des", items[18].getLabel());
			data.put("otherFlag", 1);
			data.put("maskFlag", 1);
			data.put("baseFlag", 1);

		} catch (Exception e1) {
			return dataJson;
		}
		dataJson = data.toString();
		return dataJson;
	}

	/**
	 * Request code 25 is in itemIds, so the chosen sign returns through onActivityResult into
	 * values[25].
	 */
	final void openZodiacPicker() {
		CommonHelper.startSelectArray(this,
				getString(R.string.common_select_title_xingzuo),
				CommonHelper.presetNamesAlt, "", 25);
	}

	/**
	 * One receiver handles all three actions; onDestroy unregisters it.
	 */
	private void registerProfileReceiver() {
		profileReceiver= new ProfileUpdateReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.valleren.action.update.contact.profile");
		intentFilter.addAction("com.valleren.action.cloud.init.end");
		intentFilter.addAction("com.valleren.help.action.update.remark");
		registerReceiver(profileReceiver, intentFilter);
	}

	final void confirmSaveChanges() {
		LXDialog dialog = new LXDialog(thisActivity, "提示",
				"是否保存修改内容？");
		dialog.setCancelable(true);
		dialog.setButtonListener(new DialogButtonsListener(this));
		dialog.show();
	}

	/**编辑e-mail
	 * 
	 */
	protected void editEmail() {
		// Item id 1 is the email row and also the request code.
		openEditor(1, 2049, 0, "请输入Email地址");
	}

	/**提交修改的资料
	 * 
	 */
	protected void saveAllItems() {
		// Writes every row value into contactEntities; item 2 carries an extra 1, and item 9
		// carries the avatar as its second value, mirroring how applyContactEntities reads type 9.
		for (int id : itemIds) {
			
			switch (id) {
			case 2:
				ContactHelper.setEntityValue(contactEntities, 2, Integer.valueOf(1), values[id], null);
				break;
			case 9:
				ContactHelper.setEntityValue(contactEntities, id, null, values[id], values[0]);
				break;
			default:
				ContactHelper.setEntityValue(contactEntities, id, null, values[id], null);
				break;
			}
		}
	}
	
	/**
	 * Order: notify the handler, store the rows into the entities, push the changes to the cached
	 * contact, broadcast the new logo, then hide the dialog.
	 */
	protected void onSaveSuccess() {
		sendHandlerMessage(handler, 10, null);
		saveAllItems();
		pushProfileChanges();
		// 发送广播
		Intent loadImageMOP = new Intent("com.valleren.contact.user.logo.change");
		loadImageMOP.putExtra("logo", values[0]);
		sendBroadcast(loadImageMOP);
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
		}
	}

	protected void onUploadFailed() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
		}
		Toast.makeText(thisActivity, "上传图片失败", Toast.LENGTH_SHORT).show();
	}

	/**通过整数返回性别的字符串
	 * 
	 * @param gender
	 * 1 男，2 女
	 * @return
	 */
	protected String genderName(int gender) {
		// Any code other than 1 or 2 yields the empty string, which makes initNameGroup choose the
		// default boy icon.
		String gName = "";
		if (gender == 1) {
			gName = "男";
		} else if (gender == 2) {
			gName = "女";
		}
		return gName;
	}

	protected void initContext() {
		// Must run before anything that uses thisActivity; onCreate calls it before reading the
		// extras.
		thisActivity = this;
	}
	 
	/**快捷地打开编辑框
	 * 
	 * @param itemId
	 * 细项序号，同时作为forResult的requestCode
	 * @param mode
	 * @param wordLimit
	 * @param alertText
	 * 提示语
	 */
	protected void openEditor(int itemId, int mode,int wordLimit, String alertText) {
		Intent intent = new Intent();
		// The "未填写" placeholder is sent as an empty default, and itemId becomes the request code
		// that onActivityResult matches against itemIds.
		intent.putExtra("default_value", (values[itemId].equals("未填写")?"":values[itemId]));
		intent.putExtra("title",titles.get(itemId));
		if (!TextUtils.isEmpty(alertText)) {
			intent.putExtra(EditActivity.EXTRA_HINT, alertText);
		}
		intent.putExtra("mode", mode);
		intent.putExtra("count_limit", wordLimit);
		startEditActivity(EditActivity.class, intent, itemId);
	}
	/**
	 * 向handler发送消息
	 * 
	 * @param handler
	 * @param what
	 * @param msg
	 */
	public void sendHandlerMessage(Handler handler, int what,Object msg) {
		// Message.obtain takes a pooled message; msg travels as obj to the handler's thread.
		Message message = Message.obtain();
		message.what = what;
		message.obj = msg;
		handler.sendMessage(message);
	}

	/**上传网络错误回调
	 * 
	 */
	protected void onNetError(LXHTTPException e) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
		}
		// The rows are still written into contactEntities locally even though the upload failed.
		saveAllItems();
		Toast.makeText(thisActivity, getString(R.string.toast_net_error),
		Toast.LENGTH_SHORT).show();
	}

	public void startEditActivity(Class<? extends Activity> TargetClass, Intent ex, int requestCode) {
		Intent intent = new Intent(thisActivity, TargetClass);
		if (ex != null) {
			intent.putExtras(ex);
		}
		// The result returns to onActivityResult with the given requestCode.
		startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 某项完成编辑的回调 仅进行赋值
	 * @param index
	 */
	public void onItemResult(String newValue, int index) {
		// Copies from newValues[index], which onActivityResult has just set, then relabels the
		// rows and redraws the list.
		values[index] = newValues[index];
		initItems();
		refreshList();
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
		}
	
	}

	protected void setContactEntities(ArrayList<LXContactEntity> entities) {
		 
		// A null or empty list is ignored, leaving dataLoaded false and the rows as they were.
		if (entities != null && entities.size() > 0) {
			contactEntities = entities;
			applyContactEntities();
			if(isMaskMode()) {
				buildItemsForSelf();
			} else {
				buildItemsForOthers();
			}
			refreshList();
			dataLoaded = true;
		}
	}

	/**提交修改编辑好的资料
	 * 
	 * @param newValues
	 * @param indexs
	 * @param callback
	 */
	public void saveEditedValues(String[] newValues, int[] indexs,
			Runnable callback) {
		/// 上传资料
		if (progressDialog == null) {
			// Shares the lazily created progress dialog with uploadProfile. In the loop, the
			// parameter newValues shadows the field, and indexs[i] gives the item id of
			// newValues[i]. Rows 2 and 22 are stored with extras 1 and 0, while rows 25 and 26 are
			// not stored directly but combined into a birthday.
			progressDialog = new LoadingDialog(thisActivity, "请稍候");
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
		// 持久存储已经改变的项
		
		int month = 0;
		int age = 0;
		String birthdayValue = null;
		for (int i = 0; i < newValues.length; i++) {
			switch (indexs[i]) {
			case 2:
				ContactHelper.setEntityValue(contactEntities, indexs[i], Integer.valueOf(1),
						newValues[i], null);
				break;
			case 9:
				ContactHelper.setEntityValue(contactEntities, indexs[i], null,
						newValues[i], values[0]);
				break;
			case 22:
				ContactHelper.setEntityValue(contactEntities, indexs[i], Integer.valueOf(0),
						newValues[i], null);
				break;
			case 25:
				try {
					month = CommonHelper.findPresetIndex(newValues[i]);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			case 26:
				try {
					// A value that cannot be parsed leaves age 0, which blocks the birthday below.
					age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(newValues[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				ContactHelper.setEntityValue(contactEntities, indexs[i], null, newValues[i], null);
				break;
			}
		}
		
		// For example, age 25 and month 3 give "25-3-0", stored as item 4; a missing part or a
		// month outside 1 to 12 leaves item 4 untouched.
		if(age > 0 && month > 0 && month <= 12) {
			birthdayValue = age + "-" + month + "-0";
			ContactHelper.setEntityValue(contactEntities, 4, null, birthdayValue, null);
		}
		
		
		if(pendingUpload && LXApplication.getInstance().isUnassignedOffice()) {
			// Runs only with pendingUpload set and the application reporting an unassigned office;
			// "女" maps to 2 and anything else to 1.
			int genderType = "女".equals(values[13])?2:1;
			
			ContactHelper.updateGender(thisActivity, genderType, new CheckResultCallback(this));
		}
		// 远程持久化
		
		ContactHelper.uploadContactEntities(thisActivity, myAccountId, contactEntities, -1,
				new ActionCallback(this,callback));
	}

	protected void loadContactFields() {
		// The age is stored as a decimal string, which showAgeDialog parses back.
		values[9] = contact.getcName();
		values[0] = contact.getcLogo();
		values[13] = genderName(contact.getGender());
		values[26] = "" + contact.getAgeIgnoreMask();
	}

	protected void onUpdateFailed(int type) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.hide();
		}
		Toast.makeText(thisActivity, "更新失败", Toast.LENGTH_SHORT).show();
	}
	
	/**初始化界面元素
	 * 
	 */
	protected void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		bottomDesView = (TextView) findViewById(R.id.tv_bottom_des_near);
		listView = (NoScrollListView) findViewById(R.id.list_scroll);
		listView.setDivider(null);
		initTitles();
		initClickListeners();
		initBaseItems();
	}
	
	protected void initClickListeners() {
		
		// Each listener keeps the isSelf state from the moment it is built.
		boolean authState = isSelf();
		clickListeners[24] = new OpenCardClickListener(this, authState);
		clickListeners[0] = new DetailAvatarClickListener(this, authState);
		clickListeners[9] = new DetailNameClickListener(this, authState);
		clickListeners[13] = new DetailGenderClickListener(this, authState);
		clickListeners[26] = new AgeClickListener(
				this, authState);
		clickListeners[25] = new ZodiacClickListener(this,
				authState);
		clickListeners[18] = new SignatureClickListener(this,
				authState);
		clickListeners[15] = new DetailHometownClickListener(
				this, authState);
		clickListeners[19] = new DetailLocationClickListener(
				this, authState);
		clickListeners[17] = new DetailIndustryClickListener(this,
				authState);
		clickListeners[16] = new DetailSchoolClickListener(this,
				authState);
		clickListeners[11] = new DetailCompanyClickListener(this,
				authState);
		clickListeners[2] = new DetailPhoneClickListener(this,
				authState);
		clickListeners[22] = new DetailTelephoneClickListener(this,
				authState);
		clickListeners[1] = new DetailEmailClickListener(this,
				authState); 
		  
	}

	/**
	 * 设置Adapter等等
	 * 
	 */
protected void setupUi() {
		// Needs topBar and itemLists, both made by initViews.
		initTopBar();
		resetAdapter(); 
	}
	
	/**更新list
	 * 
	 */
	synchronized protected void refreshList() {
		// Keeps the first visible row across updates, clamped to the last row; for example, a
		// saved 7 with five rows becomes 4.
		int scrollY = listView.getFirstVisiblePosition();
		if (adapter == null) {
			adapter = new DetailListAdapter(thisActivity, itemLists);
			listView.setAdapter(adapter);
		} else {
			adapter.setItems(itemLists);
			adapter.notifyDataSetChanged();
		}
		if (scrollY >= listView.getCount()) {
			scrollY = listView.getCount() - 1;
		}
		listView.setSelection(scrollY);
	} 
	 
	protected void resetAdapter() {
		// Unlike refreshList, always replaces the adapter and does not restore the scroll
		// position.
		adapter = new DetailListAdapter(thisActivity, itemLists);
		listView.setAdapter(adapter);
	}
	
	protected void loadContact() {
		// 填充、缓存值
		if(isSelf()) {
			if(isMaskMode()) {
				contact = LXApplication.getInstance().getNearbyContact();
			} else {
				contact = LXApplication.getInstance().getDirectContact();
			}
		}
		if(contact != null){
			sendHandlerMessage(handler, 9, null);
		}
		fetchContactDetail();
	}

	protected void fetchContactDetail() {
		// Each fetch makes a new dialog and replaces the previous reference.
		progressDialog = new LoadingDialog(thisActivity, getString(R.string.waiting));
		progressDialog.show();
		
		ContactHelper.fetchMobilePerson(thisActivity, accountId, new LoadContactCallback(this));
	}

	protected void onDataLoaded() {
		loadContactFields();
		refreshList();
	}

	protected void onLoadFailed() {
		LogUtil.showToast(thisActivity, "加载数据失败");
	}

	protected void rebuildItems() {
		// Rebuilds the listeners first; rows that already exist keep their old listeners, since
		// initItems only relabels them, except the name row, which initNameGroup rewires to
		// clickListeners[0].
		initClickListeners();
		if(isMaskMode()) {
			buildItemsForSelf();
		} else {
			buildItemsForOthers();
		}
		refreshList();
	}

	protected void pushProfileChanges() {
		// Acts only when officeId is -1. For self, each non-blank value is copied into the cached
		// contact (the age only when positive), the application copy is replaced and a profile
		// broadcast is sent. For others, the cloud contact is updated and broadcast. Exceptions
		// are printed and swallowed.
		long hostId = -officeId;
		if (hostId == 1) {
			try {
				if(isSelf()) {
					if(TextUtil.isNotBlank(values[9])){
						contact.setcName(values[9]);
					}
					if(TextUtil.isNotBlank(values[0])){
						contact.setcLogo(values[0]);
					}
					if(TextUtil.isNotBlank(values[15])){
						contact.setHometown(values[15]);
					}
					if(TextUtil.isNotBlank(values[26])){
						try {
							if(TextUtil.isPositive(Integer.parseInt(values[26]))){
								contact.setAge(Integer.parseInt(values[26]));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					if(TextUtil.isNotBlank(values[25])){
						contact.setConstellation(CommonHelper.findPresetIndexAlt(values[25]));
					}
					if(TextUtil.isNotBlank(values[19])){
						contact.setAddress(values[19]);
					}
					LXApplication.getInstance().updateDirectContact(contact);

					Intent intent = new Intent("com.valleren.action.update.my.profile");
					sendBroadcast(intent);
				} else {
					ContactUtils.updateCloudContact(thisActivity, LXApplication.getInstance().getAccountId(), contact);
					Intent intent = new Intent("com.valleren.action.update.contact.list");
					intent.putExtra("contact", contact);
					sendBroadcast(intent);
					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	protected void applyContactEntities() {
		
		// Null entities and types of 0 or below are skipped; types 9, 2 and 13 have special cases,
		// and other types at or above itemCount (27) are ignored, e.g. type 30.
		for (int i = 0; i < contactEntities.size(); i++) {
			if(contactEntities.get(i) == null) continue;
			int type = 0;
			if (contactEntities.get(i).getType() > 0) {
				type = Integer.valueOf(contactEntities.get(i).getType());
				String value = contactEntities.get(i).getValue();
				String value1 = contactEntities.get(i).getValue1();
				boolean canUpdate = contactEntities.get(i).isCanUpdate();
				if (type == 9) {
					values[type] = value;// 名字
					values[0] = value1;// 头像
				} else if (type == 2) {
					values[type] = value;// 手机
				} else if (type == 13) {
					canUpdateGender = canUpdate;
					// 性别
					values[type] = value;
				} else if (type < itemCount) {
					values[type] = value;
				}
			}
		}
	}

	/**
	 * 选择头像
	 */
	public void pickImage() {
		// Upload is immediate unless officeId is -1.
		boolean immediateUpdate = !(-officeId == 1);
		imageSelector = ImageSelectUtil.showImageSelector(thisActivity, uploadHeadUrl,
				false, new UploadCallback(this, immediateUpdate), immediateUpdate);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(imageSelector != null) {
			imageSelector.onActivityResult(requestCode, resultCode, data);
		}
		boolean isItemCode = false;
		// Only request codes listed in itemIds count as row edits; the image selector gets every
		// result first.
		for(int i = 0; i < itemIds.length; i ++) {
			if(requestCode == itemIds[i]) {
				isItemCode = true;
				break;
			}
		}
		if (resultCode == Activity.RESULT_OK
				&& isItemCode) {
			dataChanged = true;
			newValues[requestCode] = data.getStringExtra("return_value");
			onItemResult(newValues[requestCode], requestCode);
			lastRequestCode = requestCode;
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: context and ids are read first, and an account id of 0 or below ends the
		// screen before any view or receiver exists. Otherwise the arrays are filled, then the
		// layout is set before initViews looks up views. setupUi needs the top bar, and both
		// receivers are registered before onDestroy unregisters them.
		super.onCreate(savedInstanceState);
		dataChanged = false;
		dataLoaded = false;
		permissionChecker = new DetailFlags(this);
		initContext();

		officeId = getIntent().getLongExtra("officeId", LXApplication.getInstance().getCurrentOfficeId());
		myAccountId = LXApplication.getInstance().getAccountId();
		contact = (Contact) getIntent().getSerializableExtra("contact");
		showMenu = getIntent().getBooleanExtra("isShowMenu", true);
		if (contact == null) {
			accountId = getIntent().getLongExtra("accountId", 0);
		} else {
			accountId = contact.getcAccountId();
		}
 
		if (accountId <= 0) {
			LogUtil.showToast(thisActivity, "无效的联系人");
			finish();
		} else {
			
			ContactHelper.fillArray("", values, newValues);
			setContentView(R.layout.listview_topbar_only_for_feed_detail);
			initViews();
			setupUi();
			registerProfileReceiver();
			loadContact();
			IntentFilter mIntentFilter = new IntentFilter("com.valleren.la.help.mood.MoodPopupWindow.broadcastDetailItemView");
			moodReceiver = new MoodReceiver(this);
			registerReceiver(moodReceiver, mIntentFilter);
		}
	}

	@Override
	protected void onDestroy() {
		AppSettings.getInstance().setFlag(activity, 40, true);
		// profileReceiver and moodReceiver are null when onCreate finished early, so both are
		// null-checked.
		unregisterReceivers(profileReceiver);
		// 隐藏掉进度条
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		if(moodReceiver != null)
			unregisterReceiver(moodReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with unsaved edits to your own profile opens the save prompt and consumes the key.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			if (dataChanged && isSelf()) {
				//获得并保存修改过的资料
				confirmSaveChanges();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	public void editName() {
		// Row 9, mode 1, at most 10 characters.
		openEditor(9, 1, 10,
				"请输入姓名");

	}

	public void editSignature() {
		// Row 18, mode 2, at most 47 characters.
		openEditor(18, 2, 47,
				"输入个人签名");
	}

	public void emptyHook() {
	}

	protected void showAgeDialog() {
		// An empty values[26] starts the picker at 0; any other value must be numeric, or parseInt
		// throws.
		int curYearTemp = "".equals(values[26]) ? 0
				: Integer.parseInt(values[26]);
		optionDialog = new DialogBuilder(thisActivity, curYearTemp).setPositiveButton(
				"确定", new PickCardListener(this))
				.setMessage("请选择")
				.setNegativeButton("取消", null).create();
		optionDialog.show();
	}

	public void pickHometown() {
		// Request code 15 matches the hometown row in itemIds, so the chosen area returns through
		// onActivityResult.
		Intent intent = new Intent();
		intent.putExtra("title", "家乡");
		intent.putExtra("return_activity_name", this.getClass().getName());
		intent.putExtra("is_not_have_buxian", true); // 没有不限
		startEditActivity(SelectArea2Activity.class, intent, 15);

	}

	public void pickLocation() {
		// Request code 19 routes the chosen area to the current-location row.
		Intent intent = new Intent();
		intent.putExtra("title", "现居地");
		intent.putExtra("return_activity_name", this.getClass().getName());
		intent.putExtra("is_not_have_buxian", true); // 没有不限
		startEditActivity(SelectArea2Activity.class, intent, 19);
	}

	protected void pickIndustry() {
		// Request code 17 routes the chosen industry from industryNames to row 17.
		CommonHelper.startSelectArray(
				this,
				getString(R.string.common_select_title_hangye),
				industryNames, "", 17);
	}

	protected void editCompany() {
		openEditor(11, 1, 0,
				"请输入公司名称");

	}

	protected void editSchool() {
		openEditor(16, 1, 0,
				"请输入学校名称");
	}

	protected void editPhone() {
		// Rows 2 and 22 share mode 1025 and an 11-character limit.
		openEditor(2, 1025, 11, "请输入手机号码");
	}

	protected void editTelephone() {
		openEditor(22, 1025, 11, "请输入电话号码");
	}
	
}
