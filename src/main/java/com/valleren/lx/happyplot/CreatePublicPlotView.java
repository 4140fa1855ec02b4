/*
 * Form for publishing a public plot: title, phone, start and end time, location, a photo grid and
 * details. The layout is inflated into this view itself; the host activity reads the trimmed field
 * values and widgets through getters, and the field listeners receive this view. Photos live in
 * picList and are shown by a PhotoGridAdapter. A tap on the grid cell after the last photo opens
 * MediaPicker, and its result comes back only if the host calls handleActivityResult from
 * onActivityResult, which then feeds PicPickCallback. setPositionMode picks one of three layouts
 * for the location section or hides it.
 */
package com.valleren.lx.happyplot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.feed.MediaPicker;
import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;
import com.valleren.util.imageViewPager.ImagePagerActivity;
import com.valleren.view.DateTimePickerDialog;
import com.valleren.view.NoScrollGridView;
import com.valleren.view.ThreeButtonListener;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 创建公开活动的视图
 */
@SuppressLint("DefaultLocale")
public class CreatePublicPlotView extends LinearLayout implements AdapterView.OnItemClickListener {
	/**
	 * 内容的根布局
	 */
	private LinearLayout layoutContainer;
	private TopBar topbar;
	private LinearLayout ll_title;
	private TextView tv_title;
	private EditText et_title;

	private LinearLayout ll_telephone;
	private TextView tv_telephone;
	private EditText et_telephone;

	private LinearLayout ll_time;
	private TextView tv_time;

	private LinearLayout ll_time_start_end;
	private LinearLayout ll_time_start;
	TextView tv_time_start;
	private LinearLayout ll_time_end;
	TextView tv_time_end;
	private LinearLayout ll_position;
	private LinearLayout ll_select_position;
	private TextView tv_position;
	private RadioGroup radio_position;
	RadioButton rb_not_set_position;
	RadioButton rb_set_position;
	private ImageView position_divier_line;
	private LinearLayout ll_position_edit;
	private TextView tv_position_2;
	private EditText et_position;
	private LinearLayout ll_addView;
	private NoScrollGridView grid_photo;
	private LinearLayout ll_details;
	private TextView tv_details;
	private EditText et_details;
	Activity activity;
	protected View rootView;
	private PhotoGridAdapter adapter;
	InputMethodManager imm;
	public DateTimePickerDialog startTimePicker = null;// 时间控件
	public DateTimePickerDialog endTimePicker = null;// 时间控件
	protected ArrayList<String> picList;
	ScrollView scrollView;

	/**
	 * The context must be an Activity; it is cast, and any other context throws
	 * ClassCastException.
	 */
	public CreatePublicPlotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity) context;
		initViews();
	}

	public CreatePublicPlotView(Context context) {
		super(context);
		this.activity = (Activity) context;
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// initViews runs from both constructors and looks up every widget before any listener or
		// getter uses it.
		imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflating with this view as root attaches the layout as a child and returns this same
		// view, so rootView is this view.
		rootView = LayoutInflater.from(activity).inflate(R.layout.create_plot_public, this);

		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
		layoutContainer = (LinearLayout) rootView.findViewById(R.id.whatis);

		/**
		 * topbar
		 */
		topbar = (TopBar) rootView.findViewById(R.id.topbar);
		topbar.setButtonTexts("", "", "确定");
		topbar.setTitle("发布");
		topbar.setupBar("", true, false, true);

		/**
		 * 标题
		 */
		ll_title = (LinearLayout) rootView.findViewById(R.id.ll_title);
		tv_title = (TextView) rootView.findViewById(R.id.tv_title);
		et_title = (EditText) rootView.findViewById(R.id.et_title);

		/**
		 * 联系电话
		 */
		ll_telephone = (LinearLayout) rootView.findViewById(R.id.ll_telephone);
		tv_telephone = (TextView) rootView.findViewById(R.id.tv_telephone);
		et_telephone = (EditText) rootView.findViewById(R.id.et_telephone);

		/**
		 * 活动时间
		 */
		ll_time = (LinearLayout) rootView.findViewById(R.id.ll_time);
		tv_time = (TextView) rootView.findViewById(R.id.tv_time);

		/**
		 * 活动时间段
		 */
		ll_time_start_end = (LinearLayout) rootView.findViewById(R.id.ll_time_start_end);
		/**
		 * 开始时间
		 */
		ll_time_start = (LinearLayout) rootView.findViewById(R.id.ll_time_start);
		tv_time_start = (TextView) rootView.findViewById(R.id.tv_time_start);
		/**
		 * 结束时间
		 */
		ll_time_end = (LinearLayout) rootView.findViewById(R.id.ll_time_end);
		tv_time_end = (TextView) rootView.findViewById(R.id.tv_time_end);

		/**
		 * 活动地点
		 */
		ll_position = (LinearLayout) rootView.findViewById(R.id.ll_position);
		ll_select_position = (LinearLayout) rootView.findViewById(R.id.ll_select_position);
		tv_position = (TextView) rootView.findViewById(R.id.tv_position);
		radio_position = (RadioGroup) rootView.findViewById(R.id.radio_position);
		rb_not_set_position = (RadioButton) rootView.findViewById(R.id.rb_not_set_position);
		rb_set_position = (RadioButton) rootView.findViewById(R.id.rb_set_position);
		position_divier_line = (ImageView) rootView.findViewById(R.id.position_divier_line);
		ll_position_edit = (LinearLayout) rootView.findViewById(R.id.ll_position_edit);
		tv_position_2 = (TextView) rootView.findViewById(R.id.tv_position_2);
		et_position = (EditText) rootView.findViewById(R.id.et_position);

		/**
		 * 添加照片
		 */
		ll_addView = (LinearLayout) rootView.findViewById(R.id.ll_addView);
		grid_photo = (NoScrollGridView) rootView.findViewById(R.id.grid_photo);
		grid_photo.setOnItemClickListener(this);

		/**
		 * 活动详情
		 */
		ll_details = (LinearLayout) rootView.findViewById(R.id.ll_details);
		tv_details = (TextView) rootView.findViewById(R.id.tv_details);
		et_details = (EditText) rootView.findViewById(R.id.et_details);

		/**
		 * 活动地点的单选框事件
		 */
		radio_position.setOnCheckedChangeListener(new PublicPlotRadioListener(this));

		/**
		 * 开始时间,结束时间
		 */
		ll_time_start.setOnClickListener(new StartTimeClickListener(this));
		ll_time_end.setOnClickListener(new EndTimeClickListener(this));

		// Posted with a 200 ms delay on a Handler bound to the constructing thread's looper.
		new Handler().postDelayed(new ScrollToTopRunnable(this), 200);
		// At construction picList and adapter are both null, so this creates an empty list and the
		// adapter and shows an empty grid.
		refreshPhotos();
	}

	public ArrayList<String> getPicList() {
		return picList;
	}

	public void setPicList(ArrayList<String> picList) {
		this.picList = picList;
	}

	public TopBar getTopBar() {
		return topbar;
	}

	public void setTopBarButton3(String button3) {
		topbar.getButton3().setText(button3);
	}

	public void setTopBarTitle(String title) {
		topbar.setTitle(title);
	}

	public void setTopBarTitleAndListener(String title, ThreeButtonListener listener) {
		topbar.setTitle(title);
		topbar.setmListener(listener);
	}

	public void setTopBarWithButton(String title, String button1, String button3, ThreeButtonListener listener) {
		topbar.setButtonTexts(button1, "", button3);
		setTopBarTitleAndListener(title, listener);
	}

	/**
	 * 将选择的图片加入列表，重复的图片不加入
	 * 
	 * @param addPics
	 */
	public void addPictures(ArrayList<String> addPics) {
		// Counts the paths that were not added: repeats of paths already in the list or earlier in
		// the same batch, and every path if picList is null. Example: list [a, b] and batch [b, c,
		// c] adds c once, leaves [a, b, c] and shows a toast with a count of 2. A null batch
		// changes nothing and shows no toast.
		int failCount = 0;
		if (addPics != null) {
			int addPicsCount = addPics.size();
			for (int i = 0; i < addPicsCount; i++) {
				if (picList == null || picList.contains(addPics.get(i))) {
					failCount++;
				} else {
					picList.add(addPics.get(i));
				}
			}
			if (failCount > 0) {
				Toast.makeText(activity, "重复选择的图片无效！共重复了" + failCount + "张。", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * 这个初始化list的时候使用
	 */
	public void initPicList() {
		setPicList(new ArrayList<String>());
		refreshPhotoAdapter();
	}

	/**
	 * 调用后文件路径filePath将被替换
	 * 
	 * @param addPics
	 */
	public void onPicsAdded(ArrayList<String> addPics) {
		// Order matters: add first, then rebuild filePath from the updated list, then push the
		// list to the adapter; refreshPhotos then only makes the grid visible, because the list
		// and adapter already exist.
		addPictures(addPics);
		filePath = getPicsString();
		refreshPhotoAdapter();
		refreshPhotos();
	}

	String filePath;

	/**
	 * Joins the non-blank paths with commas, logging each, then passes the result through
	 * TextUtil.removeTrailingComma; [a, "", b] gives "a,b," before that call. A null or empty list
	 * gives "".
	 */
	final String getPicsString() {
		String pics = "";
		if (getPicList() != null && !getPicList().isEmpty()) {
			int picsCount = getPicList().size();
			for (int i = 0; i < picsCount; i++) {
				String path = getPicList().get(i);
				if (!TextUtil.isBlank(path)) {
					Log.v("shout", "imageFile path = " + path);
					pics += (path + ",");
				}
			}
			pics = TextUtil.removeTrailingComma(pics);
		}
		return pics;
	}

	/**
	 * The grid is always made visible. If either the list or the adapter is missing, initPicList
	 * replaces the list with an empty one, which drops any paths already stored when only the
	 * adapter was missing.
	 */
	public void refreshPhotos() {
		grid_photo.setVisibility(View.VISIBLE);
		if (getPicList() == null || adapter == null) {
			initPicList();
		}
	}

	/**
	 * 刷新照片列表，没有适配器时新建
	 */
	public void refreshPhotoAdapter() {
		// An existing adapter is handed the current list and notified; the first call creates the
		// adapter with this view and attaches it to the grid.
		if (adapter != null) {
			adapter.setPicList(getPicList());
			adapter.notifyDataSetChanged();
		} else {
			adapter = new PhotoGridAdapter(this, activity, getPicList());
			grid_photo.setAdapter(adapter);
			grid_photo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置活动地点样式
	 * 
	 * @param mode
	 *            1无需定位，2不要定位，3要定位
	 */
	public void setPositionMode(int mode) {
		// Every mode shows the location section, then toggles its parts, and any value other than
		// 1 to 3 hides the section and all of its parts. The checked-looking text colour goes to
		// "not set" in mode 2 and to "set" in mode 3. Each call clears the address text.
		ll_position.setVisibility(View.VISIBLE);
		if (mode == 1) {
			ll_select_position.setVisibility(View.GONE);
			position_divier_line.setVisibility(View.GONE);
			ll_position_edit.setVisibility(View.VISIBLE);
			tv_position_2.setVisibility(View.VISIBLE);
			et_position.setVisibility(View.VISIBLE);

		} else if (mode == 2) {
			ll_select_position.setVisibility(View.VISIBLE);
			position_divier_line.setVisibility(View.GONE);
			ll_position_edit.setVisibility(View.GONE);
			tv_position_2.setVisibility(View.GONE);
			et_position.setVisibility(View.GONE);
			rb_not_set_position.setTextColor(getResources().getColor(R.color.plot_create_activity_content_select));
			rb_set_position.setTextColor(getResources().getColor(R.color.plot_create_activity_content_normal));
			radio_position.setFocusable(true);

		} else if (mode == 3) {
			ll_select_position.setVisibility(View.VISIBLE);
			position_divier_line.setVisibility(View.VISIBLE);
			ll_position_edit.setVisibility(View.VISIBLE);
			tv_position_2.setVisibility(View.GONE);
			et_position.setVisibility(View.VISIBLE);
			rb_not_set_position.setTextColor(getResources().getColor(R.color.plot_create_activity_content_normal));
			rb_set_position.setTextColor(getResources().getColor(R.color.plot_create_activity_content_select));
			radio_position.setFocusable(true);
		} else {
			ll_position.setVisibility(View.GONE);
			ll_select_position.setVisibility(View.GONE);
			position_divier_line.setVisibility(View.GONE);
			ll_position_edit.setVisibility(View.GONE);
			tv_position_2.setVisibility(View.GONE);
			et_position.setVisibility(View.GONE);
		}
		et_position.setText("");
	}

	/**
	 * 选择照片后响应事件 这个事件 必须在相应Activity的回调方法中调用
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Delegates to MediaPicker with a PicPickCallback bound to this view.
		MediaPicker.onActivityResult(activity, requestCode, resultCode, data, new PicPickCallback(this));
	}

	public void openImagePager(Context context, int position, String filePath) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		// The paths are comma-joined, as getPicsString produces them, and are split back into an
		// array for the pager along with the tapped index.
		intent.putExtra("images", filePath.split(","));
		// 传递照片位置
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	/*------getter and setter --------*/
	public ImageView getPosition_divier_line() {
		return position_divier_line;
	}

	public RadioGroup getRadio_position() {
		return radio_position;
	}

	public EditText getEt_details() {
		return et_details;
	}

	public EditText getEt_position() {
		return et_position;
	}

	public EditText getEt_telephone() {
		return et_telephone;
	}

	public EditText getEt_title() {
		return et_title;
	}

	public TextView getTv_details() {
		return tv_details;
	}

	public TextView getTv_position() {
		return tv_position;
	}

	public TextView getTv_position_2() {
		return tv_position_2;
	}

	public TextView getTv_telephone() {
		return tv_telephone;
	}

	public TextView getTv_time() {
		return tv_time;
	}

	public TextView getTv_time_end() {
		return tv_time_end;
	}

	public TextView getTv_time_start() {
		return tv_time_start;
	}

	public TextView getTv_title() {
		return tv_title;
	}

	public LinearLayout getLl_details() {
		return ll_details;
	}

	public LinearLayout getLl_position() {
		return ll_position;
	}

	public LinearLayout getLl_position_edit() {
		return ll_position_edit;
	}

	public LinearLayout getLl_select_position() {
		return ll_select_position;
	}

	public LinearLayout getLl_telephone() {
		return ll_telephone;
	}

	public LinearLayout getLl_time() {
		return ll_time;
	}

	public LinearLayout getLl_time_end() {
		return ll_time_end;
	}

	public LinearLayout getLl_time_start() {
		return ll_time_start;
	}

	public LinearLayout getLl_time_start_end() {
		return ll_time_start_end;
	}

	public LinearLayout getLl_title() {
		return ll_title;
	}

	public RadioButton getRb_not_set_position() {
		return rb_not_set_position;
	}

	public RadioButton getRb_set_position() {
		return rb_set_position;
	}

	/**
	 * Getting this layout also makes it visible.
	 */
	public LinearLayout getLLAddView() {
		ll_addView.setVisibility(View.VISIBLE);
		return ll_addView;
	}

	/**
	 * Holds the comma-joined photo paths; onPicsAdded rebuilds it from picList and setFilePath can
	 * overwrite it.
	 */
	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setPosition_divier_line(ImageView position_divier_line) {
		this.position_divier_line = position_divier_line;
	}

	public void setLl_select_position(LinearLayout ll_select_position) {
		this.ll_select_position = ll_select_position;
	}

	public void setLl_telephone(LinearLayout ll_telephone) {
		this.ll_telephone = ll_telephone;
	}

	public void setRadio_position(RadioGroup radio_position) {
		this.radio_position = radio_position;
	}

	public void setEt_details(EditText et_details) {
		this.et_details = et_details;
	}

	public void setEt_position(EditText et_position) {
		this.et_position = et_position;
	}

	public void setEt_telephone(EditText et_telephone) {
		this.et_telephone = et_telephone;
	}

	public void setEt_title(EditText et_title) {
		this.et_title = et_title;
	}

	public void setTv_details(TextView tv_details) {
		this.tv_details = tv_details;
	}

	public void setTv_position(TextView tv_position) {
		this.tv_position = tv_position;
	}

	public void setTv_position_2(TextView tv_position_2) {
		this.tv_position_2 = tv_position_2;
	}

	public void setTv_telephone(TextView tv_telephone) {
		this.tv_telephone = tv_telephone;
	}

	public void setTv_time(TextView tv_time) {
		this.tv_time = tv_time;
	}

	public void setTv_time_end(TextView tv_time_end) {
		this.tv_time_end = tv_time_end;
	}

	public void setTv_time_start(TextView tv_time_start) {
		this.tv_time_start = tv_time_start;
	}

	public void setTv_title(TextView tv_title) {
		this.tv_title = tv_title;
	}

	public void setLl_details(LinearLayout ll_details) {
		this.ll_details = ll_details;
	}

	public void setLl_position(LinearLayout ll_position) {
		this.ll_position = ll_position;
	}

	public void setLl_position_edit(LinearLayout ll_position_edit) {
		this.ll_position_edit = ll_position_edit;
	}

	public void setLl_time(LinearLayout ll_time) {
		this.ll_time = ll_time;
	}

	public void setLl_time_end(LinearLayout ll_time_end) {
		this.ll_time_end = ll_time_end;
	}

	public void setLl_time_start(LinearLayout ll_time_start) {
		this.ll_time_start = ll_time_start;
	}

	public void setLl_time_start_end(LinearLayout ll_time_start_end) {
		this.ll_time_start_end = ll_time_start_end;
	}

	public void setLl_title(LinearLayout ll_title) {
		this.ll_title = ll_title;
	}

	public void setRb_not_set_position(RadioButton rb_not_set_position) {
		this.rb_not_set_position = rb_not_set_position;
	}

	public void setRb_set_position(RadioButton rb_set_position) {
		this.rb_set_position = rb_set_position;
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	public LinearLayout getLayoutContainer() {
		return layoutContainer;
	}

	public void setLayoutContainer(LinearLayout layoutContainer) {
		this.layoutContainer = layoutContainer;
	}

	public void setTopbar(TopBar topbar) {
		this.topbar = topbar;
	}

	public String getAddress() {
		return et_position.getText().toString().trim();
	}

	public String getDetails() {
		return et_details.getText().toString().trim();
	}

	public String getStartTimeStr() {
		return tv_time_start.getText().toString().trim();
	}

	public String getEndTimeStr() {
		return tv_time_end.getText().toString().trim();
	}

	public String getTelePhone() {
		return et_telephone.getText().toString().trim();
	}

	public String getTitle() {
		return et_title.getText().toString().trim();
	}

	/**
	 * Start and end times default to 0 and are never assigned inside this class.
	 */
	long startTime;

	public long getStartTime() {
		return startTime;
	}

	long endTime;

	public long getEndTime() {
		return endTime;
	}

	/**
	 * After setPositionMode, this is true only for modes 1 and 3, the ones that show the address
	 * box.
	 */
	public boolean isPositionEditVisible() {
		return et_position != null && et_position.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cell at index picList.size(), just past the last photo, opens MediaPicker with a
		// limit of 9 and the current photo count; any other index opens the pager at that photo.
		// Nothing happens while picList is null.
		if (picList != null) {
			int picCount = picList.size();
			if (position == picCount) {
				MediaPicker.openPicker(activity, 9, picList.size());

			} else {
				openImagePager(activity, position, getPicsString());
			}

		}
	}

	/**
	 * 在Activity的onDestroy中调用
	 */
	public void release() {

	}

	/**
	 * 在Activity的onPause中调用
	 */
	public void pause() {

	}
}
