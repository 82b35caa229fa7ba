package com.ibm.tpc.resources;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

/**
 * All instances share one lock manager and one per-thread connection slot, so locks taken by one
 * instance are seen by every other instance in the process.
 */
public class RelationshipPopulator {

	/**
	 * This class provides methods used to populate relationships for the collected resources.
	 * When possible this class uses a single jdbc connection per thread.
	 */

	private static LockManager lockManager = new LockManager();
	private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();


	/**
	 * This method deletes and then rebuilds the relationships for NAS snapshots.
	 * If groupId is -1, the relationships of the snapshots selected by subsystemId and snapShotId are rebuilt.
	 * Otherwise the NAS snapshot to general group relationships of groupId are rebuilt.
	 *
	 * @param	subsystemId			Integer Id of the subsystem
	 * @param	snapShotId			Integer Id of the snapshot, or -1
	 * @param	groupId				Integer Id of the general group, or -1
	 * @param	dbConn				DBConnection to use in the event the caller has one.  This may be null
	 */
	public void populateFileStorageSnapShotRelationships(int subsystemId, int snapShotId, int groupId, DBConnection dbConn) {

		String methodName = "populateFileStorageSnapShotRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, snapShotId, groupId});
		String relTableName = "T_RELATIONSHIP_NAS_SNAPSHOT";
		boolean closeDBConn = false;
		// A connection passed by the caller takes priority over the one stored for this thread;
		// the thread's connection is used only when dbConn is null.
		DBConnection conn = dbConn != null? dbConn : connTL.get();
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try{
			// Get a new connection if neither the caller nor this thread has one
			if(conn == null){
				conn = ServiceUtils.getConnection();
				if(conn == null){
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				// Storing the new connection lets nested populate calls on this thread reuse it,
				// and closeDBConn marks this call as the owner that must close it and clear the
				// thread slot.
				connTL.set(conn);
				closeDBConn = true;
			}

			// Without a connection from the caller, commit each statement right away
			if(dbConn == null)
				conn.setAutoCommit(true);
			// No group: rebuild the resource relationships
			if(groupId == -1){
				String lockId = null;
				try{
					// Lock on the top level id of the snapshot, or on the subsystem id
					int topmostRelId = subsystemId;
					if(snapShotId != -1){
						// Use the insert statement to find the topmost relationship
						topmostRelId = getTopLevelId(conn, RelationshipPopulatorQueries.getSnapShotToFileSystemInsert(subsystemId, snapShotId));
					}
					// The table name in the key keeps snapshot, pool and quota rebuilds of the
					// same id from blocking each other. For example, id 42 gives
					// "42:T_RELATIONSHIP_NAS_SNAPSHOT".
					lockId = topmostRelId + ":" + relTableName;

					// Taken after getTopLevelId, so the lookup query runs unlocked. If lock()
					// throws, lockId is already set and the finally block still calls returnLock.
					lockManager.lock(lockId, log);

					// Delete all existng relationships
					try{
						// The delete must run before the inserts, or rebuilt rows would sit beside
						// stale ones. A failed delete is only logged, and the inserts still run.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotRelationshipDelete(subsystemId, snapShotId, groupId));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						// If prepareStatement itself throws, deleteStmt is still null here and
						// getSql() raises a NullPointerException. The outer catch then logs it and
						// all the inserts are skipped.
						log.traceHigh(methodName + " Error deleting Filer Snapshot relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to file system relationship
					try{
						// Each insert is prepared, run and closed on its own, so a SQL error in
						// one relationship is logged and the next one still runs.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotToFileSystemInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						// If the prepare fails, insertStmt may still hold the statement from the
						// step before, closed already, so the SQL logged here can belong to that
						// earlier step.
						log.traceHigh(methodName + " Error populating snapshot to file system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to pool relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageSnapShotToPoolInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating snapshot to pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to NSD relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotToNSDInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating snapshot to NSD relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to Node relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotToNodeInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating snapshot to node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to File Set relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotToFileSetInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating snapshot to file set relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release the lock
					if(lockId != null){
						// returnLock runs in finally so a failed step never leaves the lock held,
						// which would block every later rebuild under the same key.
						lockManager.returnLock(lockId, log);
					}
				}
			} 
			else{
				// Synchronize on the group id
				String lockId = null;
				try{
					// Group rebuilds lock on the group id alone, whatever subsystem or snapshot is
					// given, so all rebuilds of one group run one at a time.
					lockId = groupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					// Cleared so the outer finally does not close a statement left from an earlier
					// step a second time.
					insertStmt = null;
					// Delete all existng relationships
					try{
						// The delete is keyed only by groupId and the table name, so it removes
						// every snapshot relationship of the group, not just the one for
						// snapShotId.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting NAS snapshot to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}
					// Rebuild the filerNAS Snapshot to General Group relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerNASSnapshotToGeneralGroupInsert(subsystemId, snapShotId, groupId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NAS snapshot to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release lock on the groupid
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			}
		}catch(Exception e){
			log.traceError(methodName, e);
		}
		finally{
			// Close the extra statements
			if(deleteStmt != null)
				try{ deleteStmt.close(); }catch (SQLException e) {}
				// The indentation does not follow the blocks: each if guards only the single try
				// after it, so the insert close, the connection close and log.exit always run.
				if(insertStmt != null)
					try{ insertStmt.close(); }catch (SQLException e) {}

					// Close the connection if we are not using the callers
					if(conn != null && closeDBConn){
						try{
							// connTL is cleared only when close() succeeds; if close() throws,
							// this thread keeps the closed connection and later calls without
							// dbConn would reuse it.
							conn.close(); 
							connTL.remove();
						}catch (SQLException e) {}
					}
					log.exit(null);
		}
	}

	/**
	 * This method deletes and then rebuilds the relationships for NAS pools, using the thread's
	 * connection or a new one.
	 *
	 * @param	subsystemId			Integer Id of the subsystem
	 * @param	poolId				Integer Id of the pool, or -1
	 * @param	groupId				Integer Id of the general group, or -1
	 */
	public void populateFileStorageNASPoolRelationships(int subsystemId, int poolId, int groupId) {
		// Passing null makes the method use this thread's connection, or open one, and commit each
		// statement as it runs.
		populateFileStorageNASPoolRelationships(subsystemId, poolId, groupId, null);
	}

	/**
	 * This method deletes and then rebuilds the relationships for NAS pools.
	 * If groupId is -1, the relationships of the pools selected by subsystemId and poolId are rebuilt.
	 * Otherwise the NAS pool to general group relationships of groupId are rebuilt.
	 *
	 * @param	subsystemId			Integer Id of the subsystem
	 * @param	poolId				Integer Id of the pool, or -1
	 * @param	groupId				Integer Id of the general group, or -1
	 * @param	dbConn				DBConnection to use in the event the caller has one.  This may be null
	 */
	public void populateFileStorageNASPoolRelationships(int subsystemId, int poolId, int groupId, DBConnection dbConn) {

		String methodName = "populateFileStorageNASPoolRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, poolId, groupId});
		String relTableName = "T_RELATIONSHIP_NAS_POOL";
		boolean closeDBConn = false;
		// As in the snapshot method, a connection from the caller comes first, then this thread's
		// connection, then a new one.
		DBConnection conn = dbConn != null? dbConn : connTL.get();
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try{
			// Get a new connection if neither the caller nor this thread has one
			if(conn == null){
				conn = ServiceUtils.getConnection();
				if(conn == null){
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}

			// Without a connection from the caller, commit each statement right away
			if(dbConn == null)
				conn.setAutoCommit(true);
			// No group: rebuild the resource relationships
			if(groupId == -1){
				String lockId = null;
				try{
					// Lock on the top level id of the pool, or on the subsystem id
					int topmostGroupId = subsystemId;
					if(poolId != -1){
						// Use the insert statement to find the topmost relationship
						topmostGroupId = getTopLevelId(conn, RelationshipPopulatorQueries.getFileStoragePoolToSubsystemInsert(subsystemId, poolId));
					}
					lockId = topmostGroupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					// Delete all existng relationships
					try{
						// groupId is always -1 on this path, so the delete query gets -1 for the
						// group.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolRelationshipDelete(subsystemId, poolId, groupId));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Filer NAS Pool relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to subsystem relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToSubsystemInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to File Set relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToFileSetInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to File Set relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to snapshot relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToSnapShotInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to snapshot relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to File System relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToFileSystemInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to file system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to NSD relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToNSDInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to NSD relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}	

					// Rebuild the filer NAS Pool to Node relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToNodeInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to share relationships
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToShareInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filerNAS Pool to Volume relationships
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToVolumeInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release the lock
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			} 
			else{
				// Synchronize on the group id
				String lockId = null;
				try{
					// Every pool relationship of this group is deleted and rebuilt under the group
					// lock, no matter which pool is given.
					lockId = groupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					insertStmt = null;
					// Delete all existng relationships
					try{
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting NASPool to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}
					// Rebuild the filerNAS Pool to General Group relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerNASPoolToGeneralGroupInsert(subsystemId, poolId, groupId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release lock on this group
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			}
		}catch(Exception e){
			log.traceError(methodName, e);
		}
		finally{
			// Close the extra statements
			if(deleteStmt != null)
				try{ deleteStmt.close(); }catch (SQLException e) {}
				if(insertStmt != null)
					try{ insertStmt.close(); }catch (SQLException e) {}

					// Close the connection if we are not using the callers
					if(conn != null && closeDBConn){
						try{
							conn.close(); 
							connTL.remove();
						}catch (SQLException e) {}
					}
					log.exit(null);
		}
	}

	/**
	 * This method deletes and then rebuilds the relationships for NAS quotas, using the thread's
	 * connection or a new one.
	 * If groupId is -1, the relationships of the quotas selected by subsystemId and quotaId are rebuilt.
	 * Otherwise the NAS quota to general group relationships of groupId are rebuilt.
	 *
	 * @param	subsystemId			Integer Id of the subsystem
	 * @param	quotaId				Integer Id of the quota, or -1
	 * @param	groupId				Integer Id of the general group, or -1
	 */
	public void populateFileStorageNASQuotaRelationships(int subsystemId, int quotaId, int groupId) {

		String methodName = "populateFileStorageNASQuotaRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, quotaId, groupId});
		String relTableName = "T_RELATIONSHIP_NAS_QUOTA";
		boolean closeDBConn = false;
		// This overload takes no connection argument, so it always uses this thread's connection
		// or opens one, and it always turns on auto-commit.
		DBConnection conn = connTL.get();

		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try{
			// Get a new connection if this thread has none
			if(conn == null){
				conn = ServiceUtils.getConnection();
				if(conn == null){
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}

			// Commit each statement right away
			conn.setAutoCommit(true);
			// No group: rebuild the resource relationships
			if(groupId == -1){
				String lockId = null;
				try{
					// Lock on the top level id of the quota, or on the subsystem id
					int topmostGroupId = subsystemId;
					// Quotas that resolve to the same top-level id share one lock key; with
					// quotaId -1 the subsystem id is the key.
					if(quotaId != -1){
						// Use the insert statement to find the topmost relationship
						topmostGroupId = getTopLevelId(conn, RelationshipPopulatorQueries.getFileStorageQuotaToSubsystemInsert(subsystemId, quotaId));
					}
					lockId = topmostGroupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					// Delete all existng relationships
					try{
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaRelationshipDelete(subsystemId, quotaId, groupId));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Filer NAS Quota relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Quota to subsystem relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToSubsystemInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild Filer NAS Quota to File Set relationships
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToFileSetInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to File Set relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filerNAS Quota to File System relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToFileSystemInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to file system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Quota to NSD relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToNSDInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to NSD relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Quota to Node relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToNodeInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Quota to pool relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToPoolInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release the lock
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			} 
			else{
				// Synchronize on the group id
				String lockId = null;
				try{
					lockId = groupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					insertStmt = null;
					// Delete all existng relationships
					try{
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting NASQuota to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}
					// Rebuild the filerNAS Quota to General Group relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerNASQuotaToGeneralGroupInsert(subsystemId, quotaId, groupId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release lock on this group
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			}
		}catch(Exception e){
			// With auto-commit on, every statement that ran has already been committed, so this
			// rollback cannot undo them. Any exception from rollback is ignored so the original
			// error still gets logged.
			if(conn != null){
				try{conn.rollback();}catch(SQLException sqle){}
			}
			log.traceError(methodName, e);
		}
		finally{
			// Close the extra statements
			if(deleteStmt != null)
				try{ deleteStmt.close(); }catch (SQLException e) {}
				if(insertStmt != null)
					try{ insertStmt.close(); }catch (SQLException e) {}

					// Close the connection if we are not using the callers
					if(conn != null && closeDBConn){
						try{
							conn.close(); 
							connTL.remove();
						}catch (SQLException e) {}
					}
					log.exit(null);
		}
	}
}
