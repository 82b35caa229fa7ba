/*
 * Keeps in memory which function groups each user and group may use, the role behind each, and the
 * function groups enabled by the active product licenses, all read from the authorization
 * database. The main constructor fills the maps from two join queries and one license query. It
 * then wraps them in a read-only TPCUserAuthorization view and can watch a notification file.
 * updateCache, removeGroup2RoleMapping and refreshGroupToRoleCache change the maps under the
 * instance lock and build a new view each time. notifyCacheUpdate touches the file, and a
 * monitor's listener reacts to that by reloading user and group entries from the database.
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
import com.ibm.tpc.authorization.data.License;
import com.ibm.tpc.authorization.data.LicenseToFunctionGroup;
import com.ibm.tpc.authorization.data.Role;
import com.ibm.tpc.util.FileListener;
import com.ibm.tpc.util.FileMonitor;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Mutating methods are synchronized on the instance. The maps are ConcurrentHashMaps, so readers
 * holding the unmodifiable views can iterate them while an update runs.
 */
public class AuthorizationCache {
	
	//Stored on a per user or group basis
	private ConcurrentHashMap<GroupOrUser,HashSet<FunctionGroup>> cache_authorizedFunctionGroups = new ConcurrentHashMap<GroupOrUser,HashSet<FunctionGroup>>();
	
	//Store the licensed function groups for all users, need to call getFunctionsForLicense() to get this list
	private Set<FunctionGroup> cache_authorizedFunctionGroupsForLicense = null;
	
	//Store the user to role mappings
	private ConcurrentHashMap<String, Role> cache_userToRole = new ConcurrentHashMap<String, Role>();
	
	//Store the group to role mappings
	private ConcurrentHashMap<String, Role> cache_groupToRole = new ConcurrentHashMap<String, Role>();
	
	
	/**
	 * Supplies a new connection for each query, and every query method closes that connection
	 * before returning.
	 */
	private AuthorizationDBConfig dbConfig = null;
	private CorporateLevelLogger traceLog = null;
	/**
	 * Only the database constructor takes this from its argument. The map-based constructor forces
	 * it to false, so that instance never starts a file monitor.
	 */
	private boolean listenForCacheUpdates = true;
	/**
	 * Set only by startMonitoringForCacheUpdates, and cleared by notifyCacheUpdate once the
	 * monitor is stopped.
	 */
	private FileMonitor fileMonitor = null;
	private FileListener fileListener = null;
	/**
	 * Replaced by a new object after every change rather than altered, so callers should fetch it
	 * again through getTpcUserAuthorization after an update.
	 */
	private TPCUserAuthorization tpcUserAuthorization = null;
	
	/**
	 *  Retrieve all the functions associated with a role
	 */
	private static final String	FUNCTIONGROUPS_FOR_ROLE		= 	"SELECT FUNCTIONGROUP.TPC_FUNCTION_GROUP_ID, FUNCTIONGROUP.TPC_FUNCTION_GROUP_NAME "
																+ "FROM T_RES_TPC_FUNCTION_GROUP FUNCTIONGROUP, T_RES_TPC_ROLE2_FUNCTION_GROUP ROLE2FUNCTIONGROUP " 
																+ "WHERE FUNCTIONGROUP.TPC_FUNCTION_GROUP_ID = ROLE2FUNCTIONGROUP.TPC_FUNCTION_GROUP_ID AND ROLE2FUNCTIONGROUP.TPC_ROLE_ID = ? "; 
	/**
	 *  Retrieve all user to function group mappings
	 */
	private static final String	GET_USER_TO_FUNCTION_GROUP	= 	"select fg.TPC_FUNCTION_GROUP_ID, u.USER_NAME as NAME, r2fg.TPC_ROLE_ID from " +
																   	"T_RES_TPC_FUNCTION_GROUP fg, " +
																	"T_RES_TPC_ROLE2_FUNCTION_GROUP r2fg, " +
																	"T_RES_TPC_USER2_ROLE u2r, " +
																	"T_RES_TPC_USER u " +
																"where " +
																	"fg.TPC_FUNCTION_GROUP_ID = r2fg.TPC_FUNCTION_GROUP_ID and " +
																	"r2fg.TPC_ROLE_ID = u2r.TPC_ROLE_ID and " +
																	"u2r.TPC_USER_ID = u.TPC_USER_ID";
	/**
	 *  Retrieve all usergroup to function group mappings
	 */
	private static final String	GET_GROUP_TO_FUNCTION_GROUP	= 	"select fg.TPC_FUNCTION_GROUP_ID, g.GROUP_NAME as NAME, r2fg.TPC_ROLE_ID from " +
																   	"T_RES_TPC_FUNCTION_GROUP fg, " +
																	"T_RES_TPC_ROLE2_FUNCTION_GROUP r2fg, " +
																	"T_RES_TPC_GROUP2_ROLE g2r, " +
																   	"T_RES_TPC_GROUP g " +
																"where " +
																   "fg.TPC_FUNCTION_GROUP_ID = r2fg.TPC_FUNCTION_GROUP_ID and " +
																   "r2fg.TPC_ROLE_ID = g2r.TPC_ROLE_ID and " +
																   "g2r.TPC_GROUP_ID = g.TPC_GROUP_ID";
	
	/**
	 * Only rows flagged LICENSED = 1 are read, and getFunctionsForLicense maps each PRODUCT_INDEX
	 * to a License.
	 */
	private static final String	GET_LICENSES	=	"select PRODUCT_INDEX from T_RES_LICENSE where LICENSED = 1";
	
	/**
	 * Loads user rows first, then group rows, then licenses, and builds the view only once all
	 * maps are filled. Any failed query, or finding no active known license, ends construction
	 * with an exception before monitoring starts.
	 */
	AuthorizationCache(AuthorizationDBConfig dbConfig, CorporateLevelLogger traceLog, boolean listenForCacheUpdates) throws DBOperationFailedException, InvalidConfigurationException {
		this.dbConfig = dbConfig;
		this.traceLog = traceLog;
		this.listenForCacheUpdates = listenForCacheUpdates;
		initializeFunctionGroupCacheEntries( GroupOrUser.CacheEntryType.USER );
		initializeFunctionGroupCacheEntries( GroupOrUser.CacheEntryType.GROUP );
		cache_authorizedFunctionGroupsForLicense = getFunctionsForLicense();
		
		updateTpcUserAuthorization();
		startMonitoringForCacheUpdates();
	}
	
	/**
	 * Uses the given maps as they are, with no database query, so later updates here write into
	 * the caller's map. The role maps start empty. dbConfig is still needed for later updateCache
	 * and refresh calls.
	 */
	AuthorizationCache(ConcurrentHashMap<GroupOrUser,HashSet<FunctionGroup>> _cache_authorizedFunctionGroups, Set<FunctionGroup> _cache_authorizedFunctionGroupsForLicense, AuthorizationDBConfig dbConfig, CorporateLevelLogger traceLog){
		this.cache_authorizedFunctionGroups = _cache_authorizedFunctionGroups;
		this.cache_authorizedFunctionGroupsForLicense= _cache_authorizedFunctionGroupsForLicense;
		this.listenForCacheUpdates = false;
		this.dbConfig = dbConfig;
		this.traceLog = traceLog;
		
		updateTpcUserAuthorization();
		startMonitoringForCacheUpdates();
	}
	
	private void updateTpcUserAuthorization(){
		// Collections.unmodifiableSet rejects null, so the license set must be non-null. The main
		// constructor guarantees this because getFunctionsForLicense either returns a set or
		// throws.
		this.tpcUserAuthorization = new TPCUserAuthorization(Collections.unmodifiableMap(cache_authorizedFunctionGroups), Collections.unmodifiableSet(cache_authorizedFunctionGroupsForLicense), 
				Collections.unmodifiableMap(cache_userToRole), Collections.unmodifiableMap(cache_groupToRole), traceLog); 
	}
	
	TPCUserAuthorization getTpcUserAuthorization(){
		return tpcUserAuthorization;
	}
	
	// Return the users and groups that have function groups assigned
	Set<GroupOrUser> getFunctionGroupAssignments() {
		
		// A view over the key set of the map held at call time. After refreshGroupToRoleCache
		// swaps in a new map, a set obtained earlier still shows the old keys.
		return Collections.unmodifiableSet(cache_authorizedFunctionGroups.keySet());
		
	}
	
	/**
	 * Update the authorization cache with the functions of the given role
	 * 
	 * @param group The group the role is assigned to
	 * @param role The role assigned to the group
	 * @throws CacheUpdateException
	 */
	synchronized void updateCache( Group group, Role role ) throws CacheUpdateException {
		
		// Holding the lock keeps this from interleaving with removeGroup2RoleMapping and
		// refreshGroupToRoleCache, including during the database query below.
		traceLog.entry(Level.DEBUG_MAX, this, "updateCache");
		try{
		// Existing keys are altered in place, so every key equal to the group carries the new role
		// even before the function lookup runs. If the lookup fails, that role change stays.
		Set<GroupOrUser> keysSet = cache_authorizedFunctionGroups.keySet();
		Iterator<GroupOrUser> itr = keysSet.iterator();
		while(itr.hasNext()){
			GroupOrUser currKey = itr.next();
			if(currKey.equals(group)){
				currKey.setRole( role );
				
			}
		}
		
		// Runs a query while the lock is held. An empty result gives an empty list, and that empty
		// set then replaces the group's function groups.
		List<FunctionGroup> newFunctions = getFunctionsForRole( role );
		if ( newFunctions != null ) {
			// Remove any currently assigned entry
			HashSet<FunctionGroup> currentFunctions =  cache_authorizedFunctionGroups.get(group);
			if ( currentFunctions != null ) {
				// The old entry is removed by equality and a fresh Group built from the name alone
				// is stored. For example, after updateCache(admins, B) the map holds
				// Group("admins") with role B, mapped to B's function groups.
				cache_authorizedFunctionGroups.remove(group);
			}
			
			//Create a new group key carrying the new role
			Group _group = new Group(group.getName());
			_group.setRole( role );
			cache_authorizedFunctionGroups.put(_group, new HashSet<FunctionGroup>(newFunctions));
		}
	
			//Replace any previous role mapping for this group with the new role
			cache_groupToRole.put(group.getName(),role);
		
		
			updateTpcUserAuthorization();
			
		} catch ( Exception e ) {
			// Any failure, including a database error from the role lookup, is wrapped here. In
			// that case the function sets and cache_groupToRole keep their previous entries.
			throw new CacheUpdateException( "Failed to update authorization cache for " + group.getName(), e );
		}
		traceLog.exit(Level.DEBUG_MAX, this, "updateCache");
	}
	
	/**
	 * Removes the entry corresponding to the group from the cache
	 * synchronizing this with updateCache to make sure we don't write an incorrect state
	 * @param group
	 */
	
	synchronized void removeGroup2RoleMapping(Group group){
		// Removal goes by equality and by name. If the group is absent, nothing changes, but a new
		// view is still built.
		cache_authorizedFunctionGroups.remove(group);
		cache_groupToRole.remove( group.getName() );
		updateTpcUserAuthorization();
	}
	
	/**
	 * Get the functions associated with a role
	 * 
	 * @param role the role to look up
	 * @return the function groups of the role
	 * @throws DBOperationFailedException
	 * @throws InvalidConfigurationException 
	 */
	private List<FunctionGroup> getFunctionsForRole( Role role ) throws DBOperationFailedException, InvalidConfigurationException {
		final String method = "getFunctionsForRole";
		traceLog.entry(Level.DEBUG_MAX, this, method, role.getRoleName());
	   
		ArrayList<FunctionGroup> rstFunctionGroups = new ArrayList<FunctionGroup>();
		
		PreparedStatement pStmt = null;
		ResultSet rst = null;
	   
	   // Created outside the try block, so if createConnection throws there is nothing to close.
	   Connection con = dbConfig.createConnection();
		
		try {
			pStmt = con.prepareStatement( FUNCTIONGROUPS_FOR_ROLE );    
			pStmt.setInt( 1, role.getRoleId() );
			rst = pStmt.executeQuery();
	        
			while ( rst.next() ) {
				int id = rst.getInt("TPC_FUNCTION_GROUP_ID");
				// The list can hold the same function group more than once. updateCache removes
				// such repeats when it copies the list into a HashSet.
				rstFunctionGroups.add( FunctionGroup.getFunctionGroup(id) );
			}
		} catch ( SQLException e ) {
			traceLog.exception(Level.ERROR, this, method, e);
			throw new DBOperationFailedException( "getFunctionsForRole() fails.", e );
		} finally {
			// Closes in reverse order of opening and ignores close errors, so the query result or
			// the first SQLException is what the caller sees.
			if ( rst != null ) {
				try { rst.close(); } catch( SQLException ignore ) {}
			}
			
			if ( pStmt != null ) {
				try { pStmt.close(); } catch( SQLException ignore ) {}
			}
			
			if ( con != null ) {
				try { con.close(); } catch( SQLException ignore ) {}
			}
		}
		
		traceLog.exit(Level.DEBUG_MAX, this, method, rstFunctionGroups);
	    
		return rstFunctionGroups;
	}
	
	/**
	 * Each row is one (name, role, function group) triple. Rows merge into the current map, so
	 * rows for the same key add to one set, and the role maps keep the last role seen per name.
	 */
	private synchronized void initializeFunctionGroupCacheEntries( GroupOrUser.CacheEntryType type ) throws DBOperationFailedException, InvalidConfigurationException {
		final String method = "initializeFunctionGroupCacheEntries";
		traceLog.entry(Level.DEBUG_MAX, AuthorizationDBConfig.class, method);
		Connection con = null;
		PreparedStatement pStmt = null;
		ResultSet rst = null;
		
		try {
			con = dbConfig.createConnection();
			if( type == GroupOrUser.CacheEntryType.USER ){
				pStmt = con.prepareStatement( GET_USER_TO_FUNCTION_GROUP );
			}
			else{
				pStmt = con.prepareStatement( GET_GROUP_TO_FUNCTION_GROUP );
			}
			rst = pStmt.executeQuery();
			while ( rst.next() ) {
				// Columns are read by position in the order of the SELECT lists: function group
				// id, name, role id. For example, rows (7, alice, 2) and (9, alice, 2) yield alice
				// with {7, 9} and alice mapped to role 2.
				int functionID = rst.getInt(1);
				String groupOrUserName = rst.getString(2);
				int roleID = rst.getInt(3);
				
				GroupOrUser cacheKey = new GroupOrUser(groupOrUserName, type);
				Role currRole = Role.getRole(roleID);
				cacheKey.setRole( currRole );
				
				FunctionGroup newFunctionGroup = FunctionGroup.getFunctionGroup(functionID);
				
				//Add the new function group to the cache
				HashSet<FunctionGroup> currFunctionGroups = cache_authorizedFunctionGroups.get(cacheKey);
				if ( currFunctionGroups == null ) {
					HashSet<FunctionGroup> newFunctionGroups = new HashSet<FunctionGroup>();
					newFunctionGroups.add(newFunctionGroup);
					cache_authorizedFunctionGroups.put( cacheKey, newFunctionGroups );
				} else {
					currFunctionGroups.add(newFunctionGroup);
				}
				
				//Add the role to the relevant hash map
				if ( type == GroupOrUser.CacheEntryType.USER ){
					cache_userToRole.put( groupOrUserName, currRole );
				}
				else
				{
					cache_groupToRole.put(groupOrUserName, currRole);
				}
			}
		} catch (SQLException e) {
			traceLog.exception(Level.ERROR, AuthorizationManager.class, method, e);
			// Rows added before the error stay in the current maps. refreshGroupToRoleCache copes
			// with this by restoring its saved maps, and the constructor simply fails.
			throw new DBOperationFailedException( "Failed to retrieve the user/group to function group association from the database.", e );	
		} finally {
			if ( rst != null ) {
				try { rst.close(); } catch ( SQLException ignore ) {}
			}
			
			if ( pStmt != null ) {
				try { pStmt.close(); } catch ( SQLException ignore ) {}
			}
			
			if ( con != null ) {
				try { con.close(); } catch ( SQLException ignore ) {}
			}
		}
		
		traceLog.exit(Level.DEBUG_MAX, AuthorizationManager.class, method);
	}
	
	private Set<FunctionGroup> getFunctionsForLicense( ) throws DBOperationFailedException, InvalidConfigurationException{
		
		Set<FunctionGroup> functions = null;
		EnumSet<License> licenses = null;
		final String method = "getFunctionsForLicense";
		traceLog.entry( Level.DEBUG_MAX, AuthorizationManager.class, method, null);
		

		Connection con = dbConfig.createConnection();
		Statement  statement = null;
		ResultSet resultSet = null;		
		// The loop runs at most three times. With stale errors each time, the counter goes 3, 2, 1
		// and the loop ends at 0 after the third try, with connectionStale still true.
		int retryCountDown = 3;
		boolean connectionStale;
		do{
			connectionStale = false;
		

		try {
			
			// The connection is closed after each attempt, so reopen it on a retry
			if (con.isClosed()) {
				con = dbConfig.createConnection();
			}
			
			statement = con.createStatement();
			if(statement.execute(GET_LICENSES)){
				//Collect the licenses from the results
				resultSet = statement.getResultSet();
				while ( resultSet.next() ) {
					int productIndex = resultSet.getInt(1);
					//In this case, the license is active so add it to the license set
					if ( productIndex != 0 ) {
						License currLicense = License.getLicenseByID(productIndex);
						if ( currLicense != null ) {
							// The set is created from the first license found and stays null if
							// none is found. Because it is an EnumSet, rows read again on a retry
							// add no duplicates.
							if ( licenses == null ) {
								licenses = EnumSet.of(currLicense);
							} else {
								licenses.add(currLicense);
							}
						}
					}
				}
			}
			
		} catch (SQLException e) {
			traceLog.exception(Level.ERROR, AuthorizationManager.class, method, e);
			// Only a stale-connection error leads to a retry, after a two-second sleep. Any other
			// SQLException is thrown at once, after the finally block closes resources.
			if(isStaleConnection(e)){
				connectionStale = true;
				traceLog.text(Level.WARN, AuthorizationManager.class, method, "Waiting a little in hopes stale connection recovers, retryCountDown = " + retryCountDown);
				try{
					Thread.sleep(2000); //wait little bit in hopes stale connection recovers
				} catch (InterruptedException e1) {
					traceLog.exception(Level.ERROR, AuthorizationManager.class, method, e1);
					e1.printStackTrace();
				}	
			} else {
				throw new DBOperationFailedException( "Failed to get the license.", e );
			}
		} finally {
			if ( resultSet != null ) {
				try { resultSet.close(); } catch ( SQLException ignore ) {}
			}

			if ( statement != null ) {
				try { statement.close(); } catch ( SQLException ignore ) {}
			}
			
			if ( con != null ) {
				try { con.close(); } catch ( SQLException ignore ) {}
			}
		}
		
		} while(--retryCountDown > 0 && connectionStale);
			
		// The result is the union of the function groups of all active licenses. It is returned
		// read-only, and it is read only at construction, since refreshGroupToRoleCache does not
		// reload it.
		if ( licenses != null && !licenses.isEmpty()){
			//Get the functions for each license
			LicenseToFunctionGroup licenseToFunctionGroup = new LicenseToFunctionGroup();
			for ( License currLic : licenses ) {
				if ( functions == null ){
					functions = EnumSet.copyOf(licenseToFunctionGroup.getFunctionsForLicense(currLic));
				} else {
					functions.addAll(licenseToFunctionGroup.getFunctionsForLicense(currLic));
				}
			}
			
			traceLog.exit(Level.DEBUG_MAX, AuthorizationManager.class, method);
			return Collections.unmodifiableSet(functions);
		}
		else
		{
			// Reaching this point with stale errors on every attempt is reported as a database
			// failure. A query that worked but found no active known license is a configuration
			// error.
			if (connectionStale) 
				throw new DBOperationFailedException( "Failed to get the license, failed to obtain non-stale connection.");
			else
				throw new InvalidConfigurationException("No license information found");
		}
	}
	
	public synchronized void refreshGroupToRoleCache( ) throws DBOperationFailedException, InvalidConfigurationException {
		traceLog.entry(Level.DEBUG_MAX, this, "refreshGroupToRoleCache");
		
		// Saved so the catch blocks can restore all three fields if the reload fails.
		ConcurrentHashMap<GroupOrUser,HashSet<FunctionGroup>>origCache = cache_authorizedFunctionGroups;
		ConcurrentHashMap<String,Role> origcache_groupToRole = cache_groupToRole;
		ConcurrentHashMap<String,Role> origcache_userToRole = cache_userToRole;
		
		try {
			// The reload fills new maps, with both USER and GROUP rows. Readers of the view made by
			// updateTpcUserAuthorization keep seeing the previous maps until the reload finishes.
			cache_authorizedFunctionGroups = new ConcurrentHashMap<GroupOrUser,HashSet<FunctionGroup>>();
			cache_groupToRole = new ConcurrentHashMap<String,Role>();
			cache_userToRole = new ConcurrentHashMap<String,Role>();
			initializeFunctionGroupCacheEntries( GroupOrUser.CacheEntryType.USER );
			initializeFunctionGroupCacheEntries( GroupOrUser.CacheEntryType.GROUP );
			
			// The view is rebuilt only after both USER and GROUP loads succeed, so a failure never
			// publishes half-loaded maps.
			updateTpcUserAuthorization();
		} catch ( DBOperationFailedException e ) {
			// The field references are restored to the previous maps, which were left untouched,
			// so a failed reload keeps the earlier entries and roles.
			cache_authorizedFunctionGroups = origCache;
			cache_groupToRole = origcache_groupToRole;
			cache_userToRole = origcache_userToRole;
			throw e;
		} catch ( InvalidConfigurationException e ) {
			cache_authorizedFunctionGroups = origCache;
			cache_groupToRole = origcache_groupToRole;
			cache_userToRole = origcache_userToRole;
			throw e;
		}
		
		traceLog.exit(Level.DEBUG_MAX, this, "refreshGroupToRoleCache");
	}
	
	private static boolean isStaleConnection( Throwable t ) {
		// Returns true only when the error is the application server's stale-connection exception.
		return isStaleConnectionException(t);
	}
	
	// The WebSphere class is looked up by name because it is not always on the classpath
	private static boolean isStaleConnectionException(Throwable t) {
		try {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			// Any Throwable, such as the class not being found, gives false. Outside that server,
			// no SQLException is treated as stale, so none is retried.
			Class<?> staleConnectionClass = Class.forName("com.ibm.websphere.ce.cm.StaleConnectionException", true, loader);
			return staleConnectionClass.isInstance(t);
		} catch (Throwable throwable) {
			return false;
		}

	}
	
	/**
	 * Passed as the polling interval to FileMonitor.
	 */
	private final int CACHE_UPDATE_MONITOR_INTERVAL = 5000;
	/**
	 * Instance field initializers run before the constructor body, so the path is ready when
	 * startMonitoringForCacheUpdates runs. An unset tsnm.baseDir makes the path begin with "null".
	 */
	private final String CACHE_NOTIFICATION_FILE = System.getProperty("tsnm.baseDir") + "/conf/authCache";

	/**
	 * createNewFile does nothing if the file already exists. Any failure while setting up the
	 * monitor is only logged, so construction still succeeds, just without file watching.
	 */
	private void startMonitoringForCacheUpdates() {
		if ( listenForCacheUpdates ) {
			File notificationFile = new File( CACHE_NOTIFICATION_FILE );
			try {
				notificationFile.createNewFile();
				fileMonitor = new FileMonitor( CACHE_UPDATE_MONITOR_INTERVAL );
				fileListener = new CacheUpdateMonitor( traceLog );
				fileMonitor.addListener( fileListener );
				fileMonitor.addFile( notificationFile );
			} catch ( Throwable t ) {
				traceLog.exception(Level.ERROR, this, "startMonitoringForCacheUpdates", t);
			} 
		}
	}
	
	/**
	 * Stops and drops this instance's own monitor before touching the file, so from then on this
	 * cache does not reload on its own touch or on later ones.
	 */
	void notifyCacheUpdate() {
		if ( fileMonitor != null ) {
			fileMonitor.stop();
			fileMonitor = null;
		}
		
		File notificationFile = new File( CACHE_NOTIFICATION_FILE );
		notificationFile.setLastModified( System.currentTimeMillis() );
	}

	/**
	 * Connects the file monitor to refreshGroupToRoleCache for the instance that created it.
	 */
	private class CacheUpdateMonitor implements FileListener {

		private CorporateLevelLogger traceLogger = null;
		
		private CacheUpdateMonitor( CorporateLevelLogger traceLogger ) {
			this.traceLogger = traceLogger;
		}
		
		@Override
		public void fileChanged(File file) {
			try {
				// Synchronized on the enclosing cache, so a reload waits for any updateCache or
				// removal in progress.
				refreshGroupToRoleCache();
			} catch ( Exception e ) {
				// Errors are logged and not thrown back to the monitor. A failed reload has
				// already restored the previous maps inside refreshGroupToRoleCache.
				traceLogger.exception(Level.ERROR, this, "fileChanged", e, "Failed to update the authorization cache.");				
			}
		}
		
	}
}
