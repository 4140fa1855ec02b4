/*
 * Feeds a ListView with one row per DetailViewItemList group. Each row is a vertical LinearLayout
 * holding an optional title view, one DetailItemView per item and an optional bottom button.
 * newGroupView builds a row and records its item views in an ItemViewHolder stored as the row's
 * tag. getView reuses such a row, adds or removes item views to match the group's size, and
 * rebinds data and first, middle or last backgrounds. When a title is present it takes slot 0 of
 * the holder's list, which shifts the item views by one.
 */
package com.valleren.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valleren.lx.help.R;

import java.util.ArrayList;

public class DetailListAdapter extends BaseAdapter
{
	private ArrayList<DetailViewItemList>	items;
	private int								viewTypeCount;
	private Context							context;

	public DetailListAdapter(Context context,
			ArrayList<DetailViewItemList> items)
	{
		// Fixed at 5, but getItemViewType returns the position. Android requires view types to be
		// below getViewTypeCount, so positions from 5 on are given the ignored type and not recycled.
		this.viewTypeCount = 5;
		// The empty list is replaced at once by the caller's list, so the adapter keeps sharing
		// that list.
		this.items = new ArrayList<DetailViewItemList>();
		this.items = items;
		this.context = context;
	}

	/**
	 * Expects a valid position; for any other position getGroup returns null and the bottom-button
	 * check dereferences it.
	 */
	private View newGroupView(int position, ItemViewHolder holder)
	{
		LinearLayout layout = new LinearLayout(context);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);

		DetailViewItemList listItem;
		listItem = getGroup(position);
		if (listItem != null && listItem.size() > 0)
		{
			boolean isSingle = false;
			// The title view goes first, with its touches swallowed and dividers hidden; hasTitle
			// tells getView to shift item indexes by one.
			if (listItem.getTitle() != null)
			{
				DetailItemView detailItemView = new DetailItemView(context, 0,
						listItem.getTitleStyle(), listItem.getEditStyle());
				detailItemView.setTitle(listItem.getTitle());
				detailItemView.setStyle(listItem.getTitleStyle());
				detailItemView.setEditStyle(listItem.getEditStyle());
				detailItemView.setOnTouchListener(new ConsumeTitleTouchListener(
						this));
				layout.addView(detailItemView);
				detailItemView.hideDividers();
				holder.itemViews.add(detailItemView);
				holder.hasTitle = true;
			}
			if (listItem.getTitle() == null)
			{
				isSingle = true;
			}

			// A titled group with exactly one item gets the single-row background, while untitled
			// groups always take the loop.
			if (listItem.size() == 1 && (isSingle == false))
			{
				final DetailItemView detailItemView = new DetailItemView(
						context, listItem.get(0));
				detailItemView.setOneBackground();
				layout.addView(detailItemView);
				holder.itemViews.add(detailItemView);
			}
			else
			{
				for (int i = 0; i < listItem.size(); i++)
				{
					final DetailItemData detailItemData = listItem.get(i);
					final DetailItemView detailItemView = new DetailItemView(
							context, detailItemData);
					// Only titled groups get first and last backgrounds: a titled group of 3 gets
					// first, middle and last, and an untitled group of 3 gets middle for all
					// three.
					if (i == 0 && isSingle == false)
					{
						detailItemView.setFirstBackground();
					}
					else if (i == listItem.size() - 1 && isSingle == false)
					{
						detailItemView.setLastBackground();
					}
					else
					{
						detailItemView.setMiddleBackground();
					}
					layout.addView(detailItemView);
					holder.itemViews.add(detailItemView);
				}
			}
		}

		// 是否存在最底部按钮
		if (listItem.getBottomButtonText() != null
				&& listItem.getOnBottomButtonClickListener() != null)
		{
			Button btn = new Button(context);
			// 设置按钮文字
			btn.setText(listItem.getBottomButtonText());
			// 设置按钮文字颜色
			btn.setTextColor(context.getResources().getColor(
					R.color.white));
			btn.setOnClickListener(listItem.getOnBottomButtonClickListener());
			btn.setBackgroundResource(R.drawable.btn_style_blue_pool);
			btn.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lltParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			
			// Margins are in pixels: 20 above and 20 below the button.
			lltParams.setMargins(0, 20, 0, 20);
			lltParams.gravity = Gravity.CENTER;
			btn.setLayoutParams(lltParams);
			layout.addView(btn);
		}

		return layout;
	}

	public DetailViewItemList getGroup(int position)
	{
		// Returns null for out-of-range positions, which includes every position when items is
		// null, since the count is then 0.
		if (position < 0 || position >= getCount())
		{
			return null;
		}
		else
		{
			return items.get(position);
		}
	}

	public void setItems(ArrayList<DetailViewItemList> items)
	{
		// Copies first so that passing the list the adapter already holds survives the clear; the
		// contents go into the list given to the constructor.
		ArrayList<DetailViewItemList> newItems = new ArrayList<DetailViewItemList>(items);
		this.items.clear();
		this.items.addAll(newItems);
	}

	@Override
	public int getCount()
	{
		if (items != null)
			return items.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position)
	{
		return getGroup(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getItemViewType(int position)
	{
		return position < viewTypeCount ? position : AdapterView.ITEM_VIEW_TYPE_IGNORE;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view;
		ItemViewHolder holder;
		// A new row is built only when no convertView arrives; otherwise the holder in the tag
		// describes what the reused row already contains.
		if (convertView == null)
		{
			holder = new ItemViewHolder(this);
			view = newGroupView(position, holder);
			view.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder) convertView.getTag();
			view = convertView;
		}

		DetailViewItemList listItem = getGroup(position);
		// itemViewCount is the number of views the row needs: one per item, plus one for a
		// non-empty title.
		int itemViewCount = listItem.size();
		if (!TextUtils.isEmpty(listItem.getTitle()))
		{
			itemViewCount++;
		}

		if (itemViewCount > holder.itemViews.size())
		{
			// diff is 1 with a title and 0 without, so itemPos is the index of the first item that
			// has no view yet. Example: a title, 4 items and a holder with 3 views give
			// itemViewCount 5, diff 1 and itemPos 2, so items 2 and 3 get new views.
			int diff = itemViewCount - listItem.size();
			int itemPos = holder.itemViews.size() - diff;
			if (itemPos < listItem.size() && itemPos >= 0)
			{
				for (int i = itemPos; i < listItem.size(); i++)
				{
					DetailItemData data = listItem.get(i);
					DetailItemView detailItemView = new DetailItemView(context,
							data);
					holder.itemViews.add(detailItemView);
					((ViewGroup) view).addView(detailItemView);
				}
				view.setTag(holder);
			}
		}

		// Removes trailing item views from both the holder and the row when the group has fewer
		// items than the reused row.
		int keptViewCount = listItem.size() + (holder.hasTitle ? 1 : 0);
		while (holder.itemViews.size() > keptViewCount)
		{
			((ViewGroup) view).removeView(holder.itemViews
					.remove(holder.itemViews.size() - 1));
		}

		if (listItem != null && listItem.size() > 0)
		{
			boolean isSingle = false;
			// Rebinds the title view in slot 0, which assumes the reused row was built with a
			// title.
			if (listItem.getTitle() != null)
			{
				DetailItemView detailItemView = holder.itemViews.get(0);
				detailItemView.setTitle(listItem.getTitle());
				detailItemView.setStyle(listItem.getTitleStyle());
				detailItemView.setEditStyle(listItem.getEditStyle());
				detailItemView
						.setOnTouchListener(new ConsumeTouchListener(this));
			}
			if (listItem.getTitle() == null)
			{
				isSingle = true;
			}

			if (listItem.size() == 1 && (isSingle == false))
			{
				// A single titled item sits in slot 1, after the title.
				DetailItemView detailItemView = holder.itemViews.get(1);
				detailItemView.setItemData(listItem.get(0));
				detailItemView.setOneBackground();
			}
			else
			{
				for (int i = 0; i < listItem.size(); i++)
				{
					DetailItemData detailItemData = listItem.get(i);

					// Offset by the title slot, so item i binds to view i+1 when a title exists.
					int pos = i;
					if (holder.hasTitle)
					{
						pos = pos + 1;
					}

					DetailItemView detailItemView = holder.itemViews.get(pos);
					detailItemView.setItemData(detailItemData);
					if (i == 0 && isSingle == false)
					{
						detailItemView.setFirstBackground();
					}
					else if (i == listItem.size() - 1 && isSingle == false)
					{
						detailItemView.setLastBackground();
					}
					else
					{
						detailItemView.setMiddleBackground();
					}

				}

			}
		}

		return view;
	}

	@Override
	public int getViewTypeCount()
	{
		return viewTypeCount;
	}
}
