package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

public class RelationshipPopulator {

	// uses lock name
	private static LockManager lockManager = new LockManager();
	private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

	/**
	 * Populates the controller relationship table.
	 */
	public void populateControllerRelationships(int serverId, int controllerId, int groupId) {

		String methodName = "populateControllerRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] { Integer.valueOf(serverId), Integer.valueOf(controllerId), Integer.valueOf(groupId) });
		String relTableName = "T_RELATIONSHIP_CONTROLLER";

		boolean closeDBConn = false;
		// A connection already bound to this thread is reused, so nested calls from a caller that
		// set connTL share one connection instead of opening another.
		DBConnection conn = connTL.get();
		DBPreparedStatement deleteStmt = null, insertStmt = null;
		
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				
				// Binding the new connection to the thread lets any method called from here on
				// this thread pick it up through connTL rather than open a second one.
				connTL.set(conn);
				closeDBConn = true;
			}
			
			// Auto-commit is on, so the delete and each insert commit on their own; a failed
			// insert does not roll back the delete or the inserts before it.
			conn.setAutoCommit (true);
			
			if(groupId == -1) { // server, controller
				
				String key = null;
				
				try {
					// the first server, controller is the top level
					int topLevelId = serverId;
					// With no controller (controllerId == -1) the server id itself is the lock
					// scope; otherwise the top-level id is looked up first so every caller
					// touching the same hierarchy competes for one key.
					if(controllerId != -1) {
						// server, controller
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getControllerToServerInsert(serverId, controllerId));
					}
					// The lock key joins the top-level id and the table name, for example server
					// 17 on this table gives "17:T_RELATIONSHIP_CONTROLLER", so work on different
					// servers or different relationship tables does not block each other.
					key = topLevelId + ":" + relTableName;
					// The lock is taken before the delete so no other thread can insert rows
					// between this delete and the inserts that rebuild them.
					lockManager.lock(key, log);

					// delete controller server stuff to start over
					try {
						// Existing rows are removed first so the inserts below rebuild the
						// relationships from scratch; a failed delete is only logged, and the
						// inserts still run.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerRelationshipDelete(
								serverId, 
								controllerId, 
								groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Controller relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// server to controller
					try {
						// Each insert runs in its own try so one failing SQL statement is logged
						// and the remaining relationship types are still populated.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToServerInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Server relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// controller disk stuff
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToServerDiskInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// controller to file system
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToFileSystemInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to File System  relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// controller to share
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToShareInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// controller to path
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToPathInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// controller to logical volume
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToLogicalVolumeInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Logical Volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// controller to volume group
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToVolumeGroupInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Volume Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// file storage stuff
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToFileStorageDiskInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToFileStorageShareInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToFileStorageFileSystemInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to File system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
				}
				finally {
					// key stays null if getTopLevelId throws before the lock is taken, and then
					// there is no lock to return.
					if(key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			else { // group
				String key = null;
				
				try {
					// one lock per group and relationship table
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
										
					// Cleared so the outer finally does not close a statement left over from an
					// earlier step.
					insertStmt = null;

					// delete old stuff
					try {
						// The delete here is keyed only by group and table, so all rows of this
						// table for the group are dropped before the new controller rows are
						// inserted.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Controller to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					try {
						// populate controller to general group relationship
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToGeneralGroupInsert(serverId, controllerId, groupId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
				}
				finally {
					if(key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			
		} catch (Exception e) {
			// Any other exception, including one from locking or from getting the top-level id, is
			// logged and swallowed; callers get no signal that population failed.
			log.traceError(methodName, e);
			return;
		} finally {
			// Statements here were normally closed already in the inner finally blocks; closing
			// again is meant as a fallback when an exception skipped those blocks.
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException se) { ; }
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException se) { ; }
			}

			// The connection is closed and cleared from the thread-local only when this call
			// opened it; a connection found in connTL belongs to an outer caller on the same
			// thread, which keeps using it after this method returns.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException e) {
				}
			}
			// log.exit runs on every path out of the try, including the early return when no
			// connection can be had.
			log.exit(null);
		}
	}
	
	/**
	 * Populates the server disk relationship table.
	 */
	public void populateServerDiskRelationships(int serverId, int diskId, int groupId) {

		String methodName = "populateServerDiskRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] { Integer.valueOf(serverId), Integer.valueOf(diskId), Integer.valueOf(groupId) });
		// The table name is also part of the lock key and of the group delete, so it must match
		// the table the queries write to.
		String relTableName = "T_RELATIONSHIP_DISK";

		boolean closeDBConn = false;
		// Reuses a connection bound to this thread by an outer caller, just as
		// populateControllerRelationships does.
		DBConnection conn = connTL.get();
		DBPreparedStatement deleteStmt = null, insertStmt = null;
		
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
			
			// Auto-commit means each statement below commits alone, so a partial rebuild can
			// remain visible if later inserts fail.
			conn.setAutoCommit (true);
			
			//
			// server OR server, disk
			//
			
			// server level no group(s)
			if(groupId == -1) {
				String key = null;
				
				try {
					// the first server, disk is the top level
					int topLevelId = serverId;
					// With no disk (diskId == -1) the server id scopes the lock; otherwise the
					// top-level id is looked up so callers on the same hierarchy share one key.
					if(diskId != -1) {
						// server, disk
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getServerDiskToServerInsert(serverId, diskId));
					}

					// For example server 17 gives "17:T_RELATIONSHIP_DISK", distinct from the
					// controller table's key for the same server.
					key = topLevelId + ":" + relTableName;
					lockManager.lock(key, log);

					// delete disk server stuff to start over
					try {
						// Clears the existing rows so the inserts below rebuild them; if this
						// fails it is only logged and the inserts still run.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskRelationshipDelete(
								serverId, 
								diskId,
								groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Server Disk relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// disk to server
					try {
						// The inserts are independent: each one logs its own SQLException and the
						// next one still runs.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToServerInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to Server relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// disk to controller
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToControllerInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to Controller relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// disk to file system
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToFileSystemInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to File System relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// disk to share
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToShareInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// disk to path
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToPathInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// disk to logical volume
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToLogicalVolumeInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to Logical Volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// disk to volume group
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToVolumeGroupInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to Volume Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
				}
				finally {
					// No lock was taken if the lookup before lockManager.lock threw, so key is
					// still null.
					if(key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			else {
				// group
				String key = null;
				
				try {
					// one lock per group and relationship table
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
										
					insertStmt = null;

					// delete old stuff
					try {
						// Drops every row of this table for the group before the disk rows for the
						// group are inserted again.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Server Disk to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					try {
						// populate disk to general group relationship
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToGeneralGroupInsert(serverId, diskId, groupId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
				}
				finally {
					if(key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			
		} catch (Exception e) {
			// Failures are logged and swallowed here, so the caller cannot tell a full rebuild
			// from a partial one.
			log.traceError(methodName, e);
			return;
		} finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException se) { ; }
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException se) { ; }
			}

			// Only the call that opened the connection closes it and unbinds it from the thread; a
			// connection reused from connTL is left open for its owner.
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
