/*
 * Receives the contact lookup result for the card detail screen. A loaded contact is stored on the
 * activity, and message 1103 asks its handler to fill the views; the fallback path shows a network
 * error and closes the screen.
 */
package com.valleren.qrcode;

import com.valleren.model.Contact;
import com.valleren.util.ContactListener;
import com.valleren.util.LogUtil;

class CardContactListener implements ContactListener {

  final CardDetailActivity cardDetailActivity;
  CardContactListener(CardDetailActivity activity) {
    this.cardDetailActivity = activity;
  }
  
  @Override
  public void onContactLoaded(Contact contact) {
    // A null contact is ignored, so no message is sent and the views stay as they were.
    if (contact != null) {
      cardDetailActivity.contact = contact;
      cardDetailActivity.handler.sendEmptyMessage(1103);
    }
  }

  @Override
  public void onContactFallback(Contact contact) {
    LogUtil.showNetError(cardDetailActivity.context);
    cardDetailActivity.finish();
  }

}
