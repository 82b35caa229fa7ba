package com.ibm.tpc.infrastructure.threads;

import com.ibm.tpc.util.pool.IPoolManager;
import com.ibm.tpc.util.pool.IPoolableObjectFactory;
import com.ibm.tpc.util.pool.MaxTotalLimitException;
import com.ibm.tpc.util.pool.Pool;
import com.ibm.tpc.util.pool.PoolCapacityException;
import com.ibm.tpc.util.pool.PoolExhaustedException;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

/**
 * abstract base class for threading pool.
 */
public abstract class TPCThreadPool extends Pool
{
    
    // Default configuration settings
    private static final int   DEFAULT_MIN_IDLE_LIMIT     =           1;
    /**
     * Twenty idle threads is below the active limit of 25, so a burst can lease past the idle
     * ceiling while surplus idle threads are trimmed back to 20 on release.
     */
    private static final int   DEFAULT_MAX_IDLE_LIMIT     =          20;
    private static final int   DEFAULT_MAX_ACTIVE_LIMIT   =          25;
    /**
     * Thirty minutes in milliseconds (30 * 60 * 1000), the longest join to an idle thread before
     * it is dropped from the idle list.
     */
    private static final int   DEFAULT_IDLE_WAIT_TIME     =     1800000;
    
    // Key names for property values used for configuration settings.
    private static final String CONFIG_DATA_MINIDLE   = "MinIdleLimit";
    private static final String CONFIG_DATA_MAXIDLE   = "MaxIdleLimit";
    private static final String CONFIG_DATA_MAXACTIVE = "MaxActiveLimit";
    private static final String CONFIG_DATA_BUSYWAIT  = "BusyWaitTime";
    private static final String CONFIG_DATA_IDLEWAIT  = "IdleWaitTime";
    /**
     * Keys are matched with equalsIgnoreCase, so "maxidlelimit" in the config table is accepted as
     * MaxIdleLimit.
     */
    private static final String CONFIG_DATA_EXACTION  = "WhenExhaustedAction";

    /**
     * Holds -1 or more: setIdleWaitTime raises anything below -1 to -1, and initialize only stores
     * parsed values of -1 or more.
     */
    protected long lIdleWaitTime;

    /**
     * Shared with the manager, so every pool and the manager write to the same trace logger.
     */
    protected ILogger traceLogger = TPCThreadPoolManager.traceLogger;
    
    /**
     * Construct a new pool. The caller must call the initialize() method before
     * using this new pool.
     * 
     * @param strPoolName
     *            - the name used to identify or describe this pool.
     * @param ipof
     *            - the factory that manufactures objects that will be kept in
     *            the pool.
     */
    public TPCThreadPool(String strPoolName,
                         IPoolableObjectFactory ipof)
    {
        // The busy wait and exhausted action are fixed by the other constructor, so only the idle
        // and active limits and the idle wait take defaults here.
        this(strPoolName,
             ipof,
             DEFAULT_MIN_IDLE_LIMIT,
             DEFAULT_MAX_IDLE_LIMIT,
             DEFAULT_MAX_ACTIVE_LIMIT,
             DEFAULT_IDLE_WAIT_TIME);
    }

    /**
     * Construct a new pool. The caller must call the initialize() method before
     * using this new pool.
     * 
     * @param strPoolName
     *            - the name used to identify or describe this pool.
     * @param ipof
     *            - the factory that manufactures objects that will be kept in
     *            the pool.
     * @param iInitMinIdleLimit
     *            - the lower limit for the number of thread objects to have in
     *            the pool that are not actively leased out.
     * @param iInitMaxIdleLimit
     *            - the upper limit for the number of thread objects to have in
     *            the pool that are not actively leased out.
     * @param iInitMaxActiveLimit
     *            - the maximum number of thread objects in the pool, limiting
     *            the total number that can be managed at one time.
     * @param lInitIdleWaitTime
     *            - the number of milliseconds to wait for the death of all idle
     *            threads before removing them from the pool's internal idle
     *            list.
     */
    public TPCThreadPool(String strPoolName,
                         IPoolableObjectFactory ipof,
                         int iInitMinIdleLimit,
                         int iInitMaxIdleLimit,
                         int iInitMaxActiveLimit,
                         long lInitIdleWaitTime)
    {
        // A busy wait of 0 and exhausted action 1 are passed straight to Pool; setBusyWaitTime and
        // setWhenExhaustedAction are no-ops here, so these stay fixed.
        super(strPoolName,
              ipof,
              iInitMinIdleLimit,
              iInitMaxIdleLimit,
              iInitMaxActiveLimit,
              0,
              -1,
              (short) 1);
        
        // set the configuration parameter specific to this subclass.
        setIdleWaitTime(lInitIdleWaitTime);
    }
    
    /**
     * Initialize pool attribute members. The initialize() method
     * looks for configuration data records with the qualifier
     * of getConfigDataQualifier() and attempts to recognize the following
     * attributes:
     * <ul>
     *    <li>MinIdleLimit</li>
     *    <li>MaxIdleLimit</li>
     *    <li>MaxActiveLimit</li>
     *    <li>BusyWaitTime</li>
     *    <li>IdleWaitTime</li>
     *    <li>WhenExhaustedAction</li>
     * </ul>
     *
     * If values can be parsed from the information found on the limit and
     * idle wait attributes, an attempt will be made to set up the corresponding 
     * parameters. BusyWaitTime and WhenExhaustedAction are ignored.
     */
    @Override
    public void initialize()
    {
        /////////////////////////////////////////////////////////////////////
        //
        // For every Configuration Value:
        // 1) get the text based value from the config table using the
        //    qualifier associated with this pool.
        // 2) If a value is found, parse it to a number then update
        //    the corresponding setting with the new value.
        // 3) log any parse or set errors and simply don't adjust
        //    that configuration value.
        //
        /////////////////////////////////////////////////////////////////////
        Properties props    = null;
        String     strKey   = null;
        String     strVal   = null;
        long       lVal     = 0;
        int        iVal     = 0;
        
        // The following variables are used to attempt to change the limit
        // config values as a single operation.  A negative number 
        // value is never valid for any of these limits and so is left
        // as an indication that the current value is acceptable and therefore
        // should remain unchanged.
        int iNewMinIdle = -1;
        // Each of these stays -1 unless its key parses to a number that differs from the current
        // limit.
        int iNewMaxIdle = -1;
        int iNewMaxAct  = -1;

        String strMethod = "initialize";
        
        if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, strMethod);
        }
        
        // Retreive the properties for this pool's qualifier.  this will
        // always return a valid reference to a properties object. If no
        // records can be found, then the properties object will still be
        // empty
        props = TPCThreadPoolManager.getThreadPoolProperties(getConfigDataQualifier());

        // loop through all the properties 
        Enumeration e = props.keys();
        
        // Property order is unspecified, so limits are only collected here and applied together
        // after the loop; applying them one by one could briefly break a min <= max rule.
        while(e.hasMoreElements())
        {
            strKey = (String)e.nextElement();
            strVal = props.getProperty(strKey);
            
            // attempt to recognize the specific value name.
            // certain borderline values will be accepted but left unchanged.
            if(strKey.equalsIgnoreCase(CONFIG_DATA_MINIDLE))
            {
                try
                {
                    // A parsed value equal to the current limit is dropped, so it stays -1 and is
                    // passed as unchanged.
                    iVal = Integer.parseInt(strVal);
                    
                    // only deal with new values
                    if(iVal != this.getMinIdleLimit())
                    {
                        // Allow an attempt to the set the limits at a later time.
                        iNewMinIdle = iVal;
                    }
                }
                catch(NumberFormatException nfe)
                {
                    traceLogger.exception(IRecordType.TYPE_ERR,
                                   this,
                                   strMethod,
                                   nfe,
                                   "Invalid property value: " + strKey + "=" + strVal);
                }
                
                // Parse errors are logged and the limit is left as it was; the loop moves on to
                // the next key.
                continue;
            }
            
            if(strKey.equalsIgnoreCase(CONFIG_DATA_MAXIDLE))
            {
                try
                {
                    iVal = Integer.parseInt(strVal);
                    
                    // only deal with new values
                    if(iVal != this.getMaxIdleLimit())
                    {
                        // Allow an attempt to the set the limits at a later time.
                        iNewMaxIdle = iVal;
                    }
                }
                catch(NumberFormatException nfe)
                {
                    traceLogger.exception(IRecordType.TYPE_ERR,
                                   this,
                                   strMethod,
                                   nfe,
                                   "Invalid property value: " + strKey + "=" + strVal);
                }
                
                continue;
            }
            
            if(strKey.equalsIgnoreCase(CONFIG_DATA_MAXACTIVE))
            {
                try
                {
                    iVal = Integer.parseInt(strVal);
                    
                    // only deal with new values
                    if(iVal != this.getMaxActiveLimit())
                    {
                        // Allow an attempt to the set the limits at a later time.
                        iNewMaxAct = iVal;
                    }
                }
                catch(NumberFormatException nfe)
                {
                    traceLogger.exception(IRecordType.TYPE_ERR,
                                   this,
                                   strMethod,
                                   nfe,
                                   "Invalid property value: " + strKey + "=" + strVal);
                }
                
                continue;
            }
            
            // BusyWaitTime is recognised only so that it is logged as ignored and not silently
            // skipped.
            if(strKey.equalsIgnoreCase(CONFIG_DATA_BUSYWAIT))
            {
                // not processed
                if(traceLogger.isLoggable(IRecordType.TYPE_INFO))
                {
                    traceLogger.text(IRecordType.TYPE_INFO, 
                              this, 
                              strMethod, 
                              "Unsupported property value " + strKey 
                                + " is ignored.");
                }

                continue;
            }
            
            // The idle wait is set directly instead of through setIdleWaitTime, so values below -1
            // are rejected and logged here instead of being raised to -1.
            if(strKey.equalsIgnoreCase(CONFIG_DATA_IDLEWAIT))
            {
                try
                {
                    lVal = Long.parseLong(strVal);
                    
                    // -1 means no join; 0 is kept as given.
                    if(lVal >= -1)
                    {
                        traceLogger.text(IRecordType.TYPE_WARN, 
                                  this, 
                                  strMethod, 
                                  "Refreshed " + getConfigDataQualifier() 
                                    + "." + strKey 
                                    + " setting.  Old=" + lIdleWaitTime
                                    + ", New=" + lVal);
                        
                        lIdleWaitTime = lVal;
                    }
                    else
                    {
                        if(traceLogger.isLoggable(IRecordType.TYPE_ERR))
                        {
                            traceLogger.text(IRecordType.TYPE_ERR, 
                                      this, 
                                      strMethod, 
                                      "Invalid property value: " 
                                        + strKey + "=" + lVal);
                        }
                    }
                }
                catch(NumberFormatException nfe)
                {
                    traceLogger.exception(IRecordType.TYPE_ERR,
                                   this,
                                   strMethod,
                                   nfe,
                                   "Invalid property value: " + strKey + "=" + strVal);
                }
                
                continue;
            }
            
            // Keys that match none of the names fall through the loop with no log entry.
            if(strKey.equalsIgnoreCase(CONFIG_DATA_EXACTION))
            {
                // not processed
                if(traceLogger.isLoggable(IRecordType.TYPE_INFO))
                {
                    traceLogger.text(IRecordType.TYPE_INFO, 
                              this, 
                              strMethod, 
                              "Unsupported property value " + strKey 
                                + " is ignored.");
                }

                continue;
            }
        }
        
        // attempt to change the minIdle, maxIdle and maxActive
        // values.  Acceptable values may be set or adjusted but
        // will have no effect if the values are unchanged.
        if(  iNewMinIdle >= 0
          || iNewMaxIdle >= 0
          || iNewMaxAct  >= 0)
        {
            // The old values are captured before setLimits so both the success and failure
            // messages can show them.
            int iOldMinIdle = getMinIdleLimit();
            int iOldMaxIdle = getMaxIdleLimit();
            int iOldMaxAct  = getMaxActiveLimit();

            try
            {
                // -1 arguments mark limits that stay unchanged. If setLimits throws, the exception
                // is logged and the limits are not reported as refreshed.
                setLimits(iNewMinIdle, iNewMaxIdle, iNewMaxAct);
                traceLogger.text(IRecordType.TYPE_WARN,
                          this,
                          strMethod, 
                          "Refreshed " + getConfigDataQualifier() + " settings."
                            + "  Old:" 
                            + " MinIdleLimit=" + iOldMinIdle
                            + ", MaxIdleLimit=" + iOldMaxIdle
                            + ", MaxActiveLimit=" + iOldMaxAct
                            + "  New:"
                            + " MinIdleLimit=" + iNewMinIdle
                            + ", MaxIdleLimit=" + iNewMaxIdle
                            + ", MaxActiveLimit=" + iNewMaxAct);
            }
            catch(Exception exc)
            {
                // The new values in this message may include -1, which means that limit was left
                // as it was.
                traceLogger.exception(IRecordType.TYPE_ERR,
                               this,
                               strMethod,
                               exc,
                               "Invalid property values."
                                 + "  Old:" 
                                 + " MinIdleLimit=" + iOldMinIdle
                                 + ", MaxIdleLimit=" + iOldMaxIdle
                                 + ", MaxActiveLimit=" + iOldMaxAct
                                 + "  New:"
                                 + " MinIdleLimit=" + iNewMinIdle
                                 + ", MaxIdleLimit=" + iNewMaxIdle
                                 + ", MaxActiveLimit=" + iNewMaxAct);
            }
        }
        
        // invoke the underlying implementation
        super.initialize();
        
        // super.initialize() runs after the limits are applied, so the base pool starts with the
        // configured values.
        if(traceLogger.isLoggable(IRecordType.TYPE_EXIT))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, strMethod);
        }
    }
    
    /**
     * Retrieve the qualifier associated with this pool and used to access
     * configuration data property values.
     * 
     * @return the qualifier string.
     */
    public abstract String getConfigDataQualifier();
    
    /**
     * Retrieve the default minimum number of idle members to be managed by this
     * pool.
     * 
     * @return the default minimum idle limit.
     */
    @Override
    public int getDefaultMinIdleLimit()
    {
        return DEFAULT_MIN_IDLE_LIMIT;
    }
    
    /**
     * Retrieve the default maximum number of idle members to be managed by this
     * pool.
     * 
     * @return the default maximum idle limit.
     */
    @Override
    public int getDefaultMaxIdleLimit()
    {
        return DEFAULT_MAX_IDLE_LIMIT;
    }
    
    /**
     * Retrieve the default maximum number of total members to be managed by
     * this pool.
     * 
     * @return the default maximum active limit.
     */
    @Override
    public int getDefaultMaxActiveLimit()
    {
        return DEFAULT_MAX_ACTIVE_LIMIT;
    }
    
    /**
     * Retrieve the default time to wait for a space to become available from an
     * active pool that, by default, is always be configured to throw exceptions
     * instead of waiting for available space.
     * 
     * @return the default time in milliseconds to wait for active pool space to
     *         become available.
     */
    @Override
    public long getDefaultBusyWaitTime()
    {
        // Always zero, matching the busy wait passed to Pool by the constructor; it cannot be
        // changed because setBusyWaitTime ignores its argument.
        return 0L;
    }
    
    /**
     * Retrieve the default time to wait for members to die off before being
     * purged from the pool's idle list.
     * 
     * @return default idle wait time in milliseconds.
     */
    @Override
    public long getDefaultIdleWaitTime()
    {
        return DEFAULT_IDLE_WAIT_TIME;
    }
    
    /**
     * Retrieve the default code for the action to take when the pool
     * runs out of available members.
     * 
     * @return the default action to use when objects or space is not available.
     */
    @Override
    public short getDefaultWhenExhaustedAction()
    {
        // Must agree with the (short) 1 passed to Pool in the constructor, since
        // setWhenExhaustedAction ignores its argument.
        return 1;
    }
    
    /**
     * Retrieve the number of milliseconds to wait for shutting down idle
     * threads. That is the maximum amount of time to join to members still
     * alive prior to releasing from the idle list. The default is 30
     * minutes (1800000 milliseconds).
     * 
     * @return the number of milliseconds to wait for idle threads to terminate
     *         or -1 if no wait should be done.
     */
    @Override
    public long getIdleWaitTime()
    {
        return lIdleWaitTime;
    }
    
    /**
     * Add an object to pool's internal set of owned and managed objects. This
     * method enforces the fact that only TPCThreads are to be
     * accepted as members.
     * 
     * @param newObj
     *            - the object to be added to the pool.
     * 
     * @throws PoolCapacityException
     *             if there is no space available in the pool (maxIdleLimit
     *             reached).
     * @throws MaxTotalLimitException
     *             if the maximum total number of objects allowed in all the
     *             pools being managed by the pool manager has been reached.
     * @throws IllegalArgumentException
     *             if the object type is not something acceptable to this type of pool.
     * @throws IllegalStateException
     *             if this pool has been closed.
     */
    @Override
    public void addMember(Object newObj) throws PoolCapacityException, MaxTotalLimitException, IllegalArgumentException, IllegalStateException
    {
        String method = "addMember()";
        
        if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, method);
        }

        if(newObj != null)
        {
            // Null is passed on to Pool.addMember without a type check; only non-null objects of
            // another type are rejected here.
            if(!(newObj instanceof TPCThread))
            {
                throw new IllegalArgumentException("The given poolable object's type "
                    + "(" + newObj.getClass().getName() + ")"
                    + " is not supported by this "
                    + "TPCThreadPool.  It must be of type "
                    + "TPCThread.");
            }
        }
        
        // the 'try/finally' ensures that the exit record is logged
        // even when an exception occurs.
        boolean bErr = true;
        try
        {
            super.addMember(newObj);
            bErr = false;
        }
        finally
        {
            if(traceLogger.isLoggable(IRecordType.TYPE_EXIT))
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, this, method, bErr ? "exception occurred" : "");
            }
        }
    }
    
    /**
     * Remove an object from pool's internal set of idle members. This method
     * enforces the fact that only TPCThreads are to be accepted as
     * members.
     * 
     * @param oldObj
     *            - the obj to be checked and removed from the pool.
     * 
     * @return true if the object was removed from the idle list, false
     *         otherwise.
     * 
     * @throws PoolCapacityException
     *             if the indicated member was found but as a leased instance.
     * @throws IllegalArgumentException
     *             if the object type is not something acceptable to this type of pool.
     * @throws IllegalStateException
     *             if this pool has not been initialized.
     */
    @Override
    public boolean removeMember(Object oldObj) throws PoolCapacityException, IllegalArgumentException, IllegalStateException
    {
        String method = "removeMember()";
        
        if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, method);
        }
        
        // As in addMember, null skips the type check and goes to the super class.
        if(oldObj != null)
        {
            if(!(oldObj instanceof TPCThread))
            {
                throw new IllegalArgumentException("The given poolable object's type "
                    + "(" + oldObj.getClass().getName() + ")"
                    + " is not supported by this "
                    + "TPCThreadPool.  It must be of type "
                    + "TPCThread.");
            }
        }
        
        boolean bRet = false;
 
        try
        {
            // If this throws, the exit record logs false because bRet was never assigned.
            bRet = super.removeMember(oldObj);
        }
        finally
        {
            if(traceLogger.isLoggable(IRecordType.TYPE_EXIT))
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, this, method, Boolean.toString(bRet));
            }
        }

        return bRet;
    }
    
    /**
     * Retrieve an idle thread from the pool, ready for use.  The caller is
     * responsible for using the {@link #releaseThread(TPCThread)} method
     * once the leased TPCThread has completed its assigned work.
     * 
     * @return an idle TPCThread from the pool.
     *         
     * @throws PoolExhaustedException
     *             if its not possible to retrieve a TPCThread from the pool.
     * @throws IllegalStateException
     *             if this pool has not been initialized or has been closed.
     */
    public TPCThread leaseThread()
            throws PoolExhaustedException, IllegalStateException
    {
        String method = "leaseThread()";
        
        if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, method);
        }
        
        TPCThread thread = null;
        
        try
        {
            // The cast assumes only TPCThreads are members, which addMember enforces for non-null
            // objects.
            thread = (TPCThread)super.lease();
        }
        finally
        {
            if(traceLogger.isLoggable(IRecordType.TYPE_EXIT))
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, this, method, (thread==null ? "null" : thread.getName()));
            }
        }
        
        return thread;
    }
    
    /**
     * Lease a thread from the pool based on the given candidate.
     * The caller is responsible for using the 
     * {@link #releaseThread(TPCThread)} method
     * once the leased instance has completed its assigned work. 
     * 
     * @param candidate
     *            - a TPCThread instance passed to the underlying pool's
     *            lease operation.
     * 
     * @return the TPCThread returned by the underlying pool, or null.
     * 
     * @throws IllegalArgumentException
     *             if the given candidate is not acceptable to the pool.
     * @throws IllegalStateException
     *             if this pool has not been initialized or has been closed.
     */
    public TPCThread leaseThread(TPCThread candidate)
            throws IllegalArgumentException, IllegalStateException
    {
        String method = "leaseThread(TPCThread)";
        
        if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, method);
        }
        
        try
        {
            // The candidate is replaced by whatever the pool returns, which may be null or a
            // different instance.
            candidate = (TPCThread)super.lease(candidate);
        }
        finally
        {
            if(traceLogger.isLoggable(IRecordType.TYPE_EXIT))
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, this, method, (candidate==null ? "null" : candidate.getName()));
            }
        }
        
        return candidate;
    }
    
    /**
     * Return a thread back into the thread pool.
     * 
     * @param returnObj
     *            - the returning object. If the object is not a member of the
     *            active list, the object is ignored.
     * 
     * @return true if the returnObj was found in the active list, false
     *         if not.
     * 
     * @throws IllegalStateException
     *             if this pool has not been initialized or has been closed.
     */
    public boolean releaseThread(TPCThread returnObj)
            throws IllegalStateException
    {
        String method = "releaseThread(Object)";
        
        if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, method);
        }
        
        boolean bRet = false;
        
        try
        {
            // If this throws, the exit record logs false.
            bRet = super.release(returnObj);
        }
        finally
        {
            if(traceLogger.isLoggable(IRecordType.TYPE_EXIT))
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, this, method, Boolean.toString(bRet));
            }
        }

        return bRet;
    }
    
    /**
     * Set the pool manager instance to be associated with this pool instance.
     * The TPCThreadPool is set up to have either a null pool manager or
     * a TPCThreadPoolManager.
     * 
     * @param newMgr
     *            - the reference to the owning pool manager that might be null.
     * @throws IllegalArgumentException
     *             if newMgr is not an instance of TPCThreadPoolManager.
     * @throws IllegalStateException
     *             as thrown by the super class.
     */
    @Override
    public void setPoolManager(IPoolManager newMgr) 
            throws IllegalArgumentException, IllegalStateException
    {
        // can be null
        if(newMgr != null)
        {
            // A null manager is accepted; any non-null manager must be a TPCThreadPoolManager.
            if(!(newMgr instanceof TPCThreadPoolManager))
            {
                throw new IllegalArgumentException("The given pool manager's type "
                    + "(" + newMgr.getClass().getName() + ")"
                    + " is not supported by this "
                    + "TPCThreadPool.  It must be of type"
                    + " TPCThreadPoolManager.");
            }
        }
        
        super.setPoolManager(newMgr);
    }
    
    /**
     * Overridden because this parameter is not used by this class.
     * 
     * @param  lNewLimit
     *            ignored.
     */
    @Override
    public void setBusyWaitTime(long lNewLimit)
    {
        // not used by TPCThreadPool
    }
    
    /**
     * Set the number of milliseconds to wait for idle threads to terminate when
     * the instance is removed from the pool's idle list. That is the maximum
     * amount of time to join to members still alive prior to releasing from the
     * pool's idle list. A value of -1 means no join() should be issued; smaller
     * values are set to -1.
     * 
     * @param lNewLimit
     *            - the new number of milliseconds to wait for idle thread
     *            termination when purging the idle list.
     */
    @Override
    public void setIdleWaitTime(long lNewLimit) throws IllegalStateException
    {
        // Any value below -1, such as -5, becomes -1 (no join), so getIdleWaitTime never returns
        // less than -1.
        if(lNewLimit < -1)
        {
            lNewLimit = -1;
        }
        
        lIdleWaitTime = lNewLimit;
    }
    
    /**
     * Overridden because this parameter is not used by this class.
     * 
     * @param  sNewAction
     *            ignored.
     */
    @Override
    public void setWhenExhaustedAction(short sNewAction)
    {
        // not used by TPCThreadPool
    }
    
    /**
     * Close the pool, then close every thread still in the pool's active
     * list through the pool's object factory. After calling this method, the pool
     * can not be re-activated.
     * 
     * @throws IllegalStateException
     *             if the pool is not initialized and active.
     */
    @Override
    public void close() throws IllegalStateException
    {
        String strMethod = "close";
        
        if(traceLogger.isLoggable(IRecordType.TYPE_ENTRY))
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this, strMethod);
        }
        
        // The pool is closed first so no new leases are made while leased threads are being
        // closed.
        super.close();
        
        // locate the leased objects and close them.
        Iterator iter = getActiveList().iterator();
        
        while(iter.hasNext())
        {
            // Each close is caught on its own, so one failing thread does not stop the others from
            // being closed.
            try
            {
                getObjectFactory().close(iter.next());
            }
            catch(Throwable exc)
            {
                if(traceLogger.isLoggable(IRecordType.TYPE_ERROR_EXC))
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                                   this,
                                   strMethod,
                                   exc,
                                   "Unable to close thread in pool "
                                     + getPoolName() + ".");
                }
            }
        }
        
        if(traceLogger.isLoggable(IRecordType.TYPE_EXIT))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, this, strMethod);
        }
    }
    
    /**
     * Wait for all threads in the pool to terminate where the pool has
     * recently been closed, by joining to each active and idle thread.
     * This method should not be called before close() has been called.
     * 
     * @param lMaxWaitTime
     *            - maximum time to wait in ms: a negative value waits
     *            indefinitely, zero waits only briefly and a value greater
     *            than zero is the max wait time in milliseconds.
     * 
     * @return the number of threads that are still alive or zero to indicate
     *         that all active and idle threads have terminated.
     * 
     * @throws IllegalStateException
     *             if the pool is active or has not yet been initialized.
     */
    public int postCloseWait(long lMaxWaitTime)
    {
        // Only a pool that was initialized and is now closed may be waited on.
        if(  !this.isPoolInitialized()
          || this.isPoolActive())
        {
            // improper state
            throw new IllegalStateException(
                "This pool has not yet been closed.");
        }
        
        // set negative values to zero (wait without limit) and zero value to 1
        // since a zero join() will block forever.
        if(lMaxWaitTime == 0)
        {
            // A requested wait of 0 becomes 1 ms, because join(0) would block until the thread
            // dies.
            lMaxWaitTime += 1;
        }
        else if(lMaxWaitTime < 0)
        {
            // A negative request becomes 0, which the loop below treats as no time limit.
            lMaxWaitTime = 0;
        }
        
        long lRemTime  = lMaxWaitTime;
        long lPrevTime = 0;
        
        // The lists are copied so live threads can be removed from the copy while the pool's lists
        // are left alone.
        ArrayList al = new ArrayList(this.getActiveList());
        
        al.addAll(this.getIdleList());

        int           i;
        
        // keep joining until everything is closed.
        while(  al.size() > 0 
             && (  lMaxWaitTime == 0
                || lRemTime >0))
        {
            // join to every thread in the two lists (active and idle).
            for(i=al.size()-1; i>=0; i--)
            {
                // The loop runs backwards so that remove(i) does not shift the elements still to
                // be visited.
                if(!((TPCThread)al.get(i)).isAlive())
                {
                    al.remove(i);
                }
                else if(lMaxWaitTime != 0 && lRemTime <= 0)
                {
                    // out of time
                    break;
                }
                else
                {
                    // The time spent in each join is taken from the remaining budget. For example,
                    // with 1000 ms left and a join that takes 400 ms, 600 ms remain for the next
                    // thread.
                    lPrevTime = System.currentTimeMillis();
                    
                    try
                    {
                        ((TPCThread)al.get(i)).join(lMaxWaitTime == 0 ? 0 : lRemTime);
                        
                        if(!((TPCThread)al.get(i)).isAlive())
                        {
                            al.remove(i);
                        }
                    }
                    catch(InterruptedException ie)
                    {
                        // give up
                        lMaxWaitTime = 1;
                        // After an interrupt the limit becomes 1 with no time left, so the outer
                        // loop ends and the current count is returned.
                        lRemTime     = 0;
                        break;
                    }
                    
                    // Math.max guards against a clock that goes backwards, which would otherwise
                    // add time to the budget.
                    lRemTime -= Math.max(0, (System.currentTimeMillis() - lPrevTime));
                }
            }
        }
        
        // Threads still alive when time ran out, or when the wait was interrupted.
        return al.size();
    }
    
    
    
    /**
     * Add a job to the job queue or assign the work immediately to an available
     * thread from the pool.
     * 
     * @param job
     *            - the new work assignment that is being given to the pool in
     *            the form ready for processing by a specific subclass of
     *            TPCThreadPool.
     * 
     * @throws PoolExhaustedException
     *             if its not possible to retrieve a TPCThread from the pool.
     * @throws IllegalArgumentException
     *             abstract implementers should throw this exception if the
     *             given job object is not acceptable.
     * @throws IllegalStateException
     *             if this pool has not been initialized or has been closed.
     */
    public abstract void addJob(Object job)
            throws PoolExhaustedException, IllegalArgumentException, IllegalStateException;
    
    /**
     * Retrieve the next job available to be processed. This method is called by
     * a particular TPCThread instance when that thread determines that it shall
     * accept the next job available.  If none is available then this method
     * must return null.
     * 
     * @param thread
     *            - the thread that is "competing" for the next job.
     * @return a job object or null if a job is not available.
     */
    public abstract Object getNextJob(TPCThread thread);

    /**
     * Called once the thread that took the job has been leased. The pools hand each job to one
     * thread when getNextJob takes it from their queue, so nothing is left to remove here; a pool
     * that keeps a job queued until its thread is leased removes it in an override.
     */
    public void removeJob(TPCThread thread, Object job)
    {
    }
    
    /**
     * Check to see if work exists in the job queue and awake all 'non-dead'
     * threads if any work exists.
     */
    public abstract void checkForAvailJobs();
    
    /**
     * Attempt to shut down the given thread, taking it out of the pool if it is
     * not already dead.
     * 
     * @param thread
     *            the thread to shut down.
     */
    public abstract void shutdownThread(TPCThread thread);
    
}
