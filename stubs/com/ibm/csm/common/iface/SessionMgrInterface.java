// Stand-in for SessionMgrInterface of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.iface;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.command.SnapGroupCommandContext;
import com.ibm.csm.common.options.CreateSnapShotOptions;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.CopysetInfo;
import com.ibm.csm.common.results.query.SequenceInfo;
import com.ibm.csm.common.results.query.SessionInfo;
import com.ibm.csm.common.results.query.SessionList;
import com.ibm.csm.common.results.query.SessionVolumeMapResult;
import com.ibm.csm.common.results.query.SnapshotInfo;
import com.ibm.replication.ResourceNotFoundException;
import com.ibm.replication.hw.StorageSystem;
import com.ibm.replication.hw.Volume;

import java.util.List;

/** The server's replication sessions, their copy sets and the commands run on them. */
public interface SessionMgrInterface {

    RMCmdResult createSession(String sessionName, String sessionType, String description) throws CSMException;

    RMCmdResult destroySession(String sessionName) throws CSMException;

    RMCmdResult createCopyset(String sessionName, CopySet[] copysets) throws CSMException;

    RMCmdResult destroyCopyset(String sessionName, String[] copysetIDs, boolean removeHardwareRelationships)
            throws CSMException;

    SessionInfo getSessionInfo(String sessionName) throws CSMException;

    SessionList getSessionOverviews() throws CSMException;

    CopysetInfo getAllCopysets(String sessionName) throws CSMException;

    SequenceInfo getSequenceInfo(String sessionName, String sequenceName) throws CSMException;

    SnapshotInfo getSnapshotInfo(String sessionName, String groupName) throws CSMException;

    SessionVolumeMapResult getSessionInfoByVolume(String volumeIdentifier) throws CSMException;

    /** The sessions of the given types ("Snapshot", "FC", ...) that hold the volume. */
    SessionVolumeMapResult getSessionInfoByVolume(String volumeIdentifier, List<String> sessionTypes)
            throws CSMException;

    boolean isStorageSystemInUse(StorageSystem system) throws CSMException;

    boolean isVolumeInUse(Volume volume) throws CSMException, ResourceNotFoundException;

    RMCmdResult runCommand(String sessionName, String command) throws CSMException;

    RMCmdResult runCommand(String sessionName, String command, CreateSnapShotOptions options) throws CSMException;

    RMCmdResult runSnapGroupCommand(SnapGroupCommandContext context) throws CSMException;
}
