package com.ibm.tpc.util.pool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class Pool
implements IPool
{
  // minimum number of idle objects to keep in the pool
  private static final int DEFAULT_MIN_IDLE_LIMIT = 2;


  // maximum number of idle objects to keep in the pool
  private static final int DEFAULT_MAX_IDLE_LIMIT = 10;


  // maximum number of active objects in the pool before it is considered exhausted
  private static final int DEFAULT_MAX_ACTIVE_LIMIT = 15;


  // maximum amount of time an object creation request should wait for an
  // active object
  private static final long DEFAULT_BUSY_WAIT_TIME = 30000;


  // maximum amount of time an idle object can wait in the pool before being
  // removed from it
  private static final long DEFAULT_IDLE_WAIT_TIME = 15 * 60 * 1000;


  // default value for how to behave when the active pool limit is reached
  // (0 = block and wait for a released object)
  private static final short DEFAULT_EXHAUSTED_ACTION = 0;


  // the manager associated with this pool
  private IPoolManager manager = null;


  // the name of this pool
  private String strPoolName;


  // flag indicating whether or not this pool has been initially been made
  // active
  private boolean bInit;


  // flag indicating whether or not this pool is currently active
  private boolean bActive;

  
  // the evictor handling eviction of idle objects for this pool
  private Evictor evictor;


  // map containing all the idle objects residing in the pool
  private LinkedHashMap idleList;


  // map containing all the active objects residing in the pool
  private LinkedHashMap activeList;


  // the object factory instance handling creation and opening of the objects
  // for this pool
  private IPoolableObjectFactory factory;


  // minimum number of idle objects to keep in the pool
  private volatile int iMinIdleLimit;


  // maximum number of idle objects to keep in the pool
  private volatile int iMaxIdleLimit;


  // maximum number of active objects in the pool before it is considered exhausted
  private volatile int iMaxActiveLimit;


  // maximum amount of time an object creation request should wait for an
  // active object
  private volatile long lBusyWaitTime;


  // maximum amount of time an idle object can wait in the pool before being
  // removed from it
  private volatile long lIdleWaitTime;


  // how to behave when the active pool limit is reached
  private volatile short sWhenExhaustedAct;


  // internal use counter for how many times the pool is being accessed ("used");
  // a negative value means an exclusive lock is held
  private volatile int iUsageCount;


  /**
   * Constructor that builds a pool with all of its default settings.  After
   * creating a pool with this constructor, it is possible to adjust all
   * individual settings as needed.  However, keep in mind that certain settings
   * may be outside of the valid range of values when they are changed.
   *
   * @param name                The name associated with the pool.
   * @param ipof                The factory implementation to use for object
   *                            instantiation, validation, and initialization.
   * @exception                 IllegalArgumentException Thrown if the specified
   *                            factory is null.
   */
  public Pool(String name,
              IPoolableObjectFactory ipof)
  {
    // With the defaults, the pool keeps 2 to 10 idle objects and at most 15 members. A lease waits
    // up to 30000 ms for an object, and an idle object expires after 15 * 60 * 1000 = 900000 ms.
    this(name,
         ipof,
         DEFAULT_MIN_IDLE_LIMIT,
         DEFAULT_MAX_IDLE_LIMIT,
         DEFAULT_MAX_ACTIVE_LIMIT,
         DEFAULT_BUSY_WAIT_TIME,
         DEFAULT_IDLE_WAIT_TIME,
         DEFAULT_EXHAUSTED_ACTION);
  }


  /**
   * Creates a pool with the specified name, that will use the specified factory
   * to instantiate new objects.  The new pool will also use the specified
   * minimum and maximum idle, and active size limits and timeout values.
   *
   * @param name                The name associated with the pool.
   * @param ipof                The factory implementation to use for object
   *                            instantiation, validation, and initialization.
   * @param minIdle             The smallest number of idle objects this pool
   *                            should ever contain at any one time.
   * @param maxIdle             The largest number of idle objects this pool
   *                            should ever contain at any one time.
   * @param maxActive           The largest number of members this pool should
   *                            ever contain at any one time.
   * @param busyWait            The maximum amount of time (in milliseconds)
   *                            objects being requested from this pool should
   *                            wait for an object to become available.
   * @param idleWait            The maximum amount of time (in milliseconds)
   *                            objects should spend being kept in the pool
   *                            while they are idle and available for use.
   * @param exhaustedAction     A value indicating what action should be taken
   *                            when the pool is exhausted.
   * @exception                 IllegalArgumentException Thrown if the specified
   *                            factory is null.
   */
  public Pool(String name,
              IPoolableObjectFactory ipof,
              int minIdle,
              int maxIdle,
              int maxActive,
              long busyWait,
              long idleWait,
              short exhaustedAction)
  {
    // Every limit field is assigned before the setters run, because each setter validates against
    // the other limits. For example, setMinIdleLimit compares against iMaxIdleLimit and
    // iMaxActiveLimit, which must already hold the requested values.
    strPoolName = name;
    bInit = false;
    bActive = false;
    evictor = null;
    idleList = new LinkedHashMap();
    activeList = new LinkedHashMap();
    factory = ipof;
    iMinIdleLimit = minIdle;
    iMaxIdleLimit   = maxIdle;
    iMaxActiveLimit = maxActive;
    lBusyWaitTime     = busyWait;
    lIdleWaitTime     = idleWait;
    sWhenExhaustedAct = exhaustedAction;

    // The factory is checked only after the fields are set. A null factory makes the constructor
    // throw, so the object is never returned.
    if (ipof == null)
    {
      throw new IllegalArgumentException("The specified PoolableObjectFactory is null.");
    }

    // we must call 'setMinIdleLimit()' to force validation the min/max idle limits
    try
    {
      // No manager is set during construction, so MaxTotalLimitException cannot come from the
      // manager here. The setters still throw IllegalArgumentException when the limits break 0 <=
      // min <= maxIdle <= maxActive, or when maxActive is not positive.
      setMinIdleLimit(minIdle);
    }
    catch (MaxTotalLimitException ignore)
    {
    }
    // bInit is still false, so these setters only validate and store values; no idle objects are
    // created or closed yet.
    setMaxIdleLimit(maxIdle);

    setMaxActiveLimit(maxActive);
  }


  /**
   * Makes the pool active.
   */
  public void initialize()
  {
    try
    {
      lockUsage();
      // Every public operation takes a usage lock first and then synchronizes on the manager, if
      // any, otherwise on the pool itself. With a manager, all pools sharing it are serialized on
      // one monitor, which is also the monitor used for waiting and notifying.
      if (manager != null)
      {
        synchronized (manager)
        {
          doInitialize();
        }
      }
      else
      {
        synchronized (this)
        {
          doInitialize();
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doInitialize()
  {
    // Initialization runs only once. Calling initialize again, or after close, changes nothing.
    if (!bInit)
    {
      // The pool is filled to its minimum before eviction is set up, so the evictor sees the real
      // member counts.
      adjustIdleList();
      setupForEviction();

      bActive = true;
      bInit = true;
    }
  }


  /**
   * Obtain a usage lock, which protects this pool from being changed
   * exclusively by another thread while it is being used by the current thread.
   */  
  protected synchronized void lockUsage()
  {
    // wait as long as the user count is negative (i.e. an exclusive lock
    // is held)
    while (iUsageCount < 0)
    {
      try
      {
        wait(3000);
      }
      catch (InterruptedException ignore)
      {
      }
    }
    // Usage locks do not exclude each other. They only keep lockExclusive from succeeding while
    // any count is held.
    iUsageCount++;
  }


  /**
   * Unlock the previously obtained usage lock.
   */  
  protected synchronized void unlockUsage()
  {
    // The count should never be negative here. A negative count would mean the caller is releasing
    // an exclusive lock through the usage path.
    if (iUsageCount <= 0)
    {
      throw new IllegalStateException("Internal Error: unlock called when there was no lock.");
    }

    iUsageCount--;
  }


  /**
   * Obtain an exclusive lock on this pool.  If there are other usage locks on
   * this object, this call will return 'false' instead.
   *
   * @return true when an exclusive lock was obtained;
   *         false when an exclusive lock could not be obtained.
   */  
  protected synchronized boolean lockExclusive()
  {
    boolean bRetVal = true;

    // Exclusive access is granted only when no usage lock is outstanding. Waiting here for usage
    // holders is never attempted; the caller gets false instead.
    if (iUsageCount == 0)
    {
      iUsageCount = -1;
    }
    else
    {
      bRetVal = false;
    }

    return bRetVal;
  }


  /**
   * Unlock the previously obtained exclusive lock, and wake up any threads
   * waiting for a usage lock.
   */  
  protected synchronized void unlockExclusive()
  {
    if (iUsageCount >= 0)
    {
      throw new IllegalStateException("Internal Error: unlock called when there was no lock.");
    }

    // Resetting to 0 and waking all waiters lets every thread blocked in lockUsage retry at once.
    iUsageCount = 0;
    notifyAll();
  }


  /**
   * Tells whether or not this pool is currently in use.
   *
   * @return The active status of the pool.  'true' if it is, 'false' if not.
   */
  public final boolean isPoolActive()
  {
    return bActive;
  }


  /**
   * Tells whether or not this pool has been made active.
   *
   * @return The initialized status of the pool.  'true' if it is, 'false' if not.
   */
  public final boolean isPoolInitialized()
  {
    return bInit;
  }


  /**
   * Returns the name this pool was instantiated with.
   *
   * @return The name of the pool (as passed it by the user).
   */
  public final String getPoolName()
  {
    return strPoolName;
  }


  /**
   * Returns the pool manager this pool is currently using.
   *
   * @return The manager instance (as passed in by the user).  Can be null.
   */
  public final IPoolManager getPoolManager()
  {
    return manager;
  }


  /**
   * Returns the PoolableObjectFactory this pool is currently using.
   *
   * @return The PoolableObjectFactory instance (as passed in by the user).
   */
  public final IPoolableObjectFactory getObjectFactory()
  {
    return factory;
  }


  /**
   * Returns the total number of objects which currently are members of the pool.
   *
   * @return The number (as an int) of members that currently reside in the pool.
   */
  public int getNumMembers()
  {
    // The count is read without a lock, so it may be out of date when called from outside a locked
    // operation.
    return idleList.size() + activeList.size();
  }


  /**
   * Returns the total number of active objects managed by the pool.
   *
   * @return The number (as an int) of members that currently are active.
   */
  public int getNumActiveMembers()
  {
    return activeList.size();
  }


  /**
   * Returns the total number of objects in the pool which are idle.
   *
   * @return The number (as an int) of members that currently are idle.
   */
  public int getNumIdleMembers()
  {
    return idleList.size();
  }


  /**
   * Returns the default lowest number of idle members this pool will contain.
   * <p>
   * Note the value returned here is constant.
   *
   * @return The number of idle members the pool will never shrink below, if
   *         possible (as an int)
   */
  public int getDefaultMinIdleLimit()
  {
    return DEFAULT_MIN_IDLE_LIMIT;
  }


  /**
   * Returns the default highest number of idle members this pool will contain.
   * <p>
   * Note the value returned here is constant.
   *
   * @return The number of idle members the pool will never grow above(as an int)
   */
  public int getDefaultMaxIdleLimit()
  {
    return DEFAULT_MAX_IDLE_LIMIT;
  }


  /**
   * Returns the default highest number of total members this pool will contain.
   * <p>
   * Note the value returned here is constant.
   *
   * @return The number of total members the pool will never grow above (as an int)
   */
  public int getDefaultMaxActiveLimit()
  {
    return DEFAULT_MAX_ACTIVE_LIMIT;
  }


  /**
   * Returns the default amount of time an object creation wait request will
   * last at the most when there are no free objects in the pool.
   * <p>
   * Note the value returned here is constant.
   *
   * @return The value of how long to wait for an object to become available
   *         before giving up (as an long).
   */
  public long getDefaultBusyWaitTime()
  {
    return DEFAULT_BUSY_WAIT_TIME;
  }


  /**
   * Returns the default amount of time an idle object can remain in the pool,
   * before it gets removed by the system.
   * <p>
   * Note the value returned here is constant.
   *
   * @return The value of how long an idle object can remain in the pool before
   *         it expires, as a long.
   */
  public long getDefaultIdleWaitTime()
  {
    return DEFAULT_IDLE_WAIT_TIME;
  }


  /**
   * Returns the default action to take when an object request cannot be
   * satisfied, because the pool didn't have enough free objects in it, and the
   * pool is already full.
   * <p>
   * Note the value returned here is constant.
   *
   * @return The default 'when exhausted' action (as a short).
   */
  public short getDefaultWhenExhaustedAction()
  {
    return DEFAULT_EXHAUSTED_ACTION;
  }


  /**
   * Returns the lowest number of idle members this pool will ever contain.
   *
   * @return The number of idle members the pool will never shrink below, if
   *         possible (as an int)
   */
  public int getMinIdleLimit()
  {
    return iMinIdleLimit;
  }


  /**
   * Returns the highest number of idle members this pool will ever contain.
   *
   * @return The number of idle members the pool will never grow above(as an int)
   */
  public int getMaxIdleLimit()
  {
    return iMaxIdleLimit;
  }


  /**
   * Returns the highest number of total members this pool will ever contain.
   *
   * @return The number of total members the pool will never grow above (as an int)
   */
  public int getMaxActiveLimit()
  {
    return iMaxActiveLimit;
  }


  /**
   * Returns the amount of time an object creation wait request will last at the
   * most when there are no free objects in the pool.
   *
   * @return The value of how long to wait for an object to become available
   *         before giving up (as an long).
   */
  public long getBusyWaitTime()
  {
    return lBusyWaitTime;
  }


  /**
   * Returns the amount of time an idle object can remain in the pool, before
   * it gets removed by the system.
   *
   * @return The value of how long an idle object can remain in the pool before
   *         it expires, as a long.
   */
  public long getIdleWaitTime()
  {
    return lIdleWaitTime;
  }


  /**
   * Returns the currently set action to take when an object request cannot be
   * satisfied, because the pool didn't have enough free objects in it, and the
   * pool is already full.
   *
   * @return The currently selected 'when exhausted' action (as a short).
   */
  public short getWhenExhaustedAction()
  {
    return sWhenExhaustedAct;
  }


  /**
   * Returns an unmodifiable view of the objects currently idle in the pool.
   * <p>
   * The returned collection is only intended for introspection into idle
   * objects; it cannot be modified.
   *
   * @return An unmodifiable collection with the idle objects of the pool.
   */
  protected Collection getIdleList()
  {
    // The view is backed by the live map, so it changes with the pool. Iterating it while another
    // thread changes the pool can throw ConcurrentModificationException.
    return Collections.unmodifiableSet(idleList.keySet());
  }


  /**
   * Returns an unmodifiable view of the objects managed by the pool which
   * are currently active.
   * <p>
   * The returned collection is only intended for introspection into active
   * objects; it cannot be modified.
   *
   * @return An unmodifiable collection with the active objects of the pool.
   */
  protected Collection getActiveList()
  {
    return Collections.unmodifiableSet(activeList.keySet());
  }


  /**
   * Adds the specified object to the pool as an idle member.
   * <p>
   * Prior to adding the object as a new member, the manager (if any) will be
   * asked to validate the creation of the new member.
   *
   * @param newObj                     The object to add to the pool.  A null
   *                                   object is ignored.
   * @exception  IllegalStateException Thrown when the pool has already been
   *                                   initialized, but is no longer active. 
   * @exception  PoolCapacityException Thrown when this pool already has the
   *                                   maximum allowed number of objects or
   *                                   idle objects, and cannot add any further
   *                                   ones without exceeding this limit.
   * @exception  MaxTotalLimitException Thrown when the manager refuses to
   *                                   allow the new member to be added to the
   *                                   pool.
   * @exception  IllegalArgumentException Thrown when the specified object is
   *                                   already a member of this pool.
   */
  public void addMember(Object newObj)
  throws
    PoolCapacityException,
    MaxTotalLimitException,
    IllegalStateException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doAddMember(newObj);
        }
      }
      else
      {
        synchronized (this)
        {
          doAddMember(newObj);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doAddMember(Object newObj)
  throws
    PoolCapacityException,
    MaxTotalLimitException,
    IllegalStateException
  {
    // A pool that has never been initialized still accepts members. Only a pool that was
    // initialized and then closed refuses them.
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Adding additional member objects is no longer allowed.");
    }
    if (newObj == null) return;

    // make sure the specified object is not already known by this pool
    if (idleList.get(newObj) != null || activeList.get(newObj) != null)
    {
      throw new IllegalArgumentException("The specified object is already a member of this pool.");
    }

    // check if we can add another member without exceeding the absolute max number limit
    if (getNumMembers() + 1 > iMaxActiveLimit)
    {
      throw new PoolCapacityException("The pool has reached its maximum size (" +
                                      iMaxActiveLimit +
                                      ").  No further objects can be added at this time.");
    }

    // check if we can safely add another idle member, without exceeding the max idle limit
    if (idleList.size() + 1 > iMaxIdleLimit)
    {
      throw new PoolCapacityException("The pool has reached its maximum number of idle members (" +
                                      iMaxIdleLimit +
                                      ").  No further idle objects can be added at this time.");
    }

    // let the manager validate the addition of another object
    if (manager != null)
    {
      // The manager throws to refuse the addition. Its return value is not used here.
      manager.validateMemberCreation(this,
                                     1,     // number of members requested
                                     1);    // maximum number of members allowed
    }

    // passed all our queries, this member can be added right away
    factory.initialize(newObj);
    idleList.put(newObj, new Long(System.currentTimeMillis()));
  }


  /**
   * Removes the specified object from the pool.
   * <p>
   * An idle object is closed and removed; an active object is simply no
   * longer tracked by the pool.
   *
   * @param oldObj                     The object to remove from the pool.
   * @return                           'true' if the object was removed;
   *                                   'false' if it is null or not a member
   *                                   of this pool.
   * @exception  IllegalStateException Thrown when the pool has already been
   *                                   closed.
   * @exception  PoolCapacityException Thrown when the pool has reached its
   *                                   minimum capacity, and this member cannot
   *                                   be removed from the pool at this time.
   */
  public boolean removeMember(Object oldObj)
  throws
    PoolCapacityException,
    IllegalStateException
  {
    boolean bRetVal = false;
    
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          bRetVal = doRemoveMember(oldObj);
        }
      }
      else
      {
        synchronized (this)
        {
          bRetVal = doRemoveMember(oldObj);
        }
      }
    }
    finally
    {
      unlockUsage();
    }

    return bRetVal;
  }


  private boolean doRemoveMember(Object oldObj)
  throws
    PoolCapacityException,
    IllegalStateException
  {
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Removing additional member objects is no longer allowed.");
    }

    if (oldObj == null) return false;

    // make sure the specified object is actually known by this pool
    if (idleList.get(oldObj) == null && activeList.get(oldObj) == null)
    {
      return false;
    }

    // check if we can remove another member without going below the absolute minimum limit
    if (bInit && getNumMembers() - 1 < iMinIdleLimit)
    {
      throw new PoolCapacityException("The pool has reached its minimum size (" +
                                      iMinIdleLimit +
                                      ").  No further objects can be removed at this time.");
    }

    // remove the object from the appropriate list
    if (activeList.get(oldObj) != null)
    {
      activeList.remove(oldObj);
    }
    else
    {
      try
      {
        // A failure while closing is swallowed, and the object is removed from the pool anyway.
        factory.close(oldObj);
      }
      catch (Throwable ignore)
      {
      }

      idleList.remove(oldObj);
    }

    return true;
  }


  /**
   * Removes a specific number of idle members from the pool.
   * <p>
   * This will remove and close up to the specified number of idle objects in
   * the pool, oldest first.  The total number of members will never be
   * brought below the minimum idle limit.
   *
   * @param iMaxNumToRemove            The maximum number of objects to remove
   *                                   from the pool.
   * @return                           The number of objects that were removed
   *                                   from the pool and closed.
   * @exception  IllegalStateException Thrown when the pool has already been
   *                                   closed.
   */
  public int removeIdleMembers(int iMaxNumToRemove)
  throws IllegalStateException
  {
    int iRetVal = 0;

    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          iRetVal = doRemoveIdleMembers(iMaxNumToRemove);
        }
      }
      else
      {
        synchronized (this)
        {
          iRetVal = doRemoveIdleMembers(iMaxNumToRemove);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
    
    return iRetVal;
  }


  private int doRemoveIdleMembers(int iMaxNumToRemove)
  throws IllegalStateException
  {
    int iRetVal = 0;
    int iMaxRemovable = 0;

    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Removing additional member objects is no longer allowed.");
    }

    // check if we can remove 'max amount to remove' without going below
    // the absolute minimum limit
    iMaxRemovable = Math.max( 0, getNumMembers() - iMinIdleLimit);
    if (iMaxRemovable > iMaxNumToRemove)
    {
      iMaxRemovable = iMaxNumToRemove;
    }

    // remove 'iMaxRemovable' idle members from the pool, and close them
    Iterator itr = idleList.keySet().iterator();
    for (; itr.hasNext()  &&  iMaxRemovable > 0; iMaxRemovable--)
    {
      try
      {
        factory.close(itr.next());
      }
      catch (Throwable ignore)
      {
      }

      itr.remove();
      iRetVal++;
    }

    return iRetVal;
  }


  /**
   * Extracts an object from the pool, activates it, and returns it to the calling
   * method.  Typically, this is the method used by the user to obtain objects
   * from the pool.
   * <p>
   * This method guarantees that the object provided to the caller is
   * activated, valid, and ready for use.
   *
   * @return                           An object ready for use.
   * @exception  IllegalStateException The pool has been closed.
   * @exception  PoolExhaustedException The pool is exhausted and empty, and
   *                                   completely unable to fulfill this
   *                                   request under the specified 'when
   *                                   exhausted' action.
   */
  public Object lease()
  throws
    PoolExhaustedException,
    IllegalStateException
  {
    return lease(1, 1).iterator().next();
  }


  /**
   * Extracts multiple objects from the pool, activates them, and returns them
   * in a collection to the calling method.  Typically, this is the method used
   * by the user to obtain one or more objects from the pool at the same time.
   * <p>
   * This method guarantees that all object provided to the caller are
   * activated, valid, and ready for use.
   *
   * @param minObjects                 The minimum number of objects the caller
   *                                   is expecting to receive.
   * @param maxObjects                 The maximum number of objects the caller
   *                                   is willing to consume.
   * @return                           A collection of non 'null' objects ready
   *                                   for use.  The number of elements in the
   *                                   collection will be between minObjects and
   *                                   maxObjects.
   * @exception  IllegalStateException The pool has been closed.
   * @exception  PoolExhaustedException The pool is exhausted and empty, and
   *                                   completely unable to fulfill this
   *                                   request under the specified 'when
   *                                   exhausted' action.
   */
  public Collection lease(int minObjects, int maxObjects)
  throws
    PoolExhaustedException,
    IllegalStateException
  {
    Collection coll = null;

    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          coll = doLease(minObjects, maxObjects);
        }
      }
      else
      {
        synchronized (this)
        {
          coll = doLease(minObjects, maxObjects);
        }
      }
    }
    finally
    {
      unlockUsage();
    }

    return coll;
  }


  private Collection doLease(int minObjects, int maxObjects)
  throws
    PoolExhaustedException,
    IllegalStateException
  {
    ArrayList alRetCol = null;

    long lWaitTime = 0;
    long lPrevTime = 0;

    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Leasing additional member objects is no longer allowed.");
    }

    // A negative minimum becomes 1, but a minimum of 0 is kept. With 0, the loop body never runs
    // and an empty collection can be returned.
    if (minObjects < 0)
    {
      minObjects = 1;
    }
    if (maxObjects < minObjects)
    {
      maxObjects = minObjects;
    }

    // A request that can never fit in the pool fails at once instead of waiting for the busy wait
    // time.
    if (minObjects > iMaxActiveLimit)
    {
      throw new PoolExhaustedException("The maximum capacity of pool " +
                                       strPoolName + " (" +
                                       iMaxActiveLimit +
                                       ") is insufficient to satisfy the current request for " +
                                       minObjects + " objects.");
    }

    // A lease on a pool that is not yet initialized initializes it first. This uses the reentrant
    // locks already held by this thread.
    if (!bInit)
    {
      initialize();
    }

    alRetCol = new ArrayList();
    lWaitTime = lBusyWaitTime;
    try
    {
      while (alRetCol.size() < minObjects)
      {
        // obtain any idle object residing in the pool
        allocateIdleObjs(alRetCol, maxObjects);

        // if we still haven't got all the objects we need, try to create
        // some more objects
        if (alRetCol.size() < maxObjects)
        {
          // New objects are created only up to maxObjects. extendPool creates nothing unless it
          // can reach at least the remaining minimum.
          extendPool(alRetCol, minObjects, maxObjects);
        }

        // check if we should wait, or throw an exception, if we failed to
        // get all the objects requested; only action 0 waits
        if (alRetCol.size() < minObjects)
        {
          if ( sWhenExhaustedAct == 1)
          {
            break;
          }
          else if ( sWhenExhaustedAct == 0)
          {
            // A negative busy wait time means waiting without a limit. A positive value waits
            // until the remaining budget in lWaitTime is used up. A zero value never waits, so
            // action 0 then behaves like action 1.
            if ( lBusyWaitTime < 0 || lWaitTime > 0)
            {
              try
              {
                lPrevTime = System.currentTimeMillis();
                if (lBusyWaitTime < 0)
                {
                  // Waiting on the same monitor the caller synchronized on releases it, so
                  // release() and setMaxActiveLimit() can enter and notifyAll. A wait on any other
                  // object would throw IllegalMonitorStateException. The usage lock stays held
                  // during the wait, so setPoolManager is refused while a lease is waiting.
                  if (manager != null)
                  {
                    manager.wait();
                  }
                  else
                  {
                    wait();
                  }
                }
                else if (lBusyWaitTime > 0)
                {
                  if (manager != null)
                  {
                    manager.wait(lWaitTime);
                  }
                  else
                  {
                    wait(lWaitTime);
                  }
                }
              }
              catch (InterruptedException ie)
              {
              }
              // The remaining budget shrinks by the real time spent, not by the requested amount,
              // because wakeups can come early from notifyAll. Example: with a 30000 ms budget, a
              // wakeup after 12000 ms leaves 18000 ms for the next pass. Once the budget reaches 0
              // or below, the next pass stops waiting.
              lWaitTime = lWaitTime - Math.max(0, System.currentTimeMillis() - lPrevTime);
            }
            else
            {
              break;
            }
          }
          else
          {
            break;
          }
        }
        else
        {
          break;
        }
      }

      // throw an exception in case we failed to allocate enough objects for the caller
      if (alRetCol.size() < minObjects)
      {
        if (alRetCol.size() > 0)
        {
          release(alRetCol);
        }
        alRetCol.clear();
        throw new PoolExhaustedException(this, minObjects);
      }
    }
    catch (PoolExhaustedException pee)
    {
      throw pee;
    }
    catch (RuntimeException re)
    {
      // Unexpected runtime failures and Errors return partially gathered objects the same way. A
      // complete collection is not released, because it had already satisfied the minimum.
      if ( alRetCol != null  &&  alRetCol.size() > 0  &&  alRetCol.size() < minObjects )
      {
        release(alRetCol);
      }
      throw re;
    }
    catch (Error err)
    {
      if ( alRetCol != null  &&  alRetCol.size() > 0  &&  alRetCol.size() < minObjects )
      {
        release(alRetCol);
      }
      throw err;
    }

    return alRetCol;
  }


  /**
   * Tries to extract the specified object from the pool, and then to activate
   * it and return it to the calling method.
   * <p>
   * If the object is currently active, this call may wait for it to be
   * released, depending on the 'when exhausted' action and busy wait time.
   *
   * @param obj                        The pool member we wish to obtain.
   * @return                           The object ready for use, or 'null' if
   *                                   it could not be obtained.
   * @exception  IllegalArgumentException The specified object isn't a member
   *                                   of this pool.
   * @exception  IllegalStateException The pool has been closed.
   */
  public Object lease(Object obj)
  throws
    IllegalArgumentException,
    IllegalStateException
  {
    Object objRet = null;

    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          objRet = doLease(obj);
        }
      }
      else
      {
        synchronized (this)
        {
          objRet = doLease(obj);
        }
      }
    }
    finally
    {
      unlockUsage();
    }

    return objRet;
  }


  private Object doLease(Object obj)
  throws
    IllegalArgumentException,
    IllegalStateException
  {
    Object objRet = null;

    long lWaitTime = 0;
    long lPrevTime = 0;

    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Leasing additional member objects is no longer allowed.");
    }

    // make sure the specified object is actually known by this pool
    if (idleList.get(obj) == null && activeList.get(obj) == null)
    {
      throw new IllegalArgumentException("The specified object is not a member of this pool.");
    }

    if (!bInit)
    {
      initialize();
    }

    lWaitTime = lBusyWaitTime;
    while (objRet == null)
    {
      // The specific object becomes available only when another thread releases it back into the
      // idle list. If it is released but fails validation, it is closed and leaves both maps. The
      // loop then waits out the busy time and returns null.
      if (idleList.get(obj) != null)
      {
        // found our object.  so activate it
        idleList.remove(obj);
        // activateObject returns null for an object that fails activation or validation. That
        // object has then been closed and is no longer a member.
        objRet = activateObject(obj);
        break;
      }
      else if ( sWhenExhaustedAct == 1)
      {
        break;
      }
      else if ( sWhenExhaustedAct == 0)
      {
        // The same waiting rules apply as in the multi-object lease. A negative busy time waits
        // without limit, a positive one waits out the remaining budget, and zero does not wait.
        if ( lBusyWaitTime < 0 || lWaitTime > 0)
        {
          try
          {
            lPrevTime = System.currentTimeMillis();
            if (lBusyWaitTime < 0)
            {
              if (manager != null)
              {
                manager.wait();
              }
              else
              {
                wait();
              }
            }
            else if (lBusyWaitTime > 0)
            {
              if (manager != null)
              {
                manager.wait(lWaitTime);
              }
              else
              {
                wait(lWaitTime);
              }
            }
          }
          catch (InterruptedException ie)
          {
          }
          lWaitTime = lWaitTime - Math.max(0, System.currentTimeMillis() - lPrevTime);
        }
        else
        {
          break;
        }
      }
      else
      {
        // unknown action, don't wait
        break;
      }
    }

    return objRet;
  }


  /**
   * Returns an object obtained via one of the 'lease()' methods to the pool.
   * <p>
   * Note that 'release' doesn't guarantee that the returned object will be
   * kept in the pool as an idle object available for future use; objects
   * that are no longer valid are closed.
   *
   * @param returnObj                  The object currently obtained through an
   *                                   earlier 'lease()' call.
   * @return                           'true' if the object was returned to the
   *                                   pool as an idle member.
   * @exception  IllegalStateException The pool has been closed and has no
   *                                   active members left.
   */
  public boolean release(Object returnObj)
  throws
    IllegalStateException
  {
    ArrayList al = new ArrayList(1);
    al.add(returnObj);
    // An object that was leased and released but failed validation was closed and counts as 0, so
    // this returns false for it.
    return release(al) == 1;
  }


  /**
   * Returns objects obtained via the 'lease()' methods to the pool.
   * <p>
   * Note that 'release' doesn't guarantee that the returned objects will be
   * kept in the pool as idle objects available for future use; objects
   * that are no longer valid are closed.
   *
   * @param returnObjs                 The collection of objects currently
   *                                   obtained through an earlier 'lease()'
   *                                   call.
   * @return                           The number of objects that were actually
   *                                   returned to the pool as idle members.
   * @exception  IllegalStateException The pool has been closed and has no
   *                                   active members left.
   */
  public int release(Collection returnObjs)
  throws
    IllegalStateException
  {
    int iRetVal = 0;

    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          iRetVal = doRelease(returnObjs);
        }
      }
      else
      {
        synchronized (this)
        {
          iRetVal = doRelease(returnObjs);
        }
      }
    }
    finally
    {
      unlockUsage();
    }

    return iRetVal;
  }


  private int doRelease(Collection returnObjs)
  throws
    IllegalStateException
  {
    int iCnt = 0;
    int iIdle = 0;
    Object obj = null;
    boolean bValid = false;

    // A closed pool still accepts releases while it has active members, so objects leased before
    // close() can be returned. Those objects are then closed by adjustIdleList, because a closed
    // pool keeps zero idle members.
    if (bInit && !bActive && activeList.size() == 0)
    {
      throw new IllegalStateException("This pool has already been closed.  Releasing additional member objects is no longer allowed.");
    }

    if (!bInit)
    {
      initialize();
    }

    for (Iterator iter = returnObjs.iterator(); iter.hasNext(); )
    {
      obj = iter.next();
      // Nulls and objects not currently leased from this pool are skipped silently. Releasing the
      // same object twice therefore counts it only once.
      if (obj != null  &&  activeList.get(obj) != null)
      {
        // remove the active object reference from the pool
        activeList.remove(obj);

        // attempt to validate the object
        try
        {
          bValid = factory.validate(obj);
        }
        catch (Throwable th)
        {
          bValid = false;
        }
        // The object is placed in the idle list before deactivate is called. A failure in
        // deactivate is swallowed and leaves the object idle.
        if (bValid)
        {
          // return object to idle list, if it is still valid
          idleList.put(obj, new Long(System.currentTimeMillis()));
          iIdle++;
        }

        // deactivate and destroy object, if not valid
        try
        {
          factory.deactivate(obj);
          if (!bValid)
          {
            factory.close(obj);
          }
        }
        catch (Throwable ignore)
        {
        }
        iCnt++;
      }
    }
    if (iCnt > 0)
    {
      // Returned objects can push the idle list above its maximum, and on a closed pool any idle
      // member is too many. The list is trimmed once, after the whole batch has been processed.
      adjustIdleList();
    }
    if (lIdleWaitTime >= 0)
    {
      setupForEviction();
    }

    // Waiting lessees are woken only when at least one object became idle. Invalid returns free
    // capacity without waking anyone.
    if (iIdle > 0)
    {
      if (manager != null)
      {
        manager.notifyAll();
      }
      else
      {
        notifyAll();
      }
    }
    // The return value counts objects kept as idle members, not all the objects that were
    // released.
    return iIdle;
  }


  /**
   * Forces a scan of the idle objects residing in the pool, and evicts those
   * objects that are found to have expired past their idle wait time period.
   * <p>
   * Only this pool's idle objects are ever scanned, never active ones.
   * Evicting expired idle objects never brings the pool below its minimum
   * idle limit.
   *
   * @return                           A wait time in milliseconds before the
   *                                   next eviction attempt, or -1 if no
   *                                   idle object is left to wait for.
   */
  public long evictIdleObjects()
  {
    long lRetVal = 0;

    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          lRetVal = doEvictIdleObjects();
        }
      }
      else
      {
        synchronized (this)
        {
          lRetVal = doEvictIdleObjects();
        }
      }
    }
    finally
    {
      unlockUsage();
    }

    return lRetVal;
  }


  private long doEvictIdleObjects()
  {
    // The result stays -1 when no unexpired idle object remains to wait for.
    long lWaitTime = -1;
    long lCurrTime = 0;
    Iterator iter;
    Map.Entry me = null;
    Object obj = null;
    long lTimestamp = 0;

    // don't process if there are no idle members in the pool, or if the pool
    // isn't allowed to evict objects based on for how long they have been idle in
    // the pool (negative idle wait time).
    // Also, don't evict if there would otherwise be too few members in this
    // pool
    if ( lIdleWaitTime >= 0  &&
         idleList.size() != 0  &&
         getNumMembers() > iMinIdleLimit )
    {
      // evict the idle objects, oldest first, until one is found that
      // has not yet expired
      lCurrTime = System.currentTimeMillis();
      // The idle map keeps insertion order, and re-inserting a released object adds it at the end.
      // Iteration therefore visits the oldest idle timestamp first, and the first unexpired entry
      // ends the scan.
      iter = idleList.entrySet().iterator();
      // The member count is re-checked on every step, so eviction stops as soon as removing one
      // more object would drop the pool below iMinIdleLimit. Example: with minimum 2, one active
      // member and three expired idle members, one idle member is closed.
      while (iter.hasNext()  &&  getNumMembers() > iMinIdleLimit)
      {
        me = (Map.Entry)iter.next();
        lTimestamp = ((Long)me.getValue()).longValue();
        obj = me.getKey();

        // An entry is kept while its age is below the idle wait time. Example: an object put in at
        // time 1000 with an idle wait of 900000 stays until time 901000.
        if (lTimestamp + lIdleWaitTime > lCurrTime)
        {
          lWaitTime = lTimestamp + lIdleWaitTime;
          break;
        }

        try
        {
          factory.close(obj);
        }
        catch (Throwable ignore)
        {
        }
        // Removal goes through the iterator so the entry set can be changed while it is being
        // walked.
        iter.remove();
      }
      if (lWaitTime >= 0)
      {
        lWaitTime = Math.max(0,
                             lWaitTime - System.currentTimeMillis());
      }
    }

    return lWaitTime;
  }


  /**
   * Sets the new pool manager object for this pool.
   *
   * @param newMgr                     The new manager object to use.  Null
   *                                   can be passed in to remove any
   *                                   currently associated manager.
   * @exception  IllegalStateException Thrown when the pool is currently in use
   *                                   or has already been closed.
   */
  public void setPoolManager(IPoolManager newMgr)
  throws IllegalStateException
  {
    boolean bOk = false;

    try
    {
      bOk = lockExclusive();
      if ( !bOk )
      {
        throw new IllegalStateException("This pool is currently in use.  It is impossible to change a pool's manager when it is already in use.");
      }
      if (manager != null)
      {
        synchronized (manager)
        {
          doSetPoolManager(newMgr);
        }
      }
      else
      {
        synchronized (this)
        {
          doSetPoolManager(newMgr);
        }
      }
    }
    finally
    {
      // The exclusive lock is released only if it was obtained. Calling unlockExclusive after a
      // refused lockExclusive would throw, because the count would not be negative.
      if (bOk)
      {
        unlockExclusive();
      }
    }
  }


  private void doSetPoolManager(IPoolManager newMgr)
  throws IllegalStateException
  {
    // the pool manager cannot be changed once the pool has been closed
    if (bInit && !bActive)
    {
      // A closed pool keeps its current manager. This check runs while holding the old monitor.
      throw new IllegalStateException("This pool has already been closed.  Changing its manager is no longer allowed.");
    }

    manager = newMgr;

    // set up eviction...
    // - if the new manager is NOT null, remove any existing Evictor for this pool
    // - if the new manager is     null, set up eviction with the current idle timeout
    if (manager != null)
    {
      // With a manager, eviction is done by the manager, so this pool's own evictor is cancelled
      // and dropped.
      if (evictor != null)
      {
        evictor.cancel();
      }
      evictor = null;
    }
    else
    {
      // Without a manager, the pool schedules its own eviction from the current idle wait time and
      // member counts.
      setupForEviction();
    }
  }


  /**
   * Changes this pool's minimum number of idle members.
   * <p>
   * If the pool is initialized, it will immediately be adjusted to the new
   * limit, creating new idle members when the pool holds fewer members than
   * the new minimum.
   *
   * @param iNewLimit                  The new minimum number of idle objects
   *                                   the pool should always contain (as an
   *                                   int).
   * @exception  IllegalArgumentException Thrown when the provided minimum
   *                                   limit is negative or is larger than the
   *                                   current maximum idle or active objects
   *                                   capacity.
   * @exception  IllegalStateException The pool has been closed.
   * @exception  MaxTotalLimitException Thrown when the manager rejects the
   *                                   new limit.
   */
  public void setMinIdleLimit(int iNewLimit)
  throws
    IllegalArgumentException,
    MaxTotalLimitException,
    IllegalStateException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doSetMinIdleLimit(iNewLimit);
        }
      }
      else
      {
        synchronized (this)
        {
          doSetMinIdleLimit(iNewLimit);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doSetMinIdleLimit(int iNewLimit)
  throws
    IllegalArgumentException,
    MaxTotalLimitException,
    IllegalStateException
  {
    // the pool limits cannot be changed once the pool has been closed
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Changing its MinIdleLimit is no longer allowed.");
    }

    // validate new minimum idle limit
    if (iNewLimit < 0)
    {
      throw new IllegalArgumentException("The specified MinIdleLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It must be a non-negative integer.");
    }

    if (iNewLimit > iMaxIdleLimit)
    {
      throw new IllegalArgumentException("The specified MinIdleLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It exceeds the current MaxIdleLimit value (" +
                                         iMaxIdleLimit + ").");
    }

    if (iNewLimit > iMaxActiveLimit)
    {
      throw new IllegalArgumentException("The specified MinIdleLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It exceeds the current MaxActiveLimit value (" +
                                         iMaxActiveLimit + ").");
    }

    // notify manager of new min idle limit, before actually changing it
    if (manager != null)
    {
      // throws exception when this new min idle limit is rejected
      manager.validateNewMinIdleLimit(this, iNewLimit);
    }

    // set new minimum number of idle members for this pool
    iMinIdleLimit = iNewLimit;

    // balance idle list on new setting
    if (bInit)
    {
      adjustIdleList();
    }
  }


  /**
   * Changes this pool's maximum number of idle members.  This is the
   * maximum amount of idle objects the pool will ever store in its idle list,
   * before starting to close down any additional idle objects available
   * internally.
   * <p>
   * If the pool is initialized, the idle members in excess of this setting
   * will immediately be closed, and taken out of the pool.
   *
   * @param iNewLimit                  The new maximum number of idle objects
   *                                   the pool may contain (as an int).
   * @exception  IllegalArgumentException Thrown when the provided maximum
   *                                   limit is negative, is smaller than the
   *                                   current minimum idle capacity, or
   *                                   exceeds the maximum active capacity.
   * @exception  IllegalStateException The pool has been closed.
   */
  public void setMaxIdleLimit(int iNewLimit)
  throws
    IllegalArgumentException,
    IllegalStateException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doSetMaxIdleLimit(iNewLimit);
        }
      }
      else
      {
        synchronized (this)
        {
          doSetMaxIdleLimit(iNewLimit);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doSetMaxIdleLimit(int iNewLimit)
  throws
    IllegalArgumentException,
    IllegalStateException
  {
    // the pool limits cannot be changed once the pool has been closed
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Changing its MaxIdleLimit is no longer allowed.");
    }

    // validate new maximum idle limit
    if (iNewLimit < 0)
    {
      throw new IllegalArgumentException("The specified MaxIdleLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It must be a non-negative integer.");
    }

    // Lowering the maximum idle limit never goes below the minimum. Raising it is capped by
    // iMaxActiveLimit.
    if (iNewLimit < iMinIdleLimit)
    {
      throw new IllegalArgumentException("The specified MaxIdleLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It is less than the current MinIdleLimit value (" +
                                         iMinIdleLimit + ").");
    }

    if (iNewLimit > iMaxActiveLimit)
    {
      throw new IllegalArgumentException("The specified MaxIdleLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It exceeds the current MaxActiveLimit value (" +
                                         iMaxActiveLimit + ").");
    }

    // set new maximum number of idle members for this pool
    iMaxIdleLimit = iNewLimit;

    // balance idle list on new setting
    if (bInit)
    {
      // Lowering the limit on an initialized pool closes the oldest idle members in excess of the
      // new value.
      adjustIdleList();
    }
  }


  /**
   * Changes this pool's maximum number of members.  This is the maximum
   * amount of total objects the pool will ever store internally, before
   * starting to report that this pool is exhausted.
   * <p>
   * If the pool is initialized and exceeds the new limit, idle members will
   * be closed to bring the pool size down.  Threads waiting for an object
   * are woken up.
   *
   * @param iNewLimit                  The new maximum number of objects the
   *                                   pool may contain (as an int).
   * @exception  IllegalArgumentException Thrown when the provided maximum
   *                                   limit is non-positive or is smaller than
   *                                   the current minimum or maximum idle
   *                                   capacity.
   * @exception  IllegalStateException The pool has been closed.
   */
  public void setMaxActiveLimit(int iNewLimit)
  throws
    IllegalArgumentException,
    IllegalStateException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doSetMaxActiveLimit(iNewLimit);
        }
      }
      else
      {
        synchronized (this)
        {
          doSetMaxActiveLimit(iNewLimit);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doSetMaxActiveLimit(int iNewLimit)
  throws
    IllegalArgumentException,
    IllegalStateException
  {
    // the pool limits cannot be changed once the pool has been closed
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Changing its MaxActiveLimit is no longer allowed.");
    }

    // validate new maximum limits
    if (iNewLimit <= 0)
    {
      throw new IllegalArgumentException("The specified MaxActiveLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It must be a positive integer.");
    }

    if (iNewLimit < iMinIdleLimit)
    {
      throw new IllegalArgumentException("The specified MaxActiveLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It is less than the current MinIdleLimit value (" +
                                         iMinIdleLimit + ").");
    }

    if (iNewLimit < iMaxIdleLimit)
    {
      throw new IllegalArgumentException("The specified MaxActiveLimit value (" +
                                         iNewLimit +
                                         ") is invalid.  It is less than the current MaxIdleLimit value (" +
                                         iMaxIdleLimit + ").");
    }

    // set the new limit, then balance the idle objects store of the pool
    iMaxActiveLimit = iNewLimit;
    if (bInit)
    {
      // Lowering the limit closes idle members until the total fits, as far as idle members allow.
      adjustIdleList();
    }

    // Waiters are woken on every change of the limit. A raised limit may let a waiting lease
    // create new objects.
    if (manager != null)
    {
      manager.notifyAll();
    }
    else
    {
      notifyAll();
    }
  }


  /**
   * Changes the 3 capacity settings at once.  This can be useful where
   * specifying the values one at a time would pass through a combination
   * that is not allowed.  Legal values follow this rule:
   * <br>0 <= minIdleLimit <= maxIdleLimit <= maxActiveLimit
   * <br>The settings are applied in an order that avoids invalid
   * intermediate states where possible.
   *
   * @param iNewMinIdleLimit           The new minimum number of idle objects
   *                                   the pool should always contain (as an
   *                                   int), or a negative value to leave the
   *                                   setting untouched.
   * @param iNewMaxIdleLimit           The new maximum number of idle objects
   *                                   the pool may contain (as an int), or a
   *                                   negative value to leave the setting
   *                                   untouched.
   * @param iNewMaxActiveLimit         The new maximum number of objects the
   *                                   pool may contain (as an int), or a
   *                                   negative value to leave the setting
   *                                   untouched.
   * @exception  IllegalArgumentException Thrown when one or more of the
   *                                   provided values is outside of its
   *                                   valid range.
   * @exception  IllegalStateException The pool has been closed.
   * @exception  MaxTotalLimitException Thrown when the manager rejects the
   *                                   new minimum idle limit.
   */
  public void setLimits(int iNewMinIdleLimit,
                        int iNewMaxIdleLimit,
                        int iNewMaxActiveLimit)
  throws
    IllegalArgumentException,
    IllegalStateException,
    MaxTotalLimitException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doSetLimits(iNewMinIdleLimit,
                      iNewMaxIdleLimit,
                      iNewMaxActiveLimit);
        }
      }
      else
      {
        synchronized (this)
        {
          doSetLimits(iNewMinIdleLimit,
                      iNewMaxIdleLimit,
                      iNewMaxActiveLimit);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doSetLimits(int iNewMinIdleLimit,
                           int iNewMaxIdleLimit,
                           int iNewMaxActiveLimit)
  throws
    IllegalArgumentException,
    IllegalStateException,
    MaxTotalLimitException
  {
    int iOldMaxIdle = 0;
    int iOldMaxAct = 0;

    // the pool limits cannot be changed once the pool has been closed
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Changing its MaxActiveLimit is no longer allowed.");
    }

    iOldMaxIdle = getMaxIdleLimit();
    iOldMaxAct = getMaxActiveLimit();

    // if the new lower limits fit within the current upper limits, set the
    // lower limits first; otherwise raise the upper limits first
    if (iNewMinIdleLimit <= iOldMaxIdle  &&
        iNewMaxIdleLimit <= iOldMaxAct)
    {
      // A negative argument leaves that limit unchanged.
      if (iNewMinIdleLimit >= 0)
      {
        doSetMinIdleLimit(iNewMinIdleLimit);
      }
      if (iNewMaxIdleLimit >= 0)
      {
        doSetMaxIdleLimit(iNewMaxIdleLimit);
      }
      if (iNewMaxActiveLimit >= 0)
      {
        doSetMaxActiveLimit(iNewMaxActiveLimit);
      }
    }
    else
    {
      if (iNewMaxActiveLimit >= 0)
      {
        doSetMaxActiveLimit(iNewMaxActiveLimit);
      }
      if (iNewMaxIdleLimit >= 0)
      {
        doSetMaxIdleLimit(iNewMaxIdleLimit);
      }
      if (iNewMinIdleLimit >= 0)
      {
        doSetMinIdleLimit(iNewMinIdleLimit);
      }
    }
  }


  /**
   * Changes this pool's busy wait time.  This is the maximum amount of time an
   * object request will wait for an object to become available, if none is
   * readily available at the time the request was first made.
   *
   * @param lNewLimit                  The new maximum amount of time (in
   *                                   milliseconds) the pool should wait for
   *                                   an object to become available (as a
   *                                   long).
   *                                   <p>
   *                                   Negative values mean waiting
   *                                   indefinitely; 0 means not waiting.
   * @exception  IllegalStateException The pool has been closed.
   */
  public void setBusyWaitTime(long lNewLimit)
  throws IllegalStateException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doSetBusyWaitTime(lNewLimit);
        }
      }
      else
      {
        synchronized (this)
        {
          doSetBusyWaitTime(lNewLimit);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doSetBusyWaitTime(long lNewLimit)
  throws IllegalStateException
  {
    // the pool limits cannot be changed once the pool has been closed
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Changing its BusyWaitTime is no longer allowed.");
    }

    // silently forgive input errors by resetting the value to 'wait indefinitely'
    if (lNewLimit < -1)
    {
      lNewLimit = -1;
    }

    // set new maximum limit
    lBusyWaitTime = lNewLimit;
  }


  /**
   * Changes this pool's idle wait time.  This is the maximum amount of time an
   * idle object can be present in the pool, waiting to be leased, before it
   * gets closed and removed automatically.
   *
   * @param lNewLimit                  The new maximum amount of time (in
   *                                   milliseconds) the pool should keep idle
   *                                   objects around before closing them (as
   *                                   a long).
   *                                   <p>
   *                                   Negative values mean idle objects are
   *                                   never evicted; 0 means they are evicted
   *                                   immediately.
   * @exception  IllegalStateException The pool has been closed.
   */
  public void setIdleWaitTime(long lNewLimit)
  throws IllegalStateException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doSetIdleWaitTime(lNewLimit);
        }
      }
      else
      {
        synchronized (this)
        {
          doSetIdleWaitTime(lNewLimit);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doSetIdleWaitTime(long lNewLimit)
  throws IllegalStateException
  {
    // the pool limits cannot be changed once the pool has been closed
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Changing its IdleWaitTime is no longer allowed.");
    }

    // silently forgive input errors by resetting the value to 'never evict'
    if (lNewLimit < -1)
    {
      lNewLimit = -1;
    }

    // set new maximum limit
    lIdleWaitTime = lNewLimit;

    // adjust existing idle members to this new idle wait time
    setupForEviction();
  }
  

  /**
   * Changes this pool's action to take when the specified limits make it
   * impossible to create anymore member objects at this time.
   *
   * @param sNewAction                 The new action to use.  Must be 0 or 1.
   * @exception  IllegalStateException Thrown when the pool has been closed, or
   *                                   the specified action isn't supported by
   *                                   the pool.
   */
  public void setWhenExhaustedAction(short sNewAction)
  throws IllegalStateException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doSetWhenExhaustedAction(sNewAction);
        }
      }
      else
      {
        synchronized (this)
        {
          doSetWhenExhaustedAction(sNewAction);
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doSetWhenExhaustedAction(short sNewAction)
  throws IllegalStateException
  {
    // this value cannot be changed once the pool has been closed
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.  Changing its WhenExhaustedAction is no longer allowed.");
    }

    // validate new action
    if ( sNewAction != 0  &&
         sNewAction != 1 )
    {
      throw new IllegalStateException("The specified WhenExhaustedAction (" +
                                      sNewAction +
                                      ") is invalid.  It must be one of the ACTION " +
                                      "constants defined in interface IPool, i.e. " +
                                      "either " + 0 + ", or " + 1 + ".");
    }

    // set new exhausted action
    sWhenExhaustedAct = sNewAction;
  }


  /**
   * Makes the pool stop any further object creation, and closes and removes
   * all idle members.
   *
   * @exception  IllegalStateException The pool has already been closed.
   */
  public void close()
  throws IllegalStateException
  {
    try
    {
      lockUsage();
      if (manager != null)
      {
        synchronized (manager)
        {
          doClose();
        }
      }
      else
      {
        synchronized (this)
        {
          doClose();
        }
      }
    }
    finally
    {
      unlockUsage();
    }
  }


  private void doClose()
  throws IllegalStateException
  {
    if (bInit && !bActive)
    {
      throw new IllegalStateException("This pool has already been closed.");
    }

    // close the pool
    bInit = true;
    bActive = false;

    // remove all idle objects from the pool
    adjustIdleList();

    // after closing down the pool, we make sure to delete any pending evictor
    // jobs that might still mess with the internal idle stores.
    setupForEviction();
  }


  /**
   * Takes idle objects out of the pool, activates them, and adds the valid
   * ones to the caller's collection.
   *
   * @param col                        The collection to populate with the
   *                                   requested number of objects.
   * @param iMax                       The maximum size of the collection.
   * @return                           The populated collection, which is the
   *                                   same as what was passed in.
   */
  private Collection allocateIdleObjs(Collection col, int iMax)
  {
    Iterator itr = idleList.keySet().iterator();
    Object obj = null;
    // Idle objects are taken oldest first, until the collection reaches iMax or the idle list runs
    // out.
    while (col.size() < iMax && itr.hasNext())
    {
      obj = itr.next();
      // The object leaves the idle list before activation, so an object that fails validation is
      // closed without being left behind in either map.
      itr.remove();

      obj = activateObject(obj);
      if (obj != null)
      {
        col.add(obj);
      }
    }

    return col;
  }


  /**
   * Activates the specified object, and then marks it as 'active' in the pool.
   *
   * @param obj                        The object taken from the idle objects
   *                                   of the pool.
   * @return                           Returns the now active object when the
   *                                   object was still valid.  If it wasn't
   *                                   valid, it will have been closed already
   *                                   by the pool, and null is returned.
   */
  private Object activateObject(Object obj)
  {
    Object objRet = null;
    boolean bValid = false;

    // call will activate the object
    try
    {
      factory.activate(obj);

      // call will validate the object
      bValid = factory.validate(obj);
    }
    catch (Throwable th)
    {
      bValid = false;
    }

    if (bValid)
    {
      // found our object.  so use it
      objRet = obj;
      // The timestamp marks when the object became active.
      activeList.put(obj, new Long(System.currentTimeMillis()));
    }
    else
    {
      // object is not valid, so destroy it
      try
      {
        // An invalid object is deactivated before it is closed. An exception from either call is
        // swallowed, and the object is dropped from the pool either way.
        factory.deactivate(obj);
        factory.close(obj);
      }
      catch (Throwable ignore)
      {
      }
    }

    return objRet;
  }


  /**
   * Creates new objects on the spot, without exceeding the maximum active
   * limit.  The manager, if any, is asked how many new members may be
   * created.
   *
   * @param col                        The collection to populate with the
   *                                   new objects.  All objects added will
   *                                   have been activated, and are
   *                                   immediately ready for use. 
   * @param iMin                       The minimum acceptable collection size
   *                                   the caller is willing to receive.  If
   *                                   this number can't be created, then no
   *                                   objects will be created.
   * @param iMax                       The maximum size of the collection.
   * @return                           The populated collection, which is the
   *                                   same as what was passed in.
   */
  private Collection extendPool(Collection col, int iMin, int iMax)
  {
    Object obj = null;
    int iNewMin = 0;
    int iNewMax = 0;
    int iNewRes = 0;
    boolean bValid = false;

    // determine how many objects may be created, and then see what the
    // response from the manager is.
    iNewMax = iMaxActiveLimit - getNumMembers();
    if (iNewMax < 0) iNewMax = 0;

    iNewMax = Math.min(iNewMax, (iMax - col.size()));
    // iNewMin is clipped to iNewMax, so the manager is never asked for a minimum above the
    // maximum. A collection that already holds at least iMin objects drives this to 0 or below,
    // and it is then raised to 0.
    iNewMin = Math.min(iNewMax, (iMin - col.size()));
    if (iNewMax < 0) iNewMax = 0;
    if (iNewMin < 0) iNewMin = 0;

    if (iNewMax > 0  &&  manager != null)
    {
      // the manager decides how many new members may be created
      try
      {
        // The manager returns how many members may be created. Any exception from it is treated as
        // permission for none.
        iNewRes = manager.validateMemberCreation(this, iNewMin, iNewMax);
      }
      catch (Throwable th)
      {
        // throwing any exception simply results in zero members being added
        iNewRes = 0;
      }
    }
    else
    {
      iNewRes = iNewMax;
    }

    // A manager answer below the minimum creates nothing. With no manager, iNewRes equals iNewMax,
    // which is at least iNewMin.
    if (iNewRes >= iNewMin)
    {
      // grow pool, one object at a time
      for (int i = 0; i < iNewRes; i++)
      {
        obj = null;
        bValid = false;

        // instantiate the object on the spot
        try
        {
          obj = factory.create();

          // call will initialize the object
          factory.initialize(obj);
        }
        catch (Throwable th)
        {
          obj = null;
        }

        if (obj != null)
        {
          // call will activate the object
          try
          {
            factory.activate(obj);

            // call will validate the object
            bValid = factory.validate(obj);
          }
          catch (Throwable th)
          {
            bValid = false;
          }
          if (bValid)
          {
            // found our object.  so use it
            col.add(obj);
            // New objects go straight into the active list and are never placed in the idle list.
            activeList.put(obj, new Long(System.currentTimeMillis()));
          }
          else
          {
            // object is not valid, so destroy it
            try
            {
              factory.deactivate(obj);
              factory.close(obj);
            }
            catch (Throwable ignore)
            {
            }
          }
        }
      }
    }

    return col;
  }


  /**
   * Schedules, cancels or runs eviction of idle objects, depending on the
   * manager and the idle wait time.
   */
  private void setupForEviction()
  {
    // for any pool which has no manager, schedule the evictor when there
    // are idle objects that may be evicted
    if ( manager == null  &&
         lIdleWaitTime > 0  &&
         getNumIdleMembers() > 0  &&
         getNumMembers() > getMinIdleLimit() )
    {
      // evict after 'lIdleWaitTime' milliseconds
      if ( evictor == null  ||  evictor.isCancelled() )
      {
        evictor = new Evictor();
      }
      evictor.schedule(this, lIdleWaitTime);
    }
    else
    {
      // cancel any scheduled eviction of this pool
      if (evictor != null)
      {
        // Every other case cancels this pool's pending eviction. This includes a closed pool,
        // which has no idle members after adjustIdleList.
        evictor.cancel(this);
      }

      // with a manager, eviction is the manager's job
      if (manager != null)
      {
        manager.runEvictor(this);
      }
      else if (lIdleWaitTime == 0)
      {
        // a zero idle wait time means immediate eviction
        doEvictIdleObjects();
      }
    }
  }


  /**
   * Removes or creates any number of idle objects that are required to
   * balance out the idle list to the idle maxima and minima.  This operation
   * doesn't affect the active objects in the pool.
   */
  private void adjustIdleList()
  {
    int minIdleSize = iMinIdleLimit;
    int maxIdleSize = iMaxIdleLimit;

    // for closed pools, reduce the idle members to zero
    if (bInit && !bActive)
    {
      maxIdleSize = 0;
      minIdleSize = 0;
    }

    // handle total member overflow
    if (getNumMembers() > iMaxActiveLimit  &&  idleList.size() > 0)
    {
      // shutdown the idle members currently in the pool
      Iterator iter = idleList.keySet().iterator();
      // i tracks the member count as each idle member is removed. Example: 17 members with a limit
      // of 15 closes two idle objects.
      for (int i = getNumMembers();
           i > iMaxActiveLimit  &&  iter.hasNext();
           i--)
      {
        try
        {
          factory.close( iter.next() );
        }
        catch (Throwable ignore)
        {
        }
        iter.remove();
      }
    }

    // handle excess idle members
    if (idleList.size() > maxIdleSize)
    {
      // shutdown the idle members currently in the pool
      Iterator iter = idleList.keySet().iterator();
      for (int i = idleList.size();
           i > maxIdleSize  &&  iter.hasNext();
           i--)
      {
        try
        {
          factory.close( iter.next() );
        }
        catch (Throwable ignore)
        {
        }
        iter.remove();
      }
    }

    // handle idle members shortage
    if (getNumMembers() < minIdleSize)
    {
      // grow the idle members currently in the pool
      for (int i = getNumMembers();
           i < minIdleSize;
           i++)
      {
        // create new idle member to fill the pool with
        try
        {
          Object newObj = factory.create();

          factory.initialize(newObj);
          idleList.put(newObj, new Long(System.currentTimeMillis()));
        }
        catch (Throwable ignore)
        {
          // ignore any failure, the pool will simply not reach the
          // configured minimum limit
        }
      }
    }
  }

}
