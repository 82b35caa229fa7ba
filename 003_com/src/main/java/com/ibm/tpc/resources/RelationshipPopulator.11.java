package com.ibm.tpc.resources;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

/**
 * Populates relationship tables for hypervisor controllers and VMDKs. Each call deletes existing
 * rows and re-inserts them under a per-key lock, so concurrent callers working on the same
 * top-level device or group don't interleave their delete and insert steps.
 */
public class RelationshipPopulator {
	/**
	 * Shared by all instances, so the locks serialize work across every populator in the process,
	 * not just within one object.
	 */
	private static LockManager lockManager = new LockManager();
	/**
	 * Lets nested calls on the same thread reuse one connection. Only the call that opened the
	 * connection closes it and clears this slot.
	 */
	private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

	/**
	 * groupId == -1 rebuilds a controller's device relationships. Any other value rebuilds that
	 * custom group's rows. controllerId == -1 means every controller of the hypervisor. Errors are
	 * logged and never thrown to the caller.
	 */
	public void populateHypervisorControllerRelationships(final int hypervisorId, final int controllerId,
														  final int groupId) {
		final String methodName = "populateHypervisorControllerRelationships()";
		final LogTraceHelper log = LogTraceHelper.entry(this, methodName,
			new Object[]{hypervisorId, controllerId, groupId});
		final String relTableName = "T_RELATIONSHIP_CONTROLLER";
		// True only when this call opened the connection. A connection inherited from an outer
		// call on this thread must stay open for that caller.
		boolean closeDBConn = false;
		DBConnection conn = connTL.get();
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					// Unable to get connection.
					log.traceHigh("Could not get a DB connection.");
					// The finally block still runs, so the exit trace is written even on this
					// early return.
					return;
				}
				// Published before any work, so a populator invoked further down this thread picks
				// up the same connection.
				connTL.set(conn);
				closeDBConn = true;
			}
			// Each delete and insert commits on its own. If a later step fails, earlier steps stay
			// committed and are not rolled back.
			conn.setAutoCommit(true);

			if (groupId == -1) {
				String key = null;
				try {
					int topLevelId = hypervisorId;
					// With no specific controller, the hypervisor itself is the top-level device,
					// so the extra lookup is skipped.
					if (controllerId != -1) { // specific Controller
						// We must determine the top-level device ID of this controller, which corresponds to the
						// hypervisor ID that this controller is a member of (known via one-to-many relationships)
						topLevelId = getTopLevelId(conn,
							RelationshipPopulatorQueries.getHypervisorControllerToHypervisorInsert(hypervisorId, controllerId));
					}

					// obtain this relationship table lock on the top-level device ID for any update to the table.
					key = String.valueOf(topLevelId) + ":" + relTableName;
					// The key combines device and table, for example
					// "42:T_RELATIONSHIP_CONTROLLER". Different tables for the same device, or the
					// same table for different devices, can proceed in parallel.
					lockManager.lock(key, log);

					// Delete existing relationships
					try {
						// Old rows are removed before re-inserting. Without this, repeated runs
						// would duplicate relationships.
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getControllerRelationshipDelete(hypervisorId, controllerId, groupId));
						deleteStmt.executeUpdate();
					}
					catch (SQLException se) {
						// Each step catches its own SQLException and falls through, so one failed
						// step does not stop the remaining inserts.
						log.traceHigh(methodName + " Error deleting Hypervisor Controller relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to Hypervisor relationships
					try {
						// The insert statements run in sequence and reuse one variable. Each one
						// is closed in its own finally block before the next is prepared.
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToHypervisorInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to Hypervisor relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to DataStore relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToDataStoreInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to Data Store relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to Disk relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToHypervisorDiskInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to Hypervisor Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to Path relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToHypervisorPathInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to Hypervisor Path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to VMDK relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToVmdkInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to VMDK relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to VM relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToVmInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to VM relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}
				}
				finally {
					// key is set only once the lock key is built, so a failure before that point
					// skips returnLock.
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			else { // If it is != -1 then it must be a custom group
				String key = null;
				try {
					// Group rows are locked by group id rather than device, for example
					// "7:T_RELATIONSHIP_CONTROLLER", because a group can span several hypervisors.
					key = String.valueOf(groupId) + ":" + relTableName;
					lockManager.lock(key, log);

					// Cleared so the outer finally does not act on a statement from an earlier
					// step.
					insertStmt = null;

					// Delete existing relationships
					try {
						// Clears all of this group's rows in the table before the group's
						// membership is re-inserted.
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Controller to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to General Group relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getControllerToGeneralGroupInsert(hypervisorId, controllerId, groupId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e) {
			// Catches anything outside the per-step handlers, such as a lock or connection
			// failure. It is only logged, so the caller cannot tell the rebuild failed.
			log.traceError(methodName, e);
		}
		finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				}
				catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				}
				catch (SQLException e) {}
			}
			// The connection is closed and the thread slot cleared only by the call that created
			// them. This leaves an outer caller's connection usable.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				}
				catch (SQLException e) {}
			}
			log.exit(null);
		}
	}

	/**
	 * Same flow as the controller method, applied to T_RELATIONSHIP_VMDK. vmdkId == -1 means every
	 * VMDK of the hypervisor, and groupId == -1 means no custom group.
	 */
	public void populateVmdkRelationships(final int hypervisorId, final int vmdkId, final int groupId) {
		final String methodName = "populateVmRelationships()";
		final LogTraceHelper log = LogTraceHelper.entry(this, methodName,
			new Object[]{hypervisorId, vmdkId, groupId});
		final String relTableName = "T_RELATIONSHIP_VMDK";
		boolean closeDBConn = false;
		DBConnection conn = connTL.get();
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					// Unable to get connection.
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				// Only this call may close the connection, since it created it.
				closeDBConn = true;
			}
			// Autocommit makes each step independent. A failed insert leaves the preceding delete
			// and inserts in place.
			conn.setAutoCommit(true);

			if (groupId == -1) {
				String key = null;
				try {
					int topLevelId = hypervisorId;
					// A specific VMDK needs its owning hypervisor looked up so it locks the same
					// key as a whole-hypervisor rebuild.
					if (vmdkId != -1) {
						// We must determine the top-level device ID of this vmdk, which corresponds to the
						// hypervisor ID that this vmdk is a member of (known via one-to-many relationships)
						topLevelId = getTopLevelId(conn,
							RelationshipPopulatorQueries.getVmdkToHypervisorInsert(hypervisorId, vmdkId));
					}

					// obtain this relationship table lock on the top-level device ID for any update to the table.
					key = String.valueOf(topLevelId) + ":" + relTableName;
					// The lock is taken before the delete so another thread cannot insert between
					// this call's delete and its inserts.
					lockManager.lock(key, log);

					// Delete existing relationships
					try {
						// The delete runs first so the inserts below rebuild the relationships
						// from scratch.
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkRelationshipDelete(hypervisorId, vmdkId, groupId));
						deleteStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting VMDK relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Hypervisor relationships
					try {
						// Each insert is isolated in its own try block. A failure is logged and
						// the next relationship type is still populated.
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToHypervisorInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Hypervisor relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Controller relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToControllerInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Controller relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Disk relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToHypervisorDiskInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Path relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToHypervisorPathInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Data Store relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToDataStoreInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Data Store relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to VM relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToVmInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to VM relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}
				}
				finally {
					// The lock is returned in finally, so an exception in any step cannot leave
					// the key held.
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			else { // If it is != -1 then it must be a custom group
				String key = null;
				try {
					// The group key is independent of the hypervisor lock, so group rebuilds do
					// not wait on device rebuilds.
					key = String.valueOf(groupId) + ":" + relTableName;
					lockManager.lock(key, log);

					// Reset so the outer finally only sees statements created in this branch.
					insertStmt = null;

					// Delete existing relationships
					try {
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting VM to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to General Group relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToGeneralGroupInsert(hypervisorId, vmdkId, groupId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e) {
			log.traceError(methodName, e);
		}
		finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				}
				catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				}
				catch (SQLException e) {}
			}
			// An inherited connection is left open. Its owning call closes it and removes it from
			// the thread slot.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				}
				catch (SQLException e) {}
			}
			log.exit(null);
		}
	}
}
