package com.ralmera.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and TabSpec run their own code: Robolectric's default shadows keep tabs to
 * themselves and have no tab widget, which the Register pages and the About dialog are built on.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup
{
	/** Lets TabSpec keep its indicator and content, as TabHost reads them. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec
	{
	}
}
