package com.ibm.tpc.resources;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;

/**
 * @class RelationshipPopulator
 *
 * RelationshipPopulator creats rows in the 
 * T_RELATIONSHIP_* tables as requested.   
 */
public class RelationshipPopulator {
	private static LockManager lockManager = new LockManager();
	private static ThreadLocal<DBConnection> connTL = new ThreadLocal<>();

	/**
	 * Populate relationship table data
	 * 
	 * @param subsystemId - -1 will refresh the entire system
	 *                    - > 0 will cause relationships for only that
	 *                      subsystem to be re-populated.
	 * @param groupId - -1 will cause groupId not to be used
	 *                - > 0 will be used to rebuild specific 
	 *                  T_RELATIONSHIP_APPLICATION, Grouping
	 * @param dbConn  - DBConnection. if null, will attempt to get it.         
	 */
	public void populateVolumeRelationships(int subsystemId, int volumeId, 
											int groupId, DBConnection dbConn) {
		final String methodName = "populateVolumeRelationships()";
		String relTableName = "T_RELATIONSHIP_VOLUME";
		
		LogTraceHelper log = LogTraceHelper.entry(this, methodName,
				new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(volumeId), Integer.valueOf(groupId)});
		boolean closeDBConn = false;
		// A null dbConn falls back to a connection this thread opened earlier and cached in
		// connTL, so nested calls on one thread share a single connection.
		DBConnection conn = (dbConn != null ? dbConn : connTL.get());
		
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		
		String key = null;
		
		try {
			
			if (conn == null) 
			{
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				// Caching the new connection lets nested calls on this thread reuse it;
				// closeDBConn marks this call as the owner that must close it and clear connTL.
				connTL.set(conn);
				closeDBConn = true;
			}
			
			// Auto-commit is forced only when no connection was passed in, so each delete and
			// insert below commits on its own; a caller's connection keeps the caller's commit
			// settings.
			if (dbConn == null)
				conn.setAutoCommit(true);
			
			// groupId -1 rebuilds the subsystem or volume relationships; any other groupId
			// rebuilds only the application and general-group rows for that group.
			if (groupId == -1)
			{
				try {	
					// The lock key must name the subsystem even when one volume is given, so a
					// single-volume refresh and a whole-subsystem refresh for the same subsystem
					// take the same lock.
					int topLevelId = subsystemId;
					if (volumeId != -1)
					{
						topLevelId = getTopLevelId(conn,
								RelationshipPopulatorQueries.getVolumeToSubsystemInsert(subsystemId, volumeId));
					}
					// Example key: topLevelId 12 gives "12:T_RELATIONSHIP_VOLUME"; subsystemId -1
					// gives "-1:T_RELATIONSHIP_VOLUME", which is one lock for the whole-system
					// refresh.
					key = String.valueOf(topLevelId) + ":" + relTableName;
					lockManager.lock(key, log);
				
					// Delete existing volume disk and volume relationships
					try 
					{
						// The volume-disk delete runs only for a given subsystem; with -1 it is
						// skipped here.
						if (subsystemId != -1)
						{
							deleteStmt = conn
									.prepareStatement(
											RelationshipPopulatorQueries.getVolumeDiskRelationshipDelete(subsystemId));
							deleteStmt.executeUpdate();
							deleteStmt.close();
						}
						
						// The volume delete query varies with the subsystem type, so the type is
						// read before the statement is built; a failed lookup counts as not
						// ThirdParty.
						boolean isThirdParty = isThirdParty(subsystemId, conn, log);
									
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVolumeRelationshipDelete(subsystemId,
																													volumeId,
																													groupId, 
																													isThirdParty));
						
						deleteStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						System.out.println("Thread = " + Thread.currentThread().getName() + "  Error deleting Volume relationships -- SQL = " + deleteStmt.getSql());
						se.printStackTrace();
						log.traceHigh(methodName + " Error deleting Volume relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (deleteStmt != null)
						{
							try 
							{ 
								deleteStmt.close(); 
							} catch (SQLException ignored) {}
						}
					}
					
					// Each step resets insertStmt to null first so the finally block and the outer
					// cleanup never close a statement that an earlier step already closed.
					insertStmt = null;
					// Every insert has its own try block, so one failing relationship type is
					// logged and skipped while the remaining types are still populated.
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToSubsystemInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}
						
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToArrayInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to array relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}
					
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToMDiskInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to rank relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}					
					
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToSubsystemDiskInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}			
					
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToDsNodeInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
					
						log.traceHigh(methodName + " Error populating volume to DS node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}				

					insertStmt = null;
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToNodeInsert(subsystemId, volumeId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName
								+ " Error populating volume to node relationships -- SQL = "
								+ insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName()
								+ " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}
					
					
					insertStmt = null;
					try {
						insertStmt = conn
								.prepareStatement(
										RelationshipPopulatorQueries.getVolumeToHostConnectionInsert(subsystemId, volumeId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to host connection relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}					
					
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToIoGroupInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to I/O group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}
								
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToModuleInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to module relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}				
		
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToPoolInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}
					
					insertStmt = null;
					try {
						insertStmt = conn
								.prepareStatement(RelationshipPopulatorQueries.getVolumeToFileSetInsert(subsystemId, volumeId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to file set relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}
					
					insertStmt = null;
					try {
						insertStmt = conn
								.prepareStatement(RelationshipPopulatorQueries
										.getVolumeToFileSystemInsert(subsystemId, volumeId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to file system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}
					 
					 insertStmt = null;
					 try 
					 {
						 insertStmt = conn
								 .prepareStatement(
										 RelationshipPopulatorQueries.getVolumeToShareInsert(subsystemId,
												 volumeId));
						 insertStmt.executeUpdate();
					 } catch (SQLException se) {
						 log.traceHigh(methodName + " Error populating volume to share relationships -- SQL = " + insertStmt.getSql());
						 log.traceError(methodName, se);
						 System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						 se.printStackTrace();
					 } finally {
						 if (insertStmt != null) {
							 try {
								 insertStmt.close();
							 } catch (SQLException ignored) {
							 }
						 }
					 }
					 
					 insertStmt = null;
					 try 
					 {
						 insertStmt = conn
								 .prepareStatement(
										 RelationshipPopulatorQueries.getVolumeToNSDInsert(subsystemId,
												 volumeId));
						 insertStmt.executeUpdate();
					 } catch (SQLException se) {
						 log.traceHigh(methodName + " Error populating volume to NSD relationships -- SQL = " + insertStmt.getSql());
						 log.traceError(methodName, se);
						 System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						 se.printStackTrace();
					 } finally {
						 if (insertStmt != null) {
							 try {
								 insertStmt.close();
							 } catch (SQLException ignored) {
							 }
						 }
					 }
					 
					 insertStmt = null;
					 try 
					 {
						 insertStmt = conn
								 .prepareStatement(
										 RelationshipPopulatorQueries.getFileStorageVolumeToPoolInsert(subsystemId,
												 volumeId));
						 insertStmt.executeUpdate();
					 } catch (SQLException se) {
						 log.traceHigh(methodName + " Error populating volume to pool for file storage devices relationships -- SQL = " + insertStmt.getSql());
						 log.traceError(methodName, se);
						 System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						 se.printStackTrace();
					 } finally {
						 if (insertStmt != null) {
							 try {
								 insertStmt.close();
							 } catch (SQLException ignored) {
							 }
						 }
					 } 
				}
				finally
				{
					// key is set only after the volume lookup succeeds; if that lookup throws, no
					// lock was taken and none is returned.
					if (key != null)
						lockManager.returnLock(key, log);
				}
			}
			else 
			{		
				// Group rebuilds lock on the groupId, so they never block or get blocked by
				// subsystem rebuilds that use the same key format.
				try
				{
					
					// Example key: groupId 7 gives "7:T_RELATIONSHIP_VOLUME".
					key = String.valueOf(groupId) + ":" + relTableName;
					lockManager.lock(key, log);
				
					// Delete rows from T_RELATIONSHIP_VOLUME	
					try 
					{		
						// Only the rows tied to this group are removed before they are re-inserted
						// below; rows for other groups stay.
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
											
						deleteStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						System.out.println("Thread = " + Thread.currentThread().getName() + "  Error deleting Volume relationships -- SQL = " + deleteStmt.getSql());
						se.printStackTrace();
						log.traceHigh(methodName + " Error deleting Volume relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (deleteStmt != null)
						{
							try 
							{ 
								deleteStmt.close(); 
							} catch (SQLException ignored) {}
						}
					}
		
					insertStmt = null;
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToApplicationInsert(subsystemId, volumeId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to application relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					} 
								
					insertStmt = null;
					try {
						insertStmt = conn
								.prepareStatement(
										RelationshipPopulatorQueries.getVolumeToGeneralGroupInsert(subsystemId,
												volumeId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to general group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}
				}
				finally
				{
					// The lock is returned even when an unchecked exception escapes the
					// statements, so the same key does not stay locked for later callers.
					if (key != null)
						lockManager.returnLock(key, log);
				}
			
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			// This outer cleanup covers statements left open when something other than an
			// SQLException interrupts a step.
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException ex) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException ex) {}
			}
			// Only the call that opened the connection closes it and clears connTL, so a
			// connection passed in by the caller, or one reused from connTL, stays open for its
			// owner.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException se) {}
			}
			log.exit(null);
		}
	}

    /**
     * Checks whether the subsystem is of type "ThirdParty".
     */
    private boolean isThirdParty(int subsystemId, DBConnection conn, LogTraceHelper log)
    {
		String methodName = "queryForUserProvidedStorageName";
		DBPreparedStatement selectStmt = null;
		boolean isThirdParty = false;
		
    	// Any SQL failure, or no row for the subsystem, leaves the result false.
    	try
    	{
			selectStmt = conn.prepareStatement("SELECT TYPE FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = " + subsystemId);
				
			DBResultSet res = selectStmt.executeQuery();
	
			if (res.next()) 
			{
				String systemType = res.getString(1);
				
				// The match on "ThirdParty" is exact and case-sensitive; a null TYPE counts as not
				// ThirdParty.
				if (systemType != null && systemType.equals("ThirdParty")) 
					isThirdParty = true;
			} 			
    	}
    	catch (SQLException se)
    	{
    		log.traceError(" Error selecting third party system type. ", se);
    	}
    	finally
    	{
    		if (selectStmt != null)
			{
				try 
				{ 
					selectStmt.close(); 
				} catch (SQLException ignored) {}
			}
    	}
		
    	return isThirdParty;
    }
        
	/**
     * Populates storage IP port relationships without a supplied connection.
     */
    public void populateStorageIPPortRelationships(int subsystemId, int portId, 
							                           int groupId) {

    	// Passing null makes the callee look for this thread's cached connection or open its own.
    	populateStorageIPPortRelationships(subsystemId, portId, 
    			                               groupId, null);
    }
   
}
