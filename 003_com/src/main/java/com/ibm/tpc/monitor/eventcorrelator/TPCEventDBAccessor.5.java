package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Static helpers that read one inventory row by numeric id and copy its fields into the caller's
 * snmp and tec tables. Each method opens and closes its own connection and reports success only
 * through its boolean result. Every database error is logged and turned into false.
 */
public class TPCEventDBAccessor {

	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

	static final String className = TPCEventDBAccessor.class.getName();

	/**
	 * get data path data from the database
	 * 
	 * @param 	String		deviceId
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getDataPathData(String deviceId, HashMap attValues) {

		final String methodName = "getDataPathData";
		DBConnection connection = getConnection();
		
		boolean retrieveOK = false;
		// These maps are reached by the caller only through attValues, and only on success.
		Hashtable mSnmpValues = new Hashtable();
		Hashtable mTecValues = new Hashtable();

		// mSnmpValues is a Hashtable, so deviceId must not be null. This put runs outside the try
		// block, and a null would throw to the caller.
		mSnmpValues.put("uniqueId", deviceId);
		mSnmpValues.put("entityType", "datapath");	
		
		DBResultSet dbr = null;
		
		// Without a connection, nothing is queried and false is returned.
		if (connection != null) {
			try {
				
				// the id is parsed as a number so that it cannot alter the query
				String query = "select TRP1.NAME AS IPORTNAME, TRP2.NAME AS TPORTNAME, TRSV.NAME AS VOLNAME, TRDP.UNKNOWN_HOST_NAME AS HOSTNAME, TRP1.PORT_ID AS IPORTID, TRSV.SVID AS VOLID, TRSV.DISPLAY_NAME AS VOLDISNAME, TRSS.SUBSYSTEM_ID AS SSID, TRSS.DISPLAY_NAME AS SSDISNAME "
						+ " from T_RES_DATA_PATH TRDP, T_RES_STORAGE_VOLUME TRSV, T_RES_PORT TRP1, T_RES_PORT TRP2, T_RES_STORAGE_SUBSYSTEM TRSS "
						+ "WHERE TRSV.SVID = TRDP.VOLUME_ID and TRP1.PORT_ID = TRDP.INITIATOR_PORT_ID and TRP2.PORT_ID = TRDP.TARGET_PORT_ID and TRSV.SUBSYSTEM_ID = TRSS.SUBSYSTEM_ID "
						+ "and TRDP.DATA_PATH_ID =  " + Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);

				// Only the first row is used. If no row matches, the maps built above are not
				// stored in attValues and false is returned.
				if (tryNext(connection, dbr)) {

					// Null name columns become empty parts, so the key always has two dashes. For
					// example, ports "p1" and "p2" with a null volume give "p1-p2-".
					String dpKey = "";
					if (dbr.getString("IPORTNAME") != null) dpKey += dbr.getString("IPORTNAME");
					dpKey += "-";
					if (dbr.getString("TPORTNAME") != null) dpKey += dbr.getString("TPORTNAME");
					dpKey += "-";
					if (dbr.getString("VOLNAME") != null) dpKey += dbr.getString("VOLNAME");

					mSnmpValues.put("entityName", dpKey);
					String host = dbr.getString("HOSTNAME");
					if (host == null) host = "";
					mSnmpValues.put("label", host);		
					mSnmpValues.put("type", "datapath");			
					
					// Runs before the copy into mTecValues so the tec map also carries whatever
					// setSelfAsHLD adds.
					setSelfAsHLD(mSnmpValues);
					mTecValues.putAll(mSnmpValues);
					
					// attValues is a HashMap, so the display names may be stored as null here,
					// unlike the Hashtable entries.
					attValues.put("INITIATOR_PORT_ID", dbr.getInt("IPORTID"));
					attValues.put("VOLUME_ID", dbr.getInt("VOLID"));
					attValues.put("SUBSYSTEM_ID", dbr.getInt("SSID"));
					attValues.put("SV_DISPLAY_NAME", dbr.getString("VOLDISNAME"));
					attValues.put("SS_DISPLAY_NAME", dbr.getString("SSDISNAME"));
					attValues.put("bSnmpValues", mSnmpValues);
					attValues.put("bTecValues", mTecValues);
					
					retrieveOK = true;

				}

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, e);
				}
			} finally {

				// The statement is closed before the connection. Each close has its own catch so
				// that a failure closing the statement still lets the connection be closed.
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}
		// False covers a missing connection, no matching row and any logged exception alike.
		return retrieveOK;

	}

	/**
	 * get storage extent data from the database
	 * 
	 * @param 	String		deviceId
	 * @param 	Hashtable 	snmpValues
	 * @param 	Hashtable 	tecValues 
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getSextentData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {

		final String methodName = "getSextentData";
		DBConnection connection = getConnection();
		
		boolean retrieveOK = false;

		// These two entries are written even when the lookup fails, so the caller's table is
		// partly filled on a false return. A null deviceId throws here, before the try block.
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "storageextent");	
		
		DBResultSet dbr = null;
		
		if (connection != null) {
			try {
				
				// Long.parseLong rejects any non-numeric id with NumberFormatException. That
				// exception is caught and logged below, and the method returns false.
				String query = "select NAME, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_EXTENT "
						+ "WHERE STORAGE_EXTENT_ID = " + Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {

					// A null NAME makes this Hashtable put throw. The exception is caught below,
					// and the method returns false after the keys already written remain in
					// snmpValues.
					snmpValues.put("entityName", dbr.getString("NAME"));
					// Label falls back from DISPLAY_NAME to NAME to the empty string, so a null
					// never reaches the Hashtable.
					String name = dbr.getString("DISPLAY_NAME");
					if (name == null) name = dbr.getString("NAME");
					if (name == null) name = "";
					snmpValues.put("label", name);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "storageextent");					
					
					setSelfAsHLD(snmpValues);
					// Copied last, so tecValues receives the status and self high-level-device
					// entries too.
					tecValues.putAll(snmpValues);
					
					retrieveOK = true;

				}

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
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
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}
		return retrieveOK;

	}
	

	/**
	 * get storage pool data from the database
	 * 
	 * @param 	String		deviceId
	 * @param 	Hashtable 	snmpValues
	 * @param 	Hashtable 	tecValues 
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getSpoolData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {

		final String methodName = "getSpoolData";
		DBConnection connection = getConnection();
		
		boolean retrieveOK = false;

		// Written before the query, so these keys remain in snmpValues even when false is
		// returned.
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "storagepool");	
		
		DBResultSet dbr = null;
		
		if (connection != null) {
			try {			
				
				String query = "select NAME, INSTANCE_ID, DISPLAY_NAME, OPERATIONAL_STATUS from T_RES_STORAGE_POOL "
						+ "WHERE POOL_ID = " + Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {

					// Entity name falls back from NAME to INSTANCE_ID to "". The label falls back
					// from DISPLAY_NAME to NAME to "".
					String name = dbr.getString("NAME");
					if (name == null) name = dbr.getString("INSTANCE_ID");
					if (name == null) name = "";
					snmpValues.put("entityName", name);
					String dname = dbr.getString("DISPLAY_NAME");
					if (dname == null) dname = dbr.getString("NAME");
					if (dname == null) dname = "";
					snmpValues.put("label", dname);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "storagepool");
					
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					
					retrieveOK = true; 

				}

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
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
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}
		return retrieveOK;

	}
	
	/**
	 * get zset2zone data from the database
	 * 
	 * @param 	String		deviceId
	 * @param 	Hashtable 	snmpValues
	 * @param 	Hashtable 	tecValues 
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getZset2ZoneData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {

		final String methodName = "getZset2ZoneData";
		String fromDeviceId = null;
		String toDeviceId = null;
		boolean retrieveOK = false;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;

		if (connection != null) {

			try {

				// The id is parsed as a number so that it cannot alter the query. A non-numeric id
				// is caught and logged, and false is returned.
				String query = "select * from T_RES_ZSET2ZONE WHERE ZSET2ZONE_ID = "
					+ Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);
				
				if (tryNext(connection, dbr)) {

					// The referenced ids are kept as strings and later go through Long.parseLong
					// in the nested lookups. A null column there makes that lookup return false.
					fromDeviceId = dbr.getString("ZSET_ID");
					toDeviceId = dbr.getString("ZONE_ID");
					retrieveOK = true; 

				} 

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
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
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}

		// The zone set and zone lookups run only after the first connection is closed in the
		// finally block, so each nested lookup opens its own connection and no two are held at
		// once.
		if (retrieveOK == true) {

			boolean fromOK = false;
			boolean toOK = false;
			Hashtable from = new Hashtable();
			Hashtable to = new Hashtable();
			Hashtable dummy = new Hashtable();			

			// The same dummy table receives the tec values of both lookups. Only the snmp-side
			// tables from and to are read below.
			fromOK = getZoneSetData(fromDeviceId, from, dummy);
			toOK = getZoneData(toDeviceId, to, dummy);

			String 	state = "";
			String  entityType = "zset2zone";
			
			// Both ends must resolve. If either fails, the method returns false even though the
			// link row was found, and snmpValues is left untouched.
			if (fromOK == true && toOK == true) {

				// Hashtable rejects null values. A key that a lookup did not fill makes put throw
				// NullPointerException here, outside any try block, so it reaches the caller.
				snmpValues.put("zonesetId", from.get("zonesetId"));
				snmpValues.put("zoneSetName", from.get("zoneSetName"));
				snmpValues.put("zoneId", to.get("zoneId"));
				snmpValues.put("zoneName", to.get("zoneName"));
				
				// SNMP Id attributes
				snmpValues.put("uniqueId", deviceId);
				snmpValues.put("entityType", entityType);
				snmpValues.put("entityName", "");
				snmpValues.put("label", "");
				snmpValues.put("type", "");
				snmpValues.put("state", ""); 
								
				// from attributes 
				snmpValues.put("fromObjectUniqueId", from.get("uniqueId"));
				snmpValues.put("fromObjectLabel", from.get("label"));
				snmpValues.put("fromObjectType", from.get("entityType"));
				snmpValues.put("fromObjectName", from.get("zoneSetName"));
				snmpValues.put("zoneSetName", from.get("zoneSetName"));
				snmpValues.put("fromObjectHLDUniqueId", from.get("HLDUniqueId"));
				snmpValues.put("fromObjectHLDType", from.get("HLDType"));
				snmpValues.put("fromObjectHLDLabel", from.get("HLDLabel"));
				snmpValues.put("fromHighLevelDevice", from.get("highLevelDevice"));
				
				// to attributes 
				snmpValues.put("toObjectUniqueId", to.get("uniqueId"));
				snmpValues.put("toObjectLabel", to.get("label"));
				snmpValues.put("toObjectType", to.get("entityType"));
				snmpValues.put("toObjectName", to.get("zoneName"));
				snmpValues.put("zoneName", to.get("zoneName"));
				snmpValues.put("toObjectHLDUniqueId", to.get("HLDUniqueId"));
				snmpValues.put("toObjectHLDType", to.get("HLDType"));
				snmpValues.put("toObjectHLDLabel", to.get("HLDLabel"));
				snmpValues.put("toHighLevelDevice", to.get("highLevelDevice"));
				
				// 'global' attributes
				snmpValues.put("SANName", to.get("SANName"));
				snmpValues.put("fabricId", to.get("fabricId"));
				 
				snmpValues.put("active", from.get("active"));
				
				// Copied only after every snmp key is set, so tecValues gets the complete set in
				// one step.
				tecValues.putAll(snmpValues);
				
			} else {
				retrieveOK = false;
			}

		}

		return retrieveOK;

	}
	
	/**
	 * get zone2alias data from the database
	 * 
	 * @param 	String		deviceId
	 * @param 	Hashtable 	snmpValues
	 * @param 	Hashtable 	tecValues 
	 * @return 	Boolean		retrieveOK (true if data retrieved successfully)
	 */
	public static boolean getZone2AliasData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {

		final String methodName = "getZone2AliasData";
		DBConnection connection = getConnection();
		String fromDeviceId = null;
		String toDeviceId = null;
		boolean retrieveOK = false;


		DBResultSet dbr = null;

		if (connection != null) {

			try {

				String query = "select * from T_RES_ZONE2ALIAS WHERE ZONE2ALIAS_ID = "
					+ Long.parseLong(deviceId);

				dbr = tryQuery(connection, query);

				if (tryNext(connection, dbr)) {

					fromDeviceId = dbr.getString("ZONE_ID");
					toDeviceId = dbr.getString("ALIAS_ID");
					retrieveOK = true; 

				}

			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className,
						methodName, e);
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
				} catch (Exception e) {
				}

				try {
					if (connection != null) {						
						connection.close();
						connection = null;
					}
				} catch (Exception e) {
				}

			}

		}

		// Same pattern as getZset2ZoneData: the link row's two ids are read and the connection is
		// released before the zone and alias lookups open their own.
		if (retrieveOK == true) {

			boolean fromOK = false;
			boolean toOK = false;
			Hashtable from = new Hashtable();
			Hashtable to = new Hashtable();
			Hashtable dummy = new Hashtable();

			fromOK = getZoneData(fromDeviceId, from, dummy);
			// The alias side has no alias-specific name key copied. Its object name comes from the
			// generic entityName key instead.
			toOK = getAliasData(toDeviceId, to, dummy);

			String 	state = "";
			String  entityType = "zone2alias";
			
			// If either end fails, false is returned and snmpValues is not written.
			if (fromOK == true && toOK == true) {

				snmpValues.put("zoneId", from.get("zoneId"));
				snmpValues.put("zoneName", from.get("zoneName"));
				
				// SNMP Id attributes
				snmpValues.put("uniqueId", deviceId);
				snmpValues.put("entityType", entityType);
				snmpValues.put("entityName", "");
				snmpValues.put("label", "");
				snmpValues.put("type", "");
				snmpValues.put("state", "");
				
				// from attributes 
				snmpValues.put("fromObjectUniqueId", from.get("uniqueId"));
				snmpValues.put("fromObjectLabel", from.get("label"));
				snmpValues.put("fromObjectType", from.get("entityType"));
				snmpValues.put("fromObjectName", from.get("zoneName"));
				snmpValues.put("zoneName", from.get("zoneName"));
				snmpValues.put("fromObjectHLDUniqueId", from.get("HLDUniqueId"));
				snmpValues.put("fromObjectHLDType", from.get("HLDType"));
				snmpValues.put("fromObjectHLDLabel", from.get("HLDLabel"));
				snmpValues.put("fromHighLevelDevice", from.get("highLevelDevice"));
				
				// to attributes 
				snmpValues.put("toObjectUniqueId", to.get("uniqueId"));
				snmpValues.put("toObjectLabel", to.get("label"));
				snmpValues.put("toObjectType", to.get("entityType"));
				snmpValues.put("toObjectName", to.get("entityName"));
				snmpValues.put("toObjectHLDUniqueId", to.get("HLDUniqueId"));
				snmpValues.put("toObjectHLDType", to.get("HLDType"));
				snmpValues.put("toObjectHLDLabel", to.get("HLDLabel"));
				snmpValues.put("toHighLevelDevice", to.get("highLevelDevice"));
				
				// 'global' attributes
				snmpValues.put("SANName", from.get("SANName"));
				snmpValues.put("fabricId", from.get("fabricId"));

				snmpValues.put("active", from.get("active"));
				
				tecValues.putAll(snmpValues);
				
			} else {
				retrieveOK = false;
			}

		}

		return retrieveOK;

	}



}
