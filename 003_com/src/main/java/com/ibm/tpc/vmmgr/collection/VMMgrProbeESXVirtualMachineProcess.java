package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.step.VMMgrLinkListStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXVirtualDeviceStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistStep;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Performs the probe of ESX hypervisor virtual machine resources.
 */
public class VMMgrProbeESXVirtualMachineProcess extends VMMgrBaseProcess
{

  //---------------------------------------------------------------------------
  // Ctor/init methods

  /**
   * Instantiate an object of this class. This public no-args ctor is required
   * by the Discover framework.
   */
  public VMMgrProbeESXVirtualMachineProcess()
  {
    // Passing false registers this instance as a subprocess, not as the main probe process.
    this("PROCESS_PROBE_HYPERVISOR_VIRTUAL_MACHINES", false);
  }

  /**
   * Instantiate an object of this class. 
   *
   * @param pDescription The description of the process.
   * @param pIsMainProcess True if this process expects to validate and
   * perform the main probe work; false if this process is emitting
   * subprocesses that will complete the probe work. This should match up
   * with how the {@link #getRegistrationData()} method registered this process.
   */
  public VMMgrProbeESXVirtualMachineProcess(String pDescription, boolean pIsMainProcess)
  {
    super(pDescription, pIsMainProcess);
  }

  //---------------------------------------------------------------------------
  // Apis

  /**
   * Obtains the registration data for this VMMgr process.
   * The returned data must not be null.
   *
   * @return The <code>RegistrationData</code> array containing all the 
   * metadata needed, as explained by the javadoc for the 
   * {@link VMMgrDiscoverProcess.RegistrationData} class. The array must 
   * have at least one element.
   */
  public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData()
  {
    VMMgrDiscoverProcess.RegistrationData[] mResult;

    // See the javadoc header for this method for more details.
    mResult = new VMMgrDiscoverProcess.RegistrationData[] { 
      new VMMgrDiscoverProcess.RegistrationData("PROCESS_PROBE_HYPERVISOR_VIRTUAL_MACHINES"
        , "VMware, Inc.", "esx", "3.5u5"),
      new VMMgrDiscoverProcess.RegistrationData("PROCESS_PROBE_HYPERVISOR_VIRTUAL_MACHINES"
        , "VMware, Inc.", "VC", "2.5u5")
     };
   
    return mResult;
  }
  
  //---------------------------------------------------------------------------
  // Helper methods

  /**
   * This method probes virtual machine resources in an ESX hypervisor.
   */
  @Override
  public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
  {
    String methodName = "process";
    if (traceLogger.isLogging()) 
      traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), 
		    methodName, new Object[]{ pRequest, pParameters });

    TPCResult mResult = new TPCResult();
    // rc is never read; the return code comes from mStatus.
    int rc = 1;
    
	ILogger mJobLogger = pRequest.getJobLogger();  

    // process status
    boolean mStatus = false, mAbort = false;

    // vmmgr responsible for sync access to objects' extended attributes
    VMMgrProcessor mProcessor = null;
    
    try
    {
      // create vmmgr processor for scanner extended data access
      mProcessor = new VMMgrProcessor(pRequest.getScannerId());
      
      // get hypervisor object and other scanned data and register the virtual machines and the map with virtual machines
      HypervisorContainer mHypervisor = (HypervisorContainer) 
    		  pParameters.get("PARAM_HYPERVISOR_CONTAINER");
      
      // This map is required; if it is null, values() below throws and the probe ends with rc 1.
      Map mVirtualMachinesMap = (Map)pParameters.get("PARAM_VIRTUALMACHINE_CONTAINER_MAP");
      
      //Get the dbreferences 
      Map mDBReferences = (Map) pParameters.get("PARAM_DBREFERENCES");
      mProcessor.setDBReferences(mDBReferences);
      
      // mDatastoreMap is read here but not used by this method.
      Map mDatastoreMap = (Map)pParameters.get("PARAM_DATASTORE_CONTAINER_MAP");
      if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName
                , "Preparing the steps for "+mHypervisor.getName());
      
      // prepare step for datasource
      IStep mVirtualMachinesStep = getStepProbeVirtualMachines(mProcessor);
      if (traceLogger.isLogging()) 
        traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName
              , "Probing Virtual Machines for "+mHypervisor.getName());      
      
      // The map values are copied into a list because the link list step walks a list; the list
      // key is removed again in finally.
      List mVirtualMachineList = new ArrayList(mVirtualMachinesMap.values());
      pParameters.put("PARAM_VIRTUALMACHINE_LIST", mVirtualMachineList);
      // When the map is empty the logged count is 0, and the step still runs over an empty list.
      Integer mNoOfVirtMachines = new Integer(mVirtualMachineList.size());
	  mJobLogger.message(Level.INFO, getClass(), methodName, "BTAVM0023I", new Object[]{ mHypervisor.getName(), mNoOfVirtMachines});
	  msgLogger.message(Level.INFO, getClass(), methodName, "BTAVM0023I", new Object[]{ mHypervisor.getName(), mNoOfVirtMachines});
	  mStatus = mVirtualMachinesStep.process(new Integer(pRequest.getId()).toString(), pParameters);
      if (!mStatus)
      {
	    String bMsg = "Failed to probe virtual machines of hypervisor {0}. ";
        if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName
                , "Failed to probe virtual machines of hypervisor {0}. ", new Object[]{mHypervisor.getName()});
        mAbort = true;
      }
    }
    catch (Exception bEx)
    {
      mStatus = false;
      if (traceLogger.isLogging()) 
        traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName
              , "ESX Virtual machine probe failed "+TraceHelper.getStackTraceMsg(bEx));  
    }
    finally
    {
      // The temporary list is removed on every path so it does not stay in the shared parameter
      // map after this process returns.
      pParameters.remove("PARAM_VIRTUALMACHINE_LIST"); 
      
      // process rc
      mResult.setRc(mStatus ? 0 : 1);
      // close database handles
      if (mProcessor != null)
        mProcessor.shutdown();
      // trace out
      if (traceLogger.isLogging()) 
		  traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
    }
    
    // intercept the process outcome
    pParameters.put("PARAM_PROCESS_RESULT"
      , new VMMgrProcessResult(mResult));
    
    // return result
    return mResult;
  }
  
  /**
   * Creates the step that handles the really discovery functionality for data source.
   * @param pProcessor The Processor.
   * @return The step. 
   */
  protected IStep getStepProbeVirtualMachines(VMMgrProcessor pProcessor)
  {
    // The linker puts each element of PARAM_VIRTUALMACHINE_LIST under
    // PARAM_VIRTUALMACHINE_CONTAINER, which is the key the persist step reads.
    IStep mLinkVMsToSteps, mPersistVirtualMachineStep, mPersistVirtualDeviceStep;
    //The linker
    mLinkVMsToSteps = new VMMgrLinkListStep("PARAM_VIRTUALMACHINE_LIST", 
                                "PARAM_VIRTUALMACHINE_CONTAINER", 
                                null);
    //Persist the Virtual Machine
    mPersistVirtualMachineStep = new VMMgrPersistStep("PARAM_VIRTUALMACHINE_CONTAINER", 
                                pProcessor);
    //Persist the Virtual Machine Device
    mPersistVirtualDeviceStep = new VMMgrPersistESXVirtualDeviceStep(pProcessor);
    
    //Link them
    mLinkVMsToSteps.addNextStep(mPersistVirtualMachineStep);
    // The virtual machine is persisted before its virtual devices.
    mLinkVMsToSteps.addNextStep(mPersistVirtualDeviceStep);
    
    return mLinkVMsToSteps;
  }
  
}
