package com.ralmera.runaway;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One row of a RapaGUI list: a text per column, and a drawable per column for icon columns.
 */
class HWListViewRow
{
	public ArrayList<String> entries;
	public ArrayList<Drawable> icons;

	/**
	 * The lists are kept as passed, so later changes to them show in the row.
	 */
	HWListViewRow(ArrayList<String> entries, ArrayList<Drawable> icons)
	{
		this.entries = entries;
		this.icons = icons;
	}
}
