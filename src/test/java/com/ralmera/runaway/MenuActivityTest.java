/*
 * Robolectric tests for MenuActivity, which lists applet files from a Hollywood folder in external
 * storage and starts HollywoodDelegate with the chosen applet and options. setUp clears the Engine
 * record, grants storage write permission and points at the folder; the folder is not created, so
 * tests that need applets make it themselves. start runs the full activity setup, so the listing
 * is built before the tests read the ListView adapter. Options chosen in the options dialog are
 * applied only on OK, and launchedOptions reads them back from the started intent.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest
{
	private File folder;

	@Before
	public void setUp()
	{
		Engine.reset();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		folder = new File(Environment.getExternalStorageDirectory(), "Hollywood");
	}

	private MenuActivity start()
	{
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private static List<String> entries(MenuActivity activity)
	{
		ListView list = activity.findViewById(R.id.menuactivity_listview);
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			result.add((String)list.getAdapter().getItem(i));
		return result;
	}

	@Test
	public void listsAppletsSortedWithoutExtension() throws Exception
	{
		folder.mkdirs();
		new File(folder, "Zeta.hwa").createNewFile();
		new File(folder, "alpha.HWA").createNewFile();
		new File(folder, "notes.txt").createNewFile();
		new File(folder, "Matchwall.hwa").createNewFile();
		new File(folder, "my.hwa.game.hwa").createNewFile();
		MenuActivity activity = start();
		// Only names ending in .hwa in any case are listed; just the last extension is removed, as
		// my.hwa.game shows, and the sort is case-sensitive, so capitalised names come first.
		assertEquals(List.of("Matchwall", "Zeta", "alpha", "my.hwa.game"), entries(activity));
		DisplayTest.assertReadable(activity.findViewById(R.id.menuactivity_toolbar));
		// Starting the menu also creates a Plugins directory in the folder.
		assertEquals(true, new File(folder, "Plugins").isDirectory());
	}

	@Test
	public void placeholderWhenNoAppletsAndTapDoesNothing()
	{
		MenuActivity activity = start();
		// Without the folder a single placeholder row is shown, and tapping it neither starts an
		// activity nor finishes the menu.
		assertEquals(List.of("(no applets found)"), entries(activity));
		ListView list = activity.findViewById(R.id.menuactivity_listview);
		list.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void tapStartsAppletWithDefaultOptionsAndFinishesMenu() throws Exception
	{
		MenuActivity activity = startWithDemo();
		ListView list = activity.findViewById(R.id.menuactivity_listview);
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HollywoodDelegate.class.getName(), intent.getComponent().getClassName());
		assertEquals("Demo", intent.getStringExtra(".HollywoodActivity.Applet"));
		// With no options changed an applet starts with "-smoothscale -keepscreenon" and the menu
		// finishes itself.
		assertEquals("-smoothscale -keepscreenon", intent.getStringExtra(".HollywoodActivity.Options"));
		assertTrue(activity.isFinishing());
	}

	/** The menu, started with one applet, "Demo". */
	private MenuActivity startWithDemo() throws Exception
	{
		folder.mkdirs();
		new File(folder, "Demo.hwa").createNewFile();
		return start();
	}

	/** Taps the first applet and gives the options that HollywoodDelegate was started with. */
	private static String launchedOptions(MenuActivity activity)
	{
		ListView list = activity.findViewById(R.id.menuactivity_listview);
		list.performItemClick(null, 0, 0);
		return shadowOf(activity).getNextStartedActivity().getStringExtra(".HollywoodActivity.Options");
	}

	private static AlertDialog openOptions(MenuActivity activity)
	{
		shadowOf(activity).clickMenuItem(R.id.menuactivity_options);
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	@Test
	public void scaleOptionsExcludeEachOtherAndAddFitscale() throws Exception
	{
		MenuActivity activity = startWithDemo();
		AlertDialog dialog = openOptions(activity);
		ListView options = dialog.getListView();
		// Items 0 and 1 exclude each other: checking 1 unchecks 0, and after OK the launch options
		// gain -layerscale and -fitscale.
		options.performItemClick(options.getChildAt(0), 0, 0);
		options.performItemClick(options.getChildAt(1), 1, 1);
		assertFalse(options.isItemChecked(0));
		assertTrue(options.isItemChecked(1));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("-layerscale -smoothscale -keepscreenon -fitscale", launchedOptions(activity));
	}

	@Test
	public void cancelRestoresEarlierOptions() throws Exception
	{
		MenuActivity activity = startWithDemo();
		AlertDialog dialog = openOptions(activity);
		ListView options = dialog.getListView();
		// Toggling items 7 and 3 and then pressing Cancel leaves the launch options at their
		// defaults; idling lets the dismissal run first.
		options.performItemClick(options.getChildAt(7), 7, 7);
		options.performItemClick(options.getChildAt(3), 3, 3);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("-smoothscale -keepscreenon", launchedOptions(activity));
	}

	@Test
	public void aboutShowsEngineVersion()
	{
		MenuActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.menuactivity_about);
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		String text = ((TextView)dialog.findViewById(android.R.id.message)).getText().toString();
		// The about text starts with the engine's version line and names the platform with the
		// JVM's os.arch value.
		assertTrue(text, text.startsWith("Hollywood 0.0 (engine stand-in)\n"));
		assertTrue(text, text.contains("Platform: Robolectric [" + System.getProperty("os.arch") + "]"));
		assertTrue(text, text.contains("Build date: 13.12.2026"));
	}
}
