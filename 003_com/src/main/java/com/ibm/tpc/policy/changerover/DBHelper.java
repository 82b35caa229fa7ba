/*
 * Static database helpers that read change-rover settings, configuration intervals and snapshot
 * metadata, each opening its own pooled connection and closing it in a finally block.
 * getCRSettings reads the rover settings and, on request, the end time of the latest consistent
 * type-51 snapshot, and wraps SQL failures in a TPCServerException. Three configuration readers
 * fetch one VALUE from T_RES_CONFIG_DATA and return the caller's default when no connection, row
 * or parsable positive value is found. getDeviceSnasphotToDelete builds one large SQL query in
 * several steps, then filters its rows by age and by T_PRF_TIMESTAMP to choose device snapshot ids
 * for deletion. getSnapshotTime returns the current time while a snapshot for a system is still
 * open, and otherwise returns that system's latest consistent snapshot time.
 */
package com.ibm.tpc.policy.changerover;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RoverSettings;
import com.ibm.tpc.infrastructure.database.tables.TPrfTimestampTable;
import com.ibm.tpc.perf.base.CollectorThread;
import com.ibm.tpc.perf.base.ThreadManager;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.policy.api.ChangeRoverSettings;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

public class DBHelper {

    /**
     * Passed as the class name in every trace entry, exit and exception record.
     */
    static final String className = DBHelper.class.getName();
    
    /**
     * The same message id is used for the logged error message and for the TPCMessage inside the
     * thrown exception.
     */
    private static final String MSG_CRSETTINGS_DATABASE_EXCEPTION = "HWNCC0509E";
    
    // Query for the end time of the most recent consistent snapshot of type 51
    static final String queryTSLastSnapCompleted =
    	"SELECT MAX(SNAPSHOT_END_TIME) " +
    	 "FROM T_RES_SNAPSHOT_METADATA " +
    	 "WHERE SNAPSHOT_CONSISTENT = 1   " +
    	   "AND SNAPSHOT_TYPE = 51";
    
    /**
     * Placeholder written into the snapshot subquery. getDeviceSnasphotToDelete later replaces it
     * with replaceAll, which reads it as a regex; it has no regex metacharacters, so it matches
     * literally.
     */
    static final String DEVICE_ID_REMOVED_FROM_TPC_TOKEN = "<<DEVICE_ID_REMOVED_FROM_TPC>>";
 
    /**
     * Shared by all methods; each one checks isLogging before it builds any trace text.
     */
    private static ILogger traceLogger = ChangeRoverDaemon.getTraceLogger();
    
	/**
	 * Reads the change rover settings from the database.
	 * 
	 * @param toRetrieveMaxCRSnapTime whether to also read the time of the last completed snapshot
	 * @return A ChangeRoverSettings object.
     * 
	 * @throws TPCServerException 
	 */
    protected static ChangeRoverSettings getCRSettings(boolean toRetrieveMaxCRSnapTime) throws TPCServerException {
        String methodName = "getCRSettings";
    	if ( traceLogger.isLogging() )  {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    	}
    	
        // These resources are declared outside the try so the finally block can close any of them
        // that were opened before a failure.
        DBConnection connection = null;
        ChangeRoverSettings crSettings = null;
        RoverSettings settings = null;
        RoverSettings.RoverSettingsCursor cursor = null;
        Statement stmt = null;
        ResultSet rs = null;
        try {
            DBConnPoolDataSource dataSource = DBConnPoolDataSource.getInstance();
            connection = (DBConnection) dataSource.getPooledConnection();
            
            // Only the first row of the cursor is used; if there is no row, settings stays null
            // and is passed to the ChangeRoverSettings constructor as is.
            cursor = RoverSettings.getCursor(connection, null, null);
            if (cursor.next()) {
                settings = cursor.getObject();
            }
            crSettings = new ChangeRoverSettings(settings);
            // The cursor is closed and set to null here so the finally block does not close it a
            // second time.
            cursor.close();
            cursor = null;
            
            if(toRetrieveMaxCRSnapTime) {
                //Retrieve the timestamp of most recently completed snapshot that could be used for CR
                //This information is to be read by CR
                stmt = connection.getConnection().createStatement();
                rs = stmt.executeQuery(DBHelper.queryTSLastSnapCompleted);
                Timestamp ts = null;
                // MAX returns a single row, so the loop runs once; the value is SQL NULL, and so
                // null in Java, when no consistent type-51 snapshot exists.
                while(rs.next()) {
                    ts = rs.getTimestamp(1);
                }
                crSettings.setLastSnapshotTimeStamp(ts);  
            }
            
        } catch (SQLException e) {
            // An SQLException from any step, including the connection, is traced, logged as a
            // message and rethrown wrapped; the finally block still closes whatever was opened.
            if ( traceLogger.isLogging() )  {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            ChangeRoverDaemon.getMessageLogger().message(IRecordType.TYPE_ERROR, ChangeRoverSettings.class, methodName, MSG_CRSETTINGS_DATABASE_EXCEPTION);
            throw new TPCServerException(new TPCMessage(MSG_CRSETTINGS_DATABASE_EXCEPTION, null), e);
        }
        finally {
            // Close failures are swallowed so they cannot replace the returned settings or the
            // exception already being thrown.
            try {
                if ( cursor != null ) {
                    cursor.close();
                }
                if(rs != null) {
                    rs.close();
                }
                if(stmt != null) {
                    stmt.close();
                }
                if ( connection != null && !connection.isClosed() ) {
                    connection.close();
                }
            }
            catch ( SQLException e ) { }
            // The exit trace needs crSettings, so it is skipped when the connection or cursor
            // failed before the settings object was built.
            if ( traceLogger.isLogging() && crSettings != null )  {
                traceLogger.exit(IRecordType.TYPE_EXIT, className, 
                        "getCRSettings", 
                        "UpdateTimeStamp = "+crSettings.getUpdateTimeStamp()+
                        "CrServiceEnabled = "+crSettings.isCrServiceEnabled()+ 
                        "DeltaGenerationFrequencyHrs = "+crSettings.getDeltaGenerationFrequencyHrs() +
                        "DeltaRetentionIntervalDays = "+crSettings.getDeltaRetentionIntervalDays());
            }
        }
        return crSettings;
    }

  /**
   * Gets the device snapshot purge interval stored in
   * T_RES_CONFIG_DATA, converted from seconds to milliseconds
   *
   * @param lDefaultPurgeInterval the default interval
   */
  public static long getDeviceSnapshotPurgeInterval(long lDefaultPurgeInterval)
  {

    String methodName     = "getDeviceSnapshotPurgeInterval()";
    if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    DBConnection   dbCon    = null;
    DBResultSet    dbRes    = null;

    // Starts at the default so that every failure path returns it without any extra assignment.
    long lInterval = lDefaultPurgeInterval;

    String query =
        "SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='DeviceSnapshotPurgeInterval' ";

    try
    {
      // dbConnect reports failure by returning null, not by throwing.
      dbCon = dbConnect();
      if ( dbCon == null )
      {
        if (traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                           "Cannot get DBConnection. Use default purge interval (24 hours)." );
      }
      else
      {
        // A null result or an empty result leaves lInterval at the default.
        dbRes = ComplexQuery.sqlQuery( dbCon, query, null );
        if ( dbRes != null )
        {
          if ( dbRes.next() )
          {
            // The stored value is in seconds and is turned into milliseconds, so "86400" becomes
            // 86,400,000. The default is not scaled, so callers must pass it in milliseconds. A
            // non-numeric value throws before the assignment, so the default survives.
            lInterval = new Long(dbRes.getString (1)).longValue() * 1000;
          }
        }

        // Use default value in case nothing/zero is returned.
        if (lInterval <= 0) lInterval = lDefaultPurgeInterval;
      }
    }
    catch (Exception e)
    {
      // Any exception, including a NumberFormatException from parsing, is only traced; the method
      // still returns lInterval.
      if ( traceLogger.isLogging() )
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    finally
    {
      if (dbRes!=null)
      {
        try
        {
          // The statement is closed before dbDisconnect below closes the connection; a close
          // failure is traced and does not change the result.
          dbRes.getStatement().close();
        }
        catch (SQLException e)
        {
          if ( traceLogger.isLogging() )
          {
            traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
          }
        }
      }
      // dbDisconnect accepts a null connection, which covers the path where dbConnect failed.
      dbDisconnect( dbCon );
    }
    if (traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, lInterval);

    return lInterval;
  }


  /**
   * Gets the extended quiet time stored in T_RES_CONFIG_DATA
   *
   *  @param lDefaultQuiescePeriod
   *     Default quiet time to be used if failed in retrieving value from
   *     table.
   */
  public static long getEventSnapshotQuiescePeriod(long lDefaultQuiescePeriod)
  {

    String methodName     = "getEventSnapshotQuiescePeriod()";
    if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    DBConnection   dbCon    = null;
    DBResultSet    dbRes    = null;

    // Same pattern as getDeviceSnapshotPurgeInterval, but for the quiesce-period attribute.
    long lInterval = lDefaultQuiescePeriod;

    String query =
        "SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='Snapshot.QuiescePeriod' ";

    try
    {
      dbCon = dbConnect();
      if ( dbCon == null )
      {
        if (traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                           "Cannot get DBConnection. Use default quiesce period (30 minutes)." );
      }
      else
      {
        dbRes = ComplexQuery.sqlQuery( dbCon, query, null );
        if ( dbRes != null )
        {
          if ( dbRes.next() )
          {
            // Unlike the purge interval, the value is not multiplied, so it is returned in
            // whatever unit is stored and the default must use the same unit.
            lInterval = new Long(dbRes.getString (1)).longValue();
          }
        }

        // Use default value in case nothing/zero is returned.
        if (lInterval <= 0) lInterval = lDefaultQuiescePeriod;
      }
    }
    catch (Exception e)
    {
      if ( traceLogger.isLogging() )
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    finally
    {
      if (dbRes!=null)
      {
        try
        {
          dbRes.getStatement().close();
        }
        catch (SQLException e)
        {
          if ( traceLogger.isLogging() )
          {
            traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
          }
        }
      }
      dbDisconnect( dbCon );
    }
    if (traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, lInterval);

    return lInterval;
  }


  /**
   * Gets the extended cooling time stored in T_RES_CONFIG_DATA
   *
   * @param lDefaultCoolingPeriod the default interval
   */
  public static long getEventSnapshotCoolingPeriod(long lDefaultCoolingPeriod)
  {

    String methodName     = "getEventSnapshotCoolingPeriod()";
    if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

    DBConnection   dbCon    = null;
    DBResultSet    dbRes    = null;

    // Same read-and-fallback pattern as the other configuration readers, for the event-processing
    // quiesce attribute.
    long lInterval = lDefaultCoolingPeriod;

    String query =
        "SELECT VALUE FROM T_RES_CONFIG_DATA WHERE ATTRIBUTE='Snapshot.EventProcessingQuiescePeriod' ";

    try
    {
      dbCon = dbConnect();
      if ( dbCon == null )
      {
        if (traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                           "Cannot get DBConnection. Use default cooling period (30 seconds)." );
      }
      else
      {
        dbRes = ComplexQuery.sqlQuery( dbCon, query, null );
        if ( dbRes != null )
        {
          if ( dbRes.next() )
          {
            // Returned without unit conversion, exactly as parsed from the VALUE column.
            lInterval = new Long(dbRes.getString (1)).longValue();
          }
        }

        // Use default value in case nothing/zero is returned.
        if (lInterval <= 0) lInterval = lDefaultCoolingPeriod;
      }
    }
    catch (Exception e)
    {
      if ( traceLogger.isLogging() )
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    finally
    {
      if (dbRes!=null)
      {
        try
        {
          dbRes.getStatement().close();
        }
        catch (SQLException e)
        {
          if ( traceLogger.isLogging() )
          {
            traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
          }
        }
      }
      dbDisconnect( dbCon );
    }
    if (traceLogger.isLogging())
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, lInterval);

    return lInterval;
  }

 /**
  * To locate the device snapshots in T_RES_SNAPSHOT_METADATA that are
  * older than the retention period and have no entry in T_PRF_TIMESTAMP
  *
  * @param retentionPeriod the retention period in milliseconds
  * @return an array containing a list of snapshot id to be deleted, or null if none
  */
  public static int[] getDeviceSnasphotToDelete(long retentionPeriod)
  {
    String methodName     = "getDeviceSnasphotToDelete()";
    // retentionPeriod is in milliseconds and is subtracted from the database clock further down to
    // form the age cutoff.
    if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, retentionPeriod+"");

    // initial the array
    int[] deviceSnapshotToDelete     = null;

    DBConnection   dbCon    = null;
    DBResultSet dbRes1      = null;
    DBResultSet dbRes2      = null;
    DBResultSet dbRes3      = null;

    // Holds candidate snapshot ids; ids are removed from it as later filters exclude them.
    ArrayList<Integer> snapshotList = new ArrayList<Integer>();

    // These stay null when no collectors exist; they become "" when collectors exist, and text is
    // appended only for threads that have a DeviceId.
    String snapListWithRunningPM = null;
    String didListWithRunningPM  = null;
    String minSnapForDev         = null;

    // Each running collector's own DeviceId gives a snapshot id that must not be deleted and a
    // system whose newer snapshots must be kept.
    DeviceId[] dids = ThreadManager.getCollectorIds();
    if (dids != null && dids.length > 0)
    {
      snapListWithRunningPM = "";
      didListWithRunningPM = "";
      for (int i=0; i<dids.length; i++)
      {
        // The thread lookup can return null, for example when a collector has stopped since the id
        // list was read; such ids are skipped.
        CollectorThread ct = ThreadManager.getCollectorThread(dids[i]);
        if (ct != null)
        {
          DeviceId realDid = ct.getDeviceId();
          if (realDid != null)
          {
            int realSnapId = realDid.getSnapshotId();
            // Each id gets a trailing comma that is trimmed below. For collectors on system 5 at
            // snapshot 12 and system 7 at snapshot 40, the result is "12,40", "5,7" and
            // "(system_id = 5 and snapshot_id > 12) or (system_id = 7 and snapshot_id > 40)".
            snapListWithRunningPM += realSnapId +",";
            didListWithRunningPM  += realDid.getDeviceKey() +",";
            if (minSnapForDev == null)
              minSnapForDev = "(system_id = "+realDid.getDeviceKey() +" and snapshot_id > "+ realSnapId +")";
            else
              minSnapForDev += " or (system_id = "+realDid.getDeviceKey() +" and snapshot_id > "+ realSnapId +")";
          }
        }
      }
      if (snapListWithRunningPM != "")
      {
        // Removes the final comma so the lists can be placed directly inside IN (...).
        snapListWithRunningPM = snapListWithRunningPM.substring(0, snapListWithRunningPM.length()-1);
        didListWithRunningPM = didListWithRunningPM.substring(0, didListWithRunningPM.length()-1);
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Snapshot with running PM = "+snapListWithRunningPM);
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "DeviceId with running PM = "+didListWithRunningPM);
        }
      }
    }

    // Base candidate set: every type-1 snapshot of system type 1 or 2, before any exclusions are
    // applied.
    String query    =
        " SELECT SYSTEM_ID AS SYSTEM_ID, SNAPSHOT_ID AS SNAPSHOT_ID, SNAPSHOT_TIME AS SNAPSHOT_TIME " +
        " FROM T_RES_SNAPSHOT_METADATA " +
        " WHERE SNAPSHOT_TYPE = 1 AND " +
            "      (SYSTEM_TYPE = 1 OR " +
            "       SYSTEM_TYPE = 2) ";

    // For each system, finds the highest consistent type-1 snapshot id whose description does not
    // match the LIKE pattern; these ids are excluded from deletion below.
    String subQuery =
        "SELECT MAX(SNAPSHOT_ID) FROM " +
        "  T_RES_SNAPSHOT_METADATA WHERE " +
        " SNAPSHOT_CONSISTENT = 1 AND SNAPSHOT_TYPE = 1 AND " +
        "       DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%' AND " +
        "      (SYSTEM_TYPE = 1 OR " +
        "       SYSTEM_TYPE = 2) ";

    if (snapListWithRunningPM != null && snapListWithRunningPM != "")
    {
      // Snapshots used by running collectors are never candidates, and those collectors' systems
      // are left out of the per-system maximum subquery.
      query = query + "AND SNAPSHOT_ID NOT IN (" + snapListWithRunningPM + ") ";
      subQuery = subQuery + "AND SYSTEM_ID NOT IN (" + didListWithRunningPM + ") ";
    }

    // The token must sit before GROUP BY so that its replacement can add one more WHERE condition
    // to the subquery.
    subQuery = subQuery + DEVICE_ID_REMOVED_FROM_TPC_TOKEN + " GROUP BY SYSTEM_ID ";

    // Snapshots with no end time are still being created and are excluded.
    String query4SnapInCreateProcess = "AND SNAPSHOT_ID NOT IN " +
        "(SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA WHERE SNAPSHOT_END_TIME IS NULL) ";

    // Grouping on all three selected columns removes duplicate rows from the candidate set.
    query = query +
        query4SnapInCreateProcess +
        "AND SNAPSHOT_ID NOT IN (" + subQuery + ") " +
        "GROUP BY SYSTEM_ID, SNAPSHOT_ID, SNAPSHOT_TIME ";

    if (minSnapForDev != null && minSnapForDev != "")
    {
      // For systems with a running collector, EXCEPT removes the consistent snapshots whose id is
      // greater than the collector's snapshot; with no collectors, this clause is not added.
      query = query + 
      "EXCEPT " +
      "SELECT SYSTEM_ID AS SYSTEM_ID, SNAPSHOT_ID AS SNAPSHOT_ID, " +
      "SNAPSHOT_TIME AS SNAPSHOT_TIME " +
      "FROM T_RES_SNAPSHOT_METADATA " + 
      "WHERE SNAPSHOT_CONSISTENT = 1 AND " +
      "SNAPSHOT_TYPE = 1 AND " + 
      "     (SYSTEM_TYPE = 1 OR " +
      "      SYSTEM_TYPE = 2) AND " +
      "      DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%' AND " +
      "(" + minSnapForDev + ") ";
    }    
        
    // Ids present in the subsystem or switch snapshot tables but missing from the current
    // subsystem or switch tables, meaning devices whose snapshot records outlived the device.
    String query4RemovedDevice =
        "(SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM_SNAPSHOT GROUP BY SUBSYSTEM_ID " +
        " EXCEPT " +
        " SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM) " +
        " UNION " +
        "(SELECT SWITCH_ID FROM T_RES_SWITCH_SNAPSHOT GROUP BY SWITCH_ID " +
        " EXCEPT " +
        " SELECT SWITCH_ID FROM T_RES_SWITCH) ";

    // get a database connection
    dbCon = dbConnect();
    // Without a connection nothing is queried, and null is returned.
    if ( dbCon == null )
    {
      if (traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_FATAL, className, methodName,
                         "Cannot get DBConnection. Exit the method " + methodName);
      return deviceSnapshotToDelete;
    }

    try
    {
      // get the list of DeviceId (SubsystemId or SwitchId) that was removed from TPC
      // but still have their snapshot records saved in TPC DB

      String removedDev = "";
      try
      {
        dbRes1 = ComplexQuery.sqlQuery( dbCon, query4RemovedDevice, null );
        if (dbRes1 != null)
        {
          while (dbRes1.next())
          {
            // Builds a comma list of removed device ids, for example "3,9,".
            removedDev = removedDev + dbRes1.getInt(1) + ",";
          }
        }

        if (removedDev != "")
        {
          removedDev = removedDev.substring(0, removedDev.length()-1);
          // With removed devices 3 and 9, the subquery gains "AND SYSTEM_ID NOT IN (3,9)", so a
          // removed device's newest snapshot is no longer kept out of deletion.
          query = query.replaceAll(DEVICE_ID_REMOVED_FROM_TPC_TOKEN, "AND SYSTEM_ID NOT IN (" + removedDev + ") ");
        }
        else  // removedDev is empty. We have nothing in table
        {
          // When no device was removed, the token must still be replaced so that the SQL stays
          // valid.
          query = query.replaceAll(DEVICE_ID_REMOVED_FROM_TPC_TOKEN, " ");
        }
      }
      catch (SQLException e)
      {
        if ( traceLogger.isLogging() )
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        // A failure here returns null, so no snapshot is offered for deletion.
        return deviceSnapshotToDelete;
      }
      finally
      {
        if (dbRes1!=null)
        {
          try
          {
            dbRes1.getStatement().close();
          }
          catch (SQLException ignore) { }
        }
      }

      if (traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, query);

      try
      {
        //query the T_RES_SNAPSHOT_METADATA
        dbRes2 = ComplexQuery.sqlQuery( dbCon, query, null );
        if ( dbRes2 == null)
        {
          if (traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_FATAL, className, methodName,
                             "No return from querying T_RES_SNAPSHOT_METADATA. Exit the method " + methodName);
          return deviceSnapshotToDelete;
        }

        // The cutoff uses the time from CurrentTime for this connection. With a retention of
        // 604,800,000 ms (7 days), only snapshots older than now minus 7 days are kept as
        // candidates.
        Timestamp currTs = CurrentTime.getTimestamp(dbCon);
        Timestamp cutoffTs = new Timestamp(currTs.getTime() - retentionPeriod);
        while ( dbRes2.next() )
        {
          // check the timestamp
          if (dbRes2.getTimestamp("SNAPSHOT_TIME").before(cutoffTs))
          {
            // Column 2 is SNAPSHOT_ID in the select list.
            snapshotList.add(new Integer(dbRes2.getInt(2)));
          }
        }
      }
      catch (SQLException e)
      {
        if ( traceLogger.isLogging() )
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        return deviceSnapshotToDelete;
      }
      finally
      {
        if (dbRes2!=null)
        {
          try
          {
            dbRes2.getStatement().close();
          }
          catch (SQLException ignore) { }
        }
      }

      // if no snapshot id was found
      if (snapshotList.isEmpty())
      {
        if (traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                           "No device snapshot found in T_RES_SNAPSHOT_METADTA to delete. Exit the method " + methodName);
        // An empty candidate list returns null, not an empty array.
        return deviceSnapshotToDelete;
      }

      // trace all the snapshot ids to be deleted
      if (traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                         "snapshot ids from snapshot metadata to be deleted = " + snapshotList.toString());

      //query the T_PRF_TIMESTAMP
      query = "SELECT SNAPSHOT_ID FROM " + TPrfTimestampTable.getTablename() + " " +
          "GROUP BY SNAPSHOT_ID";

      try
      {
        // Any snapshot id that still has rows in the performance timestamp table is kept.
        dbRes3 = ComplexQuery.sqlQuery( dbCon, query, null );
        if ( dbRes3 == null)
        {
          if (traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_FATAL, className, methodName,
                             "No return from querying T_PRF_TIMESTAMP. Exit the method " + methodName);
          return deviceSnapshotToDelete;
        }

        while ( dbRes3.next() )
        {
          int snapshotId = dbRes3.getInt(1);
          // remove the snapshot id from the deletable list
          if (snapshotList.contains(new Integer( snapshotId )))
          {
            // Passing an Integer calls remove(Object), which removes by value; passing an int
            // would call remove(int) and remove by index.
            snapshotList.remove( new Integer( snapshotId ));
          }
        }
      }
      catch (SQLException e)
      {
        if ( traceLogger.isLogging() )
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        return deviceSnapshotToDelete;
      }
      finally
      {
        if (dbRes3!=null)
        {
          try
          {
            dbRes3.getStatement().close();
          }
          catch (SQLException ignore) { }
        }
      }

    }
    catch (Exception e)
    {
      // Any other exception, such as a null SNAPSHOT_TIME during the comparison, also returns
      // null.
      if ( traceLogger.isLogging() )
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
      return deviceSnapshotToDelete;
    }
    finally
    {
      // close connection
      dbDisconnect( dbCon );
    }

    // at this point, snapshotList holds the metadata snapshot ids
    // that have no entry in T_PRF_TIMESTAMP

    // create a int[] 
    if (snapshotList.size() > 0)
    {
      // The list can be empty again after the T_PRF_TIMESTAMP filter, and in that case null is
      // returned.
      deviceSnapshotToDelete = new int[snapshotList.size()];
      // pass all the snapshot ids to the returning int[]
      for (int i=0; i<snapshotList.size(); i++)
      {
        deviceSnapshotToDelete[i] = snapshotList.get(i).intValue();
      }
    }
    if (traceLogger.isLogging())
      traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                       "snapshot ids to be deleted = " + snapshotList.toString() );
    if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

    return deviceSnapshotToDelete;
  }

  /**
   * @param systemId SystemId
   * @param systemType SystemType
   *
   * @return This method will return the current timestamp if there is an uncompleted snapshot.
   *         Otherwise, it will return the time of the latest consistent snapshot
   */
  public static Timestamp getSnapshotTime(int systemId, int systemType)
  {
    String methodName     = "getSnapshotTime";
    Timestamp time = null;
    if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
    // systemId and systemType are ints concatenated into the SQL; this query finds open type-1
    // snapshots, which are inconsistent and have no end time.
    String sql =
        "SELECT SNAPSHOT_ID FROM T_RES_SNAPSHOT_METADATA " +
        "WHERE SNAPSHOT_TYPE = 1 AND " +
        "      SYSTEM_ID = " + systemId +
        " AND SYSTEM_TYPE = " + systemType +
        " AND SNAPSHOT_CONSISTENT = 0 AND SNAPSHOT_END_TIME IS NULL ";

    // Bound by parameters; MAX gives this system's latest consistent type-1 snapshot time,
    // excluding descriptions that match the LIKE pattern.
    String sqlTime =" SELECT MAX(SNAPSHOT_TIME) " +
        "FROM T_RES_SNAPSHOT_METADATA " +
        " WHERE SNAPSHOT_CONSISTENT = 1 AND " +
                "SNAPSHOT_TYPE = 1 AND " +
                "SYSTEM_ID = ? AND " +
                "SYSTEM_TYPE = ? AND " +
                " DESCRIPTION NOT LIKE '%A:0 M:0 D:0%A:0 M:0 D:0%' ";

    DBConnection   sqlConn  = dbConnect();
    if ( sqlConn == null )
    {
      if (traceLogger.isLogging())
        traceLogger.text(IRecordType.TYPE_FATAL, className, methodName,
                         "Cannot get DBConnection. Exit the method " + methodName);
      // Without a connection the method returns null.
      return time;
    }

    DBResultSet    dbRst    = null;
    DBResultSet    dbr      = null;
    DBPreparedStatement sqlStatement  = null;

    try
    {

      dbRst = ComplexQuery.sqlQuery( sqlConn, sql, null );

      // Any row means a snapshot is still open, so the JVM's current time is returned; the finally
      // block still closes everything, but the exit trace is skipped.
      if ( dbRst.next() )
      {
        // Immediately return the system time if there's an uncompleted snapshot
        return (new Timestamp(System.currentTimeMillis()));
      }

      // Get Timestamp
      sqlStatement = sqlConn.prepareStatement(sqlTime);
      // The casts box the int arguments, which are then unboxed when passed to setInt.
      sqlStatement.setInt( 1, (Integer) systemId );
      sqlStatement.setInt( 2, (Integer) systemType );
      dbr = sqlStatement.executeQuery();
      // MAX always yields one row, and it holds null when the system has no matching consistent
      // snapshot.
      if ( dbr.next() )
      {
        time = dbr.getTimestamp( 1 );
      }
    }
    catch (SQLException e)
    {
      // After an SQL failure, time keeps whatever value it held, which is null unless the failure
      // came after the read.
      if ( traceLogger.isLogging() )
      {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    }
    finally
    {
      // Each close has its own try so that one failure does not skip the remaining closes or the
      // disconnect.
      try
      {
        if (dbRst != null)
        {
          dbRst.close();
        }
      }
      catch (Exception ex)
      {
        if ( traceLogger.isLogging() )
        {
          traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
        }
      }
      try
      {
        if ( sqlStatement != null )
        {
          sqlStatement.close();
        }
      }
      catch (Exception ex)
      {
        if ( traceLogger.isLogging() )
        {
          traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
        }
      }
      try
      {
        if ( dbr != null )
        {
          dbr.close();
        }
      }
      catch (Exception ex)
      {
        if ( traceLogger.isLogging() )
        {
          traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
        }
      }
      // close connection
      dbDisconnect( sqlConn );
    }

    if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    return time;
  }

  /**
   * get a database connection from the Connection Pool
   *
   */
  private static DBConnection dbConnect()
  {
    String methodName     = "dbConnect()";
    DBConnection dbCon = null;

    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
    try
    {
      // The pooled connection is cast to DBConnection, which all callers in this class expect.
      dbCon = (DBConnection) ds.getPooledConnection();
    }
    catch (SQLException e)
    {
      // On failure this returns null, and every caller checks for null before querying.
      if ( traceLogger.isLogging() )
      {
        traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
      }
      // If the DBConnection has been got successfully, close it before the function exits.
      dbDisconnect( dbCon );
      dbCon = null;
    }

    return dbCon;
  }

  /**
   * close the connection and put it back to the Connection Pool
   *
   */
  private static void dbDisconnect( DBConnection dbCon )
  {
    String methodName     = "dbDisconnect()";
    // A null or already closed connection is ignored, and close errors are traced, not thrown, so
    // callers can always call this from finally.
    try
    {
      // close connection
      if ( dbCon != null && !dbCon.isClosed() )
      {
      	dbCon.close();
      }
    }
    catch (SQLException e)
    {
      if ( traceLogger.isLogging() )
      {
        traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
      }
    }
  }
}
