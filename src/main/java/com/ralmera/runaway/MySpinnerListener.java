/*
 * Sends a Cycle active event for spinner selections that follow a touch, so selections made in
 * code stay silent. onTouch sets the flag and returns false so the spinner still handles the
 * touch. The flag is cleared after every selection, and onNothingSelected always sends the event.
 */
package com.ralmera.runaway;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class MySpinnerListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener
{

	boolean userSelect = false;

	@Override public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
	{
		if(userSelect)
			RapaGUI.doRapaGUIEvent(parent, MUI.MUIA_Cycle_Active, 0);
		userSelect = false;
	}

	@Override public void onNothingSelected(AdapterView<?> parent)
	{
		RapaGUI.doRapaGUIEvent(parent, MUI.MUIA_Cycle_Active, 0);
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		userSelect = true;
		return false; //event nicht verbrauchen
	}
}
