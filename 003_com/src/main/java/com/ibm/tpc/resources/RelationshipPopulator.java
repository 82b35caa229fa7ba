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
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.repository.TGroup2Res;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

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

    /**
     * A subsystemId of -1 with a real groupId rebuilds the group's relationships rather than one
     * subsystem's. Child calls pass -1 for their own resource id to cover every child of the
     * subsystem.
     */
    private void populateSubsystemRelationships(int subsystemId, int groupId, ITracer tracer) {
        // A null tracer turns profiling off, so timeProfileHelper is used only when it was
        // created.
        boolean profileEnabled = (tracer != null) ? tracer.isProfileEnabled() : false;
        TimeProfileHelper timeProfileHelper = null;
        if (profileEnabled) {
            timeProfileHelper = new TimeProfileHelper();
            timeProfileHelper.recordInitialTimes();
        }
        String methodName = "populateSubsystemRelationships()";
        LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        // Reusing the thread's connection lets every child populate call below run on it instead
        // of opening its own.
        DBConnection conn = connTL.get();
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    ITracer.info(tracer, className, methodName, "Could not get a DB connection.", new Object[0]);
                    return;
                }
                connTL.set(conn);
                // Auto-commit is set only on a connection opened here; one inherited from a caller
                // keeps the caller's mode.
                conn.setAutoCommit(true);
                closeDBConn = true;
            }
            // The top level rows are rebuilt first, and the child tables follow in this fixed
            // sequence. Each child call catches and logs its own errors, so one failing table does
            // not stop the rest.
            populateTopLevelSubsystemRelationships(subsystemId, groupId);
            // Arrays
            populateArrayRelationships(subsystemId, -1, groupId);

            populateSubsystemDiskRelationships(subsystemId, -1, groupId);
            populateHostConnectionRelationships(subsystemId, -1, groupId);

            populateIoGroupRelationships(subsystemId, -1, groupId);
            populateMDiskRelationships(subsystemId, -1, groupId);
            populateModuleRelationships(subsystemId, -1, groupId);
            populateNodeRelationships(subsystemId, -1, groupId);
            populatePoolRelationships(subsystemId, -1, groupId);
            populateVolumeRelationships(subsystemId, -1, groupId);
            populateStoragePortRelationships(subsystemId, -1, groupId);
            populateStorageIPPortRelationships(subsystemId, -1, groupId);

            // File storage hierarchy
            populateFileStorageFileSystemRelationships(subsystemId, -1, groupId);
            populateFileStorageFileSetRelationships(subsystemId, -1, groupId);
            populateFileStorageSnapShotRelationships(subsystemId, -1, groupId);
            populateFileStorageNASPoolRelationships(subsystemId, -1, groupId);
            populateFileStorageNASQuotaRelationships(subsystemId, -1, groupId);
            populateFileStorageNSDRelationships(subsystemId, -1, groupId);
            populateFileStorageShareRelationships(subsystemId, -1, groupId);

            populateVCopyRelationships(subsystemId, -1, groupId);
        }catch(Exception e){
            // Errors are logged and swallowed; callers get no signal that the rebuild was
            // incomplete.
            ITracer.error(tracer, className, methodName, "Exception triggered: ", e);
        } finally {
            if (null != conn) {
                if (closeDBConn) {
                  try {
                    conn.close();
                    connTL.remove();
                  } catch (SQLException ex) {
                  }
                }
            }
        // The profile step sits inside finally, so it is also recorded after an early return for a
        // missing connection.
        if (profileEnabled) {
            timeProfileHelper.profile(tracer, className, methodName, new String[0]);
        }
      }
    }

    /**
     * Public entry for a single VCopy or a whole subsystem; passing null makes the private
     * overload reuse or open the thread's connection and force auto-commit.
     */
    public void populateVCopyRelationships(int subsystemId, int vcopyId, int groupId) {
        populateVCopyRelationships(subsystemId, vcopyId, groupId, null);
    }

    /**
     * When dbConn is supplied the caller owns it and its commit mode; this method never closes it
     * and leaves auto-commit untouched.
     */
    private void populateVCopyRelationships(int subsystemId, int vcopyId, int groupId, DBConnection dbConn) {
        String methodName = "populateVCopyRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(vcopyId), Integer.valueOf(groupId)});
        String relTableName = "T_RELATIONSHIP_VCOPY";
        boolean closeDBConn = false;
        // A caller-supplied connection takes precedence over the thread cached one, so nested
        // calls share one connection per thread.
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                // Only the call that opened the connection closes it and clears the thread cache,
                // so nested calls on the same thread keep using it.
                closeDBConn = true;
            }
            // Auto-commit is forced only when no connection was passed in, so each delete and
            // insert below commits on its own.
            if (dbConn == null) {
                conn.setAutoCommit(true);
            }
            // Get the top level id
            String key = null;
            int topLevelId = -1;
            try {
                // With vcopyId -1 the whole subsystem is refreshed and the lock is taken on the
                // subsystem id itself.
                topLevelId = subsystemId;
                if (vcopyId != -1) {
                    // For a single VCopy the lock id comes from a top level id lookup so that it
                    // serialises with other work on the same top level resource.
                    topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getVCopyToPoolInsert(subsystemId, vcopyId));
                }
                // The lock key pairs the top level id with the relationship table, e.g. subsystem
                // 42 gives "42:T_RELATIONSHIP_VCOPY", so different tables for the same resource do
                // not block each other.
                key = String.valueOf(topLevelId) + ":" + relTableName;
                lockManager.lock(key, log);

                // Delete existing relationship entries
                try {
                    // Existing rows are deleted before the insert so a rerun rebuilds the
                    // relationships instead of duplicating them; both run under the same lock.
                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVCopyRelationshipDelete(subsystemId, vcopyId));
                    deleteStmt.executeUpdate();
                } catch (SQLException se) {
                    // If prepareStatement itself failed, deleteStmt is still null here and
                    // getSql() throws, which the outer catch then logs.
                    log.traceHigh(methodName + " Error deleting Filer Share relationships -- SQL = " + deleteStmt.getSql());
                    log.traceError(methodName, se);
                } finally {
                    if (deleteStmt != null) {
                        try {
                            deleteStmt.close();
                        } catch (SQLException se) {}
                    }
                }

                // Populate VCopy to pool relationships
                try {
                    // The insert still runs when the delete failed; that failure is only logged.
                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVCopyToPoolInsert(subsystemId, vcopyId));
                    insertStmt.executeUpdate();
                } catch (SQLException se) {
                    log.traceHigh(methodName + " Error populating NAS Share to File set relationships -- SQL = " + insertStmt.getSql());
                    log.traceError(methodName, se);
                } finally {
                    if (insertStmt != null) {
                        try {
                            insertStmt.close();
                        } catch (SQLException se) {}
                    }
                }
            } finally {
                // The lock is returned only when the key was built, so a failure in the top level
                // id lookup never releases a lock that was not taken.
                if (key != null) {
                    lockManager.returnLock(key, log);
                }
            }
        } catch(Exception e) {
            log.traceError(methodName, e);
        } finally {
            // These statements may already be closed in the inner finally blocks; closing them
            // again here is only a fallback.
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException se) {}
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException se) {}
            }
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {
                }
            }
            log.exit(null);
        }
    }

    /**
     * Rebuilds one switch's relationships without a group, with -1 meaning no group.
     */
    public void populateSwitchRelationships(int switchId) {
        populateSwitchRelationships(switchId, -1);
    }

    /**
     * Opens or reuses the thread connection so the top level, trunk, port, blade and fabric
     * rebuilds all share it. Unlike the subsystem path, auto-commit is not set here.
     */
    public void populateSwitchRelationships(int switchId, int groupId) {
        String methodName = "populateSwitchRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(switchId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        try {
            // Get a DB Connection
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            populateTopLevelSwitchRelationships(switchId, groupId);
            // Switch trunk relationships
            populateTrunkRelationships(switchId, -1, -1, groupId);

            // Populate switch port relationships
            populatePortRelationships(switchId, -1, groupId);
            // Populate the blades
            populateBladeRelationships(switchId, -1, groupId);
            // Populate switch fabric relationships
            populateFabricRelationships(switchId, -1, groupId);
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {}
            }
            log.exit(null);
        }
    }

    /**
     * Fabric-only entry: switch id and group id are -1 so that only the given fabric is rebuilt.
     */
    public void populateFabricRelationships(int fabricId) {
        populateFabricRelationships(-1, fabricId, -1);
    }

    /**
     * Rebuilds every resource family for the given group and for each group returned for it. The
     * group itself is always appended last, so it is processed even when the lookup returns
     * nothing.
     */
    public void populateGroupRelationships(int groupId) {
        String methodName = "populateGroupRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(groupId)});

        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        try {
            // Get a DB Connection
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }
            TGroup2Res g2rAccessor = new TGroup2Res(conn.getConnection());
            // The result may be null, which is treated as an empty list.
            ArrayList<Group2Res> g2rList = g2rAccessor.getGroupsFromResourceID(groupId, (short) 179);
            if (g2rList == null) {
                g2rList = new ArrayList<Group2Res>();
            }
            // The synthetic entry has only its group id and resource type set; the loop reads only
            // the group id.
            Group2Res tempg2r = new Group2Res();
            tempg2r.g2resGroupID = groupId;
            tempg2r.g2resResourceType = 179;
            g2rList.add(tempg2r);
            for (Group2Res g2r : g2rList) {
                // Each call with resource id -1 rebuilds group-level rows. These calls reuse this
                // method's connection via the thread cache, and the subsystem call uses the
                // process tracer for profiling.
                populateSubsystemRelationships(-1, g2r.g2resGroupID, LogAndTraceManager.getProcessTracer());
                populateServerRelationships(-1, g2r.g2resGroupID);
                populateHypervisorRelationships(-1, g2r.g2resGroupID);
                populateFabricRelationships(-1, -1, g2r.g2resGroupID);
                populateSwitchRelationships(-1, g2r.g2resGroupID);
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {}
            }
            log.exit(null);
        }
    }

/**
 * Rebuilds one server's relationships with no group (-1).
 */
public void populateServerRelationships(int serverId) {
    populateServerRelationships(serverId, -1);
    }

    /**
     * The connection is opened at most once per thread; every child call below reuses it and none
     * of them closes it.
     */
    private void populateServerRelationships(int serverId, int groupId) {
        String methodName = "populateServerRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(serverId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            // Server relationships
            populateTopLevelServerRelationships(serverId, groupId);
            // Controller relationships
            populateControllerRelationships(serverId, -1, groupId);
            // Hard disk relationships
            populateServerDiskRelationships(serverId, -1, groupId);
            // Volume group relationships
            populateVolumeGroupRelationships(serverId, -1, groupId);
            // File system relationships
            populateFileSystemRelationships(serverId, -1, groupId);
            // Logical Volume relationships
            populateLogicalVolumeRelationships(serverId, -1, groupId);
            // Path relationships
            populatePathRelationships(serverId, -1, groupId);
            // Share relationships
            populateShareRelationships(serverId, -1, groupId);

        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {}
            }
            log.exit(null);
        }
    }

    /**
     * Rebuilds one hypervisor's relationships with no group (-1).
     */
    public void populateHypervisorRelationships(int hypervisorId) {
        populateHypervisorRelationships(hypervisorId, -1);
    }

    /**
     * Follows the same connection sharing pattern as the server rebuild; child tables are rebuilt
     * in the listed order.
     */
    private void populateHypervisorRelationships(int hypervisorId, int groupId) {
        String methodName = "populateHypervisorRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(hypervisorId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            // Hypervisor relationships
            populateTopLevelHypervisorRelationships(hypervisorId, groupId);
            // VM relationships
            populateVmRelationships(hypervisorId, -1, groupId);
            // Datastore relationships
            populateDataStoreRelationships(hypervisorId, -1, groupId);
            // Hard disk relationships
            populateHypervisorDiskRelationships(hypervisorId, -1, groupId);
            // Path relationships
            populateHypervisorPathRelationships(hypervisorId, -1, groupId);
            // Controller relationships
            populateHypervisorControllerRelationships(hypervisorId, -1, groupId);
            // VMDK relationships
            populateVmdkRelationships(hypervisorId, -1, groupId);
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {}
            }
            log.exit(null);
        }
    }

    /**
     * With groupId -1 this rebuilds the subsystem's own top level rows, locked on the subsystem
     * id. Otherwise it rebuilds the group's rows, locked on the group id. The two key spaces share
     * one format, so a subsystem and a group with equal ids contend for the same lock.
     */
    public void populateTopLevelSubsystemRelationships(int subsystemId,
      int groupId) {
        String methodName = "populateTopLevelSubsystemRelationships()";
        String relTableName = "T_RELATIONSHIP_STORAGE_SUBSYSTEM";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(groupId)});
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            // Get a DB Connection
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }
            // Auto-commit is forced even on a shared connection, so every statement commits
            // immediately and a failed insert leaves the rows already deleted.
            conn.setAutoCommit(true);
            if (groupId == -1) {
                String key = null;
                try {
                    // Lock on the top level subsystem id and relTableName
                    int topLevelId = subsystemId;
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing relationship entries
                    try {
                        // groupId is always -1 in this branch.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemRelationshipDelete(subsystemId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Subsystem relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // Populate top level subsystem relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemInsert(subsystemId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating top level Subsystem -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // Lock on the group id and relTableName
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing relationship entries
                    try {
                        // Clears every row of this table tied to the group before reinserting, so
                        // the group's rows are replaced as a whole.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // Populate subsystem to general groups and filer relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemToGeneralGroupInsert(subsystemId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Subsystem to General Groups relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // The filer insert runs even when the subsystem group insert failed.
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerToGeneralGroupInsert(subsystemId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Filer to General Groups relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch(Exception e) {
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException se) {}
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException se) {}
            }
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {
                }
            }
            log.exit(null);
        }
    }

    /**
     * Switch counterpart of the subsystem top level rebuild: the -1 group case locks on the switch
     * id, and a real group locks on the group id.
     */
    public void populateTopLevelSwitchRelationships(int switchId,
      int groupId) {
        String methodName = "populateTopLevelSwitchRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{Integer.valueOf(switchId), Integer.valueOf(groupId)});
        String relTableName = "T_RELATIONSHIP_SWITCH";
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }
            // As for subsystems, auto-commit is forced even when the connection came from the
            // thread cache.
            conn.setAutoCommit(true);

            if (groupId == -1) {
                String key = null;
                try {
                    // Lock on the top level switch id and relTableName
                    int topLevelId = switchId;
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing relationship entries
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSwitchRelationshipDelete(switchId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level switch relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // Populate top level switch and switch to fabric relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSwitchInsert(switchId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating top level switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    insertStmt = null;
                    try {
                        // -1 as the fabric id asks for the switch's fabric links across all
                        // fabrics.
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSwitchToFabricInsert(switchId, -1));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating switch to fabric relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // Lock on the group id and relTableName
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing relationship entries
                    try {
                        // Group rows for this table are deleted by group id alone, regardless of
                        // switchId.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Switch to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException se) {}
                        }
                    }
                    // Populate switch to general groups relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSwitchToGeneralGroupInsert(switchId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Switch to General Groups relationship -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException se) {}
                        }
                    }

                } finally {
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch(Exception e) {
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException se) {}
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException se) {}
            }
            if ((conn != null) && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException ex) {
                }
            }
            log.exit(null);
        }
    }

    /**
     * Rebuilds the relationship records of a server. A groupId of -1 rebuilds the
     * top level server relationships, any other value the relationships of the
     * server to that group.
     */
    public void populateTopLevelServerRelationships(int serverId, int groupId) {
        String methodName = "populateTopLevelServerRelationships()";
        String relTableName = "T_RELATIONSHIP_SERVER";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(serverId), Integer.valueOf(groupId)});

        // Becomes true only when this call opened the connection itself. A connection taken from
        // the thread local belongs to an outer call and must stay open for it.
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                // Connect to the db and setup the load process
                conn = ServiceUtils.getConnection();

                if (conn != null) {
                    connTL.set(conn);
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    // Returning inside the outer try still runs the finally below, so the exit
                    // trace is written even when no connection could be had.
                    return;
                }
                closeDBConn = true;
            }

            // Each delete and insert below commits on its own, so a step that fails does not roll
            // back the steps before it.
            conn.setAutoCommit(true);

            if (groupId == -1) {
                // Key stays null until the lock is requested, so the finally below returns a lock
                // only when the code reached the point of taking one.
                String key = null;
                try {
                    int topLevelId = serverId;
                    // Lock key for a top level rebuild pairs the resource id with the table name.
                    // For example, server 42 gives "42:T_RELATIONSHIP_SERVER".
                    key = topLevelId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    insertStmt = null;
                    // The delete must run before the insert so that the rebuilt rows replace the
                    // old ones and are not added beside them. A failed delete is only logged, and
                    // the insert still runs on top of whatever rows remain.
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerRelationshipDelete(serverId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        // deleteStmt is still null here if prepareStatement itself threw, and in
                        // that case this trace line throws a NullPointerException. That exception
                        // is caught by the outer catch, which skips the remaining steps, although
                        // the lock is still returned in the finally below.
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // A failure in one step is logged and swallowed here, so later steps still run
                    // against whatever state the earlier steps left.
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerInsert(serverId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Top level Server relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    // Returning the lock in a finally means an exception from any step cannot
                    // leave the key locked for later callers.
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                // Lock key is the groupId plus the table name, so any two rebuilds for the same
                // group and table serialize, whichever server they target. For example, group 7
                // gives "7:T_RELATIONSHIP_SERVER".
                String key = null;
                try {
                    key = groupId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    insertStmt = null;
                    try {
                        // With a group, the rows for this group are cleared before the server's
                        // rows are inserted again.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                    try {
                        // The application relationships are inserted first, and the general group
                        // relationships follow in their own statement.
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerToApplicationInsert(serverId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Server to Application relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Populate the recursive relationship records for the other resource groups
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerToGeneralGroupInsert(serverId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Server to General Group relationship -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            // Statements were already closed after each step. These closes only matter when an
            // exception skipped a step's own finally, and close errors are ignored.
            if (deleteStmt != null)
                try {
                    deleteStmt.close();
                } catch (SQLException e) {
                }
            if (insertStmt != null)
                try {
                    insertStmt.close();
                } catch (SQLException e) {
                }
            // The connection is closed and removed from the thread only by the call that opened
            // it. A connection reused from the thread local or passed in by the caller is left
            // open.
            if (conn != null && closeDBConn)
                try {
                    conn.close();
                    // This removal is skipped if close throws, which leaves a closed connection in
                    // the thread local for later calls on this thread.
                    connTL.remove();
                } catch (SQLException e) {
                }
            // The outer catch takes every exception, so this method never throws to its caller.
            // Failures show up only in the trace log.
            log.exit(null);
        }
    }

    /**
     * Same flow as populateTopLevelServerRelationships, applied to a hypervisor and its
     * relationship table. A groupId of -1 rebuilds the top level hypervisor relationships, and any
     * other value rebuilds the relationships of the hypervisor to that group.
     */
    public void populateTopLevelHypervisorRelationships(int hypervisorId, int groupId) {
        String methodName = "populateTopLevelServerRelationships()";
        String relTableName = "T_RELATIONSHIP_HYPERVISOR";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(hypervisorId), Integer.valueOf(groupId)});

        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                // Connect to the db and setup the load process
                conn = ServiceUtils.getConnection();

                if (conn != null) {
                    connTL.set(conn);
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                closeDBConn = true;
            }

            conn.setAutoCommit(true);

            if (groupId == -1) {
                String key = null;
                try {
                    int topLevelId = hypervisorId;
                    key = topLevelId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHypervisorRelationshipDelete(hypervisorId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Hypervisor relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHypervisorInsert(hypervisorId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Top level Hypervisor relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // The hypervisor id is not part of this key, so all group rebuilds on this
                    // table share one lock for each group.
                    key = groupId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHypervisorToApplicationInsert(hypervisorId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Hypervisor to Application relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Populate the recursive relationship records for the other resource groups
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHypervisorToGeneralGroupInsert(hypervisorId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Hypervisor to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null)
                try {
                    deleteStmt.close();
                } catch (SQLException e) {
                }
            if (insertStmt != null)
                try {
                    insertStmt.close();
                } catch (SQLException e) {
                }
            if (conn != null && closeDBConn)
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {
                }
            log.exit(null);
        }
    }

    //************************************************************************************/
    //*                          Module - Array                                         */
    //************************************************************************************/

    public void populateArrayRelationships(int subsystemId, int arrayId, int groupId) {
        populateArrayRelationships(subsystemId, arrayId, groupId, null);
    }

    /**
     * Rebuilds the relationship records of an array. A groupId of -1 rebuilds the array's
     * relationships to its subsystem components, and any other value rebuilds its relationships to
     * that group. When dbConn is not null, it is used and is never closed here, and its commit
     * mode is left as it is.
     */
    public void populateArrayRelationships(int subsystemId, int arrayId, int groupId, DBConnection dbConn) {
        String methodName = "populateArrayRelationships()";
        String relTableName = "T_RELATIONSHIP_ARRAY";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(arrayId), Integer.valueOf(groupId)});

        boolean closeDBConn = false;
        // A connection passed in by the caller takes precedence over the one held for this thread.
        DBConnection conn = dbConn != null ? dbConn : connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                // Connect to the db and setup the load process
                conn = ServiceUtils.getConnection();

                if (conn != null) {
                    connTL.set(conn);
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                // Only reached when neither dbConn nor the thread local supplied a connection, so
                // a connection from the caller is never marked to be closed here.
                closeDBConn = true;
            }

            // A connection passed in by the caller keeps its own commit mode
            if (dbConn == null) {
                conn.setAutoCommit(true);
            }

            if (groupId == -1) {
                String key = null;
                try {
                    int topLevelId = subsystemId;
                    // With a specific array, the lock is keyed on the id that getTopLevelId works
                    // out from the array to subsystem query rather than on the subsystem id. This
                    // gives the same key that other rebuilds of that top level resource use. That
                    // lookup runs before the lock is taken.
                    if (arrayId != -1) {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getArrayToSubsystemInsert(subsystemId, arrayId));
                    }
                    key = topLevelId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    try {
                        // The delete and every insert that follows are separate statements. Other
                        // work on the same top level resource is kept out only by the lock key,
                        // not by a transaction unless the caller passed one in.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayRelationshipDelete(subsystemId, arrayId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Array relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Subsystem Relationships
                    insertStmt = null;
                    try {
                        // The subsystem link is inserted first, and the disk, node, host
                        // connection, I/O group, pool, volume and MDisk links follow, each as its
                        // own statement. One failure does not stop the steps after it.
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToSubsystemInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Subsystem relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Disk Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToSubsystemDiskInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to DS Node Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToDsNodeInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to DS Node relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Node Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToNodeInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Node relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Host Connection Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToHostConnectionInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Host Connection relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to I/O group Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToIoGroupInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to I/O Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Pool Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToPoolInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Pool relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to Volume Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToVolumeInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to Volume relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }

                    // Create the Array to MDisk Relationships
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToMDiskInsert(subsystemId, arrayId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to MDisk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // Group rebuilds lock on the group and table, not on the subsystem, so they
                    // can run alongside a top level rebuild of the same array.
                    key = groupId + ":" + relTableName;
                    lockManager.lock(key, log);

                    // First delete the previous recursive records for the top level resource.
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                    // Populate the recursive relationship records for the other resource groups
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getArrayToGeneralGroupInsert(subsystemId, arrayId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Array to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {
                            }
                    }
                } finally {
                    if (null != key) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null)
                try {
                    deleteStmt.close();
                } catch (SQLException e) {
                }
            if (insertStmt != null)
                try {
                    insertStmt.close();
                } catch (SQLException e) {
                }
            if (conn != null && closeDBConn)
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {
                }
            log.exit(null);
        }
    }

    /**
     * Convenience overload that passes a null connection, so the four-argument version takes the
     * thread's connection or opens its own.
     */
    public void populateSubsystemDiskRelationships(int subsystemId, int diskId, int groupId) {
        populateSubsystemDiskRelationships(subsystemId, diskId, groupId, null);
    }

	/**
	 * Update specified subsystem disk (or all of the subsystems's disks) relationships
	 * @param subsystemId the subsystem entry Id.
	 * @param diskId the Disk entry Id.  This should be -1 if groupId is NOT -1.
	 * @param groupId the group Id.  This should be -1 if diskId is NOT -1.
	 * @param dbConn C-SQL database Connection object.  If specified, the method
	 * will not commit the changes to the database.
	 */
	public void populateSubsystemDiskRelationships(int subsystemId, int diskId, int groupId, DBConnection dbConn)
	{
		String methodName = "populateDiskRelationships()";
		String relTableName = "T_RELATIONSHIP_DISK";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {subsystemId, diskId, groupId});

		boolean closeDBConn = false;
		// A caller's connection takes precedence, then one already bound to this thread; nested
		// calls on the same thread therefore reuse one connection instead of opening another.
		DBConnection conn = (dbConn != null ? dbConn: connTL.get());
		
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try	 {
			if(null == conn)
			{
				conn = ServiceUtils.getConnection();
				if(null==conn)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				// Binding the new connection to the thread lets nested populate calls made while
				// this one runs share it. Only the call that opened it sets closeDBConn, so only
				// that call closes it and clears the binding.
				connTL.set(conn);
				closeDBConn = true;
			}
			// Auto-commit is switched on only when no caller connection was given, so each
			// statement commits on its own. With a caller connection the caller keeps control of
			// the transaction and nothing is committed here.
			if(null==dbConn)
				conn.setAutoCommit(true);
			if(!(groupId==-1)){
				// Group ID is not -1, meaning it's the id of a group to populate
				String key=null;
				try {
					// Lock keys combine an id with the relationship table name, e.g. group 42
					// gives "42:T_RELATIONSHIP_DISK". The same id used for another table therefore
					// takes a different lock.
					key = String.valueOf(groupId)+":"+relTableName;
					// The lock is held across the delete and the insert, so another thread working
					// on the same key cannot interleave its rows between them.
					lockManager.lock(key, log);  
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName)); 
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						// A failed delete is logged and the insert still runs. If prepareStatement
						// itself threw, deleteStmt may be null or still hold a statement from
						// earlier in this call.
						log.traceHigh(methodName+" Error deleting top level Server relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(deleteStmt!=null){
							try {
								deleteStmt.close();
							} catch (SQLException e) {}
						}
					}
					// Resetting to null keeps the outer finally from closing a statement already
					// closed here, and keeps a failed prepare from logging the previous
					// statement's SQL.
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSSDiskToGeneralGroupInsert(subsystemId, diskId, groupId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null) {
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					}
				finally {
					// key stays null if building it threw, so returnLock is called only for a key
					// this call may have locked.
					if(null!=key)
						lockManager.returnLock(key, log);
				}
			}
			else {   // groupId == -1: one disk, or all disks of the subsystem if diskId is -1
				String key=null;
				try {
					// With diskId -1 the whole subsystem is processed and the subsystem id itself
					// is the lock id. For one disk, the top-level id is looked up from the
					// disk-to-subsystem query, so single-disk and whole-subsystem runs for the
					// same subsystem contend on the same lock.
					int topLevelId = subsystemId; // for subsystem level we don't need to compute the top level resource id
					if(!(diskId==-1)){
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getSubsystemDiskToSubsystemInsert(subsystemId, diskId));
					}
					key = String.valueOf(topLevelId)+":"+relTableName;
					// The delete must run before the inserts; otherwise the rows just inserted
					// would be removed, or stale rows would stay next to new ones.
					lockManager.lock(key, log);  // Lock by top level resource id
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskRelationshipDelete(subsystemId, diskId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Subsystem Disk relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(deleteStmt!=null){
							try {
								deleteStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						// Each relationship insert below is independent. A failure in one is
						// logged and the rest still run, so a partial set of relationships can
						// remain.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToSubsystemInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToArrayInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Array relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(null!=insertStmt) {
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToDsNodeInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to DS Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToNodeInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToHostConnectionInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Host Connection relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToIoGroupInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to I/O Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}		
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToPoolInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToVolumeInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSubsystemDiskToMDiskInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to MDisk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
						}
					}
					
					/* File storage disk relationships */
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageDiskToFileSystemInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to File System relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageDiskToControllerInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Controller relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageDiskToShareInsert(subsystemId, diskId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Disk to Share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					
				}
				finally {
					if(null!=key)
						lockManager.returnLock(key, log);
				}
			}
		} catch (Exception e) {
			// Any other exception, including one from lock or getTopLevelId, is logged and not
			// rethrown, so callers get no signal of failure.
			log.traceError(methodName, e);
		} finally {
			// These closes catch statements left open when an exception escaped the inner blocks;
			// a second close of one already closed is caught and ignored.
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException e) {}
			}
			// A connection supplied by the caller, or inherited from the thread binding, is never
			// closed here; its owner closes it.
			if (conn != null && closeDBConn) {
				// Close the connection.
				try {
					conn.close();
					// The binding is removed only after close succeeds; if close throws, the
					// thread keeps a reference to the closed connection.
					connTL.remove();
				} catch (SQLException e) {}
			}
			log.exit(null);
		}

	}
	
	/**
	 * Passes a null connection, so the thread-bound or a newly opened connection is used with
	 * auto-commit.
	 */
	public void populateHostConnectionRelationships(int subsystemId, int hostConnectionId, int groupId){
		populateHostConnectionRelationships(subsystemId,hostConnectionId,groupId,null);
	}
	
	/**
	 * Update all of specified host connection (or specific Host connection) relationships
	 * @param subsystemId the subsystem entry Id.
	 * @param hostConnectionId the host connection entry Id.
	 * @param groupId the group Id.
	 * @param dbConn C-SQL database Connection object.  If specified, the method
	 * will not commit the changes to the database.
	 */
	public void populateHostConnectionRelationships(int subsystemId, int hostConnectionId, int groupId, DBConnection dbConn){
			
		String methodName = "populateHostConnectionRelationships()";
		String relTableName = "T_RELATIONSHIP_HOST_CONNECTION";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {subsystemId, hostConnectionId, groupId});

		boolean closeDBConn = false;
		// Same connection precedence as for disks: caller's connection, then the thread-bound one,
		// else a new one owned by this call.
		DBConnection conn = (dbConn != null ? dbConn: connTL.get());
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try	 {
			if(conn == null){
				conn = ServiceUtils.getConnection();
				if(null==conn)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}
			// Auto-commit is forced only for connections not supplied by the caller, leaving
			// caller transactions uncommitted.
			if(null==dbConn)
				conn.setAutoCommit(true);
			if(!(groupId==-1)){
				// Group ID is not -1, meaning it's the id of a group to populate
				String key=null;
				try{
					// Keyed by group id and host connection table, so it does not block disk
					// relationship work for the same group id.
					key = String.valueOf(groupId)+":"+relTableName;					
					lockManager.lock(key, log);
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error deleting host conntection to group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(deleteStmt!=null){
							try {
								deleteStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToGeneralGroupInsert(subsystemId, hostConnectionId, groupId));
						insertStmt.executeUpdate();
					} catch(SQLException se){
						log.traceHigh(methodName+" Error populating Host Connection to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
				}
				finally {
					if(null!=key)
						lockManager.returnLock(key, log);
				}
			}
			else {  // groupId == -1
				String key=null;
				try{
					// With hostConnectionId -1 every host connection of the subsystem is rebuilt
					// under the subsystem's key. One host connection resolves its top-level id
					// first, so both cases share a lock for the same subsystem.
					int topLevelId = subsystemId; // for subsystem level we don't need to compute the top level resource id
					if(!(hostConnectionId==-1)){
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getHostConnectionToSubsystemInsert(subsystemId, hostConnectionId));
					}
					key = String.valueOf(topLevelId)+":"+relTableName;
					lockManager.lock(key, log);
					try {
						// The old relationships are deleted before any inserts, all under the
						// lock, so readers taking the same lock never see old and new rows mixed.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionRelationshipDelete(subsystemId, hostConnectionId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error deleting Host Connection relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(deleteStmt!=null){
							try {
								deleteStmt.close();
							} catch (SQLException e) {}
						}
					}
					insertStmt = null;
					try{
						// Each insert catches only its own SQLException and then continues, so one
						// failing relationship type does not stop the others.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToSubsystemInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToArrayInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Array relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToSubsystemDiskInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToDsNodeInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Ds Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToNodeInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToIoGroupInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to I/O Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToMDiskInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to MDisk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToModuleInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Module relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToPoolInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
					insertStmt = null;
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getHostConnectionToVolumeInsert(subsystemId, hostConnectionId)); 
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName+" Error populating Host Connection to Volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if(insertStmt!=null){
							try {
								insertStmt.close();
							} catch (SQLException e) {}
					}	}
				}finally {
					if(null!=key)
						lockManager.returnLock(key, log);
				}
			}
		} catch (Exception e){
			// Errors are logged and swallowed; the method returns normally either way.
			log.traceError(methodName, e);
		} finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException e) {}
			}
			// Closed only when this call opened the connection; the thread binding is cleared with
			// it so later calls open a fresh one.
			if (conn != null && closeDBConn) {
				// Close the connection.
				try {
					conn.close();
					connTL.remove();					
				} catch (SQLException e) {}
			}
			log.exit(null);
		}
	}
	
	/**
	 * Passes a null connection, so the four-argument overload manages its own connection and
	 * auto-commit.
	 */
	public void populateIoGroupRelationships(int subsystemId, int ioGroupId, int groupId){
		populateIoGroupRelationships(subsystemId,ioGroupId,groupId,null);
	}
    /**
     * A groupId of -1 rebuilds the I/O group's links to the other resource tables; any other value
     * rebuilds only that group's general-group rows. A non-null dbConn is used as given and its
     * autocommit setting is left alone. Errors are logged and never thrown to the caller.
     */
    public void populateIoGroupRelationships(int subsystemId, int ioGroupId, int groupId, DBConnection dbConn) {

        String methodName = "populateIoGroupRelationships()";
        String relTableName = "T_RELATIONSHIP_IO_GROUP";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[] { subsystemId, ioGroupId,
                        groupId });

        boolean closeDBConn = false;
        // A connection passed in by the caller takes precedence over one already bound to this
        // thread.
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                // Marks this call as the owner, so the finally block closes the connection and
                // unbinds it from the thread.
                closeDBConn = true;
            }
            // turn autoCommit on when no connection was passed in
            if (dbConn == null) {
                // Without a caller's connection, each delete and insert commits on its own, so a
                // failed step leaves the earlier steps in place. This still applies when the
                // connection was borrowed from the thread-local slot.
                conn.setAutoCommit(true);
            }

            // With -1, no group is involved: delete the I/O group's relationship rows and insert
            // them again from each related table.
            if (groupId == -1) {
                String key = null;
                try {
                    // The lock scope is the whole subsystem unless a specific I/O group was given,
                    // in which case the id comes from getTopLevelId.
                    int topLevelId = subsystemId;
                    if (ioGroupId != -1) {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getIoGroupToSubsystemInsert(subsystemId, ioGroupId));
                    }
                    // For example, a top-level id of 42 gives the key
                    // "42:T_RELATIONSHIP_IO_GROUP". Refreshes that resolve to the same id and
                    // table wait on each other.
                    key = String.valueOf(topLevelId) + ":" +relTableName;
                    // The lock is taken before the delete so that another thread cannot interleave
                    // its own delete and inserts for the same key.
                    lockManager.lock(key, log);
                    try {
                        // clear out the old entries
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupRelationshipDelete(subsystemId, ioGroupId, groupId));
                        // The delete runs first so the inserts below do not add rows next to stale
                        // ones. If it fails, the failure is logged and the inserts still run.
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error deleting I/O Group relationships -- SQL = "
                                + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try { deleteStmt.close(); } catch (SQLException se) {}
                        }
                    }

                    // populate the IO group to subsystem table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToSubsystemInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Subsystem relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to array table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToArrayInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Array relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to subsystem disk table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToSubsystemDiskInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Disk relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                     // populate the IO group to host connection table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToHostConnectionInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Host Connection relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                     // populate the IO group to node table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToNodeInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Node relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to MDisk table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToMDiskInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to MDisk relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to Pool table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToPoolInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Pool relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to SvcPort table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToSvcPortInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Port relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to SvcIPPort table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToSvcIPPortInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to IP Port relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the IO group to Volume table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIoGroupToVolumeInsert(subsystemId, ioGroupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to Volume relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }

                } finally {
                    // key stays null if getTopLevelId threw before the lock was taken. In that
                    // case no lock is held and nothing is returned.
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // For example, groupId 7 gives "7:T_RELATIONSHIP_IO_GROUP". This key
                    // serialises the refresh of one general group's rows.
                    key = String.valueOf(groupId) + ":" +relTableName;
                    lockManager.lock(key, log);
                    // delete previous relationships
                    try {
                        // Removes every row for this group in the relationship table before the
                        // single insert rebuilds them.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error deleting I/O Group to General Group relationships -- SQL = "
                                + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try { deleteStmt.close(); } catch (SQLException se) {}
                        }
                    }

                    // populate the IO group to general group table
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getIOGroupToGeneralGroupInsert(subsystemId, ioGroupId,groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating I/O Group to General Group relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        // The lock is returned in finally, so an exception cannot leave the key
                        // locked for later callers.
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, including failures to get the top-level id or to set autocommit, ends
            // the method quietly after tracing. The caller cannot tell the refresh was incomplete.
            log.traceError(methodName, e);
            return;
        } finally {
            // The statements may already be closed by the inner finally blocks. Errors from
            // closing them again are ignored.
            if (deleteStmt != null) {
                try { deleteStmt.close(); } catch (SQLException se) { /*nothing to do*/}
            }
            if (insertStmt != null) {
                try { insertStmt.close(); } catch (SQLException se) { /*nothing to do*/}
            }
            // Only a connection opened in this call is closed. Borrowed or caller-supplied
            // connections stay open for their owner.
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    // Unbinds the closed connection so a later call on this thread does not pick
                    // it up from connTL.
                    connTL.remove();
                } catch (SQLException e) { /*nothing to do*/
                }
            }
            // Runs on every path, including the early return when no connection could be obtained.
            log.exit(null);
        }
    }
    
    /**
     * Same flow as the I/O group method, but it takes no connection argument. It uses the thread's
     * connection or opens one, and always switches autocommit on.
     */
    public void populateMDiskRelationships(int subsystemId, int mdiskId, int groupId) {

        String methodName = "populateMDiskRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, 
                new Object[] {subsystemId, mdiskId, groupId});
        String relTableName = "T_RELATIONSHIP_MDISK";

        boolean closeDBConn = false;
        // Uses any connection already bound to this thread, for example by an enclosing populate
        // call.
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                // Ownership flag: only this call's own connection is closed in finally.
                closeDBConn = true;
            }
            // turn autoCommit on
            conn.setAutoCommit(true);
            
            // -1 means no group: rebuild the MDisk's links to every related table.
            if (groupId == -1) {
                String key = null;
                try {
                    // Locks the whole subsystem unless a specific MDisk was given, in which case
                    // getTopLevelId supplies the id.
                    int topLevelId = subsystemId;
                    if (mdiskId != -1) {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getMDiskToSubsystemInsert(subsystemId, mdiskId));
                    }
                    // For example, id 42 gives "42:T_RELATIONSHIP_MDISK", which is separate from
                    // the I/O group keys for the same id.
                    key = String.valueOf(topLevelId) + ":" +relTableName;
                    lockManager.lock(key, log);
                    try {
                        // clear out the old entries
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskRelationshipDelete(subsystemId, mdiskId, groupId));
                        // Old rows are cleared before the inserts. A failed delete is logged and
                        // the inserts proceed anyway.
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error deleting MDisk relationships -- SQL = "
                                + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try { deleteStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to subsystem table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToSubsystemInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Subsystem relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    
                    // populate the MDisk to Host connection table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToHostConnectionInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Host connection relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }

                    // populate the MDisk to IO Group table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToIoGroupInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to I/O group relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to node table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToNodeInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Node relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to pool table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToPoolInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Pool relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to volume table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToVolumeInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Volume relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to subsystem disk table                    
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToSubsystemDiskInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Disk relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to subsystem ds node (ds disk) table 
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToDsNodeInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to Node relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                    
                    // populate the MDisk to subsystem disk group table
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToArrayInsert(subsystemId, mdiskId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to DiskGroup relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }

                } finally {
                    // Skipped when the lock was never taken because getTopLevelId failed.
                    if (key != null) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                String key = null;
                try {
                    // For example, groupId 7 gives "7:T_RELATIONSHIP_MDISK".
                    key = String.valueOf(groupId) + ":" +relTableName;
                    lockManager.lock(key, log);
                    // delete previous relationships
                    try {
                        // Clears this group's previous rows in the MDisk relationship table before
                        // the insert.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error deleting MDisk to General Group relationships -- SQL = "
                                + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null) {
                            try { deleteStmt.close(); } catch (SQLException se) {}
                        }
                    }

                    // populate the mdisk to general group table
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getMDiskToGeneralGroupInsert(subsystemId, mdiskId,groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName
                                + " Error populating MDisk to General Group"
                                + " relationships -- SQL = "
                                + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null) {
                            try { insertStmt.close(); } catch (SQLException se) {}
                        }
                    }
                } finally {
                    if (key != null) {
                        // Returned in finally so the key is released even if a statement throws
                        // something other than SQLException.
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            // Failures end the method without rethrowing; the trace is the only record.
            log.traceError(methodName, e);
            return;
        } finally {
            if (deleteStmt != null) {
                try { deleteStmt.close(); } catch (SQLException se) { /*nothing to do*/}
            }
            if (insertStmt != null) {
                try { insertStmt.close(); } catch (SQLException se) { /*nothing to do*/}
            }
            // Closes only a connection this call opened, then clears the thread-local slot so the
            // closed connection is not reused.
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) { /*nothing to do*/
                }
            }            
            log.exit(null);
        }
    }

    public void populateModuleRelationships(int subsystemId, int moduleId, int groupId) {
        String methodName = "populateModuleRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {Integer.valueOf(subsystemId), Integer.valueOf(moduleId), Integer.valueOf(groupId)});
        
        String relTableName = "T_RELATIONSHIP_MODULE";
        boolean closeDBConn = false;
        // A connection that an earlier caller on this thread stored is reused here. Only a
        // connection opened by this call is stored, closed and removed again, which closeDBConn
        // tracks.
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                } else {
                    connTL.set(conn);
                    closeDBConn = true;
                }
            }
            
            // Each delete and insert below commits on its own. If one statement fails, the others
            // that already ran stay committed.
            conn.setAutoCommit(true);
            
            // A groupId of -1 means no general group. In that case the module's relationships are
            // rebuilt under the top-level lock. Any other value rebuilds only the general-group
            // rows, under a lock keyed by groupId.
            if (groupId == -1) {
                // The key stays null until the lock is requested, so the finally block returns a
                // lock only after the key is built. If getTopLevelId throws first, no lock is
                // returned.
                String key = null;
                try {
                    // Get the top level Id as an integer value
                    int topLevelId = subsystemId;
                    if (moduleId != -1) {
                        // When moduleId is -1, the subsystem id itself is the top-level id.
                        // Otherwise the id comes from a lookup built from the module-to-subsystem
                        // insert SQL, so this lock can fall on a different id than subsystemId.
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getModuleToSubsystemInsert(subsystemId, moduleId));
                    } 
                
                    // Lock relationship table for the top level id (by locking the top level id and table name)
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);
                
                    // delete relationships
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleRelationshipDelete(subsystemId, moduleId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        // If prepareStatement itself throws, deleteStmt is still null here, and
                        // getSql raises a NullPointerException. That exception escapes to the
                        // outer catch, which skips the remaining inserts in this branch.
                        log.traceHigh(methodName + " Error deleting Module relationships -- SQL = "+ deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to subsystem relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToSubsystemInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to Subsystem relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to host connection relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToHostConnectionInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to Host connection relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to pool relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToPoolInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to pool relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to volume relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToVolumeInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to Volume relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert module to port relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToXivPortInsert(subsystemId, moduleId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to Port relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                } finally {
                    // The lock is returned even when a step throws. Without this, the key would
                    // stay locked for the next populate call on the same id.
                    if ( key != null ) {
                        lockManager.returnLock(key, log);
                    }
                }
                
            } else {
                // Lock relationship table for the general group (by locking the generalGroup Id and table name)
                String key = null;
                try {
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);
                
                    // delete relationships
                    try {
                        // This delete is keyed only by groupId and the table name, so it clears
                        // every module row tied to this general group, not just rows for this
                        // subsystem or module.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Module to General Group relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert general group to module  relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getModuleToGeneralGroupInsert(subsystemId, moduleId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Module to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                
                } finally {
                    if ( key != null ) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            // Closing the statement.
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException e) {}
            }
            
            // Closing the statement.
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException e) {}
            }

            // Closing the connection if it was opened here.
            if (conn != null && closeDBConn ) {
                try {
                    // The thread-local slot is cleared only after close returns normally; if close
                    // throws, the closed connection stays in connTL, and later calls on this
                    // thread get that connection back instead of a new one.
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {}
            }
            log.exit(null);
        }
    }   
    
    /**
     * Uses the thread's stored connection if there is one, or opens and closes its own.
     */
    public void populateNodeRelationships(int subsystemId, int nodeId, int groupId) {
        populateNodeRelationships(subsystemId, nodeId, groupId, null);
    }
    
    public void populateNodeRelationships(int subsystemId, int nodeId, int groupId, DBConnection dbConn) {
        String methodName = "populateNodeRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {Integer.valueOf(subsystemId), Integer.valueOf(nodeId), Integer.valueOf(groupId)});
        
        String relTableName = "T_RELATIONSHIP_NODE";
        boolean closeDBConn = false;
        // A caller-supplied connection takes priority over the thread-local one. It is never
        // stored in connTL or closed here, so the caller keeps ownership of it.
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                } else {
                    connTL.set(conn);
                    closeDBConn = true;
                }
            }
            
            // Auto-commit is set only on connections this class obtains. A caller-supplied
            // connection keeps its own commit mode, so the caller may hold these statements in its
            // own transaction.
            if ( dbConn == null ) {
                conn.setAutoCommit(true);
            }
            
            // Same split as for modules: -1 rebuilds all of the node's relationships under the
            // top-level lock, and any other value rebuilds only the general-group rows.
            if (groupId == -1) {
                String key = null;
                try {
                    // Get the top level Id as an integer value
                    int topLevelId = subsystemId;
                    if (nodeId != -1) {
                        // When nodeId is -1, the subsystem id is used as the top-level id.
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getNodeToSubsystemInsert(subsystemId, nodeId));
                    } 
                
                    // Lock relationship table for the top level id (by locking the top level id and table name)
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);
                
                
                    // delete relationships
                    try {
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeRelationshipDelete(subsystemId, nodeId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Node relationships -- SQL = "+ deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                
                    // Insert node to subsystem relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSubsystemInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Subsystem relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to array relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToArrayInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Array relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to disk relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSubsystemDiskInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Disk relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to host connection relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToHostConnectionInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Host connection relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to IO group relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToIoGroupInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to I/O Group relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to mdisk relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToMDiskInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Mdisk relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to pool relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToPoolInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Pool relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to port relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSvcPortInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Port relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to ip port relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSvcIPPortInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to IP Port relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to volume relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToVolumeInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Volume relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to fileset relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToFileSetInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to fileset relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to filesystem relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToFileSystemInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to filesystem relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to snapshot relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToSnapShotInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to snapshot relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert storage node to pool relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageNodeToPoolInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to pool relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert storage node to NSD relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToNSDInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to NSD relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert node to Share relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToShareInsert(subsystemId, nodeId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to Share relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                } finally {
                    if ( key != null ) {
                        lockManager.returnLock(key, log);
                    }
                }
            } else {
                // Lock relationship table for the general group (by locking the generalGroup Id and table name)
                String key = null;
                try {
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);
                
                    // delete relationships
                    try {
                        // This clears all node rows for the general group, whatever the subsystem
                        // or node.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting Node to General Group relationships -- SQL = "+ deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (deleteStmt != null) {
                            try {
                                deleteStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                
                    // Insert general group to node relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getNodeToGeneralGroupInsert(subsystemId, nodeId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Node to General Group relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                    
                    // Insert NAS node to general group relationship
                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerNASNodeToGeneralGroupInsert(subsystemId, nodeId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating NAS Node to General Group relationships -- SQL = "+ insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        // Closing the statement.
                        if (insertStmt != null) {
                            try {
                                insertStmt.close();
                            } catch (SQLException e) {}
                        }
                    }
                
                } finally {
                    if ( key != null ) {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            // Closing the statement.
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException e) {}
            }
            
            // Closing the statement.
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException e) {}
            }
            

            // Closing the connection if it was opened here.
            if (conn != null && closeDBConn ) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {}
            }
            log.exit(null);
        }
    }   
    
    /**
     * Passing null makes the four-argument overload pick or open the connection itself.
     */
    public void populatePoolRelationships(int subsystemId, int poolId, int groupId) {
        populatePoolRelationships(subsystemId, poolId, groupId, null);
    }

    /**
     * Populates the T_RELATIONSHIP_POOL table for a given pool
     *
     * @param subsystemId The internal ID for the relevant subsystem
     * @param poolId      The internal ID for the pool of interest
     * @param groupId     The group ID object associated with the object of interest. Set to -1 to populate all relationships related to the given pool for the given subsystem.
     * @param dbConn      A shared connection object to use for database interactions. It is the responsibility of the caller to close this connection.
     */
    public void populatePoolRelationships(int subsystemId, int poolId, int groupId, DBConnection dbConn) {
        String methodName = "populatePoolRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] { subsystemId, poolId, groupId });

        String relTableName = "T_RELATIONSHIP_POOL";

        boolean closeDBConn = false;
        // A caller-supplied connection wins; otherwise a connection already opened earlier on this
        // thread is reused, so nested calls on one thread share a single connection instead of
        // each opening their own.
        DBConnection conn = (dbConn != null) ? dbConn : connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn == null) {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                // Publishing the new connection on the thread lets nested calls reuse it; only the
                // call that opened it sets closeDBConn, so only that call closes it and clears the
                // thread slot.
                connTL.set(conn);
                closeDBConn = true;
            }
            // Auto-commit is forced only when the caller passed no connection, so a caller's own
            // transaction settings are left alone; each statement below then commits on its own
            // unless the caller controls commits.
            if (dbConn == null)
                conn.setAutoCommit(true);


            // A groupId of -1 rebuilds every pool relationship for the subsystem; any other value
            // rebuilds only the rows tied to that group.
            if (groupId == -1) {
                String key = null;
                try {
                    // Determine the top level subsystem that this pool is associated with. Use this as the lock integer
                    int topLevelId = subsystemId;
                    // A poolId of -1 keeps the subsystem ID as the lock ID; otherwise the
                    // top-level ID comes from getTopLevelId run over the pool-to-subsystem query.
                    if (poolId != -1)
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getPoolToSubsystemInsert(subsystemId, poolId));
                    // The lock key joins the ID and the table name, for example top-level ID 42
                    // gives "42:T_RELATIONSHIP_POOL", so all work on this table under one
                    // top-level ID is serialized while other tables and IDs proceed in parallel.
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing pool relationships associated with this subsystem and pool
                    try {
                        // The old rows are deleted before the inserts run, under the same lock, so
                        // a concurrent rebuild under the same key cannot interleave with this one
                        // and leave duplicate or half-rebuilt rows.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolRelationshipDelete(subsystemId, poolId, groupId));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        // A failed step is logged and skipped rather than aborting the rebuild, so
                        // the remaining relationship types are still inserted even if this step
                        // fails.
                        log.traceHigh(methodName + " Error deleting Pool relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)    try {
                            deleteStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    // Insert the pool's relationships to each related resource type
                    insertStmt = null;
                    try {
                        // Every relationship type is inserted by its own statement; a failure in
                        // one type does not stop the later types, so a partial result is possible
                        // and only the trace log shows it.
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToSubsystemInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Subsystem relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToArrayInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Array relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToSubsystemDiskInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Disk relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToDsNodeInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to DS Node relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToHostConnectionInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Host connection relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToModuleInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Module relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToVolumeInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to Volume relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }


                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToNodeInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating Pool to Node relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToIoGroupInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to I/O Group relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToMDiskInsert(subsystemId, poolId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to MDisk relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }
                } finally {
                    // key stays null when the lock was never taken, for example when getTopLevelId
                    // throws, so the lock is only returned if this call actually acquired it.
                    if (key != null)
                        lockManager.returnLock(key, log);
                }
            } else {
                String key = null;
                try {
                    // Here the lock is keyed on the group ID rather than the top-level ID, so a
                    // rebuild for a group and a full rebuild for a subsystem with the same numeric
                    // ID share a key.
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Delete existing pool relationships associated with this group
                    try {
                        // Only the rows for this group are removed, and only the
                        // pool-to-General-Group relationship is rebuilt; other relationship types
                        // for the pool are not touched.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, "T_RELATIONSHIP_POOL"));
                        deleteStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error deleting pool to General Group relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (deleteStmt != null)    try {
                            deleteStmt.close();
                        } catch (SQLException e) {
                        }
                    }

                    insertStmt = null;
                    try {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPoolToGeneralGroupInsert(subsystemId, poolId, groupId));
                        insertStmt.executeUpdate();
                    } catch (SQLException se) {
                        log.traceHigh(methodName + " Error populating pool to General Group relationships -- SQL = " +
                                insertStmt.getSql());
                        log.traceError(methodName, se);
                    } finally {
                        if (insertStmt != null)    try {
                            insertStmt.close();
                        } catch (SQLException e) {
                        }
                    }
                } finally {
                    if (key != null)
                        lockManager.returnLock(key, log);
                }
            }
        } catch (Exception e) {
            log.traceError(methodName, e);
        } finally {
            // The statements are closed again here because an exception thrown between prepare and
            // the inner finally could leave them open.
            if (deleteStmt != null)    try {
                deleteStmt.close();
            } catch (SQLException e) {
            }
            if (insertStmt != null)    try {
                insertStmt.close();
            } catch (SQLException e) {
            }
            // The connection is closed and the thread slot cleared only when this call opened it;
            // a caller-supplied or inherited connection stays open for its owner.
            if (conn != null && closeDBConn) try {
                conn.close();
                connTL.remove();
            } catch (SQLException e) {
            }

            log.exit(null);
        }
    }

	/**
     * Populates the relationships for a given volume without a shared connection
     * @param subsystemId The internal ID for the relevant subsystem
     * @param volumeId The internal ID for the volume of interest
     * @param groupId The group ID object associated with the object of interest. Set to -1 to populate all relationships related to the given volume for the given subsystem.
     */
    public void populateVolumeRelationships(int subsystemId, int volumeId, int groupId) {
        // A null connection makes the four-argument overload open, or reuse from the thread, its
        // own connection.
        populateVolumeRelationships(subsystemId, volumeId, groupId, null);
    }

	/**
	 * Populate relationship table data
	 * 
	 * @param subsystemId - -1 will refresh the entire system
	 *                    - > 0 will cause relationships for only that
	 *                      subsystem to be re-populated.
	 * @param groupId - -1 will cause groupId not to be used
	 *                - > 0 will be used to rebuild specific 
	 *                  T_RELATIONSHIP_APPLICATION, Grouping
	 * @param dbConn  - DBConnection. if null, will attempt to get it.         
	 */
	public void populateVolumeRelationships(int subsystemId, int volumeId, 
											int groupId, DBConnection dbConn) {
		final String methodName = "populateVolumeRelationships()";
		String relTableName = "T_RELATIONSHIP_VOLUME";
		
		LogTraceHelper log = LogTraceHelper.entry(this, methodName,
				new Object[]{Integer.valueOf(subsystemId), Integer.valueOf(volumeId), Integer.valueOf(groupId)});
		boolean closeDBConn = false;
		// A null dbConn falls back to a connection this thread opened earlier and cached in
		// connTL, so nested calls on one thread share a single connection.
		DBConnection conn = (dbConn != null ? dbConn : connTL.get());
		
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		
		String key = null;
		
		try {
			
			if (conn == null) 
			{
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				// Caching the new connection lets nested calls on this thread reuse it;
				// closeDBConn marks this call as the owner that must close it and clear connTL.
				connTL.set(conn);
				closeDBConn = true;
			}
			
			// Auto-commit is forced only when no connection was passed in, so each delete and
			// insert below commits on its own; a caller's connection keeps the caller's commit
			// settings.
			if (dbConn == null)
				conn.setAutoCommit(true);
			
			// groupId -1 rebuilds the subsystem or volume relationships; any other groupId
			// rebuilds only the application and general-group rows for that group.
			if (groupId == -1)
			{
				try {	
					// The lock key must name the subsystem even when one volume is given, so a
					// single-volume refresh and a whole-subsystem refresh for the same subsystem
					// take the same lock.
					int topLevelId = subsystemId;
					if (volumeId != -1)
					{
						topLevelId = getTopLevelId(conn,
								RelationshipPopulatorQueries.getVolumeToSubsystemInsert(subsystemId, volumeId));
					}
					// Example key: topLevelId 12 gives "12:T_RELATIONSHIP_VOLUME"; subsystemId -1
					// gives "-1:T_RELATIONSHIP_VOLUME", which is one lock for the whole-system
					// refresh.
					key = String.valueOf(topLevelId) + ":" + relTableName;
					lockManager.lock(key, log);
				
					// Delete existing volume disk and volume relationships
					try 
					{
						// The volume-disk delete runs only for a given subsystem; with -1 it is
						// skipped here.
						if (subsystemId != -1)
						{
							deleteStmt = conn
									.prepareStatement(
											RelationshipPopulatorQueries.getVolumeDiskRelationshipDelete(subsystemId));
							deleteStmt.executeUpdate();
							deleteStmt.close();
						}
						
						// The volume delete query varies with the subsystem type, so the type is
						// read before the statement is built; a failed lookup counts as not
						// ThirdParty.
						boolean isThirdParty = isThirdParty(subsystemId, conn, log);
									
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVolumeRelationshipDelete(subsystemId,
																													volumeId,
																													groupId, 
																													isThirdParty));
						
						deleteStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						System.out.println("Thread = " + Thread.currentThread().getName() + "  Error deleting Volume relationships -- SQL = " + deleteStmt.getSql());
						se.printStackTrace();
						log.traceHigh(methodName + " Error deleting Volume relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (deleteStmt != null)
						{
							try 
							{ 
								deleteStmt.close(); 
							} catch (SQLException ignored) {}
						}
					}
					
					// Each step resets insertStmt to null first so the finally block and the outer
					// cleanup never close a statement that an earlier step already closed.
					insertStmt = null;
					// Every insert has its own try block, so one failing relationship type is
					// logged and skipped while the remaining types are still populated.
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToSubsystemInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}
						
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToArrayInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to array relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}
					
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToMDiskInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to rank relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}					
					
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToSubsystemDiskInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}			
					
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToDsNodeInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
					
						log.traceHigh(methodName + " Error populating volume to DS node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}				

					insertStmt = null;
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToNodeInsert(subsystemId, volumeId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName
								+ " Error populating volume to node relationships -- SQL = "
								+ insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName()
								+ " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}
					
					
					insertStmt = null;
					try {
						insertStmt = conn
								.prepareStatement(
										RelationshipPopulatorQueries.getVolumeToHostConnectionInsert(subsystemId, volumeId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to host connection relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}					
					
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToIoGroupInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to I/O group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}
								
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToModuleInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to module relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}				
		
					insertStmt = null;
					try 
					{
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToPoolInsert(subsystemId, volumeId));
						
						insertStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						log.traceHigh(methodName + " Error populating volume to pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					}
					finally
					{
						if (insertStmt != null)
						{
							try { insertStmt.close(); } catch (SQLException ignored) {}
						}
					}
					
					insertStmt = null;
					try {
						insertStmt = conn
								.prepareStatement(RelationshipPopulatorQueries.getVolumeToFileSetInsert(subsystemId, volumeId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to file set relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}
					
					insertStmt = null;
					try {
						insertStmt = conn
								.prepareStatement(RelationshipPopulatorQueries
										.getVolumeToFileSystemInsert(subsystemId, volumeId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to file system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}
					 
					 insertStmt = null;
					 try 
					 {
						 insertStmt = conn
								 .prepareStatement(
										 RelationshipPopulatorQueries.getVolumeToShareInsert(subsystemId,
												 volumeId));
						 insertStmt.executeUpdate();
					 } catch (SQLException se) {
						 log.traceHigh(methodName + " Error populating volume to share relationships -- SQL = " + insertStmt.getSql());
						 log.traceError(methodName, se);
						 System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						 se.printStackTrace();
					 } finally {
						 if (insertStmt != null) {
							 try {
								 insertStmt.close();
							 } catch (SQLException ignored) {
							 }
						 }
					 }
					 
					 insertStmt = null;
					 try 
					 {
						 insertStmt = conn
								 .prepareStatement(
										 RelationshipPopulatorQueries.getVolumeToNSDInsert(subsystemId,
												 volumeId));
						 insertStmt.executeUpdate();
					 } catch (SQLException se) {
						 log.traceHigh(methodName + " Error populating volume to NSD relationships -- SQL = " + insertStmt.getSql());
						 log.traceError(methodName, se);
						 System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						 se.printStackTrace();
					 } finally {
						 if (insertStmt != null) {
							 try {
								 insertStmt.close();
							 } catch (SQLException ignored) {
							 }
						 }
					 }
					 
					 insertStmt = null;
					 try 
					 {
						 insertStmt = conn
								 .prepareStatement(
										 RelationshipPopulatorQueries.getFileStorageVolumeToPoolInsert(subsystemId,
												 volumeId));
						 insertStmt.executeUpdate();
					 } catch (SQLException se) {
						 log.traceHigh(methodName + " Error populating volume to pool for file storage devices relationships -- SQL = " + insertStmt.getSql());
						 log.traceError(methodName, se);
						 System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						 se.printStackTrace();
					 } finally {
						 if (insertStmt != null) {
							 try {
								 insertStmt.close();
							 } catch (SQLException ignored) {
							 }
						 }
					 } 
				}
				finally
				{
					// key is set only after the volume lookup succeeds; if that lookup throws, no
					// lock was taken and none is returned.
					if (key != null)
						lockManager.returnLock(key, log);
				}
			}
			else 
			{		
				// Group rebuilds lock on the groupId, so they never block or get blocked by
				// subsystem rebuilds that use the same key format.
				try
				{
					
					// Example key: groupId 7 gives "7:T_RELATIONSHIP_VOLUME".
					key = String.valueOf(groupId) + ":" + relTableName;
					lockManager.lock(key, log);
				
					// Delete rows from T_RELATIONSHIP_VOLUME	
					try 
					{		
						// Only the rows tied to this group are removed before they are re-inserted
						// below; rows for other groups stay.
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
											
						deleteStmt.executeUpdate();
					} 
					catch (SQLException se) 
					{
						System.out.println("Thread = " + Thread.currentThread().getName() + "  Error deleting Volume relationships -- SQL = " + deleteStmt.getSql());
						se.printStackTrace();
						log.traceHigh(methodName + " Error deleting Volume relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (deleteStmt != null)
						{
							try 
							{ 
								deleteStmt.close(); 
							} catch (SQLException ignored) {}
						}
					}
		
					insertStmt = null;
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getVolumeToApplicationInsert(subsystemId, volumeId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to application relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					} 
								
					insertStmt = null;
					try {
						insertStmt = conn
								.prepareStatement(
										RelationshipPopulatorQueries.getVolumeToGeneralGroupInsert(subsystemId,
												volumeId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating volume to general group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
						System.out.println("Thread = " + Thread.currentThread().getName() + " " + insertStmt.getSql());
						se.printStackTrace();
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException ignored) {
							}
						}
					}
				}
				finally
				{
					// The lock is returned even when an unchecked exception escapes the
					// statements, so the same key does not stay locked for later callers.
					if (key != null)
						lockManager.returnLock(key, log);
				}
			
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			// This outer cleanup covers statements left open when something other than an
			// SQLException interrupts a step.
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException ex) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException ex) {}
			}
			// Only the call that opened the connection closes it and clears connTL, so a
			// connection passed in by the caller, or one reused from connTL, stays open for its
			// owner.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException se) {}
			}
			log.exit(null);
		}
	}

    /**
     * Checks whether the subsystem is of type "ThirdParty".
     */
    private boolean isThirdParty(int subsystemId, DBConnection conn, LogTraceHelper log)
    {
		String methodName = "queryForUserProvidedStorageName";
		DBPreparedStatement selectStmt = null;
		boolean isThirdParty = false;
		
    	// Any SQL failure, or no row for the subsystem, leaves the result false.
    	try
    	{
			selectStmt = conn.prepareStatement("SELECT TYPE FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = " + subsystemId);
				
			DBResultSet res = selectStmt.executeQuery();
	
			if (res.next()) 
			{
				String systemType = res.getString(1);
				
				// The match on "ThirdParty" is exact and case-sensitive; a null TYPE counts as not
				// ThirdParty.
				if (systemType != null && systemType.equals("ThirdParty")) 
					isThirdParty = true;
			} 			
    	}
    	catch (SQLException se)
    	{
    		log.traceError(" Error selecting third party system type. ", se);
    	}
    	finally
    	{
    		if (selectStmt != null)
			{
				try 
				{ 
					selectStmt.close(); 
				} catch (SQLException ignored) {}
			}
    	}
		
    	return isThirdParty;
    }
        
	/**
     * Populates storage IP port relationships without a supplied connection.
     */
    public void populateStorageIPPortRelationships(int subsystemId, int portId, 
							                           int groupId) {

    	// Passing null makes the callee look for this thread's cached connection or open its own.
    	populateStorageIPPortRelationships(subsystemId, portId, 
    			                               groupId, null);
    }
	
	/**
	 * A portId of -1 covers every IP port of the subsystem. dbConn may be null, in which case the
	 * thread's connection or a new one is used.
	 */
	public void populateStorageIPPortRelationships(int subsystemId, int portId, int groupId, DBConnection dbConn) {
		String methodName = "populateStorageIPPortRelationships";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, portId, groupId});
		String relTableName = "T_RELATIONSHIP_IPPORT";
		DBConnection conn = null;
		boolean closeDBConn = false;

		// A caller-supplied connection wins over the thread-local one; neither is ever closed
		// here, because only a connection opened by this call sets closeDBConn.
		conn = (dbConn != null) ? dbConn : connTL.get();
		
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					// No connection means nothing is written; the finally block still logs the
					// exit.
					return;
				}

				// Publishing the new connection lets nested populate calls on the same thread
				// reuse it instead of opening their own, and closeDBConn marks this call as its
				// owner.
				connTL.set(conn);
				closeDBConn = true;
			}

			// Auto-commit is forced only when no connection was passed in, so a caller that
			// supplies one keeps its own transaction settings and must commit itself.
			if (dbConn == null) {
				conn.setAutoCommit(true);
			}

			if (groupId == -1) {
				// Add values for this storage IP port to the relationship tables.
				
				// The lock key serializes relationship updates for the same top-level entity and table.
				String key = null;
				try {
					int topLevelId = subsystemId;
					// With portId -1 the whole subsystem is refreshed and its id is the key; for
					// one port the top-level id is looked up through the subsystem insert query,
					// so a single-port update and a full refresh of the same subsystem take the
					// same lock.
					if (portId != -1) {
						// a single port: look up its top-level entity
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getStorageIPPortToSubsystemInsert(subsystemId, portId));
					}
					// The key is the top-level id joined to the table name, e.g. subsystem 42
					// gives "42:T_RELATIONSHIP_IPPORT", so updates for different subsystems or
					// tables can run at once.
					key = topLevelId + ":" + relTableName;
					// The lock is taken after key is assigned, so if the lookup above throws, key
					// stays null and the finally block does not release a lock that was never
					// taken.
					lockManager.lock(key, log);
					
					try {
						// Old rows are deleted before the inserts so a refresh replaces the
						// relationships rather than adding duplicates. A failed delete is only
						// logged; the inserts still run.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStorageIPPortRelationshipDelete(subsystemId, portId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Storage IP Port relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					// try inserting the relationships to all the tables.
					try {
						// update relationships to subsystems
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStorageIPPortToSubsystemInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS IP port to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
					
					try {
						// update relationships to nodes
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStorageIPPortToNodeInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS IP port to Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					try {
						// update relationships to I/O Groups
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStorageIPPortToIoGroupInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS IP port to I/O Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					// Always release the lock, even if a statement throws an unchecked exception,
					// or later updates for the same key would block.
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} else {
				// The lock key serializes relationship updates for the same group and table.
				String key = null;
				try {
					// Group updates lock on the group id instead of the top-level entity, e.g.
					// group 7 gives "7:T_RELATIONSHIP_IPPORT", so they do not serialize against
					// per-subsystem refreshes of the same table.
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
					
					try {
						// The relationship is between a storage IP port and a General Group, 
						// delete old records for the relationship first then update.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting SS IP port to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					try {
						// update relationships to the General Group
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSSIPPortToGeneralGroupInsert(subsystemId, portId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS IP port to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			// Statements are usually closed already by the inner blocks; these closes cover an
			// exception thrown between prepare and the inner finally.
			if (deleteStmt != null) {
				try {deleteStmt.close();} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {insertStmt.close();} catch (SQLException e) {}
			}

			if (conn != null && closeDBConn) {
				try {
					conn.close();
					// The thread-local is cleared only when this call opened the connection; a
					// connection reused from connTL by a nested call stays bound for the outer
					// caller to close. If close throws, the remove is skipped and the closed
					// connection stays bound to the thread.
					connTL.remove();
				} catch (SQLException e) {}
			}

			log.exit(null);
		}
	}

	/**
	 * Convenience form that uses the thread's connection or opens a new one.
	 */
	public void populateStoragePortRelationships(int subsystemId, int portId, int groupId) {
		populateStoragePortRelationships(subsystemId, portId, groupId, null);
	}
	
	/**
	 * Same flow as the IP port method, on T_RELATIONSHIP_STORAGE_PORT; a portId of -1 covers every
	 * port of the subsystem.
	 */
	public void populateStoragePortRelationships(int subsystemId, int portId, int groupId, DBConnection dbConn) {
		String methodName = "populateStoragePortRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, portId, groupId});
		String relTableName = "T_RELATIONSHIP_STORAGE_PORT";
		
		DBConnection conn = null;
		boolean closeDBConn = false;
		
		conn = (dbConn != null) ? dbConn : connTL.get();
		
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					return;
				}

				connTL.set(conn);
				closeDBConn = true;
			}

			if (dbConn == null) {
				conn.setAutoCommit(true);
			}

			if (groupId == -1) {
				// Add values for this storage port to the relationship tables.
				
				// The lock key serializes relationship updates for the same top-level entity and table.
				String key = null;
				try {
					int topLevelId = subsystemId;
					// Keying a single-port update on its top-level id keeps it from running at the
					// same time as a full refresh of that subsystem.
					if (portId != -1) {
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getStoragePortToSubsystemInsert(subsystemId, portId));
					}
					key = topLevelId + ":" + relTableName;
					lockManager.lock(key, log);
					
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStoragePortRelationshipDelete(subsystemId, portId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Storage Port relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					// try inserting the relationships to all the tables.
					try {
						// update relationships to subsystems
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStoragePortToSubsystemInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS port to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
					
					try {
						// update relationships to nodes
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStoragePortToNodeInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS port to Node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					try {
						// update relationships to I/O Groups
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getStoragePortToIoGroupInsert(subsystemId, portId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS port to I/O Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} else {
				// The lock key serializes relationship updates for the same group and table.
				String key = null;
				try {
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
					
					try {
						// The relationship is between a storage port and a General Group, 
						// delete old records for the relationship first then update.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting SS port to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					try {
						// update relationships to the General Group
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSSPortToGeneralGroupInsert(subsystemId, portId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating SS port to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			if (deleteStmt != null) {
				try {deleteStmt.close();} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {insertStmt.close();} catch (SQLException e) {}
			}

			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException e) {}
			}

			log.exit(null);
		}
	}	
	
	/**
	 * Unlike the port methods this takes no connection argument, so auto-commit is always forced
	 * on the connection it uses. A vmId of -1 covers every VM of the hypervisor.
	 */
	public void populateVmRelationships(int hypervisorId, int vmId, int groupId) {
		String methodName = "populateVmRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{hypervisorId, vmId, groupId});
		String relTableName = "T_RELATIONSHIP_VM";
		DBConnection conn = connTL.get();
		boolean closeDBConn = false;
		
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					return;
				}

				connTL.set(conn);
				closeDBConn = true;
			}
			// This also sets auto-commit on a connection inherited through connTL from an outer
			// caller.
			conn.setAutoCommit(true);

			if (groupId == -1) {
				// Add values for this virtual machine to the relationship tables.
				// The lock key serializes relationship updates for the same top-level entity and table.
				String key = null;
				try {
					int topLevelId = hypervisorId;
					// For a single VM the hypervisor id is looked up through the VM to hypervisor
					// insert query, so its key matches a full hypervisor refresh.
					if (vmId != -1) {
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getVmToHypervisorInsert(hypervisorId, vmId));
					}
					key = topLevelId + ":" + relTableName;
					
					lockManager.lock(key, log);
					try {
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmRelationshipDelete(hypervisorId, vmId, groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting VM relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}
					
					// try inserting the relationships to all the tables.
					try {
						// update relationships to hypervisors
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToHypervisorInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to Hypervisor relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
					
					try {
						// update relationships to controllers
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToControllerInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to Controller relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					// Six relationship types are inserted independently; a failure in one, such as
					// disks, does not stop paths, datastores or VMDKs.
					try {
						// update relationships to disks
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToHypervisorDiskInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					try {
						// update relationships to VM paths
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToHypervisorPathInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}

					try {
						// update relationships to Datastores
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToDataStoreInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to Datastore relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}                                                                                   

					try {
						// update relationships to VMDKs
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToVmdkInsert(hypervisorId, vmId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to VMDK relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} else {
				// The lock key serializes relationship updates for the same group and table.
				String key = null;
				try {
					key = groupId + ":" + relTableName;

					lockManager.lock(key, log);
					try {
						// The relationship is between a VM and a General Group, 
						// delete old records for the relationship first then update.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting VM to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {deleteStmt.close();} catch (SQLException e){}
						}
					}

					try {
						// update relationships to the General Group
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getVmToGeneralGroupInsert(hypervisorId, vmId, groupId));
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {insertStmt.close();} catch (SQLException e) {}
						}
					}
				} finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			if (deleteStmt != null) {
				try {deleteStmt.close();} catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {insertStmt.close();} catch (SQLException e) {}
			}

			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException e) {}
			}

			log.exit(null);
		}			
	}
	
	/**
	 * This will build all the relationships for 1 Hypervisor Disk object and add them to the database.
	 * 
	 * @param serverId The ID of the server that the hypervisor disk is on
	 * @param hvdId The ID in the db for the hypervisor disk that needs to be processed
	 * @param generalGroupId The ID in the db for the general group, or -1 to refresh all relationships of the hypervisor disk
	 */
	public void populateHypervisorDiskRelationships(int serverId, int hvdId, int generalGroupId)
	{
		final String methodName = "populateHypervisorDiskRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {serverId, hvdId, generalGroupId});
		String relTableName = "T_RELATIONSHIP_DISK";

		// Only the call that opened the connection closes it and clears the thread slot. A
		// connection the thread already held is left open for the caller that put it there.
		boolean closeDBConn = false;
		DBConnection conn = RelationshipPopulator.connTL.get();
		DBPreparedStatement stmtDelete = null;
		DBPreparedStatement stmtInsert = null;
				
		try
		{
			if (conn == null)
			{
				// We only get a db connection if the thread has none open. This allows the
				// thread to keep a connection open instead of opening and closing a connection
				// for every object being processed.
				conn = ServiceUtils.getConnection();
				
				if (conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					// Without a connection nothing is deleted or inserted, and no lock is taken.
					// The finally block still runs and logs the exit.
					return;
				}
				else
				{
					RelationshipPopulator.connTL.set(conn);
					closeDBConn = true;
				}
			}
			
			// Autocommit makes each delete and insert commit on its own, so if a later step fails,
			// the earlier steps stay in the table.
			conn.setAutoCommit(true);
			
			if (generalGroupId == -1)
			{
				// Special case where no general group was provided. All relationship links
				// for all resources that can have a relationship for this object will be
				// refreshed.
				String key = null;
				
				try
				{
					//--------------------------------------------
					// Server Relationships
					//
					int topLevelObjId = serverId;
							
					// when a hypervisor disk is given, the top level ID is looked up from it so the
					// lock key has a consistent format.
					if (hvdId != -1)
					{
						String sql = RelationshipPopulatorQueries.getHypervisorDiskToHypervisorInsert(serverId, hvdId);
						// The lock key depends on this lookup, so it must happen before locking.
						// If the lookup throws, key stays null and the finally below returns no
						// lock.
						topLevelObjId = getTopLevelId(conn, sql);
					}
							
					// With a top-level id of 42 the key is "42:T_RELATIONSHIP_DISK". Since the
					// table name is in the key, the disk, path and data store tables lock apart
					// for the same id.
					key = topLevelObjId + ":" + relTableName;
					
					// we need to control when we populate the relationship table by topLevelObjId, so we will guarantee it via locks
					RelationshipPopulator.lockManager.lock(key, log);
					
					// remove the existing relationships of the hypervisor disk before rebuilding them.
					try
					{
						// The delete must run before the inserts; otherwise it would also remove
						// the rows this call is about to rebuild.
						String deleteSQL = RelationshipPopulatorQueries.getServerDiskRelationshipDelete(serverId, hvdId, generalGroupId);
						stmtDelete = conn.prepareStatement(deleteSQL);
						// Each step has its own catch, so a failing statement is logged and the
						// next relationship type is still tried. The method carries on with
						// whatever rows the other steps produce.
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Hypervisor Disk relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String hypervisorSQL = RelationshipPopulatorQueries.getHypervisorDiskToHypervisorInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(hypervisorSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to Hypervisor relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String controllerSQL = RelationshipPopulatorQueries.getHypervisorDiskToControllerInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(controllerSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to controller relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String pathSQL = RelationshipPopulatorQueries.getHypervisorDiskToHypervisorPathInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(pathSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to path relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					
					try
					{
						String dsSQL = RelationshipPopulatorQueries.getHypervisorDiskToDataStoreInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(dsSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to Data Store relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					
					try
					{
						String vmdkSQL = RelationshipPopulatorQueries.getHypervisorDiskToVmdkInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(vmdkSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to VMDK relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					
					try
					{
						String vmSQL = RelationshipPopulatorQueries.getHypervisorDiskToVmInsert(serverId, hvdId);
						stmtInsert = conn.prepareStatement(vmSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to VM relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{				
					// The lock is returned only when the key was set. This keeps a failed
					// top-level lookup from returning a lock that was never taken.
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
			else
			{
				// General group ID is provided, so we only refresh the links under the
				// general group that was provided.
				
				// we need to control when we populate the relationship table by general group ID, so we will guarantee it via locks
				String key = null;
				
				try
				{
					// Group keys have the same "id:table" format as top-level keys. A group id and
					// a top-level id with the same number map to the same key and so wait on each
					// other.
					key = generalGroupId + ":" + relTableName;
					RelationshipPopulator.lockManager.lock(key, log);
					
					// This branch starts with no insert statement, so the outer finally only sees
					// statements made here.
					stmtInsert = null;
					
					try
					{
						// Only the rows of this general group in this table are removed. Links of
						// the disk under other groups or the top level are kept.
						String delSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(generalGroupId, relTableName);
						stmtDelete = conn.prepareStatement(delSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Hypervisor Disk to General Group relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String pathSQL = RelationshipPopulatorQueries.getServerDiskToGeneralGroupInsert(serverId, hvdId, generalGroupId);
						stmtInsert = conn.prepareStatement(pathSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Disk to General Group relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Every failure ends here and is only logged; callers never see an exception and
			// cannot tell a partial refresh from a full one.
			log.traceError(methodName, e);
		}
		finally
		{
			if (stmtDelete != null)
			{
				try { stmtDelete.close(); } catch (SQLException se) {}
			}
			
			if (stmtInsert != null)
			{
				try { stmtInsert.close(); } catch (SQLException se) {}
			}
			
			// The close and the removal from the thread slot are in one try, so if close throws,
			// the slot is not cleared.
			if (conn != null && closeDBConn)
			{
				try { conn.close(); RelationshipPopulator.connTL.remove(); } catch (SQLException se) {}
			}
			
			log.exit(null);
		}
	}
	
	
	
	/**
	 * This will build all the relationships for 1 Hypervisor Path and add them to the database. 
	 * 
	 * @param serverId The ID of the Hypervisor that the hypervisor path is on
	 * @param pathId The ID in the db for the hypervisor path that needs to be processed
	 * @param generalGroupId The ID in the db for the general group, or -1 to refresh all relationships of the path
	 */
	public void populateHypervisorPathRelationships(int serverId, int pathId, int generalGroupId)
	{
		final String methodName = "populateHypervisorPathRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {serverId, pathId, generalGroupId});
		String relTableName = "T_RELATIONSHIP_PATH";

		boolean closeDBConn = false;
		// A connection found here was opened by an earlier call on this thread, and this call must
		// not close it.
		DBConnection conn = RelationshipPopulator.connTL.get();
		DBPreparedStatement stmtDelete = null;
		DBPreparedStatement stmtInsert = null;
		
		try
		{
			if (conn == null)
			{
				// We only get a db connection if the thread has none open. This allows the
				// thread to keep a connection open instead of opening and closing a connection
				// for every object being processed.
				conn = ServiceUtils.getConnection();
				
				if (conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				else
				{
					RelationshipPopulator.connTL.set(conn);
					closeDBConn = true;
				}
			}
		
			// Autocommit makes each delete and insert commit on its own, so if a later step fails,
			// the earlier steps stay in the table.
			conn.setAutoCommit(true);
			
			if (generalGroupId == -1)
			{
				// Special case where no general group was provided. All relationship links
				// for all resources that can have a relationship for this object will be
				// refreshed.
				String key = null;
				
				try
				{
					//--------------------------------------------
					// Server Relationships
					//
					int topLevelObjId = serverId;
					
					// when a path is given, the top level ID is looked up from it so the
					// lock key has a consistent format.
					if (pathId != -1)
					{
						String sql = RelationshipPopulatorQueries.getHypervisorPathToHypervisorInsert(serverId, pathId);
						// The lock key depends on this lookup, so it must happen before locking.
						// If the lookup throws, key stays null and no lock is returned.
						topLevelObjId = getTopLevelId(conn, sql);
					}
					
					// With a top-level id of 7 the key is "7:T_RELATIONSHIP_PATH".
					key = topLevelObjId + ":" + relTableName;
					
					// we need to control when we populate the relationship table by topLevelObjId, so we will guarantee it via locks
					RelationshipPopulator.lockManager.lock(key, log);
					
					// remove the existing relationships of the path before rebuilding them
					try
					{
						// The delete must run before the inserts so it cannot remove the rebuilt
						// rows.
						String deleteSQL = RelationshipPopulatorQueries.getPathRelationshipDelete(serverId, pathId, generalGroupId);
						stmtDelete = conn.prepareStatement(deleteSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Hypervisor Path relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String hypervisorSQL = RelationshipPopulatorQueries.getHypervisorPathToHypervisorInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(hypervisorSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to Hypervisor relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String hvdSQL = RelationshipPopulatorQueries.getHypervisorPathToHypervisorDiskInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(hvdSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to Hypervisor Disk relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String controllerSQL = RelationshipPopulatorQueries.getHypervisorPathToHypervisorControllerInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(controllerSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to Controller relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String dsSQL = RelationshipPopulatorQueries.getHypervisorPathToDataStoreInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(dsSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to Data Store relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String vmdkSQL = RelationshipPopulatorQueries.getHypervisorPathToVmdkInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(vmdkSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to VMDK relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String vmSQL = RelationshipPopulatorQueries.getHypervisorPathToVmInsert(serverId, pathId);
						stmtInsert = conn.prepareStatement(vmSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to VM relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					// The lock is returned only when the key was set.
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
			else
			{
				// General group ID is provided, so we only refresh the links under the
				// general group that was provided.
				
				// we need to control when we populate the relationship table by general group ID, so we will guarantee it via locks
				String key = null;
				
				try
				{
					// This shares the "id:table" key format with the top-level branch, so a
					// matching number serializes both.
					key = generalGroupId + ":" + relTableName;
					RelationshipPopulator.lockManager.lock(key, log);
					
					stmtInsert = null;
					
					try
					{
						// Only this group's rows in the path table are removed before the insert.
						String delSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(generalGroupId, relTableName);
						stmtDelete = conn.prepareStatement(delSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Hypervisor Path to General Group relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					//--------------------------------------------
					// General Group relationship with the path	
					try
					{
						String pathSQL = RelationshipPopulatorQueries.getPathToGeneralGroupInsert(serverId, pathId, generalGroupId);
						stmtInsert = conn.prepareStatement(pathSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Hypervisor Path to General Group relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Failures are only logged; this method never throws.
			log.traceError(methodName, e);
		}
		finally
		{
			if (stmtDelete != null)
			{
				try { stmtDelete.close(); } catch (SQLException se) {}
			}
			
			if (stmtInsert != null)
			{
				try { stmtInsert.close(); } catch (SQLException se) {}
			}
			
			// The connection is closed only when this call opened it.
			if (conn != null && closeDBConn)
			{
				try { conn.close(); RelationshipPopulator.connTL.remove(); } catch (SQLException se) {}
			}
			
			log.exit(null);
		}
	}
	
	
	
	/**
	 * This will build all the relationships for 1 Hypervisor data store object and add them to the database. 
	 * 
	 * @param serverId The ID of the Hypervisor that the data store is on
	 * @param dsId The ID in the db for the hypervisor data store that needs to be processed
	 * @param generalGroupId The ID in the db for the general group, or -1 to refresh all relationships of the data store
	 */
	public void populateDataStoreRelationships(int serverId, int dsId, int generalGroupId)
	{
		final String methodName = "populateDataStoreRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {serverId, dsId, generalGroupId});
		String relTableName = "T_RELATIONSHIP_DATA_STORE";

		boolean closeDBConn = false;
		// A connection found here was opened by an earlier call on this thread, and this call must
		// not close it.
		DBConnection conn = RelationshipPopulator.connTL.get();
		DBPreparedStatement stmtDelete = null;
		DBPreparedStatement stmtInsert = null;
		
		try
		{
			if (conn == null)
			{
				// We only get a db connection if the thread has none open. This allows the
				// thread to keep a connection open instead of opening and closing a connection
				// for every object being processed.
				conn = ServiceUtils.getConnection();
				
				if (conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				else
				{
					RelationshipPopulator.connTL.set(conn);
					closeDBConn = true;
				}
			}
		
			// Autocommit makes each delete and insert commit on its own, so if a later step fails,
			// the earlier steps stay in the table.
			conn.setAutoCommit(true);
			
			if (generalGroupId == -1)
			{
				// Special case where no general group was provided. All relationship links
				// for all resources that can have a relationship for this object will be
				// refreshed.
				String key = null;
				
				try
				{
					//--------------------------------------------
					// Server Relationships
					//
					int topLevelObjId = serverId;
					
					// when a data store is given, the top level ID is looked up from it so the
					// lock key has a consistent format.
					if (dsId != -1)
					{
						String sql = RelationshipPopulatorQueries.getDataStoreToHypervisorInsert(serverId, dsId);
						// The lock key depends on this lookup, so it must happen before locking.
						// If the lookup throws, key stays null and no lock is returned.
						topLevelObjId = getTopLevelId(conn, sql);
					}
					
					// With a top-level id of 7 the key is "7:T_RELATIONSHIP_DATA_STORE".
					key = topLevelObjId + ":" + relTableName;
					
					// we need to control when we populate the relationship table by topLevelObjId, so we will guarantee it via locks
					RelationshipPopulator.lockManager.lock(key, log);
					
					// remove the existing relationships of the data store before rebuilding them
					try
					{
						// The delete must run before the inserts so it cannot remove the rebuilt
						// rows.
						String deleteSQL = RelationshipPopulatorQueries.getDataStoreRelationshipDelete(serverId, dsId, generalGroupId);
						stmtDelete = conn.prepareStatement(deleteSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting Data Store relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
						
					try
					{
						String hypervisorSQL = RelationshipPopulatorQueries.getDataStoreToHypervisorInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(hypervisorSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to Hypervisor relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
						
					try
					{
						String controllerSQL = RelationshipPopulatorQueries.getDataStoreToControllerInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(controllerSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to controller relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String hvdSQL = RelationshipPopulatorQueries.getDataStoreToHypervisorDiskInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(hvdSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to Disk relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String pathSQL = RelationshipPopulatorQueries.getDataStoreToHypervisorPathInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(pathSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to path relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String vmdkSQL = RelationshipPopulatorQueries.getDataStoreToVmdkInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(vmdkSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to VMDK relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						String vmSQL = RelationshipPopulatorQueries.getDataStoreToVmInsert(serverId, dsId);
						stmtInsert = conn.prepareStatement(vmSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to VM relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					// The lock is returned only when the key was set.
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
			else
			{
				// General group ID is provided, so we only refresh the links under the
				// general group that was provided.
				
				// we need to control when we populate the relationship table by general group ID, so we will guarantee it via locks
				String key = null;
				
				try
				{
					// This shares the "id:table" key format with the top-level branch, so a
					// matching number serializes both.
					key = generalGroupId + ":" + relTableName;
					RelationshipPopulator.lockManager.lock(key, log);
					
					try
					{
						// Only this group's rows in the data store table are removed. Both inserts
						// below rebuild them after this delete.
						String delSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(generalGroupId, relTableName);
						stmtDelete = conn.prepareStatement(delSQL);
						stmtDelete.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error deleting top level Server relationships -- SQL = " + stmtDelete.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtDelete != null)
						{
							try { stmtDelete.close(); } catch (SQLException se) {}
						}
					}
					
					try
					{
						// Unlike the disk and path group refresh, data stores also get application
						// links under the group. Those links are written before the group link
						// itself.
						String appSQL = RelationshipPopulatorQueries.getDataStoreToApplicationInsert(serverId, dsId, generalGroupId);
						stmtInsert = conn.prepareStatement(appSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to Application relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
					
					//--------------------------------------------
					// General Group relationship with the data store
					try
					{
						String ggSQL = RelationshipPopulatorQueries.getDataStoreToGeneralGroupInsert(serverId, dsId, generalGroupId);
						stmtInsert = conn.prepareStatement(ggSQL);
						stmtInsert.executeUpdate();
					}
					catch (SQLException se)
					{
						log.traceHigh(methodName + " Error populating Data Store to General Group relationships -- SQL = " + stmtInsert.getSql());
						log.traceError(methodName, se);
					}
					finally
					{
						if (stmtInsert != null)
						{
							try { stmtInsert.close(); } catch (SQLException se) {}
						}
					}
				}
				finally
				{
					if (key != null)
					{
						RelationshipPopulator.lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e)
		{
			// Failures are only logged; this method never throws.
			log.traceError(methodName, e);
		}
		finally
		{
			if (stmtDelete != null)
			{
				try { stmtDelete.close(); } catch (SQLException se) {}
			}
			
			if (stmtInsert != null)
			{
				try { stmtInsert.close(); } catch (SQLException se) {}
			}
			
			// The connection is closed only when this call opened it.
			if (conn != null && closeDBConn)
			{
				try { conn.close(); RelationshipPopulator.connTL.remove(); } catch (SQLException se) {}
			}
			
			log.exit(null);
		}
	}

	/**
	 * groupId == -1 rebuilds a controller's device relationships. Any other value rebuilds that
	 * custom group's rows. controllerId == -1 means every controller of the hypervisor. Errors are
	 * logged and never thrown to the caller.
	 */
	public void populateHypervisorControllerRelationships(final int hypervisorId, final int controllerId,
														  final int groupId) {
		final String methodName = "populateHypervisorControllerRelationships()";
		final LogTraceHelper log = LogTraceHelper.entry(this, methodName,
			new Object[]{hypervisorId, controllerId, groupId});
		final String relTableName = "T_RELATIONSHIP_CONTROLLER";
		// True only when this call opened the connection. A connection inherited from an outer
		// call on this thread must stay open for that caller.
		boolean closeDBConn = false;
		DBConnection conn = connTL.get();
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					// Unable to get connection.
					log.traceHigh("Could not get a DB connection.");
					// The finally block still runs, so the exit trace is written even on this
					// early return.
					return;
				}
				// Published before any work, so a populator invoked further down this thread picks
				// up the same connection.
				connTL.set(conn);
				closeDBConn = true;
			}
			// Each delete and insert commits on its own. If a later step fails, earlier steps stay
			// committed and are not rolled back.
			conn.setAutoCommit(true);

			if (groupId == -1) {
				String key = null;
				try {
					int topLevelId = hypervisorId;
					// With no specific controller, the hypervisor itself is the top-level device,
					// so the extra lookup is skipped.
					if (controllerId != -1) { // specific Controller
						// We must determine the top-level device ID of this controller, which corresponds to the
						// hypervisor ID that this controller is a member of (known via one-to-many relationships)
						topLevelId = getTopLevelId(conn,
							RelationshipPopulatorQueries.getHypervisorControllerToHypervisorInsert(hypervisorId, controllerId));
					}

					// obtain this relationship table lock on the top-level device ID for any update to the table.
					key = String.valueOf(topLevelId) + ":" + relTableName;
					// The key combines device and table, for example
					// "42:T_RELATIONSHIP_CONTROLLER". Different tables for the same device, or the
					// same table for different devices, can proceed in parallel.
					lockManager.lock(key, log);

					// Delete existing relationships
					try {
						// Old rows are removed before re-inserting. Without this, repeated runs
						// would duplicate relationships.
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getControllerRelationshipDelete(hypervisorId, controllerId, groupId));
						deleteStmt.executeUpdate();
					}
					catch (SQLException se) {
						// Each step catches its own SQLException and falls through, so one failed
						// step does not stop the remaining inserts.
						log.traceHigh(methodName + " Error deleting Hypervisor Controller relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to Hypervisor relationships
					try {
						// The insert statements run in sequence and reuse one variable. Each one
						// is closed in its own finally block before the next is prepared.
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToHypervisorInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to Hypervisor relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to DataStore relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToDataStoreInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to Data Store relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to Disk relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToHypervisorDiskInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to Hypervisor Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to Path relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToHypervisorPathInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to Hypervisor Path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to VMDK relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToVmdkInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to VMDK relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to VM relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getHypervisorControllerToVmInsert(hypervisorId, controllerId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Hypervisor Controller to VM relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}
				}
				finally {
					// key is set only once the lock key is built, so a failure before that point
					// skips returnLock.
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			else { // If it is != -1 then it must be a custom group
				String key = null;
				try {
					// Group rows are locked by group id rather than device, for example
					// "7:T_RELATIONSHIP_CONTROLLER", because a group can span several hypervisors.
					key = String.valueOf(groupId) + ":" + relTableName;
					lockManager.lock(key, log);

					// Cleared so the outer finally does not act on a statement from an earlier
					// step.
					insertStmt = null;

					// Delete existing relationships
					try {
						// Clears all of this group's rows in the table before the group's
						// membership is re-inserted.
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Controller to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate Controller to General Group relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getControllerToGeneralGroupInsert(hypervisorId, controllerId, groupId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e) {
			// Catches anything outside the per-step handlers, such as a lock or connection
			// failure. It is only logged, so the caller cannot tell the rebuild failed.
			log.traceError(methodName, e);
		}
		finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				}
				catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				}
				catch (SQLException e) {}
			}
			// The connection is closed and the thread slot cleared only by the call that created
			// them. This leaves an outer caller's connection usable.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				}
				catch (SQLException e) {}
			}
			log.exit(null);
		}
	}

	/**
	 * Same flow as the controller method, applied to T_RELATIONSHIP_VMDK. vmdkId == -1 means every
	 * VMDK of the hypervisor, and groupId == -1 means no custom group.
	 */
	public void populateVmdkRelationships(final int hypervisorId, final int vmdkId, final int groupId) {
		final String methodName = "populateVmRelationships()";
		final LogTraceHelper log = LogTraceHelper.entry(this, methodName,
			new Object[]{hypervisorId, vmdkId, groupId});
		final String relTableName = "T_RELATIONSHIP_VMDK";
		boolean closeDBConn = false;
		DBConnection conn = connTL.get();
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if (conn == null) {
					// Unable to get connection.
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				// Only this call may close the connection, since it created it.
				closeDBConn = true;
			}
			// Autocommit makes each step independent. A failed insert leaves the preceding delete
			// and inserts in place.
			conn.setAutoCommit(true);

			if (groupId == -1) {
				String key = null;
				try {
					int topLevelId = hypervisorId;
					// A specific VMDK needs its owning hypervisor looked up so it locks the same
					// key as a whole-hypervisor rebuild.
					if (vmdkId != -1) {
						// We must determine the top-level device ID of this vmdk, which corresponds to the
						// hypervisor ID that this vmdk is a member of (known via one-to-many relationships)
						topLevelId = getTopLevelId(conn,
							RelationshipPopulatorQueries.getVmdkToHypervisorInsert(hypervisorId, vmdkId));
					}

					// obtain this relationship table lock on the top-level device ID for any update to the table.
					key = String.valueOf(topLevelId) + ":" + relTableName;
					// The lock is taken before the delete so another thread cannot insert between
					// this call's delete and its inserts.
					lockManager.lock(key, log);

					// Delete existing relationships
					try {
						// The delete runs first so the inserts below rebuild the relationships
						// from scratch.
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkRelationshipDelete(hypervisorId, vmdkId, groupId));
						deleteStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting VMDK relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Hypervisor relationships
					try {
						// Each insert is isolated in its own try block. A failure is logged and
						// the next relationship type is still populated.
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToHypervisorInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Hypervisor relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Controller relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToControllerInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Controller relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Disk relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToHypervisorDiskInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Path relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToHypervisorPathInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to Data Store relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToDataStoreInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to Data Store relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to VM relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToVmInsert(hypervisorId, vmdkId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VMDK to VM relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}
				}
				finally {
					// The lock is returned in finally, so an exception in any step cannot leave
					// the key held.
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			else { // If it is != -1 then it must be a custom group
				String key = null;
				try {
					// The group key is independent of the hypervisor lock, so group rebuilds do
					// not wait on device rebuilds.
					key = String.valueOf(groupId) + ":" + relTableName;
					lockManager.lock(key, log);

					// Reset so the outer finally only sees statements created in this branch.
					insertStmt = null;

					// Delete existing relationships
					try {
						deleteStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting VM to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							}
							catch (SQLException e) {}
						}
					}

					// Populate VMDK to General Group relationships
					try {
						insertStmt = conn.prepareStatement(
							RelationshipPopulatorQueries.getVmdkToGeneralGroupInsert(hypervisorId, vmdkId, groupId));
						insertStmt.executeUpdate();
					}
					catch (SQLException se) {
						log.traceHigh(methodName + " Error populating VM to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							}
							catch (SQLException e) {}
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		}
		catch (Exception e) {
			log.traceError(methodName, e);
		}
		finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				}
				catch (SQLException e) {}
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				}
				catch (SQLException e) {}
			}
			// An inherited connection is left open. Its owning call closes it and removes it from
			// the thread slot.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				}
				catch (SQLException e) {}
			}
			log.exit(null);
		}
	}

	/**
	 * Populates the controller relationship table.
	 */
	public void populateControllerRelationships(int serverId, int controllerId, int groupId) {

		String methodName = "populateControllerRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] { Integer.valueOf(serverId), Integer.valueOf(controllerId), Integer.valueOf(groupId) });
		String relTableName = "T_RELATIONSHIP_CONTROLLER";

		boolean closeDBConn = false;
		// A connection already bound to this thread is reused, so nested calls from a caller that
		// set connTL share one connection instead of opening another.
		DBConnection conn = connTL.get();
		DBPreparedStatement deleteStmt = null, insertStmt = null;
		
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				
				// Binding the new connection to the thread lets any method called from here on
				// this thread pick it up through connTL rather than open a second one.
				connTL.set(conn);
				closeDBConn = true;
			}
			
			// Auto-commit is on, so the delete and each insert commit on their own; a failed
			// insert does not roll back the delete or the inserts before it.
			conn.setAutoCommit (true);
			
			if(groupId == -1) { // server, controller
				
				String key = null;
				
				try {
					// the first server, controller is the top level
					int topLevelId = serverId;
					// With no controller (controllerId == -1) the server id itself is the lock
					// scope; otherwise the top-level id is looked up first so every caller
					// touching the same hierarchy competes for one key.
					if(controllerId != -1) {
						// server, controller
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getControllerToServerInsert(serverId, controllerId));
					}
					// The lock key joins the top-level id and the table name, for example server
					// 17 on this table gives "17:T_RELATIONSHIP_CONTROLLER", so work on different
					// servers or different relationship tables does not block each other.
					key = topLevelId + ":" + relTableName;
					// The lock is taken before the delete so no other thread can insert rows
					// between this delete and the inserts that rebuild them.
					lockManager.lock(key, log);

					// delete controller server stuff to start over
					try {
						// Existing rows are removed first so the inserts below rebuild the
						// relationships from scratch; a failed delete is only logged, and the
						// inserts still run.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerRelationshipDelete(
								serverId, 
								controllerId, 
								groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Controller relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// server to controller
					try {
						// Each insert runs in its own try so one failing SQL statement is logged
						// and the remaining relationship types are still populated.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToServerInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Server relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// controller disk stuff
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToServerDiskInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// controller to file system
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToFileSystemInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to File System  relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// controller to share
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToShareInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// controller to path
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToPathInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// controller to logical volume
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToLogicalVolumeInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Logical Volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// controller to volume group
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToVolumeGroupInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Volume Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// file storage stuff
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToFileStorageDiskInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Disk relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToFileStorageShareInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to Share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToFileStorageFileSystemInsert(serverId, controllerId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to File system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
				}
				finally {
					// key stays null if getTopLevelId throws before the lock is taken, and then
					// there is no lock to return.
					if(key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			else { // group
				String key = null;
				
				try {
					// one lock per group and relationship table
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
										
					// Cleared so the outer finally does not close a statement left over from an
					// earlier step.
					insertStmt = null;

					// delete old stuff
					try {
						// The delete here is keyed only by group and table, so all rows of this
						// table for the group are dropped before the new controller rows are
						// inserted.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Controller to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					try {
						// populate controller to general group relationship
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getControllerToGeneralGroupInsert(serverId, controllerId, groupId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Controller to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
				}
				finally {
					if(key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			
		} catch (Exception e) {
			// Any other exception, including one from locking or from getting the top-level id, is
			// logged and swallowed; callers get no signal that population failed.
			log.traceError(methodName, e);
			return;
		} finally {
			// Statements here were normally closed already in the inner finally blocks; closing
			// again is meant as a fallback when an exception skipped those blocks.
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException se) { ; }
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException se) { ; }
			}

			// The connection is closed and cleared from the thread-local only when this call
			// opened it; a connection found in connTL belongs to an outer caller on the same
			// thread, which keeps using it after this method returns.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException e) {
				}
			}
			// log.exit runs on every path out of the try, including the early return when no
			// connection can be had.
			log.exit(null);
		}
	}
	
	/**
	 * Populates the server disk relationship table.
	 */
	public void populateServerDiskRelationships(int serverId, int diskId, int groupId) {

		String methodName = "populateServerDiskRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] { Integer.valueOf(serverId), Integer.valueOf(diskId), Integer.valueOf(groupId) });
		// The table name is also part of the lock key and of the group delete, so it must match
		// the table the queries write to.
		String relTableName = "T_RELATIONSHIP_DISK";

		boolean closeDBConn = false;
		// Reuses a connection bound to this thread by an outer caller, just as
		// populateControllerRelationships does.
		DBConnection conn = connTL.get();
		DBPreparedStatement deleteStmt = null, insertStmt = null;
		
		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				
				if (conn == null) {
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				
				connTL.set(conn);
				closeDBConn = true;
			}
			
			// Auto-commit means each statement below commits alone, so a partial rebuild can
			// remain visible if later inserts fail.
			conn.setAutoCommit (true);
			
			//
			// server OR server, disk
			//
			
			// server level no group(s)
			if(groupId == -1) {
				String key = null;
				
				try {
					// the first server, disk is the top level
					int topLevelId = serverId;
					// With no disk (diskId == -1) the server id scopes the lock; otherwise the
					// top-level id is looked up so callers on the same hierarchy share one key.
					if(diskId != -1) {
						// server, disk
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getServerDiskToServerInsert(serverId, diskId));
					}

					// For example server 17 gives "17:T_RELATIONSHIP_DISK", distinct from the
					// controller table's key for the same server.
					key = topLevelId + ":" + relTableName;
					lockManager.lock(key, log);

					// delete disk server stuff to start over
					try {
						// Clears the existing rows so the inserts below rebuild them; if this
						// fails it is only logged and the inserts still run.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskRelationshipDelete(
								serverId, 
								diskId,
								groupId));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Server Disk relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// disk to server
					try {
						// The inserts are independent: each one logs its own SQLException and the
						// next one still runs.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToServerInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to Server relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// disk to controller
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToControllerInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to Controller relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// disk to file system
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToFileSystemInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to File System relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// disk to share
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToShareInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// disk to path
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToPathInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to path relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}

					// disk to logical volume
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToLogicalVolumeInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to Logical Volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					// disk to volume group
					try {
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToVolumeGroupInsert(serverId, diskId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to Volume Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
				}
				finally {
					// No lock was taken if the lookup before lockManager.lock threw, so key is
					// still null.
					if(key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			else {
				// group
				String key = null;
				
				try {
					// one lock per group and relationship table
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
										
					insertStmt = null;

					// delete old stuff
					try {
						// Drops every row of this table for the group before the disk rows for the
						// group are inserted again.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Server Disk to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (deleteStmt != null) {
							try {
								deleteStmt.close();
							} catch (SQLException se) { ; }
						}
					}
					
					try {
						// populate disk to general group relationship
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getServerDiskToGeneralGroupInsert(serverId, diskId, groupId));
						insertStmt.executeUpdate ();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating Server Disk to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					} finally {
						if (insertStmt != null) {
							try {
								insertStmt.close();
							} catch (SQLException se) { ; }
						}
					}
				}
				finally {
					if(key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
			
		} catch (Exception e) {
			// Failures are logged and swallowed here, so the caller cannot tell a full rebuild
			// from a partial one.
			log.traceError(methodName, e);
			return;
		} finally {
			if (deleteStmt != null) {
				try {
					deleteStmt.close();
				} catch (SQLException se) { ; }
			}
			if (insertStmt != null) {
				try {
					insertStmt.close();
				} catch (SQLException se) { ; }
			}

			// Only the call that opened the connection closes it and unbinds it from the thread; a
			// connection reused from connTL is left open for its owner.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch (SQLException e) {
				}
			}
			log.exit(null);
		}
	}

    /**
     * Populates the relationship entries of a single Volume Group.
     * <p>
     * NOTE: Use -1 to specify ALL servers, volume groups, or groups.
     *  
     * @param serverId The internal database id of the server (the top-node) under which this
     * Volume Group was (or should be) added. Use -1 for ALL servers.
     * @param volGroupId The internal database id of the Volume Group. Use -1 for ALL VolumeGroups.
     * @param groupId The internal database id of the Application or General Group under which this 
     * Volume Group was (or should be) added. Use -1 for ALL groups.
     */
    public void populateVolumeGroupRelationships(int serverId, int volGroupId, int groupId)
    {
        String methodName = "populateVolumeGroupRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(serverId), Integer.valueOf(volGroupId), Integer.valueOf(groupId)});
        
        String relTableName = "T_RELATIONSHIP_VOLUME_GROUP";
        
        boolean closeDBConn = false;
        
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try
        {
            if(conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }

                // Binding before any work lets calls made further down on this thread reuse this
                // connection rather than open a second one.
                connTL.set(conn);
                // This flag alone decides whether the outer finally closes the connection and
                // unbinds it from the thread; an outer caller that bound the connection first
                // keeps it open.
                closeDBConn = true; // only close a connection created here, not one already bound to this thread.
            }

            // With auto-commit on, the delete and each insert commit on their own, so the table is
            // never rolled back as a whole; a failed insert leaves the earlier steps committed.
            conn.setAutoCommit(true);
            
            // A group id of -1 rebuilds the server-side (topology) relationships; any other value
            // rebuilds only the entries of that one Application or General Group.
            if(groupId == -1)
            {
                // Adding/regenerating table info for ALL groups.
                String lockKey = null;
                try
                {
                    // The lock is taken on the top-level id of the volume group
                    int topLevelId = serverId;
                    if(volGroupId != -1)
                    {
                        // For one volume group, the lock is taken on the id that the server-insert
                        // query resolves to, so work on volume groups under the same top-level
                        // node is serialized even when the caller passes -1 for the server.
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getVolumeGroupToServerInsert(serverId, volGroupId));
                    }
                    
                    // The key joins the scope id with the table name, for example
                    // "42:T_RELATIONSHIP_VOLUME_GROUP", so volume group and file system rebuilds
                    // of the same server do not block each other.
                    lockKey = String.valueOf(topLevelId) + ":" + relTableName;
                    // The lock is taken before the delete so no other thread can insert rows
                    // between this delete and the inserts that follow.
                    lockManager.lock(lockKey, log);
    
                    // Delete the existing Volume Group relationship entries
                    try
                    {
                        // The old rows are removed first because every insert below adds rows
                        // without checking for existing ones; running the inserts twice without
                        // this delete would duplicate entries.
                        String deleteSQL = RelationshipPopulatorQueries.getVolumeGroupRelationshipDelete(serverId, volGroupId, groupId);
                        deleteStmt = conn.prepareStatement(deleteSQL);
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        // A failed delete is only logged; the inserts still run, so the table may
                        // end up holding old and new rows together.
                        log.traceHigh(methodName + " Error deleting Volume Group relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(deleteStmt != null)
                        {
                            try{deleteStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        // Each relationship kind is inserted in its own try block, so a failure in
                        // one kind is logged and the remaining kinds are still populated.
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToServerInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Server relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        // Disk, controller, file system, share, path and logical volume rows
                        // follow the server rows; each step uses the same server and volume group
                        // filter, so -1 widens every step in the same way.
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToServerDiskInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToControllerInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Controller relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToFileSystemInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to File System relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToShareInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to share relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToPathInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to path relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToLogicalVolumeInsert(serverId, volGroupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Logical Volume relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                }
                finally
                {
                    // The lock is returned only if the key was built; if resolving the top-level
                    // id throws, no lock was taken and none is released.
                    if(lockKey != null)
                    {
                        lockManager.returnLock(lockKey, log);
                    }
                }
                
                // Returning here means the single-group branch below never runs when the group id
                // is -1.
                return;
            } // end if -- populating for ALL groups.
            else
            {
                // Populating in a single treenode under application or general grouping
                String lockKey = null;
                
                try
                {
                    // In a single group, the group id alone is the lock scope, so two rebuilds of
                    // the same group wait for each other, whatever server or volume group they
                    // name.
                    lockKey = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(lockKey, log);
    
                    // Cleared so that the outer finally does not act on a statement left from an
                    // earlier step.
                    insertStmt = null;
                    
                    // Delete any existing Volume Group entries of this group id
                    try
                    {
                        // Only the rows tied to this group id are removed; rows of other groups
                        // and the server-side rows stay as they are.
                        String deleteSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName);
                        deleteStmt = conn.prepareStatement(deleteSQL);
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting Volume Group to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(deleteStmt != null)
                        {
                            try{deleteStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        // The application and general group inserts both run for the same group
                        // id, so the id need not be known in advance as one kind or the other.
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToApplicationInsert(serverId, volGroupId, groupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to Application relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getVolumeGroupToGeneralGroupInsert(serverId, volGroupId, groupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating Volume Group to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                }
                finally
                {
                    if(lockKey != null)
                    {
                        lockManager.returnLock(lockKey, log);
                    }
                }
                
                return;
            } // end else -- populating a volume group in a single grouping.
        } // end try
        catch (Exception e)
        {
            // Any error not caught by a single step, such as a failure while getting the lock or
            // resolving the top-level id, ends the whole run; it is logged and not passed to the
            // caller.
            log.traceError(methodName, e);
            return;
        }
        finally
        {
            if(deleteStmt != null)
            {
                try{deleteStmt.close();}
                catch(SQLException sqle){}
            }
            if(insertStmt != null)
            {
                try{insertStmt.close();}
                catch(SQLException sqle){}
            }

            // Only a connection opened by this call is closed and removed from the thread, so an
            // outer call higher on the stack keeps using its own connection.
            if(conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e)
                {
                }
            }
            
            // The exit trace runs on every path, including the early returns and the error path.
            log.exit(null);
        }
    }

    /**
     * Populates the relationship entries of a single File System.
     * <p>
     * NOTE: Use -1 to specify ALL servers, filesystems, or groups.
     *  
     * @param serverId The internal database id of the server (the top-node) under which this File System
     * was (or should be) added. Use -1 for ALL servers.
     * @param fileSystemId The internal database id of the File System. Use -1 for ALL File Systems.
     * @param groupId The internal database id of the Application or General Group under which this File
     * System was (or should be) added. Use -1 for ALL groups.
     */
    public void populateFileSystemRelationships(int serverId, int fileSystemId, int groupId)
    {
        String methodName = "populateFileSystemRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[]{Integer.valueOf(serverId), Integer.valueOf(fileSystemId), Integer.valueOf(groupId)});
        
        // Used both as part of the lock keys and as the table whose group rows are deleted in the
        // single-group branch.
        String relTableName = "T_RELATIONSHIP_FILE_SYSTEM";
        
        boolean closeDBConn = false;
        
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try
        {
            if(conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }

                connTL.set(conn);
                closeDBConn = true; // only close a connection created here, not one already bound to this thread.
            }

            // As with volume groups, every statement commits on its own and there is no rollback
            // across steps.
            conn.setAutoCommit(true);   
            
            // Nothing can be populated over a closed connection.
            if(conn.isClosed())
            {
                log.traceHigh(methodName + "Db Connection closed before populating FileSystem Relationships.");
                return;
            }
            // A group id of -1 rebuilds the server-side relationships of file systems; any other
            // value rebuilds only that group's entries.
            if (groupId == -1)
            {
                // Populating for ALL groups.
                String lockKey = null;
                
                try
                {
                    // The lock is taken on the top-level id of the file system
                    int topLevelId = serverId;
                    if(fileSystemId != -1)
                    {
                        // A single file system is locked by the top-level id resolved through the
                        // server-insert query, so rebuilds under one server are serialized.
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getFileSystemToServerInsert(serverId, fileSystemId));
                    }
                    
                    // For example "42:T_RELATIONSHIP_FILE_SYSTEM"; the table name keeps this key
                    // apart from the volume group key of the same server.
                    lockKey = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(lockKey, log);

                    // Delete the existing File System relationship entries
                    try
                    {
                        // Removing the old rows first keeps the inserts below from adding
                        // duplicates on a repeated run.
                        String deleteSQL = RelationshipPopulatorQueries.getFileSystemRelationshipDelete(serverId, fileSystemId, groupId);
                        deleteStmt = conn.prepareStatement(deleteSQL);
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting File System relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(deleteStmt != null)
                        {
                            try{deleteStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                        
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToServerInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Server relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToServerDiskInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToControllerInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Controller relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {                        
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    // The connection is checked again here because the earlier steps can run for a
                    // long time; if it closed in between, the run stops before the share, path,
                    // logical volume, volume group and file storage steps, and the lock is still
                    // returned by the finally below.
                    if(conn.isClosed())
                    {
                        log.traceHigh(methodName + "Db Connection closed before populating File System to share relationships.");
                        return;
                    }
                    
                    try
                    {
                        // Share, path, logical volume and volume group rows are added after the
                        // server, disk and controller rows, each in its own try block so one
                        // failure does not stop the rest.
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToShareInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to share relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToPathInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to path relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToLogicalVolumeInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Loical Volume relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToVolumeGroupInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Volume Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    // FILE STORAGE
                    
                    try
                    {
                        // The file storage steps add disk and controller rows by a second route,
                        // with the same server and file system filter as the steps above.
                        String insertSQL = RelationshipPopulatorQueries.getFileStorageFileSystemToDiskInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try
                            {
                                insertStmt.close();
                            }
                            catch (SQLException sqle)
                            {
                            }
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileStorageFileSystemToControllerInsert(serverId, fileSystemId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Controller relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try
                            {
                                insertStmt.close();
                            }
                            catch (SQLException sqle)
                            {
                            }
                        }
                    }
                }
                finally
                {
                    // The lock is returned on every path out of this block, including the early
                    // return after a closed connection.
                    if (lockKey != null)
                    {
                        lockManager.returnLock(lockKey, log);
                    }
                }
                
                return;
            }
            else
            {
                // Populating in a single treenode under application or general grouping
                String lockKey = null;
                
                try
                {
                    // The group id alone is the lock scope here, for example
                    // "7:T_RELATIONSHIP_FILE_SYSTEM".
                    lockKey = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(lockKey, log);
    
                    insertStmt = null;
                    
                    // Delete any existing File System entries of this group id
                    try
                    {
                        // Only this group's rows in the file system relationship table are removed
                        // before they are rebuilt.
                        String deleteSQL = RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName);
                        deleteStmt = conn.prepareStatement(deleteSQL);
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting File System to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(deleteStmt != null)
                        {
                            try{deleteStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        // Both the application and the general group inserts run for the same
                        // group id, so the caller need not say which kind of group it is.
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToApplicationInsert(serverId, fileSystemId, groupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch(SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to Application relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                    
                    try
                    {
                        String insertSQL = RelationshipPopulatorQueries.getFileSystemToGeneralGroupInsert(serverId, fileSystemId, groupId);
                        insertStmt = conn.prepareStatement(insertSQL);
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating File System to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);                    
                    }
                    finally
                    {
                        if(insertStmt != null)
                        {
                            try{insertStmt.close();}
                            catch(SQLException sqle){}
                        }
                    }
                }
                finally
                {
                    if(lockKey != null)
                    {
                        lockManager.returnLock(lockKey, log);
                    }
                }
                
                return;
            } // end else -- populating a file system in a single grouping.
        } // end try
        catch (Exception e)
        {
            log.traceError(methodName, e);
            return;
        }
        finally
        {
            if(deleteStmt != null)
            {
                try{deleteStmt.close();}
                catch(SQLException sqle){}
            }
            if(insertStmt != null)
            {
                try{insertStmt.close();}
                catch(SQLException sqle){}
            }

            // The connection is closed and unbound only when this call opened it; a connection
            // bound by an outer call stays open for that caller.
            if(conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e)
                {
                }
            }
            
            log.exit(null);
        }
    }
    
    /**
     * Passes null as the fourth argument of the four-argument overload of the same name.
     */
    public void populateFileStorageFileSystemRelationships(int subsystemId, int fileSystemId, int groupId) {
    	populateFileStorageFileSystemRelationships(subsystemId, fileSystemId, groupId, null);
    }

	public void populateFileStorageFileSystemRelationships(int subsystemId,
			int fileSystemId, int groupId, DBConnection dbConn) {
		String methodName = "populateFileStorageFileSystemRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{
			subsystemId, fileSystemId, groupId });

		String relTableName = "T_RELATIONSHIP_NAS_FILE_SYSTEM";
		DBConnection conn = null;
		boolean closeDBConn = false;

		if (dbConn != null) {
			conn = dbConn;
		}
		else {
			// Without a caller connection, the connection cached for this thread is reused, so
			// nested calls on one thread share a single connection.
			conn = connTL.get();
		}

		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;

		try {
			// A new connection is opened only when neither the caller nor this thread has one.
			// closeDBConn marks this call as its owner, so only the call that opened the
			// connection closes it and clears it from the thread.
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if(conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}
			// Autocommit is forced only when no connection was passed in. A connection supplied by
			// the caller keeps the caller's transaction mode, so the caller decides when to
			// commit.
			if (dbConn == null) {
				conn.setAutoCommit(true);
			}

			// A groupId of -1 means every relationship of the subsystem or file system is rebuilt.
			// Any other value rebuilds only that group's application and general-group rows.
			if (groupId == -1) {
				String key = null;

				try {
					int topLevelId = subsystemId;
					// A fileSystemId of -1 means the whole subsystem, and subsystemId itself
					// serves as the lock id.
					if (fileSystemId != -1) {
						// When a single file system is named, the lock is keyed on the id returned
						// for the file-system-to-filer insert query rather than on subsystemId, so
						// both whole-subsystem and single-file-system calls can contend for the
						// same key.
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries
								.getFilerFileSystemToFilerInsert(subsystemId,
										fileSystemId));
					}

					// The lock key pairs the top-level id with the table name, so two calls that
					// resolve to the same top-level id and table run their delete and inserts one
					// after the other, while different ids run in parallel. Example: subsystem 7
					// with no file system gives "7:T_RELATIONSHIP_NAS_FILE_SYSTEM".
					key = topLevelId + ":" + relTableName;
					// The lock is taken only after getTopLevelId has run, so that lookup happens
					// outside the lock.
					lockManager.lock(key, log);

					/* Delete rows in relationship table. */
					try {
						// The delete must come first: the inserts that follow rebuild the rows,
						// and running them without it would leave the old rows in the table
						// alongside the new ones.
						deleteStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemRelationshipDelete(
										subsystemId, fileSystemId, groupId)
								);
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						// deleteStmt is still null here if prepareStatement itself threw, so this
						// getSql call would raise a NullPointerException. The outer catch handles
						// it and skips the remaining steps.
						log.traceHigh(methodName + " Error deleting Filer File System relationships -- SQL = " + 
							deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try { deleteStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for storage devices. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToFilerInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to File Storage Device relationships -- SQL = " 
								+ insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for FileSets. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToFileSetInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to File set relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Pools. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToPoolInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to pool relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for NSDs. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToNSDInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to NSD relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Nodes. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToNodeInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to Node relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Filer Shares. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToShareInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to share relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Volumes. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToVolumeInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to volume relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for SnapShots. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToSnapShotInsert(
										subsystemId, fileSystemId)
								);
						insertStmt.executeUpdate();
					} catch(SQLException se) {
						log.traceHigh(methodName + " Error populating File System to snapshot relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
				}
				finally {
					// key is still null if the id lookup or key building threw before lock was
					// called, so returnLock is only called for a lock that was requested.
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} 
			else {
				/* If group id is specified, only the apps/generic group relationships of this File System are populated. */
				String key = null;

				try {
					// The group path locks on the group id, so it does not serialize against the
					// subsystem path, even on the same table.
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
	
					/* Delete rows in relationship table for Applications. */
					try {
						// This delete is keyed only by groupId and the table name, not by
						// subsystem or file system.
						deleteStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getResourceToRelIDDelete(
										groupId, relTableName)
								);
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting File System to Application relationships -- SQL = " + 
							deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try { deleteStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Applications. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFileSystemToApplicationInsert(
										subsystemId, fileSystemId, groupId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to Application relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for General Groups. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFSToGeneralGroupInsert(
										subsystemId, fileSystemId, groupId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File System to General Group relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			// These closes repeat the per-step ones, so a statement may be closed twice. Any
			// SQLException from that is ignored.
			if (deleteStmt != null) {
				try { deleteStmt.close(); } 
				catch(SQLException e) { } 
			}
			if (insertStmt != null) {
				try { insertStmt.close(); } 
				catch(SQLException e) { } 
			}
			// A connection that came from the caller or from this thread is left open. Only a
			// connection opened by this call is closed and removed from the thread, and remove
			// runs only if close does not throw.
			if (conn != null && closeDBConn) {
				try {
					conn.close();
					connTL.remove();
				} catch(SQLException e) { } 
			}

			// exit is logged on every path, including the early return when no connection could be
			// obtained.
			log.exit(null);
		}
	}

	/**
	 * Passing a null connection makes the method use the thread's cached connection, or open a new
	 * one and commit each statement as it runs.
	 */
	public void populateFileStorageFileSetRelationships(int subsystemId,
			int fileSetId, int groupId) {
		populateFileStorageFileSetRelationships(subsystemId, fileSetId, groupId, null);
	}

	public void populateFileStorageFileSetRelationships(int subsystemId,
			int fileSetId, int groupId, DBConnection dbConn) {
		String methodName = "populateFileStorageFileSetRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{
			subsystemId, fileSetId, groupId });

		String relTableName = "T_RELATIONSHIP_FILESET";
		DBConnection conn = null;
		boolean closeDBConn = false;

		if (dbConn != null) {
			conn = dbConn;
		}
		else {
			conn = connTL.get();
		}

		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;

		try {
			if (conn == null) {
				conn = ServiceUtils.getConnection();
				if(conn == null)
				{
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}
			if (dbConn == null) {
				conn.setAutoCommit(true);
			}

			if (groupId == -1) {
				String key = null;

				try {
					int topLevelId = subsystemId;
					// A fileSetId of -1 means the whole subsystem. Otherwise the lock id comes
					// from the file-set-to-subsystem insert query, the same query the first insert
					// below runs.
					if (fileSetId != -1) {
						topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries
								.getFileSetToSubsystemInsert(subsystemId,
										fileSetId));
					}

					// Example: subsystem 7 with no file set gives the key
					// "7:T_RELATIONSHIP_FILESET", so two calls for the same subsystem do not
					// overlap.
					key = topLevelId + ":" + relTableName;
					lockManager.lock(key, log);
	
					/* Delete rows in relationship table. */
					try {
						// The delete runs before the inserts so that re-running the method
						// replaces the rows instead of adding duplicates.
						deleteStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetRelationshipDelete(
										subsystemId, fileSetId, groupId)
								);
						deleteStmt.executeUpdate();
					} catch(SQLException se) {
						log.traceHigh(methodName + " Error deleting Filer File Set relationships -- SQL = " + 
								deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try { deleteStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for file storage devices. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToSubsystemInsert(
										subsystemId, fileSetId)
										);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to subsystem relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for FileSystems. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToFileSystemInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to File System relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Pools. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileStorageFileSetToPoolInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to pool relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
	
					/* Insert rows into relationship table for NSDs. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToNSDInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to NSD relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Nodes. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToNodeInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to node relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Shares. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToShareInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to share relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Volume. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToVolumeInsert(
										subsystemId, fileSetId)
										);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to volumet relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for snapshots. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToSnapShotInsert(
										subsystemId, fileSetId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to snapshot relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			} 
			else {
				String key = null;
				/* If group id is specified, only the apps/generic group relationships of this file set are populated. */

				try {
					// Group calls lock on groupId and the file-set table only, independently of
					// the subsystem-level key.
					key = groupId + ":" + relTableName;
					lockManager.lock(key, log);
	
					/* Delete rows in relationship table for Applications. */
					try {
						deleteStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getResourceToRelIDDelete(
										groupId, relTableName)
								);
						deleteStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting File set to Application relationships -- SQL = " + 
								deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (deleteStmt != null) {
							try { deleteStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for Applications. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFileSetToApplicationInsert(
										subsystemId, fileSetId, groupId)
								);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to Application relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
	
					/* Insert rows into relationship table for General Groups. */
					try {
						insertStmt = conn.prepareStatement(
								RelationshipPopulatorQueries.getFilerFilesetToGeneralGroupInsert(
										subsystemId, fileSetId, groupId)
							);
						insertStmt.executeUpdate();
					} catch (SQLException se) {
						log.traceHigh(methodName + " Error populating File set to General Group relationships -- SQL = " + 
								insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally {
						if (insertStmt != null) {
							try { insertStmt.close(); } 
							catch(SQLException e) { } 
						}
					}
				}
				finally {
					if (key != null) {
						lockManager.returnLock(key, log);
					}
				}
			}
		} catch (Exception e) {
			log.traceError(methodName, e);
		} finally {
			if (deleteStmt != null) {
				try { deleteStmt.close(); } 
				catch(SQLException e) { } 
			}
			if (insertStmt != null) {
				try { insertStmt.close(); } 
				catch(SQLException e) { } 
			}
			if (conn != null && closeDBConn){
				try {
					conn.close();
					connTL.remove();
				} catch(SQLException e) { } 
			}

			log.exit(null);
		}
	}

	/**
	 * This overload passes a null connection, so the four-argument method uses the thread's cached
	 * connection or opens its own.
	 */
	public void populateFileStorageSnapShotRelationships(int subsystemId,
			int snapShotId, int groupId) {
		populateFileStorageSnapShotRelationships(subsystemId, snapShotId, groupId, null);
	}


	/**
	 * This method deletes and then rebuilds the relationships for NAS snapshots.
	 * If groupId is -1, the relationships of the snapshots selected by subsystemId and snapShotId are rebuilt.
	 * Otherwise the NAS snapshot to general group relationships of groupId are rebuilt.
	 *
	 * @param	subsystemId			Integer Id of the subsystem
	 * @param	snapShotId			Integer Id of the snapshot, or -1
	 * @param	groupId				Integer Id of the general group, or -1
	 * @param	dbConn				DBConnection to use in the event the caller has one.  This may be null
	 */
	public void populateFileStorageSnapShotRelationships(int subsystemId, int snapShotId, int groupId, DBConnection dbConn) {

		String methodName = "populateFileStorageSnapShotRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, snapShotId, groupId});
		String relTableName = "T_RELATIONSHIP_NAS_SNAPSHOT";
		boolean closeDBConn = false;
		// A connection passed by the caller takes priority over the one stored for this thread;
		// the thread's connection is used only when dbConn is null.
		DBConnection conn = dbConn != null? dbConn : connTL.get();
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try{
			// Get a new connection if neither the caller nor this thread has one
			if(conn == null){
				conn = ServiceUtils.getConnection();
				if(conn == null){
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				// Storing the new connection lets nested populate calls on this thread reuse it,
				// and closeDBConn marks this call as the owner that must close it and clear the
				// thread slot.
				connTL.set(conn);
				closeDBConn = true;
			}

			// Without a connection from the caller, commit each statement right away
			if(dbConn == null)
				conn.setAutoCommit(true);
			// No group: rebuild the resource relationships
			if(groupId == -1){
				String lockId = null;
				try{
					// Lock on the top level id of the snapshot, or on the subsystem id
					int topmostRelId = subsystemId;
					if(snapShotId != -1){
						// Use the insert statement to find the topmost relationship
						topmostRelId = getTopLevelId(conn, RelationshipPopulatorQueries.getSnapShotToFileSystemInsert(subsystemId, snapShotId));
					}
					// The table name in the key keeps snapshot, pool and quota rebuilds of the
					// same id from blocking each other. For example, id 42 gives
					// "42:T_RELATIONSHIP_NAS_SNAPSHOT".
					lockId = topmostRelId + ":" + relTableName;

					// Taken after getTopLevelId, so the lookup query runs unlocked. If lock()
					// throws, lockId is already set and the finally block still calls returnLock.
					lockManager.lock(lockId, log);

					// Delete all existng relationships
					try{
						// The delete must run before the inserts, or rebuilt rows would sit beside
						// stale ones. A failed delete is only logged, and the inserts still run.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotRelationshipDelete(subsystemId, snapShotId, groupId));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						// If prepareStatement itself throws, deleteStmt is still null here and
						// getSql() raises a NullPointerException. The outer catch then logs it and
						// all the inserts are skipped.
						log.traceHigh(methodName + " Error deleting Filer Snapshot relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to file system relationship
					try{
						// Each insert is prepared, run and closed on its own, so a SQL error in
						// one relationship is logged and the next one still runs.
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotToFileSystemInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						// If the prepare fails, insertStmt may still hold the statement from the
						// step before, closed already, so the SQL logged here can belong to that
						// earlier step.
						log.traceHigh(methodName + " Error populating snapshot to file system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to pool relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageSnapShotToPoolInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating snapshot to pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to NSD relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotToNSDInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating snapshot to NSD relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to Node relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotToNodeInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating snapshot to node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Snapshot to File Set relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getSnapShotToFileSetInsert(subsystemId, snapShotId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating snapshot to file set relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release the lock
					if(lockId != null){
						// returnLock runs in finally so a failed step never leaves the lock held,
						// which would block every later rebuild under the same key.
						lockManager.returnLock(lockId, log);
					}
				}
			} 
			else{
				// Synchronize on the group id
				String lockId = null;
				try{
					// Group rebuilds lock on the group id alone, whatever subsystem or snapshot is
					// given, so all rebuilds of one group run one at a time.
					lockId = groupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					// Cleared so the outer finally does not close a statement left from an earlier
					// step a second time.
					insertStmt = null;
					// Delete all existng relationships
					try{
						// The delete is keyed only by groupId and the table name, so it removes
						// every snapshot relationship of the group, not just the one for
						// snapShotId.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting NAS snapshot to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}
					// Rebuild the filerNAS Snapshot to General Group relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerNASSnapshotToGeneralGroupInsert(subsystemId, snapShotId, groupId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NAS snapshot to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release lock on the groupid
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			}
		}catch(Exception e){
			log.traceError(methodName, e);
		}
		finally{
			// Close the extra statements
			if(deleteStmt != null)
				try{ deleteStmt.close(); }catch (SQLException e) {}
				// The indentation does not follow the blocks: each if guards only the single try
				// after it, so the insert close, the connection close and log.exit always run.
				if(insertStmt != null)
					try{ insertStmt.close(); }catch (SQLException e) {}

					// Close the connection if we are not using the callers
					if(conn != null && closeDBConn){
						try{
							// connTL is cleared only when close() succeeds; if close() throws,
							// this thread keeps the closed connection and later calls without
							// dbConn would reuse it.
							conn.close(); 
							connTL.remove();
						}catch (SQLException e) {}
					}
					log.exit(null);
		}
	}

	/**
	 * This method deletes and then rebuilds the relationships for NAS pools, using the thread's
	 * connection or a new one.
	 *
	 * @param	subsystemId			Integer Id of the subsystem
	 * @param	poolId				Integer Id of the pool, or -1
	 * @param	groupId				Integer Id of the general group, or -1
	 */
	public void populateFileStorageNASPoolRelationships(int subsystemId, int poolId, int groupId) {
		// Passing null makes the method use this thread's connection, or open one, and commit each
		// statement as it runs.
		populateFileStorageNASPoolRelationships(subsystemId, poolId, groupId, null);
	}

	/**
	 * This method deletes and then rebuilds the relationships for NAS pools.
	 * If groupId is -1, the relationships of the pools selected by subsystemId and poolId are rebuilt.
	 * Otherwise the NAS pool to general group relationships of groupId are rebuilt.
	 *
	 * @param	subsystemId			Integer Id of the subsystem
	 * @param	poolId				Integer Id of the pool, or -1
	 * @param	groupId				Integer Id of the general group, or -1
	 * @param	dbConn				DBConnection to use in the event the caller has one.  This may be null
	 */
	public void populateFileStorageNASPoolRelationships(int subsystemId, int poolId, int groupId, DBConnection dbConn) {

		String methodName = "populateFileStorageNASPoolRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, poolId, groupId});
		String relTableName = "T_RELATIONSHIP_NAS_POOL";
		boolean closeDBConn = false;
		// As in the snapshot method, a connection from the caller comes first, then this thread's
		// connection, then a new one.
		DBConnection conn = dbConn != null? dbConn : connTL.get();
		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try{
			// Get a new connection if neither the caller nor this thread has one
			if(conn == null){
				conn = ServiceUtils.getConnection();
				if(conn == null){
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}

			// Without a connection from the caller, commit each statement right away
			if(dbConn == null)
				conn.setAutoCommit(true);
			// No group: rebuild the resource relationships
			if(groupId == -1){
				String lockId = null;
				try{
					// Lock on the top level id of the pool, or on the subsystem id
					int topmostGroupId = subsystemId;
					if(poolId != -1){
						// Use the insert statement to find the topmost relationship
						topmostGroupId = getTopLevelId(conn, RelationshipPopulatorQueries.getFileStoragePoolToSubsystemInsert(subsystemId, poolId));
					}
					lockId = topmostGroupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					// Delete all existng relationships
					try{
						// groupId is always -1 on this path, so the delete query gets -1 for the
						// group.
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolRelationshipDelete(subsystemId, poolId, groupId));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Filer NAS Pool relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to subsystem relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToSubsystemInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to File Set relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToFileSetInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to File Set relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to snapshot relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToSnapShotInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to snapshot relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to File System relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToFileSystemInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to file system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to NSD relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToNSDInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to NSD relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}	

					// Rebuild the filer NAS Pool to Node relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToNodeInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Pool to share relationships
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToShareInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to share relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filerNAS Pool to Volume relationships
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStoragePoolToVolumeInsert(subsystemId, poolId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to volume relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release the lock
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			} 
			else{
				// Synchronize on the group id
				String lockId = null;
				try{
					// Every pool relationship of this group is deleted and rebuilt under the group
					// lock, no matter which pool is given.
					lockId = groupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					insertStmt = null;
					// Delete all existng relationships
					try{
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting NASPool to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}
					// Rebuild the filerNAS Pool to General Group relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerNASPoolToGeneralGroupInsert(subsystemId, poolId, groupId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASPool to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release lock on this group
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			}
		}catch(Exception e){
			log.traceError(methodName, e);
		}
		finally{
			// Close the extra statements
			if(deleteStmt != null)
				try{ deleteStmt.close(); }catch (SQLException e) {}
				if(insertStmt != null)
					try{ insertStmt.close(); }catch (SQLException e) {}

					// Close the connection if we are not using the callers
					if(conn != null && closeDBConn){
						try{
							conn.close(); 
							connTL.remove();
						}catch (SQLException e) {}
					}
					log.exit(null);
		}
	}

	/**
	 * This method deletes and then rebuilds the relationships for NAS quotas, using the thread's
	 * connection or a new one.
	 * If groupId is -1, the relationships of the quotas selected by subsystemId and quotaId are rebuilt.
	 * Otherwise the NAS quota to general group relationships of groupId are rebuilt.
	 *
	 * @param	subsystemId			Integer Id of the subsystem
	 * @param	quotaId				Integer Id of the quota, or -1
	 * @param	groupId				Integer Id of the general group, or -1
	 */
	public void populateFileStorageNASQuotaRelationships(int subsystemId, int quotaId, int groupId) {

		String methodName = "populateFileStorageNASQuotaRelationships()";
		LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[]{subsystemId, quotaId, groupId});
		String relTableName = "T_RELATIONSHIP_NAS_QUOTA";
		boolean closeDBConn = false;
		// This overload takes no connection argument, so it always uses this thread's connection
		// or opens one, and it always turns on auto-commit.
		DBConnection conn = connTL.get();

		DBPreparedStatement deleteStmt = null;
		DBPreparedStatement insertStmt = null;
		try{
			// Get a new connection if this thread has none
			if(conn == null){
				conn = ServiceUtils.getConnection();
				if(conn == null){
					log.traceHigh("Could not get a DB connection.");
					return;
				}
				connTL.set(conn);
				closeDBConn = true;
			}

			// Commit each statement right away
			conn.setAutoCommit(true);
			// No group: rebuild the resource relationships
			if(groupId == -1){
				String lockId = null;
				try{
					// Lock on the top level id of the quota, or on the subsystem id
					int topmostGroupId = subsystemId;
					// Quotas that resolve to the same top-level id share one lock key; with
					// quotaId -1 the subsystem id is the key.
					if(quotaId != -1){
						// Use the insert statement to find the topmost relationship
						topmostGroupId = getTopLevelId(conn, RelationshipPopulatorQueries.getFileStorageQuotaToSubsystemInsert(subsystemId, quotaId));
					}
					lockId = topmostGroupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					// Delete all existng relationships
					try{
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaRelationshipDelete(subsystemId, quotaId, groupId));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting Filer NAS Quota relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Quota to subsystem relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToSubsystemInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to subsystem relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild Filer NAS Quota to File Set relationships
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToFileSetInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to File Set relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filerNAS Quota to File System relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToFileSystemInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to file system relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Quota to NSD relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToNSDInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to NSD relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Quota to Node relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToNodeInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to node relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}

					// Rebuild the filer NAS Quota to pool relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFileStorageQuotaToPoolInsert(subsystemId, quotaId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to pool relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release the lock
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			} 
			else{
				// Synchronize on the group id
				String lockId = null;
				try{
					lockId = groupId + ":" + relTableName;

					lockManager.lock(lockId, log);

					insertStmt = null;
					// Delete all existng relationships
					try{
						deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
						deleteStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error deleting NASQuota to General Group relationships -- SQL = " + deleteStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(deleteStmt != null){
							try{ deleteStmt.close(); }catch (SQLException e) {}
						}
					}
					// Rebuild the filerNAS Quota to General Group relationship
					try{
						insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getFilerNASQuotaToGeneralGroupInsert(subsystemId, quotaId, groupId));
						insertStmt.executeUpdate();
					}catch (SQLException se) {
						log.traceHigh(methodName + " Error populating NASQuota to General Group relationships -- SQL = " + insertStmt.getSql());
						log.traceError(methodName, se);
					}
					finally{
						if(insertStmt != null){
							try{ insertStmt.close(); }catch (SQLException e) {}
						}
					}
				}
				finally{
					// Release lock on this group
					if(lockId != null){
						lockManager.returnLock(lockId, log);
					}
				}
			}
		}catch(Exception e){
			// With auto-commit on, every statement that ran has already been committed, so this
			// rollback cannot undo them. Any exception from rollback is ignored so the original
			// error still gets logged.
			if(conn != null){
				try{conn.rollback();}catch(SQLException sqle){}
			}
			log.traceError(methodName, e);
		}
		finally{
			// Close the extra statements
			if(deleteStmt != null)
				try{ deleteStmt.close(); }catch (SQLException e) {}
				if(insertStmt != null)
					try{ insertStmt.close(); }catch (SQLException e) {}

					// Close the connection if we are not using the callers
					if(conn != null && closeDBConn){
						try{
							conn.close(); 
							connTL.remove();
						}catch (SQLException e) {}
					}
					log.exit(null);
		}
	}

    /**
     * This method populates or deletes the related rows in 
     * Relationship tables.
     * 
     * @param device_id -- TPC device ID of meta-group's top-level 'device'
     * @param meta_group_id -- TPC device ID of 'device' for which relationship rows need to be populated
     * @param general_group_id -- Resource ID of the general group to populate
     */
    public void populateFileStorageNSDRelationships(int device_id, int meta_group_id, int general_group_id)
    {
    	populateFileStorageNSDRelationships(device_id, meta_group_id, general_group_id, null);
    }

    /**
     * This method populates or deletes the related rows in 
     * Relationship tables.
     * 
     * @param device_id -- TPC device ID of meta-group's top-level 'device'
     * @param meta_group_id -- TPC device ID of 'device' for which relationship rows need to be populated
     * @param general_group_id -- Resource ID of the general group to populate
     */
    public void populateFileStorageNSDRelationships(int device_id, int meta_group_id, int general_group_id, DBConnection dbConnIn)
    {
        String methodName = "populateFileStorageNSDRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {device_id, meta_group_id, general_group_id});	

        boolean closeDBConn = false;
        // A caller-supplied connection wins; otherwise a connection already opened earlier on this
        // thread is reused, so nested calls on one thread share one connection instead of each
        // opening its own.
        DBConnection dbConn = dbConnIn != null ? dbConnIn : connTL.get();
        DBPreparedStatement pstmtD = null, pstmtI = null;

        try
        {
            // The connection is opened here only when neither the caller nor this thread has one
            // yet. This call then owns it and must close it and clear the thread slot in the outer
            // finally.
            if (dbConn == null)
            {
                dbConn = ServiceUtils.getConnection();
                if (dbConn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    // With no connection the method returns before any lock is taken, so nothing
                    // is deleted or inserted and there is no lock to release.
                    return;
                }
                // The new connection is published on the thread so that calls made on this thread
                // before it is closed pick it up rather than opening another.
                connTL.set(dbConn);
                // Only the call that opened the connection may close it. Nested callers that found
                // it in the thread slot leave this false.
                closeDBConn = true;
            }
            
            // A connection passed in by the caller keeps the caller's commit mode. When the
            // connection is not the caller's, autocommit makes each delete and insert below commit
            // on its own.
            if (dbConnIn == null) 
                dbConn.setAutoCommit(true);

            String tableName = "T_RELATIONSHIP_NETWORK_SHARED_DISK";
            
            
            // Process top-level call, delete existing and populate relationship rows
            if (general_group_id == -1)
            {
                String lockStr = null;
                try
                {
                    int deviceID = device_id;
                    // A meta_group_id of -1 means the device itself is processed, so device_id is
                    // already the lock key. Otherwise the key ID comes from getTopLevelId run with
                    // the subsystem insert query.
                    if (meta_group_id != -1)
                    {
                        deviceID = getTopLevelId(dbConn, RelationshipPopulatorQueries.
                            getNSDToSubsystemInsert(device_id, meta_group_id));
                    }
    
                    // The lock is per device and per table. For example, device 42 locks
                    // "42:T_RELATIONSHIP_NETWORK_SHARED_DISK", so threads rebuilding other devices
                    // or other tables are not blocked.
                    lockStr = deviceID + ":" + tableName;
                    lockManager.lock(lockStr, log);

                 	// Delete the relationship rows
                     try
                      {	
                        // The old rows are deleted before any insert, so the inserts below rebuild
                        // the set rather than adding duplicates.
                        pstmtD = dbConn.prepareStatement(RelationshipPopulatorQueries.
                            getNSDRelationshipDelete(device_id, meta_group_id, general_group_id));
                        pstmtD.executeUpdate();
                     }
                     catch (SQLException ex)
                     {
                      	  log.traceHigh(methodName + " Error deleting NSD relationships -- SQL = " + pstmtD.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
                      }
              
                      // populate NAS NSD to subsystem relationship rows
                      try
                      {
                          // Each insert has its own try. A failing statement is logged and the
                          // remaining relationship kinds are still populated, so one bad query
                          // leaves only its own kind missing.
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToSubsystemInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to subsystem relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to file set relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToFileSetInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to file set relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to snapshot relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToSnapShotInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to snapshot relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to file system relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToFileSystemInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to file system relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to node relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToNodeInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to node relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to share relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getNSDToShareInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to share relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to pool relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFileStorageNSDToPoolInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to pool relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS NSD to volume relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFileStorageNSDToVolumeInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS NSD to volume relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                   }
                   finally
                   {
                       // The lock is returned only if it was taken. If getTopLevelId throws before
                       // lock(), lockStr is still null and nothing is returned.
                       if (lockStr != null)
                           lockManager.returnLock(lockStr, log);
                   }

                   
            }
            else	// Group call, repopulate the general group's relationship rows
            {
            	String lockStr = null;
            	try
                {
            		int groupID = general_group_id;
            		
            		// In a group call the lock key is the group ID rather than the device ID. For
            		// example, group 7 locks "7:T_RELATIONSHIP_NETWORK_SHARED_DISK".
            		lockStr = groupID + ":" + tableName;
            		lockManager.lock(lockStr, log);
            		// pstmtI is reset here so that the outer finally does not act on a statement
            		// left over from an earlier step.
            		pstmtI = null;
            		
            		try
            		{
            			// Delete the relationship rows for this group and table
            			pstmtD = dbConn.prepareStatement
            					(RelationshipPopulatorQueries.getResourceToRelIDDelete
            							(general_group_id, tableName));
            			pstmtD.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error NAS NSD to General Group relationships -- SQL = " + pstmtD.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
            		}

            		try
            		{
            			// The insert runs after the delete, so the group's rows are replaced
            			// rather than added to.
            			pstmtI = dbConn.prepareStatement (RelationshipPopulatorQueries.getFilerNASNSDToGeneralGroupInsert(device_id, meta_group_id, general_group_id));
            			pstmtI.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error populating NAS NSD to General Group relationships -- SQL = " + pstmtI.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
            		}
            		
            	}
            	finally
            	{
            		if (lockStr != null)
                        lockManager.returnLock(lockStr, log);
            	}
            }
        }
        catch (Exception e)
        {
            log.traceError(methodName, e);
        }
        finally
        {
            // Close the statements and the database connection
          if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
          // The connection is closed and the thread slot cleared only by the call that opened it.
          // A caller-supplied or inherited connection stays open for its owner.
          if (dbConn != null && closeDBConn) 
           {
             // The slot is cleared after close() succeeds. If close() throws, remove() is skipped,
             // because both calls share one try.
             try {dbConn.close(); connTL.remove(); } catch (SQLException think) {}
           }
          // log.exit runs on every path, including the early return when no connection was
          // available.
          log.exit(null);
        }
    }
    
    
    /**
     * This method populates or deletes the related rows in 
     * Relationship tables.
     * 
     * @param device_id -- TPC device ID of meta-group's top-level 'device'
     * @param meta_group_id -- TPC device ID of 'device' for which relationship rows need to be populated
     * @param general_group_id -- Resource ID of the general group to populate
     */
    public void populateFileStorageShareRelationships(int device_id, int meta_group_id, int general_group_id)
    {
    	// The single-connection overload is called with null, so the connection comes from this
    	// thread's slot or is opened here.
    	populateFileStorageShareRelationships(device_id, meta_group_id, general_group_id, null);
    }

    /**
     * This method populates or deletes the related rows in 
     * Relationship tables.
     * 
     * @param device_id -- TPC device ID of meta-group's top-level 'device'
     * @param meta_group_id -- TPC device ID of 'device' for which relationship rows need to be populated
     * @param general_group_id -- Resource ID of the general group to populate
     */
    public void populateFileStorageShareRelationships(int device_id, int meta_group_id, int general_group_id, DBConnection dbConnIn)
    {
        String methodName = "populateFileStorageShareRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {device_id, meta_group_id, general_group_id});	

        boolean closeDBConn = false;
        // The same connection rules apply as for NSD rows: the caller's connection first, then
        // this thread's, and only otherwise a new one.
        DBConnection dbConn = dbConnIn != null ? dbConnIn : connTL.get();
        DBPreparedStatement pstmtD = null, pstmtI = null;

        try
        {
            // This call owns the connection only when it opens it here.
            if (dbConn == null)
            {
                dbConn = ServiceUtils.getConnection();
                if (dbConn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                // The new connection is shared with nested calls on this thread until this call
                // closes it.
                connTL.set(dbConn);
                closeDBConn = true;
            }

            // Autocommit is forced only on a connection that is not the caller's. A caller's
            // connection keeps its own commit mode.
            if (dbConnIn == null) 
                dbConn.setAutoCommit(true); 

            // This table name is part of the lock key, so share rebuilds and NSD rebuilds of the
            // same device take different locks.
            String tableName = "T_RELATIONSHIP_NAS_SHARE";
            
            // Process top-level call, delete existing and populate relationship rows
            if (general_group_id == -1)
            {
                String lockStr = null;
                try
                {
                    int deviceID = device_id;
                    // When meta_group_id is not -1, the lock key ID comes from getTopLevelId run
                    // with the file set insert query.
                    if (meta_group_id != -1)
                    {
                        deviceID = getTopLevelId(dbConn, RelationshipPopulatorQueries.
                          getFilerShareToFileSetInsert(device_id, meta_group_id));
                    }
    
                    // For example, device 42 locks "42:T_RELATIONSHIP_NAS_SHARE".
                    lockStr = deviceID + ":" + tableName;
                    lockManager.lock(lockStr, log);

                 	// Delete the relationship rows
                     try
                      {	
                        // The old share rows are deleted before the inserts below, so a rerun
                        // replaces the rows instead of duplicating them.
                        pstmtD = dbConn.prepareStatement(RelationshipPopulatorQueries.
                          getFilerShareRelationshipDelete(device_id, meta_group_id, general_group_id));
                        pstmtD.executeUpdate();
                     }
                     catch (SQLException ex)
                     {
                      	  log.traceHigh(methodName + " Error deleting Filer Share relationships -- SQL = " + pstmtD.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
                      }
              
                    
                      // populate NAS Share to File set relationship rows
                      try
                      {
                          // Each insert is isolated in its own try, so a failure is logged and the
                          // later relationship kinds still run.
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToFileSetInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to File set relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to File system relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToFileSystemInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to File system relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to node relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToNodeInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to node relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to pool relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToPoolInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to pool relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to volume relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToVolumeInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to volume relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to NSD relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToNSDInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to NSD relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to File storage device relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToFileStorageInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to File storage device relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                      
                      // populate NAS Share to Disk relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToDiskInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to Disk relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }

                      // populate NAS Share to Controller relationship rows
                      try
                      {
                          pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToControllerInsert(device_id, meta_group_id));
                          pstmtI.executeUpdate();
                      }
                      catch (SQLException ex)
                      {
                      	  log.traceHigh(methodName + " Error populating NAS Share to controller relationships -- SQL = " + pstmtI.getSql());
                      	  log.traceError(methodName, ex);
                      }
                      finally
                      {
                          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
                      }
                   }
                   finally
                   {
                       // The lock is returned only if lock() was reached.
                       if (lockStr != null)
                           lockManager.returnLock(lockStr, log);
                   }

                   
            }
            else	// Group call, repopulate the group's relationship rows
            {
            	String lockStr = null;
            	try
                {
            		int groupID = general_group_id;
            		
            		// In a group call the lock key is the group ID. For example, group 7 locks
            		// "7:T_RELATIONSHIP_NAS_SHARE".
            		lockStr = groupID + ":" + tableName;
            		lockManager.lock(lockStr, log);
            		// pstmtI is cleared before the group steps start.
            		pstmtI = null;
            		
            		try
            		{
            			// Delete the relationship rows for this group and table
            			pstmtD = dbConn.prepareStatement
            			(RelationshipPopulatorQueries.getResourceToRelIDDelete
            					(general_group_id, tableName));
            			// One delete by group and table clears the rows. Both the application
            			// insert and the general group insert below then write into this table.
            			pstmtD.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error deleting NAS Share to Application relationships -- SQL = " + pstmtD.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
            		}

            		// populate NAS Share to Application relationship rows
            		try
            		{
            			// The application rows go in before the general group rows. Both inserts
            			// run even if the other one fails.
            			pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToApplicationInsert(device_id, meta_group_id, general_group_id));
            			pstmtI.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error populating NAS Share to Application relationships -- SQL = " + pstmtI.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
            		}

            		// populate NAS Share to General Group relationship rows
            		try
            		{
            			pstmtI = dbConn.prepareStatement(RelationshipPopulatorQueries.getFilerShareToGeneralGroupInsert(device_id, meta_group_id, general_group_id));
            			pstmtI.executeUpdate();
            		}
            		catch (SQLException ex)
            		{
            			log.traceHigh(methodName + " Error populating NAS Share to General Group relationships -- SQL = " + pstmtI.getSql());
            			log.traceError(methodName, ex);
            		}
            		finally
            		{
            			if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
            		}
            		
            	}
            	finally
            	{
            		if (lockStr != null)
                        lockManager.returnLock(lockStr, log);
            	}
            	
            }
        }
        catch (Exception e)
        {
            // Errors are logged and swallowed, so this method never throws.
            log.traceError(methodName, e);
        }
        finally
        {
            // Close the statements and the database connection
          if (pstmtD != null) try { pstmtD.close(); } catch (SQLException think) {}
          if (pstmtI != null) try { pstmtI.close(); } catch (SQLException think) {}
          // Only the owning call closes the connection and clears this thread's slot.
          if (dbConn != null && closeDBConn) 
           {
             try {dbConn.close(); connTL.remove(); } catch (SQLException think) {}
           }
          // The exit trace is written on every path out of the method.
          log.exit(null);
        }
    }
	
    /**
     * With groupId -1 the call rebuilds the rows for the volume's server. With any other groupId
     * it rebuilds only the rows for that group. A logicalVolumeId of -1 keeps the lock key at the
     * server level.
     */
    public void populateLogicalVolumeRelationships(int serverId, int logicalVolumeId, int groupId) {
        String methodName = "populateLogicalVolumeRelationships()";

        LogTraceHelper log = LogTraceHelper.entry(this, methodName,
                new Object[] {serverId, logicalVolumeId, groupId});

        String relTableName = "T_RELATIONSHIP_LOGICAL_VOLUME";
        DBConnection conn = null;
        boolean closeDBConn = false;
        // A non-null value means an outer call on this thread owns the connection, so closeDBConn
        // stays false and this call leaves the connection open.
        conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn != null) {
                    connTL.set(conn);
                    // This call opened the connection, so the outer finally must close it and
                    // clear the thread-local. Otherwise later calls on this thread would pick up a
                    // closed connection.
                    closeDBConn = true;
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    // The outer finally still runs on this return, so the exit trace is written.
                    // Nothing is closed because closeDBConn is still false.
                    return;
                }
            }

            // Each delete and insert commits on its own, so there is no rollback across steps.
            // Other readers can see the table while it is only partly rebuilt, and the lock below
            // is held across the whole sequence to keep writers of the same key apart.
            conn.setAutoCommit(true);

            // -1 stands for "no group" and selects the server-wide rebuild.
            if (groupId == -1) {
            	String key = null;
            	try {
	            	// The lock key is resolved through getTopLevelId before the lock is taken,
	            	// using the same query text as the server insert below. Calls that resolve to
	            	// the same id then share a key. For example, id 42 gives
	            	// "42:T_RELATIONSHIP_LOGICAL_VOLUME".
	            	int topLevelId = serverId;
	            	if(logicalVolumeId != -1) 
	            		topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getLogicalVolumeToServerInsert(serverId, logicalVolumeId));
	            	key = String.valueOf(topLevelId) + ":" + relTableName;
	            	// The lock is taken only after key is set, so if getTopLevelId throws, key
	            	// stays null and the finally below does not return a lock that was never held.
	            	lockManager.lock(key, log);
	                try {
	                    // The delete runs first so that the inserts below rebuild the rows from
	                    // scratch rather than adding duplicates to the old ones.
	                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeRelationshipDelete(serverId, logicalVolumeId,
	                            groupId));
	                    deleteStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error deleting Logical Volume relationships -- SQL = " + deleteStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (deleteStmt != null) {
	                        try {
	                            deleteStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                // Each insert has its own try, so one failing relationship type is logged and
	                // the remaining types are still populated.
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToServerInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to server relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToServerDiskInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to disk relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToControllerInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to controller relationships -- SQL = "
	                            + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToFileSystemInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to File System relationships -- SQL = "
	                            + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToShareInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to share relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToPathInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to path relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLogicalVolumeToVolumeGroupInsert(serverId, logicalVolumeId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to volume Group relationships -- SQL = "
	                            + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	            }
                finally {
                	// key is null only when the failure came before lock() was reached.
                	if(key != null) {
                		lockManager.returnLock(key, log);
                	}
                }
            } else {
            	String key = null;
            	try {
            		// In the group path the key is built from groupId instead of a server id, for
            		// example "7:T_RELATIONSHIP_LOGICAL_VOLUME" for group 7.
            		key = String.valueOf(groupId) + ":" + relTableName;
                	lockManager.lock(key, log);
	            	
	                // Generate the Logical Volume to General Group relationships
	                insertStmt = null;
	
	                try {
	                    // This clears this table's existing rows for the group before the group
	                    // insert below.
	                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
	                    deleteStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error deleting Logical Volume to General Group relationships -- SQL = "
	                            + deleteStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (deleteStmt != null) {
	                        try {
	                            deleteStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getLVToGeneralGroupInsert(serverId, logicalVolumeId, groupId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Logical Volume to General Group relationships -- SQL = "
	                            + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
            	} finally {
            		if(key != null) {
            			lockManager.returnLock(key, log);
            		}
            	}
            }
        } catch (Exception e) {
            // This catches anything not handled per statement, including a failure in
            // getTopLevelId or lock(). The remaining steps of that path are skipped, but the
            // finally blocks still run.
            log.traceError(methodName, e);
        } finally {
            // The per-step finally blocks have already closed these statements on the normal path.
            // This second close covers a statement still open when a non-SQL exception escaped a
            // step.
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException e) {

                }
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException e) {

                }
            }
            // The connection is closed only when this call opened it, so a connection that an
            // outer call on this thread still uses stays open.
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    // Clearing the thread-local after closing keeps the next call on this thread
                    // from reusing the closed connection.
                    connTL.remove();
                } catch (SQLException e) {

                }
            }

            log.exit(null);
        }
    }

    /*
     * Populate the T_RELATIONSHIP_SHARE table for the input Share
     */
    public void populateShareRelationships(int serverId, int shareId, int groupId) {
        String methodName = "populateShareRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] { serverId, shareId, groupId });
        String relTableName = "T_RELATIONSHIP_SHARE";
        DBConnection conn = null;
        boolean closeDBConn = false;
        // A connection already bound to this thread, for example by an outer call, is reused and
        // left open.
        conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try {
            if (conn == null) {
                conn = ServiceUtils.getConnection();
                if (conn != null) {
                    connTL.set(conn);
                    closeDBConn = true;
                } else {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
            }

            // Statements commit one by one. The lock below, not a transaction, keeps concurrent
            // rebuilds of the same key apart.
            conn.setAutoCommit(true);

            if (groupId == -1) {
            	String key = null;
            	try {
            		int topLevelId = serverId;
	            	// With shareId -1 the key stays at serverId. Otherwise it is resolved from the
	            	// share-to-server insert query before locking.
	            	if(shareId != -1) 
	            		topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getShareToServerInsert(serverId, shareId));
	            	key = String.valueOf(topLevelId) + ":" + relTableName;
	            	lockManager.lock(key, log);
	                try {
	                    // The delete comes first so the inserts that follow repopulate from a
	                    // clean state.
	                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareRelationshipDelete(serverId, shareId, groupId));
	                    deleteStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error deleting Share relationships -- SQL = " + deleteStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (deleteStmt != null) {
	                        try {
	                            deleteStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                // Each insert is isolated, so a failing relationship type does not stop the
	                // later ones.
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToServerInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to server relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToServerDiskInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to server relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToControllerInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to controller relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToFileSystemInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to file system relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToPathInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to path relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToLogicalVolumeInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to Logical Volume relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToVolumeGroupInsert(serverId, shareId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to Volume group relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
            	} finally {
            		// key is null only when the failure came before lock() was reached, and then
            		// there is no lock to return.
            		if(key != null)
            			lockManager.returnLock(key, log);
            	}
            } else {
            	String key = null;
            	try {
	            	// For example, group 7 gives the key "7:T_RELATIONSHIP_SHARE".
	            	key = String.valueOf(groupId) + ":" + relTableName;
	            	lockManager.lock(key, log);
	                // Generate the Share to Application relationships
	                insertStmt = null;
	
	                try {
	                    // This deletes this table's rows for the group once. Both the application
	                    // insert and the general-group insert below then add rows for the same
	                    // groupId.
	                    deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
	                    deleteStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error deleting Share to Application relationships -- SQL = " + deleteStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (deleteStmt != null) {
	                        try {
	                            deleteStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToApplicationInsert(serverId, shareId, groupId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to Application relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
	
	                // Generate the Share to General Group relationships
	                try {
	                    insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getShareToGeneralGroupInsert(serverId, shareId, groupId));
	                    insertStmt.executeUpdate();
	                } catch (SQLException se) {
	                    log.traceHigh(methodName + " Error populating Share to General Group relationships -- SQL = " + insertStmt.getSql());
	                    log.traceError(methodName, se);
	                } finally {
	                    if (insertStmt != null) {
	                        try {
	                            insertStmt.close();
	                        } catch (SQLException e) {
	
	                        }
	                    }
	                }
            	} finally {
            		if(key != null)
            			lockManager.returnLock(key, log);
            	}
            }
        } catch (Exception e) {
            // Unhandled failures, such as from getTopLevelId or lock(), end the rebuild here. The
            // call still returns normally.
            log.traceError(methodName, e);
        } finally {
            if (deleteStmt != null) {
                try {
                    deleteStmt.close();
                } catch (SQLException e) {

                }
            }
            if (insertStmt != null) {
                try {
                    insertStmt.close();
                } catch (SQLException e) {

                }
            }
            // The connection is closed and the thread-local cleared only by the call that opened
            // it.
            if (conn != null && closeDBConn) {
                try {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) {

                }
            }

            log.exit(null);
        }
    }

    /**
     * A groupId of -1 means the non-group branch: the path's relationships to its server, disks,
     * controllers, file systems, shares, logical volumes and volume groups are rebuilt. Any other
     * groupId rebuilds only that group's path rows. A pathId of -1 means all paths of serverId.
     * Errors are logged and never thrown to the caller.
     */
    public void populatePathRelationships(int serverId, int pathId, int groupId)
    {
        String methodName = "populatePathRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {serverId, pathId, groupId});
        String relTableName = "T_RELATIONSHIP_PATH";
        
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try
        {
            // Reuse the thread's open connection when there is one. Otherwise open one and publish
            // it, so nested calls on this thread use the same connection.
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    // With no connection, the method returns without taking a lock or touching the
                    // tables. The finally block still runs log.exit.
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            // each statement below can fail or succeed independently, so auto-commit is used.
            conn.setAutoCommit(true);
            
            if (groupId == -1)  
            {
                String key = null;                    
                try
                {
                    int topLevelId = serverId;
                    // The lock is keyed by the owning server, so a single path must first be
                    // resolved to its server. If this lookup throws, key stays null, no lock is
                    // taken, and the finally block does not call returnLock.
                    if (pathId != -1)  // need to get the server for this path
                    {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getPathToServerInsert(serverId,pathId));
                    }
                    
                    // Example: server 17 gives the key "17:T_RELATIONSHIP_PATH". Every call that
                    // resolves to server 17 waits on the same lock.
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);
                    
                    // Delete any old relationships
                    try
                    {                            
                        // Old rows are removed before the inserts below. Otherwise the inserts
                        // would add duplicates next to the stale rows.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathRelationshipDelete(serverId, pathId, groupId)); 
                        deleteStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting Path relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        // Each statement is closed right after use, so the next step can reuse the
                        // variable. The outer finally may close it a second time; that close is
                        // inside a try whose exception is ignored.
                        if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToServerInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to server relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToServerDiskInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to Disk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToControllerInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to controller relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToFileSystemInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to File System relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToShareInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to Share relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToLogicalVolumeInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to Logical Volume relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }      
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToVolumeGroupInsert(serverId, pathId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to Volume group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                } 
                finally
                {
                    if (key != null) { 
                        // The lock is released only if it was taken. Because this runs in a
                        // finally block, it is also released when a step throws something other
                        // than SQLException.
                        lockManager.returnLock(key, log);
                    }
                }
            }
            else
            {
                String key = null;
                try
                {
                    // Group rebuilds lock on the group id instead of the server. Example: group 5
                    // gives "5:T_RELATIONSHIP_PATH".
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);
                    insertStmt = null;
                    
                    try
                    {                            
                        // Removes all of this group's rows in the path table before the group's
                        // paths are inserted again.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName)); 
                        deleteStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting path to General Group relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
                    }
                    
                    
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getPathToGeneralGroupInsert(serverId, pathId, groupId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating path to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                }
                finally
                {
                    if (key != null) { 
                        lockManager.returnLock(key, log);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Everything not caught per statement, including lock failures, is logged here and
            // swallowed.
            log.traceError(methodName, e);
        }
        finally
        {
            if (deleteStmt != null)
                try { deleteStmt.close(); } catch (SQLException sqle1) {}
            
            if (insertStmt != null) 
                try { insertStmt.close(); } catch (SQLException sqle1) {}

            // Close only a connection this call opened. A connection borrowed from an outer call
            // on this thread belongs to that call.
            if (conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) { }
            }
            log.exit(null);
        }        
    }
    

    // deleteResourceFromAllRelationshipTables: given an ID and resource type,
    // first re-populates the relationships of resources related to it, then removes
    // its rows from the T_RELATIONSHIP_% tables and returns the device ids of the affected anchors.
    // DB2's OLD TABLE is used so the delete returns the removed rows.
    public HashSet<Integer> deleteResourceFromAllRelationshipTables(int id, short type, DBConnection conn) throws SQLException
    {
        String methodName = "deleteResourceFromAllRelationshipTables()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {id, type});
        HashSet<Integer> anchors = new HashSet<Integer>();

        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
                
        try
        {
            /* 
             * First, re-populate the relationships of resources related to the targeted resource.
             */
            HashMap<String, String> resToRelatedResourceMap = resToRelatedResourcePopulationMap.get(type);
            if ( resToRelatedResourceMap != null  )  // are there any known resources whose related resource is the nuked resourc?
            {
                try
                {
                    Set<String> resToRelatedQuerySet = resToRelatedResourceMap.keySet();
                    for (String sql : resToRelatedQuerySet)
                    {
                        String populateMethod = resToRelatedResourceMap.get(sql);
                        // The populate method is found by name. It must be public and take (int,
                        // int, int, DBConnection), or getMethod throws. That exception is caught
                        // below and ends the repopulation loop for this type.
                        Method methodToInvoke = getClass().getMethod(populateMethod, int.class, int.class, int.class, DBConnection.class);
    
                        // Each query takes the deleted resource's id as its only parameter. It
                        // returns the ids of resources whose relationships must be rebuilt.
                        selectStmt = conn.prepareStatement(sql);
                        selectStmt.setInt(1, id);
                        resultSet = selectStmt.executeQuery();
    
                        while (resultSet.next())
                        {
                            int resId = resultSet.getInt(1);
                            // The middle argument is the related resource id. The outer -1 values
                            // select the non-group, single-resource form of the populate method.
                            methodToInvoke.invoke(this, -1, resId, -1, conn);
                        }
                        
                        resultSet.close(); resultSet = null; 
                        selectStmt.close(); selectStmt = null;
                    }
                }
                catch (Exception e)
                {
                    log.traceError(methodName, e);
                }
            }
            
            /*
             * Then delete the targeted resource from the relationship tables.
             */
            
            // TODO improve this by making all population methods in this class some kind of inherited type.
            String resTable = resTypeToResourceTable.get(type);
            // The repopulation above runs before this delete. Its queries find related resources
            // through rows this loop removes.
            Iterator<String> relTableIter = relationshipTables.keySet().iterator();
            while (relTableIter.hasNext()) // there are some things that may be related to the targeted resources
            {
                String tabName = relTableIter.next();
                String parentTable = relationshipTables.get(tabName);
                
                // Skips the table whose REL_ID points back at the deleted resource's own table. If
                // resTable or parentTable is null, the table is not skipped.
                if(parentTable!=null && resTable!=null && parentTable.equals(resTable))
                {
                    continue;  // don't delete relationships for resources and relationships across same child-parent table pair.
                    //Example: If switch port is deleted, don't delete relationships to parent table - which is the SWITCH_PORT table.
                }        
                                
                // OLD TABLE returns the rows as they were before the delete, so the affected
                // DEVICE_IDs come back in the same statement. Example: id 42, type 3 deletes rows
                // with REL_ID = 42 AND REL_TYPE = 3 and returns their distinct DEVICE_IDs.
                String deleteSQL = "SELECT DISTINCT DEVICE_ID FROM OLD TABLE (DELETE FROM " + tabName + " WHERE REL_ID = "+id+" AND REL_TYPE = "+type+")";
    
                deleteStmt = conn.prepareStatement(deleteSQL);
                resultSet = deleteStmt.executeQuery();
    
                while (resultSet.next()) {
                    int delRelId = resultSet.getInt(1);
                    // A HashSet keeps an anchor that appears in several tables only once.
                    anchors.add(delRelId);
                }
                resultSet.close(); resultSet = null; 
                deleteStmt.close(); deleteStmt = null;
            }
        }
        catch (SQLException e)
        {
            // Only SQLExceptions from this method are logged with their SQL and rethrown. The
            // caller owns conn, so this method never closes it.
            if(null!=deleteStmt)
            {
                log.traceAlways(methodName+"SQL = "+deleteStmt.getSql());
            }
            log.traceError(methodName, e);
            throw e;
        }
        finally
        {
            if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
            if (resultSet != null) try { resultSet.close(); } catch (SQLException e) {}
            if (selectStmt != null) try { selectStmt.close(); } catch (SQLException e) {}

            log.exit(anchors);
        }
        return anchors;
    }

    /*
     * Queries the DB catalog to return the relationship tables that currently exist,
     * each mapped to the table it references.
     */
    public static HashMap<String, String> getAllRelationshipTables()
    {
        String methodName = "getAllRelationshipTables()";
        LogTraceHelper log = LogTraceHelper.entry(className, methodName, null);
        final HashMap<String,String> relationshipTables = new HashMap<String, String>();
        
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;
        
        try
        {
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return relationshipTables;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            conn.setAutoCommit(true);
            
            // Finds T_RELATIONSHIP% tables in the connection's schema that have a REL_ID column.
            // Each is paired with the table named by the foreign key whose key column is ID.
            selectStmt = conn.prepareStatement("SELECT TABLES.NAME, REFERENCES.REFTABNAME FROM SYSIBM.SYSTABLES TABLES, SYSCAT.COLUMNS COLUMNS, " +
            		"SYSCAT.REFERENCES REFERENCES, SYSCAT.KEYCOLUSE KC  " +
            		"WHERE CREATOR = ? AND TABLES.NAME LIKE 'T_RELATIONSHIP%' " +
            		"AND TYPE = 'T'  " +
            		"AND TABLES.NAME = COLUMNS.TABNAME " +
            		"AND COLUMNS.COLNAME = 'REL_ID'  " +
            		"AND REFERENCES.TABNAME = TABLES.NAME " +
            		"AND REFERENCES.TABSCHEMA = TABLES.CREATOR  " +
            		"AND KC.TABSCHEMA = REFERENCES.TABSCHEMA " +
            		"AND REFERENCES.CONSTNAME = KC.CONSTNAME " +
            		"AND KC.COLNAME = 'ID'");
            // Limits the search to the current schema, so tables of the same name in other schemas
            // are ignored.
            selectStmt.setString(1, conn.getSchema());

            resultSet = selectStmt.executeQuery();
            
            while (resultSet.next()) {
                relationshipTables.put(resultSet.getString(1), resultSet.getString(2));
            }
        }
        catch (Exception e)
        {
            log.traceError(methodName, e);
        }
        finally
        {
            if (resultSet != null) {
                try { resultSet.close(); } catch (SQLException sqle2) {}
            }

            if (selectStmt != null) {
                try { selectStmt.close(); } catch (SQLException sqle2) {}
            }
            
            if (deleteStmt != null)
                try { deleteStmt.close(); } catch (SQLException sqle1) {}

            if (conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) { }
            }
            log.exit(null);
        }
        
        return relationshipTables;
    }
    
    /**
     * Same structure as populatePathRelationships, for switch trunks. A groupId of -1 rebuilds the
     * trunk's switch, port and fabric rows; any other groupId rebuilds that group's trunk rows.
     */
    public void populateTrunkRelationships(int switchId, int trunkId, int portId, int groupId)
    {
        String methodName = "populateTrunkRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, new Object[] {switchId, trunkId, portId, groupId});
        String relTableName = "T_RELATIONSHIP_TRUNK";
        
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;
        
        try
        {
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null)
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            // each statement below can fail or succeed independently, so auto-commit is used.
            conn.setAutoCommit(true);
            
            if (groupId == -1)  
            {
                String key = null;      
                try
                {
                    int topLevelId = switchId;
                    // A single trunk is resolved to its switch, so all trunks of one switch share
                    // the lock "switchId:T_RELATIONSHIP_TRUNK".
                    if (trunkId != -1)  // need to get the switch for this trunk
                    {
                        topLevelId = getTopLevelId(conn, RelationshipPopulatorQueries.getTrunkToSwitchInsert(switchId,trunkId));
                    }
                    
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);
                    
                    // Delete any old relationships
                    try
                    {        
                        // The argument order is (switchId, portId, trunkId), unlike the insert
                        // calls that follow.
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkRelationshipDelete(switchId, portId, trunkId)); 
                        deleteStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting Trunk relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
                    }
                                  
                    // Reset so that the catch block and the outer finally do not act on the
                    // statement closed in the previous step.
                    insertStmt = null;
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkToSwitchInsert(switchId, trunkId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating trunk to switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    insertStmt = null;
                    try
                    {
                        // no port id is passed here
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkToPortInsert(switchId, -1, trunkId)); 
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating trunk to port relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                    
                    insertStmt = null;
                    try
                    {
                        // no port id is passed here
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkToFabricInsert(switchId, -1, trunkId)); 
                        
                        insertStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating trunk to fabric relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                } 
                finally
                {
                    if (key != null) { 
                        lockManager.returnLock(key, log);
                    }
                }
            }
            else
            {
                String key = null;
                try
                {
                    // Group rebuilds lock on the group id. Example: group 5 gives
                    // "5:T_RELATIONSHIP_TRUNK".
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);                    
                    
                    try
                    {                            
                        deleteStmt = conn.prepareStatement(RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName)); 
                        deleteStmt.executeUpdate(); 
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error deleting trunk to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null) try { deleteStmt.close(); } catch (SQLException e) {}
                    }
                      
                    try
                    {
                        insertStmt = conn.prepareStatement(RelationshipPopulatorQueries.getTrunkToGeneralGroupInsert(switchId, trunkId, groupId)); 
                        insertStmt.executeUpdate(); 
                        // The finally block closes the statement again. A second close is inside a
                        // try whose exception is ignored.
                        insertStmt.close();
                    }
                    catch (SQLException se)
                    {
                        log.traceHigh(methodName + " Error populating trunk to General group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null) try { insertStmt.close(); } catch (SQLException e) {}
                    }
                }
                finally
                {
                    if (key != null) { 
                        lockManager.returnLock(key, log);
                    }
                }
            }                    
        }
        catch (Exception e)
        {
            log.traceError(methodName, e);
        }
        finally
        {
            if (deleteStmt != null)
                try { deleteStmt.close(); } catch (SQLException sqle1) {}
                
            if (insertStmt != null) 
                try { insertStmt.close(); } catch (SQLException sqle1) {}

            if (conn != null && closeDBConn)
            {
                try
                {
                    conn.close();
                    connTL.remove();
                } catch (SQLException e) { }
            }
            log.exit(null);
        }        
    }


    /**
     * Rebuilds the blade relationship rows for one blade, or for one group when groupId is not -1.
     * The value -1 means "not given" for every id. Each delete and insert is logged and skipped on
     * SQLException, so later steps still run. With autocommit on, every statement commits on its
     * own.
     */
    public void populateBladeRelationships(int switchId, int bladeId, int groupId)
    {
        String methodName = "populateBladeRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, 
                new Object[]{switchId, bladeId, groupId});

        // We have to explicitly lock the relationship tables
        // for the top-level resources.
        String relTableName = "T_RELATIONSHIP_BLADE";

        // Get a new connection only if needed
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try 
        {
            // Reuses a connection this thread already holds from an outer populate call. Only a
            // connection opened here is closed and cleared at the end, so nested calls do not
            // close their caller's connection.
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null) 
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                // Published on the thread so that any nested populate call on this thread reuses
                // it rather than opening a second connection.
                connTL.set(conn);
                closeDBConn = true;
            }

            //Make sure that the AutoCommit flag is set
            conn.setAutoCommit(true);

            // A groupId of -1 selects the per-resource rebuild. Any other value rebuilds only that
            // group's rows in this table.
            if (groupId == -1)
            {
                String key = null;
                try 
                {
                    // Need to determine which resource to place the in-built lock
                    int topLevelId = switchId;
                    // With no blade given, switchId is used as the lock id directly and no query
                    // is run.
                    if (bladeId != -1)
                    {
                        // Locks on the id the Blade to Switch insert would resolve, not on the
                        // blade itself. That way every caller touching the same top-level resource
                        // competes for the same key.
                        topLevelId = getTopLevelId(conn, 
                                RelationshipPopulatorQueries.getBladeToSwitchInsert(switchId, bladeId));
                    }

                    // The key is "<id>:<table>", so locks for different relationship tables never
                    // block each other. For example, id 42 gives "42:T_RELATIONSHIP_BLADE".
                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Blade relationships
                    // 1. Delete itself
                    try 
                    {
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getSwitchBladeRelationshipDelete(switchId, groupId, bladeId));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        // If prepareStatement threw, deleteStmt can still be null here, or can
                        // still point to an earlier, already closed statement. Each step's finally
                        // closes its own statement, so the outer finally may close the same
                        // statement again.
                        log.traceHigh(methodName + " Error deleting Blade relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Blade to Switch
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getBladeToSwitchInsert(switchId, bladeId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Blade to Switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 3. Blade to Port
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getBladeToPortInsert(switchId, -1, bladeId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Blade to Port relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 4. Blade to Fabric
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getBladeToFabricInsert(switchId, -1, bladeId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Blade to Fabric relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    // key is set only just before lock(), so a failure before locking never
                    // returns a lock that was not taken.
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }
            else
            {
                String key = null;
                try 
                {
                    // The group branch locks on the group id, but in the same key space as
                    // top-level ids. A group and a resource with the same number therefore share
                    // one lock for this table.
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    //Blades to Application relationships
                    // 1. Delete any existing Blades to Applications relationships for this Group
                    try 
                    {
                        // Clears all rows tied to this group in the table before inserting, so
                        // stale members never remain.
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Blade to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Then add the new relationships
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getBladeToGeneralGroupInsert(switchId, bladeId, groupId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Blade to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        }
        catch (Exception e) {
            log.traceError(methodName, e);
        }
        finally 
        {
            if (deleteStmt != null)
            {
                try {
                    deleteStmt.close();
                }
                catch (SQLException e){}
                deleteStmt = null;
            }
            
            if (insertStmt != null)
            {
                try {
                    insertStmt.close();
                }
                catch (SQLException e){}
                insertStmt = null;
            }

            // Only the call that opened the connection closes it. connTL.remove() runs only if
            // close() succeeds, so a failed close leaves the thread holding that connection.
            if (conn != null && closeDBConn)
            {
                try {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e) { }
                conn = null;
            }
            log.exit(null);
        }
    }


    /**
     * Same scheme as populateBladeRelationships, for switch ports and T_RELATIONSHIP_SWITCH_PORT.
     * The per-resource branch deletes the port's rows, then inserts them toward switch, blades,
     * trunks and fabrics, in that order.
     */
    public void populatePortRelationships(int switchId, int portId, int groupId)
    {
        String methodName = "populatePortRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, 
                new Object[]{switchId, portId, groupId});

        // We have to explicitly lock the relationship tables
        // for the top-level resources.
        String relTableName = "T_RELATIONSHIP_SWITCH_PORT";

        // Get a new connection only if needed
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try 
        {
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null) 
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            //Make sure that the AutoCommit flag is set
            conn.setAutoCommit(true);

            if (groupId == -1)
            {
                String key = null;
                try 
                {
                    // Need to determine which resource to place the in-built lock
                    int topLevelId = switchId;
                    if (portId != -1)
                    {
                        // Locks on the id the Port to Switch insert would resolve, so port updates
                        // under one switch are serialized.
                        topLevelId = getTopLevelId(conn, 
                                RelationshipPopulatorQueries.getPortToSwitchInsert(switchId, portId));
                    }

                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Port relationships
                    // 1. Delete itself
                    try 
                    {
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getSwitchPortRelationshipDelete(switchId, groupId, portId));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Port relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Port to Switch
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getPortToSwitchInsert(switchId, portId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to Switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 3. Port to Blades
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getPortToBladeInsert(switchId, portId, -1));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to Blade relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 4. Port to Trunks
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getPortToTrunkInsert(switchId, portId, -1));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to Trunk relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 5. Port to Fabrics
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getPortToFabricInsert(switchId, -1, portId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to Fabric relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }
            else
            {
                String key = null;
                try 
                {
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    //Ports to Application relationships
                    // 1. Delete any existing Port to Applications relationships for this Group
                    try 
                    {
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Port to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Then add the new relationships
                    insertStmt = null;
                    try 
                    {
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getSwitchPortToGeneralGroupInsert(switchId, groupId, portId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating Port to General Group relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }
        }
        catch (Exception e) {
            log.traceError(methodName, e);
        }
        finally 
        {
            if (deleteStmt != null)
            {
                try {
                    deleteStmt.close();
                }
                catch (SQLException e){}
                deleteStmt = null;
            }
            
            if (insertStmt != null)
            {
                try {
                    insertStmt.close();
                }
                catch (SQLException e){}
                insertStmt = null;
            }

            if (conn != null && closeDBConn)
            {
                try {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e) { }
                conn = null;
            }
            log.exit(null);
        }
    }

    /**
     * Same scheme for fabrics and T_RELATIONSHIP_FABRIC. When fabricId is given it is used as the
     * lock id directly. Otherwise the id is resolved from the Fabric to Switch insert.
     */
    public void populateFabricRelationships(int switchId, int fabricId, int groupId)
    {
        String methodName = "populateFabricRelationships()";
        LogTraceHelper log = LogTraceHelper.entry(this, methodName, 
                new Object[]{switchId, fabricId, groupId});


        // We have to explicitly lock the relationships tables
        String relTableName = "T_RELATIONSHIP_FABRIC";

        // Get a new connection only if needed
        boolean closeDBConn = false;
        DBConnection conn = connTL.get();

        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement insertStmt = null;

        try 
        {
            if (conn == null)
            {
                conn = ServiceUtils.getConnection();
                if (conn == null) 
                {
                    log.traceHigh("Could not get a DB connection.");
                    return;
                }
                connTL.set(conn);
                closeDBConn = true;
            }

            //Make sure that the AutoCommit flag is set
            conn.setAutoCommit(true);

            if (groupId == -1)
            {
                String key = null;
                try 
                {
                    // Need to determine which resource to place the in-built lock
                    int topLevelId;
                    // A known fabric is its own top-level lock target, so no query is needed.
                    if (fabricId != -1)
                    {
                        topLevelId = fabricId;
                    }
                    else
                    {
                        topLevelId = topLevelId = getTopLevelId(conn, 
                                RelationshipPopulatorQueries.getFabricToSwitchInsert(fabricId, switchId));
                    }

                    key = String.valueOf(topLevelId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    // Fabric relationships
                    if (fabricId != -1)
                    {
                        // 1. Fabric to itself
                        // 1a. Delete itself first
                        try 
                        {
                            deleteStmt = conn.prepareStatement(
                                    RelationshipPopulatorQueries.getFabricToItselfDelete(fabricId));
                            deleteStmt.executeUpdate();
                        }
                        catch (SQLException se) 
                        {
                            log.traceHigh(methodName + " Error deleting Fabric to itself relationships -- SQL = " + deleteStmt.getSql());
                            log.traceError(methodName, se);
                        }
                        finally
                        {
                            if (deleteStmt != null)
                            {
                                try {
                                    deleteStmt.close();
                                }
                                catch (SQLException e){}
                            }
                        }
                    }

                    // 2. Delete relationships from the switch
                    try 
                    {
                        // Runs in both cases, with fabricId possibly -1, so the switch's fabric
                        // rows are always cleared before the insert below.
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getFabricRelationshipDelete(fabricId, switchId, groupId));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Fabric relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    if (fabricId != -1)
                    {
                        // Populate the relationships
                        // 1. Fabric to itself
                        try 
                        {
                            insertStmt = conn.prepareStatement(
                                    RelationshipPopulatorQueries.getFabricInsert(fabricId));
                            insertStmt.executeUpdate();
                        }
                        catch (SQLException se) 
                        {
                            log.traceHigh(methodName + " Error populating fabric to itself relationships -- SQL = " + insertStmt.getSql());
                            log.traceError(methodName, se);
                        }
                        finally
                        {
                            if (insertStmt != null)
                            {
                                try {
                                    insertStmt.close();
                                }
                                catch (SQLException e){}
                            }
                        }
                    }

                    // 2. Fabric to switch
                    try 
                    {
                        // Also runs when fabricId is -1, passing -1 through to the query.
                        insertStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getFabricToSwitchInsert(fabricId, switchId));
                        insertStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error populating fabric to switch relationships -- SQL = " + insertStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (insertStmt != null)
                        {
                            try {
                                insertStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }

            }
            else
            {
                String key = null;
                try 
                {
                    // Group work locks per group, separately from the per-fabric keys.
                    key = String.valueOf(groupId) + ":" + relTableName;
                    lockManager.lock(key, log);

                    //Fabrics to Application relationships
                    // 1. Delete any existing Fabrics to Applications relationships for this Group
                    try 
                    {
                        deleteStmt = conn.prepareStatement(
                                RelationshipPopulatorQueries.getResourceToRelIDDelete(groupId, relTableName));
                        deleteStmt.executeUpdate();
                    }
                    catch (SQLException se) 
                    {
                        log.traceHigh(methodName + " Error deleting Fabric to Application relationships -- SQL = " + deleteStmt.getSql());
                        log.traceError(methodName, se);
                    }
                    finally
                    {
                        if (deleteStmt != null)
                        {
                            try {
                                deleteStmt.close();
                            }
                            catch (SQLException e){}
                        }
                    }

                    // 2. Then add the new relationships
                    if (groupId != -1 || fabricId != -1)
                    {
                        try 
                        {
                            insertStmt = conn.prepareStatement(
                                    RelationshipPopulatorQueries.getFabricToGeneralGroupInsert(fabricId, groupId));
                            insertStmt.executeUpdate();
                        }
                        catch (SQLException se) 
                        {
                            log.traceHigh(methodName + " Error populating Fabric to General Group relationships -- SQL = " + insertStmt.getSql());
                            log.traceError(methodName, se);
                        }
                        finally
                        {
                            if (insertStmt != null)
                            {
                                try {
                                    insertStmt.close();
                                }
                                catch (SQLException e){}
                            }
                        }
                    }
                }
                finally
                {
                    if (key != null)
                    {
                        lockManager.returnLock(key, log);
                    }
                }
            }

        } 
        catch (Exception e) {
            log.traceError(methodName, e);
        }
        finally 
        {
            if (deleteStmt != null)
            {
                try {
                    deleteStmt.close();
                }
                catch (SQLException e){}
                deleteStmt = null;
            }
            
            if (insertStmt != null)
            {
                try {
                    insertStmt.close();
                }
                catch (SQLException e){}
                insertStmt = null;
            }

            if (conn != null && closeDBConn)
            {
                try {
                    conn.close();
                    connTL.remove();
                }
                catch (SQLException e) { }
                conn = null;
            }
            log.exit(null);
        }
    }


    /**
     * For a given resource, obtain the groups of type 179 that hold that 
     * resource
     * @param resId The resource ID
     */
    public static HashSet<Integer> getGroupsforResource(DBConnection conn, int resId)
    {
        final String methodName = "getGroupsforResource";
        DBPreparedStatement selectStmt = null;
        DBResultSet resultSet = null;

        // A set, so a group is reported once even if it holds the resource through several rows.
        HashSet<Integer> anchors = new HashSet<Integer>();

        LogTraceHelper log = LogTraceHelper.entry(className, "getGroupsforResource", 
                new Object[]{conn, resId});

        try 
        {
            // resId is an int, so adding it straight into the SQL text can only yield digits and a
            // sign.
            String grpSQL = "SELECT DISTINCT GR.GROUP_ID FROM T_GROUP2RES GR, T_GROUP TG WHERE TG.GROUP_ID=GR.GROUP_ID AND TG.GROUP_TYPE = 179 AND RESOURCE_ID="
                + resId;

            selectStmt = conn.prepareStatement(grpSQL);

            resultSet = selectStmt.executeQuery();
            while (resultSet.next()) 
            {
                int ancId = resultSet.getInt(1);
                anchors.add(ancId);
            }
        }
        catch (Exception e) {
            log.traceError("getGroupsforResource", e);
        }
        finally 
        {
            // The result set is closed before its statement.
            if (resultSet != null) 
            {
                try {resultSet.close();}
                catch (SQLException e) {}
            }
            if (selectStmt != null) 
            {
                try {selectStmt.close();}
                catch (SQLException e) {}
            }
        }
        // Errors are logged and swallowed, so callers cannot tell a failure from "no groups".
        return anchors;
    }


    /**
     * For a given resource, obtain the groups of type 179 that hold that 
     * resource, using a new connection
     * @param resId The resource ID
     */
    public static HashSet<Integer> getGroupsforResource(int resId)
    {
        final String methodName = "getGroupsforResource";
        LogTraceHelper log = LogTraceHelper.entry(className, "getGroupsforResource", 
                new Object[]{resId});
        
        DBConnection connection = null;
        HashSet<Integer> anchors = new HashSet<Integer>();

        try
            {
                connection = ServiceUtils.getConnection();
                // If getConnection returns null, the inner call throws NullPointerException inside
                // its own try, logs it and returns an empty set.
                anchors = getGroupsforResource(connection, resId);
            }
        catch (Exception e) {
            log.traceError(methodName, e);
        }
        finally {
            if (connection != null)
            {
                try {
                    connection.close();
                    connection = null;
                }
                catch (Throwable e) {
                    log.traceError("Connection close failed", e);
                }
            }
            
        }
        return anchors;
    }

    /**
     * Runs the SELECT half of an insert statement to find the id that the caller locks on. Returns
     * -1 when nothing is found or the query fails, so the caller then locks on the key
     * "-1:<table>".
     */
    private int getTopLevelId(DBConnection conn, String insertSQL)
    {
        String methodName = "getTopLevelId";
        LogTraceHelper log = LogTraceHelper.entry(className, methodName, 
                new Object[]{insertSQL});

        // Keeps only the SELECT part of an INSERT ... SELECT statement, from the first occurrence
        // of "select" in any case, so the rows that insert would write can be read without writing
        // them. If the text holds no "select", indexOf returns -1 and substring throws before the
        // try block, so the caller's catch handles it.
        String selectSQL = insertSQL.substring(insertSQL.toLowerCase().indexOf("select"));
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int topLevelId = -1;
        try 
        {
            ps = conn.prepareStatement(selectSQL);
            rs = ps.executeQuery();
            if (rs.next())
            {
                // We are interested only in the actual ID to lock. This is the 
                // 2nd column in the resultset
                topLevelId = rs.getInt(2);
            }
        }
        catch (Exception e) {
            // If prepareStatement itself threw, ps is still null here and this line throws
            // NullPointerException out of the catch block.
            log.traceAlways("SQL being run = " + ps.getSql());
            log.traceError(methodName, e);
        }
        finally {
            if (rs != null)
            {
                try {
                    rs.close();
                }
                catch (Exception e){}
            }

            if (ps != null)
            {
                try {
                    ps.close();
                }
                catch (Exception e){}
            }
        }

        return topLevelId;
    }

}
