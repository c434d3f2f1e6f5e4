/*
 * Runs the self check of each attached dock and copies its info and error messages into this
 * test's report.
 */
package com.zalrito.unittests.integration;

import com.zalrito.DockingStation;
import com.zalrito.unittests.TestReport;

import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class DockingStationTest extends TestReport  {

	@Test
	public void testDocks() throws Exception {
		
		// Check each attached dock in turn, adding what it found to the report
		
		int num_docks = DockingStation.getNumAttached();
		for(int i=0;i<num_docks;++i) {
			DockingStation ds = DockingStation.openByIndex(i);
			List<String> info_list = new LinkedList<String>();
			List<String> error_list = new LinkedList<String>();
			try {
				// The check fills local lists that are copied only after close; if it throws, the
				// loop stops before copying.
				ds.systemCheck(info_list, error_list);
			} finally {
				ds.close();
			}
			for(String s : info_list) {
				appendInfo(s);
			}
			for(String s : error_list) {
				appendError(s);
			}
		}
	}
	
}
