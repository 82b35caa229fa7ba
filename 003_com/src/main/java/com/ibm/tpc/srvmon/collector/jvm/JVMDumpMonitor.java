package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.util.JVMMonitor;

/**
 * This callback mode monitor provides a dump of the current JVM state.
 *
 */
public final class JVMDumpMonitor extends JVMMonitorBase
{

	/**
	 * Constructor.
	 */
	public JVMDumpMonitor()
	{
		// Passes false as the monitorable flag; the class comment calls this a callback mode
		// monitor, serving a dump on request. Its check key is 8.
		super(false, 8);
	}


	public String getCollectorName()
	{
		return "JVM status dump";
	}

	public String getCollectorDescription()
	{
		return "Returns a dump of the current JVM status.";
	}

	/**
	 * Returns the JVM status.
	 */
	protected Object getData()
	{
		// The report is produced fresh on every call.
		return JVMMonitor.reportJVMData();
	}

}
