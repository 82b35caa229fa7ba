package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.CacheNodeData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.PrepopData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.HashMap;
import java.util.List;

/**
 * The Disk Manager IService implementation.
 *
 */
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {

    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult removeCacheNodes(List<CacheNodeData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        // Every wrapper below follows this pattern. Trace entry, trace the invocation, delegate to
        // the DiskManager singleton, and rethrow TPCRuntimeException unchanged. Any other
        // RuntimeException is wrapped as a TPCServerException with message HWN021503E, and the
        // result is traced and the method exited in finally.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCacheNodes", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().removeCacheNodes(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            // If the delegate throws, mReturn is still null here, so the return trace records null
            // for a failed call.
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult createCaches(List<CacheData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        // Same delegation pattern as removeCacheNodes. The cache list is passed to DiskManager
        // unchanged; no validation happens at this layer.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createCaches", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().createCaches(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Admin-only, like the other cache mutations.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult modifyCaches(List<CacheData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyCaches", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().modifyCaches(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Admin-only. Removal is handed off asynchronously and reported through the returned
     * TPCAsyncResult.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult removeCaches(List<CacheData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeCaches", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().removeCaches(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getIFSConsoleIP(com.ibm.tpc.common.api.napi.NAPI)
     */
    @Override
    public String getIFSConsoleIP(NAPI napi)
            throws TPCServerException {
        // The trace entry name differs from this method's name, so search the trace by the logged
        // name, not by getIFSConsoleIP. No arguments are traced, because the NAPI handle is only
        // passed through.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSoNASUsers", null);
        String mReturn = null;
        try {
            // The cast to Object[] passes a null array to the varargs method rather than an array
            // holding one null element.
            mLTH.traceDMInvokation((Object[]) null);
            mReturn = DiskManager.get().getIFSConsoleIP(napi);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getCaches(String, java.util.HashMap)
     */
    @Override
    public String[] getCaches(String filesystemID, HashMap attributes)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // This read-only query has no @Authorize, so any authenticated caller of the service
        // reaches DiskManager. The attributes map is raw and is passed through as given.
        final LogTraceHelper lth = LogTraceHelper.entry(this, "getCaches", new Object[] { filesystemID, attributes });
        String[] mReturn = null;
        try {
            lth.traceDMInvokation(filesystemID, attributes);
            mReturn = DiskManager.get().getCaches(filesystemID, attributes);
        } catch (TPCRuntimeException pEx) {
            lth.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, lth);
        } finally {
            lth.traceDMReturn(mReturn);
            lth.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getCacheAttributes(java.lang.String[])
     */
    @Override
    public HashMap[] getCacheAttributes(String[] cacheIDs)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        final LogTraceHelper lth = LogTraceHelper.entry(this, "getCacheAttributes", new Object[] { cacheIDs });
        HashMap[] mReturn = null;
        try {
            // The cacheIDs array is wrapped in a one-element Object[] so that varargs traces it as
            // a single argument instead of spreading its elements.
            lth.traceDMInvokation(new Object[] { cacheIDs });
            mReturn = DiskManager.get().getCacheAttributes(cacheIDs);
        } catch (TPCRuntimeException pEx) {
            lth.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, lth);
        } finally {
            lth.traceDMReturn(mReturn);
            lth.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getCacheSources(String, java.util.HashMap)
     */
    @Override
    public String[] getCacheSources(String clusterID, HashMap attributes)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        final LogTraceHelper lth = LogTraceHelper.entry(this, "getCacheSources", new Object[] { clusterID, attributes });
        String[] mReturn = null;
        try {
            lth.traceDMInvokation(clusterID, attributes);
            mReturn = DiskManager.get().getCacheSources(clusterID, attributes);
        } catch (TPCRuntimeException pEx) {
            lth.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, lth);
        } finally {
            lth.traceDMReturn(mReturn);
            lth.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getCacheSourceAttributes(java.lang.String[])
     */
    @Override
    public HashMap[] getCacheSourceAttributes(String[] cacheSourceIDs)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        final LogTraceHelper lth = LogTraceHelper.entry(this, "getCacheSourceAttributes", new Object[] { cacheSourceIDs });
        HashMap[] mReturn = null;
        try {
            // As in getCacheAttributes, the ID array is wrapped so it is traced as one argument.
            lth.traceDMInvokation(new Object[] { cacheSourceIDs });
            mReturn = DiskManager.get().getCacheSourceAttributes(cacheSourceIDs);
        } catch (TPCRuntimeException pEx) {
            lth.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, lth);
        } finally {
            lth.traceDMReturn(mReturn);
            lth.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Admin-only control operation, returned as an asynchronous result.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult controlCaches(List<CacheData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "controlCaches", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().controlCaches(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Admin-only, even though listing prepopulation sounds read-only.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult listPrepop(List<PrepopData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "listPrepop", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().listPrepop(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    /**
     * Admin-only. Execution is asynchronous, and only the handle is returned here.
     */
    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult runPrepop(List<PrepopData> pOpData)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "runPrepop", pOpData);
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(pOpData);
            mReturn = DiskManager.get().runPrepop(pOpData);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    @Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
    @Override
    public TPCAsyncResult migrateVolumes(String[] pVolumeIDs, String pSVCID, boolean pCreateRecommendations,
            boolean pExecuteRecommendations, int pLoop, int pScheduleID)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // All six arguments are recorded only at entry. The invocation trace below is called with
        // no arguments.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "migrateVolumes", pVolumeIDs, pSVCID, pCreateRecommendations,
                pExecuteRecommendations, pLoop, pScheduleID);
        TPCAsyncResult mReturn = null;
        try {
            // The empty call still marks the point of delegation in the trace without repeating
            // the arguments.
            mLTH.traceDMInvokation();
            mReturn = DiskManager.get().migrateVolumes(pVolumeIDs, pSVCID, pCreateRecommendations, pExecuteRecommendations,
                    pLoop, pScheduleID);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * @see com.ibm.tpc.disk.api.IDiskManagerService#getStorageMigrationAnalysisResults(boolean, boolean, int)
     */
    @Override
    public TPCResult getStorageMigrationAnalysisResults(boolean pRetrieveMigrationGroupsStatus, boolean pCreateProcedureText,
            int pJobID)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // The arguments are recorded at entry only, as in migrateVolumes. This getter has no
        // @Authorize.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageMigrationAnalysisResults", pRetrieveMigrationGroupsStatus,
                pCreateProcedureText, pJobID);
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation();
            mReturn = DiskManager.get().getStorageMigrationAnalysisResults(pRetrieveMigrationGroupsStatus, pCreateProcedureText,
                    pJobID);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * @param poolId
     * @param pAttribList
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @see com.ibm.tpc.disk.api.IDiskManagerService#setStoragePoolSTARAttributes(String, HashMap)
     */
    @Override
    public int setStoragePoolSTARAttributes(String poolId, HashMap<String, Integer> pAttribList)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setStoragePoolSTARAttributes", poolId, pAttribList);
        // Starts at 0, but on any exception the method throws, so 0 is never returned as a failure
        // value.
        int theoreticalIOCap = 0;
        try {
            mLTH.traceDMInvokation(poolId, pAttribList);
            // The delegate's result is the theoretical I/O capacity computed for the pool.
            theoreticalIOCap = DiskManager.get().setStoragePoolSTARAttributes(poolId, pAttribList);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        }

        // Returned theoreticalIOCapacity (type int)
        mLTH.traceDMReturn(theoreticalIOCap);
        // There is no finally block here, so exit is traced only on success. When an exception is
        // thrown, no exit or return trace is written for this call.
        mLTH.exit(theoreticalIOCap);
        return theoreticalIOCap;

    }

    /**
     * @param nsdID
     * @param userProperties
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @see com.ibm.tpc.disk.api.IDiskManagerService#setUserProvidedNSDAttributes(int, UserProvidedDeviceProperties)
     */
    @Override
    public TPCResult setUserProvidedNSDAttributes(int nsdID, UserProvidedDeviceProperties userProperties)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        // userProperties must be non-null. toString() is called before the try, so a null value
        // fails here and is not wrapped as a TPCServerException.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setUserProvidedNSDAttributes", nsdID, userProperties.toString());
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(nsdID, userProperties);
            mReturn = DiskManager.get().setUserProvidedNSDAttributes(nsdID, userProperties);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * @param filesystemID
     * @param userProperties
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @see com.ibm.tpc.disk.api.IDiskManagerService#setUserProvidedNASFileSystemAttributes(int, UserProvidedDeviceProperties)
     */
    @Override
    public TPCResult setUserProvidedNASFileSystemAttributes(int filesystemID, UserProvidedDeviceProperties userProperties)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
        // As in setUserProvidedNSDAttributes, a null userProperties fails on toString() before the
        // try block and escapes unwrapped.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "setUserProvidedNASFileSystemAttributes", filesystemID,
                userProperties.toString());
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(filesystemID, userProperties);
            mReturn = DiskManager.get().setUserProvidedNASFileSystemAttributes(filesystemID, userProperties);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    @Override
    public TPCResult testDeviceConnectionAndUpdateEntityStatus(CIMOM cimom, String entityNaturalKey, String entityType)
            throws TPCRemoteException, TPCServerException {
        // Not annotated with @Authorize, unlike the cache mutations.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "testDeviceConnectionAndUpdateEntityStatus", cimom, entityNaturalKey,
                entityType);
        // Starts as TPCResult(-1) rather than null, so the return trace in finally shows that
        // placeholder if the delegate throws.
        TPCResult mReturn = new TPCResult(-1);
        try {
            mLTH.traceDMInvokation(cimom, entityNaturalKey, entityType);
            mReturn = DiskManager.get().testDeviceConnectionAndUpdateEntityStatus(cimom, entityNaturalKey, entityType);
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // we don't want to leak any RuntimeExceptions out of the API layer, wrap with TPCServerException.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
        return mReturn;
    }

    @Override
    public boolean markActionForExternalProcess(int scheduleID, short actionType) {
        // Delegates directly to ServiceUtils with no authorization annotation and no tracing.
        // Exceptions from this call are not wrapped into TPCServerException the way they are in
        // the other methods.
        return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
    }
}
