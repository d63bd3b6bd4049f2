/*
 * Robolectric tests for RapaGUI's special widgets: a pen swatch with a colour picker, an HTML
 * view, a hyperlink, a scroll canvas, a scrollbar and a Hollywood drawing surface, plus busy and
 * gauge bars and the about dialog. As in the other widget tests, objects come from Tags.make and
 * are driven through Tags.set, get, method and notify. The checks read Robolectric shadows (loaded
 * URLs, started intents, dialogs) and the native calls recorded by Engine. Two recursive view
 * searches at the end find the about dialog's tab host and text.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RapaGUISpecialTest
{
	private HollywoodDelegate activity;

	@Before
	public void setUp()
	{
		activity = AppletRunTest.launchSingleThreaded();
	}

	/**
	 * Reads the swatch colour from its ColorDrawable background, so it includes the alpha byte.
	 */
	private static int colour(View swatch)
	{
		return ((ColorDrawable)swatch.getBackground()).getColor();
	}

	@Test
	public void penFieldPicksColourWithDialog()
	{
		View swatch = Tags.make("Poppen.mui", MUI.MUIA_Pendisplay_Spec, 0x102030, MUI.MUIA_Window_Title, "Pen");
		// The spec 0x102030 is shown opaque, as 0xff102030, while Tags.get still returns the bare
		// 0x102030.
		assertEquals(0xff102030, colour(swatch));
		assertEquals(Integer.valueOf(0x102030), Tags.get(swatch, MUI.MUIA_Pendisplay_Spec));
		Tags.notify(swatch, MUI.MUIA_Pendisplay_Spec, 3);
		Tags.set(swatch, MUI.MUIA_Pendisplay_Spec, 0x445566, MUI.MUIA_NoNotify, 1);
		assertEquals(Integer.valueOf(0x445566), Tags.get(swatch, MUI.MUIA_Pendisplay_Spec));
		assertEquals(0, Engine.calls("nativeRapaGUIEvent").size());
		// The "..." button that opens the picker is child 1 of the swatch's container layout.
		Button dots = (Button)((LinearLayout)RapaGUI.findWidgetTag(swatch, MUI.MUIA_MyContainerObj).ObjectData).getChildAt(1);

		dots.performClick();
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ColorPickerDialog);
		// Moving a slider and then pressing Cancel leaves the colour at 0x445566 and records no
		// event.
		RequesterTest.sliders(dialog.getWindow().getDecorView()).get(0).setProgress(0xff);
		RequesterTest.press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0xff445566, colour(swatch));
		assertEquals(0, Engine.calls("nativeRapaGUIEvent").size());

		dots.performClick();
		dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		List<SeekBar> sliders = RequesterTest.sliders(dialog.getWindow().getDecorView());
		// The picker's first three sliders start at the current red, green and blue bytes: 0x44,
		// 0x55, 0x66.
		assertEquals(List.of(0x44, 0x55, 0x66), List.of(sliders.get(0).getProgress(), sliders.get(1).getProgress(), sliders.get(2).getProgress()));
		sliders.get(0).setProgress(0xff);
		// Setting red to 0xff and pressing OK gives 0xffff5566 and reports the notify callback
		// {3L, 0}.
		RequesterTest.press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0xffff5566, colour(swatch));
		assertArrayEquals(new Object[] { 3L, 0 }, Engine.last("nativeRapaGUIEvent").args);
	}

	@Test
	public void htmlViewLoadsNavigatesAndSearches()
	{
		WebView web = Tags.make("HTMLview.mcc", MUI.MUIA_HTMLview_URL, "https://example.org/a");
		assertEquals("https://example.org/a", shadowOf(web).getLastLoadedUrl());
		assertEquals("https://example.org/a", Tags.get(web, MUI.MUIA_HTMLview_URL));
		Tags.set(web, MUI.MUIA_HTMLview_URL, "https://example.org/b");
		assertEquals("https://example.org/b", shadowOf(web).getLastLoadedUrl());
		// Contents are loaded as data, not as a URL; reading them back returns "unimplemented"
		// rather than the HTML.
		Tags.set(web, MUI.MUIA_HTMLview_Contents, "<p>hi</p>");
		assertEquals("<p>hi</p>", shadowOf(web).getLastLoadData().data);
		assertEquals("unimplemented", Tags.get(web, MUI.MUIA_HTMLview_Contents));
		WebView withHtml = Tags.make("HTMLview.mcc", MUI.MUIA_HTMLview_Contents, "<b>x</b>");
		assertEquals("<b>x</b>", shadowOf(withHtml).getLastLoadData().data);

		// Callback 4 is registered on CanGoBack; finishing a page load with two history entries
		// fires it and sets CanGoBack to 1 and CanGoForward to 0.
		Tags.notify(web, MUI.MUIA_MyHTMLview_CanGoBack, 4);
		shadowOf(web).pushEntryToHistory("https://example.org/a");
		shadowOf(web).pushEntryToHistory("https://example.org/b");
		shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.org/b");
		assertArrayEquals(new Object[] { 4L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		assertEquals(Integer.valueOf(1), Tags.get(web, MUI.MUIA_MyHTMLview_CanGoBack));
		assertEquals(Integer.valueOf(0), Tags.get(web, MUI.MUIA_MyHTMLview_CanGoForward));
		// Each navigation method leads to one matching WebView call, counted by the shadow.
		Tags.method(web, MUI.MUIM_MyHTMLview_GoBack);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		Tags.method(web, MUI.MUIM_MyHTMLview_GoForward);
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		Tags.method(web, MUI.MUIM_HTMLview_Reload);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		Tags.method(web, MUI.MUIM_MyHTMLview_ClearHistory);
		assertTrue(shadowOf(web).wasClearHistoryCalled());
		// Search for "needle" returns 0 here.
		assertEquals(Integer.valueOf(0), Tags.method(web, MUI.MUIM_HTMLview_Search, "needle"));
		assertEquals(web.getTitle(), Tags.get(web, MUI.MUIA_HTMLview_Title));
	}

	@Test
	public void hyperlinkUriAndTapOpensIt()
	{
		TextView link = Tags.make("Hyperlink.mcc", MUI.MUIA_Hyperlink_URI, "https://example.org", MUI.MUIA_Text_Contents, "Example");
		assertEquals("Example", link.getText().toString());
		assertEquals("https://example.org", Tags.get(link, MUI.MUIA_Hyperlink_URI));
		Tags.set(link, MUI.MUIA_Hyperlink_URI, "https://example.com");
		Tags.set(link, MUI.MUIA_Text_Contents, "Other");
		assertEquals("Other", Tags.get(link, MUI.MUIA_Text_Contents));
		assertEquals("https://example.com", Tags.get(link, MUI.MUIA_Hyperlink_URI));
		// The link text carries a URLSpan; clicking it starts an ACTION_VIEW intent for the latest
		// URI, not the first one.
		URLSpan span = ((Spanned)link.getText()).getSpans(0, link.length(), URLSpan.class)[0];
		span.onClick(link);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com", intent.getDataString());
		// With no text contents, the URI itself becomes the shown text.
		TextView bare = Tags.make("Hyperlink.mcc", MUI.MUIA_Hyperlink_URI, "https://example.net");
		assertEquals("https://example.net", bare.getText().toString());
	}

	@Test
	public void scrollCanvasReportsScrollsByDragAndMethod()
	{
		// Virtual area 1000x800, drawn in a 200x100 view; object pointer 99 is the first argument
		// of every nativeScrollcanvas report.
		View canvas = Tags.make("_Scrollcanvas.mui", MUI.MUIA_MyObjPtr, Long.valueOf(99), MUI.MUIA_MyScrollcanvas_VirtWidth, 1000,
			MUI.MUIA_MyScrollcanvas_VirtHeight, 800);
		canvas.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		canvas.layout(0, 0, 200, 100);
		canvas.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
		// The first draw reports scroll offset 0,0 together with the virtual size 1000x800 and the
		// view size 200x100.
		assertArrayEquals(new Object[] { 99L, 0, 0, 0, 0, 1000, 800, 200, 100, 0, 0, 200, 100 }, Engine.last("nativeScrollcanvas").args);
		// Scrolling to y 5000 is clamped to 700, the virtual height 800 minus the view height 100,
		// while x 50 fits and is kept.
		Tags.method(canvas, MUI.MUIM_MyScrollcanvas_Scroll, 50, 5000);
		canvas.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
		assertEquals(50, Engine.last("nativeScrollcanvas").args[1]);
		assertEquals(700, Engine.last("nativeScrollcanvas").args[2]);
		int reports = Engine.calls("nativeScrollcanvas").size();
		// Drawing again with nothing changed records no new report.
		canvas.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
		assertEquals(reports, Engine.calls("nativeScrollcanvas").size());

		long now = SystemClock.uptimeMillis();
		// Dragging from x 100 to x 20 moves the content left, so the next reported x offset is
		// above 50.
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 50, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 20, 50, 0));
		canvas.draw(new Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
		assertTrue((Integer)Engine.last("nativeScrollcanvas").args[1] > 50);
		Bitmap back = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// After a refresh into the bitmap, hasAlpha() on it returns false.
		Tags.method(canvas, MUI.MUIM_MyScrollcanvas_Refresh, 0, 0, back);
		assertFalse(back.hasAlpha());
	}

	@Test
	public void scrollbarAttributesMovesAndLinkedSurface()
	{
		View bar = Tags.make("Scrollbar.mui", MUI.MUIA_Prop_Entries, 500, MUI.MUIA_Prop_Visible, 100, MUI.MUIA_Prop_First, 50);
		assertEquals(Integer.valueOf(50), Tags.get(bar, MUI.MUIA_Prop_First));
		assertEquals(Integer.valueOf(500), Tags.get(bar, MUI.MUIA_Prop_Entries));
		assertEquals(Integer.valueOf(100), Tags.get(bar, MUI.MUIA_Prop_Visible));
		Tags.notify(bar, MUI.MUIA_Prop_First, 6);
		Tags.set(bar, MUI.MUIA_Prop_First, 60, MUI.MUIA_NoNotify, 1);
		assertEquals(Integer.valueOf(60), Tags.get(bar, MUI.MUIA_Prop_First));
		assertEquals(0, Engine.calls("nativeRapaGUIEvent").size());
		Tags.set(bar, MUI.MUIA_Prop_First, 900);
		assertEquals(Integer.valueOf(400), Tags.get(bar, MUI.MUIA_Prop_First));
		assertArrayEquals(new Object[] { 6L, 0 }, Engine.last("nativeRapaGUIEvent").args);
		((MyScrollCanvas)bar).doScrollBy(0, -30, false, false);
		assertEquals(Integer.valueOf(370), Tags.get(bar, MUI.MUIA_Prop_First));
		assertEquals(2, Engine.calls("nativeRapaGUIEvent").size());

		HollywoodSurface surface = Tags.make("_Hollywood.mui", MUI.MUIA_MyObjPtr, Long.valueOf(31));
		// Linking the scrollbar to a surface stores it as the surface's vertical bar; an upward
		// drag on the surface then raises First.
		Tags.set(bar, MUI.MUIA_MyScrollbar_Object, surface);
		assertTrue(surface.mVertBar == bar);
		long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, 60, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, 20, 0));
		assertTrue((Integer)Tags.get(bar, MUI.MUIA_Prop_First) > 370);
	}

	@Test
	public void hollywoodSurfaceInWindowSizesAndSendsInput()
	{
		HollywoodSurface surface = Tags.make("_Hollywood.mui", MUI.MUIA_MyObjPtr, Long.valueOf(31), MUI.MUIA_Width, 200, MUI.MUIA_Height, 100);
		RapaGUIWindowTest.open(RapaGUIWindowTest.window("Game", surface));
		// The OSD id equals the object pointer passed at creation, 31.
		assertEquals(31, surface.getOSD());
		Tags.method(surface, MUI.MUIM_Hollywood_SetSize, 320, 240);
		assertEquals(320, surface.getLayoutParams().width);
		assertEquals(240, surface.getLayoutParams().height);
		// A two-element DisplayID resizes the surface to 64 wide, like SetSize.
		Tags.set(surface, MUI.MUIA_Hollywood_DisplayID, new int[] { 64, 48 });
		assertEquals(64, surface.getLayoutParams().width);
		activity.switchToOrientation(HollywoodActivity.HWOS_ORIENTATION_PORTRAIT);
		surface.surfaceChanged(surface.getHolder(), 0, 64, 48);
		// The surface's object pointer, 31L, appears at args[5] of the surface-change call,
		// args[13] of the touch call and the last argument of the UTF-8 key call.
		assertEquals(31L, Engine.last("onNativeSurfaceChanged").args[5]);
		long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 6, 0));
		assertEquals(31L, Engine.last("onNativeTouch").args[13]);
		activity.dispatchKeyEvent(new android.view.KeyEvent(now, "k", 0, 0));
		assertArrayEquals(new Object[] { "k", 31L }, Engine.last("onNativeUTF8Key").args);
	}

	@Test
	public void busyAndGauge()
	{
		ProgressBar busy = Tags.make("Busy.mcc");
		Tags.method(busy, MUI.MUIM_Busy_Move);
		assertTrue(busy.isIndeterminate());
		Tags.method(busy, MUI.MUIM_MyBusy_Reset);
		assertFalse(busy.isIndeterminate());
		ProgressBar gauge = Tags.make("Gauge.mui", MUI.MUIA_Gauge_Max, 10);
		// A current of 15 is clamped to the max of 10.
		Tags.set(gauge, MUI.MUIA_Gauge_Current, 15);
		assertEquals(Integer.valueOf(10), Tags.get(gauge, MUI.MUIA_Gauge_Current));
		// The new max of 20 applies, and the negative current is raised to 0.
		Tags.set(gauge, MUI.MUIA_Gauge_Max, 20, MUI.MUIA_Gauge_Current, -3);
		assertEquals(Integer.valueOf(0), Tags.get(gauge, MUI.MUIA_Gauge_Current));
		assertEquals(Integer.valueOf(20), Tags.get(gauge, MUI.MUIA_Gauge_Max));
	}

	@Test
	public void aboutDialogHasImageAndTextTabs()
	{
		// A 3x2 image of opaque green pixels, matching the width and height passed next.
		int[] pixels = new int[6];
		java.util.Arrays.fill(pixels, 0xff00ff00);
		RapaGUI.aboutRapaGUI(pixels, 3, 2, "About this toolkit");
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TabHost tabs = findTabHost(dialog.getWindow().getDecorView());
		assertEquals(2, tabs.getTabWidget().getTabCount());
		assertEquals(0, tabs.getCurrentTab());
		assertNotNull(findText(dialog.getWindow().getDecorView(), "About this toolkit"));
	}

	/**
	 * Depth-first search in child order; returns the first TabHost found, or null.
	 */
	private static TabHost findTabHost(View view)
	{
		if (view instanceof TabHost)
			return (TabHost)view;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup)view).getChildCount(); i++)
			{
				TabHost found = findTabHost(((android.view.ViewGroup)view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Same depth-first walk, matching TextView text exactly after toString.
	 */
	private static TextView findText(View view, String text)
	{
		if (view instanceof TextView && ((TextView)view).getText().toString().equals(text))
			return (TextView)view;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup)view).getChildCount(); i++)
			{
				TextView found = findText(((android.view.ViewGroup)view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
