/*
 * Robolectric tests that build RapaGUI widgets through Tags.make and check which callbacks reach
 * the engine stub as nativeRapaGUIEvent calls. Each test registers a callback id for an attribute
 * with Tags.notify. It then acts on the Android view as a user would, or sets attributes with
 * Tags.set, and reads back the recorded calls and, through Tags.get, the attribute values.
 * Recorded calls pile up over a test, so counts are compared with earlier counts. The expected
 * arguments are the notify id as a Long followed by 0.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.view.menu.MenuBuilder;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RapaGUIEventTest
{
	/**
	 * Held so the menu test can prepare an options menu against it; the launch in setUp also runs
	 * before every other test.
	 */
	private HollywoodDelegate activity;

	@Before
	public void setUp()
	{
		activity = AppletRunTest.launchSingleThreaded();
	}

	/**
	 * Arguments of the most recent nativeRapaGUIEvent call, or null when none was recorded, so a
	 * test can compare them in one assertArrayEquals.
	 */
	private static Object[] lastEvent()
	{
		Engine.Call call = Engine.last("nativeRapaGUIEvent");
		return call == null ? null : call.args;
	}

	/**
	 * Number of nativeRapaGUIEvent calls recorded so far in the current test.
	 */
	private static int events()
	{
		return Engine.calls("nativeRapaGUIEvent").size();
	}

	@Test
	public void buttonsTogglesChecksAndRadiosSendTheirCallbacks()
	{
		Button button = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Go");
		// A click before any callback is registered must not reach the engine, as the count of
		// zero below confirms.
		button.performClick();
		assertEquals(0, events());
		Tags.notify(button, MUI.MUIA_Pressed, 1);
		button.performClick();
		// With id 1 registered on Pressed, the click arrives as { 1L, 0 }.
		assertArrayEquals(new Object[] { 1L, 0 }, lastEvent());

		// The Toggle tag makes the same class yield a ToggleButton, whose click reports through
		// Selected instead of Pressed.
		ToggleButton toggle = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "T", MUI.MUIA_MyButton_Toggle, 1);
		Tags.notify(toggle, MUI.MUIA_Selected, 2);
		toggle.performClick();
		assertArrayEquals(new Object[] { 2L, 0 }, lastEvent());
		CheckBox check = Tags.make("_Checkmark.mui", MUI.MUIA_MyCheckmark_Text, "C");
		Tags.notify(check, MUI.MUIA_Selected, 3);
		check.performClick();
		assertArrayEquals(new Object[] { 3L, 0 }, lastEvent());

		RadioGroup radio = Tags.make("Radio.mui", MUI.MUIA_Radio_Entries, new ArrayList<String>(List.of("a", "b", "c")));
		// Clicking the third radio button (index 2) sends the Active callback and leaves Active
		// reading back as 2.
		Tags.notify(radio, MUI.MUIA_Radio_Active, 4);
		((RadioButton)radio.getChildAt(2)).performClick();
		assertArrayEquals(new Object[] { 4L, 0 }, lastEvent());
		assertEquals(Integer.valueOf(2), Tags.get(radio, MUI.MUIA_Radio_Active));
	}

	@Test
	public void ignoreCountSwallowsEvents()
	{
		Button button = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Go");
		Tags.notify(button, MUI.MUIA_Pressed, 1);
		// With the widget's ignore count at 2, the first two clicks are dropped and only the third
		// reaches the engine.
		RapaGUI.findWidgetTag(button, MUI.MUIA_Pressed).IgnoreCount = 2;
		button.performClick();
		button.performClick();
		assertEquals(0, events());
		button.performClick();
		assertEquals(1, events());
	}

	@Test
	public void sliderSendsValueWhileMovingAndPressOnRelease()
	{
		SeekBar slider = Tags.make("Slider.mui", MUI.MUIA_Slider_Max, 10);
		Tags.notify(slider, MUI.MUIA_Numeric_Value, 5);
		Tags.notify(slider, MUI.MUIA_Pressed, 6);
		// Changing the progress from code sends the Numeric_Value callback (5) at once and writes
		// the new value into the label at index 1 of the bar's parent.
		slider.setProgress(7);
		assertArrayEquals(new Object[] { 5L, 0 }, lastEvent());
		TextView label = (TextView)((LinearLayout)slider.getParent()).getChildAt(1);
		assertEquals("7", label.getText().toString());
		long now = SystemClock.uptimeMillis();
		// The bar gets a 200 by 40 size so the touch at (100, 20) lands inside it; the Pressed
		// callback (6) arrives on ACTION_UP.
		slider.layout(0, 0, 200, 40);
		slider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 20, 0));
		slider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 20, 0));
		assertArrayEquals(new Object[] { 6L, 0 }, lastEvent());
	}

	@Test
	public void cycleSendsOnlyUserChoices()
	{
		Spinner cycle = Tags.make("Cycle.mui", MUI.MUIA_Cycle_Entries, new ArrayList<String>(List.of("Low", "Mid", "High")));
		Tags.notify(cycle, MUI.MUIA_Cycle_Active, 7);
		// Setting Active with NoNotify must stay silent; queued main looper work runs before
		// counting, since spinner selection callbacks are delivered through the looper.
		Tags.set(cycle, MUI.MUIA_Cycle_Active, 1, MUI.MUIA_NoNotify, 1);
		ShadowLooper.idleMainLooper();
		assertEquals(0, events());
		long now = SystemClock.uptimeMillis();
		// A touch first marks the following selection as a user choice, so setSelection(2) then
		// sends callback 7 and Active reads back 2.
		cycle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		cycle.setSelection(2);
		ShadowLooper.idleMainLooper();
		assertArrayEquals(new Object[] { 7L, 0 }, lastEvent());
		assertEquals(Integer.valueOf(2), Tags.get(cycle, MUI.MUIA_Cycle_Active));
	}

	@Test
	public void stringSendsChangesAndAcknowledge()
	{
		EditText field = Tags.make("String.mui", MUI.MUIA_String_Contents, "start");
		Tags.notify(field, MUI.MUIA_String_Contents, 8);
		Tags.notify(field, MUI.MUIA_String_Acknowledge, 9);
		// Changing the text sends the Contents callback 8.
		field.setText("typed");
		assertArrayEquals(new Object[] { 8L, 0 }, lastEvent());
		// The DONE editor action sends Acknowledge 9, GO sends nothing so the count stays the
		// same, and an Enter key-down sends Acknowledge again.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertArrayEquals(new Object[] { 9L, 0 }, lastEvent());
		int count = events();
		field.onEditorAction(EditorInfo.IME_ACTION_GO);
		assertEquals(count, events());
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertArrayEquals(new Object[] { 9L, 0 }, lastEvent());
		// Contents reads back the last text set, not the starting text.
		assertEquals("typed", Tags.get(field, MUI.MUIA_String_Contents));
	}

	@Test
	public void registerPageChangeSendsEvent()
	{
		ArrayList<View> pages = new ArrayList<View>(List.of((View)Tags.make("Text.mui", MUI.MUIA_Text_Contents, "one"),
			(View)Tags.make("Text.mui", MUI.MUIA_Text_Contents, "two")));
		// Neither page has an icon, so the icon list holds two nulls to match the two titles.
		TabHost register = Tags.make("Register.mui", MUI.MUIA_MyMUIObject, pages,
			MUI.MUIA_Register_Titles, new ArrayList<String>(List.of("One", "Two")),
			MUI.MUIA_MyRegister_Icons, new ArrayList<Object>(java.util.Arrays.asList(null, null)));
		Tags.notify(register, MUI.MUIA_Group_ActivePage, 10);
		// Tapping the second tab sends callback 10 and makes page 1 active.
		register.getTabWidget().getChildTabViewAt(1).performClick();
		assertArrayEquals(new Object[] { 10L, 0 }, lastEvent());
		assertEquals(Integer.valueOf(1), Tags.get(register, MUI.MUIA_Group_ActivePage));
	}

	@Test
	public void attributesReadAndUnknownOrFailingGiveNull()
	{
		Button button = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Label");
		assertEquals("Label", Tags.get(button, MUI.MUIA_MyButton_Label));
		CheckBox check = Tags.make("_Checkmark.mui", MUI.MUIA_MyCheckmark_Text, "C", MUI.MUIA_Selected, 1);
		assertEquals(Integer.valueOf(1), Tags.get(check, MUI.MUIA_Selected));
		// The gauge reads back the current and maximum values it was made with.
		ProgressBar gauge = Tags.make("Gauge.mui", MUI.MUIA_Gauge_Max, 40, MUI.MUIA_Gauge_Current, 10);
		assertEquals(Integer.valueOf(10), Tags.get(gauge, MUI.MUIA_Gauge_Current));
		assertEquals(Integer.valueOf(40), Tags.get(gauge, MUI.MUIA_Gauge_Max));
		SeekBar slider = Tags.make("Slider.mui", MUI.MUIA_Numeric_Value, 30);
		assertEquals(Integer.valueOf(30), Tags.get(slider, MUI.MUIA_Numeric_Value));
		// A slider made without a maximum reads back 100.
		assertEquals(Integer.valueOf(100), Tags.get(slider, MUI.MUIA_Slider_Max));
		View off = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "x", MUI.MUIA_Disabled, 1);
		assertEquals(Integer.valueOf(1), Tags.get(off, MUI.MUIA_Disabled));
		// ShowMe reads 1 on a widget that was never hidden.
		assertEquals(Integer.valueOf(1), Tags.get(button, MUI.MUIA_ShowMe));
		// Width and Height come back in dp, so after a layout of 80 by 30 pixels they equal pxToDp
		// of those sizes.
		button.layout(0, 0, 80, 30);
		assertEquals(Integer.valueOf(RapaGUI.pxToDp(80)), Tags.get(button, MUI.MUIA_Width));
		assertEquals(Integer.valueOf(RapaGUI.pxToDp(30)), Tags.get(button, MUI.MUIA_Height));
		// An attribute the widget does not handle, whether from another class or another widget
		// type, reads back as null.
		assertNull(Tags.get(button, MUI.MUIA_Application_Author));
		assertNull(Tags.get(button, MUI.MUIA_Radio_Active));
	}

	@Test
	public void attributesSetOnWidgetsAndNoNotifyStaysQuiet()
	{
		CheckBox check = Tags.make("_Checkmark.mui", MUI.MUIA_MyCheckmark_Text, "C");
		Tags.notify(check, MUI.MUIA_Selected, 1);
		// NoNotify applies the new state to the view without an event; the next set without it
		// sends exactly one.
		Tags.set(check, MUI.MUIA_Selected, 1, MUI.MUIA_NoNotify, 1);
		assertTrue(check.isChecked());
		assertEquals(0, events());
		Tags.set(check, MUI.MUIA_Selected, 0);
		assertFalse(check.isChecked());
		assertEquals(1, events());

		RadioGroup radio = Tags.make("Radio.mui", MUI.MUIA_Radio_Entries, new ArrayList<String>(List.of("a", "b")));
		Tags.notify(radio, MUI.MUIA_Radio_Active, 2);
		Tags.set(radio, MUI.MUIA_Radio_Active, 1, MUI.MUIA_NoNotify, 1);
		assertEquals(1, radio.getCheckedRadioButtonId());
		// Active 5 is past the two entries, so the check stays on button 1 and no event is sent;
		// the button ids match the entry indexes.
		Tags.set(radio, MUI.MUIA_Radio_Active, 5);
		assertEquals(1, radio.getCheckedRadioButtonId());
		assertEquals(1, events());

		Spinner cycle = Tags.make("Cycle.mui", MUI.MUIA_Cycle_Entries, new ArrayList<String>(List.of("a", "b", "c")));
		// With three entries, -2 from index 0 selects 2, -1 from 2 selects 0, and 9 is held to the
		// last index, 2.
		Tags.set(cycle, MUI.MUIA_Cycle_Active, -2);
		assertEquals(2, cycle.getSelectedItemPosition());
		Tags.set(cycle, MUI.MUIA_Cycle_Active, -1);
		assertEquals(0, cycle.getSelectedItemPosition());
		Tags.set(cycle, MUI.MUIA_Cycle_Active, 9);
		assertEquals(2, cycle.getSelectedItemPosition());

		SeekBar slider = Tags.make("Slider.mui");
		Tags.notify(slider, MUI.MUIA_Numeric_Value, 3);
		// 150 is held to the default maximum of 100; lowering the maximum to 50 pulls the progress
		// down to 50, and neither step adds an event.
		Tags.set(slider, MUI.MUIA_Numeric_Value, 150, MUI.MUIA_NoNotify, 1);
		assertEquals(100, slider.getProgress());
		assertEquals(1, events());
		Tags.set(slider, MUI.MUIA_Slider_Max, 50);
		assertEquals(50, slider.getProgress());
		assertEquals(1, events());

		EditText field = Tags.make("String.mui");
		Tags.notify(field, MUI.MUIA_String_Contents, 4);
		// Contents set with NoNotify shows in the field without an event.
		Tags.set(field, MUI.MUIA_String_Contents, "quiet", MUI.MUIA_NoNotify, 1);
		assertEquals("quiet", field.getText().toString());
		assertEquals(1, events());

		Button button = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Old");
		// The leading underscore is dropped from the shown label, Disabled 1 disables the button
		// and ShowMe 0 makes it GONE; setting an attribute the button does not handle returns 0.
		Tags.set(button, MUI.MUIA_MyButton_Label, "_New", MUI.MUIA_Disabled, 1, MUI.MUIA_ShowMe, 0);
		assertEquals("New", button.getText().toString());
		assertFalse(button.isEnabled());
		assertEquals(View.GONE, button.getVisibility());
		assertEquals(0, Tags.set(button, MUI.MUIA_Radio_Active, 1));
	}

	@Test
	public void menuItemAttributesShowInOptionsMenu()
	{
		// A toggle item with callback id 5 sits in a single menu strip, which is installed as the
		// user menu before its attributes are changed.
		HWMenuItem item = new HWMenuItem("Item", Long.valueOf(5), null, HollywoodActivity.HWOS_MENUFLAGS_TOGGLE);
		HWMenuItem strip = new HWMenuItem("Menu", null, new ArrayList<HWMenuItem>(List.of(item)), 0);
		HollywoodActivity.setUserMenuNoDelg(new ArrayList<HWMenuItem>(List.of(strip)), true);
		// Title, Checked and Enabled set on the item, and Title set on the strip, read back
		// unchanged and show in the options menu once it is prepared.
		Tags.set(item, MUI.MUIA_Menuitem_Title, "Renamed", MUI.MUIA_Menuitem_Checked, 1, MUI.MUIA_Menuitem_Enabled, 0);
		Tags.set(strip, MUI.MUIA_Menu_Title, "Top");
		assertEquals("Renamed", Tags.get(item, MUI.MUIA_Menuitem_Title));
		assertEquals("Top", Tags.get(strip, MUI.MUIA_Menu_Title));
		assertEquals(Integer.valueOf(1), Tags.get(item, MUI.MUIA_Menuitem_Checked));
		assertEquals(Integer.valueOf(0), Tags.get(item, MUI.MUIA_Menuitem_Enabled));
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onPrepareOptionsMenu(menu);
		assertEquals("Top", menu.getItem(0).getTitle());
		// In the prepared menu the item is found under id 1.
		assertEquals("Renamed", menu.findItem(1).getTitle());
		assertTrue(menu.findItem(1).isChecked());
		assertFalse(menu.findItem(1).isEnabled());
		// Re-enabling the item shows only after the menu is prepared a second time.
		Tags.set(item, MUI.MUIA_Menuitem_Enabled, 1);
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(1).isEnabled());
	}
}
