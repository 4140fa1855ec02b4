/*
 * Shows a user's avatar, gender and age, and lets the logged-in viewer pick an impression tag from
 * grouped choices and submit it for that user. onCreate reads the target user, action id and
 * action type from the launching intent, and uses the logged-in user when no target is passed.
 * onCreateView finds the views, fills the header through setupViews and queues a request for the
 * user's personal detail. The listener objects built here all receive this fragment. Event-bus
 * Impress events switch the preview image and the top bar's right-hand action on or off.
 */
package com.valleren.lx.servant.ui.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ImpressManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.dialog.DialogBuilder;
import com.valleren.lx.servant.common.base.fragment.BaseFragment;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.view.CircleImageView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.http.ApiRequest;
import com.valleren.lx.servant.model.Impress;
import com.valleren.lx.servant.model.PersonalDetail;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.UserTag;
import com.valleren.util.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("InflateParams")
public class ImpressFragment extends BaseFragment {
	

	private TopBar topBar;									// 顶部的Bar

	
	private View avatarPanel;							 	// 相片面板
	private CircleImageView roundedImage;					// 相片
	private ImageView impressAvatar;						// 印象标签
	private TextView ageText;								// 年龄标签
	
	private ImpressSelectView impressSelectView;			// 印象选择视图
	ProgressBar progressBar; 								// 查看印象时保持旋转的视图
	User user; 												// 需要看某个人的印象
	private User loginUser; 									// 当前登录的用户
	
	/**
	 * Read from the "back_activity_uri" intent extra in onCreate.
	 */
	private String backActivityUri;
	private DialogBuilder dialog;							// 对话框,确认添加印象时弹出
	private ImpressManager impressCatalog; 					// 印象目录 
	PersonalDetail personalDetail; 							// 用户的主页详情.
	private List<UserTag> userTags; 							// 印象(Impress)的表示形式.

	/**
	 * Both action fields default to 0 when the intent lacks them, and both are sent with every
	 * submitted impression.
	 */
	private long actionId;									// 印象对应的动作的Id
	private int actionType; 								// 印象对应的动作的类型

	
	/**
	 * The catalogue comes from ImpressManager.getInstance() and supplies the group data, titles,
	 * drawables and lookups by id.
	 */
	public ImpressFragment() {
		this.impressCatalog = ImpressManager.getInstance();
	}
	
	/**
	 * Needs the views found in onCreateView and the users set in onCreate, because it dereferences
	 * both. The right-hand top bar action starts disabled; only an event with a nonzero impression
	 * id enables it.
	 */
	private void setupViews() {

		dialog = new DialogBuilder(activity);
		topBar.setTopbarListener(new ImpressTopBarListener(this));
		topBar.getRightText().setEnabled(false);

		if (user != null) {

			ServantUtils.loadImage(roundedImage, CommonHelper.getLargeThumbUrl(user.avatarId));
		
			// The avatar panel gets a click listener only when viewing someone else, so on the
			// viewer's own page it does nothing.
			if (loginUser.uid != user.uid) {
				avatarPanel.setOnClickListener(new ImpressAvatarClickListener(this));
			}
			topBar.setTitle(user.nickname);
			
			/*
			 * 性别 & 年龄
			 */
			Drawable drawable = null;
			// Any user for whom isFemale is false gets the male drawable.
			if (user.isFemale()) {
				drawable = getActivity().getResources().getDrawable(DrawableRes.tran_female);
			} else {
				drawable = getActivity().getResources().getDrawable(DrawableRes.tran_man);
			}
			// setCompoundDrawables draws nothing unless bounds are set, so the drawable's minimum
			// size is applied first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			ageText.setCompoundDrawables(drawable, null, null, null);
			// An age of 0 or below shows a dash, while an age of 25 shows "25岁".
			if (user.age > 0) {
				ageText.setText(String.valueOf(user.age) + "岁");
			} else {
				ageText.setText("—");
			}
		}

		impressSelectView.refresh();
	}	

	/**
	 * OK hands the chosen impression to ImpressConfirmListener, and cancel goes to
	 * DialogDismissListener. Each call creates and shows a new dialog from the same builder.
	 */
	private void showConfirmDialog(Impress impress) {

		dialog.setTitle(getString(StringIds.impress_add_confirm)).setPositiveButton(StringIds.ok,new ImpressConfirmListener(this, impress)).setNegativeButton(StringIds.cancel, new DialogDismissListener(this)).setCancelable(true).create().show();
	}
	
	/*
	 * 绑定印象到<印象层>上,以便选择和显示
	 */
	final void bindImpressSelect() {

		// Does nothing while personalDetail is null.
		if (personalDetail != null) {
			
			userTags = personalDetail.userTags;
			
			refreshTags();

			// A viewer whose gender value is 2 gets the catalogue's second groups and titles, and
			// everyone else gets the first. Groups and titles are chosen by the same test, so
			// their indexes match.
			impressSelectView.setGroups(/*数据源*/isViewerFemale() ? impressCatalog.getSecondImpressGroups() : impressCatalog.getFirstImpressGroups(), /*Titles*/isViewerFemale() ? impressCatalog
					.getSecondImpressTitles() : impressCatalog.getFirstImpressTitles());
		}
	}

	/*
	 * 提交选中的印象
	 */
	final void submitImpress(final Impress impress) {

		// 构建请求体
		Map<String, Object> jsonBody = new HashMap<String, Object>();
		// onCreate puts loginUser in place of a missing target, so without a target this sends the
		// viewer's own uid.
		jsonBody.put("toUid", user.uid); // 印象接收者
		jsonBody.put("actionId", actionId); // 活动ID
		jsonBody.put("actionType", actionType); // 活动类型
		jsonBody.put("tagId", impress.getId()); // 印象Id

		@SuppressWarnings("rawtypes")
		ApiRequest request = new ApiRequest(10001303, jsonBody, new ImpressResponseTypeToken(this),
				new ImpressAddListener(this, impress), new ImpressFragmentErrorListener(this));
		// The request is only queued here. A result goes to ImpressAddListener, which holds the
		// impression, and a failure goes to ImpressFragmentErrorListener.
		RequestHelper.getInstance().addRequest(request);
	}

	final void confirmImpress() {

		if (impressSelectView != null) {

			Impress impress = this.impressSelectView.getCheckedImpress();
			// Id 0 counts as no selection, as in onEventMainThread, so nothing happens then or
			// when the lookup returns null.
			if (impress == null || impress.getId() == 0) {
			} else {
				this.showConfirmDialog(impress);
			}
		}
	}

	private void refreshTags() {
	}

	private boolean isViewerFemale() {
		
		return this.loginUser.gender == 2;
	}
	
	/*
	 * 根据用户Id查询这个人的印象
	 */
	private void loadImpresses() {

		// The spinner is shown before the detail request is queued.
		progressBar.setVisibility(View.VISIBLE);
		
		Map<String, Object> jsonBody = new HashMap<String, Object>();
		jsonBody.put("toUid", user.uid);
		
		// The personal detail is deserialised through PersonalDetailTypeToken.
		ApiRequest apiRequest = new ApiRequest(10001003, jsonBody, /*JSON反序列化Token*/new PersonalDetailTypeToken(this), /*响应监听器*/new ImpressDetailListener(this), /* 异常监听器 */new ImpressDetailErrorListener(this));

		RequestHelper.getInstance().addRequest(apiRequest);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onEventMainThread gets Impress events
		// for the fragment's whole life.
		eventBus.register(this);

		Intent intent = activity.getIntent();

		// loginUser has to be set before the fallback below, which copies it into user when the
		// intent has no "userBrief".
		this.loginUser = ServantSession.getInstance().getUser();

		// 哪个人的印象
		this.user = (User) intent.getSerializableExtra("userBrief");
		if (user == null) {

			this.user = loginUser;
		}
		this.actionId = intent.getLongExtra("actionId", 0);
		this.actionType = intent.getIntExtra("actionType", 0);

		backActivityUri = intent.getStringExtra("back_activity_uri");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.personal_impress_layout, container);

		/* 初始化视图控件 */
		topBar = (TopBar) rootView.findViewById(ServantIds.topbar);
		avatarPanel = rootView.findViewById(ServantIds.avatarPanel);
		roundedImage = (CircleImageView) rootView.findViewById(ServantIds.avatar);
		impressAvatar = (ImageView) rootView.findViewById(ServantIds.impressAvatar);
		ageText = (TextView) rootView.findViewById(ServantIds.personal_age);
		impressAvatar = (ImageView) rootView.findViewById(ServantIds.impressAvatar);
		
		impressSelectView = (ImpressSelectView) rootView.findViewById(ServantIds.impressSelectView);

		progressBar = (ProgressBar) rootView.findViewById(ServantIds.loading_progress_bar);		
		// Both calls use views found above, so they run last.
		setupViews(); // 初始化相片,顶部bar等视图
		loadImpresses(); // 加载印象

		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		eventBus.unregister(this);
		super.onDestroy();

	}
	
	public void onEventMainThread(Impress impress) {

		// Id 0 hides the preview and disables the confirm action. Any other id shows the catalogue
		// drawable and enables the action.
		if (impress.getId() == 0) {
			this.impressAvatar.setVisibility(View.GONE);
			topBar.getRightText().setEnabled(false);
		} else {
			// The image resource comes from the catalogue's getImpressDrawableId result for this
			// impression.
			this.impressAvatar.setImageResource(impressCatalog.getImpressDrawableId(impress));
			this.impressAvatar.setVisibility(View.VISIBLE);
			topBar.getRightText().setEnabled(true);
		}
	}

}
