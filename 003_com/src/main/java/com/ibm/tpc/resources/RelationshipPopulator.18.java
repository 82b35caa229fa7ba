package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.util.LockManager;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Fills the T_RELATIONSHIP_% tables that link a resource to related resources. Each statement runs
 * on its own, so one failed insert does not stop the ones after it. Rows for one top-level
 * resource and table are changed only while holding that pair's lock.
 */
public class RelationshipPopulator {

    private static final String className = RelationshipPopulator.class.getName();
    
    private static LockManager lockManager;

    /**
     * Lets nested calls on one thread share a DB connection. Only the call that opened the
     * connection sets closeDBConn, so only that call closes it and clears this slot.
     */
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();
    
    /**
     * Relationship table names mapped to the resource table that their REL_ID references.
     */
    private static final HashMap<String, String> relationshipTables = getAllRelationshipTables();
    
    // Answers the question: given a resource type, what resource table does the res type map to?
    public static Map<Short, String> resTypeToResourceTable = new HashMap<Short, String>();
    
    static {
        // The lock manager is shared by all instances, so two populators on different threads
        // still serialize on the same key.
        lockManager = new LockManager();
        
    };

    /*
     * Map of Resource Types to a map of Queries and the methods in this class to invoke if that related resource changes.
     */
    private static final HashMap<Short,HashMap<String, String>> resToRelatedResourcePopulationMap;

    /**
     * A groupId of -1 means the non-group branch: the path's relationships to its server, disks,
     * controllers, file systems, shares, logical volumes and volume groups are rebuilt. Any other
     * groupId rebuilds only that group's path rows. A pathId of -1 means all paths of serverId.
     * Errors are logged and never thrown to the caller.
     */
    public void populatePathRelationships(int serverId, int pathId, int groupId)
    {
        String methodName = "populatePathRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {serverId, pathId, groupId});
        String relTableName = "T_RELATIONSHIP_PATH";
        
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try
        {
            // Reuse the thread's open connection when there is one. Otherwise open one and publish
            // it, so nested calls on this thread use the same connection.
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    // With no connection, the method returns without taking a lock or touching the
                    // tables. The finally block still runs log.exit.
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            // each statement below can fail or succeed independently, so auto-commit is used.
            conn.setAutoCommit(true);
            
            if (groupId == -1)  
            {
                String key = null;                    
                try
                {
                    int topLevelId = serverId;
                    // The lock is keyed by the owning server, so a single path must first be
                    // resolved to its server. If this lookup throws, key stays null, no lock is
                    // taken, and the finally block does not call returnLock.
                    if (pathId != -1)  // need to get the server for this path
                    {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getPathToServerInsert(serverId,pathId));
                    }
                    
                    // Example: server 17 gives the key "17:T_RELATIONSHIP_PATH". Every call that
                    // resolves to server 17 waits on the same lock.
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);
                    
                    // Delete any old relationships
                    try
                    {                            
                        // Old rows are removed before the inserts below. Otherwise the inserts
                        // would add duplicates next to the stale rows.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathRelationshipDelete(serverId, pathId, groupId)); 
                        deleteStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting Path relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        // Each statement is closed right after use, so the next step can reuse the
                        // variable. The outer finally may close it a second time; that close is
                        // inside a try whose exception is ignored.
                        if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToServerInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to server relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToServerDiskInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToControllerInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to controller relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToFileSystemInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to File System relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToShareInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to Share relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToLogicalVolumeInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to Logical Volume relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }      
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToVolumeGroupInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to Volume group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                } 
                finally
                {
                    if (key != null) { 
                        // The lock is released only if it was taken. Because this runs in a
                        // finally block, it is also released when a step throws something other
                        // than SQLException.
                        lockManager.returnLock(key, log);
                    }
                }
            }
            else
            {
                String key = null;
                try
                {
                    // Group rebuilds lock on the group id instead of the server. Example: group 5
                    // gives "5:T_RELATIONSHIP_PATH".
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);
                    insertStmt = null;
                    
                    try
                    {                            
                        // Removes all of this group's rows in the path table before the group's
                        // paths are inserted again.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName)); 
                        deleteStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting path to General Group relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
                    }
                    
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToGeneralGroupInsert(serverId, pathId, groupId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                }
                finally
                {
                    if (key != null) { 
                        lockManager.returnLock(key, log);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Everything not caught per statement, including lock failures, is logged here and
            // swallowed.
            log.traceError(methodName, e);
        }
        finally
        {
            if (deleteStmt != null)
                try { deleteStmt.close(); } catch (SQLException sqle1) {}
            
            if (insertStmt != null) 
                try { insertStmt.close(); } catch (SQLException sqle1) {}

            // Close only a connection this call opened. A connection borrowed from an outer call
            // on this thread belongs to that call.
            if (conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) { }
            }
            log.exit(null);
        }        
    }
    

    // deleteResourceFromAllRelationshipTables: given an ID and resource type,
    // first re-populates the relationships of resources related to it, then removes
    // its rows from the T_RELATIONSHIP_% tables and returns the device ids of the affected anchors.
    // DB2's OLD TABLE is used so the delete returns the removed rows.
    public HashSet<Integer> deleteResourceFromAllRelationshipTables(int id, short type, DBConnection conn) throws SQLException
    {
        String methodName = "deleteResourceFromAllRelationshipTables()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {id, type});
        HashSet<Integer> anchors = new HashSet<Integer>();

        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
                
        try
        {
            /* 
             * First, re-populate the relationships of resources related to the targeted resource.
             */
            HashMap<String, String> resToRelatedResourceMap = resToRelatedResourcePopulationMap.get(type);
            if ( resToRelatedResourceMap != null  )  // are there any known resources whose related resource is the nuked resourc?
            {
                try
                {
                    Set<String> resToRelatedQuerySet = resToRelatedResourceMap.keySet();
                    for (String sql : resToRelatedQuerySet)
                    {
                        String populateMethod = resToRelatedResourceMap.get(sql);
                        // The populate method is found by name. It must be public and take (int,
                        // int, int, DBConnection), or getMethod throws. That exception is caught
                        // below and ends the repopulation loop for this type.
                        Method methodToInvoke = getClass().getMethod(populateMethod, int.class, int.class, int.class, DBConnection.class);
    
                        // Each query takes the deleted resource's id as its only parameter. It
                        // returns the ids of resources whose relationships must be rebuilt.
                        selectStmt = conn.prepareStatement(sql);
                        selectStmt.setInt(1, id);
                        resultSet = selectStmt.executeQuery();
    
                        while (resultSet.next())
                        {
                            int resId = resultSet.getInt(1);
                            // The middle argument is the related resource id. The outer -1 values
                            // select the non-group, single-resource form of the populate method.
                            methodToInvoke.invoke(this, -1, resId, -1, conn);
                        }
                        
                        resultSet.close(); resultSet = null; 
                        selectStmt.close(); selectStmt = null;
                    }
                }
                catch (Exception e)
                {
                    log.traceError(methodName, e);
                }
            }
            
            /*
             * Then delete the targeted resource from the relationship tables.
             */
            
            // TODO improve this by making all population methods in this class some kind of inherited type.
            String resTable = resTypeToResourceTable.get(type);
            // The repopulation above runs before this delete. Its queries find related resources
            // through rows this loop removes.
            Iterator<String> relTableIter = relationshipTables.keySet().iterator();
            while (relTableIter.hasNext()) // there are some things that may be related to the targeted resources
            {
                String tabName = relTableIter.next();
                String parentTable = relationshipTables.get(tabName);
                
                // Skips the table whose REL_ID points back at the deleted resource's own table. If
                // resTable or parentTable is null, the table is not skipped.
                if(parentTable!=null && resTable!=null && parentTable.equals(resTable))
                {
                    continue;  // don't delete relationships for resources and relationships across same child-parent table pair.
                    //Example: If switch port is deleted, don't delete relationships to parent table - which is the SWITCH_PORT table.
                }        
                                
                // OLD TABLE returns the rows as they were before the delete, so the affected
                // DEVICE_IDs come back in the same statement. Example: id 42, type 3 deletes rows
                // with REL_ID = 42 AND REL_TYPE = 3 and returns their distinct DEVICE_IDs.
                String deleteSQL = "SELECT DISTINCT DEVICE_ID FROM OLD TABLE (DELETE FROM " + tabName + " WHERE REL_ID = "+id+" AND REL_TYPE = "+type+")";
    
                deleteStmt = conn.prepareStatement(deleteSQL);
                resultSet = deleteStmt.executeQuery();
    
                while (resultSet.next()) {
                    int delRelId = resultSet.getInt(1);
                    // A HashSet keeps an anchor that appears in several tables only once.
                    anchors.add(delRelId);
                }
                resultSet.close(); resultSet = null; 
                deleteStmt.close(); deleteStmt = null;
            }
        }
        catch (SQLException e)
        {
            // Only SQLExceptions from this method are logged with their SQL and rethrown. The
            // caller owns conn, so this method never closes it.
            if(null!=deleteStmt)
            {
                log.traceAlways(methodName+"SQL = "+deleteStmt.getSql());
            }
            log.traceError(methodName, e);
            throw e;
        }
        finally
        {
            if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
            if (resultSet != null) try { resultSet.close(); } catch (SQLException e) {}
            if (selectStmt != null) try { selectStmt.close(); } catch (SQLException e) {}

            log.exit(anchors);
        }
        return anchors;
    }

    /*
     * Queries the DB catalog to return the relationship tables that currently exist,
     * each mapped to the table it references.
     */
    public static HashMap<String, String> getAllRelationshipTables()
    {
        String methodName = "getAllRelationshipTables()";
        LogTraceHelper log = LogTraceHelper.entry(className, methodName, null);
        final HashMap<String,String> relationshipTables = new HashMap<String, String>();
        
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        
        try
        {
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return relationshipTables;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            conn.setAutoCommit(true);
            
            // Finds T_RELATIONSHIP% tables in the connection's schema that have a REL_ID column.
            // Each is paired with the table named by the foreign key whose key column is ID.
            selectStmt = conn.prepareStatement("SELECT TABLES.NAME, REFERENCES.REFTABNAME FROM SYSIBM.SYSTABLES TABLES, SYSCAT.COLUMNS COLUMNS, " +
            		"SYSCAT.REFERENCES REFERENCES, SYSCAT.KEYCOLUSE KC  " +
            		"WHERE CREATOR = ? AND TABLES.NAME LIKE 'T_RELATIONSHIP%' " +
            		"AND TYPE = 'T'  " +
            		"AND TABLES.NAME = COLUMNS.TABNAME " +
            		"AND COLUMNS.COLNAME = 'REL_ID'  " +
            		"AND REFERENCES.TABNAME = TABLES.NAME " +
            		"AND REFERENCES.TABSCHEMA = TABLES.CREATOR  " +
            		"AND KC.TABSCHEMA = REFERENCES.TABSCHEMA " +
            		"AND REFERENCES.CONSTNAME = KC.CONSTNAME " +
            		"AND KC.COLNAME = 'ID'");
            // Limits the search to the current schema, so tables of the same name in other schemas
            // are ignored.
            selectStmt.setString(1, conn.getSchema());

            resultSet = selectStmt.executeQuery();
            
            while (resultSet.next()) {
                relationshipTables.put(resultSet.getString(1), resultSet.getString(2));
            }
        }
        catch (Exception e)
        {
            log.traceError(methodName, e);
        }
        finally
        {
            if (resultSet != null) {
                try { resultSet.close(); } catch (SQLException sqle2) {}
            }

            if (selectStmt != null) {
                try { selectStmt.close(); } catch (SQLException sqle2) {}
            }
            
            if (deleteStmt != null)
                try { deleteStmt.close(); } catch (SQLException sqle1) {}

            if (conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) { }
            }
            log.exit(null);
        }
        
        return relationshipTables;
    }
    
    /**
     * Same structure as populatePathRelationships, for switch trunks. A groupId of -1 rebuilds the
     * trunk's switch, port and fabric rows; any other groupId rebuilds that group's trunk rows.
     */
    public void populateTrunkRelationships(int switchId, int trunkId, int portId, int groupId)
    {
        String methodName = "populateTrunkRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {switchId, trunkId, portId, groupId});
        String relTableName = "T_RELATIONSHIP_TRUNK";
        
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try
        {
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            // each statement below can fail or succeed independently, so auto-commit is used.
            conn.setAutoCommit(true);
            
            if (groupId == -1)  
            {
                String key = null;      
                try
                {
                    int topLevelId = switchId;
                    // A single trunk is resolved to its switch, so all trunks of one switch share
                    // the lock "switchId:T_RELATIONSHIP_TRUNK".
                    if (trunkId != -1)  // need to get the switch for this trunk
                    {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getTrunkToSwitchInsert(switchId,trunkId));
                    }
                    
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);
                    
                    // Delete any old relationships
                    try
                    {        
                        // The argument order is (switchId, portId, trunkId), unlike the insert
                        // calls that follow.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkRelationshipDelete(switchId, portId, trunkId)); 
                        deleteStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting Trunk relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
                    }
                                  
                    // Reset so that the catch block and the outer finally do not act on the
                    // statement closed in the previous step.
                    insertStmt = null;
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkToSwitchInsert(switchId, trunkId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating trunk to switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    insertStmt = null;
                    try
                    {
                        // no port id is passed here
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkToPortInsert(switchId, -1, trunkId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating trunk to port relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    insertStmt = null;
                    try
                    {
                        // no port id is passed here
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkToFabricInsert(switchId, -1, trunkId)); 
                        
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating trunk to fabric relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                } 
                finally
                {
                    if (key != null) { 
                        lockManager.returnLock(key, log);
                    }
                }
            }
            else
            {
                String key = null;
                try
                {
                    // Group rebuilds lock on the group id. Example: group 5 gives
                    // "5:T_RELATIONSHIP_TRUNK".
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);                    
                    
                    try
                    {                            
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName)); 
                        deleteStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting trunk to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
                    }
                      
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkToGeneralGroupInsert(switchId, trunkId, groupId)); 
                        insertStmt.executeUpdate(); 
                        // The finally block closes the statement again. A second close is inside a
                        // try whose exception is ignored.
                        insertStmt.close();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating trunk to General group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                }
                finally
                {
                    if (key != null) { 
                        lockManager.returnLock(key, log);
                    }
                }
            }                    
        }
        catch (Exception e)
        {
            log.traceError(methodName, e);
        }
        finally
        {
            if (deleteStmt != null)
                try { deleteStmt.close(); } catch (SQLException sqle1) {}
                
            if (insertStmt != null) 
                try { insertStmt.close(); } catch (SQLException sqle1) {}

            if (conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) { }
            }
            log.exit(null);
        }        
    }

}
