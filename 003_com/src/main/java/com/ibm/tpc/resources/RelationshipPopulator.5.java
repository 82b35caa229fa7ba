package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

/**
 * Rebuilds rows in relationship tables for a single I/O group or MDisk, or for a general group, by
 * deleting the old rows and running a series of insert queries. Each refresh holds a lock from the
 * shared LockManager, keyed by id and table name.
 */
public class RelationshipPopulator {

    private static LockManager lockManager = new LockManager();

    /**
     * Holds the connection that the first call on a thread opened, so nested or later calls on the
     * same thread reuse it. Only the call that opened the connection closes it and clears this
     * slot.
     */
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();
    /**
     * A groupId of -1 rebuilds the I/O group's links to the other resource tables; any other value
     * rebuilds only that group's general-group rows. A non-null dbConn is used as given and its
     * autocommit setting is left alone. Errors are logged and never thrown to the caller.
     */
    public void populateIoGroupRelationships(int subsystemId, int ioGroupId, int groupId, DBConnection dbConn) {

        String methodName = "populateIoGroupRelationships()";
        String relTableName = "T_RELATIONSHIP_IO_GROUP";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[] { subsystemId, ioGroupId,
                        groupId });

        boolean closeDBConn = false;
        // A connection passed in by the caller takes precedence over one already bound to this
        // thread.
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                // Marks this call as the owner, so the finally block closes the connection and
                // unbinds it from the thread.
                closeDBConn = true;
            }
            // turn autoCommit on when no connection was passed in
            if (dbConn == null) {
                // Without a caller's connection, each delete and insert commits on its own, so a
                // failed step leaves the earlier steps in place. This still applies when the
                // connection was borrowed from the thread-local slot.
                conn.setAutoCommit(true);
            }

            // With -1, no group is involved: delete the I/O group's relationship rows and insert
            // them again from each related table.
            if (groupId == -1) {
                String key = null;
                try {
                    // The lock scope is the whole subsystem unless a specific I/O group was given,
                    // in which case the id comes from getTopLevelId.
                    int topLevelId = subsystemId;
                    if (ioGroupId != -1) {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getIoGroupToSubsystemInsert(subsystemId, ioGroupId));
                    }
                    // For example, a top-level id of 42 gives the key
                    // "42:T_RELATIONSHIP_IO_GROUP". Refreshes that resolve to the same id and
                    // table wait on each other.
                    key = String.valueOf(topLevelId) + ":" +relTableName;
                    // The lock is taken before the delete so that another thread cannot interleave
                    // its own delete and inserts for the same key.
                    lockManager.lock(key, log);
                    try {
                        // clear out the old entries
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupRelationshipDelete(subsystemId, ioGroupId, groupId));
                        // The delete runs first so the inserts below do not add rows next to stale
                        // ones. If it fails, the failure is logged and the inserts still run.
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error deleting I/O Group relationships -- SQL = "
                                + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try { deleteStmt.close(); } catch (SQLException se) {}
                        }
                    }

                    // populate the IO group to subsystem table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToSubsystemInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Subsystem relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to array table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToArrayInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Array relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to subsystem disk table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToSubsystemDiskInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Disk relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                     // populate the IO group to host connection table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToHostConnectionInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Host Connection relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                     // populate the IO group to node table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToNodeInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Node relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to MDisk table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToMDiskInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to MDisk relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to Pool table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToPoolInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Pool relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to SvcPort table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToSvcPortInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Port relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to SvcIPPort table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToSvcIPPortInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to IP Port relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to Volume table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToVolumeInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Volume relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }

                } finally {
                    // key stays null if getTopLevelId threw before the lock was taken. In that
                    // case no lock is held and nothing is returned.
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // For example, groupId 7 gives "7:T_RELATIONSHIP_IO_GROUP". This key
                    // serialises the refresh of one general group's rows.
                    key = String.valueOf(groupId) + ":" +relTableName;
                    lockManager.lock(key, log);
                    // delete previous relationships
                    try {
                        // Removes every row for this group in the relationship table before the
                        // single insert rebuilds them.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error deleting I/O Group to General Group relationships -- SQL = "
                                + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try { deleteStmt.close(); } catch (SQLException se) {}
                        }
                    }

                    // populate the IO group to general group table
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIOGroupToGeneralGroupInsert(subsystemId, ioGroupId,groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to General Group relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        // The lock is returned in finally, so an exception cannot leave the key
                        // locked for later callers.
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including failures to get the top-level id or to set autocommit, ends
            // the method quietly after tracing. The caller cannot tell the refresh was incomplete.
            log.traceError(methodName, e);
            return;
        } finally {
            // The statements may already be closed by the inner finally blocks. Errors from
            // closing them again are ignored.
            if (deleteStmt != null) {
                try { deleteStmt.close(); } catch (SQLException se) { /*nothing to do*/}
            }
            if (insertStmt != null) {
                try { insertStmt.close(); } catch (SQLException se) { /*nothing to do*/}
            }
            // Only a connection opened in this call is closed. Borrowed or caller-supplied
            // connections stay open for their owner.
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    // Unbinds the closed connection so a later call on this thread does not pick
                    // it up from connTL.
                    connTL.remove();
                } catch (SQLException e) { /*nothing to do*/
                }
            }
            // Runs on every path, including the early return when no connection could be obtained.
            log.exit(null);
        }
    }
    
    /**
     * Same flow as the I/O group method, but it takes no connection argument. It uses the thread's
     * connection or opens one, and always switches autocommit on.
     */
    public void populateMDiskRelationships(int subsystemId, int mdiskId, int groupId) {

        String methodName = "populateMDiskRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, 
                new Object[] {subsystemId, mdiskId, groupId});
        String relTableName = "T_RELATIONSHIP_MDISK";

        boolean closeDBConn = false;
        // Uses any connection already bound to this thread, for example by an enclosing populate
        // call.
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                // Ownership flag: only this call's own connection is closed in finally.
                closeDBConn = true;
            }
            // turn autoCommit on
            conn.setAutoCommit(true);
            
            // -1 means no group: rebuild the MDisk's links to every related table.
            if (groupId == -1) {
                String key = null;
                try {
                    // Locks the whole subsystem unless a specific MDisk was given, in which case
                    // getTopLevelId supplies the id.
                    int topLevelId = subsystemId;
                    if (mdiskId != -1) {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getMDiskToSubsystemInsert(subsystemId, mdiskId));
                    }
                    // For example, id 42 gives "42:T_RELATIONSHIP_MDISK", which is separate from
                    // the I/O group keys for the same id.
                    key = String.valueOf(topLevelId) + ":" +relTableName;
                    lockManager.lock(key, log);
                    try {
                        // clear out the old entries
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskRelationshipDelete(subsystemId, mdiskId, groupId));
                        // Old rows are cleared before the inserts. A failed delete is logged and
                        // the inserts proceed anyway.
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error deleting MDisk relationships -- SQL = "
                                + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try { deleteStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to subsystem table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToSubsystemInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Subsystem relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    
                    // populate the MDisk to Host connection table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToHostConnectionInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Host connection relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }

                    // populate the MDisk to IO Group table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToIoGroupInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to I/O group relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to node table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToNodeInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Node relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to pool table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToPoolInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Pool relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to volume table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToVolumeInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Volume relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to subsystem disk table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToSubsystemDiskInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Disk relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to subsystem ds node (ds disk) table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToDsNodeInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Node relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to subsystem disk group table
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToArrayInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to DiskGroup relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }

                } finally {
                    // Skipped when the lock was never taken because getTopLevelId failed.
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // For example, groupId 7 gives "7:T_RELATIONSHIP_MDISK".
                    key = String.valueOf(groupId) + ":" +relTableName;
                    lockManager.lock(key, log);
                    // delete previous relationships
                    try {
                        // Clears this group's previous rows in the MDisk relationship table before
                        // the insert.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error deleting MDisk to General Group relationships -- SQL = "
                                + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try { deleteStmt.close(); } catch (SQLException se) {}
                        }
                    }

                    // populate the mdisk to general group table
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToGeneralGroupInsert(subsystemId, mdiskId,groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to General Group"
                                + " relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        // Returned in finally so the key is released even if a statement throws
                        // something other than SQLException.
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            // Failures end the method without rethrowing; the trace is the only record.
            log.traceError(methodName, e);
            return;
        } finally {
            if (deleteStmt != null) {
                try { deleteStmt.close(); } catch (SQLException se) { /*nothing to do*/}
            }
            if (insertStmt != null) {
                try { insertStmt.close(); } catch (SQLException se) { /*nothing to do*/}
            }
            // Closes only a connection this call opened, then clears the thread-local slot so the
            // closed connection is not reused.
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) { /*nothing to do*/
                }
            }            
            log.exit(null);
        }
    }
    
}
