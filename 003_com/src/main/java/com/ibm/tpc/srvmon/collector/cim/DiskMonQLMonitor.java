/*
 * Reports the disk monitor's indication queue lengths, taken from a static accessor on each call.
 */
package com.ibm.tpc.srvmon.collector.cim;

import com.ibm.tpc.disk.monitor.DiskFilterThread;

/**
 * Monitors the DiskMonitorService's indication queue lengths.
 */
public final class DiskMonQLMonitor
extends CIMMonitorBase {
	
	/**
	 * Constructor.
	 */
	public DiskMonQLMonitor() {
		super( true, 8192, new String[ ] { "Device_Server" } );
		// Four, matching the four semicolon-separated labels in the collector name.
		setBlankSetSize( 4 );
	}

	@Override
	public String getCollectorName() {
		return "entry queue length;worker queue length;creation buffer queue length;deletion buffer queue length";
	}

	@Override
	public String getCollectorDescription() {
		return "Returns the DiskMonitorService's indication queue lengths.";
	}

	@Override
	protected Object getData() {
		return DiskFilterThread.getIndQueueLength();
	}
}
