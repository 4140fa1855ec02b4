/*
 * Shows a recommendation screen with five user cards. initView sets up the top bar and title
 * image, binds one ExposureCardHolder to each of five card views, shows a loading state and then
 * calls requestLocation, which asks the exposureRecommendPage endpoint for data. The callbacks get
 * this fragment and can call back into reportExposureDelayed, loadRecommendUsers and
 * openArriveGuide. loadRecommendUsers posts the chosen user ids to focusMultiple, and
 * openArriveGuide ends the screen by opening the arrive guide.
 */
package com.valleren.lx.queen.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.Exposure;
import com.valleren.lx.queen.model.LocationInfo;
import com.valleren.lx.queen.ui.QueenArriveGuideActivity;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.util.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐用户界面
 * 
 */
public class RecommendFragment extends TemplateAbstractFragment {

	private TopBar topBar;
	private ImageView titleImageView;
	ImageView emptyImageView;
	View recommendGroup;
	/**
	 * Five holders, created and bound in initView; index i holds the views of queen_recommend_i.
	 */
	ExposureCardHolder[] itemHolders;
	private View recommendItemView0;
	private View recommendItemView1;
	private View recommendItemView2;
	private View recommendItemView3;
	private View recommendItemView4;

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_recommend_frag;
	}

	@Override
	protected void initView(View view) {
		topBar = (TopBar) view.findViewById(ServantIds.topbar);
		topBar.setTitle(AppHelper.getAppName(getAppId(), getActivity()));
		topBar.setBackgroundColor(Color.TRANSPARENT);
		topBar.setTopbarListener(new RecommendTopBarListener(this));
		titleImageView =(ImageView) view.findViewById(ServantIds.queen_title_img);
		// The title artwork depends on whether AppHelper.isQueen reports the current app id as the
		// queen variant.
		if (AppHelper.isQueen(getAppId())){
			titleImageView.setImageResource(DrawableRes.queen_img_rec);
		}else{
			titleImageView.setImageResource(DrawableRes.king_img_rec);
		}
		emptyImageView = (ImageView) view.findViewById(ServantIds.emptyimgview);
		// Starting state: the empty image is visible and the whole recommend group is gone.
		emptyImageView.setVisibility(View.VISIBLE);
		recommendGroup = view.findViewById(ServantIds.recommend_group);
		recommendGroup.setVisibility(View.GONE);
		recommendItemView0 = view.findViewById(ServantIds.queen_recommend_0);
		recommendItemView1 = view.findViewById(ServantIds.queen_recommend_1);
		recommendItemView2 = view.findViewById(ServantIds.queen_recommend_2);
		recommendItemView3 = view.findViewById(ServantIds.queen_recommend_3);
		recommendItemView4 = view.findViewById(ServantIds.queen_recommend_4);
		ExposureCardHolder holder0 = new ExposureCardHolder();
		ExposureCardHolder holder1 = new ExposureCardHolder();
		ExposureCardHolder holder2 = new ExposureCardHolder();
		ExposureCardHolder holder3 = new ExposureCardHolder();
		ExposureCardHolder holder4 = new ExposureCardHolder();
		// The array order follows the view order, so itemHolders[2] always drives
		// recommendItemView2.
		itemHolders = new ExposureCardHolder[]{holder0,holder1,holder2,holder3,holder4};
		holder0.bindViews(recommendItemView0);
		holder1.bindViews(recommendItemView1);
		holder2.bindViews(recommendItemView2);
		holder3.bindViews(recommendItemView3);
		holder4.bindViews(recommendItemView4);
		// INVISIBLE rather than GONE keeps each card's layout space reserved while it has no
		// content.
		recommendItemView0.setVisibility(View.INVISIBLE);
		recommendItemView1.setVisibility(View.INVISIBLE);
		recommendItemView2.setVisibility(View.INVISIBLE);
		recommendItemView3.setVisibility(View.INVISIBLE);
		recommendItemView4.setVisibility(View.INVISIBLE);
		View addPhotoBtn = view.findViewById(ServantIds.confirm_btn);
		addPhotoBtn.setOnClickListener(new RecommendSubmitClickListener(this));
		// The loading indicator and the request start only after every holder is bound, because
		// the listeners reach back into these fields.
		CommonHelper.showLoading(emptyImageView, true);
		requestLocation();
	}
	
	/**
	 * With a location the guide starts with no extra argument, and without one it starts with 1.
	 * In both cases the hosting activity is then finished.
	 */
	void openArriveGuide(boolean locationAvailable) {
		if (locationAvailable){
			QueenArriveGuideActivity.start(this.getActivity());
		}else{
			QueenArriveGuideActivity.start(this.getActivity(),1);
		}
		finishActivity();
	}
	
	private void requestLocation(){
		// A new LocationInfo with no fields set is sent as the request body.
		LocationInfo loc = new LocationInfo();
		RecommendExposureTypeToken typeToken = new RecommendExposureTypeToken(this);
		RequestHelper.send(getAppId(), ApiEndpoint.exposureRecommendPage, loc, typeToken, 
				//注册监听事件
				new RecommendExposureSuccessListener(this),
				new RecommendExposureErrorListener(this));
	}


	/**
	 * Shows a progress dialog, then posts the ids under "uids" with "source" 2. The same id list
	 * goes to LatestMsgSaveListener.
	 */
	void loadRecommendUsers(List<Long> userIds) {
		showProgress(StringIds.processing);
		Map<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("uids", userIds);
		requestParams.put("source", 2);
		AbsServerResponseTypeToken typeToken = new AbsServerResponseTypeToken(this);
		RequestHelper.send(getAppId(), ApiEndpoint.focusMultiple, requestParams, typeToken, new LatestMsgSaveListener(this,userIds), new RecommendErrorListener(this));
	}


	/*
	 * 延时填充推荐用户
	 */
	void reportExposureDelayed(List<Exposure> users){
		// Uses recommendItemView0's message queue to fill the cards 2000 ms later on the UI
		// thread, so initView must already have run.
		recommendItemView0.postDelayed(new UserFillRunnable(this, users), 2000);
		
	}
	
}
