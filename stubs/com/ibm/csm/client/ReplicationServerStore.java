// Stand-in only (no such class in the copy services library): the state of a copy-services server
// (a server that commands storage systems), kept in this process, that the stand-in clients
// CSMClient and ReplicationClient answer from. A host or test opens one at the server's address and
// fills in its storage systems, connections and catalog elements; sessions and copy sets are made
// through the clients.
package com.ibm.csm.client;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.command.SnapGroupCommandContext;
import com.ibm.csm.common.hw.base.GenericPathIdentification;
import com.ibm.csm.common.hw.base.ess.ESSPPRCCandidatePath;
import com.ibm.csm.common.hw.results.GenericPathStateResult;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.options.CreateSnapShotOptions;
import com.ibm.csm.common.policy.CopyRules;
import com.ibm.csm.common.progress.Progress;
import com.ibm.csm.common.progress.TimeEstimate;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SessionAttributes;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionList;
import com.ibm.csm.common.results.query.SessionOverview;
import com.ibm.csm.common.results.query.SessionSnapGroupsInfo;
import com.ibm.csm.common.results.query.SessionVolumeMap;
import com.ibm.csm.common.results.query.SessionVolumeMapResult;
import com.ibm.csm.common.results.query.SnapshotInfo;
import com.ibm.replication.ClientException;
import com.ibm.replication.ModifyConnectionException;
import com.ibm.replication.ResourceNotFoundException;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.StorageSystemType;
import com.ibm.replication.hw.Volume;
import com.ibm.replication.hw.conn.Connection;
import com.ibm.replication.util.LoggingUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReplicationServerStore implements SessionMgrInterface {

    private static final Map<String, ReplicationServerStore> SERVERS = new ConcurrentHashMap<>();

    private final String host;
    private final int port;
    private String user;
    private String password;
    private final List<StorageSystem> storageSystems = new ArrayList<>();
    private final List<Connection> connections = new ArrayList<>();
    private final List<Element> elements = new ArrayList<>();
    private final List<GenericPathIdentification> genericPaths = new ArrayList<>();
    private final List<ESSPPRCCandidatePath> candidatePaths = new ArrayList<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();

    /** A session: its copy sets by id, state, whether its copies run, snapshot groups and settings. */
    private static final class Session {
        final String name;
        final String type;
        final String description;
        final Map<String, CopySet> copysets = new LinkedHashMap<>();
        final Map<String, SnapshotInfo> snapshotGroups = new LinkedHashMap<>();
        final Map<SessionAttributes.Attribute, SessionAttributes.Value> attributes =
                new EnumMap<>(SessionAttributes.Attribute.class);
        String state = "Defined";
        boolean shadowing;

        Session(String name, String type, String description) {
            this.name = name;
            this.type = type;
            this.description = description;
        }
    }

    private ReplicationServerStore(String host, int port) {
        this.host = host;
        this.port = port;
    }

    private static String key(String host, int port) {
        return host.toLowerCase() + ":" + port;
    }

    /** The server at the address, made empty on first use. */
    public static ReplicationServerStore open(String host, int port) {
        return SERVERS.computeIfAbsent(key(host, port), k -> new ReplicationServerStore(host, port));
    }

    /** Takes the server at the address away; its clients can no longer reach it. */
    public static void close(String host, int port) {
        SERVERS.remove(key(host, port));
    }

    /** The server at the address, or null. */
    public static ReplicationServerStore find(String host, int port) {
        return SERVERS.get(key(host, port));
    }

    /** The server on the host (any port), or null. */
    static ReplicationServerStore findByHost(String host) {
        for (ReplicationServerStore store : SERVERS.values()) {
            if (store.host.equalsIgnoreCase(host)) {
                return store;
            }
        }
        return null;
    }

    /** A copy-services client on this server (for the replication client). */
    public static CSMClient client(ReplicationServerStore store) {
        return new CSMClient(store);
    }

    boolean isOpen() {
        return SERVERS.get(key(host, port)) == this;
    }

    /** The user the server takes; without one it takes any. */
    public synchronized void setCredentials(String user, String password) {
        this.user = user;
        this.password = password;
    }

    synchronized boolean accepts(String givenUser, String givenPassword) {
        return user == null || (user.equals(givenUser) && String.valueOf(password).equals(givenPassword));
    }

    public synchronized void addStorageSystem(StorageSystem system) {
        storageSystems.add(system);
    }

    public synchronized void addElement(Element element) {
        elements.add(element);
    }

    public synchronized void addGenericPath(String sourceCluster, String targetCluster) {
        genericPaths.add(new GenericPathIdentification(sourceCluster, targetCluster));
    }

    public synchronized void addCandidatePath(ESSPPRCCandidatePath path) {
        candidatePaths.add(path);
    }

    /** Sets a setting of a session, such as the pool (an Element) of its H1 snapshots. */
    public synchronized void setSessionAttribute(String sessionName, SessionAttributes.Attribute attribute, Object value)
            throws CSMException {
        session(sessionName).attributes.put(attribute, new SessionAttributes.Value(value));
    }

    // ---- storage systems and connections (StorageSystemService)

    public synchronized List<Connection> connections() {
        return new ArrayList<>(connections);
    }

    public synchronized List<StorageSystem> storageSystems() {
        return new ArrayList<>(storageSystems);
    }

    public synchronized void addConnection(Connection connection) throws ClientException {
        if (findConnection(connection.getIdentifier()) != null) {
            throw new ClientException("connection " + connection.getIdentifier() + " exists");
        }
        connections.add(connection);
        LoggingUtils.LOGGER.fine("connection added: " + connection);
    }

    public synchronized void modifyConnection(Connection connection) throws ModifyConnectionException, ResourceNotFoundException {
        Connection old = findConnection(connection.getIdentifier());
        if (old == null) {
            throw new ResourceNotFoundException("no connection " + connection.getIdentifier());
        }
        if (old.getType() != connection.getType()) {
            throw new ModifyConnectionException("connection " + old.getIdentifier() + " is of type " + old.getType());
        }
        connections.set(connections.indexOf(old), connection);
        LoggingUtils.LOGGER.fine("connection changed: " + connection);
    }

    private Connection findConnection(String identifier) {
        for (Connection connection : connections) {
            if (connection.getIdentifier().equalsIgnoreCase(identifier)) {
                return connection;
            }
        }
        return null;
    }

    public synchronized StorageSystem findStorageSystem(StorageSystemType type, String serialOrName) {
        for (StorageSystem system : storageSystems) {
            if (system.getStorageSystemType() == type && system.getSerial().equalsIgnoreCase(serialOrName)) {
                return system;
            }
        }
        return null;
    }

    private StorageSystem systemOfVolume(String volumeId) {
        for (StorageSystem system : storageSystems) {
            if (volumeId.toUpperCase().startsWith(system.getVolumeElementID(""))) {
                return system;
            }
        }
        return null;
    }

    // ---- element catalog and hardware requests

    public synchronized ElementCatalogResult getElement(Hashtable<String, String> query) {
        List<Element> found = new ArrayList<>();
        for (Element element : elements) {
            boolean match = true;
            for (Map.Entry<String, String> term : query.entrySet()) {
                String value = field(element, term.getKey());
                match &= value != null && value.equalsIgnoreCase(term.getValue());
            }
            if (match) {
                found.add(element);
            }
        }
        return new ElementCatalogResult(found.toArray(new Element[0]));
    }

    private static String field(Element element, String name) {
        switch (name) {
            case "elementID": return element.getElementID();
            case "elementType": return element.getElementType();
            case "internalName": return element.getInternalName();
            case "nickname": return element.getNickname();
            case "superParentID": return element.getSuperParentID();
            default: return null;
        }
    }

    public synchronized ServerMappingResult refresh(String device) throws CSMException {
        for (StorageSystem system : storageSystems) {
            if (system.getBoxElementID().equalsIgnoreCase(device)) {
                LoggingUtils.LOGGER.fine("configuration read again: " + device);
                return new ServerMappingResult(device, true);
            }
        }
        throw new CSMException("no storage system " + device);
    }

    public synchronized GenericPathStateResult genericPaths() {
        return new GenericPathStateResult(genericPaths.toArray(new GenericPathIdentification[0]));
    }

    public synchronized QueryCandidatePathsResult candidatePaths(String sourceBox, String targetBox) {
        List<ESSPPRCCandidatePath> found = new ArrayList<>();
        for (ESSPPRCCandidatePath path : candidatePaths) {
            if (path.getSourceBoxName().equalsIgnoreCase(sourceBox) && path.getTargetBoxName().equalsIgnoreCase(targetBox)) {
                found.add(path);
            }
        }
        return new QueryCandidatePathsResult(found.toArray(new ESSPPRCCandidatePath[0]));
    }

    // ---- sessions (SessionMgrInterface)

    private Session session(String name) throws CSMException {
        Session session = sessions.get(name);
        if (session == null) {
            throw new CSMException("no session " + name);
        }
        return session;
    }

    private static RMCmdResult result(int type, String message) {
        LoggingUtils.LOGGER.fine(message);
        return new RMCmdResult(new CmdResult(type, message));
    }

    @Override
    public synchronized RMCmdResult createSession(String sessionName, String sessionType, String description) {
        if (sessions.containsKey(sessionName)) {
            return result(CmdResult.ERROR, "session " + sessionName + " exists");
        }
        sessions.put(sessionName, new Session(sessionName, sessionType, description));
        return result(CmdResult.INFO, "session " + sessionName + " of type " + sessionType + " created");
    }

    @Override
    public synchronized RMCmdResult destroySession(String sessionName) {
        Session session = sessions.get(sessionName);
        if (session == null) {
            return result(CmdResult.ERROR, "no session " + sessionName);
        }
        if (session.shadowing) {
            return result(CmdResult.ERROR, "session " + sessionName + " is " + session.state + "; terminate it first");
        }
        sessions.remove(sessionName);
        return result(CmdResult.INFO, "session " + sessionName + " removed");
    }

    @Override
    public synchronized RMCmdResult createCopyset(String sessionName, CopySet[] copysets) {
        Session session = sessions.get(sessionName);
        if (session == null) {
            return result(CmdResult.ERROR, "no session " + sessionName);
        }
        List<CmdResult> results = new ArrayList<>();
        for (CopySet copyset : copysets) {
            String id = copyset.getCopySetID();
            if (id == null || copyset.getElements().contains(null)) {
                results.add(new CmdResult(CmdResult.ERROR, "copy set without its volumes"));
            } else if (session.copysets.containsKey(id.toUpperCase())) {
                results.add(new CmdResult(CmdResult.ERROR, "copy set " + id + " is in session " + sessionName));
            } else {
                session.copysets.put(id.toUpperCase(), copyset);
                results.add(new CmdResult(CmdResult.INFO, "copy set " + id + " added to session " + sessionName));
            }
        }
        LoggingUtils.LOGGER.fine(results.toString());
        return new RMCmdResult(results.toArray(new CmdResult[0]));
    }

    @Override
    public synchronized RMCmdResult destroyCopyset(String sessionName, String[] copysetIDs, boolean removeHardware) {
        Session session = sessions.get(sessionName);
        if (session == null) {
            return result(CmdResult.ERROR, "no session " + sessionName);
        }
        List<CmdResult> results = new ArrayList<>();
        for (String id : copysetIDs) {
            boolean removed = session.copysets.remove(id.toUpperCase()) != null;
            results.add(new CmdResult(removed ? CmdResult.INFO : CmdResult.ERROR,
                    (removed ? "copy set " + id + " removed from session " : "no copy set " + id + " in session ")
                            + sessionName));
        }
        LoggingUtils.LOGGER.fine(results.toString());
        return new RMCmdResult(results.toArray(new CmdResult[0]));
    }

    @Override
    public synchronized SessionInfo getSessionInfo(String sessionName) {
        Session session = sessions.get(sessionName);
        if (session == null) {
            return new SessionInfo(sessionName);
        }
        SequenceInfo[] sequences = sequences(session);
        int status = session.copysets.isEmpty() ? 1 : 0;
        if ("Snapshot".equals(session.type)) {
            SessionAttributes.Value pool = session.attributes.get(SessionAttributes.Attribute.h1Pool);
            return new SessionSnapGroupsInfo(session.name, session.type, session.description, session.state, status,
                    sequences, new EnumMap<>(session.attributes), pool == null ? null : (Element) pool.getValue());
        }
        return new SessionInfo(session.name, session.type, session.description, session.state, status, sequences,
                new EnumMap<>(session.attributes));
    }

    /** The copy directions of a session: H1 to each other role ("H1-S1" for a snapshot session). */
    private static SequenceInfo[] sequences(Session session) {
        CopyRules rules = CopyRules.forType(session.type);
        List<SequenceInfo> sequences = new ArrayList<>();
        Progress progress = session.shadowing ? new Progress(100, new TimeEstimate(System.currentTimeMillis())) : null;
        for (int i = 1; rules.getRole(i) != null; i++) {
            sequences.add(new SequenceInfo(rules.getRole(0) + "-" + rules.getRole(i), session.shadowing, progress));
        }
        if (sequences.isEmpty()) {
            sequences.add(new SequenceInfo(rules.getRole(0) + "-S1", session.shadowing, progress));
        }
        return sequences.toArray(new SequenceInfo[0]);
    }

    @Override
    public synchronized SessionList getSessionOverviews() {
        List<SessionOverview> overviews = new ArrayList<>();
        for (Session session : sessions.values()) {
            overviews.add(new SessionOverview(session.name, session.copysets.size()));
        }
        return new SessionList(overviews.toArray(new SessionOverview[0]));
    }

    @Override
    public synchronized CopysetInfo getAllCopysets(String sessionName) throws CSMException {
        return new CopysetInfo(session(sessionName).copysets.values().toArray(new CopySet[0]));
    }

    @Override
    public synchronized SequenceInfo getSequenceInfo(String sessionName, String sequenceName) throws CSMException {
        for (SequenceInfo sequence : sequences(session(sessionName))) {
            if (sequence.getSequenceName().equalsIgnoreCase(sequenceName)) {
                return sequence;
            }
        }
        throw new CSMException("no sequence " + sequenceName + " in session " + sessionName);
    }

    @Override
    public synchronized SnapshotInfo getSnapshotInfo(String sessionName, String groupName) throws CSMException {
        SnapshotInfo info = session(sessionName).snapshotGroups.get(groupName);
        if (info == null) {
            throw new CSMException("no snapshot group " + groupName + " in session " + sessionName);
        }
        return info;
    }

    @Override
    public synchronized SessionVolumeMapResult getSessionInfoByVolume(String volumeIdentifier) {
        return getSessionInfoByVolume(volumeIdentifier, null);
    }

    @Override
    public synchronized SessionVolumeMapResult getSessionInfoByVolume(String volumeIdentifier, List<String> sessionTypes) {
        ArrayList<SessionVolumeMap> maps = new ArrayList<>();
        boolean known = systemOfVolume(volumeIdentifier) != null;
        for (Session session : sessions.values()) {
            if (sessionTypes != null && !sessionTypes.contains(session.type)) {
                continue;
            }
            CopyRules rules = CopyRules.forType(session.type);
            for (CopySet copyset : session.copysets.values()) {
                List<Element> members = copyset.getElements();
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getElementID().equalsIgnoreCase(volumeIdentifier)) {
                        maps.add(new SessionVolumeMap(getSessionInfo(session.name), rules.getRole(i)));
                        known = true;
                    }
                }
            }
        }
        return new SessionVolumeMapResult(known, maps);
    }

    @Override
    public synchronized boolean isStorageSystemInUse(StorageSystem system) throws CSMException {
        if (findStorageSystem(system.getStorageSystemType(), system.getSerial()) == null) {
            throw new CSMException("no storage system " + system);
        }
        String prefix = system.getVolumeElementID("");
        for (Session session : sessions.values()) {
            for (CopySet copyset : session.copysets.values()) {
                for (Element element : copyset.getElements()) {
                    if (element.getElementID().toUpperCase().startsWith(prefix)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public synchronized boolean isVolumeInUse(Volume volume) throws ResourceNotFoundException {
        if (systemOfVolume(volume.getIdentifier()) == null) {
            throw new ResourceNotFoundException("no storage system of volume " + volume);
        }
        return !getSessionInfoByVolume(volume.getIdentifier()).getSessionVolumeMap().isEmpty();
    }

    @Override
    public synchronized RMCmdResult runCommand(String sessionName, String command) {
        return runCommand(sessionName, command, null);
    }

    /**
     * Start (to any site), Flash and Create Snapshot start the session's copies; Create Snapshot
     * also makes a snapshot group; Terminate stops them.
     */
    @Override
    public synchronized RMCmdResult runCommand(String sessionName, String command, CreateSnapShotOptions options) {
        Session session = sessions.get(sessionName);
        if (session == null) {
            return result(CmdResult.ERROR, "no session " + sessionName);
        }
        if (command.equals("Terminate")) {
            session.shadowing = false;
            session.state = "Defined";
        } else if (command.startsWith("Start") || command.equals("Flash") || command.equals("Create Snapshot")) {
            if (session.copysets.isEmpty()) {
                return result(CmdResult.ERROR, "session " + sessionName + " has no copy sets");
            }
            session.shadowing = true;
            session.state = command.startsWith("Start") ? "Prepared" : "Target Available";
            if (command.equals("Create Snapshot")) {
                String group = options != null ? options.getGroupName()
                        : sessionName + "_" + (session.snapshotGroups.size() + 1);
                session.snapshotGroups.put(group, new SnapshotInfo(sessionName, group,
                        options == null || options.getPriority() == null ? null : options.getPriority().name(),
                        System.currentTimeMillis()));
            }
        } else {
            return result(CmdResult.ERROR, "command " + command + " is not offered by session " + sessionName);
        }
        return result(CmdResult.INFO, command + " run on session " + sessionName + ", now " + session.state);
    }

    @Override
    public synchronized RMCmdResult runSnapGroupCommand(SnapGroupCommandContext context) {
        Session session = sessions.get(context.getSessionName());
        if (session == null) {
            return result(CmdResult.ERROR, "no session " + context.getSessionName());
        }
        if (!context.getCommand().equals("Disband")) {
            return result(CmdResult.ERROR, "command " + context.getCommand() + " is not offered on snapshot groups");
        }
        List<CmdResult> results = new ArrayList<>();
        for (String group : context.getGroupNames()) {
            boolean removed = session.snapshotGroups.remove(group) != null;
            results.add(new CmdResult(removed ? CmdResult.INFO : CmdResult.ERROR,
                    (removed ? "snapshot group disbanded: " : "no snapshot group ") + group));
        }
        LoggingUtils.LOGGER.fine(results.toString());
        return new RMCmdResult(results.toArray(new CmdResult[0]));
    }
}
