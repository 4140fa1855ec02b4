/*
 * Keeps an in-memory area hierarchy (province, city, district, township) as a flat list of
 * child-parent nodes in static lists, shared through a single instance. The lists are filled from
 * a saved file or from child-area network responses. selectCity matches names one level at a time,
 * each among the children of the previous match. When a level is not cached, it requests that
 * parent's children, adds them along with any nested children, retries the level, and reports the
 * deepest code reached.
 */
package com.valleren.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleren.db.SavedCityEntity;
import com.valleren.lx.config.AppConstants;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.FileUtil;
import com.valleren.util.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityManager {
	private static CityManager instance = new CityManager();
	/**
	 * Each node pairs an area with its parent. parentClasses records every parent whose children
	 * were added, so a parent with a non-blank code gets its children added only once.
	 */
	private static ArrayList<CityNode> cityNodes = new ArrayList<CityNode>();
	private static ArrayList<CityClass> parentClasses = new ArrayList<CityClass>();
	/**
	 * Becomes true once the tree has been written to, or read from, the saved file.
	 */
	private boolean loaded = false;
	public static final String CHILD_AREA_URL = AppConstants.apiBaseUrl
			+ "area/getChildArea.jsp";

	/**
	 * @return the loaded
	 */
	public boolean isLoaded() {
		return loaded;
	}

	private CityManager() {
	}

	public static CityManager getInstance() {
		return instance;
	}

	/**
	 * 根据省市区信息选出对应的城市的ID
	 * 
	 * @param listener
	 * @param names
	 *            省 - 市 - 区(-乡镇)
	 */
	public void selectCity(final Context context,
			CityMatchListener listener, String... names) {
		selectCityPath(context, listener, null, names);
	}

	/**
	 * 递归的选择城市
	 * 
	 * @param listener
	 *            回调函数
	 * @param nodeCode
	 *            根节点code
	 * @param names
	 *            城市名数组
	 * @see {@link #selectCity(Context, CityMatchListener, String...)}
	 */
	private void selectCityPath(final Context context,
			final CityMatchListener listener, final String nodeCode, final String... names) {
		if ((names == null || names.length == 0) && listener != null) {
			listener.onFailed();
			return;
		}
		// 查询当前城市节点ID
		final CityNode node = TextUtils.isEmpty(nodeCode) ? findNodeByName(names[0])
				: findChildNodeByName(nodeCode, names[0]);

		// A miss at the top level fails. A miss deeper down returns the parent's code, the deepest
		// level matched, with isLastAreas false.
		if (node == null) {
			if (TextUtils.isEmpty(nodeCode)) {
				listener.onFailed();
			} else {
				listener.onResult(nodeCode, false);
			}
		} else if (names.length == 1 && listener != null) {
			listener.onResult(node.city.getCode(), true);
		} else {
			// 尝试获取子城市信息
			ArrayList<CityClass> children = getChildCities(node.city);
			if (children != null && !children.isEmpty()) { // 有子城市信息,开始递归
				// Example: names [Alpha Province, Beta City] first match node Alpha. With Alpha's
				// children cached, the call recurses on [Beta City] under Alpha's code and returns
				// Beta's code with true.
				String array[] = Arrays.copyOfRange(names, 1, names.length);
				selectCityPath(context, listener, node.city.getCode(), array);
			} else { // 无子城市信息,启动网络请求获取子城市数据
				// Nothing is cached under this parent, so its children are fetched and the same
				// names are retried. If the fetch adds no children, this node's code is returned
				// with isLastAreas false.
				requestChildArea(context, node.city.getCode(),
						new RequestListener() {
							@Override
							public void onError(LXHTTPException error) {
								if (listener != null) {
									listener.onFailed();
								}
							}

							@Override
							public void onComplete(String result) {
								// 网络请求完成,重新加载子城市信息
								if (getChildCities(node.city).isEmpty()) {
									if (listener != null)
										listener.onResult(node.city.getCode(), false);
									return;
								}
								// Retrying with the original nodeCode and names repeats this
								// level's lookup, which now finds cached children and recurses.
								selectCityPath(context, listener, nodeCode, names);
							}

						});
			}

		}
	}

	/**
	 * 网络获取子城市列表
	 * 
	 * @param code
	 *            父城市ID
	 * @param callback
	 *            回调接口
	 */
	public void requestChildArea(final Context context, final String code,
			final RequestListener callback) {
		// An empty code fails at once through the callback, without a network request.
		if (TextUtils.isEmpty(code)) {
			if (callback != null)
				callback.onError(new LXHTTPException("null code"));
			return;
		}
		RequestParams params = new RequestParams();
		params.add("code", code);
		NetRequest.postWithParams(context, CHILD_AREA_URL, params,
				new RequestListener() {
					@Override
					public void onError(LXHTTPException error) {
						if (callback != null) {
							callback.onError(error);
						}
					}

					@Override
					public void onComplete(String result) {
						ArrayList<CityClass> cities = new ArrayList<CityClass>();
						try {
							JSONArray array = new JSONArray(result);
							if (array != null && array.length() > 0) {
								for (int i = 0; i < array.length(); i++) {
									JSONObject obj = array.getJSONObject(i);
									String name = obj.optString("name");
									String cityCode = obj.optString("code");
									// children is kept as a raw JSON string on each city and
									// parsed into grandchildren later by loadChildren.
									String children = obj.optString("children");
									CityClass city = new CityClass(cityCode,
											name);
									city.setChildren(children);
									cities.add(city);
								}
							}
						} catch (Exception e) {
							// Any parse failure reports an error and adds nothing to the tree.
							e.printStackTrace();
							if (callback != null)
								callback.onError(new LXHTTPException(e));
							return;
						}
						// 已经添加过的城市就不再添加
						addChildren(code, cities);
						loadChildren(cities);
						// code 为 02 时保存到本地
						if (code.equals("02"))
							saveCityData(context, cities);
						if (callback != null) {
							// The callback receives the raw response text, not the parsed list.
							callback.onComplete(result);
						}
					}
				});
	}


	private void saveCityData(final Context context, ArrayList<CityClass> cities) {
		// Writes the whole tree held in the static lists. loaded turns true only if the write
		// succeeds; a failure is only logged.
		if (cityNodes != null && !cityNodes.isEmpty() && parentClasses != null
				&& !parentClasses.isEmpty()) {
			SavedCityEntity saveEntity = new SavedCityEntity();
			saveEntity.cityList.addAll(cityNodes);
			saveEntity.parentList.addAll(parentClasses);
			String cityDirPath = context.getFilesDir().getPath() + "/cityData/";
			try {
				FileUtil.saveObject(cityDirPath, "provinceList.tx", saveEntity);
				loaded = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public ArrayList<CityClass> getChildCities(CityClass city) {
		// Linear scan over all nodes. It returns a new list, which may be empty but is never null.
		ArrayList<CityClass> children = new ArrayList<CityClass>();
		for (int i = 0; i < cityNodes.size(); i++) {
			CityNode node = cityNodes.get(i);
			if (node.isParentSameAs(city)) {
				children.add(node.city);
			}
		}
		return children;
	}

	private void loadChildren(ArrayList<CityClass> cities) {
		if (cities != null && !cities.isEmpty()) {
			try {
				for (int i = 0; i < cities.size(); i++) {
					CityClass cityClass = cities.get(i);
					String strJson = cityClass.getChildren();
					// optString returns an empty string when the children key is missing, and any
					// string that is not a JSON array throws here. The single catch then ends the
					// whole loop, so the remaining cities get no children added.
					JSONArray array = new JSONArray(strJson);
					if (array != null && array.length() > 0) {
						ArrayList<CityClass> items = new ArrayList<CityClass>();
						for (int j = 0; j < array.length(); j++) {
							JSONObject obj = array.getJSONObject(j);
							String name = obj.optString("name");
							String code = obj.optString("code");
							items.add(new CityClass(code, name));
						}
						addChildren(cityClass, items);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void addChildren(String parentCode, String parentName,
			ArrayList<CityClass> children) {
		addChildren(new CityClass(parentCode, parentName), children);
	}

	public void addChildren(String parentCode, ArrayList<CityClass> children) {
		addChildren(parentCode, "", children);
	}

	public void addChildren(CityClass parent, ArrayList<CityClass> children) {
		// A parent is recorded even when its children list is empty, so a later response for the
		// same code adds nothing.
		if (!containsParent(parent)) {
			for (int i = 0; i < children.size(); i++) {
				CityNode node = new CityNode();
				node.city = children.get(i);
				node.parentCity = parent;
				cityNodes.add(node);
			}
			parentClasses.add(parent);
		}
	}

	private boolean containsParent(CityClass node) {
		// A null parent, or one with a blank code, never counts as present, so its children can be
		// added again on every call.
		if (node == null || TextUtil.isBlank(node.getCode()))
			return false;
		for (int i = 0; i < parentClasses.size(); i++) {
			if (parentClasses.get(i) == null)
				continue;
			if (TextUtil.isBlank(parentClasses.get(i).getCode()))
				continue;
			if (parentClasses.get(i).getCode().equals(node.getCode())) {
				return true;
			}
		}
		return false;
	}

	public CityNode findNodeByName(String name) {

		if (cityNodes == null || cityNodes.isEmpty())
			return null;
		for (int i = 0; i < cityNodes.size(); i++) {
			CityNode city = cityNodes.get(i);
			// A node matches when the input contains its name, so Alpha Province finds Alpha. The
			// first match in list order wins, whatever its level.
			if (name.contains(city.city.getName())) {
				return city;
			}
		}
		return null;
	}

	private CityNode findChildNodeByName(String parentCode, String name) {
		for (int i = 0; i < cityNodes.size(); i++) {
			CityNode city = cityNodes.get(i);
			// Uses the same containment match, limited to nodes whose parent code equals
			// parentCode.
			if (city.parentCity != null && parentCode.equals(city.parentCity.getCode())
					&& name.contains(city.city.getName())) {
				return city;
			}
		}
		return null;
	}

	public boolean loadSavedCities(Context context) {
		String cityDirPath = context.getFilesDir().getPath() + "/cityData/";
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"SP_PROVINCES_TREE", Context.MODE_PRIVATE);

		// 老数据直接删除老数据
		int cityDataVersion = sharedPreferences.getInt("KEY_VERSION", 0);
		// A stored version below 4, including no stored version, deletes the saved file and
		// records 4. This call then reports nothing loaded, and the file exists again only after
		// saveCityData writes it.
		if (cityDataVersion < 4) {
			File oldCityFile = new File(cityDirPath + "provinceList.tx");
			if (oldCityFile.exists())
				oldCityFile.delete();
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putInt("KEY_VERSION", 4);
			editor.commit();
			return false;
		}

		try {
			SavedCityEntity saveEntity = (SavedCityEntity) FileUtil
					.readObject(cityDirPath + "provinceList.tx");
			if (saveEntity == null || saveEntity.cityList == null
					|| saveEntity.cityList.isEmpty()
					|| saveEntity.parentList == null
					|| saveEntity.parentList.isEmpty())
				return false;
			// The saved lists are appended to whatever the static lists already hold.
			cityNodes.addAll(saveEntity.cityList);
			parentClasses.addAll(saveEntity.parentList);
			loaded = true;
		} catch (Exception e) {
			// Any read or cast failure counts as nothing loaded.
			return false;
		}
		return true;
	}

	/**
	 * 根据字符转搜索到最符合的地址
	 */
	public CityNode findNodeByKeyword(String name) {
		if (cityNodes == null || cityNodes.isEmpty())
			return null;
		for (int i = 0; i < cityNodes.size(); i++) {
			CityNode city = cityNodes.get(i);
			// Matching runs both ways: input Beta City finds node Beta, and input Bet also finds
			// it.
			if (name.contains(city.city.getName())
					|| city.city.getName().contains(name)) {
				return city;
			}
		}
		return null;
	}
}
