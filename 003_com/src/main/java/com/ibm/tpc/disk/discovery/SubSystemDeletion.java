/*
 * Deletes a storage subsystem and the rows that depend on it from the repository database. All
 * public overloads lead to the private deleteStorageSubsystem, which passes a migration flag and a
 * flag for keeping or deleting the subsystem row. Each attempt resolves the subsystem from its
 * external key, then deletes dependent rows table by table, in an order that keeps the later
 * subqueries and id lookups working: link and statistic rows first, then ports, extents, pools,
 * volumes, schedules and alerts, and last the attributes, device personality and subsystem row.
 * Attempts run in a loop governed by cRetryParms, so a deadlock can lead to a new attempt on a
 * fresh connection. Some helpers share the cStmt and cRS fields, which are closed after each
 * attempt, while others such as getAttributeIDs and deleteOptimizationJobs open and close their
 * own connections. After the loop, a device-deleted event is published through a local or remote
 * event service.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.discovery.RemoveMissingUtils;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.AutodiscoveredDevices;
import com.ibm.tpc.infrastructure.database.objects.RegisteredNapi;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TAlertDefinitionTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertEmailTable;
import com.ibm.tpc.infrastructure.database.tables.TAlertLogTable;
import com.ibm.tpc.infrastructure.database.tables.TPmmBspBlockManifestTable;
import com.ibm.tpc.infrastructure.database.tables.TPmmBspCapabilitiesTable;
import com.ibm.tpc.infrastructure.database.tables.TResAttributeTable;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResClientSettingDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResElementProbeStatusTable;
import com.ibm.tpc.infrastructure.database.tables.TResExportProtocolTable;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResNamesSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResNapi2deviceTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasFilesetTable;
import com.ibm.tpc.infrastructure.database.tables.TResNasfsSnapshotsTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2redundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResProtocolOptionsTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;
import com.ibm.tpc.infrastructure.database.tables.TResSonasNsdTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResTieringInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopy2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResWcacheClientTable;
import com.ibm.tpc.infrastructure.database.tables.TRunJobsTable;
import com.ibm.tpc.infrastructure.database.tables.TRunsTable;
import com.ibm.tpc.infrastructure.database.tables.TScheduleTable;
import com.ibm.tpc.monitor.DataSource;
import com.ibm.tpc.monitor.NAPIEventProcessor;
import com.ibm.tpc.monitor.eventcorrelator.data.DeviceDeletedEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.ibm.tpc.rollup.RUProcessingInfoComputer;
import com.ibm.tpc.rollup.RUProcessingInfoSS;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility Class to delete Storage Subsystem from the Repository
 */
public class SubSystemDeletion
{
    // Retry parameters in case of a deadlock
    private RetryDeleteParameters cRetryParms = new RetryDeleteParameters();
    
    /**
     * Run by getCimkeySubsystem through runStatement, which binds the subsystem id as a string to
     * the only placeholder. The capability ids it returns are read before the CIMKEY_SUBSYSTEM
     * rows themselves are deleted later in the same attempt.
     */
    static final String SELECT_CIMKEY_SUBSYSTEM =
        "Select CAPABILITY_DATA_ID from T_RES_CIMKEY_SUBSYSTEM where SUBSYSTEM_ID = ?";

    /**
     * Parenthesized subqueries like this one are appended after IN by the delete constants below,
     * so each composed statement keeps exactly one placeholder, which is bound to the subsystem
     * id.
     */
    static final String SELECT_SS_DISKS =
        "(select PHYSICAL_VOLUME_ID from T_RES_PHYSICAL_VOLUME  where SUBSYSTEM_ID = ?)";
    
    static final String SELECT_SVC_DISKS =
        "(select STORAGE_EXTENT_ID from T_RES_STORAGE_EXTENT  where SUBSYSTEM_ID = ?)";

    /**
     * Disk statistics are keyed on DISK_ID. This variant and its history twin match the physical
     * volume ids of the subsystem; the _SVC variants match its storage extent ids.
     */
    static final String DELETE_T_STAT_DISK_SS =
        "delete from T_STAT_DISK where DISK_ID in " + SELECT_SS_DISKS;
    
    /**
     * The resource fragments below start with " from" and end with a closing parenthesis. They
     * complete a subquery that the caller opens: either a DELETE_IFS_*_ATTR prefix, or the
     * "(select a.attribute_id " and "(select a.resource_id " prefixes in deleteStorageSubsystem.
     * The resource_type literal in each join restricts the attribute rows to one kind of resource.
     */
    static final String SELECT_NSD_RESOURCES =
        " from t_res_sonas_nsd s, t_res_attribute a "
        + "where s.logical_disk_id = a.resource_id "
        + "and a.resource_type = 11 and s.subsystem_id = ?)";        

    static final String SELECT_CLUSTER_RESOURCES =
        " from t_res_device_personality d, t_res_attribute a "
        + "where d.computer_id = a.resource_id "
        + "and a.resource_type = 205 and d.subsystem_id = ?)";

    static final String SELECT_NODE_RESOURCES =
        " from t_res_redundancy r, t_res_attribute a "
        + "where r.redundancy_id = a.resource_id "
        + "and a.resource_type = 206 and r.subsystem_id = ?)";
    
    /**
     * Exports and file systems are linked to the subsystem through the device personality row that
     * shares their computer_id, so p.subsystem_id carries the filter.
     */
    static final String SELECT_EXPORT_RESOURCES =
        " from t_res_export r, t_res_device_personality p, t_res_attribute a "
        + "where r.export_id = a.resource_id and a.resource_type = "
        + "12 and r.computer_id = p.computer_id and p.subsystem_id = ?)";
    
    static final String SELECT_FILESYSTEM_RESOURCES =
        " from t_res_filesystem f, t_res_device_personality p, t_res_attribute a "
        + "where f.filesystem_id = a.resource_id and a.resource_type = "
        + "3 and f.computer_id = p.computer_id and p.subsystem_id = ?)";
    
    static final String SELECT_FILESET_RESOURCES =
        " from t_res_nas_fileset s, t_res_attribute a "
        + "where s.nas_fileset_id = a.resource_id and a.resource_type = "
        + "207 and s.subsystem_id = ?)";

    /**
     * The delivery unit fragments close a subquery opened by the DELETE_*_DELIVERY_UNIT prefixes,
     * and those prefixes pick the column compared with t_smac_delivery_unit.resource_id.
     */
    static final String SELECT_FILE_DELIVERY_UNIT_RESOURCES =
        " from t_res_nas_fileset fs, t_smac_delivery_unit du"
        + " where fs.nas_fileset_id = du.resource_id and du.resource_type = 207"
        + " and fs.subsystem_id = ?  )";
    static final String SELECT_BLOCK_DELIVERY_UNIT_RESOURCES =
        " from t_res_storage_volume sv, t_smac_delivery_unit du"
        + " where sv.svid = du.resource_id and du.resource_type = 194"
        + " and sv.subsystem_id = ? )";
    static final String SELECT_OBJECT_DELIVERY_UNIT_RESOURCES =
        " from t_res_nas_fileset fs, t_smac_object_du du"
        + " where fs.nas_fileset_id = du.nas_fileset_id and fs.subsystem_id = ? )";
    
    /**
     * Each of these deletes removes the T_RES_ATTRIBUTE rows whose resource_id is returned by the
     * matching fragment. The fragment supplies the one placeholder, which is bound through the
     * mWhereSS filter in deleteStorageSubsystem.
     */
    static final String DELETE_IFS_NSD_ATTR = 
        "delete from t_res_attribute where resource_id in (select a.resource_id " 
        + SELECT_NSD_RESOURCES; 

    static final String DELETE_IFS_CLUSTER_ATTR = 
        "delete from t_res_attribute where resource_id in (select a.resource_id " 
        + SELECT_CLUSTER_RESOURCES; 

    static final String DELETE_IFS_NODE_ATTR = 
        "delete from t_res_attribute where resource_id in (select a.resource_id " 
        + SELECT_NODE_RESOURCES; 
    
    static final String DELETE_IFS_EXPORT_ATTR = 
        "delete from t_res_attribute where resource_id in (select a.resource_id " 
        + SELECT_EXPORT_RESOURCES; 
    
    static final String DELETE_IFS_FILESYSTEM_ATTR = 
        "delete from t_res_attribute where resource_id in (select a.resource_id " 
        + SELECT_FILESYSTEM_RESOURCES; 
    
    static final String DELETE_IFS_FILESET_ATTR = 
        "delete from t_res_attribute where resource_id in (select a.resource_id " 
        + SELECT_FILESET_RESOURCES;
    
    /**
     * Run by deleteDeliveryUnitTable in the order file, block, object, and the three row counts
     * are added into one report value.
     */
    static final String DELETE_FILE_DELIVERY_UNIT =
        "delete from t_smac_delivery_unit where resource_id in (select du.resource_id  "
        + SELECT_FILE_DELIVERY_UNIT_RESOURCES;
    static final String DELETE_BLOCK_DELIVERY_UNIT =
        "delete from t_smac_delivery_unit where resource_id in (select du.resource_id "
        + SELECT_BLOCK_DELIVERY_UNIT_RESOURCES;
    static final String DELETE_OBJECT_DELIVERY_UNIT =
        "delete from t_smac_delivery_unit where resource_id in (select du.du_id "
        + SELECT_OBJECT_DELIVERY_UNIT_RESOURCES;

    /**
     * Storage volumes of the subsystem. The chunk deletes built on this subquery run before the
     * subsystem's T_RES_STORAGE_VOLUME rows are deleted, because afterwards the subquery would
     * find nothing.
     */
    static final String SELECT_SS_AND_SVC_LUNS =
        "(select SVID from T_RES_STORAGE_VOLUME where SUBSYSTEM_ID = ?)";
    
    static final String DELETE_T_STAT_DISK_HIST_SS =
        "delete from T_STAT_DISK_HIST where DISK_ID in " + SELECT_SS_DISKS;

    static final String DELETE_T_STAT_DISK_SVC =
        "delete from T_STAT_DISK where DISK_ID in " + SELECT_SVC_DISKS;

    static final String DELETE_T_STAT_DISK_HIST_SVC =
        "delete from T_STAT_DISK_HIST where DISK_ID in " + SELECT_SVC_DISKS;

    /**
     * The three history deletes filter directly on SUBSYSTEM_ID and are run through
     * deleteHISTTable.
     */
    static final String DELETE_T_STAT_STORAGE_VOLUME_HIST =
        "delete from T_STAT_STORAGE_VOLUME_HIST where SUBSYSTEM_ID = ? ";

    static final String DELETE_T_STAT_STORAGE_POOL_HIST =
        "delete from T_STAT_STORAGE_POOL_HIST where SUBSYSTEM_ID = ? ";

    static final String DELETE_T_STAT_STORAGE_SUBSYSTEM_HIST =
        "delete from T_STAT_STORAGE_SUBSYSTEM_HIST where SUBSYSTEM_ID = ? ";

    static final String DELETE_T_RES_CHUNK_SS =
        "delete from T_RES_CHUNK where LOGICAL_DISK_ID in " + SELECT_SS_AND_SVC_LUNS;

    static final String DELETE_T_RES_CHUNK_COLLECTION_SS =
        "delete from T_RES_CHUNK_CLLCTN where LOGICAL_DISK_ID in " + SELECT_SS_AND_SVC_LUNS;

    /**
     * Used only for the chunk deletes of os type 10 systems that checkForSNMP did not match. Those
     * deletes run right before the storage extents are removed, while this subquery still finds
     * them.
     */
    static final String SELECT_SE =
        "(select STORAGE_EXTENT_ID from T_RES_STORAGE_EXTENT where SUBSYSTEM_ID = ?)";

    static final String DELETE_T_RES_CHUNK_SS_SE =
        "delete from T_RES_CHUNK where LOGICAL_DISK_ID in " + SELECT_SE;

    static final String DELETE_T_RES_CHUNK_COLLECTION_SS_SE =
        "delete from T_RES_CHUNK_CLLCTN where LOGICAL_DISK_ID in " + SELECT_SE;

    /**
     * Has no subsystem filter and no parameters. After this subsystem's extents are gone, any
     * volume in the table whose positive MDISK_ID no longer names an existing extent is reset to
     * -1.
     */
    static final String UPDATE_VOLUME_MDISK_RELATIONSHIP =
        "UPDATE T_RES_STORAGE_VOLUME SET MDISK_ID = -1 WHERE MDISK_ID > 0 AND "
        + "MDISK_ID NOT IN (SELECT STORAGE_EXTENT_ID FROM T_RES_STORAGE_EXTENT)";
    
    //NAPI Storage Subsystem RESOURCE TYPES - Stored in DB2
    static final String RES_STORAGE_SUBSYSTEM = "117";
    //NAPI Disk Array RESOURCE TYPES - Stored in DB2
    static final String RES_DISK_ARRAY = "78";
    
    /**
     * Link tables cleared by deleteFromWithSubsystemId on their own SUBSYSTEM_ID column. The names
     * are also printed in the deletion report.
     */
    private static final String TABLE_T_RES_COMP2LUN = "T_RES_COMP2LUN";
    private static final String TABLE_T_RES_FS2LUN = "T_RES_FS2LUN";
    private static final String TABLE_T_RES_LV2LUN = "T_RES_LV2LUN";
    private static final String TABLE_T_RES_VIEW_SSLUNCMP = "T_RES_VIEW_SSLUNCMP";
    /**
     * Computers of the subsystem's device personality rows. Most statements run by
     * cleanSonasTables nest this subquery, so they must run before cleanSonasTables deletes the
     * device personality rows, which it does last.
     */
    static final String SELECT_HOSTS =
            "(SELECT COMPUTER_ID FROM T_RES_DEVICE_PERSONALITY  WHERE SUBSYSTEM_ID = ?)";    
    static final String DELETE_HOSTS =
            "DELETE FROM T_RES_HOST WHERE COMPUTER_ID IN " + SELECT_HOSTS;
    /**
     * DELETE_QUOTA_ATTRIBUTES reads T_QUOTA_DEFINITION through this subquery, so it has to run
     * before DELETE_QUOTAS removes the definitions. Attribute type 19 limits it to rows whose
     * ATTRIBUTE_ID is one of these quota ids.
     */
    static final String SELECT_QUOTAS =
            "(SELECT QUOTA_ID FROM T_QUOTA_DEFINITION WHERE FILER_ID IN " + SELECT_HOSTS + " )";    
    static final String DELETE_QUOTA_ATTRIBUTES =
            "DELETE FROM T_RES_ATTRIBUTE WHERE ATTRIBUTE_TYPE = 19 AND ATTRIBUTE_ID IN " + SELECT_QUOTAS;    
    static final String DELETE_QUOTAS =
            "DELETE FROM T_QUOTA_DEFINITION WHERE FILER_ID IN " + SELECT_HOSTS;    
    static final String DELETE_USERS = 
            "DELETE FROM T_RES_COMP_USER WHERE COMPUTER_ID IN " + SELECT_HOSTS;    
    static final String DELETE_GROUPS = 
            "DELETE FROM T_RES_USER_GROUP WHERE COMPUTER_ID IN " + SELECT_HOSTS;  
    static final String DELETE_EXPORTS = 
            "DELETE FROM T_RES_EXPORT WHERE COMPUTER_ID IN " + SELECT_HOSTS;    
    static final String DELETE_VOLGROUPS = 
            "DELETE FROM T_RES_VOLGROUP WHERE COMPUTER_ID IN " + SELECT_HOSTS;  
    static final String DELETE_SHARE = 
            "DELETE FROM T_RES_SHARE WHERE COMPUTER_ID IN " + SELECT_HOSTS;  
    /**
     * Logical disks are found from two sources: file systems of the subsystem's computers, and its
     * NSD rows. Both logical disk deletes must run before the T_RES_FILESYSTEM and T_RES_SONAS_NSD
     * rows are deleted.
     */
    static final String SELECT_PARENT_LOGICAL_DISKS =
            "(SELECT LOGICAL_DISK_ID FROM T_RES_FILESYSTEM WHERE COMPUTER_ID IN " + SELECT_HOSTS + " )";    
    static final String SELECT_LOGICAL_DISKS =
            "(SELECT LOGICAL_DISK_ID FROM T_RES_SONAS_NSD WHERE SUBSYSTEM_ID = ? )";    
    static final String DELETE_LOGICAL_DISKS =
            "DELETE FROM T_RES_LOGICAL_DISK WHERE LOGICAL_DISK_ID IN " + SELECT_LOGICAL_DISKS;  
    static final String DELETE_PARENT_LOGICAL_DISKS =
            "DELETE FROM T_RES_LOGICAL_DISK WHERE LOGICAL_DISK_ID IN " + SELECT_PARENT_LOGICAL_DISKS;  
    static final String SELECT_FILESYSTEMS =
            "(SELECT FILESYSTEM_ID FROM T_RES_FILESYSTEM WHERE COMPUTER_ID IN " + SELECT_HOSTS + " )";    
    static final String DELETE_FILESYSTEMS =
            "DELETE FROM T_RES_FILESYSTEM WHERE COMPUTER_ID IN " + SELECT_HOSTS;    
    static final String DELETE_FSHIST = 
            "DELETE FROM T_STAT_FS_HIST WHERE FILESYSTEM_ID IN " + SELECT_FILESYSTEMS;   

    /**
     * These disk statistic deletes match DISK_ID against the logical disks of the subsystem's NSD
     * rows, so they run before those NSD rows are removed.
     */
    static final String DELETE_T_STAT_DISK_SONAS =
        "delete from T_STAT_DISK where DISK_ID in " + SELECT_LOGICAL_DISKS;
    
    static final String DELETE_T_STAT_DISK_HIST_SONAS =
            "delete from T_STAT_DISK_HIST where DISK_ID in " + SELECT_LOGICAL_DISKS;
        
    static final String DELETE_T_STAT_COMPUTER_SONAS = 
            "delete from T_STAT_COMPUTER where COMPUTER_ID in " + SELECT_HOSTS;   
    /**
     * Group memberships are removed by resource id for the cluster computers, the file systems and
     * the NSD logical disks. Each subquery still reads rows that cleanSonasTables deletes
     * afterwards.
     */
    static final String DELETE_T_GROUP2RES_CLUSTERS =
            "DELETE FROM T_GROUP2RES WHERE RESOURCE_ID IN " + SELECT_HOSTS;    
    static final String DELETE_T_GROUP2RES_FS =
            "DELETE FROM T_GROUP2RES WHERE RESOURCE_ID IN " + SELECT_FILESYSTEMS;
    static final String DELETE_T_GROUP2RES_NSD =
            "DELETE FROM T_GROUP2RES WHERE RESOURCE_ID IN (SELECT s.logical_disk_id FROM t_res_sonas_nsd s WHERE s.subsystem_id =?)";
    /**
     * Ends with "in " and no list. cleanSonasTables appends a parenthesized list of quoted rollup
     * computer ids and runs the statement without parameters.
     */
    static final String DELETE_T_RES_RU_COMPUTER_SONAS = 
            "delete from T_RES_RU_COMPUTER where COMPUTER_ID in ";
    static final String SELECT_VOLUMES =
            "(SELECT SVID FROM T_RES_STORAGE_VOLUME WHERE SUBSYSTEM_ID = ? )";
    /**
     * Copy pairs are deleted once by source volume and once by target volume. Both subqueries read
     * this subsystem's T_RES_STORAGE_VOLUME rows, so they run before the volumes are deleted.
     */
    static final String DELETE_COPY_PAIRS_BY_SOURCE =
        "DELETE FROM T_RES_COPY_PAIR WHERE SOURCE_SVID IN " 
        + "(select SVID from T_RES_STORAGE_VOLUME where SUBSYSTEM_ID = ?)";
    static final String DELETE_COPY_PAIRS_BY_TARGET =
        "DELETE FROM T_RES_COPY_PAIR WHERE TARGET_SVID IN " 
        + "(select SVID from T_RES_STORAGE_VOLUME where SUBSYSTEM_ID = ?)";
    
    
    // Statement and result set shared by the helper queries of a deletion attempt;
    // they are closed after each attempt.
    private DBPreparedStatement cStmt = null;
    private DBResultSet cRS = null;
    
  /**
   * Constructor.
   */
  public SubSystemDeletion()
  {
      // The instance logs its own creation. init then prepares the retry state that every later
      // deletion loop checks through isToRetry.
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "SubSystemDeletion", new Object[0]);
      mLTH.objectCreation(SubSystemDeletion.class.getName());
      try
      {
          // Runs once per instance, inside try/finally so the trace exit is written even if init
          // throws.
          cRetryParms.init(mLTH);
      }
      finally
      {
          mLTH.exit(null);
      }
  }

  /**
   * Runs a chunk delete whose SQL holds one placeholder and returns the number of rows removed.
   * The column info comes from the storage volume table and only describes the bound value; the
   * SQL text decides which column it is compared with.
   */
  private int deleteSSChunkInfo(DBConnection pConn, String pSqlText, String pSubsystemID) throws SQLException
  {
      Hashtable mParameters = new Hashtable();
      mParameters.put (TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
      return ComplexQuery.sqlUpdate (pConn, pSqlText, mParameters);
  }  
  
  /**
   * Same shape as deleteSSChunkInfo, used for the T_STAT_*_HIST deletes that filter directly on
   * SUBSYSTEM_ID.
   */
  private int deleteHISTTable(DBConnection pConn, String pSqlText, String pSubsystemID) throws SQLException
  {
      Hashtable mParameters = new Hashtable();
      mParameters.put (TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
      return ComplexQuery.sqlUpdate (pConn, pSqlText, mParameters);
  }

  /**
   * Finds the t_stat_computer row whose serial_number equals a serial cut from the external key
   * and returns its computer_id. It returns -1 when the key contains neither ':' nor '+', or when
   * no row matches. The query goes through runStatement, so cStmt and cRS keep it until the
   * attempt's finally closes them.
   */
  private int checkForSNMP(DBConnection conn, String ExtSubsystemID, LogTraceHelper mLTH) throws SQLException
  {
      String ss_serialNo = null;
      String SQLStatment = "select computer_id from t_stat_computer where serial_number = ?";
      
      // extract the serial # for the SNMP device
      int x = ExtSubsystemID.lastIndexOf(':');
      int y = ExtSubsystemID.lastIndexOf('+');
      if (x == -1 && y == -1)
          return -1;        // not SNMP

      // The serial is the text after the last ':' and, if there is a '+', before the last '+'. For
      // "X:1234+Y" it is "1234", for "X:1234" it is "1234", and for "1234+Y" (x is -1) it is
      // "1234" as well.
      if (y == -1)
          ss_serialNo = ExtSubsystemID.substring(x+1);
      else
    	  ss_serialNo = ExtSubsystemID.substring(x+1, y);
      
  	  cRS = runStatement(conn, SQLStatment, new String[] {ss_serialNo}, mLTH, 1);
      boolean result = cRS.next();
      
      if (!result)
    	  return -1;
      // Only the first matching row is used; further rows with the same serial are not read.
      int filer_id = cRS.getInt(1);
      
      return filer_id;
  }
  
  /**
   * Detaches the subsystem's physical volumes instead of deleting them, setting subsystem_id and
   * system_names_id to -1. It is used when checkForSNMP matched an os type 10 system, so the disk
   * rows stay in the table. runStatement with type 2 runs the update and returns null.
   */
  private void fixUpPhysicalVolumes(DBConnection conn, String SubsystemID, LogTraceHelper mLTH) throws SQLException
  {
	  String SQLStatment = "update t_res_physical_volume set subsystem_id = -1, system_names_id = -1 where subsystem_id = ?";
	  
	  cRS = runStatement(conn, SQLStatment, new String[] {SubsystemID}, mLTH, 2);
	  
  }
  /**
   * Deletes disk statistics through a subquery on T_RES_PHYSICAL_VOLUME, binding the subsystem id
   * to its one placeholder, and returns the row count.
   */
  private int deleteSSDiskStats(DBConnection pConn, String pSqlText, String pSubsystemID) throws SQLException
  {
      Hashtable mParameters = new Hashtable();
      mParameters.put (TResPhysicalVolumeTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
      return ComplexQuery.sqlUpdate (pConn, pSqlText, mParameters);
  }

  /**
   * Like deleteSSDiskStats, but the subquery reads T_RES_STORAGE_EXTENT, so it must run before the
   * extents are deleted.
   */
  private int deleteSVCDiskStats(DBConnection pConn, String pSqlText, String pSubsystemID) throws SQLException
  {
      Hashtable mParameters = new Hashtable();
      mParameters.put (TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
      return ComplexQuery.sqlUpdate (pConn, pSqlText, mParameters);
  }

  
  /**
   * Deletes all the items associated with a given Storage Subsystem External Key ID.
   * It's the same as calling {@link #deleteStorageSubsystem(String, Boolean)} with
   * deleteSubsystemEntry == true
   * @param pExtSubsystemID The External Key ID String of the SubSystem
   * @return The TPC result of the call
   */
  public TPCResult cleanupMigratedStorageSubsystem (String pExtSubsystemID)
  {
      return deleteStorageSubsystem (pExtSubsystemID,new Boolean(true));
  }
  /**
   * Deletes all the items associated with a given Storage Subsystem External Key ID
   * 
   * @param pExtSubsystemID The External Key ID String of the SubSystem
   * @return The TPC result of the call
   */
  public TPCResult deleteStorageSubsystem (String pExtSubsystemID)
  {
    // A full deletion outside migration that also removes the storage subsystem row and its device
    // personality handling.
    return deleteStorageSubsystem (pExtSubsystemID, false, true);
  }
  /**
   * Deletes all the items associated with a given Storage Subsystem External Key ID
   * @param pExtSubsystemID The External Key ID String of the SubSystem
   * @param deleteSubsystemEntry whether the storage subsystem entry itself is deleted as well
   * @return The TPC result of the call
   */  
  public TPCResult deleteStorageSubsystem (String pExtSubsystemID, Boolean deleteSubsystemEntry)
  {
      // A null Boolean fails in booleanValue before any connection is opened.
      return deleteStorageSubsystem (pExtSubsystemID, false, deleteSubsystemEntry.booleanValue());
  }
  /**
   * With pMigration true, every step guarded by !pMigration is skipped: capability data, attribute
   * and alert cleanup for os types 39, 44 and 40, NAPI removal, disk statistics, CIMKEY_SUBSYSTEM,
   * names and physical volumes, remaining and host port cleanup, cleanSonasTables, attribute and
   * alert log deletes, and the subsystem row. Link, history, subsystem port, extent, pool and
   * volume rows are still deleted.
   */
  protected TPCResult deleteStorageSubsystem (String pExtSubsystemID, boolean pMigration, boolean deleteSubsystemEntry)
  {
      return deleteStorageSubsystem(pExtSubsystemID, pMigration, deleteSubsystemEntry, null);
  }

  /**
   * Deletes the given storage subsystem, whose key names another subsystem (a stale row left
   * under the name of the current one).
   */
  public TPCResult deleteStorageSubsystem (String pExtSubsystemID, boolean deleteSubsystemEntry, StorageSubsystem pSubsystem)
  {
      // Uses the given StorageSubsystem instead of resolving it from the key, so rows are deleted
      // by pSubsystem's database id. pExtSubsystemID is still used for the serial lookup in
      // checkForSNMP, the rollup cleanup, error messages and the result message.
      return deleteStorageSubsystem(pExtSubsystemID, false, deleteSubsystemEntry, pSubsystem);
  }

  /**
   * On success it returns a TPCResult carrying message HWN021671I with the external key. A
   * malformed or unknown key and any non-deadlock SQL error end in thrown exceptions. The
   * per-table counts are collected only for the trace report.
   */
  private TPCResult deleteStorageSubsystem (String pExtSubsystemID, boolean pMigration, boolean deleteSubsystemEntry, StorageSubsystem pSubsystem)
  {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageSubsystem",
              new Object[] { pExtSubsystemID, new Boolean(pMigration) });
      
      DBConnection mConn = null;
      TPCResult mResult = new TPCResult();
      StorageSubsystem mSS = null;
      // Stays empty until the subsystem is resolved. The DeviceDeletedEvent published in the outer
      // finally carries this value.
      String pSubsystemID = ""; 

      // determine if the system is commanded by device server
      String envType = null;
      try
      {
          // Only the value "Device_Server", compared ignoring case, changes behaviour: it selects
          // local NAPI data source removal and the local event service. Any other value, or null,
          // makes the code go through the device server proxy.
          envType = System.getProperty("tpc.environment");
      }
      // if an error occurs assume the system is a data server
      catch (Exception e)
      {
          mLTH.traceError("SubSystemDeletion unable to determine system environment", e);
      }
      if (envType == null)
          mLTH.traceWarning("SubSystemDeletion unable to determine system environment");
      
      try
      {
        // Each pass is one deletion attempt on a new connection. The loop ends after a successful
        // commit, after an invalid or unknown key, after a non-deadlock SQL error, or when
        // cRetryParms no longer asks for a retry after deadlock handling.
        while (cRetryParms.isToRetry())
        {
            try
            {
                mConn =
                    ServiceUtils.getConnection();
                mConn.setAutoCommit(true);
                
                try {
                    // If the subsystem is unknown, only the autodiscovered disk array is removed
                    // here, and EntityNotFoundException is then rethrown.
                    mSS = pSubsystem != null ? pSubsystem : ExternalKeyManager.getStorageSubsystem(pExtSubsystemID, mConn);
                } catch (EntityNotFoundException ex) {
                    //the subsystem is not known, but its disk array may still be autodiscovered
                    if (ExternalKeyManager.resourceDiskArrayExists(pExtSubsystemID, mConn)) {
                        // keys[0] serves as both the name and the IP address of the autodiscovered
                        // disk array entry. That entry is deleted only if retrieve finds it.
                        String[] keys = ExternalKeyConverter.obtainStorageSubsystemKeyParts(pExtSubsystemID, mLTH);
                        AutodiscoveredDevices ad = new AutodiscoveredDevices();
                        ad.setResourceType(Integer.parseInt(RES_DISK_ARRAY));
                        ad.setName(keys[0]);
                        ad.setIpAddress(keys[0]);
                        boolean bResAuto = ad.retrieve(mConn);
    
                        if (bResAuto) {
                            ad.delete(mConn);
                        }
                    }
                    throw ex;
                }
                
                //terminate any associated event poll
                NAPIEventProcessor.terminateEventPoll(mSS.getName());
                
                // From here on the database id is used as a string for every filter and bound
                // parameter.
                pSubsystemID = Integer.toString (mSS.getSubsystemId());

                // retrieve all capability ids which should be deleted later on:
                Vector<Integer> mCapDataIDVec  = getCimkeySubsystem(pSubsystemID, mConn, mLTH);              
                int mCapabilityDataDeleted = 0;
                if (!pMigration){
                    // One hashtable is reused: each put replaces the CAPABILITY_DATA_ID value, so
                    // every delete targets only the current id. A null vector from
                    // getCimkeySubsystem skips the loop, and so does migration.
                    Hashtable mWhereCapabilityData = new Hashtable();             
                    if(mCapDataIDVec != null ){
                        Enumeration capDataIdEnum = mCapDataIDVec.elements();
                        while (capDataIdEnum.hasMoreElements()){
                          Integer mCapDataID = (Integer)capDataIdEnum.nextElement();  
                          mWhereCapabilityData.put (TResCapabilityDataTable.getColumnInfo("CAPABILITY_DATA_ID"), mCapDataID.toString());
                          mLTH.traceInfo ("Delete CAPABILITY_DATA with id: "+mCapDataID.toString());
                          mCapabilityDataDeleted += DBQueryAssistant.performDelete(TResCapabilityDataTable.getTablename(), mConn, mWhereCapabilityData);
                        }
                    }
                }
                
                mLTH.traceInfo ("Delete DATAPATH");
                // deleteDataPath removes all data path rows of the subsystem through
                // performDeleteInChunks.
                int mDatapathDeleted = deleteDataPath(mConn, pSubsystemID);
                
                mLTH.traceInfo ("Delete CIMKEY_PORTS");
                // deleteCimKeyPorts reads this subsystem's port ids from T_RES_PORT, so it has to
                // run before the ports are deleted further down.
                int mCIMKeyPortsDeleted = deleteCimKeyPorts(mConn, pSubsystemID);
                
                mLTH.traceInfo ("Delete CIMKEYVOLUME");
                // deleteCIMKeyVolumes looks up the volume ids in T_RES_STORAGE_VOLUME, so it runs
                // before the volumes are deleted.
                int mCIMKeyVolumesDeleted = deleteCIMKeyVolumes(mConn, pSubsystemID);
                
                mLTH.traceInfo ("Delete VOLUME2EXTENT");
                // deleteVolume2Extents needs the extent ids from T_RES_STORAGE_EXTENT, so it runs
                // before the extents are deleted.
                int mVolume2ExtentsDeleted = deleteVolume2Extents(mConn, pSubsystemID);
                
                // Hashtable mWhereVDiskCopy2Extent for TResVdiskCopy2Extent
                Hashtable mWhereVDiskCopy2Extent = new Hashtable();
                // These one-entry filters are built up front and used by the table deletes below.
                // Each takes the SUBSYSTEM_ID column info of the table it deletes from, with the
                // subsystem id as its value.
                mWhereVDiskCopy2Extent.put (TResVdiskCopy2extentTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereVDiskCopy for TResVDiskCopyTable
                Hashtable mWhereVDiskCopy = new Hashtable();
                mWhereVDiskCopy.put (TResVdiskCopyTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable for mWhereCIMKEYSubSystem para TResCimkeySubsystemTable
                Hashtable mWhereCIMKEYSubsystem = new Hashtable();
                mWhereCIMKEYSubsystem.put (TResCimkeySubsystemTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereClientSettingData para T_RES_CLIENT_SETTING_DATA
                Hashtable mWhereClientSettingData = new Hashtable();
                mWhereClientSettingData.put (TResClientSettingDataTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereIOGroup para TResIoGroupTable
                Hashtable mWhereIOGroup = new Hashtable();
                mWhereIOGroup.put (TResIoGroupTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereMaskingInfo para TResMaskingInfoTable
                Hashtable mWhereMaskingInfo = new Hashtable();
                mWhereMaskingInfo.put (TResMaskingInfoTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereNamesSubSystem para TResNamesSubsystemTable
                Hashtable mWhereNamesSubsystem = new Hashtable();
                mWhereNamesSubsystem.put (TResNamesSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWherePhysicalVolume para TResPhysicalVolumeTable
                Hashtable mWherePhysicalVolume = new Hashtable();
                mWherePhysicalVolume.put (TResPhysicalVolumeTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                //Hashtable mWherePort2Redundancy for TResPort2redundancyTable
                Hashtable mWherePort2Redundancy = new Hashtable();
                mWherePort2Redundancy.put (TResPort2redundancyTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWherePort para TResPortTable
                Hashtable mWherePort = new Hashtable();
                mWherePort.put (TResPortTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                int mIFSNSDAttributesDeleted = 0;
                int mIFSClusterAttributesDeleted = 0;
                int mIFSNodeAttributesDeleted = 0;
                int mIFSExportAttributesDeleted = 0;
                int mIFSFileSystemAttributesDeleted = 0;
                int mIFSFileSetAttributesDeleted = 0;
                int mIFSAlertDefsDeleted = 0;
                int mIFSAlertLogsDeleted = 0;
                String sonasDeleteOutput = "";

                // Os types 39, 44 and 40 get extra attribute and alert cleanup outside migration.
                // The same test guards cleanSonasTables further down, and
                // deleteOrUpdateDevicePersonality skips these types.
                if ((mSS.getOsType() == 39 || mSS.getOsType() == 44 || mSS.getOsType() == 40) && !pMigration)
                {
                    // Hashtable for mWhereSS para TResDevicePersonalityTable
                    Hashtable mWhereSS = new Hashtable();
                    mWhereSS.put (TResDevicePersonalityTable.getColumnInfo("SUBSYSTEM_ID"), 
                            pSubsystemID);
                    
                    // ids collects attribute ids for the alert definition cleanup; res_ids
                    // collects resource ids for the alert log cleanup. getIDsForIFSAlerts adds
                    // each id only once across all six resource kinds.
                    List<Integer> ids = new ArrayList<Integer>();
                    List<Integer> res_ids = new ArrayList<Integer>();
                    // These prefixes open the subquery that each SELECT_*_RESOURCES fragment
                    // closes, and they choose which column the id lookup returns.
                    String sel_attr = "(select a.attribute_id ";
                    String resource_attr = "(select a.resource_id ";
                    
                                                                         
                    mLTH.traceInfo("Delete IFS/SONAS NSDs from T_RES_ATTRIBUTE");
                    //First retrieve the attribute id's so we can cleanup the alert definitions table.
                    getIDsForIFSAlerts(sel_attr + SELECT_NSD_RESOURCES, pSubsystemID, ids);
                    // Both lookups run before the delete of the same kind, because afterwards the
                    // attribute rows they join on are gone. Each getIDsForIFSAlerts call opens and
                    // closes its own connection.
                    getIDsForIFSAlerts(resource_attr + SELECT_NSD_RESOURCES, pSubsystemID, res_ids);
                    // mWhereSS supplies the subsystem id to the fragment's single placeholder; the
                    // result is the number of attribute rows removed.
                    mIFSNSDAttributesDeleted = ComplexQuery.sqlUpdate(mConn, DELETE_IFS_NSD_ATTR, mWhereSS);
                    sonasDeleteOutput += "  - T_RES_ATTRIBUTE (NSD): " + mIFSNSDAttributesDeleted + "\n";
                    
                    mLTH.traceInfo("Delete IFS/SONAS Clusters from T_RES_ATTRIBUTE");
                    //First retrieve the attribute id's so we can cleanup the alert definitions table.
                    getIDsForIFSAlerts(sel_attr + SELECT_CLUSTER_RESOURCES, pSubsystemID, ids);
                    getIDsForIFSAlerts(resource_attr + SELECT_CLUSTER_RESOURCES, pSubsystemID, res_ids);
                    mIFSClusterAttributesDeleted = ComplexQuery.sqlUpdate(mConn, DELETE_IFS_CLUSTER_ATTR, mWhereSS);
                    sonasDeleteOutput += "  - T_RES_ATTRIBUTE (Cluster): " + mIFSClusterAttributesDeleted + "\n";
                    
                    mLTH.traceInfo("Delete IFS/SONAS Exports from T_RES_ATTRIBUTE");
                    //First retrieve the attribute id's so we can cleanup the alert definitions table.
                    getIDsForIFSAlerts(sel_attr + SELECT_EXPORT_RESOURCES, pSubsystemID, ids);
                    getIDsForIFSAlerts(resource_attr + SELECT_EXPORT_RESOURCES, pSubsystemID, res_ids);
                    mIFSExportAttributesDeleted = ComplexQuery.sqlUpdate(mConn, DELETE_IFS_EXPORT_ATTR, mWhereSS);
                    sonasDeleteOutput += "  - T_RES_ATTRIBUTE (Export): " + mIFSExportAttributesDeleted + "\n";
                    
                    mLTH.traceInfo("Delete IFS/SONAS Filesystems from T_RES_ATTRIBUTE");
                    //First retrieve the attribute id's so we can cleanup the alert definitions table.
                    getIDsForIFSAlerts(sel_attr + SELECT_FILESYSTEM_RESOURCES, pSubsystemID, ids);
                    getIDsForIFSAlerts(resource_attr + SELECT_FILESYSTEM_RESOURCES, pSubsystemID, res_ids);
                    mIFSFileSystemAttributesDeleted = ComplexQuery.sqlUpdate(mConn, DELETE_IFS_FILESYSTEM_ATTR, mWhereSS);
                    sonasDeleteOutput += "  - T_RES_ATTRIBUTE (File system): " + mIFSFileSystemAttributesDeleted + "\n";
                    
                    mLTH.traceInfo("Delete IFS/SONAS Filesets from T_RES_ATTRIBUTE");
                    //First retrieve the attribute id's so we can cleanup the alert definitions table.
                    getIDsForIFSAlerts(sel_attr + SELECT_FILESET_RESOURCES, pSubsystemID, ids);
                    getIDsForIFSAlerts(resource_attr + SELECT_FILESET_RESOURCES, pSubsystemID, res_ids);
                    mIFSFileSetAttributesDeleted = ComplexQuery.sqlUpdate(mConn, DELETE_IFS_FILESET_ATTR, mWhereSS);
                    sonasDeleteOutput += "  - T_RES_ATTRIBUTE (File system): " + mIFSFileSetAttributesDeleted + "\n";

                    mLTH.traceInfo("Delete IFS/SONAS Nodes from T_RES_ATTRIBUTE");
                    //the node query uses the SUBSYSTEM_ID column of the redundancy table
                    mWhereSS.clear();
                    mWhereSS.put(TResRedundancyTable.getColumnInfo("SUBSYSTEM_ID"), 
                        pSubsystemID);
                    getIDsForIFSAlerts(sel_attr + SELECT_NODE_RESOURCES, pSubsystemID, ids);
                    getIDsForIFSAlerts(resource_attr + SELECT_NODE_RESOURCES, pSubsystemID, res_ids);
                    mIFSNodeAttributesDeleted = ComplexQuery.sqlUpdate(mConn, DELETE_IFS_NODE_ATTR, mWhereSS);                    
                    sonasDeleteOutput += "  - T_RES_ATTRIBUTE (Node): " + mIFSNodeAttributesDeleted + "\n";

                    //Now it is time to cleanup the t_alert_logs and the alert definitions table.

                    mIFSAlertDefsDeleted = delAlertDefsForIFS(ids);
                    sonasDeleteOutput += "  - T_RES_ATTRIBUTE (AlertDefinitions): " + mIFSAlertDefsDeleted + "\n";
                    mIFSAlertLogsDeleted = delAlertLogForIFS(res_ids);
                    sonasDeleteOutput += "  - T_RES_ATTRIBUTE (Alert Log): " + mIFSAlertLogsDeleted + "\n";
                } 

                // Hashtable mWhereStorageExtent para TResStorageExtentTable
                Hashtable mWhereStorageExtent = new Hashtable();
                mWhereStorageExtent.put (TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereStoragePool para TResStoragePoolTable
                Hashtable mWhereStoragePool = new Hashtable();
                mWhereStoragePool.put (TResStoragePoolTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereStorageVolume para TResStorageVolumeTable
                Hashtable mWhereStorageVolume = new Hashtable();
                mWhereStorageVolume.put (TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);

                //Tiering info table
                Hashtable mWhereTieringInfo = new Hashtable();
                mWhereTieringInfo.put (TResTieringInfoTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereDiskGroup para TResDiskGroupTable
                Hashtable mWhereDiskGroup = new Hashtable();
                mWhereDiskGroup.put (TResDiskGroupTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Hashtable mWhereBackendController para TResBackendControllerTable
                Hashtable mWhereOwnedBackendController = new Hashtable();
                // Backend controllers are handled twice. Rows owned by this subsystem are deleted,
                // while rows of other subsystems that only reference it get
                // REFERENCED_SUBSYSTEM_ID set to 0 further down.
                mWhereOwnedBackendController.put (TResBackendControllerTable.getColumnInfo("OWNING_SUBSYSTEM_ID"), pSubsystemID);
                Hashtable mWhereReferencedBackendController = new Hashtable();
                mWhereReferencedBackendController.put (TResBackendControllerTable.getColumnInfo("REFERENCED_SUBSYSTEM_ID"), pSubsystemID);
                
                // mWhereAttribute para TResAttributeTable for Storage Subsystem
                Hashtable mWhereAttributeSS = new Hashtable();
                // Attribute rows are matched on both RESOURCE_ID and RESOURCE_TYPE. Only the
                // attributes of type 117 and type 78 with this id are deleted, not rows of other
                // resource types that share the numeric id.
                mWhereAttributeSS.put (TResAttributeTable.getColumnInfo("RESOURCE_ID"), pSubsystemID);
                mWhereAttributeSS.put (TResAttributeTable.getColumnInfo("RESOURCE_TYPE"), RES_STORAGE_SUBSYSTEM);
                // mWhereAttribute para TResAttributeTable for Arrays
                Hashtable mWhereAttributeArray = new Hashtable();
                mWhereAttributeArray.put (TResAttributeTable.getColumnInfo("RESOURCE_ID"), pSubsystemID);
                mWhereAttributeArray.put (TResAttributeTable.getColumnInfo("RESOURCE_TYPE"), RES_DISK_ARRAY);
                
                // mWhere Computer_id
                Hashtable mWhereDevicePersonality = new Hashtable();
                mWhereDevicePersonality.put (TResDevicePersonalityTable.getColumnInfo("SUBSYSTEM_ID"), 
                        pSubsystemID);

                // mWhereStorageSubSystem para TResStorageSubsystemTable
                Hashtable mWhereStorageSubsystem = new Hashtable();
                mWhereStorageSubsystem.put (TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                
                // Now delete NAPI object and REGISTERED_NAPI object if needed
                int mNapi2DeviceDeleted = 0;
                int mRegisteredNapiDeleted = 0;
                // Runs outside migration and only when the subsystem row is to be deleted. Each
                // NAPI linked to this device loses its link row, and a NAPI left with no device is
                // also removed from T_RES_REGISTERED_NAPI.
                if (!pMigration && deleteSubsystemEntry) {
                    Hashtable mWhereNapi2Device = new Hashtable();
                    mWhereNapi2Device.put(TResNapi2deviceTable.getColumnInfo("DEVICE_ID"), 
                            pSubsystemID);
                    
                    Vector<String> napi2DeviceColumns = new Vector<String>(2);
                    napi2DeviceColumns.add("NAPI_ID");
                    DBResultSet napi2device = DBQueryAssistant.performRetrieve(
                            TResNapi2deviceTable.getTablename(), mConn,
                            mWhereNapi2Device, napi2DeviceColumns);
                    
                    while (napi2device.next()) {
                        String napiID = napi2device.getString("NAPI_ID");
                        
                        // Adding NAPI_ID to the DEVICE_ID filter narrows the delete to this
                        // device-NAPI pair. The put replaces the NAPI_ID left from the previous
                        // row.
                        mWhereNapi2Device.put(TResNapi2deviceTable.getColumnInfo("NAPI_ID"), 
                                napiID);
                        
                        mLTH.traceInfo ("Delete NAPI2DEVICE");
                        DBQueryAssistant.performDelete(
                                TResNapi2deviceTable.getTablename(),mConn, mWhereNapi2Device);
                        
                        //check the number of devices NAPI is managing.  if none,
                        //go ahead and delete it.
                        if (noDeviceMangedByNAPI(mConn, napiID)) {
                            mLTH.traceInfo ("Delete REGISTERED_NAPI");
                            Hashtable mWhereRegisteredNapi = new Hashtable();
                            mWhereRegisteredNapi.put(TResRegisteredNapiTable.getColumnInfo("NAPI_ID"), 
                                    napiID);
                            
                            RegisteredNapi.RegisteredNapiCursor registeredNapi = 
                                    RegisteredNapi.getCursor(mConn, mWhereRegisteredNapi, null);
                            if (registeredNapi.next()) {
                                // On the device server, the NAPI data source is removed in
                                // process. Elsewhere, the request goes to the remote NAPI
                                // management service bound below.
                                if (envType != null && envType.equalsIgnoreCase("Device_Server"))
                                {
                                    // remove the NAPI data source locally
                                    NAPIEventProcessor.getInstance().removeDataSource(
                                            new DataSource(DataSource.TYPE.NAPI,
                                                    registeredNapi.getObject()), null);
                                }
                                else {
                                    // bind to the device server proxy
                                    DeviceRequest dr = new DeviceRequest();
                                    // initDeviceServerComm fills dr with the device server host
                                    // and port that the bind uses.
                                    DeviceRequestHndlr.initDeviceServerComm(dr);

                                    INAPIMgmtService proxy =
                                            (INAPIMgmtService)ServiceRegistry.bind(
                                                    dr.deviceServerHost, dr.deviceServerPort,
                                                    "DiskManagerService",
                                                    INAPIMgmtService.class);

                                    // send the request to delete the napi
                                    if (proxy != null) {
                                        try {
                                            // The IP address is read from T_RES_REGISTERED_NAPI
                                            // before that row is deleted below. A failed remote
                                            // call is only traced, and the local row delete still
                                            // happens.
                                            String [] ipAddressList = new String[]{getIpAddress(mConn, napiID)};
                                            proxy.deleteNAPIs(ipAddressList);
                                            // A successful remote delete adds one, and the row
                                            // delete below adds its own row count, so one NAPI can
                                            // count 2 in the report.
                                            mRegisteredNapiDeleted++;
                                        } catch (Exception e) {
                                            mLTH.traceError("SubSystemDeletion failed to execute INAPIMgmtService.deleteNAPIs", e);
                                        }
                                    }
                                }
                                
                                mRegisteredNapiDeleted += DBQueryAssistant.performDelete(
                                        TResRegisteredNapiTable.getTablename(), mConn,
                                        mWhereRegisteredNapi);
                            }
                        }
                        
                        // Counts link rows handled, one per NAPI returned by the retrieve.
                        mNapi2DeviceDeleted ++;
                    }
                }

                int mTStatDiskDeleted = 0;
                int mTStatDiskHistDeleted = 0;
                // NetApp filers may also be known through SNMP
                boolean isNetApp = false;
                // For os type 10 systems, checkForSNMP decides whether the disks are also known by
                // serial number in t_stat_computer; that choice controls three later steps.
                if (mSS.getOsType() == 10)
                    isNetApp = true;
                boolean hasSNMP = false;
                int filer_id = -1;
                if (isNetApp)
                {
                    filer_id = checkForSNMP(mConn, pExtSubsystemID, mLTH);
                    if (filer_id != -1)
                        hasSNMP = true;
                }
                // Disk statistics are kept when checkForSNMP matched. Otherwise, outside
                // migration, statistics are deleted for both the subsystem's physical volumes and
                // its storage extents, current and historical.
                if (!pMigration && !hasSNMP)
                {
                    mLTH.traceInfo ("Delete T_STAT_DISK");
                    mTStatDiskDeleted = deleteSSDiskStats(mConn, DELETE_T_STAT_DISK_SS, pSubsystemID);
                    mTStatDiskDeleted += deleteSVCDiskStats(mConn, DELETE_T_STAT_DISK_SVC, pSubsystemID);
                    mLTH.traceInfo ("Delete T_STAT_DISK_HIST");
                    mTStatDiskHistDeleted = deleteSSDiskStats(mConn, DELETE_T_STAT_DISK_HIST_SS, pSubsystemID);
                    mTStatDiskHistDeleted += deleteSVCDiskStats(mConn, DELETE_T_STAT_DISK_HIST_SVC, pSubsystemID);
                }

                mLTH.traceInfo ("Delete T_SMAC_DELIVERY_UNIT for file DUs");
                // Delivery units are deleted while the filesets and volumes their subqueries read
                // still exist.
                int mTSmacDeliveryUnitDeleted = deleteDeliveryUnitTable(mConn, DELETE_FILE_DELIVERY_UNIT, pSubsystemID);
                mLTH.traceInfo ("Delete T_SMAC_DELIVERY_UNIT for block DUs");
                mTSmacDeliveryUnitDeleted += deleteDeliveryUnitTable(mConn, DELETE_BLOCK_DELIVERY_UNIT, pSubsystemID);
                mLTH.traceInfo ("Delete T_SMAC_DELIVERY_UNIT for object DUs");
                mTSmacDeliveryUnitDeleted += deleteDeliveryUnitTable(mConn, DELETE_OBJECT_DELIVERY_UNIT, pSubsystemID);

                mLTH.traceInfo ("Delete T_STAT_STORAGE_VOLUME_HIST");
                // History rows are removed by SUBSYSTEM_ID; these three counts appear separately
                // in the report.
                int mTStatStorageVolumeHistDeleted = deleteHISTTable(mConn, DELETE_T_STAT_STORAGE_VOLUME_HIST, pSubsystemID);
                mLTH.traceInfo ("Delete T_STAT_STORAGE_POOL_HIST");
                int mTStatStoragePoolHistDeleted = deleteHISTTable(mConn, DELETE_T_STAT_STORAGE_POOL_HIST, pSubsystemID);
                mLTH.traceInfo ("Delete T_STAT_STORAGE_SUBSYSTEM_HIST");
                int mTStatStorageSubsystemHistDeleted = deleteHISTTable(mConn, DELETE_T_STAT_STORAGE_SUBSYSTEM_HIST, pSubsystemID);

                mLTH.traceInfo ("Delete T_RES_VDISK_COPY2EXTENT");
                // Copy-to-extent links are deleted before the vdisk copies they belong to.
                int mTResVDiskCopy2ExtentDeleted = DBQueryAssistant.performDelete(
                        TResVdiskCopy2extentTable.getTablename(), mConn, mWhereVDiskCopy2Extent);
                mLTH.traceInfo ("Delete T_RES_VDISK_COPY2");
                int mTResVDiskCopyDeleted = DBQueryAssistant.performDelete(
                        TResVdiskCopyTable.getTablename(), mConn, mWhereVDiskCopy);

                mLTH.traceInfo ("Delete T_RES_CHUNK");
                // Chunks and chunk collections are deleted by logical disk id through
                // SELECT_SS_AND_SVC_LUNS, while the subsystem's volumes still exist.
                int mTResChunkDeleted = deleteSSChunkInfo(mConn, DELETE_T_RES_CHUNK_SS, pSubsystemID);
                mLTH.traceInfo ("Delete T_RES_CHUNK_CLLCTN");
                int mTResChunkCllctnDeleted = deleteSSChunkInfo(mConn, DELETE_T_RES_CHUNK_COLLECTION_SS, pSubsystemID);

                int mCIMKEYSubsystemDeleted = 0;
                if (!pMigration) {
                    mLTH.traceInfo ("Delete CIMKEY_SUBSYSTEM");
                    // Only outside migration; the capability ids read from this table were already
                    // used above.
                    mCIMKEYSubsystemDeleted = DBQueryAssistant.performDelete(
                            TResCimkeySubsystemTable.getTablename(), mConn, mWhereCIMKEYSubsystem);
                }

                mLTH.traceInfo ("Delete CLIENT_SETTING_DATA");
                int mClientSettingDataDeleted = DBQueryAssistant.performDelete(
                        TResClientSettingDataTable.getTablename(), mConn, mWhereClientSettingData);
                mLTH.traceInfo ("Delete IO_GROUP");
                int mIOGroupDeleted = DBQueryAssistant.performDelete(
                        TResIoGroupTable.getTablename(), mConn, mWhereIOGroup);
                mLTH.traceInfo ("Delete MASKING_INFO");
                int mMaskingInfoDeleted = DBQueryAssistant.performDelete(
                        TResMaskingInfoTable.getTablename(), mConn, mWhereMaskingInfo);

                int mNamesSubsystemDeleted = 0;
                int mPhysicalVolumeDeleted = 0;
                if (!pMigration) {
                    mLTH.traceInfo ("Delete NAMES_SUBSYSTEM");
                    // Names and physical volumes are handled only outside migration. Physical
                    // volumes are either detached or deleted, depending on the checkForSNMP
                    // result.
                    mNamesSubsystemDeleted = DBQueryAssistant.performDelete(
                            TResNamesSubsystemTable.getTablename(), mConn, mWhereNamesSubsystem);
                    if (isNetApp && hasSNMP)
                    {
                        // the disks stay known through SNMP, only detach them from the subsystem
                        fixUpPhysicalVolumes(mConn, pSubsystemID, mLTH);
                    }
                    else
                    {
                        // Each physical volume id is removed from storage resource groups, with
                        // type code 198, before the rows go. The retrieve must come first because
                        // it reads the rows that are about to be deleted.
                        mLTH.traceInfo ("Delete PHYSICAL_VOLUME members of SRGs");
                        Vector columns = new Vector();
                        columns.add("PHYSICAL_VOLUME_ID");
                        DBResultSet physVols = DBQueryAssistant.performRetrieve(
                                TResPhysicalVolumeTable.getTablename(), mConn,
                                mWherePhysicalVolume, columns);
                        while (physVols.next()) {
                            RemoveMissingUtils.removeStorageResourceGroupMember(
                                mConn, 198, physVols.getString("PHYSICAL_VOLUME_ID"));
                        }
                        mLTH.traceInfo ("Delete PHYSICAL_VOLUME");
                        mPhysicalVolumeDeleted = DBQueryAssistant.performDelete(
                                TResPhysicalVolumeTable.getTablename(), mConn, mWherePhysicalVolume);
                    }
                }

                mLTH.traceInfo ("Delete T_RES_PORT2REDUNDANCY entries");
                // Port-to-redundancy links go before the ports and redundancy rows they refer to.
                int mPort2Redundancy = DBQueryAssistant.performDelete(
                        TResPort2redundancyTable.getTablename(), mConn, mWherePort2Redundancy);
                mLTH.traceInfo ("Delete T_RES_TIERING_INFO entries");
                int mtieringInfo = DBQueryAssistant.performDelete(
                        TResTieringInfoTable.getTablename(), mConn, mWhereTieringInfo);

                mLTH.traceInfo ("Delete Subsystem PORT");
                // deleteSubsystemPorts runs the PS1 scanner handling and is not guarded by
                // migration. The cleanup of remaining ports and the PS2 host port handling below
                // are guarded.
                int mPortDeleted = deleteSubsystemPorts(mConn, pSubsystemID);
                mLTH.traceInfo ("Identify and cleanup remaining Subsystem PORT");
                int mPortCleaned = 0;
                // Runs after deleteSubsystemPorts, so only ports that survived it still point at
                // the subsystem, and those get a null SUBSYSTEM_ID.
                if (!pMigration)
                    mPortCleaned = cleanRemainingPorts(mConn, pSubsystemID);
                mLTH.traceInfo ("Delete Host PORT");
                int mHostPortDeleted = 0;
                if (!pMigration)
                    mHostPortDeleted = deleteHostPorts(mConn, pSubsystemID);

                Hashtable mWhereRedundancy = new Hashtable();
                mWhereRedundancy.put (TResRedundancyTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                mLTH.traceInfo ("Delete REDUNDANCY");
                // Redundancy rows are deleted only after their port links are gone.
                int mRedundancyDeleted = DBQueryAssistant.performDelete(
                        TResRedundancyTable.getTablename(), mConn, mWhereRedundancy);

                mLTH.traceInfo ("Delete STORAGE_EXTENT members of SRGs");
                Vector columns = new Vector();
                columns.add("STORAGE_EXTENT_ID");
                // Extent ids are read and removed from storage resource groups with type code 197
                // before the extent rows are deleted.
                DBResultSet extents = DBQueryAssistant.performRetrieve(
                        TResStorageExtentTable.getTablename(), mConn,
                        mWhereStorageExtent, columns);
                while (extents.next()) {
                    RemoveMissingUtils.removeStorageResourceGroupMember(
                        mConn, 197, extents.getString("STORAGE_EXTENT_ID"));
                }
                mLTH.traceInfo ("Delete STORAGE_EXTENT");
                // For os type 10 systems without a t_stat_computer match, chunk rows keyed on
                // storage extent ids are also deleted while the extents still exist.
                if (isNetApp && !hasSNMP)
                {
                    mLTH.traceInfo ("Delete T_RES_CHUNK for Storage Extent");
                    mTResChunkDeleted = deleteSSChunkInfo(mConn, DELETE_T_RES_CHUNK_SS_SE, pSubsystemID);
                    mLTH.traceInfo ("Delete T_RES_CHUNK_CLLCTN  for Storage Extent");
                    mTResChunkCllctnDeleted = deleteSSChunkInfo(mConn, DELETE_T_RES_CHUNK_COLLECTION_SS_SE, pSubsystemID);
                }
                int mStorageExtentDeleted = DBQueryAssistant.performDelete(
                        TResStorageExtentTable.getTablename(), mConn, mWhereStorageExtent);

                mLTH.traceInfo ("Update extent-volume relationships in T_RES_STORAGE_VOLUME");
                // Runs after the extent delete so that volumes pointing at this subsystem's
                // removed extents are caught.
                ComplexQuery.sqlUpdate(mConn, UPDATE_VOLUME_MDISK_RELATIONSHIP, null);

                mLTH.traceInfo ("Delete STORAGE_POOL members of SRGs");
                columns = new Vector<String>();
                columns.add("POOL_ID");
                // Pool ids are removed from storage resource groups with type code 190 before the
                // pools are deleted.
                DBResultSet pools = DBQueryAssistant.performRetrieve(
                        TResStoragePoolTable.getTablename(), mConn,
                        mWhereStoragePool, columns);
                while (pools.next()) {
                    RemoveMissingUtils.removeStorageResourceGroupMember(
                        mConn, 190, pools.getString("POOL_ID"));
                }
                mLTH.traceInfo ("Delete STORAGE_POOL");
                int mStoragPoolDeleted = DBQueryAssistant.performDelete(
                        TResStoragePoolTable.getTablename(), mConn, mWhereStoragePool);

                mLTH.traceInfo ("Delete STORAGE_VOLUME members of SRGs");
                columns = new Vector<String>();
                columns.add("SVID");
                // Volume ids are removed from storage resource groups with type code 194 while the
                // volume rows still exist.
                DBResultSet volumes = DBQueryAssistant.performRetrieve(
                        TResStorageVolumeTable.getTablename(), mConn,
                        mWhereStorageVolume, columns);
                while (volumes.next()) {
                    RemoveMissingUtils.removeStorageResourceGroupMember(
                        mConn, 194, volumes.getString("SVID"));
                }

                mLTH.traceInfo ("Delete from T_RES_COPY_PAIR");
                // mWhereStorageVolume supplies the subsystem id to the single placeholder of each
                // copy pair delete.
                int mCopyPairDeleted = ComplexQuery.sqlUpdate(mConn, DELETE_COPY_PAIRS_BY_SOURCE, mWhereStorageVolume);
                mCopyPairDeleted += ComplexQuery.sqlUpdate(mConn, DELETE_COPY_PAIRS_BY_TARGET, mWhereStorageVolume);

                mLTH.traceInfo ("Delete STORAGE_VOLUME");
                int mStorageVolumeDeleted = DBQueryAssistant.performDelete(
                        TResStorageVolumeTable.getTablename(), mConn, mWhereStorageVolume);

                mLTH.traceInfo ("Delete DISK_GROUP");
                // Disk groups are deleted directly by SUBSYSTEM_ID.
                int mDiskGroupDeleted = DBQueryAssistant.performDelete(
                        TResDiskGroupTable.getTablename(), mConn, mWhereDiskGroup);

                mLTH.traceInfo ("Delete owned BACKEND_CONTROLLER");
                int mOwnedBackendControllerDeleted = DBQueryAssistant.performDelete(
                        TResBackendControllerTable.getTablename(), mConn, mWhereOwnedBackendController);
                // controllers of other subsystems only lose their reference to this one
                Hashtable mUpdateReferencedStorageSystem = new Hashtable();
                mUpdateReferencedStorageSystem.put (TResBackendControllerTable.getColumnInfo("REFERENCED_SUBSYSTEM_ID"), "0");
                mLTH.traceInfo ("Update refererenced BACKEND_CONTROLLER");
                // Other subsystems' controllers keep their rows; only the reference to this
                // subsystem becomes "0".
                DBQueryAssistant.performUpdate(TResBackendControllerTable.getTablename(), mConn,
                        mUpdateReferencedStorageSystem, mWhereReferencedBackendController);

                mLTH.traceInfo ("Delete T_PMM_BSP_CAPABILITIES");
                Hashtable mWherePmmBspCapabilities = new Hashtable();
                mWherePmmBspCapabilities.put (TPmmBspCapabilitiesTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                // Both T_PMM_BSP tables are cleared by SUBSYSTEM_ID.
                int mPmmBspCapabilities = DBQueryAssistant.performDelete(
                        TPmmBspCapabilitiesTable.getTablename(), mConn, mWherePmmBspCapabilities);
                mLTH.traceInfo ("Delete T_PMM_BSP_BLOCK_MANIFEST");
                Hashtable mWherePmmBspBlockManifest = new Hashtable();
                mWherePmmBspBlockManifest.put (TPmmBspBlockManifestTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
                int mPmmBspBlockManifest = DBQueryAssistant.performDelete(
                        TPmmBspBlockManifestTable.getTablename(), mConn, mWherePmmBspBlockManifest);

                // deleteOptimizationJobs uses its own connection and catches its SQL errors, so a
                // failure there is only traced and does not end the attempt.
                deleteOptimizationJobs(pSubsystemID);
                
                int mRunJobsDeleted = 0;
                int mScheduleDeleted = 0;
                int mRunsDeleted = 0;
                int mAlertDefinitionDeleted = 0 ;
                int mAlertEmailDeleted = 0;
                Hashtable mWhereSchedule = new Hashtable();
                Hashtable mWhereRuns = new Hashtable();
                Hashtable mWhereAlertDefinition = new Hashtable();
                Hashtable mWhereAlertEmail = new Hashtable();
                Hashtable mWhereRunJobs = new Hashtable();
                // Collects the ATTRIBUTE_ID of every T_RES_ATTRIBUTE row whose RESOURCE_ID equals
                // the subsystem id. This is done before the subsystem's attribute rows are deleted
                // further down. Each id is then used as a schedule id and as an alert id.
                String attributeIDs[] = getAttributeIDs (pSubsystemID);
                boolean isTheOnlyDevice = false;
                boolean removeSchedule = false;
                // Only ids shared by exactly one resource trigger the deletes. For ids {7, 9}
                // where 7 counts one resource and 9 counts three, the schedule, runs, alert
                // definition, alert e-mail and run jobs are deleted for 7 only. The filter
                // hashtables are reused, and each put replaces the previous id.
                for (int i=0; i< attributeIDs.length; i++)
                {
                	isTheOnlyDevice = isTheOnlyDeviceInSchedule (attributeIDs[i]); 
                	if (isTheOnlyDevice){
                		removeSchedule = true;                		
                    	mLTH.traceInfo ("Delete SCHEDULE");                    	
                    	mWhereSchedule.put(TScheduleTable.getColumnInfo("SCHEDULE_ID"), attributeIDs[i]);
                        mScheduleDeleted += DBQueryAssistant.performDelete(
                                TScheduleTable.getTablename(), mConn,
                                mWhereSchedule);
                        
                    	mLTH.traceInfo ("Delete RUNS");                    	
                    	mWhereRuns.put(TRunsTable.getColumnInfo("SCHEDULE_ID"), attributeIDs[i]);
                    	mRunsDeleted += DBQueryAssistant.performDelete(
                    			TRunsTable.getTablename(), mConn,
                                mWhereRuns);

                    	mLTH.traceInfo ("Delete ALERT_DEFINITION");                    	
                    	mWhereAlertDefinition.put(TAlertDefinitionTable.getColumnInfo("ALERT_ID"), attributeIDs[i]);
                    	mAlertDefinitionDeleted += DBQueryAssistant.performDelete(
                    			TAlertDefinitionTable.getTablename(), mConn,
                                mWhereAlertDefinition);

                    	mLTH.traceInfo ("Delete ALERT_EMAIL");                    	
                    	mWhereAlertEmail.put(TAlertEmailTable.getColumnInfo("ALERT_ID"), attributeIDs[i]);
                    	mAlertEmailDeleted += DBQueryAssistant.performDelete(
                    			TAlertEmailTable.getTablename(), mConn,
                                mWhereAlertEmail);
                    	
                    	mLTH.traceInfo ("Delete RUN_JOBS");                    	
                    	mWhereRunJobs.put(TRunJobsTable.getColumnInfo("SCHEDULE_ID"), attributeIDs[i]);
                    	mRunJobsDeleted += DBQueryAssistant.performDelete(
                    			TRunJobsTable.getTablename(), mConn,
                                mWhereRunJobs);
                    	isTheOnlyDevice = false;
                	}
                }
                    	
                // If no schedule was removed, mWhereRunJobs holds only COMPUTER_ID, because
                // SCHEDULE_ID is put only inside the loop. Run jobs are then deleted with the
                // subsystem id as computer id, and this count replaces the earlier value.
                if (removeSchedule == false){
                	mWhereRunJobs.put(TRunJobsTable.getColumnInfo("COMPUTER_ID"), pSubsystemID);
                	mLTH.traceInfo ("Delete RUN_JOBS");                    	
                	mRunJobsDeleted = DBQueryAssistant.performDelete(
                			TRunJobsTable.getTablename(), mConn,
                			mWhereRunJobs);
                }
                
                //Delete Volume - Host Connections by subsystem id
                int mComp2LunDeleted = deleteFromWithSubsystemId(
                        TABLE_T_RES_COMP2LUN, mSS.getSubsystemId(), mConn, mLTH);
                // These four link deletes filter each table on its own SUBSYSTEM_ID column, with
                // the database id bound as an int.
                int mFs2LunDeleted = deleteFromWithSubsystemId(TABLE_T_RES_FS2LUN,
                        mSS.getSubsystemId(), mConn, mLTH);
                int mLv2LunDeleted = deleteFromWithSubsystemId(TABLE_T_RES_LV2LUN,
                        mSS.getSubsystemId(), mConn, mLTH);
                int mSsLunCmp = deleteFromWithSubsystemId(TABLE_T_RES_VIEW_SSLUNCMP,
                        mSS.getSubsystemId(), mConn, mLTH);
                
                // cleanSonasTables runs before the attribute and subsystem deletes below and
                // removes the device personality rows itself. After it, the rollup data for the
                // external key is handled and the Server refresh of the MQTs is requested.
                if ((mSS.getOsType() == 39 || mSS.getOsType() == 44 || mSS.getOsType() == 40) && !pMigration)
                {
                	sonasDeleteOutput += cleanSonasTables(pSubsystemID, mConn, mLTH);
                    	                    
                    //cleanup RUDetailSS odds an ends 
                    String [] ssIDs = {pExtSubsystemID};                    
                    RUProcessingInfoSS.handleSSDeletion(ssIDs);
                    //cause all of the mqts to be refreshed
                    MQTRefresher.getInstance().performMQTRefresh(IMQTRefresherService.MQTRefreshType.Server);
                }

                int mAttribute_SS_Deleted  = 0;
                int mAttribute_ARRAY_Deleted  = 0;
                int mStoragSubsystemAlertLogsDeleted  = 0;
                int mStorageSubsystemDeleted = 0;
                int mDevicePersonalityUpdatedOrDeleted  = 0;
                if(!pMigration) {
                    // Attributes, alerts and the subsystem row are removed only outside migration.
                    mLTH.traceInfo ("Delete ATTRIBUTE with STORAGE_SUBSYSTEM");
                    //Delete Device Attributes
                    mAttribute_SS_Deleted = DBQueryAssistant.performDelete (TResAttributeTable.getTablename(), mConn,  mWhereAttributeSS);
                    
                    mLTH.traceInfo ("Delete ATTRIBUTE with DISK_ARRAY");
                    //DiskArray attributes, too
                    mAttribute_ARRAY_Deleted = DBQueryAssistant.performDelete (TResAttributeTable.getTablename(), mConn,  mWhereAttributeArray);
                    
                    //Delete Subsystem alerts
                    mLTH.traceInfo ("Delete STORAGE_SUBSYSTEM ALERTS");
                    // deleteAlertLogs looks up the subsystem id in T_RES_STORAGE_SUBSYSTEM and
                    // deletes alert logs whose resource or top-level id equals it. It needs the
                    // subsystem row, which is deleted only later.
                    mStoragSubsystemAlertLogsDeleted = deleteAlertLogs(mConn, mWhereStorageSubsystem, 
                            TResStorageSubsystemTable.getTablename(),
                            new String("SUBSYSTEM_ID"));
                    
                    mLTH.traceInfo ("Delete STORAGE_SUBSYSTEM members of SRGs");
                    columns = new Vector<String>();
                    columns.add("SUBSYSTEM_ID");
                    // The subsystem id is removed from storage resource groups with type code 189
                    // before the row itself can go.
                    DBResultSet subsystems = DBQueryAssistant.performRetrieve(
                            TResStorageSubsystemTable.getTablename(), mConn,
                            mWhereStorageSubsystem, columns);
                    while (subsystems.next()) {
                        RemoveMissingUtils.removeStorageResourceGroupMember(
                            mConn, 189,
                            subsystems.getString("SUBSYSTEM_ID"));
                    }
                    
         			// With deleteSubsystemEntry false, the subsystem row and its device
         			// personality stay, while all the dependent rows above are already removed.
         			if (deleteSubsystemEntry) {
						// delete or update the device personality of the platform
						mDevicePersonalityUpdatedOrDeleted = deleteOrUpdateDevicePersonality(
								mConn, mSS, mWhereDevicePersonality,
								TResDevicePersonalityTable.getTablename(), mLTH);
						
				        mStorageSubsystemDeleted = 0;
					    // top level delete of the storage subsystem
					    mLTH.traceInfo ("Delete STORAGE_SUBSYSTEM");
					    mStorageSubsystemDeleted = DBQueryAssistant.performDelete(
					    		TResStorageSubsystemTable.getTablename(), mConn,
					    		mWhereStorageSubsystem);
				    }
                }

                //perform commit at the very last moment
                mLTH.traceInfo ("Commit!");
                // Commit follows the last delete. Only then is the retry flag cleared, so an
                // SQLException from any earlier step leaves the decision to the deadlock handling
                // below.
                mConn.commit (); 
                cRetryParms.setToRetry(false);

                // The report lists every count and goes only to the trace; the TPCResult carries
                // just the message.
                StringBuffer mItemsDeleted = new StringBuffer();
                mItemsDeleted.append ("Deleted STORAGE_SUBSYSTEM with ID: "+pSubsystemID+"\n");
                mItemsDeleted.append ("  - CAPABILITY_DATA: "+mCapabilityDataDeleted+"\n");                
                mItemsDeleted.append ("  - DATAPATH: "+mDatapathDeleted+"\n");
                mItemsDeleted.append ("  - CIMKEY_PORTS: "+mCIMKeyPortsDeleted+"\n");
                mItemsDeleted.append ("  - CIMKEYVOLUME: "+mCIMKeyVolumesDeleted+"\n");
                mItemsDeleted.append ("  - VOLUME2EXTENT: "+mVolume2ExtentsDeleted+"\n");
                mItemsDeleted.append ("  - VDISKCOPY2EXTENT: "+mTResVDiskCopy2ExtentDeleted+"\n");
                mItemsDeleted.append ("  - VDISKCOPY: "+mTResVDiskCopyDeleted+"\n");
                mItemsDeleted.append ("  - T_STAT_DISK: "+mTStatDiskDeleted+"\n");
                mItemsDeleted.append ("  - T_STAT_DISK_HIST: "+mTStatDiskHistDeleted+"\n");
                mItemsDeleted.append ("  - T_STAT_STORAGE_VOLUME_HIST: "+mTStatStorageVolumeHistDeleted+"\n");
                mItemsDeleted.append ("  - T_STAT_STORAGE_POOL_HIST: "+mTStatStoragePoolHistDeleted+"\n");
                mItemsDeleted.append ("  - T_STAT_STORAGE_SUBSYSTEM_HIST: "+mTStatStorageSubsystemHistDeleted+"\n");
                mItemsDeleted.append ("  - T_RES_CHUNK: "+mTResChunkDeleted+"\n");
                mItemsDeleted.append ("  - T_RES_CHUNK_CLLCTN: "+mTResChunkCllctnDeleted+"\n");
                mItemsDeleted.append ("  - CIMKEY_SUBSYSTEM: "+mCIMKEYSubsystemDeleted+"\n");
                mItemsDeleted.append ("  - CLIENT_SETTING_DATA: "+mClientSettingDataDeleted+"\n");
                mItemsDeleted.append ("  - IO_GROUP: "+mIOGroupDeleted+"\n");
                mItemsDeleted.append ("  - MASKING_INFO: "+mMaskingInfoDeleted+"\n");
                mItemsDeleted.append ("  - NAMES_SUBSYSTEM: "+mNamesSubsystemDeleted+"\n");
                mItemsDeleted.append ("  - PHYSICAL_VOLUME: "+mPhysicalVolumeDeleted+"\n");
                mItemsDeleted.append ("  - T_RES_PORT2REDUNDANCY:"+mPort2Redundancy+"\n");               
                mItemsDeleted.append ("  - PORTs cleaned: "+mPortCleaned+"\n");
                mItemsDeleted.append ("  - PORT: "+mPortDeleted+"\n");
                mItemsDeleted.append ("  - Host PORT: "+mHostPortDeleted+"\n");
                mItemsDeleted.append ("  - REDUNDANCY: "+mRedundancyDeleted+"\n");
                mItemsDeleted.append ("  - STORAGE_EXTENT: "+mStorageExtentDeleted+"\n");
                mItemsDeleted.append ("  - STORAGE_POOL: "+mStoragPoolDeleted+"\n");
                mItemsDeleted.append ("  - STORAGE_VOLUME: "+mStorageVolumeDeleted+"\n");
                mItemsDeleted.append ("  - TIERING_INFO: "+mtieringInfo+"\n");
                mItemsDeleted.append ("  - DISK_GROUP: "+mDiskGroupDeleted+"\n");
                mItemsDeleted.append ("  - BACKEND_CONTROLLER: "+mOwnedBackendControllerDeleted+"\n");

                mItemsDeleted.append ("  - PMM_BSP_CAPABILITIES: "+mPmmBspCapabilities+"\n");
                mItemsDeleted.append ("  - PMM_BSP_BLOCK_MANIFEST: "+mPmmBspBlockManifest+"\n");  
                
                mItemsDeleted.append ("  - ATTRIBUTES StorrageSubsystems: "+mAttribute_SS_Deleted +"\n");
                mItemsDeleted.append ("  - ATTRIBUTES ARRAYS: "+mAttribute_ARRAY_Deleted +"\n");
                mItemsDeleted.append ("  - STORAGE_SUBSYSTEML_ALERT_LOGS: "+mStoragSubsystemAlertLogsDeleted +"\n");
                
                mItemsDeleted.append ("  - ").append(TABLE_T_RES_COMP2LUN).append(
                    ": ").append(mComp2LunDeleted).append("\n");
                mItemsDeleted.append ("  - ").append(TABLE_T_RES_FS2LUN).append(
                    ": ").append(mFs2LunDeleted).append("\n");
                mItemsDeleted.append ("  - ").append(TABLE_T_RES_LV2LUN).append(
                    ": ").append(mLv2LunDeleted).append("\n");
                mItemsDeleted.append ("  - ").append(TABLE_T_RES_VIEW_SSLUNCMP).append(
                    ": ").append(mSsLunCmp).append("\n");

                mItemsDeleted.append ("  - T_RUN_JOBS: "+mRunJobsDeleted+"\n");
                mItemsDeleted.append ("  - T_SCHEDULE: "+mScheduleDeleted+"\n");
                mItemsDeleted.append ("  - T_RUNS: "+mRunsDeleted+"\n");
                mItemsDeleted.append ("  - T_ALERT_DEFINITION: "+mAlertDefinitionDeleted+"\n");
                mItemsDeleted.append ("  - T_ALERT_EMAIL: "+mAlertEmailDeleted+"\n");
                // Appended only when the os type 39, 44 or 40 branch added lines outside
                // migration.
                if (sonasDeleteOutput != "") 
                    mItemsDeleted.append (sonasDeleteOutput+"\n");

                mItemsDeleted.append ("  - T_RES_NAPI2DEVICE: "+mNapi2DeviceDeleted+"\n");
                mItemsDeleted.append ("  - T_RES_REGISTERED_NAPI: "+mRegisteredNapiDeleted+"\n");
                mItemsDeleted.append ("  - T_RES_DEVICE_PERSONALITY: "+mDevicePersonalityUpdatedOrDeleted+"\n");
                mItemsDeleted.append ("  - T_SMAC_DELIVERY_UNIT: "+mTSmacDeliveryUnitDeleted+"\n");
                mItemsDeleted.append ("  - T_RES_COPY_PAIR: "+mCopyPairDeleted+"\n");
                mItemsDeleted.append("---------------------------------------------\n");

                mResult.setTPCMessage("HWN021671I", new String[]{pExtSubsystemID});               
                mLTH.traceInfo (mItemsDeleted.toString());
                
            }
            catch (SQLException pEx)
            {
                // isDeadlock classifies the exception for mConn. handleDeadlock receives
                // cRetryParms and mResult, and the loop continues only while cRetryParms still
                // asks for a retry.
                try
                {
                    //Is there a deadlock involved in the exception?
                    if (SQLExceptionHelper.isDeadlock (mConn, pEx))
                    {
                        // handle deadlock; cRetryParms decides whether another attempt is made
                        SubsystemDBHelper.handleDeadlock (mConn, mLTH, cRetryParms, pEx, mResult, pExtSubsystemID);
                    }
                    else
                    {
                        // Any other SQL error becomes a server exception with message HWN021503E
                        // and ends the deletion.
                        pEx.printStackTrace ();
                        //Just rethrow the thing
                        throw DiskMessageHelper.getTPCServerException ("HWN021503E",
                                                                        pEx.getMessage(), mLTH);
                    }
                }
                catch (SQLException e2)
                {
                    //falls through to the retry check of the loop
                }
            }
            catch (IDParseException mEX)
            {
                // A malformed key stops retrying and is reported as invalid parameter HWN020003E.
                cRetryParms.setToRetry(false);
                throw DiskMessageHelper.getInvalidParameterException (1,"HWN020003E", pExtSubsystemID, mLTH);
            }
            catch (EntityNotFoundException mEX)
            {
                // An unknown subsystem stops retrying and is reported as HWN021657E, after the
                // autodiscovered disk array cleanup above.
                cRetryParms.setToRetry(false);
                throw DiskMessageHelper.getInvalidParameterException (1,"HWN021657E", pExtSubsystemID, mLTH);
            }
            finally
            {
                // Closes the statement and result set left in the shared fields by runStatement,
                // then the attempt's connection. A close failure becomes a server exception.
                try {
                    if (cStmt != null)
                        cStmt.close();
                    if (cRS != null)
                        cRS.close();
                    mConn.close();
                } catch(SQLException pEx) {
                    throw DiskMessageHelper.getTPCServerException (
                        "HWN021503E", pEx.getMessage(), mLTH);
                }
            }
        }
      }
      finally
      {
          // Runs once after the loop, whether it ended by commit or by an exception.
          if (mSS != null)
          {
              // release storage subsystem from event processing
              NAPIEventProcessor.notifyEventPollFinished(mSS.getName());
          }
          // publish an event that the storage subsystem has been deleted
          IEventMonitorService proxy = null;
          // On the device server the event service is bound locally; elsewhere it is bound on the
          // device server host and port filled in by initDeviceServerComm.
          if (envType != null && envType.equalsIgnoreCase("Device_Server"))
          {
              proxy =(IEventMonitorService) ServiceRegistry.bindLocal("SANEventCorrelatorFactory", IEventMonitorService.class);
              mLTH.traceInfo("SubSystemDeletion running in DeviceServer context");
          }
          else
          {
              DeviceRequest dr =  new DeviceRequest();
              DeviceRequestHndlr.initDeviceServerComm(dr);
              proxy = (IEventMonitorService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, 
                      "SANEventCorrelatorFactory", IEventMonitorService.class);
              mLTH.traceInfo("SubSystemDeletion running in DataServer context");
          }
          // The event carries the subsystem type and database id. It is published whenever mSS was
          // resolved, including when a later step failed.
          if (mSS == null)
              mLTH.traceWarning("SubSystemDeletion unable publish DeviceDeletedEvent - no subsystem");
          else if(proxy != null) 
              proxy.publish(new DeviceDeletedEvent("subsystem",
                      mSS.getType(), pSubsystemID));
          else
              mLTH.traceWarning("SubSystemDeletion unable publish DeviceDeletedEvent - no proxy");
          
          mLTH.exit(mResult);
      }
      return mResult;
  }

/**
 * Returns the number of device personality rows updated or deleted. It returns 0, without touching
 * the table, for os types 39, 44 and 40.
 */
private int deleteOrUpdateDevicePersonality(DBConnection mConn,
    StorageSubsystem mSS, Hashtable mWhereDevicePersonality, String pTable, LogTraceHelper mLTH)
    throws SQLException
{
    // the device personality of IFS/SONAS systems is removed by cleanSonasTables
    if (mSS.getOsType() != 39 && mSS.getOsType() != 44 && mSS.getOsType() != 40)
    {
        int mStorageSubsystemDeletedOrUpdated = 0;

        // retrieve the current device personality
        Vector columnsDevicePersonality = new Vector();
        columnsDevicePersonality.add("IS_NAS_FILER");
        DBResultSet filerPersonality = DBQueryAssistant.performRetrieve(pTable, mConn,
            mWhereDevicePersonality, columnsDevicePersonality);
        // The last row read decides. With no row, isFiler stays null and the delete branch runs,
        // which then deletes nothing.
        String isFiler = null;
        while (filerPersonality.next())
        {
            isFiler = filerPersonality.getString("IS_NAS_FILER");
        }
        // a NAS filer personality is kept, only its block storage part is detached
        if (isFiler != null && (!isFiler.isEmpty()) && isFiler.equalsIgnoreCase("1") && mSS.getOsType() != 39) 
        {
            // update T_RES_DEVICE_PERSONALITY: no block storage and no subsystem any more
            mLTH.traceInfo ("Update DEVICE_PERSONALITY");
            String isBlock = "0";
            Hashtable mUpdateDevicePersonality = new Hashtable();
            mUpdateDevicePersonality.put(TResDevicePersonalityTable.getColumnInfo("IS_BLOCK_STORAGE"), isBlock);
            // A kept personality row loses its block storage flag and is detached from the deleted
            // subsystem with SUBSYSTEM_ID -1.
            mUpdateDevicePersonality.put(TResDevicePersonalityTable.getColumnInfo("SUBSYSTEM_ID"), "-1");
            mStorageSubsystemDeletedOrUpdated = DBQueryAssistant.performUpdate(
                    pTable, mConn,
                    mUpdateDevicePersonality, mWhereDevicePersonality);
        }
        // Storage only platform, remove the device personality
        else
        {
            mLTH.traceInfo ("Delete DEVICE_PERSONALITY");
            // A row that is not a filer is deleted outright with the same filter.
            mStorageSubsystemDeletedOrUpdated = DBQueryAssistant.performDelete(
                    pTable, mConn, mWhereDevicePersonality);
        }
        return mStorageSubsystemDeletedOrUpdated;
    }
    return 0;
}
  
  /**
   * Deletes the alert logs whose resource or top level id is one of the selected entities.
   * @param pConn The connection to use
   * @param pWhereResource The entities to remove them for
   * @param pTable The table that defines the entities
   * @param pColumn The column that defines the entity identifier
   * @return The number of alert log rows removed
   */
  
  private int deleteAlertLogs (DBConnection pConn, 
                               Hashtable pWhereResource, 
                               String pTable,
                               String pColumn)
  throws SQLException
  {
    int mResult = 0;
    Vector mColumns = new Vector ();
    mColumns.add (pColumn);
    // Reads the ids named by pColumn from pTable for the rows matching pWhereResource. For the
    // subsystem table this yields at most the subsystem's own id.
    DBResultSet mIds = DBQueryAssistant.performRetrieve (pTable, pConn, pWhereResource, mColumns);
    // Each id causes two deletes: for id 42, one on RESOURCE_ID = "42" and one on TOPLEVEL_ID =
    // "42", and both counts are added to the result.
    while (mIds.next ())
    {
      int bResourceID = mIds.getInt (pColumn);
      Hashtable bWhereAlertResource = new Hashtable ();
      bWhereAlertResource.put (TAlertLogTable.getColumnInfo("RESOURCE_ID"), 
                               Integer.toString (bResourceID));
      mResult += DBQueryAssistant.performDelete (TAlertLogTable.getTablename (), 
                                                 pConn, bWhereAlertResource);
        bWhereAlertResource = new Hashtable ();
        bWhereAlertResource.put (TAlertLogTable.getColumnInfo("TOPLEVEL_ID"), 
                                 Integer.toString (bResourceID));
        mResult += DBQueryAssistant.performDelete (TAlertLogTable.getTablename (), 
                                                 pConn, bWhereAlertResource);
    }
    mIds.closeAll ();
    return mResult;
  }

  /**
   * Logs the SQL with its parameters, prepares it into the shared cStmt and binds each parameter
   * as a string, starting at position 1. Type 1 runs a query and returns its result set; any other
   * type runs an update and returns null. cStmt holds the most recent statement until the
   * attempt's finally closes it.
   */
  private DBResultSet runStatement (DBConnection pConn, String pSQLStatment, String[] pParam, LogTraceHelper pLTH, 
                                    int pType) throws SQLException
  {       
      pLTH.traceInfo (pSQLStatment+" with :"+ParameterHelper.stringArrayToString (pParam));
      cStmt = pConn.prepareStatement (pSQLStatment);
      for (int bLoop=0; bLoop<pParam.length; bLoop++)
        cStmt.setString(bLoop+1, pParam[bLoop]);
      
      if (pType == 1)
          return cStmt.executeQuery ();
      else
          cStmt.executeUpdate ();
      return null;
  }
  
  /**
   * Selects all CAPABILITY_DATA_IDs of CIMKEY_SUBSYSTEMs having the given SUBSYSTEM_ID
   * @param pSubsystemID DB ID of the subsystem whose CAPABILITY_DATA_IDs in the associated CIMKEY_SUBSYSTEMs should be selected
   * @param pConn DB connection to be used
   * @param pLTH TraceHelper is used for debug statements
   * @return A vector containing the CAPABILITY_DATA_IDs
   * @throws SQLException if getting capability ids fails
   */
  private Vector<Integer> getCimkeySubsystem (String pSubsystemID, DBConnection pConn, LogTraceHelper pLTH)  
  throws SQLException
  {
    Vector<Integer> mRetVec = null;
    // The result set stays in cRS so that the attempt's finally can close it.
    cRS = runStatement (pConn, SELECT_CIMKEY_SUBSYSTEM, new String[] {pSubsystemID}, pLTH, 1);
    // If a result set comes back, a vector is built, which is empty when no CIMKEY_SUBSYSTEM row
    // exists. Only a null result set leaves the return value null.
    if (cRS != null)
    {
        mRetVec = new Vector<Integer>();
        while (cRS.next())
            mRetVec.add(new Integer(cRS.getInt(1)));
    }
    if(mRetVec == null)
        pLTH.traceInfo("No CIMKEY_SUBSYSTEM found for deletion ... Capabilities will not be deleted!");
    return mRetVec;
  }

  /**
   * Selects all SVIDs of SVs belonging to the subsystem pStorageSubsystemId
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem whose SVs shall be retrieved
   * @return Array containing the SV SVIDs
   * @throws SQLException if getting storage volume ids fails
   */
  private int[] getVolumes (DBConnection pConnection, String pStorageSubsystemId) 
  throws SQLException
  {
    // Returns an empty array when the subsystem has no volumes, so callers then loop zero times.
    Hashtable mParameters = new Hashtable ();
    mParameters.put (TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), pStorageSubsystemId);
    
    String mQueryString = 
      new StringBuilder ().append ("SELECT ")
                          .append ("SVID")
                          .append (" FROM ")
                          .append (TResStorageVolumeTable.getTablename ())
                          .append (" WHERE ")
                          .append ("SUBSYSTEM_ID").append (" = (?)").toString ();
    DBResultSet mDbResult = ComplexQuery.sqlQuery (pConnection, mQueryString, mParameters);
    ArrayList mResult = new ArrayList ();
    while (mDbResult.next ())
      mResult.add (new Integer (mDbResult.getInt (1)));
    mDbResult.close ();
    
    int[] mReturn = new int[mResult.size ()];
    for (int i=0; i<mReturn.length; i++)
      mReturn[i] = ((Integer)mResult.get (i)).intValue ();
    
    return mReturn;
  }
  
  /**
   * Selects all PORT_IDs of SubsystemPorts belonging to the subsystem pStorageSubsystemId
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem whose PORTs shall be retrieved
   * @return Array containing the PORT IDs
   */
  private int[] getSubsystemPorts (DBConnection pConnection, String pStorageSubsystemId) 
  throws SQLException
  {
    // Port ids are read from T_RES_PORT by SUBSYSTEM_ID and copied into an int array;
    // deleteCimKeyPorts and deleteDataPathAlerts iterate over it.
    Hashtable mParameters = new Hashtable ();
    mParameters.put (TResPortTable.getColumnInfo("SUBSYSTEM_ID"), pStorageSubsystemId);
    
    String mQueryString = 
      new StringBuilder ().append ("SELECT ")
                          .append ("PORT_ID")
                          .append (" FROM ")
                          .append (TResPortTable.getTablename ())
                          .append (" WHERE ")
                          .append ("SUBSYSTEM_ID").append (" = (?)").toString ();
    DBResultSet mDbResult = ComplexQuery.sqlQuery (pConnection, mQueryString, mParameters);
    ArrayList mResult = new ArrayList ();
    while (mDbResult.next ())
      mResult.add (new Integer (mDbResult.getInt (1)));
    mDbResult.close ();
    
    int[] mReturn = new int[mResult.size ()];
    for (int i=0; i<mReturn.length; i++)
      mReturn[i] = ((Integer)mResult.get (i)).intValue ();
    
    return mReturn;
  }
  
  /**
   * Deletes SubsystemPorts related to the subsystem with id pStorageSubsystemId
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem whose Subsystem PORTs shall be deleted
   * @return number of SubsystemPorts successfully deleted
   * @throws SQLException if subsystem ports can't be deleted
   */
  private int deleteSubsystemPorts (DBConnection pConnection, String pStorageSubsystemId) 
  throws SQLException
  {
    // The prefix PS1 makes handlePorts work on subsystem-port scanners.
    return handlePorts (pConnection, pStorageSubsystemId, "PS1");
  }
  
  /**
   * Deletes Host Ports related to the subsystem with id pStorageSubsystemId
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem whose Host PORTs shall be deleted
   * @return number of Host PORTs successfully deleted
   * @throws SQLException if host ports can't be deleted
   */
  private int deleteHostPorts (DBConnection pConnection, String pStorageSubsystemId) 
  throws SQLException
  {
    // The prefix PS2 makes handlePorts work on host-port scanners. It is called only outside
    // migration.
    return handlePorts (pConnection, pStorageSubsystemId, "PS2");
  }

  /**
   * Deletes unused Ports (Subsystem if prefix=PS1 or Host if prefix=PS2) related to the subsystem with id pStorageSubsystemId.
   * Ports of the same WWN can be shared between the subsystem and its hosts, so only ports
   * that are no longer referenced by any probe scanner are deleted.
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem whose PORTs shall be deleted
   * @param pScannerPreFix Port type (PS1=SubsystemPort; PS2=HostPort)
   * @return number of ports successfully deleted
   * @throws SQLException if port can't be deleted
   */
  private int handlePorts (DBConnection pConnection, String pStorageSubsystemId, String pScannerPreFix) 
  throws SQLException
  {
    // get the ids of all probe scanners related to the current storage subsystem id
    ArrayList mScannerIds = getScannersForSubsystem(pConnection, pStorageSubsystemId, pScannerPreFix);        

    // get all ports of the specified type (PS1 or PS2) related to the storage subsystem
    ArrayList mAllPorts = getAllPortsForSubsystem(pConnection, pStorageSubsystemId, pScannerPreFix);
    
    // delete these obsolete entries from element probe status table
    deleteElementProbeStatus(pConnection, mScannerIds);
             
    // the remaining probe status entries hold the ids of ports still seen by other scanners
    ArrayList mRemainingPorts = getRemainingDetectablePorts(pConnection, mAllPorts);

    // Remove the ports that still are detectable from the complete list, now we have the list
    // ports that have been removed from the scanners
    ArrayList mPortsToDelete = new ArrayList();
    // The scanners' own probe status rows were deleted first, so the remaining rows come from
    // other scanners. For ports [5, 6, 7] of this subsystem's scanners, if another scanner still
    // lists 6, the copy loses 6 and ports 5 and 7 are deleted.
    mPortsToDelete.addAll(mAllPorts);
    Iterator bRemainingPortsIter = mRemainingPorts.iterator();
    while (bRemainingPortsIter.hasNext()) {
        // The Integer argument selects remove(Object), so ports are removed by value, not by list
        // position.
        mPortsToDelete.remove((Integer)bRemainingPortsIter.next());
    }

    // delete all ports that are not part of a scanner anymore
    int mNumDeletedPorts = deleteObsoletePorts(pConnection, mPortsToDelete);
    return mNumDeletedPorts;
  }
  
  /**
   * Retrieves the distinct scanner ids of the given prefix matching the storage
   * subsystem id from the element probe status table.
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem
   * @param pScannerPreFix Port type prefix of the scanner
   * @return the found Scanner ids as a list of Strings
   * @throws SQLException if scanner can't be fetched
   */
  private ArrayList getScannersForSubsystem(DBConnection pConnection, String pStorageSubsystemId, String pScannerPreFix) 
  throws SQLException
  {
    // The id is inlined into a LIKE pattern. For prefix PS1 and subsystem 42 it is 'PS1:%+42',
    // which matches "PS1:abc+42" but not "PS1:abc+142", because the id must directly follow the
    // last '+'.
    String mQueryString = 
      new StringBuilder ().append ("SELECT DISTINCT ")
                          .append ("SCANNER_ID")
                          .append (" FROM ")
                          .append (TResElementProbeStatusTable.getTablename ())
                          .append (" WHERE ")
                          .append ("SCANNER_ID")
                          .append (" LIKE '")
                          .append (pScannerPreFix)
                          .append (":%+")
                          .append (pStorageSubsystemId)
                          .append ("'").toString ();

    // No bound parameters: the subsystem id and prefix are already in the SQL text.
    DBResultSet mDbResult = ComplexQuery.sqlQuery (pConnection, mQueryString, null);
    ArrayList mResult = new ArrayList ();
    while (mDbResult.next ())
    {
      mResult.add (new String (mDbResult.getString (1)));
    }
    mDbResult.close ();
    return mResult;
  }

  /**
   * Get all ports of the specified type (PS1 or PS2) related to the storage subsystem and returns them as a list
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem
   * @param pScannerPreFix Port type prefix of the scanner
   * @return the port ids as a list of Integers
   * @throws SQLException if ports can't be fetched
   */
  private ArrayList getAllPortsForSubsystem(DBConnection pConnection, String pStorageSubsystemId, String pScannerPreFix) 
  throws SQLException
  {
    // Uses the same scanner pattern as getScannersForSubsystem and returns the ELEMENT_ID of rows
    // whose ELEMENT_TYPE is 20 or 999, which handlePorts treats as port ids.
    String mQueryString = 
      new StringBuilder ().append ("SELECT ")
                          .append ("ELEMENT_ID")
                          .append (" FROM ")
                          .append (TResElementProbeStatusTable.getTablename ())
                          .append (" WHERE ")
                          .append ("SCANNER_ID")
                          .append (" LIKE '")
                          .append (pScannerPreFix)
                          .append (":%+")
                          .append (pStorageSubsystemId)
                          .append ("' AND (")
                          .append ("ELEMENT_TYPE")
                          .append (" = ")
                          .append (20)
                          .append (" OR ")
                          .append ("ELEMENT_TYPE")
                          .append (" = ")
                          .append (999)
                          .append (")").toString ();
    
    DBResultSet mDbResult = ComplexQuery.sqlQuery (pConnection, mQueryString, null);
    ArrayList mResult = new ArrayList ();
    while (mDbResult.next ())
      mResult.add (new Integer (mDbResult.getInt (1)));
    mDbResult.close ();
    return mResult;
  }

  /**
   * This method deletes the passed in scanner ids from the Element Probe Status table.
   * @param pConnection DB connection to be used
   * @param pScannerIds the scanner ids to delete
   * @return number of rows deleted
   * @throws SQLException if deletion fails
   */
  private int deleteElementProbeStatus(DBConnection pConnection, ArrayList pScannerIds)
  throws SQLException
  {
    // Deletes every probe status row of each scanner id, whatever the element type, and returns
    // the sum of the rows removed.
    int mDeleted = 0;
    for (int i=0; i<pScannerIds.size (); i++)
    {
      Hashtable mWhereElementProbeStatus = new Hashtable ();
      mWhereElementProbeStatus.put (TResElementProbeStatusTable.getColumnInfo("SCANNER_ID"), 
                                    (String)pScannerIds.get (i));
      mDeleted += DBQueryAssistant.performDelete (TResElementProbeStatusTable.getTablename (), 
                                                  pConnection, mWhereElementProbeStatus);
    }
    return mDeleted;
  }

  /**
   * This method returns those of the given port ids that are still referenced
   * as ports in the element probe status table.
   * @param pConnection DB connection to be used
   * @param pPortIds list of portIds to search in the database
   * @return the portIds that were found in the database
   * @throws SQLException if query execution fails
   */
  private ArrayList getRemainingDetectablePorts(DBConnection pConnection, ArrayList pPortIds)
  throws SQLException
  {
      // build sql syntactically correct "where id in (1, 2, 3, 4)" statement
      StringBuffer mInPortsIds = new StringBuffer();
      // Builds the IN list: ids [5, 6, 7] give "5, 6, 7", with a separator after every element
      // except the last.
      for (int i = 0; i < pPortIds.size(); i++)
      {
          mInPortsIds.append((Integer)pPortIds.get(i));
          if(i < pPortIds.size() -1)
          {
              mInPortsIds.append(", ");
          }
      }
      
      ArrayList mResult = new ArrayList();
      // An empty id list skips the query, which would otherwise end in "IN ( )"; the result is
      // then an empty list.
      if(pPortIds.size() > 0)
      {
      String mQueryString = 
          new StringBuilder().append("SELECT DISTINCT ")
          .append("ELEMENT_ID")
          .append(" FROM ")
          .append(TResElementProbeStatusTable.getTablename())
          .append(" WHERE (")
          .append("ELEMENT_TYPE")
          .append(" = ")
          .append(20)
          .append(" OR ")
          .append("ELEMENT_TYPE")
          .append(" = ")
          .append(999)
          .append(") ")
          .append(" AND ")
          .append("ELEMENT_ID")
          .append(" IN ")
          .append("(")
          .append(mInPortsIds.toString())
          .append(" )").toString();
          
          DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, null);
          while (mDbResult.next())
          {
              mResult.add(new Integer(mDbResult.getInt(1)));
          }
          mDbResult.close();
      }
      return mResult;      
  }

  /**
   * deletes SubsystemPORTS as the parameters define
   * 
   * @param  pPortIdsToDelete a list of port ids that will be removed from the Port table
   * @return Number of deleted ports
   * @throws SQLException If deletion fails
   */
  private int deleteObsoletePorts(DBConnection pConnection, ArrayList pPortIdsToDelete) 
  throws SQLException
  {
    // One delete per port id, with the id turned into a string for the PORT_ID filter.
    int mDeleted = 0;
    for (int i=0; i<pPortIdsToDelete.size (); i++)
    {
      Hashtable mWherePORT = new Hashtable ();
      mWherePORT.put (TResPortTable.getColumnInfo("PORT_ID"), 
                      pPortIdsToDelete.get (i).toString ());
      mDeleted += DBQueryAssistant.performDelete (TResPortTable.getTablename (), pConnection, mWherePORT);
    }
    return mDeleted;
  }
  
  /**
   * Sets the SUBSYSTEM_ID of ports that still reference the subsystem to null.
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem
   * @return number of PORT rows updated successfully
   * @throws SQLException If the update fails
   */
  private int cleanRemainingPorts(DBConnection pConnection, String pStorageSubsystemId)
  throws SQLException
  {
    // Returns the number of T_RES_PORT rows whose SUBSYSTEM_ID was set to null.
    int mResult = 0;
    Hashtable mParameters = new Hashtable ();
    mParameters.put (TResPortTable.getColumnInfo("SUBSYSTEM_ID"), pStorageSubsystemId);
      
    String mUpdateString = 
        new StringBuilder().append("UPDATE ").append(TResPortTable.getTablename()).append(" SET ").append("SUBSYSTEM_ID").append(" = null ")
        .append("WHERE ").append("SUBSYSTEM_ID").append(" = (?)").toString();
    mResult = ComplexQuery.sqlUpdate(pConnection, mUpdateString, mParameters);
    return mResult;
  }
  
  /**
   * Selects all STORAGE_EXTENT_IDs of STORAGE EXTENTs belonging to the subsystem pStorageSubsystemId
   * @param pConnection DB connection to be used
   * @param pStorageSubsystemId DB ID of the subsystem whose Extents shall be retrieved
   * @return Array containing the STORAGE EXTENT IDs
   * @throws SQLException if extents can't be retrieved
   */
  private int[] getExtents (DBConnection pConnection, String pStorageSubsystemId) 
  throws SQLException
  {
    // Extent ids are read and copied into an int array; the array is empty when the subsystem has
    // no extents.
    Hashtable mParameters = new Hashtable ();
    mParameters.put (TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID"), pStorageSubsystemId);
    String mQueryString = 
      new StringBuilder ().append ("SELECT ")
                          .append ("STORAGE_EXTENT_ID")
                          .append (" FROM ")
                          .append (TResStorageExtentTable.getTablename ())
                          .append (" WHERE ")
                          .append ("SUBSYSTEM_ID").append (" = (?)").toString ();
    DBResultSet mDbResult = ComplexQuery.sqlQuery (pConnection, mQueryString, mParameters);
    ArrayList mResult = new ArrayList ();
    while (mDbResult.next ())
      mResult.add (new Integer (mDbResult.getInt (1)));
    mDbResult.close ();
    int[] mReturn = new int[mResult.size ()];
    for (int i=0; i<mReturn.length; i++)
      mReturn[i] = ((Integer)mResult.get (i)).intValue ();
    return mReturn;
  }
  
  /**
   * Deletes CimkeyVolumes related to the subsystem with id pSubsystemID
   * @param pConnection DB connection to be used
   * @param pSubsystemID DB ID of the subsystem whose CimkeyVolumes shall be deleted
   * @return number of CimkeyVolumes successfully deleted
   * @throws SQLException If deletion fails
   */
  private int deleteCIMKeyVolumes (DBConnection pConnection, String pSubsystemID) 
  throws SQLException
  {
    // Volume ids are fetched first, then one CIMKEY_VOLUME delete runs per volume and the counts
    // are added.
    int mVolumes[] = getVolumes (pConnection, pSubsystemID);
    int mDeleted = 0;
    for (int i=0; i<mVolumes.length; i++)
    {
      Hashtable mWhereCIMKeyVolume = new Hashtable ();
      mWhereCIMKeyVolume.put (TResCimkeyVolumeTable.getColumnInfo("VOLUME_ID"),
                              Integer.toString (mVolumes[i]));
      mDeleted += DBQueryAssistant.performDelete (TResCimkeyVolumeTable.getTablename(), pConnection, 
                                                  mWhereCIMKeyVolume);
    }
    return mDeleted;
  }
  
  /**
   * Deletes CimkeyPorts related to the subsystem with id pSubsystemID
   * @param pConnection DB connection to be used
   * @param pSubsystemID DB ID of the subsystem whose CimkeyPorts shall be deleted
   * @return number of CimkeyPorts successfully deleted
   * @throws SQLException If deletion fails
   */
  private int deleteCimKeyPorts (DBConnection pConnection, String pSubsystemID)
  throws SQLException
  {
    // Port ids are fetched first, then one CIMKEY_PORT delete runs per port and the counts are
    // added.
    int mPorts[] = getSubsystemPorts (pConnection, pSubsystemID);
    int mDeleted = 0;
    for (int i=0; i<mPorts.length; i++)
    {
      Hashtable mWhereCIMKeyPort = new Hashtable ();
      mWhereCIMKeyPort.put (TResCimkeyPortTable.getColumnInfo("PORT_ID"),
                            Integer.toString (mPorts[i]));
      mDeleted += DBQueryAssistant.performDelete (TResCimkeyPortTable.getTablename(), pConnection, 
                                                  mWhereCIMKeyPort);
    }
    return mDeleted;
  }
  
  /**
   * Deletes the volume-to-extent and physical-volume-to-extent relations of the
   * STORAGE EXTENTs related to the subsystem with id pSubsystemID
   * @param pConnection DB connection to be used
   * @param pSubsystemID DB ID of the subsystem whose extent relations shall be deleted
   * @return number of relations successfully deleted
   * @throws SQLException If deletion fails
   */
  private int deleteVolume2Extents (DBConnection pConnection, String pSubsystemID) 
  throws SQLException
  {
    // For each extent id, links are removed from both the volume-to-extent and the
    // physical-volume-to-extent tables, and both counts are added.
    int mStorageExtents[] = getExtents (pConnection, pSubsystemID);
    int mDeleted = 0;
    for (int i=0; i<mStorageExtents.length; i++)
    {
      String bStrExt = Integer.toString (mStorageExtents[i]);
      Hashtable mWhereStorageExtent = new Hashtable ();
      mWhereStorageExtent.clear ();
      mWhereStorageExtent.put (TResVolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID"),
                               bStrExt);
      mDeleted += DBQueryAssistant.performDelete (TResVolume2extentTable.getTablename(), 
                                                  pConnection, mWhereStorageExtent);
      // The same hashtable is reused for the second table; clear drops the first table's column
      // key before the new one is put.
      mWhereStorageExtent.clear ();
      mWhereStorageExtent.put (TResPhysicalvolume2extentTable.getColumnInfo("STORAGE_EXTENT_ID"), 
                               bStrExt);
      mDeleted += DBQueryAssistant.performDelete (TResPhysicalvolume2extentTable.getTablename(), 
                                                  pConnection, mWhereStorageExtent);
    }
    return mDeleted;
  }
  
  /**
   * Deletes datapath data entries
   * @param pConnection DB connection to be used
   * @param pSubsystemID DB ID of the subsystem whose datapaths shall be deleted
   * @return number of entries successfully deleted
   * @throws SQLException If deletion fails
   */
  private int deleteDataPath (DBConnection pConnection, String pSubsystemID) 
  throws SQLException
  {
    int mDeleted = 0;
    Hashtable mWhereStorageSubsystem = new Hashtable ();
    // The filter carries the subsystem id under a SUBSYSTEM_ID column info, and
    // performDeleteInChunks applies it to T_RES_DATA_PATH.
    mWhereStorageSubsystem.put (TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
    mDeleted = DBQueryAssistant.performDeleteInChunks (TResDataPathTable.getTablename(), pConnection, 
                                                       mWhereStorageSubsystem);
    return mDeleted;
  }

    /**
     * Deletes alerts on the datapath
     * @param pConnection DB connection to be used
     * @param pSubsystemID DB ID of the storage subsystem
     * @return number of alerts successfully deleted
     * @throws SQLException If deletion fails
     */
    private int deleteDataPathAlerts (DBConnection pConnection, String pSubsystemID)
    throws SQLException
    {
        // For each subsystem port, it deletes the alert logs of all data paths whose
        // TARGET_PORT_ID is that port, through deleteAlertLogs on DATA_PATH_ID.
        int[] mTargetPorts = getSubsystemPorts(pConnection, pSubsystemID);
        int mDeleted = 0;
        for (int i = 0; i < mTargetPorts.length; i++)
        {
            Hashtable mWhereDataPath = new Hashtable();
            mWhereDataPath.put(TResDataPathTable.getColumnInfo("TARGET_PORT_ID"), Integer.toString(mTargetPorts[i]));
            // delete the alerts of all data paths to this target port
            mDeleted += deleteAlertLogs(pConnection, mWhereDataPath, TResDataPathTable.getTablename(),
                    new String("DATA_PATH_ID"));
        }
        return mDeleted;
    }
    
  /**
   * Delete Delivery Unit entries with the given Subsystem ID
   * @param pConn DB connection to be used
   * @param pSqlText the delete statement
   * @param pSubsystemID DB ID of the subsystem, may be null
   * @return number of rows deleted
   * @throws SQLException If deletion fails
   */
  private int deleteDeliveryUnitTable(DBConnection pConn, String pSqlText, String pSubsystemID) throws SQLException
  {
      // With a null subsystem id, no parameter table is passed to sqlUpdate.
      Hashtable mParameters = null;
      if (pSubsystemID != null) {
          mParameters = new Hashtable();
          mParameters.put (TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);
      }
      return ComplexQuery.sqlUpdate (pConn, pSqlText, mParameters);
  }
  
  /**
   * Delete an entry from the table where the SUBSYSTEM_ID is the given subsystem id
   * @param pTableName name of the table on which the delete should be called
   * @param pSubsystemId the Subsystem id to use
   * @param pConn DB connection to be used
   * @param pLTH trace helper
   * @return number of rows deleted
   */
  private int deleteFromWithSubsystemId(final String pTableName, final int pSubsystemId,
      final DBConnection pConn, final LogTraceHelper pLTH)
      throws SQLException {
    // The trace shows the statement only up to the table name; the WHERE clause is appended after
    // tracing.
    final StringBuffer mSQL = new StringBuffer();
    mSQL.append("DELETE FROM ");
    mSQL.append(pTableName);
    pLTH.traceInfo(mSQL.toString());
    mSQL.append(" WHERE SUBSYSTEM_ID = ?");
    DBPreparedStatement mStatement = null;
    int mRet = 0;
    try {
      mStatement = pConn.prepareStatement(mSQL.toString());
      mStatement.setInt(1, pSubsystemId);
      mRet = mStatement.executeUpdate();
    } finally {
      // Close errors are ignored, so they cannot replace the delete count or an exception thrown
      // by the update.
      if (null != mStatement) {
        try {
          mStatement.close();
          mStatement = null;
        } catch (Exception ignore) {
          mStatement = null;
        }
      }
    }
    return mRet;
  }

    /**
     * method to get the attribute ids from the subsystem id
     * @param subsystemID The subsystem attribut id to find
     * @return Returns a list of attribute IDs for the subsystem
     */
    public String[] getAttributeIDs (String subsystemID)
    {
      // Opens its own connection, independent of the deletion attempt. It returns the ATTRIBUTE_ID
      // values of all T_RES_ATTRIBUTE rows whose RESOURCE_ID matches, as strings.
      String methodName = "getAttributeIDs";
      LogTraceHelper mLTH = LogTraceHelper.entry (this,methodName,
                                                  new Object[] {subsystemID});
      
      int id = 0;
      ArrayList idArrayList = new ArrayList ();
      String[] attributeIDs = null;
      String SELECT_ATTRIBUTE_ID_FROM_ATTRIBUTE = "select ATTRIBUTE_ID from T_RES_ATTRIBUTE where RESOURCE_ID = ?";

      DBResultSet rs = null;
      DBPreparedStatement stmt = null;

      DBConnection dbCon = ServiceUtils.getConnection();
      if (dbCon == null)
      {
        mLTH.traceInfo ("ServiceUtils.getconnection() return null.  Exiting.");
        // Without a connection it returns null before any query.
        return null;
      }

      try
      {
          stmt = dbCon.prepareStatement(SELECT_ATTRIBUTE_ID_FROM_ATTRIBUTE);
          stmt.setString(1, subsystemID);
          rs = stmt.executeQuery();

          while (rs.next()) {
              id = rs.getInt(1);
              idArrayList.add (Integer.toString (id));
          }
          
          // The array is built only after the loop, so after an SQL error attributeIDs is still
          // null when it is returned.
          attributeIDs = new String[idArrayList.size ()];
          idArrayList.toArray (attributeIDs);
      }
      catch (java.sql.SQLException sqlEx)
      {
        mLTH.traceInfo ("SELECT_ATTRIBUTE_ID_FROM_ATTRIBUTE got SQL exception");
        return attributeIDs;
      }
      finally
      {
        try
        {
          if (stmt != null)
            stmt.close();

          if (dbCon != null)
            dbCon.close();
        }
        catch (SQLException ignore)
        {}
        mLTH.exit (attributeIDs);
        
      }

      return attributeIDs;
    }

    /**
     * method to get the attribute ids from the subsystem id for ifs alerts
     * @param sql The SQL statement to execute
     * @param ssID The subsystem id to use in the query
     * @param ids The list the found ids are added to, without duplicates
     */
    public void getIDsForIFSAlerts (String sql, String ssID, List<Integer> ids)
    {
      // Runs sql, which must have one placeholder, on its own connection and appends each int from
      // the first column to ids unless it is already there. An SQL error is traced, and ids keeps
      // what was added before the error.
      String methodName = "getIDsForIFSAlerts";
      LogTraceHelper mLTH = LogTraceHelper.entry (this,methodName,
                                                  new Object[] {ssID, ids});
      
      int id = 0;

      DBResultSet rs = null;
      DBPreparedStatement stmt = null;

      DBConnection dbCon = ServiceUtils.getConnection();
      if (dbCon == null)
      {
        mLTH.traceInfo ("ServiceUtils.getconnection() return null.  Exiting.");
        return;
      }

      try
      {
          stmt = dbCon.prepareStatement(sql);
          // The subsystem id is bound as an int, so ssID must hold a decimal number.
          stmt.setInt(1, Integer.valueOf(ssID));
          rs = stmt.executeQuery();

          while (rs.next())
          {
              id = rs.getInt(1);
              // The int is autoboxed, so contains compares by value and duplicates across calls
              // are skipped.
              if (ids.contains(id))
                  continue;
              ids.add(Integer.valueOf(id));
          }
      }
      catch (java.sql.SQLException sqlEx)
      {
        mLTH.traceInfo ("SQL exception");
        return;
      }
      finally
      {
        try
        {
          if (stmt != null)
            stmt.close();

          if (dbCon != null)
            dbCon.close();
        }
        catch (SQLException ignore)
        {}
        mLTH.exit (ids);
      }
    }
    /**
     * For each id, counts the T_RES_ATTRIBUTE rows still carrying it as attribute id and deletes
     * the alert definition with that alert id only when the count is zero. It returns the number
     * of definitions deleted and uses its own connection.
     */
    public int delAlertDefsForIFS(List<Integer> ids)
    {
        String methodName = "delAlertDefsForIFS";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
            new Object[]
            { ids });

        DBResultSet rs = null;
        DBPreparedStatement deleteStmt = null;
        DBPreparedStatement countStmt = null;

        DBConnection dbCon = ServiceUtils.getConnection();
        if (dbCon == null)
        {
            mLTH.traceInfo("ServiceUtils.getconnection() return null.  Exiting.");
            return 0;
        }
        String countSql = "select count(resource_id) from t_res_attribute where attribute_id = ?";
        String deleteSql = "delete from t_alert_definition where alert_id = ?";

        int count = 0;
        int rowsDeleted = 0;
        for (Integer i : ids)
        {
            try
            {
                // Both statements are prepared per id and closed in the finally. A failing id is
                // traced and the loop goes on with the next one.
                countStmt = dbCon.prepareStatement(countSql);
                countStmt.setInt(1, Integer.valueOf(i));
                deleteStmt = dbCon.prepareStatement(deleteSql);
                deleteStmt.setInt(1, Integer.valueOf(i));
                rs = countStmt.executeQuery();
                count = 0;
                if (rs != null && rs.next())
                    count = rs.getInt(1);
                // only delete definitions no longer referenced by any attribute
                if (count == 0)
                    rowsDeleted += deleteStmt.executeUpdate();
            }
            catch (java.sql.SQLException sqlEx)
            {
                mLTH.traceInfo("SQL exception");
            }
            finally
            {
                try
                {
                    if (deleteStmt != null)
                        deleteStmt.close();
                    if (countStmt != null)
                        countStmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
        try
        {
            if (dbCon != null)
                dbCon.close();
        }
        catch (SQLException ignore)
        {
        }
        mLTH.exit(ids);
        return rowsDeleted;
    }
    
    /**
     * Deletes alert log rows whose resource_id equals each id, on its own connection. It returns
     * the total rows removed, and a failing id is traced and skipped.
     */
    public int delAlertLogForIFS(List<Integer> ids)
    {
        String methodName = "delAlertLogForIFS";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName,
            new Object[]
            { ids });

        DBPreparedStatement deleteStmt = null;

        DBConnection dbCon = ServiceUtils.getConnection();
        if (dbCon == null)
        {
            mLTH.traceInfo("ServiceUtils.getconnection() return null.  Exiting.");
            return 0;
        }

        String deleteSql = "delete from t_alert_log where resource_id = ?";

        int rowsDeleted = 0;
        for (Integer i : ids)
        {
            try
            {
                deleteStmt = dbCon.prepareStatement(deleteSql);
                deleteStmt.setInt(1, i);
                rowsDeleted += deleteStmt.executeUpdate();
            }
            catch (java.sql.SQLException sqlEx)
            {
                mLTH.traceInfo("SQL exception");
            }
            finally
            {
                try
                {
                    if (deleteStmt != null)
                        deleteStmt.close();
                }
                catch (SQLException ignore)
                {
                }
            }
        }
        try
        {
            if (dbCon != null)
                dbCon.close();
        }
        catch (SQLException ignore)
        {
        }
        mLTH.exit(ids);
        return rowsDeleted;
    }

    /**
     * Counts the T_RES_ATTRIBUTE rows that carry attributeID on a separate connection.
     */
    public boolean isTheOnlyDeviceInSchedule (String attributeID)
	{
	    String methodName = "isTheOnlyDeviceInSchedule";
	    LogTraceHelper mLTH = LogTraceHelper.entry (this,methodName,
	                                                new Object[] {attributeID});
	      
	    int count = 0;
	    String SELECT_RESOURCE_ID_FROM_ATTRIBUTE = "select count(RESOURCE_ID) from T_RES_ATTRIBUTE where ATTRIBUTE_ID = ?";

	    DBResultSet rs = null;
	    DBPreparedStatement stmt = null;

	    DBConnection dbCon = ServiceUtils.getConnection();
	    if (dbCon == null)
	    {
	        mLTH.traceInfo ("ServiceUtils.getconnection() return null.  Exiting.");
	        return false;
	    }
	    try
	    {
	        stmt = dbCon.prepareStatement(SELECT_RESOURCE_ID_FROM_ATTRIBUTE);
	        stmt.setString(1, attributeID);
	        rs = stmt.executeQuery();

	        // count(RESOURCE_ID) yields one row, so the loop reads the count once.
	        while (rs.next()) {
	            count = rs.getInt(1);
	        }
	    }
	    catch (java.sql.SQLException sqlEx)
	    {
	        mLTH.traceInfo ("SELECT_ATTRIBUTE_ID_FROM_ATTRIBUTE got SQL exception");
	    }
	    finally
	    {
	        try
	        {
	            if (stmt != null)
	                stmt.close();

	            if (dbCon != null)
	                dbCon.close();
	        }
	        catch (SQLException ignore)
	        {}
	        mLTH.exit (count);            
	    }
	    // True only for exactly one resource. A count of 0, a missing connection and a query error
	    // all give false.
	    return (count == 1);
	}
    /**
     * Reads on the caller's connection and leaves it open, closing only its own statement. It
     * returns null when no row is found or the query fails.
     */
    private String getIpAddress(DBConnection dbCon, String napiID)
    {
      String methodName = "getIpAddress";
      LogTraceHelper mLTH = LogTraceHelper.entry (this,methodName,
                                                  new Object[] {napiID});
      
      String ipAddress = null;
      String SELECT_IP_ADDRESS = "select IP_ADDRESS from T_RES_REGISTERED_NAPI where NAPI_ID = ?";

      DBResultSet rs = null;
      DBPreparedStatement stmt = null;

      try
      {
          stmt = dbCon.prepareStatement(SELECT_IP_ADDRESS);
          stmt.setString(1, napiID);
          rs = stmt.executeQuery();

          if (rs.next()) 
          {
              ipAddress = rs.getString (1);
          }          
      }
      catch (java.sql.SQLException sqlEx)
      {
        mLTH.traceInfo ("SELECT_IP_ADDRESS got SQL exception");
        return ipAddress;
      }
      finally
      {
        try
        {
          if (stmt != null)
            stmt.close();
        }
        catch (SQLException ignore)
        {}
        mLTH.exit (ipAddress);
        
      }

      return ipAddress;
    }

    /**
     * Uses the caller's connection, so it sees the link row deleted just before on that
     * connection. It returns true when the NAPI has no link row left.
     */
    private boolean noDeviceMangedByNAPI(DBConnection dbCon, String napiID)
    {
      String methodName = "noDeviceMangedByNAPI";
      LogTraceHelper mLTH = LogTraceHelper.entry (this,methodName,
                                                  new Object[] {napiID});
      
      int count = 0;
      String SELECT_DEVICE = "select count(1) from T_RES_NAPI2DEVICE where NAPI_ID = ?";

      DBResultSet rs = null;
      DBPreparedStatement stmt = null;

      try
      {
          stmt = dbCon.prepareStatement(SELECT_DEVICE);
          stmt.setString(1, napiID);
          rs = stmt.executeQuery();

          while (rs.next()) {
              count = rs.getInt(1);
          }
      }
      catch (java.sql.SQLException sqlEx)
      {
        mLTH.traceInfo ("SELECT_DEVICE got SQL exception");
      }
      finally
      {
        try
        {
            if (stmt != null)
                stmt.close();
        }
        catch (SQLException ignore)
        {}
        mLTH.exit (count);

      }
      return (count == 0);
    }

    /**
     * Joins each schedule's input rows with that schedule's highest JOB_HIGH_RUN_NUMBER, so only
     * the latest input row per schedule is tested against the LIKE pattern. For example, a
     * schedule with run numbers 1 and 2 is returned only if the entity list of its run 2 row
     * matches.
     */
    private static final String SELECT_LATEST_OPT_JOBS = 
        "SELECT OPTINPUTS.SCHEDULE_ID ," +
        "OPTINPUTS.SOURCE_ENTITY_LIST " +
        "FROM T_OPTIMIZER_USER_INPUTS OPTINPUTS , " +
        "( SELECT MAX(JOB_HIGH_RUN_NUMBER) AS MAX_JOB_NUMBER ,SCHEDULE_ID " +
        "FROM T_OPTIMIZER_USER_INPUTS GROUP BY SCHEDULE_ID ) MAX_JOB_SELECTOR " +
        "WHERE OPTINPUTS.SOURCE_ENTITY_LIST LIKE ? " +
        "AND OPTINPUTS.JOB_HIGH_RUN_NUMBER = MAX_JOB_SELECTOR.MAX_JOB_NUMBER " +
        "AND OPTINPUTS.SCHEDULE_ID = MAX_JOB_SELECTOR.SCHEDULE_ID";
    
    /**
     * Uses its own connection. It removes the subsystem from the latest entity list of each
     * optimizer schedule that names it, deletes the schedule, runs and run jobs when nothing else
     * was left, and then clears the optimizer data tables for the subsystem.
     */
    private void deleteOptimizationJobs (String pSubsystemID)
    {
      String methodName = "deleteOptimizationJobs";
      LogTraceHelper mLTH = LogTraceHelper.entry (this,methodName,
                                                  new Object[] {pSubsystemID});
      
      DBResultSet rs = null;
      DBPreparedStatement stmt = null;

      DBConnection dbCon = ServiceUtils.getConnection();
      if (dbCon == null)
      {
        mLTH.traceInfo ("ServiceUtils.getconnection() returned null.  Exiting.");
        return;
      }
      try
      {
          // Hashtable for mWhereSchedule para TScheduleTable
          Hashtable mWhereSchedule = new Hashtable();
          
          // The pattern wraps "subsystem:<id>()" in '%', so the entry is found anywhere in a comma
          // separated list; for id 5 it does not match "subsystem:15()".
          stmt = dbCon.prepareStatement(SELECT_LATEST_OPT_JOBS);
          // the source entity list may hold several entities, so LIKE is used
          stmt.setString(1, "%subsystem:"+pSubsystemID+"()%");
          rs = stmt.executeQuery();
          
          while ( rs.next() )
          {
              // Every schedule found gets its own update-or-delete, and mWhereSchedule is refilled
              // with this schedule id.
              int schedule_id = rs.getInt("SCHEDULE_ID");
              
              // set up TSchedule table for deleting entries having this
              // scheduler id
              mWhereSchedule.put (TScheduleTable.getColumnInfo("SCHEDULE_ID"), String.valueOf(schedule_id));
              
              // first get the source entity list for the given scheduler id
              String source_list = rs.getString("SOURCE_ENTITY_LIST");
              // the entity of the subsystem is removed from the list;
              // if it is the last one the entire analysis is deleted
              int result = deleteOrUpdateTOptimizerUserInputsTable (schedule_id,source_list,pSubsystemID);
              
              //check if the update was successful .. if yes then keep the schedule job else delete the job
              if ( result > 0 ) // successful update will return > 0
              {
                  // A positive result means other entities remained and the list was updated, so
                  // the schedule stays. A list holding only this subsystem returns 0 and leads to
                  // the deletes in the else branch.
                  mLTH.traceInfo ("Updated "+result+" rows for analysis on subsystem_id = "+pSubsystemID +
                      " having scheduler_id = "+schedule_id);
              }
              else
              {// otherwise the job and associated records are deleted
                  mLTH.traceInfo ("Deleted "+result+" rows for analysis on subsystem_id = "+pSubsystemID +
                      " having scheduler_id = "+schedule_id);
                  
                  // Delete entries in TScheduleTable for this schedule id
                  int mScheduleDeleted = DBQueryAssistant.performDelete(
                          TScheduleTable.getTablename(), dbCon,
                          mWhereSchedule);
                  
                  mLTH.traceInfo ("Deleted "+mScheduleDeleted+" rows in "+TScheduleTable.getTablename());
                  
                  // delete entries in TRunsTable for this schedule id
                  int mRunsDeleted = DBQueryAssistant.performDelete(TRunsTable.getTablename(),
                          dbCon, mWhereSchedule);
                  
                  mLTH.traceInfo ("Deleted "+mRunsDeleted+" rows in "+TRunsTable.getTablename());
                  
                  // Delete entries in TRunJobsTable for this schedule id
                  int mRunJobsDeleted = DBQueryAssistant.performDelete(TRunJobsTable.getTablename(),
                          dbCon, mWhereSchedule);
                  
                  mLTH.traceInfo ("Deleted "+mRunJobsDeleted+" rows in "+TRunJobsTable.getTablename());
              }
          }
          // clean out remaining records for this subsystem from the data tables
          
          Hashtable mWhereSubsystemID = new Hashtable();
          // The optimizer aggregate and statistics tables are cleared by SUBSYSTEM_ID, using the
          // storage subsystem table's column info as the filter key.
          mWhereSubsystemID.put(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"),String.valueOf(pSubsystemID));
          
          // delete from T_OPTIMIZER_AGG_VOL_WPD
          int mTOptimizerAggVolWpd = DBQueryAssistant.performDelete("T_OPTIMIZER_AGG_VOL_WPD", dbCon,
                  mWhereSubsystemID);
          
          mLTH.traceInfo ("Deleted "+mTOptimizerAggVolWpd+" rows in T_OPTIMIZER_AGG_VOL_WPD");
          
          // delete from T_OPTIMIZER_POOL_STATS
          int mTOptimizerPoolStats = DBQueryAssistant.performDelete("T_OPTIMIZER_POOL_STATS", dbCon,
                  mWhereSubsystemID);
          
          mLTH.traceInfo ("Deleted "+mTOptimizerPoolStats+" rows in T_OPTIMIZER_POOL_STATS");
          
          // delete from T_OPTIMIZER_SUBSYSTEM_STATS
          int mTOptimizerSubsystemStats = DBQueryAssistant.performDelete("T_OPTIMIZER_SUBSYSTEM_STATS", dbCon,
                  mWhereSubsystemID);
          
          mLTH.traceInfo ("Deleted "+mTOptimizerSubsystemStats+" rows in T_OPTIMIZER_SUBSYSTEM_STATS");
          
          // delete from T_OPTIMIZER_PLAN
          // clear the subsystem id hashmap
          mWhereSubsystemID.clear();
          // T_OPTIMIZER_PLAN keys on SRC_SS_ID, so a column description typed INTEGER is built by
          // hand for that filter.
          ColumnInfo SRC_SS_ID_columnInfo = new ColumnInfo();
          SRC_SS_ID_columnInfo.setName("SRC_SS_ID");
          SRC_SS_ID_columnInfo.setDataType(Types.INTEGER);
          mWhereSubsystemID.put(SRC_SS_ID_columnInfo,pSubsystemID);
          int mTOptimizerPlan = DBQueryAssistant.performDelete("T_OPTIMIZER_PLAN", dbCon,
                  mWhereSubsystemID);
          
          mLTH.traceInfo ("Deleted "+mTOptimizerPlan+" rows in T_OPTIMIZER_PLAN");

      }
      catch (java.sql.SQLException sqlEx)
      {
        // Any SQL error ends the whole cleanup after tracing; the statement and connection are
        // still closed in the finally.
        mLTH.traceInfo ("SELECT_LATEST_OPT_JOBS got SQL exception");
        return;
      }
      finally
      {
        try
        {
          if (stmt != null)
            stmt.close();

          if (dbCon != null)
            dbCon.close();
        }
        catch (SQLException ignore)
        {}
        mLTH.exit (null);
        
      }
    
    }  
    /**
     * Removes input rows of a given ANALYSIS_SCHEDULE_ID whose entity list still matches the
     * pattern bound as the second parameter.
     */
    private static final String DELETE_OPTIMIZER_INPUTS_BY_ID = 
        "DELETE FROM T_OPTIMIZER_USER_INPUTS " +
        "WHERE ANALYSIS_SCHEDULE_ID = ? AND SOURCE_ENTITY_LIST " +
        "LIKE ?";
    
    /**
     * The first placeholder takes the rebuilt entity list and the second takes the schedule id.
     */
    private static final String UPDATE_ENTITY_LIST = 
        "UPDATE T_OPTIMIZER_USER_INPUTS " +
        "SET SOURCE_ENTITY_LIST = ? WHERE SCHEDULE_ID = ?";
    
    /**
     * Returns the update count when the list held more than one entry, and 0 otherwise, including
     * when no connection is available. deleteOptimizationJobs keeps the schedule only for a
     * positive result.
     */
    private int deleteOrUpdateTOptimizerUserInputsTable (int scheduleID,String entitySourceList,String pSubsystemID)
    {
        String methodName = "deleteOrUpdateTOptimizerUserInputsTable";
        LogTraceHelper mLTH = LogTraceHelper.entry (this,methodName,
                                                  new Object[] {new Integer(scheduleID), 
                                                                entitySourceList,
                                                                pSubsystemID});
        
        DBPreparedStatement stmt = null;
        int result=0;
        
        DBConnection dbCon = ServiceUtils.getConnection();
        if (dbCon == null)
        {
          mLTH.traceInfo ("ServiceUtils.getconnection() returned null.  Exiting.");
          return 0;
        }
        
        // if there is only one entry in the source list we delete the scheduled job
        // else we update the list and remove the entry to be deleted
        // that scheduler job should be retained

        StringTokenizer optimizerEntityList = new StringTokenizer(entitySourceList,",");

        // Splits on commas: "subsystem:5(),subsystem:7()" has two tokens and takes the update
        // path, while "subsystem:5()" has one and takes the delete path.
        boolean updateJob = optimizerEntityList.countTokens() > 1;
        
        try
        {
            if (updateJob)
            {
                // the subsystem was not the last analyzed device,
                // so the entity list of this schedule job is updated
                stmt = dbCon.prepareStatement(UPDATE_ENTITY_LIST);
                stmt.setInt(1,scheduleID);
                
                // first remove the entry to be deleted from entity list
                ArrayList tmpEntityList = new ArrayList();
                while(optimizerEntityList.hasMoreTokens()) 
                {
                    // Exact comparison: for subsystem 5, the token "subsystem:5()" is dropped
                    // while "subsystem:15()" is kept.
                    String subsystemEntry = optimizerEntityList.nextToken();
                    
                    if (!subsystemEntry.equals("subsystem:" + pSubsystemID + "()"))
                    {
                        tmpEntityList.add(subsystemEntry);
                    }
                }
                
                // now build the entity source list string
                String tmpEntitySourceList = "";
                for (Iterator entityListIterator = tmpEntityList.iterator();
                    entityListIterator.hasNext();)
                {
                    // Each kept entry gets a trailing comma. Entries "subsystem:7()" and
                    // "subsystem:9()" give "subsystem:7(),subsystem:9()," and the last comma is
                    // cut below.
                    tmpEntitySourceList = tmpEntitySourceList.concat(entityListIterator.next().toString()+",");
                }
                // now set the tmpEntitySourceList after removing the last comma
                stmt.setString(1,tmpEntitySourceList.substring(0,tmpEntitySourceList.length()-1));  
                stmt.setInt(2, scheduleID);
                result=stmt.executeUpdate();            
                
            }
            else
            {
                // this analysis contains the last and only remaining entity for which analysis is required
                // so we can delete this entry completely
                stmt = dbCon.prepareStatement("delete from t_optimizer_user_inputs where schedule_id = ?");
                
                // All input rows of the schedule are deleted. result stays 0, which tells the
                // caller to delete the schedule as well.
                stmt.setInt(1, scheduleID);
                stmt.executeUpdate();                
            }
            
            // also delete the input records of this analysis schedule that still name the subsystem
            stmt = dbCon.prepareStatement (DELETE_OPTIMIZER_INPUTS_BY_ID);
            // This second statement runs after either branch on the same connection, replacing
            // stmt; the finally closes only this last statement.
            stmt.setInt(1,scheduleID);
            // Pattern "%subsystem:<id>()%" matches only entity lists that still contain this
            // subsystem's exact entry. For id 5 it does not match "subsystem:15()".
            stmt.setString(2,"%subsystem:"+pSubsystemID+"()%");
            stmt.executeUpdate();                
        
        }
        
        catch (java.sql.SQLException sqlEx)
        {
          // The trace names the statement by branch; the result returned is what had been counted
          // before the error.
          if (updateJob)
            mLTH.traceInfo ("UPDATE_ENTITY_LIST got SQL exception");
          else
            mLTH.traceInfo ("DELETE_OPTIMIZER_INPUTS_BY_ID got SQL exception");
          return result;
        }
        finally
        {
          try
          {
            if (stmt != null)
              stmt.close();
  
            if (dbCon != null)
              dbCon.close();
          }
          catch (SQLException ignore)
          {}
          mLTH.exit (result);
          
        }

        return result;
    }

    /**
     * Deletes the file-side rows of a subsystem with os type 39, 44 or 40 and returns report lines
     * with the counts. One filter, keyed on the device personality SUBSYSTEM_ID column, is reused
     * for every statement, and each statement has a single placeholder. The order keeps nested
     * subqueries working: quota attributes before quotas, logical disks, disk statistics and group
     * links before NSD and file system rows, and every SELECT_HOSTS based delete before the device
     * personality rows, which go last.
     */
    private String cleanSonasTables(String pSubsystemID, DBConnection mConn, LogTraceHelper mLTH)	throws SQLException 
    {
  	  Hashtable mParameters = new Hashtable();
  	  mParameters.put(TResDevicePersonalityTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemID);    	   

	  // Must precede the quota delete, since its subquery reads T_QUOTA_DEFINITION.
	  mLTH.traceInfo ("Delete from T_RES_ATTRIBUTE");
	  // Delete quota attributes for this subsystem id
	  int mQuotaAttributesDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_QUOTA_ATTRIBUTES,
	        mParameters);
	  
	  mLTH.traceInfo ("Delete from T_RES_QUOTA");
	  // Delete quota definitions for this subsystem id
	  int mQuotasDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_QUOTAS,
	        mParameters); 

	  mLTH.traceInfo ("Delete from T_RES_COMP_USER");
	  // Delete entries in T_RES_COMP_USER for this subsystem id
	  int mUsersDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_USERS,
	        mParameters);    

	  mLTH.traceInfo ("Delete from T_RES_USER_GROUP");
	  // Delete entries in T_RES_USER_GROUP for this subsystem id
	  int mUserGroupsDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_GROUPS,
	        mParameters); 

	  // Export protocol options and export protocols are deleted directly by SUBSYSTEM_ID, before
	  // the exports themselves.
	  mLTH.traceInfo ("Delete from T_RES_PROTOCOL_OPTIONS");
	  // Delete entries in TResProtocolOptionsTable for this subsystem id
	  int mProtocolOptionsDeleted = DBQueryAssistant.performDelete(
		  TResProtocolOptionsTable.getTablename(), mConn, mParameters);

	  mLTH.traceInfo ("Delete from T_RES_EXPORT_PROTOCOL");
	  // Delete entries in TResExportProtocolTable for this subsystem id
	  int mProtocolsDeleted = DBQueryAssistant.performDelete(
		  TResExportProtocolTable.getTablename(), mConn, mParameters);

	  mLTH.traceInfo ("Delete from T_RES_EXPORT");
	  // Delete entries in T_RES_EXPORT for this subsystem id
	  int mExportsDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_EXPORTS, 
	        mParameters); 

	  // Filesets go after the attribute and delivery unit steps in deleteStorageSubsystem, which
	  // join on them.
	  mLTH.traceInfo ("Delete from T_RES_NAS_FILESET");
	  // Delete entries for nas filesets
	  int mFilesetsDeleted = DBQueryAssistant.performDelete(
	      TResNasFilesetTable.getTablename(), mConn, mParameters);
	  
	  mLTH.traceInfo ("Delete from T_RES_NASFS_SNAPSHOTS");
	  int mNasFsSnapshotsDeleted = DBQueryAssistant.performDelete(TResNasfsSnapshotsTable.getTablename(),
	        mConn, mParameters);

	  mLTH.traceInfo ("Delete from T_RES_WCACHE_CLIENT");
	  int mWCacheClientDeleted = DBQueryAssistant.performDelete(TResWcacheClientTable.getTablename(),
	        mConn, mParameters);
	  
	  mLTH.traceInfo ("Delete from T_RES_VOLGROUP");
	  // Delete entries in T_RES_VOLGROUP for this subsystem id
	  int mVolgroupsDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_VOLGROUPS, 
	        mParameters); 
	  
	  mLTH.traceInfo ("Delete from T_RES_SHARE");
	  // Delete entries in T_RES_SHARE for this subsystem id
	  int mSharesDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_SHARE, 
	        mParameters); 

	  // Disk statistics are keyed on the NSD logical disks, so both deletes run before
	  // T_RES_SONAS_NSD is cleared.
	  mLTH.traceInfo ("Delete from T_STAT_DISK");	    	   
	  int mDiskStat = ComplexQuery.sqlUpdate(mConn,
	        DELETE_T_STAT_DISK_SONAS,
	        mParameters);
		
	  mLTH.traceInfo ("Delete from T_STAT_DISK_HIST");    	   
	  int mDiskStatHist = ComplexQuery.sqlUpdate(mConn,
	        DELETE_T_STAT_DISK_HIST_SONAS,
	        mParameters);		

	  // The first delete reads T_RES_SONAS_NSD and the second reads T_RES_FILESYSTEM; both tables
	  // are still intact at this point.
	  mLTH.traceInfo ("Delete from T_RES_LOGICAL_DISK");
	  // Delete entries in T_RES_LOGICAL_DISK for this subsystem id
	  ComplexQuery.sqlUpdate(mConn,
	        DELETE_LOGICAL_DISKS, 
	        mParameters); 
	  ComplexQuery.sqlUpdate(mConn,
	        DELETE_PARENT_LOGICAL_DISKS, 
	        mParameters); 

	  mLTH.traceInfo ("Delete SONAS network shared disks from T_GROUP2RES");
	  // NSD group links are removed while the NSD rows that their subquery reads still exist.
	  int mSonasNSDGroup2Res = ComplexQuery.sqlUpdate(mConn,
	        DELETE_T_GROUP2RES_NSD, 
	        mParameters);
	  
	  mLTH.traceInfo ("Delete from T_RES_SONAS_NSD");
	  // Delete entries in TResSonasNsdTable for this subsystem id
	  int mSonasNsdsDeleted = DBQueryAssistant.performDelete(TResSonasNsdTable.getTablename(),
	        mConn, mParameters);

	  mLTH.traceInfo ("Delete SONAS filesystems from T_GROUP2RES");
	  // File system group links are removed before T_RES_FILESYSTEM is cleared, because
	  // SELECT_FILESYSTEMS reads it.
	  int mSonasFSGroup2Res = ComplexQuery.sqlUpdate(mConn,
	        DELETE_T_GROUP2RES_FS, 
	        mParameters); 
	  
	  mLTH.traceInfo("Delete SONAS clusters from T_GROUP2RES");
	  int mSonasClusterGroup2Res = ComplexQuery.sqlUpdate(mConn,
	        DELETE_T_GROUP2RES_CLUSTERS, 
	        mParameters);	  
	  
	  mLTH.traceInfo ("Delete from T_STAT_FS_HIST");
	  // Delete entries in T_STAT_FS_HIST for this subsystem id
	  int mFsHistDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_FSHIST, 
	        mParameters); 
	  
	  mLTH.traceInfo ("Delete from T_RES_FILESYSTEM");
	  // Delete entries in T_RES_FILESYSTEM for this subsystem id
	  int mFilesystemsDeleted = ComplexQuery.sqlUpdate(mConn,
	        DELETE_FILESYSTEMS, 
	        mParameters); 
	  
	  mLTH.traceInfo ("Delete from T_STAT_COMPUTER");
	  // Delete entries in T_STAT_COMPUTER for this subsystem id
	  int mComputerStat = ComplexQuery.sqlUpdate(mConn,
	        DELETE_T_STAT_COMPUTER_SONAS, 
	        mParameters);

	  // remove the hosts from T_RES_RU_COMPUTER: the COMPUTER_IDs of the subsystem
	  // are converted into their rollup computer ids, which are then deleted
	  
	  mLTH.traceInfo ("Delete from T_RES_RU_COMPUTER");
		
	  // first get the computer ids for this subsystem id
	  DBResultSet computers = ComplexQuery.sqlQuery(mConn,
	            SELECT_HOSTS,
	            mParameters); 
	  
	  // build a SQL set in the format ('x','y','z',...
	  StringBuffer sqlSet = new StringBuffer("(");
	  // Each computer id of the subsystem is converted by getLocalRUCompID into the rollup
	  // computer id stored in T_RES_RU_COMPUTER.
	  while (computers.next())
	  {
	      // now convert the computer id into ruCompId
	      String ruCompID = RUProcessingInfoComputer.getLocalRUCompID (computers.getInt(1));
	      
	      // With rollup ids r1 and r2 the buffer becomes "('r1','r2'," and the trailing comma is
	      // replaced below.
	      sqlSet.append ("'" + ruCompID + "'" + ",");
	  }
	  
	  // replace the trailing comma by ')'; nothing to delete if no computer was found
	  if (sqlSet.length() > 1)
	  {
		  // A length of 1 means only "(" was written, so no computer was found and the delete is
		  // skipped.
		  sqlSet.setCharAt(sqlSet.length()-1, ')');
	  
		  // Runs without parameters because the ids are already inlined in the SQL text.
		  ComplexQuery.sqlUpdate (mConn,
				  					DELETE_T_RES_RU_COMPUTER_SONAS + sqlSet.toString(),
				  					null);
	  }
	  
	  // Hosts are deleted through SELECT_HOSTS, so this must happen before the device personality
	  // rows are deleted.
	  mLTH.traceInfo ("Delete from T_RES_HOST");
	  // Delete entries in HostTable for SONAS
	  ComplexQuery.sqlUpdate(mConn,
	        DELETE_HOSTS, 
	        mParameters);
	  
	  // Last step: after this, SELECT_HOSTS finds nothing, so no delete that nests it may follow.
	  mLTH.traceInfo ("Delete from T_RES_DEVICE_PERSONALITY");
	                    // Delete entries in TResDevicePersonalityTable for this subsystem id
	                    int mHostsDeleted = DBQueryAssistant.performDelete (TResDevicePersonalityTable.getTablename(), mConn, 
	                            mParameters);
	  // The lines use the same indented format as the main report, and deleteStorageSubsystem
	  // appends them to it.
	  StringBuffer retVal = new StringBuffer();
	  retVal.append("  - T_RES_ATTRIBUTE: " + mQuotaAttributesDeleted + "\n");
	  retVal.append("  - T_RES_QUOTA: " + mQuotasDeleted + "\n");
	  retVal.append("  - T_RES_COMP_USER: " + mUsersDeleted + "\n");
	  retVal.append("  - T_RES_USER_GROUP: " + mUserGroupsDeleted + "\n");
	  retVal.append("  - T_RES_PROTOCOL_OPTIONS: " + mProtocolOptionsDeleted + "\n");
	  retVal.append("  - T_RES_EXPORT_PROTOCOL: " + mProtocolsDeleted + "\n");
	  retVal.append("  - T_RES_EXPORT: " + mExportsDeleted + "\n");
	  retVal.append("  - T_RES_NAS_FILESET: " + mFilesetsDeleted + "\n");
	  retVal.append("  - T_RES_NASFS_SNAPSHOTS: " + mNasFsSnapshotsDeleted + "\n");
	  retVal.append("  - T_RES_WCACHE_CLIENT: " + mWCacheClientDeleted + "\n");
	  retVal.append("  - T_RES_VOLGROUP: " + mVolgroupsDeleted + "\n");
	  retVal.append("  - T_RES_SHARE: " + mSharesDeleted + "\n");
	  retVal.append("  - T_RES_SONAS_NSD: " + mSonasNsdsDeleted + "\n");
	  retVal.append("  - T_RES_FILESYSTEM: " + mFilesystemsDeleted + "\n");
	  retVal.append("  - T_STAT_FS_HIST: " + mFsHistDeleted + "\n");
	  retVal.append("  - T_RES_HOST: " + mHostsDeleted + "\n");
	  retVal.append("  - T_STAT_DISK: "+mDiskStat+"\n");
	  retVal.append("  - T_STAT_DISK_HIST: "+mDiskStatHist+"\n");
	  retVal.append("  - T_STAT_COMPUTER: " + mComputerStat + "\n");
	  retVal.append("  - T_GROUP2RES: " + mSonasFSGroup2Res + "\n");
	  retVal.append("  - T_GROUP2RES: " + mSonasNSDGroup2Res + "\n");
	  retVal.append("  - T_GROUP2RES: " + mSonasClusterGroup2Res + "\n");

	  
	  return retVal.toString();
}

}
