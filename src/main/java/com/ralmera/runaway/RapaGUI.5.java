package com.ralmera.runaway;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;

public class RapaGUI {

	/**
	 * One listener instance is shared by every radio group. Quiet selection in setAttrs detaches
	 * it and then reattaches this same instance, so a group wired to some other listener would end
	 * up with this one afterwards.
	 */
	private static RadioGroup.OnCheckedChangeListener mOnRadioCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			doRapaGUIEvent(group, -2143118527, 0);
		}
	};
	
	/**
	 * Checkbox counterpart of the shared radio listener above. The event id it reports is the same
	 * tag that setAttrs handles for checkboxes.
	 */
	private static CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			doRapaGUIEvent(buttonView, -2143132341, 0);
		}
	};
	
	/**
	 * Any exception from newObject is logged, and null is returned instead of being thrown.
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
	 * The result truncates toward zero, so 75 px at density 2.0 gives 37 dp.
	 */
	public static int pxToDp(int px)
	{
		return (int)(px / Resources.getSystem().getDisplayMetrics().density);
	}



	/**
	 * Walks up the parents until it finds a group whose tag is a root HWWidget, then recalculates
	 * the layout from there. Every ancestor passed on the way must be a LinearLayout, or the cast
	 * fails. If no root is found, nothing is laid out.
	 */
	private static void relayoutGroups(LinearLayout groupBox) {
		
		do {
			HWWidget hwObj = (HWWidget)groupBox.getTag();
			if (hwObj != null && hwObj.RootObject == true) {
				
				calcGroupLayout(null, null, groupBox, groupBox.getOrientation() == LinearLayout.HORIZONTAL, hwObj);
				LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(hwObj.HSizable ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, hwObj.VSizable ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
				groupBox.setLayoutParams(layout);
				break;
				
			}
			
			groupBox = (LinearLayout)groupBox.getParent();
			
		} while (groupBox != null);
		
	}

	public static void runEventCallback(long userData, int womp) {
		nativeRapaGUIEvent(userData, womp);
	}

	private static void setActivePage(TabHost tabHost, int index, boolean ignore) {
		
		int numTabs = tabHost.getTabWidget().getTabCount();
		int currentPage = tabHost.getCurrentTab();
		
		switch (index) {
		
			// The negative codes step to the next tab, step to the previous tab or jump to the
			// last tab. There is no wrap-around, so "next" on the last tab gives numTabs, which
			// the range check below rejects.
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
			// A new listener is attached rather than the previous one being restored. setView ties
			// the new listener to this host.
			MyTabChangeListener tsl = new MyTabChangeListener();
			tsl.setView(tabHost);
			tabHost.setOnTabChangedListener(tsl);
		}
		
	}

	/****************************************************************************************/
	
	public static Object setAttrs(Object obj, ArrayList<HWTagItem> tags) {
	
		// The quiet flag is read once and applies to every tag in this call.
		boolean isSetQuiet = HWTagItem.GetBoolTagItem(tags, -2143143943);
	
		ArrayList<Object> pair = new ArrayList<Object>();
		// mapObject fills pair with the view at index 0 and an extra object at index 1. Depending
		// on the object, the extra may be an AlertDialog, an HWMenuItem or a TextView.
		HWWidget hwObj = mapObject(obj, pair);
		View view = (View)pair.get(0);
		Object extra = pair.get(1);
		int ret = 0;
	
		for (int s = 0; s < tags.size(); s++) {
			HWTagItem tag = tags.get(s);

			switch (tag.Tag) {
			
				/* Plain text */
				
				case -2147483586:
					((TextView)view).setText((String) tag.ObjectData);
				break;
				
				
				/****************************************************************************************/
				/* Tab page name/icon */
				
				case -2147483574: case -2147483532: {
					TabHost tabHost = (TabHost)HWTagItem.GetObjectTagItem(hwObj.TagList, -2147483410);
					int page = HWTagItem.GetTagItem(hwObj.TagList, -2147483409);
					HWWidget hostObj = (HWWidget)tabHost.getTag();
					// The name and icon lists in the host's create tags are updated alongside the
					// visible tab. The icon branch reads the stored name to decide where the icon
					// goes, so setting a name later does not move an icon that was already placed.
					ArrayList names = (ArrayList)HWTagItem.GetObjectTagItem(hostObj.CreateTags, -2143119380);
					
					if (tag.Tag == -2147483574) {
						String name = (String) tag.ObjectData;
						names.set(page, name);
						((TextView)tabHost.getTabWidget().getChildTabViewAt(page).findViewById(android.R.id.title)).setText(name);
					} else {
						ArrayList icons = (ArrayList)HWTagItem.GetObjectTagItem(hostObj.CreateTags, -2147483531);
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
			
				case -2147483572:
					// The size to which the widget was changed can be extracted from tag.ObjectData
					int[] sizeData = (int[])tag.ObjectData;
					HollywoodSurface surfaceView = (HollywoodSurface)view;
					surfaceView.changeHollywoodSize(sizeData[0], sizeData[1]);
				break;


				/****************************************************************************************/
				/* Image commands */

				case -2147483565:
					((ImageView)view).setImageDrawable((BitmapDrawable)tag.ObjectData);
				break;


				/****************************************************************************************/
				/* Align commands */
				
				case -2147483550:
				case -2147483533:
				case -1392508917:
					((TextView)view).setGravity(mapAlign(tag.Data) | Gravity.TOP);
				break;
				
				/****************************************************************************************/
				/* Label/button text */
			
				case -2147483542: case -2143094564: {
					
					// Some objects use HTML for formatting; the others rely on the defaults
					if (hwObj.Type == 46) {
						TextView text = (TextView)view;
						// The existing URL is kept and only the link text is replaced. The text
						// must already hold at least one URLSpan; only the first one is used.
						String link = new SpannableStringBuilder(text.getText()).getSpans(
								0, text.getText().length(), URLSpan.class)[0].getURL();
						text.setText(Html.fromHtml("<a href=\"" + link + "\">" + (String) tag.ObjectData + "</a>"));
					} else {
						// The new text is stored back into the create tags so later reads see it.
						// The tag must already exist there, because tempObj is used without a null
						// check.
						HWTagItem tempObj = HWTagItem.FindTagItem(hwObj.CreateTags, tag.Tag);
						tempObj.ObjectData = tag.ObjectData;
						
						TextView viewText = (TextView)view;
						if (hwObj.Type == 20)
							viewText.setText((String) tag.ObjectData);
						else
							viewText.setText(convLabelString((String) tag.ObjectData, hwObj.CreateTags));
					}
				}
				break;


				/****************************************************************************************/
				/* WebView contents */

				case -2147483526: case -1392496635: case -1392496599: {
				
					WebView wv = (WebView)view;
					String data = (String) tag.ObjectData;
					switch (tag.Tag) {
						case -1392496635:
							wv.loadData(data, null, null);
						break;
						
						case -1392496599:
							wv.loadUrl(data);
						break;
				
					}

				}
			
				break;


				/****************************************************************************************/
				/* Scrollcanvas set attributes */

				case -2147483486:
				case -2143103822:
				case -2143093797:
				case -2143093082: {
				
					MyScrollCanvas canvasView = (MyScrollCanvas)view;
					
					// The tag amount
					int quant = tag.Data;
					
					// Convert to pixels for auto-scale canvases
					if (canvasView.isAutoScale())
						quant = dpToPx(quant);
					
					switch (tag.Tag) {

						case -2143093082:
							if (canvasView.isHoriz())
								canvasView.mVisibleWidth = quant;
							else
								canvasView.mVisibleHeight = quant;
							canvasView.doScrollBy(0, 0, true, false);
						break;
						
						case -2143093797:
							if (canvasView.isHoriz())
								canvasView.mVirtWidth = quant;
							else
								canvasView.mVirtHeight = quant;
							canvasView.doScrollBy(0, 0, true, false);
						break;
						
						case -2143103822:
							if (canvasView.isHoriz())
								canvasView.doScrollTo(quant, canvasView.getScrollY(), isSetQuiet);
							else
								canvasView.doScrollTo(canvasView.getScrollX(), quant, isSetQuiet);
						break;
						
						case -2147483486:
							// Only a HollywoodSurface is linked to the canvas; any other
							// ObjectData is ignored. Whether the canvas is horizontal decides
							// which bar slot it fills.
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

				case -2147483416: case -2143113923: {
					HWTagItem tempObj = HWTagItem.FindTagItem(hwObj.CreateTags, tag.Tag);
					tempObj.ObjectData = tag.ObjectData;

					if (extra instanceof AlertDialog) {
						AlertDialog dialog = (AlertDialog)extra;
						dialog.setTitle((String) tag.ObjectData);
					} else {
						ActionBar actionBar = HollywoodActivity.mSingleton.getSupportActionBar();
						if (actionBar != null) {
							if (tag.Tag == -2143113923)
								actionBar.setTitle((String) tag.ObjectData);
							else
								actionBar.setSubtitle((String) tag.ObjectData);
						}
					}
				}
				break;


				/****************************************************************************************/
				/* Screen orientation */

				case -2147483392: {
					HWTagItem tempObj = HWTagItem.FindTagItem(hwObj.CreateTags, tag.Tag);
					tempObj.Data = tag.Data;
					
					int orientation;
					// The raw value is stored unmapped. Any value other than 1 or 2 maps to 0.
					switch (tag.Data) {
						case 1: orientation = 1; break;
						case 2: orientation = 3; break;
						default: orientation = 0; break;
					}
					HollywoodActivity.mSingleton.switchToOrientation(orientation);
				}
				break;


				/****************************************************************************************/
				/* SetFont */
				
				case -2147483047:
				case -2147483046:
				// Each tag sets a single font property. The others are passed as null or 0, and
				// the flag is true only for -2147483046.
				case -2147483045: if (extra instanceof TextView) {
					setFont((TextView)view,
						tag.Tag == -2147483047 ? (String) tag.ObjectData : null,
						tag.Tag == -2147483046 ? tag.Data : 0,
						tag.Tag == -2147483045 ? tag.Data : 0,
						tag.Tag == -2147483046,
						hwObj);
				}
				break;


				/****************************************************************************************/
				/* Spinner commands */
			
				case -2143152248: {
					Spinner spinner = (Spinner)view;
					int oldData = spinner.getSelectedItemPosition();
					int numOptions = spinner.getCount();
					int newData = tag.Data;
				
					switch (newData) {
						// Stepping wraps around. With 5 options, "next" from 4 gives 0 and
						// "previous" from 0 gives 4. Explicit indices are clamped below, so 9
						// becomes 4.
						case -1: newData = oldData + 1; if (newData == numOptions) newData = 0; break;
						case -2: newData = oldData - 1; if (newData < 0) newData = numOptions - 1; break;			

					}
					
					if (newData >= numOptions) newData = numOptions - 1;
					if (newData < 0) newData = 0;
					
					if (newData != oldData) {
						HWTagItem listenTag = findWidgetTag(view, -2143152248);
						// The ignore count is raised only for quiet sets on spinners that have
						// this listener tag. It is raised before setSelection.
						if (isSetQuiet == true && listenTag != null)
							listenTag.IgnoreCount++;
						spinner.setSelection(newData);
					}
				}
				break;


				/****************************************************************************************/
				/* Menu item commands */
				
				case -2143151938: case -2143136214: case -2143117085: case -2143113713: {
					HWMenuItem menuItem = (HWMenuItem)extra;
					
					switch (tag.Tag) {
						case -2143151938:
						case -2143117085:
							menuItem.Name = (String) tag.ObjectData;
						break;
						
						case -2143136214:
							HollywoodActivity.selectMenuItem(menuItem, tag.Data != 0);
						break;
						
						case -2143113713:
							HollywoodActivity.enableMenuItem(menuItem, tag.Data != 0);
						break;
					}
					
					// Runs after any of the four menu changes, so the options menu is rebuilt with
					// the new name or state.
					HollywoodActivity.mSingleton.invalidateOptionsMenu();
				}
				break;
				
				
				/****************************************************************************************/
				/* Widget is disabled */
				
				case -2143144351:
					// Non-zero Data means disabled.
					view.setEnabled(tag.Data == 0);
				break;


				/****************************************************************************************/
				/* ListView active row/quiet selection */
				
				case -2143143652: case -2143102777: {
					   
					ListView listView = (ListView)view;
					MyListViewArrayAdapter adapter = (MyListViewArrayAdapter)listView.getAdapter();

					if (tag.Tag == -2143102777) {
						
						/* Specify that row selections should be done quietly */
						
						boolean RowsQuietSelection = tag.Data != 0;
						adapter.setQuiet(RowsQuietSelection);
						
					} else {
						
						ArrayList<HWListViewRow> rows = adapter.getRows();
					
						HWTagItem rowTag = findWidgetTag(view, -2147483418);
						int activeRow = rowTag.Data;
						int numRows = rows.size();
						int newRow = tag.Data;
						
						// Figure up the new row from the specified data
						switch (newRow) {
						
							// The codes mean 16 rows down, 16 rows up, next row, previous row,
							// last row and first row. For example, activeRow 3 with -6 gives -13,
							// which clamps to 0. With no rows, everything ends as -1.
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
							
							rowTag.Data = newRow;
							
							// -1 is only stored; there is no row to select in the view.
							if (newRow != -1)
								listView.setSelection(newRow);
								
							if (isSetQuiet == false)
								doRapaGUIEvent(view, -2143143652, 0);		
						}
					}
				}
				break;


				/****************************************************************************************/
				/* Tab page */
				
				case -2143141479:
					setActivePage((TabHost)view, tag.Data, isSetQuiet);
				break;
				
				
				/****************************************************************************************/
				/* CheckBox commands */
			
				case -2143132341: {
					boolean ignoreListener = findWidgetTag(view, -2143132341) != null;
					CompoundButton checkBox = (CompoundButton)view;

					// The listener is detached only when the set is quiet and the widget has this
					// listener tag. Otherwise setChecked fires the event normally.
					if (isSetQuiet == true && ignoreListener == true)
						checkBox.setOnCheckedChangeListener(null);
					checkBox.setChecked(tag.Data != 0);
					if (isSetQuiet == true && ignoreListener == true)
						checkBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
				}
				break;


				/****************************************************************************************/
				/* Focus */
				
				case -2143127259:
					((View)tag.ObjectData).requestFocus();
				break;
				
				
				/****************************************************************************************/
				/* Hint text */
				
				case -2143125809:
				case -1392508851:
					((EditText)view).setHint((String) tag.ObjectData);
				break;


				/****************************************************************************************/
				/* Window open/close */

				case -2143122784:

					if (extra instanceof AlertDialog) {
						AlertDialog dialog = (AlertDialog)extra;
						if (tag.Data == 0)
							dialog.dismiss();
						else
							showDialog(hwObj, dialog);
					} else {
						if (tag.Data == 0) {
							int zat = HollywoodActivity.mOpenWindows.indexOf(view);
							if (zat != -1) {
								
								// isLast must be computed before the removal shifts the indices.
								// Take [A,B,C]: closing C (zat 2) moves to index 1, which is B.
								// Closing B (zat 1) moves to index 1, which is now C.
								final boolean isLast = zat == HollywoodActivity.mOpenWindows.size() - 1;
									
								HollywoodActivity.mOpenWindows.remove(zat);
								HollywoodActivity.sendDisplayDeactivationMessage();

								if (view == HollywoodActivity.mCurrentContentView) {
									if (HollywoodActivity.mOpenWindows.size() > 0)
										HollywoodActivity.cycleToOpenWindow(HollywoodActivity.mOpenWindows.get(isLast ? (zat - 1) : zat));
									else
										ret = 1;
								}
								
							}
							
						} else {
							// A window already open is neither shown again nor added twice.
							if (!HollywoodActivity.mOpenWindows.contains(view)) {
								showWindow(view);
								HollywoodActivity.mOpenWindows.add(view);
							}
						}
					}
				
				break;
				
				case -2143122129:
					int zat = HollywoodActivity.mOpenWindows.indexOf(view);
					// Only windows that are already open are shown again, and zero Data does
					// nothing.
					if (zat != -1 && tag.Data != 0)
						showWindow(view);
				break;


				/****************************************************************************************/
				/* EditField commands */
			
				case -2143121411: {
					EditText textView = (EditText)view;
					boolean ignoreListener = findWidgetTag(view, -2143121411) != null;
					MyTextWatcher textWatcher = null;
					if (view instanceof MyEditText)
						textWatcher = ((MyEditText)view).getTextWatcher();
					else if (view instanceof MyAutoCompleteTextView)
						textWatcher = ((MyAutoCompleteTextView)view).getTextWatcher();
					
					// With a quiet set and a listener tag, the view must be a MyEditText or a
					// MyAutoCompleteTextView, because textWatcher is used without a null check.
					if (isSetQuiet == true && ignoreListener == true)
						textWatcher.setEnableListener(false);

					textView.setText((String) tag.ObjectData);
					
					if (isSetQuiet == true && ignoreListener == true)
						textWatcher.setEnableListener(true);
					}
					break;


				/****************************************************************************************/
				/* RadioGroup commands */

				case -2143118527: {
					RadioGroup buttGroup = (RadioGroup)view;
					int oldIndex = tag.Data;

					// An index outside the group's children is ignored.
					if (oldIndex >= 0 && oldIndex < buttGroup.getChildCount()) {
						boolean ignoreListener = findWidgetTag(view, -2143118527) != null;
						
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
				
				case -2143118424:
					view.setVisibility(tag.Data != 0 ? View.VISIBLE : View.GONE);
				break;


				/****************************************************************************************/
				/* Pop color */

				case -2143116796: {
					int penColor = tag.Data;
					setPopColor(view, penColor, isSetQuiet);
				}
				break;
				
				
				/****************************************************************************************/
				/* Progressbar/seekbar data */
				
				case -2143113670: case -2143096611: {
					ProgressBar bar = (ProgressBar)view;
					int progress = tag.Data;
					int max = bar.getMax();
					
					// Only the -2143113670 tag can detach the listener, and when it does the view
					// must be a SeekBar.
					boolean ignoreListener =
						tag.Tag == -2143113670 && findWidgetTag(view, -2143113670) != null;

					// Clamps into 0..max, so 150 with max 100 gives 100 and -5 gives 0.
					if (progress < 0) progress = 0;
					if (progress > max) progress = max;

					if (isSetQuiet == true && ignoreListener == true)
						((SeekBar)view).setOnSeekBarChangeListener(null);

					bar.setProgress(progress);
					
					if (isSetQuiet == true && ignoreListener == true)
						((SeekBar)view).setOnSeekBarChangeListener(mOnSeekBarChangeListener);
				}
				break;
				
				
				/****************************************************************************************/
				/* Progressbar/seekbar maximum */
				
				case -2143109925: case -2143103094: {
					// This ignores isSetQuiet. The listener is detached whenever the seekbar has
					// the progress listener tag, because setMax can lower the current progress.
					boolean ignoreListener =
						tag.Tag == -2143103094 && findWidgetTag(view, -2143113670) != null;
						
					if (ignoreListener)
						((SeekBar)view).setOnSeekBarChangeListener(null);
					
					((ProgressBar)view).setMax(tag.Data);
					
					if (ignoreListener)
						((SeekBar)view).setOnSeekBarChangeListener(mOnSeekBarChangeListener);
				}
				break;
				
				
				/****************************************************************************************/
				/* Text SetText command */

				case -2143104662: {
					String data = (String) tag.ObjectData;
					TextView textView = (TextView)view;
					// The quiet setting here comes from the create tags, not from the quiet flag
					// of this call.
					boolean quiet = HWTagItem.GetBoolTagItem(hwObj.CreateTags, -2147483549);
					setText(textView, data, quiet, false);
				}
				break;
				
				
				/****************************************************************************************/
				/* Selection position */
				
				case -2061826159: case -1392508862:
					((EditText)view).setSelection(tag.Data);
				break;


				/****************************************************************************************/
				/* EditArea commands */
				
				case -1392508926: {
					boolean ignoreListener = findWidgetTag(view, -1392508853) != null;
					boolean quiet = HWTagItem.GetBoolTagItem(hwObj.CreateTags, -2147483548);
					String data = (String) tag.ObjectData;
					MyEditText editView = (MyEditText)view;

					if (ignoreListener == true)
						editView.getTextWatcher().setEnableListener(false);

					setText(editView, data, quiet, false);

					if (ignoreListener == true)
						editView.getTextWatcher().setEnableListener(true);
					
					// Setting the whole text always leaves the change flag cleared.
					editView.getTextWatcher().setChangeFlag(false, false);
				}
				break;


				case -1392508900: 
				case -1392508899: 
				case -1392508898: 
				case -1392508882: {
				
					EditText editText = (EditText)view;
					int selStart = Selection.getSelectionStart(editText.getText());
					int selEnd = Selection.getSelectionEnd(editText.getText());
							
					// With no selection or an empty selection, this tag is skipped: no style is
					// applied and the change flag is left alone.
					if (selStart == -1 || selEnd == -1 || selStart == selEnd)
						break;
					
					// Convert the Hollywood tags to RapaGUI tags
					int newTag = 0;
					switch (tag.Tag) {
						case -1392508900:
						case -1392508899:
						case -1392508898:
							newTag = 2;
						break;
													
						case -1392508882:
							newTag = 1;
						break;
					}
					
					// The same Data value is passed both as an on/off flag and as a raw value.
					setTextStyle(editText, selStart, selEnd, newTag, tag.Data != 0, tag.Data);
					
					// Say to the watchdog that the EditArea has changed
					MyTextWatcher textWatcher = ((MyEditText)editText).getTextWatcher();
					textWatcher.setChangeFlag(true, true);
					
					
				}
				break;
				
				case -1392508853:
					((MyEditText)view).getTextWatcher().setChangeFlag(tag.Data != 0, false);
				break;


				/****************************************************************************************/
				/* Link target */
				
				case -19857357: {
					TextView text = (TextView)view;
					// Only the plain characters of the current text go into the link; any existing
					// spans are dropped.
					text.setText(Html.fromHtml("<a href=\"" + (String) tag.ObjectData + "\">" + text.getText() + "</a>"));
				}
				break;

			}
		}
	
		// ret is 0 unless a window close left no window open.
		return new Integer(ret);
	
	}
	
	public static int setAttrsEntry(Object obj, ArrayList<HWTagItem> tags) {
		Object ret = null;
		try {
			ret = setAttrs(obj, tags);
		} catch (Exception e) {
			Log.v("Hollywood", "*** SETATTRS() CAUGHT AN EXCEPTION: " + e.getMessage());
		}
		
		// If setAttrs throws, the exception is logged and 0 is returned, so a 1 from a window
		// close is lost.
		return ret == null ? 0 : (Integer)ret;
	}

}
