/*
 * Supplies the same view, set by setView, as content for any tab tag; it returns null until
 * setView is called.
 */
package com.ralmera.runaway;

import android.view.View;
import android.widget.TabHost;

class MyTabContentFactoryList implements TabHost.TabContentFactory
{
	private View theView;

	@Override
	public View createTabContent(String tag) {
		return theView;
	}

	public void setView(View theView)
	{
		this.theView = theView;
	}

}
