/*
 * Discovers one VMware ESX datasource by running two steps in order against a shared parameter
 * map. The process reads the VMDatasourceHypervisors object stored under "PARAM_VM_DATASOURCE" and
 * writes its unique id back into the map. It runs the step from getStepCollectHypervisorVersion
 * first, and runs the step from getStepCollectAllHypervisorData only if the first one succeeded. A
 * VMMgrProcessor built from the scanner id is started before either step; the finally block ends
 * it and shuts it down whenever it was created. The return code is 0 on success and 1 on any
 * failure or exception, and every message goes to both the job logger and the message logger.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.ibm.tpc.vmmgr.util.VMMgrPropagateDetectableHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Map;

public class VMMgrDiscoverESXDatasourceProcess extends
        VMMgrDiscoverGenericDatasourceProcess {

    /**
     * Registers this class under a single entry that ties the process name to vendor "VMware,
     * Inc.", type "esx" and version "3.5u5".
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
                "PROCESS_DISCOVER_DATASOURCE", "VMware, Inc.", "esx", "3.5u5") };
    }

    public VMMgrDiscoverESXDatasourceProcess() {
        // Uses the process name as the description and marks the instance as not being a main
        // process.
        this("PROCESS_DISCOVER_DATASOURCE", false);
    }

    public VMMgrDiscoverESXDatasourceProcess(String pDescription,
            boolean pMainProcess) {
        super(pDescription, pMainProcess);
    }

    @SuppressWarnings({ "unchecked" })
    @Override
    public TPCResult process(Request pRequest, Map pParameters)
            throws ParameterException {
        String mMethod = "process";
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, this.getClass()
                    .getName(), mMethod, new Object[] { pRequest, pParameters });
        }
        TPCResult mResult = new TPCResult();
        // Starts as failure; the finally block recomputes it from mStatus, so any path that never
        // sets mStatus to true reports 1.
        int mRc = 1;
        ILogger mJobLogger = pRequest.getJobLogger();
        boolean mStatus = false;
        // Get the parameters from the request.
        VMDatasourceHypervisors mDSH = null;
        // Declared outside the try so the finally block can tell whether construction got far
        // enough to need end and shutdown.
        VMMgrProcessor mProcessor = null;

        try {

            mProcessor = new VMMgrProcessor(pRequest.getScannerId());
            // If the map has no such entry, mDSH is null and the next getDataSource call throws;
            // the catch block then logs BTAVM2016E with a null host.
            mDSH = (VMDatasourceHypervisors) pParameters
                    .get("PARAM_VM_DATASOURCE");
            mJobLogger.message(Level.INFO, this.getClass(), mMethod,
                    "BTAVM0006I", new Object[] { mDSH.getDataSource()
                            .getHost() });
            msgLogger.message(Level.INFO, this.getClass(), mMethod,
                    "BTAVM0006I", new Object[] { mDSH.getDataSource()
                            .getHost() });
            // The id is stored as a decimal string, so an id of 42 becomes "42", and every step
            // sharing this map can read it.
            pParameters.put("PARAM_VM_DATASOURCE_ID", new Integer(mDSH
                    .getDataSource().getUniqueId()).toString());

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                        .getName(), mMethod, "Preparing collection steps for "
                        + mDSH);
            }
            // The version step receives no processor, while the data step receives mProcessor,
            // which is started below before either step runs.
            IStep mGetVersionStep = getStepCollectHypervisorVersion(null,
                    mJobLogger);
            IStep mCollectData = getStepCollectAllHypervisorData(mProcessor,
                    mJobLogger);

            // Must come before both steps; the matching end and shutdown in finally run on
            // success, on failure and on exception alike.
            mProcessor.start(pRequest.getId());
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                        .getName(), mMethod,
                        "Discover hypervisors and version for " + mDSH);
            }
            // Discover hypervisors and hypervisor version
            mStatus = mGetVersionStep.process(
                    new Integer(pRequest.getId()).toString(), pParameters);
            // A failed version step only logs BTAVM2208E here; mStatus stays false, which skips
            // the data step below and yields rc 1.
            if (!mStatus) {
                if (traceLogger.isLogging()) {
                    traceLogger
                            .text(IRecordType.TYPE_ERROR, this.getClass()
                                    .getName(), mMethod,
                                    "Failed to obtain hypervisor versions for ."
                                            + mDSH);
                }
                mJobLogger.message(Level.ERROR, this.getClass(), mMethod,
                        "BTAVM2208E", new Object[] { mDSH.getDataSource()
                                .getHost() });
                msgLogger.message(Level.ERROR, this.getClass(), mMethod,
                        "BTAVM2208E", new Object[] { mDSH.getDataSource()
                                .getHost() });
            }
            if (mStatus) {
                // Collect the data for all hypervisors
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, this.getClass()
                            .getName(), mMethod,
                            "Collect hypervisor data. "
                                    + mDSH.getHypervisorList());
                }
                // The hypervisor list is read only after the version step has run on the same map
                // and the same mDSH object, and is passed on to the data step under this key.
                pParameters.put("PARAM_HYPERVISOR_LIST", mDSH
                        .getHypervisorList());
                mStatus = mCollectData.process(
                        new Integer(pRequest.getId()).toString(), pParameters);
                if (mStatus) {
                    mJobLogger.message(Level.INFO, this.getClass(), mMethod,
                            "BTAVM0007I", new Object[] { mDSH.getDataSource()
                                    .getHost() });
                    msgLogger.message(Level.INFO, this.getClass(), mMethod,
                            "BTAVM0007I", new Object[] { mDSH.getDataSource()
                                    .getHost() });
                }
            }

        } catch (Exception bEx) {
            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_ERROR, this.getClass()
                        .getName(), mMethod,
                        "ESX Datasource discovery failed "
                                + TraceHelper.getStackTraceMsg(bEx));
            }
            // the datasource may not be known yet when the failure occurred
            Object bHost = (mDSH != null && mDSH.getDataSource() != null) ? mDSH
                    .getDataSource().getHost() : null;
            mJobLogger.message(Level.ERROR, this.getClass(), mMethod,
                    "BTAVM2016E",
                    new Object[] { bHost });
            msgLogger.message(Level.ERROR, this.getClass(), mMethod,
                    "BTAVM2016E",
                    new Object[] { bHost });
            // Forces failure even if an earlier step had already set mStatus to true.
            mStatus = false;
        } finally {

            mRc = mStatus ? 0 : 1;
            mResult.setRc(mRc);

            if (mProcessor != null) {
                // The same status is passed for both flags, so a failed run ends the processor
                // with false in both positions.
                mProcessor.end(pRequest.getId(), mStatus, mStatus);
                mProcessor.shutdown();
            }
            // Propagation not detected
            VMMgrPropagateDetectableHelper.propagateNotDetected();
            if (traceLogger.isLogging()) {
                traceLogger.exit(IRecordType.TYPE_EXIT,
                        this.getClass().getName(), mMethod, mResult);
            }
        }
        return mResult;
    }

}
