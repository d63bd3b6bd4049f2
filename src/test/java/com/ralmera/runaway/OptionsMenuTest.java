/*
 * Robolectric tests for the options menu that HollywoodDelegate builds in onPrepareOptionsMenu.
 * Each test uses a single-threaded delegate and a bare MenuBuilder; prepare rebuilds the menu from
 * current state, and choose passes the item with a given id to onOptionsItemSelected. The ids in
 * these tests: engine menu items numbered from 1 in order, with submenu children numbered and
 * separators taking a number but no item. Radio groups from 1001, fullscreen entries 50001 and
 * 50002, Windows entries from 100001 and toolbar items from 150001. Choices are checked through
 * the flags on HWMenuItem objects and the Engine calls they cause.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest
{
	private HollywoodDelegate activity;
	private MenuBuilder menu;

	@Before
	public void setUp()
	{
		activity = AppletRunTest.launchSingleThreaded();
		menu = new MenuBuilder(activity);
	}

	private boolean prepare()
	{
		return activity.onPrepareOptionsMenu(menu);
	}

	private List<String> titles()
	{
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++)
			titles.add(menu.getItem(i).getTitle().toString());
		return titles;
	}

	private void choose(int id)
	{
		activity.onOptionsItemSelected(menu.findItem(id));
	}

	/**
	 * Builds a leaf item with no submenu; id is what the engine or RapaGUI receives when it is
	 * chosen.
	 */
	static HWMenuItem item(String name, Object id, int flags)
	{
		return new HWMenuItem(name, id, null, flags);
	}

	@Test
	public void defaultMenuSwitchesFullscreenModes()
	{
		// With no display open, prepare answers false so no menu is shown.
		assertFalse(prepare());
		HollywoodSurface surface = DisplayTest.open("One", 4, true, false);
		assertTrue(prepare());
		assertEquals(List.of("Fullscreen", "Fullscreen (keep title bar)"), titles());
		// 50001 is "Fullscreen": it sets FullScreen and switches mode 0; after that the same two
		// ids are relabelled, so each prepare decides what an id does.
		choose(50001);
		assertTrue(((HWDisplay)surface.getTag()).FullScreen);
		assertArrayEquals(new Object[] { 0 }, Engine.last("nativeMobileModeSwitch").args);
		prepare();
		assertEquals(List.of("Hide title bar", "Quit fullscreen mode"), titles());
		// Now "Quit fullscreen mode", 50002 switches mode 2; once prepared again it is "Fullscreen
		// (keep title bar)", switching mode 1.
		choose(50002);
		assertFalse(((HWDisplay)surface.getTag()).FullScreen);
		assertArrayEquals(new Object[] { 2 }, Engine.last("nativeMobileModeSwitch").args);
		prepare();
		choose(50002);
		assertArrayEquals(new Object[] { 1 }, Engine.last("nativeMobileModeSwitch").args);
		assertTrue(((HWDisplay)surface.getTag()).FullScreen);
	}

	@Test
	public void noMenuWhenOptionsMenuHidden()
	{
		// Opening a display with the third boolean flag set hides the options menu, so both
		// prepare and onCreateOptionsMenu answer false.
		HollywoodActivity.displayDispatcherEntry(0, null, 10, 10, true, false, true, false, false, false, 0, "T", "S", null, 1);
		assertFalse(prepare());
		assertFalse(activity.onCreateOptionsMenu(menu));
	}

	@Test
	public void engineMenuNumbersItemsAndReportsChoices()
	{
		HollywoodSurface surface = DisplayTest.open("One", 4, true, false);
		HWMenuItem early = item("E", "e", HollywoodActivity.HWOS_MENUFLAGS_RADIO);
		// selectMenuItem sets HWOS_MENUFLAGS_SELECTED on an item that belongs to no menu yet.
		HollywoodActivity.selectMenuItem(early, true);
		assertTrue((early.Flags & HollywoodActivity.HWOS_MENUFLAGS_SELECTED) != 0);
		ArrayList<HWMenuItem> file = new ArrayList<HWMenuItem>(List.of(item("Open", "open", 0),
			item("__separator__", null, 0), item("Quit", "quit", 0)));
		BitmapDrawable icon = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		ArrayList<HWMenuItem> items = new ArrayList<HWMenuItem>(List.of(new HWMenuItem("File", null, file, 0),
			item("A", "a", HollywoodActivity.HWOS_MENUFLAGS_RADIO | HollywoodActivity.HWOS_MENUFLAGS_SELECTED),
			item("B", "b", HollywoodActivity.HWOS_MENUFLAGS_RADIO),
			item("T", "t", HollywoodActivity.HWOS_MENUFLAGS_TOGGLE),
			item("D", "d", HollywoodActivity.HWOS_MENUFLAGS_DISABLED),
			item("_Auto", "auto", HollywoodActivity.HWOS_MENUFLAGS_AUTOKEY)));
		// Index 4 is the disabled item D, so its icon is the one expected to be greyed with a
		// color filter.
		items.get(4).Image = icon;
		activity.setUserMenu(surface, items);
		assertTrue(prepare());
		// Numbering: the File parent takes no id, its children are Open 1, separator 2 (left out)
		// and Quit 3, then A 4, B 5, T 6, D 7 and Auto 8.
		assertEquals("Open", menu.findItem(1).getTitle());
		assertNull(menu.findItem(2));
		assertEquals("Quit", menu.findItem(3).getTitle());
		assertTrue(menu.findItem(4).isChecked());
		assertEquals(1001, menu.findItem(4).getGroupId());
		assertEquals(1001, menu.findItem(5).getGroupId());
		assertFalse(menu.findItem(7).isEnabled());
		assertNotNull(icon.getColorFilter());
		// With HWOS_MENUFLAGS_AUTOKEY the leading underscore is dropped from the shown title.
		assertEquals("Auto", menu.findItem(8).getTitle());

		choose(3);
		// Each choice sends nativeTriggerMenuItem with the item id, a state and the display's OSD;
		// plain items send state 0.
		assertArrayEquals(new Object[] { "quit", 0, 4L }, Engine.last("nativeTriggerMenuItem").args);
		choose(5);
		// Choosing radio B sends state 1 and clears A's selected flag.
		assertArrayEquals(new Object[] { "b", 1, 4L }, Engine.last("nativeTriggerMenuItem").args);
		assertEquals(0, items.get(1).Flags & HollywoodActivity.HWOS_MENUFLAGS_SELECTED);
		int calls = Engine.calls("nativeTriggerMenuItem").size();
		// Choosing the already-selected radio item sends nothing.
		choose(5);
		assertEquals(calls, Engine.calls("nativeTriggerMenuItem").size());
		// A toggle sends 1 on the first choice and 0 on the second.
		choose(6);
		assertArrayEquals(new Object[] { "t", 1, 4L }, Engine.last("nativeTriggerMenuItem").args);
		choose(6);
		assertArrayEquals(new Object[] { "t", 0, 4L }, Engine.last("nativeTriggerMenuItem").args);

		// Changes made through the static helpers show up after the next prepare: A checked again,
		// B unchecked, D enabled and its icon filter removed.
		HollywoodActivity.selectMenuItem(items.get(1), true);
		HollywoodActivity.enableMenuItem(items.get(4), true);
		prepare();
		assertTrue(menu.findItem(4).isChecked());
		assertFalse(menu.findItem(5).isChecked());
		assertTrue(menu.findItem(7).isEnabled());
		assertNull(icon.getColorFilter());
	}

	@Test
	public void radioRunsAreSeparateGroupsAcrossSubmenus()
	{
		HollywoodSurface surface = DisplayTest.open("One", 4, true, false);
		int radio = HollywoodActivity.HWOS_MENUFLAGS_RADIO;
		ArrayList<HWMenuItem> sub = new ArrayList<HWMenuItem>(List.of(item("S1", "s1", radio), item("S2", "s2", radio)));
		ArrayList<HWMenuItem> items = new ArrayList<HWMenuItem>(List.of(item("A", "a", radio | HollywoodActivity.HWOS_MENUFLAGS_SELECTED),
			item("B", "b", radio), item("__separator__", null, 0), item("C", "c", radio | HollywoodActivity.HWOS_MENUFLAGS_SELECTED),
			new HWMenuItem("Sub", null, sub, 0)));
		activity.setUserMenu(surface, items);
		prepare();
		// The separator breaks the radio run: A and B form group 1001, and C, after the separator
		// at id 3, starts group 1002.
		assertEquals(1001, menu.findItem(1).getGroupId());
		assertEquals(1002, menu.findItem(4).getGroupId());
		// Choosing B clears only A in its own group; C in the other group stays selected.
		choose(2);
		assertTrue((items.get(3).Flags & HollywoodActivity.HWOS_MENUFLAGS_SELECTED) != 0);
		assertEquals(0, items.get(0).Flags & HollywoodActivity.HWOS_MENUFLAGS_SELECTED);
		assertArrayEquals(new Object[] { "b", 1, 4L }, Engine.last("nativeTriggerMenuItem").args);
		// Submenu children continue the numbering, so S2 in Sub is id 6.
		choose(6);
		assertArrayEquals(new Object[] { "s2", 1, 4L }, Engine.last("nativeTriggerMenuItem").args);
	}

	@Test
	public void windowsSubmenuListsOpenWindowsAndShowsChoice()
	{
		HollywoodSurface first = DisplayTest.open("One", 1, true, false);
		DisplayTest.open("Two", 2, true, false);
		prepare();
		MenuItem windows = null;
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().equals("Windows"))
				windows = menu.getItem(i);
		// The Windows submenu lists open displays by title in opening order and checks the current
		// one, Two.
		assertEquals("One", windows.getSubMenu().getItem(0).getTitle());
		assertEquals("Two", windows.getSubMenu().getItem(1).getTitle());
		assertTrue(windows.getSubMenu().getItem(1).isChecked());
		// 100001 is the first window's entry; choosing it makes that display current.
		choose(100001);
		assertSame(first.getTag(), HollywoodActivity.mCurrentDisplay);
	}

	@Test
	public void rapaGUIMenuRunsItsCallback()
	{
		DisplayTest.open("One", 1, true, false);
		// A menu set with setUserMenuNoDelg sends its choices as nativeRapaGUIEvent, here id 99
		// with 0.
		HollywoodActivity.setUserMenuNoDelg(new ArrayList<HWMenuItem>(List.of(item("Do", Long.valueOf(99), 0))), true);
		prepare();
		assertEquals(List.of("Do"), titles());
		choose(1);
		assertArrayEquals(new Object[] { 99L, 0 }, Engine.last("nativeRapaGUIEvent").args);
	}

	@Test
	public void toolbarItemsShowWithIconsAndRunCallbacks()
	{
		HollywoodActivity.setUserMenuNoDelg(null, true);
		BitmapDrawable icon = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		HWMenuItem toggle = item("Bold", Long.valueOf(5), HollywoodActivity.HWOS_MENUFLAGS_TOGGLE);
		toggle.Image = icon;
		// A toolbar with one toggle item; its entry is added to the menu as 150001 with the item's
		// own icon.
		HollywoodActivity.mCurrentToolbar = new HWToolbar(0, new ArrayList(), new ArrayList<HWMenuItem>(List.of(toggle)));
		prepare();
		assertSame(icon, menu.findItem(150001).getIcon());
		// Choosing the toolbar item sends a RapaGUI event and sets the toggle's selected flag; the
		// next prepare puts a color filter on its icon.
		choose(150001);
		assertArrayEquals(new Object[] { 5L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		assertTrue((toggle.Flags & HollywoodActivity.HWOS_MENUFLAGS_SELECTED) != 0);
		prepare();
		assertNotNull(icon.getColorFilter());
	}
}
