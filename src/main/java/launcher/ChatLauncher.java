/*
 * Static entry points that sub-app code calls to read the host's account and contacts and to open
 * a chat. Each one forwards to LXApplication, ContactLoader or CommonHelper and keeps no state of
 * its own. The startChat overloads narrow step by step: openChat fills in the default office, the
 * four-argument form fills in an empty nickname, and the five-argument form opens the chat.
 */
package launcher;

import android.content.Context;

import com.valleren.lianxi.LXApplication;
import com.valleren.model.AccountInfo;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.ContactListener;
import com.valleren.util.ContactLoader;

/**
 * How the app's sub-apps (servant, queen, king; appId "40", "50", "53") reach the host app's
 * account, contacts and chat. Chats are the host's one-to-one chats (CommonHelper.startChat); the
 * appId names the calling sub-app and changes nothing here.
 */
public class ChatLauncher {

	/**
	 * The logged-in account of the host app.
	 */
	public static AccountInfo getAccountInfo(Context context, String appId) {
		return LXApplication.getInstance().getAccountInfoOrEmpty();
	}

	/**
	 * The logged-in account's own contact (its profile as the host app keeps it).
	 */
	public static Contact getContact(Context context, String appId, long officeId) {
		return LXApplication.getInstance().getDirectContact();
	}

	/**
	 * The contact of a user: the one kept locally, or null while it is fetched from the server, which
	 * then answers the listener.
	 */
	public static Contact loadContact(long uid, long officeId, String name, String logo, ContactListener listener) {
		return ContactLoader.getInstance().requestContactWithInfo(uid, officeId, name, logo, listener);
	}

	public static void startChat(Context context, String appId, long uid, String nickname, long officeId) {
		CommonHelper.startChat(context, uid, nickname, officeId);
	}

	public static void startChat(Context context, String appId, long uid, long officeId) {
		// Passes an empty string, not null, as the nickname.
		startChat(context, appId, uid, "", officeId);
	}

	/**
	 * Opens the chat with a user in the default office.
	 */
	public static void openChat(Context context, String appId, long uid) {
		// defaultOfficeId is read at call time, so it must be set before a sub-app calls openChat.
		startChat(context, appId, uid, LXApplication.defaultOfficeId);
	}
}
