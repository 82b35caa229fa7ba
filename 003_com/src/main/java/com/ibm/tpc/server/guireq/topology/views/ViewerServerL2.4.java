package com.ibm.tpc.server.guireq.topology.views;

/**
 * Builds the SQL text for the host-centred topology view levels. Each statement is a bare string;
 * callers bind the ? markers in the order they appear.
 */
public class ViewerServerL2 extends ViewerServerL1
{
  // members of all zones that contain one of the host's ports or HBAs
  static public String SELECT_ZONE2MEMBER_FROM_HOST(Integer snapshot) {
    // PORT2ZONE1 finds the zones that hold one of the host's ports or HBA WWNs. PORT2ZONE2 is the
    // same view again, joined on ZONE_ID, so every member of those zones is returned, not only the
    // host's own. Binds prefix id first, then host id.
    return     
      new String(
         "SELECT DISTINCT " +
         "    PORT2ZONE2.ZONE_ID ZONE_ID, " +
         "    PORT2ZONE2.PORT_ID PORT_ID,"+
         "\t ENTITY_TO_PORT.TYPE, "+
         "\t ENTITY_TO_PORT.PREFIX_ID, "+
         "\t ENTITY_TO_PORT.ENTITY_ID, "+
         "\t ENTITY_TO_PORT.DISPLAY_NAME, "+
         "\t ENTITY_TO_PORT.PORT_DISPLAY_NAME, "+
         "\t PORT2ZONE2.MEMBER_NAME, "+
         "\t PORT2ZONE2.ZONE_MEMBER_ID, "+
         "    ENTITY_TO_PORT.PORT_NUMBER " +
         "FROM " +
         ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT left outer join " +
         ViewerCRCommon.getTableName("T_RES_HBA", snapshot) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, "+
         ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE1, "+ 
         ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE2 "+ 
         "left outer join " + ViewerCRCommon.getTableName("T_VIEW_ENTITY_TO_PORT", snapshot) + " ENTITY_TO_PORT on "+
         "\t PORT2ZONE2.PORT_ID = ENTITY_TO_PORT.PORT_ID "+
         ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "ENTITY_TO_PORT", snapshot) +
         " left outer join " + ViewerCRCommon.getTableName("T_RES_PORT", snapshot) + " PORT on " +
         " \t PORT2ZONE2.PORT_ID = PORT.PORT_ID " +
         ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "PORT", snapshot) +
         " " +
         "WHERE " +
         "    HOST2PORT.PREFIX_ID = ? and " +
         "\t HOST2PORT.HOST_ID = ? and " +
         "    ( "+
         "       HOST2PORT.PORT_ID = PORT2ZONE1.PORT_ID " +
         "       OR PORT2ZONE1.MEMBER_NAME = HBA.HBA_WWN " +  
         "    ) and "+ 
         "\t PORT2ZONE1.ZONE_ID = PORT2ZONE2.ZONE_ID  " +
         ViewerCRCommon.snapshotEquijoin("HOST2PORT",  "PORT2ZONE1", snapshot) +
         ViewerCRCommon.snapshotEquijoin("PORT2ZONE1", "PORT2ZONE2", snapshot) + 
         ViewerCRCommon.snapshotEquijoin("PORT2ZONE2", "HBA",        snapshot) +
         ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
  }

  // zone to zone set mapping for the zones of the host's ports or HBAs
  static public String SELECT_ZSET2ZONE_FROM_HOST(Integer snapshot)
  {
    // Finds the zones reached the same way as in SELECT_ZONE2MEMBER_FROM_HOST and maps each one to
    // its zone sets. A zone in several zone sets yields one row per set. Binds prefix id, then
    // host id.
    return new String(
                      "SELECT DISTINCT " +
                      "    PORT2ZONE.ZONE_ID ZONE_ID, " +
                      "    ZSET2ZONE.ZSET_ID ZSET_ID " +
                      "FROM " +
                      ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT left outer join "+
                      ViewerCRCommon.getTableName("T_RES_HBA", snapshot) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, " +
                      ViewerCRCommon.getTableName("T_VIEW_PORT2ZONE", snapshot) + " PORT2ZONE, "+
                      ViewerCRCommon.getTableName("T_RES_ZSET2ZONE", snapshot) + " ZSET2ZONE "+
                      "WHERE " +
                      "\t HOST2PORT.PREFIX_ID = ? and " +
                      "\t HOST2PORT.HOST_ID = ? and "+
                      "    ( "+
                      "       HOST2PORT.PORT_ID = PORT2ZONE.PORT_ID " +
                      "       OR PORT2ZONE.MEMBER_NAME = HBA.HBA_WWN " + 
                      "    ) and "+
                      "    PORT2ZONE.ZONE_ID = ZSET2ZONE.ZONE_ID" +
                      ViewerCRCommon.snapshotEquijoin("HOST2PORT",  "PORT2ZONE", snapshot) +
                      ViewerCRCommon.snapshotEquijoin("PORT2ZONE",  "ZSET2ZONE", snapshot) +
                      ViewerCRCommon.snapshotEquijoin("ZSET2ZONE",  "HBA",       snapshot) +
                      ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
  }
   
  /**
   * Zone sets that hold one of the host's ports or HBA WWNs, with the fabric each belongs to. The
   * fabric is matched by FABRIC_WWN, so a zone set whose fabric WWN has no T_RES_FABRIC row is
   * dropped. Binds prefix id, then host id.
   */
  static public String SELECT_ZSET_FROM_HOST(Integer snapshot) {
    return
      new String("SELECT DISTINCT " +
                 "   T_RES_ZSET.ZSET_ID, " +
                 "\tT_RES_ZSET.ACTIVE ACTIVE," +
                 "\tT_RES_ZSET.ZSET_NAME ZSET_NAME, " +
                 "\tT_RES_ZSET.FABRIC_WWN FABRIC_WWN, " +
                 "\tT_RES_ZSET.DESCRIPTION DESCRIPTION, " +
                 "   T_RES_ZSET.ZSET_NAME DISPLAY_NAME , "+
                 "\tFABRIC.FABRIC_ID " +
                 "FROM " + 
                 ViewerCRCommon.getTableName("T_VIEW_VHOST2PORT", snapshot) + " HOST2PORT left outer join "+
                 ViewerCRCommon.getTableName("T_RES_HBA", snapshot) + " HBA on HBA.HOST_ID = HOST2PORT.HOST_ID, " +
                 ViewerCRCommon.getTableName("T_VIEW_PORT2ZSET", snapshot) + " PORT2ZSET, "+
                 ViewerCRCommon.getTableName("T_RES_ZSET", snapshot) + " T_RES_ZSET, "+
                 ViewerCRCommon.getTableName("T_RES_FABRIC", snapshot) + " FABRIC " + 
                 "WHERE " +
                 "\t HOST2PORT.PREFIX_ID = ? and "+
                 "\t HOST2PORT.HOST_ID = ? and "+
                 "    ( "+
                 "         HOST2PORT.PORT_ID = PORT2ZSET.PORT_ID " +
                 "         OR PORT2ZSET.MEMBER_NAME = HBA.HBA_WWN " +
                 "    ) and "+
                 "    PORT2ZSET.ZSET_ID = T_RES_ZSET.ZSET_ID and "+
                 "\t T_RES_ZSET.FABRIC_WWN = FABRIC.FABRIC_WWN " +
                 ViewerCRCommon.snapshotEquijoin("HOST2PORT",   "PORT2ZSET", snapshot) +
                 ViewerCRCommon.snapshotEquijoin("PORT2ZSET",   "T_RES_ZSET", snapshot) +
                 ViewerCRCommon.snapshotEquijoin("T_RES_ZSET",  "FABRIC",     snapshot) +
                 ViewerCRCommon.getSnapshotIdWhereClause("HOST2PORT", snapshot));
  }
  
  /**
   * One parameter, the entity id. DISTINCT returns each subsystem once even when the entity has
   * several tiering rows.
   */
  static public String GET_SUBSYSTEM_ID = "SELECT DISTINCT SUBSYSTEM_ID FROM T_RES_TIERING_INFO WHERE ENTITY_ID = ?";
  
   /**
    * File systems of one host, found by matching the bound id against HOST.COMPUTER_ID. Takes a
    * single parameter and does not filter on snapshot.
    */
   public final static String SELECT_FILESYSTEM_FROM_HOST = "SELECT distinct   "+ 
    "\tT_RES_FILESYSTEM.FILESYSTEM_ID, "+
    "\tT_RES_FILESYSTEM.LOGICAL_DISK_ID, "+
    "\tT_RES_FILESYSTEM.MOUNT_POINT,   "+ 
    "\tT_RES_FILESYSTEM.CAPACITY,     "+ 
    "\tT_RES_FILESYSTEM.FILESYSTEM_TYPE,    "+ 
    "\tT_RES_FILESYSTEM.FREE_SPACE,   "+ 
    "\tT_RES_FILESYSTEM.PHYSICAL_SIZE "+
    "FROM  " +
    " "+
    "\tT_RES_HOST HOST, "+
    "T_RES_FILESYSTEM "+ 
    "WHERE " +
    " "+
    "\t? = HOST.COMPUTER_ID AND "+
    "\tHOST.COMPUTER_ID = T_RES_FILESYSTEM.COMPUTER_ID ";

   
   /**
    * Logical disks shared by one computer, with their share path. Only shares whose resource_type
    * is 11 are included. The single parameter is the computer id.
    */
   public final static String SELECT_LOGICAL_VOLUME_FROM_HOST = 
     "select \t" +
     "LOGICAL.logical_disk_id, \t" +
     "SHARE.path " +
     " from \t" +
     "T_RES_SHARE SHARE, T_RES_LOGICAL_DISK LOGICAL where \t" +
     "SHARE.computer_id = ? " +
     "  and \t" +
     "SHARE.resource_type = 11 " +
     "  and \t" +
     "SHARE.resource_id = LOGICAL.logical_disk_id ";

   /**
    * Parent and child logical disk pairs, one level deep, where the parent is a logical disk that
    * the computer shares with resource_type 11. A parent with no children yields no row.
    */
   public final static String SELECT_LOGICAL2LOGICAL_FROM_HOST = 
     "select \t" +
     "PLOGICAL.logical_disk_id PARENT_DISK_ID, \t" +
     "CLOGICAL.LOGICAL_DISK_ID CHILD_DISK_ID " +
     " from \t" +
     "T_RES_SHARE SHARE, T_RES_LOGICAL_DISK PLOGICAL, T_RES_LOGICAL_DISK CLOGICAL where " +
     "\tSHARE.computer_id = ? " +
     "  and \t" +
     "SHARE.resource_type = 11 " +
     "  and \t" +
     "SHARE.resource_id = PLOGICAL.logical_disk_id " +
     "and \t" +
     "PLOGICAL.LOGICAL_DISK_ID = CLOGICAL.PARENT_LOGDISK_ID";

   /** 
    * File system ids with the ids of the disk devices below them, for one host.
    */
   
   public final static String SELECT_FILESYSTEM_SIMPLE_FROM_LUN = "SELECT distinct   "+ 
    "\tFS.FILESYSTEM_ID," +
    "\tDEVICE.DEVICE_ID " +
    "FROM  " +
    " "+
    "\tT_RES_HOST HOST, T_RES_DEV_ACCESS DEVICE, T_STAT_DISK STATDISK,   " +  
    "\tT_RES_FILESYSTEM FS, T_RES_CHUNK CHUNK, T_RES_SHARE SHARE, T_RES_CONTROLLER CONTROLLER "+
    "WHERE " +
    " "+
    "\t? = HOST.COMPUTER_ID and " +
    "\tHOST.COMPUTER_ID = CONTROLLER.COMPUTER_ID and" +
    "\tCONTROLLER.CONTROLLER_ID = DEVICE.CONTROLLER_ID and   "+
    "\tDEVICE.DEVICE_ID = STATDISK.DISK_ID and  "+
    "\tSTATDISK.DISK_ID = CHUNK.DISK_ID and   "+
    "\tHOST.COMPUTER_ID = FS.COMPUTER_ID and   "+
    "\tFS.LOGICAL_DISK_ID = CHUNK.LOGICAL_DISK_ID and  "+
    "\tSHARE.RESOURCE_ID = CHUNK.lOGICAL_DISK_ID ";
    
    /**
     * One parameter, the host computer id, bound to the last ?. Only file systems on a top-level
     * logical disk are kept, meaning parent_logdisk_id <= 0. These are joined down through child
     * logical disks and chunks to the disks and device access rows below them.
     */
    private final static String SELECT_FILESYSTEM_COMPOUND_FROM_LUN_FROM_HOST = "SELECT distinct " +
    "\tf.filesystem_id, " +
    "\tf.logical_disk_id, " +
    "\td.disk_id, " +
    "\tf.mount_point, " +
    "\tf.capacity, " +
    "\tf.free_space, " +
    "\tf.filesystem_id, " +
    "\ta.path, " +
    "\ts1.name, "+ 
    "\ts1.path, "+
    "\td.capacity"+
    " FROM "+
    " t_res_filesystem f," +
    " t_res_host c2," +
    " t_res_share s1," +
    " t_res_logical_disk l2," +
    " t_res_logical_disk l," +
    " t_res_chunk h," +
    " t_stat_disk d," +
    " t_res_dev_access a "+ 
    " , t_res_vendor vendor "+
    " , (select   distinct c.computer_id" +
    "     , pv.physical_volume_id " +
    "     , pv.serial_number lun_id" +
    "     , sv.svid" +
    "  from " +
    "    t_res_host c " +
    "    , t_res_physical_volume pv left outer join t_res_storage_volume sv " +
    "on \tlower(pv.subsystem_serial_number || '/' || pv.serial_number) = lower(sv.unique_id) " +
    "    , t_res_dev_access da " + 
    "     , t_res_controller ctl " +
    "where " + 
    "       pv.physical_volume_id = da.device_id "+
    "     and da.controller_id = ctl.controller_id"+
    "     and ctl.computer_id = c.computer_id" +
    ") \t ssluncmp " +
    " where (l2.parent_logdisk_id <= 0)" +
    " and (f.logical_disk_id = l2.logical_disk_id)" +
    " and (l.parent_logdisk_id = l2.logical_disk_id)" +
    " and (l.parent_logdisk_id = f.logical_disk_id)" +
    " and (h.logical_disk_id = l.logical_disk_id)" +
    " and (c2.computer_id = f.computer_id)"+
    " and (d.disk_id = h.disk_id)"+
    " and (a.device_id = d.disk_id)"+
    " and (a.device_id = h.disk_id)" +
    " and c2.computer_id = ?";
    
    /**
     * Volume groups of one computer. The single parameter is the computer id.
     */
    public final static String SELECT_LVM_FROM_HOST = "SELECT " +
    "\tT_RES_VOLGROUP.VOLGROUP_ID, " +
    "\tT_RES_VOLGROUP.NAME NAME, " +
    "\tT_RES_VOLGROUP.FREESPACE, "+
    "\tT_RES_VOLGROUP.CAPACITY, "+
    "\tT_RES_VOLGROUP.VOLGROUP_TYPE  "+
    "FROM " +
    "\tT_RES_VOLGROUP " +
    "WHERE " +
    "\tT_RES_VOLGROUP.COMPUTER_ID = ?";

    /**
     * Logical disks of one computer that have chunks and a share entry. There is no DISTINCT, so a
     * logical disk with several chunks appears once per chunk.
     */
    public final static String SELECT_LOGICALS_FROM_HOST = "SELECT " +
    "\tT_RES_LOGICAL_DISK.LOGICAL_DISK_ID," +
    "\tT_RES_SHARE.PATH " +
    "FROM " +
    "\tT_RES_LOGICAL_DISK, t_res_chunk CHUNK, T_RES_SHARE  "+
    "WHERE " + 
    "\tCHUNK.LOGICAL_DISK_ID = T_RES_SHARE.RESOURCE_ID and " +
    "\tCHUNK.LOGICAL_DISK_ID = T_RES_LOGICAL_DISK.LOGICAL_DISK_ID and " +
    "\tT_RES_SHARE.COMPUTER_ID = ?";


   /**
    * Devices the computer shares with resource_type 10, together with the volume group recorded
    * for each disk. The controller joins hold the device to a controller of the same computer. The
    * single parameter is the computer id.
    */
   public final static String SELECT_DISKS_FROM_LVM_FROM_HOST = "SELECT" +
    "\tDEVICE.DEVICE_ID, " + 
    "DISK.volgroup_id " +
    " FROM " +
    "\tT_RES_DEV_ACCESS DEVICE, T_RES_SHARE SHARE, T_RES_CONTROLLER CONTROLLER, " +
    "\tT_STAT_DISK DISK " +
    "WHERE " +
    "\tSHARE.COMPUTER_ID = ? and " +
    "\tSHARE.RESOURCE_TYPE = 10 and " +
    "\tSHARE.RESOURCE_ID = DEVICE.DEVICE_ID and " +
    "\tSHARE.COMPUTER_ID = CONTROLLER.computer_id and " +
    "\tDEVICE.DEVICE_ID   = DISK.DISK_ID   and " +
    "\tDEVICE.CONTROLLER_ID = CONTROLLER.CONTROLLER_ID ";
   
   /**
    * Database managers installed on one computer. The single parameter is the computer id.
    */
   public final static String SELECT_RDBMS_FROM_HOST = "SELECT " +
    "\tT_RES_RDBMS.RDBMS_ID," +
    "\tT_RES_RDBMS.RDBMS_NAME, " +
    "\tT_RES_RDBMS.RDBMS_TYPE " +
    "FROM " +
    "\tT_RES_RDBMS  " +
    "WHERE " +
    "\tT_RES_RDBMS.COMPUTER_ID = ?";

    /**
     * Databases of every RDBMS on one computer, each paired with its RDBMS id. The single
     * parameter is the computer id.
     */
    public final static String SELECT_DATABASES_FROM_HOST = "SELECT " + 
    "\tRDBMS.RDBMS_ID, " +
    "\tT_RES_DATABASE.DATABASE_ID," +
    "\tT_RES_DATABASE.NAME " +
    "FROM " +
    "\tT_RES_DATABASE, T_RES_RDBMS RDBMS  " +
    "WHERE " +
    "\tT_RES_DATABASE.RDBMS_ID = RDBMS.RDBMS_ID and " +
    "\tRDBMS.COMPUTER_ID = ?";

    /**
     * Tablespaces of every database on one computer, each tagged with its database id. The single
     * parameter is the computer id.
     */
    public final static String SELECT_TABLESPACE_FROM_HOST = "SELECT " +
    "\tDATABASE.DATABASE_ID, " +
    "\tT_RES_TABLESPACE.TABLESPACE_ID," +
    "\tT_RES_TABLESPACE.NAME " +
    "FROM " +
    "\tT_RES_TABLESPACE, T_RES_DATABASE DATABASE, T_RES_RDBMS RDBMS  " +
    "WHERE " +
    "\tT_RES_TABLESPACE.DATABASE_ID = DATABASE.DATABASE_ID and " +
    "\tDATABASE.RDBMS_ID = RDBMS.RDBMS_ID and " +
    "\tRDBMS.COMPUTER_ID = ?";

    /**
     * Tablespaces whose datafiles sit directly on a logical disk rather than on a file system,
     * shown by FILESYSTEM_ID = -1. The disk is found by matching the datafile name to a share path
     * on the same computer. The computer filter is applied outside the derived table, and the
     * single parameter is the computer id.
     */
    public final static String SELECT_TABLESPACE2LOGICAL_FROM_HOST = "" +
    "SELECT " +
    "\tTS2LOGICAL.TABLESPACE_ID, " +
    "\tTS2LOGICAL.LOGICAL_DISK_ID, " +
    "\tTS2LOGICAL.COMPUTER_ID " +

    "FROM " +

    "(SELECT " +
    "\tTABLESPACE.TABLESPACE_ID, " +
    "\tSHARE.RESOURCE_ID LOGICAL_DISK_ID, " +
    "\tRDBMS.COMPUTER_ID " +
    "FROM " +
    "\tT_RES_DATABASE DATABASE, T_RES_RDBMS RDBMS, T_RES_TABLESPACE TABLESPACE, T_RES_DATAFILE DATAFILE," +
           "\tT_RES_SHARE SHARE  " +
           // the datafile name matches the share path either as is or with a '\.' prefix
           "WHERE " +
           "\t(DATAFILE.NAME = '\\.'|| SHARE.PATH  OR " +
           "\tDATAFILE.NAME = SHARE.PATH " +
           "\t) and " +
           "\tSHARE.COMPUTER_ID = RDBMS.COMPUTER_ID and " +
           "\tDATAFILE.FILESYSTEM_ID = -1 and " +
           "\tDATAFILE.TABLESPACE_ID = TABLESPACE.TABLESPACE_ID and " +
           "\tTABLESPACE.DATABASE_ID = DATABASE.DATABASE_ID and " +
           "\tDATABASE.RDBMS_ID = RDBMS.RDBMS_ID " +
           " ) TS2LOGICAL " +
           "WHERE " +
           "\tTS2LOGICAL.COMPUTER_ID = ?";




           /**
            * The counterpart of SELECT_TABLESPACE2LOGICAL_FROM_HOST. It keeps only datafiles with
            * a real file system id, so between the two queries each datafile row goes to one side
            * only, and its tablespace is reported once per datafile.
            */
           public final static String SELECT_TABLESPACE2FILESYSTEM_FROM_HOST = "SELECT " +
           "\tTABLESPACE.TABLESPACE_ID, " +
           "\tDATAFILE.FILESYSTEM_ID " +
           "FROM " +
           "\tT_RES_DATABASE DATABASE, T_RES_RDBMS RDBMS, T_RES_TABLESPACE TABLESPACE, T_RES_DATAFILE DATAFILE  " +
           "WHERE " +
           "\tDATAFILE.FILESYSTEM_ID != -1 and " +
           "\tDATAFILE.TABLESPACE_ID = TABLESPACE.TABLESPACE_ID and " +
           "\tTABLESPACE.DATABASE_ID = DATABASE.DATABASE_ID and " +
           "\tDATABASE.RDBMS_ID = RDBMS.RDBMS_ID and " +
           "\tRDBMS.COMPUTER_ID = ?";


           /**
            * Disks of a virtual machine, traced to the host's physical volumes. The bound value is
            * compared with HOST_ID, or with VM_ID when HOST_ID is null, so a VM with no host row
            * can be looked up by its own id. All joins are outer joins, so a VM with no disks
            * still returns one row with null disk columns.
            */
           public static String SELECT_VMDISK_FROM_VM(Integer snapshot) {
             return     
               new String( 
                  "SELECT  " +
                    "VM.VM_ID, " +
                    "        VMDISK.VMDISK_ID, " +
                    "        VMFILE.VMWARE_FILE_ID, " +
                    "        VMFILE.PATH, " +
                    "        HYPERVISOR.NAME HYPERVISOR_NAME, " +
                    "        case when VMDISK.TYPE in (3,4)" +
                    "         then RAWPHYSVOL.CAPACITY*512" +
                    "         else VMFILE.LOGICAL_SIZE end LOGICAL_SIZE, " +
                    "        VMDISK.NAME DISPLAY_NAME, " +
                    "        HOSTDISK.PATH DISK_PATH, " +
                    "        HOSTDISK.CONTROLLER_ID, " +
                    "        PHYSVOL.PHYSICAL_VOLUME_ID DISK_ID, " +
                    "        PHYSVOL.DETECTABLE,         PHYSVOL.OPERATIONAL_STATUS,         PHYSVOL.CONSOLIDATED_STATUS " +
                  "FROM    " +
                    ViewerCRCommon.getTableName("T_RES_VMWARE_VM", snapshot) + " VM " +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_VMWARE_VMDISK", snapshot) + " VMDISK " +
                  "ON      " +
                    "VM.VM_ID = VMDISK.VM_ID " +
                    ViewerCRCommon.snapshotEquijoin("VM", "VMDISK", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_VMWARE_FILE", snapshot) + " VMFILE " +
                  "ON      " +
                    "VMDISK.VMWARE_FILE_ID = VMFILE.VMWARE_FILE_ID " +
                    ViewerCRCommon.snapshotEquijoin("VMFILE", "VMDISK", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME", snapshot) + " RAWPHYSVOL " +
                  "ON      " +
                    "VMDISK.PHYSICAL_VOLUME_ID = RAWPHYSVOL.PHYSICAL_VOLUME_ID " +
                    ViewerCRCommon.snapshotEquijoin("RAWPHYSVOL", "VMDISK", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_HYPERVISOR", snapshot) + " HYPERVISOR " +
                  "ON      " +
                    "VM.HYPERVISOR_ID = HYPERVISOR.HYPERVISOR_ID " +
                    ViewerCRCommon.snapshotEquijoin("VM", "HYPERVISOR", snapshot) +
                  "LEFT OUTER JOIN " +
                    // SCSI controllers of the host with instance numbers normalized to start at 0
                    "(SELECT CTRLMAIN.COMPUTER_ID COMPUTER_ID, CTRLMAIN.CONTROLLER_ID CONTROLLER_ID, " +
                    "CTRLMAIN.INSTANCE_NUMBER - (SELECT MIN(CTRLSUB.INSTANCE_NUMBER) FROM " +
                      ViewerCRCommon.getTableName("T_RES_CONTROLLER", snapshot) + " CTRLSUB " +
                    "WHERE CTRLSUB.CONTROLLER_TYPE = " + 0 +
                    " AND CTRLSUB.COMPUTER_ID = CTRLMAIN.COMPUTER_ID " +
                    ViewerCRCommon.snapshotEquijoin("CTRLMAIN", "CTRLSUB", snapshot) + 
                    ") NORM_INSTANCE_NUMBER " +
                    ViewerCRCommon.selectSnapshotId("CTRLMAIN", snapshot) +
                    "FROM " + ViewerCRCommon.getTableName("T_RES_CONTROLLER", snapshot) + " CTRLMAIN " +
                    "WHERE CTRLMAIN.CONTROLLER_TYPE = " + 0 + ") " +
                    "CTRL " +
                  "ON      " +
                    "VM.HOST_ID = CTRL.COMPUTER_ID " +
                    "AND     VMDISK.SCSI_ADAPTER_NO = CTRL.NORM_INSTANCE_NUMBER " +
                    ViewerCRCommon.snapshotEquijoin("VM", "CTRL", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_DEV_ACCESS", snapshot) + " DEV " +
                  "ON      " +
                    "CTRL.CONTROLLER_ID = DEV.CONTROLLER_ID " + 
                    "AND     VMDISK.SCSI_TARGET = DEV.TARGET " +
                    ViewerCRCommon.snapshotEquijoin("DEV", "CTRL", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_RES_PHYSICAL_VOLUME", snapshot) + " PHYSVOL " +
                  "ON      " +
                    "DEV.DEVICE_ID = PHYSVOL.PHYSICAL_VOLUME_ID " +
                    ViewerCRCommon.snapshotEquijoin("DEV", "PHYSVOL", snapshot) +
                  "LEFT OUTER JOIN " +
                    ViewerCRCommon.getTableName("T_VIEW_VHOSTDISK", snapshot) + " HOSTDISK " +
                  "ON      " +
                    "HOSTDISK.DISK_ID = PHYSVOL.PHYSICAL_VOLUME_ID " +
                    ViewerCRCommon.snapshotEquijoin("HOSTDISK", "PHYSVOL", snapshot) +
                  "WHERE   " +
                    "CASE WHEN VM.HOST_ID IS NULL " +
                    "             THEN VM.VM_ID " +
                    "             ELSE VM.HOST_ID " +
                    "        END = ? " +
                    ViewerCRCommon.getSnapshotIdWhereClause("VM", snapshot)
                  );
           }


}
