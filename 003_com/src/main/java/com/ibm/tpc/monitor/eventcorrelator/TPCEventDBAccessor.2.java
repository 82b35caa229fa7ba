package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.discovery.DeviceClassConstants;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.Hashtable;

public class TPCEventDBAccessor {

	static ILogger msgLogger;

	static ILogger traceLogger;

	static {
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}

	final static String className = TPCEventDBAccessor.class.getName();
	
	public static boolean getSwitchData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getSwitchData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		// These two keys are set before the connection check, so the caller's table holds them
		// even when the lookup fails.
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "switch");
		String query;
		DBResultSet dbr = null;

		if (connection != null) {
			try {

				query = "select SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME, OPERATIONAL_STATUS FROM T_RES_SWITCH WHERE SWITCH_ID = "
					+ toNumericId(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					// set switch info
					snmpValues.put("switchId", deviceId);
					snmpValues.put("entityName", dbr.getString("SWITCH_WWN"));
					String sname = dbr.getString("SWITCH_WWN");
					if (sname != null)
						sname = sname.trim();

					// An empty DISPLAY_NAME is kept and only null falls back. The WWN is appended
					// in parentheses when present, and it is the whole label when there is no
					// name.
					String name = dbr.getString("DISPLAY_NAME");
					if (name == null) {
						name = dbr.getString("LOGICAL_NAME");
					}

					if (name == null) {
						if (sname != null)
							name = sname;
					} else {
						name = name.trim();
						if (sname != null)
							name = name + " (" + sname + ")";
					}
					snmpValues.put("label", name);

					getOperationalStatus(snmpValues, dbr);

					snmpValues.put("type", "switch");

					setSelfAsHLD(snmpValues);

					// tecValues receives everything only after every field is set. On any failure
					// it is left untouched.
					tecValues.putAll(snmpValues);

					retrieveOK = true;
				}
			} catch (Exception e) {
				
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				// Each close is in its own try block, so a failure closing the statement still
				// lets the connection close.
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}

	public static boolean getNodeData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getNodeData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "node");
		String query;
		DBResultSet dbr = null;

		if (connection != null) {
			try {
				query = "select NAME, NAME_FORMAT, DISPLAY_NAME, OPERATIONAL_STATUS, PLATFORM_TYPE, RNID_TYPE, DISPLAY_ICON_TYPE, NODE_ID FROM T_RES_NODE WHERE NODE_ID = "
					+ toNumericId(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					// set node info					
					snmpValues.put("entityName", dbr.getString("NAME"));					
					
					String displayName = dbr.getString("DISPLAY_NAME");
					
					final int UNKNOWN_NODE_ID = -1;
					final String NODE_ID_NOT_SET = "?";
					int nodeID = UNKNOWN_NODE_ID;
					String outputName;					

					try {						
						// A read failure on NODE_ID leaves the sentinel -1, which is rendered as
						// "?" in the label.
						nodeID = dbr.getInt("NODE_ID");						
					} catch (SQLException exc) {
						nodeID = UNKNOWN_NODE_ID;						
					}
					
					if (displayName == null || displayName.length()==0)
					{
						displayName = dbr.getString("NAME");
					}
					
					if (displayName == null || displayName.length()==0)
					{
						if (nodeID == UNKNOWN_NODE_ID)
						{
							outputName = NODE_ID_NOT_SET;
						}
						else
						{
							outputName = Integer.toString(nodeID);
						}
					}
					else
					{
						if (nodeID == UNKNOWN_NODE_ID)
						{
							// With a null or empty display name and no NODE_ID, the label is just
							// "?". The label never ends up null.
							outputName = displayName + " ( " + NODE_ID_NOT_SET + " ) ";
						}
						else
						{							
							outputName = displayName + " ( " + nodeID + " ) ";							
						}
					}
					
					snmpValues.put("label", outputName);
					
					getOperationalStatus(snmpValues, dbr);

					// derive the storage type from the model number in the name
					String type = null;
					// Only names of at least 12 characters starting with "IBM" are checked. The
					// model number is tried at offsets 7 and 8, so both substrings must fit inside
					// the name. When more than one code matches, the later check wins.
					if (displayName != null && displayName.length() >= 12
							&& displayName.substring(0, 3).equals("IBM")) {
						String substr1 = displayName.substring(7, 11);
						String substr2 = displayName.substring(8, 12);

						if (substr1.equals("1750") || substr2.equals("1750"))
							type = "DS6000";

						if (substr1.equals("2107") || substr2.equals("2107"))
							type = "DS8000";

						if (substr1.equals("2105") || substr2.equals("2105"))
							type = "Shark";

						if (substr1.equals("2145") || substr2.equals("2145"))
							type = "Lodestone";
					}

					// The name-derived type takes precedence. Otherwise the fallback order is
					// PLATFORM_TYPE, then RNID_TYPE, then DISPLAY_ICON_TYPE, then "Unknown". A
					// PLATFORM_UNKNOWN value counts as missing.
					if (type == null) {
						type = dbr.getString("PLATFORM_TYPE");

						if (type == null
								|| type.equals(DeviceClassConstants.PLATFORM_UNKNOWN)) {

							type = dbr.getString("RNID_TYPE");
							if (type == null) {
								if ((type = dbr.getString("DISPLAY_ICON_TYPE")) == null) {
									type = "Unknown";
								}
							}
						}
					}

					snmpValues.put("type", type);


					// The statement and connection are released before the parent lookup, so at
					// most one connection is held at a time. Nulling them makes the finally block
					// skip the second close.
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}

					if (connection != null) {
						connection.close();
						connection = null;
					}


					// Values reach tecValues only when the parent device is also resolved. A
					// missing parent leaves snmpValues partly filled and returns false.
					if (getHighLevelDeviceForNode(deviceId, snmpValues))
					{					
						tecValues.putAll(snmpValues);

						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}

			}
		}
		return retrieveOK;
	}

	public static boolean getPortData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getPortData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "port");
		String query = null;
		DBResultSet dbr = null;

		if (connection != null) {
			try {
				
				query = "select NAME, NAME_FORMAT, DISPLAY_NAME, OPERATIONAL_STATUS, DISPLAY_ICON_TYPE, PORT_NUMBER, TYPE, NODE_ID FROM T_RES_PORT WHERE PORT_ID = "
					+ toNumericId(deviceId);
				
				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					
					// set port name
					snmpValues.put("entityName", dbr.getString("NAME"));
					
					// set port number, empty if the port number is null
					if ( dbr.getString("PORT_NUMBER") != null) {
						snmpValues.put("portPhysicalNumber", dbr.getString("PORT_NUMBER"));						
					}
					else {
						snmpValues.put("portPhysicalNumber", "");						
					}
					
					String name = dbr.getString("DISPLAY_NAME");
					
					// The display name is trimmed as part of the emptiness test, so a blank
					// display name falls back to NAME.
					if ( name == null || (name = name.trim()).length() == 0)		                                             
					{
						name = dbr.getString("NAME");
						
						if ( name != null )
						{
							name = name.trim();
						}
					}
					else
					{						
						String name1 = dbr.getString("NAME");
						
						// NAME is appended only when it is non-blank and differs from the display
						// name after trimming. This avoids labels like "p1 (p1)".
						if (name1 != null
								&& (name1 = name1.trim()).length() > 0
								&& ! name1.equals(name) )
						{
							name = name + " (" + name1 + ")";
						}
					}
					
					snmpValues.put("label", name);
					
					getOperationalStatus(snmpValues, dbr);
					
					String port_type = dbr.getString("TYPE");
					// TYPE is compared without a null check, so a null TYPE throws, and the port
					// is reported as not retrieved. The listed codes all map to "switch".
					if (port_type.equals("4") || port_type.equals("6") || port_type.equals("7")|| port_type.equals("9") || port_type.equals("10") || port_type.equals("11"))
						snmpValues.put("type", "switch");
					else if ( dbr.getString("DISPLAY_ICON_TYPE") != null)
						snmpValues.put("type", dbr.getString("DISPLAY_ICON_TYPE"));
					else
						snmpValues.put("type", "Unknown");
	
					// Released before the parent lookup for the same reason as in getNodeData. The
					// nulled references stop the finally block from closing them again.
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
	
					if (connection != null) {
						connection.close();
						connection = null;
					}
	
					// set parent's info
					if (getHighLevelDeviceForPort(deviceId, snmpValues))
					{
						tecValues.putAll(snmpValues);
	
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}

	public static boolean getPEData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getPEData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "pe");
		String query;
		DBResultSet dbr = null;
		DBResultSet dbrv = null;

		if (connection != null) {
			try {
				query = "select PE_NAME, SERIAL_NUMBER, VENDOR_ID, DISPLAY_NAME, SCSI_TYPE, PLATFORM_TYPE, RNID_TYPE FROM T_RES_PHY_PE WHERE PHY_PE_ID = "
					+ toNumericId(deviceId);
				
				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					// show the pe name here
					snmpValues.put("entityName", dbr.getString("PE_NAME"));

					// set DISPLAY_NAME as label
					String name = dbr.getString("DISPLAY_NAME");

					if (name == null || name.length() == 0)
						name = dbr.getString("PE_NAME");					

					// append the SERIAL_NUMBER to the name
					String serialno = dbr.getString("SERIAL_NUMBER");
					// An empty serial number leaves the name unchanged. When the name is also
					// empty, the serial number alone becomes the label.
					if (serialno != null && serialno.length() > 0)
					{
						if (name != null && name.length() > 0)
						{
							name = name + " (" + serialno + ")";
						}
						else
						{
							name = serialno;
						}
					}
					
					snmpValues.put("label", name);

					// look up the vendor name
					query = "select VENDOR_NAME from "
						+ connection.getSchema() + ".T_RES_VENDOR "
						+ " where " + "VENDOR_ID = "
						+ dbr.getString("VENDOR_ID");

					dbrv = null;
					String vendor_name = null;
					dbrv = tryQuery(connection, query);
					String type = null;
					if (tryNext(connection, dbrv)) {
						vendor_name = dbrv.getString("VENDOR_NAME");
					}

					if (vendor_name != null
							&& vendor_name.startsWith("IBM")) {

					}

					// A type is taken from SCSI_TYPE only when it is present and not an external
					// controller. Otherwise the platform and RNID fallbacks apply, ending at
					// "ExternalController".
					if (type == null) {
						String scsiType = dbr.getString("SCSI_TYPE");
						if (scsiType != null
								&& !scsiType
								.equals(DeviceClassConstants.SCSITYPE_EXTERNALCONTROLLER)) {
							type = DBConstants
								.getKeyFromValue("PE_SCSI_Type",
										dbr
										.getString("SCSI_TYPE"));
						}
					}

					if (type == null) {
						type = dbr.getString("PLATFORM_TYPE");

						if (type == null
								|| type.equals(DeviceClassConstants.PLATFORM_UNKNOWN)) {

							type = dbr.getString("RNID_TYPE");
							if (type == null)
							{
								type = "ExternalController";
							}
						}
					}

					snmpValues.put("type", type);

					setSelfAsHLD(snmpValues);

					tecValues.putAll(snmpValues);

					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				// The vendor result set is closed before the main one. Each close is guarded
				// separately, so one failure does not skip the rest.
				try {
					if ( dbrv != null ){
					dbrv.getStatement().close();
					dbrv = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}


	public static boolean getHostData(String deviceId, Hashtable snmpValues,
			Hashtable tecValues) {

		String methodName = "getHostData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "host");
		String query;
		DBResultSet dbr = null;
		if (connection != null) {
			try {
				query = "select COMPUTER_ID, HOST_NAME, NETWORK_NAME, OPERATIONAL_STATUS FROM T_RES_HOST WHERE COMPUTER_ID = "
					+ toNumericId(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {
					// set host info
					snmpValues.put("entityName", dbr.getString("HOST_NAME"));

					// The label falls back from HOST_NAME to NETWORK_NAME and finally to "", so it
					// is never null.
					if (dbr.getString("HOST_NAME") != null)
						snmpValues.put("label", dbr.getString("HOST_NAME"));
					else if (dbr.getString("NETWORK_NAME") != null)
						snmpValues.put("label", dbr.getString("NETWORK_NAME"));
					else
						snmpValues.put("label", "");
					
					getOperationalStatus(snmpValues, dbr);
					
					snmpValues.put("type", "host");

					setSelfAsHLD(snmpValues);

					tecValues.putAll(snmpValues);

					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);

				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
			} finally {
				try {
					if ( dbr != null ) {
					dbr.getStatement().close();
					dbr = null;
					}
				} catch (Exception e) {
				}
				try {
					if ( connection != null ) {
					connection.close();
					connection = null;
					}
				} catch (Exception e) {
				}
			}
		}
		return retrieveOK;
	}
	
	private static String toNumericId(String id)
	{
		// Parsing and re-printing means only a decimal integer reaches the SQL text. Surrounding
		// blanks are trimmed, and leading zeros or a plus sign are normalised. A blank,
		// non-numeric or out-of-range id throws NumberFormatException, which the caller's catch
		// logs, so the lookup returns false.
		return Long.toString(Long.parseLong(id.trim()));
	}

	private static void getOperationalStatus(Hashtable snmpValues,
			DBResultSet dbr)
	{
		String methodName = "getOperationalStatus";
		String status = null;
		
		try
		{
			// A read failure is logged but not propagated. The status then falls back to the
			// default below.
			status = dbr.getString("OPERATIONAL_STATUS");
		}
		catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, className,
					methodName, e);

			if (traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className, methodName, e);			
		}
				
		// A missing status becomes the key mapped to "0", so "state" is always set.
		if (status == null)
			status = DBConstants.getKeyFromValue("Operational_Status", "0");		
		
		snmpValues.put("state", status);
	}
}
