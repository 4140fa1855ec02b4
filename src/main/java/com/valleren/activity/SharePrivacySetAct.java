/*
 * Lets the user choose who may see a shared item and returns that choice to the caller as a group
 * code, an allow list, a block list and a password. onCreate reads the starting group code and
 * display flags from the launching intent. It then either fetches the saved setting from the
 * server through loadConfig, or takes the lists straight from the intent through loadFromIntent,
 * which rebuilds the rows. initViews turns groupId and whiteList into one checked row in funItems,
 * and updatePrivacyType maps the checked row's position back to groupId, so the row order and the
 * index tests must change together. saveAndFinish checks the choice, trims the lists the chosen
 * group does not use, and sets the result.
 */
package com.valleren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lianxi.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.Contact;
import com.valleren.model.FunItem;
import com.valleren.model.LxPrivacy;
import com.valleren.net.NetRequest;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私权限具体分组细分
 */
public class SharePrivacySetAct extends LXBaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Requested by loadConfig with the current account id appended as the only query parameter.
	 */
	protected static final String shoutPrivacyUrl = AppConstants.apiBaseUrl
			+ "privacy/getShoutPrivacy.jsp";

	/**
	 * Set to this in onCreate and used wherever a Context or Activity is needed.
	 */
	protected Activity activity2;

	protected ListView listView;

	protected PrivacyItemAdapter adapter;

	protected ArrayList<FunItem> funItems;

	protected TopBar topBar;

	/**
	 * Shows the name of the checked row; set when the header is first built and updated by
	 * onItemClick.
	 */
	public TextView headerRightText;

	protected TextView headerText;

	/**
	 * Allow list; entries built by parseConfig carry only an account id. With groupId 4, a
	 * non-empty list selects item7 and an empty or null list selects item4.
	 */
	public ArrayList<Contact> whiteList;

	public ArrayList<Contact> blackList;

	/**
	 * Group code of the checked row: row 0 gives -1 or 5 depending on sameAsDefault, item2 gives
	 * 1, item3 gives 3, and item4 and item7 both give 4.
	 */
	public int groupId;

	public long accountId;

	protected String password;

	protected final String withBlackFlag = "with_black";

	protected final String withWhiteFlag = "with_white";

	/**
	 * onActivityResult acts only on results carrying this request code.
	 */
	protected final int privacyRequestCode = 302;

	/**
	 * Compared with the returnType extra in loadFromIntent to decide whether selected_friend
	 * replaces the allow list (this value) or the block list (returnTypeBlack).
	 */
	public int returnTypeWhite = 1000;

	public int returnTypeBlack = 2000;

	protected int returnType = 0;

	// 可见范围选项按钮type
	protected final int oneselfItemType = 510;// 自己可见

	/**
	 * Set on item7; saveAndFinish requires a non-empty whiteList while a row of this type is
	 * checked.
	 */
	protected final int rangeItemType = 511;// 大小范围可见

	protected final int extraType = 211;

	protected LoadingDialog loadingDialog = null;

	// 第一次进入还是页面间传递配置
	protected boolean isInit = false;

	// 同于默认设置
	protected boolean sameAsDefault = true;

	public boolean enabled = false;

	// 是否显示公开
	protected boolean showPublic = true;

	// 是否显示顶部提示View
	protected boolean showHeader = false;

	/**
	 * 获取隐私权限具体分组细分
	 * */
	protected void loadConfig() {
		// The cancel listener is attached before the request starts, so cancelling during the
		// fetch goes to CancelFinishListener.
		loadingDialog = new LoadingDialog(activity2, "正在获取配置...");
		loadingDialog.setOnCancelListener(new CancelFinishListener(this));
		loadingDialog.show();
		// Passed to PrivacyRequestCallback, which receives the server response.
		final String urlStr = shoutPrivacyUrl + "?accountId=" + accountId;

		NetRequest.request(activity2, urlStr, new PrivacyRequestCallback(this));

	}

	@SuppressWarnings("unchecked")
	protected void loadFromIntent(Intent intent) {
		// A missing extra gives 0, which matches neither return type, so both lists are then read
		// from the white and black extras.
		returnType = intent.getIntExtra("returnType", 0);

		if (returnType == returnTypeWhite || returnType == returnTypeBlack) {

		} else {
			if (whiteList == null)
				whiteList = new ArrayList<Contact>();
			if (blackList == null)
				blackList = new ArrayList<Contact>();
			// These casts overwrite the lists created just above, so a list becomes null when its
			// extra is absent.
			whiteList = (ArrayList<Contact>) intent
					.getSerializableExtra("white");
			blackList = (ArrayList<Contact>) intent
					.getSerializableExtra("black");
		}

		ArrayList<Contact> selectedFriendList = new ArrayList<Contact>();
		selectedFriendList = (ArrayList<Contact>) intent
				.getSerializableExtra("selected_friend");

		// When present, selected_friend replaces only the list named by returnType; with
		// returnType 0 it is ignored.
		if (selectedFriendList != null) {
			if (returnType == returnTypeWhite) {
				if (whiteList == null) {
					whiteList = new ArrayList<Contact>();
				}
				whiteList = selectedFriendList;
			}

			if (returnType == returnTypeBlack) {
				if (blackList == null) {
					blackList = new ArrayList<Contact>();
				}
				blackList = selectedFriendList;
			}
		}
		// Rebuilds every row from the updated lists and groupId.
		initViews();
	}

	/**
	 * Only array entries whose title_c is 0 change state: groupId is taken from their type, and
	 * each list is rebuilt from a comma-separated id string. For example, white "12,34" gives two
	 * contacts with account ids 12 and 34. An empty string leaves that list as it was, a later
	 * matching entry overrides an earlier one, and text that is not a JSON array returns with
	 * nothing changed.
	 */
	protected void parseConfig(String response) {
		JSONArray jsonObject = null;
		try {
			jsonObject = new JSONArray(response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (jsonObject == null) {
			return;
		}

		for (int i = 0; i < jsonObject.length(); i++) {
			JSONObject privacyJsonObject = jsonObject.optJSONObject(i);
			LxPrivacy privacy = new LxPrivacy(privacyJsonObject);
			privacy.setTitle(privacy.getTitle());
			if (privacy.getTitle_c() == 0) {

				String white = privacy.getWhite();
				String black = privacy.getBlack();
				groupId = privacy.getType();

				if (TextUtil.isNotEmpty(white)) {
					String[] whiteStrings = white.split(",");
					whiteList = new ArrayList<Contact>();
					for (int j = 0; j < whiteStrings.length; j++) {
						Contact personalInfo = new Contact();
						personalInfo.setcAccountId(Long
								.parseLong(whiteStrings[j]));
						whiteList.add(personalInfo);
					}

				}
				if (TextUtil.isNotEmpty(black)) {
					String[] blackStrings = black.split(",");
					blackList = new ArrayList<Contact>();
					for (int j = 0; j < blackStrings.length; j++) {
						Contact personalInfo = new Contact();
						personalInfo.setcAccountId(Long
								.parseLong(blackStrings[j]));
						blackList.add(personalInfo);
					}
				}

			}

		}

	}

	protected void addHeader() {
		// The header is built only when the list has none, so repeated initViews calls do not
		// stack headers. With showHeader a second, note-only header is added, which shifts item
		// positions by two in onItemClick.
		if (listView.getHeaderViewsCount() == 0) {
			View header = LayoutInflater.from(activity2).inflate(
					R.layout.privacy_list_section_1, null);
			header.setBackgroundResource(R.drawable.bg_div_view3);
			header.setClickable(false);

			headerText = (TextView) header.findViewById(R.id.header_text);
			headerText.setText("授权范围");
			headerText.setBackgroundColor(Color.TRANSPARENT);
			headerText.setVisibility(View.VISIBLE);

			headerRightText = (TextView) header
					.findViewById(R.id.header_text_right);
			headerRightText.setText("公开");
			headerRightText.setVisibility(View.VISIBLE);
			headerRightText.setBackgroundColor(Color.TRANSPARENT);
			// If no row is checked the right-hand text keeps its initial value; if several are
			// checked the last one wins.
			for (int i = 0; i < funItems.size(); i++) {
				if (funItems.get(i).isChecked()) {
					headerRightText.setText(funItems.get(i).getName());
				}
			}
			listView.addHeaderView(header);
			if (showHeader) {

				LinearLayout layout = new LinearLayout(activity2);
				layout.setGravity(Gravity.CENTER_VERTICAL);
				
				TextView noteText = new TextView(activity2);
				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				ll.setMargins(DensityUtil.dip2px(activity2, 15), DensityUtil.dip2px(activity2, 0), 0, DensityUtil.dip2px(activity2, 5));
				noteText.setLayoutParams(ll);
				noteText.setText("这里的设置优于可见授权默认设置");
				noteText.setTextSize(14);
				noteText.setTextColor(getResources().getColor(R.color.shout_info_around));
				layout.addView(noteText);
				listView.addHeaderView(layout);

			}

		}
	}

	/**
	 * Builds the rows in a fixed order: row 0 (same-as-default when sameAsDefault, else
	 * set-password), item2, item3 only when showPublic, then item4 and item7. updatePrivacyType
	 * relies on these positions. For example, groupId 4 with a two-contact whiteList checks item7
	 * and leaves item4 unchecked.
	 */
	protected void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(getResources().getString(
				R.string.visible_authorization), true, false, true);
		topBar.setButtonTexts("", "", "完成");
		topBar.setmListener(new PrivacyDialogListener(this));

		listView = (ListView) findViewById(R.id.list);
		listView.setPadding(0, DensityUtil.dip2px(activity2, 15), 0, 0);

		listView.setOnItemClickListener(this);

		funItems = new ArrayList<FunItem>();
		if (sameAsDefault) {
			FunItem item1 = new FunItem("同于默认设置", "",
					new PrivacyNoopCallbackB(this), true);
			if (groupId == -1) {
				item1.setChecked(true);
			} else {
				item1.setChecked(false);
			}
			funItems.add(item1);
		} else {
			FunItem item1 = new FunItem("设置密码", "", new RefreshCallback(this), true);
			if (groupId == 5) {
				item1.setChecked(true);
			} else {
				item1.setChecked(false);
			}
			funItems.add(item1);
		}

		FunItem item2 = new FunItem(
				getString(R.string.all_dynamic_friends),
				"我通讯录中所有联系人",new PrivacyNoopCallbackC(this), true);
		item2.setFlag(withBlackFlag);
		if (groupId == 1) {
			item2.setChecked(true);
		} else {
			item2.setChecked(false);
		}
		funItems.add(item2);
		if (showPublic) {
			FunItem item3 = new FunItem(getString(R.string.all_dynamic_public),
				getString(R.string.all_contacts_scene),
					new PrivacyNoopCallbackD(this), true);
			if (groupId == 3) {
				item3.setChecked(true);
			} else {
				item3.setChecked(false);
			}
			funItems.add(item3);
		}
		
		FunItem item4 = new FunItem(
				getString(R.string.all_dynamic_oneself),
				getString(R.string.remove_someone),
				new PrivacyNoopCallbackE(this), true);

		item4.setType(oneselfItemType);
		// groupId 4 is shared by item4 and item7, so the emptiness of the allow list decides which
		// one is checked.
		if (groupId == 4 && (whiteList == null || whiteList.size() <= 0)) {
			item4.setChecked(true);
		} else {
			item4.setChecked(false);
		}
		funItems.add(item4);

		FunItem item7 = new FunItem(getString(R.string.dynamic_range),
				"", new PrivacyNoopCallbackA(this), true);
		item7.setFlag(withWhiteFlag);
		item7.setType(rangeItemType);
		if (groupId == 4 && whiteList != null && whiteList.size() > 0) {
			item7.setChecked(true);
		} else {
			item7.setChecked(false);
		}
		funItems.add(item7);
		addHeader();
		setupAdapter();

	}

	protected void setupAdapter() {
		// A fresh adapter is created on every initViews call, so rebuilt rows are shown.
		adapter = new PrivacyItemAdapter(SharePrivacySetAct.this, activity2,
				funItems);
		listView.setAdapter(adapter);

	}

	/**
	 * Refuses to finish while item7 is checked with no allow-list contacts, or while the
	 * set-password row is checked with an empty password. Otherwise it recomputes groupId and
	 * empties the lists the group does not use: 1 empties only whiteList, 4 keeps whiteList only
	 * for item7 and nulls it for item4, 3 and -1 empty both, and 5 leaves both as they are.
	 */
	public void saveAndFinish() {

		boolean needOpen = false;
		for (int i = 0; i < funItems.size(); i++) {
			if (funItems.get(i).isChecked()
					&& funItems.get(i).getType() == rangeItemType) {
				needOpen = true;
				break;
			}
		}

		if (needOpen && (whiteList == null || whiteList.size() <= 0)) {
			Toast.makeText(activity2, "自定义需要指定授权的人",
					Toast.LENGTH_SHORT).show();
		} else {
			if ((!sameAsDefault && TextUtils.isEmpty(password))
					&& funItems.get(0).isChecked()) {
				Toast.makeText(activity2, "请先设定密码", Toast.LENGTH_SHORT).show();
			} else {
				// When sameAsDefault is false and row 0 is not checked the password is blanked;
				// otherwise it is passed on unchanged.
				if (sameAsDefault || funItems.get(0).isChecked()) {

				} else {
					password = "";
				}
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				// groupId must reflect the checked row before the list trimming below branches on
				// it.
				updatePrivacyType();

				if (groupId == 1) {
					if (whiteList != null) {
						whiteList.clear();
					}

				} else if (groupId == 4) {
					if (!needOpen) {
						if (whiteList != null) {
							whiteList.clear();
						}
						whiteList = null;
					}
					if (blackList != null) {
						blackList.clear();
					}

				} else if (groupId == 3) {
					if (whiteList != null) {
						whiteList.clear();
					}
					if (blackList != null) {
						blackList.clear();
					}
				} else if (groupId == -1) {
					if (whiteList != null) {
						whiteList.clear();
					}
					if (blackList != null) {
						blackList.clear();
					}
				}

				bundle.putInt("groupId", groupId);
				bundle.putSerializable("white", whiteList);
				bundle.putSerializable("black", blackList);
				bundle.putString("password", password);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	protected void onSettingsChanged() {

	}

	/**
	 * 更新设置类别 groupId
	 * */
	protected void updatePrivacyType() {
		// With showPublic, positions 0 to 4 give -1 or 5, 1, 3, 4, 4; without it, positions 0 to 3
		// give -1 or 5, 1, 4, 4. No checked row leaves groupId unchanged, and when several are
		// checked the last one wins.
		if (showPublic) {
			for (int i = 0; i < funItems.size(); i++) {
				if (funItems.get(i).isChecked()) {
					if (i == 2) {
						groupId = 3;
					} else if (i == 3 || i == 4) {
						groupId = 4;
					} else if (i == 1) {
						groupId = 1;
					} else if (i == 0) {
						groupId = sameAsDefault ? -1 : 5;
					}
				}
			}
		} else {
			for (int i = 0; i < funItems.size(); i++) {
				if (funItems.get(i).isChecked()) {
					if (i == 2 || i == 3) {
						groupId = 4;
					} else if (i == 1) {
						groupId = 1;
					} else if (i == 0) {
						groupId = sameAsDefault ? -1 : 5;
					}
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == privacyRequestCode) {
			// loadFromIntent rebuilds funItems and the adapter before this refresh and the groupId
			// recomputation.
			loadFromIntent(data);
			adapter.notifyDataSetChanged();
			updatePrivacyType();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 如果是第一次进入页面，显示页面时自动加载隐私设置
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_listview_topbar_bottombar);
		activity2 = this;
		accountId = LXApplication.getInstance().getAccountId();
		// Defaults to 1 when the caller passes no group.
		groupId = getIntent().getIntExtra("groupId", 1);
		isInit = getIntent().getBooleanExtra("isInit", true);
		showPublic = getIntent().getBooleanExtra("isShowPublic", true);
		showHeader = getIntent().getBooleanExtra("isShowHeader", false);
		LinearLayout item_divider_line = (LinearLayout)findViewById(R.id.item_divier_line);
		item_divider_line.setVisibility(View.VISIBLE);

		// isInit defaults to true, so without that extra the saved setting is fetched from the
		// server; otherwise the intent's lists seed the screen.
		if (isInit) {
			loadConfig();
		} else {
			loadFromIntent(getIntent());
		}
	}

	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows take the first positions, so subtracting their count gives the funItems
		// index; taps on a header fall outside the range and are ignored.
		int pos = position - listView.getHeaderViewsCount();
		if (pos >= 0 && pos < funItems.size()) {
			// The row's callback runs on every tap, even when the row is already checked.
			funItems.get(pos).getListener().onConfirm();
            if (funItems.get(pos).isChecked()) {

            } else {
                // Selecting a new row unchecks all the others, so after a tap exactly that row is
                // checked.
                for (int i = 0; i < funItems.size(); i++) {
                    if (i == pos) {
                        funItems.get(i).setChecked(true);
                    } else {
                        funItems.get(i).setChecked(false);
                    }
                }
                headerRightText.setText(funItems.get(pos).getName());
				adapter.notifyDataSetChanged();
                updatePrivacyType();
			}
		}

	}

	@SuppressLint("HandlerLeak")
	protected Handler handler = new PrivacyHandler(this);

}
