/*
 * Sends a report email about the shown contact when menu index 0 through 4 is chosen; other
 * indices do nothing. Every case makes the same call: the activity, a constant 1, the signed-in
 * account, the application's current office, and the contact's account id. Those are followed by
 * the report item at the chosen index passed in two argument slots, then null.
 */
package com.valleren.lx.help.contact;

import com.valleren.lianxi.LXApplication;
import com.valleren.report.ReportEmailSender;
import com.valleren.view.ItemSelectListener;

class ShareMenuListener implements ItemSelectListener {
	final ContactInfoDetailsAct activity;

	ShareMenuListener(ContactInfoDetailsAct act) {
		activity = act;
	}

	@Override
	public void onItemSelected(int index) {
		shareToPlatform(index);
	}

	private void shareToPlatform(int index) {
		switch (index) {
		case 0:
			// The index selects the entry in getReportItems(). For example, choosing 2 sends
			// getReportItems()[2] in both slots. The array needs at least index + 1 entries, or
			// access throws ArrayIndexOutOfBoundsException.
			ReportEmailSender.sendReportEmail(activity.activity,
					1, activity.myAccountId, LXApplication.getInstance().getCurrentOfficeId(),
					activity.contact.getcAccountId(), activity.getReportItems()[index],
					activity.getReportItems()[index], null);
			break;

		case 1:
			ReportEmailSender.sendReportEmail(activity.activity,
					1, activity.myAccountId, LXApplication.getInstance().getCurrentOfficeId(),
					activity.contact.getcAccountId(), activity.getReportItems()[index],
					activity.getReportItems()[index], null);
			break;

		case 2:
			ReportEmailSender.sendReportEmail(activity.activity,
					1, activity.myAccountId, LXApplication.getInstance().getCurrentOfficeId(),
					activity.contact.getcAccountId(), activity.getReportItems()[index],
					activity.getReportItems()[index], null);
			break;

		case 3:
			ReportEmailSender.sendReportEmail(activity.activity,
					1, activity.myAccountId, LXApplication.getInstance().getCurrentOfficeId(),
					activity.contact.getcAccountId(), activity.getReportItems()[index],
					activity.getReportItems()[index], null);
			break;

		case 4:
			ReportEmailSender.sendReportEmail(activity.activity,
					1, activity.myAccountId, LXApplication.getInstance().getCurrentOfficeId(),
					activity.contact.getcAccountId(), activity.getReportItems()[index],
					activity.getReportItems()[index], null);
			break;
		}

	}
}
