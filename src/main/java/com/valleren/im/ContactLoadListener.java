/*
 * Receives the result of a contact lookup for the conversation screen: a loaded contact becomes
 * its title, and a fallback closes the screen with a toast.
 */
package com.valleren.im;

import com.valleren.model.Contact;
import com.valleren.util.ContactListener;
import com.valleren.util.LogUtil;

class ContactLoadListener
      implements ContactListener {
   final IMConverDetailsAct activity;

   ContactLoadListener(IMConverDetailsAct act) {
      this.activity = act;
   }

   @Override
   public void onContactLoaded(Contact contact) {
      // A null contact leaves the previous contact and title unchanged.
      if (contact != null) {
         activity.contact = contact;
         activity.topBar.setTitle(
               activity.contact.getName());
      }
   }

   @Override
   public void onContactFallback(Contact contact) {
      activity.finish();
      LogUtil.showToast(activity.context, "无效的联系人");
   }
}
