package com.ibm.tpc.resources;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

/**
 * Refreshes relationship rows for storage IP ports, storage ports and virtual machines. A groupId
 * of -1 means the resource's own relationships; any other value means membership in that General
 * Group. Errors are logged and never thrown to the caller.
 */
public class RelationshipPopulator {
	/**
	 * One static lock manager shared by all instances, so the key-based serialization holds across
	 * every populator in the process.
	 */
	private static LockManager lockManager = new LockManager();
	/**
	 * Holds the connection per thread so nested calls on one thread share it; it is set only while
	 * the opening call runs.
	 */
	private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();
	
	/**
	 * A portId of -1 covers every IP port of the subsystem. dbConn may be null, in which case the
	 * thread's connection or a new one is used.
	 */
	public void populateStorageIPPortRelationships(int subsystemId, int portId, int groupId, DBConnection dbConn) {
		String methodName = "populateStorageIPPortRelationships";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, portId, groupId});
		String relTableName = "T_RELATIONSHIP_IPPORT";
		DBConnection conn = null;
		boolean closeDBConn = false;

		// A caller-supplied connection wins over the thread-local one; neither is ever closed
		// here, because only a connection opened by this call sets closeDBConn.
		conn = (dbConn != null) ? dbConn : connTL.get();
		
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					// No connection means nothing is written; the finally block still logs the
					// exit.
					return;
				}

				// Publishing the new connection lets nested populate calls on the same thread
				// reuse it instead of opening their own, and closeDBConn marks this call as its
				// owner.
				connTL.set(conn);
				closeDBConn = true;
			}

			// Auto-commit is forced only when no connection was passed in, so a caller that
			// supplies one keeps its own transaction settings and must commit itself.
			if (dbConn == null) {
				conn.setAutoCommit(true);
			}

			if (groupId == -1) {
				// Add values for this storage IP port to the relationship tables.
				
				// The lock key serializes relationship updates for the same top-level entity and table.
				String key = null;
				try {
					int topLevelId = subsystemId;
					// With portId -1 the whole subsystem is refreshed and its id is the key; for
					// one port the top-level id is looked up through the subsystem insert query,
					// so a single-port update and a full refresh of the same subsystem take the
					// same lock.
					if (portId != -1) {
						// a single port: look up its top-level entity
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getStorageIPPortToSubsystemInsert(subsystemId, portId));
					}
					// The key is the top-level id joined to the table name, e.g. subsystem 42
					// gives "42:T_RELATIONSHIP_IPPORT", so updates for different subsystems or
					// tables can run at once.
					key = topLevelId + ":" + relTableName;
					// The lock is taken after key is assigned, so if the lookup above throws, key
					// stays null and the finally block does not release a lock that was never
					// taken.
					lockManager.lock(key, log);
					
					try {
						// Old rows are deleted before the inserts so a refresh replaces the
						// relationships rather than adding duplicates. A failed delete is only
						// logged; the inserts still run.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStorageIPPortRelationshipDelete(subsystemId, portId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Storage IP Port relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					// try inserting the relationships to all the tables.
					try {
						// update relationships to subsystems
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStorageIPPortToSubsystemInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS IP port to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
					
					try {
						// update relationships to nodes
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStorageIPPortToNodeInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS IP port to Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					try {
						// update relationships to I/O Groups
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStorageIPPortToIoGroupInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS IP port to I/O Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					// Always release the lock, even if a statement throws an unchecked exception,
					// or later updates for the same key would block.
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} else {
				// The lock key serializes relationship updates for the same group and table.
				String key = null;
				try {
					// Group updates lock on the group id instead of the top-level entity, e.g.
					// group 7 gives "7:T_RELATIONSHIP_IPPORT", so they do not serialize against
					// per-subsystem refreshes of the same table.
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
					
					try {
						// The relationship is between a storage IP port and a General Group, 
						// delete old records for the relationship first then update.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting SS IP port to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					try {
						// update relationships to the General Group
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSSIPPortToGeneralGroupInsert(subsystemId, portId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS IP port to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			// Statements are usually closed already by the inner blocks; these closes cover an
			// exception thrown between prepare and the inner finally.
			if (deleteStmt != null) {
				try {deleteStmt.close();} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {insertStmt.close();} catch (SQLException e) {}
			}

			if (conn != null && closeDBConn) {
				try {
					conn.close();
					// The thread-local is cleared only when this call opened the connection; a
					// connection reused from connTL by a nested call stays bound for the outer
					// caller to close. If close throws, the remove is skipped and the closed
					// connection stays bound to the thread.
					connTL.remove();
				} catch (SQLException e) {}
			}

			log.exit(null);
		}
	}

	/**
	 * Convenience form that uses the thread's connection or opens a new one.
	 */
	public void populateStoragePortRelationships(int subsystemId, int portId, int groupId) {
		populateStoragePortRelationships(subsystemId, portId, groupId, null);
	}
	
	/**
	 * Same flow as the IP port method, on T_RELATIONSHIP_STORAGE_PORT; a portId of -1 covers every
	 * port of the subsystem.
	 */
	public void populateStoragePortRelationships(int subsystemId, int portId, int groupId, DBConnection dbConn) {
		String methodName = "populateStoragePortRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, portId, groupId});
		String relTableName = "T_RELATIONSHIP_STORAGE_PORT";
		
		DBConnection conn = null;
		boolean closeDBConn = false;
		
		conn = (dbConn != null) ? dbConn : connTL.get();
		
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

			if (dbConn == null) {
				conn.setAutoCommit(true);
			}

			if (groupId == -1) {
				// Add values for this storage port to the relationship tables.
				
				// The lock key serializes relationship updates for the same top-level entity and table.
				String key = null;
				try {
					int topLevelId = subsystemId;
					// Keying a single-port update on its top-level id keeps it from running at the
					// same time as a full refresh of that subsystem.
					if (portId != -1) {
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getStoragePortToSubsystemInsert(subsystemId, portId));
					}
					key = topLevelId + ":" + relTableName;
					lockManager.lock(key, log);
					
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStoragePortRelationshipDelete(subsystemId, portId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Storage Port relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					// try inserting the relationships to all the tables.
					try {
						// update relationships to subsystems
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStoragePortToSubsystemInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS port to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
					
					try {
						// update relationships to nodes
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStoragePortToNodeInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS port to Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					try {
						// update relationships to I/O Groups
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStoragePortToIoGroupInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS port to I/O Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} else {
				// The lock key serializes relationship updates for the same group and table.
				String key = null;
				try {
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
					
					try {
						// The relationship is between a storage port and a General Group, 
						// delete old records for the relationship first then update.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting SS port to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					try {
						// update relationships to the General Group
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSSPortToGeneralGroupInsert(subsystemId, portId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS port to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			if (deleteStmt != null) {
				try {deleteStmt.close();} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {insertStmt.close();} catch (SQLException e) {}
			}

			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException e) {}
			}

			log.exit(null);
		}
	}	
	
	/**
	 * Unlike the port methods this takes no connection argument, so auto-commit is always forced
	 * on the connection it uses. A vmId of -1 covers every VM of the hypervisor.
	 */
	public void populateVmRelationships(int hypervisorId, int vmId, int groupId) {
		String methodName = "populateVmRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{hypervisorId, vmId, groupId});
		String relTableName = "T_RELATIONSHIP_VM";
		DBConnection conn = connTL.get();
		boolean closeDBConn = false;
		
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
			// This also sets auto-commit on a connection inherited through connTL from an outer
			// caller.
			conn.setAutoCommit(true);

			if (groupId == -1) {
				// Add values for this virtual machine to the relationship tables.
				// The lock key serializes relationship updates for the same top-level entity and table.
				String key = null;
				try {
					int topLevelId = hypervisorId;
					// For a single VM the hypervisor id is looked up through the VM to hypervisor
					// insert query, so its key matches a full hypervisor refresh.
					if (vmId != -1) {
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getVmToHypervisorInsert(hypervisorId, vmId));
					}
					key = topLevelId + ":" + relTableName;
					
					lockManager.lock(key, log);
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmRelationshipDelete(hypervisorId, vmId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting VM relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					// try inserting the relationships to all the tables.
					try {
						// update relationships to hypervisors
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToHypervisorInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to Hypervisor relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
					
					try {
						// update relationships to controllers
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToControllerInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to Controller relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					// Six relationship types are inserted independently; a failure in one, such as
					// disks, does not stop paths, datastores or VMDKs.
					try {
						// update relationships to disks
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToHypervisorDiskInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					try {
						// update relationships to VM paths
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToHypervisorPathInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					try {
						// update relationships to Datastores
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToDataStoreInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to Datastore relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}                                                                                   

					try {
						// update relationships to VMDKs
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToVmdkInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to VMDK relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} else {
				// The lock key serializes relationship updates for the same group and table.
				String key = null;
				try {
					key = groupId + ":" + relTableName;

					lockManager.lock(key, log);
					try {
						// The relationship is between a VM and a General Group, 
						// delete old records for the relationship first then update.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting VM to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}

					try {
						// update relationships to the General Group
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToGeneralGroupInsert(hypervisorId, vmId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			if (deleteStmt != null) {
				try {deleteStmt.close();} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {insertStmt.close();} catch (SQLException e) {}
			}

			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException e) {}
			}

			log.exit(null);
		}			
	}
}
