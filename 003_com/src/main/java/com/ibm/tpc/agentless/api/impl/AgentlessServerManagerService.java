package com.ibm.tpc.agentless.api.impl;

import static com.ibm.tpc.agentless.AgentlessServerQueries.*;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.agentless.AgentlessServer;
import com.ibm.tpc.agentless.AgentlessServerResult;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.agentless.resources.AgentlessServerMsgs;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * The agentless server service of the Device server (IAgentlessServerManagerService,
 * AgentlessServerService): servers known by their fabric ports alone, without an agent (T_RES_HOST
 * rows of the agentless OS types 46 to 51, their ports as T_RES_CONTROLLER rows of type 5), kept
 * with the statements of AgentlessServerQueries. Its census gives such a server the storage
 * volumes that the storage systems map to its ports, as its disks (physical volumes, disk
 * statistics, shares, the storage-to-server LUN rows and the paths of its ports), and takes away
 * those that are no longer mapped; the probes of storage systems and fabrics and the agents' probes
 * run it for the servers whose ports they saw.
 */
public class AgentlessServerManagerService implements IAgentlessServerManagerService, IService {

    private static final String className = AgentlessServerManagerService.class.getName();

    private static final ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.TSNMServiceManagerTrace");

    private static final short CONTROLLER_TYPE_FC = 5;

    private final Status status = new Status(Status.INSTALLED, Status.NONE);

    // ---- servers -------------------------------------------------------------------------------

    public int createAgentlessServer(AgentlessServer agentlessServer) throws TPCRemoteException, TPCServerException {
        AgentlessServerResult mResult = createAgentlessServers(Collections.singletonList(agentlessServer)).get(0);
        if (!AgentlessServerMsgs.HWNAS0001I.equals(mResult.getTPCMessage().getMsgId())) {
            throw new TPCRemoteException(mResult.getTPCMessage());
        }
        return mResult.getComputerID();
    }

    public List<AgentlessServerResult> createAgentlessServers(List<AgentlessServer> agentlessServers)
            throws TPCRemoteException, TPCServerException {
        List<AgentlessServerResult> mResults = new ArrayList<AgentlessServerResult>();
        for (AgentlessServer bServer : agentlessServers) {
            if (bServer.getHostName() == null || bServer.getHostName().trim().length() == 0) {
                throw new MissingParameterException(1, new TPCMessage("HWN020002E", "hostName"));
            }
            try (Db mDb = new Db()) {
                mResults.add(create(mDb, bServer));
                mDb.commit();
            }
        }
        return mResults;
    }

    private AgentlessServerResult create(Db pDb, AgentlessServer pServer) throws TPCServerException {
        String mName = pServer.getHostName().trim();
        String mAddress = pServer.getIpAddress() == null ? "" : pServer.getIpAddress().trim();
        if (!mName.matches("[\\w.-]+") || !mAddress.matches("[\\w.:]*")) {
            return new AgentlessServerResult(0, mName, new TPCMessage(AgentlessServerMsgs.HWNAS0003E,
                    mName.matches("[\\w.-]+") ? mAddress : mName));
        }
        List<Object[]> mExisting = pDb.rows(SELECT_SERVER_BY_NAME, mName.toUpperCase(), mAddress.toUpperCase());
        if (!mExisting.isEmpty()) {
            return new AgentlessServerResult(((Number) mExisting.get(0)[0]).intValue(), mName,
                    new TPCMessage(AgentlessServerMsgs.HWNAS0007W, mName));
        }
        String[] mPorts = pServer.getWWPNs() == null ? new String[0] : pServer.getWWPNs();
        TPCMessage mTaken = takenPort(pDb, mPorts, null);
        if (mTaken != null) {
            return new AgentlessServerResult(0, mName, mTaken);
        }
        int mComputerId = pDb.newId();
        int mDot = mName.indexOf('.');
        pDb.update(INSERT_T_RES_HOST, mComputerId, mName, mName, mAddress, pServer.getOsType(),
                mDot < 0 ? mName : mName.substring(0, mDot), mDot < 0 ? "" : mName.substring(mDot + 1),
                pServer.getLocation() == null ? "" : pServer.getLocation(), tag(pServer, 0), tag(pServer, 1), tag(pServer, 2));
        pDb.update(INSERT_T_STAT_COMPUTER, mComputerId, pServer.getOsType(), pServer.getIsVM() ? 1 : 0, null, mComputerId);
        addControllers(pDb, mComputerId, mPorts);
        census(pDb, mComputerId);
        return new AgentlessServerResult(mComputerId, mName, new TPCMessage(AgentlessServerMsgs.HWNAS0001I, mName));
    }

    private static String tag(AgentlessServer pServer, int pIndex) {
        return pServer.getTags() != null && pServer.getTags().length > pIndex ? pServer.getTags()[pIndex] : "";
    }

    /** HWNAS0004E/5E/6E for the first port that a server (other than pComputerId), switch or storage system holds. */
    private TPCMessage takenPort(Db pDb, String[] pPorts, Integer pComputerId) throws TPCServerException {
        if (pPorts.length == 0) {
            return null;
        }
        Object[] mParams = Arrays.copyOf(pPorts, pPorts.length + 2, Object[].class);
        mParams[pPorts.length] = "";
        mParams[pPorts.length + 1] = "";
        String mOwnName = pComputerId == null ? null : hostName(pDb, pComputerId);
        for (Object[] bRow : pDb.rows(String.format(SELECT_PORT_INFO, marks(pPorts.length)), mParams)) {
            if (!Arrays.asList(pPorts).contains(bRow[0])) {
                continue;
            }
            if (bRow[1] != null && !bRow[1].equals(mOwnName)) {
                return new TPCMessage(AgentlessServerMsgs.HWNAS0004E, (String) bRow[0], (String) bRow[1]);
            }
            if (bRow[2] != null) {
                return new TPCMessage(AgentlessServerMsgs.HWNAS0005E, (String) bRow[0], (String) bRow[2]);
            }
            if (bRow[3] != null) {
                return new TPCMessage(AgentlessServerMsgs.HWNAS0006E, (String) bRow[0], (String) bRow[3]);
            }
        }
        return null;
    }

    public String deleteAgentlessServer(int computerID) throws TPCRemoteException, TPCServerException {
        try (Db mDb = new Db()) {
            String mName = hostName(mDb, computerID);
            if (mName == null) {
                throw new TPCServerException(new TPCMessage("HWN020003E", "computerID " + computerID));
            }
            List<Object> mVolumes = mDb.column("SELECT PHYSICAL_VOLUME_ID FROM T_RES_VIEW_SSLUNCMP WHERE COMPUTER_ID = ?", computerID);
            removeVolumes(mDb, computerID, mVolumes);
            List<Object> mPorts = mDb.column(SELECT_SERVER_PORTS, computerID);
            if (!mPorts.isEmpty()) {
                mDb.update(String.format(DELETE_T_RES_CONTROLLER, marks(mPorts.size())), prepend(computerID, mPorts));
            }
            mDb.update(UPDATE_VM_HOST_ID, computerID);
            mDb.update(DELETE_T_STAT_COMPUTER, computerID);
            mDb.update(DELETE_T_RES_HOST, computerID);
            mDb.commit();
            return "OK";
        }
    }

    public List<AgentlessServerResult> deleteAgentlessServers(String[] hostName) throws TPCRemoteException, TPCServerException {
        List<AgentlessServerResult> mResults = new ArrayList<AgentlessServerResult>();
        for (String bName : hostName) {
            List<Object> mIds;
            try (Db mDb = new Db()) {
                mIds = mDb.column(SELECT_SERVER_BY_NAME, bName.toUpperCase(), bName.toUpperCase());
            }
            for (Object bId : mIds) {
                int mId = ((Number) bId).intValue();
                if (isAgentlessServer(mId)) {
                    deleteAgentlessServer(mId);
                    mResults.add(new AgentlessServerResult(mId, bName, new TPCMessage(AgentlessServerMsgs.HWNAS0002I, bName)));
                }
            }
        }
        return mResults;
    }

    public boolean isAgentlessServer(int computerID) throws TPCRemoteException, TPCServerException {
        try (Db mDb = new Db()) {
            return hostName(mDb, computerID) != null;
        }
    }

    private static String hostName(Db pDb, int pComputerId) throws TPCServerException {
        List<Object> mNames = pDb.column(SELECT_AGENTLESS_SERVER_HOST_NAME, pComputerId);
        return mNames.isEmpty() ? null : (String) mNames.get(0);
    }

    // ---- suggestions and checks ----------------------------------------------------------------

    public List<Map<String, List<String>>> getSuggestedPorts(String hostname, String ipAddress)
            throws TPCRemoteException, TPCServerException {
        return getHostPortInfo(new String[0], hostname == null ? ipAddress : hostname);
    }

    public String getSuggestedHostName(String[] portNames) throws TPCRemoteException, TPCServerException {
        if (portNames == null || portNames.length == 0) {
            return null;
        }
        try (Db mDb = new Db()) {
            List<Object> mNames = mDb.column(String.format(SELECT_SUGGESTED_HOST_NAME, marks(portNames.length)), (Object[]) portNames);
            return mNames.isEmpty() ? null : (String) mNames.get(0);
        }
    }

    public List<Map<String, List<String>>> getHostPortInfo(String hostname, String portIP) throws TPCRemoteException, TPCServerException {
        return getHostPortInfo(new String[] { portIP }, hostname);
    }

    /**
     * The ports asked for and those that storage systems' host definitions or aliases give the
     * host name (SELECT_PORT_INFO): a map of each port to its server, switch, storage system, host
     * definition and HBA ("" where none), then a map of "hostName" to the host name asked for.
     */
    public List<Map<String, List<String>>> getHostPortInfo(String[] ports, String ipAddress) throws TPCRemoteException, TPCServerException {
        String mHost = ipAddress == null ? "" : ipAddress.toUpperCase();
        String[] mPorts = ports.length == 0 ? new String[] { "" } : ports;
        Object[] mParams = Arrays.copyOf(mPorts, mPorts.length + 2, Object[].class);
        mParams[mPorts.length] = mHost + "%";
        mParams[mPorts.length + 1] = mHost;
        Map<String, List<String>> mPortInfo = new HashMap<String, List<String>>();
        try (Db mDb = new Db()) {
            for (Object[] bRow : mDb.rows(String.format(SELECT_PORT_INFO, marks(mPorts.length)), mParams)) {
                if (bRow[0] != null) {
                    mPortInfo.put((String) bRow[0], Arrays.asList(text(bRow[1]), text(bRow[2]), text(bRow[3]), text(bRow[4]), text(bRow[6])));
                }
            }
        }
        Map<String, List<String>> mAsked = new HashMap<String, List<String>>();
        mAsked.put("hostName", Collections.singletonList(ipAddress));
        return Arrays.asList(mPortInfo, mAsked);
    }

    private static String text(Object pValue) {
        return pValue == null ? "" : pValue.toString().trim();
    }

    // ---- changes -------------------------------------------------------------------------------

    public void changeHostName(int oldHostNameComputerId, String newHostName) throws TPCRemoteException, TPCServerException {
        int mDot = newHostName.indexOf('.');
        change(UPDATE_SERVER_HOST_NAME, newHostName, newHostName, mDot < 0 ? newHostName : newHostName.substring(0, mDot),
                mDot < 0 ? "" : newHostName.substring(mDot + 1), oldHostNameComputerId);
    }

    public void changeIpAddress(int computerId, String newIpAddress) throws TPCRemoteException, TPCServerException {
        change(UPDATE_SERVER_IP_ADDRESS, newIpAddress, computerId);
    }

    public void changeOsType(int computerId, short osType) throws TPCRemoteException, TPCServerException {
        change(UPDATE_T_RES_HOST_OS_TYPE, osType, computerId);
        change(UPDATE_T_STAT_COMPUTER_OS_TYPE, osType, computerId);
    }

    public void changeMachineType(int computerId, boolean isVM) throws TPCRemoteException, TPCServerException {
        change(UPDATE_SERVER_MACHINE_TYPE, isVM ? 1 : 0, computerId);
    }

    private void change(String pSql, Object... pParams) throws TPCServerException {
        try (Db mDb = new Db()) {
            mDb.update(pSql, pParams);
            mDb.commit();
        }
    }

    /** Gives the server the ports (refused when another server, a switch or a storage system holds one) and their volumes. */
    public void addPorts(int computerID, String[] portNames) throws TPCRemoteException, TPCServerException {
        try (Db mDb = new Db()) {
            TPCMessage mTaken = takenPort(mDb, portNames, computerID);
            if (mTaken != null) {
                throw new TPCRemoteException(mTaken);
            }
            List<Object> mHeld = mDb.column(SELECT_SERVER_PORTS, computerID);
            Set<String> mNew = new LinkedHashSet<String>(Arrays.asList(portNames));
            mNew.removeAll(mHeld);
            addControllers(mDb, computerID, mNew.toArray(new String[0]));
            census(mDb, computerID);
            mDb.commit();
        }
    }

    public void removePorts(int computerId, String[] portNames) throws TPCRemoteException, TPCServerException {
        if (portNames.length == 0) {
            return;
        }
        try (Db mDb = new Db()) {
            List<Object> mGone = mDb.column(String.format(SELECT_PORT_REMOVED_SERVER_VOLUMES, marks(portNames.length)),
                    prepend(computerId, prepend(computerId, Arrays.asList((Object[]) portNames))));
            removeVolumes(mDb, computerId, mGone);
            mDb.update(String.format(DELETE_T_RES_CONTROLLER, marks(portNames.length)), prepend(computerId, Arrays.asList((Object[]) portNames)));
            mDb.update(UPDATE_SERVER_CAPACITY, computerId, computerId);
            mDb.commit();
        }
    }

    private static void addControllers(Db pDb, int pComputerId, String[] pPorts) throws TPCServerException {
        for (String bPort : pPorts) {
            pDb.update(INSERT_T_RES_CONTROLLER, pComputerId, pDb.newId(), bPort, "", CONTROLLER_TYPE_FC);
        }
    }

    // ---- post processing -----------------------------------------------------------------------

    public boolean provisioningPostProcessing(String hostname, String[] portnames)
            throws MissingParameterException, InvalidParameterException, TPCServerException, TPCRemoteException {
        if (hostname == null) {
            throw new MissingParameterException(1, new TPCMessage("HWN020002E", "hostname"));
        }
        try (Db mDb = new Db()) {
            for (Object bId : mDb.column(SELECT_SERVER_BY_NAME, hostname.toUpperCase(), hostname.toUpperCase())) {
                if (hostName(mDb, ((Number) bId).intValue()) != null) {
                    census(mDb, ((Number) bId).intValue());
                }
            }
            mDb.commit();
        }
        fabricPostProcessing();
        return true;
    }

    /** The census of the agentless servers whose ports the storage system (DEVICEID, its subsystem id) has. */
    public void subsystemPostProcessing(Map<String, Object> properties) throws TPCRemoteException, TPCServerException {
        Object mSubsystem = properties.get("DEVICEID");
        if (mSubsystem == null) {
            throw new MissingParameterException(1, new TPCMessage("HWN020002E", "DEVICEID"));
        }
        censusOf(SELECT_AGENTLESS_SERVERS_WITH_SUBSYSTEM_PORTS, Integer.valueOf(mSubsystem.toString().trim()));
    }

    public void subsystemPostProcessing(Map<String, Object> properties, ILoggerAndITracer loggerAndTracer)
            throws TPCRemoteException, TPCServerException {
        subsystemPostProcessing(properties);
    }

    /** The census of the agentless servers whose ports are attached to switches; the HBA ports that came up beside theirs join them. */
    public void fabricPostProcessing() throws TPCRemoteException, TPCServerException {
        Map<Integer, List<String>> mNewPorts = new HashMap<Integer, List<String>>();
        try (Db mDb = new Db()) {
            for (Object[] bRow : mDb.rows(SELECT_UPDATED_HBA_PORTS)) {
                mNewPorts.computeIfAbsent(((Number) bRow[0]).intValue(), k -> new ArrayList<String>()).add((String) bRow[1]);
            }
        }
        for (Map.Entry<Integer, List<String>> bServer : mNewPorts.entrySet()) {
            addPorts(bServer.getKey(), bServer.getValue().toArray(new String[0]));
        }
        censusOf(SELECT_AGENTLESS_SERVERS_WITH_FABRIC_PORTS);
    }

    /** After an agent's probe of the server: the agentless servers that hold its ports are that server, and go. */
    public void sraPostProcessing(int computerId) throws TPCRemoteException, TPCServerException {
        Set<Integer> mServers = new LinkedHashSet<Integer>();
        try (Db mDb = new Db()) {
            for (Object[] bRow : mDb.rows(SELECT_AGENTLESS_SERVERS_WITH_SRA_PORTS, computerId)) {
                mServers.add(((Number) bRow[0]).intValue());
            }
        }
        mServers.remove(computerId);
        for (int bServer : mServers) {
            deleteAgentlessServer(bServer);
        }
    }

    private void censusOf(String pSelect, Object... pParams) throws TPCServerException {
        try (Db mDb = new Db()) {
            Set<Integer> mServers = new LinkedHashSet<Integer>();
            for (Object[] bRow : mDb.rows(pSelect, pParams)) {
                mServers.add(((Number) bRow[0]).intValue());
            }
            for (int bServer : mServers) {
                census(mDb, bServer);
            }
            mDb.commit();
            traceLogger.text(IRecordType.TYPE_INFO, className, "censusOf", "census of agentless servers " + mServers);
        }
    }

    /**
     * The server's disks follow the volumes mapped to its ports: new volumes become its disks,
     * volumes no longer mapped go, changed capacities are taken over, and the server's disk capacity
     * is summed again.
     */
    private void census(Db pDb, int pComputerId) throws TPCServerException {
        Timestamp mNow = new Timestamp(System.currentTimeMillis());
        Map<Object, List<Object[]>> mPaths = new HashMap<Object, List<Object[]>>();
        for (Object[] bPath : pDb.rows(SELECT_VOLUME_TO_PORT_ASSIGNMENT, pComputerId)) {
            mPaths.computeIfAbsent(bPath[1], k -> new ArrayList<Object[]>()).add(bPath);
        }
        for (Object[] bVolume : pDb.rows(SELECT_NEW_SERVER_VOLUMES, pComputerId, pComputerId)) {
            Object mSvid = bVolume[0];
            int mDiskId = pDb.newId();
            List<Object[]> mLun = pDb.rows("SELECT SUBSYSTEM_ID FROM T_RES_STORAGE_VOLUME WHERE SVID = ?", mSvid);
            Object mSubsystemId = mLun.isEmpty() ? -1 : mLun.get(0)[0];
            pDb.update(INSERT_T_RES_PHYSICAL_VOLUME, mDiskId, bVolume[1], bVolume[2], bVolume[4], bVolume[6], String.valueOf(mSubsystemId),
                    bVolume[3], bVolume[1], mNow, mNow, 1);
            pDb.update(INSERT_T_STAT_DISK, mDiskId);
            pDb.update(INSERT_T_STAT_DISK_HIST, mDiskId);
            List<Object[]> mVolumePaths = mPaths.getOrDefault(mSvid, Collections.<Object[]>emptyList());
            String mName = mVolumePaths.isEmpty() ? String.valueOf(bVolume[1]) : String.valueOf(mVolumePaths.get(0)[3]);
            pDb.update(INSERT_T_RES_SHARE, pComputerId, mDiskId, mNow, null, mName);
            pDb.update(INSERT_T_RES_VIEW_SSLUNCMP, pComputerId, mDiskId, mSubsystemId, mSvid, String.valueOf(bVolume[1]));
            for (Object[] bPath : mVolumePaths) {
                pDb.update(INSERT_T_RES_DEV_ACCESS, bPath[0], mDiskId, bPath[2], "0", bPath[2], 0, 1, 1);
            }
        }
        removeVolumes(pDb, pComputerId, pDb.column(SELECT_ALL_REMOVED_SERVER_VOLUMES, pComputerId, pComputerId));
        for (Object[] bChanged : pDb.rows(SELECT_SERVER_CHANGED_DISK_CAPACITY, pComputerId)) {
            pDb.update(UPDATE_PHYSICAL_VOLUME_CAPACITY, bChanged[1], bChanged[0]);
            pDb.update(UPDATE_STAT_DISK_CAPACITY, bChanged[1], bChanged[0]);
            pDb.update(UPDATE_STAT_DISK_HIST_CAPACITY, bChanged[1], bChanged[0]);
        }
        pDb.update(UPDATE_SERVER_CAPACITY, pComputerId, pComputerId);
    }

    /** Takes the disks away from the server; a disk that other servers share stays, one use less. */
    private static void removeVolumes(Db pDb, int pComputerId, List<Object> pDisks) throws TPCServerException {
        if (pDisks.isEmpty()) {
            return;
        }
        String mMarks = marks(pDisks.size());
        Object[] mWithServer = prepend(pComputerId, pDisks);
        pDb.update(String.format(DELETE_T_RES_DEV_ACCESS, mMarks), mWithServer);
        pDb.update(String.format(DELETE_T_RES_VIEW_SSLUNCMP, mMarks), mWithServer);
        pDb.update(String.format(DELETE_T_RES_SHARE, mMarks), mWithServer);
        List<Object> mOwn = new ArrayList<Object>(pDisks);
        for (Object[] bShared : pDb.rows(String.format(SELECT_CLUSTERED_PHYSICAL_VOLUME_IDS, mMarks), pDisks.toArray())) {
            pDb.update(UPDATE_PHYSICAL_VOLUME_USE_COUNT, ((Number) bShared[1]).intValue() - 1, bShared[0]);
            mOwn.remove(bShared[0]);
        }
        if (!mOwn.isEmpty()) {
            String mOwnMarks = marks(mOwn.size());
            pDb.update(String.format(DELETE_T_STAT_DISK_HIST, mOwnMarks), mOwn.toArray());
            pDb.update(String.format(DELETE_T_STAT_DISK, mOwnMarks), mOwn.toArray());
            pDb.update(String.format(DELETE_T_RES_PHYSICAL_VOLUME, mOwnMarks), mOwn.toArray());
        }
    }

    private static String marks(int pCount) {
        return String.join(", ", Collections.nCopies(pCount, "?"));
    }

    private static Object[] prepend(Object pFirst, List<?> pRest) {
        List<Object> mAll = new ArrayList<Object>();
        mAll.add(pFirst);
        mAll.addAll(pRest);
        return mAll.toArray();
    }

    private static Object[] prepend(Object pFirst, Object[] pRest) {
        return prepend(pFirst, Arrays.asList(pRest));
    }

    /** One connection of the repository's pool; rolled back on close unless committed. */
    private static final class Db implements AutoCloseable {

        private final DBConnection con;

        Db() throws TPCServerException {
            try {
                con = ServiceUtils.getConnectionOrException();
            } catch (SQLException e) {
                throw failure(e);
            }
        }

        List<Object[]> rows(String pSql, Object... pParams) throws TPCServerException {
            List<Object[]> mRows = new ArrayList<Object[]>();
            try (DBPreparedStatement mPs = con.prepareStatement(pSql)) {
                bind(mPs, pParams);
                try (DBResultSet mRs = mPs.executeQuery()) {
                    int mColumns = mRs.getMetaData().getColumnCount();
                    while (mRs.next()) {
                        Object[] mRow = new Object[mColumns];
                        for (int i = 0; i < mColumns; i++) {
                            mRow[i] = mRs.getObject(i + 1);
                        }
                        mRows.add(mRow);
                    }
                }
            } catch (SQLException e) {
                throw failure(e);
            }
            return mRows;
        }

        List<Object> column(String pSql, Object... pParams) throws TPCServerException {
            List<Object> mValues = new ArrayList<Object>();
            for (Object[] bRow : rows(pSql, pParams)) {
                mValues.add(bRow[0] instanceof String ? ((String) bRow[0]).trim() : bRow[0]);
            }
            return mValues;
        }

        int update(String pSql, Object... pParams) throws TPCServerException {
            try (DBPreparedStatement mPs = con.prepareStatement(pSql)) {
                bind(mPs, pParams);
                return mPs.executeUpdate();
            } catch (SQLException e) {
                throw failure(e);
            }
        }

        int newId() throws TPCServerException {
            try {
                return AutoIdentifier.getIdentifier(AutoIdentifier.RESOURCE_ID, 1);
            } catch (SQLException e) {
                throw failure(e);
            }
        }

        void commit() throws TPCServerException {
            try {
                con.commit();
            } catch (SQLException e) {
                throw failure(e);
            }
        }

        public void close() {
            try {
                try {
                    con.rollback();
                } finally {
                    con.close();
                }
            } catch (SQLException e) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "close", e);
            }
        }

        private static void bind(DBPreparedStatement pPs, Object[] pParams) throws SQLException {
            for (int i = 0; i < pParams.length; i++) {
                pPs.setObject(i + 1, pParams[i]);
            }
        }

        private static TPCServerException failure(SQLException pCause) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "repository", pCause);
            return new TPCServerException(new TPCMessage("HWN021802E", pCause.getMessage()), pCause);
        }
    }

    // ---- the service ---------------------------------------------------------------------------

    public boolean startup() {
        status.setRunStatus(Status.RUNNING);
        return true;
    }

    public boolean shutdown() {
        status.setRunStatus(Status.STOPPED);
        return true;
    }

    public String getVersion() {
        return "5.2.4.1";
    }

    public String getName() {
        return SERVICE_NAME;
    }

    public boolean saveState() {
        return true;
    }

    public boolean restore() {
        return true;
    }

    public boolean remove() {
        return true;
    }

    public String getDescription() {
        return getLocalizedDescription(Locale.getDefault());
    }

    public Status getStatus() {
        return status;
    }

    public String getStats() {
        return " ";
    }

    public String getLocalizedName(Locale locale) {
        return ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale).getString("AgentlessServerService_Name");
    }

    public String getLocalizedDescription(Locale locale) {
        return ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale).getString("AgentlessServerService_Description");
    }
}
