package com.ralmera.runaway;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;

public class RapaGUI {

    private static int comboBoxCount;

    /**
     * Removes span and puts the same style back only on the parts of it outside [start, end).
     * Example: a span over 2..10 and a range 4..6 leave styled pieces 2..4 and 6..10. A span lying
     * entirely inside the range is simply dropped.
     */
    private static void killStyle(SpannableStringBuilder builder, int start, int end, boolean bold, boolean italic,
                                  boolean underline, boolean strikeThrough, int colorIndex, Object span) {
        int spanStart = builder.getSpanStart(span);
        int spanEnd = builder.getSpanEnd(span);
        builder.removeSpan(span);
        // re-apply the style to the parts of the span outside [start, end)
        if (spanStart < start)
            applySpans(builder, spanStart, start, bold, italic, underline, strikeThrough, colorIndex);
        if (spanEnd > end)
            applySpans(builder, end, spanEnd, bold, italic, underline, strikeThrough, colorIndex);
    }

    /**
     * pixels needs at least width * height ARGB_8888 values, one per pixel in rows. An opaque
     * bitmap is marked as having no alpha, so its alpha bytes are ignored when drawing.
     */
    public static BitmapDrawable makeDrawable(int width, int height, boolean opaque, int[] pixels) {
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(!opaque);
        return new BitmapDrawable(HollywoodActivity.getContext().getResources(), bitmap);
    }

    /**
     * Always appends exactly two entries to list: the view, or null, and then the object. Returns
     * the view's widget tag, or null when obj is not a View or carries no tag.
     */
    private static HWWidget mapObject(Object obj, ArrayList<Object> list) {
        HWWidget widget = null;
        if (obj instanceof View) {
            View view = (View) obj;
            widget = (HWWidget) view.getTag();
            // Type 2 is the dialog type set by newObject. For it the list gets null in the view
            // slot and the AlertDialog in the object slot.
            if (widget != null && widget.Type == 2) {
                // dialogs are represented by their AlertDialog instead of a view
                list.add(null);
                obj = HWTagItem.GetObjectTagItem(widget.TagList, -2147483419);
            } else {
                list.add(view);
            }
            list.add(obj);
        } else {
            list.add(null);
            list.add(obj);
        }
        return widget;
    }

    /**
     * Builds the Android view for one widget class name from its tag list, and attaches an
     * HWWidget tag that records type, sizes and stretch flags. Width and height are -1 when not
     * given. An unknown class name returns null.
     */
    public static Object newObject(String method, ArrayList<HWTagItem> TagList) {
        int width = HWTagItem.GetTagItem(TagList, -2143111780, -1);
        int height = HWTagItem.GetTagItem(TagList, -2143145417, -1);
        boolean showMe = HWTagItem.GetBoolTagItem(TagList, -2143118424, true);
        boolean disabled = HWTagItem.GetBoolTagItem(TagList, -2143144351);
        boolean fixedWidth = HWTagItem.GetBoolTagItem(TagList, -2147483553);
        boolean fixedHeight = HWTagItem.GetBoolTagItem(TagList, -2147483552);
        boolean haveFixedWidth = HWTagItem.HaveTagItem(TagList, -2147483553);
        boolean haveFixedHeight = HWTagItem.HaveTagItem(TagList, -2147483552);
        String fontName = HWTagItem.GetStringTagItem(TagList, -2147483047);
        int fontNumber = HWTagItem.GetTagItem(TagList, -2147483046);
        int fontMask = HWTagItem.GetTagItem(TagList, -2147483045);
        int childType = -1;
        ArrayList<HWTagItem> childTags = null;
        View childView = null;
        LinearLayout header = null;
        boolean hSizable = false;
        boolean vSizable = false;
        boolean hasTableLayout = false;

        switch (method) {
            case "_Button.mui": {
                String text = HWTagItem.GetStringTagItem(TagList, -2147483542);
                boolean isToggle = HWTagItem.GetBoolTagItem(TagList, -2147483622);
                BitmapDrawable im = (BitmapDrawable) HWTagItem.GetObjectTagItem(TagList, -2147483544);
                int imPos = HWTagItem.GetTagItem(TagList, -2147483543, 0);
                Button toggle;
                if (isToggle) {
                    ToggleButton toggleButton = new ToggleButton(HollywoodActivity.getContext());
                    toggle = toggleButton;
                    toggleButton.setText(convLabelString(text, TagList));
                    toggleButton.setTextOn(convLabelString(text, TagList));
                    toggleButton.setTextOff(convLabelString(text, TagList));
                } else {
                    toggle = new Button(HollywoodActivity.getContext());
                    toggle.setText(convLabelString(text, TagList));
                }

                if (im != null) {
                    // Image positions other than 0 and 1 leave the button without an image.
                    switch (imPos) {
                        case 0: // left
                            toggle.setCompoundDrawablesWithIntrinsicBounds(im, null, null, null);
                            break;
                        case 1: // right
                            toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, im, null);
                            break;
                        default:
                            break;
                    }
                }
                childType = 15;
                childView = toggle;
                hSizable = !fixedWidth;
                // The button stretches vertically only when the fixed-height tag is present and
                // set to false. Without the tag it keeps its natural height.
                vSizable = haveFixedHeight && !fixedHeight;
                break;
            }
            case "_Checkmark.mui": {
                String text = HWTagItem.GetStringTagItem(TagList, -2147483639);
                boolean checked = HWTagItem.GetBoolTagItem(TagList, -2143132341);
                CheckBox checkbox = new CheckBox(HollywoodActivity.getContext());
                checkbox.setText(convLabelString(text, TagList));
                if (checked)
                    checkbox.setChecked(true);
                childType = 24;
                childView = checkbox;
                // A size of -1 means the size was not given and the widget keeps its natural size.
                width = -1;
                height = -1;
                break;
            }
            case "Cycle.mui": {
                ArrayList entries = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -2143156695);
                int activeIndex = HWTagItem.GetTagItem(TagList, -2143152248);

                Spinner spinner = new Spinner(HollywoodActivity.getContext());
                if (entries == null)
                    entries = new ArrayList<>();
                int numEntries = entries.size();
                if (activeIndex < 0)
                    activeIndex = 0;
                // The index is clamped into 0..numEntries-1. Example: index 7 with 3 entries
                // selects entry 2.
                int selected = (activeIndex >= numEntries) ? (numEntries - 1) : activeIndex;

                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(HollywoodActivity.getContext(), android.R.layout.simple_spinner_dropdown_item, entries);
                spinner.setAdapter(adapter);
                spinner.setSelection(selected);

                childTags = new ArrayList<HWTagItem>();
                // The entry list is kept in the widget's child tags together with the spinner.
                addTagItem(childTags, -2143157485, entries);

                childType = 16;
                childView = spinner;
                height = -1;
                hSizable = !fixedWidth;
                break;
            }
            case "Radio.mui": {
                ArrayList entries = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -2143111519);
                int activeIndex = HWTagItem.GetTagItem(TagList, -2143118527);
                int numEntries = entries.size();
                // Out-of-range indexes are clamped to the first or last button. The button ids are
                // the entry indexes, so check selects by position.
                if (activeIndex < 0)
                    activeIndex = 0;
                if (activeIndex >= numEntries)
                    activeIndex = numEntries - 1;

                RadioGroup radioGroup = new RadioGroup(HollywoodActivity.getContext());
                radioGroup.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < numEntries; i++) {
                    RadioButton radio = new RadioButton(HollywoodActivity.getContext());
                    radio.setText(convLabelString((String) entries.get(i), TagList));
                    radio.setId(i);

                    radioGroup.addView(radio);
                    if (fontName != null || fontNumber != 0 || fontMask != 0)
                        setFont(radio, fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), null);
                }

                // With no entries the index ends at -1, and check(-1) leaves no button selected.
                radioGroup.check(activeIndex);

                childType = 18;
                childView = radioGroup;
                width = -1;
                height = -1;
                break;
            }
            case "Listview.mui": {
                boolean showTitles = HWTagItem.GetBoolTagItem(TagList, -2143142298);
                ArrayList objMatrix = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -2147483497);
                int clickCol = HWTagItem.GetTagItem(TagList, -2147483393);

                ListView listView = new ListView(HollywoodActivity.getContext());
                // With this tag present a missing size defaults to 0. Without it the default is
                // 300 by 100, or 300 by 40 for Floattext.
                if (HWTagItem.HaveTagItem(TagList, -2143150817)) {
                    width = (width == -1) ? 0 : width;
                    height = (height == -1) ? 0 : height;
                } else {
                    width = (width == -1) ? 300 : width;
                    height = (height == -1) ? 100 : height;
                }

                MyListViewArrayAdapter adapter = new MyListViewArrayAdapter(new ArrayList<>(), objMatrix, clickCol,
                        fontName, fontNumber, fontMask);
                listView.setAdapter(adapter);

                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, -2147483418, -1);

                if (showTitles) {
                    LinearLayout parentLayout = new LinearLayout(HollywoodActivity.getContext());
                    parentLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    header = new LinearLayout(HollywoodActivity.getContext());
                    header.setOrientation(LinearLayout.HORIZONTAL);
                    header.setLayoutParams(parentParams);
                    for (int i = 0; i < objMatrix.size(); i++) {
                        ArrayList columnInfo = (ArrayList) objMatrix.get(i);
                        String name = HWTagItem.GetStringTagItem(columnInfo, -2147483641);
                        int alignment = HWTagItem.GetTagItem(columnInfo, -2147483470, 0);
                        boolean fixedSize = HWTagItem.GetBoolTagItem(columnInfo, -2147483472);
                        TextView textView = new TextView(HollywoodActivity.getContext());
                        name = (name != null) ? name : "Column";
                        // Fixed-size columns are padded so the title is not flush with the next
                        // column. A centred title (alignment 1) gets one space on each side, any
                        // other gets two trailing spaces. Columns that are not fixed share the
                        // free width equally through weight 1 and width 0.
                        if (fixedSize)
                            name = (alignment == 1) ? (" " + name + " ") : (name + "  ");
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(fixedSize ? LinearLayout.LayoutParams.WRAP_CONTENT : 0, LinearLayout.LayoutParams.WRAP_CONTENT);
                        if (!fixedSize)
                            params.weight = 1.0f;
                        textView.setLayoutParams(params);
                        textView.setText(name);
                        textView.setGravity(mapAlign(alignment));
                        header.addView(textView);
                    }
                    listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    parentLayout.addView(header);
                    parentLayout.addView(listView);
                    // the title row and the list are shown together in one container
                    addTagItem(childTags, -2147483419, parentLayout);
                    adapter.setHeader(header);
                }

                listView.setOnItemClickListener(mOnItemClickListener);
                childType = 17;
                childView = listView;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            case "Listtree.mcc": {
                TextView tv = new TextView(HollywoodActivity.getContext());
                tv.setText("Treeview widget not supported on this platform");
                tv.setGravity(Gravity.CENTER);
                if (HWTagItem.HaveTagItem(TagList, -2143150817)) {
                    width = (width == -1) ? 0 : width;
                    height = (height == -1) ? 0 : height;
                } else {
                    width = (width == -1) ? 300 : width;
                    height = (height == -1) ? 100 : height;
                }
                childType = 39;
                childView = tv;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            case "_Label.mui": {
                String content = HWTagItem.GetStringTagItem(TagList, -2143094564);
                TextView textView = new TextView(HollywoodActivity.getContext());
                textView.setText(convLabelString(content, TagList));
                childType = 30;
                childView = textView;
                width = -1;
                height = -1;
                break;
            }
            case "Text.mui": {
                String content = HWTagItem.GetStringTagItem(TagList, -2143094564);
                int alignSig = HWTagItem.GetTagItem(TagList, -2147483533, 0);
                HWTagItem.GetBoolTagItem(TagList, -2143114140);

                TextView textView = new TextView(HollywoodActivity.getContext());
                textView.setText(content);
                textView.setGravity(mapAlign(alignSig) | Gravity.TOP);
                childType = 20;
                childView = textView;
                height = -1;
                hSizable = true;
                break;
            }
            case "Floattext.mui": {
                String text = HWTagItem.GetStringTagItem(TagList, -2143104662);
                int alignSig = HWTagItem.GetTagItem(TagList, -2147483550, 0);
                boolean selectable = HWTagItem.GetBoolTagItem(TagList, -2147483549);

                TextView textView = new TextView(HollywoodActivity.getContext());
                if (HWTagItem.HaveTagItem(TagList, -2143150817)) {
                    width = (width == -1) ? 0 : width;
                    height = (height == -1) ? 0 : height;
                } else {
                    width = (width == -1) ? 300 : width;
                    height = (height == -1) ? 40 : height;
                }
                if (text != null) setText(textView, text, selectable, false);
                textView.setGravity(mapAlign(alignSig) | Gravity.TOP);

                // the text view is wrapped into a scroll view
                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(params);
                ScrollView scrollView = new ScrollView(HollywoodActivity.getContext());
                scrollView.setFillViewport(true);
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 1.0f;
                textView.setLayoutParams(params2);
                scrollView.addView(textView);
                layout.addView(scrollView);
                childTags = new ArrayList<HWTagItem>();
                // childView is the text view, but the container with the scroll view is stored in
                // the child tags. Wherever a container tag exists, it is the view placed into
                // layouts, as the column-group code does.
                addTagItem(childTags, -2147483419, layout);

                childType = 25;
                childView = textView;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            case "TextEditor.mcc": {
                String contentsText = HWTagItem.GetStringTagItem(TagList, -1392508926);
                String hintText = HWTagItem.GetStringTagItem(TagList, -1392508851);
                int alignSig = HWTagItem.GetTagItem(TagList, -1392508917, 0);
                boolean autoWrap = HWTagItem.GetBoolTagItem(TagList, -2147483548);
                boolean horizScrollBar = HWTagItem.GetBoolTagItem(TagList, -2147483545);
                MyEditText editText = new MyEditText(HollywoodActivity.getContext(), autoWrap, -1392508853);
                if (HWTagItem.HaveTagItem(TagList, -2143150817)) {
                    width = (width == -1) ? 0 : width;
                    height = (height == -1) ? 0 : height;
                } else {
                    width = (width == -1) ? 300 : width;
                    height = (height == -1) ? 100 : height;
                }
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                if (contentsText != null) setText(editText, contentsText, autoWrap, false);
                if (hintText != null)
                    editText.setHint(hintText);
                editText.setGravity(mapAlign(alignSig) | Gravity.TOP);
                if (horizScrollBar)
                    editText.setHorizontallyScrolling(true);

                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(params);
                ScrollView scrollView = new ScrollView(HollywoodActivity.getContext());
                scrollView.setFillViewport(true);
                scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params2.weight = 1.0f;
                editText.setLayoutParams(params2);
                scrollView.addView(editText);
                layout.addView(scrollView);
                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, -2147483419, layout);
                // The watcher is enabled only after the initial text and hint are set, so those
                // calls happen while it is not yet enabled.
                editText.getTextWatcher().enableIt();

                childType = 41;
                childView = editText;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            case "String.mui": {
                String currContentsText = HWTagItem.GetStringTagItem(TagList, -2143121411);
                String acceptChars = HWTagItem.GetStringTagItem(TagList, -2143099935);
                String hintText = HWTagItem.GetStringTagItem(TagList, -2143125809);
                boolean secret = HWTagItem.GetBoolTagItem(TagList, -2143123607);
                int maxChars = HWTagItem.GetTagItem(TagList, -2143139452);

                MyEditText editText = new MyEditText(HollywoodActivity.getContext(), false, -2143121411);

                // A numeric keyboard is used only if all ten digits and nothing but digits, signs and '.' are accepted
                boolean digitFound = false;
                int digitBits = 0;
                boolean otherFound = false;
                boolean signFound = false;
                boolean dotFound = false;
                if (acceptChars != null) {
                    for (int i = 0; i < acceptChars.length(); i++) {
                        int c = acceptChars.charAt(i);
                        if (c >= '0' && c <= '9') {
                            // Bit n is set for digit n, so 0x3FF below means all ten digits were
                            // seen, in any order and with repeats allowed.
                            digitBits |= (1 << (c - '0'));
                            digitFound = true;
                        } else if (c != '-' && c != '+') {
                            if (c == '.')
                                dotFound = true;
                            else
                                otherFound = true;
                        } else {
                            signFound = true;
                        }
                    }
                }
                int inputType;
                if (digitFound && digitBits == 0x3FF && !otherFound) {
                    inputType = (secret ? InputType.TYPE_NUMBER_VARIATION_PASSWORD : 0) | InputType.TYPE_CLASS_NUMBER;
                    if (signFound)
                        inputType |= InputType.TYPE_NUMBER_FLAG_SIGNED;
                    if (dotFound)
                        inputType |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
                } else if (secret) {
                    inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                } else {
                    inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                }
                editText.setInputType(inputType);
                // A maxChars of 0 means no length limit. Otherwise the filter cuts typed or pasted
                // text at maxChars characters.
                if (maxChars != 0)
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
                if (currContentsText != null)
                    editText.setText(currContentsText);
                if (hintText != null)
                    editText.setHint(hintText);

                childType = 21;
                childView = editText;
                hSizable = !fixedWidth;
                break;
            }
            case "Gauge.mui": {
                boolean horiz = HWTagItem.GetBoolTagItem(TagList, -2143145251, true);
                int max = HWTagItem.GetTagItem(TagList, -2143109925, 100);
                int level = HWTagItem.GetTagItem(TagList, -2143096611);

                ProgressBar progressBar = new ProgressBar(HollywoodActivity.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                // The maximum is set first for the same reason: progress is clamped to the maximum
                // in force at the time.
                progressBar.setMax(max);
                progressBar.setProgress(level);

                childType = 22;
                childView = progressBar;
                vSizable = !horiz && !fixedHeight;
                hSizable = horiz && !fixedWidth;
                break;
            }
            case "Busy.mcc": {
                childType = 44;
                childView = new ProgressBar(HollywoodActivity.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                vSizable = haveFixedHeight && !fixedHeight;
                hSizable = !fixedWidth;
                break;
            }
            case "Slider.mui": {
                boolean horizSlider = HWTagItem.GetBoolTagItem(TagList, -2143094063, true);
                boolean hideValue = HWTagItem.GetBoolTagItem(TagList, -2143155418, false);
                int min = HWTagItem.GetTagItem(TagList, -2143099900);
                int max = HWTagItem.GetTagItem(TagList, -2143103094, 100);
                // min only serves as the default level. The SeekBar itself always starts at 0.
                int level = HWTagItem.GetTagItem(TagList, -2143113670, min);
                TextView labelText = null;

                SeekBar slider = new SeekBar(HollywoodActivity.getContext());
                // the current value is shown in a label below the slider
                if (!hideValue) {
                    LinearLayout ll = new LinearLayout(HollywoodActivity.getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    slider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    labelText = new TextView(HollywoodActivity.getContext());
                    labelText.setGravity(Gravity.CENTER);
                    labelText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ll.addView(slider);
                    ll.addView(labelText);
                    // The change listener is attached only when a value label exists.
                    slider.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
                    childTags = new ArrayList<HWTagItem>();
                    addTagItem(childTags, -2147483419, ll);
                    if (fontName != null || fontNumber != 0 || fontMask != 0)
                        setFont(labelText, fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), null);
                }
                // The maximum is set before the progress because SeekBar clamps progress to the
                // current maximum, which starts at 100. Example: level 150 with max 200 would
                // otherwise end at 100.
                slider.setMax(max);
                slider.setProgress(level);
                if (labelText != null)
                    labelText.setText(Integer.toString(level));

                childType = 23;
                childView = slider;
                height = -1;
                hSizable = horizSlider && !fixedWidth;
                vSizable = !horizSlider && !fixedHeight;
                break;
            }
            case "Register.mui": {
                ArrayList pageList = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -2143119380);
                ArrayList labelList = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -2147483599);
                ArrayList shortNames = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -2147483531);
                int currentIndex = HWTagItem.GetTagItem(TagList, -2143141479, -1000);

                TabWidget widget = new TabWidget(HollywoodActivity.getContext());
                widget.setId(android.R.id.tabs);
                FrameLayout frameLayout = new FrameLayout(HollywoodActivity.getContext());
                frameLayout.setMeasureAllChildren(true);
                frameLayout.setId(android.R.id.tabcontent);
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                LinearLayout ll = new LinearLayout(HollywoodActivity.getContext());
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.addView(widget);
                ll.addView(frameLayout);
                TabHost tabHost = new TabHost(HollywoodActivity.getContext(), null);
                tabHost.setMeasureAllChildren(true);
                tabHost.addView(ll);
                tabHost.setup();
                fillTabWidget(tabHost, labelList, pageList, shortNames);
                // the size is the largest size of all pages
                width = 0;
                height = 0;
                for (int i = 0; i < labelList.size(); i++) {
                    setActivePage(tabHost, i, false);
                    // Each page is made active in turn and measured with no size limit. The widget
                    // takes the largest width and height of all pages, so switching tabs does not
                    // change its size.
                    tabHost.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    if (tabHost.getMeasuredWidth() > width)
                        width = tabHost.getMeasuredWidth();
                    if (tabHost.getMeasuredHeight() > height)
                        height = tabHost.getMeasuredHeight();
                }
                // Every page is made active once more before the requested page is selected.
                for (int i = 0; i < labelList.size(); i++)
                    setActivePage(tabHost, i, false);
                // -1000 is the default for a missing active-page tag, in which case the first page
                // is shown.
                setActivePage(tabHost, (currentIndex == -1000) ? 0 : currentIndex, false);

                childType = 12;
                childView = tabHost;
                hSizable = true;
                vSizable = true;
                break;
            }
            case "_VSpace.mui": {
                childType = 27;
                height = HWTagItem.GetTagItem(TagList, -2143114965);
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            case "_HSpace.mui": {
                childType = 26;
                width = HWTagItem.GetTagItem(TagList, -2143116303);
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            case "Rectangle.mui": {
                childType = 19;
                childView = new Space(HollywoodActivity.getContext());
                hSizable = true;
                vSizable = true;
                break;
            }
            case "_HLine.mui": {
                childType = 28;
                childView = new View(HollywoodActivity.getContext());
                // 0x70000000 is black at about 44% opacity (alpha 0x70 = 112 of 255).
                childView.setBackgroundColor(0x70000000);
                hSizable = !fixedWidth;
                // The line is 1 unit thick across its length and stretches along it unless fixed.
                height = 1;
                break;
            }
            case "_VLine.mui": {
                childType = 29;
                childView = new View(HollywoodActivity.getContext());
                childView.setBackgroundColor(0x70000000);
                vSizable = !fixedHeight;
                width = 1;
                break;
            }
            case "Poppen.mui": {
                int popupColor = HWTagItem.GetTagItem(TagList, -2143116796);
                String colorDialogTitle = HWTagItem.GetStringTagItem(TagList, -2143113923);

                View swatch = new View(HollywoodActivity.getContext());
                // The requested colour is plain RGB, so full alpha is added. Example: 0x123456
                // becomes 0xFF123456. The click handler masks it back with 0xffffff before opening
                // the colour dialog.
                swatch.setBackgroundColor(popupColor | 0xff000000);

                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                swatch.setLayoutParams(params);
                Button button = new Button(HollywoodActivity.getContext());
                button.setText("...");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Drawable drawable = swatch.getBackground();
                        HollywoodActivity.mSingleton.colorRequestReal(colorDialogTitle, ((ColorDrawable) drawable).getColor() & 0xffffff, swatch);
                    }
                });
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.addView(swatch);
                layout.addView(button);
                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, -2147483419, layout);

                // use the height of a single-line text field
                EditText editText = new EditText(HollywoodActivity.getContext());
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                editText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = editText.getMeasuredHeight();

                childType = 34;
                childView = swatch;
                hSizable = !fixedWidth;
                break;
            }
            case "Popasl.mui": {
                String text = HWTagItem.GetStringTagItem(TagList, -2143121411);
                boolean selectFont = HWTagItem.GetTagItem(TagList, -2143101123) == 1;
                String poppenTitle = HWTagItem.GetStringTagItem(TagList, -2146959359);
                String poppenPattern = HWTagItem.GetStringTagItem(TagList, -2146959350);
                boolean poppenDrawersOnly = HWTagItem.GetBoolTagItem(TagList, -2146959313);
                boolean poppenSaveMode = HWTagItem.GetBoolTagItem(TagList, -2146959316);

                MyEditText editText = new MyEditText(HollywoodActivity.getContext(), false, -2143121411);
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                if (text != null) editText.setText(text);

                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params;
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                editText.setLayoutParams(params);
                Button button = new Button(HollywoodActivity.getContext());
                button.setText("...");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectFont) {
                            HollywoodActivity.mSingleton.systemRequestReal("Hollywood", "Font selection unsupported on this platform!", "OK");
                        } else if (poppenDrawersOnly) {
                            HollywoodActivity.mSingleton.pathRequest(poppenTitle, null, editText);
                        } else {
                            // Save mode is passed as request mode 2 and any other request as 0.
                            // The title defaults to "Select file".
                            HollywoodActivity.mSingleton.fileRequest("File dialog", (poppenTitle != null) ? poppenTitle : "Select file",
                                    poppenPattern, poppenSaveMode ? 2 : 0, null, null, editText);
                        }
                    }
                });
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.addView(editText);
                layout.addView(button);
                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, -2147483419, layout);

                // The type follows the request mode: 37 for font, 36 for drawers only and 35 for
                // files. Font selection only shows a message.
                childType = selectFont ? 37 : poppenDrawersOnly ? 36 : 35;
                childView = editText;
                height = -1;
                hSizable = !fixedWidth;
                break;
            }
            case "Popobject.mui": {
                ArrayList list = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -2147483537);
                String text = HWTagItem.GetStringTagItem(TagList, -2143121411);

                MyAutoCompleteTextView autoCompleteTextView = new MyAutoCompleteTextView(HollywoodActivity.getContext());
                childView = autoCompleteTextView;
                // Each combo box gets the next value of the static counter as its view id, so ids
                // keep rising across all windows created in this process.
                int id = comboBoxCount++;
                autoCompleteTextView.setSingleLine();
                autoCompleteTextView.setId(id);
                // A threshold of 4096 typed characters means typing practically never opens the
                // suggestion list. The "..." button opens it on demand through showDropDown.
                autoCompleteTextView.setThreshold(4096);

                if (list == null) list = new ArrayList();
                autoCompleteTextView.setAdapter(new ArrayAdapter<String>(HollywoodActivity.getContext(),
                        android.R.layout.simple_spinner_dropdown_item, list));
                if (text != null) {
                    autoCompleteTextView.setText(text);
                }

                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params;
                params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                autoCompleteTextView.setLayoutParams(params);
                Button button = new Button(HollywoodActivity.getContext());
                button.setText("...");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RapaGUI.showDropDown(autoCompleteTextView);
                    }
                });
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.addView(autoCompleteTextView);
                layout.addView(button);
                childTags = new ArrayList<HWTagItem>();
                // The entry list is kept under the same child tag as Cycle entries, followed by
                // the container that holds the field and the button.
                addTagItem(childTags, -2143157485, list);
                addTagItem(childTags, -2147483419, layout);

                childType = 38;
                height = -1;
                hSizable = !fixedWidth;
                break;
            }
            case "Image.mui": {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) HWTagItem.GetObjectTagItem(TagList, -2147483565);
                ImageView imageView = new ImageView(HollywoodActivity.getContext());
                childView = imageView;
                imageView.setImageDrawable(bitmapDrawable);

                childType = 32;
                width = -1;
                height = -1;
                break;
            }
            case "_Hollywood.mui": {
                // The width and height given to the surface are the tag values as read above, -1
                // when absent.
                Long guestRenderer = (Long) HWTagItem.GetObjectTagItem(TagList, -2147483497);
                HollywoodSurface canvasView = new HollywoodSurface(HollywoodActivity.getContext());
                canvasView.setData(width, height, guestRenderer, true);
                childType = 33;
                childView = canvasView;
                hSizable = haveFixedWidth && !fixedWidth;
                vSizable = haveFixedHeight && !fixedHeight;
                break;
            }
            case "HTMLview.mcc": {
                String urlToLoad = HWTagItem.GetStringTagItem(TagList, -1392496599);
                HWTagItem.GetStringTagItem(TagList, -2147483526);
                String htmlToLoad = HWTagItem.GetStringTagItem(TagList, -1392496635);

                WebView webView = new WebView(HollywoodActivity.getContext());
                childView = webView;
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                webView.setWebViewClient(new MyWebViewClient(webView));
                // A URL takes precedence. HTML is loaded only when no URL is given, and with
                // neither the view stays empty.
                if (urlToLoad != null) {
                    webView.loadUrl(urlToLoad);
                } else if (htmlToLoad != null) {
                    webView.loadData(htmlToLoad, null, null);
                }
                childType = 42;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            case "Hyperlink.mcc": {
                String url = HWTagItem.GetStringTagItem(TagList, -19857357);
                String text = HWTagItem.GetStringTagItem(TagList, -2143094564);

                // The link text falls back to the URL itself when no text is given.
                // LinkMovementMethod makes the anchor clickable inside the TextView.
                String linkText = new StringBuilder().append("<a href=\"").append(url).
                        append("\">").append((text != null) ? text : url).append("</a>").toString();
                TextView textView = new TextView(HollywoodActivity.getContext());
                childView = textView;
                textView.setText(Html.fromHtml(linkText));
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                childType = 46;
                width = -1;
                height = -1;
                break;
            }
            case "TheBar.mcc": {
                ArrayList objList = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -143982025);
                int barType = HWTagItem.GetTagItem(TagList, -143982021, 0);

                ArrayList<HWMenuItem> contexts = new ArrayList<>();
                for (int j = 0; j < objList.size(); j++) {
                    HWToolbarItem itemInfo = (HWToolbarItem) objList.get(j);
                    // Toolbar flags are remapped to menu flags: bit 4 becomes 1, bit 0x10 becomes
                    // 2, bit 8 becomes 4, and a non-zero Exclude becomes 8. Example: Flags 0x14
                    // with Exclude 0 gives 3.
                    int flags = 0;
                    if ((itemInfo.Flags & 4) != 0)
                        flags = 1;
                    if ((itemInfo.Flags & 0x10) != 0)
                        flags |= 2;
                    if ((itemInfo.Flags & 8) != 0)
                        flags |= 4;
                    if (itemInfo.Exclude != 0)
                        flags |= 8;
                    // Spacer items turn into the menu separator entry whatever their text is.
                    HWMenuItem menuItem = new HWMenuItem((itemInfo.IsSpacer) ? "__separator__" : itemInfo.Text, null, null, flags);
                    menuItem.Image = itemInfo.Image;
                    contexts.add(menuItem);
                }

                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, -2143157485, new HWToolbar(barType, objList, contexts));

                childType = 40;
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            case "_Statusbar.mui": {
                int numPanes = HWTagItem.GetTagItem(TagList, -2147483584);
                ArrayList labelArray = (ArrayList) HWTagItem.GetObjectTagItem(TagList, -2147483582);
                int[] sizeArray = (int[]) HWTagItem.GetObjectTagItem(TagList, -2147483583);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params2;
                LinearLayout statusBar = new LinearLayout(HollywoodActivity.getContext());
                childView = statusBar;
                statusBar.setOrientation(LinearLayout.HORIZONTAL);
                statusBar.setLayoutParams(params);
                // numPanes is used as the length of both sizeArray and labelArray, so both need at
                // least that many entries.
                for (int i = 0; i < numPanes; i++) {
                    TextView panel = new TextView(HollywoodActivity.getContext());
                    // positive sizes are fixed widths, negative sizes are weights
                    params2 = new LinearLayout.LayoutParams(
                            sizeArray[i] > 0 ? dpToPx(sizeArray[i]) : 0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (sizeArray[i] < 0)
                        params2.weight = -sizeArray[i];
                    panel.setLayoutParams(params2);
                    panel.setText((CharSequence) labelArray.get(i));
                    statusBar.addView(panel);
                    if (fontName != null || fontNumber != 0 || fontMask != 0)
                        setFont(panel, fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), null);
                }

                childType = 43;
                width = -1;
                height = -1;
                hSizable = true;
                break;
            }
            case "_Accelerator.mui": {
                childType = 45;
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            case "Scrollgroup.mui": {
                LinearLayout layout = (LinearLayout) HWTagItem.GetObjectTagItem(TagList, -2143153567);
                ScrollView scrollView = new ScrollView(HollywoodActivity.getContext());
                // fillViewport with a weight-1 MATCH_PARENT child makes short content fill the
                // scroll area instead of shrinking to its natural height.
                scrollView.setFillViewport(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                layout.setLayoutParams(params);
                scrollView.addView(layout);
                childType = 9;
                childView = scrollView;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            case "_Scrollcanvas.mui": {
                Long canvasPtr = (Long) HWTagItem.GetObjectTagItem(TagList, -2147483497);
                int canvasWidth = HWTagItem.GetTagItem(TagList, -2147483496);
                int canvasHeight = HWTagItem.GetTagItem(TagList, -2147483495);
                int lineHeight = HWTagItem.GetTagItem(TagList, -2147483492, 1);
                boolean dpDefault = HWTagItem.GetBoolTagItem(TagList, -2147483396);
                boolean autoresize = HWTagItem.GetBoolTagItem(TagList, -2147483493, true);
                // The per-widget dp flag falls back to the shared default flag. All sizes are
                // converted to pixels before the canvas is built.
                boolean dp = HWTagItem.GetBoolTagItem(TagList, -2147483401, dpDefault);
                if (dp) {
                    canvasWidth = dpToPx(canvasWidth);
                    canvasHeight = dpToPx(canvasHeight);
                    lineHeight = dpToPx(lineHeight);
                }

                childView = new MyScrollCanvas(HollywoodActivity.getContext(),
                        canvasWidth, canvasHeight, lineHeight, autoresize, dp, canvasPtr, false, 0, 0, 0, null);
                childType = 10;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            case "Scrollbar.mui": {
                boolean horizontal = HWTagItem.GetBoolTagItem(TagList, -2143095565);
                int canvasHeight = HWTagItem.GetTagItem(TagList, -2143103822);
                int objHeight = HWTagItem.GetTagItem(TagList, -2143093797);
                int position = HWTagItem.GetTagItem(TagList, -2143093082);
                int barHeight = HWTagItem.GetTagItem(TagList, -2143130617, 1);
                // The scrollbar's dp flag also falls back to the shared default flag when it is
                // absent.
                boolean dp = HWTagItem.GetBoolTagItem(TagList, -2147483395,
                        HWTagItem.GetBoolTagItem(TagList, -2147483396));

                if (dp) {
                    canvasHeight = dpToPx(canvasHeight);
                    objHeight = dpToPx(objHeight);
                    position = dpToPx(position);
                    barHeight = dpToPx(barHeight);
                }

                MyScrollCanvas scrollCanvas = new MyScrollCanvas(HollywoodActivity.getContext(), 0, 0, barHeight, false, dp, 0L,
                        horizontal, canvasHeight, objHeight, position, null);

                // the scrollbar thickness is fixed
                if (horizontal) {
                    height = scrollCanvas.getScrollbarSize();
                } else {
                    width = scrollCanvas.getScrollbarSize();
                }
                vSizable = !horizontal && !fixedHeight;
                hSizable = horizontal && !fixedWidth;
                childType = 31;
                childView = scrollCanvas;
                break;
            }
            case "Group.mui":
            case "Virtgroup.mui": {
                boolean horizontal = HWTagItem.GetBoolTagItem(TagList, -2143136917);
                boolean border = HWTagItem.GetBoolTagItem(TagList, -2143114140);
                int hSpace = HWTagItem.GetTagItem(TagList, -2143123859, -1);
                int padding = HWTagItem.GetTagItem(TagList, -2147483510, 4);
                int vSpace;
                // A single spacing value, when given, is used both across and down. Otherwise
                // horizontal spacing defaults to 6 and vertical spacing to 4.
                if (hSpace != -1) {
                    vSpace = hSpace;
                } else {
                    hSpace = HWTagItem.GetTagItem(TagList, -2143107503, 6);
                    vSpace = HWTagItem.GetTagItem(TagList, -2143100481, 4);
                }

                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                layout.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                // an invisible divider gives the spacing between the children
                if ((horizontal && hSpace != 0) ||
                        !horizontal && vSpace != 0) {
                    ShapeDrawable divider = new ShapeDrawable();
                    divider.setAlpha(0);
                    if (horizontal)
                        divider.setIntrinsicWidth(dpToPx(hSpace));
                    if (!horizontal)
                        divider.setIntrinsicHeight(dpToPx(vSpace));
                    layout.setDividerDrawable(divider);
                    layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                }
                // View.setBackground exists only from API 16, so older systems get no border. The
                // padding is applied only together with the border.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && border) {
                    GradientDrawable border2 = new GradientDrawable();
                    border2.setColor(0x00000000);
                    border2.setStroke(dpToPx(1), 0xFF000000);
                    layout.setBackground(border2);
                    if (padding != 0) {
                        int paddingInPixels = dpToPx(padding);
                        layout.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
                    }
                }

                HWWidget varWidget = new HWWidget();
                // calcGroupLayout fills varWidget with the group's default size, its stretch flags
                // and whether it holds a table layout. These replace the values read from the
                // tags.
                calcGroupLayout(layout, TagList, null, horizontal, varWidget);
                width = varWidget.DefWidth;
                height = varWidget.DefHeight;
                hSizable = varWidget.HSizable;
                vSizable = varWidget.VSizable;
                hasTableLayout = varWidget.HaveTableLayout;
                childType = horizontal ? 7 : 6;
                childView = layout;
                break;
            }
            case "_Colgroup.mui": {
                int numCols = HWTagItem.GetTagItem(TagList, -2143095786);
                int groupVAlign = getGroupVAlign(TagList);
                boolean[] colSizable = new boolean[numCols];
                int hSpace = HWTagItem.GetTagItem(TagList, -2143123859, -1);
                int vSpace;
                if (hSpace != -1) {
                    vSpace = hSpace;
                } else {
                    hSpace = HWTagItem.GetTagItem(TagList, -2143107503, 6);
                    vSpace = HWTagItem.GetTagItem(TagList, -2143100481, 4);
                }

                TableLayout tableLayout = new TableLayout(HollywoodActivity.getContext());
                if (vSpace != 0) {
                    ShapeDrawable divider = new ShapeDrawable();
                    divider.setAlpha(0);
                    divider.setIntrinsicHeight(dpToPx(vSpace));
                    tableLayout.setDividerDrawable(divider);
                    tableLayout.setShowDividers(TableLayout.SHOW_DIVIDER_MIDDLE);
                }

                TableRow currentRow = null;
                boolean rowSizable = false;
                int colNum = 0;
                for (int j = 0; j < TagList.size(); j++) {
                    HWTagItem tagItem = TagList.get(j);
                    if (tagItem.Tag == -2143148314) {
                        View cellView = (View) tagItem.ObjectData;
                        HWWidget childPtr2 = (HWWidget) cellView.getTag();
                        // When a widget is wrapped in a container, the container is what goes into
                        // the row. The sizing data is still read from the inner widget's tag.
                        HWTagItem container = findWidgetTag(cellView, -2147483419);
                        if (container != null)
                            cellView = (View) container.ObjectData;

                        if (currentRow == null) {
                            // the row stretches vertically if one of its widgets does
                            int l = j;
                            int count = 0;
                            while (count < numCols) {
                                HWTagItem item = TagList.get(l);
                                if (item.Tag == -2143148314) {
                                    if (((HWWidget) ((View) item.ObjectData).getTag()).VSizable) {
                                        vSizable = true;
                                        rowSizable = true;
                                        break;
                                    }
                                    count++;
                                }
                                l++;
                            }
                            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (rowSizable)
                                rowParams.weight = 1.0f;
                            currentRow = new TableRow(HollywoodActivity.getContext());
                            currentRow.setLayoutParams(rowParams);
                            if (hSpace != 0) {
                                ShapeDrawable divider = new ShapeDrawable();
                                divider.setAlpha(0);
                                divider.setIntrinsicWidth(dpToPx(hSpace));
                                currentRow.setDividerDrawable(divider);
                                currentRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            }
                            tableLayout.addView(currentRow);
                        }

                        int customHeight = childPtr2.VSizable ? TableRow.LayoutParams.MATCH_PARENT : TableRow.LayoutParams.WRAP_CONTENT;
                        // A DefWidth of -1 stays -1, which is the value of MATCH_PARENT in
                        // LayoutParams. Any other value is converted from dp only for the types
                        // mustConvertToHPixels selects.
                        int customWidth = (childPtr2.DefWidth != -1) ? (!mustConvertToHPixels(childPtr2.Type))
                                ? childPtr2.DefWidth : dpToPx(childPtr2.DefWidth) : -1;
                        if (childPtr2.DefHeight != -1) {
                            customHeight = (!mustConvertToVPixels(childPtr2.Type))
                                    ? childPtr2.DefHeight : dpToPx(childPtr2.DefHeight);
                        }
                        TableRow.LayoutParams tvParams = new TableRow.LayoutParams(customWidth, customHeight);

                        if (childPtr2.HSizable) {
                            colSizable[colNum] = true;
                            tvParams.weight = 1.0f;
                            hSizable = true;
                        }
                        // A label that does not stretch is placed in its cell by its own alignment
                        // tag, with a default of 2. Cells that do not stretch vertically also get
                        // the group's vertical alignment.
                        if ((!childPtr2.HSizable) && (childPtr2.Type == 30))
                            tvParams.gravity = mapAlign(HWTagItem.GetTagItem(childPtr2.CreateTags, -2147483638, 2));
                        if (!childPtr2.VSizable)
                            tvParams.gravity |= groupVAlign;
                        cellView.setLayoutParams(tvParams);
                        currentRow.addView(cellView);
                        // A hidden cell is GONE but still counts towards numCols, so it keeps its
                        // column position.
                        if (!childPtr2.ShowMe) {
                            cellView.setVisibility(View.GONE);
                        }
                        // After numCols cells the next cell starts a new row, and the row-stretch
                        // state is reset for it.
                        if (++colNum == numCols) {
                            currentRow = null;
                            rowSizable = false;
                            colNum = 0;
                        }
                    }
                }

                // A column stretches if any cell in it stretched horizontally.
                for (int col = 0; col < numCols; col++) {
                    if (colSizable[col])
                        tableLayout.setColumnStretchable(col, true);
                }

                childType = 8;
                childView = tableLayout;
                width = -1;
                height = -1;
                break;
            }
            case "Window.mui": {
                View content = (View) HWTagItem.GetObjectTagItem(TagList, -2143106139);
                boolean noActionBar = HWTagItem.GetBoolTagItem(TagList, -2143118471);
                int margin = HWTagItem.GetTagItem(TagList, -2147483530, 8);
                HWWidget contentWidget = (HWWidget) content.getTag();
                // content that only stretches vertically is centered horizontally, otherwise vertically
                boolean horizontal = contentWidget.VSizable && !contentWidget.HSizable;
                contentWidget.RootObject = true;

                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(params);
                if (!noActionBar) {
                    layout.addView(createActionBar(HWTagItem.GetStringTagItem(TagList, -2143113923),
                            HWTagItem.GetStringTagItem(TagList, -2147483416)));
                }
                LinearLayout inner = new LinearLayout(HollywoodActivity.getContext());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                inner.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                inner.setLayoutParams(params1);
                // The weight-1 spaces before and after the content split the leftover room evenly.
                // They are left out when the content stretches both ways, because it already fills
                // the window.
                if (!contentWidget.VSizable || !contentWidget.HSizable) {
                    Space space = new Space(HollywoodActivity.getContext());
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                            !horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT);
                    params2.weight = 1.0f;
                    space.setLayoutParams(params2);
                    inner.addView(space);
                }
                content.setLayoutParams(new LinearLayout.LayoutParams(contentWidget.HSizable
                        ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                        contentWidget.VSizable ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT));
                // The window margin is set as padding on the content view and is converted from
                // dp. Example: the default 8 gives dpToPx(8) pixels on every side.
                if (margin != 0) {
                    int paddingInPixels = dpToPx(margin);
                    content.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
                }
                inner.addView(content);
                if (!contentWidget.VSizable || !contentWidget.HSizable) {
                    Space space = new Space(HollywoodActivity.getContext());
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                            !horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT);
                    params2.weight = 1.0f;
                    space.setLayoutParams(params2);
                    inner.addView(space);
                }
                layout.addView(inner);
                childType = 1;
                childView = layout;
                break;
            }
            case "_Dialog.mui": {
                View view = (View) HWTagItem.GetObjectTagItem(TagList, -2143106139);
                String caption = HWTagItem.GetStringTagItem(TagList, -2143113923);
                int margin = HWTagItem.GetTagItem(TagList, -2147483530, 8);
                boolean backButtonClose = HWTagItem.GetBoolTagItem(TagList, -2143117040, true);
                LinearLayout dlgLayout = (LinearLayout) view;
                Button btOk = findButtonHint(dlgLayout, 1);
                Button btNo = findButtonHint(dlgLayout, 2);
                Button btExtra = findButtonHint(dlgLayout, 3);

                if (margin != 0) {
                    int paddingInPixels = dpToPx(margin);
                    view.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(HollywoodActivity.getContext());
                builder.setView(view);
                // The dialog cannot be cancelled by touching outside it or by the default back
                // handling. The back key is handled only by the key listener below, and only when
                // backButtonClose is set.
                builder.setCancelable(false);
                builder.setTitle(caption);
                // the dialog's own buttons replace the hinted buttons of the layout
                if (btOk != null) {
                    btOk.setVisibility(View.GONE);
                    builder.setPositiveButton(btOk.getText(), null);
                }
                if (btNo != null) {
                    btNo.setVisibility(View.GONE);
                    builder.setNegativeButton(btNo.getText(), null);
                }
                if (btExtra != null) {
                    btExtra.setVisibility(View.GONE);
                    builder.setNeutralButton(btExtra.getText(), null);
                }
                AlertDialog alertDialog = builder.create();
                if ((btOk != null) || (btNo != null) || (btExtra != null)) {
                    // The click listeners are attached in onShow because getButton returns null
                    // until the dialog is shown. Setting them on the button itself, rather than
                    // passing a listener to the builder, stops AlertDialog from dismissing itself
                    // on a click, so each click only raises the event of the hidden hinted button.
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (btOk != null)
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RapaGUI.doRapaGUIEvent(btOk, -2143144651, 0);
                                    }
                                });
                            if (btNo != null)
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RapaGUI.doRapaGUIEvent(btNo, -2143144651, 0);
                                    }
                                });
                            if (btExtra != null)
                                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RapaGUI.doRapaGUIEvent(btExtra, -2143144651, 0);
                                    }
                                });
                        }
                    });
                }
                if (backButtonClose) {
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                            // Only a completed, non-cancelled release of the back key closes the
                            // dialog. Returning true consumes it, and every other key is passed
                            // on.
                            if ((keyCode == KeyEvent.KEYCODE_BACK) &&
                                    (event.getAction() == KeyEvent.ACTION_UP) &&
                                    (!event.isCanceled())) {
                                RapaGUI.nativeCloseDialogEvent();
                                return true;
                            }
                            return false;
                        }
                    });
                }
                // The AlertDialog lives in the child tags and the Space is only a holder for the
                // widget tag. mapObject relies on this to report the dialog instead of the Space.
                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, -2147483419, alertDialog);
                childType = 2;
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            case "Application.mui": {
                childType = 0;
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            default:
                break;
        }

        if (childView != null) {
            HWWidget w = new HWWidget(childType, childTags, TagList, width, height, hSizable, vSizable, showMe, hasTableLayout);
            childView.setTag(w);

            // The font goes to the child view when it is a TextView, otherwise to the list title
            // row if there is one. A font number without a name or mask passes true as the fifth
            // argument.
            if (fontName != null || fontNumber != 0 || fontMask != 0) {
                if (childView instanceof TextView)
                    setFont((TextView) childView, fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), w);
                else if (header != null) {
                    for (int i = 0; i < header.getChildCount(); i++)
                        setFont((TextView) header.getChildAt(i), fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), w);
                }
            }

            // Disabling is done after the tag is attached, on the child view itself rather than on
            // any container.
            if (disabled)
                childView.setEnabled(false);
        }
        return childView;
    }

}
