/*
 * Manages role-based authorization: it reads the roles held by users and groups from the database
 * and changes which role each group has, keeping a shared AuthorizationCache in step. All state
 * except the acting user's name is static, so one of the init methods must run before any instance
 * is built or any cache-backed call is made. Group-to-role changes run as a single transaction,
 * then update the cache and notify other cache holders. Reads of the current assignments come from
 * the cache, while the legacy bitmask methods query the database directly.
 */
package com.ibm.tpc.authorization.operation;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.tpc.authorization.config.AuthorizationDBConfig;
import com.ibm.tpc.authorization.data.CacheUpdateException;
import com.ibm.tpc.authorization.data.DBOperationFailedException;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.authorization.data.Group;
import com.ibm.tpc.authorization.data.GroupOrUser;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;
import com.ibm.tpc.authorization.data.InvalidOperationException;
import com.ibm.tpc.authorization.data.Role;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;

public class AuthorizationManager {
	/**
	 * Name of the acting user; it is used only in error trace messages when a database change
	 * fails.
	 */
	private String current_user = null;
	/**
	 * Set only after dbConfig and cache are in place; the constructor and getTPCUserAuthorization
	 * refuse to work until then.
	 */
	private static boolean isInitialized = false;
	private static AuthorizationDBConfig dbConfig = null;
	private static CorporateLevelLogger traceLog = null;
	private static AuthorizationCache cache = null;
	/**
	 * Group-to-role writes, cache rebuilds and cache creation all take this lock, so a cache
	 * update never interleaves with another change's commit and cache update.
	 */
	private static final Object CACHE_MUTEX = new Object();  // protects cache operations
	/**
	 * Joins user, user-to-role and role tables and returns one role id row per role mapped to the
	 * given user name.
	 */
	private static final String ROLES_FOR_USER = "SELECT ROLE.TPC_ROLE_ID" +
                                                  " FROM T_RES_TPC_USER USER, T_RES_TPC_USER2_ROLE USER2ROLE, T_RES_TPC_ROLE ROLE" +
                                                  " WHERE USER.TPC_USER_ID = USER2ROLE.TPC_USER_ID" +
                                                         " AND USER2ROLE.TPC_ROLE_ID = ROLE.TPC_ROLE_ID" +
                                                         " AND USER.USER_NAME = ? ";
    /**
     * Same join as ROLES_FOR_USER, but through the group tables, keyed by group name.
     */
    private static final String ROLES_FOR_GROUP = "SELECT ROLE.TPC_ROLE_ID" + 
    											  " FROM T_RES_TPC_GROUP GROUP, T_RES_TPC_GROUP2_ROLE GROUP2ROLE, T_RES_TPC_ROLE ROLE" +
                                                  " WHERE GROUP.TPC_GROUP_ID = GROUP2ROLE.TPC_GROUP_ID" +
                                                         " AND GROUP2ROLE.TPC_ROLE_ID = ROLE.TPC_ROLE_ID" +
                                                         " AND GROUP.GROUP_NAME = ? ";
    /**
     * Inserts the group only when no row with that name exists; the new id is the current maximum
     * plus one, or 1 when the table is empty (COALESCE turns the null MAX into 0).
     */
    private static final String MERGE_GROUP = "MERGE INTO T_RES_TPC_GROUP gr USING TABLE(" +
                                              "VALUES(COALESCE((SELECT MAX(TPC_GROUP_ID) from T_RES_TPC_GROUP), 0)+1, ?, ?)) " +
                                              "s (TPC_GROUP_ID, GROUP_NAME, REALM) " +
                                              "ON gr.GROUP_NAME = s.GROUP_NAME " +
                                              "WHEN NOT MATCHED THEN INSERT (TPC_GROUP_ID, GROUP_NAME, REALM) VALUES (s.TPC_GROUP_ID, s.GROUP_NAME, s.REALM)";
	/**
	 * Looks up the group id by name, then overwrites the role of any existing mapping for that
	 * group or inserts one; parameters 2 and 3 both take the role id, one for each branch.
	 */
	private static final String MERGE_GROUP2_ROLE = "MERGE INTO T_RES_TPC_GROUP2_ROLE g2r " +
										 "USING (SELECT TPC_GROUP_ID FROM T_RES_TPC_GROUP WHERE GROUP_NAME = ? ) AS s " +
										 "ON g2r.TPC_GROUP_ID = s.TPC_GROUP_ID " +
										 "WHEN MATCHED THEN UPDATE SET g2r.TPC_ROLE_ID = ? " +
										 "WHEN NOT MATCHED THEN INSERT (TPC_GROUP_ID, TPC_ROLE_ID) VALUES(s.TPC_GROUP_ID, ? )";
	/**
	 * Removes the group's mappings by resolving the group name to its id in a subquery.
	 */
	private static final String DELETE_GROUP2ROLE_BY_NAME = "DELETE FROM T_RES_TPC_GROUP2_ROLE" + 
											 " WHERE TPC_GROUP_ID = (SELECT G.TPC_GROUP_ID FROM T_RES_TPC_GROUP G WHERE G.GROUP_NAME = ?)";
	
	private static final String DELETE_GROUP_BY_NAME = "DELETE FROM T_RES_TPC_GROUP WHERE GROUP_NAME = ? ";
	
	/**
	 * Returns a row if any group is still mapped to role id 1, the role the callers treat as
	 * Administrator.
	 */
	private static final String CHECK_ADMIN_GROUPS = "SELECT 1 FROM T_RES_TPC_GROUP2_ROLE WHERE TPC_ROLE_ID = 1";
	
	/**
	 * Fails with InvalidConfigurationException unless one of the init methods has completed.
	 */
	public AuthorizationManager(String currentUser) throws InvalidConfigurationException {
    	if(!isInitialized) {
    		throw new InvalidConfigurationException("Not initialized");
    	}
    	
		current_user = currentUser;
	}
    
	/**
	 * init()	Setup the type of DataSource to make connections with.  
	 * 			Setup the AuthorizationCache in order to store and retrieve query results quickly.
	 * @param ds  - the DataSource
	 * @param auditLogger - the logger that logs security events
	 * @param traceLogger - the trace logger
	 * @param monitorForCacheUpdates - passed on to the AuthorizationCache
	 */
	public static void init(DataSource ds, CorporateLevelLogger auditLogger, CorporateLevelLogger traceLogger, boolean monitorForCacheUpdates) 
	throws DBOperationFailedException, InvalidConfigurationException {	
		// Set up the DB configuration for the AuthorizationManager
		dbConfig = new AuthorizationDBConfig(ds, auditLogger, traceLogger);
		
		// dbConfig must be assigned first, because the shared init builds the cache from it.
		init(auditLogger, traceLogger, monitorForCacheUpdates);
		// Set last, so a failure in cache setup leaves the manager uninitialized.
		isInitialized = true;
	}
	
	static public void init(ConnectionPoolDataSource ds, CorporateLevelLogger auditLogger, CorporateLevelLogger traceLogger, boolean monitorForCacheUpdates) 
	throws DBOperationFailedException, InvalidConfigurationException {
		// set up the DB configuration for the AuthorizationManager
		dbConfig = new AuthorizationDBConfig(ds, auditLogger, traceLogger);
		
		init(auditLogger, traceLogger, monitorForCacheUpdates);
		isInitialized = true;
	}
	
	/**
	 * Builds the cache from caller-supplied maps with no database configuration, so only
	 * cache-backed calls can be relied on after this.
	 */
	static public void initForUnitTest(
			ConcurrentHashMap<GroupOrUser, HashSet<FunctionGroup>> cache_authorizedFunctionGroups,
			Set<FunctionGroup> cache_authorizedFunctionGroupsForLicense, CorporateLevelLogger traceLogger) {
		
		traceLog		= traceLogger;
		dbConfig 		= null;
		cache = new AuthorizationCache(cache_authorizedFunctionGroups, cache_authorizedFunctionGroupsForLicense, dbConfig, traceLogger);
		isInitialized = true;
	}
	
	/**
	 * Guards against use before init, then delegates to the shared cache.
	 */
	public static TPCUserAuthorization getTPCUserAuthorization() throws InvalidConfigurationException {
    	if(!isInitialized) {
    		throw new InvalidConfigurationException("Not initialized");
    	}
		
		return cache.getTpcUserAuthorization();
	}
    
	/**
	 * Builds a Group for each cache entry of GROUP type, copying its role; user entries are
	 * skipped and the database is not read.
	 */
	public List<Group> getCurrentGroup2RoleAssignments()	
    {
    	ArrayList<Group> groups = new ArrayList<Group>();
		Set<GroupOrUser> cacheKeys = cache.getFunctionGroupAssignments();
		for (GroupOrUser currCacheKey : cacheKeys) {
			if (currCacheKey.getType() == GroupOrUser.CacheEntryType.GROUP) {
				Group group = new Group(currCacheKey.getName());
				group.setRole(currCacheKey.getRole());
				groups.add(group);
			}
		}
    	
        return groups;
    }
    
    /**
     * Scans the cache entries linearly and returns the role of the first one whose type and name
     * both match; if none matches, the result is Role.NONE rather than null.
     */
    public Role getRoleForGroupOrUser(String name, boolean isGroup) {
    	Set<GroupOrUser> cacheKeys = cache.getFunctionGroupAssignments();
		for (GroupOrUser currCacheKey : cacheKeys) {
			GroupOrUser.CacheEntryType type = isGroup? GroupOrUser.CacheEntryType.GROUP: GroupOrUser.CacheEntryType.USER;
			if (currCacheKey.getType() == type) {
				String cacheName = currCacheKey.getName();
				if (cacheName.equals(name)) {
					return currCacheKey.getRole();
				}
			}
		}
    	return Role.NONE;
    }
    
    /**
     * ORs together the bitmasks of every role the database maps directly to the user; for example,
     * roles with masks 1 and 4 give 5, and a user with no roles gives 0.
     */
    public int getRoleBitmaskForLegacyUI(String user) throws DBOperationFailedException, InvalidConfigurationException {
		int roleCheckerBitMask = 0;
		List<Role> roles = getRolesForUser(user);
		
		for(Role currRole: roles) {
			roleCheckerBitMask |= currRole.getRoleCheckerBitMask();
		}
		
		return roleCheckerBitMask;
	}

	/**
	 * Same combination as the single-argument form, but over the user's roles plus those of each
	 * named group, so overlapping masks add nothing new.
	 */
	public int getRoleBitmaskForLegacyUI(String user, List<String> groupNames) throws DBOperationFailedException, InvalidConfigurationException {
		int roleBitmask = 0;
		List<Role> roles = getRolesForUser(user, groupNames);
		
		for(Role currRole: roles) {
			roleBitmask |= currRole.getRoleCheckerBitMask();
		}
		
		return roleBitmask;
    }
    
	/**
	 * Gives every listed group the given role in one transaction, creating missing groups in realm
	 * TPCRealm. On success the cache entries are updated and other holders are notified. If a step
	 * would leave no Administrator mapping, everything is rolled back and
	 * InvalidOperationException is thrown. An empty list commits nothing but still sends the
	 * notification.
	 */
	public void assignRoleToGroups(Role role, List<Group> groups) throws DBOperationFailedException, InvalidConfigurationException, CacheUpdateException, InvalidOperationException
	{
	    final String method = "assignRoleToGroups";
	    traceLog.entry(Level.DEBUG_MAX, this, method, new Object[] { role.getRoleName(), groups });
		
	    if (groups == null) {
			throw new InvalidConfigurationException("Group is null");
	    }
	    
	    String realm = "TPCRealm"; 
	    
	    // prepare SQL statement objects
	    PreparedStatement pStmtG = null;
	    PreparedStatement pStmtG2R = null;
	    PreparedStatement pStmtR = null;
	    ResultSet rst = null;
	    // The connection is opened before taking CACHE_MUTEX, so each caller holds its own
	    // connection while waiting for the lock.
	    Connection con = dbConfig.createConnection(); 
	    
	    synchronized (CACHE_MUTEX) {
		    try {
		    	// turn off auto commit, to use explicit transaction scope
		    	con.setAutoCommit(false);
		    	pStmtG = con.prepareStatement(MERGE_GROUP);
			    pStmtG2R = con.prepareStatement(MERGE_GROUP2_ROLE);
		    	pStmtR = con.prepareStatement(CHECK_ADMIN_GROUPS);
		    	
		    	// Each group goes through insert-if-missing, then role assignment, then the
		    	// Administrator check, in that order.
		    	for (Group currGroup : groups) {
			    	// add the custom group if it's not in the table yet
			    	pStmtG.setString(1, currGroup.getName());
			    	pStmtG.setString(2, realm);
			 		pStmtG.executeUpdate();
			 		
			 		// assign the role to the group
			 		pStmtG2R.setString(1, currGroup.getName());
			 		pStmtG2R.setInt(2, role.getRoleId());
			 		pStmtG2R.setInt(3, role.getRoleId());
			 		pStmtG2R.executeUpdate();
			 		
			 		// check that an Administrator group mapping remains
			 		rst = pStmtR.executeQuery();
			 		if (!rst.next()) {
			 			try {con.rollback();}catch(SQLException ignore){}
			 			throw new InvalidOperationException("At least one Administrator user must remain in the system.");
			 		}
		    	}
		    	// The commit comes before the cache changes, so the cache never reflects a change
		    	// that was rolled back.
		    	con.commit();
				
		    	// update cache for each group entry
		    	for (Group currGroup : groups) {
		    		cache.updateCache(currGroup, role);
		    	}

		    	// let everyone else know that the cache should be evicted
		    	cache.notifyCacheUpdate();
		    } catch (SQLException  e) {
				// Only SQL failures arrive here; the InvalidOperationException thrown above passes
				// straight to the finally block after its own rollback.
				traceLog.exception(Level.ERROR, this, method, e);
				for (Group currGroup : groups) {
					traceLog.text(Level.ERROR, this, method, current_user+" failed to assign role "+role.getRoleName()+ " to group "+ currGroup.getName() + ".");
				}
				
				try {con.rollback();}catch(SQLException ignore){}
	       		throw new DBOperationFailedException("assignRoleToGroup() failes.", e);
		    } finally {
		    	if(rst!=null) try{rst.close();}catch(SQLException ignore){}
		    	if(pStmtG!=null) try{pStmtG.close();}catch(SQLException ignore){}
		    	if(pStmtG2R!=null) try{pStmtG2R.close();}catch(SQLException ignore){}
		    	if(pStmtR!=null) try{pStmtR.close();}catch(SQLException ignore){}
				if(con!=null) try{con.close();}catch(SQLException ignore){}
				// Because it sits in finally, the exit trace is written whether the method
				// succeeds or throws.
				traceLog.exit(Level.DEBUG_MAX, this, method);
		    }
	    }
	}    
    
    /**
     * For each group, deletes its role mappings and then the group row itself, all in one
     * transaction. A deletion that would leave no group mapped to role id 1 rolls back all earlier
     * deletions and throws InvalidOperationException. After commit, the groups are removed from
     * the cache and other holders are notified.
     */
    public void removeGroup2RoleMappingForGroups(List<Group> groups) 
    	throws InvalidConfigurationException, DBOperationFailedException, InvalidOperationException {
	    final String method = "removeGroup2RoleMappingForGroups";
	    traceLog.entry(Level.DEBUG_MAX, this, method, groups);
	    
	    // prepare SQL statement objects
	    PreparedStatement pStmtDG2R = null;
	    PreparedStatement pStmtDG = null;
	    PreparedStatement pStmtR = null;
	    ResultSet rst = null;
	    Connection con = dbConfig.createConnection();
	    
	    synchronized (CACHE_MUTEX) {
		    try {
		    	// turn off auto commit, to use explicit transaction scope
		    	con.setAutoCommit(false);
		    	pStmtDG2R = con.prepareStatement(DELETE_GROUP2ROLE_BY_NAME);
		    	pStmtDG = con.prepareStatement(DELETE_GROUP_BY_NAME);
		    	pStmtR = con.prepareStatement(CHECK_ADMIN_GROUPS);
		    	
	    		// The mapping is removed before the Administrator check, so the check sees the
	    		// state this deletion would produce.
	    		for (Group currGroup : groups) {
	    			pStmtDG2R.setString(1, currGroup.getName());
	    			pStmtDG2R.executeUpdate();
	    			
	    			// delete the group only if an Administrator group mapping remains
	    			rst = pStmtR.executeQuery();
	    			// The group row is deleted only after its mappings, since
	    			// DELETE_GROUP2ROLE_BY_NAME finds them through the group's name.
	    			if (rst.next()) {
	    				pStmtDG.setString(1, currGroup.getName());
	    				pStmtDG.executeUpdate();
	    			}
	    			else {
	    				try {con.rollback();}catch(SQLException ignore){}
	    				throw new InvalidOperationException("At least one Administrator user must remain in the system.");
	    			}
	    		} 
		 		// The commit precedes the cache removal, so a failed transaction leaves the cache
		 		// untouched.
		 		con.commit();
		 		
		 		// delete from cache
		 		for (Group currGroup : groups) {
		 			cache.removeGroup2RoleMapping(currGroup);
		 		}
		    	
		 		// let everyone else know that the cache should be evicted
		    	cache.notifyCacheUpdate();
		    } catch (SQLException  e) {
				traceLog.exception(Level.ERROR, this, method, e);
				for (Group currGroup : groups) {
					traceLog.text(Level.ERROR, this, method, current_user+" failed to remove all roles from group "+currGroup.getName() + ".");
				}
				
				try {con.rollback();}catch(SQLException ignore){}
	       		throw new DBOperationFailedException("removeRoleFromGroup() failes.", e);
		    } finally {
		    	if(rst!=null) try{rst.close();}catch(SQLException ignore){}
		    	if(pStmtDG2R!=null) try{pStmtDG2R.close();}catch(SQLException ignore){}
		    	if(pStmtDG!=null) try{pStmtDG.close();}catch(SQLException ignore){}
		    	if(pStmtR!=null) try{pStmtR.close();}catch(SQLException ignore){}
				if(con != null) try{con.close();}catch(SQLException ignore){}
		    }
	    }
	    
		// Placed after the synchronized block, so the exit trace is written only when the method
		// returns normally.
		traceLog.exit(Level.DEBUG_MAX, this, method);
    }
    
    /**
     * Get a list of roles for a specific user
     * @param userName the name of a user
     * @return a list of roles
     * @throws DBOperationFailedException
     * @throws InvalidConfigurationException
     */
    private List<Role> getRolesForUser(String userName) throws DBOperationFailedException, InvalidConfigurationException {
		// A null name fails before any connection is opened. Each returned role id is mapped
		// through Role.getRole, and ids with no matching Role are dropped. The list keeps database
		// row order and does not remove duplicates.
		final String method = "getRolesForUser";
		traceLog.entry(Level.DEBUG_MAX, this, method, new Object[]{userName}); 
	    ArrayList<Role> rstRoles = new ArrayList<Role>();
	    PreparedStatement pStmt = null;
	    ResultSet rst = null;
	    if(userName ==  null)
	    	throw new InvalidConfigurationException("User name is null");
	    
	    // Opens a fresh connection per call; it is closed in finally on both success and failure.
	    Connection con = dbConfig.createConnection();
	    try {
	    	pStmt = con.prepareStatement(ROLES_FOR_USER);
	    	pStmt.setString(1, userName);
			rst = pStmt.executeQuery();
			
			while(rst.next()) {
				Role role = Role.getRole(rst.getInt("TPC_ROLE_ID"));
				if (role != null) {
					rstRoles.add(role);
				}
			} 
	    } catch (SQLException e) {
			traceLog.exception(Level.ERROR, this, method, e);
			throw new DBOperationFailedException("getRolesForUser() fails.", e);
	    } finally {
			if(rst!=null) try{rst.close();} catch(SQLException ignore){}
			if(pStmt!=null) try{pStmt.close();} catch(SQLException ignore){}
			if(con != null) try{con.close();} catch(SQLException ignore){}
	    }
	    
	    traceLog.exit(Level.DEBUG_MAX, this, method, rstRoles); 
		return rstRoles;
    }
    
    /**
     * Get a list of roles for a specific group
     * @param groupName the name of a group
     * @return a list of roles
     * @throws DBOperationFailedException
     * @throws InvalidConfigurationException
     */
    private List<Role> getRolesForGroup(String groupName) throws DBOperationFailedException, InvalidConfigurationException {
		// Mirror of the single-user lookup for a group name, with the same null check, unknown-id
		// filtering and per-call connection.
		final String method = "getRolesForGroup";
		traceLog.entry(Level.DEBUG_MAX, this, method, new Object[]{groupName}); 
	    ArrayList<Role> rstRoles = new ArrayList<Role>();
	    PreparedStatement pStmt = null;
	    ResultSet rst = null;
	    if(groupName ==  null)
	    	throw new InvalidConfigurationException("Group name is null");
	    
	    Connection con = dbConfig.createConnection();
	    try {
	    	pStmt = con.prepareStatement(ROLES_FOR_GROUP);
	    	pStmt.setString(1, groupName);
			rst = pStmt.executeQuery();
			
			while(rst.next()) {
				Role role = Role.getRole(rst.getInt("TPC_ROLE_ID"));
				if (role != null) {
					rstRoles.add(role);
				}
			} 
	    } catch (SQLException e) {
			traceLog.exception(Level.ERROR, this, method, e);
			throw new DBOperationFailedException("getRolesForGroup() fails.", e);
	    } finally {
			if(rst!=null) try{rst.close();} catch(SQLException ignore){}
			if(pStmt!=null) try{pStmt.close();} catch(SQLException ignore){}
			if(con != null) try{con.close();} catch(SQLException ignore){}
	    }
	    
	    traceLog.exit(Level.DEBUG_MAX, this, method, rstRoles); 
		return rstRoles;
    }
    
    /**
     * Get the combined list of roles for a user and the given groups
     * @param userName the name of a user
     * @param groupNames a list of names of groups
     * @return a list of roles
     * @throws DBOperationFailedException
     * @throws InvalidConfigurationException
     */
    private List<Role> getRolesForUser(String userName, List<String> groupNames) throws DBOperationFailedException, InvalidConfigurationException {
		// The user's roles are added as returned, then each group's roles are appended only if not
		// already present. For example, a user with [A] and groups giving [A, B] and [B] yields
		// [A, B]. Every group name costs its own query and connection, and a null name in the list
		// throws InvalidConfigurationException.
		final String method = "getRolesForUser";
		traceLog.entry(Level.DEBUG_MAX, this, method, new Object[]{userName, groupNames});  
	    ArrayList<Role> rstRoles = new ArrayList<Role>();
	    Role role = null;
	    
	    // get the roles for user
	    List<Role> rolesFromUser = getRolesForUser(userName);
	    
	    if(rolesFromUser != null && rolesFromUser.size() > 0) {
	    	rstRoles.addAll(rolesFromUser);
	    }
	    
	    // get the roles for groups
	    
	    if(groupNames != null && groupNames.size() > 0) {
	    	Iterator<String> itr = groupNames.iterator();
	    	while(itr.hasNext()) {
	    		List<Role> rolesFromGroup = getRolesForGroup(itr.next());
	    		
	    		if(rolesFromGroup != null && rolesFromGroup.size() > 0) {
	    			Iterator<Role> roleItr = rolesFromGroup.iterator();
	    			while(roleItr.hasNext()) {
	    				role = roleItr.next();
	    				// contains relies on Role equality, so each group-derived role appears
	    				// once even when several groups grant it.
	    				if(!rstRoles.contains(role)) {
	    					rstRoles.add(role);
	    				}
	    			}
	    		}
	    	}
	    }
	    
	    traceLog.exit(Level.DEBUG_MAX, this, method, rstRoles); 
		return rstRoles;
    }

	/**
	 * init()	Setup the AuthorizationCache in order to store and retrieve query results quickly.
	 * @param auditLogger - the logger that logs security events
	 * @param traceLogger - the trace logger
	 * @param monitorForCacheUpdates - passed on to the AuthorizationCache
	 */
	private static void init(CorporateLevelLogger auditLogger, CorporateLevelLogger traceLogger, boolean monitorForCacheUpdates) 
	throws DBOperationFailedException, InvalidConfigurationException {
		
		// traceLog is set before the cache is built, so instance methods that trace can run once
		// the public init completes.
		traceLog = traceLogger;
		
		// create the authorization cache
		synchronized (CACHE_MUTEX) {
			// The cache is created under the same lock that guards cache updates and refreshes, so
			// it is never swapped mid-operation.
			cache = new AuthorizationCache(dbConfig, traceLogger, monitorForCacheUpdates);
		}
	}

	/**
	 * Rebuilds the cache's group-to-role data under CACHE_MUTEX, so it cannot run during a role
	 * assignment or removal.
	 */
	public static void refreshGroupToRoleCache() throws DBOperationFailedException, InvalidConfigurationException {
		synchronized (CACHE_MUTEX) {
			cache.refreshGroupToRoleCache();
		}
	}
}
