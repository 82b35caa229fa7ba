/*
 * Supplies a collector whose data is the dump returned by DB2Monitor.getDBDump, published under
 * the single name "DB2 Dump" rather than a list of semicolon-separated labels.
 */
package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.srvmon.util.DB2Monitor;

/**
 * Collector for database monitoring
 */
public final class DB2DumpMonitor extends DBMonitorBase
{
	
	/**
	 * Constructor
	 */
	public DB2DumpMonitor()
	{
		// Passes false and 4 to the base, where the activity collector passes true and 2, and sets
		// no blank set size.
		super( false, 4, new String[] { "Device_Server" } );
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.srvmon.collector.DataCollector#getCollectorName()
	 */
	@Override
	public String getCollectorName()
	{
		return "DB2 Dump";
	}


	@Override
	public String getCollectorDescription()
	{
		return "Returns a dump of the DB2 monitoring data";
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.srvmon.collector.AbstractDataCollector#getData()
	 */
	@Override
	protected Object getData()
	{
		// The dump object is returned as is, with no conversion in this class.
		return DB2Monitor.getDBDump();
	}

}
