/*
 * Shows the signed-in user's profile tab: logo, name, signature, counts, location and identity
 * switches, and service content. onCreateView inflates the layout, binds views and click
 * listeners, starts a background loader thread, requests the user's info, hooks into the host
 * activity's results and registers with three listener hubs. onDestroy unregisters from them.
 * requestMyInfo sends the stored coordinates and the app type, MyInfoCallback receives the reply,
 * and bindInfo copies the anything field into the views. Deed changes and refresh calls both
 * request the info again.
 */
package com.valleren.lxanything;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.widget.LoadingView;
import com.valleren.lxanything.custom.RefreshListener;
import com.valleren.lxanything.custom.StatusNotifier;
import com.valleren.lxanything.model.DeedDataListener;
import com.valleren.lxanything.model.DeedManager;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.lxanything.view.GenderAgeView;
import com.valleren.util.StringUtil;
import com.valleren.view.LXContactLogo;
import com.valleren.view.TopBar;

public class MeTabFragment extends Fragment implements RefreshListener, DataListener, DeedDataListener {
	private PickerDialog pickerDialog;
	LoadingView loadingView;
	Activity activity;
	private View rootView;
	private TopBar topBar;
	private LXContactLogo logo;
	private GenderAgeView genderAgeView;
	private TextView nameText;
	private TextView signatureText;
	private TextView statusText;
	private TextView myThingsNumText;
	private TextView mySupportNumText;
	private TextView supportMeNumText;
	CheckBox showLocationCheckBox;
	private TextView pleaseMeHelpNumText;
	private TextView myCreateNumText;
	TextView serviceContentText;
	private View anyContentInfoView;
	Button identityButton;
	private TextView locationCityText;
	CheckBox identityCheckBox;
	private View logoInfoView;
	Anything anything;
	private RelativeLayout helpMeInfoView;
	private RelativeLayout pleaseMeHelpView;
	private View myThingsView;
	private View mySupportView;
	private View supportMeView;
	 Handler handler = new MeTabHandler(this);

	/**
	 * Requests one info page of the given type for this app type; LoadInfoCallback is told the
	 * type so it can tell the replies apart.
	 */
	final void loadInfoPage(int type, boolean refresh) {
		AnythingApi.loadInfoPage(activity, appType, type, new LoadInfoCallback(this, type));
	}

	private BroadcastReceiver receiver = new InfoChangeReceiver(this);

	/**
	 * Paired with unregisterListeners, which runs from onDestroy.
	 */
	private void registerListeners() {
		DeedManager.getInstance().addListener(this);
		EventManager.getInstance().addListener(this);
		StatusNotifier.getInstance().addListener(this);
	}

	private void unregisterListeners() {
		DeedManager.getInstance().removeListener(this);
		EventManager.getInstance().removeListener(this);
		StatusNotifier.getInstance().removeListener(this);
	}

	/**
	 * Runs BackgroundLoader on a new plain thread instead of the main thread.
	 */
	private void loadInBackground() {
		new Thread(new BackgroundLoader(this)).start();
	}

	/**
	 * Computed once at construction from the application context and sent with each info request.
	 */
	private long appType = AnythingUtil
			.getAppType(LXApplication.getInstance().getApplicationContext());

	/**
	 * Fills the views from anything and does nothing while it is null. Status 1 checks the
	 * location box, identity on checks the identity box, and identity none hides the service info
	 * view. An empty description shows a placeholder, and empty service content hides its text.
	 */
	final void bindInfo() {
		if (anything != null) {
			logo.bindSelfContact(LXApplication.getInstance().getAccountId(), anything.getLogo());
			nameText.setText(anything.getName());
			genderAgeView.setGenderAge(anything.getGender(), anything.getAge());
			if (StringUtil.isNotEmpty(anything.getDesc())) {
				signatureText.setText(anything.getDesc());
			} else {
				signatureText.setText("未填写");
			}
			myThingsNumText.setText(anything.getSendMsgNum() + "");
			supportMeNumText.setText(anything.getSupporterNum() + "");
			mySupportNumText.setText(anything.getMySupportNum() + "");
			showLocationCheckBox.setChecked(anything.getStatus() == 1);
			identityCheckBox
					.setChecked(anything.getIdentityStatus() == Anything.Identity.on);
			if (StringUtil.isNotEmpty(anything.getServiceContent())) {
				serviceContentText.setText(anything.getServiceContent());
				serviceContentText.setVisibility(View.VISIBLE);
			} else {
				serviceContentText.setVisibility(View.GONE);
			}

			pleaseMeHelpNumText.setText(anything.getStoreMsgNum() + "");
			myCreateNumText.setText(anything.getSendMsgNum() + "");
			statusText.setText("显示" + AnythingUtil.getIdentityName(activity)
					+ "身份");
			identityButton.setText(getIdentityButtonText());
			locationCityText.setText(anything.getLiveCity());
			anyContentInfoView
					.setVisibility(anything.getIdentityStatus() == Anything.Identity.none ? View.GONE
							: View.VISIBLE);
		}
	}

	/**
	 * Empty when anything is null; otherwise one label for identity none and a different one for
	 * any other status.
	 */
	private String getIdentityButtonText() {
		return (anything != null) ? (anything.getIdentityStatus() == Anything.Identity.none ? "开启身份"
				: "编辑身份信息") : "";
	}

	/**
	 * Sends the stored latitude and longitude with the app type; MyInfoCallback handles the reply.
	 */
	final void requestMyInfo() {
		AnythingApi.loadMyInfo(activity, appType,
				 com.valleren.lx.config.LocationPrefs.getLat(activity), com.valleren.lx.config.LocationPrefs.getLng(activity),
				new MyInfoCallback(MeTabFragment.this));
	}

	private void initClickListeners() {
		helpMeInfoView.setOnClickListener(new HelpMeClickListener(this));
		pleaseMeHelpView.setOnClickListener(new PleaseMeHelpClickListener(this));
	}

	@Override
	public void onDeedChanged() {
		requestMyInfo();
	}

	@Override
	public void refresh() {
		requestMyInfo();
	}

	final void refreshInfo() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initTopBar() {
		topBar.setTitle("我的", true, false, true);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new MeTopBarMenuListener(this));
	}

	/**
	 * Looks up each view by id in rootView, so rootView must already be inflated; click listeners
	 * are attached only after all lookups.
	 */
	private void initViews() {
		topBar = (TopBar) rootView.findViewById(R.id.topbar);
		genderAgeView = (GenderAgeView) rootView
				.findViewById(R.id.person_gender_age_info);
		genderAgeView.setGenderAge(2, 22);
		helpMeInfoView = (RelativeLayout) rootView
				.findViewById(R.id.help_me_info_view);
		pleaseMeHelpView = (RelativeLayout) rootView
				.findViewById(R.id.please_me_help_view);
		logo = (LXContactLogo) rootView
				.findViewById(R.id.itemLogo);
		nameText = (TextView) rootView
				.findViewById(R.id.name_text);
		signatureText = (TextView) rootView
				.findViewById(R.id.my_signature_text);
		myThingsNumText = (TextView) rootView
				.findViewById(R.id.text_my_things_num);
		mySupportNumText = (TextView) rootView
				.findViewById(R.id.text_my_support_num);
		supportMeNumText = (TextView) rootView
				.findViewById(R.id.text_support_me_num);
		statusText = (TextView) rootView
				.findViewById(R.id.leifeng_status_text);
		showLocationCheckBox = (CheckBox) rootView
				.findViewById(R.id.check_show_location);
		pleaseMeHelpNumText = (TextView) rootView
				.findViewById(R.id.please_me_help_num);
		myCreateNumText = (TextView) rootView
				.findViewById(R.id.my_create_num);
		serviceContentText = (TextView) rootView
				.findViewById(R.id.content_service_text);
		anyContentInfoView = rootView
				.findViewById(R.id.any_content_info_view);
		logoInfoView = rootView.findViewById(R.id.logo_info_view);
		myThingsView = rootView.findViewById(R.id.my_things_view);
		mySupportView = rootView.findViewById(R.id.my_support_view);
		supportMeView = rootView.findViewById(R.id.support_me_view);
		identityButton = (Button) rootView.findViewById(R.id.btn_identity);
		locationCityText = (TextView) rootView
				.findViewById(R.id.location_city);
		identityCheckBox = (CheckBox) rootView
				.findViewById(R.id.check_btn_identity);
		refreshInfo();
		showLocationCheckBox.setOnClickListener(new LocationCheckListener(this));
		identityButton.setOnClickListener(new IdentityClickListener(this));
		identityCheckBox.setOnClickListener(new IdentityCheckListener(this));
		logoInfoView.setOnClickListener(new LogoClickListener(this));
		myThingsView.setOnClickListener(new MyThingsClickListener(this));
		mySupportView.setOnClickListener(new MySupportClickListener(this));
		supportMeView.setOnClickListener(new SupportMeClickListener(this));

	}

	/**
	 * Casts the host activity to AnyThingMainAct, so this fragment must be hosted there or a
	 * ClassCastException is thrown.
	 */
	final void registerRefresh() {
		((AnyThingMainAct) activity).setActivityResultListener(new MainActCallback(this));
	}

	/**
	 * activity is set before anything else because initViews, the requests and registerRefresh all
	 * use it; the layout is inflated with no parent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		activity = this.getActivity();
		rootView = inflater.inflate(R.layout.frag_me, null);
		initViews();
		initTopBar();
		initClickListeners();
		loadInBackground();
		requestMyInfo();
		registerRefresh();
		registerListeners();
		return rootView;

	}

	/**
	 * Unregisters from all three hubs after the base teardown.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		DeedManager.getInstance().removeListener(this);
		unregisterListeners();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Creates one PickerDialog on the first call and reuses it; the type and callback are replaced
	 * each time, so the callback reports the latest type.
	 */
	final void showPicker(int type) {
		if (pickerDialog == null) {
			pickerDialog = new PickerDialog(activity);
		}
		pickerDialog.setType(type);
		pickerDialog.setCallback(new PickerCallback(this, type));
		pickerDialog.show();
	}

}
