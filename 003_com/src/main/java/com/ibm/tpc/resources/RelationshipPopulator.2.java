package com.ibm.tpc.resources;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.repository.TGroup2Res;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Rebuilds the relationship tables for subsystems, switches, servers, hypervisors and groups. Each
 * populate call deletes a resource's rows and reinserts them under a per-resource, per-table lock,
 * and nested calls on one thread share a single cached DB connection.
 */
public class RelationshipPopulator {

    private static final String className = RelationshipPopulator.class.getName();
    /**
     * Shared by every instance, so the locks serialise relationship rebuilds across all threads in
     * the process.
     */
    private static LockManager lockManager = new LockManager();
    // Cache the DB Connection per Process Thread
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

    /**
     * A subsystemId of -1 with a real groupId rebuilds the group's relationships rather than one
     * subsystem's. Child calls pass -1 for their own resource id to cover every child of the
     * subsystem.
     */
    private void populateSubsystemRelationships(int subsystemId, int groupId, ITracer tracer) {
        // A null tracer turns profiling off, so timeProfileHelper is used only when it was
        // created.
        boolean profileEnabled = (tracer != null) ? tracer.isProfileEnabled() : false;
        TimeProfileHelper timeProfileHelper = null;
        if (profileEnabled) {
            timeProfileHelper = new TimeProfileHelper();
            timeProfileHelper.recordInitialTimes();
        }
        String methodName = "populateSubsystemRelationships()";
        LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        // Reusing the thread's connection lets every child populate call below run on it instead
        // of opening its own.
        DBConnection conn = connTL.get();
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    ITracer.info(tracer, className, methodName, "Could not get a DB connection.", new Object[0]);
                    return;
                }
                connTL.set(conn);
                // Auto-commit is set only on a connection opened here; one inherited from a caller
                // keeps the caller's mode.
                conn.setAutoCommit(true);
                closeDBConn = true;
            }
            // The top level rows are rebuilt first, and the child tables follow in this fixed
            // sequence. Each child call catches and logs its own errors, so one failing table does
            // not stop the rest.
            populateTopLevelSubsystemRelationships(subsystemId, groupId);
            // Arrays
            populateArrayRelationships(subsystemId, -1, groupId);

            populateSubsystemDiskRelationships(subsystemId, -1, groupId);
            populateHostConnectionRelationships(subsystemId, -1, groupId);

            populateIoGroupRelationships(subsystemId, -1, groupId);
            populateMDiskRelationships(subsystemId, -1, groupId);
            populateModuleRelationships(subsystemId, -1, groupId);
            populateNodeRelationships(subsystemId, -1, groupId);
            populatePoolRelationships(subsystemId, -1, groupId);
            populateVolumeRelationships(subsystemId, -1, groupId);
            populateStoragePortRelationships(subsystemId, -1, groupId);
            populateStorageIPPortRelationships(subsystemId, -1, groupId);

            // File storage hierarchy
            populateFileStorageFileSystemRelationships(subsystemId, -1, groupId);
            populateFileStorageFileSetRelationships(subsystemId, -1, groupId);
            populateFileStorageSnapShotRelationships(subsystemId, -1, groupId);
            populateFileStorageNASPoolRelationships(subsystemId, -1, groupId);
            populateFileStorageNASQuotaRelationships(subsystemId, -1, groupId);
            populateFileStorageNSDRelationships(subsystemId, -1, groupId);
            populateFileStorageShareRelationships(subsystemId, -1, groupId);

            populateVCopyRelationships(subsystemId, -1, groupId);
        }catch(Exception e){
            // Errors are logged and swallowed; callers get no signal that the rebuild was
            // incomplete.
            ITracer.error(tracer, className, methodName, "Exception triggered: ", e);
        } finally {
            if (null != conn) {
                if (closeDBConn) {
                  try {
                    conn.close();
                    connTL.remove();
                  } catch (SQLException ex) {
                  }
                }
            }
        // The profile step sits inside finally, so it is also recorded after an early return for a
        // missing connection.
        if (profileEnabled) {
            timeProfileHelper.profile(tracer, className, methodName, new String[0]);
        }
      }
    }

    /**
     * Public entry for a single VCopy or a whole subsystem; passing null makes the private
     * overload reuse or open the thread's connection and force auto-commit.
     */
    public void populateVCopyRelationships(int subsystemId, int vcopyId, int groupId) {
        populateVCopyRelationships(subsystemId, vcopyId, groupId, null);
    }

    /**
     * When dbConn is supplied the caller owns it and its commit mode; this method never closes it
     * and leaves auto-commit untouched.
     */
    private void populateVCopyRelationships(int subsystemId, int vcopyId, int groupId, DBConnection dbConn) {
        String methodName = "populateVCopyRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(vcopyId), Integer.valueOf(groupId)});
        String relTableName = "T_RELATIONSHIP_VCOPY";
        boolean closeDBConn = false;
        // A caller-supplied connection takes precedence over the thread cached one, so nested
        // calls share one connection per thread.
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
                // Only the call that opened the connection closes it and clears the thread cache,
                // so nested calls on the same thread keep using it.
                closeDBConn = true;
            }
            // Auto-commit is forced only when no connection was passed in, so each delete and
            // insert below commits on its own.
            if (dbConn == null) {
                conn.setAutoCommit(true);
            }
            // Get the top level id
            String key = null;
            int topLevelId = -1;
            try {
                // With vcopyId -1 the whole subsystem is refreshed and the lock is taken on the
                // subsystem id itself.
                topLevelId = subsystemId;
                if (vcopyId != -1) {
                    // For a single VCopy the lock id comes from a top level id lookup so that it
                    // serialises with other work on the same top level resource.
                    topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getVCopyToPoolInsert(subsystemId, vcopyId));
                }
                // The lock key pairs the top level id with the relationship table, e.g. subsystem
                // 42 gives "42:T_RELATIONSHIP_VCOPY", so different tables for the same resource do
                // not block each other.
                key = String.valueOf(topLevelId) + ":" + relTableName;
                lockManager.lock(key, log);

                // Delete existing relationship entries
                try {
                    // Existing rows are deleted before the insert so a rerun rebuilds the
                    // relationships instead of duplicating them; both run under the same lock.
                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVCopyRelationshipDelete(subsystemId, vcopyId));
                    deleteStmt.executeUpdate();
                } catch (SQLException se) {
                    // If prepareStatement itself failed, deleteStmt is still null here and
                    // getSql() throws, which the outer catch then logs.
                    log.traceHigh(methodName + " Error deleting Filer Share relationships -- SQL = " + deleteStmt.getSql());
                    log.traceError(methodName, se);
                } finally {
                    if (deleteStmt != null) {
                        try {
                            deleteStmt.close();
                        } catch (SQLException se) {}
                    }
                }

                // Populate VCopy to pool relationships
                try {
                    // The insert still runs when the delete failed; that failure is only logged.
                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVCopyToPoolInsert(subsystemId, vcopyId));
                    insertStmt.executeUpdate();
                } catch (SQLException se) {
                    log.traceHigh(methodName + " Error populating NAS Share to File set relationships -- SQL = " + insertStmt.getSql());
                    log.traceError(methodName, se);
                } finally {
                    if (insertStmt != null) {
                        try {
                            insertStmt.close();
                        } catch (SQLException se) {}
                    }
                }
            } finally {
                // The lock is returned only when the key was built, so a failure in the top level
                // id lookup never releases a lock that was not taken.
                if (key != null) {
                    lockManager.returnLock(key, log);
                }
            }
        } catch(Exception e) {
            log.traceError(methodName, e);
        } finally {
            // These statements may already be closed in the inner finally blocks; closing them
            // again here is only a fallback.
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException se) {}
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException se) {}
            }
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {
                }
            }
            log.exit(null);
        }
    }

    /**
     * Rebuilds one switch's relationships without a group, with -1 meaning no group.
     */
    public void populateSwitchRelationships(int switchId) {
        populateSwitchRelationships(switchId, -1);
    }

    /**
     * Opens or reuses the thread connection so the top level, trunk, port, blade and fabric
     * rebuilds all share it. Unlike the subsystem path, auto-commit is not set here.
     */
    public void populateSwitchRelationships(int switchId, int groupId) {
        String methodName = "populateSwitchRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(switchId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        try {
            // Get a DB Connection
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            populateTopLevelSwitchRelationships(switchId, groupId);
            // Switch trunk relationships
            populateTrunkRelationships(switchId, -1, -1, groupId);

            // Populate switch port relationships
            populatePortRelationships(switchId, -1, groupId);
            // Populate the blades
            populateBladeRelationships(switchId, -1, groupId);
            // Populate switch fabric relationships
            populateFabricRelationships(switchId, -1, groupId);
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {}
            }
            log.exit(null);
        }
    }

    /**
     * Fabric-only entry: switch id and group id are -1 so that only the given fabric is rebuilt.
     */
    public void populateFabricRelationships(int fabricId) {
        populateFabricRelationships(-1, fabricId, -1);
    }

    /**
     * Rebuilds every resource family for the given group and for each group returned for it. The
     * group itself is always appended last, so it is processed even when the lookup returns
     * nothing.
     */
    public void populateGroupRelationships(int groupId) {
        String methodName = "populateGroupRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(groupId)});

        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        try {
            // Get a DB Connection
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }
            TGroup2Res g2rAccessor = new TGroup2Res(conn.getConnection());
            // The result may be null, which is treated as an empty list.
            ArrayList<Group2Res> g2rList = g2rAccessor.getGroupsFromResourceID(groupId, (short) 179);
            if (g2rList == null) {
                g2rList = new ArrayList<Group2Res>();
            }
            // The synthetic entry has only its group id and resource type set; the loop reads only
            // the group id.
            Group2Res tempg2r = new Group2Res();
            tempg2r.g2resGroupID = groupId;
            tempg2r.g2resResourceType = 179;
            g2rList.add(tempg2r);
            for (Group2Res g2r : g2rList) {
                // Each call with resource id -1 rebuilds group-level rows. These calls reuse this
                // method's connection via the thread cache, and the subsystem call uses the
                // process tracer for profiling.
                populateSubsystemRelationships(-1, g2r.g2resGroupID, LogAndTraceManager.getProcessTracer());
                populateServerRelationships(-1, g2r.g2resGroupID);
                populateHypervisorRelationships(-1, g2r.g2resGroupID);
                populateFabricRelationships(-1, -1, g2r.g2resGroupID);
                populateSwitchRelationships(-1, g2r.g2resGroupID);
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {}
            }
            log.exit(null);
        }
    }

/**
 * Rebuilds one server's relationships with no group (-1).
 */
public void populateServerRelationships(int serverId) {
    populateServerRelationships(serverId, -1);
    }

    /**
     * The connection is opened at most once per thread; every child call below reuses it and none
     * of them closes it.
     */
    private void populateServerRelationships(int serverId, int groupId) {
        String methodName = "populateServerRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(serverId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            // Server relationships
            populateTopLevelServerRelationships(serverId, groupId);
            // Controller relationships
            populateControllerRelationships(serverId, -1, groupId);
            // Hard disk relationships
            populateServerDiskRelationships(serverId, -1, groupId);
            // Volume group relationships
            populateVolumeGroupRelationships(serverId, -1, groupId);
            // File system relationships
            populateFileSystemRelationships(serverId, -1, groupId);
            // Logical Volume relationships
            populateLogicalVolumeRelationships(serverId, -1, groupId);
            // Path relationships
            populatePathRelationships(serverId, -1, groupId);
            // Share relationships
            populateShareRelationships(serverId, -1, groupId);

        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {}
            }
            log.exit(null);
        }
    }

    /**
     * Rebuilds one hypervisor's relationships with no group (-1).
     */
    public void populateHypervisorRelationships(int hypervisorId) {
        populateHypervisorRelationships(hypervisorId, -1);
    }

    /**
     * Follows the same connection sharing pattern as the server rebuild; child tables are rebuilt
     * in the listed order.
     */
    private void populateHypervisorRelationships(int hypervisorId, int groupId) {
        String methodName = "populateHypervisorRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(hypervisorId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            // Hypervisor relationships
            populateTopLevelHypervisorRelationships(hypervisorId, groupId);
            // VM relationships
            populateVmRelationships(hypervisorId, -1, groupId);
            // Datastore relationships
            populateDataStoreRelationships(hypervisorId, -1, groupId);
            // Hard disk relationships
            populateHypervisorDiskRelationships(hypervisorId, -1, groupId);
            // Path relationships
            populateHypervisorPathRelationships(hypervisorId, -1, groupId);
            // Controller relationships
            populateHypervisorControllerRelationships(hypervisorId, -1, groupId);
            // VMDK relationships
            populateVmdkRelationships(hypervisorId, -1, groupId);
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {}
            }
            log.exit(null);
        }
    }

    /**
     * With groupId -1 this rebuilds the subsystem's own top level rows, locked on the subsystem
     * id. Otherwise it rebuilds the group's rows, locked on the group id. The two key spaces share
     * one format, so a subsystem and a group with equal ids contend for the same lock.
     */
    public void populateTopLevelSubsystemRelationships(int subsystemId,
      int groupId) {
        String methodName = "populateTopLevelSubsystemRelationships()";
        String relTableName = "T_RELATIONSHIP_STORAGE_SUBSYSTEM";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            // Get a DB Connection
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }
            // Auto-commit is forced even on a shared connection, so every statement commits
            // immediately and a failed insert leaves the rows already deleted.
            conn.setAutoCommit(true);
            if (groupId == -1) {
                String key = null;
                try {
                    // Lock on the top level subsystem id and relTableName
                    int topLevelId = subsystemId;
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing relationship entries
                    try {
                        // groupId is always -1 in this branch.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemRelationshipDelete(subsystemId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Subsystem relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // Populate top level subsystem relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemInsert(subsystemId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating top level Subsystem -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // Lock on the group id and relTableName
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing relationship entries
                    try {
                        // Clears every row of this table tied to the group before reinserting, so
                        // the group's rows are replaced as a whole.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // Populate subsystem to general groups and filer relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemToGeneralGroupInsert(subsystemId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Subsystem to General Groups relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // The filer insert runs even when the subsystem group insert failed.
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerToGeneralGroupInsert(subsystemId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Filer to General Groups relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch(Exception e) {
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException se) {}
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException se) {}
            }
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {
                }
            }
            log.exit(null);
        }
    }

    /**
     * Switch counterpart of the subsystem top level rebuild: the -1 group case locks on the switch
     * id, and a real group locks on the group id.
     */
    public void populateTopLevelSwitchRelationships(int switchId,
      int groupId) {
        String methodName = "populateTopLevelSwitchRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(switchId), Integer.valueOf(groupId)});
        String relTableName = "T_RELATIONSHIP_SWITCH";
        boolean closeDBConn = false;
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
                closeDBConn = true;
            }
            // As for subsystems, auto-commit is forced even when the connection came from the
            // thread cache.
            conn.setAutoCommit(true);

            if (groupId == -1) {
                String key = null;
                try {
                    // Lock on the top level switch id and relTableName
                    int topLevelId = switchId;
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing relationship entries
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSwitchRelationshipDelete(switchId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level switch relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // Populate top level switch and switch to fabric relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSwitchInsert(switchId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating top level switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    insertStmt = null;
                    try {
                        // -1 as the fabric id asks for the switch's fabric links across all
                        // fabrics.
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSwitchToFabricInsert(switchId, -1));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating switch to fabric relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // Lock on the group id and relTableName
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing relationship entries
                    try {
                        // Group rows for this table are deleted by group id alone, regardless of
                        // switchId.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Switch to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // Populate switch to general groups relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSwitchToGeneralGroupInsert(switchId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Switch to General Groups relationship -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }

                } finally {
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch(Exception e) {
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException se) {}
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException se) {}
            }
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {
                }
            }
            log.exit(null);
        }
    }
}
