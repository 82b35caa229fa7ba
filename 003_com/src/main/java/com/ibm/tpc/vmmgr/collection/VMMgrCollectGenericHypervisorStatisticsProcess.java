package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;

/**
 * Base class for processes that collect the host system, datastores and
 * virtual machines of a hypervisor.
 */
public abstract class VMMgrCollectGenericHypervisorStatisticsProcess extends VMMgrAbstractScannerProcess {

    /**
     * Process name shared by the generic and the ESX statistics processes for registration.
     */
    public static final String PROCESS_COLLECT_HYPERVISOR_STAT =
            "PROCESS_COLLECT_HYPERVISOR_STAT"; //$NON-NLS-1$

    /**
     * Generic registration matches on the vendor only, while the ESX subclass also gives a type
     * and version.
     */
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        return new VMMgrDiscoverProcess.RegistrationData[]{ new VMMgrDiscoverProcess.RegistrationData(PROCESS_COLLECT_HYPERVISOR_STAT,
                "VMware, Inc.") }; //$NON-NLS-1$
    }

    /**
     * Constructor
     */
    public VMMgrCollectGenericHypervisorStatisticsProcess() {
        this(PROCESS_COLLECT_HYPERVISOR_STAT, false);
    }

    /**
     * Constructor
     */
    public VMMgrCollectGenericHypervisorStatisticsProcess(
            String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }
}
