/*
 * Exercises HollywoodDelegate's start, run and end against the Engine record, which logs each
 * native call by name with its arguments and lets a test choose the applet kind. Each test starts
 * from Engine.reset() and launches the activity with an intent carrying applet and options. It
 * then drives the activity through ActivityController and asserts on the recorded calls and on
 * HollywoodActivity's static fields. launch is shared with DeviceServicesTest.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppletRunTest
{
	@Before
	public void setUp()
	{
		// Clearing the record first makes counts such as calls("nativeRunHollywood").size() see
		// only this test's calls.
		Engine.reset();
	}

	/**
	 * The same extras a start from the menu sends: the applet name and the option string, aimed at
	 * HollywoodDelegate.
	 */
	static Intent appletIntent(String applet, String options)
	{
		return new Intent(RuntimeEnvironment.getApplication(), HollywoodDelegate.class)
			.putExtra(".HollywoodActivity.Applet", applet)
			.putExtra(".HollywoodActivity.Options", options);
	}

	static ActivityController<HollywoodDelegate> launch()
	{
		// setup() runs create, start, post-create, resume and visible but gives no window focus,
		// so the applet has not run yet when this returns.
		return Robolectric.buildActivity(HollywoodDelegate.class, appletIntent("Demo", "-nosound")).setup();
	}

	/** A fresh engine record and a started single-threaded (RapaGUI) applet. */
	static HollywoodDelegate launchSingleThreaded()
	{
		// The reset comes first because it would also clear the RapaGUI flag set on the next line.
		Engine.reset();
		Engine.rapaGUIApplet = true;
		return launch().get();
	}

	/**
	 * Call names in recorded order, used to check sequences.
	 */
	private static List<String> names()
	{
		List<String> names = new ArrayList<String>();
		for (Engine.Call call : Engine.calls())
			names.add(call.name);
		return names;
	}

	@Test
	public void startFromMenuSetsUpEngine()
	{
		HollywoodDelegate activity = launch().get();
		assertEquals("Demo", HollywoodActivity.mApplet);
		assertEquals("-nosound", HollywoodActivity.mOptions);
		// The nativeSetupJNI arguments are read by position: 0 width, 3 height, 4 top inset
		// (status bar plus action bar), 5 orientation.
		Object[] setup = Engine.last("nativeSetupJNI").args;
		assertEquals(activity.getDeviceScreenWidth(false), setup[0]);
		assertEquals(activity.getDeviceScreenHeight(true), setup[3]);
		assertEquals(activity.getStatusBarHeight() + RapaGUI.getActionBarHeight(), setup[4]);
		// Only holds when the action bar height is above zero.
		assertTrue((Integer)setup[4] > activity.getStatusBarHeight());
		assertEquals(activity.getCurrentOrientation(), setup[5]);
		assertArrayEquals(new Object[] { "Demo" }, Engine.last("nativeIsRapaGUIApplet").args);
		// The record's default applet is not RapaGUI, so it runs multi-threaded.
		assertFalse(HollywoodActivity.isSingleThreaded());
	}

	@Test
	public void startAsViewerTakesDataUriAndFixedOptions()
	{
		// For ACTION_VIEW, the decoded data URI (%20 becomes a space) replaces the Applet extra
		// and the options become a fixed string, ignoring the Options extra.
		Intent intent = appletIntent("Other", "-nosound").setAction(Intent.ACTION_VIEW)
			.setData(Uri.parse("file:///sdcard/My%20Applet.hwa"));
		Robolectric.buildActivity(HollywoodDelegate.class, intent).setup();
		assertEquals("file:///sdcard/My Applet.hwa", HollywoodActivity.mApplet);
		assertEquals("-keepscreenon -smoothscale", HollywoodActivity.mOptions);
	}

	@Test
	public void multiThreadedRunsOnHWThreadOnFirstFocusOnly() throws Exception
	{
		ActivityController<HollywoodDelegate> controller = launch();
		// Focus starts the engine on a thread named HWThread; join waits for nativeRunHollywood to
		// return before its arguments are read.
		controller.windowFocusChanged(true);
		Thread thread = HollywoodActivity.mHWThread;
		assertEquals("HWThread", thread.getName());
		thread.join();
		assertArrayEquals(new Object[] { "Demo", "-nosound" }, Engine.last("nativeRunHollywood").args);
		// Losing and regaining focus keeps the same thread and makes no second run.
		controller.windowFocusChanged(false).windowFocusChanged(true);
		assertEquals(thread, HollywoodActivity.mHWThread);
		assertEquals(1, Engine.calls("nativeRunHollywood").size());
	}

	@Test
	public void singleThreadedRunsAtOnceOrTwoSecondsLater()
	{
		Engine.rapaGUIApplet = true;
		// Single-threaded, the run happens during the focus call itself and no HWThread is made.
		launch().windowFocusChanged(true);
		assertEquals(1, Engine.calls("nativeRunHollywood").size());
		assertNull(HollywoodActivity.mHWThread);

		Engine.reset();
		Engine.rapaGUIApplet = true;
		// With initSingleThreaded false the run is deferred: nothing after 1.9 s of main-looper
		// time, the call after 2.1 s in total.
		Engine.initSingleThreaded = false;
		launch().windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(Engine.last("nativeRunHollywood"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertArrayEquals(new Object[] { "Demo", "-nosound" }, Engine.last("nativeRunHollywood").args);
	}

	@Test
	public void lifecycleReachesEngineAndPauseHidesKeyboardFirst()
	{
		ActivityController<HollywoodDelegate> controller = launch();
		// With the keyboard marked shown, pause must tell the engine it is hidden before
		// nativePause.
		HollywoodActivity.mKeyboardVisible = true;
		controller.pause().stop();
		assertEquals(List.of("nativeStart", "nativeResume", "onNativeKeyboardVisible", "nativePause", "nativeStop"),
			names().subList(names().indexOf("nativeStart"), names().size()));
		assertArrayEquals(new Object[] { false }, Engine.last("onNativeKeyboardVisible").args);
		assertFalse(HollywoodActivity.mKeyboardVisible);
	}

	/** A RapaGUI window view, shown as the current content, with a notification for tag. */
	static LinearLayout rapaGUIView(int tag, long callback)
	{
		LinearLayout view = new LinearLayout(HollywoodActivity.getContext());
		view.setTag(new HWWidget());
		RapaGUI.addWidgetTag(view, tag, Long.valueOf(callback));
		// The back and orientation handlers look for notifications on mCurrentContentView.
		HollywoodActivity.mCurrentContentView = view;
		return view;
	}

	@Test
	public void backKeyGoesToRapaGUIThenUserCloseThenDefault()
	{
		HollywoodDelegate activity = launch().get();
		rapaGUIView(MUI.MUIA_Window_CloseRequest, 77);
		// A close-request notification on the current RapaGUI view takes back first: the engine
		// gets callback 77 with 0 and the activity stays.
		activity.onBackPressed();
		assertArrayEquals(new Object[] { 77L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		assertFalse(activity.isFinishing());

		HollywoodActivity.mCurrentContentView = null;
		// With no RapaGUI view, a display with UserCloseWindow set keeps the activity open; 5 is
		// its OSD handle.
		HollywoodActivity.mCurrentDisplay = new HWDisplay(null, null, "T", "S", false, false, false, 0, false, null, 5);
		HollywoodActivity.mCurrentDisplay.UserCloseWindow = true;
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		HollywoodActivity.mCurrentDisplay.UserCloseWindow = false;
		// Only with neither does back fall through to the default, which finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void orientationChangeNotifiesOncePerRealChange()
	{
		HollywoodDelegate activity = launch().get();
		rapaGUIView(MUI.MUIA_MyWindow_Orientation, 9);
		// A copy of the current configuration, so only the orientation differs: landscape twice
		// gives one event, and the return to portrait gives a second.
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.orientation = Configuration.ORIENTATION_LANDSCAPE;
		activity.onConfigurationChanged(config);
		activity.onConfigurationChanged(config);
		assertEquals(1, Engine.calls("nativeRapaGUIEvent").size());
		config.orientation = Configuration.ORIENTATION_PORTRAIT;
		activity.onConfigurationChanged(config);
		assertEquals(2, Engine.calls("nativeRapaGUIEvent").size());
	}

	@Test
	public void singleThreadedEndShowsErrorThenFinishesWithoutSecondQuit()
	{
		Engine.rapaGUIApplet = true;
		ActivityController<HollywoodDelegate> controller = launch();
		HollywoodDelegate activity = controller.get();
		activity.setErrorString("Boom");
		// A single-threaded end with an error shows the error string in a dialog and finishes only
		// after OK and a looper pass.
		activity.terminateHollywood(true);
		assertFalse(activity.isFinishing());
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("Boom", ((TextView)dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// After such an end, destroy skips nativeQuit but still calls nativeCleanupJNI.
		controller.pause().stop().destroy();
		assertNull(Engine.last("nativeQuit"));
		assertNotNull(Engine.last("nativeCleanupJNI"));
	}

	@Test
	public void endAndDestroyQuitEngineAndLetNewInstanceRunAgain() throws Exception
	{
		ActivityController<HollywoodDelegate> controller = launch().windowFocusChanged(true);
		// A multi-threaded end without error finishes at once; destroy then calls nativeQuit(0),
		// calls nativeCleanupJNI last, clears mSingleton and leaves no USB permission receiver.
		controller.get().terminateHollywood(false);
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertArrayEquals(new Object[] { 0 }, Engine.last("nativeQuit").args);
		assertEquals("nativeCleanupJNI", names().get(names().size() - 1));
		assertNull(HollywoodActivity.mSingleton);
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("com.android.example.USB_PERMISSION")));

		// A second launch in the same process runs the engine again; with no reset in between, the
		// record holds two runs.
		launch().windowFocusChanged(true);
		HollywoodActivity.mHWThread.join();
		assertEquals(2, Engine.calls("nativeRunHollywood").size());
	}

	@Test
	public void enterMenuModeStartsMenu()
	{
		HollywoodDelegate activity = launch().get();
		activity.enterMenuMode("1", "2", "3", "4", "5");
		// Only the target of the started intent is checked, not the five arguments.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
	}
}
