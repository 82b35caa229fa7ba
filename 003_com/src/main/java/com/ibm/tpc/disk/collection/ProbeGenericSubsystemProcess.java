package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.collection.step.COPCacheStep;
import com.ibm.tpc.disk.collection.step.CommitStep;
import com.ibm.tpc.disk.collection.step.FilterPrimordialStep;
import com.ibm.tpc.disk.collection.step.PersistStorageSettingForVolume;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.collection.step.RetrieveCopyServicesStep;
import com.ibm.tpc.disk.collection.step.SimpleStep;
import com.ibm.tpc.disk.collection.step.StorageExtentCacheStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.discovery.SubSystemDeletion;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.io.InvalidClassException;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;
import java.util.StringTokenizer;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * <p>Discovery process holding all the non specific logic for discovery disk subsystems.</p>
 */
public abstract class ProbeGenericSubsystemProcess extends DiscoverProcess
       implements CIMNames, DiscoveryConstants
{   
    /** 
     * Route name for retrieving the nodes of a computer system.
     * 
     * Input object(s) are CIM_ComputerSystem
     * Output will be CIM_ComputerSystem (actually Node) via CIM_ComponentCS
     */
    protected static final String COLLECTNODESFROMCOMPUTERSYSTEM = "collectNodesFromComputerSystem";
    
    /** 
     * Route name for retrieving the FC ports of a computer system.
     * 
     * Input object(s) are CIM_ComputerSystem
     * Output will be CIM_FCPort
     */
    protected static final String COLLECTFCPORTSFROMCOMPUTERSYSTEM = "collectFCPortsFromComputerSystem";
    
    /** 
     * Route name for retrieving the volumes of a computer system.
     * 
     * Input object(s) are CIM_ComputerSystem
     * Output will be CIM_StorageVolume
     */
    protected static final String COLLECTVOLUMESFROMCOMPUTERSYSTEM = "collectVolumessFromComputerSystem";
    
    /**
     * collect StorageVolume Names for Extent
     * Input object(s): CIM_StorageExtent
     * Output: CIM_StorageVolume (names) via CIM_BasedOn
     */
    protected static final String COLLECT_EXTENTDATA_STORAGEVOLUME_NAMES = "collectExtentData_StorageVolume_Names";

    /**
     * collect StorageVolume Names for Extent via concrete dependency
     * Input object(s): CIM_StorageExtent
     * Output: CIM_StorageVolume (names) via CIM_ConcreteDependency
     */
    protected static final String COLLECT_EXTENTDATA_STORAGEVOLUME_NAMES_CONCRETE_DEPENDENCY = "collectExtentData_StorageVolume_Names_Concrete_Dependency";
    
    /** 
     * Route name for retrieving the FC ports of a node.
     * 
     * Input object(s) are CIM_ComputerSystemNodes
     * Output will be CIM_FCPort
     */
    protected static final String COLLECTFCPORTSFROMNODE = "collectFCPortsFromNode";
    
    /**
     *  collectPoolsFromComputerSystem
     *  Returns all storagepools
     */
    protected static final String COLLECTPOOLSFROMCOMPUTERSYSTEM = "collectPoolsFromComputerSystem";

    /**
     *  collectCapabilitiesFromPools
     *  Returns all storagepoolscapabilities
     */
    protected static final String COLLECTCAPABILITIESFROMPOOLS = "collectCapabilitiesFromPools";
    
    /**
     * collectExtentsFromPool
     * Returns all StorageExtents
     */
    protected static final String COLLECT_EXTENTS_FROM_POOL = "collectExtentsFromPool";
  
    /**
     * collectExtentsFromRankPool
     * Returns all RankStorageExtents from RankStorgePools
     */
    protected static final String COLLECT_EXTENTS_FROM_RANKPOOL = "collectExtentsFromRankPool";

    /**
     * collectSub1ExtentsFromExtent
     * Returns Sub1Extent
     */
    protected static final String COLLECT_SUB1EXTENTS_FROM_EXTENT = "collectSub1ExtentsFromExtent";

    /**
     * collectSub2ExtentsFromSub1Extent
     * Returns Sub2Extent
     */
    protected static final String COLLECT_SUB2EXTENTS_FROM_SUB1EXTENT = "collectSub2ExtentsFromSub1Extent";

    /**
     * collectSub3ExtentsFromSub2Extent
     * Returns Sub3Extent
     */
    protected static final String COLLECT_SUB3EXTENTS_FROM_SUB2EXTENT = "collectSub3ExtentsFromSub2Extent";

    /**
     * collectDiskExtentsFromSub2Extent
     * Returns StorageExtent
     */
    protected static final String COLLECT_DISKEXTENTS_FROM_SUB2EXTENT = "collectDiskExtentsFromSub2Extent";

    /**
     * collectDiskExtentsFromSub3Extent
     * Returns StorageExtent
     */
    protected static final String COLLECT_DISKEXTENTS_FROM_SUB3EXTENT = "collectDiskExtentsFromSub3Extent";
    
    /**
     * collectDiskExtentsFromRankExtent
     * Returns IBMTSDS_DiskExtent
     */
    protected static final String COLLECT_DISKEXTENTS_FROM_RANKEXTENT = "collectDiskExtentsFromRankExtent";
        
    /**
     * collectArrayExtentsFromRankExtent
     * Returns IBMTSDS_ArrayExtent
     */
    protected static final String COLLECT_ARRAYEXTENTS_FROM_RANKEXTENT = "collectArrayExtentsFromRankExtent";
    
    /**
     * collectArraySiteExtentsFromArrayExtent
     * Returns StorageExtent
     */
    protected static final String COLLECT_ARRAYSITEEXTENTS_FROM_ARRAYEXTENT = "collectArraySiteExtentsFromArrayExtent";

    /**
     * collectDiskExtentsFromArraySiteExtent
     * Returns StorageExtent
     */
    protected static final String COLLECT_DISKEXTENTS_FROM_ARRAYSITEEXTENT = "collectDiskExtentsFromArraySiteExtent";

    /**
     * collectExtentForDiskDrive
     * Returns StorageExtent
     */
    protected static final String COLLECT_EXTENT_FOR_DISKDRIVE = "collectExtentForDiskDrive";

    /**
     * collectExtentData_DiskDrives
     * Returns DiskDrives
     */
    protected static final String COLLECT_EXTENTDATA_DISKDRIVES = "collectExtentData_DiskDrives";
    
    /** 
     * collectDiskExtentData_DiskDrives
     * Returns DiskDrives for disk storage extents
     */
    protected static final String COLLECT_DISKEXTENTDATA_DISKDRIVES = "collectDiskExtentData_DiskDrives";    
    
    /** 
     * collectDiskDrivesFromStorageSubsystem
     * Returns DiskDrives
     */
    protected static final String COLLECT_DISKDRIVES_FROM_STORAGESUBSYSTEM = "collectDiskDrivesFromStorageSubsystem";    
    
    /**
     * collectDiskDriveData_PhysicalPackage
     * Returns PhysicalPackage
     */
    protected static final String COLLECT_DISKDRIVEDATA_PHYSICALPACKAGE = "collectDiskDriveData_PhysicalPackage";

    /**
     * collectExtentDataForPool_PhysicalMedia
     * Returns PhysicalMedias
     */
    protected static final String COLLECT_DISKDRIVEDATAL_PHYSICALMEDIA = "collectExtentDataForPool_PhysicalMedia";
    
    /**
     * collectExtentDataForPool_StorageVolume
     * Returns StorageVolumes
     */
    protected static final String COLLECTEXTENTDATAFORPOOL_STORAGEVOLUME = "collectExtentDataForPool_StorageVolume";
    
    /**
     * Collect all VolumeSettings.
     */
    protected static final String COLLECTVOLUMESETTINGS = "collectVolumeSettings";

    protected static final String COLLECTVOLUMESETTINGS_VOLUME = "collectVolumeSettingData_Volume";

    /**
     * collectVolumesFromPool
     * Returns all StorageVolumes in a StoragePool
     */
    protected static final String COLLECT_VOLUMES_FROM_POOL = "collectVolumesFromPool";

    /**
     * collectPoolFromConcretePool
     * Returns concrete pools
     */
    protected static final String COLLECT_POOL_FROM_POOL = "collectPoolFromConcretePool";

    /**
     * collectStorageSynchronized
     * Returns CIM_StorageSynchronized
     */
    protected static final String COLLECTSTORAGESYNCHRONIZED = "collectStorageSynchronized";
    
    /**
     * collectClientSettingDataFromComputerSystem
     * Returns CIM_StorageClientSettingData
     */
    protected static final String COLLECTCLIENTSETTINGDATAFROMCOMPUTERSYSTEM = "collectClientSettingDataFromComputerSystem";
    
    /** subsystem post process action */
    public static final String SUBSYSTEMPOSTCOLLECTIONPROCESS = "SubsystemPostCollectionProcess";

    /** Probe progress messages */
    protected String cProbeProgressVolumeStart = "HWN021731I";
    protected String cProbeProgressVolumeProgress = "HWN021732I";
    protected String cProbeProgressVolumeTotal = "HWN021733I";

    /**
     * Get registration data for the main process, which is this one.
     * 
     * @return	The registration data for this class.
     */
    public static RegistrationData[] getRegistrationData() 
    {
        return new RegistrationData[] { new RegistrationData("collectDataFromStorageSubsystem", null, null, null, null,null)};
    }
    
    /**
     * Initialize routes used by extensions of this class.
     */
    public static void registerSteps() throws InvalidClassException
    {
        Router.getRouter().addProcess(COLLECTNODESFROMCOMPUTERSYSTEM,
                new AssociatorCIMQuery("Collect Nodes From ComputerSystem", 
                Query.associators(
                        "CIM_ComputerSystem",
                        "CIM_ComponentCS",
                        "CIM_ComputerSystem",
                        null, null),
                "CIM_ComputerSystem",
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECTFCPORTSFROMCOMPUTERSYSTEM,
                new AssociatorCIMQuery("Collect FCPorts From Computersystem", 
                Query.associators(
                        "CIM_ComputerSystem",
                        "CIM_SystemDevice",
                        "CIM_FCPort",
                        null, null),
                "CIM_ComputerSystem",
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECTVOLUMESFROMCOMPUTERSYSTEM,
                new AssociatorCIMQuery("Collect Volumes From Computersystem", 
                Query.associators(
                        "CIM_ComputerSystem",
                        "CIM_SystemDevice",
                        "CIM_StorageVolume",
                        null, null),
                "CIM_ComputerSystem",
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_EXTENTDATA_STORAGEVOLUME_NAMES,
                new AssociatorCIMQuery("Collect Extent Data: StorageVolume (Names)", 
                    Query.associatorNames(
                            "CIM_StorageExtent",
                            "CIM_BasedOn",
                            "CIM_StorageVolume",
                            null, null),
                    "CIM_StorageExtent",
                    CIMInstance.class.getName(), false));

        Router.getRouter().addProcess(COLLECT_EXTENTDATA_STORAGEVOLUME_NAMES_CONCRETE_DEPENDENCY,
                new AssociatorCIMQuery("Collect Extent Data: StorageVolume (Names) via Concrete Dependency", 
                    Query.associatorNames(
                            "CIM_StorageExtent",
                            "CIM_ConcreteDependency",
                            "CIM_StorageVolume",
                            null, null),
                    "CIM_StorageExtent",
                    CIMInstance.class.getName(), false));
        
        // The query starts from CIM_ComputerSystem but gets its input from objects keyed as
        // CIM_ComputerSystemNodes, so nodes are processed separately from the top-level system.
        Router.getRouter().addProcess(COLLECTFCPORTSFROMNODE,
                new AssociatorCIMQuery("Collect FCPorts From Node", 
                Query.associators(
                        "CIM_ComputerSystem",
                        "CIM_SystemDevice",
                        "CIM_FCPort",
                        null, null),
                "CIM_ComputerSystemNodes",
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECTPOOLSFROMCOMPUTERSYSTEM,
                new AssociatorCIMQuery("Collect Pools From Computersystem", 
                Query.associators(
                        "CIM_ComputerSystem",
                        "CIM_HostedStoragePool",
                        "CIM_StoragePool",
                        null, null),
                "CIM_ComputerSystem",
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECTCAPABILITIESFROMPOOLS,
                new AssociatorCIMQuery("Collect Capabilities From Pools", 
                Query.associators(
                        "CIM_StoragePool",
                        "CIM_ElementCapabilities",
                        "CIM_StorageCapabilities",
                        null, null),
                "CIM_StoragePool",
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_VOLUMES_FROM_POOL,
                new AssociatorCIMQuery("Collect Volumes From Pools", 
                Query.associators(
                        "CIM_StoragePool",
                        "CIM_AllocatedFromStoragePool",
                        "CIM_StorageVolume",
                        null, null),
                "CIM_StoragePool",
                CIMInstance.class.getName(), false));

        // The Dependent and Antecedent roles limit the results to the pools that the input pool is
        // allocated from, not the pools built on top of it.
        Router.getRouter().addProcess(COLLECT_POOL_FROM_POOL,
                new AssociatorCIMQuery("Collect Pools From Concretepools", 
                        Query.associators(
                                "CIM_StoragePool",
                                "CIM_AllocatedFromStoragePool",
                                "CIM_StoragePool",
                                "Dependent", "Antecedent"),
                        "CIM_StoragePool",
                        CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_EXTENTS_FROM_POOL,
                new AssociatorCIMQuery("Collect StorageExtents from Pool",
                Query.associators(
                        "CIM_StoragePool",
                        "CIM_ConcreteComponent",
                        "CIM_StorageExtent",
                        null, null),
                "CIM_StoragePool", 
                CIMInstance.class.getName(), false));

        // Same association as the plain pool route, but it reads input from the
        // CIM_RankStoragePool key.
        Router.getRouter().addProcess(COLLECT_EXTENTS_FROM_RANKPOOL,
                new AssociatorCIMQuery("Collect StorageExtents from RankPool",
                Query.associators(
                        "CIM_StoragePool",
                        "CIM_ConcreteComponent",
                        "CIM_StorageExtent",
                        null, null),
                "CIM_RankStoragePool", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_DISKEXTENTS_FROM_RANKEXTENT,
                new AssociatorCIMQuery("Collect DiskExtents from RankExtents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "IBMTSDS_DiskExtent",
                        "Dependent", "Antecedent"),
                "CIM_StorageExtent", 
                CIMInstance.class.getName(), false));
                                      
        Router.getRouter().addProcess(COLLECT_ARRAYEXTENTS_FROM_RANKEXTENT,
                new AssociatorCIMQuery("Collect ArrayExtents from RankExtents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "IBMTSDS_ArrayExtent",
                        "Dependent", "Antecedent"),
                "CIM_StorageExtent", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_ARRAYSITEEXTENTS_FROM_ARRAYEXTENT,
                new AssociatorCIMQuery("Collect ArraySiteExtents from ArrayExtents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "CIM_StorageExtent",
                        "Dependent", "Antecedent"),
                "CIM_ArrayStorageExtent", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_DISKEXTENTS_FROM_ARRAYSITEEXTENT,
                new AssociatorCIMQuery("Collect DiskExtents from ArraySiteExtents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "CIM_StorageExtent",
                        "Dependent", "Antecedent"),
                "CIM_ArraySiteStorageExtent", 
                CIMInstance.class.getName(), false));
        
        // The sub-extent routes all run the same BasedOn query. They differ only in the input key
        // (Sub1, Sub2, Sub3, ArraySite), which sets the level of the extent hierarchy that is
        // walked.
        Router.getRouter().addProcess(COLLECT_SUB1EXTENTS_FROM_EXTENT,
                new AssociatorCIMQuery("Collect Sub1Extents from Extents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "CIM_StorageExtent",
                        "Dependent", "Antecedent"),
                "CIM_StorageExtent", 
                CIMInstance.class.getName(), false));
   
        Router.getRouter().addProcess(COLLECT_SUB2EXTENTS_FROM_SUB1EXTENT,
                new AssociatorCIMQuery("Collect Sub2Extents from Sub1Extents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "CIM_StorageExtent",
                        "Dependent", "Antecedent"),
                "CIM_Sub1StorageExtent", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_SUB3EXTENTS_FROM_SUB2EXTENT,
                new AssociatorCIMQuery("Collect Sub3Extents from Sub2Extents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "CIM_StorageExtent",
                        "Dependent", "Antecedent"),
                "CIM_Sub2StorageExtent", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_DISKEXTENTS_FROM_SUB2EXTENT,
                new AssociatorCIMQuery("Collect DiskExtents from Sub2Extents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "CIM_StorageExtent",
                        "Dependent", "Antecedent"),
                "CIM_Sub2StorageExtent", 
                CIMInstance.class.getName(), false));

        Router.getRouter().addProcess(COLLECT_DISKEXTENTS_FROM_SUB3EXTENT,
                new AssociatorCIMQuery("Collect DiskExtents from Sub3Extents",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "CIM_StorageExtent",
                        "Dependent", "Antecedent"),
                "CIM_Sub3StorageExtent", 
                CIMInstance.class.getName(), false));
      
        Router.getRouter().addProcess(COLLECT_EXTENT_FOR_DISKDRIVE,
                new AssociatorCIMQuery("Collect StorageExtents for DiskDrive",
                Query.associators(
                        "CIM_DiskDrive",
                        "CIM_MediaPresent",
                        "CIM_StorageExtent",
                        null, null),
                "CIM_DiskDrive", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_EXTENTDATA_DISKDRIVES,
                new AssociatorCIMQuery("Collect ExtentData: DiskDrives",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_MediaPresent",
                        "CIM_DiskDrive",
                        null, null),
                "CIM_StorageExtent", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_DISKEXTENTDATA_DISKDRIVES,
                new AssociatorCIMQuery("Collect DiskExtentData: DiskDrives ",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_MediaPresent",
                        "CIM_DiskDrive",
                        null, null),
                "CIM_DiskStorageExtent", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_DISKDRIVEDATA_PHYSICALPACKAGE,
                new AssociatorCIMQuery("Collect ExtentData: PhysicalPackage",
                Query.associators(
                        "CIM_DiskDrive",
                        "CIM_Realizes",
                        "CIM_PhysicalPackage",
                        null, null),
                "CIM_DiskDrive", 
                CIMInstance.class.getName(), false));        
        
        Router.getRouter().addProcess(COLLECT_DISKDRIVEDATAL_PHYSICALMEDIA,
                new AssociatorCIMQuery("Collect ExtentData: PhysicalMedia",
                Query.associators(
                        "CIM_PhysicalPackage",
                        "CIM_PackagedComponent",
                        "CIM_PhysicalMedia",
                        null, null),
                "CIM_PhysicalPackage", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECT_DISKDRIVES_FROM_STORAGESUBSYSTEM,
                new AssociatorCIMQuery("Collect DiskDrives from StorageSubsystem",
                Query.associators(
                        "CIM_ComputerSystem",
                        "CIM_SystemDevice",
                        "CIM_DiskDrive",
                        null, null),
                "CIM_ComputerSystem", 
                CIMInstance.class.getName(), false));
        
        Router.getRouter().addProcess(COLLECTEXTENTDATAFORPOOL_STORAGEVOLUME,
                new AssociatorCIMQuery("Collect Extent Data for Pool: StorageVolume",
                Query.associators(
                        "CIM_StorageExtent",
                        "CIM_BasedOn",
                        "CIM_StorageVolume",
                        null, null),
                "CIM_StorageExtent", 
                CIMInstance.class.getName(), false));
        
        // Enumerates every CIM_StorageSetting instead of following associations, so the results
        // cover the whole CIMOM namespace.
        Router.getRouter().addProcess(
                COLLECTVOLUMESETTINGS,
                new SimpleCIMDiscoverProcess("Collect Volume Settings",
                        false,
                        new Query[] { Query.enumerateInstancesQuery("CIM_StorageSetting") }, 
                        false));

        Router.getRouter().addProcess(COLLECTSTORAGESYNCHRONIZED,
                new SimpleCIMDiscoverProcess("Collect StorageSynchronized Objects",
                        false,
                        new Query[] { Query.enumerateInstancesQuery("CIM_StorageSynchronized") }, 
                        false));
        
        Router.getRouter().addProcess(
                COLLECTVOLUMESETTINGS_VOLUME,
                new AssociatorCIMQuery("Collect Volume COP for Setting",
                        Query.associatorNames(
                                "CIM_StorageSetting",
                                "CIM_ElementSettingData",
                                "CIM_StorageVolume",
                                null, null),
                        "CIM_StorageSetting", 
                        CIMInstance.class.getName(), false));

        Router.getRouter().addProcess(COLLECTCLIENTSETTINGDATAFROMCOMPUTERSYSTEM,
                new AssociatorCIMQuery("Collect Client Setting Data From Computersystem", 
                Query.associators(
                        "CIM_ComputerSystem",
                        "CIM_ElementSettingData",
                        "CIM_StorageClientSettingData",
                        null, null),
                "CIM_ComputerSystem",
                CIMInstance.class.getName(), false));
        
    }
    
    /**
     * Constructor
     */
    public ProbeGenericSubsystemProcess( String pDescription,
            boolean pMicroProbeEnabled)
    {
        // Parameter names and type names are matched by position; both arrays must keep the same
        // order and length.
        super( pDescription, pMicroProbeEnabled,
                new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "CAPABILITY" , "TL_CS" , "MODEL" , "VENDOR" , "CIMOMSWLVL"},
                new String[] { String.class.getName(), String.class.getName(), String[].class.getName(), CapabilityData.class.getName() , CIMObjectPath.class.getName() , String.class.getName() , String.class.getName() , String.class.getName()}
           );
    }

    /**
     * <p>
     * Check whether a subprofile is supported or not.
     * </p>
     * 
     * @param pSubprofiles the subprofiles to check in
     * @param pSubprofile the subprofile to check for.
     * @return boolean true if the required subprofiles is contained in the provided list, false if not.
     */
    protected boolean supportsSubProfile(String pSubprofiles, String pSubprofile)
    {
        // Null subprofiles means "not supported". Tokens are matched whole and without regard to
        // case, so "CS" does not match "CSX" but matches "cs".
        boolean mSupportsCS = false;
        if(pSubprofiles != null)
        {
            StringTokenizer st = new StringTokenizer(pSubprofiles,",");
            // Stops at the first match.
            while (st.hasMoreTokens() && !mSupportsCS) 
            {
                String token = st.nextToken();
                if(token.equalsIgnoreCase(pSubprofile))
                {
                    mSupportsCS = true;
                }
            }
        }
        return mSupportsCS;
    }
    
//-------------------------	Step Helper ------------------------------

    public IStep getStepCollectPoolsFromComputerSystem (DiskCIMProcessor pProcessor, CapabilityData pCapabData, 
            String pLogSystemName, LogTraceHelper pLTH)
    { 
        SimpleStep mCollectPoolsExtentsDiskDrives = new SimpleStep();
        COPCacheStep mCacheDiskDrive = null;
        IStep collectCopyServiceInfo = null;
        IStep collectDiskDriveData = null;
        IStep collectDiskDrivesFromExtent = null;
        
        //Collect Old CopyServices into cache
        if (supportsSubProfile(pCapabData.getSmisSubProfiles(),"CS"))
        {
            collectCopyServiceInfo = new RetrieveCopyServicesStep(COLLECTSTORAGESYNCHRONIZED, "CIM_StorageSynchronized", pProcessor, pLTH);
        }
        
        //Collect disk drives if supported
        if (pCapabData.getDiskData() == 1)
        {            
            //Read all DiskDrives and cache them for later
            mCacheDiskDrive = new COPCacheStep("CIM_DiskDrive", pProcessor, false);
            ProgressLogger mDiskProgressLogger = new DiskProgressLogger(pLTH, pLogSystemName, "HWN021734I",
            		"HWN021735I", "HWN021736I", null);
            mDiskProgressLogger.enableHierarchicalMode();
            mCollectPoolsExtentsDiskDrives.setProgressLogger(mDiskProgressLogger);
            mCacheDiskDrive.setProgressLogger(new ProgressLogger.InnerProgressLogger(mDiskProgressLogger));
            // Unlike supportsSubProfile, this is a plain substring test and is case-sensitive, so
            // any entry containing "DDL" selects the lite data chain. A null subprofile list
            // selects the full data chain.
            if (pCapabData.getSmisSubProfiles() != null && pCapabData.getSmisSubProfiles().indexOf("DDL") != -1)
            {
                collectDiskDriveData = getStepCollectDiskDriveLiteData(pProcessor, mCacheDiskDrive);
            }
            else
                collectDiskDriveData = getStepCollectDiskDriveData(pProcessor, mCacheDiskDrive);

            collectDiskDrivesFromExtent = getStepCollectDiskDriveFromExtent(pProcessor, collectDiskDriveData, pLTH);
        }
        
        IStep collectExtentData = getStepCollectExtentData(pProcessor, pCapabData, collectDiskDrivesFromExtent, pLTH);
        DiscoverStep mCollectPoolsFromComputerSystem = new DiscoverStep(COLLECTPOOLSFROMCOMPUTERSYSTEM, "CIM_StoragePool", pProcessor, pLTH);
        DiscoverStep mCollectCapabilitiesFromPools = new DiscoverStep(COLLECTCAPABILITIESFROMPOOLS, null, pProcessor, pLTH);
        IStep removePoolRef = new RemoveDBReferencesStep(new String[]{"CIM_StoragePool", }, pProcessor);
        CommitStep mCS = new CommitStep( pProcessor );
        
        // The chain starts with the copy-services step when CS is supported; otherwise the
        // pools/extents/drives step is the head that gets returned.
        if (collectCopyServiceInfo != null) //collect old copyservices
        {
            collectCopyServiceInfo.addNextStep(mCollectPoolsExtentsDiskDrives);
        }
        else
            collectCopyServiceInfo = mCollectPoolsExtentsDiskDrives;
            
        mCollectPoolsExtentsDiskDrives.addNextStep(mCollectPoolsFromComputerSystem);
        mCollectPoolsFromComputerSystem.addNextStep(mCollectCapabilitiesFromPools);
         
        // The cast relies on getStepCollectVolumesFromPool returning a DiscoverStep; an override
        // returning another IStep fails here with ClassCastException.
        DiscoverStep mCollectVolumesFromPool = (DiscoverStep)getStepCollectVolumesFromPool(pProcessor, pLTH);
        mCollectPoolsFromComputerSystem.addNextStep(mCollectVolumesFromPool);
        
        //thin provisioning: let subclasses add the volume real space step
        if (supportsSubProfile(pCapabData.getSmisSubProfiles(), "TP"))
        {
            // Subclasses add their step at this point, after volumes and before the first commit.
            addStepCollectVolumeRealSpace(mCollectPoolsFromComputerSystem, pProcessor, pLTH);       
        }
        // The same commit step is added twice, after extents and again after the pool references
        // are removed, so work is committed at both points.
        mCollectPoolsFromComputerSystem.addNextStep(mCS);
        mCollectPoolsFromComputerSystem.addNextStep( getStepCollectExtentsFromPool(pProcessor, pCapabData, collectExtentData, pLTH) );

        // When the extent data flag equals 1, primordial pool extents are also linked to their
        // volumes.
        if (pCapabData.getExtentData() == 1)
        {
            //associate volumes to the extents of primordial pools
            mCollectPoolsExtentsDiskDrives.addNextStep(getStepCollectVolume2ExtentFromPrimordialPool(pProcessor, pLTH));
        }

        // mCacheDiskDrive is only non-null here because the same disk data check created it above.
        if (pCapabData.getDiskData() == 1)
        {
            mCollectPoolsExtentsDiskDrives.addNextStep(getStepCollectDiskDriveFromStorageSubsystem(pProcessor, mCacheDiskDrive, collectExtentData, pLTH));
        }
        
        mCollectPoolsFromComputerSystem.addNextStep(removePoolRef);
        mCollectPoolsFromComputerSystem.addNextStep(mCS);

        ProgressLogger mVolumeLogger = new DiskProgressLogger(pLTH, pLogSystemName, cProbeProgressVolumeStart,
        		cProbeProgressVolumeProgress, cProbeProgressVolumeTotal, null);
        mVolumeLogger.enableHierarchicalMode();
        // Hierarchical mode plus an inner logger lets volume progress be reported within the
        // progress for each pool.
        mCollectPoolsFromComputerSystem.setProgressLogger(mVolumeLogger);
        mCollectVolumesFromPool.setProgressLogger(new ProgressLogger.InnerProgressLogger(mVolumeLogger));

        return collectCopyServiceInfo;
    }

    /**
     * Hook for subclasses to add a step that probes the real space of volumes.
     * Does nothing by default.
     * 
     * @param pCollectPoolsFromComputerSystem the step to add the real space step to
     * @param pProcessor The CIM Processor.
     * @param pLTH The LogTraceHelper.
     */
    protected void addStepCollectVolumeRealSpace(DiscoverStep pCollectPoolsFromComputerSystem, DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
    {
        //NO-OP
    }
    
    /**
     * Creates an IStep chain that collects the volume settings and the volumes these settings belong
     * to.
     * 
     * @param pProcessor The CIM Processor.
     * @param pLTH The LogTraceHelper.
     * 
     * @return The first IStep in the chain.
     */
    public IStep getStepCollectVolumeSettings(DiskCIMProcessor pProcessor,
            LogTraceHelper pLTH) 
    {
        DiscoverStep collectVolumeSettings = new DiscoverStep(COLLECTVOLUMESETTINGS, "CIM_StorageSetting", null, pLTH);
        IStep collectVolumeSettingsForVolume  = getStepCollectVolumeSettingsForVolume(pProcessor, pLTH);
        PersistStorageSettingForVolume persistVolumeSettings = new PersistStorageSettingForVolume(pProcessor);
        CommitStep mCS = new CommitStep(pProcessor);
        collectVolumeSettings.addNextStep(collectVolumeSettingsForVolume);
        collectVolumeSettingsForVolume.addNextStep(persistVolumeSettings);
        // The commit is added directly after the settings query, so it runs after the per-setting
        // volume and persist steps have been added.
        collectVolumeSettings.addNextStep(mCS);
        return collectVolumeSettings;
    }
    
    public IStep getStepCollectVolumeSettingsForVolume (DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
    {
        DiscoverStep collectVolumeSettingsForVolume = new DiscoverStep(COLLECTVOLUMESETTINGS_VOLUME, "CIM_StorageVolume", null, pLTH);
        return collectVolumeSettingsForVolume;
    }
    
    public IStep getStepCollectVolumesFromPool (DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
    { 
        DiscoverStep collectVolumeFromPool = new DiscoverStep(COLLECT_VOLUMES_FROM_POOL, "CIM_StorageVolume", pProcessor, pLTH);
        RemoveDBReferencesStep removeVolumeDBRef = new RemoveDBReferencesStep(new String[]{"CIM_StorageVolume", }, pProcessor );
        collectVolumeFromPool.addNextStep(removeVolumeDBRef);
        return collectVolumeFromPool;        
    }
    
    public IStep getStepCollectExtentsFromPool (DiskCIMProcessor pProcessor, CapabilityData pCapabilityData, IStep pCollectExtentData, LogTraceHelper pLTH)
    { 
        DiscoverStep collectExtentsFromPool = new DiscoverStep(COLLECT_EXTENTS_FROM_POOL, "CIM_StorageExtent", null, pLTH);
        RemoveDBReferencesStep removeExtentDBRef = new RemoveDBReferencesStep(new String[]{"CIM_StorageExtent", "CIM_StorageVolume"}, pProcessor );
        collectExtentsFromPool.addNextStep(pCollectExtentData);
        collectExtentsFromPool.addNextStep(removeExtentDBRef);
        return collectExtentsFromPool;
    }
    
    public IStep getStepCollectExtentData (DiskCIMProcessor pProcessor, CapabilityData pCapabData, IStep pCollectDiskDriveFromExtent, LogTraceHelper pLTH)
    {
        // The true flag and the extent data flag decide how volumes get linked to extents: through
        // the volume name queries, or straight to a commit.
        StorageExtentCacheStep cacheExtents = new StorageExtentCacheStep("CIM_StorageExtent", pProcessor, true);
        CommitStep mCS = new CommitStep( pProcessor );
        if (pCapabData.getDiskData() == 1)
        {
            cacheExtents.addNextStep(pCollectDiskDriveFromExtent);
        }
        if (pCapabData.getExtentData() == 1)
        {
            cacheExtents.addCollectVolumesStep(getStepCollectVolumeCOPFromExtent(pProcessor, pLTH));
        }
        else
        {                       
            cacheExtents.addCollectVolumesStep(mCS);
        }

        cacheExtents.addNextStep(mCS);
        return cacheExtents;
    }

    public IStep getStepCollectDiskDriveFromExtent (DiskCIMProcessor pProcessor, IStep pCollectDiskDriveData, LogTraceHelper pLTH)
    { 
        DiscoverStep collectExtentData_DiskDrive = new DiscoverStep(COLLECT_EXTENTDATA_DISKDRIVES, "CIM_DiskDrive", pProcessor, pLTH);
        RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(new String[]{"CIM_DiskDrive" }, pProcessor );
        collectExtentData_DiskDrive.addNextStep(pCollectDiskDriveData);
        collectExtentData_DiskDrive.addNextStep(removeDBRefs);
        return collectExtentData_DiskDrive;
    }
    
    public IStep getStepCollectDiskDriveFromStorageSubsystem (DiskCIMProcessor pProcessor, COPCacheStep pDiskDriveCOPCache, IStep pCollectExtentData, LogTraceHelper pLTH)
    { 
        IStep mCollectDiskDrivesWithoutPools = new SimpleStep();
        
        //disk drives that are already cached get their extents collected
        IStep collectDiskDriveFromStorageSubsystem = new DiscoverStep(COLLECT_DISKDRIVES_FROM_STORAGESUBSYSTEM, "CIM_DiskDrive", null, pLTH);
        // The read-only copy of the drive cache means the drives found with extents do not change
        // the shared cache, so the no-extents pass below (cache flag true) still sees which drives
        // are already covered.
        COPCacheStep mDiskDriveWithExtentsCOPCacheStep = new COPCacheStep(pDiskDriveCOPCache, false);
        mDiskDriveWithExtentsCOPCacheStep.setCacheReadOnly(true);
        collectDiskDriveFromStorageSubsystem.addNextStep(mDiskDriveWithExtentsCOPCacheStep);     
        
        IStep collectStorageExtentForDiskDrive = new DiscoverStep(COLLECT_EXTENT_FOR_DISKDRIVE, "CIM_StorageExtent", null, pLTH);
        mDiskDriveWithExtentsCOPCacheStep.addNextStep(collectStorageExtentForDiskDrive);
        
        collectStorageExtentForDiskDrive.addNextStep(pCollectExtentData);
        RemoveDBReferencesStep removeExtentDBRef = new RemoveDBReferencesStep(new String[]{"CIM_StorageExtent", "CIM_StorageVolume"}, pProcessor );
        mDiskDriveWithExtentsCOPCacheStep.addNextStep(removeExtentDBRef);

        // A second query over the same subsystem drives handles the drives that had no extents,
        // collecting their package and media data directly.
        IStep collectDiskDriveNoExtentsFromStorageSubsystem = new DiscoverStep(COLLECT_DISKDRIVES_FROM_STORAGESUBSYSTEM, "CIM_DiskDrive", null, pLTH);
        COPCacheStep mDiskDriveNoExtentsCOPCacheStep = new COPCacheStep(pDiskDriveCOPCache, true);
        IStep mCollectDiskDriveData = getStepCollectDiskDriveData(pProcessor, mDiskDriveNoExtentsCOPCacheStep);
        CommitStep mCS = new CommitStep( pProcessor );
        collectDiskDriveNoExtentsFromStorageSubsystem.addNextStep(mCollectDiskDriveData);
        
        mCollectDiskDrivesWithoutPools.addNextStep(collectDiskDriveFromStorageSubsystem);
        mCollectDiskDrivesWithoutPools.addNextStep(collectDiskDriveNoExtentsFromStorageSubsystem);
        mCollectDiskDrivesWithoutPools.addNextStep(mCS);
        
        return mCollectDiskDrivesWithoutPools;
    }
    
    public IStep getStepCollectDiskDriveData (DiskCIMProcessor pProcessor, COPCacheStep pDiskDriveCOPCache)
    { 
        COPCacheStep cacheDiskDrive = new COPCacheStep(pDiskDriveCOPCache);
        IStep collectDiskDriveData_PhysicalPackage = new DiscoverStep(COLLECT_DISKDRIVEDATA_PHYSICALPACKAGE, "CIM_PhysicalPackage", pProcessor);
        // This cache step is built but never linked into the chain that is returned.
        COPCacheStep collectDiskDriveData_PhysicalPackageCache = new COPCacheStep("CIM_PhysicalPackage", pProcessor, true);
        IStep collectDiskDriveData_PhysicalMedia = new DiscoverStep(COLLECT_DISKDRIVEDATAL_PHYSICALMEDIA, null, pProcessor);
        RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(new String[]{"CIM_PhysicalPackage", "CIM_PhysicalMedia"}, pProcessor );
        cacheDiskDrive.addNextStep(collectDiskDriveData_PhysicalPackage);
        collectDiskDriveData_PhysicalPackage.addNextStep(collectDiskDriveData_PhysicalMedia);
        cacheDiskDrive.addNextStep(removeDBRefs);
        
        return cacheDiskDrive;
    }

    public IStep getStepCollectDiskDriveLiteData (DiskCIMProcessor pProcessor, COPCacheStep pDiskDriveCOPCache)
    { 
        COPCacheStep cacheDiskDrive = new COPCacheStep(pDiskDriveCOPCache);
        IStep collectDiskDriveData_PhysicalPackage = new DiscoverStep(COLLECT_DISKDRIVEDATA_PHYSICALPACKAGE, "CIM_PhysicalPackage", pProcessor);
        // This cache step is built but never linked into the chain that is returned.
        COPCacheStep collectDiskDriveData_PhysicalPackageCache = new COPCacheStep("CIM_PhysicalPackage", pProcessor, true);
        RemoveDBReferencesStep removeDBRefs = new RemoveDBReferencesStep(new String[]{"CIM_PhysicalPackage", "CIM_PhysicalMedia"}, pProcessor );
        cacheDiskDrive.addNextStep(collectDiskDriveData_PhysicalPackage);
        cacheDiskDrive.addNextStep(removeDBRefs);
        
        return cacheDiskDrive;
    }
    
    public IStep getStepCollectVolume2ExtentFromPrimordialPool (DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
    {
        IStep mCollectPoolsFromComputerSystem = new DiscoverStep(COLLECTPOOLSFROMCOMPUTERSYSTEM, "CIM_StoragePool", null, pLTH);
        // Only primordial pools move on to extent collection and reference cleanup; other pools
        // are dropped.
        FilterPrimordialStep mFilterPrimordialPools = new FilterPrimordialStep("CIM_StoragePool");
        IStep collectExtentsFromPool = new DiscoverStep(COLLECT_EXTENTS_FROM_POOL, "CIM_StorageExtent", pProcessor, pLTH);
        RemoveDBReferencesStep removeExtentDBRef = new RemoveDBReferencesStep(new String[]{"CIM_StorageExtent", "CIM_StorageVolume"}, pProcessor );
        IStep collectExtent_StorageVolumeNames_ConcreteDependency = getStepCollectVolumeCOPFromExtent(pProcessor, pLTH);
        
        mCollectPoolsFromComputerSystem.addNextStep(mFilterPrimordialPools);
        mFilterPrimordialPools.addNextPrimordialStep(collectExtentsFromPool);
        mFilterPrimordialPools.addNextPrimordialStep(removeExtentDBRef);
        collectExtentsFromPool.addNextStep(collectExtent_StorageVolumeNames_ConcreteDependency);

        return mCollectPoolsFromComputerSystem;        
    }

    public IStep getStepCollectVolumeCOPFromExtent (DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
    {
        DiscoverStep collectExtentData_StorageVolumeNames = new DiscoverStep(COLLECT_EXTENTDATA_STORAGEVOLUME_NAMES, "CIM_StorageVolume", pProcessor, pLTH);
        IStep collectExtent_StorageVolumeNames_ConcreteDependency = new DiscoverStep(COLLECT_EXTENTDATA_STORAGEVOLUME_NAMES_CONCRETE_DEPENDENCY, "CIM_StorageVolume", pProcessor, pLTH);
        RemoveDBReferencesStep removeVolumeDBRef = new RemoveDBReferencesStep(new String[]{"CIM_StorageVolume"}, pProcessor );

        IStep collectVolumesForExtent = new SimpleStep();
        // Volumes are looked up through both BasedOn and ConcreteDependency, because a provider
        // may expose only one of them; stale references are removed after both have run.
        collectVolumesForExtent.addNextStep(collectExtentData_StorageVolumeNames);
        collectVolumesForExtent.addNextStep(collectExtent_StorageVolumeNames_ConcreteDependency);
        collectVolumesForExtent.addNextStep(removeVolumeDBRef);
        
        return collectVolumesForExtent;
    }
    
    /**
     * Get the scanner ID for the subsystem's scanner.  This ID is only used for the deviceClass
     * constructor if the default constructor cannot be used.  The purpose of this ID is to allow
     * the scanner registry to associate a scanner with a device.
     * 
     * @param pParameters the parameters for this scanner
     * @return a String that represents a unique ID for this subsystems scanner.
     * @throws ParameterException if the parameters supplied to this method do not home the
     * required values, or valid values for registration behavior.
     */
    public String getScannerId(Map pParameters) throws ParameterException
    {
        // id takes the form of: 
        //
        // PS1:<cimom>+<subsystem-id>
        //
        String mScannerId;
        String mPrefix = "PS1";
        String[] mCIMOM = (String[])pParameters.get("CIMOM");
        // A null or empty CIMOM array is reported as missing before DEVICEID is checked.
        if (mCIMOM!=null && mCIMOM.length>=1)
        {
            String mCIMOMServiceURL = mCIMOM[0];
            String mSubsystemID = (String)pParameters.get("DEVICEID");
            if (mSubsystemID != null)
            {
                // Example: CIMOM[0] = "host" and DEVICEID = "42" give "PS1:host+42". Only the
                // first CIMOM element is used.
                mScannerId = mPrefix + ":" + mCIMOMServiceURL + "+" + mSubsystemID;
            }
            else
            {
                throw new ParameterException("Missing parameter: DEVICEID");
            }
        } 
        else 
        {
            throw new ParameterException("Missing parameter: CIMOM");
        }
        return mScannerId;
    } 

    /**
     * Determine the registration behavior for a given subsystem.  The subsystem may already be
     * registered, or may need to be registered for the first time.  Depending on this information
     * the scanner may try and discover the devices attached to the subsystem. 
     * 
     * @param pParameters the parameters for this scanner
     * @return an integer that represents the behavior for registering this device. 
     * @throws ParameterException if the parameters supplied to this method do not home the
     * required values, or valid values for registration behavior.
     */
    public int getAuthoritativeReferenceType(Map pParameters) throws ParameterException
    {
        int mRegistrationBehavior;
        // this scanner is authoritative for the subsystem which it is probing
        mRegistrationBehavior = 1;
        return mRegistrationBehavior;
    }
    
    /**
     * Get the ID the scanner is supposed to associate with a disk subsystem.
     * The ID returned is the storage subsystem DB key.  It has a one to one mapping
     * to a subsystem object in the database.
     * 
     * @param pParameters the parameters for this scanner
     * @return an integer that represents the DB ID for the subsystem.
     * @throws ParameterException if the parameters supplied to this method do not home the
     * required values, or valid values for registration behavior.
     */
    public int getAuthoritativeReferenceId(Map pParameters) throws ParameterException
    {
        int mStorageSubsystemId;
        String mStorageSubsystemDBId = (String)pParameters.get("DEVICEID");
        if (mStorageSubsystemDBId!=null)
        {
            // DEVICEID is the storage subsystem DB key.
            mStorageSubsystemId = Integer.parseInt(mStorageSubsystemDBId);
        }
        else
        {
            throw new ParameterException("Missing parameter: DEVICEID");
        }
        return mStorageSubsystemId; 
    } 
        
    /**
     * Set the status of a disk subsystem based on the outcome of the probe or deletion of LUNs
     * associated with the subsystem.
     * 
     * 1. adjust status based on probe status (overwrite existing status if there was a probe)
     * 2. use existing probe status if no probe was done during this job (existing status)
     * 
     * @param pSubsystemID the ID (DB key) for the subsystem to be modified.
     * @param pCollectionStatus the new status for the subsystem to be set.
     * @param pUpdateBasicStatus should the basic status (probe status) be modified.
     * @param pUpdateLUNMapMaskStatus should the LUN map/mask status be modified.
     * @return the new status of the subsystem, or <code>-1</code> if inquiring the status failed.
     * @throws Exception when there is a problem updating the database.
     */
    public static int setCollectionStatus(String pSubsystemID, int pCollectionStatus, boolean pUpdateBasicStatus, boolean pUpdateLUNMapMaskStatus) throws Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry("ProbeGenericSubsystemProcess", "setCollectionStatus", 
                new Object[] {pSubsystemID, new Integer(pCollectionStatus), new Boolean(pUpdateBasicStatus), new Boolean(pUpdateLUNMapMaskStatus)});
        String bSubsystemID = pSubsystemID;
        int mNewCollectionStatus = -1;
        Timestamp mLastProbeTime = null;
        DBConnection mDBConn = null;
        StorageSubsystem mSubsys = null;
        try
        {
            mDBConn = ServiceUtils.getConnection();
            mSubsys = ExternalKeyManager.getStorageSubsystem(bSubsystemID, mDBConn);

            //flag to identify whether the subsystem is being first probed
            boolean mFirstProbe = (mSubsys.getLastProbeTime() == null) || mSubsys.getLastProbeTime().equals( new Timestamp(0) );

            // adjust the probe results with what we found in the database (from previous probe, or initial discovery)
            mNewCollectionStatus = mSubsys.getCollectionStatus();
            String mNewProbeStatus = mSubsys.getProbeStatus();
            // check whether the probe status should be set
            if (pUpdateBasicStatus)
            {
                // set the collection status (basic status bits)
                mNewCollectionStatus = mNewCollectionStatus & ~7;
                int bNewBasicStatus = pCollectionStatus & 7; 
                mNewCollectionStatus = mNewCollectionStatus | bNewBasicStatus;
                // set the probe time and probe status
                switch (bNewBasicStatus)
                {
                case 0:
                    mNewProbeStatus = "2";
                    //set the last probe time
                    mLastProbeTime = new Timestamp(System.currentTimeMillis());
                    break;
                    
                case 1:
                    mNewProbeStatus = "1";
                    // On a first probe the time stays null, so the update below leaves the stored
                    // last probe time untouched instead of stamping a partial result.
                    mLastProbeTime = mFirstProbe ? null : new Timestamp(System.currentTimeMillis()); //set the last probe time only if this is NOT the first probe
                    break;

                case 2:
                    mNewProbeStatus = "0";
                    break;

                case 3:
                    mNewProbeStatus = "3";
                    //do not update lastProbetime
                    break;

                default:
                	break;
                }
            }

            // check whether the LUNMapMask status should be set
            if (pUpdateLUNMapMaskStatus)
            {
                // Bits 3-5 (mask 0x38) hold the LUN map/mask status, so its values are multiples
                // of 8 (0, 8, 16, 24). Example: stored 0x29 with new status 16 gives 0x29 & ~0x38
                // = 0x01, then 0x01 | 0x10 = 0x11.
                mNewCollectionStatus = mNewCollectionStatus & ~0x38;
                int bNewLUNMapMaskStatus = pCollectionStatus & 0x38;
                mNewCollectionStatus = mNewCollectionStatus | bNewLUNMapMaskStatus;

                // When both flags are set, this switch runs second, so its probe status and probe
                // time overwrite those chosen for the basic status.
                switch (bNewLUNMapMaskStatus)
                {
                case 0:
                    mNewProbeStatus = "2";
                    //set the last probe time
                    mLastProbeTime = new Timestamp(System.currentTimeMillis());
                    break;
                    
                case 8:
                    mNewProbeStatus = "1";
                    mLastProbeTime = mFirstProbe ? null : new Timestamp(System.currentTimeMillis()); //set the last probe time only if this is NOT the first probe
                    break;
                    
                case 16:
                    mNewProbeStatus = "0";
                    break;
                    
                case 24:
                    mNewProbeStatus = "3";
                    //do not update lastProbetime
                    break;
                    
                default:
                	break;
                }
            }
            // A fresh object is updated with only name, name format and the status fields, so
            // columns not set here are not taken from the row that was read.
            StorageSubsystem mSSUpdate = new StorageSubsystem();
            mSSUpdate.setName(mSubsys.getName());
            mSSUpdate.setNameFormat(mSubsys.getNameFormat());
            mSSUpdate.setCollectionStatus(mNewCollectionStatus);
            mSSUpdate.setProbeStatus(mNewProbeStatus);
            // A null time means "keep the stored value"; only the cases that set a time change it
            // in the database.
            if(mLastProbeTime!=null)
            {
                mSSUpdate.setLastProbeTime(mLastProbeTime);
            }
            mSSUpdate.update(mDBConn);
            mDBConn.commit();
        }
        catch (SQLException pEx)
        {
            // Roll back before rethrowing so a partial update never stays on the connection before
            // it is closed.
            if (mDBConn!=null) mDBConn.rollback();
            throw pEx;
        }
        catch (Throwable bEx)
        {
            // Any other failure, including Errors, is wrapped in a plain Exception after the
            // rollback so callers deal with one checked type.
            if (mDBConn!=null) mDBConn.rollback();
            throw new Exception(bEx);
        }
        finally
        {
            try
            {
                if (mDBConn!=null) mDBConn.close();
            }  catch (Exception bEx) {};
            // Runs on both success and failure; on failure it traces -1 or whatever status had
            // been worked out before the exception.
            mLTH.exit(new Integer(mNewCollectionStatus));
        }
        return mNewCollectionStatus;
    }
    
    /**
     * 	Override default timeout set in the CIMOM entry
     */
    public static final Map setProbeTimeout(Map pProbeParams, long pTimeout, LogTraceHelper pLTH) 
    {
    	try 
    	{
	    	String[] mTarget = (String[])pProbeParams.get("CIMOM");
	    	if (mTarget == null) 
	    	{ 
	    		pLTH.traceWarning("Error setting probe timeout to " + pTimeout + ". No target.");
	    		return pProbeParams; 
	    	}
	    	// The timeout lives at index 4 of the CIMOM array, so shorter arrays are widened to 5;
	    	// the added slots stay null. Example: a 2-element array becomes {a, b, null, null,
	    	// null}.
	    	if (mTarget.length < 5) 
	    	{ 
	    		String bNewTarget[] = new String[5];
	    		System.arraycopy(mTarget, 0, bNewTarget, 0, mTarget.length);
	    		mTarget = bNewTarget;
	    	}
	    	// Zero or a negative value clears index 4, so the timeout from the CIMOM entry is
	    	// used.
	    	if (pTimeout > 0) 
	    	{ 
	    		mTarget[4] = ""+pTimeout; 
	    		pLTH.traceHigh("Set probe timeout to " + pTimeout);
	    	}
	    	else
	    	{
	    		mTarget[4] = null;
	    		pLTH.traceHigh("Set probe timeout to default");
	    	}
	    	// Put back in the map because widening made a new array; without it the original map
	    	// would keep the short array.
	    	pProbeParams.put("CIMOM", mTarget);
	    	
	    	return pProbeParams;
    	}
    	catch (Exception pEx) 
    	{
    		// Any failure (for example CIMOM not holding a String[]) is traced and the map is
    		// returned as it was, so probing goes on.
    		pLTH.traceError("Error setting probe timeout to " + pTimeout, pEx);
    		return pProbeParams;
    	}
    }
    
    /**
     * Check if the subsystem is in 'Migrated' status before any probing occurs. If it is in 'Migrated' status,
     * the previous Probed data needs to be cleansed to get new representation of the subsystem. 
     * 
     * @param pSubsystemID the ID (DB key) of the subsystem
     * @return "1" if the subsystem is migrated, "0" if not
     * @throws Exception when the subsystem cannot be read from the database
     */
    protected String checkAndHandleMigratedSubsystem(String pSubsystemID) throws Exception
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkAndHandleMigratedSubsystem", new Object [] {pSubsystemID});
        String bSubsystemID = pSubsystemID;
        int mCollectionStatus = -1;
        boolean mMigrated = false;
        DBConnection mDBConn = null;
        StorageSubsystem mSubsys = null;
        try
        {
            mDBConn = ServiceUtils.getConnection();
            mSubsys = ExternalKeyManager.getStorageSubsystem(bSubsystemID, mDBConn);
            // Commit straight after the read so no transaction stays open during the cleanup,
            // which does not use this connection.
            mDBConn.commit();
            mCollectionStatus = mSubsys.getCollectionStatus();
            // Bit 0x80 (128) of the collection status marks a migrated subsystem; the other status
            // bits do not affect this test.
            mMigrated = (mCollectionStatus & 0x80) == 128;
            
            if(mMigrated)
            {
                //clean up the previously probed data
                SubSystemDeletion bSubSysDelete = new SubSystemDeletion();
                TPCResult bCleanupResult = bSubSysDelete.cleanupMigratedStorageSubsystem(pSubsystemID);
                // A cleanup failure is only traced; the method still reports the subsystem as
                // migrated.
                if(bCleanupResult.getMessage().equals("HWN021672E"))
                    mLTH.traceError("HWN021672E", DiskMessageHelper.getTPCServerException("HWN021672E", pSubsystemID, mLTH));
            }
        }
        finally
        {
            if (mDBConn!=null) mDBConn.close();
            mLTH.exit( mMigrated ? "1" : "0");
        }        
        return mMigrated ? "1" : "0";
    }
}
