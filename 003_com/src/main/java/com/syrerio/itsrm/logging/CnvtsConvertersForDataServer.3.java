package com.syrerio.itsrm.logging;
import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.San.common.RULun;
import com.syrerio.itsrm.San.common.VDiskToVolume;
import com.syrerio.itsrm.TStorm.common.AccessLoad;
import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.TimestampedNameList;

import java.util.List;

/**
 * This class contains a set of converters to be used with Java objects relevant for the Data Server.
 */
public class CnvtsConvertersForDataServer {

	public static class CnvtsComTivoliItsrmCommonScheduleHeader extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.common.ScheduleHeader"};
		}


		/**
		 * ScheduleHeader has no successor field, so chaining is disabled and nextObjectInChain
		 * always returns null.
		 */
		public boolean allowsChaining(Object currentObj) { return false; }
		public Object nextObjectInChain(Object currentObj) { return null; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			// The instanceof test already rejects null, so a null or foreign object falls through
			// to tsOnlyClassName rather than raising a cast exception.
			if (obj != null && obj instanceof ScheduleHeader) {
				// The partial state is built before any member is written, since every memberToStr
				// call below appends into it and finalizeObjectProcessing reads it back.
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				ScheduleHeader castObj = (ScheduleHeader) obj;
				// The first argument of each call is a category code; the fields shown here use 2,
				// 4, 8 and 12, and ID alone uses 2 while alertID and computerID use 4, so changing
				// a code changes how that field is treated, not just its label.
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
				// The "[]" delimiters and the arguments 1 and false are the same in every
				// converter in this file, so all these types are closed off identically.
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmCommonSoftwareVersion extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.common.SoftwareVersion"};
		}


		/**
		 * Chaining is enabled because each SoftwareVersion points to the next through svNext,
		 * letting the framework walk the list element by element.
		 */
		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass a SoftwareVersion here; any other type raises ClassCastException, and
		 * a null argument returns null only if the cast succeeds, which it does for null, then
		 * dereferences it and throws NullPointerException.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((SoftwareVersion) currentObj).svNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof SoftwareVersion) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				SoftwareVersion castObj = (SoftwareVersion) obj;
				memberToStr(8, stat, "svProductCode", castObj.svProductCode);
				memberToStr(8, stat, "svVersion", castObj.svVersion);
				memberToStr(8, stat, "svRelease", castObj.svRelease);
				memberToStr(8, stat, "svModification", castObj.svModification);
				memberToStr(8, stat, "svFixpack", castObj.svFixpack);
				memberToStr(8, stat, "svVendor", castObj.svVendor);
				// The successor is emitted only when present, so the last element of a chain adds
				// no "svNext" entry at all instead of printing a null link.
				if (castObj.svNext != null)
					memberToStr(12, stat, "svNext", castObj.svNext, 0, 1);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmCommonTimestampedNameList extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.common.TimestampedNameList"};
		}


		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass a TimestampedNameList; the cast throws for any other type.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((TimestampedNameList) currentObj).nlNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof TimestampedNameList) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				TimestampedNameList castObj = (TimestampedNameList) obj;
				memberToStr(4, stat, "nlName", castObj.nlName);
				memberToStr(2, stat, "nlID", castObj.nlID);
				memberToStr(8, stat, "nlID2", castObj.nlID2);
				memberToStr(8, stat, "nlID3", castObj.nlID3);
				memberToStr(8, stat, "nlState", castObj.nlState);
				memberToStr(8, stat, "nlInfo", castObj.nlInfo);
				memberToStr(4, stat, "nlClusterID", castObj.nlClusterID);
				memberToStr(4, stat, "nlClusterUID", castObj.nlClusterUID);
				memberToStr(4, stat, "nlCtlrID", castObj.nlCtlrID);
				memberToStr(4, stat, "nlClusterName", castObj.nlClusterName);
				memberToStr(8, stat, "nlClusterDomain", castObj.nlClusterDomain);
				memberToStr(4, stat, "nlHostName", castObj.nlHostName);
				memberToStr(8, stat, "nlName2", castObj.nlName2);
				memberToStr(8, stat, "displayString", castObj.displayString);
				memberToStr(8, stat, "nlTimeStamp", castObj.nlTimeStamp);
				memberToStr(8, stat, "nlTimeStamp1", castObj.nlTimeStamp1);
				memberToStr(8, stat, "nlInfo1", castObj.nlInfo1);
				memberToStr(8, stat, "tnlTimestamp", castObj.tnlTimestamp);
				// As with the other chained types, the nlNext link is written only when non-null,
				// and before the ra and obj members, so the field order in the output follows this
				// call order.
				if (castObj.nlNext != null)
					memberToStr(12, stat, "nlNext", castObj.nlNext, 0, 1);
				// ra and obj use code 12 like the chain link, but through the plain overload
				// without the 0 and 1 arguments.
				memberToStr(12, stat, "ra", castObj.ra);
				memberToStr(12, stat, "obj", castObj.obj);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmSanCommonLun extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.San.common.Lun"};
		}


		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass a Lun; the cast throws for any other type.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((Lun) currentObj).lunNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof Lun) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				Lun castObj = (Lun) obj;
				memberToStr(2, stat, "lunID", castObj.lunID);
				memberToStr(4, stat, "lunDaID", castObj.lunDaID);
				memberToStr(8, stat, "lunDaAlias", castObj.lunDaAlias);
				memberToStr(8, stat, "lunDaManufacturer", castObj.lunDaManufacturer);
				memberToStr(8, stat, "lunDaModel", castObj.lunDaModel);
				memberToStr(8, stat, "lunDaSerialNumber", castObj.lunDaSerialNumber);
				memberToStr(4, stat, "lunName", castObj.lunName);
				memberToStr(4, stat, "lunPrimaryName", castObj.lunPrimaryName);
				memberToStr(8, stat, "lunProbeTime", castObj.lunProbeTime);
				memberToStr(8, stat, "lunOSType", castObj.lunOSType);
				memberToStr(8, stat, "lunWWN", castObj.lunWWN);
				memberToStr(4, stat, "lunDeviceId", castObj.lunDeviceId);
				memberToStr(8, stat, "lunDetectable", castObj.lunDetectable);
				memberToStr(8, stat, "lunMdisk_id", castObj.lunMdisk_id);
				memberToStr(8, stat, "lunHBAWWN", castObj.lunHBAWWN);
				memberToStr(8, stat, "lunWorkWWN", castObj.lunWorkWWN);
				memberToStr(8, stat, "lunSSHost", castObj.lunSSHost);
				memberToStr(4, stat, "lunAgentID", castObj.lunAgentID);
				memberToStr(8, stat, "lunAgentOSType", castObj.lunAgentOSType);
				memberToStr(4, stat, "lunDiskID", castObj.lunDiskID);
				memberToStr(8, stat, "lunDiskPath", castObj.lunDiskPath);
				memberToStr(8, stat, "lunDiskCapacity", castObj.lunDiskCapacity);
				memberToStr(8, stat, "lunDiskFreespace", castObj.lunDiskFreespace);
				if (castObj.lunNext != null)
					memberToStr(12, stat, "lunNext", castObj.lunNext, 0, 1);
				// lunLogicalDisk and lunGComputer go through memberToStrChain rather than
				// memberToStr, so their values are rendered as chains, unlike the single lunNext
				// link above.
				memberToStrChain(12, stat, "lunLogicalDisk", castObj.lunLogicalDisk);
				memberToStrChain(12, stat, "lunGComputer", castObj.lunGComputer);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmSanCommonRULun extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.San.common.RULun"};
		}


		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass an RULun; the cast throws for any other type.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((RULun) currentObj).rlNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof RULun) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				RULun castObj = (RULun) obj;
				memberToStr(8, stat, "tpc_server_id", castObj.tpc_server_id);
				memberToStr(8, stat, "display_tpc_server_id", castObj.display_tpc_server_id);
				memberToStr(8, stat, "tpc_subsystem_id", castObj.tpc_subsystem_id);
				memberToStr(8, stat, "lun_capacity", castObj.lun_capacity);
				memberToStr(8, stat, "usable_lun_capacity", castObj.usable_lun_capacity);
				memberToStr(8, stat, "datamgr_visible_lun_capacity", castObj.datamgr_visible_lun_capacity);
				memberToStr(8, stat, "formatted_capacity", castObj.formatted_capacity);
				memberToStr(8, stat, "ss_assigned_lun_capacity", castObj.ss_assigned_lun_capacity);
				memberToStr(8, stat, "lun_capacity_zos", castObj.lun_capacity_zos);
				memberToStr(8, stat, "number_of_luns", castObj.number_of_luns);
				memberToStr(8, stat, "storage_subsystem_name", castObj.storage_subsystem_name);
				memberToStr(8, stat, "subsystem_type", castObj.subsystem_type);
				memberToStr(8, stat, "storage_subsystem_count", castObj.storage_subsystem_count);
				memberToStr(8, stat, "osType", castObj.osType);
				memberToStr(8, stat, "backend_lun_capacity", castObj.backend_lun_capacity);
				// rlNext is the only reference field here; every other RULun member is written
				// with code 8.
				if (castObj.rlNext != null)
					memberToStr(12, stat, "rlNext", castObj.rlNext, 0, 1);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmSanCommonVDiskToVolume extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.San.common.VDiskToVolume"};
		}


		/**
		 * VDiskToVolume has no successor field, so chaining is disabled.
		 */
		public boolean allowsChaining(Object currentObj) { return false; }
		public Object nextObjectInChain(Object currentObj) { return null; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof VDiskToVolume) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				VDiskToVolume castObj = (VDiskToVolume) obj;
				memberToStr(8, stat, "vv_id", castObj.vv_id);
				memberToStr(4, stat, "vv_subsystemName", castObj.vv_subsystemName);
				memberToStr(8, stat, "vv_subsystemType", castObj.vv_subsystemType);
				memberToStr(4, stat, "vv_userDefinedName", castObj.vv_userDefinedName);
				memberToStr(4, stat, "vv_lunName", castObj.vv_lunName);
				memberToStr(8, stat, "vv_capacity", castObj.vv_capacity);
				memberToStr(8, stat, "mg_name", castObj.mg_name);
				memberToStr(8, stat, "md_name", castObj.md_name);
				memberToStr(8, stat, "md_capacity", castObj.md_capacity);
				memberToStr(8, stat, "md_freeSpace", castObj.md_freeSpace);
				memberToStr(4, stat, "bv_subsystemName", castObj.bv_subsystemName);
				memberToStr(8, stat, "bv_subsystemType", castObj.bv_subsystemType);
				memberToStr(8, stat, "bv_name", castObj.bv_name);
				memberToStr(8, stat, "bv_capacity", castObj.bv_capacity);
				// vd_copyId uses code 2, the same code the other converters give to their ID
				// fields, while vv_id keeps code 8.
				memberToStr(2, stat, "vd_copyId", castObj.vd_copyId);
				memberToStr(8, stat, "vd_isPrimaryCopy", castObj.vd_isPrimaryCopy);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmTStormCommonAccessLoad extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.TStorm.common.AccessLoad"};
		}


		public boolean allowsChaining(Object currentObj) { return true; }
		/**
		 * Callers must pass an AccessLoad; the cast throws for any other type.
		 */
		public Object nextObjectInChain(Object currentObj) { return ((AccessLoad) currentObj).alNext; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof AccessLoad) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				AccessLoad castObj = (AccessLoad) obj;
				memberToStr(2, stat, "tdFilesystemID", castObj.tdFilesystemID);
				memberToStr(4, stat, "tdStatisticID", castObj.tdStatisticID);
				memberToStr(8, stat, "tdType", castObj.tdType);
				memberToStr(8, stat, "tdScanTime", castObj.tdScanTime);
				memberToStr(8, stat, "tdAverageAge", castObj.tdAverageAge);
				memberToStr(8, stat, "tdAccumCount", castObj.tdAccumCount);
				memberToStr(8, stat, "tdHistType", castObj.tdHistType);
				memberToStr(8, stat, "alID1", castObj.alID1);
				memberToStr(8, stat, "alID2", castObj.alID2);
				memberToStr(8, stat, "alName1", castObj.alName1);
				memberToStr(8, stat, "alTotalCount", castObj.alTotalCount);
				memberToStr(8, stat, "alTotalSize", castObj.alTotalSize);
				// tdSizes and tdCounts use code 12 through the plain overload, not
				// memberToStrChain.
				memberToStr(12, stat, "tdSizes", castObj.tdSizes);
				memberToStr(12, stat, "tdCounts", castObj.tdCounts);
				// alNext is written after the two code-12 members, so it appears last before the
				// object is finalized.
				if (castObj.alNext != null)
					memberToStr(12, stat, "alNext", castObj.alNext, 0, 1);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmTStormCommonAgentScan extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.TStorm.common.AgentScan"};
		}


		/**
		 * AgentScan has no successor field of its own, so chaining is disabled even though its
		 * members below are written as chains.
		 */
		public boolean allowsChaining(Object currentObj) { return false; }
		public Object nextObjectInChain(Object currentObj) { return null; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof AgentScan) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				AgentScan castObj = (AgentScan) obj;
				memberToStr(4, stat, "asJobName", castObj.asJobName);
				// Each of these three members goes through memberToStrChain, so a list held in one
				// field is rendered through the chain walk.
				memberToStrChain(12, stat, "asFilesystems", castObj.asFilesystems);
				memberToStrChain(12, stat, "asDirectories", castObj.asDirectories);
				memberToStrChain(12, stat, "asStats", castObj.asStats);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}


	public static class CnvtsComTivoliItsrmTStormCommonAlertHeader extends Cnvts.CnvtsBase {

		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.TStorm.common.AlertHeader"};
		}


		/**
		 * AlertHeader has no successor field, so chaining is disabled.
		 */
		public boolean allowsChaining(Object currentObj) { return false; }
		public Object nextObjectInChain(Object currentObj) { return null; }

		public StringBuffer toStr(List traversedElements, Object obj, int parseDepth, int truncationLimit,
				Object[] mapKeys, Object[] excludedMapKeys, boolean breakLoops) {
			if (obj != null && obj instanceof AlertHeader) {
				Cnvts.PartialState stat = instantiatePartialState(obj, parseDepth, truncationLimit, traversedElements);
				AlertHeader castObj = (AlertHeader) obj;
				// The first six members match ScheduleHeader's leading fields in name, code and
				// order.
				memberToStr(8, stat, "creator", castObj.creator);
				memberToStr(2, stat, "ID", castObj.ID);
				memberToStr(8, stat, "enabled", castObj.enabled);
				memberToStr(8, stat, "lastModified", castObj.lastModified);
				memberToStr(8, stat, "lastModUser", castObj.lastModUser);
				memberToStr(8, stat, "productCode", castObj.productCode);
				memberToStr(8, stat, "allObjects", castObj.allObjects);
				memberToStr(8, stat, "allElements1", castObj.allElements1);
				memberToStr(8, stat, "allElements2", castObj.allElements2);
				memberToStr(8, stat, "perfDevType", castObj.perfDevType);
				memberToStrChain(12, stat, "alertElements", castObj.alertElements);
				memberToStrChain(12, stat, "alertGroups", castObj.alertGroups);
				memberToStrChain(12, stat, "alertElements2", castObj.alertElements2);
				memberToStrChain(12, stat, "alertGroups2", castObj.alertGroups2);
				memberToStrChain(12, stat, "alertElements3", castObj.alertElements3);
				memberToStrChain(12, stat, "alertGroups3", castObj.alertGroups3);
				memberToStrChain(12, stat, "alertClusters", castObj.alertClusters);
				// alert and paFilter use memberToStr while the surrounding code-12 fields use
				// memberToStrChain, so these two are rendered as single objects.
				memberToStr(12, stat, "alert", castObj.alert);
				memberToStrChain(12, stat, "paDevicesInAlertDef", castObj.paDevicesInAlertDef);
				memberToStr(12, stat, "paFilter", castObj.paFilter);
				return finalizeObjectProcessing(stat, obj, "[]", 1, false);
			} else
				return tsOnlyClassName(obj);
		}

	}

}
