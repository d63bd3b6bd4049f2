package com.ralmera.runaway;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour requester: a swatch and red, green and blue sliders. OK hands the colour (0xRRGGBB) to
 * the RapaGUI swatch it was opened for, or to the engine's colour request; Cancel leaves a swatch
 * as it is and answers a request with -1.
 */
class ColorPickerDialog extends AlertDialog
{
	/**
	 * The swatch view, whose background always shows the sliders' colour, made fully opaque.
	 */
	private final View mSwatch;
	private final SeekBar[] mSliders = new SeekBar[3];

	ColorPickerDialog(Context context, int initColor, String title, final View oscView)
	{
		super(context);
		setTitle(title);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = RapaGUI.dpToPx(16);
		layout.setPadding(padding, padding, padding, padding);
		mSwatch = new View(context);
		layout.addView(mSwatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RapaGUI.dpToPx(48)));
		SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener()
		{
			@Override
			public void onProgressChanged(SeekBar bar, int progress, boolean fromUser)
			{
				// getColor has no alpha byte; without the 0xff000000 the swatch would be drawn
				// fully transparent.
				mSwatch.setBackgroundColor(getColor() | 0xff000000);
			}

			@Override
			public void onStartTrackingTouch(SeekBar bar) { }

			@Override
			public void onStopTrackingTouch(SeekBar bar) { }
		};
		for (int c = 0; c < 3; c++)
		{
			mSliders[c] = new SeekBar(context);
			mSliders[c].setMax(255);
			// Slider c takes the byte at bit 16 - 8c, so 0x3366cc gives red 0x33, green 0x66 and
			// blue 0xcc.
			mSliders[c].setProgress((initColor >> (16 - c * 8)) & 0xff);
			// The listener is attached after setProgress, so setting the start value doesn't
			// repaint the swatch.
			mSliders[c].setOnSeekBarChangeListener(listener);
			layout.addView(mSliders[c]);
		}
		// Paints the swatch once, after all three sliders hold the start colour.
		mSwatch.setBackgroundColor(getColor() | 0xff000000);
		setView(layout);

		setButton(BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				if (oscView != null)
				{
					RapaGUI.setPopColor(oscView, getColor(), false);
				}
				else
				{
					answer(getColor());
				}
			}
		});
		setButton(BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Only an engine request is waiting for an answer; a swatch just keeps its colour.
				if (oscView == null)
				{
					answer(-1);
				}
			}
		});
	}

	/**
	 * The colour that the sliders give, as 0xRRGGBB.
	 */
	int getColor()
	{
		// For example, sliders at 255, 128 and 0 give 0xff8000.
		return (mSliders[0].getProgress() << 16) | (mSliders[1].getProgress() << 8) | mSliders[2].getProgress();
	}

	private static void answer(int result)
	{
		// The result is stored before the engine is woken, so it is there when the engine reads
		// it.
		HollywoodActivity.setSystemRequestResult(result);
		HollywoodActivity.mSingleton.resumeOrWakeup();
	}
}
