/*
 * Tests how Tags.make turns MUI class names plus flat tag/value arguments into Android views, run
 * under Robolectric. The helpers build a window around a root group, open it with Tags.set, and
 * lay out the activity's decor view at a fixed size. The tests check widget state, group layout
 * parameters, and the window open, close and activation order seen in
 * HollywoodActivity.mCurrentContentView and mOpenWindows. They also check the options menu that
 * lists windows and displays, which reports activation to the Engine stub, and group edits made
 * while a window is shown.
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
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode lets decor.draw in the first test put real pixels into the screenshot
 * bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RapaGUIWindowTest
{
	/**
	 * Replaced before every test, so action bar, orientation and menu checks only see windows
	 * opened by that test.
	 */
	private HollywoodDelegate activity;

	@Before
	public void setUp()
	{
		activity = AppletRunTest.launchSingleThreaded();
		// The Application object is made before any window; the listtree test shows that Tags.make
		// returns a plain Space for this class.
		Tags.make("Application.mui");
	}

	/** A window whose root group holds children, titled as given. */
	static LinearLayout window(String title, View... children)
	{
		// Children go in as alternating MUIA_Group_Child tag and view, the flat form Tags.make
		// takes as varargs; two children give four entries.
		ArrayList<Object> pairs = new ArrayList<Object>();
		for (View child : children)
		{
			pairs.add(MUI.MUIA_Group_Child);
			pairs.add(child);
		}
		// No orientation tag is passed, so the group keeps the default that the first test expects
		// to be vertical.
		View group = Tags.make("Group.mui", pairs.toArray());
		// The subtitle is the title prefixed with "Sub ", which tests compare against the action
		// bar subtitle and MUIA_MyWindow_Subtitle.
		return Tags.make("Window.mui", MUI.MUIA_Window_RootObject, group, MUI.MUIA_Window_Title, title,
			MUI.MUIA_MyWindow_Subtitle, "Sub " + title);
	}

	static View text(String contents)
	{
		return Tags.make("Text.mui", MUI.MUIA_Text_Contents, contents);
	}

	static LinearLayout open(LinearLayout window)
	{
		// Opening is expected to return 0; the close test shows that closing the last open window
		// returns 1 instead.
		assertEquals(0, Tags.set(window, MUI.MUIA_Window_Open, 1));
		return window;
	}

	/** Lays the activity's window out on a 480 x 800 screen. */
	static View layOut(android.app.Activity activity)
	{
		View decor = activity.getWindow().getDecorView();
		// Exact 480 x 800 specs followed by layout give every view a real size; before this,
		// getWidth reads 0 and the width assertions would fail.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		return decor;
	}

	@Test
	public void buildsWindowWithWidgetsAndShowsIt() throws Exception
	{
		// Sixteen pixels fill a 4 x 4 brush, one int per pixel.
		int[] pixels = new int[16];
		java.util.Arrays.fill(pixels, 0xff2060c0);
		BitmapDrawable brush = RapaGUI.makeDrawable(4, 4, true, pixels);
		// The underscore is stripped from "_OK", and image position 1 puts the brush at compound
		// drawable index 2, the right-hand slot.
		Button button = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "_OK", MUI.MUIA_MyButton_Image, brush, MUI.MUIA_MyButton_ImagePos, 1);
		ToggleButton toggle = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Bold", MUI.MUIA_MyButton_Toggle, 1);
		CheckBox check = Tags.make("_Checkmark.mui", MUI.MUIA_MyCheckmark_Text, "Check", MUI.MUIA_Selected, 1);
		// Active index 7 is past the three entries, and the assertion below expects selection 2,
		// the last entry.
		Spinner cycle = Tags.make("Cycle.mui", MUI.MUIA_Cycle_Entries, new ArrayList<String>(List.of("a", "b", "c")), MUI.MUIA_Cycle_Active, 7);
		RadioGroup radio = Tags.make("Radio.mui", MUI.MUIA_Radio_Entries, new ArrayList<String>(List.of("x", "y")), MUI.MUIA_Radio_Active, 1);
		TextView label = Tags.make("_Label.mui", MUI.MUIA_Text_Contents, "_Name:");
		TextView text = Tags.make("Text.mui", MUI.MUIA_Text_Contents, "Some text");
		SeekBar slider = Tags.make("Slider.mui", MUI.MUIA_Slider_Max, 200, MUI.MUIA_Numeric_Value, 150);
		ProgressBar gauge = Tags.make("Gauge.mui", MUI.MUIA_Gauge_Max, 50, MUI.MUIA_Gauge_Current, 25);
		ImageView image = Tags.make("Image.mui", MUI.MUIA_MyImage_Brush, brush);
		// MUIA_ShowMe 0 is checked only after the window opens, where the view is expected to be
		// GONE.
		View hidden = Tags.make("Text.mui", MUI.MUIA_Text_Contents, "hidden", MUI.MUIA_ShowMe, 0);
		View disabled = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Off", MUI.MUIA_Disabled, 1);
		// These classes are only checked for being built at all, not for their state.
		View[] others = { Tags.make("Busy.mcc"), Tags.make("_HSpace.mui"), Tags.make("_VSpace.mui"), Tags.make("_HLine.mui"),
			Tags.make("_VLine.mui"), Tags.make("Rectangle.mui"), Tags.make("Hyperlink.mcc", MUI.MUIA_Hyperlink_URI, "https://example.org", MUI.MUIA_Text_Contents, "link"),
			Tags.make("HTMLview.mcc") };
		for (View other : others)
			assertNotNull(other);
		// An unknown class name gives null rather than an exception.
		assertNull(Tags.make("Nonsense.mui"));

		assertEquals("OK", button.getText().toString());
		assertSame(brush, button.getCompoundDrawables()[2]);
		assertEquals("Bold", toggle.getTextOn().toString());
		assertTrue(check.isChecked());
		assertEquals(2, cycle.getSelectedItemPosition());
		assertEquals(1, radio.getCheckedRadioButtonId());
		assertEquals("Name:", label.getText().toString());
		assertEquals(200, slider.getMax());
		assertEquals(150, slider.getProgress());
		assertEquals(25, gauge.getProgress());
		assertSame(brush, image.getDrawable());
		assertFalse(disabled.isEnabled());

		LinearLayout window = open(window("Widgets", button, toggle, check, cycle, radio, label, text, slider, gauge, image, hidden, disabled));
		assertSame(window, HollywoodActivity.mCurrentContentView);
		assertTrue(HollywoodActivity.mOpenWindows.contains(window));
		assertEquals("Widgets", activity.getSupportActionBar().getTitle());
		assertEquals("Sub Widgets", activity.getSupportActionBar().getSubtitle());
		assertEquals(View.GONE, hidden.getVisibility());
		// The button's parent is the window's root group, so its orientation and padding are the
		// group defaults.
		LinearLayout group = (LinearLayout)button.getParent();
		assertEquals(LinearLayout.VERTICAL, group.getOrientation());
		// Default window margin is 8 dp; the borderless test with MUIA_MyWindow_Margin 0 expects
		// zero padding.
		assertEquals(RapaGUI.dpToPx(8), group.getPaddingTop());
		// The slider is the eighth child, index 7, but the group holds its parent there, so a
		// slider is wrapped in its own container.
		assertSame(slider.getParent(), group.getChildAt(7));

		// Lay out before drawing; otherwise the screenshot is blank and the button width stays 0.
		View decor = layOut(activity);
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// The PNG under target is written for viewing by eye, and no assertion reads it back.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/rapagui-window.png"))
		{
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(button.getWidth() > 0);
	}

	@Test
	public void groupSizesStretchFlagsAndSpacing()
	{
		// A fixed-width child gets layout weight 0, so it is not stretched in the row.
		View fixed = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Fixed", MUI.MUIA_MyFixWidth, 1);
		View wide = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Wide", MUI.MUIA_Weight, 50);
		// A horizontal group with spacing 10 and a frame is expected to stretch horizontally only,
		// use a 10 dp divider and have 4 dp padding.
		LinearLayout row = Tags.make("Group.mui", MUI.MUIA_Group_Horiz, 1, MUI.MUIA_Group_HorizSpacing, 10, MUI.MUIA_Frame, 1,
			MUI.MUIA_Group_Child, fixed, MUI.MUIA_Group_Child, wide);
		// Each view carries its HWWidget in its tag, holding sizing flags and default sizes.
		HWWidget rowWidget = (HWWidget)row.getTag();
		assertTrue(rowWidget.HSizable);
		assertFalse(rowWidget.VSizable);
		assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
		assertEquals(RapaGUI.dpToPx(10), row.getDividerDrawable().getIntrinsicWidth());
		assertEquals(RapaGUI.dpToPx(4), row.getPaddingLeft());
		assertEquals(0, ((LinearLayout.LayoutParams)fixed.getLayoutParams()).weight, 0);
		assertEquals(50, ((LinearLayout.LayoutParams)wide.getLayoutParams()).weight, 0);

		View space = Tags.make("_VSpace.mui", MUI.MUIA_FixHeight, 20);
		// With spacing 0 the group shows no dividers at all.
		LinearLayout column = Tags.make("Group.mui", MUI.MUIA_Group_Spacing, 0, MUI.MUIA_Group_Child, space);
		assertEquals(0, column.getShowDividers());
		// MUIA_FixHeight 20 becomes a 20 dp layout height.
		assertEquals(RapaGUI.dpToPx(20), space.getLayoutParams().height);

		View a = Tags.make("_Label.mui", MUI.MUIA_Text_Contents, "A");
		View b = Tags.make("String.mui");
		View c = Tags.make("_Label.mui", MUI.MUIA_Text_Contents, "C");
		View d = Tags.make("String.mui");
		// Four children in two columns fill two TableRows in order, so d lands in row 1, column 1;
		// only the column holding the String objects is stretchable.
		TableLayout table = Tags.make("_Colgroup.mui", MUI.MUIA_Group_Columns, 2, MUI.MUIA_Group_Child, a, MUI.MUIA_Group_Child, b,
			MUI.MUIA_Group_Child, c, MUI.MUIA_Group_Child, d);
		assertEquals(2, table.getChildCount());
		assertSame(d, ((TableRow)table.getChildAt(1)).getChildAt(1));
		assertTrue(table.isColumnStretchable(1));
		assertFalse(table.isColumnStretchable(0));

		View inside = Tags.make("Text.mui", MUI.MUIA_Text_Contents, "scrolled");
		// A virtual group inside a scroll group is only checked for being built.
		View virt = Tags.make("Virtgroup.mui", MUI.MUIA_Group_Child, inside);
		View scroll = Tags.make("Scrollgroup.mui", MUI.MUIA_Scrollgroup_Contents, virt);
		assertNotNull(scroll);
	}

	@Test
	public void windowWithoutActionBarAndMargin()
	{
		View group = Tags.make("Group.mui", MUI.MUIA_Group_Child, Tags.make("Text.mui", MUI.MUIA_Text_Contents, "t"));
		// Borderless drops the Toolbar child and margin 0 drops the root padding; after opening
		// there is no support action bar.
		LinearLayout window = Tags.make("Window.mui", MUI.MUIA_Window_RootObject, group, MUI.MUIA_Window_Borderless, 1,
			MUI.MUIA_MyWindow_Margin, 0, MUI.MUIA_Window_Title, "Bare");
		assertFalse(window.getChildAt(0) instanceof Toolbar);
		assertEquals(0, group.getPaddingTop());
		open(window);
		assertNull(activity.getSupportActionBar());
	}

	@Test
	public void openCloseActivateAndAttributes()
	{
		LinearLayout first = open(window("First", text("1")));
		LinearLayout second = window("Second", text("2"));
		LinearLayout third = window("Third", text("3"));
		// MUIA_Window_Open reads 0 until the window is opened.
		assertEquals(Integer.valueOf(0), Tags.get(second, MUI.MUIA_Window_Open));
		open(second);
		open(third);
		assertEquals(Integer.valueOf(1), Tags.get(second, MUI.MUIA_Window_Open));
		// Only the window opened last reads as active.
		assertEquals(Integer.valueOf(1), Tags.get(third, MUI.MUIA_Window_Activate));
		assertEquals(Integer.valueOf(0), Tags.get(first, MUI.MUIA_Window_Activate));
		assertEquals("Second", Tags.get(second, MUI.MUIA_Window_Title));
		assertEquals("Sub Second", Tags.get(second, MUI.MUIA_MyWindow_Subtitle));
		// No orientation tag was given, and the default reads as 1.
		assertEquals(Integer.valueOf(1), Tags.get(second, MUI.MUIA_MyWindow_Orientation));
		assertTrue((Integer)Tags.get(second, MUI.MUIA_Window_Width) > 0);

		// Trace: activating first makes it current, and closing it then shows second; activating
		// and closing third also leaves second; closing second returns 1 and empties the open
		// list.
		Tags.set(first, MUI.MUIA_Window_Activate, 1);
		assertSame(first, HollywoodActivity.mCurrentContentView);
		Tags.set(first, MUI.MUIA_Window_Open, 0);
		assertSame(second, HollywoodActivity.mCurrentContentView);
		Tags.set(third, MUI.MUIA_Window_Activate, 1);
		Tags.set(third, MUI.MUIA_Window_Open, 0);
		assertSame(second, HollywoodActivity.mCurrentContentView);
		assertEquals(1, Tags.set(second, MUI.MUIA_Window_Open, 0));
		assertTrue(HollywoodActivity.mOpenWindows.isEmpty());

		// The title can still be set and read after the window is closed.
		Tags.set(second, MUI.MUIA_Window_Title, "Renamed");
		assertEquals("Renamed", Tags.get(second, MUI.MUIA_Window_Title));
	}

	@Test
	public void windowOrientationTagIsAskedForWhenShown()
	{
		View group = Tags.make("Group.mui", MUI.MUIA_Group_Child, Tags.make("Text.mui", MUI.MUIA_Text_Contents, "t"));
		// Orientation value 2 is expected to request landscape when the window is shown.
		open(Tags.make("Window.mui", MUI.MUIA_Window_RootObject, group, MUI.MUIA_MyWindow_Orientation, 2));
		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}

	@Test
	public void windowsListSwitchesAndActivationReachesEngine()
	{
		LinearLayout first = window("First", text("1"));
		LinearLayout second = window("Second", text("2"));
		// Activation notifications are given ids 11 and 22; each later activation is expected to
		// send nativeRapaGUIEvent with the id as a long and 0.
		Tags.notify(first, MUI.MUIA_Window_Activate, 11);
		Tags.notify(second, MUI.MUIA_Window_Activate, 22);
		open(first);
		open(second);
		// The second recorded event carries first's id and the latest carries second's id,
		// matching the opening order.
		assertArrayEquals(new Object[] { 11L, 0 }, Engine.calls("nativeRapaGUIEvent").get(1).args);
		assertArrayEquals(new Object[] { 22L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		// Opens a display named "Display" with id 5, which is listed in the menu after the
		// windows.
		DisplayTest.open("Display", 5, false, false);

		// Items are looked up by id in opening order, and the current window's item is checked.
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onPrepareOptionsMenu(menu);
		assertEquals("First", menu.findItem(100001).getTitle());
		assertEquals("Second", menu.findItem(100002).getTitle());
		assertEquals("Display", menu.findItem(100003).getTitle());
		assertTrue(menu.findItem(100002).isChecked());
		// Choosing first from the menu makes it current and sends its activation event again.
		activity.onOptionsItemSelected(menu.findItem(100001));
		assertSame(first, HollywoodActivity.mCurrentContentView);
		assertArrayEquals(new Object[] { 11L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		// The menu is prepared again before choosing the display, which is then expected to
		// activate display 5 in the engine.
		activity.onPrepareOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(100003));
		assertNotNull(HollywoodActivity.mCurrentDisplay);
		assertArrayEquals(new Object[] { 5L }, Engine.last("onNativeActivateDisplay").args);
	}

	@Test
	public void groupChangesWhileShownAreLaidOutAgain()
	{
		View one = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "One");
		LinearLayout window = open(window("Change", one));
		LinearLayout group = (LinearLayout)one.getParent();
		View head = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Head");
		View tail = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Tail");
		View middle = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Middle");
		// The additions are bracketed by InitChange and ExitChange; Insert puts middle right after
		// one, giving head, one, middle, tail.
		Tags.method(group, MUI.MUIM_Group_InitChange);
		Tags.method(group, MUI.MUIM_Family_AddHead, head);
		Tags.method(group, MUI.MUIM_Family_AddTail, tail);
		Tags.method(group, MUI.MUIM_Family_Insert, middle, one);
		Tags.method(group, MUI.MUIM_Group_ExitChange);
		assertEquals(List.of(head, one, middle, tail), children(group));
		// A child added while shown is expected to be centred horizontally.
		assertEquals(android.view.Gravity.CENTER_HORIZONTAL, ((LinearLayout.LayoutParams)tail.getLayoutParams()).gravity);
		Tags.method(group, MUI.MUIM_Group_InitChange);
		Tags.method(group, MUI.MUIM_Family_Remove, one);
		// ExitChange2 also ends a change, and the window stays current.
		Tags.method(group, MUI.MUIM_Group_ExitChange2);
		assertEquals(List.of(head, middle, tail), children(group));
		assertSame(window, HollywoodActivity.mCurrentContentView);

		SeekBar slider = Tags.make("Slider.mui", MUI.MUIA_Numeric_Value, 5);
		// The slider is added inside a wrapper, so its grandparent is the group; Remove with the
		// slider takes the wrapper out as well.
		Tags.method(group, MUI.MUIM_Family_AddTail, slider);
		assertSame(group, slider.getParent().getParent());
		Tags.method(group, MUI.MUIM_Family_Remove, slider);
		assertEquals(List.of(head, middle, tail), children(group));
	}

	@Test
	public void relayoutKeepsRowWithWrappedWidget()
	{
		View right = Tags.make("_Button.mui", MUI.MUIA_MyButton_Label, "Right");
		LinearLayout row = Tags.make("Group.mui", MUI.MUIA_Group_Horiz, 1, MUI.MUIA_Group_Child, Tags.make("Slider.mui"),
			MUI.MUIA_Group_Child, right);
		open(window("Row", row));
		layOut(activity);
		int width = right.getWidth();
		assertTrue(width > 0);
		// ExitChange without InitChange on a row holding a wrapped slider must leave the row as it
		// was, so the button keeps its width after a second layout.
		Tags.method(row, MUI.MUIM_Group_ExitChange);
		layOut(activity);
		assertEquals(width, right.getWidth());
	}

	/**
	 * Collects a group's direct children in order, for comparison with expected lists.
	 */
	private static List<View> children(ViewGroup group)
	{
		List<View> children = new ArrayList<View>();
		for (int i = 0; i < group.getChildCount(); i++)
			children.add(group.getChildAt(i));
		return children;
	}

	@Test
	public void listtreeShowsUnsupportedText()
	{
		TextView tree = Tags.make("Listtree.mcc");
		assertEquals("Treeview widget not supported on this platform", tree.getText().toString());
		// The placeholder's default size is 300 x 100.
		assertEquals(300, ((HWWidget)tree.getTag()).DefWidth);
		assertEquals(100, ((HWWidget)tree.getTag()).DefHeight);
		// Setting a weight makes the default width 0, so the weight decides the width.
		TextView weighted = Tags.make("Listtree.mcc", MUI.MUIA_Weight, 10);
		assertEquals(0, ((HWWidget)weighted.getTag()).DefWidth);
		assertTrue(Tags.make("Application.mui") instanceof Space);
	}
}
