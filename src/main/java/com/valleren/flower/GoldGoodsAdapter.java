/*
 * Supplies the rows of a goods list. Each row shows an image, an optional recommended badge, an
 * optional description, a count and a price, and has a buy button wired to BuyClickListener. The
 * pay type given at construction picks the unit text for count and price, and decides whether a
 * buy tap opens the payment page. Rows are recycled through a view holder stored as the row's tag.
 */
package com.valleren.flower;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

public class GoldGoodsAdapter extends BaseAdapter {
	
	/**
	 * Optional; when set, it hears about every buy tap before any page is opened.
	 */
	BuyListener buyListener;
	Context context;
	private ArrayList<Goods> goods;
	private GoodsViewHolder holder;
	/**
	 * 1 and 2 are the only values that get unit text; any other value leaves both count and price
	 * blank.
	 */
	int payType;
	
	public GoldGoodsAdapter(Context context, ArrayList<Goods> data, int payType) {
		this.context = context;
		this.goods = data;
		this.payType = payType;
	}
	
	/**
	 * For example, a count of 50 gives "50金币" under pay type 1 and "50朵" under pay type 2.
	 */
	private String formatGoldNum(int goldNum){
		String str = "";
		switch (payType) {
		case 1:
			str = goldNum + "金币";
			break;
		case 2:
			str = goldNum + "朵";
			break;
		default:
			break;
		}
		return str;
	}
	
	/**
	 * Under pay type 1 the price has no unit, so 6 shows as "6"; under pay type 2 it shows as
	 * "6金币".
	 */
	private String formatPrice(int price){
		String str = "";
		switch (payType) {
		case 1:
			str = price + "";
			break;
		case 2:// 金币
			str = price + "金币";
			break;
		default:
			break;
		}
		return str;
	}

	public void setBuyListener(BuyListener listener) {
		buyListener = listener;
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new GoodsViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					Layout.item_buy_gold, null);
			holder.goodsImage = (ImageView) convertView
					.findViewById(ViewIds.item_img);
			holder.suggestImage = (ImageView) convertView
					.findViewById(ViewIds.suggest_img);
			holder.priceText = (TextView) convertView
					.findViewById(ViewIds.item_price);
			holder.priceDescText = (TextView) convertView
					.findViewById(ViewIds.item_price_describle);
			holder.moneyText = (TextView) convertView.findViewById(ViewIds.item_money);
			holder.buyButton = (Button) convertView.findViewById(ViewIds.item_buy_text);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		final Goods g = goods.get(position);
		// A resource id of zero means there is no bundled image. A non-blank image path below is
		// loaded afterwards and replaces whatever was set here.
		if (g.getGoodsImg() != 0) {
			holder.goodsImage.setImageResource(g.getGoodsImg());
		}
		if (TextUtil.isNotBlank(g.getGoodsImgPath())) {
			CommonHelper.displayImage(holder.goodsImage, g.getGoodsImgPath());
		}
		if (g.isSuggest()) {
			holder.suggestImage.setVisibility(View.VISIBLE);
		} else {
			holder.suggestImage.setVisibility(View.GONE);
		}
		if (TextUtil.isNotBlank(g.getTextDescribe2())) {
			holder.priceDescText.setText(g.getTextDescribe2());
			holder.priceDescText.setVisibility(View.VISIBLE);
		} else {
			holder.priceDescText.setVisibility(View.GONE);
		}
		holder.priceText.setText(formatGoldNum(g.getGoodsNum()));
		// The price is narrowed to int before it is formatted.
		holder.moneyText.setText(formatPrice((int)g.getGoodsPrice()));
		// A new listener on every bind keeps the button tied to the row's current position and
		// goods after the view is recycled.
		holder.buyButton.setOnClickListener(new BuyClickListener(this,position, g));
		return convertView;
	}
}
