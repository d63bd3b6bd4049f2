package com.ralmera.runaway;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * One entry of an options menu. ID says what a choice does: an AtomicInteger is a menu mode, a
 * View a window to show, a String an engine menu id and a Long a RapaGUI callback. Children is
 * non-null for a submenu. AndroidID is the item id that buildMenu gave it.
 */
class HWMenuItem
{
	public String Name;
	public Object ID;
	public ArrayList<HWMenuItem> Children;
	public int Flags;
	public Drawable Image;
	/**
	 * Not set by the constructor; it stays 0 until buildMenu assigns an id. Image also starts
	 * null.
	 */
	public int AndroidID;

	HWMenuItem(String name, Object id, ArrayList<HWMenuItem> children, int flags)
	{
		Name = name;
		ID = id;
		Children = children;
		Flags = flags;
	}
}
