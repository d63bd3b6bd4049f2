// Part of the engine stand-in (see Engine): answers RapaGUI's native methods.
package com.ralmera.enginestub;

import com.ralmera.runaway.RapaGUI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = RapaGUI.class, isInAndroidSdk = false)
public class ShadowRapaGUI
{
	@Implementation
	protected static void nativeRapaGUIEvent(long h, int event)
	{
		Engine.record("nativeRapaGUIEvent", h, event);
	}

	@Implementation
	protected static void nativeCloseDialogEvent()
	{
		Engine.record("nativeCloseDialogEvent");
	}

	@Implementation
	protected static void nativeScrollcanvas(long lptr, int d0, int d1, int d2, int d3, int d4, int d5, int d6,
		int d7, int d8, int d9, int d10, int d11)
	{
		Engine.record("nativeScrollcanvas", lptr, d0, d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11);
	}

	/** The plain comparison of the two strings. */
	@Implementation
	protected static int nativeCompareItems(long llm, String item, String text)
	{
		Engine.record("nativeCompareItems", llm, item, text);
		return item.compareTo(text);
	}
}
