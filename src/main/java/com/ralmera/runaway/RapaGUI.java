package com.ralmera.runaway;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class RapaGUI
{
    public static final String TAG = "Hollywood";

    public static final int VSPACING_DEFAULT = 4;
    public static final int HSPACING_DEFAULT = 6;
  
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

    private static int comboBoxCount;

    private static View.OnClickListener mOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick( View view )
        {
            RapaGUI.doRapaGUIEvent( view,-2143144651,0 );
        }
    };

    private static CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged( CompoundButton button, boolean checked )
        {
            RapaGUI.doRapaGUIEvent( button,-2143132341,0 );
        }
    };

    private static RadioGroup.OnCheckedChangeListener mOnRadioCheckedChangeListener = new RadioGroup.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged( RadioGroup group, int checkedId )
        {
            RapaGUI.doRapaGUIEvent( group,-2143118527,0 );
        }
    };

    private static SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        public void onProgressChanged( SeekBar bar, int progress, boolean fromUser )
        {
            // the wrapping layout holds a text view showing the current value
            HWTagItem ti = RapaGUI.findWidgetTag( bar,-2147483419 );
            // The wrapper's second child is the text view that shows the value.
            if ( ti!=null )
                ((TextView)((LinearLayout)ti.ObjectData).getChildAt(1)).setText( Integer.toString( progress ) );
            RapaGUI.doRapaGUIEvent( bar,-2143113670,0 );
        }

        @Override
        public void onStopTrackingTouch( SeekBar bar )
        {
            // Releasing the slider sends the same event code as a button click.
            RapaGUI.doRapaGUIEvent( bar,-2143144651,0 );
        }

        @Override
        public void onStartTrackingTouch( SeekBar bar ) {}
    };

    private static MySpinnerListener mOnItemSelectedListener = new MySpinnerListener();

    private static AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick( AdapterView<?> parent, View itemView, int position, long id )
        {
            ListView lv = (ListView)parent;
            HWTagItem ti = RapaGUI.findWidgetTag( parent,-2147483418 );
            boolean same = true;

            if ( position>=0 )
            {
                MyListViewArrayAdapter adapter = (MyListViewArrayAdapter)lv.getAdapter();
                // Rows are indexed by list position and hold one entry per column.
                ArrayList<String> entries = ((HWListViewRow)adapter.getRows().get( position )).entries;
                ArrayList<ArrayList<HWTagItem>> columns = adapter.getColumns();
                boolean changed = false;

                // toggle the check state of checkbox columns in the clicked row
                for( int col=0;col<columns.size();++col )
                {
                    if ( HWTagItem.GetBoolTagItem( columns.get( col ),-2147483472 ) )
                    {
                        String s = entries.get( col );
                        // A checkbox column entry holds at least two characters. The first must be
                        // '1' for the box to toggle, and the second holds the state.
                        if ( s.charAt(0)=='1' )
                        {
                            // Flips only the state character, so the entry keeps its leading '1'
                            // and can toggle again.
                            entries.set( col,s.charAt(1)=='1' ? "10" : "11" );
                            // Packs the event data: column in bits 0-7, row from bit 8 up, and bit
                            // 30 always set. Column 2 in row 3 gives 0x40000302, which becomes
                            // 0xC0000302 when the box turns on. Columns above 255 would spill into
                            // the row bits.
                            int data = 0x40000000 | col | position<<8;
                            if ( s.charAt(1)!='1' )
                                data |= 0x80000000;
                            RapaGUI.doRapaGUIEvent( parent,-2147483466,data );
                            changed = true;
                        }
                    }
                }
                if ( changed )
                    adapter.notifyDataSetChanged();
            }
            // The change event fires only when the row differs from the remembered one. Without
            // the tag, no change event fires at all, though checkbox toggles still send their own
            // events.
            if ( ti!=null && ti.Data!=position )
            {
                ti.Data = position;
                same = false;
            }
            if ( same==false )
                RapaGUI.doRapaGUIEvent( parent,-2143143652,0 );
        }
    };

    private static AdapterView.OnItemLongClickListener mOnItemLongClickListener = new AdapterView.OnItemLongClickListener()
    {
        @Override
        public boolean onItemLongClick( AdapterView<?> parent, View itemView, int position, long id )
        {
            HWTagItem ti = RapaGUI.findWidgetTag( parent,-2147483418 );
            // Records the row without sending the change event, so a later click on the same row
            // sends none either.
            if ( ti!=null && ti.Data!=position )
                ti.Data = position;
            RapaGUI.doRapaGUIEvent( parent,-2147483394,0 );
            return true;
        }
    };

    /**
     * Builds a cancelable dialog with two tabs: the image centred and the text in a scroll view.
     */
    public static void aboutRapaGUI( final int bitmap[],final int width,final int height,final String text )
    {
        // The pixel array must hold at least width*height entries.
        Bitmap b = Bitmap.createBitmap(bitmap, width, height, Bitmap.Config.ARGB_8888);
        b.setHasAlpha(true);
  
        TabWidget tw = new TabWidget( HollywoodActivity.getContext() );
        tw.setId( android.R.id.tabs );

        FrameLayout tabcontent = new FrameLayout( HollywoodActivity.getContext() );
        tabcontent.setMeasureAllChildren(true);
        tabcontent.setId( android.R.id.tabcontent );
        tabcontent.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1 ) );

        LinearLayout ll = new LinearLayout( HollywoodActivity.getContext() );
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.addView( tw );
        ll.addView( tabcontent );
  
        TabHost th = new TabHost( HollywoodActivity.getContext() ,null );
        th.setMeasureAllChildren(true);
        th.addView( ll );
        // setup() looks up the children with the tabs and tabcontent ids, so those ids must be set
        // and the views added first.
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
      
        // The dialog takes the smaller of 480x400 dp and the screen minus margins. If dpToPx
        // doubles its input, a 720 px wide screen gives 656 against 960, so the width is 656.
        int sswidth  = HollywoodActivity.mSingleton.getDeviceScreenWidth(false)-dpToPx(32);
        int ssheight = HollywoodActivity.mSingleton.getDeviceScreenHeight(false)-dpToPx(64);
        int minwidth = dpToPx(480);
        int minheight = dpToPx(400);

        int dwidth = minwidth<sswidth?minwidth:sswidth;
        int dheight = minheight<ssheight?minheight:ssheight;

        ad.getWindow().setLayout( dwidth, dheight);

        // switch to the second tab once before showing the first one
        th.setCurrentTab(1);
        th.setCurrentTab(0);
    }

    private static void addTab( TabHost tabHost, int index, View view,String tab,BitmapDrawable image, boolean indpi )
    {        
        MyTabContentFactoryList tt = new MyTabContentFactoryList();
        // A view that already has a parent is not wrapped again; only its stored tab host and
        // index are updated. That parent must be a LinearLayout.
        LinearLayout pl = (LinearLayout)view.getParent();
        boolean hsizable = true, vsizable = true;

        // With indpi set, the view needs no widget tag and its sizability defaults to filling both
        // ways.
        if ( indpi==false )
        {    
            HWWidget widget = (HWWidget)view.getTag();
            hsizable = widget.HSizable;
            vsizable = widget.VSizable;
        }
        if ( pl==null )
        {
            if (indpi == false)
            {
                // remember the tab host and the page index on the widget
                addWidgetTag(view, -2147483410, tabHost);
                addWidgetTag(view, -2147483409, index);
            }
            pl = new LinearLayout( HollywoodActivity.getContext() );
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT );
            pl.setOrientation( LinearLayout.VERTICAL );
            pl.setGravity( Gravity.CENTER );
            pl.setLayoutParams( params );

            view.setLayoutParams( new LinearLayout.LayoutParams(
                    hsizable ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT,
                    vsizable ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT ));
            pl.addView( view );
        }
        else
        {
            if (indpi == false)
            {
                HWTagItem ti;
                // These tags exist because they were added when the view was first wrapped.
                ti = findWidgetTag(view, -2147483410);
                ti.ObjectData = tabHost;
                ti = findWidgetTag(view, -2147483409);
                ti.Data = index;
            }
        }
        tt.setView( pl );
        // Every tab gets the same tag, so tabs can only be told apart by index.
        TabHost.TabSpec spec = tabHost.newTabSpec("foo");
        // The image alone serves as the indicator only when the title is empty. Otherwise it is
        // drawn left of the title after addTab, once the tab view exists.
        if ( image!=null && tab.isEmpty() )
            spec.setIndicator( tab,image );
        else
            spec.setIndicator( tab );
        spec.setContent( tt );
        tabHost.addTab( spec );

        if ( image!=null && tab.isEmpty()==false )
        {
            // index must match the tab's position in the widget.
            TextView tv = tabHost.getTabWidget().getChildTabViewAt(index).findViewById(android.R.id.title);
            tv.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        }
    }

    /**
     * Updates the first item with this tag and keeps its object data; only a missing tag adds an
     * item, with null object data.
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
     * Updates the first item with this tag and keeps its int data; a new item gets 0 as data.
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
     * Does nothing when the view carries no widget; the tag list is created on first use.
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
     * With op 0 the text slice [i,n) is appended. With op 1 spans cover the same length starting
     * at new_i: i=5, n=9, new_i=2 styles 2 to 6. Any other op does nothing.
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

    private static void applySpans( SpannableStringBuilder builder,int new_i,int new_n,boolean bold,boolean italic,boolean underline,boolean color,int colordata )
    {
        if ( underline )
            builder.setSpan( new UnderlineSpan(),new_i,new_n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        if ( bold )
            builder.setSpan( new StyleSpan( Typeface.BOLD ),new_i,new_n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        if ( italic )
            builder.setSpan( new StyleSpan( Typeface.ITALIC ),new_i,new_n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        if ( color )
            builder.setSpan( new ForegroundColorSpan(0xff000000|colordata),new_i,new_n,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
    }

    /**
     * Works in two modes. With el given, it walks that layout's existing children and reads tags
     * from el's widget. Otherwise it takes child views from taglist items. Two passes are needed
     * because each child's placement depends on maxsize and havetlayout, which come from all
     * children.
     */
    private static void calcGroupLayout(LinearLayout group, ArrayList<HWTagItem> taglist,LinearLayout el,boolean horizontal,HWWidget eL)
    {
        View[] cl = null;
        int[] isize = null;
        ArrayList<HWTagItem> tagitems = taglist;
        int i, maxwidth = -1, maxheight = -1, maxsize = 0, n, halign, valign;
        // A horizontal group starts vertically sizable but not horizontally. Any horizontally
        // sizable child makes it so, and any fixed-height child other than a label or horizontal
        // space takes vertical sizability away. Vertical groups mirror this.
        boolean havetlayout = false, hsizable = !horizontal, vsizable = horizontal;
        boolean equalsize = false;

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

        equalsize = HWTagItem.GetBoolTagItem(tagitems, -2143156128);
        halign = getGroupHAlign(tagitems);
        valign = getGroupVAlign(tagitems);

        cl = new View[n];
        isize = new int[n];

        for (i = 0; i < n; ++i)
        {
            View tobj = null;
            if (el != null)
            {
                tobj = el.getChildAt(i);
                if (tobj instanceof LinearLayout)
                {
                    LinearLayout l = (LinearLayout) tobj;
                    HWWidget lw = (HWWidget) tobj.getTag();
                    // Nested layouts are computed first with no target group, so their widget
                    // sizes are current before this level measures them and no views are added
                    // twice.
                    calcGroupLayout(null, null, l, l.getOrientation() == LinearLayout.HORIZONTAL, lw);
                }
            }
            else
            {
                HWTagItem ti = taglist.get(i);
                if (ti.Tag == -2143148314)
                    tobj = (View) ti.ObjectData;
            }
            if (tobj != null)
            {
                HWWidget w = (HWWidget) tobj.getTag();
                if (w != null && isNormalWidget(w.Type))
                {
                    // Measuring unconstrained gives the natural size. Only the cross-axis size is
                    // kept: height in horizontal groups, width in vertical ones.
                    tobj.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    isize[i] = horizontal ? tobj.getMeasuredHeight() : tobj.getMeasuredWidth();
                    if (horizontal)
                    {
                        // maxsize ends as the largest cross-axis size among children fixed on that
                        // axis, and stays 0 if none are.
                        if (w.VSizable == false && isize[i] > maxsize)
                            maxsize = isize[i];
                    }
                    else if (w.HSizable == false && isize[i] > maxsize)
                        maxsize = isize[i];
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
                    if (w.HaveTableLayout || tobj instanceof TableLayout)
                        havetlayout = true;
                }
            }
        }
        for (i = 0; i < n; ++i)
        {
            View tobj = null;
            if (el != null)
                tobj = el.getChildAt(i);
            else
            {
                HWTagItem ti = taglist.get(i);
                if (ti.Tag == -2143148314)
                    tobj = (View) ti.ObjectData;
            }
            if (tobj != null)
            {
                HWWidget w = (HWWidget) tobj.getTag();
                if (w != null && isNormalWidget(w.Type))
                {
                    // cl keeps child order by index; slots for skipped children stay null and are
                    // not added.
                    cl[i] = configureGroupChild(tobj, horizontal, valign, halign, isize[i], maxsize, havetlayout, equalsize);
                    // Hidden children are still placed but take no space.
                    if (!w.ShowMe)
                        tobj.setVisibility(View.GONE);
                }
            }
        }

        if ( group!=null )
            for( i=0;i<n;++i )
            {
                if (cl[i] != null)
                    group.addView( cl[i] );
            }  
        // A horizontal group never raises maxwidth, so its DefWidth is always -1; the same holds
        // for DefHeight in vertical groups.
        if ( eL!=null )
        {
            eL.DefWidth = maxwidth;
            eL.DefHeight = maxheight;
            eL.HSizable = hsizable;
            eL.VSizable = vsizable;
            eL.HaveTableLayout = havetlayout;
        }
    }
    
    /**
     * Returns the view that actually goes into the group, the wrapping layout when the widget has
     * one. Sizes come from the inner widget but are set on the returned view.
     */
    private static View configureGroupChild( View tobj, boolean horizontal, int valign, int halign, int isize, int maxsz, boolean havetlayout, boolean equalsize )
    {
        int w, h;
        float weight;
        HWWidget wl = (HWWidget)tobj.getTag();
        HWTagItem ti = findWidgetTag(tobj, -2147483419);
        int weighttag = HWTagItem.GetTagItem(wl.CreateTags, -2143150817, 100);
        LinearLayout.LayoutParams lparam;

        // a widget wrapped in a layout is placed through its wrapper
        if ( ti!=null )
            tobj = (View)ti.ObjectData;
        // Only children sizable along the group's direction get weight. It is the tag value, 100
        // when absent; every other child gets 0.
        weight = (wl.HSizable && horizontal) || (wl.VSizable && horizontal==false) ? weighttag : 0.0f;
        {
            // A default size of -1 means none, which gives WRAP_CONTENT. Set sizes are converted
            // from dp only for types that need it.
            w = wl.DefWidth!=-1?wl.DefWidth:LinearLayout.LayoutParams.WRAP_CONTENT;
            h = wl.DefHeight!=-1?wl.DefHeight:LinearLayout.LayoutParams.WRAP_CONTENT;
            if ( wl.DefWidth!=-1 )
            {
                if ( mustConvertToHPixels( wl.Type ) )
                    w = dpToPx( w );
            }
            if ( wl.DefHeight!=-1 )
            {
                if ( mustConvertToVPixels( wl.Type ) )
                    h = dpToPx( h );
            }
            // This type keeps its own cross-axis size unless it is sizable on that axis.
            if ( wl.Type==CLASS_HOLLYWOOD )
            {
                if ( horizontal==false && wl.HSizable )
                    w = LinearLayout.LayoutParams.MATCH_PARENT;
                if ( horizontal && wl.VSizable )
                    h = LinearLayout.LayoutParams.MATCH_PARENT;
            }
            else
            {
                // A sizable child fills the cross axis only while it is smaller than the largest
                // fixed sibling, or when no fixed sibling exists. With a fixed sibling of 120, a
                // child measuring 80 gets MATCH_PARENT and one measuring 150 stays WRAP_CONTENT.
                if ( horizontal==false )
                    w = wl.HSizable && (isize<maxsz||maxsz==0) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
                if ( horizontal )
                    h = wl.VSizable && (isize<maxsz||maxsz==0) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            // With equal sizes or a table layout inside, a sizable child gets 0 along the main
            // axis. Space is then split by weight alone, not by natural size plus weight.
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
               lparam.gravity = horizontal?valign:halign;
        
                tobj.setLayoutParams( lparam );
            }
        }
        return tobj;
    }

    private static String convLabelString( String text, ArrayList<HWTagItem> taglist )
    {
        // underscores are dropped unless the tag asks to keep them
        return HWTagItem.GetBoolTagItem( taglist,-2147483623 ) ? text : text.replace( "_","" );
    }

    public static Toolbar createActionBar( String title, String subtitle )
    {
        // The background comes from the theme's colorPrimary so the bar matches the app colors.
        Toolbar tb = new Toolbar( new ContextThemeWrapper( HollywoodActivity.getContext(), R.style.ThemeOverlay_AppCompat_ActionBar ) );
        TypedValue tv = new TypedValue();
        HollywoodActivity.getContext().getTheme().resolveAttribute( android.R.attr.colorPrimary, tv, true );
        tb.setBackgroundColor( tv.data );
        tb.setTitle( title );
        if ( subtitle!=null )
            tb.setSubtitle( subtitle );
        tb.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, getActionBarHeight() ) );
        return tb;
    }
}
