package com.ralmera.runaway;

import java.util.ArrayList;

/**
 * A TheBar toolbar: its bar type, its HWToolbarItem entries and the menu items made from them.
 */
class HWToolbar
{
	public int BarType;
	/**
	 * A raw list, so every read of an item needs a cast.
	 */
	public ArrayList Items;
	public ArrayList<HWMenuItem> TBMenu;

	HWToolbar(int barType, ArrayList items, ArrayList<HWMenuItem> menu)
	{
		BarType = barType;
		Items = items;
		TBMenu = menu;
	}
}
