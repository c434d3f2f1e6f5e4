/*
 * Runs the streaming integration test from the command line and prints its report.
 */
package com.zalrito.unittests;

import com.zalrito.unittests.integration.StreamingTest;

public class UnitTestSuite {
	
	public static void main(String[] args) throws Exception {
		
		{
			
			// ---------------------------
			// StreamingTest
			// ---------------------------
			StreamingTest st = new StreamingTest();

			try {
				st.testStreaming();
			} finally {
				// This runs in finally, so the report is printed even when the test throws.
				String report = st.getReport();
				System.out.println("Report:\n"+report);
			}
			
		}

		
	}

}
