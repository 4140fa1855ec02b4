/*
 * Parses the raw JSON of a nearby-exposures request, stores the list on the owning ScExposeFrag
 * and hands it to an ExposeAdapter that draws it on the fragment's map.
 */
package com.valleren.lx.scene.ui.fragment;

import com.android.volley.Response;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.google.gson.reflect.TypeToken;
import com.valleren.lx.scene.model.BaseServerResponse;
import com.valleren.lx.scene.model.ScExposure;
import com.valleren.lx.scene.ui.adapter.ExposeAdapter;
import com.valleren.lx.servant.common.core.JsonUtils;

import java.util.List;

/**
 * The exposures around the map's centre: kept and marked on the map.
 */
class NearbySuccessListener implements Response.Listener<String> {

	final ScExposeFrag owner;

	NearbySuccessListener(ScExposeFrag owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(String json) {
		// The anonymous TypeToken keeps the full generic type, so Gson yields ScExposure items
		// rather than untyped maps.
		BaseServerResponse<List<ScExposure>> response = JsonUtils.fromJson(json,
				new TypeToken<BaseServerResponse<List<ScExposure>>>() {
				});
		// A null parse or a failed response returns early, so the earlier exposures and markers
		// stay as they were.
		if (response == null || !response.isSuccess()) {
			return;
		}
		owner.exposures = response.result;
		// The adapter is built once, on the first successful response, and is bound to the owner's
		// map as it is at that moment.
		if (owner.exposeAdapter == null) {
			owner.exposeAdapter = new ExposeAdapter(owner.map, BitmapDescriptorFactory.fromResource(com.valleren.lx.help.R.drawable.scene_current_expose));
		}
		owner.exposeAdapter.setExposures(response.result);
	}
}
