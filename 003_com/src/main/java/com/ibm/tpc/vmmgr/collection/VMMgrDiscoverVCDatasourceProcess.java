package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.collection.step.VMMgrDiscoverStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrLinkListStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXHypervisorStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrUpdateVersionFromHypervisorStep;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.ibm.tpc.vmmgr.util.VMMgrPropagateDetectableHelper;
import com.ibm.tpc.vmmgr.util.VersionHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Iterator;
import java.util.Map;

/**
 * Process to discover a VC data source by obtaining the data discovered at the datasource.
 * 
 */
public class VMMgrDiscoverVCDatasourceProcess extends VMMgrDiscoverGenericDatasourceProcess
{
    /**
     * Get the registration data of this process linking the process with specific software information.
     * 
     * @return array containing information for which this process should be used. The process is registered under
     *         {@code VMMgrDiscoverGenericDatasourceProcess.PROCESS_DISCOVER_DATASOURCE} for the VMware VC datasource
     *         version 2.5u5.
     * @see VMMgrDiscoverProcess.RegistrationData
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData()
    {
        // Matches only vendor VMware, Inc., product VC and version 2.5u5; any other VC version
        // falls back to the generic process, which reports it as unsupported.
        return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
            VMMgrDiscoverGenericDatasourceProcess.PROCESS_DISCOVER_DATASOURCE,
            "VMware, Inc.",
            "VC",
            "2.5u5") };
    }

    /**
     * Default constructor call the constructor to do the actual work.
     */
    public VMMgrDiscoverVCDatasourceProcess()
    {
        // Uses the generic datasource process name, so the dispatcher chooses between this class
        // and the generic one by the registration data alone.
        this(VMMgrDiscoverGenericDatasourceProcess.PROCESS_DISCOVER_DATASOURCE, false);
    }

    /**
     * Constructor used by derived classes to set the values for a specific VC process.
     * 
     * @param pDescription
     *            Name of the process
     * @param pIsMainProcess
     *            if {@code true} then the process does discovery, {@code false} is any sub process.
     */
    public VMMgrDiscoverVCDatasourceProcess(String pDescription, boolean pIsMainProcess)
    {
        super(pDescription, pIsMainProcess);
    }

    /** Override to discover the VC datasource data, this is the actual method invoked during job processing.
     */
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
    {
        String methodName = "process";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[] { pRequest,
                pParameters });
        }

        /**
         * Setup the default return value
         */
        TPCResult mResult = new TPCResult();
        // Never read; the return code is taken from mStatus in the finally block.
        int rc = 1;
        ILogger mJobLogger = pRequest.getJobLogger();

        boolean mStatus = false;
        VMDatasourceHypervisors mDSH = null;
        VMMgrProcessor mProcessor = null;
        try
        {
            /**
             * Setup the processor to perform the work of this step
             */
            mProcessor = new VMMgrProcessor(pRequest.getScannerId());
            // If this entry is missing or of the wrong type, the catch block also dereferences
            // mDSH and throws a NullPointerException or ClassCastException out of the method,
            // though the finally block still runs.
            mDSH = (VMDatasourceHypervisors) pParameters.get("PARAM_VM_DATASOURCE");
            mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM0006I", new Object[] { mDSH.getDataSource()
                .getHost() });
            msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0006I", new Object[] { mDSH.getDataSource()
                .getHost() });

            /**
             * Store the data source ID as String in the parameters for the following steps
             */
            pParameters.put("PARAM_VM_DATASOURCE_ID", new Integer(mDSH.getDataSource().getUniqueId()).toString());

            if (traceLogger.isLogging())
            {
                traceLogger.text(
                    IRecordType.TYPE_INFO,
                    getClass().getName(),
                    methodName,
                    "Preparing collection steps for " + mDSH);
            }
            /**
             * Build the steps for the hypervisor versions, the managing Virtual Centers, the clusters and the
             * hypervisor data
             */
            IStep mGetVersionStep = getStepCollectHypervisorVersion(null, mJobLogger);
            // These steps are passed a null processor and only the data step gets mProcessor,
            // because only the persist step writes through it.
            IStep mCollectVirtualCenters = getStepCollectHypervisorVCs(null, mJobLogger);
            IStep mCollectData = getStepCollectAllHypervisorData(mProcessor, mJobLogger);
            IStep mCollectClusters = getStepCollectHypervisorCluster(null, mJobLogger);

            // Must run before any step, because the persist step inside mCollectData uses this
            // processor run.
            mProcessor.start(pRequest.getId());
            // Discovers the hypervisor versions
            if (traceLogger.isLogging())
            {
                traceLogger.text(
                    IRecordType.TYPE_INFO,
                    getClass().getName(),
                    methodName,
                    "Discover hypervisors and version for " + mDSH);
            }
            // Each stage runs only if the one before it succeeded, in the order versions, managing
            // Virtual Centers, clusters, then data, and the first failure skips all later stages.
            mStatus = mGetVersionStep.process(new Integer(pRequest.getId()).toString(), pParameters);
            if (!mStatus)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(
                        IRecordType.TYPE_ERROR,
                        getClass().getName(),
                        methodName,
                        "Failed to obtain hypervisor versions for " + mDSH);
                }
                mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2208E", new Object[] { mDSH
                    .getDataSource()
                    .getHost() });
                msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2208E", new Object[] { mDSH
                    .getDataSource()
                    .getHost() });
            }

            // discovers the managing virtual centers
            if (mStatus)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(
                        IRecordType.TYPE_INFO,
                        getClass().getName(),
                        methodName,
                        "Find any managing Virtual Centers for " + mDSH);
                }
                // Update the List with hypervisors
                pParameters.put("PARAM_HYPERVISOR_LIST", mDSH.getHypervisorList());
                mStatus = mCollectVirtualCenters.process(new Integer(pRequest.getId()).toString(), pParameters);
                if (!mStatus)
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.text(
                            IRecordType.TYPE_ERROR,
                            getClass().getName(),
                            methodName,
                            "Failed to obtain managing Virtual Centers for " + mDSH);
                    }
                    mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2209E", new Object[] { mDSH
                        .getDataSource()
                        .getHost() });
                    msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2209E", new Object[] { mDSH
                        .getDataSource()
                        .getHost() });
                }
            }

            // discovers the clusters
            if (mStatus)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(
                        IRecordType.TYPE_INFO,
                        getClass().getName(),
                        methodName,
                        "Find clusters managing the hypervisors in the Virtual Centers for " + mDSH);
                }
                mStatus = mCollectClusters.process(new Integer(pRequest.getId()).toString(), pParameters);
                if (!mStatus)
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.text(
                            IRecordType.TYPE_ERROR,
                            getClass().getName(),
                            methodName,
                            "Failed to retrieve managing Clusters in the managing Virtual Centers for " + mDSH);
                    }
                    mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2235E", new Object[] { mDSH
                        .getDataSource()
                        .getHost() });
                    msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2235E", new Object[] { mDSH
                        .getDataSource()
                        .getHost() });
                }
            }

            // removes unsupported hypervisors and collects the data of the remaining ones
            if (mStatus)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(
                        IRecordType.TYPE_INFO,
                        getClass().getName(),
                        methodName,
                        "Removing ignored hypervisors. " + mDSH);
                }
                // Filtering happens after the version and cluster data are known, since the
                // support check looks at the container's properties, and before collection, so
                // unsupported hypervisors are never persisted.
                removeUnsupportedHypervisors(mDSH, mJobLogger);
                if (traceLogger.isLogging())
                {
                    traceLogger.text(
                        IRecordType.TYPE_INFO,
                        getClass().getName(),
                        methodName,
                        "Collecting remaing hypervisors data for " + mDSH);
                }
                // Update the List with hypervisors & clusters
                pParameters.put("PARAM_HYPERVISOR_LIST", mDSH.getHypervisorList());
                pParameters.put("PARAM_CLUSTER_LIST", mDSH.getClusterList());
                mStatus = mCollectData.process(new Integer(pRequest.getId()).toString(), pParameters);

                /**
                 * Check if collection succeeded or failed (request status 4) and set the appropriate messages
                 */
                if (pRequest.getStatus() != 4)
                {
                    if (mStatus)
                    {
                        mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM0007I", new Object[] { mDSH
                            .getDataSource()
                            .getHost() });
                        msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0007I", new Object[] { mDSH
                            .getDataSource()
                            .getHost() });
                    }
                }
                else
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.text(
                            IRecordType.TYPE_ERROR,
                            getClass().getName(),
                            methodName,
                            "VC Datasource discovery " + "failed");
                    }
                    mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2016E", new Object[] { mDSH
                        .getDataSource()
                        .getHost() });
                    msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2016E", new Object[] { mDSH
                        .getDataSource()
                        .getHost() });
                }
            }
        }
        catch (Exception bEx)
        {
            if (traceLogger.isLogging())
            {
                traceLogger.text(
                    IRecordType.TYPE_ERROR,
                    getClass().getName(),
                    methodName,
                    "VC Datasource discovery failed",
                    TraceHelper.getStackTraceMsg(bEx));
            }
            mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2016E", new Object[] { mDSH.getDataSource()
                .getHost() });
            msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2016E", new Object[] { mDSH.getDataSource()
                .getHost() });
            // A caught exception always ends in rc 1, and the processor run is closed as failed.
            mStatus = false;
        }
        finally
        {
            // mStatus is true only when every stage ran and the data step succeeded, which gives
            // rc 0; otherwise rc is 1.
            mResult.setRc(mStatus == true ? 0 : 1);
            if (mProcessor != null)
            {
                /**
                 * End the processor run and shut it down
                 */
                mProcessor.end(pRequest.getId(), mStatus, mStatus);
                mProcessor.shutdown();
            }
            // Runs on every exit path, including when the processor could not be created.
            VMMgrPropagateDetectableHelper.propagateNotDetected();
            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
            }
        }
        return (mResult);
    }

    /**
     * Build a step to obtain the managing Virtual Center of each hypervisor:
     * <ol>
     * <li>Move the list of hypervisors to process one at a time</li>
     * <li>Run the step to discover the managing Virtual Center on the {@code PARAM_HYPERVISOR_CONTAINER} object</li>
     * </ol>
     * 
     * @param pProcessor
     *            Processor activated to process the step, may not be needed by the process step itself rather the child
     *            steps that are represented by a this step, if any.
     * @param pLogger
     *            Logger to be used
     * @return {@link IStep} that performs the work
     */
    protected IStep getStepCollectHypervisorVCs(VMMgrProcessor pProcessor, ILogger pLogger)
    {
        /**
         * Move the list to process one at the time from PARAM_HYPERVISOR_LIST to the PARAM_HYPERVISOR_CONTAINER
         */
        IStep mLinkHypervisorsToSteps = new VMMgrLinkListStep(
            "PARAM_HYPERVISOR_LIST",
            "PARAM_HYPERVISOR_CONTAINER",
            null);
        /**
         * Discover the managing virtual center for the hypervisor
         */
        IStep mCollectManagingVirtualCenter = new VMMgrDiscoverStep(
            "PROCESS_COLLECT_HYPERVISORS_VC",
            "PARAM_HYPERVISOR_CONTAINER",
            null);

        // Link the discovery steps into the linked step.
        mLinkHypervisorsToSteps.addNextStep(mCollectManagingVirtualCenter);

        return (mLinkHypervisorsToSteps);
    }

    /**
     * Remove any hypervisors from further processing in the VMDatasourceHypervisors list that is not supported by this
     * implementation, as decided by the {@code VersionHelper}.
     * 
     * @param pDSH
     *            The DataSource that should be checked for unsupported hypervisors. The method removes all
     *            unsupported hypervisors from this object.
     * 
     * @param pJobLogger
     *            Logger where to report removed hypervisors, normally the job logger for this process or sub process.
     * 
     * @throws Exception
     *             if the check of a hypervisor fails
     */
    protected void removeUnsupportedHypervisors(VMDatasourceHypervisors pDSH, ILogger pJobLogger) throws Exception
    {
        String methodName = "removeUnsupportedHypervisors";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), methodName, new Object[] { pDSH });

        }
        try
        {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove would raise during the loop.
            Iterator it = pDSH.getHypervisorList().iterator();
            while (it.hasNext())
            {
                HypervisorContainer mCont = (HypervisorContainer) it.next();
                // Name and version are read from the raw property map only for the message text;
                // the support decision is left entirely to VersionHelper.
                String mHypervisorName = (String) mCont.getAllProperties().get(HostSystem.NAME.name());
                String mHypervisorVersion = (String) mCont.getAllProperties().get(
                    HostSystem.CONFIG_PRODUCT_VERSION.name());

                if (!VersionHelper.isSupportedHypervisorVersion(mCont))
                {
                    if (traceLogger.isLogging())
                    {
                        traceLogger.text(
                            IRecordType.TYPE_INFO,
                            getClass().getName(),
                            methodName,
                            "Removing unsupported hypervisor " + mCont.getName());
                    }
                    // Logged at INFO even though the message id ends in E, because a removed
                    // hypervisor is skipped rather than failing the job.
                    pJobLogger.message(
                        Level.INFO,
                        getClass(),
                        methodName,
                        "BTAVM2206E",
                        new Object[] { mHypervisorName, mHypervisorVersion });
                    // Changes the datasource's own list, so the caller must put the list into the
                    // parameters again before collecting.
                    it.remove();
                }
            }
        }
        finally
        {
            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName);

            }
        }
    }

    /**
     * Override the method from the ancestor Build the step to collect all the data for the discovered hypervisor
     * 
     * @param pProcessor
     * @param pLogger
     */
    @Override
    protected IStep getStepCollectAllHypervisorData(VMMgrProcessor pProcessor, ILogger pLogger)
    {
        IStep mLinkHypervisorsToSteps = new VMMgrLinkListStep("PARAM_HYPERVISOR_LIST", "PARAM_HYPERVISOR_CONTAINER", null);
        // Built but never linked, as in the parent class.
        IStep mUpdateHV = new VMMgrUpdateVersionFromHypervisorStep("PARAM_HYPERVISOR_CONTAINER");
        IStep mCollectHostSystemDetails = new VMMgrDiscoverStep(
            "PROCESS_COLLECT_HYPERVISOR_DETAIL",
            "PARAM_HYPERVISOR_CONTAINER",
            null);
        IStep mCollectStatisticalData = new VMMgrDiscoverStep(
            VMMgrDiscoverGenericHypervisorStatisticsProcess.PROCESS_DISCOVER_HYPERVISOR_STAT,
            "PARAM_HYPERVISOR_CONTAINER",
            null);
        
        // Also discover the managing virtual center for each hypervisor
        IStep mCollectManagingVirtualCenter = new VMMgrDiscoverStep(
            "PROCESS_COLLECT_HYPERVISORS_VC",
            "PARAM_HYPERVISOR_CONTAINER",
            null);
        
        IStep mPersistHypervisor = new VMMgrPersistESXHypervisorStep(pProcessor);
        mLinkHypervisorsToSteps.addNextStep(mCollectHostSystemDetails);
        mLinkHypervisorsToSteps.addNextStep(mCollectStatisticalData);
        
        // The managing Virtual Center is discovered again for each remaining hypervisor before it
        // is persisted, so the persist step sees the latest value.
        mLinkHypervisorsToSteps.addNextStep(mCollectManagingVirtualCenter);

        // Persist must stay last so it writes the data gathered by all earlier steps.
        mLinkHypervisorsToSteps.addNextStep(mPersistHypervisor);

        return (mLinkHypervisorsToSteps);
    }

}
