package com.zalrito.swig;

import java.math.BigInteger;

/**
 * Stand-in for the native library's record struct: one sample from one monitor.
 */
public class DeviceRecord {

	private final BigInteger sync_val64;

	public DeviceRecord(BigInteger sync_val64) {
		this.sync_val64 = sync_val64;
	}

	public BigInteger getSync_val64() {
		return sync_val64;
	}

}
