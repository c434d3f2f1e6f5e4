package com.zalrito;

import com.zalrito.swig.APDM_Status;

import java.util.List;

/**
 * A failure of the native library or the hardware behind it.
 */
public class APDMException extends Exception {

	private static final long serialVersionUID = 1L;

	public APDMException(String message) {
		super(message);
	}

	/**
	 * Turn a status code from the native library into an exception naming it, unless it is APDM_OK.
	 */
	public static void check(int status) throws APDMException {
		if (status != APDM_Status.APDM_OK.swigValue()) {
			throw new APDMException(APDM_Status.swigToEnum(status).toString());
		}
	}

	/**
	 * Add a line naming the device and the status to errors, unless the status is APDM_OK.
	 */
	static void report(int status, String device, List<String> errors) {
		try {
			check(status);
		} catch (APDMException ex) {
			errors.add(device + ": " + ex.getMessage());
		}
	}

}
