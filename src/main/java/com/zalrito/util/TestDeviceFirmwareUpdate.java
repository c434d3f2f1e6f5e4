/*
 * Takes one firmware file path and, for each attached dock holding a monitor with data forwarding
 * enabled, updates that monitor's firmware, printing the state of every dock. The same object
 * serves as the progress listener for each update.
 */
package com.zalrito.util;

import com.zalrito.DockingStation;
import com.zalrito.FirmwareUpdateEvent;
import com.zalrito.FirmwareUpdateListener;

// Example program to demonstrate firmware update 

public class TestDeviceFirmwareUpdate implements FirmwareUpdateListener
{

	/**
	 * Left empty, so events delivered through this method produce no output.
	 */
	public void firmwareUpdateProgress(FirmwareUpdateEvent event) {
		
	}

	public void firmwareUpdateProgress(Object source, String message, 
	    double sub_progress, double overall_progress) 
	{
		// This calls toString on source, so a null source throws NullPointerException.
		System.out.println( "\nPROGRESS: " + source.toString() + " " + message + " " + sub_progress + " " + overall_progress );
	}

	public static void main(String[] args) throws Exception {

		try {
			
			
			TestDeviceFirmwareUpdate tdfu = new TestDeviceFirmwareUpdate();
			if (args.length != 1) {
				System.out.println("usage: <hex file>");
				return;
			}
			System.out.println(args[0]);

			// Iterate over all docking stations, reporting whether each has a monitor 
			// present with data forwarding enabled, and update its firmware if so.

			int num_docks = DockingStation.getNumAttached();
			// Dock indexes are visited from highest to lowest.
			for (int i = num_docks-1; i >= 0; i--) {
			    
				DockingStation d = DockingStation.openByIndex(i);
				try {
					long serial = d.getSerialNumber();

					if (d.isMonitorPresent()) {
						System.out.println("Opal is present in dock "+serial);
						if (d.isMonitorDataForwardingEnabled()) {
							System.out.println("Opal data forwarding is enabled on dock "+serial);
							d.attachedDevice.updateFirmware(args[0], tdfu);
						} else {
							System.out.println("Opal data forwarding is not enabled on dock "+serial);
						} 
					} else {
						System.out.println("No opal is present in dock "+serial);
					} 
				} finally {
					d.close();
				}

			} 

		}
		catch (Exception ex) {
			// Any failure, including one from an update, is printed here, and it ends the loop, so
			// later docks are not visited.
			ex.printStackTrace();
		}

		return;

	}

}
