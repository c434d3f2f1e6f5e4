/*
 * Checks SystemCheck, the wait for a dock on the bus, APDM_Status code lookups and the
 * DockingStationTest report against rigs from Rig.use. The expected lines are compared exactly and
 * in order.
 */
package com.zalrito.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.zalrito.APDMException;
import com.zalrito.DockingStation;
import com.zalrito.Rig;
import com.zalrito.swig.APDM_Status;
import com.zalrito.unittests.integration.DockingStationTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SystemCheckTest {

	@Test
	public void checksMonitorsDocksAndAccessPoints() throws Exception {
		// Firmware 3 meets MIN_FIRMWARE_VERSION. Dock 1002 has firmware 2, so it alone fails its
		// check. It also holds no monitor, so it adds no monitor line.
		Rig.use("dock.0.serial=1001", "dock.0.firmware=3", "dock.0.monitor=501", "dock.0.monitor_firmware=3",
				"dock.1.serial=1002", "dock.1.firmware=2", "ap.0.serial=2001", "ap.0.firmware=3");
		List<String> info_list = new ArrayList<String>();
		List<String> error_list = new ArrayList<String>();
		SystemCheck.runSystemCheck(info_list, error_list);
		// The expected order lists the docked monitor first, then the docks by index, then the
		// access point.
		assertEquals(Arrays.asList("Monitor 501 in docking station 1001: firmware version 3",
				"Docking station 1001: firmware version 3", "Docking station 1002: firmware version 2",
				"Access point 2001: firmware version 3"), info_list);
		assertEquals(Arrays.asList("Docking station 1002: APDM_UNSUPPORTED_DOCKING_STATION_FIRMWARE_VERSION"), error_list);
	}

	@Test
	public void busWaitAndStatusCodes() throws Exception {
		Rig.use("dock.0.serial=1001");
		// Only 1001 is attached, so the wait for 1002 polls every 100 ms, passes its 300 ms limit
		// and throws.
		assertThrows(APDMException.class, () -> DockingStation.waitForIdToShowUpOnBusStatic(1002, 300));
		// swigToEnum maps a code to its constant. Code -1 matches none, and the test expects
		// IllegalArgumentException for it.
		assertSame(APDM_Status.APDM_INVALID_PARAM, APDM_Status.swigToEnum(1));
		assertSame(APDM_Status.APDM_BAD_DATA, APDM_Status.swigToEnum(APDM_Status.APDM_BAD_DATA.swigValue()));
		assertThrows(IllegalArgumentException.class, () -> APDM_Status.swigToEnum(-1));
	}

	@Test
	public void dockingStationTestReportsEachDock() throws Exception {
		Rig.use("dock.0.serial=1001", "dock.0.firmware=3", "dock.1.serial=1002", "dock.1.firmware=2");
		DockingStationTest test = new DockingStationTest();
		test.testDocks();
		// Expects the Info List heading, one line per dock, then the Error List heading and dock
		// 1002's failure, each line ending in a newline.
		assertEquals("Info List\nDocking station 1001: firmware version 3\nDocking station 1002: firmware version 2\n"
				+ "Error List\nDocking station 1002: APDM_UNSUPPORTED_DOCKING_STATION_FIRMWARE_VERSION\n", test.getReport());
	}

}
