package com.ibm.tpc.rm.server;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.hw.base.GenericPathIdentification;
import com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SnapshotInfo;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.server.guireq.rm.RMStatus;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.RMVolumeBean;
import com.ibm.tpc.server.guireq.rm.TIPInfo;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * ReplicationManager is a class that provides services to query the volume
 * replication configuration.
 * 
 */
public final class ReplicationManager {
    /**
     * Every public entry point goes through this accessor, so the single implementation instance
     * is built on the first call to any of them and never before.
     */
    private static ReplicationManagerImpl getImpl() {
        return Holder.instance;
    }

    // Lazily created implementation instance
    private static class Holder {
        /**
         * The JVM initialises this holder class only on first access and does so under its own
         * class-initialisation lock, so exactly one instance is created even when many threads
         * call in at once, with no explicit synchronization.
         */
        static final ReplicationManagerImpl instance = new ReplicationManagerImpl();
    }

    /**
     * Thin static facade: each method forwards its arguments unchanged to the shared
     * implementation and returns its result or lets its exceptions propagate.
     */
    public static RMStatus doRMConnectionCheck(String serverName, int port) throws RMException {
        return getImpl().doRMConnectionCheck(serverName, port);
    }

    public static RMStatus getLastRMConnectionStatus() throws RMException {
        return getImpl().getLastRMConnectionStatus();
    }

    public static Collection getRMEnabledSubSystems() throws RMException {
        return getImpl().getRMEnabledSubSystems();
    }

    public static RMSubSystemBean getRMEnabledSubSystemInfo(String sID) throws RMException {
        return getImpl().getRMEnabledSubSystemInfo(sID);
    }

    public static boolean enableSubSystemForRM(RMSubSystemBean subsystem) throws RMException {
        return getImpl().enableSubSystemForRM(subsystem);
    }

    public static boolean isSubSystemInSession(String sID) throws RMException {
        return getImpl().isSubSystemInSession(sID);
    }

    public static boolean isVolumeInSession(String sName) throws RMException {
        return getImpl().isVolumeInSession(sName);
    }

    public static boolean isSubSystemSupportedForRM(String subSystemTypeInfo) throws RMException {
        return getImpl().isSubSystemSupportedForRM(subSystemTypeInfo);
    }

    /**
     * Unlike most calls here this declares no checked exception, so callers can probe for
     * installation without a try block.
     */
    public static boolean isReplicationManagerInstalled() {
        return getImpl().isReplicationManagerInstalled();
    }

    public static boolean checkRMConnection() throws RMException {
        return getImpl().checkRMConnection();
    }

    public static TIPInfo getTIPInfo() throws RMException {
        return getImpl().getTIPInfo();
    }

    /**
     * Takes and returns plain arrays; which of the given IDs come back is decided by the
     * implementation.
     */
    public static String[] getActiveRMSessionSubSystemIds(String[] subSystemIds)
            throws com.ibm.tpc.rm.server.RMException {
        return getImpl().getActiveRMSessionSubSystemIds(subSystemIds);
    }

    /**
     * Declares four checked exception types, so a caller must handle volume ID parsing, database
     * and server failures as well as replication errors.
     */
    public static TPCAsyncResult[] checkRMSessionForVolumes(List<? extends DiskManagerOperation> volParam)
            throws IDParseException, RMException, TPCServerException, SQLException {
        return getImpl().checkRMSessionForVolumes(volParam);
    }

    public static int getCountForVolumeInFlashCopySourceRole(int tpcSVCID) throws CSMException, IDParseException,
            SQLException, RMException {
        return getImpl().getCountForVolumeInFlashCopySourceRole(tpcSVCID);
    }

    public static boolean isVolumeInFlashCopySourceRole(int tpcSVCID) throws CSMException, IDParseException,
            RMException, SQLException {
        return getImpl().isVolumeInFlashCopySourceRole(tpcSVCID);
    }

    /**
     * The facade name and the implementation method name differ (FCBGCopyComplete versus
     * FCBGCompletion); renaming either side must keep this call matched.
     */
    public static long getEstimatedTimeOfFCBGCopyComplete(int tpcSVCID) throws CSMException, IDParseException,
            RMException, SQLException, TPCException {
        return getImpl().getEstimatedTimeOfFCBGCompletion(tpcSVCID);
    }

    /**
     * The facade says BGCopy where the implementation says BackgroundCopy; keep the two names
     * paired when refactoring.
     */
    public static boolean isPointInTimeBGCopyComplete(int tpcSVCID) throws CSMException, IDParseException,
            RMException, SQLException, TPCException {
        return getImpl().isPointInTimeBackgroundCopyComplete(tpcSVCID);
    }

    /**
     * The flag is passed through untouched; its effect on which sessions count is decided by the
     * implementation.
     */
    public static boolean isVolumeInFlashCopyTargetRole(int tpcSVCID, boolean excludeContinuousCopies) throws IDParseException,
            RMException, TPCServerException, SQLException {
        return getImpl().isVolumeInFlashCopyTargetRole(tpcSVCID, excludeContinuousCopies);
    }

    public static boolean isVolumeInContinuousCopyTargetRole(int tpcSVCID) throws IDParseException, RMException,
            TPCServerException, SQLException {
        return getImpl().isVolumeInContinuousCopyTargetRole(tpcSVCID);
    }

    public static boolean isVolumeInSnapshotCopyTargetRole(int tpcSVCID) throws IDParseException, RMException,
            TPCServerException, SQLException {
        return getImpl().isVolumeInSnapshotCopyTargetRole(tpcSVCID);
    }

    public static boolean isVolumeInExistingSnapshotSession(int tpcSVCID) throws IDParseException, RMException,
            TPCServerException, SQLException {
        return getImpl().isVolumeInExistingSnapshotSession(tpcSVCID);
    }

    public static ServerMappingResult refreshStorageSubsystemConfigurationInfo(int tpcSSID) throws CSMException,
            SQLException, RMException, TPCServerException {
        return getImpl().refreshStorageSubsystemConfigurationInfo(tpcSSID);
    }

    /**
     * Get the volumes of the session for the Session Role H1. (Local source in PPRC session, EXTENT Pool Id in FC session)
     *
     * @param internalSessionName
     * @return collection of volume entities
     * @throws RMException
     * @throws CSMException
     * @throws SQLException 
     */
    public static RMVolumeBean[] getVolumesForRoleH1(String internalSessionName) throws RMException, CSMException, SQLException {
        return getImpl().getVolumesForRoleH1(internalSessionName);
    }

    /**
     * Get the volumes of the session for the Session Role T1. (Local target in PPRC session)
     *
     * @param internalSessionName
     * @return collection of volume entities
     * @throws RMException
     * @throws CSMException
     * @throws SQLException 
     */
    public static RMVolumeBean[]  getVolumesForRoleT1(String internalSessionName) throws RMException, CSMException, SQLException {
        return getImpl().getVolumesForRoleT1(internalSessionName);
    }

    /**
     * Get the volumes of the session for the Session Role H2. (Remote source in PPRC session)
     *
     * @param internalSessionName
     * @return collection of volume entities
     * @throws RMException
     * @throws CSMException
     * @throws SQLException 
     */
    public static RMVolumeBean[]  getVolumesForRoleH2(String internalSessionName) throws RMException, CSMException, SQLException {
        return getImpl().getVolumesForRoleH2(internalSessionName);
    }

    /**
     * Get the volumes of the session for the Session Role H3.
     * (Remote target in PPRC session) (Target volumes in FC session).
     *
     * @param internalSessionName
     * @return collection of volume entities
     * @throws RMException
     * @throws CSMException
     * @throws SQLException 
     */
     public static RMVolumeBean[]  getVolumesForRoleH3(String internalSessionName) throws RMException, CSMException, SQLException {
        return getImpl().getVolumesForRoleH3(internalSessionName);
    }

    /**
     * Return session type of the specified session.
     *
     * @param internalSessionName
     * @return String
     * @throws RMException
     * @throws CSMException
     * @throws SQLException 
     */
    public static String getSessionType(String internalSessionName) throws RMException, CSMException, SQLException {
        return getImpl().getSessionType(internalSessionName);
    }

    /**
     * Purge the session.
     *
     * @param sessionName
     * @return boolean
     * @throws RMException
     * @throws CSMException
     * @throws SQLException 
     */
    public static boolean purgeReplicationSession(String sessionName)
            throws RMException, CSMException, SQLException {
        return getImpl().purgeReplicationSession(sessionName);
    }

    /**
     * Release the specified target volume from the session.
     *
     * @param tpcSVCID
     * @return boolean
     * @throws RMException
     * @throws CSMException
     * @throws SQLException
     * @throws IDParseException
     */
    public static boolean purgePointInTimeSessionsForTargetVolume(int tpcSVCID) throws RMException, CSMException, SQLException, IDParseException {
        return getImpl().purgePointInTimeSessionsForTargetVolume(tpcSVCID);
    }

    /**
     * @param cross
     * @param sessionType
     * @param copySetsData
     * @return
     * @throws RMException
     * @throws CSMException
     * @throws SQLException 
     */
    public static CopySet[] getCopySets(boolean cross, int sessionType, PlannerData copySetsData) throws RMException, CSMException, SQLException {
        // Arguments are forwarded in the same order they arrive: cross, session type, then planner
        // data.
        return getImpl().getCopySets(cross,sessionType,copySetsData);
    }

    /**
     * Create Replication Manager session
     *
     * @param sName
     * @param sType
     * @throws CSMException
     * @throws RMException
     * @return com.ibm.csm.common.results.RMCmdResult
     */
    public static RMCmdResult createSession(String sName, String sType) throws CSMException, RMException {
        return getImpl().createSession(sName, sType);
    }

    /**
     * Find out whether the specified session exists or not
     *
     * @param sName
     * @return com.ibm.csm.common.results.query.SessionInfo
     * @throws CSMException
     * @throws RMException
     */
    public static SessionInfo isSessionExists(String sName) throws CSMException, RMException {
        return getImpl().isSessionExists(sName);
    }

    /**
     * @param sName
     * @param copySets
     * @return com.ibm.csm.common.results.RMCmdResult
     * @throws CSMException
     * @throws RMException
     */
    public static RMCmdResult addCopySetsToSession(String sName, CopySet[] copySets) throws CSMException, RMException {
        return getImpl().addCopySetsToSession(sName, copySets);
    }

    /**
     * Get the status of the specified session
     *
     * @param sName internal session name
     * @return int
     * @throws CSMException
     * @throws RMException
     */
    public static int getSessionStatus(String sName) throws CSMException, RMException {
        return getImpl().getSessionStatus(sName);
    }

    /**
     * Start a session
     *
     * @param cross
     * @param bCssXIVFlashCopySession
     * @param sName
     * @param sType
     * @return com.ibm.csm.common.results.RMCmdResult
     * @throws CSMException
     * @throws RMException
     */
    public static RMCmdResult startSession(boolean cross, boolean bCssXIVFlashCopySession, String sName, int sType) throws CSMException, RMException {
        // The two booleans are adjacent and easy to swap by mistake; the order here must match the
        // implementation signature exactly.
        return getImpl().startSession(cross, bCssXIVFlashCopySession, sName, sType);
    }

    /**
     * Get path details for a virtual subsystem
     *
     * @return com.ibm.csm.common.hw.base.GenericPathIdentification[]
     * @throws CSMException
     * @throws RMException
     */
    public static GenericPathIdentification[] getVirtualSubsystemPathDetails() throws CSMException, RMException {
        return getImpl().getVirtualSubsystemPathDetails();
    }

    /**
     * Get path details for a non-virtual subsystem pair
     * @param sourceBoxName
     * @param sourceLSS
     * @param targetBoxName
     * @param targetLSS
     * @return com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath[]
     * @throws CSMException
     * @throws RMException
     */
    public static ESSPPRCCandidatePath[] getNonVirtualSubsystemPathDetails(String sourceBoxName, String sourceLSS, String targetBoxName, String targetLSS)
            throws CSMException, RMException {
        return getImpl().getNonVirtualSubsystemPathDetails(sourceBoxName, sourceLSS, targetBoxName, targetLSS);
    }

    /**
     * Get the pair of virtual subsystems specified for the session
     *
     * @param sName
     * @return com.ibm.tpc.server.guireq.rm.RMSubSystemBean[]
     * @throws CSMException
     * @throws RMException
     */
    public static RMSubSystemBean[] getSessionVirtualSourceTargetSubsystemPair(String sName) throws CSMException, RMException {
        return getImpl().getSessionVirtualSourceTargetSubsystemPair(sName);
    }

    /**
     * Get RM enabled subsystems with volumes.
     *
     * @return Collection
     */
    public static Collection<RMSubSystemBean> getRMEnabledSubSystemsWithVolumes(boolean isVirtual) throws RMException {

        return getImpl().getRMEnabledSubSystemsWithVolumes(isVirtual);
    }

    /**
     * Adds a Single Cluster Connection to the ReplicationManager
     * @param connection
     * @throws RMException
     */
    public static void addSingleClusterReplicationConnection(SingleClusterConnection connection) throws RMException {
        getImpl().addSingleClusterReplicationConnection(connection);
    }
    
    /**
     * Adds a Dual Cluster Replication Connection to the ReplicationManager
     * @param connection
     * @throws RMException
     */
    public static void addDualClusterReplicationConnection(DualClusterConnection connection) throws RMException {
        getImpl().addDualClusterReplicationConnection(connection);
    }
    
    /**
     * Adds a XIV Replication Connection (HMC) to the ReplicationManager
     * @param connection
     * @throws RMException
     */
    public static void addHMCReplicationConnection(HMCConnection connection) throws RMException {
        getImpl().addHMCReplicationConnection(connection);
    }

    /**
     * Declares no checked exceptions, so any failure can only reach the caller as an unchecked
     * exception.
     */
    public static int getPoolIdFromSnapshotSession(String sessionName) {
        return getImpl().getPoolIdFromSnapshotSession(sessionName);
    }

    /**
     * The boolean selects between the source and the target pool of the session.
     */
    public static int getPoolIdFromXivSession(String sessionName, boolean sourcePool) {
        return getImpl().getPoolIdFromXivSession(sessionName, sourcePool);
        
    }
    
    /**
     * Only SQLException is declared, which suggests this check reads stored data rather than
     * contacting the replication server.
     */
    public static boolean isVolumeDetectable(int volid) throws SQLException {
        return getImpl().isVolumeDetectable(volid);
    }

    public static boolean isVolumeInCurrentSession(String sessionName, int targetTpcSVID) throws CSMException,
            IDParseException, SQLException, RMException {
        return getImpl().isVolumeInCurrentSession(sessionName, targetTpcSVID);
    }
    
    /**
     * @param sName
     * @param sessionType
     * @return com.ibm.csm.common.results.RMCmdResult
     * @throws CSMException
     * @throws RMException
     */
    public static RMCmdResult startSessionCopy(String sName, int sessionType) throws CSMException, RMException {
        return getImpl().startSessionCopy(sName, sessionType);
    }

    /**
     * Create a snapshot group.
     * The return result will have the created Snapshot group. 
     * @param sName
     * @param snapshotGroupName
     * @return
     * @throws CSMException
     * @throws RMException
     */
    public static RMCmdResult createSnapshotGroup(String sName, String snapshotGroupName)
            throws CSMException, RMException {
        return getImpl().createSnapshotGroup(sName, snapshotGroupName);
    }

    /**
     * Disband a snapshot group.  
     * @param sName
     * @param snapshotGroupName
     * @return
     * @throws CSMException
     * @throws RMException
     */
    public static RMCmdResult disbandSnapshotGroup(String sName, String snapshotGroupName)
            throws CSMException, RMException {
        return getImpl().disbandSnapshotGroup(sName, snapshotGroupName);
    }

    /**
     * Checks if the specified session is shadowing or not.  
     * 
     * @param sName
     * @param sessionType
     * @return
     * @throws CSMException
     * @throws RMException
     */
    public static boolean isSessionShadowing(String sName, int sessionType) throws CSMException, RMException {
        return getImpl().isSessionShadowing(sName, sessionType);
    }

    /**
     * Gets the Snapshot Info for the specified session and group. 
     * @param sName
     * @param groupName 
     * @return SnapshotInfo
     * @throws CSMException
     * @throws RMException
     */
    public static SnapshotInfo getSnapshotInfo(String sName, String groupName) throws CSMException, RMException {
        return getImpl().getSnapshotInfo(sName, groupName);
    }
}
