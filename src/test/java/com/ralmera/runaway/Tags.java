package com.ralmera.runaway;

import java.util.ArrayList;
import java.util.Arrays;

/** Builds tag lists as the engine does, through RapaGUI.addTagItem. */
final class Tags
{
	/**
	 * Pairs of a tag and its value: an Integer goes to Data, anything else to ObjectData. A tag
	 * given again, such as a group's children, gets an item of its own.
	 */
	static ArrayList<HWTagItem> of(Object... pairs)
	{
		ArrayList<HWTagItem> tags = new ArrayList<HWTagItem>();
		for (int i = 0; i < pairs.length; i += 2)
		{
			// Even positions must be Integer tags; an odd number of arguments fails on the missing
			// value.
			int tag = (Integer)pairs[i];
			if (HWTagItem.HaveTagItem(tags, tag))
				tags.add(new HWTagItem(tag, 0, pairs[i + 1]));
			else if (pairs[i + 1] instanceof Integer)
				RapaGUI.addTagItem(tags, tag, (int)(Integer)pairs[i + 1]);
			else
				RapaGUI.addTagItem(tags, tag, pairs[i + 1]);
		}
		return tags;
	}

	/** A widget made by the engine's newObjectEntry call. */
	@SuppressWarnings("unchecked")
	static <T> T make(String className, Object... pairs)
	{
		return (T)RapaGUI.newObjectEntry(className, of(pairs));
	}

	/** The engine's doMethodEntry call. */
	static Object method(Object object, Object... args)
	{
		return RapaGUI.doMethodEntry(object, new ArrayList<Object>(Arrays.asList(args)));
	}

	/** MUIM_Notify for event, with the callback at index 6 as the engine passes it. */
	static void notify(Object object, int event, long callback)
	{
		// The event is at index 1, four zeros fill 2 to 5, and the callback stays a boxed Long at
		// 6.
		method(object, MUI.MUIM_Notify, event, 0, 0, 0, 0, Long.valueOf(callback));
	}

	/** The engine's setAttrsEntry call. */
	static int set(Object object, Object... pairs)
	{
		return RapaGUI.setAttrsEntry(object, of(pairs));
	}

	/** The engine's getAttrEntry call. */
	@SuppressWarnings("unchecked")
	static <T> T get(Object object, int attribute)
	{
		return (T)RapaGUI.getAttrEntry(object, attribute);
	}
}
