package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.collection.step.CommitStep;
import com.ibm.tpc.disk.collection.step.FilterPrimordialStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.collection.step.StorageExtentCacheStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Map;

import javax.cim.CIMInstance;

/**
 * ProbeHDS11SubsystemProcess
 * Uses differnt step for probing a HDS Array Subsystem
 */
public class ProbeHDS11SubsystemProcess	extends		ProbeGenericArraySubsystemProcess
{
	/**
	 * Step name under which registerSteps() puts the associator query from CIM_StorageExtent
	 * through HITACHI_StorageVolumeDiskExtent to CIM_StorageVolume. Nothing in this class builds a
	 * DiscoverStep from it.
	 */
	protected static final String  COLLECT_EXTENT_STORAGEVOLUME_NAMES_HITACHI   = "collectExtentStorageVolume_Names_Hitachi";
    /**
     * Step name for enumerating HITACHI_StorageVolumeDiskExtent instance names.
     * getStepCollectPoolsFromComputerSystem chains it after pool collection unless
     * mEnableNoVolumeToDiskMechanism is set.
     */
    protected static final String  COLLECT_STORAGE_VOLUME_DISK_EXTENT_NAMES_HITACHI = "collectStorageVolumeDiskExtent_Names_Hitachi"; //NOI18N    
	protected static final String  CIM_HITACHI_STORAGEVOLUME_DISKEXTENT = "HITACHI_StorageVolumeDiskExtent";
	
	// When set, the volume to disk extent collection step is skipped
	private boolean mEnableNoVolumeToDiskMechanism = false;
	
    /**
	 * Constructor
	 */
	public ProbeHDS11SubsystemProcess()
	{
		// Uses the same process name as the registration entries, so the router can match this
		// class to them.
		this("collectDataFromStorageSubsystem", false);
	}

	/**
	 * @param description
	 * @param mainProcess
	 */
	public ProbeHDS11SubsystemProcess(String description, boolean mainProcess)
	{
		super(description, mainProcess);
	}

    /**
     * Tell TPC which Array this Module can handle
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
    	// One entry per vendor/model pair. Both spellings of the Hitachi vendor name are listed,
    	// and the HP entries also match on a model family name. Only the first seven
    	// HP_XP_ARRAY_FAMILY entries (indexes 0 to 6) are registered, so a newly added family
    	// entry needs its own line here.
    	DiscoverProcess.RegistrationData[] mRegData = new DiscoverProcess.RegistrationData[]
    	   								{
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hitachi", null, null),//NOI18N
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "HITACHI", null, null),//NOI18N
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[0], null),
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[1], null),
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[2], null),
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[3], null),
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[4], null),
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[5], null),
    										new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[6], null),
    									};
    	return(mRegData);
    }
    
    /**
     * Register steps you need for this process
     */
    public static void registerSteps()
	{
		// Both processes are keyed by name. The names must stay equal to the constants that the
		// DiscoverSteps below look them up by.
		Router l_Router = Router.getRouter();
		//ExetentAnchorName -> volume
		l_Router.addProcess(COLLECT_EXTENT_STORAGEVOLUME_NAMES_HITACHI, 
				new AssociatorCIMQuery("Collect StorageVolume Names From StorageExtent for Hitachi",	//NOI18N
						Query.associatorNames("CIM_StorageExtent", "HITACHI_StorageVolumeDiskExtent", "CIM_StorageVolume", null,null),	//$NON-NLS-1$/NOI18N
						"CIM_StorageExtent",		//$NON-NLS-1$
						CIMInstance.class.getName(),
						false));
		// Enumerates every HITACHI_StorageVolumeDiskExtent name in one pass, with no per-volume
		// traversal.
		l_Router.addProcess(COLLECT_STORAGE_VOLUME_DISK_EXTENT_NAMES_HITACHI, 
					new SimpleCIMDiscoverProcess("Collect HITACHI_STORAGEVOLUME_DISKEXTENT for Hitachi", 	//NOI18N
						false,
						new Query[]{Query.enumerateInstanceNamesQuery(CIM_HITACHI_STORAGEVOLUME_DISKEXTENT)},
						false));
	}
    
    
    /** Get the Step from which we can get the pools.
     * If you override this method, you most likely have to override the corresponding
     * reverse methods.
     * @param pProcessor current CIM Processor
     * @param pCapabData CapabilityData for current array
     * @param pLogSystemName for logging purposes
     * @param pLTH LogTraceHelper
     * @return IStep Step from which the next steps expects pools */    
    @Override
    public IStep getStepCollectPoolsFromComputerSystem(
    		DiskCIMProcessor pProcessor,
    		CapabilityData pCapabData,
    		String pLogSystemName,
    		LogTraceHelper pLTH)
	{
		// The generic pool pipeline is kept as it is. The Hitachi volume-to-extent enumeration is
		// only appended after it.
		IStep mCollectPoolsFromComputerSystem = super.getStepCollectPoolsFromComputerSystem(pProcessor, // Processor						
				pCapabData,
				pLogSystemName,
				pLTH);
		
		// The flag is set in process() before super.process() runs, so it is already final when
		// the pipeline is built. When it is true the Hitachi extent enumeration is left out
		// entirely.
		if (mEnableNoVolumeToDiskMechanism)
			return mCollectPoolsFromComputerSystem;
		
		// The target class is null because this step runs a name enumeration rather than
		// collecting instances of one class.
		DiscoverStep mCollectBasedOn = new DiscoverStep( 
				COLLECT_STORAGE_VOLUME_DISK_EXTENT_NAMES_HITACHI,
				null,
				pProcessor,
				pLTH
				);
		mCollectPoolsFromComputerSystem.addNextStep(mCollectBasedOn);

		return mCollectPoolsFromComputerSystem;
	}
    
    /**
     * Replaces the generic volume-from-extent collection. Only stale CIM_StorageVolume references
     * are removed, so no volume data is gathered on this path.
     */
    @Override
    public IStep getStepCollectVolumeCOPFromExtent(
    		DiskCIMProcessor pProcessor,  
			LogTraceHelper pLTH)
    {
    	// Volumes that did not turn up earlier in the probe have their database references dropped
    	// here.
    	RemoveDBReferencesStep removeVolumeDBRef = new RemoveDBReferencesStep(
    			new String[]{"CIM_StorageVolume"},//$NON-NLS-1$
    			pProcessor);
    	
		return removeVolumeDBRef;
    }
    
    /**
     * Volume settings are not collected for these arrays. The step only cleans up unused volume
     * references.
     */
    @Override
    public IStep getStepCollectVolumeSettings(
    		DiskCIMProcessor pProcessor,			   				
    		LogTraceHelper pLTH)
	{
    	// Remove volume if not needed anymore
    	RemoveDBReferencesStep removeVolumeDBRef = new RemoveDBReferencesStep(
    			new String[]{"CIM_StorageVolume"},//$NON-NLS-1$
    			pProcessor);
        
		return removeVolumeDBRef;
	}

    
    /** 
     * Get the Stepping where to get the extentdata. This extends from getExtentData, which gets
     * all extents belonging to pool. You may want to use the primordial filter step here. As Extents can have several
     * other Extents you can filter later on GenericProcess Step takes care of this partly.
     * @param pProcessor to use
     * @param pCapabData CapabilityData for this array
     * @param pCollectDiskDriveFromExtent next step for Disk collection (differs for different classes)
     * @param pLTH
     * @return the first step for the subsequent steps
     */
    @Override
    public IStep getStepCollectExtentData(
    		DiskCIMProcessor pProcessor,
    		CapabilityData pCapabData,
    		IStep pCollectDiskDriveFromExtent,
    		LogTraceHelper pLTH)
    {
		/*****************************************************************************
         * 							Create Pipeline
    	 *****************************************************************************/		
        StorageExtentCacheStep cacheExtents = 
        	new StorageExtentCacheStep("CIM_StorageExtent", pProcessor, true);//$NON-NLS-1$
        
        // Splits the cached extents into primordial and non-primordial ones. The disk drive step
        // hangs off the primordial branch, and the sub-extent step hangs off the non-primordial
        // branch.
        FilterPrimordialStep cacheExtentsPrimFilter = new FilterPrimordialStep("CIM_StorageExtent");//$NON-NLS-1$
        cacheExtents.addNextStep(cacheExtentsPrimFilter);
        
        // A single CommitStep is shared by two roles. It is the plain successor of the cache step,
        // and when sub-extents are supported it is also the volume collection step.
        CommitStep mCS = new CommitStep(pProcessor);
        
        //Collect Diskdrive first in case extents are already filled into DBCache
        if(pCapabData.getDiskData() == 1)
        	cacheExtentsPrimFilter.addNextPrimordialStep(pCollectDiskDriveFromExtent);
        
        // Now Collect Sub Extents if Sub Extents are supported by this Array
        if(pCapabData.getExtentData() == 1)
        {
        	// Used only when the capability data marks extent data as 1. Any other value skips all
        	// sub-extent collection.
        	DiscoverStep collectSub1Extent = new DiscoverStep("collectSub1ExtentsFromExtent", "CIM_Sub1StorageExtent",//$NON-NLS-1$ //$NON-NLS-2$
											pProcessor, pLTH);
        	
            // Drops stored sub1 and disk extents that were not found again under the
            // non-primordial extents.
            RemoveDBReferencesStep removeDBRefsSubExtents = new RemoveDBReferencesStep(
							new String[]{"CIM_Sub1StorageExtent", "CIM_DiskStorageExtent"}, //$NON-NLS-1$ //$NON-NLS-2$
							pProcessor);
            
            cacheExtentsPrimFilter.addNextNonPrimordialStep(collectSub1Extent);
			collectSub1Extent.addNextStep(removeDBRefsSubExtents);
			// The commit is also registered as the collect-volumes step, so volume handling in the
			// cache step ends in a commit.
			cacheExtents.addCollectVolumesStep(mCS);
		}
        
        
        // Added last, so the commit follows the filter chain on the cache step.
        cacheExtents.addNextStep(mCS);

        return cacheExtents;
    }

    /**
     * After a successful base probe, this runs the two SVC post-processes for the same request id.
     * A failed probe returns its result unchanged and skips them.
     */
    @Override
    public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException 
    {
            // The config value "Probe.HDS.NoVolumeToDisk" defaults to false. It is read again on
            // every probe, so a change takes effect on the next run.
            mEnableNoVolumeToDiskMechanism =  (new Boolean(DiskManagerConfigSvc.getBooleanConfigValue ("Probe.HDS.NoVolumeToDisk", false))).booleanValue(); //$NON-NLS-1$
            // Requires a CapabilityData under the "CAPABILITY" key; a missing entry makes this
            // throw. A value of 1 forces the volume-to-disk step off, whatever the config value
            // is.
            short mSV2SECorrelation = ((CapabilityData) pParameters.get("CAPABILITY")).getSv2seCorrelationSupport();
            if (mSV2SECorrelation == 1)  
            {
                mEnableNoVolumeToDiskMechanism = true;
            }
            
            TPCResult mResult = super.process(pDiscoverRequest, pParameters);
            if(mResult.getRc() != 0)
            	return mResult;
            else
            {
            	// The rc is held at 10016 while the post-processes run and is set back to 0 once
            	// both perform calls return.
            	mResult.setRc(10016);
            	Router.getRouter().perform("SVCBackendControllerPostProcess", pParameters,
                        Integer.valueOf(pDiscoverRequest.getId()).toString());
            	Router.getRouter().perform("SVCExtentUpdatePostProcess", pParameters,
                        Integer.valueOf(pDiscoverRequest.getId()).toString());
            	mResult.setRc(0);
            	
            }
        
       return mResult; 
    }
}
