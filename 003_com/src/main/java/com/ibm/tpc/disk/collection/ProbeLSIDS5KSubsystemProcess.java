package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.disk.collection.step.FilterPrimordialStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

public class ProbeLSIDS5KSubsystemProcess	extends		ProbeGenericArraySubsystemProcess
{
	/**
	 * Constructor
	 */
	public ProbeLSIDS5KSubsystemProcess()
	{
		this("collectDataFromStorageSubsystem", false);
	}

	/**
	 * @param description
	 * @param mainProcess
	 */
	public ProbeLSIDS5KSubsystemProcess(String description, boolean mainProcess)
	{
		super(description, mainProcess);
	}
/**
 * Tell TPC which Array this Module can handle
 */
public static DiscoverProcess.RegistrationData[] getRegistrationData()
{
	// Matches any vendor with the product name "1550". A null vendor leaves the vendor
	// unconstrained.
	DiscoverProcess.RegistrationData[] mRegData = new DiscoverProcess.RegistrationData[1];
	mRegData[0] = new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", 	null,
									 "Array",	//$NON-NLS-1$
									 null, 								// Vendor
									 "1550", 							// ProductName 
									 null);	

	return(mRegData);

}

	@Override
	public IStep getStepCollectDiskDriveFromExtent( 
					DiskCIMProcessor pProcessor,
					IStep pCollectDiskDriveData,
					LogTraceHelper pLTH
				)
	{
		// Collect CIM_DiskDrive from poolmember		
		
	   	// Enumerate all associators to DiskDrive
		// correlate:  Pools -> At least one Extent -> Fork to Disk or Extent	
	    FilterPrimordialStep  filterStep = new FilterPrimordialStep("CIM_StoragePool");//$NON-NLS-1$
		
		// Old data model, where disk drives hang directly off a primordial pool extent.
		DiscoverStep collectExtentData_DiskDrive = new DiscoverStep("collectExtentData_DiskDrives", //$NON-NLS-1$
				"CIM_DiskDrive", pProcessor, pLTH); //$NON-NLS-1$ 

		DiscoverStep mCollectSub1ExtentFromExtents = new DiscoverStep(
				"collectSub1ExtentsFromExtent", "CIM_Sub1StorageExtent", 	//$NON-NLS-1$ //$NON-NLS-2$
				pProcessor, pLTH);

		// Collect disk extents from the sub1 extents
		DiscoverStep mCollectDiskExtentFromSub1Extents = new DiscoverStep(					 
				"collectSub2ExtentsFromSub1Extent", 	//$NON-NLS-1$
				"CIM_DiskStorageExtent",
				pProcessor, pLTH);
		
		// Disk drives reached through disk extents feed two successors: disk drive data collection
		// and volume name collection.
		DiscoverStep collectDiskExtentData_DiskDrive
		 		= new DiscoverStep(													 
							"collectDiskExtentData_DiskDrives", 	//$NON-NLS-1$
							"CIM_DiskDrive",
							pProcessor, pLTH);
		
		 DiscoverStep mCollectExtentData_StorageVolumeNames = new DiscoverStep(
				 "collectExtentData_StorageVolume_Names", //$NON-NLS-1$
				 "CIM_StorageVolume",
				 pProcessor,
				 pLTH);
		 
		// Remove unused references
		RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(
		 					new String[]{					
		 							"CIM_DiskDrive",  //$NON-NLS-1$
		 							"CIM_Sub1StorageExtent", //$NON-NLS-1$
		 							"CIM_DiskStorageExtent",
		 							"CIM_StorageVolume" //$NON-NLS-1$
		 					},
		 					pProcessor);
		//Data Model: Extent <- Disk
		collectExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
		
		// Data Model: Extent <- Disk Extent <- Disk
		collectDiskExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
		// Volume names are collected only on the non-primordial path, below the sub1 and disk
		// extents.
		collectDiskExtentData_DiskDrive.addNextStep(mCollectExtentData_StorageVolumeNames);
		
		mCollectDiskExtentFromSub1Extents.addNextStep(collectDiskExtentData_DiskDrive);
		
		mCollectSub1ExtentFromExtents.addNextStep(mCollectDiskExtentFromSub1Extents);
		
		
		// Non-primordial: Extent <- Sub1 Extent <- Disk Extent <- Disk
		filterStep.addNextNonPrimordialStep(mCollectSub1ExtentFromExtents);	
		
		// Old Data Model: Extent <- Disk
		filterStep.addNextPrimordialStep(collectExtentData_DiskDrive);
		
		// The cleanup step is the plain successor of the filter. It drops stored drives, sub1 and
		// disk extents, and volumes that neither branch found.
		filterStep.addNextStep(removeDBRefs);
		
		return filterStep;
	}
}
