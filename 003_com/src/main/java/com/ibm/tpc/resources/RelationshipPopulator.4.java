package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

public class RelationshipPopulator {

	// This class is basically just a holder of various methods which can be called
	// to populate relationship tables for various different resources.  Much
	// of the structure of the methods is the same to start and different only at the end
	// where the main DB-specific method is called to actually insert the relationship
	// rows corresponding to the object.
	private static LockManager lockManager = new LockManager();
	private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

	/**
	 * Update specified subsystem disk (or all of the subsystems's disks) relationships
	 * @param subsystemId the subsystem entry Id.
	 * @param diskId the Disk entry Id.  This should be -1 if groupId is NOT -1.
	 * @param groupId the group Id.  This should be -1 if diskId is NOT -1.
	 * @param dbConn C-SQL database Connection object.  If specified, the method
	 * will not commit the changes to the database.
	 */
	public void populateSubsystemDiskRelationships(int subsystemId, int diskId, int groupId, DBConnection dbConn)
	{
		String methodName = "populateDiskRelationships()";
		String relTableName = "T_RELATIONSHIP_DISK";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {subsystemId, diskId, groupId});

		boolean closeDBConn = false;
		// A caller's connection takes precedence, then one already bound to this thread; nested
		// calls on the same thread therefore reuse one connection instead of opening another.
		DBConnection conn = (dbConn != null ? dbConn: connTL.get());
		
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try	 {
			if(null == conn)
			{
				conn = ServiceUtils.getConnection();
				if(null==conn)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				// Binding the new connection to the thread lets nested populate calls made while
				// this one runs share it. Only the call that opened it sets closeDBConn, so only
				// that call closes it and clears the binding.
				connTL.set(conn);
				closeDBConn = true;
			}
			// Auto-commit is switched on only when no caller connection was given, so each
			// statement commits on its own. With a caller connection the caller keeps control of
			// the transaction and nothing is committed here.
			if(null==dbConn)
				conn.setAutoCommit(true);
			if(!(groupId==-1)){
				// Group ID is not -1, meaning it's the id of a group to populate
				String key=null;
				try {
					// Lock keys combine an id with the relationship table name, e.g. group 42
					// gives "42:T_RELATIONSHIP_DISK". The same id used for another table therefore
					// takes a different lock.
					key = String.valueOf(groupId)+":"+relTableName;
					// The lock is held across the delete and the insert, so another thread working
					// on the same key cannot interleave its rows between them.
					lockManager.lock(key, log);  
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName)); 
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						// A failed delete is logged and the insert still runs. If prepareStatement
						// itself threw, deleteStmt may be null or still hold a statement from
						// earlier in this call.
						log.traceHigh(methodName+" Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(deleteStmt!=null){
							try {
								deleteStmt.close();
							} catch (SQLException e) {}
						}
					}
					// Resetting to null keeps the outer finally from closing a statement already
					// closed here, and keeps a failed prepare from logging the previous
					// statement's SQL.
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSSDiskToGeneralGroupInsert(subsystemId, diskId, groupId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null) {
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					}
				finally {
					// key stays null if building it threw, so returnLock is called only for a key
					// this call may have locked.
					if(null!=key)
						lockManager.returnLock(key, log);
				}
			}
			else {   // groupId == -1: one disk, or all disks of the subsystem if diskId is -1
				String key=null;
				try {
					// With diskId -1 the whole subsystem is processed and the subsystem id itself
					// is the lock id. For one disk, the top-level id is looked up from the
					// disk-to-subsystem query, so single-disk and whole-subsystem runs for the
					// same subsystem contend on the same lock.
					int topLevelId = subsystemId; // for subsystem level we don't need to compute the top level resource id
					if(!(diskId==-1)){
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getSubsystemDiskToSubsystemInsert(subsystemId, diskId));
					}
					key = String.valueOf(topLevelId)+":"+relTableName;
					// The delete must run before the inserts; otherwise the rows just inserted
					// would be removed, or stale rows would stay next to new ones.
					lockManager.lock(key, log);  // Lock by top level resource id
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskRelationshipDelete(subsystemId, diskId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Subsystem Disk relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(deleteStmt!=null){
							try {
								deleteStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						// Each relationship insert below is independent. A failure in one is
						// logged and the rest still run, so a partial set of relationships can
						// remain.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToSubsystemInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToArrayInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Array relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(null!=insertStmt) {
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToDsNodeInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to DS Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToNodeInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToHostConnectionInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Host Connection relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToIoGroupInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to I/O Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}		
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToPoolInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToVolumeInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToMDiskInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to MDisk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					
					/* File storage disk relationships */
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageDiskToFileSystemInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to File System relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageDiskToControllerInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Controller relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageDiskToShareInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					
				}
				finally {
					if(null!=key)
						lockManager.returnLock(key, log);
				}
			}
		} catch (Exception e) {
			// Any other exception, including one from lock or getTopLevelId, is logged and not
			// rethrown, so callers get no signal of failure.
			log.traceError(methodName, e);
		} finally {
			// These closes catch statements left open when an exception escaped the inner blocks;
			// a second close of one already closed is caught and ignored.
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException e) {}
			}
			// A connection supplied by the caller, or inherited from the thread binding, is never
			// closed here; its owner closes it.
			if (conn != null && closeDBConn) {
				// Close the connection.
				try {
					conn.close();
					// The binding is removed only after close succeeds; if close throws, the
					// thread keeps a reference to the closed connection.
					connTL.remove();
				} catch (SQLException e) {}
			}
			log.exit(null);
		}

	}
	
	/**
	 * Passes a null connection, so the thread-bound or a newly opened connection is used with
	 * auto-commit.
	 */
	public void populateHostConnectionRelationships(int subsystemId, int hostConnectionId, int groupId){
		populateHostConnectionRelationships(subsystemId,hostConnectionId,groupId,null);
	}
	
	/**
	 * Update all of specified host connection (or specific Host connection) relationships
	 * @param subsystemId the subsystem entry Id.
	 * @param hostConnectionId the host connection entry Id.
	 * @param groupId the group Id.
	 * @param dbConn C-SQL database Connection object.  If specified, the method
	 * will not commit the changes to the database.
	 */
	public void populateHostConnectionRelationships(int subsystemId, int hostConnectionId, int groupId, DBConnection dbConn){
			
		String methodName = "populateHostConnectionRelationships()";
		String relTableName = "T_RELATIONSHIP_HOST_CONNECTION";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {subsystemId, hostConnectionId, groupId});

		boolean closeDBConn = false;
		// Same connection precedence as for disks: caller's connection, then the thread-bound one,
		// else a new one owned by this call.
		DBConnection conn = (dbConn != null ? dbConn: connTL.get());
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try	 {
			if(conn == null){
				conn = ServiceUtils.getConnection();
				if(null==conn)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}
			// Auto-commit is forced only for connections not supplied by the caller, leaving
			// caller transactions uncommitted.
			if(null==dbConn)
				conn.setAutoCommit(true);
			if(!(groupId==-1)){
				// Group ID is not -1, meaning it's the id of a group to populate
				String key=null;
				try{
					// Keyed by group id and host connection table, so it does not block disk
					// relationship work for the same group id.
					key = String.valueOf(groupId)+":"+relTableName;					
					lockManager.lock(key, log);
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error deleting host conntection to group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(deleteStmt!=null){
							try {
								deleteStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToGeneralGroupInsert(subsystemId, hostConnectionId, groupId));
						insertStmt.executeUpdate();
					} catch(SQLException se){
						log.traceHigh(methodName+" Error populating Host Connection to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
				}
				finally {
					if(null!=key)
						lockManager.returnLock(key, log);
				}
			}
			else {  // groupId == -1
				String key=null;
				try{
					// With hostConnectionId -1 every host connection of the subsystem is rebuilt
					// under the subsystem's key. One host connection resolves its top-level id
					// first, so both cases share a lock for the same subsystem.
					int topLevelId = subsystemId; // for subsystem level we don't need to compute the top level resource id
					if(!(hostConnectionId==-1)){
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getHostConnectionToSubsystemInsert(subsystemId, hostConnectionId));
					}
					key = String.valueOf(topLevelId)+":"+relTableName;
					lockManager.lock(key, log);
					try {
						// The old relationships are deleted before any inserts, all under the
						// lock, so readers taking the same lock never see old and new rows mixed.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionRelationshipDelete(subsystemId, hostConnectionId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error deleting Host Connection relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(deleteStmt!=null){
							try {
								deleteStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						// Each insert catches only its own SQLException and then continues, so one
						// failing relationship type does not stop the others.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToSubsystemInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToArrayInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Array relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToSubsystemDiskInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToDsNodeInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Ds Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToNodeInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToIoGroupInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to I/O Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToMDiskInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to MDisk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToModuleInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Module relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToPoolInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToVolumeInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
				}finally {
					if(null!=key)
						lockManager.returnLock(key, log);
				}
			}
		} catch (Exception e){
			// Errors are logged and swallowed; the method returns normally either way.
			log.traceError(methodName, e);
		} finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException e) {}
			}
			// Closed only when this call opened the connection; the thread binding is cleared with
			// it so later calls open a fresh one.
			if (conn != null && closeDBConn) {
				// Close the connection.
				try {
					conn.close();
					connTL.remove();					
				} catch (SQLException e) {}
			}
			log.exit(null);
		}
	}
	
	/**
	 * Passes a null connection, so the four-argument overload manages its own connection and
	 * auto-commit.
	 */
	public void populateIoGroupRelationships(int subsystemId, int ioGroupId, int groupId){
		populateIoGroupRelationships(subsystemId,ioGroupId,groupId,null);
	}

	
}
