/*
 * Tests the requesters of HollywoodDelegate: string, list, system, colour, image and permission.
 * Each test makes a request, takes the newest AlertDialog from ShadowDialog, presses a button and
 * idles the main looper so the click handlers finish. It then reads the answer from static getters
 * on HollywoodActivity and checks the Engine stub's recorded calls, such as the wakeup sent after
 * an answer. setUp clears the stub and launches a fresh activity.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class RequesterTest
{
	private HollywoodDelegate activity;

	@Before
	public void setUp()
	{
		// Clears the stub's recorded calls, so Engine.last only sees calls from this test.
		Engine.reset();
		activity = AppletRunTest.launch().get();
	}

	static AlertDialog dialog()
	{
		// The newest dialog is the one most recently shown, which is the request just made.
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	static void press(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Idling the main looper runs work posted by the click before the caller reads results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void stringRequestFromEngineThreadAnswersTextOrEmpty() throws Exception
	{
		// Called from another thread, the request returns 0 at once and the result reads -1 until
		// answered; idling the main looper then shows the dialog.
		assertEquals(0, (int)DisplayTest.onEngineThread(() -> activity.stringRequest("Name", "Your name?", "Bob", 0, 0, false)));
		assertEquals(-1, HollywoodActivity.getSystemRequestResult());
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = dialog();
		assertEquals("Your name?", ((TextView)dialog.findViewById(R.id.reqstringmsg)).getText().toString());
		EditText text = dialog.findViewById(R.id.reqtext);
		assertEquals("Bob", text.getText().toString());
		text.setText("Alice");
		// Positive gives result 1 with the edited text and records a nativeWakeupNDK call.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, HollywoodActivity.getSystemRequestResult());
		assertEquals("Alice", HollywoodActivity.getStringRequestResult());
		assertNotNull(Engine.last("nativeWakeupNDK"));

		// With a single-threaded launch the dialog appears without idling; Negative gives 0 and an
		// empty string, and nativeResumeLua is expected.
		activity = AppletRunTest.launchSingleThreaded();
		activity.stringRequest("Name", "Your name?", "Bob", 0, 0, false);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, HollywoodActivity.getSystemRequestResult());
		assertEquals("", HollywoodActivity.getStringRequestResult());
		assertNotNull(Engine.last("nativeResumeLua"));
	}

	@Test
	public void stringRequestNumericMaxCharsAndBlocked()
	{
		// With these arguments the field takes digits only and at most four characters, so
		// "123456" is cut to "1234".
		activity.stringRequest("N", "Number", "", 3, 4, false);
		EditText text = dialog().findViewById(R.id.reqtext);
		assertEquals(InputType.TYPE_CLASS_NUMBER, text.getInputType());
		assertTrue(text.getKeyListener() instanceof DigitsKeyListener);
		text.setText("123456");
		assertEquals("1234", text.getText().toString());
		// A null default with the last flag set gives a password field.
		activity.stringRequest("N", "Secret", null, 0, 0, true);
		text = dialog().findViewById(R.id.reqtext);
		assertTrue(text.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void listRequestAnswersChosenIndexActiveOrNothing()
	{
		String[] list = { "Red", "Green", "Blue" };
		// Active index 1 is preselected, and Positive answers 1 with list index 1.
		activity.listRequest("Colour", "Pick one", list, 1, false);
		AlertDialog dialog = dialog();
		ListView view = dialog.findViewById(R.id.reqlist);
		assertTrue(view.isItemChecked(1));
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, HollywoodActivity.getSystemRequestResult());
		assertEquals(1, HollywoodActivity.getListRequestResult());

		// With no preselection, clicking row 2 makes the answer 2.
		activity.listRequest("Colour", "Pick one", list, -1, false);
		dialog = dialog();
		view = dialog.findViewById(R.id.reqlist);
		view.performItemClick(view.getChildAt(2), 2, 2);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, HollywoodActivity.getListRequestResult());

		// Positive with nothing chosen gives a system result of 0.
		activity.listRequest("Colour", "Pick one", list, -1, false);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, HollywoodActivity.getSystemRequestResult());

		// Negative gives 0 and list index -1.
		activity.listRequest("Colour", "Pick one", list, 0, false);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(0, HollywoodActivity.getSystemRequestResult());
		assertEquals(-1, HollywoodActivity.getListRequestResult());

		// The last flag hides the Negative button.
		activity.listRequest("Colour", "Pick one", list, 0, true);
		assertEquals(View.GONE, dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
	}

	/**
	 * Shows a system requester with '|'-separated buttons, presses one and returns the stored
	 * result.
	 */
	private int systemAnswer(String buttons, int which)
	{
		activity.systemRequest("Title", "Text", buttons);
		press(dialog(), which);
		return HollywoodActivity.getSystemRequestResult();
	}

	@Test
	public void systemRequestButtonResults()
	{
		// A single button answers 0; with several, the last answers 0, the first 1 and the middle
		// 2.
		assertEquals(0, systemAnswer("OK", AlertDialog.BUTTON_POSITIVE));
		assertEquals(1, systemAnswer("Yes|No", AlertDialog.BUTTON_POSITIVE));
		assertEquals(0, systemAnswer("Yes|No", AlertDialog.BUTTON_NEGATIVE));
		assertEquals(1, systemAnswer("Yes|No|Cancel", AlertDialog.BUTTON_POSITIVE));
		assertEquals(2, systemAnswer("Yes|No|Cancel", AlertDialog.BUTTON_NEUTRAL));
		assertEquals(0, systemAnswer("Yes|No|Cancel", AlertDialog.BUTTON_NEGATIVE));
		activity.systemRequest("Title", "Text", "Yes|No|Cancel");
		// With three buttons, the last goes on the Negative slot and the middle on the Neutral
		// slot.
		assertEquals("Cancel", dialog().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("No", dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	/**
	 * Depth-first search that returns every SeekBar under a view in child order, so the colour
	 * bars come back red, green, blue.
	 */
	static List<SeekBar> sliders(View view)
	{
		List<SeekBar> result = new ArrayList<SeekBar>();
		if (view instanceof SeekBar)
			result.add((SeekBar)view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++)
				result.addAll(sliders(((ViewGroup)view).getChildAt(i)));
		return result;
	}

	@Test
	public void colorRequestAnswersColourOrMinusOne()
	{
		// 0x102030 splits into bars at 0x10, 0x20 and 0x30; setting blue to 255 makes the answer
		// 0x1020ff.
		activity.colorRequest("Colour", 0x102030);
		AlertDialog dialog = dialog();
		List<SeekBar> bars = sliders(dialog.getWindow().getDecorView());
		assertEquals(List.of(0x10, 0x20, 0x30), List.of(bars.get(0).getProgress(), bars.get(1).getProgress(), bars.get(2).getProgress()));
		bars.get(2).setProgress(255);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0x1020ff, HollywoodActivity.getSystemRequestResult());
		assertNotNull(Engine.last("nativeWakeupNDK"));

		// Cancelling the colour requester answers -1.
		activity.colorRequest("Colour", 0x102030);
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(-1, HollywoodActivity.getSystemRequestResult());
	}

	@Test
	public void imageRequestPicksPixels()
	{
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
		// Argument 4 starts an ACTION_PICK activity; returning a file URI gives result 1 and a
		// pixel array of width times height entries.
		activity.imageRequest(4);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		assertEquals(1, HollywoodActivity.getSystemRequestResult());
		assertTrue(HollywoodActivity.getImageReqWidth() > 0);
		assertEquals(HollywoodActivity.getImageReqWidth() * HollywoodActivity.getImageReqHeight(), HollywoodActivity.getImageReqPixels().length);

		activity.imageRequest(4);
		// A cancelled pick answers 0.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(0, HollywoodActivity.getSystemRequestResult());
	}

	@Test
	public void imageRequestTakesPhotoIntoSharedFile() throws Exception
	{
		// Argument 7 starts no activity.
		activity.imageRequest(7);
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		// A fake camera activity for ACTION_IMAGE_CAPTURE is registered so the capture request
		// below can be resolved.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.packageName = "camera.app";
		camera.activityInfo.name = "camera.app.Capture";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		activity.imageRequest(5);
		// The capture intent's output is a content URI from the app's file provider that ends in
		// the name of an already-created camera file.
		Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals("content", output.getScheme());
		assertEquals("com.exampledev.runaway.fileprovider", output.getAuthority());
		assertTrue(new File(HollywoodActivity.getCameraReqFile()).exists());
		assertTrue(output.getPath().endsWith(new File(HollywoodActivity.getCameraReqFile()).getName()));
		// A successful capture answers 1.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(1, HollywoodActivity.getSystemRequestResult());

		// From Android 11 on, the camera and openURL's launcher apps are seen only when queried
		NodeList queried = ((Element)DocumentBuilderFactory.newInstance().newDocumentBuilder()
			.parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("queries").item(0))
			.getElementsByTagName("*");
		// DOM getAttribute gives an empty string when android:name is absent, so the empty entries
		// are the wrapping intent elements, in document order.
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < queried.getLength(); i++)
			names.add(((Element)queried.item(i)).getAttribute("android:name"));
		assertEquals(List.of("", MediaStore.ACTION_IMAGE_CAPTURE, "", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER), names);
	}

	@Test
	public void permissionRequestAsksOnlyForMissingAndStoresAnswer()
	{
		String[] both = { Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
		// Both permissions are missing, so both are requested, the call returns true and the
		// result stays -1 until the answer arrives.
		assertTrue(activity.permissionRequest(HollywoodActivity.HWOS_PERM_READEXTERNAL | HollywoodActivity.HWOS_PERM_WRITEEXTERNAL));
		assertArrayEquals(both, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
		assertEquals(-1, HollywoodActivity.getSystemRequestResult());
		// Any denial gives 0 and sends a wakeup; both granted gives 1.
		activity.onRequestPermissionsResult(1, both, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
		assertEquals(0, HollywoodActivity.getSystemRequestResult());
		assertNotNull(Engine.last("nativeWakeupNDK"));
		activity.onRequestPermissionsResult(1, both, new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED });
		assertEquals(1, HollywoodActivity.getSystemRequestResult());

		// Once both are granted, nothing is requested and the call returns false.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
		assertFalse(activity.permissionRequest(HollywoodActivity.HWOS_PERM_READEXTERNAL | HollywoodActivity.HWOS_PERM_WRITEEXTERNAL));
	}
}
