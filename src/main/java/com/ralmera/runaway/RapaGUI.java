/*
 * Builds Android views for widget classes named by method strings such as "Button.mui", and
 * afterwards lets native code query, change and drive them through attribute and method calls.
 * newObject creates each view and stores an HWWidget in its tag; that record holds the class
 * number, size hints, sizability, creation tags and a runtime tag list. getAttr, setAttrs and
 * doMethod find the record again through mapObject and findWidgetTag. The *Entry wrappers log and
 * swallow any exception. User actions come back through doRapaGUIEvent, which looks up the
 * callback handle stored under the event's tag and hands it to native code. Group sizing is done
 * by calcGroupLayout at creation and again by relayoutGroups after group changes.
 */
package com.ralmera.runaway;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class RapaGUI
{
    public static final String TAG = "Hollywood";

    public static final int VSPACING_DEFAULT = 4;
    public static final int HSPACING_DEFAULT = 6;
  
    /**
     * Widget class numbers kept in HWWidget.Type. newObject, isNormalWidget and the
     * pixel-conversion checks use the same numbers as plain literals, for example 15 for buttons,
     * 40 for toolbars and 46 for hyperlinks, so a renumbering here has to be repeated there.
     */
    public static final int CLASS_ACCELERATOR = 45;
    public static final int CLASS_ACCELERATORITEM = 56;
    public static final int CLASS_APPLICATION = 0;
    public static final int CLASS_BUSY = 44;
    public static final int CLASS_BUTTON = 15;
    public static final int CLASS_CHECKMARK = 24;
    public static final int CLASS_COLGROUP = 8;
    public static final int CLASS_CYCLE = 16;
    public static final int CLASS_DIALOG = 2;
    public static final int CLASS_FINDDIALOG = 48;
    public static final int CLASS_FLOATTEXT = 25;
    public static final int CLASS_GAUGE = 22;
    public static final int CLASS_HGROUP = 7;
    public static final int CLASS_HLINE = 28;
    public static final int CLASS_HOLLYWOOD = 33;
    public static final int CLASS_HSPACE = 26;
    public static final int CLASS_HSPLITTER = 14;
    public static final int CLASS_HTMLVIEW = 42;
    public static final int CLASS_HYPERLINK = 46;
    public static final int CLASS_IMAGE = 32;
    public static final int CLASS_LABEL = 30;
    public static final int CLASS_LISTTREE = 39;
    public static final int CLASS_LISTTREECOLUMN = 49;
    public static final int CLASS_LISTTREELEAF = 51;
    public static final int CLASS_LISTTREENODE = 50;
    public static final int CLASS_LISTVIEW = 17;
    public static final int CLASS_LISTVIEWCOLUMN = 52;
    public static final int CLASS_LISTVIEWITEM = 53;
    public static final int CLASS_MENU = 4;
    public static final int CLASS_MENUITEM = 5;
    public static final int CLASS_MENUSTRIP = 3;
    public static final int CLASS_POPDRAWER = 36;
    public static final int CLASS_POPFILE = 35;
    public static final int CLASS_POPFONT = 37;
    public static final int CLASS_POPLIST = 38;
    public static final int CLASS_POPPEN = 34;
    public static final int CLASS_RADIO = 18;
    public static final int CLASS_RECTANGLE = 19;
    public static final int CLASS_REGISTER = 12;
    public static final int CLASS_SCINTILLA = 47;
    public static final int CLASS_SCROLLBAR = 31;
    public static final int CLASS_SCROLLCANVAS = 10;
    public static final int CLASS_SCROLLGROUP = 9;
    public static final int CLASS_SLIDER = 23;
    public static final int CLASS_STATUSBAR = 43;
    public static final int CLASS_STATUSBARITEM = 55;
    public static final int CLASS_STRING = 21;
    public static final int CLASS_TEXT = 20;
    public static final int CLASS_TEXTEDITOR = 41;
    public static final int CLASS_TOOLBAR = 40;
    public static final int CLASS_TOOLBARBUTTON = 54;
    public static final int CLASS_VGROUP = 6;
    public static final int CLASS_VIRTGROUP = 11;
    public static final int CLASS_VLINE = 29;
    public static final int CLASS_VSPACE = 27;
    public static final int CLASS_VSPLITTER = 13;
    public static final int CLASS_WINDOW = 1;

    /**
     * Next view ID to give a Popobject.mui text field. initialize sets it to 1000, and each new
     * field takes the current value before it is incremented, so the first field gets 1000 and the
     * next 1001. showDropDown anchors the drop-down on this ID.
     */
    private static int comboBoxCount;

    /**
     * One instance serves every button that registered MUIA_Pressed. doRapaGUIEvent sends nothing
     * unless the clicked view's own tag list holds a MUIA_Pressed entry, so sharing it is harmless
     * for buttons that never registered.
     */
    private static View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View view )
        {
            RapaGUI.doRapaGUIEvent( view,MUI.MUIA_Pressed,0 );
        }
    };

    /**
     * Shared by every checkbox and toggle button with a MUIA_Selected notification. The quiet path
     * of setAttrs detaches it around setChecked and puts this same instance back afterwards.
     */
    private static CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged( CompoundButton button, boolean checked )
        {
            RapaGUI.doRapaGUIEvent( button,MUI.MUIA_Selected,0 );
        }
    };

    /**
     * Shared radio group listener. It reports only that the selection changed; getAttr reads the
     * new index from getCheckedRadioButtonId, which equals the button index because newObject
     * gives each radio button its position as its ID.
     */
    private static RadioGroup.OnCheckedChangeListener mOnRadioCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged( RadioGroup group, int checkedId )
        {
            RapaGUI.doRapaGUIEvent( group,MUI.MUIA_Radio_Active,0 );
        }
    };

    /**
     * Shared by every slider. The label update below runs for every progress change, both by touch
     * and by setProgress, because fromUser is not checked; setAttrs detaches the listener around
     * quiet value changes.
     */
    private static SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged( SeekBar bar, int progress, boolean fromUser )
        {
            // the wrapping layout holds a text view showing the current value
            HWTagItem ti = RapaGUI.findWidgetTag( bar,MUI.MUIA_MyContainerObj );
            // Sliders created with MUIA_Slider_Quiet have no wrapper layout, so ti is null and
            // only the event is sent. The wrapper built in "Slider.mui" holds the seek bar at
            // index 0 and the value label at index 1.
            if ( ti!=null )
                ((TextView)((LinearLayout)ti.ObjectData).getChildAt(1)).setText( Integer.toString( progress ) );
            // Fires only if a MUIA_Numeric_Value notification was registered on the bar.
            RapaGUI.doRapaGUIEvent( bar,MUI.MUIA_Numeric_Value,0 );
        }

        @Override
        public void onStopTrackingTouch( SeekBar bar )
        {
            // Releasing the thumb counts as a press, so a script can react once at the end of a
            // drag rather than on every step.
            RapaGUI.doRapaGUIEvent( bar,MUI.MUIA_Pressed,0 );
        }

        @Override
        public void onStartTrackingTouch( SeekBar bar ) {}
    };

    /**
     * Used by Cycle gadgets as both their touch listener and their selection listener.
     */
    private static MySpinnerListener mOnItemSelectedListener = new MySpinnerListener();

    /**
     * Handles taps on list rows. It toggles any checkbox cells in the tapped row, stores the row
     * as the active row, and sends either an active-row change or a double-click event.
     */
    private static AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick( AdapterView<?> parent, View itemView, int position, long id )
        {
            ListView lv = (ListView)parent;
            HWTagItem ti = RapaGUI.findWidgetTag( parent,MUI.MUIA_MyList_Active );
            // Stays true unless the active-row tag exists and changes, so a list without that tag
            // reports each tap as a double click.
            boolean same = true;

            // Negative positions skip the checkbox handling but still go through the active-row
            // check below.
            if ( position>=0 )
            {
                MyListViewArrayAdapter adapter = (MyListViewArrayAdapter)lv.getAdapter();
                ArrayList<String> entries = adapter.getRows().get( position ).entries;
                ArrayList<ArrayList<HWTagItem>> columns = adapter.getColumns();
                boolean changed = false;

                // toggle the check state of checkbox columns in the clicked row
                for( int col=0;col<columns.size();++col )
                {
                    // Checkbox cells hold two flag characters: the first is '1' when the cell can
                    // be toggled (MUIM_MyList_SetDisabled writes '0' there), the second is '1'
                    // when it is checked. Only columns marked MUIA_MyColumn_Checkbox are touched.
                    if ( HWTagItem.GetBoolTagItem( columns.get( col ),MUI.MUIA_MyColumn_Checkbox ) )
                    {
                        String s = entries.get( col );
                        if ( s.charAt(0)=='1' )
                        {
                            // Flips only the second character, so "11" becomes "10" and "10"
                            // becomes "11"; the enable flag stays as it was.
                            entries.set( col,s.charAt(1)=='1' ? "10" : "11" );
                            // Packs the change for native code: bit 30 is set, the column sits in
                            // the low 8 bits, the row starts at bit 8, and bit 31 is set when the
                            // cell becomes checked. Example: row 2, column 1, turned on gives
                            // 0x40000000 | 1 | 0x200 | 0x80000000 = 0xC0000201.
                            int data = 0x40000000 | col | position<<8;
                            if ( s.charAt(1)!='1' )
                                data |= 0x80000000;
                            RapaGUI.doRapaGUIEvent( parent,MUI.MUIA_MyList_ValueChange,data );
                            changed = true;
                        }
                    }
                }
                // Redraws the rows once after all toggles, rather than once per toggled cell.
                if ( changed )
                    adapter.notifyDataSetChanged();
            }
            // The active row index lives in the MUIA_MyList_Active tag, not in the ListView's own
            // selection; -1 there means no row is active.
            if ( ti!=null && ti.Data!=position )
            {
                ti.Data = position;
                same = false;
            }
            // Sends exactly one of the two events for each tap.
            if ( same==false )
                RapaGUI.doRapaGUIEvent( parent,MUI.MUIA_List_Active,0 );
            else
                // A tap on the row that is already active is the list's double click.
                RapaGUI.doRapaGUIEvent( parent,MUI.MUIA_Listview_DoubleClick,0 );
        }
    };

    /**
     * A long press also makes the row active, but silently: no MUIA_List_Active event is sent.
     * Returning true consumes the press, so the item click listener does not also run.
     */
    private static AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick( AdapterView<?> parent, View itemView, int position, long id )
        {
            HWTagItem ti = RapaGUI.findWidgetTag( parent,MUI.MUIA_MyList_Active );
            if ( ti!=null && ti.Data!=position )
                ti.Data = position;
            RapaGUI.doRapaGUIEvent( parent,MUI.MUIA_MyListview_LongClick,0 );
            return true;
        }
    };

    /**
     * Shows a modal "About RapaGUI" dialog with two tabs: the first shows the image built from the
     * ARGB pixel array, and the second shows the text in a scroll view, with escape codes parsed
     * into styles. bitmap must hold at least width*height pixels for createBitmap.
     */
    public static void aboutRapaGUI( final int bitmap[],final int width,final int height,final String text )
    {
        Bitmap b = Bitmap.createBitmap(bitmap, width, height, Bitmap.Config.ARGB_8888);
        b.setHasAlpha(true);
  
        // TabHost.setup looks up its tab strip and content frame by these two framework IDs, so
        // both views must be attached under the host before setup runs.
        TabWidget tw = new TabWidget( HollywoodActivity.getContext() );
        tw.setId( android.R.id.tabs );

        FrameLayout tabcontent = new FrameLayout( HollywoodActivity.getContext() );
        // Measuring hidden pages as well keeps the tab content sized for the largest page.
        tabcontent.setMeasureAllChildren(true);
        tabcontent.setId( android.R.id.tabcontent );
        tabcontent.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1 ) );

        LinearLayout ll = new LinearLayout( HollywoodActivity.getContext() );
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView( tw );
        ll.addView( tabcontent );
  
        // The host is built from code with no attribute set; setup at the next lines wires it to
        // the children just added.
        TabHost th = new TabHost( HollywoodActivity.getContext() ,null );
        th.setMeasureAllChildren(true);
        th.addView( ll );
        th.setup();

        LinearLayout ls1 = new LinearLayout( HollywoodActivity.getContext() );
        ls1.setOrientation( LinearLayout.HORIZONTAL );
  
        ImageView x = new ImageView( HollywoodActivity.getContext() );
        x.setImageDrawable( new BitmapDrawable( HollywoodActivity.getContext().getResources(),b ) );
        x.setLayoutParams( new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT ) );
        ls1.addView(x);
        ls1.setGravity( Gravity.CENTER ) ;  

        LinearLayout l = new LinearLayout( HollywoodActivity.getContext() );
        l.setOrientation(LinearLayout.VERTICAL);
  
        TextView te = new TextView( HollywoodActivity.getContext() );
        // true turns on escape-code parsing, so text styled with ESC b, ESC u, ESC P[rrggbb] and
        // similar codes shows as spans.
        setText( te,text,true,false );
        te.setGravity( Gravity.TOP | Gravity.CENTER_HORIZONTAL );
  
        int lms = LinearLayout.LayoutParams.MATCH_PARENT;
        
        LinearLayout ls = new LinearLayout( HollywoodActivity.getContext() );
        ls.setLayoutParams( new LinearLayout.LayoutParams( lms, lms ) );
        ls.setOrientation( LinearLayout.VERTICAL );
    
        ScrollView scrollView = new ScrollView( HollywoodActivity.getContext() );
        scrollView.setFillViewport( true );
        scrollView.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT ) );        
        {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams( lms, LinearLayout.LayoutParams.MATCH_PARENT);
            param.weight = 1.0f;
            te.setLayoutParams( param );
        }
        scrollView.addView( te );
      
        ls.addView( scrollView );
 
        ls.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        l.addView( ls );

        // indpi true tells addTab that these views carry no HWWidget, so it skips reading
        // sizability and recording the tab host on them.
        addTab( th,0,ls1,"About",null,true );
        addTab( th,1,l,"License",null,true );

        th.setLayoutParams( new LinearLayout.LayoutParams( lms, lms ) );

        AlertDialog.Builder ab = new AlertDialog.Builder(HollywoodActivity.getContext());

        LinearLayout ma = new LinearLayout( HollywoodActivity.getContext() );
        ma.setOrientation( LinearLayout.VERTICAL );
        ma.setLayoutParams( new LinearLayout.LayoutParams( lms, lms ) );
        ma.addView( th );
        
        ab.setView( ma );

        ab.setCancelable( true );
        ab.setTitle( "About RapaGUI" );
        AlertDialog ad = ab.create();
        
        ad.show();
      
        // The dialog is the smaller of 480 x 400 dp and the screen minus 32 dp horizontally and 64
        // dp vertically. Example at density 2 with a 720 px wide screen: sswidth = 720 - 64 = 656
        // and minwidth = 960, so dwidth = 656 px.
        int sswidth  = HollywoodActivity.mSingleton.getDeviceScreenWidth(false)-dpToPx(32);
        int ssheight = HollywoodActivity.mSingleton.getDeviceScreenHeight(false)-dpToPx(64);
        int minwidth = dpToPx(480);
        int minheight = dpToPx(400);

        int dwidth = minwidth<sswidth?minwidth:sswidth;
        int dheight = minheight<ssheight?minheight:ssheight;

        // The size is applied after show(), on the dialog's window.
        ad.getWindow().setLayout( dwidth, dheight);

        // switch to the second tab once before showing the first one
        th.setCurrentTab(1);
        th.setCurrentTab(0);
    }

    /**
     * Appends one tab whose page is view. A view with no parent is wrapped in a new centered
     * LinearLayout page; a view still inside the page from an earlier fill keeps that page. When
     * indpi is false the view must carry an HWWidget, whose sizability sets the wrap or fill
     * params and which records the host and tab index that getAttr and setAttrs use for page
     * titles and icons.
     */
    private static void addTab( TabHost tabHost, int index, View view,String tab,BitmapDrawable image, boolean indpi )
    {        
        MyTabContentFactoryList tt = new MyTabContentFactoryList();
        // After clearAllTabs the page wrapper from the previous fill is still the view's parent,
        // so a rebuild reuses it instead of wrapping the view twice.
        LinearLayout pl = (LinearLayout)view.getParent();
        boolean hsizable = true, vsizable = true;

        // Only views that carry an HWWidget have sizability; DPI-independent views keep the
        // default of filling both ways.
        if ( indpi==false )
        {    
            HWWidget widget = (HWWidget)view.getTag();
            hsizable = widget.HSizable;
            vsizable = widget.VSizable;
        }
        // First time the view becomes a tab page.
        if ( pl==null )
        {
            if (indpi == false)
            {
                // remember the tab host and the page index on the widget
                addWidgetTag(view, MUI.MUIA_MyGroup_RegisterObj, tabHost);
                addWidgetTag(view, MUI.MUIA_MyGroup_RegisterIdx, index);
            }
            pl = new LinearLayout( HollywoodActivity.getContext() );
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
            pl.setOrientation( LinearLayout.VERTICAL );
            pl.setGravity( Gravity.CENTER );
            pl.setLayoutParams( params );

            // A sizable page fills the tab area in that direction; otherwise it wraps and is
            // centred by the wrapper's gravity.
            view.setLayoutParams( new LinearLayout.LayoutParams(
                    hsizable ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                    vsizable ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT ));
            pl.addView( view );
        }
        else
        {
            // On a rebuild the tags already exist, so only their values are refreshed with the new
            // host and position; findWidgetTag returns the first matching tag.
            if (indpi == false)
            {
                HWTagItem ti;
                ti = findWidgetTag(view, MUI.MUIA_MyGroup_RegisterObj);
                ti.ObjectData = tabHost;
                ti = findWidgetTag(view, MUI.MUIA_MyGroup_RegisterIdx);
                ti.Data = index;
            }
        }
        tt.setView( pl );
        // Every tab gets the same tag string; the code here picks tabs only by index, through
        // setCurrentTab and getChildTabViewAt.
        TabHost.TabSpec spec = tabHost.newTabSpec("foo");
        // An icon with an empty title becomes the whole indicator; with a title, the icon is added
        // beside the text after the tab exists.
        if ( image!=null && tab.isEmpty() )
            spec.setIndicator( tab,image );
        else
            spec.setIndicator( tab );
        spec.setContent( tt );
        tabHost.addTab( spec );

        // getChildTabViewAt(index) must reach the tab just added, so index has to equal the tab's
        // position, which is the tab count before the call.
        if ( image!=null && tab.isEmpty()==false )
        {
            TextView tv = tabHost.getTabWidget().getChildTabViewAt(index).findViewById(android.R.id.title);
            tv.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        }
    }

    /**
     * Sets the integer value of the first item with this tag, or appends a new item holding data
     * and a null object. An existing item's ObjectData is left alone, so the same tag can hold
     * both an int and an object.
     */
    public static void addTagItem( ArrayList<HWTagItem> list, int tag, int data )
    {
        int i;

        for( i=0;i<list.size();++i )
        {
            HWTagItem ti = list.get( i );
            if ( ti.Tag==tag )
            {
                ti.Data = data;
                return;
            }
        }
        list.add( new HWTagItem( tag,data,null ) );
    }

    /**
     * Object counterpart of the method above: updates ObjectData of the first matching item and
     * leaves its Data untouched, or appends an item with Data 0.
     */
    public static void addTagItem( ArrayList<HWTagItem> list, int tag, Object data )
    {
        int i;

        for( i=0;i<list.size();++i )
        {
            HWTagItem ti = list.get( i );
            if ( ti.Tag==tag )
            {
                ti.ObjectData = data;
                return;
            }
        }
        list.add( new HWTagItem( tag,0,data ) );
    }

    /**
     * Adds or updates a runtime tag on a view. Views without an HWWidget are silently ignored. The
     * tag list is created on first use.
     */
    public static void addWidgetTag( View view, int tag, int data )
    {
        HWWidget widget = (HWWidget)view.getTag();
        if ( widget!=null )
        {
            if ( widget.TagList==null )
                widget.TagList = new ArrayList<HWTagItem>();
            addTagItem( widget.TagList,tag,data );
        }
    }

    public static void addWidgetTag( View view, int tag, Object data )
    {
        HWWidget widget = (HWWidget)view.getTag();
        if ( widget!=null )
        {
            if ( widget.TagList==null )
                widget.TagList = new ArrayList<HWTagItem>();
            addTagItem( widget.TagList,tag,data );
        }
    }

    /**
     * One step of setText's two passes: pass 0 appends the raw text[i..n) to the builder, and pass
     * 1 styles the same stretch, which starts at new_i in the builder because escape sequences are
     * not copied. Example: in "a\033bBC", the segment "BC" runs from 3 to 5 in the source and
     * lands at 1 to 3 in the builder.
     */
    private static void appendText( SpannableStringBuilder builder,int op,String text,int i,int n,int new_i,boolean bold,boolean italic,boolean underline,boolean color,int colordata )
    {
        switch( op )
        {
            case 0:
                builder.append( text,i,n );
                break;
            case 1:
                applySpans( builder,new_i,new_i+(n-i),bold,italic,underline,color,colordata );
                break;
        }
    }

    /**
     * Each flag adds its own span over [new_i, new_n). Exclusive-exclusive spans do not grow when
     * text is typed at either edge.
     */
    private static void applySpans( SpannableStringBuilder builder,int new_i,int new_n,boolean bold,boolean italic,boolean underline,boolean color,int colordata )
    {
        if ( underline )
            builder.setSpan( new UnderlineSpan(),new_i,new_n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        if ( bold )
            builder.setSpan( new StyleSpan( Typeface.BOLD ),new_i,new_n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        if ( italic )
            builder.setSpan( new StyleSpan( Typeface.ITALIC ),new_i,new_n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        // The colour is made opaque by setting the top byte, so callers pass plain 0xRRGGBB
        // values.
        if ( color )
            builder.setSpan( new ForegroundColorSpan(0xff000000|colordata),new_i,new_n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
    }

    /**
     * Sizes the children of a group and reports the group's own size hints. At creation el is null
     * and the children come from the MUIA_Group_Child items of taglist; on relayout el is an
     * existing layout whose children are walked, and nested groups are recalculated first. The
     * first pass measures the children and gathers maxima and sizability, the second sets each
     * child's LayoutParams. Children are then added to group when it is given, and the results are
     * written into eL.
     */
    private static void calcGroupLayout(LinearLayout group, ArrayList<HWTagItem> taglist,LinearLayout el,boolean horizontal,HWWidget eL)
    {
        View[] cl = null;
        int[] isize = null;
        ArrayList<HWTagItem> tagitems = taglist;
        int i, maxwidth = -1, maxheight = -1, maxsize = 0, n, halign, valign;
        // Start values: a horizontal group starts vertically sizable and not horizontally; a
        // vertical group the reverse. One child that stretches along the main axis makes the group
        // stretch that way, and one child that does not stretch across the axis, other than labels
        // and spacers, stops the group stretching across. Example: a horizontal group holding one
        // button (HSizable true, VSizable false) ends up hsizable true, vsizable false.
        boolean havetlayout = false, hsizable = !horizontal, vsizable = horizontal;
        boolean equalsize = false;

        // On relayout the alignment and same-size settings come from the layout's own creation
        // tags; an untagged layout gets an empty list and so the defaults.
        if (el != null)
        {
            n = el.getChildCount();
            HWWidget g = (HWWidget) el.getTag();
            if (g != null)
                tagitems = g.CreateTags;
            else
                tagitems = new ArrayList<HWTagItem>();
        }
        else
            n = taglist.size();

        // Also forced on when any child has a table layout; both lead configureGroupChild to give
        // main-axis sizable children zero length plus weight.
        equalsize = HWTagItem.GetBoolTagItem(tagitems, MUI.MUIA_Group_SameSize);
        halign = getGroupHAlign(tagitems);
        valign = getGroupVAlign(tagitems);

        // Both arrays are indexed like the child list or tag list. Entries for tags that are not
        // children, and for toolbars, stay null or 0.
        cl = new View[n];
        isize = new int[n];

        for (i = 0; i < n; ++i)
        {
            View tobj = null;
            if (el != null)
            {
                tobj = groupChildAt(el, i);
                // Nested groups are recalculated before their flags are read, so a change deep
                // inside a window reaches every enclosing group.
                if (tobj instanceof LinearLayout)
                {
                    LinearLayout l = (LinearLayout) tobj;
                    HWWidget lw = (HWWidget) tobj.getTag();
                    calcGroupLayout(null, null, l, l.getOrientation() == LinearLayout.HORIZONTAL, lw);
                }
            }
            else
            {
                HWTagItem ti = taglist.get(i);
                // Only child entries count; any other tag in the list leaves tobj null for this
                // index.
                if (ti.Tag == MUI.MUIA_Group_Child)
                    tobj = (View) ti.ObjectData;
            }
            if (tobj != null)
            {
                HWWidget w = (HWWidget) tobj.getTag();
                // Toolbars (type 40) take no part in the layout.
                if (w != null && isNormalWidget(w.Type))
                {
                    // UNSPECIFIED specs yield each child's natural size.
                    tobj.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // isize is the child's size across the group's main axis: its height in a
                    // horizontal group, its width in a vertical one.
                    isize[i] = horizontal ? tobj.getMeasuredHeight() : tobj.getMeasuredWidth();
                    // maxsize is the largest cross-axis size among children that do not stretch
                    // across the axis. configureGroupChild lets a sizable child fill only while it
                    // is smaller than this.
                    if (horizontal)
                    {
                        if (w.VSizable == false && isize[i] > maxsize)
                            maxsize = isize[i];
                    }
                    else if (w.HSizable == false && isize[i] > maxsize)
                        maxsize = isize[i];
                    // The group's default size across its axis is the largest DefWidth or
                    // DefHeight given by a child; -1 when no child gives one.
                    if (!horizontal && w.DefWidth > maxwidth)
                        maxwidth = w.DefWidth;
                    if (horizontal && w.DefHeight > maxheight)
                        maxheight = w.DefHeight;
                    {
                        // these children do not restrict the group's sizability
                        boolean sspecial = w.Type == CLASS_LABEL ? true : false;
                        {
                            if (sspecial == false)
                                switch (w.Type)
                                {
                                    case CLASS_HSPACE:
                                        if (horizontal)
                                            sspecial = true;
                                        break;
                                    case CLASS_VSPACE:
                                        if (!horizontal)
                                            sspecial = true;
                                        break;
                                }
                            // Example for a vertical group: a child with VSizable true makes the
                            // group vertically sizable, and a non-label child with HSizable false
                            // clears hsizable.
                            if (horizontal)
                            {
                                if ( w.HSizable )
                                    hsizable=true;
                                if ( w.VSizable==false && sspecial==false )
                                    vsizable = false;
                            }
                            else
                            {
                                if ( w.VSizable==true )
                                    vsizable = true;
                                if ( w.HSizable==false && sspecial==false )
                                    hsizable = false;
                            }
                        }
                    }
                    // Marks groups holding tables, directly or through nested groups that reported
                    // one.
                    if (w.HaveTableLayout || tobj instanceof TableLayout)
                        havetlayout = true;
                }
            }
        }
        // Second pass: each child's LayoutParams need the maxsize and table flags that only the
        // whole first pass can produce.
        for (i = 0; i < n; ++i)
        {
            View tobj = null;
            if (el != null)
                tobj = groupChildAt(el, i);
            else
            {
                HWTagItem ti = taglist.get(i);
                if (ti.Tag == MUI.MUIA_Group_Child)
                    tobj = (View) ti.ObjectData;
            }
            if (tobj != null)
            {
                HWWidget w = (HWWidget) tobj.getTag();
                if (w != null && isNormalWidget(w.Type))
                {
                    // Returns the view to place, which is the child's wrapper when it has one.
                    cl[i] = configureGroupChild(tobj, horizontal, valign, halign, isize[i], maxsize, havetlayout, equalsize);
                    if (!w.ShowMe)
                        tobj.setVisibility(View.GONE);
                }
            }
        }

        // Children are added in tag order; on relayout group is null because they are already
        // attached.
        if ( group!=null )
            for( i=0;i<n;++i )
            {
                if (cl[i] != null)
                    group.addView( cl[i] );
            }  
        // eL receives the summary that newObject copies into the group's own HWWidget, or
        // relayoutGroups keeps on the existing one.
        if ( eL!=null )
        {
            eL.DefWidth = maxwidth;
            eL.DefHeight = maxheight;
            eL.HSizable = hsizable;
            eL.VSizable = vsizable;
            eL.HaveTableLayout = havetlayout;
        }
    }
    
    /** The view that a group holds for a widget: its wrapper where it has one. */
    private static View groupView( View widget )
    {
        HWTagItem ti = findWidgetTag(widget, MUI.MUIA_MyContainerObj);
        return ti!=null ? (View)ti.ObjectData : widget;
    }

    /** The widget at index i of a group: an untagged wrapper layout stands for its widget. */
    private static View groupChildAt( LinearLayout group, int i )
    {
        View child = group.getChildAt(i);
        // Wrapper layouts carry no tag of their own, so an untagged LinearLayout is searched for
        // the widget it wraps; any other child is used as is.
        View widget = child instanceof LinearLayout && child.getTag()==null ? wrappedWidget(child, (LinearLayout)child) : null;
        return widget!=null ? widget : child;
    }

    /** Searches a wrapper's untagged layouts for the widget whose wrapper it is, or gives null. */
    private static View wrappedWidget( View wrapper, ViewGroup layout )
    {
        for( int i=0;i<layout.getChildCount();++i )
        {
            View child = layout.getChildAt(i);
            // A tagged child is the widget when its recorded wrapper is this very view; other
            // tagged views are not searched further.
            if ( child.getTag() instanceof HWWidget )
            {
                if ( groupView(child)==wrapper )
                    return child;
            }
            else if ( child instanceof ViewGroup )
            {
                View widget = wrappedWidget(wrapper, (ViewGroup)child);
                if ( widget!=null )
                    return widget;
            }
        }
        return null;
    }

    /**
     * Builds the LayoutParams of one group child, applies them to the child's wrapper when it has
     * one, and returns the view to place. Width and height start from DefWidth and DefHeight,
     * converted from dp for most classes; then the cross axis is set to fill or wrap by
     * sizability, and main-axis sizable children get a weight.
     */
    private static View configureGroupChild( View tobj, boolean horizontal, int valign, int halign, int isize, int maxsz, boolean havetlayout, boolean equalsize )
    {
        int w, h;
        float weight;
        HWWidget wl = (HWWidget)tobj.getTag();
        HWTagItem ti = findWidgetTag(tobj, MUI.MUIA_MyContainerObj);
        // MUIA_Weight defaults to 100, so two sizable siblings without the tag split spare space
        // equally.
        int weighttag = HWTagItem.GetTagItem(wl.CreateTags, MUI.MUIA_Weight, 100);
        LinearLayout.LayoutParams lparam;

        // a widget wrapped in a layout is placed through its wrapper
        if ( ti!=null )
            tobj = (View)ti.ObjectData;
        // Only stretching along the group's main axis earns a weight; stretching across the axis
        // is handled through MATCH_PARENT below.
        weight = (wl.HSizable && horizontal) || (wl.VSizable && horizontal==false) ? weighttag : 0.0f;
        {
            // -1 in DefWidth or DefHeight means no size given, which becomes WRAP_CONTENT.
            w = wl.DefWidth!=-1?wl.DefWidth:LinearLayout.LayoutParams.WRAP_CONTENT;
            h = wl.DefHeight!=-1?wl.DefHeight:LinearLayout.LayoutParams.WRAP_CONTENT;
            if ( wl.DefWidth!=-1 )
            {
                // Sizes are dp for most classes; the classes excluded in mustConvertToHPixels and
                // mustConvertToVPixels already hold pixel sizes.
                if ( mustConvertToHPixels( wl.Type ) )
                    w = dpToPx( w );
            }
            if ( wl.DefHeight!=-1 )
            {
                if ( mustConvertToVPixels( wl.Type ) )
                    h = dpToPx( h );
            }
            // A Hollywood surface keeps its given size along the main axis and fills across it
            // only when sizable there.
            if ( wl.Type==CLASS_HOLLYWOOD )
            {
                if ( horizontal==false && wl.HSizable )
                    w = LinearLayout.LayoutParams.MATCH_PARENT;
                if ( horizontal && wl.VSizable )
                    h = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            else
            {
                // Across the axis a sizable child fills when it is smaller than the largest
                // non-sizable sibling or when there is none; otherwise it wraps. This replaces any
                // DefWidth or DefHeight on that axis. Example: in a vertical group with a fixed
                // label 200 px wide, a sizable button measuring 120 px fills and one measuring 250
                // px wraps.
                if ( horizontal==false )
                    w = wl.HSizable && (isize<maxsz||maxsz==0) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
                if ( horizontal )
                    h = wl.VSizable && (isize<maxsz||maxsz==0) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            // A zero main-axis length with a weight makes LinearLayout share the whole length by
            // weight alone, so equal weights give equal sizes whatever the content.
            if (equalsize || havetlayout)
            {
                if (wl.HSizable && horizontal)
                    w = 0;
                if (wl.VSizable && !horizontal)
                    h = 0;
            }
            {
               lparam = new LinearLayout.LayoutParams( w , h );
               lparam.weight = weight;
               // Gravity aligns the child across the axis: vertical alignment in a horizontal
               // group, horizontal in a vertical one.
               lparam.gravity = horizontal?valign:halign;
        
                tobj.setLayoutParams( lparam );
            }
        }
        return tobj;
    }

    private static String convLabelString( String text, ArrayList<HWTagItem> taglist )
    {
        // underscores are dropped unless the tag asks to keep them
        return HWTagItem.GetBoolTagItem( taglist,MUI.MUIA_MyNoAutoKey ) ? text : text.replace( "_","" );
    }

    /**
     * Builds a toolbar for a window, themed like an action bar, coloured with the theme's
     * colorPrimary and sized to the theme's action bar height. "Window.mui" puts it first in the
     * window layout, which is where showWindow looks for it.
     */
    public static Toolbar createActionBar( String title, String subtitle )
    {
        Toolbar tb = new Toolbar( new ContextThemeWrapper( HollywoodActivity.getContext(), R.style.ThemeOverlay_AppCompat_ActionBar ) );
        TypedValue tv = new TypedValue();
        HollywoodActivity.getContext().getTheme().resolveAttribute( android.R.attr.colorPrimary, tv, true );
        // tv.data holds the colour resolved from the theme attribute.
        tb.setBackgroundColor( tv.data );
        tb.setTitle( title );
        if ( subtitle!=null )
            tb.setSubtitle( subtitle );
        tb.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, getActionBarHeight() ) );
        return tb;
    }


    /**
     * Runs one method command on a widget. args.get(0) is the command and later items are its
     * arguments. Most commands are finished inside the first switch and return from there. Text
     * commands, and commands translated into them (MUIM_TextEditor_ARexxCmd and
     * MUIM_TextEditor_MarkText), leave it through break and run in the second switch on the view
     * as an EditText. The result is Integer 0 unless a command returns something else.
     */
    public static Object doMethod(Object object, ArrayList<Object> args) {
        int command = (Integer) args.get(0);
        Object result = new Integer(0);
        ArrayList<Object> mapped = new ArrayList<>();
        // view is null for dialogs and for objects that are not views; target is the AlertDialog
        // for a dialog and otherwise the object itself.
        HWWidget widget = mapObject(object, mapped);
        View view = (View) mapped.get(0);
        Object target = mapped.get(1);
        // Added to the end of a selection range; the range form of MUIM_TextEditor_MarkText uses no offset
        int selectionEndOffset = 1;

        switch (command) {
            case MUI.MUIM_MyList_Rename:
            case MUI.MUIM_MyList_SetState:
            case MUI.MUIM_MyList_GetState:
            case MUI.MUIM_MyList_SetDisabled:
            case MUI.MUIM_MyList_GetDisabled:
            case MUI.MUIM_List_Sort:
            case MUI.MUIM_List_Exchange:
            case MUI.MUIM_List_Move:
            case MUI.MUIM_List_InsertSingle:
            case MUI.MUIM_List_Remove:
            case MUI.MUIM_List_GetEntry:
            case MUI.MUIM_List_Clear:
            case MUI.MUIM_List_Jump:
                {
                    // All list commands work on the adapter's row and column lists in place; the
                    // view is redrawn afterwards.
                    ListView listView = (ListView) view;
                    MyListViewArrayAdapter adapter = (MyListViewArrayAdapter) listView.getAdapter();
                    ArrayList rows = adapter.getRows();
                    ArrayList<ArrayList<HWTagItem>> columns = adapter.getColumns();
                    switch (command) {
                        // Replaces a row with new entries and extra data. For checkbox columns the
                        // old cell's enable flag is kept and the checked flag is taken from the
                        // new text through isToggleOn. Example: old cell "10", new entry "on",
                        // stored "11".
                        case MUI.MUIM_MyList_Rename:
                            {
                                ArrayList entries = (ArrayList) args.get(1);
                                ArrayList extra = (ArrayList) args.get(3);
                                int index = (Integer) args.get(2);
                                int size = rows.size();
                                // Tag MUIA_MyList_Active holds the active row index, and -1 means no row
                                // is active. Index -1 here means "the active row".
                                int active = findWidgetTag(view, MUI.MUIA_MyList_Active).Data;
                                if (index == -1) {
                                    index = active;
                                }
                                // An index out of range, or -1 with no active row, leaves the list
                                // untouched.
                                if (index < 0 || index >= size) {
                                    return result;
                                }
                                HWListViewRow row = (HWListViewRow) rows.get(index);
                                for (int col = 0; col < columns.size(); col++) {
                                    if (HWTagItem.GetBoolTagItem(columns.get(col), MUI.MUIA_MyColumn_Checkbox)) {
                                        String cell = row.entries.get(col);
                                        entries.set(col, "" + cell.charAt(0)
                                                + (isToggleOn((String) entries.get(col)) ? "1" : "0"));
                                    }
                                }
                                // A new row object replaces the old one at the same index.
                                rows.set(index, new HWListViewRow(entries, extra));
                                break;
                            }
                        case MUI.MUIM_MyList_SetState:
                        case MUI.MUIM_MyList_GetState:
                        case MUI.MUIM_MyList_SetDisabled:
                        case MUI.MUIM_MyList_GetDisabled:
                            {
                                int rowIndex = (Integer) args.get(1);
                                int colIndex = (Integer) args.get(2);
                                int value;
                                // Only the two setters carry a value in args.get(3).
                                if (command != MUI.MUIM_MyList_SetState && command != MUI.MUIM_MyList_SetDisabled) {
                                    value = 0;
                                } else {
                                    value = (Integer) args.get(3);
                                }
                                int size = rows.size();
                                int columnCount = columns.size();
                                // Any index out of range, or a column that is not a checkbox
                                // column, makes the command do nothing.
                                if (rowIndex < 0 || rowIndex >= size || colIndex < 0 || colIndex >= columnCount
                                        || !HWTagItem.GetBoolTagItem(columns.get(colIndex), MUI.MUIA_MyColumn_Checkbox)) {
                                    return result;
                                }
                                // Checkbox cells keep two flag characters in their text
                                ArrayList<String> entries = ((HWListViewRow) rows.get(rowIndex)).entries;
                                String cell = entries.get(colIndex);
                                switch (command) {
                                    case MUI.MUIM_MyList_SetState:
                                        // Replaces only the checked flag and keeps the enable
                                        // flag. The value is written as decimal text, and
                                        // MUIM_MyList_GetState treats only '1' as checked.
                                        entries.set(colIndex, "" + cell.charAt(0) + value);
                                        break;
                                    case MUI.MUIM_MyList_GetState:
                                        // The getters return before the shared refresh at the end,
                                        // since nothing changed.
                                        return new Integer(cell.charAt(1) == '1' ? 1 : 0);
                                    case MUI.MUIM_MyList_SetDisabled:
                                        // The first flag character holds the complement of the
                                        // value, so value 1 writes '0'. The read at MUIM_MyList_GetDisabled
                                        // inverts it back. The second character at MUIM_MyList_SetState
                                        // stores the value directly.
                                        entries.set(colIndex, "" + (1 - value) + cell.charAt(1));
                                        break;
                                    case MUI.MUIM_MyList_GetDisabled:
                                        return new Integer(cell.charAt(0) == '1' ? 0 : 1);
                                    default:
                                        return result;
                                }
                                break;
                            }
                        case MUI.MUIM_List_Sort:
                            // Re-sorts all rows by the adapter's current sort column with the mode
                            // passed in args.get(1).
                            adapter.sortItems(null, adapter.getSortColumn(), (Long) args.get(1));
                            break;
                        case MUI.MUIM_List_Exchange:
                            {
                                int from = (Integer) args.get(1);
                                int to = (Integer) args.get(2);
                                int size = rows.size();
                                int active = findWidgetTag(view, MUI.MUIA_MyList_Active).Data;
                                // Symbolic positions are mapped to indices; any other value is
                                // taken as a row index.
                                switch (from) {
                                    case MUI.MUIV_List_Exchange_Bottom:
                                        from = size - 1;
                                        break;
                                    case MUI.MUIV_List_Exchange_Active:
                                        from = active;
                                        break;
                                    case MUI.MUIV_List_Exchange_Top:
                                        from = 0;
                                        break;
                                    default:
                                        break;
                                }
                                // The source has to be an existing row; with no active row, the
                                // active selector gives -1 and is rejected here.
                                if (from < 0 || from >= size) {
                                    return result;
                                }
                                // Previous and next are relative to the already resolved source
                                // row.
                                switch (to) {
                                    case MUI.MUIV_List_Exchange_Previous:
                                        to = from - 1;
                                        break;
                                    case MUI.MUIV_List_Exchange_Next:
                                        to = from + 1;
                                        break;
                                    case MUI.MUIV_List_Exchange_Bottom:
                                        to = size - 1;
                                        break;
                                    case MUI.MUIV_List_Exchange_Active:
                                        to = active;
                                        break;
                                    case MUI.MUIV_List_Exchange_Top:
                                        to = 0;
                                        break;
                                    default:
                                        break;
                                }
                                // Swapping a row with itself, or with a row that does not exist,
                                // does nothing.
                                if (from == to || to < 0 || to >= size) {
                                    return result;
                                }
                                // Swaps the two rows; the active-row tag is left as it is.
                                HWListViewRow row = (HWListViewRow) rows.get(from);
                                rows.set(from, rows.get(to));
                                rows.set(to, row);
                                break;
                            }
                        case MUI.MUIM_List_Move:
                            {
                                int from = (Integer) args.get(1);
                                int to = (Integer) args.get(2);
                                int size = rows.size();
                                int active = findWidgetTag(view, MUI.MUIA_MyList_Active).Data;
                                switch (from) {
                                    case MUI.MUIV_List_Move_Bottom:
                                        from = size - 1;
                                        break;
                                    case MUI.MUIV_List_Move_Active:
                                        from = active;
                                        break;
                                    case MUI.MUIV_List_Move_Top:
                                        from = 0;
                                        break;
                                    default:
                                        break;
                                }
                                if (from < 0 || from >= size) {
                                    return result;
                                }
                                switch (to) {
                                    case MUI.MUIV_List_Move_Previous:
                                        to = from - 1;
                                        break;
                                    case MUI.MUIV_List_Move_Next:
                                        to = from + 1;
                                        break;
                                    case MUI.MUIV_List_Move_Bottom:
                                        to = size - 1;
                                        break;
                                    case MUI.MUIV_List_Move_Active:
                                        to = active;
                                        break;
                                    case MUI.MUIV_List_Move_Top:
                                        to = 0;
                                        break;
                                    default:
                                        break;
                                }
                                if (from == to || to < 0 || to >= size) {
                                    return result;
                                }
                                // Removes then reinserts, so rows in between shift by one.
                                // Example: moving 1 to 3 in [A, B, C, D] gives [A, C, D, B].
                                HWListViewRow row = (HWListViewRow) rows.get(from);
                                rows.remove(from);
                                rows.add(to, row);
                                break;
                            }
                        case MUI.MUIM_List_InsertSingle:
                            {
                                // Inserts one row and returns its final index. A sorted insert
                                // places the row at the top first and lets sortItems move it into
                                // place.
                                ArrayList entries = (ArrayList) args.get(1);
                                ArrayList extra = (ArrayList) args.get(3);
                                HWTagItem activeTag = findWidgetTag(view, MUI.MUIA_MyList_Active);
                                int active = activeTag.Data;
                                int position = (Integer) args.get(2);
                                int size = rows.size();
                                int sortColumn;
                                // Only sorted inserts read the sort column and the sort mode in
                                // args.get(4).
                                if (position == MUI.MUIV_List_Insert_Sorted) {
                                    sortColumn = adapter.getSortColumn();
                                } else {
                                    sortColumn = -1;
                                }
                                long sortMode = position == MUI.MUIV_List_Insert_Sorted ? ((Long) args.get(4)).longValue() : 0L;
                                // Symbolic positions become indices; a plain index passes through.
                                switch (position) {
                                    case MUI.MUIV_List_Insert_Bottom:
                                        position = size;
                                        break;
                                    case MUI.MUIV_List_Insert_Sorted:
                                    case MUI.MUIV_List_Insert_Top:
                                        position = 0;
                                        break;
                                    case MUI.MUIV_List_Insert_Active:
                                        // With no active row, inserting at the active position
                                        // inserts at the top.
                                        position = active == -1 ? 0 : active;
                                        break;
                                    default:
                                        break;
                                }
                                if (position < 0) {
                                    position = 0;
                                }
                                // Negative positions were raised to 0 above and this clamps the
                                // upper end, so position 7 in a 3-row list appends at 3.
                                int insertAt = position <= size ? position : size;
                                // New checkbox cells are always enabled, and isToggleOn sets their
                                // check: "true" gives "11", "0" gives "10".
                                for (int col = 0; col < columns.size(); col++) {
                                    if (HWTagItem.GetBoolTagItem(columns.get(col), MUI.MUIA_MyColumn_Checkbox)) {
                                        entries.set(col, isToggleOn((String) entries.get(col)) ? "11" : "10");
                                    }
                                }
                                HWListViewRow row = new HWListViewRow(entries, extra);
                                // The row goes in first, so sortItems can find it in the list and
                                // report where it ended up.
                                rows.add(insertAt, row);
                                // sortItems returns the row's index after sorting, which then
                                // serves both the active-row shift and the return value.
                                if (sortColumn != -1) {
                                    insertAt = adapter.sortItems(row, sortColumn, sortMode);
                                }
                                // Redraws the list straight away, because this branch returns
                                // without reaching the shared refresh.
                                adapter.refreshListView();
                                // Inserting at or before the active row pushes it down by one and
                                // reports the change. Example: active 2, insert at 1, active
                                // becomes 3. With no active row (-1) no index is at or below it,
                                // so nothing changes.
                                if (insertAt <= active) {
                                    activeTag.Data = active + 1;
                                    doRapaGUIEvent(listView, MUI.MUIA_List_Active, 0);
                                }
                                // Returns the index where the row finally landed.
                                return new Integer(insertAt);
                            }
                        case MUI.MUIM_List_Remove:
                            {
                                int index = (Integer) args.get(1);
                                int size = rows.size();
                                HWTagItem activeTag = findWidgetTag(view, MUI.MUIA_MyList_Active);
                                int active = activeTag.Data;
                                // Symbolic indices become positions; with no active row,
                                // MUIV_List_Remove_Active gives -1, which the range check below
                                // rejects.
                                switch (index) {
                                    case MUI.MUIV_List_Remove_Last:
                                        index = size - 1;
                                        break;
                                    case MUI.MUIV_List_Remove_Active:
                                        index = active;
                                        break;
                                    case MUI.MUIV_List_Remove_First:
                                        index = 0;
                                        break;
                                    default:
                                        break;
                                }
                                // After a removal the tag MUIA_MyList_Active must still point at the same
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
                                        // Example: five rows with row 4 active; removing row 4 has
                                        // wasLast true, so the active index becomes 3 and an event
                                        // is sent.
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
                                    if (active != -1 && activeChanged) {
                                        activeTag.Data = index;
                                        doRapaGUIEvent(listView, MUI.MUIA_List_Active, 0);
                                    }
                                }
                                // Returns here because the list was already redrawn right after
                                // the removal.
                                return result;
                            }
                        case MUI.MUIM_List_GetEntry:
                            {
                                int index = (Integer) args.get(1);
                                int size = rows.size();
                                int active = findWidgetTag(view, MUI.MUIA_MyList_Active).Data;
                                if (index == MUI.MUIV_List_GetEntry_Active) {
                                    index = active;
                                }
                                if (index >= 0 && index < size) {
                                    // Returns the row's own entries list, not a copy.
                                    return ((HWListViewRow) rows.get(index)).entries;
                                }
                                return null;
                            }
                        case MUI.MUIM_List_Clear:
                            {
                                HWTagItem activeTag = findWidgetTag(view, MUI.MUIA_MyList_Active);
                                int active = activeTag.Data;
                                // Empties the rows; the column definitions stay.
                                rows.clear();
                                adapter.refreshListView();
                                // An event is sent only when a row had been active.
                                if (active != -1) {
                                    activeTag.Data = -1;
                                    doRapaGUIEvent(listView, MUI.MUIA_List_Active, 0);
                                }
                                return result;
                            }
                        case MUI.MUIM_List_Jump:
                            {
                                int index = (Integer) args.get(1);
                                int size = rows.size();
                                int active = findWidgetTag(view, MUI.MUIA_MyList_Active).Data;
                                // Unlike the other list commands, a jump only scrolls:
                                // setSelection moves the view, and the active-row tag is not
                                // changed.
                                switch (index) {
                                    case MUI.MUIV_List_Jump_Bottom:
                                        index = size - 1;
                                        break;
                                    case MUI.MUIV_List_Jump_Active:
                                        index = active;
                                        break;
                                    case MUI.MUIV_List_Jump_Top:
                                        index = 0;
                                        break;
                                    default:
                                        break;
                                }
                                if (index >= 0 && index < size) {
                                    // Indices out of range, and the active selector with no active
                                    // row, scroll nowhere.
                                    listView.setSelection(index);
                                }
                                return result;
                            }
                        default:
                            return result;
                    }
                    // Shared end of Rename, the state setters, Sort, Exchange and Move; the early
                    // returns above skip it.
                    adapter.refreshListView();
                    return result;
                }
            case MUI.MUIM_MyRegister_AddPage:
            case MUI.MUIM_MyRegister_ClosePage:
            case MUI.MUIM_MyRegister_GetPageID:
            case MUI.MUIM_MyRegister_InsertPage:
                {
                    // target is the register's TabHost. Its creation tags hold four parallel
                    // lists, one entry per tab in tab order: titles, page IDs, icons and page
                    // views. Every command below keeps the four in step with the tabs.
                    TabHost host = (TabHost) target;
                    ArrayList tabNames = (ArrayList) HWTagItem.GetObjectTagItem(widget.CreateTags, MUI.MUIA_Register_Titles);
                    ArrayList tabTitles = (ArrayList) HWTagItem.GetObjectTagItem(widget.CreateTags, MUI.MUIA_MyRegister_IDs);
                    ArrayList tabIcons = (ArrayList) HWTagItem.GetObjectTagItem(widget.CreateTags, MUI.MUIA_MyRegister_Icons);
                    ArrayList tabPages = (ArrayList) HWTagItem.GetObjectTagItem(widget.CreateTags, MUI.MUIA_MyMUIObject);
                    // The tab count before the command changes anything; it is also the index a
                    // newly appended tab gets.
                    int tabCount = host.getTabWidget().getTabCount();
                    switch (command) {
                        case MUI.MUIM_MyRegister_AddPage:
                        case MUI.MUIM_MyRegister_InsertPage:
                            {
                                View page = (View) args.get(1);
                                // Inserting carries the position as an extra argument
                                int argBase = command == MUI.MUIM_MyRegister_AddPage ? 2 : 3;
                                boolean activate = (Integer) args.get(argBase) != 0;
                                String title = (String) args.get(argBase + 1);
                                BitmapDrawable icon = (BitmapDrawable) args.get(argBase + 2);
                                HWWidget pageWidget = (HWWidget) page.getTag();
                                String name;
                                // The tab label comes from the page's own MUIA_MyGroup_Title, or
                                // "Tab" when the page has none; the title argument is kept as the
                                // page ID.
                                if (HWTagItem.HaveTagItem(pageWidget.CreateTags, MUI.MUIA_MyGroup_Title)) {
                                    name = HWTagItem.GetStringTagItem(pageWidget.CreateTags, MUI.MUIA_MyGroup_Title);
                                } else {
                                    name = "Tab";
                                }
                                // For an append the new tab's index is the old count.
                                int newActive = tabCount;
                                boolean rebuilt;
                                if (command == MUI.MUIM_MyRegister_AddPage) {
                                    // Passing the old count as the index lets addTab find the new
                                    // tab's title view.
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
                                    // A new tab at or before the shown tab pushes it one to the
                                    // right, so the same page stays shown. Example: four tabs with
                                    // tab 2 shown and a new tab inserted at 1 gives newActive 3;
                                    // inserting at 3 keeps 2.
                                    newActive = activate ? position
                                            : currentTab >= position && tabCount > 0 ? currentTab + 1
                                            : currentTab;
                                    // TabHost.addTab only appends, so an insert clears all tabs
                                    // and adds them again from the updated lists; addTab reuses
                                    // each page's existing wrapper.
                                    host.clearAllTabs();
                                    fillTabWidget(host, tabPages, tabNames, tabIcons);
                                    rebuilt = true;
                                    // After a rebuild a tab is always selected again, so the
                                    // remembered page is restored even when activate was not asked
                                    // for.
                                    activate = true;
                                }
                                // The rebuild flag goes to setActivePage as ignore, so restoring
                                // the page after a rebuild sends no page-change event, while an
                                // activated append does.
                                if (activate) {
                                    setActivePage(host, newActive, rebuilt);
                                }
                                return result;
                            }
                        case MUI.MUIM_MyRegister_ClosePage:
                            {
                                View page = (View) args.get(1);
                                int index;
                                // Searches by identity; a page that is not a tab of this register
                                // does nothing.
                                for (index = 0; index < tabCount && tabPages.get(index) != page; index++) {}
                                if (index != tabCount) {
                                    int currentTab = host.getCurrentTab();
                                    tabPages.remove(index);
                                    tabNames.remove(index);
                                    tabTitles.remove(index);
                                    tabIcons.remove(index);
                                    host.clearAllTabs();
                                    fillTabWidget(host, tabPages, tabNames, tabIcons);
                                    // The shown page stays shown. When it is the one closed, the
                                    // last tab selects the one before it; otherwise the same index
                                    // now holds the following tab. Removing the only tab gives
                                    // index -1 and sends the MUIA_Group_ActivePage event.
                                    setActivePage(host, index < currentTab ? currentTab - 1 : index > currentTab ? currentTab
                                            : index == tabCount - 1 ? index - 1 : index, true);
                                    if (tabCount == 1) {
                                        doRapaGUIEvent(host, MUI.MUIA_Group_ActivePage, 0);
                                    }
                                }
                                return result;
                            }
                        case MUI.MUIM_MyRegister_GetPageID:
                            {
                                int which = (Integer) args.get(1);
                                int index = 0;
                                // -2 is the current tab, -1 the last tab and 0 the first; any
                                // other value is used as the index.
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
                                // Returns the ID stored for that tab from the MUIA_MyRegister_IDs
                                // list.
                                return tabTitles.get(index);
                            }
                        default:
                            return result;
                    }
                }
            case MUI.MUIM_MyTextinput_Mark:
            case MUI.MUIM_MyTextinput_MarkAll:
            case MUI.MUIM_MyTextinput_MarkNone:
            case MUI.MUIM_MyTextEditor_SetColor:
            case MUI.MUIM_MyTextEditor_GetLineLength:
            case MUI.MUIM_MyTextEditor_ScrollToLine:
            case MUI.MUIM_Textinput_DoCut:
            case MUI.MUIM_Textinput_DoCopy:
            case MUI.MUIM_Textinput_DoPaste:
            case MUI.MUIM_Textinput_InsertText:
            case MUI.MUIM_Textinput_DoUndo:
            case MUI.MUIM_Textinput_DoRedo:
            case MUI.MUIM_TextEditor_ClearText:
            case MUI.MUIM_TextEditor_InsertText:
            case MUI.MUIM_TextEditor_SetBlock:
            case MUI.MUIM_TextEditor_BlockInfo:
            case MUI.MUIM_TextEditor_ExportBlock:
            case MUI.MUIM_TextEditor_CursorXYToIndex:
            case MUI.MUIM_TextEditor_IndexToCursorXY:
                // Text commands, handled below
                break;
            case MUI.MUIM_MyDialog_Show:
            case MUI.MUIM_MyDialog_End:
                {
                    // For dialogs mapObject has already replaced the placeholder view with the
                    // AlertDialog.
                    AlertDialog dialog = (AlertDialog) target;
                    switch (command) {
                        case MUI.MUIM_MyDialog_Show:
                            showDialog(widget, dialog);
                            return result;
                        case MUI.MUIM_MyDialog_End:
                            dialog.dismiss();
                            return result;
                        default:
                            return result;
                    }
                }
            case MUI.MUIM_MyHTMLview_GoBack:
            case MUI.MUIM_MyHTMLview_GoForward:
            case MUI.MUIM_MyHTMLview_ClearHistory:
            case MUI.MUIM_HTMLview_Reload:
            case MUI.MUIM_HTMLview_Search:
                {
                    WebView webView = (WebView) view;
                    switch (command) {
                        case MUI.MUIM_MyHTMLview_GoBack:
                            webView.goBack();
                            return result;
                        case MUI.MUIM_MyHTMLview_GoForward:
                            webView.goForward();
                            return result;
                        case MUI.MUIM_MyHTMLview_ClearHistory:
                            webView.clearHistory();
                            return result;
                        case MUI.MUIM_HTMLview_Reload:
                            webView.reload();
                            return result;
                        case MUI.MUIM_HTMLview_Search:
                            // findAll returns the number of matches, so the result is 1 when the
                            // text occurs at least once.
                            return new Integer(webView.findAll((String) args.get(1)) > 0 ? 1 : 0);
                        default:
                            return result;
                    }
                }
            case MUI.MUIM_MyBusy_Reset:
            case MUI.MUIM_Busy_Move:
                {
                    // Reset stops the bar spinning by making it determinate; Move makes it
                    // indeterminate, only if it is not already.
                    ProgressBar bar = (ProgressBar) view;
                    if (command == MUI.MUIM_MyBusy_Reset) {
                        bar.setIndeterminate(false);
                    } else if (!bar.isIndeterminate()) {
                        bar.setIndeterminate(true);
                    }
                    return result;
                }
            case MUI.MUIM_MyScrollcanvas_Scroll:
            case MUI.MUIM_MyScrollcanvas_Refresh:
                {
                    MyScrollCanvas canvas = (MyScrollCanvas) view;
                    // Refresh passes two ints and the bitmap straight to the canvas's back buffer.
                    if (command == MUI.MUIM_MyScrollcanvas_Refresh) {
                        canvas.setBackBitmap((Integer) args.get(1), (Integer) args.get(2), (Bitmap) args.get(3));
                        return result;
                    }
                    int x = (Integer) args.get(1);
                    int y = (Integer) args.get(2);
                    // Auto-scaled canvases take script coordinates in dp.
                    if (canvas.isAutoScale()) {
                        x = dpToPx(x);
                        y = dpToPx(y);
                    }
                    canvas.doScrollTo(x, y, false);
                    return result;
                }
            case MUI.MUIM_MyPoplist_Clear:
            case MUI.MUIM_MyPoplist_Remove:
            case MUI.MUIM_MyPoplist_GetEntry:
            case MUI.MUIM_MyPoplist_InsertSingle:
            case MUI.MUIM_MyPoplist_Rename:
            case MUI.MUIM_Popstring_Open:
            case MUI.MUIM_Popstring_Close:
                {
                    // Pop-up lists are either a Spinner (Cycle.mui) or an AutoCompleteTextView
                    // (Popobject.mui). Their items live in a list stored as the MUIA_UserData tag,
                    // and the edits below change that list and then install a new adapter over it.
                    Spinner spinner = null;
                    AutoCompleteTextView autoComplete = null;
                    ArrayAdapter adapter = null;
                    if (view instanceof Spinner) {
                        spinner = (Spinner) view;
                        adapter = (ArrayAdapter) spinner.getAdapter();
                    } else if (view instanceof AutoCompleteTextView) {
                        autoComplete = (AutoCompleteTextView) view;
                        adapter = (ArrayAdapter) autoComplete.getAdapter();
                    }
                    // Open and close apply only to the text field form.
                    if (command == MUI.MUIM_Popstring_Open) {
                        showDropDown(autoComplete);
                        return result;
                    }
                    if (command == MUI.MUIM_Popstring_Close) {
                        autoComplete.dismissDropDown();
                        return result;
                    }
                    ArrayAdapter newAdapter;
                    switch (command) {
                        // Both the adapter and the stored list are emptied; a text field also has
                        // its text cleared.
                        case MUI.MUIM_MyPoplist_Clear:
                            adapter.clear();
                            if (autoComplete != null) {
                                autoComplete.setText("");
                            }
                            ((ArrayList) findWidgetTag(view, MUI.MUIA_UserData).ObjectData).clear();
                            return result;
                        case MUI.MUIM_MyPoplist_Remove:
                            {
                                int count = adapter.getCount();
                                int selected;
                                if (spinner != null) {
                                    selected = spinner.getSelectedItemPosition();
                                } else {
                                    selected = 0;
                                }
                                int index = (Integer) args.get(1);
                                // -2 is the last item, -1 the spinner's selection (the first item
                                // for a text field), 0 the first; any other value is an index.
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
                                // Out-of-range indices remove nothing.
                                if (index >= 0 && index < count) {
                                    ArrayList items = (ArrayList) findWidgetTag(view, MUI.MUIA_UserData).ObjectData;
                                    items.remove(index);
                                    // A new adapter over the changed list makes the widget show
                                    // the change.
                                    newAdapter = new ArrayAdapter<>(HollywoodActivity.getContext(),
                                            android.R.layout.simple_spinner_dropdown_item, items);
                                    if (autoComplete != null) {
                                        autoComplete.setAdapter(newAdapter);
                                        return result;
                                    }
                                    if (spinner != null) {
                                        spinner.setAdapter(newAdapter);
                                        // The new adapter selects 0, so the selection is put back.
                                        // Removing at or before it shifts it back one, for example
                                        // selected 3, remove 1, now 2. Selection 0 stays 0 unless
                                        // the list had one item, in which case it becomes -1.
                                        spinner.setSelection(index <= selected ? selected - (selected != 0 || count <= 1 ? 1 : 0) : selected);
                                    }
                                }
                                return result;
                            }
                        case MUI.MUIM_MyPoplist_GetEntry:
                            {
                                int count = adapter.getCount();
                                int index = (Integer) args.get(1);
                                // Only a spinner can use -1 for its selection; the result stays
                                // Integer 0 when the index is out of range.
                                if (spinner != null && index == -1) {
                                    index = spinner.getSelectedItemPosition();
                                }
                                if (index >= 0 && index < count) {
                                    result = adapter.getItem(index);
                                }
                                return result;
                            }
                        case MUI.MUIM_MyPoplist_InsertSingle:
                            {
                                int count = adapter.getCount();
                                int position = (Integer) args.get(1);
                                int selected;
                                if (spinner != null) {
                                    selected = spinner.getSelectedItemPosition();
                                } else {
                                    selected = 0;
                                }
                                // -3 appends and -1 inserts at the selection (the top for a text
                                // field); any other negative value inserts at the top.
                                if (position == -3) {
                                    position = count;
                                } else if (position == -1) {
                                    position = selected;
                                }
                                int insertAt = 0;
                                if (position >= 0) {
                                    insertAt = position;
                                }
                                // Positions past the end append: with three items, position 7
                                // inserts at 3.
                                if (insertAt > count) {
                                    insertAt = count;
                                }
                                // The item goes into the stored list, which the new adapter then
                                // shows.
                                ArrayList items = (ArrayList) findWidgetTag(view, MUI.MUIA_UserData).ObjectData;
                                items.add(insertAt, (String) args.get(2));
                                newAdapter = new ArrayAdapter<>(HollywoodActivity.getContext(),
                                        android.R.layout.simple_spinner_dropdown_item, items);
                                // Text fields leave the switch to get the new adapter after it.
                                if (autoComplete != null) {
                                    break;
                                }
                                if (spinner != null) {
                                    spinner.setAdapter(newAdapter);
                                    // The new adapter selects 0, so the selection is put back; an
                                    // insert at or before it moves it forward so the same item
                                    // stays selected.
                                    spinner.setSelection(insertAt <= selected ? selected + 1 : selected);
                                }
                                return result;
                            }
                        case MUI.MUIM_MyPoplist_Rename:
                            {
                                int count = adapter.getCount();
                                int index = (Integer) args.get(1);
                                if (spinner != null && index == -1) {
                                    index = spinner.getSelectedItemPosition();
                                }
                                if (index >= 0 && index < count) {
                                    ArrayList items = (ArrayList) findWidgetTag(view, MUI.MUIA_UserData).ObjectData;
                                    items.set(index, (String) args.get(2));
                                    newAdapter = new ArrayAdapter<>(HollywoodActivity.getContext(),
                                            android.R.layout.simple_spinner_dropdown_item, items);
                                    if (autoComplete != null) {
                                        break;
                                    }
                                    if (spinner != null) {
                                        int selected = spinner.getSelectedItemPosition();
                                        // The selection is read before the adapter changes and
                                        // restored afterwards, because a new adapter selects its
                                        // first item.
                                        spinner.setAdapter(newAdapter);
                                        spinner.setSelection(selected);
                                    }
                                }
                                return result;
                            }
                        default:
                            return result;
                    }
                    // Reached only by the text field form of insert and rename, which break out of
                    // the switch above.
                    autoComplete.setAdapter(newAdapter);
                    return result;
                }
            case MUI.MUIM_Hollywood_SetSize:
                ((HollywoodSurface) view).changeHollywoodSize((Integer) args.get(1), (Integer) args.get(2));
                return result;
            case MUI.MUIM_MyStatusbar_GetItem:
                {
                    int index = (Integer) args.get(1);
                    // Returns the pane TextView at this position; setAttrs later sets its text
                    // through MUIA_MyStatusbaritem_Text.
                    return ((ViewGroup) view).getChildAt(index);
                }
            case MUI.MUIM_Group_InitChange:
            case MUI.MUIM_Group_Insert:
            case MUI.MUIM_Group_ExitChange:
            case MUI.MUIM_Group_AddTail:
            case MUI.MUIM_Group_AddHead:
            case MUI.MUIM_Group_ExitChange2:
            case MUI.MUIM_Group_Remove:
            case 265:
            case 266:
                {
                    // The target type picks the behaviour: a LinearLayout group changes its
                    // children, while a menu item or a list of top-level menus changes menu
                    // entries.
                    boolean isMenuItem = target instanceof HWMenuItem;
                    // Any other target returns 0 without doing anything; a group only reacts to
                    // the commands handled in the inner switch.
                    if (!isMenuItem && !(target instanceof ArrayList)) {
                        if (target instanceof LinearLayout) {
                            LinearLayout layout = (LinearLayout) target;
                            switch (command) {
                                case MUI.MUIM_Group_Insert:
                                case MUI.MUIM_Group_AddHead:
                                // MUIM_Group_Insert inserts after the given previous view, or at the
                                // start if it is not found. MUIM_Group_AddHead inserts at the start, and
                                // 265 and MUIM_Group_AddTail append because addView treats index -1 as
                                // the end.
                                case 265:
                                case MUI.MUIM_Group_AddTail:
                                    {
                                        // Children with a wrapper layout are placed and removed
                                        // through the wrapper, which is what their group actually
                                        // holds.
                                        View child = groupView((View) args.get(1));
                                        int index = 0;
                                        // A previous view that is not in the group leaves index at
                                        // 0, so the child goes to the start.
                                        if (command == MUI.MUIM_Group_Insert) {
                                            View previous = groupView((View) args.get(2));
                                            for (int k = 0; k < layout.getChildCount(); k++) {
                                                if (layout.getChildAt(k) == previous) {
                                                    index = k + 1;
                                                    break;
                                                }
                                            }
                                        } else if (command == 265 || command == MUI.MUIM_Group_AddTail) {
                                            index = -1;
                                        }
                                        // Children added this way get no new LayoutParams;
                                        // MUIM_Group_ExitChange recalculates them.
                                        layout.addView(child, index);
                                        break;
                                    }
                                case MUI.MUIM_Group_ExitChange:
                                case MUI.MUIM_Group_ExitChange2:
                                    // Recalculates the whole window from its root group, so the
                                    // children added or removed between InitChange and ExitChange
                                    // get sizes. InitChange itself does nothing.
                                    relayoutGroups(layout);
                                    break;
                                case 266:
                                case MUI.MUIM_Group_Remove:
                                    layout.removeView(groupView((View) args.get(1)));
                                    break;
                                default:
                                    break;
                            }
                        }
                        return result;
                    }
                    // The item to add or remove; anything that is not a menu item returns 1055.
                    Object itemArg = args.get(1);
                    if (!(itemArg instanceof HWMenuItem)) {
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
                        // A top-level menu list only takes items that have children; anything else
                        // returns 1055.
                        if (item.Children == null) {
                            return new Integer(1055);
                        }
                        topLevel = true;
                    } else {
                        topLevel = false;
                    }
                    // MUIM_Group_AddTail appends and MUIM_Group_AddHead prepends. Only insert-after and
                    // MUIM_Group_Remove go on to the search below. Every other code just refreshes the
                    // options menu.
                    if (command != MUI.MUIM_Group_Insert) {
                        if (command == MUI.MUIM_Group_AddTail) {
                            menuItems.add(item);
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                        }
                        if (command == MUI.MUIM_Group_AddHead) {
                            menuItems.add(0, item);
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                        }
                        if (command != MUI.MUIM_Group_Remove) {
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                        }
                    }
                    // Insert places the item after this reference item; Remove uses the item
                    // itself as the reference.
                    HWMenuItem reference;
                    if (command == MUI.MUIM_Group_Insert) {
                        Object referenceArg = args.get(2);
                        if (!(referenceArg instanceof HWMenuItem)) {
                            return new Integer(1055);
                        }
                        reference = (HWMenuItem) referenceArg;
                    } else {
                        reference = item;
                    }
                    int index = 0;
                    boolean foundInChildren = false;
                    boolean success = true;
                    // Walks the list and acts on the first entry that is the reference. Below the
                    // top level it also searches each entry's direct children, one level deep.
                    // Example: removing C from [A, B] where B holds C: A does not match, B does
                    // not match but its children hold C, which is removed, and the next pass stops
                    // with success true.
                    while (true) {
                        if (index >= menuItems.size() || foundInChildren) {
                            success = foundInChildren;
                            break;
                        }
                        HWMenuItem current = menuItems.get(index);
                        // Entries are matched by identity, not by name.
                        if (current != reference) {
                            if (current.Children != null && !topLevel) {
                                for (int k = 0; k < current.Children.size(); k++) {
                                    if (current.Children.get(k) == reference) {
                                        if (command == MUI.MUIM_Group_Insert) {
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
                        if (command == MUI.MUIM_Group_Insert) {
                            menuItems.add(index + 1, item);
                        } else {
                            menuItems.remove(index);
                        }
                        break;
                    }
                    // A reference found at neither level leaves the menu unchanged and returns
                    // 1055.
                    if (!success) {
                        result = new Integer(1055);
                    }
                    // The options menu is rebuilt so the change shows.
                    HollywoodActivity.mSingleton.invalidateOptionsMenu();
                    return result;
                }
            case MUI.MUIM_Floattext_Append:
                {
                    TextView textView = (TextView) view;
                    // Appends the text, parsing escape codes when the floattext was created as
                    // styled.
                    boolean flag = HWTagItem.GetBoolTagItem(widget.CreateTags, MUI.MUIA_MyFloattext_Styled);
                    setText(textView, (String) args.get(1), flag, true);
                    return result;
                }
            case MUI.MUIM_Notify:
            case MUI.MUIM_TheBar_Notify:
                {
                    // MUIM_Notify passes the event type at 1 and MUIM_TheBar_Notify at 2; both
                    // pass the callback handle at 6.
                    int eventType = (Integer) args.get(command == MUI.MUIM_Notify ? 1 : 2);
                    // Menu items keep their callback handle in ID rather than in a tag list.
                    if (eventType == MUI.MUIA_Menuitem_Trigger) {
                        ((HWMenuItem) target).ID = args.get(6);
                        return result;
                    }
                    // The callback handle is stored under the event type, which is exactly what
                    // doRapaGUIEvent looks up; dialogs have a null view and store nothing.
                    if (view != null) {
                        // The tag keyed by the event type records the registration. Later checks
                        // such as findWidgetTag(view, MUIA_String_Contents) depend on it.
                        addWidgetTag(view, eventType, args.get(6));
                    }
                    HWToolbar toolbar;
                    int toolIndex;
                    switch (eventType) {
                        case MUI.MUIA_MyListview_LongClick:
                            ((ListView) view).setOnItemLongClickListener(mOnItemLongClickListener);
                            return result;
                        case MUI.MUIA_MyPoplist_Popup:
                            {
                                // Closing the drop-down reports state 0 through the popup event;
                                // showDropDown reports 1.
                                AutoCompleteTextView autoComplete = (AutoCompleteTextView) view;
                                autoComplete.setOnDismissListener(new AutoCompleteTextView.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        RapaGUI.triggerDropDownEvent(autoComplete, 0);
                                    }
                                });
                                return result;
                            }
                        case MUI.MUIA_String_Acknowledge:
                            ((EditText) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                @Override
                                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                                    // The keyboard's search, next and done actions, or a hardware
                                    // Enter key press, count as acknowledging the field.
                                    boolean isAction = actionId == EditorInfo.IME_ACTION_SEARCH
                                            || actionId == EditorInfo.IME_ACTION_NEXT
                                            || actionId == EditorInfo.IME_ACTION_DONE;
                                    boolean isEnterDown = event != null && event.getAction() == KeyEvent.ACTION_DOWN
                                            && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                                    // Shift+Enter, and any other key, are left to the field
                                    // itself, so nothing is reported.
                                    if (!isAction && !isEnterDown || event != null && event.isShiftPressed()) {
                                        return false;
                                    }
                                    // Runs the callback directly with the stored handle, bypassing
                                    // the tag lookup and its ignore count.
                                    RapaGUI.runEventCallback((Long) args.get(6), 0);
                                    return true;
                                }
                            });
                            return result;
                        case MUI.MUIA_Cycle_Active:
                            {
                                // The spinner listener reports only selections that follow a
                                // touch, so it gets both the touch and the selection events.
                                Spinner spinner = (Spinner) view;
                                spinner.setOnTouchListener(mOnItemSelectedListener);
                                spinner.setOnItemSelectedListener(mOnItemSelectedListener);
                                return result;
                            }
                        case MUI.MUIA_Pressed:
                            // Type 40 is CLASS_TOOLBAR. A toolbar button's callback handle
                            // (args.get(7)) goes on the menu item at index args.get(1) in the
                            // toolbar's item list, which HWToolbar keeps in TBMenu.
                            if (widget != null && widget.Type == 40) {
                                toolbar = (HWToolbar) findWidgetTag(view, MUI.MUIA_UserData).ObjectData;
                                toolIndex = (Integer) args.get(1);
                                toolbar.TBMenu.get(toolIndex).ID = args.get(7);
                                return result;
                            }
                            // A SeekBar breaks out to get the seek bar listener instead of a click
                            // listener. MUIA_Numeric_Value takes the same path.
                            if (view instanceof SeekBar) {
                                break;
                            }
                            ((Button) view).setOnClickListener(mOnClickListener);
                            return result;
                        case MUI.MUIA_Group_ActivePage:
                            {
                                // A fresh listener remembers the TabHost so it can report page
                                // changes; setActivePage installs one of its own after quiet
                                // changes.
                                MyTabChangeListener listener = new MyTabChangeListener();
                                listener.setView(view);
                                ((TabHost) view).setOnTabChangedListener(listener);
                                return result;
                            }
                        case MUI.MUIA_Listview_DoubleClick:
                            // Only the pop-up list text field reacts: picking an entry from its
                            // drop-down runs the callback. Other views only keep the stored
                            // handle.
                            if (view instanceof MyAutoCompleteTextView) {
                                ((MyAutoCompleteTextView) view)
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                            long id) {
                                        RapaGUI.runEventCallback((Long) args.get(6), 0);
                                        if (RapaGUI.findWidgetTag(view, MUI.MUIA_String_Contents) != null) {
                                            ((MyAutoCompleteTextView) view).getTextWatcher().triggerEvent();
                                        }
                                    }
                                });
                            }
                            return result;
                        case MUI.MUIA_Selected:
                            // Same handling as MUIA_Pressed for toolbar buttons; other views must
                            // be CompoundButtons.
                            if (widget != null && widget.Type == 40) {
                                toolbar = (HWToolbar) findWidgetTag(view, MUI.MUIA_UserData).ObjectData;
                                toolIndex = (Integer) args.get(1);
                                toolbar.TBMenu.get(toolIndex).ID = args.get(7);
                                return result;
                            }
                            ((CompoundButton) view).setOnCheckedChangeListener(mOnCheckedChangeListener);
                            return result;
                        case MUI.MUIA_String_Contents:
                        case MUI.MUIA_TextEditor_ContentsChanged:
                            {
                                MyTextWatcher textWatcher;
                                // String fields and text editors are MyEditText; the pop-up list
                                // field is MyAutoCompleteTextView; other views only keep the
                                // stored handle.
                                if (view instanceof MyEditText) {
                                    textWatcher = ((MyEditText) view).getTextWatcher();
                                } else {
                                    if (!(view instanceof MyAutoCompleteTextView)) {
                                        return result;
                                    }
                                    MyAutoCompleteTextView autoComplete = (MyAutoCompleteTextView) view;
                                    textWatcher = autoComplete.getTextWatcher();
                                }
                                // The watcher is enabled before its listener flag is set, so a
                                // String field, created with a disabled watcher, reports changes.
                                textWatcher.enableIt();
                                textWatcher.setEnableListener(true);
                                return result;
                            }
                        case MUI.MUIA_Radio_Active:
                            ((RadioGroup) view).setOnCheckedChangeListener(mOnRadioCheckedChangeListener);
                            return result;
                        // MUIA_Numeric_Value, and MUIA_Pressed on a SeekBar, break out of the
                        // switch and get the shared seek bar listener installed after it.
                        case MUI.MUIA_Numeric_Value:
                            break;
                        case MUI.MUIA_Window_CloseRequest:
                            // Only dialogs get a back-key handler here; a back key release that
                            // was not cancelled runs the callback and is consumed.
                            if (target instanceof Dialog) {
                                ((Dialog) target).setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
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
                        case MUI.MUIA_TextEditor_AreaMarked:
                            ((MyEditText) view).setAreaMarkedListener(true);
                            return result;
                        case MUI.MUIA_TextEditor_StyleBold:
                            ((MyEditText) view).setBoldListener(true);
                            return result;
                        case MUI.MUIA_TextEditor_StyleItalic:
                            ((MyEditText) view).setItalicListener(true);
                            return result;
                        case MUI.MUIA_TextEditor_StyleUnderline:
                            ((MyEditText) view).setUnderlinedListener(true);
                            return result;
                        case MUI.MUIA_TextEditor_Pen:
                            ((MyEditText) view).setColorListener(true);
                            return result;
                        case MUI.MUIA_TextEditor_CursorIndex:
                            ((MyEditText) view).setCursorListener(true);
                            return result;
                        default:
                            return result;
                    }
                    ((SeekBar) view).setOnSeekBarChangeListener(mOnSeekBarChangeListener);
                    return result;
                }
            // The action name is matched case-sensitively; a match rewrites command and leaves the
            // switch, so the text switch below runs the matching edit command.
            case MUI.MUIM_TextEditor_ARexxCmd:
                {
                    // Maps an edit action name to its text command
                    String action = (String) args.get(1);
                    // An unknown action leaves command as MUIM_TextEditor_ARexxCmd, which the text switch
                    // ignores.
                    if (action.equals("CUT")) {
                        command = MUI.MUIM_Textinput_DoCut;
                        break;
                    }
                    if (action.equals("COPY")) {
                        command = MUI.MUIM_Textinput_DoCopy;
                        break;
                    }
                    if (action.equals("PASTE")) {
                        command = MUI.MUIM_Textinput_DoPaste;
                        break;
                    }
                    if (action.equals("UNDO")) {
                        command = MUI.MUIM_Textinput_DoUndo;
                        break;
                    }
                    if (action.equals("REDO")) {
                        command = MUI.MUIM_Textinput_DoRedo;
                    }
                    break;
                }
            case MUI.MUIM_TextEditor_MarkText:
                {
                    // Mode -1 selects everything; any other mode selects from args.get(1) to
                    // args.get(2).
                    int mode = (Integer) args.get(1);
                    if (mode == -1) {
                        command = MUI.MUIM_MyTextinput_MarkAll;
                    } else if (mode != -1) {
                        command = MUI.MUIM_MyTextinput_Mark;
                        selectionEndOffset = 0;
                    } else {
                        command = MUI.MUIM_MyTextinput_MarkNone;
                    }
                    break;
                }
            case MUI.MUIM_TheBar_SetAttr:
            case MUI.MUIM_TheBar_GetAttr:
            case MUI.MUIM_TheBar_NoNotifySetAttr:
                {
                    // Each toolbar button is a menu item in TBMenu; Flags bit 4 marks it disabled
                    // and bit 2 selected, as set up in "TheBar.mcc".
                    HWToolbar toolbar = (HWToolbar) findWidgetTag(view, MUI.MUIA_UserData).ObjectData;
                    int toolIndex = (Integer) args.get(1);
                    int attribute = (Integer) args.get(2);
                    HWMenuItem item = toolbar.TBMenu.get(toolIndex);
                    // MUIM_TheBar_GetAttr reads an attribute, and the other codes write one.
                    if (command == MUI.MUIM_TheBar_GetAttr) {
                        // Other attributes read back as 0.
                        switch (attribute) {
                            case MUI.MUIV_TheBar_Attr_Disabled:
                                return new Integer((item.Flags & 4) != 0 ? 1 : 0);
                            case MUI.MUIV_TheBar_Attr_Selected:
                                return new Integer((item.Flags & 2) != 0 ? 1 : 0);
                            default:
                                return result;
                        }
                    }
                    // The setters take the new value at args.get(3).
                    int value = (Integer) args.get(3);
                    switch (attribute) {
                        case MUI.MUIV_TheBar_Attr_Disabled:
                            // The menu is rebuilt so the enabled state shows.
                            HollywoodActivity.enableMenuItem(item, value == 0);
                            HollywoodActivity.mSingleton.invalidateOptionsMenu();
                            return result;
                        case MUI.MUIV_TheBar_Attr_Selected:
                            {
                                int oldFlags = item.Flags;
                                // The flags are saved first so the callback below runs only on a
                                // real change.
                                HollywoodActivity.selectMenuItem(item, value != 0);
                                // The callback runs only for MUIM_TheBar_SetAttr and only when the flags
                                // actually changed, so setting the same state fires nothing.
                                if (oldFlags != item.Flags && command == MUI.MUIM_TheBar_SetAttr) {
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

        // Only text commands reach this point, so the view must be an EditText.
        EditText text = (EditText) view;
        // Second stage for the text commands, including those rewritten from
        // MUIM_TextEditor_ARexxCmd and MUIM_TextEditor_MarkText.
        switch (command) {
            case MUI.MUIM_MyTextinput_Mark:
                // Range selections treat the end as inclusive, so start 2 and end 4 select 2 to 5
                // and cover characters 2, 3 and 4. The form reached through MUIM_TextEditor_MarkText sets the
                // offset to 0 and uses the end as given.
                text.setSelection((Integer) args.get(1), (Integer) args.get(2) + selectionEndOffset);
                break;
            case MUI.MUIM_MyTextinput_MarkAll:
                // Selects the whole text.
                text.selectAll();
                break;
            case MUI.MUIM_MyTextinput_MarkNone:
                // Clears any selection in the field's text.
                Selection.removeSelection(text.getText());
                break;
            case MUI.MUIM_MyTextEditor_SetColor:
            case MUI.MUIM_TextEditor_SetBlock:
                // Arguments are start, end, style flag and a value that serves both as the on/off
                // switch (non-zero) and as the colour. The change flag is set because styles
                // changed the document.
                setTextStyle(text, (Integer) args.get(1), (Integer) args.get(2), (Integer) args.get(3),
                        ((Integer) args.get(4)).intValue() != 0, (Integer) args.get(4));
                ((MyEditText) text).getTextWatcher().setChangeFlag(true, true);
                break;
            case MUI.MUIM_MyTextEditor_GetLineLength:
                {
                    int line = (Integer) args.get(1);
                    int length = -1;
                    // Lines are layout lines, so a wrapped paragraph counts as several.
                    // Out-of-range lines return -1.
                    if (line >= 0 && line < text.getLineCount()) {
                        int lineStart = text.getLayout().getLineStart(line);
                        int lineEnd = text.getLayout().getLineEnd(line);
                        // The line's length without its newline: "abc\n" gives 3.
                        length = text.getText().subSequence(lineStart, lineEnd).toString().replaceAll("\n", "").length();
                    }
                    result = new Integer(length);
                    break;
                }
            case MUI.MUIM_MyTextEditor_ScrollToLine:
                {
                    int line = (Integer) args.get(1);
                    if (line >= 0 && line < text.getLineCount()) {
                        LinearLayout layout = (LinearLayout) findWidgetTag(text, MUI.MUIA_MyContainerObj).ObjectData;
                        // The editor sits in a ScrollView, which is the first child of its wrapper
                        // layout; that ScrollView is scrolled rather than the editor.
                        int lineTop = text.getLayout().getLineTop(line);
                        // Scrolls the first child of the layout in tag MUIA_MyContainerObj to the pixel
                        // top of the line.
                        layout.getChildAt(0).scrollTo(0, lineTop);
                    }
                    break;
                }
            case MUI.MUIM_Textinput_DoCut:
            case MUI.MUIM_Textinput_DoCopy:
                {
                    int selectionStart = Selection.getSelectionStart(text.getText());
                    int selectionEnd = Selection.getSelectionEnd(text.getText());
                    // Only a non-empty selection is cut or copied; -1 means the field has no
                    // selection.
                    if (selectionStart != selectionEnd && selectionStart != -1 && selectionEnd != -1) {
                        // A selection made right to left has its start after its end; swapping
                        // makes subSequence valid.
                        if (selectionStart > selectionEnd) {
                            int swap = selectionEnd;
                            selectionEnd = selectionStart;
                            selectionStart = swap;
                        }
                        CharSequence selected = text.getText().subSequence(selectionStart, selectionEnd);
                        if (command == MUI.MUIM_Textinput_DoCut) {
                            text.getText().delete(selectionStart, selectionEnd);
                        }
                        // The plain text goes to the clipboard, so spans are not copied.
                        HollywoodActivity.mClipboardManager.setText(selected.toString());
                    }
                    break;
                }
            case MUI.MUIM_Textinput_DoPaste:
                {
                    // Pasting replaces the selection, or inserts at the caret when the selection
                    // is empty; with no selection at all the clip is added at the end.
                    int selectionStart = Selection.getSelectionStart(text.getText());
                    int selectionEnd = Selection.getSelectionEnd(text.getText());
                    CharSequence clip = HollywoodActivity.mClipboardManager.getText();
                    if (clip == null) {
                        break;
                    }
                    int replaceStart;
                    int replaceEnd;
                    // A reversed selection is put in order before replacing.
                    if (selectionStart != -1 && selectionEnd != -1) {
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
                    // An empty clipboard was handled above by leaving without change.
                    text.getText().replace(replaceStart, replaceEnd, clip, 0, clip.length());
                    break;
                }
            case MUI.MUIM_Textinput_InsertText:
                {
                    int selectionStart = text.getSelectionStart();
                    // Inserts at the caret, or at the end when there is none, and leaves any
                    // selected text in place.
                    int position = selectionStart == -1 ? text.getText().length() : selectionStart;
                    text.getText().insert(position, (String) args.get(1));
                    break;
                }
            case MUI.MUIM_TextEditor_ClearText:
                {
                    // With a contents-changed notification present, the listener is switched off
                    // during the clear so clearing sends no event.
                    boolean hasChangeListener = findWidgetTag(view, MUI.MUIA_TextEditor_ContentsChanged) != null;
                    MyEditText editText = (MyEditText) view;
                    if (hasChangeListener) {
                        editText.getTextWatcher().setEnableListener(false);
                    }
                    // Clearing keeps the Editable object and empties it.
                    editText.getText().clear();
                    if (hasChangeListener) {
                        editText.getTextWatcher().setEnableListener(true);
                    }
                    // After a clear the document counts as unchanged.
                    editText.getTextWatcher().setChangeFlag(false, false);
                    break;
                }
            case MUI.MUIM_TextEditor_InsertText:
                {
                    boolean flag = HWTagItem.GetBoolTagItem(widget.CreateTags, MUI.MUIA_MyTextEditor_Styled);
                    String insertText = (String) args.get(1);
                    int mode = (Integer) args.get(2);
                    int position;
                    // Mode 0 inserts at the caret (the end when there is none), mode 2 at the end,
                    // and any other mode at the top.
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
                    // The text is rebuilt as a whole: getText exports it with the insert placed at
                    // position, and setText reads it back. For styled editors the existing styles
                    // travel through the escape codes.
                    setText(text, getText(text, 0, -1, flag, insertText, position), flag, false);
                    // The caret ends after the inserted text: caret 5 plus "xy" gives 7.
                    text.setSelection(position + insertText.length());
                    break;
                }
            case MUI.MUIM_TextEditor_BlockInfo:
                {
                    int selectionStart = Selection.getSelectionStart(text.getText());
                    int selectionEnd = Selection.getSelectionEnd(text.getText());
                    // A missing or empty selection gives {-1, -1}; otherwise start and end are put
                    // in order.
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
                    // The result is an int array rather than an Integer.
                    result = new int[]{selectionStart, selectionEnd};
                    break;
                }
            case MUI.MUIM_TextEditor_ExportBlock:
                {
                    boolean flag = HWTagItem.GetBoolTagItem(widget.CreateTags, MUI.MUIA_MyTextEditor_Styled);
                    // args.get(2) is used as the end offset of the export, not as a character
                    // count; -1 means the end of the text.
                    result = getText(text, (Integer) args.get(1), (Integer) args.get(2), flag, null, 0);
                    break;
                }
            case MUI.MUIM_TextEditor_CursorXYToIndex:
                {
                    // Converts a column and line into a character offset
                    int lineCount = text.getLineCount();
                    int column = (Integer) args.get(1);
                    int targetLine = (Integer) args.get(2);
                    int offset = 0;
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
            case MUI.MUIM_TextEditor_IndexToCursorXY:
                {
                    // Converts a character offset into line (high 16 bits) and column (low 16 bits)
                    int lineCount = text.getLineCount();
                    int offset = (Integer) args.get(1);
                    int foundLine = 0;
                    int column = 0;
                    for (int line = 0; line < lineCount; line++) {
                        int lineStart = text.getLayout().getLineStart(line);
                        int lineEnd = text.getLayout().getLineEnd(line);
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


    /**
     * Entry point for native code: any exception from doMethod is logged and the caller gets null.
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

    /**
     * Sends an event to native code for a view. Nothing happens unless a notification stored a
     * callback handle under Type on this view. While the tag's IgnoreCount is above zero, each
     * event only lowers it and is dropped.
     */
    public static void doRapaGUIEvent(View w, int Type, int EventData)
    {
        HWTagItem Tag = findWidgetTag(w, Type);
        if (Tag != null)
        {
            long CallbackAddress;

            if (Tag.IgnoreCount > 0)
                Tag.IgnoreCount--;
            else
            {
                // The tag's ObjectData is the Long callback handle that MUIM_Notify stored.
                CallbackAddress = (Long)Tag.ObjectData;
                runEventCallback(CallbackAddress, EventData);
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density, dropping the fraction: 7 dp at density 1.5
     * gives 10 px.
     */
    public static int dpToPx(int dp)
    {
        int px = (int)(dp * Resources.getSystem().getDisplayMetrics().density);

    	return px;
    }

    /**
     * Adds one tab per page, in list order, so tab indices match list positions; the titles and
     * icons lists must be at least as long as tabViews.
     */
    private static void fillTabWidget(TabHost tabHost, ArrayList<View> tabViews, ArrayList<String> titles, ArrayList<BitmapDrawable> icons)
    {
        for (int i = 0; i < tabViews.size(); i++)
        {
            addTab(tabHost, i, tabViews.get(i), titles.get(i), icons.get(i), false);
        }
    }

    /**
     * Depth-first search for the first Button whose creation tag MUIA_MyButton_Hint equals hint.
     * Only nested LinearLayouts are searched, and buttons without an HWWidget are skipped. Returns
     * null when none matches.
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
                    // Buttons without the tag have hint 0.
                    int Hint = HWTagItem.GetTagItem(hw.CreateTags, MUI.MUIA_MyButton_Hint, 0);
                    if (Hint == hint) return (Button)c;
                }
            }
            else
                if (c instanceof LinearLayout)
                {
                    // Returns the first match found in the sub-layout, ahead of later siblings.
                    Button b = findButtonHint((LinearLayout)c, hint);
                    if (b != null) return b;
                }
        }

        return null;
    }

    /**
     * Depth-first search for the first HollywoodSurface and returns its OSD handle, or 0 when none
     * is found or the handle found is 0.
     */
    public static long findHollywoodWidget(ViewGroup vg)
    {
        for (int i = 0; i < vg.getChildCount(); i++)
        {
            View c = vg.getChildAt(i);

            // Only the first surface is checked; a later one is not searched.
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
     * Returns the first runtime tag with this ID, or null when the view has no HWWidget, no tag
     * list, or no such tag. Callers that use the result directly rely on the tag existing, as with
     * MUIA_MyList_Active on lists.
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

    /**
     * Resolves the theme's action bar size and converts it to pixels for this display.
     */
    public static int getActionBarHeight()
    {
        TypedValue tv = new TypedValue();
        HollywoodActivity.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        // The unit stored in the TypedValue is converted to pixels.
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, HollywoodActivity.getContext().getResources().getDisplayMetrics());

        return actionBarHeight;
   }

    /**
     * Reads one attribute. The result is a String or other object for text and object attributes,
     * and an Integer holding RetVal for numeric ones. Unknown attributes return null.
     */
    public static Object getAttr(Object Obj, int Attr)
    {
        ArrayList<Object> Args = new ArrayList<Object>();
        // mapObject gives w as the view and O as the underlying object: the AlertDialog for
        // dialogs, the menu item for menu items.
        HWWidget hw = mapObject(Obj, Args);
        View w = (View)Args.get(0);
        Object O = Args.get(1);
        int RetVal = 0;
        String ObjStringData = null;

        switch (Attr)
        {
            case MUI.MUIA_MyRegister_Pages:
            case MUI.MUIA_Group_ActivePage:
            {
                TabHost tabHost = (TabHost)w;
                // MUIA_Group_ActivePage is -1 when the register has no tabs.
                int TabCount = tabHost.getTabWidget().getTabCount();

                if (Attr == MUI.MUIA_MyRegister_Pages)
                    RetVal = TabCount;
                else
                    RetVal = TabCount > 0 ? tabHost.getCurrentTab() : -1;
                break;
            }

            case MUI.MUIA_MyStatusbaritem_Text:
            case MUI.MUIA_String_Acknowledge:
            case MUI.MUIA_String_Contents:
                return ((TextView)w).getText().toString();

            case MUI.MUIA_MyGroup_Title:
            {
                // A page group learns its register and index from the tags addTab recorded on it.
                TabHost tabHost = (TabHost)HWTagItem.GetObjectTagItem(hw.TagList, MUI.MUIA_MyGroup_RegisterObj);
                int Index = HWTagItem.GetTagItem(hw.TagList, MUI.MUIA_MyGroup_RegisterIdx);

                // The page's title is read from the register's title list, so it follows renames
                // made through setAttrs.
                return ((ArrayList)HWTagItem.GetObjectTagItem(((HWWidget)tabHost.getTag()).CreateTags, MUI.MUIA_Register_Titles)).get(Index);
            }

            case MUI.MUIA_MyButton_Label:
            case MUI.MUIA_Text_Contents:
                // Type 46 is CLASS_HYPERLINK; its visible text is read back from the view. Other
                // classes return the creation tag, which setAttrs keeps current.
                if (hw.Type == 46) return ((TextView)w).getText().toString();
                // This assumes the creation tags hold the attribute, as newObject's callers supply
                // it.
                return HWTagItem.FindTagItem(hw.CreateTags, Attr).ObjectData;

            case MUI.MUIA_MyHTMLview_CanGoForward:
            case MUI.MUIA_MyHTMLview_CanGoBack:
            case MUI.MUIA_HTMLview_Title:
            case MUI.MUIA_HTMLview_Contents:
            case MUI.MUIA_HTMLview_URL:
            {
                WebView wv = (WebView)w;
                switch (Attr)
                {
                    case MUI.MUIA_MyHTMLview_CanGoForward: RetVal = wv.canGoForward() ? 1 : 0; break;
                    case MUI.MUIA_MyHTMLview_CanGoBack: RetVal = wv.canGoBack() ? 1 : 0; break;
                    case MUI.MUIA_HTMLview_Title: return wv.getTitle();
                    // Page contents are not read back; this string is returned instead.
                    case MUI.MUIA_HTMLview_Contents: return "unimplemented";
                    case MUI.MUIA_HTMLview_URL: return wv.getUrl();
                }
                break;
            }

            case MUI.MUIA_MyPoplist_Count:
                // A text field counts the entries of its adapter, a spinner its own items.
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

            case MUI.MUIA_MyWindow_Subtitle:
            case MUI.MUIA_Window_Title:
            {
                // The title and subtitle come from the creation tags, which setAttrs updates
                // whenever they change.
                HWTagItem Tag = HWTagItem.FindTagItem(hw.CreateTags, Attr);

                return Tag.ObjectData;
            }

            case MUI.MUIA_MyWindow_Orientation:
            {
                // 2 means landscape, 1 portrait and 0 anything else.
                switch (HollywoodActivity.mSingleton.getCurrentOrientation())
                {
                    case Configuration.ORIENTATION_LANDSCAPE: RetVal = 2; break;
                    case Configuration.ORIENTATION_PORTRAIT: RetVal = 1; break;
                }
                break;
            }

            case MUI.MUIA_MyFontName:
            case MUI.MUIA_MyFontSize:
            case MUI.MUIA_MyFontStyle:
            {
                // text widgets are queried directly, other objects through their create tags
                if (O instanceof TextView)
                {
                    switch (Attr)
                    {
                        // The name is read from MUIA_MyFontStore, which setFont fills whenever a
                        // font name is set on a widget.
                        case MUI.MUIA_MyFontName:
                            ObjStringData = (String)HWTagItem.FindTagItem(hw.CreateTags, MUI.MUIA_MyFontStore).ObjectData;
                            break;

                        case MUI.MUIA_MyFontSize:
                            // text size in scaled pixels
                            RetVal = (int)(((TextView)w).getTextSize() / HollywoodActivity.getContext().getResources().getDisplayMetrics().scaledDensity);
                            break;

                        case MUI.MUIA_MyFontStyle:
                        {
                            TextView tv = (TextView)w;
                            int style = tv.getTypeface().getStyle();
                            int FLags = tv.getPaintFlags();
                            // Same bits that setFont takes: 1 bold, 2 italic, 4 underline, 8
                            // monospace. Example: bold and underlined gives 5.
                            if ((style & Typeface.BOLD) != 0) RetVal |= 1;
                            if ((style & Typeface.ITALIC) != 0) RetVal |= 2;
                            if ((FLags & Paint.UNDERLINE_TEXT_FLAG) != 0) RetVal |= 4;
                            // Monospace is recognised only when the typeface equals the plain
                            // monospace family.
                            if (tv.getTypeface().equals(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL))) RetVal |= 8;
                            break;
                        }
                    }
                }
                else
                {
                    // Other objects report the font values they were created with; attributes
                    // missing from their tags read as 0 or "n/a".
                    HWTagItem item = HWTagItem.FindTagItem(hw.CreateTags, Attr);
                    if (item != null)
                    {
                        if (Attr == MUI.MUIA_MyFontName)
                            ObjStringData = (String)item.ObjectData;
                        else
                            RetVal = item.Data;
                    }
	            }

                // Names are returned as strings; "n/a" stands in when no name is known.
                if (Attr == MUI.MUIA_MyFontName)
                    return ObjStringData == null ? "n/a" : ObjStringData;

                return new Integer(RetVal);
            }

            case MUI.MUIA_MyPoplist_Popup:
            {
                // 1 while the drop-down is open and 0 after it closed, as stored by
                // triggerDropDownEvent.
                HWTagItem item = HWTagItem.FindTagItem(hw.CreateTags, MUI.MUIA_MyPoplist_Popup);

                RetVal = item.Data;
                break;
            }

            case MUI.MUIA_List_Entries:
            case MUI.MUIA_List_Visible:
            case MUI.MUIA_List_First:
            case MUI.MUIA_List_Active:
            {
                ListView lv = (ListView)w;
                switch (Attr)
                {
                    case MUI.MUIA_List_Entries:
                        MyListViewArrayAdapter ad = (MyListViewArrayAdapter)lv.getAdapter();
                        // The total row count, not only the rows on screen.
                        RetVal = ad.getRows().size();
                        break;

                    case MUI.MUIA_List_Visible:
                        // The number of rows on screen, so rows 3 to 7 give 5 and an empty list 0.
                        RetVal = lv.getLastVisiblePosition() - lv.getFirstVisiblePosition() + 1;
                        break;

                    case MUI.MUIA_List_First:
                        RetVal = lv.getFirstVisiblePosition();
                        break;

                    case MUI.MUIA_List_Active:
                        // The active row from the runtime tag, -1 when none.
                        RetVal = findWidgetTag(w, MUI.MUIA_MyList_Active).Data;
                        break;
                }

                break;
            }

            case MUI.MUIA_Cycle_Active:
            {
                Spinner spinner = (Spinner)w;

                // -1 when the spinner has no selection.
                RetVal = spinner.getSelectedItemPosition();
                break;
            }

            case MUI.MUIA_Menuitem_Title:
            case MUI.MUIA_Menuitem_Checked:
            case MUI.MUIA_Menu_Title:
            case MUI.MUIA_Menuitem_Enabled:
            {
                HWMenuItem mi = (HWMenuItem)O;
                switch (Attr)
                {
                    case MUI.MUIA_Menuitem_Title:
                    case MUI.MUIA_Menu_Title:
                        return mi.Name;

                    case MUI.MUIA_Menuitem_Checked:
                        // Flags bit 2 marks a checked item; bit 4 marks a disabled one, which
                        // reads as enabled 0.
                        RetVal = (mi.Flags & 2) != 0 ? 1 : 0;
                        break;

                    case MUI.MUIA_Menuitem_Enabled:
                        RetVal = (mi.Flags & 4) == 0 ? 1 : 0;
                        break;
                }
                break;
            }

            case MUI.MUIA_Height:
            {
                // Sizes are reported in dp.
                RetVal = pxToDp(w.getHeight());
                break;
            }

            case MUI.MUIA_Disabled:
            {
                RetVal = !w.isEnabled() ? 1 : 0;
                break;
            }

            case MUI.MUIA_Window_Height:
            case MUI.MUIA_Window_LeftEdge:
            case MUI.MUIA_Window_TopEdge:
            case MUI.MUIA_Window_Width:
            {
                // Activity windows are LinearLayouts and report the visible display area; dialogs
                // report their window attributes.
                if (O instanceof LinearLayout)
                {
                    // Without an action bar its height counts as 0.
                    ActionBar ActBar = HollywoodActivity.mSingleton.getSupportActionBar();
                    int ActBarHeight = ActBar != null ? ActBar.getHeight() : 0;

                    switch (Attr)
                    {
                        case MUI.MUIA_Window_LeftEdge:
                            // Activity windows always start at the left edge.
                            RetVal = 0;
                            break;

                        case MUI.MUIA_Window_TopEdge:
                            // The top edge is just below the action bar.
                            RetVal = pxToDp(ActBarHeight);
                            break;

                        case MUI.MUIA_Window_Width:
                        case MUI.MUIA_Window_Height:
                            Rect rectgle = new Rect();
                            Window window = HollywoodActivity.mSingleton.getWindow();
                            window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
                            // Example at density 2 with a 1280 px visible frame and a 112 px
                            // action bar: the height is (1280 - 112) / 2 = 584 dp.
                            RetVal = pxToDp(Attr == MUI.MUIA_Window_Width ? rectgle.width() : rectgle.height() - ActBarHeight);
                            break;
                    }
                }
                else
                    if (O instanceof AlertDialog)
                    {
                        // The window attributes are copied and read rather than changed.
                        AlertDialog ad = (AlertDialog)O;
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                        params.copyFrom(ad.getWindow().getAttributes());
                        switch (Attr)
                        {
                            case MUI.MUIA_Window_LeftEdge: RetVal = params.x; break;
                            case MUI.MUIA_Window_TopEdge: RetVal = params.y; break;
                            case MUI.MUIA_Window_Width: RetVal = params.width; break;
                            case MUI.MUIA_Window_Height: RetVal = params.height; break;
                        }
                        // Dialog values are converted from pixels to dp as well.
                        RetVal = pxToDp(RetVal);
                    }

                break;
            }

            case MUI.MUIA_Selected:
            {
                RetVal = ((CompoundButton)w).isChecked() ? 1 : 0;
                break;
            }

            case MUI.MUIA_String_InactiveContents:
            case MUI.MUIA_TextEditor_InactiveContents:
                return ((EditText)w).getHint().toString();

            case MUI.MUIA_Window_Open:
                // 1 when the window is in the list of open windows.
                RetVal = HollywoodActivity.mOpenWindows.contains(w) ? 1 : 0;
                break;

            case MUI.MUIA_Window_Activate:
            {
                // 1 when the window is the one shown now.
                RetVal = w == HollywoodActivity.mCurrentContentView ? 1 : 0;
                break;
            }

            case MUI.MUIA_Radio_Active:
                // The checked ID equals the button's index, since newObject numbers the radio
                // buttons from 0; -1 when none is checked.
                RetVal = ((RadioGroup)w).getCheckedRadioButtonId();
                break;

            case MUI.MUIA_ShowMe:
                // Only VISIBLE counts as shown.
                RetVal = w.getVisibility() == View.VISIBLE ? 1 : 0;
                break;

            case MUI.MUIA_Pendisplay_Spec:
                // The colour swatch's background colour with the alpha byte removed, as 0xRRGGBB.
                RetVal = ((ColorDrawable)w.getBackground()).getColor() & 0x00FFFFFF;
                break;

            case MUI.MUIA_Numeric_Value:
            case MUI.MUIA_Gauge_Current:
                // Sliders and gauges both are ProgressBars, so one read serves both.
                RetVal = ((ProgressBar)w).getProgress();
                break;

            case MUI.MUIA_Width:
            {
                RetVal = pxToDp(w.getWidth());
                break;
            }

            case MUI.MUIA_Gauge_Max:
            case MUI.MUIA_Numeric_Max:
                RetVal = ((ProgressBar)w).getMax();
                break;

            case MUI.MUIA_Floattext_Text:
            case MUI.MUIA_TextEditor_Contents:
                return getText((TextView)w, 0, -1, HWTagItem.GetBoolTagItem(hw.CreateTags, Attr == MUI.MUIA_TextEditor_Contents ? MUI.MUIA_MyTextEditor_Styled : MUI.MUIA_MyFloattext_Styled), null, 0);

            case MUI.MUIA_Prop_First:
            case MUI.MUIA_Prop_Entries:
            case MUI.MUIA_Prop_Visible:
            {
                MyScrollCanvas canvas = (MyScrollCanvas)w;
                switch (Attr)
                {
                    case MUI.MUIA_Prop_First:
                        // The scroll position along the scrollbar's own direction.
                        RetVal = canvas.isHoriz() ? canvas.getScrollX() : canvas.getScrollY();
                        break;

                    case MUI.MUIA_Prop_Entries:
                        RetVal = canvas.getMUIEntries();
                        break;

                    case MUI.MUIA_Prop_Visible:
                        RetVal = canvas.getMUIVisible();
                        break;
                }

                // Auto-scaled canvases report in dp.
                if (canvas.isAutoScale()) RetVal = pxToDp(RetVal);
                break;
            }

            case MUI.MUIA_Numeric_Min:
                // RetVal stays 0 here.
                break;

            case MUI.MUIA_Textinput_CursorPos:
            case MUI.MUIA_Textinput_MarkStart:
            case MUI.MUIA_Textinput_MarkEnd:
            {
                EditText et = (EditText)w;

                // With no caret the cursor position reads 0.
                if (Attr == MUI.MUIA_Textinput_CursorPos)
                {
                    int SelStart = Selection.getSelectionStart(et.getText());
                    if (SelStart != -1) RetVal = SelStart;
                }
                else
                {
                    int SelStart = Selection.getSelectionStart(et.getText());
                    int SelEnd = Selection.getSelectionEnd(et.getText());

                    // A missing or empty selection gives -1; otherwise the two ends are put in
                    // order first.
                    if (SelStart != -1 && SelEnd != -1 && SelStart != SelEnd)
                    {
                        if (SelStart > SelEnd)
                        {
                            int tmp = SelEnd;
                            SelEnd = SelStart;
                            SelStart = tmp;
                        }
                        RetVal = Attr == MUI.MUIA_Textinput_MarkStart ? SelStart : SelEnd;
                    }
                    else
                        RetVal = -1;
                }
                break;
            }

            case MUI.MUIA_TextEditor_UndoAvailable:
            case MUI.MUIA_TextEditor_RedoAvailable:
            case MUI.MUIA_TextEditor_AreaMarked:
            case MUI.MUIA_TextEditor_StyleBold:
            case MUI.MUIA_TextEditor_StyleItalic:
            case MUI.MUIA_TextEditor_StyleUnderline:
            case MUI.MUIA_TextEditor_Pen:
            case MUI.MUIA_TextEditor_CursorIndex:
            case MUI.MUIA_TextEditor_ContentsChanged:
            {
                EditText et = (EditText)w;
                switch (Attr)
                {
                    case MUI.MUIA_TextEditor_AreaMarked:
                    {
                        int SelStart = Selection.getSelectionStart(et.getText());
                        int SelEnd = Selection.getSelectionEnd(et.getText());
                        RetVal = (SelStart != -1 && SelEnd != -1 && SelStart != SelEnd) ? 1 : 0;
                        break;
                    }

                    case MUI.MUIA_TextEditor_StyleBold:
                    case MUI.MUIA_TextEditor_StyleItalic:
                    case MUI.MUIA_TextEditor_StyleUnderline:
                    case MUI.MUIA_TextEditor_Pen:
                    {
                        // style or colour found in the spans of the current selection
                        int SelStart = Selection.getSelectionStart(et.getText());
                        int SelEnd = Selection.getSelectionEnd(et.getText());
                        Object[] spans = ((SpannableStringBuilder)et.getText()).getSpans(SelStart, SelEnd, Object.class);
                        int Found = 0;

                        // Every span touching the selection is checked; a matching style gives 1,
                        // and for the pen the colour of the last colour span found is returned as
                        // 0xRRGGBB.
                        for (Object span : spans)
                        {
                            if (span instanceof StyleSpan)
                            {
                                switch (((StyleSpan)span).getStyle())
                                {
                                    case Typeface.BOLD:
                                        if (Attr == MUI.MUIA_TextEditor_StyleBold) Found = 1;
                                        break;

                                    case Typeface.ITALIC:
                                        if (Attr == MUI.MUIA_TextEditor_StyleItalic) Found = 1;
                                        break;

                                    default:
                                        break;
                                }
                            }
                            else
                                if (span instanceof UnderlineSpan)
                                {
                                    if (Attr == MUI.MUIA_TextEditor_StyleUnderline) Found = 1;
                                }
                                else
                                    if (span instanceof ForegroundColorSpan && Attr == MUI.MUIA_TextEditor_Pen)
                                        Found = ((ForegroundColorSpan)span).getForegroundColor() & 0x00FFFFFF;
                        }

                        // 0 when no span of the asked-for style is found.
                        RetVal = Found;
                        break;
                    }

                    case MUI.MUIA_TextEditor_CursorIndex:
                    {
                        int SelStart = Selection.getSelectionStart(et.getText());
                        if (SelStart != -1) RetVal = SelStart;
                        break;
                    }

                    case MUI.MUIA_TextEditor_ContentsChanged:
                        // The watcher's change flag, set by edits and style changes and cleared by
                        // MUIM_TextEditor_ClearText and by setting the contents.
                        RetVal = ((MyEditText)w).getTextWatcher().getChangeFlag() ? 1 : 0;
                        break;
                }
                break;
            }

            // Returns the target of the first link span in the text; setAttrs and the
            // "Hyperlink.mcc" case use the same attribute number.
            case -19857357:
            {
                CharSequence text = ((TextView)w).getText();
                Spannable spannable = new SpannableStringBuilder(text);
                URLSpan[] spans = spannable.getSpans(0, text.length(), URLSpan.class);

                // Hyperlink views hold exactly the one link built in newObject.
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
     * Entry point for native code: any exception from getAttr is logged and the caller gets null.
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

    /**
     * Maps MUIA_Group_HorizCenter to a gravity: 0 left, 1 centre (the default when the tag is
     * missing), 2 right. Any other value is returned unchanged.
     */
    private static int getGroupHAlign(ArrayList<HWTagItem> Tags)
    {
        int Align = HWTagItem.GetTagItem(Tags, MUI.MUIA_Group_HorizCenter, 1);

        switch (Align)
        {
            case 0:  Align = Gravity.LEFT; break;
            case 1:  Align = Gravity.CENTER_HORIZONTAL; break;
            case 2:  Align = Gravity.RIGHT; break;
        }

        return Align;
    }

    /**
     * Vertical counterpart: 0 top, 1 centre (the default), 2 bottom; other values pass through
     * unchanged.
     */
    private static int getGroupVAlign(ArrayList<HWTagItem> Tags)
    {
        int Align = HWTagItem.GetTagItem(Tags, MUI.MUIA_Group_VertCenter, 1);

        switch (Align)
        {
            case 0:  Align = Gravity.TOP; break;
            case 1:  Align = Gravity.CENTER_VERTICAL; break;
            case 2:  Align = Gravity.BOTTOM; break;
        }

        return Align;
    }

    /**
     * Exports a TextView's text. Without flags it returns plain text from from to chars, or the
     * whole text with postFix inserted at pos. With flags it writes the same escape codes setText
     * reads: ESC n resets styles, ESC P[rrggbb] sets the colour, and ESC b, ESC i, ESC u turn
     * styles on. Codes appear only where the style changes, and postFix is inserted at pos with a
     * reset to black before it.
     */
    private static String getText(TextView tv, int from, int chars, boolean flags, String postFix, int pos)
    {
        // A plain String text has no spans, so the text is wrapped rather than cast.
        Spanned sp = new SpannedString(tv.getText());
        String myText = sp.toString();
        int len = myText.length();
        String s = "";
        int lastColor = -1;
        boolean isBold = false, isItalic = false, isUnderline = false, addedPost = false;

        // chars is the end offset of the export; -1 means the end of the text, and larger values
        // are cut to the length.
        if (chars == -1) chars = len;
        if (from < 0) from = 0;
        if (chars > len) chars = len;
        // Without flags the plain text from "from" up to "chars" is returned, or the whole text
        // with the postfix inserted at pos.
        if (flags == false)
            return (postFix != null) ? myText.substring(0, pos) + postFix + myText.substring(pos) : myText.substring(from, chars);

        // Goes character by character, emitting codes only where a style differs from the one
        // before.
        for (int i = from; i < chars; i++)
        {
            int ForgColor = lastColor;
            boolean spanBold = false, spanItalic = false, spanUnderline = false;

            // Spans covering this one character decide its style.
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

            // The postfix goes in before the character at pos, with styles reset and colour set to
            // black first.
            boolean insertPost = postFix != null && pos == i;

            // reset all styles when one of them ends here or before the postfix
            if ((isBold && !spanBold) || (isItalic && !spanItalic) || (isUnderline && !spanUnderline) || insertPost)
            {
                s += "\033n";
                isBold = false;
                isItalic = false;
                isUnderline = false;
            }

            // addedPost records the insertion so the postfix is not added again at the end.
            if (insertPost)
            {
                s += "\033P[000000]" + postFix;
                lastColor = 0;
                addedPost = true;
            }

            // lastColor starts at -1, so the first coloured character always emits a colour code.
            if (ForgColor != lastColor)
            {
                // Example: colour 0x12AB34 is written as ESC P[12ab34].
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

            // The character is copied after its codes.
            s += myText.substring(i, i + 1);
        }

        // postfix position not reached inside the text, so append it at the end
        if ((postFix != null) && !addedPost)
            return s + "\033n\033P[000000]" + postFix;

        return s;
    }

    /**
     * Resets the Popobject ID counter; newObject's Popobject.mui case reads it.
     */
    public static void initialize()
    {
        comboBoxCount = 1000;
    }

    /**
     * "true" and "on" in any case, or exactly "1", count as on; "On" is on, "yes" and "2" are off.
     * Used for checkbox cell text.
     */
    public static boolean isToggleOn(String Toggle)
    {
        if (Toggle.equalsIgnoreCase("true") || Toggle.equalsIgnoreCase("on") || Toggle.equals("1")) return true;
        else
            return false;
    }




    /**
     * Removes one span and puts its style back on the parts outside [start, end), so only the
     * chosen range loses the style. Example: a bold span over 0 to 10 and a range 3 to 6 leave
     * bold on 0 to 3 and 6 to 10. strikeThrough is passed on as applySpans's colour switch.
     */
    private static void killStyle(SpannableStringBuilder builder, int start, int end, boolean bold, boolean italic,
                                  boolean underline, boolean strikeThrough, int colorIndex, Object span) {
        // The span's ends are read before it is removed, since afterwards they read as -1.
        int spanStart = builder.getSpanStart(span);
        int spanEnd = builder.getSpanEnd(span);
        builder.removeSpan(span);
        // re-apply the style to the parts of the span outside [start, end), a colour span with
        // its own colour
        if (span instanceof ForegroundColorSpan)
            colorIndex = ((ForegroundColorSpan) span).getForegroundColor();
        // The part before the range keeps the style.
        if (spanStart < start)
            applySpans(builder, spanStart, start, bold, italic, underline, strikeThrough, colorIndex);
        if (spanEnd > end)
            applySpans(builder, end, spanEnd, bold, italic, underline, strikeThrough, colorIndex);
    }

    /**
     * Wraps an ARGB pixel array in a drawable; opaque bitmaps are marked as having no alpha.
     */
    public static BitmapDrawable makeDrawable(int width, int height, boolean opaque, int[] pixels) {
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        // setHasAlpha(false) tells drawing code it can ignore the alpha channel.
        bitmap.setHasAlpha(!opaque);
        return new BitmapDrawable(HollywoodActivity.getContext().getResources(), bitmap);
    }

    /**
     * Fills list with two items for the callers: the view to work on and the underlying object.
     * Dialogs (type 2) get a null view and their AlertDialog from the MUIA_MyContainerObj tag;
     * objects that are not views get a null view. Returns the view's HWWidget, or null.
     */
    private static HWWidget mapObject(Object obj, ArrayList<Object> list) {
        HWWidget widget = null;
        if (obj instanceof View) {
            View view = (View) obj;
            widget = (HWWidget) view.getTag();
            // Type 2 is CLASS_DIALOG; its view is only a Space placeholder, so callers work on the
            // dialog itself.
            if (widget != null && widget.Type == 2) {
                // dialogs are represented by their AlertDialog instead of a view
                list.add(null);
                obj = HWTagItem.GetObjectTagItem(widget.TagList, MUI.MUIA_MyContainerObj);
            } else {
                list.add(view);
            }
            // For any other view both items end up the same object.
            list.add(obj);
        } else {
            list.add(null);
            list.add(obj);
        }
        return widget;
    }

    /**
     * Creates the widget for one class string. Each case builds the view and sets the class
     * number, runtime tags, default size (-1 for none) and sizability; the shared code at the end
     * stores them in a new HWWidget, applies fonts and the disabled state. TagList is kept as the
     * widget's creation tags. Unknown class strings return null.
     */
    public static Object newObject(String method, ArrayList<HWTagItem> TagList) {
        // Sizes are in dp unless the class is one of those the pixel checks exclude; -1 means no
        // size given.
        int width = HWTagItem.GetTagItem(TagList, MUI.MUIA_Width, -1);
        int height = HWTagItem.GetTagItem(TagList, MUI.MUIA_Height, -1);
        // Widgets are shown unless MUIA_ShowMe is given as false.
        boolean showMe = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_ShowMe, true);
        boolean disabled = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Disabled);
        boolean fixedWidth = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyFixWidth);
        boolean fixedHeight = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyFixHeight);
        // Some classes tell apart a fix tag given as false from no fix tag at all.
        boolean haveFixedWidth = HWTagItem.HaveTagItem(TagList, MUI.MUIA_MyFixWidth);
        boolean haveFixedHeight = HWTagItem.HaveTagItem(TagList, MUI.MUIA_MyFixHeight);
        // Font values apply at the end of this method to text widgets and list headers; some cases
        // also apply them to parts they build.
        String fontName = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_MyFontName);
        int fontNumber = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyFontSize);
        int fontMask = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyFontStyle);
        // The fields of the widget's HWWidget, filled by the case that matches.
        int childType = -1;
        ArrayList<HWTagItem> childTags = null;
        View childView = null;
        LinearLayout header = null;
        boolean hSizable = false;
        boolean vSizable = false;
        boolean hasTableLayout = false;

        // Only the widget view of each case gets the HWWidget; wrappers are reached through the
        // MUIA_MyContainerObj tag.
        switch (method) {
            // A toggle button shows the same label in both states.
            case "_Button.mui": {
                String text = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_MyButton_Label);
                boolean isToggle = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyButton_Toggle);
                BitmapDrawable im = (BitmapDrawable) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyButton_Image);
                int imPos = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyButton_ImagePos, 0);
                Button toggle;
                // Underscores are stripped from labels unless MUIA_MyNoAutoKey keeps them.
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
                    // Position 0 puts the image left of the label, 1 right of it; other values
                    // show no image.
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
                // 15 is CLASS_BUTTON.
                childType = 15;
                childView = toggle;
                // Buttons stretch sideways unless fixed, and vertically only when a fix-height tag
                // is given as false.
                hSizable = !fixedWidth;
                // Without any fix-height tag a button keeps its natural height.
                vSizable = haveFixedHeight && !fixedHeight;
                break;
            }
            case "_Checkmark.mui": {
                String text = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_MyCheckmark_Text);
                boolean checked = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Selected);
                CheckBox checkbox = new CheckBox(HollywoodActivity.getContext());
                checkbox.setText(convLabelString(text, TagList));
                if (checked)
                    checkbox.setChecked(true);
                childType = 24;
                childView = checkbox;
                // Checkmarks always use their natural size, whatever sizes were passed.
                width = -1;
                height = -1;
                break;
            }
            case "Cycle.mui": {
                ArrayList entries = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_Cycle_Entries);
                int activeIndex = HWTagItem.GetTagItem(TagList, MUI.MUIA_Cycle_Active);

                Spinner spinner = new Spinner(HollywoodActivity.getContext());
                // A missing entry list gives an empty spinner.
                if (entries == null)
                    entries = new ArrayList<>();
                int numEntries = entries.size();
                if (activeIndex < 0)
                    activeIndex = 0;
                // The active index is clamped into range: 5 with three entries gives 2.
                int selected = (activeIndex >= numEntries) ? (numEntries - 1) : activeIndex;

                ArrayAdapter<CharSequence> adapter = new ArrayAdapter(HollywoodActivity.getContext(), android.R.layout.simple_spinner_dropdown_item, entries);
                spinner.setAdapter(adapter);
                spinner.setSelection(selected);

                childTags = new ArrayList<HWTagItem>();
                // The entry list doubles as the poplist item list that the MUIM_MyPoplist commands
                // change.
                addTagItem(childTags, MUI.MUIA_UserData, entries);

                childType = 16;
                childView = spinner;
                height = -1;
                hSizable = !fixedWidth;
                break;
            }
            case "Radio.mui": {
                ArrayList entries = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_Radio_Entries);
                int activeIndex = HWTagItem.GetTagItem(TagList, MUI.MUIA_Radio_Active);
                // The entry list must be given for radio groups.
                int numEntries = entries.size();
                if (activeIndex < 0)
                    activeIndex = 0;
                if (activeIndex >= numEntries)
                    activeIndex = numEntries - 1;

                RadioGroup radioGroup = new RadioGroup(HollywoodActivity.getContext());
                radioGroup.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < numEntries; i++) {
                    RadioButton radio = new RadioButton(HollywoodActivity.getContext());
                    radio.setText(convLabelString((String) entries.get(i), TagList));
                    // Using the index as the ID lets check(activeIndex) select a button and
                    // getAttr read the index back.
                    radio.setId(i);

                    radioGroup.addView(radio);
                    // Each radio button gets the font itself, since the group view is not a
                    // TextView and the shared font code would skip it.
                    if (fontName != null || fontNumber != 0 || fontMask != 0)
                        setFont(radio, fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), null);
                }

                // activeIndex was clamped into range above.
                radioGroup.check(activeIndex);

                childType = 18;
                childView = radioGroup;
                width = -1;
                height = -1;
                break;
            }
            case "Listview.mui": {
                boolean showTitles = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_List_Title);
                ArrayList objMatrix = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyObjPtr);
                int clickCol = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyListview_ItemStyle);

                ListView listView = new ListView(HollywoodActivity.getContext());
                // With a weight given, missing sizes become 0 so the weight decides the size;
                // otherwise lists default to 300 x 100 dp.
                if (HWTagItem.HaveTagItem(TagList, MUI.MUIA_Weight)) {
                    width = (width == -1) ? 0 : width;
                    height = (height == -1) ? 0 : height;
                } else {
                    width = (width == -1) ? 300 : width;
                    height = (height == -1) ? 100 : height;
                }

                // clickCol holds MUIA_MyListview_ItemStyle and goes to the adapter with the column
                // definitions and font values.
                MyListViewArrayAdapter adapter = new MyListViewArrayAdapter(new ArrayList<>(), objMatrix, clickCol,
                        fontName, fontNumber, fontMask);
                listView.setAdapter(adapter);

                childTags = new ArrayList<HWTagItem>();
                // No row is active at first.
                addTagItem(childTags, MUI.MUIA_MyList_Active, -1);

                // With titles, a header row of TextViews sits above the list in a vertical
                // wrapper.
                if (showTitles) {
                    LinearLayout parentLayout = new LinearLayout(HollywoodActivity.getContext());
                    parentLayout.setOrientation(LinearLayout.VERTICAL);
                    LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    header = new LinearLayout(HollywoodActivity.getContext());
                    header.setOrientation(LinearLayout.HORIZONTAL);
                    header.setLayoutParams(parentParams);
                    // Checkbox columns get titles of their natural width, padded with spaces (both
                    // sides when centred); other columns share the remaining width equally through
                    // weight 1.
                    for (int i = 0; i < objMatrix.size(); i++) {
                        ArrayList columnInfo = (ArrayList) objMatrix.get(i);
                        String name = HWTagItem.GetStringTagItem(columnInfo, MUI.MUIA_MyColumn_Title);
                        int alignment = HWTagItem.GetTagItem(columnInfo, MUI.MUIA_MyColumn_Align, 0);
                        boolean fixedSize = HWTagItem.GetBoolTagItem(columnInfo, MUI.MUIA_MyColumn_Checkbox);
                        TextView textView = new TextView(HollywoodActivity.getContext());
                        name = (name != null) ? name : "Column";
                        if (fixedSize)
                            name = (alignment == 1) ? (" " + name + " ") : (name + "  ");
                        // Width 0 with weight 1 makes the non-checkbox titles split the width
                        // evenly.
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
                    addTagItem(childTags, MUI.MUIA_MyContainerObj, parentLayout);
                    adapter.setHeader(header);
                }

                // Every list gets the shared row-tap listener.
                listView.setOnItemClickListener(mOnItemClickListener);
                childType = 17;
                childView = listView;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            // Tree views are shown as a centred message text with list-like default sizes.
            case "Listtree.mcc": {
                TextView tv = new TextView(HollywoodActivity.getContext());
                tv.setText("Treeview widget not supported on this platform");
                tv.setGravity(Gravity.CENTER);
                if (HWTagItem.HaveTagItem(TagList, MUI.MUIA_Weight)) {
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
            // Labels keep their natural size and drop underscores unless told not to.
            case "_Label.mui": {
                String content = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_Text_Contents);
                TextView textView = new TextView(HollywoodActivity.getContext());
                textView.setText(convLabelString(content, TagList));
                childType = 30;
                childView = textView;
                width = -1;
                height = -1;
                break;
            }
            // Text objects stretch sideways only, keep their text as given, and align to the top.
            case "Text.mui": {
                String content = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_Text_Contents);
                int alignSig = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyText_Align, 0);
                HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Frame);

                TextView textView = new TextView(HollywoodActivity.getContext());
                textView.setText(content);
                // Horizontal alignment from the tag plus top alignment.
                textView.setGravity(mapAlign(alignSig) | Gravity.TOP);
                childType = 20;
                childView = textView;
                height = -1;
                hSizable = true;
                break;
            }
            // Floattext is a TextView inside a ScrollView inside a wrapper layout; groups place
            // the wrapper.
            case "Floattext.mui": {
                String text = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_Floattext_Text);
                int alignSig = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyFloattext_Align, 0);
                boolean selectable = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyFloattext_Styled);

                TextView textView = new TextView(HollywoodActivity.getContext());
                // With a weight, missing sizes become 0; otherwise the defaults are 300 x 40 dp.
                if (HWTagItem.HaveTagItem(TagList, MUI.MUIA_Weight)) {
                    width = (width == -1) ? 0 : width;
                    height = (height == -1) ? 0 : height;
                } else {
                    width = (width == -1) ? 300 : width;
                    height = (height == -1) ? 40 : height;
                }
                // selectable holds MUIA_MyFloattext_Styled, which turns on escape-code parsing.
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
                // The wrapper is recorded so groups, tab pages and the group commands work on it
                // rather than on the TextView.
                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, MUI.MUIA_MyContainerObj, layout);

                childType = 25;
                // Events, attributes and methods act on the TextView itself.
                childView = textView;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            // The editor is built like Floattext, as a MyEditText inside a ScrollView inside a
            // wrapper.
            case "TextEditor.mcc": {
                String contentsText = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_TextEditor_Contents);
                String hintText = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_TextEditor_InactiveContents);
                int alignSig = HWTagItem.GetTagItem(TagList, MUI.MUIA_TextEditor_Flow, 0);
                // autoWrap holds MUIA_MyTextEditor_Styled and turns on escape-code parsing;
                // horizScrollBar holds MUIA_MyTextEditor_NoWrap.
                boolean autoWrap = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyTextEditor_Styled);
                boolean horizScrollBar = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyTextEditor_NoWrap);
                // The watcher is given the event tag it reports contents changes under.
                MyEditText editText = new MyEditText(HollywoodActivity.getContext(), autoWrap, MUI.MUIA_TextEditor_ContentsChanged);
                if (HWTagItem.HaveTagItem(TagList, MUI.MUIA_Weight)) {
                    width = (width == -1) ? 0 : width;
                    height = (height == -1) ? 0 : height;
                } else {
                    width = (width == -1) ? 300 : width;
                    height = (height == -1) ? 100 : height;
                }
                // A multi-line text field with spelling suggestions off.
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                if (contentsText != null) setText(editText, contentsText, autoWrap, false);
                if (hintText != null)
                    editText.setHint(hintText);
                editText.setGravity(mapAlign(alignSig) | Gravity.TOP);
                // NoWrap keeps long lines on one line and scrolls sideways.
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
                addTagItem(childTags, MUI.MUIA_MyContainerObj, layout);
                // Editors start with an enabled watcher; String fields get theirs enabled only
                // when a contents notification is set.
                editText.getTextWatcher().enableIt();

                childType = 41;
                childView = editText;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            // A single MyEditText whose keyboard type follows the accepted characters.
            case "String.mui": {
                String currContentsText = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_String_Contents);
                String acceptChars = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_String_Accept);
                String hintText = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_String_InactiveContents);
                boolean secret = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_String_Secret);
                int maxChars = HWTagItem.GetTagItem(TagList, MUI.MUIA_String_MaxLen);

                // The watcher reports under MUIA_String_Contents.
                MyEditText editText = new MyEditText(HollywoodActivity.getContext(), false, MUI.MUIA_String_Contents);

                // A numeric keyboard is used only if all ten digits and nothing but digits, signs and '.' are accepted
                boolean digitFound = false;
                int digitBits = 0;
                boolean otherFound = false;
                boolean signFound = false;
                boolean dotFound = false;
                // Sorts the accepted characters: digits set one bit each in digitBits, '+' and '-'
                // count as signs, '.' as a decimal point, and anything else as other.
                if (acceptChars != null) {
                    for (int i = 0; i < acceptChars.length(); i++) {
                        int c = acceptChars.charAt(i);
                        if (c >= '0' && c <= '9') {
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
                // Example: "0123456789-." sets all ten bits (0x3FF) with a sign and a dot, giving
                // a signed decimal number keyboard; "0123456789abc" contains other characters and
                // gets a text keyboard.
                if (digitFound && digitBits == 0x3FF && !otherFound) {
                    // A secret numeric field uses the numeric password variation.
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
                // 0 means no length limit.
                if (maxChars != 0)
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
                // Initial text and hint are set only when given.
                if (currContentsText != null)
                    editText.setText(currContentsText);
                if (hintText != null)
                    editText.setHint(hintText);

                childType = 21;
                childView = editText;
                hSizable = !fixedWidth;
                break;
            }
            // Gauges are horizontal ProgressBars; the default maximum is 100 and the level
            // defaults to 0.
            case "Gauge.mui": {
                boolean horiz = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Gauge_Horiz, true);
                int max = HWTagItem.GetTagItem(TagList, MUI.MUIA_Gauge_Max, 100);
                int level = HWTagItem.GetTagItem(TagList, MUI.MUIA_Gauge_Current);

                // The style attribute makes a horizontal bar instead of a spinning circle.
                ProgressBar progressBar = new ProgressBar(HollywoodActivity.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(max);
                progressBar.setProgress(level);

                childType = 22;
                childView = progressBar;
                // A gauge stretches only along its direction and only when not fixed.
                vSizable = !horiz && !fixedHeight;
                hSizable = horiz && !fixedWidth;
                break;
            }
            // Busy bars stretch sideways unless fixed, and vertically only when a fix-height tag
            // is given as false.
            case "Busy.mcc": {
                childType = 44;
                childView = new ProgressBar(HollywoodActivity.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                // Same vertical rule as buttons.
                vSizable = haveFixedHeight && !fixedHeight;
                hSizable = !fixedWidth;
                break;
            }
            // Sliders are SeekBars; with the value shown they sit above a centred label inside a
            // vertical wrapper.
            case "Slider.mui": {
                boolean horizSlider = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Slider_Horiz, true);
                boolean hideValue = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Slider_Quiet, false);
                int min = HWTagItem.GetTagItem(TagList, MUI.MUIA_Numeric_Min);
                int max = HWTagItem.GetTagItem(TagList, MUI.MUIA_Numeric_Max, 100);
                // The value defaults to the minimum.
                int level = HWTagItem.GetTagItem(TagList, MUI.MUIA_Numeric_Value, min);
                TextView labelText = null;

                SeekBar slider = new SeekBar(HollywoodActivity.getContext());
                // the current value is shown in a label below the slider
                if (!hideValue) {
                    // Child order matters: the seek bar listener reads the label at index 1.
                    LinearLayout ll = new LinearLayout(HollywoodActivity.getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    slider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    labelText = new TextView(HollywoodActivity.getContext());
                    labelText.setGravity(Gravity.CENTER);
                    labelText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ll.addView(slider);
                    ll.addView(labelText);
                    // Sliders with a label listen from creation so the label follows the bar;
                    // quiet sliders get the listener only through a notification.
                    slider.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
                    childTags = new ArrayList<HWTagItem>();
                    addTagItem(childTags, MUI.MUIA_MyContainerObj, ll);
                    // The label gets the font directly; the shared font code at the end only
                    // handles TextView widgets.
                    if (fontName != null || fontNumber != 0 || fontMask != 0)
                        setFont(labelText, fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), null);
                }
                // The maximum is set before the progress so the level is not clamped to the old
                // maximum.
                slider.setMax(max);
                slider.setProgress(level);
                // The label starts with the initial value.
                if (labelText != null)
                    labelText.setText(Integer.toString(level));

                childType = 23;
                childView = slider;
                height = -1;
                hSizable = horizSlider && !fixedWidth;
                vSizable = !horizSlider && !fixedHeight;
                break;
            }
            // Registers are TabHosts built like the About dialog, filled with one tab per page
            // from the parallel lists in the creation tags.
            case "Register.mui": {
                ArrayList pageList = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_Register_Titles);
                ArrayList labelList = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyMUIObject);
                ArrayList shortNames = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyRegister_Icons);
                // -1000 stands for a missing tag, which selects page 0 below.
                int currentIndex = HWTagItem.GetTagItem(TagList, MUI.MUIA_Group_ActivePage, -1000);

                // The tab strip and content frame need these framework IDs for setup.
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
                // setup must come after the children are attached.
                tabHost.setup();
                // The lists come from MUIA_MyMUIObject (pages), MUIA_Register_Titles (titles) and
                // MUIA_MyRegister_Icons (icons).
                fillTabWidget(tabHost, labelList, pageList, shortNames);
                // the size is the largest size of all pages
                width = 0;
                height = 0;
                for (int i = 0; i < labelList.size(); i++) {
                    // Each page is made current in turn and the host measured, so the size fits
                    // the largest page. The result is in pixels, which is why registers are left
                    // out of dp conversion.
                    setActivePage(tabHost, i, false);
                    tabHost.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    if (tabHost.getMeasuredWidth() > width)
                        width = tabHost.getMeasuredWidth();
                    if (tabHost.getMeasuredHeight() > height)
                        height = tabHost.getMeasuredHeight();
                }
                // Every page is visited once more before the wanted page is selected.
                for (int i = 0; i < labelList.size(); i++)
                    setActivePage(tabHost, i, false);
                // The requested page, or the first when none was given.
                setActivePage(tabHost, (currentIndex == -1000) ? 0 : currentIndex, false);

                childType = 12;
                childView = tabHost;
                hSizable = true;
                vSizable = true;
                break;
            }
            // A vertical spacer of the fixed height, with no sizability.
            case "_VSpace.mui": {
                childType = 27;
                height = HWTagItem.GetTagItem(TagList, MUI.MUIA_FixHeight);
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            // A horizontal spacer of the fixed width, with no sizability.
            case "_HSpace.mui": {
                childType = 26;
                width = HWTagItem.GetTagItem(TagList, MUI.MUIA_FixWidth);
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            // An empty space that stretches both ways.
            case "Rectangle.mui": {
                childType = 19;
                childView = new Space(HollywoodActivity.getContext());
                hSizable = true;
                vSizable = true;
                break;
            }
            // A 1 dp horizontal rule that stretches sideways unless fixed.
            case "_HLine.mui": {
                childType = 28;
                childView = new View(HollywoodActivity.getContext());
                // Translucent black.
                childView.setBackgroundColor(0x70000000);
                hSizable = !fixedWidth;
                // Converted from dp to pixels by the group layout.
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
            // Pen pop-ups are a colour swatch with a "..." button in a horizontal wrapper; the
            // swatch is the widget.
            case "Poppen.mui": {
                int popupColor = HWTagItem.GetTagItem(TagList, MUI.MUIA_Pendisplay_Spec);
                String colorDialogTitle = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_Window_Title);

                View swatch = new View(HollywoodActivity.getContext());
                // The colour is made opaque because background colours are ARGB.
                swatch.setBackgroundColor(popupColor | 0xff000000);

                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                layout.setOrientation(LinearLayout.HORIZONTAL);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1.0f;
                swatch.setLayoutParams(params);
                Button button = new Button(HollywoodActivity.getContext());
                button.setText("...");
                // The button opens the colour request with the swatch's current colour and the
                // swatch as the object to update.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Drawable drawable = swatch.getBackground();
                        // The alpha byte is dropped so the request gets 0xRRGGBB.
                        HollywoodActivity.mSingleton.colorRequestReal(colorDialogTitle, ((ColorDrawable) drawable).getColor() & 0xffffff, swatch);
                    }
                });
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.addView(swatch);
                layout.addView(button);
                // The wrapper is what groups place.
                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, MUI.MUIA_MyContainerObj, layout);

                // use the height of a single-line text field
                EditText editText = new EditText(HollywoodActivity.getContext());
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                editText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The height is in pixels; class 34 is left out of vertical dp conversion so it is
                // used as measured.
                height = editText.getMeasuredHeight();

                childType = 34;
                // Events and colour changes act on the swatch.
                childView = swatch;
                hSizable = !fixedWidth;
                break;
            }
            // File, drawer and font pop-ups are a MyEditText with a "..." button in a horizontal
            // wrapper.
            case "Popasl.mui": {
                String text = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_String_Contents);
                // Type 1 is the font request.
                boolean selectFont = HWTagItem.GetTagItem(TagList, MUI.MUIA_Popasl_Type) == 1;
                // These four tags are read by their raw numbers; the button below uses them for
                // the path and file requests.
                String poppenTitle = HWTagItem.GetStringTagItem(TagList, -2146959359);
                String poppenPattern = HWTagItem.GetStringTagItem(TagList, -2146959350);
                boolean poppenDrawersOnly = HWTagItem.GetBoolTagItem(TagList, -2146959313);
                boolean poppenSaveMode = HWTagItem.GetBoolTagItem(TagList, -2146959316);

                MyEditText editText = new MyEditText(HollywoodActivity.getContext(), false, MUI.MUIA_String_Contents);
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
                // Font requests show a message instead; drawer-only opens a path request,
                // otherwise a file request opens with the pattern and the save mode (2) or the
                // load mode (0). The chosen value goes into editText.
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (selectFont) {
                            HollywoodActivity.mSingleton.systemRequestReal("Hollywood", "Font selection unsupported on this platform!", "OK");
                        } else if (poppenDrawersOnly) {
                            HollywoodActivity.mSingleton.pathRequest(poppenTitle, null, editText);
                        } else {
                            HollywoodActivity.mSingleton.fileRequest("File dialog", (poppenTitle != null) ? poppenTitle : "Select file",
                                    poppenPattern, poppenSaveMode ? 2 : 0, null, null, editText);
                        }
                    }
                });
                button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                layout.addView(editText);
                layout.addView(button);
                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, MUI.MUIA_MyContainerObj, layout);

                // The class number follows the request kind: 37 font, 36 drawer, 35 file.
                childType = selectFont ? 37 : poppenDrawersOnly ? 36 : 35;
                childView = editText;
                height = -1;
                hSizable = !fixedWidth;
                break;
            }
            // Pop-up lists are a MyAutoCompleteTextView with a "..." button that opens the
            // drop-down.
            case "Popobject.mui": {
                ArrayList list = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyPoplist_Entries);
                String text = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_String_Contents);

                MyAutoCompleteTextView autoCompleteTextView = new MyAutoCompleteTextView(HollywoodActivity.getContext());
                childView = autoCompleteTextView;
                // The field needs its own ID because showDropDown anchors the drop-down on it.
                int id = comboBoxCount++;
                autoCompleteTextView.setSingleLine();
                autoCompleteTextView.setId(id);
                // Suggestions would need 4096 typed characters before showing, so in practice the
                // drop-down opens only through showDropDown.
                autoCompleteTextView.setThreshold(4096);

                // A missing item list becomes an empty one shared with the adapter.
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
                // The button opens the list and reports the popup event with state 1.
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
                // The item list goes in MUIA_UserData for the poplist methods and the wrapper in
                // MUIA_MyContainerObj.
                addTagItem(childTags, MUI.MUIA_UserData, list);
                addTagItem(childTags, MUI.MUIA_MyContainerObj, layout);

                childType = 38;
                height = -1;
                hSizable = !fixedWidth;
                break;
            }
            // Images keep their natural size.
            case "Image.mui": {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyImage_Brush);
                ImageView imageView = new ImageView(HollywoodActivity.getContext());
                childView = imageView;
                imageView.setImageDrawable(bitmapDrawable);

                childType = 32;
                width = -1;
                height = -1;
                break;
            }
            // A HollywoodSurface drawing from the handle in MUIA_MyObjPtr.
            case "_Hollywood.mui": {
                Long guestRenderer = (Long) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyObjPtr);
                HollywoodSurface canvasView = new HollywoodSurface(HollywoodActivity.getContext());
                // The surface gets the size as given; class 33 is left out of dp conversion.
                canvasView.setData(width, height, guestRenderer, true);
                childType = 33;
                childView = canvasView;
                // The surface stretches only when a fix tag is given as false.
                hSizable = haveFixedWidth && !fixedWidth;
                vSizable = haveFixedHeight && !fixedHeight;
                break;
            }
            // A WebView with pinch zoom and no on-screen zoom buttons; a URL is loaded when given,
            // otherwise raw HTML.
            case "HTMLview.mcc": {
                String urlToLoad = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_HTMLview_URL);
                HWTagItem.GetStringTagItem(TagList, MUI.MUIA_MyHTMLview_File);
                String htmlToLoad = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_HTMLview_Contents);

                WebView webView = new WebView(HollywoodActivity.getContext());
                childView = webView;
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                // MyWebViewClient handles page loads in this WebView.
                webView.setWebViewClient(new MyWebViewClient(webView));
                if (urlToLoad != null) {
                    webView.loadUrl(urlToLoad);
                } else if (htmlToLoad != null) {
                    // Null MIME type and encoding are passed to loadData.
                    webView.loadData(htmlToLoad, null, null);
                }
                childType = 42;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            // The link target comes from the same raw tag number that getAttr and setAttrs use.
            case "Hyperlink.mcc": {
                String url = HWTagItem.GetStringTagItem(TagList, -19857357);
                String text = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_Text_Contents);

                // Builds an HTML anchor; without text the URL itself is shown.
                String linkText = new StringBuilder().append("<a href=\"").append(url).
                        append("\">").append((text != null) ? text : url).append("</a>").toString();
                TextView textView = new TextView(HollywoodActivity.getContext());
                childView = textView;
                textView.setText(Html.fromHtml(linkText));
                // LinkMovementMethod makes the link respond to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());

                childType = 46;
                width = -1;
                height = -1;
                break;
            }
            // Toolbars have no view of their own: their buttons become menu items held in an
            // HWToolbar, which showWindow installs when the window names the toolbar.
            case "TheBar.mcc": {
                ArrayList objList = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_TheBar_Buttons);
                int barType = HWTagItem.GetTagItem(TagList, MUI.MUIA_TheBar_ViewMode, 0);

                ArrayList<HWMenuItem> contexts = new ArrayList<>();
                // Every button described in MUIA_TheBar_Buttons becomes one menu item.
                for (int j = 0; j < objList.size(); j++) {
                    HWToolbarItem itemInfo = (HWToolbarItem) objList.get(j);
                    // Button flags are mapped to menu flags: bit 4 becomes 1, bit 0x10 becomes 2
                    // (selected), bit 8 becomes 4 (disabled), and a non-zero Exclude becomes 8.
                    int flags = 0;
                    if ((itemInfo.Flags & 4) != 0)
                        flags = 1;
                    if ((itemInfo.Flags & 0x10) != 0)
                        flags |= 2;
                    if ((itemInfo.Flags & 8) != 0)
                        flags |= 4;
                    if (itemInfo.Exclude != 0)
                        flags |= 8;
                    // Spacers become items named "__separator__".
                    HWMenuItem menuItem = new HWMenuItem((itemInfo.IsSpacer) ? "__separator__" : itemInfo.Text, null, null, flags);
                    menuItem.Image = itemInfo.Image;
                    contexts.add(menuItem);
                }

                childTags = new ArrayList<HWTagItem>();
                // The HWToolbar is stored in MUIA_UserData, where the toolbar commands and
                // showWindow look for it.
                addTagItem(childTags, MUI.MUIA_UserData, new HWToolbar(barType, objList, contexts));

                childType = 40;
                // A Space placeholder carries the HWWidget; type 40 keeps it out of group layout.
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            // Status bars are horizontal rows of TextView panes that stretch sideways.
            case "_Statusbar.mui": {
                int numPanes = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyStatusbar_Count);
                ArrayList labelArray = (ArrayList) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyStatusbar_Entries);
                int[] sizeArray = (int[]) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyStatusbar_Widths);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams params2;
                LinearLayout statusBar = new LinearLayout(HollywoodActivity.getContext());
                childView = statusBar;
                statusBar.setOrientation(LinearLayout.HORIZONTAL);
                statusBar.setLayoutParams(params);
                // Positive sizes are fixed widths in dp, negative sizes are weights, and 0 gives a
                // zero-width pane. Example: sizes {100, -2, -1} give 100 dp, then two thirds and
                // one third of the rest.
                for (int i = 0; i < numPanes; i++) {
                    TextView panel = new TextView(HollywoodActivity.getContext());
                    // positive sizes are fixed widths, negative sizes are weights
                    params2 = new LinearLayout.LayoutParams(
                            sizeArray[i] > 0 ? dpToPx(sizeArray[i]) : 0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The weight is the size with its sign dropped.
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
            // Accelerators only carry their tags on a Space placeholder.
            case "_Accelerator.mui": {
                childType = 45;
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            // Scroll groups put the content group inside a ScrollView that fills its viewport.
            case "Scrollgroup.mui": {
                LinearLayout layout = (LinearLayout) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_Scrollgroup_Contents);
                ScrollView scrollView = new ScrollView(HollywoodActivity.getContext());
                scrollView.setFillViewport(true);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.weight = 1.0f;
                // The content fills the scroll view and takes any extra space.
                layout.setLayoutParams(params);
                scrollView.addView(layout);
                childType = 9;
                childView = scrollView;
                hSizable = !fixedWidth;
                vSizable = !fixedHeight;
                break;
            }
            // A scrolling canvas drawn from the handle in MUIA_MyObjPtr.
            case "_Scrollcanvas.mui": {
                Long canvasPtr = (Long) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_MyObjPtr);
                int canvasWidth = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyScrollcanvas_VirtWidth);
                int canvasHeight = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyScrollcanvas_VirtHeight);
                int lineHeight = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyScrollcanvas_StepSize, 1);
                boolean dpDefault = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyDefScaleGfx);
                boolean autoresize = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyScrollcanvas_AutoBars, true);
                // Auto-scaling defaults to MUIA_MyDefScaleGfx; when on, the virtual size and the
                // step size are given in dp.
                boolean dp = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyScrollcanvas_AutoScale, dpDefault);
                // Conversion happens here, so the canvas receives pixels.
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
            // Stand-alone scrollbars are MyScrollCanvas instances in scrollbar mode.
            case "Scrollbar.mui": {
                boolean horizontal = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Prop_Horiz);
                int canvasHeight = HWTagItem.GetTagItem(TagList, MUI.MUIA_Prop_First);
                int objHeight = HWTagItem.GetTagItem(TagList, MUI.MUIA_Prop_Entries);
                int position = HWTagItem.GetTagItem(TagList, MUI.MUIA_Prop_Visible);
                int barHeight = HWTagItem.GetTagItem(TagList, MUI.MUIA_Scrollbar_IncDecSize, 1);
                // Auto-scaling defaults to MUIA_MyDefScaleGfx.
                boolean dp = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyScrollbar_AutoScale,
                        HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_MyDefScaleGfx));

                if (dp) {
                    canvasHeight = dpToPx(canvasHeight);
                    objHeight = dpToPx(objHeight);
                    position = dpToPx(position);
                    barHeight = dpToPx(barHeight);
                }

                // canvasHeight, objHeight and position hold MUIA_Prop_First, MUIA_Prop_Entries and
                // MUIA_Prop_Visible and are passed in that order.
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
            // Groups are LinearLayouts; calcGroupLayout adds and sizes the children.
            case "Group.mui":
            case "Virtgroup.mui": {
                boolean horizontal = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Group_Horiz);
                boolean border = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Frame);
                // MUIA_Group_Spacing sets both spacings at once; otherwise each is read separately
                // with defaults of 6 (horizontal) and 4 (vertical) dp. Padding defaults to 4 dp
                // and is used only for framed groups.
                int hSpace = HWTagItem.GetTagItem(TagList, MUI.MUIA_Group_Spacing, -1);
                int padding = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyGroup_Padding, 4);
                int vSpace;
                // A shared spacing replaces both separate ones.
                if (hSpace != -1) {
                    vSpace = hSpace;
                } else {
                    hSpace = HWTagItem.GetTagItem(TagList, MUI.MUIA_Group_HorizSpacing, 6);
                    vSpace = HWTagItem.GetTagItem(TagList, MUI.MUIA_Group_VertSpacing, 4);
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
                // A frame is a 1 dp black outline with a clear fill.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && border) {
                    GradientDrawable border2 = new GradientDrawable();
                    border2.setColor(0x00000000);
                    border2.setStroke(dpToPx(1), 0xFF000000);
                    layout.setBackground(border2);
                    // Padding keeps children off the outline.
                    if (padding != 0) {
                        int paddingInPixels = dpToPx(padding);
                        layout.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
                    }
                }

                // A scratch HWWidget collects the group's summary from calcGroupLayout.
                HWWidget varWidget = new HWWidget();
                calcGroupLayout(layout, TagList, null, horizontal, varWidget);
                width = varWidget.DefWidth;
                height = varWidget.DefHeight;
                hSizable = varWidget.HSizable;
                vSizable = varWidget.VSizable;
                hasTableLayout = varWidget.HaveTableLayout;
                // 7 is CLASS_HGROUP and 6 CLASS_VGROUP.
                childType = horizontal ? 7 : 6;
                childView = layout;
                break;
            }
            // Column groups are TableLayouts: children fill rows of numCols cells in order,
            // invisible dividers give the spacing, and columns holding a sizable child stretch.
            case "_Colgroup.mui": {
                int numCols = HWTagItem.GetTagItem(TagList, MUI.MUIA_Group_Columns);
                int groupVAlign = getGroupVAlign(TagList);
                // One flag per column, set when any cell in it stretches sideways.
                boolean[] colSizable = new boolean[numCols];
                int hSpace = HWTagItem.GetTagItem(TagList, MUI.MUIA_Group_Spacing, -1);
                int vSpace;
                if (hSpace != -1) {
                    vSpace = hSpace;
                } else {
                    hSpace = HWTagItem.GetTagItem(TagList, MUI.MUIA_Group_HorizSpacing, 6);
                    vSpace = HWTagItem.GetTagItem(TagList, MUI.MUIA_Group_VertSpacing, 4);
                }

                // Vertical spacing goes between rows.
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
                // Only MUIA_Group_Child items become cells; other tags are skipped.
                for (int j = 0; j < TagList.size(); j++) {
                    HWTagItem tagItem = TagList.get(j);
                    if (tagItem.Tag == MUI.MUIA_Group_Child) {
                        View cellView = (View) tagItem.ObjectData;
                        HWWidget childPtr2 = (HWWidget) cellView.getTag();
                        // Cells with a wrapper are placed through it.
                        HWTagItem container = findWidgetTag(cellView, MUI.MUIA_MyContainerObj);
                        if (container != null)
                            cellView = (View) container.ObjectData;

                        // A new row starts with the first cell and after every numCols cells.
                        if (currentRow == null) {
                            // the row stretches vertically if one of its widgets does
                            int l = j;
                            int count = 0;
                            while (count < numCols) {
                                HWTagItem item = TagList.get(l);
                                if (item.Tag == MUI.MUIA_Group_Child) {
                                    if (((HWWidget) ((View) item.ObjectData).getTag()).VSizable) {
                                        vSizable = true;
                                        rowSizable = true;
                                        break;
                                    }
                                    count++;
                                }
                                l++;
                            }
                            // A row holding a vertically sizable cell gets weight 1 so it takes
                            // spare height.
                            TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            if (rowSizable)
                                rowParams.weight = 1.0f;
                            currentRow = new TableRow(HollywoodActivity.getContext());
                            currentRow.setLayoutParams(rowParams);
                            // Horizontal spacing goes between the cells of each row.
                            if (hSpace != 0) {
                                ShapeDrawable divider = new ShapeDrawable();
                                divider.setAlpha(0);
                                divider.setIntrinsicWidth(dpToPx(hSpace));
                                currentRow.setDividerDrawable(divider);
                                currentRow.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                            }
                            tableLayout.addView(currentRow);
                        }

                        // Cells stretch vertically when sizable; given sizes are converted to
                        // pixels except for classes that already hold pixels, and -1 wraps.
                        int customHeight = childPtr2.VSizable ? TableRow.LayoutParams.MATCH_PARENT : TableRow.LayoutParams.WRAP_CONTENT;
                        int customWidth = (childPtr2.DefWidth != -1) ? (!mustConvertToHPixels(childPtr2.Type))
                                ? childPtr2.DefWidth : dpToPx(childPtr2.DefWidth) : -1;
                        if (childPtr2.DefHeight != -1) {
                            customHeight = (!mustConvertToVPixels(childPtr2.Type))
                                    ? childPtr2.DefHeight : dpToPx(childPtr2.DefHeight);
                        }
                        TableRow.LayoutParams tvParams = new TableRow.LayoutParams(customWidth, customHeight);

                        // Sizable cells mark their column stretchable and make the whole group
                        // horizontally sizable.
                        if (childPtr2.HSizable) {
                            colSizable[colNum] = true;
                            tvParams.weight = 1.0f;
                            hSizable = true;
                        }
                        // Fixed-width labels are aligned within their cell by MUIA_MyLabel_Align,
                        // defaulting to 2 (right).
                        if ((!childPtr2.HSizable) && (childPtr2.Type == 30))
                            tvParams.gravity = mapAlign(HWTagItem.GetTagItem(childPtr2.CreateTags, MUI.MUIA_MyLabel_Align, 2));
                        // Non-stretching cells take the group's vertical alignment.
                        if (!childPtr2.VSizable)
                            tvParams.gravity |= groupVAlign;
                        cellView.setLayoutParams(tvParams);
                        currentRow.addView(cellView);
                        if (!childPtr2.ShowMe) {
                            cellView.setVisibility(View.GONE);
                        }
                        // Completing a row resets the row state so the next cell starts a new row.
                        if (++colNum == numCols) {
                            currentRow = null;
                            rowSizable = false;
                            colNum = 0;
                        }
                    }
                }

                // Stretchable columns share the spare width.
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
            // Windows are a vertical LinearLayout with an optional action bar, then an inner
            // layout that holds the root group. Spacers centre content that does not stretch both
            // ways.
            case "Window.mui": {
                View content = (View) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_Window_RootObject);
                boolean noActionBar = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Window_Borderless);
                int margin = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyWindow_Margin, 8);
                HWWidget contentWidget = (HWWidget) content.getTag();
                // content that only stretches vertically is centered horizontally, otherwise vertically
                boolean horizontal = contentWidget.VSizable && !contentWidget.HSizable;
                // Marks the root group as the point where relayoutGroups stops climbing.
                contentWidget.RootObject = true;

                // The outer layout becomes the activity content in showWindow.
                LinearLayout layout = new LinearLayout(HollywoodActivity.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(params);
                // The action bar is the first child, which showWindow relies on when the window is
                // not borderless.
                if (!noActionBar) {
                    layout.addView(createActionBar(HWTagItem.GetStringTagItem(TagList, MUI.MUIA_Window_Title),
                            HWTagItem.GetStringTagItem(TagList, MUI.MUIA_MyWindow_Subtitle)));
                }
                // The inner layout runs horizontally only for content that stretches just
                // vertically, so the spacers centre it sideways.
                LinearLayout inner = new LinearLayout(HollywoodActivity.getContext());
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                inner.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                inner.setLayoutParams(params1);
                // Two weighted spacers, one before and one after the content, share the spare
                // space equally and so centre it.
                if (!contentWidget.VSizable || !contentWidget.HSizable) {
                    Space space = new Space(HollywoodActivity.getContext());
                    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                            !horizontal ? 0 : LinearLayout.LayoutParams.MATCH_PARENT);
                    params2.weight = 1.0f;
                    space.setLayoutParams(params2);
                    inner.addView(space);
                }
                // The root group fills each direction it can stretch in and wraps in the others.
                content.setLayoutParams(new LinearLayout.LayoutParams(contentWidget.HSizable
                        ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                        contentWidget.VSizable ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT));
                // The margin is applied as padding around the root group, in dp.
                if (margin != 0) {
                    int paddingInPixels = dpToPx(margin);
                    content.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
                }
                inner.addView(content);
                // The second spacer goes after the content, matching the first.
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
            // Dialogs are AlertDialogs built around the root group; buttons with hints 1, 2 and 3
            // are hidden and replaced by the dialog's positive, negative and neutral buttons.
            case "_Dialog.mui": {
                View view = (View) HWTagItem.GetObjectTagItem(TagList, MUI.MUIA_Window_RootObject);
                String caption = HWTagItem.GetStringTagItem(TagList, MUI.MUIA_Window_Title);
                int margin = HWTagItem.GetTagItem(TagList, MUI.MUIA_MyWindow_Margin, 8);
                boolean backButtonClose = HWTagItem.GetBoolTagItem(TagList, MUI.MUIA_Window_CloseGadget, true);
                LinearLayout dlgLayout = (LinearLayout) view;
                // Hints are read from MUIA_MyButton_Hint on buttons anywhere in nested
                // LinearLayouts.
                Button btOk = findButtonHint(dlgLayout, 1);
                Button btNo = findButtonHint(dlgLayout, 2);
                Button btExtra = findButtonHint(dlgLayout, 3);

                // The margin is applied as padding in dp.
                if (margin != 0) {
                    int paddingInPixels = dpToPx(margin);
                    view.setPadding(paddingInPixels, paddingInPixels, paddingInPixels, paddingInPixels);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(HollywoodActivity.getContext());
                builder.setView(view);
                // Not cancelable, so touching outside does not close the dialog; the back key is
                // handled by the key listener below.
                builder.setCancelable(false);
                builder.setTitle(caption);
                // the dialog's own buttons replace the hinted buttons of the layout
                if (btOk != null) {
                    btOk.setVisibility(View.GONE);
                    // The dialog button takes the hidden button's label.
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
                // The dialog exists before the listeners below, which refer to it.
                AlertDialog alertDialog = builder.create();
                // The dialog buttons exist only once it is shown, so their click listeners are set
                // in the show listener. Replacing a button's listener means a press sends
                // MUIA_Pressed for the hidden layout button and leaves the dialog open.
                if ((btOk != null) || (btNo != null) || (btExtra != null)) {
                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            if (btOk != null)
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RapaGUI.doRapaGUIEvent(btOk, MUI.MUIA_Pressed, 0);
                                    }
                                });
                            if (btNo != null)
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RapaGUI.doRapaGUIEvent(btNo, MUI.MUIA_Pressed, 0);
                                    }
                                });
                            if (btExtra != null)
                                alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        RapaGUI.doRapaGUIEvent(btExtra, MUI.MUIA_Pressed, 0);
                                    }
                                });
                        }
                    });
                }
                // With the close gadget, the back key release (not cancelled) reports a close
                // request to native code and is consumed.
                if (backButtonClose) {
                    alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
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
                // The AlertDialog is stored where mapObject looks for it.
                childTags = new ArrayList<HWTagItem>();
                addTagItem(childTags, MUI.MUIA_MyContainerObj, alertDialog);
                childType = 2;
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            // The application object only carries its tags on a Space placeholder.
            case "Application.mui": {
                childType = 0;
                childView = new Space(HollywoodActivity.getContext());
                break;
            }
            // Unknown class strings leave childView null, and null is returned.
            default:
                break;
        }

        // Every created view gets its HWWidget, which is what the rest of this class reads.
        if (childView != null) {
            // childTags become the runtime tag list and TagList the creation tags.
            HWWidget w = new HWWidget(childType, childTags, TagList, width, height, hSizable, vSizable, showMe, hasTableLayout);
            childView.setTag(w);

            // Font values go to the widget itself when it is a TextView, or to the header titles
            // of a list with titles.
            if (fontName != null || fontNumber != 0 || fontMask != 0) {
                if (childView instanceof TextView)
                    setFont((TextView) childView, fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), w);
                else if (header != null) {
                    for (int i = 0; i < header.getChildCount(); i++)
                        setFont((TextView) header.getChildAt(i), fontName, fontNumber, fontMask, (fontName == null) && (fontMask == 0), w);
                }
            }

            // Disabled widgets are created disabled.
            if (disabled)
                childView.setEnabled(false);
        }
        // Returns the widget view, not its wrapper.
        return childView;
    }



	/**
	 * Entry point for native code: any exception from newObject is logged and null is returned.
	 */
	public static Object newObjectEntry(final String type, ArrayList<HWTagItem> tags) {
		Object obj = null;
		try {
			obj = newObject(type, tags);
		} catch (Exception e) {
			Log.v("Hollywood", "*** NEWOBJECT() CAUGHT AN EXCEPTION: " + e.getMessage());
		}
		return obj;
	}

	/**
	 * Converts pixels to dp, dropping the fraction: 25 px at density 2 gives 12 dp.
	 */
	public static int pxToDp(int px)
	{
		return (int)(px / Resources.getSystem().getDisplayMetrics().density);
	}



	/**
	 * Climbs from a group to the window's root group and recalculates all group layout from there,
	 * so size changes reach every enclosing group. Each ancestor up to the root must be a
	 * LinearLayout, because every parent is cast to one.
	 */
	private static void relayoutGroups(LinearLayout groupBox) {
		
		do {
			// Only the root group carries RootObject, set in "Window.mui".
			HWWidget hwObj = (HWWidget)groupBox.getTag();
			if (hwObj != null && hwObj.RootObject == true) {
				
				// Recalculating from the root covers the whole window.
				calcGroupLayout(null, null, groupBox, groupBox.getOrientation() == LinearLayout.HORIZONTAL, hwObj);
				// The root's params are rebuilt from its new sizability.
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(hwObj.HSizable ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, hwObj.VSizable ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
				groupBox.setLayoutParams(layout);
				break;
				
			}
			
			// Without a root above it the climb ends at the top with nothing recalculated.
			groupBox = (LinearLayout)groupBox.getParent();
			
		} while (groupBox != null);
		
	}

	/**
	 * Passes a callback handle and a data value to native code.
	 */
	public static void runEventCallback(long userData, int womp) {
		nativeRapaGUIEvent(userData, womp);
	}

	/**
	 * Selects a tab by index or by special value, optionally without sending a page-change event.
	 * Example: with four tabs and tab 3 shown, -3 gives 4, which is out of range, so nothing
	 * changes.
	 */
	private static void setActivePage(TabHost tabHost, int index, boolean ignore) {
		
		int numTabs = tabHost.getTabWidget().getTabCount();
		int currentPage = tabHost.getCurrentTab();
		
		// -3 is the next tab, -2 the previous one, -1 the last and 0 the first; other values are
		// indices.
		switch (index) {
		
			case -3: index = currentPage + 1; break;
			case -2: index = currentPage - 1; break;
			case -1: index = numTabs - 1; break;
			case 0: index = 0; break;
		
		}
		
		// Make sure that an invalid tab location wasn't given
		if (index < 0 || index >= numTabs)
			return;
		
		// Switch to that tab, temporarily ignoring listener events
		if (ignore == true)
			tabHost.setOnTabChangedListener(null);
		
		tabHost.setCurrentTab(index);
		
		if (ignore == true) {
			MyTabChangeListener tsl = new MyTabChangeListener();
			tsl.setView(tabHost);
			tabHost.setOnTabChangedListener(tsl);
		}
		
	}

	/****************************************************************************************/
	
	public static Object setAttrs(Object obj, ArrayList<HWTagItem> tags) {
	
		// Applies each tag in order to one widget and returns an Integer that is 1 only when
		// closing the current window left no window open. MUIA_NoNotify anywhere in the list makes
		// the value changes quiet, so they send no events.
		boolean isSetQuiet = HWTagItem.GetBoolTagItem(tags, MUI.MUIA_NoNotify);
	
		// mapObject gives view and extra, as in getAttr.
		ArrayList<Object> pair = new ArrayList<Object>();
		HWWidget hwObj = mapObject(obj, pair);
		View view = (View)pair.get(0);
		Object extra = pair.get(1);
		int ret = 0;
	
		// Tags are applied in list order, so a later tag for the same attribute wins.
		for (int s = 0; s < tags.size(); s++) {
			HWTagItem tag = tags.get(s);

			// Tags this switch does not handle are skipped.
			switch (tag.Tag) {
			
				/* Plain text */
				
				case MUI.MUIA_MyStatusbaritem_Text:
					((TextView)view).setText((String) tag.ObjectData);
				break;
				
				
				/****************************************************************************************/
				/* Tab page name/icon */
				
				case MUI.MUIA_MyGroup_Title: case MUI.MUIA_MyGroup_Icon: {
					// A page group finds its register and tab index through the tags addTab
					// recorded.
					TabHost tabHost = (TabHost)HWTagItem.GetObjectTagItem(hwObj.TagList, MUI.MUIA_MyGroup_RegisterObj);
					int page = HWTagItem.GetTagItem(hwObj.TagList, MUI.MUIA_MyGroup_RegisterIdx);
					// The register's title and icon lists are kept in step with the tabs.
					HWWidget hostObj = (HWWidget)tabHost.getTag();
					ArrayList names = (ArrayList)HWTagItem.GetObjectTagItem(hostObj.CreateTags, MUI.MUIA_Register_Titles);
					
					// The stored title is updated so getAttr and tab rebuilds see it.
					if (tag.Tag == MUI.MUIA_MyGroup_Title) {
						String name = (String) tag.ObjectData;
						names.set(page, name);
						((TextView)tabHost.getTabWidget().getChildTabViewAt(page).findViewById(android.R.id.title)).setText(name);
					} else {
						// The stored icon is updated as well so a rebuild keeps it.
						ArrayList icons = (ArrayList)HWTagItem.GetObjectTagItem(hostObj.CreateTags, MUI.MUIA_MyRegister_Icons);
						BitmapDrawable icon = (BitmapDrawable)tag.ObjectData;
						icons.set(page, icon);
						
						// Tabs without a name show the icon on its own, the others next to the title
						if (((String) names.get(page)).isEmpty())
							((ImageView)tabHost.getTabWidget().getChildTabViewAt(page).findViewById(android.R.id.icon)).setImageDrawable(icon);
						else
							((TextView)tabHost.getTabWidget().getChildTabViewAt(page).findViewById(android.R.id.title))
								.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
					}
				}
				break;


				/****************************************************************************************/
				/* Surface resize */
			
				case MUI.MUIA_Hollywood_DisplayID:
					// The size to which the widget was changed can be extracted from tag.ObjectData
					int[] sizeData = (int[])tag.ObjectData;
					HollywoodSurface surfaceView = (HollywoodSurface)view;
					surfaceView.changeHollywoodSize(sizeData[0], sizeData[1]);
				break;


				/****************************************************************************************/
				/* Image commands */

				case MUI.MUIA_MyImage_Brush:
					((ImageView)view).setImageDrawable((BitmapDrawable)tag.ObjectData);
				break;


				/****************************************************************************************/
				/* Align commands */
				
				case MUI.MUIA_MyFloattext_Align:
				// All three align tags map to a horizontal gravity plus top alignment.
				case MUI.MUIA_MyText_Align:
				case MUI.MUIA_TextEditor_Flow:
					((TextView)view).setGravity(mapAlign(tag.Data) | Gravity.TOP);
				break;
				
				/****************************************************************************************/
				/* Label/button text */
			
				case MUI.MUIA_MyButton_Label: case MUI.MUIA_Text_Contents: {
					
					// Some objects use HTML for formatting; the others rely on the defaults
					if (hwObj.Type == 46) {
						// The hyperlink keeps its current target and shows the new text.
						TextView text = (TextView)view;
						String link = new SpannableStringBuilder(text.getText()).getSpans(
								0, text.getText().length(), URLSpan.class)[0].getURL();
						text.setText(Html.fromHtml("<a href=\"" + link + "\">" + (String) tag.ObjectData + "</a>"));
					} else {
						// The creation tag is updated so getAttr returns the new text.
						HWTagItem tempObj = HWTagItem.FindTagItem(hwObj.CreateTags, tag.Tag);
						tempObj.ObjectData = tag.ObjectData;
						
						// The text is shown on the view as well.
						TextView viewText = (TextView)view;
						// Type 20 (CLASS_TEXT) shows the text as given; other classes drop
						// underscores unless MUIA_MyNoAutoKey is set.
						if (hwObj.Type == 20)
							viewText.setText((String) tag.ObjectData);
						else
							viewText.setText(convLabelString((String) tag.ObjectData, hwObj.CreateTags));
					}
				}
				break;


				/****************************************************************************************/
				/* WebView contents */

				case MUI.MUIA_MyHTMLview_File: case MUI.MUIA_HTMLview_Contents: case MUI.MUIA_HTMLview_URL: {
				
					// Only contents and URL load anything; the file tag changes nothing.
					WebView wv = (WebView)view;
					String data = (String) tag.ObjectData;
					switch (tag.Tag) {
						case MUI.MUIA_HTMLview_Contents:
							wv.loadData(data, null, null);
						break;
						
						case MUI.MUIA_HTMLview_URL:
							wv.loadUrl(data);
						break;
				
					}

				}
			
				break;


				/****************************************************************************************/
				/* Scrollcanvas set attributes */

				case MUI.MUIA_MyScrollbar_Object:
				case MUI.MUIA_Prop_First:
				case MUI.MUIA_Prop_Entries:
				case MUI.MUIA_Prop_Visible: {
				
					// Scrollbars and scroll canvases are both MyScrollCanvas; each sizes one axis
					// per its direction.
					MyScrollCanvas canvasView = (MyScrollCanvas)view;
					
					// The tag amount
					int quant = tag.Data;
					
					// Convert to pixels for auto-scale canvases
					if (canvasView.isAutoScale())
						quant = dpToPx(quant);
					
					// MUIA_Prop_First scrolls; the other values change the canvas sizes and then
					// scroll by zero.
					switch (tag.Tag) {

						case MUI.MUIA_Prop_Visible:
							if (canvasView.isHoriz())
								canvasView.mVisibleWidth = quant;
							else
								canvasView.mVisibleHeight = quant;
							canvasView.doScrollBy(0, 0, true, false);
						break;
						
						case MUI.MUIA_Prop_Entries:
							if (canvasView.isHoriz())
								canvasView.mVirtWidth = quant;
							else
								canvasView.mVirtHeight = quant;
							canvasView.doScrollBy(0, 0, true, false);
						break;
						
						// Scrolls along the canvas's own axis and keeps the other coordinate;
						// quiet sets pass isSetQuiet on.
						case MUI.MUIA_Prop_First:
							if (canvasView.isHoriz())
								canvasView.doScrollTo(quant, canvasView.getScrollY(), isSetQuiet);
							else
								canvasView.doScrollTo(canvasView.getScrollX(), quant, isSetQuiet);
						break;
						
						// Links a scrollbar to a surface as its horizontal or vertical bar, by the
						// bar's direction.
						case MUI.MUIA_MyScrollbar_Object:
							if (tag.ObjectData instanceof HollywoodSurface) {
								HollywoodSurface barSurface = (HollywoodSurface)tag.ObjectData;
								if (canvasView.isHoriz())
									barSurface.mHorizBar = canvasView;
								else
									barSurface.mVertBar = canvasView;
							}
						break;
					
					}
				}
				break; 


				/****************************************************************************************/
				/* Window title/subtitle */

				case MUI.MUIA_MyWindow_Subtitle: case MUI.MUIA_Window_Title: {
					// The creation tag is updated so getAttr returns the new value.
					HWTagItem tempObj = HWTagItem.FindTagItem(hwObj.CreateTags, tag.Tag);
					tempObj.ObjectData = tag.ObjectData;

					// A dialog changes its own title; any subtitle tag also sets the title.
					if (extra instanceof AlertDialog) {
						AlertDialog dialog = (AlertDialog)extra;
						dialog.setTitle((String) tag.ObjectData);
					} else {
						// Other windows set the activity's action bar, when there is one.
						ActionBar actionBar = HollywoodActivity.mSingleton.getSupportActionBar();
						if (actionBar != null) {
							if (tag.Tag == MUI.MUIA_Window_Title)
								actionBar.setTitle((String) tag.ObjectData);
							else
								actionBar.setSubtitle((String) tag.ObjectData);
						}
					}
				}
				break;


				/****************************************************************************************/
				/* Screen orientation */

				case MUI.MUIA_MyWindow_Orientation: {
					// The creation tag is updated so showWindow applies the same orientation next
					// time.
					HWTagItem tempObj = HWTagItem.FindTagItem(hwObj.CreateTags, tag.Tag);
					tempObj.Data = tag.Data;
					
					int orientation;
					// 1 maps to 1 and 2 to 3, as in showWindow; any other value maps to 0.
					switch (tag.Data) {
						case 1: orientation = 1; break;
						case 2: orientation = 3; break;
						default: orientation = 0; break;
					}
					// The orientation applies to the activity straight away.
					HollywoodActivity.mSingleton.switchToOrientation(orientation);
				}
				break;


				/****************************************************************************************/
				/* SetFont */
				
				case MUI.MUIA_MyFontName:
				case MUI.MUIA_MyFontSize:
				// Each tag sets a single font property. The others are passed as null or 0, and
				// the flag is true only for MUIA_MyFontSize.
				case MUI.MUIA_MyFontStyle: if (extra instanceof TextView) {
					// Only TextView widgets take font tags here.
					setFont((TextView)view,
						tag.Tag == MUI.MUIA_MyFontName ? (String) tag.ObjectData : null,
						tag.Tag == MUI.MUIA_MyFontSize ? tag.Data : 0,
						tag.Tag == MUI.MUIA_MyFontStyle ? tag.Data : 0,
						tag.Tag == MUI.MUIA_MyFontSize,
						hwObj);
				}
				break;


				/****************************************************************************************/
				/* Spinner commands */
			
				case MUI.MUIA_Cycle_Active: {
					// The new selection is worked out from the current one and clamped into range.
					Spinner spinner = (Spinner)view;
					int oldData = spinner.getSelectedItemPosition();
					int numOptions = spinner.getCount();
					int newData = tag.Data;
				
					// -1 moves to the next entry and -2 to the previous, both wrapping around:
					// with three entries at 2, -1 gives 0.
					switch (newData) {
						case -1: newData = oldData + 1; if (newData == numOptions) newData = 0; break;
						case -2: newData = oldData - 1; if (newData < 0) newData = numOptions - 1; break;			

					}
					
					// Any other value is clamped: 7 with three entries gives 2, and negative
					// values give 0.
					if (newData >= numOptions) newData = numOptions - 1;
					if (newData < 0) newData = 0;
					
					// Unchanged selections are left alone.
					if (newData != oldData) {
						// Set or quiet, this sends no event: MySpinnerListener reports only
						// selections that follow a touch.
						spinner.setSelection(newData);
					}
				}
				break;


				/****************************************************************************************/
				/* Menu item commands */
				
				case MUI.MUIA_Menuitem_Title: case MUI.MUIA_Menuitem_Checked: case MUI.MUIA_Menu_Title: case MUI.MUIA_Menuitem_Enabled: {
					// The menu item is the object itself; mapObject gave a null view.
					HWMenuItem menuItem = (HWMenuItem)extra;
					
					switch (tag.Tag) {
						case MUI.MUIA_Menuitem_Title:
						case MUI.MUIA_Menu_Title:
							menuItem.Name = (String) tag.ObjectData;
						break;
						
						// selectMenuItem and enableMenuItem change the item's Flags.
						case MUI.MUIA_Menuitem_Checked:
							HollywoodActivity.selectMenuItem(menuItem, tag.Data != 0);
						break;
						
						case MUI.MUIA_Menuitem_Enabled:
							HollywoodActivity.enableMenuItem(menuItem, tag.Data != 0);
						break;
					}
					
					HollywoodActivity.mSingleton.invalidateOptionsMenu();
				}
				break;
				
				
				/****************************************************************************************/
				/* Widget is disabled */
				
				case MUI.MUIA_Disabled:
					// Data 0 enables, any other value disables.
					view.setEnabled(tag.Data == 0);
				break;


				/****************************************************************************************/
				/* ListView active row/quiet selection */
				
				case MUI.MUIA_List_Active: case MUI.MUIA_List_Quiet: {
					   
					// Quiet mode is stored on the adapter; MUIA_List_Active changes the active row
					// tag.
					ListView listView = (ListView)view;
					MyListViewArrayAdapter adapter = (MyListViewArrayAdapter)listView.getAdapter();

					// MUIA_List_Quiet and MUIA_List_Active share this block because both work on
					// the adapter.
					if (tag.Tag == MUI.MUIA_List_Quiet) {
						
						/* Specify that row selections should be done quietly */
						
						boolean RowsQuietSelection = tag.Data != 0;
						adapter.setQuiet(RowsQuietSelection);
						
					} else {
						
						// The active row is tracked in the MUIA_MyList_Active tag.
						ArrayList<HWListViewRow> rows = adapter.getRows();
					
						HWTagItem rowTag = findWidgetTag(view, MUI.MUIA_MyList_Active);
						int activeRow = rowTag.Data;
						int numRows = rows.size();
						// Special values: -7 and -6 move 16 rows down and up, -5 and -4 one row,
						// -3 is the last row and -2 the first. Example: active 10 of 20 rows with
						// -7 gives 26, clamped to 19.
						int newRow = tag.Data;
						
						// Figure up the new row from the specified data
						switch (newRow) {
						
							case -7: newRow = activeRow + 16; break;
							case -6: newRow = activeRow - 16; break;
							case -5: newRow = activeRow + 1; break;
							case -4: newRow = activeRow - 1; break;
							case -3: newRow = numRows - 1; break;
							case -2: newRow = 0; break;
					
						}
						
						// Sanity check for the minimum row (-1 means no selection)
						if (newRow < 0 && newRow != -1)
							newRow = 0;
							
						// Sanity check for the maximum row
						if (newRow >= numRows)
							newRow = numRows - 1;
						
						// Did it change?  If so, send the listener event
						if (newRow != activeRow) {
							
							// The tag changes before the event so the callback reads the new row.
							rowTag.Data = newRow;
							
							// setSelection only scrolls to the row; -1 scrolls nowhere.
							if (newRow != -1)
								listView.setSelection(newRow);
								
							// Quiet sets change the row without an event.
							if (isSetQuiet == false)
								doRapaGUIEvent(view, MUI.MUIA_List_Active, 0);		
						}
					}
				}
				break;


				/****************************************************************************************/
				/* Tab page */
				
				case MUI.MUIA_Group_ActivePage:
					// Quiet page changes go through setActivePage with ignore true, so no page
					// event is sent.
					setActivePage((TabHost)view, tag.Data, isSetQuiet);
				break;
				
				
				/****************************************************************************************/
				/* CheckBox commands */
			
				case MUI.MUIA_Selected: {
					// The listener is detached only for quiet sets on buttons with a notification;
					// other changes go through the listener, which sends nothing without one.
					boolean ignoreListener = findWidgetTag(view, MUI.MUIA_Selected) != null;
					CompoundButton checkBox = (CompoundButton)view;

					// With the listener detached, setChecked changes the state without an event.
					if (isSetQuiet == true && ignoreListener == true)
						checkBox.setOnCheckedChangeListener(null);
					checkBox.setChecked(tag.Data != 0);
					if (isSetQuiet == true && ignoreListener == true)
						checkBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
				}
				break;


				/****************************************************************************************/
				/* Focus */
				
				case MUI.MUIA_Window_ActiveObject:
					((View)tag.ObjectData).requestFocus();
				break;
				
				
				/****************************************************************************************/
				/* Hint text */
				
				case MUI.MUIA_String_InactiveContents:
				case MUI.MUIA_TextEditor_InactiveContents:
					((EditText)view).setHint((String) tag.ObjectData);
				break;


				/****************************************************************************************/
				/* Window open/close */

				case MUI.MUIA_Window_Open:

					// Dialogs are shown or dismissed; activity windows are tracked in
					// mOpenWindows.
					if (extra instanceof AlertDialog) {
						AlertDialog dialog = (AlertDialog)extra;
						if (tag.Data == 0)
							dialog.dismiss();
						else
							showDialog(hwObj, dialog);
					} else {
						if (tag.Data == 0) {
							// Closing a window removes it from the open list; closing the shown
							// window shows another.
							int zat = HollywoodActivity.mOpenWindows.indexOf(view);
							if (zat != -1) {
								
								// Read before the removal, because afterwards the list is one
								// shorter.
								final boolean isLast = zat == HollywoodActivity.mOpenWindows.size() - 1;
									
								// The window leaves the open list first.
								HollywoodActivity.mOpenWindows.remove(zat);
								// Native code is told the current display is deactivated.
								HollywoodActivity.sendDisplayDeactivationMessage();

								// The next window shown is the one that moved into the closed
								// window's index, or the one before when it was last. With no
								// window left ret becomes 1.
								if (view == HollywoodActivity.mCurrentContentView) {
									if (HollywoodActivity.mOpenWindows.size() > 0)
										HollywoodActivity.cycleToOpenWindow(HollywoodActivity.mOpenWindows.get(isLast ? (zat - 1) : zat));
									else
										ret = 1;
								}
								
							}
							
						} else {
							// Opening an open window does nothing; otherwise it is shown, made
							// current and added to the end of the list.
							if (!HollywoodActivity.mOpenWindows.contains(view)) {
								showWindow(view);
								HollywoodActivity.mOpenWindows.add(view);
							}
						}
					}
				
				break;
				
				// Only open windows can be activated; Data 0 does nothing.
				case MUI.MUIA_Window_Activate:
					// zat is -1 when the window is not open.
					int zat = HollywoodActivity.mOpenWindows.indexOf(view);
					if (zat != -1 && tag.Data != 0)
						showWindow(view);
				break;


				/****************************************************************************************/
				/* EditField commands */
			
				case MUI.MUIA_String_Contents: {
					// String fields and pop-up list fields share this block; the watcher belongs
					// to whichever class the view is.
					EditText textView = (EditText)view;
					// Only a field with a contents notification has a listener worth silencing.
					boolean ignoreListener = findWidgetTag(view, MUI.MUIA_String_Contents) != null;
					MyTextWatcher textWatcher = null;
					if (view instanceof MyEditText)
						textWatcher = ((MyEditText)view).getTextWatcher();
					else if (view instanceof MyAutoCompleteTextView)
						textWatcher = ((MyAutoCompleteTextView)view).getTextWatcher();
					
					// The watcher is silenced only for quiet sets on fields with a notification.
					if (isSetQuiet == true && ignoreListener == true)
						textWatcher.setEnableListener(false);

					textView.setText((String) tag.ObjectData);
					
					if (isSetQuiet == true && ignoreListener == true)
						textWatcher.setEnableListener(true);
					}
					break;


				/****************************************************************************************/
				/* RadioGroup commands */

				case MUI.MUIA_Radio_Active: {
					// Selects the radio button at the index in Data; out-of-range indices change
					// nothing.
					RadioGroup buttGroup = (RadioGroup)view;
					// oldIndex holds the index to select.
					int oldIndex = tag.Data;

					// The index must name an existing button.
					if (oldIndex >= 0 && oldIndex < buttGroup.getChildCount()) {
						boolean ignoreListener = findWidgetTag(view, MUI.MUIA_Radio_Active) != null;
						
						if (isSetQuiet == true && ignoreListener == true)
							buttGroup.setOnCheckedChangeListener(null);
				
						((RadioButton)buttGroup.getChildAt(oldIndex)).setChecked(true);
						
						if (isSetQuiet == true && ignoreListener == true)
							buttGroup.setOnCheckedChangeListener(mOnRadioCheckedChangeListener);
					}
				}
				break;
				
				
				/****************************************************************************************/
				/* Widget is visible */
				
				case MUI.MUIA_ShowMe:
					// Hidden widgets take no space, because GONE is used rather than INVISIBLE.
					view.setVisibility(tag.Data != 0 ? View.VISIBLE : View.GONE);
				break;


				/****************************************************************************************/
				/* Pop color */

				case MUI.MUIA_Pendisplay_Spec: {
					// Changes the swatch colour; quiet sets send no event.
					int penColor = tag.Data;
					setPopColor(view, penColor, isSetQuiet);
				}
				break;
				
				
				/****************************************************************************************/
				/* Progressbar/seekbar data */
				
				case MUI.MUIA_Numeric_Value: case MUI.MUIA_Gauge_Current: {
					// Gauges and sliders share this block because both are ProgressBars.
					ProgressBar bar = (ProgressBar)view;
					int progress = tag.Data;
					int max = bar.getMax();
					
					// Only the MUIA_Numeric_Value tag can detach the listener, and when it does the view
					// must be a SeekBar.
					boolean ignoreListener =
						tag.Tag == MUI.MUIA_Numeric_Value && findWidgetTag(view, MUI.MUIA_Numeric_Value) != null;

					// Values are clamped into 0 to the current maximum: -5 gives 0, 150 with
					// maximum 100 gives 100.
					if (progress < 0) progress = 0;
					if (progress > max) progress = max;

					// Only a slider with a numeric notification is silenced, and only for quiet
					// sets.
					if (isSetQuiet == true && ignoreListener == true)
						((SeekBar)view).setOnSeekBarChangeListener(null);

					bar.setProgress(progress);
					
					if (isSetQuiet == true && ignoreListener == true)
						((SeekBar)view).setOnSeekBarChangeListener(mOnSeekBarChangeListener);
				}
				break;
				
				
				/****************************************************************************************/
				/* Progressbar/seekbar maximum */
				
				case MUI.MUIA_Gauge_Max: case MUI.MUIA_Numeric_Max: {
					// For sliders with a value notification the listener is detached around every
					// maximum change, quiet or not, so any progress change that setMax causes
					// sends no event.
					boolean ignoreListener =
						tag.Tag == MUI.MUIA_Numeric_Max && findWidgetTag(view, MUI.MUIA_Numeric_Value) != null;
						
					// Gauges and sliders without a notification change their maximum directly.
					if (ignoreListener)
						((SeekBar)view).setOnSeekBarChangeListener(null);
					
					((ProgressBar)view).setMax(tag.Data);
					
					if (ignoreListener)
						((SeekBar)view).setOnSeekBarChangeListener(mOnSeekBarChangeListener);
				}
				break;
				
				
				/****************************************************************************************/
				/* Text SetText command */

				case MUI.MUIA_Floattext_Text: {
					// New floattext contents are parsed for escape codes when the widget was
					// created as styled.
					String data = (String) tag.ObjectData;
					TextView textView = (TextView)view;
					// quiet holds MUIA_MyFloattext_Styled, which is passed on as setText's escape
					// flag.
					boolean quiet = HWTagItem.GetBoolTagItem(hwObj.CreateTags, MUI.MUIA_MyFloattext_Styled);
					setText(textView, data, quiet, false);
				}
				break;
				
				
				/****************************************************************************************/
				/* Selection position */
				
				case MUI.MUIA_Textinput_CursorPos: case MUI.MUIA_TextEditor_CursorIndex:
					((EditText)view).setSelection(tag.Data);
				break;


				/****************************************************************************************/
				/* EditArea commands */
				
				case MUI.MUIA_TextEditor_Contents: {
					// New editor contents never send a change event, and the change flag is
					// cleared afterwards.
					boolean ignoreListener = findWidgetTag(view, MUI.MUIA_TextEditor_ContentsChanged) != null;
					boolean quiet = HWTagItem.GetBoolTagItem(hwObj.CreateTags, MUI.MUIA_MyTextEditor_Styled);
					String data = (String) tag.ObjectData;
					MyEditText editView = (MyEditText)view;

					// The listener is switched off only when a notification exists.
					if (ignoreListener == true)
						editView.getTextWatcher().setEnableListener(false);

					setText(editView, data, quiet, false);

					if (ignoreListener == true)
						editView.getTextWatcher().setEnableListener(true);
					
					// New contents count as an unchanged document.
					editView.getTextWatcher().setChangeFlag(false, false);
				}
				break;


				case MUI.MUIA_TextEditor_StyleBold: 
				case MUI.MUIA_TextEditor_StyleItalic: 
				case MUI.MUIA_TextEditor_StyleUnderline: 
				case MUI.MUIA_TextEditor_Pen: {
				
					// Style tags act on the current selection only.
					EditText editText = (EditText)view;
					int selStart = Selection.getSelectionStart(editText.getText());
					int selEnd = Selection.getSelectionEnd(editText.getText());
							
					// Without a non-empty selection nothing is styled.
					if (selStart == -1 || selEnd == -1 || selStart == selEnd)
						break;
					
					// Convert the Hollywood tags to RapaGUI tags
					int newTag = 0;
					switch (tag.Tag) {
						case MUI.MUIA_TextEditor_StyleBold:
							newTag = MUI.MUIF_TextEditor_SetBlock_StyleBold;
						break;

						case MUI.MUIA_TextEditor_StyleItalic:
							newTag = MUI.MUIF_TextEditor_SetBlock_StyleItalic;
						break;

						case MUI.MUIA_TextEditor_StyleUnderline:
							newTag = MUI.MUIF_TextEditor_SetBlock_StyleUnderline;
						break;
													
						case MUI.MUIA_TextEditor_Pen:
							newTag = MUI.MUIF_TextEditor_SetBlock_Color;
						break;
					}
					
					// The same Data value is passed both as an on/off flag and as a raw value. A
					// selection marked right to left is styled from its lower end.
					setTextStyle(editText, Math.min(selStart, selEnd), Math.max(selStart, selEnd), newTag, tag.Data != 0, tag.Data);
					
					// Say to the watchdog that the EditArea has changed
					MyTextWatcher textWatcher = ((MyEditText)editText).getTextWatcher();
					textWatcher.setChangeFlag(true, true);
					
					
				}
				break;
				
				// Sets or clears the change flag directly; the second argument false is passed to
				// the watcher.
				case MUI.MUIA_TextEditor_ContentsChanged:
					((MyEditText)view).getTextWatcher().setChangeFlag(tag.Data != 0, false);
				break;


				/****************************************************************************************/
				/* Link target */
				
				case -19857357: {
					// Changes the link target and keeps the visible text.
					TextView text = (TextView)view;
					text.setText(Html.fromHtml("<a href=\"" + (String) tag.ObjectData + "\">" + text.getText() + "</a>"));
				}
				break;

			}
		}
	
		// ret is 1 only after closing the current window left none open.
		return new Integer(ret);
	
	}
	
	/**
	 * Entry point for native code: any exception from setAttrs is logged and 0 is returned.
	 */
	public static int setAttrsEntry(Object obj, ArrayList<HWTagItem> tags) {
		Object ret = null;
		try {
			ret = setAttrs(obj, tags);
		} catch (Exception e) {
			Log.v("Hollywood", "*** SETATTRS() CAUGHT AN EXCEPTION: " + e.getMessage());
		}
		
		// The Integer from setAttrs is unboxed; a null after an exception gives 0.
		return ret == null ? 0 : (Integer)ret;
	}


    /**
     * Applies a font to a TextView. style bits: 1 bold, 2 italic, 4 underline, 8 monospace. named
     * true leaves the typeface alone and changes only underline and size. With an HWWidget the
     * font name is stored in MUIA_MyFontStore and the widget's base size in MUIA_MyFontStore2, and
     * both creation tags must exist.
     */
    public static void setFont(TextView view, String font, int size, int style, boolean named,
            HWWidget hwwidget)
    {
        // Base size in sp, against which the relative sizes are worked out.
        int realFontSize = 0;
        int paintFlags = view.getPaintFlags();

        // The name is stored so getAttr can report it.
        if (font != null && hwwidget != null)
            HWTagItem.FindTagItem(hwwidget.CreateTags, MUI.MUIA_MyFontStore).ObjectData = font;

        // The base size is recorded on the first call and reused afterwards, so relative sizes
        // always refer to the original size. Example: base 14 sp and -3 gives 11 sp, and applying
        // -3 again still gives 11.
        if (hwwidget != null)
        {
            HWTagItem hwti = HWTagItem.FindTagItem(hwwidget.CreateTags, MUI.MUIA_MyFontStore2);

            // Data 0 means no base size recorded yet.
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
        // The underline bit is set or cleared on every call.
        view.setPaintFlags(paintFlags);
        
        // Style bit 1: bold, bit 2: italic
        int stylemap = (((style & 1) != 0) ? Typeface.BOLD : 0) | (((style & 2) != 0) ? Typeface.ITALIC : 0);        

        // If the style is typewriter, force the typeface out.
        if ((style & 8) != 0)
            font = "monospace";
        
        // Without a name the default typeface is used with the style; with one, that family.
        if (!named)
        {
            if (font == null)
                view.setTypeface(null, stylemap);
            else
                view.setTypeface(Typeface.create(font, stylemap));
        }

        // Size 0 keeps the current size.
        if (size != 0)
            setFontSize(view, size, realFontSize);
    }

    // Negative sizes are relative to the widget's base font size
    private static void setFontSize(TextView view, int size, int realFontSize)
    {
        // Positive sizes are used as given.
        int fontSize = size;
        // -6 is 1.2 times the base, -3 is 0.8 times it and -1 is the base itself; a base of 15 sp
        // gives 18, 12 and 15.
        switch (size)
        {
            case -6:
            case -3:
                    fontSize = (int) (realFontSize * (size == -3 ? 0.8f : 1.2f));
                    break;
            case -1: fontSize = realFontSize; break;
        }
        
        // setTextSize with a plain number sets the size in sp.
        view.setTextSize(fontSize);
    }
    
    /**
     * Colours a swatch, made opaque, and sends MUIA_Pendisplay_Spec when the swatch has that
     * notification and selfevent is false.
     */
    public static void setPopColor(View view, int color, boolean selfevent)
    {
        // A swatch without a notification only changes colour.
        boolean emptyevent = RapaGUI.findWidgetTag(view, MUI.MUIA_Pendisplay_Spec) != null;
        // The alpha byte is forced to opaque.
        view.setBackgroundColor(color |= 0xFF000000);
        if (emptyevent && !selfevent) RapaGUI.doRapaGUIEvent(view, MUI.MUIA_Pendisplay_Spec, 0);
    }

    /**
     * Sets or appends text. With escflag, escape codes become spans: ESC u underline, ESC b bold,
     * ESC i italic, ESC n reset, ESC P[rrggbb] colour; other codes are skipped. Example:
     * "a\033bBC" shows "aBC" with "BC" bold.
     */
    private static void setText(TextView tv, String s, boolean escflag, boolean append)
    {
        // Without escapes the text is used as given, ESC characters included.
        if (!escflag) {
            if (append) tv.append(s);
            else tv.setText(s);
            return;
        }

        // First pass appends the text, second pass applies the styles
        SpannableStringBuilder span = new SpannableStringBuilder();
        // Pass 0 builds the text and pass 1 adds spans over the same positions, so every span is
        // set on text that is already present.
        for (int pass = 0; pass < 2 ; pass++) {
            boolean bold = false;
            boolean italic = false;
            boolean underline = false;
            boolean coloured = false;
            int colour = 0;
            int start = 0, end = 0, newpos = 0;

            for (; end < s.length(); end++) {
                // 27 is the ESC character.
                if (s.charAt(end) == 27) {
                    if (start != end) {
                        appendText(span, pass, s, start, end, newpos, bold, italic, underline, coloured, colour);
                        newpos += end - start;
                    }
                    // The code letter follows the ESC directly.
                    end++;
                    switch(s.charAt(end)) {
                        case 'u':           // underline on
                                            underline = true;
                                            break;
                        case 'b':           // bold on
                                            bold = true;
                                            break;
                        case 'P':           // colour on
                                            // In "\033P[ff0000]" the six hex digits start two
                                            // characters after P; a code shorter than that fails
                                            // in substring.
                                            colour = Integer.parseInt(s.substring(end + 2, end + 8), 16);
                                            // end moves to the closing bracket, so start lands on
                                            // the next character.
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
                    // Text resumes after the code.
                    start = end + 1;
                }
            }
            // The text after the last code.
            if (start != end) appendText(span, pass, s, start, end, newpos, bold, italic, underline, coloured, colour);
        }
        // The built text, now with spans, replaces or extends the view's text.
        if (append) tv.append(span);
        else tv.setText(span);
    }
    
    /**
     * Turns one style on or off over [start, end) of an editor's text. Spans of the same kind that
     * touch the range are trimmed back to outside it through killStyle; when on, a new span of
     * that style is added over the range. segcolour is the colour for colour changes.
     */
    private static void setTextStyle(EditText tv, int start, int end, int style, boolean on, int segcolour)
    {
        // The editor's text must be a SpannableStringBuilder.
        SpannableStringBuilder ts = (SpannableStringBuilder) tv.getText();

        // Exactly one of these is true when style is one of the four SetBlock flags.
        boolean bold = style == MUI.MUIF_TextEditor_SetBlock_StyleBold;
        boolean italic = style == MUI.MUIF_TextEditor_SetBlock_StyleItalic;
        boolean underline = style == MUI.MUIF_TextEditor_SetBlock_StyleUnderline;
        boolean coloured = style == MUI.MUIF_TextEditor_SetBlock_Color;

 
        // Each character is checked for spans; a span already removed no longer shows up at later
        // characters.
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
                // A matching span is removed and its outside parts restored.
                if (killme)
                    killStyle(ts, start, end, bold, italic, underline, coloured, segcolour, spans[i]);
            }
        }
        // When on, the style is applied over the whole range in one span.
        if (on) applySpans(ts, start, end, bold, italic, underline, coloured, segcolour);
    }
    
    /**
     * Shows a dialog and then sizes and places its window from the creation tags. Sizes are in dp;
     * 0 or any negative size wraps, and -200 and below give a percentage of the visible frame.
     * Positions: values 0 and up are dp from the left or top, -1 and -2 centre, and a top edge
     * below -2 is measured from below the action bar.
     */
    private static void showDialog(HWWidget widget, AlertDialog adlg)
    {
        // Missing positions default to -1, centred; missing sizes to 0, wrap.
        final int dlgx = HWTagItem.GetTagItem(widget.CreateTags, MUI.MUIA_Window_LeftEdge, -1);
        final int dlgy = HWTagItem.GetTagItem(widget.CreateTags, MUI.MUIA_Window_TopEdge, -1);
        final int dlgw = HWTagItem.GetTagItem(widget.CreateTags, MUI.MUIA_Window_Width, 0);
        final int dlgh = HWTagItem.GetTagItem(widget.CreateTags, MUI.MUIA_Window_Height, 0);
        
        int width = dlgw;
        int height = dlgh;
        
        int xpos = dlgx;
        int ypos = dlgy;
        
        // The visible frame is the base for percentage sizes.
        Rect r = new Rect();
        View rv = HollywoodActivity.mSingleton.getWindow().getDecorView();
        rv.getWindowVisibleDisplayFrame(r);

        // Values of -200 and below are percentages of the visible display frame
        if (((dlgw <= -200) && (dlgw != -1001))) width = pxToDp((int) (((width + 200) * -1) / 100.0f * r.width()));
        if (((dlgh <= -200) && (dlgh != -1001))) height = pxToDp((int) (((height + 200) * -1) / 100.0f * r.height()));

        // Any size still 0 or negative, -1001 included, wraps the content.
        if (width <= 0) width = WindowManager.LayoutParams.WRAP_CONTENT;
        if (height <= 0) height = WindowManager.LayoutParams.WRAP_CONTENT;
        
        // Given sizes are converted to pixels.
        if (width != WindowManager.LayoutParams.WRAP_CONTENT) width = dpToPx(width);
        if (height != WindowManager.LayoutParams.WRAP_CONTENT) height = dpToPx(height);
        
        ActionBar toolbar = null;
        // Left edges of 0 and up are dp; -2 becomes -1, centred.
        if (xpos >= 0) xpos = dpToPx(xpos);
        else if (xpos == -2)
        {
            xpos = -1;
        }
        // A top edge of -3 minus n is n dp below the action bar: -13 gives 10 dp plus the bar's
        // height.
        if (ypos >= 0) ypos = dpToPx(ypos);
        else if (ypos == -2)
            ypos = -1;
        else if (ypos < -1)
        {
            toolbar = HollywoodActivity.mSingleton.getSupportActionBar();
            // The offset is made positive before conversion.
            ypos = dpToPx(-(ypos + 3));
            if (toolbar != null)
              ypos += toolbar.getHeight();
        }
        
        // The dialog is shown before its window is sized.
        adlg.show();
        // A dialog wrapping both ways keeps the default size and position, whatever position was
        // given.
        if (width == WindowManager.LayoutParams.WRAP_CONTENT && height == WindowManager.LayoutParams.WRAP_CONTENT) return;
        // A centred dialog only needs its size.
        if (xpos == -1 && ypos == -1) adlg.getWindow().setLayout(width, height);
        else
        {
            // The window attributes are copied, changed and set back.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(adlg.getWindow().getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            // Gravity is built from scratch: centred on an axis with offset 0, or left and top
            // aligned at the given offsets.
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
            
            // The new attributes take effect at once on the shown dialog.
            adlg.getWindow().setAttributes(layoutParams);
        }        
    }

    /**
     * Opens a pop-up list's drop-down under the field, 200 dp high, and reports it open.
     */
    private static void showDropDown(AutoCompleteTextView autocomplete)
    {
        // The field anchors its own drop-down, using the ID from the counter.
        autocomplete.setDropDownAnchor(autocomplete.getId());
        autocomplete.setDropDownHeight(dpToPx(200));
        autocomplete.showDropDown();
        // State 1 marks the list open for getAttr and the popup callback.
        triggerDropDownEvent(autocomplete, 1);
    }

    /**
     * Makes a window the activity's content. The order matters: native code hears of the
     * deactivation before mCurrentContentView changes and of the activation only after the action
     * bar, toolbar and menus are in place. Showing the current window again does nothing.
     */
    public static void showWindow(View contentView)
    {
        // The window already shown is not set again.
        if (contentView == HollywoodActivity.mCurrentContentView) return;
        HWWidget hww = (HWWidget) (contentView.getTag());
        
        // The window's orientation tag switches the activity: 1 to 1 and 2 to 3, as in setAttrs;
        // other values leave it as it is.
        switch (HWTagItem.GetTagItem(hww.CreateTags, MUI.MUIA_MyWindow_Orientation))
        {
        case 1:
            HollywoodActivity.mSingleton.switchToOrientation(1);
            break;
        case 2:
            HollywoodActivity.mSingleton.switchToOrientation(3);
            break;
        }

        // The window layout replaces the activity content.
        HollywoodActivity.mSingleton.setContentView(contentView);
        // Tells native code that the previous display is no longer active.
        HollywoodActivity.sendDisplayDeactivationMessage();
        HollywoodActivity.mCurrentContentView = contentView;
        Toolbar toolbar = null;
        // The window layout built in "Window.mui" holds its Toolbar as the first child unless the
        // window is borderless.
        if (!HWTagItem.GetBoolTagItem(hww.CreateTags, MUI.MUIA_Window_Borderless)) toolbar = (Toolbar) ((ViewGroup) contentView)
                .getChildAt(0);
        
        // A window can name a toolbar object, whose HWToolbar supplies toolbar buttons; otherwise
        // there are none.
        View m = (View) HWTagItem.GetObjectTagItem(hww.CreateTags, MUI.MUIA_MyWindow_Toolbar);
        // The toolbar's HWToolbar sits in its MUIA_UserData tag.
        HollywoodActivity.mCurrentToolbar = m != null ? (HWToolbar) findWidgetTag(m, MUI.MUIA_UserData).ObjectData : null;
        // The window's Toolbar, or null for borderless windows, becomes the activity's action bar.
        HollywoodActivity.installActionBar(toolbar, dpToPx(4));
        
        @SuppressWarnings("unchecked")        
        ArrayList<HWMenuItem> menulist = (ArrayList<HWMenuItem>) HWTagItem.GetObjectTagItem(hww.CreateTags, MUI.MUIA_Window_Menustrip);
        // A window with MUIA_MyWindow_SingleMenu shows its first menu's items as the whole menu.
        if (HWTagItem.GetBoolTagItem(hww.CreateTags, MUI.MUIA_MyWindow_SingleMenu) && menulist != null)
            menulist = menulist.get(0).Children;
        
        // No display is current while a window of widgets is shown.
        HollywoodActivity.mCurrentDisplay = null;
        // The window's menus become the options menu.
        HollywoodActivity.setUserMenuNoDelg(menulist, HWTagItem.GetBoolTagItem(hww.CreateTags, MUI.MUIA_MyWindow_NoCyclerMenu));
        // Tells native code the new window is active.
        HollywoodActivity.sendDisplayActivationMessage();
        // Lists are refreshed because their rows may have changed while the window was hidden.
        updateListViews((ViewGroup)contentView);
    }

    /**
     * Stores the drop-down state (1 open, 0 closed) for getAttr and sends the popup event, only
     * when the field has that notification.
     */
    private static void triggerDropDownEvent(AutoCompleteTextView adtv, int inst)
    {
        if (findWidgetTag(adtv, MUI.MUIA_MyPoplist_Popup) != null)
        {
            HWWidget hw = (HWWidget) adtv.getTag();
            // The state is kept in the creation tag that getAttr reads.
            HWTagItem.FindTagItem(hw.CreateTags, MUI.MUIA_MyPoplist_Popup).Data = inst;
            RapaGUI.doRapaGUIEvent(adtv, MUI.MUIA_MyPoplist_Popup, 0);
        }
    }

    /**
     * Recursively tells every list adapter under vg to redraw its rows.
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
     * Toolbars (type 40) are left out of group layout; every other class takes part.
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

    /**
     * Maps 0 to left, 1 to centre and 2 to right; any other value gives left.
     */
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
                return Gravity.LEFT;
        }
    }
    
    /**
     * Widths of Hollywood surfaces (33), registers (12) and scrollbars (31) are already pixels, so
     * they are used without dp conversion.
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
    
    /**
     * Heights also skip conversion for pen pop-ups (34), whose height was measured in pixels.
     */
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
    /**
     * Tells native code that a dialog's back key asked to close it.
     */
    public static native void nativeCloseDialogEvent();
    public static native void nativeScrollcanvas(long lptr, int d0, int d1,
            int d2, int d3, int d4, int d5, int d6, int d7, int d8, int d9, int d10, int d11);
    public static native int nativeCompareItems(long llm, String item, String text);
}
