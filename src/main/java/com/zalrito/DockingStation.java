package com.zalrito;

import com.zalrito.swig.apdmJNI;

import java.util.ArrayList;
import java.util.List;

/**
 * A docking station, and the monitor docked in it.
 */
public class DockingStation {

	/** Milliseconds to wait for a docking station to show up on the bus. */
	public static final long DEFAULT_DEVICE_BUS_RESET_TIMEOUT = 10000;

	private final long handle;

	/** The monitor present in the dock when it was opened, or null. */
	public Device attachedDevice;

	private DockingStation(long handle) {
		this.handle = handle;
		if (isMonitorPresent()) {
			attachedDevice = new Device(handle, getDockedModuleId());
		}
	}

	public static int getNumAttached() {
		return apdmJNI.dock_count();
	}

	/**
	 * Open the docking station at the index, or give null when it can't be opened.
	 */
	public static DockingStation openByIndex(int index) {
		long handle = apdmJNI.dock_open(index);
		return handle == 0 ? null : new DockingStation(handle);
	}

	/**
	 * Serial numbers of all attached docking stations, by index.
	 */
	public static List<Long> getDockIdList() throws APDMException {
		List<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < getNumAttached(); i++) {
			DockingStation ds = openByIndex(i);
			ids.add(ds.getSerialNumber());
			ds.close();
		}
		return ids;
	}

	/**
	 * Index of the attached docking station with the serial number, or -1.
	 */
	public static int getIndexBySerialNumberStatic(long serial) throws APDMException {
		return getDockIdList().indexOf(serial);
	}

	/**
	 * Wait until a docking station with the serial number is attached, for at most timeout_ms.
	 */
	public static void waitForIdToShowUpOnBusStatic(long serial, long timeout_ms) throws Exception {
		long end_time = System.currentTimeMillis() + timeout_ms;
		while (!getDockIdList().contains(serial)) {
			if (System.currentTimeMillis() > end_time) {
				throw new APDMException("Docking station " + serial + " did not show up on the bus");
			}
			Thread.sleep(100);
		}
	}

	public long getSerialNumber() {
		return apdmJNI.dock_get_serial(handle);
	}

	public boolean isMonitorPresent() {
		return apdmJNI.dock_is_monitor_present(handle);
	}

	public long getDockedModuleId() {
		return apdmJNI.dock_get_monitor_id(handle);
	}

	public boolean isMonitorDataForwardingEnabled() {
		return apdmJNI.dock_is_forwarding_enabled(handle);
	}

	/**
	 * Add a line naming the dock and its firmware to info, and one naming a failed check to errors.
	 */
	public void systemCheck(List<String> info, List<String> errors) {
		String name = "Docking station " + getSerialNumber();
		info.add(name + ": firmware version " + apdmJNI.dock_get_firmware_version(handle));
		APDMException.report(apdmJNI.dock_check(handle), name, errors);
	}

	public void close() throws APDMException {
		APDMException.check(apdmJNI.dock_close(handle));
	}

}
