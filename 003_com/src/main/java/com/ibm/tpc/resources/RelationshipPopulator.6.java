package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

public class RelationshipPopulator {

    private static LockManager            lockManager    = new LockManager();

    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

    public void populateModuleRelationships(int subsystemId, int moduleId, int groupId) {
        String methodName = "populateModuleRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {Integer.valueOf(subsystemId), Integer.valueOf(moduleId), Integer.valueOf(groupId)});
        
        String relTableName = "T_RELATIONSHIP_MODULE";
        boolean closeDBConn = false;
        // A connection that an earlier caller on this thread stored is reused here. Only a
        // connection opened by this call is stored, closed and removed again, which closeDBConn
        // tracks.
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                } else {
                    connTL.set(conn);
                    closeDBConn = true;
                }
            }
            
            // Each delete and insert below commits on its own. If one statement fails, the others
            // that already ran stay committed.
            conn.setAutoCommit(true);
            
            // A groupId of -1 means no general group. In that case the module's relationships are
            // rebuilt under the top-level lock. Any other value rebuilds only the general-group
            // rows, under a lock keyed by groupId.
            if (groupId == -1) {
                // The key stays null until the lock is requested, so the finally block returns a
                // lock only after the key is built. If getTopLevelId throws first, no lock is
                // returned.
                String key = null;
                try {
                    // Get the top level Id as an integer value
                    int topLevelId = subsystemId;
                    if (moduleId != -1) {
                        // When moduleId is -1, the subsystem id itself is the top-level id.
                        // Otherwise the id comes from a lookup built from the module-to-subsystem
                        // insert SQL, so this lock can fall on a different id than subsystemId.
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getModuleToSubsystemInsert(subsystemId, moduleId));
                    } 
                
                    // Lock relationship table for the top level id (by locking the top level id and table name)
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);
                
                    // delete relationships
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleRelationshipDelete(subsystemId, moduleId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        // If prepareStatement itself throws, deleteStmt is still null here, and
                        // getSql raises a NullPointerException. That exception escapes to the
                        // outer catch, which skips the remaining inserts in this branch.
                        log.traceHigh(methodName + " Error deleting Module relationships -- SQL = "+ deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to subsystem relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToSubsystemInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to Subsystem relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to host connection relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToHostConnectionInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to Host connection relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to pool relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToPoolInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to pool relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to volume relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToVolumeInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to Volume relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to port relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToXivPortInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to Port relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                } finally {
                    // The lock is returned even when a step throws. Without this, the key would
                    // stay locked for the next populate call on the same id.
                    if ( key != null ) {
                        lockManager.returnLock(key, log);
                    }
                }
                
            } else {
                // Lock relationship table for the general group (by locking the generalGroup Id and table name)
                String key = null;
                try {
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);
                
                    // delete relationships
                    try {
                        // This delete is keyed only by groupId and the table name, so it clears
                        // every module row tied to this general group, not just rows for this
                        // subsystem or module.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Module to General Group relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert general group to module  relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToGeneralGroupInsert(subsystemId, moduleId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                
                } finally {
                    if ( key != null ) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            // Closing the statement.
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException e) {}
            }
            
            // Closing the statement.
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException e) {}
            }

            // Closing the connection if it was opened here.
            if (conn != null && closeDBConn ) {
                try {
                    // The thread-local slot is cleared only after close returns normally; if close
                    // throws, the closed connection stays in connTL, and later calls on this
                    // thread get that connection back instead of a new one.
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {}
            }
            log.exit(null);
        }
    }   
    
    /**
     * Uses the thread's stored connection if there is one, or opens and closes its own.
     */
    public void populateNodeRelationships(int subsystemId, int nodeId, int groupId) {
        populateNodeRelationships(subsystemId, nodeId, groupId, null);
    }
    
    public void populateNodeRelationships(int subsystemId, int nodeId, int groupId, DBConnection dbConn) {
        String methodName = "populateNodeRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {Integer.valueOf(subsystemId), Integer.valueOf(nodeId), Integer.valueOf(groupId)});
        
        String relTableName = "T_RELATIONSHIP_NODE";
        boolean closeDBConn = false;
        // A caller-supplied connection takes priority over the thread-local one. It is never
        // stored in connTL or closed here, so the caller keeps ownership of it.
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                } else {
                    connTL.set(conn);
                    closeDBConn = true;
                }
            }
            
            // Auto-commit is set only on connections this class obtains. A caller-supplied
            // connection keeps its own commit mode, so the caller may hold these statements in its
            // own transaction.
            if ( dbConn == null ) {
                conn.setAutoCommit(true);
            }
            
            // Same split as for modules: -1 rebuilds all of the node's relationships under the
            // top-level lock, and any other value rebuilds only the general-group rows.
            if (groupId == -1) {
                String key = null;
                try {
                    // Get the top level Id as an integer value
                    int topLevelId = subsystemId;
                    if (nodeId != -1) {
                        // When nodeId is -1, the subsystem id is used as the top-level id.
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getNodeToSubsystemInsert(subsystemId, nodeId));
                    } 
                
                    // Lock relationship table for the top level id (by locking the top level id and table name)
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);
                
                
                    // delete relationships
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeRelationshipDelete(subsystemId, nodeId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Node relationships -- SQL = "+ deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                
                    // Insert node to subsystem relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSubsystemInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Subsystem relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to array relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToArrayInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Array relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to disk relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSubsystemDiskInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Disk relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to host connection relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToHostConnectionInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Host connection relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to IO group relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToIoGroupInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to I/O Group relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to mdisk relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToMDiskInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Mdisk relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to pool relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToPoolInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Pool relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to port relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSvcPortInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Port relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to ip port relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSvcIPPortInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to IP Port relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to volume relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToVolumeInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Volume relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to fileset relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToFileSetInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to fileset relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to filesystem relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToFileSystemInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to filesystem relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to snapshot relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSnapShotInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to snapshot relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert storage node to pool relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageNodeToPoolInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to pool relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert storage node to NSD relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToNSDInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to NSD relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to Share relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToShareInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Share relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                } finally {
                    if ( key != null ) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                // Lock relationship table for the general group (by locking the generalGroup Id and table name)
                String key = null;
                try {
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);
                
                    // delete relationships
                    try {
                        // This clears all node rows for the general group, whatever the subsystem
                        // or node.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Node to General Group relationships -- SQL = "+ deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                
                    // Insert general group to node relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToGeneralGroupInsert(subsystemId, nodeId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to General Group relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert NAS node to general group relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerNASNodeToGeneralGroupInsert(subsystemId, nodeId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating NAS Node to General Group relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                
                } finally {
                    if ( key != null ) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            // Closing the statement.
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException e) {}
            }
            
            // Closing the statement.
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException e) {}
            }
            

            // Closing the connection if it was opened here.
            if (conn != null && closeDBConn ) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {}
            }
            log.exit(null);
        }
    }   
    
    /**
     * Passing null makes the four-argument overload pick or open the connection itself.
     */
    public void populatePoolRelationships(int subsystemId, int poolId, int groupId) {
        populatePoolRelationships(subsystemId, poolId, groupId, null);
    }
    
}
