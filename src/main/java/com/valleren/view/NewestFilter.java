/*
 * A filter bar with a person filter button, an area filter button and, in national mode, a layout
 * toggle button. The constructors only inflate the view and look up its children; the rest happens
 * in setMode, which stores the mode, creates an AreaFilterPopup in local mode only, rebuilds both
 * selector lists, builds the person popup and binds click listeners. The buttons do nothing until
 * setMode has run, and each call replaces the lists and the popup. The host callbacks are only
 * stored in fields by their setters.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.view.ListPopupwindow.SelectorModel;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class NewestFilter extends LinearLayout
{
	public static int MODE_LOCAL = 0, MODE_NATIONAL = 1;
	public static final int gridIcon = R.drawable.icon_newest_grid, listIcon = R.drawable.icon_newest_list;
	ArrayList<SelectorModel> personModels, areaModels;
	/**
	 * 13 selects the grid icon and 14 the list icon in updateLayoutIcon; any other value leaves
	 * the icon unchanged.
	 */
	int layoutMode = 14;// listMode
	Context context;
	private View rootView;
	View personFilterButton, areaFilterButton;
	private View changeLayoutButton;
	private View divider1;
	private View divider2;
	TextView personText, areaText;
	ImageView rightUpImage, rightDownImage, leftUpImage, leftDownImage;
	private ImageView changeLayoutImage;

	ImageView areaFlag, personFlag;
	ListPopupwindow<SelectorModel> personPopup;

	int currentIndex;

	boolean expanded = false;
	public int mode = MODE_NATIONAL;
	ActionListener buttonListener;
	RangeStringListener listItemListener;
	FloatValueListener distanceListener;

	IntValueListener changeLayoutListener;

	AreaFilterPopup distanceFilter;

	public NewestFilter(Context context)
	{
		super(context);
		this.context = context;
		initialize();
	}

	public NewestFilter(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initialize();
	}

	public NewestFilter(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		initialize();
	}

	private void initialize()
	{
		findViews();
	}

	/**
	 * Keeps a single selection: with three models and position 1 the flags become false, true,
	 * false, while a position outside the list, such as -1, clears every flag.
	 */
	final void selectItem(ArrayList<SelectorModel> models, int position)
	{
		for (int i = 0; i < models.size(); i++)
		{
			if (position == i)
			{
				models.get(i).setSelected(true);
			}
			else
			{
				models.get(i).setSelected(false);
			}
		}
	}

	private void createDistanceFilter()
	{
		// Outside local mode the field keeps its previous value, null if local mode was never set,
		// and setFilterDistance then does nothing.
		if (mode == MODE_LOCAL)
		{
			distanceFilter = new AreaFilterPopup(this);
		}
	}

	private void findViews()
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this as root attaches the layout directly, so findViewById below searches
		// it.
		rootView = inflater.inflate(R.layout.newest_filter_view, this);
		personFilterButton = findViewById(R.id.button_filter_by_person);
		areaFilterButton = findViewById(R.id.button_filter_area);
		changeLayoutButton = findViewById(R.id.button_change_layout);

		divider1 = findViewById(R.id.button_divider1);
		divider2 = findViewById(R.id.button_divider2);

		personText = (TextView) findViewById(R.id.button_filter_by_person_text);
		areaText = (TextView) findViewById(R.id.button_filter_area_text);
		rightUpImage = (ImageView) findViewById(R.id.right_button_up_image);
		rightDownImage = (ImageView) findViewById(R.id.right_button_down_image);
		leftUpImage = (ImageView) findViewById(R.id.left_button_up_image);
		leftDownImage = (ImageView) findViewById(R.id.left_button_down_image);
		changeLayoutImage = (ImageView) findViewById(R.id.btn_change_layout_img);
		areaFlag = (ImageView) findViewById(R.id.button_filter_area_selection_flag);
		personFlag = (ImageView) findViewById(R.id.button_filter_by_person_selection_flag);
	}

	private void bindListeners()
	{
		// National mode shows the layout toggle and its divider and wires the toggle's click;
		// local mode hides both and binds no toggle listener.
		if (mode == MODE_NATIONAL)
		{
			areaText.setText("全国");
			changeLayoutButton.setOnClickListener(new SortToggleClickListener(this));
			changeLayoutButton.setVisibility(View.VISIBLE);
			divider2.setVisibility(View.VISIBLE);
		}
		else
		{
			areaText.setText("不限");
			changeLayoutButton.setVisibility(View.GONE);
			divider2.setVisibility(View.GONE);
		}
		// Both filter buttons receive listeners in either mode.
		personFilterButton.setOnClickListener(new FilterButtonClickListener(this));
		areaFilterButton.setOnClickListener(new SecondFilterClickListener(this));
	}

	private void loadModels()
	{
		// 人群筛选
		personModels = new ArrayList<SelectorModel>();
		areaModels = new ArrayList<SelectorModel>();

		SelectorModel bx = new SelectorModel();
		bx.setItemText("不限");
		bx.setSelected(true);
		personModels.add(bx);

		SelectorModel model = new SelectorModel("帅哥", false);

		personModels.add(model);

		model = new SelectorModel("美女", false);
		personModels.add(model);

		// 范围筛选
		model = new SelectorModel("全国", true);
		areaModels.add(model);

		model = new SelectorModel("全省", false);
		areaModels.add(model);

		model = new SelectorModel("全市", false);
		areaModels.add(model);
	}

	final void updateLayoutIcon()
	{
		// updateLayoutIcon relies on findViews having set changeLayoutImage.
		switch (layoutMode)
		{
		case 13:
			changeLayoutImage.setImageResource(gridIcon);
			break;
		case 14:
			changeLayoutImage.setImageResource(listIcon);
			break;
		}
	}

	private void setupPopup()
	{
		// The popup receives the same personModels list object that onPersonSelected later
		// updates.
		personPopup = new ListPopupwindow<SelectorModel>(context, personModels);
		personPopup.setDismissListener(new FilterDismissListener(this));
		personPopup.setItemClickListener(new FilterItemClickListener(this));
		// Runs after both setters because setupListView copies the listener values at call time.
		personPopup.setupListView();
	}

	public void onPersonSelected(int position)
	{
		// position must be a valid index into personModels, or get throws
		// IndexOutOfBoundsException after the flags have already been cleared.
		selectItem(personModels, position);
		personText.setText(personModels.get(position).getItemText());
	}

	public void setFilterDistance(float distance)
	{
		// Distances below 5 are ignored: 3.5 is dropped while 5 is passed on, and only when a
		// local-mode filter exists.
		if (distance < 5f)
			return;
		if (distanceFilter != null)
			distanceFilter.setDistance(distance);
	}

	public void setMode(int mode)
	{
		// The mode is stored first because createDistanceFilter and bindListeners read it, and
		// loadModels must precede setupPopup so the popup gets the new lists.
		this.mode = mode;
		createDistanceFilter();
		loadModels();
		setupPopup();
		bindListeners();
		bindListeners();
	}

	public void setOnBtnChangeLayoutClickListener(IntValueListener intValueListener)
	{
		this.changeLayoutListener = intValueListener;
	}

	public void setOnBtnClickListener(ActionListener buttonListener)
	{
		this.buttonListener = buttonListener;
	}

	public void setOnDistanceChangeListener(FloatValueListener distancelistener)
	{
		this.distanceListener = distancelistener;

	}

	public void setOnListItemClickListener(RangeStringListener listItemListener)
	{
		this.listItemListener = listItemListener;
	}

}
