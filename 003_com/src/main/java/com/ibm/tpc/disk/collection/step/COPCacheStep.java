/*
 * Persists a CIM instance at most once per object path and caches the DB references that exist for
 * it. Later instances with the same path reuse those references instead of being persisted again.
 * process looks up the instance's object path in the cache. On a hit it puts the cached references
 * back into the processor and reports success without running the followers. On a miss it
 * optionally persists the instance, records the processor's current references under that path
 * unless the cache is read-only, and then runs the followers. Copies made with the copy
 * constructors share the same cache map.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.IProgressLogger;
import com.ibm.tpc.discovery.NullProgressLogger;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public 
class COPCacheStep extends PersistInstanceStep implements IStep, CIMNames {

    /**
     * Keyed by CIMObjectPath, with a Hashtable of DB references as each value. The copy
     * constructors assign this same map object, so entries added by any copy are visible to all of
     * them.
     */
    protected Map cCOPCache;
    protected boolean cPersistInstance;
    /**
     * When true, a miss still persists the instance and runs the followers, but no cache entry is
     * added and no element is counted as discovered.
     */
    protected boolean cCacheReadOnly = false;
    protected IProgressLogger cProgressLogger = NullProgressLogger.NULL_LOGGER;
    
    public COPCacheStep(String pInstanceName, DiskCIMProcessor pDiskCIMProcessor, boolean pPersistInstance)
    {
        super(pInstanceName, pDiskCIMProcessor);
        this.cCOPCache = new HashMap();
        this.cPersistInstance = pPersistInstance;
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "COPCacheStep", new Object[] {pInstanceName, pDiskCIMProcessor, new Boolean(pPersistInstance)});
        mLTH.exit(null);
    }
    
    public COPCacheStep(COPCacheStep pCOPCacheStep)
    {
        super(pCOPCacheStep.cInstanceName, pCOPCacheStep.cDiskCIMProcessor);
        this.cCOPCache = pCOPCacheStep.cCOPCache;
        this.cPersistInstance = pCOPCacheStep.cPersistInstance;
        this.cProgressLogger = pCOPCacheStep.cProgressLogger;
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "COPCacheStep", new Object[] {pCOPCacheStep});
        mLTH.exit(null);
    }
    
    public COPCacheStep(COPCacheStep pCOPCacheStep, boolean pPersistInstance)
    {
        super(pCOPCacheStep.cInstanceName, pCOPCacheStep.cDiskCIMProcessor);
        this.cCOPCache = pCOPCacheStep.cCOPCache;
        // Shares the source's cache but takes its own persist flag. cCacheReadOnly is copied by
        // neither copy constructor, so each copy starts with it false.
        this.cPersistInstance = pPersistInstance;
        this.cProgressLogger = pCOPCacheStep.cProgressLogger;
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "COPCacheStep", new Object[] {pCOPCacheStep, new Boolean(pPersistInstance)});
        mLTH.exit(null);
    }

    public boolean process(String pDiscoverRequest, Map pParameters) throws Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {pDiscoverRequest});
        this.cProgressLogger.entry();
        TPCResult mReturn = new TPCResult(0);
        // The parameter map must hold a CIMInstance under cInstanceName; the object path taken
        // from it is the cache key.
        CIMInstance mCIMInstance = (CIMInstance) pParameters.get(cInstanceName);
        CIMObjectPath mObjPath = mCIMInstance.getObjectPath();
        boolean mStatus = true;
        try
        {
            Hashtable mCachedDBRefs = (Hashtable) cCOPCache.get(mObjPath);
            if (mCachedDBRefs != null)
            {
                // Cache hit
                handleCacheHit(pDiscoverRequest, mCIMInstance, mCachedDBRefs, pParameters, mLTH);
            }
            else
            {
                // persist the instance to the database if requested
                if (cPersistInstance)
                {
                    mLTH.traceInfo("persist " + cInstanceName + " with COP " + mObjPath.toString());
                    // With persisting turned off, mReturn keeps rc 0, so a miss still adds a cache
                    // entry and runs the followers.
                    mReturn = persistInstance(pDiscoverRequest, mCIMInstance, cInstanceName, pParameters, mLTH);
                }
                // Place Execution in next steps
                if (mReturn.getRc() == 0)
                {
                    if (!cCacheReadOnly)
                    {
                        // add cache entry if required
                        Hashtable bDBRefs = (Hashtable) cDiskCIMProcessor.getDBReferences().get(cInstanceName);
                        if (bDBRefs == null)
                            bDBRefs = new Hashtable();
                        cCOPCache.put(mObjPath, bDBRefs);
                        cProgressLogger.elementDiscovered();
                    }
                    boolean bResult = processNext(pDiscoverRequest, pParameters);
                    // Maps the followers' result to rc 0 or 1. A failed persist (rc -1001) skips
                    // both the cache entry and the followers.
                    mReturn.setRc(bResult ? 0 : 1);
                }
            }
            // A cache hit leaves rc at 0, so hits always count as success and call complete().
            mStatus = (mReturn.getRc() == 0);
            if (mStatus)
            {
                this.cProgressLogger.complete();
            }
        }
        finally
        {
            // Runs even when persisting or a follower throws, so every progress entry() is paired
            // with an exit(); complete() is reached only on success.
            this.cProgressLogger.exit();
            mLTH.exit(mReturn);
        }
        return mStatus;
    }
    
    /**
     * Puts the cached table object itself, not a copy, back under cInstanceName in the processor's
     * references. process ignores the boolean returned here.
     */
    protected boolean handleCacheHit(String pDiscoverRequest, CIMInstance mCIMInstance, Hashtable mCachedDBRefs, Map mProcessProperties, LogTraceHelper mLTH) throws Exception
    {
        mLTH.traceInfo("Cache hit for " + cInstanceName + " with COP " + mCIMInstance.getObjectPath().toString());
        cDiskCIMProcessor.getDBReferences().put(cInstanceName, mCachedDBRefs);
        return true;
    }

    public void setCacheReadOnly(boolean pCacheReadOnly) {
        this.cCacheReadOnly = pCacheReadOnly;
    }
    
    public void setProgressLogger(IProgressLogger pProgressLogger)
    {
        // A null logger is replaced with the null logger object, so process can call the logger
        // without any null checks.
        this.cProgressLogger = (pProgressLogger != null) ? pProgressLogger : NullProgressLogger.NULL_LOGGER; 
    }
    
}
