/*
 * Builds and runs a chain of CIM discovery steps that walks a storage subsystem's masking and
 * mapping model. The chain goes from the computer system to SCSI protocol controllers, then their
 * authorized privileges, storage hardware IDs and client setting data, ports or endpoints, and
 * volume assignments. registerSteps registers each named associator or reference query with the
 * Router. process creates DiscoverStep and COPCacheStep objects bound to one
 * MappingMaskingProcessor, links them with addNextStep, picks branches from CapabilityData, and
 * runs them under a DeviceProbeLock. On success it runs the post-collection processes and a
 * snapshot, then records collection status, unlocks and shuts the processor down.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProgressLogger;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.DiskManagerRCs;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.collection.step.COPCacheStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 *
 * Generic masking and mapping probe process, handling SMI-S 1.0 and later providers.
 * <br><br>
 *
 * Subclasses can override the step factory methods to customize
 * the steps collecting CIMInstances.
 */
public class ProbeGenericMaskingMappingProcess extends DiscoverProcess implements CIMNames, DiscoveryConstants, DiskManagerRCs {
    /**
     * Name of the step built by getStepCollectSCSIProtocolControllerForNode, which creates it with
     * no processor and chains the controller step after it.
     */
    protected static final String COLLECTNODESFROMCOMPUTERSYSTEM = "collectNodesFromComputerSystem";
    /**
     * Each of these names is used twice: as the Router key in registerSteps and as the step name
     * passed to DiscoverStep in process. The two uses must stay identical for a step to match its
     * query.
     */
    protected static final String COLLECT_SCSIPROTCOLCONTROLLER = "collectSCSIProtocolController";
    protected static final String COLLECT_AUTHORIZEDPRIVILEGE = "collectAuthorizedPrivilege";
    protected static final String COLLECT_PRIVILEGE = "collectPrivilege";
    protected static final String COLLECT_SHWIDS = "collectSHWIDs";
    protected static final String COLLECT_SHWIDS_CLIENTSETTINGDATA = "collectSHWIDs_ClientSettingData";
    protected static final String COLLECT_SHWIDS_COLLECTION = "collectSHWIDs_Collection";
    protected static final String COLLECT_COLLECTION_OF_SHWIDS = "collectCollectionOfSHWIDs";
    protected static final String COLLECT_SHWIDS_FROM_COLLECTION = "collectSHWIDsFromCollection";
    protected static final String COLLECT_PROTCOLCONTROLLER_FOR_PORT = "collect_ProtocolControllerForPort";
    protected static final String COLLECT_SAP_AVAILABLE_ELEMENT = "collect_SAPAvailableElement";
    protected static final String COLLECT_DEVICE_SAP_IMPLEMENTATION = "collect_DeviceSAPImplementation";
    protected static final String COLLECT_PROTCOLCONTROLLER_FOR_UNIT = "collectProtocolControllerForUnit";

    /**
     * This pair forms a separate chain that starts again from the computer system. It is run by
     * itself after the controller chains, not as a follow-on step of them.
     */
    protected static final String COLLECT_SHWID_MGMTSERVICE = "collectStorageHardwareIDManagementService";
    protected static final String COLLECT_SHWIDS_FROM_MGMTSERVICE = "collectSHWIDSfromStorageHardwareIDManagementService";

    protected static final String COLLECT_SVC_PROTOCOLCONTROLLER_FROM_VIEW = "collectSVCProtocolControllerFromView";

    /* ===== CIM query steps ===== */
    public static void registerSteps() {
        // Each registration pairs a step name with an AssociatorCIMQuery. The query takes a
        // description, the query, the source class name, CIMInstance as the result type, and
        // false. Query.associators takes the source class, association class and result class, and
        // this class always passes null for its last two arguments.
        Router.getRouter().addProcess(COLLECT_SCSIPROTCOLCONTROLLER,
            new AssociatorCIMQuery("Collect SCSIProtocolController",
                    Query.associators("CIM_ComputerSystem", "CIM_SystemDevice", "CIM_SCSIProtocolController", null, null),
                    "CIM_ComputerSystem", CIMInstance.class.getName(), false));

        // Privileges are reached from each cached SCSI protocol controller through
        // CIM_AuthorizedTarget. A near-identical query returning CIM_Privilege is registered next,
        // but process does not link it into the chain.
        Router.getRouter().addProcess(COLLECT_AUTHORIZEDPRIVILEGE,
            new AssociatorCIMQuery("Collect Authorized Privilege from ProtocolController",
                    Query.associators("CIM_SCSIProtocolController", "CIM_AuthorizedTarget", "CIM_AuthorizedPrivilege", null, null),
                    "CIM_SCSIProtocolController", CIMInstance.class.getName(), false));

        Router.getRouter().addProcess(COLLECT_PRIVILEGE,
            new AssociatorCIMQuery("Collect Privilege from ProtocolController",
                    Query.associators("CIM_SCSIProtocolController", "CIM_AuthorizedTarget", "CIM_Privilege", null, null),
                    "CIM_SCSIProtocolController", CIMInstance.class.getName(), false));

        // Links privileges to hardware IDs through CIM_AuthorizedSubject. Its results feed the
        // CIM_StorageHardwareID cache step in process.
        Router.getRouter().addProcess(COLLECT_SHWIDS,
                new AssociatorCIMQuery("Collect StorageHardwareIds",
                        Query.associators("CIM_AuthorizedPrivilege", "CIM_AuthorizedSubject", "CIM_StorageHardwareID", null, null),
                        "CIM_AuthorizedPrivilege", CIMInstance.class.getName(), false));

        Router.getRouter().addProcess(COLLECT_SHWIDS_CLIENTSETTINGDATA,
                new AssociatorCIMQuery("Collect StorageClientSettingData for SHWIDS",
                        Query.associators("CIM_StorageHardwareID", "CIM_ElementSettingData", "CIM_StorageClientSettingData", null, null),
                        "CIM_StorageHardwareID", CIMInstance.class.getName(), false));

        // Used only when the capability reports controller collection support equal to 1. It finds
        // the collections each hardware ID is a member of.
        Router.getRouter().addProcess(COLLECT_SHWIDS_COLLECTION,
                new AssociatorCIMQuery("Collect StorageHardwareIds: SystemSpecificCollection",
                        Query.associators("CIM_StorageHardwareID", "CIM_MemberOfCollection", "CIM_SystemSpecificCollection", null, null),
                        "CIM_StorageHardwareID", CIMInstance.class.getName(), false));

        // Used only on SMI-S 1.0 providers with collection support. Here the privilege's subject
        // is a collection rather than the hardware IDs themselves.
        Router.getRouter().addProcess(COLLECT_COLLECTION_OF_SHWIDS,
            new AssociatorCIMQuery("Collect SystemSpecificCollection of StorageHardwareIds",
                    Query.associators("CIM_AuthorizedPrivilege", "CIM_AuthorizedSubject", "CIM_SystemSpecificCollection", null, null),
                    "CIM_AuthorizedPrivilege", CIMInstance.class.getName(), false));

        Router.getRouter().addProcess(COLLECT_SHWIDS_FROM_COLLECTION,
                new AssociatorCIMQuery("Collect StorageHardwareIds from SystemSpecificCollection",
                        Query.associators("CIM_SystemSpecificCollection", "CIM_MemberOfCollection", "CIM_StorageHardwareID", null, null),
                        "CIM_SystemSpecificCollection", CIMInstance.class.getName(), false));

        // Query.references returns the CIM_ProtocolControllerForPort association instances rather
        // than the ports. The query names CIM_ProtocolController while the source class passed is
        // CIM_SCSIProtocolController.
        Router.getRouter().addProcess(COLLECT_PROTCOLCONTROLLER_FOR_PORT, /* out: ports */
            new AssociatorCIMQuery("Collect Ports of ProtocolController: ProtocolControllerForPort",
                    Query.references("CIM_ProtocolController",  "CIM_ProtocolControllerForPort", null),
                    "CIM_SCSIProtocolController", CIMInstance.class.getName(), false));

        // Used for providers whose SMI-S version does not start with "1.0.". It replaces the
        // ProtocolControllerForPort path with endpoints and their DeviceSAPImplementation
        // references.
        Router.getRouter().addProcess(COLLECT_SAP_AVAILABLE_ELEMENT,
                new AssociatorCIMQuery("Collect SCSIProtocolEndpoints of ProtocolController: SAPAvailableForElement",
                        Query.associators("CIM_ProtocolController",  "CIM_SAPAvailableForElement", "CIM_SCSIProtocolEndpoint", null, null),
                        "CIM_SCSIProtocolController", CIMInstance.class.getName(), false));

        Router.getRouter().addProcess(COLLECT_DEVICE_SAP_IMPLEMENTATION,
                new AssociatorCIMQuery("Collect FCPorts of SCSIProtocolEndpoints: DeviceSAPImplementation",
                        Query.references("CIM_SCSIProtocolEndpoint",  "CIM_DeviceSAPImplementation", null),
                        "CIM_SCSIProtocolEndpoint", CIMInstance.class.getName(), false));

        // Returns CIM_ProtocolControllerForUnit association instances, one for each volume
        // assigned to a controller. This step runs for every SMI-S version.
        Router.getRouter().addProcess(COLLECT_PROTCOLCONTROLLER_FOR_UNIT,
            new AssociatorCIMQuery("Collect Volumes Assignment for ProtocolController: ProtocolControllerForUnit",
                    Query.references("CIM_ProtocolController",  "CIM_ProtocolControllerForUnit", null),
                    "CIM_SCSIProtocolController", CIMInstance.class.getName(), false));

        // Starts from CIM_ComputerSystem, the same source class as the controller query. process
        // therefore re-puts the subsystem instance under that key before running this chain.
        Router.getRouter().addProcess(COLLECT_SHWID_MGMTSERVICE,
            new AssociatorCIMQuery("Collect StorageHardwareManagementService",
                    Query.associators("CIM_ComputerSystem", "CIM_HostedService", "CIM_StorageHardwareIDManagementService", null, null),
                    "CIM_ComputerSystem", CIMInstance.class.getName(), false));

        Router.getRouter().addProcess(COLLECT_SHWIDS_FROM_MGMTSERVICE,
            new AssociatorCIMQuery("Collect StorageHardwareIds from StorageHardwareManagementService",
                    Query.associators("CIM_StorageHardwareIDManagementService", "CIM_ConcreteDependency", "CIM_StorageHardwareID", null, null),
                    "CIM_StorageHardwareIDManagementService", CIMInstance.class.getName(), false));
    }

    /**
     * Holds a single entry whose name matches the description passed by the no-argument
     * constructor.
     */
    public static RegistrationData[] getRegistrationData() {
        return new RegistrationData[] {
            new RegistrationData("collectSHWIDsFromStorageSubsystem", null, null, null, null, null)
        };
    }

    /* ================ Class Definition ===================== */
    public ProbeGenericMaskingMappingProcess(String description, boolean mainProcess) {
        // The two arrays are parallel, so the key at index i has the type at index i. For example,
        // CIMOM is a String[], CAPABILITY is a CapabilityData and TL_CS is a CIMObjectPath.
        // process and getScannerId read these same keys from the parameter map.
        super(description, mainProcess,
                new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "CAPABILITY", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL" },
                new String[] { String.class.getName(), String.class.getName(), String[].class.getName(), CapabilityData.class.getName(),
                  CIMObjectPath.class.getName(), String.class.getName(), String.class.getName(), String.class.getName() });
    }

    /**
     * Constructor - constructs a discover process
     */
    public ProbeGenericMaskingMappingProcess() {
        // Uses the same name as getRegistrationData and passes false for mainProcess.
        this("collectSHWIDsFromStorageSubsystem", false);
    }


    /*
     * Probes the masking and mapping information of a storage subsystem
     * and runs the post collection processes.
     */
    @Override
    public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException {
        // The outer try-finally guarantees that mLTH.exit receives mResult even when an exception
        // escapes, for example a missing CAPABILITY entry.
        LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "process",
                new Object[] {pParameters});

        // The result code tracks progress: 10010, then 10019 while controllers are collected,
        // 10020 for nodes, 10021 for the management service and 10016 for post-processing. Only a
        // completed post-processing block sets 0, so a failed probe keeps the code of the last
        // stage it reached. A duplicate probe gets 10024 and a failed status update gets 10017.
        TPCResult mResult = new TPCResult(10010);
        // lockAcquired decides whether the lock is released at the end. mRedundantProbe suppresses
        // the final status update and the completion log for a probe that found another one
        // running.
        boolean lockAcquired = false;
        boolean mRedundantProbe = false;
        try {
            String mSubSystemLogName = (String) pParameters.get("SUBSYSTEMID");

            // Log probe Start
            mLTH.logMsg("HWN021708I", new Object[] { mSubSystemLogName });

            // set probe timeout
            pParameters = ProbeGenericSubsystemProcess.setProbeTimeout(pParameters,
                    DiskManagerConfigSvc.getLongConfigValue("Probe.Timeout.LMM", 0L), mLTH);

            // Set up CIM Processor
            DiskCIMProcessor mProcessor = new MappingMaskingProcessor(
                    pDiscoverRequest.getScannerId());
            // The processor is initialized from the map returned by setProbeTimeout, not from the
            // map originally passed in.
            mProcessor.initializeForSubsystemProbe(pParameters);

            // This finally shuts the processor down after every path below, including duplicate
            // probes and thrown exceptions.
            try {

                /*
                 * Construct a uniform tree structure below view node
                 */
                ProgressLogger mViewProgressLogger = new DiskProgressLogger(mLTH,
                        mSubSystemLogName, "HWN021740I", "HWN021741I",
                        "HWN021741I", null);
                // Reports progress every 10 units in hierarchical mode. The controller cache step
                // gets an inner logger wrapping this one, so its progress nests under the view.
                mViewProgressLogger.setInterval(10);
                mViewProgressLogger.enableHierarchicalMode();

                // Four steps come from the protected factory methods: the controller step, the
                // privilege step, the unit step and the node step. A subclass can replace them
                // without changing how they are linked here.
                IStep collectSCSIProtocolController = getStepCollectSCSIProtocolController(mProcessor, mLTH);
                COPCacheStep cacheSCSIProtocolController = new COPCacheStep("CIM_SCSIProtocolController", mProcessor, false);
                cacheSCSIProtocolController.setProgressLogger(new ProgressLogger.InnerProgressLogger(
                        mViewProgressLogger));

                IStep collectAuthorizedPrivilege = getStepPrivilegeFromProtocolController(mProcessor, mLTH);
                IStep cacheAuthorizedPrivilege = new COPCacheStep("CIM_AuthorizedPrivilege", mProcessor, false);

                // Every step that gets null as its second argument is a leaf of the chain built
                // below, because no step is added after it. Examples are client setting data,
                // ProtocolControllerForPort, DeviceSAPImplementation and
                // ProtocolControllerForUnit.
                IStep collectSHWIDs = new DiscoverStep(COLLECT_SHWIDS, "CIM_StorageHardwareID", mProcessor, mLTH);
                COPCacheStep cacheSHWID = new COPCacheStep("CIM_StorageHardwareID", mProcessor, false);
                IStep collectSHWIDs_ClientSettingData = new DiscoverStep(COLLECT_SHWIDS_CLIENTSETTINGDATA, null, mProcessor, mLTH);

                IStep collectSHWIDs_Collection = new DiscoverStep(COLLECT_SHWIDS_COLLECTION, "CIM_SystemSpecificCollection", mProcessor, mLTH);
                IStep collectSystemSpecificCollectionOfSHWIDs = new DiscoverStep(COLLECT_COLLECTION_OF_SHWIDS, "CIM_SystemSpecificCollection", mProcessor, mLTH);
                IStep collectSHWIDsFromCollection = new DiscoverStep(COLLECT_SHWIDS_FROM_COLLECTION, "CIM_StorageHardwareID", mProcessor, mLTH);
                // Built from cacheSHWID rather than from a class name. It is a separate step
                // object for the collection branch, so that branch gets its own next-step list.
                IStep cacheSHWIDforCollection = new COPCacheStep(cacheSHWID);

                IStep collectProtocollControllerForPort = new DiscoverStep(COLLECT_PROTCOLCONTROLLER_FOR_PORT, null, mProcessor, mLTH);

                IStep collectSAPAvailableForElement = new DiscoverStep(COLLECT_SAP_AVAILABLE_ELEMENT, "CIM_SCSIProtocolEndpoint", mProcessor, mLTH);
                IStep collectDeviceSAPImplementation = new DiscoverStep(COLLECT_DEVICE_SAP_IMPLEMENTATION, null, mProcessor, mLTH);
                COPCacheStep cacheSAPAvailableElement = new COPCacheStep("CIM_SCSIProtocolEndpoint", mProcessor, false);

                IStep collectProtocollControllerForUnit = getStepCollectProtocollControllerForUnit(mProcessor, mLTH);
                // The node step receives the same controller step instance used in the main chain.
                // Running it therefore replays the controller chain with all its follow-on steps
                // linked below.
                IStep collectSCSIProtocolControllerForNode = getStepCollectSCSIProtocolControllerForNode(collectSCSIProtocolController, mLTH);

                // Linked only to each other, so running collectSHWIDMGMTService later touches
                // nothing in the controller chain.
                DiscoverStep collectSHWIDMGMTService = new DiscoverStep(COLLECT_SHWID_MGMTSERVICE, "CIM_StorageHardwareIDManagementService", mProcessor, mLTH);
                DiscoverStep collectSHWIDsFromManagementService = new DiscoverStep(COLLECT_SHWIDS_FROM_MGMTSERVICE, "CIM_StorageHardwareID", mProcessor, mLTH);


                /* #1: stores ProtocolController */
                collectSCSIProtocolController.addNextStep(cacheSCSIProtocolController);

                /* #2: stores Authorized Privileges */
                cacheSCSIProtocolController.addNextStep(collectAuthorizedPrivilege);
                // The resulting tree is: controller, then controller cache, which fans out to
                // privileges, ports or endpoints, and units. Privileges lead to the privilege
                // cache, then hardware IDs, then the ID cache, and finally client setting data.
                collectAuthorizedPrivilege.addNextStep(cacheAuthorizedPrivilege);

                /* #3: from privileges collect SHWIDs */
                cacheAuthorizedPrivilege.addNextStep(collectSHWIDs);

                /* #4: cache SHWIDs */
                collectSHWIDs.addNextStep(cacheSHWID);

                /* from storage hardware id to client setting data */
                cacheSHWID.addNextStep(collectSHWIDs_ClientSettingData);

                // start branch #1: extra SystemSpecificCollection between
                if (((CapabilityData) pParameters.get("CAPABILITY")).getControllerSuppColl() == 1) {
                    // Added only when getControllerSuppColl() returns exactly 1; any other value
                    // skips collection membership. A null CAPABILITY entry throws
                    // NullPointerException here, before the processor is started.
                    cacheSHWID.addNextStep(collectSHWIDs_Collection);
                }

                // start branch #2: from SystemSpecificCollection referenced by privilege if smis version is 1.0
                if (((CapabilityData) pParameters.get("CAPABILITY")).getSmisVersion().startsWith("1.0.")
                        && ((CapabilityData) pParameters.get("CAPABILITY")).getControllerSuppColl() == 1) {
                    // Both conditions must hold. For example, version "1.0.3" with collection
                    // support 1 adds this branch, while "1.1.0" or a support value of 0 does not.
                    // The privilege cache then has two next steps: the direct hardware-ID step and
                    // this collection step.
                    cacheAuthorizedPrivilege.addNextStep(collectSystemSpecificCollectionOfSHWIDs);
                    collectSystemSpecificCollectionOfSHWIDs.addNextStep(collectSHWIDsFromCollection);
                    collectSHWIDsFromCollection.addNextStep(cacheSHWIDforCollection);
                    // The collection path ends in the same client setting data step as the direct
                    // path. That step object therefore has two predecessors and runs for hardware
                    // IDs reached either way.
                    cacheSHWIDforCollection.addNextStep(collectSHWIDs_ClientSettingData);
                }

                // start branch #5: collect SCSIProtocolEndpoints referenced from SCSIProtocolController if smis version is NOT 1.0
                if (!((CapabilityData) pParameters.get("CAPABILITY")).getSmisVersion().startsWith("1.0.")) {
                    // A version such as "1.1.0" takes the endpoint path (endpoints, endpoint
                    // cache, then DeviceSAPImplementation). A version such as "1.0.2" takes only
                    // ProtocolControllerForPort from the controller cache. Exactly one of the two
                    // is linked.
                    cacheSCSIProtocolController.addNextStep(collectSAPAvailableForElement); //in
                    collectSAPAvailableForElement.addNextStep(cacheSAPAvailableElement); //in
                    cacheSAPAvailableElement.addNextStep(collectDeviceSAPImplementation); //in
                } else {
                    // start branch #6: collect Ports referenced from SCSIProtocolController if smis version is 1.0
                    cacheSCSIProtocolController.addNextStep(collectProtocollControllerForPort); //in
                }

                // start branch #7: collect volumes assigned to ProtocolController
                cacheSCSIProtocolController.addNextStep(collectProtocollControllerForUnit);

                /* from ComputerSystem: collect StorageHardwareIDManagementService */
                collectSHWIDMGMTService.addNextStep(collectSHWIDsFromManagementService);

                // ============= Invoke all of steps above =======================

                String mSubsystemID = (String) pParameters.get("SUBSYSTEMID");

                // Taking discover request parameters and building the CIMInstance of a storage device
                CIMObjectPath mCIMObjPath = (CIMObjectPath) pParameters.get("TL_CS");
                // The object path's keys become the instance's properties. It is stored under
                // "CIM_ComputerSystem" because that is the source class name of both the
                // controller query and the management-service query.
                CIMInstance mCIMSubsystem = new CIMInstance(mCIMObjPath, mCIMObjPath.getKeys());
                pParameters.put("CIM_ComputerSystem", mCIMSubsystem);

                // backup DB Referenceof TL_CS (keys of CIM_ComputerSystem, actually)
                Hashtable mRefDBKeys = (Hashtable) mProcessor
                        .getDBReferences().get(mCIMSubsystem.getClassName());

                // construct database references
                Hashtable mDBKeys = new Hashtable();

                // The processor is started before the lock is tried. A duplicate probe therefore
                // still passes through end and shutdown.
                mProcessor.start(pDiscoverRequest.getId());

                boolean mStatus = true;
                try {

                    /* check probe is in progress */
                    if (mStatus) {
                        // The lock is keyed by the type value 117, the subsystem ID and the run
                        // number. Only when it is granted does the probe record in-progress status
                        // and go on to write data.
                        if (DeviceProbeLock.getInstance().lock((short) 117,
                            mSubsystemID, pDiscoverRequest.getDeviceServerRunNumber(),
                            DeviceProbeLock.getDiskManagerTraceLogger()))
                        {
                            // this instance of the probe is the only one running, so write records
                            lockAcquired = true;
                            // increment probe count in database, set in progress but wrapup is false
                            ProbeGenericSubsystemProcess.setCollectionStatus(mSubsystemID,
                                16, false, true);
                        }
                        else {
                            // duplicate probe so don't write records
                            mRedundantProbe = true;
                            // A duplicate probe stops here with rc 10024. The later stages and
                            // post-processing are skipped because mStatus is false, and
                            // mRedundantProbe keeps the final status update from overwriting the
                            // running probe's record.
                            mStatus = false;
                            // send errors
                            mResult.setRc(10024);
                            mResult.setTPCMessage("HWN021911E", new String[] { mSubSystemLogName });
                            mLTH.traceError(
                                "Another probe of storage subsystem " + mSubSystemLogName
                                    + " is already in progress.", null);
                            mLTH.logMsg("HWN021911E", new String[] { mSubSystemLogName });
                        }

                        if (mStatus) {
                            /* Start inventory collection */
                            mLTH.logMsg("HWN021715I", new Object[] { mSubSystemLogName });
                            // The controller chain's boolean result decides whether the node and
                            // management-service stages run.
                            mResult.setRc(10019);

                            mViewProgressLogger.entry();
                            // One call to the first step also runs every step linked after it, so
                            // this single call covers privileges, hardware IDs, setting data,
                            // ports or endpoints, and units.
                            mStatus = collectSCSIProtocolController.process(
                                    new Integer(pDiscoverRequest.getId()).toString(),
                                    pParameters);
                        }
                    }

                    // Associate CIM_SCSIProtocolController to CIM_ComputerSystem
                    if (mStatus) {
                        // restore DB references for ComputerSystem: set keys
                        mDBKeys = new Hashtable();
                        // Replaces the processor's references with a fresh map holding only the
                        // ComputerSystem keys captured before start. The node chain then begins
                        // from the subsystem's keys rather than the references left by the
                        // previous chain.
                        mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
                        mProcessor.setDBReferences(mDBKeys);

                        mResult.setRc(10020);
                        // The node step's return value is ignored, so a failure here does not
                        // clear mStatus.
                        collectSCSIProtocolControllerForNode.process(
                                new Integer(pDiscoverRequest.getId()).toString(),
                                pParameters);

                        // complete closes the progress view after a successful run, and exit
                        // closes it after a failed one. Exactly one of them is called.
                        mViewProgressLogger.complete();
                    } else {
                        mViewProgressLogger.exit();
                    }

                    // Associate CIM_StorageHardwareIDManagementService to CIM_ComputerSystem
                    if (mStatus) {
                        // restore DB references for ComputerSystem: set keys
                        mDBKeys = new Hashtable();
                        mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
                        // The reference map is rebuilt again because the node chain may have
                        // changed the processor's references.
                        mProcessor.setDBReferences(mDBKeys);

                        pParameters.put("CIM_ComputerSystem", mCIMSubsystem);
                        // As with the node step, the return value of the management-service chain
                        // is ignored.
                        mResult.setRc(10021);
                        collectSHWIDMGMTService.process(
                                new Integer(pDiscoverRequest.getId()).toString(),
                                pParameters);
                    }

                    // This message is logged for duplicate probes as well as for failed
                    // collection.
                    if (!mStatus) {
                        // log error message
                        mLTH.logMsg("HWN021503E", new Object[] { mSubSystemLogName });
                    }

                } catch (Throwable bEx) {
                    // Any Throwable from the stages marks the probe as failed. checkException then
                    // handles logging without the exception leaving process.
                    checkException(bEx, mLTH, pParameters);
                    mStatus = false;
                } finally {
                    try {
                        // end always receives the final status, including false for duplicates. If
                        // end itself throws, the probe is marked as failed too.
                        mProcessor.end(mStatus, pDiscoverRequest.getId());
                    } catch (Throwable bEx) {
                        checkException(bEx, mLTH, pParameters);
                        mStatus = false;
                    }
                }

                /*
                 * post collection processing and snapshot creation
                 */
                try {

                    // Post-processing runs only if collection and end both succeeded.
                    if (mStatus) {

                        // log probe completed
                        mLTH.logMsg("HWN021719I", new Object[] { mSubSystemLogName });
                        mResult.setRc(10016);

                        // Perform process to post probe actions
                        com.ibm.tpc.discovery.ProbePerfTracker.ProbeAction bProbePostProcessing = TrackProbePerformance
                                .startProbeAction(getScannerId(pParameters),
                                                  com.ibm.tpc.discovery.ProbePerfTracker.POST_PROCESSING);
                        // The four post processes run in this order, each receiving the same
                        // parameter map and the request ID as a string. A throw from any of them
                        // skips the rest, leaves rc at 10016 and sets the status to failed.
                        Router.getRouter().perform("ExtentUpdatePostProcess",
                                pParameters, new Integer(pDiscoverRequest.getId()).toString());

                        /* perform ISAssigned update
                         * ISAssigned stores Associations:
                         *  Vol <-ISAssigned-> Mapping(VolumeMaskInfo)
                         */
                        Router.getRouter().perform("ISAssignedUpdatePostProcess",
                                pParameters, new Integer(pDiscoverRequest.getId()).toString());

                        // storage pool post process update
                        Router.getRouter().perform("StoragePoolUpdatePostProcess",
                                pParameters, new Integer(pDiscoverRequest.getId()).toString());

                        // subsystem post process update
                        Router.getRouter().perform("SubsystemPostCollectionProcess",
                                pParameters, new Integer(pDiscoverRequest.getId()).toString());

                        // update agentless server configuration
                        try {
                            // A failure in the agentless update only produces a trace. It does not
                            // change mStatus or the result code, so the probe can still finish
                            // with rc 0.
                            IAgentlessServerManagerService agentlessServerService = (IAgentlessServerManagerService) ServiceRegistry.bindLocal("AgentlessServerService",
                                    IAgentlessServerManagerService.class);
                            agentlessServerService.subsystemPostProcessing(pParameters);
                        } catch (Exception e) {
                            mLTH.traceError("Exception updating agentless server configuration for " + mSubsystemID, e);
                        }

                        // take a snapshot of the device
                        try {
                            String mDeviceID = (String) pParameters.get("DEVICEID");
                            System.out.println("ProbeGenericMaskingMappingProcess calls SnapshotService.createSnapshot for device "
                                    + mDeviceID);
                            // DEVICEID must parse as an int. A non-numeric value throws
                            // NumberFormatException, which the local catch only traces.
                            SnapshotService.createSnapshot(Integer.parseInt(mDeviceID), 1);
                        } catch (Exception e) {
                            mLTH.traceError("Exception in taking snapshot for " + mSubsystemID, e);
                        }

                        // finish post processing performance tracking
                        TrackProbePerformance.finishedProbeAction(bProbePostProcessing);

                        // discovery completed successfully
                        mResult.setRc(0);
                    }
                } catch (Throwable bEx) {
                    // A failure here changes mStatus before the finally block, so the status
                    // recorded below becomes 8.
                    checkException(bEx, mLTH, pParameters);
                    mStatus = false;
                } finally {

                    try {
                        /* check to see if this was a duplicate probe */
                        if (!mRedundantProbe) {
                            // decrement in progress count (to zero) update last collection status
                            ProbeGenericSubsystemProcess.setCollectionStatus(mSubsystemID,
                                mStatus ? 0 : 8, false, true);
                        }

                    } catch (Exception bEx) {
                        // A failed status update overrides the result with rc 10017, even after a
                        // successful run that set 0.
                        mResult.setRc(10017);
                        mLTH.traceError("HWN021503E", bEx);
                        // Log Probe abort
                        mLTH.logMsg("HWN021503E", null);
                        mStatus = false;
                    }

                    /* unlock if lock was acquired */
                    if (lockAcquired) {
                        // Only the probe that acquired the lock releases it, so a duplicate never
                        // unlocks the lock of the probe that is running. The unlock runs even when
                        // the status update threw.
                        DeviceProbeLock.getInstance().unlock((short) 117,
                            mSubsystemID, pDiscoverRequest.getDeviceServerRunNumber(),
                            DeviceProbeLock.getDiskManagerTraceLogger());
                    }

                }
            } finally {
                if (mProcessor != null) {
                    // Shutdown follows end from the earlier finally block and runs even if the
                    // status update or unlock threw.
                    mProcessor.shutdown(pDiscoverRequest.getId());
                    mProcessor = null;
                }
            }

            // Log probe completed
            if (!mRedundantProbe) {
                // The completion message is also written for failed probes. Only duplicate probes
                // skip it.
                mLTH.logMsg("HWN021709I", new Object[] { mSubSystemLogName });
            }

        }/* end of try */finally {
            mLTH.exit(mResult);
        }
        return mResult;
    }

    /**
     * This method creates the scannerId
     *
     * @param pParameters
     *            The parameters
     * @return The scannerId
     * @throws ParameterException
     *             Thrown for incorrect parameters
     */
    @Override
    public String getScannerId(Map pParameters) throws ParameterException {
        // Only the first CIMOM entry is used. For example, CIMOM {"cimomA", "cimomB"} with
        // DEVICEID "42" gives "PS2:cimomA+42". A null or empty CIMOM array, or a missing DEVICEID,
        // throws ParameterException.
        String prefix = "PS2";
        String[] mCIMOM = (String[]) pParameters.get("CIMOM");
        if (mCIMOM == null || mCIMOM.length < 1) {
            throw new ParameterException("Missing parameter: CIMOM");
        }
        String mCIMOMServiceURL = mCIMOM[0];
        String mSubsystemID = (String) pParameters.get("DEVICEID");
        if (mSubsystemID == null) {
            throw new ParameterException("Missing parameter: DEVICEID");
        }
        String mScannerId = prefix + ":" + mCIMOMServiceURL + "+" + mSubsystemID;
        return mScannerId;
    }

    /**
     * This method returns the reference type used for the probe
     *
     * @param pParameters
     *            The parameters
     * @return The reference type
     * @throws ParameterException
     *             Thrown for incorrect parameters
     */
    @Override
    public int getAuthoritativeReferenceType(Map pParameters) throws ParameterException {
        // Returns 1 whatever the parameters contain.
        return 1;
    }

    /**
     * This method returns the reference id used for the probe
     *
     * @param pParameters
     *            The parameters
     * @return The reference id
     * @throws ParameterException
     *             Thrown for incorrect parameters
     */
    @Override
    public int getAuthoritativeReferenceId(Map pParameters) throws ParameterException {
        // A missing DEVICEID throws ParameterException. A present but non-numeric value makes
        // Integer.parseInt throw NumberFormatException instead.
        String mStorageSubsystemDBId = (String) pParameters.get("DEVICEID");
        if (mStorageSubsystemDBId == null) {
            // no subsystem id was provided - we can't continue without it
            // throw error
            throw new ParameterException("Missing parameter: DEVICEID");
        }
        return Integer.parseInt(mStorageSubsystemDBId);
    }

    /**
     * Collect AuthorizedPrivilege from ProtocolController.
     * @param pProcessor DiskCIMProcessor instance
     * @param pLTH LogTraceMessage instance
     * @return step collecting AuthorizedPrivilege
     */
    protected IStep getStepPrivilegeFromProtocolController(
            DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
    {
        // Overriding this changes only how privileges are collected. process still links the
        // returned step between the controller cache and the privilege cache.
        return new DiscoverStep(COLLECT_AUTHORIZEDPRIVILEGE,
                "CIM_AuthorizedPrivilege", pProcessor, pLTH);
    }

    /**
     * Collect SCSIProtocolController from ComputerSystem
     * @param pProcessor DiskCIMProcessor instance
     * @param pLTH LogTraceMessage instance
     * @return step collecting SCSIProtocolController
     */
    protected IStep getStepCollectSCSIProtocolController(
            DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
    {
        // The returned step is the root of the main chain and is also reused as the next step of
        // the node step.
        DiscoverStep collectSCSIProtocolController = new DiscoverStep(COLLECT_SCSIPROTCOLCONTROLLER,
                "CIM_SCSIProtocolController", pProcessor, pLTH);
        return collectSCSIProtocolController;
    }

    /**
     * Collect nodes from ComputerSystem, followed by the given SCSIProtocolController step
     * @param pCollectSCSIProtocolController DiscoverStep instance
     * @param pLTH LogTraceMessage instance
     * @return step collecting the nodes
     */
    protected IStep getStepCollectSCSIProtocolControllerForNode(IStep pCollectSCSIProtocolController,
            LogTraceHelper pLTH)
    {
        // Built with a null processor, unlike the other steps. Its only next step is the
        // controller step passed in, so whatever this step yields is handed on to the full
        // controller chain.
        DiscoverStep collectSCSIProtocolControllerForNode = new DiscoverStep(COLLECTNODESFROMCOMPUTERSYSTEM,
                "CIM_ComputerSystem", null, pLTH);
        collectSCSIProtocolControllerForNode.addNextStep(pCollectSCSIProtocolController);
        return collectSCSIProtocolControllerForNode;
    }

    /**
     * Collect volumes assigned to ProtocolController
     * @param pProcessor DiskCIMProcessor instance
     * @param pLTH LogTraceMessage instance
     * @return step collecting ProtocolControllerForUnit
     */
    protected IStep getStepCollectProtocollControllerForUnit(
            DiskCIMProcessor pProcessor, LogTraceHelper pLTH)
    {
        // The step gets null as its class name, and process links nothing after it, so it is a
        // leaf under the controller cache.
        return new DiscoverStep(COLLECT_PROTCOLCONTROLLER_FOR_UNIT,
                null, pProcessor, pLTH);
    }
}
