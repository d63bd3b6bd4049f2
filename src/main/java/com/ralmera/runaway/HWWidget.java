/*
 * Mutable record describing a widget: a type code, two tag lists, a default size, sizability flags
 * and display flags. The full constructor stores the lists by reference and sets every field but
 * RootObject. The no-argument constructor leaves all fields at their defaults for callers to fill
 * in.
 */
package com.ralmera.runaway;

import java.util.ArrayList;

class HWWidget
{
	public int Type;
	public ArrayList<HWTagItem> TagList;
	public ArrayList<HWTagItem> CreateTags;
	public int DefWidth, DefHeight;
	public boolean HSizable, VSizable;
	public boolean ShowMe;
	public boolean HaveTableLayout;
	public boolean RootObject;
	
	HWWidget()
	{
	}
	
	HWWidget(int type, ArrayList<HWTagItem> tagList, ArrayList<HWTagItem> createTags, int defWidth, int defHeight, boolean hSizable, boolean vSizable, boolean showMe, boolean haveTableLayout)
	{
		Type = type;
		TagList = tagList;
		CreateTags = createTags;
		DefWidth = defWidth;
		DefHeight = defHeight;
		HSizable = hSizable;
		VSizable = vSizable;
		ShowMe = showMe;
		HaveTableLayout = haveTableLayout;
	}
}
