package com.syrerio.itsrm.logging;

import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.San.server.guireq.RespTape;
import com.syrerio.itsrm.scheduler.DeviceJobComplete;
import com.syrerio.itsrm.scheduler.SchHistoryJobNode;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.server.guireq.AgentInfo;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertEmail;
import com.syrerio.itsrm.server.guireq.AlertLog;

import java.util.List;

/**
 * Nested converter classes that turn data server objects (storage space, tape, device job,
 * scheduler history, agent and alert records) into string form.
 */
public class CnvtsConvertersForDataServer {
	/**
	 * Converter for RespStorageSpace instances
	 */
	public static class CnvtsComTivoliItsrmSanServerGuireqRespStorageSpace extends Cnvts.CnvtsBase {
		/**
		 * The cast assumes the caller passes a RespStorageSpace. Any other type, null included,
		 * fails here because no instanceof check runs first. Returning rssNext lets a caller walk
		 * the linked records one by one.
		 */
		public Object nextObjectInChain(Object currentObj) {
			return ((RespStorageSpace) currentObj).rssNext;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			// A null or foreign object gets only the class-name form, so this converter never
			// throws for wrong input in toStr.
			if (obj==null || !(obj instanceof RespStorageSpace)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespStorageSpace castObj=(RespStorageSpace) obj;

			memberToStr(2,stat,"id",castObj.id);
			memberToStr(8,stat,"rssCreator",castObj.rssCreator);
			memberToStr(4,stat,"rssName",castObj.rssName);
			memberToStr(8,stat,"rssNumFSLV",castObj.rssNumFSLV);
			memberToStr(8,stat,"rssNumDisk",castObj.rssNumDisk);
			memberToStr(4,stat,"rssVolGroupName",castObj.rssVolGroupName);
			memberToStr(8,stat,"rssVolGroupType",castObj.rssVolGroupType);
			memberToStr(8,stat,"rssVGSpace",castObj.rssVGSpace);
			memberToStr(8,stat,"rssVGConsumedSpace",castObj.rssVGConsumedSpace);
			memberToStr(8,stat,"rssVGAvailableSpace",castObj.rssVGAvailableSpace);
			memberToStr(4,stat,"rssSubsystemID",castObj.rssSubsystemID);
			memberToStr(8,stat,"rssSubsystemSerialNumber",castObj.rssSubsystemSerialNumber);
			memberToStr(4,stat,"rssSubsystemName",castObj.rssSubsystemName);
			memberToStr(8,stat,"rssSubsystemType",castObj.rssSubsystemType);
			memberToStr(8,stat,"rssManufacturer",castObj.rssManufacturer);
			memberToStr(8,stat,"rssModel",castObj.rssModel);
			memberToStr(4,stat,"rssComputerID",castObj.rssComputerID);
			memberToStr(8,stat,"rssComputer",castObj.rssComputer);
			memberToStr(8,stat,"rssOSType",castObj.rssOSType);
			memberToStr(4,stat,"rssPhysicalVolumeID",castObj.rssPhysicalVolumeID);
			memberToStr(8,stat,"rssDiskPath",castObj.rssDiskPath);
			memberToStr(8,stat,"rssSerialNumber",castObj.rssSerialNumber);
			memberToStr(8,stat,"rssDiskSpace",castObj.rssDiskSpace);
			memberToStr(8,stat,"rssDiskConsumedSpace",castObj.rssDiskConsumedSpace);
			memberToStr(8,stat,"rssDiskAvailableSpace",castObj.rssDiskAvailableSpace);
			memberToStr(8,stat,"rssSizeOnDisk",castObj.rssSizeOnDisk);
			memberToStr(8,stat,"rssPrimaryDefects",castObj.rssPrimaryDefects);
			memberToStr(8,stat,"rssGrownDefects",castObj.rssGrownDefects);
			memberToStr(4,stat,"rssLogicalVolID",castObj.rssLogicalVolID);
			memberToStr(4,stat,"rssParentLogicalVolID",castObj.rssParentLogicalVolID);
			memberToStr(8,stat,"rssFSLVPath",castObj.rssFSLVPath);
			memberToStr(8,stat,"rssPathType",castObj.rssPathType);
			memberToStr(8,stat,"rssLVSpace",castObj.rssLVSpace);
			memberToStr(8,stat,"rssFSLVConsumedSpace",castObj.rssFSLVConsumedSpace);
			memberToStr(8,stat,"rssFSLVAvailableSpace",castObj.rssFSLVAvailableSpace);
			memberToStr(8,stat,"rssLVUnavailableSpace",castObj.rssLVUnavailableSpace);
			memberToStr(4,stat,"rssFilesystemID",castObj.rssFilesystemID);
			memberToStr(8,stat,"rssIsCorrelated",castObj.rssIsCorrelated);
			memberToStr(8,stat,"rssIsExternal",castObj.rssIsExternal);
			memberToStr(8,stat,"rssTotalRow",castObj.rssTotalRow);
			// The rssNext link is written only when it exists, so the last node of a chain gives
			// no empty rssNext entry. The trailing 0 and 1 arguments apply to this link alone, not
			// to the scalar fields.
			if (castObj.rssNext!=null) {
			memberToStr(12,stat,"rssNext",castObj.rssNext, 0, 1);
			}
			// Unlike rssNext, rssGroupList is passed even when null, so its handling of null is
			// left to memberToStr.
			memberToStr(12,stat,"rssGroupList",castObj.rssGroupList);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for RespTape instances
	 */
	public static class CnvtsComTivoliItsrmSanServerGuireqRespTape extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			// This string must match the fully qualified name of RespTape exactly, or the
			// converter is not associated with that type.
			return new String[] {"com.syrerio.itsrm.San.server.guireq.RespTape"};
		}

		/**
		 * The answer is true for every object, so callers may always try to follow reeNext from a
		 * RespTape.
		 */
		public boolean allowsChaining(Object currentObj) {
			return true;
		}

		public Object nextObjectInChain(Object currentObj) {
			// Like the other chained converters, this casts without checking, so callers must only
			// pass RespTape objects.
			return ((RespTape) currentObj).reeNext;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof RespTape)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			RespTape castObj=(RespTape) obj;

			memberToStr(2,stat,"reeLogicalDiskID",castObj.reeLogicalDiskID);
			memberToStr(8,stat,"reeTapeLibrary",castObj.reeTapeLibrary);
			memberToStr(8,stat,"reeDrives",castObj.reeDrives);
			memberToStr(8,stat,"reeSlots",castObj.reeSlots);
			memberToStr(8,stat,"reeSlotsOccupied",castObj.reeSlotsOccupied);
			memberToStr(8,stat,"reeCartridges",castObj.reeCartridges);
			memberToStr(8,stat,"reeMediaChangers",castObj.reeMediaChangers);
			memberToStr(8,stat,"reeIOPorts",castObj.reeIOPorts);
			memberToStr(8,stat,"reeFrames",castObj.reeFrames);
			// The next tape is written only when present, with the same extra arguments as every
			// other chain link in this file.
			if (castObj.reeNext!=null) {
			memberToStr(12,stat,"reeNext",castObj.reeNext, 0, 1);
			}
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for DeviceJobComplete instances
	 */
	public static class CnvtsComTivoliItsrmSchedulerDeviceJobComplete extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.scheduler.DeviceJobComplete"};
		}

		/**
		 * DeviceJobComplete has no link field here, so chaining is refused and nextObjectInChain
		 * below always gives null.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			// A null or mismatched object yields only the class name, the same as in every
			// converter in this file.
			if (obj==null || !(obj instanceof DeviceJobComplete)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			DeviceJobComplete castObj=(DeviceJobComplete) obj;

			// deviceJobID is the only member given level 2, as each converter here gives 2 to
			// exactly one member.
			memberToStr(2,stat,"deviceJobID",castObj.deviceJobID);
			memberToStr(8,stat,"status",castObj.status);
			memberToStr(8,stat,"nbrRuns",castObj.nbrRuns);
			memberToStr(8,stat,"nbrRunsComplete",castObj.nbrRunsComplete);
			memberToStr(8,stat,"finish_time",castObj.finish_time);
			memberToStr(4,stat,"dataScheduleID",castObj.dataScheduleID);
			memberToStr(4,stat,"dataScheduleRunID",castObj.dataScheduleRunID);
			memberToStr(4,stat,"highRunID",castObj.highRunID);
			memberToStr(4,stat,"deviceServerID",castObj.deviceServerID);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for SchHistoryJobNode instances
	 */
	public static class CnvtsComTivoliItsrmSchedulerSchHistoryJobNode extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.scheduler.SchHistoryJobNode"};
		}

		public boolean allowsChaining(Object currentObj) {
			return true;
		}

		public Object nextObjectInChain(Object currentObj) {
			// The cast needs a SchHistoryJobNode. Following next repeatedly walks the history job
			// list until it returns null.
			return ((SchHistoryJobNode) currentObj).next;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof SchHistoryJobNode)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SchHistoryJobNode castObj=(SchHistoryJobNode) obj;

			// Here jobNumber comes before the level-2 member computerID, so the level-2 member
			// need not be first in the calls.
			memberToStr(8,stat,"jobNumber",castObj.jobNumber);
			memberToStr(2,stat,"computerID",castObj.computerID);
			memberToStr(8,stat,"resourceType",castObj.resourceType);
			memberToStr(8,stat,"computer",castObj.computer);
			memberToStr(8,stat,"returnCode",castObj.returnCode);
			memberToStr(8,stat,"startTime",castObj.startTime);
			memberToStr(8,stat,"finishTime",castObj.finishTime);
			memberToStr(4,stat,"logFileName",castObj.logFileName);
			memberToStr(8,stat,"deviceRunNumber",castObj.deviceRunNumber);
			memberToStr(8,stat,"startTimeString",castObj.startTimeString);
			memberToStr(8,stat,"finishTimeString",castObj.finishTimeString);
			memberToStr(8,stat,"isClusterResourceGroup",castObj.isClusterResourceGroup);
			memberToStr(4,stat,"clusterResourceGroupID",castObj.clusterResourceGroupID);
			// The next node is written only when present, so a single node or the tail of the list
			// adds no next entry.
			if (castObj.next!=null) {
			memberToStr(12,stat,"next",castObj.next, 0, 1);
			}
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for SchHistoryRequestNode instances
	 */
	public static class CnvtsComTivoliItsrmSchedulerSchHistoryRequestNode extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.scheduler.SchHistoryRequestNode"};
		}

		/**
		 * Request nodes are never chained, even though chaining is allowed for job nodes in the
		 * same scheduler package.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof SchHistoryRequestNode)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			SchHistoryRequestNode castObj=(SchHistoryRequestNode) obj;

			memberToStr(8,stat,"queryType",castObj.queryType);
			// queryID is the level-2 member here, though queryType is handed over first.
			memberToStr(2,stat,"queryID",castObj.queryID);
			memberToStr(8,stat,"queryRunNumber",castObj.queryRunNumber);
			memberToStr(8,stat,"queryDeviceRunNumber",castObj.queryDeviceRunNumber);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for AgentInfo instances
	 */
	public static class CnvtsComTivoliItsrmServerGuireqAgentInfo extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.server.guireq.AgentInfo"};
		}

		/**
		 * AgentInfo is never chained, so only this one record is ever converted.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof AgentInfo)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			AgentInfo castObj=(AgentInfo) obj;

			memberToStr(2,stat,"computerID",castObj.computerID);
			memberToStr(8,stat,"listenerPort",castObj.listenerPort);
			memberToStr(8,stat,"connectionErrors",castObj.connectionErrors);
			memberToStr(8,stat,"consecutiveErrors",castObj.consecutiveErrors);
			memberToStr(8,stat,"state",castObj.state);
			memberToStr(8,stat,"hostAddress",castObj.hostAddress);
			memberToStr(8,stat,"timestamp",castObj.timestamp);
			memberToStr(8,stat,"upgradeRequired",castObj.upgradeRequired);
			// timezone alone uses level 12 among the AgentInfo members, the same level used for
			// the chain links and nested objects elsewhere.
			memberToStr(12,stat,"timezone",castObj.timezone);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for AlertDefinition instances
	 */
	public static class CnvtsComTivoliItsrmServerGuireqAlertDefinition extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.server.guireq.AlertDefinition"};
		}

		/**
		 * AlertDefinition is never chained. Its nested email definition is written as a member
		 * instead.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof AlertDefinition)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			AlertDefinition castObj=(AlertDefinition) obj;

			memberToStr(2,stat,"aldAlertID",castObj.aldAlertID);
			memberToStr(8,stat,"aldCreator",castObj.aldCreator);
			memberToStr(8,stat,"aldDescription",castObj.aldDescription);
			memberToStr(8,stat,"aldNotifyOnLogin",castObj.aldNotifyOnLogin);
			memberToStr(8,stat,"aldEnabled",castObj.aldEnabled);
			memberToStr(8,stat,"aldExported",castObj.aldExported);
			memberToStr(4,stat,"aldProductID",castObj.aldProductID);
			memberToStr(8,stat,"aldType",castObj.aldType);
			memberToStr(8,stat,"aldCondition",castObj.aldCondition);
			memberToStr(8,stat,"aldThresholdType",castObj.aldThresholdType);
			memberToStr(8,stat,"aldThresholdValue",castObj.aldThresholdValue);
			memberToStr(8,stat,"aldThresholdValue2",castObj.aldThresholdValue2);
			memberToStr(8,stat,"aldThresholdValue3",castObj.aldThresholdValue3);
			memberToStr(8,stat,"aldThresholdValue4",castObj.aldThresholdValue4);
			memberToStr(8,stat,"aldSnmpTrap",castObj.aldSnmpTrap);
			memberToStr(8,stat,"aldTecEvent",castObj.aldTecEvent);
			memberToStr(8,stat,"aldOsLog",castObj.aldOsLog);
			memberToStr(8,stat,"aldOsLogSeverity",castObj.aldOsLogSeverity);
			memberToStr(8,stat,"aldSyslogFacility",castObj.aldSyslogFacility);
			memberToStr(8,stat,"aldEmail",castObj.aldEmail);
			memberToStr(8,stat,"aldSALog",castObj.aldSALog);
			memberToStr(4,stat,"aldScriptComputerID",castObj.aldScriptComputerID);
			memberToStr(4,stat,"aldScriptName",castObj.aldScriptName);
			memberToStr(8,stat,"aldDbmsType",castObj.aldDbmsType);
			// aldEmailDef is passed at level 12 like the nested rssGroupList, and it is written
			// even when null.
			memberToStr(12,stat,"aldEmailDef",castObj.aldEmailDef);
			// productName is read as a static member of AlertDefinition, so every instance shows
			// the same value here, whatever obj holds.
			memberToStr(12,stat,"productName",AlertDefinition.productName);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for AlertEmail instances
	 */
	public static class CnvtsComTivoliItsrmServerGuireqAlertEmail extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.server.guireq.AlertEmail"};
		}

		/**
		 * AlertEmail is never chained, so nextObjectInChain always gives null.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			if (obj==null || !(obj instanceof AlertEmail)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			AlertEmail castObj=(AlertEmail) obj;

			// aleAlertID gets level 2, matching aldAlertID in AlertDefinition and alAlertID in
			// AlertLog.
			memberToStr(2,stat,"aleAlertID",castObj.aleAlertID);
			memberToStr(8,stat,"aleSubject",castObj.aleSubject);
			memberToStr(8,stat,"aleText",castObj.aleText);
			memberToStr(8,stat,"aleRecipients",castObj.aleRecipients);
			memberToStr(8,stat,"aleQuotaViolator",castObj.aleQuotaViolator);
			memberToStr(8,stat,"aleEmailTPCAdmin",castObj.aleEmailTPCAdmin);
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}

	/**
	 * Converter for AlertLog instances
	 */
	public static class CnvtsComTivoliItsrmServerGuireqAlertLog extends Cnvts.CnvtsBase {
		/**
		 * Gives an array containing the item's class path
		 * @return An array with the item's class path
		 */
		public String[] getAssociatedObjectTypes() {
			return new String[] {"com.syrerio.itsrm.server.guireq.AlertLog"};
		}

		/**
		 * AlertLog is never chained. Each entry is converted alone.
		 */
		public boolean allowsChaining(Object currentObj) {
			return false;
		}

		public Object nextObjectInChain(Object currentObj) {
			return null;
		}

		public StringBuffer toStr(List travers, Object obj, int detail, int trunc,
								  Object[] mapKeys, Object[] exclMapKeys, boolean wholeChain) {
			// A null or foreign object gets only the class name, so the cast below cannot fail.
			if (obj==null || !(obj instanceof AlertLog)) {
				return tsOnlyClassName(obj);
			}
			Cnvts.PartialState stat = instantiatePartialState(obj, detail, trunc, travers);
			AlertLog castObj=(AlertLog) obj;

			// Only alAlertID gets level 2. The other ID fields of this record use level 4.
			memberToStr(2,stat,"alAlertID",castObj.alAlertID);
			memberToStr(4,stat,"alAlertLogID",castObj.alAlertLogID);
			memberToStr(8,stat,"alNotifyUser",castObj.alNotifyUser);
			memberToStr(4,stat,"alProductID",castObj.alProductID);
			memberToStr(8,stat,"alDbmsType",castObj.alDbmsType);
			memberToStr(4,stat,"alComputerID",castObj.alComputerID);
			memberToStr(4,stat,"alResourceID",castObj.alResourceID);
			memberToStr(4,stat,"alParentID",castObj.alParentID);
			memberToStr(8,stat,"alResourceType",castObj.alResourceType);
			memberToStr(8,stat,"alAlertCondition",castObj.alAlertCondition);
			memberToStr(8,stat,"alThresholdType",castObj.alThresholdType);
			memberToStr(8,stat,"alThresholdValue",castObj.alThresholdValue);
			memberToStr(8,stat,"alViolatingValue",castObj.alViolatingValue);
			memberToStr(8,stat,"alPreviousValue",castObj.alPreviousValue);
			memberToStr(4,stat,"alViolatorID",castObj.alViolatorID);
			memberToStr(8,stat,"alViolatorType",castObj.alViolatorType);
			memberToStr(8,stat,"alFirstAlertTime",castObj.alFirstAlertTime);
			memberToStr(8,stat,"alLastAlertTime",castObj.alLastAlertTime);
			memberToStr(8,stat,"alAlertCount",castObj.alAlertCount);
			memberToStr(8,stat,"alState",castObj.alState);
			memberToStr(4,stat,"alScriptComputerID",castObj.alScriptComputerID);
			memberToStr(8,stat,"alScriptLogFile",castObj.alScriptLogFile);
			memberToStr(4,stat,"alScriptName",castObj.alScriptName);
			memberToStr(8,stat,"alMessage",castObj.alMessage);
			memberToStr(8,stat,"alJobLogFile",castObj.alJobLogFile);
			memberToStr(4,stat,"alResourceName",castObj.alResourceName);
			// Every converter here ends with the same call using "[]", 1 and false. These values
			// are the same for all the record types shown.
			return finalizeObjectProcessing(stat, obj, "[]", 1, false);
		}
	}
}
