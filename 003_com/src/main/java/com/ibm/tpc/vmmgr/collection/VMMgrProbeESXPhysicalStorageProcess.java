package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.IStep;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.step.VMMgrDiscoverStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXControllerStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXHostPlugStoreTopologyPluginStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXHypervisorStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistESXMultipathStep;
import com.ibm.tpc.vmmgr.collection.step.VMMgrPersistStep;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Performs the probe of ESX hypervisor physical storage resources.
 */
public class VMMgrProbeESXPhysicalStorageProcess extends VMMgrBaseProcess
{

  //---------------------------------------------------------------------------
  // Ctor/init methods

  /**
   * Instantiate an object of this class. This public no-args ctor is required
   * by the Discover framework.
   */
  public VMMgrProbeESXPhysicalStorageProcess()
  {
    // Passing false registers this instance as a subprocess that completes part of a larger probe
    // rather than the main probe process.
    this("PROCESS_PROBE_HYPERVISOR_PHYSICAL_STORAGE", false);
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
  public VMMgrProbeESXPhysicalStorageProcess(String pDescription, boolean pIsMainProcess)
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
    // Two entries register the same process name, one for ESX hosts and one for VC servers, so
    // both data source types reach this physical storage probe.
    VMMgrDiscoverProcess.RegistrationData[] mResult;

    // See the javadoc header for this method for more details.
    mResult = new VMMgrDiscoverProcess.RegistrationData[] { 
    		new VMMgrDiscoverProcess.RegistrationData(
    				"PROCESS_PROBE_HYPERVISOR_PHYSICAL_STORAGE"
                , "VMware, Inc."
                , "esx"
                , "3.5u5"),
    				new VMMgrDiscoverProcess.RegistrationData(
    				"PROCESS_PROBE_HYPERVISOR_PHYSICAL_STORAGE"
                , "VMware, Inc."
                , "VC"
                , "2.5u5")
          };
   
    return mResult;
  }  
  
  //---------------------------------------------------------------------------
  // Helper methods

  /**
   * This method probes storage resources in an ESX hypervisor.
   */
  @Override
  public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
  {
    String methodName = "process";
    if (traceLogger.isLogging()) 
      traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), 
  		    methodName, new Object[]{ pRequest, pParameters });

    TPCResult mResult = new TPCResult();
    // rc is never read; the return code is derived from mStatus and mAbort in the finally block.
    int rc = 1;
    
	pRequest.getJobLogger();       

    // step objects common to all VMware data sources: VI3 vs VC server option
 	IStep mControllerStep, mDiskStep, mMultipathStep, mHostPlugStoreTopologyPluginStep;

    // process status
    boolean mStatus = false, mAbort = false;

    // vmmgr responsible for sync access to objects' extended attributes
    VMMgrProcessor mProcessor = null;
    
    // Every failure inside this block, including a missing hypervisor container or DB reference
    // map, ends up with rc 1 and never escapes as an exception.
    try
    {
      // create vmmgr processor for scanner extended data access
      mProcessor = new VMMgrProcessor(pRequest.getScannerId());
      
      // get hypervisor object and other scanned data
      HypervisorContainer mHypervisor = (HypervisorContainer) 
    		  pParameters.get("PARAM_HYPERVISOR_CONTAINER");

      // get db references
      Map mDBReferences = (Map) pParameters.get("PARAM_DBREFERENCES");
      mProcessor.setDBReferences(mDBReferences);

      //prepare the steps for datasource 
      if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName
                , "Preparing the steps for "+mHypervisor.getName());
        
      //init steps
      mControllerStep = getStepProbeControllers(mProcessor);
      // The four steps are all built before any of them runs, so they share the one processor and
      // its DB references.
      mHostPlugStoreTopologyPluginStep = getStepHostPlugStoreTopologyPlugins(mProcessor);
      mDiskStep = getStepProbeDisks(mProcessor);
      mMultipathStep = getStepProbeMultipaths(mProcessor);
       
      if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName
                , "Probing controllers for hypervisor {0}", new Object[]{mHypervisor.getName()});
      
      // the step processes results returned in container objects
      // --host-scsi-controller retrieves HBA cards
      mStatus = mControllerStep.process(new Integer(pRequest.getId()).toString(), pParameters);
      // A controller failure sets mAbort but does not return early, so the plug store topology
      // step below still runs.
      if (!mStatus)
      {
        if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName
                , "Failed to probe hypervisor controllers for {0}", new Object[]{mHypervisor.getName()});
        mAbort = true;
      }
      
      if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName
                , "Probing plug store topology plugins for hypervisor {0}", new Object[]{mHypervisor.getName()});
      
      // the step processes results returned in container objects
      // --host-plugstore-topology-plugin retrieves multipath plugins information
      mStatus = mHostPlugStoreTopologyPluginStep.process(new Integer(pRequest.getId()).toString(), pParameters);
      // Together with the controller step, this decides whether the disk and multipath steps run;
      // either one failing skips both.
      if (!mStatus)
      {
        if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName
                , "Failed to probe hypervisor plug store topology plugins for {0}", new Object[]{mHypervisor.getName()});
        mAbort = true;
      }
      
      if (!mAbort)
      {
        if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName
                , "Probing disks for hypervisor {0}", new Object[]{mHypervisor.getName()});          
        
        // Determine the devices owned by the hypervisor's local host bus adapters
        Set mAdapterNameSet = new HashSet();
        // The set of local host bus adapter key names is filled first because the owned device
        // paths below are found by matching against it.
        VMMgrPersistESXHypervisorStep.determineLocalHostBusAdapterKeyName(mHypervisor, mAdapterNameSet);
        Map mDevicePathMap = new HashMap();
        VMMgrPersistESXHypervisorStep.determineOwnedDevicePaths(mHypervisor, mAdapterNameSet, mDevicePathMap);

  	    // The device names are the keys of the device path map; the unmodifiable view keeps later
  	    // steps from changing this set, but it still follows the map.
  	    Set mLocalDisksDeviceNameSet = Collections.unmodifiableSet(mDevicePathMap.keySet());        
  	    // The disk step chain reads this parameter, so it has to be put into the map before
  	    // mDiskStep.process runs.
  	    pParameters.put("PARAM_OWNED_DISKS_DEVICENAME_SET", mLocalDisksDeviceNameSet);
  	
  	    if (traceLogger.isLogging())
        {
        	traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName
          		, "Devicenames of hypervisor {0} local disks: {1}", new Object[]{ mHypervisor.getName(), mLocalDisksDeviceNameSet});
        }

        // the step processes host disk information
        mStatus = mDiskStep.process(new Integer(pRequest.getId()).toString(), pParameters);
        if (!mStatus)
        {
          if (traceLogger.isLogging()) 
            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName
                  , "Failed to probe hypervisor {0} disks. ", new Object[]{mHypervisor.getName()});
          mAbort = true;
        }
      }
  	
      // The multipath step runs only when the controller, plugin and disk steps all succeeded.
      if (!mAbort) 
      {
        if (traceLogger.isLogging()) 
          traceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), methodName
                , "Probing hypervisor disks path info for "+mHypervisor.getName());        

        mStatus = mMultipathStep.process(new Integer(pRequest.getId()).toString(), pParameters);
        if (!mStatus)
        {
          if (traceLogger.isLogging()) 
            traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName
                  , "Failed to probe hypervisor {0} disks path info. ", new Object[]{mHypervisor.getName()});
          mAbort = true;
        }
      }
    }
    catch (Exception bEx)
    {
      // An exception always yields rc 1, even if an earlier step had already set mStatus to true.
      mStatus = false;
      if (traceLogger.isLogging()) 
        traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName
              , "ESX physical storage probe failed "+TraceHelper.getStackTraceMsg(bEx));  
    }
    finally
    {
      // process rc
      mResult.setRc(mStatus && !mAbort ? 0 : 1);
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
  protected IStep getStepProbeControllers(VMMgrProcessor pProcessor)
  {
    IStep mStep = null;
    
    mStep = new VMMgrPersistESXControllerStep(pProcessor);
 
    return mStep;
  }
  
  /**
   * Creates the step that handles the really discovery functionality for data source.
   * @param pProcessor The Processor.
   * @return The step. 
   */ 
  protected IStep getStepHostPlugStoreTopologyPlugins(VMMgrProcessor pProcessor)
  {
    IStep mStep = null;
    
    mStep = new VMMgrPersistESXHostPlugStoreTopologyPluginStep(pProcessor);
 
    return mStep;
  } 
 
  /**
   * Creates the step that handles the really discovery functionality for data source.
   * @param pProcessor The Processor.
   * @return The step. 
   */
  protected IStep getStepProbeDisks(VMMgrProcessor pProcessor)
  {
    // The probe disks step publishes its results under PARAM_HOST_SCSI_DISK; the persist step
    // reads that key, and the correlation step runs between them.
    IStep mProbeDisksStep, mCorrelateDiskStep, mPersistStep;
    
    //The linker
    mProbeDisksStep = new VMMgrDiscoverStep(
                                "PROCESS_PROBE_HYPERVISOR_DISKS",
                                "PARAM_HOST_SCSI_DISK", 
                                null);
    //Correlate using the external process
    mCorrelateDiskStep = new VMMgrDiscoverStep(
                                "PROCESS_PROBE_HYPERVISOR_CORRELATION",
                                null, 
                                null);
    //Persist
    mPersistStep = new VMMgrPersistStep("PARAM_HOST_SCSI_DISK", pProcessor);
    
    //Link them
    mProbeDisksStep.addNextStep(mCorrelateDiskStep);
    // Steps run in the order they were added, so correlation comes before persisting.
    mProbeDisksStep.addNextStep(mPersistStep);
    
    // Only the head of the chain is returned; processing it runs the linked steps as well.
    return mProbeDisksStep;
  }
  
  /**
   * Creates the step that handles the really discovery functionality for data source.
   * @param pProcessor The Processor.
   * @return The step. 
   */ 
  protected IStep getStepProbeMultipaths(VMMgrProcessor pProcessor)
  {
    IStep mStep = null;
    
    mStep = new VMMgrPersistESXMultipathStep(pProcessor);
 
    return mStep;
  }
  
}
