/*
 * Robolectric tests for RapaGUI list widgets: the multi-column Listview backed by
 * MyListViewArrayAdapter, the popup string list and the list methods of a cycle. Lists are built
 * from per-column tag lists and filled through MUI methods called with Tags.method. They are
 * checked by reading the adapter rows, attributes, built views, and the nativeRapaGUIEvent and
 * nativeCompareItems calls recorded by the engine stub. Negative positions act as special values,
 * and the tests trace the indexes each one leads to.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RapaGUIListTest
{
	/**
	 * Held for the window layout in the checked-list test; the launch in setUp also runs before
	 * every other test.
	 */
	private HollywoodDelegate activity;
	/**
	 * A 2 by 2 bitmap used as the cell icon in the icon column test.
	 */
	private Drawable icon;

	@Before
	public void setUp()
	{
		activity = AppletRunTest.launchSingleThreaded();
		icon = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
	}

	/**
	 * Packs the per-column tag lists into the single list passed under MyObjPtr.
	 */
	private static ArrayList<Object> columns(ArrayList<?>... columns)
	{
		return new ArrayList<Object>(Arrays.asList(columns));
	}

	/** A list with a text column and a check box column, as the engine creates it. */
	private static ListView list(Object... extra)
	{
		// Extra tag/value pairs are appended after the column definition, so callers can add
		// attributes such as the list title.
		ArrayList<Object> pairs = new ArrayList<Object>(List.of(MUI.MUIA_MyObjPtr, columns(Tags.of(MUI.MUIA_MyColumn_Title, "Name", MUI.MUIA_MyColumn_Sortable, 1),
			Tags.of(MUI.MUIA_MyColumn_Title, "On", MUI.MUIA_MyColumn_Checkbox, 1, MUI.MUIA_MyColumn_Align, 1))));
		pairs.addAll(Arrays.asList(extra));
		return Tags.make("Listview.mui", pairs.toArray());
	}

	private static Object insert(ListView list, int position, String name, String on)
	{
		// Entries hold one string per column and are followed by the row position, one null icon
		// per column and a Long; the result is the index where the row ended up.
		return Tags.method(list, MUI.MUIM_List_InsertSingle, new ArrayList<String>(List.of(name, on)), position,
			new ArrayList<Object>(Arrays.asList(null, null)), Long.valueOf(0));
	}

	private static List<String> names(ListView list)
	{
		List<String> names = new ArrayList<String>();
		// Collects the first (Name) column of each adapter row, in display order.
		for (HWListViewRow row : ((MyListViewArrayAdapter)list.getAdapter()).getRows())
			names.add(row.entries.get(0));
		return names;
	}

	private static int active(ListView list)
	{
		// Active row index, -1 when no row is active.
		return (Integer)Tags.get(list, MUI.MUIA_List_Active);
	}

	@Test
	public void columnsMakeTitleRowAndCells()
	{
		ListView list = Tags.make("Listview.mui", MUI.MUIA_List_Title, 1, MUI.MUIA_MyObjPtr, columns(
			Tags.of(MUI.MUIA_MyColumn_Title, "Name", MUI.MUIA_MyColumn_Align, 2), Tags.of(MUI.MUIA_MyColumn_Title, "On", MUI.MUIA_MyColumn_Checkbox, 1, MUI.MUIA_MyColumn_Align, 1),
			Tags.of(MUI.MUIA_MyColumn_Icon, 1)));
		// The title row sits at index 0 of the container kept under MyContainerObj. The check box
		// title is padded to " On ", and an icon column without a title shows "Column". The text
		// column takes weight 1 while the check box column wraps its content, and the list's
		// default width is 300.
		LinearLayout header = (LinearLayout)((LinearLayout)RapaGUI.findWidgetTag(list, MUI.MUIA_MyContainerObj).ObjectData).getChildAt(0);
		assertEquals("Name", ((TextView)header.getChildAt(0)).getText().toString());
		assertEquals(" On ", ((TextView)header.getChildAt(1)).getText().toString());
		assertEquals("Column", ((TextView)header.getChildAt(2)).getText().toString());
		assertEquals(1.0f, ((LinearLayout.LayoutParams)header.getChildAt(0).getLayoutParams()).weight, 0);
		assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, header.getChildAt(1).getLayoutParams().width);
		assertEquals(300, ((HWWidget)list.getTag()).DefWidth);
		// "true" in the check box column gives a checked box, and the icon column shows both the
		// drawable and the text "pic".
		Tags.method(list, MUI.MUIM_List_InsertSingle, new ArrayList<String>(List.of("Bob", "true", "pic")), -3,
			new ArrayList<Object>(Arrays.asList(null, null, icon)));
		LinearLayout row = (LinearLayout)list.getAdapter().getView(0, null, list);
		assertEquals("Bob", ((TextView)row.getChildAt(0)).getText().toString());
		assertTrue(((CheckedTextView)((LinearLayout)row.getChildAt(1)).getChildAt(0)).isChecked());
		assertSame(icon, ((ImageView)((LinearLayout)row.getChildAt(2)).getChildAt(0)).getDrawable());
		assertEquals("pic", ((TextView)((LinearLayout)row.getChildAt(2)).getChildAt(1)).getText().toString());
	}

	@Test
	public void rowMethodsInsertRemoveMoveAndRead()
	{
		ListView list = list();
		// -3 appends and 0 puts a row first, so b, a, d become a, b, d; "c" goes in at 2, and 99
		// is past the end and lands at 4, which is what each call returns.
		insert(list, -3, "b", "0");
		insert(list, 0, "a", "1");
		insert(list, -3, "d", "0");
		assertEquals(Integer.valueOf(2), insert(list, 2, "c", "on"));
		assertEquals(Integer.valueOf(4), insert(list, 99, "e", "0"));
		assertEquals(List.of("a", "b", "c", "d", "e"), names(list));
		assertEquals(Integer.valueOf(5), Tags.get(list, MUI.MUIA_List_Entries));
		// GetEntry returns the row's strings, where the check column of a row inserted with "on"
		// reads "11"; indexes 5 and -1 are out of range and give null.
		assertEquals(List.of("c", "11"), Tags.method(list, MUI.MUIM_List_GetEntry, 2));
		assertNull(Tags.method(list, MUI.MUIM_List_GetEntry, 5));
		assertNull(Tags.method(list, MUI.MUIM_List_GetEntry, -1));

		// Exchanging 0 with -2 swaps the first and last rows, so a, b, c, d, e becomes e, b, c, d,
		// a.
		Tags.method(list, MUI.MUIM_List_Exchange, 0, -2);
		assertEquals(List.of("e", "b", "c", "d", "a"), names(list));
		// Move 1 to 3 takes "b" out and puts it at index 3; Move 0 to -3 shifts "e" one place
		// down; a target of 9 is out of range and changes nothing.
		Tags.method(list, MUI.MUIM_List_Move, 1, 3);
		assertEquals(List.of("e", "c", "d", "b", "a"), names(list));
		Tags.method(list, MUI.MUIM_List_Move, 0, -3);
		assertEquals(List.of("c", "e", "d", "b", "a"), names(list));
		Tags.method(list, MUI.MUIM_List_Move, 0, 9);
		assertEquals(List.of("c", "e", "d", "b", "a"), names(list));
		// Remove -2 drops the last row "a", and Remove 7 is ignored.
		Tags.method(list, MUI.MUIM_List_Remove, -2);
		Tags.method(list, MUI.MUIM_List_Remove, 7);
		assertEquals(List.of("c", "e", "d", "b"), names(list));
		// Rename replaces the row's strings; with "0" the check column then reads "10".
		Tags.method(list, MUI.MUIM_MyList_Rename, new ArrayList<String>(List.of("C", "0")), 0, new ArrayList<Object>(Arrays.asList(null, null)));
		assertEquals(List.of("C", "10"), Tags.method(list, MUI.MUIM_List_GetEntry, 0));

		// GetState and GetDisabled take a row and a column; column 0 has no box and row 9 does not
		// exist, and both read 0.
		assertEquals(Integer.valueOf(0), Tags.method(list, MUI.MUIM_MyList_GetState, 0, 1));
		Tags.method(list, MUI.MUIM_MyList_SetState, 0, 1, 1);
		assertEquals(Integer.valueOf(1), Tags.method(list, MUI.MUIM_MyList_GetState, 0, 1));
		assertEquals(Integer.valueOf(0), Tags.method(list, MUI.MUIM_MyList_GetDisabled, 0, 1));
		Tags.method(list, MUI.MUIM_MyList_SetDisabled, 0, 1, 1);
		assertEquals(Integer.valueOf(1), Tags.method(list, MUI.MUIM_MyList_GetDisabled, 0, 1));
		assertEquals(Integer.valueOf(0), Tags.method(list, MUI.MUIM_MyList_GetState, 0, 0));
		assertEquals(Integer.valueOf(0), Tags.method(list, MUI.MUIM_MyList_GetState, 9, 1));
		// A freshly built view of row 0 shows its box checked and disabled, as set above.
		CheckedTextView box = (CheckedTextView)((LinearLayout)((LinearLayout)list.getAdapter().getView(0, null, list)).getChildAt(1)).getChildAt(0);
		assertTrue(box.isChecked());
		assertFalse(box.isEnabled());

		// Jump -2 is called on the full list before Clear empties it.
		Tags.method(list, MUI.MUIM_List_Jump, -2);
		Tags.method(list, MUI.MUIM_List_Clear);
		assertEquals(Integer.valueOf(0), Tags.get(list, MUI.MUIA_List_Entries));
	}

	@Test
	public void activeRowFollowsInsertsRemovalsAndSets()
	{
		ListView list = list();
		// Registering the Active callback on an empty list leaves it at -1, and the inserts send
		// no events; only setting Active to 1 below sends one.
		Tags.notify(list, MUI.MUIA_List_Active, 3);
		assertEquals(-1, active(list));
		for (String name : new String[] { "a", "b", "c", "d" })
			insert(list, -3, name, "0");
		assertEquals(0, Engine.calls("nativeRapaGUIEvent").size());
		Tags.set(list, MUI.MUIA_List_Active, 1);
		assertEquals(1, active(list));
		assertEquals(1, Engine.calls("nativeRapaGUIEvent").size());
		// Inserting at -1 puts "x" before the active row "b", so the active index moves from 1 to
		// 2 and still points at "b".
		insert(list, -1, "x", "0");
		assertEquals(2, active(list));
		assertEquals(List.of("a", "x", "b", "c", "d"), names(list));
		// Removing row 0 shifts the active index down to 1; removing at -1 takes out the active
		// row "b", and the index stays at 1, now on "c".
		Tags.method(list, MUI.MUIM_List_Remove, 0);
		assertEquals(1, active(list));
		Tags.method(list, MUI.MUIM_List_Remove, -1);
		assertEquals(1, active(list));
		assertEquals(List.of("x", "c", "d"), names(list));
		// With three rows, -3 selects the last, 2; removing it leaves two rows, and the active
		// index is held to 1.
		Tags.set(list, MUI.MUIA_List_Active, -3);
		assertEquals(2, active(list));
		Tags.method(list, MUI.MUIM_List_Remove, -1);
		assertEquals(1, active(list));
		// With two rows, -6 gives 0, -7 gives 1, -4 from 1 gives 0 and -5 from 0 gives 1.
		Tags.set(list, MUI.MUIA_List_Active, -6);
		assertEquals(0, active(list));
		Tags.set(list, MUI.MUIA_List_Active, -7);
		assertEquals(1, active(list));
		Tags.set(list, MUI.MUIA_List_Active, -4);
		assertEquals(0, active(list));
		Tags.set(list, MUI.MUIA_List_Active, -5);
		assertEquals(1, active(list));
		int events = Engine.calls("nativeRapaGUIEvent").size();
		// -2 from 1 gives 0 and, with NoNotify, sends no event; -1 then clears the active row.
		Tags.set(list, MUI.MUIA_List_Active, -2, MUI.MUIA_NoNotify, 1);
		assertEquals(0, active(list));
		assertEquals(events, Engine.calls("nativeRapaGUIEvent").size());
		Tags.set(list, MUI.MUIA_List_Active, -1);
		assertEquals(-1, active(list));
		// Clear also leaves no active row, with First and Visible both at 0.
		Tags.method(list, MUI.MUIM_List_Clear);
		assertEquals(-1, active(list));
		assertEquals(Integer.valueOf(0), Tags.get(list, MUI.MUIA_List_First));
		assertEquals(Integer.valueOf(0), Tags.get(list, MUI.MUIA_List_Visible));
	}

	@Test
	public void quietHoldsRefreshesUntilItEnds()
	{
		ListView list = list();
		int[] changes = { 0 };
		// The observer counts each dataset change notice sent by the adapter.
		list.getAdapter().registerDataSetObserver(new android.database.DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				changes[0]++;
			}
		});
		// While Quiet is 1, inserts send no change notice; setting Quiet back to 0 sends a single
		// notice for both, and later inserts notify again.
		Tags.set(list, MUI.MUIA_List_Quiet, 1);
		insert(list, -3, "a", "0");
		insert(list, -3, "b", "0");
		assertEquals(0, changes[0]);
		Tags.set(list, MUI.MUIA_List_Quiet, 0);
		assertEquals(1, changes[0]);
		insert(list, -3, "c", "0");
		assertEquals(2, changes[0]);
	}

	@Test
	public void sortUsesEngineComparisonOrPlainOne()
	{
		ListView list = list();
		for (String name : new String[] { "pear", "Apple", "fig" })
			insert(list, -3, name, "0");
		// Sorting with 0 orders the names without any nativeCompareItems call; sorting with 77
		// calls the engine stub with 77 as the first argument and leaves the same order.
		Tags.method(list, MUI.MUIM_List_Sort, Long.valueOf(0));
		assertEquals(List.of("Apple", "fig", "pear"), names(list));
		assertNull(Engine.last("nativeCompareItems"));
		Tags.method(list, MUI.MUIM_List_Sort, Long.valueOf(77));
		assertEquals(List.of("Apple", "fig", "pear"), names(list));
		assertEquals(77L, Engine.last("nativeCompareItems").args[0]);
		// Position -2 inserts in sort order, so "grape" lands at index 2, between "fig" and
		// "pear".
		assertEquals(Integer.valueOf(2), Tags.method(list, MUI.MUIM_List_InsertSingle, new ArrayList<String>(List.of("grape", "0")), -2,
			new ArrayList<Object>(Arrays.asList(null, null)), Long.valueOf(0)));
		assertEquals(List.of("Apple", "fig", "grape", "pear"), names(list));
	}

	@Test
	public void tapsSendActiveCheckBoxAndLongClickEvents()
	{
		ListView list = list();
		for (String name : new String[] { "a", "b", "c", "d" })
			insert(list, -3, name, "0");
		// Three callbacks are registered: Active as 1, ValueChange as 2 and LongClick as 3.
		Tags.notify(list, MUI.MUIA_List_Active, 1);
		Tags.notify(list, MUI.MUIA_MyList_ValueChange, 2);
		Tags.notify(list, MUI.MUIA_MyListview_LongClick, 3);
		// A first tap on row 3 sends ValueChange with value 0xC0000301 before Active and makes row
		// 3 active, after which GetEntry reads its check column as "11".
		list.performItemClick(null, 3, 3);
		assertEquals(3, active(list));
		assertArrayEquals(new Object[] { 2L, 0xC0000301 }, Engine.calls("nativeRapaGUIEvent").get(0).args);
		assertArrayEquals(new Object[] { 1L, 0 }, Engine.calls("nativeRapaGUIEvent").get(1).args);
		assertEquals(List.of("d", "11"), Tags.method(list, MUI.MUIM_List_GetEntry, 3));
		// A second tap on the now active row sends only ValueChange, this time with 0x40000301,
		// for three calls in all.
		list.performItemClick(null, 3, 3);
		assertArrayEquals(new Object[] { 2L, 0x40000301 }, Engine.last("nativeRapaGUIEvent").args);
		assertEquals(3, Engine.calls("nativeRapaGUIEvent").size());
		// With DoubleClick registered and the row's box disabled, a tap on row 3 sends only the
		// DoubleClick callback 4.
		Tags.notify(list, MUI.MUIA_Listview_DoubleClick, 4);
		Tags.method(list, MUI.MUIM_MyList_SetDisabled, 3, 1, 1);
		list.performItemClick(null, 3, 3);
		assertArrayEquals(new Object[] { 4L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		assertEquals(4, Engine.calls("nativeRapaGUIEvent").size());
		// A long press on row 1 sends LongClick 3 and also makes row 1 active.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
		assertArrayEquals(new Object[] { 3L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		assertEquals(1, active(list));
	}

	@Test
	public void popupListOpensChoosesAndEditsEntries()
	{
		MyAutoCompleteTextView popup = Tags.make("Popobject.mui", MUI.MUIA_MyPoplist_Entries, new ArrayList<String>(List.of("one", "two")),
			MUI.MUIA_MyPoplist_Popup, 0);
		// The button at index 1 of this container opens the list.
		LinearLayout container = (LinearLayout)RapaGUI.findWidgetTag(popup, MUI.MUIA_MyContainerObj).ObjectData;
		RapaGUIWindowTest.open(RapaGUIWindowTest.window("Popup", popup));
		Tags.notify(popup, MUI.MUIA_List_DoubleClick, 4);
		Tags.notify(popup, MUI.MUIA_String_Contents, 5);
		Tags.notify(popup, MUI.MUIA_MyPoplist_Popup, 6);
		((Button)container.getChildAt(1)).performClick();
		// Opening the list shows the popup, sets Popup to 1 and sends callback 6.
		assertTrue(popup.isPopupShowing());
		assertEquals(Integer.valueOf(1), Tags.get(popup, MUI.MUIA_MyPoplist_Popup));
		assertArrayEquals(new Object[] { 6L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		// The popup list is read from the AutoCompleteTextView's private mPopup field by
		// reflection, and queued main looper work runs first so its list is built before the item
		// click.
		android.widget.ListPopupWindow list = org.robolectric.util.ReflectionHelpers.getField(popup, "mPopup");
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing entry 1 puts "two" in the field, and the recorded ids run 6, 4, 5, 6, ending
		// with the close that sets Popup back to 0.
		assertTrue(list.performItemClick(1));
		assertEquals("two", popup.getText().toString());
		List<Object> callbacks = new ArrayList<Object>();
		for (Engine.Call call : Engine.calls("nativeRapaGUIEvent"))
			callbacks.add(call.args[0]);
		assertEquals(List.of(6L, 4L, 5L, 6L), callbacks);
		assertEquals(Integer.valueOf(0), Tags.get(popup, MUI.MUIA_MyPoplist_Popup));

		// -3 appends "three" and 0 puts "zero" first, giving four entries with "three" at index 3.
		Tags.method(popup, MUI.MUIM_MyPoplist_InsertSingle, -3, "three");
		Tags.method(popup, MUI.MUIM_MyPoplist_InsertSingle, 0, "zero");
		assertEquals(Integer.valueOf(4), Tags.get(popup, MUI.MUIA_MyPoplist_Count));
		assertEquals("three", Tags.method(popup, MUI.MUIM_MyPoplist_GetEntry, 3));
		Tags.method(popup, MUI.MUIM_MyPoplist_Rename, 0, "nil");
		assertEquals("nil", Tags.method(popup, MUI.MUIM_MyPoplist_GetEntry, 0));
		// Remove -2 drops one entry, leaving three; an index past the end gives 0 from GetEntry
		// rather than null.
		Tags.method(popup, MUI.MUIM_MyPoplist_Remove, -2);
		assertEquals(Integer.valueOf(3), Tags.get(popup, MUI.MUIA_MyPoplist_Count));
		assertEquals(Integer.valueOf(0), Tags.method(popup, MUI.MUIM_MyPoplist_GetEntry, 7));
		// Close and Open hide and show the popup; Clear then empties both the entries and the
		// field text.
		Tags.method(popup, MUI.MUIM_Popstring_Close);
		assertFalse(popup.isPopupShowing());
		Tags.method(popup, MUI.MUIM_Popstring_Open);
		assertTrue(popup.isPopupShowing());
		Tags.method(popup, MUI.MUIM_MyPoplist_Clear);
		assertEquals(Integer.valueOf(0), Tags.get(popup, MUI.MUIA_MyPoplist_Count));
		assertEquals("", popup.getText().toString());
	}

	@Test
	public void cyclePopupMethodsKeepSelection()
	{
		android.widget.Spinner cycle = Tags.make("Cycle.mui", MUI.MUIA_Cycle_Entries, new ArrayList<String>(List.of("a", "b", "c")), MUI.MUIA_Cycle_Active, 1);
		// Inserting "z" at 0 moves the selection from 1 to 2 so it stays on "b", which GetEntry -1
		// returns; removing row 0 brings it back to 1.
		Tags.method(cycle, MUI.MUIM_MyPoplist_InsertSingle, 0, "z");
		assertEquals(2, cycle.getSelectedItemPosition());
		assertEquals("b", Tags.method(cycle, MUI.MUIM_MyPoplist_GetEntry, -1));
		Tags.method(cycle, MUI.MUIM_MyPoplist_Remove, 0);
		assertEquals(1, cycle.getSelectedItemPosition());
		assertEquals(Integer.valueOf(3), Tags.get(cycle, MUI.MUIA_MyPoplist_Count));

		Tags.set(cycle, MUI.MUIA_Cycle_Active, 2);
		// Appending with -3 keeps the selection at 2, and after renaming index 1 and removing
		// index 3 ("d"), GetEntry -1 still gives "c".
		Tags.method(cycle, MUI.MUIM_MyPoplist_InsertSingle, -3, "d");
		assertEquals(2, cycle.getSelectedItemPosition());
		Tags.method(cycle, MUI.MUIM_MyPoplist_Rename, 1, "B");
		Tags.method(cycle, MUI.MUIM_MyPoplist_Remove, 3);
		assertEquals("c", Tags.method(cycle, MUI.MUIM_MyPoplist_GetEntry, -1));
	}

	@Test
	public void titledCheckBoxListShownGivesEveryRowItsBoxAndCountsRows()
	{
		// Five rows with the check column set are shown in a window that is opened and laid out.
		ListView list = list(MUI.MUIA_List_Title, 1);
		for (String planet : new String[] { "Venus", "Earth", "Mars", "Jupiter", "Saturn" })
			insert(list, -3, planet, "11");
		RapaGUIWindowTest.open(RapaGUIWindowTest.window("Planets", list));
		RapaGUIWindowTest.layOut(activity);
		LinearLayout header = (LinearLayout)((LinearLayout)list.getParent()).getChildAt(0);
		// Every row is laid out as a child, each row's check cell is exactly as wide as the
		// header's check title, that width is above zero, and Visible counts all five rows.
		assertEquals(5, list.getChildCount());
		for (int i = 0; i < 5; i++)
			assertEquals(header.getChildAt(1).getWidth(), ((LinearLayout)list.getChildAt(i)).getChildAt(1).getWidth());
		assertTrue(header.getChildAt(1).getWidth() > 0);
		assertEquals(Integer.valueOf(5), Tags.get(list, MUI.MUIA_List_Visible));
	}
}
