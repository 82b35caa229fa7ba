package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

/**
 * This class is responsible for deleting from and populating the Relationship tables.
 */

public class RelationshipPopulator
{
    // Multi-threaded lock management  
    private static LockManager lockManager = new LockManager();
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

    /**
     * This method populates or deletes the related rows in 
     * Relationship tables.
     * 
     * @param device_id -- TPC device ID of meta-group's top-level 'device'
     * @param meta_group_id -- TPC device ID of 'device' for which relationship rows need to be populated
     * @param general_group_id -- Resource ID of the general group to populate
     */
    public void populateFileStorageNSDRelationships(int device_id, int meta_group_id, int general_group_id)
    {
    	populateFileStorageNSDRelationships(device_id, meta_group_id, general_group_id, null);
    }

    /**
     * This method populates or deletes the related rows in 
     * Relationship tables.
     * 
     * @param device_id -- TPC device ID of meta-group's top-level 'device'
     * @param meta_group_id -- TPC device ID of 'device' for which relationship rows need to be populated
     * @param general_group_id -- Resource ID of the general group to populate
     */
    public void populateFileStorageNSDRelationships(int device_id, int meta_group_id, int general_group_id, DBConnection dbConnIn)
    {
        String methodName = "populateFileStorageNSDRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {device_id, meta_group_id, general_group_id});	

        boolean closeDBConn = false;
        // A caller-supplied connection wins; otherwise a connection already opened earlier on this
        // thread is reused, so nested calls on one thread share one connection instead of each
        // opening its own.
        DBConnection dbConn = dbConnIn != null ? dbConnIn : connTL.get();
        DBPreparedStatement pstmtD = null, pstmtI = null;

        try
        {
            // The connection is opened here only when neither the caller nor this thread has one
            // yet. This call then owns it and must close it and clear the thread slot in the outer
            // finally.
            if (dbConn == null)
            {
                dbConn = ServiceUtils.getConnection();
                if (dbConn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    // With no connection the method returns before any lock is taken, so nothing
                    // is deleted or inserted and there is no lock to release.
                    return;
                }
                // The new connection is published on the thread so that calls made on this thread
                // before it is closed pick it up rather than opening another.
                connTL.set(dbConn);
                // Only the call that opened the connection may close it. Nested callers that found
                // it in the thread slot leave this false.
                closeDBConn = true;
            }
            
            // A connection passed in by the caller keeps the caller's commit mode. When the
            // connection is not the caller's, autocommit makes each delete and insert below commit
            // on its own.
            if (dbConnIn == null) 
                dbConn.setAutoCommit(true);

            String tableName = "T_RELATIONSHIP_NETWORK_SHARED_DISK";
            
            
            // Process top-level call, delete existing and populate relationship rows
            if (general_group_id == -1)
            {
                String lockStr = null;
                try
                {
                    int deviceID = device_id;
                    // A meta_group_id of -1 means the device itself is processed, so device_id is
                    // already the lock key. Otherwise the key ID comes from getTopLevelId run with
                    // the subsystem insert query.
                    if (meta_group_id != -1)
                    {
                        deviceID = getTopLevelId(dbConn, RelationshipPopulatorQueries.
                            getNSDToSubsystemInsert(device_id, meta_group_id));
                    }
    
                    // The lock is per device and per table. For example, device 42 locks
                    // "42:T_RELATIONSHIP_NETWORK_SHARED_DISK", so threads rebuilding other devices
                    // or other tables are not blocked.
                    lockStr = deviceID + ":" + tableName;
                    lockManager.lock(lockStr, log);

                 	// Delete the relationship rows
                     try
                      {	
                        // The old rows are deleted before any insert, so the inserts below rebuild
                        // the set rather than adding duplicates.
                        pstmtD = dbConn.prepareStatement(RelationshipPopulatorQueries.
                            getNSDRelationshipDelete(device_id, meta_group_id, general_group_id));
                        pstmtD.executeUpdate();
                     }
                     catch (SQLException ex)
                     {
                      	  log.traceHigh(methodName + " Error deleting NSD relationships -- SQL = " + pstmtD.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
                      }
              
                      // populate NAS NSD to subsystem relationship rows
                      try
                      {
                          // Each insert has its own try. A failing statement is logged and the
                          // remaining relationship kinds are still populated, so one bad query
                          // leaves only its own kind missing.
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToSubsystemInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to subsystem relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to file set relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToFileSetInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to file set relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to snapshot relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToSnapShotInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to snapshot relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to file system relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToFileSystemInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to file system relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to node relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToNodeInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to node relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to share relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToShareInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to share relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to pool relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFileStorageNSDToPoolInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to pool relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to volume relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFileStorageNSDToVolumeInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to volume relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                   }
                   finally
                   {
                       // The lock is returned only if it was taken. If getTopLevelId throws before
                       // lock(), lockStr is still null and nothing is returned.
                       if (lockStr != null)
                           lockManager.returnLock(lockStr, log);
                   }

                   
            }
            else	// Group call, repopulate the general group's relationship rows
            {
            	String lockStr = null;
            	try
                {
            		int groupID = general_group_id;
            		
            		// In a group call the lock key is the group ID rather than the device ID. For
            		// example, group 7 locks "7:T_RELATIONSHIP_NETWORK_SHARED_DISK".
            		lockStr = groupID + ":" + tableName;
            		lockManager.lock(lockStr, log);
            		// pstmtI is reset here so that the outer finally does not act on a statement
            		// left over from an earlier step.
            		pstmtI = null;
            		
            		try
            		{
            			// Delete the relationship rows for this group and table
            			pstmtD = dbConn.prepareStatement
            					(RelationshipPopulatorQueries.getResourceToRelIDDelete
            							(general_group_id, tableName));
            			pstmtD.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error NAS NSD to General Group relationships -- SQL = " + pstmtD.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
            		}

            		try
            		{
            			// The insert runs after the delete, so the group's rows are replaced
            			// rather than added to.
            			pstmtI = dbConn.prepareStatement (RelationshipPopulatorQueries.getFilerNASNSDToGeneralGroupInsert(device_id, meta_group_id, general_group_id));
            			pstmtI.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error populating NAS NSD to General Group relationships -- SQL = " + pstmtI.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
            		}
            		
            	}
            	finally
            	{
            		if (lockStr != null)
                        lockManager.returnLock(lockStr, log);
            	}
            }
        }
        catch (Exception e)
        {
            log.traceError(methodName, e);
        }
        finally
        {
            // Close the statements and the database connection
          if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
          // The connection is closed and the thread slot cleared only by the call that opened it.
          // A caller-supplied or inherited connection stays open for its owner.
          if (dbConn != null && closeDBConn) 
           {
             // The slot is cleared after close() succeeds. If close() throws, remove() is skipped,
             // because both calls share one try.
             try {dbConn.close(); connTL.remove(); } catch (SQLException think) {}
           }
          // log.exit runs on every path, including the early return when no connection was
          // available.
          log.exit(null);
        }
    }
    
    
    /**
     * This method populates or deletes the related rows in 
     * Relationship tables.
     * 
     * @param device_id -- TPC device ID of meta-group's top-level 'device'
     * @param meta_group_id -- TPC device ID of 'device' for which relationship rows need to be populated
     * @param general_group_id -- Resource ID of the general group to populate
     */
    public void populateFileStorageShareRelationships(int device_id, int meta_group_id, int general_group_id)
    {
    	// The single-connection overload is called with null, so the connection comes from this
    	// thread's slot or is opened here.
    	populateFileStorageShareRelationships(device_id, meta_group_id, general_group_id, null);
    }

    /**
     * This method populates or deletes the related rows in 
     * Relationship tables.
     * 
     * @param device_id -- TPC device ID of meta-group's top-level 'device'
     * @param meta_group_id -- TPC device ID of 'device' for which relationship rows need to be populated
     * @param general_group_id -- Resource ID of the general group to populate
     */
    public void populateFileStorageShareRelationships(int device_id, int meta_group_id, int general_group_id, DBConnection dbConnIn)
    {
        String methodName = "populateFileStorageShareRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {device_id, meta_group_id, general_group_id});	

        boolean closeDBConn = false;
        // The same connection rules apply as for NSD rows: the caller's connection first, then
        // this thread's, and only otherwise a new one.
        DBConnection dbConn = dbConnIn != null ? dbConnIn : connTL.get();
        DBPreparedStatement pstmtD = null, pstmtI = null;

        try
        {
            // This call owns the connection only when it opens it here.
            if (dbConn == null)
            {
                dbConn = ServiceUtils.getConnection();
                if (dbConn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                // The new connection is shared with nested calls on this thread until this call
                // closes it.
                connTL.set(dbConn);
                closeDBConn = true;
            }

            // Autocommit is forced only on a connection that is not the caller's. A caller's
            // connection keeps its own commit mode.
            if (dbConnIn == null) 
                dbConn.setAutoCommit(true); 

            // This table name is part of the lock key, so share rebuilds and NSD rebuilds of the
            // same device take different locks.
            String tableName = "T_RELATIONSHIP_NAS_SHARE";
            
            // Process top-level call, delete existing and populate relationship rows
            if (general_group_id == -1)
            {
                String lockStr = null;
                try
                {
                    int deviceID = device_id;
                    // When meta_group_id is not -1, the lock key ID comes from getTopLevelId run
                    // with the file set insert query.
                    if (meta_group_id != -1)
                    {
                        deviceID = getTopLevelId(dbConn, RelationshipPopulatorQueries.
                          getFilerShareToFileSetInsert(device_id, meta_group_id));
                    }
    
                    // For example, device 42 locks "42:T_RELATIONSHIP_NAS_SHARE".
                    lockStr = deviceID + ":" + tableName;
                    lockManager.lock(lockStr, log);

                 	// Delete the relationship rows
                     try
                      {	
                        // The old share rows are deleted before the inserts below, so a rerun
                        // replaces the rows instead of duplicating them.
                        pstmtD = dbConn.prepareStatement(RelationshipPopulatorQueries.
                          getFilerShareRelationshipDelete(device_id, meta_group_id, general_group_id));
                        pstmtD.executeUpdate();
                     }
                     catch (SQLException ex)
                     {
                      	  log.traceHigh(methodName + " Error deleting Filer Share relationships -- SQL = " + pstmtD.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
                      }
              
                    
                      // populate NAS Share to File set relationship rows
                      try
                      {
                          // Each insert is isolated in its own try, so a failure is logged and the
                          // later relationship kinds still run.
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToFileSetInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to File set relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to File system relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToFileSystemInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to File system relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to node relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToNodeInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to node relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to pool relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToPoolInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to pool relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to volume relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToVolumeInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to volume relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to NSD relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToNSDInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to NSD relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to File storage device relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToFileStorageInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to File storage device relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to Disk relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToDiskInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to Disk relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }

                      // populate NAS Share to Controller relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToControllerInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to controller relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                   }
                   finally
                   {
                       // The lock is returned only if lock() was reached.
                       if (lockStr != null)
                           lockManager.returnLock(lockStr, log);
                   }

                   
            }
            else	// Group call, repopulate the group's relationship rows
            {
            	String lockStr = null;
            	try
                {
            		int groupID = general_group_id;
            		
            		// In a group call the lock key is the group ID. For example, group 7 locks
            		// "7:T_RELATIONSHIP_NAS_SHARE".
            		lockStr = groupID + ":" + tableName;
            		lockManager.lock(lockStr, log);
            		// pstmtI is cleared before the group steps start.
            		pstmtI = null;
            		
            		try
            		{
            			// Delete the relationship rows for this group and table
            			pstmtD = dbConn.prepareStatement
            			(RelationshipPopulatorQueries.getResourceToRelIDDelete
            					(general_group_id, tableName));
            			// One delete by group and table clears the rows. Both the application
            			// insert and the general group insert below then write into this table.
            			pstmtD.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error deleting NAS Share to Application relationships -- SQL = " + pstmtD.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
            		}

            		// populate NAS Share to Application relationship rows
            		try
            		{
            			// The application rows go in before the general group rows. Both inserts
            			// run even if the other one fails.
            			pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToApplicationInsert(device_id, meta_group_id, general_group_id));
            			pstmtI.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error populating NAS Share to Application relationships -- SQL = " + pstmtI.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
            		}

            		// populate NAS Share to General Group relationship rows
            		try
            		{
            			pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToGeneralGroupInsert(device_id, meta_group_id, general_group_id));
            			pstmtI.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error populating NAS Share to General Group relationships -- SQL = " + pstmtI.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
            		}
            		
            	}
            	finally
            	{
            		if (lockStr != null)
                        lockManager.returnLock(lockStr, log);
            	}
            	
            }
        }
        catch (Exception e)
        {
            // Errors are logged and swallowed, so this method never throws.
            log.traceError(methodName, e);
        }
        finally
        {
            // Close the statements and the database connection
          if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
          // Only the owning call closes the connection and clears this thread's slot.
          if (dbConn != null && closeDBConn) 
           {
             try {dbConn.close(); connTL.remove(); } catch (SQLException think) {}
           }
          // The exit trace is written on every path out of the method.
          log.exit(null);
        }
    }
}
