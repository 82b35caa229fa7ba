package com.ibm.tpc.perf.discovery;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.database.sql.SqlCimkeyPortCimom2namespace;
import com.ibm.tpc.infrastructure.database.sql.SqlCimkeySwitchCimom2namespace;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.config.CdSwitchConfig;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.SwitchPollingContext;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 *
 * This class has methods required for the conversion of raw CIM properties 
 * The end result of the conversion is a set of statistics-collector-objects
 *
 */
public class PmFabricUtilities {

	/**
	 * Logging service for the component
	 */
	private static ILoggingService LOGGING_SERVICE;

	/**
	 * Lazily cached from PmControl on first use. There is no synchronization, so concurrent first
	 * calls may each fetch the service.
	 */
	private static ILoggingService getLogger() {

		if (LOGGING_SERVICE == null) {
			PmControl pmControl = PmControl.getInstance();
			LOGGING_SERVICE = pmControl.getLoggingService();
		}
		return LOGGING_SERVICE;
	}

	private static final String CLASSNAME = PmFabricUtilities.class.getName();
	// Properties of SMI-S FcPortStatistics and FcPortRate classes
	//common properties for all statistics objects
	public static final String PROP_STATISTIC_TIME = "StatisticTime"; 
	public static final String PROP_ELEMENT_TYPE = "ElementType"; 
	public static final String PROP_INSTANCE_ID = "InstanceID"; 

	//Properties used to construct CIMObjectPaths
	public static final String PROP_NAMESPACE = "Namespace";
	public static final String PROP_NAME = "Name";
	public static final String PROP_CCNAME = "CreationClassName";
	public static final String PROP_SYSNAME = "SystemName"; 
	public static final String PROP_SYSCCNAME = "SystemCreationClassName";

	public static final String PROP_DEVICE_ID = "DeviceID";
	public static final String PROP_PERMANENT_ADDRESS = "PermanentAddress";
	public static final String PROP_KEY = "Key";
	//Port wwn length
	public static final int PORT_WWN_LENGTH = 16;
	//Statistics counter keys
	public static final String STATS_NUM_NULL_OR_INVALID_CID_KEY = "Number of NULL or INVALID ComponentId values";
	public static final String STATS_NUM_NULL_TS_KEY = "Number of NULL StatisticTime values";
	public static final String STATS_NUM_NULL_OP_STATUS_KEY = "Number of NULL FcPort.OperationalStatus values";
	public static final short PORT_OP_STATUS_UNKNOWN = -1;

	public static final String STATS_VECTOR_KEY = "STATS VECTOR";

	//Initial capacity of the Vector of perf-stats objects
	public static final int PORT_PERF_STATS_LIST_SIZE = 1;
	//Interval length in  seconds - 0 for raw counters
	private static final int INTERVAL_LEN_FOR_RAW_COUNTERS = 0;
	//
	// Kilo value: BytesTransmitted and BytesReceived raw counters are divided by this value
	public static final int K_CONVERTER = 1024;
	//value returned in case of failure to obtain the requested data from the database
	private static final int RC_FAILURE = -1;
	//database id used for an invalid ComponentId
	private static final int INVALID_DB_ID = -1;

	//Error message ids
	private static final int ERR_CURSOR = 4081;
	private static final int ERR_CONNECT = 4082;
	private static final int ERR_RETRIEVE = 4083;
	private static final int ERR_GENERAL = 4084;
	private static final int ERR_QUERY = 4085;
	private static final int WRN_EMPTY = 4086;

	private PmFabricUtilities() {
	}
	public static Switch buildSwitchFromWWN(String switchWWN) {

		final String methodName = "buildSwitchFromWWN()"; 
		getLogger()
		.traceEntry(CLASSNAME, methodName, new StringBuffer(512)
				.append(" switchWWN=").append(switchWWN).toString());
		//Local variables
		DBConnection con = dbConnect();

		Switch fcSwitch = new Switch();
		fcSwitch.setSwitchWwn(switchWWN);

		try {
			// retrieve returning false means no switch has this WWN, and the method then returns
			// null. An SQLException instead throws a TPCServerException after disconnecting.
			if (!fcSwitch.retrieve(con)) {
				String ts1 = new StringBuffer(512).append("INVALID WWN: [")
						.append(switchWWN).append("], returning: null ")
						.toString();
				getLogger().traceExit(CLASSNAME, methodName, ts1);
				fcSwitch = null;
			}
		} catch (SQLException e) {
			throwServerException(con, ERR_RETRIEVE, methodName,
					"failed on retrieve()", e);
		}
		//CLEANUP
		dbDisconnect(con);

		getLogger().debugMax(CLASSNAME, methodName,
				new StringBuffer(512).append(" fcSwitch=").append(fcSwitch)
				.toString());

		getLogger().traceExit(CLASSNAME, methodName);
		return fcSwitch;
	}

	/**
	 * Retrieves the database Switch object corresponding 
	 * to a specific DeviceId
	 * @param switchDeviceId - device-id of the switch
	 * @return Switch - database object for Switch
	 */
	public static Switch buildSwitchFromDeviceId(DeviceId switchDeviceId) {
		final String methodName = "buildSwitchFromDeviceId()"; 
		getLogger()
		.traceEntry(CLASSNAME, methodName, new StringBuffer(512)
				.append(" switchDeviceId=").append(switchDeviceId)
				.toString());

		//Local variables
		DBConnection con = dbConnect();
		Switch switchRow = null;
		Switch.SwitchCursor switchCursor = null;
		Hashtable dbRows = new Hashtable();

		dbRows.clear();
		dbRows.put(Switch.getColumnInfo("SWITCH_ID"),
				new Integer(switchDeviceId.getDeviceKey()).toString());

		//Retrieve: switch record
		try {
			// throwServerException always throws, so the cursor is never null when the loop below
			// runs.
			switchCursor = Switch.getCursor(con, dbRows, null);
		} catch (SQLException e) {
			throwServerException(con, ERR_CURSOR, methodName,
					"failed on getCursor()", e);
		}

		try {
			// The loop keeps the last matching row. If the id matches nothing, null is returned.
			while (switchCursor.next()) {
				switchRow = switchCursor.getObject();
			}
		} catch (SQLException e) {
			getLogger().traceExit(CLASSNAME, methodName,
					"Error in T_RES_SWITCH Cursor.getObject(): "
							+ e.toString());
			return null;
		} finally {
			try {
				switchCursor.close();
			} catch (SQLException e) {
				getLogger().traceException(CLASSNAME, methodName, e);
			}
			dbDisconnect(con);
		}

		getLogger().traceExit(CLASSNAME, methodName);
		return switchRow;
	}

	/**
	 * Retrieves the database Port object corresponding 
	 * to a specific PortId
	 * @param portId - port-id of the port
	 * @return Port - database object for Port
	 */
	public static Port buildPortFromPortId(int portId) {
		final String methodName = "buildPortFromPortId()"; 
		getLogger()
		.traceEntry(CLASSNAME, methodName, new StringBuffer(512)
				.append(" portId=").append(portId).toString());

		//Local variables	
		DBConnection con = dbConnect();
		Port portRow = null;
		Port.PortCursor portCursor = null;
		Hashtable dbRows = new Hashtable();

		dbRows.clear();
		dbRows.put(Port.getColumnInfo("PORT_ID"),
				new Integer(portId).toString());

		//Retrieve: port record
		try {
			portCursor = Port.getCursor(con, dbRows, null);
		} catch (SQLException e) {
			throwServerException(con, ERR_CURSOR, methodName,
					"failed on getCursor()", e);
		}

		try {
			// The last matching row wins. If no row has this PORT_ID, null is returned.
			while (portCursor.next()) {
				portRow = portCursor.getObject();
			}
		} catch (SQLException e) {
			getLogger()
			.traceExit(CLASSNAME, methodName,
					"Error in T_RES_PORT Cursor.getObject(): "
							+ e.toString());
			return null;
		} finally {
			try {
				portCursor.close();
			} catch (SQLException e) {
				getLogger().traceException(CLASSNAME, methodName, e);
			}
			dbDisconnect(con);
		}

		getLogger().debugMax(CLASSNAME, methodName,
				new StringBuffer(512).append(" portRow=").append(portRow)
				.toString());

		getLogger().traceExit(CLASSNAME, methodName);
		return portRow;
	}

	/**
	 * Retrieves from the database the id of the namespace on the 
	 * CIMOM that CIMKeys on the given switch are belonging to.
	 * @param did - device-id of the switch for which info is needed 
	 * @param switchConfig - configuration interface for switch (used for WWN)
	 * @return int - namespace Id, or RC_FAILURE in case of error 
	 */
	public static int getActiveCimomNamespaceId(DeviceId did,
			CdSwitchConfig switchConfig) {
		final String methodName = "getActiveCimomNamespaceId()"; 
		getLogger().traceEntry(
				CLASSNAME,
				methodName,
				new StringBuffer(512).append(" switch WWN=")
				.append(switchConfig.getWWN()).toString());

		int namespaceId = RC_FAILURE;

		//Local variables
		DBConnection con = dbConnect();
		CimkeySwitch cimkeyRow = null;
		CimkeySwitch.CimkeySwitchCursor cimkeyCursor = null;
		Hashtable dbRows = new Hashtable();

		//Retrieve: CIMKeys for the switch WWN
		dbRows.clear();
		dbRows.put(CimkeySwitch.getColumnInfo("SWITCH_WWN"),
				switchConfig.getWWN());

		// These two values are used only for the trace message. Both stay 0 when no row matched.
		int ckSwitchId = 0;
		int active = 0;

		try {
			cimkeyCursor = CimkeySwitch.getCursor(con, dbRows, null);
			int minActive = 9999999;
			while (cimkeyCursor.next()) {
				cimkeyRow = cimkeyCursor.getObject();
				// Among all CIMKey rows for the WWN, the one with the smallest ACTIVE value wins,
				// and ties keep the first row seen. The 9999999 start means rows with ACTIVE at or
				// above it are never chosen. With no rows the method returns RC_FAILURE (-1).
				if (cimkeyRow.getActive() < minActive) {
					namespaceId = cimkeyRow.getCimNamespaceId();
					ckSwitchId = cimkeyRow.getCimkeySwitchId();
					active = cimkeyRow.getActive();
					minActive = active;
				}
			}
		} catch (SQLException e) {
			getLogger()
			.traceExit(
					CLASSNAME,
					methodName,
					"Could not get the T_RES_CIMKEY_SUBSYSTEM cursor "
							+ "OR Cursor gave no matching entries"
							+ e.toString());
			return RC_FAILURE;
		} finally {
			try {
				if (cimkeyCursor != null)
					cimkeyCursor.close();
			} catch (SQLException e) {
				getLogger().traceException(CLASSNAME, methodName, e);
			}
			dbDisconnect(con);
		}
		String ts1 = new StringBuffer(512)
		.append("Found CimkeySwitch: cimkey_id= ").append(
				ckSwitchId).append(", namespace_id  ").append(
						namespaceId).append(", active= ").append(active)
						.toString();
		getLogger().traceMsg(CLASSNAME, methodName, ts1);
		getLogger().traceExit(CLASSNAME, methodName,
				new StringBuffer(512).append(" namespace Id=").append(
						namespaceId).toString());
		return namespaceId;
	}

	/**
	 * Returns the field "Namespace" for a CimOm namespace entry in the database 
	 * @param namespaceId - namespace Id
	 * @return String - namespace, or null if it could not be retrieved
	 */
	public static String getNamespaceFromDb(int namespaceId) {
		final String methodName = "getNamespaceFromDb()";
		String namespace = null;

		getLogger()
		.traceEntry(CLASSNAME, methodName, new StringBuffer(512)
				.append(" namespaceId=").append(namespaceId).toString());

		//Local variables
		DBConnection con = dbConnect();
		Cimom2namespace c2nsRow = null;
		Cimom2namespace.Cimom2namespaceCursor c2nsCursor = null;
		Hashtable dbRows = new Hashtable();

		dbRows.clear();
		dbRows.put(Cimom2namespace.getColumnInfo("CIM_NAMESPACE_ID"),
				new Integer(namespaceId).toString());

		//Retrieve: namespace entry for the namespace id
		try {
			c2nsCursor = Cimom2namespace.getCursor(con, dbRows, null);

			// With several rows for the id, the namespace of the last row is returned. With none
			// it stays null.
			while (c2nsCursor.next()) {
				c2nsRow = c2nsCursor.getObject();
				namespace = c2nsRow.getNamespace();
			}
		} catch (SQLException e) {
			getLogger()
			.traceExit(
					CLASSNAME,
					methodName,
					"Error getting T_RES_CIMOM2NAMESPACE cursor OR "
							+ " cursor gave no matching entries"
							+ e.toString());
			return null;
		} finally {
			try {
				if (c2nsCursor != null) {
					c2nsCursor.close();
				}
			} catch (SQLException e) {
				getLogger().traceException(CLASSNAME, methodName, e);
			}
			dbDisconnect(con);
		}

		String ts1 = new StringBuffer(512)
		.append("Found Cimom2namespace entry: ").append(
				c2nsRow).append(", namespace=  ").append(
						namespace).toString();
		getLogger().traceMsg(CLASSNAME, methodName, ts1);
		getLogger()
		.traceExit(CLASSNAME, methodName,
				new StringBuffer(512).append(" namespace=").append(
						namespace).toString());
		return namespace;
	}

	/**
	 * Returns the namespaceId for a CimOm namespace that matches the parameter from the database 
	 * If there are multiple matches from the db, return the last match found
	 * @param namespace - namespace to look up 
	 * @return int - namespaceId that corresponds to the input parameter, or RC_FAILURE 
	 */
	public static int getNamespaceIdFromDb(String namespace) {
		final String methodName = "getNamespaceIdFromDb()";
		int namespaceId = RC_FAILURE;

		getLogger()
		.traceEntry(CLASSNAME, methodName, new StringBuffer(512)
				.append(" namespace=").append(namespace).toString());

		//Local variables	
		DBConnection con = dbConnect();
		Cimom2namespace c2nsRow = null;
		Cimom2namespace.Cimom2namespaceCursor c2nsCursor = null;
		Hashtable dbRows = new Hashtable();

		dbRows.clear();
		dbRows.put(Cimom2namespace.getColumnInfo("NAMESPACE"), namespace);

		//Retrieve: namespace entries for the namespace
		try {
			c2nsCursor = Cimom2namespace.getCursor(con, dbRows, null);

			// Multiple rows for the same namespace string resolve to the id of the last row read.
			// No match leaves RC_FAILURE.
			while (c2nsCursor.next()) {
				c2nsRow = c2nsCursor.getObject();
				namespaceId = c2nsRow.getCimNamespaceId();
			}
		} catch (SQLException e) {
			getLogger()
			.traceExit(
					CLASSNAME,
					methodName,
					"Could not get the T_RES_CIMOM2NAMESPACE cursor OR "
							+ "cursor gave no matching entries"
							+ e.toString());
			return RC_FAILURE;
		} finally {
			try {
				if (c2nsCursor != null) {
					c2nsCursor.close();
				}
			} catch (SQLException e) {
				getLogger().traceException(CLASSNAME, methodName, e);
			}
			dbDisconnect(con);
		}

		String ts1 = new StringBuffer(512)
		.append("Found Cimom2namespace entry: ").append(
				c2nsRow).append(", namespaceId=  ").append(
						namespaceId).toString();
		getLogger().traceMsg(CLASSNAME, methodName, ts1);
		getLogger().traceExit(
				CLASSNAME,
				methodName,
				new StringBuffer(512).append(" namespaceId=").append(
						namespaceId).toString());
		return namespaceId;
	} //getNamespaceIdFromDb()

	/**
	 * Returns <T> if switch corresponding to this wwn 
	 * has any associated CIMKey row 
	 * This method is used to check if we have any DB entries for CIM-prefixes
	 * for the switch
	 * @param wwn - WWN of the switch
	 * @return boolean - true if a CIMKey row was found
	 */
	public static boolean doesSwitchHaveCIMKeys(String wwn) {
		final String methodName = "doesSwitchHaveCIMKeys()";
		boolean retValue = false;

		getLogger().traceEntry(CLASSNAME, methodName,
				new StringBuffer(512).append(" wwn=").append(wwn).toString());

		//Local variables
		DBConnection con = dbConnect();
		CimkeySwitch cksRow = null;
		CimkeySwitch.CimkeySwitchCursor cksCursor = null;
		Hashtable dbRows = new Hashtable();
		//Retrieve:  any CIMKey rows for the switch WWN
		dbRows.clear();
		dbRows.put(CimkeySwitch.getColumnInfo("SWITCH_WWN"), wwn);
		try {
			cksCursor = CimkeySwitch.getCursor(con, dbRows, null);

			// Only the first row is checked; one match is enough to return true. A cursor or read
			// error is logged and reported as false rather than thrown.
			if (cksCursor.next()) {
				cksRow = cksCursor.getObject();
				String ts1 = new StringBuffer(512).append(
						" Found a CIMKey entry: ").append(cksRow.toString())
						.toString();
				getLogger().traceMsg(CLASSNAME, methodName, ts1);
				retValue = true;
			}

		} catch (SQLException e) {
			getLogger()
			.traceExit(
					CLASSNAME,
					methodName,
					"Could not get the T_RES_CIMKEY_SWITCH cursor OR "
							+ "cursor gave no matching entries; "
							+ "returning: " + retValue
							+ ". Exception details: " + e.toString());
			return retValue;
		} finally {
			try {
				if (cksCursor != null) {
					cksCursor.close();
				}
			} catch (SQLException e) {
				getLogger().traceException(CLASSNAME, methodName, e);
			}
			dbDisconnect(con);
		}
		getLogger().traceExit(CLASSNAME, methodName,
				new StringBuffer(512).append(" Returning: ").append(
						retValue).toString());
		return retValue;
	}

	/**
	 * Returns a hashtable containing the following  
	 * CIM keys for the FcSwitch object - namespace, Name, CreationClassName 
	 * built from DB information for the specified (cimomUrl, switch WWN) pair
	 * @param cimomUrl CimOm URL
	 * @param wwn switch WWN
	 * @return Hashtable containing namespace and CIMKeys for the specified switch
	 * @throws - TPCServerException, if a data retrieval error (SQLException) 
	 * 			 occurs or no CIM keys are found
	 */
	public static Hashtable getSwitchCIMKeysFromDb(String cimomUrl,
			String wwn) {
		final String methodName = "getSwitchCIMKeysFromDb()";
		getLogger()
		.traceEntry(CLASSNAME, methodName, new StringBuffer(512)
				.append(" cimomUrl= ").append(cimomUrl)
				.append(", WWN= ").append(wwn).toString());

		//Local variables
		DBConnection con = dbConnect();
		RegisteredCimom cimom = new RegisteredCimom();

		cimom.setServiceUrl(cimomUrl);
		try {
			// An unregistered CIMOM URL returns null, while a database error throws. Callers must
			// handle both outcomes.
			if (!cimom.retrieve(con)) {
				String ts1 = new StringBuffer(512).append(
						"INVALID Cimom URL: [").append(cimomUrl).append(
								"], returning: null ").toString();
				getLogger().traceExit(CLASSNAME, methodName, ts1);
				dbDisconnect(con);
				return null;
			}
		} catch (SQLException e) {
			throwServerException(con, ERR_RETRIEVE, methodName,
					"failed on retrieve()", e);
		}

		int cimomId = cimom.getRegCimomId();

		Vector paramTypes = new Vector();
		paramTypes.add(Cimom2namespace.getColumnInfo("CIMOM_ID"));
		paramTypes.add(CimkeySwitch.getColumnInfo("SWITCH_WWN"));

		Vector paramVals = new Vector();
		paramVals.add(String.valueOf(cimomId));
		paramVals.add(wwn);

		Hashtable retVals = null;

		//Execute: complex query
		DBResultSet dbrs = null;

		try {
			Hashtable params = ComplexQuery.generateHashtable(paramTypes,
					paramVals);
			int queryIdx = 0;

			dbrs = SqlCimkeySwitchCimom2namespace.sqlQuery(
					con, queryIdx, params);
			getLogger().traceMsg(CLASSNAME, methodName, "Executed query ; ");
		} catch (SQLException e) {
			throwServerException(con, ERR_QUERY, methodName,
					"failed in query execution", e);
		}

		try {
			// Only the first row of the joined query is used, and any further namespaces for the
			// same CIMOM and WWN are ignored. No row at all throws a Warning-severity
			// TPCServerException.
			if (dbrs.next()) {

				int cimNamespaceId = dbrs.getInt("CIM_NAMESPACE_ID");
				String switchNamespace = dbrs.getString("NAMESPACE");
				getLogger().traceMsg(
						CLASSNAME,
						methodName,
						"Got a row; cimNamespaceId, switchNamespace = "
								+ cimNamespaceId + ", " + switchNamespace);

				//Retrieve: CIMKeys for <WWN, CIM_NAMESPACE_ID> pair
				CimkeySwitch cimkeySwitch = new CimkeySwitch();
				cimkeySwitch.setCimNamespaceId(cimNamespaceId);
				cimkeySwitch.setSwitchWwn(wwn);
				// The second lookup reuses the same connection, so it must happen before the
				// finally block disconnects it.
				if (!cimkeySwitch.retrieve(con)) {
					String ts1 = new StringBuffer(512).append(
							"INVALID key value " + "(WWN, CIM_NAMESPACE_ID)= [").append(
									wwn).append(",").append(
											cimNamespaceId).append("], returning: "
													+ "null ").toString();
					getLogger().traceExit(CLASSNAME, methodName, ts1);
					// The finally block disconnects again. That is harmless because dbDisconnect
					// skips a connection that is already closed.
					dbDisconnect(con);
					return null;
				}

				retVals = new Hashtable();
				retVals.put(PROP_NAMESPACE, switchNamespace);
				retVals.put(PROP_NAME, cimkeySwitch.getName());
				retVals.put(PROP_CCNAME, cimkeySwitch.getCreationClassName());

				String ts1 = new StringBuffer(512).append(
						" Returning Hashtable containing switch CIM keys: \n\t ").append(
								retVals.toString()).toString();
				getLogger().traceMsg(CLASSNAME, methodName, ts1);
			} else {
				// Passing null as the SQLException makes throwServerException skip exception
				// tracing and pick Warning severity for WRN_EMPTY.
				throwServerException(con, WRN_EMPTY, methodName,
						"Warning: No CIM Keys were found " + "for entity ", null);
			}
		} catch (SQLException e) {
			throwServerException(con, ERR_GENERAL, methodName,
					"failed in accessing DBResultSet", e);
		} finally {

			if (dbrs != null) {
				try {
					dbrs.getStatement().close();
				} catch (SQLException e) {
					getLogger().traceException(CLASSNAME, methodName, e);
				}
			}
			//Always Cleanup
			dbDisconnect(con);
		}
		getLogger().traceExit(CLASSNAME, methodName);
		return retVals;
	} //getSwitchCIMKeysFromDb()

	/**
	 * Returns a hashtable containing the following  
	 * CIM keys for the FcPort object - namespace, CreationClassName, DeviceID, SystemName, SystemCreationClassName 
	 * built from DB information for the specified (cimomUrl, port id) pair
	 * @param cimomUrl CimOm URL
	 * @param portId port id
	 * @return Hashtable containing namespace and CIMKeys for the specified port
	 * @throws - TPCServerException, if a data retrieval error (SQLException) 
	 * 			 occurs or no CIM keys are found
	 */
	public static Hashtable getPortCIMKeysFromDb(String cimomUrl, int portId) {
		final String methodName = "getPortCIMKeysFromDb()";
		getLogger().traceEntry(CLASSNAME, methodName,
				new StringBuffer(512).append(" cimomUrl= ").append(cimomUrl).append(", portId= ").append(portId).toString());

		//Local variables
		DBConnection con = dbConnect();
		RegisteredCimom cimom = new RegisteredCimom();

		cimom.setServiceUrl(cimomUrl);
		try {
			if (!cimom.retrieve(con)) {
				String ts1 = new StringBuffer(512).append(
						"INVALID Cimom URL: [").append(cimomUrl).append(
								"], returning: null ").toString();
				getLogger().traceExit(CLASSNAME, methodName, ts1);
				dbDisconnect(con);
				return null;
			}
		} catch (SQLException e) {
			throwServerException(con, ERR_RETRIEVE, methodName,
					"failed on retrieve()", e);
		}

		int cimomId = cimom.getRegCimomId();

		Vector paramTypes = new Vector();
		paramTypes.add(Cimom2namespace.getColumnInfo("CIMOM_ID"));
		paramTypes.add(CimkeyPort.getColumnInfo("PORT_ID"));

		Vector paramVals = new Vector();
		paramVals.add(String.valueOf(cimomId));
		paramVals.add(String.valueOf(portId));

		Hashtable retVals = null;
		//Execute: complex query
		DBResultSet dbrs = null;

		try {
			Hashtable params = ComplexQuery.generateHashtable(paramTypes,
					paramVals);
			int queryIdx = 0;

			dbrs = SqlCimkeyPortCimom2namespace.sqlQuery(
					con, queryIdx, params);
			getLogger().traceMsg(CLASSNAME, methodName, " Executed query ; ");
		} catch (SQLException e) {
			throwServerException(con, ERR_QUERY, methodName,
					"failed in query execution", e);
		}

		try {
			if (dbrs.next()) {
				int cimNamespaceId = dbrs.getInt("CIM_NAMESPACE_ID");
				String portNamespace = dbrs.getString("NAMESPACE");
				String ts2 = new StringBuffer(512).append(
						"Got a row; " + "cimNamespaceId, portNamespace = ").append(
								cimNamespaceId).append(", ").append(
										portNamespace).toString();
				getLogger().traceMsg(CLASSNAME, methodName, ts2);

				// The result set is closed before the keyed retrieve on the same connection. The
				// finally block then still closes its statement.
				dbrs.close();

				//Retrieve: CIMKeys for <PORT_ID, CIM_NAMESPACE_ID> pair
				CimkeyPort cimkeyPort = new CimkeyPort();
				cimkeyPort.setCimNamespaceId(cimNamespaceId);
				cimkeyPort.setPortId(portId);

				if (!cimkeyPort.retrieve(con)) {
					String ts1 = new StringBuffer(512).append(
							"INVALID key value " + "(PORT_ID, CIM_NAMESPACE_ID)= [").append(portId)
							.append(",").append(cimNamespaceId).append(
									"], returning: null ").toString();
					getLogger().traceExit(CLASSNAME, methodName, ts1);
					dbDisconnect(con);
					return null;
				}

				retVals = new Hashtable();
				retVals.put(PROP_NAMESPACE, portNamespace);
				retVals.put(PROP_DEVICE_ID, cimkeyPort.getDeviceId());
				retVals.put(PROP_CCNAME, cimkeyPort.getCreationClassName());
				// The system name is taken from getSystemNames and stored under the single key
				// SystemName.
				retVals.put(PROP_SYSNAME, cimkeyPort.getSystemNames());
				retVals.put(PROP_SYSCCNAME,
						cimkeyPort.getSystemCreationClassName());

				String ts1 = new StringBuffer(512).append(
						" Returning Hashtable containing port CIM keys: \n\t ").append(retVals.toString()).toString();
				getLogger().traceMsg(CLASSNAME, methodName, ts1);

			} else {
				throwServerException(con, WRN_EMPTY, methodName,
						"Warning: No CIM Keys were found " + "for entity ", null);
			}
		} catch (SQLException e) {
			throwServerException(con, ERR_GENERAL, methodName,
					"failed in accessing DBResultSet", e);
		} finally {
			if (dbrs != null) {
				try {
					dbrs.getStatement().close();
				} catch (SQLException e) {
					getLogger().traceException(CLASSNAME, methodName, e);
				}
			}
			//Always Cleanup
			dbDisconnect(con);
		}
		getLogger().traceExit(CLASSNAME, methodName);
		return retVals;
	} //getPortCIMKeysFromDb()
	/**
	 * Builds an FcSwitch instance whose object path is keyed by Name and CreationClassName. The
	 * class name is also used as the path's object name.
	 */
	public static CIMInstance buildSwitchCIMInstance(String namespace,String name, String ccName) {
		final String methodName = "buildSwitchCIMInstance()"; 
		getLogger().traceEntry(CLASSNAME,methodName);
		CIMProperty[] pa = new CIMProperty[2];
		pa[0] = new CIMProperty(PROP_NAME, CIMDataType.STRING_T, name);
		pa[1] = new CIMProperty(PROP_CCNAME, CIMDataType.STRING_T, ccName);

		CIMObjectPath op = new CIMObjectPath(ccName, namespace, pa);
		String ts2 = new StringBuffer(512).append("Returning CIMInstance with Object Path: ").append(op).toString();
		getLogger().traceExit(CLASSNAME,methodName,  ts2);
		return new CIMInstance(op, pa);
	}
	/**
	 * The name argument is stored as DeviceID. The four properties form both the key bindings of
	 * the path and the instance properties.
	 */
	public static CIMInstance buildPortCIMInstance(String namespace, String name, String ccName, String sysName, String sysCcName) {
		final String methodName = "buildPortCIMInstance()"; 
		getLogger().traceEntry(CLASSNAME,methodName);
		CIMProperty[] pa = new CIMProperty[4];
		pa[0] = new CIMProperty(PROP_DEVICE_ID, CIMDataType.STRING_T, name);
		pa[1] = new CIMProperty(PROP_CCNAME, CIMDataType.STRING_T, ccName);
		pa[2] = new CIMProperty(PROP_SYSNAME, CIMDataType.STRING_T, sysName);
		pa[3] = new CIMProperty(PROP_SYSCCNAME, CIMDataType.STRING_T,  sysCcName);
		CIMObjectPath op = new CIMObjectPath(ccName, namespace, pa);
		String ts2 = new StringBuffer(512).append("Returning CIMInstance with Object Path: ").append(op).toString();
		getLogger().traceExit(CLASSNAME,methodName,  ts2);
		return new CIMInstance(op, pa);
	} //buildPortCIMInstance()

	/**
	 * Returns a pooled database connection 
	 * @throws TPCServerException if no connection could be obtained
	 */
	private static DBConnection dbConnect() {

		final String methodName = "dbConnect()"; 
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection con = null;
		try {
			con = (DBConnection) ds.getPooledConnection();
		} catch (SQLException e) {
			getLogger().traceException(CLASSNAME, methodName, e);
			TPCMessage tm = MsgUtil.getMsg(ERR_CONNECT, 'E');
			throw new TPCServerException(tm);
		}

		if (con == null) {
			getLogger().traceMsg(CLASSNAME, methodName, "con==null");
			TPCMessage tm = MsgUtil.getMsg(ERR_CONNECT, 'E');
			throw new TPCServerException(tm);
		}
		return con;
	} //dbConnect()

	/**
	 * Commits and closes the given database connection if it is still open  
	 */
	private static void dbDisconnect(DBConnection con) {
		if (con != null) {
			try {
				if (!con.isClosed()) {
					con.commit();
					con.close();
				}
				con = null;
			} catch (SQLException e) {
				getLogger().traceException(CLASSNAME, "dbDisconnect()", e);
			}
		}
	} //dbDisconnect()

	/**
	 * Disconnects from the database, logs the failure and throws a 
	 * TPCServerException with Warning severity for WRN_EMPTY 
	 * and Error severity otherwise 
	 */
	private static void throwServerException(DBConnection con, int msgType, 
			String methodSignature, String failureMsg, SQLException s) {

		dbDisconnect(con);
		if (s != null)
			getLogger().traceException(CLASSNAME, methodSignature, s);
		getLogger().traceExit(CLASSNAME, methodSignature, failureMsg);

		char errType;
		if (msgType == WRN_EMPTY) {
			errType = 'W';
		} else {
			errType = 'E';
		}
		TPCMessage tm = MsgUtil.getMsg(msgType, errType);
		throw new TPCServerException(tm);
	}

	/**
	 * 	
	 * @param - correlator used for building ComponentId
	 * @param - context - used to obtain the DeviceId of the switch for which the Id is built
	 * @param - fcPort list containing DeviceID, PermanentAddress (port WWN) and OperationalStatus
	 * @throws ParseException if a timestamp obtained from a CIM statistics 
	 * instance could not be parsed
	 * @return Hashtable with Vector containing port performance and error statistics objects,
	 * and additional management fields obtained from CimStats objects
	 */
	public static Hashtable buildPerfStatsFromCimStats(
			IConfCorrelator correlator, SwitchPollingContext context,
			ArrayList fcPort, CIMInstance fcPortStats,
			CIMInstance fcPortRateStats) throws ParseException {

		//DeviceId and PermanentAddress (port WWN)
		String deviceID = (String) fcPort.get(0);
		String portWWN = (String) fcPort.get(1);
		Integer opStatus = (Integer) fcPort.get(2);

		final String methodName = "buildPerfStatsFromCimStats()"; 

		getLogger().debugMax(
				CLASSNAME,
				methodName,
				new StringBuffer(512).append(" DeviceID= ").append(deviceID)
				.append(", PermanentAddress (WWN)= ").append(portWWN)
				.toString());

		ComponentId componentId = null;
		// The capacity of 1 matches the single object added per port.
		Vector portPerfAndErrStats = new Vector(PORT_PERF_STATS_LIST_SIZE);
		Hashtable statsAndStatFlags = new Hashtable();

		//Convert the StatisticTime property to a PerfTimestamp 
		String statisticTime = PmCimUtilities.extractStringProperty(fcPortStats,
				PROP_STATISTIC_TIME);
		PerfTimestamp sampleTimeMsecCal;
		// A missing StatisticTime falls back to the current time, and the per-sample counter
		// records 1 so callers can total how many samples had no timestamp.
		if (statisticTime == null) {
			sampleTimeMsecCal = new PerfTimestamp();
			statsAndStatFlags.put(STATS_NUM_NULL_TS_KEY, new Integer(1));

		} else {
			// A present but unparseable StatisticTime throws ParseException out of this method. A
			// string that converts to null falls back to the current time, with the null-timestamp
			// counter still set to 0.
			sampleTimeMsecCal = buildSampleTimeCalFromCimString(statisticTime);
			statsAndStatFlags.put(STATS_NUM_NULL_TS_KEY, new Integer(0));
		}
		//Build the componentId for the port 
		if (correlator == null) {
			getLogger().debugMax(
					CLASSNAME,
					methodName,
					new StringBuffer(512).append(
							"Warning: Input param of type IConfCorrelator ")
							.append("" + "is <null>, statistics objects will have null or ").append("invalid ComponentId fields").toString());
			statsAndStatFlags.put(STATS_NUM_NULL_OR_INVALID_CID_KEY,
					new Integer(1));
			// Without a correlator the port is still reported, under a ComponentId whose database
			// id is INVALID_DB_ID and whose two identifier strings are both the port WWN.
			componentId = buildInvalidComponentId(context.getDeviceId(),
					portWWN);

		} else {
			statsAndStatFlags.put(STATS_NUM_NULL_OR_INVALID_CID_KEY,
					new Integer(0));
			// The null-OpStatus counter is preset to 0 only on this branch, but
			// buildPdSmpFcPortStats overwrites it whenever a stats object is built. It stays unset
			// only when the correlator path yields no ComponentId.
			statsAndStatFlags.put(STATS_NUM_NULL_OP_STATUS_KEY,
					new Integer(0));
			componentId = correlator.convertRawIdToCompId(
					context.getDeviceId(), "port", portWWN);
		}

		// A stats object is built when the correlator gave a ComponentId, or when there is no
		// correlator at all. In the second case it carries the invalid id built above. A
		// correlator that returns null yields an empty vector under STATS_VECTOR_KEY, not an
		// exception.
		if ((componentId != null)||(correlator == null)) {

			PdSmpFcPortStats smpPerfStats = buildPdSmpFcPortStats(
					componentId, sampleTimeMsecCal,
					INTERVAL_LEN_FOR_RAW_COUNTERS, context, opStatus,
					fcPortStats, fcPortRateStats, statsAndStatFlags);

			//Add object to vector
			portPerfAndErrStats.add(smpPerfStats);

		}
		//Note: if correlator!=null and componentId==null, the portPerfAndErrStats vector will be empty 
		statsAndStatFlags.put(STATS_VECTOR_KEY, portPerfAndErrStats);
		return statsAndStatFlags;
	} //buildPerfStatsFromCimStats()


	private static ComponentId buildInvalidComponentId(DeviceId did, String portWWN) {
		// The ComponentId type is the literal 14, and the database id is INVALID_DB_ID (-1)
		// because no database row backs this port.
		ComponentId portCid = new ComponentId(did,
				(short) 14, 
				INVALID_DB_ID,
				portWWN,
				portWWN);
		return portCid;
	} //buildInvalidComponentId()

	/**
	 * Assigns the following fields in the statistics object: 
	 * Timestamp, IntervalLen, ComponentId
	 * 
	 * The component-Id is only set if the input parameter is not null
	 * @param - componentId
	 * @param - sample time and interval length calculated from CimStats object 
	 * @param - SwitchPollingContext containing DeviceId of switch to which port belongs
	 * @param - PdPerfStatsData object on which the sample time and calculated interval length
	 * are to be set
	 */
	private static void buildPdPerfStatsDataShell(
			ComponentId componentId, PerfTimestamp sampleTimeMsecCal,
			int sampleIntervalSec, SwitchPollingContext context,
			PdPerfStatsData pdStatsData) {

		//Assign timestamp, interval-length and compId
		pdStatsData.setTime(sampleTimeMsecCal);
		pdStatsData.setIntervalLen(sampleIntervalSec);
		// A null ComponentId leaves the object's existing id untouched. The context argument is
		// not read here.
		if (componentId != null) {
			pdStatsData.setCompId(componentId);
		}
	} //buildPdPerfStatsDataShell

	/**
	 * Converts a CIM datetime string to a PerfTimestamp; 
	 * the current time is used if the conversion yields null
	 * @throws ParseException - if the timestamp cannot be parsed
	 */
	private static PerfTimestamp buildSampleTimeCalFromCimString(
			String timeString) throws ParseException {

		PerfTimestamp pts = null;
		pts = PerfTimestamp.convertCimDateTimeToTimestamp(timeString);
		// A null conversion result falls back to the current time, so callers always get a
		// non-null timestamp.
		if (pts == null)
			pts = new PerfTimestamp();
		return pts;
	} //buildSampleTimeCalFromCimString() 

	/**
	 * private helper method used to build the statistics
	 * object to be placed in the built Vector of statistics objects
	 * 
	 * @param componentId - for objects to be placed in vector and sent to handlers
	 * @param sampleTimeMsecCal - timestamp constructed from the CIM StatisticTime
	 * @param sampleIntervalSec
	 * @param context - SwitchPollingContext, used to obtain the CIMOM namespace
	 * @param opStatus - port operational status, may be null
	 * @param fcPortStats - CIM component obtained from a cim enumeration of insts
	 * @param fcPortRateStats - CIM component obtained from a cim enumeration of insts, may be null
	 * @param - hashtable for counting the number of statistics objects with 
	 * NULL or invalid fields 
	 */
	//Statistics fields that are not currently collected - set to -1
	private static PdSmpFcPortStats buildPdSmpFcPortStats(
			ComponentId componentId, PerfTimestamp sampleTimeMsecCal,
			int sampleIntervalSec, SwitchPollingContext context,
			Integer opStatus, CIMInstance fcPortStats,
			CIMInstance fcPortRateStats, Hashtable flags) {

		PdSmpFcPortStats perfStats = new PdSmpFcPortStats();

		//Build common stats-fields in base class
		buildPdPerfStatsDataShell(componentId, sampleTimeMsecCal,
				sampleIntervalSec, context, perfStats);

		// A null OperationalStatus is stored as PORT_OP_STATUS_UNKNOWN (-1), and the flag table
		// records 1 for it.
		if (opStatus != null) {
			perfStats.setOpStatus(opStatus.intValue());
			flags.put(STATS_NUM_NULL_OP_STATUS_KEY, new Integer(0));
		} else {
			perfStats.setOpStatus(PORT_OP_STATUS_UNKNOWN);
			flags.put(STATS_NUM_NULL_OP_STATUS_KEY,
					new Integer(1));
		}
		// context.getCimom() must hold at least two entries, and element 1 is used as the
		// namespace. A null namespace fails in the equalsIgnoreCase check below.
		String namespace = context.getCimom()[1];
		//RAW COUNTERS: get from FcPortStatistics
		perfStats.setRecvKb(PmCimUtilities.extractLongProperty(fcPortStats,
				"BytesReceived")
				/ K_CONVERTER);
		// Byte counters are converted to kilobytes by integer division by 1024, which truncates.
		// For example, 5000 bytes becomes 4 KB.
		perfStats.setSendKb(PmCimUtilities.extractLongProperty(fcPortStats,
				"BytesTransmitted")
				/ K_CONVERTER);
		// For the "root/cimv2" namespace the packet counters are read crosswise:
		// PacketsTransmitted feeds the receive count and PacketsReceived feeds the send count.
		// Every other namespace maps them directly. Keep both branches in step when adding packet
		// counters.
		if(namespace.equalsIgnoreCase("root/cimv2")){
			perfStats.setRecvPkts(PmCimUtilities.extractLongProperty(fcPortStats,
				"PacketsTransmitted"));
			perfStats.setSendPkts(PmCimUtilities.extractLongProperty(fcPortStats,
				"PacketsReceived"));
		} else {
			perfStats.setRecvPkts(PmCimUtilities.extractLongProperty(fcPortStats,
				"PacketsReceived"));
			perfStats.setSendPkts(PmCimUtilities.extractLongProperty(fcPortStats,
				"PacketsTransmitted"));
		}
		perfStats.setCrcErr(PmCimUtilities.extractLongProperty(fcPortStats,
				"CRCErrors"));
		perfStats.setLinkFail(PmCimUtilities.extractLongProperty(fcPortStats,
				"LinkFailures"));
		perfStats.setPSeqErrCnt(PmCimUtilities.extractLongProperty(fcPortStats,
				"PrimitiveSeqProtocolErrCount"));
		perfStats.setAddrErr(PmCimUtilities.extractLongProperty(fcPortStats,
				"AddressErrors"));
		perfStats.setBufCrdtNtPrvd(PmCimUtilities.extractLongProperty(
				fcPortStats, "BufferCreditNotProvided"));
		perfStats.setBufCrdtNtRcvd(PmCimUtilities.extractLongProperty(
				fcPortStats, "BufferCreditNotReceived"));
		perfStats.setClsFrmRmvd(PmCimUtilities.extractLongProperty(fcPortStats,
				"Class3FramesDiscarded"));
		perfStats.setDelErr(PmCimUtilities.extractLongProperty(fcPortStats,
				"DelimiterErrors"));
		perfStats.setDumpFrame(PmCimUtilities.extractLongProperty(fcPortStats,
				"DumpedFrames"));
		perfStats.setEncodeErr(PmCimUtilities.extractLongProperty(fcPortStats,
				"EncodingDisparityErrors"));
		perfStats.setErrFrame(PmCimUtilities.extractLongProperty(fcPortStats,
				"ErrorFrames"));
		perfStats.setFbsyFrm(PmCimUtilities.extractLongProperty(fcPortStats,
				"FBSYFrames"));
		perfStats.setFrjtFrm(PmCimUtilities.extractLongProperty(fcPortStats,
				"FRJTFrames"));
		perfStats.setFrm2Long(PmCimUtilities.extractLongProperty(fcPortStats,
				"FramesTooLong"));
		perfStats.setFrm2Short(PmCimUtilities.extractLongProperty(fcPortStats,
				"FramesTooShort"));
		perfStats.setInvalidTransWrd(PmCimUtilities.extractLongProperty(
				fcPortStats, "InvalidTransmissionWords"));
		perfStats.setLipCnt(PmCimUtilities.extractLongProperty(fcPortStats,
				"LIPCount"));
		perfStats.setLkRstPrvd(PmCimUtilities.extractLongProperty(fcPortStats,
				"LinkResetsTransmitted"));
		perfStats.setLkRstRcvd(PmCimUtilities.extractLongProperty(fcPortStats,
				"LinkResetsReceived"));
		perfStats.setLossSigCnt(PmCimUtilities.extractLongProperty(fcPortStats,
				"LossOfSignalCounter"));
		perfStats.setLossSyncCnt(PmCimUtilities.extractLongProperty(fcPortStats,
				"LossOfSyncCounter"));
		perfStats.setNosCnt(PmCimUtilities.extractLongProperty(fcPortStats,
				"NOSCount"));
		perfStats.setPbsyFrm(PmCimUtilities.extractLongProperty(fcPortStats,
				"PBSYFrames"));
		perfStats.setPrjtFrm(PmCimUtilities.extractLongProperty(fcPortStats,
				"PRJTFrames"));
		perfStats.setBBCreditZero(PmCimUtilities.extractLongProperty(
				fcPortStats, "BBCreditZero"));

		// These four counters are not taken from CIM; -1 marks them as not collected.
		perfStats.setClsSendTimeouts(-1L);
		perfStats.setClsRecvTimeouts(-1L);
		perfStats.setRdyPriorityOverrides(-1L);
		perfStats.setStateChanges(-1L);

		//FCPortRate properties
		if (fcPortRateStats != null) {

			// Peak rates are scaled by the same 1024 divisor as the byte counters, so 3072 becomes
			// 3.
			perfStats.setPeakRxRate(PmCimUtilities.extractLongProperty(
					fcPortRateStats, "PeakRxRate")
					/ K_CONVERTER);
			perfStats.setPeakTxRate(PmCimUtilities.extractLongProperty(
					fcPortRateStats, "PeakTxRate")
					/ K_CONVERTER);

		}
		
		getLogger().debugMax(CLASSNAME, "buildPdSmpFcPortStats()",
				perfStats.toString());
		return (perfStats);
	} //buildPdSmpFcPortStats()

	
}
