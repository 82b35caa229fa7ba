package com.ibm.tpc.resources;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

/**
 * Refreshes the relationship tables for data stores, hypervisor disks and hypervisor paths.
 * The methods clear and rebuild those links, either under a top-level id or under a general
 * group, holding a lock around each update.
 */
public class RelationshipPopulator
{
	// Serializes updates of one relationship table for one top-level object or general group.
	private static LockManager lockManager = new LockManager();
	
	// Connection kept open by the current thread across calls.
	private static ThreadLocal<DBConnection> connTL = new ThreadLocal<>();
	
	/**
	 * This will build all the relationships for 1 Hypervisor Disk object and add them to the database.
	 * 
	 * @param serverId The ID of the server that the hypervisor disk is on
	 * @param hvdId The ID in the db for the hypervisor disk that needs to be processed
	 * @param generalGroupId The ID in the db for the general group, or -1 to refresh all relationships of the hypervisor disk
	 */
	public void populateHypervisorDiskRelationships(int serverId, int hvdId, int generalGroupId)
	{
		final String methodName = "populateHypervisorDiskRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {serverId, hvdId, generalGroupId});
		String relTableName = "T_RELATIONSHIP_DISK";

		// Only the call that opened the connection closes it and clears the thread slot. A
		// connection the thread already held is left open for the caller that put it there.
		boolean closeDBConn = false;
		DBConnection conn = RelationshipPopulator.connTL.get();
		DBPreparedStatement stmtDelete = null;
		DBPreparedStatement stmtInsert = null;
				
		try
		{
			if (conn == null)
			{
				// We only get a db connection if the thread has none open. This allows the
				// thread to keep a connection open instead of opening and closing a connection
				// for every object being processed.
				conn = ServiceUtils.getConnection();
				
				if (conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					// Without a connection nothing is deleted or inserted, and no lock is taken.
					// The finally block still runs and logs the exit.
					return;
				}
				else
				{
					RelationshipPopulator.connTL.set(conn);
					closeDBConn = true;
				}
			}
			
			// Autocommit makes each delete and insert commit on its own, so if a later step fails,
			// the earlier steps stay in the table.
			conn.setAutoCommit(true);
			
			if (generalGroupId == -1)
			{
				// Special case where no general group was provided. All relationship links
				// for all resources that can have a relationship for this object will be
				// refreshed.
				String key = null;
				
				try
				{
					//--------------------------------------------
					// Server Relationships
					//
					int topLevelObjId = serverId;
							
					// when a hypervisor disk is given, the top level ID is looked up from it so the
					// lock key has a consistent format.
					if (hvdId != -1)
					{
						String sql = RelationshipPopulatorQueries.getHypervisorDiskToHypervisorInsert(serverId, hvdId);
						// The lock key depends on this lookup, so it must happen before locking.
						// If the lookup throws, key stays null and the finally below returns no
						// lock.
						topLevelObjId = getTopLevelId(conn, sql);
					}
							
					// With a top-level id of 42 the key is "42:T_RELATIONSHIP_DISK". Since the
					// table name is in the key, the disk, path and data store tables lock apart
					// for the same id.
					key = topLevelObjId + ":" + relTableName;
					
					// we need to control when we populate the relationship table by topLevelObjId, so we will guarantee it via locks
					RelationshipPopulator.lockManager.lock(key, log);
					
					// remove the existing relationships of the hypervisor disk before rebuilding them.
					try
					{
						// The delete must run before the inserts; otherwise it would also remove
						// the rows this call is about to rebuild.
						String deleteSQL = RelationshipPopulatorQueries.getServerDiskRelationshipDelete(serverId, hvdId, generalGroupId);
						stmtDelete = conn.prepareStatement(deleteSQL);
						// Each step has its own catch, so a failing statement is logged and the
						// next relationship type is still tried. The method carries on with
						// whatever rows the other steps produce.
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Hypervisor Disk relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String hypervisorSQL = RelationshipPopulatorQueries.getHypervisorDiskToHypervisorInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(hypervisorSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to Hypervisor relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String controllerSQL = RelationshipPopulatorQueries.getHypervisorDiskToControllerInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(controllerSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to controller relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String pathSQL = RelationshipPopulatorQueries.getHypervisorDiskToHypervisorPathInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(pathSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to path relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					
					try
					{
						String dsSQL = RelationshipPopulatorQueries.getHypervisorDiskToDataStoreInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(dsSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to Data Store relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					
					try
					{
						String vmdkSQL = RelationshipPopulatorQueries.getHypervisorDiskToVmdkInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(vmdkSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to VMDK relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					
					try
					{
						String vmSQL = RelationshipPopulatorQueries.getHypervisorDiskToVmInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(vmSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to VM relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{				
					// The lock is returned only when the key was set. This keeps a failed
					// top-level lookup from returning a lock that was never taken.
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
			else
			{
				// General group ID is provided, so we only refresh the links under the
				// general group that was provided.
				
				// we need to control when we populate the relationship table by general group ID, so we will guarantee it via locks
				String key = null;
				
				try
				{
					// Group keys have the same "id:table" format as top-level keys. A group id and
					// a top-level id with the same number map to the same key and so wait on each
					// other.
					key = generalGroupId + ":" + relTableName;
					RelationshipPopulator.lockManager.lock(key, log);
					
					// This branch starts with no insert statement, so the outer finally only sees
					// statements made here.
					stmtInsert = null;
					
					try
					{
						// Only the rows of this general group in this table are removed. Links of
						// the disk under other groups or the top level are kept.
						String delSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(generalGroupId, relTableName);
						stmtDelete = conn.prepareStatement(delSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Hypervisor Disk to General Group relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String pathSQL = RelationshipPopulatorQueries.getServerDiskToGeneralGroupInsert(serverId, hvdId, generalGroupId);
						stmtInsert = conn.prepareStatement(pathSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to General Group relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Every failure ends here and is only logged; callers never see an exception and
			// cannot tell a partial refresh from a full one.
			log.traceError(methodName, e);
		}
		finally
		{
			if (stmtDelete != null)
			{
				try { stmtDelete.close(); } catch (SQLException se) {}
			}
			
			if (stmtInsert != null)
			{
				try { stmtInsert.close(); } catch (SQLException se) {}
			}
			
			// The close and the removal from the thread slot are in one try, so if close throws,
			// the slot is not cleared.
			if (conn != null && closeDBConn)
			{
				try { conn.close(); RelationshipPopulator.connTL.remove(); } catch (SQLException se) {}
			}
			
			log.exit(null);
		}
	}
	
	
	
	/**
	 * This will build all the relationships for 1 Hypervisor Path and add them to the database. 
	 * 
	 * @param serverId The ID of the Hypervisor that the hypervisor path is on
	 * @param pathId The ID in the db for the hypervisor path that needs to be processed
	 * @param generalGroupId The ID in the db for the general group, or -1 to refresh all relationships of the path
	 */
	public void populateHypervisorPathRelationships(int serverId, int pathId, int generalGroupId)
	{
		final String methodName = "populateHypervisorPathRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {serverId, pathId, generalGroupId});
		String relTableName = "T_RELATIONSHIP_PATH";

		boolean closeDBConn = false;
		// A connection found here was opened by an earlier call on this thread, and this call must
		// not close it.
		DBConnection conn = RelationshipPopulator.connTL.get();
		DBPreparedStatement stmtDelete = null;
		DBPreparedStatement stmtInsert = null;
		
		try
		{
			if (conn == null)
			{
				// We only get a db connection if the thread has none open. This allows the
				// thread to keep a connection open instead of opening and closing a connection
				// for every object being processed.
				conn = ServiceUtils.getConnection();
				
				if (conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				else
				{
					RelationshipPopulator.connTL.set(conn);
					closeDBConn = true;
				}
			}
		
			// Autocommit makes each delete and insert commit on its own, so if a later step fails,
			// the earlier steps stay in the table.
			conn.setAutoCommit(true);
			
			if (generalGroupId == -1)
			{
				// Special case where no general group was provided. All relationship links
				// for all resources that can have a relationship for this object will be
				// refreshed.
				String key = null;
				
				try
				{
					//--------------------------------------------
					// Server Relationships
					//
					int topLevelObjId = serverId;
					
					// when a path is given, the top level ID is looked up from it so the
					// lock key has a consistent format.
					if (pathId != -1)
					{
						String sql = RelationshipPopulatorQueries.getHypervisorPathToHypervisorInsert(serverId, pathId);
						// The lock key depends on this lookup, so it must happen before locking.
						// If the lookup throws, key stays null and no lock is returned.
						topLevelObjId = getTopLevelId(conn, sql);
					}
					
					// With a top-level id of 7 the key is "7:T_RELATIONSHIP_PATH".
					key = topLevelObjId + ":" + relTableName;
					
					// we need to control when we populate the relationship table by topLevelObjId, so we will guarantee it via locks
					RelationshipPopulator.lockManager.lock(key, log);
					
					// remove the existing relationships of the path before rebuilding them
					try
					{
						// The delete must run before the inserts so it cannot remove the rebuilt
						// rows.
						String deleteSQL = RelationshipPopulatorQueries.getPathRelationshipDelete(serverId, pathId, generalGroupId);
						stmtDelete = conn.prepareStatement(deleteSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Hypervisor Path relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String hypervisorSQL = RelationshipPopulatorQueries.getHypervisorPathToHypervisorInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(hypervisorSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to Hypervisor relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String hvdSQL = RelationshipPopulatorQueries.getHypervisorPathToHypervisorDiskInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(hvdSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to Hypervisor Disk relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String controllerSQL = RelationshipPopulatorQueries.getHypervisorPathToHypervisorControllerInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(controllerSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to Controller relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String dsSQL = RelationshipPopulatorQueries.getHypervisorPathToDataStoreInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(dsSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to Data Store relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String vmdkSQL = RelationshipPopulatorQueries.getHypervisorPathToVmdkInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(vmdkSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to VMDK relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String vmSQL = RelationshipPopulatorQueries.getHypervisorPathToVmInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(vmSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to VM relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					// The lock is returned only when the key was set.
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
			else
			{
				// General group ID is provided, so we only refresh the links under the
				// general group that was provided.
				
				// we need to control when we populate the relationship table by general group ID, so we will guarantee it via locks
				String key = null;
				
				try
				{
					// This shares the "id:table" key format with the top-level branch, so a
					// matching number serializes both.
					key = generalGroupId + ":" + relTableName;
					RelationshipPopulator.lockManager.lock(key, log);
					
					stmtInsert = null;
					
					try
					{
						// Only this group's rows in the path table are removed before the insert.
						String delSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(generalGroupId, relTableName);
						stmtDelete = conn.prepareStatement(delSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Hypervisor Path to General Group relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					//--------------------------------------------
					// General Group relationship with the path	
					try
					{
						String pathSQL = RelationshipPopulatorQueries.getPathToGeneralGroupInsert(serverId, pathId, generalGroupId);
						stmtInsert = conn.prepareStatement(pathSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to General Group relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Failures are only logged; this method never throws.
			log.traceError(methodName, e);
		}
		finally
		{
			if (stmtDelete != null)
			{
				try { stmtDelete.close(); } catch (SQLException se) {}
			}
			
			if (stmtInsert != null)
			{
				try { stmtInsert.close(); } catch (SQLException se) {}
			}
			
			// The connection is closed only when this call opened it.
			if (conn != null && closeDBConn)
			{
				try { conn.close(); RelationshipPopulator.connTL.remove(); } catch (SQLException se) {}
			}
			
			log.exit(null);
		}
	}
	
	
	
	/**
	 * This will build all the relationships for 1 Hypervisor data store object and add them to the database. 
	 * 
	 * @param serverId The ID of the Hypervisor that the data store is on
	 * @param dsId The ID in the db for the hypervisor data store that needs to be processed
	 * @param generalGroupId The ID in the db for the general group, or -1 to refresh all relationships of the data store
	 */
	public void populateDataStoreRelationships(int serverId, int dsId, int generalGroupId)
	{
		final String methodName = "populateDataStoreRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {serverId, dsId, generalGroupId});
		String relTableName = "T_RELATIONSHIP_DATA_STORE";

		boolean closeDBConn = false;
		// A connection found here was opened by an earlier call on this thread, and this call must
		// not close it.
		DBConnection conn = RelationshipPopulator.connTL.get();
		DBPreparedStatement stmtDelete = null;
		DBPreparedStatement stmtInsert = null;
		
		try
		{
			if (conn == null)
			{
				// We only get a db connection if the thread has none open. This allows the
				// thread to keep a connection open instead of opening and closing a connection
				// for every object being processed.
				conn = ServiceUtils.getConnection();
				
				if (conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				else
				{
					RelationshipPopulator.connTL.set(conn);
					closeDBConn = true;
				}
			}
		
			// Autocommit makes each delete and insert commit on its own, so if a later step fails,
			// the earlier steps stay in the table.
			conn.setAutoCommit(true);
			
			if (generalGroupId == -1)
			{
				// Special case where no general group was provided. All relationship links
				// for all resources that can have a relationship for this object will be
				// refreshed.
				String key = null;
				
				try
				{
					//--------------------------------------------
					// Server Relationships
					//
					int topLevelObjId = serverId;
					
					// when a data store is given, the top level ID is looked up from it so the
					// lock key has a consistent format.
					if (dsId != -1)
					{
						String sql = RelationshipPopulatorQueries.getDataStoreToHypervisorInsert(serverId, dsId);
						// The lock key depends on this lookup, so it must happen before locking.
						// If the lookup throws, key stays null and no lock is returned.
						topLevelObjId = getTopLevelId(conn, sql);
					}
					
					// With a top-level id of 7 the key is "7:T_RELATIONSHIP_DATA_STORE".
					key = topLevelObjId + ":" + relTableName;
					
					// we need to control when we populate the relationship table by topLevelObjId, so we will guarantee it via locks
					RelationshipPopulator.lockManager.lock(key, log);
					
					// remove the existing relationships of the data store before rebuilding them
					try
					{
						// The delete must run before the inserts so it cannot remove the rebuilt
						// rows.
						String deleteSQL = RelationshipPopulatorQueries.getDataStoreRelationshipDelete(serverId, dsId, generalGroupId);
						stmtDelete = conn.prepareStatement(deleteSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Data Store relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
						
					try
					{
						String hypervisorSQL = RelationshipPopulatorQueries.getDataStoreToHypervisorInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(hypervisorSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to Hypervisor relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
						
					try
					{
						String controllerSQL = RelationshipPopulatorQueries.getDataStoreToControllerInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(controllerSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to controller relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String hvdSQL = RelationshipPopulatorQueries.getDataStoreToHypervisorDiskInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(hvdSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to Disk relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String pathSQL = RelationshipPopulatorQueries.getDataStoreToHypervisorPathInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(pathSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to path relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String vmdkSQL = RelationshipPopulatorQueries.getDataStoreToVmdkInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(vmdkSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to VMDK relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String vmSQL = RelationshipPopulatorQueries.getDataStoreToVmInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(vmSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to VM relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					// The lock is returned only when the key was set.
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
			else
			{
				// General group ID is provided, so we only refresh the links under the
				// general group that was provided.
				
				// we need to control when we populate the relationship table by general group ID, so we will guarantee it via locks
				String key = null;
				
				try
				{
					// This shares the "id:table" key format with the top-level branch, so a
					// matching number serializes both.
					key = generalGroupId + ":" + relTableName;
					RelationshipPopulator.lockManager.lock(key, log);
					
					try
					{
						// Only this group's rows in the data store table are removed. Both inserts
						// below rebuild them after this delete.
						String delSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(generalGroupId, relTableName);
						stmtDelete = conn.prepareStatement(delSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						// Unlike the disk and path group refresh, data stores also get application
						// links under the group. Those links are written before the group link
						// itself.
						String appSQL = RelationshipPopulatorQueries.getDataStoreToApplicationInsert(serverId, dsId, generalGroupId);
						stmtInsert = conn.prepareStatement(appSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to Application relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					//--------------------------------------------
					// General Group relationship with the data store
					try
					{
						String ggSQL = RelationshipPopulatorQueries.getDataStoreToGeneralGroupInsert(serverId, dsId, generalGroupId);
						stmtInsert = conn.prepareStatement(ggSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to General Group relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Failures are only logged; this method never throws.
			log.traceError(methodName, e);
		}
		finally
		{
			if (stmtDelete != null)
			{
				try { stmtDelete.close(); } catch (SQLException se) {}
			}
			
			if (stmtInsert != null)
			{
				try { stmtInsert.close(); } catch (SQLException se) {}
			}
			
			// The connection is closed only when this call opened it.
			if (conn != null && closeDBConn)
			{
				try { conn.close(); RelationshipPopulator.connTL.remove(); } catch (SQLException se) {}
			}
			
			log.exit(null);
		}
	}
}
