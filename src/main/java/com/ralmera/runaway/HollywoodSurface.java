/*
 * A SurfaceView that carries native rendering and bridges input to it. It forwards key, mouse,
 * touch, wheel, accelerometer and gyroscope events to static HollywoodActivity native callbacks,
 * each tagged with the mOSD handle that setData stores. Surface lifecycle callbacks report size
 * changes and destruction to native code. When mRapaGUIMode is off, they also turn sensors on and
 * off. Scroll gestures and size changes are passed on to the optional mHorizBar and mVertBar
 * canvases.
 */
package com.ralmera.runaway;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

class HollywoodSurface extends SurfaceView implements SurfaceHolder.Callback, View.OnKeyListener, View.OnTouchListener, SensorEventListener
{
	private static final String TAG="Hollywood";
	private static final int HWTOUCHEVENT_DOWN=0;
	private static final int HWTOUCHEVENT_UP=1;
	private static final int HWTOUCHEVENT_MOVE=2;
	
	private boolean mUseScrollbars = true;
	private boolean mLeftDown, mRightDown, mMiddleDown;
	private boolean mRapaGUIMode;
	/**
	 * Native handle sent with every native callback; it is 0 until setData stores it.
	 */
	private long mOSD;
	protected Display mDisplay;
	protected SensorManager mSensorManager;
	/**
	 * Layout size in pixels, from setData or changeHollywoodSize; mWidth/mHeight hold the last
	 * surface size reported by surfaceChanged instead.
	 */
	public int mPixelWidth, mPixelHeight;
	public float mWidth, mHeight;
	/**
	 * Set only in surfaceChanged when mRapaGUIMode is off; otherwise the value sent to native code
	 * keeps its previous value, 0 at start.
	 */
	public int mOrientation;
	
	private GestureDetector.OnGestureListener mGestureListener;
	private GestureDetector mGestureDetector;
	
	public MyScrollCanvas mHorizBar;
	public MyScrollCanvas mVertBar;
	
	public HollywoodSurface(Context context)
	{
		super(context);

		getHolder().addCallback(this);

		// The view needs focus for onKey to receive hardware keys; handleResume repeats these
		// calls.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		setOnKeyListener(this);
		setOnTouchListener(this);

		mDisplay = ((WindowManager)context.getSystemService("window")).getDefaultDisplay();
		mSensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);

		mWidth = 1.0f;
		mHeight = 1.0f;
		
		if(mUseScrollbars == true) // create SimpleOnGestureListener only if we need it
		{
			// setup gesture listener to catch scroll gestures
			 
			mGestureListener = new GestureDetector.SimpleOnGestureListener()
			{
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
				{
					// A finger drag's distance goes to both scroll canvases; returning true marks
					// the gesture as handled.
					if(mHorizBar != null)
						mHorizBar.doScrollBy(distanceX, distanceY, false, true);
					if(mVertBar != null)
						mVertBar.doScrollBy(distanceX, distanceY, false, true);
					return true;
				}
			};
			
			// create the GestureDetector that uses the listener
			
			mGestureDetector = new GestureDetector(context, mGestureListener);
		}
	}

	public void changeHollywoodSize(int w, int h)
	{
		// Resizes only when the size actually differs. The cast requires LinearLayout params, and
		// weight 0 keeps the layout from stretching the view past w×h.
		if(mPixelWidth != w || mPixelHeight != h)
		{
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)getLayoutParams();
			lp.width = w;
			lp.height = h;
			lp.weight = 0.0f;
			requestLayout();
			
			mPixelWidth = w;
			mPixelHeight = h;
		}
	}
	
	public void enableSensor(int sensor_type, boolean enabled)
	{
		// Registers or unregisters for the default sensor of the given type at game rate;
		// handlePause and handleResume use it for the accelerometer and gyroscope.
		if(enabled)
			mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(sensor_type), SensorManager.SENSOR_DELAY_GAME, null);
		else
			mSensorManager.unregisterListener(this, mSensorManager.getDefaultSensor(sensor_type));
	}
	
	public Surface getNativeSurface()
	{
		Surface sur = getHolder().getSurface();
		Log.v(TAG, "getNativeSurface(): " + sur);
		return sur;
	}
	
	public long getOSD()
	{
		return mOSD;
	}
	
	public void handlePause()
	{
		enableSensor(Sensor.TYPE_ACCELEROMETER, false);
		enableSensor(Sensor.TYPE_GYROSCOPE, false);
	}
	
	public void handleResume()
	{
		// Focus and listeners are reclaimed before sensors restart, so key and touch input resume
		// along with the surface.
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		setOnKeyListener(this);
		setOnTouchListener(this);
		enableSensor(Sensor.TYPE_ACCELEROMETER, true);
		enableSensor(Sensor.TYPE_GYROSCOPE, true);
	}
	
	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		// A pointer device's scroll becomes a wheel event: a negative vertical axis value sends 1,
		// and anything else, including 0, sends 0.
		if((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0)
		{
			if(event.getAction() == MotionEvent.ACTION_SCROLL)
			{
				HollywoodActivity.onNativeWheel((event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) ? 1 : 0, mOSD);
				return true;
			}
		}
		
		// send simple mouse movement events for mouse pointers
		if(event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE)
		{
			// Any other mouse-tool event is reported as a plain pointer move at its position and
			// consumed.
			HollywoodActivity.onNativeMouse(0, (int)event.getX(), (int)event.getY(), 0, false, mOSD);
			return true;
		}
		
		return super.onGenericMotionEvent(event);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event)
	{
		Log.v(TAG, "onKey: " + event.getAction() + " " + keyCode);
		// Every key is forwarded with its action and meta state; returning false lets default key
		// handling run as well.
		HollywoodActivity.onNativeKey(event.getAction(), keyCode, event.getMetaState(), mOSD);
		return false;
	}

	@Override
	public boolean onKeyPreIme(int keyCode, KeyEvent event)
	{
		Log.v(TAG, "onKeyPreIme: " + event.getAction() + " " + keyCode);
		// Releasing back while the keyboard is flagged visible means the soft keyboard is being
		// dismissed, so the flag is cleared and native code is told before normal handling
		// continues.
		if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && HollywoodActivity.mKeyboardVisible)
		{
			HollywoodActivity.mKeyboardVisible = false;
			HollywoodActivity.onNativeKeyboardVisible(HollywoodActivity.mKeyboardVisible);
		}
		return super.onKeyPreIme(keyCode, event);
	}
	
	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Only these two sensor types are forwarded, as their first three values.
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER || event.sensor.getType() == Sensor.TYPE_GYROSCOPE)
		{
			HollywoodActivity.onNativeSensor(event.sensor.getType(), event.values[0], event.values[1], event.values[2], mOSD);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		
		// update size of scroll canvases
		if(mHorizBar != null)
		{
			// Visible extents exclude padding; for example, a 1080-wide view with 16 px padding on
			// each side gives 1048. A zero-distance doScrollBy then refreshes each canvas for its
			// new extent.
			mHorizBar.mVisibleWidth = getWidth() - getPaddingRight() - getPaddingLeft();
			mHorizBar.doScrollBy(0, 0, false, false);
		}
		if(mVertBar != null)
		{
			mVertBar.mVisibleHeight = getHeight() - getPaddingBottom() - getPaddingTop();
			mVertBar.doScrollBy(0, 0, false, false);
		}
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// catch events for the GestureDetector (we don't set it up if we're
		// not using it anyway)
		if(mGestureDetector != null)
			mGestureDetector.onTouchEvent(event);

		// 1 for the first finger down, -1 for move or hover move, and 0 for everything else, such
		// as up or cancel.
		int mouseAction = 0;
		switch(event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				mouseAction = 1;
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_HOVER_MOVE:
				mouseAction = -1;
				break;
		}
		
		// Mouse input skips touch handling and reports only button transitions against the cached
		// states, using codes 1, 2 and 4 for primary, secondary and tertiary. Below Lollipop the
		// event is consumed without being forwarded.
		if(event.getSource() == InputDevice.SOURCE_MOUSE)
		{
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				int x = (int)event.getX(0);
				int y = (int)event.getY(0);
				boolean left = event.isButtonPressed(MotionEvent.BUTTON_PRIMARY);
				boolean right = event.isButtonPressed(MotionEvent.BUTTON_SECONDARY);
				boolean middle = event.isButtonPressed(MotionEvent.BUTTON_TERTIARY);

				if(left != mLeftDown)
				{
					HollywoodActivity.onNativeMouse(1, x, y, left ? 1 : 0, false, mOSD);
					mLeftDown = left;
				}
				if(right != mRightDown)
				{
					HollywoodActivity.onNativeMouse(2, x, y, right ? 1 : 0, false, mOSD);
					mRightDown = right;
				}
				if(middle != mMiddleDown)
				{
					HollywoodActivity.onNativeMouse(4, x, y, middle ? 1 : 0, false, mOSD);
					mMiddleDown = middle;
				}
			}
			return true;
		}
		
		// Pointer down/up actions only mark which index changed. Any other action also sends the
		// first pointer as an emulated mouse event carrying mouseAction.
		int touchAction = event.getActionMasked();
		int pointerIndexUp = -1;
		int pointerIndexDown = -1;

		if(touchAction == MotionEvent.ACTION_POINTER_DOWN)
			pointerIndexDown = event.getActionIndex();
		else if(touchAction == MotionEvent.ACTION_POINTER_UP)
			pointerIndexUp = event.getActionIndex();
		else
		{
			int x = (int)event.getX(0);
			int y = (int)event.getY(0);
			
			switch(touchAction)
			{
				case MotionEvent.ACTION_DOWN:
					pointerIndexDown = 0;
					break;
				case MotionEvent.ACTION_UP:
					pointerIndexUp = 0;
					break;
			}
	
			HollywoodActivity.onNativeMouse(1, x, y, mouseAction, true, mOSD);
		}

		// Each active pointer is reported with its id. For example, a second finger landing gives
		// ACTION_POINTER_DOWN with action index 1, so pointer 1 is sent as DOWN and pointer 0 as
		// MOVE, with no mouse event.
		for(int i=0 ; i<event.getPointerCount() ; i++)
		{
			int status = HWTOUCHEVENT_MOVE;
			if(i == pointerIndexUp)
				status = HWTOUCHEVENT_UP;
			else if(i == pointerIndexDown)
				status = HWTOUCHEVENT_DOWN;
			
			HollywoodActivity.onNativeTouch(status, (int)event.getX(i), (int)event.getY(i), event.getPointerId(i), event.getPressure(i), event.getDownTime(), event.getEventTime(), event.getSize(i), event.getTouchMajor(i), event.getTouchMinor(i), event.getToolMajor(i), event.getToolMinor(i), event.getOrientation(i), mOSD);
		}
		
		return true;
	}

	/**
	 * Until this is called, callbacks carry handle 0. The rapaGUIMode flag decides whether the
	 * surface callbacks run the orientation check and sensor handling.
	 */
	public void setData(int pixelWidth, int pixelHeight, long osd, boolean rapaGUIMode)
	{
		mRapaGUIMode = rapaGUIMode;
		mPixelWidth = pixelWidth;
		mPixelHeight = pixelHeight;
		mOSD = osd;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		Log.v(TAG, "surfaceChanged()");
		
		// These are updated even when the change is skipped below.
		mWidth = width;
		mHeight = height;

		Log.v(TAG, "Got new surface size: " + width + "x" + height);

		// we must check if the surface layout size is ok for the request
		// orientation, if not we will skip the callback to prevent the native
		// code from resizing the surface resolution (causing stretching
		// effects)
		if(mRapaGUIMode == false)
		{
			// For example, portrait is requested but a 1920×1080 surface arrives: width exceeds
			// height, so ready is false and native code is not told. Only a portrait-shaped size
			// gets through.
			boolean ready=true;
			int orientation = HollywoodActivity.mSingleton.getRequestedOrientation();
			if(orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
			{
				if(orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
				{
					if(mWidth > mHeight)
						ready = false;
				}
				else if(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
				{
					if(mWidth < mHeight)
						ready = false;
				}
			}
			
			if(!ready)
			{
				Log.v(TAG, "Surface doesn't seem ready. Skipping.");
				return;
			}
			
			mOrientation = HollywoodActivity.mSingleton.getCurrentOrientation();
		}
		
		// Reports the surface size along with the device screen size and orientation; when
		// mRapaGUIMode is off, sensors and listeners are then re-enabled.
		HollywoodActivity.onNativeSurfaceChanged(width, height, HollywoodActivity.mSingleton.getDeviceScreenWidth(true), HollywoodActivity.mSingleton.getDeviceScreenHeight(true), mOrientation, mOSD);

		if(mRapaGUIMode == false)
			handleResume();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		Log.v(TAG, "surfaceCreated()");
		holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		Log.v(TAG, "surfaceDestroyed()");
		// Sensors stop before native code is told the surface is gone.
		if(mRapaGUIMode == false)
			handlePause();
		HollywoodActivity.onNativeSurfaceDestroyed(mOSD);
	}
}
