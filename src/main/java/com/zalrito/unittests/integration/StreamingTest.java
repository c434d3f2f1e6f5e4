package com.zalrito.unittests.integration;

import com.zalrito.APDMException;
import com.zalrito.Context;
import com.zalrito.DockingStation;
import com.zalrito.RecordRaw;
import com.zalrito.unittests.TestReport;

import java.math.BigInteger;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * Create a list of APDM opals streaming data and test to ensure the data is not 
 * delayed and all opals are accounted for.  
 * 
 */
public class StreamingTest extends TestReport {
	
	private Properties _properties = new Properties();

	/**
	 * Default constructor which sets default test properties.
	 */
	public StreamingTest() {
		// The defaults cover every key testStreaming reads; 60000 ms of runtime is one minute.
		_properties.setProperty("channel", "90");
		_properties.setProperty("enable_sd_card", "true");
		_properties.setProperty("erase_sd_card", "false");
		_properties.setProperty("accel_full_scale_mode", "");
		_properties.setProperty("enable_accel", "true");
		_properties.setProperty("enable_gyro", "true");
		_properties.setProperty("enable_mag", "true");
		_properties.setProperty("runtime_ms", "60000");
	}

	/**
	 * Constructor overriding default test properties with specified properties.
	 * 
	 * @param props - properties overrides
	 */
	public StreamingTest(Properties props) {
		// Replaces the defaults outright rather than merging. A missing "channel" or "runtime_ms"
		// makes parsing throw NumberFormatException, and a missing boolean key reads as false.
		_properties = props;
	}
	
	/**
	 * Retrieve properties currently set for the test;
	 * 
	 * @return props - properties overrides
	 */
	public Properties getProperties() {
		// Returns the live object, so changes made here take effect on the next run.
		return _properties;
	}
	
	/**
	 * Test that is possible to stream data from multiple Opals simultaneously for 
	 * fixed amount of runtime (configurable through properties). Missing, late or 
	 * omitted data is recorded in the error list of the report.
	 * 
	 * @throws Exception thrown when unable to stream data from opals
	 */
	@Test
	public void testStreaming() throws Exception {
		
		// Obtain the test runtime from the properties and list of docking stations
		
	    long runtime_ms = Long.parseLong(_properties.getProperty("runtime_ms"));
	    // Read before the context is opened, so failing here needs no close.
	    List<Long> dock_id_list = DockingStation.getDockIdList();
	    
	    
	    // Establish a connection to the base station 
	    
	    Context ctx = Context.getInstance();
	    // Opened outside the try, so close runs only once open has returned.
	    ctx.open();
	    try {

		    // Configure the opals to stream data 
		    
		    ctx.autoConfigureDevicesAndAccessPoint4(Integer.parseInt(_properties
		            .getProperty("channel")), Boolean.parseBoolean(_properties
		            .getProperty("enable_sd_card")), Boolean
		            .parseBoolean(_properties.getProperty("erase_sd_card")),
		            Boolean.parseBoolean(_properties
		                            .getProperty("accel_full_scale_mode")), Boolean
		                            .parseBoolean(_properties.getProperty("enable_accel")),
		            Boolean.parseBoolean(_properties.getProperty("enable_gyro")), Boolean
		                    .parseBoolean(_properties.getProperty("enable_mag")) );
		    
		    
		    // Determine the number of sensors available during the test 
		    
		    long expected_number_of_sensors = ctx.getExpectedNumberOfSensors();
		    if(expected_number_of_sensors == 0) {
		    	// Throwing here skips streaming; the finally block still closes the context.
		    	throw new APDMException("ERROR: after autoconfigure, expected number of monitors is zero");	
		    }
		    
		    
		    // Get the number of docks
		    
		    int num_docks = dock_id_list.size();
		    
		    
		    // Providing the user with instructions to remove all monitors from the docks
		    
		    undockAllMonitors(num_docks);


		    // Give the monitors time before streaming starts
		    
		    Thread.sleep(15000);
		    
		    
		    // Clear the record head list before reading records
		    
		    ctx.syncRecordHeadList();
		    // The runtime is measured from after the head-list sync, not including the earlier 15
		    // s settle.
		    long start_time = System.currentTimeMillis();


		    // Loops while streaming is happening...
		    
		    // The newest sync value received so far; a record more than 15360 behind it is late.
		    long now_sync_value = 0;
		    while(true) {
		    	
		        List<RecordRaw> l = ctx.getNextRecordList();
		        // An empty list means no record is ready yet, so poll again every 100 ms without
		        // checks.
		        if(l.size() == 0) {
		        	Thread.sleep(100);
		            continue;
		        }
		        // Any list whose size differs from the configured sensor count, larger or smaller,
		        // is one error entry.
		        if(l.size() != expected_number_of_sensors) {
		        	appendError("missed data, l.size()="+l.size()+" expected_number_of_sensors="+expected_number_of_sensors);
		        }
		        
		        for( RecordRaw rec : l) {
		            BigInteger sync = rec.record.getSync_val64();
		            long sync_long = sync.longValue();
		            now_sync_value = Math.max(now_sync_value, sync_long);
		            if ( (now_sync_value - sync_long) > 15360 ) {
		            	appendError("Data was late while streaming, now_sync_value="+now_sync_value+", sync_long="+sync_long);
		            }
		        }
		        
		        // Each list with a non-zero omitted count adds its own error entry.
		        long num_omited_samples = ctx.getNumOmittedSamples();
		        if(num_omited_samples > 0) {
		        	appendError("num_omited_samples = "+num_omited_samples);
		        }

		        long now_time = System.currentTimeMillis();
		        // The runtime is checked only after a non-empty list, so the run ends on the first
		        // list past runtime_ms.
		        if( now_time - start_time > runtime_ms ) {
			    	// The order matters here: docking, undocking, waiting 15 s and syncing the
			    	// head list come before the final docking.
			    	dockAllMonitors(num_docks);
			    	undockAllMonitors(num_docks);
			    	System.out.println("Sleeping 15 seconds waiting for monitors to resume streaming data...");
			    	Thread.sleep(15000);
			        ctx.syncRecordHeadList();
			    	dockAllMonitors(num_docks);
		        	break;
		        }
		        
		    } // while(true)

	    } 
	    finally {
	    	// The context is closed on every exit path, including the zero-sensor error and
	    	// user-prompt failures.
	    	ctx.close();
	    }
	    
	    
		
	}
	
	
	private void dockAllMonitors(int num_docks) throws Exception {
		
		System.out.println("Please re-insert all monitors to the docks");
		// read() consumes one byte, so extra typed characters can satisfy later prompts without
		// waiting.
		System.in.read();
		System.out.println("continuing... sleeping 7 seconds...");
		Thread.sleep(7000);
	
	}
	
	private void undockAllMonitors(int num_docks) throws Exception {
		
		System.out.println("Please remove all monitors from the docks...");
		System.in.read();
		System.out.println("continuing... sleeping 15 seconds...");

		// Loop until no dock reports a monitor that is still docked with 
	    // data forwarding enabled, giving up after a number of tries

	    boolean monitor_is_still_docked = true;
	    // try_count is 11 on the twelfth pass, so that pass throws if a monitor is still
	    // docked. Before it come eleven 3 s waits, about 33 seconds.
	    int try_count=0;
	    while(monitor_is_still_docked) {
	    	monitor_is_still_docked = false;
		    
		    for(int i=0;i<num_docks;++i) {
		    	DockingStation ds = DockingStation.openByIndex(i);
		    	try {
		    		// A dock counts as occupied only when a monitor is present, its module id is
		    		// non-zero and forwarding is enabled.
		    		if( ds.isMonitorPresent() && ds.getDockedModuleId() != 0 && ds.isMonitorDataForwardingEnabled() ) {
		    			monitor_is_still_docked = true;
				    	System.out.println("Monitor in dock "+ds.getSerialNumber()+" is still mounted or not forwarding");
		    		}
		    	} finally {
		    		// Each dock is closed before the next is opened, even if a query throws.
		    		ds.close();
		    	}
		    }
		    if(monitor_is_still_docked) {
		    	System.out.println("Monitor is still present, please remove from dock, sleeping 3 seconds...");
		    	Thread.sleep(3000);
		    }
		    if(monitor_is_still_docked && try_count > 10) {
		    	throw new APDMException("ERROR: Unable to unmount all opals from docks");
		    }
		    try_count += 1;
	    }


	}
	
}
