/*
 * Reports processor count, JVM CPU time percent and two system CPU load figures, reading them from
 * JVMMonitor in the "Data Server" environment and from LibertyMonitor otherwise. It follows the
 * same pattern as FileSystemMonitor but passes 1 instead of 2 to the base constructor.
 */
package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.util.JVMMonitor;
import com.ibm.tpc.srvmon.util.LibertyMonitor;

/**
 * OS resources monitor
 *
 */
public final class JVMResourceMonitor extends JVMMonitorBase
{
	/**
	 * Constructor
	 */
	public JVMResourceMonitor()
	{
		super( true, 1 );
		// The blank set size of 4 equals the count of semicolon-separated labels returned by
		// getCollectorName.
		setBlankSetSize( 4 );
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.srvmon.collector.DataCollector#getCollectorName()
	 */
	@Override
	public String getCollectorName()
	{
		return "#Processors;JVM CPU Time percent;System CPU load * 10;System CPU load avg. (1 min) * 10";
	}


	@Override
	public String getCollectorDescription()
	{
		return "Returns OS resource utilization as reported by the JVM runtime.";
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.srvmon.collector.AbstractDataCollector#getData()
	 */
	@Override
	protected Object getData()
	{
		// The source is chosen again on each call, and both branches return the monitor's result
		// without any change.
		if ( isEnvironment( "Data Server" ) )
		{
			return JVMMonitor.getProcessorData();
		}

		return LibertyMonitor.getProcessorData();
	}

}
