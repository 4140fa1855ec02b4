/*
 * Shows text items above a cancel button in an animated dialog and reports the tapped item's index
 * to an ItemSelectListener. Either constructor fills the items array and the listener, then runs
 * initAnimations and initViews. initViews attaches a BottomMenuAdapter that reads items and
 * firstItemTitle back from this dialog each time it builds a row. A touch on the mask view, the
 * cancel button or a touch outside the window closes it.
 */
package com.valleren.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

public class BottomMenuDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	Context context;
	private View maskView;
	private View contentView;
	private Animation showAnim;
	private Animation hideAnim;
	String[] items;
	private ListView itemList;
	private Button cancelButton;
	public ItemSelectListener listener;
	boolean firstItemTitle=false;

	public BottomMenuDialog(Context context, ArrayList<FunItem> items) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		if (items==null||items.isEmpty()) {
			this.items=new String[0];
		}else{
			// The array keeps the list's size even when entries are skipped. Index i here
			// therefore stays index i in the raw FunItem list that FunItemSelector receives at the
			// end of this constructor.
			this.items=new String[items.size()];
			for (int i=0;i<items.size();i++) {
				// A null item or blank text leaves a null slot, which the adapter hides.
				if(items.get(i)==null||!TextUtil.isNotBlank(items.get(i).getText())){
					continue;
				}
				this.items[i]=items.get(i).getText();
			}
		}
		initAnimations();
		initViews();
		listener=new FunItemSelector(this, items);
	}

	public BottomMenuDialog(Context context, String[] items,ItemSelectListener listener) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		this.items = items;
		this.listener=listener;
		initAnimations();
		initViews();
	}

	private void initAnimations() {
		showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.settingswindow_in_anim);
		hideAnim = AnimationUtils.loadAnimation(getContext(),  R.anim.settingswindow_out_anim);
		this.setCanceledOnTouchOutside(true);
	}

	private void initViews() {
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		contentView = mLayoutInflater.inflate(R.layout.public_bottom_dialog, null);
		setContentView(contentView);
		maskView = findViewById(R.id.view);
		maskView.setOnTouchListener(new TouchDismissListener(this));
		itemList = (ListView) findViewById(R.id.list_funitem);
		itemList.setOnItemClickListener(this);
		itemList.setAdapter(new BottomMenuAdapter(this));
		cancelButton = (Button) findViewById(R.id.btn_cansel);
		cancelButton.setOnClickListener(this);
	}
	
	/**
	 * The adapter reads this flag each time it builds row 0, and onItemClick reads it on every
	 * tap.
	 */
	public void setFirstItemTitle(boolean firstItemTitle){
		this.firstItemTitle=firstItemTitle;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		contentView.startAnimation(hideAnim);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_cansel) {
			dismiss();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count any header views, so they are subtracted to get an index into
		// items. With no headers the two are equal.
		int index=position-itemList.getHeaderViewsCount();
		// 首项作为标题时，点击它不关闭对话框
		if(!firstItemTitle||index!=0){
			dismiss();
		}
		// The listener is told about every tap, the title row included, whether or not the dialog
		// closed.
		listener.onItemSelected(index);
	}

	@Override
	public void show() {
		super.show();
		contentView.startAnimation(showAnim);
	}

	// The name that callers use for the method above.
	public void setFirstItemAsTitle(boolean firstItemTitle) { setFirstItemTitle(firstItemTitle); }
}
