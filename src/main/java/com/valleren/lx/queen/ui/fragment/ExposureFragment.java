/*
 * Shows the exposure feed as a pull-to-refresh list backed by one ExposureAdapter. The first load
 * from initView, pull-to-refresh and load-more all go through loadPage. loadPage builds a request
 * from a time cursor, the service's filter type and the device location, then sends it to the
 * exposure page endpoint with listener objects built around this fragment. mergeRecommends is the
 * helper that turns a fetched page into display rows: it splices in recommendation blocks and adds
 * a date row whenever the day changes. lastDate carries the last day seen from one page to the
 * next and is reset to empty whenever loadPage or requestLatestExposures is called with isFirst
 * true.
 */
package com.valleren.lx.queen.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.Exposure;
import com.valleren.lx.queen.model.LocationInfo;
import com.valleren.lx.queen.model.Recomment;
import com.valleren.lx.queen.ui.adapter.ExposureAdapter;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.core.TimeFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 任务爆料
 *
 */
public class ExposureFragment extends BasePullToRefreshListFragment<ExposureAdapter> {

	/**
	 * Created once in createAdapter and reused on later calls; loadPage dereferences it whenever
	 * isFirst is false.
	 */
	ExposureAdapter exposureAdapter;
	/**
	 * Items known to addExposure; while it is null, addExposure starts a new list that holds only
	 * the new item.
	 */
	List<Exposure> exposures = null;
	/**
	 * Day label of the last dated row emitted by mergeRecommends. It is compared across calls, so
	 * a page that continues the previous page's day gets no second header for that day.
	 */
	String lastDate = "";

	@Override
	protected int getLayoutResId() {
		return LayoutIds.queen_queen_come_fragment;
	}

	@Override
	protected int getContentId() {
		return ServantIds.queen_exposure_list;
	}

	@Override
	protected ExposureAdapter createAdapter(ListView listView) {
		// Lazily built so repeated createAdapter calls hand back the same adapter instance.
		if (exposureAdapter == null) {
			exposureAdapter = new ExposureAdapter(getAppId(), getActivity());
		}
		return exposureAdapter;
	}

	/**
	 * 在爆料广场默认后插上推荐信息
	 */
	protected List<Exposure> mergeRecommends(List<Exposure> item,
											 List<Recomment> manuRecommends, List<Recomment> sysRecommends,
											 boolean isLoad) {
		// A null page passes through as null. If either recommend list is null, the page comes
		// back unchanged, with no recommend blocks and no date rows.
		if (item == null) {
			return null;
		}
		if (manuRecommends == null || sysRecommends == null) {
			return item;
		}
		Exposure model;
		// Positions are checked against the growing list, so blocks land at final indexes 3, 10
		// and 17, and each only when the list already reaches that index. Each block is a new
		// Exposure tagged -1 holding the recommend lists copied from a start offset to the end:
		// offset 0 at index 3, 2 at index 10 and 4 at index 17. Example: 5 manual and 1 system
		// entries give manual items 0-4 at index 3, items 2-4 at index 10, and nothing at 17
		// because neither list has 6.
		if (isLoad) {
			int count;
			for (int i = 0; i < item.size(); i++) {
				count = 0;
				int man = manuRecommends.size();
				int sys = sysRecommends.size();
				// A block is inserted when either list meets the threshold; a list below the
				// threshold leaves its side of the block unset.
				if (i == 3) {
					if ((man) >= 2 || (sys) >= 2) {
						model = new Exposure();
						if (man >= 2) {
							model.setTag(-1);
							model.setManuRecList(copyRecommendsFrom(
									manuRecommends, count));
						}
						if (sys >= 2) {
							model.setTag(-1);
							model.setSysRecList(copyRecommendsFrom(
									sysRecommends, count));
						}
						// Inserting shifts the current row to i+1, so the next iteration examines
						// that original row.
						item.add(i, model);
					}
				} else if (i == 10) {
					count = 2;
					if ((man) >= 4 || (sys) >= 4) {
						model = new Exposure();
						if (man >= 4) {
							model.setManuRecList(copyRecommendsFrom(
									manuRecommends, count));
						}

						if (sys >= 4) {
							model.setSysRecList(copyRecommendsFrom(
									sysRecommends, count));
						}
						model.setTag(-1);
						item.add(i, model);
					}
				} else if (i == 17) {
					count = 4;
					if ((man) >= 6 || (sys) >= 6) {
						model = new Exposure();
						if (man >= 6) {
							model.setManuRecList(copyRecommendsFrom(
									manuRecommends, count));
						}

						if (sys >= 6) {
							model.setSysRecList(copyRecommendsFrom(
									sysRecommends, count));
						}
						model.setTag(-1);
						item.add(i, model);
					}
				}
			}
		}
		// Second pass into a new list. A header row, an Exposure with only its content set to the
		// day label, goes before each row whose day differs from lastDate. Rows labelled as today
		// and recommend blocks tagged -1 never get a header. Example: rows of days A, A, B with
		// lastDate empty become header A, row, row, header B, row.
		List<Exposure> list = new ArrayList<Exposure>();
		for (int i = 0; i < item.size(); i++) {
			String temp = TimeFormatter.formatDay(item.get(i).getCreated());
			if (!"今天".equals(temp) && item.get(i).getTag() != -1) {
				if (!lastDate.equals(temp)) {
					Exposure e = new Exposure();
					e.setContent(temp);
					list.add(e);
				}
				// Updated only for dated, non-recommend rows, so today's rows and recommend blocks
				// never change which day the next header is compared against.
				lastDate = temp;
			}
			list.add(item.get(i));
		}
		item = list;
		return item;
	}

	/**
	 * Returns a new list holding the entries from fromIndex to the end of the source; a fromIndex
	 * at or past the size gives an empty list.
	 */
	private ArrayList<Recomment> copyRecommendsFrom(
			List<Recomment> manuRecommends, int fromIndex) {
		ArrayList<Recomment> copy = new ArrayList<Recomment>();
		for (int i = fromIndex; i < manuRecommends.size(); i++) {
			copy.add(manuRecommends.get(i));
		}
		return copy;
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		loadPage(true);
	}

	/**
	 * 添加新发布的爆料
	 */
	public void addExposure(Exposure e) {
		// Builds a fresh list with the new item first and the known items after it, then hands the
		// whole list to replaceItems.
		if (exposures != null) {
			List<Exposure> list = new ArrayList<>();
			list.add(e);
			for (Exposure item : exposures) {
				list.add(item);
			}
			replaceItems(list, exposureAdapter);
		} else {
			exposures = new ArrayList<>();
			exposures.add(e);
			replaceItems(exposures, exposureAdapter);
		}
	}

	public void loadPage(boolean isFirst) {

		if (isFirst) {
			// A first-page load restarts date grouping, so the first dated row of the new page
			// gets a header.
			lastDate = "";
		}

		HashMap<String, Object> params = new HashMap<>();
		params.put("pageSize", 24);
		// 列表最后一条内容的时间作为lastTime
		if (isFirst || exposureAdapter.isEmpty()) {
			// A first page or an empty adapter sends 0. This also keeps getItem from being called
			// with index -1 on an empty adapter.
			params.put("lastTime", 0);
		} else {
			params.put("lastTime",
					exposureAdapter.getItem(exposureAdapter.getCount() - 1).getCreated());
		}

		// The filter type comes from the service registered for this app id and is sent as
		// searchType.
		int searchType = AppHelper.getServiceById(getAppId()).getExposureFilterType();
		// A freshly constructed LocationInfo supplies the province, city and coordinates for the
		// request.
		LocationInfo lc = new LocationInfo();
		params.put("searchType", searchType);
		params.put("province", lc.getProvince());
		params.put("city", lc.getCity());
		params.put("lon", lc.getLon());
		params.put("lat", lc.getLat());

		ExposureType exposureType = new ExposureType(this);
		RequestHelper.send(getAppId(), ApiEndpoint.exposurePage, params,
				exposureType, new ExposureListSuccessListener(this, isFirst),
				new ExposureListErrorListener(this, isFirst));
	}

	/**
	 * 从服务器上获取默认后插入的推荐信息
	 */
	public void requestLatestExposures(boolean isFirst) {
		// Same cursor rules as loadPage, but with no pageSize, and it calls the recommend
		// endpoint.
		if (isFirst) {
			lastDate = "";
		}

		HashMap<String, Object> params = new HashMap<>();
		// 列表最后一条内容的时间作为lastTime
		if (isFirst || exposureAdapter.isEmpty()) {
			params.put("lastTime", 0);
		} else {
			params.put("lastTime",
					exposureAdapter.getItem(exposureAdapter.getCount() - 1).getCreated());
		}

		int serviceType = AppHelper.getServiceById(getAppId()).getExposureFilterType();

		LocationInfo lc = new LocationInfo();
		params.put("searchType", serviceType);
		params.put("province", lc.getProvince());
		params.put("city", lc.getCity());
		params.put("lon", lc.getLon());
		params.put("lat", lc.getLat());

		// Uses the recommend type token and the recommend listeners, each given this fragment and
		// isFirst.
		ExposureRecommendType exposureType = new ExposureRecommendType(this);
		RequestHelper.send(getAppId(), ApiEndpoint.exposureQueenRecommend,
				params, exposureType,
				new ExposureRecommendSuccessListener(this, isFirst),
				new ExposureRecommendErrorListener(this, isFirst));
	}

	@Override
	protected boolean handleRefresh() {
		super.handleRefresh();
		// Pull-to-refresh reloads from the first page, which resets lastTime to 0 and lastDate to
		// empty.
		loadPage(true);
		return true;
	}

	@Override
	protected boolean handleLoadMore() {
		super.handleLoadMore();
		// Load-more continues from the created time of the adapter's last row.
		loadPage(false);
		return true;
	}

}
