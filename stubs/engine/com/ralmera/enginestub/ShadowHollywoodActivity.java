// Part of the engine stand-in (see Engine): answers HollywoodActivity's native methods. It records
// each call; nativeIsRapaGUIApplet and nativeInitSingleThreaded answer what Engine holds.
package com.ralmera.enginestub;

import com.ralmera.runaway.HollywoodActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = HollywoodActivity.class, isInAndroidSdk = false)
public class ShadowHollywoodActivity extends ShadowActivity
{
	@Implementation
	protected static void nativeSetupJNI(int scrw, int scrh, int scrwr, int scrhr, int topInset, int orientation)
	{
		Engine.record("nativeSetupJNI", scrw, scrh, scrwr, scrhr, topInset, orientation);
	}

	@Implementation
	protected static void nativeCleanupJNI()
	{
		Engine.record("nativeCleanupJNI");
	}

	@Implementation
	protected static void nativeWakeupNDK()
	{
		Engine.record("nativeWakeupNDK");
	}

	@Implementation
	protected static void nativeResumeLua()
	{
		Engine.record("nativeResumeLua");
	}

	@Implementation
	protected static void nativeRunPipeCmd(long func, long ptr)
	{
		Engine.record("nativeRunPipeCmd", func, ptr);
	}

	@Implementation
	protected static void nativeRunHollywood(String Applet, String Options)
	{
		Engine.record("nativeRunHollywood", Applet, Options);
	}

	@Implementation
	protected static void nativeQuit(int why)
	{
		Engine.record("nativeQuit", why);
	}

	@Implementation
	protected static void nativePause()
	{
		Engine.record("nativePause");
	}

	@Implementation
	protected static void nativeResume()
	{
		Engine.record("nativeResume");
	}

	@Implementation
	protected static void nativeCheckEvents()
	{
		Engine.record("nativeCheckEvents");
	}

	@Implementation
	protected static void nativeStart()
	{
		Engine.record("nativeStart");
	}

	@Implementation
	protected static void nativeStop()
	{
		Engine.record("nativeStop");
	}

	@Implementation
	protected static boolean nativeInitSingleThreaded()
	{
		Engine.record("nativeInitSingleThreaded");
		return Engine.initSingleThreaded;
	}

	@Implementation
	protected static boolean nativeIsRapaGUIApplet(String applet)
	{
		Engine.record("nativeIsRapaGUIApplet", applet);
		return Engine.rapaGUIApplet;
	}

	@Implementation
	protected static void nativeMobileModeSwitch(int mode)
	{
		Engine.record("nativeMobileModeSwitch", mode);
	}

	@Implementation
	protected static void nativeTriggerMenuItem(String ID, int evt, long osd)
	{
		Engine.record("nativeTriggerMenuItem", ID, evt, osd);
	}

	@Implementation
	protected static void onNativeSensor(int sensor, float x, float y, float z, long osd)
	{
		Engine.record("onNativeSensor", sensor, x, y, z, osd);
	}

	@Implementation
	protected static void onNativeMouse(int button, int action, int x, int y, boolean relative, long osd)
	{
		Engine.record("onNativeMouse", button, action, x, y, relative, osd);
	}

	@Implementation
	protected static void onNativeTouch(int touchDevId, int pointerFingerId, int action, int pointerIndex, float p, long downTime, long eventTime, float open_x, float open_y, float open_width, float open_height, float flow_x, float flow_y, long osd)
	{
		Engine.record("onNativeTouch", touchDevId, pointerFingerId, action, pointerIndex, p, downTime, eventTime, open_x, open_y, open_width, open_height, flow_x, flow_y, osd);
	}

	@Implementation
	protected static void onNativeKey(int down, int keyCode, int c, long osd)
	{
		Engine.record("onNativeKey", down, keyCode, c, osd);
	}

	@Implementation
	protected static void onNativeUTF8Key(String Text, long osd)
	{
		Engine.record("onNativeUTF8Key", Text, osd);
	}

	@Implementation
	protected static void onNativeWheel(int x, long osd)
	{
		Engine.record("onNativeWheel", x, osd);
	}

	@Implementation
	protected static void onNativeSurfaceChanged(int w, int h, int px, int py, int rx, long osd)
	{
		Engine.record("onNativeSurfaceChanged", w, h, px, py, rx, osd);
	}

	@Implementation
	protected static void onNativeSurfaceDestroyed(long osd)
	{
		Engine.record("onNativeSurfaceDestroyed", osd);
	}

	@Implementation
	protected static void onNativeKeyboardVisible(boolean visible)
	{
		Engine.record("onNativeKeyboardVisible", visible);
	}

	@Implementation
	protected static void onNativeSystemBarsVisible(boolean visible)
	{
		Engine.record("onNativeSystemBarsVisible", visible);
	}

	@Implementation
	protected static void onNativeActivateDisplay(long disp)
	{
		Engine.record("onNativeActivateDisplay", disp);
	}

	@Implementation
	protected static void onNativeDeactivateDisplay(long disp)
	{
		Engine.record("onNativeDeactivateDisplay", disp);
	}

	@Implementation
	protected static void nativeRefreshVideoFrames()
	{
		Engine.record("nativeRefreshVideoFrames");
	}

	@Implementation
	protected static void nativeRefreshDisplay(long disp, int w, int h)
	{
		Engine.record("nativeRefreshDisplay", disp, w, h);
	}
}
