/*
 * Reports a database activity summary taken from DB2Monitor.getDBSummary, labelled by the
 * semicolon-separated column names returned from getCollectorName.
 */
package com.ibm.tpc.srvmon.collector.db;

import com.ibm.tpc.srvmon.util.DB2Monitor;

/**
 * Collector for database monitoring
 */
public final class DBActivityMonitor extends DBMonitorBase
{
	
	/**
	 * Constructor
	 */
	public DBActivityMonitor()
	{
		super( true, 2, new String[] { "Device_Server" } );
		// The blank set size here is 7, while getCollectorName lists nine labels, so the two
		// numbers are not tied together in this class.
		setBlankSetSize( 7 );
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.srvmon.collector.DataCollector#getCollectorName()
	 */
	@Override
	public String getCollectorName()
	{
		// The labels are joined into one string with semicolons: nine entries covering lock waits,
		// I/O wait, buffer pool hits, executing statements and free file system space.
		return "Lock wait time percent;IO wait time percent;" +
				"Avg. #Lock timeouts;Avg. #Deadlocks;" +
				"Avg. #Lock escal.;Read efficiency;BP hit percent;" +
				"#Executing statements;DB free FS space";
	}


	@Override
	public String getCollectorDescription()
	{
		return "Returns an activity summary of the database";
	}


	/* (non-Javadoc)
	 * @see com.ibm.tpc.srvmon.collector.AbstractDataCollector#getData()
	 */
	@Override
	protected Object getData()
	{
		// The summary object is returned unchanged.
		return DB2Monitor.getDBSummary();
	}

}
