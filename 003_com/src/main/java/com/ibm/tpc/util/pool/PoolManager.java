package com.ibm.tpc.util.pool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
  A default implementation of {@link IPoolManager} which
 *  stores all managed pools in internal data
 *  structures and provides pool management functionalities.
 */

public class PoolManager implements IPoolManager {

    private static final int DEFAULT_MAX_TOTAL_LIMIT = 100;
    /** This HashMap stores all mapping {poolName(String)) : Pool(IPool)} */
    private HashMap poolMap;
    /** Keep track of the PoolManager's status, i.e. still working or is closed */
    private boolean bActive;
    /** Keep track of the MaxTotalLimit applications for this PoolManager */
    private int iMaxTotalLimit;
    /** Reference to an Evictor to perform idle member eviction */
    private Evictor evictor;

    /* ------------------- CONSTRUCTORS ------------------------------ */

    /**
     * Creates a new PoolManager with the default maxTotalLimit value.
     */
    public PoolManager() {
	this(DEFAULT_MAX_TOTAL_LIMIT);
    }

    /**
     * Creates a new PoolManager with a pre-defined maxTotalLimit value.
      @param maxTotal the maximum total number of members among all pools belonging
     *            to this manager <i>combined</i> that this pool manager should control.
      @throws IllegalArgumentException if the {@code maxTotal} argument is less than or equal to zero.
     */
    public PoolManager(int maxTotal) {
        // sanity check
        if (maxTotal <= 0) {
            throw new IllegalArgumentException(
                    "The specified MaxTotalLimit value ("
                            + maxTotal
                            + ") is "
                            + "invalid.  It must be a positive integer.");
        }

        // initialize internal data structures
        poolMap = new HashMap();
        bActive = true;
        iMaxTotalLimit = maxTotal;

        // create the Evictor
        evictor = new Evictor();
    }


    /* ------------------- GETTER/INFORMATIONAL METHODS ---------------- */

    /* (non-Javadoc)
     * @see IPoolManager#isPoolManagerActive()
     */
    public final boolean isPoolManagerActive() {
        return bActive;
    }

    /* (non-Javadoc)
     * @see IPoolManager#getDefaultMaxTotalLimit()
     */
    public int getDefaultMaxTotalLimit() {
        return DEFAULT_MAX_TOTAL_LIMIT;
    }

    /* (non-Javadoc)
     * @see IPoolManager#getMaxTotalLimit()
     */
    public final int getMaxTotalLimit() {
        return iMaxTotalLimit;
    }

    /**
     * {@inheritDoc}
      */
    public synchronized int getSumMinIdleLimits() {
        int sum = 0;
        Iterator iter = poolMap.values().iterator();
        while (iter.hasNext()) {
            IPool pool = (IPool) iter.next();
            sum += pool.getMinIdleLimit();
        }
        return sum;
    }

    /* (non-Javadoc)
     * @see IPoolManager#getNumMembers()
     */
    public synchronized int getNumMembers() {
        int sum = 0;
        Iterator iter = poolMap.values().iterator();
        while (iter.hasNext()) {
            IPool pool = (IPool) iter.next();
            sum += pool.getNumMembers();
        }
        return sum;
    }

    /* (non-Javadoc)
     * @see IPoolManager#getNumActiveMembers()
     */
    public synchronized int getNumActiveMembers() {
        int sum = 0;
        Iterator iter = poolMap.values().iterator();
        while (iter.hasNext()) {
            IPool pool = (IPool) iter.next();
            sum += pool.getNumActiveMembers();
        }
        return sum;
    }

    /* (non-Javadoc)
     * @see IPoolManager#getNumIdleMembers()
     */
    public synchronized int getNumIdleMembers() {
        int sum = 0;
        Iterator iter = poolMap.values().iterator();
        while (iter.hasNext()) {
            IPool pool = (IPool) iter.next();
            sum += pool.getNumIdleMembers();
        }
        return sum;
    }

    /* (non-Javadoc)
     * @see IPoolManager#getNumPools()
     */
    public final int getNumPools() {
        return poolMap.size();
    }

    /* (non-Javadoc)
     * @see IPoolManager#getPools()
     */
    public final Collection getPools() {
        ArrayList alTemp = null;
        // Returns a copy, so callers cannot change the manager's map through it.
        alTemp = new ArrayList(poolMap.values());
        return alTemp;
    }

    /* (non-Javadoc)
     * @see IPoolManager#getPool(java.lang.String)
     */
    public synchronized IPool getPool(String strPoolName) {
        return (IPool) (poolMap.get(strPoolName));
    }


    /* ------------------- MANAGER-RELATED METHODS --------------------- */

    /* (non-Javadoc)
     * @see IPoolManager#setMaxTotalLimit(int)
     */
    public synchronized void setMaxTotalLimit(int iNewLimit)
            throws IllegalArgumentException,
                   MaxTotalLimitException,
                   IllegalStateException {
        // local variables
        int iDiscrepancy = 0;

        // check the working status
        if (!bActive)
            throw new IllegalStateException(
                    "This pool manager has already been closed.  Changing its "
                            + "MaxTotalLimit is no longer allowed.");

        // sanity check
        if (iNewLimit < getSumMinIdleLimits())
            throw new IllegalArgumentException(
                                               "The specified MaxTotalLimit value ("
                                                       + iNewLimit
                                                       + ") is invalid.  It must be "
                                                       + "greater than or equal to the sum of "
                                                       + "all MinIdleLimit values of all managed pools ("
                                                       + getSumMinIdleLimits() + ").");

        // check to be sure new value agrees with current non-removable pool members
        int iTemp = getEffectiveNumNonRemovableMembers();
        // Active members cannot be freed by rebalancing, so a limit below them can never be met.
        if (iNewLimit < iTemp)
            throw new MaxTotalLimitException(
                                             "The specified MaxTotalLimit value ("
                                                     + iNewLimit
                                                     + ") is invalid.  It must be "
                                                     + "greater than or equal to the total "
                                                     + "number of non-removable pool members (" + iTemp
                                                     + ").");

        // else, we can go ahead and try to reset the MaxTotalLimit

        // check our current level of pool members against the proposed new limit
        iDiscrepancy = getEffectiveNumMembers() - iNewLimit;
        // When the current effective count exceeds the new limit, the whole excess must be freed
        // before the limit changes; a partial result leaves the old limit in place.
        if ((iDiscrepancy > 0) && (iDiscrepancy > rebalancePools(iDiscrepancy, iDiscrepancy)))
            throw new MaxTotalLimitException(this, 0, 0);

        // set the new MaxTotalLimit value
        iMaxTotalLimit = iNewLimit;

        // notify all threads in order to allow limit increase to be seen in waiting threads
        notifyAll();

        // done
    }

    /* (non-Javadoc)
     * @see IPoolManager#addPool(IPool)
     */
    public synchronized void addPool(IPool newPool)
            throws IllegalArgumentException,
                   MaxTotalLimitException,
                   IllegalStateException {
        // local variables
        int iDiscrepancy = 0;
        int iNewMinIdle = 0;
        int iNewMembers = 0;
        int iNewNonRemv = 0;

        // ensure we're still active
        if (!bActive)
            throw new IllegalStateException(
                    "This pool manager has already been closed.  Adding additional pools "
                            + "is no longer allowed.");

        // sanity check
        if (poolMap.get(newPool.getPoolName()) != null)
            throw new IllegalArgumentException(
                                               "The given pool's name (" + newPool.getPoolName()
                                                       + ") is not unique under this manager.");

        // check to see if we can absorb the new pool without causing a MaxTotalLimitException
        iNewMinIdle = getSumMinIdleLimits() + newPool.getMinIdleLimit();
        // A joining pool counts as the larger of its member count and its min idle limit, matching
        // getEffectiveNumMembers.
        iNewMembers = getEffectiveNumMembers() + Math.max(newPool.getNumMembers(),
                newPool.getMinIdleLimit());
        iNewNonRemv = getEffectiveNumNonRemovableMembers() + Math.max(newPool.getNumActiveMembers(),
                newPool.getMinIdleLimit());
        if (iMaxTotalLimit < iNewMinIdle)
            throw new MaxTotalLimitException(this, iNewMinIdle, 0);
        if (iMaxTotalLimit < iNewNonRemv)
            throw new MaxTotalLimitException(this, 0, iNewNonRemv);

        // remember any manager that the new pool currently belongs to
        IPoolManager oldManager = newPool.getPoolManager();

        // now check to see whether we will need to redistribute (rebalance)
        iDiscrepancy = iNewMembers - iMaxTotalLimit;
        // The pool must be in the map during rebalancing so its own idle members can be freed as
        // well.
        if (iDiscrepancy > 0) {
            // we must temporarily add the new pool to this manager so it can assist in rebalancing
            try {
                newPool.setPoolManager(this);
                poolMap.put(newPool.getPoolName(),
                            newPool);

                // now try to rebalance
                if (iDiscrepancy > rebalancePools(iDiscrepancy, iDiscrepancy))
                    throw new MaxTotalLimitException(this, 0, 0);
            } finally {
                // make sure the pool gets removed from this manager
                poolMap.remove(newPool.getPoolName());
                newPool.setPoolManager(oldManager);
            }
        }
        // check to see whether the new pool is already managed elsewhere
        if (oldManager != null) {
            // the pool is already managed, so we need to remove it from the other manager
            oldManager.removePool(newPool,
                    false);
        }
        // we can absorb the new pool, so register it for good
        newPool.setPoolManager(this);
        poolMap.put(newPool.getPoolName(),
                    newPool);

        // run the evictor in case we now have excess idle members
        runEvictor(newPool);
    }

    /* (non-Javadoc)
     * @see IPoolManager#removePool(java.lang.String, boolean)
     */
    public synchronized boolean removePool(String strPoolName,
                                           boolean bClose)
            throws IllegalStateException {
        // ensure we're still active
        if (!bActive)
            throw new IllegalStateException(
                    "This pool manager has already been closed.  Removing additional pools "
                            + "is no longer allowed.");

        // call the overloaded method
        boolean bRetVal = false;
        IPool pool = (IPool) poolMap.get(strPoolName);
        if (pool != null)
            bRetVal = removePool(pool,
                    bClose);

        // done
        return bRetVal;
    }

    /* (non-Javadoc)
     * @see IPoolManager#removePool(IPool, boolean)
     */
    public synchronized boolean removePool(IPool oldPool,
                                           boolean bClose) throws IllegalStateException {

        // ensure we're still active
        if (!bActive)
            throw new IllegalStateException(
                    "This pool manager has already been closed.  Removing additional pools "
                            + "is no longer allowed.");

        // sanity check
        boolean bOk = false;
        // The pool is removed only when the map holds this same instance under its name; a
        // different pool with an equal name is left alone.
        if (poolMap.get(oldPool.getPoolName()) == oldPool) {
            oldPool.setPoolManager(null);
            poolMap.remove(oldPool.getPoolName());
            // Any scheduled eviction for the removed pool is cancelled so the evictor does not act
            // on a pool this manager no longer owns.
            evictor.cancel(oldPool);
            if (bClose)
                oldPool.close();
            bOk = true;
        }
        return bOk;

        // as opposed to {@link addPool}, removing a pool never causes rebalancing or MaxTotalLimit exceptions
    }

    /* (non-Javadoc)
     * @see IPoolManager#close()
     */
    public synchronized void close() throws IllegalStateException {
        // ensure we're still active
        if (!bActive)
            throw new IllegalStateException(
                    "This pool manager has already been closed.");

        // remove each pool...
        ArrayList alTemp = new ArrayList(poolMap.values());
        // Iterates over a copy because removePool changes poolMap.
        for (int i = 0; i < alTemp.size(); i++) {
            removePool((IPool) alTemp.get(i),
                    true);
        }
        // The flag is cleared only after the loop, because removePool throws once the manager is
        // inactive.
        bActive = false;
    }


    /* ------------------- POOL MANAGEMENT-RELATED METHODS ------------- */

    /* (non-Javadoc)
     * @see IPoolManager#runEvictor(IPool)
     */
    public void runEvictor(IPool pool) throws IllegalArgumentException,
                                      IllegalStateException {
        // ensure we're still active
        if (!bActive)
            throw new IllegalStateException(
                    "This pool manager has already been closed.  Additional evictions "
                            + "are no longer allowed.");

        // sanity check
        if (poolMap.get(pool.getPoolName()) != pool)
            throw new IllegalArgumentException(
                                               "The specified pool is not a member of this pool manager.");

        // check the pool status to see if an evictor thread is really needed
        if ((pool.getIdleWaitTime() > 0) && (pool.getNumIdleMembers() > 0)
            && (pool.getNumMembers() > pool.getMinIdleLimit())) {
            // schedule the evictor if there are idle members in the pool that may be evicted,
            // and the pool holds more members than its min idle limit
            evictor.schedule(pool,
                             pool.getIdleWaitTime());
        } else {
            // there are no idle objects, or the min idle limit covers all members
            // --> cancel any current schedule that exists for the evictor;
            // with a zero idle wait time, evict right away
            evictor.cancel(pool);
            // A zero idle wait time means idle members are evicted at once instead of on a
            // schedule.
            if (pool.getIdleWaitTime() == 0)
                pool.evictIdleObjects();
        }
        // done
    }

    /* (non-Javadoc)
     * @see IPoolManager#validateNewMinIdleLimit(IPool, int)
     */
    public void validateNewMinIdleLimit(IPool pool,
                                        int iNewLimit) throws MaxTotalLimitException, IllegalStateException {
        // local variables
        int iDiscrepancy = 0;
        int iNewMinIdleDelta = 0;
        int iNewSumMinIdleLim = 0;
        int iNewSumPoolMembrs = 0;
        int iNewSumNonRemvble = 0;

        // ensure we're still active
        if (!bActive)
            throw new IllegalStateException(
                    "This pool manager has already been closed.  Additional validations "
                            + "are no longer allowed.");

        // sanity check the input
        if (poolMap.get(pool.getPoolName()) != pool)
            throw new IllegalArgumentException(
                                               "The specified pool is not a member of this pool manager.");

        // compute the totals as they would be with the new min idle limit
        iNewMinIdleDelta = iNewLimit - pool.getMinIdleLimit();
        iNewSumMinIdleLim = getSumMinIdleLimits() + iNewMinIdleDelta;
        // The pool's old effective contribution is swapped for its contribution under the new
        // limit. Example: 4 members, old limit 2, new limit 7 adds max(4,7)-max(4,2)=3.
        iNewSumPoolMembrs = getEffectiveNumMembers()
                + Math.max(pool.getNumMembers(),
                        iNewLimit)
                - Math.max(pool.getNumMembers(),
                        pool.getMinIdleLimit());
        iNewSumNonRemvble = getEffectiveNumNonRemovableMembers()
                            + Math.max(pool.getNumActiveMembers(),
                                    iNewLimit)
                            - Math.max(pool.getNumActiveMembers(),
                                    pool.getMinIdleLimit());

        // if we can't even keep up with all the min idle values, then bail
        if (iMaxTotalLimit < iNewSumMinIdleLim) {
            throw new MaxTotalLimitException(this, iNewSumMinIdleLim, 0);
        }
        // if we can't even keep track of all the non-removable pool members, then bail
        else if (iMaxTotalLimit < iNewSumNonRemvble) {
            throw new MaxTotalLimitException(this, 0, iNewSumNonRemvble);
        }
        // see if we need to rebalance
        else {
            iDiscrepancy = iNewSumPoolMembrs - iMaxTotalLimit;
            if (iDiscrepancy > 0) {
                // a redistribution of pool members is required
                if (iDiscrepancy > rebalancePools(iDiscrepancy, iDiscrepancy))
                    throw new MaxTotalLimitException(this, 0, 0);
            }
        }

        // after running all this, we're still here, so we can go ahead with the new value
        return;
    }

    /* (non-Javadoc)
     * @see IPoolManager#validateMemberCreation(IPool, int, int)
     */
    public int validateMemberCreation(IPool pool,
                                      int iMinObjs,
                                      int iMaxObjs) throws MaxTotalLimitException,
                                                   IllegalStateException {
        // local variables
        int iCount = 0;
        int iEffMinDelta = 0;
        int iEffMaxDelta = 0;
        int iEffRemvDelta = 0;
        int iDiscrepancy1 = 0;
        int iDiscrepancy2 = 0;

        // check the working status
        if (!bActive)
            throw new IllegalStateException(
                    "This pool manager has already been closed.  Additional validations "
                            + "are no longer allowed.");

        // sanity check the input
        if (poolMap.get(pool.getPoolName()) != pool)
            throw new IllegalArgumentException(
                                               "The specified pool is not a member of this pool manager.");

        // the minimum and maximum delta effect this creation request will have
        iEffMinDelta = Math.max(pool.getNumMembers() + iMinObjs,
                pool.getMinIdleLimit()) - Math.max(pool.getNumMembers(),
                pool.getMinIdleLimit());
        // Deltas count only growth above the min idle limit, since the limit is already reserved.
        // Example: 2 members, min idle 5, iMaxObjs 4 gives max(6,5)-max(2,5)=1.
        iEffMaxDelta = Math.max(pool.getNumMembers() + iMaxObjs,
                pool.getMinIdleLimit()) - Math.max(pool.getNumMembers(),
                pool.getMinIdleLimit());

        // the requested minimum number of active members that we'll need to accommodate
        iEffRemvDelta = Math.max(pool.getNumActiveMembers() + iMinObjs,
                pool.getMinIdleLimit()) - Math.max(pool.getNumActiveMembers(),
                pool.getMinIdleLimit());

        // check to see whether we can accommodate at least the minimum level of requested objects
        if (iMaxTotalLimit < (getEffectiveNumNonRemovableMembers() + iEffRemvDelta))
            throw new MaxTotalLimitException(this, 0,
                                             (getEffectiveNumNonRemovableMembers() + iEffRemvDelta));

        // compute our current level of pool members against the proposed new limits
        iDiscrepancy1 = (getEffectiveNumMembers() + iEffMinDelta) - iMaxTotalLimit;
        // iDiscrepancy2 is how many members must be freed to allow all iMaxObjs; zero or less
        // means no freeing is needed.
        iDiscrepancy2 = (getEffectiveNumMembers() + iEffMaxDelta) - iMaxTotalLimit;

        // determine if we have enough open MaxTotalLimit slots for the requested amount of connections
        if (iDiscrepancy2 <= 0) {
            // we have enough open slots - proceed
            iCount = iMaxObjs;
        } else {
            // see if we can use redistribution to *absolutely* meet our needs (min)
            try {
                // At least one member must be requested, since rebalancePools rejects a minimum of
                // zero or less; when iDiscrepancy1 is not positive the minimum already fits and
                // any freeing is a bonus.
                iCount = rebalancePools(Math.max(1,
                        iDiscrepancy1),
                        iDiscrepancy2);
            } catch (MaxTotalLimitException mtle) {
                // A failed rebalance is fatal only when even the minimum request does not fit;
                // otherwise creation proceeds within the current free slots.
                if (iDiscrepancy1 > 0) {
                    // without redistribution, there is definitely nothing we can do... bail.
                    throw mtle;
                } else {
                    // nothing could be freed, but the minimum fits without redistribution
                    iCount = 0;
                }
            }

            // Freeing fewer than iDiscrepancy1 members means even iMinObjs cannot be honoured.
            if (iCount < iDiscrepancy1) {
                // certainly no hope...
                throw new MaxTotalLimitException(this, 0, 0);
            }
            // Freed members beyond iDiscrepancy2 are not needed, so the count is capped before
            // converting it to a creation count.
            if (iCount > iDiscrepancy2) {
                // can only create the maximum that was requested
                iCount = iDiscrepancy2;
            }
            // Converts the freed count into a creation count: members still lacking after freeing
            // are subtracted from the request. Example: iMaxObjs=5, iDiscrepancy2=3, 2 freed gives
            // 5-(3-2)=4.
            iCount = iMaxObjs - (iDiscrepancy2 - iCount);
        }
        return iCount;
    }


    /* ------------------- HELPER-RELATED METHODS ---------------------- */

    /**
     * A <em>helper</em> method which sums, over all managed pools, the larger of each
     * pool's number of members and its minimum idle limit.
      @return effective number of members counted against the MaxTotalLimit
     *          of this manager
      @see #getNumMembers()
     */
    synchronized int getEffectiveNumMembers() {
        int sum = 0;
        Iterator iter = poolMap.values().iterator();
        while (iter.hasNext()) {
            IPool pool = (IPool) iter.next();
            // A pool counts as at least its min idle limit even with fewer members, so the limit's
            // capacity stays reserved.
            sum += Math.max(pool.getNumMembers(),
                    pool.getMinIdleLimit());
        }
        return sum;
    }

    /**
     * A <em>helper</em> method which sums, over all managed pools, the number of idle
     * members that could be removed without dropping the pool below its minimum idle limit.
      @return number of removable idle members still considered attached and controlled
     *          by this manager
      @see #getNumIdleMembers()
     */
    synchronized int getEffectiveNumRemovableMembers() {
        int sum = 0;
        Iterator iter = poolMap.values().iterator();
        while (iter.hasNext()) {
            IPool pool = (IPool) iter.next();
            // A pool can give up idle members only down to its min idle limit. Example: 8 members,
            // 3 idle, min idle 6 gives min(3,2)=2; a pool at or below its limit gives 0.
            sum += Math.min(pool.getNumIdleMembers(),
                            Math.max(0,
                                    (pool.getNumMembers() - pool.getMinIdleLimit())));
        }
        return sum;
    }

    /**
     * A <em>helper</em> method which sums, over all managed pools, the larger of each
     * pool's number of active members and its minimum idle limit.
      @return number of members that are non-removable and still considered attached
     *          to and controlled by this manager
      @see #getNumActiveMembers()
     */
    synchronized int getEffectiveNumNonRemovableMembers() {
        int sum = 0;
        Iterator iter = poolMap.values().iterator();
        while (iter.hasNext()) {
            IPool pool = (IPool) iter.next();
            // Active members plus members held for the min idle limit cannot be reclaimed by
            // rebalancing.
            sum += Math.max(pool.getNumActiveMembers(),
                    pool.getMinIdleLimit());
        }
        return sum;
    }

    /**
     * A <em>helper</em> method which attempts to best-effort redistribute
     * the idle members in all managed pools by removing idle members above
     * each pool's minimum idle limit, evening out the idle counts of the pools.
      @param iMinFree
     *             the <em>minimum</em> number of free member connections that this
     *             method should try to attain.
      @param iMaxFree
     *             the <em>maximum</em> number of free member connections that this
     *             method should try to attain.
      @return the number of idle members that were removed.
      @throws MaxTotalLimitException if iMinFree cannot be reclaimed.
     */
    private synchronized int rebalancePools(int iMinFree,
                                            int iMaxFree) throws MaxTotalLimitException {
        // local vars
        LinkedList llPools = null;
        int iSumIdle = 0;
        int iSumRemv = 0;
        int iAvgIdle = 0;
        int iTotFreed = 0;
        HashMap hmRmvCntr = null;
        int iTmpTotl = 0;
        int iTmpIdle = 0;
        int iTmpRemv = 0;
        IPool curr = null;
        boolean bNewRemv = true;
        Integer temp = null;

        // sanity check
        if ((iMinFree <= 0) || (iMinFree > iMaxFree))
            throw new IllegalArgumentException(
                                               "The specified values for min/max (" + iMinFree + "/" + iMaxFree
                                                       + ") are invalid");

        // count the idle members of all pools that are removable
        //  after taking into account their minidle limits
        iSumRemv = getEffectiveNumRemovableMembers();

        // check to see if it's even worth it, or the pool members are exhausted
        //(we can't remove what ain't there!)
        if (iMinFree > iSumRemv) {
            // The exception reports the members that cannot be removed, that is, all members minus
            // the removable ones.
            throw new MaxTotalLimitException(this, 0, (getNumMembers() - iSumRemv));
        } else if (iMaxFree > iSumRemv) {
            // The maximum is capped at what is removable, so the loop cannot ask for more than
            // exists.
            iMaxFree = iSumRemv;
        }

        // init vars, and iterate for as long as we need and can
        llPools = new LinkedList();
        hmRmvCntr = new HashMap();
        while ((iMaxFree > 0) && bNewRemv) {
            // refresh vars, and retrieve new averages
            llPools.clear();
            iSumRemv = 0;
            iSumIdle = 0;
            bNewRemv = false;
            for (Iterator iter = poolMap.values().iterator(); iter.hasNext();) {
                curr = (IPool) iter.next();
                temp = (Integer) hmRmvCntr.get(curr);
                iTmpRemv = (temp == null) ? 0 : temp.intValue();
                // Totals and idle counts are reduced by removals already negotiated, because
                // nothing is actually removed until after the loop.
                iTmpTotl = curr.getNumMembers() - iTmpRemv;
                iTmpIdle = curr.getNumIdleMembers() - iTmpRemv;

                // disqualify pools with no idle or removable capacity
                if ((iTmpIdle > 0) && (iTmpTotl > curr.getMinIdleLimit())) {
                    llPools.add(curr);
                    iSumIdle += iTmpIdle;
                    iSumRemv += Math.min(iTmpIdle, (iTmpTotl - curr.getMinIdleLimit()));
                }
            }

            // try to negotiate with each pool to remove average capacity
            iAvgIdle = (iSumIdle - iMaxFree) / llPools.size();
            for (Iterator iter = llPools.iterator(); iter.hasNext();) {
                curr = (IPool) iter.next();
                temp = (Integer) hmRmvCntr.get(curr);
                iTmpRemv = (temp == null) ? 0 : temp.intValue();
                iTmpTotl = curr.getNumMembers() - iTmpRemv;
                iTmpIdle = curr.getNumIdleMembers() - iTmpRemv;
                // Removable capacity is limited both by the idle members left and by the members
                // above the min idle limit, after subtracting removals already negotiated.
                iTmpRemv = Math.min(iTmpIdle, (iTmpTotl - curr.getMinIdleLimit()));

                // determine if it exceeds the average
                if ((iTmpRemv > 0) && (iTmpIdle > iAvgIdle)) {
                    // more idle members than average, so add delta to its rmv counter if possible
                    iTmpRemv = Math.min(iTmpRemv, (iTmpIdle - iAvgIdle));
                    // Both budgets shrink by each negotiated removal; the outer loop ends once
                    // iMaxFree reaches zero or a pass negotiates nothing new.
                    iMinFree -= iTmpRemv;
                    iMaxFree -= iTmpRemv;
                    if (temp != null)
                        iTmpRemv += temp.intValue();
                    // The map holds each pool's cumulative negotiated removal count across passes,
                    // not just this pass's share.
                    hmRmvCntr.put(curr, (temp = new Integer(iTmpRemv)));
                    bNewRemv = true;
                }
            }

            // another pass follows as long as more can be freed
            // and new removals were negotiated in this pass
        }

        // finally, disconnect free pool members and return results
        for (Iterator iter = hmRmvCntr.keySet().iterator(); iter.hasNext();) {
            curr = (IPool) iter.next();
            temp = (Integer) hmRmvCntr.get(curr);
            curr.removeIdleMembers(temp);
            iTotFreed += temp.intValue();
        }

        // done!!!
        return iTotFreed;
    }


}
