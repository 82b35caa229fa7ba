// Stand-in for CSMClient of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.client;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.command.SnapGroupCommandContext;
import com.ibm.csm.common.communication.AuthenticationParcel;
import com.ibm.csm.common.hw.results.GenericPathStateResult;
import com.ibm.csm.common.hw.results.ServerMappingResult;
import com.ibm.csm.common.hw.results.ess.QueryCandidatePathsResult;
import com.ibm.csm.common.iface.ECMgrInterface;
import com.ibm.csm.common.iface.ESSMgrInterface;
import com.ibm.csm.common.iface.HAMgrInterface;
import com.ibm.csm.common.iface.SVCMgrInterface;
import com.ibm.csm.common.iface.SessionMgrInterface;
import com.ibm.csm.common.iface.XIVMgrInterface;
import com.ibm.csm.common.options.CreateSnapShotOptions;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionList;
import com.ibm.csm.common.results.query.SessionVolumeMapResult;
import com.ibm.csm.common.results.query.SnapshotInfo;
import com.ibm.replication.ResourceNotFoundException;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.Volume;

import java.util.Hashtable;
import java.util.List;

/**
 * A session with the copy-services server: its request interfaces (sessions, element catalog,
 * boxes, clusters, XIV). After shutdown() every request fails with CSMException.
 */
public class CSMClient {

    private final ReplicationServerStore store;
    private volatile boolean open = true;

    /** Logs in to the server on the host with a user and password. */
    public CSMClient(String host, String user, String password) throws CSMClientException {
        store = ReplicationServerStore.findByHost(host);
        if (store == null) {
            throw new CSMClientException("no copy services server on " + host);
        }
        if (!store.accepts(user, password)) {
            throw new CSMClientException("user " + user + " not accepted by " + host);
        }
    }

    /** Logs in to the server at the address with its certificate. */
    public CSMClient(String host, int port, AuthenticationParcel authentication) throws CSMClientException {
        store = ReplicationServerStore.find(host, port);
        if (store == null) {
            throw new CSMClientException("no copy services server at " + host + ":" + port);
        }
    }

    CSMClient(ReplicationServerStore store) {
        this.store = store;
    }

    private ReplicationServerStore server() throws CSMException {
        if (!open || !store.isOpen()) {
            throw new CSMException("not connected to the copy services server");
        }
        return store;
    }

    public void shutdown() {
        open = false;
    }

    public SessionMgrInterface getSessionMgr() {
        return new SessionMgrInterface() {
            @Override
            public RMCmdResult createSession(String name, String type, String description) throws CSMException {
                return server().createSession(name, type, description);
            }

            @Override
            public RMCmdResult destroySession(String name) throws CSMException {
                return server().destroySession(name);
            }

            @Override
            public RMCmdResult createCopyset(String name, CopySet[] copysets) throws CSMException {
                return server().createCopyset(name, copysets);
            }

            @Override
            public RMCmdResult destroyCopyset(String name, String[] ids, boolean removeHardware) throws CSMException {
                return server().destroyCopyset(name, ids, removeHardware);
            }

            @Override
            public SessionInfo getSessionInfo(String name) throws CSMException {
                return server().getSessionInfo(name);
            }

            @Override
            public SessionList getSessionOverviews() throws CSMException {
                return server().getSessionOverviews();
            }

            @Override
            public CopysetInfo getAllCopysets(String name) throws CSMException {
                return server().getAllCopysets(name);
            }

            @Override
            public SequenceInfo getSequenceInfo(String name, String sequence) throws CSMException {
                return server().getSequenceInfo(name, sequence);
            }

            @Override
            public SnapshotInfo getSnapshotInfo(String name, String group) throws CSMException {
                return server().getSnapshotInfo(name, group);
            }

            @Override
            public SessionVolumeMapResult getSessionInfoByVolume(String volume) throws CSMException {
                return server().getSessionInfoByVolume(volume);
            }

            @Override
            public SessionVolumeMapResult getSessionInfoByVolume(String volume, List<String> types)
                    throws CSMException {
                return server().getSessionInfoByVolume(volume, types);
            }

            @Override
            public boolean isStorageSystemInUse(StorageSystem system) throws CSMException {
                return server().isStorageSystemInUse(system);
            }

            @Override
            public boolean isVolumeInUse(Volume volume) throws CSMException, ResourceNotFoundException {
                return server().isVolumeInUse(volume);
            }

            @Override
            public RMCmdResult runCommand(String name, String command) throws CSMException {
                return server().runCommand(name, command);
            }

            @Override
            public RMCmdResult runCommand(String name, String command, CreateSnapShotOptions options)
                    throws CSMException {
                return server().runCommand(name, command, options);
            }

            @Override
            public RMCmdResult runSnapGroupCommand(SnapGroupCommandContext context) throws CSMException {
                return server().runSnapGroupCommand(context);
            }
        };
    }

    public ECMgrInterface getECMgr() {
        return new ECMgrInterface() {
            @Override
            public ElementCatalogResult getElement(Hashtable<String, String> query) throws CSMException {
                return server().getElement(query);
            }
        };
    }

    public ESSMgrInterface getESSMgr() {
        return new ESSMgrInterface() {
            @Override
            public QueryCandidatePathsResult queryCandidatePaths(int type, String sourceBox, String targetBox)
                    throws CSMException {
                return server().candidatePaths(sourceBox, targetBox);
            }

            @Override
            public QueryCandidatePathsResult queryCandidatePaths(int type, String sourceBox, int sourceLss,
                    int sourcePort, String sourceWwnn, String targetBox, int targetLss, int targetPort,
                    String targetWwnn) throws CSMException {
                return server().candidatePaths(sourceBox, targetBox);
            }

            @Override
            public ServerMappingResult refreshStorageSystemConfigSynchronous(String device) throws CSMException {
                return server().refresh(device);
            }
        };
    }

    public SVCMgrInterface getSVCMgr() {
        return new SVCMgrInterface() {
            @Override
            public GenericPathStateResult queryAllGenericPaths() throws CSMException {
                return server().genericPaths();
            }

            @Override
            public ServerMappingResult refreshStorageSystemConfigSynchronous(String device) throws CSMException {
                return server().refresh(device);
            }
        };
    }

    public XIVMgrInterface getXIVMgr() {
        return device -> server().refresh(device);
    }

    public HAMgrInterface getHAMgr() {
        return new HAMgrInterface() {
        };
    }
}
