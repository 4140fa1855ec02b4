/*
 * Shows a list of LXApp entries, sorted by modify time, in a list view, and can add one extra
 * "add" row after the last app. The constructor and setApps sort the list they receive, and
 * notifyDataSetChanged sorts it again before the list redraws. getView reuses row views through an
 * ItemHolder kept in the view's tag. It fills app rows from the LXApp fields, the unread counts
 * and the classify title, and fills the last slot as the add row. The delete icon is shown only
 * when setDeleteMode(true) has been called and the add row is enabled.
 */
package com.valleren.lianxi;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.R;
import com.valleren.lx.help.appcenter.AppClassify;
import com.valleren.lx.help.appcenter.AppUploadView;
import com.valleren.util.AppImageLoader;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

/**
 * App列表模式的适配器
 */
class AppListAdapter extends BaseAdapter {

	/**
	 * Used here only as the argument to each new ItemHolder.
	 */
	final FragHelpAppNew fragment;

	private Context context = null;
	/**
	 * 数据源
	 */
	private ArrayList<LXApp> apps;
	/**
	 * Read once in the constructor together with tenantId, and used only for the add row's
	 * isFirstListLoaded check. Changing account later has no effect on an existing adapter.
	 */
	private long userId = 0L;
	/**
	 * 当前职位ID
	 */
	private long tenantId = 0L;
	/**
	 * 图标加载配置
	 */
	private AppImageLoader imageOptions;
	/**
	 * 根据上下文进行填充
	 */
	private LayoutInflater inflater;
	/**
	 * 是否显示添加应用的item
	 */
	private boolean showAddItem = false;

	/**
	 * Controls the delete icon only together with showAddItem (see getView). Changing it needs a
	 * notifyDataSetChanged call before rows redraw.
	 */
	private boolean deleteMode = false;

	/**
	 * 创建应用列表适配器
	 * 
	 * @param fragment
	 *            所属页面
	 * @param context
	 *            上下文
	 * @param apps
	 *            要显示的应用列表
	 * @param showAddItem
	 *            是否在最后显示添加应用的条目
	 */
	public AppListAdapter(FragHelpAppNew fragment, Context context,
			ArrayList apps, boolean showAddItem) {
		super();
		this.fragment = fragment;
		this.context = context;
		// Sorting happens before the null check, so a null result from sortByModifyTime is
		// replaced by an empty list.
		this.apps = AppConfig.sortByModifyTime(apps);
		this.showAddItem = showAddItem;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (this.apps == null) {
			this.apps = new ArrayList<LXApp>();
		}

		userId = LXApplication.getInstance().getAccountId();
		tenantId = LXApplication.getInstance().getCurrentOfficeId();

		// Holds the three placeholder drawables used when an icon is loaded from new_icon instead
		// of a local resource.
		imageOptions = new AppImageLoader(R.drawable.default_search_logo_appicon,
				R.drawable.default_search_logo_false,
				R.drawable.default_search_logo_false);

	}

	/**
	 * 绑定应用分组类型显示内容
	 * @param lxApp
	 * @param textView
	 */
	private void bindClassifyTitle(LXApp lxApp, TextView textView){
		// When lxApp is null or its classify type is empty, the text view is left unchanged. A
		// non-numeric type makes parseInt throw, and the catch leaves the view unchanged as well.
		if(lxApp!=null && !TextUtil.isEmpty(lxApp.getClassifyType())){//应用分组类型为非空
			
			/**设置分组的显示内容*/
			try {
				if(TextUtil.isNotEmpty(AppClassify.getTitle(Integer.parseInt(lxApp.getClassifyType())))){
					textView.setText(AppClassify.getTitle(Integer.parseInt(lxApp.getClassifyType())));
					textView.setVisibility(View.VISIBLE);
				}
				else{
					textView.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * 重新设置新的应用数据
	 * 
	 * @param apps
	 */
	public void setApps(ArrayList<LXApp> apps) {
		// Does not refresh the list. Callers must follow it with notifyDataSetChanged, which sorts
		// the list again.
		this.apps = AppConfig.sortByModifyTime(apps);
	}

	public void setDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}

	public boolean isDeleteMode() {
		return deleteMode;
	}

	@Override
	public int getCount() {
		if (showAddItem) {
			// The add row takes index apps.size(). With 3 apps, the count is 4 and position 3 is
			// the add row.
			return apps.size() + 1;
		}
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the add row's position and for any position out of range.
		if (position >= 0 && position < apps.size()) {
			return apps.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row, including the add row, reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		// A new row is inflated only when there is no recycled view. Otherwise the holder stored
		// by setTag is reused, so every view state set below must be set again for each position.
		if (convertView == null) {
			holder = new ItemHolder(this);
			convertView = inflater.inflate(
					R.layout.login_main_act_new_item_2, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_title);
			holder.uploadView = (AppUploadView) convertView
					.findViewById(R.id.uploadProcess);

			holder.container = (FrameLayout) convertView.findViewById(R.id.itemLayout);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.iv_icon);
			// The field names are swapped against the IDs: statusImage (itemDel) is the delete
			// icon, and deleteImage (itemNewFeed) is the unread or new badge.
			holder.statusImage = (ImageView) convertView.findViewById(R.id.itemDel);
			holder.deleteImage = (ImageView) convertView
					.findViewById(R.id.itemNewFeed);
			holder.versionText = (TextView) convertView
					.findViewById(R.id.itemNewNotiCount);
			holder.subtitleText = (TextView) convertView
					.findViewById(R.id.tv_showNum);
			
			// Despite its name, this view shows the classify group title from bindClassifyTitle.
			holder.countText=(TextView)convertView.findViewById(R.id.tv_app_type);//应用分组类型
			
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		if (position >= 0 && position < apps.size()) {
			/** 应用列表项 的绑定和显示 */
			LXApp item = apps.get(position);
			holder.uploadView.setUid(item.getId());
			holder.uploadView.setShowPercent(false);
			holder.nameText.setText(item.getTitle());
			holder.statusImage.setVisibility(View.VISIBLE);
			holder.versionText.setVisibility(View.GONE);
			/**设置应用logo*/
			if (TextUtil.isEmpty(item.getNew_icon())) {
				holder.iconImage.setImageResource(item.getIcon());
			} else {
				CommonHelper.displayImageWithCallback(holder.iconImage,item.getNew_icon(),imageOptions);
			}

			holder.subtitleText.setVisibility(View.VISIBLE);

			holder.subtitleText.setText(item.getShowDes());
			// Unread counts are keyed by the LXHelpApp account ID and the app ID, not by the
			// userId field.
			int num = LXHelpApp
					.getInstance()
					.getMessageCounter()
					.getOfficeShoutCountBySysType(context,
							LXHelpApp.getInstance().getAccountId(), item.getId());
			int notifyNum = LXHelpApp
					.getInstance()
					.getMessageCounter()
					.getOfficeNotifiCountBySysType(context,
							LXHelpApp.getInstance().getAccountId(), item.getId());
			// The badge shows when either count is positive, for example num 0 and notifyNum 2.
			if (num > 0 || notifyNum > 0) {
				holder.deleteImage.setVisibility(View.VISIBLE);
			} else {
				holder.deleteImage.setVisibility(View.GONE);
			}
			holder.versionText.setVisibility(View.GONE);
			// The icon is visible only when deleteMode and showAddItem are both true. With
			// deleteMode true and showAddItem false, it stays hidden.
			if (!deleteMode || !showAddItem) {// 非删除模式或不显示添加应用的条目时隐藏删除图标
				holder.statusImage.setVisibility(View.GONE);
			} else {
				holder.statusImage.setVisibility(View.VISIBLE);
			}

			try {
				// 颜色字符串前加#后再解析
				if (TextUtil.isNotEmpty(item.getColor())) {
					// Colors are stored without a leading '#', so "3A7BD5" is parsed as "#3A7BD5".
					// If parsing fails, the exception is caught and the previous background stays.
					holder.container.setBackgroundColor(Color.parseColor(("#" + item
							.getColor())));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.nameText.setTextColor(context.getResources().getColor(
					R.color.white));
			convertView.setBackgroundResource(R.color.transparent);
			
			bindClassifyTitle(item, holder.countText);//应用分组类型
		} else if (position == apps.size()) {// 添加应用项
			holder.uploadView.setUid(0);
			holder.uploadView.setShowPercent(false);
			holder.iconImage.setImageResource(R.drawable.app_add);
			holder.nameText.setText(context.getResources().getString(
					R.string.title_add)
					+ "情景");
			// While isFirstListLoaded returns true for this user and tenant, the add row shows the
			// p_count_new badge.
			if (AppSettings.isFirstListLoaded(context, userId, tenantId)) {
				holder.deleteImage.setVisibility(View.VISIBLE);
				holder.deleteImage.setImageResource(R.drawable.p_count_new);
			} else {
				holder.deleteImage.setVisibility(View.GONE);
			}
			holder.statusImage.setVisibility(View.GONE);
			holder.versionText.setVisibility(View.GONE);
			holder.nameText.setVisibility(View.VISIBLE);
			holder.nameText.setTextColor(context.getResources().getColor(
					R.color.shout_info_around));
			holder.subtitleText.setVisibility(View.GONE);
			holder.countText.setVisibility(View.GONE);//隐藏应用分组类型
			holder.container.setBackgroundResource(R.drawable.list_app_add_bgd);
		}
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		// Sorting here means any change to the list before a refresh is shown in modify-time
		// order.
		apps = AppConfig.sortByModifyTime(apps);
		super.notifyDataSetChanged();
	}

}
