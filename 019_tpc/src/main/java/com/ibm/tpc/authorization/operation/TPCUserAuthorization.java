package com.ibm.tpc.authorization.operation;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.tpc.authorization.aspect.AuthorizationInternals;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.authorization.data.Group;
import com.ibm.tpc.authorization.data.GroupOrUser;
import com.ibm.tpc.authorization.data.NotAuthorizedException;
import com.ibm.tpc.authorization.data.NotLicensedException;
import com.ibm.tpc.authorization.data.Operator;
import com.ibm.tpc.authorization.data.Role;
import com.ibm.tpc.authorization.data.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 
 * TPCUserAuthorization contains the code that determines whether a user is authorized to access and 
 * execute a given function group.
 */
public class TPCUserAuthorization {
	
	private Map<GroupOrUser,HashSet<FunctionGroup>> cache_authorizedFunctionGroups = null;
	Map<String,Role> cache_userToRole = null;
	Map<String,Role> cache_groupToRole = null;
	private Set<FunctionGroup> cache_authorizedFunctionGroupsForLicense = null;
	CorporateLevelLogger traceLog = null;
	
	TPCUserAuthorization( Map<GroupOrUser,HashSet<FunctionGroup>> cache_authorizedFunctionGroups,  
			Set<FunctionGroup> cache_authorizedFunctionGroupsForLicense, Map<String,Role> cache_userToRole,
			Map<String,Role> cache_groupToRole,CorporateLevelLogger traceLog) {
		this.cache_authorizedFunctionGroups = cache_authorizedFunctionGroups;
		this.cache_groupToRole = cache_groupToRole;
		this.cache_userToRole = cache_userToRole;
		this.cache_authorizedFunctionGroupsForLicense = cache_authorizedFunctionGroupsForLicense;
		this.traceLog = traceLog;
	}
	
    /**
     * Replaces only the group-related caches; the user role map and license set stay as given to
     * the constructor.
     */
    void updateGroupCache(Map<GroupOrUser,HashSet<FunctionGroup>> authorizedFunctionGroups,
			Map<String,Role> groupToRole) {
		cache_authorizedFunctionGroups = authorizedFunctionGroups;
		cache_groupToRole = groupToRole;
	}

	/**
     * Determines whether the given user, together with the given groups, is authorized for the
     * required function groups, and whether the current license covers them.
     * @param	currentUser
     * 			The user name for the user whose authorization is being checked.   
     * @param	currentGroups
     * 			The list of user groups that the user is a member of.
     * @param 	requiredFunctionGroups
     * 			the list of function groups required to access.
     * @param	operator
     * 			the operation to perform on the function groups. The operator is 'AND' or 'OR'.
     * @throws 	NotAuthorizedException
     *			Thrown when the authorization information is not initialized or the user is not
     *			authorized for the required function groups.
     * @throws 	NotLicensedException
     *			Thrown when the requested function group is not enabled by the current license.
     *		
     */
	@AuthorizationInternals
    public void isAuthorized( String currentUser, List<String> currentGroups, List<FunctionGroup> requiredFunctionGroups,
    		Operator operator ) throws NotAuthorizedException, NotLicensedException {
    	
    	String method = "isAuthorized";
    	Object[] args = new Object[] {requiredFunctionGroups, operator};
    	traceLog.entry(Level.DEBUG_MAX, this, method, args);
    	
    	if( cache_authorizedFunctionGroupsForLicense == null ) {
    		throw new NotLicensedException("License information has not been initialized.");
    	}
    	
    	// The license check runs before the user check, so an unlicensed function group reports
    	// NotLicensedException even when the user also lacks access.
    	if( cache_authorizedFunctionGroups == null ) {
    		throw new NotAuthorizedException("Authorization information has not been initialized.");
    	}
    	
    	// Check the required function groups against the licensed ones
    	if( operator != Operator.AND ) {
    		// At least one required function group must be licensed
    		boolean authorized = false;
    		// With a null operator this branch is taken as well, so the license check follows the
    		// OR rule while requiredFunctionGroupsCheck applies neither rule and passes.
    		for( FunctionGroup currRequiredFG : requiredFunctionGroups ) {
    			if( cache_authorizedFunctionGroupsForLicense.contains(currRequiredFG) ) {
    				authorized = true;
    				break;
    			}
    		}
    		if( authorized == false ) {
    			throw new NotLicensedException( "License is not authorized for any of the function groups.");
    		}
    		
    	}else {
    		// Every required function group must be licensed
        	if( cache_authorizedFunctionGroupsForLicense.containsAll(requiredFunctionGroups) == false ) {
        		throw new NotLicensedException( "License is not authorized for one or more function groups.");
        	}
    	}
    	
    	// Check the user authorization cache
    	User userCacheKey = new User(currentUser);
    	// Users and groups share one cache keyed by GroupOrUser, so a User key and a Group key
    	// with the same name are looked up separately.
    	HashSet<FunctionGroup> functionGroupsForCurrUser = cache_authorizedFunctionGroups.get(userCacheKey);
    	if( functionGroupsForCurrUser == null ) {
    		functionGroupsForCurrUser = new HashSet<FunctionGroup>();
    	} else {
    		// copy so the cached entry is not changed by the group merge below
    		functionGroupsForCurrUser = new HashSet<FunctionGroup>(functionGroupsForCurrUser);
    	}
    	
    	// A group with no cache entry adds nothing; the user's access is the union of the user
    	// entry and every listed group entry. For example, user {A} and group {B} give {A, B}.
    	for( String currGroup : currentGroups ) {
        	Group groupCacheKey = new Group(currGroup);
        	HashSet<FunctionGroup> functionGroupsForCurrGroup = cache_authorizedFunctionGroups.get(groupCacheKey);
        	if( functionGroupsForCurrGroup != null ) {
        		functionGroupsForCurrUser.addAll(functionGroupsForCurrGroup);
        	}
    	}

    	// Throws NotAuthorizedException on failure; reaching the exit trace means the user is
    	// authorized.
    	requiredFunctionGroupsCheck( requiredFunctionGroups, operator, functionGroupsForCurrUser );
    	
    	// Trace and return
    	traceLog.exit(Level.DEBUG_MAX, this, method);
    	
    }
    
	/**
	 * Collects the distinct roles from the user and the given groups, skipping missing entries and
	 * Role.NONE. A null user name or group array is ignored, and an empty list is returned when
	 * nothing matches.
	 */
	@AuthorizationInternals
	public List<Role> getRolesForUserAndGroups( String userName, String[] groupNames ) {
		Set<Role> roles = new HashSet<Role>();
		if( userName != null ) {
			Role userRole = cache_userToRole.get(userName);
			if( userRole != null && userRole != Role.NONE ) {
				roles.add(userRole);
			}
		}
		if( groupNames != null ) {
			for( String currGroup : groupNames ) {
				Role currGroupRole = cache_groupToRole.get(currGroup);
				if( currGroupRole != null && currGroupRole != Role.NONE ) {
					roles.add(currGroupRole);
				}
			}
		}
		return new ArrayList<Role>(roles);
	}
	
	/**
	 * True when the user or any of the groups maps to a role other than Role.NONE; the filter
	 * repeats the one in getRolesForUserAndGroups.
	 */
	@AuthorizationInternals
	public boolean hasAnyTPCRole(String userName, String[] groupNames ) {
		boolean hasAnyTPCRole = false;
		List<Role> roles = getRolesForUserAndGroups(userName, groupNames);
    	for( Role curRole : roles ) {
    		if( curRole != null && curRole != Role.NONE ) {
    			hasAnyTPCRole = true;
    			break;
    		}
    	}
    	return hasAnyTPCRole;
	}
    
    /**
     * Applies the operator to the user's function groups. With AND every required group must be
     * present; with OR at least one must be. A null list always passes, and an empty list passes
     * under AND but fails under OR.
     */
    private void requiredFunctionGroupsCheck( List<FunctionGroup> requiredFunctionGroups, Operator operator, HashSet<FunctionGroup> currentFunctionGroups ) throws NotAuthorizedException {
     	
    	boolean authorized = false;
    	String method = "requiredFunctionGroupsCheck";
    	
    	if( requiredFunctionGroups != null ) {
        	for( FunctionGroup currRequiredFunctionGroup : requiredFunctionGroups ) {
    			if( currentFunctionGroups.contains( currRequiredFunctionGroup )) {
    				if( operator == Operator.OR ) {
    					// Just one is needed, it is matched, exit the loop with auth == true
    					authorized = true;
    					break;
    				}
    				// otherwise keep looking
    			}else {
    				if( operator == Operator.AND ) {
    					// fail on ANY function group not present
    					String msg = "Not authorized for one or more function groups.";
    					traceLog.text( Level.DEBUG_MIN, this, method, msg );
    					throw new NotAuthorizedException(msg);
    				}
    			}
    		}
    	}else {
    		// if no required function groups than this is okay
    		authorized = true;
    	}
    	
    	// if false in the case of 'OR' then fail
    	if(( operator == Operator.OR ) && ( authorized == false )) {
    		String msg = "Not authorized for any of the function groups.";
    		traceLog.text( Level.DEBUG_MIN, this, method, msg );
			throw new NotAuthorizedException(msg);
    	}
    	
    }
    
}
