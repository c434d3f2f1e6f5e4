package com.zalrito;

/**
 * Progress of a firmware update or a system check; the source may be null.
 */
public class FirmwareUpdateEvent {

	public final Object source;
	public final String message;
	public final double sub_progress;
	public final double overall_progress;

	public FirmwareUpdateEvent(Object source, String message, double sub_progress, double overall_progress) {
		this.source = source;
		this.message = message;
		this.sub_progress = sub_progress;
		this.overall_progress = overall_progress;
	}

}
