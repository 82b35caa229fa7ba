/*
 * Extends the object-path cache step by handing extents on to a collect-volumes step, which must
 * be set through addCollectVolumesStep first because both paths call it without a null check. On a
 * cache hit, the cached extent is persisted when a storage pool is present in the parameters.
 * Unless that pool is primordial, the extent is then passed to the volumes step. On the normal
 * path, the same primordial check runs after the parent's processNext succeeds. Both paths read
 * the pool from the "CIM_StoragePool" key of the map.
 */
package com.ibm.tpc.disk.collection.step;

import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

public class StorageExtentCacheStep extends COPCacheStep implements IStep {
    
    protected IStep cCollectVolumesStep = null ;
    
    public StorageExtentCacheStep(String pInstanceName, DiskCIMProcessor pDiskCIMProcessor, boolean pPersistInstance) {
        super(pInstanceName,pDiskCIMProcessor,pPersistInstance) ;
    }
    
    public StorageExtentCacheStep(COPCacheStep pCOPCacheStep) {
        super(pCOPCacheStep) ;
    }
    
    public StorageExtentCacheStep(COPCacheStep pCOPCacheStep, boolean pPersistInstance) {
        super(pCOPCacheStep,pPersistInstance) ;
    }
    
    /**
     * Returns true unless persisting gives a nonzero return code or the volumes step returns
     * false; with no pool in the map nothing is persisted and the result is true.
     */
    protected boolean handleCacheHit(String pDiscoverRequest, CIMInstance mCIMExtent, Hashtable mExtentDBRefs, Map mProcessProperties, LogTraceHelper mLTH) throws Exception {
        boolean mReturn = true ;
        TPCResult mResult = new TPCResult(1);
        CIMObjectPath mObjPath = mCIMExtent.getObjectPath() ;
        mLTH.traceInfo("Cache hit for "+cInstanceName+" with COP "+mObjPath.toString());
        CIMInstance mCIMPool = (CIMInstance)mProcessProperties.get("CIM_StoragePool") ;
        if (mCIMPool != null) {
            // Persist the extent, then hand it to the collect volumes step unless its pool is primordial.
            boolean mIsPrimordial = checkPrimoridalPool(mCIMPool) ;
            mLTH.traceInfo("persist "+cInstanceName+" with COP "+mObjPath.toString());
            mResult = persistInstance(pDiscoverRequest,mCIMExtent,cInstanceName,mProcessProperties,mLTH) ; 
            if (mResult.getRc() == 0) {
                if (!mIsPrimordial) {
                    mReturn = cCollectVolumesStep.process(pDiscoverRequest, mProcessProperties) ;
                }
            } else {
                mReturn = false ;
            }
        }
        // The extent's database references are stored under the instance name whether or not
        // persisting succeeded.
        cDiskCIMProcessor.getDBReferences().put(cInstanceName, mExtentDBRefs);
        return mReturn ;
    }
    
    protected boolean checkPrimoridalPool(CIMInstance mCIMPool) {
        Hashtable mPoolProperties = DiskCIMProcessor.convertPropertiesToHashtable(mCIMPool.getProperties(),new Hashtable()) ;
        String bPrimordial = (String)mPoolProperties.get("primordial") ;
        // Only a case-insensitive "true" counts, so "TRUE" is primordial while a missing value or
        // "false" is not.
        boolean bIsPrimordial = (bPrimordial != null && bPrimordial.equalsIgnoreCase("true"))?true:false ;
        return bIsPrimordial ;
    }
    
    public void addCollectVolumesStep(IStep pCollectVolumesStep) {
        cCollectVolumesStep = pCollectVolumesStep ;
    }
    
    protected boolean processNext(String pDiscoverRequest, Map pParameters) throws Exception {
        // A false result from the parent skips the volumes step and is returned as is.
        boolean mReturn = super.processNext(pDiscoverRequest,pParameters) ;
        if (mReturn) {
            // Volumes in a primordial pool are not passed to the collect volumes step.
            CIMInstance mCIMPool = (CIMInstance)pParameters.get("CIM_StoragePool") ;
            if (mCIMPool != null) {
                if (!checkPrimoridalPool(mCIMPool)) {
                    mReturn = cCollectVolumesStep.process(pDiscoverRequest, pParameters) ;
                }
            } else {
                // With no pool in the map, the extent is always handed to the volumes step.
                mReturn = cCollectVolumesStep.process(pDiscoverRequest, pParameters) ;
            }
        }
        return mReturn ;
    }
}
