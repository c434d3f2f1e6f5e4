/*
 * Runs StreamingTest against rigs written by Rig.use, and swaps standard input for a stream whose
 * first read rewrites the devices file. The rig can therefore change in the middle of a run, when
 * the test first reads input. Each test checks either the APDMException that testStreaming throws
 * or the text of its report.
 */
package com.zalrito.unittests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zalrito.APDMException;
import com.zalrito.Rig;
import com.zalrito.unittests.integration.StreamingTest;

import java.io.InputStream;
import java.util.Properties;

import org.junit.Test;

public class StreamingTestTest {

	/** Two docks, each holding the given monitor (0 for none), and an access point. */
	private static String[] rig(int monitor_0, int monitor_1, int forwarding_1) {
		// Dock 0 always forwards, so only dock 1's forwarding can vary. The single access point
		// gives an ap_count of 1, which lets context_open return APDM_OK.
		return new String[] { "dock.0.serial=1001", "dock.0.monitor=" + monitor_0, "dock.0.forwarding=1",
				"dock.1.serial=1002", "dock.1.monitor=" + monitor_1, "dock.1.forwarding=" + forwarding_1, "ap.0.serial=2001" };
	}

	/** A StreamingTest of a second, whose first read of standard input leaves the rig as the person left it. */
	private static StreamingTest streamingTest(String... rig_after_undocking) {
		// Every read returns a newline, so a line read never blocks.
		System.setIn(new InputStream() {
			private boolean undocked = false;

			public int read() throws java.io.IOException {
				// The flag makes sure only the first read rewrites the rig.
				if (!undocked) {
					Rig.use(rig_after_undocking);
					undocked = true;
				}
				return '\n';
			}
		});
		// Keeps the default properties and only shortens the run to 1000 ms.
		Properties props = new StreamingTest().getProperties();
		props.setProperty("runtime_ms", "1000");
		return new StreamingTest(props);
	}

	@Test
	public void streamsFromUndockedMonitors() throws Exception {
		// Monitors 501 and 502 are docked when configured, and both are undocked at the first
		// read. The report must end at the Error List heading, with no error lines after it.
		Rig.use(rig(501, 502, 1));
		StreamingTest test = streamingTest(rig(0, 0, 1));
		test.testStreaming();
		assertTrue(test.getReport(), test.getReport().endsWith("Error List\n"));
	}

	@Test
	public void missingDevicesAndDockedMonitor() throws Exception {
		// With no ap keys, ap_count is 0, which is the case where context_open gives
		// APDM_NOT_ENOUGH_ACCESS_POINTS.
		Rig.use("dock.0.serial=1001", "dock.0.monitor=501");
		assertEquals("APDM_NOT_ENOUGH_ACCESS_POINTS",
				assertThrows(APDMException.class, () -> streamingTest().testStreaming()).getMessage());
		Rig.use(rig(0, 0, 1));
		assertTrue(assertThrows(APDMException.class, () -> streamingTest().testStreaming()).getMessage()
				.contains("expected number of monitors is zero"));
		// Only 501 is undocked, so each due sample yields one record while two monitors are
		// configured: 1 against 2.
		Rig.use(rig(501, 502, 0));
		StreamingTest test = streamingTest(rig(0, 502, 0));
		test.testStreaming();
		assertTrue(test.getReport(), test.getReport().contains("missed data, l.size()=1 expected_number_of_sensors=2"));
	}

}
