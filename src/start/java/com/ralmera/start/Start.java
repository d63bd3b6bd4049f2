/*
 * Drives the app end to end from the command line. main stores its two arguments as system
 * properties, runs the Robolectric test class Run through JUnitCore, prints each failure trace and
 * exits with 0 on success or 1 otherwise. Run reads those properties back, seeds the Hollywood
 * folder, builds MenuActivity, then prints and screenshots its list. When an applet name was
 * given, it taps that entry and builds the HollywoodDelegate that was asked for. Properties carry
 * the arguments because JUnitCore creates the test instance itself and passes it nothing.
 */
package com.ralmera.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.ralmera.enginestub.Engine;
import com.ralmera.runaway.HollywoodDelegate;
import com.ralmera.runaway.MenuActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app as a person would, under Robolectric with the engine stand-in: MenuActivity lists
 * the applets copied from the folder given first into the emulated external storage's Hollywood
 * folder; given an applet's name second, it taps that entry and starts HollywoodDelegate.
 * Screenshots go to target/start-menu.png and target/start-applet.png.
 */
public class Start
{
	public static void main(String[] args)
	{
		// A missing argument becomes the empty string, so getProperty later never returns null; an
		// empty name stops the run after the menu screenshot.
		System.setProperty("start.applets", args.length > 0 ? args[0] : "");
		System.setProperty("start.applet", args.length > 1 ? args[1] : "");
		// Running Run as a test lets the Robolectric runner set up the Android environment; the
		// result collects any thrown error, including the AssertionError for an unknown applet
		// name.
		Result result = JUnitCore.runClasses(Run.class);
		for (Failure failure : result.getFailures())
			System.err.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Run
	{
		@Test
		public void run() throws Exception
		{
			File hollywood = new File(Environment.getExternalStorageDirectory(), "Hollywood");
			hollywood.mkdirs();
			File[] applets = new File(System.getProperty("start.applets")).listFiles();
			if (applets != null)
			{
				// Only plain files are copied, flat, and a copy from an earlier run is replaced;
				// sub-folders are skipped.
				for (File file : applets)
				{
					if (file.isFile())
						Files.copy(file.toPath(), new File(hollywood, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			// The permission is granted before MenuActivity is set up, so the activity starts with
			// it in place.
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

			MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
			ListView list = menu.findViewById(com.ralmera.runaway.R.id.menuactivity_listview);
			System.out.println("Applets listed:");
			// Stays -1 when no entry equals the wanted name; if several match, the last one wins.
			int chosen = -1;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
			{
				String name = (String)list.getAdapter().getItem(i);
				System.out.println("  " + name);
				if (name.equals(System.getProperty("start.applet")))
					chosen = i;
			}
			screenshot(menu, "target/start-menu.png");

			if (System.getProperty("start.applet").isEmpty())
				return;
			if (chosen == -1)
				throw new AssertionError("no applet named " + System.getProperty("start.applet"));
			list.performItemClick(list.getChildAt(chosen), chosen, chosen);
			// Robolectric does not start the activity the tap asked for; its intent is taken from
			// the shadow and launched by hand below.
			Intent intent = shadowOf(menu).getNextStartedActivity();
			System.out.println("Started: " + intent.getComponent().getClassName() + (menu.isFinishing() ? " (menu finished)" : ""));
			// Window focus is what starts the applet run, so setup alone would leave the engine
			// idle.
			HollywoodDelegate applet = Robolectric.buildActivity(HollywoodDelegate.class, intent).setup().windowFocusChanged(true).get();
			// Polls up to 100 × 50 ms, about 5 s, for the run call, which can come from another
			// thread; the calls are printed whether or not it arrived.
			for (int wait = 0; wait < 100 && Engine.last("nativeRunHollywood") == null; wait++)
				Thread.sleep(50);
			System.out.println("The engine received:");
			for (Engine.Call call : Engine.calls())
				System.out.println("  " + call);
			screenshot(applet, "target/start-applet.png");
		}

		/**
		 * Draws the decor view at its current size into an ARGB_8888 bitmap and writes it as PNG
		 * at quality 100; the path is relative to the working directory.
		 */
		private static void screenshot(Activity activity, String path) throws Exception
		{
			View view = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(path))
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + path);
		}
	}
}
