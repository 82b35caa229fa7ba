package com.ibm.tpc.monitor.eventcorrelator;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Host;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.Hashtable;

/**
 * Static lookups that turn a device id into trap attributes in snmpValues and copy them into
 * tecValues. Each public method opens its own connection and closes it in its finally block.
 */
public class TPCEventDBAccessor {
	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

	static final String className = TPCEventDBAccessor.class.getName();

	
	/**
	 * Get the HBA data for the specified hba.
	 * 
	 * @param deviceId The CDB uniqueId for the hba.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getHbaData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getHbaData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		// These two keys are set before the connection check, so snmpValues holds them even when
		// the method returns false. A null deviceId makes Hashtable.put throw here, outside the
		// try, so the exception reaches the caller.
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "hba");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select HBA_WWN, NAME, SERIAL_NUMBER, HOST_ID, OPERATIONAL_STATUS FROM T_RES_HBA WHERE HBA_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				// Only the first row is read. Any further matches are ignored.
				if (tryNext(connection, dbr)) {
					String hbaWWN = dbr.getString("HBA_WWN");
					String hbaName = dbr.getString("NAME");
					String hbaSerialNo = dbr.getString("SERIAL_NUMBER");
					String publishedName="";
					// The label prefers NAME, then SERIAL_NUMBER, and falls back to the WWN alone.
					// For example, name "hba0" and WWN "10000000C9" give "hba0 ( 10000000C9 ) ". A
					// null HBA_WWN throws on trim, so the lookup fails.
					if(hbaName!=null&&hbaName.length()>0)
					{
						publishedName = hbaName.trim() + " ( " + hbaWWN.trim() + " ) ";
					}
					else if(hbaSerialNo!=null&&hbaSerialNo.length()>0)
					{
						publishedName = hbaSerialNo.trim() + " ( " + hbaWWN.trim() + " ) ";
					}
					else
					{
						publishedName =hbaWWN.trim();
					}
					// entityName keeps the untrimmed WWN, while label uses trimmed parts.
					snmpValues.put("entityName", hbaWWN);
					snmpValues.put("label",publishedName );
					
					getOperationalStatus(snmpValues, dbr);
					
					snmpValues.put("type", "hba");
					// The HLD fields default to empty strings so every HLD key is always put.
					// Hashtable rejects null values, and a hba without a host still gets blank HLD
					// entries.
					String HLD_UID = "";
					String CLASS = "";
					String HLD_LABEL = "";
					String HLD_NAME = "";
					String HLD_TYPE = "";
					if (dbr.getString("HOST_ID") != null) {
						Hashtable where = new Hashtable();
						Host host = null;
						HLD_UID = dbr.getString("HOST_ID");
						where.put(Host.getColumnInfo("COMPUTER_ID"), HLD_UID);
						host = Host.retrieve(connection, where);
						CLASS = "host";
						if (host.getHostName() != null) {
							HLD_LABEL = host.getHostName();
							HLD_NAME = host.getHostName();
						}
						HLD_TYPE = "host";
					}

					snmpValues.put("HLDUniqueId", HLD_UID);
					snmpValues.put("CLASS", CLASS);
					snmpValues.put("highLevelDevice", HLD_NAME);
					snmpValues.put("HLDLabel", HLD_LABEL);
					snmpValues.put("HLDType", HLD_TYPE);
					
					// tecValues is filled only after every put has succeeded. On any failure it
					// stays untouched, but snmpValues may hold partial data.
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			} finally {
				// The statement close and the connection close each have their own try. A failure
				// closing the first must not skip releasing the connection.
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
	 * Get the Zone data for the specified zone.
	 * 
	 * @param deviceId The CDB uniqueId for the zone.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getZoneData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getZoneData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zone");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select FABRIC_WWN, ZONE_NAME, ZONE_TYPE, ACTIVE FROM T_RES_ZONE WHERE ZONE_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					String zoneName = dbr.getString("ZONE_NAME");
					String publishedName="";
					// For example, zone "z1" with id "42" gives the entityName "z1 ( 42 ) ". An
					// empty or null name falls back to the bare id.
					if(zoneName!=null&&zoneName.length()>0)
					{
						publishedName = zoneName.trim() + " ( " + deviceId + " ) ";
					}
					else
					{
						publishedName =deviceId;
					}
					snmpValues.put("zoneId", deviceId);
					snmpValues.put("entityName", publishedName);
					// A null ZONE_NAME or ACTIVE value makes Hashtable.put throw. The lookup is
					// then logged and returns false.
					snmpValues.put("zoneName", dbr.getString("ZONE_NAME"));
					snmpValues.put("active", dbr.getString("ACTIVE"));
				
					// Label and type info
					String name = dbr.getString("ZONE_NAME");
					// label is the raw zone name, unlike entityName, which appends the id.
					snmpValues.put("label", name);
					snmpValues.put("type", dbr.getString("ZONE_TYPE"));
					
					// Self HLD
					setSelfAsHLD(snmpValues);
					
					// This must run before the finally block closes the connection, because it
					// reuses this connection.
					getFabricDataFromFabricWWN(connection, snmpValues, dbr.getString("FABRIC_WWN"));
					
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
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
	 * Get the Zone member data for the specified zone member.
	 * 
	 * @param deviceId The CDB uniqueId for the zone member.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getZoneMemberData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getZoneMemberData";
		String zoneID = null;
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zonemember");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select T1.MEMBER_NAME, T2.ZONE_ID, T1.TYPE FROM T_RES_ZONE_MEMBER T1, T_RES_ZONE2MEMBER T2 " +
						"WHERE T1.ZONE_MEMBER_ID = T2.ZONE_MEMBER_ID AND T1.ZONE_MEMBER_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					Hashtable att = new Hashtable();
					// The TEC output of the nested lookup is not needed, so it is collected in a
					// throwaway table.
					Hashtable dummy = new Hashtable();
					
					snmpValues.put("entityName", dbr.getString("MEMBER_NAME"));
					String name = dbr.getString("MEMBER_NAME");
					zoneID = dbr.getString("ZONE_ID");
					// Label, type and conditional zone info
					snmpValues.put("label", name);
					snmpValues.put("type", dbr.getString("TYPE"));
					
					// setSelfAsHLD runs before the zone lookup. Its keys remain in snmpValues even
					// if the zone lookup fails.
					setSelfAsHLD(snmpValues);
					
					// This nested call opens a second connection while this one is still open.
					// When a member belongs to several zones, only the zone from the first joined
					// row is used. Success depends on that zone being found.
					if (getZoneData(zoneID, att, dummy)) {
						snmpValues.put("zoneId", zoneID);
						snmpValues.put("zoneName", att.get("zoneName"));
						snmpValues.put("fabricId", att.get("fabricId"));
						snmpValues.put("SANName", att.get("SANName"));
						tecValues.putAll(snmpValues);
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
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
	 * Get the ZoneSet data for the specified zone set.
	 * 
	 * @param deviceId The CDB uniqueId for the zone set.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getZoneSetData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getZoneSetData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "zset");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select ZSET_NAME, FABRIC_WWN, ACTIVE FROM T_RES_ZSET WHERE ZSET_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					snmpValues.put("zonesetId", deviceId);
					snmpValues.put("entityName", dbr.getString("ZSET_NAME"));
					snmpValues.put("zoneSetName", dbr.getString("ZSET_NAME"));
					snmpValues.put("active", dbr.getString("ACTIVE"));
					
					// Label, type
					String name = dbr.getString("ZSET_NAME");
					snmpValues.put("label", name);
					snmpValues.put("type", "zset");
					
					// Self HLD
					setSelfAsHLD(snmpValues);
					
					getFabricDataFromFabricWWN(connection, snmpValues, dbr.getString("FABRIC_WWN"));
					
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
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
	 * Get the Zone alias member data for the specified zone alias member.
	 * 
	 * @param deviceId The CDB uniqueId for the zone member.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getZoneAliasMemberData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getZoneAliasMemberData";
		String zoneAliasID = null;
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		// Alias members report the same entityType as zone members. They are told apart by
		// zonealiasId versus zoneId.
		snmpValues.put("entityType", "zonemember");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select T1.MEMBER_NAME, T2.ALIAS_ID, T1.TYPE FROM T_RES_ZONE_MEMBER T1, T_RES_ALIAS2MEMBER T2 " +
						"WHERE T1.ZONE_MEMBER_ID = T2.ZONE_MEMBER_ID AND T1.ZONE_MEMBER_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					Hashtable att = new Hashtable();
					Hashtable dummy = new Hashtable();
					
					snmpValues.put("entityName", dbr.getString("MEMBER_NAME"));
					// Label, type and conditional zonealias info
					String name = dbr.getString("MEMBER_NAME");
					// Only the first alias row of the join is used.
					zoneAliasID = dbr.getString("ALIAS_ID");					
					snmpValues.put("label", name);
					snmpValues.put("type", dbr.getString("TYPE"));
					
					// Self HLD
					setSelfAsHLD(snmpValues);
					
					// The method succeeds only if the alias itself can be resolved. Otherwise
					// tecValues stays empty and false is returned.
					if (getAliasData(zoneAliasID, att, dummy)) {
						snmpValues.put("zonealiasId", zoneAliasID);
						snmpValues.put("fabricId", att.get("fabricId"));
						snmpValues.put("SANName", att.get("SANName"));
						tecValues.putAll(snmpValues);
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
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
	 * Get the Blade data for the specified Blade.
	 * 
	 * @param deviceId The CDB uniqueId for the Blade.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getBladeData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getBladeData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "blade");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query ="select T1.SERIAL_NUMBER, T1.Vendor_ID, T1.SWITCH_BLADE_TYPE_ID as TYPE, T1.OPERATIONAL_STATUS, T2.SWITCH_ID FROM T_RES_SWITCH_BLADE T1 " +
						"left outer join T_RES_SWITCH T2 on (T1.SWITCH_WWN = T2.SWITCH_WWN) WHERE T1.SWITCH_BLADE_ID = "+ Long.parseLong(deviceId.trim());	
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					snmpValues.put("entityName", dbr.getString("SERIAL_NUMBER"));
					
					// Label, type
					String name = dbr.getString("SERIAL_NUMBER");
					snmpValues.put("label", name);
					
					getOperationalStatus(snmpValues, dbr);
					String type = dbr.getString("TYPE");
					// A missing type id is mapped to 0 so parseInt has a number. A non-numeric
					// TYPE value still throws and fails the lookup.
					if (type == null) type = "0";			// Force to a default value
					String typeName = getBladeNameByTypeId(Integer.parseInt(type));
					snmpValues.put("type", typeName);
					
					String switch_id = dbr.getString("SWITCH_ID");
					// A missing switch is passed on as an empty id rather than null, because null
					// cannot be stored in the Hashtable.
					if (switch_id == null) switch_id = "";			// Force to a default value
					snmpValues.put("switchId", switch_id);
					
					// Use the owning switch as conditional HLD
					if (getHighLevelDeviceForBlade(switch_id, snmpValues)) {
					
						tecValues.putAll(snmpValues);
						retrieveOK = true;
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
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
	 * Get the high-level device data for the specified switch.
	 * 
	 * @param switchId The CDB switch id.
	 * @param att A Hashtable reference that will be used to return the trap data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getHighLevelDeviceForBlade(String switchId, Hashtable att) {
		final String methodName = "getHighLevelDeviceForBlade";
		boolean retrieveOK = false;
		Hashtable temp = new Hashtable();
		Hashtable dummy = new Hashtable();
		String HLD_UID = "";
		String CLASS = "";
		String HLD_LABEL = "";
		String HLD_NAME = "";
		String HLD_TYPE = "";
		// The switch lookup's TEC output is discarded. Only its trap attributes in temp are used.
		if (getSwitchData(switchId, temp, dummy)) {
			att.put("HLDUniqueId", switchId);
			att.put("CLASS", "switch");
			// The HLD name, label and type come from the switch's own entityName, label and
			// entityType.
			att.put("highLevelDevice", temp.get("entityName"));
			att.put("HLDLabel", temp.get("label"));
			att.put("HLDType", temp.get("entityType"));
			retrieveOK = true;
		}
		return retrieveOK;
	}

	/**
	 * Get the Cluster data for the specified Cluster.
	 * 
	 * @param deviceId The CDB uniqueId for the Cluster.
	 * @param snmpValues A Hashtable reference that will be used to return the trap data.
	 * @param tecValues A Hashtable reference that will be used to return the TEC data.
	 * @return  True if data successfully retrieved and populated.
	 */
	public static boolean getClusterData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		final String methodName = "getClusterData";
		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "cluster");
		DBResultSet dbr = null;
		String query = null;

		if (connection != null) {
			try {
				// Ids are numeric; parsing keeps the query free of injected SQL
				query = "select CLUSTER_NAME, CLUSTER_TYPE FROM T_RES_CLUSTER WHERE CLUSTER_ID = "+ Long.parseLong(deviceId.trim());
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					
					snmpValues.put("entityName", dbr.getString("CLUSTER_NAME"));
					
					// Label, type
					String name = dbr.getString("CLUSTER_NAME");
					snmpValues.put("label", name);
					snmpValues.put("type", dbr.getString("CLUSTER_TYPE"));
					
					// Self HLD
					setSelfAsHLD(snmpValues);
					
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging())
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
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
};
