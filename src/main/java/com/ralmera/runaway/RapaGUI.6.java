package com.ralmera.runaway;

import android.app.AlertDialog;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class RapaGUI
{
    public static void setFont(TextView view, String font, int size, int style, boolean named,
            HWWidget hwwidget)
    {
        int realFontSize = 0;
        int paintFlags = view.getPaintFlags();

        // The font name is stored before the typewriter bit can replace it, so the tag keeps the
        // caller's font, not "monospace".
        if (font != null && hwwidget != null)
            HWTagItem.FindTagItem(hwwidget.CreateTags, -2147483044).ObjectData = font;

        if (hwwidget != null)
        {
            HWTagItem hwti = HWTagItem.FindTagItem(hwwidget.CreateTags, -2147483043);

            // A Data of zero means the base size has not been recorded yet. It is stored once, in
            // sp (pixel size divided by scaledDensity), so later relative sizes scale the original
            // size rather than one already changed.
            if (hwti.Data == 0)
                hwti.Data = (int) (view.getTextSize() / HollywoodActivity.getContext().getResources().getDisplayMetrics().scaledDensity);

            realFontSize = hwti.Data;
        }
        else
            realFontSize = (int) (view.getTextSize() / HollywoodActivity.getContext().getResources()
                    .getDisplayMetrics().scaledDensity);
        
        // Style bit 4: underlined
        if ((style & 4) != 0)
            paintFlags = paintFlags | Paint.UNDERLINE_TEXT_FLAG;
        else
            paintFlags = paintFlags & ~Paint.UNDERLINE_TEXT_FLAG;
        view.setPaintFlags(paintFlags);
        
        // Style bit 1: bold, bit 2: italic
        int stylemap = (((style & 1) != 0) ? Typeface.BOLD : 0) | (((style & 2) != 0) ? Typeface.ITALIC : 0);        

        // If the style is typewriter, force the typeface out.
        if ((style & 8) != 0)
            font = "monospace";
        
        // Named fonts keep their typeface; only the underline flag and the size are applied to
        // them.
        if (!named)
        {
            if (font == null)
                view.setTypeface(null, stylemap);
            else
                view.setTypeface(Typeface.create(font, stylemap));
        }

        if (size != 0)
            setFontSize(view, size, realFontSize);
    }

    // Negative sizes are relative to the widget's base font size
    private static void setFontSize(TextView view, int size, int realFontSize)
    {
        int fontSize = size;
        switch (size)
        {
            case -6:
            case -3:
                    // Sizes -3 and -6 scale the base size by 0.8 and 1.2, so a base of 20 gives 16
                    // and 24. -1 restores the base size, and every other value, including other
                    // negatives, is used as given.
                    fontSize = (int) (realFontSize * (size == -3 ? 0.8f : 1.2f));
                    break;
            case -1: fontSize = realFontSize; break;
        }
        
        view.setTextSize(fontSize);
    }
    
    public static void setPopColor(View view, int color, boolean selfevent)
    {
        boolean emptyevent = RapaGUI.findWidgetTag(view, -2143116796) != null;
        // Alpha is forced opaque, so 0x00FF0000 is applied as 0xFFFF0000. The event fires only if
        // the widget has the tag and the change did not come from the widget itself.
        view.setBackgroundColor(color |= 0xFF000000);
        if (emptyevent && !selfevent) RapaGUI.doRapaGUIEvent(view, -2143116796, 0);
    }

    private static void setText(TextView tv, String s, boolean escflag, boolean append)
    {
        if (!escflag) {
            if (append) tv.append(s);
            else tv.setText(s);
            return;
        }

        // First pass appends the text, second pass applies the styles
        SpannableStringBuilder span = new SpannableStringBuilder();
        // ESC (27) starts a code. 'P' consumes the eight characters after it and parses the 2nd to
        // 7th as six hex digits of an RGB colour. 'n' clears bold, italic and underline but not
        // the colour. Unknown codes are dropped.
        for (int pass = 0; pass < 2 ; pass++) {
            // Style state is reset at the start of each pass so both passes see the same codes at
            // the same places.
            boolean bold = false;
            boolean italic = false;
            boolean underline = false;
            boolean coloured = false;
            int colour = 0;
            int start = 0, end = 0, newpos = 0;

            for (; end < s.length(); end++) {
                if (s.charAt(end) == 27) {
                    if (start != end) {
                        appendText(span, pass, s, start, end, newpos, bold, italic, underline, coloured, colour);
                        // newpos counts only visible text, so span positions match the builder and
                        // skip the escape codes.
                        newpos += end - start;
                    }
                    end++;
                    switch(s.charAt(end)) {
                        case 'u':           // underline on
                                            underline = true;
                                            break;
                        case 'b':           // bold on
                                            bold = true;
                                            break;
                        case 'P':           // colour on
                                            colour = Integer.parseInt(s.substring(end + 2, end + 8), 16);
                                            end += 8;
                                            coloured = true;
                                            break;
                        case 'n':           // none
                                            bold = false;
                                            italic = false;
                                            underline = false;
                                            break;
                        case 'i':           // italics on
                                            italic = true;
                                            break;
                    }
                    start = end + 1;
                }
            }
            if (start != end) appendText(span, pass, s, start, end, newpos, bold, italic, underline, coloured, colour);
        }
        if (append) tv.append(span);
        else tv.setText(span);
    }
    
    private static void setTextStyle(EditText tv, int start, int end, int style, boolean on, int segcolour)
    {
        SpannableStringBuilder ts = (SpannableStringBuilder) tv.getText();

        // Exactly one attribute is chosen per call: 1 colour, 2 bold, 4 italic, 8 underline. Any
        // other value matches nothing.
        boolean bold = style == 2;
        boolean italic = style == 4;
        boolean underline = style == 8;
        boolean coloured = style == 1;

 
        for (int pos = start; pos < end; pos++) {
            final int newpos = pos + 1;
            Object[] spans = ts.getSpans(pos, newpos, Object.class);
            for (int i = 0; i < spans.length; i++) {
               boolean killme = false;
                // Killme means that the style we're testing matches the one we want to remove.
                if (spans[i] instanceof StyleSpan) {
                    switch (((StyleSpan) spans[i]).getStyle())
                    {
                        case Typeface.ITALIC:
                            killme = italic;
                            break;
                        case Typeface.BOLD:
                            killme = bold;
                            break;
                    }
                }
                else if (spans[i] instanceof UnderlineSpan)
                    killme = underline;
                else if (spans[i] instanceof ForegroundColorSpan)
                    killme = coloured;
                if (killme)
                    killStyle(ts, start, end, bold, italic, underline, coloured, segcolour, spans[i]);
            }
        }
        // Matching spans are always removed first, so turning a style on applies it fresh over the
        // range without stacking.
        if (on) applySpans(ts, start, end, bold, italic, underline, coloured, segcolour);
    }
    
    private static void showDialog(HWWidget widget, AlertDialog adlg)
    {
        final int dlgx = HWTagItem.GetTagItem(widget.CreateTags, -2143130523, -1);
        final int dlgy = HWTagItem.GetTagItem(widget.CreateTags, -2143126426, -1);
        final int dlgw = HWTagItem.GetTagItem(widget.CreateTags, -2143101778, 0);
        final int dlgh = HWTagItem.GetTagItem(widget.CreateTags, -2143135674, 0);
        
        int width = dlgw;
        int height = dlgh;
        
        int xpos = dlgx;
        int ypos = dlgy;
        
        Rect r = new Rect();
        View rv = HollywoodActivity.mSingleton.getWindow().getDecorView();
        rv.getWindowVisibleDisplayFrame(r);

        // Values of -200 and below are percentages of the visible display frame
        if (((dlgw <= -200) && (dlgw != -1001))) width = pxToDp((int) (((width + 200) * -1) / 100.0f * r.width()));
        if (((dlgh <= -200) && (dlgh != -1001))) height = pxToDp((int) (((height + 200) * -1) / 100.0f * r.height()));

        // Zero or negative sizes mean wrap content.
        if (width <= 0) width = WindowManager.LayoutParams.WRAP_CONTENT;
        if (height <= 0) height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        if (width != WindowManager.LayoutParams.WRAP_CONTENT) width = dpToPx(width);
        if (height != WindowManager.LayoutParams.WRAP_CONTENT) height = dpToPx(height);
        
        ActionBar toolbar = null;
        if (xpos >= 0) xpos = dpToPx(xpos);
        else if (xpos == -2)
        {
            xpos = -1;
        }
        if (ypos >= 0) ypos = dpToPx(ypos);
        else if (ypos == -2)
            ypos = -1;
        else if (ypos < -1)
        {
            toolbar = HollywoodActivity.mSingleton.getSupportActionBar();
            ypos = dpToPx(-(ypos + 3));
            if (toolbar != null)
              ypos += toolbar.getHeight();
        }
        
        adlg.show();
        // With both sizes wrapping, the dialog keeps its default placement even if a position was
        // given.
        if (width == WindowManager.LayoutParams.WRAP_CONTENT && height == WindowManager.LayoutParams.WRAP_CONTENT) return;
        // Both axes centred: only the size changes and the window's own gravity is kept.
        if (xpos == -1 && ypos == -1) adlg.getWindow().setLayout(width, height);
        else
        {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(adlg.getWindow().getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            // Gravity is rebuilt from zero, so the horizontal branch may assign it and the
            // vertical branch ORs into it.
            layoutParams.gravity = 0;
            if (xpos == -1)
            {
                layoutParams.x = 0;
                layoutParams.gravity |= Gravity.CENTER_HORIZONTAL;
            }
            else
            {
                layoutParams.x = xpos;
                layoutParams.gravity = Gravity.LEFT;
            }
            if (ypos == -1)
            {
                layoutParams.y = 0;
                layoutParams.gravity |= Gravity.CENTER_VERTICAL;
            }
            else
            {
                layoutParams.y = ypos;
                layoutParams.gravity |= Gravity.TOP;
            }
            
            adlg.getWindow().setAttributes(layoutParams);
        }        
    }

    private static void showDropDown(AutoCompleteTextView autocomplete)
    {
        // The list anchors to the field itself with a fixed 200 dp height. Event value 1 is
        // reported after it opens.
        autocomplete.setDropDownAnchor(autocomplete.getId());
        autocomplete.setDropDownHeight(dpToPx(200));
        autocomplete.showDropDown();
        triggerDropDownEvent(autocomplete, 1);
    }

    public static void showWindow(View contentView)
    {
        // Showing the current view again returns early, so no deactivation and activation messages
        // are sent for it.
        if (contentView == HollywoodActivity.mCurrentContentView) return;
        HWWidget hww = (HWWidget) (contentView.getTag());
        
        // Tag value 1 switches to orientation 1 and 2 to orientation 3. Other values leave the
        // orientation unchanged.
        switch (HWTagItem.GetTagItem(hww.CreateTags, -2147483392))
        {
        case 1:
            HollywoodActivity.mSingleton.switchToOrientation(1);
            break;
        case 2:
            HollywoodActivity.mSingleton.switchToOrientation(3);
            break;
        }

        HollywoodActivity.mSingleton.setContentView(contentView);
        // Deactivation is sent after the new view is set but before mCurrentContentView changes.
        // Activation is sent only after toolbar and menus are installed.
        HollywoodActivity.sendDisplayDeactivationMessage();
        HollywoodActivity.mCurrentContentView = contentView;
        Toolbar toolbar = null;
        // Unless the tag is set, the content view's first child is taken as the toolbar. Otherwise
        // no toolbar is installed.
        if (!HWTagItem.GetBoolTagItem(hww.CreateTags, -2143118471)) toolbar = (Toolbar) ((ViewGroup) contentView)
                .getChildAt(0);
        
        View m = (View) HWTagItem.GetObjectTagItem(hww.CreateTags, -2147483399);
        HollywoodActivity.mCurrentToolbar = m != null ? (HWToolbar) findWidgetTag(m, -2143157485).ObjectData : null;
        HollywoodActivity.installActionBar(toolbar, dpToPx(4));
        
        @SuppressWarnings("unchecked")        
        ArrayList<HWMenuItem> menulist = (ArrayList<HWMenuItem>) HWTagItem.GetObjectTagItem(hww.CreateTags, -2143124130);
        // With the flag set, only the children of the first menu entry are shown, which needs a
        // non-empty list.
        if (HWTagItem.GetBoolTagItem(hww.CreateTags, -2147483417) && menulist != null)
            menulist = menulist.get(0).Children;
        
        HollywoodActivity.mCurrentDisplay = null;
        HollywoodActivity.setUserMenuNoDelg(menulist, HWTagItem.GetBoolTagItem(hww.CreateTags, -2147483400));
        HollywoodActivity.sendDisplayActivationMessage();
        // Adapters are refreshed after the view is attached.
        updateListViews((ViewGroup)contentView);
    }

    private static void triggerDropDownEvent(AutoCompleteTextView adtv, int inst)
    {
        if (findWidgetTag(adtv, -2147483035) != null)
        {
            HWWidget hw = (HWWidget) adtv.getTag();
            // The value is stored in the tag before the event fires so the handler can read it.
            HWTagItem.FindTagItem(hw.CreateTags, -2147483035).Data = inst;
            RapaGUI.doRapaGUIEvent(adtv, -2147483035, 0);
        }
    }

    /**
     * Walks the tree recursively and refreshes only MyListViewArrayAdapter lists.
     */
    public static void updateListViews(ViewGroup vg)
    {
        for (int i = 0; i < vg.getChildCount(); i++)
        {
            View v = vg.getChildAt(i);
            if (v instanceof ListView)
            {
                ListAdapter a = ((ListView)v).getAdapter();
                if (a instanceof MyListViewArrayAdapter)
                    ((MyListViewArrayAdapter)a).notifyDataSetChanged();
            }
            else if (v instanceof ViewGroup)
                updateListViews((ViewGroup)v);
        }        
    }

    /**
     * Only type 40 counts as not normal.
     */
    private static boolean isNormalWidget(int widgetType)
    {
        switch (widgetType)
        {
            case 40:
                return false;
            default:
                return true;
        }
    }

    public static int mapAlign(int align)
    {
        switch (align)
        {
            case 0:
                return Gravity.LEFT;
            case 1:
                return Gravity.CENTER_HORIZONTAL;
            case 2:
                return Gravity.RIGHT;
            default:
                // Unknown alignments fall back to left.
                return Gravity.LEFT;
        }
    }
    
    /**
     * Types 33, 12 and 31 skip horizontal pixel conversion. Type 34 also skips vertical
     * conversion.
     */
    private static boolean mustConvertToHPixels(int type)
    {
        switch (type)
        {
            case 33:
            case 12:
            case 31:
                return false;
            default:
                return true;
        }
    }
    
    private static boolean mustConvertToVPixels(int type)
    {
        switch (type)
        {
            case 33:
            case 12:
            case 34:
            case 31:
                return false;
            default:
                return true;
        }
    }

    // Implemented in native code
    public static native void nativeRapaGUIEvent(long h, int event);
    public static native void nativeCloseDialogEvent();
    public static native void nativeScrollcanvas(long lptr, int d0, int d1,
            int d2, int d3, int d4, int d5, int d6, int d7, int d8, int d9, int d10, int d11);
    public static native int nativeCompareItems(long llm, String item, String text);
}
