/*
 * Robolectric tests for FileRequest, the requester activity that HollywoodDelegate starts for file
 * and path requests and that a Popasl RapaGUI field starts from its button. setUp clears the
 * Engine record and builds a folder under the app's files directory holding sub (with inner.png),
 * empty, a.png, b.JPG and c.txt. Each test calls the delegate, builds the started FileRequest from
 * the queued intent with requester, taps rows and presses buttons. It then reads the answer from
 * HollywoodActivity's static getters, or for a Popasl field hands the result back with deliver and
 * reads the field. Every listing begins with the ".." row, then folders, then matching files, each
 * shown as Name:Subtext.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileRequestTest
{
	private HollywoodDelegate activity;
	private File folder;

	@Before
	public void setUp() throws Exception
	{
		Engine.reset();
		activity = AppletRunTest.launch().get();
		folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pictures");
		new File(folder, "sub").mkdirs();
		new File(folder, "empty").mkdirs();
		new File(folder, "sub/inner.png").createNewFile();
		for (String name : new String[] { "a.png", "b.JPG", "c.txt" })
			new File(folder, name).createNewFile();
	}

	/** The requester that the activity started, as the system starts it. */
	private FileRequest requester()
	{
		// Peeking leaves the intent queued, so deliver can still take it with
		// getNextStartedActivityForResult.
		Intent intent = shadowOf(activity).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(FileRequest.class, intent).setup().get();
	}

	private static ListView list(FileRequest request)
	{
		return request.findViewById(R.id.filerequest_list);
	}

	private static List<String> names(FileRequest request)
	{
		List<String> names = new ArrayList<String>();
		ListView list = list(request);
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			names.add(((ReqItem)list.getAdapter().getItem(i)).Name + ":" + ((ReqItem)list.getAdapter().getItem(i)).Subtext);
		return names;
	}

	private static void tap(FileRequest request, int position)
	{
		// Clicks the row at position with no view, using the position as the row id.
		list(request).performItemClick(null, position, position);
	}

	private static void press(FileRequest request, int id)
	{
		request.findViewById(id).performClick();
	}

	/** Hands the requester's result back to the activity that started it. */
	private void deliver(FileRequest request)
	{
		// Consumes the queued intent and returns the requester's result code with no data, as the
		// system would; Popasl fields only update on this path.
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(started, shadowOf(request).getResultCode(), null);
	}

	@Test
	public void fileRequestListsMaskedFilesEntersFoldersAndAnswersPath()
	{
		activity.fileRequest("Open", "Pick a picture", "png|jpg", 0, folder.getAbsolutePath(), "", null);
		// The system request result reads -1 while the requester is still open.
		assertEquals(-1, HollywoodActivity.getSystemRequestResult());
		FileRequest request = requester();
		assertEquals("Open", request.getTitle());
		assertEquals("Pick a picture", ((TextView)request.findViewById(R.id.filerequest_title)).getText().toString());
		// The "png|jpg" mask keeps a.png and b.JPG regardless of case and drops c.txt; folders
		// come before files.
		assertEquals(List.of("..:Parent Directory", "empty:Folder", "sub:Folder", "a.png:0 bytes", "b.JPG:0 bytes"), names(request));
		// Tapping a folder enters it: row 2 opens sub, row 0 climbs back, row 1 opens empty, which
		// lists only the parent row.
		tap(request, 2);
		assertEquals(List.of("..:Parent Directory", "inner.png:0 bytes"), names(request));
		tap(request, 0);
		tap(request, 1);
		assertEquals(List.of("..:Parent Directory"), names(request));
		tap(request, 0);
		// Back in the folder, row 3 is a.png; OK answers RESULT_OK, request result 1, its full
		// path, and wakes the engine with nativeWakeupNDK.
		tap(request, 3);
		press(request, R.id.filerequest_ok);
		assertTrue(request.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(request).getResultCode());
		assertEquals(1, HollywoodActivity.getSystemRequestResult());
		assertEquals(new File(folder, "a.png").getAbsolutePath(), HollywoodActivity.getStringRequestResult());
		assertNotNull(Engine.last("nativeWakeupNDK"));
	}

	@Test
	public void noMaskListsAllFilesAndNoFolderStartsInExternalStorage()
	{
		activity.fileRequest("Open", "All", null, 0, null, null, null);
		// With no folder given, the requester starts in external storage; getNext consumes that
		// intent, so requester below builds the second one.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
			shadowOf(activity).getNextStartedActivityForResult().intent.getStringExtra(".FileRequest.DefDrawer"));
		// An empty mask, like null, keeps files of any extension, so c.txt is listed.
		activity.fileRequest("Open", "All", "", 0, folder.getAbsolutePath(), null, null);
		List<String> names = names(requester());
		assertTrue(names.toString(), names.contains("c.txt:0 bytes"));
	}

	@Test
	public void nothingChosenOrCancelAnswersEmpty()
	{
		activity.fileRequest("Open", "Pick", "png", 0, folder.getAbsolutePath(), null, null);
		FileRequest request = requester();
		// OK with nothing selected is answered as a cancel: RESULT_CANCELED, result 0 and an empty
		// string.
		press(request, R.id.filerequest_ok);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(request).getResultCode());
		assertEquals(0, HollywoodActivity.getSystemRequestResult());
		assertEquals("", HollywoodActivity.getStringRequestResult());

		// A preset file name does not count as a choice when Cancel is pressed.
		activity.fileRequest("Open", "Pick", "png", 0, folder.getAbsolutePath(), "a.png", null);
		request = requester();
		press(request, R.id.filerequest_cancel);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(request).getResultCode());
		assertEquals(0, HollywoodActivity.getSystemRequestResult());
		assertEquals("", HollywoodActivity.getStringRequestResult());
	}

	@Test
	public void multiSelectAnswersCheckedPaths()
	{
		activity.fileRequest("Open", "Several", "png|jpg|txt", 1, folder.getAbsolutePath(), null, null);
		FileRequest request = requester();
		ListView list = list(request);
		// Mode 1 gives file rows checkboxes; positions 3 and 5 are a.png and c.txt after the "..",
		// empty and sub rows.
		for (int position : new int[] { 3, 5 })
		{
			CheckBox box = list.getAdapter().getView(position, null, list).findViewById(R.id.CheckBox01);
			box.performClick();
		}
		// Folder rows such as empty at position 1 have no checkbox.
		assertEquals(null, list.getAdapter().getView(1, null, list).findViewById(R.id.CheckBox01));
		press(request, R.id.filerequest_ok);
		assertEquals(1, HollywoodActivity.getSystemRequestResult());
		// getMultiReqResult answers the checked files as full paths in list order.
		assertArrayEquals(new String[] { new File(folder, "a.png").getAbsolutePath(), new File(folder, "c.txt").getAbsolutePath() },
			HollywoodActivity.getMultiReqResult());
	}

	@Test
	public void saveModeTakesTypedName()
	{
		activity.fileRequest("Save", "Save as", null, 2, folder.getAbsolutePath(), "new.txt", null);
		FileRequest request = requester();
		EditText name = request.findViewById(R.id.filerequest_name);
		// In mode 2 the name field starts with the preset name, and the typed name is joined to
		// the current folder on OK.
		assertEquals("new.txt", name.getText().toString());
		name.setText("other.txt");
		press(request, R.id.filerequest_ok);
		assertEquals(new File(folder, "other.txt").getAbsolutePath(), HollywoodActivity.getStringRequestResult());
	}

	@Test
	public void pathRequestAnswersFolder()
	{
		activity.pathRequest("Folder", folder.getAbsolutePath(), null);
		FileRequest request = requester();
		// A path request lists only the parent row and folders; choosing sub and pressing OK
		// answers sub's path.
		assertEquals(List.of("..:Parent Directory", "empty:Folder", "sub:Folder"), names(request));
		tap(request, 2);
		press(request, R.id.filerequest_ok);
		assertEquals(1, HollywoodActivity.getSystemRequestResult());
		assertEquals(new File(folder, "sub").getAbsolutePath(), HollywoodActivity.getStringRequestResult());
	}

	private static Button dots(EditText field)
	{
		// The field's MUIA_MyContainerObj tag holds the row that wraps it; its second child is the
		// button that opens the requester.
		return (Button)((LinearLayout)RapaGUI.findWidgetTag(field, MUI.MUIA_MyContainerObj).ObjectData).getChildAt(1);
	}

	@Test
	public void popaslFieldTakesChosenPathOrKeepsText() throws Exception
	{
		EditText field = (EditText)RapaGUI.newObjectEntry("Popasl.mui", Tags.of(MUI.MUIA_String_Contents, "old",
			MUI.ASLFR_InitialPattern, "png", MUI.ASLFR_TitleText, "Choose"));
		dots(field).performClick();
		Intent started = shadowOf(activity).peekNextStartedActivityForResult().intent;
		// ASLFR_InitialPattern becomes the Mask extra and an ordinary Popasl starts mode 0.
		assertEquals(0, started.getIntExtra(".FileRequest.Mode", -1));
		assertEquals("png", started.getStringExtra(".FileRequest.Mask"));
		FileRequest request = requester();
		press(request, R.id.filerequest_cancel);
		deliver(request);
		// A cancelled requester leaves the field text as it was.
		assertEquals("old", field.getText().toString());

		// No drawer was given, so the requester opens in external storage; pop.png is created
		// there so it can be found by name.
		File picture = new File(Environment.getExternalStorageDirectory(), "pop.png");
		picture.createNewFile();
		dots(field).performClick();
		request = requester();
		tap(request, names(request).indexOf("pop.png:0 bytes"));
		press(request, R.id.filerequest_ok);
		deliver(request);
		// A chosen file replaces the field's text with its full path.
		assertEquals(picture.getAbsolutePath(), field.getText().toString());
	}

	@Test
	public void popaslDrawersSaveAndFontModes()
	{
		EditText drawers = (EditText)RapaGUI.newObjectEntry("Popasl.mui", Tags.of(MUI.ASLFR_DrawersOnly, 1));
		dots(drawers).performClick();
		// ASLFR_DrawersOnly starts mode 3, ASLFR_DoSaveMode starts mode 2, and without
		// ASLFR_TitleText the title is "Select file".
		assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().intent.getIntExtra(".FileRequest.Mode", -1));
		EditText save = (EditText)RapaGUI.newObjectEntry("Popasl.mui", Tags.of(MUI.ASLFR_DoSaveMode, 1));
		dots(save).performClick();
		Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(2, started.getIntExtra(".FileRequest.Mode", -1));
		assertEquals("Select file", started.getStringExtra(".FileRequest.Title"));
		EditText font = (EditText)RapaGUI.newObjectEntry("Popasl.mui", Tags.of(MUI.MUIA_Popasl_Type, MUI.ASL_FontRequest));
		dots(font).performClick();
		// A font-type Popasl shows an error dialog instead of starting a requester, so nothing is
		// queued.
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertEquals("Font selection unsupported on this platform!", ((TextView)dialog.findViewById(android.R.id.message)).getText().toString());
		assertFalse(shadowOf(activity).peekNextStartedActivityForResult() != null);
	}
}
