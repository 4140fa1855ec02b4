/*
 * Shows one visitor record passed in as the visitor extra. If the extra is missing, onCreate shows
 * a toast and finishes. Otherwise initViews finds the list and header views and attaches
 * VisitorDetailAdapter and the top bar listener. bindVisitor then fills the header with the
 * visitor's logo, name and gender badge, and the header row has a click listener of its own.
 */
package com.valleren.feed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.view.LXContactLogo;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

/**
 * <p>
 * Title: VisitorDetail.java
 * </p>
 * 
 * <p>
 * Description: 访客详情界面
 * </p>
 */
public class VisitorDetail extends LXBaseActivity {

	Context context;

	private TopBar topBar;
	private PushListView listView;
	private VisitorDetailAdapter adapter;
	SeeHistory visitor;

	private RelativeLayout topLayout;
	private LXContactLogo logo;
	private TextView genderView;
	private TextView nameView;
	private ImageView genderIcon;

	/**
	 * Initialized to true; passing false to showGender hides the gender badge instead.
	 */
	private boolean showAge = true;
	
	private int flag = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview_topbar_bottombar);
		context = this;
		// The extra must be a SeeHistory. A missing value leads to the toast and finish below, and
		// initViews is skipped.
		visitor = (SeeHistory) getIntent().getExtras().get("visitor");
		Log.d("tag", String.valueOf(visitor));
		if (visitor == null) {
			LogUtil.showToast(context, "无效的记录");
			finish();
		} else {
			initViews();
		}
	}

	private void initViews() {
		listView = (PushListView) findViewById(R.id.list);
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("我的访客 ", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new VisitorDetailDialogListener(this));

		listView.setDivider(null);

		// 初始化适配器
		adapter = new VisitorDetailAdapter(this, context);
		listView.setAdapter(adapter);
		
		topLayout = (RelativeLayout) findViewById(R.id.rl_top);
		logo = (LXContactLogo) findViewById(R.id.contactListItemLogo);
		genderView = (TextView) findViewById(R.id.tv_iv_gender);
		genderIcon = (ImageView) findViewById(R.id.iv_gender);
		nameView = (TextView) findViewById(R.id.tv_name);

		topLayout.setOnClickListener(new VisitorDetailAccountClickListener(this));

		// Called last because it writes into the views found above.
		bindVisitor();
	}

	private void showGender(Context context, SeeHistory history, TextView view, boolean showAge) {
		if (history != null) {
			if (view != null) {
				// A birthdayFlag of 0 means no public age: the no-age drawable is used and the
				// text is cleared. Gender 1 picks the male drawables, and any other value picks
				// the female ones. Example: gender 1, flag 1 and age 25 give
				// icon_public_gender_man_age with the text "25".
				if (showAge) {
					// 是否设置了公开年龄
					boolean isvalid = ((history.getBirthdayFlag() == 0) ? false
							: true);
					int id;
					if (history.getGender() == 1) {
						// 1，男
						id = ((isvalid) ? R.drawable.icon_public_gender_man_age
								: R.drawable.icon_public_gender_man_no_age);
					} else {
						// 女
						id = ((isvalid) ? R.drawable.icon_public_gender_woman_age
								: R.drawable.icon_public_gender_woman_no_age);
					}

					view.setBackgroundResource(id);

					int ages;
					if (isvalid) {
						ages = history.getAge();
						view.setText("" + ages);
					} else {
						view.setText("");
					}

					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
			}

		}
	}

	private void bindVisitor() {
		topLayout.setVisibility(View.VISIBLE);
		// The logo is bound with the current office id alongside the visitor's shown account id
		// and a medium thumbnail of the visitor's logo.
		long accountId = LXApplication.getInstance().getCurrentOfficeId();
		logo.bindContactWithCorner(accountId, visitor.getShowAccountId(),
				CommonHelper.getMediumThumb(visitor.getLogo()), true);
		nameView.setText(visitor.getName());
		if (genderView != null) {
			System.out.println("!=");
			showGender(context, visitor, genderView, showAge);
		}
	}

}
