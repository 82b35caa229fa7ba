package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.util.JVMMonitor;

/**
 * This monitor collects JVM memory data.
 *
 */
public final class JVMMemoryMonitor extends JVMMonitorBase {

	/**
	 * Constructor.
	 */
	public JVMMemoryMonitor() {
		// Check key 2. The blank set size of 2 matches the total and free values.
		super(true, 2);
        setBlankSetSize(2);
	}


	public String getCollectorName() {
		// The order of the names must match the order of the values returned by getMemData.
		return "Total JVM memory; Free JVM memory";
	}

	public String getCollectorDescription() {
		return "Returns size of the total and free memory as reported by the JVM runtime.";
	}

	/**
	 * Returns total and free JVM memory.
	 */
	protected Object getData() {
		return JVMMonitor.getMemData();
	}

}
