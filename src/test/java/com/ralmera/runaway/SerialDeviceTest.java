/*
 * Tests SerialDevice against Robolectric's USB manager and the UsbSerialDevice used here, whose
 * shown code keeps each setting in a public field and loops written bytes back to reads. A test
 * first registers a fabricated device with attach. It then opens it through open, which runs
 * openDevice on a second thread while the test thread answers the permission request by broadcast
 * and drives the main looper. Last, it checks the port's fields, which port reads from
 * SerialDevice's private mSerialDevice.
 */
package com.ralmera.runaway;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.ralmera.enginestub.Engine;
import com.ralmera.runaway.usbserial.usbserial.UsbSerialDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class SerialDeviceTest
{
	private HollywoodDelegate activity;

	@Before
	public void setUp()
	{
		// Clears the recorded engine calls and restores the default answers before a fresh launch,
		// so no state leaks between tests.
		Engine.reset();
		activity = AppletRunTest.launch().get();
	}

	/**
	 * Registers a device with one configuration holding the given number of interfaces; zero
	 * interfaces makes the port's syncOpen fail.
	 */
	private UsbDevice attach(String name, int vendor, int interfaces)
	{
		UsbConfiguration config = new UsbConfiguration(1, "config", 0, 0);
		Parcelable[] list = new Parcelable[interfaces];
		for (int i = 0; i < interfaces; i++)
			list[i] = new UsbInterface(i, 0, "serial", 2, 0, 0);
		// setInterfaces and the UsbDevice constructor are hidden Android APIs, so they are reached
		// by reflection; the parameter types must match the constructor exactly or callConstructor
		// cannot find it.
		ReflectionHelpers.callInstanceMethod(config, "setInterfaces", ClassParameter.from(Parcelable[].class, list));
		UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class,
			ClassParameter.from(String.class, name), ClassParameter.from(int.class, vendor), ClassParameter.from(int.class, 0x6001),
			ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
			ClassParameter.from(String.class, "maker"), ClassParameter.from(String.class, "serial"), ClassParameter.from(String.class, "1.0"),
			ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[] { config }),
			ClassParameter.from(IUsbSerialReader.class, new IUsbSerialReader.Stub()
			{
				@Override
				public String getSerial(String packageName)
				{
					return "1";
				}
			}), ClassParameter.from(boolean.class, false),
			ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
			ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false));
		// False means the device has no permission yet, so openDevice has to request it and wait
		// for the answer.
		shadowOf(HollywoodActivity.mUsbManager).addOrUpdateUsbDevice(device, false);
		return device;
	}

	/** Runs openDevice on an engine thread and answers each permission request as the system would. */
	private boolean open(SerialDevice serial, boolean grant) throws Exception
	{
		// The FutureTask carries openDevice's result, or its exception, back to the test thread
		// through get.
		FutureTask<Boolean> task = new FutureTask<Boolean>(serial::openDevice);
		Thread thread = new Thread(task, "HWThread");
		thread.start();
		while (thread.isAlive())
		{
			// While the shared flag reads -1 the test answers with a broadcast; if the flag stays
			// -1 over several polls, it sends another one.
			if (HollywoodActivity.mGotUsbPermission == -1)
			{
				// Takes the first listed device, so each test removes a device before attaching
				// the next one.
				UsbDevice device = HollywoodActivity.mUsbManager.getDeviceList().values().iterator().next();
				activity.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
					.putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, grant));
			}
			// The permission receiver runs on the main looper; without idling it here, the
			// broadcast would never be delivered and openDevice would keep waiting.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		// Rethrows any exception from openDevice wrapped in an ExecutionException.
		return task.get();
	}

	/** A serial device with the given RS232 codes, opened on an attached device. */
	private SerialDevice opened(int baud, int dataBits, int stopBits, int parity, int flow) throws Exception
	{
		// 0x0403 is the vendor id that openDevice accepts in these tests, unlike 7531 in the
		// failure test.
		attach("/dev/bus/usb/001/002", 0x0403, 1);
		SerialDevice serial = new SerialDevice(baud, dataBits, stopBits, parity, flow);
		assertTrue(open(serial, true));
		return serial;
	}

	private static UsbSerialDevice port(SerialDevice serial)
	{
		return ReflectionHelpers.getField(serial, "mSerialDevice");
	}

	@Test
	public void openDeviceAsksPermissionAndAppliesSettings() throws Exception
	{
		// Traced through the asserts: baud code 3 gives 9600, data code 3 gives 8 (code plus 5),
		// stop code 1 gives 2, parity 2 passes through, and flow code 2 gives 3.
		SerialDevice serial = opened(3, 3, 1, 2, 2);
		UsbSerialDevice port = port(serial);
		assertTrue(port.open);
		assertEquals(9600, port.baudRate);
		assertEquals(8, port.dataBits);
		assertEquals(2, port.stopBits);
		assertEquals(2, port.parity);
		assertEquals(3, port.flowControl);
	}

	@Test
	public void openDeviceFailsWithoutDevicePermissionOrOpening() throws Exception
	{
		SerialDevice serial = new SerialDevice(3, 3, 0, 0, 0);
		// This call runs on the test thread with no one to answer a permission request, so both
		// rejections here must come back without waiting for one.
		assertFalse(serial.openDevice());
		UsbDevice hub = attach("/dev/bus/usb/001/003", 7531, 1);
		assertFalse(serial.openDevice());
		shadowOf(HollywoodActivity.mUsbManager).removeUsbDevice(hub);
		UsbDevice refused = attach("/dev/bus/usb/001/004", 0x0403, 1);
		// The permission is refused, so no port is kept.
		assertFalse(open(serial, false));
		assertNull(port(serial));
		shadowOf(HollywoodActivity.mUsbManager).removeUsbDevice(refused);
		attach("/dev/bus/usb/001/005", 0x0403, 0);
		// Permission is granted, but the device has no interface, so syncOpen fails and the port
		// is dropped.
		assertFalse(open(serial, true));
		assertNull(port(serial));
	}

	@Test
	public void settingsTurnCodesIntoValuesAndRejectUnknownCodes() throws Exception
	{
		SerialDevice serial = opened(0, 0, 0, 0, 0);
		UsbSerialDevice port = port(serial);
		// The table index is the code: codes 9 and 10 give 600 and 1200, after 460800, so the
		// order is not ascending.
		int[] bauds = { 300, 2400, 4800, 9600, 19200, 38400, 57600, 115200, 460800, 600, 1200 };
		for (int code = 0; code < bauds.length; code++)
		{
			assertTrue(serial.setBaudRate(code));
			assertEquals(bauds[code], port.baudRate);
		}
		// Code 11 is past the table; it is rejected and the port keeps the last rate, 1200.
		assertFalse(serial.setBaudRate(11));
		assertEquals(1200, port.baudRate);
		assertTrue(serial.setDataBits(0));
		assertEquals(5, port.dataBits);
		assertFalse(serial.setDataBits(4));
		assertTrue(serial.setStopBits(0));
		assertEquals(1, port.stopBits);
		assertFalse(serial.setStopBits(2));
		assertTrue(serial.setParity(1));
		assertEquals(1, port.parity);
		assertFalse(serial.setParity(3));
		assertTrue(serial.setFlowControl(1));
		assertEquals(1, port.flowControl);
		assertFalse(serial.setFlowControl(3));
		assertEquals(1, port.flowControl);
		assertTrue(serial.setDTR(1));
		assertTrue(port.dtr);
		assertTrue(serial.setRTS(1));
		assertTrue(serial.setRTS(0));
		assertFalse(port.rts);
		// DTR and RTS accept only 0 and 1; a rejected value leaves the line as it was, so dtr
		// stays true.
		assertFalse(serial.setDTR(2));
		assertFalse(serial.setRTS(-1));
		assertTrue(port.dtr);
	}

	@Test
	public void writeAndReadBytesThenClose() throws Exception
	{
		SerialDevice serial = opened(3, 3, 0, 0, 0);
		UsbSerialDevice port = port(serial);
		assertEquals(5, serial.writeBytes("hello".getBytes(), 5));
		byte[] buffer = new byte[8];
		// Five bytes were looped back; reading 3 leaves 2, a read of 8 returns those 2, and a read
		// of an empty buffer returns 0.
		assertEquals(3, serial.readBytes(buffer, 3));
		assertArrayEquals("hel".getBytes(), java.util.Arrays.copyOf(buffer, 3));
		assertEquals(2, serial.readBytes(buffer, 8));
		assertEquals(0, serial.readBytes(buffer, 8));
		serial.closeDevice();
		assertFalse(port.open);
		assertNull(port(serial));
		// Closing twice must not throw once the port is already gone.
		serial.closeDevice();
	}
}
