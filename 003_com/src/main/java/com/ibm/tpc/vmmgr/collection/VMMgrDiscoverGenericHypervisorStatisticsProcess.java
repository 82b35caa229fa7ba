package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Map;

/**
 * Generic hypervisor statistics discovery process, reports the hypervisor as unsupported.
 * 
 */
public class VMMgrDiscoverGenericHypervisorStatisticsProcess extends VMMgrBaseProcess
{

    /**
     * Also used as the process name of the statistics step built in the datasource processes.
     */
    public static final String PROCESS_DISCOVER_HYPERVISOR_STAT = "PROCESS_DISCOVER_HYPERVISOR_STAT";

    /**
     * Get the registration data of this process linking the process with specific software information.
     * Registers the process name for the VMware vendor only, to allow use as the default process if no
     * more specific data is found.
     * 
     * @return array containing information for which this process should be used.
     * @see VMMgrDiscoverProcess.RegistrationData
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData()
    {
        // Registers only for the VMware vendor, so hypervisors from other vendors find no match
        // here.
        return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
            PROCESS_DISCOVER_HYPERVISOR_STAT,
            "VMware, Inc.") };
    }

    /**
     * Default constructor, call the constructor for actual work
     * 
     */
    public VMMgrDiscoverGenericHypervisorStatisticsProcess()
    {
        // Registers as a sub process under the hypervisor statistics process name.
        this(VMMgrDiscoverGenericHypervisorStatisticsProcess.PROCESS_DISCOVER_HYPERVISOR_STAT, false);
    }

    /**
     * Constructor used by derived classes to set the process description
     */
    public VMMgrDiscoverGenericHypervisorStatisticsProcess(String pDescription, boolean pIsMainProcess)
    {
        super(pDescription, pIsMainProcess);
    }

    /**
     * Reports the hypervisor as unsupported and returns a failed result
     */
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException, Exception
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
        // The result is always 1, so every hypervisor handled by this default process counts as a
        // failed collection.
        mResult.setRc(1);

        // This process has no try or finally block, so an exception from here on skips the exit
        // trace and the PARAM_PROCESS_RESULT update.
        ILogger mJobLogger = pRequest.getJobLogger();

        /**
         * Extract the target HypervisorContainer
         */
        HypervisorContainer mHypervisor = (HypervisorContainer) pParameters.get("PARAM_HYPERVISOR_CONTAINER");

        if (traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName, "Unsupported hypervisor {0}.",
                new Object[] { mHypervisor.getName() });
        }
        // The message takes two arguments, the hypervisor name and version, in the same order used
        // by removeUnsupportedHypervisors.
        mJobLogger.message(
            Level.ERROR,
            getClass(),
            methodName,
            "BTAVM2206E",
            new Object[] { mHypervisor.getName(), mHypervisor.getVersion() });
        msgLogger.message(
            Level.ERROR,
            getClass(),
            methodName,
            "BTAVM2206E",
            new Object[] { mHypervisor.getName(), mHypervisor.getVersion() });

        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
        }

        // Puts the failed result into the shared parameter map so the step chain can read it.
        pParameters.put("PARAM_PROCESS_RESULT", new VMMgrProcessResult(mResult));
        return (mResult);
    }
}
