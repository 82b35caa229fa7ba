package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.DiskManagerRCs;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import org.sblim.wbem.cim.CIMInstance;

/**
 * 
 * Disk Discovery Process part 2 - "Probe" for SVC 
 *
 * This class defines the probe steps for SVC/SSPC
 * 
 */
public class ProbeSVCNonLegacySubsystemProcess extends ProbeSVCSubsystemProcess implements
    DiscoveryConstants, DiskManagerRCs {
    

    /**
     * Step names
     */
    protected static final String 
        COLLECT_BASEDON_FROM_VIEW = "collect_BasedOnFromView";
    
    /**
     * The BasedOn relation between backend and storage volumes is read from a cluster-scope view
     * in one associator query, not from per-extent references as in the legacy process.
     */
    public static void registerSteps() {
		/*
		 * Collection of BasedOn (for extent to volume relationship)
		 */
		Router.getRouter().addProcess(
				COLLECT_BASEDON_FROM_VIEW,
				new AssociatorCIMQuery(
						"collect SVCBackendVolumes and SVCStorageVolumes for Cluster from view",
						Query.associators("CIM_ComputerSystem",
								"IBMTSSVC_ClusterScopeStorageVolumeBackendVolumeView",
								"IBMTSSVC_StorageVolumeBackendVolumeView",
								null, null), "CIM_ComputerSystem",
						CIMInstance.class.getName(), false));
	}    
    

    /**
     * Get supported versions
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // A null version makes this the default data collection process for any reported version
        // of the subsystem type, alongside the explicitly versioned legacy entries.
        DiscoverProcess.RegistrationData mReturn[] = new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData(
                        "collectDataFromStorageSubsystem",
                        null, "In Band Virtualization",
                        "IBM", null, null)
                // registered without a specific version
                };
        return mReturn;
    }
    
    /**
     * Create the step to collect the pools for a computer system
     * and append the BasedOn collection to it
     */
    public IStep getStepCollectPoolsFromComputerSystem(DiskCIMProcessor pProcessor,
            CapabilityData pCapabData,
            String pLogSystemName,
            LogTraceHelper pLTH) {
        // Runs the superclass pool, extent and disk drive collection first, so the view-based
        // BasedOn step runs after the extents it relates are collected.
        IStep mCollectPoolsExtentsDiskDrives = 
                super.getStepCollectPoolsFromComputerSystem(pProcessor, pCapabData, pLogSystemName, pLTH);

        // -- Second step for the StorageExtent
        // This step will collect the BasedOn association
        DiscoverStep mCollectBasedOn = new DiscoverStep(COLLECT_BASEDON_FROM_VIEW,
                null, pProcessor,
                pLTH);
        // The BasedOn step is appended to the superclass chain, so the caller still receives the
        // head of that chain.
        mCollectPoolsExtentsDiskDrives.addNextStep(mCollectBasedOn);
        return mCollectPoolsExtentsDiskDrives;
    }        

}
