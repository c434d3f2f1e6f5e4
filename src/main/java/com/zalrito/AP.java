package com.zalrito;

import com.zalrito.swig.apdmJNI;

import java.util.List;

/**
 * A wireless access point.
 */
public class AP {

	private final long handle;

	private AP(long handle) {
		this.handle = handle;
	}

	public static int getNumAPsAttached() {
		return apdmJNI.ap_count();
	}

	/**
	 * Open the access point at the index, or give null when it can't be opened.
	 */
	public static AP openAPByIndex(int index) {
		long handle = apdmJNI.ap_open(index);
		return handle == 0 ? null : new AP(handle);
	}

	/**
	 * Add a line naming the access point and its firmware to info, and one naming a failed check to errors.
	 */
	public void systemCheck(List<String> info, List<String> errors) {
		String name = "Access point " + apdmJNI.ap_get_serial(handle);
		info.add(name + ": firmware version " + apdmJNI.ap_get_firmware_version(handle));
		APDMException.report(apdmJNI.ap_check(handle), name, errors);
	}

	public void close() throws APDMException {
		APDMException.check(apdmJNI.ap_close(handle));
	}

}
