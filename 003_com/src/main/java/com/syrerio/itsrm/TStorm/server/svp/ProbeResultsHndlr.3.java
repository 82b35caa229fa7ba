package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.EnclosureAccessor;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TResChunkCollection;
import com.syrerio.itsrm.TStorm.repository.TResCluster;
import com.syrerio.itsrm.TStorm.repository.TResDevPersonality;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResHostApplications;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.TStorm.repository.TResStorExtent;
import com.syrerio.itsrm.TStorm.repository.TResVMwareVM;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.TStorm.repository.UdbStats;
import com.syrerio.itsrm.TStorm.server.agentreq.DiscoveryData;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.VMWareRptUtilities;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.nativeagent.DomainDiscoveryJobRunner;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.sql.Connection;

public class ProbeResultsHndlr implements RequestHandler {

    /**
     * This will do the work for handling the probe results.
     */

    static final String className = ProbeResultsHndlr.class.getName();

    private Response warningResponse;
    private Connection dbc; // database connection
    private Settings settings; // server settings
    private Computer computer; // computer being probed
    private TStatComputer cmpAccessor; // computer stats accessor
    private EnclosureAccessor encAccessor; // computer or disk array accessor
    private TResDevice devAccessor; // device accessor
    private TResDevPersonality devPersonality; // device personality accessor
    private TResChunk chkAccessor; // chunk accessor
    private TResChunkCollection colAccessor; // chunk collection accessor
    private TResLogicalDisk ldAccessor; // logical disk accessor
    private TResFS fsAccessor; // filesystem accessor
    private TResShare shAccessor; // share accessor
    private TResCluster clAccessor; // cluster accessor
    private TResComputer tResCmpAccessor; // computer accessor
    private TGroup2Res tGrp2ResAccessor; // group to resource accessor
    private TResHostApplications appAccessor; // application list accessor
    private TResStorExtent seAccessor; // storage extent accessor
    private TResVMwareVM vmAccessor; // VM accessor
    private long probeTime; // repository time taken at initialization

    private Share removeFSList; // shares whose filesystems are to be removed

    private boolean updateScheduler; // result returned by the save methods
    private boolean runDiscovery; // true if discovery should be run
    private boolean isDelete; // true if deleting
    private boolean isDetector; // true if detector is licensed for this computer
    private boolean isDiskArray; // true if this is a disk array
    private short nasFilerVersion; // version of this computer if NAS filer
    private boolean isClusterResourceGroup;

    private int previousClusterID = 0;

    private void doInitialDiscovery(Request r, String useLogFileName) {
        String methodName = "doInitialDiscovery";
        boolean executeFailed = true;
        SRAClient sraClient = null;
        Response response = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(className, methodName, "sraClient, request, agentAddress");
        }
        // A communication type of 0 skips initial discovery entirely.
        if (r.sCommType == 0) {
            if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
            return;
        }
        try {
            // Obtain the computer ID and agent address for the GUID in the request.
            AgentManager.AgentAddress agentAddress = Server.agentMgr.getComputerID(r.strGUID, r.strInstallLoc);
            if (agentAddress == null) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(2, className, methodName, ">> Unable to init AgentAddress");
                    TraceLogger.traceMessage(2, className, "handle", ">> Initial discovery has failed.");
                    TraceLogger.exit(className, methodName);
                }
                return;
            } else {
                sraClient = new SRAClient(agentAddress);
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, className, "handle", ">> Attempting initial discovery ...");
                DiscoveryData data = new DiscoveryData();
                DiscoveryHndlr dh = new DiscoveryHndlr();
                // A null discovery result leaves executeFailed true, so the failure is traced even
                // though nothing threw.
                data = dh.createSRADiscoveryData(null, agentAddress.computerID);
                if (data != null) {
                    JobRun jobData = new JobRun();
                    jobData.logDirectory = useLogFileName;
                    sraClient.connect();
                    String dataFileForAgent = DomainDiscoveryJobRunner.putDataFileOnSRA(sraClient, agentAddress, jobData, data);//Create file with initial discovery data on agent
                    response = DomainDiscoveryJobRunner.doDiscovery(sraClient, agentAddress, jobData, dataFileForAgent);
                    // Statuses 0 and 4 both count as success; any other status, or a thrown
                    // exception, reports failure in finally.
                    if (response.status == 0 || response.status == 4)
                        executeFailed = false;
                }
            }
        } catch (GeneralException ge) {
            // Both failure kinds are mapped to a status 12 response carrying the exception
            // message.
            response = Response.getResponse((short) 12, null);
            response.errorMessage = ge.getMessage();
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(2, className, "handle", ">> Error creating data file on Server.");
                TraceLogger.exception(className, "handle", ge);
            }
        } catch (Exception e) {
            response = Response.getResponse((short) 12, null);
            response.errorMessage = e.getMessage();
            if (TraceLogger.enableTrace) {
                TraceLogger.traceMessage(2, className, "handle", ">> Error creating data file on Agent.");
                TraceLogger.exception(className, "handle", e);
            }
        } finally {
            if (sraClient != null) {
                // The agent connection is closed on every path once a client exists.
                if (sraClient.isConnected()) sraClient.disconnect();
            }
            if (executeFailed)
                TraceLogger.traceMessage(2, className, "handle", ">> Initial discovery has failed.");
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(className, methodName);
    }

    /**
     * saveResults - saves the information from the a SVP on a computer to the repository
     *
     * @param computer - the computer
     * @throws StorageException - storage exception
     * @return boolean
     */
    public boolean saveResults(Computer computer) throws StorageException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveResults", new String[]{"computer"}, new Object[]{computer});
        this.computer = computer;
        isDelete = false;
        initialize();
        boolean processed = false;
        try {
            // lockComputer always takes the computer lock, even when it returns false, so
            // unLockComputer must still run in finally. A false result means the computer is not
            // licensed; nothing is saved and the result is updateScheduler as reset by
            // initialize().
            if (lockComputer(computer, warningResponse)) {
                processed = true;
                getSettings();
                clusterProcessing();
                if (isDiskArray) {
                    updateSVCDiskIdentity();
                    updateSSLUNIdentity();
                }
                saveApplicationList();
                saveComputerStats();
                updateVolGroupCID();
                saveVolgroups();
                saveVolGroupStats();
                saveDevices();
                getMissingDevices();
                saveStorExtents();
                saveCtlrDevAccess();
                // Devices are locked only after devices, storage extents and controller access
                // have been saved, and stay locked until doCleanup. Logical disks and every later
                // removal step run under this lock.
                lockDevices();
                saveLogicalDisks();
                // OS type 10 also keeps daily history and a device personality, in addition to the
                // normal save steps.
                if (computer.cmpOSType == 10) {
                    saveNetAppDailyHist(); // netapp also keeps daily history
                    updateDevicePersonality(computer);
                }
                if (!isDiskArray) {
                    saveFilesystems();
                    saveFSHist();
                    saveExports();
                    saveLdapTrees();
                    removeObsoleteLdapTrees();
                    gatherObsoleteFilesystems();
                    gatherObsoleteExports();
                } else {
                    saveLunWWNs();
                    saveEntityWWPNs();
                }
                // Remove obsolete LogicalDisks after filesystems and exports are potentially removed
                removeObsoleteLogicalDisks(false);
                removeObsoleteDevices();
                saveComputerHist();
                analyzeAlerts();
                if (!isDiskArray) {
                    removeObsoleteFilesystems();
                    removeObsoleteExports();
                    saveMacAddresses();
                } else {
                    updateRepoStats();
                }
                // VM host IDs are updated only for non-array virtual machines whose OS type is not
                // 2; this relies on vmAccessor being non-null for non-arrays.
                if (!isDiskArray && VMWareRptUtilities.isVirtualMachine(computer) && computer.cmpOSType != 2)
                    updateVirtualMachineHostID();
                cleanClusterMembership();
                // Status 2 is set only when every step completed. doCleanup then persists the
                // computer through encAccessor.update even if a step threw partway.
                computer.cmpProbeStatus = 2;
            }
        } finally {
            // Runs on every exit from the locked block, including when a save step throws. Devices
            // are unlocked only when processed is true, because lockDevices() is reached only
            // after the computer lock reported a license.
            doCleanup(processed, computer);
        }
        boolean traceResult = updateScheduler;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveResults", traceResult);
        return traceResult;
    }

    /**
     * Clean up after saveResults().
     */
    private void doCleanup(boolean processed, Computer computer) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "doCleanup", new String[]{"processed", "computer"}, new Object[]{new Boolean(processed), computer});
        // Devices are unlocked before the computer lock is released, the reverse of the order they
        // were taken in.
        if (processed) unLockDevices();
        unLockComputer(computer);
        if (processed) {
            try {
                // A failure to persist the computer row is only traced, so cleanup() and the
                // unlock still run and saveResults does not fail on it.
                encAccessor.update(computer);
            } catch (GeneralException e) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(ProbeResultsHndlr.class.getName(), "doCleanup", e);
            }
        }
        cleanup();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "doCleanup");
    }

    /**
     * saveNasProbeResults - saves information from a NAS probe
     * (The NAS probe does not provide the full set of information)
     *
     * @param computer - the computer
     * @throws StorageException - storage exception
     */
    public boolean saveNasProbeResults(Computer computer) throws StorageException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "saveNasProbeResults", new String[]{"computer"}, new Object[]{computer});
        this.computer = computer;
        isDelete = false;
        initialize();
        boolean processed = false;
        try {
            // A NAS probe saves only filesystems, stats, personality and alerts. No devices are
            // locked, so the finally block here releases only the computer lock.
            if (lockComputer(computer, warningResponse)) {
                processed = true;
                saveFilesystems();
                saveComputerStats();
                updateDevicePersonality(computer);
                analyzeAlerts();
                computer.cmpProbeStatus = 2;
            }
        } finally {
            unLockComputer(computer);
            if (processed) {
                try {
                    encAccessor.update(computer);
                } catch (GeneralException e) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ProbeResultsHndlr.class.getName(), "saveNasProbeResults", e);
                }
            }
            cleanup();
        }
        boolean traceResult = updateScheduler;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "saveNasProbeResults", traceResult);
        return traceResult;
    }

    /**
     * deleteComputer - deletes information from the repository for a computer
     *
     * @param computerID - the computer
     * @param productCode - the product code
     * @return boolean true if computer deleted
     */
    public boolean deleteComputer(int computerID, int productCode) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "deleteComputer",
                    new String[]{"computerID", "productCode"},
                    new Object[]{new Integer(computerID), new Integer(productCode)});
        boolean ok = false;
        MutableBoolean beenProbed = new MutableBoolean(false);
        boolean removeAll = true;
        // A product code of -1 means a partial delete. Chunks, logical disks, devices and
        // filesystems are kept and only filesystem stats are removed; the shared device lock is
        // also never taken.
        if (productCode == -1) {
            removeAll = false;
        }
        dbc = Server.getConnection();
        try {
            if (dbc != null) {
                computer = new Computer();
                computer.cmpID = computerID;
                // Product codes 0 and 1 map the placeholder computer to OS type 1, and any other
                // code maps it to 11, before initialize() reads cmpOSType to choose the accessors.
                if (productCode != 0 && productCode != 1)
                    computer.cmpOSType = 11;
                else computer.cmpOSType = 1;
                isDelete = true;
                initialize();
                try {
                    // If the computer has no stats row, no removal runs and the method still
                    // returns true.
                    if (encAccessor.getComputerStats(computer, beenProbed)) {
                        getSettings();
                        getMissingDevices();
                        removeStorExtents();
                        removeVolGroups();
                        if (removeAll)
                            lockDevices();  // aquire the shared lock if this is a full agent delete
                        removeObsoleteLdapTrees();
                        gatherObsoleteFilesystems();
                        if (removeAll)  // only remove chunks if deleting full agent
                        {
                            removeObsoleteLogicalDisks(true);
                            removeObsoleteDevices();
                        }
                        if (removeAll)
                            removeObsoleteFilesystems();
                        else
                            deleteFilesystemStats(); // remove stats for the filesystems
                        removeNasFilers(removeAll);
                        deleteOtherStuff(removeAll);
                        deleteNASPersonality();
                    }
                    // ok becomes true whenever no GeneralException escaped, including when nothing
                    // was found to delete.
                    ok = true;
                } catch (GeneralException ignored) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(ProbeResultsHndlr.class.getName(), "deleteComputer", ignored);
                } finally {
                    // when full agent delete, the shared lock was aquired
                    if (removeAll) unLockDevices();
                }
            }
        } finally {
            // The connection is returned even when Server.getConnection() gave null.
            Server.returnConnection(dbc);
        }
        boolean traceResult = ok;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "deleteComputer", traceResult);
        return traceResult;
    }

    /**
     * deleteRelationships - delete relationships belonging to a computer
     *
     * @param computerID - the computer
     * @return boolean true if relationships deleted
     */
    public boolean deleteRelationships(int computerID) {
        // Unlike deleteComputer, this method takes no connection of its own and uses whatever dbc
        // already holds. Only GeneralException is caught; other exceptions propagate.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "deleteRelationships", new String[]{"computerID"}, new Object[]{new Integer(computerID)});
        boolean ok = false;
        try {
            computer = new Computer();
            computer.cmpID = computerID;
            isDelete = true;
            initialize();
            getSettings();
            removeNasFilers(true);
            RepositoryAccess deleteAccessor = new RepositoryAccess(dbc);
            deleteAccessor.deleteByComputer("t_alert_log", computerID);
            ok = true;
        } catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(ProbeResultsHndlr.class.getName(), "deleteRelationships", e);
            MessageLog.logException(e);
        }
        boolean traceResult = ok;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "deleteRelationships", traceResult);
        return traceResult;
    }

    // delete the filesystem stats for filesystems on a computer when the computer is being deleted
    private void deleteFilesystemStats() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "deleteFilesystemStats", "");
        Filesystem fsList = null;
        // Each share's filesystem is pushed onto the front of fsList, so the list comes out in the
        // reverse of share order. Shares with no resource are skipped.
        for (Share sh = removeFSList; sh != null; sh = sh.shNext)  // build list of filesystems corresponding to shares removed
        {
            if (sh.shResource != null) {
                Filesystem fs = (Filesystem) sh.shResource;
                fs.fsNext = fsList;
                fsList = fs;
            }
        }
        // An empty list skips the call entirely. The false argument is passed as it stands.
        if (fsList != null) {
            fsAccessor.deleteFS(fsList, false);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "deleteFilesystemStats");
    }

    // helpers

    // initialize variables that will be used by multiple functions
    private void initialize() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "initialize", "");
        initializeFlags();
        try {
            // probeTime comes from the repository clock, not the local clock. If reading it fails,
            // the method returns before any accessor is built, leaving earlier accessor values and
            // flags such as isDiskArray as they were.
            long dt = SQLUtil.getTimestamp(dbc).getTime();
            probeTime = dt;
        } catch (Exception e) {
            e.printStackTrace();
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeResultsHndlr.class.getName(), "initialize", e);
            return;
        }
        isDiskArray = Constants.isDiskArray(computer.cmpOSType);
        isClusterResourceGroup = Constants.isClusterResourceGroup(computer.cmpOSType);
        nasFilerVersion = (computer.cmpNasFiler != null) ? computer.cmpNasFiler.nfVersion : 0;
        // Disk arrays use a TResDiskArray enclosure and have no computer-stats or VM accessor, so
        // those two fields are null. Any path that touches cmpAccessor or vmAccessor must be
        // guarded by !isDiskArray, as updateVirtualMachineHostID is in saveResults.
        if (isDiskArray) {
            cmpAccessor = null;
            encAccessor = new TResDiskArray(dbc);
            vmAccessor = null;
        } else {
            cmpAccessor = new TStatComputer(dbc);
            // For ordinary computers, the enclosure accessor and the stats accessor are the same
            // object.
            encAccessor = cmpAccessor;
            vmAccessor = new TResVMwareVM(dbc);
        }
        chkAccessor = new TResChunk(dbc);
        colAccessor = new TResChunkCollection(dbc);
        ldAccessor = new TResLogicalDisk(dbc);
        shAccessor = new TResShare(dbc);
        fsAccessor = new TResFS(dbc);
        devAccessor = new TResDevice(dbc);
        devPersonality = new TResDevPersonality(dbc);
        clAccessor = new TResCluster(dbc);
        tResCmpAccessor = new TResComputer(dbc);
        tGrp2ResAccessor = new TGroup2Res(dbc);
        appAccessor = new TResHostApplications(dbc);
        seAccessor = new TResStorExtent(dbc);
        // Product 5 is the one lockComputer falls back to when product 1 is not licensed.
        isDetector = Server.licenseMgr.isComputerLicensed(computer.cmpID, (byte) 5);
        // Reset on every run because one handler instance can be reused across computers.
        previousClusterID = 0;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "initialize");
    }

    // initialize flags
    private void initializeFlags() {
        updateScheduler = false;
        runDiscovery = false;
    }

    /**
     * Locks the computer and determines if it is licensed
     *
     * @param computer - computer to be locked
     * @param msgResponse - message response, may be null
     * @return boolean true if the computer is licensed
     */
    static boolean lockComputer(Computer computer, Response msgResponse) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "lockComputer", new String[]{"computer", "msgResponse"}, new Object[]{computer, msgResponse});
        // NAS boxes get lock level 1 and everything else level 2. The lock is taken before the
        // license check and is not released here when the check fails; the caller must always call
        // unLockComputer.
        byte lockLevel = (Constants.isNasBox(computer.cmpOSType)) ? (byte) 1 : (byte) 2;
        LockManager.lock((short) 2, "Computer", Integer.toString(computer.cmpID), lockLevel, true);
        boolean result;
        boolean diskArray = Constants.isDiskArray(computer.cmpOSType);
        byte product;
        // OS type 8 is licensed through product 1 like ordinary computers, but unlike them it gets
        // no fallback to product 5. Disk arrays take their product from their OS type, and other
        // NAS boxes use product 4.
        if (!diskArray && (!Constants.isNasBox(computer.cmpOSType) || (computer.cmpOSType == 8))) {
            product = 1;
            if (Server.licenseMgr.isComputerLicensed(computer.cmpID, product))
                result = true;
            else {
                if (computer.cmpOSType == 8)
                    result = false;
                else
                    result = Server.licenseMgr.isComputerLicensed(computer.cmpID, (byte) 5);
            }
        } else {
            if (diskArray) product = DiscoveryHndlr.osTypeToProductCode(computer.cmpOSType);
            else product = 4;
            result = Server.licenseMgr.isComputerLicensed(computer.cmpID, product);
        }
        if (!result) {
            byte tempProduct;
            // For product 9 the message is logged with the serial number. For product 4 the
            // message names product 1, not 4.
            if (product == 9) {
                Object[] args = {computer.cmpSerialNumber};
                MessageLog.logMessage("GEN1035W", args);
            } else if (product == 4) {
                tempProduct = 1;
                Object[] args = {Server.agentMgr.getAgentName(computer.cmpID), Constants.productNames[tempProduct]};
                MessageLog.logMessage("GEN1030E", args);
            } else {
                Object[] args = {Server.agentMgr.getAgentName(computer.cmpID), Constants.productNames[product]};
                MessageLog.logMessage("GEN1030E", args);
            }
            // A warning is set only on a response whose status is below 4, so an existing more
            // severe status is not lowered.
            if (msgResponse != null && msgResponse.status < 4)
            Server.setResponseWarning(msgResponse, "GEN5001W");
        }
        boolean traceResult = result;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "lockComputer", traceResult);
        return traceResult;
    }

    /**
     * Unlocks a computer
     *
     * @param computer - computer to be unlocked
     */
    static void unLockComputer(Computer computer) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "unLockComputer", new String[]{"computer"}, new Object[]{computer});
        LockManager.unLock((short) 2, "Computer", Integer.toString(computer.cmpID));
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "unLockComputer");
    }

    // gets server settings
    private void getSettings() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "getSettings", "");
        TStormSettings accessor = new TStormSettings(dbc);
        settings = accessor.getSettings();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "getSettings");
    }

    // Update stat tables if needed
    private void updateRepoStats() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeResultsHndlr.class.getName(), "updateRepoStats", "");
        // Statistics are refreshed only on UDB repositories and are a no-op otherwise. saveResults
        // calls this only for disk arrays.
        if (SQLUtil.isUDB()) {
            UdbStats udbStats = new UdbStats(dbc);
            udbStats.updateStats();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ProbeResultsHndlr.class.getName(), "updateRepoStats");
    }

    private void updateVirtualMachineHostID() throws GeneralException {
        String methodName = "updateVirtualMachineHostID()";
        if (TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "");
        vmAccessor.updateHostID(computer);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName);
    }

}
