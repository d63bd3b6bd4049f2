package com.ralmera.runaway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		MenuActivity activity = start();
		assertEquals(List.of("Zeta", "alpha"), entries(activity));
		assertEquals(true, new File(folder, "Plugins").isDirectory());
	}
}
