/*
 * Tracks user edits to one EditText. Once enableIt() has been called, every text change sets a
 * change flag. If setEnableListener(true) was also called, the change first raises a RapaGUI event
 * for the widget, using the notify tag given at construction. Text changes before enableIt() leave
 * both the flag and the listener untouched. For an AutoCompleteTextView, changes made while it
 * performs a completion are ignored entirely when the widget carries a list-view double-click tag.
 * The static getStyles turns a single text span into a style bitmask and RGB colour pair.
 */
package com.ralmera.runaway;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

//----------------------------------------------------------------------------------------------------------------------
// MyTextWatcher used by EditText widgets to monitor for any user changes
//----------------------------------------------------------------------------------------------------------------------
// Static function:
// getStyles(object) - get fore color and style settings (BIU) from span object
//----------------------------------------------------------------------------------------------------------------------
class MyTextWatcher implements TextWatcher
{
    EditText  mEditText;
    /**
     * Event code handed to RapaGUI.doRapaGUIEvent by triggerEvent.
     */
    int       mNotifyTag;
    /**
     * Set on each counted edit and cleared only through setChangeFlag(false, ...).
     */
    boolean   mChangeFlag;
    boolean   mStyled;
    /**
     * True from construction until enableIt(); while true, onTextChanged does nothing.
     */
    boolean   mDisabled;
    /**
     * Defaults to false, so counted edits mark the flag silently until setEnableListener(true) is
     * called.
     */
    boolean   mEnableListener;

    //------------------------------------------------------------------------------------------------------------------
    MyTextWatcher(EditText edit, boolean styled, int notifytag)
    {
        mEditText      = edit;
        mNotifyTag     = notifytag;
        mStyled        = styled;
        mDisabled      = true;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void enableIt()
    {
        mDisabled = false;
    }

    //------------------------------------------------------------------------------------------------------------------
    public boolean getChangeFlag()
    {
        return mChangeFlag;
    }

    //------------------------------------------------------------------------------------------------------------------
    // get style from span object (as list of integers)
    // FORE = 1, BOLD = 2, ITALIC = 4, UNDERLINE = 8
    public static int[] getStyles(Object span)
    {
        // Result is {style, color}. Color stays 0 unless the span is a ForegroundColorSpan, and
        // any other span type yields {0, 0}.
        int    color = 0;
        int    style = 0;

        if (span instanceof StyleSpan)
        {
            int spanstyle = ((StyleSpan)span).getStyle();
            // StyleSpan values 0 to 3 are the Typeface NORMAL, BOLD, ITALIC and BOLD_ITALIC
            // constants. Bold-italic becomes 2 | 4 = 6, and any other value leaves style at 0.
            switch (spanstyle)
            {
                case 0:
                    break;
                case 1:
                    style = 2;
                    break;
                case 2:
                    style = 4;
                    break;
                case 3:
                    style = 6;
                    break;
            }
        }
        else
        if (span instanceof UnderlineSpan)
        {
            style = 8;
        }
        else
        if (span instanceof ForegroundColorSpan)
        {
            style  = 1;
            color = ((ForegroundColorSpan)span).getForegroundColor();
            // Drops the alpha byte and keeps 24-bit RGB, so 0xFF336699 becomes 0x336699.
            color = color & 0xFFFFFF;
        }

        return new int[]{style, color};
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void afterTextChanged(Editable s)
    {
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    //------------------------------------------------------------------------------------------------------------------
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (mEditText instanceof AutoCompleteTextView)
        {
            AutoCompleteTextView autotext = (AutoCompleteTextView)mEditText;

            // Skips text inserted by a completion only when the widget also has a double-click
            // tag; both conditions must hold.
            if (autotext.isPerformingCompletion() && RapaGUI.findWidgetTag(mEditText, MUI.MUIA_Listview_DoubleClick) != null)
            {
                return;
            }
        }
        if (mDisabled == false)
        {
            // --- trigger if listener is enabled ---
            if (mEnableListener)
            {
                triggerEvent();
            }
            // --- always mark text as changed ---
            mChangeFlag = true;
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setChangeFlag(boolean changeflag, boolean notify)
    {
        mChangeFlag = changeflag;
        // Clearing the flag never notifies. Only setting it with notify true raises the event,
        // whatever mEnableListener holds.
        if (changeflag && notify)
        {
            triggerEvent();
        }
    }

    //------------------------------------------------------------------------------------------------------------------
    public void setEnableListener(boolean enable)
    {
        mEnableListener = enable;
    }

    //------------------------------------------------------------------------------------------------------------------
    public void triggerEvent()
    {
        RapaGUI.doRapaGUIEvent(mEditText, mNotifyTag, 0);
    }
}
