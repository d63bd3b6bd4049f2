package com.ralmera.runaway;

/**
 * Runs the applet through the engine on the Hollywood thread.
 */
class HWMain implements Runnable
{
	@Override
	public void run()
	{
		// The applet and options are read when the thread runs, so they must be set before it
		// starts.
		HollywoodActivity.nativeRunHollywood(HollywoodActivity.mApplet, HollywoodActivity.mOptions);
	}
}
