package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.common.dbaccess.FabricDBConstants;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Fabric;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.Hashtable;

public class TPCEventDBAccessor {

	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

	static final String className = TPCEventDBAccessor.class.getName();

	public static boolean getSwitch2PortData(String deviceId,
			Hashtable snmpValues, Hashtable tecValues) { // retrieve switch and
															// port data for
															// switch2port
															// ports

		String methodName = "getswitch2PortData";

		String fromDeviceId = null;
		String toDeviceId = null;
		boolean retrieveOK = false;

		String state = "";
		DBConnection connection = getConnection();
		if (connection != null) {
			DBResultSet dbr = null;
			try {

				// Throws NumberFormatException before any query runs when deviceId is not numeric;
				// the catch below logs it and the method returns false.
				String idValue = toNumericId(deviceId);
				String query = "select * from T_RES_SWITCH2PORT_SNAPSHOT "
						+ "WHERE SWITCH2PORT_ID = " + idValue;

				dbr = tryQuery(connection, query);
				// Only the first matching row is used. The snapshot table is tried first, and the
				// live table only when it has no row.
				if (tryNext(connection, dbr)) {
					fromDeviceId = dbr.getString("SWITCH_WWN");
					Hashtable where = new Hashtable();
					where.put(Switch.getColumnInfo("SWITCH_WWN"), fromDeviceId);
					// Turns the switch WWN from the link row into the numeric switch id that
					// getSwitchData expects. A WWN with no switch record fails here, and the catch
					// makes the method return false.
					Switch sw = Switch.retrieve(connection, where);
					fromDeviceId = Integer.toString(sw.getSwitchId());
					toDeviceId = dbr.getString("PORT_ID");
					retrieveOK = true;
				}

				// does not exist in snapshot table, try live table
				if (!retrieveOK) {
					query = "select * from T_RES_SWITCH2PORT "
							+ "WHERE SWITCH2PORT_ID = " + idValue;
					// Reassigning dbr leaves the snapshot statement unclosed, since the finally
					// block only closes the last result set.
					dbr = tryQuery(connection, query);
					if (tryNext(connection, dbr)) {
						fromDeviceId = dbr.getString("SWITCH_WWN");
						Hashtable where = new Hashtable();
						where.put(Switch.getColumnInfo("SWITCH_WWN"),
								fromDeviceId);
						Switch sw = Switch.retrieve(connection, where);
						fromDeviceId = Integer.toString(sw.getSwitchId());
						toDeviceId = dbr.getString("PORT_ID");
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}

		// The switch and port lookups run after the connection is closed, because each helper
		// opens its own connection.
		if (retrieveOK) {
			boolean fromOK = false;
			boolean toOK = false;

			Hashtable from = new Hashtable();
			Hashtable to = new Hashtable();
			// Shared sink for the TEC values of both lookups; its contents are never read.
			Hashtable dummy = new Hashtable();

			fromOK = getSwitchData(fromDeviceId, from, dummy);
			toOK = getPortData(toDeviceId, to, dummy);

			String entityType = "switch2port";
			// Both ends must resolve. Otherwise the method returns false and leaves snmpValues and
			// tecValues untouched.
			if (fromOK && toOK) {
				snmpValues.put("switchId", from.get("switchId"));
				snmpValues.put("uniqueId", deviceId);
				snmpValues.put("entityType", entityType);
				snmpValues.put("entityName", "");
				snmpValues.put("label", "");
				snmpValues.put("type", "");
				// state stays "" because nothing in this method assigns it.
				snmpValues.put("state", state);
				snmpValues.put("fromObjectUniqueId", from.get("uniqueId"));
				snmpValues.put("fromObjectLabel", from.get("label"));
				snmpValues.put("fromObjectType", from.get("entityType"));
				snmpValues.put("fromObjectName", from.get("entityName"));
				snmpValues.put("fromObjectHLDUniqueId",
						from.get("HLDUniqueId"));
				snmpValues.put("fromObjectHLDType", from.get("HLDType"));
				snmpValues.put("fromObjectHLDLabel", from.get("HLDLabel"));
				snmpValues.put("fromHighLevelDevice",
						from.get("highLevelDevice"));
				snmpValues.put("toObjectUniqueId", to.get("uniqueId"));
				snmpValues.put("toObjectLabel", to.get("label"));
				snmpValues.put("toObjectType", to.get("entityType"));
				snmpValues.put("toObjectName", to.get("entityName"));
				snmpValues.put("portPhysicalNumber",
						to.get("portPhysicalNumber"));
				snmpValues.put("toObjectHLDUniqueId", to.get("HLDUniqueId"));
				snmpValues.put("toObjectHLDType", to.get("HLDType"));
				snmpValues.put("toObjectHLDLabel", to.get("HLDLabel"));
				snmpValues.put("toHighLevelDevice", to.get("highLevelDevice"));
				// Copies the SNMP attributes into the TEC table after all puts, so later changes
				// to snmpValues are not reflected there.
				tecValues.putAll(snmpValues);
			} else
				retrieveOK = false;
		}
		return retrieveOK;
	}

	/**
	 * Makes the entity its own high-level device by copying its id, label, type and name into the
	 * HLD keys. A key that is missing leaves get returning null, and Hashtable.put throws
	 * NullPointerException on a null value.
	 */
	public static void setSelfAsHLD(Hashtable snmpValues) {
		snmpValues.put("HLDUniqueId", snmpValues.get("uniqueId"));
		snmpValues.put("HLDLabel", snmpValues.get("label"));
		snmpValues.put("HLDType", snmpValues.get("entityType"));
		snmpValues.put("highLevelDevice", snmpValues.get("entityName"));
		snmpValues.put("CLASS", snmpValues.get("entityType"));
	}

	/**
	 * Always sets fabricId and SANName, to "" when no fabric has this WWN, so callers can rely on
	 * both keys being present.
	 */
	private static void getFabricDataFromFabricWWN(DBConnection connection,
			Hashtable att, String wwn) throws SQLException {

		Hashtable where = new Hashtable();

		att.put("fabricId", "");
		att.put("SANName", "");

		where.put(Fabric.getColumnInfo("FABRIC_WWN"), wwn);
		Fabric fabric = Fabric.retrieve(connection, where);

		if (fabric != null) {
			Hashtable att1 = new Hashtable();
			String fabric_id = Integer.toString(fabric.getFabricId());
			att.put("fabricId", fabric_id);
			// SANName is taken from a lookup by fabric id into a scratch table. The TEC values it
			// produces are discarded.
			getFabricData(fabric_id, att1, new Hashtable());
			att.put("SANName", att1.get("SANName"));
		}

	} // end getFabricDataFromFabricWWN

	public static boolean getHighLevelDeviceForPort(String portId,
			Hashtable att) {

		String methodName = "getHighLevelDeviceForPort";

		boolean retrieveOK = false;

		String inputId = portId;
		DBConnection connection = null;
		DBResultSet dbr = null;
		try {
			inputId = toNumericId(inputId);
			connection = getConnection();
			// candidate high level devices, most specific first
			String query =
					// port
					"  select distinct PORT.PORT_ID as HLD_UID,  'port' as CLASS,"
					+ "        case "
					+ "           when (Port.DISPLAY_NAME is not null and Port.DISPLAY_NAME <> '') then Port.DISPLAY_NAME "
					+ "           else Port.NAME "
					+ "  end  as HLD_LABEL, "
					+ " PORT.NAME as HLD_NAME, "
					+ " case "
					+ " when (PORT.DISPLAY_ICON_TYPE is not null) then PORT.DISPLAY_ICON_TYPE "
					+ "when (PORT.TYPE is not null) then PORT.TYPE "
					+ " end "
					+ " as HLD_TYPE, " + "4 as SPECIFICITY "
					+ " from " + " T_RES_PORT PORT "
					+ " where PORT.PORT_ID = " + inputId 
					+ " UNION "

					// subsystem
					+ " select distinct "
					+ " SSS.SUBSYSTEM_ID as HLD_UID, "
					+ " '"
					+ "subsystem"
					+ " ' as CLASS, "
					+ "       case "
					+ "           when (SSS.DISPLAY_NAME is not null and SSS.DISPLAY_NAME <> '') then SSS.DISPLAY_NAME "
					+ "           else SSS.NAME "
					+ "  end "
					+ " as HLD_LABEL,"
					+ " SSS.NAME as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_PORT PORT, T_RES_STORAGE_SUBSYSTEM SSS "
					+ " where "
					+ " PORT.SUBSYSTEM_ID = SSS.SUBSYSTEM_ID"
					+ " and PORT.PORT_ID= " + inputId 
					+ " UNION "

					// switch
					+ " select distinct "
					+ " SWITCH.SWITCH_ID as HLD_ID, "
					+ " '"
					+ "switch"
					+ "' as CLASS, "
					+ "  case "
					+ " when (Switch.DISPLAY_NAME is not null and Switch.DISPLAY_NAME <> '') then Switch.DISPLAY_NAME "
					+ " when (Switch.LOGICAL_NAME is not null and Switch.LOGICAL_NAME <> '') then Switch.LOGICAL_NAME "
					+ " else Switch.SWITCH_WWN "
					+ "end "
					+ " as HLD_LABEL, "
					+ " SWITCH.SWITCH_WWN as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ "  from "
					+ " T_RES_PORT PORT, T_RES_SWITCH SWITCH, T_RES_SWITCH2PORT S2P  "
					+ " where "
					+ " S2P.PORT_ID=PORT.PORT_ID "
					+ " and S2P.SWITCH_WWN=SWITCH.SWITCH_WWN "
					+ " and PORT.PORT_ID="
					+ inputId 
					+ " UNION "

					// node without PE or HBA
					+ " select distinct "
					+ " NODE.NODE_ID as HLD_UID, "
					+ " '"
					+ "node"
					+ "' as CLASS, "
					+ "       case "
					+ "           when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME "
					+ "           else Node.NAME "
					+ "  end "
					+ " as HLD_LABEL, "
					+ " NODE.NAME as HLD_NAME, "
					+ FabricDBConstants.NODE_TYPE_SQL
					+ " as HLD_TYPE, "
					+ 3
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_NODE NODE left outer join T_RES_PE2NODE PE2NODE on (NODE.NODE_ID=PE2NODE.NODE_ID) "
					+ " left outer join T_RES_NODE2HBA NODE2HBA on (NODE.NODE_ID=NODE2HBA.NODE_ID), "
					+ " T_RES_PORT PORT "
					+ " where "
					+ " PORT.NODE_ID = NODE.NODE_ID  "
					+ " and PE2NODE.node_id is null "
					+ " and NODE2HBA.node_id is null "
					+ " and PORT.PORT_ID= " + inputId 
					+ " UNION "

					// PE
					+ " select distinct "
					+ " PE.PHY_PE_ID as HLD_UID, "
					+ " '"
					+ "pe"
					+ "' as CLASS, "
					+ "       case "
					+ "           when (PE.DISPLAY_NAME is not null and PE.DISPLAY_NAME <> '') then PE.DISPLAY_NAME "
					+ "           else PE.PE_NAME "
					+ "  end "
					+ " as HLD_LABEL, "
					+ "PE.PE_NAME as HLD_NAME, "
					+ FabricDBConstants.PE_TYPE_SQL
					+ " as HLD_TYPE, "
					+ 2
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_PORT PORT, T_RES_PE2NODE PE2NODE, T_RES_PHY_PE PE, T_RES_NODE NODE, T_RES_VENDOR VENDOR, T_RES_MODEL MODEL "
					+ " where "
					+ " NODE.NODE_ID=PORT.NODE_ID "
					+ " and NODE.NODE_ID=PE2NODE.NODE_ID"
					+ " and PE2NODE.PHY_PE_ID=PE.PHY_PE_ID"
					+ " and PE.MODEL_ID = MODEL.MODEL_ID "
					+ " and PORT.PORT_ID = "
					+ inputId 
					+ " UNION "

					// host
					+ " select distinct "
					+ " HOST.COMPUTER_ID as HLD_UID, "
					+ " ' "
					+ "host"
					+ "' as CLASS, "
					+ " case when (HOST.HOST_NAME is not null and HOST.HOST_NAME <> '') then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end "
					+ " as HLD_LABEL, "
					+ " HOST.HOST_NAME as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_PORT PORT, T_RES_HBA HBA, T_RES_HOST HOST "
					+ " where "
					+ " PORT.HBA_ID=HBA.HBA_ID "
					+ " and HBA.HOST_ID=HOST.COMPUTER_ID "
					+ " and PORT.PORT_ID =  " + inputId
					+ " order by SPECIFICITY";

			String HLD_UID = "";
			String CLASS = "";
			String HLD_LABEL = "";
			String HLD_NAME = "";
			String HLD_TYPE = "";

			dbr = tryQuery(connection, query);

			// When no branch matches, the defaults of "" are still stored and the method still
			// returns true; only an exception makes it return false.
			if (dbr != null && tryNext(connection, dbr)) {
				HLD_UID = dbr.getString(1);
				if (HLD_UID == null)
					HLD_UID = "";
				CLASS = dbr.getString(2);
				if (CLASS == null)
					CLASS = "";
				HLD_LABEL = dbr.getString(3);
				if (HLD_LABEL == null)
					HLD_LABEL = "";
				HLD_NAME = dbr.getString(4);
				if (HLD_NAME == null)
					HLD_NAME = "";
				// HLD_TYPE is read from column 2 (CLASS), not column 5, so HLDType ends up holding
				// the same class text as CLASS.
				HLD_TYPE = dbr.getString(2);
				if (HLD_TYPE == null)
					HLD_TYPE = "";
			}

			att.put("HLDUniqueId", HLD_UID);
			att.put("CLASS", CLASS);
			att.put("highLevelDevice", HLD_NAME);
			// Adds the name when it differs from the label, e.g. label "sw-a" with name "1000..."
			// becomes "sw-a (1000...)". The node lookup does not do this.
			if (!HLD_NAME.equals("") && !HLD_NAME.equals(HLD_LABEL))
				HLD_LABEL = HLD_LABEL + " (" + HLD_NAME + ")";
			att.put("HLDLabel", HLD_LABEL);
			att.put("HLDType", HLD_TYPE);

			retrieveOK = true;

		} catch (Exception e) {
			// Failures print a stack trace and, when tracing, go to the trace log; unlike
			// getSwitch2PortData, nothing goes to the message log.
			e.printStackTrace();

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
					dbr = null;
				}
			} catch (Exception ignore) {
			}
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (Exception ignore) {
			}
		}

		return retrieveOK;

	} // end of getHighLevelDeviceForPort

	public static boolean getHighLevelDeviceForNode(String nodeId,
			Hashtable att) {

		String methodName = "getHighLevelDeviceForNode";

		boolean retrieveOK = false;

		String inputId = nodeId;
		DBConnection connection = null;
		DBResultSet dbr = null;

		try {
			inputId = toNumericId(inputId);
			connection = getConnection();

			// Same ranking scheme as the port lookup, with the node itself at 3 below pe (2),
			// subsystem and host (1). The pe branch requires NODE.SYSTEM_ID to be null, so a node
			// in a subsystem resolves to the subsystem instead.
			String query = " select distinct "
					+ " NODE.NODE_ID as HLD_UID, " + " 'node ' as CLASS, "
					+ "       case "
					+ "           when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME "
					+ "           else Node.NAME " + "  end " + " as HLD_LABEL, "
					+ " NODE.NAME as HLD_NAME, "
					+ FabricDBConstants.NODE_TYPE_SQL + " as HLD_TYPE, "
					+ 3 + " as SPECIFICITY "
					+ " from "
					+ " T_RES_NODE NODE "
					+ " where NODE.NODE_ID = " + inputId 
					+ " UNION "

					// subsystem
					+ " select distinct "
					+ " SSS.SUBSYSTEM_ID as HLD_UID, "
					+ " '"
					+ "subsystem"
					+ " ' as CLASS, "
					+ "       case "
					+ "           when (SSS.DISPLAY_NAME is not null and SSS.DISPLAY_NAME <> '') then SSS.DISPLAY_NAME "
					+ "           else SSS.NAME "
					+ "  end "
					+ " as HLD_LABEL,"
					+ " SSS.NAME as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_NODE NODE, T_RES_STORAGE_SUBSYSTEM SSS "
					+ " where "
					+ " NODE.SYSTEM_ID = SSS.SUBSYSTEM_ID"
					+ " and NODE.NODE_ID=" + inputId + " UNION "

					// PE
					+ "  select distinct "
					+ "  PE.PHY_PE_ID as HLD_UID, "
					+ " '"
					+ "pe"
					+ "' as CLASS, "
					+ "       case "
					+ "           when (PE.DISPLAY_NAME is not null and PE.DISPLAY_NAME <> '') then PE.DISPLAY_NAME "
					+ "           else PE.PE_NAME "
					+ "  end "
					+ " as HLD_LABEL, "
					+ " PE.PE_NAME as HLD_NAME, "
					+ FabricDBConstants.PE_TYPE_SQL
					+ " as HLD_TYPE, "
					+ 2
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_PE2NODE PE2NODE, T_RES_PHY_PE PE, "
					+ " T_RES_NODE NODE, T_RES_VENDOR VENDOR, T_RES_MODEL MODEL "
					+ " where NODE.SYSTEM_ID is null and PE2NODE.NODE_ID = NODE.NODE_ID "
					+ " and PE.MODEL_ID = MODEL.MODEL_ID"
					+ " and PE2NODE.PHY_PE_ID=PE.PHY_PE_ID "
					+ " and NODE.NODE_ID = "
					+ inputId 
					+ " UNION "

					// host
					+ " select distinct "
					+ " HOST.COMPUTER_ID as HLD_UID, "
					+ " '"
					+ "host"
					+ "' as CLASS, "
					+ " case when (HOST.HOST_NAME is not null and HOST.HOST_NAME <> '') then HOST.HOST_NAME else HOST.ORIGINAL_ALIAS end "
					+ " as HLD_LABEL, "
					+ " HOST.HOST_NAME as HLD_NAME, "
					+ " 0 "
					+ " as HLD_TYPE, "
					+ 1
					+ " as SPECIFICITY "
					+ " from "
					+ " T_RES_HOST HOST, T_RES_NODE NODE, T_RES_HBA HBA, T_RES_NODE2HBA NODE2HBA "
					+ " where "
					+ " NODE2HBA.NODE_ID = NODE.NODE_ID "
					+ " and NODE2HBA.HBA_ID = HBA.HBA_ID "
					+ " and HBA.HOST_ID = HOST.COMPUTER_ID "
					+ " and NODE.NODE_ID = "
					+ inputId
					+ " order by SPECIFICITY";
			String HLD_UID = "";
			String CLASS = "";
			String HLD_LABEL = "";
			String HLD_NAME = "";
			String HLD_TYPE = "";

			dbr = tryQuery(connection, query);

			if (dbr != null && tryNext(connection, dbr)) {
				HLD_UID = dbr.getString(1);
				if (HLD_UID == null)
					HLD_UID = "";
				CLASS = dbr.getString(2);
				if (CLASS == null)
					CLASS = "";
				HLD_LABEL = dbr.getString(3);
				if (HLD_LABEL == null)
					HLD_LABEL = "";
				HLD_NAME = dbr.getString(4);
				if (HLD_NAME == null)
					HLD_NAME = "";
				// As in the port lookup, HLD_TYPE comes from column 2, so HLDType always equals
				// CLASS here.
				HLD_TYPE = dbr.getString(2);
				if (HLD_TYPE == null)
					HLD_TYPE = "";
			}

			att.put("HLDUniqueId", HLD_UID);
			att.put("CLASS", CLASS);
			att.put("highLevelDevice", HLD_NAME);
			att.put("HLDLabel", HLD_LABEL);
			att.put("HLDType", HLD_TYPE);

			retrieveOK = true;

		} catch (Exception e) {
			e.printStackTrace();

			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, e);
			}
		} finally {
			try {
				if (dbr != null) {
					dbr.getStatement().close();
					dbr = null;
				}
			} catch (Exception ignore) {
			}
			try {
				if (connection != null) {
					connection.close();
					connection = null;
				}
			} catch (Exception ignore) {
			}
		}

		return retrieveOK;

	} //end of getHighLevelDeviceForNode

	/**
	 * Reparses the id as a long so only digits reach the SQL text that callers build by
	 * concatenation; " 42 " becomes "42" and "007" becomes "7". A null, empty or non-numeric id
	 * throws, and each caller catches that and returns false.
	 */
	private static String toNumericId(String id) {
		return Long.toString(Long.parseLong(id.trim()));
	}

}
