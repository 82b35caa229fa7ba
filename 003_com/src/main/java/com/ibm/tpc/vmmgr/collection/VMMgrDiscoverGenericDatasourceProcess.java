package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.step.VMMgrDiscoverStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrLinkListStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXHypervisorStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrUpdateVersionFromHypervisorStep;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Map;

/**
 * Default process handler for datasources, reports the datasource version as unsupported.
 * 
 */
public class VMMgrDiscoverGenericDatasourceProcess extends VMMgrBaseProcess
{
    /**
     * Process name used as the registration key; the VC subclass registers under the same name
     * with vendor, product and version added, so renaming it detaches both.
     */
    public static final String PROCESS_DISCOVER_DATASOURCE = "PROCESS_DISCOVER_DATASOURCE";

    /**
     * Get the registration data of this process linking the process with specific software information.
     * Generic information just return the process name to allow use as the default process if no
     * more specific data is found.
     * 
     * @return array containing information for which this process should be used.
     * @see VMMgrDiscoverProcess.RegistrationData
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData()
    {
        // Registers with the process name only and no vendor, product or version, so this entry
        // serves as the fallback when no more specific registration matches.
        return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
            PROCESS_DISCOVER_DATASOURCE) };
    }

    public VMMgrDiscoverGenericDatasourceProcess()
    {
        // Registers as a sub process under the generic datasource process name.
        this(PROCESS_DISCOVER_DATASOURCE, false);
    }

    /**
     * Constructor used by derived classes to set the process description
     */
    public VMMgrDiscoverGenericDatasourceProcess(String pDescription, boolean pIsMainProcess)
    {
        // Passes the description and main-process flag straight to the base process without extra
        // setup.
        super(pDescription, pIsMainProcess);
    }

    /**
     * Reports the datasource version as unsupported and returns a failed result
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
        // Stays 1 on every path, so this process always reports failure even after it has logged
        // successfully.
        int rc = 1;
        ILogger mJobLogger = pRequest.getJobLogger();
        try
        {
            // A missing PARAM_VM_DATASOURCE entry gives a null here, and the calls below then
            // throw before any error message is written; the finally block still sets the failed
            // return code.
            VMDatasourceHypervisors mDSH = (VMDatasourceHypervisors) pParameters.get("PARAM_VM_DATASOURCE");
            if (traceLogger.isLogging())
            {
                traceLogger
                    .text(
                        IRecordType.TYPE_ERROR,
                        getClass().getName(),
                        methodName,
                        "Unsupported datasource version {0} of datasource {1}",
                        new Object[] { mDSH.getDataSource().getSoftwareFullName(), mDSH.getDataSource() });
            }
            // The same message is written to the job log, which is shown on the job status, and to
            // the product message log.
            mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2008E", new Object[] { mDSH.getDataSource()
                .getSoftwareFullName() });
            msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2008E", new Object[] { mDSH.getDataSource()
                .getSoftwareFullName() });
        }
        finally
        {
            // Runs in finally so the result carries rc 1 even when building the messages throws.
            mResult.setRc(rc);
            if (traceLogger.isLogging())
            {
                traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
            }
        }

        // Runs only when no exception escaped, since it sits after the finally block; later steps
        // read the outcome from PARAM_PROCESS_RESULT.
        pParameters.put("PARAM_PROCESS_RESULT", new VMMgrProcessResult(mResult));
        return (mResult);
    }

    /**
     * Build the step to collect all the data for the discovered hypervisor
     * 
     * @param pProcessor
     * @param pLogger
     */
    protected IStep getStepCollectAllHypervisorData(VMMgrProcessor pProcessor, ILogger pLogger)
    {
        // Walks PARAM_HYPERVISOR_LIST and places each entry in PARAM_HYPERVISOR_CONTAINER in turn,
        // and the steps linked below run against that entry.
        IStep mLinkHypervisorsToSteps = new VMMgrLinkListStep("PARAM_HYPERVISOR_LIST", "PARAM_HYPERVISOR_CONTAINER", null);
        // Built but never linked into the chain, so it has no effect on the collection.
        IStep mUpdateHV = new VMMgrUpdateVersionFromHypervisorStep("PARAM_HYPERVISOR_CONTAINER");
        IStep mCollectHostSystemDetails = new VMMgrDiscoverStep(
            "PROCESS_COLLECT_HYPERVISOR_DETAIL",
            "PARAM_HYPERVISOR_CONTAINER",
            null);
        // Dispatches by process name; when no vendor-specific statistics process matches, the
        // generic one reports the hypervisor as unsupported.
        IStep mCollectStatisticalData = new VMMgrDiscoverStep(
            VMMgrDiscoverGenericHypervisorStatisticsProcess.PROCESS_DISCOVER_HYPERVISOR_STAT,
            "PARAM_HYPERVISOR_CONTAINER",
            null);
        IStep mPersistHypervisor = new VMMgrPersistESXHypervisorStep(pProcessor);
        // The steps are linked in the order details, then statistics, then persist, so persistence
        // sees the data gathered by the earlier steps.
        mLinkHypervisorsToSteps.addNextStep(mCollectHostSystemDetails);
        mLinkHypervisorsToSteps.addNextStep(mCollectStatisticalData);

        mLinkHypervisorsToSteps.addNextStep(mPersistHypervisor);

        return (mLinkHypervisorsToSteps);
    }

    /**
     * Obtain the version of each of the hypervisors of the datasource.
     * 
     * @param pProcessor
     *            Processor that is currently in use by the collection process, may be used to execute queries for
     *            example
     * @param pLogger
     *            Logger that can be used to report back information of the job to be shown on the job status.
     * @return {@link IStep} that runs the hypervisor version discovery process
     */
    protected IStep getStepCollectHypervisorVersion(VMMgrProcessor pProcessor, ILogger pLogger)
    {
        // No container parameter is given, so the step runs once for the whole datasource rather
        // than once per hypervisor.
        IStep mStep = new VMMgrDiscoverStep(
            "PROCESS_COLLECT_HYPERVISORS_VERSION",
            null,
            null);
        return (mStep);
    }

    /** Build the step that obtains the clusters managed by the VM datasource.
     * @param pProcessor
     * @param pLogger
     */
    protected IStep getStepCollectHypervisorCluster(VMMgrProcessor pProcessor, ILogger pLogger)
    {
        // Like the version step, this runs once for the datasource and is not tied to a single
        // hypervisor container.
        IStep mStep = new VMMgrDiscoverStep(
            "PROCESS_COLLECT_HYPERVISORS_CLUSTER",
            null,
            null);
        return (mStep);
    }

}
