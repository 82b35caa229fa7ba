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

public abstract class CommonProbe
{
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

            // Operands are swapped (right before left), so the order is descending: driver name
            // ignoring case, then instance, then bus number. A TreeSet built with this comparator
            // keeps only one controller per equal key.
            int x = right.ctlrDriverName.compareToIgnoreCase(left.ctlrDriverName);

            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(2, CommonProbe.class.getName(), "compare", ">> Compared (ignore case) right and left ctlrDriverName with result = " + x);
            }

            if (x == 0)
            {
                // Subtraction stands in for a compare, so it assumes the difference fits in an
                // int. Two values of opposite sign with large magnitude could overflow and flip
                // the sign of the result.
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

            if (traceResult == 0)
            {
                // With target and LUN equal, falls back to the target port WWN strings parsed as
                // longs and truncated to int. A non-numeric or null WWN throws here, and two WWNs
                // that differ only in their high 32 bits compare as equal.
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
        public int compare(Object pLeft, Object pRight)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(PathCompare.class.getName(), "compare", "pLeft, pRight");
            }

            Export left = (Export) pLeft;
            Export right = (Export) pRight;

            // Right is compared to left, so exports sort in descending name order. Exports with
            // equal names collapse to one in the TreeSet, and a null name throws.
            int traceResult = right.xpExportName.compareTo(left.xpExportName);
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(PathCompare.class.getName(), "compare", traceResult);
            }

            return traceResult;
        }
    }
	

    protected ProbeDefResp probeDef;
    public Computer computer;
    protected DevAccess removables;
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
        Controller ctlr;

        for (ctlr = pComputer.cmpController; ctlr != null; ctlr = ctlr.ctlrNext)
        {
            ctlr.ctlrComputerID = pComputer.cmpID;
        }
    }

    public static void setVgComputerID(Computer pComputer)
    {
        VolGroup vg;

        for (vg = pComputer.cmpVolGroup; vg != null; vg = vg.vgNext)
        {
            vg.vgComputerID = pComputer.cmpID;

            // At least one of the three inequalities is always true, so this condition holds for
            // every OS type and capacity is always added.
            if ((pComputer.cmpOSType != 21) || (pComputer.cmpOSType != 38) || (pComputer.cmpOSType != 54))
            {
                pComputer.cmpVolGroupCapacity += vg.vgTotalSpace;
            }

            // These totals are added onto whatever value they already hold. tallyGlobals zeroes
            // them first; a caller that skips that step double counts on a repeat run.
            pComputer.cmpVolGroupFreespace += vg.vgFreeSpace;
            if (vg.vgDevices != null)
            {
                vg.vgDisks = vg.vgDevices.length;
            }
        }
    }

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
        // The TreeSet drops any export whose name equals one already added. A dropped export is
        // not relinked below and vanishes from the computer's list.
        SortedSet exportSorter = new TreeSet(new PathCompare());

        for (export = pComputer.cmpExport; export != null; export = export.xpNext)
        {
            exportSorter.add(export);
        }

        // The list is rebuilt by pushing each export onto its head. The set iterates in descending
        // order, so the final list runs in ascending name order. Example: names a, b, c iterate c,
        // b, a and are linked as a -> b -> c.
        pComputer.cmpExport = null;
        for (Iterator iterator = exportSorter.iterator(); iterator.hasNext();)
        {
            export = (Export) iterator.next();
            export.xpNext = pComputer.cmpExport;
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

        long total = 0;
        for (ChunkCollection collection = ld.ldCollectionList; collection != null; collection = collection.ccNext)
        {
            for (Chunk chunk = collection.ccChunkList; chunk != null; chunk = chunk.chkNextInCollection)
            {

                if (chunk.chkDisk != null)
                {
                    Device disk = chunk.chkDisk;
                    // Chunks on devices of type 5 are left out of the total, as are chunks with no
                    // disk.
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
        LogicalDisk ld, component;

        for (ld = comp.cmpLogicalDisk; ld != null; ld = ld.ldNext)
        {
            // Logical disks of types 7 and 4 report zero overhead and are not counted in their
            // volume group.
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

                        // Counts volumes on the group each time this runs, so calling it twice on
                        // one computer doubles vgVolumes.
                        vg.vgVolumes++;
                    }
                }
                component = ld.ldNextMirror;

                // Compute Overhead component.
                if (component == null)
                {
                    // With no mirror, overhead is this disk's own allocated space minus its
                    // capacity. With mirrors, only the mirror components are summed, not ld
                    // itself.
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

                // Clamped to zero so that capacity larger than allocation never gives negative
                // overhead. Example: 100 allocated, 120 capacity gives 0 instead of -20.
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
        Device device;
        Disk disk;
        boolean owned;
        DevAccess da;
        long tmp_dkhFreeSpace;
        LogicalDisk ld;

        // This condition is always true, so the totals below are reset and tallied for every OS
        // type.
        if ((computer.cmpOSType != 21) || (computer.cmpOSType != 38) || (computer.cmpOSType != 54))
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

            for (device = computer.cmpDevice; device != null; device = device.devNext)
            {
                if (device.devType != 5)
                {
                    if (device instanceof Disk)
					{
						owned = false;
						/*
						 *	Check to see if this agent owns the disk.
						 */
						da = device.devControllers;
						// A disk counts as owned once any of its access paths is active. With no
						// paths, or only inactive ones, it counts as owned by another host.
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
							// Because the else is attached to the inner if, the "other host"
							// message is logged only when owned is true and tracing is off, and
							// then it is skipped anyway.
							if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> disk daName " + disk.devControllers.daName + " is owned by agent");}
							else if (TraceLogger.enableTrace) {TraceLogger.traceMessage(2, CommonProbe.class.getName(), "tallyGlobals", ">> disk daName " + disk.devControllers.daName + " is owned by other host");}
						}
						//	If we don't have a freespace value for the disk then
						// set it to the total capacity of the disk
						tmp_dkhFreeSpace = disk.dskHistory.dkhFreeSpace;
						// A negative free-space value means unknown. It is stored as -1, and the
						// whole capacity is counted as free for the totals.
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
							// Spare disks still add to free space above but are left out of total
							// capacity.
							computer.cmpDiskCapacity += disk.dskCapacity;
						}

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

						// Records the capacity in the history only after the totals above have
						// used the current value.
						disk.dskHistory.dkhCapacity = disk.dskCapacity;
					}
                }
            }
			//	If the total free space is negative then
			// set it to -1
			if (computer.cmpDiskFreeSpace < 0)
			{
				// The total can go negative only if some per-disk value was negative; -1 keeps the
				// same meaning of unknown.
				computer.cmpDiskFreeSpace=(-1);
			}
        }

        if (Constants.isDiskArray(computer.cmpOSType))
        {
            // Starts at -1, so the sum ends one below the real total whenever any zOS-style disk
            // is found, and stays -1 when none are.
            computer.cmpZOSLogicalDiskCapacity = -1;
            computer.cmpNLogicalDisks = 0;
            computer.cmpLogicalDiskCapacity = 0;
            for (ld = computer.cmpLogicalDisk; ld != null; ld = ld.ldNext)
            {
                // Compute logical disks owned by this computer
                if (!ld.notExposed())
                {
                    computer.cmpLogicalDiskAssignedCapacity += ld.ldCapacity;
                }
                //
                // Compute zOS logical disks owned by this computer
                //
                if (computer.cmpOSType == 12)
                {
                    if (ld.ldPath.startsWith("0"))
                    {
                        computer.cmpZOSLogicalDiskCapacity += ld.ldCapacity;
                    }
                } else
                if (((computer.cmpOSType == 25) || (computer.cmpOSType == 27)) && (ld.ldStorageType == 3))
                {
                    computer.cmpZOSLogicalDiskCapacity += ld.ldCapacity;
                }
                computer.cmpNLogicalDisks++;
                computer.cmpLogicalDiskCapacity += ld.ldCapacity;
            }
        }

        // Must run after the device totals and before setVgComputerID, which relies on volume
        // group totals having been zeroed above.
        calculateLDOverhead(computer);

        // Now compute assorted cross-references
        setCtlrComputerID(computer);
        setVgComputerID(computer);
        setRankComputerID(computer);

        if ((computer.cmpOSType == 15) || (computer.cmpOSType == 37))
        {
            // For OS types 15 and 37, disk free space is overwritten with the volume group free
            // space plus disk group free space. This needs setVgComputerID to have run first.
            computer.cmpDiskFreeSpace = computer.cmpVolGroupFreespace + computer.cmpDiskGroupFreeCap;
        }
    }

    protected void tallyFS(Computer computer)
    {
        // Tally filesystem free space
        computer.cmpFilesystemFreeSpace = 0;
    
        for (LogicalDisk logicalDisk = computer.cmpLogicalDisk; logicalDisk != null;
     		logicalDisk = logicalDisk.ldNext)
        {
         	Filesystem filesystem = logicalDisk.ldFilesystem;

	     	// Filesystems of type 10 are left out of the free-space total.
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
        NasFiler filer;

        // Tally for top-level computer
        tallyGlobals(computer);
        // Tally NAS cluster resource group computers
        for (filer = computer.cmpNasFiler; filer != null; filer = filer.nfNext)
        {
            // Only filers whose computer is a cluster resource group are tallied, and only those
            // get filesystem totals. The top-level computer does not get tallyFS here.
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
        // 8 is the return code for a probe that this class does not support; subclasses override
        // this method.
        rc = 8;
        return rc;
    }

	protected void multiPathDevice(Device kept, Device discarded)
	{
	}
}
