package com.valleren.lx.help.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views in the row's tag so getView does not repeat findViewById.
 */
class NearbyViewHolder {
	final NearbyListAdapter adapter;
	View container;
	View logoFrame;
	ImageView logo;// 头像
	TextView name;// 名字
	TextView age;// 年龄
	TextView distance;// 网上几公里
	TextView desc;// 签名
	TextView flowerText;// 花束数
	ImageView flowerIcon;// 花束的图标
	TextView flowerTitle;// 已收到花或者送出花
	TextView where;// 如果是在聊天室显示在什么聊天室
	ImageView rankImage;// 打赏排名
	View flowersBoard;//花和文字的容器
	
	NearbyViewHolder(NearbyListAdapter adapter){
		this.adapter = adapter;
	}
}
