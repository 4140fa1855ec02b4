/*
 * Keeps the relationship list in memory, restored from a base64-serialized preference entry and
 * written back on every change. After each change, saving writes the same list to the preferences
 * and to a cache processor. Lookups match entries by user uid, and removal matches them by
 * relationship id. The score helpers compare a value against the first list entry.
 */
package com.valleren.lx.servant.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleren.lx.servant.cache.ParticipantCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.core.SerializationUtil;
import com.valleren.lx.servant.model.Participant;
import com.valleren.lx.servant.model.Participants;

import java.util.Iterator;
import java.util.List;

public class ParticipantManager {

	private static ParticipantManager instance;
	public List<Participant> participants;

	/**
	 * A null, empty or unparsable stored value leaves participants null; getCount and the lookups
	 * treat that the same as an empty list.
	 */
	private ParticipantManager() {
		String participantStr = ServantSession.getInstance().getPreferences()
				.getString("key_master_servant_list", null);
		try {
			if (!TextUtils.isEmpty(participantStr)) {
				Participants participantsObj = SerializationUtil.parseFromBase64(participantStr, Participants.class);
				if (participantsObj != null)
					participants = participantsObj.msList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static ParticipantManager getInstance() {
		if (instance == null) {
			synchronized (ParticipantManager.class) {
				if (instance == null) {
					instance = new ParticipantManager();
				}
			}
		}
		return instance;
	}

	/**
	 * A null or empty list is stored as an empty string, which the constructor skips on the next
	 * load.
	 */
	private void saveParticipants() {
		SharedPreferences prefs = ServantSession.getInstance().getPreferences();
		SharedPreferences.Editor editor = prefs.edit();

		if (this.participants != null && !this.participants.isEmpty()) {
			Participants participants = new Participants();
			participants.msList = this.participants;
			editor.putString("key_master_servant_list", SerializationUtil.toBase64(participants));
		} else {
			editor.putString("key_master_servant_list", "");
		}
		editor.commit();

		ProcessorRegistry.getProcessor(40, ParticipantCache.class).saveAll(participants);
	}

	/**
	 * Returns 0 with no participants, -1 when the first entry's score is below score, and 1
	 * otherwise; for example, first score 3 against 3 gives 1 and against 5 gives -1.
	 */
	public int compareFirstScore(int score) {
		int num;
		if (getInstance().getCount() != 0) {
			num = getInstance().getParticipants().get(0).score < score ? -1 : 1;
		} else {
			num = 0;
		}

		return num;
	}

	/**
	 * Skips entries whose userBrief is null and returns the first match in list order.
	 */
	public Participant findParticipantByUid(long uid) {
		if (participants == null || participants.isEmpty()) {
			return null;
		}
		for (Participant p : participants) {
			if (p.userBrief != null && p.userBrief.uid == uid) {
				return p;
			}
		}
		return null;
	}

	public void setParticipants(List<Participant> participants) {
		this.participants = participants;
		saveParticipants();
	}

	public boolean removeParticipant(Participant participant) {
		if (participants == null || participants.size() == 0 || participant == null) {
			return false;
		}

		Iterator<Participant> iterator = participants.iterator();
		while (iterator.hasNext()) {
			Participant current = iterator.next();
			// Entries match on relationship id, not by identity, so an equal-id copy removes the
			// stored entry.
			if (current.msRelationshipId == participant.msRelationshipId) {
				// Removing through the list and then returning at once means the iterator is never
				// advanced after the change.
				participants.remove(current);
				saveParticipants();
				return true;
			}
		}

		return false;
	}

	public int getCount() {
		return participants != null ? participants.size() : 0;
	}

	public boolean hasParticipant(long uid) {
		return findParticipantByUid(uid) != null;
	}

	public List<Participant> getParticipants() {
		return participants;
	}

	public int compareScoreTo3() {
		return compareFirstScore(3);
	}

	public int compareScoreTo1() {
		return compareFirstScore(1);
	}

}
