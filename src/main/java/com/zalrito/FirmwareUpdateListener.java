package com.zalrito;

/**
 * Receives the progress of a firmware update or a system check.
 */
public interface FirmwareUpdateListener {

	public void firmwareUpdateProgress(FirmwareUpdateEvent event);

	public void firmwareUpdateProgress(Object source, String message, double sub_progress, double overall_progress);

}
