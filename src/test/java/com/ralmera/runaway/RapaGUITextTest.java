/*
 * Robolectric tests for RapaGUI text widgets: single-line strings, the text editor, styled float
 * text, labels, and font attributes on labels and list titles. Widgets are built with Tags.make
 * and checked through Tags.get/set/method, direct EditText selection calls, and the spans on the
 * resulting Spanned text. The editor() helper measures and lays out each editor, so line and
 * scroll queries have a text layout to work with. colours() turns foreground-colour spans into a
 * compact string that is easy to compare in assertions.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralmera.enginestub.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Comparator;

@RunWith(RobolectricTestRunner.class)
public class RapaGUITextTest
{
	/**
	 * Escape character that starts the style codes in styled Floattext strings.
	 */
	private static final String ESC = "\033";

	@Before
	public void setUp()
	{
		AppletRunTest.launchSingleThreaded();
	}

	private static MyEditText editor(Object... pairs)
	{
		// The editor is measured at exactly 2000x600 and laid out, so getLayout() and the
		// line/scroll methods work in tests.
		MyEditText editor = Tags.make("TextEditor.mcc", pairs);
		editor.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		editor.layout(0, 0, 2000, 600);
		return editor;
	}

	@Test
	public void stringInputTypesLengthHintCursorAndMark()
	{
		EditText digits = Tags.make("String.mui", MUI.MUIA_String_Accept, "-0123456789.", MUI.MUIA_String_MaxLen, 4,
			MUI.MUIA_String_InactiveContents, "number", MUI.MUIA_String_Contents, "123456");
		// An accept set of digits plus '-' and '.' gives a signed decimal number input, and MaxLen
		// 4 trims "123456" to "1234".
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL, digits.getInputType());
		assertEquals("1234", digits.getText().toString());
		assertEquals("number", Tags.get(digits, MUI.MUIA_String_InactiveContents));
		// This set lacks '9', so with Secret it becomes a text password; the full ten digits below
		// give a numeric password.
		EditText some = Tags.make("String.mui", MUI.MUIA_String_Accept, "012345678", MUI.MUIA_String_Secret, 1);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, some.getInputType());
		EditText secretDigits = Tags.make("String.mui", MUI.MUIA_String_Accept, "0123456789", MUI.MUIA_String_Secret, 1);
		assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, secretDigits.getInputType());
		EditText plain = Tags.make("String.mui");

		Tags.set(plain, MUI.MUIA_String_Contents, "hello world", MUI.MUIA_Textinput_CursorPos, 3);
		assertEquals(Integer.valueOf(3), Tags.get(plain, MUI.MUIA_Textinput_CursorPos));
		// With no marked area, MarkStart reads -1.
		assertEquals(Integer.valueOf(-1), Tags.get(plain, MUI.MUIA_Textinput_MarkStart));
		Tags.method(plain, MUI.MUIM_MyTextinput_Mark, 6, 10);
		assertEquals(Integer.valueOf(6), Tags.get(plain, MUI.MUIA_Textinput_MarkStart));
		// Marking 6 to 10 reports an end of 11, one past the last marked character.
		assertEquals(Integer.valueOf(11), Tags.get(plain, MUI.MUIA_Textinput_MarkEnd));
		plain.setSelection(9, 2);
		// A backward selection (9 to 2) reports its lower end as MarkStart.
		assertEquals(Integer.valueOf(2), Tags.get(plain, MUI.MUIA_Textinput_MarkStart));
		Tags.method(plain, MUI.MUIM_MyTextinput_MarkAll);
		assertEquals(Integer.valueOf(11), Tags.get(plain, MUI.MUIA_Textinput_MarkEnd));
		Tags.method(plain, MUI.MUIM_MyTextinput_MarkNone);
		assertEquals(Integer.valueOf(-1), Tags.get(plain, MUI.MUIA_Textinput_MarkEnd));
		// MarkNone sets both mark ends to -1 and puts the cursor at 0.
		assertEquals(Integer.valueOf(0), Tags.get(plain, MUI.MUIA_Textinput_CursorPos));
		plain.setSelection(5);
		// Inserts at the cursor, index 5, just after "hello".
		Tags.method(plain, MUI.MUIM_Textinput_InsertText, ",");
		assertEquals("hello, world", plain.getText().toString());
	}

	@Test
	public void textEditorContentsWrapCursorAndChangeFlag()
	{
		MyEditText editor = editor(MUI.MUIA_TextEditor_Contents, "first\nsecond", MUI.MUIA_TextEditor_InactiveContents, "empty",
			MUI.MUIA_MyTextEditor_NoWrap, 1);
		assertEquals("first\nsecond", Tags.get(editor, MUI.MUIA_TextEditor_Contents));
		assertEquals("empty", Tags.get(editor, MUI.MUIA_TextEditor_InactiveContents));
		// NoWrap turns on horizontal scrolling; an editor made without it wraps.
		assertTrue(editor.getHorizontallyScrolling());
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_ContentsChanged));
		Tags.notify(editor, MUI.MUIA_TextEditor_ContentsChanged, 7);
		// A user edit sets ContentsChanged to 1 and fires callback 7.
		editor.getText().insert(0, "x");
		assertEquals(Integer.valueOf(1), Tags.get(editor, MUI.MUIA_TextEditor_ContentsChanged));
		assertEquals(7L, Engine.last("nativeRapaGUIEvent").args[0]);
		// Setting contents from code clears the flag and fires no event, so the count stays at 1.
		Tags.set(editor, MUI.MUIA_TextEditor_Contents, "replaced");
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_ContentsChanged));
		assertEquals(1, Engine.calls("nativeRapaGUIEvent").size());
		Tags.set(editor, MUI.MUIA_TextEditor_CursorIndex, 4);
		assertEquals(Integer.valueOf(4), Tags.get(editor, MUI.MUIA_TextEditor_CursorIndex));
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_AreaMarked));
		// ClearText empties the editor without firing the callback either.
		Tags.method(editor, MUI.MUIM_TextEditor_ClearText);
		assertEquals("", editor.getText().toString());
		assertEquals(1, Engine.calls("nativeRapaGUIEvent").size());
		MyEditText wrapped = editor();
		assertFalse(wrapped.getHorizontallyScrolling());
	}

	@Test
	public void textEditorStylesOfMarkedText()
	{
		MyEditText editor = editor(MUI.MUIA_TextEditor_Contents, "plain words here");
		// With nothing selected, the bold style adds no span.
		Tags.set(editor, MUI.MUIA_TextEditor_StyleBold, 1);
		assertEquals(0, editor.getText().getSpans(0, 16, StyleSpan.class).length);
		editor.setSelection(6, 11);
		Tags.set(editor, MUI.MUIA_TextEditor_StyleItalic, 1);
		assertEquals(Integer.valueOf(1), Tags.get(editor, MUI.MUIA_TextEditor_StyleItalic));
		// Selecting "words" (6 to 11) and setting italic reads italic 1 and bold 0 for that range.
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_StyleBold));
		Tags.set(editor, MUI.MUIA_TextEditor_StyleUnderline, 1);
		assertEquals(Integer.valueOf(1), Tags.get(editor, MUI.MUIA_TextEditor_StyleUnderline));
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_StyleBold));
		Tags.set(editor, MUI.MUIA_TextEditor_StyleBold, 1, MUI.MUIA_TextEditor_Pen, 0x336699);
		assertEquals(Integer.valueOf(1), Tags.get(editor, MUI.MUIA_TextEditor_StyleBold));
		assertEquals(Integer.valueOf(0x336699), Tags.get(editor, MUI.MUIA_TextEditor_Pen));
		// Style and pen changes count as edits and set ContentsChanged to 1.
		assertEquals(Integer.valueOf(1), Tags.get(editor, MUI.MUIA_TextEditor_ContentsChanged));
		Tags.set(editor, MUI.MUIA_TextEditor_StyleItalic, 0);
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_StyleItalic));
		assertEquals(Integer.valueOf(1), Tags.get(editor, MUI.MUIA_TextEditor_AreaMarked));
		editor.setSelection(0, 3);
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_StyleUnderline));
		// SetColor applies 0xff0000, which reads back as the pen once 0 to 5 is selected.
		Tags.method(editor, MUI.MUIM_MyTextEditor_SetColor, 0, 5, 1, 0xff0000);
		editor.setSelection(0, 5);
		assertEquals(Integer.valueOf(0xff0000), Tags.get(editor, MUI.MUIA_TextEditor_Pen));
	}

	/** The text's colour runs in order, as start-end:rrggbb. */
	private static String colours(EditText editor)
	{
		Spanned text = editor.getText();
		ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		// Spans are sorted by start, because getSpans gives no order.
		Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
		StringBuilder runs = new StringBuilder();
		for (ForegroundColorSpan span : spans)
			runs.append(String.format("%d-%d:%06x ", text.getSpanStart(span), text.getSpanEnd(span), span.getForegroundColor() & 0xffffff));
		return runs.toString().trim();
	}

	@Test
	public void textEditorPensOnPartsOfRunsAndBackwardMarks()
	{
		MyEditText editor = editor(MUI.MUIA_TextEditor_Contents, "0123456789 end");
		editor.setSelection(0, 10);
		Tags.set(editor, MUI.MUIA_TextEditor_Pen, 0xff0000);
		// A blue pen on 4 to 6 inside a red run on 0 to 10 splits that run into three spans.
		editor.setSelection(4, 6);
		Tags.set(editor, MUI.MUIA_TextEditor_Pen, 0x0000ff);
		assertEquals("0-4:ff0000 4-6:0000ff 6-10:ff0000", colours(editor));
		// A backward mark from 8 to 7 with pen 0 removes the colour from 7 to 8, leaving red on 6
		// to 7 and on 8 to 10.
		editor.setSelection(8, 7);
		Tags.set(editor, MUI.MUIA_TextEditor_Pen, 0);
		assertEquals("0-4:ff0000 4-6:0000ff 6-7:ff0000 8-10:ff0000", colours(editor));
		editor.setSelection(10, 6);
		// A backward mark from 10 to 6 still yields one bold span covering 6 to 10.
		Tags.set(editor, MUI.MUIA_TextEditor_StyleBold, 1);
		StyleSpan[] bold = editor.getText().getSpans(0, 14, StyleSpan.class);
		assertEquals(1, bold.length);
		assertEquals(6, editor.getText().getSpanStart(bold[0]));
		assertEquals(10, editor.getText().getSpanEnd(bold[0]));
	}

	@Test
	public void textEditorClipboardUndoAndInsertMethods()
	{
		MyEditText editor = editor(MUI.MUIA_TextEditor_Contents, "cut this");
		editor.setSelection(4, 8);
		Tags.method(editor, MUI.MUIM_Textinput_DoCopy);
		assertEquals("this", HollywoodActivity.getTextFromClipboard());
		editor.setSelection(0, 4);
		Tags.method(editor, MUI.MUIM_Textinput_DoCut);
		assertEquals("this", editor.getText().toString());
		assertEquals("cut ", HollywoodActivity.getTextFromClipboard());
		editor.setSelection(4);
		// Paste with no selection inserts at the cursor; with 0 to 4 selected, it replaces "this"
		// with "cut ".
		Tags.method(editor, MUI.MUIM_Textinput_DoPaste);
		assertEquals("thiscut ", editor.getText().toString());
		editor.setSelection(0, 4);
		Tags.method(editor, MUI.MUIM_Textinput_DoPaste);
		assertEquals("cut cut ", editor.getText().toString());
		editor.setSelection(0);
		// Cut with an empty selection leaves the clipboard holding "cut ".
		Tags.method(editor, MUI.MUIM_Textinput_DoCut);
		assertEquals("cut ", HollywoodActivity.getTextFromClipboard());
		// Undo followed by redo returns the text to "cut cut ", and afterwards both the undo and
		// redo flags read 0.
		Tags.method(editor, MUI.MUIM_Textinput_DoUndo);
		Tags.method(editor, MUI.MUIM_Textinput_DoRedo);
		assertEquals("cut cut ", editor.getText().toString());
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_UndoAvailable));
		assertEquals(Integer.valueOf(0), Tags.get(editor, MUI.MUIA_TextEditor_RedoAvailable));

		Tags.set(editor, MUI.MUIA_TextEditor_Contents, "abc");
		editor.setSelection(1);
		// Mode 0 inserts at the cursor and moves it after the text (1 to 2); mode 2 appends at the
		// end and mode 1 inserts at the start.
		Tags.method(editor, MUI.MUIM_TextEditor_InsertText, "X", 0);
		assertEquals("aXbc", editor.getText().toString());
		assertEquals(2, editor.getSelectionStart());
		Tags.method(editor, MUI.MUIM_TextEditor_InsertText, "E", 2);
		Tags.method(editor, MUI.MUIM_TextEditor_InsertText, "S", 1);
		assertEquals("SaXbcE", editor.getText().toString());
		Tags.method(editor, MUI.MUIM_TextEditor_ARexxCmd, "COPY");
		// The marked block 2 to 4 covers "Xb"; the CUT command then removes it, leaving "SacE".
		Tags.method(editor, MUI.MUIM_TextEditor_MarkText, 2, 4);
		assertArrayEquals(new int[] { 2, 4 }, (int[])Tags.method(editor, MUI.MUIM_TextEditor_BlockInfo));
		assertEquals("Xb", Tags.method(editor, MUI.MUIM_TextEditor_ExportBlock, 2, 4));
		Tags.method(editor, MUI.MUIM_TextEditor_ARexxCmd, "CUT");
		assertEquals("SacE", editor.getText().toString());
		// A mark with -1 selects the whole text, 0 to 4.
		Tags.method(editor, MUI.MUIM_TextEditor_MarkText, -1);
		assertArrayEquals(new int[] { 0, 4 }, (int[])Tags.method(editor, MUI.MUIM_TextEditor_BlockInfo));
		Tags.method(editor, MUI.MUIM_MyTextinput_MarkNone);
		assertArrayEquals(new int[] { -1, -1 }, (int[])Tags.method(editor, MUI.MUIM_TextEditor_BlockInfo));
	}

	@Test
	public void textEditorLinesAndPositions()
	{
		MyEditText editor = editor(MUI.MUIA_TextEditor_Contents, "ab\ncdef\ng");
		assertEquals(Integer.valueOf(4), Tags.method(editor, MUI.MUIM_TextEditor_CursorXYToIndex, 1, 1));
		// An out-of-range position is clamped to the end of the text, index 9.
		assertEquals(Integer.valueOf(9), Tags.method(editor, MUI.MUIM_TextEditor_CursorXYToIndex, 5, 7));
		assertEquals(Integer.valueOf(1 << 16 | 0), Tags.method(editor, MUI.MUIM_TextEditor_IndexToCursorXY, 3));
		assertEquals(Integer.valueOf(2 << 16 | 1), Tags.method(editor, MUI.MUIM_TextEditor_IndexToCursorXY, 9));
		assertEquals(Integer.valueOf(4), Tags.method(editor, MUI.MUIM_MyTextEditor_GetLineLength, 1));
		assertEquals(Integer.valueOf(-1), Tags.method(editor, MUI.MUIM_MyTextEditor_GetLineLength, 3));
		Tags.method(editor, MUI.MUIM_MyTextEditor_ScrollToLine, 2);
		View scroller = ((android.widget.LinearLayout)RapaGUI.findWidgetTag(editor, MUI.MUIA_MyContainerObj).ObjectData).getChildAt(0);
		assertEquals(editor.getLayout().getLineTop(2), scroller.getScrollY());
	}

	@Test
	public void styledTextEscapesAppendAlignAndLabels()
	{
		TextView text = Tags.make("Floattext.mui", MUI.MUIA_MyFloattext_Styled, 1,
			MUI.MUIA_Floattext_Text, "a" + ESC + "bbold" + ESC + "n " + ESC + "iit" + ESC + "uu" + ESC + "n" + ESC + "P[FF0000]red" + ESC + "x!");
		// The escape codes are removed from the text, leaving a(0) bold(1-4) space(5) it(6-7) u(8)
		// red(9-11) !(12).
		assertEquals("abold itured!", text.getText().toString());
		Spanned spanned = (Spanned)text.getText();
		StyleSpan[] styles = spanned.getSpans(0, spanned.length(), StyleSpan.class);
		assertEquals(Typeface.BOLD, styles[0].getStyle());
		assertEquals(1, spanned.getSpanStart(styles[0]));
		assertEquals(5, spanned.getSpanEnd(styles[0]));
		assertEquals(1, spanned.getSpans(8, 9, UnderlineSpan.class).length);
		ForegroundColorSpan red = spanned.getSpans(10, 11, ForegroundColorSpan.class)[0];
		assertEquals(0xffff0000, red.getForegroundColor());
		// The "!" after the last code still carries one colour span.
		assertEquals(1, spanned.getSpans(12, 13, ForegroundColorSpan.class).length);
		Tags.method(text, MUI.MUIM_Floattext_Append, ESC + "bmore");
		assertEquals("abold itured!more", text.getText().toString());
		// Appended text is parsed the same way: "more" at 13 to 16 comes out bold.
		assertEquals(1, ((Spanned)text.getText()).getSpans(14, 15, StyleSpan.class).length);
		Tags.set(text, MUI.MUIA_MyFloattext_Align, 2);
		assertEquals(Gravity.RIGHT | Gravity.TOP, text.getGravity());
		String back = Tags.get(text, MUI.MUIA_Floattext_Text);
		// Reading the text back returns the source with its escape codes still in place.
		assertTrue(back, back.startsWith("a" + ESC + "b"));

		TextView plain = Tags.make("Floattext.mui", MUI.MUIA_Floattext_Text, "no " + ESC + "b codes");
		// Without the Styled flag, the escape is kept as a raw character: 3 + 1 + 7 = 11.
		assertEquals(11, plain.getText().length());
		Tags.set(plain, MUI.MUIA_Floattext_Text, "new");
		assertEquals("new", Tags.get(plain, MUI.MUIA_Floattext_Text));

		TextView shown = Tags.make("Text.mui", MUI.MUIA_Text_Contents, "_Text", MUI.MUIA_MyText_Align, 1);
		// Text.mui keeps the underscore, while _Label.mui strips it unless MyNoAutoKey is set,
		// both at creation and on later sets.
		assertEquals("_Text", shown.getText().toString());
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, shown.getGravity());
		Tags.set(shown, MUI.MUIA_Text_Contents, "_New");
		assertEquals("_New", Tags.get(shown, MUI.MUIA_Text_Contents));
		TextView label = Tags.make("_Label.mui", MUI.MUIA_Text_Contents, "_Save");
		assertEquals("Save", label.getText().toString());
		TextView keep = Tags.make("_Label.mui", MUI.MUIA_Text_Contents, "_Save", MUI.MUIA_MyNoAutoKey, 1);
		assertEquals("_Save", keep.getText().toString());
		Tags.set(label, MUI.MUIA_Text_Contents, "_Load");
		assertEquals("Load", label.getText().toString());
	}

	@Test
	public void fontsSetAndReadOnTextAndListTitles()
	{
		TextView label = Tags.make("_Label.mui", MUI.MUIA_Text_Contents, "Font", MUI.MUIA_MyFontStore, null, MUI.MUIA_MyFontStore2, 0,
			MUI.MUIA_MyFontName, "serif", MUI.MUIA_MyFontStyle, 1 | 4);
		assertEquals("serif", Tags.get(label, MUI.MUIA_MyFontName));
		// Style 1|4 reads back as 5, and the 4 bit sets the underline paint flag.
		assertEquals(Integer.valueOf(5), Tags.get(label, MUI.MUIA_MyFontStyle));
		assertTrue((label.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
		int base = (Integer)Tags.get(label, MUI.MUIA_MyFontSize);
		Tags.set(label, MUI.MUIA_MyFontSize, 30);
		assertEquals(Integer.valueOf(30), Tags.get(label, MUI.MUIA_MyFontSize));
		Tags.set(label, MUI.MUIA_MyFontSize, -6);
		// Negative sizes are relative to the base size: -6 gives base * 1.2 truncated, and -1
		// gives the base itself.
		assertEquals(Integer.valueOf((int)(base * 1.2f)), Tags.get(label, MUI.MUIA_MyFontSize));
		Tags.set(label, MUI.MUIA_MyFontSize, -1);
		assertEquals(Integer.valueOf(base), Tags.get(label, MUI.MUIA_MyFontSize));
		Tags.set(label, MUI.MUIA_MyFontStyle, 8);
		assertEquals(Integer.valueOf(8), Tags.get(label, MUI.MUIA_MyFontStyle));

		TextView plain = Tags.make("_Label.mui", MUI.MUIA_Text_Contents, "Plain", MUI.MUIA_MyFontStore, null, MUI.MUIA_MyFontStore2, 0);
		// With no font name given, reading it returns "n/a".
		assertEquals("n/a", Tags.get(plain, MUI.MUIA_MyFontName));

		android.widget.ListView list = Tags.make("Listview.mui", MUI.MUIA_List_Title, 1, MUI.MUIA_MyFontStore, null, MUI.MUIA_MyFontStore2, 0,
			MUI.MUIA_MyFontStyle, 2, MUI.MUIA_MyObjPtr, new java.util.ArrayList<Object>(java.util.List.of(Tags.of(MUI.MUIA_MyColumn_Title, "T"))));
		// The list's title row is the first child of the container layout, and its first cell is
		// the column title "T".
		TextView title = (TextView)((android.widget.LinearLayout)((android.widget.LinearLayout)RapaGUI.findWidgetTag(list, MUI.MUIA_MyContainerObj).ObjectData).getChildAt(0)).getChildAt(0);
		// Style 2 on the list makes the title cell italic.
		assertEquals(Typeface.ITALIC, title.getTypeface().getStyle());
		assertNotNull(title.getTypeface());
	}
}
