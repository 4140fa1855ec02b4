/*
 * Generic node of an administrative area tree whose type parameter fixes the child level, for
 * example a City holding District children. Each node keeps its children plus parallel name and id
 * lists for display. updateSonData rebuilds those lists after every add, remove or update, and
 * addSon and removeSon keep each child's parent link in step.
 */
package com.valleren.model;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * <p>
 * 行政区域实体信息（省、市、县）
 * </p> 
 */

public abstract class Area<N extends Area> implements Serializable {

	private static final long serialVersionUID = 1L;
	private String id;
	private String name;

	private Area parentArea;

	/**
	 * Live list returned by getSonList, so direct edits through it skip updateSonData and leave
	 * the name and id lists stale.
	 */
	private ArrayList<N> sonList = new ArrayList<N>();

	/**
	 * Null children are skipped when these are rebuilt, so they line up index-for-index with
	 * sonList only while it holds no null.
	 */
	private ArrayList<String> sonNameList = new ArrayList<String>();
	private ArrayList<String> sonIdList = new ArrayList<String>();

	public Area() {
		super();
	}

	public Area(String id, String name) {
		super();
		this.id = id;
		this.name = name;
	}

	private void updateSonData() {
		sonNameList.clear();
		sonIdList.clear();

		for (int i = 0; i < sonList.size(); i++) {
			Area a = sonList.get(i);
			if (a != null) {
				sonNameList.add(a.getName());
				sonIdList.add(a.getId());
			}
		}
	}

	/**
	 * Rejects null and any child equal to one already present; for example, a second child with
	 * the same id and name is refused and false is returned.
	 */
	public boolean addSon(N son) {
		if ((son != null) && !sonList.contains(son)) {
			boolean b = sonList.add(son);
			if (b) {
				son.setParentArea(this);
				updateSonData();
			}
			return b;
		}

		return false;
	}

	/**
	 * Empties all three lists without resetting the removed children's parent links.
	 */
	public void clearSon() {
		sonList.clear();
		sonNameList.clear();
		sonIdList.clear();
	}

	/**
	 * Two areas with null ids are equal whatever their names; otherwise both the id and the name
	 * must match, and a null name never matches.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof Area) {
			Area a = (Area) o;
			if ((id == null) && (a.getId() == null)) {
				return true;
			} else if ((id != null) && id.equals(a.getId()) && (name != null) && name.equals(a.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the parentArea
	 */
	public Area getParentArea() {
		return parentArea;
	}

	/**
	 * Returns the first matching child, or null when none matches.
	 */
	public N getSonById(String id) {
		for (int i = 0; i < sonList.size(); i++) {
			N son = sonList.get(i);
			if ((son != null) && son.getId().equals(id)) {
				return son;
			}
		}
		return null;
	}

	/**
	 * Out-of-range indexes, including negatives, give null instead of throwing.
	 */
	public N getSonByIndex(int i) {
		if ((i < sonList.size()) && (i >= 0)) {
			return sonList.get(i);
		}
		return null;
	}

	public N getSonByName(String name) {
		for (int i = 0; i < sonList.size(); i++) {
			N son = sonList.get(i);
			if ((son != null) && son.getName().equals(name)) {
				return son;
			}
		}
		return null;
	}

	public int getSonCount() {
		return sonList.size();
	}

	/**
	 * @return the sonIdList
	 */
	public ArrayList<String> getSonIdList() {
		return sonIdList;
	}

	/**
	 * @return the sonList
	 */
	public ArrayList<N> getSonList() {
		return sonList;
	}

	/**
	 * @return the sonNameList
	 */
	public ArrayList<String> getSonNameList() {
		return sonNameList;
	}

	/**
	 * Removal uses equals, so any area with the same id and name removes the stored child, and it
	 * is the passed object whose parent is cleared.
	 */
	public boolean removeSon(N son) {
		boolean b = sonList.remove(son);
		if (b) {
			son.setParentArea(null);
			updateSonData();
		}
		return b;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param parentArea
	 *            the parentArea to set
	 */
	public void setParentArea(Area parentArea) {
		this.parentArea = parentArea;
	}

	/**
	 * Replaces the stored child equal to the argument (same id and name) with the passed instance,
	 * then rebuilds the name and id lists; returns false when no equal child exists.
	 */
	public boolean updateSon(N son) {

		if ((son != null) && sonList.contains(son) && (sonList.indexOf(son) >= 0) && (sonList.indexOf(son) <= sonList.size() - 1)) {
			sonList.set(sonList.indexOf(son), son);
			updateSonData();
			return true;
		}
		return false;
	}
}
