/*
 * Holds a list of Participant entries under msList.
 */
package com.valleren.lx.servant.model;

import java.util.List;

/**
 * 当前的和师徒列表
 */
public class Participants {

	public List<Participant> msList;
}
