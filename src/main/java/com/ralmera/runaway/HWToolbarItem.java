/*
 * Plain holder for one toolbar entry's text, two help strings, image, spacer flag and two integer
 * fields, all assigned by the constructor.
 */
package com.ralmera.runaway;

import android.graphics.drawable.BitmapDrawable;

class HWToolbarItem
{
	String Text;
	String ShortHelp;
	String LongHelp;
	BitmapDrawable Image;
	boolean IsSpacer;
	int Exclude;
	int Flags;
	
	HWToolbarItem(String text, String shortHelp, String longHelp, BitmapDrawable image, boolean isSpacer, int exclude, int flags)
	{
		Text = text;
		ShortHelp = shortHelp;
		LongHelp = longHelp;
		Image = image;
		IsSpacer = isSpacer;
		Exclude = exclude;
		Flags = flags;
	}
}
