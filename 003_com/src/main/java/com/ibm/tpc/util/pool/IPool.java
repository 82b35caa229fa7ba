package com.ibm.tpc.util.pool;

import java.util.Collection;

/**
 * IPool is the common interface for all pools and pool managers
 * in the Util Pools package - either for single or multithreaded
 * resource pools.
 *
 * Pool instances are required to submit to and implement these
 * methods.  Pool managers may override base pool
 * functionality to accommodate multi-pool resource sharing.
 * These methods are geared toward pool objects which
 * represent database connection pooling, but remain sufficiently
 * generic to support thread and thread object pools.
 *
 */
public interface IPool {

	/**
	 * Convenience constant - the action when a pool is exhausted
	 * and/or requests are made for additional resources is unknown.
	 * This value is returned when any method is called to obtain
	 * the related value and the pool instance does not specify
	 * any value for that parameter.
	 */
	public final static short ACTION_UNKNOWN = -1;
	
	/**
	 * Convenience constant - the action when a pool is exhausted
	 * and/or requests are made for additional resources is
	 * to wait the appropriate amount of time until resources
	 * become available, either during a pool or manager shrink
	 * or once a lease is returned to the pool.
	 */
	public final static short ACTION_BLOCK = 0;
	
	/**
	 * Convenience constant - the action when a pool is exhausted
	 * and/or requests are made for additional resources is
	 * to throw an exception.  To avoid the exception, the pool
	 * or manager parameters must be adjusted or an active resource
	 * must be returned to the pool to make it available on
	 * the subsequent lease request.
	 */
	public final static short ACTION_ERROR = 1;

	/**
	 * Indicates whether PoolManager#close() has been called on
	 * this pool instance.  After a PoolManager instance closes a pool,
	 * the pool instance is no longer usable.
	 * @return TRUE if this pool is active (close() has not been called)
	 */
	public boolean isPoolActive();
	
	/**
	 * Indicates whether PoolManager#initialize() has been called on this object
	 * @return TRUE if PoolManager#initialize() already called
	 */
	public boolean isPoolInitialized();

	/**
	 * Gets the pool name used to register this pool instance with a pool manager.
	 * Initially, this comes from the manager parameter and could be anything
	 * left blank during pool instance creation.
	 * @return pool name to be used by the manager to reference this pool instance
	 */
	public String getPoolName();
	
	/**
	 * Gets the IPoolManager instance which this pool is registered under.
	 * @return the pool manager associated with this pool instance
	 */
	public IPoolManager getPoolManager();
	
	/**
	 * Gets a reference to the factory used by this pool to generate
	 * new objects.
	 * @return IPoolableObjectFactory instance for this pool
	 */
	public IPoolableObjectFactory getObjectFactory();
	
	/**
	 * Indicates the total number of pool-managed members as tracked
	 * by this pool.  Includes the idle and active members.
	 * @return total pool size
	 */
	public int getNumMembers();
	
	/**
	 * Indicates the number of active (leased) pool members
	 * as tracked by this pool.
	 * @return active pool size
	 */
	public int getNumActiveMembers();
	
	/**
	 * Indicates the number of idle (released/unallocated) pool members
	 * as tracked by this pool.
	 * @return idle pool size
	 */
	public int getNumIdleMembers();

	/**
	 * Indicates the default minimum number of idle members for this
	 * pool during a pool or manager shrink.  This may be different
	 * than the number of idle members the pool currently contains.
	 * The original creator/consumer of the pool determines this number.
	 * If the pool shrinks the number of idle members, this number is
	 * the lower limit for that process.
	 * @return minimum number of idle members as defined in manager parameters
	 */
	public int getDefaultMinIdleLimit();
	
	/**
	 * Indicates the default maximum number of idle members for this
	 * pool during its creation.  If the pool shrinks the number
	 * of idle members, this number is the upper limit for that process.
	 * The original creator/consumer of the pool parameters determines
	 * this number.
	 * @return maximum number of idle members as defined in manager parameters
	 */
	public int getDefaultMaxIdleLimit();

	/**
	 * Indicates the default maximum number of idle and active members
	 * which are allowed to be managed by this pool during pool or manager
	 * growth.  This includes the idle and any active members the pool
	 * contains at the time of the call.  Note that the pool itself
	 * does not grow the number of members; it simply keeps track
	 * of the numbers and indicates when this threshold is exceeded
	 * during pool growth.
	 * @return maximum number of idle and active members as defined in manager
	 * parameters
	 */
	public int getDefaultMaxActiveLimit();

	/**
	 * Indicates if an action of ACTION_BLOCK is requested during
	 * manager or pool shrink, how long should the pool wait before
	 * assuming the requested number of members to be removed
	 * is manager error and not a resource shortage.  If no value
	 * is set for this, the default value should be -1.  The value
	 * of Pool#getDefaultWhenExhaustedAction() is ignored when this
	 * default value (or non-default) value is applied.
	 * @return busy wait time in milliseconds as defined in manager parameters
	 * @see #getDefaultWhenExhaustedAction()
	 */
	public long getDefaultBusyWaitTime();
	
	/**
	 * Indicates if an action of ACTION_BLOCK is requested when
	 * lease() is invoked on a resource pool which is empty,
	 * how long should the pool wait before assuming the commands
	 * invocation of the lease() method are incompatible with
	 * the return value and not a pool resource shortage.  If no value
	 * is set for this, the default value should be -1.  The value
	 * of Pool#getDefaultWhenExhaustedAction() is ignored when this
	 * default value (or non-default value) is applied.
	 * @return idle wait time in milliseconds as defined in manager parameters
	 * @see #getDefaultWhenExhaustedAction()
	 */
	public long getDefaultIdleWaitTime();
	
	/**
	 * Indicates the default action to be taken by the pool if it is 
	 * requested to return more idle resources on lease() than what is 
	 * legal or possible to return, or if it is requested to 
	 * contract its pool activity to less than what is legal.  For 
	 * example, in an empty pool, lease() is called and the
	 * default action is ACTION_BLOCK.  The pool can either make
	 * threads wait, stall, or immediately return.  If ACTION_ERROR
	 * is return, the pool will throw an exception to indicate it is 
	 * unable to service the request.  If the value of Pool's 
	 * DefaultWhenExhaustedAction is set to ACTION_UNKNOWN, 
	 * PoolManager's DefaultWhenExhaustedAction is used in its place; if 
	 * ACTION_UNKNOWN is specified by The PoolManager, then ACTION_BLOCK is 
	 * used.
	 * @return the when exhausted action specified by the manager parameters 
	 * or the defaulted action of ACTION_BLOCK.
	 * @see PoolManager#getDefaultWhenExhaustedAction()
	 */
	public short getDefaultWhenExhaustedAction();
	
	/**
	 * Indicates the minimum number of idle members as set by
	 * the most recent call to reinitialize().  The
	 * original creator/consumer of the pool parameters determines
	 * this number.  If the pool shrinks the number of idle members,
	 * this number is the lower limit for that process.
	 * @return minimum number of idle members as defined in manager parameters
	 */
	public int getMinIdleLimit();
	
	/**
	 * Indicates the maximum number of idle members as set by 
	 * the most recent call to reinitialize().  If the pool 
	 * shrinks the number of idle members, this number is 
	 * the upper limit for that process.  The original creator/consumer of
	 * the pool parameters determines this number.
	 * @return maximum number of idle members as defined in manager parameters
	 */
	public int getMaxIdleLimit();

	/**
	 * Indicates the maximum number of idle and active members
	 * which are allowed to be managed by this pool during pool or manager
	 * growth.  This includes the idle and any active members the pool
	 * contains at the time of the call.  Note that the pool itself
	 * does not grow the number of members; it simply keeps track
	 * of the numbers and indicates when this threshold is exceeded
	 * during pool growth.
	 * @return maximum number of idle and active members as defined in manager
	 * parameters
	 */
	public int getMaxActiveLimit();

	/**
	 * Indicates how long should the pool wait before
	 * assuming the requested number of members to be removed
	 * is manager error and not a resource shortage.  The -1 value is undefined
	 * @return busy wait time in milliseconds
	 */
	public long getBusyWaitTime();
	
	/**
	 * Indicates if an action of ACTION_BLOCK is requested when
	 * lease() is invoked on a resource pool which is empty,
	 * how long should the pool wait before assuming 
	 * the commands invocation of the lease() method are incompatible 
	 * with the return value and not a pool resource shortage.  
	 * @return idle wait time in milliseconds
	 */
	public long getIdleWaitTime();

	/**
	 * The value of getWhenExhaustedAction() is guaranteed
	 * not to be ACTION_UNKNOWN.
	 * @return the current when exhausted action for this pool
	 * @see #getDefaultWhenExhaustedAction()
	 * @see #ACTION_BLOCK
	 * @see #ACTION_ERROR
	 */
	public short getWhenExhaustedAction();

	/**
	 * Initializes the pool to fill up to the minimum number of idle
	 * members.  The pool must already be closed.  If it is not
	 * closed, an IllegalStateException is thrown.  If the
	 * number of resources to create to initialize the pool exceeds
	 * its max active limit, the initialization is aborted.
	 * Note that no objects are activated during this initialization process.
	 * @throws IllegalStateException is thrown if the pool is not closed
	 */
	public void initialize();
	
	/**
	 * Adds a new member into the pool as an idle member.  The
	 * new member must be activated (via the member factory)
	 * in order to be leased.
	 * @param newMember - the new object to add to the pool
	 * @throws AssertionError is thrown if newMember is null
	 * @throws IllegalStateException is thrown if the pool is not initialized
	 * @throws PoolCapacityException if adding the new member would 
	 *  exceed the maximum capacity of the pool.  (The maximum capacity
	 *  refers to both the pool members and any applicable pool manager's
	 *  members.)
	 * @throws MaxTotalLimitException if adding the new member would
	 *  exceed the maximum capacity of the pool members.  Note: either
	 *  PoolCapacityException or MaxTotalLimitException is the base
	 *  exception thrown for this method.  Extended details will be
	 *  returned in the exception text.
	 */
	public void addMember(Object newMember) throws PoolCapacityException, MaxTotalLimitException, IllegalStateException;

	/**
	 * Removes an object out of the pool.
	 * @param oldMember - the member to remove
	 * @return true if the object was removed, false otherwise.  An exception can be thrown
	 * if the member is not removable.
	 * @throws AssertionError is thrown if oldMember is null
	 * @throws IllegalStateException is thrown if the pool is not initialized
	 * @throws PoolCapacityException if removing the member would cause 
	 *  the pool's number of members to go below its minimum capacity.  
	 *  (The minimum capacity is the sum of the pool's MinIdle and MaxActive 
	 *  limits.)
	 */
	public boolean removeMember(Object oldMember) throws PoolCapacityException, IllegalStateException;
	
	/**
	 * Remove at least a specified number of idle members, using
	 * a lowest use algorithm, while limiting removal to keep
	 * the pool from exceeding its maximum capacity.
	 * @param wantedToRemove - the maximum number of members to remove; 
	 * significantly less objects may be removed if any are currently active
	 * @return the count of objects actually removed
	 * @throws AssertionError is thrown if wantedToRemove is less than 1
	 * @throws IllegalStateException is thrown if the pool is not initialized
	 */
	public int removeIdleMembers(int wantedToRemove) throws IllegalStateException;

	/**
	 * Leases (allocate) an object as a connection and validates the object
	 * with the factory.  If this method obtains no object, depending
	 * on the WhenExhaustedAction parameter, it may grow the pool
	 * and attempt to create a new member.  If it is unable to leases any
	 * object, then an exception is thrown.  The WhenExhaustedAction
	 * and busy/block parameter configure the exception stylings.
	 * @return the object leased
	 * @throws IllegalStateException is thrown if the pool is not initialized
	 * @throws PoolExhaustedException is the pool can't leases an object
	 * @see IPoolableObjectFactory#validate(Object)
	 */
	public Object lease() throws PoolExhaustedException, IllegalStateException;
	
	/**
	 * Leases (allocate) into an collection of objects - multiple or batch
	 * request of items as connections.  The objects are validated with the factory.
	 * Depending on WhenExhaustedAction, this may result in growth of the pool and
	 * creation of new members.
	 * @param requestCount - a minimum count of making multiple leases
	 * request for leased  objects to return.  If WhenExhaustedAction is
	 * not ACTION_BLOCK, throw an exception if the pool can't immediately
	 * return at the minimum number of objects.
	 * @param maxRequestCount -  a maximum count of the request which will be made
	 * on this lease.  This number must be greater than or equal to
	 * requestCount.  This count indicates the maximum number of
	 * outstanding connections which the calling objects desires.
	 * @return Collection of objects leased, which may be empty if none can be
	 * leased and will have precisely requestCount elements if the method
	 * did not throw an exception.
	 * @throws IllegalStateException is thrown if the pool is not initialized
	 * @throws PoolExhaustedException as appropriate
	 * @throws AssertionError if minimum > maximum requests, minimum < 1,
	 * or if WhenExhaustedAction is ACTION_BLOCK, but Busy/Block wait times < 0
	 */
	public Collection lease(int requestCount, int maxRequestCount) throws PoolExhaustedException, IllegalStateException;

	/**
	 * Register a leased object, that is one allocated from some
	 * outside source, with this pool.  The object is validated
	 * with the factory.
	 * @param leasedObject an object which is already in use 
	 * and whose lifecycle must be controlled by this pool
	 * @return the leased object if accepted into the pool
	 * @throws AssertionError will be thrown if leasedObject is null
	 * @throws IllegalArgumentException if leasedObject fails its validation
	 * @throws IllegalStateException is thrown if the pool is not initialized
	 * @see #release
	 */
	public Object lease(Object leasedObject) throws IllegalArgumentException, IllegalStateException;

	/**
	 * Releases an object that was previously allocated from this
	 * pool (either internal to the pool through lease()
	 * or externally through lease(Object leasedObject).
	 * Returning a leased object to the pool indicates that it is no longer in use.
	 * The object is validated with the factory.  The current WhenExhaustedAction
	 * may affect the processing.
	 * @param obj - the object to release
	 * @return true if the object was returned to the pool, false otherwise.
	 * @throws IllegalStateException is thrown if the pool is not initialized
	 */
	public boolean release(Object obj) throws IllegalStateException;
	
	/**
	 * Releases objects that were previously allocated from this 
	 * pool (either internal to the pool through lease()
	 * or externally through lease(Object leasedObject).
	 * Returning objects to the pool indicates that they are no longer in use.
	 * The objects are validated with the factory.  The WhenExhaustedAction
	 * parameter may affect the processing.
	 * @param col - the collection of objects to release
	 * @return the number of releases in the collection
	 * @throws IllegalStateException is thrown if the pool is not initialized
	 * @throws AssertionError if Collection col is null
	 */
	public int release(Collection col) throws IllegalStateException;

	/**
	 * Runs a eviction cycle which ages the number of idle resources and
	 * currently active resources (i.e. leased or released based on the
	 * needs of individual pool managers).
	 * @return a positive number which indicates how long, in milliseconds,
	 * until this pool should be polled again
	 */
	public long evictIdleObjects();

	/**
	 * Sets or unsets the current pool manager of this pool instance.  This method
	 * validates the setting with all minimum and maximum limits.  If it passes,
	 * the new limits are set and the pool manager (if specified) is associated
	 * with this pool object.
	 * @param poolMgr the pool manager to set (may be null to disassociate this pool
	 *  instance from the currently set pool manager)
	 * @throws IllegalStateException if this pool has been closed
	 */
	public void setPoolManager(IPoolManager poolMgr) throws IllegalStateException;
	
	/**
	 * Updates the new minimum idle limit of this pool.  This method
	 * validates the new limit with the potential idle limits of all
	 * other pools in the applicable pool manager.
	 * @param minimumIdle the new minimum idle limit
	 * @throws IllegalArgumentException if minimumIdle < 0
	 * @throws MaxTotalLimitException if the new minimum idle limit would
	 *  combine with all of the other new minimum limits to exceed the
	 *  total number of active and idle pool members allowed by the
	 *  pool's manager.
	 * @throws IllegalStateException if this pool has been closed
	 */
	public void setMinIdleLimit(int minimumIdle) throws IllegalArgumentException, MaxTotalLimitException, IllegalStateException;
	
	/**
	 * Updates the new maximum idle limit of this pool.  This method
	 * validates the new limit with the current minimum active limit of 
	 * the pool.
	 * @param maximumIdle the new maximum idle limit
	 * @throws IllegalArgumentException if maximumIdle < 0, or if the 
	 *  new maximum is less than the pool's minimum active limit
	 * @throws IllegalStateException if this pool has been closed
	 */
	public void setMaxIdleLimit(int maximumIdle) throws IllegalArgumentException, IllegalStateException;

	/**
	 * Updates the new maximum active limit of this pool.  This method
	 * validates the new limit with the pool manager and the currently 
	 * active members of the pool.
	 * @param maximumActive the new maximum active limit
	 * @throws IllegalArgumentException if maximumActive < 0, or if the 
	 *  new maximum is less than the pool's current active population
	 * @throws IllegalStateException if this pool has been closed
	 */
	public void setMaxActiveLimit(int maximumActive) throws IllegalArgumentException, IllegalStateException;
	
	/**
	 * Updates the new min, max idle, and max active limits of this pool.  These three
	 * values are set at the same time for the sake of ensuring they
	 * are consistent and do not ruin the legal range of the pool.
	 * @param minIdle the new minimum idle limit
	 * @param maxIdle the new maximum idle limit
	 * @param maxActive the new maximum active limit
	 * @throws IllegalArgumentException if limits < 0, or if the
	 *  new limits would result in an illegal range or active usage
	 * @throws IllegalStateException if this pool has been closed
	 * @throws MaxTotalLimitException See setMinIdleLimit
	 */
	public void setLimits(int minIdle, int maxIdle, int maxActive) throws IllegalArgumentException, IllegalStateException, MaxTotalLimitException;

	/**
		 * Updates the busy wait time associated with performing
		 * pool or manager shrink.
	 * @param busyWaitTime time in milliseconds to busy wait (-1 means wait forever)
	 * @throws IllegalStateException if this pool has been closed
	 */
	public void setBusyWaitTime(long busyWaitTime) throws IllegalStateException;
	
	/**
	 * Updates the idle wait time for making the lease() method calls
	 * wait for additional resources in an empty pool (providing the
	 * other parameters allow blocking behavior).  (The other methods
	 * lease(Object), lease(collection), and release(object) are not
	 * affected by this value.)
	 * @param idleWaitTime time in milliseconds to idle wait (-1 means wait forever)
	 * @throws IllegalStateException if this pool has been closed
	 */
	public void setIdleWaitTime(long idleWaitTime) throws IllegalStateException;
	
	/**
	 * Updates the WhenExhaustedAction parameter for this pool.  The
	 * system will throw exceptions rather than letting the thread
	 * block while waiting for the busy or idle wait times or releasing
	 * objects back into the pool. A validation of the setting
	 * occurs from the associated pool manager's current when exhausted action.  At this
	 * time, ACTION_UNKNOWN is not a valid setting for a pool - this may only
	 * be done at the pool manager level.  Note that this parameter does not interact
	 * with lease(object) since it does not request that additional objects be
	 * returned or that the pool contracts its size.  If any validation of the
	 * setting fails, the value is not set.
	 * @param whenExhausted an integer following the ACTION_ constant values
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException if this pool has been closed
	 */
	public void setWhenExhaustedAction(short whenExhausted) throws IllegalStateException;
	
	/**
	 * Closes the pool and releases all of its members.  The factory will 
	 * be used to close all pool members.  The pool can only be reinitialized.
	 * @throws IllegalStateException if this pool has been closed
	 */
	public void close() throws IllegalStateException;
}
