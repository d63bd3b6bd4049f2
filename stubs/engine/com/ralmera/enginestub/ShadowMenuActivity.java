// Part of the engine stand-in (see Engine): answers MenuActivity's native version query.
package com.ralmera.enginestub;

import com.ralmera.runaway.MenuActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(value = MenuActivity.class, isInAndroidSdk = false)
public class ShadowMenuActivity extends ShadowActivity
{
	private static final String[] VERSION = { "0.0 (engine stand-in)", "2026", "Robolectric", "13.12.2026", System.getProperty("os.arch"), "" };

	@Implementation
	protected static String getNativeVersion(int select)
	{
		Engine.record("getNativeVersion", select);
		return VERSION[select];
	}
}
