/*
 * Serializable base for gift-sending strategies. A subclass implements sendGift for a gift count
 * between two accounts and an official id, and it receives a RequestListener for the outcome.
 */
package com.valleren.flower;

import android.content.Context;

import com.valleren.net.RequestListener;

import java.io.Serializable;

public abstract class ISendGiftRequest implements Serializable
{

	private static final long serialVersionUID = -848777206092569617L;

	public abstract void sendGift(Context context, long fromAccountId, long toAccountId, String anonymous,String transInfo, int giftNum, int officialId,
			RequestListener providedListener);
}
