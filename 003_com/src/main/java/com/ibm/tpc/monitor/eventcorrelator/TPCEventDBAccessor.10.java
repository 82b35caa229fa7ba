package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.database.objects.RegisteredClient;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Static lookups that map storage resource ids to owning subsystem ids, display names and system
 * types, and that resolve alert definition ids and alert types. Each call opens and closes its own
 * connection.
 */
public class TPCEventDBAccessor {
	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

	static final String className = TPCEventDBAccessor.class.getName();

	// caches the alert type read from the database, keyed by alert id
	private static Hashtable<Integer, Integer> alertTypeCache = new Hashtable<Integer, Integer>();

    /**
     * Get the owning subsystem id for the supplied {@code BackendControllerID}.
     */
    public static String getOwningSubsystemIDForBackendControllerID(String id) {
        // methodName is used only to tag log and trace records in the shared helper.
        String methodName = "getOwningSubsystemIDForBackendControllerID";
        String column = "OWNING_SUBSYSTEM_ID";
        String table  = TResBackendControllerTable.getTablename();
        String autoId = "BACKEND_CONTROLLER_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /**
     * Get the referenced subsystem id for the supplied {@code BackendControllerID}.
     */
    public static String getReferencedSubsystemIDForBackendControllerID(String id) {
        String methodName = "getReferencedSubsystemIDForBackendControllerID";
        String column = "REFERENCED_SUBSYSTEM_ID";
        String table  = TResBackendControllerTable.getTablename();
        String autoId = "BACKEND_CONTROLLER_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /**
     * Get the subsystem id for the supplied {@code DiskGroupID}.
     */
    public static String getSubsystemIDForDiskGroupID(String id) {
        String methodName = "getSubsystemIDForDiskGroupID";
        String column = "SUBSYSTEM_ID";
        String table  = TResDiskGroupTable.getTablename();
        String autoId = "DISK_GROUP_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /**
     * Get the display name for the supplied {@code DiskGroupID}.
     * If a display name is not found, the display name will be returned in form of "ID=dgid"
     */
    public static String getDisplayNameForDiskGroupID(String dgid) {
        String methodName = "getDisplayNameForDiskGroupID";
        String column = "TAG";
        String table  = TResDiskGroupTable.getTablename();
        String autoId = "DISK_GROUP_ID";
        String displayName = getColumnFromTableForAutoId(dgid, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	// Fallback label built from the id as given. For example, dgid "305" gives "ID=305".
        	return "ID="+dgid;
        }
    }

    /**
     * Get the subsystem id for the supplied {@code StorageExtentID}.
     */
    public static String getSubsystemIDForExtentID(String id) {
        String methodName = "getSubsystemIDForExtentID";
        String column = "SUBSYSTEM_ID";
        String table  = TResStorageExtentTable.getTablename();
        String autoId = "STORAGE_EXTENT_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code StorageExtentID}.
     * If a display name is not found, the display name will be returned in form of "ID=extentID"
     */
    public static String getDisplayNameForStorageExtentID(String extentID) {
        String methodName = "getDisplayNameForStorageExtentID";
        String column = "DISPLAY_NAME";
        String table  = TResStorageExtentTable.getTablename();
        String autoId = "STORAGE_EXTENT_ID";
        String displayName = getColumnFromTableForAutoId(extentID, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+extentID;
        }
    }

    /** 
     * Get the subsystem id for the supplied {@code PoolID}.
     */
    public static String getSubsystemIDForPoolID(String id) {
        String methodName = "getSubsystemIDForPoolID";
        String column = "SUBSYSTEM_ID";
        String table  = TResStoragePoolTable.getTablename();
        String autoId = "POOL_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code PoolID}.
     * If a display name is not found, the display name will be returned in form of "ID=poolID"
     */
    public static String getDisplayNameForStoragePoolID(String poolID) {
        String methodName = "getDisplayNameForStoragePoolID";
        String column = "DISPLAY_NAME";
        String table  = TResStoragePoolTable.getTablename();
        String autoId = "POOL_ID";
        String displayName = getColumnFromTableForAutoId(poolID, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+poolID;
        }
    }

    /** 
     * Get the subsystem id for the supplied {@code PhysicalVolumeID/DiskDriveID}.
     */
    public static String getSubsystemIDForDiskDriveID(String id) {
        String methodName = "getSubsystemIDForDiskDriveID";
        String column = "SUBSYSTEM_ID";
        String table  = TResPhysicalVolumeTable.getTablename();
        String autoId = "PHYSICAL_VOLUME_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code DiskDriveID}.
     * If a display name is not found or empty, the display name will be returned in form of "ID=diskDriveID"
     */
    public static String getDisplayNameForDiskDriveID(String diskDriveID) {
        String methodName = "getDisplayNameForDiskDriveID";
        String column = "DISPLAY_NAME";
        String table  = TResPhysicalVolumeTable.getTablename();
        String autoId = "PHYSICAL_VOLUME_ID";
        String displayName = getColumnFromTableForAutoId(diskDriveID, methodName, column, table, autoId);
        if (displayName == null) {
        	return "ID="+diskDriveID;
        } else {
        	// An empty name also falls back to the id label. Only this lookup treats an empty
        	// string that way.
        	if (displayName.length() > 0) {
        		return displayName;
        	} else {
            	return "ID="+diskDriveID;
        	}
        }
    }

    /** 
     * Get the subsystem id for the supplied {@code RedundancySetID}.
     */
    public static String getSubsystemIDForSVCNodeID(String id) {
        String methodName = "getSubsystemIDForSVCNodeID";
        String column = "SUBSYSTEM_ID";
        String table  = TResRedundancyTable.getTablename();
        String autoId = "REDUNDANCY_ID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code RedundancySetID}.
     * If a display name is not found, the display name will be returned in form of "ID=svcNodeID"
     */
    public static String getDisplayNameForSVCNodeID(String svcNodeID) {
        String methodName = "getDisplayNameForSVCNodeID";
        String column = "DISPLAY_NAME";
        String table  = TResRedundancyTable.getTablename();
        String autoId = "REDUNDANCY_ID";
        String displayName = getColumnFromTableForAutoId(svcNodeID, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+svcNodeID;
        }
    }

    /** 
     * Get the subsystem id for the supplied {@code VolumeID}.
     */
    public static String getSubsystemIDForVolumeID(String id) {
        String methodName = "getSubsystemIDForVolumeID";
        String column = "SUBSYSTEM_ID";
        String table  = TResStorageVolumeTable.getTablename();
        String autoId = "SVID";
        return getColumnFromTableForAutoId(id, methodName, column, table, autoId);
    }

    /** 
     * Get the display name for the supplied {@code StorageVolumeID}.
     * If a display name is not found, the display name will be returned in form of "ID=svID"
     */
    public static String getDisplayNameForStorageVolumeID(String svID) {
        String methodName = "getDisplayNameForStorageVolumeID";
        String column = "DISPLAY_NAME";
        String table  = TResStorageVolumeTable.getTablename();
        String autoId = "SVID";
        String displayName = getColumnFromTableForAutoId(svID, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+svID;
        }
    }

    /** 
     * Get the system type for the supplied {@code StorageSystemID}.
     * If a system type is not found, it will be returned in form of "ID="+id
     */
    public static String getSystemTypeForStorageSystemID(String id) {
        String methodName = "getSystemTypeForStorageSystemID";
        String column = "TYPE";
        String table  = TResStorageSubsystemTable.getTablename();
        String autoId = "SUBSYSTEM_ID";
        String systemType = getColumnFromTableForAutoId(id, methodName, column, table, autoId);
        if (systemType != null) {
        	return systemType;
        } else {
        	// The same "ID=" fallback as the display-name lookups, so callers always get a
        	// non-null string.
        	return "ID="+id;
        }
    }

    /** 
     * Get the display name for the supplied {@code StorageSystemID}.
     * If a display name is not found, the display name will be returned in form of "ID="+id
     */
    public static String getDisplayNameForStorageSystemID(String id) {
        String methodName = "getDisplayNameForStorageSystemID";
        String column = "DISPLAY_NAME";
        String table  = TResStorageSubsystemTable.getTablename();
        String autoId = "SUBSYSTEM_ID";
        String displayName = getColumnFromTableForAutoId(id, methodName, column, table, autoId);
        if (displayName != null) {
        	return displayName;
        } else {
        	return "ID="+id;
        }
    }

    /**
     * Get a column string value from a table for a given key - autoId value. 
     * Returns an empty string if no row is found.
     */
    private static String getColumnFromTableForAutoId(String id, String methodName, String column, String table, String autoId) {
        String result = "";
        // The id is checked before any SQL is built, because it is concatenated into the query
        // text. A null or non-numeric id returns the empty string without touching the database.
        Long key = parseId(id);
        if (key == null) {
            if (traceLogger.isLogging()) {
                String msg = "Unable to get "+column+" for "+autoId+" = "+id+" from "+ table;
                traceLogger.text(IRecordType.TYPE_INFO, className,
                        methodName, msg);
            }
            return result;
        }
        // The key is a Long, so only its digits go into the statement. A value like " 42 " becomes
        // "where X = 42".
        String query = "select "+column+" from "+table+" where "+autoId+" = "+key;
        DBConnection conn = ServiceUtils.getConnection();
        if (conn != null) {
            DBResultSet dbr = null;
            try {
                dbr = tryQuery(conn, query);
                // Only the first row is read. The empty string is kept when no row exists or a
                // database error occurs.
                if (tryNext(conn, dbr)) {
                    result = dbr.getString(1);
                }
            } catch (SQLException ex) {
                // DB error
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, ex);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                }
                if (traceLogger.isLogging()) {
                    String msg = "Unable to get "+column+" for "+autoId+" = "+id+" from "+ table;
                    traceLogger.text(IRecordType.TYPE_INFO, className,
                            methodName, msg);
                }
            } finally {
                // The result set is closed before the connection. Close failures are ignored so
                // that the connection is still closed and the result is still returned.
                try {if (dbr != null) dbr.closeAll();} catch (SQLException ignore){}
                try {conn.close();} catch (SQLException ignore){}
            }
        }
        return result;
    }

    /**
     * Parses a numeric key value, returning null if it is not a number.
     */
    private static Long parseId(String id) {
        // A null id counts the same as an unparsable one, and callers treat both as "no key".
        if (id == null) {
            return null;
        }
        try {
            // Whitespace is trimmed first, so " 17" parses as 17. Values outside the long range,
            // or with decimals, return null.
            return Long.valueOf(id.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

	/**
	 * Get the alert id for a non group-non all alert definition that is defined
	 * on the specified subsystem, falling back to a group-subsystem and then an
	 * all-subsystem alert definition. Returns -1 if none is found.
	 */
	public static int getAlertIDByConditionForSubsystems(short condition,
			String ssid) {

		String methodName = "getAlertIDByConditionForSubsystems";

		int alertId = -1;

		if (ssid == null) {
			if (traceLogger.isLogging()) {
				String msg = "Subsystem alert id cannot be determined since subsystem id is null";
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						msg);
			}
			return alertId;
		}

		// Only a value that parses as a number is used. The concatenated queries therefore contain
		// digits only for the resource id.
		Long ssidKey = parseId(ssid);
		if (ssidKey == null) {
			if (traceLogger.isLogging()) {
				String msg = "Subsystem alert id cannot be determined since subsystem id "
						+ ssid + " is not numeric";
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						msg);
			}
			return alertId;
		}

		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		DBResultSet dbr = null;
		if (connection != null) {
			try {
				// Look for a non-group and non-all alert definition that is
				// defined on the specified
				// subsystem.
				String query = "select attribute_id as alert_id"
						+ " from t_res_attribute"
						+ " where exclude='0'"
						+ " and attribute_type in ("
						+ "81,82"
						+ ")"
						+ " and resource_type="
						+ 78
						+ " and resource_id = "
						+ ssidKey
						+ " and attribute_id in (select alert_id from t_alert_definition where condition = "
						+ condition + " and enabled='1')";
				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					// Takes the first row only. The query has no ordering, so if several
					// definitions match, which one is returned is up to the database.
					alertId = dbr.getInt("alert_id");
					if (traceLogger.isLogging()) {
						String msg = "Non-group and non-all subsystem alert id for subsystem "
								+ ssid
								+ " and condition "
								+ condition
								+ " is "
								+ alertId;
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, msg);
					}
				} else if (traceLogger.isLogging()) {
					String msg = "No non-group and non-all subsystem alert id for subsystem "
							+ ssid
							+ " and condition "
							+ condition
							+ " found using "
							+ query;
					traceLogger.text(IRecordType.TYPE_INFO, className,
							methodName, msg);
				}
				// Fallback order matters: the definition on this subsystem wins, then one with
				// resource_id -1, then one on the subsystem's group. Each later query runs only
				// while alertId is still -1.
				if (alertId == -1) {
					// Look for a group-specific alert.
					dbr.closeAll();
					query = "select attribute_id as alert_id"
							+ " from t_res_attribute"
							+ " where exclude='0'"
							+ " and attribute_type in ("
							+ "81,82"
							+ ")"
							+ " and resource_type="
							+ 13
							+ " and resource_id = -1"
							+ " and attribute_id in (select alert_id from t_alert_definition where condition = "
							+ condition + " and enabled='1')";
					dbr = tryQuery(connection, query);
					if (tryNext(connection, dbr)) {
						alertId = dbr.getInt("alert_id");
						if (traceLogger.isLogging()) {
							String msg = "group-subsystem alert id for subsystem "
									+ ssid
									+ " and condition "
									+ condition
									+ " is "
									+ alertId;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
					} else {
						if (traceLogger.isLogging()) {
							String msg = "No group-subsystem alert id for subsystem "
									+ ssid
									+ " and condition "
									+ condition
									+ " found using " + query;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
					}
				}
				if (alertId == -1) {
					// Look for an all-alert.
					dbr.closeAll();
					// The subquery takes the group_id of this subsystem from
					// t_res_storage_subsystem. A subsystem with no such row matches nothing here,
					// and the result stays -1.
					query = "select attribute_id as alert_id"
							+ " from t_res_attribute"
							+ " where exclude='0'"
							+ " and attribute_type in ("
							+ "81,82"
							+ ")"
							+ " and resource_type="
							+ 77
							+ " and resource_id in (select group_id from t_res_storage_subsystem where subsystem_id="
							+ ssidKey
							+ ")"
							+ " and attribute_id in (select alert_id from t_alert_definition where condition = "
							+ condition + " and enabled='1')";
					dbr = tryQuery(connection, query);
					if (tryNext(connection, dbr)) {
						alertId = dbr.getInt("alert_id");
						if (traceLogger.isLogging()) {
							String msg = "all-subsystem alert id for subsystem "
									+ ssid
									+ " and condition "
									+ condition
									+ " is "
									+ alertId;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
					} else {
						if (traceLogger.isLogging()) {
							String msg = "no subsystem alert id for subsystem "
									+ ssid
									+ " and condition "
									+ condition
									+ " found using " + query;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
					}
				}
			} catch (Exception exc) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName,
						exc);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, exc);
				}
			} finally {
				try {
					if (dbr != null) {
						// Closes through the statement so that the statement and its result set
						// are both released.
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
		return alertId;
	}

	/**
	 * Returns the highest enabled alert id with the given condition that applies to the resource.
	 * It may be defined on the resource itself, with resource_id -1 for that resource type, or
	 * through T_GROUP2RES. Returns -1 if nothing matches or the query fails.
	 */
	public static int getAlertIDByResource(short resourceType, int resourceId, int condition) {
        String methodName = "getAlertIDByResource";

        RegisteredCimom cimom = null;
        DBConnection connection = getConnection();
        boolean retrieveOK = false;
        int alertId = -1;
        DBResultSet dbr = null;

        if (connection != null) {
            try {

                String query = " select ald.alert_id as alert_id "
                        +" from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att "
                        +" where att.exclude = '0'"
                        +" and att.attribute_id = ald.alert_id "
                        +" and ((att.resource_type ="+resourceType
                        +" and att.resource_id = "+ resourceId +")"
                        +" or (resource_type = "+resourceType+ " and resource_id = -1)"
                        +" or (resource_type = "+resourceType+ " and resource_id in"
                        +" (select "+ ((resourceType == 0 || resourceType == 99)?"g2r.group_id":"g2r.resource_id")
                        +" from T_GROUP2RES g2r, T_RES_ATTRIBUTE r "
                        +" where g2r.resource_id = "+resourceId+" and g2r.group_id = r.resource_id"
                        +" ))) and ald.condition = "+condition
                        +" and ald.enabled= '1' " 
                        +" order by alert_id DESC ";

                dbr = tryQuery(connection, query);
                if (tryNext(connection, dbr)) {
                    alertId = dbr.getInt("alert_id");
                }
            } catch (Exception exc) {
                msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, exc);
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
                            className, methodName, exc);
                }
            } finally {
                try { if (dbr != null)  {dbr.getStatement().close(); dbr = null;} } catch (Exception ignore) {}
                try { if (connection != null) {connection.close();connection = null;} } catch (Exception ignore) {}
            }
        }
        return alertId;
    }


	/**
	 * Synchronized so the cache check, the database reads and the cache fill run as one step. Only
	 * one caller at a time can resolve an alert type.
	 */
	public static synchronized int getAPIAlertType(Alert alert) {
		DBConnection connection = null;
		RegisteredClient.RegisteredClientCursor cursor = null;
		DBResultSet dbr = null;
		Integer returnValue = null;
		Integer apiAlert = null;
		String methodName = "getAlertTypefromDB";

		// The cache key is the numeric alert id taken from the alert's definition.
		int alertId = alert.getAlertDefinition().aldAlertID;

		returnValue = alertTypeCache.get(alertId);

		// A cache hit skips the database entirely. Cached values are kept for the life of the
		// class, so changes to an alert definition after the first lookup are not seen.
		if (returnValue == null) {
			try {
				connection = ServiceUtils.getConnection();
				String query = "select is_client_alert"
						+ " from t_alert_definition" + " where alert_id = "
						+ alertId;

				dbr = tryQuery(connection, query);
				if (tryNext(connection, dbr)) {
					returnValue = new Integer(dbr.getShort("is_client_alert"));
					if (traceLogger.isLogging()) {
						String msg = "Alert id  " + alertId
								+ " is of api alert type: "
								+ returnValue.intValue();
						traceLogger.text(IRecordType.TYPE_INFO, className,
								methodName, msg);
					}
				}

				// A stored is_client_alert of 1 or 2 is final and cached as read. Any other stored
				// value, or no row at all, goes on to the second query.
				if ((returnValue != null)
						&& (returnValue.intValue() == 1 || returnValue
								.intValue() == 2)) {
						
						// Caching here means repeated calls for this alert id never reach the
						// database again.
						alertTypeCache.put(alertId, returnValue);

				} else {

					// Looks for an enabled client alert with resource_id -1 whose attribute type
					// matches one used by this alert id, and whose condition and alert type equal
					// this alert's. If one exists, the type becomes 1 whatever the first query
					// returned.
					query = "select attribute_id as alert_id"
							+ " from t_res_attribute"
							+ " where exclude='0'"
							+ " and attribute_type IN"
							+ " (select attribute_type from t_res_attribute where attribute_id = "
							+ alertId
							+ " )"
							+ " and resource_id = -1"
							+ " and attribute_id IN (select alert_id from t_alert_definition where condition = "
							+ alert.getAlertDefinition().aldCondition
							+ " and enabled='1' AND is_client_alert = 1"
							+ " AND alert_type = "
							+ alert.getAlertDefinition().aldType + " )";
					dbr = tryQuery(connection, query);
					if (tryNext(connection, dbr)) {
						apiAlert = new Integer(dbr.getInt("alert_id"));
						if (traceLogger.isLogging()) {
							String msg = "For the alert id  " + alertId
									+ " is a api alert type defined : "
									+ apiAlert;
							traceLogger.text(IRecordType.TYPE_INFO, className,
									methodName, msg);
						}
						// A matching client alert overrides the value from the first query, so it
						// caches 1 and not the stored value.
						returnValue = new Integer("1"); 							
							alertTypeCache.put(alertId, returnValue);
					} else {
						if (returnValue != null)
							alertTypeCache.put(alertId, returnValue);
					}
					if (returnValue != null)
						alertTypeCache.put(alertId, returnValue);
				}
			} catch (SQLException ex) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName,
						ex);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
							className, methodName, ex);
				}
			} finally {
				if (cursor != null) {
					try {
						cursor.close();
					} catch (SQLException ex2) {
					}
				}
				if (connection != null) {
					try {
						connection.close();
					} catch (SQLException ex2) {
					}
				}
			}
		}
		// Returns 0 when no row was found or a SQLException occurred. Those cases leave the cache
		// untouched, so a later call queries again.
		return ((returnValue != null) ? returnValue.intValue() : 0);
		
	}


}
