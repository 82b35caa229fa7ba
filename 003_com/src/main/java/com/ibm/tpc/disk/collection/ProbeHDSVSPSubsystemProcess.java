package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.collection.step.CommitStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import javax.cim.CIMInstance;

/**
 * ProbeHDSVSPSubsystemProcess
 * Probe process for VSP Arrays. Thin provisioning pools are related to their storage volumes
 * through HITACHI_ComposedThinProvisioningPool, and the volume real capacity is collected
 * through HITACHI_AllocatedFromThinProvisioningPool.
 */
public class ProbeHDSVSPSubsystemProcess extends ProbeHDS11SubsystemProcess
{
	/**
	 * Step name for the references query from CIM_StoragePool through
	 * HITACHI_AllocatedFromThinProvisioningPool. It is used to collect volume real capacity.
	 */
	protected static final String COLLECT_ALLOCATED_HITACHI 	   			  = "collectAllocatedFromThinProvisioningPool_Hitachi"; //NOI18N
	protected static final String COLLECT_PARENT_VOLUME 	   			      = "collectParentVolumesForThinPools"; //NOI18N
	protected static final String COLLECTTHINPOOLSFROMCOMPUTERSYSTEM 	   	  = "collectThinPoolsFromComputerSystem"; //NOI18N
	
	/**
	 * Constructor
	 */
	public ProbeHDSVSPSubsystemProcess()
	{
		// Same process name as the parent class, so the VSP registration entries point to this
		// subclass.
		this("collectDataFromStorageSubsystem", false);
	}

	/**
	 * @param description
	 * @param mainProcess
	 */
	public ProbeHDSVSPSubsystemProcess(String description, boolean mainProcess)
	{
		super(description, mainProcess);
	}

    /**
     * Tell TPC which Array this Module can handle
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
    	// Matches both Hitachi vendor spellings with the model "VSP" only.
    	DiscoverProcess.RegistrationData[] mRegData = new DiscoverProcess.RegistrationData[]
    	   								{
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hitachi", "VSP", null),//NOI18N
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "HITACHI", "VSP", null),//NOI18N
    									};
    	return(mRegData);
    }
    
    /**
     * Register steps you need for this process
     */
    public static void registerSteps()
	{
    	// The three step names must match the constants used by the DiscoverSteps in this class.
    	Router l_Router = Router.getRouter();

        // Collect Reverse References for Allocated Pools for HITACHI
		l_Router.addProcess(COLLECT_ALLOCATED_HITACHI, 
					new AssociatorCIMQuery("Collect references to HITACHI_AllocatedFromThinProvisioningPool", //$NON-NLS-1$
						Query.references("CIM_StoragePool", //$NON-NLS-1$
								"HITACHI_AllocatedFromThinProvisioningPool",//$NON-NLS-1$
								null  // All
							), 
							"CIM_StoragePool", //$NON-NLS-1$
							CIMInstance.class.getName(),
							false));

		// Limited to HITACHI_ThinProvisioningPool through CIM_HostedStoragePool, so other pool
		// classes on the system are not collected here.
		l_Router.addProcess(COLLECTTHINPOOLSFROMCOMPUTERSYSTEM, 
				new AssociatorCIMQuery("Collect Pools From Computersystem", //$NON-NLS-1$
					Query.associators("CIM_ComputerSystem", //$NON-NLS-1$
							"CIM_HostedStoragePool", //$NON-NLS-1$
							"HITACHI_ThinProvisioningPool", //$NON-NLS-1$
							null,
							null
						), 
						"CIM_ComputerSystem", //$NON-NLS-1$
						CIMInstance.class.getName(),
						false));
		// The direction runs from thin pool to CIM_StorageVolume through
		// HITACHI_ComposedThinProvisioningPool, giving the volumes that make up each pool.
		l_Router.addProcess(COLLECT_PARENT_VOLUME, 
				new AssociatorCIMQuery("Collect VSP Child Pool for Volume", //$NON-NLS-1$
					Query.associators("HITACHI_ThinProvisioningPool", //$NON-NLS-1$
							"HITACHI_ComposedThinProvisioningPool", //$NON-NLS-1$
							"CIM_StorageVolume", //$NON-NLS-1$
							null,
							null
						), 
						"HITACHI_ThinProvisioningPool", //$NON-NLS-1$
						CIMInstance.class.getName(),
						false));
	}
    

    /**
     * Attaches the allocation references to the pool step that is passed in, so the allocation
     * query runs for each pool that step returns.
     */
    @Override
    protected void addStepCollectVolumeRealSpace(DiscoverStep mCollectPoolsFromComputerSystem, DiskCIMProcessor pProcessor,
    		LogTraceHelper pLTH)
    {
		//  Now collect allocation info, too
		DiscoverStep mCollectAllocated = 
					new DiscoverStep( 
						COLLECT_ALLOCATED_HITACHI,
						"HITACHI_AllocatedFromThinProvisioningPool",//$NON-NLS-1$
						pProcessor,
						pLTH
					);
		
		// Associator Step return Pools. To find related storage volumes, we call
		// this step in the previous process step
		mCollectPoolsFromComputerSystem.addNextStep(mCollectAllocated);
    }

    @Override
    public IStep getStepCollectParentVolumesForThinPools(DiskCIMProcessor pProcessor,
    		String pLogSystemName,
    		LogTraceHelper pLTH)
    {
		//Get all Pools
		DiscoverStep mCollectThinPoolsFromComputerSystem = 
			new DiscoverStep( 
					COLLECTTHINPOOLSFROMCOMPUTERSYSTEM,
					"HITACHI_ThinProvisioningPool",//$NON-NLS-1$
					pProcessor,
					pLTH
				);
		// Runs once for each thin pool found by the previous step.
		DiscoverStep collectParentVolume = new DiscoverStep(COLLECT_PARENT_VOLUME,
									"HITACHI_ComposedThinProvisioningPool", pProcessor, pLTH); 
				
		// Remove unused Pools
		IStep removePoolRef = new RemoveDBReferencesStep(
														new String[]{"HITACHI_ThinProvisioningPool"}, //$NON-NLS-1$
														pProcessor);
		// The successors are added in order: parent volume collection, then removal of stale thin
		// pools, then the commit. Removing pools before their volumes are collected would drop
		// references still in use.
		CommitStep mCS = new CommitStep(pProcessor);

		mCollectThinPoolsFromComputerSystem.addNextStep(collectParentVolume);
		mCollectThinPoolsFromComputerSystem.addNextStep(removePoolRef);
		mCollectThinPoolsFromComputerSystem.addNextStep(mCS);
		
		//set a progress logger
		ProgressLogger mVolumeLogger = new DiskProgressLogger(pLTH, pLogSystemName, "HWN025010I", //$NON-NLS-1$
				cProbeProgressVolumeProgress, 	//progress range from <code>cProbeProgressVolumeProgress</code> 
				cProbeProgressVolumeTotal, null);
		// Hierarchical mode lets the inner logger on the per-pool volume step report into the
		// outer pool progress.
		mVolumeLogger.enableHierarchicalMode();

		mCollectThinPoolsFromComputerSystem.setProgressLogger(mVolumeLogger);
		collectParentVolume.setProgressLogger(new ProgressLogger.InnerProgressLogger(mVolumeLogger));
		
		return mCollectThinPoolsFromComputerSystem;
    }    
}
