/*
 * Comparator for sorting CandidatesModel rows by status group, then by invitation time.
 */
package com.valleren.lx.servant.ui.me.candidate;

import com.valleren.lx.servant.model.me.CandidatesModel;

import java.util.Comparator;

/**
 * 候选人与申请的排序：请求中的在前，同一状态里新的在前
 */
class CAComparator implements Comparator<CandidatesModel> {

	@Override
	public int compare(CandidatesModel lhs, CandidatesModel rhs) {
		boolean lhsPending = lhs.status == CandidatesModel.STATUS_REQUESTING;
		boolean rhsPending = rhs.status == CandidatesModel.STATUS_REQUESTING;
		if (lhsPending != rhsPending) {
			return lhsPending ? -1 : 1;
		}
		// The arguments are swapped so a larger invitTime sorts first; e.g. lhs 200 and rhs 100
		// gives Long.compare(100, 200) = -1, which puts lhs ahead.
		return Long.compare(rhs.invitTime, lhs.invitTime);
	}
}
