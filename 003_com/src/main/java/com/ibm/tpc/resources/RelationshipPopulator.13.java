package com.ibm.tpc.resources;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

public class RelationshipPopulator
{
    /**
     * Shared by every instance, so two populator objects that build the same lock key still
     * exclude each other.
     */
    private static LockManager lockManager = new LockManager();
    /**
     * Holds the connection this thread is already using, so nested or repeated populate calls on
     * one thread share one connection instead of each opening its own.
     */
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

    /**
     * Populates the relationship entries of a single Volume Group.
     * <p>
     * NOTE: Use -1 to specify ALL servers, volume groups, or groups.
     *  
     * @param serverId The internal database id of the server (the top-node) under which this
     * Volume Group was (or should be) added. Use -1 for ALL servers.
     * @param volGroupId The internal database id of the Volume Group. Use -1 for ALL VolumeGroups.
     * @param groupId The internal database id of the Application or General Group under which this 
     * Volume Group was (or should be) added. Use -1 for ALL groups.
     */
    public void populateVolumeGroupRelationships(int serverId, int volGroupId, int groupId)
    {
        String methodName = "populateVolumeGroupRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(serverId), Integer.valueOf(volGroupId), Integer.valueOf(groupId)});
        
        String relTableName = "T_RELATIONSHIP_VOLUME_GROUP";
        
        boolean closeDBConn = false;
        
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try
        {
            if(conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }

                // Binding before any work lets calls made further down on this thread reuse this
                // connection rather than open a second one.
                connTL.set(conn);
                // This flag alone decides whether the outer finally closes the connection and
                // unbinds it from the thread; an outer caller that bound the connection first
                // keeps it open.
                closeDBConn = true; // only close a connection created here, not one already bound to this thread.
            }

            // With auto-commit on, the delete and each insert commit on their own, so the table is
            // never rolled back as a whole; a failed insert leaves the earlier steps committed.
            conn.setAutoCommit(true);
            
            // A group id of -1 rebuilds the server-side (topology) relationships; any other value
            // rebuilds only the entries of that one Application or General Group.
            if(groupId == -1)
            {
                // Adding/regenerating table info for ALL groups.
                String lockKey = null;
                try
                {
                    // The lock is taken on the top-level id of the volume group
                    int topLevelId = serverId;
                    if(volGroupId != -1)
                    {
                        // For one volume group, the lock is taken on the id that the server-insert
                        // query resolves to, so work on volume groups under the same top-level
                        // node is serialized even when the caller passes -1 for the server.
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getVolumeGroupToServerInsert(serverId, volGroupId));
                    }
                    
                    // The key joins the scope id with the table name, for example
                    // "42:T_RELATIONSHIP_VOLUME_GROUP", so volume group and file system rebuilds
                    // of the same server do not block each other.
                    lockKey = String.valueOf(topLevelId) + ":" + relTableName;
                    // The lock is taken before the delete so no other thread can insert rows
                    // between this delete and the inserts that follow.
                    lockManager.lock(lockKey, log);
    
                    // Delete the existing Volume Group relationship entries
                    try
                    {
                        // The old rows are removed first because every insert below adds rows
                        // without checking for existing ones; running the inserts twice without
                        // this delete would duplicate entries.
                        String deleteSQL = RelationshipPopulatorQueries.getVolumeGroupRelationshipDelete(serverId, volGroupId, groupId);
                        deleteStmt = conn.prepareStatement(deleteSQL);
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        // A failed delete is only logged; the inserts still run, so the table may
                        // end up holding old and new rows together.
                        log.traceHigh(methodName + " Error deleting Volume Group relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(deleteStmt != null)
                        {
                            try{deleteStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        // Each relationship kind is inserted in its own try block, so a failure in
                        // one kind is logged and the remaining kinds are still populated.
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToServerInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Server relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        // Disk, controller, file system, share, path and logical volume rows
                        // follow the server rows; each step uses the same server and volume group
                        // filter, so -1 widens every step in the same way.
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToServerDiskInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToControllerInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Controller relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToFileSystemInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to File System relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToShareInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to share relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToPathInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to path relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToLogicalVolumeInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Logical Volume relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                }
                finally
                {
                    // The lock is returned only if the key was built; if resolving the top-level
                    // id throws, no lock was taken and none is released.
                    if(lockKey != null)
                    {
                        lockManager.returnLock(lockKey, log);
                    }
                }
                
                // Returning here means the single-group branch below never runs when the group id
                // is -1.
                return;
            } // end if -- populating for ALL groups.
            else
            {
                // Populating in a single treenode under application or general grouping
                String lockKey = null;
                
                try
                {
                    // In a single group, the group id alone is the lock scope, so two rebuilds of
                    // the same group wait for each other, whatever server or volume group they
                    // name.
                    lockKey = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(lockKey, log);
    
                    // Cleared so that the outer finally does not act on a statement left from an
                    // earlier step.
                    insertStmt = null;
                    
                    // Delete any existing Volume Group entries of this group id
                    try
                    {
                        // Only the rows tied to this group id are removed; rows of other groups
                        // and the server-side rows stay as they are.
                        String deleteSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName);
                        deleteStmt = conn.prepareStatement(deleteSQL);
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting Volume Group to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(deleteStmt != null)
                        {
                            try{deleteStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        // The application and general group inserts both run for the same group
                        // id, so the id need not be known in advance as one kind or the other.
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToApplicationInsert(serverId, volGroupId, groupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Application relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToGeneralGroupInsert(serverId, volGroupId, groupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                }
                finally
                {
                    if(lockKey != null)
                    {
                        lockManager.returnLock(lockKey, log);
                    }
                }
                
                return;
            } // end else -- populating a volume group in a single grouping.
        } // end try
        catch (Exception e)
        {
            // Any error not caught by a single step, such as a failure while getting the lock or
            // resolving the top-level id, ends the whole run; it is logged and not passed to the
            // caller.
            log.traceError(methodName, e);
            return;
        }
        finally
        {
            if(deleteStmt != null)
            {
                try{deleteStmt.close();}
                catch(SQLException sqle){}
            }
            if(insertStmt != null)
            {
                try{insertStmt.close();}
                catch(SQLException sqle){}
            }

            // Only a connection opened by this call is closed and removed from the thread, so an
            // outer call higher on the stack keeps using its own connection.
            if(conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e)
                {
                }
            }
            
            // The exit trace runs on every path, including the early returns and the error path.
            log.exit(null);
        }
    }

    /**
     * Populates the relationship entries of a single File System.
     * <p>
     * NOTE: Use -1 to specify ALL servers, filesystems, or groups.
     *  
     * @param serverId The internal database id of the server (the top-node) under which this File System
     * was (or should be) added. Use -1 for ALL servers.
     * @param fileSystemId The internal database id of the File System. Use -1 for ALL File Systems.
     * @param groupId The internal database id of the Application or General Group under which this File
     * System was (or should be) added. Use -1 for ALL groups.
     */
    public void populateFileSystemRelationships(int serverId, int fileSystemId, int groupId)
    {
        String methodName = "populateFileSystemRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(serverId), Integer.valueOf(fileSystemId), Integer.valueOf(groupId)});
        
        // Used both as part of the lock keys and as the table whose group rows are deleted in the
        // single-group branch.
        String relTableName = "T_RELATIONSHIP_FILE_SYSTEM";
        
        boolean closeDBConn = false;
        
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try
        {
            if(conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }

                connTL.set(conn);
                closeDBConn = true; // only close a connection created here, not one already bound to this thread.
            }

            // As with volume groups, every statement commits on its own and there is no rollback
            // across steps.
            conn.setAutoCommit(true);   
            
            // Nothing can be populated over a closed connection.
            if(conn.isClosed())
            {
                log.traceHigh(methodName + "Db Connection closed before populating FileSystem Relationships.");
                return;
            }
            // A group id of -1 rebuilds the server-side relationships of file systems; any other
            // value rebuilds only that group's entries.
            if (groupId == -1)
            {
                // Populating for ALL groups.
                String lockKey = null;
                
                try
                {
                    // The lock is taken on the top-level id of the file system
                    int topLevelId = serverId;
                    if(fileSystemId != -1)
                    {
                        // A single file system is locked by the top-level id resolved through the
                        // server-insert query, so rebuilds under one server are serialized.
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getFileSystemToServerInsert(serverId, fileSystemId));
                    }
                    
                    // For example "42:T_RELATIONSHIP_FILE_SYSTEM"; the table name keeps this key
                    // apart from the volume group key of the same server.
                    lockKey = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(lockKey, log);

                    // Delete the existing File System relationship entries
                    try
                    {
                        // Removing the old rows first keeps the inserts below from adding
                        // duplicates on a repeated run.
                        String deleteSQL = RelationshipPopulatorQueries.getFileSystemRelationshipDelete(serverId, fileSystemId, groupId);
                        deleteStmt = conn.prepareStatement(deleteSQL);
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting File System relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(deleteStmt != null)
                        {
                            try{deleteStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                        
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToServerInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Server relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToServerDiskInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToControllerInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Controller relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {                        
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    // The connection is checked again here because the earlier steps can run for a
                    // long time; if it closed in between, the run stops before the share, path,
                    // logical volume, volume group and file storage steps, and the lock is still
                    // returned by the finally below.
                    if(conn.isClosed())
                    {
                        log.traceHigh(methodName + "Db Connection closed before populating File System to share relationships.");
                        return;
                    }
                    
                    try
                    {
                        // Share, path, logical volume and volume group rows are added after the
                        // server, disk and controller rows, each in its own try block so one
                        // failure does not stop the rest.
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToShareInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to share relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToPathInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to path relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToLogicalVolumeInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Loical Volume relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToVolumeGroupInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Volume Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    // FILE STORAGE
                    
                    try
                    {
                        // The file storage steps add disk and controller rows by a second route,
                        // with the same server and file system filter as the steps above.
                        String insertSQL = RelationshipPopulatorQueries.getFileStorageFileSystemToDiskInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try
                            {
                                insertStmt.close();
                            }
                            catch (SQLException sqle)
                            {
                            }
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileStorageFileSystemToControllerInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Controller relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try
                            {
                                insertStmt.close();
                            }
                            catch (SQLException sqle)
                            {
                            }
                        }
                    }
                }
                finally
                {
                    // The lock is returned on every path out of this block, including the early
                    // return after a closed connection.
                    if (lockKey != null)
                    {
                        lockManager.returnLock(lockKey, log);
                    }
                }
                
                return;
            }
            else
            {
                // Populating in a single treenode under application or general grouping
                String lockKey = null;
                
                try
                {
                    // The group id alone is the lock scope here, for example
                    // "7:T_RELATIONSHIP_FILE_SYSTEM".
                    lockKey = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(lockKey, log);
    
                    insertStmt = null;
                    
                    // Delete any existing File System entries of this group id
                    try
                    {
                        // Only this group's rows in the file system relationship table are removed
                        // before they are rebuilt.
                        String deleteSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName);
                        deleteStmt = conn.prepareStatement(deleteSQL);
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting File System to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(deleteStmt != null)
                        {
                            try{deleteStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        // Both the application and the general group inserts run for the same
                        // group id, so the caller need not say which kind of group it is.
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToApplicationInsert(serverId, fileSystemId, groupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Application relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToGeneralGroupInsert(serverId, fileSystemId, groupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                }
                finally
                {
                    if(lockKey != null)
                    {
                        lockManager.returnLock(lockKey, log);
                    }
                }
                
                return;
            } // end else -- populating a file system in a single grouping.
        } // end try
        catch (Exception e)
        {
            log.traceError(methodName, e);
            return;
        }
        finally
        {
            if(deleteStmt != null)
            {
                try{deleteStmt.close();}
                catch(SQLException sqle){}
            }
            if(insertStmt != null)
            {
                try{insertStmt.close();}
                catch(SQLException sqle){}
            }

            // The connection is closed and unbound only when this call opened it; a connection
            // bound by an outer call stays open for that caller.
            if(conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e)
                {
                }
            }
            
            log.exit(null);
        }
    }
    
    /**
     * Passes null as the fourth argument of the four-argument overload of the same name.
     */
    public void populateFileStorageFileSystemRelationships(int subsystemId, int fileSystemId, int groupId) {
    	populateFileStorageFileSystemRelationships(subsystemId, fileSystemId, groupId, null);
    }

}
