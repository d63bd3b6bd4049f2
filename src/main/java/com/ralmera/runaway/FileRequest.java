package com.ralmera.runaway;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * File and path requester. Mode 0 chooses one file, 1 several, 2 a file to save (a typed name that
 * need not exist) and 3 a folder. The answer goes to HollywoodActivity's request results and the
 * engine is woken.
 */
public class FileRequest extends AppCompatActivity
{
	private int mMode;
	private String[] mMask;
	private File mFolder;
	private ArrayList<ReqItem> mItems;
	private TextView mPathView;
	private ListView mListView;
	private EditText mNameView;

	/**
	 * True when name ends with extension, compared without case when ignoreCase is set.
	 */
	public static boolean endsWith(String name, String extension, boolean ignoreCase)
	{
		// A name shorter than the extension gives a negative start and is false; an empty
		// extension matches every name.
		int start = name.length() - extension.length();
		return start >= 0 && name.regionMatches(ignoreCase, start, extension, 0, extension.length());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filerequest);

		mMode = getIntent().getIntExtra(".FileRequest.Mode", 0);
		String mask = getIntent().getStringExtra(".FileRequest.Mask");
		// ".png|.jpg" gives two extensions; a null or empty mask lists every file.
		mMask = (mask != null && mask.length() > 0) ? mask.split("\\|") : null;
		String winTitle = getIntent().getStringExtra(".FileRequest.WinTitle");
		if (winTitle != null)
			setTitle(winTitle);
		((TextView)findViewById(R.id.filerequest_title)).setText(getIntent().getStringExtra(".FileRequest.Title"));

		mPathView = (TextView)findViewById(R.id.filerequest_path);
		mNameView = (EditText)findViewById(R.id.filerequest_name);
		mNameView.setText(getIntent().getStringExtra(".FileRequest.DefFile"));
		// Only the single-file modes have a name; mode 0 takes it from a tapped file.
		mNameView.setVisibility((mMode == 0 || mMode == 2) ? View.VISIBLE : View.GONE);
		mNameView.setEnabled(mMode == 2);

		mListView = (ListView)findViewById(R.id.filerequest_list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				ReqItem item = mItems.get(position);
				// Tapping a folder opens it; tapping a file only fills the name, and OK gives the
				// answer.
				if (new File(item.Path).isDirectory())
					showFolder(new File(item.Path));
				else
					mNameView.setText(item.Name);
			}
		});
		findViewById(R.id.filerequest_ok).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { ok(); }
		});
		findViewById(R.id.filerequest_cancel).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) { answer(null); }
		});

		showFolder(new File(getIntent().getStringExtra(".FileRequest.DefDrawer")));
	}

	@Override
	public void onBackPressed()
	{
		// Back counts as Cancel, so the engine is answered and woken rather than left waiting.
		answer(null);
	}

	/**
	 * A file passes if it ends with any mask extension, ignoring case, or if there is no mask.
	 */
	private boolean passesMask(String name)
	{
		if (mMask == null)
			return true;
		for (String extension : mMask)
		{
			if (endsWith(name, extension, true))
				return true;
		}
		return false;
	}

	/**
	 * Lists the parent entry, the sub-folders and (but in mode 3) the files that pass the mask.
	 */
	private void showFolder(File folder)
	{
		mFolder = folder;
		mPathView.setText(folder.getAbsolutePath());
		mItems = new ArrayList<ReqItem>();
		// A root folder has no parent and gets no ".." entry.
		File parent = folder.getParentFile();
		if (parent != null)
			mItems.add(new ReqItem("..", "Parent Directory", parent.getAbsolutePath()));
		File[] files = folder.listFiles();
		// listFiles gives null for an unreadable path or one that is not a folder; then only the
		// parent entry is shown.
		if (files == null)
			files = new File[0];
		// Sorted by path; folders are listed first and files after them, each group in this order.
		Arrays.sort(files);
		for (File file : files)
		{
			if (file.isDirectory())
				mItems.add(new ReqItem(file.getName(), "Folder", file.getAbsolutePath()));
		}
		for (File file : files)
		{
			// Mode 3 chooses a folder, so it lists folders only.
			if (mMode != 3 && file.isFile() && passesMask(file.getName()))
				mItems.add(new ReqItem(file.getName(), file.length() + " bytes", file.getAbsolutePath()));
		}
		mListView.setAdapter(new ReqItemArrayAdapter(this, mMode == 1, mItems));
	}

	private void ok()
	{
		if (mMode == 1)
		{
			ArrayList<String> paths = new ArrayList<String>();
			for (ReqItem item : mItems)
			{
				if (item.Selected)
					paths.add(item.Path);
			}
			// The full list is stored even when empty; the string result is the first path, or
			// null (result 0) when nothing is selected.
			HollywoodActivity.setMultiReqResult(paths.toArray(new String[paths.size()]));
			answer(paths.isEmpty() ? null : paths.get(0));
		}
		else if (mMode == 3)
		{
			// Mode 3 answers the folder now on screen.
			answer(mFolder.getAbsolutePath());
		}
		else
		{
			String name = mNameView.getText().toString();
			// The typed or tapped name is taken relative to the folder on screen; an empty name
			// answers like Cancel.
			answer(name.length() > 0 ? new File(mFolder, name).getAbsolutePath() : null);
		}
	}

	/**
	 * Stores the chosen path with result 1, or "" with result 0 when path is null (Cancel, or OK
	 * with nothing chosen), ends the requester and wakes the engine.
	 */
	private void answer(String path)
	{
		// Both results are stored before finishing and waking, so the engine sees them when it
		// resumes.
		HollywoodActivity.setStringRequestResult((path != null) ? path : "");
		HollywoodActivity.setSystemRequestResult((path != null) ? 1 : 0);
		setResult((path != null) ? RESULT_OK : RESULT_CANCELED);
		// The activity is finished before the engine is woken.
		finish();
		HollywoodActivity.mSingleton.resumeOrWakeup();
	}
}
