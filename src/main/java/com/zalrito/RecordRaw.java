package com.zalrito;

import com.zalrito.swig.DeviceRecord;

/**
 * One sample from one monitor, as the native library gives it.
 */
public class RecordRaw {

	public final DeviceRecord record;

	public RecordRaw(DeviceRecord record) {
		this.record = record;
	}

}
