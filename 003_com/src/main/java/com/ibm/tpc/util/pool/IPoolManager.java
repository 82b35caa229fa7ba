package com.ibm.tpc.util.pool;

import java.util.Collection;

/**
 * A manager of pool instances which limits the overall
 * number of members in the pools below a maximum threshold.
 * Pool manager instances may extend base pool functionality.
 * This class must validate all parameters prior to exposing manager or
 * pool changes which have widespread and potentially
 * destabilizing effects.
 * 
 */
public interface IPoolManager {	

	/**
	 * Indicates whether or not close() has been called
	 * on this pool manager.
	 * @return TRUE if the pool manager is active
	 */
	public boolean isPoolManagerActive();
	
	/**
	 * Gets the default maximum total (idle and active) number of
	 * pool members which all pools can contain.  This limit may
	 * be for all pools or tied to specific pool types
	 * (including ThreadPool).
	 * @return the default maximum number of members for the system
	 */
	public int getDefaultMaxTotalLimit();
	
	/**
	 * Gets the current maximum total (idle and active) number of
	 * pool members which all pools can contain.  If is this value
	 * is exceeded, new pools will not be added; new members
	 * will not be created.
	 * @return the current maximum number of members for the system
	 */
	public int getMaxTotalLimit();
	
	/**
	 * Gets the sum of idle limits for all pools associated with
	 * this pool manager.  This value is used to ensure that the
	 * pool manager and all of its pool objects are capable
	 * of honoring the minimum idle specifications.
	 * @return the sum of the idle limits
	 */
	public int getSumMinIdleLimits();
	
	/**
	 * Gets the total (idle and active) number of pool members
	 * for the complete set of registered pools managed
	 * by this pool manager.
	 * @return the total number of members in registered pools
	 */
	public int getNumMembers();
	
	/**
	 * Gets the total number of active (non-idle) pool members
	 * for the complete set of registered pools managed
	 * by this pool manager.
	 * @return the total number of active members in registered pools
	 */
	public int getNumActiveMembers();
	
	/**
	 * Gets the total number of idle (non-active) pool members
	 * for the complete set of registered pools managed
	 * by this pool manager.
	 * @return the total number of idle members in registered pools
	 */
	public int getNumIdleMembers();
	
	/**
	 * Gets the total number of pool instances registered with
	 * this pool manager.
	 * @return the number of registered pools
	 */
	public int getNumPools();
	
	/**
	 * Gets a list of all the registered pools
	 * @return Collection all of the pool objects in this manager
	 */
	public Collection getPools();
	
	/**
	 * Gets a pool object refrence by pool name.
	 * @param poolName - the name of the pool
	 * @return the pool object for the registered pool with that name
	 */
	public IPool getPool(String poolName);
	
	/**
	 * Updates the new maximum total limit of the combined pool
	 * population.  This method validates the new limit with 
	 * the sum of the pool's minimum active limit and current
	 * active population.
	 * @param maximumTotal the new maximum total limit
	 * @throws IllegalArgumentException if this PoolManager has been closed;
	 * if maximumTotal < 0, or if the new maximum is less than 
	 * the manager's current active + other budgeted population
	 * @throws MaxTotalLimitException if the new maximum is less than
	 * the sum of the potential pool members
	 */
	public void setMaxTotalLimit(int maximumTotal) throws IllegalArgumentException, MaxTotalLimitException, IllegalStateException;
	
	/**
	 * Adds a new pool to the PoolManager.  This method rejects
	 * pool names that are not unique and rejects the addition if
	 * it would result in the total number of pool members exceeding
	 * the maximum limits supported by this PoolManager.  Refer to the
	 * validateNewMinIdleLimit() method.  The success of the addPool 
	 * action ensures that there is not a subsequent storm of changes 
	 * that suddenly constrain the pool population to grow in a conflicting 
	 * way.
	 * @param newPool a pool to register against this PoolManagr instance.
	 * @throws IllegalStateException if this PoolManager has been closed;
	 * an invalid pool name is passed
	 * @throws MaxTotalLimitException if the new pool would put the combined 
	 * potential population of all pools exceed the maximum value
	 * @throws IllegalArgumentException if this pool has previously
	 * already been closed 
	 */
	public void addPool(IPool newPool) throws IllegalArgumentException, MaxTotalLimitException, IllegalStateException;
	
	/**
	 * Removes a pool from the PoolManager as identified by its 
	 * pool name.
	 * @param PoolName the name of the pool to remove
	 * @param force a flag indicating whether this PoolManager
	 * should close any pool resources that are currently active 
	 * or issued prior to the pool removal
	 * @return TRUE if the pool is removed
	 * @throws IllegalStateException if this PoolManager has been closed;
	 * if force is FALSE and there are active resources in
	 * the given pool
	 */
	public boolean removePool(String PoolName, boolean force) throws IllegalStateException;
	
	/**
	 * Removes a pool from the PoolManager.
	 * @param poolToRemove the pool to be removed from the PoolManager
	 * @param force a flag indicating whether this PoolManager
	 * should close any pool resources that are currently active 
	 * or issued prior to the pool removal
	 * @return TRUE if the pool is removed
	 * @throws IllegalStateException if this PoolManager has been closed;
	 * if force is FALSE and there are active resources in
	 * the given pool
	 */
	public boolean removePool(IPool poolToRemove, boolean force) throws IllegalStateException;
	
	/**
	 * Closes this PoolManager and its associated pools.  This
	 * action closes all active and idle members of the resource
	 * pools.
	 * @throws IllegalStateException if this PoolManager has been closed
	 */
	public void close() throws IllegalStateException;
	
	/**
	 * During a registered pool evictIdleObjects() call, thi manager
	 * has the opportunity (but not the requirement) to perform its
	 * own operations at the manager level.
	 * @param callingPool
	 */
	public void runEvictor(IPool callingPool) throws IllegalArgumentException, IllegalStateException;


	/**
	 * Registered pool objects will request validation of changes to 
	 * the minimum idle value prior to changing the state of their 
	 * pool arguments.
	 * @param callingPool the pool which is modifying its min idle limit.
	 * @param minIdleLimit the new min idle limit which the calling pool
	 * requests to set.
	 * @throws MaxTotalLimitException if minIdleLimit would cause the
	 * combined members of all pools associated with this manager object
	 * to exceed its max total limit
	 * @throws IllegalStateException if this manager has already been 
	 * closed or if the calling pool has not been added to this instance
	 */
	public void validateNewMinIdleLimit(IPool callingPool, int minIdleLimit) throws MaxTotalLimitException, IllegalStateException;
	
	/**
	 * Validates the creation of additional pool members and validates negative
	 * changes to the idle behavior.  Assuming the arguments succeed,
	 * this method will return the number of additional members for the pool
	 * to create at this time.  This method does not change the state
	 * of the active resources in the manager
	 * @param callingPool the pool which is requesting the new members.
	 * @param requestedMembers the number of members the pool is requesting
	 * to create
	 * @param minNonRemovable the number of nonRemovable members that must be
	 * present.  Note that the non removable members will be treated as
	 * active for the purpose of calculation
	 * @return the number of additional members requestedMembers to create - i.e.
	 * min(current active + requestedMembers - maximum new total limit,
	 * requestedMembers)
	 * @throws MaxTotalLimitException if the pool is a non-shared pool 
	 * or the pool shares maximum resources with the max total limit and 
	 * if minNonRemovable > availableMembers (and minNonRemovable > 0)
	 */
	public int validateMemberCreation(IPool callingPool, int requestedMembers, int minNonRemovable) throws MaxTotalLimitException, IllegalStateException;

}
