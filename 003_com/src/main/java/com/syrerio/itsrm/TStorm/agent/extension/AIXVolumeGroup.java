/*
 * Drives AIX logical volume manager commands to add devices to or remove them from one volume
 * group, and parses the volume group's partition and volume counts from lsvg output. extend and
 * shrink take a device list; when any device has multiple paths they require the SDD support
 * reported by AIXHost and use the vpath command variants, otherwise the plain variants. Each
 * variant walks every path of every device into one space-separated argument string and runs a
 * single command through CmdProcessor, turning a nonzero exit code into FSExtendException. queryVG
 * fills the count fields read by the getters.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.StringTokenizer;

class AIXVolumeGroup extends VolumeGroup implements IAIXConstants
{
	private static final String CMD_CHECK_FOR_SDD = "odmget -q \"name like ibmSdd* \" product";
	private static final String CMD_CREATE_PV = "/usr/sbin/chdev -a pv=yes -l ";
	private static final String CMD_EXTEND_VG = "/usr/sbin/extendvg -f ";
	private static final String CMD_SHRINK_VG = "/usr/sbin/reducevg -d -f ";
	private static final String CMD_EXTEND_SDD_VG = "/usr/sbin/extendvg4vp -f ";
	private static final String CMD_QUERY_VG = "/usr/sbin/lsvg ";
	private String envVar[] = {	"ODMDIR=/etc/objrepos" };
	/**
	 * Each count starts at -1 and stays -1 until queryVG finds its label in the lsvg output, so -1
	 * means not reported or not yet queried.
	 */
	private int ppSize			= -1;
	private int totalPPs		= -1;
	private int freePPs			= -1;
	private int usedPPs			= -1;
	private int stalePPs		= -1;
	private int totalPVs		= -1;
	private int stalePVs		= -1;
	private int activePVs		= -1;
	private int maxPPsPerPV		= -1;
	private int maxPVs			= -1;

	/**
	 * Static, so every instance shares it; each constructor call overwrites it with the runtime
	 * class name.
	 */
	private static String className = null;

	//Constructor
	AIXVolumeGroup(String volumeGroup)
	{
		super(volumeGroup);
		className = getClass().getName();
	}

	//Extend a volume group
	@Override
	void extend(ArrayList devices) throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AIXVolumeGroup.class.getName(), "extend", "devices");
		// The superclass handles the list before the helpers run; the helpers read the inherited
		// devices field rather than this parameter.
		super.extend(devices);
		String methodName="extend(ArrayList)";
		String dbgMsg="Extending volume group "+ volumeGroup +"...";
		MessageLog.logMessage("STA1133I", dbgMsg);

		//Determine if SDD is definded
		//determine if the volume group contains multiple paths
        AIXHost localHost=null;

		// The SDD route is chosen when multiple paths exist; in that case missing SDD support
		// fails the whole extension before any command runs.
		if (multiplePathsExist())
		{
			dbgMsg="Multiple Paths: "+multiplePathsExist();
			MessageLog.logMessage("STA1133I", dbgMsg);
			localHost = new AIXHost();
			if (localHost.isSDDAvailable() == false)
			{
				// The host's SDD status exception is attached as the cause inside an STA1116E
				// exception naming the volume group, so callers see both messages.
				FSExtendException fse=new FSExtendException(localHost.getSDDStatus());
				String params[] ={volumeGroup};
				FSExtendException fse2=new FSExtendException("STA1116E",params);
				fse2.addException(fse);
				if (TraceLogger.enableTrace)
					TraceLogger.exit(AIXVolumeGroup.class.getName(), "extend");
				throw fse2;
			}

			extendSDDVG();
		}
		else
			extendVG();
		if (localHost != null)
			localHost = null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AIXVolumeGroup.class.getName(), "extend");
	}

	//Extend volume groups contain SDD devices
	private void extendSDDVG() throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AIXVolumeGroup.class.getName(), "extendSDDVG", "");
		String methodName="extendSDDVG()";
		String dbgMsg="Extending volume group (SDD) "+ volumeGroup +"...";
		MessageLog.logMessage("STA1133I", dbgMsg);

		int rc=-1;
		String deviceList = "";
		// Only paths for which isVpath is true are collected. If none are, deviceList stays empty
		// and the command runs with just the group name.
		for (int i=0;i<devices.size();i++)
		{
			Device dev = (Device) devices.get(i);
			dev.firstPath();
			while(dev.endOfPath() == false)
			{
				if (dev.isVpath() == true)
				{
					// Every path adds its name and a trailing space, e.g. vpath2 and vpath3 give
					// "vpath2 vpath3 ", so names stay separated on the command line.
					deviceList += (dev.currentPath() + " ");
					dbgMsg=dev.getLUNID() + " <== "+deviceList;
					MessageLog.logMessage("STA1133I", dbgMsg);
				}
				dev.nextPath();
			}
		}
		String message[] = { "Extending volume group..." };
		String cmd = CMD_EXTEND_SDD_VG + volumeGroup + " " + deviceList;
		CmdProcessor p = new CmdProcessor(cmd);
		rc = p.execCmd();
		if ( rc != 0 )
		{
			String params[] ={volumeGroup};
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AIXVolumeGroup.class.getName(), "extendSDDVG");
			throw new FSExtendException("STA1116E",params);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AIXVolumeGroup.class.getName(), "extendSDDVG");
		return;
	}

	//Extend a volume group without SDD
	private void extendVG() throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AIXVolumeGroup.class.getName(), "extendVG", "");
		String methodName="extendVG()";
		String dbgMsg="Extending volume group "+ volumeGroup +"...";
		MessageLog.logMessage("STA1133I", dbgMsg);

		int rc=-1;
		String deviceList="";
		for (int i=0;i<devices.size();i++)
		{
			// The cast requires every element to be an AIXDevice; any other Device type throws
			// ClassCastException here.
			AIXDevice dev = (AIXDevice) devices.get(i);
			dev.firstPath();
			while(dev.endOfPath() == false)
			{
				//define the device as physical volume, if it isn't
				if (dev.isPV() == false)
					dev.createPV();
				// Unlike the SDD variant, every path of every device is listed, not only vpaths.
				deviceList += (dev.currentPath() + " ");
				dbgMsg=dev.getLUNID() + " <== "+deviceList;
				MessageLog.logMessage("STA1133I", dbgMsg);
				dev.nextPath();
			}
		}
		String message[] = { "Extending volume group..." };
		String cmd = CMD_EXTEND_VG + volumeGroup + " " + deviceList;
		CmdProcessor p = new CmdProcessor(cmd);
		rc = p.execCmd();
		if ( rc != 0 )
		{
			String params[] ={volumeGroup};
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AIXVolumeGroup.class.getName(), "extendVG");
			throw new FSExtendException("STA1116E",params);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AIXVolumeGroup.class.getName(), "extendVG");
		return;
	}

	//Query a volume group
	void queryVG() throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AIXVolumeGroup.class.getName(), "queryVG", "");
		String methodName="queryVG()";
		String dbgMsg="Querying volume group "+ volumeGroup +"...";
		MessageLog.logMessage("STA1133I", dbgMsg);

		String cmd = CMD_QUERY_VG + volumeGroup;
		int rc=-1;
		CmdProcessor p = new CmdProcessor(cmd);
		// A nonzero exit status aborts with STA1203F and leaves every count field at its earlier
		// value.
		rc = p.execCmd();
		if ( rc != 0 )
		{
			String vg[] = {volumeGroup};
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AIXVolumeGroup.class.getName(), "queryVG");
			throw new FSExtendException("STA1203F",vg);
		}

		String token=null;
 		String lastToken="";
		// The output is split on whitespace only, so each label is matched from two consecutive
		// tokens: the word before it (lastToken) and the label itself.
		StringTokenizer parser = new StringTokenizer(p.getStdOut());
		while (parser.hasMoreTokens())
		{
			token = parser.nextToken();
			//Determine the physical partition size
			if (token.indexOf("SIZE:") != -1 && lastToken.indexOf("PP") != -1)
			{
				ppSize = Integer.parseInt(parser.nextToken());
				dbgMsg=lastToken + " "+ token +": "+ppSize;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the number of physical partitions in the volume group
			if (token.indexOf("PPs:") != -1 && lastToken.indexOf("TOTAL") != -1)
			{
				totalPPs = Integer.parseInt(parser.nextToken());
				System.out.println(lastToken + " " + token + ": "+totalPPs);
				dbgMsg=lastToken + " "+ token +": "+totalPPs;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the number of free physical partitions in the volume group
			if (token.indexOf("PPs:") != -1 && lastToken.indexOf("FREE") != -1)
			{
				freePPs = Integer.parseInt(parser.nextToken());
				dbgMsg=lastToken + " "+ token +": "+freePPs;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the number of used physical partitions in the volume group
			if (token.indexOf("PPs:") != -1 && lastToken.indexOf("USED") != -1)
			{
				usedPPs = Integer.parseInt(parser.nextToken());
				dbgMsg=lastToken + " "+ token +": "+usedPPs;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the number of stale physical partitions in the volume group
			if (token.indexOf("PPs:") != -1 && lastToken.indexOf("STALE") != -1)
			{
				stalePPs = Integer.parseInt(parser.nextToken());
				System.out.println();
				dbgMsg=lastToken + " "+ token +": "+stalePPs;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the number of total physical volumes in the volume group
			if (token.indexOf("PVs:") != -1 && lastToken.indexOf("TOTAL") != -1)
			{
				totalPVs = Integer.parseInt(parser.nextToken());
				System.out.println();
				dbgMsg=lastToken + " "+ token +": "+totalPVs;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the number of stale physical volumes in the volume group
			if (token.indexOf("PVs:") != -1 && lastToken.indexOf("STALE") != -1)
			{
				stalePVs = Integer.parseInt(parser.nextToken());
				System.out.println();
				dbgMsg=lastToken + " "+ token +": "+stalePVs;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the number of active physical volumes in the volume group
			if (token.indexOf("PVs:") != -1 && lastToken.indexOf("ACTIVE") != -1)
			{
				activePVs = Integer.parseInt(parser.nextToken());
				System.out.println();
				dbgMsg=lastToken + " "+ token +": "+activePVs;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the maximum number of physical volumes in the volume group
			if (token.indexOf("PVs:") != -1 && lastToken.indexOf("MAX") != -1)
			{
				maxPVs = Integer.parseInt(parser.nextToken());
				dbgMsg=lastToken + " "+ token +": "+maxPVs;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			//Determine the maximum number of physical partitions per physical volume
			if (token.indexOf("PV:") != -1 && lastToken.indexOf("per") != -1)
			{
				maxPPsPerPV = Integer.parseInt(parser.nextToken());
				dbgMsg="Max PPs "+ lastToken + " " + token + ": "+maxPPsPerPV;
				MessageLog.logMessage("STA1133I", dbgMsg);
			}
			// lastToken is set to the label token, not to the consumed value, so a number is never
			// taken as the word before the next label.
			lastToken=token;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AIXVolumeGroup.class.getName(), "queryVG");
		return;
	}

	/**
	 * Each getter returns the value set by the last successful queryVG, or -1 if that label was
	 * never parsed.
	 */
	int getPPSize()
	{
		return ppSize;
	}

    int getTotalPPs()
	{
		return totalPPs;
	}

	int getFreePPs()
	{
		return freePPs;
	}

	int getUsedPPs()
	{
		return usedPPs;
	}

	int getStalePPs()
	{
		return stalePPs;
	}

	int getTotalPVs()
	{
		return totalPVs;
	}

	int getStalePVs()
	{
		return stalePVs;
	}

	int getActivePVs()
	{
		return activePVs;
	}

	int getMaxPVs()
	{
		return maxPVs;
	}

	int getPPsPerPV()
	{
		return maxPPsPerPV;
	}

	//shrink a volume group
	@Override
	void shrink(ArrayList devices) throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AIXVolumeGroup.class.getName(), "shrink", "devices");
		String methodName="shrinkVG(ArrayList)";
		// shrink stores the list straight into the inherited devices field so that the private
		// helpers below iterate it.
		this.devices = devices;

		//Determine if SDD is definded
		AIXHost localHost=null;

		//determine if the volume group contains multiple paths
		if (multiplePathsExist())
		{
			localHost = new AIXHost();
			// Unlike extend, a missing SDD support here throws the host's status exception
			// directly, with no STA code wrapping it.
			if (localHost.isSDDAvailable() == false)
			{
				FSExtendException fse=new FSExtendException(localHost.getSDDStatus());
				if (TraceLogger.enableTrace)
					TraceLogger.exit(AIXVolumeGroup.class.getName(), "shrink");
				throw fse;
			}
			System.out.println("SDD is available ");
			shrinkSDDVG();
		}
		else
			shrinkVG();
		if(localHost != null)
			localHost = null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AIXVolumeGroup.class.getName(), "shrink");
		return;
	}

	//shrink a volume group without SDD
	private void shrinkVG() throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AIXVolumeGroup.class.getName(), "shrinkVG", "");
		int rc=-1;
		String deviceList="";
		// Every path of every device is passed to reducevg, with no physical-volume check, since
		// removal needs no preparation.
		for (int i=0;i<devices.size();i++)
		{
			AIXDevice dev = (AIXDevice) devices.get(i);
			// As in the other loops, firstPath is called, so iteration starts from the
			// device's first path.
			dev.firstPath();
			while(dev.endOfPath() == false)
			{
				deviceList += (dev.currentPath() + " ");
				System.out.println(dev.getLUNID() + " <== "+deviceList);
				dev.nextPath();
			}
		}
		String message[] = { "Reducing volume group..." };

		String cmd = CMD_SHRINK_VG + volumeGroup + " " + deviceList;
		CmdProcessor p = new CmdProcessor(cmd);
		rc = p.execCmd();
		// A nonzero exit status is reported as STA1119E with the volume group name, the shrink
		// counterpart of extend's STA1116E.
		if (rc != 0)
		{
			String params[] ={volumeGroup};
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AIXVolumeGroup.class.getName(), "shrinkVG");
			throw new FSExtendException("STA1119E",params);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AIXVolumeGroup.class.getName(), "shrinkVG");
		return;
	}

	//Shrink AIX SDD VG
	private void shrinkSDDVG() throws FSExtendException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AIXVolumeGroup.class.getName(), "shrinkSDDVG", "");
		String methodName="shrinkSDDVG()";

		int rc=-1;
		String deviceList="";
		for (int i=0;i<devices.size();i++)
		{
			Device dev = (Device) devices.get(i);
			dev.firstPath();
			while(dev.endOfPath() == false)
			{
				// As in extendSDDVG, only vpath paths go into the argument list, so the reduction
				// covers the vpath devices and no other paths.
				if ( dev.isVpath() == true )
				{
					deviceList += (dev.currentPath() + " ");
					System.out.println(dev.getLUNID() + " <== "+deviceList);
				}
				dev.nextPath();
			}
		}
		String message[] = { "Reducing volume group..." };
		// The SDD case uses the same reducevg command as the plain case; only the list of device
		// names differs.
		String cmd = CMD_SHRINK_VG + volumeGroup + " " + deviceList;
		System.out.println("Command to reduce volume group: "+cmd);
		CmdProcessor p = new CmdProcessor(cmd);

		rc = p.execCmd();
		if ( rc != 0 )
		{
			String params[] ={volumeGroup};
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AIXVolumeGroup.class.getName(), "shrinkSDDVG");
			throw new FSExtendException("STA1119E",params);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AIXVolumeGroup.class.getName(), "shrinkSDDVG");
		return;
	}

}
