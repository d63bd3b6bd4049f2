package com.ralmera.runaway;

import java.util.ArrayList;

/**
 * One tag of a RapaGUI object: the tag number (a constant of MUI), an int value and an object
 * value. IgnoreCount is the number of events of this tag that are still to be swallowed.
 */
class HWTagItem
{
	public int Tag;
	public int Data;
	public Object ObjectData;
	/**
	 * Starts at 0, so no events are swallowed until it is raised.
	 */
	public int IgnoreCount;

	HWTagItem(int tag, int data, Object objectData)
	{
		Tag = tag;
		Data = data;
		ObjectData = objectData;
	}

	/**
	 * Returns the first item with this tag, or null; a null list holds no tags.
	 */
	public static HWTagItem FindTagItem(ArrayList<HWTagItem> list, int tag)
	{
		if (list == null)
			return null;
		// The first match wins; later items with the same tag are never found.
		for (HWTagItem ti : list)
		{
			if (ti.Tag == tag)
				return ti;
		}
		return null;
	}

	public static boolean HaveTagItem(ArrayList<HWTagItem> list, int tag)
	{
		return FindTagItem(list, tag) != null;
	}

	public static int GetTagItem(ArrayList<HWTagItem> list, int tag)
	{
		// A missing tag reads as 0.
		return GetTagItem(list, tag, 0);
	}

	public static int GetTagItem(ArrayList<HWTagItem> list, int tag, int def)
	{
		HWTagItem ti = FindTagItem(list, tag);
		return (ti != null) ? ti.Data : def;
	}

	public static boolean GetBoolTagItem(ArrayList<HWTagItem> list, int tag)
	{
		return GetBoolTagItem(list, tag, false);
	}

	public static boolean GetBoolTagItem(ArrayList<HWTagItem> list, int tag, boolean def)
	{
		HWTagItem ti = FindTagItem(list, tag);
		// Any nonzero Data counts as true.
		return (ti != null) ? (ti.Data != 0) : def;
	}

	public static Object GetObjectTagItem(ArrayList<HWTagItem> list, int tag)
	{
		HWTagItem ti = FindTagItem(list, tag);
		return (ti != null) ? ti.ObjectData : null;
	}

	public static String GetStringTagItem(ArrayList<HWTagItem> list, int tag)
	{
		// Null when the tag is missing; ObjectData that is not a String throws ClassCastException.
		return (String)GetObjectTagItem(list, tag);
	}
}
