/*
 * Reports total and usable file system capacity, taking the data from JVMMonitor in the "Data
 * Server" environment and from LibertyMonitor in any other.
 */
package com.ibm.tpc.srvmon.collector.jvm;

import com.ibm.tpc.srvmon.util.JVMMonitor;
import com.ibm.tpc.srvmon.util.LibertyMonitor;

/**
 * Filesystem details monitor
 *
 */
public final class FileSystemMonitor extends JVMMonitorBase
{
	/**
	 * Constructor
	 */
	public FileSystemMonitor()
	{
		super( true, 2 );
		// The blank set size of 2 equals the count of semicolon-separated labels returned by
		// getCollectorName.
		setBlankSetSize( 2 );
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.srvmon.collector.DataCollector#getCollectorName()
	 */
	@Override
	public String getCollectorName()
	{
		return "Total file system capacity;Usable file system capacity";
	}


	@Override
	public String getCollectorDescription()
	{
		return "Returns information about the file system capacity.";
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.srvmon.collector.AbstractDataCollector#getData()
	 */
	@Override
	protected Object getData()
	{
		// The environment is tested on every call rather than once at construction, and any result
		// other than "Data Server" falls through to the Liberty source.
		if ( isEnvironment( "Data Server" ) )
		{
			return JVMMonitor.getFSData();
		}

		return LibertyMonitor.getFSData();
	}

}
