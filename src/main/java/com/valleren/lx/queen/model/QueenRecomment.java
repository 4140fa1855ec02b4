/*
 * Two public lists, one for system picks and one for manual picks, start empty rather than null
 * and are edited directly.
 */
package com.valleren.lx.queen.model;

import java.util.ArrayList;
import java.util.List;

public class QueenRecomment {
	public List<Recomment> sysRec = new ArrayList<Recomment>();// 系统推荐女王
	public List<Recomment> manualRec = new ArrayList<Recomment>();// 人工推荐女王
}
