package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.util.JVMMonitor;

/**
 * This monitor collects JVM heap data.
 *
 */
public final class JVMHeapMonitor extends JVMMonitorBase {

	/**
	 * Constructor.
	 */
	public JVMHeapMonitor() {
		// Check key 4. The blank set size of 3 matches the three values listed in the collector
		// name.
		super(true, 4);
        setBlankSetSize(3);
	}


	public String getCollectorName() {
		// The order of the names must match the order of the values returned by getHeapData.
		return "Current heap size; Free heap size; Percentage of max. heap size";
	}

	public String getCollectorDescription() {
		return "Returns information about the heap size and usage.";
	}

	/**
	 * Returns the current heap size, the free heap size and the percentage of
     * heap usage.
	 */
	protected Object getData() {
		return JVMMonitor.getHeapData();
	}

}
