/*
 * Runs TestDeviceFirmwareUpdate.main on a two-record Intel HEX file while standard output is
 * captured. It also checks that Device.updateFirmware fails on a bad checksum and on a missing
 * file.
 */
package com.zalrito.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalrito.APDMException;
import com.zalrito.Device;
import com.zalrito.DockingStation;
import com.zalrito.Rig;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TestDeviceFirmwareUpdateTest {

	@Test
	public void updatesMonitorsWithForwarding() throws Exception {
		// Dock 1001 forwards and dock 1002 does not, and the test expects progress only for
		// monitor 501.
		Rig.use("dock.0.serial=1001", "dock.0.monitor=501", "dock.0.forwarding=1",
				"dock.1.serial=1002", "dock.1.monitor=502", "dock.1.forwarding=0");
		// Both records pass the checks. Their bytes sum to 0x100, whose low byte is 0, and their
		// lengths are 11 + 2 × 4 = 19 and 11.
		String hex_file = Rig.file(".hex", ":0400000001020304F2", ":00000001FF").toString();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			TestDeviceFirmwareUpdate.main(new String[] { hex_file });
		} finally {
			// Restoring in finally keeps a failure from leaving System.out captured.
			System.setOut(stdout);
		}
		String printed = out.toString();
		// Progress is (i + 1) / 2, giving 0.5 after the first record and 1.0 after the second.
		assertTrue(printed, printed.contains("PROGRESS: Monitor 501 record 1 of 2 0.5 0.5\n"));
		assertTrue(printed, printed.endsWith("PROGRESS: Monitor 501 record 2 of 2 1.0 1.0\n"));
		assertFalse(printed, printed.contains("Monitor 502"));
	}

	@Test
	public void badRecordOrFileFails() throws Exception {
		Rig.use("dock.0.serial=1001", "dock.0.monitor=501");
		Device monitor = DockingStation.openByIndex(0).attachedDevice;
		// Checksum F3 makes the sum 0x101. The record is rejected before the null listener is ever
		// called.
		String hex_file = Rig.file(".hex", ":0400000001020304F3").toString();
		assertEquals("APDM_INVALID_FIRMWARE",
				assertThrows(APDMException.class, () -> monitor.updateFirmware(hex_file, null)).getMessage());
		// Files.readAllLines fails on the missing file, and updateFirmware rethrows that failure
		// with the APDM_FILE_ERROR prefix.
		assertTrue(assertThrows(APDMException.class, () -> monitor.updateFirmware(hex_file + ".missing", null))
				.getMessage().startsWith("APDM_FILE_ERROR"));
	}

}
