package com.ibm.tpc.infrastructure.history.snapshot;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Snapshot helper methods: they build the where-clause and sub-query lookup tables, create
 * snapshot metadata records, and return the delta detection statements for a given table and
 * system type.
 */
public class SnapshotUtil
{
    private static ILogger traceLogger;
    private static final String CLASSNAME;

    /** whether trace output is enabled */
    private static boolean TRACE;

    /**
     * These three tables map table name + system tag to modified, added and removed detection SQL
     * respectively.
     */
    private static Hashtable<String, String> snapshotDeltaDetectionSqlHtab;
    private static Hashtable<String, String> snapshotAddedEntitiesDetectionSqlHtab;
    private static Hashtable<String, String> snapshotDeletedEntitiesDetectSqlHtab;

    /** snapshot where clause contains key or ID of the node table */
    private static Hashtable<String, String> pmSnapshotWhereClauseCondition;

    /** 
     * subSystem related query needs join with SUBSYSTEM table 
     **/
    private static void genPmSnapshotWhereClauseCondition4(Hashtable<String, String> pmSnapshotWhereClauseCondition)
    {
        // PM from subsystem
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        // NODE_TABLE filters on SS.SYSTEM_ID, unlike the other subsystem entries, which filter on
        // SS.SUBSYSTEM_ID. The value bound must be a system id.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE + "_PM_SUBSYSTEM_", " AND SS.SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");        
        // The volume-group table filters on SS.SSID rather than SUBSYSTEM_ID, so the bound value
        // differs from its neighbours.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SS_VOLUME_GROUP_TABLE + "_PM_SUBSYSTEM_", " AND SS.SSID = ?");
        // PM from switch
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_TABLE + "_PM_SWITCH_", " AND SS.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH2PORT_TABLE + "_PM_SWITCH_", " AND SS.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SWITCH_TABLE + "_PM_SWITCH_", " AND SS.SWITCH_WWN = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SWITCH_BLADE_TABLE + "_PM_SWITCH_", " AND SS.SWITCH_WWN = ?");
        // PM from SOnas
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.WCACHE_CLIENT_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE + "_PM_SONAS_", " AND SS.SUBSYSTEM_ID = ?");
            
        // PM tables for IFS
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NODE_TABLE + "_PM_IFS_", " AND SS.SYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_SUBSYSTEM_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.CIMKEY_SUBSYSTEM_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_POOL_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_EXTENT_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DISK_GROUP_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.REDUNDANCY_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PORT2REDUNDANCY_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.STORAGE_VOLUME_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.MASKING_INFO_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.DEVICE_PERSONALITY_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.SONAS_NSD_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.NAS_FILESET_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.EXPORT_PROTOCOL_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PROTOCOL_OPTIONS_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");              
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");        
        // Hashtable.put replaces an existing key, so a later duplicate entry silently wins over an
        // earlier one.
        pmSnapshotWhereClauseCondition.put(SnapshotBase.VDISK_COPY_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");        
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.PHYSICAL_VOLUME_TABLE + "_PM_SUBSYSTEM_", " AND SS.SUBSYSTEM_ID = ?");
        pmSnapshotWhereClauseCondition.put(SnapshotBase.TIERING_INFO_TABLE + "_PM_IFS_", " AND SS.SUBSYSTEM_ID = ?");
    }

    /**
     * Register the tables whose PM snapshot query needs a sub-query, both in the map and in the list.
     */
    private static void genHash4TabNeedSubQuery(Hashtable<String, String> tabNeedSubQueryMap, ArrayList<String> tabNeedSubQueryList)
    {
        // The value "-1" is only a marker; callers use this map to test membership. Keys follow
        // the pattern table + optional disk qualifier + "_PM_<TYPE>_".
        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_VOLUME_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLUME2EXTENT_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.IO_GROUP_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLMAP_TABLE +"_PM_SUBSYSTEM_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.PORT_TABLE +"_PM_SWITCH_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_SWITCH_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.BLADE2PORT_TABLE +"_PM_SWITCH_","-1");
        // LOGICAL_DISK_TABLE is registered twice, with the "_LGDISK" and "_PLGDISK" qualifiers, so
        // two distinct keys exist for the same table. getDeltaDetectionStmt later strips these
        // qualifiers from the SQL for types 6 and 7.
        tabNeedSubQueryMap.put(SnapshotBase.LOGICAL_DISK_TABLE +"_LGDISK"+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.LOGICAL_DISK_TABLE+"_PLGDISK"+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.HOST_TABLE+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.FILESYSTEM_TABLE+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLGROUP_TABLE+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.EXPORT_TABLE+"_PM_SONAS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.NASFS_SNAPSHOTS_TABLE+"_PM_SONAS_","-1");

        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.CIMKEY_VOLUME_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLUME2EXTENT_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.IO_GROUP_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.LOGICAL_DISK_TABLE +"_LGDISK"+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.LOGICAL_DISK_TABLE+"_PLGDISK"+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.HOST_TABLE+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.FILESYSTEM_TABLE+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLGROUP_TABLE+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.EXPORT_TABLE+"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE +"_PM_IFS_","-1");
        tabNeedSubQueryMap.put(SnapshotBase.VOLMAP_TABLE +"_PM_IFS_","-1");
        
        // The list keeps insertion order for callers that walk the tables in sequence, while the
        // map gives keyed lookup. Entries here are kept separately from the map above.
        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_VOLUME_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.VOLUME2EXTENT_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.IO_GROUP_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.VOLMAP_TABLE +"_PM_SUBSYSTEM_");
        tabNeedSubQueryList.add(SnapshotBase.PORT_TABLE +"_PM_SWITCH_");
        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_SWITCH_");
        tabNeedSubQueryList.add(SnapshotBase.BLADE2PORT_TABLE +"_PM_SWITCH_");
        tabNeedSubQueryList.add(SnapshotBase.LOGICAL_DISK_TABLE +"_LGDISK"+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.LOGICAL_DISK_TABLE+"_PLGDISK"+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.HOST_TABLE+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.FILESYSTEM_TABLE+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.VOLGROUP_TABLE+"_PM_SONAS_");
        tabNeedSubQueryList.add(SnapshotBase.EXPORT_TABLE+"_PM_SONAS_");

        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_PORT_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.CIMKEY_VOLUME_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.VOLUME2EXTENT_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.IO_GROUP_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.LOGICAL_DISK_TABLE +"_LGDISK"+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.LOGICAL_DISK_TABLE+"_PLGDISK"+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.HOST_TABLE+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.FILESYSTEM_TABLE+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.VOLGROUP_TABLE+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.EXPORT_TABLE+"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.PHYSICALVOLUME2EXTENT_TABLE +"_PM_IFS_");
        tabNeedSubQueryList.add(SnapshotBase.VOLMAP_TABLE +"_PM_IFS_");

    }

    /**
     * Builds a metadata row for one snapshot and inserts it through sqlConn before returning it.
     * Any SQLException from insert propagates to the caller, and the exit trace is then not
     * written.
     */
    public static SnapshotMetadata createSnapshotMetadata(DBConnection sqlConn,
            int snapshotId, Timestamp currTs, int systemId, short systemType,
            boolean consistent, short snapshotType, String desc)
    throws SQLException
    {
        String methodName = " createSnapshotMetadata( "+snapshotId+", "+currTs+", "+systemId+", "+systemType+", "+consistent+", "+snapshotType+" )";
        SnapshotMetadata snapMd= new SnapshotMetadata();
        // The method name string is built before the TRACE check, so it is formed even when
        // tracing is off.
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
        snapMd.setSnapshotId(snapshotId);
        snapMd.setSnapshotTime( currTs );
        snapMd.setSystemId( systemId );
        snapMd.setSystemType( systemType );
        // The flag is stored as a short, 1 for consistent and 0 otherwise.
        snapMd.setSnapshotConsistent(consistent ? (short)1 : (short)0);
        snapMd.setSnapshotType(snapshotType);
        snapMd.setDescription(desc);

        if (TRACE)
        {
            // No snapshot end time is set here, so the inserted row carries none.
            traceLogger.text(IRecordType.TYPE_INFO,CLASSNAME, methodName, "attempting to execute update query with SnapshotEndTime = <null>");
        }
        snapMd.insert(sqlConn);
        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }       
        return snapMd;
    }

    /**
     * Returns the detection SQL for one table. deltaType 1 means modified, 2 added and 3 removed;
     * any other value returns null. The system-type tag is used both to find the statement and to
     * be stripped out of it.
     */
    public static String getDeltaDetectionStmt(int deltaType, short systemType, String tableName)
    {
        String methodName = " getDeltaDetectionStmt("+deltaType+", "+systemType+", " + tableName+")";
        String dbStmtStr = null;
        if (TRACE)
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, CLASSNAME, methodName);
        }
        String tag = getTagForType(systemType);
        
        switch (deltaType)
        {
        case 1: // modified
            // The lookup key is the table name with the system-type tag appended, so the same
            // table can map to a different statement per system type. A missing key or an unknown
            // deltaType yields null, and callers must handle that.
            dbStmtStr = (String)snapshotDeltaDetectionSqlHtab.get(tableName+tag);
            // Tag stripping and the suffix clean-up below run only when the tag is non-empty. With
            // an empty tag the stored statement is returned exactly as held.
            if (dbStmtStr != null && tag.length()>0)
            {
                // replaceAll treats the tag as a regular expression, not literal text. Any regex
                // metacharacter added to a tag would change what gets stripped.
                dbStmtStr = dbStmtStr.replaceAll(tag, "");
                // Patch for Sonas and IFS (system types 6 and 7)
                if(systemType == 6 || systemType == 7)
                {
                	// For system types 6 and 7 the stored statements may still carry the "_LGDISK"
                	// or "_PLGDISK" qualifier used to tell the two logical-disk variants apart in
                	// the sub-query keys. It is removed here so the SQL names the real table.
                	// Removing "_LGDISK" first does not touch "_PLGDISK", because there the text
                	// after "_P" has no leading underscore.
                	if(dbStmtStr.indexOf("_LGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_LGDISK", "");
                	}
                	if(dbStmtStr.indexOf("_PLGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_PLGDISK", "");
                	}
                }
            }            
            break;
        case 2: // added
            dbStmtStr = (String)snapshotAddedEntitiesDetectionSqlHtab.get(tableName+tag);
            if (dbStmtStr != null && tag.length()>0)
            {
                // Same stripping as the modified case. Keep the three branches in step when one of
                // them changes.
                dbStmtStr = dbStmtStr.replaceAll(tag, "");
            // Patch for Sonas and IFS (system types 6 and 7)
                if(systemType == 6 || systemType == 7)
                {
                	if(dbStmtStr.indexOf("_LGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_LGDISK", "");
                	}
                	if(dbStmtStr.indexOf("_PLGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_PLGDISK", "");
                	}
                }              
            }            
            break;
        case 3: // removed
            dbStmtStr = (String)snapshotDeletedEntitiesDetectSqlHtab.get(tableName+tag);
            if (dbStmtStr != null && tag.length()>0)
            {
                // Same stripping as the modified case, applied to the removed-entity statement.
                dbStmtStr = dbStmtStr.replaceAll(tag, "");
            // Patch for Sonas and IFS (system types 6 and 7)
                if(systemType == 6 || systemType == 7)
                {
                	if(dbStmtStr.indexOf("_LGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_LGDISK", "");
                	}
                	if(dbStmtStr.indexOf("_PLGDISK") != -1)
                	{
                		dbStmtStr = dbStmtStr.replaceAll("_PLGDISK", "");
                	}
                }              
            }           
            break;
        default:
            dbStmtStr = null;
            break;
        }
        if (TRACE)
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, CLASSNAME, methodName);
        }
        return dbStmtStr;
    }
}
