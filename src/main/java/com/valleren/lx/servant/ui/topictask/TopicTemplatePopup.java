/*
 * Full-screen drop-down that lists topic templates through a TemplateAdapter and lets the user
 * reshuffle which ones are shown. The view and adapter are built once, on the first show. Later
 * show calls only redisplay it, so new data has to go through updateTemplates. With no data at
 * creation, the list shows a loading indicator as its empty view until updateTemplates turns it
 * off. Tapping the background dismisses the popup.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DimenRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.BaseListFragment;
import com.valleren.lx.servant.model.topictask.TopicTaskTemplate;
import com.valleren.util.CommonHelper;

import java.util.List;

/*
 * 模板话题弹窗
 * */
public class TopicTemplatePopup {
	ListView listView;
	private ImageView emptyImage;
	private PopupWindow popup;
	TemplateAdapter adapter;
	AdapterView.OnItemClickListener itemClickListener;
	
	/**
	 * Row cap read by TemplateAdapter.getCount.
	 */
	static int maxVisibleCount = 5;
	private View refreshButton;
	
	public void dismiss() {
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
	}
	
	public void show(Context context, View parent, List<TopicTaskTemplate> templates) {
		// The templates argument is only used on this first call; afterwards it is ignored.
		if (popup == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View view = inflater.inflate(LayoutIds.game_qa_question_list, null);
			
			popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			
			adapter = new TemplateAdapter(this, context);
			
			listView = (ListView) view.findViewById(ServantIds.id_base_list);
			listView.setDivider(new ColorDrawable(ServantUtils.getAppContext().getResources().getColor(ColorResources.list_divider)));
			listView.setDividerHeight(ServantUtils.getAppContext().getResources().getDimensionPixelSize(DimenRes.list_divider));
			listView.setFooterDividersEnabled(false);			
			
			emptyImage = (ImageView) view.findViewById(ServantIds.emptyimgview);
			
			refreshButton = view.findViewById(ServantIds.ms_refresh_next);
			refreshButton.setOnClickListener(new TemplateRefreshListener(this));
			
			view.setOnClickListener(new TemplatePopupClickListener(this));
			
			// An empty or null list leaves the adapter empty and shows the loading image until
			// updateTemplates arrives.
			if (templates == null || templates.isEmpty()) {
				listView.setEmptyView(emptyImage);
				CommonHelper.showLoading(emptyImage, true);
			} else {
				BaseListFragment.replaceItems(templates, adapter);
			}
			
			listView.setAdapter(adapter);			
		}
		popup.showAsDropDown(parent);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.itemClickListener = listener;
	}
	
	public void updateTemplates(List<TopicTaskTemplate> templates) {
		// Before the first show there is no adapter, so templates passed here are dropped.
		if (adapter != null) {
			if (listView != null && listView.getEmptyView() != null) {
				CommonHelper.showLoading((ImageView)listView.getEmptyView(), false);
			}
			BaseListFragment.replaceItems(templates, adapter);
		}
	}
	
	/**
	 * Returns the template at the highlighted visible row, or null when none is selected (-1) or
	 * the lookup throws. With zero templates, getTemplate evaluates 0 % 0 and the resulting
	 * exception is caught here, which gives null.
	 */
	public TopicTaskTemplate getSelectedTemplate() {
		try {
			if (adapter!=null&&adapter.selectedIndex!=-1) {
				return adapter.getTemplate(adapter.selectedIndex);
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
