/*
 * List adapter that turns FunItem rows into views for settings-style screens. Divider items become
 * empty TextViews that cannot be tapped, type -1 items inflate a fixed layout, and items of type 0
 * or above get a FunItemView whose background, left icon, right control and bottom text come from
 * the item and its neighbours. The list is held by reference, so callers change item state and
 * then call notifyDataSetChanged to redraw.
 */
package com.valleren.lx.help.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.util.TextUtil;
import com.valleren.view.FunItemView;

import java.util.ArrayList;

public class FunItemAdapter extends BaseAdapter {
	private ArrayList<FunItem> items;
	private LayoutInflater inflater;
	private Context context;

	public FunItemAdapter(Context context, ArrayList<FunItem> funItems) {
		inflater = LayoutInflater.from(context);
		this.items = funItems;
		this.context = context;
	}

	public FunItem getFunItem(int pos) {
		return items.get(pos);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getFunItem(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FunItemView funItemView = null;
		FunItem funItem = getFunItem(position);
		if (funItem.isDivide()) {
			convertView = new TextView(context);
		} else {
			// Type -1 rows are the login_btn_cancel_user layout with no item data bound to it.
			if (funItem.getType() == -1) {
				convertView = inflater.inflate(R.layout.login_btn_cancel_user,
						null);

			} else if (funItem.getType() >= 0) {
				funItemView = new FunItemView(context);
				// Background depends on the neighbours and is set only for rows that are neither
				// first nor last. For [divider, A, B, C, divider], A gets 1 (divider above, item
				// below), B gets 2 and C gets 3; a row between two dividers gets 0.
				if (position != 0 && position + 1 < items.size()) {
					if (items.get(position - 1).isDivide()
							&& !items.get(position + 1).isDivide())
						funItemView.setMainBackground(1);// 第一个
					else if (!items.get(position - 1).isDivide()
							&& items.get(position + 1).isDivide())
						funItemView.setMainBackground(3);// 最后一个
					else if (!items.get(position - 1).isDivide()
							&& !items.get(position + 1).isDivide())
						funItemView.setMainBackground(2);// 中间
					else
						funItemView.setMainBackground(0);
				}
				// 图标
				if (funItem.getIcon() > 0) {
					funItemView.getIv_funitem_left().setImageResource(
							funItem.getIcon());
					funItemView.setLeftConfig(1);
				} else {
					funItemView.setLeftConfig(0);
				}
				// 文本信息
				funItemView.getTv_funitem_center().setText(funItem.getText());
				// 右侧
				if (funItem.getType() == 1) {// 选择按钮
					funItemView.setRightConfig(1);
					funItemView.getCb_funitem_right()
							.setChecked(funItem.isChecked());
				} else if (funItem.getType() == 2) {
					funItemView.setRightConfig(2);
				} else if (funItem.getType() == 3) {// 图标
					if (funItem.getrImage() > 0) {
						funItemView.getIv_funitem_right().setImageResource(
								funItem.getrImage());
						if (funItem.isChecked()) {
							funItemView
									.setRightConfig(2);// 选中状态
						} else {
							funItemView
									.setRightConfig(0); // 无图
						}
					} else {
						funItemView.setRightConfig(0); // 无图
					}
				} else {
					funItemView.setRightConfig(0); // 无图
				}
				// 底部信息
				if (TextUtil.isNotBlank(funItem.getBottomText())) {
					funItemView.setBottomConfig(1);
					funItemView.getTv_funitem_bottom().setText(
							funItem.getBottomText());
				} else {
					funItemView.setBottomConfig(0);
				}

				convertView = funItemView;
			} else {
				convertView = new TextView(context);
			}
		}

		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		FunItem funItem = getFunItem(position);
		if (funItem.isDivide()) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}
}
