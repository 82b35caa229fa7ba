package com.syrerio.itsrm.logging;

import com.ibm.tpc.gui.planner.IntegratedPlannerInvoker;
import com.ibm.tpc.server.guireq.fabric.reports.RespFabricAssets;
import com.ibm.tpc.server.guireq.fabric.reports.RespPortConnections;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.common.VolumeGroup;
import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.AgtStatusResp;
import com.syrerio.itsrm.agent.req.HostAndPort;
import com.syrerio.itsrm.agent.req.KillJobReq;
import com.syrerio.itsrm.agent.req.RunReq;

import java.util.List;

/*
 * Nested converter classes that render data-server objects as text, one
 * converter per object type, by writing each object's members through the
 * partial-state helpers of Cnvts.CnvtsBase.
 */
public class CnvtsConvertersForDataServer
{

	public static class CnvtsComTivoliItsrmTStormCommonVolGroup extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match the fully qualified class name exactly. The compiler does
			// not check it, so moving or renaming VolGroup silently breaks the match.
			String[] objectList = { "com.syrerio.itsrm.TStorm.common.VolGroup" };
			return objectList;
		}

		/**
		 * This returns true for every object, so chaining through vgNext is always allowed, even
		 * when vgNext is null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		/**
		 * The cast is unchecked, so any object that is not a VolGroup throws ClassCastException
		 * here. A null return marks the end of the chain.
		 */
		public Object nextObjectInChain(Object currentObj)
		{
			return ((VolGroup)currentObj).vgNext;
		}

		/**
		 * mapKeys, exclMapKeys and wholeChain are accepted but never read here; chain handling
		 * comes only from the vgNext branch below.
		 */
		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// A null argument or one of another type never reaches the member writes. It falls
			// through to the class-name-only result.
			if ((obj != null) && (obj instanceof VolGroup))
			{
				// The partial state has to exist before any member is written, because every
				// memberToStr call writes into stat.
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				VolGroup castObj = (VolGroup)obj;

// Members are written in call order, so reordering these lines changes the order of the output.
// The first argument of each call is passed through unchanged and differs from member to member,
// so keep it with its member when lines are moved.
memberToStr(2,stat,"vgID",castObj.vgID);
memberToStr(4,stat,"vgComputerID",castObj.vgComputerID);
memberToStr(4,stat,"vgName",castObj.vgName);
memberToStr(8,stat,"vgFreeSpace",castObj.vgFreeSpace);
memberToStr(8,stat,"vgTotalSpace",castObj.vgTotalSpace);
memberToStr(8,stat,"vgType",castObj.vgType);
memberToStr(8,stat,"vgFlag",castObj.vgFlag);
memberToStr(8,stat,"vgVolumes",castObj.vgVolumes);
memberToStr(8,stat,"vgDisks",castObj.vgDisks);
memberToStr(8,stat,"vgConfig",castObj.vgConfig);
memberToStr(8,stat,"vgDiskGroup",castObj.vgDiskGroup);
memberToStr(8,stat,"vgArray",castObj.vgArray);
memberToStr(8,stat,"vgRank",castObj.vgRank);
memberToStr(8,stat,"vgLSS",castObj.vgLSS);
memberToStr(8,stat,"vgRaidLevels",castObj.vgRaidLevels);
memberToStr(8,stat,"vgFormat",castObj.vgFormat);
memberToStr(8,stat,"vgStatus",castObj.vgStatus);
memberToStr(8,stat,"vgSurfacedLunCap",castObj.vgSurfacedLunCap);
memberToStr(8,stat,"vgUnSurfacedLunCap",castObj.vgUnSurfacedLunCap);
memberToStr(8,stat,"vgExtentSize",castObj.vgExtentSize);
memberToStr(8,stat,"vgBackendLunCap",castObj.vgBackendLunCap);
memberToStr(8,stat,"vgDiscoveredTime",castObj.vgDiscoveredTime);
memberToStr(8,stat,"vgProbeTime",castObj.vgProbeTime);
memberToStr(8,stat,"vgWidth",castObj.vgWidth);
memberToStr(8,stat,"vgOffset",castObj.vgOffset);
memberToStr(4,stat,"vgInstanceID",castObj.vgInstanceID);
memberToStr(8,stat,"vgOperationalStatus",castObj.vgOperationalStatus);
// vgNext is written only when non-null, and with the two extra arguments 0 and 1 that no other
// member here gets, so a null link adds nothing to the output.
if (castObj.vgNext != null)
{memberToStr(12,stat,"vgNext",castObj.vgNext,0,1);}
memberToStr(12,stat,"vgDevices",castObj.vgDevices);
memberToStr(12,stat,"vgConfigs",castObj.vgConfigs);
memberToStr(12,stat,"vgDiskGroups",castObj.vgDiskGroups);
memberToStr(12,stat,"vgArrays",castObj.vgArrays);
memberToStr(12,stat,"vgRanks",castObj.vgRanks);

				// Every converter in this file finalizes with the same "[]", 1 and false
				// arguments. Changing them here alone would make VolGroup output differ from the
				// rest.
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			// This is reached for null or for an object that is not a VolGroup. Only the class
			// name is produced, with no members.
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmTStormCommonVolumeGroup extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match VolumeGroup's fully qualified name exactly. Nothing ties it
			// to the import, so a rename goes unnoticed.
			String[] objectList = { "com.syrerio.itsrm.TStorm.common.VolumeGroup" };
			return objectList;
		}

		/**
		 * VolumeGroup has no link member, so chaining is always refused and nextObjectInChain
		 * always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof VolumeGroup))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				VolumeGroup castObj = (VolumeGroup)obj;

memberToStr(2,stat,"vgID",castObj.vgID);
memberToStr(8,stat,"vgPartitionSize",castObj.vgPartitionSize);
memberToStr(8,stat,"vgPath",castObj.vgPath);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComIbmTpcGuiPlannerIntegratedPlannerInvoker extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match IntegratedPlannerInvoker's fully qualified name exactly. It
			// is not checked against the import.
			String[] objectList = { "com.ibm.tpc.gui.planner.IntegratedPlannerInvoker" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof IntegratedPlannerInvoker))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				IntegratedPlannerInvoker castObj = (IntegratedPlannerInvoker)obj;

memberToStr(8,stat,"creator",castObj.creator);
memberToStr(2,stat,"ID",castObj.ID);
memberToStr(8,stat,"enabled",castObj.enabled);
memberToStr(8,stat,"lastModified",castObj.lastModified);
memberToStr(8,stat,"lastModUser",castObj.lastModUser);
memberToStr(8,stat,"productCode",castObj.productCode);
memberToStr(8,stat,"scheduleType",castObj.scheduleType);
memberToStr(8,stat,"startYear",castObj.startYear);
memberToStr(8,stat,"startMonth",castObj.startMonth);
memberToStr(8,stat,"startDay",castObj.startDay);
memberToStr(8,stat,"startHour",castObj.startHour);
memberToStr(8,stat,"startMinute",castObj.startMinute);
memberToStr(8,stat,"repeatType",castObj.repeatType);
memberToStr(8,stat,"intervalType",castObj.intervalType);
memberToStr(8,stat,"intervalNumber",castObj.intervalNumber);
memberToStr(8,stat,"runSunday",castObj.runSunday);
memberToStr(8,stat,"runMonday",castObj.runMonday);
memberToStr(8,stat,"runTuesday",castObj.runTuesday);
memberToStr(8,stat,"runWednesday",castObj.runWednesday);
memberToStr(8,stat,"runThursday",castObj.runThursday);
memberToStr(8,stat,"runFriday",castObj.runFriday);
memberToStr(8,stat,"runSaturday",castObj.runSaturday);
memberToStr(8,stat,"timezoneType",castObj.timezoneType);
memberToStr(8,stat,"globalType",castObj.globalType);
memberToStr(8,stat,"timezone",castObj.timezone);
memberToStr(8,stat,"arguments",castObj.arguments);
memberToStr(4,stat,"alertID",castObj.alertID);
memberToStr(8,stat,"jobType",castObj.jobType);
memberToStr(8,stat,"highRunNumber",castObj.highRunNumber);
memberToStr(4,stat,"computerID",castObj.computerID);
memberToStr(8,stat,"hasAdvise",castObj.hasAdvise);
memberToStr(8,stat,"type",castObj.type);
memberToStr(8,stat,"proceedWithPlan",castObj.proceedWithPlan);
memberToStr(8,stat,"alreadyRunReset",castObj.alreadyRunReset);
memberToStr(4,stat,"errorMsgID",castObj.errorMsgID);
// The nested members are written last, after all the plain fields, so they come at the end of the
// output.
memberToStr(12,stat,"plannerInputs",castObj.plannerInputs);
memberToStr(12,stat,"security",castObj.security);
memberToStr(12,stat,"multipath",castObj.multipath);
memberToStr(12,stat,"storage",castObj.storage);
memberToStr(12,stat,"advise",castObj.advise);
memberToStr(12,stat,"errorInsert",castObj.errorInsert);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComIbmTpcServerGuireqFabricReportsRespFabricAssets extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match RespFabricAssets's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.ibm.tpc.server.guireq.fabric.reports.RespFabricAssets" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		/**
		 * The cast is unchecked, so any object that is not a RespFabricAssets throws
		 * ClassCastException. A null next ends the chain.
		 */
		public Object nextObjectInChain(Object currentObj)
		{
			return ((RespFabricAssets)currentObj).next;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof RespFabricAssets))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				RespFabricAssets castObj = (RespFabricAssets)obj;

memberToStr(4,stat,"FabricID",castObj.FabricID);
memberToStr(8,stat,"Label",castObj.Label);
memberToStr(8,stat,"IP_Address",castObj.IP_Address);
memberToStr(8,stat,"Type",castObj.Type);
memberToStr(8,stat,"SwType",castObj.SwType);
memberToStr(8,stat,"Vendor",castObj.Vendor);
memberToStr(8,stat,"Model",castObj.Model);
memberToStr(8,stat,"Version",castObj.Version);
memberToStr(8,stat,"SerialNumber",castObj.SerialNumber);
memberToStr(2,stat,"ObjectID",castObj.ObjectID);
memberToStr(4,stat,"ManagementID",castObj.ManagementID);
memberToStr(8,stat,"ManagementAddress",castObj.ManagementAddress);
memberToStr(8,stat,"Domain",castObj.Domain);
memberToStr(8,stat,"Contact",castObj.Contact);
memberToStr(8,stat,"WWN",castObj.WWN);
memberToStr(8,stat,"Location",castObj.Location);
memberToStr(8,stat,"PhysicalSwitchWWN",castObj.PhysicalSwitchWWN);
memberToStr(8,stat,"Status",castObj.Status);
// next is written only when non-null, with the extra arguments 0 and 1; the last object in a chain
// has no "next" entry.
if (castObj.next != null)
{memberToStr(12,stat,"next",castObj.next,0,1);}

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComIbmTpcServerGuireqFabricReportsRespPortConnections extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match RespPortConnections's fully qualified name exactly. It is
			// not checked against the import.
			String[] objectList = { "com.ibm.tpc.server.guireq.fabric.reports.RespPortConnections" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return true;
		}

		/**
		 * The cast is unchecked, so any object that is not a RespPortConnections throws
		 * ClassCastException. A null next ends the chain.
		 */
		public Object nextObjectInChain(Object currentObj)
		{
			return ((RespPortConnections)currentObj).next;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof RespPortConnections))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				RespPortConnections castObj = (RespPortConnections)obj;

memberToStr(4,stat,"FabricID",castObj.FabricID);
memberToStr(4,stat,"SwitchID",castObj.SwitchID);
memberToStr(8,stat,"Switch_Port",castObj.Switch_Port);
memberToStr(8,stat,"Switch_Port_State",castObj.Switch_Port_State);
memberToStr(8,stat,"Connection_State",castObj.Connection_State);
memberToStr(8,stat,"Connected_Port",castObj.Connected_Port);
memberToStr(8,stat,"Connected_Port_State",castObj.Connected_Port_State);
memberToStr(8,stat,"Device",castObj.Device);
memberToStr(8,stat,"Device_State",castObj.Device_State);
memberToStr(8,stat,"slot",castObj.slot);
memberToStr(8,stat,"index",castObj.index);
// next is written only when non-null, with the same extra arguments 0 and 1 as the other chained
// converters; a null link is left out.
if (castObj.next != null)
{memberToStr(12,stat,"next",castObj.next,0,1);}

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqAgentRequestData extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match AgentRequestData's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.AgentRequestData" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof AgentRequestData))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				AgentRequestData castObj = (AgentRequestData)obj;

// serverToken, serverPort, computerID and productState appear in this same order, each with the
// same first argument, in AgentRequestData, KillJobReq and RunReq. Keep the three converters
// aligned when any of them changes.
memberToStr(8,stat,"serverToken",castObj.serverToken);
memberToStr(8,stat,"serverPort",castObj.serverPort);
memberToStr(2,stat,"computerID",castObj.computerID);
memberToStr(12,stat,"productState",castObj.productState);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqAgtStatusResp extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match AgtStatusResp's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.AgtStatusResp" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof AgtStatusResp))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				AgtStatusResp castObj = (AgtStatusResp)obj;

memberToStr(8,stat,"upSince",castObj.upSince);
memberToStr(8,stat,"upTime",castObj.upTime);
memberToStr(8,stat,"vmSize",castObj.vmSize);
memberToStr(8,stat,"manufacturer",castObj.manufacturer);
memberToStr(4,stat,"hostName",castObj.hostName);
memberToStr(8,stat,"osType",castObj.osType);
memberToStr(8,stat,"cpuArchitecture",castObj.cpuArchitecture);
// jobs is written last and is the only member here with the first argument 12.
memberToStr(12,stat,"jobs",castObj.jobs);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqHostAndPort extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match HostAndPort's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.HostAndPort" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof HostAndPort))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				HostAndPort castObj = (HostAndPort)obj;

// host and port both use the same first argument, 8. No member of HostAndPort gets the 2 or 4 used
// elsewhere for identifying fields.
memberToStr(8,stat,"host",castObj.host);
memberToStr(8,stat,"port",castObj.port);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqKillJobReq extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match KillJobReq's fully qualified name exactly. It is not
			// checked against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.KillJobReq" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof KillJobReq))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				KillJobReq castObj = (KillJobReq)obj;

memberToStr(8,stat,"serverToken",castObj.serverToken);
memberToStr(8,stat,"serverPort",castObj.serverPort);
memberToStr(2,stat,"computerID",castObj.computerID);
memberToStr(4,stat,"jobName",castObj.jobName);
memberToStr(8,stat,"runNumber",castObj.runNumber);
memberToStr(8,stat,"signal",castObj.signal);
memberToStr(12,stat,"productState",castObj.productState);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

	public static class CnvtsComTivoliItsrmAgentReqRunReq extends Cnvts.CnvtsBase
	{
		public String[] getAssociatedObjectTypes()
		{
			// This string has to match RunReq's fully qualified name exactly. It is not checked
			// against the import.
			String[] objectList = { "com.syrerio.itsrm.agent.req.RunReq" };
			return objectList;
		}

		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			if ((obj != null) && (obj instanceof RunReq))
			{
				Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
				RunReq castObj = (RunReq)obj;

memberToStr(8,stat,"serverToken",castObj.serverToken);
memberToStr(8,stat,"serverPort",castObj.serverPort);
memberToStr(2,stat,"computerID",castObj.computerID);
memberToStr(8,stat,"runNumber",castObj.runNumber);
memberToStr(8,stat,"schedCreator",castObj.schedCreator);
memberToStr(8,stat,"schedRunNumber",castObj.schedRunNumber);
memberToStr(4,stat,"jobName",castObj.jobName);
memberToStr(8,stat,"retention",castObj.retention);
memberToStr(8,stat,"retainDays",castObj.retainDays);
memberToStr(8,stat,"licenseMessage",castObj.licenseMessage);
memberToStr(12,stat,"productState",castObj.productState);

				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			}
			return tsOnlyClassName(obj);
		}

	}

}
