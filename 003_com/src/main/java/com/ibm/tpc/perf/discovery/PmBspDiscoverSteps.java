/*
 * Registers a fixed set of CIM discovery steps with a Router, each under one of the string names
 * declared here. Each step is an association walk or a plain enumeration. The steps chain by
 * parameter keys: a step's input key holds the same string as an earlier step's output key, for
 * example statistics collection to manifest collection to manifests, or statistics data to
 * referent. Chains that start from the subsystem read PmBspDiscoverApi.INKEY_SUBSYSTEM_CIM. The
 * version-dependent class names come from PmBspNames static fields, which are set only after
 * PmBspNames.getInstance() has run, so that call must come before installation.
 */
package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.SimpleCIMDiscoverProcess;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;

import javax.cim.CIMInstance;

/**
 * The whole point of this class is to manage everything associated 
 * with discovery that must be known by other packages and internally 
 * to the discovery mechanism.
 *
 */
public final class PmBspDiscoverSteps {
    /**
     * Supplies the class name used in every trace call of the installer.
     */
    private static final Class CLASS = PmBspDiscoverSteps.class;

	// ------------------------
    private static final String STEP_PREFIX = "PmBspStep ";
	// ------------------------

    //************************************************************
    // Names of steps used to create processes.

    public static final String PROC_FIND_STAT_SERVICE = STEP_PREFIX + "StatisticsService";
    /**
     * The capabilities step reads this key directly as its input, and INKEY_FIND_STAT_CAPABILITIES
     * below is the same string under another name.
     */
    public static final String OUTKEY_FIND_STAT_SERVICE = "StatisticsService";
    public static final String INKEY_FIND_STAT_CAPABILITIES = OUTKEY_FIND_STAT_SERVICE ;
    
    public static final String PROC_FIND_CAPABILITIES = STEP_PREFIX + "StatServCapEngenio";
    
    public static final String PROC_FIND_STAT_COLL = STEP_PREFIX + "StatisticsCollection";
    public static final String PROC_FIND_MANIFEST_COLL = STEP_PREFIX + "ManifestCollection";
    /**
     * Holds the same text as PmBspDiscoverApi.OUTKEY_FIND_STAT_COLL, so the manifest-collection
     * step reads the statistics collection stored under that output key.
     */
    public static final String INKEY_FIND_MANIFEST_COLL = "StatisticsCollection";
    public static final String OUTKEY_FIND_MANIFEST_COLL = "ManifestCollection";
    public static final String PROC_FIND_MANIFESTS = STEP_PREFIX + "EnumerateManifests";
    /**
     * Links the manifests step to the manifest collection by reusing its output key as this input
     * key.
     */
    public static final String INKEY_FIND_MANIFESTS = OUTKEY_FIND_MANIFEST_COLL ;
    
    public static final String PROC_FIND_STAT_DATA = STEP_PREFIX + "EnumerateStatisticalData";
    /**
     * Both this step and the manifest-collection step read the same statistics collection
     * parameter, because INKEY_FIND_MANIFEST_COLL holds the same string.
     */
    public static final String INKEY_FIND_STAT_DATA = PmBspDiscoverApi.OUTKEY_FIND_STAT_COLL;
    public static final String OUTKEY_FIND_STAT_DATA = "StatisticalData";
    
    // The referent is found through CIM_ElementStatisticalData as a CIM_ManagedElement
    public static final String PROC_FIND_REFERENT = STEP_PREFIX + "LocateStatisticalDataReferent";
    /**
     * Chains the referent lookup onto the statistical data found by the previous step.
     */
    public static final String INKEY_FIND_REFERENT = OUTKEY_FIND_STAT_DATA;
    public static final String OUTKEY_FIND_REFERENT = "Referent";
    
    //* INVERSE ---------------------------------------------------------------------------------
    public final static String PROC_GET_ASSOCIATED_STATS = STEP_PREFIX + "Get Associated Stats" ;
    /**
     * The steps from here on run in the opposite direction: they start from a managed element or a
     * system and find what is attached to it.
     */
    public final static String INKEY_GET_ASSOCIATED_STATS = "Managed Element" ;
    public final static String OUTKEY_GET_ASSOCIATED_STATS = "Block Storage Statistical Data" ;
        
    public final static String PROC_RETRIEVE_ALL_PORTS = STEP_PREFIX + "Retrieve All Ports" ;
    public final static String PROC_RETRIEVE_ALL_PORTS_TOP = STEP_PREFIX + "Retrieve All Ports for Top Level Computer System";
    /**
     * Input key of the all-ports step only; the top-level variant reads the subsystem CIM key
     * instead.
     */
    public final static String INKEY_RETRIEVE_ALL_PORTS = "Storage Component Processor";

    public final static String PROC_RETRIEVE_ALL_VOLUMES = STEP_PREFIX + "Retrieve All Volumes";
        
    public final static String PROC_ENUM_COMPONENT_SYSTEMS = STEP_PREFIX + "Enumerate Component Computer Systems";
    
    public final static String PROC_ENUM_ELEMENT_STATS_DATA = STEP_PREFIX + "Enumerate association class CIM_ElementStatisticalData";

    /**
     * Ensures that this static utility cannot be created.
     */
    private PmBspDiscoverSteps() {
    }

    // component processes
    private static boolean installationIsDone_ = false;

    /**
     * Add any discovery processes which are common to all SMI-S devices.
     */
    public synchronized static void installComponentDiscoverProcesses(Router router) {
    	// Label written to the trace log for entry, messages and exit.
    	final String METHOD = "installAll";
    	
    	ILoggingService loggingService = PmControl.getInstance().getLoggingService();
        loggingService.traceEntry( CLASS.getName(), METHOD );
        
        // The static flag together with the synchronized method means the steps are added to a
        // router only on the first call after the class loads. A later call registers nothing,
        // even when it is given a different Router. The later call only writes a trace message.
        if (!installationIsDone_) {
            // Follows CIM_HostedService from the subsystem ComputerSystem (Antecedent) to the
            // statistics service it hosts (Dependent). The input is read from INKEY_SUBSYSTEM_CIM
            // and must be a CIMInstance.
            AssociatorCIMQuery STEP_FIND_STAT_SERVICE = 
            	new AssociatorCIMQuery(
                    "Find BlockStatisticsService for a subsystem CIMInstance",
                    Query.associators( 
                            "CIM_ComputerSystem", 
                            "CIM_HostedService", 
                            PmBspNames.BlockStatisticsService, 
                            "Antecedent", 
                            "Dependent"), 
                    PmBspDiscoverApi.INKEY_SUBSYSTEM_CIM,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_FIND_STAT_SERVICE, STEP_FIND_STAT_SERVICE);

            // Follows CIM_ElementCapabilities from the statistics service found above to its
            // capabilities instance. The service class name and the capabilities class name both
            // depend on the SMI-S version.
            AssociatorCIMQuery STEP_FIND_CAPABILITIES = 
            	new AssociatorCIMQuery(
                    "Find BlockStatisticsCapabilities for a BlockStatisticsService",
                    Query.associators(
                            PmBspNames.BlockStatisticsService,
                            "CIM_ElementCapabilities", 
                            PmBspNames.BlockStatisticsCapabilities, 
                            "ManagedElement", 
                            "Capabilities"),
                    OUTKEY_FIND_STAT_SERVICE,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_FIND_CAPABILITIES, STEP_FIND_CAPABILITIES);

            // Follows CIM_HostedCollection from the subsystem to its CIM_StatisticsCollection.
            // This collection is the start of both the manifest chain and the statistical-data
            // chain.
            AssociatorCIMQuery STEP_FIND_STAT_COLL =
            	new AssociatorCIMQuery(
                    "Find the statistics collection for a DB StorageSubsystem",
                    Query.associators( 
                            "CIM_ComputerSystem", 
                            "CIM_HostedCollection",
                            "CIM_StatisticsCollection", 
                            "Antecedent", 
                            "Dependent"),
                    PmBspDiscoverApi.INKEY_SUBSYSTEM_CIM,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_FIND_STAT_COLL, STEP_FIND_STAT_COLL);

            // Follows the version-specific association that links a statistics collection to its
            // manifest collection. The association name and the target class name both come from
            // PmBspNames.
            AssociatorCIMQuery STEP_FIND_MANIFEST_COLL =
            	new AssociatorCIMQuery(
                    "Find default ManifestCollection for a StatisticsCollection",
                    Query.associators(
                            "CIM_StatisticsCollection", 
                            PmBspNames.AssociatedManifestCollection, 
                            PmBspNames.ManifestCollection, 
                            "Statistics", 
                            "ManifestCollection"), 
                    INKEY_FIND_MANIFEST_COLL,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_FIND_MANIFEST_COLL, STEP_FIND_MANIFEST_COLL);

            // Lists the block manifests that are members of the manifest collection, using
            // CIM_MemberOfCollection with the Collection and Member roles.
            AssociatorCIMQuery STEP_FIND_MANIFESTS =
            	new AssociatorCIMQuery(
                    "Enumerate the manifests in a manifest collection",
                    Query.associators(
                            PmBspNames.ManifestCollection, 
                            "CIM_MemberOfCollection", 
                            PmBspNames.BlockManifest, 
                            "Collection", 
                            "Member"),
                    INKEY_FIND_MANIFESTS,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_FIND_MANIFESTS, STEP_FIND_MANIFESTS);

            // Uses the same membership association as the manifests step, but starts from the
            // statistics collection and keeps only CIM_BlockStorageStatisticalData members.
            AssociatorCIMQuery STEP_FIND_STAT_DATA =
            	new AssociatorCIMQuery(
                    "Enumerate the statistical data in a statistics collection",
                    Query.associators(
                            "CIM_StatisticsCollection", 
                            "CIM_MemberOfCollection", 
                            "CIM_BlockStorageStatisticalData", 
                            "Collection", 
                            "Member"),
                    INKEY_FIND_STAT_DATA,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess( PROC_FIND_STAT_DATA, STEP_FIND_STAT_DATA );

            // Goes through CIM_ElementStatisticalData from a statistics instance (Stats) to the
            // element it measures (ManagedElement).
            AssociatorCIMQuery STEP_FIND_REFERENT =
            	new AssociatorCIMQuery(
                    "Locate the referent of a StatisticalData instance",
                    Query.associators(
                            "CIM_BlockStorageStatisticalData", 
                            "CIM_ElementStatisticalData", 
                            "CIM_ManagedElement", 
                            "Stats", 
                            "ManagedElement"),
                    OUTKEY_FIND_STAT_DATA,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_FIND_REFERENT, STEP_FIND_REFERENT);

            // Walks the same association as the referent step but with the roles swapped, so it
            // goes from an element to its statistics.
            AssociatorCIMQuery STEP_GET_ASSOCIATED_STATS =
            	new AssociatorCIMQuery(
                    "Locate the StatisticalData for one ManagedElement",
                    Query.associators(
                            "CIM_ManagedElement", 
                            "CIM_ElementStatisticalData", 
                            "CIM_BlockStorageStatisticalData", 
                            "ManagedElement", 
                            "Stats"),
                    INKEY_GET_ASSOCIATED_STATS,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_GET_ASSOCIATED_STATS, STEP_GET_ASSOCIATED_STATS);
            
            // Follows CIM_SystemDevice from the system (GroupComponent) to its CIM_FCPort parts.
            // The starting instance is read from INKEY_RETRIEVE_ALL_PORTS.
            AssociatorCIMQuery STEP_RETRIEVE_ALL_PORTS =
            	new AssociatorCIMQuery(
                    "Retrieve all ports on the system",
                    Query.associators(
                            "CIM_ManagedElement", 
                            "CIM_SystemDevice", 
                            "CIM_FCPort", 
                            "GroupComponent", 
                            "PartComponent"),
                    INKEY_RETRIEVE_ALL_PORTS, 
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_RETRIEVE_ALL_PORTS, STEP_RETRIEVE_ALL_PORTS);
 
            // Runs the same query as the step above. The only difference is that it starts from
            // the subsystem instance under INKEY_SUBSYSTEM_CIM.
            AssociatorCIMQuery STEP_RETRIEVE_ALL_PORTS_TOP = 
            	new AssociatorCIMQuery(
                    "Retrieve all ports on the system",
                    Query.associators(
                            "CIM_ManagedElement",
                            "CIM_SystemDevice",
                            "CIM_FCPort",
                            "GroupComponent",
                            "PartComponent"),
                    PmBspDiscoverApi.INKEY_SUBSYSTEM_CIM,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_RETRIEVE_ALL_PORTS_TOP, STEP_RETRIEVE_ALL_PORTS_TOP);

            // Uses the same CIM_SystemDevice walk from the subsystem as the top-level ports step,
            // but returns CIM_StorageVolume parts instead of ports.
            AssociatorCIMQuery STEP_RETRIEVE_ALL_VOLUMES =
            	new AssociatorCIMQuery(
                    "Retrieve all volumes on the system",
                    Query.associators(
                            "CIM_ManagedElement",
                            "CIM_SystemDevice",
                            "CIM_StorageVolume",
                            "GroupComponent",
                            "PartComponent"),
                    PmBspDiscoverApi.INKEY_SUBSYSTEM_CIM,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_RETRIEVE_ALL_VOLUMES, STEP_RETRIEVE_ALL_VOLUMES);
            
            // Follows CIM_ComponentCS from the subsystem (GroupComponent) to the computer systems
            // it contains (PartComponent).
            AssociatorCIMQuery STEP_ENUM_COMPONENT_SYSTEMS =
            	new AssociatorCIMQuery(
                    "Enumerate component computer systems of a storage subsystem",
                    Query.associators(
                            "CIM_ComputerSystem", 
                            "CIM_ComponentCS",
                            "CIM_ComputerSystem", 
                            "GroupComponent",
                            "PartComponent"),
                    PmBspDiscoverApi.INKEY_SUBSYSTEM_CIM,
                    CIMInstance.class.getName(),
                    false);
            router.addProcess(PROC_ENUM_COMPONENT_SYSTEMS, STEP_ENUM_COMPONENT_SYSTEMS);

            // Does not follow an association from a supplied instance and has no input key. It
            // lists every instance of CIM_ElementStatisticalData that the query returns.
            SimpleCIMDiscoverProcess STEP_ENUM_ELEMENT_STATS_DATA =
            	new SimpleCIMDiscoverProcess(
                    "Collect all ElementStatisticalData for a storage subsystem",  
                    false,
                    // there is no association implied in the request,
                    // simply enumerate all
                    new Query[] { Query.enumerateInstancesQuery(
                            "CIM_ElementStatisticalData" ) },
                    false);
            router.addProcess(PROC_ENUM_ELEMENT_STATS_DATA, STEP_ENUM_ELEMENT_STATS_DATA);
                    
            // The flag is set only after every addProcess call has returned. If one of those calls
            // throws, the flag stays false and the next call adds all the steps again.
            installationIsDone_ = true;
                
            loggingService.traceMsg( CLASS.getName(), METHOD, "Installation has now been performed." );
        } else {
            loggingService.traceMsg( CLASS.getName(), METHOD, "Installation has previously been performed." );
        }

        // Reached on both paths, so every entry trace has a matching exit trace.
        loggingService.traceExit( CLASS.getName(), METHOD );

    }

}
