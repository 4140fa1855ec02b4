/*
 * Builds a chat room's bottom bar from an inflated layout. The bar has a touch area that drives an
 * AudioRecorder and a hidden emoji picker. The picker shows one six-column grid per
 * FaceConversionUtil group in a pager, with a row of dots beneath. A BottomBarPageChangeListener
 * is attached to the pager. The tap and long-press handlers read currentPage to find the group the
 * touched emoji comes from. A tap passes the emoji's text to sendFaceListener, and a long press
 * opens a name preview above the cell.
 */
package com.valleren.lx.help.chatroom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.activity.AudioRecorder;
import com.valleren.activity.RecordStateListener;
import com.valleren.lx.help.R;
import com.valleren.model.Emoji;
import com.valleren.model.EmojiGridAdapter;
import com.valleren.model.FaceViewPagerAdapter;
import com.valleren.util.DensityUtil;
import com.valleren.util.FaceConversionUtil;
import com.valleren.util.FaceSelectListener;
import com.valleren.view.FixedViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom input bar for a chat room: a voice-record button plus a paged emoji picker whose pages,
 * grids and dot indicators are built once in the constructor.
 */
public class ChatRoomBottomIMBar extends RelativeLayout implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {

	/**
	 * The hosting Activity, cast from the constructor's context; it is used for inflation, new
	 * views, resources and the AudioRecorder.
	 */
	Activity activity;
	/**
	 * Records voice; created once per bar, returned by getVoiceHandler and stopped by
	 * stopRecording.
	 */
	AudioRecorder voiceHandler;

	private RelativeLayout layBottom;
	private TextView txBottomDes;
	private RelativeLayout layRecordWrap;
	private ImageView imgBgWrap;
	private ImageView imgRecordNormal;
	private ImageView imgAnimRecord;
	private View faceChooseView;
	/**
	 * Taken from imgAnimRecord's drawable, so the layout must give that image an AnimationDrawable
	 * or the cast fails.
	 */
	private AnimationDrawable animRecord;
	
	
	private FaceViewPagerAdapter faceAdapter;
	private List<EmojiGridAdapter> faceGridAdapters;

	/**
	 * The emoji groups from FaceConversionUtil: the outer index equals the pager page, and the
	 * inner index the grid position.
	 */
	private List<ArrayList<Emoji>> faceData;

	/**
	 * Receives the plain text of each tapped emoji; while null, nothing is sent.
	 */
	private StringResultCallback sendFaceListener;

	FixedViewPager faceViewPager;
	/**
	 * The name preview of the last long press; the next tap on any emoji dismisses it.
	 */
	public PopupWindow popupWindow;

	private	ImageView faceIconButton;
	
	private ArrayList<View> faceViews;
	private LinearLayout imageLayout;
	private ArrayList<ImageView> dotViews;
	boolean pending = false;
	/**
	 * The index into faceData that the tap handlers read; initViewPager sets it to 0.
	 */
	int currentPage = 0;

	private int columnMode = 0;
	private FaceSelectListener faceSelectListener;

	/**
	 * This constructor inflates nothing and leaves every field null, so calling any other method
	 * on an instance built this way fails.
	 */
	public ChatRoomBottomIMBar(Context context) {
		super(context);
	}

	/**
	 * The context must be an Activity, because it is cast directly.
	 */
	public ChatRoomBottomIMBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (Activity) context;

		// Inflating into this makes the layout's views children of the bar, so the findViewById
		// calls below search the bar itself.
		LayoutInflater.from(context).inflate(R.layout.layout_chatroom_im_bottom_panel_2, this);

		voiceHandler = new AudioRecorder(activity);

		layBottom = (RelativeLayout) findViewById(R.id.lay_bottom);
		txBottomDes = (TextView) findViewById(R.id.tx_bottom_des);
		layRecordWrap = (RelativeLayout) findViewById(R.id.lay_record_wrap);
		imgBgWrap = (ImageView) findViewById(R.id.img_bg_wrap);
		imgRecordNormal = (ImageView) findViewById(R.id.img_record_normal);
		imgAnimRecord = (ImageView) findViewById(R.id.img_anim_record);
		faceChooseView = findViewById(R.id.ll_facechoose);
		// The emoji picker starts hidden until toggleFacePanel or showFacePanel reveals it.
		faceChooseView.setVisibility(View.GONE);
		animRecord = (AnimationDrawable) imgAnimRecord.getDrawable();

		// The touch listener receives this bar, and the press and release runnables reach the bar
		// back through that listener.
		layRecordWrap.setOnTouchListener(new BottomBarTouchListener(this));

		faceViewPager = (FixedViewPager) findViewById(R.id.vp_contains);
		faceViewPager.setOnTouchListener(new FacePagerTouchListener(this));
		

		imageLayout = (LinearLayout) findViewById(R.id.iv_image);
		faceIconButton = (ImageView) findViewById(R.id.chatroom_bottom_bar_face_icon);
		
		// Clicks on the face icon go to a BottomBarClickListener that receives this bar.
		faceIconButton.setOnClickListener(new BottomBarClickListener(this));
		
		// faceData must be set before initViews, since initFaceGrids builds one page per group.
		faceData = FaceConversionUtil.getInstance().faceGroups;
		
		initViews();
	}

	/**
	 * Order matters: the dots and the pager both read faceViews, which initFaceGrids fills.
	 */
	private void initViews() {
		initFaceGrids();
		initDots();
		initViewPager();

	}

	/**
	 * faceChooseView is null only for a bar built by the one-argument constructor, and then
	 * nothing happens.
	 */
	final void toggleFacePanel() {
		if (faceChooseView != null) {
			if (faceChooseView.getVisibility() == View.GONE) {
				showFacePanel();
			} else {
				hideFacePanel();
			}
		}
	}
	
	/**
	 * Builds one GridView per emoji group and collects them in faceViews for the pager. The bar is
	 * the item click and long-click listener of every grid.
	 */
	private void initFaceGrids() {
		faceGridAdapters = new ArrayList<EmojiGridAdapter>();
		faceViews = new ArrayList<View>();
		View expressionPage = new View(activity);
		expressionPage.setBackgroundColor(Color.TRANSPARENT);
		// One grid and one adapter per emoji group, so the index of a page equals the index into
		// faceData.
		for (int i = 0; i < faceData.size(); i++) {
			GridView gridView = new GridView(activity);

			EmojiGridAdapter faceGridAdapter = new EmojiGridAdapter(activity, faceData.get(i));
			faceGridAdapters.add(faceGridAdapter);
			gridView.setAdapter(faceGridAdapter);
			gridView.setOnItemClickListener(this);
			// Each grid also gets a BottomBarDismissTouchListener that holds this bar.
			gridView.setOnTouchListener(new BottomBarDismissTouchListener(this));
			gridView.setOnItemLongClickListener(this);
			// columnMode is never changed in this class, so grids always get 6 columns.
			if (columnMode == 0) {
				gridView.setNumColumns(6);
			} else {
				gridView.setNumColumns(4);
			}
			gridView.setHorizontalSpacing(0);
			gridView.setVerticalSpacing(0);
			gridView.setCacheColorHint(Color.TRANSPARENT);
			gridView.setLongClickable(true);

			gridView.setPadding(0, 0, 0, 0);
			// A transparent selector keeps a tapped cell from showing the default highlight.
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

			// LayoutParams here resolves to RelativeLayout.LayoutParams through this class; the
			// grid fills the height and is as wide as its content.
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			gridView.setLayoutParams(params);
			gridView.setGravity(Gravity.CENTER);
			faceViews.add(gridView);

		}
		expressionPage = new View(activity);
		expressionPage.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Adds one 10 by 10 pixel dot per page to imageLayout, with 10 pixels of margin on each side,
	 * and keeps the dots in dotViews for updateDots.
	 */
	private void initDots() {
		dotViews = new ArrayList<ImageView>();
		// One dot per page; the first starts highlighted to match setCurrentItem(0).
		for (int i = 0; i < faceViews.size(); i++) {
			ImageView dotImg = new ImageView(activity);
			dotImg.setBackgroundResource(R.drawable.d1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			layoutParams.leftMargin = 10;
			layoutParams.rightMargin = 10;
			layoutParams.width = 10;
			layoutParams.height = 10;
			imageLayout.addView(dotImg, layoutParams);
			if (i == 0) {
				dotImg.setBackgroundResource(R.drawable.d2);
			}
			dotViews.add(dotImg);
		}
	}

	private void initViewPager() {
		faceAdapter = new FaceViewPagerAdapter(faceViews);
		faceViewPager.setAdapter(faceAdapter);

		// Turns off the over-scroll effect at the first and last page.
		faceViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

		faceViewPager.setCurrentItem(0);
		// currentPage must track the pager, because the click handlers use it to index faceData.
		currentPage = 0;
		// The change listener is attached after setCurrentItem(0), so that first selection never
		// reaches it.
		faceViewPager.setOnPageChangeListener(new BottomBarPageChangeListener(this));
	}
	
	/**
	 * Makes the picker visible; calling it while the picker is already shown changes nothing.
	 */
	public void showFacePanel(){
		if (faceChooseView != null) {
			faceChooseView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Sets the dot at index current to d2 and every other dot to d1. With four pages, current 2
	 * lights only the third dot, and an index outside the range leaves all four at d1.
	 */
	public void updateDots(int current) {
		for (int i = 0; i < dotViews.size(); i++) {
			if (current == i) {
				dotViews.get(i).setBackgroundResource(R.drawable.d2);
			} else {
				dotViews.get(i).setBackgroundResource(R.drawable.d1);
			}
		}
	}
	
	/**
	 * Returns true only if the panel was visible and has now been hidden, so a caller can tell
	 * whether the action was consumed.
	 */
	public boolean hideFacePanel() {
		// Starts true and is cleared only when nothing was hidden, which covers both a null view
		// and one already gone.
		boolean hadShowed = true;
		if (faceChooseView != null && faceChooseView.getVisibility() != View.GONE) {
			faceChooseView.setVisibility(View.GONE);
		} else {
			hadShowed = false;
		}
		return hadShowed;
	}

	/**
	 * Restores the normal button look, then asks the AudioRecorder to stop.
	 */
	public void stopRecording() {
		setRecordNormal();
		voiceHandler.requestStop();
	}

	protected void setRecordPressed() {
		imgBgWrap.setBackgroundResource(R.drawable.bg_chatroom_im_bottom_voice_pressed);
	}

	protected void setRecordNormal() {
		imgBgWrap.setBackgroundResource(R.drawable.bg_chatroom_im_bottom_voice_normal);
	}

	public RelativeLayout getLay_bottom_join() {
		return layBottom;
	}

	public AudioRecorder getVoiceHandler() {
		return voiceHandler;
	}

	/**
	 * position indexes the emoji group of currentPage, which assumes the clicked grid is the page
	 * currently showing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Emoji emoji = faceData.get(currentPage).get(position);
		// Entries with no character text (e.g. filler cells) send nothing, but any open preview
		// popup is still dismissed.
		if (!TextUtils.isEmpty(emoji.getCharacter())) {
			if (faceSelectListener != null) {
				faceSelectListener.onResult(emoji);
			}
			// Only the span's plain text is forwarded to sendFaceListener, so the image span
			// itself is discarded.
			SpannableString ss = FaceConversionUtil.getInstance().createFaceSpan(getContext(), emoji.getResId(), emoji.getCharacter(), null);
			if (sendFaceListener != null) {
				sendFaceListener.onResult(ss.toString());
			}
		}
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Finds the pressed emoji the same way onItemClick does, through currentPage.
		final Emoji emoji = faceData.get(currentPage).get(position);
		// Shows a name preview above the cell, except for cells with no image and for the delete
		// button.
		if (emoji.getResId() != 0 && emoji.getResId() != R.drawable.del_btn_face_2) {
			LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The preview layout is inflated with no parent, since the PopupWindow holds it.
			View customView = mLayoutInflater.inflate(R.layout.popup_face, null);
			TextView name = (TextView) customView.findViewById(R.id.popup_face_name);
			// Square brackets are stripped from the character text, so a code written as [name]
			// shows as name.
			name.setText(emoji.getCharacter().replace("[", "").replace("]", ""));

			// Each long press replaces popupWindow without dismissing the previous one.
			popupWindow = new PopupWindow(customView, DensityUtil.dip2px(activity, 65.0F), DensityUtil.dip2px(activity, 55.0F));
			// The popup is 65 by 55 dp, converted to pixels by DensityUtil; location receives the
			// cell's on-screen x and y in pixels.
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			// The popup is not focusable, so the grid keeps its touch and key events while the
			// preview shows.
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
			// A non-null background is set here so that outside touches can dismiss the popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources()));
			// Centres the popup horizontally on the cell and places it just above it, e.g. with a
			// 130px popup over a 100px cell it starts 15px to the left.
			popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (popupWindow.getWidth() - view.getWidth()) / 2, location[1]
					- popupWindow.getHeight());
		}
		// Returning false lets the long press fall through, so no event is consumed here.
		return false;
	}
	
	/**
	 * Sets the receiver of each tapped emoji's text; passing null stops sending.
	 */
	public void setOnSendFaceListener(StringResultCallback faceListener){
		this.sendFaceListener = faceListener;
	}

	public void setTx_bottom_des(String st) {
		txBottomDes.setText(st);
	}

	/**
	 * Passes the listener straight to the AudioRecorder, so it works only on a bar built by the
	 * two-argument constructor.
	 */
	public void setVoiceHandlerListener(RecordStateListener l) {
		voiceHandler.setListener(l);
	}
}
