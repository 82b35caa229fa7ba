/*
 * Replaces the generic masking and mapping chain with one built around a single view query.
 * registerSteps adds that query to the Router under the name that
 * getStepCollectSCSIProtocolController gives its first DiscoverStep. The preparation step, the
 * collection step and the unit step all work through the map named by
 * SVC_HARDWAREIDCOLLECTION_STORAGEVOLUME_MAP. The per-node hook adds no collection work.
 * getRegistrationData registers collectSHWIDsFromStorageSubsystem with null as the last argument,
 * where ProbeSVCLegacyMaskingMappingProcess lists explicit version strings under the same step
 * name.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.collection.step.SVCProtocolControllerCollectionStep;
import com.ibm.tpc.disk.collection.step.SVCProtocolControllerForUnitCollectionStep;
import com.ibm.tpc.disk.collection.step.SVCProtocolControllerPreparationStep;
import com.ibm.tpc.disk.collection.step.SimpleStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import org.sblim.wbem.cim.CIMInstance;

public class ProbeSVCMaskingMappingProcess extends ProbeGenericMaskingMappingProcess implements CIMNames {
    
    /* Name of the transient map shared by the preparation and collection steps */
    public static final String SVC_HARDWAREIDCOLLECTION_STORAGEVOLUME_MAP = "COP2VOLUME_MAP";
    
    /**
     * @param description
     * @param mainProcess
     */
    public ProbeSVCMaskingMappingProcess (String description, boolean mainProcess) {
        // Passes both arguments unchanged to the generic parent; this class keeps no instance
        // fields.
        super(description, mainProcess);
    }
    
    public ProbeSVCMaskingMappingProcess () {
    }
    
    /**
     * Returns a single entry whose final argument is null, rather than one entry per version
     * string.
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // -------------------------------------------------------------------
        // Register this discovery process
        // -------------------------------
        DiscoverProcess.RegistrationData[] mReturn = new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("collectSHWIDsFromStorageSubsystem", 
                        null,
                        "In Band Virtualization",
                        "IBM", 
                        null, null)
        };
        return mReturn; 
    }

    /**
     * Registers an associators query from CIM_ComputerSystem over the cluster-scope view
     * association to the IBMTSSVC_HardwareIdCollectionStorageVolumeView class. The name string
     * must match the one passed to the DiscoverStep in getStepCollectSCSIProtocolController,
     * because that step refers to this process only by name.
     */
    public static void registerSteps() {
        /*
         * Collect SVCProtocolController's from the HardwareIdCollectionStorageVolume view
         */
    	Router.getRouter().addProcess("collectSVCProtocolControllerFromView", new AssociatorCIMQuery("Collect SVC SCSIProtocolControllerFromView", 
    			Query.associators("CIM_ComputerSystem",
                        "IBMTSSVC_ClusterScopeHardwareIdCollectionStorageVolumeView",
                        "IBMTSSVC_HardwareIdCollectionStorageVolumeView", null, null),
                "CIM_ComputerSystem",
                CIMInstance.class.getName(),
                false));
    }

    /**
     * Build the step to get all SCSIProtocolController + SAPAvailableForELEMENT for the entire Cluster (RootCapability)
     */
    protected IStep getStepCollectSCSIProtocolController(DiskCIMProcessor pProcessor, LogTraceHelper pLTH) {
        
        /*
         * Starting point for a step chain
         */
        DiscoverStep collectView = new DiscoverStep("collectSVCProtocolControllerFromView", 
                "IBMTSSVC_HardwareIdCollectionStorageVolumeView", null,
                pLTH);
        pLTH.traceInfo("getStepCollectSCSIProtocolController has defined step collectSVCProtocolControllerFromView");
        /*
         * Prepare the map from the collected view data
         */
        SVCProtocolControllerPreparationStep prepareMap = new SVCProtocolControllerPreparationStep(
                "IBMTSSVC_HardwareIdCollectionStorageVolumeView", 
                SVC_HARDWAREIDCOLLECTION_STORAGEVOLUME_MAP);
        pLTH.traceInfo("getStepCollectSCSIProtocolController has defined SVCProtocolControllerPreparationStep");
        // The preparation step is chained after the view query and is given the same view class
        // name. It can therefore fill the shared map from the instances that query collects.
        collectView.addNextStep(prepareMap);
        
        /*
         * Final step to be returned
         */
        SVCProtocolControllerCollectionStep mCollectViewStep = new SVCProtocolControllerCollectionStep(
                SVC_HARDWAREIDCOLLECTION_STORAGEVOLUME_MAP, 
                collectView, pProcessor);

        pLTH.traceInfo("getStepCollectSCSIProtocolController has defined SVCProtocolControllerCollectionStep");
        
        // The collection step is returned instead of collectView. collectView, with prepareMap
        // attached, is passed into its constructor, so callers see only the collection step as the
        // entry point of the chain.
        return mCollectViewStep;
    }
    

    /**
     * No node specific collection; returns an empty step
     *  
     */
    protected IStep getStepCollectSCSIProtocolControllerForNode(IStep pCollectSCSIProtocolController, 
    		ProgressLogger pVPL, LogTraceHelper pLTH) {

        // Both pCollectSCSIProtocolController and pVPL are ignored, so the chain that calls this
        // hook gets a fresh SimpleStep and no per-node protocol controller collection.
        SimpleStep nonGenericStep = new SimpleStep();
        pLTH.traceInfo("getStepCollectSCSIProtocolControllerForNode has defined SimpleStep");

        return nonGenericStep;
    }

    /**
     * Connect the unit part only, based on the transient map
     * 
     */
    protected IStep getStepCollectProtocollControllerForUnit(DiskCIMProcessor pProcessor, LogTraceHelper pLTH) {
        
        // Uses the same map key as the preparation and collection steps. With a different key,
        // this step would read a map that those steps never filled.
        SVCProtocolControllerForUnitCollectionStep nonGenericStep =
                new SVCProtocolControllerForUnitCollectionStep(pProcessor, 
                        SVC_HARDWAREIDCOLLECTION_STORAGEVOLUME_MAP);
        pLTH.traceInfo("getStepCollectProtocollControllerForUnit has defined SVCProtocolControllerForUnitCollectionStep");
        return nonGenericStep;
    }
}
