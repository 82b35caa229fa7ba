/*
 * A serializable LUN record that can be linked into a chain through lunNext. The Packable methods
 * traverse and pack that chain. pack and unpack act only on the attached LogicalDisk, not on the
 * rest of the chain. clone copies the whole chain that follows this node, together with each
 * node's logical disk. The group name is stored raw and translated on every read, with optional
 * trace logging.
 */
package com.syrerio.itsrm.San.common;

import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.GComputer;

import java.io.Serializable;

public class Lun implements Serializable, Packable, Cloneable {

/**
 * A fixed value keeps serialized forms compatible for as long as it stays unchanged.
 */
static final long serialVersionUID = 2053146022022773667L;

public Lun lunNext;

public int lunID;

public int lunDaID;

public String lunDaAlias;

public String lunDaManufacturer;

public String lunDaModel;

public String lunDaSerialNumber;

public String lunName;

public String lunPrimaryName;

public long lunProbeTime;

public LogicalDisk lunLogicalDisk;

public short lunOSType;

public String lunWWN;

public String lunDeviceId;

public boolean lunDetectable;

public boolean lunEncryptable;

public boolean lunEncrypted;

public int lunMdisk_id;

public String lunHBAWWN;

public long lunWorkWWN;

public String lunSSHost;

public int lunAgentID;

public short lunAgentOSType;

public int lunDiskID;

public String lunDiskPath;

public long lunDiskCapacity;

public long lunDiskFreespace;

public long lunRealCapacity;

/**
 * Transient, so it is not serialized and is null after deserialization.
 */
public transient GComputer lunGComputer;

public int groupId;

public int volCount;

public long volSpace;

public long volUnavailableSpace;

private String groupName;

public String groupCreator;

public void setGroupName(String name) {
    groupName = name;
}

public String getGroupName() {
    String methodName = "getGroupName";
    if (TraceLogger.enableTrace) {
        TraceLogger.entry(Lun.class.getName(), methodName, "");
    }
    // Translation happens on each call; setGroupName stores the untranslated text.
    String traceResult = Util.getTranslatedName(groupName);
    if (TraceLogger.enableTrace) {
        TraceLogger.exit(Lun.class.getName(), methodName, traceResult);
    }
    return traceResult;
}

public void pack() {
    if (lunLogicalDisk != null)
        lunLogicalDisk.pack();
}

public void unpack() {
    if (lunLogicalDisk != null)
        lunLogicalDisk.unpack();
}

/**
 * Get the next object in the chain
 *
 * @return the next object in the chain
 */
public Packable getNext() {
    return lunNext;
}

public void setNext(Packable next) {
    // Null ends the chain. Any non-Lun argument throws ClassCastException.
    lunNext = (Lun) next;
}

/**
 * Make a deep copy of this Lun.
 */
public Object clone() {
    // The recursion runs once per following node. Cloning A in A→B→C therefore also clones B and
    // C, so the stack depth grows with chain length. Strings and lunGComputer are shared with the
    // original rather than copied.
    if (TraceLogger.enableTrace) {
        TraceLogger.entry(Lun.class.getName(), "clone", "");
    }
    try {
        Lun copy = (Lun) super.clone();
        if (lunNext != null)
            copy.lunNext = (Lun) lunNext.clone();
        if (lunLogicalDisk != null)
            copy.lunLogicalDisk = (LogicalDisk) lunLogicalDisk.clone();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Lun.class.getName(), "clone", copy);
        }
        return copy;
    }
    catch (CloneNotSupportedException e) {
        if (TraceLogger.enableTrace) {
            TraceLogger.exception(Lun.class.getName(), "clone", e);
        }
        Object traceResult = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Lun.class.getName(), "clone", traceResult);
        }
        return traceResult;
    }
}
}
