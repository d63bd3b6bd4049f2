// Stand-in for the USB serial library that SerialDevice imports; no registry here serves it.
// It has only the members that SerialDevice calls. An open device keeps its settings and loops
// the bytes written to it back to its reads.
package com.ralmera.runaway.usbserial.usbserial;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;

import java.io.ByteArrayOutputStream;

public class UsbSerialDevice
{
	public final UsbDevice device;
	public final UsbDeviceConnection connection;
	public boolean open;
	public int baudRate;
	public int dataBits;
	public int stopBits;
	public int parity;
	public int flowControl;
	public boolean dtr;
	public boolean rts;
	private final ByteArrayOutputStream mPending = new ByteArrayOutputStream();

	private UsbSerialDevice(UsbDevice device, UsbDeviceConnection connection)
	{
		this.device = device;
		this.connection = connection;
	}

	public static UsbSerialDevice createUsbSerialDevice(UsbDevice device, UsbDeviceConnection connection)
	{
		return new UsbSerialDevice(device, connection);
	}

	/**
	 * A serial port needs a USB interface to talk through; a device without one does not open.
	 */
	public boolean syncOpen()
	{
		open = device.getInterfaceCount() > 0;
		return open;
	}

	public void syncClose()
	{
		open = false;
	}

	public synchronized int syncWrite(byte[] buffer, int length)
	{
		mPending.write(buffer, 0, length);
		return length;
	}

	public synchronized int syncRead(byte[] buffer, int length)
	{
		byte[] pending = mPending.toByteArray();
		int count = Math.min(length, pending.length);
		System.arraycopy(pending, 0, buffer, 0, count);
		mPending.reset();
		mPending.write(pending, count, pending.length - count);
		return count;
	}

	public void setBaudRate(int baudRate) { this.baudRate = baudRate; }
	public void setDataBits(int dataBits) { this.dataBits = dataBits; }
	public void setStopBits(int stopBits) { this.stopBits = stopBits; }
	public void setParity(int parity) { this.parity = parity; }
	public void setFlowControl(int flowControl) { this.flowControl = flowControl; }
	public void setDTR(boolean state) { dtr = state; }
	public void setRTS(boolean state) { rts = state; }
}
