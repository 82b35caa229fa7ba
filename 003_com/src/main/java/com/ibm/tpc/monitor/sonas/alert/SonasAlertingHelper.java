package com.ibm.tpc.monitor.sonas.alert;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.sonas.napi.changeDetection.SonasFileSystemChangeDetection;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for retrieving information needed in order to create alerts.
 */
public class SonasAlertingHelper {

    public final static String SONAS_DEVICE_STRING = "NAS";

    /**
     * This inner-joins the attribute snapshot, so a filesystem with no snapshot row returns no row
     * at all.
     */
    public static final String SQL_SELECT_FS = 
            "select s.SUBSYSTEM_ID, f.COMPUTER_ID, f.FILESYSTEM_ID, f.NAME, f.MOUNT_POINT, " +
                    "f.FREE_SPACE, f.CAPACITY, f.free_inodes, f.maxfiles as MAX_INODES, " +
                    "s.DISPLAY_NAME, " +
                    "fas.FREE_SPACE as OLD_FREE_SPACE, fas.CAPACITY as OLD_CAPACITY, fas.FREE_INODES as OLD_FREE_INODES, fas.MAXFILES as OLD_MAX_INODES " +
                    " FROM T_RES_FILESYSTEM f, T_RES_STORAGE_SUBSYSTEM s, T_RES_FILESYSTEM_ATTRIBUTE_SNAPSHOT fas, T_RES_DEVICE_PERSONALITY p where " +
                    "f.COMPUTER_ID = p.COMPUTER_ID and p.SUBSYSTEM_ID = s.SUBSYSTEM_ID and f.FILESYSTEM_ID = fas.FILESYSTEM_ID";
    
    /**
     * This omits the snapshot join, so it finds filesystems that have no snapshot row yet.
     */
    public static final String SQL_SELECT_FS_NEW = 
            "select f.COMPUTER_ID, s.SUBSYSTEM_ID, f.FILESYSTEM_ID, f.NAME, f.MOUNT_POINT, " +
                    "f.FREE_SPACE, f.CAPACITY, f.free_inodes, f.maxfiles as MAX_INODES, " +
                    "s.DISPLAY_NAME" +
                    " FROM T_RES_FILESYSTEM f, T_RES_STORAGE_SUBSYSTEM s, T_RES_DEVICE_PERSONALITY p where " +
                    "f.COMPUTER_ID = p.COMPUTER_ID and p.SUBSYSTEM_ID = s.SUBSYSTEM_ID";
    
    public static final String SQL_BY_FS = " and f.FILESYSTEM_ID = ?";


	private static SonasAlertingHelper sonasAlertingHelper_Singleton = null;

	/** Gets an instance of this singleton class. */
	public static synchronized SonasAlertingHelper getInstance() {
		// Creation is lazy. The synchronized method keeps two threads from creating separate
		// instances.
		if (sonasAlertingHelper_Singleton == null)
			sonasAlertingHelper_Singleton = new SonasAlertingHelper();

		return sonasAlertingHelper_Singleton;
	}

	/**
	 * This constructor is private as this is a singleton class.
	 */
	private SonasAlertingHelper()  {
	}

	/**
	 * Escapes single quotes so that the value can be embedded in a SQL string literal.
	 */
	private static String escapeSqlLiteral(String value) {
		// A single quote is doubled, so O'Brien becomes O''Brien. Null stays null and would then
		// be concatenated as the text "null".
		return value == null ? null : value.replace("'", "''");
	}


	/**
	 * Gets the internal subsystem ID from the subsystem identifier provided by environment
	 * @param subsystemIdent The subsystem identifier provided by environment
	 * @return the subsystem ID
	 */
	public int getSubsystemIDFromSubsystemIdentifier(String subsystemIdent) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getClass(),
                "getSubsystemIDFromSubsystemIdentifier",
                new Object[] { subsystemIdent });

		// -1 is returned when no connection is available, no subsystem matches, or any exception
		// occurs.
		int subsystemID = -1;
		DBConnection dbc = null;
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

        try {
        	dbc = (DBConnection) ds.getPooledConnection();
        	if(dbc!=null) {
        		StorageSubsystem  storageSubsystem = 
						ExternalKeyManager.getStorageSubsystem(subsystemIdent,dbc);
        		if(storageSubsystem!=null) {
        			subsystemID = storageSubsystem.getSubsystemId();
        		}
        	}
		} catch (Exception e) {
			// Every exception is swallowed here, so callers must check for -1 instead of catching
			// anything.
			mLTH.traceError("Failed to get the subsystem ID", e);
		} finally {
			try {
				if (dbc != null)
					dbc.close();
			} catch (SQLException e) {
				// ignore
			}
		}
        return subsystemID;
	}

	/**
	 * Creates an alert for the first alert ID and chains clones of it for the remaining alert IDs.
	 * @param  alertIDs A list of alert IDs.
	 * @param  computerId The parent computer ID. 
	 * @param  resourceID The resource ID. 
	 * @param  resourceType The resource type. 
	 * @param  parms The parameters. 
	 * @param  trapType The trap type. 
	 * @param  varBindOID The variable binding OID. 
	 * @param  tecSlotNames The TEC slot name. 
	 * @param  alertDef The alert definition. 
	 * @param  resourceName The resource name. 
	 * @param  topLvlType The top level type. 
	 * @param  topLvlId The top level ID. 
	 * @param  alertCat The alert category. 
	 */
    public static Alert createAlerts(ArrayList<Integer> alertIDs, int computerId, int resourceID, 
					short resourceType, String[] parms, int trapType, int[][] varBindOID, 
					String[] tecSlotNames, AlertDefinition alertDef, String resourceName,
					TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) {
                
        LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
                "createAlerts",
                new Object[] { resourceID });

        Alert alert = null; 
        
        if (alertIDs.size() > 0) {

            // This removes the first ID from the caller's list, so the caller's list changes. Only
            // the remaining IDs reach the chain cloning below. An empty list skips all of this,
            // and the method returns null.
            alertDef.aldAlertID = alertIDs.remove(0).intValue();
            
            // Map certain alert conditions to the conditions used for alert processing
            switch (alertDef.aldCondition) {
            
            case 9:
                alertDef.aldCondition = 250;
                break;
            
            case 10:
                alertDef.aldCondition = 251;
                break;

            case 12:
                alertDef.aldCondition = 271;
                break;

            default:
                break;
            }

            // The alert is built only after aldAlertID and aldCondition have been set above, so it
            // carries the first ID and the mapped condition.
            alert = new Alert(computerId, resourceID, resourceType, alertDef,
                    parms, trapType, varBindOID, tecSlotNames, resourceName,
                    topLvlType, topLvlId, alertCat);


            // The list still has entries only when the caller passed more than one ID. Each
            // remaining ID gets a clone of this first alert.
            if (alertIDs.size() > 0) {
                // Clone the alert and add it to the chain
                TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIDs);
            }
        } else {
        	// An empty ID list is not an error. It is traced, and the method returns null.
        	mLTH.traceWarning("No alerts defined for alert condition " + alertDef.aldCondition);
        }                
        mLTH.exit(alert);
    	return alert;
    }
    
    /**
     * updates the NAS fileset attribute snapshot table. The snapshot table has the old values
     * 
     * @param  subsystemID
     *            The subsystem ID
     * 
     */
    public void updateNasFilesetAttributeSnapshotTable(int subsystemID) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this.getClass(),
    	"updateNasFilesetAttributeSnapshotTable",
    	new Object[] { subsystemID });
    	
        String sql_update = 
            "MERGE INTO T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT a USING " +
            "(select fs.NAS_FILESET_ID," +
            "fs.PATH, fs.DETECTABLE, fs.NAME, fs.FILESET_TYPE, fs.CACHE_MODE, fs.CACHE_STATE " +
            "from T_RES_NAS_FILESET fs where fs.SUBSYSTEM_ID = ?) ff " +
            "ON (ff.NAS_FILESET_ID=a.NAS_FILESET_ID) " +
            "WHEN MATCHED THEN " +
            "update set (PATH, DETECTABLE, NAME, FILESET_TYPE, CACHE_MODE, CACHE_STATE) = (ff.PATH, ff.DETECTABLE, ff.NAME, ff.FILESET_TYPE, ff.CACHE_MODE, ff.CACHE_STATE) " +
            "WHEN NOT MATCHED THEN " +
            "insert (NAS_FILESET_ID, PATH, DETECTABLE, NAME, FILESET_TYPE, CACHE_MODE, CACHE_STATE) " +
            "values (ff.NAS_FILESET_ID, ff.PATH, ff.DETECTABLE, ff.NAME, ff.FILESET_TYPE, ff.CACHE_MODE, ff.CACHE_STATE)";

        try {
            // The MERGE updates matching snapshot rows and inserts missing ones. Snapshot rows
            // whose fileset is gone are left in place.
            executeInsert(sql_update, subsystemID);
        } catch (SQLException e) {
        	mLTH.traceError("Failed to update the NAS fileset attribute snapshot table", e);
        }
        mLTH.exit(null);
    }
    
    /**
     * updates the NAS fileset attribute snapshot table. The snapshot table has the old values
     * for the specific cache source object
     * 
     * @param  cachesourceName
     *            The cache source name 
     * @param subsystemId
     *            the SoNAS subsystem id
     */
    public static void updateNasFilesetAttributeSnapshotTableForCacheSource(String cachesourceName, int subsystemId) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    	"updateNasFilesetAttributeSnapshotTableForCacheSource",
    	new Object[] { cachesourceName, subsystemId });
    	
        String sql_update = 
            "MERGE INTO T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT a USING " +
            "(select fs.NAS_FILESET_ID," +
            "fs.PATH, fs.DETECTABLE, fs.NAME, fs.FILESET_TYPE, fs.CACHE_MODE, fs.CACHE_STATE " +
            "from T_RES_NAS_FILESET fs where fs.CACHE_SOURCE_NAME = '" + escapeSqlLiteral(cachesourceName) + "' and fs.SUBSYSTEM_ID = ?) ff " +
            "ON (ff.NAS_FILESET_ID=a.NAS_FILESET_ID) " +
            "WHEN MATCHED THEN " +
            "update set (PATH, DETECTABLE, NAME, FILESET_TYPE, CACHE_MODE, CACHE_STATE) = (ff.PATH, ff.DETECTABLE, ff.NAME, ff.FILESET_TYPE, ff.CACHE_MODE, ff.CACHE_STATE) " +
            "WHEN NOT MATCHED THEN " +
            "insert (NAS_FILESET_ID, PATH, DETECTABLE, NAME, FILESET_TYPE, CACHE_MODE, CACHE_STATE) " +
            "values (ff.NAS_FILESET_ID, ff.PATH, ff.DETECTABLE, ff.NAME, ff.FILESET_TYPE, ff.CACHE_MODE, ff.CACHE_STATE)";

        try {
            executeInsert(sql_update, subsystemId);
        } catch (SQLException e) {
        	mLTH.traceError("Failed to update the NAS fileset attribute snapshot table for cache source " + cachesourceName, e);
        }
        mLTH.exit(null);
    }
    
    /**
     * updates the NAS fileset attribute snapshot table. The snapshot table has the old values
     * for the specific cache object
     * 
     * @param cacheFilesetId
     *            the cache fileset id
     */
    public static void updateNasFilesetAttributeSnapshotTableForCache(int cacheFilesetId) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    	"updateNasFilesetAttributeSnapshotTableForCache",
    	new Object[] { cacheFilesetId });
    	
        String sql_update = 
            "MERGE INTO T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT a USING " +
            "(select fs.NAS_FILESET_ID," +
            "fs.PATH, fs.DETECTABLE, fs.NAME, fs.FILESET_TYPE, fs.CACHE_MODE, fs.CACHE_STATE " +
            "from T_RES_NAS_FILESET fs where fs.NAS_FILESET_ID = ?) ff " +
            "ON (ff.NAS_FILESET_ID=a.NAS_FILESET_ID) " +
            "WHEN MATCHED THEN " +
            "update set (PATH, DETECTABLE, NAME, FILESET_TYPE, CACHE_MODE, CACHE_STATE) = (ff.PATH, ff.DETECTABLE, ff.NAME, ff.FILESET_TYPE, ff.CACHE_MODE, ff.CACHE_STATE) " +
            "WHEN NOT MATCHED THEN " +
            "insert (NAS_FILESET_ID, PATH, DETECTABLE, NAME, FILESET_TYPE, CACHE_MODE, CACHE_STATE) " +
            "values (ff.NAS_FILESET_ID, ff.PATH, ff.DETECTABLE, ff.NAME, ff.FILESET_TYPE, ff.CACHE_MODE, ff.CACHE_STATE)";

        try {
            executeInsert(sql_update, cacheFilesetId);
        } catch (SQLException e) {
        	mLTH.traceError("Failed to update the NAS fileset attribute snapshot table for cache with ID " + cacheFilesetId, e);
        }
        mLTH.exit(null);
    }
    
    /**
     * This updates the wcache client attribute snapshot table with entries for the desired cache source
     * 
     * @param cachesourceName
     *            the cache source name
     * @param subsystemId
     *            the SoNAS subsystem id
     */
    public static void updateWcacheClientAttributeSnapshotTableForCacheSource(String cachesourceName, int subsystemId) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    	"updateWcacheClientAttributeSnapshotTableForCacheSource",
    	new Object[] { cachesourceName, subsystemId });

        String sql_update = "MERGE INTO T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT a USING " +
                "(select c.WCACHE_CLIENT_ID, c.DETECTABLE, c.WCACHE_SOURCE_ID from T_RES_NAS_FILESET fs, T_RES_WCACHE_CLIENT c where fs.CACHE_SOURCE_NAME = '" +
                escapeSqlLiteral(cachesourceName) + "' and fs.SUBSYSTEM_ID = ? and c.WCACHE_SOURCE_ID = fs.NAS_FILESET_ID ) ff " +
                "ON (ff.WCACHE_CLIENT_ID=a.WCACHE_CLIENT_ID) " +
                "WHEN MATCHED THEN " +
                "update set (DETECTABLE, WCACHE_SOURCE_ID) = (ff.DETECTABLE, ff.WCACHE_SOURCE_ID) " +
                "WHEN NOT MATCHED THEN " +
                "insert (WCACHE_CLIENT_ID, DETECTABLE, WCACHE_SOURCE_ID) " +
                "values (ff.WCACHE_CLIENT_ID, ff.DETECTABLE, ff.WCACHE_SOURCE_ID)";

        try {
            executeInsert(sql_update, subsystemId);
        } catch (SQLException e) {
        	mLTH.traceError("Failed to update the wcache client attribute snapshot table for cache source " + 
        			cachesourceName, e);
        }
        mLTH.exit(null);
    }
    
    /**
     * This updates the wcache client attribute snapshot table with entries for the desired subsystem
     * 
     * @param subsystemId
     *            the SoNAS subsystem id
     */
    public  void updateWcacheClientAttributeSnapshotTable(int subsystemId) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this.getClass(),
    	"updateWcacheClientAttributeSnapshotTable",
    	new Object[] { subsystemId });

        String sql_update = "MERGE INTO T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT a USING " +
                "(select c.WCACHE_CLIENT_ID, c.DETECTABLE, c.WCACHE_SOURCE_ID from T_RES_NAS_FILESET fs, T_RES_WCACHE_CLIENT c where fs.SUBSYSTEM_ID = ? and c.WCACHE_SOURCE_ID = fs.NAS_FILESET_ID ) ff " +
                "ON (ff.WCACHE_CLIENT_ID=a.WCACHE_CLIENT_ID) " +
                "WHEN MATCHED THEN " +
                "update set (DETECTABLE, WCACHE_SOURCE_ID) = (ff.DETECTABLE, ff.WCACHE_SOURCE_ID) " +
                "WHEN NOT MATCHED THEN " +
                "insert (WCACHE_CLIENT_ID, DETECTABLE, WCACHE_SOURCE_ID) " +
                "values (ff.WCACHE_CLIENT_ID, ff.DETECTABLE, ff.WCACHE_SOURCE_ID)";

        try {
            executeInsert(sql_update, subsystemId);
        } catch (SQLException e) {
        	mLTH.traceError("Failed to update the wcache client attribute snapshot table for subsystem " + 
        			subsystemId, e);
        }
        mLTH.exit(null);
    }
    
    
    /**
     * deletes the corresponding entries in the wcache client attribute snapshot table. 
     * 
     * @param  cachesourceName
     *            The cache source name
     * @param  subsystemId
     *            the SoNAS subsystem id
     * @param  clientClusterIdList
     *            the comma separated list of the cluster ids to be deleted
     *            
     */
    public static void deleteWcacheClientAttributeSnapshotTableForCacheSource (
    		String cachesourceName, int subsystemId, String clientClusterIdList) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"deleteWcacheClientAttributeSnapshotTableForCacheSource",
    			new Object[] { cachesourceName, subsystemId });

    	String sql_update = "DELETE FROM T_RES_WCACHE_CLIENT_ATTRIBUTE_SNAPSHOT where WCACHE_CLIENT_ID IN " +
    			"             (select C.WCACHE_CLIENT_ID from T_RES_NAS_FILESET as fs, T_RES_WCACHE_CLIENT as c " +
    			"              where fs.CACHE_SOURCE_NAME = '" + escapeSqlLiteral(cachesourceName) + 
    			"' and fs.SUBSYSTEM_ID = ? " +
    			"                   and c.WCACHE_SOURCE_ID = fs.NAS_FILESET_ID"; 

    	// If the list of clients is specified, further narrow by only deleting those clients
    	if(clientClusterIdList!=null && clientClusterIdList.trim().length() > 0) {
    		String sql_clients = " and c.CLIENT_CLUSTER_GUID in (";
    		// split keeps spaces, so "a, b" matches 'a' and ' b'. Trailing empty pieces are
    		// dropped, but "a,,b" adds an empty '' entry.
    		String[] clients = clientClusterIdList.split(",");
    		for (int i = 0; i < clients.length; i ++) {
    			if (i != 0) {
    				sql_clients = sql_clients + ",";
    			}
    			// Each GUID goes through the same quote escaping as the cache source name, so a
    			// value like O'Brien becomes O''Brien inside the literal.
    			sql_clients = sql_clients + "'" + escapeSqlLiteral(clients[i]) + "'";
    		}
    		// The subquery opened after IN is left unclosed above. Each branch appends its own
    		// closing parenthesis, two here and one in the else.
    		sql_update = sql_update + sql_clients + "))";
    	} else {
    		sql_update = sql_update + ")";
    	} 
        
        try {
            executeUpdate(sql_update, subsystemId);
        } catch (SQLException e) {
        	mLTH.traceError(
        			"Failed to delete corresponding the wcache client attribute snapshot table entry for cache source " + 
        			cachesourceName, e);
        }
        mLTH.exit(null);
    }
    
    
    /**
     * deletes the corresponding entries in the wcache client table. This needs to be done so that
     * a wcache client detected event will fire in case the same cluster is added again.
     * 
     * @param  cachesourceName
     *            The cache source name
     * @param  subsystemId
     *            the SoNAS subsystem id
     * @param  clientClusterIdList
     *            the comma separated list of the cluster ids to be deleted            
     */
    public static void deleteWcacheClientTableForCacheSource (
    		String cachesourceName, int subsystemId, String clientClusterIdList) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"deleteWcacheClientTableForCacheSource",
    			new Object[] { cachesourceName, subsystemId, clientClusterIdList });

    	String sql_update = "DELETE FROM T_RES_WCACHE_CLIENT where WCACHE_CLIENT_ID IN " +
    			"             (select C.WCACHE_CLIENT_ID from T_RES_NAS_FILESET as fs, T_RES_WCACHE_CLIENT as c " +
    			"              where fs.CACHE_SOURCE_NAME = '" + escapeSqlLiteral(cachesourceName) + 
    			"' and fs.SUBSYSTEM_ID = ? " +
    			"                   and c.WCACHE_SOURCE_ID = fs.NAS_FILESET_ID"; 

    	// If the list of clients is specified, further narrow by only deleting those clients
    	if(clientClusterIdList!=null && clientClusterIdList.trim().length() > 0) {
    		String sql_clients = " and c.CLIENT_CLUSTER_GUID in (";
    		// The list is split and quoted here exactly as in the snapshot delete. Both deletes
    		// must get the same list, or the two tables fall out of step.
    		String[] clients = clientClusterIdList.split(",");
    		for (int i = 0; i < clients.length; i ++) {
    			if (i != 0) {
    				sql_clients = sql_clients + ",";
    			}
    			sql_clients = sql_clients + "'" + escapeSqlLiteral(clients[i]) + "'";
    		}
    		// This closes both the IN list and the subquery. The else branch closes only the
    		// subquery.
    		sql_update = sql_update + sql_clients + "))";
    	} else {
    		sql_update = sql_update + ")";
    	} 
        
        try {
            executeUpdate(sql_update, subsystemId);
        } catch (SQLException e) {
        	mLTH.traceError(
    			"Failed to delete clients " + clientClusterIdList + " in the wcache client table entry for cache source " + cachesourceName, e);
        }
        mLTH.exit(null);
    }
    
    /**
     * This updates the redundancy attribute snapshot table with entries for the desired host
     * 
     * @param nodeName
     *            the name of the node to be updated
     * @param subsystemId
     *            the SoNAS subsystem id
     */
    public  static void updateRedundancyAttributeSnapshotTable(String nodeName, int subsystemId) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    	"updateRedundancyAttributeSnapshotTable",
    	new Object[] { nodeName, subsystemId });

        String sql_update = 
           "MERGE INTO T_RES_REDUNDANCY_ATTRIBUTE_SNAPSHOT a USING " +
           "(select fs.REDUNDANCY_ID, fs.OPERATIONAL_STATUS, fs.IS_CACHE from T_RES_REDUNDANCY fs where " +
               "fs.COMPONENT_ID = '" + escapeSqlLiteral(nodeName) + "' and fs.SUBSYSTEM_ID = ?) ff " +
           "ON (ff.REDUNDANCY_ID=a.REDUNDANCY_ID) " +
           "WHEN MATCHED THEN " +
           "update set (OPERATIONAL_STATUS, IS_CACHE) = (ff.OPERATIONAL_STATUS, ff.IS_CACHE) " +
           "WHEN NOT MATCHED THEN " +
           "insert (REDUNDANCY_ID, OPERATIONAL_STATUS, IS_CACHE) " +
           "values (ff.REDUNDANCY_ID, ff.OPERATIONAL_STATUS, ff.IS_CACHE)";

        try {
            executeInsert(sql_update, subsystemId);
        } catch (SQLException e) {
        	mLTH.traceError("Failed to update the Redundancy attribute snapshot table for node " + nodeName, e);
        }
        mLTH.exit(null);
    } 

    private void updateFilesystemAttributeSnapshotTable (int subsystemID) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"updateFilesystemAttributeSnapshotTable",
    			new Object[] { subsystemID });
    	String sql_update = 
    			"MERGE INTO T_RES_FILESYSTEM_ATTRIBUTE_SNAPSHOT a USING " +
    					"(select f.filesystem_id, f.CAPACITY, f.FREE_SPACE, f.FREE_INODES, f.MAXFILES, " +
    					"f.DETECTABLE from T_RES_FILESYSTEM f, T_RES_DEVICE_PERSONALITY dp " +
    					"where f.COMPUTER_ID = dp.COMPUTER_ID and dp.SUBSYSTEM_ID = ?) ff " +
    					"ON (ff.filesystem_id=a.filesystem_id) " +
    					"WHEN MATCHED THEN " +
    					"update set (CAPACITY, FREE_SPACE, FREE_INODES, MAXFILES, DETECTABLE) = " +
    					"(ff.CAPACITY, ff.FREE_SPACE, ff.FREE_INODES, ff.MAXFILES, ff.DETECTABLE) " +
    					"WHEN NOT MATCHED THEN " +
    					"insert (FILESYSTEM_ID, CAPACITY, FREE_SPACE, FREE_INODES, MAXFILES, DETECTABLE) " +
    					"values (ff.filesystem_id, ff.CAPACITY, ff.FREE_SPACE, ff.FREE_INODES, ff.MAXFILES, ff.DETECTABLE)";

    	try {
    		executeInsert(sql_update, subsystemID);
    	} catch (SQLException e) {
    		mLTH.traceError("Failed to update the export attribute snapshot table", e);
    	}
    	mLTH.exit(null);
    }

    /**
     * Update the export attribute snapshot table for the subsystem whose ID is specified
     * with data from the export table.
     * 
     * @param  subsystemID   The subsystem ID
     */    
    public void updateExportAttributeSnapshotTable(int subsystemID) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"updateExportAttributeSnapshotTable",
    			new Object[] { subsystemID });
    	String sql_update = 
    			"MERGE INTO T_RES_EXPORT_ATTRIBUTE_SNAPSHOT a USING " +
    					"(select e.EXPORT_ID, e.PATH, e.STATE, e.DETECTABLE from T_RES_EXPORT e, T_RES_DEVICE_PERSONALITY dp " +
    					"where e.COMPUTER_ID = dp.COMPUTER_ID and dp.SUBSYSTEM_ID = ?) ee " +
    					"ON (ee.EXPORT_ID=a.EXPORT_ID) " +
    					"WHEN MATCHED THEN " +
    					"update set (PATH, STATE, DETECTABLE) = (ee.PATH, ee.STATE, ee.DETECTABLE) " +
    					"WHEN NOT MATCHED THEN " +
    					"insert (EXPORT_ID, PATH, STATE, DETECTABLE) " +
    					"values (ee.EXPORT_ID, ee.PATH, ee.STATE, ee.DETECTABLE)";

    	try {
    		executeInsert(sql_update, subsystemID);
    	} catch (SQLException e) {
    		mLTH.traceError("Failed to update the export attribute snapshot table", e);
    	}
    	mLTH.exit(null);
    }

    /**
     * Update the export protocol attribute snapshot table for the subsystem whose ID is specified
     * with data from the t_res_export_protocol table.
     * The incoming int parameter is the subsystem ID corresponding the the entry in the subsytem table
     * for the SoNAS device of interest
     */    
    private void updateExportProtocolAttributeSnapshotTable(int subsystemID) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"updateExportProtocolAttributeSnapshotTable",
    			new Object[] { subsystemID });
    	String sql_update = "MERGE INTO T_RES_EXPORT_PROTOCOL_ATTRIBUTE_SNAPSHOT a USING " +
    			"(select EXPORT_PROTOCOL_ID, EXPORT_ID, SUBSYSTEM_ID, PROTOCOL_TYPE, DETECTABLE from " +
    			"T_RES_EXPORT_PROTOCOL where SUBSYSTEM_ID = ?) e " +
    			"ON(e.EXPORT_PROTOCOL_ID=a.EXPORT_PROTOCOL_ID) " +
    			"WHEN MATCHED THEN " +
    			"update set (EXPORT_ID, SUBSYSTEM_ID, PROTOCOL_TYPE, DETECTABLE) = " +
    			"(e.EXPORT_ID, e.SUBSYSTEM_ID, e.PROTOCOL_TYPE, e.DETECTABLE) " +
    			"WHEN NOT MATCHED THEN " +
    			"insert (EXPORT_PROTOCOL_ID, EXPORT_ID, SUBSYSTEM_ID, PROTOCOL_TYPE, DETECTABLE) " +
    			"values (e.EXPORT_PROTOCOL_ID, e.EXPORT_ID, e.SUBSYSTEM_ID, e.PROTOCOL_TYPE, e.DETECTABLE)";
    	
    	try {
    		executeInsert(sql_update, subsystemID);
    	} catch (SQLException e) {
    		mLTH.traceError("Failed to update the export protocol attribute snapshot table", e);
    	}
    	mLTH.exit(null);
    }

    
    /**
     * Update the NSD attribute snapshot table for the subsystem whose ID is specified
     * with data from the t_res_logical_disk table.
     * 
     * @param  subsystemID   The subsystem ID
     * 
     */
    public void updateNSDAttributeSnapshotTable(int subsystemID) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"updateNSDAttributeSnapshotTable",
    			new Object[] { subsystemID });
    	String sql_update = "MERGE INTO T_RES_LOGICAL_DISK_ATTRIBUTE_SNAPSHOT a USING " +
    			"(select ld.LOGICAL_DISK_ID,ld.OPERATIONAL_STATUS, ld.DETECTABLE " +
    			" from T_RES_LOGICAL_DISK ld, T_RES_DEVICE_PERSONALITY dp, T_RES_VOLGROUP vg " +
    			"where ld.VOLGROUP_ID = vg.VOLGROUP_ID " +
    			"and vg.COMPUTER_ID = dp.COMPUTER_ID and dp.SUBSYSTEM_ID = ?) ldd " +
    			"ON(ldd.LOGICAL_DISK_ID=a.LOGICAL_DISK_ID) " +
    			"WHEN MATCHED THEN " +
    			"update set (OPERATIONAL_STATUS, DETECTABLE) = (ldd.OPERATIONAL_STATUS, ldd.DETECTABLE) " +
    			"WHEN NOT MATCHED THEN " +
    			"insert (LOGICAL_DISK_ID, OPERATIONAL_STATUS, DETECTABLE) " +
    			"values (ldd.LOGICAL_DISK_ID, ldd.OPERATIONAL_STATUS, ldd.DETECTABLE)";

    	try {
    		executeInsert(sql_update, subsystemID);
    	} catch (SQLException e) {
    		mLTH.traceError("Failed to update the NSD attribute snapshot table", e);
    	}
    	mLTH.exit(null);
    }
    
    /**
     * Update the host attribute snapshot table for the subsystem whose ID is specified
     * with data from the t_res_host table.
     * 
     * @param  subsystemID   The subsystem ID
     * 
     */    
    public void updateHostAttributeSnapshotTable(int subsystemID) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"updateHostAttributeSnapshotTable",
    			new Object[] { subsystemID });
    	String sql_update = "MERGE INTO T_RES_HOST_ATTRIBUTE_SNAPSHOT a USING " +
    			"(select h.COMPUTER_ID, h.DETECTABLE, h.OPERATIONAL_STATUS " +
    			"from T_RES_HOST h, T_RES_DEVICE_PERSONALITY dp " +
    			" where h.COMPUTER_ID = dp.COMPUTER_ID and dp.SUBSYSTEM_ID = ?) hh " +
    			"ON(hh.COMPUTER_ID=a.COMPUTER_ID) " +
    			"WHEN MATCHED THEN " +
    			"update set (DETECTABLE, OPERATIONAL_STATUS) = (hh.DETECTABLE, hh.OPERATIONAL_STATUS) " +
    			"WHEN NOT MATCHED THEN " +
    			"insert (COMPUTER_ID, DETECTABLE, OPERATIONAL_STATUS) " +
    			"values (hh.COMPUTER_ID, hh.DETECTABLE, hh.OPERATIONAL_STATUS)";
    	
    	try {
    		executeInsert(sql_update, subsystemID);
    	} catch (SQLException e) {
    		mLTH.traceError("Failed to update the Host attribute snapshot table", e);
    	}
    	mLTH.exit(null);
    }
    
    /**
     * Executes either an INSERT or UPDATE statement passed in as a parameters.
     * 
     * @param  insertSql The SQL insert or update statement.
     */
    public int executeInsert(String insertSql) {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    	"executeInsert",
    	new Object[] { insertSql });
    	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBPreparedStatement ps = null;
        int rowsAdded = 0;
        DBConnection dbc = null;
        try {
            dbc = (DBConnection) ds.getPooledConnection();
            ps = dbc.prepareStatement(insertSql);
            // Errors here are traced and not rethrown, so 0 is returned both on failure and when
            // no row changed.
            rowsAdded = ps.executeUpdate();
        } catch (SQLException e) {
            mLTH.traceError("Insert failed.\n" + insertSql, e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}
        mLTH.exit(rowsAdded);
        return rowsAdded;
    }
    
    /**
     * Executes either an INSERT or UPDATE statement passed in as a parameters.
     * 
     * @param  insertSql The SQL insert or update statement.
     * @param  subsystemID The subsystem ID.
     */
    public static int executeInsert(String insertSql, int subsystemID) throws SQLException {
    	// Exactly one placeholder is bound. Every statement passed here must have a single ? for
    	// the subsystem or other ID.
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    	"executeInsert",
    	new Object[] { insertSql });
    	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBPreparedStatement ps = null;
        int rowsAdded = 0;
        DBConnection dbc=null;
        try {
            dbc = (DBConnection)ds.getPooledConnection();
            ps=dbc.prepareStatement(insertSql);
            ps.setInt(1, subsystemID);
            // A SQLException is passed to the caller after the statement and connection are
            // closed. On that path mLTH.exit is not reached.
            rowsAdded=ps.executeUpdate();;
        } finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}
        mLTH.exit(rowsAdded);
        return rowsAdded;
    }
    
    /**
     * Executes either an INSERT or UPDATE statement passed in as a parameters.
     * 
     * @param  updateSql The SQL insert or update statement.
     * @param  firstID The value bound to the first parameter of the statement.
     */
    public static int executeUpdate(String updateSql, int firstID) throws SQLException {
    	// This is the same as the two-argument executeInsert: one bound ID, and SQL errors are
    	// passed to the caller.
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    	"executeUpdate", new Object[] { updateSql });
    	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBPreparedStatement ps = null;
        int rowsAdded = 0;
        DBConnection dbc=null;
        try {
            dbc = (DBConnection)ds.getPooledConnection();
            ps = dbc.prepareStatement(updateSql);
            ps.setInt(1, firstID);

            rowsAdded = ps.executeUpdate();;
        } finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}
        mLTH.exit(rowsAdded);
        return rowsAdded;
    }
    
    /**
     * Get a SoNASFileSystemInfo object to represent all the parameters necessary to fill in 
     * a SoNASfileSystem information queue entry.  It does this by searching the SITE filesystem information
     * repository in the T_RES_FILESYSTEM table for the filesystem ID that was passed into it.  If found, it
     * uses the filesystem ID, the H(ost) it belongs to, and the S(corage subsystem) it belongs to to fill in
     * the remaining fields of a SoNASFileSystemInfo object.   
     * 
     * @param filesystemId The unique filesystem ID
     *
     * @return The newly created SoNASFileSystemInfo object
     * 
     * @throws AlertCreationException If the filesystem was not found in the database, or the retrieval process 
     * 								  was interrupted by database errors.
     */
    public static SoNASFileSystemInfo getFilesystemInfo(int filesystemId) throws AlertCreationException {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"getFilesystemInfo",
    			new Object[] { filesystemId });

    	SoNASFileSystemInfo fileSystemInfo = null;
    	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = null;
		DBPreparedStatement statement = null;
		DBResultSet resultSet = null; 
		try {
			dbc = (DBConnection) ds.getPooledConnection();
			if(dbc == null) {
				throw new AlertCreationException ("Failed to open database connection.");
			}
			StringBuilder sql = new StringBuilder(); 
			// SQL_BY_FS is appended last, so its ? is the only placeholder, bound to the
			// filesystem ID.
			sql.append (SQL_SELECT_FS);
			sql.append(SQL_BY_FS);
			statement = dbc.prepareStatement(sql.toString());
			statement.setInt(1, filesystemId);

			resultSet = statement.executeQuery();

			if(resultSet.next()) {
				fileSystemInfo = new SoNASFileSystemInfo(resultSet.getInt("COMPUTER_ID"), 
						resultSet.getInt("SUBSYSTEM_ID"),
						resultSet.getInt("FILESYSTEM_ID"), 
						resultSet.getString("NAME"), 
						resultSet.getString("MOUNT_POINT"), 
						resultSet.getString("DISPLAY_NAME"),
						resultSet.getDouble("FREE_SPACE"), 
						resultSet.getDouble("CAPACITY"), 
						resultSet.getDouble("OLD_FREE_SPACE"),
						resultSet.getDouble("OLD_CAPACITY"), 
						resultSet.getDouble("FREE_INODES"),
						resultSet.getDouble("MAX_INODES"),
						resultSet.getDouble("OLD_FREE_INODES"),
						resultSet.getDouble("OLD_MAX_INODES"));
				if (mLTH.isTraceHighEnabled()) {
					mLTH.traceHigh(fileSystemInfo.toString());
				}
			} else {
				// This exception is not a SQLException, so it passes the catch below and reaches
				// the caller directly.
				throw new AlertCreationException("File system not found in the database.");
			}
		} catch (SQLException e) {
			String traceMsg = "Failed to retrieve file system information for file system ID " + 
					filesystemId + ".";
			mLTH.traceError(traceMsg, e);
			fileSystemInfo = null;
			// Only the message is kept. The SQLException cause is seen only in the trace above.
			throw new AlertCreationException (traceMsg);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}
        
        mLTH.exit(null);
        return fileSystemInfo;
    }
    
    /**
     * Gets the file system information without reading the filesystem attribute snapshot table;
     * the old values are set to 0.
     * 
     * @param filesystemId the id of the filesystem that we are trying to retrieve the SoNASFileSystemInfo
     * 					   object for.
     * 
     * @return The newly created SoNASFileSystemInfo object.
     * 
     * @throws AlertCreationException
     */
    public static SoNASFileSystemInfo getFilesystemInfoNew(int filesystemId) throws AlertCreationException {
    	LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
    			"getFilesystemInfoNew",
    			new Object[] { filesystemId });

    	SoNASFileSystemInfo fileSystemInfo = null;
    	DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBConnection dbc = null;
		DBPreparedStatement statement = null;
		DBResultSet resultSet = null; 
		try {
			dbc = (DBConnection) ds.getPooledConnection();
			if(dbc == null) {
				throw new AlertCreationException ("Failed to open database connection.");
			}
			StringBuilder sql = new StringBuilder(); 
			sql.append (SQL_SELECT_FS_NEW);
			sql.append(SQL_BY_FS);
			statement = dbc.prepareStatement(sql.toString());
			statement.setInt(1, filesystemId);

			resultSet = statement.executeQuery();

			if(resultSet.next()) {
				fileSystemInfo = new SoNASFileSystemInfo(resultSet.getInt("COMPUTER_ID"), 
						resultSet.getInt("SUBSYSTEM_ID"),
						resultSet.getInt("FILESYSTEM_ID"), 
						resultSet.getString("NAME"), 
						resultSet.getString("MOUNT_POINT"), 
						resultSet.getString("DISPLAY_NAME"),
						resultSet.getDouble("FREE_SPACE"), 
						resultSet.getDouble("CAPACITY"),
						0.0,
						0.0,
						resultSet.getDouble("FREE_INODES"),
						resultSet.getDouble("MAX_INODES"),
						0.0,
						0.0);
				if (mLTH.isTraceHighEnabled()) {
					mLTH.traceHigh(fileSystemInfo.toString());
				}
			} else {
				throw new AlertCreationException("File system not found in the database.");
			}
		} catch (SQLException e) {
			String traceMsg = "Failed to retrieve file system information for file system ID " + 
					filesystemId + ".";
			mLTH.traceError(traceMsg, e);
			fileSystemInfo = null;
			throw new AlertCreationException (traceMsg);
		} finally {
			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					// ignore
				}
			}
			
			if (dbc != null) {
				try {
					dbc.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}
        
        mLTH.exit(null);
        return fileSystemInfo;
    }
    /**
     * Parse the string passed in to get an integer value.
     * 
     * @param  numericalString The string that contains the numerical value.
     * @return The integer that is extracted from the string. 
     * @throws AlertCreationException If the input string cannot be parsed.
     */
    public static int parseIntString(String numericalString) throws AlertCreationException {
        int returnValue = 0;
        try {
             // A null string also raises NumberFormatException, so it is reported as
             // AlertCreationException too.
             returnValue = Integer.parseInt(numericalString);
        } catch (NumberFormatException e) {
        	throw new AlertCreationException(e.getMessage());
        }
        return returnValue;
    }
    
    /**
     * This method reads the BigDecimal in the hash table and returns it as a double.
     * 
     * @param  source The hashtable to retrieve the value.
     * @param  key The key to retrieve the value in the hashtable.
     *  
     * @return The double extracted from the hash table with the given key.
     * 
     * @throws AlertCreationException If the given key does not hold a BigDecimal in the hash table.
     */
    public static double getDoubleValue(Hashtable<String,Object> source, String key) throws AlertCreationException {
        double returnValue = 0.0;
        Object tmp = source.get(key);

        // Only BigDecimal is accepted. An Integer or Double under the key throws, the same as a
        // missing key.
        if (tmp != null && tmp instanceof BigDecimal) {
            returnValue = ((BigDecimal) tmp).doubleValue();
        } else {
            throw new AlertCreationException("Invalid type");
        }
        return returnValue;
    }
    
    /**
     * Casts the input object to an integer and returns the value.
     * 
     * @param oldValue
     *            object to cast in an int
     * @return the int value of the object
     */
    public static int getIntValue(Object oldValue) throws AlertCreationException {
        int returnValue = 0;

        // Only Integer is accepted. A Long, Short or BigDecimal value throws, the same as null.
        if (oldValue != null && oldValue instanceof Integer) {
            returnValue = ((Integer) oldValue).intValue();
        } else {
            throw new AlertCreationException("Invalid type");
        }
        return returnValue;
    }
    
    /**
     * Reads an integer value from a hashtable using the given string as the key.
     * 
     * @param  source The source hash table containing the value.
     * @param  key The key used to get the value.
     * @return The integer extracted from the hashtable.
     * @throws AlertCreationException If the key does not exist in the hashtable.
     */
    public static int getIntValue(Hashtable<String,Object> source, String key) 
    		throws AlertCreationException {
        int returnValue = 0;
        Object tmp = source.get(key);
        returnValue = getIntValue(tmp); 
        return returnValue;
    }

    /**
     * Reads a String value from a hashtable using the given string as the key.
     * 
     * @param  source The source hash table containing the value.
     * @param  key The key used to get the value.
     * @return The string extracted from the hashtable.
     * @throws AlertCreationException If the key does not exist in the hashtable.
     */
    public static String getString(Hashtable<String,Object> source, String key) throws AlertCreationException {
        String returnValue = null;
        Object tmp = source.get(key);

        // A missing key and a non-String value give the same exception.
        if (tmp != null && tmp instanceof String) {
            returnValue = (String) tmp;
        } else {
            throw new AlertCreationException("Invalid type");
        }
        return returnValue;
    }

    /**
     * Returns true if the alert is defined in T_ALERT_DEFINITION table.
     * 
     * @param  alertCondition THe alert condition to be queries. 
     * @param  mLTH Log trace helper object, which allows us keep the trace message within the context 
     * 				of the calling method.
     * @return True/False depending on whether the alert is defined.
     */
    public static boolean isAlertDefined(short alertCondition, LogTraceHelper mLTH) {
    	boolean result = false;
    	
    	// A false result is traced at info level, in the caller's own trace context.
    	if (TPCEventDBAccessor.isAlertDefined(alertCondition)) {
    		result = true;
    	} else {
    		mLTH.traceInfo("No alert defined with condition=" + alertCondition);
    	}

    	return result;
    }
    
    /**
     * Retrieves all the alert definitions relevant to the given resource for the given alert condition.
     * 
     * @param  resourceID The resource ID for which we are retrieving the alert definitions.
     * @param  resourceType The resource type
     * @param  condition The alert condition
     * @return The list of all the alert definitions applicable for this resource.
     */
    public static ArrayList<AlertDefinition> getAlertDefinitionsByResourceIDsAndAlertCondition(
    		int resourceID, int resourceType, short condition) {
    	
        final String methodName = "getAlertDefinitionsByResourceIDsAndAlertCondition";
        LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class,
                methodName, 
                new Object[] { resourceID, resourceType, condition });

        ArrayList<AlertDefinition> alertDefinitions = new ArrayList<AlertDefinition>();
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBPreparedStatement preparedStatement = null;
        DBResultSet dbr = null;
        DBConnection connection = null;
        try {
            String query = "";
            // The response includes all of the alert definitions that apply to the given resource
            // plus those to which the resource belongs via groups. 
            
            // SoNAS subsystem
            if (resourceType == 117) {
                // Four placeholders: the subsystem ID is bound three times and the condition once.
                // The setInt calls below must follow the order of the ? marks in this string.
                query =
                     "select ald.alert_id, ald.threshold_value, ald.threshold_type from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att " +
                     " where att.exclude = '0' and att.attribute_id = ald.alert_id " +
                     " and (((att.resource_type = 1 or att.resource_type = 205)" +
                     " and att.resource_id in (select computer_id from t_res_device_personality where subsystem_id = ? ))" + 
                     " or (att.resource_type = 78 and att.resource_id = ? )" +
                     // system wide alert definitions of these resource types also apply
                     " or (att.resource_type = 242 and att.resource_id = -1 )" +
                     " or (att.resource_type = 236 and att.resource_id = -1 )" +
                     " or (att.resource_type = 237 and att.resource_id = -1 )" +
                     " or (att.resource_type = 238 and att.resource_id = -1 )" +
                     " or (att.resource_type = 239 and att.resource_id = -1 )" +
                     " or (att.resource_type = 240 and att.resource_id = -1 )" +
                     " or (att.resource_type = 13 and att.resource_id = -1 )" +
                     " or (att.resource_type = 1 and att.resource_id = -1 )" +
                     " or (att.resource_type = 77" +
                     " and att.resource_id in (select group_id from t_group2res where res_type = 78 and resource_id = ? ))" +
                     " ) " +
                     " and ald.condition = ? and ald.enabled= '1'";

                // The connection is opened only inside a branch, after its query text is fixed.
                connection = (DBConnection) ds.getPooledConnection();
                preparedStatement = connection.prepareStatement(query);
                preparedStatement.setInt(1, resourceID);
                preparedStatement.setInt(2, resourceID);
                preparedStatement.setInt(3, resourceID);
                preparedStatement.setInt(4, condition);
            }

            // file system
            else if (resourceType == 3) {
                // Five placeholders are bound in order: resource ID, resource type, resource ID
                // twice, then the condition.
                query =
                    "select ald.alert_id, ald.threshold_value, ald.threshold_type from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att " +
                    " where att.exclude = '0' and att.attribute_id = ald.alert_id " +
                    " and ((att.resource_id = ? and att.resource_type = ? ) " + 
                    " or (att.resource_type = 0 and att.resource_id in " +
                    " (select group_id from t_group2res where res_type = 1 and resource_id = " +
                    " (select computer_id from t_res_filesystem where filesystem_id = ? )))" +
                    " or (att.resource_type = 2 and att.resource_id in " +
                    " (select group_id from t_group2res where res_type = 3 and resource_id = ?)))" +
                    " and ald.condition = ? and ald.enabled= '1'";

                connection = (DBConnection) ds.getPooledConnection();
                preparedStatement = connection.prepareStatement(query);
                preparedStatement.setInt(1, resourceID);
                preparedStatement.setInt(2, resourceType);
                preparedStatement.setInt(3, resourceID);
                preparedStatement.setInt(4, resourceID);
                preparedStatement.setInt(5, condition);
            }
            // export
            else if (resourceType == 12) {
                // Six placeholders are bound in order: resource ID, resource type, resource ID
                // three times, then the condition.
                query =
                 "select ald.alert_id, ald.threshold_value, ald.threshold_type from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att " +
                 " where att.exclude = '0' and att.attribute_id = ald.alert_id " +
                 " and ( ( att.resource_id = ? and att.resource_type = ? ) " + 
                 " or (att.resource_type = 3 and att.resource_id = " +
                 " (select filesystem_id from t_res_export where export_id = ? )) " +

                 " or (att.resource_type = 0 and att.resource_id in" +
                 " (select group_id from t_group2res where res_type = 1 and resource_id = " +
                 " (select computer_id from t_res_export where export_id = ? )))" +

                 " or (att.resource_type = 2 and att.resource_id in" +
                 " (select group_id from t_group2res where res_type = 3 and resource_id = " +
                 " (select filesystem_id from t_res_export where export_id = ? )))" +
                 ")" +
                 " and ald.condition = ? and ald.enabled= '1'";

                connection = (DBConnection) ds.getPooledConnection();
                preparedStatement = connection.prepareStatement(query);
                preparedStatement.setInt(1, resourceID);
                preparedStatement.setInt(2, resourceType);
                preparedStatement.setInt(3, resourceID);
                preparedStatement.setInt(4, resourceID);
                preparedStatement.setInt(5, resourceID);
                preparedStatement.setInt(6, condition);
            }
            else {
                // Any resource type not matched above lands here. Only its own ID and the listed
                // system-wide rows with resource ID -1 apply.
                query =
                     "select ald.alert_id, ald.threshold_value, ald.threshold_type from T_ALERT_DEFINITION ald, T_RES_ATTRIBUTE att " +
                     " where att.exclude = '0' and att.attribute_id = ald.alert_id " +
                     " and ((att.resource_type = ? and att.resource_id = ? ) " +
                     // system wide alert definitions of these resource types also apply
                     " or (att.resource_type = 242 and att.resource_id = -1 )" +
                     " or (att.resource_type = 236 and att.resource_id = -1 )" +
                     " or (att.resource_type = 237 and att.resource_id = -1 )" +
                     " or (att.resource_type = 238 and att.resource_id = -1 )" +
                     " or (att.resource_type = 239 and att.resource_id = -1 )" +
                     " or (att.resource_type = 240 and att.resource_id = -1 )" +
                     " or (att.resource_type = 13 and att.resource_id = -1 )" +
                     " or (att.resource_type = 1 and att.resource_id = -1 )" +
                     " ) " +
                     " and ald.condition = ? and ald.enabled= '1'";
                connection = (DBConnection) ds.getPooledConnection();
                preparedStatement = connection.prepareStatement(query);
                preparedStatement.setInt(1, resourceType);
                preparedStatement.setInt(2, resourceID);
                preparedStatement.setInt(3, condition);
            }

            // Every branch above has set preparedStatement, so this call always has a statement to
            // run.
            dbr = preparedStatement.executeQuery();

            while (dbr.next()) {
                AlertDefinition alertDefinition = new AlertDefinition();
                alertDefinition.aldAlertID = dbr.getInt("alert_id");
                alertDefinition.aldProductID = 3;
                alertDefinition.aldType = 45;
                // The condition comes from the argument, not from the row. Every definition in the
                // result carries the same condition.
                alertDefinition.aldCondition = condition;
                alertDefinition.aldThresholdValue = dbr.getDouble("threshold_value");
                String tmpThresholdTypeString = dbr.getString("threshold_type");
                // Convert the first character of the threshold type from a digit character to its numeric value
                if ((tmpThresholdTypeString != null) && (tmpThresholdTypeString.length() >= 1)) {
                    // Only the first character of the threshold type is used, and it must be a
                    // digit. Subtracting 48 (the code of '0') turns it into its number, so "3"
                    // becomes 51 - 48 = 3. A null or empty value leaves aldThresholdType at its
                    // default.
                    alertDefinition.aldThresholdType = (byte) ( tmpThresholdTypeString.charAt(0) - 48 );
                }
                alertDefinitions.add(alertDefinition);
            }
        } catch (Exception e) {
            // Any failure, including a failed connection, is only traced. The caller then gets
            // whatever definitions were read so far, possibly an empty list.
            mLTH.traceError("Failed to get the alert definitions.", e);
        } finally {
            try { 
                if (preparedStatement != null) preparedStatement.close(); 
            } catch (Exception ignore) {}

            try { 
                if (dbr != null) dbr.close(); 
            } catch (Exception ignore) {}

            try { 
                if (connection != null)  connection.close(); 
            } catch (Exception ignore) {} 
        }
        // The result is never null. It is empty when nothing matches or the query fails.
        return alertDefinitions;
    }
    
    /**
     * Alerts on export protocol changes and then updates the export protocol attribute snapshot table.
     * 
     * @param subsystemID SoNAS subsystem ID
     */
    public synchronized void alertOnExportProtocolChanges(int subsystemID) {
    	// Alert on the detected export protocol changes
    	ExportProtocolChangeDetectionHelper.alertOnProtocolChanges(subsystemID);
    	
    	// The snapshot is refreshed only after change detection has run. The comparison needs the
    	// previous values, and updating first would hide every change.
    	this.updateExportProtocolAttributeSnapshotTable(subsystemID);
    }
    
    /**
     * Alerts on file system threshold violations and file system changes, then updates the
     * file system attribute snapshot table.
     * 
     * @param subsystemID SoNAS subsystem ID
     */
    public synchronized void alertOnFilesystemChangesAndThresholdViolations(int subsystemID) {
		
		// Check the threshold values for filesystems for current values
		SonasFilesystemThresholdAlertHelper.createFilesystemThresholdAlerts(subsystemID);
				
		// Alert on the detected file system changes
		SonasFileSystemChangeDetection.fileSystemModifiedChangeDetection(subsystemID);
		
		// Update the Filesystem Attribute Snapshot Table
		updateFilesystemAttributeSnapshotTable(subsystemID);
	}
    
    /**
	  * This method could be generalized for any table that has an ID column that
	  * need to be copied over to a snapshot table.  
	  * 
	  * For example: for export snapshot table, we need to:
	  *    1) In component where you need to have the snapshot data, examine the old data 
	  *       and get the exportIDs of the newly inserted exports
	  *    2) Using those export IDs, insert the corresponding
	  *       attributes into the T_RES_EXPORT_ATTRIBUTE_SNAPSHOT and the T_RES_EXPORT_PROTOCOL_ATTRIBUTE_SNAPSHOT
	  *
	  * The statement is executed once per ID.
	  */
	 public static void insertFromSelectByIDs(List<Integer> exportIDs, String sql) {
	 	final String methodName = "insertFromSelectByIDs";
	    LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class, methodName, new Object[] {exportIDs});	    
	    
	    DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
	    DBConnection connection = null;
		DBPreparedStatement ps = null;
				    
		try {
			connection = (DBConnection) ds.getPooledConnection();
			
			int exportID;
			
			// All IDs share one connection. The first SQLException stops the loop, so the
			// remaining IDs are not inserted. An empty list runs no statement.
			for (Iterator<Integer> integer = exportIDs.iterator(); ((Iterator<?>) integer).hasNext();) {
				// get the next ID
				exportID = integer.next();

				// The statement is prepared again for every ID. The previous one is closed first,
				// and the last one is closed in the finally block below.
				if (ps != null) {
					ps.close();
				}
				ps = connection.prepareStatement(sql);
				ps.setInt(1, exportID);
				ps.executeUpdate();
			}
		
		} catch (SQLException e) {
			mLTH.traceError("Failed to execute statement: " + sql, e);
		 } finally {
			 if (ps != null) {
				 try {
					 ps.close();
				 } catch (SQLException e) {
					 // ignore
				 }
			 }
			 if (connection != null) {
				 try {
					 connection.close();
				 } catch (SQLException e) {
					 // ignore
				 }
			 }
		 }
	    
		mLTH.exit(null);
	 }
	 
	 public static void insertNewExportsIntoAttributeSnapshotTables(List<Integer> exportIDs) {
	   	final String methodName = "insertNewExportsIntoAttributeSnapshotTables";
	    LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class, methodName, new Object[] {exportIDs});
	    
	    // This is a plain insert, not a merge. An ID that already has a snapshot row makes the
	    // statement fail if the table enforces unique IDs.
	    String sqlExport = 
	    		"insert into T_RES_EXPORT_ATTRIBUTE_SNAPSHOT (EXPORT_ID, PATH, STATE, DETECTABLE) " +
	    		"select EXPORT_ID, PATH, STATE, DETECTABLE from T_RES_EXPORT where EXPORT_ID = ?";
	    
	    String sqlExportProtocol = "insert into T_RES_EXPORT_PROTOCOL_ATTRIBUTE_SNAPSHOT " +
	    		"(EXPORT_PROTOCOL_ID, EXPORT_ID, SUBSYSTEM_ID, PROTOCOL_TYPE, DETECTABLE) " +
	    		"select EXPORT_PROTOCOL_ID, EXPORT_ID, SUBSYSTEM_ID, PROTOCOL_TYPE, DETECTABLE from " +
	    		"T_RES_EXPORT_PROTOCOL where EXPORT_ID = ?";
	     
	    // Export rows are inserted before their protocol rows. Each of the two calls opens its own
	    // connection, and a failure in one does not stop the other.
	    insertFromSelectByIDs(exportIDs, sqlExport);
	    insertFromSelectByIDs(exportIDs, sqlExportProtocol);
	    mLTH.exit(null);
	 }
	 
	 
	 /**
	  * Inserts any new filesets into the snapshot table for them
	  * @param exportIDs A list of new filesets
	  */
	 public static void insertNewFilesetsIntoAttributeSnapshotTables(List<Integer> exportIDs) {
	   	final String methodName = "insertNewFilesetsIntoAttributeSnapshotTables";
	    LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class, methodName, new Object[] {exportIDs});
	    
	    String sqlFileset = 
	    		"insert into T_RES_NAS_FILESET_ATTRIBUTE_SNAPSHOT (NAS_FILESET_ID, PATH, DETECTABLE, NAME, FILESET_TYPE, CACHE_MODE, CACHE_STATE) " +
	    		"select NAS_FILESET_ID, PATH, DETECTABLE, NAME, FILESET_TYPE, CACHE_MODE, CACHE_STATE from T_RES_NAS_FILESET " +
	    		"where NAS_FILESET_ID = ?";
	     
	    insertFromSelectByIDs(exportIDs, sqlFileset);
	    mLTH.exit(null);
	 }
	 
	 /** Inserts any new filesystems into the snapshot table
	  * 
	  * @param filesystemIDs The list of filesystem IDs
	  */
	 public static void insertNewFilesystemsIntoAttributeSnapshotTables(List<Integer> filesystemIDs) {
		final String methodName = "insertNewFilesystemsIntoAttributeSnapshotTables";
		LogTraceHelper mLTH = LogTraceHelper.entry(SonasAlertingHelper.class, methodName, new Object[] {filesystemIDs});
   
		String sqlFileset = 
				"insert into T_RES_FILESYSTEM_ATTRIBUTE_SNAPSHOT (FILESYSTEM_ID, CAPACITY, FREE_SPACE, FREE_INODES, MAXFILES, DETECTABLE) " +
				"select FILESYSTEM_ID, CAPACITY, FREE_SPACE, FREE_INODES, MAXFILES, DETECTABLE from T_RES_FILESYSTEM " +
				"where FILESYSTEM_ID = ?";
     
		insertFromSelectByIDs(filesystemIDs, sqlFileset);
		mLTH.exit(null);
	 }
}
