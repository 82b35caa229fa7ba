/*
 * Removes everything recorded for one device after its monitor policy is removed. A registration
 * instance (null device id) receives events in processEvent and starts a fresh thread per event;
 * that thread's recoverableRun does the work. recoverableRun optionally stops the collector, drops
 * the monitor and threshold policies, purges sample data up to one minute past the latest sample,
 * deletes the collector log files, and finally deletes the monitor state rows. The monitor state
 * rows go only if the data purge succeeded. Every failure is traced and processing continues, so a
 * partial cleanup leaves the monitor state rows in place.
 */
package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.MonitorState;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.api.collector.PerfCollectionException;
import com.ibm.tpc.perf.events.INotifiable;
import com.ibm.tpc.perf.events.PmEvent;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.meta.IMetaDataService;
import com.ibm.tpc.perf.meta.MdMonitorState;
import com.ibm.tpc.perf.stats.IPerfDataService;
import com.ibm.tpc.perf.stats.LockingConflictException;
import com.ibm.tpc.perf.stats.PerfStatsException;
import com.ibm.tpc.perf.stats.TransactionTooLargeException;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Fires up when a monitor policy remove is detected and removes the device's
 * monitor and threshold policies, its performance data, its collector log files
 * and its monitor state.
 *
 */
class CleanupThread extends PmThread implements INotifiable
{

	/**
	 * Null only in the registration instance built by the empty constructor; recoverableRun then
	 * returns at once.
	 */
	private DeviceId deviceId;
	/**
	 * Set from deviceId at the start of recoverableRun; the SQL built in deleteMonitorState and
	 * deleteLogFiles reads it, so they must run after that assignment.
	 */
	private int deviceKey;
	/**
	 * When true the collector is assumed already stopped, so stopPerfActivity and the state change
	 * it makes are skipped.
	 */
	private boolean bResume;

	private static final String THREAD_NAME_PREFIX = "CleanupThread";

	/**
	 * Upper bound on purge timestamps passed to one deleteData call.
	 */
	private static final int MAX_PURGE_INTERVALS = 64;

	/**
	 * These services are fetched once from the PmControl singleton when the class is loaded and
	 * shared by all cleanup threads.
	 */
	private static final ILoggingService logging = PmControl.getInstance().getLoggingService();
	private static IPerfDataService perfDataService = PmControl.getInstance().getPerfDataService();
	private static IMetaDataService metaDataService = PmControl.getInstance().getMetaDataService();

	/**
	 * Empty constructor for the CleanupThread.
	 **/
	public CleanupThread()
	{
		deviceId = null;  // this should indicate an empty CleanupThread used for registration
	}
	
	public CleanupThread( DeviceId deviceId, boolean bResume )
	{
		super( null, null, PmThread.generateThreadName(THREAD_NAME_PREFIX ) );
		this.deviceId = deviceId;
		this.bResume = bResume;
	}

	/**
	 * Each event gets its own worker thread for the event's device, always with bResume false, so
	 * a running collector is stopped first.
	 */
	public synchronized void processEvent( PmEvent event )
	{
		CleanupThread cleanupThread = new CleanupThread( event.getDeviceId(), false );
		cleanupThread.start();
	}

	/**
	 * This method started by the CleanupThread to
	 *   - deactivate the CollectorThread
	 *   - set the MonitorState to MONITOR_DELETING
	 *   - delete the sample data from the database
	 *   - only if this deletion succeeded, the monitor state REPSENTING this Collector's process gets
	 *     deleted
	 **/
	@Override
	public void recoverableRun()
	{

	    String methodName = "recoverableRun()";
	    DBConnection con = null;
	    boolean deletedSuccessfully = false;

	    logging.traceEntry( this, methodName );
	    
	    if (deviceId==null) {
	    	logging.traceExit( this, methodName, "Could not get a deviceId" );
	    	return;
	    }

	    deviceKey = deviceId.getDeviceKey();

        // Stopping the collector before any deletion keeps it from writing new samples or state
        // while they are being removed.
        if ( bResume == false )
        {
    	    stopPerfActivity();
        }

        metaDataService.removeMonitorPolicy( deviceId );

        // Delete the perf threshold policy
        metaDataService.deleteThresholdPolicy( deviceId );

        // Starts true so a device with no sample data (null purge time) still has its monitor
        // state rows deleted.
        deletedSuccessfully = true;

        PerfTimestamp purgeTime;
        // Null means no samples exist; when the database cannot be queried, a time ahead of now is
        // returned, so the purge below still covers every stored sample.
        purgeTime = getLatestTime();
        if( purgeTime != null )
        {
            deletedSuccessfully = deletePerfData( purgeTime );
        }

        try
        {

    	    // get a connection to the database
    	    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    	    try
    	    {
    	    	con = (DBConnection)ds.getPooledConnection();
    	    }
    	    catch ( SQLException e )
    	    {
    	        logging.traceException( this, methodName, e );
    	        logging.traceExit( this, methodName, "Could not get a DB connection." );
            }

    	    // A failed connection skips both steps, leaving log files and monitor state rows. The
    	    // log file names are read from the monitor state rows, so deleteLogFiles must run
    	    // before deleteMonitorState.
    	    if( con != null )
            {
                // Before we delete the MonitorState rows, delete the log files
                deleteLogFiles( con );

                // Monitor state rows are kept whenever the data purge reported failure.
                if( deletedSuccessfully )
                {
                    deleteMonitorState( con );
                }
            }
        }

        finally    // this finally is only for con being closed again
        {
            try
            {
            	// The connection is closed even if deleting log files or state throws.
            	if( con != null )
            	{
            		con.close();
            	}
            }
            catch ( SQLException e )
            {
                logging.traceException( this, methodName, e );
            }
        }

	    logging.traceExit( this, methodName );

	}



	private void deleteMonitorState( DBConnection con )
	{
	    String methodName = "deleteMonitorState()";

        DBPreparedStatement stmt = null;
        int rowDeleted = 0;

        try
        {
            // First of all, delete the rows belonging to this deviceKey in the MONITOR_STATE table
            String sql = "DELETE FROM " + MonitorState.getTablename()
                + " WHERE " + "DEV_ID" + " = " + deviceKey;

            try
            {
                stmt = con.prepareStatement( sql );
                // If the delete fails, rowDeleted stays 0 and the exit trace reports 0 rows.
                rowDeleted = stmt.executeUpdate();
                stmt.close();
            }

            catch ( SQLException e )
            {
                logging.traceException( this, methodName, e );
            }
        }

        finally
        {

            try
            {
                if( stmt != null )
                {
                	stmt.close();
                }
            }
            catch ( SQLException e )
            {
                logging.traceException( this, methodName, e );
            }
        }
        logging.traceExit( this, methodName, "Number of monitor state row which is deleted for device with "
                                                        + deviceKey + " id is " + rowDeleted );
	}

    private boolean deletePerfData( PerfTimestamp purgeTime )
    {
        String methodName = "deletePerfData()";
        PerfTimestamp[] aTimes = null;
        PerfTimestamp[] temp = null;
        boolean deletedSuccessfully = false;
        int rowDeleted = 0;

        // Runs once for each of the type codes 1 to 4, querying and deleting that type's purge
        // intervals separately.
        for ( short i = 1; i <= 4; i++ )
        {
            aTimes = null;
            try {
                aTimes = perfDataService.queryPurgeTimes( deviceId, i, purgeTime );
            } catch (Exception e) {
            	logging.traceException( this, methodName, e, "Getting sample data purge times failed." );
            }

            // A type with no purge times leaves the flag untouched; if all four types have none,
            // the method returns false.
            if ( aTimes != null && aTimes.length > 0 )
            {
            	for (int j=0; j<aTimes.length; ) { // j is advanced in the finally block, in chunks of MAX_PURGE_INTERVALS
	               	try
	                {
	            			// Chunks of at most MAX_PURGE_INTERVALS: with 150 timestamps, the
	            			// copies cover 0..64, 64..128 and 128..150, i.e. 64, 64 and 22
	            			// entries.
	            			temp = Arrays.copyOfRange( aTimes, j, Math.min( j+MAX_PURGE_INTERVALS, aTimes.length ) );
	        		        rowDeleted = perfDataService.deleteData( i, deviceId, temp );
	    		        logging.traceMsg( this, methodName, "Number of deleted performance data = "
	                            + rowDeleted );

	    		        // The flag is overwritten by each chunk, so the returned value is the
	    		        // outcome of the last chunk attempted across all types, not of every
	    		        // chunk.
	    		        deletedSuccessfully = true;
	                }

	                catch ( TransactionTooLargeException te )
	                {
	                	logging.traceException( this, methodName, te, "Tried to delete too much data with type " + i + " for device " + deviceKey + "."  );
	                    deletedSuccessfully = false;

	                }
	                catch ( LockingConflictException le )
	                {
	                	logging.traceException( this, methodName, le, "DB timeout or deadlock with type " + i + " for device " + deviceKey + "."  );
	                    deletedSuccessfully = false;
	                }
	                catch ( PerfStatsException pe )
	                {	                	
	                	logging.traceException( this, methodName, pe, "Deletion failed with type " + i + " for device " + deviceKey + "."  );
	                    deletedSuccessfully = false;
	                }
	                finally	{
	            			// j advances by the chunk just tried, whether or not its delete
	            			// succeeded, so a failed chunk is skipped rather than retried. If no
	            			// copy was made, the loop stops to avoid spinning forever.
	            			if (temp!=null) j+=temp.length;
	            			else break;
	            		}

	            }
            }
        }

        return deletedSuccessfully;
    }

	/**
	 * This method's only purpose is to stop activity of a perf collector. It is invoked when
	 * a Perf Collector has to be stopped.
	 */
	private void stopPerfActivity()
	{
		String methodName = "stopPerfActivity()";

        // first of all, stop the perf monitor of the device
        try
		{
			// Failures here are written to the trace and to the device's collector log, and the
			// collector thread is still deactivated below.
			PmControl.getInstance().killPerfMonitor( deviceId );
		}
		catch ( PerfCollectionException ePerf )
		{
			 logging.traceException( this, methodName, ePerf );
			 logging.logCollectorMsg( ePerf.getTPCMessage(), deviceId );
		}
		catch ( TPCServerException tse )
		{
			 logging.traceException( this, methodName, tse );
			 logging.logCollectorMsg( tse.getTPCMessage(), deviceId );
		}


		// join blocks until the collector thread ends, so the state change and deletions that
		// follow never race with it.
		CollectorThread cThread = ThreadManager.getCollectorThread( deviceId );
		if (cThread!=null)
		{
			synchronized( this ) { // only modify one at a time...
				cThread.deactivate( (short) 6, null );
			} // synchronized
			try
			{
				cThread.join(); // wait until other thread died down
			}
			catch (InterruptedException ie) {
				logging.traceException( this, methodName, ie, "Failed to join() collector thread." );
			}
			
		}

        setMonitorStateDeleting();

	}

	/**
	 * Setting the monitor state to DELETING for this device.
	 */
	private void setMonitorStateDeleting()
	{
        String methodName = "setMonitorStateDeleting()";
        // Only the first returned state is updated to the new value; any further entries are left
        // as they are.
        MdMonitorState[] ammsLst = metaDataService.getMonitorStates( new DeviceId[] { deviceId }, true );

        if( ammsLst == null || ammsLst.length == 0 )
        {
            logging.traceMsg( this, methodName, "No Monitor States remain for " + deviceId.getTraceName() + "." );
            return;
        }
        ammsLst[0].setState( (short) 7 );
        metaDataService.setMonitorState( ammsLst[0] );
	}


	/**
	 * Returns one minute past the latest timestamp recorded for the Perf Collector
	 * in question, null if there is no PM data for the device, or a timestamp in the
	 * future if the database could not be queried.
	 */
    private PerfTimestamp getLatestTime()
    {
        String methodName = "getLatestTime()";

        // A local copy recomputed from deviceId, independent of the field.
        int deviceKey = deviceId.getDeviceKey();

        DBConnection con = null;
  	    DBResultSet resultSet = null;
  		PerfTimestamp purgeTime = null;

		SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMddHHmmss" );
		sdf.setTimeZone( TimeZone.getTimeZone( "UTC" ) );

        // query the db to get the max time
        int date;
        int time;
        boolean pMDataExist = true;
        try
        {
    	    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    	    try
    	    {
        		con = (DBConnection)ds.getPooledConnection();
    	    }
    	    catch ( SQLException e )
    	    {
    	        logging.traceException( this, methodName, e );
    	        logging.traceExit( this, methodName, "Could not get a DB connection to cleanup.");
                // Every query failure returns the current time plus a fixed offset. The purge then
                // spans all stored samples, while the null case that means no data is avoided.
                return new PerfTimestamp(System.currentTimeMillis()+1471228928L, 0);
            }

        		// The inner select finds the device's latest sample date; the outer select returns
        		// the maximum date and time among rows on that date.
        		String timeQuery = "SELECT MAX(START_DATE_UTC), MAX(START_TIME_UTC) FROM "
        		                  + TPrfTimestampTable.getTablename() +
        		                  " WHERE " + "START_DATE_UTC" + " IN (SELECT MAX(" + "START_DATE_UTC" + ") FROM "
        		                  + TPrfTimestampTable.getTablename() +
        		                  " WHERE " + "DEV_ID" + " = " + deviceKey + ")";

        		logging.traceEntry( this, methodName, "Time Query: " + timeQuery );

        		try
        		{
            	    resultSet = ComplexQuery.sqlQuery( con, timeQuery, null );
        		}
        		catch ( SQLException e )
        		{
        			logging.traceException( this, methodName, e);
                    return new PerfTimestamp(System.currentTimeMillis()+1471228928L, 0);
            	    // not anything we can do about it
        		}

                try
                {
             	    if( resultSet != null && resultSet.next() )
             	    {
          	    		date = resultSet.getInt( 1 );
                        time = resultSet.getInt( 2 );
                        // Two zeros are taken to mean no rows exist for the device, so null is
                        // returned and no purge happens.
                        if( date == 0 && time == 0 ) {
                            pMDataExist = false;
                        } else {
                        	purgeTime = PerfTimestamp.convertDateTimeEncToTimestamp( date, time, 0, true );
                        }

            			logging.traceEntry( this, methodName, "START_DATE_UTC = " + date +
                                                              ", START_TIME_UTC = " + time );
             	    }
                }
                catch ( SQLException e )
                {
        			logging.traceException( this, methodName, e);
                    return new PerfTimestamp(System.currentTimeMillis()+1471228928L, 0);
            	    // not anything we can do about it
                }
        }

        finally
        {
        	try
        	{
		        if( resultSet != null )
		        {
		            resultSet.getStatement().close();
		        }

                if( con != null )
                {
                    con.close();
                }
            }
            catch ( SQLException e )
            {
                logging.traceException( this, methodName, e );
            }
        }

        if ( pMDataExist ) {
        	// A latest sample at 10:15:00 UTC gives a purge time of 10:16:00 UTC, so the final
        	// sample falls inside the purge range.
        	purgeTime = new PerfTimestamp( purgeTime.getTimeInMillis()+60000L, 0 ); // one minute past the latest sample
        	logging.traceExit( this, methodName, purgeTime.getTimeAsDate() + "");
        } else {
        	logging.traceExit( this, methodName, "There is no PM data for device=" + deviceKey );
        }

        return purgeTime;
    }



    /**
     * Deletes the collector log files recorded in the monitor state rows of this device.
     **/
    private void deleteLogFiles( DBConnection con )
    {
        String methodName = "deleteLogFiles()";

        DBResultSet resultSet = null;
        Vector logFileNameVec = new Vector();
        String[] logFileName = null;
        int logFileNum = 0;

        String query = "SELECT LOGFILE_NAME FROM " + MonitorState.getTablename()
                + " WHERE " + "DEV_ID" + " = " + deviceKey;

        try
        {

    	    try
    	    {
    	        resultSet = ComplexQuery.sqlQuery( con, query, null );
    	    }
    	    catch ( SQLException e )
    	    {
    	    	logging.traceException( this, methodName, e );
    	    }

            if( resultSet != null )
            {
                try
                {
                    while (resultSet.next())
                    {
                        logFileNameVec.add( resultSet.getString( 1 ) );
                    }
                }
                catch ( SQLException e )
                {
                	logging.traceException( this, methodName, e );
                }
            }

            // If the query failed or found no rows, an empty array is passed to
            // deleteCollectorLogs.
            logFileNum = logFileNameVec.size();
            logFileName = new String[logFileNum];

            for (int i = 0; i < logFileNum; i++)
            {
                logFileName[i] = (String) logFileNameVec.elementAt( i );
            }

            logging.deleteCollectorLogs( logFileName );
        }

        finally
        {

            try
            {
                if( resultSet != null )
                {
                	resultSet.getStatement().close();
                }
            }
            catch ( SQLException e )
            {
                logging.traceException( this, methodName, e );
            }

        }
    }

}
