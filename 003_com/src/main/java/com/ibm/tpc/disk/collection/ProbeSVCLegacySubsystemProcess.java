/*
 * Extends the subsystem probe so that the pool collection chain also gathers BasedOn data.
 * registerSteps adds two named processes to the shared Router, and
 * getStepCollectPoolsFromComputerSystem later creates a DiscoverStep that refers to one of them
 * only by its name string. getRegistrationData lists the entries for
 * collectDataFromStorageSubsystem. The step method takes the chain the parent builds and attaches
 * one extra step to it, so callers still receive a single head step.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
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
public class ProbeSVCLegacySubsystemProcess extends ProbeSVCSubsystemProcess {
    
    // -- Step names
    protected static final String 
        COLLECT_EXTENTDATA_BASEDON_STORAGEVOLUME = "collectExtentData_BasedOnForStorageVolumes";
    
    /**
     * This key is shared by registerSteps and getStepCollectPoolsFromComputerSystem, so the
     * process added to the Router and the step that names it stay linked only while both use this
     * constant.
     */
    protected static final String 
        COLLECT_BASEDON_FROM_SVC = "collect_BasedOnForSVC";
    
    /**
     * Adds a references query from CIM_StorageExtent through IBMTSSVC_BasedOn and an enumeration
     * of every CIM_BasedOn instance to the Router. Of the two, only COLLECT_BASEDON_FROM_SVC is
     * chained in by getStepCollectPoolsFromComputerSystem below.
     */
    public static void registerSteps() {
        /* Steps to get 
         * o Extent to BackendVolume relation (BasedOn)
         */
        Router.getRouter().addProcess(COLLECT_EXTENTDATA_BASEDON_STORAGEVOLUME, new AssociatorCIMQuery("Collect Extent Data: BasedOn for StorageVolumes", 
        		Query.references("CIM_StorageExtent", "IBMTSSVC_BasedOn", null),
                "CIM_StorageExtent",
                CIMInstance.class.getName(),
                false));
        /*
         * Collect BasedOn
         */ 
        Router.getRouter().addProcess(COLLECT_BASEDON_FROM_SVC, new SimpleCIMDiscoverProcess("Collect BasedOn for SVC", 
                false,
                new Query[] {Query.enumerateInstancesQuery("CIM_BasedOn")},
                false));

    }
    
    
    /**
     * Get supported versions
     */    
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // Thirteen entries share every argument except the final version-like string, and the same
        // step name is registered once for each listed value. Supporting another value means
        // appending an entry; the order of the entries has no effect on this method.
        DiscoverProcess.RegistrationData[] mReturn = new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "2.1.0.7"),  
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.531"), 
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.532"), 
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.542"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.547"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.548"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.549"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.550"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.551"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.552"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.553"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.554"),
                new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, "3.1.0.555")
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
        // The parent builds the pool collection chain and returns its head. Callers run that head,
        // so the extra step is attached to it rather than returned on its own.
        IStep mCollectPoolsExtentsDiskDrives = 
                super.getStepCollectPoolsFromComputerSystem(pProcessor, pCapabData, pLogSystemName, pLTH);
        // -- Second step for the StorageExtent
        DiscoverStep mCollectBasedOn = new DiscoverStep(COLLECT_BASEDON_FROM_SVC,
                null, pProcessor,
                pLTH);
        // Adding the BasedOn step to the head the parent returned makes it part of the same chain.
        // The caller still gets back the same object the parent produced.
        mCollectPoolsExtentsDiskDrives.addNextStep(mCollectBasedOn);
        return mCollectPoolsExtentsDiskDrives;
    }        

}
