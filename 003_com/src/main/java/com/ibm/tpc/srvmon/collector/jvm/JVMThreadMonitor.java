package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.util.JVMMonitor;

/**
 * This monitor counts the number of active threads in the
 * JVM.
 *
 */
public final class JVMThreadMonitor extends JVMMonitorBase {

	/**
	 * Constructor.
	 */
	public JVMThreadMonitor() {
		// Check key 1. No blank set size is set here, unlike the heap and memory monitors.
		super(true, 1);
	}


	public String getCollectorName() {
		return "JVM thread count";
	}

	public String getCollectorDescription() {
		return "Returns the number of running threads in the JVM.";
	}

	/**
	 * Returns the thread count.
	 */
	protected Object getData() {
		// The count is read anew on each collection.
		return JVMMonitor.getThreadCount();
	}

}
