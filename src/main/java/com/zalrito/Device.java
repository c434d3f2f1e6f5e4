package com.zalrito;

import com.zalrito.swig.APDM_Status;
import com.zalrito.swig.apdmJNI;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * A monitor, reached through the docking station that holds it.
 */
public class Device {

	private final long dock_handle;
	private final long module_id;

	Device(long dock_handle, long module_id) {
		this.dock_handle = dock_handle;
		this.module_id = module_id;
	}

	/**
	 * Add a line naming the monitor, its dock and its firmware to info, and one naming a failed check to errors.
	 */
	public void systemCheck(List<String> info, List<String> errors, long dock_serial) {
		String name = "Monitor " + module_id + " in docking station " + dock_serial;
		info.add(name + ": firmware version " + apdmJNI.monitor_get_firmware_version(dock_handle));
		APDMException.report(apdmJNI.monitor_check(dock_handle), name, errors);
	}

	/**
	 * Write the firmware in an Intel HEX file to the monitor, record by record, telling the listener
	 * the progress.
	 */
	public void updateFirmware(String hex_file, FirmwareUpdateListener listener) throws APDMException {
		List<String> records;
		try {
			records = Files.readAllLines(Paths.get(hex_file));
		} catch (IOException ex) {
			throw new APDMException(APDM_Status.APDM_FILE_ERROR + ": " + ex);
		}
		for (int i = 0; i < records.size(); i++) {
			APDMException.check(apdmJNI.monitor_write_firmware_record(dock_handle, records.get(i)));
			double progress = (i + 1) / (double) records.size();
			listener.firmwareUpdateProgress(this, "record " + (i + 1) + " of " + records.size(), progress, progress);
		}
	}

	public String toString() {
		return "Monitor " + module_id;
	}

}
