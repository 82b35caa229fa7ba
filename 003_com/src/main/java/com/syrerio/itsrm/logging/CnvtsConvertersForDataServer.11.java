package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.TStorm.common.RULogicalVolumeBean;
import com.syrerio.itsrm.TStorm.common.RUSubsystemBean;
import com.syrerio.itsrm.TStorm.common.SDirectory;
import com.syrerio.itsrm.TStorm.common.Scan;
import com.syrerio.itsrm.TStorm.common.Script;
import com.syrerio.itsrm.TStorm.common.Settings;

import java.util.List;

/**
 * Converters for TStorm classes used on the data server only.
 */
public class CnvtsConvertersForDataServer
{

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.RULogicalVolumeBean</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonRULogicalVolumeBean
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * The string must match the fully qualified name of RULogicalVolumeBean exactly. A typo
		 * here leaves the type unmatched, and no compile error flags it.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.RULogicalVolumeBean"};
		}

		/**
		 * The bean has no link to a next object, so chaining is off and nextObjectInChain always
		 * returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		/**
		 * Writes the bean's public fields in a fixed order. mapKeys, exclMapKeys and wholeChain
		 * are accepted but not read here.
		 */
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Null or an object of another type is never dumped member by member. Only the class
			// name form comes back, so a mismatched registration yields a short entry rather than
			// a ClassCastException.
			if ((obj == null) || !(obj instanceof RULogicalVolumeBean))
				return tsOnlyClassName(obj);

			// The state is created from the caller's detail, trunc and travers values before any
			// member is added. Every memberToStr call below writes into it.
			Cnvts.PartialState stat 
				= instantiatePartialState (obj, detail, trunc, travers);
			RULogicalVolumeBean castObj = (RULogicalVolumeBean) obj;

			memberToStr(2, stat, "tpcServerId", castObj.tpcServerId);			
			memberToStr(4, stat, "tpcServerName", castObj.tpcServerName);			
			memberToStr(4, stat, "computerName", castObj.computerName);			
			memberToStr(4, stat, "manufacturerName", castObj.manufacturerName);			
			memberToStr(4, stat, "modelName", castObj.modelName);			
			memberToStr(8, stat, "serialNumber", castObj.serialNumber);			
			memberToStr(8, stat, "diskCapacity", castObj.diskCapacity);			
			memberToStr(8, stat, "diskFreeSpace", castObj.diskFreeSpace);			
			memberToStr(8, stat, "fsCapacity", castObj.fsCapacity);			
			memberToStr(8, stat, "fsFreeSpace", castObj.fsFreeSpace);			
			memberToStr(8, stat, "fsUsedSpace", castObj.fsUsedSpace);			
			memberToStr(8, stat, "osType", castObj.osType);			
			memberToStr(8, stat, "numFSLVs", castObj.numFSLVs);			
			memberToStr(8, stat, "is_vm", castObj.is_vm);			

			// Every converter in this file ends with the same arguments, "[]", 1 and false.
			// Changing them for one type makes its output differ from the others.
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.RUSubsystemBean</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonRUSubsystemBean
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.RUSubsystemBean"};
		}

		/**
		 * No chaining for this type. nextObjectInChain always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form.
			if ((obj == null) || !(obj instanceof RUSubsystemBean))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat 
				= instantiatePartialState (obj, detail, trunc, travers);
			RUSubsystemBean castObj = (RUSubsystemBean) obj;

			memberToStr(8, stat, "creator", castObj.creator);
			memberToStr(8, stat, "osType", castObj.osType);
			memberToStr(2, stat, "tpcServerID", castObj.tpcServerID);
			memberToStr(4, stat, "tpcServerName", castObj.tpcServerName);
			memberToStr(4, stat, "tpcSubsystemID", castObj.tpcSubsystemID);
			memberToStr(4, stat, "displayName", castObj.displayName);
			memberToStr(8, stat, "latest", castObj.latest);
			memberToStr(8, stat, "diskCapacity", castObj.diskCapacity);
			memberToStr(8, stat, "diskUnallocSpace", castObj.diskUnallocSpace);
			memberToStr(8, stat, "nSubsystems", castObj.nSubsystems);
			memberToStr(8, stat, "nDisks", castObj.nDisks);
			memberToStr(8, stat, "nLuns", castObj.nLuns);
			memberToStr(8, stat, "lunCapacity", castObj.lunCapacity);
			memberToStr(8, stat, "usableLunCapacity", castObj.usableLunCapacity);
			memberToStr(8, stat, "datamgrVisibleLunCapacity", castObj.datamgrVisibleLunCapacity);
			memberToStr(8, stat, "datamgrNotVisibleLunCapacity", castObj.datamgrNotVisibleLunCapacity);
			memberToStr(8, stat, "overhead", castObj.overhead);
			memberToStr(8, stat, "total_overhead", castObj.total_overhead);
			memberToStr(8, stat, "redundancyOverhead", castObj.redundancyOverhead);
			memberToStr(8, stat, "capacityOverhead", castObj.capacityOverhead);
			memberToStr(8, stat, "formattedCapacity", castObj.formattedCapacity);
			memberToStr(8, stat, "formattedSpaceNoVols", castObj.formattedSpaceNoVols);
			memberToStr(8, stat, "undefCapDGArraysite", castObj.undefCapDGArraysite);
			memberToStr(8, stat, "cache", castObj.cache);
			memberToStr(4, stat, "manufacturerName", castObj.manufacturerName);
			memberToStr(4, stat, "modelName", castObj.modelName);
			memberToStr(8, stat, "serialNumber", castObj.serialNumber);
			memberToStr(8, stat, "firmwareRev", castObj.firmwareRev);
			memberToStr(8, stat, "ssAssignedLunCapacity", castObj.ssAssignedLunCapacity);
			memberToStr(8, stat, "ssUnAssignedLunCapacity", castObj.ssUnAssignedLunCapacity);
			memberToStr(8, stat, "lunCapacityZOS", castObj.lunCapacityZOS);
			memberToStr(8, stat, "freshCopyTargetCapacity", castObj.freshCopyTargetCapacity);
			memberToStr(8, stat, "ssTotalFormattedFreeSpace", castObj.ssTotalFormattedFreeSpace);
			memberToStr(8, stat, "openSystemLunCapacity", castObj.openSystemLunCapacity);
			memberToStr(8, stat, "physicalDiskCapacity", castObj.physicalDiskCapacity);
			memberToStr(8, stat, "backendLunCapacity", castObj.backendLunCapacity);
			// The two probe times are the only members of this bean passed at 12. Every other
			// member uses 2, 4 or 8.
			memberToStr(12, stat, "ruProbeTime", castObj.ruProbeTime);
			memberToStr(12, stat, "entityProbeTime", castObj.entityProbeTime);
			
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.Scan</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonScan
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.Scan"};
		}

		/**
		 * No chaining for this type. nextObjectInChain always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form.
			if ((obj == null) || !(obj instanceof Scan))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);
			Scan castObj = (Scan) obj;

			memberToStr(8, stat, "creator", castObj.creator);
			// Scan and Script share this block of schedule members, with the same values in the
			// same order. Keep the two converters alike when either one changes.
			memberToStr(2, stat, "ID", castObj.ID);
			memberToStr(8, stat, "enabled", castObj.enabled);
			memberToStr(8, stat, "lastModified", castObj.lastModified);
			memberToStr(8, stat, "lastModUser", castObj.lastModUser);
			memberToStr(8, stat, "productCode", castObj.productCode);
			memberToStr(8, stat, "scheduleType", castObj.scheduleType);
			memberToStr(8, stat, "startYear", castObj.startYear);
			memberToStr(8, stat, "startMonth", castObj.startMonth);
			memberToStr(8, stat, "startDay", castObj.startDay);
			memberToStr(8, stat, "startHour", castObj.startHour);
			memberToStr(8, stat, "startMinute", castObj.startMinute);
			memberToStr(8, stat, "repeatType", castObj.repeatType);
			memberToStr(8, stat, "intervalType", castObj.intervalType);
			memberToStr(8, stat, "intervalNumber", castObj.intervalNumber);
			memberToStr(8, stat, "runSunday", castObj.runSunday);
			memberToStr(8, stat, "runMonday", castObj.runMonday);
			memberToStr(8, stat, "runTuesday", castObj.runTuesday);
			memberToStr(8, stat, "runWednesday", castObj.runWednesday);
			memberToStr(8, stat, "runThursday", castObj.runThursday);
			memberToStr(8, stat, "runFriday", castObj.runFriday);
			memberToStr(8, stat, "runSaturday", castObj.runSaturday);
			memberToStr(8, stat, "timezoneType", castObj.timezoneType);
			memberToStr(8, stat, "globalType", castObj.globalType);
			memberToStr(8, stat, "timezone", castObj.timezone);
			memberToStr(8, stat, "arguments", castObj.arguments);
			memberToStr(4, stat, "alertID", castObj.alertID);
			memberToStr(8, stat, "jobType", castObj.jobType);
			memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
			memberToStr(4, stat, "computerID", castObj.computerID);
			memberToStr(8, stat, "scanAllFilesystems", castObj.scanAllFilesystems);
			// The collection members of a Scan all use memberToStrChain at level 12, while the
			// single scanAlert member below uses plain memberToStr. Keep that split when adding
			// members.
			memberToStrChain(12, stat, "scanFilesystems", castObj.scanFilesystems);
			memberToStrChain(12, stat, "scanFSGroups", castObj.scanFSGroups);
			memberToStrChain(12, stat, "scanDirGroups", castObj.scanDirGroups);
			memberToStrChain(12, stat, "scanFSProfiles", castObj.scanFSProfiles);
			memberToStrChain(12, stat, "scanDirProfiles", castObj.scanDirProfiles);
			memberToStrChain(12, stat, "scanComputers", castObj.scanComputers);
			memberToStrChain(12, stat, "scanComputerGroups", castObj.scanComputerGroups);
			memberToStrChain(12, stat, "scanClusters", castObj.scanClusters);
			memberToStr(12, stat, "scanAlert", castObj.scanAlert);

			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.Script</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonScript
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.Script"};
		}

		/**
		 * No chaining for this type. nextObjectInChain always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form.
			if ((obj == null) || !(obj instanceof Script))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);
			Script castObj = (Script) obj;

			memberToStr(8, stat, "creator", castObj.creator);
			memberToStr(2, stat, "ID", castObj.ID);
			memberToStr(8, stat, "enabled", castObj.enabled);
			memberToStr(8, stat, "lastModified", castObj.lastModified);
			memberToStr(8, stat, "lastModUser", castObj.lastModUser);
			memberToStr(8, stat, "productCode", castObj.productCode);
			memberToStr(8, stat, "scheduleType", castObj.scheduleType);
			memberToStr(8, stat, "startYear", castObj.startYear);
			memberToStr(8, stat, "startMonth", castObj.startMonth);
			memberToStr(8, stat, "startDay", castObj.startDay);
			memberToStr(8, stat, "startHour", castObj.startHour);
			memberToStr(8, stat, "startMinute", castObj.startMinute);
			memberToStr(8, stat, "repeatType", castObj.repeatType);
			memberToStr(8, stat, "intervalType", castObj.intervalType);
			memberToStr(8, stat, "intervalNumber", castObj.intervalNumber);
			memberToStr(8, stat, "runSunday", castObj.runSunday);
			memberToStr(8, stat, "runMonday", castObj.runMonday);
			memberToStr(8, stat, "runTuesday", castObj.runTuesday);
			memberToStr(8, stat, "runWednesday", castObj.runWednesday);
			memberToStr(8, stat, "runThursday", castObj.runThursday);
			memberToStr(8, stat, "runFriday", castObj.runFriday);
			memberToStr(8, stat, "runSaturday", castObj.runSaturday);
			memberToStr(8, stat, "timezoneType", castObj.timezoneType);
			memberToStr(8, stat, "globalType", castObj.globalType);
			memberToStr(8, stat, "timezone", castObj.timezone);
			memberToStr(8, stat, "arguments", castObj.arguments);
			memberToStr(4, stat, "alertID", castObj.alertID);
			memberToStr(8, stat, "jobType", castObj.jobType);
			memberToStr(8, stat, "highRunNumber", castObj.highRunNumber);
			memberToStr(4, stat, "computerID", castObj.computerID);
			memberToStr(8, stat, "scrAllComputers", castObj.scrAllComputers);
			memberToStr(4, stat, "scrName", castObj.scrName);
			// As in the Scan converter, computer lists use memberToStrChain. nameArray and
			// scrAlert use memberToStr.
			memberToStrChain(12, stat, "scrComputers", castObj.scrComputers);
			memberToStrChain(12, stat, "scrComputerGroups", castObj.scrComputerGroups);
			memberToStr(12, stat, "nameArray", castObj.nameArray);
			memberToStr(12, stat, "scrAlert", castObj.scrAlert);

			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.SDirectory</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonSDirectory
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.SDirectory"};
		}

		public boolean allowsChaining(Object currentObj)
		{
			// This is the only converter in this file that allows chaining. The chain is followed
			// through dirNext, as nextObjectInChain below shows.
			return true;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			// The cast has no type check, so a non-SDirectory argument throws ClassCastException
			// and a null argument throws NullPointerException. Callers must pass only objects this
			// converter accepted. A null dirNext is returned as is and ends the chain.
			return ((SDirectory)currentObj).dirNext;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form. It runs before any use of dirNext.
			if ((obj == null) || !(obj instanceof SDirectory))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);
			SDirectory castObj = (SDirectory) obj;

			// The first argument of each call varies per member (2, 4, 8 or 12). The ID-like
			// members here get the lowest value, and the names and chained members get the
			// highest. Use an existing member of the same kind as the model when choosing a value
			// for a new one.
			memberToStr( 8, stat, "faType", castObj.faType);
			memberToStr( 8, stat, "faCreated", castObj.faCreated);
			memberToStr( 8, stat, "faModified", castObj.faModified);
			memberToStr( 8, stat, "faAccessed", castObj.faAccessed);
			memberToStr( 8, stat, "faBlocks", castObj.faBlocks);
			memberToStr( 8, stat, "faLength", castObj.faLength);
			memberToStr( 8, stat, "faAttributes", castObj.faAttributes);
			memberToStr( 8, stat, "faLinkCount", castObj.faLinkCount);
			memberToStr( 8, stat, "faInodeNumber", castObj.faInodeNumber);
			memberToStr( 2, stat, "dirFilesystemID", castObj.dirFilesystemID);
			memberToStr( 4, stat, "dirStatisticID", castObj.dirStatisticID);
			memberToStr( 8, stat, "dirFileCount", castObj.dirFileCount);
			memberToStr( 8, stat, "dirDirectoryCount", castObj.dirDirectoryCount);
			memberToStr( 8, stat, "dirTotalSize", castObj.dirTotalSize);
			memberToStr( 8, stat, "dirLargestSize", castObj.dirLargestSize);
			memberToStr( 8, stat, "dir2ndLargestSize", castObj.dir2ndLargestSize);
			memberToStr(12, stat, "faName", castObj.faName);
			// faOwner and faGroup go through memberToStrChain rather than memberToStr. Switching
			// the call changes how these members are written, not just their level.
			memberToStrChain(12, stat, "faOwner", castObj.faOwner);
			memberToStrChain(12, stat, "faGroup", castObj.faGroup);

			// dirNext is written only when it is present, so the last element of a chain gets no
			// dirNext entry. It is passed with the two extra arguments 0 and 1, unlike every other
			// member call here. Keep those values in step with the chaining done through
			// nextObjectInChain.
			if(castObj.dirNext != null)
			{
				memberToStr(12, stat, "dirNext", castObj.dirNext, 0, 1);
			}

			memberToStr(12, stat, "dirSizes", castObj.dirSizes);
			memberToStr(12, stat, "dirCounts", castObj.dirCounts);

			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for objects of type
	 * <code>com.syrerio.itsrm.TStorm.common.Settings</code>.
	 */
	public static class CnvtsComTivoliItsrmTStormCommonSettings
		extends Cnvts.CnvtsBase
	{
		
		/**
		 * Must match the fully qualified class name exactly. The compiler does not check this
		 * string.
		 */
		public String[] getAssociatedObjectTypes()
		{
			return new String[] {"com.syrerio.itsrm.TStorm.common.Settings"};
		}

		/**
		 * No chaining for this type. nextObjectInChain always returns null.
		 */
		public boolean allowsChaining(Object currentObj)
		{
			return false;
		}

		public Object nextObjectInChain(Object currentObj)
		{
			return null;
		}
		
		public StringBuffer toStr(List travers, Object obj, 
			int detail, int trunc, 
			Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain)
		{
			// Same guard as the other converters: null or a foreign type gets only the class name
			// form.
			if ((obj == null) || !(obj instanceof Settings))
				return tsOnlyClassName(obj);

			Cnvts.PartialState stat = instantiatePartialState (obj, detail, trunc, travers);
			Settings castObj = (Settings) obj;

			// Every Settings member uses the same value 8. A new member may differ only if it
			// should be written differently from the rest.
			memberToStr(8, stat, "seEmailAddrRules", castObj.seEmailAddrRules);
			memberToStr(8, stat, "seFSDailyHist", castObj.seFSDailyHist);
			memberToStr(8, stat, "seFSWeeklyHist", castObj.seFSWeeklyHist);
			memberToStr(8, stat, "seFSMonthlyHist", castObj.seFSMonthlyHist);
			memberToStr(8, stat, "seDirDailyHist", castObj.seDirDailyHist);
			memberToStr(8, stat, "seDirWeeklyHist", castObj.seDirWeeklyHist);
			memberToStr(8, stat, "seDirMonthlyHist", castObj.seDirMonthlyHist);
			memberToStr(8, stat, "seDiskDailyHist", castObj.seDiskDailyHist);
			memberToStr(8, stat, "seDiskWeeklyHist", castObj.seDiskWeeklyHist);
			memberToStr(8, stat, "seDiskMonthlyHist", castObj.seDiskMonthlyHist);
			memberToStr(8, stat, "sePingDailyHist", castObj.sePingDailyHist);
			memberToStr(8, stat, "sePingWeeklyHist", castObj.sePingWeeklyHist);
			memberToStr(8, stat, "sePingMonthlyHist", castObj.sePingMonthlyHist);
			memberToStr(8, stat, "seCompDailyHist", castObj.seCompDailyHist);
			memberToStr(8, stat, "seCompWeeklyHist", castObj.seCompWeeklyHist);
			memberToStr(8, stat, "seCompMonthlyHist", castObj.seCompMonthlyHist);
			memberToStr(8, stat, "seKeepRemovedComp", castObj.seKeepRemovedComp);
			memberToStr(8, stat, "seKeepRemovedFS", castObj.seKeepRemovedFS);
			memberToStr(8, stat, "seKeepRemovedDir", castObj.seKeepRemovedDir);
			memberToStr(8, stat, "seKeepRemovedDev", castObj.seKeepRemovedDev);
			memberToStr(8, stat, "seKeepRemovedDb", castObj.seKeepRemovedDb);
			memberToStr(8, stat, "seKeepRemovedTs", castObj.seKeepRemovedTs);
			memberToStr(8, stat, "seKeepRemovedTb", castObj.seKeepRemovedTb);
			memberToStr(8, stat, "seKeepRemovedHV", castObj.seKeepRemovedHV);
			memberToStr(8, stat, "seKeepRemovedVM", castObj.seKeepRemovedVM);
			memberToStr(8, stat, "seTSDailyHist", castObj.seTSDailyHist);
			memberToStr(8, stat, "seTSWeeklyHist", castObj.seTSWeeklyHist);
			memberToStr(8, stat, "seTSMonthlyHist", castObj.seTSMonthlyHist);
			memberToStr(8, stat, "seTbDailyHist", castObj.seTbDailyHist);
			memberToStr(8, stat, "seTbWeeklyHist", castObj.seTbWeeklyHist);
			memberToStr(8, stat, "seTbMonthlyHist", castObj.seTbMonthlyHist);
			memberToStr(8, stat, "seNoWkstaDiscovery", castObj.seNoWkstaDiscovery);
			memberToStr(8, stat, "seKeepRemovedFilers", castObj.seKeepRemovedFilers);
			memberToStr(8, stat, "seKeepRemovedSubsystems", castObj.seKeepRemovedSubsystems);
			memberToStr(8, stat, "seKeepRemovedFabric", castObj.seKeepRemovedFabric);
			memberToStr(8, stat, "sePerfTaskHist", castObj.sePerfTaskHist);
			memberToStr(8, stat, "sePerfHourHist", castObj.sePerfHourHist);
			memberToStr(8, stat, "sePerfDailyHist", castObj.sePerfDailyHist);
			memberToStr(8, stat, "seKeepRemovedTape", castObj.seKeepRemovedTape);
			memberToStr(8, stat, "seKeepRemovedTPCServer", castObj.seKeepRemovedTPCServer);
			memberToStr(8, stat, "seDiskDesiredAWRE", castObj.seDiskDesiredAWRE);
			memberToStr(8, stat, "seDiskDesiredARRE", castObj.seDiskDesiredARRE);
			memberToStr(8, stat, "seDiskDesiredNoErrRcvry", castObj.seDiskDesiredNoErrRcvry);

			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

}
