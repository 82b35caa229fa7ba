package com.ibm.tpc.resources;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.util.LockManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The query-to-method maps name populate methods by String, so renaming one of those methods
 * silently breaks its mapping. The compiler won't catch it.
 */
public class RelationshipPopulator
{
    private static final String className = RelationshipPopulator.class.getName();

    /**
     * Instance of LockManager used for synchronization.
     */
    private static LockManager lockManager = new LockManager();

    /**
     * ThreadLocal that holds the DBConnection between methods.
     */
    private static ThreadLocal<DBConnection> connTL = new ThreadLocal<DBConnection>();

    /**
     * SQL query to get all relationship tables together with the table that
     * their ID column references.
     */
	private static final String SELECT_ALL_RELATIONSHIP_TABLES =
            "SELECT TABLES.NAME, REFERENCES.REFTABNAME FROM SYSIBM.SYSTABLES TABLES, " +
            "SYSCAT.COLUMNS COLUMNS, SYSCAT.REFERENCES REFERENCES, SYSCAT.KEYCOLUSE KC " +
            " WHERE CREATOR = ? AND TABLES.NAME LIKE 'T_RELATIONSHIP%' AND TYPE = 'T' " +
            " AND TABLES.NAME = COLUMNS.TABNAME AND COLUMNS.COLNAME = 'REL_ID' " +
            " AND REFERENCES.TABNAME = TABLES.NAME AND REFERENCES.TABSCHEMA = TABLES.CREATOR " +
            " AND KC.TABSCHEMA = REFERENCES.TABSCHEMA AND REFERENCES.CONSTNAME = KC.CONSTNAME " +
            "AND KC.COLNAME = 'ID'";


    /**
     * Map used to store all relationship tables in the following format:
     * Map < relationship_table_name, referenced_table_name >
     * This Map is loaded when the class is initialized via the
     * getAllRelationshipTables method.
     */
    private static final HashMap<String, String> relationshipTables = getAllRelationshipTables();

    /**
     * Map containing ResourceType to the table where the resources related to the
     * provided ResourceType are stored.
     */
    public static Map<Short, String> resTypeToResourceTable = new HashMap<Short, String>();
    /**
     * Several types share a table, for example 219, 233 and 206 all map to T_RES_REDUNDANCY, so
     * this map can't be inverted. The map is public and mutable, so any caller can change these
     * entries.
     */
    static
    {
        resTypeToResourceTable.put(Short.valueOf((short) 117), "T_RES_STORAGE_SUBSYSTEM");
        resTypeToResourceTable.put(Short.valueOf((short) 309), "T_RES_PORT");
        resTypeToResourceTable.put(Short.valueOf((short) 208), "T_RES_PORT");
        resTypeToResourceTable.put(Short.valueOf((short) 221), "T_RES_IO_GROUP");
        resTypeToResourceTable.put(Short.valueOf((short) 209), "T_RES_STORAGE_POOL");
        resTypeToResourceTable.put(Short.valueOf((short) 241), "T_RES_VOLGROUP");
        resTypeToResourceTable.put(Short.valueOf((short) 215), "T_RES_STORAGE_EXTENT");
        resTypeToResourceTable.put(Short.valueOf((short) 230), "T_RES_DISK_GROUP");
        resTypeToResourceTable.put(Short.valueOf((short) 210), "T_RES_STORAGE_VOLUME");
        resTypeToResourceTable.put(Short.valueOf((short) 211), "T_RES_PHYSICAL_VOLUME");
        resTypeToResourceTable.put(Short.valueOf((short) 302), "T_RES_MASKING_INFO");
        resTypeToResourceTable.put(Short.valueOf((short) 207), "T_RES_NAS_FILESET");
        resTypeToResourceTable.put(Short.valueOf((short) 68), "T_RES_FILESYSTEM");
        resTypeToResourceTable.put(Short.valueOf((short) 308), "T_RES_NASFS_SNAPSHOTS");
        resTypeToResourceTable.put(Short.valueOf((short) 231), "T_RES_EXPORT");
        resTypeToResourceTable.put(Short.valueOf((short) 252), "T_RES_SONAS_NSD");
        resTypeToResourceTable.put(Short.valueOf((short) 219), "T_RES_REDUNDANCY");
        resTypeToResourceTable.put(Short.valueOf((short) 233), "T_RES_REDUNDANCY");
        resTypeToResourceTable.put(Short.valueOf((short) 206), "T_RES_REDUNDANCY");
        resTypeToResourceTable.put(Short.valueOf((short) 218), "T_RES_CONTROLLER");
        resTypeToResourceTable.put(Short.valueOf((short) 163), "T_RES_HOST");
        resTypeToResourceTable.put(Short.valueOf((short) 228), "T_RES_CONTROLLER");
        resTypeToResourceTable.put(Short.valueOf((short) 10), "T_RES_PHYSICAL_VOLUME");
        resTypeToResourceTable.put(Short.valueOf((short) 273), "T_RES_DEV_ACCESS");
        resTypeToResourceTable.put(Short.valueOf((short) 3), "T_RES_FILESYSTEM");
        resTypeToResourceTable.put(Short.valueOf((short) 301), "T_RES_VMWARE_FILE");
        resTypeToResourceTable.put(Short.valueOf((short) 172), "T_RES_VMWARE_VM");
        resTypeToResourceTable.put(Short.valueOf((short) 1), "T_RES_HOST");
        resTypeToResourceTable.put(Short.valueOf((short) 12), "T_RES_EXPORT");
        resTypeToResourceTable.put(Short.valueOf((short) 11), "T_RES_LOGICAL_DISK");
        resTypeToResourceTable.put(Short.valueOf((short) 248), "T_RES_VOLGROUP");
        resTypeToResourceTable.put(Short.valueOf((short) 270), "T_RES_FABRIC_TRUNK");
        resTypeToResourceTable.put(Short.valueOf((short) 213), "T_RES_SWITCH_BLADE");
        resTypeToResourceTable.put(Short.valueOf((short) 121), "T_RES_SWITCH");
        resTypeToResourceTable.put(Short.valueOf((short) 114), "T_RES_FABRIC");
        resTypeToResourceTable.put(Short.valueOf((short) 307), "T_RES_VDISK_COPY");
    }

    /**
     * Map where the key is the getRelationshipsForResource SQL query and the value
     * is the populate method to call.
     */
    private static final HashMap<String, String> resForVolumeSQLToPopulateMethod;
    /**
     * Each query in this group reads T_RELATIONSHIP_VOLUME and filters on one REL_TYPE. The number
     * is a resource type that must also be a key in resTypeToResourceTable (219, 221, 209, 230,
     * 211, 302 are all there), or the related row's table can't be found.
     */
    private static final String GET_NODE_FOR_VOLUME =
        "SELECT REL_ID FROM T_RELATIONSHIP_VOLUME " +
        "WHERE REL_TYPE = 219 AND ID = ?";
    private static final String GET_IOGROUP_FOR_VOLUME =
        "SELECT REL_ID FROM T_RELATIONSHIP_VOLUME " +
        "WHERE REL_TYPE = 221 AND ID = ?";
    private static final String GET_POOL_FOR_VOLUME =
        "SELECT REL_ID FROM T_RELATIONSHIP_VOLUME " +
        "WHERE REL_TYPE = 209 AND ID = ?";
    private static final String GET_ARRAY_FOR_VOLUME =
        "SELECT REL_ID FROM T_RELATIONSHIP_VOLUME " +
        "WHERE REL_TYPE = 230 AND ID = ?";
    private static final String GET_SUBSYSTEMDISK_FOR_VOLUME =
        "SELECT REL_ID FROM T_RELATIONSHIP_VOLUME " +
        "WHERE REL_TYPE = 211 AND ID = ?";
    private static final String GET_HOSTCONNECTION_FOR_VOLUME =
        "SELECT REL_ID FROM T_RELATIONSHIP_VOLUME " +
        "WHERE REL_TYPE = 302 AND ID = ?";
    /**
     * This block must stay below the GET_*_FOR_VOLUME constants, because static initializers run
     * in text order. The full SQL text is the map key, so if two queries shared the same string
     * the second put would overwrite the first populate method.
     */
    static
    {
        resForVolumeSQLToPopulateMethod = new HashMap<String, String>();
        resForVolumeSQLToPopulateMethod.put(GET_NODE_FOR_VOLUME, "populateNodeRelationships");
        resForVolumeSQLToPopulateMethod.put(GET_IOGROUP_FOR_VOLUME, "populateIoGroupRelationships");
        resForVolumeSQLToPopulateMethod.put(GET_POOL_FOR_VOLUME, "populatePoolRelationships");
        resForVolumeSQLToPopulateMethod.put(GET_ARRAY_FOR_VOLUME, "populateArrayRelationships");
        resForVolumeSQLToPopulateMethod.put(GET_SUBSYSTEMDISK_FOR_VOLUME, "populateSubsystemDiskRelationships");
        resForVolumeSQLToPopulateMethod.put(GET_HOSTCONNECTION_FOR_VOLUME, "populateHostConnectionRelationships");
    }

    /**
     * Map where the key is the getRelationshipsForResource SQL query and the value
     * is the populate method to call.
     */
    private static final HashMap<String, String> resForNodeSQLToPopulateMethod;
    private static final String GET_IOGROUP_FOR_NODE =
        "SELECT REL_ID FROM T_RELATIONSHIP_NODE " +
        "WHERE REL_TYPE = 221 AND ID = ?";
    private static final String GET_NASPOOL_FOR_NODE =
        "SELECT REL_ID FROM T_RELATIONSHIP_NODE " +
        "WHERE REL_TYPE = 241 AND ID = ?";
    private static final String GET_STORAGEPORT_FOR_NODE =
        "SELECT REL_ID FROM T_RELATIONSHIP_NODE " +
        "WHERE REL_TYPE = 208 AND ID = ?";
    private static final String GET_FSET_FOR_NODE =
        "SELECT REL_ID FROM T_RELATIONSHIP_NODE " +
        "WHERE REL_TYPE = 207 AND ID = ?";
    private static final String GET_FSSNAPSHOT_FOR_NODE =
        "SELECT REL_ID FROM T_RELATIONSHIP_NODE " +
        "WHERE REL_TYPE = 308 AND ID = ?";
    static
    {
        resForNodeSQLToPopulateMethod = new HashMap<String, String>();
        resForNodeSQLToPopulateMethod.put(GET_IOGROUP_FOR_NODE, "populateIoGroupRelationships");
        resForNodeSQLToPopulateMethod.put(GET_NASPOOL_FOR_NODE, "populateFileStorageNASPoolRelationships");
        resForNodeSQLToPopulateMethod.put(GET_STORAGEPORT_FOR_NODE, "populateStoragePortRelationships");
        resForNodeSQLToPopulateMethod.put(GET_FSET_FOR_NODE, "populateFileStorageFileSetRelationships");
        resForNodeSQLToPopulateMethod.put(GET_FSSNAPSHOT_FOR_NODE, "populateFileStorageSnapShotRelationships");
    }

    /**
     * Map where the key is the getRelationshipsForResource SQL query and the value
     * is the populate method to call
     */
    private static final HashMap<String, String> resForNASPoolSQLToPopulateMethod;
    private static final String GET_NODE_FOR_NASPOOL =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_POOL " +
        "WHERE REL_TYPE = 219 AND ID = ?";
    private static final String GET_SHARE_FOR_NASPOOL =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_POOL " +
        "WHERE REL_TYPE = 12 AND ID = ?";
    static
    {
        resForNASPoolSQLToPopulateMethod = new HashMap<String, String>();
        resForNASPoolSQLToPopulateMethod.put(GET_NODE_FOR_NASPOOL, "populateNodeRelationships");
        resForNASPoolSQLToPopulateMethod.put(GET_SHARE_FOR_NASPOOL, "populateFileStorageShareRelationships");
    }

    /**
     * Map where the key is the getRelationshipsForResource SQL query and the value
     * is the populate method to call.
     */
    private static final HashMap<String, String> resForNASLogicalDiskSQLToPopulateMethod;
    private static final String GET_NODE_FOR_NASLD =
        "SELECT REL_ID FROM T_RELATIONSHIP_NETWORK_SHARED_DISK " +
        "WHERE REL_TYPE = 206 AND ID = ?";
    private static final String GET_POOL_FOR_NASLD =
        "SELECT REL_ID FROM T_RELATIONSHIP_NETWORK_SHARED_DISK " +
        "WHERE REL_TYPE = 241 AND ID = ?";
    private static final String GET_VOLUME_FOR_NASLD =
        "SELECT REL_ID FROM T_RELATIONSHIP_NETWORK_SHARED_DISK " +
        "WHERE REL_TYPE = 210 AND ID = ?";
    private static final String GET_FSET_FOR_NASLD =
        "SELECT REL_ID FROM T_RELATIONSHIP_NETWORK_SHARED_DISK " +
        "WHERE REL_TYPE = 207 AND ID = ?";
    private static final String GET_FS_FOR_NASLD =
    	"SELECT REL_ID FROM T_RELATIONSHIP_NETWORK_SHARED_DISK " +
    	"WHERE REL_TYPE = 68 AND ID = ?";
    private static final String GET_SHARE_FOR_NASLD =
        "SELECT REL_ID FROM T_RELATIONSHIP_NETWORK_SHARED_DISK " +
        "WHERE REL_TYPE = 231 AND ID = ?";
    private static final String GET_FSSNAPSHOT_FOR_NASLD =
        "SELECT REL_ID FROM T_RELATIONSHIP_NETWORK_SHARED_DISK " +
        "WHERE REL_TYPE = 308 AND ID = ?";
    static
    {
        resForNASLogicalDiskSQLToPopulateMethod = new HashMap<String, String>();
        resForNASLogicalDiskSQLToPopulateMethod.put(GET_NODE_FOR_NASLD, "populateNodeRelationships");
        resForNASLogicalDiskSQLToPopulateMethod.put(GET_POOL_FOR_NASLD, "populateFileStorageNASPoolRelationships");
        resForNASLogicalDiskSQLToPopulateMethod.put(GET_VOLUME_FOR_NASLD, "populateVolumeRelationships");
        resForNASLogicalDiskSQLToPopulateMethod.put(GET_FSET_FOR_NASLD, "populateFileStorageFileSetRelationships");
        resForNASLogicalDiskSQLToPopulateMethod.put(GET_FS_FOR_NASLD, "populateFileStorageFileSystemRelationships");
        resForNASLogicalDiskSQLToPopulateMethod.put(GET_SHARE_FOR_NASLD, "populateFileStorageShareRelationships");
        resForNASLogicalDiskSQLToPopulateMethod.put(GET_FSSNAPSHOT_FOR_NASLD, "populateFileStorageSnapShotRelationships");

    }

    /**
     * Map where the key is the getRelationshipsForResource SQL query and the value
     * is the populate method to call.
     */
    private static final HashMap<String, String> resForNASFileSystemSQLToPopulateMethod;
    private static final String GET_NODE_FOR_NASFS =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_FILE_SYSTEM " +
        "WHERE REL_TYPE = 206 AND ID = ?";
    private static final String GET_POOL_FOR_NASFS =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_FILE_SYSTEM " +
        "WHERE REL_TYPE = 241 AND ID = ?";
    private static final String GET_VOLUME_FOR_NASFS =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_FILE_SYSTEM " +
        "WHERE REL_TYPE = 210 AND ID = ?";
    private static final String GET_FSET_FOR_NASFS =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_FILE_SYSTEM " +
        "WHERE REL_TYPE = 207 AND ID = ?";
    private static final String GET_SHARE_FOR_NASFS =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_FILE_SYSTEM " +
        "WHERE REL_TYPE = 12 AND ID = ?";
    private static final String GET_FSSNAPSHOT_FOR_NASFS =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_FILE_SYSTEM " +
        "WHERE REL_TYPE = 308 AND ID = ?";
    private static final String GET_NSD_FOR_NASFS =
        "SELECT REL_ID FROM T_RELATIONSHIP_NAS_FILE_SYSTEM " +
        "WHERE REL_TYPE = 252 AND ID = ?";
    static
    {
        resForNASFileSystemSQLToPopulateMethod = new HashMap<String, String>();
        resForNASFileSystemSQLToPopulateMethod.put(GET_NODE_FOR_NASFS, "populateNodeRelationships");
        resForNASFileSystemSQLToPopulateMethod.put(GET_POOL_FOR_NASFS, "populateFileStorageNASPoolRelationships");
        resForNASFileSystemSQLToPopulateMethod.put(GET_VOLUME_FOR_NASFS, "populateVolumeRelationships");
        resForNASFileSystemSQLToPopulateMethod.put(GET_FSET_FOR_NASFS, "populateFileStorageFileSetRelationships");
        resForNASFileSystemSQLToPopulateMethod.put(GET_SHARE_FOR_NASFS, "populateFileStorageShareRelationships");
        resForNASFileSystemSQLToPopulateMethod.put(GET_FSSNAPSHOT_FOR_NASFS, "populateFileStorageSnapShotRelationships");
        resForNASFileSystemSQLToPopulateMethod.put(GET_NSD_FOR_NASFS, "populateFileStorageNSDRelationships");
    }

    /**
     * Map where the key is the getRelationshipsForResource SQL query and the value
     * is the populate method to call.
     */
    private static final HashMap<String, String> resForVCopySQLToPopulateMethod;
    private static final String GET_POOL_FOR_VCOPY =
        "SELECT REL_ID FROM T_RELATIONSHIP_VCOPY " +
        "WHERE REL_TYPE = 209 AND ID = ?";
    static
    {
        resForVCopySQLToPopulateMethod = new HashMap<String, String>();
        resForVCopySQLToPopulateMethod.put(GET_POOL_FOR_VCOPY, "populateVCopyRelationships");
    }

    /**
     * The outer Map stores all the relationship query maps and the populate methods
     * stored in resForVolumeSQLToPopulateMethod or other similar maps.
     * The outer map is keyed on the resource type.
     */
    private static final HashMap<Short, HashMap<String, String>> resToRelatedResourcePopulationMap;
    /**
     * This block must come after every per-resource map block above, or it would store null
     * values. Keys are the resource types whose relationships are looked up by query: 210, 219,
     * 241, 252, 3 and 307. Any other type has no entry and get returns null.
     */
    static
    {
        resToRelatedResourcePopulationMap = new HashMap<Short, HashMap<String, String>>();
        resToRelatedResourcePopulationMap.put(Short.valueOf((short) 210), resForVolumeSQLToPopulateMethod);
        resToRelatedResourcePopulationMap.put(Short.valueOf((short) 219), resForNodeSQLToPopulateMethod);
        resToRelatedResourcePopulationMap.put(Short.valueOf((short) 241), resForNASPoolSQLToPopulateMethod);
        resToRelatedResourcePopulationMap.put(Short.valueOf((short) 252), resForNASLogicalDiskSQLToPopulateMethod);
        resToRelatedResourcePopulationMap.put(Short.valueOf((short) 3), resForNASFileSystemSQLToPopulateMethod);
        resToRelatedResourcePopulationMap.put(Short.valueOf((short) 307), resForVCopySQLToPopulateMethod);
    }

    /**
     * Starts the population process for all relationship tables for all resources
     */
    public void populateAllRelationshipTables()
    {
        // methodName is only passed to entry here and to traceError on failure. exit takes no
        // name.
        String methodName = "populateAllRelationshipTables()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, null);

        boolean closeDBConn = false;
        // A connection already bound to this thread, say by an outer caller, is reused and left
        // open. Only a connection opened here is closed and unbound in finally.
        DBConnection conn = connTL.get();
        try
        {
            if (conn == null)
            {
                // We need a DBConnection object to perform this process.  The connection
                // is kept in a ThreadLocal so the populate methods called below on this
                // thread can reuse it.

                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    // Returning here still runs finally, so log.exit is traced. closeDBConn is
                    // still false, so nothing gets closed.
                    return;
                }
                // The connection is bound before any populate call, so the nested calls below find
                // it through connTL instead of opening their own.
                connTL.set(conn);
                closeDBConn = true;
            }

            // Populate all known relationships for subsystems
            populateSubsystemRelationships(-1, LogAndTraceManager.getProcessTracer());

            // Populate all known relationships for servers
            populateServerRelationships(-1);

            // Populate all known relationships for hypervisors
            populateHypervisorRelationships(-1);

            // Populate all known relationships for fabrics
            populateFabricRelationships(-1);

            // Populate all known relationships for switches
            populateSwitchRelationships(-1);

            // Populate all known relationships for groups.  First we need to get
            // all application and general groups from the database
            ArrayList<Integer> groupIDArray = getAppAndGeneralGroups(conn);
            for (Integer groupID : groupIDArray)
            {
                populateGroupRelationships(groupID.intValue());
            }
        }
        catch (Exception e)
        {
            log.traceError(methodName, e);
        }
        finally
        {
            // The connection is closed before connTL.remove(). If close throws SQLException,
            // remove is skipped and the closed connection stays bound to this thread.
            if (conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                }
                catch(SQLException e) {}
            }
            log.exit(null);
        }
    }

    /**
     * Returns an ArrayList<Integer> of all application and general group IDs from the
     * T_GROUP table.
     * @param   conn    A DBConnection object
     */
    private ArrayList<Integer> getAppAndGeneralGroups(DBConnection conn)
    {
        // This trace name differs in case from the method name, so trace searches must use it as
        // written.
        String methodName = "getAppandGeneralGroups";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[0]);

        ArrayList<Integer> groupIDsArray = new ArrayList<Integer>();

        // Only groups of type 179 that have at least one t_group2res row are returned. A flag
        // holds only the GENERAL or USER_DEFINED_GROUP type id, and distinct removes the
        // duplicates the join would produce for groups with many members.
        final String SELECT_GROUPS =
                "select distinct g.group_id from t_group g, t_group2res g2r " +
                "where g.group_type = 179 AND " +
                "g.flags in (" + DBConstants.SRG_TYPE.GENERAL.getTypeId() + ", " + DBConstants.SRG_TYPE.USER_DEFINED_GROUP.getTypeId() + ") AND " +
                "g.group_id = g2r.group_id";
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try
        {
            ps = conn.prepareStatement(SELECT_GROUPS);
            rs = ps.executeQuery();

            // rs.getInt(1) is autoboxed to Integer. A NULL group_id would come back as 0.
            while (rs.next())
            {
                groupIDsArray.add(rs.getInt(1));
            }
        }
        catch (Exception ignore)
        {
            // Do not throw the exception
            log.traceError("Error while retrieving group IDs.  Group relationships will not be populated at this time." +
                    "  Continuing with other processing", ignore);
        }
        finally
        {
            // The statement is closed before its result set, and each close error is ignored on
            // its own so the other close still runs.
            if (ps != null)
            {
                try
                {
                    ps.close();
                }
                catch (Exception e) {}
            }
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch (Exception e) {}
            }
        }
       return groupIDsArray;
    }

    /**
     * This defaults the second argument to -1 and passes the tracer through unchanged.
     */
    public void populateSubsystemRelationships(int subsystemId, ITracer tracer) { populateSubsystemRelationships(subsystemId, -1, tracer); }

}
