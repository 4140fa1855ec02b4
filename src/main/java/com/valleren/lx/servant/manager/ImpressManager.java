/*
 * Loads the bundled list of impressions from a raw resource once, indexes them by id, and arranges
 * fixed id sets into two families of three titled groups. Callers get the shared instance, then
 * read groups and titles by matching index, look up single impressions by id, or resolve an
 * impression's drawable by name. All state is built in the constructor and never changed
 * afterwards.
 */
package com.valleren.lx.servant.manager;

import android.util.SparseArray;

import com.valleren.lx.servant.MiscRes;
import com.valleren.lx.servant.common.core.JsonUtils;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.model.Impress;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ImpressManager {

	private ArrayList<ArrayList<Impress>> firstImpressGroups = new ArrayList<>();
	private ArrayList<ArrayList<Impress>> secondImpressGroups = new ArrayList<>();

	private List<String> firstImpressTitles = new ArrayList<>();
	private List<String> secondImpressTitles = new ArrayList<>();

	/**
	 * Id-to-impression index filled from the resource; every group below is built by lookups in
	 * it.
	 */
	private SparseArray<Impress> impressById = new SparseArray<>();
	private static ImpressManager instance;

	private ImpressManager() {
		ArrayList<Impress> source;
		// Any failure reading or parsing the resource falls back to an empty list, so construction
		// still completes.
		try {
			source = JsonUtils.fromJson(
					new InputStreamReader(RequestHelper.getInstance().openRawResource(MiscRes.impress)),
							new ImpressListType(this));
		} catch (Exception e) {
			source = new ArrayList<>();
		}
		// A later entry with a repeated id replaces the earlier one in the index.
		for (Impress impress : source) {
			impressById.put(impress.getId(), impress);
		}

		// SparseArray.get returns null for an absent key, so an id missing from the resource
		// leaves a null slot in its group instead of shortening it.
		ArrayList<Impress> group1 = new ArrayList<>();
		group1.add(impressById.get(2001));
		group1.add(impressById.get(2002));
		group1.add(impressById.get(2003));
		group1.add(impressById.get(2004));
		group1.add(impressById.get(2005));
		group1.add(impressById.get(2006));
		group1.add(impressById.get(2008));
		group1.add(impressById.get(3));
		group1.add(impressById.get(2));

		ArrayList<Impress> group2 = new ArrayList<>();
		group2.add(impressById.get(6001));
		group2.add(impressById.get(6002));
		group2.add(impressById.get(6003));

		ArrayList<Impress> group3 = new ArrayList<>();
		group3.add(impressById.get(6101));
		group3.add(impressById.get(6102));
		group3.add(impressById.get(6103));
		group3.add(impressById.get(6104));

		// The outer list order is the group order that the title list below must follow.
		firstImpressGroups = new ArrayList<>();
		firstImpressGroups.add(group1);
		firstImpressGroups.add(group2);
		firstImpressGroups.add(group3);
		
		// One title per group, added in the same order as firstImpressGroups, so index i of each
		// list belongs together.
		firstImpressTitles.add("一见倾心");
		firstImpressTitles.add("童话故事");
		firstImpressTitles.add("高贵冷艳");

		// The group variables are reassigned to fresh lists; the lists already added to
		// firstImpressGroups stay unchanged.
		group1 = new ArrayList<>();
		group1.add(impressById.get(3012));
		group1.add(impressById.get(1001));
		group1.add(impressById.get(1002));
		group1.add(impressById.get(2));
		group1.add(impressById.get(1006));
		group1.add(impressById.get(1004));
		group1.add(impressById.get(3));

		group2 = new ArrayList<>();
		group2.add(impressById.get(3010));
		group2.add(impressById.get(3003));
		group2.add(impressById.get(3006));
		group2.add(impressById.get(1008));
		group2.add(impressById.get(3011));
		group2.add(impressById.get(3013));
		group2.add(impressById.get(3007));

		group3 = new ArrayList<>();
		group3.add(impressById.get(5001));
		group3.add(impressById.get(5002));
		group3.add(impressById.get(5003));

		secondImpressGroups = new ArrayList<>();
		secondImpressGroups.add(group1);
		secondImpressGroups.add(group2);
		secondImpressGroups.add(group3);

		// Titles for secondImpressGroups, kept index-aligned with those three groups.
		secondImpressTitles.add("一见倾心");
		secondImpressTitles.add("囧态百出");
		secondImpressTitles.add("童话故事");
	}

	/**
	 * Lazily creates the instance on first call, which triggers the resource read and group
	 * building.
	 */
	public static ImpressManager getInstance() {
		if (instance == null) {
			instance = new ImpressManager();
		}
		return instance;
	}

	/**
	 * The drawable resource id looked up by the name "imp_" plus the impression id, e.g.
	 * "imp_2001".
	 */
	public int getImpressDrawableId(Impress impress) {
		return RequestHelper.getInstance().getDrawableId(new StringBuilder("imp_").append(impress.getId()).toString());
	}

	/**
	 * Returns null when no impression with this id was loaded.
	 */
	public Impress getImpress(int id) {
		return impressById.get(id);
	}

	public ArrayList<ArrayList<Impress>> getFirstImpressGroups() {
		return firstImpressGroups;
	}

	public ArrayList<ArrayList<Impress>> getSecondImpressGroups() {
		return secondImpressGroups;
	}

	public List<String> getFirstImpressTitles() {
		return firstImpressTitles;
	}

	public List<String> getSecondImpressTitles() {
		return secondImpressTitles;
	}

}
