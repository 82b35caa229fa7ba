/*
 * Extends the ESS 1.1 probe for DS8k, DS6k and ESS devices registered with a null version instead
 * of "1.1.0". registerSteps adds three queries: virtual pools from an extent pool, space-efficient
 * volumes from a virtual pool, and extents from a storage volume. The override of
 * getStepCollectVirtualPoolFromExtentPool chains them so that each extent pool branch built by the
 * parent also collects its virtual pools, their volumes and those volumes' extents, with reference
 * removal after each level.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import javax.cim.CIMInstance;

public class ProbeESS12SubsystemProcess extends ProbeESS11SubsystemProcess
{

	protected static final String COLLECTIBMTSDSVIRTUALPOOLFROMEXTENTPOOL="collectIBMTSDSVirtualPoolFromExtentPool";
	protected static final String COLLECTIBMTSDSSEVOLUMESFROMVIRTUALPOOL="collectIBMTSDSSEVolumesFromVirtualPool";
	
	protected static final String COLLECT_RANKEXTENT_FROM_STORAGEVOLUME = "collectRankExtentFromStorageVolume";
		
    /**
     * Registration data for DS8k, DS6k and ESS subsystems.
     */
	public static DiscoverProcess.RegistrationData[] getRegistrationData() 
	{
		// A null version is passed to each helper where the parent passes "1.1.0"; the three
		// arrays are concatenated in the same order as in the parent.
		final DiscoverProcess.RegistrationData[] mRD1 = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("collectDataFromStorageSubsystem", null);
		final DiscoverProcess.RegistrationData[] mRD2 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData("collectDataFromStorageSubsystem", null);	
        //finally add the ESS
        final DiscoverProcess.RegistrationData[] mRD3 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData("collectDataFromStorageSubsystem", null);
        final DiscoverProcess.RegistrationData[] mReturn = new DiscoverProcess.RegistrationData[mRD1.length+mRD2.length+mRD3.length];    
		
		System.arraycopy( mRD1, 0, mReturn, 0, mRD1.length );
        System.arraycopy( mRD2, 0, mReturn, mRD1.length, mRD2.length );
		System.arraycopy( mRD3, 0, mReturn, mRD1.length + mRD2.length, mRD3.length );
	    return mReturn;
	}
    
	/**
	 * Hides the parent's static registerSteps rather than extending it: only these three queries
	 * are registered here, and the parent's queries come only from calling
	 * ProbeESS11SubsystemProcess.registerSteps.
	 */
	static public void registerSteps()
	{
		// associatorNames yields object paths only, whereas the volume query below uses
		// associators and yields full instances.
		Router.getRouter().addProcess(COLLECTIBMTSDSVIRTUALPOOLFROMEXTENTPOOL,
				  new AssociatorCIMQuery("Collect IBM VirtualPool From Extent Pool",
				  Query.associatorNames(
						"IBMTSDS_ExtentPool",
						"IBMTSDS_VirtualPoolAllocatedFromExtentPool",
						"IBMTSDS_VirtualPool",
						null, null),"CIM_StoragePool", CIMInstance.class.getName(),false));
		
		Router.getRouter().addProcess(COLLECTIBMTSDSSEVOLUMESFROMVIRTUALPOOL,
				new AssociatorCIMQuery("Collect IBM SEVolumes From VirtualPool",
				Query.associators(
						"IBMTSDS_VirtualPool",
						"CIM_AllocatedFromStoragePool",
						"IBMTSDS_SEVolume",
						null, null),"IBMTSDS_VirtualPool", CIMInstance.class.getName(),false));

		Router.getRouter().addProcess(COLLECT_RANKEXTENT_FROM_STORAGEVOLUME,
				  new AssociatorCIMQuery("Collect RankExtentData from Volume",
				  Query.associatorNames(
						"CIM_StorageVolume",
						"CIM_BasedOn",
						"CIM_StorageExtent",
						null, null),"CIM_StorageVolume", CIMInstance.class.getName(),false));
	}
    
    /**
     * Builds the steps collecting virtual pools, their space efficient
     * volumes and the volumes' rank extents from an extent pool.
     * 
     * @param pProcessor
     * @param pLTH
     * @param pLogger
     * @return the virtual pool collection step
     */
	@Override
	public DiscoverStep getStepCollectVirtualPoolFromExtentPool(DiskCIMProcessor pProcessor, LogTraceHelper pLTH, ProgressLogger pLogger)
	{
		// Volume references cover both the generic and space-efficient volume classes, and are
		// removed once per virtual pool after its volumes are processed.
		RemoveDBReferencesStep removeVolumeDBRef = new RemoveDBReferencesStep(new String[]{"CIM_StorageVolume", "IBMTSDS_SEVolume"}, pProcessor);
		RemoveDBReferencesStep removeExtentDBRef = new RemoveDBReferencesStep(new String[]{"CIM_StorageExtent"}, pProcessor);

		DiscoverStep mCollectIBMVirtualPoolFromExtentPool = new DiscoverStep(
				COLLECTIBMTSDSVIRTUALPOOLFROMEXTENTPOOL, "IBMTSDS_VirtualPool", null, pLTH);
		
		DiscoverStep mCollectVolumesFromPool = new DiscoverStep(
				COLLECTIBMTSDSSEVOLUMESFROMVIRTUALPOOL, "CIM_StorageVolume", pProcessor, pLTH);
		
		// Volumes report as a sub-level of the volume logger that the extent pool step owns in the
		// parent tree.
		mCollectVolumesFromPool.setProgressLogger(new ProgressLogger.InnerProgressLogger(pLogger));
		
		DiscoverStep mCollectExtentsFromVolumes   = new DiscoverStep(COLLECT_RANKEXTENT_FROM_STORAGEVOLUME, 
                null, pProcessor, pLTH);
		mCollectIBMVirtualPoolFromExtentPool.addNextStep(mCollectVolumesFromPool);
		// For each volume, its extents are collected and their references removed afterwards.
		mCollectVolumesFromPool.addNextStep(mCollectExtentsFromVolumes);
		mCollectVolumesFromPool.addNextStep(removeExtentDBRef);
		mCollectIBMVirtualPoolFromExtentPool.addNextStep(removeVolumeDBRef);
				
		// The parent attaches this step under its extent pool step because it is not null.
		return mCollectIBMVirtualPoolFromExtentPool;		
	}    
    
   
}
