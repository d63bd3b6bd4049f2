/*
 * Adapter that shows each row as a horizontal LinearLayout with one cell per column. A column's
 * tag list decides whether its cell is a checkbox, an icon with text or plain text, and sets its
 * alignment. getView builds the cell views only when it gets no recycled container, then fills the
 * cells on every call, so child index c always matches column c. Quiet mode holds back
 * notifyDataSetChanged until it is switched off. sortItems reorders the row list in place and
 * returns where a given row ended up.
 */
package com.ralmera.runaway;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

class MyListViewArrayAdapter extends BaseAdapter
{
	/**
	 * One tag list per column, indexed the same way as each row's entries; the lists passed to the
	 * constructor are kept, not copied.
	 */
	private ArrayList<ArrayList<HWTagItem>> mCols;
	private ArrayList<HWListViewRow> mRows;

	private boolean mIsQuiet; //var für starten / stoppen
	private int mFontStyle;
	private int mFontSize;
	private String mFontName;
	/**
	 * 2 picks the normal list item height and text appearance, 1 the small ones; 0 leaves the
	 * theme alone.
	 */
	private int mItemStyle;

	private LinearLayout mHeader;

	public MyListViewArrayAdapter(ArrayList<HWListViewRow> theRows, ArrayList<ArrayList<HWTagItem>> theCols, int itemStyle, String fName, int fSize, int fStyle)
	{
		mRows = theRows;
		mCols = theCols;

		mItemStyle = itemStyle;
		mFontName = fName;
		mFontSize = fSize;
		mFontStyle = fStyle;
	}

	public ArrayList<ArrayList<HWTagItem>> getColumns() { return mCols; }

	@Override public int getCount() { return mRows.size(); }

	//gibt item zurück
	@Override public Object getItem(int position) { return mRows.get(position); }

	public ArrayList<HWListViewRow> getRows() { return mRows; }

	/**
	 * Returns the index of the first column whose Sortable tag is true. With none it returns 0,
	 * the same as when column 0 is the sortable one.
	 */
	public int getSortColumn() {
		for (int i = 0; i<mCols.size(); i++)
			if(HWTagItem.GetBoolTagItem(mCols.get(i), MUI.MUIA_MyColumn_Sortable)) //aktive sortierspalte existiert
				return i;

		return 0;
	}

	//gibt item id zurück
	@Override public long getItemId(int position) { return 0; }

	//füllt ein listview mit daten
	@Override public View getView(int position, View convertView, ViewGroup parent)
	{
		HWListViewRow theRow = mRows.get(position);
		// A recycled container is reused as is, so its cell structure must match the columns; the
		// fill loop below casts children by column type.
		LinearLayout container = (LinearLayout) convertView;

		//baut die views für die spalten auf
		if (container == null) {
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);

			container = new LinearLayout(HollywoodActivity.getContext());
			container.setOrientation(LinearLayout.HORIZONTAL);
			container.setLayoutParams(params);

			// The number of cells comes from this row's entry count, and mCols must have at least
			// that many columns.
			for (int c = 0; c<theRow.entries.size(); c++) {
				TextView newView;
				ArrayList<HWTagItem> col = mCols.get(c);
				int justi = HWTagItem.GetTagItem(col, MUI.MUIA_MyColumn_Align, 0); //justification der spalte

				// A checkbox cell is a LinearLayout holding a CheckedTextView whose check mark is
				// the theme's multiple-choice indicator.
				if(HWTagItem.GetBoolTagItem(col, MUI.MUIA_MyColumn_Checkbox)) { //Checkbox
					CheckedTextView ctv = new CheckedTextView(HollywoodActivity.getContext());
					LinearLayout cv = new LinearLayout(HollywoodActivity.getContext());

					// with a header, the fill loop below gives the cell the header cell's width
					int width = LinearLayout.LayoutParams.WRAP_CONTENT;

					cv.setOrientation(LinearLayout.HORIZONTAL);

					//get default checkbox drawable from the theme
					TypedValue v = new TypedValue();
					HollywoodActivity.getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, v, true);
					int mCheckMarkDrawableResId = v.resourceId;
					ctv.setCheckMarkDrawable(mCheckMarkDrawableResId);

					ctv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					ctv.setGravity(Gravity.CENTER_VERTICAL);
					cv.addView(ctv);
					cv.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
					cv.setGravity(RapaGUI.mapAlign(justi) | Gravity.CENTER_VERTICAL);
					container.addView(cv);

					newView = ctv;

				} else {

					// An icon cell is a LinearLayout with the ImageView first and the TextView
					// second; the fill loop reads them back by those child indexes.
					if(HWTagItem.GetBoolTagItem(col, MUI.MUIA_MyColumn_Icon)) { //Icons
						ImageView iv = new ImageView(HollywoodActivity.getContext());

						LinearLayout cv = new LinearLayout(HollywoodActivity.getContext());
						cv.setOrientation(LinearLayout.HORIZONTAL);

						LinearLayout.LayoutParams ivlpm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						ivlpm.gravity = Gravity.CENTER_VERTICAL;
						iv.setLayoutParams(ivlpm);
						cv.addView(iv);

						TextView tview = new TextView(HollywoodActivity.getContext());
						// Width 0 with weight 1 lets the text take whatever space the icon leaves
						// inside the cell.
						LinearLayout.LayoutParams tvlpm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
						tvlpm.weight = 1.0f;
						tvlpm.gravity = Gravity.CENTER_VERTICAL;
						tview.setLayoutParams(tvlpm);
						tview.setGravity(RapaGUI.mapAlign(justi) | Gravity.CENTER_VERTICAL);
						cv.addView(tview);
						LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
						lpm.weight = 1.0f;
						lpm.gravity = Gravity.CENTER_VERTICAL;
						cv.setLayoutParams(lpm);
						cv.setGravity(RapaGUI.mapAlign(justi));
						container.addView(cv);

						newView = tview;
					}
					else
					{
						TextView tview = new TextView(HollywoodActivity.getContext());
						// Width 0 with weight 1 on every text and icon cell splits the leftover
						// row width equally among them.
						LinearLayout.LayoutParams lpm = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
						lpm.weight = 1.0f;
						lpm.gravity = Gravity.CENTER_VERTICAL;
						tview.setLayoutParams(lpm);
						tview.setGravity(RapaGUI.mapAlign(justi) | Gravity.CENTER_VERTICAL);
						container.addView(tview);
						newView = tview;
					}
				}

				//setzt das höhentheme
				if(mItemStyle != 0) {
					int s = 0;
					int st = 0;
					switch(mItemStyle) {
						case 2:
							s = android.R.attr.listPreferredItemHeight;
							st = android.R.attr.textAppearanceListItem;
							break;

						case 1:
							s = android.R.attr.listPreferredItemHeightSmall;
							st = android.R.attr.textAppearanceListItemSmall;
							break;
					}

					TypedValue tv = new TypedValue();
					HollywoodActivity.getContext().getTheme().resolveAttribute(s, tv, true);
					// Converts the theme's dimension value into pixels for this display, to use as
					// the cell's minimum height.
					int themeDefaultHeight = TypedValue.complexToDimensionPixelSize(tv.data, HollywoodActivity.getContext().getResources().getDisplayMetrics());
					newView.setMinHeight(themeDefaultHeight);

					HollywoodActivity.getContext().getTheme().resolveAttribute(st, tv, true);
					newView.setTextAppearance(HollywoodActivity.getContext(), tv.data);
				}

				//Textstyles; ohne name und style wird der defaultfont verwendet
				if(mFontName != null || mFontSize != 0 || mFontStyle != 0)
					RapaGUI.setFont(newView, mFontName, mFontSize, mFontStyle, mFontName == null && mFontStyle == 0, null);
			}
		}

		// Runs on every call, for new and recycled containers alike, so each cell shows the
		// current row's data.
		for (int c = 0; c<theRow.entries.size(); c++) {

			View entry = container.getChildAt(c);
			if(HWTagItem.GetBoolTagItem(mCols.get(c), MUI.MUIA_MyColumn_Checkbox)) {
				//erstes zeichen = enabled, zweites = checked
				CheckedTextView ctv = (CheckedTextView) ((LinearLayout) entry).getChildAt(0);
				// Checkbox cells take the header child's current width, set on every fill: a row
				// made before layout, such as the first, got 0 and is reused.
				if(mHeader != null)
					entry.setLayoutParams(new LinearLayout.LayoutParams(mHeader.getChildAt(c).getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
				// For example "10" gives an enabled, unchecked box and "01" a disabled, checked
				// box.
				ctv.setChecked(theRow.entries.get(c).charAt(1) == '1');
				ctv.setEnabled(theRow.entries.get(c).charAt(0) == '1');
			}
			else {
				TextView tview = null;
				// The icon comes from the row's icon list at the same column index as the text.
				if(HWTagItem.GetBoolTagItem(mCols.get(c), MUI.MUIA_MyColumn_Icon)) {
					LinearLayout tmpcv = (LinearLayout) entry;
					ImageView iv = (ImageView) tmpcv.getChildAt(0);
					tview = (TextView) tmpcv.getChildAt(1);
					iv.setImageDrawable(theRow.icons.get(c));
				}
				else tview = (TextView) entry;
				tview.setText(theRow.entries.get(c));
			}
		}

		return container;
	}

	/**
	 * Does nothing while quiet; setQuiet(false) sends the missed notification later.
	 */
	public void refreshListView() { if(!mIsQuiet) notifyDataSetChanged(); }

	public void setHeader(LinearLayout header) { mHeader = header; }

	/**
	 * Leaving quiet mode always notifies once, so changes made while quiet appear together.
	 */
	public void setQuiet(boolean t) {
		mIsQuiet = t;
		if(!mIsQuiet)
			notifyDataSetChanged();
	}

	//sortiert die liste nach der geforderten spalte
	public int sortItems(HWListViewRow shouldbe, final int sortCol, final long sortPtr)
	{
		// When sortPtr is non-zero the native comparator decides the order, otherwise a
		// case-insensitive string compare. Collections.sort keeps equal rows in their old order.
		Collections.sort(mRows, new Comparator<HWListViewRow>() {
			@Override public int compare(HWListViewRow aShouldbe, HWListViewRow aIs) {

				String a = aShouldbe.entries.get(sortCol);
				String b = aIs.entries.get(sortCol);

				if(sortPtr != 0) return RapaGUI.nativeCompareItems(sortPtr, a, b);
				else             return a.compareToIgnoreCase(b);
			}
		});

		//und jetzt die neue position der zeile suchen...
		int theOne = 0;
		// With no row to look for, the result is 0.
		if(shouldbe == null) return theOne;

		// Matches by identity, not by equal content. Setting c to the size stops the loop at the
		// first match; if the row is not found the result stays 0.
		for(int c = 0; c<mRows.size(); c++) {
			if(mRows.get(c) == shouldbe) { theOne = c; c = mRows.size(); }
		}

		return theOne;
	}
}
