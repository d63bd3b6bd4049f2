/*
 * Wraps one USB serial port opened through UsbSerialDevice. The constructor stores line settings
 * as small codes. openDevice walks the USB device list, skips vendor ID 7531, asks permission for
 * each remaining device and blocks until the answer arrives. For the first device that grants a
 * connection, it creates and opens a serial device and applies the stored codes through the
 * setters. The setters translate each code into the value passed to UsbSerialDevice and return
 * false for an unknown code. readBytes, writeBytes and the setters need a successful openDevice
 * first, and closeDevice releases both handles.
 */
package com.ralmera.runaway;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.util.Log;

import com.ralmera.runaway.usbserial.usbserial.UsbSerialDevice;

import java.util.Iterator;
import java.util.Map;

public class SerialDevice
{
    /**
     * Log tag for the exception message written in openDevice.
     */
    public  static final String TAG = "Hollywood";

    /**
     * Baud codes are indexes, not rates, and are not in speed order: codes 9 and 10 are 600 and
     * 1200 bps. setBaudRate maps them.
     */
    private static final int RS232_BAUD_300     = 0;
    private static final int RS232_BAUD_2400    = 1;
    private static final int RS232_BAUD_4800    = 2;
    private static final int RS232_BAUD_9600    = 3;
    private static final int RS232_BAUD_19200   = 4;
    private static final int RS232_BAUD_38400   = 5;
    private static final int RS232_BAUD_57600   = 6;
    private static final int RS232_BAUD_115200  = 7;
    private static final int RS232_BAUD_460800  = 8;
    private static final int RS232_BAUD_600     = 9;
    private static final int RS232_BAUD_1200    = 10;
    /**
     * Stored baud code from the constructor, applied when openDevice succeeds.
     */
    private int mBaud;


    private static final int RS232_DATA_5       = 0;
    private static final int RS232_DATA_6       = 1;
    private static final int RS232_DATA_7       = 2;
    private static final int RS232_DATA_8       = 3;
    private int mDataBits;

    private static final int RS232_STOP_1       = 0;
    private static final int RS232_STOP_2       = 1;
    private int mStopBits;

    private static final int RS232_FLOW_OFF     = 0;
    private static final int RS232_FLOW_HW      = 1;
    /**
     * setFlowControl sends code 2 to the device as 3 rather than passing it through.
     */
    private static final int RS232_FLOW_XON_XOFF = 2;
    private int mFlowControl;

    private static final int RS232_PARITY_NONE  = 0;
    private static final int RS232_PARITY_ODD   = 1;
    private static final int RS232_PARITY_EVEN  = 2;
    private int mParity;

    private static final int RS232_DTR_OFF      = 0;
    private static final int RS232_DTR_ON       = 1;

    private static final int RS232_RTS_OFF      = 0;
    private static final int RS232_RTS_ON       = 1;

    /**
     * Both handles are null until openDevice succeeds and again after closeDevice.
     */
    private UsbDeviceConnection mConnection;
    private UsbSerialDevice mSerialDevice;

    /**
     * Codes are stored without checking. An invalid one is only caught when its setter runs inside
     * openDevice, and that setter's false result does not fail the open.
     */
    SerialDevice(int baudrate, int databits, int stopbits, int parity, int flow)
    {
        mBaud        = baudrate;
        mDataBits    = databits;
        mStopBits    = stopbits;
        mParity      = parity;
        mFlowControl = flow;
    }

    //---------------------------------------------------------------------------------------------------------------------
    // close serial device and USB connection
    //---------------------------------------------------------------------------------------------------------------------
    public void closeDevice()
    {
        // The finally block clears both fields even if a close call throws, so a later call sees
        // no stale handle. The serial device is closed before the connection it runs over.
        try
        {
            if (mSerialDevice != null)
            {
                mSerialDevice.syncClose();
            }
            if (mConnection != null)
            {
                mConnection.close();
            }
        }
        finally
        {
            mSerialDevice = null;
            mConnection   = null;
        }
    }

    //---------------------------------------------------------------------------------------------------------------------
    // Scan through device list skipping vendor ID 7531. For each other device, request permission and wait for the
    // answer. If granted, open the serial port and apply the stored settings.
    // Returns true for success.
    //---------------------------------------------------------------------------------------------------------------------
    public boolean openDevice()
    {
        // HollywoodActivity.mUsbManager must be set before this is called.
        Map<String, UsbDevice> deviceList = HollywoodActivity.mUsbManager.getDeviceList();
        // An empty list skips straight to returning false.
        if (deviceList.isEmpty() == false)
        {
            // --- Scan through USB device list ---
            Iterator<UsbDevice> iterator = deviceList.values().iterator();

            // Devices are tried in the map's iteration order; the first that opens wins, and the
            // rest are never asked for permission.
            while (iterator.hasNext())
            {
                UsbDevice usbDevice = iterator.next();
                int vendorid = usbDevice.getVendorId();
                int productid = usbDevice.getProductId();
                // --- Ignore devices using vendor ID 7531 (0x1D6B) ---
                if ((vendorid != 7531))
                {
                    if (productid != 1 || productid != 2 || productid != 3)
                    {
                        // --- Get app permission to access USB device  ---
                        HollywoodActivity.mGotUsbPermission = -1;
                        // Resetting the flag to -1 before the request keeps a result left over
                        // from an earlier device from being read as this device's answer.
                        HollywoodActivity.mUsbManager.requestPermission(usbDevice, HollywoodActivity.mPermissionIntent);
                        // Nothing in this loop changes the flag, so it blocks the calling thread,
                        // polling every 10 ms, until another thread stores the permission result.
                        while (HollywoodActivity.mGotUsbPermission == -1)    // wait for acceptance
                        {
                            try
                            {
                                Thread.sleep(10);
                            }
                            catch (InterruptedException ex)
                            {
                                // Re-asserts the interrupt status instead of dropping it; the loop
                                // still runs until the flag changes.
                                Thread.currentThread().interrupt();
                            }
                        }
                        // --- Permission granted, create device connection  ---
                        if (HollywoodActivity.mGotUsbPermission == 1)
                        {
                            try
                            {
                                // An exception here is logged, and the device is then judged by
                                // whether mConnection is non-null.
                                mConnection = HollywoodActivity.mUsbManager.openDevice(usbDevice);
                            }
                            catch (Exception ex)
                            {
                                Log.v(TAG, "*** CAUGHT AN EXCEPTION: " + ex.getMessage());
                            }

                            // A null connection skips this device, and the loop moves on.
                            if (mConnection != null)
                            {
                                // --- Got a connection, now try to create serial device and association ---
                                mSerialDevice = UsbSerialDevice.createUsbSerialDevice(usbDevice, mConnection);
                                // The stored settings are applied only after syncOpen succeeds, in
                                // the order baud, data, stop, parity, flow.
                                if (mSerialDevice != null && mSerialDevice.syncOpen())
                                {
                                    // --- Found device, set remaining parameters ---
                                    setBaudRate(mBaud);
                                    setDataBits(mDataBits);
                                    setStopBits(mStopBits);
                                    setParity(mParity);
                                    setFlowControl(mFlowControl);
                                    return true;
                                }
                                // --- Something went wrong, close device ---
                                closeDevice();
                            }
                        }
                    }
                }
            }
        }
        // Reached when the list is empty, every device is skipped or refused, or none could be
        // opened.
        return false;
    }

    //--------------------------------------------------------------------------------------------
    // read data and return number of bytes written into transfer buffer
    //--------------------------------------------------------------------------------------------
    public int readBytes(byte[] buffer, int bytesrequested)
    {
        // Throws NullPointerException if no device is open; the count comes straight from
        // syncRead.
        int byteswritten = mSerialDevice.syncRead(buffer, bytesrequested);

        return byteswritten;
    }

    //--------------------------------------------------------------------------------------------
    // set baud rate to new value, return false for error
    //--------------------------------------------------------------------------------------------
    public boolean setBaudRate(int code)
    {
        int baudinbps = 0;

        // Example: code 3 gives 9600 and code 9 gives 600. Any code outside 0 to 10 returns false
        // before the device is touched.
        switch (code)
        {
            case RS232_BAUD_300:
                baudinbps = 300;
                break;

            case RS232_BAUD_2400:
                baudinbps = 2400;
                break;

            case RS232_BAUD_4800:
                baudinbps = 4800;
                break;

            case RS232_BAUD_9600:
                baudinbps = 9600;
                break;

            case RS232_BAUD_19200:
                baudinbps = 19200;
                break;

            case RS232_BAUD_38400:
                baudinbps = 38400;
                break;

            case RS232_BAUD_57600:
                baudinbps = 57600;
                break;

            case RS232_BAUD_115200:
                baudinbps = 115200;
                break;

            case RS232_BAUD_460800:
                baudinbps = 460800;
                break;

            case RS232_BAUD_600:
                baudinbps = 600;
                break;

            case RS232_BAUD_1200:
                baudinbps = 1200;
                break;

            default:
                return false;
        }

        // mSerialDevice must be non-null here. During openDevice it is, since the setters run only
        // after syncOpen.
        mSerialDevice.setBaudRate(baudinbps);

        return true;
    }

    //--------------------------------------------------------------------------------------------
    // set DTR, return false for error
    //--------------------------------------------------------------------------------------------
    public boolean setDTR(int falg)
    {
        // Only codes 0 and 1 are accepted; anything else returns false without touching the
        // device.
        switch (falg)
        {
            case RS232_DTR_OFF:
            case RS232_DTR_ON:
                break;

            default:
                return false;
        }
        // Codes 0 and 1 map to false and true.
        mSerialDevice.setDTR(falg != 0);

        return true;
    }

    //--------------------------------------------------------------------------------------------
    // set data bits on device, return false for invalid databits
    //--------------------------------------------------------------------------------------------
    public boolean setDataBits(int databits)
    {
        int bits = 0;

        // Codes 0 to 3 map to 5 to 8 data bits; for example, code 3 gives 8.
        switch (databits)
        {
            case RS232_DATA_5:
                bits = 5;
                break;

            case RS232_DATA_6:
                bits = 6;
                break;

            case RS232_DATA_7:
                bits = 7;
                break;

            case RS232_DATA_8:
                bits = 8;
                break;

            default:
                return false;
        }
        // Reached only after a valid code, so the device never receives an unmapped value.
        mSerialDevice.setDataBits(bits);

        return true;
    }

    //--------------------------------------------------------------------------------------------
    // set flow control, return false for error
    //--------------------------------------------------------------------------------------------
    public boolean setFlowControl(int flow)
    {
        int param = 0;

        // Off and hardware pass through as 0 and 1, while XON/XOFF code 2 is sent as 3.
        switch (flow)
        {
            case RS232_FLOW_OFF:
                param = 0;
                break;

            case RS232_FLOW_HW:
                param = 1;
                break;

            case RS232_FLOW_XON_XOFF:
                param = 3;
                break;

            default:
                return false;
        }
        mSerialDevice.setFlowControl(param);

        return true;
    }

    //--------------------------------------------------------------------------------------------
    // set parity, return false for error
    //--------------------------------------------------------------------------------------------
    public boolean setParity(int parity)
    {
        int param = 0;

        // Parity codes pass through unchanged; the switch only rejects values outside 0 to 2.
        switch (parity)
        {
            case RS232_PARITY_NONE:
                param = 0;
                break;

            case RS232_PARITY_ODD:
                param = 1;
                break;

            case RS232_PARITY_EVEN:
                param = 2;
                break;

            default:
                return false;
        }
        mSerialDevice.setParity(param);

        return true;
    }

    //--------------------------------------------------------------------------------------------
    // set RTS, return false for error
    //--------------------------------------------------------------------------------------------
    public boolean setRTS(int flag)
    {
        switch (flag)
        {
            case RS232_RTS_OFF:
            case RS232_RTS_ON:
                break;

            default:
                return false;
        }
        // Only codes 0 and 1 reach the device, as false and true.
        mSerialDevice.setRTS(flag != 0);

        return true;
    }

    //--------------------------------------------------------------------------------------------
    // set stop bits to device, return false for invalid stopbits
    //--------------------------------------------------------------------------------------------
    public boolean setStopBits(int stopbits)
    {
        int bits = 0;

        // Code 0 gives 1 stop bit and code 1 gives 2.
        switch (stopbits)
        {
            case RS232_STOP_1:
                bits = 1;
                break;

            case RS232_STOP_2:
                bits = 2;
                break;

            default:
                return false;
        }
        mSerialDevice.setStopBits(bits);

        return true;
    }

    //--------------------------------------------------------------------------------------------
    // write bytes and return number written from transfer buffer
    //--------------------------------------------------------------------------------------------
    public int writeBytes(byte[] buffer, int bytesrequested)
    {
        // Like readBytes, this needs an open device; it returns whatever count syncWrite reports.
        int byteswritten = mSerialDevice.syncWrite(buffer, bytesrequested);
        return byteswritten;
    }
}
