/*
 * Reply holding nearby users, under either the list field or the nearbys field.
 */
package com.valleren.lx.servant.model;

import java.util.List;

/**
 * description 附近的人服务器实体对象
 */
public class Nearbys {
	/**
	 * 附近的人列表
	 */
	public List<NearbyUser> list;

	@SuppressWarnings("unused")
	public List<NearbyUser> nearbys;
}
