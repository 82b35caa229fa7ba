/*
 * Probes an array-based storage subsystem over CIM and stores what it finds. The registration data
 * ties this process to the Array profile, both generically and for several vendor and version
 * pairs. registerSteps installs three associator queries used by the physical-package step trees.
 * process takes a per-subsystem probe lock and runs a fixed chain of collection steps against one
 * DiskCIMProcessor; each step runs only if the previous one returned true, and each gets a fresh
 * DB-reference map holding just the subsystem's reference keys. After a fully successful chain,
 * Router post-processes run, and chunk and backend processing decide the final return code.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DeviceProbeLock;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.ProbePerfTracker;
import com.ibm.tpc.discovery.TrackProbePerformance;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.DiskManagerRCs;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.collection.step.CommitStep;
import com.ibm.tpc.disk.collection.step.RemoveDBReferencesStep;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.discovery.ChunkAndDiskHistoryProcessing;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.interfaces.ParameterException;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * This process collects and persists general storage subsystem information that should be
 * common to all Array-based subsystems.  It assumes that objects within the subsystem
 * map into the same array-based profile classes, but can be used as a super-class to customize
 * further.
 * Requires profiles:
 *  - Array
 */
public class ProbeGenericArraySubsystemProcess extends ProbeGenericSubsystemProcess
                                               implements DiscoveryConstants,
                                                          DiskManagerRCs {

    /**
     * Router key for the query from CIM_ComputerSystem to CIM_PhysicalPackage through
     * CIM_ComputerSystemPackage. The step factories below name their DiscoverStep with this same
     * constant, so the step and the query must keep matching names.
     */
    protected static final String COLLECT_PHYSICALPACKAGE_FROM_ARRAY = "collectPhysicalPackageForArray";

    /**
     * Router keys for the queries from a CIM_PhysicalPackage to its CIM_DiskDrive through
     * CIM_Realizes, and to its CIM_PhysicalMedia through CIM_PackagedComponent.
     */
    protected static final String COLLECT_PHYSICALPACKAGE_DISKDRIVE = "collectPhysicalPackage_DiskDrive";
    protected static final String COLLECT_PHYSICALPACKAGE_PHYSICALMEDIA = "collectPhysicalPackage_PhysicalMedia";

    /**
     * Every entry maps the process name collectDataFromStorageSubsystem to the "Array" profile.
     * The first entry leaves all other fields null. The rest pin versions 1.0.3 and 1.0.2 with
     * vendor strings and the seven HP_XP_ARRAY_FAMILY elements (indexes 0 to 6). Both "Hitachi"
     * and "HITACHI" are listed for 1.0.3, but only "Hitachi" for 1.0.2.
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        return new DiscoverProcess.RegistrationData[] {
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", null, "Array", null, null, null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "Hitachi", null, null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "HITACHI", null, null) ,
            
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[0], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[1], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[2], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[3], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[4], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[5], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.3", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[6], null),
            
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.2", "Array", "Hitachi", null, null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.2", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[0], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.2", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[1], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.2", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[2], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.2", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[3], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.2", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[4], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.2", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[5], null),
            new DiscoverProcess.RegistrationData("collectDataFromStorageSubsystem", "1.0.2", "Array", "Hewlett-Packard Company", HP_XP_ARRAY_FAMILY[6], null)
        };
    }
    
    /**
     * Static step registration method
     */
    public static void registerSteps() {
        // Each query takes a description, the associator query, the source class whose instances
        // it starts from, the result type (CIMInstance) and a false flag. Calling this twice would
        // add the same keys to the Router again.
        Router.getRouter().addProcess(COLLECT_PHYSICALPACKAGE_FROM_ARRAY,
                                      new AssociatorCIMQuery("Collect PhysicalPackage for Array Controller",
                                                              Query.associators("CIM_ComputerSystem",
                                                                                "CIM_ComputerSystemPackage",
                                                                                "CIM_PhysicalPackage",
                                                                                null, null),
                                                              "CIM_ComputerSystem",
                                                              CIMInstance.class.getName(),
                                                              false
                                                              ));
        // Starts from CIM_PhysicalPackage instances, so it needs the package query above to have
        // produced them.
        Router.getRouter().addProcess(COLLECT_PHYSICALPACKAGE_DISKDRIVE,
                new AssociatorCIMQuery("Collect PhysicalPackage for Array: DiskDrive",
                        Query.associators("CIM_PhysicalPackage",
                                          "CIM_Realizes",
                                          "CIM_DiskDrive",
                                          null, null),
                        "CIM_PhysicalPackage",
                        CIMInstance.class.getName(),
                        false
                        ));
        // The sibling of the disk-drive query: it walks the same packages, but to packaged media
        // instead of realized drives.
        Router.getRouter().addProcess(COLLECT_PHYSICALPACKAGE_PHYSICALMEDIA,
                new AssociatorCIMQuery("Collect PhysicalPackage for Array: PhysicalMedia",
                        Query.associators("CIM_PhysicalPackage",
                                          "CIM_PackagedComponent",
                                          "CIM_PhysicalMedia",
                                          null, null),
                        "CIM_PhysicalPackage",
                        CIMInstance.class.getName(),
                        false
                        ));
    }
    
    /**
     * Default constructor.
     * Required so there is a publicly available default
     * constructor.
     */
    public ProbeGenericArraySubsystemProcess() {
    	// The description passed here is the same process name that the registration data uses,
    	// and mainProcess is false.
    	super("collectDataFromStorageSubsystem", false);
    }

    /**
     * Lets subclasses give their own description and main-process flag while reusing the probe
     * flow.
     */
    public ProbeGenericArraySubsystemProcess(String description,
			boolean mainProcess) {
		super(description, mainProcess);
	}

	@Override
	public TPCResult process(Request pDiscoverRequest, Map pParameters)
	                                          throws ParameterException {
        // The matching exit call is made in the outer finally with the final result, so every path
        // out of the try is traced.
        LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, this, "ProbeGenericArraySubsystemProcess.process", new Object[] {pParameters} );

        // The return code moves forward as phases start (10011 to 10016), so a failed step leaves
        // the code of the phase that failed. For example, a pool collection failure returns 10013.
        TPCResult mResult = new TPCResult(10010);
        // Both names come from the same SUBSYSTEMID entry. This one is used in messages, and the
        // next one is used for the lock and the collection status.
        String mSubSystemLogName = (String)pParameters.get("SUBSYSTEMID");
        String mSubsystemID = (String)pParameters.get("SUBSYSTEMID");

        // The CIMOM entry must be a String[], and only element 0 is read, for the log message. It
        // is read before any try block, so a missing entry or an empty array throws out of process
        // without running the cleanup in the finally blocks.
        String mCimom[] = ((String[])pParameters.get("CIMOM"));

        // Probe the Array Subsystem
        mLTH.logMsg("HWN021703I",new Object[]{mCimom[0]});
        mLTH.logMsg("HWN021708I",new Object[]{mSubSystemLogName});

        // overwrite timeout if specified by config
        pParameters = setProbeTimeout(pParameters,
                DiskManagerConfigSvc.getLongConfigValue("Probe.Timeout.Array", 0L), //$NON-NLS-1$
                mLTH);

        // One processor is shared by every step built below. It is started after setup, ended in
        // the inner finally, and shut down in the outer finally.
        DiskCIMProcessor mProcessor = new DiskCIMProcessor(pDiscoverRequest.getScannerId());
        // mStatus tracks whether the chain is still succeeding. lockAcquired decides whether to
        // unlock. mRedundantProbe marks a lock conflict, which suppresses the status update and
        // the end message.
        boolean mStatus = false;
        boolean lockAcquired = false;
        boolean mRedundantProbe = false;

        try {
            // The capability data is passed to the pool step and checked again for the DDL
            // sub-profile after collection. If it is null, that later check throws and the outer
            // catch marks the probe failed.
            CapabilityData mCapabData = ((CapabilityData)pParameters.get("CAPABILITY"));

            // Building the steps runs nothing. Each step tree runs only when its process method is
            // called in the chain below.
            IStep collectNodesFromComputerSystem = getStepCollectNodesFromComputerSystem(mProcessor,mLTH);

            IStep collectFCPortsFromComputerSystem = new DiscoverStep("collectFCPortsFromComputerSystem",
                                                                      null, mProcessor, mLTH);

            IStep collectPoolsFromComputerSystem = getStepCollectPoolsFromComputerSystem(mProcessor, mCapabData,
                    mSubSystemLogName, mLTH);
            
            // Null unless a subclass overrides the factory, in which case the chain skips the
            // parent-volume phase.
            IStep collectParentVolumes = getStepCollectParentVolumesForThinPools(mProcessor,
                    mSubSystemLogName, mLTH);
            
            IStep collectVolumeSettings = getStepCollectVolumeSettings(mProcessor,
                                                                       mLTH);
            
            IStep collectClientSettingDataFromComputerSystem = new DiscoverStep("collectClientSettingDataFromComputerSystem",
                                                                                null, mProcessor, mLTH);
            
            // TL_CS must hold the subsystem's CIMObjectPath. The instance built from it below
            // carries only its key properties.
            CIMObjectPath mCIMObjPath = (CIMObjectPath) pParameters.get("TL_CS");
            // Runs before the processor's reference map is read, so the subsystem-class entry used
            // below is in place.
            mProcessor.initializeForSubsystemProbe(pParameters);
            
            // The result is stored in the subsystem's reference keys under ref_subsystem_migrated,
            // so later steps can read it.
            String mMigrated = checkAndHandleMigratedSubsystem(mSubsystemID);
            
            CIMInstance mCIMSubsystem = new CIMInstance(mCIMObjPath, mCIMObjPath.getKeys());

            // Stored under the same name that the package query registered above uses as its
            // source class.
            pParameters.put("CIM_ComputerSystem", mCIMSubsystem);
            
            // The processor keeps reference keys per CIM class name. If there is no entry for the
            // subsystem's class, the put below throws, and the outer catch fails the probe.
            Hashtable mRefDBKeys = (Hashtable)mProcessor.getDBReferences().get(mCIMSubsystem.getClassName());
            mRefDBKeys.put("ref_subsystem_migrated", mMigrated);
            Hashtable mDBKeys = new Hashtable();
            // Paired with end in the inner finally, which receives the final status and the same
            // request id.
            mProcessor.start(pDiscoverRequest.getId());
            mStatus = true;
            
            DBHelper dbh = null;
            
            try {
                // The lock is keyed by the subsystem ID and the device server run number. The
                // outer finally passes the same arguments to unlock, and only if this call
                // acquired the lock.
                if (DeviceProbeLock.getInstance().lock((short) 117,
                                                       mSubsystemID,
                                                       pDiscoverRequest.getDeviceServerRunNumber(),
                                                       DeviceProbeLock.getDiskManagerTraceLogger())) {
                    lockAcquired = true;
                    // Marks the collection in progress. The outer finally replaces this with 0 on
                    // success or 1 on failure.
                    setCollectionStatus(mSubsystemID, 2, true, false);
                } else {
                    // Another probe holds the lock. mStatus goes false, so no step runs, and the
                    // result carries 10024 with the error message.
                    mRedundantProbe = true;
                    mStatus = false;
                    mResult.setRc(10024);
                    mResult.setTPCMessage("HWN021911E", new String[] {mSubSystemLogName});
                    mLTH.traceError("Another probe of storage subsystem "
                                          + mSubSystemLogName
                                          + " is already in progress.", null);
                    mLTH.logMsg("HWN021911E", new String[] {mSubSystemLogName});
                }

                // mStatus is cleared before the hook runs, so only a true return lets the chain
                // continue.
                if (mStatus) {
                    mStatus = false;
                    mStatus = runPreprocess(pParameters, new Integer(pDiscoverRequest.getId()).toString());
                }
                
                if (mStatus) {
                    // The first-probe check uses the request's authoritative reference id and the
                    // processor's CIM service URL, not the SUBSYSTEMID parameter.
                    String xSubsystemID = Integer.toString(pDiscoverRequest.getAuthoritativeReferenceId());
                    String xScanner = mProcessor.cCIMServiceURL;

                    // dbh is always null at this point. It is created lazily so the inner finally
                    // closes it only when it was opened.
                    if (dbh == null) {
                        dbh = new DBHelper();
                    }
                    
                    boolean isFirstProbe = dbh.isFirstProbeCIMOM(xSubsystemID, xScanner);
                    // This thread-local cache entry holds the first-probe Boolean. The
                    // reference-key table holds the migration string under the same key name; the
                    // two are separate stores.
                    DBAttributeMapper.getThreadLocalCache().put("ref_subsystem_migrated", isFirstProbe);
                    
                    mLTH.logMsg("HWN021712I",new Object[]{mSubSystemLogName});
                    mResult.setRc(10011);
                    
                    // Runs the node tree built by getStepCollectNodesFromComputerSystem, which
                    // also collects node ports, commits, and drops the node references.
                    mStatus = collectNodesFromComputerSystem.process(new Integer(pDiscoverRequest.getId()).toString(),
                                                                     pParameters);
                }

                if (mStatus) {
                    // Each later phase gets a fresh map holding only the subsystem entry, so
                    // references left in the processor by the previous tree are dropped. The same
                    // mRefDBKeys table is reused, so keys added to it persist across phases.
                    mDBKeys = new Hashtable();
                    mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
                    mProcessor.setDBReferences(mDBKeys);
                    
                    mLTH.logMsg("HWN021713I",new Object[]{mSubSystemLogName});
                    mResult.setRc(10012);

                    // Collects FC ports directly from the computer system, separate from the
                    // per-node ports collected in the node tree.
                    mStatus = collectFCPortsFromComputerSystem.process(new Integer(pDiscoverRequest.getId()).toString(),
                                                                       pParameters);
                }

                if (mStatus) {
                    mDBKeys = new Hashtable();
                    mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
                    mProcessor.setDBReferences(mDBKeys);
                    
                    mLTH.logMsg("HWN021716I",new Object[]{mSubSystemLogName});
                    mResult.setRc(10013);
                    
                    mStatus = collectPoolsFromComputerSystem.process(new Integer(pDiscoverRequest.getId()).toString(),
                                                                     pParameters);
                }

                // Runs only when a subclass supplied a parent-volume step. The child-pool flag
                // stays in the shared reference table for the volume-setting and client-setting
                // phases, and the pool phase's code 10013 is kept.
                if (mStatus && (collectParentVolumes != null)) {
                    mRefDBKeys.put("ref_is_child_pool_being_collected", "yes");
                    mDBKeys = new Hashtable();
                    mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
                    mProcessor.setDBReferences(mDBKeys);
                    
                    mResult.setRc(10013);
                    
                    mStatus = collectParentVolumes.process(new Integer(pDiscoverRequest.getId()).toString(),
                                                                     pParameters);
                }

                if (mStatus) {
                    mDBKeys = new Hashtable();
                    mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
                    mProcessor.setDBReferences(mDBKeys);
                    
                    mLTH.logMsg("HWN021717I",new Object[]{mSubSystemLogName});
                    mResult.setRc(10014);
                    
                    // The step tree comes from getStepCollectVolumeSettings, which is not
                    // overridden in this class.
                    mStatus = collectVolumeSettings.process(new Integer(pDiscoverRequest.getId()).toString(),
                                                            pParameters);
                }
                
                if (mStatus) {
                    mDBKeys = new Hashtable();
                    mDBKeys.put(mCIMSubsystem.getClassName(), mRefDBKeys);
                    mProcessor.setDBReferences(mDBKeys);
                    
                    mLTH.logMsg("HWN021718I",new Object[]{mSubSystemLogName});
                    mResult.setRc(10015);
                    
                    mStatus = collectClientSettingDataFromComputerSystem.process(new Integer(pDiscoverRequest.getId()).toString(),
                                                                                 pParameters);
                }
                
                // A lock conflict already logged its own message, so the generic failure message
                // is skipped for it.
                if (!mStatus && !mRedundantProbe) {
                    mLTH.logMsg("HWN021503E", new Object[]{mSubSystemLogName});
                }
            } catch (Throwable bEx) {
                // A throw from any step or from the lock lands here. The processor is still ended
                // with a false status in the finally.
                checkException(bEx, mLTH, pParameters);
                mStatus = false;
            } finally {
                // End gets the final status of the chain. The DB helper is closed only if the
                // first-probe check created it.
                mProcessor.end(mStatus, pDiscoverRequest.getId());
                if (dbh != null) {
                    dbh.close();
                }
            }
            
            // Post-processing runs only when every collection phase succeeded.
            if (mStatus) {
                mLTH.logMsg("HWN021719I",new Object[]{mSubSystemLogName});
                mResult.setRc(10016);
                      
                // Timing for the post-processing phase is started here and finished after the last
                // post-process.
                ProbePerfTracker.ProbeAction bProbePostProcessing = TrackProbePerformance.startProbeAction(getScannerId(pParameters), ProbePerfTracker.POST_PROCESSING);

                // These named post-processes run in this order through the Router, each with the
                // same parameters and request id string.
                Router.getRouter().perform("OverheadUpdatePostProcess", pParameters, new Integer(pDiscoverRequest.getId()).toString());
                Router.getRouter().perform("CapabilityUpdatePostProcess", pParameters, new Integer(pDiscoverRequest.getId()).toString());
                Router.getRouter().perform("BackendControllerPostProcess", pParameters, new Integer(pDiscoverRequest.getId()).toString());
                Router.getRouter().perform("NsdToVolumePostProcess", pParameters, new Integer(pDiscoverRequest.getId()).toString());

				// This is a substring check, so any sub-profile string containing "DDL" triggers
				// the DDL capacity update. A null sub-profile string skips it.
				if(mCapabData.getSmisSubProfiles() != null && mCapabData.getSmisSubProfiles().indexOf("DDL") != -1)
				{
	                Router.getRouter().perform("DDLCapacityUpdatePostProcess", pParameters, new Integer(pDiscoverRequest.getId()).toString());
				}

                // Process chunk and chunk allocation history
                ChunkAndDiskHistoryProcessing chunkproc = new ChunkAndDiskHistoryProcessing();
                // Only a true result from chunk processing sets the return code to 0. Otherwise it
                // stays at 10016.
                if (chunkproc.ssPostProcessing(pParameters)){ 
                    mResult.setRc(0);
                };
                
            	BackendStorageUpdatePostProcess beStoragePrpc = new BackendStorageUpdatePostProcess(); 
            	// The backend update runs only when chunk processing succeeded. If it fails, a new
            	// result with code 1 replaces the old one, so earlier messages on the result are
            	// dropped.
            	if (mResult.getRc() == 0){ //Only run the Postprocess that could cause overwrite if previous steps were successful
					if (!beStoragePrpc.ssPostProcessing(pDiscoverRequest, pParameters)){ 
					    mResult = new TPCResult(1);
					}
            	}
				
				// Runs whenever collection succeeded, whatever the chunk and backend results were.
				Router.getRouter().perform("SubsystemPostCollectionProcess", pParameters, new Integer(pDiscoverRequest.getId()).toString());

                TrackProbePerformance.finishedProbeAction(bProbePostProcessing);
            }
        } catch (Throwable bEx) {
            checkException(bEx, mLTH, pParameters);
            mStatus = false;
        } finally {
            try {
                // Skipped for a redundant probe, since this call never marked the subsystem in
                // progress.
                if (!mRedundantProbe) {
                    setCollectionStatus(mSubsystemID,
                                        mStatus ? 0 : 1,
                                        true, false);
                }
            } catch (Exception bEx) {
                // A failure to write the status overrides any earlier return code with 10017.
                mResult.setRc(10017);
                mLTH.traceError("HWN021503E", bEx);
                mLTH.logMsg("HWN021503E", null);
            }

            if (mProcessor != null) {
                // Shutdown follows the end call made in the inner finally.
                mProcessor.shutdown(pDiscoverRequest.getId());
                mProcessor = null;
            }
            if (!mRedundantProbe) {
                mLTH.logMsg("HWN021709I",new Object[]{mSubSystemLogName});
            }
            // Only the call that took the lock releases it, so a redundant probe leaves the other
            // probe's lock alone.
            if (lockAcquired) {
                DeviceProbeLock.getInstance().unlock((short) 117,
                        mSubsystemID,
                        pDiscoverRequest.getDeviceServerRunNumber(),
                        DeviceProbeLock.getDiskManagerTraceLogger());
            }
            mLTH.exit(mResult);
        }

        return mResult;
    }

    /**
     * Hook for subclasses, and it returns true here. A false return stops the chain before any
     * step runs, leaves the code at 10010 and logs the generic failure message.
     */
    protected boolean runPreprocess(Map pParameters, String pDiscoverRequestID) {
        return true;
    }
    
	/**
	 * Update another step tree to get physical package information
	 */
	public IStep getStepCollectPhysicalPackage(DiskCIMProcessor pProcessor, LogTraceHelper pLTH) {
		
        // The root step queries packages from the computer system. Its two child steps walk each
        // package to disk drives and to physical media.
        DiscoverStep collectPhysicalPackage = new DiscoverStep(COLLECT_PHYSICALPACKAGE_FROM_ARRAY,
                                                               "CIM_PhysicalPackage",
                                                               pProcessor, pLTH);
        
        DiscoverStep collectPhysicalPackage_DiskDrive = new DiscoverStep(COLLECT_PHYSICALPACKAGE_DISKDRIVE,
                                                                         null, pProcessor, pLTH);

        DiscoverStep collectPhysicalPackage_PhysicalMedia = new DiscoverStep(COLLECT_PHYSICALPACKAGE_PHYSICALMEDIA,
                                                                             null, pProcessor, pLTH);
        
        collectPhysicalPackage.addNextStep(collectPhysicalPackage_DiskDrive);
        collectPhysicalPackage.addNextStep(collectPhysicalPackage_PhysicalMedia);
        
        return collectPhysicalPackage;
	}

	/**
	 * Update another step tree to get physical package information (disk drives only)
	 */
	public IStep getStepCollectPhysicalPackageDiskDriveLite(DiskCIMProcessor pProcessor, LogTraceHelper pLTH) {
		
        // Same root as getStepCollectPhysicalPackage, but with only the disk-drive child, so
        // physical media are not collected.
        DiscoverStep collectPhysicalPackage = new DiscoverStep(COLLECT_PHYSICALPACKAGE_FROM_ARRAY,
                                                               "CIM_PhysicalPackage",
                                                               pProcessor, pLTH);
        
        DiscoverStep collectPhysicalPackage_DiskDrive = new DiscoverStep(COLLECT_PHYSICALPACKAGE_DISKDRIVE,
                                                                         null, pProcessor, pLTH);

        collectPhysicalPackage.addNextStep(collectPhysicalPackage_DiskDrive);
        
        return collectPhysicalPackage;
	}
	
	/**
	 * The node step carries three next steps, added in this order: FC ports from each node, a
	 * commit of the processor's pending data, and removal of the CIM_ComputerSystemNodes
	 * references.
	 */
	public IStep getStepCollectNodesFromComputerSystem(DiskCIMProcessor pProcessor, LogTraceHelper pLTH) {
		
        DiscoverStep collectNodesFromComputerSystem = new DiscoverStep("collectNodesFromComputerSystem",
                "CIM_ComputerSystemNodes", pProcessor, pLTH);
        
        DiscoverStep collectFCPortsFromNodes = new DiscoverStep("collectFCPortsFromNode",
                null, pProcessor, pLTH);
        
        CommitStep mCS = new CommitStep(pProcessor);
        
        collectNodesFromComputerSystem.addNextStep(collectFCPortsFromNodes);
        collectNodesFromComputerSystem.addNextStep(mCS);
        // The class name given here matches the name passed to the node step, so its references do
        // not carry into later phases.
        collectNodesFromComputerSystem.addNextStep(new RemoveDBReferencesStep(new String[]{"CIM_ComputerSystemNodes"},pProcessor));
        return collectNodesFromComputerSystem;
	}
	

	/**
	 * Returns null here, which makes process skip the parent-volume phase. A subclass returns a
	 * step tree to enable it.
	 */
	public IStep getStepCollectParentVolumesForThinPools(DiskCIMProcessor pProcessor, String pLogSystemName, 
	        LogTraceHelper pLTH) {
	    return null;
	}
}
