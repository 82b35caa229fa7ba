package com.ibm.tpc.perf.base;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMonitorPolicy;
import com.ibm.tpc.perf.stats.IPerfDataService;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Vector;

/**
 * Purges aged data from the Performance Manager data tables.
 */
public class PurgeThread extends PmThread 
{

    /** Logging service for this application. */
    private static final ILoggingService logging = 
    	PmControl.getInstance().getLoggingService();

    /** Performance data service for this application. */
    private static IPerfDataService perfDataService = 
    	PmControl.getInstance().getPerfDataService();

    /** Metadata service for this application. */
    private static IMetaDataService metaDataService = 
    	PmControl.getInstance().getMetaDataService();

    // Constants
    /** Prefix name to use for new Purge thread instances. */
    private static final String THREAD_NAME_PREFIX = "PurgeThread";
    /** Number of milliseconds in an hour. */
    private static final long HOUR_IN_MILLIS = 60 * 60 * 1000;
    /** Number of milliseconds in a day. */
    private static final long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;
    /** Number of milliseconds to provide as a safety margin for defining age of hourly records */
    private static final long GRACE_PERIOD_HOURLY = HOUR_IN_MILLIS;
    /** Number of milliseconds to provide as a safety margin for defining age of daily records */
    private static final long GRACE_PERIOD_DAILY  = DAY_IN_MILLIS;
    
    /** Default interval between purges: 1 hour. */
    private static final long DEFAULT_PURGE_INTERVL = 1 * HOUR_IN_MILLIS;

    private DBConnection dbCon = null;

    
    /**
     * Constructs a new PurgeThread object.
     */
    public PurgeThread()
    {
        super(null, null, generateThreadName(THREAD_NAME_PREFIX));
    }
    
    /**
     * Purges old sample, hourly and daily performance summary data
     * according to various device specific and default aging
     * intervals.
     */
    public void recoverableRun() 
    {
        final String methodName = "recoverableRun()";

		// This one hour value is used only if the first pass fails before the interval is read.
		long wakeTime = HOUR_IN_MILLIS;
		
        while (!super.isShutdownInProgress()) {
            // Purge the database of old device data.
            try {

            	// Connect to the database
            	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
                // One pooled connection is opened per pass and closed in the finally block; all
                // helper queries in the pass use this field.
                dbCon = (DBConnection)(ds.getPooledConnection());
                
                // get purge interval
                wakeTime = getPMPurgeInterval();
                
            	// do purge
            	doPurge();
            	
            } catch (SQLException e) {
            	this.logging.traceException(this, methodName, e);
            	e.printStackTrace();
            } 
            finally {
                // Disconnect from the database
            	try {
	                if (dbCon != null) {
	                    dbCon.close();
	                }
	            } catch (SQLException e) {
	            	logging.traceException(this, methodName, e);
	            }
            }
            
            // Sleep for the configured purge interval. 
    		try {
    			// shutdown interrupts this sleep, and the loop condition then ends the thread.
    			sleep(wakeTime);
    		} 
    		catch (InterruptedException e) {
    			if (!super.isShutdownInProgress()) {
    				this.logging.traceException(this, methodName, e);
    				e.printStackTrace();
    			}
    		}
        }
    }
    
    /**
     * This method performs the dirty work of purging old performance data
     * for given DEV_ID,DEV_TYPE combos.
     */
    private void doPurge()
    {
        final String methodName = "doPurge()";
        this.logging.traceEntry(this, methodName);        
        PerfTimestamp[] aSampleTime = null;
        PerfTimestamp[] oneMinSampleTime = null;
        PerfTimestamp[] aHourlyTime = null;
        PerfTimestamp[] aDailyTime = null;
        PerfTimestamp[] temp = null;
        int purgeCount = 0;
        
        // Get all device IDs we need to purge
        DeviceId[] deviceIds = queryDeviceIds();
        
        // A null list means the device query failed, so nothing is purged in this pass.
        if (deviceIds == null) {
    		return;
    	}
        
        // Iterate Device Ids
        for (int i=0; i<deviceIds.length & !isShutdownInProgress(); i++) {
        
	        try {
	            // Get info for current device
	            DeviceId didDevice = deviceIds[i];
	            
	            // Get monitor policy info for this device
	            MdMonitorPolicy mmpPolicy = getMonitorPolicy(didDevice);
	        
	            // Get the key metrics for purge age for this device
	            long hourlyAge = mmpPolicy.getHourlyAge()    * DAY_IN_MILLIS;
	            // Policy ages are in days; for example, 30 days gives 30 * 86,400,000 =
	            // 2,592,000,000 ms.
	            long dailyAge  = mmpPolicy.getDailyAge()     * DAY_IN_MILLIS;
	            long sampleAge = mmpPolicy.getSampleAge()    * DAY_IN_MILLIS;

	            long oneMinAge = mmpPolicy.getOneMinAge()    * DAY_IN_MILLIS;
	        
	            // Get arrays of all the samples we need to purge for this device
	            PerfTimestamp currTime = new PerfTimestamp(System.currentTimeMillis(), 0);
	        
	            // Data type codes are 1 for samples, 4 for one-minute samples, 2 for hourly and 3
	            // for daily; only types 1 to 4 are queried.
	            aSampleTime  =  queryPurgeTimes(didDevice, (short) 1, currTime, sampleAge);            
	            oneMinSampleTime = queryPurgeTimes(didDevice, (short) 4, currTime, oneMinAge);       
	            // Hourly and daily data keep one extra hour or one extra day past the policy age
	            // as a safety margin.
	            aHourlyTime  =  queryPurgeTimes(didDevice, (short) 2, currTime, hourlyAge + GRACE_PERIOD_HOURLY);            
	            aDailyTime   =  queryPurgeTimes(didDevice, (short) 3,  currTime, dailyAge  + GRACE_PERIOD_DAILY); 
	            
	            // Break up purge into chunks of at most 256 timestamps
	            for (int sampleIndex=0; sampleIndex<aSampleTime.length & !isShutdownInProgress(); sampleIndex+=temp.length) {
	            	// Timestamps are deleted in batches of at most 256; for example, 600
	            	// timestamps give batches of 256, 256 and 88, and the loop steps by the last
	            	// batch size.
	            	temp = Arrays.copyOfRange(aSampleTime, sampleIndex, Math.min(sampleIndex+256, aSampleTime.length));
	            	purgeCount += perfDataService.deleteData((short) 1, didDevice, temp);
	            }
	            if (aSampleTime.length > 0) {
	            	logging.traceMsg(this, methodName, "Purged "+purgeCount+" sample records for "+aSampleTime.length+" timestamps.");
	            }
	            
				// The count is reset before each data type so every log line reports only that
				// type.
				purgeCount = 0;
				 // purge one minute sample data
	            for (int oneMinSampleIndex=0; oneMinSampleIndex<oneMinSampleTime.length & !isShutdownInProgress(); oneMinSampleIndex+=temp.length) {
			    	temp = Arrays.copyOfRange(oneMinSampleTime, oneMinSampleIndex, Math.min(oneMinSampleIndex+256, oneMinSampleTime.length));
			    	purgeCount += perfDataService.deleteData((short) 4, didDevice, temp);
			    }
	            if (oneMinSampleTime.length > 0) {
	            	logging.traceMsg(this, methodName, "Purged "+purgeCount+" One minute sample records for "+oneMinSampleTime.length+" timestamps.");
	            }
				purgeCount = 0;
				
	            // purge hourly data
			    for (int hourlyIndex=0; hourlyIndex<aHourlyTime.length & !isShutdownInProgress(); hourlyIndex+=temp.length) {
			    	temp = Arrays.copyOfRange(aHourlyTime, hourlyIndex, Math.min(hourlyIndex+256, aHourlyTime.length));
			    	purgeCount += perfDataService.deleteData((short) 2, didDevice, temp);
			    }
			    if (aHourlyTime.length > 0) {
			    	logging.traceMsg(this, methodName, "Purged "+purgeCount+" hourly records for "+aHourlyTime.length+" timestamps.");
			    }
			    
			    purgeCount = 0;
				// purge daily data
			    for (int dailyIndex=0; dailyIndex<aDailyTime.length & !isShutdownInProgress(); dailyIndex+=temp.length) {
			    	temp = Arrays.copyOfRange(aDailyTime, dailyIndex, Math.min(dailyIndex+256, aDailyTime.length));
			    	purgeCount += perfDataService.deleteData((short) 3, didDevice, temp);
			    }
			    if (aDailyTime.length > 0) {
			    	logging.traceMsg(this, methodName, "Purged "+purgeCount+" daily records for "+aDailyTime.length+" timestamps.");
			    }
	            // Give  0.5 seconds rest between devices.
			    if (!isShutdownInProgress()) {
			    	// The half-second pause happens between devices only, and not once shutdown
			    	// has begun.
			    	Thread.sleep(500);
			    }
			    
	        } catch (Exception e) {
	            // A failure on one device is logged and the loop goes on to the next device.
	            this.logging.traceException(this, methodName, e);
	        }
        }
    }

    /**
	 * Shuts down this thread and interrupts any sleep in progress.
	 */
    public synchronized void shutdown() 
    {
    	super.shutdown();
    	// The interrupt wakes the sleep in recoverableRun or doPurge so the thread can stop right
    	// away.
    	interrupt();
    }
    
    // Get all device id's out of the database.
    private DeviceId[] queryDeviceIds()
    {
    	final String methodName = "queryDeviceIds()";
        DBResultSet dbRes = null;
        DeviceId[] deviceIds = null;
        DeviceId deviceIDTemp = null;
        Vector deviceIDVec = new Vector();
        
        // Run the query
        try {
	        String query = "SELECT DISTINCT DEV_ID, DEV_TYPE FROM " 
	        	+ TPrfTimestampTable.getTablename();

	        dbRes = ComplexQuery.sqlQuery(dbCon, query, null);
	
	        // Put the results in a vector until we know how many there are
	        if (dbRes != null) {
	            while(dbRes.next()) {
	    	    	int devId = dbRes.getInt(1);
	    	    	short devType = dbRes.getShort(2);
	    	    	// Only the device id and type come from the table; -1 is the same snapshot id
	    	    	// that RestartController treats as the current configuration.
	    	    	deviceIDTemp = new DeviceId(-1, devType, devId, (short) 0, null, null);
	    	    	deviceIDVec.addElement(deviceIDTemp);
	            }
	            
	            // An empty result gives an empty array, but a failed query leaves the result null.
	            deviceIds = new DeviceId[deviceIDVec.size()];
	            deviceIDVec.copyInto(deviceIds);
	        }
        } catch (Exception e) {
            this.logging.traceException(this, methodName, e);
        }
        finally {
            if (dbRes != null) {
            	try {
	                dbRes.getStatement().close();
	            } catch (SQLException e) {
	            	logging.traceException(this, methodName, e);
	            }
            }
        }
        
        this.logging.debugMax(this, methodName, 
            ((deviceIds != null) ? deviceIds.length : "null") + " devices");
        
        return deviceIds;
    }
    
	/**
	 * Determines the monitor policy to use. Uses the custom monitor
	 * policy for the specified device (if available). If not the 
	 * default device type monitor policy.
	 * 
	 * @param didDevice The device to get the monitor policy for.
	 * 
	 * @return mmpPolicy The monitor policy that will be used.
	 */
	private MdMonitorPolicy getMonitorPolicy(DeviceId didDevice)
	{
		final String methodName = "getMonitorPolicy()";
		MdMonitorPolicy mmpPolicy = null;

		// Sync for data integrity
		synchronized(this) {
			// Get the custom monitor policy (if available)
			mmpPolicy = 
					this.metaDataService.getCustomMonitorPolicy(didDevice);
		}
		
		// Get default monitor policy info for this device 
		// if a custom one does not exist
		 if (mmpPolicy == null) { 
			 // Each device without a custom policy falls back to the default policy for its device
			 // type.
			 this.logging.traceMsg(this, methodName, "User monitor policy "
					+ "for device " + didDevice.getDeviceKey() + " is null."
					+ "  Getting default " + "monitor policy instead.");
		
			 mmpPolicy = this.metaDataService.getDefaultMonitorPolicy(
					 didDevice.getDeviceType());
		 }
		 
		 return mmpPolicy;
	}
	
	/**
	 * Subtracts the purge age from the given time and queries the
	 * timestamps of the data older than the result.
	 * 
	 * @param didDevice The device to query.
	 * @param type Type of the data to query.
	 * @param time PerfTimestamp object representing the current time.
	 * @param purgeAge time to purge before in milliseconds.
	 * @return the timestamps to purge, or null if the purge age is negative
	 */
	private PerfTimestamp[] queryPurgeTimes
		(DeviceId didDevice, short type, PerfTimestamp time, long purgeAge) 
		throws Exception 
	{
		final String methodName = "queryPurgeTimes()";
		PerfTimestamp[] aTime = null;

		
		// A negative age makes the result null; the purge loops in doPurge then fail on the null
		// length and the device is skipped through its catch block.
		if (purgeAge >= 0) {
			// Calculate purge time
			time = new PerfTimestamp(time.getTimeInMillis() - purgeAge, 
									 time.getZoneOffset());
			
			switch (type) {		
				case 1:
				case 2:
				case 3:
				case 4: {
			        aTime = perfDataService.queryPurgeTimes(didDevice, 
			        										type, 
			        										time);
					break;
				}
				// should never hit this
				default: 
					this.logging.traceMsg(this, methodName, "Invalid type:"+type);
			}
		}
		
		return aTime;
	}

	/** 
	 * Determine interval at which Performance Purge
	 * will be performed (retrieve persisted configuration data).
	 * @return lInterval Interval between performamce purges (in millis)
	 */
	private long getPMPurgeInterval() 
	{
		final String methodName = "getPMPurgeInterval()";
		DBResultSet dbRes = null;
		long lInterval = DEFAULT_PURGE_INTERVL;
		
	    try 
		{
		    // Query returns one row
		    String query1 = "SELECT VALUE FROM T_RES_CONFIG_DATA " 
			  			+ "WHERE ATTRIBUTE='PM.PurgeInterval' ";		    
			dbRes = ComplexQuery.sqlQuery(dbCon, query1, null);			
			// Only one result should be returned
			if (dbRes!=null) {
				while(dbRes.next()) {
				    // The stored value is in seconds; for example, "3600" becomes 3,600,000 ms. If
				    // there are several rows, the last one wins.
				    lInterval = 1000 * new Long(dbRes.getString(1)).longValue();
			    }
			}		
		}
		catch (Exception e) {
		    // Log the exception and keep the default interval
		    this.logging.traceException(this, methodName, e);
		}
		finally {
            if (dbRes != null) {
            	try {	
	                dbRes.getStatement().close();
                }
	            catch (SQLException e) {
	            	logging.traceException(this, methodName, e);
	            }
            }
	    }
	    // Return the purge interval
	    this.logging.debugMax(this, methodName, String.valueOf(lInterval));
	    return lInterval; 	
    }
    

} // end PurgeThread class
