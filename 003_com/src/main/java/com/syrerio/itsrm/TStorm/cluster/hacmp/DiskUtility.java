/*
 * Lists the disks and logical volumes of a volume group by running AIX lsvg -p and lsvg -l and
 * reading the first whitespace-separated column of each data line. Both methods trace and skip the
 * first two output lines, which hold the group name and the column header. They collect the
 * remaining lines into a raw Vector and wrap any failure in a StorageException that carries the
 * group name. getPhysicalVolumes returns name strings, extended by SDDUtility when SDD is
 * installed; getLogicalVolumes returns ClusteredLogicalVolume objects tied to the given group.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.syrerio.itsrm.TStorm.cluster.data.ClusteredLogicalVolume;
import com.syrerio.itsrm.TStorm.cluster.data.ClusteredVolumeGroup;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Iterator;
import java.util.Vector;

public class DiskUtility
{
	static final String CLASSNAME = "DiskUtility";
	static final String CMD_LSVG_P = "/usr/sbin/lsvg -p ";
	static final String CMD_LSVG_L = "/usr/sbin/lsvg -l ";
	static final String WHITESPACE = "\\s+";

	public static Vector getPhysicalVolumes(ClusteredVolumeGroup volumeGroup) throws StorageException
	{
		final String method = "getPhysicalVolumes";
		TraceLogger.entry(CLASSNAME, method, volumeGroup.getName());
		Vector physicalVolumes = new Vector();
		try {
			String command = CMD_LSVG_P + volumeGroup.getName();
			CommandProcessor cmdProcessor = new CommandProcessor();
			// Output comes back as one String per line. A command with no output leaves the result
			// empty rather than failing, because the missing lines are only traced.
			Iterator itr = cmdProcessor.process(command);

			/*
			 * Example output from "lsvg -p volumeGroup"
			 * root[/] >lsvg -p shuttle
			 * shuttle:
			 * PV_NAME           PV STATE          TOTAL PPs   FREE PPs    FREE DISTRIBUTION
			 * hdisk1            active            96          81          19..17..00..28..17
			 * hdisk2            active            96          95          19..19..19..19..19
			 */

			//Discard the first two lines of the output.
			TraceLogger.traceMessage(3, CLASSNAME, method, command);
			if (itr.hasNext()) {
				TraceLogger.traceMessage(3, CLASSNAME, method, (String) itr.next());
			}
			else {
				TraceLogger.traceMessage(3, CLASSNAME, method, "Missing result: volume group name");
			}
			if (itr.hasNext()) {
				TraceLogger.traceMessage(3, CLASSNAME, method, (String) itr.next());
			}
			else {
				TraceLogger.traceMessage(3, CLASSNAME, method, "Missing result: header");
			}

			StringBuffer traceMsg = new StringBuffer("PhysicalVolumesList(" + volumeGroup + "): ");
			while (itr.hasNext())
			{
				String line = (String) itr.next();
				// With the sample line "hdisk1 active 96 81 19..17..00..28..17" the split yields
				// five fields, and field 0, "hdisk1", is kept as the disk name.
				String[] splitLine = line.split(WHITESPACE);
				if (splitLine != null && splitLine.length >= 1)
				{
					String physicalVolume = splitLine[0];
					physicalVolumes.add(physicalVolume);

					traceMsg.append(physicalVolume);
					traceMsg.append(", ");
					
					//If SDD is installed, also add the physical volumes it reports for this disk
					if (SDDUtility.sddInstalled()){
						Vector pvFromSDD = SDDUtility.getPhysicalVolumes(physicalVolume);
						if (pvFromSDD != null && !pvFromSDD.isEmpty()){
							physicalVolumes.addAll(pvFromSDD);
						}
					}
				}
			}
			TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg.toString());
		}
		catch (Exception e)
		{
			String[] args = {volumeGroup.getName()};
			// Any exception, including one from SDDUtility, discards the partial list and skips
			// the exit trace; AGT0276E is raised with the group name and the cause chained.
			throw new StorageException("AGT0276E", args, null, e);
		}
		TraceLogger.exit(CLASSNAME, method);
		return physicalVolumes;
	}

	public static Vector getLogicalVolumes(ClusteredVolumeGroup clusteredVG) throws StorageException
	{
		final String method = "getLogicalVolumes";
		TraceLogger.entry(CLASSNAME, method, clusteredVG.getName());
		Vector logicalVolumes = new Vector();
		try {
			String command = CMD_LSVG_L + clusteredVG.getName();
			CommandProcessor cmdProcessor = new CommandProcessor();
			Iterator itr = cmdProcessor.process(command);

			/*
			 * Example output from "lsvg -l volumeGroup"
			 * root[/] >lsvg -l shuttle
			 * shuttle:
			 * LV NAME             TYPE       LPs   PPs   PVs  LV STATE      MOUNT POINT
			 * shuttle_lv01        jfs        3     3     1    open/syncd    /var/shuttle
			 * shuttle_lv02        jfs        3     6     2    open/syncd    N/A
			 * shuttle_lv03        jfs        3     3     1    open/syncd    /var/shuttle03
			 */

			//Discard the first two lines of the output.
			TraceLogger.traceMessage(3, CLASSNAME, method, command);
			if (itr.hasNext())
			{
				TraceLogger.traceMessage(3, CLASSNAME, method, (String) itr.next());
			}
			else
			{
				TraceLogger.traceMessage(3, CLASSNAME, method, "Missing result: volume group name");
			}
			if (itr.hasNext())
			{
				TraceLogger.traceMessage(3, CLASSNAME, method, (String) itr.next());
			}
			else
			{
				TraceLogger.traceMessage(3, CLASSNAME, method, "Missing result: header");
			}

			StringBuffer traceMsg = new StringBuffer("LogicalVolumesList(" + clusteredVG + "): ");
			while (itr.hasNext())
			{
				String line = (String) itr.next();
				// For "shuttle_lv01 jfs 3 3 1 open/syncd /var/shuttle" only "shuttle_lv01" is
				// used; the state and mount point columns are ignored.
				String[] splitLine = line.split(WHITESPACE);
				if (splitLine != null && splitLine.length >= 1)
				{
					String logicalVolume = splitLine[0];
					// Each logical volume is bound to the same group object that was passed in.
					ClusteredLogicalVolume cLV = new ClusteredLogicalVolume(logicalVolume, clusteredVG);
					
					logicalVolumes.add(cLV);

					traceMsg.append(logicalVolume);
					traceMsg.append(", ");
				}
			}

			TraceLogger.traceMessage(3, CLASSNAME, method, traceMsg.toString());
		}
		catch (Exception e)
		{
			String[] args = {clusteredVG.getName()};
			// Failures here use AGT0277E, distinct from the physical-volume listing, again with
			// the group name and the cause chained.
			throw new StorageException("AGT0277E", args, null, e);
		}

		TraceLogger.exit(CLASSNAME, method);
		return logicalVolumes;
	}
}
