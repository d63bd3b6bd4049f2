package com.ralmera.runaway;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;

public class RapaGUI {
    /**
     * Each shared listener forwards with the same event code that doMethod uses to register it,
     * and the view it is given identifies the widget.
     */
    private static View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RapaGUI.doRapaGUIEvent(view, -2143144651, 0);
        }
    };
    private static CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            RapaGUI.doRapaGUIEvent(button, -2143132341, 0);
        }
    };
    private static RadioGroup.OnCheckedChangeListener mOnRadioCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RapaGUI.doRapaGUIEvent(group, -2143118527, 0);
        }
    };
    private static MySpinnerListener mOnItemSelectedListener = new MySpinnerListener();

    /**
     * Runs one GUI command, given by the code in args.get(0), on a widget. The other args depend
     * on the command, and most commands return Integer 0. Text commands, plus the two codes that
     * rewrite command, fall through to the EditText switch at the end.
     */
    public static Object doMethod(Object object, ArrayList<Object> args) {
        int command = (Integer) args.get(0);
        Object result = new Integer(0);
        ArrayList<Object> mapped = new ArrayList<>();
        // Afterwards mapped must hold the view at 0 and the command target at 1.
        HWWidget widget = mapObject(object, mapped);
        View view = (View) mapped.get(0);
        Object target = mapped.get(1);
        // Added to the end of a selection range; the range form of -1392508884 uses no offset
        int selectionEndOffset = 1;

        switch (command) {
            case -2147483607:
            case -2147483468:
            case -2147483467:
            case -2147483461:
            case -2147483460:
            case -2143149451:
            case -2143140212:
            case -2143136830:
            case -2143136555:
            case -2143132546:
            case -2143125268:
            case -2143113847:
            case -2143110485:
                {
                    ListView listView = (ListView) view;
                    MyListViewArrayAdapter adapter = (MyListViewArrayAdapter) listView.getAdapter();
                    ArrayList rows = adapter.getRows();
                    ArrayList<ArrayList<HWTagItem>> columns = adapter.getColumns();
                    switch (command) {
                        case -2147483607:
                            {
                                ArrayList entries = (ArrayList) args.get(1);
                                ArrayList extra = (ArrayList) args.get(3);
                                int index = (Integer) args.get(2);
                                int size = rows.size();
                                // Tag -2147483418 holds the active row index, and -1 means no row
                                // is active. Index -1 here means "the active row".
                                int active = findWidgetTag(view, -2147483418).Data;
                                if (index == -1) {
                                    index = active;
                                }
                                // An index out of range leaves the rows untouched and returns 0.
                                if (index < 0 || index >= size) {
                                    return result;
                                }
                                HWListViewRow row = (HWListViewRow) rows.get(index);
                                for (int col = 0; col < columns.size(); col++) {
                                    if (HWTagItem.GetBoolTagItem(columns.get(col), -2147483472)) {
                                        String cell = row.entries.get(col);
                                        // Replacing a row keeps the first flag character of the
                                        // old cell and takes only the on/off state from the new
                                        // text. An old "01" with a new entry that is not on
                                        // becomes "00".
                                        entries.set(col, "" + cell.charAt(0)
                                                + (isToggleOn((String) entries.get(col)) ? "1" : "0"));
                                    }
                                }
                                // The whole row object is replaced, and the refresh happens after
                                // the inner switch.
                                rows.set(index, new HWListViewRow(entries, extra));
                                break;
                            }
                        case -2147483468:
                        case -2147483467:
                        case -2147483461:
                        case -2147483460:
                            {
                                int rowIndex = (Integer) args.get(1);
                                int colIndex = (Integer) args.get(2);
                                int value;
                                // Only the two set commands read a value from args.get(3).
                                if (command != -2147483468 && command != -2147483461) {
                                    value = 0;
                                } else {
                                    value = (Integer) args.get(3);
                                }
                                int size = rows.size();
                                int columnCount = columns.size();
                                // A column without the checkbox tag, or a cell out of range,
                                // returns 0 without reading the cell.
                                if (rowIndex < 0 || rowIndex >= size || colIndex < 0 || colIndex >= columnCount
                                        || !HWTagItem.GetBoolTagItem(columns.get(colIndex), -2147483472)) {
                                    return result;
                                }
                                // Checkbox cells keep two flag characters in their text
                                ArrayList<String> entries = ((HWListViewRow) rows.get(rowIndex)).entries;
                                String cell = entries.get(colIndex);
                                switch (command) {
                                    case -2147483468:
                                        entries.set(colIndex, "" + cell.charAt(0) + value);
                                        break;
                                    case -2147483467:
                                        return new Integer(cell.charAt(1) == '1' ? 1 : 0);
                                    case -2147483461:
                                        // The first flag character holds the complement of the
                                        // value, so value 1 writes '0'. The read at -2147483460
                                        // inverts it back. The second character at -2147483468
                                        // stores the value directly.
                                        entries.set(colIndex, "" + (1 - value) + cell.charAt(1));
                                        break;
                                    case -2147483460:
                                        return new Integer(cell.charAt(0) == '1' ? 0 : 1);
                                    default:
                                        return result;
                                }
                                break;
                            }
                        case -2143149451:
                            // The null row means the whole list is re-sorted on the current column
                            // with the mode from args.get(1).
                            adapter.sortItems(null, adapter.getSortColumn(), (Long) args.get(1));
                            break;
                        case -2143140212:
                            {
                                int from = (Integer) args.get(1);
                                int to = (Integer) args.get(2);
                                int size = rows.size();
                                int active = findWidgetTag(view, -2147483418).Data;
                                // -2 is the last row, -1 the active row and 0 the first; any other
                                // value is a literal index.
                                switch (from) {
                                    case -2:
                                        from = size - 1;
                                        break;
                                    case -1:
                                        from = active;
                                        break;
                                    case 0:
                                        from = 0;
                                        break;
                                    default:
                                        break;
                                }
                                if (from < 0 || from >= size) {
                                    return result;
                                }
                                // The target also accepts -4 and -3, meaning the row before or
                                // after the source.
                                switch (to) {
                                    case -4:
                                        to = from - 1;
                                        break;
                                    case -3:
                                        to = from + 1;
                                        break;
                                    case -2:
                                        to = size - 1;
                                        break;
                                    case -1:
                                        to = active;
                                        break;
                                    case 0:
                                        to = 0;
                                        break;
                                    default:
                                        break;
                                }
                                // Moving a row onto itself, or past either end, does nothing and
                                // returns 0.
                                if (from == to || to < 0 || to >= size) {
                                    return result;
                                }
                                // This command exchanges the two rows, so only those two positions
                                // change.
                                HWListViewRow row = (HWListViewRow) rows.get(from);
                                rows.set(from, rows.get(to));
                                rows.set(to, row);
                                break;
                            }
                        case -2143136830:
                            {
                                int from = (Integer) args.get(1);
                                int to = (Integer) args.get(2);
                                int size = rows.size();
                                int active = findWidgetTag(view, -2147483418).Data;
                                switch (from) {
                                    case -2:
                                        from = size - 1;
                                        break;
                                    case -1:
                                        from = active;
                                        break;
                                    case 0:
                                        from = 0;
                                        break;
                                    default:
                                        break;
                                }
                                if (from < 0 || from >= size) {
                                    return result;
                                }
                                switch (to) {
                                    case -4:
                                        to = from - 1;
                                        break;
                                    case -3:
                                        to = from + 1;
                                        break;
                                    case -2:
                                        to = size - 1;
                                        break;
                                    case -1:
                                        to = active;
                                        break;
                                    case 0:
                                        to = 0;
                                        break;
                                    default:
                                        break;
                                }
                                if (from == to || to < 0 || to >= size) {
                                    return result;
                                }
                                // Moving removes the row first and then reinserts it, so the rows
                                // in between shift. In [a,b,c,d], moving 1 to 3 gives [a,c,d] and
                                // then [a,c,d,b].
                                HWListViewRow row = (HWListViewRow) rows.get(from);
                                rows.remove(from);
                                rows.add(to, row);
                                break;
                            }
                        case -2143136555:
                            {
                                ArrayList entries = (ArrayList) args.get(1);
                                ArrayList extra = (ArrayList) args.get(3);
                                HWTagItem activeTag = findWidgetTag(view, -2147483418);
                                int active = activeTag.Data;
                                int position = (Integer) args.get(2);
                                int size = rows.size();
                                // Position -2 means insert sorted by the current sort column. Only
                                // in that case is a sort mode read from args.get(4).
                                int sortColumn;
                                if (position == -2) {
                                    sortColumn = adapter.getSortColumn();
                                } else {
                                    sortColumn = -1;
                                }
                                long sortMode = position == -2 ? ((Long) args.get(4)).longValue() : 0L;
                                // -3 appends, -2 and 0 insert at the top, and -1 inserts at the
                                // active row, or at the top when there is none. Other negatives
                                // clamp to 0 and values past the end clamp to size.
                                switch (position) {
                                    case -3:
                                        position = size;
                                        break;
                                    case -2:
                                    case 0:
                                        position = 0;
                                        break;
                                    case -1:
                                        position = active == -1 ? 0 : active;
                                        break;
                                    default:
                                        break;
                                }
                                if (position < 0) {
                                    position = 0;
                                }
                                int insertAt = position <= size ? position : size;
                                for (int col = 0; col < columns.size(); col++) {
                                    if (HWTagItem.GetBoolTagItem(columns.get(col), -2147483472)) {
                                        // New checkbox cells always start with '1' as the first
                                        // flag, followed by their on/off state.
                                        entries.set(col, isToggleOn((String) entries.get(col)) ? "11" : "10");
                                    }
                                }
                                HWListViewRow row = new HWListViewRow(entries, extra);
                                rows.add(insertAt, row);
                                if (sortColumn != -1) {
                                    // sortItems returns the row's index after sorting. That index
                                    // replaces the insert position for the active-row check and
                                    // for the return value.
                                    insertAt = adapter.sortItems(row, sortColumn, sortMode);
                                }
                                adapter.refreshListView();
                                // An insert at or before the active row pushes that row down one,
                                // so the tag is bumped to keep following it, and listeners are
                                // told. With no active row (-1), insertAt is never <= active, so
                                // nothing fires.
                                if (insertAt <= active) {
                                    activeTag.Data = active + 1;
                                    doRapaGUIEvent(listView, -2143143652, 0);
                                }
                                return new Integer(insertAt);
                            }
                        case -2143132546:
                            {
                                int index = (Integer) args.get(1);
                                int size = rows.size();
                                HWTagItem activeTag = findWidgetTag(view, -2147483418);
                                int active = activeTag.Data;
                                switch (index) {
                                    case -2:
                                        index = size - 1;
                                        break;
                                    case -1:
                                        index = active;
                                        break;
                                    case 0:
                                        index = 0;
                                        break;
                                    default:
                                        break;
                                }
                                // After a removal the tag -2147483418 must still point at the same
                                // logical row. If the active row itself was removed, the index now
                                // holds the next row, or the previous one when it was last. An
                                // active row before the removed one keeps its index, sends no
                                // event, and the 0 here is only a placeholder. An active row after
                                // it moves up by one. Emptying the list sets -1.
                                if (index >= 0 && index < size) {
                                    rows.remove(index);
                                    adapter.refreshListView();
                                    boolean activeChanged;
                                    if (size > 1) {
                                        boolean wasLast = index == size - 1;
                                        if (index == active) {
                                            if (wasLast) {
                                                index--;
                                            }
                                            activeChanged = true;
                                        } else if (active <= index) {
                                            index = 0;
                                            activeChanged = false;
                                        } else {
                                            index = active - 1;
                                            activeChanged = true;
                                        }
                                    } else {
                                        index = -1;
                                        activeChanged = true;
                                    }
                                    // No event is sent when nothing was active before the removal.
                                    if (active != -1 && activeChanged) {
                                        activeTag.Data = index;
                                        doRapaGUIEvent(listView, -2143143652, 0);
                                    }
                                }
                                return result;
                            }
                        case -2143125268:
                            {
                                int index = (Integer) args.get(1);
                                int size = rows.size();
                                int active = findWidgetTag(view, -2147483418).Data;
                                if (index == -1) {
                                    index = active;
                                }
                                if (index >= 0 && index < size) {
                                    // This returns the row's own entries list, so changes made by
                                    // the caller alter the row. Out of range gives null rather
                                    // than 0.
                                    return ((HWListViewRow) rows.get(index)).entries;
                                }
                                return null;
                            }
                        case -2143113847:
                            {
                                HWTagItem activeTag = findWidgetTag(view, -2147483418);
                                int active = activeTag.Data;
                                // A listener event is sent only if a row was active before the
                                // clear.
                                rows.clear();
                                adapter.refreshListView();
                                if (active != -1) {
                                    activeTag.Data = -1;
                                    doRapaGUIEvent(listView, -2143143652, 0);
                                }
                                return result;
                            }
                        case -2143110485:
                            {
                                int index = (Integer) args.get(1);
                                int size = rows.size();
                                int active = findWidgetTag(view, -2147483418).Data;
                                switch (index) {
                                    case -2:
                                        index = size - 1;
                                        break;
                                    case -1:
                                        index = active;
                                        break;
                                    case 0:
                                        index = 0;
                                        break;
                                    default:
                                        break;
                                }
                                if (index >= 0 && index < size) {
                                    // This only scrolls the list and leaves the active-row tag
                                    // unchanged.
                                    listView.setSelection(index);
                                }
                                return result;
                            }
                        default:
                            return result;
                    }
                    // Commands that break out of the inner switch share this refresh. Branches
                    // that return earlier either refresh themselves or leave the rows as they
                    // were.
                    adapter.refreshListView();
                    return result;
                }
            case -2147483605:
            case -2147483604:
            case -2147483512:
            case -2147483511:
                {
                    TabHost host = (TabHost) target;
                    // These four lists run parallel to the tabs in tab order. Every add or remove
                    // must touch all four at the same index, or names, titles, icons and pages
                    // drift apart.
                    ArrayList tabNames = (ArrayList) HWTagItem.GetObjectTagItem(widget.CreateTags, -2143119380);
                    ArrayList tabTitles = (ArrayList) HWTagItem.GetObjectTagItem(widget.CreateTags, -2147483413);
                    ArrayList tabIcons = (ArrayList) HWTagItem.GetObjectTagItem(widget.CreateTags, -2147483531);
                    ArrayList tabPages = (ArrayList) HWTagItem.GetObjectTagItem(widget.CreateTags, -2147483599);
                    int tabCount = host.getTabWidget().getTabCount();
                    switch (command) {
                        case -2147483605:
                        case -2147483511:
                            {
                                View page = (View) args.get(1);
                                // Inserting carries the position as an extra argument
                                int argBase = command == -2147483605 ? 2 : 3;
                                boolean activate = (Integer) args.get(argBase) != 0;
                                String title = (String) args.get(argBase + 1);
                                BitmapDrawable icon = (BitmapDrawable) args.get(argBase + 2);
                                HWWidget pageWidget = (HWWidget) page.getTag();
                                String name;
                                if (HWTagItem.HaveTagItem(pageWidget.CreateTags, -2147483574)) {
                                    name = HWTagItem.GetStringTagItem(pageWidget.CreateTags, -2147483574);
                                } else {
                                    name = "Tab";
                                }
                                // Appending makes the new tab active at the old tab count, which
                                // is the new last index.
                                int newActive = tabCount;
                                boolean rebuilt;
                                if (command == -2147483605) {
                                    addTab(host, tabCount, page, name, icon, false);
                                    tabNames.add(name);
                                    tabTitles.add(title);
                                    tabPages.add(page);
                                    tabIcons.add(icon);
                                    rebuilt = false;
                                } else {
                                    int position = (Integer) args.get(2);
                                    int currentTab = host.getCurrentTab();
                                    tabNames.add(position, name);
                                    tabTitles.add(position, title);
                                    tabPages.add(position, page);
                                    tabIcons.add(position, icon);
                                    // Without activation the current tab keeps showing the same
                                    // page: a tab at or after the insert point moves up one. With
                                    // current tab 2 and an insert at 1, the new active tab is 3.
                                    newActive = activate ? position
                                            : currentTab >= position && tabCount > 0 ? currentTab + 1
                                            : currentTab;
                                    // Inserting in the middle rebuilds the host from the lists.
                                    // Activation is then forced so a selection is restored on the
                                    // rebuilt host.
                                    host.clearAllTabs();
                                    fillTabWidget(host, tabPages, tabNames, tabIcons);
                                    rebuilt = true;
                                    activate = true;
                                }
                                if (activate) {
                                    setActivePage(host, newActive, rebuilt);
                                }
                                return result;
                            }
                        case -2147483604:
                            {
                                View page = (View) args.get(1);
                                int index;
                                // Pages are matched by identity, and index ends at tabCount when
                                // the page is not found.
                                for (index = 0; index < tabCount && tabPages.get(index) != page; index++) {}
                                if (index != tabCount) {
                                    tabPages.remove(index);
                                    tabNames.remove(index);
                                    tabTitles.remove(index);
                                    tabIcons.remove(index);
                                    host.clearAllTabs();
                                    fillTabWidget(host, tabPages, tabNames, tabIcons);
                                    // Removing the last tab selects the one before it. Otherwise
                                    // the same index now holds the following tab. Removing the
                                    // only tab gives index -1 and sends the -2143141479 event.
                                    setActivePage(host, index == tabCount - 1 ? index - 1 : index, true);
                                    if (tabCount == 1) {
                                        doRapaGUIEvent(host, -2143141479, 0);
                                    }
                                }
                                return result;
                            }
                        case -2147483512:
                            {
                                int which = (Integer) args.get(1);
                                int index = 0;
                                // -2 is the current tab, -1 the last, 0 the first, and any other
                                // value is used as the index.
                                switch (which) {
                                    case -2:
                                        index = host.getCurrentTab();
                                        break;
                                    case -1:
                                        index = tabCount - 1;
                                        break;
                                    case 0:
                                        break;
                                    default:
                                        index = which;
                                        break;
                                }
                                return tabTitles.get(index);
                            }
                        default:
                            return result;
                    }
                }
            case -2147483595:
            case -2147483594:
            case -2147483593:
            case -2147483558:
            case -2147483391:
            case -2147483390:
            case -2061826274:
            case -2061826273:
            case -2061826272:
            case -2061826264:
            case -2061826230:
            case -2061826229:
            case -1392508892:
            case -1392508890:
            case -1392508882:
            case -1392508880:
            case -1392508873:
            case -1392508861:
            case -1392508860:
                // Text commands, handled below
                break;
            case -2147483555:
            case -2147483554:
                {
                    AlertDialog dialog = (AlertDialog) target;
                    switch (command) {
                        case -2147483555:
                            showDialog(widget, dialog);
                            return result;
                        case -2147483554:
                            dialog.dismiss();
                            return result;
                        default:
                            return result;
                    }
                }
            case -2147483528:
            case -2147483527:
            case -2147483522:
            case -1392496615:
            case -1392496609:
                {
                    WebView webView = (WebView) view;
                    switch (command) {
                        case -2147483528:
                            webView.goBack();
                            return result;
                        case -2147483527:
                            webView.goForward();
                            return result;
                        case -2147483522:
                            webView.clearHistory();
                            return result;
                        case -1392496615:
                            webView.reload();
                            return result;
                        case -1392496609:
                            // findAll returns the number of matches, and this reduces it to 1 for
                            // any match and 0 for none.
                            return new Integer(webView.findAll((String) args.get(1)) > 0 ? 1 : 0);
                        default:
                            return result;
                    }
                }
            case -2147483514:
            case -2147352575:
                {
                    ProgressBar bar = (ProgressBar) view;
                    // One code switches the bar to determinate. The other sets indeterminate only
                    // when the bar is not already in that mode.
                    if (command == -2147483514) {
                        bar.setIndeterminate(false);
                    } else if (!bar.isIndeterminate()) {
                        bar.setIndeterminate(true);
                    }
                    return result;
                }
            case -2147483491:
            case -2147483397:
                {
                    MyScrollCanvas canvas = (MyScrollCanvas) view;
                    if (command == -2147483397) {
                        canvas.setBackBitmap((Integer) args.get(1), (Integer) args.get(2), (Bitmap) args.get(3));
                        return result;
                    }
                    int x = (Integer) args.get(1);
                    int y = (Integer) args.get(2);
                    // With auto-scaling on, scroll coordinates arrive in dp and are converted to
                    // pixels.
                    if (canvas.isAutoScale()) {
                        x = dpToPx(x);
                        y = dpToPx(y);
                    }
                    canvas.doScrollTo(x, y, false);
                    return result;
                }
            case -2147483426:
            case -2147483425:
            case -2147483424:
            case -2147483423:
            case -2147483422:
            case -2143135558:
            case -2143101870:
                {
                    Spinner spinner = null;
                    AutoCompleteTextView autoComplete = null;
                    ArrayAdapter adapter = null;
                    // The view is either a Spinner or an AutoCompleteTextView, and the adapter
                    // stays null for anything else.
                    if (view instanceof Spinner) {
                        spinner = (Spinner) view;
                        adapter = (ArrayAdapter) spinner.getAdapter();
                    } else if (view instanceof AutoCompleteTextView) {
                        autoComplete = (AutoCompleteTextView) view;
                        adapter = (ArrayAdapter) autoComplete.getAdapter();
                    }
                    // The drop-down commands apply only to the auto-complete view.
                    if (command == -2143135558) {
                        showDropDown(autoComplete);
                        return result;
                    }
                    if (command == -2143101870) {
                        autoComplete.dismissDropDown();
                        return result;
                    }
                    ArrayAdapter newAdapter;
                    switch (command) {
                        case -2147483426:
                            adapter.clear();
                            if (autoComplete != null) {
                                autoComplete.setText("");
                            }
                            ((ArrayList) findWidgetTag(view, -2143157485).ObjectData).clear();
                            return result;
                        case -2147483425:
                            {
                                int count = adapter.getCount();
                                int selected;
                                if (spinner != null) {
                                    selected = spinner.getSelectedItemPosition();
                                } else {
                                    // An auto-complete view has no selected item, so it counts as
                                    // position 0.
                                    selected = 0;
                                }
                                int index = (Integer) args.get(1);
                                switch (index) {
                                    case -2:
                                        index = count - 1;
                                        break;
                                    case -1:
                                        index = selected;
                                        break;
                                    case 0:
                                        index = 0;
                                        break;
                                    default:
                                        break;
                                }
                                if (index >= 0 && index < count) {
                                    ArrayList items = (ArrayList) findWidgetTag(view, -2143157485).ObjectData;
                                    items.remove(index);
                                    newAdapter = new ArrayAdapter<>(HollywoodActivity.getContext(),
                                            android.R.layout.simple_spinner_dropdown_item, items);
                                    if (autoComplete != null) {
                                        autoComplete.setAdapter(newAdapter);
                                        return result;
                                    }
                                    if (spinner != null) {
                                        spinner.setAdapter(newAdapter);
                                        // Removing at or before the selection shifts it back one,
                                        // for example selected 3, remove 1, now 2. Selection 0
                                        // stays 0 unless the list had one item, in which case it
                                        // becomes -1.
                                        if (index <= selected) {
                                            spinner.setSelection(selected - (selected != 0 || count <= 1 ? 1 : 0));
                                        }
                                    }
                                }
                                return result;
                            }
                        case -2147483424:
                            {
                                int count = adapter.getCount();
                                int index = (Integer) args.get(1);
                                if (spinner != null && index == -1) {
                                    index = spinner.getSelectedItemPosition();
                                }
                                if (index >= 0 && index < count) {
                                    // The result is the item itself, or 0 when the index is out of
                                    // range.
                                    result = adapter.getItem(index);
                                }
                                return result;
                            }
                        case -2147483423:
                            {
                                int count = adapter.getCount();
                                int position = (Integer) args.get(1);
                                int selected;
                                if (spinner != null) {
                                    selected = spinner.getSelectedItemPosition();
                                } else {
                                    selected = 0;
                                }
                                // -3 appends and -1 inserts at the selection. Other negatives
                                // insert at 0, and values past the end clamp to count.
                                if (position == -3) {
                                    position = count;
                                } else if (position == -1) {
                                    position = selected;
                                }
                                int insertAt = 0;
                                if (position >= 0) {
                                    insertAt = position;
                                }
                                if (insertAt > count) {
                                    insertAt = count;
                                }
                                ArrayList items = (ArrayList) findWidgetTag(view, -2143157485).ObjectData;
                                items.add(insertAt, (String) args.get(2));
                                newAdapter = new ArrayAdapter<>(HollywoodActivity.getContext(),
                                        android.R.layout.simple_spinner_dropdown_item, items);
                                if (autoComplete != null) {
                                    // The auto-complete view gets its new adapter after the
                                    // switch.
                                    break;
                                }
                                if (spinner != null) {
                                    spinner.setAdapter(newAdapter);
                                    // An insert at or before the selection moves it forward so the
                                    // same item stays selected.
                                    if (insertAt <= selected) {
                                        spinner.setSelection(selected + 1);
                                    }
                                }
                                return result;
                            }
                        case -2147483422:
                            {
                                int count = adapter.getCount();
                                int index = (Integer) args.get(1);
                                if (spinner != null && index == -1) {
                                    index = spinner.getSelectedItemPosition();
                                }
                                if (index >= 0 && index < count) {
                                    ArrayList items = (ArrayList) findWidgetTag(view, -2143157485).ObjectData;
                                    items.set(index, (String) args.get(2));
                                    newAdapter = new ArrayAdapter<>(HollywoodActivity.getContext(),
                                            android.R.layout.simple_spinner_dropdown_item, items);
                                    if (autoComplete != null) {
                                        break;
                                    }
                                    if (spinner != null) {
                                        spinner.setAdapter(newAdapter);
                                    }
                                }
                                return result;
                            }
                        default:
                            return result;
                    }
                    autoComplete.setAdapter(newAdapter);
                    return result;
                }
            case -2147483415:
                ((HollywoodSurface) view).changeHollywoodSize((Integer) args.get(1), (Integer) args.get(2));
                return result;
            case -2147483398:
                {
                    int index = (Integer) args.get(1);
                    // getChildAt returns null for an index out of range.
                    return ((ViewGroup) view).getChildAt(index);
                }
            case -2143156089:
            case -2143138508:
            case -2143104564:
            case -2143103150:
            case -2143100416:
            case -2143099583:
            case -2143094615:
            case 265:
            case 266:
                {
                    // The target is a LinearLayout group, an HWMenuItem whose children are edited,
                    // or an ArrayList holding the top menu level.
                    boolean isMenuItem = target instanceof HWMenuItem;
                    if (!isMenuItem && !(target instanceof ArrayList)) {
                        if (target instanceof LinearLayout) {
                            LinearLayout layout = (LinearLayout) target;
                            switch (command) {
                                case -2143138508:
                                case -2143100416:
                                // -2143138508 inserts after the given previous view, or at the
                                // start if it is not found. -2143100416 inserts at the start, and
                                // 265 appends because addView treats index -1 as the end.
                                case 265:
                                    {
                                        View child = (View) args.get(1);
                                        int index = 0;
                                        if (command == -2143138508) {
                                            View previous = (View) args.get(2);
                                            for (int k = 0; k < layout.getChildCount(); k++) {
                                                if (layout.getChildAt(k) == previous) {
                                                    index = k + 1;
                                                    break;
                                                }
                                            }
                                        } else if (command == 265) {
                                            index = -1;
                                        }
                                        layout.addView(child, index);
                                        break;
                                    }
                                case -2143104564:
                                case -2143099583:
                                    relayoutGroups(layout);
                                    break;
                                case 266:
                                    layout.removeView((View) args.get(1));
                                    break;
                                default:
                                    break;
                            }
                        }
                        return result;
                    }
                    Object itemArg = args.get(1);
                    if (!(itemArg instanceof HWMenuItem)) {
                        // A non-menu-item argument returns code 1055 instead of 0.
                        return new Integer(1055);
                    }
                    HWMenuItem item = (HWMenuItem) itemArg;
                    ArrayList<HWMenuItem> menuItems = null;
                    // The top level of a menu only takes items with children and is searched without descending
                    boolean topLevel;
                    if (isMenuItem) {
                        menuItems = ((HWMenuItem) target).Children;
                        topLevel = false;
                    } else if (target instanceof ArrayList) {
                        menuItems = (ArrayList<HWMenuItem>) target;
                        if (item.Children == null) {
                            return new Integer(1055);
                        }
                        topLevel = true;
                    } else {
                        topLevel = false;
                    }
                    // -2143103150 appends and -2143100416 prepends. Only insert-after and
                    // -2143094615 go on to the search below. Every other code just refreshes the
                    // options menu.
                    if (command != -2143138508) {
                        if (command == -2143103150) {
                            menuItems.add(item);
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                        }
                        if (command == -2143100416) {
                            menuItems.add(0, item);
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                        }
                        if (command != -2143094615) {
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                        }
                    }
                    HWMenuItem reference;
                    if (command == -2143138508) {
                        Object referenceArg = args.get(2);
                        if (!(referenceArg instanceof HWMenuItem)) {
                            return new Integer(1055);
                        }
                        reference = (HWMenuItem) referenceArg;
                    } else {
                        // Removal searches for the item itself.
                        reference = item;
                    }
                    int index = 0;
                    boolean foundInChildren = false;
                    boolean success = true;
                    // The search walks the given level. At each entry that is not the reference,
                    // it looks one level into that entry's children, except at the top level.
                    // success becomes false only when the end is reached without a match in a
                    // child list. A direct match keeps its initial true.
                    while (true) {
                        if (index >= menuItems.size() || foundInChildren) {
                            success = foundInChildren;
                            break;
                        }
                        HWMenuItem current = menuItems.get(index);
                        if (current != reference) {
                            if (current.Children != null && !topLevel) {
                                for (int k = 0; k < current.Children.size(); k++) {
                                    if (current.Children.get(k) == reference) {
                                        if (command == -2143138508) {
                                            current.Children.add(k + 1, item);
                                        } else {
                                            current.Children.remove(k);
                                        }
                                        foundInChildren = true;
                                        break;
                                    }
                                }
                            }
                            index++;
                            continue;
                        }
                        if (command == -2143138508) {
                            menuItems.add(index + 1, item);
                        } else {
                            menuItems.remove(index);
                        }
                        break;
                    }
                    if (!success) {
                        result = new Integer(1055);
                    }
                    // The menu is invalidated even when the search failed.
                    HollywoodActivity.mSingleton.invalidateOptionsMenu();
                    return result;
                }
            case -2143116767:
                {
                    TextView textView = (TextView) view;
                    boolean flag = HWTagItem.GetBoolTagItem(widget.CreateTags, -2147483549);
                    setText(textView, (String) args.get(1), flag, true);
                    return result;
                }
            case -2143106613:
            case -143982023:
                {
                    // The event type is at argument 1 or 2 depending on the command, and the
                    // callback id is always at argument 6.
                    int eventType = (Integer) args.get(command == -2143106613 ? 1 : 2);
                    // For this event type the callback id is stored on the menu item instead of in
                    // a view tag.
                    if (eventType == -2143129806) {
                        ((HWMenuItem) target).ID = args.get(6);
                        return result;
                    }
                    if (view != null) {
                        // The tag keyed by the event type records the registration. Later checks
                        // such as findWidgetTag(view, -2143121411) depend on it.
                        addWidgetTag(view, eventType, args.get(6));
                    }
                    HWToolbar toolbar;
                    int toolIndex;
                    switch (eventType) {
                        case -2147483394:
                            ((ListView) view).setOnItemLongClickListener(mOnItemLongClickListener);
                            return result;
                        case -2147483035:
                            {
                                AutoCompleteTextView autoComplete = (AutoCompleteTextView) view;
                                autoComplete.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        RapaGUI.triggerDropDownEvent(autoComplete, 0);
                                    }
                                });
                                return result;
                            }
                        case -2143157652:
                            ((EditText) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                                    // The callback runs for the search, next or done actions, or
                                    // for an Enter key-down. With Shift held the event is not
                                    // consumed and is left to the editor.
                                    boolean isAction = actionId == EditorInfo.IME_ACTION_SEARCH
                                            || actionId == EditorInfo.IME_ACTION_NEXT
                                            || actionId == EditorInfo.IME_ACTION_DONE;
                                    boolean isEnterDown = event != null && event.getAction() == KeyEvent.ACTION_DOWN
                                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                                    if (!isAction && !isEnterDown || event != null && event.isShiftPressed()) {
                                        return false;
                                    }
                                    RapaGUI.runEventCallback((Long) args.get(6), 0);
                                    return true;
                                }
                            });
                            return result;
                        case -2143152248:
                            {
                                Spinner spinner = (Spinner) view;
                                // One shared listener handles both touches and selections for
                                // every spinner.
                                spinner.setOnTouchListener(mOnItemSelectedListener);
                                spinner.setOnItemSelectedListener(mOnItemSelectedListener);
                                return result;
                            }
                        case -2143144651:
                            // For widgets of type 40 the event id goes onto the toolbar item at
                            // args.get(1), taken from args.get(7), and no listener is attached.
                            if (widget != null && widget.Type == 40) {
                                toolbar = (HWToolbar) findWidgetTag(view, -2143157485).ObjectData;
                                toolIndex = (Integer) args.get(1);
                                toolbar.TBMenu.get(toolIndex).ID = args.get(7);
                                return result;
                            }
                            // A SeekBar breaks out to get the seek bar listener instead of a click
                            // listener. -2143113670 takes the same path.
                            if (view instanceof SeekBar) {
                                break;
                            }
                            ((Button) view).setOnClickListener(mOnClickListener);
                            return result;
                        case -2143141479:
                            {
                                MyTabChangeListener listener = new MyTabChangeListener();
                                listener.setView(view);
                                ((TabHost) view).setOnTabChangedListener(listener);
                                return result;
                            }
                        case -2143140299:
                            if (view instanceof MyAutoCompleteTextView) {
                                ((MyAutoCompleteTextView) view)
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                            long id) {
                                        RapaGUI.runEventCallback((Long) args.get(6), 0);
                                        // After an item is picked, a registered change event is
                                        // also triggered through the text watcher.
                                        if (RapaGUI.findWidgetTag(view, -2143121411) != null) {
                                            ((MyAutoCompleteTextView) view).getTextWatcher().triggerEvent();
                                        }
                                    }
                                });
                            }
                            return result;
                        case -2143132341:
                            if (widget != null && widget.Type == 40) {
                                toolbar = (HWToolbar) findWidgetTag(view, -2143157485).ObjectData;
                                toolIndex = (Integer) args.get(1);
                                toolbar.TBMenu.get(toolIndex).ID = args.get(7);
                                return result;
                            }
                            ((CompoundButton) view).setOnCheckedChangeListener(mOnCheckedChangeListener);
                            return result;
                        case -2143121411:
                        case -1392508853:
                            {
                                MyTextWatcher textWatcher;
                                if (view instanceof MyEditText) {
                                    textWatcher = ((MyEditText) view).getTextWatcher();
                                } else {
                                    if (!(view instanceof MyAutoCompleteTextView)) {
                                        return result;
                                    }
                                    MyAutoCompleteTextView autoComplete = (MyAutoCompleteTextView) view;
                                    // An auto-complete watcher is enabled before its listener flag
                                    // is set, while an edit text only needs the flag.
                                    autoComplete.getTextWatcher().enableIt();
                                    textWatcher = autoComplete.getTextWatcher();
                                }
                                textWatcher.setEnableListener(true);
                                return result;
                            }
                        case -2143118527:
                            ((RadioGroup) view).setOnCheckedChangeListener(mOnRadioCheckedChangeListener);
                            return result;
                        case -2143113670:
                            break;
                        case -2143098770:
                            if (target instanceof Dialog) {
                                ((Dialog) target).setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                                        // Only a completed, non-canceled Back key release runs the
                                        // callback and consumes the key.
                                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                                                && !event.isCanceled()) {
                                            RapaGUI.runEventCallback((Long) args.get(6), 0);
                                            return true;
                                        }
                                        return false;
                                    }
                                });
                            }
                            return result;
                        case -1392508908:
                            ((MyEditText) view).setAreaMarkedListener(true);
                            return result;
                        case -1392508900:
                            ((MyEditText) view).setBoldListener(true);
                            return result;
                        case -1392508899:
                            ((MyEditText) view).setItalicListener(true);
                            return result;
                        case -1392508898:
                            ((MyEditText) view).setUnderlinedListener(true);
                            return result;
                        case -1392508882:
                            ((MyEditText) view).setColorListener(true);
                            return result;
                        case -1392508862:
                            ((MyEditText) view).setCursorListener(true);
                            return result;
                        default:
                            return result;
                    }
                    ((SeekBar) view).setOnSeekBarChangeListener(mOnSeekBarChangeListener);
                    return result;
                }
            case -1392508893:
                {
                    // Maps an edit action name to its text command
                    String action = (String) args.get(1);
                    // An unknown action leaves command as -1392508893, which the text switch
                    // ignores.
                    if (action.equals("CUT")) {
                        command = -2061826274;
                        break;
                    }
                    if (action.equals("COPY")) {
                        command = -2061826273;
                        break;
                    }
                    if (action.equals("PASTE")) {
                        command = -2061826272;
                        break;
                    }
                    if (action.equals("UNDO")) {
                        command = -2061826230;
                        break;
                    }
                    if (action.equals("REDO")) {
                        command = -2061826229;
                    }
                    break;
                }
            case -1392508884:
                {
                    // Mode -1 becomes select-all. Any other mode becomes the range selection with
                    // its end used as given.
                    int mode = (Integer) args.get(1);
                    if (mode == -1) {
                        command = -2147483594;
                    } else if (mode != -1) {
                        command = -2147483595;
                        selectionEndOffset = 0;
                    } else {
                        command = -2147483593;
                    }
                    break;
                }
            case -143982029:
            case -143982028:
            case -143982021:
                {
                    HWToolbar toolbar = (HWToolbar) findWidgetTag(view, -2143157485).ObjectData;
                    int toolIndex = (Integer) args.get(1);
                    int attribute = (Integer) args.get(2);
                    HWMenuItem item = toolbar.TBMenu.get(toolIndex);
                    // -143982028 reads an attribute, and the other codes write one.
                    if (command == -143982028) {
                        switch (attribute) {
                            case -143982034:
                                // The two readable attributes report bits 4 and 2 of item.Flags as
                                // 1 or 0.
                                return new Integer((item.Flags & 4) != 0 ? 1 : 0);
                            case -143982033:
                                return new Integer((item.Flags & 2) != 0 ? 1 : 0);
                            default:
                                return result;
                        }
                    }
                    int value = (Integer) args.get(3);
                    switch (attribute) {
                        case -143982034:
                            // The enable flag is inverted: value 0 enables the item.
                            HollywoodActivity.enableMenuItem(item, value == 0);
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                        case -143982033:
                            {
                                int oldFlags = item.Flags;
                                HollywoodActivity.selectMenuItem(item, value != 0);
                                // The callback runs only for -143982029 and only when the flags
                                // actually changed, so setting the same state fires nothing.
                                if (oldFlags != item.Flags && command == -143982029) {
                                    runEventCallback((Long) item.ID, 0);
                                }
                                HollywoodActivity.mSingleton.invalidateOptionsMenu();
                                return result;
                            }
                        default:
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                    }
                }
            default:
                return result;
        }

        // Every command reaching this switch expects the view to be an EditText.
        EditText text = (EditText) view;
        switch (command) {
            case -2147483595:
                // Range selections treat the end as inclusive, so start 2 and end 4 select 2 to 5
                // and cover characters 2, 3 and 4. The form reached through -1392508884 sets the
                // offset to 0 and uses the end as given.
                text.setSelection((Integer) args.get(1), (Integer) args.get(2) + selectionEndOffset);
                break;
            case -2147483594:
                text.selectAll();
                break;
            case -2147483593:
                Selection.removeSelection(text.getText());
                break;
            case -2147483558:
            case -1392508882:
                setTextStyle(text, (Integer) args.get(1), (Integer) args.get(2), (Integer) args.get(3),
                        ((Integer) args.get(4)).intValue() != 0, (Integer) args.get(4));
                ((MyEditText) text).getTextWatcher().setChangeFlag(true, true);
                break;
            case -2147483391:
                {
                    int line = (Integer) args.get(1);
                    int length = -1;
                    if (line >= 0 && line < text.getLineCount()) {
                        int lineStart = text.getLayout().getLineStart(line);
                        int lineEnd = text.getLayout().getLineEnd(line);
                        // The length leaves out line breaks, and the result is -1 for a line out
                        // of range.
                        length = text.getText().subSequence(lineStart, lineEnd).toString().replaceAll("\n", "").length();
                    }
                    result = new Integer(length);
                    break;
                }
            case -2147483390:
                {
                    int line = (Integer) args.get(1);
                    if (line >= 0 && line < text.getLineCount()) {
                        LinearLayout layout = (LinearLayout) findWidgetTag(text, -2147483419).ObjectData;
                        int lineTop = text.getLayout().getLineTop(line);
                        // Scrolls the first child of the layout in tag -2147483419 to the pixel
                        // top of the line.
                        layout.getChildAt(0).scrollTo(0, lineTop);
                    }
                    break;
                }
            case -2061826274:
            case -2061826273:
                {
                    int selectionStart = Selection.getSelectionStart(text.getText());
                    int selectionEnd = Selection.getSelectionEnd(text.getText());
                    // Cut and copy act only on a non-empty selection. The anchor can sit after the
                    // cursor, so the ends are ordered before taking the subsequence.
                    if (selectionStart != selectionEnd && selectionStart != -1 && selectionEnd != -1) {
                        if (selectionStart > selectionEnd) {
                            int swap = selectionEnd;
                            selectionEnd = selectionStart;
                            selectionStart = swap;
                        }
                        CharSequence selected = text.getText().subSequence(selectionStart, selectionEnd);
                        if (command == -2061826274) {
                            // Text is removed only for cut, and the clipboard gets the selected
                            // text either way.
                            text.getText().delete(selectionStart, selectionEnd);
                        }
                        HollywoodActivity.mClipboardManager.setText(selected.toString());
                    }
                    break;
                }
            case -2061826272:
                {
                    int selectionStart = Selection.getSelectionStart(text.getText());
                    int selectionEnd = Selection.getSelectionEnd(text.getText());
                    CharSequence clip = HollywoodActivity.mClipboardManager.getText();
                    if (clip == null) {
                        break;
                    }
                    int replaceStart;
                    int replaceEnd;
                    if (selectionStart != -1 && selectionEnd != -1) {
                        // Paste replaces the selection, or inserts at the cursor when both ends
                        // are equal. With no selection it appends at the end.
                        if (selectionStart != selectionEnd && selectionStart > selectionEnd) {
                            replaceStart = selectionEnd;
                            replaceEnd = selectionStart;
                        } else {
                            replaceStart = selectionStart;
                            replaceEnd = selectionEnd;
                        }
                    } else {
                        replaceStart = text.getText().length();
                        replaceEnd = replaceStart;
                    }
                    text.getText().replace(replaceStart, replaceEnd, clip, 0, clip.length());
                    break;
                }
            case -2061826264:
                {
                    int selectionStart = text.getSelectionStart();
                    // Inserts at the cursor, or at the end when there is none.
                    int position = selectionStart == -1 ? text.getText().length() : selectionStart;
                    text.getText().insert(position, (String) args.get(1));
                    break;
                }
            case -1392508892:
                {
                    // A registered change listener is switched off around the clear so clearing
                    // raises no change event, and the change flag is reset afterwards.
                    boolean hasChangeListener = findWidgetTag(view, -1392508853) != null;
                    MyEditText editText = (MyEditText) view;
                    if (hasChangeListener) {
                        editText.getTextWatcher().setEnableListener(false);
                    }
                    editText.getText().clear();
                    if (hasChangeListener) {
                        editText.getTextWatcher().setEnableListener(true);
                    }
                    editText.getTextWatcher().setChangeFlag(false, false);
                    break;
                }
            case -1392508890:
                {
                    boolean flag = HWTagItem.GetBoolTagItem(widget.CreateTags, -2147483548);
                    String insertText = (String) args.get(1);
                    int mode = (Integer) args.get(2);
                    int position;
                    // Mode 0 inserts at the cursor, or at the end when there is none. Mode 2
                    // inserts at the end, and any other mode at the start.
                    if (mode != 0) {
                        if (mode != 2) {
                            position = 0;
                        } else {
                            position = text.getText().length();
                        }
                    } else {
                        position = text.getSelectionStart();
                        if (position < 0) {
                            position = text.getText().length();
                        }
                    }
                    // The whole text is rebuilt with the insertion and set again. The cursor then
                    // lands after the inserted text, so inserting "ab" at 3 puts it at 5.
                    setText(text, getText(text, 0, -1, flag, insertText, position), flag, false);
                    text.setSelection(position + insertText.length());
                    break;
                }
            case -1392508880:
                {
                    int selectionStart = Selection.getSelectionStart(text.getText());
                    int selectionEnd = Selection.getSelectionEnd(text.getText());
                    if (selectionStart != -1 && selectionEnd != -1 && selectionStart != selectionEnd) {
                        if (selectionStart > selectionEnd) {
                            int swap = selectionEnd;
                            selectionEnd = selectionStart;
                            selectionStart = swap;
                        }
                    } else {
                        selectionStart = -1;
                        selectionEnd = -1;
                    }
                    // Returns {start, end} in order, or {-1, -1} when nothing is selected.
                    result = new int[]{selectionStart, selectionEnd};
                    break;
                }
            case -1392508873:
                {
                    boolean flag = HWTagItem.GetBoolTagItem(widget.CreateTags, -2147483548);
                    result = getText(text, (Integer) args.get(1), (Integer) args.get(2), flag, null, 0);
                    break;
                }
            case -1392508861:
                {
                    // Converts a column and line into a character offset
                    int lineCount = text.getLineCount();
                    int column = (Integer) args.get(1);
                    int targetLine = (Integer) args.get(2);
                    int offset = 0;
                    // Each earlier line adds its full length from the layout, and getLineEnd
                    // includes the line break. For "ab\ncd" with column 1 on line 1, the offset is
                    // 3 + 1 = 4. A target line at or past lineCount adds up every line and ignores
                    // the column.
                    for (int line = 0; line < lineCount; line++) {
                        int lineStart = text.getLayout().getLineStart(line);
                        int lineEnd = text.getLayout().getLineEnd(line);
                        if (line < targetLine) {
                            offset += lineEnd - lineStart;
                        } else if (line == targetLine) {
                            offset += column;
                            break;
                        }
                    }
                    result = new Integer(offset);
                    break;
                }
            case -1392508860:
                {
                    // Converts a character offset into line (high 16 bits) and column (low 16 bits)
                    int lineCount = text.getLineCount();
                    int offset = (Integer) args.get(1);
                    int foundLine = 0;
                    int column = 0;
                    for (int line = 0; line < lineCount; line++) {
                        int lineStart = text.getLayout().getLineStart(line);
                        int lineEnd = text.getLayout().getLineEnd(line);
                        // lineEnd of one line equals lineStart of the next, so an offset on a line
                        // break matches both lines. The loop never breaks, so the later line wins.
                        // For "ab\ncd" and offset 3, line 0 matches with column 3 and line 1 with
                        // column 0, so the result is line 1, column 0, that is 1 << 16 | 0 =
                        // 65536. An offset outside every line leaves line 0, column 0.
                        if (offset >= lineStart && offset <= lineEnd) {
                            column = offset - lineStart;
                            foundLine = line;
                        }
                    }
                    result = new Integer(foundLine << 16 | column);
                    break;
                }
            default:
                break;
        }
        return result;
    }
}
