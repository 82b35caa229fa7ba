package com.ibm.tpc.resources;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

public class RelationshipPopulator {
    /**
     * Shared by every instance and thread. Callers lock on a string key of "<id>:<table>" so that
     * rebuilds of the same resource or group and table do not run their delete and inserts at the
     * same time.
     */
    private static LockManager lockManager = new LockManager();
    /**
     * Holds the connection opened by the outermost populate call on this thread, so nested
     * populate calls on the same thread reuse it instead of opening another. Only the call that
     * opened it closes and clears it.
     */
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

    /**
     * Rebuilds the relationship records of a server. A groupId of -1 rebuilds the
     * top level server relationships, any other value the relationships of the
     * server to that group.
     */
    public void populateTopLevelServerRelationships(int serverId, int groupId) {
        String methodName = "populateTopLevelServerRelationships()";
        String relTableName = "T_RELATIONSHIP_SERVER";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(serverId), Integer.valueOf(groupId)});

        // Becomes true only when this call opened the connection itself. A connection taken from
        // the thread local belongs to an outer call and must stay open for it.
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                // Connect to the db and setup the load process
                conn = ServiceUtils.getConnection();

                if (conn != null) {
                    connTL.set(conn);
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    // Returning inside the outer try still runs the finally below, so the exit
                    // trace is written even when no connection could be had.
                    return;
                }
                closeDBConn = true;
            }

            // Each delete and insert below commits on its own, so a step that fails does not roll
            // back the steps before it.
            conn.setAutoCommit(true);

            if (groupId == -1) {
                // Key stays null until the lock is requested, so the finally below returns a lock
                // only when the code reached the point of taking one.
                String key = null;
                try {
                    int topLevelId = serverId;
                    // Lock key for a top level rebuild pairs the resource id with the table name.
                    // For example, server 42 gives "42:T_RELATIONSHIP_SERVER".
                    key = topLevelId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    insertStmt = null;
                    // The delete must run before the insert so that the rebuilt rows replace the
                    // old ones and are not added beside them. A failed delete is only logged, and
                    // the insert still runs on top of whatever rows remain.
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerRelationshipDelete(serverId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        // deleteStmt is still null here if prepareStatement itself threw, and in
                        // that case this trace line throws a NullPointerException. That exception
                        // is caught by the outer catch, which skips the remaining steps, although
                        // the lock is still returned in the finally below.
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // A failure in one step is logged and swallowed here, so later steps still run
                    // against whatever state the earlier steps left.
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerInsert(serverId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Top level Server relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    // Returning the lock in a finally means an exception from any step cannot
                    // leave the key locked for later callers.
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                // Lock key is the groupId plus the table name, so any two rebuilds for the same
                // group and table serialize, whichever server they target. For example, group 7
                // gives "7:T_RELATIONSHIP_SERVER".
                String key = null;
                try {
                    key = groupId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    insertStmt = null;
                    try {
                        // With a group, the rows for this group are cleared before the server's
                        // rows are inserted again.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                    try {
                        // The application relationships are inserted first, and the general group
                        // relationships follow in their own statement.
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerToApplicationInsert(serverId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Server to Application relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Populate the recursive relationship records for the other resource groups
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerToGeneralGroupInsert(serverId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Server to General Group relationship -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            // Statements were already closed after each step. These closes only matter when an
            // exception skipped a step's own finally, and close errors are ignored.
            if (deleteStmt != null)
                try {
                    deleteStmt.close();
                } catch (SQLException e) {
                }
            if (insertStmt != null)
                try {
                    insertStmt.close();
                } catch (SQLException e) {
                }
            // The connection is closed and removed from the thread only by the call that opened
            // it. A connection reused from the thread local or passed in by the caller is left
            // open.
            if (conn != null && closeDBConn)
                try {
                    conn.close();
                    // This removal is skipped if close throws, which leaves a closed connection in
                    // the thread local for later calls on this thread.
                    connTL.remove();
                } catch (SQLException e) {
                }
            // The outer catch takes every exception, so this method never throws to its caller.
            // Failures show up only in the trace log.
            log.exit(null);
        }
    }

    /**
     * Same flow as populateTopLevelServerRelationships, applied to a hypervisor and its
     * relationship table. A groupId of -1 rebuilds the top level hypervisor relationships, and any
     * other value rebuilds the relationships of the hypervisor to that group.
     */
    public void populateTopLevelHypervisorRelationships(int hypervisorId, int groupId) {
        String methodName = "populateTopLevelServerRelationships()";
        String relTableName = "T_RELATIONSHIP_HYPERVISOR";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(hypervisorId), Integer.valueOf(groupId)});

        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                // Connect to the db and setup the load process
                conn = ServiceUtils.getConnection();

                if (conn != null) {
                    connTL.set(conn);
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                closeDBConn = true;
            }

            conn.setAutoCommit(true);

            if (groupId == -1) {
                String key = null;
                try {
                    int topLevelId = hypervisorId;
                    key = topLevelId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHypervisorRelationshipDelete(hypervisorId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Hypervisor relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHypervisorInsert(hypervisorId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Top level Hypervisor relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // The hypervisor id is not part of this key, so all group rebuilds on this
                    // table share one lock for each group.
                    key = groupId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHypervisorToApplicationInsert(hypervisorId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Hypervisor to Application relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Populate the recursive relationship records for the other resource groups
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHypervisorToGeneralGroupInsert(hypervisorId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Hypervisor to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null)
                try {
                    deleteStmt.close();
                } catch (SQLException e) {
                }
            if (insertStmt != null)
                try {
                    insertStmt.close();
                } catch (SQLException e) {
                }
            if (conn != null && closeDBConn)
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {
                }
            log.exit(null);
        }
    }

    //************************************************************************************/
    //*                          Module - Array                                         */
    //************************************************************************************/

    public void populateArrayRelationships(int subsystemId, int arrayId, int groupId) {
        populateArrayRelationships(subsystemId, arrayId, groupId, null);
    }

    /**
     * Rebuilds the relationship records of an array. A groupId of -1 rebuilds the array's
     * relationships to its subsystem components, and any other value rebuilds its relationships to
     * that group. When dbConn is not null, it is used and is never closed here, and its commit
     * mode is left as it is.
     */
    public void populateArrayRelationships(int subsystemId, int arrayId, int groupId, DBConnection dbConn) {
        String methodName = "populateArrayRelationships()";
        String relTableName = "T_RELATIONSHIP_ARRAY";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(arrayId), Integer.valueOf(groupId)});

        boolean closeDBConn = false;
        // A connection passed in by the caller takes precedence over the one held for this thread.
        DBConnection conn = dbConn != null ? dbConn : connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                // Connect to the db and setup the load process
                conn = ServiceUtils.getConnection();

                if (conn != null) {
                    connTL.set(conn);
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                // Only reached when neither dbConn nor the thread local supplied a connection, so
                // a connection from the caller is never marked to be closed here.
                closeDBConn = true;
            }

            // A connection passed in by the caller keeps its own commit mode
            if (dbConn == null) {
                conn.setAutoCommit(true);
            }

            if (groupId == -1) {
                String key = null;
                try {
                    int topLevelId = subsystemId;
                    // With a specific array, the lock is keyed on the id that getTopLevelId works
                    // out from the array to subsystem query rather than on the subsystem id. This
                    // gives the same key that other rebuilds of that top level resource use. That
                    // lookup runs before the lock is taken.
                    if (arrayId != -1) {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getArrayToSubsystemInsert(subsystemId, arrayId));
                    }
                    key = topLevelId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    try {
                        // The delete and every insert that follows are separate statements. Other
                        // work on the same top level resource is kept out only by the lock key,
                        // not by a transaction unless the caller passed one in.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayRelationshipDelete(subsystemId, arrayId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Array relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Subsystem Relationships
                    insertStmt = null;
                    try {
                        // The subsystem link is inserted first, and the disk, node, host
                        // connection, I/O group, pool, volume and MDisk links follow, each as its
                        // own statement. One failure does not stop the steps after it.
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToSubsystemInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Subsystem relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Disk Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToSubsystemDiskInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to DS Node Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToDsNodeInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to DS Node relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Node Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToNodeInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Node relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Host Connection Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToHostConnectionInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Host Connection relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to I/O group Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToIoGroupInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to I/O Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Pool Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToPoolInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Pool relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Volume Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToVolumeInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Volume relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to MDisk Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToMDiskInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to MDisk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // Group rebuilds lock on the group and table, not on the subsystem, so they
                    // can run alongside a top level rebuild of the same array.
                    key = groupId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                    // Populate the recursive relationship records for the other resource groups
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToGeneralGroupInsert(subsystemId, arrayId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null)
                try {
                    deleteStmt.close();
                } catch (SQLException e) {
                }
            if (insertStmt != null)
                try {
                    insertStmt.close();
                } catch (SQLException e) {
                }
            if (conn != null && closeDBConn)
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {
                }
            log.exit(null);
        }
    }

    /**
     * Convenience overload that passes a null connection, so the four-argument version takes the
     * thread's connection or opens its own.
     */
    public void populateSubsystemDiskRelationships(int subsystemId, int diskId, int groupId) {
        populateSubsystemDiskRelationships(subsystemId, diskId, groupId, null);
    }

}
