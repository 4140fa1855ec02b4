package com.valleren.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valleren.lianxi.MainAct;
import com.valleren.login.AccountLoginUtils;
import com.valleren.login.FirstWelcome;
import com.valleren.login.LoginContactActivity;
import com.valleren.login.LoginDlg;
import com.valleren.login.PreLogin;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;
import com.valleren.register.RegisterApi;
import com.valleren.stubserver.AppServer;
import com.valleren.view.TopBar;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the program as its host does under Robolectric: the launcher intent, the activities that
 * each screen starts, the main looper and the app's background threads; prints what a screen holds.
 */
public final class Screens {
	private Screens() {
	}

	/**
	 * Starts the server stand-in (stubs/, com.valleren.stubserver.AppServer) on the port of the
	 * address that the app's setting R.string.app_server names; a second call finds it running.
	 */
	public static void startServer() {
		Context app = RuntimeEnvironment.getApplication();
		Uri server = Uri.parse(app.getString(R.string.app_server));
		AppServer.start(server.getPort() > 0 ? server.getPort() : 80);
	}

	/** A mobile number that no earlier test in this run has used. */
	public static String newMobile() {
		return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
	}

	/** The launcher intent, resolved through the package manager as a home screen does. */
	public static Intent launcherIntent() {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
		if (info == null) {
			throw new AssertionError("no launcher activity in the manifest");
		}
		return main.setClassName(info.activityInfo.packageName, info.activityInfo.name)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	/**
	 * The way from the launcher to the login screen, as the screens' own code goes: PreLogin,
	 * then (first run) the welcome guide, whose login button opens LoginDlg. Prints each screen
	 * when out is given.
	 */
	public static Activity openLoginScreen(PrintStream out) {
		Activity welcome = openWelcome(out);
		click(welcome, "btn_login");
		Activity login = next(welcome);
		assertNotNull("the welcome guide's login button starts no screen", login);
		assertEquals(LoginDlg.class, login.getClass());
		show(login, out);
		return login;
	}

	/**
	 * Registers a new mobile account through the register screens' own server calls, then logs it
	 * in on the login screen; returns MainAct, which the login opens.
	 */
	public static Activity loginToMain(String mobile, String password) throws Exception {
		Activity login = openLoginScreen(null);
		register(login, mobile, password);
		type(login, "et_phone", mobile);
		type(login, "et_pwd", password);
		click(login, "login");
		Intent next = waitForStarted(login, 20000);
		assertNotNull("login started no screen; toast: " + latestToast(), next);
		assertEquals(MainAct.class.getName(), target(next));
		return next(login);
	}

	/**
	 * Logs out through the settings as a user does: the own logo on MainAct opens the own details,
	 * whose top bar opens the settings; "退出当前账号", confirmed, ends the session and opens the
	 * login screen of the account just used, whose "切换帐号" opens the login of another (LoginDlg,
	 * returned).
	 */
	public static Activity logout(Activity main) {
		click(main, "iv_head_logo");
		Activity me = next(main);
		tap(Screens.<TopBar>view(me, "topbar").getButtonLayout(4));
		Activity settings = next(me);
		assertNotNull("the own details open no settings", settings);
		ListView items = view(settings, "advancedFunList");
		ListAdapter adapter = items.getAdapter();
		int logout = -1;
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof FunItem && "退出当前账号".equals(((FunItem) item).getText())) {
				logout = i;
			}
		}
		assertTrue("the settings offer no logout", logout >= 0);
		items.performItemClick(null, logout, logout);
		idle(100);
		ShadowDialog.getLatestDialog().findViewById(settings.getResources().getIdentifier("button1", "id",
				settings.getPackageName())).performClick();
		assertNotNull("logout opened no login screen", waitForStarted(settings, 20000));
		Activity last = next(settings);
		assertEquals(LoginContactActivity.class, last.getClass());
		click(last, "tv_switch");
		Activity login = next(last);
		assertEquals(LoginDlg.class, login.getClass());
		return login;
	}

	/** Logs an existing account in on the login screen (LoginDlg); returns MainAct, which it opens. */
	public static Activity login(Activity loginScreen, String mobile, String password) {
		type(loginScreen, "et_phone", mobile);
		type(loginScreen, "et_pwd", password);
		click(loginScreen, "login");
		Intent next = waitForStarted(loginScreen, 20000);
		assertNotNull("login started no screen; toast: " + latestToast(), next);
		assertEquals(MainAct.class.getName(), target(next));
		return next(loginScreen);
	}

	/** A tap on a view that acts on its touch events (the top bar's buttons take touches, not clicks). */
	public static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle(100);
	}

	/** Taps a button of a screen's top bar (TopBar layouts: 1 left, 3 and 4 right) as a finger does. */
	public static void tapTopBar(Activity activity, int index) {
		tap(Screens.<TopBar>view(activity, "topbar").getButtonLayout(index));
	}

	/** The settings as a user opens them: the own logo on MainAct, the own details, its top bar's right button. */
	public static Activity openSettings(Activity main) {
		click(main, "iv_head_logo");
		Activity me = next(main);
		tap(Screens.<TopBar>view(me, "topbar").getButtonLayout(4));
		Activity settings = next(me);
		assertNotNull("the own details open no settings", settings);
		return settings;
	}

	/** Taps the row of a list of FunItems (settings, message settings, help, about) with this label. */
	public static void clickFunItem(Activity screen, String listId, String label) {
		ListView list = view(screen, listId);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof FunItem && label.equals(((FunItem) item).getText())) {
				list.performItemClick(null, i, i);
				idle(300);
				return;
			}
		}
		throw new AssertionError(screen.getClass().getSimpleName() + " has no item " + label);
	}

	/**
	 * Opens the app of this id from the nearby app list (assets/app_3.xml, read by
	 * AppConfig.loadAppList), as the app grid opens an entry; returns the screen it opens. The list
	 * shows the ids of the server's config, which the app's service (CoreService) fetches on
	 * PreLogin's broadcast; the test host creates services only when a test asks, so this makes the
	 * fetch through the app's own call (fetchNetConfig) and waits until its answer lists the app.
	 */
	public static Activity openListedApp(Activity from, long id) {
		AccountLoginUtils.fetchNetConfig(from);
		LXApp[] found = new LXApp[1];
		assertTrue("the app list holds no app " + id, waitFor(() -> {
			for (LXApp app : AppConfig.loadAppList(from, -3L)) {
				found[0] = app.getId() == id ? app : found[0];
			}
			return found[0] != null;
		}, 20000));
		AppConfig.openApp(from, found[0], -3L);
		Activity opened = next(from);
		assertNotNull("the app " + id + " opens no screen; toast: " + latestToast(), opened);
		return opened;
	}

	/** A shown TextView under root whose text holds the given text, or null. */
	public static TextView shownText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = shownText(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether a shown TextView of the screen holds the given text. */
	public static boolean shows(Activity activity, String text) {
		return shownText(activity.getWindow().getDecorView(), text) != null;
	}

	/** The non-empty texts of the shown TextViews under root, in order. */
	public static List<String> texts(View root) {
		List<String> found = new ArrayList<String>();
		collect(root, found, false);
		return found;
	}

	/** The texts of all shown TextViews under root, in order, each followed by '|' (one string to search). */
	public static String joinedTexts(View root) {
		List<String> all = new ArrayList<String>();
		collect(root, all, true);
		StringBuilder out = new StringBuilder();
		for (String text : all) {
			out.append(text).append('|');
		}
		return out.toString();
	}

	private static void collect(View v, List<String> into, boolean empty) {
		if (v == null || v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && (empty || ((TextView) v).getText().length() > 0)) {
			into.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), into, empty);
			}
		}
	}

	/** The first ListView under v (a dialog's or menu's list), or null. */
	public static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = findList(((ViewGroup) v).getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	/** The camera app's part: it writes a photo where the screen asked and answers OK; returns the photo's bytes. */
	public static byte[] takePhoto(Activity from) throws Exception {
		Intent capture = shadowOf(from).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
		File photo = new File(((Uri) capture.getParcelableExtra("output")).getPath());
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(java.awt.Color.ORANGE);
		g.fillRect(0, 0, 64, 48);
		g.dispose();
		ImageIO.write(image, "jpg", photo);
		shadowOf(from).receiveResult(capture, Activity.RESULT_OK, new Intent());
		idle(300);
		return Files.readAllBytes(photo.toPath());
	}

	/** Registers a mobile account through the register screens' own server calls. */
	public static void register(Context context, String mobile, String password) throws Exception {
		register(context, mobile, password, "小明");
	}

	/** Registers a mobile account of the given nickname through the register screens' own server calls. */
	public static void register(Context context, String mobile, String password, String name) throws Exception {
		assertEquals(1, call(l -> RegisterApi.checkMobileReg(context, mobile, "", l)).optInt("s"));
		String code = AppServer.lastCode(mobile);
		assertEquals(1, call(l -> RegisterApi.checkMobileCode(context, mobile, code, l)).optInt("s"));
		assertEquals(1, call(l -> RegisterApi.regMobile(context, mobile, password, name, 1, "1990", "",
				"", "", l)).optInt("s"));
	}

	public interface Call {
		void send(RequestListener listener);
	}

	/** Sends one of the app's own server calls and waits for its answer (an error answers {}). */
	public static JSONObject call(Call call) throws Exception {
		final String[] result = new String[1];
		call.send(new RequestListener() {
			@Override
			public void onComplete(String json) {
				result[0] = json;
			}

			@Override
			public void onError(LXHTTPException e) {
				result[0] = "{}";
			}
		});
		assertTrue("no answer from the server", waitFor(() -> result[0] != null, 20000));
		return new JSONObject(result[0]);
	}

	/** The launcher's screen, PreLogin, goes on to the welcome guide on the first run. */
	public static Activity openWelcome(PrintStream out) {
		Activity pre = start(launcherIntent());
		assertEquals(PreLogin.class, pre.getClass());
		show(pre, out);
		assertNotNull("PreLogin starts no screen", waitForStarted(pre, 10000));
		Activity welcome = next(pre);
		assertEquals(FirstWelcome.class, welcome.getClass());
		show(welcome, out);
		return welcome;
	}

	private static void show(Activity activity, PrintStream out) {
		if (out != null) {
			print(activity, out);
		}
	}

	/** The activity class that an intent starts: named, or resolved through the manifest. */
	public static String target(Intent intent) {
		if (intent.getComponent() != null) {
			return intent.getComponent().getClassName();
		}
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (info == null) {
			throw new AssertionError("no activity in the manifest takes " + intent);
		}
		return info.activityInfo.name;
	}

	/** Starts the activity that an intent names or resolves to, to its resumed state. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(target(intent))
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
			idle(100);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError("activity not in the build: " + intent.getComponent(), e);
		}
	}

	/** The next activity that this one started (or null), started in turn. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	/** Runs the main looper for the given time of the app's clock, letting real threads run too. */
	public static void idle(long millis) {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			sleep(2);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drives the main looper until the condition holds, waiting at most the given real time. */
	public static boolean waitFor(BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			if (done.getAsBoolean()) {
				return true;
			}
			sleep(20);
		}
		return done.getAsBoolean();
	}

	/** The activity that the given one started next, waiting for it (the intent stays queued). */
	public static Intent waitForStarted(Activity from, long millis) {
		final Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = shadowOf(from).peekNextStartedActivity()) != null, millis);
		return found[0];
	}

	public static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static <T extends View> T view(Activity activity, String idName) {
		int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
		T v = activity.findViewById(id);
		if (v == null) {
			throw new AssertionError(activity.getClass().getSimpleName() + " has no view " + idName);
		}
		return v;
	}

	public static void type(Activity activity, String idName, String text) {
		Screens.<EditText>view(activity, idName).setText(text);
	}

	public static void click(Activity activity, String idName) {
		View v = view(activity, idName);
		if (!v.performClick()) {
			throw new AssertionError("nothing handles a click on " + idName);
		}
		idle(100);
	}

	/** Prints the screen: each shown view with its class, id name and text; then dialog and toast. */
	public static void print(Activity activity, PrintStream out) {
		out.println("== " + activity.getClass().getName() + " (" + activity.getTitle() + ")");
		printView(activity.getWindow().getDecorView(), "  ", out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
			out.println("  [dialog]");
			printView(dialog.getWindow().getDecorView(), "    ", out);
		}
		if (latestToast() != null) {
			out.println("  [toast] " + latestToast());
		}
	}

	private static void printView(View v, String indent, PrintStream out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
		if (v.getId() != View.NO_ID) {
			try {
				line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(Integer.toHexString(v.getId()));
			}
		}
		if (v instanceof TextView) {
			TextView tv = (TextView) v;
			if (tv.getText().length() > 0) {
				line.append(" \"").append(tv.getText()).append('"');
			} else if (tv.getHint() != null) {
				line.append(" hint \"").append(tv.getHint()).append('"');
			}
		}
		out.println(line);
		if (v instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) v;
			for (int i = 0; i < group.getChildCount(); i++) {
				printView(group.getChildAt(i), indent + "  ", out);
			}
		}
	}

	/**
	 * The app's methods that slept on the main thread while the step ran there: a watcher thread
	 * samples the main thread's stack every few milliseconds.
	 */
	public static List<String> mainThreadSleeps(Runnable step) throws InterruptedException {
		Thread main = Thread.currentThread();
		List<String> found = new ArrayList<String>();
		AtomicBoolean done = new AtomicBoolean();
		Thread watcher = new Thread(() -> {
			while (!done.get()) {
				StackTraceElement[] stack = main.getStackTrace();
				if (stack.length > 1 && stack[0].getMethodName().equals("sleep")
						&& stack[1].getClassName().startsWith("com.valleren.") && !stack[1].getClassName().startsWith("com.valleren.start.")) {
					String sleeper = stack[1].getClassName() + "." + stack[1].getMethodName();
					if (!found.contains(sleeper)) {
						found.add(sleeper);
					}
				}
				sleep(5);
			}
		});
		watcher.start();
		try {
			step.run();
		} finally {
			done.set(true);
			watcher.join();
		}
		return found;
	}

	/** How many receivers of this class the app holds registered. */
	public static long receiversRegistered(String className) {
		return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.filter(r -> r.broadcastReceiver.getClass().getName().equals(className)).count();
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
