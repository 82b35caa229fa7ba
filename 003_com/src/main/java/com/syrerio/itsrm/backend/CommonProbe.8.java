package com.syrerio.itsrm.backend;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * This class handles data collected from a set of probe commands. The idea is that
 * if a subclass wants to add specific information about a UNIX or non-UNIX distribution, it overrides
 * the parent method from this class and gets all information from this class plus adds its own
 * special information.
 */
public abstract class CommonProbe {
    public Computer computer;
    protected int handleRc;

    public int handleVeritas() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CommonProbe.class.getName(), "handleVeritas", "");
        }
        Vector diskGroupVector = null;
        HashedDisk hashDisk = null;
        HashedVolume hashVolume = null;
        HashedPlex hashPlex = null;
        HashedSubDisk hashSubDisk = null;
        Hashtable diskTable = null;
        Hashtable volumeTable = null;
        Hashtable plexTable = null;
        int i, j;
        int rc = 0; // OK
        long freeSpace = 0L;
        VeritasDiskGroup vrtsDiskGroup = null;
        VeritasDisk vrtsDisk = null;
        VeritasVolume vrtsVolume = null;
        VeritasPlex vrtsPlex = null;
        VeritasSubDisk vrtsSubDisk = null;
        HashedVolume parentVolume = null;
        HashedVolume headVolume = null;
        HashedVolume currVolume = null;
        HashedVolume prevVolume = null;
        HashedPlex currPlex = null;
        HashedPlex prevPlex = null;
        HashedSubDisk currSubDisk = null;
        HashedSubDisk prevSubDisk = null;

        diskGroupVector = getVeritasConfiguration();
        if (diskGroupVector == null) {
            rc = 4; // warning
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CommonProbe.class.getName(), "handleVeritas", rc);
            }
            return rc;
        }
        for (i = 0; i < diskGroupVector.size(); i++) {
            vrtsDiskGroup = (VeritasDiskGroup) diskGroupVector.elementAt(i);
            if (!vrtsDiskGroup.probed) {
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> Skipping non-probed VxVM disk group " + vrtsDiskGroup.name);
            } else {
                LinkedList vgDevlist = new LinkedList();
                diskTable = new Hashtable();
                for (j = 0; j < vrtsDiskGroup.diskVector.size(); j++) {
                    Disk disk = null;
                    Chunk chunk = null;
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> Processing each disk of VxVM disk group " + vrtsDiskGroup.name);
                    vrtsDisk = (VeritasDisk) vrtsDiskGroup.diskVector.elementAt(j);
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> Calling lookUpDisk() for deviceTag " + vrtsDisk.deviceTag + " with publicCPath = " + vrtsDisk.publicCPath + " and privateCPath = " + vrtsDisk.privateCPath);

                    disk = lookUpDisk(vrtsDisk.deviceTag);
                    if (disk != null) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> adding disk with deviceTag = " + vrtsDisk.deviceTag + " and devCanonicalName = " + disk.devCanonicalName + " to vgDevlist...");
                        vgDevlist.add(disk);

                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> Calling AdjustDMOffset() on disk " + vrtsDisk.deviceTag + " with publicCpath = " + vrtsDisk.publicCPath + " and publicOffset = " + vrtsDisk.publicOffset);
                        if (!AdjustDMOffset(disk, vrtsDisk.publicCPath, vrtsDisk.publicOffset)) rc = 4; // warning

                        // Free space starts one unit below the disk's capacity and is then reduced
                        // by the private region and, later, by every subdisk on this disk; e.g.
                        // capacity 1000, private length 32 and subdisks of 400 and 200 leave 999 -
                        // 32 - 400 - 200 = 367.
                        freeSpace = disk.dskCapacity - 1L;
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Current disk freeSpace = " + freeSpace);
                        // Only disks with tFlag set get a private-region chunk and a second offset
                        // adjustment; without it the disk carries no chunk and keeps the full free
                        // space.
                        if (!vrtsDisk.tFlag) {
                            chunk = null;
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> No Chunk for disk " + vrtsDisk.deviceTag + " ... it is managed by Veritas");
                        } else {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> Calling AdjustDMOffset() on disk " + vrtsDisk.deviceTag + " with privateCpath = " + vrtsDisk.privateCPath + " and privateOffset = " + vrtsDisk.privateOffset);
                            if (!AdjustDMOffset(disk, vrtsDisk.privateCPath, vrtsDisk.privateOffset)) rc = 4; // warning

                            // chunk for the private region of the disk
                            chunk = new Chunk();
                            chunk.chkDiskID = -1;
                            chunk.chkPartition = -1;
                            chunk.chkUnitSize = 512;
                            chunk.chkSize = vrtsDisk.privateLength;
                            chunk.chkOffset = vrtsDisk.privateOffset;
                            chunk.chkDisk = disk;
                            freeSpace = freeSpace - chunk.chkSize;
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Created chunk for private region of disk " + vrtsDisk.deviceTag + " ... updated disk freeSpace = " + freeSpace);
                        }
                        disk.dskChunk = chunk;
                        disk.dskHistory.dkhFreeSpace = freeSpace;
                        hashDisk = new HashedDisk(vrtsDisk, disk);
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> putting hashDisk with vrtsDisk.rid = " + vrtsDisk.rid.toString() + " to diskTable...");
                        diskTable.put(vrtsDisk.rid, hashDisk);
                    }

                    // A disk that lookUpDisk cannot resolve is left out of vgDevlist and
                    // diskTable, so its subdisks are later reported through STA0235W instead of
                    // being charged against any disk.
                    if (disk == null) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> Returned from lookUpDisk() with NULL...continue to next disk...");
                        rc = 4; // warning
                        continue;
                    }
                }


                headVolume = null;
                volumeTable = new Hashtable();
                for (j = 0; j < vrtsDiskGroup.volumeVector.size(); j++) {
                    vrtsVolume = (VeritasVolume) vrtsDiskGroup.volumeVector.elementAt(j);
                    hashVolume = new HashedVolume(vrtsVolume);
                    // Only volumes with sdNum 0 are linked into the head list that produces
                    // logical disks; the rest are reachable only through volumeTable and, once
                    // attached, through their parent's assocVolume chain.
                    if (vrtsVolume.sdNum == 0) // top level volume
                    {
                        if (headVolume == null) {
                            headVolume = hashVolume;
                        } else {
                            // prevVolume is only read after headVolume has been set in this same
                            // loop, so it always refers to a top-level volume of the current disk
                            // group here.
                            prevVolume.next = hashVolume;
                        }
                        prevVolume = hashVolume;
                    }
                    // Every volume goes into volumeTable, top-level or not, because plexes and
                    // parent subdisks look volumes up by rid.
                    volumeTable.put(vrtsVolume.rid, hashVolume);
                }
                plexTable = new Hashtable();
                // Plexes are linked to volumes only after all volumes are in volumeTable, so the
                // order of plexVector relative to volumeVector does not matter.
                for (j = 0; j < vrtsDiskGroup.plexVector.size(); j++) {
                    vrtsPlex = (VeritasPlex) vrtsDiskGroup.plexVector.elementAt(j);
                    hashPlex = new HashedPlex(vrtsPlex);
                    plexTable.put(vrtsPlex.rid, hashPlex);
                    hashVolume = (HashedVolume) volumeTable.get(vrtsPlex.volumeRid);
                    if (hashVolume != null) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Found volume " + hashVolume.vrtsVolume.name + " for plex " + vrtsPlex.name);
                        hashPlex.hashVolume = hashVolume;
                        AddPlexToVolume(hashVolume, hashPlex);
                    } else {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> NO volume found for plex " + vrtsPlex.name);
                        MessageLog.logMessage("STA0229W", vrtsPlex.name, vrtsPlex.volumeName, vrtsPlex.volumeRid.toString());
                        rc = 4;
                    }
                }

                // This pass must run before the subdisk pass below, because that pass checks
                // assocVolume to decide whether a subvolume has a parent.
                for (j = 0; j < vrtsDiskGroup.subDiskVector.size(); j++) {
                    vrtsSubDisk = (VeritasSubDisk) vrtsDiskGroup.subDiskVector.elementAt(j);
                    // A subdisk with pFlag set has its diskRid looked up in volumeTable, not
                    // diskTable, and only this pass handles it; the next pass skips it.
                    if (vrtsSubDisk.pFlag) // parent volume
                    {
                        // Find the SV
                        hashVolume = (HashedVolume) volumeTable.get(vrtsSubDisk.diskRid);
                        if (hashVolume == null) {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> NO volume found for subdisk " + vrtsSubDisk.name);

                            MessageLog.logMessage("STA0230W", vrtsSubDisk.name, vrtsSubDisk.diskRid.toString());
                            rc = 4;
                            continue;
                        }

                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Found volume " + hashVolume.vrtsVolume.name + " for subdisk " + vrtsSubDisk.name);
                        hashPlex = LookUpPlex(plexTable, vrtsSubDisk);
                        if (hashPlex == null) {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> NO plex found for subdisk " + vrtsSubDisk.name);
                            rc = 4; // warning
                            continue;
                        } else if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Found plex " + hashPlex.vrtsPlex.name + " for subdisk " + vrtsSubDisk.name);

                        // The volume found through the subdisk must not have sdNum 0; if it does,
                        // STA0233W is logged and the subdisk is ignored.
                        if (hashVolume.vrtsVolume.sdNum == 0) {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Volume " + hashVolume.vrtsVolume.name + " is not at top level");
                            MessageLog.logMessage("STA0233W", hashVolume.vrtsVolume.name, hashVolume.vrtsVolume.rid.toString());
                            rc = 4;
                            continue;
                        }

                        parentVolume = hashPlex.hashVolume;
                        // A volume may hang under one parent only; a second parent is logged with
                        // STA0232W and dropped, so the first one found wins.
                        if (hashVolume.assocVolume != null) {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Volume " + hashVolume.vrtsVolume.name + " has multiple subdisks ... parent 1 = " + hashVolume.assocVolume.vrtsVolume.name + " and parent 2 = " + parentVolume.vrtsVolume.name);
                            MessageLog.logMessage("STA0232W", hashVolume.vrtsVolume.name, hashVolume.assocVolume.vrtsVolume.name, parentVolume.vrtsVolume.name);
                            rc = 4;
                            continue;
                        }

                        // This case logs STA0234W and skips the subdisk without setting the
                        // warning return code, unlike the other rejections in this loop.
                        if (parentVolume.vrtsVolume.sdNum != 0) {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Parent volume " + parentVolume.vrtsVolume.name + " is not at top level");
                            MessageLog.logMessage("STA0234W", parentVolume.vrtsVolume.name);
                            continue;
                        }

                        // found parent volume
                        hashVolume.assocVolume = parentVolume;
                        // The column decides where this volume goes in the parent's assocVolume
                        // chain, which stays sorted by ascending column.
                        hashVolume.column = vrtsSubDisk.column;
                        // (re)chain the associated volume to the volume's association list in column order

                        if (parentVolume.assocVolume == null) {
                            // no associated volumes for this volume yet
                            hashVolume.next = null;
                            parentVolume.assocVolume = hashVolume;
                        } else if (hashVolume.column <= parentVolume.assocVolume.column) {
                            // new first in the list
                            hashVolume.next = parentVolume.assocVolume;
                            parentVolume.assocVolume = hashVolume;
                        } else {
                            // place new associated volume in the appropriate point in the chain
                            for (prevVolume = parentVolume.assocVolume, currVolume = prevVolume.next; currVolume != null && hashVolume.column > currVolume.column; prevVolume = currVolume, currVolume = currVolume.next) ;

                            // insert between the largest predecessor and smallest successor
                            hashVolume.next = currVolume;
                            prevVolume.next = hashVolume;

                        }
                    }
                }

                // This pass needs diskTable, plexTable and the parent links from the loops above
                // to be complete.
                for (j = 0; j < vrtsDiskGroup.subDiskVector.size(); j++) {
                    vrtsSubDisk = (VeritasSubDisk) vrtsDiskGroup.subDiskVector.elementAt(j);
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> current vrtsSubDisk: diskName = " + vrtsSubDisk.diskName + ", diskRid = " + vrtsSubDisk.diskRid.toString() + ", pFlag = " + vrtsSubDisk.pFlag + " for diskGroup = " + vrtsSubDisk.diskGroup);
                    if (vrtsSubDisk.pFlag) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Skipping subdisk " + vrtsSubDisk.name + " from subvolume ");
                        continue;
                    }
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> getting hashDisk from diskTable with diskRid = " + vrtsSubDisk.diskRid.toString());
                    hashDisk = (HashedDisk) diskTable.get(vrtsSubDisk.diskRid);
                    if (hashDisk == null) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Cannot find disk for subdisk " + vrtsSubDisk.name + " with dm_name = " + vrtsSubDisk.diskName + " and dm_rid = " + vrtsSubDisk.diskRid);
                        MessageLog.logMessage("STA0235W", vrtsSubDisk.name, vrtsSubDisk.diskName, vrtsSubDisk.diskRid);
                        rc = 4;
                        continue;
                    }

                    // Take off the length of the subdisk from the current disk freespace
                    hashDisk.disk.dskHistory.dkhFreeSpace -= vrtsSubDisk.length;
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Updated disk.dskHistory.dkhFreeSpace = " + hashDisk.disk.dskHistory.dkhFreeSpace + " for disk " + hashDisk.vrtsDisk.deviceTag);

                    hashPlex = LookUpPlex(plexTable, vrtsSubDisk);
                    if (hashPlex == null) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> NO plex found for subdisk " + vrtsSubDisk.name);
                        rc = 4;
                        continue;
                    } else {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Found plex " + hashPlex.vrtsPlex.name + " for subdisk " + vrtsSubDisk.name);
                        hashVolume = hashPlex.hashVolume;
                        // A subvolume that never got a parent above is reported once per volume
                        // through bMsgIssued, but every subdisk of it still sets the warning code
                        // and is skipped.
                        if (hashVolume.vrtsVolume.sdNum != 0 && hashVolume.assocVolume == null) {
                            if (!hashVolume.bMsgIssued) {
                                if (TraceLogger.enableTrace)
                                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> NO parent volume found for subvolume " + hashVolume.vrtsVolume.name + " with vol_rid = " + hashVolume.vrtsVolume.rid.toString());
                                MessageLog.logMessage("STA0236W", hashVolume.vrtsVolume.name, hashVolume.vrtsVolume.rid.toString());
                                hashVolume.bMsgIssued = true;
                            }
                            rc = 4;
                            continue;
                        }
                        hashSubDisk = new HashedSubDisk(vrtsSubDisk, hashDisk);

                        // chain the child sd to the plex's children in plex_offset order
                        if (hashPlex.hashSubDisk == null) {
                            // no children sds for this plex yet
                            hashSubDisk.next = null;
                            hashPlex.hashSubDisk = hashSubDisk;
                        } else if (!SubDiskGreaterThan(hashSubDisk, hashPlex.hashSubDisk)) {
                            // new first sd for the plex
                            hashSubDisk.next = hashPlex.hashSubDisk;
                            hashPlex.hashSubDisk = hashSubDisk;
                        } else {
                            // place new child sd in the appropriate point in the chain
                            for (prevSubDisk = hashPlex.hashSubDisk, currSubDisk = prevSubDisk.next; currSubDisk != null && SubDiskGreaterThan(hashSubDisk, currSubDisk); prevSubDisk = currSubDisk, currSubDisk = currSubDisk.next) ;

                            // insert between the largest predecessor and smallest successor
                            hashSubDisk.next = currSubDisk;
                            prevSubDisk.next = hashSubDisk;

                        }
                    }
                }


                VolGroup nextVolgroup = null;
                VolGroup vrtsVolgroup = new VolGroup();
                vrtsVolgroup.vgName = vrtsDiskGroup.name;
                vrtsVolgroup.vgType = 0;
                vrtsVolgroup.vgFreeSpace = vrtsDiskGroup.freeSpace;
                vrtsVolgroup.vgTotalSpace = vrtsDiskGroup.totalSpace;
                // vgDevlist holds only the disks that lookUpDisk found, so the device array can be
                // shorter than the group's disk list or empty.
                vrtsVolgroup.vgDevices = new Device[vgDevlist.size()];
                vgDevlist.toArray(vrtsVolgroup.vgDevices);
                // The new volume group goes at the front of the computer's list, so groups end up
                // in the reverse of the order they were probed.
                nextVolgroup = computer.cmpVolGroup;
                vrtsVolgroup.vgNext = nextVolgroup;
                // Chain Veritas VolGroup with Computer
                computer.cmpVolGroup = vrtsVolgroup;
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Chained VG " + vrtsVolgroup.vgName + " with total space = " + vrtsVolgroup.vgTotalSpace + " and free space = " + vrtsVolgroup.vgFreeSpace + " to Computer");

                // chain logical disks for the volume group and set their attributes
                for (hashVolume = headVolume; hashVolume != null; hashVolume = hashVolume.next) {
                    LogicalDisk logicalDisk = null, nextLogicalDisk = null;
                    // handleRc carries the running code into the handle methods, which may raise
                    // it; it is copied back into rc right after the call so their warnings are
                    // kept.
                    handleRc = rc;
                    // A top-level volume with a non-null assocVolume has child volumes attached in
                    // column order, so it is handled as layered.
                    if (hashVolume.assocVolume != null) // layered volume
                    {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Handling layered volume " + hashVolume.vrtsVolume.name);
                        logicalDisk = HandleLayeredVolume(hashVolume);
                    } else {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Handling simple volume " + hashVolume.vrtsVolume.name);
                        logicalDisk = HandleSimpleVolume(hashVolume, false);
                    }

                    rc = handleRc;
                    // Chain this with Computer
                    if (logicalDisk != null) {
                        // The path is built from the group and volume names, for example group
                        // "dg1" and volume "vol01" give "/dev/vx/dsk/dg1/vol01", and it is used
                        // for both ldPath and ldTruePath.
                        String s = "/dev/vx/dsk/" + vrtsDiskGroup.name + "/" + hashVolume.vrtsVolume.name;
                        // processFilesystems gets the computer's logical disk list before this
                        // disk is added to it.
                        processFilesystems(computer.cmpLogicalDisk, hashVolume, logicalDisk);
                        // Set attributes that were not set in HandleSimpleVolume method
                        // Add Volgroup to logical disk
                        logicalDisk.ldVgroup = vrtsVolgroup;
                        logicalDisk.ldPath = s;
                        logicalDisk.ldTruePath = s;
                        logicalDisk.ldCapacity = hashVolume.vrtsVolume.length;
                        // Now: chain this information to Computer
                        nextLogicalDisk = computer.cmpLogicalDisk;
                        logicalDisk.ldNext = nextLogicalDisk;
                        computer.cmpLogicalDisk = logicalDisk;
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Chained LV " + hashVolume.vrtsVolume.name + " in VG " + vrtsVolgroup.vgName + " with ldPath = " + logicalDisk.ldPath + " and ldTruePath =" + logicalDisk.ldTruePath + " to Computer");
                    }
                }
            }
        }
        // The return code is 0 when everything matched and 4 when anything was skipped or could
        // not be adjusted; a missing configuration also returns 4 with nothing added.
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "handleVeritas", rc);
        }
        return rc;
    }

    // does nothing by default; subclasses may override
    public void processFilesystems(LogicalDisk ld, HashedVolume hashVolume, LogicalDisk logicalDisk) {
    }

    /**
     * Utility functions
     * Get the index of the "s" in the device or "path" param
     * @param path the device path
     * @return the index of 's', or -1 if the path is null or the OS type is not 6
     */
    public int getPathIndex(String path) {
        // Only on OS type 6 is an index looked up; for a null path or any other OS type the result
        // is -1, and indexOf also gives -1 when there is no 's'.
        if (path != null && Agent.hardwareID.osType == 6)
            return path.indexOf('s');
        else return -1;
    }
}
