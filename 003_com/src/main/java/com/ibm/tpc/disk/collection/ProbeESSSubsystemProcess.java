/*
 * Builds the probe process for the ESS-family storage subsystems listed in getRegistrationData by
 * wiring collection steps into chains and returning the head of each chain to the inherited
 * process. getRegistrationData joins six registration arrays into one: three device families for
 * each of two CIMOM version strings. The extent chain caches extents, optionally collects disk
 * drives, then collects volume names, removes CIM_StorageVolume database references and commits.
 * runPreprocess hands the parameters and request ID to the router under a fixed process name. The
 * inherited disk drive chain is placed behind a step that resets storage pool references.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.disk.collection.step.COPCacheStep;
import com.ibm.tpc.disk.collection.step.CommitStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ProbeESSSubsystemProcess extends ProbeGenericArraySubsystemProcess
{

	//*******************************************************************************
	public ProbeESSSubsystemProcess()
	{
		// Registers under the same process name that getRegistrationData uses, with false passed
		// as the main-process flag.
		super("collectDataFromStorageSubsystem", false);
	}

	//*******************************************************************************
	public ProbeESSSubsystemProcess(String description, boolean mainProcess)
	{
		super(description, mainProcess);
	}
	
  //*******************************************************************************
  public static DiscoverProcess.RegistrationData[] getRegistrationData()
  {
    //  1.  Determine product mappings.
    DiscoverProcess.RegistrationData[] mRD1 = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("collectDataFromStorageSubsystem", "1.0.2");
    DiscoverProcess.RegistrationData[] mRD2 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData("collectDataFromStorageSubsystem", "1.0.2");
    DiscoverProcess.RegistrationData[] mRD3 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData("collectDataFromStorageSubsystem", "1.0.2");

    // The same three families are generated again for the second CIMOM version string, so each
    // family is registered once per version.
    DiscoverProcess.RegistrationData[] mRD4 = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("collectDataFromStorageSubsystem", "1.0.3");
    DiscoverProcess.RegistrationData[] mRD5 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData("collectDataFromStorageSubsystem", "1.0.3");
    DiscoverProcess.RegistrationData[] mRD6 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData("collectDataFromStorageSubsystem", "1.0.3");

    // The result holds every entry, and each arraycopy below starts at the sum of the lengths
    // before it. For example, with lengths 2, 1, 1, 2, 1, 1, mRD4 starts at index 4 and the total
    // is 8, with entries kept in mRD1 to mRD6 order.
    DiscoverProcess.RegistrationData[] mReturn = new DiscoverProcess.RegistrationData[mRD1.length + mRD2.length + mRD3.length + mRD4.length + mRD5.length + mRD6.length];
    System.arraycopy(mRD1, 0, mReturn, 0, mRD1.length);
    System.arraycopy(mRD2, 0, mReturn, mRD1.length, mRD2.length);
    System.arraycopy(mRD3, 0, mReturn, mRD1.length + mRD2.length, mRD3.length);
    System.arraycopy(mRD4, 0, mReturn, mRD1.length + mRD2.length + mRD3.length, mRD4.length);
    System.arraycopy(mRD5, 0, mReturn, mRD1.length + mRD2.length + mRD3.length + mRD4.length, mRD5.length);
    System.arraycopy(mRD6, 0, mReturn, mRD1.length + mRD2.length + mRD3.length + mRD4.length + mRD5.length, mRD6.length);

    return mReturn;
  }
	
	//*******************************************************************************
	/**
	 * Gets collectNodesFromComputerSystem step that collects the CIM_ComputerSystemNodes.
	 * @param pProcessor
	 * @param pLTH
	 * @return step to collect the CIM_ComputerSystemNodes
	 */
	@Override
	public IStep getStepCollectNodesFromComputerSystem(DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
	{
		// A single discovery step is returned, with nothing chained after it.
		DiscoverStep collectNodesFromComputerSystem = new DiscoverStep("collectNodesFromComputerSystem", "CIM_ComputerSystemNodes", pProcessor, pLTH);   	
		return collectNodesFromComputerSystem;
	}
	
	//*******************************************************************************
	/**
	 * Gets CollectExtentData step that collects the CIM_StorageExtents.
	 * @param pProcessor
	 * @param pCapabData
	 * @param pCollectDiskDriveFromExtent
	 * @param pLTH
	 * @return step to collect the CIM_StorageExtents
	 */
	@Override
	public IStep getStepCollectExtentData(DiskCIMProcessor pProcessor, CapabilityData pCapabData, IStep pCollectDiskDriveFromExtent, LogTraceHelper pLTH)
	{
		// cacheExtents heads the chain, and every other step built here is attached to it with
		// addNextStep.
		IStep cacheExtents = new COPCacheStep("CIM_StorageExtent", pProcessor, true);
		DiscoverStep collectExtentData_StorageVolumeNames = new DiscoverStep("collectExtentData_StorageVolume_Names", "CIM_StorageVolume", pProcessor, pLTH);	
		RemoveDBReferencesStep removeVolumeDBRef = new RemoveDBReferencesStep(new String[]{"CIM_StorageVolume"}, pProcessor);
		CommitStep mCS = new CommitStep(pProcessor);

		// The caller's disk drive step is attached only when getDiskData returns exactly 1; any
		// other value leaves it out of the chain.
		if(pCapabData.getDiskData() == 1)
		{
			cacheExtents.addNextStep(pCollectDiskDriveFromExtent);
		}

		cacheExtents.addNextStep(collectExtentData_StorageVolumeNames);
		cacheExtents.addNextStep(removeVolumeDBRef);
		// The commit step is added after the volume name collection and the volume reference
		// removal.
		cacheExtents.addNextStep(mCS);
			
		return cacheExtents;
	}
	
	//*******************************************************************************
  /**
   * run a pre-process method
   * @param pParameters
   * @param pDiscoverRequestID
   * @return boolean
   */
	@Override
	protected boolean runPreprocess(Map pParameters, String pDiscoverRequestID)
	{
		// The result of perform is not used, and the method returns true whatever the routing did.
		Router.getRouter().perform("CIMOMDowngradePopProcessESS11toESS103" , pParameters, pDiscoverRequestID);  
		return true;
	}

	
	//*******************************************************************************
	/**
	 * Gets the inherited disk drive collection step, preceded by a step that clears the storage pool references.
	 * @param pProcessor
	 * @param pDiskDriveCOPCache
	 * @param pCollectExtentData
	 * @param pLTH
	 * @return step that clears the storage pool references before the disk drive collection
	 */
	@Override
	public IStep getStepCollectDiskDriveFromStorageSubsystem(DiskCIMProcessor pProcessor, COPCacheStep pDiskDriveCOPCache, IStep pCollectExtentData, LogTraceHelper pLTH)
	{
		// The inherited chain is built first so that it can be attached behind the pool reference
		// step.
		IStep superStep = super.getStepCollectDiskDriveFromStorageSubsystem(pProcessor, pDiskDriveCOPCache , pCollectExtentData, pLTH);
		
		Hashtable mOverrideDBRefVals = new Hashtable();
		HashMap mOverrideDBRef = new HashMap();
		
		// The override maps the table name CIM_StoragePool to a column-value table that sets
		// ref_storagepool_id to the string -1. The removal step receives this map as its third
		// argument.
		mOverrideDBRefVals.put("ref_storagepool_id", "-1");
		mOverrideDBRef.put("CIM_StoragePool", mOverrideDBRefVals);

		IStep clearPoolRef = new RemoveDBReferencesStep(new String[]{"CIM_StoragePool"}, pProcessor, mOverrideDBRef);
		// clearPoolRef is returned as the head, so it comes ahead of the inherited disk drive
		// collection.
		clearPoolRef.addNextStep(superStep);
		
		return clearPoolRef;
	}	
	
}
