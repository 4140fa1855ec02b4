/*
 * Handles the ranking reply for the constellation ranking screen. The reply's ranking list is
 * packed into one ConstellationList summary that keeps the full list plus the top three entries.
 * That summary is inserted at the front of the list shared with the owner fragment. The fragment's
 * list view then gets a newly built ConstellationAdapter over that list. The empty view is also
 * switched, and the list's refresh is ended.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;

import com.valleren.lx.queen.model.BaseServerResponse;
import com.valleren.lx.queen.model.ConstellationList;
import com.valleren.lx.queen.model.Ranking;
import com.valleren.lx.queen.ui.adapter.ConstellationAdapter;
import com.valleren.lx.servant.DrawableRes;

import java.util.ArrayList;
import java.util.List;

class ConstellationRankingSuccessListener implements com.android.volley.Response.Listener<BaseServerResponse<List<Ranking>>> {
	final ConstellationRankingFragment owner;
	final List items;
	
	ConstellationRankingSuccessListener(ConstellationRankingFragment owner, List items) {
		this.owner = owner;
		this.items = items;
	}
	
	public  void handleRankings(BaseServerResponse<List<Ranking>> response) {
	    	List<ConstellationList> constellationLists = new ArrayList<ConstellationList>();
	        if (response != null && response.result != null) {
	        	 List<Ranking> rankings =  response.result;
	        	/*实例化对象,用于承载星座前三*/
	        	 ConstellationList cList = new ConstellationList();
        		 // The summary is always tagged with constellation 0, whatever the rankings
        		 // contain.
        		 cList.setConstellation(0);
        		cList.setRankList(rankings);
	        	 // Everything below, including ending the list refresh and swapping the adapter,
	        	 // runs only when the result list is non-null; a null response or null result
	        	 // leaves the screen untouched.
	        	 if(rankings!=null){
	        		 int i = 0;
	        		// The counter picks the role by position. Entry 0 supplies the champion id
	        		// plus its gold, people and wealth totals. Entries 1 and 2 supply only the
	        		// second and third ids, and later entries are ignored. With five rankings,
	        		// entries 3 and 4 only appear through setRankList.
	        		for(Ranking vo:rankings){
	        			 switch (i) {
						case 0:
							cList.setChamptionId(vo.getUid());
							cList.setGoldNum(vo.getGoldNum());
							cList.setPersonNum(vo.getPeopleNum());
							cList.setWealth(vo.getWealth());
							break;
						case 1:
							cList.setSecondId(vo.getUid());
							break;
						case 2:
							cList.setThirdId(vo.getUid());
							break;
						default:
							break;
						}
	        			 i++;
	        		}
	        		 // Inserting at index 0 puts the newest summary ahead of anything already in
	        		 // the shared list, so repeated replies stack up at the front.
	        		 items.add(0, cList);
	        		 owner.rankingList.onRefreshComplete();
	        			
	                 if(items!=null&&items.isEmpty()){
	      	        	owner.emptyImage.clearAnimation();
	      	        	owner.emptyImage.setImageResource(DrawableRes.emptyview);
	      	        	owner.rankingList.setEmptyView(owner.emptyViewGroup);
	      	        }else{
	      	        	owner.emptyImage.clearAnimation();
	      	        	owner.emptyViewGroup.setVisibility(View.GONE);
	      	        	owner.rankingList.setEmptyView(null);
	      	        	owner.adapter=new ConstellationAdapter(owner.getAppId(), owner.getActivity(), items);
		        		owner.rankingList.setAdapter(owner.adapter);
	      	        }  
	        	 }
	             
	        }
	    }

	@Override
	public void onResponse(BaseServerResponse<List<Ranking>> response) {
		handleRankings(response);
		
	}

}
