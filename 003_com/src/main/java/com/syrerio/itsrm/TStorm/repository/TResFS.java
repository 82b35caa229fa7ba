package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.Nas.repository.TResPwd;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.FsNameList;
import com.syrerio.itsrm.TStorm.common.NasFilesystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.DetectorFilter;
import com.syrerio.itsrm.TStorm.server.svp.DirGroupHndlr;
import com.syrerio.itsrm.TStorm.server.svp.Pre42SRAFilter;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.QueryBySchedule;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.ScheduleQueryable;
import com.syrerio.itsrm.repository.TAlertLog;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.ResourceFilter;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.LocalizableException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class TResFS extends RepositoryAccess implements NameListQueryable, ScheduleQueryable {

   private Timestamp tsScan = new Timestamp(0);

   private Timestamp tsCurr = new Timestamp(0);

   public static final String[] dependentTables = { "t_stat_user", "t_stat_group", "t_stat_file_type",
         "t_stat_file", "t_stat_large_dir", "t_stat_time_dist", "t_stat_time_hist", "t_stat_summary",
         "t_stat_user_hist", "t_stat_group_hist", "t_stat_ftype_hist", "t_stat_space_hist",
         "t_stat_size_dist", "t_stat_directory", "t_stat_scan_spoor", "t_stat_fs_hist",
         "t_res_filesystem" };

   public static final int TABLES_WITH_STAT_ID = 13;

   private QueryBySchedule queryBySchedule;
   private long currentTime;
   PreparedStatement updateUseCountStmt;

   public static final String ID_COLUMN_NAME = "filesystem_id";

   private static final String SELECT = "select "
         + "f.filesystem_id, f.mount_point, s.computer_id, f.group_id, f.log_disk_id, "
         + "f.logical_disk_id, f.filesystem_type, f.use_count, f.physical_size, f.capacity, "
         + "f.used_space, f.free_space, f.maxfiles, f.used_inodes, f.free_inodes, f.last_scan_time, "
         + "f.scanning_comp_id, f.export_name, f.discovered_time from t_res_filesystem f, t_res_share s where ";

   private static final String SELECT_BY_LD_ONLY = "select "
         + "filesystem_id, mount_point, computer_id, group_id, log_disk_id, "
         + "logical_disk_id, filesystem_type, use_count, physical_size, capacity, "
         + "used_space, free_space, maxfiles, used_inodes, free_inodes, last_scan_time, "
         + "scanning_comp_id, export_name, discovered_time from t_res_filesystem where logical_disk_id = ?";

   private static final String BY_SHARE = "s.resource_id = f.filesystem_id and s.resource_type = "
         + "3" + " ";

   private static final String BY_ID = "and f.filesystem_id = ?";

   private static final String BY_LOGICAL_DISK = "and f.logical_disk_id = ?";

   private static final String BY_COMPUTER_LOGICAL_DISK = "and s.computer_id = ? " + "and f.logical_disk_id = ?";

   private static final String BY_COMPUTER = "and s.computer_id = ?";

   /**
    * Rows are ordered by use_count, so the first row has the lowest count.
    */
   private static final String SELECT_BY_MOUNT_POINT = "select "
         + "s.computer_id, f.filesystem_id, f.group_id, f.logical_disk_id, f.use_count, f.capacity from t_res_filesystem f, t_res_share s where "
         + "s.computer_id = ? and s.resource_type = " + "3"
         + " and s.resource_id = f.filesystem_id and f.mount_point = ? order by f.use_count";

   private static final String SELECT_BY_COMPUTER_MNT_PNT = "select f.filesystem_id from t_res_filesystem f, t_res_share s where "
         + "s.computer_id = ? and s.resource_type = " + "3"
         + " and s.resource_id = f.filesystem_id and f.mount_point = ?";

   private static final String SELECT_AGENT_GROUP_FS = "select distinct f.filesystem_id, a.exclude, "
         + "f.mount_point, f.computer_id, f.group_id, f.log_disk_id, f.logical_disk_id, f.filesystem_type, "
         + "f.use_count, f.physical_size, f.capacity, f.used_space, f.free_space, f.maxfiles, f.used_inodes, "
         + "f.free_inodes, f.last_scan_time, f.scanning_comp_id, f.export_name from t_res_filesystem f, t_res_share s, "
         + "t_res_attribute a, t_view_comp_nothyp c "
         + "where a.attribute_id = ? "
         + "and f.scanning_comp_id = ? "
         + "and s.resource_id = f.filesystem_id "
         + "and s.resource_type = "
         + "3"
         + " "
         + "and c.computer_id = s.computer_id "
         + "and (f.filesystem_id = a.resource_id "
         + "or f.group_id = a.resource_id "
         + "or a.resource_id = c.computer_id " + "or a.resource_id = c.group_id " + "or a.resource_id = c.cluster_id "
         + "or a.resource_type = " + "13" + ") " + "order by 1, 2 desc";

   private static final String SELECT_ID_BY_GROUP = "select filesystem_id from t_res_filesystem where group_id = ?";

   private static final String SELECT_ID_BY_COMPUTER = "select f.filesystem_id from "
         + "t_res_filesystem f, t_res_share s where s.computer_id = ? and s.resource_id = f.filesystem_id "
         + "and s.resource_type = " + "3";

   /**
    * Keeps shares belonging to the scanning agent, shares of unassigned file systems (-1), shares
    * reached through the agent's type-68 share of the same resource, and shares of computers whose
    * discovery row has the same mount point and scanning agent.
    */
   private static final String SELECT_FROM_SHARE = " and (s.computer_id = f.scanning_comp_id or f.scanning_comp_id = -1 " +
         " or s.computer_id in (select s2.computer_id from t_res_share s1, t_res_share s2 " +
         "where s1.resource_type = "+"68"+" " +
         "and s1.computer_id = f.scanning_comp_id " + 
         "and f.filesystem_id = s1.resource_id "+
         "and s1.resource_id = s2.resource_id " +
         "and s2.resource_type = "+"3"+") " +
         "or s.computer_id in (select s.computer_id from t_res_share s, t_res_filesystem, t_found_filesystem ff "+
         "where f.mount_point = ff.mount_point and "+
         "f.filesystem_id = s.resource_id "+
         "and f.computer_id = s.computer_id "+
         "and f.scanning_comp_id = ff.scanning_comp_id "+
         "and f.scanning_comp_id > 0))";
   
   /**
    * Keeps only share rows where the sharing computer is the file system's own computer.
    */
   private static final String EXCLUDE_OTHER_NODES = " and s.t_res_share_id in (select s1.t_res_share_id from t_res_filesystem f1, t_res_share s1 "+
              "where s1.resource_id = f1.filesystem_id and s1.computer_id = f1.computer_id)";

   private static final String SELECT_NAMES = "select s.computer_id, f.mount_point, f.filesystem_id, p.is_nas_filer "
	     + "from t_res_filesystem f, t_res_share s "
	     + " left outer join t_res_device_personality p on s.computer_id = p.computer_id "
	     + " where s.resource_id = f.filesystem_id "
	     + " and year(s.removed_time) <= 1970 "
	     + " and s.resource_type = "
	     + "3";
   private static final String SELECT_NAMES_NOTHYP = "select s.computer_id, f.mount_point, f.filesystem_id, p.is_nas_filer "
		  + " from t_view_fs_nothyp f, t_res_share s "
		  + "left outer join t_res_device_personality p on s.computer_id = p.computer_id "
		  + " where s.resource_id = f.filesystem_id "
		  + " and year(s.removed_time) <= 1970 "
		  + " and s.resource_type = "
		  + "3";

   private static final String SELECT_DETECTABLE_FS_NAMES = "select distinct s.computer_id, f.mount_point, f.filesystem_id, f.remote_filesystem_id "
      + "from t_res_filesystem f, t_res_share s";
   private static final String SELECT_DETECTABLE_FS_NAMES_NOTHYP = "select distinct s.computer_id, f.mount_point, f.filesystem_id, f.remote_filesystem_id "
	      + "from t_view_fs_nothyp f, t_res_share s";

   private static final String DETECTABLE_RESOURCE = " where f.filesystem_id = s.resource_id "
      + "and s.resource_type = " + "3"
      + " and year(s.removed_time) <= 1970";

   private static final String SELECT_EXTENDABLE = "select "
         + "s.computer_id, f.mount_point, f.filesystem_id, f.capacity, f.free_space from "
         + "t_res_filesystem f, t_res_share s, t_res_logical_disk l, t_res_volgroup v where "
         + "f.filesystem_type in (" + "8" + ","
         + "6" + ") "
         + "and s.resource_id = f.filesystem_id "
         + "and s.resource_type = " + "3" + " "
         + "and f.logical_disk_id = l.logical_disk_id "
         + "and l.volgroup_id = v.volgroup_id "
         + "and v.volgroup_type in (" + "0"
         + "," + "1" + " ) order by 1 desc, 2 desc";
   
   private static final String IS_EXTENSIBLE = "select s.computer_id " +
   " from t_res_filesystem f, t_res_share s, t_res_logical_disk l, t_res_volgroup v, t_res_host c where " +
   "f.filesystem_type in ("+ "8" + "," + "6" + ") "+
   "and s.resource_id = f.filesystem_id and s.resource_type = "+"3"+" and " +
   "(f.logical_disk_id = l.logical_disk_id) and " +
   "(c.computer_id = s.computer_id) and "+
   "l.volgroup_id = v.volgroup_id and "  +
   "v.volgroup_type in (" + "0" + "," + "1" + " ) and "+
   "(c.host_url = ?) and (f.mount_point = ?)";

   private static final String SELECT_VISIBLE_NAMES = "select s.computer_id, f.mount_point, f.filesystem_id, f.filesystem_id "
      + " from t_res_filesystem f, t_res_share s where s.computer_id = ? and s.resource_type = "
      + "3"
     + " and s.resource_id = f.filesystem_id order by f.mount_point";

   private static final String JOIN_1 = "select f.computer_id, f.mount_point, "
      + "f.filesystem_id, a.exclude, p.is_nas_filer " 
      + "  from t_res_attribute a, t_res_filesystem f "
      + " left outer join t_res_device_personality p on f.computer_id = p.computer_id "
      + " where a.attribute_id = ? and f.filesystem_id = a.resource_id";

   private static final String JOIN_1_ORDER_BY = " order by 1, 2";

   private static final String JOIN_2_PT_I = ", f.filesystem_id, a.exclude "
      + "from t_res_filesystem f, t_res_attribute a, t_view_comp_nothyp c where "
      + "f.computer_id = c.computer_id and a.attribute_id = ? and ";

   private static final String JOIN_2_PT_I_SCAN_COMP_ID = ", f.filesystem_id, a.exclude "
      + "from t_res_filesystem f, t_res_attribute a, t_view_comp_nothyp c, t_res_host h where "
      + "f.computer_id = c.computer_id and a.attribute_id = ? and "
      + "h.computer_id = f.scanning_comp_id ";

   private static final String JOIN_2_PT_I_SCAN_ONLY = " and a.attribute_type = "
      + "15" + " ";

   /**
    * Creates an accessor bound to the given connection and records the current database time.
    */
   public TResFS( Connection dbc ) {
      super( dbc );
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "TResFS", "dbc" );
      try {
         // The database clock, not the local one, supplies currentTime for the discovered and
         // update timestamps.
         this.currentTime = SQLUtil.getTimestamp( dbc ).getTime();
      } catch ( Exception ex ) {
         ex.printStackTrace();
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "TResFS", ex );
         // On failure the constructor returns early. currentTime stays 0 and tableName is not set.
         return;
      }

      tableName = "t_res_filesystem";
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "TResFS" );
   }

   private static final String JOIN_2_PT_II = " and ((a.resource_type = "
      + "3" + " " + " and f.filesystem_id = a.resource_id) or"
      + " (a.resource_type = " + "2" + " "
      + " and f.group_id = a.resource_id) or "
      + " (a.resource_type = " + "1" + " "
      + " and f.computer_id = a.resource_id) or" + " (a.resource_type = "
      + "0" + " " + " and c.group_id = a.resource_id) or"
      + " (a.resource_type = " + "99" + " "
      + " and a.resource_id = c.cluster_id) "
      + " or a.resource_type = "
      + "13" + ")"
      + " order by 1, 2, 3 desc";

   /**
    * Builds the start of an attribute query by attribute type, joining file systems with either
    * the non-hypervisor computer view or all computers.
    */
   private static String JOIN_3_PT_I( boolean excludeHypervisors ) {
		  StringBuffer buf = new StringBuffer();
		  buf.append("select distinct a.attribute_id, f.filesystem_id, a.exclude" + " from t_res_filesystem f, " +
		        "t_res_attribute a, " + 
		        (excludeHypervisors ? "t_view_comp_nothyp" : "t_stat_computer") + " c" + 
		        " where c.computer_id = f.computer_id and " +
		        "a.attribute_type = ?");
		
		  return buf.toString();	  
	   }
   private static final String JOIN_3_PT_II = JOIN_2_PT_II;

   /**
    * Pairs of file system ID and containing group, computer, domain or subsystem group ID.
    */
   public static final String SELECT_PARENT_IDS = "select distinct f.filesystem_id, gr.group_id from t_res_filesystem f, " +
      "t_view_group2res gr where "
         + "gr.res_type = " + "3"+" "
         + "and f.filesystem_id = gr.resource_id " + "union "

         + " select f.filesystem_id, f.computer_id from t_res_filesystem f " + "union "
         + " select f.filesystem_id, c.domain_id from t_res_filesystem f, "
         + "t_stat_computer c where f.computer_id = c.computer_id "

         + "union select distinct f.filesystem_id, gr.group_id from t_res_filesystem f, "
         + "t_view_group2res gr where f.computer_id = gr.resource_id "
         + " union select distinct fs.filesystem_id, g.group_id "
	  	+ "from  t_group g, t_view_group2res gr, t_res_filesystem fs, t_res_logical_disk ldisk, " +
	  	"t_res_chunk chunk, t_res_host c, t_res_physical_volume pv "
	  	+ " , t_res_storage_subsystem ss, t_res_vendor vendor, t_res_view_ssluncmp ssluncmp " +
	  	"where ssluncmp.computer_id = c.computer_id and " +
			"pv.physical_volume_id = ssluncmp.physical_volume_id and " +
	  	"ssluncmp.subsystem_id = ss.subsystem_id and " +
		"pv.physical_volume_id = chunk.disk_id and "+
		"chunk.logical_disk_id = ldisk.logical_disk_id and "+
		"pv.vendor_id = vendor.vendor_id and "+
		"gr.group_id = g.group_id and "+
		"fs.logical_disk_id = ldisk.logical_disk_id and " + 
		"ss.subsystem_id = gr.resource_id "
	  	+ "order by 1";

   private static final String INSERT = "insert into t_res_filesystem (physical_size, "
      + "filesystem_type, capacity, used_space, free_space, maxfiles, used_inodes, "
      + "free_inodes, last_scan_time, mount_point, computer_id, filesystem_id, "
      + "logical_disk_id, log_disk_id, group_id, use_count, "
      + "discovered_time, file_count, directory_count, scanning_comp_id, export_name, "
      + "update_timestamp) values " + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

   private static final String SCAN_UPDATE = "update t_res_filesystem set filesystem_type = ?, "
      + "capacity = ?, used_space = ?, free_space = ?, maxfiles = ?, used_inodes = ?, "
      + "free_inodes = ?, last_scan_time = ?, file_count = ?, directory_count = ? "
      + "where filesystem_id = ?";

   private static final String PROBE_UPDATE = "update t_res_filesystem set physical_size = ?, "
      + "filesystem_type = ?,  capacity = ?, "
      + "used_space = ?, free_space = ?, maxfiles = ?, used_inodes = ?, free_inodes = ?, "
      + "log_disk_id = ?, mount_point = ?, update_timestamp = ?";

   private static final String WHERE_FSID = " where filesystem_id = ?";

   private static final String UPDATE_USE_COUNT = "update t_res_filesystem set use_count = ? "
      + "where filesystem_id = ?";

   private static final String UPDATE_LOGICAL_DISK = "update t_res_filesystem set logical_disk_id = ? "
      + "where filesystem_id = ?";

   private static final String UPDATE_SCAN_COMPUTER = "update t_res_filesystem set computer_id = ?, scanning_comp_id = ?, mount_point = ? "
         + "where filesystem_id = ?";

   private static final String ZERO_SCAN_COMPUTER = "update t_res_filesystem set scanning_comp_id = -1 "
      + "where filesystem_id = ?";

   private static final String RESET_SCAN_COMPUTER = "update t_res_filesystem set scanning_comp_id = 0 "
      + "where scanning_comp_id = ? and computer_id <> scanning_comp_id";

   private static final String RESET_DISCOVERY_SCAN_COMPUTER = "update t_found_filesystem set scanning_comp_id = 0 "
      + "where scanning_comp_id = ?";

   private static final String RESET_NAS_SCAN_COMPUTER = "update t_found_filesystem set scanning_comp_id = 0 "
      + "where computer_id = ?";

   private static final String IN_FS_GROUP = " in (select resource_id from t_view_group2res where res_indicator in (" + 
       "1"+","+"2"+", "+"5"+") and group_id = ";

   private static final String SELECT_NAS_FILESYSTEMS = "select computer_id, filesystem_id, "
      + "mount_point, scanning_comp_id, export_name from t_res_filesystem where computer_id <> scanning_comp_id";

   private static final String UPDATE_SCANNING_AGENT = "update t_res_filesystem set scanning_comp_id = ? where filesystem_id = ?";

   private static final String SELECT_SCANNING_COMPID = "select scanning_comp_id from t_res_filesystem where filesystem_id = ?";

   /**
    * Fetches an ordered list of file systems for the specified scan agent.
    * 
    * @param computerID numeric ID of the scan agent
    * @return an ordered list of file systems for the specified scan agent
    */
   public Filesystem getAgentScanFS( int computerID, int scheduleID, Response response )
      throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "getAgentScanFS", "computerID, scheduleID, response" );
      Filesystem fsList = null;
      Filesystem prev = null;
      int lastFilesystemID = -1;
      int filesystemID;

      try {
         selectStmt = dbc.prepareStatement( SELECT_AGENT_GROUP_FS );
         colIndex = 1;
         setInt( selectStmt, scheduleID );
         setInt( selectStmt, computerID );
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;

         while ( nextResult() ) {
            colIndex = 1;
            filesystemID = getInt( resultSet );
            // SELECT_AGENT_GROUP_FS orders by filesystem_id, then by exclude descending. The first
            // row of each file system therefore carries exclude = true if any matching attribute
            // excludes it. Later rows for the same ID are skipped, so an exclusion at any level
            // wins over inclusions.
            if ( filesystemID == lastFilesystemID ) {
               continue;
            }
            lastFilesystemID = filesystemID;
            if ( getBoolean( resultSet ) ) {
               continue;
            }

            Filesystem fs = new Filesystem();
            fs.fsID = filesystemID;
            // Column 1 is filesystem_id and column 2 is a.exclude, so the file system columns
            // start at 3.
            fetchFS( fs, 3 );

            if ( prev != null ) {
               prev.fsNext = fs;
            } else {
               fsList = fs;
            }
            prev = fs;
         }
         closeSelect();

         // Fetch attached NAS filers and agent logins.
         fsList = getNasFilers( computerID, fsList, response );

         if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
            "getAgentScanFS", fsList );
         return fsList;
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "getAgentScanFS", ex );
         cleanup();

         Object[] args = { String.valueOf( scheduleID ) };
         String m = SQLUtil.getSQLExceptionMsg( "STS0009E", ex, args );
         if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
            "getAgentScanFS" );
         throw new GeneralException( m );
      }
   }

   /**
    * Populates a Filesystem structure from the current result set row, starting at the specified
    * column.
    * 
    * @param fs    output structure
    * @param startingColumn first column index to fetch
    */
   private void fetchFS( Filesystem fs, int startingColumn ) throws SQLException,
      GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "fetchFS", "fs, startingColumn" );
      stmtPhase = 1;

      colIndex = startingColumn;
      if ( startingColumn == 1 ) {
         fs.fsID = getInt( resultSet );
      }
      fs.fsMountPoint = getString( resultSet );
      fs.fsComputerID = getInt( resultSet );
      fs.fsGroupID = getInt( resultSet );
      fs.fsLogDiskID = getInt( resultSet );
      fs.fsLogicalDiskID = getInt( resultSet );
      fs.fsType = getShort( resultSet );
      fs.fsUseCount = getShort( resultSet );
      fs.fsPhysicalSize = getLong( resultSet );
      fs.fsCapacity = getLong( resultSet );
      fs.fsUsedSpace = getLong( resultSet );
      fs.fsFreeSpace = getLong( resultSet );
      fs.fsMaxFiles = getLong( resultSet );
      fs.fsUsedInodes = getInt( resultSet );
      fs.fsFreeInodes = getInt( resultSet );
      fs.fsScanTime = getTimestamp( resultSet );
      fs.fsScanningCompID = getInt( resultSet );
      fs.fsExportName = getString( resultSet );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "fetchFS" );
   }

   /**
    * Attaches NAS filer information to the file systems of a scan agent that belong to other
    * computers, and drops NAS file systems when the NAS license has expired.
    */
   public Filesystem getNasFilers( int computerID, Filesystem fsList, Response response )
      throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "getNasFilers", "computerID, fsList, response" );
      HashMap nasMap = new HashMap();
      MutableInteger hashKey = new MutableInteger();
      boolean scanIncludesNas = false;

      TResComputer compAccessor = new TResComputer( dbc );
      compAccessor.prepGetNasFiler();
      for ( Filesystem fs = fsList; fs != null; fs = fs.fsNext ) {
         // A file system whose owning computer differs from its scanning agent belongs to another
         // computer. Only those get a filer attached.
         if ( fs.fsComputerID != fs.fsScanningCompID ) {
            // The single hashKey is mutated for lookups only. A fresh MutableInteger is stored as
            // the map key, because changing a stored key would corrupt the map.
            hashKey.value = fs.fsComputerID;
            NasFiler filer = (NasFiler) nasMap.get( hashKey );
            if ( filer == null ) {
               filer = compAccessor.getNasFiler( fs.fsComputerID );
               if ( filer == null ) {
                  // A computer without a filer record is looked up again for each of its file
                  // systems, since nothing is cached for it.
                  continue;
               }
               nasMap.put( new MutableInteger( fs.fsComputerID ), filer );
               // Filers of OS type 8 do not set scanIncludesNas, so on their own they never
               // trigger the license check below.
               if ( filer.nfOSType != 8 ) {
                  scanIncludesNas = true;
               }
            }
            fs.fsNasFiler = filer;
         }
      }
      compAccessor.closeSelect();

      if ( nasMap.isEmpty() ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
            "getNasFilers", fsList );
         return fsList;
      }
      compAccessor = null;

      AgentManager.AgentAddress agent = Server.agentMgr.get( computerID );
      // Filer logins are loaded when the agent is unknown to the agent manager or runs Windows.
      if ( agent == null || Constants.isWindows( agent.getOsType() ) ) {
         TResPwd pwdAccessor = new TResPwd( dbc );
         pwdAccessor.getFilerLogins( nasMap.values().iterator() );
      }

      // Clear out NAS filesystems having no license.
      LicenseManager lm = Server.licenseMgr;
      // Pruning happens only when at least one filer counts toward the NAS license and the license
      // check reports it expired. isExpired also receives the response and message ID STS0301W.
      if ( scanIncludesNas && lm.isExpired( (byte) 4, response, "STS0301W" ) ) {
         fsList = pruneNasFilesystems( fsList );
      }
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "getNasFilers", fsList );
      return fsList;
   }

   /**
    * Drops the NAS filesystems of a scan agent when the NAS license has expired. Filesystems of
    * Novell filers are kept in the list.
    * 
    * @param fsList    the head node of a filesystem list
    * @return a filesystem list containing only filesystems belonging to non-NAS computers and Novell
    */
   private Filesystem pruneNasFilesystems( Filesystem fsList ) {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "pruneNasFilesystems", "fsList" );
      Filesystem prevFs = null;
      Filesystem currFs = fsList;

      while ( currFs != null ) {
         NasFiler filer = currFs.fsNasFiler;
         // Drop filesystems belonging to a NAS filer that is not Novell.
         if ( filer == null || filer.nfManufacturer.equals("NOVELL"))
         {
            prevFs = currFs;
            currFs = currFs.fsNext;
            continue;
         }
         if ( prevFs == null ) {
            // Removing the head moves the list start, so the caller must use the returned list.
            fsList = currFs.fsNext;
         } else {
            prevFs.fsNext = currFs.fsNext;
         }
         currFs = currFs.fsNext;
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "pruneNasFilesystems", fsList );
      return fsList;
   }

   /**
    * Fetches a list of file systems for the specified computer.
    * 
    * @param computerID numeric ID of the computer
    * @return a list of file systems for the specified computer
    */
   public Filesystem getByComputerID( int computerID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "getByComputerID", "computerID" );
      Filesystem fsList = null;
      selectStmt = prepareStmt( SELECT + BY_SHARE + "and s.computer_id = ?" );
      try {
         stmtPhase = 0;
         colIndex = 1;
         setInt( selectStmt, computerID );
         stmtPhase = 3;

         resultSet = selectStmt.executeQuery();
         while ( nextResult() ) {
            Filesystem fs = new Filesystem();
            fetchFS( fs, 1 );
            // Each row is prepended, so the returned list is in reverse order of the result rows.
            fs.fsNext = fsList;
            fsList = fs;
         }
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "getByComputerID", ex );
         stmtType = 0;
         sqlError( ex );
      } finally {
         closeSelect();
         closeResultSet();
      }
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "getByComputerID", fsList );
      return fsList;
   }

   /**
    * Prepares the statement for calls to getByID().
    */
   public void prepSelectByID() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectByID", "" );
      selectStmt = prepareStmt( SELECT + BY_SHARE + "and f.filesystem_id = ?" );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectByID" );
   }

   /**
    * Selects a filesystem by its numeric ID.
    * 
    * @param fsID numeric ID of the filesystem
    * @return a filesystem structure if the file system is found, otherwise <code>null</code>
    */
   public Filesystem getByID( int fsID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "getByID", "fsID" );
      Filesystem traceResult = singletonSelectByID( fsID );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "getByID", traceResult );
      return traceResult;
   }

   /**
    * Selects a filesystem by its primary key.
    * 
    * @param identifier primary key of the filesystem
    * @return a filesystem structure if the filesystem is found, otherwise <code>null</code>
    */
   private Filesystem singletonSelectByID( int identifier )
      throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "singletonSelectByID", "identifier" );
      Filesystem fs = null;

      try {
         stmtPhase = 0;
         colIndex = 1;
         setInt( selectStmt, identifier );
         stmtPhase = 3;

         resultSet = selectStmt.executeQuery();
         if ( nextResult() ) {
            fs = new Filesystem();
            fetchFS( fs, 1 );
            // discovered_time is the 19th SELECT column, read right after the 18 columns that
            // fetchFS consumes.
            fs.fsDiscoveredTime = getTimestamp( resultSet );
         }
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "singletonSelectByID", ex );
         stmtType = 0;
         sqlError( ex );
      } finally {
         closeResultSet();
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "singletonSelectByID", fs );
      return fs;
   }

   /**
    * Selects a filesystem by its primary key and computer.
    * 
    * @param identifier primary key of the filesystem
    * @param compId primary key of the computer
    * @return a filesystem structure if the filesystem is found, otherwise <code>null</code>
    */
   private Filesystem singletonSelectByID( int identifier, int compId )
      throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "singletonSelectByID", "identifier" );
      Filesystem fs = null;

      try {
         stmtPhase = 0;
         colIndex = 1;
         // The computer is bound first, matching the parameter order of BY_COMPUTER_LOGICAL_DISK.
         setInt( selectStmt, compId );
         setInt( selectStmt, identifier );
         stmtPhase = 3;

         resultSet = selectStmt.executeQuery();
         if ( nextResult() ) {
            fs = new Filesystem();
            fetchFS( fs, 1 );
            fs.fsDiscoveredTime = getTimestamp( resultSet );
         }
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
        		 "singletonSelectByID", ex );
         stmtType = 0;
         sqlError( ex );
      } finally {
         closeResultSet();
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "singletonSelectByID", fs );
      return fs;
   }
   
   /**
    * Prepares the statement for calls to getByLogicalDisk(int).
    */
   public void prepSelectByLogicalDisk() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectByLogicalDisk", "" );
      selectStmt = prepareStmt( SELECT + BY_SHARE + BY_LOGICAL_DISK );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectByLogicalDisk" );
   }

   /**
    * Prepares the statement for calls to getByLogicalDisk(int) without joining the share table.
    */
   public void prepSelectByLogicalDiskOnly() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectByLogicalDisk", "" );
      selectStmt = prepareStmt( SELECT_BY_LD_ONLY );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectByLogicalDiskOnly" );
   }
   
   /**
    * Selects a filesystem by its logical disk; returns the first matching row. Call after
    * prepSelectByLogicalDisk() or prepSelectByLogicalDiskOnly().
    * 
    * @param lDiskID numeric ID of the logical disk
    * @return a filesystem structure if found, otherwise <code>null</code>
    */
   public Filesystem getByLogicalDisk( int lDiskID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "getByLogicalDisk", "lDiskID" );
      // This reuses the ID lookup. The single parameter is the logical disk ID whenever the
      // prepared statement is one of the by-logical-disk selects.
      Filesystem traceResult = singletonSelectByID( lDiskID );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "getByLogicalDisk", traceResult );
      return traceResult;
   }

   /**
    * Prepares the statement for calls to getByLogicalDisk(int, int).
    */
   public void prepSelectByLogicalDiskComp() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectByLogicalDisk", "" );
      selectStmt = prepareStmt( SELECT + BY_SHARE + BY_COMPUTER_LOGICAL_DISK );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectByLogicalDisk" );
   }

   /**
    * Selects a filesystem by its logical disk and computer; returns the first matching row. Call
    * after prepSelectByLogicalDiskComp().
    * 
    * @param lDiskID numeric ID of the logical disk
    * @param lCompID numeric ID of the computer
    * @return a filesystem structure if found, otherwise <code>null</code>
    */
   public Filesystem getByLogicalDisk( int lDiskID, int lCompID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "getByLogicalDisk", "lDiskID" );
      Filesystem traceResult = singletonSelectByID( lDiskID, lCompID );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "getByLogicalDisk", traceResult );
      return traceResult;
   }

   
   /**
    * Prepares the statement for calls to getByMountPoint().
    */
   public void prepSelectByMountPoint() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectByMountPoint", "" );
      selectStmt = prepareStmt( SELECT_BY_MOUNT_POINT );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectByMountPoint" );
   }

   /**
    * Selects a filesystem by its mount point. If there are multiple such file systems, then one
    * with lowest use counts is returned.
    * 
    * @param fs    search target with identifying attributes
    * @return <code>true</code> if a filesystem is found, otherwise <code>false</code>
    */
   public boolean getByMountPoint( Filesystem fs ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "getByMountPoint", "fs" );
      try {
         stmtPhase = 0;
         colIndex = 1;
         setInt( selectStmt, fs.fsComputerID );
         setString( selectStmt, fs.fsMountPoint );
         stmtPhase = 3;

         resultSet = selectStmt.executeQuery();
         if ( !nextResult() ) {
            if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
               "getByMountPoint", false );
            return false;
         }
         // SELECT_BY_MOUNT_POINT orders by use_count, so this first row is the match with the
         // lowest use count.
         stmtPhase = 1;
         colIndex = 1;
         fs.fsComputerID = getInt( resultSet );
         fs.fsID = getInt( resultSet );
         fs.fsGroupID = getInt( resultSet );
         fs.fsLogicalDiskID = getInt( resultSet );
         fs.fsUseCount = getShort( resultSet );
         fs.fsCapacity = getLong( resultSet );

         if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
            "getByMountPoint", true );
         return true;
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "getByMountPoint", ex );
         stmtType = 0;
         sqlError( ex );
      } finally {
         closeResultSet();
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "getByMountPoint", false );
      return false;
   }

   /**
    * Prepares the statement selecting file system IDs by group.
    */
   public void prepSelectIDByGroup() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectIDByGroup", "" );
      selectStmt = prepareStmt( SELECT_ID_BY_GROUP );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectIDByGroup" );
   }

   /**
    * Prepares the statement selecting file system IDs by computer.
    */
   public void prepSelectIDByComputer() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectIDByComputer", "" );
      selectStmt = prepareStmt( SELECT_ID_BY_COMPUTER );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectIDByComputer" );
   }

   /**
    * Selects all filesystems shared to a specified computer, ordered by mount point.
    */
   public NameList selectVisibleNames( int computerID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "selectVisibleNames", "computerID" );
      NameList traceResult = nameListQuery( SELECT_VISIBLE_NAMES, computerID, false, null );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "selectVisibleNames", traceResult );
      return traceResult;
   }

   /**
    * Executes a simple query of file system names and IDs for listing purposes.
    * 
    * @param sqlText SQL select statement
    * @param ID  numeric ID for WHERE clause, or -1 if no parameter needed
    * @param hasExclude  <code>true</code> if caller provides exclude state in column 4
    * @param filter  optional filter to remove resources from the list
    * @return an ordered list of filesystem names
    */
   private NameList nameListQuery( String sqlText, int ID, boolean hasExclude,
      ResourceFilter filter ) throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "nameListQuery", "sqlText, ID, hasExclude, filter" );
      NameList head = null;
      NameList prev = null;
      selectStmt = prepareStmt( sqlText );
      try {
         // An ID of -1 means the statement has no placeholder and nothing is bound.
         if ( ID != -1 ) {
            stmtPhase = 0;
            colIndex = 1;
            setInt( selectStmt, ID );
         }
         NameList fetchBuffer = new NameList();
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;
         while ( nextResult() ) {
            colIndex = 1;
            // The expected column order is computer ID, mount point, file system ID, an optional
            // exclude flag when hasExclude is set, then one more integer stored in nlID3.
            fetchBuffer.nlID2 = getInt( resultSet );
            fetchBuffer.nlName = getString( resultSet );
            fetchBuffer.nlID = getInt( resultSet );
            if ( hasExclude ) {
               if ( getBoolean( resultSet ) ) {
                  fetchBuffer.nlState = 1;
               } else {
                  fetchBuffer.nlState = 0;
               }
            }
            fetchBuffer.nlInfo = 3;
            fetchBuffer.nlID3 = getInt( resultSet );
            if ( filter == null || filter.accept( fetchBuffer ) ) {
               // One fetch buffer is reused for every row. Only accepted rows are cloned into the
               // list, so a rejected row costs no allocation.
               NameList element = (NameList) ( fetchBuffer.clone() );
               if ( prev == null ) {
                  head = element;
               } else {
                  prev.nlNext = element;
               }
               prev = element;
            }
         }
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "nameListQuery", ex );
         stmtType = 0;
         sqlError( ex );
      } finally {
         closeSelect();
         closeResultSet();
      }
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "nameListQuery", head );
      return head;
   }

   /**
    * Selects filesystem names for a GUI list request, optionally limited to a group or computer.
    */
   public NameList selectNames( GuiListReq requestData ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "selectNames", "requestData" );
      int reqListRequested = requestData.listRequested;
      // Request codes of 20000 and above are shifted down by 20000, e.g. 30019 becomes 10019 and
      // takes the quota path. reqListRequested keeps the unshifted value for the check against 200
      // below.
      if(reqListRequested>=20000) {
    	  requestData.listRequested = reqListRequested - 
    	  	10000 - 10000;
      }

      if(requestData.listRequested==10019) {  
    	  NameList traceResult=selectFSidForQuota(requestData);
    	  if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
    		         "selectNames", traceResult );
    	  return traceResult;
      }
      StringBuffer buffer = new StringBuffer();
      // If FS names are needed for a computer or group, bind the computer ID or group ID.
      String orderBy = " order by s.computer_id, f.mount_point";
      
      int groupID = requestData.groupID;
      int computerID = requestData.computerID;
      
      // Group, computer or detector requests use the detectable-name select. Its fourth column,
      // remote_filesystem_id, ends up in nlID3.
      if ( groupID != -1 || computerID > 0 || requestData.resourceType == 15 ) {
         
         if ( requestData.excludeHypervisors ) {
        	 buffer.append( SELECT_DETECTABLE_FS_NAMES_NOTHYP );
         } else {
        	 buffer.append( SELECT_DETECTABLE_FS_NAMES );
         }
         buffer.append( DETECTABLE_RESOURCE );
         
         if ( groupID != -1 ) {
        	 buffer.append( " and f.group_id = ? " ); 
         } else if ( computerID > 0 ) {
            buffer.append( " and s.computer_id = ?" );
            // groupID is reused as the single bind value, so a computer request binds the computer
            // ID. When neither a group nor a computer is given, groupID stays -1 and nothing is
            // bound.
            groupID = computerID;
         }
      } else {
         if ( requestData.excludeHypervisors ) {
            buffer.append( SELECT_NAMES_NOTHYP );
            buffer.append( EXCLUDE_OTHER_NODES );
         } else {
            buffer.append( SELECT_NAMES );

			// Do not list the shares of other cluster nodes.
			buffer.append( EXCLUDE_OTHER_NODES );
         }    
      }

      ResourceFilter filter = null;
      // For resource type 15, only file systems with a scanning agent assigned (scanning_comp_id >
      // 0) are listed. DetectorFilter then filters the rows further.
      if ( requestData.resourceType == 15 ) {
          buffer.append(" and f.scanning_comp_id > 0 and f.remote_mount = 0" 
        	+ SELECT_FROM_SHARE ); 
          filter = new DetectorFilter();                       
      } else {
          buffer.append( " and f.remote_mount = 0" );
          if(reqListRequested==200) {
         	 buffer.append(" and f.filesystem_type <> 16");
      	  }
      }
      
      AgentManager.AgentAddress agentNode = new AgentManager.AgentAddress();
      Iterator it = Server.agentMgr.listAgents(agentNode); // iterates AgentAddress objects
      List strList = new ArrayList();

      while(it.hasNext()){

    	 agentNode = (AgentManager.AgentAddress)it.next();
         int softwareVersion = agentNode.getSoftwareVersion();
         short comm_type = agentNode.getsCommType();
         String str_comm_type = String.valueOf(comm_type);
         // An agent is collected when its version is below 4.2.0 and its comm type, compared as a
         // string with "0", sorts after it.
         if (softwareVersion < SoftwareVersion.VERSION_4_2_0 && str_comm_type.compareTo(Integer.toString(0)) > 0) {
         String computer_ID = Integer.toString(agentNode.computerID);
         strList.add(computer_ID);
         }
      }
      
      String ids = " "; 

      	if(!strList.isEmpty()){
	        ids = "(";
	        for (Iterator i = strList.iterator(); i.hasNext(); ) {
	            ids = ids + i.next();
	            ids = ids + (i.hasNext() ? "," : ")");
	        }
		}
		else{
			// With no such agents the list becomes "(0)", which keeps the IN clause syntactically
			// valid. E.g. agents 12 and 15 give "(12,15)".
			ids = "(0)";
		}
	
        
      if(requestData.excludeUnder42 == true){
      buffer.append("  and s.computer_id not in (select computer_id from t_res_agent where computer_id in " + ids + ") ");
      }
	   
	   buffer.append(orderBy);
	   
      NameList traceResult = nameListQuery( buffer.toString(), groupID, false, filter );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "selectNames", traceResult );
      return traceResult;
   }

   /**
    * Selects the filesystem IDs of a schedule for quota lists, skipping excluded filesystems and
    * optionally limited to one computer.
    */
   public NameList selectFSidForQuota( GuiListReq glr ) throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "selectFSidForQuota", "glr" );
      NameList nl = null;
      NameList row = new NameList();
      int excludedFS = -1;
      initQueryBySchedule( glr.qualifierID, false, false );
      while ( fetchQueryBySchedule( row ) ) {
         // Rows arrive ordered by computer, file system, then exclude descending. An excluded row
         // is seen first, and its ID suppresses the remaining rows of the same file system. Rows
         // of other computers are skipped when a computer is given.
         if ( excludedFS == row.nlID || glr.computerID != -1 && glr.computerID != row.nlID2  )
            continue;
         if ( row.nlState == 1 ) {
            excludedFS = row.nlID;
         } else {
            row.nlNext = nl;
            nl = row;
            // A new buffer is allocated only after a row is kept, so skipped rows reuse the
            // current one.
            row = new NameList();
         }
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "selectFSidForQuota", nl  );  
      return nl;
   }
   /**
    * Query for dependent file systems of a schedule. For use by the GUI.
    * 
    * @param parentID numeric ID of parent schedule
    * @return list of filesystems matching the specified parent
    */
   public NameList queryDependents( int parentID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "queryDependents", "parentID" );
      NameList traceResult = nameListQuery( JOIN_1, parentID, true, null );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "queryDependents", traceResult );
      return traceResult;
   }

   /**
    * Queries dependent filesystems of a schedule on a computer.
    */
   public NameList queryDependents( int computerID, int parentID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "queryDependents", "computerID, parentID" );
      StringBuffer buffer = new StringBuffer();
      buffer.append( JOIN_1 );
      // The computer ID is appended as a literal, so only the schedule ID is bound as a parameter.
      buffer.append( " and computer_id = " );
      buffer.append( computerID );
      buffer.append( JOIN_1_ORDER_BY );

      NameList traceResult = nameListQuery( buffer.toString(), parentID, true, null );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "queryDependents", traceResult );
      return traceResult;
   }

   /**
    * Selects extendible filesystems: those on LVM volume groups of agents whose OS supports
    * extension.
    * 
    * @return list of extensible filesystems
    */
   public FsNameList queryExtendable() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "queryExtendable", "" );
      FsNameList list = null;
      int prevComputerID = -1;
      boolean extendable = false;
      AgentManager am = Server.getAgentManager();

      selectStmt = prepareStmt( SELECT_EXTENDABLE );
      try {
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;
         while ( nextResult() ) {
            colIndex = 1;
            int computerID = getInt( resultSet );
            // SELECT_EXTENDABLE orders by computer, so the agent OS type is looked up once per
            // computer rather than per row.
            if ( computerID != prevComputerID ) {
               prevComputerID = computerID;
               extendable = isOsExtendable( am.getAgentOsType( computerID ) );
            }
            if ( !extendable ) {
               continue;
            }

            FsNameList fetchBuffer = new FsNameList();
            fetchBuffer.nlID2 = computerID;
            fetchBuffer.nlName = getString( resultSet );
            fetchBuffer.nlID = getInt( resultSet );
            fetchBuffer.fsCapacity = getLong( resultSet );
            fetchBuffer.fsFreespace = getLong( resultSet );
            // Prepending reverses the descending query order, so the list comes out in ascending
            // computer and mount point order.
            fetchBuffer.nlNext = list;
            list = fetchBuffer;
         }
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "queryExtendable", ex );
         stmtType = 0;
         sqlError( ex );
      } finally {
         closeSelect();
         closeResultSet();
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "queryExtendable", list );
      return list;
   }

   /**
    * Determines if a given agent OS type supports filesystem extension.
    */
   private boolean isOsExtendable( short osType ) {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "isOsExtendable", "osType" );
      boolean traceResult = ( osType == 2 || osType == 6 );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "isOsExtendable", traceResult );
      return traceResult;
   }

   /**
    * Opens a query for filesystems belonging to a schedule.
    * 
    * @param scheduleID numeric ID of parent schedule
    */
   public void initQueryBySchedule( int scheduleID, boolean isScan )
      throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "initQueryBySchedule", "scheduleID" );
      initQueryBySchedule( scheduleID, true, isScan );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "initQueryBySchedule" );
   }

   /**
    * Opens a query for filesystems belonging to a schedule.
    * 
    * @param scheduleID numeric ID of parent schedule
    * @param scanningCompID   <code>true</code> iff. scanning agent is to be returned in column 1
    */
   public void initQueryBySchedule( int scheduleID, boolean scanningCompID, boolean isScan )
      throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "initQueryBySchedule", "scheduleID, scanningCompID" );
      StringBuffer select = new StringBuffer( 256 );

      String computerIDColumn;
      // With scanningCompID set, column 1 is the scanning agent and the join to t_res_host keeps
      // only file systems whose scanning agent is a host. Otherwise column 1 is the owning
      // computer and must be positive.
      if ( scanningCompID ) {
         computerIDColumn = "f.scanning_comp_id";
      } else {
         computerIDColumn = "f.computer_id";
      }

      select.append( "select distinct " );
      select.append( computerIDColumn );
      if ( scanningCompID ) {
         select.append( JOIN_2_PT_I_SCAN_COMP_ID );
      } else {
         select.append( JOIN_2_PT_I );
         select.append( computerIDColumn );
         select.append( " > 0" );
      }
      if ( isScan ) {
         // Scan-only queries also require attribute_type 15.
         select.append( JOIN_2_PT_I_SCAN_ONLY );
      }
      select.append( JOIN_2_PT_II );

      // Rows fetched through this query pass through Pre42SRAFilter.
      queryBySchedule = new QueryBySchedule( this, new Pre42SRAFilter() );
      queryBySchedule.init( select.toString(), scheduleID );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "initQueryBySchedule" );
   }

   /**
    * Opens a query for filesystems attached, directly or through a group, computer, domain,
    * cluster or profile, to attributes of a given type.
    * 
    * @param attributeType   attribute type to query
    */
   public void initQueryByAttrType( short attributeType ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "initQueryByAttrType", "attributeType" );
      initQueryByAttrType( attributeType, null, null );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "initQueryByAttrType" );
   }

   /**
    * Opens a query for filesystems attached to attributes of a given type, but returns only those
    * in a specified list.
    * 
    * @param attributeType   attribute type to query
    * @param fsList    list to be queried
    */
   public void initQueryByAttrType( short attributeType, Filesystem fsList )
      throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "initQueryByAttrType", "attributeType, fsList" );
      initQueryByAttrType( attributeType, fsList, new DetectorFilter() );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "initQueryByAttrType" );
   }

   /**
    * Opens a query for filesystems attached to attributes of a given type, but returns only those
    * in a specified list.
    * 
    * @param attributeType   attribute type to query
    * @param fsList    list to be queried
    * @param filter   filesystem filter
    */
   public void initQueryByAttrType( short attributeType, Filesystem fsList, ResourceFilter filter )
      throws GeneralException {
     initQueryByAttrType(attributeType, fsList, filter, true);	
   }
   
   /**
    * Opens a query for filesystems attached to attributes of a given type, but returns only those
    * in a specified list.
    * 
    * @param attributeType   attribute type to query
    * @param fsList    list to be queried
    * @param filter   filesystem filter
    * @param excludeHypervisors   <code>true</code> to skip file systems of hypervisors
    */
   public void initQueryByAttrType( short attributeType, Filesystem fsList, ResourceFilter filter, boolean excludeHypervisors )
      throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "initQueryByAttrType", "attributeType, fsList, filter, excludeHypervisors" );
      StringBuffer buf = new StringBuffer( 500 );

      buf.append( JOIN_3_PT_I( excludeHypervisors ) );
      // Builds e.g. " and f.filesystem_id in (5,7,9)". A comma follows every ID and the last one
      // is overwritten with ')'.
      if ( fsList != null ) {
         buf.append( " and f.filesystem_id in (" );
         while ( fsList != null ) {
            buf.append( Integer.toString( fsList.fsID ) );
            buf.append( ',' );
            fsList = fsList.fsNext;
         }
         buf.setCharAt( buf.length() - 1, ')' );
      }
      buf.append( JOIN_3_PT_II );

      selectStmt = prepareStmt( buf.toString() );
      stmtPhase = 0;
      colIndex = 1;
      try {
         setShort( selectStmt, attributeType );
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "initQueryByAttrType", ex );
         stmtType = 0;
         sqlError( ex );
      }

      // The result set stays open. fetchQueryBySchedule reads it row by row until it is exhausted.
      stmtPhase = 1;
      queryBySchedule = new QueryBySchedule( this, filter );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "initQueryByAttrType" );
   }

   /**
    * Fetches the next row of the open schedule or attribute query.
    * 
    * @param element   output row
    * @return <code>true</code> if a row was fetched
    */
   public boolean fetchQueryBySchedule( NameList element ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "fetchQueryBySchedule", "element" );
      boolean traceResult = queryBySchedule.fetch( element );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "fetchQueryBySchedule", traceResult );
      return traceResult;
   }

   /**
    * Prepares for a query of parent group IDs: group IDs of groups, domains, clusters, etc.
    * containing file systems.
    * 
    * @param sqlText  SQL select statement for this query
    */
   public void prepSelectParentIDs( String sqlText ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectParentIDs", "sqlText" );
      prepSelectForParentIDs( sqlText );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectParentIDs" );
   }

   /**
    * Prepares a parent group ID query and returns a fetch buffer for it.
    * 
    * @param sqlText  SQL select statement for this query
    * @return a two-element fetch buffer
    */
   public int[] prepSelectCompGroupIDs( String sqlText ) throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectCompGroupIDs", "sqlText" );
      prepSelectForParentIDs( sqlText );

      // Two slots match the two columns of SELECT_PARENT_IDS: file system ID and parent ID.
      int[] traceResult = new int[2];
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectCompGroupIDs", traceResult );
      return traceResult;
   }

   /**
    * Prepares for a parent group ID query.
    * 
    * @param sqlText  SQL statement for the query
    */
   private void prepSelectForParentIDs( String sqlText ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectForParentIDs", "sqlText" );
      selectStmt = prepareStmt( sqlText );
      try {
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "prepSelectForParentIDs", ex );
         stmtType = 0;
         sqlError( ex );
      }
      stmtPhase = 1;
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectForParentIDs" );
   }

   /**
    * Fetches a group ID.
    * 
    * @param fetchBuffer   output array
    * @returns <code>true</code> if a group ID was fetched
    */
   public boolean selectParentIDs( int[] fetchBuffer ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "selectParentIDs", "fetchBuffer" );
      boolean status = nextResult();
      if ( status ) {
         try {
            colIndex = 1;
            for ( int i = 0; i < fetchBuffer.length; i++ ) {
               // The buffer length decides how many columns are read from each row.
               fetchBuffer[i] = getInt( resultSet );
            }
         } catch ( SQLException ex ) {
            if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
               "selectParentIDs", ex );
            stmtType = 0;
            sqlError( ex );
         }
      }
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "selectParentIDs", status );
      return status;
   }

   /**
    * Prepares for a filesystem insert.
    */
   public void prepInsert() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepInsert", "" );
      insertStmt = prepareStmt( INSERT );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepInsert" );
   }

   /**
    * Inserts a new filesystem and commit the change.
    * 
    * @param fs    structure containing filesystem attributes
    */
   public void insert( Filesystem fs ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "insert", "fs" );
      try {
         stmtPhase = 0;
         colIndex = 1;
         // For types 18 and 19 the physical size is stored as -1. This also overwrites the
         // caller's fs object.
         if ( fs.fsType == 18
            || fs.fsType == 19 ) {
            fs.fsPhysicalSize = -1;
         }
         setLong( insertStmt, fs.fsPhysicalSize );
         // Binds in INSERT column order: physical_size, then type through free_inodes, then
         // last_scan_time, then the identifying columns.
         setStatistics( insertStmt, fs );
         setTimestamp( insertStmt, fs );

         setString( insertStmt, fs.fsMountPoint );
         setInt( insertStmt, fs.fsComputerID );
         setInt( insertStmt, fs.fsID );
         setInt( insertStmt, fs.fsLogicalDiskID );
         setInt( insertStmt, fs.fsLogDiskID );
         setInt( insertStmt, fs.fsGroupID );
         setInt( insertStmt, fs.fsUseCount );
         setTimestamp( insertStmt, currentTime, tsCurr ); // discovered time
         setInt( insertStmt, 0 ); // file count
         // New rows start with a file count of 0 and a directory count of -1.
         setInt( insertStmt, -1 ); // directory count
         setInt( insertStmt, fs.fsScanningCompID );
         setString( insertStmt, fs.fsExportName );
         setTimestamp( insertStmt, currentTime, tsCurr );
         executeUpdate( insertStmt );

         //When inserting the filesystem, the method insertNewResources is invoked to assign
         //a group2resource record for this filesystem
         TGroup2Res grp2ResAccessor = new TGroup2Res( dbc );
         // The group-to-resource row is written before the commit, so both inserts are committed
         // together.
         grp2ResAccessor.insertNewResources( fs.fsID, fs.fsGroupID, fs.fsMountPoint, false );
         grp2ResAccessor = null;

         dbc.commit();
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "insert", ex );
         stmtType = 1;
         sqlError( ex );
      }
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "insert" );
   }

   /**
    * Sets the file system statistics in a prepared statement for subsequent execution.
    * 
    * @param stmt the statement to populate
    * @param fs the filesystem containing statistics to set
    */
   private void setStatistics( PreparedStatement stmt, Filesystem fs ) throws SQLException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "setStatistics", "stmt, fs" );
      setShort( stmt, fs.fsType );
      if ( fs.fsType == 18
         || fs.fsType == 19 ) {

         // Types 18 and 19 store -1 for all capacity and inode figures. The caller's fs fields are
         // overwritten as well.
         fs.fsCapacity = -1;
         fs.fsUsedSpace = -1;
         fs.fsFreeSpace = -1;
         fs.fsMaxFiles = -1;
         fs.fsUsedInodes = -1;
         fs.fsFreeInodes = -1;
      }
      setLong( stmt, fs.fsCapacity );
      setLong( stmt, fs.fsUsedSpace );
      setLong( stmt, fs.fsFreeSpace );
      setLong( stmt, fs.fsMaxFiles );
      setInt( stmt, fs.fsUsedInodes );
      setInt( stmt, fs.fsFreeInodes );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "setStatistics" );
   }

   /**
    * Sets the timestamps for a filesystem in a prepared statement for subsequent execution. Called
    * by insert() and scanUpdate().
    */
   private void setTimestamp( PreparedStatement stmt, Filesystem fs ) throws SQLException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "setTimestamp", "stmt, fs" );
      // A null scan time is stored through the reusable tsScan buffer, the same way as other
      // timestamps.
      setTimestamp( stmt, fs.fsScanTime, tsScan );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "setTimestamp" );
   }

   /**
    * Prepares for scanUpdate().
    */
   public void prepScanUpdate() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepScanUpdate", "" );
      updateStmt = prepareStmt( SCAN_UPDATE );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepScanUpdate" );
   }

   /**
    * Updates file system statistics and scan timestamps. Commmits the changes
    */
   public void scanUpdate( Filesystem fs ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "scanUpdate", "fs" );
      try {
         stmtPhase = 0;
         colIndex = 1;
         setStatistics( updateStmt, fs );
         setTimestamp( updateStmt, fs );

         setInt( updateStmt, fs.fsFileCount );
         setInt( updateStmt, fs.fsDirectoryCount );
         setInt( updateStmt, fs.fsID );
         executeUpdate( updateStmt );
         dbc.commit();
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "scanUpdate", ex );
         stmtType = 2;
         sqlError( ex );
      }


      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "scanUpdate" );
   }

   /**
    * Prepares for probeUpdate().
    */
   public void prepProbeUpdate( boolean setExportName ) throws GeneralException {
	   if (TraceLogger.enableTrace) TraceLogger.entry(TResFS.class.getName(), "prepProbeUpdate", "setExportName");

	   StringBuffer buffer = new StringBuffer(128);
	   buffer.append(PROBE_UPDATE);

       // If updating export name.
       if (setExportName) 
       {
           // The export_name placeholder must precede the WHERE clause. probeUpdate binds it only
           // when fsExportName is non-null, so prepare with setExportName true exactly when the
           // export name will be non-null.
           buffer.append(", export_name = ?");
       }
       buffer.append(WHERE_FSID);
       
       updateStmt = prepareStmt(buffer.toString());
	   
	   if (TraceLogger.enableTrace) TraceLogger.exit(TResFS.class.getName(), "prepProbeUpdate");
   }

   /**
    * Updates the probed attributes of a file system.
    * 
    * @return <code>true</code> if a row was updated
    */
   public boolean probeUpdate( Filesystem fs ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "probeUpdate", "fs" );
      int rowsUpdated = 0;
      try {
         stmtPhase = 0;
         colIndex = 1;
         if ( fs.fsType == 18
            || fs.fsType == 19 ) {
            fs.fsPhysicalSize = -1;
         }
         setLong( updateStmt, fs.fsPhysicalSize );
         setStatistics( updateStmt, fs );
         setInt( updateStmt, fs.fsLogDiskID );
         setString( updateStmt, fs.fsMountPoint );
         setTimestamp( updateStmt, currentTime, tsCurr );
         
         // Update export name if its not null
         if (fs.fsExportName != null)
         {
             setString(updateStmt, fs.fsExportName);
         }
         setInt( updateStmt, fs.fsID );
         rowsUpdated = executeUpdate( updateStmt );
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "probeUpdate", ex );

         stmtType = 2;
         sqlError( ex );
      }

      // False when no row has this file system ID. Nothing is committed here.
      boolean traceResult = rowsUpdated > 0;
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "probeUpdate", traceResult );
      return traceResult;
   }

   /**
    * Prepares for file system use count updates.
    */
   public void prepUpdateUseCount() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepUpdateUseCount", "" );
      // A separate statement lets use-count updates run alongside whatever updateStmt holds. The
      // overridden closeUpdate closes both.
      updateUseCountStmt = prepareStmt( UPDATE_USE_COUNT );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepUpdateUseCount" );
   }

   /**
    * Updates a file system use count.
    * 
    * @param fs structure containing the new data for the filesystem
    */
   public void updateUseCount( Filesystem fs ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "updateUseCount", "fs" );
      try {
         stmtPhase = 0;
         colIndex = 1;
         setShort( updateUseCountStmt, fs.fsUseCount );
         setInt( updateUseCountStmt, fs.fsID );
         executeUpdate( updateUseCountStmt );
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "updateUseCount", ex );
         stmtType = 2;
         sqlError( ex );
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "updateUseCount" );
   }

   /**
    * Prepares for file system logical disk updates.
    */
   public void prepUpdateLogicalDisk() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepUpdateLogicalDisk", "" );
      updateStmt = prepareStmt( UPDATE_LOGICAL_DISK );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepUpdateLogicalDisk" );
   }

   /**
    * Updates a file system logical disk.
    * 
    * @param fs structure containing the new data for the filesystem
    */
   public void updateLogicalDisk( Filesystem fs ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "updateLogicalDisk", "fs" );
      updateIdentifier( fs, new int[] { fs.fsLogicalDiskID } );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "updateLogicalDisk" );
   }

   /**
    * Updates a file system identifier.
    * 
    * @param fs structure containing the new data for the filesystem
    * @param newIdentifiers list of identifiers
    */
   private void updateIdentifier( Filesystem fs, int[] newIdentifiers )
      throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "updateIdentifier", "fs, newIdentifiers" );
      try {
         stmtPhase = 0;
         colIndex = 1;
         for ( int i = 0; i < newIdentifiers.length; i++ ) {
            setInt( updateStmt, newIdentifiers[0] );
         }
         if ( fs != null ) {
            setInt( updateStmt, fs.fsID );
         }
         executeUpdate( updateStmt );
         // Each identifier update commits immediately.
         dbc.commit();
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "updateIdentifier", ex );
         stmtType = 2;
         sqlError( ex );
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "updateIdentifier" );
   }

   /**
    * Prepares statement for updating computer ID, scanning agent ID and mount point of a file
    * system.
    */
   public void prepUpdateScanComputer() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepUpdateScanComputer", "" );
      updateStmt = prepareStmt( UPDATE_SCAN_COMPUTER );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepUpdateScanComputer" );
   }

   /**
    * Prepares statement for clearing scanning agent ID of a file system.
    */
   public void prepZeroScanComputer() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepZeroScanComputer", "" );
      updateStmt = prepareStmt( ZERO_SCAN_COMPUTER );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepZeroScanComputer" );
   }

   /**
    * Updates the computer ID and scanning agent ID of a file system.
    * 
    * @param fs structure containing the new data for the filesystem
    */
   public void updateScanComputer( Filesystem fs ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "updateScanComputer", "fs" );
      try {
         stmtPhase = 0;
         colIndex = 1;
         // The scanning agent is set to the new host computer too; resetScanComputer(Share)
         // moves a filesystem to another host and relies on this.
         setInt( updateStmt, fs.fsComputerID );
         setInt( updateStmt, fs.fsComputerID );
         setString( updateStmt, fs.fsMountPoint );
         setInt( updateStmt, fs.fsID );
         executeUpdate( updateStmt );
         dbc.commit();
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "updateIdentifier", ex );
         stmtType = 2;
         sqlError( ex );
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "updateScanComputer" );
   }

   /**
    * Clears the scanning agent ID of the specified file system; call after
    * prepZeroScanComputer().
    * 
    * @param fsID    numeric ID of the filesystem
    */
   public void zeroScanComputer( int fsID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "zeroScanComputer", "fs" );
      int[] args = { fsID };
      updateIdentifier( null, args );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "zeroScanComputer" );
   }

   /**
    * Sets the scanning agent IDs of file systems scanned by a computer to zero, indicating that
    * they need a new agent assignment.
    * 
    * @param computerID  numeric ID of the specified computer
    */
   public void resetScanComputer( int computerID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "resetScanComputer", "computerID" );
      int[] args = { computerID };
      // Two passes: first the remote file systems in t_res_filesystem that this computer scanned,
      // then the discovery rows in t_found_filesystem. Each statement is closed before updateStmt
      // is prepared again.
      updateStmt = prepareStmt( RESET_SCAN_COMPUTER );
      updateIdentifier( null, args );

      closeUpdate();
      updateStmt = prepareStmt( RESET_DISCOVERY_SCAN_COMPUTER );
      updateIdentifier( null, args );

      closeUpdate();
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "resetScanComputer" );
   }

   /**
    * Sets the scanning agent ID of discoverd filesystems of a NAS filer to 0.
    */
   public void resetNasScanComputer( int computerID ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "resetNasScanComputer", "computerID" );
      int[] args = { computerID };
      // Matches discovery rows by owning computer, not by scanning agent.
      updateStmt = prepareStmt( RESET_NAS_SCAN_COMPUTER );
      updateIdentifier( null, args );

      closeUpdate();
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "resetNasScanComputer" );
   }

   /**
    * Binds the host computer ID, scanning agent ID and file system ID to the prepared update
    * statement and executes it.
    * 
    * @param hostCID   computer ID of the host system
    * @param scanCID   computer ID of the scanning agent
    * @param filesystemID   numeric ID of the file system
    */
   public void updateScanComputer( int hostCID, int scanCID, int filesystemID )
      throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "updateScanComputer", "hostCID, scanCID, filesystemID" );
      try {
         setPhase();
         setInt( updateStmt, hostCID );
         setInt( updateStmt, scanCID );
         setInt( updateStmt, filesystemID );
         executeUpdate( updateStmt );
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "updateScanComputer", ex );
         stmtType = 2;
         sqlError( ex );
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "updateScanComputer" );
   }

   /**
    * Delete filesystems and dependent records from the repository
    * 
    * @param fsList  list of file systems to delete
    * @param removeAll  <code>true</code> to also delete alerts, attributes and the file system rows
    */
   public void deleteFS( Filesystem fsList, boolean removeAll ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "deleteFS", "fsList, removeAll" );

      // Builds one shared clause, e.g. IDs 5 and 9 give " WHERE filesystem_id IN (5,9)". Every
      // table delete below reuses it.
      StringBuffer buf = new StringBuffer();
      buf.append( " WHERE filesystem_id IN (" );
      boolean notFirst = false;
      Filesystem fs = fsList;
      while ( fs != null ) {
         if ( notFirst ) {
            buf.append( ',' );
         }
         notFirst = true;
         buf.append( Integer.toString( fs.fsID ) );
         fs = fs.fsNext;
      }
      buf.append( ')' );
      String whereClause = buf.toString();

      //Acquires a lock
      LockManager.lock( (short) 0, "GLOBAL", "DELETE",
            (byte) 2, true );

      try {
         // Alerts and resource attributes go only on a full removal, matching the file system row
         // itself being deleted.
         if ( removeAll ) {
            TAlertLog alertDeleter = new TAlertLog( dbc );
            fs = fsList;
            while ( fs != null ) {
               alertDeleter.deleteByFilesystem( fs.fsID );
               fs = fs.fsNext;
            }

            // Must explicitly delete resource attributes
            TResAttr attrAccessor = new TResAttr( dbc );
            ResourceAttribute res = new ResourceAttribute();
            attrAccessor.prepDelete();
            fs = fsList;
            while ( fs != null ) {
               res.raResourceID = fs.fsID;
               res.raResourceType = 3;
               attrAccessor.delete( res );
               fs = fs.fsNext;
            }
            attrAccessor.closeDelete();
            attrAccessor = null;
         }

         TStatHSMScoring scoringAccessor = new TStatHSMScoring( dbc );
         scoringAccessor.prepDelete( false );
         fs = fsList;
         while ( fs != null ) {
            scoringAccessor.deleteStats( fs.fsID );
            fs = fs.fsNext;
         }
         scoringAccessor.closeDelete();

         StatDeleter deleter = new StatDeleter( dbc );

         // The per-directory statistics are deleted here, while the directory rows of these file
         // systems still exist. TResStatDir removes those rows in the next step.
         for ( int i = 0; i < DirGroupHndlr.statTables.length; i++ ) {
            deleter.deleteStatByDirID( DirGroupHndlr.statTables[i], whereClause );
         }

         TResStatDir accessor = new TResStatDir( dbc );
         accessor.prepDeleteByFilesystem();
         fs = fsList;
         while ( fs != null ) {
            accessor.deleteByID( fs.fsID );
            fs = fs.fsNext;
         }
         accessor.closeDelete();
         accessor.commit();
         accessor = null;

         // Without removeAll the last two entries of dependentTables, t_stat_fs_hist and
         // t_res_filesystem, are skipped. The file system row and its history survive and only the
         // scan statistics are cleared.
         int numberTables = dependentTables.length;
         if ( !removeAll ) {
            numberTables -= 2;
         }

         for ( int i = 0; i < numberTables; i++ ) {
            delete( dependentTables[i], whereClause );
         }

         //When deleting the filesystem, the method deleteResource is invoked to remove the group2resource record for this filesystem
         TGroup2Res grp2ResAccessor = new TGroup2Res( dbc );

         fs = fsList;
         while ( fs != null ) {
            grp2ResAccessor.deleteResource( fs.fsID, false );
            fs = fs.fsNext;
         }
         grp2ResAccessor.commit();
         grp2ResAccessor = null;
      } finally { //Free the lock
         LockManager.unLock( (short) 0, "GLOBAL", "DELETE" );
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "deleteFS" );
   }

   /**
    * Closes the use count statement in addition to the inherited update statement.
    */
   @Override
   public void closeUpdate() throws GeneralSQLException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "closeUpdate", "" );
      super.closeUpdate();

      if ( updateUseCountStmt != null ) {
         try {
            closeStmt( updateUseCountStmt, STMT_TYPE[2] );
         } finally {
            updateUseCountStmt = null;
         }
      }
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "closeUpdate" );
   }

   /**
    * Appends the clause matching file systems on the specified GUI request object: either a group
    * match or an IN clause listing the selected resources.
    * 
    * @param buffer  statement under construction
    * @param fsColName file system ID column name, possibly qualified
    * @param groupColName group ID column name
    * @param grr   GUI request object describing the targets
    * @param appendAnd   <code>true</code> if the AND keyword is needed
    */
   public static void appendInClause( StringBuffer buffer, String fsColName,
      String groupColName, GuiReportReq grr, boolean appendAnd ) {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "appendInClause", "buffer, fsColName, groupColName, grr, appendAnd" );
      // Subtype 11 matches by group. IN_FS_GROUP leaves a subquery open, which is closed by the
      // ')' appended after the group ID.
      if ( grr.idSubtype == 11 ) {
         if ( appendAnd ) {
            buffer.append( " and" );
         }
         if ( groupColName == null ) {
            buffer.append( ' ' );
            buffer.append( fsColName );
            buffer.append( IN_FS_GROUP );
            buffer.append( grr.grrID1 );
            buffer.append( ')' );
         } else {
            buffer.append( ' ' );
            buffer.append( groupColName );
            buffer.append( " = " );
            buffer.append( grr.grrID1 );
         }
      } else {
         SQLUtil.appendInClause( buffer, fsColName, grr.selectedResources,
            grr.isResourceInList, appendAnd );
      }
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "appendInClause" );
   }

   /**
    * Prepares for calls to updateScanningAgent().
    */
   public void prepUpdateScanAgent() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepUpdateScanAgent", "" );

      updateStmt = prepareStmt( UPDATE_SCANNING_AGENT );

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepUpdateScanAgent" );
   }

   /**
    * Updates the scanning agent IDs based on the linked list of NasFileSystem objects passed in.
    * 
    * @param fsList    linked list of NasFileSystem objects
    */
   public void updateScanningAgent( NasFilesystem fsList ) throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "updateScanningAgent", "fsList" );
      try {
         NasFilesystem nfs = fsList;
         while ( nfs != null ) {
            // One execute per list node with no commit here, so the caller decides when the
            // changes become durable.
            setPhase();
            setInt( updateStmt, nfs.nflAgentID );
            setInt( updateStmt, nfs.nflFsID );
            executeUpdate( updateStmt );
            nfs = nfs.nflNext;
         }

      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "updateScanningAgent", ex );
         stmtType = 2;
         sqlError( ex );
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "updateScanningAgent" );
   }

   /**
    * Updates the scanning agent ID of one file system.
    * 
    * @param filesystemID    numeric ID of the file system
    * @param computerID    computer ID of the scanning agent
    */
   public void updateScanningAgentByID( int filesystemID, int computerID )
      throws GeneralException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "updateScanningAgent", "fsList" );
      try {
         setPhase();
         setInt( updateStmt, computerID );
         setInt( updateStmt, filesystemID );
         executeUpdate( updateStmt );

      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "updateScanningAgent", ex );
         stmtType = 2;
         sqlError( ex );
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "updateScanningAgent" );
   }

   /**
    * Find all file systems scanned by an agent other than their own computer.
    * 
    * @return array of NasFilesystem objects
    */
   public NasFilesystem[] getNasFilesystems() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "getNasFilesystems", "" );
      NasFilesystem head = null;
      NasFilesystem prev = null;
      try {
         staticStmt = createStatement();
         resultSet = staticStmt.executeQuery( SELECT_NAS_FILESYSTEMS );
         stmtPhase = 1;
         while ( nextResult() ) {
            NasFilesystem node = new NasFilesystem();
            colIndex = 1;
            node.nflComputerID = getInt( resultSet );
            node.nflFsID = getInt( resultSet );
            node.nflFsName = getString( resultSet );
            node.nflAgentID = getInt( resultSet );

            String exportName = getString( resultSet );
            // A non-empty export name marks the file system as seen from Windows. A null or empty
            // one means it is not.
            if ( Util.isEmpty( exportName ) ) {
               node.nflSeenFromWindows = false;
            } else {
               node.nflSeenFromWindows = true;
            }

            if ( prev != null ) {
               prev.nflNext = node;
            } else {
               head = node;
            }
            prev = node;
         }
         // This closes the static statement only on success. The error path relies on sqlError.
         closeStaticStmt();
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "getNasFilesystems", ex );
         stmtType = 0;
         sqlError( ex );
      }

      TStatComputer compAccessor = new TStatComputer( dbc );
      NameList compList = compAccessor.selectComputersAndDomains();
      // Domain names are matched in memory, one pass over the file systems for each computer.
      while ( compList != null ) {
         NasFilesystem node = head;
         while ( node != null ) {
            if ( node.nflComputerID == compList.nlID ) {
               node.nflDomainName = compList.nlName;
            }
            node = node.nflNext;
         }
         compList = compList.nlNext;
      }

      // The linked list is packed into an array. An empty result still goes through Packer.
      NasFilesystem[] traceResult = (NasFilesystem[]) Packer.pack( head );
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "getNasFilesystems", traceResult );
      return traceResult;
   }

   /**
    * Prepare to query the scanning agent computer ID of a file system.
    */
   public void prepSelectScanningCompID() throws GeneralSQLException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectScanningCompID", "" );
      selectStmt = prepareStmt( SELECT_SCANNING_COMPID );
      // Marks the prepared statement as a select for error reporting.
      stmtType = 0;
      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectScanningCompID" );
   }

   /**
    * Returns the computer ID of the scanning agent assigned to a file system.
    * 
    * @param filesystemID    numeric ID of the file system
    * @return the computer ID
    */
   public int selectScanningCompID( int filesystemID ) throws GeneralSQLException,
      LocalizableException {

      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "selectScanningCompID", "filesystemID" );
      int result = -1;
      boolean rowFound = false;
      stmtPhase = 0;
      colIndex = 1;
      try {
         setInt( selectStmt, filesystemID );
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         if ( nextResult() ) {
            stmtPhase = 1;
            colIndex = 1;
            result = getInt( resultSet );
            rowFound = true;
         }
      } catch ( SQLException ex ) {
         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
            "selectScanningCompID", ex );
         stmtType = 0;
         sqlError( ex );
      } finally {
         closeResultSet();
      }

      // A missing file system is reported as STS0092E rather than returned as -1.
      if ( !rowFound ) {
         Object[] args = { "Filesystem", new Integer( filesystemID ) };
         if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
            "selectScanningCompID" );
         throw new LocalizableException( "STS0092E", args );
      }

      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "selectScanningCompID", result );

      return result;
   }

	/**
	 * Determines whether or not the specified resource is extensible.
	 * 
	 * @param host The host URL of the computer that owns the resource.
	 * @param fs The mount point of the resource.	
	 * @return <code>true</code> if the resource is extensible.
	 */
	public boolean isExtensible(String host, String fs)
			throws GeneralException {

		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResFS.class.getName(), "isExtensible",
					"host, fs");

		boolean isExtensible = false;
		try {

			selectStmt = prepareStmt(IS_EXTENSIBLE);
			setPhase();
			setString(selectStmt, host);
			setString(selectStmt, fs);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			if (nextResult()) {
				isExtensible = true;
			}

		} catch (SQLException ex) {

			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResFS.class.getName(),
						"isExtensible", ex);
			stmtType = 0;
			sqlError(ex);

		} finally {

			closeResultSet();
			closeSelect();

		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResFS.class.getName(), "isExtensible",
					isExtensible);

		return isExtensible;
	}

 public void prepSelectByCmpMountPoint() throws GeneralException {
      if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
         "prepSelectByCmpMountPoint", "" );
	     selectStmt = prepareStmt( SELECT_BY_COMPUTER_MNT_PNT);
     if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
         "prepSelectByCmpMountPoint" );
   }
   
   /**
    * Get the filesystem_id for a specific computer ID and a filesystem.
    * 
    * @param cmpID   Computer ID
    * @param mntPnt  Mount point name
    * @return The filesystem ID, or -1 if not found.
    * @throws GeneralException If any error occurs.
    */ 
   public int getByComputerMntPnt( int cmpID, String mntPnt) throws GeneralException {
	     
	   if ( TraceLogger.enableTrace ) TraceLogger.entry( TResFS.class.getName(),
		         "getByComputerMntPnt", "cmpID, mntPnt" );
	     
	   int traceResult = -1;
	     
	   try {
	         stmtPhase = 0;
	         colIndex = 1;
	         setInt( selectStmt, cmpID);	         
	         setString( selectStmt, mntPnt );
	         stmtPhase = 3;
	         
	         resultSet = selectStmt.executeQuery();
	         if ( !nextResult() ) {
	            if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
	               "getByComputerMntPnt", traceResult );
	            return traceResult;
	         }
	         
	         stmtPhase = 1;
	         colIndex = 1;
	         traceResult = getInt( resultSet );
	         
	      } catch ( SQLException ex ) {
	         if ( TraceLogger.enableTrace ) TraceLogger.exception( TResFS.class.getName(),
	            "getByComputerMntPnt", ex );
	         stmtType = 0;
	         sqlError( ex );
	      } finally {
	         closeResultSet();
	      }	     
	     
	      if ( TraceLogger.enableTrace ) TraceLogger.exit( TResFS.class.getName(),
	         "getByComputerMntPnt", traceResult );
	      return traceResult;	         
	   	     
   }
}
