/*
 * Builds and runs the CIM probe for DS8k, DS6k and ESS subsystems registered at version 1.1.0.
 * registerSteps publishes named associator and class-name queries on the Router, and
 * getStepCollectPoolsFromComputerSystem wires DiscoverSteps carrying those names into one tree
 * that walks extent, rank and primordial pools down to extents and disk drives, with reference
 * removal and a commit under each pool branch. process() first runs a class-existence check and
 * stores the answer in cUseVolumeDistribution, which the tree builder reads to pick where volumes
 * come from, then calls the parent probe. getStepCollectVirtualPoolFromExtentPool is a hook that
 * adds a branch only when a subclass returns a step.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.collection.step.COPCacheStep;
import com.ibm.tpc.disk.collection.step.CommitStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.collection.step.RetrieveCopyServicesStep;
import com.ibm.tpc.disk.collection.step.SimpleStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * Extends the generic array probe by replacing the pool collection tree and adding the volume
 * distribution check before the parent's process runs.
 */
public class ProbeESS11SubsystemProcess extends ProbeGenericArraySubsystemProcess
{
	/**
	 * Reset to false by process() at the start of each probe and set to true only when the volume
	 * distribution class check succeeds.
	 */
	protected boolean cUseVolumeDistribution = false;
	
	/**
	 * Names of the pool queries registered in registerSteps; getStepCollectPoolsFromComputerSystem
	 * passes the same constants as DiscoverStep names.
	 */
	protected static final String COLLECTIBMEXTENTPOOLSFROMCOMPUTERSYSTEM = "collectIBMExtentPoolsFromComputerSystem";
	protected static final String COLLECTIBMRANKPOOLSFROMCOMPUTERSYSTEM = "collectIBMRankPoolsFromComputerSystem";
	protected static final String COLLECTIBMPRIMORDIALPOOLSFROMCOMPUTERSYSTEM = "collectIBMPrimordialPoolsFromComputerSystem";

	/**
	 * The view query is used only when the class check succeeds; the class query is used only by
	 * that check.
	 */
	protected static final String COLLECT_VOLUMEDISTRIBUTION_FROM_VIEW = "collectVolumeDistributionFromView";
	protected static final String COLLECT_VOLUMEDISTRIBUTIONCLASS = "collectVolumeDistributionClass";
	
	/**
	 * Static, so each query is registered once on the shared Router rather than per instance; each
	 * pool query follows one association from the CIM_ComputerSystem source to one pool class.
	 */
	static public void registerSteps()
	{
		Router.getRouter().addProcess(COLLECTIBMEXTENTPOOLSFROMCOMPUTERSYSTEM,
									  new AssociatorCIMQuery("Collect IBM Extent Pools From Computersystem",
									  Query.associators(
											"CIM_ComputerSystem",
											"IBMTSDS_HostedExtentPool",
				  							"IBMTSDS_ExtentPool",
				  							null, null),"CIM_ComputerSystem", CIMInstance.class.getName(),false));
		Router.getRouter().addProcess(COLLECTIBMRANKPOOLSFROMCOMPUTERSYSTEM,
				  new AssociatorCIMQuery("Collect IBM Rank Pools From Computersystem",
				  Query.associators(
						"CIM_ComputerSystem",
						"IBMTSDS_HostedRankPool",
						"IBMTSDS_RankPool",
						null, null),"CIM_ComputerSystem", CIMInstance.class.getName(),false));
		Router.getRouter().addProcess(COLLECTIBMPRIMORDIALPOOLSFROMCOMPUTERSYSTEM,
				  new AssociatorCIMQuery("Collect IBM Primordial Pools From Computersystem",
				  Query.associators(
						"CIM_ComputerSystem",
						"IBMTSDS_HostedPrimordialStoragePool",
						"IBMTSDS_PrimordialStoragePool",
						null, null),"CIM_ComputerSystem", CIMInstance.class.getName(),false));
		Router.getRouter().addProcess(COLLECT_VOLUMEDISTRIBUTION_FROM_VIEW,
				  new AssociatorCIMQuery("collect DSVolumeDistributionView for StorageSystem from view",
				  Query.associators(
						"CIM_ComputerSystem",
						"IBMTSDS_StorageSystemToVolumeDistribution",
						"IBMTSDS_VolumeDistribution",
						null, null),"CIM_ComputerSystem", CIMInstance.class.getName(),false));
		
		// Not an associator query: it enumerates class names under
		// IBMTSDS_StorageSystemToVolumeDistribution, so its result tells whether that class exists
		// on the CIMOM.
		Router.getRouter().addProcess(COLLECT_VOLUMEDISTRIBUTIONCLASS,
									  new SimpleCIMDiscoverProcess(
										      "collect DSVolumeDistributionClass", false, new Query[] {Query.enumerateClassNamesQuery("IBMTSDS_StorageSystemToVolumeDistribution")}, false));
	}

	public ProbeESS11SubsystemProcess()
    {
		// Uses the same process name that getRegistrationData passes to the registration helpers.
		super("collectDataFromStorageSubsystem", false);
    }
	
	public ProbeESS11SubsystemProcess(String description, boolean mainProcess)
    {
		super(description, mainProcess);
    }
	
	//DISCOVER PROCESS
	public static DiscoverProcess.RegistrationData[] getRegistrationData() 
	{
		// Each helper yields the registrations for one device family under the same process name
		// and version.
		final DiscoverProcess.RegistrationData[] mRD1 = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("collectDataFromStorageSubsystem", "1.1.0");
		final DiscoverProcess.RegistrationData[] mRD2 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData("collectDataFromStorageSubsystem", "1.1.0");	
        //finally add the ESS
        final DiscoverProcess.RegistrationData[] mRD3 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData("collectDataFromStorageSubsystem", "1.1.0");
        // Sized to hold all three arrays; with lengths 2, 1 and 1 the result has 4 entries.
        final DiscoverProcess.RegistrationData[] mReturn = new DiscoverProcess.RegistrationData[mRD1.length+mRD2.length+mRD3.length];    
		
		// DS8k entries start at 0, DS6k entries follow, ESS entries come last; with lengths 2, 1
		// and 1 the offsets are 0, 2 and 3.
		System.arraycopy( mRD1, 0, mReturn, 0, mRD1.length );
        System.arraycopy( mRD2, 0, mReturn, mRD1.length, mRD2.length );
		System.arraycopy( mRD3, 0, mReturn, mRD1.length + mRD2.length, mRD3.length );
	    return mReturn;
	}

    @Override
    public IStep getStepCollectNodesFromComputerSystem(DiskCIMProcessor pProcessor, LogTraceHelper pLTH) {
        // Replaces the parent's node step with one whose returned objects are typed as
        // CIM_ComputerSystemNodes.
        DiscoverStep collectNodesFromComputerSystem = new DiscoverStep("collectNodesFromComputerSystem", "CIM_ComputerSystemNodes", pProcessor, pLTH);
        return collectNodesFromComputerSystem;
    }
    
    /**Return a StorageSynchronized collection step, or null if the
     * copy services subprofile is not supported
     * 
     * @param pProcessor
     * @param pCapabData
     * @param pLTH
     * @return the copy services step or null
     */
    public IStep getStepCollectCopyServiceInfo(DiskCIMProcessor pProcessor, CapabilityData pCapabData, LogTraceHelper pLTH)
    {
        IStep collectCopyServiceInfo = null;
        
        // The step exists only when the capability data lists the "CS" subprofile; otherwise null
        // is returned and the caller has to handle that.
        if (supportsSubProfile(pCapabData.getSmisSubProfiles(), "CS"))
        {
            collectCopyServiceInfo = new RetrieveCopyServicesStep("collectStorageSynchronized", "CIM_StorageSynchronized", 
                pProcessor, pLTH);
        }
        
        return collectCopyServiceInfo;
    }
    
    /*
     * ESS11 SubSystem Probe
     * Overridden version to support extent, rank and primordial pools
     * Navigation for extent pools:
     * CIM_ComputerSystem->IBMTSDS_HostedExtentPool->IBMTSDS_ExtentPool->volumes and rank extents->disk drives
     * For Ranks (storage arrays):
     * CIM_ComputerSystem->IBMTSDS_HostedRankPool->IBMTSDS_RankPool->CIM_StorageExtent->CIM_DiskDrive
     * For primordial pools:
     * CIM_ComputerSystem->IBMTSDS_HostedPrimordialStoragePool->IBMTSDS_PrimordialStoragePool->CIM_DiskStorageExtent->CIM_DiskDrive
     */
    @Override
    public IStep getStepCollectPoolsFromComputerSystem(DiskCIMProcessor pProcessor, CapabilityData pCapabData, 
    		String pLogSystemName, LogTraceHelper pLTH)
	{
    	// Start building this probes tree of steps from the right hand side
    	
    	IStep collectCopyServiceInfo = getStepCollectCopyServiceInfo(pProcessor, pCapabData, pLTH);
    	
    	// Pass-through node that fans out to the three pool branches and carries the disk progress
    	// logger for all of them.
    	SimpleStep mCollectPoolsExtentsDiskDrives = new SimpleStep();
    	
		DiscoverStep mCollectIBMExtentPoolsFromComputerSystem = new DiscoverStep(COLLECTIBMEXTENTPOOLSFROMCOMPUTERSYSTEM, "CIM_StoragePool", pProcessor, pLTH);
		DiscoverStep mCollectIBMRankPoolsFromComputerSystem = new DiscoverStep(COLLECTIBMRANKPOOLSFROMCOMPUTERSYSTEM, "CIM_RankStoragePool", pProcessor, pLTH);
		DiscoverStep mCollectIBMPrimordialPoolsFromComputerSystem = new DiscoverStep(COLLECTIBMPRIMORDIALPOOLSFROMCOMPUTERSYSTEM, "CIM_StoragePool", pProcessor, pLTH);	
		DiscoverStep mCollectCapabilitiesFromPools = new DiscoverStep("collectCapabilitiesFromPools", null, pProcessor, pLTH);
		DiscoverStep mCollectVolumesFromPool       = (DiscoverStep)getStepCollectVolumesFromPool(pProcessor,pLTH);
    	DiscoverStep mCollectPoolsFromConcretePools     = new DiscoverStep("collectPoolFromConcretePool", "CIM_RankStoragePool", pProcessor, pLTH);
		DiscoverStep mCollectExtentsFromRankPool   = new DiscoverStep("collectExtentsFromRankPool", "CIM_StorageExtent", pProcessor, pLTH);
		// A separate step with the same query name as the one above, so the rank pool branch gets
		// the extent, disk and array children but not the volume steps attached to the extent pool
		// branch.
		DiscoverStep mCollectJustExtentsFromRankPool   = new DiscoverStep("collectExtentsFromRankPool", "CIM_StorageExtent", pProcessor, pLTH);
		DiscoverStep mCollectDiskExtentsFromPool = new DiscoverStep("collectExtentsFromPool", "CIM_DiskStorageExtent", pProcessor, pLTH);
		DiscoverStep mCollectExtentData_StorageVolumeNames = new DiscoverStep("collectExtentData_StorageVolume_Names", "CIM_StorageVolume", pProcessor, pLTH); 
		DiscoverStep mCollectDiskExtentFromExtents = new DiscoverStep("collectDiskExtentsFromRankExtent", "CIM_DiskStorageExtent", pProcessor, pLTH);
		DiscoverStep mCollectArrayExtentFromExtents = new DiscoverStep("collectArrayExtentsFromRankExtent", "CIM_ArrayStorageExtent", pProcessor, pLTH);
		DiscoverStep mCollectArraySiteExtentFromArrayExtents = new DiscoverStep("collectArraySiteExtentsFromArrayExtent", "CIM_ArraySiteStorageExtent", pProcessor, pLTH);
		DiscoverStep mCollectDiskExtentFromArraySiteExtents = new DiscoverStep("collectDiskExtentsFromArraySiteExtent", "CIM_DiskStorageExtent", pProcessor, pLTH);
		COPCacheStep mCacheDiskDrive = null;
		IStep mCollectDiskDrivesFromExtent = null;
		
		// One disk drive cache step shared by every branch that reaches disk drives.
		mCacheDiskDrive = new COPCacheStep("CIM_DiskDrive", pProcessor,
							false);

		// Hierarchical Progress for disks
		ProgressLogger mDiskProgressLogger = new DiskProgressLogger(pLTH, pLogSystemName,
				"HWN021734I", "HWN021735I", "HWN021736I", null);
		// Hierarchical mode lets the inner logger on the cache step report as a sub-level of this
		// disk logger.
		mDiskProgressLogger.enableHierarchicalMode();
		
		mCollectPoolsExtentsDiskDrives.setProgressLogger(mDiskProgressLogger);
		mCacheDiskDrive.setProgressLogger(new ProgressLogger.InnerProgressLogger(mDiskProgressLogger));		
		
		// Direct extent to drive relationships
		mCollectDiskDrivesFromExtent = getStepCollectDiskDriveFromExtent(pProcessor, getStepCollectDiskDriveLiteData(pProcessor, mCacheDiskDrive), pLTH);
		// Shared by all three pool branches; it lists both the generic and the IBM-specific pool
		// and array extent class names.
		IStep removePoolRef = new RemoveDBReferencesStep(new String[] { "CIM_StoragePool", "CIM_RankStoragePool", "IBMTSDS_ExtentPool", "IBMTSDS_RankPool", "IBMTSDS_PrimordialStoragePool", "IBMTSDS_ArrayExtent" }, pProcessor);
		IStep removeVolumeRef = new RemoveDBReferencesStep(new String[] { "CIM_StorageVolume" }, pProcessor);
		IStep removeStorageExtentRef = new RemoveDBReferencesStep(new String[] { "CIM_StorageExtent" }, pProcessor);
		// One commit step instance, attached under each of the three pool steps.
		CommitStep mCS = new CommitStep(pProcessor);
		
		// Hierarchical progress for volumes
		ProgressLogger mVolumeLogger = new DiskProgressLogger(pLTH, pLogSystemName,
				cProbeProgressVolumeStart,cProbeProgressVolumeProgress,cProbeProgressVolumeTotal, null);
		mVolumeLogger.enableHierarchicalMode();
		// The extent pool step owns the volume logger, and volume collection reports beneath it
		// through an inner logger; the same logger goes to the virtual pool hook.
		mCollectVolumesFromPool.setProgressLogger(new ProgressLogger.InnerProgressLogger(mVolumeLogger));
		mCollectIBMExtentPoolsFromComputerSystem.setProgressLogger(mVolumeLogger);
		
		// Null here; a subclass override returns a branch, which is attached under the extent pool
		// step.
		DiscoverStep mCollectVirtualPoolFromExtentPool = getStepCollectVirtualPoolFromExtentPool(pProcessor,pLTH,mVolumeLogger);
		
		// Extent pools
		if (collectCopyServiceInfo != null) {collectCopyServiceInfo.addNextStep(mCollectPoolsExtentsDiskDrives);}
		else {collectCopyServiceInfo = mCollectPoolsExtentsDiskDrives;}
		// Extent pool branch: capabilities, volumes, optional virtual pools, then concrete rank
		// pools and their extents.
		mCollectPoolsExtentsDiskDrives.addNextStep(mCollectIBMExtentPoolsFromComputerSystem);
		mCollectIBMExtentPoolsFromComputerSystem.addNextStep(mCollectCapabilitiesFromPools);
		mCollectIBMExtentPoolsFromComputerSystem.addNextStep(mCollectVolumesFromPool);

		if(mCollectVirtualPoolFromExtentPool!=null)
			mCollectIBMExtentPoolsFromComputerSystem.addNextStep(mCollectVirtualPoolFromExtentPool);

		mCollectIBMExtentPoolsFromComputerSystem.addNextStep(mCollectPoolsFromConcretePools);
		mCollectPoolsFromConcretePools.addNextStep(mCollectExtentsFromRankPool);
		
		// Without volume distribution, volumes are collected from the rank extents
		if (!this.cUseVolumeDistribution) {
			mCollectExtentsFromRankPool.addNextStep(mCollectExtentData_StorageVolumeNames);
			mCollectExtentsFromRankPool.addNextStep(removeVolumeRef);
		}

		// Rank extents reach disk drives two ways: directly through disk extents, and through
		// array extents and array site extents.
		mCollectExtentsFromRankPool.addNextStep(mCollectDiskExtentFromExtents);
		mCollectDiskExtentFromExtents.addNextStep(mCollectDiskDrivesFromExtent);
		mCollectExtentsFromRankPool.addNextStep(mCollectArrayExtentFromExtents);
		mCollectArrayExtentFromExtents.addNextStep(mCollectArraySiteExtentFromArrayExtents);
		mCollectArraySiteExtentFromArrayExtents.addNextStep(mCollectDiskExtentFromArraySiteExtents);
		mCollectDiskExtentFromArraySiteExtents.addNextStep(mCollectDiskDrivesFromExtent);
		
		// Extent references are removed once per rank pool pass, after its extent children.
		mCollectExtentsFromRankPool.addNextStep(removeStorageExtentRef);
		mCollectIBMExtentPoolsFromComputerSystem.addNextStep(removePoolRef);
		mCollectIBMExtentPoolsFromComputerSystem.addNextStep(mCS);
		
		// Rank Pools
		mCollectPoolsExtentsDiskDrives.addNextStep(mCollectIBMRankPoolsFromComputerSystem);
		mCollectIBMRankPoolsFromComputerSystem.addNextStep(mCollectJustExtentsFromRankPool);
		mCollectJustExtentsFromRankPool.addNextStep(mCollectDiskExtentFromExtents);
		mCollectJustExtentsFromRankPool.addNextStep(mCollectArrayExtentFromExtents);
		mCollectJustExtentsFromRankPool.addNextStep(removeStorageExtentRef);
		mCollectIBMRankPoolsFromComputerSystem.addNextStep(removePoolRef);
		mCollectIBMRankPoolsFromComputerSystem.addNextStep(mCS);
		
		// Primordial Pools
		mCollectPoolsExtentsDiskDrives.addNextStep(mCollectIBMPrimordialPoolsFromComputerSystem);
		mCollectIBMPrimordialPoolsFromComputerSystem.addNextStep(mCollectDiskExtentsFromPool);
		mCollectDiskExtentsFromPool.addNextStep(mCollectDiskDrivesFromExtent);
		mCollectDiskExtentsFromPool.addNextStep(removeStorageExtentRef);
		mCollectIBMPrimordialPoolsFromComputerSystem.addNextStep(removePoolRef);
		mCollectIBMPrimordialPoolsFromComputerSystem.addNextStep(mCS);
		
		// Set by process() before the probe runs; when true, volumes come from the distribution
		// view instead of the rank extent steps skipped earlier.
		if (this.cUseVolumeDistribution == true) {
			// VolumeDistribution View for ESS StorageSystem
			
			DiscoverStep mCollectBasedOn       = new DiscoverStep(COLLECT_VOLUMEDISTRIBUTION_FROM_VIEW, null, pProcessor, pLTH);
			
			// Attached to the root, so with copy services present it is a sibling of the pool
			// fan-out, and without them it is a child of the fan-out node.
			collectCopyServiceInfo.addNextStep(mCollectBasedOn);

		}

		
		// The copy services step if the "CS" subprofile is supported, otherwise the SimpleStep
		// fan-out node.
		return collectCopyServiceInfo;
	}
    

	/**Return a step collection for retrieving disks from an extent
	 * 
	 * @param pProcessor
	 * @param pCollectDiskDriveData
	 * @param pLTH
	 * @return the disk drive collection step
	 */
	@Override
	public  IStep getStepCollectDiskDriveFromExtent(DiskCIMProcessor pProcessor, IStep pCollectDiskDriveData, LogTraceHelper pLTH)
    {
    	
    	// Disk drives found from an extent are handed to pCollectDiskDriveData, here the lite data
    	// step built around the shared cache, and their references are removed afterwards.
    	DiscoverStep collectExtentData_DiskDrive     = new DiscoverStep(
        	    "collectDiskExtentData_DiskDrives", "CIM_DiskDrive", pProcessor, pLTH);
    	
        //dereference the disk drives
        RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(new String[]{"CIM_DiskDrive"}, pProcessor);
        collectExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
        collectExtentData_DiskDrive.addNextStep(removeDBRefs);
        
        return collectExtentData_DiskDrive;
    }
    
	/**
	 * Always returns true, whatever the upgrade process returns; that process runs under the
	 * request ID passed in.
	 */
	@Override
	protected boolean runPreprocess(Map pParameters, String pDiscoverRequestID)
	{
		//call the usual Pop Preprocess step
		Router.getRouter().perform("CIMOMUpgradePopProcessESS11", pParameters,pDiscoverRequestID);
		return true;
	}
	
    /**
     * Return null by default; subclasses that support virtual pools
     * override this.
     * 
     * @param pProcessor
     * @param pLTH
     * @param pLogger
     * @return Always return null
     */
    public DiscoverStep getStepCollectVirtualPoolFromExtentPool(DiskCIMProcessor pProcessor, LogTraceHelper pLTH, ProgressLogger pLogger)
    {
        // Returning null makes getStepCollectPoolsFromComputerSystem skip the virtual pool branch.
        return null;
    }
    
    /*
     * Overridden to add check for Volume Distribution option
     */
	@Override
	public com.ibm.tpc.common.api.TPCResult process(Request pDiscoverRequest,
			Map pParameters) throws ParameterException
	{
		// The entry trace records the parameters, and the result of the parent process is passed
		// to the matching exit.
		final LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "ProbeESS11SubsystemProcess.process", new Object[] {pParameters});

		// Extract some parameters
		final String mSubSystemLogName = (String)pParameters.get("SUBSYSTEMID");
		final String mSubsystemID = (String)pParameters.get("SUBSYSTEMID");
	
		/*---Timeout---*/
		pParameters = setProbeTimeout(pParameters,DiskManagerConfigSvc.getLongConfigValue("Probe.Timeout.Array", 0L), mLTH);
		/*-------------*/
		boolean mStatus = false;
		// Reset on every call so a result left from an earlier probe on this instance cannot leak
		// into this one.
		cUseVolumeDistribution = false;
		
		try {
			// ESS: Check for VolumeDistribution class
			CapabilityData mCapabData = (CapabilityData)pParameters.get("CAPABILITY");
			IStep collectClassOfIBMTSDSStorageSystemToVolumeDistribution = getStepCollectClassOfIBMTSDSStorageSystemToVolumeDistribution(mLTH);
			CIMObjectPath mCIMObjPath = (CIMObjectPath) pParameters.get("TL_CS");
			// Builds a CIM_ComputerSystem instance from the object path's keys and stores it under
			// the name the registered queries use as their source, so later steps in the probe can
			// start from it.
			CIMInstance mCIMSubsystem = new CIMInstance(mCIMObjPath, mCIMObjPath.getKeys());
			pParameters.put("CIM_ComputerSystem", mCIMSubsystem);
			Hashtable mUnassociatedMgsts = new Hashtable();
			//Store the result, update the var
			mStatus = collectClassOfIBMTSDSStorageSystemToVolumeDistribution.process(
                    new Integer(pDiscoverRequest.getId()).toString(), pParameters);
	
			// Any failure, including a missing "TL_CS" or "CAPABILITY" parameter, leaves the flag
			// false and the probe continues without volume distribution.
			if (mStatus)
				cUseVolumeDistribution=true;
			
		}
		catch (Exception e) {
			// volume distribution is optional; failures are ignored
		}
		finally
		{
			// Runs whatever the check's outcome, so the request leaves this method with return
			// code 0 and status 1 before the parent probe runs.
			pDiscoverRequest.setReturnCode(0);
			pDiscoverRequest.setStatus(1);
			
	
		}
	
		// Execute parent steps
		final com.ibm.tpc.common.api.TPCResult mResult = super.process(pDiscoverRequest, pParameters);
		// Exit trace is written only on the normal return path; an exception from the parent skips
		// it.
		mLTH.exit(mResult);
		return mResult;
	}

	/**
	 * Wraps one marker step in a SimpleStep; the marker is named after the class-name query
	 * registered in registerSteps, and its outcome becomes cUseVolumeDistribution.
	 */
	public IStep getStepCollectClassOfIBMTSDSStorageSystemToVolumeDistribution(LogTraceHelper pLTH){
    	
        // Marker to check for existence of the StorageSystem to VolumeDistribution class
        DiscoverStep mCollectBasedOn = new DiscoverStep(COLLECT_VOLUMEDISTRIBUTIONCLASS, null, null, pLTH);
        
    	IStep collectIBMTSDSStorageSystemToVolumeDistribution = new SimpleStep();
    	collectIBMTSDSStorageSystemToVolumeDistribution.addNextStep(mCollectBasedOn);
		return collectIBMTSDSStorageSystemToVolumeDistribution;
	}
   
}
