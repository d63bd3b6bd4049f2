/*
 * Start screen that lists applet files from a folder on external storage and launches the chosen
 * one in HollywoodDelegate. onCreate loads the native glue library and reads six build strings
 * from it. On API 23 and later without write permission, it requests that permission before
 * filling the list; otherwise it fills the list at once. A click turns the checked options into a
 * space-separated argument string, passed with the applet name as Intent extras. The about dialog
 * shows the native build strings.
 */
package com.ralmera.runaway;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MenuActivity extends AppCompatActivity
{
	public static final String TAG="Hollywood";
	/**
	 * Request code matched in onRequestPermissionsResult.
	 */
	private static final int MY_PERMISSIONS_WRITE_STORAGE = 1;
	
	private String hwVersion;
	private String copyrightYear;
	private String buildPlatform;
	private String buildDate;
	private String buildArch;
	private String buildBeta;

	private AppCompatActivity myActivity;
	private ListView listView;
	private ArrayList<String> names;

	/**
	 * optItems, optMap, optSel and optSelC are parallel arrays sharing one index: label,
	 * command-line flag, current checked state (Interpolate and Keep screen on by default), and a
	 * snapshot restored by Cancel.
	 */
	private final CharSequence[] optItems = { "Full screen (auto scale)", "Full screen (layer scale)", "Keep proportions", "Interpolate", "Hide action bar", "Hide options menu", "Keep screen on", "No sound" };
	private final String[] optMap = { "-autoscale", "-layerscale", "-keepproportions", "-smoothscale", "-hidetitlebar", "-hideoptionsmenu", "-keepscreenon", "-nosound" };
	private boolean[] optSel  = { false , false , false , true , false , false , true , false };
	private boolean[] optSelC = { false , false , false , false , false , false , false , false };
	
	/**
	 * Set when the list holds only the placeholder, so clicks are ignored.
	 */
	private boolean noApplets = false;
	
	public static native String getNativeVersion(int select);
	
	private void fillListView()
	{
		listView = (ListView)findViewById(R.id.menuactivity_listview);

		names = new ArrayList<String>();

		// Creates the applet folder and its Plugins subfolder when absent, then lists the folder.
		String dirName = Environment.getExternalStorageDirectory() + "/Hollywood";

		new File(dirName).mkdir();
		new File(dirName, "Plugins").mkdir();

		File[] files = new File(dirName).listFiles();

		String name;
		// If listFiles returns null, the enhanced for loop throws and the catch absorbs it,
		// leaving names empty so the placeholder is shown.
		try
		{
			for(File file : files)
			{
				if(file.isDirectory() == false)
				{
					name = file.getName();
					// Keeps plain files accepted by FileRequest.endsWith and strips a trailing
					// .hwa regardless of case; for example, Demo.HWA shows as Demo.
					if(FileRequest.endsWith(name, "hwa", true))
						names.add(name.replaceAll("(?i)\\.hwa$", ""));
				}
			}
		}
		catch(Exception e)
		{
			Log.v(TAG, "*** CAUGHT AN EXCEPTION: " + e.getMessage());
		}

		if(names.isEmpty())
		{
			names.add("(no applets found)");
			noApplets = true;
		}
		else
			Collections.sort(names);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);

		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				if(noApplets == true)
					return;
				
				// The launched activity receives the displayed name, already stripped of .hwa.
				String name = names.get(position);
				
				String options = "";
				boolean first = true;
				// Joins the flags of checked options in array order with single spaces; the
				// defaults give -smoothscale -keepscreenon.
				for(int i=0 ; i<optSel.length ; i++)
				{
					if(optSel[i] == true)
					{
						if(first == false)
							options = options + " ";
						else
							first = false;

						options = options + optMap[i];
					}
				}
				
				// if scale option has been set, also use -fitscale
				if(optSel[0] == true || optSel[1] == true)
					options = options + " -fitscale";
				
				// With a scale mode checked, -fitscale is appended, for example -autoscale
				// -smoothscale -keepscreenon -fitscale. This activity finishes before the new one
				// starts, so it leaves the back stack.
				Intent intent = new Intent(MenuActivity.this, HollywoodDelegate.class);
				intent.putExtra(".HollywoodActivity.Applet", name);
				intent.putExtra(".HollywoodActivity.Options", options);
				myActivity.finish();
				startActivity(intent);
			}
		});
	}

	private void showAboutDialog()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		String text;
		// Built from the native strings read in onCreate.
		text = "Hollywood " + hwVersion + buildBeta + "\n\n";
		text += "The Cross-Platform Multimedia Application Layer\n\n";
		text += "(C) Copyright " + copyrightYear + " by Example Author\n\n";
		text += "Platform: " + buildPlatform + " [" + buildArch + "]\n";
		text += "Build date: " + buildDate + "\n\n";
		text += "Contact: contact@vendor.example\n";
		text += "http://www.vendor.example/\n\n";
		text += "This software uses Lua by Roberto Ierusalimschy, Waldemar Celes and Luiz Henrique de Figueiredo. Please refer to the manual for the Lua license.\n\n";
		text += "This software uses libjpeg by the Independent JPEG Group.\n\n";
		text += "This software uses libpng by the PNG Development Group and zlib by Jean-loup Gailly and Mark Adler.\n\n";
		text += "This software uses PTPlay (C) Copyright 2001, 2003, 2004 by Ronald Hof, Timm S. Mueller, Per Johansson.\n\n";
		text += "This software uses the Open Source Computer Vision Library (C) Copyright 2000 by Intel Corporation. Please see the documentation for the license.\n\n";
		text += "This software uses ImageMagick by ImageMagick Studio LLC. Please refer to the documentation for the license.\n\n";
		text += "This software uses the GD Graphics Library by Thomas Boutell. Please refer to the documentation for the license.\n\n";
		text += "This software uses Pixman. Please refer to the documentation for the Pixman license.\n\n";
		text += "Portions of this software are copyright (C) 2010 The FreeType Project (www.freetype.org). All rights reserved.\n\n";
		text += "This software uses libogg, liboggz, libtheora, and libvorbis (C) Copyright 2008 Xiph.org Foundation. Please refer to the documentation for the license.\n\n";
		text += "The Android version of Hollywood uses the Simple DirectMedia Layer (SDL) by  Sam Lantinga. Please refer to the documentation for the license.\n\n";
		text += "This software uses LuaSocket by Diego Nehab. Please refer to the documentation for the license.\n\n";
		text += "This software uses librs232 by Petr Stetiar. Please refer to the documentation for the license.\n\n";
		text += "This software uses UsbSerial by Felipe Herranz. Please refer to the documentation for the license.\n\n";
		text += "Hollywood uses the Bitstream Vera font family. Please see the documentation for the license of these fonts.\n\n";
		text += "All trademarks are the property of their respective owners.\n";

		alertDialog.setTitle("About")
			.setMessage(text)
			.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) { }
			});

		// The message view exists only after show() builds the dialog, so centring must come after
		// it.
		AlertDialog dialog = alertDialog.create();
		dialog.show();
		TextView textView = (TextView)dialog.findViewById(android.R.id.message);
		textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
	}
	
	private void showOptionsDialog()
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		
		// Snapshot of the current choices for Cancel; the dialog writes checks straight into
		// optSel as the user toggles them.
		for(int i=0 ; i<optSel.length ; i++)
			optSelC[i] = optSel[i];
		
		// Not cancelable, so the dialog closes only through OK, which keeps the edits, or Cancel,
		// which restores the snapshot.
		alertDialog.setTitle("Options")
			.setCancelable(false)
			.setMultiChoiceItems(optItems, optSel, new DialogInterface.OnMultiChoiceClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which, boolean isChecked)
				{
					// unselect option "auto scale" if "layer scale" is being selected
					if(which == 1 && isChecked == true && optSel[0] == true)
					{
						// Auto scale and layer scale exclude each other: checking one clears the
						// other, both in optSel and in the visible list.
						optSel[0] = false;
						((AlertDialog)dialog).getListView().setItemChecked(0, false);
					}
					
					// unselect option "layer scale" if "auto scale" is being selected
					if(which == 0 && isChecked == true && optSel[1] == true)
					{
						optSel[1] = false;
						((AlertDialog)dialog).getListView().setItemChecked(1, false);
					}
				}
			})
			.setPositiveButton("OK", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which) { }
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					for(int i=0 ; i<optSel.length ; i++)
						optSel[i] = optSelC[i];
				}
			});

		AlertDialog dialog = alertDialog.create();
		dialog.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The library must be loaded before the native getNativeVersion is called.
		System.loadLibrary("hollywoodjavaglue");

		// Six separate native queries, indices 0 to 5, feed the about text.
		hwVersion = getNativeVersion(0);
		copyrightYear = getNativeVersion(1);
		buildPlatform = getNativeVersion(2);
		buildDate = getNativeVersion(3);
		buildArch = getNativeVersion(4);
		buildBeta = getNativeVersion(5);

		setContentView(R.layout.menuactivity);

		Toolbar toolbar = (Toolbar)findViewById(R.id.menuactivity_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setSubtitle("The Cross-Platform Multimedia Application Layer");

		myActivity = this;
		
		// Without the granted permission on API 23 and later, filling waits for
		// onRequestPermissionsResult.
		if(Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
			ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_WRITE_STORAGE);
		else
			fillListView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menuactivity_options, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The ids come from the menu inflated in onCreateOptionsMenu; unhandled ids go to the
		// superclass.
		switch(item.getItemId())
		{
			case R.id.menuactivity_about:
				showAboutDialog();
				return true;
			case R.id.menuactivity_options:
				showOptionsDialog();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Filling runs once the request returns; grantResults is not consulted.
		if(requestCode == MY_PERMISSIONS_WRITE_STORAGE)
			fillListView();
	}
}
