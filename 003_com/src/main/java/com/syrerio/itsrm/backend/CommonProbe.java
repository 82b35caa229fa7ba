/*
 * Collects and normalizes a computer's storage inventory for subclasses that supply the
 * platform-specific probing. Device paths are merged by serial number and sorted, chunks without a
 * collection become logical disks, non-disk devices move to a removables list, and capacity and
 * free-space totals are tallied onto the Computer records. A volume-manager branch runs vxdg,
 * vxdisk and vxprint through ShellCommand and parses their text into disk group, disk, volume,
 * plex and subdisk records. It links those records by record ID and turns each top-level volume
 * into LogicalDisk, ChunkCollection and Chunk chains. The static blockMultiplier, bPathOption and
 * diskHostidMap are shared by every instance and call.
 */
package com.syrerio.itsrm.backend;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.server.agentreq.ProbeDefResp;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.logging.TraceLogger;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;
import com.syrerio.itsrm.agent.svp.CmdExecer;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Util;
import java.io.FileReader;
import java.io.Reader;
import java.util.StringTokenizer;
import java.util.Vector;
import com.syrerio.itsrm.agent.svp.Agent;
import java.util.Hashtable;
import java.util.LinkedList;


/**
 * Works on the Computer held in the computer field. Subclasses fill that computer and then call
 * these helpers. The instance methods rewrite its linked chains in place (cmpDevice,
 * cmpController, cmpLogicalDisk, cmpVolGroup), and the static helpers take the computer they
 * should change as an argument. The nested Veritas* classes hold parsed volume-manager records,
 * and the Hashed* classes are list nodes that link those records to each other and to inventory
 * Disks.
 */
public abstract class CommonProbe
{
    /**
     * probe sets it to 8 in this class, and determineVeritasHostName sets it to 4 when no host
     * name can be read. handleVeritas returns its own local code and does not touch this field.
     */
    public int rc;    // Current return code

    /**
     * Various volume group related references.
     */
    protected static final String VRTS_BOOTFILE = "/etc/vx/volboot";

    /**
     * Predicate class for comparing two controller objects.
     */
    private static class CtlrCompare
            implements Comparator
    {
        /**
         * Orders controllers by driver name ignoring case, then by instance, then by bus number.
         * Each step is right against left, which reverses the natural order. arrangeDevices
         * iterates the TreeSet in that reversed order and prepends each controller, so
         * cmpController ends up ascending. Example: two controllers with the same driver and
         * instances 0 and 1. compare(left=inst 0, right=inst 1) returns 1, so the set iterates
         * inst 1 before inst 0, and prepending leaves inst 0 first in the rebuilt chain.
         */
        public int compare(Object pLeft, Object pRight)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(CtlrCompare.class.getName(), "compare", "pLeft, pRight");
            }

            Controller left = (Controller) pLeft;
            Controller right = (Controller) pRight;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "compare", ">> Right controller: DriverName = " + right.ctlrDriverName + ", Instance =  " + right.ctlrInstance + ", BusNumber = " + right.ctlrBusNumber);
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "compare", ">> Left controller: DriverName = " + left.ctlrDriverName + ", Instance =  " + left.ctlrInstance + ", BusNumber = " + left.ctlrBusNumber);
            }

            // A result of 0 means the names match ignoring case; only then do the integer fields
            // decide.
            int x = right.ctlrDriverName.compareToIgnoreCase(left.ctlrDriverName);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "compare", ">> Compared (ignore case) right and left ctlrDriverName with result = " + x);
            }

            if (x == 0)
            {
                // Subtraction gives the sign of the comparison; right minus left keeps the
                // reversed direction used for the driver name.
                x = right.ctlrInstance - left.ctlrInstance;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "compare", ">> Compared right and left ctlrInstance with result = " + x);
                }

                if (x == 0)
                {
                    x = right.ctlrBusNumber - left.ctlrBusNumber;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "compare", ">> Compared right and left ctlrBusNumber with result = " + x);
                    }
                }
            }
            // A final 0 makes the TreeSet in arrangeDevices treat the two controllers as one, so
            // only the first one added stays in the rebuilt chain.
            int traceResult = x;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "compare", ">> Exiting with result = " + traceResult);
                TraceLogger.exit(CtlrCompare.class.getName(), "compare", traceResult);
            }

            return traceResult;
        }
    }

    /**
     * Predicate class for comparing two DevAccess objects.
     */
    private static class AccessCompare
            implements Comparator
    {
        /**
         * Orders device paths by target, then LUN, then target port WWN, each right against left.
         * arrangeDevices prepends paths in iteration order, so each controller's chain ends up
         * ascending. The right-hand object decides for both sides whether the plain fields or the
         * daNew* fields are compared: when right.daTarget is -999, both sides compare daNewTarget.
         * The LUN step uses the same rule.
         */
        public int compare(Object pLeft, Object pRight)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(AccessCompare.class.getName(), "compare", "pLeft, pRight");
            }

            DevAccess left = (DevAccess) pLeft;
            DevAccess right = (DevAccess) pRight;
            int x;

            // -999 marks an unset target; fall back to the new target field
            if (right.daTarget == -999) {
                x = right.daNewTarget - left.daNewTarget;
            } else {
                x = right.daTarget - left.daTarget;
            }

            // When the targets differ, the order is settled and LUN and WWN are not looked at.
            if (x != 0)
            {
                int traceResult = x;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(AccessCompare.class.getName(), "compare", traceResult);
                }

                return traceResult;
            }

            // -999 marks an unset LUN; fall back to the new LUN field
            if (right.daLUN == -999) {
                x = right.daNewLUN - left.daNewLUN;
            } else {
                x = right.daLUN - left.daLUN;
            }

            int traceResult = x;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(AccessCompare.class.getName(), "compare", traceResult);
            }

            // Only a tie on both target and LUN reaches the WWN step. A result of 0 here makes the
            // TreeSet in arrangeDevices keep only the first of the two paths.
            if (traceResult == 0)
            {
                traceResult = Long.valueOf(right.daTargetPortWWN).intValue() - Long.valueOf(left.daTargetPortWWN).intValue();
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(AccessCompare.class.getName(), "compare", traceResult);
                }
            }

            return traceResult;
        }
    }

    /**
     * Predicate class for comparing two Export objects by export name. Used in
     * sorting exports.
     */
    private static class PathCompare
            implements Comparator
    {
        /**
         * Compares export names right against left, which reverses the natural String order;
         * sortExports undoes this by prepending. Two exports with the same name compare as 0, so
         * the TreeSet keeps only the first one added.
         */
        public int compare(Object pLeft, Object pRight)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(PathCompare.class.getName(), "compare", "pLeft, pRight");
            }

            Export left = (Export) pLeft;
            Export right = (Export) pRight;

            int traceResult = right.xpExportName.compareTo(left.xpExportName);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(PathCompare.class.getName(), "compare", traceResult);
            }

            return traceResult;
        }
    }
	

    protected ProbeDefResp probeDef;
    /**
     * This is the computer whose device, controller, logical disk and volume group chains the
     * instance methods read and rewrite. cleanUpPartitionsAndDisks, promoteChunk, handleVeritas
     * and tallyGlobals() all work on it.
     */
    public Computer computer;
    /**
     * Head of a list, linked through daNextDevice, of the paths that cleanUpPartitionsAndDisks
     * takes from non-disk devices. Each new path is prepended, so the list runs newest first.
     */
    protected DevAccess removables;
    /**
     * determineVeritasHostName sets this from the first hostid line of the boot file, or leaves it
     * null when none is found. updateVxVMDisksOwnedByOthers compares host IDs from diskHostidMap
     * against it.
     */
    protected String veritasHostName;


    /**
     * Platform dependent
     */
    protected abstract void platformSpecific();

    /**
     * Give each controller, volume group, and rank the ID of the computer
     * that contains it.
     */
    public static void setCtlrComputerID(Computer pComputer)
    {
        // Copies cmpID onto every controller in the ctlrNext chain. Run it again after cmpID
        // changes or after controllers are added, because nothing else keeps ctlrComputerID in
        // step.
        Controller ctlr;

        for (ctlr = pComputer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext)
        {
            ctlr.ctlrComputerID = pComputer.cmpID;
        }
    }

    /**
     * Stamps cmpID on each volume group and adds that group's free space, and for most OS types
     * its total space, onto the computer's totals. It also sets vgDisks from the length of the
     * group's vgDevices array.
     */
    public static void setVgComputerID(Computer pComputer)
    {
        VolGroup vg;

        for (vg = pComputer.cmpVolGroup; vg != null; vg = vg.vgNext)
        {
            vg.vgComputerID = pComputer.cmpID;

            // Capacity is added for every OS type except 21, 38 and 54.
            if ((pComputer.cmpOSType != 21) && (pComputer.cmpOSType != 38) && (pComputer.cmpOSType != 54))
            {
                pComputer.cmpVolGroupCapacity += vg.vgTotalSpace;
            }

            // These totals are added onto whatever value they already hold. tallyGlobals zeroes
            // them first, except for OS types 21, 38 and 54; a caller that skips that step double
            // counts on a repeat run.
            pComputer.cmpVolGroupFreespace += vg.vgFreeSpace;
            // vgDisks follows the array that handleVeritas builds from the disks lookUpDisk found,
            // so disks that could not be matched are not counted. A group without an array keeps
            // its earlier vgDisks value.
            if (vg.vgDevices != null)
            {
                vg.vgDisks = vg.vgDevices.length;
            }
        }
    }

    /**
     * Same walk as setCtlrComputerID, applied to the rank chain; only the computer ID is set.
     */
    public static void setRankComputerID(Computer pComputer)
    {
        Rank rank;

        for (rank = pComputer.cmpRank; rank != null; rank = rank.rankNext)
        {
            rank.rankComputerID = pComputer.cmpID;
        }
    }

    /**
     * Sort on export/disk device/share name
     */
    public static void sortExports(Computer pComputer)
    {
        Export export;
        // The comparator is reversed and each element is prepended below, so the final cmpExport
        // chain is in ascending export-name order. Example: names b, a, c iterate as c, b, a and
        // end up as a, b, c. Exports whose names are equal collapse into the first one added.
        SortedSet exportSorter = new TreeSet(new PathCompare());

        for (export = pComputer.cmpExport; export != null; export = export.xpNext)
        {
            exportSorter.add(export);
        }

        // The old chain is dropped before it is rebuilt, and the xpNext pointers are overwritten
        // in the loop, so no other code may still be walking the chain during this call.
        pComputer.cmpExport = null;
        for (Iterator iterator = exportSorter.iterator(); iterator.hasNext();)
        {
            export = (Export) iterator.next();
            export.xpNext = pComputer.cmpExport;
            // The computer ID is stamped during the rebuild, so no separate pass is needed for
            // exports.
            export.xpComputerID = pComputer.cmpID;
            pComputer.cmpExport = export;
        }
    }

    /**
     * Scan a logical disk's chunks, adding their sizes into a total.
     */
    public static long totalAllocdSpace(LogicalDisk ld)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CommonProbe.class.getName(), "totalAllocdSpace", "ld");
        }

        // Walks every collection of the logical disk and every chunk in it through
        // chkNextInCollection. Only chunks attached to a device whose devType is not 5 add their
        // size. Example: chunks of 40 and 60 on ordinary disks and a detached chunk of 10 give
        // 100.
        long total = 0;
        for (ChunkCollection collection = ld.ldCollectionList; collection != null; collection = collection.ccNext)
        {
            for (Chunk chunk = collection.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection)
            {

                if (chunk.chkDisk != null)
                {
                    Device disk = chunk.chkDisk;
                    if (disk.devType != 5)
                    {
                        total += chunk.chkSize;
                    }
                }
            }
        }

        long traceResult = total;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(CommonProbe.class.getName(), "totalAllocdSpace", traceResult);
        }

        return traceResult;
    }

    /**
     * Compute overhead space used by the logical disk. This will be zero except
     * in a mirroring situation.
     */
    public static void calculateLDOverhead(Computer comp)
    {
        // Sets ldOverhead for each logical disk on the computer. As a side effect it also counts
        // the disk into its volume group's vgVolumes, except for disk-array OS types.
        LogicalDisk ld, component;

        for (ld = comp.cmpLogicalDisk; ld != null; ld = ld.ldNext)
        {
            // Types 7 and 4 get zero overhead and are not counted toward any volume group's
            // vgVolumes. removeChunklessCollections and addFSToFiler both set type 7.
            if ((ld.ldType == 7)
                    || (ld.ldType == 4))
            {
                ld.ldOverhead = 0;
            }
            else
            {
                // Compute "Volumes" component of volume group
                if (!Constants.isDiskArray(comp.cmpOSType))
                {
                    if (ld.ldVgroup != null)
                    {
                        VolGroup vg = ld.ldVgroup;

                        // Each call adds one per logical disk, and nothing in this method resets
                        // vgVolumes first, so calling it twice on the same computer doubles the
                        // counts.
                        vg.vgVolumes++;
                    }
                }
                // A logical disk with mirrors measures its allocation from the chunks of every
                // disk on its ldNextMirror chain, not from its own collections. A disk without
                // mirrors uses its own chunks.
                component = ld.ldNextMirror;

                // Compute Overhead component.
                if (component == null)
                {
                    ld.ldOverhead = totalAllocdSpace(ld);
                }
                else
                {
                    ld.ldOverhead = 0;
                    for (; component != null; component = component.ldNextMirror)
                    {
                        ld.ldOverhead += totalAllocdSpace(component);
                    }
                }

                // Overhead is allocated space minus usable capacity, floored at 0. Example: two
                // mirrors of 100 each with capacity 100 give 200 - 100 = 100. A plain disk with 90
                // allocated and capacity 100 gives -10, which is clamped to 0.
                ld.ldOverhead -= ld.ldCapacity;
                if (ld.ldOverhead < 0)
                {
                    ld.ldOverhead = 0;
                }
            }
        }
    }

    /**
     * Generate information describing an entire system.
     */
    protected void tallyGlobals(Computer computer)
    {
        // Rebuilds the disk totals from the device chain. It then rebuilds the logical disk totals
        // for disk arrays, computes overheads and stamps computer IDs. The order matters: the
        // totals are zeroed before setVgComputerID adds volume group space onto them, and the OS
        // 15 and 37 override at the end needs that volume group free space.
        Device device;
        Disk disk;
        boolean owned;
        DevAccess da;
        long tmp_dkhFreeSpace;
        LogicalDisk ld;

        // The totals below are reset and tallied for every OS type except 21, 38 and 54.
        if ((computer.cmpOSType != 21) && (computer.cmpOSType != 38) && (computer.cmpOSType != 54))
        {
            // Tally application global values
            computer.cmpDiskFreeSpace = 0;
            computer.cmpDiskCapacity = 0;
            computer.cmpOwnedDiskCap = 0;
            computer.cmpOwnedDiskFreeSp = 0;
            computer.cmpNDisks = 0;
            computer.cmpVolGroupCapacity = 0;
            computer.cmpVolGroupFreespace = 0;
            computer.cmpLogicalDiskAssignedCapacity = 0;

            // The device chain walked here is the one that arrangeDevices and
            // cleanUpPartitionsAndDisks leave behind, so merged twins are counted once.
            for (device = computer.cmpDevice; device != null; device = device.devNext)
            {
                // A device whose devType is 5 is left out of every total. totalAllocdSpace applies
                // the same rule to chunks.
                if (device.devType != 5)
                {
                    // Only Disk instances are tallied; other devices in the chain add nothing.
                    if (device instanceof Disk)
					{
						owned = false;
						/*
						 *	Check to see if this agent owns the disk.
						 */
						da = device.devControllers;
						// A disk counts as owned as soon as one of its paths, walked through
						// daNextController, is not marked daInactive. updateVxVMDisksOwnedByOthers
						// sets daInactive on paths whose host ID belongs to another host. A disk
						// with no paths at all is never owned.
						while ( !owned && da != null )
						{
							if ( da.daInactive )
							{
								if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> daName " + da.daName + " is owned by other host" + " ... advancing to next controller ...");}
								da = da.daNextController;
							}
							else
							{
								if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> daName " + da.daName + " is owned by agent" + " ... advancing to next controller ...");}
								owned = true;
							}
						}
						disk = (Disk) device;
						if (owned)
						{
							if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> disk daName " + disk.devControllers.daName + " is owned by agent");}
							else if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> disk daName " + disk.devControllers.daName + " is owned by other host");}
						}
						//	If we don't have a freespace value for the disk then
						// set it to the total capacity of the disk
						tmp_dkhFreeSpace = disk.dskHistory.dkhFreeSpace;
						// A negative free space means no value was collected. The history is set
						// to -1 and the whole capacity is counted as free in the totals. Example:
						// capacity 500 with free space -3 stores -1 in the history and adds 500 to
						// cmpDiskFreeSpace.
						if (disk.dskHistory.dkhFreeSpace < 0)
						{
							disk.dskHistory.dkhFreeSpace=(-1);
							tmp_dkhFreeSpace = disk.dskCapacity;
						}

						// Free disk space
						computer.cmpDiskFreeSpace += tmp_dkhFreeSpace;
						if (owned)
						{
							computer.cmpOwnedDiskFreeSp += tmp_dkhFreeSpace;
							if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> Updated computer owned disk free space to " + computer.cmpOwnedDiskFreeSp);}
						}
						else
						{
							if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> Skipped updating computer owned disk free space");}
						}

						// Total disk space
						if (!disk.isSpare()) {
							// Spare disks are left out of the total capacity, but if they are
							// owned they still count toward owned capacity and the disk count
							// below.
							computer.cmpDiskCapacity += disk.dskCapacity;
						}

						// Owned capacity and cmpNDisks count only disks with at least one active
						// path; free space was already added for every disk, owned or not.
						if (owned)
						{
							computer.cmpOwnedDiskCap += disk.dskCapacity;
							computer.cmpNDisks++;
							if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> Updated computer owned disk capacity to " + computer.cmpOwnedDiskCap + " and number of disks to " + computer.cmpNDisks);}
						}
						else
						{
							if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> Skipped updating computer owned disk capacity and number of disks");}
						}

						// The history gets the current capacity next to the free space settled
						// above.
						disk.dskHistory.dkhCapacity = disk.dskCapacity;
					}
                }
            }
			//	If the total free space is negative then
			// set it to -1
			if (computer.cmpDiskFreeSpace < 0)
			{
				computer.cmpDiskFreeSpace=(-1);
			}
        }

        // Logical disk totals are rebuilt only for disk-array OS types.
        // cmpLogicalDiskAssignedCapacity was zeroed above only when the OS type is not 21, 38 or
        // 54; for those types the additions below land on its earlier value.
        if (Constants.isDiskArray(computer.cmpOSType))
        {
            // It starts at -1, and that value stays when no logical disk matches the rules below.
            computer.cmpZOSLogicalDiskCapacity = -1;
            computer.cmpNLogicalDisks = 0;
            computer.cmpLogicalDiskCapacity = 0;
            for (ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext)
            {
                // Compute logical disks owned by this computer
                if (!ld.notExposed())
                {
                    // Only disks that notExposed reports as exposed add to the assigned capacity.
                    // Every disk adds to the count and the total capacity further down.
                    computer.cmpLogicalDiskAssignedCapacity += ld.ldCapacity;
                }
                //
                // Compute zOS logical disks owned by this computer
                //
                if (computer.cmpOSType == 12)
                {
                    // For OS type 12, a path whose first character is 0 selects the disk. OS types
                    // 25 and 27 select by ldStorageType 3 instead.
                    if (ld.ldPath.startsWith("0"))
                    {
                        computer.cmpZOSLogicalDiskCapacity += ld.ldCapacity;
                    }
                } else
                if (((computer.cmpOSType == 25) || (computer.cmpOSType == 27)) && (ld.ldStorageType == 3))
                {
                    computer.cmpZOSLogicalDiskCapacity += ld.ldCapacity;
                }
                // Every logical disk counts here, exposed or not.
                computer.cmpNLogicalDisks++;
                computer.cmpLogicalDiskCapacity += ld.ldCapacity;
            }
        }

        // Runs after the totals, and each call adds to vgVolumes again.
        calculateLDOverhead(computer);

        // Now compute assorted cross-references
        setCtlrComputerID(computer);
        // Must follow the reset at the top, because it adds each volume group's space onto
        // cmpVolGroupCapacity and cmpVolGroupFreespace.
        setVgComputerID(computer);
        setRankComputerID(computer);

        // For OS types 15 and 37, the disk free space worked out above is replaced by volume group
        // free space plus cmpDiskGroupFreeCap. That needs setVgComputerID to have just refreshed
        // the volume group figure.
        if ((computer.cmpOSType == 15) || (computer.cmpOSType == 37))
        {
            computer.cmpDiskFreeSpace = computer.cmpVolGroupFreespace + computer.cmpDiskGroupFreeCap;
        }
    }

    /**
     * Sums fsFreeSpace over the filesystems attached to the computer's logical disks. Logical
     * disks without a filesystem and filesystems of fsType 10 add nothing. The total restarts from
     * 0 on each call.
     */
    protected void tallyFS(Computer computer)
    {
        // Tally filesystem free space
        computer.cmpFilesystemFreeSpace = 0;
    
        for (LogicalDisk logicalDisk = computer.cmpLogicalDisk; logicalDisk != null;
     		logicalDisk = logicalDisk.ldNext)
        {
         	Filesystem filesystem = logicalDisk.ldFilesystem;

	     	if (null != filesystem && 10 != filesystem.fsType)
			{
				computer.cmpFilesystemFreeSpace += filesystem.fsFreeSpace;
			}
		}
	}

    /**
     * Tally the top-level computer and its NAS cluster resource group
     * computers.
     */
    protected void tallyGlobals()
    {
        // The top-level computer gets only tallyGlobals; tallyFS runs here only for filer
        // computers.
        NasFiler filer;

        // Tally for top-level computer
        tallyGlobals(computer);
        // Tally NAS cluster resource group computers
        for (filer = computer.cmpNasFiler; filer != null; filer = filer.nfNext)
        {
            // Only filers whose computer has a cluster-resource-group OS type are tallied. Each
            // filer's nfComputer must exist, as makeNASComputer creates it, or this line throws.
            if (Constants.isClusterResourceGroup(filer.nfComputer.cmpOSType))
            {
                tallyGlobals(filer.nfComputer);
                tallyFS(filer.nfComputer);
            }
        }
    }

    /**
     * Default implementation; sets the return code to 8.
     */
    public int probe(ProbeDefResp pProbeDef)
    {
        // Meant to be overridden; this version does no probing and only sets and returns 8.
        rc = 8;
        return rc;
    }

	/**
	 * Hook that arrangeDevices calls with the device it keeps and the duplicate whose path was
	 * merged into it. It is empty here; an overriding class decides whether anything should move
	 * from the discarded device.
	 */
	protected void multiPathDevice(Device kept, Device discarded)
	{
	}

    /* =====================================================================
     *
     *  arrangeDevices(Computer)
     *
     * ================================================================== */

    /**
     * Arrange the order of the Devices and Controllers.
     * Controllers and the device paths on each controller are sorted.
     * Devices that are reachable on more than one path (same serial number)
     * are collapsed into a single device, and the extra paths are logged.
     */
    public static void arrangeDevices( Computer comp, CommonProbe self )
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "arrangeDevices",
                               "computer, self"  );
        }

        Controller controller;
        Device     device;
        Device     twin;
        DevAccess  daccess;
        DevAccess  daNext;

        // The device chain is rebuilt only from paths reachable through the controllers below, so
        // a device that no controller path reaches drops out of cmpDevice.
        comp.cmpDevice = null;

        // One controller sorter serves the whole call. accessSorter is reused for each controller
        // and cleared after each one.
        SortedSet ctlrSorter = new TreeSet(new CtlrCompare());
        SortedSet accessSorter = new TreeSet(new AccessCompare());
        // Maps a serial number to the first Device seen with it; later paths carrying the same
        // serial are merged into that device.
        Map<String, Device>devMap = new HashMap<String, Device>();
        // Maps a serial number to the sorted set of every path of a device seen more than once. It
        // is used only for the STA0167I message at the end.
        Map<String, Set>duplMap = new HashMap<String, Set>();

        // Trace all controllers/paths before sorting
        if (TraceLogger.enableTrace)
        {
            int ndx;
            int d;

            for (ndx = 0, controller = comp.cmpController; controller != null; controller = controller.ctlrNext, ndx++)
            {
                TraceLogger.traceMessage( 2,
                                          "com.syrerio.itsrm.backend.CommonProbe",
                                          "arrangeDevices",
                                          ">>  unsorted controller["
                                          + ndx
                                          + "]:"
                                          + " driveName = "
                                          + controller.ctlrDriverName
                                          + ", instance = "
                                          + controller.ctlrInstance
                                          + ", bus = "
                                          + controller.ctlrBusNumber );

                for (d = 0, daccess = controller.ctlrDevices; daccess != null; d++, daccess = daccess.daNextDevice)
                {
                    device = daccess.daDevice;

                    TraceLogger.traceMessage( 2,
                                              "com.syrerio.itsrm.backend.CommonProbe",
                                              "arrangeDevices",
                                              ">>  device["
                                              + d
                                              + "]:"
                                              + " daControllerID = "
                                              + daccess.daControllerID
                                              + ", daDeviceID = "
                                              + daccess.daDeviceID
                                              + ", daName = "
                                              + daccess.daName
                                              + ", daPath = "
                                              + daccess.daPath
                                              + ", daTarget = "
                                              + daccess.daTarget
                                              + ", daLUN = "
                                              + daccess.daLUN
                                              + ", daPath = "
                                              + daccess.daInactive
                                              + ", devManufacturer = "
                                              + device.devManufacturer
                                              + ", devModel = "
                                              + device.devModel
                                              + ", devSerialNumber = "
                                              + device.devSerialNumber );
                }
            }
        }

        // For each controller, every path is added to the sorter and its device is either
        // registered or merged, and then the controller's path chain is rebuilt in sorted order.
        for (controller = comp.cmpController; controller != null; controller = controller.ctlrNext)
        {
            ctlrSorter.add(controller);
            for (daccess = controller.ctlrDevices; daccess != null; daccess = daccess.daNextDevice)
            {
                // The path is added before its device is merged, so it is sorted with the rest.
                // The set keeps one of any paths on this controller that compare as 0 on target,
                // LUN and WWN.
                accessSorter.add(daccess);
                device = daccess.daDevice;
                // Devices are told apart by devSerialNumber alone, so paths that report the same
                // serial are always merged into one device.
                Object obj = devMap.get(device.devSerialNumber);
                if (obj == null) // Add new device
                {
                    // First path seen for this serial: the device is prepended to cmpDevice, so
                    // the device chain ends up in reverse discovery order. Its path chain restarts
                    // with this path alone.
                    devMap.put(device.devSerialNumber, device);
                    device.devNext = comp.cmpDevice;
                    comp.cmpDevice = device;
                    daccess.daNextController = null;
                    device.devControllers = daccess;
                }
                else // Duplicate device found
                {
                    // Later path for a known serial: the path now points at the first device, and
                    // the current device object is no longer reachable from cmpDevice.
                    twin = (Device) obj;
                    daccess.daDevice = twin;  // Re-assign the duplicate DevAccess.daDevice to the twin
                    daNext = twin.devControllers; // Pick up existing twin daccess chain
                    Set pathList = duplMap.get(device.devSerialNumber);

                    if (pathList == null)
                    {
                        // Add path only once for the existing device path
                        pathList = new TreeSet();
                        // daNext is the twin's current first path. It is recorded once, so the
                        // message lists it with the other paths.
                        pathList.add(daNext.daPath);
                        duplMap.put(device.devSerialNumber, pathList);
                    }
                    pathList.add(daccess.daPath);

                    // If the discarded device carried a chunk list, the twin takes it over, and
                    // the head chunk's chkDisk is pointed back at the twin.
                    if (device instanceof Disk)
                    {
                        if (((Disk)device).dskChunk != null)
                        {
                            Disk td1 = (Disk) device;
                            Disk td2 = (Disk) twin;
                            td2.dskChunk = td1.dskChunk;
                            td2.dskChunk.chkDisk = td2;
                        }
                    }

                    // Chain daccess to the twin
                    daccess.daNextController = daNext;
                    // The new path becomes the head of the twin's daNextController chain, so the
                    // twin's paths run newest first.
                    twin.devControllers = daccess;

                    // The static form can be called with a null self; then no hook runs for the
                    // merged path.
                    if (self != null)
                    {
                        self.multiPathDevice(twin, device);
                    }
                }
            }

            // Now sort the devices on this controller

            controller.ctlrDevices = null;

            // Iterating the reversed order and prepending leaves the chain ascending by target,
            // LUN and WWN. Example: targets 3, 1, 2 iterate as 3, 2, 1 and the chain ends up as 1,
            // 2, 3. The daNextDevice links are overwritten here.
            for (Iterator it=accessSorter.iterator(); it.hasNext(); )
            {
                DevAccess daObj = (DevAccess) it.next();
                daObj.daNextDevice = controller.ctlrDevices;
                controller.ctlrDevices = daObj;
            }

            // Cleared so the next controller's paths are sorted on their own.
            accessSorter.clear();
        }

        // The controller chain is rebuilt the same way; ctlrNext links are overwritten and the
        // result is ascending by driver, instance and bus.
        comp.cmpController = null;
        devMap = null; // Encourage GC

        // Reversed iteration plus prepending turns the descending set into an ascending chain.
        for (Iterator it=ctlrSorter.iterator(); it.hasNext(); )
        {
            Controller ctlObj = null;
            ctlObj = (Controller) it.next();
            ctlObj.ctlrNext = comp.cmpController;
            comp.cmpController = ctlObj;
        }

        // Trace all controllers/paths after sorting
        if (TraceLogger.enableTrace)
        {
            int ndx;
            int d;

            for (ndx = 0, controller = comp.cmpController; controller != null; controller = controller.ctlrNext, ndx++)
            {
                TraceLogger.traceMessage( 2,
                                          "com.syrerio.itsrm.backend.CommonProbe",
                                          "arrangeDevices",
                                          ">>  sorted controller["
                                          + ndx
                                          + "]:"
                                          + " driveName = "
                                          + controller.ctlrDriverName
                                          + ", instance = "
                                          + controller.ctlrInstance
                                          + ", bus = "
                                          + controller.ctlrBusNumber );

                for (d = 0, daccess = controller.ctlrDevices; daccess != null; d++, daccess = daccess.daNextDevice)
                {
                    device = daccess.daDevice;

                    TraceLogger.traceMessage( 2,
                                              "com.syrerio.itsrm.backend.CommonProbe",
                                              "arrangeDevices",
                                              ">>  device["
                                              + d
                                              + "]:"
                                              + " daControllerID = "
                                              + daccess.daControllerID
                                              + ", daDeviceID = "
                                              + daccess.daDeviceID
                                              + ", daName = "
                                              + daccess.daName
                                              + ", daPath = "
                                              + daccess.daPath
                                              + ", daTarget = "
                                              + daccess.daTarget
                                              + ", daLUN = "
                                              + daccess.daLUN
                                              + ", daPath = "
                                              + daccess.daInactive
                                              + ", devManufacturer = "
                                              + device.devManufacturer
                                              + ", devModel = "
                                              + device.devModel
                                              + ", devSerialNumber = "
                                              + device.devSerialNumber );
                }
            }
        }

        // Display all duplicate paths found
        for (Iterator it=duplMap.values().iterator(); it.hasNext(); )
        {
            // Each set holds all paths of one multipath serial in natural String order. The first
            // path goes into the message on its own and the rest follow, joined by commas.
            Set pathObj = (Set)it.next();
            Iterator pi = pathObj.iterator();
            String devPath = "";
            if (pi.hasNext())
            {
                devPath = (String)pi.next();
            }
            // Only sets with at least two paths are logged. Example: {"/a", "/b", "/c"} logs "/a"
            // together with "/b, /c".
            if (pi.hasNext())
            {
                StringBuffer paths1 = new StringBuffer((String)pi.next());
                while (pi.hasNext())
                {
                    String thisPath  = (String)pi.next();
                    paths1.append(", ").append(thisPath);
                }

                MessageLog.logMessage("STA0167I", devPath, paths1.toString());
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "arrangeDevices" );
        }
    }

    /**
     * This is the instance version of the 2-parameter arrangeDevices.
     */
    protected void arrangeDevices()
    {
        // Passes this instance so an overriding multiPathDevice runs for each merged path.
        arrangeDevices(computer, this);
    }

    /* =====================================================================
    *
    *   notEmpty(Object[]) - Checks if at least one element in array is non-null
    *
    * ================================================================== */

    /**
     * Checks if at least one element in array is non-null
     */
    private static boolean notEmpty(Object[] array)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "notEmpty",
                               "array"  );
        }

        // A null array counts as length 0, so the result is false.
        int count = null == array ? 0 : array.length;
        boolean empty = true;

        // The loop stops at the first non-null element, which is enough to answer true.
        for (int i = 0; empty && i < count; i++)
        {
            if(array[i] != null)
            { empty = false; }
        }

        boolean traceResult = !empty;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "notEmpty",
                              traceResult );
        }

        return traceResult;
    }

    /* =====================================================================
    *
    *   cleanSimpleLD(LogicalDisk) - Deletes empty CollectionS
    *                              in ONE LogicalDisk structure.
    *
    * ================================================================== */

    /**
     * Deletes empty CollectionS in ONE LogicalDisk structure.
     * A Collection is empty if it has neither a chunk list nor a
     * non-null element in its packed chunk list.
     *
     * @param ld the LogicalDisk to clean
     *
     * @return true if the LogicalDisk still has a
     *         non-null CollectionList after empty CollectionS
     *         are removed.
     */
    private static boolean cleanSimpleLD(LogicalDisk ld)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "cleanSimpleLD",
                               "ld"  );
        }

        ChunkCollection coll;
        ChunkCollection prevColl = null;

        // A collection is dropped by relinking around it. prevColl only moves forward over kept
        // collections, so runs of empty ones are all removed. The dropped collection's own ccNext
        // is still followed, so the walk continues past it.
        for (coll = ld.ldCollectionList; coll != null; coll = coll.ccNext)
        {
            // A collection is kept if it has a chunk list or at least one non-null entry in
            // ccPackedChunkList.
            if (coll.ccChunkList != null || notEmpty(coll.ccPackedChunkList))
            { prevColl = coll; } // keep it
            else if (prevColl != null)
            { prevColl.ccNext = coll.ccNext; }
            else
            { ld.ldCollectionList = coll.ccNext; }
        }

        // False means every collection was removed, which makes removeChunklessCollections mark
        // the logical disk with type 7.
        boolean traceResult = ld.ldCollectionList != null;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "cleanSimpleLD",
                              traceResult );
        }

        return traceResult;
    }

    /* =====================================================================
    *
    *   cleanComplexLD(LogicalDisk) - Deletes empty Collections
    *                                 from a complex LogicalDisk
    *
    * ================================================================== */

    /**
     * Deletes empty Collections in a Complex LogicalDisk structure.
     * Mirrors left without Collections are unlinked from the mirror chain.
     *
     * @param logicalDisk a Pointer to a LogicalDisk structure of
     *                 ONLY Complex LogicalDisks.
     *
     * @return boolean flag to determine if LogicalDisk will have a
     *         null Collection List after Collections are
     *         removed or not.
     **/
    private static boolean cleanComplexLD( LogicalDisk logicalDisk )
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "cleanComplexLD",
                               "logicalDisk"  );
        }

        // ------------------------------------------------------
        // subLD checks will always use ldNextMirror, not ldNext.
        // ------------------------------------------------------
        LogicalDisk LD, prevLD;

        // The head logical disk's own collections are not examined here; only the mirrors after it
        // on ldNextMirror are cleaned.
        LD = logicalDisk.ldNextMirror;
        prevLD = null;

        while ( null != LD )
        {
            // A mirror is kept only if cleanSimpleLD leaves it at least one collection.
            if (cleanSimpleLD(LD))
            {
                prevLD = LD; // keep it
            } // this subLD has a list of Chunks
            else
            {
                // ldMirrorCount drops by one for each mirror removed. Example: a count of 3 with
                // one empty mirror ends at 2.
                logicalDisk.ldMirrorCount--;
                // unlink the empty mirror
                if (prevLD != null)
                {
                    prevLD.ldNextMirror = LD.ldNextMirror;
                }
                else
                {
                    logicalDisk.ldNextMirror = LD.ldNextMirror;
                }
            }

            // LD has been unlinked, but its own ldNextMirror is unchanged, so the walk still
            // reaches the next mirror.
            LD = LD.ldNextMirror;
        }

        // we reached the end of this list, so return boolean flag for
        // whether collections are in Complex Logical Disk
        boolean traceResult = logicalDisk.ldNextMirror != null;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "cleanComplexLD",
                              traceResult );
        }

        return traceResult;
    }


    /* =====================================================================
    *
    *   removeChunklessCollections( ) - Removes Chunk-less Collections from LogicalDisks
    *
    * ================================================================== */

    /**
     * Removes Chunk-less Collections from LogicalDisks.
     * In addition to this Logical Disks
     * are marked to be ignored if their Collections are
     * removed using "type = 7" to designate this.
     */
    private void removeChunklessCollections()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "removeChunklessCollections",
                               ""  );
        }

        LogicalDisk ldisk;
        boolean     hasCollections;

        // ---------------------------------------------------
        // Check All LDISK recs for null collections, when found
        // Set ldisk type to 7, & delete LDISK Collection records.
        // ---------------------------------------------------
        for ( ldisk = computer.cmpLogicalDisk; ldisk != null;  ldisk = ldisk.ldNext )
        {
            // Complex logical disks are judged by their mirrors, and simple ones by their own
            // collections.
            if ( ldisk.isComplex() )
            {
                hasCollections = cleanComplexLD(ldisk);
            }
            else
            {
                hasCollections = cleanSimpleLD(ldisk);
            }

            if ( !hasCollections )
            {
                // Type 7 makes calculateLDOverhead give zero overhead and leaves this disk out of
                // the vgVolumes count.
                ldisk.ldType = 7;
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "removeChunklessCollections" );
        }
    }

    /* =====================================================================
    *
    *   promoteChunk()
    *
    * ================================================================== */

    /*
     * Promote the source chunk to a collection and then to a logical disk
     */
    protected LogicalDisk promoteChunk(Chunk chunk)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "promoteChunk",
                               "chunk"  );
        }

        ChunkCollection coll = chunk.chkCollection;
        LogicalDisk ld;

        // A chunk already in a collection is not promoted; the logical disk of that collection is
        // returned, and it is null if the collection has none.
        if (coll != null)
        {
            LogicalDisk traceResult = coll.ccLogicalDisk;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                                  "promoteChunk",
                                  traceResult );
            }

            return traceResult;
        }

        // Builds a one-chunk collection with striping size -1, sequence number 0 and type 0, and a
        // type 0 logical disk whose capacity equals the chunk size.
        coll = new ChunkCollection();
        coll.ccStripingSize = -1;
        coll.ccSeqno = 0;
        coll.ccType = 0;
        coll.ccChunkList = chunk;
        chunk.chkCollection = coll;
        chunk.chkSeqno = 0;

        ld = new LogicalDisk();
        coll.ccLogicalDisk = ld;
        ld.ldCollectionList = coll;
        ld.ldType = 0;
        ld.ldCapacity = chunk.chkSize;

        // The swap flag is set only for chunks attached to a disk, and only when chkDiskID is -2.
        if (chunk.chkDisk != null)
        {
            ld.ldIsSwap = chunk.chkDiskID == -2;
        }

        // The new disk is prepended to the computer's logical disks. cleanUpPartitionsAndDisks
        // calls this after removeChunklessCollections, so new disks are never judged by that
        // cleanup.
        ld.ldNext = computer.cmpLogicalDisk;
        computer.cmpLogicalDisk = ld;

        LogicalDisk traceResult = ld;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "promoteChunk",
                              traceResult );
        }

        return traceResult;
    }

    /* =====================================================================
    *
    *   cleanUpPartitionsAndDisks( Computer )  - Removes irrelevant partitions
    *                                            & disks from the computer_s structs
    *
    * ================================================================== */

    /**
     * Removes irrelevant partitions & disks from the computer_s structs.
     * <PRE>
     * 1) Remove any collections that have no Chunks assigned to them.
     * 2) Promote chunks without a collection to their own logical disk.
     * 3) Delist any device that is not a disk and move its paths to the removables.
     * 4) Remove controllers that have no devices and no HBA port WWN.
     * </PRE>
     */
    protected void cleanUpPartitionsAndDisks()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "cleanUpPartitionsAndDisks",
                               "" );
        }

        Device dp;
        DevAccess access, dap;
        Controller controller;
        Device prevDev = null;
        DevAccess prevDA;
        DevAccess nextDA;

        // --------------------------------------------------------------
        // Modify the devices array
        // --------------------------------------------------------------

        removeChunklessCollections();

        // Chunkless collections are gone at this point. Each Disk's chunks without a collection
        // now become logical disks, and non-disk devices are unlinked. prevDev moves forward only
        // over kept disks, so runs of non-disk devices are all removed.
        for (dp = computer.cmpDevice; dp != null; dp = dp.devNext)
        {
            if (dp instanceof Disk)
            {
                // --------------------------------------------------------------
                // Check out the chunks on this device
                // --------------------------------------------------------------
                Disk disk = (Disk)dp;

                // Walks the disk's own chunk chain through chkNextOnDisk, not the collection
                // chains.
                for ( Chunk chkp = disk.dskChunk;
                      chkp != null;
                      chkp = chkp.chkNextOnDisk )
                {
                    // promoteChunk prepends to cmpLogicalDisk and does not touch this disk's chunk
                    // chain, so the walk is not disturbed.
                    if (chkp.chkCollection == null)
                    {
                        promoteChunk(chkp);
                    }
                }

                // Only Disks become the predecessor used for unlinking.
                prevDev = dp;
            }

            else
            {
                // --------------------------------------------------------------
                // Not a disk. Delist it from the Computer Device chain.
                // --------------------------------------------------------------
                if (prevDev != null)
                {
                    // The removed device's own devNext is untouched, so the outer loop still moves
                    // to its successor.
                    prevDev.devNext = dp.devNext;
                } // remove
                else
                {
                    computer.cmpDevice = dp.devNext;
                } // remove

                // --------------------------------------------------------------
                // Remove its paths from the controllers and move them
                // to the removables.
                // --------------------------------------------------------------
                for (dap = dp.devControllers; dap != null; )
                {
                    //
                    // Scan through the device path list for this Controller
                    // to find the path for this Device
                    //
                    controller = dap.daController;

                    // prevDA tracks the path before dap on its controller's daNextDevice chain so
                    // that dap can be unlinked. If dap is not on that chain, the controller is
                    // left as it is. dap.daController must be set for every path of the device.
                    prevDA = null;

                    for (access = controller.ctlrDevices;
                         access != dap && access != null;
                         access = access.daNextDevice)
                    {
                        prevDA = access;
                    }

                    // Unlinks dap from its controller only when the scan actually reached it.
                    if (access == dap)
                    {
                        if (prevDA != null)
                        {
                            prevDA.daNextDevice = access.daNextDevice;
                        } // remove
                        else
                        {
                            controller.ctlrDevices = access.daNextDevice;
                        }
                    } // remove

                    // The next path is read first. daNextController itself is not changed, but
                    // daNextDevice is about to be reused.
                    nextDA = dap.daNextController;

                    // Once a path is off its controller, daNextDevice is free to reuse, so it now
                    // links the removables list, newest first.
                    dap.daNextDevice = removables;
                    removables = dap;

                    dap = nextDA;
                }

            }
        }

        // --------------------------------------------------------------
        // Modify the controllers array.
        // Remove the empty controllers (no paths to devices and no HBA port WWN).
        // --------------------------------------------------------------
        Controller Ctrl;
        Controller prevCtl = null;

        // Controllers with no paths left and an HBA port WWN of 0 are unlinked. A controller with
        // a nonzero WWN stays even when it has no devices.
        for (Ctrl = computer.cmpController; Ctrl != null; )
        {
            // --------------------------------------------------------------
            // Check out the devices on this controller
            // --------------------------------------------------------------
            if ((Ctrl.ctlrDevices == null) && (Ctrl.ctlrHBAPortWWN == 0))
            {
                // --------------------------------------------------------------
                // There are no devices on this controller, remove it.
                // --------------------------------------------------------------

                if (prevCtl == null)
                {
                    computer.cmpController = Ctrl.ctlrNext;
                }
                else
                {
                    prevCtl.ctlrNext = Ctrl.ctlrNext; // remove
                }

                // After a removal the walk resumes at the successor without moving prevCtl.
                Ctrl = prevCtl != null ? prevCtl.ctlrNext : computer.cmpController;
            }
            else
            {
                // It has devices. Keep the controller.
                prevCtl = Ctrl;
                Ctrl = Ctrl.ctlrNext;
            }
        }

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "cleanUpPartitionsAndDisks" );
        }
    }

    /* =====================================================================
    *
    *   cloneController()
    *
    * ================================================================== */

    /**
     * Clones a controller, but copies only the driver name, driver
     * description, target and type.
     *
     * @param ctlr the original controller
     * @return the cloned controller
     */
    protected Controller cloneController(Controller ctlr)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "cloneController",
                               "ctlr"  );
        }

        // Only driver name, description, target and type are copied. Every other field keeps the
        // Controller constructor's values, so the clone has no paths, no computer ID and no next
        // link.
        Controller clone = new Controller();
        clone.ctlrDriverName = ctlr.ctlrDriverName;
        clone.ctlrDriverDescription = ctlr.ctlrDriverDescription;
        clone.ctlrTarget = ctlr.ctlrTarget;
        clone.ctlrType = ctlr.ctlrType;

        Controller traceResult = clone;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "cloneController",
                              traceResult );
        }

        return traceResult;
    }

    /* =====================================================================
    *
    *   makeNASComputer(NasFiler)
    *
    * ================================================================== */

    /**
     * Initialize a COMPUTER record for NAS filer.
     *
     * @param nFiler pointer to a NasFiler structure
     */

    protected static void makeNASComputer (NasFiler nFiler) {
        Computer nComp;

        // Builds the computer record that stands for a NAS filer and hangs it on nfComputer.
        // addFSToFiler and tallyGlobals() both depend on that link.
        nComp = new Computer();

        nComp.cmpManufacturer = nFiler.nfManufacturer;
        nComp.cmpDomain = nFiler.nfDomain;

      if (nFiler.nfDomain != null) {
          nComp.cmpDomainID = nFiler.nfDomain.domID;
		} else {
          // -1 is used when the filer has no domain.
          nComp.cmpDomainID = -1;
		}

        // Every filer computer gets OS type 9. Numeric totals start at -1 and text fields hold a
        // single space.
        nComp.cmpOSType = 9;
        nComp.cmpRAM = -1;
        nComp.cmpSwapSpace = -1;
        nComp.cmpDiskCapacity = -1;
        nComp.cmpDiskFreeSpace = -1;
        nComp.cmpOwnedDiskCap = -1;
        nComp.cmpOwnedDiskFreeSp = -1;
        nComp.cmpFilesystemFreeSpace = -1;
        nComp.cmpOSVersion = " ";
        nComp.cmpProcessorType = " ";
        nComp.cmpModel = " ";
       nComp.cmpSerialNumber = " ";

        // ----- as a link between Computer & NasFiler -----
       nComp.cmpID = nFiler.nfComputerID;
        // ----- record the computer structure -----
        nFiler.nfComputer = nComp;

    } //makeNASComputer

    /* =====================================================================
     * 
     *  addFSToFiler - add the filesystem with a LogicalDisk to filer
     * 
     * @param nFiler pointer to a NasFiler structure
     * @param fSystem pointer to a Filesystem structure
     * 
     **/
    
    protected static void addFSToFiler (NasFiler nFiler, Filesystem fSystem) {

        Computer nComp;
        LogicalDisk nLD;

        // Wraps one filesystem in a logical disk that takes its capacity and path from the
        // filesystem and links both ways. makeNASComputer must already have set nfComputer. Type 7
        // makes calculateLDOverhead give it no overhead.
        nLD = new LogicalDisk();
        nLD.ldCapacity = fSystem.fsCapacity;
        nLD.ldPath = fSystem.fsMountPoint;
        nLD.ldFilesystem = fSystem;
        fSystem.fsLogicalDisk = nLD;
        nLD.ldType = 7;
        nComp = nFiler.nfComputer;
        // Prepended, so a filer's logical disks run newest first.
        nLD.ldNext = nComp.cmpLogicalDisk;
        nComp.cmpLogicalDisk = nLD;
    
    } //addFSToFiler

    /**
     * When true, VeritasDiskGroup.setAttributes replaces each disk's device tag with the matching
     * subpath from vxdisk -q path. It is false by default, and because it is static one setting
     * covers every instance.
     */
    protected static boolean bPathOption = false;

    /**
     * Lets HandleSimpleVolume and HandleLayeredVolume raise the local return code of
     * handleVeritas. handleVeritas copies its rc in before each volume and reads it back
     * afterwards.
     */
    protected int handleRc;

    /**
     * Disk name to host id map
     */
    protected static HashMap diskHostidMap = null;//<name,hostid>

    /**
     * The disk group's setAttributes replaces this from atomic_iosize, and blockMultiplier
     * (blockSize / 512) scales every length and offset parsed afterwards. Both are static, so the
     * last value read applies to all groups and instances. Example: blockSize 1024 gives
     * multiplier 2, so a reported length of 1000 becomes 2000.
     */
    static protected long blockSize = 512;
    static protected long blockMultiplier = (blockSize / 512);

    /**
     * These are the same values that checkArray returns (1, 0, -1), although checkArray uses the
     * literals.
     */
    protected static final int NONE_NULL = +1;
    protected static final int     ALL_NULL = 0;
    protected static final int    SOME_NULL = -1;

    /**
     * A ShellCommand handles the details of running shell commands.
     *
     * It runs the given command line through /bin/sh -c, logs a message
     * if the command could not be run, and exposes the stdout and stderr
     * of the command as BufferedReaders. cleanUp() releases the resources
     * of the child process.
     */
    public static class ShellCommand
    {

        /**
         * The child's stdout; it stays null when the command could not be started.
         */
        public BufferedReader bufferReader;
        /**
         * The child's stderr; it stays null when the command could not be started.
         */
        public BufferedReader stderrReader;
        /**
         * The result of CmdExecer.exec. Callers must check it before using either reader.
         */
        public boolean bCool;
        /**
         * Kept so cleanUp can release the child process.
         */
        public CmdExecer execer;

        /**
         * Runs commandLine through /bin/sh -c, so pipes, quoting and globs in the string are
         * handled by the shell. On failure it logs STA0360W and leaves both readers null. Callers
         * must call cleanUp on every path, including failure, as the code below does.
         */
        public ShellCommand(String commandLine)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry( ShellCommand.class.getName(),
                                   "ShellCommand",
                                   "commandLine"  );
            }

            // The whole command line is passed as one argument after -c.
            String[] cmd = new String[]{"/bin/sh", "-c", commandLine} ;

            execer = new CmdExecer(cmd);
            bCool = execer.exec();

            if ( !bCool )
            {
                MessageLog.logMessage("STA0360W", commandLine);
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage( 2,
                                              ShellCommand.class.getName(),
                                              "ShellCommand",
                                              ">> Error in executing command: " + commandLine );

                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "ShellCommand" );
                }

                return;
            }

            bufferReader = execer.stdout;
            stderrReader = execer.stderr;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit( ShellCommand.class.getName(),
                                  "ShellCommand" );
            }
        }

        /**
         * Returns one stdout line: null at end of output, or an empty string after an IOException,
         * which is logged as STA0361W. Loops in this file read until they get null.
         */
        public String getString()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry( ShellCommand.class.getName(),
                                   "getString",
                                   ""  );
            }

            try
            {
                String s = "";
                // readLine blocks until the child writes a line or closes stdout.
                s = bufferReader.readLine(); // returns null buffer when end of file

                String traceResult = s;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "getString",
                                      traceResult );
                }

                return traceResult;
            }
            catch (IOException ie)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception( ShellCommand.class.getName(),
                                           "getString",
                                           ie );
                }

                MessageLog.logMessage("STA0361W");

                String traceResult = "";

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage( 2,
                                              ShellCommand.class.getName(),
                                              "getString",
                                              ">> Got IOException: Unable to collect command output" );

                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "getString",
                                      traceResult );
                }

                return traceResult;
            } // catch io
        } // getString

        /**
         * Waits 500 ms and then returns one stderr line, but only if the reader is ready;
         * otherwise it returns null. Callers treat any non-null result, including the empty string
         * returned after an IOException, as a failed command. stderr that is not ready after the
         * pause is not noticed, and every call costs the pause.
         */
        public String getErrString()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry( ShellCommand.class.getName(),
                                   "getErrString",
                                   ""  );
            }

            try
            {
                try
                {
                    Thread.sleep(500);
                }
                catch(InterruptedException ie) {}

                // ready() does not block, so a command that writes nothing to stderr gives null
                // here.
                if (stderrReader.ready())
                {
                    String s = "";
                    s = stderrReader.readLine();

                    String traceResult = s;

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit( ShellCommand.class.getName(),
                                          "getErrString",
                                          traceResult );
                    }

                    return traceResult;
                }

                String traceResult = null;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "getErrString",
                                      "null" );
                }

                return traceResult;
            }
            catch (IOException ie)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exception( ShellCommand.class.getName(),
                                           "getErrString",
                                           ie );

                }

                MessageLog.logMessage("STA0361W");

                String traceResult = "";

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage( 2,
                                              ShellCommand.class.getName(),
                                              "getErrString",
                                              ">> Got IOException: Unable to collect command output" );

                    TraceLogger.exit( ShellCommand.class.getName(),
                                      "getErrString",
                                      traceResult );
                }

                return traceResult;
            }
        } // getErrString

        /**
         * Releases the child process through the shared static helper.
         */
        public void cleanUp()
        {
            cleanUpChild(execer);
        }

    }

    /**
     * Closes the child's resources through CmdExecer.close.
     */
    private static void cleanUpChild(CmdExecer child)
    {
        child.close();
    }

    /**
     * A method to determine if Veritas volume manager software is running.
     *
     * @return true, if they are running
     *              false if they are not, or there is an error.
     */
    protected boolean isVeritasRunning()
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry( "com.syrerio.itsrm.backend.CommonProbe",
                               "isVeritasRunning",
                               ""  );
        }

        boolean isRunning = false;

        // The pipeline prints the second word of each vxdctl mode line. The result is true when
        // any printed line is exactly "enabled", and each other line logs STA0350W.
        String cmd =  "/usr/sbin/vxdctl mode | awk '{ print $2 }'" ;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage( 2,
                                      "com.syrerio.itsrm.backend.CommonProbe",
                                      "setAttributes",
                                      ">> executing ... " + cmd );
        }

        String buffer = null;

        ShellCommand sc = new ShellCommand(cmd);

        // A command that fails to start or writes anything to stderr logs STA0389W and returns
        // false.
        if (!sc.bCool || (sc.getErrString() != null))
        {
            MessageLog.logMessage("STA0389W");
            sc.cleanUp();

            boolean traceResult = isRunning;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                                  "isVeritasRunning",
                                  traceResult );
            }

            return traceResult;
        }

        // Reads all lines so that one "enabled" anywhere in the output is enough.
        while ((buffer = sc.getString() ) != null)
        {
            // if buffer == "enabled"
            if (buffer.compareTo("enabled") == 0)
            { isRunning = true; }
            else
            { MessageLog.logMessage("STA0350W"); }
        } // end while

        sc.cleanUp();

        boolean traceResult = isRunning;

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit( "com.syrerio.itsrm.backend.CommonProbe",
                              "isVeritasRunning",
                              traceResult );

        }

        return traceResult;
    }

	/**
	 * Sets veritasHostName to the word after the first line in /etc/vx/volboot whose first word is
	 * hostid. A missing file, a read error or no such line leaves it null and sets rc to 4.
	 * STA0244W is logged only when the file was read without error; STA0393W is logged in every
	 * failed case.
	 */
	protected void determineVeritasHostName() 
	{
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(), 
				"determineVeritasHostName", "");
		veritasHostName = null;
		Reader reader = null;
		final String FILE_NAME = "/etc/vx/volboot";
		try {
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> Opening file " + FILE_NAME);
			reader = new FileReader(FILE_NAME);
		} catch (IOException e) {
			if(TraceLogger.enableTrace)
				TraceLogger.exception(CommonProbe.class.getName(), 
					"determineVeritasHostName", e);
			MessageLog.logException("GEN0131E", e, FILE_NAME);
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> Logged GEN0131E ... Unable to open file " + FILE_NAME);
			rc = 4;
		}
		// reader is null only when opening the file failed.
		if (reader == null) {
			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> FileReader reader is NULL ... exiting");
				TraceLogger.exit(CommonProbe.class.getName(), "determineVeritasHostName");
			}
			return;
		}					
		boolean exceptionThrown = false;
		BufferedReader in = new BufferedReader(reader);
		//The host-name is the word following the first 'hostid' entry
		//of the file.
		String line = null;
		String token = null;
		try {
			MutableInteger pos = new MutableInteger();
			// The loop stops as soon as a name is found, and the break below does the same.
			while (veritasHostName == null && (line = in.readLine()) != null) {
				// pos is reset so Util.nextWord starts at column 0 of each line. It then points
				// just past the first word, ready to read the host name. Example: the line "hostid
				// hostA" gives token hostid and then hostA.
				pos.value = 0;
				token = Util.nextWord(line, pos); //hostid
				if(TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2,
						CommonProbe.class.getName(), "determineVeritasHostName()", 
						">> Current token = " + token);
				}
				// Lines whose first word is anything else are skipped.
				if (Util.stringsEqual(token, "hostid")) {
					veritasHostName = Util.nextWord(line, pos); //host-name
					if(TraceLogger.enableTrace) {
						TraceLogger.traceMessage(2,
							CommonProbe.class.getName(), "determineVeritasHostName()", 
							">> Found hostid (veritasHostName) = " + veritasHostName);
					}
					break;
				}
			}
		} catch (IOException e) {
			if(TraceLogger.enableTrace)
				TraceLogger.exception(CommonProbe.class.getName(), 
					"determineVeritasHostName", e);
			MessageLog.logException("GEN0133E", e, FILE_NAME);
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> Logged GEN0133E ... error reading file " + FILE_NAME);
			exceptionThrown = true;
		} finally {
			// Closing the BufferedReader also closes the FileReader under it; a failure to close
			// is ignored.
			try { in.close(); } catch (IOException ie) {}
		}

		// No name after a clean read means no hostid line, which is what STA0244W reports.
		if (veritasHostName == null) {
			if (!exceptionThrown) {
				MessageLog.logMessage("STA0244W");
				if(TraceLogger.enableTrace)
					TraceLogger.traceMessage(2,
						CommonProbe.class.getName(), "determineVeritasHostName()", 
						">> Logged STA0244W ... Cannot determine Veritas host-name");
			}
			MessageLog.logMessage("STA0393W");
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "determineVeritasHostName()", 
					">> Logged STA0393W ... Check for Veritas disks owned by other hosts will be skipped");
			rc = 4;
		}
		if(TraceLogger.enableTrace)
			TraceLogger.exit(CommonProbe.class.getName(), 
				"determineVeritasHostName");
	}

	/*
	 * Determines if the path subcommand of vxdisk is available to 
	 * be executed or not by this probe.
	 * 
	 * @return true if the path subcommand is available, else false
	 */
	protected static boolean isVxDiskPathAvailable() {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(), 
				"isVxDiskPathAvailable()", "");
		boolean isAvailable = false;
		String cmd = "/usr/sbin/vxdisk path";
		if(TraceLogger.enableTrace) 
			TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "isVxDiskPathAvailable()", 
					">> executing ... " + cmd);
		ShellCommand shell = new ShellCommand(cmd);
		// Available means the command ran, nothing was waiting on stderr and at least one stdout
		// line came back; empty output counts as unavailable.
		if (shell.bCool && shell.getErrString() == null) {
			String buffer = shell.getString();
			if(buffer != null) {
				isAvailable = true;
				if(TraceLogger.enableTrace) 
					TraceLogger.traceMessage(2,
							CommonProbe.class.getName(), "isVxDiskPathAvailable()", 
							">> vxdisk path is available...");
			} else {
				if(TraceLogger.enableTrace) 
					TraceLogger.traceMessage(2,
							CommonProbe.class.getName(), "isVxDiskPathAvailable()", 
							">> vxdisk path is not available...");
			}
		} else { //Runs into error, result is errString
			if(TraceLogger.enableTrace) 
				TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "isVxDiskPathAvailable()", 
					">> " + cmd + " is not available...");
		}
		shell.cleanUp();
		if(TraceLogger.enableTrace)
			TraceLogger.exit(CommonProbe.class.getName(), 
				"isVxDiskPathAvailable()", isAvailable);	
		return isAvailable;
	}

	/*
	 * Invoke /usr/sbin/vxdisk -q list to extract the list of 
	 * daNames (diskaccess records), and invoke updateDiskHostidMap 
	 * on each of them to update diskHostidMap with the (daPath)-hostid pairs.
	 */
	protected static void getVxVMDiskOwners() {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(), 
				"getVxVMDiskOwners()", "");
		// Each listed disk costs another vxdisk run in updateDiskHostidMap, each with its 500 ms
		// stderr wait.
		String cmd = "/usr/sbin/vxdisk -q list";
		if(TraceLogger.enableTrace) 
			TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "getVxVMDiskOwners()", 
					">> executing ... " + cmd);
		ShellCommand shell = new ShellCommand (cmd);
		String buffer = null;
		String daName = null;
		if (shell.bCool && shell.getErrString() == null) {
			StringTokenizer tokenizer = null;
			while ((buffer = shell.getString()) != null) {
				tokenizer = new StringTokenizer(buffer);
				// Lines with fewer than two words are skipped; the first word of every other line
				// is the access name passed on.
				if (tokenizer.countTokens() >= 2) {
					daName = tokenizer.nextToken();
					if(TraceLogger.enableTrace) 
							TraceLogger.traceMessage(2,
									CommonProbe.class.getName(), "getVxVMDiskOwners", 
									">> Calling updateDiskHostidMap() on daName " + daName);
					updateDiskHostidMap (daName);
				}
			}
			shell.cleanUp();
			if(TraceLogger.enableTrace)
				TraceLogger.exit(CommonProbe.class.getName(), 
					"getVxVMDiskOwners()", "");		
		} else {
			MessageLog.logMessage("STA0394W");
			shell.cleanUp();
			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2,
						CommonProbe.class.getName(), "getVxVMDiskOwners()", 
						">> Logged STA0394W ... Unable to get list of disks detected by Veritas");
				TraceLogger.exit(CommonProbe.class.getName(), 
						"getVxVMDiskOwners");
			}
			return;
		}
	}

	/*
	 * Invoke 'vxdisk list daName' to check if daName is a VxVM disk, 
	 * and if so update diskHostidMap with the hostid of its 
	 * 'hostid:' line for each of the paths listed after its 'numpaths:' line.
	 */
	protected static void updateDiskHostidMap (String daName) {
		ShellCommand shell = null;
		String HOSTID_DELIM = "hostid:";
		String NUMPATHS_DELIM = "numpaths:";
		String cmd = null;
		String buffer = null;
		String hostid = null;
		int numPaths = 0;
		StringTokenizer tokenizer = null;
		boolean found = false; // indicates if we have found hostid: tag info under daName header
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(), 
				"updateDiskHostidMap()", "name");
		// Fills diskHostidMap from one disk's record. The hostid: line must come before the
		// numpaths: line, and numpaths: ends the scan either way.
		cmd = "/usr/sbin/vxdisk list " + daName;
		if(TraceLogger.enableTrace) 
			TraceLogger.traceMessage(2,
					CommonProbe.class.getName(), "updateDiskHostidMap", 
					">> executing ... " + cmd);
		shell = new ShellCommand (cmd);
		if (shell.bCool && shell.getErrString() == null) {
			while ((buffer = shell.getString()) != null) {
				if(TraceLogger.enableTrace) 
					TraceLogger.traceMessage(2,
							CommonProbe.class.getName(), "updateDiskHostidMap", 
							">> current line buffer = " + buffer);
				// Stores the second word as the host ID and marks it found; a hostid: line with
				// one word is ignored.
				if  (buffer.startsWith(HOSTID_DELIM)) {		
					tokenizer = new StringTokenizer(buffer);
					if (tokenizer.countTokens() >= 2) {
						tokenizer.nextToken(); // hostid:
						hostid = tokenizer.nextToken();
						found = true;
					    if(TraceLogger.enableTrace) 
					    	TraceLogger.traceMessage(2,
					    			CommonProbe.class.getName(), "updateDiskHostidMap", 
					    			">> disk " + daName + " is under VxVM control with hostid = " + hostid);	
					}
				} else if (buffer.startsWith(NUMPATHS_DELIM)) {
						// Without a host ID seen first, the disk is treated as not under
						// volume-manager control and nothing is mapped.
						if (found) {
							String subpath = null; // daPath
							tokenizer = new StringTokenizer(buffer);
							if (tokenizer.countTokens() >= 2) {
								tokenizer.nextToken(); // numpaths:
								// The next numPaths lines are each read, and their first word is
								// mapped to the host ID. Example: "numpaths: 2" followed by lines
								// starting c1t0d0s2 and c2t0d0s2 maps both names to the same host
								// ID.
								numPaths = new Integer (tokenizer.nextToken()).intValue();
								if(TraceLogger.enableTrace) 
									TraceLogger.traceMessage(2,
											CommonProbe.class.getName(), "updateDiskHostidMap", 
											">> daName " + daName + " has total of " + numPaths +" paths");
								// The path lines are read from the same stdout stream, directly
								// after numpaths:.
								for (int i = 0; i < numPaths;  i++) {
									buffer = shell.getString();
									tokenizer = new StringTokenizer(buffer);
									subpath = tokenizer.nextToken(); // daPath
									if(TraceLogger.enableTrace) 
										TraceLogger.traceMessage(2,
												CommonProbe.class.getName(), "updateDiskHostidMap", 
												">> path [" + i + "]: subpath = " + subpath);
									// The map is created on first use and never cleared here.
									// Entries from earlier calls stay, and a repeated path
									// replaces its host ID.
									if (diskHostidMap == null)
										diskHostidMap = new HashMap <String, String>();									
									diskHostidMap.put(subpath, hostid); // key subpath
									if(TraceLogger.enableTrace) 
									    TraceLogger.traceMessage(2,
									    	CommonProbe.class.getName(), "updateDiskHostidMap", 
									    	">> Added subpath " + subpath + " and hostid " + 
									    	hostid + " to diskHostidMap...");	
								}
							}
							break;
						} else {
							if(TraceLogger.enableTrace) { 
								TraceLogger.traceMessage(2,
										CommonProbe.class.getName(), "updateDiskHostidMap", 
										">> disk " + daName + " is not under VxVM control");
							}								
							break;
						}
				}
			}
		} else {
			MessageLog.logMessage("STA0392W", daName);
			shell.cleanUp();
			if(TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2,
						CommonProbe.class.getName(), "updateDiskHostidMap", 
						">> Logged STA0392W ... Unable to get configuration record for disk " 
						+ daName);
				TraceLogger.exit(CommonProbe.class.getName(), 
						"updateDiskHostidMap");
			}
		}
		shell.cleanUp();
		if(TraceLogger.enableTrace)
			TraceLogger.exit(CommonProbe.class.getName(), 
				"updateDiskHostidMap");		
	}

	/**
	 * Marks each path daInactive when diskHostidMap maps its access name to a host ID other than
	 * veritasHostName. Paths with no entry are left as they are. tallyGlobals then treats a disk
	 * as owned only if one of its paths stays active. veritasHostName must be set whenever the map
	 * has entries, because it is passed to compareTo.
	 */
	protected void updateVxVMDisksOwnedByOthers(Computer computer) {
		if(TraceLogger.enableTrace)
			TraceLogger.entry(CommonProbe.class.getName(),
				"updateVxVMDisksOwnedByOthers()", "computer");
		Device dev = computer.cmpDevice;
		DevAccess devCon = null;
        int index;
		while (dev != null) {
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(2, 
						CommonProbe.class.getName(), "updateVxVMDisksOwnedByOthers", 
						"Current device: " + 
						"Manufacturer = " + dev.devManufacturer + 
						", Model = " + dev.devModel +
						", SerialNumber = " + dev.devSerialNumber);
			devCon = dev.devControllers;
			while (devCon != null)
            {
                // The map key is the part after the last slash, or the whole name when there is no
                // slash. Example: /dev/rdsk/c1t0d0s2 gives index 10 and key c1t0d0s2, matching the
                // bare names updateDiskHostidMap stores.
                if ( (index = devCon.daName.lastIndexOf('/')) < 0)
                    index = 0;
                else
                    ++index; 
                if (TraceLogger.enableTrace)
					TraceLogger
									.traceMessage(
											2,
											CommonProbe.class.getName(),
											"updateVxVMDisksOwnedByOthers",
											"daName = " + devCon.daName + " and index = " + index);
                if (TraceLogger.enableTrace)
					TraceLogger
									.traceMessage(
											2,
											CommonProbe.class.getName(),
											"updateVxVMDisksOwnedByOthers",
											"Current device access: " +
											"daName = " + devCon.daName + " (" +
                                            devCon.daName.substring(index) + ")" + 
                                            ", daPath = " + devCon.daPath + 
                                            ", dev.devCanonicalName = " + 
                                               dev.devCanonicalName);
                Object hostidObj = null;
                if (diskHostidMap != null)
                    hostidObj = diskHostidMap.get(devCon.daName.substring(index));
                // No map, or no entry for this name, leaves the path as it is.
                if (hostidObj != null) {
                	String hostid = (String) hostidObj; 
                    if (TraceLogger.enableTrace)
    					TraceLogger
    									.traceMessage(
    											2,
    											CommonProbe.class.getName(),
    											"updateVxVMDisksOwnedByOthers",
    											"Got hostid " + hostid + " for daName " + devCon.daName.substring(index) +
    											" in diskHostidMap");
                    // A matching host ID leaves daInactive untouched, so a true value set earlier
                    // is not cleared.
                    if (hostid.compareTo(veritasHostName) != 0) {
                    	devCon.daInactive = true;
                		if(TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(2,
                                    CommonProbe.class.getName(), "lookUpDisk", 
                                    "Set daInactive to TRUE for daName " + devCon.daName + " ... disk owned by other host");
                		}
                    } else {
                    	if(TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(2,
                                    CommonProbe.class.getName(), "lookUpDisk", 
                                    "daName " + devCon.daName + " ... disk owned by agent host");
                    	}                        	
                    }                    	
                }  else {
					if (TraceLogger.enableTrace)
						TraceLogger
								.traceMessage(
										2,
										CommonProbe.class.getName(),
										"updateVxVMDisksOwnedByOthers",
										"No matching daName " + devCon.daName.substring(index) +
										" found in diskHostidMap ..." +
										" by default disk is owned by agent host");
                }
                devCon = devCon.daNextController;
            }
            dev = dev.devNext;
        }
		if(TraceLogger.enableTrace)
			TraceLogger.exit(CommonProbe.class.getName(), "updateVxVMDisksOwnedByOthers");
	}

	/*
	 * Helper class for storing the Unique ID of objects in
	 * the Veritas VM configuration data.
	 * It is made of two 32 bit numbers, a high and a low part,
	 * viewed by Veritas as one 64 bit object. 
	 * The class implements the Comparable interface and overrides
	 * the equals and hashCode methods, so that it can be used as 
	 * a key and be sorted.
	 */
	private static class VeritasRid implements Comparable {
		public long ridHi; // record ID, high 32 bits
		public long ridLo; // record ID, low 32 bits

		VeritasRid(long aHi, long aLo) {
			ridHi = aHi;
			ridLo = aLo;
		}

		/**
		 * Both halves start at 0, which isNull reports as unset.
		 */
		VeritasRid() {
			ridLo = 0;
			ridHi = 0;
		}

		/* 
		 * Interprets the String as a Veritas Record Id, 
		 * which is composed of a Hi part and a Lo part,
		 * separated by a dot.
		 */
		boolean set(String token) {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "set", "token");
			Integer hiInt = null;
			Integer loInt = null;
			int dotIndex = token.indexOf('.');
			// The dot needs at least one character on each side. Each side is parsed with
			// Integer.valueOf, so non-digits or values outside the int range fail. Example:
			// "12.345" gives ridHi 12 and ridLo 345, while ".5" and "5." are rejected with
			// STA0362W.
			if (dotIndex > 0 && dotIndex < token.length() -1) {
				try {
					hiInt = Integer.valueOf(token.substring(0, dotIndex));
					loInt = Integer.valueOf(token.substring(dotIndex+1));
				} catch (NumberFormatException e) {
					if(TraceLogger.enableTrace)
						TraceLogger.exception(VeritasRid.class.getName(), "set", e);
					MessageLog.logMessage("STA0362W", token);
					boolean traceResult = false;
					if(TraceLogger.enableTrace) {
						String traceMsg = ">> Got NumberFormatException ... Invalid Veritas record ID: " + token;
						TraceLogger.traceMessage(2, 
								VeritasRid.class.getName(), 
								"set", traceMsg);
						TraceLogger.exit(VeritasRid.class.getName(), "set", traceResult);
					}
					return traceResult;
				}
				// The fields change only after both parts have parsed, so a failed set leaves the
				// earlier values in place.
				ridHi = hiInt.longValue();
				ridLo = loInt.longValue();
				boolean traceResult = true;
				if(TraceLogger.enableTrace) {
					TraceLogger.exit(VeritasRid.class.getName(), "set", traceResult);
				}
				return traceResult;
			} else {
				MessageLog.logMessage("STA0362W", token);
				boolean traceResult = false;
				if(TraceLogger.enableTrace) {
					String traceMsg = ">> Invalid Veritas record ID: " + token;
					TraceLogger.traceMessage(2, 
							VeritasRid.class.getName(), 
							"set", traceMsg);
					TraceLogger.exit(VeritasRid.class.getName(), "set", traceResult);
				}
				return traceResult;
			}
		}

		/**
		 * Equal when both halves match. Taking Object lets Hashtable lookups keyed by VeritasRid
		 * in handleVeritas find entries; an argument of another type fails the cast.
		 */
		public boolean equals(Object pRid) {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "equals", "pRid");
			VeritasRid aRid = (VeritasRid) pRid;
			boolean traceResult = (ridLo == aRid.ridLo) && (ridHi == aRid.ridHi);
			if(TraceLogger.enableTrace)
				TraceLogger.exit(VeritasRid.class.getName(), "equals", traceResult);
			return traceResult;
		}

		/**
		 * Uses only ridLo. Equal IDs always share a hash, and IDs that differ only in ridHi land
		 * in the same bucket.
		 */
		public int hashCode() {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "hashCode", "");
			int traceResult = (int) ridLo;
			if(TraceLogger.enableTrace)
				TraceLogger.exit(VeritasRid.class.getName(), "hashCode", traceResult);
			return traceResult;
		}

		/**
		 * Orders by ridHi, then ridLo. Example: 1.9 sorts before 2.0, and 2.3 sorts after 2.1.
		 */
		public int compareTo(Object object) {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "compareTo", "object");
			VeritasRid aRid = (VeritasRid) object;
			if (ridHi > aRid.ridHi) {
				int traceResult = 1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
				return traceResult;
			} else if (ridHi < aRid.ridHi) {
				int traceResult = -1;
				if(TraceLogger.enableTrace)
					TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
				return traceResult;
			} else {
				if (ridLo > aRid.ridLo) {
					int traceResult = 1;
					if(TraceLogger.enableTrace)
						TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
					return traceResult;
				} else if (ridLo < aRid.ridLo) {
					int traceResult = -1;
					if(TraceLogger.enableTrace)
						TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
					return traceResult;
				} else {
					int traceResult = 0;
					if(TraceLogger.enableTrace)
						TraceLogger.exit(VeritasRid.class.getName(), "compareTo", traceResult);
					return traceResult;
				}
			}
		}

		/**
		 * Prints hi.lo, the same form that set accepts.
		 */
		public String toString() {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "toString", "");
			String traceResult = "" + ridHi + "." + ridLo;
			if(TraceLogger.enableTrace)
				TraceLogger.exit(VeritasRid.class.getName(), "toString", traceResult);
			return traceResult;
		}

		/**
		 * Reports whether both halves are still 0, the value the constructors give.
		 */
		public boolean isNull() {
			if(TraceLogger.enableTrace)
				TraceLogger.entry(VeritasRid.class.getName(), "isNull", "");
			boolean traceResult = (ridLo == 0) && (ridHi == 0);
			if(TraceLogger.enableTrace)
				TraceLogger.exit(VeritasRid.class.getName(), "isNull", traceResult);
			return traceResult;
		}
	}

	/**
	 * Helper class for storing the contents of a Veritas 
	 * disk group
	 *
	 */
	private static class VeritasDiskGroup implements Comparable {
		/* 
		 * Name of the disk group
		 */
		public String name;
		/* 
		 * Number of disks within the disk group
		 */
		public int diskCount;
		/* 
		 * Number of volumes within the disk group
		 */
		public int volumeCount;
		/* 
		 * Total number of plexes under all those volumes
		 */
		public int plexCount;
		/* 
		 * Total number of subdisks under all those volumes
		 */
		public int subDiskCount;
		/* 
		 * Free space in the disk group
		 */
		public long freeSpace;
		/*
		 * Total space in the disk group
		 */
		public long totalSpace;
		/* 
		 * True if the disk group has already been probed
		 */
		public boolean probed;
		/* 
		 * The disks that belong to this disk group
		 */
		public Vector diskVector = new Vector(10, 2);
		/* 
		 * The volumes that belong to this disk group
		 */
		public Vector volumeVector = new Vector(10, 2);
		/* 
		 * The plexes that belong to this disk group
		 * 
		 */
		public Vector plexVector = new Vector(10, 2);
		/* 
		 * The subdisks that belong to this disk group
		 */
		public Vector subDiskVector = new Vector(10, 2);
		/**
		 * Counts start at 0, and probed stays false until setAttributes succeeds.
		 */
		VeritasDiskGroup(String aName) {
			name = aName;
			diskCount = 0;
			volumeCount = 0;
			plexCount = 0;
			subDiskCount = 0;
			freeSpace = 0;
			totalSpace = 0;
			probed = false;
		}

		/*
		 * Disk groups are ordered by name.
		 */
		public int compareTo(Object object) {
			// Ordered by name only.
			VeritasDiskGroup aGroup = (VeritasDiskGroup) object;
			return name.compareTo(aGroup.name);
		}

        /**
          * Do a 'vxprint' command and set the VERITAS disk
          * group attributes specified by the command option "listing"
          * augmented by a call to 'vxdg' for setting the amount
          * of free space.<P>
          *
          * Set up and run a 'vxprint' command to get the following:<P>
          *
          * <ul>
          * <li> Three vectors of VERITAS volumes, plexes, and subdisks
          * <li> Total space for the disk group
          * </ul>
          *
          * @return true if method was successful; false otherwise
          */

          boolean setAttributes() {

            // Runs these steps in order: vxprint -S for counts, vxdisk -q list for disk names,
            // vxprint -a -d for the block size, each disk's setAttributes, vxprint for the volume,
            // plex and subdisk records, vxprint -qdg for total space, vxdg free for free space,
            // and then setAttributes on every volume, plex and subdisk. The first step that fails
            // returns false, and probed stays false.
            final String METHOD_NAME = "setAttributes";

            if (TraceLogger.enableTrace)
                TraceLogger.entry(VeritasDiskGroup.class.getName(), METHOD_NAME, "");

            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            String headBuffer = null;
            String dataBuffer = null;
            StringTokenizer tokenizer = null;
            StringTokenizer headTokenizer = null;
            StringTokenizer dataTokenizer = null;
            String headToken = null;
            String dataToken = null;
            VeritasDisk disk = null;
            VeritasVolume volume = null;
            VeritasPlex plex = null;
            VeritasSubDisk subDisk = null;

            cmd = "/usr/sbin/vxprint -S -g " + name + " list";

            if (TraceLogger.enableTrace)
                TraceLogger.traceMessage(2,
                                         CommonProbe.class.getName(), METHOD_NAME,
                                         ">> executing ... " + cmd);

            shell = new ShellCommand(cmd);
            if (shell.bCool && shell.getErrString() == null) {
              // The summary needs a heading line and a data line; if either is missing the group
              // fails with STA0364W.
              if ((headBuffer = shell.getString()) == null) {
                  MessageLog.logMessage("STA0364W", name, "null");
                  shell.cleanUp();
                  boolean traceResult = false;
                  if (TraceLogger.enableTrace) {
                      TraceLogger.traceMessage(2,
                                               VeritasDiskGroup.class.getName(),
                                               METHOD_NAME,
                                               ">> Unable to parse configuration summary for disk group " +
                                                name + ": headBuffer = NULL");
                      TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                  }
                  return traceResult;
              }
              if ((dataBuffer =  shell.getString()) == null) {
                  MessageLog.logMessage("STA0364W", name, "null");
                  shell.cleanUp();
                  boolean traceResult = false;
                  if (TraceLogger.enableTrace) {
                      TraceLogger.traceMessage(2,
                                               VeritasDiskGroup.class.getName(),
                                               METHOD_NAME,
                                               ">> Unable to parse configuration summary for disk group " +
                                                name + ": dataBuffer = NULL");
                      TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                  }
                  return traceResult;
              }
              shell.cleanUp();
              // The first string is the heading
              headTokenizer = new StringTokenizer(headBuffer);
              // At least six heading words are required before any count is read.
              if (headTokenizer.countTokens() < 6) {
                  MessageLog.logMessage("STA0364W", name, headBuffer);
                  boolean traceResult = false;
                  if (TraceLogger.enableTrace) {
                      TraceLogger.traceMessage(2,
                                               VeritasDiskGroup.class.getName(),
                                               METHOD_NAME,
                                               ">> Unable to parse configuration summary for disk group " +
                                                name + ": headBuffer = " + headBuffer);
                      TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                  }
                  return traceResult;
              }
              // The second string holds the data
              dataTokenizer = new StringTokenizer(dataBuffer);
              // Each heading word read is paired with the data word in the same position. A
              // non-numeric value for a counted heading is traced, and that count keeps its
              // earlier value. Example: heading VOLUMES paired with data 4 sets volumeCount to 4.
              for (int i = 1; i <= headTokenizer.countTokens(); i++) {
                  headToken = headTokenizer.nextToken();
                  dataToken = dataTokenizer.nextToken();
                  try {
                      if (headToken.equals("VOLUMES"))
                          volumeCount = Integer.parseInt(dataToken);
                      else if (headToken.equals("PLEXES"))
                          plexCount = Integer.parseInt(dataToken);
                      else if (headToken.equals("SUBDISKS"))
                          subDiskCount = Integer.parseInt(dataToken);
                      else if (headToken.equals("DISKS"))
                          diskCount = Integer.parseInt(dataToken);
                  }
                  catch (NumberFormatException nfex) {
                      if (TraceLogger.enableTrace) {
                          TraceLogger.traceMessage(2,
                                                   VeritasDiskGroup.class.getName(),
                                                   "set",
                                                   ">> Got NumberFormationException ... headToken = " +
                                                   headToken + " and dataToken = " + dataToken);
                          TraceLogger.exception(VeritasDiskGroup.class.getName(),
                                                METHOD_NAME, nfex);
                      }
                  }
              }
              // This listing gives the disk access names and disk media names used to build
              // VeritasDisk records.
              cmd = "/usr/sbin/vxdisk -g " + name +
                    " -q list";
              if (TraceLogger.enableTrace)
                  TraceLogger.traceMessage(2,
                                           CommonProbe.class.getName(), METHOD_NAME,
                                           ">> executing ... " + cmd);
              shell = new ShellCommand(cmd);
              if (shell.bCool && shell.getErrString() == null) {
                  while ((buffer = shell.getString()) != null) {
                      // Set up the formatted output
                      tokenizer = new StringTokenizer(buffer);
                      // Lines with fewer than five words are skipped. The first word is the access
                      // name and the third is the disk media name.
                      if (tokenizer.countTokens() < 5)
                          continue;
                      String deviceTag = tokenizer.nextToken();
                      tokenizer.nextToken();
                      String dmName = tokenizer.nextToken();
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> current deviceTag (daName) = " + deviceTag +
                                                   " and dmName = " + dmName);
                      // With bPathOption set, vxdisk -q path runs once per listed disk and is
                      // scanned for a line whose second word equals this access name. The first
                      // word of that line, the subpath, then replaces the tag. If that command
                      // fails, the whole group fails.
                      if (bPathOption) {
                          String buffer2;
                          cmd = "/usr/sbin/vxdisk -g " + name +
                                " -q path";
                          if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2,
                                                       CommonProbe.class.getName(), METHOD_NAME,
                                                       ">> executing ... " + cmd);
                          ShellCommand shell2 = new ShellCommand(cmd);
                          if (shell2.bCool && shell2.getErrString() == null) {
                              while ((buffer2 = shell2.getString()) != null) {
                                  if (TraceLogger.enableTrace)
                                      TraceLogger.traceMessage(2,
                                                               CommonProbe.class.getName(), METHOD_NAME,
                                                               ">> current buffer2 = " + buffer2);
                                  StringTokenizer tokenizer2 = new StringTokenizer(buffer2);
                                  if (tokenizer2.countTokens() < 5)
                                      continue;
                                  String subpath = tokenizer2.nextToken();
                                  String daName = tokenizer2.nextToken();
                                  if (TraceLogger.enableTrace)
                                      TraceLogger.traceMessage(2,
                                                               CommonProbe.class.getName(), METHOD_NAME,
                                                               ">> current subpath = " + subpath +
                                                               " and daName = " + daName);
                                  // Only the first matching line is used; with no match the access
                                  // name stays as the tag.
                                  if (daName.equals(deviceTag)) {
                                      if (TraceLogger.enableTrace)
                                          TraceLogger.traceMessage(2,
                                                                   CommonProbe.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> found subpath " + subpath +
                                                                   " for VxVM disk " + deviceTag);
                                      deviceTag = subpath;
                                      break;
                                  }
                              }
                          }
                          else {
                              MessageLog.logMessage("STA0365W", name);
                              shell2.cleanUp();
                              shell.cleanUp();
                              boolean traceResult = false;
                              if (TraceLogger.enableTrace) {
                                  TraceLogger.traceMessage(2,
                                                           VeritasDiskGroup.class.getName(),
                                                           METHOD_NAME,
                                                           ">> Unable to get list of disks in disk group " + name);
                                  TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                              }
                              return traceResult;
                          }
                          shell2.cleanUp();
                      }

                      // Create the disk, dropping a trailing "s2" slice from the device tag
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> adding VxVM disk with name " + dmName +
                                                   " to VeritasDisk...");

                      disk = new VeritasDisk(this, dmName);
                      // Example: c1t0d0s2 becomes c1t0d0, while c1t0d0s4 is kept whole. A tag of
                      // two characters or fewer is kept as it is.
                      if (deviceTag.length() > 2) {
                          String check = deviceTag.substring(deviceTag.length()-2);
                          String rest = deviceTag.substring(0, deviceTag.length() - 2);
                          if (check.equals("s2"))
                              disk.deviceTag = rest;
                          else
                              disk.deviceTag = deviceTag;
                      }
                      else
                          disk.deviceTag = deviceTag;
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> adding VxVM disk with name " + disk.name +
                                                   " and deviceTag " + disk.deviceTag +
                                                   " to diskVector...");
                      diskVector.add(disk);
                  }
                  shell.cleanUp();
                  // The count from the summary is raised to the number of disks actually listed,
                  // never lowered.
                  if (diskVector.size() > diskCount)
                      diskCount = diskVector.size();
                  if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2,
                                               CommonProbe.class.getName(),
                                               METHOD_NAME,
                                               ">> found total of " + diskCount +
                                               " disks in disk group " + name);
                  buffer = null;
                  // The disk media record is fetched only when the group has disks. Only the first
                  // line of its output is used.
                  if (diskCount > 0) {
                      cmd = "/usr/sbin/vxprint -g " + name + " -a -d ";
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> executing ... " + cmd);
                      shell = new ShellCommand(cmd);
                      if (shell.bCool && ((buffer = shell.getString()) != null))
                          ;
                      else {
                          MessageLog.logMessage("STA0366W", name);
                          shell.cleanUp();
                          boolean traceResult = false;
                          if (TraceLogger.enableTrace) {
                              TraceLogger.traceMessage(2,
                                                       VeritasDisk.class.getName(),
                                                       METHOD_NAME,
                                                       ">> Unable to get disk media record for disk group " + name);
                              TraceLogger.exit(VeritasDisk.class.getName(), METHOD_NAME, traceResult);
                          }
                          return traceResult;
                      }
                      shell.cleanUp();
                  }
                  // Parse the block size from the disk media record
                  tokenizer = new StringTokenizer(buffer);
                  // That first line must have more than two words, or the group fails with
                  // STA0367W.
                  if (tokenizer.countTokens() <= 2) {
                      MessageLog.logMessage("STA0367W", name, buffer);
                      boolean traceResult = false;
                      if (TraceLogger.enableTrace) {
                          TraceLogger.traceMessage(2,
                                                   VeritasDisk.class.getName(),
                                                   METHOD_NAME,
                                                   ">> Unable to parse disk media record for disk group " +
                                                    name + " : buffer = " + buffer);
                          TraceLogger.exit(VeritasDisk.class.getName(), METHOD_NAME, traceResult);
                      }
                      return traceResult;
                   }
                   // Skip the first two tokens and look for the block size
                   tokenizer.nextToken();
                   tokenizer.nextToken();
                   while (tokenizer.hasMoreTokens()) {
                       String token = tokenizer.nextToken();
                       // atomic_iosize= sets the static blockSize and blockMultiplier, which scale
                       // every later length and offset, in this group and in any group parsed
                       // after it. Without the token both keep their current values. Example:
                       // atomic_iosize=1024 gives multiplier 2.
                       if (token.startsWith("atomic_iosize=")) {
                           Long integer = Long.valueOf(token.substring(14));
                           blockSize = integer.longValue();
                           blockMultiplier = blockSize/512L;
                           break;
                       }
                   }
                  // Set the attributes of each disk:
                  for (int i = 0; i < diskVector.size(); i++) {
                      disk = (VeritasDisk)diskVector.elementAt(i);
                      if (disk.setAttributes() == false) {
                          boolean traceResult = false;
                          if (TraceLogger.enableTrace) {
                              TraceLogger.traceMessage(2,
                                                       VeritasDiskGroup.class.getName(),
                                                       METHOD_NAME,
                                                       ">> Failed to set attributes for disk " +
                                                        disk.name);
                              TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                          }
                          return traceResult;
                      }
                  }
                  cmd = "/usr/sbin/vxprint -g " + name;
                  if (TraceLogger.enableTrace)
                      TraceLogger.traceMessage(2,
                                               CommonProbe.class.getName(),
                                               METHOD_NAME,
                                               ">> executing ... " + cmd);
                  shell = new ShellCommand(cmd);
                  if (shell.bCool && shell.getErrString() == null) {
                      while ((buffer = shell.getString()) != null) {
                          tokenizer = new StringTokenizer(buffer);
                          // Records with fewer than seven words are skipped; the first word is the
                          // record type.
                          if (tokenizer.countTokens() < 7)
                              continue;
                          // Do volume, plex or subdisk
                          String token = tokenizer.nextToken();
                          // In this case, need to get total volume
                          // size here:
                          if (token.equals("v")) {
                              // For a volume the fifth word is its length, scaled by
                              // blockMultiplier. Example: length 2048 with multiplier 2 gives
                              // 4096.
                              String volumeName = tokenizer.nextToken();
                              tokenizer.nextToken();
                              tokenizer.nextToken();
                              Long integer = Long.valueOf(tokenizer.nextToken());
                              long volumeLength = integer.longValue()*blockMultiplier;
                              volume = new VeritasVolume(this, volumeName, volumeLength);
                              if (TraceLogger.enableTrace)
                                  TraceLogger.traceMessage(2,
                                                           CommonProbe.class.getName(),
                                                           METHOD_NAME,
                                                           ">> adding VxVM volume with volumeName " +
                                                           volumeName + ", volumeLength = " +
                                                           volumeLength + " to volumeVector...");
                              volumeVector.add(volume);
                          }
                          else if (token.equals("pl")) {
                              // For a plex the third word names its volume. The plex's record ID
                              // and volume ID are read later by its own setAttributes.
                              String plexName = tokenizer.nextToken();
                              String volumeName = tokenizer.nextToken();
                              plex = new VeritasPlex(this, plexName, volumeName);
                              if (TraceLogger.enableTrace)
                                  TraceLogger.traceMessage(2,
                                                           CommonProbe.class.getName(),
                                                           METHOD_NAME,
                                                           ">> adding VxVM plex with plexName " +
                                                           plexName + ", volumeName = " + volumeName +
                                                           " to plexVector...");
                              plexVector.add(plex);
                          }
                          else if (token.equals("sd") || token.equals("sv")) {
                              // Subdisks (sd) and subvolumes (sv) go into the same list, and the
                              // fifth word is the length. Whether an entry is a subvolume comes
                              // later from its subvolume= attribute.
                              String subDiskName = tokenizer.nextToken();
                              String plexName = tokenizer.nextToken();
                              tokenizer.nextToken();
                              String lengthString = tokenizer.nextToken();
                              Long integer = Long.valueOf(lengthString);
                              long subdiskLength = integer.longValue()*blockMultiplier;
                              subDisk = new VeritasSubDisk(this, subDiskName, plexName, subdiskLength);
                              if (TraceLogger.enableTrace)
                                  TraceLogger.traceMessage(2,
                                                           CommonProbe.class.getName(),
                                                           METHOD_NAME,
                                                           ">> adding VxVM subdisk with subDiskName " +
                                                           subDiskName + ", plexName = " + plexName +
                                                           ", subdiskLength = " + subdiskLength +
                                                           " to subDiskVector...");
                              subDiskVector.add(subDisk);
                          }
                      }
                      shell.cleanUp();
                      // First get total space:
                      cmd = "/usr/sbin/vxprint -qdg " + name;
                      if (TraceLogger.enableTrace)
                          TraceLogger.traceMessage(2,
                                                   CommonProbe.class.getName(),
                                                   METHOD_NAME,
                                                   ">> executing ... " + cmd);
                      shell = new ShellCommand(cmd);
                      if (shell.bCool && shell.getErrString() == null) {
                          long size = 0L;
                          while ((buffer = shell.getString()) != null) {
                              tokenizer = new StringTokenizer(buffer);
                              if (tokenizer.countTokens() < 5)
                                  continue;
                              String token = null;
                              // The fifth word of each line is taken, scaled by blockMultiplier
                              // and summed into total space; a non-number adds 0.
                              for (int i = 0; i < 5; i++)
                                  token = tokenizer.nextToken();
                              long intToken = 0L;
                              try {
                                  intToken = Long.parseLong(token) * blockMultiplier;
                              }
                              catch(NumberFormatException nfex) {
                                  if (TraceLogger.enableTrace) {
                                      TraceLogger.traceMessage(2,
                                                               VeritasDiskGroup.class.getName(),
                                                               METHOD_NAME,
                                                               ">> Got NumberFormatException ... buffer = " +
                                                                buffer + " and token = " + token);
                                      TraceLogger.exception(VeritasDiskGroup.class.getName(),
                                                            METHOD_NAME, nfex);
                                  }
                                  intToken = 0L;
                              }
                              size += intToken;
                          }
                          shell.cleanUp();
                          totalSpace = size;
                          // vxdg free lines are summed the same way, fifth word times
                          // blockMultiplier, into free space.
                          cmd = "/usr/sbin/vxdg -qg " + name + " free ";
                          if (TraceLogger.enableTrace)
                              TraceLogger.traceMessage(2,
                                                       CommonProbe.class.getName(),
                                                       METHOD_NAME,
                                                       ">> executing ... " + cmd);
                          shell = new ShellCommand(cmd);
                          if (shell.bCool && shell.getErrString() == null) {
                              size = 0L;
                              long intToken = 0L;
                              while ((buffer = shell.getString()) != null) {
                                  tokenizer = new StringTokenizer(buffer);
                                  if (tokenizer.countTokens() < 5)
                                      continue;
                                  String token = null;
                                  for (int i = 0; i < 5; i++)
                                      token = tokenizer.nextToken();
                                  intToken = 0L;
                                  try {
                                      intToken = Long.parseLong(token)*blockMultiplier;
                                  }
                                  catch(NumberFormatException nfex) {
                                      if (TraceLogger.enableTrace) {
                                          TraceLogger.traceMessage(2,
                                                                   VeritasDiskGroup.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> Got NumberFormatException ... buffer = " +
                                                                   buffer + " and token = " + token);
                                          TraceLogger.exception(VeritasDiskGroup.class.getName(),
                                                                METHOD_NAME, nfex);
                                      }
                                      intToken = 0L;
                                  }
                                  size += intToken;
                              } // end while
                              shell.cleanUp();
                              freeSpace = size;
                              // Counts from the summary are raised to the number of records
                              // actually parsed.
                              if (volumeVector.size() > volumeCount)
                                  volumeCount = volumeVector.size();
                              if (plexVector.size() > plexCount)
                                  plexCount = plexVector.size();
                              if (subDiskVector.size() > subDiskCount)
                                  subDiskCount = subDiskVector.size();

                              // Run the set attribute commands
                              for (int i = 0; i < volumeVector.size(); i++) {
                                  volume = (VeritasVolume)volumeVector.elementAt(i);
                                  if (volume.setAttributes() == false) {
                                      boolean traceResult = false;
                                      if (TraceLogger.enableTrace) {
                                          TraceLogger.traceMessage(2,
                                                                   VeritasDiskGroup.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> Failed to set attributes for volume " +
                                                                   volume.name);
                                          TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                                      }
                                      return traceResult;
                                  }
                              }
                              for (int i = 0; i < plexVector.size(); i++) {
                                  plex = (VeritasPlex)plexVector.elementAt(i);
                                  if (plex.setAttributes() == false) {
                                      boolean traceResult = false;
                                      if (TraceLogger.enableTrace) {
                                          TraceLogger.traceMessage(2,
                                                                   VeritasDiskGroup.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> Failed to set attributes for plex " +
                                                                   plex.name);
                                          TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                                      }
                                      return traceResult;
                                  }
                              }
                              for (int i = 0; i < subDiskVector.size(); i++) {
                                  subDisk = (VeritasSubDisk)subDiskVector.elementAt(i);
                                  if (subDisk.setAttributes() == false) {
                                      boolean traceResult = false;
                                      if (TraceLogger.enableTrace) {
                                          TraceLogger.traceMessage(2,
                                                                   VeritasDiskGroup.class.getName(),
                                                                   METHOD_NAME,
                                                                   ">> Failed to set attributes for subdisk " +
                                                                   subDisk.name);
                                          TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                                      }
                                      return traceResult;
                                  }
                              }
                              // probed is set only here, on full success; handleVeritas skips any
                              // group without it.
                              probed = true;
                              boolean traceResult = true;
                              if (TraceLogger.enableTrace)
                                  TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                              return traceResult;
                          }
                          else {  // vxdg -qg dgname free failed
                              MessageLog.logMessage("STA0370W", name);
                              shell.cleanUp();
                              boolean traceResult = false;
                              if (TraceLogger.enableTrace) {
                                  TraceLogger.traceMessage(2,
                                                           VeritasDiskGroup.class.getName(),
                                                           METHOD_NAME,
                                                           ">> Unable to get free space for disk group " + name);
                                  TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                              }
                              return traceResult;
                          }
                      }
                      else {
                          // vxprint -qdg dgname failed
                          MessageLog.logMessage("STA0369W", name);
                          shell.cleanUp();
                          boolean traceResult = false;
                          if (TraceLogger.enableTrace) {
                              TraceLogger.traceMessage(2,
                                                       VeritasDiskGroup.class.getName(),
                                                       METHOD_NAME,
                                                       ">> Unable to get total space for disk group " + name);
                              TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                          }
                          return traceResult;
                      }
                  }
                  else {
                      MessageLog.logMessage("STA0368W", name);
                      shell.cleanUp();
                      boolean traceResult = false;
                      if (TraceLogger.enableTrace) {
                          TraceLogger.traceMessage(2,
                                                   VeritasDiskGroup.class.getName(),
                                                   METHOD_NAME,
                                                   ">> Unable to get configuration record for disk group " + name);
                          TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
                      }
                      return traceResult;
                  }
            }
            else { // vxdisk -g dgname -q list failed
              MessageLog.logMessage("STA0365W", name);
              shell.cleanUp();
              boolean traceResult = false;
              if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(2,
                                           VeritasDiskGroup.class.getName(),
                                           METHOD_NAME,
                                           ">> Unable to get list of disks in disk group " + name);
                  TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
              }
              return traceResult;
            }
        }
        else {
          MessageLog.logMessage("STA0363W", name);
          shell.cleanUp();
          boolean traceResult = false;
          if (TraceLogger.enableTrace) {
              TraceLogger.traceMessage(2,
                                       VeritasDiskGroup.class.getName(),
                                       METHOD_NAME,
                                       ">> Unable to get configuration summary for disk group " + name);
              TraceLogger.exit(VeritasDiskGroup.class.getName(), METHOD_NAME, traceResult);
          }
          return traceResult;
        }
    }

        /**
         * This overloads Object.equals instead of overriding it, so hash-based collections still
         * compare groups by identity. Here only the names are compared.
         */
        public boolean equals(VeritasDiskGroup otherDiskGroup)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDiskGroup.class.getName(), "equals", "otherDiskGroup");

            boolean traceResult = name.equals(otherDiskGroup.name);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDiskGroup.class.getName(), "equals", traceResult);
            return traceResult;
        }

        /**
         * For tracing; the space figures and vectors are not printed.
         */
        public String toString()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDiskGroup.class.getName(), "toString", "");

            String traceResult = "diskGroup name = " + name + " diskCount = " + diskCount + " volumeCount = " + volumeCount +
                " plexCount = " + plexCount + " subDiskCount = " + subDiskCount;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDiskGroup.class.getName(), "toString", traceResult);
            return traceResult;
        }
	}

    /**
     * One disk media record of a group. deviceTag leads handleVeritas to the Disk that lookUpDisk
     * returns, and rid is the key through which subdisks find this disk in diskTable. The offsets
     * and lengths come from its vxprint -a record.
     */
    private static class VeritasDisk implements Comparable
    {
        public String name;
        public VeritasDiskGroup diskGroup;
        public long freeSpace;
        /**
         * The access name with any trailing s2 removed, or the subpath when bPathOption is set.
         */
        public String deviceTag = "";
        public String publicCPath = "";
        /**
         * Offsets and lengths are stored already multiplied by blockMultiplier. handleVeritas uses
         * the public offset in makeChunk and the private fields for the private-region chunk.
         */
        public long publicOffset = 0;
        public long publicLength;
        public String privateCPath = "";
        public long privateOffset = 0;
        public long privateLength;
        /**
         * Set from private=on or private=off. When true, handleVeritas builds a chunk for the
         * private region and takes its length off free space.
         */
        public boolean tFlag = false;

        // referenceNumber
        public VeritasRid rid = new VeritasRid();

        VeritasDisk(VeritasDiskGroup aDiskGroup, String aName)
        {
            name = aName;
            diskGroup = aDiskGroup;
            freeSpace = 0;
        }


        /**
         * Fetches this disk's record with vxprint -a and reads its key=value words. An unknown
         * private= value or a bad rid fails the disk, and any field not present keeps its initial
         * value.
         */
        boolean setAttributes()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDisk.class.getName(), "setAttributes", "");

            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            StringTokenizer tokenizer = null;
            String token = null;
            String subToken = null;
            Long integer = null;

            // get the configuration record for this disk from the Volume Manager

            cmd = "/usr/sbin/vxprint -g " + diskGroup.name + " -a " + name;
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> executing ... " + cmd);

            shell = new ShellCommand(cmd);
            // we managed to get the disk configuration - do the parsing magic
            if (shell.bCool && (buffer = shell.getString()) != null)
            {
                shell.cleanUp();
                tokenizer = new StringTokenizer(buffer);
                // Only the first output line is parsed, and its first two words are skipped.
                if ( tokenizer.countTokens() > (int)2 )
                {
                    token = tokenizer.nextToken(); // throw away 'record type'
                    token = tokenizer.nextToken(); // throw away disk name
                    while (tokenizer.hasMoreTokens())
                    {
                        token = tokenizer.nextToken();
                        // private cpath
                        if ( token.startsWith("priv_cpath=") )
                        {
                            this.privateCPath = token.substring(12);
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found privateCPath (priv_cpath) = " + this.privateCPath);
                        }
                        // public cpath
                        else if ( token.startsWith("pub_cpath=") )
                        {
                            this.publicCPath = token.substring(11);
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found publicCPath (pub_cpath) = " + this.publicCPath);
                        }

                        // private offset
                        if ( token.startsWith("priv_offset=") )
                        {
                            integer = Long.valueOf(token.substring(12));
                            // Scaled by the static blockMultiplier, so the group's block size must
                            // be parsed before this runs.
                            this.privateOffset = (long)integer * blockMultiplier;
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found privateOffset (priv_offset) = " + this.privateOffset);
                        }
                        // public offset
                        else if ( token.startsWith("pub_offset=") )
                        {
                            integer = Long.valueOf(token.substring(11));
                            this.publicOffset = (long)integer * blockMultiplier;
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found publicOffset (pub_offset) = " + this.publicOffset);
                        }

                        // private length
                        if ( token.startsWith("priv_len=") )
                        {
                            integer = Long.valueOf(token.substring(9));
                            this.privateLength = (long)integer * blockMultiplier;
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found privateLength (priv_len) = " + this.privateLength);
                        }
                        // public length
                        else if ( token.startsWith("pub_len=") )
                        {
                            integer = Long.valueOf(token.substring(8));
                            this.publicLength = (long)integer * blockMultiplier;
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found publicLength (pub_len) = " + this.publicLength);
                        }


                        // private=
                        if ( token.startsWith("private=") )
                        {
                            // Only on and off are accepted; anything else logs STA0372W and fails
                            // the disk.
                            subToken = token.substring(8);
                            if ( subToken.equals("on") )
                                this.tFlag = true;
                            else if ( subToken.equals("off") )
                                this.tFlag = false;
                            else
                            {
                                MessageLog.logMessage("STA0372W", this.name, diskGroup.name, token);
                                boolean traceResult = false;
                                if (TraceLogger.enableTrace)
                                {
                                    TraceLogger.traceMessage(2, VeritasDisk.class.getName(), "setAttributes",
                                    ">> Unable to parse configuration record for disk " + this.name + " in disk group " + diskGroup.name + " : token = " + token);
                                    TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
                                }
                                return traceResult;
                            }
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found tFlag (private) = " + subToken);
                        }
                        // rid
                        else if ( token.startsWith("rid=") )
                        {
                            // A fresh ID is created before parsing, so a failed set leaves this
                            // disk with an all-zero ID before the method returns false.
                            this.rid = new VeritasRid();
                            if (!this.rid.set(token.substring(4)))
                            {
                                MessageLog.logMessage("STA0373W",this.name,token);
                                boolean traceResult = false;
                                if (TraceLogger.enableTrace)
                                {
                                    TraceLogger.traceMessage(2, VeritasDisk.class.getName(), "setAttributes",
                                        ">> Invalid record ID for disk " + this.name + " : token = " + token);
                                    TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
                                }
                                return traceResult;
                            }
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found rid = " + this.rid.toString());
                        }
                    }
                }
                else
                {
                    // log a WARNING
                    MessageLog.logMessage("STA0372W", this.name, diskGroup.name, buffer);
                    boolean traceResult = false;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, VeritasDisk.class.getName(), "setAttributes",
                            ">> Unable to parse configuration record for disk " + this.name + " in disk group " + diskGroup.name + " : buffer = " + buffer);
                        TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
            }
            else
            {
                // log a warning
                MessageLog.logMessage("STA0371W",name,diskGroup.name);
                shell.cleanUp();
                boolean traceResult = false;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, VeritasDisk.class.getName(), "setAttributes",
                        ">> Unable to get configuration record for disk " + this.name + " in disk group " + diskGroup.name);
                    TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
                }
                return traceResult;
            }
            boolean traceResult = true;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDisk.class.getName(), "setAttributes", traceResult);
            return traceResult;
        }

        /**
         * Compares record IDs only; it overloads Object.equals rather than overriding it.
         */
        public boolean equals(VeritasDisk otherDisk)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDisk.class.getName(), "equals", "otherDisk");

            boolean traceResult = this.rid.equals(otherDisk.rid);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDisk.class.getName(), "equals", traceResult);
            return traceResult;
        }

        /**
         * Orders disks by record ID.
         */
        public int compareTo(Object obj)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDisk.class.getName(), "compareTo", "object");

            VeritasDisk otherDisk = (VeritasDisk)obj;
            int traceResult = this.rid.compareTo(otherDisk.rid);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDisk.class.getName(), "compareTo", traceResult);
            return traceResult;
        }

        public String toString()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasDisk.class.getName(), "toString", "");

            String traceResult = "disk name = " + name + " disk group name = " + this.diskGroup.name +
                        " publicCPath = " + this.publicCPath + " publicOffset = " + this.publicOffset + " publicLength = " + this.publicLength +
                        " privateCPath = " + this.privateCPath + " privateOffset = " + this.privateOffset + " privateLength = " + this.privateLength +
                        " tFlag = " + this.tFlag +
                        " rid = " + this.rid;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasDisk.class.getName(), "toString", traceResult);
            return traceResult;
        }
    }

    /**
     * A volume record. Its name and length come from the group listing, and rid, sd_num and
     * use_type from its own vxprint -a record. handleVeritas treats sdNum 0 as a top-level volume
     * and any other value as a subvolume. The class is public because HashedVolume and
     * processFilesystems expose it to overriding classes.
     */
    public static class VeritasVolume implements Comparable
    {
        public String name;
        public VeritasDiskGroup diskGroup;
        public long length;
        public VeritasRid rid;
        public int sdNum;
        /**
         * Set only when use_type has three or more characters; otherwise it stays null.
         */
        public String filesystem = null;

        VeritasVolume(VeritasDiskGroup aDiskGroup, String aName, long aLength)
        {
            diskGroup = aDiskGroup;
            name = aName;
            length = aLength;
            rid = new VeritasRid();
            sdNum = 0;
        }

        // default constructor
        VeritasVolume()
        {
            diskGroup = null;
            name = "";
            length = 0;
            rid = new VeritasRid();
            sdNum = 0;
        }

        /**
         * Reads sd_num, rid and use_type from the volume's record. A bad rid fails the volume, and
         * fields that are not present keep their constructor values.
         */
        boolean setAttributes()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasVolume.class.getName(), "setAttributes", "");

            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            StringTokenizer tokenizer = null;
            String token = null;
            String subToken = null;
            Integer integer = null;

            // get the configuration record for this volume from the Volume Manager

            cmd = "/usr/sbin/vxprint -g " + diskGroup.name + " -a " + name;
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> executing ... " + cmd);

            shell = new ShellCommand(cmd);
            // we managed to get the volume configuration - do the parsing magic
            if (shell.bCool && (buffer = shell.getString()) != null)
            {
                shell.cleanUp();
                tokenizer = new StringTokenizer(buffer);
                if ( tokenizer.countTokens() > (int)2 )
                {
                    token = tokenizer.nextToken(); // throw away 'record type'
                    token = tokenizer.nextToken(); // throw away volume name
                    while (tokenizer.hasMoreTokens())
                    {
                        token = tokenizer.nextToken();
                        // sdNum
                        if ( token.startsWith("sd_num=") )
                        {
                             // A non-numeric sd_num throws NumberFormatException out of this
                             // method; it is not caught here.
                             this.sdNum = Integer.parseInt(token.substring(7));
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found sd_Num = " + this.sdNum);
                       }
                        // rid
                        else if ( token.startsWith("rid=") )
                        {
                            this.rid = new VeritasRid();
                            if (!this.rid.set(token.substring(4)))
                            {
                                MessageLog.logMessage("STA0376W",this.name,token);
                               boolean traceResult = false;
                                if (TraceLogger.enableTrace)
                                {
                                    TraceLogger.traceMessage(2, VeritasVolume.class.getName(), "setAttributes",
                                        ">> Invalid record ID for volume " + this.name + " : token = " + token);
                                    TraceLogger.exit(VeritasVolume.class.getName(), "setAttributes", traceResult);
                                }
                                return traceResult;
                            }
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found rid = " + this.rid.toString());
                        }
                        // filesystem
                        else if ( token.startsWith("use_type=") )
                        {
                            token = token.substring(9);
                            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> found use_type = " + token);
                            // a use type longer than two characters is taken as the filesystem
                            if ( token.length() > 2 )
                            {
                                this.filesystem = token;
                                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> set filesystem = " + token);
                            }
                        }
                    }
                }
                else
                {
                    // log a WARNING
                    MessageLog.logMessage("STA0375W", this.name, diskGroup.name, buffer);
                    boolean traceResult = false;
                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, VeritasVolume.class.getName(), "setAttributes",
                            ">> Unable to parse configuration record for volume " + this.name + " in disk group " + diskGroup.name + " : buffer = " + buffer);
                        TraceLogger.exit(VeritasVolume.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
            }
            else
            {
                // log a warning
                MessageLog.logMessage("STA0374W",name,diskGroup.name);
                shell.cleanUp();
                boolean traceResult = false;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, VeritasVolume.class.getName(), "setAttributes",
                        ">> Unable to get configuration record for volume " + this.name + " in disk group " + diskGroup.name);
                    TraceLogger.exit(VeritasVolume.class.getName(), "setAttributes", traceResult);
                }
                return traceResult;
            }
            boolean traceResult = true;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasVolume.class.getName(), "setAttributes", traceResult);
            return traceResult;
        }

        /**
         * Orders volumes by record ID.
         */
        public int compareTo(Object obj)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasVolume.class.getName(), "compareTo", "object");

            VeritasVolume otherVolume = (VeritasVolume)obj;
            int traceResult = this.rid.compareTo(otherVolume.rid);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasVolume.class.getName(), "compareTo", traceResult);
            return traceResult;
        }

        public boolean equals(VeritasVolume otherVolume)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasVolume.class.getName(), "equals", "otherVolume");

            boolean traceResult = this.rid.equals(otherVolume.rid);
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasVolume.class.getName(), "equals", traceResult);
            return traceResult;
        }

        /**
         * iosize shows the static blockSize, the same for every volume.
         */
        public String toString()
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(VeritasVolume.class.getName(), "toString", "");

            String traceResult = "volume name = " + name + " length = " + length + " rid = " + rid + " sdNum = " + sdNum + " iosize = " + blockSize;
            if (TraceLogger.enableTrace) TraceLogger.exit(VeritasVolume.class.getName(), "toString", traceResult);
            return traceResult;
        }
    }

    /**
     * A plex record. handleVeritas attaches it to its volume through volumeRid and collects its
     * data subdisks under it. layout decides concat, RAID or stripe handling when chunks are
     * built.
     */
    private static class VeritasPlex implements Comparable
    {
        public String name;       // VxVM plex name
        public String volumeName; // name of plex's volume
        public String state;      // VxVM plex state
        public VeritasRid rid;    // ID of plex record
        public VeritasRid volumeRid; // ID of plex's volume's record
        public VeritasRid logSubDiskRid; // ID of plex's log subdisk's record
        public VeritasDiskGroup diskGroup; // disk group to which this plex belongs
        public String layout;     // VxVM layout of this plex
        public int    nColumn;    // number of columns
        public long  stripeWidth; // stripe width as reported by vxprint

        VeritasPlex(VeritasDiskGroup aDiskGroup, String aName,
            String aVolumeName)
        {
            diskGroup = aDiskGroup;
            name = aName;
            rid = new VeritasRid();
            state = "";
            volumeName = aVolumeName;
            volumeRid = new VeritasRid();
            logSubDiskRid = new VeritasRid();
        }

        VeritasPlex()
        {
            diskGroup = null;
            name = "";
            volumeName = "";
            state = "";
            rid = new VeritasRid();
            volumeRid = new VeritasRid();
            logSubDiskRid = new VeritasRid();
        }

        /**
         * A plex counts as a log plex when isNull reports logSubDiskRid as set, or when its state
         * is LOG. Log plexes are skipped when copies are counted and when collections are built.
         */
        public boolean isLogPlex()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "isLogPlex", "");
            }
            boolean traceResult;

            if ((logSubDiskRid.isNull()) && (!state.equals("LOG")))
                traceResult = false;
            else
                traceResult = true;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasPlex.class.getName(), "isLogPlex", traceResult);
            }
            return traceResult;
        }

        // Reads the plex's attributes from "vxprint -a" output.
        public boolean setAttributes()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "setAttributes", "");
            }
            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            StringTokenizer tokenizer = null;
            String token = null;
            String subToken = null;
            Integer         integer = null;

            // Reads rid, ncolumn, state, vol_rid, st_width, layout and log_sd_rid. Any bad record
            // ID fails the plex. layout stays null when the record has none, and
            // MakePrimitiveLogicalDisk, HandleSimpleVolume and HandleLayeredVolume call equals on
            // it.
            cmd = "/usr/sbin/vxprint -g " + diskGroup.name + " -a " + name;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                    "setAttributes", ">> executing ... " + cmd);
            }
            shell = new ShellCommand(cmd);
            if ((shell.bCool) &&
                ((buffer = shell.getString()) != null))
            {
                shell.cleanUp();
                tokenizer = new StringTokenizer(buffer);
                if (tokenizer.countTokens() <= 2)
                {
                    MessageLog.logMessage("STA0378W", name, diskGroup.name, buffer);
                    boolean traceResult = false;

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                            "setAttributes", ">> Unable to parse configuration record for plex " + name + " in disk group " + diskGroup.name + " : buffer = " + buffer);
                        TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
                tokenizer.nextToken(); // discard TY field
                tokenizer.nextToken(); // discard NAME field
                while (tokenizer.hasMoreTokens())
                {
                    token = tokenizer.nextToken();
                    if (token.startsWith("rid="))
                    {
                        rid = new VeritasRid();
                        if (!rid.set(token.substring(4)))
                        {
                            MessageLog.logMessage("STA0379W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                                    "setAttributes", ">> Invalid record ID for plex " + name + " : token = " + token);
                                TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found rid = " + rid.toString());
                        }
                    }
                    else if (token.startsWith("ncolumn="))
                    {
                        nColumn = Integer.parseInt(token.substring(8));
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found nColumn = " + nColumn);
                        }
                    }
                    else if (token.startsWith("state="))
                    {
                        state = token.substring(6);
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found state = " + state);
                        }
                    }
                    else if (token.startsWith("vol_rid="))
                    {
                        volumeRid = new VeritasRid();
                        if (!volumeRid.set(token.substring(8)))
                        {
                            MessageLog.logMessage("STA0380W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                                    "setAttributes", ">> Invalid volume record ID for plex " + name + " : token = " + token);
                                TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found volumeRid (vol_rid) = " + volumeRid.toString());
                        }
                    }
                    else if (token.startsWith("st_width="))
                    {
                        // Parsed as an int and kept unscaled; MakePrimitiveLogicalDisk multiplies
                        // it by 512 for the striping size.
                        integer = Integer.valueOf(token.substring(9));
                        stripeWidth = integer.longValue();
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found stripeWidth = " + stripeWidth);
                        }
                    }
                    else if (token.startsWith("layout="))
                    {
                        layout = token.substring(7);
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found layout = " + layout);
                        }
                    }
                    else if (token.startsWith("log_sd_rid="))
                    {
                        logSubDiskRid = new VeritasRid();
                        if (!logSubDiskRid.set(token.substring(11)))
                        {
                            MessageLog.logMessage("STA0381W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                                    "setAttributes", ">> Invalid log subdisk record ID for plex " + name + " : token = " + token);
                                TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found logSubDiskRid (log_sd_rid) = " + logSubDiskRid.toString());
                        }
                    } // endif "log_sd_rid="
                } // end while
                {
                boolean traceResult = true;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
                }
                return traceResult;
                }
            } // endif [shell.bCool && buffer != null]
            // Reached when the command failed or gave no output line.
            MessageLog.logMessage("STA0377W", name, diskGroup.name);
            shell.cleanUp();
            {
            boolean traceResult = false;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, VeritasPlex.class.getName(),
                    "setAttributes", ">> Unable to get configuration record for plex " + name + " in disk group " + diskGroup.name);
                TraceLogger.exit(VeritasPlex.class.getName(), "setAttributes", traceResult);
            }
            return traceResult;
            }
        } // end setAttributes()

        /**
         * Compares record IDs only; it overloads Object.equals rather than overriding it.
         */
        public boolean equals(VeritasPlex otherPlex)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "equals", "otherPlex");
            }
            boolean traceResult = rid.equals(otherPlex.rid);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasPlex.class.getName(), "equals", traceResult);
            }
            return traceResult;
        }

        /**
         * Orders by record ID. AddPlexToVolume compares the rid fields directly instead of calling
         * this.
         */
        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "compareTo", "object");
            }
            VeritasPlex otherPlex = (VeritasPlex) object;
            int traceResult = rid.compareTo(otherPlex.rid);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasPlex.class.getName(), "compareTo", traceResult);
            }
            return traceResult;
        }

        @Override
        public String toString()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasPlex.class.getName(), "toString", "");
            }
            String traceResult = "plex name = " + name
                + " volumeName = " + volumeName
                + " state = " + state
                + " rid = " + rid
                + " volumeRid = " + volumeRid
                + " logSubDiskRid = " + logSubDiskRid
                + " layout = " + layout
                + " nColumn = " + nColumn
                + " stripeWidth = " + stripeWidth;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasPlex.class.getName(), "toString", traceResult);
            }
            return traceResult;
        }

    } // end class VeritasPlex

    /**
     * A subdisk or subvolume record. When pFlag is true (subvolume=on), handleVeritas reads
     * diskRid as the record ID of a child volume; otherwise diskRid names the disk media. plexRid
     * names the parent plex either way. MakePrimitiveLogicalDisk trims length and diskOffset in
     * place while it carves chunks.
     */
    private static class VeritasSubDisk implements Comparable
    {
        public VeritasDiskGroup diskGroup; // disk group to which this subdisk belongs
        public String name;       // VxVM subdisk name
        public String diskName;   // VxVM disk media name for disk underlying subdisk
        public String plexName;   // name of subdisk's parent plex
        public boolean pFlag;     // true if the subdisk reports subvolume=on
        public VeritasRid plexRid;    // ID of subdisk's plex's record
        public VeritasRid diskRid;    // ID of subdisk's disk media's record
        public int column;        // column of subdisk in its plex
        public long length;       // subdisk length
        public long diskOffset;   // offset on underlying disk media
        public long plexOffset;   // offset in plex

        VeritasSubDisk(VeritasDiskGroup aDiskGroup, String aName,
            String aPlexName, long aLength)
        {
            diskGroup = aDiskGroup;
            name = aName;
            plexName = aPlexName;
            pFlag = false;
            plexRid = new VeritasRid();
            diskRid = new VeritasRid();
            column = 0;
            length = aLength;
            diskOffset = 0;
            plexOffset = 0;
        }

        VeritasSubDisk()
        {
            diskGroup = null;
            name = "";
            plexName = "";
            pFlag = false;
            // Unlike the other constructor, this one leaves both record IDs null.
            plexRid = null;
            diskRid = null;
            column = 0;
            length = 0;
            diskOffset = 0;
            plexOffset = 0;
        }

        // Reads the subdisk's attributes from "vxprint -a" output.
        boolean setAttributes()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasSubDisk.class.getName(), "setAttributes", "");
            }
            ShellCommand shell = null;
            String cmd = null;
            String buffer = null;
            StringTokenizer tokenizer = null;
            String token = null;
            String subToken = null;
            Long integer = null;

            // Fields not in the record keep their constructor values. Offsets are scaled by
            // blockMultiplier; column and the record IDs are not.
            cmd = "/usr/sbin/vxprint -g " + diskGroup.name + " -a " + name;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                    "setAttributes", ">> executing ... " + cmd);
            }
            shell = new ShellCommand(cmd);
            if ((shell.bCool) &&
                ((buffer = shell.getString()) != null))
            {
                shell.cleanUp();
                tokenizer = new StringTokenizer(buffer);
                if (tokenizer.countTokens() <= 2)
                {
                    MessageLog.logMessage("STA0383W", name, diskGroup.name, buffer);
                    boolean traceResult = false;

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
                tokenizer.nextToken(); // discard TY field
                tokenizer.nextToken(); // discard NAME field
                while (tokenizer.hasMoreTokens())
                {
                    token = tokenizer.nextToken();

                    if (token.startsWith("dm_rid="))
                    {
                        diskRid = new VeritasRid();
                        if (!diskRid.set(token.substring(7)))
                        {
                            MessageLog.logMessage("STA0384W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasSubDisk.class.getName(),
                                    "setAttributes", ">> Invalid disk media record ID for subdisk " + name + " : token = " + token);
                                TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found diskRid (dm_rid) = " + diskRid.toString());
                        }
                    }

                    else if (token.startsWith("plex_rid="))
                    {
                        plexRid = new VeritasRid();
                        if (!plexRid.set(token.substring(9)))
                        {
                            MessageLog.logMessage("STA0385W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasSubDisk.class.getName(),
                                    "setAttributes", ">> Invalid plex record ID for subdisk " + name + " : token = " + token);
                                TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found plexRid (plex_rid) = " + plexRid.toString());
                        }
                    }
                    else if (token.startsWith("dm_name="))
                    {
                        diskName = token.substring(8);
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found diskName (dm_name) = " + diskName);
                        }
                    }
                    else if (token.startsWith("pl_offset="))
                    {
                        integer = Long.valueOf(token.substring(10));
                        // SubDiskGreaterThan orders a plex's subdisks by this scaled value.
                        plexOffset = integer * blockMultiplier;
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found plexOffset = " + plexOffset);
                        }
                    }
                    else if (token.startsWith("dm_offset="))
                    {
                        integer = Long.valueOf(token.substring(10));
                        diskOffset = integer * blockMultiplier;
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found diskOffset (dm_offset) = " + diskOffset);
                        }
                    }
                    else if (token.startsWith("column="))
                    {
                        column = Integer.parseInt(token.substring(7));
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found column = " + column);
                        }
                    }
                    else if (token.startsWith("subvolume="))
                    {
                        // Only on and off are accepted; anything else logs STA0386W and fails the
                        // subdisk.
                        subToken = token.substring(10);
                        if (subToken.equals("on"))
                        {
                            pFlag = true;
                        }
                        else if (subToken.equals("off"))
                        {
                            pFlag = false;
                        }
                        else
                        {
                            MessageLog.logMessage("STA0386W", name, token);
                            boolean traceResult = false;

                            if (TraceLogger.enableTrace)
                            {
                                TraceLogger.traceMessage(2, VeritasSubDisk.class.getName(),
                                    "setAttributes", ">> Invalid subvolume status for subdisk " + name + " : token = " + token);
                                TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                            }
                            return traceResult;
                        }
                        if (TraceLogger.enableTrace)
                        {
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(),
                                "setAttributes", ">> found subvolume = " + subToken + " and set pFlag to " + pFlag);
                        }
                    } // endif "subvolume="
                } // end while
                {
                    boolean traceResult = true;

                    if (TraceLogger.enableTrace)
                    {
                        TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                    }
                    return traceResult;
                }
            } // endif [shell.bCool && buffer != null]
            MessageLog.logMessage("STA0382W", name, diskGroup.name);
            shell.cleanUp();
            {
                boolean traceResult = false;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(2, VeritasSubDisk.class.getName(),
                        "setAttributes", ">> Unable to get configuration record for subdisk " + name + " in disk group " + diskGroup.name);
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "setAttributes", traceResult);
                }
                return traceResult;
            }
        } // end setAttributes()

        /**
         * Two subdisks are equal when they start at the same offset on the same disk media; this
         * overloads Object.equals.
         */
        public boolean equals(VeritasSubDisk otherSubDisk)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasSubDisk.class.getName(), "equals", "otherSubDisk");
            }
            // disregard diskGroup, name, pFlag, plexRid, column, length, plexOffset
            if (!diskRid.equals(otherSubDisk.diskRid))
            {
                boolean traceResult = false;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "equals", traceResult);
                }
                return traceResult;
            }
            if (diskOffset != otherSubDisk.diskOffset)
            {
                boolean traceResult = false;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "equals", traceResult);
                }
                return traceResult;
            }
            {
            boolean traceResult = true;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasSubDisk.class.getName(), "equals", traceResult);
            }
            return traceResult;
            }
        } // end equals()

        /**
         * Orders by disk media ID and then by disk offset, so subdisks on one disk sort by
         * position.
         */
        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasSubDisk.class.getName(), "compareTo", "object");
            }
            VeritasSubDisk otherSubDisk = (VeritasSubDisk) object;
            // disregard diskGroup, name, pFlag, plexRid, column, length, plexOffset
            int rc = diskRid.compareTo(otherSubDisk.diskRid);

            if (rc != 0)
            {
                int traceResult = rc;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "compareTo", traceResult);
                }
                return traceResult;
            }
            if (diskOffset > otherSubDisk.diskOffset)
            {
                int traceResult = 1;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "compareTo", traceResult);
                }
                return traceResult;
            }
            else if (diskOffset == otherSubDisk.diskOffset)
            {
                int traceResult = 0;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "compareTo", traceResult);
                }
                return traceResult;
            }
            else
            {
                int traceResult = -1;

                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(VeritasSubDisk.class.getName(), "compareTo", traceResult);
                }
                return traceResult;
            }
        } // end compareTo()

        @Override
        public String toString()
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(VeritasSubDisk.class.getName(), "toString", "");
            }
            String traceResult = "subDiskName = " + name
                + " diskName = " + diskName
                + " plexName = " + plexName
                + " pFlag = " + pFlag
                + " plexRid = " + plexRid
                + " diskRid = " + diskRid
                + " column = " + column
                + " length = " + length
                + " diskOffset = " + diskOffset
                + " plexOffset = " + plexOffset;

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(VeritasSubDisk.class.getName(), "toString", traceResult);
            }
            return traceResult;
        }
    } // end class VeritasSubDisk


    /**
     * Pairs a disk media record with the inventory Disk that lookUpDisk found for it.
     * handleVeritas stores these in diskTable keyed by rid, and makeChunk uses both halves: the
     * record for the public offset and the Disk for the chunk list.
     */
    private static class HashedDisk implements Comparable
    {
        public VeritasDisk vrtsDisk;
        public Disk disk;

        HashedDisk(VeritasDisk aVrtsDisk, Disk aDisk)
        {
            vrtsDisk = aVrtsDisk;
            disk = aDisk;
        }

        HashedDisk()
        {
            vrtsDisk = null;
            disk = null;
        }

        public boolean equals(HashedDisk otherDisk)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(HashedDisk.class.getName(), "equals", "otherDisk");
            }
            boolean traceResult = vrtsDisk.equals(otherDisk.vrtsDisk);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(HashedDisk.class.getName(), "equals", traceResult);
            }
            return traceResult;
        }

        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(HashedDisk.class.getName(), "compareTo", "object");
            }
            HashedDisk otherDisk = (HashedDisk) object;
            int traceResult = vrtsDisk.compareTo(otherDisk.vrtsDisk);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(HashedDisk.class.getName(), "compareTo", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * List node for a subdisk. next links the subdisks of one plex in plex-offset order, and
     * MakePrimitiveLogicalDisk later relinks the same next fields into per-column lists.
     */
    private static class HashedSubDisk implements Comparable
    {
        public VeritasSubDisk  vrtsSubDisk;
        public HashedDisk      hashDisk;
        public HashedSubDisk   next;

        HashedSubDisk(VeritasSubDisk aVrtsSubDisk, HashedDisk aHashDisk)
        {
            vrtsSubDisk = aVrtsSubDisk;
            hashDisk    = aHashDisk;
            next        = null;
        }

        HashedSubDisk()
        {
            vrtsSubDisk = null;
            hashDisk    = null;
            next        = null;
        }

        public boolean equals(HashedSubDisk otherSubDisk)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedSubDisk.class.getName(), "equals", "otherSubDisk");
            boolean traceResult = vrtsSubDisk.equals(otherSubDisk.vrtsSubDisk);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedSubDisk.class.getName(), "equals", traceResult);
            return traceResult; 
        }

        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedSubDisk.class.getName(), "compareTo", "object");
            HashedSubDisk otherSubDisk = (HashedSubDisk)object;
            int traceResult = vrtsSubDisk.compareTo(otherSubDisk.vrtsSubDisk);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedSubDisk.class.getName(), "compareTo", traceResult);
            return traceResult;
        }
    }

    /**
     * List node for a plex. hashVolume is its volume, hashSubDisk heads its subdisk list, and next
     * links the plexes of one volume in the order AddPlexToVolume gives them.
     */
    private static class HashedPlex implements Comparable
    {
        public VeritasPlex    vrtsPlex;
        public HashedSubDisk  hashSubDisk;
        public HashedVolume   hashVolume;
        public HashedPlex     next;

        HashedPlex(VeritasPlex aVrtsPlex)
        {
            vrtsPlex     = aVrtsPlex;
            hashSubDisk  = null;
            hashVolume   = null;
            next         = null;
        }

        HashedPlex()
        {
            vrtsPlex    = null;
            hashSubDisk = null;
            hashVolume  = null;
            next        = null;
        }

        public boolean equals(HashedPlex otherPlex)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedPlex.class.getName(), "equals", "otherPlex");
            boolean traceResult = vrtsPlex.equals(otherPlex.vrtsPlex);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedPlex.class.getName(), "equals", traceResult);
            return traceResult;
        }

        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedPlex.class.getName(), "compareTo", "object");
            HashedPlex otherPlex = (HashedPlex)object;
            int traceResult = vrtsPlex.compareTo(otherPlex.vrtsPlex);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedPlex.class.getName(), "compareTo", traceResult);
            return traceResult;
        }
    }

    /**
     * List node for a volume. next links either the top-level volumes of a group or, for
     * subvolumes, the siblings under one parent in column order. assocVolume points from a
     * subvolume to its parent, and from a parent to its first subvolume. column holds the
     * subvolume's column in its parent.
     */
    public static class HashedVolume implements Comparable
    {
        public VeritasVolume vrtsVolume;
        public HashedPlex    hashPlex;
        int column;
        /**
         * Keeps STA0236W to one message per volume, however many of its subdisks fail.
         */
        boolean bMsgIssued;
        HashedVolume assocVolume;
        HashedVolume next;

        HashedVolume(VeritasVolume aVrtsVolume)
        {
            vrtsVolume  = aVrtsVolume;
            hashPlex    = null;
            column      = 0;
            bMsgIssued  = false;
            assocVolume = null;
            next        = null;
        }

        HashedVolume()
        {
            vrtsVolume  = null;
            hashPlex    = null;
            column      = 0;
            bMsgIssued  = false;
            assocVolume = null;
            next        = null;
        }

        public boolean equals(HashedVolume otherVolume)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedVolume.class.getName(), "equals", "otherVolume");
            boolean traceResult = vrtsVolume.equals(otherVolume.vrtsVolume);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedVolume.class.getName(), "equals", traceResult);
            return traceResult;
        }

        public int compareTo(Object object)
        {
            if (TraceLogger.enableTrace) TraceLogger.entry(HashedVolume.class.getName(), "compareTo", "object");
            HashedVolume otherVolume = (HashedVolume)object;
            int traceResult = vrtsVolume.compareTo(otherVolume.vrtsVolume);
            if (TraceLogger.enableTrace) TraceLogger.exit(HashedVolume.class.getName(), "compareTo", traceResult);
            return traceResult;
        }
    }

    /**
     * Lists the disk groups with vxdg -q list, taking the first word of each line as a name, and
     * runs setAttributes on each group. It returns all groups, including failed ones whose probed
     * flag is false. It returns null when the listing fails, when there are no groups, or when
     * every group fails.
     */
    private Vector getVeritasConfiguration()
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "getVeritasConfiguration", "");
        Vector                diskGroupVector = new Vector(10, 2);
        ShellCommand          shell = null;
        String                cmd = null;
        String                buffer = null;
        VeritasDiskGroup      diskGroup = null;
        VeritasDisk           disk = null;
        VeritasVolume         volume = null;
        VeritasPlex           plex = null;
        VeritasSubDisk        subDisk = null;
        StringTokenizer       tokenizer = null;
        int                   dgCount      = 0;
        
        cmd = "/usr/sbin/" + "vxdg -q list";
        if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"setAttributes",">> executing ... "+ cmd);
        shell = new ShellCommand(cmd);
        if (shell.bCool && (shell.getErrString() == null))
        {
            String token = null;
            while ((buffer = shell.getString()) != null)
            {
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Processing VxVM disk group " + buffer);
                // the first token of each output line is the disk group name
                tokenizer = new StringTokenizer(buffer);
                token = tokenizer.nextToken(); 
                diskGroup = new VeritasDiskGroup(token);
                diskGroupVector.add(diskGroup);
                dgCount++;
            }
        }
        else 
        {
            MessageLog.logMessage("STA0387W");
            shell.cleanUp();
            Vector traceResult = null;
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Unable to get list of Veritas disk groups...");
            if(TraceLogger.enableTrace) TraceLogger.exit(VeritasDiskGroup.class.getName(), "setAttributes", traceResult);
            return traceResult;
        }

        shell.cleanUp();

        // allFailed starts true, so an empty listing also ends in the null return.
        boolean allFailed = true;
        if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Processing each VxVM disk group attributes...");
        for (int i=0; i<diskGroupVector.size(); i++)
        {
            diskGroup = (VeritasDiskGroup)diskGroupVector.elementAt(i);
            if (diskGroup.setAttributes())
            {
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Successfully processed VxVM disk group attributes for " + diskGroup.name);
                allFailed = false;
            }
            else
            {
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Unable to collect data for disk group " + diskGroup.name);
                MessageLog.logMessage("STA0388W", diskGroup.name);
            }
        }

        // Zero groups logs STA0391W; groups that all failed log STA0390W.
        if (allFailed)
        {
            diskGroupVector = null;
            if (dgCount > 0)
            {
                MessageLog.logMessage("STA0390W");
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Failed to collect configuration records for VxVM disk groups...");
            }
            else
            {
                MessageLog.logMessage("STA0391W");
                if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> NO VxVM disk group found...");
            }
        }
        else
        {
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2,CommonProbe.class.getName(),"getVeritasConfiguration",">> Found " + diskGroupVector.size() + " VxVM disk groups...");
        }
                
        if(TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "getVeritasConfiguration", diskGroupVector);
        return diskGroupVector;
    }

    /**
     * Turns each probed disk group into a VolGroup and LogicalDisk chains on computer. For each
     * group it matches disks, indexes volumes and plexes by record ID, attaches subvolumes to
     * their parents, orders data subdisks under their plexes, and then builds one logical disk per
     * top-level volume. It returns 0, or 4 when anything could not be matched, and carries on past
     * each problem.
     */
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

        // A null result means no group could be used, so nothing is added and the warning code is
        // returned.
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
                // vgDevlist collects the matched Disks for the group's vgDevices. diskTable maps a
                // disk media rid to its HashedDisk for the subdisk pass.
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

                    // lookUpDisk returns null in this class, so unless it is overridden every disk
                    // counts as missing and rc becomes 4.
                    disk = lookUpDisk(vrtsDisk.deviceTag);
                    if (disk != null) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> adding disk with deviceTag = " + vrtsDisk.deviceTag + " and devCanonicalName = " + disk.devCanonicalName + " to vgDevlist...");
                        vgDevlist.add(disk);

                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> Calling AdjustDMOffset() on disk " + vrtsDisk.deviceTag + " with publicCpath = " + vrtsDisk.publicCPath + " and publicOffset = " + vrtsDisk.publicOffset);
                        // Runs before dskChunk is replaced below, because AdjustDMOffset searches
                        // the disk's existing chunks for the partition of the public path. Its
                        // only effect here is the boolean, which sets rc to 4 when the partition
                        // is not found.
                        if (!AdjustDMOffset(disk, vrtsDisk.publicCPath, vrtsDisk.publicOffset)) rc = 4; // warning

                        // Free space starts at capacity minus 1, loses the private region when
                        // there is one, and later loses each data subdisk's length. Example:
                        // capacity 1000, private region 32 and subdisks of 400 and 200 leave 367.
                        freeSpace = disk.dskCapacity - 1L;
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Current disk freeSpace = " + freeSpace);
                        // Without the private flag the disk gets no private-region chunk.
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
                        // This replaces the disk's chunk list with the private-region chunk, or
                        // with nothing. makeChunk later prepends data chunks to it.
                        disk.dskChunk = chunk;
                        disk.dskHistory.dkhFreeSpace = freeSpace;
                        hashDisk = new HashedDisk(vrtsDisk, disk);
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> putting hashDisk with vrtsDisk.rid = " + vrtsDisk.rid.toString() + " to diskTable...");
                        // Keyed by rid so that subdisks find their disk through dm_rid.
                        diskTable.put(vrtsDisk.rid, hashDisk);
                    }

                    // Disks that were not found are counted as a warning and are left out of
                    // vgDevices and diskTable.
                    if (disk == null) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "handleVeritas", ">> Returned from lookUpDisk() with NULL...continue to next disk...");
                        rc = 4; // warning
                        continue;
                    }
                }


                // Volumes with sdNum 0 are top-level and are chained in listing order. Every
                // volume goes into volumeTable by rid for plex and subvolume lookups.
                headVolume = null;
                volumeTable = new Hashtable();
                for (j = 0; j < vrtsDiskGroup.volumeVector.size(); j++) {
                    vrtsVolume = (VeritasVolume) vrtsDiskGroup.volumeVector.elementAt(j);
                    hashVolume = new HashedVolume(vrtsVolume);
                    if (vrtsVolume.sdNum == 0) // top level volume
                    {
                        if (headVolume == null) {
                            headVolume = hashVolume;
                        } else {
                            prevVolume.next = hashVolume;
                        }
                        prevVolume = hashVolume;
                    }
                    volumeTable.put(vrtsVolume.rid, hashVolume);
                }
                plexTable = new Hashtable();
                // Each plex is indexed by rid and attached to its volume through vol_rid. A plex
                // with no known volume stays in plexTable with hashVolume null, and LookUpPlex
                // then returns null for it.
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

                // The first pass handles only subvolume entries and links each child volume to the
                // volume of the plex that holds it. It must finish before the second pass, which
                // checks that every subvolume has a parent.
                for (j = 0; j < vrtsDiskGroup.subDiskVector.size(); j++) {
                    vrtsSubDisk = (VeritasSubDisk) vrtsDiskGroup.subDiskVector.elementAt(j);
                    // For a subvolume entry, diskRid is looked up among the volume record IDs.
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

                        // A volume with sdNum 0 is top-level, so it is refused as a child with
                        // STA0233W.
                        if (hashVolume.vrtsVolume.sdNum == 0) {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Volume " + hashVolume.vrtsVolume.name + " is not at top level");
                            MessageLog.logMessage("STA0233W", hashVolume.vrtsVolume.name, hashVolume.vrtsVolume.rid.toString());
                            rc = 4;
                            continue;
                        }

                        parentVolume = hashPlex.hashVolume;
                        // A child that already has a parent is refused a second one with STA0232W.
                        if (hashVolume.assocVolume != null) {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Volume " + hashVolume.vrtsVolume.name + " has multiple subdisks ... parent 1 = " + hashVolume.assocVolume.vrtsVolume.name + " and parent 2 = " + parentVolume.vrtsVolume.name);
                            MessageLog.logMessage("STA0232W", hashVolume.vrtsVolume.name, hashVolume.assocVolume.vrtsVolume.name, parentVolume.vrtsVolume.name);
                            rc = 4;
                            continue;
                        }

                        // A parent that is itself a subvolume is refused. Unlike the other
                        // refusals, this one leaves rc as it is.
                        if (parentVolume.vrtsVolume.sdNum != 0) {
                            if (TraceLogger.enableTrace)
                                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Parent volume " + parentVolume.vrtsVolume.name + " is not at top level");
                            MessageLog.logMessage("STA0234W", parentVolume.vrtsVolume.name);
                            continue;
                        }

                        // found parent volume
                        hashVolume.assocVolume = parentVolume;
                        // The child goes into the parent's assocVolume list in ascending column
                        // order; a column equal to the head's goes in front of it. Example: with
                        // columns 0 and 2 present, column 1 is placed between them.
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

                // The second pass charges each data subdisk to its disk's free space and then
                // places it under its plex. The charge comes before the plex checks, so a subdisk
                // whose plex is missing still reduces free space.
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
                    // Subvolume entries were skipped above, so diskRid here always names disk
                    // media.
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
                        // A subvolume's plex can hold subdisks only when the subvolume has a
                        // parent. Otherwise STA0236W is logged once per volume and the subdisk is
                        // skipped.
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
                        // Inserted in ascending order of plexOffset, then column, using
                        // SubDiskGreaterThan; an equal key goes ahead of the first equal entry.
                        // Example: with offsets 0 and 4096 present, a subdisk at 2048 goes between
                        // them.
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
                // One type 0 VolGroup per probed disk group, with the space figures from
                // setAttributes and the matched disks as vgDevices. It is prepended to
                // cmpVolGroup.
                VolGroup vrtsVolgroup = new VolGroup();
                vrtsVolgroup.vgName = vrtsDiskGroup.name;
                vrtsVolgroup.vgType = 0;
                vrtsVolgroup.vgFreeSpace = vrtsDiskGroup.freeSpace;
                vrtsVolgroup.vgTotalSpace = vrtsDiskGroup.totalSpace;
                // The array holds only disks that lookUpDisk matched, in the group's disk order.
                vrtsVolgroup.vgDevices = new Device[vgDevlist.size()];
                vgDevlist.toArray(vrtsVolgroup.vgDevices);
                nextVolgroup = computer.cmpVolGroup;
                vrtsVolgroup.vgNext = nextVolgroup;
                // Chain Veritas VolGroup with Computer
                computer.cmpVolGroup = vrtsVolgroup;
                if (TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "setAttributes", ">> Chained VG " + vrtsVolgroup.vgName + " with total space = " + vrtsVolgroup.vgTotalSpace + " and free space = " + vrtsVolgroup.vgFreeSpace + " to Computer");

                // chain logical disks for the volume group and set their attributes
                for (hashVolume = headVolume; hashVolume != null; hashVolume = hashVolume.next) {
                    // Only top-level volumes get logical disks; subvolumes appear through their
                    // parents.
                    LogicalDisk logicalDisk = null, nextLogicalDisk = null;
                    // handleRc carries rc into the Handle methods, which may raise it to 4, and rc
                    // is read back afterwards.
                    handleRc = rc;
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
                        String s = "/dev/vx/dsk/" + vrtsDiskGroup.name + "/" + hashVolume.vrtsVolume.name;
                        // processFilesystems runs before the path and capacity are set here and
                        // before the new disk is chained. It receives the head of the computer's
                        // logical disk list as it stands at that moment.
                        processFilesystems(computer.cmpLogicalDisk, hashVolume, logicalDisk);
                        // Set attributes that were not set in HandleSimpleVolume method
                        // Add Volgroup to logical disk
                        logicalDisk.ldVgroup = vrtsVolgroup;
                        logicalDisk.ldPath = s;
                        logicalDisk.ldTruePath = s;
                        // Capacity comes from the volume length and replaces anything the builders
                        // set.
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
        // Only OS type 6 gives an index; the first s in the string is used. Example: c1t0d0s4
        // gives 6, and AdjustDMOffset parses the text after it, 4, as the slice.
        if (path != null && Agent.hardwareID.osType == 6)
            return path.indexOf('s');
        else return -1;
    }
    /***** AdjustDMoffset
     *  Adjust subdisk offset with the offset of the partition it lies on
     */
    private boolean AdjustDMOffset(Disk theDisk, String publicCPath, long offset)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "AdjustDMOffset", "disk, publicCPath, offset");
        // Returns true when there is nothing to check: no slice index, a slice that is not a
        // number, or slice 2. Otherwise it returns true only if a chunk on the disk has
        // chkPartition equal to the slice.
        int slice_id = 0;
        Chunk currChunk = null;
        boolean lookingForChunk = false;
        int chkPartition = 0;
        boolean ret_val = true;
        int lastSlashIdx = -1;
	
	// search for the index for the current slice in this disk
	lastSlashIdx = getPathIndex(publicCPath);

	// oops didn't find one... return here
	if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                             ">> Got slice index = "+lastSlashIdx+" for VxVM path "+publicCPath);
	// No slice index means the path is taken as it is, with no warning.
	if(lastSlashIdx < 0)
	{
	    if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AdjustDMOffset", ret_val);
	    return ret_val;
	}

	try
	{
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                 ">> Parsing slice on Veritas path's substring "+publicCPath.substring(lastSlashIdx+1));
	    slice_id = Integer.parseInt(publicCPath.substring(lastSlashIdx+1));
        }
        catch(NumberFormatException e)
        {
            if (TraceLogger.enableTrace) TraceLogger.exception(CommonProbe.class.getName(), "AdjustDMOffset", e);
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                  ">> Got NumberFormatException ... exiting with bResult = "+ret_val);
            if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AdjustDMOffset", ret_val);
	    return ret_val;
        }

	// if slice == whole disk, don't mess with the calculation
	if (slice_id == 2)
	{
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                  ">> Slice = 2 (whole disk) ... exiting with bResult = "+ret_val);
	    if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AdjustDMOffset", ret_val);
	    return ret_val;
	}

	// walk the theDisk until we find the chunk with the chkPartition == slice_id
        lookingForChunk = true;
	// Walks chkNextOnDisk until the first chunk whose partition matches; currChunk then holds that
	// chunk.
	for(currChunk = theDisk.dskChunk; currChunk != null && lookingForChunk;)
	{
	    if(TraceLogger.enableTrace)
	    {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                         ">> Current chkPartition = "+currChunk.chkPartition
                                         +", chkSize = "+currChunk.chkSize+", chkUnitSize = "+currChunk.chkUnitSize+", chkOffset = "+currChunk.chkOffset);
	    }

	    chkPartition = currChunk.chkPartition;
	    if(chkPartition == slice_id)
            {
		// found it
		// reset the loop

                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                      ">> Found chunk partition for slice "+slice_id);

                lookingForChunk = false;
	    }
	    else
            {
                if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                      ">> Continue to next chunk ");
		currChunk = currChunk.chkNextOnDisk;
            }
	}

	// calculate the new offset
	if(lookingForChunk == false)
	{
	    // Reached only when a matching chunk was found, so currChunk is not null.
	    offset += currChunk.chkOffset;
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                 ">> Updated offset with partition chunk offset to "+offset);
	}
	else
	{
            // whoops!
            MessageLog.logMessage("STA0228W", publicCPath);
            ret_val = false;
            if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                                 ">> Logged STA0228W ... Chunk not found for path "+publicCPath);
        }

        if(TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "AdjustDMOffset",
                                                             ">> Exiting with bResult = "+ret_val);
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AdjustDMOffset", ret_val);
        return ret_val;
    }

    /***** AddPlexToVolume() ***** 
     *     adds HashedPlex hashPlex to HashedVolume hashVolume, 
     * maintaining plex list in correct order
     ***********************/
    private void AddPlexToVolume(HashedVolume hashVolume, HashedPlex hashPlex)
    {
        // Keeps the volume's plex list headed by the plex with the greatest record ID.
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "AddPlexToVolume", "hashVolume, hashPlex");
        HashedPlex current, last;

        // check to see if the list is empty.
        last = hashVolume.hashPlex;
        // An empty list takes the plex as its only entry. A record ID greater than the head's
        // makes the new plex the head. Example: rid 0.12 added to a list headed by 0.10 becomes
        // the head.
        if (last == null)
        {
            // list was empty, this entry must be the only entry.
            hashVolume.hashPlex = hashPlex;
            if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AddPlexToVolume");
            return;
        }
        // list was not empty.  Check to see if the new entry > last
        if (hashPlex.vrtsPlex.rid.compareTo(last.vrtsPlex.rid) > 0)
        {
            // new entry was > last, so this must be the first entry.
            hashPlex.next = last;
            hashVolume.hashPlex = hashPlex;
            if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AddPlexToVolume");
            return;
        }
        // list was not empty and entry was not > last, so find where the entry should be.
        current = last;
        last = last.next;
        for (;;)
        {
            // Otherwise the walk starts after the head and inserts before the first later plex
            // whose record ID is not less than the new one, or at the end. Example: adding 0.5 to
            // the one-entry list 0.10 puts it second.
            if (last == null ||
                hashPlex.vrtsPlex.rid.compareTo(last.vrtsPlex.rid) <= 0)
            {
                // either we got to the end of the list or we found where
                // the new entry goes.  In either case, set the linkages.
                hashPlex.next = last;
                current.next = hashPlex;
                if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "AddPlexToVolume");
                return;
            }
            current = last;
            last = last.next;
        }
    }

    // look up the plex of a subdisk in the plex hash table

    private HashedPlex LookUpPlex(Hashtable plexTable, VeritasSubDisk veritasSubDisk)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "LookUpPlex", "plexTable, veritasSubDisk");
        // Only an unknown plex ID is logged, as STA0231W. A known plex without a volume returns
        // null without a message, and callers count either case as a warning.
        HashedPlex hashPlex = (HashedPlex)plexTable.get(veritasSubDisk.plexRid);
        if (hashPlex == null)
        {
            // invalid plex on subdisk
            MessageLog.logMessage("STA0231W",
                                  veritasSubDisk.name,
                                  veritasSubDisk.plexName,
                                  veritasSubDisk.plexRid.toString());
        }
        else
        {
            // found the record, a plex without a volume is not used
            if (hashPlex.hashVolume == null)
                hashPlex = null;
        }
        HashedPlex result = hashPlex;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "LookUpPlex", result);
        return result;
    }

    /**
     * True when left sorts after right: by plexOffset, and by column when the offsets are equal.
     * Example: equal offsets with columns 1 and 0 give true, and equal offset and column give
     * false.
     */
    private boolean SubDiskGreaterThan(HashedSubDisk left,
                                       HashedSubDisk right)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "SubDiskGreaterThan", "left, right");
        boolean result;
        long  leftPlexOffset = left.vrtsSubDisk.plexOffset;
        long  rghtPlexOffset = right.vrtsSubDisk.plexOffset;

        if (leftPlexOffset != rghtPlexOffset)
            result = leftPlexOffset > rghtPlexOffset;
        else
            result = left.vrtsSubDisk.column > right.vrtsSubDisk.column;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "SubDiskGreaterThan", result);
        return result;
    }

    /**
     * Creates one chunk on hashDisk's disk, prepends it to that disk's chkNextOnDisk list, and
     * appends it to collection after prevChunk, or as the collection's first chunk when prevChunk
     * is null. It returns the chunk so the caller can pass it as the next prevChunk.
     */
    private Chunk makeChunk(HashedDisk hashDisk,
                            ChunkCollection collection,
                            int seqno,
                            Chunk prevChunk,
                            long size,
                            long offset)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "makeChunk", "hashDisk, collection, seqNo, lastChunk, size, offset");
        Chunk theChunk = new Chunk();
        Disk  disk = hashDisk.disk;
        
        theChunk.chkPartition = -1; // Partition id - not used Veritas
        theChunk.chkUnitSize  = 512;
        theChunk.chkSize      = size;
        // Subdisk offsets count from the public region, so publicOffset is added. Example: subdisk
        // offset 100 on a disk with publicOffset 2048 gives 2148.
        theChunk.chkOffset    = offset + hashDisk.vrtsDisk.publicOffset;
        theChunk.chkDiskID    = -1;
        
        theChunk.chkDisk      = disk;
        theChunk.chkNextOnDisk= disk.dskChunk;
        disk.dskChunk         = theChunk;

        theChunk.chkCollection      = collection;
        // seqno is narrowed to short.
        theChunk.chkSeqno           = (short)seqno;
        if (prevChunk != null)
            prevChunk.chkNextInCollection = theChunk;
        else
            collection.ccChunkList = theChunk;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "makeChunk", ">> Created chunk for disk "+hashDisk.vrtsDisk.deviceTag
                                     +" with daPath = "+disk.devControllers.daPath+", offset = "+theChunk.chkOffset
                                     +", size = "+theChunk.chkSize+", and seqNo = "+theChunk.chkSeqno);
        }
        Chunk result = theChunk;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "makeChunk", result);
        return result;
    }

    /**
     * Builds a chunk covering the whole subdisk at its current length and disk offset, which
     * MakePrimitiveLogicalDisk may already have trimmed.
     */
    private Chunk makeChunkWrapped(HashedSubDisk hashSubDisk,
                                   ChunkCollection collection,
                                   int seqno,
                                   Chunk prevChunk)
    {
        return makeChunk(hashSubDisk.hashDisk,
                         collection,
                         seqno,
                         prevChunk,
                         hashSubDisk.vrtsSubDisk.length,
                         hashSubDisk.vrtsSubDisk.diskOffset);
    }

    // make a ChunkCollection of type Concat from plex and a LogicalDisk with this Collection

    private ChunkCollection ConcatCollection(HashedPlex hashPlex,
                                             LogicalDisk logicalDisk)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "ConcatCollection", "hashPlex, logicalDisk");
        ChunkCollection theColl;
        Chunk           lastChunk;
        HashedSubDisk   currSubDisk;
        HashedSubDisk   nextSubDisk;
        short           seqno;

        theColl     = null;
        lastChunk   = null;
        currSubDisk = hashPlex.hashSubDisk;
        nextSubDisk = null;
        seqno = 0;
        // A plex with no subdisks gives null rather than an empty collection, and callers skip it.
        if(currSubDisk == null)
        {
            theColl = null;
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "ConcatCollection",
                                     ">> Created an empty chunk collection for plex "+hashPlex.vrtsPlex.name);
            if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "ConcatCollection", theColl);
            return theColl;
        }
        theColl = new ChunkCollection();
        theColl.ccType = 0;
        theColl.ccLogicalDisk = logicalDisk;

        // One chunk per subdisk in list order, numbered 0, 1, 2 by seqno. Chunks keep the plex's
        // offset order.
        for ( ; currSubDisk != null; currSubDisk = nextSubDisk)
        {
            nextSubDisk = currSubDisk.next;
            lastChunk = makeChunkWrapped(currSubDisk, theColl, seqno, lastChunk);
            if (TraceLogger.enableTrace) TraceLogger.traceMessage(2, CommonProbe.class.getName(), "ConcatCollection",
                                                                  ">> Created a CONCAT chunk collection for plex "+hashPlex.vrtsPlex.name
                                                                  +" with subdisk "+currSubDisk.vrtsSubDisk.name);
            seqno++;
        }
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "ConcatCollection", theColl);
        return theColl;
    }

    // append a subdisk to the end of the list of its column

    private static void binByColumn(HashedSubDisk[] array, 
				    HashedSubDisk hashSubDisk, 
				    int colno)
    {
        // Appends at the tail of the column's list, so subdisks keep their incoming plex order
        // within a column. The caller must clear hashSubDisk.next first, and colno must be below
        // the array length.
        HashedSubDisk current = array[colno];

	if(current == null)
        {
            array[colno] = hashSubDisk;
        }
        else
	{
	    while (current.next != null)
		current = current.next;
	    current.next = hashSubDisk;
        }
    }

    // check whether all, none or some of the elements are null
    private static int checkArray(Object [] array)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "checkArray", "array");
	boolean allNull = true;
	boolean allNotNull = true;
	int result;

	// An empty array leaves both flags true and gives 0, the all-null result.
	for(int i = 0; i < array.length; i++)
	{
	    if(array[i] == null)
		allNotNull = false;
	    else
		allNull = false;
	}

	if (allNull)
            result = 0; // all null
	else if (allNotNull)
            result = 1; // all not null
	else
            result = -1; // mixture of not null and null
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "checkArray", result);
        return result;
    }

    // make a ChunkCollection (stripe or RAID) from plex and a LogicalDisk with this Collection
    // only one element is returned

    private LogicalDisk MakePrimitiveLogicalDisk(HashedPlex hashPlex)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "MakePrimitiveLogicalDisk", "hashPlex");
        
        // Local Methods (variables) declarations
        ChunkCollection lastCollection   = null;
        ChunkCollection newCollection    = null;
        Chunk           lastChunk        = null;
        Chunk           newChunk         = null;
        HashedSubDisk   currentSubDisk   = null;
        HashedSubDisk   nextSubDisk      = null;
        byte            collectionType   = 0;    // init to illegal value
	int             numOfColumns     = 0;
        short           collectionSeqNo  = 0;
	int             i;
        LogicalDisk     logicalDisk      = null;

	// Builds a type 1 logical disk from one plex. CONCAT gives a single collection from
	// ConcatCollection. RAID (collection type 2) and every other layout (collection type 1) are
	// carved into stripe rows below. The result is null when no collection was made.
	logicalDisk = new LogicalDisk();
	logicalDisk.ldType = 1;
	
        // calculate collection type based on plex type
	if(hashPlex.vrtsPlex.layout.equals("CONCAT"))
	{
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                         ">> Creating a CONCAT chunk collection for plex "+hashPlex.vrtsPlex.name);

	    newCollection = ConcatCollection(hashPlex, logicalDisk);
	    logicalDisk.ldCollectionList = newCollection;
	}
	else
	{
	if(hashPlex.vrtsPlex.layout.equals("RAID"))
	{
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                         ">> Creating a RAID_5 chunk collection for plex "+hashPlex.vrtsPlex.name);

	    collectionType = 2;
	}
	else // STRIPE_SET
	{
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                         ">> Creating a STRIPE_SET chunk collection for plex "+hashPlex.vrtsPlex.name);

	    collectionType = 1;
	}

        // striping size in bytes = plex stripe width (in 512-byte blocks) * 512

        // find the number of stripe columns
        for(currentSubDisk = hashPlex.hashSubDisk;
	    currentSubDisk != null;
            currentSubDisk = currentSubDisk.next)
        {
            // The column count is the highest column number plus one. Example: columns 0, 1 and 3
            // give 4, which leaves column 2 empty, so no row can be formed and the method returns
            // null.
            VeritasSubDisk v = currentSubDisk.vrtsSubDisk;
            if(v.column >= numOfColumns)
                numOfColumns = v.column + 1;
        }

        if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                     ">> There are "+numOfColumns+" stripe columns for plex "+hashPlex.vrtsPlex.name);

        // create a column array to sort and bin '#columns' subdisk at a time.
        HashedSubDisk[] hashSubDisks = new HashedSubDisk[numOfColumns];
        currentSubDisk = hashPlex.hashSubDisk;
        nextSubDisk = null;

        // sort chunks by column number - no order necessary
        for(; 
            currentSubDisk != null; 
            currentSubDisk = nextSubDisk)
        {
            // Moving each subdisk into its column list rewrites next, so afterwards the plex's
            // hashSubDisk chain no longer links all of its subdisks.
            nextSubDisk = currentSubDisk.next;
	    currentSubDisk.next = null;
            binByColumn(hashSubDisks, currentSubDisk, currentSubDisk.vrtsSubDisk.column);

            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                         ">> Sorted subdisk "+currentSubDisk.vrtsSubDisk.name
                                         +" as column "+currentSubDisk.vrtsSubDisk.column
                                         +" with length = "+currentSubDisk.vrtsSubDisk.length
                                         +" and offset = "+currentSubDisk.vrtsSubDisk.diskOffset);
        }

        // loop thru while every element in array is not null
        currentSubDisk = null;
        nextSubDisk = null;
        collectionSeqNo = 0;
        lastChunk = null;
	newCollection = null;
	int returnVal = 0;
        // Each pass builds one collection, a stripe row, while every column still has a subdisk.
        // The loop ends with 0 when all are used up, or with -1 when some columns run out first.
        for(;(returnVal = checkArray(hashSubDisks)) == 1;)
        {
	    // find smallest subdisk
	    long minsize = Long.MAX_VALUE;
	    // The row height is the shortest head subdisk among the columns.
	    for(int j = 0; j < numOfColumns; j++)
	    {
 		VeritasSubDisk v = hashSubDisks[j].vrtsSubDisk;
		if(v.length < minsize) minsize = v.length;
	    }

	    // make new collection
	    newCollection = new ChunkCollection();
	    newCollection.ccType = collectionType;
	    newCollection.ccSeqno = collectionSeqNo++;
	    newCollection.ccLogicalDisk = logicalDisk;
	    newCollection.ccStripingSize = ((int)hashPlex.vrtsPlex.stripeWidth) * 512;
	    if(lastCollection==null)
		logicalDisk.ldCollectionList = newCollection;
	    else
		lastCollection.ccNext = newCollection;
	    lastCollection = newCollection;

	    // bin loop thru the columns looking for chunks to take or trim
	    lastChunk = null;
	    // Every column gives one chunk of minsize from its head subdisk, with seqno equal to the
	    // column. Example: column 0 holds 100 and column 1 holds 60 then 40. Row 1 takes 60 from
	    // each, leaving 40 at offset +60 in column 0. Row 2 takes 40 from each and empties both
	    // columns.
	    for(i = 0; i <numOfColumns; i++)
	    {
		currentSubDisk = hashSubDisks[i];
		VeritasSubDisk v = currentSubDisk.vrtsSubDisk;

		// make new chunk object and attach to end of last one
		newChunk = makeChunk(currentSubDisk.hashDisk,newCollection,i,lastChunk,minsize,v.diskOffset);
		lastChunk = newChunk;

		// if subdisk has 0 length left throw it away
		if(v.length == minsize)
		{
		    // A subdisk used up exactly is dropped from its column; a longer one is trimmed in
		    // place, which changes its VeritasSubDisk length and diskOffset.
		    hashSubDisks[i] = currentSubDisk.next;
				
		    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                                 ">> Discarded subdisk "+currentSubDisk.vrtsSubDisk.name+" created on device "+currentSubDisk.vrtsSubDisk.diskName
                                                 +" with diskOffset = "+ v.diskOffset+" and length = "+v.length);
		}
		else
		{
		    // else trim off minsize from subdisk
		    v.diskOffset += minsize;
		    v.length     -= minsize;
					
		    if(TraceLogger.enableTrace)
                        TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakePrimitiveLogicalDisk",
                                                 ">> Upadated subdisk "+currentSubDisk.vrtsSubDisk.name+" created on device "+currentSubDisk.vrtsSubDisk.diskName
                                                 +" with diskOffset = "+ v.diskOffset+" and length = "+v.length);
		}
            }// of for(column)
	}// end of for(collections)

	// did this raid collection not make it?
	if(returnVal != 0)
        {
            // -1 means the columns ended at different depths. The leftover space goes into no
            // collection, and STA0605I names the plex.
            MessageLog.logMessage("STA0605I", hashPlex.vrtsPlex.rid.toString());
        }
	}

        // Covers both the CONCAT case with no subdisks and the striped case where no row was
        // formed.
        if (newCollection == null)
         logicalDisk = null;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "MakePrimitiveLogicalDisk", logicalDisk);
        return logicalDisk;

    }// end MakePrimitiveLogicalDisk

    // make Non-standard Mirror (Collection_Mirror) of subdisks
    // i.e. loops thru a list of plexes, making a concatenation collection from each one
    // each collection attached to a single logical disk

    private LogicalDisk MakeCollectionMirror(HashedPlex plexHead)
    {
        if (TraceLogger.enableTrace) TraceLogger.entry(CommonProbe.class.getName(), "MakeCollectionMirror", "plexHead");
        ChunkCollection newCollection   = null;
        ChunkCollection lastCollection  = null;
	HashedPlex      currentHashPlex = plexHead;
        LogicalDisk     logicalDisk     = null;
	short           collectionSeqNo = 0;

	// A type 2 logical disk holding one concat collection per data plex, numbered by ccSeqno in
	// plex order. Log plexes and plexes without subdisks add nothing; the result is null when none
	// remain.
	logicalDisk = new LogicalDisk();
	logicalDisk.ldType = 2;
	
	// calculate collection type -> Always Concat for Mirror

	if(TraceLogger.enableTrace)
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeCollectionMirror", ">> Creating a Collection_Mirror of subdisks");

	// Plexes arrive in the order AddPlexToVolume gave them.
	for(; currentHashPlex != null; currentHashPlex = currentHashPlex.next)
	{
            // do not process log plexes
            if(currentHashPlex.vrtsPlex.isLogPlex())
            {
                if(TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeCollectionMirror",
                                             ">> Skipping log plex "+currentHashPlex.vrtsPlex.name);

                continue;
            }

            // concat this plex into a newCollection and attach to logicalDisk
            newCollection = ConcatCollection(currentHashPlex,logicalDisk);

            // if null don't add to list
            if(newCollection == null)
            {
                if(TraceLogger.enableTrace)
                    TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeCollectionMirror",
                                             ">> Skipping empty collection for plex "+currentHashPlex.vrtsPlex.name);
                continue;
            }
            
            // Sequence numbers count only collections actually added, so they stay consecutive.
            newCollection.ccSeqno = collectionSeqNo++;
            if(TraceLogger.enableTrace)
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeCollectionMirror",
                                         ">> Updated ccSeqno = "+newCollection.ccSeqno+" for plex "+currentHashPlex.vrtsPlex.name);

	    // add newCollection at the end of last Collection
	    if(lastCollection != null)
		lastCollection.ccNext = newCollection;
	    else
		logicalDisk.ldCollectionList = newCollection;

	    lastCollection = newCollection;
	}

        // if lastCollection is null, no ChunkCollections were built,
        // so return null LogicalDisk.
        if (lastCollection == null)
            logicalDisk = null;
        if (TraceLogger.enableTrace) TraceLogger.exit(CommonProbe.class.getName(), "MakeCollectionMirror", logicalDisk);
        return logicalDisk;

    }

   // Builds a mirror logical disk with one primitive logical disk per non-log plex,
   // each path being the volume name followed by a two-digit copy number.
   private LogicalDisk MakeLogicalDiskMirror(CommonProbe.HashedVolume hashVolume, int copyNumber) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(CommonProbe.class.getName(), "MakeLogicalDiskMirror", "hashVolume, copyNumber");
      }

      LogicalDisk logicalDisk = new LogicalDisk();
      LogicalDisk ld = null;
      LogicalDisk lastLogicalDisk = null;
      CommonProbe.HashedPlex hashPlex = hashVolume.hashPlex;
      String twoDigitNumber = null;
      String pathBase = hashVolume.vrtsVolume.name + "_";
      int count = 0;
      // ldMirrorCount takes copyNumber as given, even when fewer copies are built below. The head
      // disk has no collections of its own, and its copies hang on ldNextMirror.
      logicalDisk.ldType = 3;
      logicalDisk.ldMirrorCount = (byte)copyNumber;
      lastLogicalDisk = logicalDisk;

      for(; hashPlex != null; hashPlex = hashPlex.next) {
         if (!hashPlex.vrtsPlex.isLogPlex()) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeLogicalDiskMirror", ">> Creating MIRROR logical disk for non-log plex " + hashPlex.vrtsPlex.name);
            }

            ld = this.MakePrimitiveLogicalDisk(hashPlex);
            if (ld != null) {
               // Each path is the volume name, an underscore and the copy index padded to two
               // digits: vol01_00, vol01_01, and vol01_10 for the eleventh copy. Indexes count
               // only copies that were built.
               if (count < 10) {
                  twoDigitNumber = "0" + count;
               } else {
                  twoDigitNumber = "" + count;
               }

               ld.ldPath = pathBase + twoDigitNumber;
               lastLogicalDisk.ldNextMirror = ld;
               lastLogicalDisk = ld;
               ++count;
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(2, CommonProbe.class.getName(), "MakeLogicalDiskMirror", ">> Updated ldPath = " + ld.ldPath);
               }
            }
         }
      }

      // No copy could be built
      if (lastLogicalDisk == logicalDisk) {
         logicalDisk = null;
      }

      LogicalDisk traceResult = logicalDisk;
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(CommonProbe.class.getName(), "MakeLogicalDiskMirror", traceResult);
      }

      return traceResult;
   }

   /**
    * Counts the data plexes and picks a builder. One plex gives a primitive disk, several plexes
    * that are all CONCAT give a collection mirror (type 2), and several mixed plexes give a
    * logical-disk mirror (type 3). No data plex logs STA0237W and returns null.
    */
   private LogicalDisk HandleSimpleVolume(CommonProbe.HashedVolume hashVolume, boolean isSubVolume) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(CommonProbe.class.getName(), "HandleSimpleVolume", "hashVolume, isSubVolume");
      }

      int copyNumber = 0;
      CommonProbe.HashedPlex hashPlex = null;
      CommonProbe.HashedPlex savedPlex = null;
      boolean allConcat = true;
      LogicalDisk logicalDisk = null;
      ChunkCollection collection = null;
      hashPlex = hashVolume.hashPlex;

      while(hashPlex != null) {
         if (!hashPlex.vrtsPlex.isLogPlex()) {
            // savedPlex ends as the last data plex; it is used when it is the only one.
            savedPlex = hashPlex;
            ++copyNumber;
            if (!hashPlex.vrtsPlex.layout.equals("CONCAT")) {
               allConcat = false;
            }
         }

         hashPlex = hashPlex.next;
      }

      if (copyNumber == 0) {
         if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Warning:  Volume " + hashVolume.vrtsVolume.name + " has no data plex");
         }

         MessageLog.logMessage("STA0237W", hashVolume.vrtsVolume.name);
         this.handleRc = 4;
         LogicalDisk traceResult = null;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleSimpleVolume", traceResult);
         }

         return traceResult;
      } else {
         // A subvolume with several plexes that are not all CONCAT is built as a collection
         // mirror, with STA0238W and a warning code.
         if (isSubVolume && copyNumber > 1 && !allConcat) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Warning:  SubVolume " + hashVolume.vrtsVolume.name + " has striped plex ... classified as concatenated");
            }

            MessageLog.logMessage("STA0238W", hashVolume.vrtsVolume.name);
            allConcat = true;
            this.handleRc = 4;
         }

         // A single data plex ignores isSubVolume and allConcat.
         if (copyNumber == 1) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Calling MakePrimitiveLogicalDisk() on savedPlex " + savedPlex.vrtsPlex.name);
            }

            logicalDisk = this.MakePrimitiveLogicalDisk(savedPlex);
         } else if (allConcat) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Calling MakeCollectionMirror() on hashVolume.hashPlex " + hashVolume.hashPlex.vrtsPlex.name);
            }

            logicalDisk = this.MakeCollectionMirror(hashVolume.hashPlex);
         } else {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleSimpleVolume", ">> Calling MakeLogicalDiskMirror() on hashVolume " + hashVolume.vrtsVolume.name + " with " + copyNumber + " copies of mirror");
            }

            logicalDisk = this.MakeLogicalDiskMirror(hashVolume, copyNumber);
         }

         LogicalDisk traceResult = logicalDisk;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleSimpleVolume", traceResult);
         }

         return traceResult;
      }
   }

   /**
    * Builds the disk for a top-level volume whose assocVolume list holds its subvolumes. It needs
    * exactly one data plex; zero logs STA0237W and more logs STA0239W, and both return null. A
    * single subvolume is returned as that subvolume's own disk. Several subvolumes give a type 6
    * (concat) or type 5 (stripe or other) head with one disk per subvolume on ldNextMirror.
    */
   private LogicalDisk HandleLayeredVolume(CommonProbe.HashedVolume hashVolume) {
      if (TraceLogger.enableTrace) {
         TraceLogger.entry(CommonProbe.class.getName(), "HandleLayeredVolume", "hashVolume");
      }

      int n = 0;
      CommonProbe.HashedPlex hashPlex = null;
      CommonProbe.HashedPlex savedPlex = null;
      LogicalDisk retLogicalDisk = null;
      int nSubVolumes = 0;
      LogicalDisk lastLogicalDisk = null;
      LogicalDisk logicalDisk = null;
      String basePath = null;
      String msgID = null;
      byte ldType = 0;
      hashPlex = hashVolume.hashPlex;

      while(hashPlex != null) {
         if (!hashPlex.vrtsPlex.isLogPlex()) {
            ++n;
            savedPlex = hashPlex;
         }

         hashPlex = hashPlex.next;
      }

      if (n != 1) {
         if (n == 0) {
            msgID = "STA0237W";
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Warning:  Volume " + hashVolume.vrtsVolume.name + " has no data plex");
            }
         } else {
            msgID = "STA0239W";
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Warning:  Found mirrored layered volume " + hashVolume.vrtsVolume.name);
            }
         }

         MessageLog.logMessage(msgID, hashVolume.vrtsVolume.name);
         this.handleRc = 4;
         retLogicalDisk = null;
         LogicalDisk traceResult = retLogicalDisk;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleLayeredVolume", traceResult);
         }

         return traceResult;
      } else if (hashVolume.assocVolume.next == null) {
         if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Calling HandleSimpleVolume() on subvolume " + hashVolume.assocVolume.vrtsVolume.name);
         }

         retLogicalDisk = this.HandleSimpleVolume(hashVolume.assocVolume, false);
         LogicalDisk traceResult = retLogicalDisk;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleLayeredVolume", traceResult);
         }

         return traceResult;
      } else {
         if (savedPlex.vrtsPlex.layout.equals("CONCAT")) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Creating CONCAT logicial disk for plex " + savedPlex.vrtsPlex.name);
            }

            // A CONCAT plex gives type 6. STRIPE, and any other layout with STA0240W, gives type
            // 5.
            ldType = 6;
         } else if (savedPlex.vrtsPlex.layout.equals("STRIPE")) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Creating STRIPE logicial disk for plex " + savedPlex.vrtsPlex.name);
            }

            ldType = 5;
         } else {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Warning:  Found RAID-5 layered volume " + hashVolume.vrtsVolume.name + " ... classified as striped");
            }

            MessageLog.logMessage("STA0240W", hashVolume.vrtsVolume.name);
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Creating STRIPE logicial disk for plex " + savedPlex.vrtsPlex.name);
            }

            ldType = 5;
         }

         // The head disk has no collections; its subvolume disks carry the chunks.
         retLogicalDisk = new LogicalDisk();
         retLogicalDisk.ldType = ldType;
         basePath = hashVolume.vrtsVolume.name + "_";
         nSubVolumes = 0;
         lastLogicalDisk = retLogicalDisk;

         // One logical disk per subvolume, chained behind the layered volume's disk
         for(hashVolume = hashVolume.assocVolume; hashVolume != null; hashVolume = hashVolume.next) {
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Calling HandleSimpleVolume() on subvolume " + hashVolume.vrtsVolume.name);
            }

            logicalDisk = this.HandleSimpleVolume(hashVolume, true);
            if (logicalDisk != null) {
               // Each path is the volume name, an underscore and the subvolume's position without
               // padding: vol_0, vol_1. The position also counts subvolumes that gave no disk, and
               // so does ldMirrorCount below.
               logicalDisk.ldPath = basePath + nSubVolumes;
               if (TraceLogger.enableTrace) {
                  TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Updated ldPath = " + logicalDisk.ldPath);
               }

               lastLogicalDisk.ldNextMirror = logicalDisk;
               lastLogicalDisk = logicalDisk;
            }

            ++nSubVolumes;
         }

         // If no subvolume gave a disk, the head is discarded and null is returned.
         if (lastLogicalDisk != retLogicalDisk) {
            retLogicalDisk.ldMirrorCount = (byte)nSubVolumes;
            if (TraceLogger.enableTrace) {
               TraceLogger.traceMessage(2, CommonProbe.class.getName(), "HandleLayeredVolume", ">> Updated ldMirrorCount = " + retLogicalDisk.ldMirrorCount);
            }
         } else {
            retLogicalDisk = null;
         }

         LogicalDisk traceResult = retLogicalDisk;
         if (TraceLogger.enableTrace) {
            TraceLogger.exit(CommonProbe.class.getName(), "HandleLayeredVolume", traceResult);
         }

         return traceResult;
      }
   }

   /**
    * Finds the inventory Disk for a device tag. This version always returns null, so handleVeritas
    * matches disks only when this method is overridden.
    */
   protected Disk lookUpDisk(String canonicalName) {
      return null;
   }
}
