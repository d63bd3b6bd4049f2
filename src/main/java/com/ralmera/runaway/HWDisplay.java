package com.ralmera.runaway;

import android.view.View;

import java.util.ArrayList;

/**
 * A display opened by the engine: its root layout, its HollywoodSurface, its title bar, menu and
 * mode settings, and the engine's display handle (OSD).
 */
class HWDisplay
{
	public View RootView;
	public View HollywoodView;
	public String Title;
	public String SubTitle;
	public boolean HideTitleBar;
	public boolean HideOptionsMenu;
	public boolean FullScreen;
	public int ImmMode;
	public boolean NoCyclerMenu;
	/**
	 * When true, the back key doesn't finish the activity, as AppletRunTest shows.
	 */
	public boolean UserCloseWindow;
	public ArrayList<HWMenuItem> MenuItems;
	public long OSD;

	/**
	 * UserCloseWindow isn't a parameter; it starts false and is set afterwards.
	 */
	HWDisplay(View rootView, View hollywoodView, String title, String subTitle, boolean hideTitleBar,
		boolean hideOptionsMenu, boolean fullScreen, int immMode, boolean noCyclerMenu,
		ArrayList<HWMenuItem> menuItems, long osd)
	{
		RootView = rootView;
		HollywoodView = hollywoodView;
		Title = title;
		SubTitle = subTitle;
		HideTitleBar = hideTitleBar;
		HideOptionsMenu = hideOptionsMenu;
		FullScreen = fullScreen;
		ImmMode = immMode;
		NoCyclerMenu = noCyclerMenu;
		MenuItems = menuItems;
		OSD = osd;
	}
}
