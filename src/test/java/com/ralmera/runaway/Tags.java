package com.ralmera.runaway;

import java.util.ArrayList;

/** Builds tag lists as the engine does, through RapaGUI.addTagItem. */
final class Tags
{
	/** Pairs of a tag and its value: an Integer goes to Data, anything else to ObjectData. */
	static ArrayList<HWTagItem> of(Object... pairs)
	{
		ArrayList<HWTagItem> tags = new ArrayList<HWTagItem>();
		for (int i = 0; i < pairs.length; i += 2)
		{
			int tag = (Integer)pairs[i];
			if (pairs[i + 1] instanceof Integer)
				RapaGUI.addTagItem(tags, tag, (int)(Integer)pairs[i + 1]);
			else
				RapaGUI.addTagItem(tags, tag, pairs[i + 1]);
		}
		return tags;
	}
}
