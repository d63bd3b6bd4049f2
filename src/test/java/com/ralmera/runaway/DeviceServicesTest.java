/*
 * Checks HollywoodDelegate's device services against Robolectric shadows and the Engine record.
 * The areas are toast placement, clipboard, URL opening, orientation and screen values, soft
 * keyboard, vibration and beep, and engine work queued for the main thread. setUp launches a fresh
 * activity through AppletRunTest.launch, so each test has the engine set up but not running.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest
{
	/**
	 * Special coordinates for showToast. A value near a code is that code plus an offset;
	 * CO_UNSPECIFIED on both axes keeps a new toast's own placement.
	 */
	private static final int CO_UNSPECIFIED = 200000;
	private static final int CO_CENTER = -100000;
	private static final int CO_LEFT = -90000;
	private static final int CO_RIGHT = -80000;
	private static final int CO_TOP = -70000;
	private static final int CO_BOTTOM = -60000;

	private HollywoodDelegate activity;

	@Before
	public void setUp()
	{
		Engine.reset();
		activity = AppletRunTest.launch().get();
	}

	private Toast toast(int x, int y)
	{
		// Shows a long toast at the given position and returns the one Robolectric recorded last.
		activity.showToast("Hi", x, y, true);
		return ShadowToast.getLatestToast();
	}

	private static void assertPlace(Toast toast, int gravity, int x, int y)
	{
		assertEquals(gravity, toast.getGravity());
		assertEquals(x, toast.getXOffset());
		assertEquals(y, toast.getYOffset());
	}

	@Test
	public void toastPositionCodesBecomeGravityAndOffsets()
	{
		// CO_CENTER + 10 on x gives horizontal centre with x offset 10; CO_TOP + 5 gives top with
		// y offset 5.
		Toast toast = toast(CO_CENTER + 10, CO_TOP + 5);
		assertEquals("Hi", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertPlace(toast, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 10, 5);
		// The band around a code reaches below it (CO_RIGHT - 20 gives -20) and up to 4999 above
		// it; CO_LEFT + 5000 lies outside and stays a plain x with left-top gravity.
		assertPlace(toast(CO_RIGHT - 20, CO_BOTTOM + 4999), Gravity.RIGHT | Gravity.BOTTOM, -20, 4999);
		// CO_CENTER on y becomes vertical centre with offset 0.
		assertPlace(toast(CO_LEFT, CO_CENTER), Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0);
		// Plain numbers are offsets from the top-left corner.
		assertPlace(toast(30, 40), Gravity.LEFT | Gravity.TOP, 30, 40);
		assertPlace(toast(CO_LEFT + 5000, 40), Gravity.LEFT | Gravity.TOP, CO_LEFT + 5000, 40);
		// CO_UNSPECIFIED on one axis alone gives top for y and horizontal centre for x, with
		// offset 0 on that axis.
		assertPlace(toast(CO_RIGHT + 7, CO_UNSPECIFIED), Gravity.RIGHT | Gravity.TOP, 7, 0);
		assertPlace(toast(CO_UNSPECIFIED, CO_BOTTOM), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		Toast plain = new Toast(activity);
		// A plain Toast supplies the default gravity and offsets to compare against.
		assertPlace(toast(CO_UNSPECIFIED, CO_UNSPECIFIED), plain.getGravity(), plain.getXOffset(), plain.getYOffset());
	}

	@Test
	public void clipboardCopyPeekGetAndClear()
	{
		// An empty clipboard gives null and peek 0; after clearClipboard the text reads as the
		// empty string, not null.
		assertNull(HollywoodActivity.getTextFromClipboard());
		assertEquals(0, HollywoodActivity.peekClipboard());
		HollywoodActivity.copyTextToClipboard("copied");
		assertEquals(1, HollywoodActivity.peekClipboard());
		assertEquals("copied", HollywoodActivity.getTextFromClipboard());
		HollywoodActivity.clearClipboard();
		assertEquals("", HollywoodActivity.getTextFromClipboard());
	}

	@Test
	public void openUrlViewsWebAddressesAndLaunchesApps()
	{
		// Web addresses open with ACTION_VIEW in a new task and return 0.
		assertEquals(0, activity.openURL("https://example.org/page"));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.org/page", view.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, view.getFlags());

		assertEquals(HollywoodActivity.ERR_FINDACTIVITY, activity.openURL("file://org.example.game"));
		ResolveInfo game = new ResolveInfo();
		game.activityInfo = new ActivityInfo();
		game.activityInfo.packageName = "org.example.game";
		game.activityInfo.name = "org.example.game.Main";
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, game);
		assertEquals(0, activity.openURL("file://ORG.example.game"));
		assertEquals(new ComponentName("org.example.game", "org.example.game.Main"), shadowOf(activity).getNextStartedActivity().getComponent());
		// checkActivities(true) makes an unresolved start fail, so a scheme with no handler gives
		// ERR_FINDACTIVITY.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertEquals(HollywoodActivity.ERR_FINDACTIVITY, activity.openURL("nohandler://page"));
	}

	@Test
	public void openUrlInstallsApksAndViewsFilesByMimeType()
	{
		String dir = activity.getFilesDir().getAbsolutePath();
		// An .apk in the files folder is sent as ACTION_INSTALL_PACKAGE through the app's file
		// provider, with read permission granted.
		assertEquals(0, activity.openURL("file://" + dir + "/app.apk"));
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
		assertEquals("com.exampledev.runaway.fileprovider", install.getData().getAuthority());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());

		// Other files are viewed by the MIME type of their extension, matched without case (PDF).
		// An unknown extension gives ERR_UNKNOWNMIMETYPE; no extension or a trailing dot gives
		// ERR_WRONGUSAGE.
		assertEquals(HollywoodActivity.ERR_UNKNOWNMIMETYPE, activity.openURL("file://" + dir + "/doc.qqq"));
		assertEquals(0, activity.openURL("file://" + dir + "/doc.PDF"));
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals("application/pdf", view.getType());
		assertTrue(view.getData().getPath().endsWith("/doc.PDF"));
		assertEquals(HollywoodActivity.ERR_WRONGUSAGE, activity.openURL("file:///sdcard/noextension"));
		assertEquals(HollywoodActivity.ERR_WRONGUSAGE, activity.openURL("file:///sdcard/dot."));

		// With resolution checked and no PDF viewer registered, the result is ERR_NOMIMEVIEWER.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertEquals(HollywoodActivity.ERR_NOMIMEVIEWER, activity.openURL("file://" + dir + "/doc.pdf"));
	}

	@Test
	public void orientationScreenAndLocale()
	{
		// Each engine orientation code paired with the requested orientation it must set; NONE
		// leaves it to the sensor.
		int[][] codes = { { HollywoodActivity.HWOS_ORIENTATION_PORTRAIT, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT },
			{ HollywoodActivity.HWOS_ORIENTATION_REVPORTRAIT, ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT },
			{ HollywoodActivity.HWOS_ORIENTATION_LANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE },
			{ HollywoodActivity.HWOS_ORIENTATION_REVLANDSCAPE, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE },
			{ HollywoodActivity.HWOS_ORIENTATION_NONE, ActivityInfo.SCREEN_ORIENTATION_SENSOR } };
		for (int[] code : codes)
		{
			activity.switchToOrientation(code[0]);
			assertEquals(code[1], activity.getRequestedOrientation());
		}
		// Robolectric's default display is portrait.
		assertEquals(Configuration.ORIENTATION_PORTRAIT, activity.getCurrentOrientation());
		activity.enableKeepScreenOn();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Width and height are each checked with one flag value against the display metrics; the
		// status bar height must be positive.
		assertEquals(metrics.widthPixels, activity.getDeviceScreenWidth(true));
		assertEquals(metrics.heightPixels, activity.getDeviceScreenHeight(false));
		assertTrue(activity.getStatusBarHeight() > 0);
		// The static density getters must match the metrics exactly (delta 0).
		assertEquals(metrics.xdpi, HollywoodActivity.getXDpi(), 0);
		assertEquals(metrics.ydpi, HollywoodActivity.getYDpi(), 0);
		assertEquals(metrics.densityDpi, HollywoodActivity.getDensityDpi());
		assertEquals(metrics.density, HollywoodActivity.getDensity(), 0);
		assertEquals(Locale.getDefault().getCountry(), activity.getDeviceCountry());
		assertEquals(Locale.getDefault().getLanguage(), activity.getDeviceLanguage());
	}

	@Test
	public void keyboardShownAndHiddenForFocusedView()
	{
		// The keyboard acts on the focused view, so an EditText becomes the content and takes
		// focus first.
		EditText field = new EditText(activity);
		activity.setContentView(field);
		field.requestFocus();
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.showHideKeyboard(true);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		assertTrue(HollywoodActivity.mKeyboardVisible);
		assertArrayEquals(new Object[] { true }, Engine.last("onNativeKeyboardVisible").args);
		activity.showHideKeyboard(false);
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertArrayEquals(new Object[] { false }, Engine.last("onNativeKeyboardVisible").args);
		// With a plain View as content, hiding again still reaches the engine, making the third
		// onNativeKeyboardVisible call.
		activity.setContentView(new View(activity));
		activity.showHideKeyboard(false);
		assertEquals(3, Engine.calls("onNativeKeyboardVisible").size());
	}

	@Test
	public void vibrationAndBeep()
	{
		// The duration goes to the Vibrator in milliseconds.
		HollywoodActivity.vibrateDevice(250);
		Vibrator vibrator = (Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(250, shadowOf(vibrator).getMilliseconds());
		Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// Registers the default notification sound with the media player shadow (100 ms long, no
		// preparation delay) so playBeep can play it; the test passes when playBeep does not
		// throw.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, sound), new ShadowMediaPlayer.MediaInfo(100, 0));
		HollywoodActivity.playBeep();
	}

	@Test
	public void postedWorkReachesEngineUntilTerminating() throws Exception
	{
		// Queued on the main looper: nothing reaches nativeResumeLua until the looper idles. After
		// that each queued call appears once, and checkEvents twice counting the main-thread call.
		DisplayTest.onEngineThread(() -> { activity.runPipeCmd(1, 2); activity.checkEvents(); activity.refreshVideoFrames(); return null; });
		activity.checkEvents();
		activity.postResumeLua();
		assertNull(Engine.last("nativeResumeLua"));
		shadowOf(Looper.getMainLooper()).idle();
		assertArrayEquals(new Object[] { 1L, 2L }, Engine.last("nativeRunPipeCmd").args);
		assertEquals(2, Engine.calls("nativeCheckEvents").size());
		assertEquals(1, Engine.calls("nativeRefreshVideoFrames").size());
		assertEquals(1, Engine.calls("nativeResumeLua").size());

		// A main-thread checkEvents and a plain thread's calls are queued before
		// terminateHollywood(false). After idling, the counts stay at 1, 2 and 1, so none of them
		// reached the engine.
		activity.checkEvents();
		Thread engine = new Thread(() -> { activity.runPipeCmd(1, 2); activity.checkEvents(); activity.refreshVideoFrames(); });
		engine.start();
		engine.join();
		activity.terminateHollywood(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Engine.calls("nativeRunPipeCmd").size());
		assertEquals(2, Engine.calls("nativeCheckEvents").size());
		assertEquals(1, Engine.calls("nativeRefreshVideoFrames").size());
	}
}
