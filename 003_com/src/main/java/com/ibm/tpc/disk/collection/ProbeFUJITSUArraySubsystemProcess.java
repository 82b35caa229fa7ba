/*
 * Defines the probe process for FUJITSU arrays, which reuses the generic array process and
 * replaces only the way disk drives are reached from extents. Registration fixes the process name,
 * device type Array and vendor FUJITSU, and leaves the CIMOM version, product and version number
 * null. The disk drive chain starts from a filter step that splits on whether the CIM_StoragePool
 * is primordial. Both branches end in the caller's disk drive data step.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.disk.collection.step.FilterPrimordialStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

public class ProbeFUJITSUArraySubsystemProcess extends ProbeGenericArraySubsystemProcess
{

	//*******************************************************************************
	public ProbeFUJITSUArraySubsystemProcess()
	{
		super("collectDataFromStorageSubsystem", false);
	}

	//*******************************************************************************
	public ProbeFUJITSUArraySubsystemProcess(String description, boolean mainProcess)
	{
		super(description, mainProcess);
	}
	
	
	//*******************************************************************************
	public static DiscoverProcess.RegistrationData[] getRegistrationData() {
		return new DiscoverProcess.RegistrationData[] {
		    new DiscoverProcess.RegistrationData(
		        "collectDataFromStorageSubsystem",       // The name of this process
		        null,                       // The version of CIMOM to test   
		        "Array",                      // Device type
		        "FUJITSU",                  // Vendor 
		        null,                       // Product
		        null                        // Version number
		    )
		};
	}
	
	
	
	//*******************************************************************************
	/**
	 * Gets CollectDiskDriveFromExtent step that collects the CIM_DiskDrives from EXTENT.
	 * @param pProcessor
	 * @param pCollectDiskDriveData
	 * @param pLTH
	 * @return step to collect the CIM_DiskDrives from EXTENT
	 */
	@Override
	public IStep getStepCollectDiskDriveFromExtent(DiskCIMProcessor pProcessor, IStep pCollectDiskDriveData, LogTraceHelper pLTH)
	{
		FilterPrimordialStep filterStep = new FilterPrimordialStep("CIM_StoragePool");			
		DiscoverStep collectExtentData_DiskDrive = new DiscoverStep("collectExtentData_DiskDrives", "CIM_DiskDrive", pProcessor, pLTH);	
		DiscoverStep collectExtents2DiskExtent = new DiscoverStep("collectSub1ExtentsFromExtent", "CIM_DiskStorageExtent", pProcessor, pLTH);	
		DiscoverStep collectDiskExtentData_DiskDrive = new DiscoverStep("collectDiskExtentData_DiskDrives", "CIM_DiskDrive", pProcessor, pLTH);		
		RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(new String[]{"CIM_DiskDrive","CIM_DiskStorageExtent"}, pProcessor);

		// The same pCollectDiskDriveData instance is attached after both drive collections, so the
		// primordial and non-primordial branches share it.
		collectExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
		collectDiskExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
		collectExtents2DiskExtent.addNextStep(collectDiskExtentData_DiskDrive);

		// Non-primordial pools take the two-hop path from extent to disk storage extent to disk
		// drive, while primordial pools collect disk drives from the extent directly.
		filterStep.addNextNonPrimordialStep(collectExtents2DiskExtent);
		filterStep.addNextPrimordialStep(collectExtentData_DiskDrive);
		// removeDBRefs is attached with plain addNextStep rather than to either branch, and it
		// removes references for both CIM_DiskDrive and CIM_DiskStorageExtent.
		filterStep.addNextStep(removeDBRefs);
			
		return filterStep;
	}
	
}
