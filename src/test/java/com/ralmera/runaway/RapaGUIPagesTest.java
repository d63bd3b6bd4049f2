/*
 * Robolectric tests for several RapaGUI widgets: tabbed register pages, modal dialogs, window
 * menus, a toolbar shown as menu actions, and a status bar. Each widget is built with Tags.make
 * from attribute/value pairs, then driven through Tags.set, Tags.get, Tags.method and Tags.notify,
 * or through the Android view itself. Tags.notify registers a callback number for an attribute.
 * Engine.calls and Engine.last then show which native events fired and with what arguments, so
 * most checks compare those records. A fresh activity is launched before each test, so the
 * recorded calls start empty.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RapaGUIPagesTest
{
	/**
	 * Activity the widgets live in; the menu tests build and select options menus through it.
	 */
	private HollywoodDelegate activity;
	/**
	 * A 2x2 bitmap drawable; the tests use assertSame to check that this exact drawable object
	 * ends up on tab views and menu items.
	 */
	private BitmapDrawable icon;

	@Before
	public void setUp()
	{
		activity = AppletRunTest.launchSingleThreaded();
		icon = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
	}

	/**
	 * Builds one register page: a group holding a single text child, with its title tag set to the
	 * same name, which register() later reads back.
	 */
	private static View page(String name)
	{
		View text = RapaGUIWindowTest.text(name);
		return Tags.make("Group.mui", MUI.MUIA_Group_Child, text, MUI.MUIA_MyGroup_Title, name);
	}

	private TabHost register(View... pages)
	{
		// Tab titles come from each page's MUIA_MyGroup_Title creation tag, so tab i shows the
		// name passed to page() for that page.
		ArrayList<String> names = new ArrayList<String>();
		for (View page : pages)
			names.add((String)HWTagItem.GetStringTagItem(((HWWidget)page.getTag()).CreateTags, MUI.MUIA_MyGroup_Title));
		// A list of nulls, one per page, with only the first entry holding the icon; with no pages
		// the set(0) call would throw IndexOutOfBoundsException.
		ArrayList<Object> icons = new ArrayList<Object>(Arrays.asList(new Object[pages.length]));
		icons.set(0, icon);
		// The page IDs are a copy of the titles, which is why GetPageID on page 0 returns "One";
		// active page 1 starts the register on the second tab.
		return Tags.make("Register.mui", MUI.MUIA_MyMUIObject, new ArrayList<View>(Arrays.asList(pages)), MUI.MUIA_Register_Titles, names,
			MUI.MUIA_MyRegister_Icons, icons, MUI.MUIA_MyRegister_IDs, new ArrayList<String>(names), MUI.MUIA_Group_ActivePage, 1);
	}

	private static String tabTitle(TabHost register, int index)
	{
		// Reads the label inside the tab indicator view through the platform android.R.id.title
		// id.
		return ((TextView)register.getTabWidget().getChildTabViewAt(index).findViewById(android.R.id.title)).getText().toString();
	}

	@Test
	public void registerPagesActivePageAndTaps()
	{
		View one = page("One");
		View two = page("Two");
		View three = page("Three");
		TabHost register = register(one, two, three);
		assertEquals(Integer.valueOf(3), Tags.get(register, MUI.MUIA_MyRegister_Pages));
		assertEquals(Integer.valueOf(1), Tags.get(register, MUI.MUIA_Group_ActivePage));
		assertEquals("One", tabTitle(register, 0));
		assertSame(icon, ((TextView)register.getTabWidget().getChildTabViewAt(0).findViewById(android.R.id.title)).getCompoundDrawables()[0]);
		// Callback 5 is registered for page changes; every later event from this register carries
		// 5L as its first argument.
		Tags.notify(register, MUI.MUIA_Group_ActivePage, 5);
		// With MUIA_NoNotify the tab still moves to index 2, but no native event is recorded.
		Tags.set(register, MUI.MUIA_Group_ActivePage, 2, MUI.MUIA_NoNotify, 1);
		assertEquals(2, register.getCurrentTab());
		assertEquals(0, Engine.calls("nativeRapaGUIEvent").size());
		// Starting on tab 2, the value -2 lands on tab 1 and, without NoNotify, records exactly
		// one event.
		Tags.set(register, MUI.MUIA_Group_ActivePage, -2);
		assertEquals(1, register.getCurrentTab());
		assertEquals(1, Engine.calls("nativeRapaGUIEvent").size());
		// Starting on tab 1, two sets of -3 end on tab 2, the last tab; the second set does not
		// move past it.
		Tags.set(register, MUI.MUIA_Group_ActivePage, -3);
		Tags.set(register, MUI.MUIA_Group_ActivePage, -3);
		assertEquals(2, register.getCurrentTab());
		Tags.set(register, MUI.MUIA_Group_ActivePage, 0);
		// A tap on the third tab's view switches tabs just as setting the attribute does, and
		// reports {5L, 0}.
		register.getTabWidget().getChildTabViewAt(2).performClick();
		assertEquals(2, register.getCurrentTab());
		assertArrayEquals(new Object[] { 5L, 0 }, Engine.last("nativeRapaGUIEvent").args);

		// Changing a page's title or icon after registration updates its existing tab view in
		// place.
		Tags.set(two, MUI.MUIA_MyGroup_Title, "Second");
		assertEquals("Second", tabTitle(register, 1));
		assertEquals("Second", Tags.get(two, MUI.MUIA_MyGroup_Title));
		Tags.set(three, MUI.MUIA_MyGroup_Icon, icon);
		assertSame(icon, ((TextView)register.getTabWidget().getChildTabViewAt(2).findViewById(android.R.id.title)).getCompoundDrawables()[0]);
	}

	@Test
	public void registerAddInsertCloseAndPageIds()
	{
		View one = page("One");
		View two = page("Two");
		TabHost register = register(one, two);
		View added = page("Added");
		// Adding with 1 as the second argument leaves the register on the new tab, index 2, at the
		// end.
		Tags.method(register, MUI.MUIM_MyRegister_AddPage, added, 1, "id-added", null);
		assertEquals(Integer.valueOf(3), Tags.get(register, MUI.MUIA_MyRegister_Pages));
		assertEquals(2, register.getCurrentTab());
		assertEquals("Added", tabTitle(register, 2));
		View inserted = page("Inserted");
		// "Inserted" goes in at index 1, and the current tab moves from 2 to 3, so the selection
		// stays with the "Added" page rather than with the index.
		Tags.method(register, MUI.MUIM_MyRegister_InsertPage, inserted, 1, 0, "id-inserted", null);
		assertEquals("Inserted", tabTitle(register, 1));
		assertEquals(3, register.getCurrentTab());
		assertEquals("id-inserted", Tags.method(register, MUI.MUIM_MyRegister_GetPageID, 1));
		// "Added" is both the last tab (index 3) and the active one, so -2 and -1 both resolve to
		// its ID.
		assertEquals("id-added", Tags.method(register, MUI.MUIM_MyRegister_GetPageID, -2));
		assertEquals("id-added", Tags.method(register, MUI.MUIM_MyRegister_GetPageID, -1));
		assertEquals("One", Tags.method(register, MUI.MUIM_MyRegister_GetPageID, 0));
		// Closing "Added" drops the count from four pages back to three, and the current tab
		// becomes 2.
		Tags.method(register, MUI.MUIM_MyRegister_ClosePage, added);
		assertEquals(Integer.valueOf(3), Tags.get(register, MUI.MUIA_MyRegister_Pages));
		assertEquals(2, register.getCurrentTab());
		// Closing a page that was never registered leaves the count unchanged.
		Tags.method(register, MUI.MUIM_MyRegister_ClosePage, page("Stranger"));
		assertEquals(Integer.valueOf(3), Tags.get(register, MUI.MUIA_MyRegister_Pages));
		// With One, Inserted, Two left and Two active at 2, removing One shifts Two to index 1,
		// and the selection follows it.
		Tags.method(register, MUI.MUIM_MyRegister_ClosePage, one);
		assertEquals(1, register.getCurrentTab());
		assertEquals("Two", tabTitle(register, 1));
	}

	/**
	 * Builds a dialog whose OK button notifies okCallback on press. The button hints 1 and 2
	 * decide which AlertDialog button slot each label takes, and backCloses sets the close gadget.
	 */
	private View dialog(long okCallback, boolean backCloses)
	{
		Button ok = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "OK", MUI.MUIA_MyButton_Hint, 1);
		Button no = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "No", MUI.MUIA_MyButton_Hint, 2);
		Tags.notify(ok, MUI.MUIA_Pressed, okCallback);
		View inner = Tags.make("Group.mui", MUI.MUIA_Group_Horiz, 1, MUI.MUIA_Group_Child, ok, MUI.MUIA_Group_Child, no);
		View group = Tags.make("Group.mui", MUI.MUIA_Group_Child, RapaGUIWindowTest.text("Question?"), MUI.MUIA_Group_Child, inner);
		return Tags.make("_Dialog.mui", MUI.MUIA_Window_RootObject, group, MUI.MUIA_Window_Title, "Ask", MUI.MUIA_Window_CloseGadget, backCloses ? 1 : 0);
	}

	@Test
	public void dialogShowsWithHintedButtonsAndEnds()
	{
		View holder = dialog(8, true);
		// The AlertDialog object is stored as the data of the holder's container tag.
		AlertDialog dialog = (AlertDialog)RapaGUI.findWidgetTag(holder, MUI.MUIA_MyContainerObj).ObjectData;
		Tags.method(holder, MUI.MUIM_MyDialog_Show);
		// Runs work queued on the main looper before the showing state is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(dialog.isShowing());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// Pressing OK reports {8L, 0} but does not dismiss the dialog; only End or Window_Open 0
		// hides it.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertArrayEquals(new Object[] { 8L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		assertTrue(dialog.isShowing());
		// With a close gadget, a full back-key press and release records a nativeCloseDialogEvent.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertNotNull(Engine.last("nativeCloseDialogEvent"));
		Tags.set(holder, MUI.MUIA_Window_Title, "Asked");
		assertEquals("Asked", Tags.get(holder, MUI.MUIA_Window_Title));
		Tags.method(holder, MUI.MUIM_MyDialog_End);
		assertFalse(dialog.isShowing());
		Tags.set(holder, MUI.MUIA_Window_Open, 1);
		assertTrue(dialog.isShowing());
		Tags.set(holder, MUI.MUIA_Window_Open, 0);
		assertFalse(dialog.isShowing());

		// Second dialog without a close gadget: back does nothing, so the close-event count stays
		// at the single one from the first dialog.
		View stubborn = dialog(9, false);
		AlertDialog second = (AlertDialog)RapaGUI.findWidgetTag(stubborn, MUI.MUIA_MyContainerObj).ObjectData;
		Tags.method(stubborn, MUI.MUIM_MyDialog_Show);
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Engine.calls("nativeCloseDialogEvent").size());
		assertTrue(second.isShowing());
	}

	@Test
	public void windowMenuItemsAddedInsertedRemovedAndChosen()
	{
		HWMenuItem open = new HWMenuItem("Open", null, null, 0);
		HWMenuItem project = new HWMenuItem("Project", null, new ArrayList<HWMenuItem>(List.of(open)), 0);
		ArrayList<HWMenuItem> strip = new ArrayList<HWMenuItem>(List.of(project));
		View group = Tags.make("Group.mui", MUI.MUIA_Group_Child, RapaGUIWindowTest.text("menu"));
		LinearLayout window = Tags.make("Window.mui", MUI.MUIA_Window_RootObject, group, MUI.MUIA_Window_Menustrip, strip);
		RapaGUIWindowTest.open(window);
		HWMenuItem save = new HWMenuItem("Save", null, null, 0);
		HWMenuItem quit = new HWMenuItem("Quit", null, null, 0);
		HWMenuItem about = new HWMenuItem("About", null, null, 0);
		// Quit goes to the end, Save after Open, and About to the front; About is then removed
		// again, so the final submenu reads Open, Save, Quit.
		Tags.method(project, MUI.MUIM_Family_AddTail, quit);
		Tags.method(project, MUI.MUIM_Family_Insert, save, open);
		Tags.method(project, MUI.MUIM_Family_AddHead, about);
		// Adding to the strip and removing an item that is not in the family both return 1055.
		assertEquals(Integer.valueOf(1055), Tags.method(strip, MUI.MUIM_Family_AddTail, new HWMenuItem("Plain", null, null, 0)));
		assertEquals(Integer.valueOf(1055), Tags.method(project, MUI.MUIM_Family_Remove, new HWMenuItem("Missing", null, null, 0)));
		Tags.method(strip, MUI.MUIM_Family_Remove, about);
		Tags.method(project, MUI.MUIM_Family_Remove, about);
		// Quit's trigger gets callback 12, which is what the item with id 3 reports when selected
		// below.
		Tags.notify(quit, MUI.MUIA_Menuitem_Trigger, 12);
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onPrepareOptionsMenu(menu);
		MenuItem sub = menu.getItem(0);
		assertEquals("Project", sub.getTitle());
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < sub.getSubMenu().size(); i++)
			titles.add(sub.getSubMenu().getItem(i).getTitle().toString());
		assertEquals(List.of("Open", "Save", "Quit"), titles);
		activity.onOptionsItemSelected(menu.findItem(3));
		assertArrayEquals(new Object[] { 12L, 0 }, Engine.last("nativeRapaGUIEvent").args);
	}

	@Test
	public void toolbarItemsBecomeMenuActionsAndReportChoices()
	{
		// Four toolbar items: Bold, a separator, and Left and Right, which share the value 1 in
		// the sixth constructor argument.
		ArrayList<HWToolbarItem> buttons = new ArrayList<HWToolbarItem>(List.of(
			new HWToolbarItem("Bold", "b", "bold", icon, false, 0, 4 | 0x10),
			new HWToolbarItem("gap", null, null, null, true, 0, 0),
			new HWToolbarItem("Left", "l", "left", icon, false, 1, 8),
			new HWToolbarItem("Right", "r", "right", null, false, 1, 0)));
		View bar = Tags.make("TheBar.mcc", MUI.MUIA_TheBar_Buttons, buttons, MUI.MUIA_TheBar_ViewMode, 0);
		HWToolbar toolbar = (HWToolbar)RapaGUI.findWidgetTag(bar, MUI.MUIA_UserData).ObjectData;
		// The item flags are translated on creation: Bold's 4|0x10 becomes 1|2, and Left's 8
		// becomes 4|8.
		assertEquals(1 | 2, toolbar.TBMenu.get(0).Flags);
		assertEquals("__separator__", toolbar.TBMenu.get(1).Name);
		assertEquals(4 | 8, toolbar.TBMenu.get(2).Flags);
		// Items 0, 2 and 3 are given press callbacks 20, 22 and 23.
		for (int index : new int[] { 0, 2, 3 })
			Tags.method(bar, MUI.MUIM_TheBar_Notify, index, MUI.MUIA_Pressed, 0, 0, 0, 0, Long.valueOf(20 + index));
		View group = Tags.make("Group.mui", MUI.MUIA_Group_Child, RapaGUIWindowTest.text("bar"), MUI.MUIA_Group_Child, bar);
		RapaGUIWindowTest.open(Tags.make("Window.mui", MUI.MUIA_Window_RootObject, group, MUI.MUIA_MyWindow_Toolbar, bar));
		// Opening a window that names the bar as its toolbar makes it the activity's current
		// toolbar.
		assertSame(toolbar, HollywoodActivity.mCurrentToolbar);

		MenuBuilder menu = new MenuBuilder(activity);
		activity.onPrepareOptionsMenu(menu);
		// Menu ids here are 150001 plus the item index: 150001 is Bold, 150003 is Left, 150004 is
		// Right.
		assertEquals("Bold", menu.findItem(150001).getTitle());
		assertTrue(menu.findItem(150001).isChecked());
		assertSame(icon, menu.findItem(150001).getIcon());
		assertFalse(menu.findItem(150003).isEnabled());
		// Choosing Right (index 3) reports its callback, 23L.
		activity.onOptionsItemSelected(menu.findItem(150004));
		assertArrayEquals(new Object[] { 23L, 0 }, Engine.last("nativeRapaGUIEvent").args);

		assertEquals(Integer.valueOf(1), Tags.method(bar, MUI.MUIM_TheBar_GetAttr, 2, MUI.MUIV_TheBar_Attr_Disabled));
		Tags.method(bar, MUI.MUIM_TheBar_SetAttr, 2, MUI.MUIV_TheBar_Attr_Disabled, 0);
		assertEquals(Integer.valueOf(0), Tags.method(bar, MUI.MUIM_TheBar_GetAttr, 2, MUI.MUIV_TheBar_Attr_Disabled));
		int events = Engine.calls("nativeRapaGUIEvent").size();
		// Selecting Left fires its callback 22 once and clears Right's selected bit (2), because
		// the two share a group.
		Tags.method(bar, MUI.MUIM_TheBar_SetAttr, 2, MUI.MUIV_TheBar_Attr_Selected, 1);
		assertArrayEquals(new Object[] { 22L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		assertEquals(0, toolbar.TBMenu.get(3).Flags & 2);
		// Selecting an item that is already selected records no further event.
		Tags.method(bar, MUI.MUIM_TheBar_SetAttr, 2, MUI.MUIV_TheBar_Attr_Selected, 1);
		assertEquals(events + 1, Engine.calls("nativeRapaGUIEvent").size());
		// NoNotifySetAttr selects Right with no event and unselects Left, following the same group
		// rule.
		Tags.method(bar, MUI.MUIM_TheBar_NoNotifySetAttr, 3, MUI.MUIV_TheBar_Attr_Selected, 1);
		assertEquals(Integer.valueOf(1), Tags.method(bar, MUI.MUIM_TheBar_GetAttr, 3, MUI.MUIV_TheBar_Attr_Selected));
		assertEquals(Integer.valueOf(0), Tags.method(bar, MUI.MUIM_TheBar_GetAttr, 2, MUI.MUIV_TheBar_Attr_Selected));
		assertEquals(events + 1, Engine.calls("nativeRapaGUIEvent").size());
	}

	@Test
	public void statusbarItemsAndAccelerator()
	{
		// A width of 80 becomes a fixed pixel width via dpToPx, while -2 becomes layout weight 2.
		LinearLayout status = Tags.make("_Statusbar.mui", MUI.MUIA_MyStatusbar_Count, 2,
			MUI.MUIA_MyStatusbar_Entries, new ArrayList<String>(List.of("Ready", "Line 1")), MUI.MUIA_MyStatusbar_Widths, new int[] { 80, -2 });
		TextView first = (TextView)Tags.method(status, MUI.MUIM_MyStatusbar_GetItem, 0);
		assertEquals("Ready", Tags.get(first, MUI.MUIA_MyStatusbaritem_Text));
		TextView second = (TextView)Tags.method(status, MUI.MUIM_MyStatusbar_GetItem, 1);
		Tags.set(second, MUI.MUIA_MyStatusbaritem_Text, "Line 2");
		assertEquals("Line 2", second.getText().toString());
		assertEquals(RapaGUI.dpToPx(80), first.getLayoutParams().width);
		assertEquals(2, ((LinearLayout.LayoutParams)second.getLayoutParams()).weight, 0);
		// There are only two items, so index 2 returns null.
		assertNull(Tags.method(status, MUI.MUIM_MyStatusbar_GetItem, 2));
		View accelerator = Tags.make("_Accelerator.mui");
		assertEquals(RapaGUI.CLASS_ACCELERATOR, ((HWWidget)accelerator.getTag()).Type);
	}
}
