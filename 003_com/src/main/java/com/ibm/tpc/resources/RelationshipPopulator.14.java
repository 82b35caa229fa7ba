package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

public class RelationshipPopulator {

	private static LockManager lockManager = new LockManager();
	private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

	public void populateFileStorageFileSystemRelationships(int subsystemId,
			int fileSystemId, int groupId, DBConnection dbConn) {
		String methodName = "populateFileStorageFileSystemRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{
			subsystemId, fileSystemId, groupId });

		String relTableName = "T_RELATIONSHIP_NAS_FILE_SYSTEM";
		DBConnection conn = null;
		boolean closeDBConn = false;

		if (dbConn != null) {
			conn = dbConn;
		}
		else {
			// Without a caller connection, the connection cached for this thread is reused, so
			// nested calls on one thread share a single connection.
			conn = connTL.get();
		}

		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;

		try {
			// A new connection is opened only when neither the caller nor this thread has one.
			// closeDBConn marks this call as its owner, so only the call that opened the
			// connection closes it and clears it from the thread.
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if(conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}
			// Autocommit is forced only when no connection was passed in. A connection supplied by
			// the caller keeps the caller's transaction mode, so the caller decides when to
			// commit.
			if (dbConn == null) {
				conn.setAutoCommit(true);
			}

			// A groupId of -1 means every relationship of the subsystem or file system is rebuilt.
			// Any other value rebuilds only that group's application and general-group rows.
			if (groupId == -1) {
				String key = null;

				try {
					int topLevelId = subsystemId;
					// A fileSystemId of -1 means the whole subsystem, and subsystemId itself
					// serves as the lock id.
					if (fileSystemId != -1) {
						// When a single file system is named, the lock is keyed on the id returned
						// for the file-system-to-filer insert query rather than on subsystemId, so
						// both whole-subsystem and single-file-system calls can contend for the
						// same key.
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries
								.getFilerFileSystemToFilerInsert(subsystemId,
										fileSystemId));
					}

					// The lock key pairs the top-level id with the table name, so two calls that
					// resolve to the same top-level id and table run their delete and inserts one
					// after the other, while different ids run in parallel. Example: subsystem 7
					// with no file system gives "7:T_RELATIONSHIP_NAS_FILE_SYSTEM".
					key = topLevelId + ":" + relTableName;
					// The lock is taken only after getTopLevelId has run, so that lookup happens
					// outside the lock.
					lockManager.lock(key, log);

					/* Delete rows in relationship table. */
					try {
						// The delete must come first: the inserts that follow rebuild the rows,
						// and running them without it would leave the old rows in the table
						// alongside the new ones.
						deleteStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemRelationshipDelete(
										subsystemId, fileSystemId, groupId)
								);
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						// deleteStmt is still null here if prepareStatement itself threw, so this
						// getSql call would raise a NullPointerException. The outer catch handles
						// it and skips the remaining steps.
						log.traceHigh(methodName + " Error deleting Filer File System relationships -- SQL = " + 
							deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try { deleteStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for storage devices. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToFilerInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to File Storage Device relationships -- SQL = " 
								+ insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for FileSets. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToFileSetInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to File set relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Pools. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToPoolInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to pool relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for NSDs. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToNSDInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to NSD relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Nodes. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToNodeInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to Node relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Filer Shares. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToShareInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to share relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Volumes. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToVolumeInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to volume relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for SnapShots. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToSnapShotInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch(SQLException se) {
						log.traceHigh(methodName + " Error populating File System to snapshot relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
				}
				finally {
					// key is still null if the id lookup or key building threw before lock was
					// called, so returnLock is only called for a lock that was requested.
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} 
			else {
				/* If group id is specified, only the apps/generic group relationships of this File System are populated. */
				String key = null;

				try {
					// The group path locks on the group id, so it does not serialize against the
					// subsystem path, even on the same table.
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
	
					/* Delete rows in relationship table for Applications. */
					try {
						// This delete is keyed only by groupId and the table name, not by
						// subsystem or file system.
						deleteStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getResourceToRelIDDelete(
										groupId, relTableName)
								);
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting File System to Application relationships -- SQL = " + 
							deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try { deleteStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Applications. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToApplicationInsert(
										subsystemId, fileSystemId, groupId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to Application relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for General Groups. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFSToGeneralGroupInsert(
										subsystemId, fileSystemId, groupId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to General Group relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			// These closes repeat the per-step ones, so a statement may be closed twice. Any
			// SQLException from that is ignored.
			if (deleteStmt != null) {
				try { deleteStmt.close(); } 
				catch(SQLException e) { } 
			}
			if (insertStmt != null) {
				try { insertStmt.close(); } 
				catch(SQLException e) { } 
			}
			// A connection that came from the caller or from this thread is left open. Only a
			// connection opened by this call is closed and removed from the thread, and remove
			// runs only if close does not throw.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch(SQLException e) { } 
			}

			// exit is logged on every path, including the early return when no connection could be
			// obtained.
			log.exit(null);
		}
	}

	/**
	 * Passing a null connection makes the method use the thread's cached connection, or open a new
	 * one and commit each statement as it runs.
	 */
	public void populateFileStorageFileSetRelationships(int subsystemId,
			int fileSetId, int groupId) {
		populateFileStorageFileSetRelationships(subsystemId, fileSetId, groupId, null);
	}

	public void populateFileStorageFileSetRelationships(int subsystemId,
			int fileSetId, int groupId, DBConnection dbConn) {
		String methodName = "populateFileStorageFileSetRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{
			subsystemId, fileSetId, groupId });

		String relTableName = "T_RELATIONSHIP_FILESET";
		DBConnection conn = null;
		boolean closeDBConn = false;

		if (dbConn != null) {
			conn = dbConn;
		}
		else {
			conn = connTL.get();
		}

		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;

		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if(conn == null)
				{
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
				String key = null;

				try {
					int topLevelId = subsystemId;
					// A fileSetId of -1 means the whole subsystem. Otherwise the lock id comes
					// from the file-set-to-subsystem insert query, the same query the first insert
					// below runs.
					if (fileSetId != -1) {
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries
								.getFileSetToSubsystemInsert(subsystemId,
										fileSetId));
					}

					// Example: subsystem 7 with no file set gives the key
					// "7:T_RELATIONSHIP_FILESET", so two calls for the same subsystem do not
					// overlap.
					key = topLevelId + ":" + relTableName;
					lockManager.lock(key, log);
	
					/* Delete rows in relationship table. */
					try {
						// The delete runs before the inserts so that re-running the method
						// replaces the rows instead of adding duplicates.
						deleteStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetRelationshipDelete(
										subsystemId, fileSetId, groupId)
								);
						deleteStmt.executeUpdate();
					} catch(SQLException se) {
						log.traceHigh(methodName + " Error deleting Filer File Set relationships -- SQL = " + 
								deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try { deleteStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for file storage devices. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToSubsystemInsert(
										subsystemId, fileSetId)
										);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to subsystem relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for FileSystems. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToFileSystemInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to File System relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Pools. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileStorageFileSetToPoolInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to pool relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
	
					/* Insert rows into relationship table for NSDs. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToNSDInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to NSD relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Nodes. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToNodeInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to node relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Shares. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToShareInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to share relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Volume. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToVolumeInsert(
										subsystemId, fileSetId)
										);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to volumet relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for snapshots. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToSnapShotInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to snapshot relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} 
			else {
				String key = null;
				/* If group id is specified, only the apps/generic group relationships of this file set are populated. */

				try {
					// Group calls lock on groupId and the file-set table only, independently of
					// the subsystem-level key.
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
	
					/* Delete rows in relationship table for Applications. */
					try {
						deleteStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getResourceToRelIDDelete(
										groupId, relTableName)
								);
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting File set to Application relationships -- SQL = " + 
								deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try { deleteStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Applications. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToApplicationInsert(
										subsystemId, fileSetId, groupId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to Application relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for General Groups. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFilesetToGeneralGroupInsert(
										subsystemId, fileSetId, groupId)
							);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to General Group relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			if (deleteStmt != null) {
				try { deleteStmt.close(); } 
				catch(SQLException e) { } 
			}
			if (insertStmt != null) {
				try { insertStmt.close(); } 
				catch(SQLException e) { } 
			}
			if (conn != null && closeDBConn){
				try {
					conn.close();
					connTL.remove();
				} catch(SQLException e) { } 
			}

			log.exit(null);
		}
	}

	/**
	 * This overload passes a null connection, so the four-argument method uses the thread's cached
	 * connection or opens its own.
	 */
	public void populateFileStorageSnapShotRelationships(int subsystemId,
			int snapShotId, int groupId) {
		populateFileStorageSnapShotRelationships(subsystemId, snapShotId, groupId, null);
	}

}
