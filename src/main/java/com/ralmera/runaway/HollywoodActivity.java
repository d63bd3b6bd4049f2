/*
 * Hosts the Hollywood runtime, which lives in a native library, inside an Android activity and
 * links the two sides. Native code calls the public methods here to open and switch displays, show
 * request dialogs, build the options menu, use the clipboard, show toasts and launch other apps.
 * Android callbacks go the other way through the native methods: lifecycle events, keys, menu
 * picks, and activity or permission results. The runtime runs either single-threaded on the main
 * thread, resumed with nativeResumeLua, or multi-threaded on HWThread, where UI work is moved to
 * the main thread and the runtime is woken with nativeWakeupNDK. Every request returns at once
 * with mReqState at -1, and its result is read through the getters after resumeOrWakeup has run.
 * All state is static and is reset by initialize in onCreate and again in onDestroy.
 */
package com.ralmera.runaway;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class HollywoodActivity extends AppCompatActivity {
  // Command-line options
  public static String mApplet;
  /**
   * Applet path and option string that onWindowFocusChanged passes to nativeRunHollywood; onCreate
   * fills them from a viewed file's URI or from the launching intent's extras, and setApplet can
   * replace them before the first focus.
   */
  public static String mOptions;

  // Hollywood thread and state
  protected static Thread mHWThread;
  /**
   * Set by onDestroy just before nativeQuit, so the quit is flagged as coming from the Java side;
   * initialize clears it.
   */
  public static boolean mExitCalledFromJava;
  /**
   * Makes onWindowFocusChanged start the runtime on the first focus gain only; later focus gains
   * only reapply immersive mode.
   */
  private static boolean mDidRunHollywood;
  /**
   * Chosen once in onCreate by nativeIsRapaGUIApplet. When true the runtime runs on the main
   * thread; when false it runs on HWThread, and UI work is marshalled to the main thread with
   * runOnUiThread or a FutureTask.
   */
  private static boolean mSingleThreaded;

  // Init handler
  private static Handler mInitHandler;

  // Error
  private static String mErrorString;

  // Request dialog
  private static int mReqState;
  /**
   * Edit text that a finished file or path request fills with the stored string result; set by
   * fileRequest and pathRequest, read in onActivityResult.
   */
  private static EditText mReqEditText;
  /**
   * Row chosen in the current list request, -1 for none; read through getListRequestResult.
   */
  private static int mReqListState;
  /**
   * Primary string result: the text of a string request confirmed with OK, or empty after Cancel;
   * setStringRequestResult can also store it.
   */
  private static String mReqStringState;
  private static String mReqStringState2;
  /**
   * Multi-value result, stored and returned unchanged by its getter and setter.
   */
  private static String[] mMultiReqResult;
  /**
   * Maps the system request's positive, negative and neutral buttons (slots 0, 1 and 2) to the
   * value stored in mReqState; systemRequestReal fills it from the number of button labels.
   */
  private static int[] mButtonMask = new int[3];

  // Clipboard
  public static ClipboardManager mClipboardManager;

  // Keyboard visible state
  public static boolean mKeyboardVisible;

  // Immersive modes
  public static final int HWOS_IMMERSIVE_NONE = 0;
  public static final int HWOS_IMMERSIVE_NORMAL = 1;
  public static final int HWOS_IMMERSIVE_LEANBACK = 2;
  /**
   * STICKY and NORMAL each add their own immersive flag in setImmersiveModeReal, while LEANBACK
   * only hides the bars.
   */
  public static final int HWOS_IMMERSIVE_STICKY = 3;

  // Menu flags
  public static final int HWOS_MENUFLAGS_TOGGLE = 1;
  public static final int HWOS_MENUFLAGS_SELECTED = 2;
  public static final int HWOS_MENUFLAGS_DISABLED = 4;
  public static final int HWOS_MENUFLAGS_RADIO = 8;
  /**
   * Bit flags combined in HWMenuItem.Flags. With AUTOKEY, buildMenu removes every underscore from
   * the label, so "_Open" is shown as "Open".
   */
  public static final int HWOS_MENUFLAGS_AUTOKEY = 16;

  // Permission flags
  public static final int HWOS_PERM_READEXTERNAL = 1;
  /**
   * Bits tested by permissionRequest; the value 3 asks for both permissions.
   */
  public static final int HWOS_PERM_WRITEEXTERNAL = 2;

  // Orientations
  public static final int HWOS_ORIENTATION_NONE = 0;
  public static final int HWOS_ORIENTATION_PORTRAIT = 1;
  public static final int HWOS_ORIENTATION_REVPORTRAIT = 2;
  public static final int HWOS_ORIENTATION_LANDSCAPE = 3;
  /**
   * Mapped by switchToOrientation; NONE and any unknown value give rotation that follows the
   * sensor.
   */
  public static final int HWOS_ORIENTATION_REVLANDSCAPE = 4;

  // Display dispatcher commands
  private static final int HWANDROIDCMD_OPENDISPLAY = 0;
  private static final int HWANDROIDCMD_REFRESHDISPLAY = 1;
  private static final int HWANDROIDCMD_SHOWDISPLAY = 2;
  private static final int HWANDROIDCMD_HIDEDISPLAY = 3;
  private static final int HWANDROIDCMD_CLOSEDISPLAY = 4;
  /**
   * Operations for displayDispatcher; only OPENDISPLAY returns a view, and all the others return
   * null.
   */
  private static final int HWANDROIDCMD_SETUSERCLOSEWINDOW = 5;

  // Menu mode
  private static final int HWMODE_FULLSCREEN = 0;
  private static final int HWMODE_FULLSCREENWITHBAR = 1;
  private static final int HWMODE_WINDOWED = 2;
  private static final int HWMODE_HIDEBAR = 3;
  /**
   * Chosen in onPrepareOptionsMenu, where FULLSCREEN means no options menu is shown. The same four
   * values are the event IDs of the default menu entries passed to nativeMobileModeSwitch.
   */
  private static int mMenuMode;

  // Action bar, displays and menus
  public static HWToolbar mCurrentToolbar;
  /**
   * Display now shown, or the dummy display once the last one is hidden. Code here treats a null
   * display together with a non-null content view as a RapaGUI window being shown.
   */
  public static HWDisplay mCurrentDisplay;
  public static HWDisplay mDummyDisplay;
  /**
   * Root view last set as content. It is compared by reference to decide whether a hidden display
   * is the visible one and which cycler entry is checked.
   */
  public static View mCurrentContentView;
  /**
   * Menu of the shown display, or the one set through setUserMenuNoDelg; its IDs are counted from
   * HWMENUOFFSET_NORMAL.
   */
  public static ArrayList<HWMenuItem> mMenuItems;
  /**
   * Built-in fullscreen menu created by onPrepareOptionsMenu in the windowed and
   * fullscreen-with-bar modes, and null in the others.
   */
  public static ArrayList<HWMenuItem> mDefaultMenu;
  private static boolean mRapaGUIMenu;   // Set to true if the user controls the menu
  /**
   * Window list menu, rebuilt on every onPrepareOptionsMenu so later lookups count the same
   * entries Android currently shows.
   */
  public static ArrayList<HWMenuItem> mCyclerMenu;
  private static boolean mNoCyclerMenu;
  private static boolean mHideStatusBar;
  private static boolean mHideOptionsMenu;
  /**
   * Guards mCurrentFutureTask and mForbidFutureTask between HWThread in displayDispatcherEntry and
   * the main thread in onDestroy.
   */
  public static Lock mFutureTaskLock;
  public static FutureTask<Object> mCurrentFutureTask;
  public static boolean mForbidFutureTask;
  /**
   * Set at the end of onCreate and cleared by initialize. Static helpers such as showDisplay and
   * installActionBar dereference it, so they need an activity that has been created.
   */
  public static HollywoodActivity mSingleton;
  public static Context mContext;
  /**
   * Open windows in the order they were opened: the HollywoodSurface of each display, and the root
   * view of each RapaGUI window. hideDisplay picks a neighbour from this order, and
   * getWindowCyclerMenu lists it.
   */
  public static ArrayList<View> mOpenWindows;

  // Orientation
  private static int mOrientation;

  // USB
  private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
  public static UsbManager mUsbManager;
  /**
   * Broadcast PendingIntent for ACTION_USB_PERMISSION, whose reply mUsbReceiver handles.
   */
  public static PendingIntent mPermissionIntent;
  public static int mGotUsbPermission = -1; // -1 = unknown, 0 = no, 1 = yes

  // USB permission receiver
  private final BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Handles only ACTION_USB_PERMISSION replies and stores the outcome in mGotUsbPermission.
      String action = intent.getAction();
      if (ACTION_USB_PERMISSION.equals(action)) {
        UsbDevice device = (UsbDevice)intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

        // A grant counts only when the extra carries a device, so a grant without one leaves the
        // state unchanged, while a refusal always stores 0.
        if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
          if (device != null) {
            mGotUsbPermission = 1;
          }
        }
        else {
          mGotUsbPermission = 0;
        }
      }
    }
  };

  // Activity request codes
  public static final int RESULT_FILEREQUEST = 1;
  /**
   * Request codes that onActivityResult switches on; the image and camera cases end with
   * resumeOrWakeup.
   */
  public static final int RESULT_IMAGEREQUEST = 2;
  public static final int RESULT_CAMERAREQUEST = 3;

  // Permission results
  public static final int PERMRESULT_PERMREQUEST = 1;

  // Image request handler
  private static int[] mImageReqPixels;
  /**
   * Last picked image as width*height ARGB ints in row order, together with its size; set in
   * onActivityResult and dropped by cleanupImageReq.
   */
  private static int mImageReqWidth;
  private static int mImageReqHeight;
  /**
   * Absolute path of the file created for the last camera request, returned by getCameraReqFile.
   */
  private static String mCurrentPhotoPath;

  // Menu ID offsets
  private static final int HWMENUOFFSET_NORMAL = 0;
  /**
   * Each menu source numbers its items from its own base, so an Android item ID maps back to a
   * single source: the main menu from 1, the default menu from 50001, the cycler from 100001 and
   * the toolbar from 150001. Radio group IDs start 1000 above each base.
   */
  private static final int HWMENUOFFSET_DEFAULT = 50000;
  private static final int HWMENUOFFSET_CYCLER = 100000;
  private static final int HWMENUOFFSET_TOOLBAR = 150000;

  // Error codes
  public static final int ERR_WRONGUSAGE      = 1055;
  /**
   * Return values of openURL, where 0 means success.
   */
  public static final int ERR_UNKNOWNMIMETYPE = 1507;
  public static final int ERR_NOMIMEVIEWER    = 1508;
  public static final int ERR_FINDACTIVITY    = 1510;
  public static final int ERR_EXECUTE         = 1579;

  // Clipboard types
  private static final int HWOS_CLIPTYPE_NONE = 0;
  /**
   * Results returned by peekClipboard.
   */
  private static final int HWOS_CLIPTYPE_TEXT = 1;
  private static final int HWOS_CLIPTYPE_UNKNOWN = 4;

  // Toast position codes
  private static final int CO_UNSPECIFIED = 200000;
  /**
   * A toast coordinate within 4999 of one of these bases selects that alignment and keeps the
   * difference as the offset. CO_UNSPECIFIED leaves that axis unset.
   */
  private static final int CO_CENTER      = -100000;
  private static final int CO_LEFT        = -90000;
  private static final int CO_RIGHT       = -80000;
  private static final int CO_TOP         = -70000;
  private static final int CO_BOTTOM      = -60000;

  // Accept flags
  private static final int HWOS_ACPT_ALL = 0;
  /**
   * Accept value that makes the string request numeric; any other value keeps free text.
   */
  private static final int HWOS_ACPT_NUMERICAL = 3;

  // Debugging tag
  private static final String TAG = "Hollywood";

  // Native functions
  public static native void nativeSetupJNI(int scrw, int scrh, int scrwr, int scrhr, int topInset, int orientation);
  /**
   * Implemented in the hollywoodjavaglue library, which onCreate loads just before its first
   * native call, nativeSetupJNI.
   */
  public static native void nativeCleanupJNI();
  public static native void nativeWakeupNDK();
  public static native void nativeResumeLua();
  public static native void nativeRunPipeCmd(long func, long ptr);

  public static native void nativeRunHollywood(String Applet, String Options);
  public static native void nativeQuit(int why);
  public static native void nativePause();
  public static native void nativeResume();
  public static native void nativeCheckEvents();
  public static native void nativeStart();
  public static native void nativeStop();
  public static native boolean nativeInitSingleThreaded();
  public static native boolean nativeIsRapaGUIApplet(String applet);
  private static native void nativeMobileModeSwitch(int mode);
  private static native void nativeTriggerMenuItem(String ID, int evt, long osd);
  public static native void onNativeSensor(int sensor, float x, float y, float z, long osd);
  public static native void onNativeMouse(int button, int action, int x, int y, boolean relative, long osd);
  public static native void onNativeTouch(
    int touchDevId, int pointerFingerId, int action, int pointerIndex, float p, long downTime, long eventTime,
    float open_x, float open_y, float open_width, float open_height, float flow_x, float flow_y, long osd
  );
  public static native void onNativeKey(int down, int keyCode, int c, long osd);
  public static native void onNativeUTF8Key(String Text, long osd);
  public static native void onNativeWheel(int x, long osd);
  public static native void onNativeSurfaceChanged(int w, int h, int px, int py, int rx, long osd);
  public static native void onNativeSurfaceDestroyed(long osd);
  public static native void onNativeKeyboardVisible(boolean visible);
  public static native void onNativeSystemBarsVisible(boolean visible);
  public static native void onNativeActivateDisplay(long disp);
  public static native void onNativeDeactivateDisplay(long disp);
  public static native void nativeRefreshVideoFrames();

  public static native void nativeRefreshDisplay(long disp, int w, int h);

  // Get context
  public static Context getContext() {
    // Set by onCreate. initialize does not reset it, so it keeps the last created activity.
    return mContext;
  }

  // Run a native pipe command on the UI thread
  public void runPipeCmd(final long func, final long ptr) {
    // func and ptr are passed unchanged to native code on the main thread. After
    // terminateHollywood has run, queued commands are dropped.
    runOnUiThread(
      new Runnable() {
        public void run() {
          if (mTerminateCalled == false) {
            nativeRunPipeCmd(func, ptr);
          }
        }
      }
    );
  }

  // Check events
  public void checkEvents() {
    // On the main thread, runOnUiThread would run the work immediately, so a Handler post is used
    // there instead; this defers nativeCheckEvents until control returns to the message loop.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      Handler handler = new Handler();
      handler.post(
        new Runnable() {
          public void run() {
            if (mTerminateCalled == false) {
              nativeCheckEvents();
            }
          }
        }
      );
    }
    else {
      runOnUiThread(
        new Runnable() {
          public void run() {
            if (mTerminateCalled == false) {
              nativeCheckEvents();
            }
          }
        }
      );
    }
  }

  // Refresh video frames
  public void refreshVideoFrames() {
    // Uses the same termination check as runPipeCmd, so frames are not refreshed once shutdown has
    // begun.
    runOnUiThread(
      new Runnable() {
        public void run() {
          if (mTerminateCalled == false) {
            nativeRefreshVideoFrames();
          }
        }
      }
    );
  }

  // Resume Lua from the message queue
  public void postResumeLua() {
    // The Handler binds to the calling thread's Looper, so the resume runs later on that thread,
    // after the current call has returned. Unlike the other posts, it has no termination check.
    Handler handler = new Handler();
    handler.post(
      new Runnable() {
        public void run() {
          nativeResumeLua();
        }
      }
    );
  }

  // Log the class name of an object
  public void dumpObjectType(Object o) {
    Log.v(TAG, "*** OBJECT TYPE " + o.getClass().getName());
  }

  // Resume or wakeup
  public void resumeOrWakeup() {
    // Every request callback ends here. In single-threaded mode it resumes the Lua state on the
    // main thread; otherwise nativeWakeupNDK signals the native side running on HWThread.
    if (isSingleThreaded() == true) {
      nativeResumeLua();
    }
    else {
      nativeWakeupNDK();
    }
  }

  // Get current orientation
  public int getCurrentOrientation() {
    // Returns the Android configuration value (portrait or landscape), not an HWOS_ORIENTATION
    // code.
    return getResources().getConfiguration().orientation;
  }

  // Get status bar height
  public int getStatusBarHeight() {
    int height = 0;
    // Looks the height up in the platform's own dimension resources and returns 0 when that
    // resource is missing.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      height = getResources().getDimensionPixelSize(resourceId);
    }
    return height;
  }

  // Get device screen width or height
  public int getDeviceScreenWidth(boolean real) {
    // With false it returns the size the app may use, without system decorations such as the
    // navigation bar; with true it returns the full physical size from getRealMetrics.
    if (real == false) {
      return getWindowManager().getDefaultDisplay().getWidth();
    }
    else {
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getRealMetrics(dm);
      return dm.widthPixels;
    }
  }

  /**
   * Same as getDeviceScreenWidth, for the vertical axis.
   */
  public int getDeviceScreenHeight(boolean real) {
    if (real == false) {
      return getWindowManager().getDefaultDisplay().getHeight();
    }
    else {
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getRealMetrics(dm);
      return dm.heightPixels;
    }
  }

  // Install the action bar
  public static void installActionBar(Toolbar toolBar, int elevation) {
    // A null toolbar removes the support action bar. Elevation, in pixels, is applied only when a
    // toolbar is installed.
    mSingleton.setSupportActionBar(toolBar);
    if (toolBar != null) {
      mSingleton.getSupportActionBar().setElevation(elevation);
    }
  }

  // Build menu
  private static void buildMenu(
    Menu menu, ArrayList<HWMenuItem> menuList, AtomicInteger idCounter, AtomicInteger groupIdCounter
  ) {
    // Adds menuList in order and gives each leaf and each separator the next ID from idCounter,
    // storing it in AndroidID. Submenus get no ID of their own and share both counters with the
    // recursion. A run of consecutive RADIO items gets one group ID. Example from base 0: [A,
    // separator, B radio, C radio, D] gives A=1, separator=2, B=3 and C=4 in group 1001, then D=5.
    boolean inGroup = false;
    for (int c = 0; c < menuList.size(); c++) {
      HWMenuItem item = menuList.get(c);
      if ((item.Flags & HWOS_MENUFLAGS_RADIO) != 0) {
        if (inGroup == false) {
          // A new radio run takes the next group ID.
          groupIdCounter.incrementAndGet();
          inGroup = true;
        }
      }
      else {
        if (inGroup == true) {
          // Ending the run makes its items exclusive checkable entries.
          menu.setGroupCheckable(groupIdCounter.get(), true, true);
        }
        inGroup = false;
      }
      String Name = item.Name;
      // A separator adds no menu entry but still uses up an ID, which keeps the count in
      // findMenuId in step with this method.
      if (Name.equals("__separator__") == true) {
        item.AndroidID = idCounter.incrementAndGet();
      }
      else {
        if ((item.Flags & HWOS_MENUFLAGS_AUTOKEY) != 0) {
          Name = Name.replace("_", "");
        }
        if (item.Children != null) {
          // The submenu header uses ID 0 and is not counted, matching findMenuId, which counts
          // only items without children.
          SubMenu subMenu = menu.addSubMenu(0, 0, 0, Name);
          buildMenu(subMenu, item.Children, idCounter, groupIdCounter);
        }
        else {
          item.AndroidID = idCounter.incrementAndGet();
          // Items outside a radio run go into group 0.
          MenuItem menuItem = menu.add((inGroup == true) ? groupIdCounter.get() : 0, item.AndroidID, 0, Name);
          if ((item.Flags & HWOS_MENUFLAGS_DISABLED) != 0) {
            menuItem.setEnabled(false);
          }
          if ((item.Flags & HWOS_MENUFLAGS_TOGGLE) != 0) {
            menuItem.setCheckable(true);
          }
          if ((item.Flags & HWOS_MENUFLAGS_SELECTED) != 0) {
            menuItem.setChecked(true);
          }
          if (item.Image != null) {
            // The icon is tinted from the flags on every build: grey when disabled, a
            // half-transparent white overlay when selected, and a null filter otherwise, which
            // removes a tint left by an earlier build.
            ColorMatrixColorFilter filter = null;
            if ((item.Flags & HWOS_MENUFLAGS_DISABLED) != 0) {
              ColorMatrix matrix = new ColorMatrix();
              matrix.setSaturation(0);
              filter = new ColorMatrixColorFilter(matrix);
              item.Image.setColorFilter(filter);
            }
            else if ((item.Flags & HWOS_MENUFLAGS_SELECTED) != 0) {
              item.Image.setColorFilter(0x80ffffff, PorterDuff.Mode.SRC_ATOP);
            }
            else {
              item.Image.setColorFilter(filter);
            }
            // Items with an icon are always placed in the app bar rather than the overflow.
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(item.Image);
          }
        }
      }
    }
    // A radio run that reaches the end of the list is closed here.
    if (inGroup == true) {
      menu.setGroupCheckable(groupIdCounter.get(), true, true);
    }
  }

  // Find menu ID
  private static HWMenuItem findMenuId(ArrayList<HWMenuItem> menuList, AtomicInteger idCounter, int needle) {
    // Recomputes the IDs that buildMenu gave out by counting leaves and separators in the same
    // depth-first order from the same base, instead of reading AndroidID. The result is correct
    // only while the list is unchanged since the last build. With the example in buildMenu, needle
    // 4 matches C on the fourth count.
    for (int c = 0; c < menuList.size(); c++) {
      HWMenuItem item = menuList.get(c);
      if (item.Children != null) {
        HWMenuItem foundItem = findMenuId(item.Children, idCounter, needle);
        if (foundItem != null) {
          return foundItem;
        }
      }
      else if (idCounter.incrementAndGet() == needle) {
        return item;
      }
    }
    return null;
  }

  // Find menu list
  private static ArrayList<HWMenuItem> findMenuList(ArrayList<HWMenuItem> menuList, AtomicInteger idCounter, int needle) {
    // Counts the same way as findMenuId but returns the innermost list holding the match, which
    // selectRadioMenuItem needs in order to scan the item's neighbours.
    for (int c = 0; c < menuList.size(); c++) {
      HWMenuItem item = menuList.get(c);
      if (item.Children != null) {
        ArrayList<HWMenuItem> foundList = findMenuList(item.Children, idCounter, needle);
        if (foundList != null) {
          return foundList;
        }
      }
      else if (idCounter.incrementAndGet() == needle) {
        return menuList;
      }
    }
    return null;
  }

  // Cycle to open window
  public static void cycleToOpenWindow(View rootView) {
    // The tag tells the window kind: an HWWidget tag means a RapaGUI window, and anything else is
    // treated as an HWDisplay.
    Object rootObj = rootView.getTag();
    if (rootObj instanceof HWWidget) {
      RapaGUI.showWindow(rootView);
    }
    else {
      showDisplay((HWDisplay)rootObj);
    }
  }

  // Hide display
  public static void hideDisplay(HWDisplay disp, boolean close) {
    // Find index of open window
    int idx = mOpenWindows.indexOf(disp.HollywoodView);
    // A view that is not in the open list is ignored, even when close is requested.
    if (idx != -1) {

      // Switch to another window if this one is visible
      View rootView = disp.RootView;
      // Only the visible window forces a switch; hiding a background window just keeps it in the
      // list or removes it.
      if (rootView == mCurrentContentView) {
        // The switch below sends the deactivation for this display.
        if (mOpenWindows.size() > 1) {
          View cyclerView;
          // Example: with open windows [A, B, C], hiding B shows A, and hiding A shows B.
          if (idx > 0) {
            cyclerView = mOpenWindows.get(idx - 1);
          }
          else {
            cyclerView = mOpenWindows.get(1);
          }
          cycleToOpenWindow(cyclerView);
        }
        else {
          // With no other window left, the dummy display becomes the content and the task is moved
          // to the back instead of the activity finishing.
          showDisplay(null);
          mSingleton.moveTaskToBack(true);
        }
      }

      // Close permanently?
      if (close == true) {
        // A display that is hidden but not closed stays in the list, so the cycler menu can bring
        // it back.
        mOpenWindows.remove(disp.HollywoodView);
      }
    }
  }

  // Set enabled
  public static void enableMenuItem(HWMenuItem item, boolean enabled) {
    // Only the flag changes; the Android item shows the new state when buildMenu next runs.
    if (enabled == true) {
      item.Flags &= ~HWOS_MENUFLAGS_DISABLED;
    }
    else {
      item.Flags |= HWOS_MENUFLAGS_DISABLED;
    }
  }

  // Show display
  public static void showDisplay(HWDisplay disp) {
    // Already in that view?
    if (mCurrentDisplay == disp) {
      // Returning early also avoids sending a deactivation and an activation for the same display.
      return;
    }

    // Check display
    if (disp == null) {
      // null shows the dummy display made in onCreate, whose title bar is hidden.
      disp = mDummyDisplay;
    }

    // Get action bar
    Toolbar toolBar;
    toolBar = null;
    if (disp.HideTitleBar == false) {
      ViewGroup rootView = (ViewGroup)disp.RootView;
      // When a title bar exists, displayDispatcher and showHideActionBar both place the toolbar as
      // child 0 of the root layout.
      toolBar = (Toolbar)rootView.getChildAt(0);
    }

    // Set the content view and action bar
    mSingleton.setContentView(disp.RootView);

    // Set modes
    if (disp.ImmMode != HWOS_IMMERSIVE_NONE) {
      // Immersive displays control the system bars through the visibility flags; the others use
      // the fullscreen window flag.
      mSingleton.setImmersiveModeReal(disp.ImmMode);
    }
    else {
      boolean show = !disp.HideTitleBar;
      mSingleton.showHideStatusBar(show);
    }

    // Change current display
    sendDisplayDeactivationMessage();
    mCurrentContentView = disp.RootView;
    mCurrentDisplay = disp;
    mCurrentToolbar = null;

    // Install the toolbar
    mRapaGUIMenu = false;
    mMenuItems = disp.MenuItems;
    mHideOptionsMenu = disp.HideOptionsMenu;
    mNoCyclerMenu = disp.NoCyclerMenu;
    installActionBar(toolBar, RapaGUI.dpToPx(4));

    // Rebuild the menu now
    mSingleton.invalidateOptionsMenu();
    sendDisplayActivationMessage();
  }

  // Handle display commands (runs on the UI thread)
  private static View displayDispatcher(int op, View v, int width, int height, boolean activate,
      boolean hideTitleBar, boolean hideOptionsMenu, boolean fullScreen, boolean noCyclerMenu,
      boolean userCloseWindow, int immMode, String title, String subTitle, ArrayList<HWMenuItem> menuItems,
      long osd) {
    // Must run on the main thread, which displayDispatcherEntry arranges. The v passed to the
    // other commands is a surface returned by OPENDISPLAY, and its tag holds the HWDisplay.
    switch (op) {
    case HWANDROIDCMD_OPENDISPLAY:
      // Layout is an optional toolbar first, then the surface, so showDisplay finds the toolbar at
      // index 0.
      LinearLayout rootLayout = new LinearLayout(getContext());
      rootLayout.setOrientation(LinearLayout.VERTICAL);
      if (hideTitleBar == false) {
        rootLayout.addView(RapaGUI.createActionBar(title, subTitle));
      }
      HollywoodSurface surface = new HollywoodSurface(getContext());
      surface.setData(width, height, osd, false);
      rootLayout.addView(surface);
      rootLayout.setLayoutParams(
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
      );
      HWDisplay disp = new HWDisplay(rootLayout, surface, title, subTitle, hideTitleBar, hideOptionsMenu, fullScreen,
        immMode, noCyclerMenu, menuItems, osd);
      // The tag links the surface back to its display for every later command.
      surface.setTag(disp);
      if (activate == true) {
        showDisplay(disp);
      }
      // Added after showDisplay, so the new surface is listed by the time the cycler menu is next
      // built.
      mOpenWindows.add(surface);
      return surface;
    case HWANDROIDCMD_REFRESHDISPLAY:
      nativeRefreshDisplay(osd, width, height);
      break;
    case HWANDROIDCMD_SHOWDISPLAY:
      showDisplay((HWDisplay)v.getTag());
      break;
    case HWANDROIDCMD_HIDEDISPLAY:
      hideDisplay((HWDisplay)v.getTag(), false);
      break;
    case HWANDROIDCMD_CLOSEDISPLAY:
      hideDisplay((HWDisplay)v.getTag(), true);
      break;
    case HWANDROIDCMD_SETUSERCLOSEWINDOW:
      ((HWDisplay)v.getTag()).UserCloseWindow = userCloseWindow;
      break;
    }
    return null;
  }

  // Run display commands on the UI thread and wait for the result
  public static View displayDispatcherEntry(final int op, final View v, final int width, final int height,
      final boolean activate, final boolean hideTitleBar, final boolean hideOptionsMenu, final boolean fullScreen,
      final boolean noCyclerMenu, final boolean userCloseWindow, final int immMode, final String title,
      final String subTitle, final ArrayList<HWMenuItem> menuItems, final long osd) {
    // In single-threaded mode the runtime is started from the main thread in onWindowFocusChanged,
    // so the command runs directly.
    if (isSingleThreaded() == true) {
      return displayDispatcher(op, v, width, height, activate, hideTitleBar, hideOptionsMenu, fullScreen,
        noCyclerMenu, userCloseWindow, immMode, title, subTitle, menuItems, osd);
    }
    // The check and the posting happen under the lock, so onDestroy, which takes the same lock,
    // either sees this task and cancels it or has already forbidden new tasks. This keeps HWThread
    // from waiting on a task the finishing main thread never runs, which would also block the join
    // in onDestroy.
    mFutureTaskLock.lock();
    if (mForbidFutureTask == true) {
      mFutureTaskLock.unlock();
      return null;
    }
    Callable<Object> callable = new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        return displayDispatcher(op, v, width, height, activate, hideTitleBar, hideOptionsMenu, fullScreen,
          noCyclerMenu, userCloseWindow, immMode, title, subTitle, menuItems, osd);
      }
    };
    mCurrentFutureTask = new FutureTask<Object>(callable);
    mSingleton.runOnUiThread(mCurrentFutureTask);
    // The lock is released before waiting, so onDestroy can take it while this thread is blocked
    // in get.
    mFutureTaskLock.unlock();
    View result;
    try {
      // get blocks until the main thread has run the command. A cancel from onDestroy makes it
      // throw instead, and the result is then null.
      result = (View)mCurrentFutureTask.get();
    }
    catch (Exception e) {
      Log.v(TAG, "*** DISPLAYDISPATCHER() CAUGHT AN EXCEPTION: " + e.getMessage());
      result = null;
    }
    mFutureTaskLock.lock();
    mCurrentFutureTask = null;
    mFutureTaskLock.unlock();
    return result;
  }

  // Set applet and options
  public void setApplet(String applet, String options) {
    // Takes effect only if called before the first window focus, when onWindowFocusChanged hands
    // these values to nativeRunHollywood.
    mApplet = applet;
    mOptions = options;
  }

  // Set error string
  public void setErrorString(String errstr) {
    // In single-threaded mode, terminateHollywood shows this text in a dialog before finishing;
    // null means no dialog is shown.
    mErrorString = errstr;
  }

  // Request storage permissions; returns true if a request was started
  public boolean permissionRequest(int permissions) {
    // Runtime permissions exist only from API 23; below that nothing is requested and false is
    // returned. Example: permissions 3 with read already granted asks only for write.
    boolean doingRequest = false;
    if (Build.VERSION.SDK_INT >= 23) {
      List<String> reqPermissions = new ArrayList<String>();
      if ((permissions & HWOS_PERM_READEXTERNAL) != 0) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          reqPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
      }
      if ((permissions & HWOS_PERM_WRITEEXTERNAL) != 0) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
          reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
      }
      if (reqPermissions.isEmpty() == false) {
				doingRequest = true;
        // -1 marks the request as pending until onRequestPermissionsResult stores 1 or 0 and wakes
        // the runtime.
        mReqState = -1;
        ActivityCompat.requestPermissions(
          this, reqPermissions.toArray(new String[reqPermissions.size()]), PERMRESULT_PERMREQUEST
        );
      }
    }
    return doingRequest;
  }

  // For Lua-based RapaGUI
  public static boolean isSingleThreaded() {
    return mSingleThreaded;
  }

  // Switch to orientation
  public void switchToOrientation(int orientation) {
    int androidOrient;
    switch (orientation) {
    case HWOS_ORIENTATION_PORTRAIT:
      androidOrient = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
      break;
    case HWOS_ORIENTATION_LANDSCAPE:
      androidOrient = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
      break;
    case HWOS_ORIENTATION_REVPORTRAIT:
      androidOrient = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
      break;
    case HWOS_ORIENTATION_REVLANDSCAPE:
      androidOrient = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
      break;
    default:
      // HWOS_ORIENTATION_NONE and unknown values let the sensor decide.
      androidOrient = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
      break;
    }
    setRequestedOrientation(androidOrient);
  }

  // Enable keep screen on
  public void enableKeepScreenOn() {
    runOnUiThread(
      new Runnable() {
        public void run() {
          // The flag stays set for the life of the window; nothing here clears it.
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
      }
    );
  }

  // Check country and language
  public String getDeviceCountry() {
    // Uses the locale of the current configuration; the country code can be empty when the locale
    // names none.
    Locale locale = getResources().getConfiguration().locale;
    return locale.getCountry();
  }

  public String getDeviceLanguage() {
    Locale locale = getResources().getConfiguration().locale;
    return locale.getLanguage();
  }

  // Get DPI
  public static float getXDpi() {
    // Physical pixels per inch along each axis, as reported by DisplayMetrics.
    return getContext().getResources().getDisplayMetrics().xdpi;
  }

  public static float getYDpi() {
    return getContext().getResources().getDisplayMetrics().ydpi;
  }

  // Get density properties
	public static int getDensityDpi() {
		// densityDpi is the bucketed density, for example 320 on an xhdpi screen, while getDensity
		// gives the scale relative to 160, for example 2.0 on that screen.
		return getContext().getResources().getDisplayMetrics().densityDpi;
	}

  public static float getDensity() {
    return getContext().getResources().getDisplayMetrics().density;
  }

  // Keyboard visible and hide/show title bar
  public void showHideKeyboard(boolean visible) {
    Log.v(TAG, "showHideKeyboard()");
    // The flag and the native notification change at once, before the posted keyboard change has
    // run on the main thread.
    mKeyboardVisible = visible;
    final boolean showKeyboard = visible;
    runOnUiThread(
      new Runnable() {
        public void run() {
          InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
          Window window = mSingleton.getWindow();
          View view = window.getCurrentFocus();
          // Showing uses the focused view, which may be null. Hiding needs a focused view for its
          // window token and does nothing without one.
          if (showKeyboard) {
            imm.showSoftInput(view, 0);
          }
          else if (view != null) {
            IBinder token = view.getWindowToken();
            imm.hideSoftInputFromWindow(token, 0);
          }
        }
      }
    );
    onNativeKeyboardVisible(visible);
  }

  /**
   * The status bar follows the title bar unless the current display is immersive, since
   * showHideStatusBar returns early in that case.
   */
  public void showHideActionBar(boolean visible) {
    final boolean showTitleBar = visible;
    runOnUiThread(
      new Runnable() {
        public void run() {
          showHideStatusBar(showTitleBar);
          ActionBar actionBar = getSupportActionBar();
          if (actionBar != null) {
            if (showTitleBar) {
              actionBar.show();
            }
            else {
              actionBar.hide();
            }
          }
          else {
            // A display created without a title bar has no toolbar yet. One is built from the
            // display's stored title and inserted at index 0, the slot showDisplay reads it from.
            // Hiding keeps the toolbar and only hides the bar.
            if ((showTitleBar == true) && (mCurrentDisplay != null)) {
              Toolbar toolBar = RapaGUI.createActionBar(mCurrentDisplay.Title, mCurrentDisplay.SubTitle);
              ViewGroup rootLayout = (ViewGroup)mCurrentDisplay.RootView;
              rootLayout.addView(toolBar, 0);
              installActionBar(toolBar, RapaGUI.dpToPx(4));
            }
          }
          if (mCurrentDisplay != null) {
            // Recorded on the display, so a later showDisplay installs or skips its toolbar to
            // match.
            mCurrentDisplay.HideTitleBar = !showTitleBar;
          }
        }
      }
    );
  }

  // Set current display title and subtitle
  public void setActionBarTitle(final View disp, final String title, final String subTitle) {
    runOnUiThread(
      new Runnable() {
        public void run() {
          // The title is stored on the display even when it is not shown, so a toolbar built later
          // and the cycler menu use the new text; the menu is rebuilt so the cycler shows it.
          HWDisplay theDisp = (HWDisplay)disp.getTag();
          theDisp.Title = title;
          theDisp.SubTitle = subTitle;
          if (theDisp == mCurrentDisplay) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
              actionBar.setTitle(title);
              actionBar.setSubtitle(subTitle);
            }
          }
          invalidateOptionsMenu();
        }
      }
    );
  }

  // Change menu
  public void setUserMenu(View disp, ArrayList<HWMenuItem> menuItems) {
    final ArrayList<HWMenuItem> theMenuItems = menuItems;
    runOnUiThread(
      new Runnable() {
        public void run() {
          // The list is stored on the display, so it returns whenever the display is shown again;
          // the live menu changes only when this display is current.
          HWDisplay theDisp = (HWDisplay)disp.getTag();
          theDisp.MenuItems = menuItems;
          if (theDisp == mCurrentDisplay) {
            mMenuItems = theMenuItems;
            invalidateOptionsMenu();
          }
        }
      }
    );
  }

  // Set immersive mode
  public void setImmersiveMode(int immMode) {
    final int theMode = immMode;
    runOnUiThread(
      new Runnable() {
        public void run() {
          // Stored on the current display so that showDisplay and onWindowFocusChanged can reapply
          // it.
          setImmersiveModeReal(theMode);
          if (mCurrentDisplay != null) {
            mCurrentDisplay.ImmMode = theMode;
          }
        }
      }
    );
  }
  /**
   * The layout flags let content extend behind the bars in every mode, and NONE or an unknown
   * value adds nothing more, so the bars stay visible. STICKY adds hide-navigation, fullscreen and
   * immersive-sticky. LEANBACK hides the bars without an immersive flag, so any touch brings them
   * back.
   */
  public void setImmersiveModeReal(int immMode) {
    int value = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    switch (immMode) {
    case HWOS_IMMERSIVE_NORMAL:
    case HWOS_IMMERSIVE_LEANBACK:
    case HWOS_IMMERSIVE_STICKY:
      value |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
      if (immMode == HWOS_IMMERSIVE_STICKY) {
        value |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
      }
      else if (immMode == HWOS_IMMERSIVE_NORMAL) {
        value |= View.SYSTEM_UI_FLAG_IMMERSIVE;
      }
      break;
    }
    // Visibility flags need API 16 or newer; older systems skip both the listener and the flags.
    if (Build.VERSION.SDK_INT >= 16) {
      View decorView = getWindow().getDecorView();
      // Reports every change of the fullscreen bit to native code as bar visibility, for example
      // when the user swipes the bars in.
      decorView.setOnSystemUiVisibilityChangeListener(
        new View.OnSystemUiVisibilityChangeListener() {
          @Override
          public void onSystemUiVisibilityChange(int visibility) {
            boolean visible = (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0;
            onNativeSystemBarsVisible(visible);
          }
        }
      );
      decorView.setSystemUiVisibility(value);
    }
  }

	// Show string request dialog
    private void stringRequestReal(String reqtitle, String text, String def, int accept, int maxchars, boolean blocked) {
		// Runs on the main thread. The dialog is not cancelable, so only OK or Cancel can close
		// it, and each sets mReqState and calls resumeOrWakeup.
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		LayoutInflater inflater = mSingleton.getLayoutInflater();
		final View diagView = inflater.inflate(R.layout.stringrequest, null);
		final TextView msgText = (TextView)diagView.findViewById(R.id.reqstringmsg);
		msgText.setText(text);
		final EditText myText = (EditText)diagView.findViewById(R.id.reqtext);
		if (accept == HWOS_ACPT_NUMERICAL) {
			myText.setInputType(InputType.TYPE_CLASS_NUMBER);
			myText.setKeyListener(DigitsKeyListener.getInstance());
		}
		// A null or empty default leaves the field blank.
		if (def != null) {
			if (def.length() > 0) {
				myText.setText(def);
			}
		}
		// maxchars of 0 or less means no length limit.
		if (maxchars > 0) {
			myText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxchars)});
		}
		if (blocked == true) {
			// This later setInputType replaces a numeric type set above, so a blocked request is
			// always a masked text field.
			myText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			myText.setTransformationMethod(new PasswordTransformationMethod());
		}
		builder
			.setView(diagView)
			.setCancelable(false)
			.setTitle(reqtitle)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mReqState = 1;   // OK clicked
				EditText modText = (EditText)((AlertDialog)dialog).findViewById(R.id.reqtext);
				// The text is read back from the dialog when OK is pressed and kept for
				// getStringRequestResult.
				mReqStringState = modText.getText().toString();
				dialog.cancel();
				resumeOrWakeup();   // Resume
			}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mReqState = 0;   // Cancel clicked
					mReqStringState = "";
					dialog.cancel();
					resumeOrWakeup();   // Resume
				}
			});
		AlertDialog alert = builder.create();
		alert.show();
    }

	// Fire string request
	public int stringRequest(final String reqtitle, final String text, final String def, final int accept, final int maxchars, final boolean blocked) {
		// Returns 0 at once with mReqState at -1. The text and the button arrive later through
		// getStringRequestResult and getSystemRequestResult, after a button handler calls
		// resumeOrWakeup.
		mReqState = -1;
		if (isSingleThreaded() == true) {
			stringRequestReal(reqtitle, text, def, accept, maxchars, blocked);
		}
		else {
			runOnUiThread(
				new Runnable() {
					public void run() {
						stringRequestReal(reqtitle, text, def, accept, maxchars, blocked);
					}
				}
			);
		}
		return 0;
	}

  // Show a toast
  private static int getFineTune(int value, int base) {
    // Gives the offset left after removing the base; for example, -99990 against CO_CENTER gives
    // 10.
    return value - base;
  }
  private static boolean isInRange(int value, int base) {
    // True only strictly within 5000 of base, so -95001 counts as centre and -94999 as left.
    return (value > base - 5000) && (value < base + 5000);
  }
  /**
   * Decodes each axis on its own. An x outside every band keeps left alignment and is used as a
   * plain offset, and a y outside every band uses top. Example: x = -99990 and y = CO_UNSPECIFIED
   * give horizontal centre plus top, with offsets 10 and 0.
   */
  private void showToastReal(String text, int x, int y, boolean longToast) {
    int gravity = Gravity.LEFT;
    if (isInRange(x, CO_CENTER) == true) {
      x = getFineTune(x, CO_CENTER);
      gravity = Gravity.CENTER_HORIZONTAL;
    }
    else if (isInRange(x, CO_LEFT) == true) {
      x = getFineTune(x, CO_LEFT);
    }
    else if (isInRange(x, CO_RIGHT) == true) {
      x = getFineTune(x, CO_RIGHT);
      gravity = Gravity.RIGHT;
    }
    if (isInRange(y, CO_CENTER) == true) {
      y = getFineTune(y, CO_CENTER);
      gravity |= Gravity.CENTER_VERTICAL;
    }
    else if (isInRange(y, CO_TOP) == true) {
      y = getFineTune(y, CO_TOP);
      gravity |= Gravity.TOP;
    }
    else if (isInRange(y, CO_BOTTOM) == true) {
      y = getFineTune(y, CO_BOTTOM);
      gravity |= Gravity.BOTTOM;
    }
    else {
      gravity |= Gravity.TOP;
    }
    Toast toast = Toast.makeText(getContext(), text, (longToast == true) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    // When both axes are unspecified, no gravity is set and the system's default position is kept.
    if ((x != CO_UNSPECIFIED) && (y != CO_UNSPECIFIED)) {
      toast.setGravity(gravity, x, y);
    }
    else if ((x != CO_UNSPECIFIED) && (y == CO_UNSPECIFIED)) {
      toast.setGravity(gravity, x, 0);
    }
    else if ((x == CO_UNSPECIFIED) && (y != CO_UNSPECIFIED)) {
      // With only y given, the left flag is cleared and the toast is centred horizontally.
      toast.setGravity((gravity & ~Gravity.LEFT) | Gravity.CENTER_HORIZONTAL, 0, y);
    }
    toast.show();
  }

  /**
   * Toasts are always created on the main thread, whatever thread calls this.
   */
  public void showToast(final String text, final int x, final int y, final boolean longToast) {
    runOnUiThread(
      new Runnable() {
        public void run() {
          showToastReal(text, x, y, longToast);
        }
      }
    );
  }

  // Select a radio menu item and deselect the others in its group
  public static void selectRadioMenuItem(HWMenuItem item, int id) {
    // The item is flagged selected even when no list containing it is found. Lists are searched in
    // the same order as onOptionsItemSelected: cycler, then main, then toolbar.
    item.Flags |= HWOS_MENUFLAGS_SELECTED;
    ArrayList<HWMenuItem> menu = null;

    // Find the menu that contains the item
    if (mCyclerMenu != null) {
      menu = findMenuList(mCyclerMenu, new AtomicInteger(HWMENUOFFSET_CYCLER), id);
    }
    if (menu == null) {
      if (mMenuItems != null) {
        menu = findMenuList(mMenuItems, new AtomicInteger(HWMENUOFFSET_NORMAL), id);
      }
    }
    if (menu == null) {
      if (mCurrentToolbar != null) {
        menu = findMenuList(mCurrentToolbar.TBMenu, new AtomicInteger(HWMENUOFFSET_TOOLBAR), id);
      }
    }
    // An item whose menu is not built or shown yet has no run to clear.
    if (menu == null) {
      return;
    }

    // Find the first item of the radio group
    int currentTopIdx = -1;
    // Finds where the radio run holding item starts, since each non-radio entry resets the start.
    // Example: [R1, R2, N, R3, R4] with item R4 ends at index 3, so only R3 is cleared.
    for (int c = 0; c < menu.size(); c++) {
      HWMenuItem scanItem = menu.get(c);
      if ((scanItem.Flags & HWOS_MENUFLAGS_RADIO) != 0) {
        if (currentTopIdx == -1) {
          currentTopIdx = c;
        }
      }
      else {
        currentTopIdx = -1;
      }
      if (item == scanItem) {
        break;
      }
    }

    // Deselect all others
    if (currentTopIdx != -1) {
      // Clears SELECTED on the rest of the run, up to the next non-radio entry or the end of the
      // list. Only flags change; the Android menu shows it after the next build.
      for (int c = currentTopIdx; c < menu.size(); c++) {
        HWMenuItem scanItem = menu.get(c);
        if ((scanItem.Flags & HWOS_MENUFLAGS_RADIO) == 0) {
          break;
        }
        if (scanItem != item) {
          scanItem.Flags &= ~HWOS_MENUFLAGS_SELECTED;
        }
      }
    }
  }

  /**
   * For radio items, checked is ignored, because selecting one always clears its neighbours; other
   * items follow checked.
   */
  public static void selectMenuItem(final HWMenuItem item, final boolean checked) {
    if ((item.Flags & HWOS_MENUFLAGS_RADIO) != 0) {
      selectRadioMenuItem(item, item.AndroidID);
    }
    else {
      if (checked == true) {
        item.Flags |= HWOS_MENUFLAGS_SELECTED;
      }
      else {
        item.Flags &= ~HWOS_MENUFLAGS_SELECTED;
      }
    }
  }

  // Get image request pixels, width and height
  public static int[] getImageReqPixels() {
    // Filled by onActivityResult for an image request; cleanupImageReq drops the array.
    return mImageReqPixels;
  }

  public static int getImageReqWidth() {
    return mImageReqWidth;
  }

  public static int getImageReqHeight() {
    return mImageReqHeight;
  }
  public static void cleanupImageReq() {
    mImageReqPixels = null;
    mImageReqWidth = 0;
    mImageReqHeight = 0;
  }

  // Send display activation message
  public static void sendDisplayActivationMessage() {
    // Invoke activation callbacks
    if (mCurrentContentView != null) {
      // A display is told through its OSD handle; a RapaGUI window only gets an event if it has a
      // handler for MUIA_Window_Activate.
      if (mCurrentDisplay != null) {
        onNativeActivateDisplay(mCurrentDisplay.OSD);
      }
      else {
        boolean hasEventCallback = RapaGUI.findWidgetTag(mCurrentContentView, MUI.MUIA_Window_Activate) != null;
        if (hasEventCallback == true) {
          RapaGUI.doRapaGUIEvent(mCurrentContentView, MUI.MUIA_Window_Activate, 0);
        }
      }
    }
  }

  /**
   * Mirrors the activation message for the view being left; showDisplay calls it before it changes
   * the current fields.
   */
  public static void sendDisplayDeactivationMessage() {
    // Invoke deactivation callbacks
    if (mCurrentContentView != null) {
      if (mCurrentDisplay != null) {
        onNativeDeactivateDisplay(mCurrentDisplay.OSD);
      }
      else {
        boolean hasEventCallback = RapaGUI.findWidgetTag(mCurrentContentView, MUI.MUIA_Window_Activate) != null;
        if (hasEventCallback == true) {
          RapaGUI.doRapaGUIEvent(mCurrentContentView, MUI.MUIA_Window_Activate, 0);
        }
      }
    }
  }

  // Peek clipboard
  public static int peekClipboard() {
    int result;
    // Other content is coerced to text; only an empty clipboard gives no text.
    if (mClipboardManager.getText() != null) {
      result = HWOS_CLIPTYPE_TEXT;
    }
    else {
      result = HWOS_CLIPTYPE_NONE;
    }
    return result;
  }

  // Clear clipboard
  public static void clearClipboard() {
    // Clearing stores empty text rather than removing the clip.
    mClipboardManager.setText("");
  }

  // Copy and paste
  public static void copyTextToClipboard(String text) {
    mClipboardManager.setText(text);
  }
  public static String getTextFromClipboard() {
    String result;
    CharSequence text = mClipboardManager.getText();
    // getText is null when the clipboard holds nothing.
    if (text != null) {
      result = text.toString();
    }
    else {
      result = null;
    }
    return result;
  }

  // Build the window cycler menu listing all open windows
  public static ArrayList<HWMenuItem> getWindowCyclerMenu() {
    ArrayList<HWMenuItem> result;
    // With fewer than two open windows there is nothing to switch to, so null is returned and no
    // cycler is shown. Otherwise a single "Windows" submenu holds one radio item per window. Each
    // item's ID is that window's view, for cycleToOpenWindow, and the visible window's item is
    // selected.
    if ((mOpenWindows != null) && (mOpenWindows.size() > 1)) {
      result = new ArrayList<HWMenuItem>();
      ArrayList<HWMenuItem> subMenu = new ArrayList<HWMenuItem>();
      for (int c = 0; c < mOpenWindows.size(); c++) {
        View view = mOpenWindows.get(c);
        View rootView;
        Object rootObj = view.getTag();
        String title;
        // RapaGUI windows take their title from the MUIA_Window_Title creation tag. Displays use
        // their stored title and are compared by root view, because the list holds their surface.
        if (rootObj instanceof HWWidget) {
          rootView = view;
          HWWidget widget = (HWWidget)rootObj;
          HWTagItem titleItem = HWTagItem.FindTagItem(widget.CreateTags, MUI.MUIA_Window_Title);
          title = (String)titleItem.ObjectData;
        }
        else {
          rootView = ((HWDisplay)rootObj).RootView;
          title = ((HWDisplay)rootObj).Title;
        }
        int flags = HWOS_MENUFLAGS_RADIO;
        if (mCurrentContentView == rootView) {
          flags |= HWOS_MENUFLAGS_SELECTED;
        }
        subMenu.add(
          new HWMenuItem(
            title, view, null, flags
          )
        );
      }
      result.add(new HWMenuItem("Windows", null, subMenu, 0));
    }
    else {
      result = null;
    }
    return result;
  }

  // Permission result
  @Override
  public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    switch (requestCode) {
    case PERMRESULT_PERMREQUEST:
      // The result is 1 only when no requested permission was refused. An interrupted request
      // gives empty results, which count as refused.
      int permGranted = (grantResults.length > 0) ? 1 : 0;
      for (int c = 0 ; c < grantResults.length; c++) {
        if (grantResults[c] != PackageManager.PERMISSION_GRANTED) {
          permGranted = 0;
          break;
        }
      }
      // Stored as the request result, then the runtime is woken to read it.
      mReqState = permGranted;
      resumeOrWakeup();
      break;
    }
  }

  // Activity result
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
    case RESULT_FILEREQUEST:
      if (resultCode == RESULT_OK) {
        // On OK, the stored string result is copied into the edit text given to fileRequest or
        // pathRequest. Any other result leaves it unchanged, and this case triggers no resume.
        if (mReqEditText != null) {
          mReqEditText.setText(mReqStringState);
        }
      }
      break;
    case RESULT_IMAGEREQUEST:
      int result;
      if (resultCode == RESULT_OK) {
        Uri uri = data.getData();
        try {
          // Get pixels
          Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
          mImageReqWidth = bitmap.getWidth();
          mImageReqHeight = bitmap.getHeight();
          // Pixels are copied row by row with a stride equal to the width, so a 640x480 image
          // fills 307200 ints.
          mImageReqPixels = new int[mImageReqWidth * mImageReqHeight];
          bitmap.getPixels(mImageReqPixels, 0, mImageReqWidth, 0, 0, mImageReqWidth, mImageReqHeight);
          result = 1;
        }
        catch (FileNotFoundException fe) {
          fe.printStackTrace();
          result = 0;
        }
        catch (IOException ie) {
          ie.printStackTrace();
          result = 0;
        }
      }
      else {
        result = 0;
      }
      // Stores 1 on success, and 0 for a cancel or a load failure; no pixels are stored in the
      // failure cases.
      setSystemRequestResult(result);
      resumeOrWakeup();
      break;
    case RESULT_CAMERAREQUEST:
      // The photo itself is written to the file from createImageFile; only success or failure is
      // recorded here.
      setSystemRequestResult((resultCode == RESULT_OK) ? 1 : 0);
      resumeOrWakeup();
      break;
    }
  }

	// Return path of the photo taken by the camera request
  public static String getCameraReqFile() {
    return mCurrentPhotoPath;
  }

	// Show list request dialog
    private void listRequestReal(final String reqtitle, final String text, final String[] list, int activeitem, boolean noCancel) {
		// Tapping a row only records its position. OK commits the choice and reports 1 when a row
		// is selected, or 0 when none is.
		final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		LayoutInflater inflater = mSingleton.getLayoutInflater();
		final View diagView = inflater.inflate(R.layout.listrequest, null);
		final TextView msgText = (TextView)diagView.findViewById(R.id.reqlistmsg);
		msgText.setText(text);
		ListView listView = (ListView)diagView.findViewById(R.id.reqlist);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, list));
		listView.setOnItemClickListener(
			new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					mReqListState = position;
				}
			}
		);
		builder
			.setView(diagView)
			.setCancelable(false)
			.setTitle(reqtitle)
			.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mReqState = (mReqListState == -1) ? 0 : 1;
				dialog.cancel();
				resumeOrWakeup();
			}
			});
		// With noCancel the dialog has only OK, and since it is not cancelable, OK is the only way
		// to close it.
		if (noCancel == false) {
			builder
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						mReqState = 0;
						mReqListState = -1;
						dialog.cancel();
						resumeOrWakeup();
					}
				});
		}
		final AlertDialog alert = builder.create();
		alert.show();
		// The dialog's list exists only after show, so the preselection happens here; -1
		// preselects nothing.
		if (activeitem != -1) {
			ListView innerListView = (ListView)alert.findViewById(R.id.reqlist);
			innerListView.setItemChecked(activeitem, true);
			innerListView.setSelection(activeitem);
		}
		// Starting the selection at activeitem lets OK without a tap return that row.
		mReqListState = activeitem;
    }

	// Fire list request
	public int listRequest(final String reqtitle, final String text, final String[] list, final int activeitem, final boolean noCancel) {
		// Returns 0 at once; after resumeOrWakeup the chosen row comes from getListRequestResult
		// and the button from getSystemRequestResult.
		mReqState = -1;
		if (isSingleThreaded() == true) {
			listRequestReal(reqtitle, text, list, activeitem, noCancel);
		}
		else {
			runOnUiThread(
				new Runnable() {
					public void run() {
						listRequestReal(reqtitle, text, list, activeitem, noCancel);
					}
				}
			);
		}
		return 0;
	}

	// Get or set result of list request
	public static int getListRequestResult() {
		return mReqListState;
	}
	public static void setListRequestResult(int result) {
		mReqListState = result;
	}

	// Get or set multi-request result
	public static String[] getMultiReqResult() {
		return mMultiReqResult;
	}
	public static void setMultiReqResult(String[] result) {
		mMultiReqResult = result;
	}

  // Get string request result
  public static String getStringRequestResult() {
    return mReqStringState;
  }

  // Get second string request result
  public static String getStringRequestResult2() {
    return mReqStringState2;
  }

  public static void setStringRequestResult(String value) {
    mReqStringState = value;
  }
  public static void setStringRequestResult2(String value) {
    mReqStringState2 = value;
  }

  // Vibrate device
  public static void vibrateDevice(int time) {
    // time is in milliseconds.
    Vibrator v = (Vibrator)mSingleton.getSystemService(Context.VIBRATOR_SERVICE);
    v.vibrate(time);
  }

	// Play system sound
	public static void playBeep() {
		// Plays the user's default notification sound rather than a generated tone.
		Uri notificationUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Ringtone r = RingtoneManager.getRingtone(getContext(), notificationUrl);
		r.play();
	}

	// Show color request
	public int colorRequest(final String reqtitle, final int initcolor) {
		// Returns 0 at once with mReqState at -1, and the picker opens on the main thread.
		mReqState = -1;
		if (isSingleThreaded() == true) {
			colorRequestReal(reqtitle, initcolor, null);
		}
		else {
			runOnUiThread(
				new Runnable() {
					public void run() {
						colorRequestReal(reqtitle, initcolor, null);
					}
				}
			);
		}
		return 0;
	}
	/**
	 * Shows ColorPickerDialog as non-cancelable; colorRequest always passes a null view.
	 */
	public void colorRequestReal(String reqtitle, int initcolor, View oscView) {
		ColorPickerDialog picker = new ColorPickerDialog(this, initcolor, reqtitle, oscView);
		picker.setCancelable(false);
		picker.show();
    }

	// Forward text input events to Hollywood
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int action = event.getAction();
		int keyCode = event.getKeyCode();
		// ACTION_MULTIPLE with KEYCODE_UNKNOWN carries a whole character string from
		// getCharacters. It is sent as UTF-8 text to the shown display, or to the Hollywood widget
		// inside a RapaGUI window; an OSD of 0 means there is no target.
		if ((action == KeyEvent.ACTION_MULTIPLE) && (keyCode == KeyEvent.KEYCODE_UNKNOWN)) {
			long osd;
			if (mCurrentDisplay != null) {
				osd = mCurrentDisplay.OSD;
			}
			else {
				osd = RapaGUI.findHollywoodWidget((ViewGroup)mCurrentContentView);
			}
			if (osd != 0) {
				onNativeUTF8Key(event.getCharacters(), osd);
			}
		}
		// The event still goes on to normal handling after being forwarded.
		return super.dispatchKeyEvent(event);
	}

	// Show or hide status bar
	public void showHideStatusBar(boolean visible) {
		if (mCurrentDisplay != null) {
			if (mCurrentDisplay.ImmMode != HWOS_IMMERSIVE_NONE) {
				return;   // Handled in immersive mode
			}
		}
		if (visible == true) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		mHideStatusBar = !visible;
    }

  // Launch activity to pick an image or take a photo
	public int imageRequest(final int flags) {
		// flags 4 picks an image from the gallery and 5 takes a photo; any other value returns
		// without launching anything. The return value is always 0, and the outcome arrives in
		// onActivityResult.
		mReqState = -1;
		Intent intent;
		switch (flags) {
		case 4:   // Pick image
		  intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      break;
    case 5:   // Take photo
      intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // Without a camera app, or when the file cannot be created, no activity is started.
      if (intent.resolveActivity(getPackageManager()) != null) {
        File photoFile = null;
        try {
          photoFile = createImageFile();
        }
        catch (IOException ex) {
          ex.printStackTrace();
        }
        if (photoFile != null) {
          // The camera app receives a content URI from the app's FileProvider rather than a file
          // path.
          Uri photoURI = FileProvider.getUriForFile(HollywoodActivity.this, "com.exampledev.runaway.fileprovider", photoFile);
          intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

          // Write access to take photo
          if (Build.VERSION.SDK_INT < 21) {
            if (Build.VERSION.SDK_INT < 16) {
              List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
              for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
              }
            }
            else {
              ClipData clip = ClipData.newUri(getContentResolver(), "photo Uri", photoURI);
              intent.setClipData(clip);
              intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
          }
          else {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          }
          startActivityForResult(intent, RESULT_CAMERAREQUEST);
          return 0;
        }
      }
      return 0;
		default:
      return 0;
		}
		startActivityForResult(intent, RESULT_IMAGEREQUEST);
    return 0;
  }

  /**
   * The name is JPEG_ plus the local date and time plus an underscore, and createTempFile appends
   * unique characters and .jpg, so calls within the same second still get distinct files. The file
   * is placed in the app-specific external Pictures folder, and its path is stored for
   * getCameraReqFile.
   */
  private File createImageFile() throws IOException {

    // Create an image file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    String imageFileName = "JPEG_" + timeStamp + "_";
    File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    File image = File.createTempFile(
      imageFileName,  /* prefix */
      ".jpg",         /* suffix */
      storageDir      /* directory */
    );
    // Save the file path for getCameraReqFile()
    mCurrentPhotoPath = image.getAbsolutePath();
    return image;
  }

	// Show system request dialog
	public void systemRequestReal(String reqtitle, String text, String gads) {
		// Extract options
		String[] opts = gads.split("\\|");
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		// gads lists button labels separated by |. One label maps it to 0. "Yes|No" maps Yes to 1
		// and No to 0. "A|B|C" maps A to 1, B (neutral) to 2 and C (negative) to 0. Labels after
		// the third are ignored.
		switch (opts.length) {
		case 1:
			mButtonMask[0] = 0;
			break;
		case 2:
			mButtonMask[0] = 1;
			mButtonMask[1] = 0;
			break;
		default:
			mButtonMask[0] = 1;
			mButtonMask[1] = 0;
			mButtonMask[2] = 2;
			break;
     }
		builder.setTitle(reqtitle)
			.setMessage(text)
			.setCancelable(false)
			.setPositiveButton(opts[0], new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				mReqState = mButtonMask[0];
				dialog.cancel();
				resumeOrWakeup();
			}
		});
		if (opts.length > 1) {
			// With three labels, the negative button takes the last label and the middle label
			// becomes the neutral button.
			builder.setNegativeButton(opts[opts.length > 2 ? 2 : 1], new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mReqState = mButtonMask[1];
					dialog.cancel();
					resumeOrWakeup();
				}
			});
		}
		if (opts.length > 2) {
			builder.setNeutralButton(opts[1], new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					mReqState = mButtonMask[2];
					dialog.cancel();
					resumeOrWakeup();
				}
			});
		}
		AlertDialog alert11 = builder.create();
		alert11.show();
    }

	// Fire system request
	public int systemRequest(final String reqtitle, final String text, final String gads) {
		// Returns 0 at once; the button value is read with getSystemRequestResult once
		// resumeOrWakeup has run.
		mReqState = -1;
		if (isSingleThreaded() == true) {
			systemRequestReal(reqtitle, text, gads);
		}
		else {
			runOnUiThread(
				new Runnable() {
					public void run() {
						systemRequestReal(reqtitle, text, gads);
					}
				}
			);
		}
		return 0;
  }

	// Get or set system request result
	public static int getSystemRequestResult() {
		// mReqState is -1 while a request is pending and is shared by every request kind.
		return mReqState;
    }
	public static void setSystemRequestResult(int result) {
		mReqState = result;
	}

  // Start the menu activity
  public int enterMenuMode(String hwVersion, String copyrightYear, String buildPlatform, String buildDate, String buildArch) {
    // MenuActivity is opened with startActivity, not for a result, so onActivityResult receives
    // nothing from it.
    mReqState = -1;
    Intent intent = new Intent(this, MenuActivity.class);
    intent.putExtra(".MenuActivity.hwVersion", hwVersion);
    intent.putExtra(".MenuActivity.copyrightYear", copyrightYear);
    intent.putExtra(".MenuActivity.buildPlatform", buildPlatform);
    intent.putExtra(".MenuActivity.buildDate", buildDate);
    intent.putExtra(".MenuActivity.buildArch", buildArch);
    startActivity(intent);
    return 0;
  }

	// Open path request
	public int pathRequest(String winTitle, String defDrawer, EditText reqEditText) {
		mReqState = -1;
		// The edit text is kept so onActivityResult can fill it; mode 3 puts FileRequest in path
		// mode.
		mReqEditText = reqEditText;
		Intent intent = new Intent(this, FileRequest.class);
		// A null or empty drawer starts at the root of external storage.
		if ((defDrawer != null) && (defDrawer.length() > 0)) {
			intent.putExtra(".FileRequest.DefDrawer", defDrawer);
		}
		else {
			// Initialize to external storage
			intent.putExtra(".FileRequest.DefDrawer", Environment.getExternalStorageDirectory().getAbsolutePath());
		}
		intent.putExtra(".FileRequest.Mode", 3);   // Path mode
		intent.putExtra(".FileRequest.Title", winTitle);
		startActivityForResult(intent, RESULT_FILEREQUEST);
		return 0;
    }

	// Open file request
	public int fileRequest(String winTitle, String title, String mask, int flags, String defDrawer, String defFile, EditText reqEditText) {
		// flags is passed through as the FileRequest mode, and the default file and mask are
		// passed as given.
		mReqState = -1;
		mReqEditText = reqEditText;
		Intent intent = new Intent(this, FileRequest.class);
		if ((defDrawer != null) && (defDrawer.length() > 0)) {
			intent.putExtra(".FileRequest.DefDrawer", defDrawer);
		}
		else {
			// Initialize to external storage
			intent.putExtra(".FileRequest.DefDrawer", Environment.getExternalStorageDirectory().getAbsolutePath());
		}
		intent.putExtra(".FileRequest.DefFile", defFile);
		intent.putExtra(".FileRequest.Mask", mask);
		intent.putExtra(".FileRequest.Mode", flags);
		intent.putExtra(".FileRequest.Title", title);
		intent.putExtra(".FileRequest.WinTitle", winTitle);
		startActivityForResult(intent, RESULT_FILEREQUEST);
		return 0;
    }

  // Back button
  @Override
  public void onBackPressed() {
    Log.v(TAG, "onBackPressed()");
    // A RapaGUI window with a close-request handler receives the event, and Back goes no further.
    if ((mCurrentDisplay == null) && (mCurrentContentView != null)) {
      if (RapaGUI.findWidgetTag(mCurrentContentView, MUI.MUIA_Window_CloseRequest) != null) {
        RapaGUI.doRapaGUIEvent(mCurrentContentView, MUI.MUIA_Window_CloseRequest, 0);
        return;
      }
    }
    if (mCurrentDisplay != null) {
      // A display that handles closing itself swallows Back. Every other case uses the default
      // behaviour, which finishes the activity.
      if (mCurrentDisplay.UserCloseWindow == true) {
        return;
      }
    }
    super.onBackPressed();
  }

  // Orientation change
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    Log.v(TAG, "onConfigurationChanged()");
    // mOrientation starts at -1 from initialize, so the first change always counts. Only RapaGUI
    // windows with an orientation handler are told.
    if (newConfig.orientation != mOrientation) {
      mOrientation = newConfig.orientation;
      if ((mCurrentContentView != null) && (mCurrentDisplay == null)) {
        if (RapaGUI.findWidgetTag(mCurrentContentView, MUI.MUIA_MyWindow_Orientation) != null) {
          RapaGUI.doRapaGUIEvent(mCurrentContentView, MUI.MUIA_MyWindow_Orientation, 0);
        }
      }
    }
  }

  /**
   * Sets up everything the runtime needs before its first focus gain: applet and options, the
   * native library and JNI, the threading mode, the clipboard, USB and the dummy display.
   */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    Log.v(TAG, "Device: " + android.os.Build.DEVICE);
    Log.v(TAG, "Model: " + android.os.Build.MODEL);
    Log.v(TAG, "onCreate()");
    super.onCreate(savedInstanceState);

    // Read applet and options from the intent
    Intent intent = getIntent();
    String action = intent.getAction();
    mApplet = null;
    // mContext is set before initialize, which resets every other static, including mSingleton
    // left from an earlier instance.
    mContext = this;
    initialize();

    // Opened as viewer for a file?
    if (Intent.ACTION_VIEW.equals(action)) {
      // When opened to view a file, the decoded data URI itself becomes the applet, with fixed
      // options.
      Uri magData = intent.getData();
      if (magData != null) {
        mApplet = Uri.decode(magData.toString());
        mOptions = "-keepscreenon -smoothscale";
      }
    }

    // Get program options
    if (mApplet == null) {
      // Otherwise the applet and options come from the launching intent's extras, and either may
      // be null.
      mApplet = intent.getStringExtra(".HollywoodActivity.Applet");
      mOptions = intent.getStringExtra(".HollywoodActivity.Options");
    }

    // Load native library
    System.loadLibrary("hollywoodjavaglue");

    // Setup JNI
    int scrwidth = getDeviceScreenWidth(false);
    int scrheight = getDeviceScreenHeight(false);
    int screalwidth = getDeviceScreenWidth(true);
    int screalheight = getDeviceScreenHeight(true);
    int topInset = getStatusBarHeight();
    // topInset is the status bar height plus the action bar height, the space above the content
    // when both are shown.
    topInset += RapaGUI.getActionBarHeight();
    nativeSetupJNI(scrwidth, scrheight, screalwidth, screalheight, topInset, getCurrentOrientation());

    // Check if we're using single-threaded Lua-based RapaGUI or multi-threaded native Hollywood
    mSingleThreaded = nativeIsRapaGUIApplet(mApplet);
    Log.v(TAG, "Single threaded: " + mSingleThreaded);

    // Set up clipboard
    mClipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);

    // USB
    mUsbManager = (UsbManager)getSystemService(USB_SERVICE);
    // The receiver is registered right after, so mUsbReceiver gets the permission reply; onDestroy
    // unregisters it.
    mPermissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), 0);
    IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
    registerReceiver(mUsbReceiver, filter);

    // Placeholder display used when no display is shown
    LinearLayout dispLayout = new LinearLayout(mContext);
    // An empty layout with no surface, OSD 0 and a hidden title bar, shown by showDisplay(null)
    // when no window is left.
    mDummyDisplay = new HWDisplay(dispLayout, /*HollywoodView*/null, /*Title*/ "Dummy", /*SubTitle*/"Dummy", /*HideTitleBar*/true, /*HideOptionsMenu*/true, /*FullScreen*/false, /*ImmMode*/0, /*NoCyclerMenu*/false, /*MenuItems*/null, /*OSD*/0);
    // mSingleton is set last, after every static the helpers rely on.
    mSingleton = this;
  }

  // Destruction
  @Override
  protected void onDestroy() {
    Log.v(TAG, "onDestroy()");
    // The delayed single-threaded start is dropped so it cannot run after the activity is gone.
    if (mInitHandler != null) {
      mInitHandler.removeCallbacksAndMessages(null);
    }

    // Wait for thread to stop
    if (isSingleThreaded() == false) {

      // Forbid thread execution
      mFutureTaskLock.lock();
      // Cancelling releases an HWThread blocked in displayDispatcherEntry, and the forbid flag
      // stops it from posting new tasks, so the join below can return.
      if (mCurrentFutureTask != null) {
        mCurrentFutureTask.cancel(false);
      }
      mForbidFutureTask = true;
      mFutureTaskLock.unlock();

      // Quit now
      mExitCalledFromJava = true;
      // nativeQuit asks the runtime to stop, and join then waits until HWThread has returned
      // before JNI is torn down.
      nativeQuit(0);

      // Wait thread before cleaning up
      if (mHWThread != null) {
        try {
          mHWThread.join();
        }
        catch (Exception e) {
          Log.v(TAG, "Exception from thread join: " + e);
        }
        mHWThread = null;
        Log.v(TAG, "Finished waiting for Hollywood thread");
      }
    }
    else {
      // terminateHollywood(true) sets this flag to skip the quit call here.
      if (mSkipNativeQuit == false) {
        nativeQuit(0);
      }
    }
    unregisterReceiver(mUsbReceiver);

    nativeCleanupJNI();
    super.onDestroy();
    // Statics outlive the activity within the process, so they are reset for the next instance
    // after JNI cleanup.
    initialize();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // No items are added here. Returning false hides the menu, and onPrepareOptionsMenu supplies
    // the items.
    return !mHideOptionsMenu;
  }

  // Low memory
  @Override
  public void onLowMemory() {
    Log.v(TAG, "onLowMemory()");
    super.onLowMemory();
  }

  // Build the options menu
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Decides the mode, then rebuilds the menu from scratch on every call. Example: a current
    // display with no menu and FullScreen false gives FULLSCREENWITHBAR, whose default menu offers
    // the two fullscreen entries.
    Log.v(TAG, "onPrepareOptionsMenu()");
    // Check for RapaGUI
    if (mRapaGUIMenu == false) {
      // Determine base menu mode for Hollywood menu
      if ((mHideOptionsMenu == false) && (mCurrentDisplay != null)) {
        if (mCurrentDisplay.MenuItems != null) {
          mMenuMode = HWMODE_HIDEBAR;
        }
        else {
          if (mCurrentDisplay.FullScreen == true) {
            mMenuMode = HWMODE_WINDOWED;
          }
          else {
            mMenuMode = HWMODE_FULLSCREENWITHBAR;
          }
        }
      }
      else {
        mMenuMode = HWMODE_FULLSCREEN;
      }
    }
    else {
      // Under RapaGUI control, the user menu is always shown.
      mMenuMode = HWMODE_HIDEBAR;
    }
    if (mMenuMode == HWMODE_FULLSCREEN) {
      return false;
    }

    // Add cycler submenu
    mCyclerMenu = mNoCyclerMenu ? null : getWindowCyclerMenu();
    // The default menu is cleared each time and created again below only in the two windowed
    // modes, so old entries never match in onOptionsItemSelected.
    mDefaultMenu = null;

    // Nothing to show?
    if ((mMenuMode == HWMODE_HIDEBAR) && (mCyclerMenu == null) && (mMenuItems == null) && (mCurrentToolbar == null)) {
      // Returning false shows no menu at all.
      return false;
    }
    // Each source is rebuilt into the cleared menu in a fixed order, each with its own ID band.
    menu.clear();

    // Main program
    ArrayList<HWMenuItem> rootMenu;
    AtomicInteger idCounter;
    AtomicInteger groupIdCounter;
    switch (mMenuMode) {
    case HWMODE_WINDOWED:
    case HWMODE_FULLSCREENWITHBAR:
      boolean hasFullScreen;
      boolean hasCloseFullScreen;
      if (mMenuMode == HWMODE_FULLSCREENWITHBAR) {
        hasFullScreen = true;
        hasCloseFullScreen = false;
      }
      else {
        hasFullScreen = false;
        hasCloseFullScreen = true;
      }

      // Build menu
      mDefaultMenu = new ArrayList<HWMenuItem>();
      if (hasFullScreen == true) {
        // Each default entry's ID is an AtomicInteger holding the HWMODE value it switches to:
        // Fullscreen 0, keep title bar 1, Quit fullscreen mode 2 and Hide title bar 3.
        mDefaultMenu.add(new HWMenuItem("Fullscreen", new AtomicInteger(0), /*children*/null, /*flags*/0));
        mDefaultMenu.add(new HWMenuItem("Fullscreen (keep title bar)", new AtomicInteger(1), /*children*/null, /*flags*/0));
      }
      if (hasCloseFullScreen == true) {
        mDefaultMenu.add(new HWMenuItem("Hide title bar", new AtomicInteger(3), /*children*/null, /*flags*/0));
        mDefaultMenu.add(new HWMenuItem("Quit fullscreen mode", new AtomicInteger(2), /*children*/null, /*flags*/0));
      }
      rootMenu = mDefaultMenu;
      idCounter = new AtomicInteger(HWMENUOFFSET_DEFAULT);
      groupIdCounter = new AtomicInteger(HWMENUOFFSET_DEFAULT + 1000);
      buildMenu(menu, rootMenu, idCounter, groupIdCounter);
      break;
    case HWMODE_HIDEBAR:
      if (mMenuItems != null) {
        rootMenu = mMenuItems;
      }
      else {
        // HIDEBAR without user items builds only the cycler and toolbar parts.
        break;
      }
      buildMenu(menu, rootMenu, new AtomicInteger(HWMENUOFFSET_NORMAL), new AtomicInteger(HWMENUOFFSET_NORMAL + 1000));
      break;
    }

    // Cycler and toolbar item
    if (mCyclerMenu != null) {
      buildMenu(menu, mCyclerMenu, new AtomicInteger(HWMENUOFFSET_CYCLER), new AtomicInteger(HWMENUOFFSET_CYCLER + 1000));
    }
    if (mCurrentToolbar != null) {
      buildMenu(menu, mCurrentToolbar.TBMenu, new AtomicInteger(HWMENUOFFSET_TOOLBAR), new AtomicInteger(HWMENUOFFSET_TOOLBAR + 1000));
    }
    return true;
  }

  // Menu item selected
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The Android ID is matched against each source in turn by recounting its IDs; the separate ID
    // bands keep matches from overlapping.
    Log.v(TAG, "onOptionsItemSelected()");
    // Which menu was selected?
    HWMenuItem match = null;
    if (mCyclerMenu != null) {
      match = findMenuId(mCyclerMenu, new AtomicInteger(HWMENUOFFSET_CYCLER), item.getItemId());
    }
    if (match == null) {
      if (mMenuItems != null) {
        match = findMenuId(mMenuItems, new AtomicInteger(HWMENUOFFSET_NORMAL), item.getItemId());
      }
    }
    if (match == null) {
      if (mDefaultMenu != null) {
        match = findMenuId(mDefaultMenu, new AtomicInteger(HWMENUOFFSET_DEFAULT), item.getItemId());
      }
    }
    if (match == null) {
      if (mCurrentToolbar != null) {
        match = findMenuId(mCurrentToolbar.TBMenu, new AtomicInteger(HWMENUOFFSET_TOOLBAR), item.getItemId());
      }
    }
    if (match != null) {
      // A match whose ID is null, such as the Windows header, does nothing.
      if (match.ID != null) {

        // Update radio and toggle state
        boolean checked = false;
        if ((match.Flags & HWOS_MENUFLAGS_RADIO) != 0) {
          if (item.isChecked() == true) {
            return true;   // Already checked
          }
          // Checks the Android item and clears the rest of its run in the flags; the native event
          // reports 1.
          item.setChecked(true);
          selectRadioMenuItem(match, item.getItemId());
          checked = true;
        }
        else if ((match.Flags & HWOS_MENUFLAGS_TOGGLE) != 0) {
          // Toggles flip the Android check state and mirror it in the SELECTED flag.
          checked = !item.isChecked();
          item.setChecked(checked);
          if (checked == true) {
            match.Flags |= HWOS_MENUFLAGS_SELECTED;
          }
          else {
            match.Flags &= ~HWOS_MENUFLAGS_SELECTED;
          }
        }
        // Toolbar entries get a full rebuild after a state change, so buildMenu reapplies their
        // check state and their flag-dependent icon tint.
        if ((((match.Flags & HWOS_MENUFLAGS_RADIO) != 0) || ((match.Flags & HWOS_MENUFLAGS_TOGGLE) != 0)) && (item.getItemId() >= HWMENUOFFSET_TOOLBAR)) {
          invalidateOptionsMenu();
        }

        // Invoke callback
        if (match.ID instanceof AtomicInteger) {
          // Default menu entries set the display's fullscreen state and pass the new mode to
          // native code: 0 and 1 set FullScreen, 2 and 3 clear it. The menu is then rebuilt for
          // the new mode.
          int androidEventID = ((AtomicInteger)match.ID).get();
          // Entering or leaving fullscreen mode?
          switch (androidEventID) {
          case HWMODE_FULLSCREEN:
          case HWMODE_FULLSCREENWITHBAR:
            if (mCurrentDisplay != null) {
              mCurrentDisplay.FullScreen = true;
            }
            break;
          case HWMODE_WINDOWED:
          case HWMODE_HIDEBAR:
            if (mCurrentDisplay != null) {
              mCurrentDisplay.FullScreen = false;
            }
            break;
          }
          nativeMobileModeSwitch(androidEventID);
          invalidateOptionsMenu();
        }
        else if (match.ID instanceof View) {
          // Cycler entries hold a window's view and switch to that window.
          cycleToOpenWindow((View)match.ID);
        }
        else if (match.ID instanceof String) {
          // Native menu callback
          if (mCurrentDisplay != null) {
            // Native menu items need a shown display to route to; evt is 1 when a radio or toggle
            // item was turned on, and 0 otherwise.
            nativeTriggerMenuItem((String)match.ID, checked ? 1 : 0, mCurrentDisplay.OSD);
          }
        }
        else {
          // Java callback
          RapaGUI.runEventCallback((Long)match.ID, 0);
        }
      }
    }
    // The selection is always reported as handled, whether or not it matched.
    return true;
  }

  // Pause
  @Override
  protected void onPause() {
    Log.v(TAG, "onPause()");
    super.onPause();
    // Leaving the activity resets the keyboard state and reports it to native code before the
    // native pause.
    if (mKeyboardVisible == true) {
      mKeyboardVisible = false;
      onNativeKeyboardVisible(false);
    }
    nativePause();
  }

  // Resume
  @Override
  protected void onResume() {
    Log.v(TAG, "onResume()");
    super.onResume();
    nativeResume();
  }

  // Start
  @Override
  protected void onStart() {
    Log.v(TAG, "onStart()");
    super.onStart();
    nativeStart();
  }

  // Stop
  @Override
  protected void onStop() {
    Log.v(TAG, "onStop()");
    super.onStop();
    nativeStop();
  }

  // Start Hollywood on first focus
  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    Log.v(TAG, "onWindowFocusChanged(): " + hasFocus);
    // The runtime starts on the first focus gain, not in onCreate.
    if (hasFocus == true) {
      if (mDidRunHollywood == false) {
        mDidRunHollywood = true;
        if (isSingleThreaded() == true) {
          // If native single-threaded init succeeds, the applet runs at once on the main thread.
          // Otherwise it starts 2000 ms later through mInitHandler, which onDestroy clears.
          if (nativeInitSingleThreaded() == true) {
            nativeRunHollywood(mApplet, mOptions);
          }
          else {
            // Start after a delay
            mInitHandler = new Handler();
            mInitHandler.postDelayed(
              new Runnable() {
                public void run() {
                  nativeRunHollywood(mApplet, mOptions);
                }
              }, 2000
            );
          }
        }
        else {
          // Multi-threaded mode runs HWMain on its own thread, which onDestroy joins.
          mHWThread = new Thread(new HWMain(), "HWThread");
          mHWThread.start();
        }
      }
      else if ((mCurrentDisplay != null) && (mCurrentDisplay.ImmMode != HWOS_IMMERSIVE_NONE)) {
        // Later focus gains reapply the immersive flags, for example after a dialog or another app
        // has held focus.
        setImmersiveModeReal(mCurrentDisplay.ImmMode);
      }
    }
  }

  // Open URL
  public int openURL(final String url) {
    Uri uri = Uri.parse(url);
    if (url.startsWith("file://") == false) {

      // Use native Android method
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      // Invoke activity
      try {
        startActivity(intent);
      }
      catch (ActivityNotFoundException anfe) {
        return ERR_FINDACTIVITY;
      }
    }
    else {

      // Launch app by package name if the path is not absolute
      if (url.substring(7).startsWith("/") == false) {
        try {

          // Get package name
          String packageName = url.substring(7);
          Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
          mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
          mainIntent.addFlags(0x10000);
          List<ResolveInfo> pkgAppsList = getPackageManager().queryIntentActivities(mainIntent, 0);

          // Find the correct entry
          for (ResolveInfo rInfo : pkgAppsList) {
            if (rInfo.activityInfo.packageName.equalsIgnoreCase(packageName)) {

              mainIntent = new Intent(Intent.ACTION_MAIN, null);
              mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

              ComponentName name = new ComponentName(rInfo.activityInfo.packageName, rInfo.activityInfo.name);
              mainIntent.setComponent(name);
              mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

              startActivity(mainIntent);
              return 0;
            }
          }
        }
        catch (ActivityNotFoundException anfe) {
        }
        // Reached when no launcher activity matches or when starting it failed.
        return ERR_FINDACTIVITY;
      }
      else {

        // Allow granting permissions
        Uri photoURI = FileProvider.getUriForFile(HollywoodActivity.this, "com.exampledev.runaway.fileprovider", new File(url.substring(7)));

        // Install APK?
        if (url.endsWith(".apk")) {
          // Install package
          Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);

          // grant READ access
          intent.setData(photoURI);
          // Read access is granted through the content URI; setFlags replaces any flags set
          // earlier.
          intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          try {
            // Invoke activity
            startActivity(intent);
          }
          catch (Exception ae) {
            Log.v(TAG, "Exception from startActivity: " + ae);
            return ERR_EXECUTE;
          }
        }
        else {
          // Get extension
          int idx = url.lastIndexOf('.');
          if ((idx > 0) && (idx < url.length() - 1)) {
            // Resolve type of file
            String mt = url.substring(idx + 1).toLowerCase();
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mt);
            // An unknown extension gives ERR_UNKNOWNMIMETYPE, and a type with no viewer app gives
            // ERR_NOMIMEVIEWER.
            if (mimeType != null) {
              Intent intent = new Intent(Intent.ACTION_VIEW, photoURI);

              // Grant READ access
              intent.setDataAndType(photoURI, mimeType);
              intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
              try {
                startActivity(intent);
              }
              catch (Exception ae) {
                Log.v(TAG, "Exception from startActivity: " + ae);
                return ERR_NOMIMEVIEWER;
              }
            }
            else {
              return ERR_UNKNOWNMIMETYPE;
            }
          }
          else {
            return ERR_WRONGUSAGE;
          }
        }
      }
    }
    return 0;
  }

  // Initialize
  public static void initialize() {
    // Resets every static except mContext to its starting value, and resets RapaGUI as well; it
    // runs at the start of onCreate and at the end of onDestroy. A new lock and a new window list
    // are created each time.
    mSingleton = null;
    mCurrentContentView = null;
    mCurrentDisplay = null;
    mCurrentToolbar = null;
    mDummyDisplay = null;
    mHWThread = null;
    mExitCalledFromJava = false;
    mDidRunHollywood = false;
    mSingleThreaded = false;
    mReqState = 0;
    mClipboardManager = null;
    mKeyboardVisible = false;
    mHideOptionsMenu = false;
    mMenuItems = null;
    mCyclerMenu = null;
    mDefaultMenu = null;
    mMenuMode = HWMODE_FULLSCREEN;
    mRapaGUIMenu = false;
    mNoCyclerMenu = false;
    mCurrentFutureTask = null;
    mForbidFutureTask = false;
    mFutureTaskLock = new ReentrantLock();
    mOpenWindows = new ArrayList<View>();
    // -1 matches no Android orientation, so onConfigurationChanged treats the first change as new.
    mOrientation = -1;
    mUsbManager = null;
    mPermissionIntent = null;
    mGotUsbPermission = -1; // -1 = unknown, 0 = no, 1 = yes
    mImageReqPixels = null;
    mImageReqWidth = 0;
    mImageReqHeight = 0;
    mCurrentPhotoPath = null;
    mHideStatusBar = false;
    mErrorString = null;
    mSkipNativeQuit = false;
    mTerminateCalled = false;
    mInitHandler = null;
    RapaGUI.initialize();
  }
  /**
   * Set by terminateHollywood; in single-threaded mode onDestroy reads it to skip nativeQuit.
   */
  private static boolean mSkipNativeQuit;
  /**
   * Once set, posted pipe, event and video-frame runnables skip their native calls.
   */
  private static boolean mTerminateCalled;

  // Terminate Hollywood, showing a pending error first
  public void terminateHollywood(boolean skipNativeQuit) {
    Log.v(TAG, "terminateHollywood() " + skipNativeQuit);
    mSkipNativeQuit = skipNativeQuit;
    mTerminateCalled = true;
    if (isSingleThreaded() == true) {
      // A pending error is shown first. Its OK clears the error and calls this method again, which
      // then finishes.
      if (mErrorString != null) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Hollywood")
          .setMessage(mErrorString)
          .setCancelable(false)
          .setPositiveButton("OK", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            mErrorString = null;
            terminateHollywood(mSkipNativeQuit);
          }
        });
        AlertDialog alert = builder.create();
        alert.show();
        return;
      }
    }
    else {
      // Dropping the thread reference makes onDestroy skip its join.
      mHWThread = null;
    }
    // finish leads to onDestroy, which quits the runtime and cleans up native state.
    finish();
    Log.v(TAG, "terminateHollywood() out");
  }

  // Set menu
  public static void setUserMenuNoDelg(final ArrayList<HWMenuItem> menuItems, boolean noCyclerMenu) {
    // Unlike setUserMenu, this sets the live menu directly and marks it as RapaGUI-controlled, so
    // onPrepareOptionsMenu uses HIDEBAR until showDisplay resets the flag.
    mMenuItems = menuItems;
    mRapaGUIMenu = true;
    mNoCyclerMenu = noCyclerMenu;
    mSingleton.invalidateOptionsMenu();
  }
}
