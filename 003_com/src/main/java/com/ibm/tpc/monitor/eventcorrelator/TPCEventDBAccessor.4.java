package com.ibm.tpc.monitor.eventcorrelator;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.Hashtable;

public class TPCEventDBAccessor {

	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;
	final static String className = TPCEventDBAccessor.class.getName();

	/**
	 * Normalizes an id before it is concatenated into SQL: a null id yields the literal text null,
	 * and anything else must parse as a long or NumberFormatException is thrown. For example "
	 * 0042 " becomes 42, so only digits and an optional sign reach the query.
	 */
	private static String idLiteral(String id) {
		if (id == null) {
			return "null";
		}
		return Long.toString(Long.parseLong(id.trim()));
	}



	/**
	 * Returns TEC values of a SVC Node object of the SVC device 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getSVCNodeData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getSVCNodeData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		String tmp1 = null;
		// uniqueId and entityType are written before the connection check, so the caller's
		// snmpValues is changed even when the lookup fails and false is returned.
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "svcnode");

		if (connection != null) {
			try {
				// The id goes through idLiteral first, so a non-numeric deviceId throws inside the
				// try, is logged, and the method returns false with the connection still closed in
				// finally.
				query = "select NAME, DISPLAY_NAME, WWN, OPERATIONAL_STATUS, SUBSYSTEM_ID from T_RES_REDUNDANCY WHERE REDUNDANCY_ID = " + idLiteral(deviceId);
				dbr = tryQuery(connection, query);

				// Only the first matching row is used; if no row matches, tecValues is left
				// untouched and the method returns false.
				if (tryNext(connection,dbr)) {
					snmpValues.put("entityName", dbr.getString("NAME"));
					// DISPLAY_NAME is preferred for the label, with NAME as the fallback when it
					// is null.
					tmp1 = dbr.getString("DISPLAY_NAME");
					if (tmp1 == null) {
						tmp1 = dbr.getString("NAME");
					}
					snmpValues.put("label", tmp1);

					getOperationalStatus(snmpValues, dbr);

					if (dbr.getString("WWN") != null) {
						snmpValues.put("type", dbr.getString("WWN"));
					} else {
						snmpValues.put("type", "svcnode");
					}
					// The parent subsystem is looked up through getSubSystemData, which opens its
					// own connection while this one is still open, so one call may hold two
					// connections at once.
					if (dbr.getString("SUBSYSTEM_ID") != null) {
						Hashtable temp = new Hashtable();
						Hashtable dummy = new Hashtable();
						String ssid = dbr.getString("SUBSYSTEM_ID");
						// The subsystem lookup fills only the local temp table, and its tecValues
						// argument is a throwaway. The HLD keys are added only if that lookup
						// succeeds; otherwise the node is returned without them.
						if (getSubSystemData(ssid, temp, dummy)) {
							snmpValues.put("HLDUniqueId", ssid);
							snmpValues.put("highLevelDevice", temp.get("entityName"));
							snmpValues.put("HLDLabel", temp.get("label"));
							snmpValues.put("HLDType", temp.get("entityType"));
						}
					}
					// tecValues receives a copy of every key gathered so far, including uniqueId
					// and entityType, so any key added after this line would reach snmpValues
					// only.
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				// Each close has its own try block, so a failure closing the statement cannot stop
				// the connection from being closed. Close failures are ignored and never change
				// the return value.
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a Subsystem object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getSubSystemData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getSubSystemData";
		String query;
		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		String tmp1 = null;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "subsystem");

		if (connection != null) {
			try {
				query = "select NAME, DISPLAY_NAME, SERIAL_NUMBER, TYPE, OPERATIONAL_STATUS from T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = " + idLiteral(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					snmpValues.put("entityName", dbr.getString("NAME"));
					tmp1 = dbr.getString("DISPLAY_NAME");
					if (tmp1 == null) {
						tmp1 = dbr.getString("NAME");
					}
					snmpValues.put("label", tmp1);

					getOperationalStatus(snmpValues, dbr);

					if (dbr.getString("TYPE") != null) {
						snmpValues.put("type", dbr.getString("TYPE"));
					} else {
						snmpValues.put("type", "subsystem");
					}
					// A subsystem is its own high-level device, so the HLD keys point back at this
					// entry, unlike the node case that resolves a parent.
					setSelfAsHLD(snmpValues);	
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a backend controller object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getBackendControllerData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getBackendControllerData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "backendcontroller");

		if (connection != null) {
			try {
				query = "select BACKEND_CONTROLLER_ID, SERIAL_NUMBER, OPERATIONAL_STATUS from T_RES_BACKEND_CONTROLLER WHERE BACKEND_CONTROLLER_ID = " + idLiteral(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					// The numeric id column doubles as entityName, and the serial number is the
					// label, with no null fallback.
					snmpValues.put("entityName", dbr.getString("BACKEND_CONTROLLER_ID"));
					snmpValues.put("label", dbr.getString("SERIAL_NUMBER"));
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "backendcontroller");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a physical volume object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getPVolumeData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getPVolumeData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		String tmp = null;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "physicalvolume");

		if (connection != null) {
			try {

				query = "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_PHYSICAL_VOLUME WHERE PHYSICAL_VOLUME_ID = " + idLiteral(deviceId);			
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					// A null SERIAL_NUMBER becomes an empty entityName, so this key is never null
					// for a physical volume.
					if (dbr.getString("SERIAL_NUMBER") != null) {
						snmpValues.put("entityName", dbr.getString("SERIAL_NUMBER"));
					} else {
						snmpValues.put("entityName", "");
					}
					// The label falls back through DISPLAY_NAME, then NAME, then SERIAL_NUMBER,
					// and finally the empty string, so label is never null.
					tmp = dbr.getString("DISPLAY_NAME");
					if (tmp == null) {
						tmp = dbr.getString("NAME");
					}
					if (tmp == null) {
						tmp = dbr.getString("SERIAL_NUMBER");
					}
					if (tmp == null) {
						tmp = "";
					}
					snmpValues.put("label", tmp);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "physicalvolume");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a zone alias object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getAliasData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getAliasData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zonealias");

		if (connection != null) {
			try {				
				// select * is used because both ALIAS_NAME and FABRIC_WWN are read from the row.
				query = "select * from T_RES_ALIAS WHERE ALIAS_ID = " + idLiteral(deviceId);
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					snmpValues.put("zonealiasId", deviceId);
					snmpValues.put("entityName", dbr.getString("ALIAS_NAME"));
					snmpValues.put("zoneAliasName", dbr.getString("ALIAS_NAME"));
					snmpValues.put("label", dbr.getString("ALIAS_NAME"));
					// HLD keys are set before the fabric lookup, so the lookup can add to or
					// overwrite them.
					setSelfAsHLD(snmpValues);
					// The fabric lookup reuses this open connection while dbr is still open, and
					// both are closed only in the finally block below.
					getFabricDataFromFabricWWN(connection, snmpValues, dbr.getString("FABRIC_WWN"));
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a storage volume object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getSVolumeData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getSVolumeData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		String tmp = null;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "storagevolume");

		if (connection != null) {
			try {

				query = "select SERIAL_NUMBER, NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_VOLUME WHERE SVID = " + idLiteral(deviceId);			
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					// This is the same rule as for physical volumes: a null serial number gives an
					// empty entityName, and the label chain ends in the empty string.
					if (dbr.getString("SERIAL_NUMBER") != null) {
						snmpValues.put("entityName", dbr.getString("SERIAL_NUMBER"));
					} else {
						snmpValues.put("entityName", "");
					}
					tmp = dbr.getString("DISPLAY_NAME");
					if (tmp == null) {
						tmp = dbr.getString("NAME");
					}
					if (tmp == null) {
						tmp = dbr.getString("SERIAL_NUMBER");
					}
					if (tmp == null) {
						tmp = "";
					}
					snmpValues.put("label", tmp);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "storagevolume");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}


	/**
	 * Returns TEC values of a disk group object 
	 * @return boolean if the operation is performed successfully 
	 */
	public static boolean getDiskGroupData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getDiskGroupData";
		String query;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;
		boolean retrieveOK = false;
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "diskgroup");

		if (connection != null) {
			try {
				// No operational status column is selected, so getOperationalStatus is not called,
				// and a disk group entry has no status keys.
				query = "select NAME, TAG from T_RES_DISK_GROUP WHERE DISK_GROUP_ID = " + idLiteral(deviceId);			
				dbr = tryQuery(connection, query);

				if (tryNext(connection,dbr)) {
					if (dbr.getString("NAME") != null) {
						snmpValues.put("entityName", dbr.getString("NAME"));
					} else {
						snmpValues.put("entityName", "");
					}
					// TAG is the label, and a null TAG becomes the empty string.
					String tmp = dbr.getString("TAG");
					if (tmp == null) {
						tmp = "";
					}
					snmpValues.put("label", tmp);
					snmpValues.put("type", "diskgroup");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			}
			catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
			finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {}
			}
		}
		return retrieveOK;
	}
}
