package com.zalrito;

import com.zalrito.swig.DeviceRecord;
import com.zalrito.swig.apdmJNI;

import java.util.ArrayList;
import java.util.List;

/**
 * The connection to the access points, through which configured monitors stream their data.
 */
public class Context {

	private static final Context instance = new Context();

	public static Context getInstance() {
		return instance;
	}

	/**
	 * Open the attached access points.
	 */
	public void open() throws APDMException {
		APDMException.check(apdmJNI.context_open());
	}

	public void close() throws APDMException {
		APDMException.check(apdmJNI.context_close());
	}

	/**
	 * Configure the monitors docked now, and the access point, to stream with these settings.
	 */
	public void autoConfigureDevicesAndAccessPoint4(int channel, boolean enable_sd_card, boolean erase_sd_card,
			boolean accel_full_scale_mode, boolean enable_accel, boolean enable_gyro, boolean enable_mag) throws APDMException {
		APDMException.check(apdmJNI.context_autoconfigure(channel, enable_sd_card, erase_sd_card, accel_full_scale_mode,
				enable_accel, enable_gyro, enable_mag));
	}

	/**
	 * Number of monitors configured to stream.
	 */
	public long getExpectedNumberOfSensors() {
		return apdmJNI.context_get_num_devices();
	}

	/**
	 * Start the list of records afresh.
	 */
	public void syncRecordHeadList() throws APDMException {
		APDMException.check(apdmJNI.context_sync_record_head_list());
	}

	/**
	 * Records of the next sample, one per monitor that sent it; empty when it is not due yet.
	 */
	public List<RecordRaw> getNextRecordList() {
		List<RecordRaw> list = new ArrayList<RecordRaw>();
		for (DeviceRecord record : apdmJNI.context_get_next_record_list()) {
			list.add(new RecordRaw(record));
		}
		return list;
	}

	/**
	 * Samples dropped since the record list was started.
	 */
	public long getNumOmittedSamples() {
		return apdmJNI.context_get_num_omitted_samples();
	}

}
