// Stand-in for the native engine (library hollywoodjavaglue), which is not available here and is
// not rebuilt. The shadows beside this class answer the native methods of HollywoodActivity,
// MenuActivity and RapaGUI under Robolectric; every call is recorded here with its arguments, so
// that tests and the start show what reached the engine. It runs no applet.
package com.ralmera.enginestub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Engine
{
	/** One call that reached the engine. */
	public static class Call
	{
		public final String name;
		public final Object[] args;

		Call(String name, Object[] args)
		{
			this.name = name;
			this.args = args;
		}

		@Override
		public String toString()
		{
			return name + Arrays.deepToString(args);
		}
	}

	private static final List<Call> calls = new ArrayList<Call>();

	/** What nativeIsRapaGUIApplet answers; only a test sets it. */
	public static boolean rapaGUIApplet = false;

	/** What nativeInitSingleThreaded answers. */
	public static boolean initSingleThreaded = true;

	static void record(String name, Object... args)
	{
		synchronized (calls)
		{
			calls.add(new Call(name, args));
		}
	}

	/** Every call so far, oldest first. */
	public static List<Call> calls()
	{
		synchronized (calls)
		{
			return new ArrayList<Call>(calls);
		}
	}

	/** The calls of one native method, oldest first. */
	public static List<Call> calls(String name)
	{
		List<Call> result = new ArrayList<Call>();
		for (Call call : calls())
		{
			if (call.name.equals(name))
				result.add(call);
		}
		return result;
	}

	/** The newest call of one native method, or null. */
	public static Call last(String name)
	{
		List<Call> named = calls(name);
		return named.isEmpty() ? null : named.get(named.size() - 1);
	}

	/** Forgets the calls and puts the answers back to their defaults. */
	public static void reset()
	{
		synchronized (calls)
		{
			calls.clear();
		}
		rapaGUIApplet = false;
		initSingleThreaded = true;
	}
}
