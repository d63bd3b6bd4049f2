package com.ralmera.runaway;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

public class RapaGUI
{
    private static int comboBoxCount;

    /**
     * Exceptions are logged and turned into a null result, so callers get the same null for a
     * failed call as for a method with no result.
     */
    public static Object doMethodEntry(Object Obj, ArrayList<Object> Args)
    {
        Object RetVal = null;

        try
        {
            RetVal = doMethod(Obj, Args);
        }
        catch (Exception e)
        {
            Log.v("Hollywood", "*** DOMETHOD() CAUGHT AN EXCEPTION: " + e.getMessage());
        }

        return RetVal;
    }

    public static void doRapaGUIEvent(View w, int Type, int EventData)
    {
        HWTagItem Tag = findWidgetTag(w, Type);
        if (Tag != null)
        {
            long CallbackAddress;

            // Each pending ignore swallows one event, so an ignore count of 2 skips the next two
            // events and the third reaches the callback.
            if (Tag.IgnoreCount > 0)
                Tag.IgnoreCount--;
            else
            {
                // The tag's object data must hold a Long callback address; any other type throws
                // here, and nothing in this method catches it.
                CallbackAddress = (Long)Tag.ObjectData;
                runEventCallback(CallbackAddress, EventData);
            }
        }
    }

    public static int dpToPx(int dp)
    {
        // The product is truncated, so 10 dp at density 2.75 gives 27 px, not 28.
        int px = (int)(dp * Resources.getSystem().getDisplayMetrics().density);

    	return px;
    }

    private static void fillTabWidget(TabHost tabHost, ArrayList<View> tabViews, ArrayList<String> titles, ArrayList<BitmapDrawable> icons)
    {
        for (int i = 0; i < tabViews.size(); i++)
        {
            addTab(tabHost, i, tabViews.get(i), titles.get(i), icons.get(i), false);
        }
    }

    /**
     * Depth-first search that returns the first matching button; only nested LinearLayouts are
     * searched, not other view groups.
     */
    private static Button findButtonHint(LinearLayout ll, int hint)
    {
        HWWidget hw;

        for (int i = 0; i < ll.getChildCount(); i++)
        {
            View c = ll.getChildAt(i);

            if (c instanceof Button)
            {
                hw = (HWWidget)c.getTag();

                if (hw != null)
                {
                    int Hint = HWTagItem.GetTagItem(hw.CreateTags, -2147483414, 0);
                    if (Hint == hint) return (Button)c;
                }
            }
            else
                if (c instanceof LinearLayout)
                {
                    Button b = findButtonHint((LinearLayout)c, hint);
                    if (b != null) return b;
                }
        }

        return null;
    }

    /**
     * Depth-first search that returns the first surface found. A surface is not descended into
     * even when it is a view group, and 0 means no surface was found.
     */
    public static long findHollywoodWidget(ViewGroup vg)
    {
        for (int i = 0; i < vg.getChildCount(); i++)
        {
            View c = vg.getChildAt(i);

            if (c instanceof HollywoodSurface)
                return ((HollywoodSurface)c).getOSD();
            else
                if (c instanceof ViewGroup)
                {
                    long Osd = findHollywoodWidget((ViewGroup)c);
                    if (Osd != 0) return Osd;
                }
        }

        return 0;
    }

    /**
     * Returns null when the view carries no widget tag or no entry matches; with duplicate IDs the
     * first entry wins.
     */
    public static HWTagItem findWidgetTag(View CurrentWidget, int TagID)
    {
        HWWidget hw = (HWWidget)CurrentWidget.getTag();
        if (hw == null) return null;

        if (hw.TagList != null)
        {
            for (int i = 0; i < hw.TagList.size(); i++)
            {
                HWTagItem Tag = hw.TagList.get(i);
                if (Tag.Tag == TagID)
                    return Tag;
            }
        }

        return null;
    }

    public static int getActionBarHeight()
    {
        TypedValue tv = new TypedValue();
        // The theme attribute resolves to a complex dimension, which is then converted to pixels
        // for the current display metrics.
        HollywoodActivity.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, HollywoodActivity.getContext().getResources().getDisplayMetrics());

        return actionBarHeight;
   }

    /**
     * Attributes with a numeric value are boxed as Integer, text attributes return a String
     * directly, and unknown attributes return null. Index 0 of Args holds the view and index 1 the
     * mapped object.
     */
    public static Object getAttr(Object Obj, int Attr)
    {
        ArrayList<Object> Args = new ArrayList<Object>();
        HWWidget hw = mapObject(Obj, Args);
        View w = (View)Args.get(0);
        Object O = Args.get(1);
        int RetVal = 0;
        String ObjStringData = null;

        switch (Attr)
        {
            case -2147483602:
            case -2143141479:
            {
                TabHost tabHost = (TabHost)w;
                int TabCount = tabHost.getTabWidget().getTabCount();

                if (Attr == -2147483602)
                    RetVal = TabCount;
                else
                    RetVal = TabCount > 0 ? tabHost.getCurrentTab() : -1;
                break;
            }

            case -2147483586:
            case -2143157652:
            case -2143121411:
                return ((TextView)w).getText().toString();

            case -2147483574:
            {
                TabHost tabHost = (TabHost)HWTagItem.GetObjectTagItem(hw.TagList, -2147483410);
                int Index = HWTagItem.GetTagItem(hw.TagList, -2147483409);

                return ((ArrayList)HWTagItem.GetObjectTagItem(((HWWidget)tabHost.getTag()).CreateTags, -2143119380)).get(Index);
            }

            case -2147483542:
            case -2143094564:
                if (hw.Type == 46) return ((TextView)w).getText().toString();
                return HWTagItem.FindTagItem(hw.CreateTags, Attr).ObjectData;

            case -2147483524:
            case -2147483523:
            case -1392496636:
            case -1392496635:
            case -1392496599:
            {
                WebView wv = (WebView)w;
                switch (Attr)
                {
                    case -2147483524: RetVal = wv.canGoForward() ? 1 : 0; break;
                    case -2147483523: RetVal = wv.canGoBack() ? 1 : 0; break;
                    case -1392496636: return wv.getTitle();
                    case -1392496635: return "unimplemented";
                    case -1392496599: return wv.getUrl();
                }
                break;
            }

            case -2147483427:
                if (w instanceof AutoCompleteTextView)
                {
                    AutoCompleteTextView ac = (AutoCompleteTextView)w;
                    RetVal = ac.getAdapter().getCount();
                }
                else
                {
                    Spinner sp = (Spinner)w;
                    RetVal = sp.getCount();
                }
                break;

            case -2147483416:
            case -2143113923:
            {
                HWTagItem Tag = HWTagItem.FindTagItem(hw.CreateTags, Attr);

                return Tag.ObjectData;
            }

            case -2147483392:
            {
                switch (HollywoodActivity.mSingleton.getCurrentOrientation())
                {
                    // Landscape gives 2 and portrait 1; any other orientation leaves 0.
                    case Configuration.ORIENTATION_LANDSCAPE: RetVal = 2; break;
                    case Configuration.ORIENTATION_PORTRAIT: RetVal = 1; break;
                }
                break;
            }

            case -2147483047:
            case -2147483046:
            case -2147483045:
            {
                // text widgets are queried directly, other objects through their create tags
                if (O instanceof TextView)
                {
                    switch (Attr)
                    {
                        case -2147483047:
                            ObjStringData = (String)HWTagItem.FindTagItem(hw.CreateTags, -2147483044).ObjectData;
                            break;

                        case -2147483046:
                            // text size in scaled pixels
                            RetVal = (int)(((TextView)w).getTextSize() / HollywoodActivity.getContext().getResources().getDisplayMetrics().scaledDensity);
                            break;

                        case -2147483045:
                        {
                            TextView tv = (TextView)w;
                            // The result is a bit mask: bold 1, italic 2, underline 4, monospace
                            // 8, so bold underlined text gives 5.
                            int style = tv.getTypeface().getStyle();
                            int FLags = tv.getPaintFlags();
                            if ((style & Typeface.BOLD) != 0) RetVal |= 1;
                            if ((style & Typeface.ITALIC) != 0) RetVal |= 2;
                            if ((FLags & Paint.UNDERLINE_TEXT_FLAG) != 0) RetVal |= 4;
                            if (tv.getTypeface().equals(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL))) RetVal |= 8;
                            break;
                        }
                    }
                }
                else
                {
                    HWTagItem item = HWTagItem.FindTagItem(hw.CreateTags, Attr);
                    if (item != null)
                    {
                        if (Attr == -2147483047)
                            ObjStringData = (String)item.ObjectData;
                        else
                            RetVal = item.Data;
                    }
	            }

                if (Attr == -2147483047)
                    return ObjStringData == null ? "n/a" : ObjStringData;

                return new Integer(RetVal);
            }

            case -2147483035:
            {
                HWTagItem item = HWTagItem.FindTagItem(hw.CreateTags, -2147483035);

                RetVal = item.Data;
                break;
            }

            case -2143152556:
            case -2143151841:
            case -2143143724:
            case -2143143652:
            {
                ListView lv = (ListView)w;
                switch (Attr)
                {
                    case -2143152556:
                        MyListViewArrayAdapter ad = (MyListViewArrayAdapter)lv.getAdapter();
                        RetVal = ad.getRows().size();
                        break;

                    case -2143151841:
                        // This is the difference of the positions, so rows 3 to 7 on screen give
                        // 4.
                        RetVal = lv.getLastVisiblePosition() - lv.getFirstVisiblePosition();
                        break;

                    case -2143143724:
                        RetVal = lv.getFirstVisiblePosition();
                        break;

                    case -2143143652:
                        RetVal = findWidgetTag(w, -2147483418).Data;
                        break;
                }

                break;
            }

            case -2143152248:
            {
                Spinner spinner = (Spinner)w;

                RetVal = spinner.getSelectedItemPosition();
                break;
            }

            case -2143151938:
            case -2143136214:
            case -2143117085:
            case -2143113713:
            {
                HWMenuItem mi = (HWMenuItem)O;
                switch (Attr)
                {
                    case -2143151938:
                    case -2143117085:
                        return mi.Name;

                    case -2143136214:
                        RetVal = (mi.Flags & 2) != 0 ? 1 : 0;
                        break;

                    case -2143113713:
                        RetVal = (mi.Flags & 4) == 0 ? 1 : 0;
                        break;
                }
                break;
            }

            case -2143145417:
            {
                RetVal = pxToDp(w.getHeight());
                break;
            }

            case -2143144351:
            {
                RetVal = !w.isEnabled() ? 1 : 0;
                break;
            }

            case -2143135674:
            case -2143130523:
            case -2143126426:
            case -2143101778:
            {
                if (O instanceof LinearLayout)
                {
                    ActionBar ActBar = HollywoodActivity.mSingleton.getSupportActionBar();
                    int ActBarHeight = ActBar != null ? ActBar.getHeight() : 0;

                    switch (Attr)
                    {
                        case -2143130523:
                            RetVal = 0;
                            break;

                        case -2143126426:
                            RetVal = pxToDp(ActBarHeight);
                            break;

                        case -2143101778:
                        case -2143135674:
                            Rect rectgle = new Rect();
                            Window window = HollywoodActivity.mSingleton.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
                            // The width is the full visible frame, while the height excludes the
                            // action bar; a missing action bar counts as 0.
                            RetVal = pxToDp(Attr == -2143101778 ? rectgle.width() : rectgle.height() - ActBarHeight);
                            break;
                    }
                }
                else
                    if (O instanceof AlertDialog)
                    {
                        AlertDialog ad = (AlertDialog)O;
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(ad.getWindow().getAttributes());
                        switch (Attr)
                        {
                            case -2143130523: RetVal = params.x; break;
                            case -2143126426: RetVal = params.y; break;
                            case -2143101778: RetVal = params.width; break;
                            case -2143135674: RetVal = params.height; break;
                        }
                        // All four dialog values are converted from pixels to dp, the position as
                        // well as the size.
                        RetVal = pxToDp(RetVal);
                    }

                break;
            }

            case -2143132341:
            {
                RetVal = ((CompoundButton)w).isChecked() ? 1 : 0;
                break;
            }

            case -2143125809:
            case -1392508851:
                return ((EditText)w).getHint().toString();

            case -2143122784:
                RetVal = HollywoodActivity.mOpenWindows.contains(w) ? 1 : 0;
                break;

            case -2143122129:
            {
                RetVal = w == HollywoodActivity.mCurrentContentView ? 1 : 0;
                break;
            }

            case -2143118527:
                RetVal = ((RadioGroup)w).getCheckedRadioButtonId();
                break;

            case -2143118424:
                RetVal = w.getVisibility() == View.VISIBLE ? 1 : 0;
                break;

            case -2143116796:
                // Alpha is masked off, so 0xFF336699 gives 0x336699. The background must be a
                // ColorDrawable or the cast throws.
                RetVal = ((ColorDrawable)w.getBackground()).getColor() & 0x00FFFFFF;
                break;

            case -2143113670:
            case -2143096611:
                RetVal = ((ProgressBar)w).getProgress();
                break;

            case -2143111780:
            {
                RetVal = pxToDp(w.getWidth());
                break;
            }

            case -2143109925:
            case -2143103094:
                RetVal = ((ProgressBar)w).getMax();
                break;

            case -2143104662:
            case -1392508926:
                return getText((TextView)w, 0, -1, HWTagItem.GetBoolTagItem(hw.CreateTags, Attr == -1392508926 ? -2147483548 : -2147483549), null, 0);

            case -2143103822:
            case -2143093797:
            case -2143093082:
            {
                MyScrollCanvas canvas = (MyScrollCanvas)w;
                switch (Attr)
                {
                    case -2143103822:
                        // Only one scroll axis is reported, chosen by the canvas orientation, and
                        // values are converted to dp only when the canvas scales automatically.
                        RetVal = canvas.isHoriz() ? canvas.getScrollX() : canvas.getScrollY();
                        break;

                    case -2143093797:
                        RetVal = canvas.getMUIEntries();
                        break;

                    case -2143093082:
                        RetVal = canvas.getMUIVisible();
                        break;
                }

                if (canvas.isAutoScale()) RetVal = pxToDp(RetVal);
                break;
            }

            case -2143099900:
                break;

            case -2061826159:
            case -2061826153:
            case -2061826152:
            {
                EditText et = (EditText)w;

                if (Attr == -2061826159)
                {
                    int SelStart = Selection.getSelectionStart(et.getText());
                    // With no selection the cursor position stays 0 rather than -1.
                    if (SelStart != -1) RetVal = SelStart;
                }
                else
                {
                    int SelStart = Selection.getSelectionStart(et.getText());
                    int SelEnd = Selection.getSelectionEnd(et.getText());

                    if (SelStart != -1 && SelEnd != -1 && SelStart != SelEnd)
                    {
                        // Start and end are swapped when the selection was made backwards, so
                        // start is never greater than end; an empty selection gives -1.
                        if (SelStart > SelEnd)
                        {
                            int tmp = SelEnd;
                            SelEnd = SelStart;
                            SelStart = tmp;
                        }
                        RetVal = Attr == -2061826153 ? SelStart : SelEnd;
                    }
                    else
                        RetVal = -1;
                }
                break;
            }

            case -1392508910:
            case -1392508909:
            case -1392508908:
            case -1392508900:
            case -1392508899:
            case -1392508898:
            case -1392508882:
            case -1392508862:
            case -1392508853:
            {
                EditText et = (EditText)w;
                switch (Attr)
                {
                    case -1392508908:
                    {
                        int SelStart = Selection.getSelectionStart(et.getText());
                        int SelEnd = Selection.getSelectionEnd(et.getText());
                        RetVal = (SelStart != -1 && SelEnd != -1 && SelStart != SelEnd) ? 1 : 0;
                        break;
                    }

                    case -1392508900:
                    case -1392508899:
                    case -1392508898:
                    case -1392508882:
                    {
                        // style or colour found in the spans of the current selection
                        int SelStart = Selection.getSelectionStart(et.getText());
                        int SelEnd = Selection.getSelectionEnd(et.getText());
                        // Every span touching the selection counts, so the attribute reads 1 as
                        // soon as any part of the selection carries the style.
                        Object[] spans = ((SpannableStringBuilder)et.getText()).getSpans(SelStart, SelEnd, Object.class);
                        int Found = 0;

                        for (Object span : spans)
                        {
                            if (span instanceof StyleSpan)
                            {
                                switch (((StyleSpan)span).getStyle())
                                {
                                    case Typeface.BOLD:
                                        if (Attr == -1392508900) Found = 1;
                                        break;

                                    case Typeface.ITALIC:
                                        if (Attr == -1392508899) Found = 1;
                                        break;

                                    default:
                                        break;
                                }
                            }
                            else
                                if (span instanceof UnderlineSpan)
                                {
                                    if (Attr == -1392508898) Found = 1;
                                }
                                else
                                    if (span instanceof ForegroundColorSpan && Attr == -1392508882)
                                        Found = ((ForegroundColorSpan)span).getForegroundColor() & 0x00FFFFFF;
                        }

                        RetVal = Found;
                        break;
                    }

                    case -1392508862:
                    {
                        int SelStart = Selection.getSelectionStart(et.getText());
                        if (SelStart != -1) RetVal = SelStart;
                        break;
                    }

                    case -1392508853:
                        RetVal = ((MyEditText)w).getTextWatcher().getChangeFlag() ? 1 : 0;
                        break;
                }
                break;
            }

            case -19857357:
            {
                CharSequence text = ((TextView)w).getText();
                Spannable spannable = new SpannableStringBuilder(text);
                URLSpan[] spans = spannable.getSpans(0, text.length(), URLSpan.class);

                // Only the first URL span is returned; text without one throws here and the caller
                // receives null.
                return spans[0].getURL();
            }

            default:
            {
                return null;
            }
        }

        return new Integer(RetVal);
    }

    /**
     * Exceptions are logged and give null, the same result as an unknown attribute, so a missing
     * URL span or a wrong widget cast shows up as null.
     */
    public static Object getAttrEntry(Object Obj, int Attr)
    {
        Object RetVal = null;

        try
        {
            RetVal = getAttr(Obj, Attr);
        }
        catch (Exception e)
        {
            Log.v("Hollywood", "*** GETATTR() CAUGHT AN EXCEPTION: " + e.getMessage());
        }

        return RetVal;
    }

    private static int getGroupHAlign(ArrayList<HWTagItem> Tags)
    {
        // Values 0, 1 and 2 map to left, centre and right, with centre as the default; any other
        // value is returned unchanged as a raw gravity.
        int Align = HWTagItem.GetTagItem(Tags, -2143105948, 1);

        switch (Align)
        {
            case 0:  Align = Gravity.LEFT; break;
            case 1:  Align = Gravity.CENTER_HORIZONTAL; break;
            case 2:  Align = Gravity.RIGHT; break;
        }

        return Align;
    }

    private static int getGroupVAlign(ArrayList<HWTagItem> Tags)
    {
        // Values 0, 1 and 2 map to top, centre and bottom, with centre as the default; any other
        // value is returned unchanged.
        int Align = HWTagItem.GetTagItem(Tags, -2143109112, 1);

        switch (Align)
        {
            case 0:  Align = Gravity.TOP; break;
            case 1:  Align = Gravity.CENTER_VERTICAL; break;
            case 2:  Align = Gravity.BOTTOM; break;
        }

        return Align;
    }

    /**
     * Builds the text with inline escape codes for style and colour: "\033b", "\033i" and "\033u"
     * start bold, italic and underline, "\033n" resets all styles, and "\033P[rrggbb]" sets the
     * colour. "chars" is the end index, not a count, and -1 means the whole text. For "ab" with
     * only "b" in a bold span and no colour spans, the result is "a\033bb".
     */
    private static String getText(TextView tv, int from, int chars, boolean flags, String postFix, int pos)
    {
        Spanned sp = (Spanned)tv.getText();
        String myText = sp.toString();
        int len = myText.length();
        String s = "";
        int lastColor = -1;
        boolean isBold = false, isItalic = false, isUnderline = false, addedPost = false;

        if (chars == -1) chars = len;
        if (from < 0) from = 0;
        if (chars > len) chars = len;
        // Without flags the whole plain text is returned and "from" and "chars" are ignored.
        if (flags == false) return myText.substring(0, len);

        for (int i = from; i < chars; i++)
        {
            int ForgColor = lastColor;
            boolean spanBold = false, spanItalic = false, spanUnderline = false;

            for (Object span : sp.getSpans(i, i + 1, Object.class))
            {
                if (span instanceof StyleSpan)
                {
                    switch (((StyleSpan)span).getStyle())
                    {
                        case Typeface.BOLD:
                            spanBold = true;
                            break;

                        case Typeface.ITALIC:
                            spanItalic = true;
                            break;
                        default:
                            break;
                    }
                }
                else
                    if (span instanceof UnderlineSpan)
                        spanUnderline = true;
                    else
                        if (span instanceof ForegroundColorSpan)
                            ForgColor = ((ForegroundColorSpan)span).getForegroundColor() & 0x00FFFFFF;
                        else
                            if (lastColor != -1)
                                ForgColor = 0;
            }

            boolean insertPost = postFix != null && pos == i;

            // reset all styles when one of them ends here or before the postfix
            if ((isBold && !spanBold) || (isItalic && !spanItalic) || (isUnderline && !spanUnderline) || insertPost)
            {
                s += "\033n";
                isBold = false;
                isItalic = false;
                isUnderline = false;
            }

            if (insertPost)
            {
                s += "\033P[000000]" + postFix;
                // The postfix is written in black, so the tracked colour becomes 0 and a coloured
                // character after it gets its colour code written again.
                lastColor = 0;
                addedPost = true;
            }

            if (ForgColor != lastColor)
            {
                // The colour is masked to 24 bits, so 0xFF336699 becomes "\033P[336699]".
                s += String.format("\033P[%02x%02x%02x]", (ForgColor & 0x00FF0000) >> 16, (ForgColor & 0x0000FF00) >> 8, (ForgColor & 0x000000FF));
                lastColor = ForgColor;
            }

            if (spanBold && !isBold)
            {
                s += "\033b";
                isBold = true;
            }

            if (spanItalic && !isItalic)
            {
                s += "\033i";
                isItalic = true;
            }

            if (spanUnderline && !isUnderline)
            {
                s += "\033u";
                isUnderline = true;
            }

            s += myText.substring(i, i + 1);
        }

        // postfix position not reached inside the text, so append it at the end
        if ((postFix != null) && !addedPost)
            return s + "\033n\033P[000000]" + postFix;

        return s;
    }

    public static void initialize()
    {
        comboBoxCount = 1000;
    }

    public static boolean isToggleOn(String Toggle)
    {
        // "true" and "on" match in any case, but only the exact string "1" counts as a number;
        // every other string is off, and a null string throws.
        if (Toggle.equalsIgnoreCase("true") || Toggle.equalsIgnoreCase("on") || Toggle.equals("1")) return true;
        else
            return false;
    }

}
