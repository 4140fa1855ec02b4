/*
 * Wraps a single public list of CandidatesModel entries named requestMsList.
 */
package com.valleren.lx.servant.model.me;

import java.util.List;

public class CandidatesModelList {
	public List<CandidatesModel> requestMsList;
}
