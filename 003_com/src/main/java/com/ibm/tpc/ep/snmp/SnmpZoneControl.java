/*
 * Runs a list of zoning commands over SNMP against one switch and one VSAN, then reports the
 * outcome of each command. run() parses the semicolon-separated commands into parallel arrays and
 * loads the zoning data and the bit-list maps for the VSAN. It checks whether the enforced and
 * local databases match, then optionally opens a transaction and sends each command to a method
 * that builds a set PDU and refreshes the cached data after a successful send. Each method returns
 * an SnmpEpResult that is collected in arrSubResults. The run then commits or rolls back, or
 * distributes the configuration and checks again, and writes the results. Boolean fields set by
 * earlier steps decide what later steps do, so the order of calls in run() matters.
 */
package com.ibm.tpc.ep.snmp;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.control.fabric.SnmpOperations;
import com.ibm.srm.dc.common.snmp.SNMPSessionTPC;
import com.ibm.srm.dc.common.snmp.SNMPpduTPC;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.snmp.bean.Alias;
import com.ibm.tpc.ep.snmp.bean.Member;
import com.ibm.tpc.ep.snmp.bean.Vsan;
import com.ibm.tpc.ep.snmp.bean.ZSet;
import com.ibm.tpc.ep.snmp.bean.Zone;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.snmp.data.Gauge;
import com.syrerio.snmp.data.OctetString;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

/**
 * Keeps the command list, the zoning data read from the switch and the flags of one run in fields,
 * and reports each step as an SnmpEpResult.
 */
@SuppressWarnings("unchecked")
public class SnmpZoneControl extends SnmpEP {
	/**
	 * Holds the SNMP names for the key constants below; each value is used as the prefix of an
	 * SNMP variable name or as the column to read. It is loaded at the start of run() and must be
	 * set before any other method is called, since they all call mibs.getProperty.
	 */
	private Properties mibs;

	/**
	 * These constants are lookup keys into mibs, not SNMP identifiers themselves; the identifier
	 * sent is the property value found under each key.
	 */
	private static String ZONE_SETS = "zoneSetName";
	private static String ZONE_NAME = "zoneName";
	private static String ZONE_ALIAS_NAME = "zoneAliasName";
	private static String ZONE_MEMBER_ID = "zoneMemberID";
	private static String ZONE_SET_ROW_STATUS = "zoneSetRowStatus";
	private static String ZONE_ROW_STATUS = "zoneRowStatus";
	private static String MEMBER_ROW_STATUS = "zoneMemberRowStatus";
	private static String ZONE_ALIAS_ROW_STATUS = "zoneAliasRowStatus";
	private static String ZONE_SET_ZONE_LIST = "zoneSetZoneList";
	private static String ZONE_MEMBER_LIST = "zoneMemberList";
	private static String ZONE_ALIAS_MEMBER_LIST = "zoneAliasMemberList";
	private static String ZONE_MEMBER_FORMAT = "zoneMemberFormat";
	private static String ACTIVE_ZONE_SETS = "zoneEnforcedZoneSetName";
	private static String ZONESET_ACTIVATE = "zoneSetActivate";
	private static String ZONESET_DEACTIVATE = "zoneSetDeActivate";
	private static String ZONESET_ACTIVATE_ROW_STATUS = "zoneSetActivateRowStatus";
	private static String CZSE_OPERATION_MODE = "czseOperationMode";
	private static String CZSE_READ_FROM = "czseReadFrom";
	private static String CZSE_SESSION_CNTL = "czseSessionCntl";
	private static String ZONE_DB_ENFORCED_EQUALS_LOCAL = "zoneDbEnforcedEqualsLocal";
	private static String SNMP_ERR_DESCRIPTION = "cseSnmpErrorDescription";
	private static String ZONE_ZONESET_DISTRIBUTE_VSAN = "zoneZoneSetDistributeVsan";

	/**
	 * Created by initializeZoningData. Its zoning field holds the VSAN array and the per-VSAN
	 * zone, zoneset, member and alias lists that the lookups by name search, and the refresh
	 * methods fill those lists again after each change.
	 */
	private SnmpZonning snmpZonning = null;
	/**
	 * Taken from the vsan value of the first command only. currentVSAN is resolved from this name,
	 * and its index is the first index part of every variable name built here, so it must be
	 * resolved before any command runs.
	 */
	String currentVsanName = null;
	Vsan currentVSAN = null;
	/**
	 * Rebuilt by refreshZonesZoningData and looked up by the zoneset zone-list name plus "." +
	 * VSAN index + "." + zoneset index. Each value is a hex bit list of the zone indexes in that
	 * zoneset.
	 */
	private HashMap<String, String> zSetZonesMap = null;
	/**
	 * Rebuilt by refreshMembersZoningData and looked up by the zone member-list name plus "." +
	 * VSAN index + "." + zone index. Its bit list gives the member slots already used in that
	 * zone.
	 */
	private HashMap<String, String> zMemberZoneMap = null;
	/**
	 * Rebuilt by refreshAliassesZoningData and looked up by alias index in the same way as
	 * zMemberZoneMap, to find the free member slots of an alias.
	 */
	HashMap<String, String> zoneAliasListMap = null;

	/**
	 * Values written to row-status columns: rowStatusCreateAndGo when a row is created and
	 * rowStatusDelete when a zone, zoneset or member row is removed.
	 */
	private static final int rowStatusActive = 1;
	private static final int rowStatusCreateAndGo = 4;
	private static final int rowStatusDelete = 6;

	/**
	 * Gates every send made through doSessionSendSet; while it is false those sends are skipped
	 * and return null. checkVsanEnforcedDb sets it, and run() clears it before the second check.
	 */
	private boolean isVsanTheSameOrNotRequired = false;
	/**
	 * Set by checkIsEnhanced when the operation mode reads "2". It makes the command loop stop at
	 * the first failed command and turns off distribution and the probe flag in the output.
	 */
	private boolean isTransactionRequired = false;
	/**
	 * True only after startTransaction has written the read-from value. It decides between commit
	 * and rollback, and it blocks the unblock-and-retry in refreshZonesZoningData.
	 */
	private boolean isTransactionStarted = false;
	/**
	 * Limits doTransaction to one call of tryUnblockSwitch after a failed send, for the life of
	 * this object.
	 */
	private boolean isForceRollBackRetryied = false;
	/**
	 * Limits refreshZonesZoningData to one unblock-and-retry after a -7101 error.
	 */
	private boolean isForceUnblockFabric = false;
	/**
	 * Set by checkCommandFailed and never cleared; once set, commit sends the rollback value and
	 * run() rolls back instead of committing.
	 */
	private boolean isOperationFailed = false;
	/**
	 * Filled by checkValidOperations: valid counts successful command results and avoided counts
	 * no-op successes. isValidOperationsExecuted becomes true when valid minus avoided is above
	 * zero.
	 */
	private boolean isValidOperationsExecuted = false;
	private int numberOfValidOperations = 0;
	private int numberOfAvoidedOperations = 0;
	/**
	 * Set by doActivatingZoneSet and distributeZoneConfiguration; either one being true makes
	 * run() check the databases a second time.
	 */
	private boolean isActivateSuccesful = false;
	private boolean isDistributeSuccesful = false;

	/**
	 * tpcResult is the top-level result whose sub-results are the entries of arrSubResults, in the
	 * order the steps ran. Both are created again at the start of run().
	 */
	private SnmpEpResult tpcResult;
	private ArrayList<SnmpEpResult> arrSubResults;

	/**
	 * Describes one row for createOrEditEntity: the type selects the columns, index is the suffix
	 * such as ".10.5" (VSAN 10, row 5), and value is the current or requested name.
	 */
	private class SnmpEntity {
		SnmpType type;
		String index;
		String value;

		SnmpEntity(SnmpType type, String index, String value) {
			this.type = type;
			this.index = index;
			this.value = value;
		}
	}

	/**
	 * Selects which row-status and name columns createOrEditEntity writes.
	 */
	public enum SnmpType {
		ZONESET, ZONE, MEMBER, ALIAS
	};

	/* commandlist values */
	private String vsanTag = "vsan";
	/**
	 * Tags are compared case-insensitively with the tokens of each command. toOutput also uses
	 * several of them as labels in the printed results.
	 */
	private String commandTag = "command";
	private String fabricTag = "fabric";
	private String zoneNameTag = "zoneName";
	private String newZoneNameTag = "newZoneName";
	private String zoneSetNameTag = "zoneSetName";
	private String newZoneSetNameTag = "newZoneSetName";
	private String memberNameTag = "memberName";
	private String targetTypeTag = "targetType";
	private String memberIDTag = "memberID";
	private String memberTypeTag = "memberType";
	private String aliasNameTag = "aliasName";

	/**
	 * Parallel arrays with one slot per command, indexed by the command's position in zcCommands.
	 * A slot stays null when that command has no such tag.
	 */
	private String[] commandValues = null;
	private String[] fabricValues = null;
	private String[] zoneNameValues = null;
	private String[] newZoneNameValues = null;
	private String[] zoneSetNameValues = null;
	private String[] newZoneSetNameValues = null;
	private String[] memberValues = null;
	private String[] memberTypeValues = null;
	private String[] targetTypeValues = null;
	private String[] aliasValues = null;
	private String[] vsanValues = null;

	private static final String className = SnmpZoneControl.class.getName();

	/**
	 * Creates a row or renames an existing one by writing the name column of the chosen type at
	 * entity.index. It reads the whole name column, takes the current value at name + index, and
	 * compares it with newEntityName, or with entity.value when newEntityName is null. If they
	 * differ, it sends the new name. A create-and-go row status is added only when there is no
	 * current value, so a rename sends just the name. On success it refreshes the cached data for
	 * that type. The boolean comes from result.operationSucceeded(), and the result carries the
	 * details.
	 */
	private boolean createOrEditEntity(String vsanName, SnmpEpResult result, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpEntity entity, String newEntityName) throws IOException,
			EPHdlrRunException, Exception {
		String methodName = "createOrEditEntity()";
		cTraceLogger.entry(Level.INFO, className, methodName);
		String rowStatus = null;
		String name = null;
		String index = entity.index;
		String value = entity.value;
		SNMPpduTPC set = session.makePDU();
		set.setOperation(3);

		SNMPpduTPC rsp = null;

		switch (entity.type) {
		case ZONESET:
			rowStatus = (String) mibs.getProperty(ZONE_SET_ROW_STATUS);
			name = (String) mibs.getProperty(ZONE_SETS);
			break;
		case ZONE:
			rowStatus = (String) mibs.getProperty(ZONE_ROW_STATUS);
			name = (String) mibs.getProperty(ZONE_NAME);
			break;
		case MEMBER:
			rowStatus = (String) mibs.getProperty(MEMBER_ROW_STATUS);
			name = (String) mibs.getProperty(ZONE_MEMBER_ID);
			break;
		case ALIAS:
			rowStatus = (String) mibs.getProperty(ZONE_ALIAS_ROW_STATUS);
			name = (String) mibs.getProperty(ZONE_ALIAS_NAME);
			break;

		default:
			break;

		}

		String mibValue = null;
		// The whole column is read on every call; only the entry at name + index matters here.
		HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, name);
		if (null != resultHM && resultHM.size() > 0) {
			mibValue = resultHM.get(name + index);
		}

		// Example: renaming zone Z1 at ".10.5" to Z2 gives mibValue "Z1" and createOrEditValue
		// "Z2". They differ and mibValue is not null, so only the name varbind is sent. A null
		// createOrEditValue falls to the else branch and is reported as already existing.
		String createOrEditValue = newEntityName != null ? newEntityName : value;
		if (createOrEditValue != null && !createOrEditValue.equals(mibValue)) {

			// A missing current value means no row exists yet, so the row must be created in the
			// same PDU as its name.
			if (mibValue == null) {
				set.addVarBind(rowStatus + index, rowStatusCreateAndGo);
			}
			set.addVarBind(name + index, createOrEditValue);

			// Returns null without sending when the database check has not passed; that case goes
			// to the failure branch below.
			rsp = doSessionSendSet(vsanName, session, snmpUtil, set);

			if (rsp != null && rsp.getErrorStatus() == 0) {
				result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
				// refresh the cached zoning data
				if (entity.type == SnmpType.ZONE || entity.type == SnmpType.ZONESET) {
					refreshZonesZoningData(session, snmpUtil);
				} else if (entity.type == SnmpType.MEMBER) {
					refreshMembersZoningData(session, snmpUtil);
				} else if (entity.type == SnmpType.ALIAS) {
					refreshAliassesZoningData(session, snmpUtil);
				}
			} else {
				result.setRc(-1);
				// The switch's error-description column is read before the result is built, so its
				// text can be appended to the failure message.
				String errMsg = getSnmpErrorDetails(session, snmpUtil);
				if (rsp != null) {
					result.setSnmpErrorStatus(rsp.getErrorStatus());
					result.setReturnException(new Exception("Requested operation failed for "
							+ entity.type + " " + value + ". Error status: "
							+ rsp.getErrorStatusString() + errMsg));
					cTraceLogger.message(IRecordType.TYPE_ERROR, className, methodName,
							"Operation failed. Err status: " + rsp.getErrorStatus() + errMsg);
				} else {
					cTraceLogger.message(IRecordType.TYPE_ERROR, className, methodName,
							"Operation failed. Response null." + errMsg);
				}

			}
		} else {
			// The message uses the entity's original value even when a rename was asked for.
			String msg = entity.type + " already exists and have the same value "
					+ value;
			// rc 1 marks "nothing to do" rather than failure (-1). The result has no success
			// message, so checkCommandFailed still counts it as failed.
			result.setRc(1);
			result.setReturnException(new Exception(msg));
			cTraceLogger.message(IRecordType.TYPE_WARNING, className, methodName,
					msg);
		}

		cTraceLogger.exit(Level.INFO, className, methodName);
		return result.operationSucceeded();
	}

	/**
	 * Wrapper that calls doActivatingZoneSet in activate mode.
	 */
	private SnmpEpResult activateZoneSet(String zSetName, String vsanName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		return doActivatingZoneSet(zSetName, vsanName, session, snmpUtil, snmpZonning, true);
	}

	/**
	 * Adds a member to a zone or, when inZone is false, to an alias, by creating a member row in
	 * the next free slot. The target must already exist; otherwise ZONE_NOT_FOUND or
	 * ZONEALIAS_NOT_FOUND is set and nothing is sent. A member already in a zone gives a success
	 * result; a member already in an alias gives rc 1. The member-type string is mapped to the
	 * format value sent.
	 */
	private SnmpEpResult createZoneMemberSettingData(String vsanName, String zoneOrAliasName,
			String memberName, SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning, boolean inZone, String memberType) throws Exception {

		// These lists come from the cached zoning data for the current VSAN and are searched by
		// name below.
		List<Zone> zones = snmpZonning.zoning.vsan2Zone.get(currentVSAN);
		List<Alias> aliasses = snmpZonning.zoning.vsan2Alias.get(currentVSAN);
		List<Member> members = snmpZonning.zoning.vsan2Member.get(currentVSAN);

		String methodName = "createZoneMemberSettingData()";
		cTraceLogger.entry(Level.INFO, className, methodName);

		int vSanIndex = currentVSAN.getIndex();
		// The member name is passed through checkOctetString, and that checked form is used for
		// both the lookup and the value sent.
		String sMemberName = SNMPUtil.checkOctetString(memberName);

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.createZoneMemberSettingData.toString());
		result.setvSan(vsanName);

		if (inZone) {
			result.setZone(zoneOrAliasName);
		} else {
			result.setAlias(zoneOrAliasName);
		}
		result.setMember(sMemberName);
		Zone zone = null;
		Alias alias = null;
		if (inZone) {
			zone = SNMPUtil.getZoneByName(zoneOrAliasName, zones, vsanName, snmpZonning.zoning.vsans);
		} else {
			alias = SNMPUtil.getAliasByName(zoneOrAliasName, aliasses, vsanName, snmpZonning.zoning.vsans);
		}
		if (inZone && zone == null) {
			result.setRc(-1);
			result.setTPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, new String[] { zoneOrAliasName });
		} else if (!inZone && alias == null) {
			result.setRc(-1);
			result.setTPCMessage(FabricMsgConsts.ZONEALIAS_NOT_FOUND, new String[] { zoneOrAliasName });
		} else {
			// Defaults to 1. A parsed 11 becomes 1 and 12 becomes 2, and other numbers are sent
			// unchanged. For example "12" gives 2, "5" gives 5, and an unparseable value such as
			// "abc" leaves 1 after logging the error.
			int iMemberType = 1;
			try {
				iMemberType = Integer.parseInt(memberType);
				switch (iMemberType) {
				case 11:
					iMemberType = 1;
					break;
				case 12:
					iMemberType = 2;
					break;

				default:
					break;
				}
			} catch (NumberFormatException e) {
				cTraceLogger.message(IRecordType.TYPE_ERROR, className, methodName, "Failed to parse MemberType " + memberType + ". Err:" + e.getMessage());
			}
			SNMPpduTPC snmpPdu = session.makePDU();
			snmpPdu.setOperation(3);
			// The member may be null when the name is not in the cached member list; it is then
			// used only for the already-present test.
			Member member = SNMPUtil.getMemberByName(members, sMemberName, vsanName, snmpZonning.zoning.vsans);

			if (inZone) {
				int zoneIndex = zone.getZoneIndex();
				String zoneMemberListIndex = (String) mibs.getProperty(ZONE_MEMBER_LIST);
				String currentHex = zMemberZoneMap.get(zoneMemberListIndex + "." + vSanIndex + "." + zoneIndex);
				ArrayList<Integer> arrList = (ArrayList<Integer>) SNMPUtil.hexToBitList(currentHex);
				// Members are numbered from 1, so the next member slot is the lowest number whose
				// bit is not set. For example, members in slots 1 and 3 give slot 2. A missing bit
				// list gives slot 1.
				int membersCount = 1;
				while (arrList != null && arrList.contains(membersCount)) {
					membersCount++;
				}
				boolean memberAlreadyInZone = false;
				// The index is VSAN.target.zone.slot, with 1 as the target part for zones and 2
				// for aliases. For example VSAN 10, zone 5 and free slot 2 give ".10.1.5.2".
				String addIndex = "." + vSanIndex + "." + 1 + "." + zoneIndex + "." + membersCount;

				if (zone != null && zone.getMembers() != null && zone.getMembers().contains(member)) {
					memberAlreadyInZone = true;
				}
				if (!memberAlreadyInZone) {
					// Row status, format and ID go in one PDU, so the switch creates the member
					// row with all of its columns in a single request.
					snmpPdu.addVarBind((String) mibs.getProperty(MEMBER_ROW_STATUS) + addIndex, rowStatusCreateAndGo);
					snmpPdu.addVarBind((String) mibs.getProperty(ZONE_MEMBER_FORMAT) + addIndex, iMemberType);
					snmpPdu.addVarBind((String) mibs.getProperty(ZONE_MEMBER_ID) + addIndex, new OctetString(sMemberName));

					SNMPpduTPC rsp = null;

					rsp = doSessionSendSet(vsanName, session, snmpUtil, snmpPdu);

					if (rsp != null && rsp.getErrorStatus() == 0) {
						result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
						// refresh the cached zoning data
						refreshZonesZoningData(session, snmpUtil);
						refreshMembersZoningData(session, snmpUtil);
					} else {
						result.setRc(-1);
						// rsp is null when the send was skipped in doSessionSendSet or the switch
						// did not answer, and no error status is then available.
						if (rsp != null) {
							result.setSnmpErrorStatus(rsp.getErrorStatus());
						}
						result.setReturnException(new Exception("Operation failed. Error status: "
								+ (rsp != null ? rsp.getErrorStatus() : "response null") + getSnmpErrorDetails(session, snmpUtil)));
					}
				} else {
					// A member already in the zone counts as success with rc 0. This path does not
					// increase numberOfAvoidedOperations, unlike the same case in
					// addZoneMemberToZone.
					result.setRc(0);
					result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
					cTraceLogger.message(IRecordType.TYPE_WARNING, className, methodName, "Member: " + memberName + "  already in zone: " + zoneOrAliasName);
				}
			} else {
				// Alias branch: same slot search and row creation as for a zone, but using the
				// alias member-list bits and alias index.
				int aliasIndex = alias.getAliasIndex();
				String aliasMemberListIndex = (String) mibs.getProperty(ZONE_ALIAS_MEMBER_LIST);
				String currentHex = zoneAliasListMap.get(aliasMemberListIndex + "." + vSanIndex + "." + aliasIndex);
				ArrayList<Integer> arrList = (ArrayList<Integer>) SNMPUtil.hexToBitList(currentHex);
				int aliasCount = 1;
				while (arrList != null && arrList.contains(aliasCount)) {
					aliasCount++;
				}
				boolean memberAlreadyInAlias = false;
				// Example: VSAN 10, alias 3 and free slot 1 give ".10.2.3.1".
				String addIndex = "." + vSanIndex + "." + 2 + "." + aliasIndex + "." + aliasCount;

				if (alias != null && alias.getMembers() != null && alias.getMembers().contains(member)) {
					memberAlreadyInAlias = true;
				}
				if (!memberAlreadyInAlias) {
					snmpPdu.addVarBind((String) mibs.getProperty(MEMBER_ROW_STATUS) + addIndex, rowStatusCreateAndGo);
					snmpPdu.addVarBind((String) mibs.getProperty(ZONE_MEMBER_FORMAT) + addIndex, iMemberType);
					snmpPdu.addVarBind((String) mibs.getProperty(ZONE_MEMBER_ID) + addIndex, new OctetString(sMemberName));

					SNMPpduTPC rsp = doSessionSendSet(vsanName, session, snmpUtil, snmpPdu);

					if (rsp != null && rsp.getErrorStatus() == 0) {
						result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
						// refresh the cached zoning data
						refreshZonesZoningData(session, snmpUtil);
						refreshMembersZoningData(session, snmpUtil);
						refreshAliassesZoningData(session, snmpUtil);
					} else {
						result.setRc(-1);
						if (rsp != null) {
							result.setSnmpErrorStatus(rsp.getErrorStatus());
						}
						result.setReturnException(new Exception("Operation failed. Error status: "
								+ (rsp != null ? rsp.getErrorStatus() : "response null") + getSnmpErrorDetails(session, snmpUtil)));
					}
				} else {
					// Unlike the zone branch, a member already in the alias is reported with rc 1
					// and an exception and no success message.
					result.setRc(1);
					result.setReturnException(new Exception(memberName + " already exists in "
							+ zoneOrAliasName));
				}
			}

		}

		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;

	}

	/**
	 * Adds a known member to a zone, creating the zone first when it does not exist. The member
	 * must already be in the cached member list; otherwise ZONEMEMBER_NOT_FOUND is set. The
	 * member's own type is sent as the format. The new row goes into the lowest unused member slot
	 * of the zone. A member already in the zone is treated as success and counted as avoided.
	 */
	private SnmpEpResult addZoneMemberToZone(String vsanName, String zoneName, String memberName, SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {
		String methodName = "addZoneMemberToZone()";
		cTraceLogger.entry(Level.INFO, className, methodName);
		int vSanIndex = currentVSAN.getIndex();
		int zoneIndex = 0;
		String sMemberName = SNMPUtil.checkOctetString(memberName);

		List<Zone> zones = snmpZonning.zoning.vsan2Zone.get(currentVSAN);
		List<Member> members = snmpZonning.zoning.vsan2Member.get(currentVSAN);

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.addZoneMemberToZone.toString());
		result.setvSan(vsanName);
		result.setZone(zoneName);
		result.setMember(sMemberName);
		Zone zone = SNMPUtil.getZoneByName(zoneName, zones, vsanName, snmpZonning.zoning.vsans);

		if (zone == null) {
			if (zoneIndex == 0) {
				// The new zone takes the next free index that SNMPUtil picks from the cached zones
				// of this VSAN.
				zoneIndex = SNMPUtil.getNextZoneIndex(zones, vSanIndex);
			}
			SnmpEntity ent = new SnmpEntity(SnmpType.ZONE, "." + vSanIndex + "." + zoneIndex, zoneName);

			// A failed creation only logs; zone stays null, so the rest is skipped and the result
			// keeps the failure details set by createOrEditEntity.
			if (!(createOrEditEntity(vsanName, result, session, snmpUtil, ent, null))) {
				if (cTraceLogger != null && cTraceLogger.isLogging()) {
					cTraceLogger.message(IRecordType.TYPE_ERROR, className, methodName, "Zone " + zoneName + " does not exist and could not be created");
				}
			} else {
				// Looks the zone up again after createOrEditEntity has refreshed the zoning data,
				// to get its Zone object and index.
				zone = SNMPUtil.getZoneByName(zoneName, zones, vsanName, snmpZonning.zoning.vsans);
			}
		}
		if (zone != null) {
			zoneIndex = zone.getZoneIndex();
			SNMPpduTPC snmpPdu = session.makePDU();
			snmpPdu.setOperation(3);
			Member member = SNMPUtil.getMemberByName(members, sMemberName, vsanName, snmpZonning.zoning.vsans);
			if (member != null) {
				String zoneMemberListIndex = (String) mibs.getProperty(ZONE_MEMBER_LIST);
				// currentHex is the zone's entry in zMemberZoneMap. hexToBitList turns it into the
				// list of used slots that the loop below scans.
				String currentHex = zMemberZoneMap.get(zoneMemberListIndex + "." + vSanIndex + "." + zoneIndex);
				ArrayList<Integer> arrList = (ArrayList<Integer>) SNMPUtil.hexToBitList(currentHex);
				// Unlike createZoneMemberSettingData, there is no null guard here, so this needs a
				// bit list for the zone. The next slot is the lowest number whose bit is not set.
				int membersCount = 1;
				while (arrList.contains(membersCount)) {
					membersCount++;
				}
				boolean memberAlreadyInZone = false;
				String addIndex = "." + vSanIndex + "." + 1 + "." + zoneIndex + "." + membersCount;
				if (zone != null && zone.getMembers() != null && zone.getMembers().contains(member)) {
					memberAlreadyInZone = true;
				}

				if (!memberAlreadyInZone) {
					snmpPdu.addVarBind((String) mibs.getProperty(MEMBER_ROW_STATUS) + addIndex, rowStatusCreateAndGo);
					// The member's type string is parsed here, so a non-numeric type throws
					// NumberFormatException, which reaches the generic catch in run().
					snmpPdu.addVarBind((String) mibs.getProperty(ZONE_MEMBER_FORMAT) + addIndex, Integer.parseInt(member.getType()));
					snmpPdu.addVarBind((String) mibs.getProperty(ZONE_MEMBER_ID) + addIndex, new OctetString(sMemberName));

					SNMPpduTPC rsp = doSessionSendSet(vsanName, session, snmpUtil, snmpPdu);

					if (rsp != null && rsp.getErrorStatus() == 0) {
						result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
						// refresh the cached zoning data
						refreshZonesZoningData(session, snmpUtil);
						refreshMembersZoningData(session, snmpUtil);
					} else {
						result.setRc(-1);
						if (rsp != null) {
							result.setSnmpErrorStatus(rsp.getErrorStatus());
						}
						result.setReturnException(new Exception("Operation failed. Error status: "
								+ (rsp != null ? rsp.getErrorStatus() : "response null") + getSnmpErrorDetails(session, snmpUtil)));
					}
				} else {
					result.setRc(0);
					result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
					// Counted as avoided so that checkValidOperations does not treat this no-op as
					// a change that forces a zoneset to be activated again.
					numberOfAvoidedOperations++;
					cTraceLogger.message(IRecordType.TYPE_WARNING, className, methodName, "Member: " + memberName + "  already in zone: " + zoneName);
				}
			} else {
				result.setRc(-1);
				result.setTPCMessage(FabricMsgConsts.ZONEMEMBER_NOT_FOUND, new String[] { memberName });
			}
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;
	}

	/**
	 * Puts a zone into a zoneset by rewriting the zoneset's zone bit list, creating the zoneset or
	 * zone first when either is missing. The result of each creation is added to arrSubResults, so
	 * it appears in the output and in the count of valid operations. The write happens only while
	 * this result is still successful. The existing bits are read from zSetZonesMap, the zone
	 * index is added and sorted, and the list is written back as one octet string. A zone already
	 * in the set gives rc 1.
	 */
	private SnmpEpResult addZoneToZoneSet(String zoneName, String zSetName, String vsanName,
			SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		String methodName = "addZoneToZonseSet";
		cTraceLogger.entry(Level.INFO, className, methodName);
		List<Zone> zones = snmpZonning.zoning.vsan2Zone.get(currentVSAN);
		List<ZSet> zoneSets = snmpZonning.zoning.vsan2Zset.get(currentVSAN);

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.addZonetoZoneSet.toString());
		result.setvSan(vsanName);
		result.setZoneSet(zSetName);
		result.setZone(zoneName);

		if (zSetName != null && zoneName != null) {
			ZSet zSet = SNMPUtil.getZsetByName(zSetName, zoneSets, vsanName, snmpZonning.zoning.vsans);
			Zone zone = SNMPUtil.getZoneByName(zoneName, zones, vsanName, snmpZonning.zoning.vsans);
			int vSanIndex = currentVSAN.getIndex();
			if (zSet == null) {
				SnmpEpResult resultZoneSet = createZoneSet(vsanName, zSetName, session, snmpUtil, snmpZonning);
				if (resultZoneSet.operationSucceeded()) {
					zSet = SNMPUtil.getZsetByName(zSetName, zoneSets, vsanName, snmpZonning.zoning.vsans);
				} else {
					result.setRc(-1);
					result.setTPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, new String[] { zSetName });
					cTraceLogger.message(IRecordType.TYPE_WARNING, className, methodName, "Zoneset not found: " + zSetName);
				}
				// Added whether it succeeded or not, so the output shows the implicit creation.
				arrSubResults.add(resultZoneSet);
			}

			int zoneIndex = 0;
			if (zone == null) {
				// The index is taken before createZone runs, from the same cached list that
				// createOrEditZone uses to choose its index.
				zoneIndex = SNMPUtil.getNextZoneIndex(zones, vSanIndex);
				SnmpEpResult resultZone = createZone(vsanName, zoneName, session, snmpUtil, snmpZonning);
				if (resultZone.operationSucceeded()) {
					zone = SNMPUtil.getZoneByName(zoneName, zones, vsanName, snmpZonning.zoning.vsans);
				} else {
					result.setRc(-1);
					result.setTPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, new String[] { zoneName });
					cTraceLogger.message(IRecordType.TYPE_WARNING, className, methodName, "Zone " + zoneName + " could not be found and could not be created.");
				}
				arrSubResults.add(resultZone);
			} else {
				zoneIndex = zone.getZoneIndex();
			}

			// Reaches the write only if neither creation step set rc -1 on this result.
			if (result.operationSucceeded()) {
				SNMPpduTPC zSetPdu = session.makePDU();
				zSetPdu.setOperation(3);
				String zoneSetZoneListIndex = (String) mibs.getProperty(ZONE_SET_ZONE_LIST);
				String currentHex = zSetZonesMap.get(zoneSetZoneListIndex + "." + vSanIndex + "." + zSet.getzSetIndex());

				ArrayList<Integer> arrList = (ArrayList<Integer>) SNMPUtil.hexToBitList(currentHex);

				// Example: existing bits [1, 3] and zone index 2 give [1, 2, 3], which
				// bitListToHex turns back into the hex string that is sent.
				if (!(arrList.contains(new Integer(zoneIndex)))) {
					arrList.add(zoneIndex);
					Collections.sort(arrList);

					String strBitList = SNMPUtil.bitListToHex(arrList);

					zSetPdu.addVarBind(zoneSetZoneListIndex + "." + vSanIndex + "." + zSet.getzSetIndex(), new OctetString(strBitList));

					SNMPpduTPC rsp = doSessionSendSet(vsanName, session, snmpUtil, zSetPdu);

					if (rsp != null && rsp.getErrorStatus() == 0) {
						result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
						// refresh the cached zoning data
						refreshZonesZoningData(session, snmpUtil);
					} else {
						result.setRc(-1);
						if (rsp != null) {
							result.setSnmpErrorStatus(rsp.getErrorStatus());
						}
						result.setReturnException(new Exception("Operation failed. Error status: "
								+ (rsp != null ? rsp.getErrorStatus() : "response null") + getSnmpErrorDetails(session, snmpUtil)));
					}
				} else {
					result.setRc(1);
					result.setReturnException(new Exception(zoneName + " already exists in zoneset "
							+ zSetName));
				}
			}
		} else {
			// A null name leaves nothing to look up; rc -1 with the not-found message for
			// whichever name is missing.
			result.setRc(-1);
			if (zSetName == null) {
				result.setTPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, new String[] { zSetName, vsanName });
			} else {
				result.setTPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, new String[] { zoneName, vsanName });
			}
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;
	}

	/**
	 * Reads the operation mode column and takes the entry for the current VSAN index. The value
	 * "2" marks the VSAN as needing a transaction. The success message is set whenever the column
	 * read returned any entries, even if this VSAN had none.
	 */
	private SnmpEpResult checkIsEnhanced(String vsanName, SNMPSessionTPC session, SNMPUtil snmpUtil,
			SnmpZonning snmpZonning) throws Exception {
		SnmpEpResult result = new SnmpEpResult();
		result.setOperation("checkIsEnhanced");
		int vSanIndex = currentVSAN.getIndex();

		String mibName = (String) mibs.getProperty(CZSE_OPERATION_MODE);
		String mibValue = null;
		HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mibName);
		if (null != resultHM && resultHM.size() > 0) {
			mibValue = resultHM.get(mibName + "." + vSanIndex);
			result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
		}
		if ("2".equals(mibValue)) {
			isTransactionRequired = true;
		}
		return result;
	}

	/**
	 * Decides whether commands may be sent, by setting isVsanTheSameOrNotRequired. Before the
	 * commands run, the database check is needed only when activateZoneSet is requested and
	 * createZoneSet is not. With checkAfterOperations it is always done. The check reads the
	 * enforced-equals-local column for the VSAN: "1" or "true" passes, any other value gives rc 1,
	 * and no value gives rc -1. For example, commands [createZone, activateZoneSet] need the
	 * check, while [createZoneSet, activateZoneSet] skip it.
	 */
	private SnmpEpResult checkVsanEnforcedDb(String vsanName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning, boolean checkAfterOperations) throws Exception {
		String methodName = "checkVsanEnforcedDb";
		cTraceLogger.entry(Level.INFO, className, methodName);
		/** we check if at least one command is activateZoneset, case in which we need to check if vsan enforced == local
		 * Otherwise we don't need to make this check **/
		boolean zonesetActivationRequested = false;
		if (commandValues != null) {
			for (int izcIndex = 0; izcIndex < commandValues.length; izcIndex++) {
				if (SnmpOperations.activateZoneSet.toString().equalsIgnoreCase(commandValues[izcIndex])) {
					zonesetActivationRequested = true;
					break;
				}
			}
			/** if a createZoneSet command is also present anywhere in the list, the check is skipped **/
			if (zonesetActivationRequested) {
				for (int izcIndex = 0; izcIndex < commandValues.length; izcIndex++) {
					if (SnmpOperations.createZoneSet.toString().equalsIgnoreCase(commandValues[izcIndex])) {
						zonesetActivationRequested = false;
						break;
					}
				}
			}
		}

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.checkVsanEnforcedDb.toString());
		result.setvSan(vsanName);
		// Without a requested activation the switch is not queried and sends are allowed at once.
		if (!zonesetActivationRequested && !checkAfterOperations) {
			isVsanTheSameOrNotRequired = true;
			result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
			if (cTraceLogger != null && cTraceLogger.isLogging()) {
				cTraceLogger.message(IRecordType.TYPE_INFO, className, methodName, "Check zoneDbEnforcedEqualsLocal is not required. No  zoneset activation is requested");
			}
		} else {
			int vSanIndex = currentVSAN.getIndex();

			String mibName = (String) mibs.getProperty(ZONE_DB_ENFORCED_EQUALS_LOCAL);
			String mibValue = null;
			HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mibName);
			if (null != resultHM && resultHM.size() > 0) {
				mibValue = resultHM.get(mibName + "." + vSanIndex);
			}
			// Both failure branches leave the flag false. Before the commands this makes run()
			// throw -7022; after them it makes run() add a failure result.
			if (mibValue != null) {
				if ("1".equalsIgnoreCase(mibValue) || "true".equalsIgnoreCase(mibValue)) {
					isVsanTheSameOrNotRequired = true;
					result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
				} else {
					result.setRc(1);
					result.setReturnException(new Exception(
							"Operation aborted. Enforced database is not the same as the local database on this VSAN: "
									+ vsanName));
					if (cTraceLogger != null && cTraceLogger.isLogging()) {
						cTraceLogger.message(IRecordType.TYPE_ERROR, className, methodName,
								"Check zoneDbEnforcedEqualsLoca: the enforced database is the same as the local database on this VSAN. Mibvalue: " + mibValue);
					}
				}
			} else {
				result.setRc(-1);
				result.setReturnException((new Exception("Failed to check vsan enforced for vsan: " + vsanName)));
			}
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;
	}

	/**
	 * Takes a zone out of a zoneset by clearing the zone's bit in the zoneset zone list and
	 * writing the list back. The zoneset and zone must both exist in the cached data, and the zone
	 * must be in the set; otherwise rc -1 or 1 is set and nothing is sent. The lookups use the
	 * field currentVsanName, which run() also passes as vsanName.
	 */
	private SnmpEpResult removeZoneFromZoneSet(String zoneName, String zSetName, String vsanName,
			SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {
		String methodName = "addZoneToZonseSet";
		cTraceLogger.entry(Level.INFO, className, methodName);
		List<Zone> zones = snmpZonning.zoning.vsan2Zone.get(currentVSAN);
		List<ZSet> zoneSets = snmpZonning.zoning.vsan2Zset.get(currentVSAN);

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.removeZoneFromZoneSet.toString());
		result.setvSan(vsanName);
		result.setZoneSet(zSetName);
		result.setZone(zoneName);

		int zoneIndex = 0;
		if (zSetName != null && zoneName != null) {

			ZSet zSet = SNMPUtil.getZsetByName(zSetName, zoneSets, currentVsanName, snmpZonning.zoning.vsans);
			Zone zone = SNMPUtil.getZoneByName(zoneName, zones, currentVsanName, snmpZonning.zoning.vsans);
			int vSanIndex = currentVSAN.getIndex();

			if (zSet == null) {
				result.setRc(-1);
				result.setTPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, new String[] { zSetName });
			} else if (zSet != null && zone == null) {
				result.setRc(-1);
				result.setTPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, new String[] { zoneName });
			}

			else if (zSet != null && zone != null) {
				SNMPpduTPC zSetPdu = session.makePDU();
				zSetPdu.setOperation(3);
				String zoneSetZoneListIndex = (String) mibs.getProperty(ZONE_SET_ZONE_LIST);
				zoneIndex = zone.getZoneIndex();
				String currentHex = zSetZonesMap.get(zoneSetZoneListIndex + "." + vSanIndex + "." + zSet.getzSetIndex());

				ArrayList<Integer> arrList = (ArrayList<Integer>) SNMPUtil.hexToBitList(currentHex);

				// Example: bits [1, 2, 3] and zone index 2 give [1, 3].
				if (arrList.contains(new Integer(zoneIndex))) {
					// The Integer object makes remove() delete by value; remove with an int
					// argument would delete the entry at that position instead.
					arrList.remove(new Integer(zoneIndex));
					Collections.sort(arrList);

					String strBitList = SNMPUtil.bitListToHex(arrList);

					zSetPdu.addVarBind(zoneSetZoneListIndex + "." + vSanIndex + "." + zSet.getzSetIndex(), new OctetString(strBitList));
					SNMPpduTPC rsp = doSessionSendSet(vsanName, session, snmpUtil, zSetPdu);
					if (rsp != null && rsp.getErrorStatus() == 0) {
						result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
						// refresh the cached zoning data
						refreshZonesZoningData(session, snmpUtil);
					} else {
						result.setRc(-1);
						if (rsp != null) {
							result.setSnmpErrorStatus(rsp.getErrorStatus());
						}
						result.setReturnException(new Exception("Operation failed. Error status: " + (rsp != null ? rsp.getErrorStatus() : "response null") + getSnmpErrorDetails(session, snmpUtil)));
					}
				} else {
					result.setRc(1);
					result.setReturnException(new Exception(zoneName + " does not exist in:" + zSetName));
				}
			}
		} else {
			result.setRc(1);
			result.setTPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, new String[] { zSetName, vsanName });
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;

	}

	/**
	 * Wrapper that calls createOrEditZone in create mode with no new name.
	 */
	private SnmpEpResult createZone(String vsanName, String zoneName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		return createOrEditZone(vsanName, zoneName, session, snmpUtil, snmpZonning, true, null);
	}

	/**
	 * Creates a zone that does not exist, or renames one that does, both through
	 * createOrEditEntity. A rename keeps the zone's index and sends newZoneName; a create uses the
	 * next free zone index. Asking to create an existing zone, or to rename a missing one, gives
	 * rc 1 and sends nothing.
	 */
	private SnmpEpResult createOrEditZone(String vsanName, String zoneName,
			SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning, boolean isCreate, String newZoneName) throws Exception {

		String methodName = "createOrEditZone";
		cTraceLogger.entry(Level.INFO, className, methodName);
		List<Zone> zones = snmpZonning.zoning.vsan2Zone.get(currentVSAN);

		int vSanIndex = currentVSAN.getIndex();
		Zone zone = SNMPUtil.getZoneByName(zoneName, zones, vsanName, snmpZonning.zoning.vsans);
		int zoneIndex = 0;
		if (zone != null) {
			zoneIndex = zone.getZoneIndex();
		}
		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(isCreate ? SnmpOperations.createZone.toString() : SnmpOperations.renameZone.toString());
		result.setvSan(vsanName);
		result.setZone(zoneName);

		// Create needs the zone absent and rename needs it present. zoneIndex is still 0 here only
		// for a create.
		if ((isCreate && zone == null) || (!isCreate && zone != null)) {
			if (zoneIndex == 0) {
				zoneIndex = SNMPUtil.getNextZoneIndex(zones, vSanIndex);
			}
			// For a rename the entity value is the old name, so the already-exists test in
			// createOrEditEntity compares the switch's value with newZoneName.
			SnmpEntity ent = new SnmpEntity(SnmpType.ZONE, "." + vSanIndex + "." + zoneIndex, zoneName);

			if (!(createOrEditEntity(vsanName, result, session, snmpUtil, ent, newZoneName))) {
				if (cTraceLogger != null && cTraceLogger.isLogging()) {
					cTraceLogger.message(IRecordType.TYPE_ERROR, className, methodName,
							"Zone could not be created");
				}
			}
		} else {
			// A rename of a missing zone gets the not-found message; a duplicate create gets an
			// exception instead. Both leave no success message, so checkCommandFailed counts them
			// as failed.
			result.setRc(1);
			if (!isCreate) {
				result.setTPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, new String[] { zoneName });
			} else {
				result.setReturnException(new Exception(zoneName + " already exists in vsan "
						+ vsanName));
			}
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;
	}

	private SnmpEpResult createZoneSet(String vsanName, String zSetName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		return createOrEditZoneset(vsanName, zSetName, session, snmpUtil, snmpZonning, true, null);

	}

	/**
	 * Creates a zoneset in the next free zoneset index, or renames an existing one in place,
	 * through createOrEditEntity. Asking to create an existing zoneset, or to rename a missing
	 * one, gives rc 1 and sends nothing. After a successful write the zone data is refreshed again
	 * here, on top of the refresh createOrEditEntity already does for zonesets.
	 */
	private SnmpEpResult createOrEditZoneset(String vsanName, String zSetName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning, boolean isCreate, String newZoneSetName) throws IOException, Exception {
		String methodName = "createOrEditZoneset()";
		cTraceLogger.entry(Level.INFO, className, methodName);

		List<ZSet> zoneSets = snmpZonning.zoning.vsan2Zset.get(currentVSAN);

		int vSanIndex = currentVSAN.getIndex();
		int zoneSetIndex = 0;
		SnmpEpResult result = new SnmpEpResult();

		result.setOperation(isCreate ? SnmpOperations.createZoneSet.toString() : SnmpOperations.renameZoneset.toString());
		result.setvSan(vsanName);
		result.setZoneSet(zSetName);

		ZSet zSet = SNMPUtil.getZsetByName(zSetName, zoneSets, vsanName, snmpZonning.zoning.vsans);

		if ((isCreate && zSet == null) || (!isCreate && zSet != null)) {
			if (!isCreate) {
				zoneSetIndex = zSet.getzSetIndex();
			} else {
				// SNMPUtil picks the next index from the cached zonesets of this VSAN, so this
				// depends on the zoning data being current.
				zoneSetIndex = SNMPUtil.getNextZoneSetIndex(zoneSets, vSanIndex);
			}
			SnmpEntity ent = new SnmpEntity(SnmpType.ZONESET, "." + vSanIndex + "." + zoneSetIndex, zSetName);

			if (!(createOrEditEntity(vsanName, result, session, snmpUtil, ent, newZoneSetName))) {
				cTraceLogger.message(IRecordType.TYPE_ERROR, className, methodName, "Zoneset " + zSetName + " could not be " + (isCreate ? "created" : "edited"));
			} else {
				// refresh the cached zoning data
				refreshZonesZoningData(session, snmpUtil);
			}
		} else {
			result.setRc(1);
			if (!isCreate) {
				result.setTPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, new String[] { zSetName });
			} else {
				result.setReturnException(new Exception(zSetName + " already exists in vsan " + vsanName));
			}
		}
		cTraceLogger.exit(Level.INFO, className, methodName);

		return result;
	}

	/**
	 * Wrapper that calls doActivatingZoneSet in deactivate mode.
	 */
	private SnmpEpResult deActivateZoneSet(String zSetName, String vsanName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		return doActivatingZoneSet(zSetName, vsanName, session, snmpUtil, snmpZonning, false);

	}

	/**
	 * Deletes a zoneset by writing rowStatusDelete to its row-status entry. The index comes from
	 * the zoneset's own VSAN and zoneset indexes. A zoneset not in the cached data gives rc -1 and
	 * nothing is sent.
	 */
	private SnmpEpResult deleteZoneset(String vsanName, String zSetName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws IOException, Exception {
		String methodName = "deleteZonseset";
		cTraceLogger.entry(Level.INFO, className, methodName);
		List<ZSet> zoneSets = snmpZonning.zoning.vsan2Zset.get(currentVSAN);
		ZSet zSet = SNMPUtil.getZsetByName(zSetName, zoneSets, vsanName, snmpZonning.zoning.vsans);

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.deleteZoneSet.toString());
		result.setvSan(vsanName);
		result.setZoneSet(zSetName);

		if (zSet != null) {
			SNMPpduTPC zSetPdu = session.makePDU();
			zSetPdu.setOperation(3);

			String strAction = (String) mibs.getProperty(ZONE_SET_ROW_STATUS);

			zSetPdu.addVarBind(strAction + "." + zSet.getvSanIndex() + "." + zSet.getzSetIndex(), rowStatusDelete);

			SNMPpduTPC rsp = doSessionSendSet(vsanName, session, snmpUtil, zSetPdu);

			if (rsp != null && rsp.getErrorStatus() == 0) {
				result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
				// refresh the cached zoning data
				refreshZonesZoningData(session, snmpUtil);
			} else {
				result.setRc(-1);
				result.setReturnException(new Exception("Fail to delete zoneset: " + zSetName
						+ ". Error status: " + (rsp != null ? rsp.getErrorStatus() : "response null") + getSnmpErrorDetails(session, snmpUtil)));
			}
		} else {
			result.setRc(-1);
			result.setTPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, new String[] { zSetName });
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;
	}

	/**
	 * Same operation as removeZoneMemberFromZone, kept under the name of the deleteZoneMember
	 * command.
	 */
	private SnmpEpResult deleteZoneMember(String vsanName, String zoneName, String memberName, SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {
		return removeZoneMemberFromZone(vsanName, zoneName, memberName, session, snmpUtil, snmpZonning);
	}

	/**
	 * Deletes a zone row and, when a zoneset name is given and that zoneset lists the zone, also
	 * clears the zone's bit in the zoneset. Both varbinds go in one PDU, so the switch gets the
	 * row deletion and the zoneset update in one request. The zoneset part is skipped quietly when
	 * the zoneset is not found or does not contain the zone.
	 */
	private SnmpEpResult deleteZone(String zoneName, String zSetName, String vsanName,
			SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws IOException, Exception {
		String methodName = "deleteZone()";
		cTraceLogger.entry(Level.INFO, className, methodName);
		List<ZSet> zoneSets = snmpZonning.zoning.vsan2Zset.get(currentVSAN);
		List<Zone> zones = snmpZonning.zoning.vsan2Zone.get(currentVSAN);
		Zone zone = SNMPUtil.getZoneByName(zoneName, zones, vsanName, snmpZonning.zoning.vsans);

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.deleteZone.toString());
		result.setvSan(vsanName);
		result.setZoneSet(zSetName);
		result.setZone(zoneName);

		if (zone != null) {
			SNMPpduTPC zSetPdu = session.makePDU();
			zSetPdu.setOperation(3);
			zSetPdu.addVarBind(
					(String) mibs.getProperty(ZONE_ROW_STATUS) + "." + zone.getVsanIndex() + "." + zone.getZoneIndex(),
					rowStatusDelete);
			if (zSetName != null) {
				ZSet zSet = SNMPUtil.getZsetByName(zSetName, zoneSets, vsanName, snmpZonning.zoning.vsans);
				if (zSet != null) {
					String currentHex = zSetZonesMap.get(
							(String) mibs.getProperty(ZONE_SET_ZONE_LIST) + "." + zone.getVsanIndex() + "."
									+ zSet.getzSetIndex());
					int zoneIndex = zone.getZoneIndex();

					ArrayList<Integer> arrList = (ArrayList<Integer>) SNMPUtil.hexToBitList(currentHex);

					if (arrList.contains(new Integer(zoneIndex))) {
						// Removes by value through the Integer object. Example: [2, 5, 7] without
						// 5 gives [2, 7]; the list is not sorted again here because removal keeps
						// the order.
						arrList.remove(new Integer(zoneIndex));

						String strBitList = SNMPUtil.bitListToHex(arrList);

						zSetPdu.addVarBind((String) mibs.getProperty(ZONE_SET_ZONE_LIST) + "."
								+ zSet.getvSanIndex() + "." + zSet.getzSetIndex(), new OctetString(
										strBitList));
					}

				}
			}
			SNMPpduTPC rsp = doSessionSendSet(vsanName, session, snmpUtil, zSetPdu);
			if (rsp != null && rsp.getErrorStatus() == 0) {
				result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
				// refresh the cached zoning data
				refreshZonesZoningData(session, snmpUtil);
			} else {
				result.setRc(-1);
				if (rsp != null) {
					result.setSnmpErrorStatus(rsp.getErrorStatus());
				}
				result.setReturnException(new Exception("Failed to delete zone: " + zSetName
						+ ". Error status: " + (rsp != null ? rsp.getErrorStatus() : "response null") + getSnmpErrorDetails(session, snmpUtil)));
			}
		} else {
			result.setRc(-1);
			result.setTPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, new String[] { zoneName });
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;
	}

	private SnmpEpResult renameZone(String vsanName, String zoneName, SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning, String newZoneName) throws Exception {
		return createOrEditZone(vsanName, zoneName, session, snmpUtil, snmpZonning, false, newZoneName);
	}

	private SnmpEpResult renameZoneset(String vsanName, String zSetName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning, String newZoneSetName) throws IOException, Exception {

		return createOrEditZoneset(vsanName, zSetName, session, snmpUtil, snmpZonning, false, newZoneSetName);
	}

	/**
	 * Removes a member row from a zone by writing rowStatusDelete. The slot comes from
	 * SNMPUtil.getLastNumber applied to the member's UID. The member must be in the cached member
	 * list and in the zone's member list; otherwise rc -1 or rc 1 is set and nothing is sent. Only
	 * zone data is refreshed after success.
	 */
	private SnmpEpResult removeZoneMemberFromZone(String vsanName, String zoneName, String memberName, SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning)
			throws Exception {

		String methodName = "removeZoneMemberFromZone()";
		cTraceLogger.entry(Level.INFO, className, methodName);

		List<Zone> zones = snmpZonning.zoning.vsan2Zone.get(currentVSAN);
		List<Member> members = snmpZonning.zoning.vsan2Member.get(currentVSAN);
		int vSanIndex = currentVSAN.getIndex();
		int zoneIndex = 0;
		String sMemberName = SNMPUtil.checkOctetString(memberName);

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.removeZoneMemberFromZone.toString());
		result.setvSan(vsanName);
		result.setZone(zoneName);
		result.setMember(sMemberName);
		Zone zone = SNMPUtil.getZoneByName(zoneName, zones, vsanName, snmpZonning.zoning.vsans);
		if (zone != null) {
			zoneIndex = zone.getZoneIndex();
			SNMPpduTPC snmpPdu = session.makePDU();
			snmpPdu.setOperation(3);
			Member member = SNMPUtil.getMemberByName(members, sMemberName, vsanName, snmpZonning.zoning.vsans);
			if (member != null) {
				int memberIndex = SNMPUtil.getLastNumber(member.getUID());
				boolean memberAlreadyInZone = false;
				// Same VSAN.1.zone.slot layout used when member rows are created; for example VSAN
				// 10, zone 5, slot 3 gives ".10.1.5.3".
				String addIndex = "." + vSanIndex + "." + 1 + "." + zoneIndex + "." + memberIndex;

				if (zone != null && zone.getMembers() != null && zone.getMembers().contains(member)) {
					memberAlreadyInZone = true;
				}

				if (memberAlreadyInZone) {
					snmpPdu.addVarBind((String) mibs.getProperty(MEMBER_ROW_STATUS) + addIndex,
							rowStatusDelete);

					SNMPpduTPC rsp = doSessionSendSet(vsanName, session, snmpUtil, snmpPdu);

					if (rsp != null && rsp.getErrorStatus() == 0) {
						result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
						refreshZonesZoningData(session, snmpUtil);
					} else {
						result.setRc(-1);
						if (rsp != null) {
							result.setSnmpErrorStatus(rsp.getErrorStatus());
						}
						result.setReturnException(new Exception("Operation failed. Error status: "
								+ (rsp != null ? rsp.getErrorStatus() : "response null") + getSnmpErrorDetails(session, snmpUtil)));
					}
				} else {
					result.setRc(1);
					result.setReturnException(new Exception(memberName + " does not exist in:"
							+ zoneName));
				}

			} else {
				result.setRc(-1);
				result.setTPCMessage(FabricMsgConsts.ZONEMEMBER_NOT_FOUND, new String[] {
						memberName });
			}
		} else {
			// The rc is left unchanged here, but the not-found message still makes
			// checkCommandFailed treat the result as failed.
			result.setTPCMessage(FabricMsgConsts.ZONE_NOT_FOUND, new String[] { zoneName });
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;
	}

	/**
	 * Opens a transaction on the switch when checkIsEnhanced said one is needed; otherwise it
	 * returns a result with no message. It reads the read-from scalar at ".0". Any value other
	 * than "2", including no value, leads to writing 2 and marking the transaction started. A
	 * value of "2" is reported as another transaction in progress. The write uses session.send
	 * directly, so it does not depend on the database-check flag.
	 */
	private SnmpEpResult startTransaction(String vsanName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		String methodName = "startTransaction";
		cTraceLogger.entry(Level.INFO, className, methodName);

		// Cleared first so that only a successful write below counts as a started transaction.
		isTransactionStarted = false;
		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(SnmpOperations.startTransaction.toString());
		result.setvSan(vsanName);
		if (isTransactionRequired) {
			String mibName = (String) mibs.getProperty(CZSE_READ_FROM);
			String mibValue = null;
			HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, mibName);
			if (null != resultHM && resultHM.size() > 0) {
				mibValue = resultHM.get(mibName + ".0");
			}
			cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "checked if we are in copy: CZSE_READ_FROM=" + mibValue);
			if (!("2".equals(mibValue))) {
				SNMPpduTPC zSetPdu = session.makePDU();
				zSetPdu.setOperation(3);
				zSetPdu.addVarBind((String) mibs.getProperty(CZSE_READ_FROM) + ".0", 2);
				SNMPpduTPC rsp = session.send(zSetPdu);
				if (rsp != null && rsp.getErrorStatus() == 0) {
					result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
					isTransactionStarted = true;
				} else {
					result.setRc(-1);
					if (rsp != null) {
						result.setSnmpErrorStatus(rsp.getErrorStatus());
					}
					result.setReturnException(new Exception("Failed to activate copy for vsan: " + vsanName + getSnmpErrorDetails(session, snmpUtil)));
				}
			} else if (mibValue != null) {
				result.setRc(-1);
				result.setReturnException(new Exception("Another transaction already in progress for vsan: " + vsanName));
			} else {
				result.setRc(-1);
				result.setReturnException(new Exception("Error running queries on: " + vsanName));
			}
		}
		return result;

	}

	/**
	 * Commits through doTransaction; doTransaction still sends the rollback value if any command
	 * failed.
	 */
	private SnmpEpResult commitTransaction(String vsanName, SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		String methodName = "commitTransaction";
		cTraceLogger.entry(Level.INFO, className, methodName);

		return doTransaction(true, vsanName, session, snmpUtil, snmpZonning);

	}

	/**
	 * Rolls back through doTransaction. run() does not add this result to the sub-results.
	 */
	private SnmpEpResult rollBackTransaction(String vsanName, SNMPSessionTPC session,
			SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		return doTransaction(false, vsanName, session, snmpUtil, snmpZonning);

	}

	/**
	 * Writes 1 to the read-from scalar and returns true when the switch accepts it. The null
	 * checks matter because the catch blocks of run() call this even when the session was never
	 * created.
	 */
	private boolean tryUnblockSwitch(SNMPSessionTPC session, SNMPUtil snmpUtil) {

		String methodName = "tryUnblockSwicth";
		cTraceLogger.entry(Level.ALL, className, methodName);

		if (session != null && snmpUtil != null) {
			SNMPpduTPC zSetPdu = session.makePDU();
			zSetPdu.setOperation(3);
			zSetPdu.addVarBind((String) mibs.getProperty(CZSE_READ_FROM) + ".0", 1);
			SNMPpduTPC rsp = session.send(zSetPdu);
			if (rsp != null && rsp.getErrorStatus() == 0) {
				return true;
			}
		}
		cTraceLogger.exit(Level.ALL, className, methodName);
		return false;
	}

	/**
	 * Ends a transaction with one PDU. When valid operations ran, it adds the session-control
	 * value for the VSAN: 1 for a commit with no failed command, 2 otherwise. It always resets
	 * read-from to 1. Example: commit after one failed command sends control 2 and read-from 1.
	 * With no valid operations, only read-from is sent. If the send fails, tryUnblockSwitch is
	 * tried once per object.
	 */
	private SnmpEpResult doTransaction(boolean isCommit, String vsanName, SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning) throws Exception {

		String methodName = "doTransaction";
		cTraceLogger.entry(Level.INFO, className, methodName);
		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(isCommit ? SnmpOperations.commitTransaction.toString() : SnmpOperations.rollbackTransaction.toString());
		result.setvSan(vsanName);
		int vSanIndex = currentVSAN.getIndex();
		SNMPpduTPC zSetPdu = session.makePDU();
		zSetPdu.setOperation(3);
		if (isValidOperationsExecuted) {
			int session_cntl = 2;
			if (isCommit && !isOperationFailed) {
				session_cntl = 1;
			}
			zSetPdu.addVarBind((String) mibs.getProperty(CZSE_SESSION_CNTL) + "." + vSanIndex, session_cntl);
		}
		zSetPdu.addVarBind((String) mibs.getProperty(CZSE_READ_FROM) + ".0", 1);
		SNMPpduTPC rsp = session.send(zSetPdu);
		if (rsp != null && rsp.getErrorStatus() == 0) {
			result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
		} else {
			result.setRc(-1);
			if (rsp != null) {
				String errString = "Failed to activate commit transaction for vsan: " + vsanName
						+ ". Error status: " + rsp.getErrorStatus() + " "
						+ rsp.getErrorStatusString() + getSnmpErrorDetails(session, snmpUtil);
				result.setReturnException(new Exception(errString));
				cTraceLogger.entry(Level.ALL, className, methodName, errString);
				result.setSnmpErrorStatus(rsp.getErrorStatus());
			} else {
				result.setReturnException(new Exception("Failed to activate commit transaction for vsan: " + vsanName + ". Error status: response null"));
			}
			if (!isForceRollBackRetryied) {
				isForceRollBackRetryied = true;
				cTraceLogger.entry(Level.ALL, className, methodName, "Transaction failed, try to rollback.");
				tryUnblockSwitch(session, snmpUtil);
			}
		}
		return result;
	}

	/**
	 * Activates or deactivates a zoneset, sending only when it would change something. It reads
	 * the enforced zoneset name for the VSAN and compares it with zSetName, with case counting.
	 * Activation is sent when the set is not active or when valid operations ran, so changed zones
	 * get enforced. Deactivation is sent only when the set is active. Activation writes the
	 * zoneset index as a Gauge to the activate column; deactivation writes 1. Any other case is a
	 * success with rc 0 and is counted as avoided.
	 */
	private SnmpEpResult doActivatingZoneSet(String zSetName, String vsanName, SNMPSessionTPC session, SNMPUtil snmpUtil, SnmpZonning snmpZonning, boolean activateZoneSet) throws Exception {

		String methodName = "doActivatingZoneSet()";
		cTraceLogger.entry(Level.INFO, className, methodName);

		List<ZSet> zoneSets = snmpZonning.zoning.vsan2Zset.get(currentVSAN);
		int vSanIndex = currentVSAN.getIndex();

		SnmpEpResult result = new SnmpEpResult();
		result.setOperation(activateZoneSet ? SnmpOperations.activateZoneSet.toString() : SnmpOperations.deactivateZoneSet.toString());
		result.setvSan(vsanName);
		result.setZoneSet(zSetName);

		ZSet zSet = SNMPUtil.getZsetByName(zSetName, zoneSets, vsanName, snmpZonning.zoning.vsans);

		if (zSet == null) {
			result.setRc(-1);
			result.setTPCMessage(FabricMsgConsts.ZONESET_NOT_FOUND, new String[] { zSetName });

		} else {
			int zSetIndex = zSet.getzSetIndex();
			String zoneSetActivate = null;
			if (activateZoneSet) {
				zoneSetActivate = (String) mibs.getProperty(ZONESET_ACTIVATE);
			} else {
				zoneSetActivate = (String) mibs.getProperty(ZONESET_DEACTIVATE);
			}

			boolean isZoneSetActive = false;
			String mibValue = null;
			String activeZoneSets = (String) mibs.getProperty(ACTIVE_ZONE_SETS);
			HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, activeZoneSets);
			if (null != resultHM && resultHM.size() > 0) {
				mibValue = resultHM.get(activeZoneSets + "." + vSanIndex);
			}
			if (zSetName.equals(mibValue)) {
				isZoneSetActive = true;
				cTraceLogger.text(Level.DEBUG_MID, this, methodName, "Zoneset is already active: " + zSetName);
			}
			/** An already active zoneset is activated again only when zoning operations were executed,
			 *  so the executed operations are counted here **/
			checkValidOperations();
			// Example: activating the set that is already enforced with no changed zones skips the
			// send; the same activation after a successful createZone sends it again.
			if ((activateZoneSet && (!isZoneSetActive || isValidOperationsExecuted)) || (!(activateZoneSet) && isZoneSetActive)) {
				// zoneset is not active or there are valid operations, or zoneset is active and we deactivate
				SNMPpduTPC zSetPdu = session.makePDU();
				zSetPdu.setOperation(3);
				Gauge gaugeValue = new Gauge(zSetIndex);
				if (activateZoneSet && (!isZoneSetActive || isValidOperationsExecuted)) {
					zSetPdu.addVarBind(zoneSetActivate + "." + zSet.getvSanIndex(), gaugeValue);
				} else {
					zSetPdu.addVarBind(zoneSetActivate + "." + zSet.getvSanIndex(), 1);
				}
				// Sent with session.send directly, so this write does not depend on the
				// database-check flag.
				SNMPpduTPC rsp = session.send(zSetPdu);

				if (rsp != null && rsp.getErrorStatus() == 0) {
					isActivateSuccesful = true;
					result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
					// Refreshes so that later commands see the new state; a failure sets
					// isActivateSuccesful to false for the second check in run().
					refreshZonesZoningData(session, snmpUtil);
				} else {
					isActivateSuccesful = false;
					result.setRc(-1);
					if (rsp != null) {
						result.setSnmpErrorStatus(rsp.getErrorStatus());
						String errMsg = result.getOperation() + " for zoneset: " + zSetName
								+ " fails. Error status: " + rsp.getErrorStatus()
								+ getSnmpErrorDetails(session, snmpUtil);
						result.setReturnException(new Exception(errMsg));
					} else {
						result.setReturnException(new Exception(result.getOperation() + " for zoneset: " + zSetName + ". Error status: response null"));
					}
					cTraceLogger.text(Level.DEBUG_MAX, this, methodName, result.getOperation() + " for zoneset: " + zSetName + ". Error status: " + (rsp != null ? rsp.getErrorStatusString() : " response is null"));

				}
			} else {
				result.setRc(0);
				result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
				numberOfAvoidedOperations++;
				cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Zoneset: " + zSetName + " already " + (isZoneSetActive ? " active " : " inactive"));
			}
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return result;
	}

	/**
	 * Sends only after the database check has passed; otherwise it returns null, which callers
	 * report as "response null".
	 */
	private SNMPpduTPC doSessionSendSet(String vsanName, SNMPSessionTPC session, SNMPUtil snmpUtil, SNMPpduTPC set) throws Exception {

		String methodName = "doSessionSendSet";
		cTraceLogger.entry(Level.INFO, className, methodName);
		SNMPpduTPC rsp = null;
		if (isVsanTheSameOrNotRequired) {
			rsp = session.send(set);
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return rsp;
	}

	/**
	 * Reads the switch's error-description column and joins each entry as "key : value." on its
	 * own line, starting with a line break. It returns null when the read gives nothing, and
	 * callers that join it with + then add the text "null".
	 */
	private String getSnmpErrorDetails(SNMPSessionTPC session, SNMPUtil snmpUtil) throws Exception {
		String methodName = "getSnmpErrorDetails()";
		cTraceLogger.entry(Level.INFO, className, methodName);
		String strErrors = null;
		HashMap<String, String> resultHM = snmpUtil.getOIDValue(session, (String) mibs.getProperty(SNMP_ERR_DESCRIPTION));
		if (null != resultHM && resultHM.size() > 0) {
			String newLine = System.getProperty("line.separator");
			strErrors = newLine;
			Set<String> keys = resultHM.keySet();
			for (String key : keys) {
				strErrors += key + " : " + resultHM.get(key) + "." + newLine;
			}
		}
		cTraceLogger.exit(Level.INFO, className, methodName);
		return strErrors;
	}

	/**
	 * Runs one job. It loads the SNMP names, reads the switch list and zcCommands, and connects to
	 * the first switch. It then loads zoning data and checks the databases, aborting with -7022 if
	 * the check fails. Next it checks whether a transaction is needed and opens one, and sends
	 * each command in order. After the commands it commits or rolls back, or distributes and
	 * checks again, and prints the results. Error codes are mapped to the job status in the catch
	 * blocks, and the raw results are written in every case.
	 */
	@Override
	public void run() throws EPHdlrRunException {
		String methodName = "run()";
		cTraceLogger.entry(Level.INFO, className, methodName);

		tpcResult = new SnmpEpResult();//result
		arrSubResults = new ArrayList<SnmpEpResult>();

		/* Initialise SNMP connection data */
		String path = cProperties.getProperty("ep_switches_file");
		String passwords = cProperties.getProperty("ep_password").trim();
		Vector<SNMPAgent> vAgents = null;
		SNMPSessionTPC session = null;
		SNMPUtil snmpUtil = new SNMPUtil(cTraceLogger, cMsgLogger);

		try {
			loadMibsFromPropertiesFiles();

			SnmpInputFile snmpInputFile;
			snmpInputFile = new SnmpInputFile(path, cTraceLogger);// inputfile
			vAgents = snmpInputFile.load(passwords);

			// No switches in the input file aborts with -7015 before any session is opened.
			if (vAgents.size() == 0) {

				throw new EPHdlrRunException(-7015, "Check the input file for switches");
			}
			/* Get the timeout */
			int timeout = 0;
			// A missing or non-numeric SWITCH_TIMEOUT leaves the timeout at 0; Integer.parseInt
			// also throws NumberFormatException for null.
			try {
				timeout = Integer.parseInt((String) cProperties.getProperty("SWITCH_TIMEOUT"));
			} catch (NumberFormatException ignore) {
				cTraceLogger.text(Level.ERROR, this, methodName, "Invalid timeout: "
						+ (String) cProperties.getProperty("SWITCH_TIMEOUT"));
			}

			/*
			 * Get the list of properties to procced (provided as separate property names,
			 * but interpreted as 1 String)
			 */
			String zcCommands = (String) cProperties.getProperty("zcCommands");
			String[] zcCommandsArray = null;

			if (null != zcCommands && zcCommands.length() > 0) {
				zcCommandsArray = zcCommands.split(";");
			}
			// A missing or empty zcCommands property aborts with -7021.
			if (zcCommandsArray == null) {
				throw new EPHdlrRunException(-7021, "Check the input file for zcCommands");
			} else {
				commandValues = new String[zcCommandsArray.length];
				vsanValues = new String[zcCommandsArray.length];
				fabricValues = new String[zcCommandsArray.length];
				zoneNameValues = new String[zcCommandsArray.length];
				zoneSetNameValues = new String[zcCommandsArray.length];
				newZoneNameValues = new String[zcCommandsArray.length];
				newZoneSetNameValues = new String[zcCommandsArray.length];
				memberValues = new String[zcCommandsArray.length];
				memberTypeValues = new String[zcCommandsArray.length];
				targetTypeValues = new String[zcCommandsArray.length];
				aliasValues = new String[zcCommandsArray.length];
			}
			// Each command is tag:value pairs joined by ':'. Example:
			// "command:createZone:zoneName:Z1:vsan:10;command:activateZoneSet:zoneSetName:ZS1"
			// gives commandValues [createZone, activateZoneSet], zoneNameValues[0] = Z1,
			// vsanValues[0] = 10 and zoneSetNameValues[1] = ZS1.
			for (int izcIndex = 0; izcIndex < zcCommandsArray.length; izcIndex++) {
				String[] zPropArr = null;
				String lineCommand = zcCommandsArray[izcIndex];
				if (null != lineCommand && lineCommand.length() > 0) {
					zPropArr = lineCommand.split(":");
					if (zPropArr != null & zPropArr.length > 0) {
						for (int iprop = 0; iprop < zPropArr.length; iprop++) {
							if (commandTag.equalsIgnoreCase(zPropArr[iprop])) {
								// The pre-increment takes the next token as the value and skips it
								// in the loop, so each tag must be followed by its value. A token
								// that matches no tag is passed over and the next token is tested
								// as a tag.
								commandValues[izcIndex] = zPropArr[++iprop];
							} else if (fabricTag.equalsIgnoreCase(zPropArr[iprop])) {
								fabricValues[izcIndex] = zPropArr[++iprop];
							} else if (zoneNameTag.equalsIgnoreCase(zPropArr[iprop])) {
								zoneNameValues[izcIndex] = zPropArr[++iprop];
							} else if (zoneSetNameTag.equalsIgnoreCase(zPropArr[iprop])) {
								zoneSetNameValues[izcIndex] = zPropArr[++iprop];
							} else if (vsanTag.equalsIgnoreCase(zPropArr[iprop])) {
								vsanValues[izcIndex] = zPropArr[++iprop];
							} else if (newZoneNameTag.equalsIgnoreCase(zPropArr[iprop])) {
								newZoneNameValues[izcIndex] = zPropArr[++iprop];
							} else if (newZoneSetNameTag.equalsIgnoreCase(zPropArr[iprop])) {
								newZoneSetNameValues[izcIndex] = zPropArr[++iprop];
							} else if (memberNameTag.equalsIgnoreCase(zPropArr[iprop])
									|| memberIDTag.equalsIgnoreCase(zPropArr[iprop])) {
								memberValues[izcIndex] = zPropArr[++iprop];
							} else if (memberTypeTag.equalsIgnoreCase(zPropArr[iprop])) {
								memberTypeValues[izcIndex] = zPropArr[++iprop];
							} else if (targetTypeTag.equalsIgnoreCase(zPropArr[iprop])) {
								targetTypeValues[izcIndex] = zPropArr[++iprop];
							} else if (aliasNameTag.equalsIgnoreCase(zPropArr[iprop])) {
								aliasValues[izcIndex] = zPropArr[++iprop];
							}
						}
					}

				}
			}


			// only the first switch from the input is used
			SNMPAgent snmpAgent = vAgents.get(0);
			session = snmpUtil.getSession(snmpAgent, timeout);


			if (zcCommandsArray != null && vsanValues != null) {
				// Only the first command's VSAN is used; every command runs against that VSAN
				// whatever vsan value it carries.
				currentVsanName = vsanValues[0];
			}
			// Must come before the database check, which reads currentVSAN's index that this call
			// resolves.
			initializeZoningData(session, snmpUtil, currentVsanName);
			arrSubResults.add(checkVsanEnforcedDb(currentVsanName, session, snmpUtil, snmpZonning, false));

			if (!isVsanTheSameOrNotRequired) {
				System.out.println(" not vsan the same - abort ");
				throw new EPHdlrRunException(-7022, "not vsan the same - abort");
			}

			// The operation mode must be known before startTransaction, which does nothing unless
			// isTransactionRequired is set.
			arrSubResults.add(checkIsEnhanced(currentVsanName, session, snmpUtil, snmpZonning));
			if (isTransactionRequired) {
				arrSubResults.add(startTransaction(currentVsanName, session, snmpUtil, snmpZonning));
			}
			if (commandValues != null && currentVsanName != null) {
				// Command names are matched against SnmpOperations without regard to case. Unknown
				// names are ignored, and a command missing a required value is skipped without a
				// sub-result. With a transaction, the first result without a success message ends
				// the loop.
				for (int izcIndex = 0; izcIndex < zcCommandsArray.length; izcIndex++) {
					String sCommand = commandValues[izcIndex];

					if (SnmpOperations.createZone.toString().equalsIgnoreCase(sCommand)) {

						if (zoneNameValues[izcIndex] != null) {
							SnmpEpResult epRes = createZone(currentVsanName, zoneNameValues[izcIndex], session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.deleteZone.toString().equalsIgnoreCase(sCommand)) {
						if (zoneNameValues[izcIndex] != null) {
							SnmpEpResult epRes = deleteZone(zoneNameValues[izcIndex],
									zoneSetNameValues[izcIndex], currentVsanName, session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.renameZone.toString().equalsIgnoreCase(sCommand)) {
						if (zoneNameValues[izcIndex] != null) {
							SnmpEpResult epRes = renameZone(currentVsanName, zoneNameValues[izcIndex], session, snmpUtil, snmpZonning, newZoneNameValues[izcIndex]);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.createZoneSet.toString().equalsIgnoreCase(sCommand)) {
						if (zoneSetNameValues[izcIndex] != null) {
							SnmpEpResult epRes = createZoneSet(currentVsanName, zoneSetNameValues[izcIndex], session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.deleteZoneSet.toString().equalsIgnoreCase(sCommand)) {
						if (zoneSetNameValues[izcIndex] != null) {
							SnmpEpResult epRes = deleteZoneset(currentVsanName, zoneSetNameValues[izcIndex], session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.renameZoneset.toString().equalsIgnoreCase(sCommand)) {
						if (zoneSetNameValues[izcIndex] != null) {
							SnmpEpResult epRes = renameZoneset(currentVsanName, zoneSetNameValues[izcIndex], session, snmpUtil, snmpZonning, newZoneSetNameValues[izcIndex]);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.removeZoneFromZoneSet.toString().equalsIgnoreCase(sCommand)) {
						if (zoneSetNameValues[izcIndex] != null && zoneNameValues[izcIndex] != null) {
							SnmpEpResult epRes = removeZoneFromZoneSet(zoneNameValues[izcIndex], zoneSetNameValues[izcIndex], currentVsanName, session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.removeZoneMemberFromZone.toString().equalsIgnoreCase(sCommand)) {
						if (zoneNameValues[izcIndex] != null && memberValues[izcIndex] != null) {
							SnmpEpResult epRes = removeZoneMemberFromZone(currentVsanName, zoneNameValues[izcIndex], memberValues[izcIndex], session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.addZonetoZoneSet.toString().equalsIgnoreCase(sCommand)) {
						if (zoneSetNameValues[izcIndex] != null && zoneSetNameValues[izcIndex] != null) {
							SnmpEpResult epRes = addZoneToZoneSet(zoneNameValues[izcIndex], zoneSetNameValues[izcIndex], currentVsanName, session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}

					} else if (SnmpOperations.addZoneMemberToZone.toString().equalsIgnoreCase(sCommand)) {
						if (zoneNameValues[izcIndex] != null && memberValues[izcIndex] != null) {
							SnmpEpResult epRes = addZoneMemberToZone(currentVsanName, zoneNameValues[izcIndex], memberValues[izcIndex], session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}

					} else if (SnmpOperations.deleteZoneMember.toString().equalsIgnoreCase(sCommand)) {
						if (zoneNameValues[izcIndex] != null && memberValues[izcIndex] != null) {
							SnmpEpResult epRes = deleteZoneMember(currentVsanName, zoneNameValues[izcIndex], memberValues[izcIndex], session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}

					} else if (SnmpOperations.createZoneMemberSettingData.toString().equalsIgnoreCase(sCommand)) {
						// A target type of "1" sends the member to an alias; any other value,
						// including none, sends it to a zone. A zone target with no zone name
						// falls back to the alias name.
						Boolean inZone = !"1".equals(targetTypeValues[izcIndex]);
						String zoneorAliasValue = (inZone && zoneNameValues[izcIndex] != null) ? zoneNameValues[izcIndex] : aliasValues[izcIndex];
						if (memberValues[izcIndex] != null) {
							SnmpEpResult epRes = createZoneMemberSettingData(currentVsanName, zoneorAliasValue, memberValues[izcIndex], session, snmpUtil, snmpZonning, inZone, memberTypeValues[izcIndex]);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}

					} else if (SnmpOperations.activateZoneSet.toString().equalsIgnoreCase(sCommand)) {
						if (zoneSetNameValues[izcIndex] != null) {
							SnmpEpResult epRes = activateZoneSet(zoneSetNameValues[izcIndex], currentVsanName, session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					} else if (SnmpOperations.deactivateZoneSet.toString().equalsIgnoreCase(sCommand)) {
						if (zoneSetNameValues[izcIndex] != null) {
							SnmpEpResult epRes = deActivateZoneSet(zoneSetNameValues[izcIndex], currentVsanName, session, snmpUtil, snmpZonning);
							arrSubResults.add(epRes);
							if (isTransactionRequired && checkCommandFailed(epRes)) {
								break;
							}
						}
					}
				}
			}
			// Updates the valid-operation state after the last command, for the commit and
			// distribution decisions below.
			checkValidOperations();
			// Commits only if a transaction was opened and no command failed. If the commit
			// throws, a rollback is tried instead.
			if (isTransactionStarted && !isOperationFailed) {
				try {
					arrSubResults.add(commitTransaction(currentVsanName, session, snmpUtil, snmpZonning));
				} catch (Exception e) {
					cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Transaction failed: " + e.getMessage());
					rollBackTransaction(currentVsanName, session, snmpUtil, snmpZonning);
				}
			} else if (isTransactionStarted && isOperationFailed) {
				cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Rollback transaction.");
				rollBackTransaction(currentVsanName, session, snmpUtil, snmpZonning);
			}

			// Without a transaction the changes are sent to the other switches in the VSAN only
			// when a real change ran; distribution errors are logged and do not abort the run.
			if (!isTransactionRequired && isValidOperationsExecuted) {
				try {
					SnmpEpResult epRes = distributeZoneConfiguration(currentVsanName, session, snmpUtil);
					arrSubResults.add(epRes);
				} catch (Exception e) {
					String errMessage = "Error distributing zone configuration across all the switches in the vsan: " + currentVsanName + ". ";
					cTraceLogger.text(Level.ERROR, this, methodName, errMessage + ": " + e.getMessage());
				}
			}
			/** Second verification, to check if the operations were applied */
			if (!isTransactionRequired && isValidOperationsExecuted && (isActivateSuccesful || isDistributeSuccesful)) {
				isVsanTheSameOrNotRequired = false;
				checkVsanEnforcedDb(currentVsanName, session, snmpUtil, snmpZonning, true);
				if (!isVsanTheSameOrNotRequired) {
					SnmpEpResult failureResult = new SnmpEpResult();
					String errMessage = null;
					// After an activation the failure is reported as the database check; after
					// only a distribution it is reported as distribution, with the switch's error
					// details in the log text.
					if (isActivateSuccesful) {
						failureResult.setOperation(SnmpOperations.checkDBEnforcedEqualsLocal.toString());
						failureResult.setvSan(currentVsanName);
						errMessage = "Failed to activate zoneset or to distribute zone info across all the switches in vsan: " + currentVsanName;
						failureResult.setRc(-1);
					} else {
						failureResult.setOperation(SnmpOperations.distributeZoneConfiguration.toString());
						failureResult.setvSan(currentVsanName);
						errMessage = "Failed to distribute zone info across all the switches in vsan: " + currentVsanName + getSnmpErrorDetails(session, snmpUtil);
						failureResult.setRc(-1);
						failureResult.setReturnException(new Exception());
					}
					failureResult.setReturnException(new Exception());
					arrSubResults.add(failureResult);
					cTraceLogger.text(Level.ERROR, this, methodName, errMessage);
				}
			}
			//prepare subresults and print the results
			if (tpcResult != null && arrSubResults != null) {
				SnmpEpResult[] subResults = arrSubResults.toArray(new SnmpEpResult[arrSubResults.size()]);
				tpcResult.setSubResults(subResults);
				String resultStr = tpcResult.toString();
				cTraceLogger.message(Level.DEBUG_MIN, className, methodName, resultStr);
				System.out.println(resultStr);
				printResults();
			}

			setErrorStatus(-1);
			cBaseLayer.updateJobStatus(cStatusFilename, 2147483647, -1);
		} catch (FileNotFoundException e) {
			setErrorStatus(-7013);
			throw new EPHdlrRunException("File Not Found Exception", e);
		} catch (IOException e) {
			setErrorStatus(-7014);
			throw new EPHdlrRunException("IO Exception", e);
		} catch (EPHdlrRunException e) {
			tryUnblockSwitch(session, snmpUtil);
			switch (e.getErrorCode()) {
			case -7020:
				cMsgLogger.message(IRecordType.TYPE_ERROR, this, methodName, "HWNEP0283E", currentVsanName);
				break;
			case -7017:
				cMsgLogger.message(IRecordType.TYPE_ERROR, this, methodName, "HWNEP0281E", currentVsanName);
				break;
			default:
				break;
			}
			cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Error executing: " + e.getMessage());
			if (0 > e.getErrorCode()) {
				setErrorStatus(e.getErrorCode());
			} else if (0 < e.getErrorCode()) {
				setErrorStatus(-7023);
			}
			throw e;
		} catch (Exception e) {
			// Tries to release the switch, sets -7023 only if the status is still -1, and wraps
			// the error.
			tryUnblockSwitch(session, snmpUtil);
			cTraceLogger.text(Level.DEBUG_MAX, this, methodName, "Error executing command: " + e.getMessage());
			if (getErrorStatus() == -1) {
				setErrorStatus(-7023);
			}
			throw new EPHdlrRunException("UNKNOWN ERROR", e);
		} finally {
			try {
				// Runs on success and failure alike; its own errors are only logged, so they never
				// replace the exception thrown above.
				printRawResults();
			} catch (Exception e) {
				String errMessage = "Error printing raw results";
				cTraceLogger.text(Level.ERROR, this, methodName, errMessage + ": " + e.getMessage());
			}
		}
		cTraceLogger.entry(Level.INFO, className, methodName);
	}

	/**
	 * Counts sub-results whose operation name is one of the command strings and whose message is
	 * the success id. The match is by exact string, unlike the case-insensitive dispatch in run().
	 * The counter is a field, so each call adds to what earlier calls counted. Example: three
	 * matching successes with one avoided operation give 3 - 1 = 2, which sets
	 * isValidOperationsExecuted; the flag is never cleared here.
	 */
	private void checkValidOperations() {
		if (arrSubResults != null) {
			TPCResult[] sResults = (SnmpEpResult[]) arrSubResults.toArray(new SnmpEpResult[arrSubResults.size()]);
			List<String> cList = Arrays.asList(commandValues);
			if (sResults != null && cList != null) {
				for (int i = 0; i < sResults.length; i++) {
					SnmpEpResult epResult = (SnmpEpResult) sResults[i];
					if (epResult != null && cList.contains(epResult.getOperation()) && epResult.getTPCMessage() != null && epResult.getTPCMessage().getMsgId() != null
							&& FabricMsgConsts.OPERATION_SUCCESSFUL.equalsIgnoreCase(epResult.getTPCMessage().getMsgId())) {
						numberOfValidOperations++;
					}
				}
				if (numberOfValidOperations - numberOfAvoidedOperations > 0) {
					isValidOperationsExecuted = true;
				}
			}
		}
	}

	/**
	 * Asks the switch to distribute the zone configuration by writing the VSAN index to the
	 * distribute scalar at ".0", using session.send directly. The outcome sets
	 * isDistributeSuccesful, which run() uses for the second database check.
	 */
	private SnmpEpResult distributeZoneConfiguration(String vsanName, SNMPSessionTPC session, SNMPUtil snmpUtil) throws Exception {

		String methodName = "distributeZoneConfiguration";
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "vsan: " + vsanName);
		}
		SnmpEpResult result = new SnmpEpResult();
		/*** the operation is set so that, in case of errors, we know it was executed **/
		result.setOperation(SnmpOperations.distributeZoneConfiguration.toString());
		result.setvSan(vsanName);

		int vSanIndex = currentVSAN.getIndex();
		SNMPpduTPC zSetPdu = session.makePDU();
		zSetPdu.setOperation(3);
		zSetPdu.addVarBind((String) mibs.getProperty(ZONE_ZONESET_DISTRIBUTE_VSAN) + ".0", vSanIndex);
		SNMPpduTPC rsp = session.send(zSetPdu);
		if (rsp != null && rsp.getErrorStatus() == 0) {
			/*** the outcome of the distribute is checked again after the operations, see run() **/
			isDistributeSuccesful = true;
			result.setTPCMessage(FabricMsgConsts.OPERATION_SUCCESSFUL, new String[] { result.getOperation() });
			cTraceLogger.text(Level.INFO, this, methodName, "Distribute zone info across all the switches in vsan: " + vsanName + " succesfull.");
		} else {
			isDistributeSuccesful = false;
			String errMessage = "Failed to distribute zone info across all the switches in vsan: "
					+ vsanName + getSnmpErrorDetails(session, snmpUtil);
			result.setRc(-1);
			if (rsp != null) {
				result.setSnmpErrorStatus(rsp.getErrorStatus());
			}
			// The exception has no message; the detailed text in errMessage goes only to the trace
			// log.
			result.setReturnException(new Exception());
			cTraceLogger.text(Level.ERROR, this, methodName, errMessage);
		}
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
		}
		return result;
	}

	/**
	 * Any result without the success message id counts as failed, including one that has no
	 * message at all. A failure sets isOperationFailed for the rest of the run.
	 */
	private boolean checkCommandFailed(SnmpEpResult epResult) {

		if (epResult.getTPCMessage() != null && epResult.getTPCMessage().getMsgId() != null
				&& FabricMsgConsts.OPERATION_SUCCESSFUL.equalsIgnoreCase(epResult.getTPCMessage().getMsgId())) {
			return false;
		}
		isOperationFailed = true;
		return true;
	}

	/**
	 * Reads the VSANs first, then resolves currentVSAN from the field currentVsanName. It stays
	 * null if the name is not found or no VSANs were read. It then initialises the zoning
	 * structure and fills the zone, member and alias caches, in that order, because the member
	 * refresh pairs members with the zones just read.
	 */
	private void initializeZoningData(SNMPSessionTPC session, SNMPUtil snmpUtil, String vsanName) throws EPHdlrRunException, IOException, Exception {
		//initialising zoning data
		snmpZonning = new SnmpZonning(cTraceLogger, cMsgLogger, null);

		snmpZonning.zoning.vsans = snmpZonning.getVSAN(session, snmpUtil, mibs);
		if (snmpZonning.zoning.vsans != null && snmpZonning.zoning.vsans.length > 0) {
			currentVSAN = SNMPUtil.getVsanByName(snmpZonning.zoning.vsans, currentVsanName);
		}
		snmpZonning.initZoning(snmpZonning.zoning);

		refreshZonesZoningData(session, snmpUtil);
		refreshMembersZoningData(session, snmpUtil);
		refreshAliassesZoningData(session, snmpUtil);
	}

	private void refreshZonesZoningData(SNMPSessionTPC session, SNMPUtil snmpUtil) throws EPHdlrRunException, IOException, Exception {
		String methodName = "refreshZonesZoningData";
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Cleared first so that a failed read leaves no stale zoneset bits behind.
		zSetZonesMap = null;
		List<Zone> zones = null;
		List<Zone> activeZones = null;
		try {
			snmpZonning.getZSets(session, snmpUtil, mibs, snmpZonning.zoning.vsans, snmpZonning.zoning.vsan2Zset);

			zones = snmpZonning.getZones(session, snmpUtil, mibs, snmpZonning.zoning.vsans, snmpZonning.zoning.vsan2Zone, false);
			activeZones = snmpZonning.getZones(session, snmpUtil, mibs, snmpZonning.zoning.vsans, snmpZonning.zoning.vsan2Zone, true);
			zSetZonesMap = snmpZonning.getEntityList(session, snmpUtil, mibs, ZONE_SET_ZONE_LIST);
		} catch (EPHdlrRunException e) {
			/** A blocked switch can cause timeouts while reading zones/members. In that case we try once to unblock it
			 * and read again, but only if no transaction was started, as that one needs a rollback first **/
			if (!isTransactionStarted && !isForceUnblockFabric && e.getErrorCode() == -7101) {
				if (!tryUnblockSwitch(session, snmpUtil)) {
					cTraceLogger.text(Level.ALL, this, methodName, "Error trying to unblock the switch: " + e.getMessage());
					throw e;
				} else {
					isForceUnblockFabric = true;
					zSetZonesMap = null;
					snmpZonning.getZSets(session, snmpUtil, mibs, snmpZonning.zoning.vsans, snmpZonning.zoning.vsan2Zset);
					zones = snmpZonning.getZones(session, snmpUtil, mibs, snmpZonning.zoning.vsans, snmpZonning.zoning.vsan2Zone, false);
					activeZones = snmpZonning.getZones(session, snmpUtil, mibs, snmpZonning.zoning.vsans, snmpZonning.zoning.vsan2Zone, true);
					zSetZonesMap = snmpZonning.getEntityList(session, snmpUtil, mibs, ZONE_SET_ZONE_LIST);
				}
			}
		}
		// If the read failed without meeting the retry conditions, the exception is swallowed
		// here, the maps stay null and pairing is skipped.
		if (snmpZonning.zoning.vsan2Zset != null && zones != null && zSetZonesMap != null && snmpZonning.zoning.vsans != null) {

			snmpZonning.pairZoneZSets(snmpZonning.zoning.vsan2Zset, zones, zSetZonesMap, snmpZonning.zoning.vsans, activeZones);
		}
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
		}
	}

	/**
	 * Rereads the members and the zone member-list bits, then pairs the members with the current
	 * VSAN's zones. Callers refresh zones first so this pairing uses the current zone list.
	 */
	private void refreshMembersZoningData(SNMPSessionTPC session, SNMPUtil snmpUtil) throws EPHdlrRunException, IOException, Exception {
		snmpZonning.getMembers(session, snmpUtil, mibs, snmpZonning.zoning.vsans, snmpZonning.zoning.vsan2Member);
		zMemberZoneMap = snmpZonning.getEntityList(session, snmpUtil, mibs, ZONE_MEMBER_LIST);
		if (currentVSAN != null) {
			snmpZonning.pairZone2Member(snmpZonning.zoning.vsan2Zone.get(currentVSAN), snmpZonning.zoning.vsan2Member, snmpZonning.zoning.vsans);
		}
	}

	/**
	 * Rereads the aliases and their member-list bits, which createZoneMemberSettingData uses to
	 * find free alias slots.
	 */
	protected void refreshAliassesZoningData(SNMPSessionTPC session, SNMPUtil snmpUtil) throws EPHdlrRunException, IOException, Exception {
		snmpZonning.getAliases(session, snmpUtil, mibs, snmpZonning.zoning.vsans, snmpZonning.zoning.vsan2Alias);
		zoneAliasListMap = snmpZonning.getEntityList(session, snmpUtil, mibs, ZONE_ALIAS_MEMBER_LIST);
	}

	public void loadMibsFromPropertiesFiles() throws IOException {

		String methodName = "loadMibsFromPropertiesFiles";
		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// Takes the shared property set from SnmpConfigProperties; all name lookups in this class
		// go through it.
		mibs = SnmpConfigProperties.getInstance();

		if (cTraceLogger != null && cTraceLogger.isLogging()) {
			cTraceLogger.exit(IRecordType.TYPE_ENTRY, className, methodName);
		}
	}

	/**
	 * Writes toOutput() to cOutputStream. Closing the PrintWriter also closes that stream, so it
	 * can be written only once.
	 */
	private synchronized void printResults() throws EPHdlrRunException {
		String methodName = "printResult()";
		cTraceLogger.entry(Level.INFO, this, methodName);
		PrintWriter out = null;
		try {
			out = new PrintWriter(new BufferedOutputStream(cOutputStream));
			out.print(toOutput());
		} catch (Exception e) {
			String errMessage = "Error printing results";
			cTraceLogger.text(Level.DEBUG_MAX, this, methodName, errMessage + ": " + e.getMessage());
			throw new EPHdlrRunException(errMessage, e);
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
		}
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * Print the raw results of the executed operations
	 */
	private void printRawResults() throws Exception {
		// The PrintWriter(String) constructor creates or truncates zc_raw_results.txt in the
		// working directory, so each run replaces the file.
		PrintWriter out = null;
		try {
			out = new PrintWriter(System.getProperty("user.dir") + "/zc_raw_results.txt");
			if (tpcResult != null) {
				out.print(tpcResult.toString());
			}
		} catch (Exception e) {
			String errMessage = "Error printing raw results";
			throw new EPHdlrRunException(errMessage, e);
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
		}
	}

	/**
	 * Builds one line per sub-result that matches a command name or is a distribution or
	 * database-check result. Each line looks like
	 * "command3=createZone;Status:true;vsan:10;zoneName:Z1;TPCMessage:...;". The number is the
	 * sub-result's position, so skipped entries such as the initial checks leave gaps. Fields that
	 * are null are left out. Any successful listed result makes the output end with the
	 * zoning-probe line, unless a transaction was required.
	 */
	public String toOutput() {
		String text = "";
		String sep = System.getProperty("line.separator");
		String comma = ":";
		String semicolon = ";";
		TPCResult[] sResults = tpcResult.getSubResults();
		boolean isProbeRequired = false;
		List<String> cList = Arrays.asList(commandValues);
		if (sResults != null && cList != null) {
			for (int i = 0; i < sResults.length; i++) {
				SnmpEpResult epResult = (SnmpEpResult) sResults[i];
				if (epResult != null && (cList.contains(epResult.getOperation()) || SnmpOperations.distributeZoneConfiguration.toString().equalsIgnoreCase(epResult.getOperation())
						|| SnmpOperations.checkDBEnforcedEqualsLocal.toString().equalsIgnoreCase(epResult.getOperation()))) {
					text += commandTag + i + "=" + epResult.getOperation() + semicolon;
					if (epResult.getTPCMessage() != null && epResult.getTPCMessage().getMsgId() != null && FabricMsgConsts.OPERATION_SUCCESSFUL.equalsIgnoreCase(epResult.getTPCMessage().getMsgId())) {
						text += "Status" + comma + "true" + semicolon;
						isProbeRequired = true;
					} else {
						text += "Status" + comma + "false" + semicolon;
					}
					text += epResult.getvSan() != null ? vsanTag + comma + epResult.getvSan() + semicolon : "";
					text += epResult.getZoneSet() != null ? zoneSetNameTag + comma + epResult.getZoneSet() + semicolon : "";
					text += epResult.getZone() != null ? zoneNameTag + comma + epResult.getZone() + semicolon : "";
					text += epResult.getAlias() != null ? aliasNameTag + comma + epResult.getAlias() + semicolon : "";
					text += epResult.getMember() != null ? memberNameTag + comma + epResult.getMember() + semicolon : "";
					text += epResult.getReturnException() != null ? "Exception" + comma + epResult.getReturnException() + semicolon : "";
					text += epResult.getTPCMessage() != null ? "TPCMessage" + comma + epResult.getTPCMessage() + semicolon : "";
					text += sep;
				}
			}
		}
		// with a transaction no zoning probe is requested here
		if (!isTransactionRequired && isProbeRequired) {
			text += "isZoningProbeRequired=true" + semicolon;
			text += sep;
		}
		return text;
	}

}
