package com.ibm.tpc.disk.api.impl;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.PoolModificationData;
import com.ibm.tpc.disk.api.VolumeMigrationData;
import com.ibm.tpc.disk.api.VolumeModificationData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.List;

/**
 * Disk manager service. Each service method is authorized through its
 * annotation, traces the call and delegates to DiskManager.
 */
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {

    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult modifyStoragePoolSize(java.util.List<PoolModificationData> pOpData)
        throws TPCServerException, InvalidParameterException, MissingParameterException {
        // Every service method follows one pattern: entry trace, invocation trace, delegate to
        // DiskManager, then return and exit traces in a finally block, so the exit trace is
        // written on success and on every thrown exception alike.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStoragePoolSize", new Object[]{pOpData});
        // mReturn starts as null and stays null if the delegate throws, so the finally block
        // traces a null return for a failed call.
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().modifyStoragePoolSize(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            // Any other runtime exception is wrapped into a TPCServerException under message key
            // HWN021503E with no message arguments, so callers see a declared checked exception
            // instead of an arbitrary unchecked one.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            // The return trace must come before exit so the trace log shows the delegate result
            // inside the method's entry and exit markers.
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult modifyStorageVolumeSize(String storageVolumeID, long newSize)
        throws TPCServerException, InvalidParameterException, MissingParameterException {
        // The primitive size is boxed because the trace helpers take an Object array.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStorageVolumeSize", new Object[]{storageVolumeID, new Long(newSize)});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{storageVolumeID, new Long(newSize)});
            mReturn = DiskManager.get().modifyStorageVolumeSize(storageVolumeID, newSize);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    /**
     * This overload takes a list of modification requests, one per volume, and returns a single
     * asynchronous result for the whole batch, whereas the overload above resizes one volume by
     * its ID.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult modifyStorageVolumeSize(List<VolumeModificationData> pOpData) 
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStorageVolumeSize", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().modifyStorageVolumeSize(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    /**
     * Same as the three-argument form with checkRM and deleteSubsystemEntry both true.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult[] deleteStorageSubsystems( String[] subsystemIDs )
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        // Delegating through this object rather than calling DiskManager directly keeps one place
        // for tracing and exception wrapping.
        return deleteStorageSubsystems(subsystemIDs, true);
    }

    /**
     * Same as the three-argument form with deleteSubsystemEntry true.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult[] deleteStorageSubsystems( String[] subsystemIDs, boolean checkRM )
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        return deleteStorageSubsystems(subsystemIDs, checkRM, true);
    }

    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult[] deleteStorageSubsystems( String[] subsystemIDs, boolean checkRM, boolean deleteSubsystemEntry)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        // Only the subsystem IDs are traced; the boolean flags do not appear in the entry or
        // invocation trace.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageSubsystems", new Object[]{subsystemIDs});
        TPCResult[] mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{subsystemIDs});
            mReturn = DiskManager.get().deleteStorageSubsystems(subsystemIDs, checkRM, deleteSubsystemEntry);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    /**
     * Adds deleteCimomIfPossible and passes it straight to DiskManager; this overload is not
     * reached from the shorter ones, which end at the three-flag form.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult[] deleteStorageSubsystems( String[] subsystemIDs, boolean checkRM, boolean deleteSubsystemEntry, boolean deleteCimomIfPossible)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        // As in the three-flag form, only the ID array is traced and the flags are left out.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageSubsystems", new Object[]{subsystemIDs});
        TPCResult[] mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{subsystemIDs});
            mReturn = DiskManager.get().deleteStorageSubsystems(subsystemIDs, checkRM, deleteSubsystemEntry, deleteCimomIfPossible);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    /**
     * The removeXFromDB methods take integer auto IDs and return one TPCResult for the whole
     * array, not one per ID.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult removePhysicalVolumesFromDB(int[] pPhyVolumeAutoIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removePhysicalVolumesFromDB", new Object[]{pPhyVolumeAutoIDs});
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pPhyVolumeAutoIDs});
            mReturn = DiskManager.get().removePhysicalVolumesFromDB(pPhyVolumeAutoIDs);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult removeStoragePoolsFromDB(int[] pPoolAutoIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeStoragePoolsFromDB", new Object[]{pPoolAutoIDs});
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pPoolAutoIDs});
            mReturn = DiskManager.get().removeStoragePoolsFromDB(pPoolAutoIDs);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult removePortsFromDB(int[] pPortAutoIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removePortsFromDB", new Object[]{pPortAutoIDs});
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pPortAutoIDs});
            mReturn = DiskManager.get().removePortsFromDB(pPortAutoIDs);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    /**
     * The parameter holds integer volume IDs, passed through to DiskManager unchanged.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCResult removeStorageVolumesFromDB(int[] pVolumeIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeStorageVolumesFromDB", new Object[]{pVolumeIDs});
        TPCResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pVolumeIDs});
            mReturn = DiskManager.get().removeStorageVolumesFromDB(pVolumeIDs);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    /**
     * The arrays are passed through unchanged; any check that they line up with one another is
     * left to DiskManager.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult createSVCVDisks(long[] sizes, String[] svcMDiskGroupIDs, String[] svcVDiskNames, boolean formatOnCreate, int virtualizationType, int ioGroup, String[] svcMDiskIDs)
    throws TPCServerException, InvalidParameterException, MissingParameterException {
        // All seven arguments are traced, with the primitives boxed for the Object array.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createSVCVDisks", new Object[]{sizes, svcMDiskGroupIDs, svcVDiskNames, new Boolean(formatOnCreate), new Integer(virtualizationType), new Integer(ioGroup), svcMDiskIDs});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{sizes, svcMDiskGroupIDs, svcVDiskNames, new Boolean(formatOnCreate), new Integer(virtualizationType), new Integer(ioGroup), svcMDiskIDs});
            mReturn = DiskManager.get().createSVCVDisks(sizes, svcMDiskGroupIDs, svcVDiskNames, formatOnCreate, virtualizationType, ioGroup, svcMDiskIDs);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    /**
     * Adds realSizes, warningSizes, autoexpand and grainSizes to the seven-argument form; these
     * are passed straight to DiskManager without checks here.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult createSVCVDisks(long[] sizes, String[] svcMDiskGroupIDs, String[] svcVDiskNames, boolean formatOnCreate, int virtualizationType, int ioGroup, String[] svcMDiskIDs,
    long[] realSizes, short[] warningSizes, boolean autoexpand, short[] grainSizes)
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // The entry trace lists only the first seven arguments, while the invocation trace below
        // lists all eleven, so the added arguments appear only in the invocation trace.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "createSVCVDisks", new Object[]{sizes, svcMDiskGroupIDs, svcVDiskNames, new Boolean(formatOnCreate), new Integer(virtualizationType), new Integer(ioGroup), svcMDiskIDs});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{sizes, svcMDiskGroupIDs, svcVDiskNames, new Boolean(formatOnCreate), new Integer(virtualizationType), new Integer(ioGroup), svcMDiskIDs,
                realSizes, warningSizes, new Boolean(autoexpand), grainSizes});
            mReturn = DiskManager.get().createSVCVDisks(sizes, svcMDiskGroupIDs, svcVDiskNames, formatOnCreate, virtualizationType, ioGroup, svcMDiskIDs,
                realSizes, warningSizes, autoexpand, grainSizes);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

    /**
     * Each list element describes one volume migration, and a single asynchronous result covers
     * the whole list.
     */
    @Authorize (functionGroups = {FunctionGroup.TPC_ADMIN})
    public TPCAsyncResult migrateVolumes(java.util.List<VolumeMigrationData> pOpData)
    throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "migrateVolumes", new Object[]{pOpData});
        TPCAsyncResult mReturn = null;
        try {
            mLTH.traceDMInvokation(new Object[]{pOpData});
            mReturn = DiskManager.get().migrateVolumes(pOpData);
            return mReturn;
        } catch (TPCRuntimeException pEx) {
            mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
            throw pEx;
        } catch (RuntimeException pEx) {
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
        } finally {
            mLTH.traceDMReturn(mReturn);
            mLTH.exit(mReturn);
        }
    }

}
