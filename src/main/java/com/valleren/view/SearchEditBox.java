/*
 * A compound search bar inflated from a layout: tapping it slides the search label toward the
 * wrapper's left edge and brings in a cancel button from the right. Cancelling reverses the label
 * slide, clears and hides the text field, hides the keyboard and notifies the DealListener. init
 * measures the label and wrapper before any layout pass so that pixel distances can be turned into
 * the self-relative fractions that TranslateAnimation expects. The listener objects each receive
 * this box, and searchActive records which state the bar is in.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.StringUtils;

public class SearchEditBox extends LinearLayout {

	private RelativeLayout searchWrapper;
	EditText searchEditText;
	TextView searchLabel;
	Button cancelButton;
	private int wrapperWidth;
	private int labelWidth;
	private TranslateAnimation slideInAnim;
	private TranslateAnimation slideOutAnim;
	private TranslateAnimation slideInFromRightAnim;
	private TranslateAnimation slideOutToRightAnim;
	private TranslateAnimation labelSlideAnim;
	private TranslateAnimation labelReturnAnim;
	InputMethodManager inputMethodManager;
	
	private Context context;

	public SearchEditBox(Context context) {
		super(context);
		this.context=context;
		init();
	}

	public SearchEditBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}

	@SuppressLint("NewApi")
	public SearchEditBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		init();
	}
    
    private void init(){
		inputMethodManager= (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Inflating into this view must precede every findViewById below, and the cancel button
		// starts hidden until expandSearch shows it.
		LayoutInflater.from(context).inflate(R.layout.layout_searchbar_help, this);
		searchWrapper = (RelativeLayout)findViewById(R.id.search_wrapper);
		
		final ImageView deleteImg= (ImageView) findViewById(R.id.btn_del_search);
		
		searchEditText = (EditText)findViewById(R.id.EditText_Search);
		searchLabel = (TextView)findViewById(R.id.Text_Search);
		cancelButton = (Button)findViewById(R.id.cancelBtn);
		cancelButton.setVisibility(View.GONE);

		measureViews();

		initAnimations();

		searchWrapper.setOnClickListener(new SearchWrapperClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this,deleteImg));
		searchEditText.setOnClickListener(new SearchTextClickListener(this));
		searchEditText.addTextChangedListener(new SearchBoxTextWatcher(this,deleteImg));
		deleteImg.setOnClickListener(new ClearClickListener(this));
    }

	private void measureViews() {
		// UNSPECIFIED with size 0 lets each view report its natural content size, since the
		// constructor runs before this box has been laid out.
		int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		searchLabel.measure(widthSpec, heightSpec);
		searchWrapper.measure(widthSpec, heightSpec);
		labelWidth = searchLabel.getMeasuredWidth();
		wrapperWidth = searchWrapper.getMeasuredWidth();
	}

	private void initAnimations() {
		 // Offsets are fractions of the animated view's own size: -1 on Y means one full height
		 // above, and fillAfter keeps the view at the end position once the animation finishes.
		 slideInAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		slideInAnim.setFillAfter(true);
		slideInAnim.setDuration(300);
		slideInAnim.setAnimationListener(new SlideInAnimationListener(this));

		 slideOutAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -1);
		slideOutAnim.setFillAfter(true);
		slideOutAnim.setDuration(300);
		slideOutAnim.setAnimationListener(new SlideOutAnimationListener(this));

		 // These two move the cancel button by exactly its own width, so it slides in from, or out
		 // to, just beyond its right edge.
		 slideInFromRightAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		slideInFromRightAnim.setDuration(300);

		 slideOutToRightAnim = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 1,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		slideOutToRightAnim.setDuration(300);
		slideOutToRightAnim.setAnimationListener(new SlideOutRightAnimationListener(this));
	}

	public void collapseSearch() {
		searchActive = false;
		// Converts the label's pixel gap into multiples of its own width; a label at 200 with the
		// wrapper at 40 and labelWidth 80 gives 2.0, so the label returns from -160 px to its
		// place.
		float delta = (float) (searchLabel.getLeft() - searchWrapper.getLeft())/ labelWidth;
		labelReturnAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
				-delta, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		labelReturnAnim.setDuration(300);
		
		// Checked first because setText notifies the text watcher even when the text is already
		// empty.
		if(StringUtils.isNotEmpty(searchEditText.getText().toString()))
			searchEditText.setText("");
		searchEditText.setVisibility(View.GONE);
		inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
		searchLabel.startAnimation(labelReturnAnim);
		searchLabel.setVisibility(View.VISIBLE);
		cancelButton.startAnimation(slideOutToRightAnim);
		// The listener is optional and is called only after the collapse animations have started.
		if(dealListener!=null)
			dealListener.onSearchCancel();
	}

	boolean searchActive = false;

	public void expandSearch() {
		searchActive = true;
		// Uses the same fraction as collapseSearch, so the label ends exactly where the return
		// animation begins.
		float delta = (float) (searchLabel.getLeft() - searchWrapper.getLeft())/ labelWidth;
		labelSlideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, -delta,
				TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, 0);
		labelSlideAnim.setDuration(300);
		labelSlideAnim.setAnimationListener(new LabelReturnAnimationListener(
				this));
		
		searchLabel.startAnimation(labelSlideAnim);
	    cancelButton.startAnimation(slideInFromRightAnim);
		// Made visible right after its animation starts, so the slide from the right is the first
		// thing seen.
		cancelButton.setVisibility(View.VISIBLE);
	}
	
	public void hideKeyboard(){
		inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
	}
    
	DealListener dealListener;
    public void setOnDealListener(DealListener dealListener){
    	this.dealListener=dealListener;
    }
}
