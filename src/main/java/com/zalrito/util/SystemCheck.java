package com.zalrito.util;

import com.zalrito.AP;
import com.zalrito.DockingStation;
import com.zalrito.FirmwareUpdateEvent;
import com.zalrito.FirmwareUpdateListener;

import java.util.List;
import java.util.Vector;

/**
 * Perform a system check on a set of monitors (via docking stations) and access points.
 * 
 */
public class SystemCheck {

	/**
	 * Run the system check on attached monitors, docks, and devices and print results.
	 */
	public static void main(String[] args) throws Exception {

		// Created here so printResults can show whatever was collected before a failure.
		Vector<String> info_list = new Vector<String>();
		Vector<String> error_list = new Vector<String>();
		
		try {
			runSystemCheck(info_list,error_list);
		} catch(Exception ex) {
			ex.printStackTrace();
			// The finally block still prints the partial results after this return.
			return;
		} finally {
			printResults(info_list,error_list);
		}



	}
	
	/**
	 * Print the results of system check.
	 * 
	 * @param info_list - information on system check
	 * @param error_list - errors found during system check
	 */
	public static void printResults(List<String> info_list, List<String> error_list) {
		
		System.out.println("------------------------------------------------------");
		System.out.println("Info List...");
		System.out.println("------------------------------------------------------");
		// Both sections are always printed, even when empty; entries keep list order.
		for(String inf : info_list) {
			System.out.println("INFO: "+inf);
		}
		System.out.println("------------------------------------------------------");
		System.out.println("Error List...");
		System.out.println("------------------------------------------------------");
		for(String err : error_list) {
			System.out.println("ERROR: "+err);
		}

	}
	
	/**
	 * Return a string representation of the results of system check.
	 * 
	 * @param info_list - information on system check
	 * @param error_list - errors found during system check
	 * @return string representation the system check
	 */
	public static String toString(List<String> info_list, List<String> error_list) {
		
		// Same layout as printResults, but returned as text with newline-terminated lines.
		StringBuffer buff = new StringBuffer();
		
		buff.append("------------------------------------------------------\n");
		buff.append("Info List...\n");
		buff.append("------------------------------------------------------\n");
		for(String inf : info_list) {
			buff.append("INFO: "+inf+"\n");
		}
		buff.append("------------------------------------------------------\n");
		buff.append("Error List...\n");
		buff.append("------------------------------------------------------\n");
		for(String err : error_list) {
			buff.append("ERROR: "+err+"\n");
		}

		return(buff.toString());

	}
	
	/**
	 * Run a system check on attached monitors, docks, and devices.
	 * 
	 * @param info_list - list to be populated with information messages from system check
	 * @param error_list - list to be populated with error messages from system check
	 * @throws Exception thrown if there is a problem during system check
	 */
	public static void runSystemCheck(List<String> info_list, List<String> error_list) throws Exception {
		// A null listener means no progress events are sent.
		runSystemCheck(info_list, error_list, null);
	}
	

	/**
	 * Run a system check on attached monitors, docks, and devices optionally, while 
	 * receiving callbacks.
	 * 
	 * @param info_list - list to be populated with information messages from system check
	 * @param error_list - list to be populated with error messages from system check
	 * @param fwu_listener - (optional) firmware update listener
	 * @throws Exception thrown if there is a problem during system check
	 */
	public static void runSystemCheck(List<String> info_list, List<String> error_list, FirmwareUpdateListener fwu_listener) 
		throws Exception 
	{
		
		
		// Iterate over all the docking stations and monitors, performing in turn 
		// the various system checks

		int num_docks = DockingStation.getNumAttached();
		// First pass: only docks with a monitor present are checked, and the monitor is checked
		// through the dock by index.
		for(int i=0;i<num_docks;++i) { 
			
			DockingStation ds = DockingStation.openByIndex(i);
			try {
				long dock_serial = ds.getSerialNumber();
				
				if ( ds.isMonitorPresent() ) {
					if(fwu_listener != null) {
						// The event's source is null and both progress values are 0, so the message is
						// the only progress information.
						fwu_listener.firmwareUpdateProgress(new FirmwareUpdateEvent(null, "Checking monitor "+i,0,0));
					}	
					ds.attachedDevice.systemCheck(info_list, error_list, dock_serial);
				}
			} finally {
				ds.close();
			}
		}


		// Iterate over all the docking stations, performing in turn the various system checks.
		// Each dock ID is first waited for to show up on the bus.
		
		List<Long> dock_id_list = DockingStation.getDockIdList();
		// Second pass: docks are checked themselves, found by serial number after waiting for each
		// id on the bus.
		for ( Long dock_id : dock_id_list ){
			
			DockingStation.waitForIdToShowUpOnBusStatic(dock_id, DockingStation.DEFAULT_DEVICE_BUS_RESET_TIMEOUT);				
			
			int idx = DockingStation.getIndexBySerialNumberStatic(dock_id);
			DockingStation ds = DockingStation.openByIndex(idx);
			// Only this pass checks for a null dock; a failed open is recorded as an error and the
			// dock is skipped.
			if (ds == null) {
				System.out.println("Unable to open dock ID number "+dock_id);
				error_list.add("Unable to open dock ID number "+dock_id);
				continue;
			}

			try {
				if(fwu_listener != null) {
					fwu_listener.firmwareUpdateProgress(new FirmwareUpdateEvent(null, "Checking docking station "+idx,0,0));
				}
				ds.systemCheck(info_list, error_list);
			} finally {
				ds.close();
			}
		}
		

		// Iterate over all the access points in turn performing the various system checks

		int num_aps = AP.getNumAPsAttached();
		// Third pass: access points are checked after all docks.
		for(int i=0;i<num_aps;++i) {
			
			AP ap = AP.openAPByIndex(i);
			try {
				if(fwu_listener != null) {
					fwu_listener.firmwareUpdateProgress(new FirmwareUpdateEvent(null, "Checking access point "+i,0,0));
				}
				ap.systemCheck(info_list,error_list);
			} finally {
				ap.close();
			}
		}


	}
	
}
