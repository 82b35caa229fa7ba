/*
 * Defines the probe process that collects SVC 1.2 masking and mapping data by reading a
 * hardware-ID/storage-volume view from the CIM server rather than through the generic controller
 * steps. registerSteps adds a named associator query to the Router, and
 * getStepCollectSCSIProtocolController wraps a step that runs it, followed by a preparation step,
 * inside a collection step. The preparation, collection and per-unit steps all receive the same
 * map name, which ties them to one shared map. registerSteps must run before those steps execute,
 * because the query step finds its process only by name.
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
import com.ibm.tpc.disk.collection.step.SVC12ProtocolControllerPreparationStep;
import com.ibm.tpc.disk.collection.step.SVCProtocolControllerCollectionStep;
import com.ibm.tpc.disk.collection.step.SVCProtocolControllerForUnitCollectionStep;
import com.ibm.tpc.disk.collection.step.SimpleStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import org.sblim.wbem.cim.CIMInstance;

public class ProbeSVC12MaskingMappingProcess extends ProbeGenericMaskingMappingProcess implements CIMNames
{	protected static final String COLLECT_SVC12_PROTOCOLCONTROLLER_FROM_VIEW
    = "collectSVC12ProtocolControllerFromView";

  /**
   * Map name passed unchanged to all three SVC steps, so they refer to one shared map.
   */
  public static final String SVC_HARDWAREID_STORAGEVOLUME_MAP = "COP2VOLUME_MAP";

  public ProbeSVC12MaskingMappingProcess(String pProcessName, boolean pExpectedNewProcess)
  {  super(pProcessName, pExpectedNewProcess);
  }

  public ProbeSVC12MaskingMappingProcess()
  {}

  /**
   * Returns one entry linking this process to the collectSHWIDsFromStorageSubsystem request, with
   * the other fields passed as given.
   */
  public static DiscoverProcess.RegistrationData[] getRegistrationData()
  {  return new DiscoverProcess.RegistrationData[]
     {  new DiscoverProcess.RegistrationData("collectSHWIDsFromStorageSubsystem", null, "Storage Virtualizer", "IBM", null, null)
     };
  }

  public static void registerSteps()
  {  	

  	// The query follows the cluster-scope association from CIM_ComputerSystem to instances of
  	// IBMTSSVC_HardwareIdStorageVolumeView and returns them as CIMInstance objects.
  	Router.getRouter().addProcess
    (	COLLECT_SVC12_PROTOCOLCONTROLLER_FROM_VIEW, new AssociatorCIMQuery
      (	"Collect SVC SCSIProtocolControllerFromView"
      ,	Query.associators
      	(	"CIM_ComputerSystem", "IBMTSSVC_ClusterScopeHardwareIdStorageVolumeView"
      	,	"IBMTSSVC_HardwareIdStorageVolumeView", null,null
      	)
   	  ,	"CIM_ComputerSystem", CIMInstance.class.getName(), false
   	  )
  	);
  }
  
  /**
   * Builds the chain collectView then prepareMap, and returns a collection step that wraps
   * collectView instead of returning collectView itself.
   */
  protected IStep getStepCollectSCSIProtocolController
  (  DiskCIMProcessor pProcessor, LogTraceHelper pLTH
  )
  {	DiscoverStep 				collectView
	=	new DiscoverStep
		(   COLLECT_SVC12_PROTOCOLCONTROLLER_FROM_VIEW
    	,	"IBMTSSVC_HardwareIdStorageVolumeView"
    	,	null, pLTH        		
    	);
	
	pLTH.traceInfo("getStepCollectSCSIProtocolController has defined step collectSVC12ProtocolControllerFromView");
	SVC12ProtocolControllerPreparationStep  prepareMap
	=	new	SVC12ProtocolControllerPreparationStep
		(	"IBMTSSVC_HardwareIdStorageVolumeView"
		,	SVC_HARDWAREID_STORAGEVOLUME_MAP
		);
	
	pLTH.traceInfo("getStepCollectSCSIProtocolController has defined SVCProtocolControllerPreparationStep");

	// The preparation step is chained after the view query so that it receives the view instances
	// it maps.
	collectView.addNextStep(prepareMap);
	
	SVCProtocolControllerCollectionStep mCollectViewStep
	= new SVCProtocolControllerCollectionStep
	  (  SVC_HARDWAREID_STORAGEVOLUME_MAP
	  ,  collectView,pProcessor
	  );
	
	pLTH.traceInfo("getStepCollectSCSIProtocolController has defined SVCProtocolControllerCollectionStep");
    return mCollectViewStep;
  }
  
 
  /**
   * Ignores pCollectSCSIProtocolController and pVPL and returns a new SimpleStep in place of the
   * generic per-node collection.
   */
  protected IStep getStepCollectSCSIProtocolControllerForNode(IStep pCollectSCSIProtocolController,ProgressLogger pVPL, LogTraceHelper pLTH)
  {	SimpleStep nonGenericStep = new SimpleStep();
   	pLTH.traceInfo("getStepCollectSCSIProtocolControllerForNode has defined SimpleStep");
	return nonGenericStep;
   }
  
  protected IStep getStepCollectProtocollControllerForUnit
  (  DiskCIMProcessor pProcessor, LogTraceHelper pLTH
  )
  {
    SVCProtocolControllerForUnitCollectionStep nonGenericStep 
    	=  new SVCProtocolControllerForUnitCollectionStep
    	   (  pProcessor
    	   ,  SVC_HARDWAREID_STORAGEVOLUME_MAP
    	   );
   	pLTH.traceInfo("getStepCollectProtocollControllerForUnit has defined SVCProtocolControllerForUnitCollectionStep");
	return nonGenericStep;
   }

}
