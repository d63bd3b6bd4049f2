/*
 * A scrollable View with two modes. When objPtr is non-zero it is a canvas over a virtual area of
 * mVirtWidth by mVirtHeight: it draws a back bitmap and reports scroll positions to native code.
 * Otherwise it acts as a one-axis scrollbar that fires MUIA_Prop_First events. The scroll position
 * is kept in mScrollX/mScrollY, clamped to 0..(virtual size − visible size). The overridden
 * compute methods feed those sizes to View's built-in scrollbar drawing, and touch drags reach
 * doScrollBy through the GestureDetector.
 */
package com.ralmera.runaway;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MyScrollCanvas extends View
{
	/**
	 * Drawn stretched into the visible area at mDrawX/mDrawY; replaced by setBackBitmap, which
	 * recycles the old one.
	 */
	private Bitmap mBackBM;
	private boolean mCanvasMode;
	private boolean mAutoScale;
	private boolean mHoriz;
	private long mObjPtr;
	private GestureDetector mDetector;
	private int mScrollBarSize;

	public int mVirtWidth;
	public int mVirtHeight;
	public int mVisibleWidth;
	public int mVisibleHeight;

	private int mDrawX;
	private int mDrawY;
	private int mScrollX;
	private int mScrollY;
	/**
	 * -1 never matches a real scroll position, so the first onDraw, and the first after a resize,
	 * always reports to native code.
	 */
	private int mLastPosX = -1;
	private int mLastPosY = -1;

	MyScrollCanvas(Context theContext, int theEntries, int theMUI, int theVisible, boolean showalways, boolean scaler, long objPtr, boolean horizont, int thickness, int scrollbarheight, int maxwidth, View theParent)
	{
		super(theContext);

		mCanvasMode = objPtr != 0; //im canvasmode: entries = canvas width, theMUI = canvas height
		mVirtWidth = theEntries;
		mVirtHeight = theMUI;
		mAutoScale = scaler;
		mObjPtr = objPtr;
		mHoriz = horizont;

		//als scrollbar: virtuelle länge aus scrollbarheight, dicke fest 10dp
		if(!mCanvasMode) {
			// As a scrollbar only the scrolling axis gets the virtual length and the visible size
			// (maxwidth); the other axis is just the bar thickness.
			if(mHoriz) { mVirtWidth = scrollbarheight; mVirtHeight = RapaGUI.dpToPx(10); mVisibleWidth = maxwidth; }
			else       { mVirtWidth = RapaGUI.dpToPx(10); mVirtHeight = scrollbarheight; mVisibleHeight = maxwidth; }
		}

		// Canvas mode gets both scrollbars; a scrollbar gets only the one for its axis.
		if(mCanvasMode || !mHoriz) setVerticalScrollBarEnabled(true);
		if(mCanvasMode || mHoriz) setHorizontalScrollBarEnabled(true);

		// The TypedArray is recycled after the try whether or not the reflective call worked; on
		// failure the error is only printed.
		TypedArray a = theContext.obtainStyledAttributes(R.styleable.View);
		try { //initializeScrollbars ist nicht öffentlich, darum per reflection
			Method method = View.class.getDeclaredMethod("initializeScrollbars", TypedArray.class);
			method.invoke(this, a);
		} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ee) {
			ee.printStackTrace();
		}
		a.recycle();

		mDetector = new GestureDetector(theContext, mListener);

		// With showalways false, fading is turned off, so the bars stay drawn.
		if(!showalways) setScrollbarFadingEnabled(false);

		// The thickness of the bar along this view's axis, returned by getScrollbarSize.
		mScrollBarSize = mHoriz ? getHorizontalScrollbarHeight() : getVerticalScrollbarWidth();

		// a scrollbar starts at its first position (thickness)
		if(!mCanvasMode) doScrollTo(mHoriz ? thickness : 0, mHoriz ? 0 : thickness, true);
	}

	private GestureDetector.OnGestureListener mListener = new GestureDetector.SimpleOnGestureListener() {
		@Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			doScrollBy(distanceX, distanceY, false, false);
			return true;
		}
	};

	/**
	 * Example: virtual width 1000 and visible width 300 give a range of 700; if the visible size
	 * is larger, the range is 0 and no scrolling is possible.
	 */
	private int getScrollRangeX() { return Math.max(0, computeHorizontalScrollRange() - computeHorizontalScrollExtent()); }
	private int getScrollRangeY() { return Math.max(0, computeVerticalScrollRange() - computeVerticalScrollExtent()); }

	@Override
	protected int computeHorizontalScrollExtent() {
		return mVisibleWidth;
	}

	@Override
	protected int computeHorizontalScrollOffset() {
		return Math.max(0, getScrollX());
	}

	@Override
	protected int computeHorizontalScrollRange() {
		return mVirtWidth;
	}

	@Override
	protected int computeVerticalScrollExtent() {
		return mVisibleHeight;
	}

	@Override
	protected int computeVerticalScrollOffset() {
		return Math.max(0, getScrollY());
	}

	@Override
	protected int computeVerticalScrollRange() {
		return mVirtHeight;
	}

	/**
	 * Moves by a relative amount, clamped to the range. It scrolls the View only when the position
	 * actually changes, and sends the scrollbar event only in that case. With no movement it just
	 * shows the scrollbars again unless noAwaken is set, and redraws when awakenScrollBars reports
	 * it did not redraw.
	 */
	public void doScrollBy(float dx, float dy, boolean suppressEvent, boolean noAwaken)
	{
		int oldX = mScrollX;
		int oldY = mScrollY;
		int rx = getScrollRangeX();
		int ry = getScrollRangeY();

		// The compound add narrows the float result back to int, dropping fractions: 10 plus 2.7
		// gives 12.
		mScrollX += dx;
		mScrollY += dy;

		if(mScrollX < 0  ) mScrollX = 0;
		if(mScrollY < 0  ) mScrollY = 0;
		if(mScrollX > rx ) mScrollX = rx;
		if(mScrollY > ry ) mScrollY = ry;

		int deltaX = mScrollX - oldX;
		int deltaY = mScrollY - oldY;
		if(deltaX != 0 || deltaY != 0) {
			scrollBy(deltaX, deltaY);

			if(!mCanvasMode && !suppressEvent)
				RapaGUI.doRapaGUIEvent(this, MUI.MUIA_Prop_First, 0);
		} else
		if(!noAwaken)  { if(!awakenScrollBars()) invalidate(); }
	}

	/**
	 * Unlike doScrollBy, this always calls scrollTo and, in scrollbar mode, sends the event even
	 * when the clamped position is unchanged, unless suppressEvent is set.
	 */
	public void doScrollTo(int x, int y, boolean suppressEvent)
	{
		int rx = getScrollRangeX();
		int ry = getScrollRangeY();

		mScrollX = x;
		mScrollY = y;

		if(mScrollX < 0  ) mScrollX = 0;
		if(mScrollY < 0  ) mScrollY = 0;
		if(mScrollX > rx ) mScrollX = rx;
		if(mScrollY > ry ) mScrollY = ry;

		scrollTo(mScrollX, mScrollY);

		if(!mCanvasMode && !suppressEvent)
			RapaGUI.doRapaGUIEvent(this, MUI.MUIA_Prop_First, 0);
	}

	/**
	 * Virtual length along the scrolling axis; getMUIVisible is the matching visible length.
	 */
	public int getMUIEntries()
	{
		return mHoriz ? mVirtWidth : mVirtHeight;
	}

	public int getMUIVisible()
	{
		return mHoriz ? mVisibleWidth : mVisibleHeight;
	}

	public int getScrollbarSize()
	{
		return mScrollBarSize;
	}

	public boolean isAutoScale()
	{
		return mAutoScale;
	}

	public boolean isHoriz()
	{
		return mHoriz;
	}

	@Override protected void onDraw(Canvas canvas)
	{
		if(mCanvasMode) {
			int vw = mVirtWidth;
			int vh = mVirtHeight;
			int ww = mVisibleWidth;
			int wh = mVisibleHeight;
			int sx = getScrollX();
			int sy = getScrollY();
			int vwdp, vhdp, swdp, shdp, wwdp, whdp;

			// With autoscale, all sizes and positions sent to native code are converted from
			// pixels to dp; the raw pixel position is passed alongside them.
			if (mAutoScale) {
				wwdp = RapaGUI.pxToDp(mVisibleWidth);
				whdp = RapaGUI.pxToDp(mVisibleHeight);
				vwdp = RapaGUI.pxToDp(mVirtWidth);
				vhdp = RapaGUI.pxToDp(mVirtHeight);
				swdp = RapaGUI.pxToDp(sx);
				shdp = RapaGUI.pxToDp(sy);
			} else {
				wwdp = mVisibleWidth;
				whdp = mVisibleHeight;
				vwdp = vw;
				vhdp = vh;
				swdp = sx;
				shdp = sy;
			}

			if (mBackBM != null) {
				Rect dest = new Rect(mDrawX, mDrawY, mDrawX + ww, mDrawY + wh);
				canvas.drawBitmap(mBackBM, null, dest, null);
			}

			//nur bei geänderter scrollposition an den nativen teil melden
			if (sx != mLastPosX || sy != mLastPosY) {
				RapaGUI.nativeScrollcanvas(mObjPtr, sx, sy, swdp, shdp, vwdp, vhdp, wwdp, whdp, 0, 0, wwdp, whdp);
				mLastPosX = sx;
				mLastPosY = sy;
			}
		}
	}

	/**
	 * Only canvas mode tracks the view size; in scrollbar mode the visible length stays the
	 * maxwidth given to the constructor.
	 */
	@Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (mCanvasMode) {
			//sichtbarer bereich ohne padding
			mVisibleWidth  = getWidth() - getPaddingRight() - getPaddingLeft();
			mVisibleHeight = getHeight() - getPaddingBottom() - getPaddingTop();

			//scrollposition an den neuen bereich anpassen
			doScrollBy(0, 0, false, false);

			// Resetting forces the next onDraw to report the new sizes, even if the scroll
			// position did not change.
			mLastPosX = -1;
			mLastPosY = -1;

			invalidate();
		}
	}

	/**
	 * Every touch is consumed here and only scroll gestures act, through the detector's onScroll.
	 */
	@Override public boolean onTouchEvent(MotionEvent event) {
		mDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * The previous bitmap is recycled, so the caller must not use it after passing a new one. The
	 * new bitmap is marked opaque before use.
	 */
	public void setBackBitmap(int x, int y, Bitmap theBM)
	{
		if(mBackBM != null) mBackBM.recycle();

		theBM.setHasAlpha(false);

		mBackBM = theBM;
		mDrawX = x;
		mDrawY = y;

		invalidate();
	}
}
