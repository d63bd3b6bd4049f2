/*
 * An edit field that reports the caret and the styling under the selection to RapaGUI as events.
 * It registers a MyTextWatcher on itself at construction. On each selection change it works out
 * whether text is marked and whether bold, italic, underline or colour spans touch the selection.
 * It sends an event only for listeners switched on by the setters, and only when a value differs
 * from the one kept in the mLast fields by the previous selection change.
 */
package com.ralmera.runaway;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.appcompat.widget.AppCompatEditText;

class MyEditText extends AppCompatEditText {
    /**
     * Created in the constructor with this view and registered as its text listener;
     * getTextWatcher hands out this same instance.
     */
    MyTextWatcher mTextWatcher;

    /**
     * All listener flags start false, so no events are sent until a setter turns one on.
     */
    boolean mAreaMarkedListener;
    boolean mBoldListener;
    boolean mColorListener;
    boolean mCursorListener;
    boolean mItalicListener;
    boolean mUnderlinedListener;
    /**
     * State seen at the last selection change; style events fire only when the new state differs
     * from these. They are updated at the end of every call, even while a listener is off, so
     * turning a listener on later compares against the current state.
     */
    boolean mLastAreaMarked;
    boolean mLastBold;
    boolean mLastUnderlined;
    boolean mLastItalic;
    boolean mLastColor;
    int mLastColorColor;

    MyEditText(Context theContext, boolean clickEvents, int textLimit) {
        super(theContext);
        // The click flag and text limit are passed straight to the watcher; this view does not use
        // them itself.
        mTextWatcher = new MyTextWatcher(this, clickEvents, textLimit);
        addTextChangedListener(mTextWatcher);
    }

    public MyTextWatcher getTextWatcher() {
        return mTextWatcher;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        // True only for a non-empty range: a caret at 5..5 gives false, a selection 5..9 gives
        // true.
        boolean hasness = selStart != -1 && selEnd != -1 && selStart != selEnd;

        // Cursor-Event
        if(mCursorListener)
            RapaGUI.doRapaGUIEvent(this, MUI.MUIA_TextEditor_CursorIndex, 0);

        // Markierungs-Event
        if(mAreaMarkedListener && hasness != mLastAreaMarked)
            RapaGUI.doRapaGUIEvent(this, MUI.MUIA_TextEditor_AreaMarked, 0);

        boolean bold = false;
        boolean underlined = false;
        boolean italic = false;
        boolean color = false;
        int colorVal = 0;

        // Each style starts false and is set only from spans found here, so with no selection, or
        // no matching spans, every style reads as off.
        if(selStart != -1 && selEnd != -1) {
            SpannableStringBuilder ssb = (SpannableStringBuilder) getText();
            Object spans[] = ssb.getSpans(selStart, selEnd, Object.class);

            for (int i=0; i<spans.length; i++) {
                // getStyles turns a span into a style code and a colour; codes other than those
                // handled below are ignored. When several colour spans overlap the range, the last
                // one in the array decides colorVal.
                int des[] = MyTextWatcher.getStyles(spans[i]);

                // des[0] = Stilart, des[1] = Farbe
                switch(des[0]) {
                    case 2:
                        bold = true;
                        break;

                    case 4:
                        italic = true;
                        break;

                    // Code 6 counts as both bold and italic, so a span with code 6 sets both flags
                    // at once.
                    case 6:
                        bold = true;
                        italic = true;
                        break;

                    case 8:
                        underlined = true;
                        break;

                    case 1:
                        color = true;
                        colorVal = des[1];
                        break;
                }
            }
        }

        // Stil-Events nur bei Änderung
        if(mBoldListener)
            if(bold != mLastBold)
                RapaGUI.doRapaGUIEvent(this, MUI.MUIA_TextEditor_StyleBold, 0);

        if(mItalicListener)
            if(italic != mLastItalic)
                RapaGUI.doRapaGUIEvent(this, MUI.MUIA_TextEditor_StyleItalic, 0);

        if(mUnderlinedListener)
            if(underlined != mLastUnderlined)
                RapaGUI.doRapaGUIEvent(this, MUI.MUIA_TextEditor_StyleUnderline, 0);

        // A colour event fires when colour presence changes, or when the colour value alone
        // changes, for example from one colour span to another.
        if(mColorListener)
            if(color != mLastColor || colorVal != mLastColorColor)
                RapaGUI.doRapaGUIEvent(this, MUI.MUIA_TextEditor_Pen, 0);

        // Stored after the events so the next selection change compares against this call's
        // result.
        mLastAreaMarked = hasness;
        mLastBold = bold;
        mLastUnderlined = underlined;
        mLastItalic = italic;
        mLastColor = color;
        mLastColorColor = colorVal;
    }

    /*** Setters ***/

    public void setAreaMarkedListener(boolean l) {
        mAreaMarkedListener = l;
    }

    public void setBoldListener(boolean l) {
        mBoldListener = l;
    }

    public void setColorListener(boolean l) {
        mColorListener = l;
    }

    public void setCursorListener(boolean l) {
        mCursorListener = l;
    }

    public void setItalicListener(boolean l) {
        mItalicListener = l;
    }

    public void setUnderlinedListener(boolean l) {
        mUnderlinedListener = l;
    }
}
