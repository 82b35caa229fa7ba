/*
 * Discovers NetWare file servers and builds, for each one, a model of its controllers, disks, RAID
 * sets, partitions, pools, logical disks and filesystems on the filer's Computer entry. go lists
 * the visible directory trees and keeps those that match the configured trees. It logs in to each
 * one, lists its filers and passes each filer to grokFiler. grokFiler connects to the filer and
 * tries the XML management interface first (probeViaXML, which sends device, partition, pool and
 * volume queries), and falls back to native enumeration (probeOldWay) when that stream cannot be
 * opened. The controllers array and the reusable key hold per-filer working state, so one filer is
 * finished before the next starts; rc collects a status across calls, with 0 at start, 4 for
 * partial failures and 8 for failures that stop further trees.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.Nas.common.DiscoveryData;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.probe.ExecProbe;
import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.backend.CommonProbe;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xml.autoparser.AutoParser;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
The NetWare-specific discovery code
*/
public class NetWareDiscovery {
    /**
     * Class name passed as the trace source by the constructor and by go.
     */
    static final String className = NetWareDiscovery.class.getName();

    static {
        // Runs once when the class loads, so the native setup is done before any native method of
        // this class can be reached.
        initIDs();
        new ExecProbe((String[]) null);        // initialize classes in common code
    }

    /**
     * Native setup called only from the static initializer above.
     */
    private static native void initIDs();

    /** Fill in the details of the volume named by fs.fsMountPoint.
    @return false if the volume information could not be obtained */
    public static native boolean grokVolume(long handle, Filesystem fs);

    /**
     * Request documents sent through ManageNSSInputStream; this one and LIST_PARTITIONS are sent
     * as they are, while each START/END pair below is wrapped around a pool or volume name to
     * query that single object.
     */
    private final static String LIST_DEVICES = "<device><listDevices/></device>";

    private final static String LIST_PARTITIONS = "<partition><listPartitions/></partition>";

    /**
     * Wrapped around a pool name in probeViaXML, e.g. pool P yields the START text, then P, then
     * the END text.
     */
    private final static String GET_POOL_INFO_START = "<pool><getPoolInfo><poolName>";

    private final static String GET_POOL_INFO_END = "</poolName></getPoolInfo></pool>";

    private final static String GET_VOLUME_INFO_START = "<volume><getVolumeInfo><volumeName>";

    private final static String GET_VOLUME_INFO_END =
        "</volumeName></getVolumeInfo></volume>";

    /**
     * Used with GET_VOLUME_STATE_END by getVolumeInfo for a second query whose answer only sets
     * the mounted flag.
     */
    private final static String GET_VOLUME_STATE_START =
        "<volume><getState><volumeName>";

    private final static String GET_VOLUME_STATE_END =
        "</volumeName></getState></volume>";

    /** return code */
    public int rc;

    /** trees to be processed */
    private LdapTree[] trees;

    /** controllers found, indexed by adapter number */
    private Controller[] controllers;

    /** key used for looking things up by int value */
    private MutableInteger key;

    /** true if we are running in discovery mode */
    private boolean forDiscovery;

    /** Constructor.
    @param trees    array of trees to be processed; if null, not discovery
                    mode
    */
    public NetWareDiscovery(LdapTree[] trees) {
// A null trees argument gives non-discovery mode with an empty tree array; in that mode go matches
// no configured tree and ends with rc 8 and a null result, probeOldWay enumerates disks itself,
// and probeViaXML also builds logical disks for unmounted NSS volumes.
String methodName = "NetWareDiscovery";
if (TraceLogger.enableTrace) {
    TraceLogger.entry(className, methodName, "In NetWareDiscovery Constructor"); 
}
        forDiscovery = trees != null;

        if (forDiscovery) {
            this.trees = trees;
        }
        else {
            this.trees = new LdapTree[0];
        }

        // One key object is created per instance and reused for every lookup by int in the maps of
        // this class.
        key = new MutableInteger();

        rc = 0;
    }

    /**
     * Fills server details into computer from the connected filer; grokFiler only logs a false
     * return and sets rc to 4.
     */
    private native boolean getServerInfo(long handle, Computer computer);

    /** enumerate filesystems on the filer.
    @param handle   as returned by
                    {@link NetWareUtil#connectToFiler connectToFiler}
    @param ok   object to hold output value indicating 'enumeration
                successfully completed'
    @return filesystems found (in reverse order of discovery) */
    private native Filesystem enumVolumes(long handle, MutableBoolean ok);

    /** Invoked to set up a new set of controllers. */
    public void resetControllers() {
        // Six slots to start; handleDisk grows the array when an adapter number does not fit. It
        // must run before handleDisk, which indexes this array directly.
        controllers = new Controller[6];
    }

    /** Record discovered disk, and controller if it is new.
    @param filer    filer on which disk was found
    @param computer entry for filer in computer list
    @param enumDisk discovered disk to be recorded
    @return disk    discovered disk as an object, for referencing from
                    volumes
    */
    public Disk handleDisk(
        NasFiler filer,
        Computer computer,
        DiskEnumerator enumDisk
    ) {
        // Builds a Disk from the enumerator's current values, registers the disk's controller
        // under enumDisk.adapterNumber and links the two through a single DevAccess. The caller
        // keeps the returned Disk so that volumes or RAID chunks can refer to it.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "handleDisk",
                "filer, computer, enumDisk");
        }
        Disk disk = new Disk();
        // A missing manufacturer sets flag value 1 and the name "UNKNOWN"; value 2 is OR-ed in
        // below in every case, so devFlags ends as 3 here and 2 otherwise.
        if (enumDisk.manufacturer != null) {
            disk.devManufacturer = enumDisk.manufacturer;
        }
        else {
            disk.devFlags = 1;
            disk.devManufacturer = "UNKNOWN";
        }

        disk.devModel = enumDisk.model;
        disk.devFirmwareRev = enumDisk.firmwareRevision;
        // A null firmware revision becomes a single space, so the field is never left null.
        if (disk.devFirmwareRev == null) {
            disk.devFirmwareRev = " ";
        }

        // The serial number is the filer name, a comma and the device path: filer FS1 with path P
        // gives "FS1,P", so equal paths on different filers still yield different serials.
        StringBuffer buf = new StringBuffer(24);
        buf.append(filer.nfName);
        buf.append(',');
        buf.append(enumDisk.path);
        disk.devSerialNumber = buf.toString();
        disk.devType = 0;
        disk.devFlags |= 2;
        disk.devRemovableMedium = false;
        disk.devUnsupportedModel = true;

        disk.dskSectorSize = enumDisk.sectorSize;
        disk.dskCapacity = enumDisk.capacity;
        // Geometry and usage figures the enumerator does not supply are set to -1, and the logical
        // block size is taken to be the sector size.
        disk.dskSectorsPerAvgTrack = -1;
        disk.dskSectorsPerOuterTrack = -1;
        disk.dskSectorsPerInnerTrack = -1;
        disk.dskHeads = -1;
        disk.dskCylinders = -1;
        disk.dskLogicalBlockSize = disk.dskSectorSize;
        disk.dskRPM = -1;
        disk.dskMinutesPoweredOn = -1;
        disk.dskSpareBlocks = -1;
        
        // The history follows the same -1 convention for unknown counters; its capacity copies the
        // disk capacity, and its free space starts at -1 here and is set to the full capacity by
        // probeViaXML.
        DiskHistory dkh = new DiskHistory();
        disk.dskHistory = dkh;
        dkh.dkhPrimaryDefects = -1;
        dkh.dkhGrownDefects = -1;
        dkh.dkhRecoveredWriteErrors = -1;
        dkh.dkhUnrecoveredWriteErrors = -1;
        dkh.dkhBytesWritten = -1L;
        dkh.dkhRecoveredReadErrors = -1;
        dkh.dkhUnrecoveredReadErrors = -1;
        dkh.dkhBytesRead = -1L;
        dkh.dkhRecoveredVerifyErrors = -1;
        dkh.dkhUnrecoveredVerifyErrors = -1;
        dkh.dkhNonMediumErrors = -1;
        dkh.dkhTemperature = -(27 + 247);
        dkh.dkhCapacity = disk.dskCapacity;
        dkh.dkhFreeSpace = -1L;

        // An adapter number past the end grows the array to twice (adapterNumber + 1) and keeps
        // the existing entries: with six slots, adapter 7 gives newLength 8 and a 16-slot array.
        if (enumDisk.adapterNumber >= controllers.length) {
            //  Grow controllers array.
            int newLength = 1 + enumDisk.adapterNumber;
            Controller[] newArray = new Controller[newLength << 1];
            System.arraycopy(
                controllers, 0,
                newArray, 0, controllers.length);
            controllers = newArray;
        }

        Controller ctlr = controllers[enumDisk.adapterNumber];
        // The first disk seen on an adapter creates its Controller, and later disks on the same
        // adapter reuse it; the instance is the adapter number narrowed to short, and the driver
        // name is built from the vendor ID.
        if (ctlr == null) {
            ctlr = new Controller();
            ctlr.ctlrInstance = (short)enumDisk.adapterNumber;
            ctlr.ctlrBusNumber = 0;
            ctlr.ctlrDriverName = "Vendor #" + enumDisk.adapterVendorID;
            ctlr.ctlrDriverDescription = " ";
            ctlr.ctlrTarget = -1;
            ctlr.ctlrType = -1;
            ctlr.ctlrComputerID = computer.cmpID;
            controllers[enumDisk.adapterNumber] = ctlr;
        }

        // The DevAccess is pushed on the front of the controller's device list, so a controller
        // lists its disks newest first, and it is the disk's only controller path.
        DevAccess path = new DevAccess();
        path.daController = ctlr;
        path.daDevice = disk;
        path.daTarget = enumDisk.target;
        path.daLUN = enumDisk.LUN;
        path.daPath = enumDisk.path;

        path.daNextController = null;
        path.daNextDevice = ctlr.ctlrDevices;
        ctlr.ctlrDevices = path;
        disk.devControllers = path;

        Disk traceResult = disk;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "handleDisk",
                traceResult);
        }
        return traceResult;
    }

    private Filesystem removeDuplicateVolumes(Filesystem head) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "removeDuplicateVolumes",
                "head");
        }
        // Keeps the first volume for each mount point in list order and unlinks later ones by
        // pointing the last kept node past them. The head is always kept because the map is empty
        // when it is checked, so last is set before any duplicate is met. Example: A, B, A2 (same
        // mount point as A) becomes A, B.
        Filesystem last = null;
        Map map = new HashMap();
        for (Filesystem fs = head; fs != null; fs = fs.fsNext) {
            Object obj = map.get(fs.fsMountPoint);
            if (obj != null) {
                last.fsNext = fs.fsNext;
            }
            else {
                map.put(fs.fsMountPoint, fs);
                last = fs;
            }
        }
        Filesystem traceResult = head;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "removeDuplicateVolumes",
                traceResult);
        }
        return traceResult;
    }


    /** Deal with the volumes in a traditional partition as discovered
    by examining partitions from XML.
    @param handle   connection handle for a particular server
    @param computer list entry for server from which this call was made
    @param ptn  partition being mapped
    @param incisor  incisor through which this partition is being carved
    @param mirrorMap        map of mirrored logical disks
    @param volumeMap        map of logical disks indexed by logical
                            volume name */
    private void handleTraditional(
        long handle,
        Computer computer,
        PartitionInfo ptn,
        Incisor incisor,
        Map mirrorMap,
        Map volumeMap
    ) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "handleTraditional",
                "connection, computer, ptn, incisor, mirrorMap, volumeMap");
        }
        // A positive mirrorID marks the partition as a mirror copy. The first partition with a
        // given ID falls through, builds its volumes and records them in a new list under that ID;
        // any later partition with the same ID only adds a chunk collection to each recorded
        // logical disk and returns.
        List ldList;
        if (ptn.mirrorID <= 0) {
            ldList = null;
        }
        else {
            key.value = ptn.mirrorID;
            ldList = (List)mirrorMap.get(key);
            if (ldList != null) {
                for (Iterator iterator = ldList.iterator();
                    iterator.hasNext();
                ) {
                    LogicalDisk ld = (LogicalDisk)iterator.next();
                    // ldTruePath holds, as text, the volume's starting sector within the first
                    // copy, and the same offset is carved from this partition's start. Each disk
                    // becomes type 2 and gets the new collection appended with the next sequence
                    // number, e.g. seqno 2 for a second copy.
                    long offset = Long.parseLong(ld.ldTruePath);
                    ld.ldType = 2;
                    ChunkCollection tail = ld.ldCollectionList;
                    // Empty loop body: it only walks to the last collection so the new one can be
                    // appended after it.
                    for (;tail.ccNext != null; tail = tail.ccNext) {
                    }
                    ChunkCollection collection =
                        incisor.biteOff(
                            ptn.startingSector + offset,
                            ld.ldCapacity);
                    collection.ccSeqno = (short)(tail.ccSeqno + 1);
                    collection.ccLogicalDisk = ld;
                    tail.ccNext = collection;
                }
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(
                        NetWareDiscovery.class.getName(),
                        "handleTraditional");
                }
                return;
            }
            ldList = new LinkedList();
            // A fresh MutableInteger is stored so that later changes to the shared key cannot
            // alter a key already in the map.
            mirrorMap.put(new MutableInteger(ptn.mirrorID), ldList);
        }

        PtnVolumeInfo [] volArray;
        // A missing volume container or array counts as zero volumes, so such a partition adds
        // nothing.
        if (ptn.volumes == null) {
            volArray = null;
        }
        else {
            volArray = ptn.volumes.volumeInfo;
        }
        int count;
        if (volArray == null) {
            count = 0;
        }
        else {
            count = volArray.length;
        }

        for (int i = 0; i < count; i++) {
            PtnVolumeInfo volume = volArray[i];
            // volumeMap is keyed by volume name, so a volume spread over several partitions maps
            // to one entry, and its Filesystem is created and probed only the first time.
            LogicalDisk alreadyFound =
                (LogicalDisk)volumeMap.get(volume.volumeName);
            Filesystem fs;
            if (alreadyFound != null) {
                fs = alreadyFound.ldFilesystem;
            }
            else {
                fs = new Filesystem();
                // The mount point is the volume name plus ":/", e.g. VOL1 gives "VOL1:/". If
                // grokVolume fails, the volume is skipped with rc 4 before any chunk is carved
                // from the partition, and its free space is not counted.
                fs.fsMountPoint = volume.volumeName + ":/";
                fs.fsComputerID = computer.cmpID;
                fs.fsMaxFiles = -1L;
                fs.fsUsedInodes = -1;
                fs.fsFreeInodes = -1;
                if (!grokVolume(handle, fs)) {
                    rc = 4;
                    continue;
                }
                computer.cmpFilesystemFreeSpace += fs.fsFreeSpace;
            }

            // Each volume segment in this partition becomes its own type 1 logical disk with a
            // single collection, carved at the partition start plus the volume's start sector.
            LogicalDisk ld = new LogicalDisk();
            ld.ldCapacity = volume.volNumSectors;
            ld.ldType = 1;
            ChunkCollection collection =
                incisor.biteOff(ptn.startingSector + volume.volStartingSector,
                    volume.volNumSectors);
            collection.ccSeqno = 1;
            collection.ccLogicalDisk = ld;
            ld.ldCollectionList = collection;
            // In a mirrored partition the segment's start sector is kept in ldTruePath, so later
            // copies carve at the same offset.
            if (ldList != null) {
                ld.ldTruePath =
                    Long.toString(volume.volStartingSector);
                ldList.add(ld);
            }

            // On the first segment of a volume, this logical disk owns the filesystem and path and
            // is entered in volumeMap.
            if (alreadyFound == null) {
                ld.ldPath = volume.volumeName;
                ld.ldFilesystem = fs;
                fs.fsLogicalDisk = ld;
                volumeMap.put(volume.volumeName, ld);
            }
            else if (alreadyFound.isComplex()) {
                // Later segments are appended to the existing combined chain, adding their
                // capacity and one to the mirror count.
                alreadyFound.ldCapacity += ld.ldCapacity;
                LogicalDisk tail = alreadyFound;
                for (;tail.ldNextMirror != null; tail = tail.ldNextMirror) {
                }
                tail.ldNextMirror = ld;
                alreadyFound.ldMirrorCount++;
            }
            else {
                // On the second segment, both disks are chained under a new type 6 disk that takes
                // over the filesystem and path. Its capacity is the sum (segments of 100 and 50
                // give 150) and its mirror count is 2, and it replaces the map entry.
                LogicalDisk complex = new LogicalDisk();
                complex.ldType = 6;
                complex.ldFilesystem = fs;
                // The original disk gives up its filesystem and path so that only the combined
                // disk reports them.
                alreadyFound.ldFilesystem = null;
                fs.fsLogicalDisk = complex;
                complex.ldPath = alreadyFound.ldPath;
                alreadyFound.ldPath = null;
                complex.ldCapacity =
                    alreadyFound.ldCapacity + ld.ldCapacity;
                complex.ldNextMirror = alreadyFound;
                alreadyFound.ldNextMirror = ld;
                complex.ldMirrorCount = 2;
                volumeMap.put(volume.volumeName, complex);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "handleTraditional");
        }
    }

    /** Deal with the volumes in an NSS partition as discovered
    by examining partitions from XML.
    @param ptn  partition being mapped
    @param incisor  incisor through which this partition is being carved
    @param mirrorMap    map of partition lists for mirrors, indexed by
                        mirror ID
    @param poolMap  map of pools for use by other NSS
                    partitions in same pool, indexed by pool name
    @param poolHead head of pool list
    @return new list head of pool list */
    private Pool handleNSS(
        PartitionInfo ptn,
        Incisor incisor,
        Map mirrorMap,
        Map poolMap,
        Pool poolHead
    ) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "handleNSS",
                "ptn, incisor, mirrorMap, poolMap, poolHead");
        }
        // A partition without a pool name joins no pool and leaves the pool list unchanged.
        if (ptn.poolName == null) {
            Pool traceResult = poolHead;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                    NetWareDiscovery.class.getName(),
                    "handleNSS",
                    traceResult);
            }
            return traceResult;
        }

        // The incisor is kept on the partition so makeSimpleLogicalDisk can later carve volumes
        // from it.
        ptn.ptnIncisor = incisor;

        // Mirror copies share a mirrorID. The first copy is entered in the map and joins its pool;
        // later copies are appended to the first one's ptnNext chain and do not join the pool
        // themselves, so each pool partition stands for all its copies.
        if (ptn.mirrorID > 0) {
            key.value = ptn.mirrorID;
            PartitionInfo tail = (PartitionInfo)mirrorMap.get(key);
            if (tail != null) {
                for (; tail.ptnNext != null; tail = tail.ptnNext) {
                }
                tail.ptnNext = ptn;
                Pool traceResult = poolHead;
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(
                        NetWareDiscovery.class.getName(),
                        "handleNSS",
                        traceResult);
                }
                return traceResult;
            }
            mirrorMap.put(new MutableInteger(ptn.mirrorID), ptn);
        }

        // New pools are pushed on the front of the returned list, so pools come back in reverse
        // order of first appearance; poolMap lets later partitions of the same pool find it.
        Pool pool = (Pool)poolMap.get(ptn.poolName);
        if (pool == null) {
            pool = new Pool();
            pool.poolName = ptn.poolName;
            pool.poolNext = poolHead;
            poolHead = pool;
            poolMap.put(pool.poolName, pool);
        }

        pool.addPartition(ptn);

        Pool traceResult = poolHead;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "handleNSS",
                traceResult);
        }
        return traceResult;
    }

    /** Get volume information from XML.
    @param handle   connection handle for a particular server
    @param volName  the name of a volume about which we need info
    @return volume info for volume named volName */
    private static VolumeInfo getVolumeInfo(long handle, String volName)
        throws LocalizableException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "getVolumeInfo",
                "connection, volName");
        }
        // Sends two requests. Parse errors in the volume info reply (tolerance 2) reach the
        // caller. A LocalizableException in the state reply (tolerance 1) is only printed and
        // leaves isMounted unchanged, and only the state text "mounted" sets it.
        VolumeHolderHolder topLevel = new VolumeHolderHolder();
        StringBuffer buf = new StringBuffer(100);
        buf.append(GET_VOLUME_INFO_START);
        buf.append(volName);
        buf.append(GET_VOLUME_INFO_END);
        ManageNSSInputStream xmlStream =
            new ManageNSSInputStream(handle, buf.toString());
        xmlStream.open(true);
        AutoParser parser = new AutoParser(xmlStream, topLevel, 0);
        parser.setTolerance(2);
        try {
            parser.parse();
        }
        finally {
            xmlStream.close();
        }
        VolumeInfo result = topLevel.volume.getVolumeInfo;

        VolStateHolderHolder top1 = new VolStateHolderHolder();
        // The buffer is cleared and reused to build the state request.
        buf.setLength(0);
        buf.append(GET_VOLUME_STATE_START);
        buf.append(volName);
        buf.append(GET_VOLUME_STATE_END);
        xmlStream = new ManageNSSInputStream(handle, buf.toString());
        xmlStream.open(true);
        parser = new AutoParser(xmlStream, top1, 0);
        parser.setTolerance(1);
        try {
            parser.parse();
            String state = top1.volume.getState.volumeState;
            if (state.equals("mounted")) {
                result.isMounted = true;
            }
        }
        catch (LocalizableException e) {
            e.print();
        }
        finally {
            xmlStream.close();
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "getVolumeInfo",
                result);
        }
        return result;
    }

    /** Make a simple (possibly mirrored) logical disk in a pool group.  The
    disk, which is built on partitions described by ptn, has no unique
    formatted name.
    @param size size in blocks for this logical disk in the group
    @param ptn one or more partitions making up the disk
    @return the logical disk */
    private static LogicalDisk makeSimpleLogicalDisk(
        long size,
        PartitionInfo ptn
    ) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "makeSimpleLogicalDisk",
                "size, ptn");
        }
        // The disk is type 2 when the ptnNext chain holds more than one partition, else type 1.
        // Each partition in the chain yields a collection of size blocks at its current starting
        // sector, which then advances by size, so later volumes take the following space: a
        // partition at sector 0 gives 0 to 99 to a 100-block volume, and the next starts at 100.
        LogicalDisk result = new LogicalDisk();
        if (ptn.ptnNext != null) {
            result.ldType = 2;
        }
        else {
            result.ldType = 1;
        }
        ChunkCollection tail = null;
        result.ldCapacity = size;
        short seqno = 1;
        for (; ptn != null; ptn = ptn.ptnNext) {
            ChunkCollection collection = ptn.ptnIncisor.biteOff(
                ptn.startingSector, size);
            ptn.startingSector += size;
            collection.ccSeqno = seqno++;
            collection.ccLogicalDisk = result;
            if (tail == null) {
                result.ldCollectionList = collection;
            }
            else {
                tail.ccNext = collection;
            }
            tail = collection;
        }
        LogicalDisk traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "makeSimpleLogicalDisk",
                traceResult);
        }
        return traceResult;
    }

    /** Make a complex logical disk in a pool group.  The
    disk has no unique formatted name.
    @param size size in blocks for this logical disk in the group
    @param ptnArray parallel array holding partitions making up each
                    resultant simple logical disk
    @return the logical disk */
    private static LogicalDisk makeComplexLogicalDisk(
        long size,
        PartitionInfo [] ptnArray
    ) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "makeComplexLogicalDisk",
                "size, ptnArray");
        }
        // Builds a type 6 head with one simple disk per pool partition, chained through
        // ldNextMirror. Each part's size is size times that partition's ptnPoolFraction, truncated
        // (1000 blocks at 0.25 give 250), and the mirror count is the array length narrowed to
        // byte.
        LogicalDisk result = new LogicalDisk();
        result.ldCapacity = size;
        result.ldType = 6;
        result.ldMirrorCount = (byte)ptnArray.length;
        LogicalDisk tail = result;
        for (int i = 0; i < ptnArray.length; i++) {
            PartitionInfo ptn = ptnArray[i];
            long thisSize = (long)(size * ptn.ptnPoolFraction);
            LogicalDisk next = makeSimpleLogicalDisk(thisSize, ptn);
            tail.ldNextMirror = next;
            tail = next;
        }
        LogicalDisk traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "makeComplexLogicalDisk",
                traceResult);
        }
        return traceResult;
    }

    /** New-fangled way to probe a filer for disks, partitions and
    volumes.
    @param handle   connection handle for the filer being discovered
    @param filer    the filer being discovered
    @param computer own list entry for this computer
    @param xmlStream    opened XML stream listing the devices */
    private void probeViaXML(
        long handle,
        NasFiler filer,
        Computer computer,
        ManageNSSInputStream xmlStream
    ) throws LocalizableException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "probeViaXML",
                "connection, filer, computer, xmlStream");
        }
        // Steps: parse the device list from the stream grokFiler opened, record disks and RAID
        // sets, parse the partition list, fold RAID member partitions into their sets, map the
        // other partitions to traditional volumes or NSS pools, then query each pool and its
        // volumes. The free-space totals start at zero here and are rebuilt below.
        computer.cmpFilesystemFreeSpace = 0;
        computer.cmpDiskFreeSpace = 0;
        computer.cmpVolGroupCapacity = 0;
        computer.cmpVolGroupFreespace = 0;
        DeviceContainerHolder diRoot = new DeviceContainerHolder();
        AutoParser parser = new AutoParser(xmlStream, diRoot);
        parser.setIncompleteTolerance(2);
        try {
            parser.parse();
        }
        finally {
            xmlStream.close();
        }

        // Each missing level of the parsed tree counts as no devices.
        DevicesList diList = null;
        DeviceContainer diContainer = diRoot.device;
        if (diContainer != null) {
            diList = diContainer.listDevices;
        }

        DeviceInfo [] diArray = null;
        if (diList != null) {
            diArray = diList.deviceInfo;
        }
        int count;
        if (diArray == null) {
            count = 0;
        }
        else {
            count = diArray.length;
        }

        // Controllers are reset for this filer before any disk is recorded.
        resetControllers();

        DiskEnumerator diskEnumerator = new DiskEnumerator();
        Map diskMap = new HashMap();
        DeviceRAID drHead = null;
        for (int i = 0; i < count; i++) {
            DeviceInfo info = diArray[i];

            // Devices with RAID info become DeviceRAID nodes pushed on drHead. Each gets a
            // template collection of type 2 when raidType is 5 and type 1 otherwise, with the
            // device's stripe size; members are added to the template later.
            DeviceRAID raid = info.deviceRAID;
            if (raid != null) {
                raid.drParent = info;
                raid.drNext = drHead;
                raid.drTemplate = new ChunkCollection();
                switch (raid.raidType) {
                case 5:
                    raid.drTemplate.ccType = 2;
                    break;
                default:
                    raid.drTemplate.ccType = 1;
                }
                raid.drTemplate.ccStripingSize = raid.stripeSize;
                drHead = raid;
            }
            else {
                // physical device
                diskEnumerator.convert(info);
                // Only hard disks are recorded. Each gets a Disk whose free space equals its
                // capacity, counts toward the filer's capacity and disk count, and is entered in
                // diskMap by device ID; other devices are passed over.
                if (diskEnumerator.isHardDisk) {
                    Disk disk = handleDisk(filer, computer, diskEnumerator);
                    disk.dskHistory.dkhFreeSpace = disk.dskCapacity;
                    computer.cmpDiskCapacity += disk.dskCapacity;
                    computer.cmpNDisks++;
                    info.diDisk = disk;
                    diskMap.put(new MutableInteger(info.deviceID), info);
                }
            }
        }

        // With no hard disk the probe fails with STA0216E, and grokFiler then prints the error and
        // returns false.
        if (diskMap.isEmpty()) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                    NetWareDiscovery.class.getName(),
                    "probeViaXML");
            }
            throw new LocalizableException("STA0216E", null);
        }

        PartitionContainerHolder ptnRoot = new PartitionContainerHolder();
        // The partition list is fetched on a new stream; the device stream is already closed.
        xmlStream = new ManageNSSInputStream(handle, LIST_PARTITIONS);
        xmlStream.open(true);
        parser = new AutoParser(xmlStream, ptnRoot);
        parser.setIncompleteTolerance(2);
        try {
            parser.parse();
        }
        finally {
            xmlStream.close();
        }

        PartitionsList ptnList = null;
        PartitionContainer ptnContainer = ptnRoot.partition;
        if (ptnContainer != null) {
            ptnList = ptnContainer.listPartitions;
        }

        PartitionInfo [] ptnArray = null;
        if (ptnList != null) {
            ptnArray = ptnList.partitionInfo;
        }
        if (ptnArray == null) {
            count = 0;
        }
        else {
            count = ptnArray.length;
        }

        // A reply with no partitions ends the probe with NAA0130E.
        if (count == 0) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                    NetWareDiscovery.class.getName(),
                    "probeViaXML");
            }
            throw new LocalizableException("NAA0130E", null);
        }

        //  Eliminate RAID partitions here, recording each one as a chunk
        //  of the RAID set it belongs to.
        for (int i = 0; i < count; i++) {
            PartitionInfo ptn = ptnArray[i];
            // Type 0 entries are dropped, and types other than 207 are left for the mapping loop
            // below.
            if (ptn.partitionType == 0) {
                ptnArray[i] = null;
                continue;
            }

            if (ptn.partitionType != 207) {
                continue;
            }

            //  RAID partition info only tells us that a particular
            //  real device is part of a RAID.
            if (ptn.raidID <= 0) {
                // A RAID member without a RAID ID is logged and dropped, and rc rises to 4 without
                // lowering a higher value.
                MessageLog.logMessage("NAA0073I", filer.nfNetworkName);
                MessageLog.logMessage("NAA0132W", ptn.partitionName);
                if (rc < 4) {
                    rc = 4;
                }
                ptnArray[i] = null;
                continue;
            }

            // Linear search of the RAID list for the set whose device ID equals the partition's
            // raidID; no match ends the probe with NAA0128E.
            DeviceRAID dr = drHead;
            for (; dr != null; dr = dr.drNext) {
                if (dr.drParent.deviceID == ptn.raidID) {
                    break;
                }
            }

            if (dr == null) {
                Object [] parms = new Object[] {
                    Integer.toString(ptn.raidID),
                    ptn.partitionName
                };
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(
                        NetWareDiscovery.class.getName(),
                        "probeViaXML");
                }
                throw new LocalizableException("NAA0128E", parms);
            }

            // The member's own device must be a recorded hard disk, else the probe ends with
            // NAA0129E.
            key.value = ptn.deviceID;
            DeviceInfo info = (DeviceInfo)diskMap.get(key);
            if (info == null) {
                Object [] parms = new Object[] {
                    Integer.toString(ptn.deviceID),
                    ptn.partitionName
                };
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(
                        NetWareDiscovery.class.getName(),
                        "probeViaXML");
                }
                throw new LocalizableException("NAA0129E", parms);
            }

            ChunkCollection template = dr.drTemplate;

            // The member becomes a chunk at the partition's start sector on that disk, pushed on
            // the front of the template's chunk list (so chunks are listed newest first); the
            // partition is then removed from the array.
            Chunk chunk = new Chunk();
            chunk.chkDisk = info.diDisk;
            chunk.chkOffset = ptn.startingSector;
            chunk.chkNextInCollection = template.ccChunkList;
            template.ccChunkList = chunk;
            template.ccChunkCount++;
            ptnArray[i] = null;
        }

        // RAID sets enter diskMap under their own device IDs only after all members are attached,
        // so partitions on a RAID device are carved through its DeviceRAID; from here on the map's
        // values are used as Incisor.
        for (; drHead != null; drHead = drHead.drNext) {
            diskMap.put(new MutableInteger(drHead.drParent.deviceID),
                        drHead);
        }

        // volumeMap gathers traditional volumes by name, while poolMap and poolHead gather NSS
        // pools. Each kind of partition has its own mirror map because the two store different
        // values under a mirror ID.
        Pool poolHead = null;
        Map volumeMap = new HashMap();
        Map poolMap = new HashMap();
        Map traditionalMirrorMap = new HashMap();
        Map nssMirrorMap = new HashMap();

        for (int i = 0; i < count; i++) {
            PartitionInfo ptn = ptnArray[i];
            // Empty branch: entries removed in the RAID loop are skipped.
            if (ptn == null) {
            }
            else {
                key.value = ptn.deviceID;
                // Every remaining partition must lie on a recorded disk or RAID set, else
                // NAA0129E.
                Incisor incisor = (Incisor)diskMap.get(key);
                if (incisor == null) {
                    Object [] parms = new Object[] {
                        Integer.toString(ptn.deviceID),
                        ptn.partitionName
                    };
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(
                            NetWareDiscovery.class.getName(),
                            "probeViaXML");
                    }
                    throw new LocalizableException("NAA0129E", parms);
                }
                // Hot-fix space, and the whole capacity of partitions of types other than 101 and
                // 105, are taken out of the device's free space.
                if (ptn.hotFixSize > 0)
                    incisor.decreaseFreeSpace(ptn.hotFixSize);
                switch (ptn.partitionType) {
                case 101:
                    handleTraditional(
                        handle,
                        computer,
                        ptn,
                        incisor,
                        traditionalMirrorMap,
                        volumeMap);
                    break;
                case 105:
                    poolHead =
                        handleNSS(
                            ptn,
                            incisor,
                            nssMirrorMap,
                            poolMap,
                            poolHead);
                    break;
                default:
                    incisor.decreaseFreeSpace(ptn.getCapacity());
                }
            }
        }

        poolMap = null;
        traditionalMirrorMap = null;
        nssMirrorMap = null;

        // Traditional volumes, simple or combined, are pushed onto the computer's logical disk
        // list; HashMap iteration leaves their order unspecified.
        for (Iterator iterator = volumeMap.values().iterator();
            iterator.hasNext();
        ) {
            LogicalDisk ld = (LogicalDisk)iterator.next();
            ld.ldNext = computer.cmpLogicalDisk;
            computer.cmpLogicalDisk = ld;
        }
        volumeMap = null;

        // Each pool is queried by name. A missing reply or a reply for another name ends the probe
        // with NAA0131E, and a missing name is reported as "(NULL)".
        for (; poolHead != null; poolHead = poolHead.poolNext) {
            PoolHolderHolder poolRoot = new PoolHolderHolder();
            StringBuffer buf = new StringBuffer(100);
            buf.append(GET_POOL_INFO_START);
            buf.append(poolHead.poolName);
            buf.append(GET_POOL_INFO_END);
            xmlStream = new ManageNSSInputStream(handle, buf.toString());
            xmlStream.open(true);
            parser = new AutoParser(xmlStream, poolRoot, 2);
            try {
                parser.parse();
            }
            finally {
                xmlStream.close();
            }
            PoolHolder belowTop = poolRoot.pool;
            Pool poolInfo;
            if (belowTop == null) {
                poolInfo = null;
            }
            else {
                poolInfo = belowTop.getPoolInfo;
            }
            String returnedName;
            if (poolInfo == null) {
                returnedName = null;
            }
            else {
                poolInfo.fixUp();
                returnedName = poolInfo.poolName;
            }
            if (!Util.stringsEqual(poolHead.poolName, returnedName)) {
                if (returnedName == null) {
                    returnedName = "(NULL)";
                }
                Object [] parms = new Object[] {
                    poolHead.poolName,
                    returnedName
                };
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(
                        NetWareDiscovery.class.getName(),
                        "probeViaXML");
                }
                throw new LocalizableException("NAA0131E", parms);
            }

            // Each pool becomes a volume group whose total is the pool capacity at this point;
            // free space starts at the total and drops below by the used space of each volume that
            // gets a logical disk.
            VolGroup volGroup = new VolGroup();
            volGroup.vgComputerID = computer.cmpID;
            volGroup.vgName = poolHead.poolName;
            volGroup.vgType = 3;
            volGroup.vgConfig = 11;
            volGroup.vgTotalSpace = poolHead.poolCapacity;
            volGroup.vgFreeSpace = volGroup.vgTotalSpace;
            volGroup.vgNext = computer.cmpVolGroup;
            computer.cmpVolGroup = volGroup;
            computer.cmpVolGroupCapacity += volGroup.vgTotalSpace;
            computer.cmpVolGroupFreespace += volGroup.vgFreeSpace;

            if (poolInfo.poolVolumes == null) {
                count = 0;
            }
            else {
                count = poolInfo.poolVolumes.length;
            }
            if (count > 0) {
                VolumeInfo volHead = null;
                for (int i = 0; i < count; i++) {
                    // For each volume, freeable space is subtracted from used space, and an
                    // unmounted volume's quota is set to that used space, which caps its share
                    // below; the list is built newest first.
                    String volName = poolInfo.poolVolumes[i];
                    VolumeInfo volume = getVolumeInfo(handle, volName);
                    volume.fixUp();
                    volume.volName = volName;
                    volume.volUsedSpace -= volume.volFreeableSpace;
                    if (!volume.isMounted)
                        volume.volQuota = volume.volUsedSpace;
                    volume.volNext = volHead;
                    volHead = volume;
                }

                //  Apportion the pool's capacity among its volumes in
                //  proportion to the space each volume uses.  A volume
                //  whose share exceeds its quota is moved to the
                //  "overquota" list, is given capacity equal to its
                //  quota, and that quota is taken out of the pool
                //  capacity left for the remaining volumes.  The sweep
                //  is repeated until no volume moves over.

                VolumeInfo overQuota = null;
                boolean anyOverQuota;

                // Example: pool capacity 1000, A uses 300 with quota 200, B uses 100 with a larger
                // quota. Pass 1: total 400, A gets 750, over quota, so A is capped at 200 and the
                // pool drops to 800; B gets 250 and stays. Pass 2: only B, total 100, B gets 800
                // and the loop ends. poolCapacity is changed in place, while vgTotalSpace keeps
                // the earlier value.
                do {
                    anyOverQuota = false;

                    long totalUsed = 0;

                    for (VolumeInfo volume = volHead;
                        volume != null;
                        volume = volume.volNext
                    ) {
                        totalUsed += volume.volUsedSpace;
                    }

                    VolumeInfo tempHead = null;
                    for (VolumeInfo volume = volHead; volume != null; ) {
                        VolumeInfo next = volume.volNext;
                        double fraction = volume.volUsedSpace;
                        fraction = fraction / totalUsed;
                        // The cast truncates, so the shares can add up to slightly less than the
                        // pool capacity.
                        volume.volCapacity = (long)(fraction * poolHead.poolCapacity);
                        if (volume.volCapacity <= volume.volQuota) {
                            volume.volNext = tempHead;
                            tempHead = volume;
                        }
                        else {
                            anyOverQuota = true;
                            volume.volNext = overQuota;
                            overQuota = volume;
                            volume.volCapacity = volume.volQuota;
                            poolHead.poolCapacity -= volume.volCapacity;
                        }
                        volume = next;
                    }

                    volHead = tempHead;
                } while (anyOverQuota);
                // Over-quota volumes are appended after the remaining ones, so every volume ends
                // on one list.
                if (volHead == null) {
                    volHead = overQuota;
                }
                else {
                    VolumeInfo tail = volHead;
                    for (; tail.volNext != null; tail = tail.volNext) {
                    }
                    tail.volNext = overQuota;
                }

                // With several pool partitions, each gets a fraction equal to its capacity over
                // the volume group total, used by makeComplexLogicalDisk; a single partition
                // carves the whole size itself.
                PartitionInfo [] partitions = poolHead.getPartitions();
                if (partitions.length > 1) {
                    for (int i = 0; i < partitions.length; i++) {
                        PartitionInfo ptn = partitions[i];
                        ptn.ptnPoolFraction = ptn.getCapacity();
                        ptn.ptnPoolFraction /= volGroup.vgTotalSpace;
                    }
                }

                for (;volHead != null;volHead = volHead.volNext) {
                    // In discovery mode an unmounted volume gets no logical disk and does not
                    // reduce the group's free space; outside discovery it gets a logical disk
                    // without a filesystem.
                    if (!volHead.isMounted && forDiscovery) {
                        //  This volume needs to be left out of
                        //  discovery lists.
                        continue;
                    }

                    LogicalDisk ld;
                    if (partitions.length > 1) {
                        ld = makeComplexLogicalDisk(volHead.volCapacity, partitions);
                    }
                    else {
                        ld = makeSimpleLogicalDisk(volHead.volCapacity, partitions[0]);
                    }
                    ld.ldVgroup = volGroup;
                    ld.ldPath = volHead.volName;
                    if (volHead.isMounted)
                    {
                        // A mounted volume gets a type 13 filesystem whose capacity is its share
                        // and whose free space is the share minus used space (800 and 300 give
                        // 500), which is added to the filer's filesystem free space.
                        Filesystem fs = new Filesystem();
                        fs.fsLogicalDisk = ld;
                        fs.fsType = 13;
                        fs.fsMountPoint = volHead.volName + ":/";
                        fs.fsComputerID = computer.cmpID;
                        fs.fsMaxFiles = -1L;
                        fs.fsUsedInodes = -1;
                        fs.fsFreeInodes = -1;

                        fs.fsCapacity = volHead.volCapacity;
                        fs.fsPhysicalSize = fs.fsCapacity;
                        fs.fsUsedSpace = volHead.volUsedSpace;
                        fs.fsFreeSpace = fs.fsCapacity - fs.fsUsedSpace;
                        computer.cmpFilesystemFreeSpace += fs.fsFreeSpace;

                        ld.ldFilesystem = fs;
                    }
                    // The used space of every volume kept is charged to both the group's and the
                    // filer's volume group free space.
                    volGroup.vgFreeSpace -= volHead.volUsedSpace;
                    computer.cmpVolGroupFreespace -= volHead.volUsedSpace;

                    ld.ldNext = computer.cmpLogicalDisk;
                    computer.cmpLogicalDisk = ld;
                }
            }
        }

        // Runs once every logical disk of the filer is on the computer's list.
        CommonProbe.calculateLDOverhead(computer);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "probeViaXML");
        }
    }

    /** Old-fangled way to probe a filer for disks, partitions and
    volumes.
    @param handle   connection handle for the filer being discovered
    @param filer    the filer being discovered
    @param computer own list entry for this computer
    @return false if no volumes could be enumerated, true otherwise */
    private boolean probeOldWay(
        long handle,
        NasFiler filer,
        Computer computer
    ) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "probeOldWay",
                "connection, filer, computer");
        }
        // Disks are enumerated here only outside discovery mode. For each code above 0, a hard
        // disk whose code is not 3 adds its capacity, code 1 also records it with handleDisk, and
        // code 3 sets rc 4. The loop stops at 0 or below, with -1 setting rc 4; a failed start
        // sets rc 4 and skips the loop.
        if (!forDiscovery) {
            DiskEnumerator enumerator = new DiskEnumerator();
            int c;
            if (!enumerator.start(handle)) {
                rc = 4;
            }
            else {
                resetControllers();
                while ((c = enumerator.next()) > 0) {
                    if (c != 3 && enumerator.isHardDisk) {
                        computer.cmpDiskCapacity += enumerator.capacity;
                        if (c == 1) {
                            handleDisk(filer, computer, enumerator);
                        }
                    }
                    else if (c == 3) {
                        rc = 4;
                    }
                }
                if (c == -1) {
                    rc = 4;
                }
            }
            // Disk free space starts at full capacity, and each volume's physical size is
            // subtracted below; grokFiler clamps a negative result to zero.
            computer.cmpDiskFreeSpace = computer.cmpDiskCapacity;
        }

        MutableBoolean ok = new MutableBoolean();
        Filesystem volumeList = enumVolumes(handle, ok);
        // removeDuplicateVolumes keeps the first entry for each mount point in the order
        // enumVolumes returned.
        volumeList = removeDuplicateVolumes(volumeList);
        // A partial enumeration sets rc 4 but still records what was found; only failure with an
        // empty list returns false.
        if (!ok.value) {
            rc = 4;
            if (volumeList == null) {
                boolean traceResult = false;
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(
                        NetWareDiscovery.class.getName(),
                        "probeOldWay",
                        traceResult);
                }
                return traceResult;
            }
        }

        computer.cmpFilesystemFreeSpace = 0;

        for (Filesystem fs = volumeList; fs != null; fs = fs.fsNext) {
            computer.cmpDiskFreeSpace -= fs.fsPhysicalSize;
            computer.cmpFilesystemFreeSpace += fs.fsFreeSpace;
            fs.fsMaxFiles = -1L;
            fs.fsUsedInodes = -1;
            fs.fsFreeInodes = -1;

            // Each volume gets a type 7 logical disk with the mount point as path and the physical
            // size as capacity, pushed on the front of the computer's list.
            LogicalDisk ld = new LogicalDisk();
            ld.ldType = 7;
            ld.ldFilesystem = fs;
            fs.fsLogicalDisk = ld;
            ld.ldPath = fs.fsMountPoint;
            ld.ldCapacity = fs.fsPhysicalSize;
            ld.ldNext = computer.cmpLogicalDisk;
            computer.cmpLogicalDisk = ld;
        }

        boolean traceResult = true;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "probeOldWay",
                traceResult);
        }
        return traceResult;
    }

    /** Retrieve info about one filer from it.
    @param handle   NDS handle for the tree holding the filer
    @param filer    the filer being discovered
    @return true if OK, false if the filer could not be probed */
    public boolean grokFiler(long handle, NasFiler filer) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "grokFiler",
                "handle, filer");
        }
        // A pending stop request ends the probe with rc 8 before any connection is made.
        if (Agent.stopNow) {
            MessageLog.logMessage("AGT0157E");
            rc = 8;
            boolean traceResult = false;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                    NetWareDiscovery.class.getName(),
                    "grokFiler",
                    traceResult);
            }
            return traceResult;
        }

        // A result of -1 means the connection failed, giving rc 4 and false; past this point the
        // finally block below always disconnects.
        long c = NetWareUtil.connectToFiler(handle, filer.nfNetworkName);
        if (c == -1) {
            rc = 4;
            boolean traceResult = false;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                    NetWareDiscovery.class.getName(),
                    "grokFiler",
                    traceResult);
            }
            return traceResult;
        }

        boolean useManageNSS = false;
        boolean result = true;
        Computer computer = filer.nfComputer;
        try {
            // RAM and processor speed start at -1 and stay so unless getServerInfo fills them; its
            // failure is only logged, with rc 4.
            computer.cmpRAM = -1;
            computer.cmpProcessorSpeed = -1;

            if (!getServerInfo(c, computer)) {
                MessageLog.logMessage("NAA0033I", filer.nfName);
                rc = 4;
            }
            computer.cmpDiskCapacity = 0;

            ManageNSSInputStream xmlStream =
                new ManageNSSInputStream(c, LIST_DEVICES);
            try {
                // open(false) reports whether the XML interface can be used. If it can, a
                // LocalizableException from probeViaXML makes grokFiler return false; an exception
                // before that leaves useManageNSS false, sets rc 4 and lets the native probe run
                // instead.
                useManageNSS = xmlStream.open(false);
                if (useManageNSS) {
                    probeViaXML(c, filer, computer, xmlStream);
                }
            }
            catch (LocalizableException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(
                        NetWareDiscovery.class.getName(),
                        "grokFiler",
                        e);
                }
                MessageLog.logMessage("NAA0073I", filer.nfNetworkName);
                e.print();
                if (useManageNSS) {
                    boolean traceResult = false;
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(
                            NetWareDiscovery.class.getName(),
                            "grokFiler",
                            traceResult);
                    }
                    return traceResult;
                }
                rc = 4;
            }

            if (!useManageNSS) {
                result = probeOldWay(c, filer, computer);
            }
        }
        finally {
            NetWareUtil.disconnectFromFiler(c);
        }

        // Controllers from either probe move onto the computer's list in ascending index order,
        // each pushed on the front, so the highest adapter ends up first; the array is then
        // dropped before the devices are arranged.
        if (controllers != null) {
            for (int i = 0; i < controllers.length; i++) {
                if (controllers[i] != null) {
                    controllers[i].ctlrNext = computer.cmpController;
                    computer.cmpController = controllers[i];
                }
            }
            controllers = null;
            Probe.arrangeDevices(computer, null);
        }

        // On the XML path, disk free space is the sum of each Disk's history free space over the
        // computer's device list.
        if (useManageNSS) {
            for (Device device = computer.cmpDevice;
                device != null;
                device = device.devNext
            ) {
                if (!(device instanceof Disk)) {
                    continue;
                }

                Disk disk = (Disk)device;
                computer.cmpDiskFreeSpace += disk.dskHistory.dkhFreeSpace;
            }
        }
        // A negative total, possible when volume sizes exceed disk capacity on the native path, is
        // clamped to zero before being copied to the owned-disk fields.
        if (computer.cmpDiskFreeSpace < 0) {
            computer.cmpDiskFreeSpace = 0;
        }
        computer.cmpOwnedDiskCap = computer.cmpDiskCapacity;
        computer.cmpOwnedDiskFreeSp = computer.cmpDiskFreeSpace;

        boolean traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "grokFiler",
                traceResult);
        }
        return traceResult;
    }


    /** Do the discovery thing.
    @param networkName    network name of the only filer to probe, or
                          null to probe all filers found
    @return DiscoveryData object, or null if no filers were found */
    public DiscoveryData go(String networkName) {
// Used as the trace method name for the per-tree messages below.
String methodName = "go";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(
                NetWareDiscovery.class.getName(),
                "go",
                "NetworkName = " + networkName);
        }
        // Visible trees are matched to configured ones by true name, ignoring case. A matched tree
        // moves onto a new list (newest first) and is cleared from the array so it cannot match
        // twice, and unmatched visible trees are logged only when all filers are probed. A failed
        // tree listing leaves the list empty.
        LdapTree treeList = null;
        try {
            treeList = NetWareUtil.enumTrees();
        }
        catch (LocalizableException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(
                    NetWareDiscovery.class.getName(),
                    "go",
                    e);
            }
            e.print();
        }
        if (treeList != null) {
            LdapTree head = null;
            for (; treeList != null; treeList = treeList.ltNext) {
                boolean going = true;
                for (int i = 0; i < trees.length && going; i++) {
                    if (trees[i] != null) {
if (TraceLogger.enableTrace) {
    String msg = "Computer ID: " + trees[i].ltComputerID + ", " +
                 "Computer Name: " + trees[i].ltComputerName + ", " +
                 "User: " + trees[i].ltLdapUser + ", " + 
                 "Tree ID: " + trees[i].ltTreeID + ", " +
                 "Name: " + trees[i].getLtName();
    TraceLogger.traceMessage(1,
                             className,
                             methodName, msg);
}
                        if (trees[i].getTrueLtName().equalsIgnoreCase(treeList.getTrueLtName())) {
                            going = false;
                            trees[i].ltNext = head;
                            head = trees[i];
                            trees[i] = null;
                        }
                    }
                }
                if (going && networkName == null) {
                    MessageLog.logMessage("NAA0027I", treeList.getLtName());
                }
            }
            treeList = head;
        }
        // With no usable tree, go logs NAA0026E, sets rc 8 and returns null.
        if (treeList == null) {
            MessageLog.logMessage("NAA0026E");
            rc = 8;
            DiscoveryData traceResult = null;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(
                    NetWareDiscovery.class.getName(),
                    "go",
                    traceResult);
            }
            return traceResult;
        }

        NasFiler head = null;
        NasFiler tail = null;
        // Trees are handled while rc stays at 4 or below, so a status of 8 stops the remaining
        // trees.
        for (;rc <= 4 && treeList != null;
            treeList = treeList.ltNext
        ) {
            long handle = -1;
            try {
                // A failed login is printed, sets rc 4 and skips the tree, since handle stays -1.
                handle = NetWareUtil.decryptAndLogIn(treeList);
            }
            catch (LocalizableException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(
                        NetWareDiscovery.class.getName(),
                        "go",
                        e);
                }
                e.print();
                rc = 4;
            }
            if (handle == -1) {
            }
            else {
                // The finally block logs out of the tree even when a missing named filer makes go
                // return null from inside the try.
                NDSContext ctxObj = new NDSContext(treeList, handle);
                try {
                    MessageLog.logMessage("NAA0110I", treeList.getLtName());
                    DiscoverFilers treeRunner =
                        new DiscoverFilers(ctxObj, treeList);
                    // A tree with no filers raises rc to at least 4; otherwise the tree's own
                    // status is kept if it is higher.
                    int tRC = treeRunner.go();
                    if (treeRunner.head == null) {
                        MessageLog.logMessage(
                            "NAA0028W",
                            treeList.getLtName());
                        if (rc < 4) {
                            rc = 4;
                        }
                    }
                    else {
                        if (tRC > rc) {
                            rc = tRC;
                        }
                        // With a network name given, only that filer is probed. If it is missing
                        // and no earlier tree held it, up to three other names are logged, and the
                        // method ends with null and rc 8.
                        if (networkName != null) {
                            int count = 0;
                            StringBuffer buf = new StringBuffer();
                            NasFiler match;
                            for (match = treeRunner.head;
                                match != null;
                                match = match.nfNext
                            ) {
                                if (networkName.compareToIgnoreCase(match.nfNetworkName) == 0) {
                                    // Cutting the list after the match leaves this single filer
                                    // to be probed, and it becomes the result.
                                    treeRunner.head = match;
                                    treeRunner.head.nfNext = null;
                                    head = match;
                                    break;
                                }
                                if (count < 3) {
                                    buf.append(match.nfNetworkName);
                                    buf.append('\n');
                                    count++;
                                }
                            }
                            // Not found here but found in an earlier tree: nothing in this tree is
                            // probed.
                            if (match == null && head != null) {
                                treeRunner.head = null;
                            }
                            else if (match == null) {
                                MessageLog.logMessage(
                                    "NAA0204E",
                                    networkName,
                                    treeList.getLtName(),
                                    buf.toString());
                                rc = 8;
                                return null;
                            }
                        }
                        else {
                            // Without a network name, each tree's filers are appended to the
                            // result list, and tail is walked to the new end.
                            if (tail == null) {
                                head = treeRunner.head;
                            }
                            else {
                                tail.nfNext = treeRunner.head;
                            }
                            for (tail = treeRunner.head;
                                tail.nfNext != null;
                                tail = tail.nfNext
                            ) {
                            }
                        }

                        // Every filer of the tree is probed in list order. grokFiler's boolean is
                        // not used here, because its status reaches rc; advancing treeRunner.head
                        // empties that list, but the filers stay linked from head.
                        for (;treeRunner.head != null;
                            treeRunner.head = treeRunner.head.nfNext
                        ) {
                            grokFiler(ctxObj.ndsHandle, treeRunner.head);
                        }
                    }
                }
                finally {
                    NetWareUtil.logOut(treeList, ctxObj.ndsHandle);
                }
            }
            // The tree's password is cleared once the tree is done, whether or not the login
            // succeeded.
            treeList.ltPassword = null;
        }
        DiscoveryData result;
        // With no filer gathered, go logs NAA0029E, sets rc 8 and returns null; otherwise the
        // filer list is wrapped with the cached computer ID.
        if (head == null) {
            result = null;
            MessageLog.logMessage("NAA0029E");
            rc = 8;
        }
        else {
            result = new DiscoveryData();
            result.ddNasFiler = head;
            result.ddComputerID = ComputerID.cachedCID;
        }
        DiscoveryData traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                NetWareDiscovery.class.getName(),
                "go",
                traceResult);
        }
        return traceResult;
    }
}
