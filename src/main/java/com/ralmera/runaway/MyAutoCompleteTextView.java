/*
 * Auto-complete text field that attaches its own MyTextWatcher, built with itself, false and
 * MUI.MUIA_String_Contents, and exposes it through getTextWatcher.
 */
package com.ralmera.runaway;

import android.content.Context;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

class MyAutoCompleteTextView extends AppCompatAutoCompleteTextView
{
	MyTextWatcher mTextWatcher = new MyTextWatcher(this, false, MUI.MUIA_String_Contents);

	MyAutoCompleteTextView(Context context)
	{
		super(context);
		addTextChangedListener(mTextWatcher);
	}

	public MyTextWatcher getTextWatcher()
	{
		return mTextWatcher;
	}
}
