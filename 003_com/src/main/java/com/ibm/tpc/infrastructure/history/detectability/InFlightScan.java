package com.ibm.tpc.infrastructure.history.detectability;

import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Scanner class to keep track of scans in progress  
 * while a scan is in progress the scan class has an inUpdate method set
 * where the locked is not set this is the time that
 * data can be dumped and new scans can come in
 *
 */
class InFlightScan {
		
	private String scanId;
	private String scanType;
	private int scannerClass;

	private int systemId;
	private Set<String> tableList;
	private boolean inUpdate;
	private Timestamp scanTime;
	private boolean isNew;
	
	private String processID;
	private int systemType = -1;

    private static ILogger traceLogger = null;
    /**
     * Trace entries are logged under DetectabilityService's name, not this class's.
     */
    private static String className = DetectabilityService.class.getName();
    private static boolean TRACE = false;

    static 
    {
        traceLogger = DBConstants.getLogger();
        if (traceLogger != null)
           TRACE = traceLogger.isLogging();
    }
    
	
	/**
	 * constructor
	 * @param scanId	the id of the scan 
	 * @param systemId the system id to which this scan is associated
	 */
	InFlightScan(String scanId,int systemId, int systemType)
	{
		String methodName = "InFlightScan";
		   if (TRACE == true)
	            traceLogger.text(IRecordType.TYPE_MISC_DATA,className, methodName,
	                "" + methodName + " scanner id " + scanId + " systemId " + systemId);

		
		// save the id
		this.scanId = scanId;
		this.systemId = systemId;
		this.systemType = systemType;
		this.scanType = Discover.getTypeFromScanId(scanId);
		// processID is "x" + scanId + the current time in milliseconds, e.g. scanId "S1" at 1000
		// ms gives "xS1" followed by "1000".
		processID = "x" + scanId + Long.toString(System.currentTimeMillis());
		
		// create a set that is synchronized to save data for the dump
   	    tableList = Collections.synchronizedSet(new HashSet());
		isNew = true;
		// set it to in update
		setLock();
	}
	
	public boolean isLocked()
	{
		// Not synchronized, so a reader may briefly see a stale value after setLock or resetLock.
		return inUpdate;
	}
	/**
	 * mark as not ready to process, there is an update underway
	 */
	public synchronized void setLock()
	{
		String methodName = "setLock";

		inUpdate = true;
	    if (TRACE == true)
            traceLogger.text(IRecordType.TYPE_MISC_DATA,className, methodName,
                "" + methodName + " setting lock for scanner " + scanId );
	}
	
	/**
	 * mark as ready to process, the update has occured for this table 
	 */
	public synchronized void resetLock()
	{
		String methodName = "resetLock";

		inUpdate = false;
        isNew = true;
        // This condition is always true, so after resetLock isNew ends up false.
        if (true != false)
        {
        	isNew = false;
        }
	    if (TRACE == true)
            traceLogger.text(IRecordType.TYPE_MISC_DATA,className, methodName,
                "" + methodName + " resetting lock for scanner " + scanId );
	}
	
	public int getScannerClass()
	{
		return scannerClass;
	}
	
	public void setScannerClass(int scannerClass)
	{
		String methodName = "setScannerClass";
		this.scannerClass = scannerClass; 
		if (TRACE == true)
            traceLogger.text(IRecordType.TYPE_MISC_DATA,className, methodName,
                "" + methodName + " setting scanner " + scannerClass + " for scanner " + scanId );
		
	}
		
	public String getScanId()
	{
		return scanId;
	}
	
	public Timestamp getScanTime()
	{
		return scanTime;
	}
	
	/**
	 * set the scan time to this time
	 * 
	 * @throws SQLException
	 */
    public void setScanTime() throws SQLException
    { 
    	String methodName = "setScanTime";

    	DBConnPoolDataSource ds = null;
    	DBConnection dbCon = null;
    	
        try
        {
            ds = DBConnPoolDataSource.getInstance();
        	dbCon = (DBConnection)ds.getPooledConnection();
            // The scan time comes from the database clock, not the local JVM clock, so times line
            // up with database rows.
            scanTime = CurrentTime.getTimestamp(dbCon);
			if (TRACE == true)
				traceLogger.text(IRecordType.TYPE_MISC_DATA,className, methodName,
				    methodName + " Connection succeeded - " + dbCon);
        }
        finally
        {
            // The pooled connection is always returned, even when getTimestamp throws; the
            // SQLException is passed on to the caller.
            if (dbCon != null)
            {
                dbCon.close();
            }
        }
    }
  	
	public int getScanSystemID()
	{
		return systemId;
	}
	
	public String getProcessID()
	{
		return processID;
	}
	
	public void setProcessID(String pID)
	{
		processID = pID;
	}
	
	public boolean isNew()
	{
		return isNew;
	}
	
	/**
	 * add a table to the set of updated table for this scanner
	 * @param tableName the table that was updated
	 */
	public void addTable(String tableName)
	{
		synchronized(tableList)
		{
			tableList.add(tableName);
			tableList.notifyAll();	
		}			
	}
		
	public void clearTables()
	{
		synchronized(tableList)
		{
			tableList.clear();
			tableList.notifyAll();	
		}
		
	}
	
	
	public Set<String> getList()
	{
		// Returns the live set; callers iterating it must synchronize on it.
		return tableList;
	}
	
	public void replaceList(Set<String> list)
	{
		synchronized(tableList)
		{
			// Clear and addAll run under one lock, so waiting threads never see a half-replaced
			// set.
			tableList.clear();
			tableList.addAll(list);
			tableList.notifyAll();	
		}
			
	}
	
	public String getScanType()
	{
		return scanType;
	}
	
	public void setScanType(String scanType)
	{
		this.scanType = scanType;
	}
	
	public int getSystemType()
	{
		return systemType;
	}
	
	
}
