package com.syrerio.itsrm.TStorm.agent.probe;

import com.syrerio.itsrm.Nas.agent.NasUtil;
import com.syrerio.itsrm.Nas.agent.RemoteMountInfo;
import com.syrerio.itsrm.Nas.agent.netapp.ProbeNetAppFiler;
import com.syrerio.itsrm.Nas.agent.netware.NetWareDiscovery;
import com.syrerio.itsrm.Nas.agent.netware.NetWareUtil;
import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.agent.Mounts;
import com.syrerio.itsrm.TStorm.agent.NetWareLoader;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDD;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDDiskData;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDPath;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDWin32;
import com.syrerio.itsrm.TStorm.agent.multipath.MultipathSDDWin32Version;
import com.syrerio.itsrm.TStorm.agent.scan.FilesystemScan;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Cluster;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
    ProbeWin32 is a subclass of Probe with WIN32 specific methods
    that fill up the data model for a Windows NT computer.
*/

public class ProbeWin32
    extends Probe
{
    static final String copyright =
        "Licensed Materials - Property of Example Corp.\n"
        + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
        + "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication \n"
        + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final byte CONCATENATION = 0;
    private static final byte STRIPE_SET = 1;
    private static final byte RAID5 = 2;
    private static final byte MIRROR = 3;

    //cluster
    public boolean isMSCSNode;
    public VirtualServer clusterVS;

    //virtual servers (cluster resource groups)
    public VirtualServer vServer;//linked list of CRG's dependent resources
    // is kept in VirtualServer.vsNetworkNameList field

    public ClusterResource cResource;//cluster resources on node
    public ClusterResource cResNotHosted;//cluster resources not on node
    public NetworkName vsNetwork;// all the netnames

    // cluster name
    public String clusterName;

    // clustered drive letters
    public DriveLetter dLetter;
    public DriveLetter dLetterNotHosted;

    // IP of this machine
    public String agentIP;

    private String volume;
    private long ftControlHandle;
    private long dirHandle;
    private int nPhysicalDisks;
    private Device[] physicalDisks;

    static
    {
        initIDs();
    }

    /**
        Initializes the cached JNI IDs used by the cluster calls.
        @return false if the IDs can't be set up
    */

    private native boolean mscsInitIDs();

    /**
        When done, clean up references so things get garbage collected.
    */

    private native void cleanupReferences();

    /**
        @return true if this computer is an MSCS cluster node
    */

    private native boolean isMSCSClusterNode();

    /**
        Fill in the clusterVS field in this object
    */

    private native int getAllVirtualServers();

    // fill in the cluster resource fields in this object
    private native int getClusterResources(String localHost);

    /** fill in the cluster name field
     */

    private native String getClusterName();

    // fill in the vsNetwork field in this object
    private native int getAllNetworkNames();

    // Find the disks on the computer
    private native int findDisks();

    // Fill in the computer object
    private native int fillComp();

    // Iterate over the volumes.
    private native boolean nextWin2kVolume()
        throws LocalizableException;

    // return the link from the currently selected volume
    private native String volumeLink();

    // Grok the fault tolerant disks
    private native int grokFTDisks();

    // Fill in the logical disk's information
    private native boolean fillLogicalDiskCapacity(LogicalDisk logicalDisk);

    // Add a virtual controller and device channel for the simualted devices
    private native int addSimulatedController(Controller ctlr);

    // Expand the logical disk for the current volume
    private native LogicalDisk expandWin2k(boolean dynamicDisk, boolean mirrored, MutableBoolean keep)
        throws LocalizableException;

    // Clean-up, free the memory
    private native void cleanUp();

    /**
        Get MAC addresses.
        @return a (possibly 0-element) array of MAC address strings
    */

    private native String[] macAddresses();

    /**
        Handle a Win NT 4.0 mount entry.
        @return false if it fails and caller should set return code to 4
    */

    private boolean handle4Dot0Mount(Mounts mounts)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeWin32.class.getName(), "handle4Dot0Mount", "mounts");

        String s = null;
        int diskNumber = -1;
        int partitionNumber = -1;

        // "\Device\Harddisk" is 16 characters, so the disk number starts at offset 16 and runs to
        // the next backslash; e.g. "\Device\Harddisk3\Partition2" gives disk 3.
        int x = mounts.special.indexOf('\\', 16);

        // A backslash found at exactly offset 16 means an empty number, so only x > 16 is parsed;
        // a single digit is enough.
        if (x > 16) // one character is legal
        {
            s = mounts.special.substring(16, x);

            try
            {
                diskNumber = Integer.parseInt(s);
            }
            catch (NumberFormatException e)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(ProbeWin32.class.getName(), "handle4Dot0Mount", e);
            }
        }

        if (diskNumber >= 0)
        {
            // The disk number indexes physicalDisks, so a number beyond the disks found is
            // reported and fails the mount rather than overrunning the array.
            if (diskNumber >= nPhysicalDisks)
            {
                MessageLog.logMessage("STA0147W", s, mounts.mountPoint);
                boolean traceResult = false;
                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "handle4Dot0Mount", traceResult);
                return traceResult; // false
            }

            if (!(physicalDisks[diskNumber] instanceof Disk))
            {
                // Sometimes device is Floppy, which lacks partitions.  Ignore such entries.
                boolean traceResult = true;
                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "handle4Dot0Mount", traceResult);
                return traceResult; // true
            }

            // Step past the backslash so x points at the text after the disk number.
            x++;

            if (mounts.special.regionMatches(true, x, "Partition", 0, 9))
            {
                // "Partition" is 9 characters; the rest of the string must be the partition number
                // alone, or parseInt fails and the mount is rejected below.
                x += 9;
                s = mounts.special.substring(x);

                try
                {
                    partitionNumber = Integer.parseInt(s);
                }
                catch (NumberFormatException e)
                {
                    if (TraceLogger.enableTrace) TraceLogger.exception(ProbeWin32.class.getName(), "handle4Dot0Mount", e);
                }
            }
        }

        // Covers an unparsable disk number, a missing "Partition" part and an unparsable partition
        // number; diskNumber is only used below once both numbers are known.
        if (partitionNumber < 0)
        {
            MessageLog.logMessage("STA0151W", mounts.special);
            boolean traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "handle4Dot0Mount", traceResult);
            return traceResult; // false
        }

        Disk disk = (Disk) physicalDisks[diskNumber];
        Chunk chunk;

        // Partitions are matched by number along the disk's chunk chain; chunk is left null when
        // none matches.
        for (chunk = disk.dskChunk; chunk != null; chunk = chunk.chkNextOnDisk)
        {
            if (chunk.chkPartition == partitionNumber) break;
        }

        if (chunk == null)
        {
            Object[] args = { s, new Integer(diskNumber), mounts.mountPoint };
            MessageLog.logMessage("STA0152W", args);
            boolean traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "handle4Dot0Mount", traceResult);
            return traceResult; // false
        }

        LogicalDisk logicalDisk = chunk.chkCollection.ccLogicalDisk;

        // A logical disk that already has a path was mounted once before, so a second mount entry
        // for it is rejected.
        if (logicalDisk.ldPath != null)
        {
            MessageLog.logMessage("STA0153W", mounts.special, mounts.mountPoint);
            boolean traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "handle4Dot0Mount", traceResult);
            return traceResult; // false
        }

        // Only the drive letter and colon are kept, e.g. "E:\" becomes "E:".
        logicalDisk.ldPath = mounts.mountPoint.substring(0, 2);

        boolean result = true;
        // Win32 device form of the drive, e.g. "\\.\E:"; statFS below reads it through
        // mounts.special.
        volume = "\\\\.\\" + logicalDisk.ldPath;

        // On OS type 4 the capacity is filled here only for logical disk type 1; every other OS
        // type always fills it.
        if (computer.cmpOSType != 4
            || logicalDisk.ldType == 1
        )
        {
            if (!fillLogicalDiskCapacity(logicalDisk)) result = false;
        }

        if (mounts.type != null)
        {
            Filesystem filesystem = new Filesystem();
            logicalDisk.ldFilesystem = filesystem;
            filesystem.fsLogicalDisk = logicalDisk;
            filesystem.fsMountPoint = mounts.mountPoint;
            // statFS works on mounts.special, so it is pointed at the device path before the call.
            mounts.special = volume;
            if (mounts.statFS(filesystem) != 0) result = false;
        }

        boolean traceResult = result;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "handle4Dot0Mount", traceResult);
        return traceResult;
    }

    /**
        Do probe of Windows 4.0.
    */

    private void do4_0()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "do4_0", "");

        int x = grokFTDisks();
        // rc only rises; a result above 4 is fatal and stops the probe at once.
        if (x > rc)
        {
            rc = x;
            if (x > 4)
            {

                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "do4_0");
                return;
            }
        }

        cleanUpPartitionsAndDisks();

        Mounts mounts = new Mounts();
        mounts.openMnttab();

        while (mounts.nextMount())
        {
            if (!handle4Dot0Mount(mounts)) rc = 4;
        }

        for (LogicalDisk logicalDisk = computer.cmpLogicalDisk; logicalDisk != null; logicalDisk = logicalDisk.ldNext)
        {
            Chunk chunk = logicalDisk.ldCollectionList.ccChunkList;
            Disk disk = chunk.chkDisk;

            // This loop has no upper bound and relies on every logical disk's first chunk lying on
            // a disk held in physicalDisks.
            for (int diskNumber = 0;; ++diskNumber)
            {
                if (physicalDisks[diskNumber] == disk)
                {
                    // Logical disks still without a path get the NT device path of their first
                    // chunk, e.g. "\Device\Harddisk0\Partition1".
                    if (logicalDisk.ldPath == null)
                        logicalDisk.ldPath = "\\Device\\Harddisk" + diskNumber + "\\Partition" + chunk.chkPartition;
                    break;
                }
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "do4_0");
        return;
    }

    private void doHigherThan4_0()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "doHigherThan4_0", "");

        boolean dynamicDisk = false;
        boolean isMirrored = false;
        byte volType = CONCATENATION;

        // fill in the logicalDiskList structure with system filesystem
        // information
        Map map = new HashMap();
        try
        {
            MutableBoolean keep = new MutableBoolean();

            // Each volume goes into map keyed by its device name, even with a null logical disk,
            // so the mount pass can tell a volume it has seen from an unknown one.
            while (nextWin2kVolume())
            {
                boolean usable = false;
                LogicalDisk logicalDisk = null;
                String linkTarget = volumeLink();

                if (linkTarget != null
                    && linkTarget.regionMatches(true, 0, "\\Device\\Harddisk", 0, 16)
                )
                {
                    // The name after "\Device\Harddisk" tells the type: "DmVolumes\" marks a
                    // dynamic disk volume, "Volume" a basic one; anything else is skipped.
                    if (linkTarget.regionMatches(true, 16, "DmVolumes\\", 0, 10))
                    {
                        // dynamic disk
                        dynamicDisk = true;
                        usable = true;
                    }
                    else if (linkTarget.regionMatches(true, 16, "Volume", 0, 6))
                    {
                        dynamicDisk = false;
                        usable = true;
                    }
                }
                if (usable)
                {
                    if (dynamicDisk)
                    {
                        // The last path element names the layout of a dynamic volume: Stripe,
                        // Raid, otherwise treated as a mirror.
                        int i = linkTarget.lastIndexOf('\\') + 1;

                        if (linkTarget.regionMatches(true, i, "Stripe", 0, 6))
                        {
                            volType = STRIPE_SET;
                        }
                        else if (linkTarget.regionMatches(true, i, "Raid", 0, 4))
                        {
                            volType = RAID5;
                        }
                        else
                        {
                            volType = MIRROR;
                        }
                    }

                    // The third argument tells the native code the volume is mirrored; keep
                    // reports whether the result should go on the computer's list.
                    logicalDisk = expandWin2k(dynamicDisk, volType == MIRROR, keep); // might return null

                    if (logicalDisk == null)
                    {
                        rc = 4;
                    }
                    else if (keep.value)
                    {
                        // Mirrors are split into their halves by expandWin2k, so only stripe and
                        // RAID5 volumes get their collection type set here.
                        if (dynamicDisk && volType != MIRROR)
                        {
                            ChunkCollection coll = logicalDisk.ldCollectionList;

                            // we split out the mirrors, so logicalDisk needs
                            // to hold its type
                            if (volType == RAID5)
                            {
                                coll.ccType = 2;
                            }
                            else
                            {
                                coll.ccType = 1;
                            }
                        }

                        logicalDisk.ldNext = computer.cmpLogicalDisk;
                        computer.cmpLogicalDisk = logicalDisk;
                    }
                }
                // volume is the field set by the native volume iteration; it names the current
                // volume.
                map.put(volume, logicalDisk); // logicalDisk may be null
            }
        }
        catch (LocalizableException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeWin32.class.getName(), "doHigherThan4_0", e);
            e.print();
            rc = 8;
        }

        // A LocalizableException or a fatal native result stops here, before any mount is matched.
        if (rc > 4)
        {
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "doHigherThan4_0");
            return;
        }

        // Collect mount entries from the volumes
        List oldStyleMounts = new LinkedList();
        Mounts mounts = new Mounts();
        Win2kMounts nonRoot = new Win2kMounts();
        Filesystem ntfsList = null;

        // Now handle the filesystems.
        // The first pass reads the regular mount table (the dummy "" filesystem here);
        // each NTFS filesystem found is then searched for volumes mounted below it.

        Filesystem filesystem = new Filesystem();
        // The dummy root with an empty mount point makes the first pass read the ordinary mount
        // table.
        filesystem.fsNext = null;
        filesystem.fsMountPoint = "";

        while (filesystem != null)
        {
            mounts.openMnttab();

            while (mounts.nextMount())
            {
                // entries starting with \Device\Harddisk can't be paired up with the volumes.
                // We'll have to find them when we process the oldStyleMounts list later.

                if (mounts.special.startsWith("\\Device\\Harddisk"))
                {
                    // The copy is needed because mounts is reused for the next entry and its
                    // fields are overwritten.
                    Mounts cloan = new Mounts();
                    cloan.flags = mounts.flags;
                    cloan.special = mounts.special;
                    cloan.mountPoint = mounts.mountPoint;
                    cloan.type = mounts.type;
                    oldStyleMounts.add(cloan);
                    continue; // to next mount
                }

                // A volume missing from map was not listed during the volume iteration, which
                // degrades the probe to 4.
                if (!map.containsKey(mounts.special))
                {
                    MessageLog.logMessage("STA0103W", mounts.mountPoint);
                    rc = 4;
                    continue; // to next mount
                }

                LogicalDisk logicalDisk = (LogicalDisk) map.get(mounts.special);

                if (logicalDisk == null)
                {
                    continue; // no logical disk for this volume
                }
                else if (logicalDisk.ldNewLogicalDisk)
                {
                    MessageLog.logMessage("STA0100W", mounts.special, mounts.mountPoint, logicalDisk.ldPath);
                    continue;
                }
                else
                {
                    //seen it
                    logicalDisk.ldNewLogicalDisk = true;
                    // The trailing character is dropped, e.g. "E:\" becomes "E:" and "E:\mnt\"
                    // becomes "E:\mnt".
                    logicalDisk.ldPath = mounts.mountPoint.substring(0, mounts.mountPoint.length() - 1);

                    if (mounts.type == null) continue;

                    //prepare the Filesystem data bag
                    Filesystem newFS = new Filesystem();
                    newFS.fsMountPoint = mounts.mountPoint;
                    newFS.fsLogicalDisk = logicalDisk;
                    // -1 marks each value as unknown until statFS fills it in.
                    newFS.fsMaxFiles = -1;
                    newFS.fsUsedInodes = -1;
                    newFS.fsFreeInodes = -1;
                    newFS.fsPhysicalSize = -1;
                    newFS.fsCapacity = -1;
                    newFS.fsUsedSpace = -1;
                    newFS.fsFreeSpace = -1;
                    newFS.fsType = -1;
                    logicalDisk.ldFilesystem = newFS;

                    if (mounts.statFS(newFS) != 0)
                    {
                        rc = 4;
                    }

                    // Only NTFS filesystems are searched later for volumes mounted on folders
                    // inside them.
                    if (mounts.type.startsWith("NTFS"))
                    {
                        newFS.fsNext = ntfsList;
                        ntfsList = newFS;
                    }
                }
            } // for each mount in the current mounts list

            // Do the root mount points first, then the NTFS filesystems collected above.

            filesystem = filesystem.fsNext;

            // Once the current list is used up, the NTFS filesystems found so far become the next
            // list; clearing ntfsList collects only new ones on that pass.
            if (filesystem == null)
            {
                filesystem = ntfsList; // might be null
                ntfsList = null;
            }

            if (filesystem != null)
            {
                // From here on, Win2kMounts lists the volumes mounted below this filesystem's
                // root.
                nonRoot.root = filesystem.fsMountPoint;
                nonRoot.volume = filesystem.fsLogicalDisk.ldPath;
                mounts = nonRoot;
            }
        } // while we have any NTFS mount entries

        // Runs after all mount points are known and before the old-style entries are matched to
        // partitions.
        cleanUpPartitionsAndDisks();

        // Now go through the old-style mounts (for any LogicalDisks which didn't
        // come in through the big loop).

        if (oldStyleMounts.size() > 0)
        {
            Iterator iterator = oldStyleMounts.iterator();

            while (iterator.hasNext())
            {
                // reusing variables which already exist
                mounts = (Mounts) iterator.next();

                if (!handle4Dot0Mount(mounts)) rc = 4;
            }
        }

        // scan the Logical disks for > 3-character filesystem mountpoints and remove the trailing
        // backslashes.
        for (LogicalDisk logicalDisk = computer.cmpLogicalDisk; logicalDisk != null; logicalDisk = logicalDisk.ldNext)
        {
            filesystem = logicalDisk.ldFilesystem;

            if (filesystem != null)
            {
                String mountPoint = filesystem.fsMountPoint;
                int length = mountPoint.length();

                // Only mount points longer than a bare drive root like "E:\" lose their trailing
                // backslash, e.g. "E:\mnt\" becomes "E:\mnt".
                if (length > 3 && mountPoint.charAt(length - 1) == '\\')
                {
                    filesystem.fsMountPoint = mountPoint.substring(0, length - 1);
                }
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "doHigherThan4_0");
        return;
    }

    /**
        Fill in the physical disks array and rename the device paths to "Disk n".
    */

    private void fillPhysicalDisks()
    {
        for (Controller ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext)
        {
            for (DevAccess da = ctlr.ctlrDevices; da != null; da = da.daNextDevice)
            {
                // the physical disk number starts at offset 17 of the device path
                String numberString = da.daPath.substring(17);

                int devNo = Integer.parseInt(numberString);

                physicalDisks[devNo] = da.daDevice;
                // Device paths are renamed to "Disk n"; addSDDPaths and isClusteredVolMnt then
                // read the number from offset 5.
                da.daPath = "Disk " + numberString;
            }
        }
    }

    /**
        Add the multiple paths reported by SDD to the controllers.
    */

    private void addSDDPaths()
    {
        // applications[0] holds the SDD version string filled by getApplications; with none, there
        // are no paths to add.
        if (computer.applications[0] == null)
        {
            return;
        }

        MultipathSDDWin32Version sddVer = new MultipathSDDWin32Version(computer.applications[0]);

        // path data needs SDD 1.6.1 or later
        if ((sddVer.version <= 1 && sddVer.release < 6)
            || (sddVer.version == 1 && sddVer.release == 6 && sddVer.modification < 1))
        {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, ProbeWin32.class.getName(), "platformSpecific",
                    "Cannot collect path data from SDD "
                    + sddVer.version + "." + sddVer.release + "." + sddVer.modification);
            return;
        }

        MultipathSDDWin32 sddData = new MultipathSDDWin32();

        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, MultipathSDDWin32.class.getName(), "addSDDPaths", "Executing executeDatapathQueryDevice");
        HashMap sddMap = sddData.executeDatapathQueryDevice();

        if (sddMap.isEmpty())
        {
            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, MultipathSDDWin32.class.getName(), "addSDDPaths", "No SDD data paths found!");
            return;
        }

        // Maps each controller instance number to its controller, so the port each SDD path
        // reports can be found.
        HashMap portToController = new HashMap();
        Controller curCtlr;

        for (curCtlr = computer.cmpController; curCtlr != null; curCtlr = curCtlr.ctlrNext)
        {
            portToController.put(new Integer(curCtlr.ctlrInstance), curCtlr);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, MultipathSDDWin32.class.getName(), "addSDDPaths", "Creating a VPATH controller");

        // A virtual controller for the SDD vpath devices, added at the head of the controller
        // list.
        Controller vpathController = new Controller();
        vpathController.ctlrType = 10;
        vpathController.ctlrBusNumber = -1;
        vpathController.ctlrTarget = -1;
        vpathController.ctlrComputerID = computer.cmpID;
        vpathController.ctlrDriverName = "sdd-v";
        vpathController.ctlrDriverDescription = "IBM SDD Vpath Controller";
        vpathController.ctlrInstance = -1;
        vpathController.ctlrPath = "sdd-v";

        vpathController.ctlrNext = computer.cmpController;
        computer.cmpController = vpathController;

        short lunNumber = 0;

        // The new vpath controller is at the head and has no devices yet, so the walk starts with
        // the real controllers' devices.
        for (curCtlr = computer.cmpController; curCtlr != null; curCtlr = curCtlr.ctlrNext)
        {
            for (DevAccess curDev = curCtlr.ctlrDevices; curDev != null; curDev = curDev.daNextDevice)
            {
                // Strips "Disk " to get the disk number SDD reports in sddMap.
                String numberString = curDev.daPath.substring(5);

                // diskData is null when SDD does not report this disk
                MultipathSDDDiskData diskData = (MultipathSDDDiskData) sddMap.get(numberString);

                if (diskData != null)
                {
                    // Removing the entry means each SDD disk is linked to the vpath controller
                    // only once, even when the disk appears under several controllers.
                    sddMap.remove(numberString);

                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, MultipathSDDWin32.class.getName(), "addSDDPaths", "SDD Disk " + diskData.diskNumber + " correlated");
                    DevAccess da = new DevAccess();
                    da.daControllerID = vpathController.ctlrID;
                    da.daController = vpathController;
                    da.daDevice = curDev.daDevice;
                    da.daDeviceID = curDev.daDeviceID;
                    da.daPath = curDev.daPath;
                    da.daTarget = 0;
                    // The vpath LUNs are numbered in the order disks are matched, from 0.
                    da.daLUN = lunNumber++;
                    da.daNextDevice = vpathController.ctlrDevices;
                    vpathController.ctlrDevices = da;

                    Vector sddPaths = diskData.paths;

                    for (int i = 0; i < sddPaths.size(); i++)
                    {
                        MultipathSDDPath sddPath = (MultipathSDDPath) sddPaths.elementAt(i);
                        short port = sddPath.port;

                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, MultipathSDDWin32.class.getName(), "addSDDPaths",
                                "SDD Disk " + diskData.diskNumber + "-Path " + sddPath.path + " correlated");

                        Controller pathCtlr = (Controller) portToController.get(new Integer(port));

                        if (pathCtlr == null)
                        {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, MultipathSDDWin32.class.getName(), "addSDDPaths",
                                    "Could not find controller for port " + port + " so creating a controller ");

                            // With no controller for the port, a simulated one is made;
                            // addSimulatedController is expected to put it at the head of the
                            // list, which is read back from computer.cmpController.
                            Controller simCtlr = new Controller();
                            simCtlr.ctlrInstance = port;
                            simCtlr.ctlrType = 0;
                            addSimulatedController(simCtlr);
                            pathCtlr = computer.cmpController;
                            portToController.put(new Integer(port), pathCtlr);
                        }

                        DevAccess ctlrDevice = pathCtlr.ctlrDevices;
                        DevAccess daTemp = new DevAccess();
                        daTemp.daController = pathCtlr;
                        daTemp.daDevice = curDev.daDevice;
                        daTemp.daTarget = sddPath.target;
                        daTemp.daLUN = sddPath.lun;
                        daTemp.daPath = curDev.daPath;
                        // Each SDD path adds a device access for the same disk to its port's
                        // controller, pushed at the head of that controller's device list.
                        pathCtlr.ctlrDevices = daTemp;
                        daTemp.daNextDevice = ctlrDevice;
                    }
                }
            }
        }
    }

    /**
        Handle domain setup and call the Netware discovery code.
        @return false if the discovery process fails completely
    */

    private boolean grokNetWareFiler(long handle, LdapTree tree, Map domainMap, NasFiler filer)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ProbeWin32.class.getName(), "grokNetWareFiler", "handle, tree, domainMap, filer");

        String networkName = filer.nfNetworkName;
        String domainWithinTree;

        // The part after the first dot is the domain within the tree; a name with no dot or one
        // starting with a dot uses the empty domain.
        int pos = networkName.indexOf('.');

        if (pos <= 0)
            domainWithinTree = "";
        else
            domainWithinTree = networkName.substring(pos + 1);

        Domain domain = (Domain) domainMap.get(domainWithinTree);

        // One Domain per name within the tree, shared by all filers through domainMap, named like
        // "domain:tree".
        if (domain == null)
        {
            domain = new Domain();
            StringBuffer temp = new StringBuffer(100);
            temp.append(domainWithinTree);
            temp.append(':');
            temp.append(tree.getLtName());
            domain.domName = temp.toString();
            domain.domTree = tree;
            domain.domTreeID = tree.ltTreeID;
            domainMap.put(domainWithinTree, domain);
        }

        Computer nwComp = new Computer();

        filer.nfComputer = nwComp;
        nwComp.cmpDomain = domain;
        nwComp.cmpOSType = 8;
        nwComp.cmpManufacturer = filer.nfManufacturer;
        nwComp.cmpID = filer.nfComputerID;

        NetWareDiscovery prober = new NetWareDiscovery(null);

        boolean result = prober.grokFiler(handle, filer);

        // The NetWare prober's return code is taken into this probe's rc only when it is higher.
        if (prober.rc > rc) rc = prober.rc;

        boolean traceResult = result;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "grokNetWareFiler", traceResult);
        return traceResult;
    }

    /**
        Locate the export name for this filesystem, and stuff it there.
        Match on full Win32 mountpoint like E:\data or just backslash-qualified
        directory name like \data.
        @param fs filesytem to find the export for
        @param filer filer whose exports are searched
        @return false if it can't be found, in which case caller should mark probe degraded.
    */

    public static boolean findExportName(Filesystem fs, NasFiler filer)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "findExportName", "fs, filer");

        // The mount point is compared with backslashes so it matches export paths like "E:\data"
        // or "\data".
        String withBackslashes = fs.fsMountPoint.replace('/', '\\');
        Export xp = filer.nfComputer.cmpExport;
        boolean found = false;

        while (!found && xp != null)
        {
            // if we find a direct match from the export list then great, we are done
            if (xp.xpPath.equalsIgnoreCase(withBackslashes))
            {
                found = true;
                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeWin32.class.getName(), "findExportName", ">> Found matching FS mountpoint for export path " + xp.xpPath);
            }
            // check if we have a driveletter on the export path whose stripped name still matches the filesystem mount point then great, we are done
            else if ((Character.isLetter(xp.xpPath.charAt(0)))
                && (xp.xpPath.charAt(1) == ':')
                && (xp.xpPath.substring(2).equalsIgnoreCase(withBackslashes)))
            {
                found = true;
                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, ProbeWin32.class.getName(), "findExportName", ">> Found matching FS mountpoint for export path " + xp.xpPath + " by excluding <Drive>:");
            }
            else
            {
                xp = xp.xpNext;
            }
        }

        if (found)
        {
            fs.fsExportName = xp.xpExportName;
        }
        else
        {
            MessageLog.logMessage("NAA0092W", filer.nfName, fs.fsMountPoint);
            // A single blank stands for an unknown export name.
            fs.fsExportName = " ";
        }

        boolean traceResult = found;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "findExportName", traceResult);
        return traceResult;
    }

    /**
        Log in to the filer and get the export information.
        After finishing, log out of the filer if the <b>logOut</b>
        flag is true.
        @param filer the filer
        @param tree the tree/logon credential source
        @param logOut the flag
        @return the network name to do the logout, or null for failure
    */

    private static String logInAndEnumExports(NasFiler filer, LdapTree tree, boolean logOut)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "logInAndEnumExports", "filer, tree, logOut");

        String networkName = FilesystemScan.networkName(filer);

        try
        {
            NasUtil.cifsLogIn(
                FilesystemScan.filerDomain(filer),
                networkName,
                tree.ltLdapUser,
                tree.ltPassword
            );
        }
        catch (LocalizableException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeWin32.class.getName(), "logInAndEnumExports", e);
            e.print();

            String traceResult = null;
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "logInAndEnumExports", traceResult);
            return traceResult;
        }

        // The logout in finally runs when enumExports fails or throws, but only if logOut was
        // asked for.
        try
        {
            if (!enumExports(filer.nfComputer, networkName))
            {
                String traceResult = null;
                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "logInAndEnumExports", traceResult);
                return traceResult;
            }
        }
        finally
        {
            if (logOut) NasUtil.cifsLogOut(networkName);
        }

        // Exports are sorted only after a successful listing.
        sortExports(filer.nfComputer);

        String traceResult = networkName;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "logInAndEnumExports", traceResult);
        return traceResult;
    }

    /**
        Log in to the filer and get the export information,
        logging out again afterwards.
        @param filer the filer
        @param tree the tree/logon credential source
        @return true means that we logged in OK, but false only indicates failure.
    */

    public static boolean logInAndEnumExports(NasFiler filer, LdapTree tree)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "logInAndEnumExports", "filer, tree");

        String networkName = logInAndEnumExports(filer, tree, true); // true logs out afterwards

        boolean traceResult = networkName != null;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "logInAndEnumExports", traceResult);
        return traceResult;
    }

    /**
        Find and statFS all the filesystems exported from a given filer
        and populate that object.
        @param tree the domain context in which to collect
        @param filer the filer from the ProbeDefResponse
        @param rc return condition as applicable
        @return true if the filer was probed OK and added to the NasFiler list
    */

    private static boolean grokGenericNAS(LdapTree tree, NasFiler filer, MutableInteger rc)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "grokGenericNAS", "tree, filer, rc");

        int ourComputerID = ComputerID.cachedCID.computerID;
        rc.value = 0;
        makeNASComputer(filer);
        RemoteMountInfo stats = new RemoteMountInfo();

        // The session stays open so getInfo can read each export; the finally block below logs
        // out.
        String networkName = logInAndEnumExports(filer, tree, false); // false keeps the session open for getInfo()

        if (networkName == null)
        {
            boolean traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "grokGenericNAS", traceResult);
            return traceResult;
        }

        try
        {
            Filesystem fs = filer.nfFilesystems;

            // The filesystem list is emptied and each entry is detached before addFSToFiler, so
            // only filesystems whose data was read are attached again.
            filer.nfFilesystems = null; // to allow hard weld below

            for (Filesystem next; fs != null; fs = next)
            {
                next = fs.fsNext; // save list pointer
                fs.fsNext = null; // hard weld to nfComputer.cmpLogicalDisk

                boolean ok = false;

                if (findExportName(fs, filer))
                {
                    try
                    {
                        stats.getInfo(networkName, fs.fsExportName);
                        ok = true;
                    }
                    catch (LocalizableException e)
                    {
                        if (TraceLogger.enableTrace) TraceLogger.exception(ProbeWin32.class.getName(), "grokGenericNAS", e);
                        e.print();
                    }
                }

                if (!ok)
                {
                    rc.value = 4;
                }
                else
                {
                    fs.fsScanningCompID = ourComputerID;
                    fs.fsCapacity = stats.rmCapacity;
                    fs.fsFreeSpace = stats.rmFreeSpace;
                    filer.nfComputer.cmpFilesystemFreeSpace += fs.fsFreeSpace;
                    // Used space is derived, e.g. capacity 100 and free 30 give 70 used.
                    fs.fsUsedSpace = fs.fsCapacity - fs.fsFreeSpace;
                    fs.fsType = stats.rmFSType;

                    addFSToFiler(filer, fs);
                } // we got the info we need
            } // for each Filesystem instance in the list
        }
        finally
        {
            NasUtil.cifsLogOut(networkName);
        }

        boolean traceResult = filer.nfComputer.cmpLogicalDisk != null;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "grokGenericNAS", traceResult);
        return traceResult;
    }

    /**
        Locate the export name for this NetApp filesystem, and stuff it there.
        Export paths are translated with translateNetApp() before comparing.
        @param fs filesytem to find the export for
        @param filer filer whose exports are searched
        @return false if it can't be found, in which case caller should mark probe degraded.
    */

    public static boolean findNetAppExportName(Filesystem fs, NasFiler filer)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "findNetAppExportName", "fs, filer");

        boolean looking = true;
        Export xp = filer.nfComputer.cmpExport;

        while (looking && xp != null)
        {
            String translatedName = translateNetApp(xp.xpPath);

            // Each export path is translated to the model's mount point form before the
            // comparison.
            if (Util.stringsEqual(translatedName, fs.fsMountPoint))
            {
                looking = false;
            }
            else
            {
                xp = xp.xpNext;
            }
        }

        if (xp != null)
        {
            fs.fsExportName = xp.xpExportName;
        }
        else
        {
            MessageLog.logMessage("NAA0092W", filer.nfName, fs.fsMountPoint);
            fs.fsExportName = " ";
        }

        boolean traceResult = !looking;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "findNetAppExportName", traceResult);
        return traceResult;
    }

    /**
        Translate a NetApp Filer export path into its corresponding
        filesystem mountpoint in the model.
        @param path e.g. C:\vol\vol1
        @return corresponding filesystem mountpoint, e.g. /vol/vol1 ("/vol/vol0" for a drive root)
    */

    private static String translateNetApp(String path)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "translateNetApp", "path");

        String result = null;
        int length = path.length();

        // Paths shorter than 3 characters give null; a drive root like "C:\" maps to "/vol/vol0".
        if (length >= 3) // a colon, and two other characters
        {
            if (length == 3)
            {
                result = "/vol/vol0";
            }
            else
            {
                result = path.substring(2).replace('\\', '/');

                if (result.endsWith("/"))
                {
                    // length still holds the untranslated path's length, so length - 3 drops the
                    // trailing slash of the path without its 2-character drive prefix, e.g.
                    // "C:\vol\vol1\" gives "/vol/vol1".
                    result = result.substring(0, length - 3);
                }
            }
        }

        String traceResult = result;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "translateNetApp", traceResult);
        return traceResult;
    }

    /**
        This method handles the filesystems in a given filer.
        @param tree the domain context in which to collect
        @param filer the filer from the ProbeDefResponse
        @param pRC an integer which will be set to the quality of the probe
        @return true if the filer was probed OK and added to the NasFiler list
    */

    private static boolean grokSpecificNAS(LdapTree tree, NasFiler filer, MutableInteger pRC)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "grokSpecificNAS", "tree, filer, pRC");

        ProbeNetAppFiler prober = new ProbeNetAppFiler();
        int rc = prober.probe(filer, filer.nfDomain);

        // A prober result above 4 fails the filer without touching pRC.
        if (rc > 4)
        {
            boolean traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "grokSpecificNAS", traceResult);
            return traceResult;
        }

        pRC.value = rc;

        if (!logInAndEnumExports(filer, tree))
        {
            boolean traceResult = false;
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "grokSpecificNAS", traceResult);
            return traceResult;
        }

        for (LogicalDisk ld = filer.nfComputer.cmpLogicalDisk; ld != null; ld = ld.ldNext)
        {
            Filesystem fs = ld.ldFilesystem;

            if (fs != null && !findNetAppExportName(fs, filer))
            {
                pRC.value = 4;
            }
        }

        boolean traceResult = true;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "grokSpecificNAS", traceResult);
        return traceResult;
    }

    private static boolean probeSanFSFiler(NasFiler filer, MutableInteger rc)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "probeSanFSFiler", "filer, rc");

        int ourComputerID = ComputerID.cachedCID.computerID;
        rc.value = 0;

        // Find the SANFS mount matching the filer's filesystem and statFS it

        Mounts mounts = new Mounts();
        mounts.openMnttab();

        while (mounts.findSanFSMount())
        {
            if (mounts.type.equalsIgnoreCase("SANFS"))
            {
                // The SANFS mount point is given a leading slash before it is compared with the
                // filer's filesystem, e.g. "tmp" becomes "/tmp".
                StringBuffer imprt = new StringBuffer("/");
                imprt.append(mounts.mountPoint); // e.g. "/tmp"

                int tempRC = 0;

                // A filer with no filesystem is taken by the first SANFS mount and then fails
                // below with rc 4.
                if (filer.nfFilesystems == null
                    || imprt.toString().compareToIgnoreCase(filer.nfFilesystems.fsMountPoint) == 0) // match
                {
                    // Get the filesystem
                    Filesystem fs = filer.nfFilesystems;
                    if (fs == null)
                    {
                        rc.value = 4;
                        boolean traceResult = false;
                        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "probeSanFSFiler", traceResult);
                        return traceResult;
                    }
                    else
                    {
                        tempRC = mounts.statFS(fs);

                        if (tempRC != 0)
                        {
                            MessageLog.logMessage("NAA0119I", imprt.toString());
                            rc.value = 4;
                            boolean traceResult = false;
                            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "probeSanFSFiler", traceResult);
                            return traceResult;
                        }
                        else
                        {
                            fs.fsScanningCompID = ourComputerID;
                            fs.fsType = 18;
                            fs.fsUsedSpace = fs.fsCapacity - fs.fsFreeSpace;
                            fs.fsPhysicalSize = fs.fsCapacity;
                            fs.fsFreeInodes = -1;
                            fs.fsMaxFiles = -1;
                            fs.fsUsedInodes = -1;

                            // Create and initialize variables for a new NAS box
                            makeNASComputer(filer);
                            filer.nfComputer.cmpOSType = 23;
                            filer.nfComputer.cmpFilesystemFreeSpace += fs.fsFreeSpace;
                            addFSToFiler(filer, fs);
                        }
                    }
                }
            }
        } // end while(mounts.findSanFSMount())

        boolean traceResult = false;

        // A null nfComputer means no matching SANFS mount was found and handled.
        if (filer.nfComputer == null)
            rc.value = 4;
        else
            traceResult = filer.nfComputer.cmpLogicalDisk != null;

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "probeSanFSFiler", traceResult);
        return traceResult;
    }

    /**
        Probe NAS filers.
        @param probeDef Probe definition response
        @param comp the Computer object to fill NASFilers into
        @return the highest return code met, 0 if everything worked
    */

    @Override
    public int probeNAS(ProbeDefResp probeDef, Computer comp)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "probeNAS", "probeDef, comp");

        Domain domain = comp.cmpDomain;
        Map map = new HashMap(); // by tree
        NasFiler sanfsFilerList = null;

        // group the filers by tree and separate the SANFS filers to handle later
        NasFiler filer = probeDef.pdNasFiler;
        // Each filer is detached from the incoming list and regrouped: SANFS filers in their own
        // list, others under their LDAP tree; filers with no tree are dropped.
        while (filer != null)
        {
            NasFiler next = filer.nfNext;
            filer.nfNext = null;

            // The first filer in the agent's own domain supplies the domain object, if the
            // computer has none yet.
            if (domain == null
                && filer.nfDomain != null
                && filer.nfDomain.domName.equalsIgnoreCase(Agent.domain)
            )
            {
                // fix up the domain pointer
                domain = filer.nfDomain;
                comp.cmpDomain = domain;
            }

            if (filer.nfOSType == 23)
            {
                if (sanfsFilerList == null)
                {
                    sanfsFilerList = filer;
                }
                else
                {
                    // append to the end of the SANFS list
                    NasFiler last = sanfsFilerList;
                    while (last.nfNext != null) last = last.nfNext;
                    last.nfNext = filer;
                }
            }
            else
            {
                LdapTree tree = filer.nfLdapTree;

                if (tree != null)
                {
                    NasFiler nf = (NasFiler) map.get(tree);

                    if (nf == null)
                    {
                        map.put(tree, filer);
                    }
                    else
                    {
                        while (nf.nfNext != null)
                        {
                            nf = nf.nfNext;
                        }

                        nf.nfNext = filer;
                    }
                }
            }

            filer = next;
        } // while

        if (domain == null)
        {
            domain = new Domain();
            domain.domName = Agent.domain;
            comp.cmpDomain = domain;
        }

        int rc = 0;
        MutableInteger pRC = new MutableInteger();
        // NetWare support is loaded once: 0 means not tried, 1 loaded, -1 failed, so later NetWare
        // trees are skipped without retrying.
        int netWareState = 0; // 1 is ok, -1 is failed
        Map domainMap = null;

        // process non-SANFS filers
        for (Iterator iterator = map.entrySet().iterator(); !Agent.stopNow && iterator.hasNext();)
        {
            long handle = -1; // no connection handle
            Map.Entry entry = (Map.Entry) iterator.next();
            LdapTree tree = (LdapTree) entry.getKey();
            boolean isNetWare = FilesystemScan.isNetWare(tree);

            // Load NetWare support only when first needed

            if (isNetWare)
            {
                if (netWareState == 0)
                {
                    if (NetWareLoader.loadNetWare(true))
                    {
                        netWareState = 1;
                        domainMap = new HashMap();
                    }
                    else
                    {
                        MessageLog.logMessage("NAA0052E");
                        netWareState = -1;
                        rc = 4;
                    }
                }

                if (netWareState > 0)
                {
                    try
                    {
                        handle = NetWareUtil.decryptAndLogIn(tree);
                    }
                    catch (LocalizableException e)
                    {
                        if (TraceLogger.enableTrace) TraceLogger.exception(ProbeWin32.class.getName(), "probeNAS", e);
                        e.print();
                        rc = 4;
                    }
                } // end if we tried actually loading Netware

                // if logging in fails
                if (handle == -1) continue;
            } // end if we're handling this tree's filers

            NasFiler nextFiler;

            for (filer = (NasFiler) entry.getValue(); !Agent.stopNow && filer != null; filer = nextFiler)
            {
                boolean ok;

                if (isNetWare)
                {
                    ok = grokNetWareFiler(handle, tree, domainMap, filer);
                }
                else
                {
                    if (Constants.supportsFullProbe(filer.nfOSType))
                    {
                        ok = grokSpecificNAS(tree, filer, pRC);
                    }
                    else
                    {
                        ok = grokGenericNAS(tree, filer, pRC);
                    }

                    if (pRC.value > rc) rc = pRC.value;
                }

                // Read before the filer is relinked onto the Computer's list, which overwrites
                // nfNext.
                nextFiler = filer.nfNext;

                if (!ok)
                {
                    rc = 4;
                }
                else
                {
                    // move the filer onto the Computer's list
                    filer.nfNext = comp.cmpNasFiler;
                    comp.cmpNasFiler = filer;
                }
            } // for each filer on this tree

            // A NetWare login handle is released after all of its tree's filers.
            if (handle != -1)
            {
                NetWareUtil.logOut(tree, handle);
            }
        } // for each of the LdapTree informations

        // only NetWare filers keep their LDAP tree
        for (filer = comp.cmpNasFiler; filer != null; filer = filer.nfNext)
        {
            if (!FilesystemScan.isNetWare(filer.nfLdapTree))
            {
                filer.nfLdapTree = null;
            }
        }

        // process SANFS filers
        NasFiler nextSanfs;

        for (NasFiler sanfs = sanfsFilerList; sanfs != null && !Agent.stopNow; sanfs = nextSanfs)
        {
            nextSanfs = sanfs.nfNext; // saved before sanfs is linked onto the Computer's list

            boolean sanfsOk = probeSanFSFiler(sanfs, pRC);

            // A SANFS filer that fails or raises rc is not added to the Computer's list.
            if (!sanfsOk || pRC.value > rc)
            {
                rc = Math.max(rc, pRC.value);
            }
            else
            {
                sanfs.nfNext = comp.cmpNasFiler;
                comp.cmpNasFiler = sanfs;
            }
        } // for (sanfs)

        int traceResult = rc;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "probeNAS", traceResult);
        return traceResult;
    }

    @Override
    protected void platformSpecific()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "platformSpecific", "");

        // Sets applications[0] to the SDD version, which addSDDPaths reads.
        getApplications();

        // Fill up computer using SDK calls
        rc = fillComp();

        if (rc > 4)
        {
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
            return;
        }

        // set up the domain
        Domain domain = new Domain();
        domain.domID = -1;
        domain.domName = Agent.domain;
        computer.cmpDomain = domain;

        HardwareID hardwareID = Agent.hardwareID;
        computer.cmpManufacturer = hardwareID.manufacturer;

        // Assign model and serial number if not null.

        if (HardwareID.model != null) computer.cmpModel = HardwareID.model;

        if (HardwareID.serialNumber != null) computer.cmpSerialNumber = HardwareID.serialNumber;

        // call this function to find disks
        int i = findDisks();

        if (i > rc)
        {
            rc = i;
            if (i > 4)
            {
                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
                return;
            }
        }

        // Sized by nPhysicalDisks as set by findDisks; fillPhysicalDisks then fills it by disk
        // number.
        physicalDisks = new Device[nPhysicalDisks];

        // fillPhysicalDisks renames paths to "Disk n" first, which addSDDPaths relies on.
        fillPhysicalDisks();
        addSDDPaths();

        getHBAPortWWNs();
        correlateHBAs();

        // fill in the logicalDisk info
        if (computer.cmpOSType == 4)
        {
            do4_0();
        }
        else
        {
            doHigherThan4_0();
        }

        // Frees the native disk data whether or not the logical disk pass failed.
        cleanUp();

        if (rc > 4)
        {
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
            return;
        }

        // the filesystem mount points are reported with forward slashes

        for (LogicalDisk logicalDisk = computer.cmpLogicalDisk; logicalDisk != null; logicalDisk = logicalDisk.ldNext)
        {
            Filesystem filesystem = logicalDisk.ldFilesystem;

            if (filesystem != null)
            {
                filesystem.fsMountPoint = filesystem.fsMountPoint.replace('\\', '/');
            }
        }

        if (TraceLogger.enableTrace)
        {
            Controller ctlr = computer.cmpController;
            int j = 0;
            while (ctlr != null)
            {
                TraceLogger.traceMessage(3, ProbeWin32.class.getName(), "platformSpecific",
                    ">> Before addSimulatedController() controller[" + j + "]: driverName = " + ctlr.ctlrDriverName + ", instance = " + ctlr.ctlrInstance + ", bus = " + ctlr.ctlrBusNumber);
                ctlr = ctlr.ctlrNext;
                j++;
            }
        }

        Controller currCtlr = null;
        Controller prevCtlr = null;

        // Controllers whose driver name contains "\\.\scsi" are taken out of the list while
        // addSimulatedController runs, and put back in the same place only if it returns a
        // positive value.
        for (Controller ctlr = computer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(3, ProbeWin32.class.getName(), "platformSpecific",
                    ">> Current controller: driverName = " + ctlr.ctlrDriverName + ", instance = " + ctlr.ctlrInstance + ", bus = " + ctlr.ctlrBusNumber);
            }

            if (ctlr.ctlrDriverName.toLowerCase().indexOf("\\\\.\\scsi") > -1)
            {
                // Take the controller out of the list while addSimulatedController() runs

                for (currCtlr = computer.cmpController; currCtlr != null; currCtlr = currCtlr.ctlrNext)
                {
                    // prevCtlr is not reset for each matched controller, so it can carry over from
                    // an earlier removal.
                    if (!currCtlr.equals(ctlr))
                    {
                        prevCtlr = currCtlr;
                        // try next controller
                    }
                    else
                    {
                        if (prevCtlr == null)
                        {
                            // this this controller is the first controller
                            computer.cmpController = currCtlr.ctlrNext;
                        }
                        else
                        {
                            // remove the controller from the list temporarily
                            prevCtlr.ctlrNext = currCtlr.ctlrNext;
                        }
                        break;
                    }
                }

                i = addSimulatedController(ctlr);

                if (i > 0)
                {
                    // the removed controller must be added back in its original position
                    for (currCtlr = computer.cmpController; currCtlr != null; currCtlr = currCtlr.ctlrNext)
                    {
                        if (prevCtlr == null)
                        {
                            // the current controller was the very first controller
                            ctlr.ctlrNext = computer.cmpController;
                            computer.cmpController = ctlr;
                            break;
                        }
                        else if (currCtlr.equals(prevCtlr))
                        {
                            // insert ctlr back in its original position
                            ctlr.ctlrNext = prevCtlr.ctlrNext;
                            prevCtlr.ctlrNext = ctlr;
                            break;
                        }
                    }

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(3, ProbeWin32.class.getName(), "platformSpecific",
                            ">> Re-added controller: driverName = " + ctlr.ctlrDriverName + ", instance = " + ctlr.ctlrInstance + ", bus = " + ctlr.ctlrBusNumber);
                    }
                }
                // If addSimulatedController() returns <=0
                // the controller is not added back,
                // but the HBAPortWWN is copied to the first controller.
                else
                {
                    // When the controller is not put back, its HBA port WWN goes to whatever
                    // controller now heads the list.
                    computer.cmpController.ctlrHBAPortWWN = ctlr.ctlrHBAPortWWN;
                    if (TraceLogger.enableTrace)
                        TraceLogger.traceMessage(3, ProbeWin32.class.getName(), "platformSpecific", "Updated computer.cmpController.ctlrHBAPortWWN = " + ctlr.ctlrHBAPortWWN);
                }

                if (TraceLogger.enableTrace)
                {
                    Controller ctlr2 = computer.cmpController;
                    int j = 0;
                    while (ctlr2 != null)
                    {
                        TraceLogger.traceMessage(3, ProbeWin32.class.getName(), "platformSpecific",
                            ">> After addSimulatedController() controller[" + j + "]: driverName = " + ctlr2.ctlrDriverName + ", instance = " + ctlr2.ctlrInstance + ", bus = " + ctlr2.ctlrBusNumber);
                        ctlr2 = ctlr2.ctlrNext;
                        j++;
                    }
                }
            }
        }

        arrangeDevices();

        isMSCSNode = isMSCSClusterNode();

        // handle MSCS bits only if on the node
        if (isMSCSNode)
        {
            try
            {
                InetAddress localhost = InetAddress.getLocalHost();
                String localHost = localhost.getHostName();

                agentIP = probeDef.agentIP;

                // Each early return after mscsInitIDs still calls cleanupReferences to release the
                // native references.
                if (!mscsInitIDs())
                {
                    rc = 8;
                    cleanupReferences();
                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
                    return;
                }

                clusterName = getClusterName();
                if (clusterName == null)
                {
                    rc = 8;
                    cleanupReferences();
                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
                    return;
                }

                // Cluster type 22 and the agent's domain are also used for each resource group
                // filer made below.
                computer.cmpCluster = new Cluster();
                computer.cmpCluster.clusterName = clusterName;
                computer.cmpCluster.cluster_type = 22;
                computer.cmpCluster.domain_name = computer.cmpDomain.domName;
                computer.cmpCluster.windows_domain = computer.cmpDomain.domName;
                computer.cmpCluster.clusNext = null;

                i = getAllVirtualServers();

                if (i > rc)
                {
                    rc = i;
                    if (i > 4)
                    {
                        cleanupReferences();
                        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
                        return;
                    }
                }

                // Keeps only resource groups owned by this node, in vServer; it must run after
                // getAllVirtualServers fills clusterVS.
                fillClusterCRGs(localHost);

                i = getClusterResources(localHost);

                if (i > rc)
                {
                    rc = i;
                    if (i > 4)
                    {
                        cleanupReferences();
                        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
                        return;
                    }
                }

                i = getAllNetworkNames();

                if (i > rc)
                {
                    rc = i;
                    if (i > 4)
                    {
                        cleanupReferences();
                        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
                        return;
                    }
                }

                // The native calls are done, so their references are released before the Java-side
                // correlation.
                cleanupReferences();

                // The order matters: network names go to resource groups before the name and IP
                // are chosen, and filers exist before disks, controllers and logical disks move to
                // them.
                fillNetworkNameList();

                chooseCRGNameIP();

                fillClusterIP();

                createNasFilersForCRGs();

                correlateDisks();

                correlateControllers();

                correlateLogicalDisks();

                // Names are qualified last because the correlation steps above compare the bare
                // resource group name with nfName.
                qualifyCRGNames();

                //Arrange srv devices for MSCS FS
                NasFiler nFiler = computer.cmpNasFiler;
                while (nFiler != null)
                {
                    // OS type 20 marks the resource group filers made by createNasFilersForCRGs.
                    if (nFiler.nfComputer.cmpOSType == 20)
                        arrangeDevices(nFiler.nfComputer, this);

                    nFiler = nFiler.nfNext;
                }
            }
            catch (UnknownHostException ex)
            {
                if (TraceLogger.enableTrace) TraceLogger.exception(ProbeWin32.class.getName(), "platformSpecific", ex);
                MessageLog.logMessage("AGT0154E");
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "platformSpecific");
        return;
    }

    /** Replace references to a discarded duplicate device with the kept one. */

    @Override
    protected void multiPathDevice(Device kept, Device discarded)
    {
        // Replaces every slot holding the discarded device, so duplicate paths all point to the
        // kept one.
        for (int i = 0; i < nPhysicalDisks; i++)
        {
            if (physicalDisks[i] == discarded) physicalDisks[i] = kept;
        }
    }

    private static native void initIDs();

    /** Find whether a physical disk is under a cluster disk resource.
        @param diskNo integer physical disk number
        @param onLocal flag for whether we should correlate to the local disks (true) or the non-local ones (false)
        @return null if Disk not under control of Windows clusterware, or the resource name if it is.
    */

    public String isClusteredDisk(int diskNo, boolean onLocal)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "isClusteredDisk", "diskNo");

        ClusterResource cRes;

        if (onLocal)
            cRes = cResource;
        else
            cRes = cResNotHosted;

        for (ClusterResource res = cRes; res != null; res = res.crNext)
        {
            if (res instanceof PhysicalDisk)
            {
                PhysicalDisk pDisk = (PhysicalDisk)res;

                // The disk number must match and the resource's signature must also be found on
                // the same side, local or not hosted.
                if (pDisk.pDiskNo == diskNo && isClusteredDisk(pDisk.pDiskSignature, onLocal) != null)
                {
                    String traceResult = res.crName;
                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredDisk", traceResult);
                    return traceResult;
                }
            }
        }

        String traceResult = null;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredDisk", traceResult);
        return traceResult;
    }

    /** Returns resource name if the input disk is under the resource which it is hosting.
        @param diskSig the disk signature
        @param onLocal flag for whether we should correlate to the local disks (true) or the non-local ones (false)
        @return null if Disk not under control of Windows clusterware, or the resource name if it is.
    */

    public String isClusteredDisk(String diskSig, boolean onLocal)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "isClusteredDisk", "diskSig");

        ClusterResource cRes;

        if (onLocal)
            cRes = cResource;
        else
            cRes = cResNotHosted;

        for (ClusterResource res = cRes; res != null; res = res.crNext)
        {
            if (res instanceof PhysicalDisk)
            {
                PhysicalDisk pDiskSig = (PhysicalDisk)res;

                if (pDiskSig.pDiskSignature.equals(diskSig))
                {
                    String traceResult = res.crName;
                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredDisk", traceResult);
                    return traceResult;
                }
            }
        }

        String traceResult = null;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredDisk", traceResult);
        return traceResult;
    }

    /**
        See whether this input LogicalDisk is clustered, by drive letter or by the disk it lies on.
        @param ld the LogicalDisk in question
        @param onLocal same flag which goes into isClusteredDisk()
        @return resource name if it is clustered, else null
    */

    public String isClusteredLDisk(LogicalDisk ld, boolean onLocal)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "isClusteredLDisk", "ldPath");

        String ldPath = ld.ldPath;
        String traceResult = null;
        DriveLetter dLet;

        if (onLocal)
            dLet = dLetter;
        else
            dLet = dLetterNotHosted;

        // Look if this is a clustered drive letter.

        for (DriveLetter dl = dLet; dl != null; dl = dl.dlNext)
        {
            // A clustered drive letter matching the logical disk's path wins; its disk resource
            // may be null.
            if (dl.dlName.equalsIgnoreCase(ldPath))
            {
                traceResult = dl.dlDiskRes; //this can be null
                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredLDisk", traceResult);
                return traceResult;
            }
        }

        // Enumerate chunks in the logical disk ldPath and find out which disks
        // they belong to.
        String disk = getLogicalVolumeDisk(ld);

        if (onLocal)
            traceResult = isClusteredVolMnt(disk, true);
        else
            traceResult = isClusteredVolMnt(disk, false);

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredLDisk", traceResult);
        return traceResult;
    }

    /**
        Routine does comparison of the input string contaning the disk info
        to the drive letters to find out if there is a clustered drive
        letter also residing on that Physical Disk.
    */

    public String isClusteredVolMnt(String disk, boolean onLocal)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "isClusteredVolMnt", "disk, onLocal");

        // We break away from the general rule of returning right away, here.
        String traceResult = null;
        DriveLetter dLet;

        if (onLocal)
            dLet = dLetter;
        else
            dLet = dLetterNotHosted;

        // disk has the "Disk n" form, so offset 5 gives the number; a logical disk with no disk
        // gives null here and substring throws.
        String numberString1 = disk.substring(5);

        for (DriveLetter dl = dLet; dl != null; dl = dl.dlNext)
        {
            String letter = dl.dlName;

            if (letter.startsWith("Disk"))
            {
                int rc = letter.indexOf("Partition");

                if (rc != -1)
                {
                    // Drive letter names like "Disk3Partition1" give the number between "Disk" and
                    // "Partition", e.g. "3".
                    String numberString2 = letter.substring(4, rc);

                    if (numberString1.equals(numberString2))
                    {
                        traceResult = dl.dlDiskRes; //this can be null
                        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredVolMnt", traceResult);
                        return traceResult;
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredVolMnt", traceResult);
        return traceResult;
    }

    /**
        Looks for file share name match.
        @return resource name if it matched a resource which <i>on</i> inicated the flag.
        @param sName share name
    */

    public String isClusteredShare(String sName, boolean onLocal)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "isClusteredShare", "sName");

        ClusterResource cRes;

        if (onLocal)
            cRes = cResource;
        else
            cRes = cResNotHosted;

        for (ClusterResource res = cRes; res != null; res = res.crNext)
        {
            if (res instanceof FileShare)
            {
                FileShare fShare = (FileShare)res;

                if (fShare.shareName.equalsIgnoreCase(sName))
                {
                    String traceResult = res.crName;
                    if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredShare", traceResult);
                    return traceResult;
                }
            }
        }

        String traceResult = null;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "isClusteredShare", traceResult);
        return traceResult;
    }

    /** Return the device path of the first disk found under the logical disk's chunks.
        @return null if no disk found, otherwise the disk name ("Disk " + disk number)
        @param ld the LogicalDisk to look at.
    */

    public String getLogicalVolumeDisk(LogicalDisk ld)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "getLogicalVolumeDisk", "ld");

        String dsk = null;
        ChunkCollection CC;

        for (CC = ld.ldCollectionList; CC != null; CC = CC.ccNext)
        {
            for (Chunk chunk = CC.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection)
            {
                Disk disk = chunk.chkDisk;

                if (disk != null)
                {
                    // There could be more than one controller with the same disk
                    DevAccess da = disk.devControllers;

                    if (da != null)
                    {
                        // Only the first device access path is returned, even when a disk is
                        // reached through several controllers.
                        dsk = da.daPath;
                        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "getLogicalVolumeDisk", ld);
                        return dsk;
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "getLogicalVolumeDisk", ld);
        return dsk;
    }

    /**
       Represent each CRG (virtual server) as a NAS filer.
    */

    public void createNasFilersForCRGs()
    {
        NasFiler nasFiler = null;

        // vServer is used up by this walk and left null; each resource group filer is pushed at
        // the head of the computer's filer list.
        while (vServer != null)
        {
            nasFiler = new NasFiler();
            nasFiler.nfNetworkName = vServer.vsNetworkName;
            nasFiler.nfIPAddress = vServer.vsIPAddress;
            nasFiler.nfName = vServer.vsName;
            nasFiler.nfManufacturer = MessageLog.getMessageNoID(Constants.OSTYPES[20]);
            nasFiler.nfDomain = computer.cmpDomain;
            nasFiler.nfNetworkNames = new Vector();

            NetworkName netname = vServer.vsNetworkNameList;
            while (netname != null)
            {
                nasFiler.nfNetworkNames.add(netname);
                netname = netname.nwNameNext;
            }

            nasFiler.nfComputer = new Computer();
            nasFiler.nfComputer.cmpOSType = 20;
            nasFiler.nfComputer.cmpDomain = computer.cmpDomain;
            nasFiler.nfOSType = 20;
            nasFiler.nfComputer.cmpCluster = new Cluster();
            nasFiler.nfComputer.cmpCluster.cluster_type = 22;
            // The cluster IP must be set by fillClusterIP before this runs.
            nasFiler.nfComputer.cmpCluster.IPAddress = computer.cmpCluster.IPAddress;
            nasFiler.nfComputer.cmpCluster.clusterName = clusterName;
            nasFiler.nfComputer.cmpCluster.domain_name = computer.cmpDomain.domName;
            nasFiler.nfComputer.cmpCluster.windows_domain = computer.cmpDomain.domName;
            nasFiler.nfComputer.cmpCluster.clusNext = null;
            nasFiler.nfComputer.cmpManufacturer = MessageLog.getMessageNoID(Constants.OSTYPES[20]);

            if (computer.cmpNasFiler != null)
            {
                NasFiler tempFiler = computer.cmpNasFiler;
                nasFiler.nfNext = tempFiler;
            }
            else
            {
                nasFiler.nfNext = null;
            }
            computer.cmpNasFiler = nasFiler;
            vServer = vServer.vsNext;
        }
    }

    public void fillClusterCRGs(String localHost)
    {
        VirtualServer tempCRG = null;
        computer.cmpCluster.virtualServers = new Vector();

        while (clusterVS != null)
        {
            // A single blank marks a virtual server with no name; it is skipped.
            if (!" ".equals(clusterVS.vsName))
            {
                StringBuffer buf = new StringBuffer();
                buf.append(clusterVS.vsName);
                buf.append(".");
                buf.append(clusterName);
                buf.append(".");
                buf.append(computer.cmpDomain.domName);
                // Every named virtual server is listed on the cluster in the form
                // "vs.cluster.domain", but only ones owned by this node go into vServer.
                computer.cmpCluster.virtualServers.add(buf.toString());

                // vServer is built in reverse order of clusterVS, and clusterVS is used up by this
                // walk.
                if (clusterVS.vsNode.equalsIgnoreCase(localHost))
                {
                    tempCRG = new VirtualServer();
                    tempCRG.vsName = clusterVS.vsName;
                    tempCRG.vsNode = clusterVS.vsNode;
                    if (vServer == null)
                    {
                        vServer = tempCRG;
                    }
                    else
                    {
                        tempCRG.vsNext = vServer;
                        vServer = tempCRG;
                    }
                }
            }
            clusterVS = clusterVS.vsNext;
        }
    }

    public void correlateDisks()
    {
        String disk = null;
        String devSig = null;
        Device device = computer.cmpDevice;
        Device prevDev = computer.cmpDevice;

        for (device = computer.cmpDevice; device != null; )
        {
            Device tempDev = device;
            // Every device on the computer's list is cast to Disk here.
            Disk dsk = (Disk)device;
            devSig = dsk.dskSignature;
            disk = isClusteredDisk(devSig, true); //TRUE means CLUSTERING RESOURCES ON THE LOCAL NODE

            if (disk != null)
            {
                boolean isFirst = false;
                //Rearrange our linked list here such that we remove the disk device from the main computer list & add it to the CRG.
                if (prevDev == device)//if prev and current nodes are the same then we are working with the first node in the list.
                {
                    isFirst = true;
                    computer.cmpDevice = computer.cmpDevice.devNext;
                }
                else
                {
                    prevDev.devNext = device.devNext;
                }

                String clusterResourceGroup = null;

                //cresource have all the resources for the local computer (disknumber & ResourceGroup)
                for (ClusterResource res = cResource; res != null; res = res.crNext)
                {
                    if (disk.equalsIgnoreCase(res.crName))
                    {
                        clusterResourceGroup = res.crVirtualServer;
                        //find the appropriate resource group NasFiler and then add it there
                        for (NasFiler nFiler = computer.cmpNasFiler; nFiler != null; nFiler = nFiler.nfNext)
                        {
                            if (clusterResourceGroup.equalsIgnoreCase(nFiler.nfName))
                            {
                                tempDev.devNext = nFiler.nfComputer.cmpDevice;
                                nFiler.nfComputer.cmpDevice = tempDev;

                                if (isFirst)
                                {
                                    prevDev = computer.cmpDevice;
                                    device = computer.cmpDevice;
                                }
                                else device = prevDev.devNext;
                                break;
                            }
                        }
                        //don't search further in the list of Cluster Resources
                        break;
                    }
                }
            }
            else
            {
                disk = null;

                disk = isClusteredDisk(devSig, false);

                if (disk != null)
                {
                    //Eliminate it since it's under a clustered disk resource which is NOT being hosted by this node.
                    if (prevDev == device)
                    {
                        computer.cmpDevice = computer.cmpDevice.devNext;
                        prevDev = computer.cmpDevice;
                        device = computer.cmpDevice;
                    }
                    else
                    {
                        prevDev.devNext = device.devNext;
                        device = device.devNext;
                    }
                }
                else
                {
                    // prevDev trails one behind device, except at the head, where both are the
                    // same.
                    if (prevDev != device) prevDev = prevDev.devNext;
                    device = device.devNext;
                }
            }

            if (device == null) break;
        }
    }

    public void correlateControllers()
    {
        Controller prevCtlr = computer.cmpController;
        for (Controller ctlr = computer.cmpController; ctlr != null; prevCtlr = ctlr, ctlr = ctlr.ctlrNext)
        {
            DevAccess prevDevAccess = ctlr.ctlrDevices;
            DevAccess devCon = ctlr.ctlrDevices;
            String disk = null;
            String devSig = null;

            while (devCon != null)
            {
                DevAccess tempDevAccess = devCon;
                Disk dsk = (Disk)devCon.daDevice;
                devSig = dsk.dskSignature;
                disk = isClusteredDisk(devSig, true); //TRUE means CLUSTERING RESOURCES ON THE LOCAL NODE

                if (disk != null)
                {
                    boolean isFirst = false;
                    //Rearrange our linked list here such that we remove the disk device from the main controller list & add it to the CRG.
                    if (prevDevAccess == devCon)//if prev and current nodes are the same then we are working with the first node in the list.
                    {
                        isFirst = true;
                        ctlr.ctlrDevices = ctlr.ctlrDevices.daNextDevice;
                    }
                    else
                    {
                        prevDevAccess.daNextDevice = devCon.daNextDevice;
                    }

                    String clusterResourceGroup = null;
                    //cresource have all the resources for the local computer (disknumber & ResourceGroup)
                    for (ClusterResource res = cResource; res != null; res = res.crNext)
                    {
                        if (disk.equalsIgnoreCase(res.crName))
                        {
                            clusterResourceGroup = res.crVirtualServer;
                            //find the appropriate resource group NasFiler and move the device access there,
                            //under a copy of its controller where needed
                            for (NasFiler nFiler = computer.cmpNasFiler; nFiler != null; nFiler = nFiler.nfNext)
                            {
                                Controller tempCtlr = null;

                                if (clusterResourceGroup.equalsIgnoreCase(nFiler.nfName))
                                {
                                    Controller devCtlr = devCon.daController;

                                    // The first moved device makes a copy of its controller for
                                    // the filer; later devices use the filer's first controller if
                                    // it is the same object, or push another copy.
                                    if (nFiler.nfComputer.cmpController == null && devCtlr != null) //When we are creating the 1st scsi ctrl for this filer
                                    {
                                        tempCtlr = new Controller();
                                        tempCtlr.ctlrBusNumber = devCtlr.ctlrBusNumber;
                                        tempCtlr.ctlrComputerID = devCtlr.ctlrComputerID;
                                        tempCtlr.ctlrDriverDescription = devCtlr.ctlrDriverDescription;
                                        tempCtlr.ctlrDriverName = devCtlr.ctlrDriverName;
                                        tempCtlr.ctlrInstance = devCtlr.ctlrInstance;
                                        tempCtlr.ctlrTarget = devCtlr.ctlrTarget;
                                        tempCtlr.ctlrType = devCtlr.ctlrType;
                                        tempCtlr.ctlrHBAPortWWN = devCtlr.ctlrHBAPortWWN;
                                        tempCtlr.ctlrNext = nFiler.nfComputer.cmpController;
                                        nFiler.nfComputer.cmpController = tempCtlr;

                                        tempDevAccess.daNextDevice = tempCtlr.ctlrDevices;
                                        tempCtlr.ctlrDevices = tempDevAccess;
                                    }
                                    else if (devCtlr != null && !(nFiler.nfComputer.cmpController.equals(devCtlr)))
                                    {
                                        tempCtlr = new Controller();
                                        tempCtlr.ctlrBusNumber = devCtlr.ctlrBusNumber;
                                        tempCtlr.ctlrComputerID = devCtlr.ctlrComputerID;
                                        tempCtlr.ctlrDriverDescription = devCtlr.ctlrDriverDescription;
                                        tempCtlr.ctlrDriverName = devCtlr.ctlrDriverName;
                                        tempCtlr.ctlrInstance = devCtlr.ctlrInstance;
                                        tempCtlr.ctlrTarget = devCtlr.ctlrTarget;
                                        tempCtlr.ctlrType = devCtlr.ctlrType;
                                        tempCtlr.ctlrHBAPortWWN = devCtlr.ctlrHBAPortWWN;
                                        tempCtlr.ctlrNext = nFiler.nfComputer.cmpController;
                                        nFiler.nfComputer.cmpController = tempCtlr;

                                        tempDevAccess.daNextDevice = tempCtlr.ctlrDevices;
                                        tempCtlr.ctlrDevices = tempDevAccess;
                                    }
                                    else
                                    {
                                        tempDevAccess.daNextDevice = nFiler.nfComputer.cmpController.ctlrDevices;
                                        nFiler.nfComputer.cmpController.ctlrDevices = tempDevAccess;
                                    }

                                    if (isFirst)
                                    {
                                        prevDevAccess = ctlr.ctlrDevices;
                                        devCon = ctlr.ctlrDevices;
                                    }
                                    else devCon = prevDevAccess.daNextDevice;
                                    break;
                                }
                            }
                            //don't search further in the list of Cluster Resources
                            break;
                        }
                    }
                    if (devCon == null)
                        break;
                }
                else
                {
                    disk = null;

                    disk = isClusteredDisk(devSig, false);

                    if (disk != null)
                    {
                        //Eliminate it since it's under a clustered disk resource which is NOT being hosted by this node.
                        if (prevDevAccess == devCon)
                        {
                            ctlr.ctlrDevices = ctlr.ctlrDevices.daNextDevice;
                            prevDevAccess = ctlr.ctlrDevices;
                            devCon = ctlr.ctlrDevices;
                        }
                        else
                        {
                            prevDevAccess.daNextDevice = devCon.daNextDevice;
                            devCon = devCon.daNextDevice;
                        }
                    }
                    else
                    {
                        if (prevDevAccess != devCon) prevDevAccess = prevDevAccess.daNextDevice;
                        devCon = devCon.daNextDevice;
                    }
                }
            }
            // ctlr is never null inside the loop body, so this break never fires.
            if (ctlr == null) break;
        }
    }

    public void correlateLogicalDisks()
    {
        String logDisk = null;
        LogicalDisk lDisk = computer.cmpLogicalDisk;
        LogicalDisk prevlDisk = computer.cmpLogicalDisk;

        for (lDisk = computer.cmpLogicalDisk; lDisk != null; )
        {
            LogicalDisk tempLDisk = lDisk;

            logDisk = isClusteredLDisk(lDisk, true); //TRUE means CLUSTERING RESOURCES ON THE LOCAL NODE

            if (logDisk != null)
            {
                boolean isFirst = false;

                if (prevlDisk == lDisk)
                {
                    isFirst = true;
                    computer.cmpLogicalDisk = computer.cmpLogicalDisk.ldNext;
                }
                else
                {
                    prevlDisk.ldNext = lDisk.ldNext;
                }

                String clusterResourceGroup = null;

                //cresource have all the resources for the local computer (disknumber & ResourceGroup)
                for (ClusterResource res = cResource; res != null; res = res.crNext)
                {
                    if (logDisk.equalsIgnoreCase(res.crName))
                    {
                        clusterResourceGroup = res.crVirtualServer;
                        //find the appropriate resource group NasFiler and then add it there
                        for (NasFiler nFiler = computer.cmpNasFiler; nFiler != null; nFiler = nFiler.nfNext)
                        {
                            if (clusterResourceGroup.equalsIgnoreCase(nFiler.nfName))
                            {
                                tempLDisk.ldNext = nFiler.nfComputer.cmpLogicalDisk;
                                nFiler.nfComputer.cmpLogicalDisk = tempLDisk;

                                if (isFirst)
                                {
                                    prevlDisk = computer.cmpLogicalDisk;
                                    lDisk = computer.cmpLogicalDisk;
                                }
                                else
                                    lDisk = prevlDisk.ldNext;
                                break;
                            }
                        }
                        //don't search further in the list of Cluster Resources
                        break;
                    }
                }
            }
            else
            {
                logDisk = null;

                logDisk = isClusteredLDisk(lDisk, false);

                if (logDisk != null)
                {
                    //Eliminate it since it's under a clustered disk resource which is NOT being hosted by this node.
                    if (prevlDisk == lDisk)
                    {
                        computer.cmpLogicalDisk = computer.cmpLogicalDisk.ldNext;
                        prevlDisk = computer.cmpLogicalDisk;
                        lDisk = computer.cmpLogicalDisk;
                    }
                    else
                    {
                        prevlDisk.ldNext = lDisk.ldNext;
                        lDisk = lDisk.ldNext;
                    }
                }
                else
                {
                    if (prevlDisk != lDisk)
                        prevlDisk = prevlDisk.ldNext;
                    lDisk = lDisk.ldNext;
                }
            }
            if (lDisk == null)
                break;
        }
    }

    @Override
    public void correlateExports()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "correlateExports", "");

        if (!isMSCSNode)
        {
            if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "correlateExports");
            return;
        }

        String exp = null;
        Export prevExport = computer.cmpExport;

        for (Export export = computer.cmpExport; export != null; )
        {
            Export tempExport = export;

            // Shares are matched by export name against the cluster file share resources.
            exp = isClusteredShare(export.xpExportName, true); //TRUE means CLUSTERING RESOURCES ON THE LOCAL NODE

            if (exp != null)
            {
                boolean isFirst = false;

                if (prevExport == export)
                {
                    isFirst = true;
                    computer.cmpExport = computer.cmpExport.xpNext;
                }
                else
                {
                    prevExport.xpNext = export.xpNext;
                }

                String crg = null;
                String qualifier = null;

                //cresource have all the resources for the local computer (disknumber & ResourceGroup)
                for (ClusterResource res = cResource; res != null; res = res.crNext)
                {
                    if (exp.equalsIgnoreCase(res.crName))
                    {
                        qualifier = clusterName + "." + computer.cmpDomain.domName;
                        crg = res.crVirtualServer;
                        //find the appropriate resource group NasFiler and then add it there
                        for (NasFiler nFiler = computer.cmpNasFiler; nFiler != null; nFiler = nFiler.nfNext)
                        {
                            // Filer names are already qualified as "crg.cluster.domain", so the
                            // part before ".cluster.domain" is compared with the resource group.
                            int index = nFiler.nfName.lastIndexOf(qualifier);

                            if (crg.equalsIgnoreCase(nFiler.nfName.substring(0, index - 1)))
                            {
                                tempExport.xpNext = nFiler.nfComputer.cmpExport;
                                nFiler.nfComputer.cmpExport = tempExport;

                                if (isFirst)
                                {
                                    prevExport = computer.cmpExport;
                                    export = computer.cmpExport;
                                }
                                else export = prevExport.xpNext;
                                break;
                            }
                        }
                        //don't search further in the list of Cluster Resources
                        break;
                    }
                }
            }
            else
            {
                exp = null;

                exp = isClusteredShare(export.xpExportName, false);

                if (exp != null)
                {
                    //Eliminate it since it's under a clustered disk resource which is NOT being hosted by this node.
                    if (prevExport == export)
                    {
                        computer.cmpExport = computer.cmpExport.xpNext;
                        prevExport = computer.cmpExport;
                        export = computer.cmpExport;
                    }
                    else
                    {
                        prevExport.xpNext = export.xpNext;
                        export = export.xpNext;
                    }
                }
                else
                {
                    if (prevExport != export) prevExport = prevExport.xpNext;
                    export = export.xpNext;
                }
            }
            if (export == null) break;
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "correlateExports");
    }

    public void qualifyCRGNames()
    {
        StringBuffer buffer = null;

        for (NasFiler nFiler = computer.cmpNasFiler; nFiler != null; nFiler = nFiler.nfNext)
        {
            buffer = new StringBuffer();
            buffer.append(nFiler.nfName);
            buffer.append(".");
            buffer.append(clusterName);
            buffer.append(".");
            buffer.append(computer.cmpDomain.domName);
            nFiler.nfName = buffer.toString();
        }
    }

    public void chooseCRGNameIP()
    {
        VirtualServer crg = null;
        NetworkName nwName = null;
        for (crg = vServer; crg != null; crg = crg.vsNext)
        {
            for (nwName = crg.vsNetworkNameList; nwName != null; nwName = nwName.nwNameNext)
            {
                // A network name equal to the cluster name is chosen first; otherwise the first
                // one on the agent's subnet.
                if (nwName.nwName.equalsIgnoreCase(clusterName))
                {
                    crg.vsNetworkName = nwName.nwName;
                    crg.vsIPAddress = nwName.depIP;
                    nwName.primary = true;
                    break;
                }
                // Otherwise pick the network name whose IP address is on the agent's subnet
                else if (sameSubnet(agentIP, nwName.depIP, nwName.depIPMask))
                {
                    crg.vsIPAddress = nwName.depIP;
                    crg.vsNetworkName = nwName.nwName;
                    nwName.primary = true;
                    break;
                }
            }
            // A single blank means no address was chosen; the first network name in the list is
            // then used.
            if (crg.vsIPAddress.equals(" ") && (crg.vsNetworkNameList != null))// no primary IP address
                crg.vsIPAddress = crg.vsNetworkNameList.depIP;
            if (crg.vsNetworkName.equals(" ") && (crg.vsNetworkNameList != null))// no primary network name
                crg.vsNetworkName = crg.vsNetworkNameList.nwName;
        }
    }

    public boolean sameSubnet(String agentIP, String crgIP, String subnetMask)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(ProbeWin32.class.getName(), "sameSubnet", "agentIP, crgIP, subnetMask");

        // change the IP addresses into 4 ints each
        int[] agent_arr = new int[] {0, 0, 0, 0};
        int[] ip_arr = new int[] {0, 0, 0, 0};
        int[] mask_arr = new int[] {0, 0, 0, 0};
        int[] subnet1_arr = new int[] {0, 0, 0, 0};
        int[] subnet2_arr = new int[] {0, 0, 0, 0};
        int ind = 0;

        try
        {
            InetAddress agent = InetAddress.getByName(agentIP);

            // Only the first four bytes are read, so these comparisons assume IPv4 addresses.
            for (ind = 0; ind < 4; ind++)
                agent_arr[ind] = (int)(agent.getAddress()[ind] & 0xFF);

            InetAddress ip = InetAddress.getByName(crgIP);

            for (ind = 0; ind < 4; ind++)
                ip_arr[ind] = (int)(ip.getAddress()[ind] & 0xFF);

            InetAddress subnet = InetAddress.getByName(subnetMask);

            for (ind = 0; ind < 4; ind++)
                mask_arr[ind] = (int)(subnet.getAddress()[ind] & 0xFF);
        }
        catch (UnknownHostException ex)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(ProbeWin32.class.getName(), "sameSubnet", ex);
            MessageLog.logMessage("AGT0154E");
        }
        //compare the network addresses - take the network portion of ip addresses from the above 2 ip addresses and compare them.
        //AND'ing the mask with the ip address will yeild the network address
        for (ind = 0; ind < 4; ind++)
        {
            subnet1_arr[ind] = agent_arr[ind] & mask_arr[ind];
            subnet2_arr[ind] = ip_arr[ind] & mask_arr[ind];
        }

        for (ind = 0; ind < 4; ind++)
        {
            if (subnet1_arr[ind] != subnet2_arr[ind])
            {
                boolean traceResult = false;
                if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "sameSubnet", traceResult);
                return traceResult;
            }
        }

        boolean traceResult = true;
        if (TraceLogger.enableTrace) TraceLogger.exit(ProbeWin32.class.getName(), "sameSubnet", traceResult);
        return traceResult;
    }

    public void fillNetworkNameList()
    {
        VirtualServer crg = null;
        NetworkName nw = null;
        NetworkName tempNw = null;
        NetworkName prevNw = null;
        boolean isFirst = false;

        for (crg = vServer; crg != null; crg = crg.vsNext)
        {
            prevNw = vsNetwork;
            for (nw = vsNetwork; nw != null; )
            {
                tempNw = nw;

                // Network names are moved from vsNetwork to the resource group they depend on, so
                // vsNetwork keeps only the ones not claimed.
                if (nw.nwVS.equalsIgnoreCase(crg.vsName))
                {
                    if (prevNw == nw)
                    {
                        // isFirst is never reset, so after a head removal, later matches also
                        // restart from the head of vsNetwork.
                        isFirst = true;
                        vsNetwork = vsNetwork.nwNameNext;
                    }
                    else
                        prevNw.nwNameNext = nw.nwNameNext;

                    tempNw.nwNameNext = crg.vsNetworkNameList;
                    crg.vsNetworkNameList = tempNw;

                    if (isFirst)
                    {
                        prevNw = vsNetwork;
                        nw = vsNetwork;
                    }
                    else nw = prevNw.nwNameNext;
                }
                else
                {
                    if (prevNw != nw)
                        prevNw = prevNw.nwNameNext;
                    nw = nw.nwNameNext;
                }
                if (nw == null)
                    break;
            }
        }
    }

    public void fillClusterIP()
    {
        NetworkName nw = null;
        VirtualServer crg = null;

        // This only sees names left in vsNetwork after fillNetworkNameList; failing that, a
        // resource group whose chosen name is the cluster name supplies the IP.
        for (nw = vsNetwork; nw != null; nw = nw.nwNameNext)
        {
            if (nw.nwName.equalsIgnoreCase(clusterName))
            {
                computer.cmpCluster.IPAddress = nw.depIP;
                break;
            }
        }

        if (computer.cmpCluster.IPAddress == null)
        {
            //populate using vServer info
            for (crg = vServer; crg != null; crg = crg.vsNext)
            {
                if ((crg.vsNetworkName != null) && crg.vsNetworkName.equalsIgnoreCase(clusterName))
                {
                    computer.cmpCluster.IPAddress = crg.vsIPAddress;
                    return;
                }
            }
        }
    }

    @Override
    protected void getMacAddresses()
    {
        computer.macAddresses = macAddresses();
    }

    private void getApplications()
    {
        // getVersion may return null, in which case addSDDPaths adds no paths.
        computer.applications = new String[1]; // may be set to null below
        MultipathSDD multipathSDD = new MultipathSDDWin32();
        computer.applications[0] = multipathSDD.getVersion();
    }

    @Override
    public void clusterCorrelation()
    {}
}
