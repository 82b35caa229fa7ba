/*
 * Collects statistics and disk partition information for a single ESX hypervisor, registered for
 * both "esx" and "VC" sources. The process reads the HypervisorContainer stored under
 * "PARAM_HYPERVISOR_CONTAINER" and runs a statistics step first. Unless the host's overall status
 * property is RED, it then gathers the device path of each HostScsiDisk among the host's SCSI
 * LUNs, plus a container for the host's storage system. It wraps these in a VIMethodInvocationSpec
 * for "retrieveDiskPartitionInfo" and runs a generic invoke step with that spec. The steps
 * communicate only through the shared parameter map: the spec goes in under
 * PARAM_VI_INVOCATION_SPEC, results come back under PARAM_VI_INVOCATION_RESULT, and these are
 * indexed by device name into a map published as PARAM_HOSTDISKPARTITIONINFO_CONTAINER_MAP. The
 * result is returned and also stored as PARAM_PROCESS_RESULT, with rc 0 for success and 1
 * otherwise.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.object.VIMethodInvocationSpec;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.step.VMMgrDiscoverStep;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.ibm.tpc.vmmgr.scanner.ObjectResultContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfScsiLun;
import com.vmware.vim25.HostDiskPartitionInfo;
import com.vmware.vim25.HostScsiDisk;
import com.vmware.vim25.ManagedEntityStatus;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ScsiLun;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VMMgrDiscoverESXHypervisorStatisticsProcess extends
        VMMgrDiscoverGenericHypervisorStatisticsProcess {

    /********************************************************************
     * FUNCTION: public static RegistrationData[] getRegistrationData() DESC:
     * Provide RegistrationData for this process. RETURNS:
     * RegistrationData[]
     ********************************************************************/
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        // Two entries share the same process name, one for type "esx" version "3.5u5" and one for
        // "VC" version "2.5u5", so this class serves both source types.
        return new VMMgrDiscoverProcess.RegistrationData[] {
                new VMMgrDiscoverProcess.RegistrationData("PROCESS_DISCOVER_HYPERVISOR_STAT",
                        "VMware, Inc.", "esx", "3.5u5"),
                new VMMgrDiscoverProcess.RegistrationData("PROCESS_DISCOVER_HYPERVISOR_STAT",
                        "VMware, Inc.", "VC", "2.5u5") };
    }

    public VMMgrDiscoverESXHypervisorStatisticsProcess() {
        this("PROCESS_DISCOVER_HYPERVISOR_STAT", false);
    }

    public VMMgrDiscoverESXHypervisorStatisticsProcess(String pDescription,
            boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }

    /********************************************************************
     * METHOD: public TPCResult process(Request pRequest, Map pParameters)
     * throws ParameterException DESC: Collect the statistical data and the
     * HostDiskPartitionInfos of the given hypervisor. RETURNS: TPCResult:
     * Result.
     ********************************************************************/
    @SuppressWarnings("unchecked")
    @Override
    public TPCResult process(Request pRequest, Map pParameters)
            throws ParameterException {
        String mMethod = "process";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass()
                    .getName(), mMethod, new Object[] { pRequest, pParameters });
        }
        TPCResult mResult = new TPCResult();
        int mRc = 1;
        ILogger mJobLogger = pRequest.getJobLogger();
        boolean mStatus = false;
        // Set when the statistics step or the partition retrieval fails. It skips each later stage
        // individually rather than leaving the try block, so the RED check and the trace output
        // still run.
        boolean mAbort = false;
        try {
            // Get the parameters from the request.
            VMDatasourceHypervisors mDSH = (VMDatasourceHypervisors) pParameters
                    .get("PARAM_VM_DATASOURCE");
            // A missing entry leaves this null; the first getName call then throws, and the catch
            // block turns that into rc 1.
            HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
                    .get("PARAM_HYPERVISOR_CONTAINER");

            List<String> mAllDevicePathList = null;
            ObjectPropertyContainer mHostStorageSystemCont = null;

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                        .getName(), mMethod, "Preparing collection steps for "
                        + mHypervisor.getName());
            }
            // Both factory methods ignore their arguments, which is why null can be passed for the
            // processor here.
            IStep mCollectStatistics = getStepCollectHypervisorStatistics(null,
                    mJobLogger);
            IStep mRetrieveDiskPartitionInfo = getStepRetrieveDiskPartitionInfos(
                    null, mJobLogger);

            // Obtain data for the current hypervisor. +++++++++++++++++++++++
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                        .getName(), mMethod,
                        "Collecting hypervisor data for "
                                + mHypervisor.getName());
            }
            // Collect the data for the given hypervisor
            mStatus = mCollectStatistics.process(
                    new Integer(pRequest.getId()).toString(), pParameters);
            if (!mStatus) {
                String bMsg = "Failed to collect hypervisor statistical data for "
                        + mHypervisor.getName();
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERROR, this.getClass()
                            .getName(), mMethod, bMsg + mHypervisor);
                }
                // mStatus is already false at this point, and nothing below sets it again once
                // mAbort is true, so the final rc is 1.
                mAbort = true;
            }
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                        .getName(), mMethod,
                        "Collected hypervisor data for " + mHypervisor.getName());
            }

            // check pre-requisite
            // overall status must not be RED
            if (!isOverallStatusRed(mHypervisor)) {

                // Reached only for a host that is not RED. A RED host with successful statistics
                // keeps mStatus true and so returns rc 0, even though no partition data is
                // gathered and no partition map is published.
                if (!mAbort) {
                    // build list of HostScsiDisk.devicePath of all
                    // ScsiLuns of the given host.
                    mAllDevicePathList = determineAllDevicePaths(mHypervisor);
                    if (traceLogger.isLogging()) {
                        traceLogger
                                .text(IRecordType.TYPE_INFO, this.getClass()
                                        .getName(), mMethod,
                                        "Found device paths for hypervisor {0]: {1} ",
                                        new Object[] { mHypervisor.getName(),
                                                mAllDevicePathList });
                    }
                }

                if (!mAbort) {
                    // obtain  "configManager.storageSystem" as reference object
                    mHostStorageSystemCont = determineHostStorageSystem(mHypervisor);
                    if (traceLogger.isLogging()) {
                        traceLogger
                                .text(IRecordType.TYPE_INFO, this.getClass()
                                        .getName(), mMethod,
                                        "Found HostStorageSystem for hypervisor {0]: {1}.",
                                        new Object[] { mHypervisor.getName(),
                                                mHostStorageSystemCont });
                    }
                }

                // HostDiskPartitionInfos by device name
                Map mHostDiskPartitionInfoMap = new HashMap();
                // The map is published before the retrieval runs, so consumers find an empty map
                // when the retrieval is skipped or fails, though only for hosts that are not RED.
                pParameters.put("PARAM_HOSTDISKPARTITIONINFO_CONTAINER_MAP",
                        mHostDiskPartitionInfoMap);

                if (!mAbort) {

                    // Retrieve the HostDiskPartitionInfos of all
                    // HostScsiDisks of the hypervisor
                    if (traceLogger.isLogging()) {
                        traceLogger
                                        .text(
                                                IRecordType.TYPE_INFO,
                                                this.getClass().getName(),
                                                mMethod,
                                                "Preparing to retrieve HostPartitionInfos of all HostScsiDisks for "
                                                        + mHypervisor.getName());
                    }
                    // With no HostScsiDisk among the LUNs, the invocation is skipped entirely:
                    // mStatus keeps the statistics result and the published map stays empty.
                    if (mAllDevicePathList.size() > 0) {
                        // Create VimMethod invocation specification.
                        VIMethodInvocationSpec bSpec = new VIMethodInvocationSpec();
                        // The spec names the remote method, starts it at the storage-system
                        // container, and passes the whole path list as one argument whose declared
                        // type is List.
                        bSpec.setMethodName("retrieveDiskPartitionInfo");
                        bSpec.setStartReference(mHostStorageSystemCont);
                        bSpec
                                .setParameters(new Object[] { mAllDevicePathList });
                        bSpec.setParameterTypes(new Class[] { List.class });
                        // The invoke step reads the spec from the shared map; it is removed again
                        // after the call so that no later step sees it.
                        pParameters.put("PARAM_VI_INVOCATION_SPEC", bSpec);

                        mStatus = mRetrieveDiskPartitionInfo.process(
                                new Integer(pRequest.getId()).toString(),
                                pParameters);
                        if (mStatus) {
                            // extract HostDiskPartitionInfos from the
                            // PARAM_VI_INVOCATION_RESULT.
                            List bList = (List) pParameters
                                    .remove("PARAM_VI_INVOCATION_RESULT");
                            // The result was taken out of the map with remove, so it cannot leak
                            // into later steps; it is null when the step stored nothing.
                            if (bList != null) {
                                Iterator bIt = bList.iterator();
                                while (bIt.hasNext()) {
                                    // Each element must be an ObjectResultContainer, or the cast
                                    // throws and the outer catch sets rc 1. Containers holding
                                    // anything other than a HostDiskPartitionInfo are skipped by
                                    // the extractor.
                                    ObjectResultContainer bResultCont = (ObjectResultContainer) bIt
                                            .next();
                                    extractHostDiskPartitionInfo(bResultCont,
                                            mHostDiskPartitionInfoMap);
                                }
                            }
                            if (traceLogger.isLogging()) {
                                traceLogger
                                        .text(
                                                IRecordType.TYPE_INFO,
                                                this.getClass().getName(),
                                                mMethod,
                                                "Collected all HostScsiDisks of hypervisor {0}: {1}",
                                                new Object[] {
                                                        mHypervisor.getName(),
                                                        mHostDiskPartitionInfoMap });
                            }
                        } else {
                            String bMsg = "Failed to retrieve all HostDiskPartitionInfos of hypervisor "
                                    + mHypervisor.getName();
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_ERROR, this
                                        .getClass().getName(), mMethod, bMsg);
                            }
                            // mStatus is false from the failed step, so this run ends with rc 1
                            // while the published map remains empty.
                            mAbort = true;
                        }
                        // Delete the invocation specification
                        pParameters.remove("PARAM_VI_INVOCATION_SPEC");
                    }
                }
            } else {
                // Bad hypervisor state (RED). Report problem.
                if (traceLogger.isLogging()) {
                    traceLogger
                            .text(IRecordType.TYPE_WARNING, this.getClass()
                                    .getName(), mMethod,
                                    "Bad hypervisor state. No data collected for hypervisor "
                                            + mHypervisor.getName());
                }
            }

        } catch (Exception bEx) {
            // Every exception, including casts and null references inside the try, lands here; it
            // is only traced, and the outcome is expressed solely through rc 1.
            String bMsg = "ESX Statistics Discovery failed with exception. ";
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass()
                        .getName(), mMethod, bMsg
                        + TraceHelper.getStackTraceMsg(bEx));
            }
            mStatus = false;
        } finally {
            // Computed in finally so that both normal completion and the catch path set the rc
            // before the result is stored.
            mRc = mStatus ? 0 : 1;
            mResult.setRc(mRc);
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT, this.getClass()
                        .getName(), mMethod, mResult);
            }
        }

        // Runs after the try block completes, so the step driving this process can read the same
        // result that is returned.
        pParameters.put("PARAM_PROCESS_RESULT", new VMMgrProcessResult(
                mResult));
        return mResult;
    }

    /********************************************************************
     * FUNCTION: Step getStepCollectHypervisorStatistics(VMMgrProcessor
     * pProcessor, ILogger pLogger) DESC: Returns a new step to collect the
     * hypervisor statistical data from the VI-SDK.
     ********************************************************************/
    protected IStep getStepCollectHypervisorStatistics(
            VMMgrProcessor pProcessor, ILogger pLogger) {
        // A new step is created on each call; neither argument is used.
        IStep mCollectStatistics = new VMMgrDiscoverStep("PROCESS_COLLECT_HYPERVISOR_STAT",
                null, null);
        return mCollectStatistics;
    }

    protected IStep getStepRetrieveDiskPartitionInfos(
            VMMgrProcessor pProcessor, ILogger pLogger) {
        // Runs whatever VIMethodInvocationSpec is currently in the parameter map; process places
        // one there before calling it.
        IStep mRetrieveStep = new VMMgrDiscoverStep("PROCESS_COLLECT_WITH_VI_INVOKE",
                null, null);
        return mRetrieveStep;
    }

    /**
     * Compares the enum values as strings. A missing OVERALLSTATUS property yields false, so a
     * host with no status is treated as not RED.
     */
    public boolean isOverallStatusRed(HypervisorContainer pHypervisor) {
        ManagedEntityStatus mManagedEntityStatus = (ManagedEntityStatus) pHypervisor
                .getAllProperties().get(HostSystem.OVERALLSTATUS.name());
        return mManagedEntityStatus != null
                && ManagedEntityStatus.RED.value().equals(
                        mManagedEntityStatus.value());
    }

    /**
     * Returns null when the LUN property is missing or has the wrong type, because the exception
     * is swallowed before the list is created. Otherwise each HostScsiDisk contributes one path
     * and other LUN kinds are skipped: three LUNs of which two are disks give two paths.
     */
    protected List<String> determineAllDevicePaths(
            HypervisorContainer pHypervisor) {
        List<String> mList = null;
        try {
            ArrayOfScsiLun arrayScsiLuns = (ArrayOfScsiLun) pHypervisor
                    .getAllProperties()
                    .get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
            List<ScsiLun> listScsiLuns = arrayScsiLuns.getScsiLun();
            ScsiLun[] mScsiLuns = listScsiLuns.toArray(new ScsiLun[0]);
            mList = new ArrayList<String>();
            for (int i = 0; i < mScsiLuns.length; i++) {
                if (mScsiLuns[i] instanceof HostScsiDisk) {
                    HostScsiDisk bDisk = (HostScsiDisk) mScsiLuns[i];
                    mList.add(bDisk.getDevicePath());
                }
            }
        } catch (Exception bEx) {
            // property missing or not usable; no device paths
        }
        return mList;
    }

    /**
     * Builds the container from the reference's type and value strings. It returns null when the
     * CONFIGMANAGER_STORAGESYSTEM property is absent or of another type.
     */
    protected ObjectPropertyContainer determineHostStorageSystem(
            HypervisorContainer pHypervisor) {
        ObjectPropertyContainer mCont = null;
        try {
            ManagedObjectReference bRef = (ManagedObjectReference) pHypervisor
                    .getAllProperties().get(
                            HostSystem.CONFIGMANAGER_STORAGESYSTEM.name());
            mCont = new ObjectPropertyContainer(bRef.getType(), bRef.getValue());
        } catch (Exception bEx) {
            // property missing or not usable; no storage system
        }
        return mCont;
    }
    
    /**
     * Entries are keyed by device name, so a later result with the same name replaces an earlier
     * one; results that are not a HostDiskPartitionInfo leave the map unchanged.
     */
    protected void extractHostDiskPartitionInfo(ObjectResultContainer pResultCont, Map pHostDiskPartitionInfoMap) {
        if (pResultCont.getResult() instanceof HostDiskPartitionInfo) {
            HostDiskPartitionInfo bInfo = (HostDiskPartitionInfo) pResultCont.getResult(); 
            pHostDiskPartitionInfoMap.put(bInfo.getDeviceName(), bInfo);
        }
    }
}
