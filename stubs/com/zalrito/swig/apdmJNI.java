package com.zalrito.swig;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in for the native library and the docking stations, monitors and access points behind
 * it: a simulated rig read afresh from a devices file (system property apdm.devices, by default
 * stubs/devices.properties) whenever the hardware is asked, so that editing the file stands for
 * plugging, docking or undocking. Handles are serial numbers; a monitor is reached through its dock.
 */
public class apdmJNI {

	/** Firmware below this version is answered with the matching unsupported-firmware status. */
	public static final long MIN_FIRMWARE_VERSION = 3;
	/** Each monitor out of its dock sends this many samples a second... */
	public static final long SAMPLE_RATE_HZ = 128;
	/** ...each with a sync value this much above the previous one... */
	public static final long SYNC_STEP = 2560;
	/** ...and samples waiting beyond this many are dropped and counted as omitted. */
	public static final long BUFFER_SAMPLES = 1280;

	private static List<Long> configured = new ArrayList<Long>();
	private static long stream_start_ms, next_sample, omitted;

	public static int APDM_OK_get() { return 0; }
	public static int APDM_UNKNOWN_DEVICE_TYPE_get() { return 1001; }
	public static int APDM_NO_CORRELATION_FIFO_get() { return 1002; }
	public static int APDM_UNSUPPORTED_DATA_FILE_VERSION_get() { return 1003; }
	public static int APDM_CORRUPT_DISK_FIFO_get() { return 1004; }
	public static int APDM_DOCK_UNSUPPORTED_HOST_LIBRARY_VERSION_get() { return 1005; }
	public static int APDM_AP_UNSUPPORTED_HOST_LIBRARY_VERSION_get() { return 1006; }
	public static int APDM_UNEXPECTED_STRUCTURE_VALUE_get() { return 1007; }
	public static int APDM_BAD_DATA_get() { return 1008; }
	public static int APDM_CORRUPT_CONTEXT_get() { return 1009; }
	public static int APDM_AP_READ_TIMEOUT_ERROR_get() { return 1010; }
	public static int APDM_MONITOR_READ_TIMEOUT_ERROR_get() { return 1011; }
	public static int APDM_DOCK_READ_TIMEOUT_ERROR_get() { return 1012; }
	public static int APDM_LIB_USB_ERROR_get() { return 1013; }
	public static int APDM_LIBUSB_ERROR_IO_get() { return 1014; }
	public static int APDM_LIBUSB_ERROR_INVALID_PARAM_get() { return 1015; }
	public static int APDM_LIBUSB_ERROR_ACCESS_get() { return 1016; }
	public static int APDM_LIBUSB_ERROR_NO_DEVICE_get() { return 1017; }
	public static int APDM_LIBUSB_ERROR_NOT_FOUND_get() { return 1018; }
	public static int APDM_LIBUSB_ERROR_BUSY_get() { return 1019; }
	public static int APDM_LIBUSB_ERROR_TIMEOUT_get() { return 1020; }
	public static int APDM_LIBUSB_ERROR_OVERFLOW_get() { return 1021; }
	public static int APDM_LIBUSB_ERROR_PIPE_get() { return 1022; }
	public static int APDM_LIBUSB_ERROR_INTERRUPTED_get() { return 1023; }
	public static int APDM_LIBUSB_ERROR_NO_MEM_get() { return 1024; }
	public static int APDM_LIBUSB_ERROR_NOT_SUPPORTED_get() { return 1025; }
	public static int APDM_LIBUSB_ERROR_UNKOWN_get() { return 1026; }
	public static int APDM_LIBUSB_ERROR_OTHER_get() { return 1027; }
	public static int APDM_FTDI_COMM_ERROR_get() { return 1028; }

	private static Properties rig() {
		Properties rig = new Properties();
		try (Reader in = new FileReader(System.getProperty("apdm.devices", "stubs/devices.properties"))) {
			rig.load(in);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
		return rig;
	}

	private static int count(Properties rig, String kind) {
		int n = 0;
		while (rig.containsKey(kind + "." + n + ".serial")) {
			n++;
		}
		return n;
	}

	private static long number(Properties rig, String key) {
		return Long.parseLong(rig.getProperty(key, "0").trim());
	}

	/** A key of the device (kind "dock" or "ap") whose serial number is the handle; 0 when absent. */
	private static long number(String kind, long handle, String key) {
		Properties rig = rig();
		for (int i = 0; i < count(rig, kind); i++) {
			if (number(rig, kind + "." + i + ".serial") == handle) {
				return number(rig, kind + "." + i + "." + key);
			}
		}
		return 0;
	}

	private static int check(long firmware_version, APDM_Status unsupported) {
		return (firmware_version < MIN_FIRMWARE_VERSION ? unsupported : APDM_Status.APDM_OK).swigValue();
	}

	private static List<Long> dockedMonitors() {
		Properties rig = rig();
		List<Long> ids = new ArrayList<Long>();
		for (int i = 0; i < count(rig, "dock"); i++) {
			long id = number(rig, "dock." + i + ".monitor");
			if (id != 0) {
				ids.add(id);
			}
		}
		return ids;
	}

	public static int dock_count() { return count(rig(), "dock"); }
	public static long dock_open(int index) { return number(rig(), "dock." + index + ".serial"); }
	public static int dock_close(long dock) { return APDM_OK_get(); }
	public static long dock_get_serial(long dock) { return number("dock", dock, "serial"); }
	public static long dock_get_firmware_version(long dock) { return number("dock", dock, "firmware"); }
	public static boolean dock_is_monitor_present(long dock) { return number("dock", dock, "monitor") != 0; }
	public static long dock_get_monitor_id(long dock) { return number("dock", dock, "monitor"); }
	public static boolean dock_is_forwarding_enabled(long dock) { return number("dock", dock, "forwarding") != 0; }
	public static int dock_check(long dock) {
		return check(dock_get_firmware_version(dock), APDM_Status.APDM_UNSUPPORTED_DOCKING_STATION_FIRMWARE_VERSION);
	}

	public static long monitor_get_firmware_version(long dock) { return number("dock", dock, "monitor_firmware"); }
	public static int monitor_check(long dock) {
		return check(monitor_get_firmware_version(dock), APDM_Status.APDM_UNSUPPORTED_DEVICE_FIRMWARE_VERSION);
	}

	/** Checks one Intel HEX record as the monitor's loader would: colon, hex digits, length, checksum. */
	public static int monitor_write_firmware_record(long dock, String record) {
		if (!dock_is_monitor_present(dock)) {
			return APDM_Status.APDM_DEVICE_NOT_FOUND.swigValue();
		}
		if (!record.matches(":([0-9A-Fa-f]{2}){5,}")) {
			return APDM_Status.APDM_INVALID_FIRMWARE.swigValue();
		}
		int sum = 0;
		for (int i = 1; i < record.length(); i += 2) {
			sum += Integer.parseInt(record.substring(i, i + 2), 16);
		}
		boolean valid = (sum & 0xFF) == 0 && record.length() == 11 + 2 * Integer.parseInt(record.substring(1, 3), 16);
		return (valid ? APDM_Status.APDM_OK : APDM_Status.APDM_INVALID_FIRMWARE).swigValue();
	}

	public static int ap_count() { return count(rig(), "ap"); }
	public static long ap_open(int index) { return number(rig(), "ap." + index + ".serial"); }
	public static int ap_close(long ap) { return APDM_OK_get(); }
	public static long ap_get_serial(long ap) { return number("ap", ap, "serial"); }
	public static long ap_get_firmware_version(long ap) { return number("ap", ap, "firmware"); }
	public static int ap_check(long ap) {
		return check(ap_get_firmware_version(ap), APDM_Status.APDM_UNSUPPORTED_AP_FIRMWARE_VERSION);
	}

	public static int context_open() {
		return (ap_count() == 0 ? APDM_Status.APDM_NOT_ENOUGH_ACCESS_POINTS : APDM_Status.APDM_OK).swigValue();
	}
	public static int context_close() {
		configured = new ArrayList<Long>();
		return APDM_OK_get();
	}

	/** Configures the monitors docked now; the settings go to the simulated hardware unseen. */
	public static int context_autoconfigure(int channel, boolean enable_sd_card, boolean erase_sd_card,
			boolean accel_full_scale_mode, boolean enable_accel, boolean enable_gyro, boolean enable_mag) {
		configured = dockedMonitors();
		return APDM_OK_get();
	}
	public static long context_get_num_devices() { return configured.size(); }
	public static long context_get_num_omitted_samples() { return omitted; }
	public static int context_sync_record_head_list() {
		stream_start_ms = System.currentTimeMillis();
		next_sample = 0;
		omitted = 0;
		return APDM_OK_get();
	}

	/** The records of the next due sample that any configured monitor out of its dock sent; none when no sample is due. */
	public static DeviceRecord[] context_get_next_record_list() {
		long due = (System.currentTimeMillis() - stream_start_ms) * SAMPLE_RATE_HZ / 1000;
		if (due - next_sample > BUFFER_SAMPLES) {
			omitted += due - next_sample - BUFFER_SAMPLES;
			next_sample = due - BUFFER_SAMPLES;
		}
		List<Long> docked = dockedMonitors();
		List<DeviceRecord> records = new ArrayList<DeviceRecord>();
		for (; records.isEmpty() && next_sample < due; next_sample++) {
			for (long id : configured) {
				if (!docked.contains(id)) {
					records.add(new DeviceRecord(BigInteger.valueOf(next_sample * SYNC_STEP)));
				}
			}
		}
		return records.toArray(new DeviceRecord[0]);
	}

}
