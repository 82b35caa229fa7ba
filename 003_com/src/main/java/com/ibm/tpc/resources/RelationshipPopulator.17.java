package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

/**
 * Rebuilds relationship rows for one logical volume or share. Every failure is logged and
 * swallowed, so callers never see an exception and cannot tell whether the rows were rebuilt.
 */
public class RelationshipPopulator {

	/**
	 * Shared by all instances and threads, so callers working on the same lock key wait for each
	 * other even across different populator objects.
	 */
	static private LockManager lockManager = new LockManager();
	/**
	 * Holds the connection for the current thread. A nested call on the same thread reuses it
	 * instead of opening a second one, and only the call that opened it closes it.
	 */
	static private ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>() ;
	
    /**
     * With groupId -1 the call rebuilds the rows for the volume's server. With any other groupId
     * it rebuilds only the rows for that group. A logicalVolumeId of -1 keeps the lock key at the
     * server level.
     */
    public void populateLogicalVolumeRelationships(int serverId, int logicalVolumeId, int groupId) {
        String methodName = "populateLogicalVolumeRelationships()";

        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[] {serverId, logicalVolumeId, groupId});

        String relTableName = "T_RELATIONSHIP_LOGICAL_VOLUME";
        DBConnection conn = null;
        boolean closeDBConn = false;
        // A non-null value means an outer call on this thread owns the connection, so closeDBConn
        // stays false and this call leaves the connection open.
        conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn != null) {
                    connTL.set(conn);
                    // This call opened the connection, so the outer finally must close it and
                    // clear the thread-local. Otherwise later calls on this thread would pick up a
                    // closed connection.
                    closeDBConn = true;
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    // The outer finally still runs on this return, so the exit trace is written.
                    // Nothing is closed because closeDBConn is still false.
                    return;
                }
            }

            // Each delete and insert commits on its own, so there is no rollback across steps.
            // Other readers can see the table while it is only partly rebuilt, and the lock below
            // is held across the whole sequence to keep writers of the same key apart.
            conn.setAutoCommit(true);

            // -1 stands for "no group" and selects the server-wide rebuild.
            if (groupId == -1) {
            	String key = null;
            	try {
	            	// The lock key is resolved through getTopLevelId before the lock is taken,
	            	// using the same query text as the server insert below. Calls that resolve to
	            	// the same id then share a key. For example, id 42 gives
	            	// "42:T_RELATIONSHIP_LOGICAL_VOLUME".
	            	int topLevelId = serverId;
	            	if(logicalVolumeId != -1) 
	            		topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getLogicalVolumeToServerInsert(serverId, logicalVolumeId));
	            	key = String.valueOf(topLevelId) + ":" + relTableName;
	            	// The lock is taken only after key is set, so if getTopLevelId throws, key
	            	// stays null and the finally below does not return a lock that was never held.
	            	lockManager.lock(key, log);
	                try {
	                    // The delete runs first so that the inserts below rebuild the rows from
	                    // scratch rather than adding duplicates to the old ones.
	                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeRelationshipDelete(serverId, logicalVolumeId,
	                            groupId));
	                    deleteStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error deleting Logical Volume relationships -- SQL = " + deleteStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (deleteStmt != null) {
	                        try {
	                            deleteStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                // Each insert has its own try, so one failing relationship type is logged and
	                // the remaining types are still populated.
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToServerInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to server relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToServerDiskInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to disk relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToControllerInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to controller relationships -- SQL = "
	                            + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToFileSystemInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to File System relationships -- SQL = "
	                            + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToShareInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to share relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToPathInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to path relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToVolumeGroupInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to volume Group relationships -- SQL = "
	                            + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	            }
                finally {
                	// key is null only when the failure came before lock() was reached.
                	if(key != null) {
                		lockManager.returnLock(key, log);
                	}
                }
            } else {
            	String key = null;
            	try {
            		// In the group path the key is built from groupId instead of a server id, for
            		// example "7:T_RELATIONSHIP_LOGICAL_VOLUME" for group 7.
            		key = String.valueOf(groupId) + ":" + relTableName;
                	lockManager.lock(key, log);
	            	
	                // Generate the Logical Volume to General Group relationships
	                insertStmt = null;
	
	                try {
	                    // This clears this table's existing rows for the group before the group
	                    // insert below.
	                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
	                    deleteStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error deleting Logical Volume to General Group relationships -- SQL = "
	                            + deleteStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (deleteStmt != null) {
	                        try {
	                            deleteStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLVToGeneralGroupInsert(serverId, logicalVolumeId, groupId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to General Group relationships -- SQL = "
	                            + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
            	} finally {
            		if(key != null) {
            			lockManager.returnLock(key, log);
            		}
            	}
            }
        } catch (Exception e) {
            // This catches anything not handled per statement, including a failure in
            // getTopLevelId or lock(). The remaining steps of that path are skipped, but the
            // finally blocks still run.
            log.traceError(methodName, e);
        } finally {
            // The per-step finally blocks have already closed these statements on the normal path.
            // This second close covers a statement still open when a non-SQL exception escaped a
            // step.
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException e) {

                }
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException e) {

                }
            }
            // The connection is closed only when this call opened it, so a connection that an
            // outer call on this thread still uses stays open.
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    // Clearing the thread-local after closing keeps the next call on this thread
                    // from reusing the closed connection.
                    connTL.remove();
                } catch (SQLException e) {

                }
            }

            log.exit(null);
        }
    }

    /*
     * Populate the T_RELATIONSHIP_SHARE table for the input Share
     */
    public void populateShareRelationships(int serverId, int shareId, int groupId) {
        String methodName = "populateShareRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] { serverId, shareId, groupId });
        String relTableName = "T_RELATIONSHIP_SHARE";
        DBConnection conn = null;
        boolean closeDBConn = false;
        // A connection already bound to this thread, for example by an outer call, is reused and
        // left open.
        conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn != null) {
                    connTL.set(conn);
                    closeDBConn = true;
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
            }

            // Statements commit one by one. The lock below, not a transaction, keeps concurrent
            // rebuilds of the same key apart.
            conn.setAutoCommit(true);

            if (groupId == -1) {
            	String key = null;
            	try {
            		int topLevelId = serverId;
	            	// With shareId -1 the key stays at serverId. Otherwise it is resolved from the
	            	// share-to-server insert query before locking.
	            	if(shareId != -1) 
	            		topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getShareToServerInsert(serverId, shareId));
	            	key = String.valueOf(topLevelId) + ":" + relTableName;
	            	lockManager.lock(key, log);
	                try {
	                    // The delete comes first so the inserts that follow repopulate from a
	                    // clean state.
	                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareRelationshipDelete(serverId, shareId, groupId));
	                    deleteStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error deleting Share relationships -- SQL = " + deleteStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (deleteStmt != null) {
	                        try {
	                            deleteStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                // Each insert is isolated, so a failing relationship type does not stop the
	                // later ones.
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToServerInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to server relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToServerDiskInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to server relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToControllerInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to controller relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToFileSystemInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to file system relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToPathInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to path relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToLogicalVolumeInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to Logical Volume relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToVolumeGroupInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to Volume group relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
            	} finally {
            		// key is null only when the failure came before lock() was reached, and then
            		// there is no lock to return.
            		if(key != null)
            			lockManager.returnLock(key, log);
            	}
            } else {
            	String key = null;
            	try {
	            	// For example, group 7 gives the key "7:T_RELATIONSHIP_SHARE".
	            	key = String.valueOf(groupId) + ":" + relTableName;
	            	lockManager.lock(key, log);
	                // Generate the Share to Application relationships
	                insertStmt = null;
	
	                try {
	                    // This deletes this table's rows for the group once. Both the application
	                    // insert and the general-group insert below then add rows for the same
	                    // groupId.
	                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
	                    deleteStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error deleting Share to Application relationships -- SQL = " + deleteStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (deleteStmt != null) {
	                        try {
	                            deleteStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToApplicationInsert(serverId, shareId, groupId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to Application relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                // Generate the Share to General Group relationships
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToGeneralGroupInsert(serverId, shareId, groupId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to General Group relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
            	} finally {
            		if(key != null)
            			lockManager.returnLock(key, log);
            	}
            }
        } catch (Exception e) {
            // Unhandled failures, such as from getTopLevelId or lock(), end the rebuild here. The
            // call still returns normally.
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException e) {

                }
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException e) {

                }
            }
            // The connection is closed and the thread-local cleared only by the call that opened
            // it.
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {

                }
            }

            log.exit(null);
        }
    }
}
