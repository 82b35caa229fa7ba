package com.ibm.tpc.resources;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

public class RelationshipPopulator {
    private static LockManager lockManager = new LockManager();
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<>();;

    /**
     * Populates the T_RELATIONSHIP_POOL table for a given pool
     *
     * @param subsystemId The internal ID for the relevant subsystem
     * @param poolId      The internal ID for the pool of interest
     * @param groupId     The group ID object associated with the object of interest. Set to -1 to populate all relationships related to the given pool for the given subsystem.
     * @param dbConn      A shared connection object to use for database interactions. It is the responsibility of the caller to close this connection.
     */
    public void populatePoolRelationships(int subsystemId, int poolId, int groupId, DBConnection dbConn) {
        String methodName = "populatePoolRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] { subsystemId, poolId, groupId });

        String relTableName = "T_RELATIONSHIP_POOL";

        boolean closeDBConn = false;
        // A caller-supplied connection wins; otherwise a connection already opened earlier on this
        // thread is reused, so nested calls on one thread share a single connection instead of
        // each opening their own.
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
                // Publishing the new connection on the thread lets nested calls reuse it; only the
                // call that opened it sets closeDBConn, so only that call closes it and clears the
                // thread slot.
                connTL.set(conn);
                closeDBConn = true;
            }
            // Auto-commit is forced only when the caller passed no connection, so a caller's own
            // transaction settings are left alone; each statement below then commits on its own
            // unless the caller controls commits.
            if (dbConn == null)
                conn.setAutoCommit(true);


            // A groupId of -1 rebuilds every pool relationship for the subsystem; any other value
            // rebuilds only the rows tied to that group.
            if (groupId == -1) {
                String key = null;
                try {
                    // Determine the top level subsystem that this pool is associated with. Use this as the lock integer
                    int topLevelId = subsystemId;
                    // A poolId of -1 keeps the subsystem ID as the lock ID; otherwise the
                    // top-level ID comes from getTopLevelId run over the pool-to-subsystem query.
                    if (poolId != -1)
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getPoolToSubsystemInsert(subsystemId, poolId));
                    // The lock key joins the ID and the table name, for example top-level ID 42
                    // gives "42:T_RELATIONSHIP_POOL", so all work on this table under one
                    // top-level ID is serialized while other tables and IDs proceed in parallel.
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing pool relationships associated with this subsystem and pool
                    try {
                        // The old rows are deleted before the inserts run, under the same lock, so
                        // a concurrent rebuild under the same key cannot interleave with this one
                        // and leave duplicate or half-rebuilt rows.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolRelationshipDelete(subsystemId, poolId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        // A failed step is logged and skipped rather than aborting the rebuild, so
                        // the remaining relationship types are still inserted even if this step
                        // fails.
                        log.traceHigh(methodName + " Error deleting Pool relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)    try {
                            deleteStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    // Insert the pool's relationships to each related resource type
                    insertStmt = null;
                    try {
                        // Every relationship type is inserted by its own statement; a failure in
                        // one type does not stop the later types, so a partial result is possible
                        // and only the trace log shows it.
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToSubsystemInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Subsystem relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToArrayInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Array relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToSubsystemDiskInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Disk relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToDsNodeInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to DS Node relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToHostConnectionInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Host connection relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToModuleInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Module relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToVolumeInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Volume relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }


                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToNodeInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Pool to Node relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToIoGroupInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to I/O Group relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToMDiskInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to MDisk relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }
                } finally {
                    // key stays null when the lock was never taken, for example when getTopLevelId
                    // throws, so the lock is only returned if this call actually acquired it.
                    if (key != null)
                        lockManager.returnLock(key, log);
                }
            } else {
                String key = null;
                try {
                    // Here the lock is keyed on the group ID rather than the top-level ID, so a
                    // rebuild for a group and a full rebuild for a subsystem with the same numeric
                    // ID share a key.
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing pool relationships associated with this group
                    try {
                        // Only the rows for this group are removed, and only the
                        // pool-to-General-Group relationship is rebuilt; other relationship types
                        // for the pool are not touched.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, "T_RELATIONSHIP_POOL"));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting pool to General Group relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)    try {
                            deleteStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToGeneralGroupInsert(subsystemId, poolId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to General Group relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }
                } finally {
                    if (key != null)
                        lockManager.returnLock(key, log);
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            // The statements are closed again here because an exception thrown between prepare and
            // the inner finally could leave them open.
            if (deleteStmt != null)    try {
                deleteStmt.close();
            } catch (SQLException e) {
            }
            if (insertStmt != null)    try {
                insertStmt.close();
            } catch (SQLException e) {
            }
            // The connection is closed and the thread slot cleared only when this call opened it;
            // a caller-supplied or inherited connection stays open for its owner.
            if (conn != null && closeDBConn) try {
                conn.close();
                connTL.remove();
            } catch (SQLException e) {
            }

            log.exit(null);
        }
    }

	/**
     * Populates the relationships for a given volume without a shared connection
     * @param subsystemId The internal ID for the relevant subsystem
     * @param volumeId The internal ID for the volume of interest
     * @param groupId The group ID object associated with the object of interest. Set to -1 to populate all relationships related to the given volume for the given subsystem.
     */
    public void populateVolumeRelationships(int subsystemId, int volumeId, int groupId) {
        // A null connection makes the four-argument overload open, or reuse from the thread, its
        // own connection.
        populateVolumeRelationships(subsystemId, volumeId, groupId, null);
    }
}
