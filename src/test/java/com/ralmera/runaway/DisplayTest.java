/*
 * Robolectric tests that drive HollywoodActivity.displayDispatcherEntry and the HollywoodSurface
 * callbacks, then check the view tree, the static display state and the calls recorded by Engine.
 * setUp clears the Engine record, launches a HollywoodDelegate and registers an accelerometer and
 * a gyroscope with the shadow sensor manager. The helpers open and command wrap the dispatcher:
 * opcode 0 opens a display, and the tests show 1 refreshing, 2 activating, 3 hiding, 4 closing and
 * 5 marking a user close. Most tests swap in a single-threaded launch so dispatcher calls finish
 * on the test thread. The first test uses onEngineThread to show a call from another thread
 * waiting for the UI thread.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class DisplayTest
{
	/**
	 * Delegate launched in setUp; tests that need the dispatcher to finish at once overwrite it
	 * with launchSingleThreaded.
	 */
	private HollywoodDelegate activity;

	@Before
	public void setUp()
	{
		// Clearing the record first means Engine.last sees only this test's calls; the orientation
		// test depends on a null result from it.
		Engine.reset();
		activity = AppletRunTest.launch().get();
		SensorManager sensors = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		// Both sensors are registered before any surface exists, so getDefaultSensor finds them
		// when a surface registers listeners or enableSensor asks for the gyroscope.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
	}

	/** Runs call on an engine thread, serving the UI thread until it returns. */
	static <T> T onEngineThread(Callable<T> call) throws Exception
	{
		FutureTask<T> task = new FutureTask<T>(call);
		Thread thread = new Thread(task, "HWThread");
		thread.start();
		// The main looper only advances when the test thread idles it, so it is polled for as long
		// as the worker lives; a dispatcher call that waits on UI work would otherwise never
		// return and this loop would never end.
		while (thread.isAlive())
		{
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep keeps the poll from spinning the CPU between idles.
			Thread.sleep(2);
		}
		// The thread has ended, so get returns at once, rethrowing any exception from call wrapped
		// in an ExecutionException.
		return task.get();
	}

	/**
	 * Opens a 200 by 100 display with no existing surface; the subtitle is "Sub " plus the title,
	 * and osd is the handle that later engine callbacks echo back as a long.
	 */
	static HollywoodSurface open(String title, long osd, boolean activate, boolean hideTitleBar)
	{
		return (HollywoodSurface)HollywoodActivity.displayDispatcherEntry(0, null, 200, 100, activate, hideTitleBar,
			false, false, false, false, 0, title, "Sub " + title, null, osd);
	}

	/** Asserts that a bar's texts can be read on it: contrast 4.5 for the title, 3 for the subtitle. */
	static void assertReadable(Toolbar bar)
	{
		// The bar's background must be a ColorDrawable, otherwise the cast throws before any
		// contrast is checked.
		int background = ((ColorDrawable)bar.getBackground()).getColor();
		int texts = 0;
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i) instanceof TextView)
			{
				TextView text = (TextView)bar.getChildAt(i);
				double contrast = ColorUtils.calculateContrast(text.getCurrentTextColor(), background);
				// Post-increment makes the first TextView child the title: it is compared while
				// texts is still 0, so it needs 4.5, and every later child needs only 3.
				assertTrue(text.getText() + ": " + contrast, contrast >= (texts++ == 0 ? 4.5 : 3));
			}
		// Fails a bar with no TextView children, which would otherwise pass without any check.
		assertTrue(texts > 0);
	}

	/**
	 * Sends opcode op to an existing surface, leaving sizes, strings and OSD at zero or null.
	 */
	static void command(int op, View surface)
	{
		HollywoodActivity.displayDispatcherEntry(op, surface, 0, 0, false, false, false, false, false, true, 0, null,
			null, null, 0);
	}

	@Test
	public void openFromEngineThreadWaitsForUiThreadAndShowsDisplay() throws Exception
	{
		// Opening from the "HWThread" worker returns only after the UI thread has built the
		// display, so the surface is complete when this line ends.
		HollywoodSurface surface = onEngineThread(() -> open("One", 42, true, false));
		HWDisplay disp = (HWDisplay)surface.getTag();
		assertEquals(42, disp.OSD);
		assertEquals(42, surface.getOSD());
		assertTrue(HollywoodActivity.mOpenWindows.contains(surface));
		assertSame(disp, HollywoodActivity.mCurrentDisplay);
		LinearLayout root = (LinearLayout)disp.RootView;
		assertEquals(LinearLayout.VERTICAL, root.getOrientation());
		assertEquals("One", ((Toolbar)root.getChildAt(0)).getTitle());
		assertEquals("Sub One", activity.getSupportActionBar().getSubtitle());
		assertSame(surface, root.getChildAt(1));
		// Activating the display reports its OSD to the engine as a single long argument.
		assertArrayEquals(new Object[] { 42L }, Engine.last("onNativeActivateDisplay").args);
	}

	@Test
	public void singleThreadedOpenRunsAtOnceWithoutTitleBar()
	{
		// Opened inactive and without a title bar, the surface becomes the root's first child and
		// nothing is current until command 2 activates it.
		activity = AppletRunTest.launchSingleThreaded();
		HollywoodSurface surface = open("One", 7, false, true);
		HWDisplay disp = (HWDisplay)surface.getTag();
		assertSame(surface, ((ViewGroup)disp.RootView).getChildAt(0));
		assertEquals(null, HollywoodActivity.mCurrentDisplay);
		command(2, surface);
		assertSame(disp, HollywoodActivity.mCurrentDisplay);
		// No Toolbar was installed, so the support action bar stays null.
		assertEquals(null, activity.getSupportActionBar());
	}

	@Test
	public void hideAndCloseSwitchToNeighbourOrPlaceholder()
	{
		activity = AppletRunTest.launchSingleThreaded();
		HollywoodSurface first = open("One", 1, true, false);
		HollywoodSurface second = open("Two", 2, true, false);
		// Hiding the active second display makes the first current; the engine gets a deactivate
		// for OSD 2 before the activate for 1, and the hidden window stays in mOpenWindows.
		command(3, second);
		assertSame(first.getTag(), HollywoodActivity.mCurrentDisplay);
		assertArrayEquals(new Object[] { 2L }, Engine.last("onNativeDeactivateDisplay").args);
		assertArrayEquals(new Object[] { 1L }, Engine.last("onNativeActivateDisplay").args);
		assertTrue(HollywoodActivity.mOpenWindows.contains(second));

		// Closing removes the window from mOpenWindows and hands focus to the remaining one.
		command(4, first);
		assertSame(second.getTag(), HollywoodActivity.mCurrentDisplay);
		assertFalse(HollywoodActivity.mOpenWindows.contains(first));

		// Closing the last window falls back to mDummyDisplay and moves the task to the back.
		command(4, second);
		assertSame(HollywoodActivity.mDummyDisplay, HollywoodActivity.mCurrentDisplay);
		assertTrue(HollywoodActivity.mOpenWindows.isEmpty());
		assertTrue(shadowOf(activity).isTaskMovedToBack());
	}

	@Test
	public void refreshAndUserCloseWindow()
	{
		activity = AppletRunTest.launchSingleThreaded();
		HollywoodSurface surface = open("One", 3, true, false);
		// Opcode 1 forwards its width and height with the OSD: here 30 and 40 arrive as
		// nativeRefreshDisplay(3, 30, 40).
		HollywoodActivity.displayDispatcherEntry(1, surface, 30, 40, false, false, false, false, false, false, 0, null, null, null, 3);
		assertArrayEquals(new Object[] { 3L, 30, 40 }, Engine.last("nativeRefreshDisplay").args);
		// Opcode 5 does not close the window; it only sets UserCloseWindow on its HWDisplay.
		command(5, surface);
		assertTrue(((HWDisplay)surface.getTag()).UserCloseWindow);
	}

	@Test
	public void actionBarTitleAndBars()
	{
		activity = AppletRunTest.launchSingleThreaded();
		// The display opens with its title bar hidden; the later calls insert a Toolbar as the
		// root's first child and set its texts.
		HollywoodSurface surface = open("One", 3, true, true);
		activity.setActionBarTitle(surface, "New", "Subtitle");
		activity.showHideActionBar(true);
		// Idling runs the work these calls post to the main looper before the asserts read the
		// action bar.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup root = (ViewGroup)((HWDisplay)surface.getTag()).RootView;
		assertTrue(root.getChildAt(0) instanceof Toolbar);
		assertTrue(activity.getSupportActionBar().isShowing());
		assertEquals("New", activity.getSupportActionBar().getTitle());
		assertEquals("Subtitle", activity.getSupportActionBar().getSubtitle());
		assertReadable((Toolbar)root.getChildAt(0));
		// Hiding the action bar also marks the display HideTitleBar and sets FLAG_FULLSCREEN;
		// showHideStatusBar(true) clears that flag again.
		activity.showHideActionBar(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.getSupportActionBar().isShowing());
		assertTrue(((HWDisplay)surface.getTag()).HideTitleBar);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		activity.showHideStatusBar(true);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void immersiveModesSetFlagsAndReportBars()
	{
		// This test keeps the threaded activity from setUp: the Real setters change the decor at
		// once, and only setImmersiveMode needs a looper idle.
		View decor = activity.getWindow().getDecorView();
		int layout = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		activity.setImmersiveModeReal(HollywoodActivity.HWOS_IMMERSIVE_NONE);
		// The three layout flags are present in every mode; leanback adds the two hide flags,
		// normal adds IMMERSIVE to those, and sticky adds IMMERSIVE_STICKY instead.
		assertEquals(layout, decor.getSystemUiVisibility());
		activity.setImmersiveModeReal(HollywoodActivity.HWOS_IMMERSIVE_LEANBACK);
		assertEquals(layout | hide, decor.getSystemUiVisibility());
		activity.setImmersiveModeReal(HollywoodActivity.HWOS_IMMERSIVE_NORMAL);
		assertEquals(layout | hide | View.SYSTEM_UI_FLAG_IMMERSIVE, decor.getSystemUiVisibility());
		activity.setImmersiveMode(HollywoodActivity.HWOS_IMMERSIVE_STICKY);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(layout | hide | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
		// A visibility change with no flags reports the system bars as visible; one carrying
		// SYSTEM_UI_FLAG_FULLSCREEN reports them hidden.
		decor.dispatchSystemUiVisibilityChanged(0);
		assertArrayEquals(new Object[] { true }, Engine.last("onNativeSystemBarsVisible").args);
		decor.dispatchSystemUiVisibilityChanged(View.SYSTEM_UI_FLAG_FULLSCREEN);
		assertArrayEquals(new Object[] { false }, Engine.last("onNativeSystemBarsVisible").args);
	}

	@Test
	public void surfaceLifecycleReachesEngineWithOsd()
	{
		activity = AppletRunTest.launchSingleThreaded();
		HollywoodSurface surface = open("One", 9, true, false);
		// Calls the SurfaceHolder callbacks directly; onNativeSurfaceChanged gets width at index
		// 0, height at 1 and the OSD at 5.
		surface.surfaceCreated(surface.getHolder());
		surface.surfaceChanged(surface.getHolder(), 0, 200, 100);
		Object[] changed = Engine.last("onNativeSurfaceChanged").args;
		assertEquals(200, changed[0]);
		assertEquals(100, changed[1]);
		assertEquals(9L, changed[5]);
		SensorManager sensors = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		ShadowSensorManager shadowSensors = shadowOf(sensors);
		// After creation and the size change the surface is listening to the accelerometer;
		// surfaceDestroyed both reports the OSD and removes that listener.
		assertTrue(shadowSensors.hasListener(surface, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));
		surface.surfaceDestroyed(surface.getHolder());
		assertArrayEquals(new Object[] { 9L }, Engine.last("onNativeSurfaceDestroyed").args);
		assertFalse(shadowSensors.hasListener(surface, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)));
	}

	@Test
	public void surfaceChangeThatMissesRequestedOrientationIsSkipped()
	{
		activity = AppletRunTest.launchSingleThreaded();
		HollywoodSurface surface = open("One", 9, true, false);
		// After a portrait request, a 200 by 100 size is landscape and never reaches the engine;
		// the 100 by 200 change that follows is forwarded.
		activity.switchToOrientation(HollywoodActivity.HWOS_ORIENTATION_PORTRAIT);
		surface.surfaceChanged(surface.getHolder(), 0, 200, 100);
		assertEquals(null, Engine.last("onNativeSurfaceChanged"));
		surface.surfaceChanged(surface.getHolder(), 0, 100, 200);
		assertNotNull(Engine.last("onNativeSurfaceChanged"));
	}

	@Test
	public void touchKeysWheelMouseSensorsAndKeyboardReachEngine()
	{
		activity = AppletRunTest.launchSingleThreaded();
		HollywoodSurface surface = open("One", 9, true, false);
		long now = SystemClock.uptimeMillis();
		// A single touch down at (10, 20) is sent both as a mouse event and as a touch, with
		// action 0 first and the OSD last at index 13.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 20, 0));
		assertArrayEquals(new Object[] { 1, 10, 20, 1, true, 9L }, Engine.last("onNativeMouse").args);
		Object[] touch = Engine.last("onNativeTouch").args;
		assertEquals(0, touch[0]);
		assertEquals(10, touch[1]);
		assertEquals(20, touch[2]);
		assertEquals(9L, touch[13]);
		// The matching touch up is reported with action 1.
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 20, 0));
		assertEquals(1, Engine.last("onNativeTouch").args[0]);

		surface.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertArrayEquals(new Object[] { KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0, 9L }, Engine.last("onNativeKey").args);

		MotionEvent.PointerProperties[] props = { new MotionEvent.PointerProperties() };
		props[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords() };
		// A negative vertical scroll of -1 reaches onNativeWheel as 1.
		coords[0].setAxisValue(MotionEvent.AXIS_VSCROLL, -1);
		surface.dispatchGenericMotionEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_SCROLL, 1, props, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0));
		assertArrayEquals(new Object[] { 1, 9L }, Engine.last("onNativeWheel").args);

		coords[0].x = 5;
		coords[0].y = 6;
		// A mouse-sourced press with the secondary button set yields onNativeMouse with 2 first
		// and false in the fifth place, unlike the plain touch above.
		MotionEvent press = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, props, coords, 0, MotionEvent.BUTTON_SECONDARY, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
		surface.dispatchTouchEvent(press);
		assertArrayEquals(new Object[] { 2, 5, 6, 1, false, 9L }, Engine.last("onNativeMouse").args);

		// Enabling the gyroscope makes the surface a listener, so the event sent to all listeners
		// arrives as type, three values and OSD.
		surface.enableSensor(Sensor.TYPE_GYROSCOPE, true);
		SensorManager sensors = (SensorManager)activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor gyro = sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyro).setValues(new float[] { 1, 2, 3 }).build());
		assertArrayEquals(new Object[] { Sensor.TYPE_GYROSCOPE, 1f, 2f, 3f, 9L }, Engine.last("onNativeSensor").args);

		HollywoodActivity.mKeyboardVisible = true;
		// Back before the IME, while mKeyboardVisible is set, tells the engine the keyboard is now
		// hidden.
		surface.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertArrayEquals(new Object[] { false }, Engine.last("onNativeKeyboardVisible").args);
	}

	@Test
	public void typedTextGoesToDisplayOrToSurfaceInRapaGUIWindow()
	{
		activity = AppletRunTest.launchSingleThreaded();
		open("One", 9, true, false);
		// This KeyEvent constructor carries a character string; the non-ASCII text goes to the
		// current display's OSD, 9.
		activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "héllo", 0, 0));
		assertArrayEquals(new Object[] { "héllo", 9L }, Engine.last("onNativeUTF8Key").args);

		// With no current display, the text is routed to a surface found inside
		// mCurrentContentView, here two LinearLayouts deep; setData's third value, 55, comes back
		// as the OSD.
		HollywoodActivity.mCurrentDisplay = null;
		LinearLayout window = new LinearLayout(activity);
		LinearLayout inner = new LinearLayout(activity);
		HollywoodSurface surface = new HollywoodSurface(activity);
		surface.setData(10, 10, 55, true);
		inner.addView(surface);
		window.addView(inner);
		HollywoodActivity.mCurrentContentView = window;
		activity.dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), "x", 0, 0));
		assertArrayEquals(new Object[] { "x", 55L }, Engine.last("onNativeUTF8Key").args);
	}

	@Test
	public void changeSizeAndNativeSurface()
	{
		activity = AppletRunTest.launchSingleThreaded();
		HollywoodSurface surface = open("One", 9, true, false);
		// changeHollywoodSize gives the surface exact pixel layout params with weight 0, so the
		// LinearLayout does not stretch it.
		surface.changeHollywoodSize(300, 150);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)surface.getLayoutParams();
		assertEquals(300, params.width);
		assertEquals(150, params.height);
		assertEquals(0.0f, params.weight, 0);
		// getNativeSurface hands back the same Surface object as the holder's.
		assertSame(surface.getHolder().getSurface(), surface.getNativeSurface());
	}
}
