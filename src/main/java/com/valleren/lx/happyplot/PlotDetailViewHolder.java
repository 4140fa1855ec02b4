/*
 * Holder for the views of one inflated detail row. PlotDetailAdapter.getView fills it once and
 * stores it as the row's tag, so recycled rows skip findViewById.
 */
package com.valleren.lx.happyplot;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

/**
 * 功能: ViewHolder
 */
class PlotDetailViewHolder{
	final PlotDetailAdapter adapterRef;
	PlotDetailViewHolder(PlotDetailAdapter adapter){
		this.adapterRef = adapter;
	}
    /**
     * Spacer at the top of the row, hidden for position 0.
     */
    View  emptyView;
	TextView praiseText;
	TextView praiseCountText;
	View  commentDivider;
	TextView commentCountText;
	
	LinearLayout historyCommentLayout;
	/** 分割线 */
	View dividerMiddle, dividerComment;
	/** 头像 */
	LXContactLogo logoView;
	/** 名称前的性别*/
	ImageView genderView;
	TextView nameText, appNameText, sourceText, distanceText, contentNameText,
			activityTimeText, placeText, activityStatusText,
			joinNumText1, statusNumText,statusTimeText,createTimeText;
	public TextView expiredText;
	public TextView joinNumText2;
	/** 满员中,和进行中 期待中，内容。 */
	RelativeLayout statusLayout,statusTimeLayout;
	
	LinearLayout joinedCrewLayout;
	LinearLayout crewContainer;
	/**底下小三角*/
	ImageView triangleView;
	
	/**
	 * Tapping praiseLayout toggles praiseCheckBox and sends a praise request for the row's shout.
	 */
	LinearLayout praiseLayout;
	CheckBox praiseCheckBox;

	/** 回复 */
	LinearLayout commentLayout;

	/** 评论列表 */
	LinearLayout commentListLayout;
	
	/**备注信息*/
	RelativeLayout remarkLayout;
	
	TextView contentText;
	
}
