/*
 * Forwards every tab change as an active page event for the view set by setView; the tag string is
 * ignored.
 */
package com.ralmera.runaway;

import android.view.View;
import android.widget.TabHost;

class MyTabChangeListener implements TabHost.OnTabChangeListener {

	private View theView;

	@Override
	public void onTabChanged(String arg0) {
		RapaGUI.doRapaGUIEvent(theView, MUI.MUIA_Group_ActivePage, 0);
	}

	public void setView(View theView) { this.theView = theView; }
}
