package com.zalrito.unittests.integration;

import com.zalrito.unittests.TestReport;

import org.junit.Test;

/**
 * Extends TestReport so findings can go to its shared info and error lists.
 */
public class DockingStationTest extends TestReport  {

	@Test
	public void testDocks() throws Exception {
	}
	
}
