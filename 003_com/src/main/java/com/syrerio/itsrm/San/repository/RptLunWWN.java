/*
 * Builds a GUI report that lists storage volumes with the host-side initiator port WWNs they are
 * masked to, and the hosts and host disks they appear as. getReportData gets its SQL from
 * getSQLText: the lun2hba common table expression, an optional subsystem filter, the main select,
 * and an ordering chosen by report subtype. It reads each row into a Lun through
 * fetchLogicalDiskInfo and the positional getters, which share the inherited colIndex cursor, so
 * the read order must match the select list. It then applies subtype and column filters and a
 * host/volume de-duplication that may take a second pass over the list, before packing the result.
 */
package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.common.Lun;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;

/**
 * Report of LUNs with the WWNs of the HBAs they are mapped to.
 */
public class RptLunWWN extends com.syrerio.itsrm.repository.RepositoryAccessor
    implements com.syrerio.itsrm.TStorm.repository.GuiDataProvider
{
  /**
   * Mode for workaroundEnabledForLUN under subtype 90: 0 disables the workaround, 1 enables it
   * only for LUNs whose OS type is 36, and 2 enables it for every LUN.
   */
  static private int WORKAROUND_XIV_NOT_VISIBLE = 1;
  /**
   * Same three modes as above, applied to every subtype other than 89 and 90.
   */
  static private int WORKAROUND_XIV_BY_SS_BY_VOL = 1;
  
    /**
     * Shown as the volume WWN when neither the row nor the device-ID fallback supplies a non-blank
     * value.
     */
    private static final String UNKNOWN = MessageLog
            .getMessageNoID ("GUI0129T");

  // Common table expression joining storage volumes with their data paths
  private static final String SELECT_ONE = "  with lun2hba (        \tsvid, logical_disk_type, capacity, used_space        \t, use_count,  mirror_count, is_swap        \t, snap_source_id, is_vcmdb,  replication_mode        \t, not_exposed, overhead, lun_identity        \t, format  , subsystem_id, last_probe_time        \t, device_id, sv_display_name,  vendor_name        \t, model_name, ss_display_name        \t, os_type,  port_name  , host_element_name        \t, sv_name ) as   (select distinct sv.svid, sv.logical_disk_type, sv.capacity, sv.used_space        \t, sv.use_count,  sv.mirror_count, sv.is_swap        \t, sv.snap_source_id, sv.is_vcmdb,  sv.replication_mode        \t, sv.not_exposed, sv.overhead, sv.lun_identity        \t, sv.format  , ss.subsystem_id, ss.last_probe_time        \t, (case when (select device_id from t_res_cimkey_volume where volume_id = sv.svid) is not null           then (select device_id from t_res_cimkey_volume where volume_id = sv.svid)           else (case when sv.display_name is not null then sv.display_name else sv.name end) end) as device_id         , sv.display_name,  vendor.vendor_name        \t, model.model_name        \t,  case when ss.user_provided_name is not null        \t\tand ss.user_provided_name not in ''        \t\tthen ss.user_provided_name else ss.display_name end as        \t\tss_display_name        \t,  ss.os_type,  port.name  , mask.host_element_name        \t, sv.vpd_page83_data    from \tt_res_masking_info mask        \t, t_res_data_path dp        \t, t_res_port port        \t, t_res_storage_volume sv        \t, t_res_storage_subsystem ss        \t, t_res_vendor vendor        \t, t_res_model model    where \tdp.initiator_port_id in        \t\t(select port_id from t_res_port where subsystem_id is null)        \tand dp.initiator_port_id = port.port_id        \tand sv.svid = dp.volume_id        \tand sv.subsystem_id = ss.subsystem_id        \tand mask.masking_info_id = dp.masking_info_id        \tand vendor.vendor_id = ss.vendor_id        \tand model.model_id = ss.model_id ";

  // Main select joining the LUNs with hosts and host disks
  private static final String SELECT_TWO = "   )   select distinct lun2hba.svid, lun2hba.logical_disk_type, lun2hba.capacity, lun2hba.used_space        \t, lun2hba.use_count,  lun2hba.mirror_count, lun2hba.is_swap        \t, lun2hba.snap_source_id, lun2hba.is_vcmdb,  lun2hba.replication_mode       \t, lun2hba.not_exposed, lun2hba.overhead, lun2hba.lun_identity        \t, lun2hba.format  , lun2hba.subsystem_id, lun2hba.last_probe_time        \t, lun2hba.device_id, lun2hba.sv_display_name,  lun2hba.vendor_name        \t, lun2hba.model_name, lun2hba.ss_display_name        \t, lun2hba.os_type,  lun2hba.port_name  , lun2hba.host_element_name        \t, lun2hba.sv_name\t\t, (case when sv2host.wwn_str <> '0' or sv2host.wwn_str is null then host.computer_id else \t\t  (select  distinct c.computer_id from t_res_controller c left outer join t_res_dev_access da \t\t\ton c.controller_id = da.controller_id left outer join t_res_comp2lun c2l on (c.computer_id=c2l.computer_id and c2l.da_path=da.path) \t\t\twhere  c.controller_id = sv2host.controller_id and c2l.physical_volume_id=sv2host.disk_id) end) computer_id \t\t, (case when sv2host.wwn_str <> '0' or sv2host.wwn_str is null then host.os_type else (\t\t   select os_type from t_res_host where computer_id=(     \t   select  distinct c.computer_id from t_res_controller c left outer join t_res_dev_access da \t\t\ton c.controller_id = da.controller_id left outer join t_res_comp2lun c2l on (c.computer_id=c2l.computer_id and c2l.da_path=da.path) \t\t\twhere  c.controller_id = sv2host.controller_id and c2l.physical_volume_id=sv2host.disk_id))end) as os_type         , sv2host.disk_id, sv2host.capacity disk_capacity  \t\t, sv2host.free_space, sv2host.path    from       \tlun2hba as lun2hba left outer join \t\t(select distinct c.computer_id, c.os_type, ctrl.wwn_str as name \t\tfrom t_res_host c, t_res_controller ctrl, lun2hba \t\twhere ctrl.wwn_str = port_name \t\t\tand ctrl.computer_id = c.computer_id     union     select distinct c.computer_id, c.os_type, lun2hba.port_name as name     from t_res_host c, t_res_view_ssluncmp ssluncmp, lun2hba    where ssluncmp.computer_id = c.computer_id          and ssluncmp.svid = lun2hba.svid         and (c.os_type = 20           or c.os_type = 34)  )         as host \ton lun2hba.port_name = host.name left outer join         \t(select  distinct c.computer_id, c.os_type,  sd.disk_id         \t\t, sd.capacity, dh.free_space, da.path, ssluncmp.svid                 , ctrl.wwn_str, ctrl.controller_id        \tfrom \tt_res_share sh        \t\t, t_res_dev_access da        \t\t,  t_stat_disk sd        \t\t, t_stat_disk_hist dh        \t\t, t_res_host c        \t\t,  t_res_view_ssluncmp ssluncmp             , t_res_controller ctrl        \twhere \tssluncmp.svid in (select svid from lun2hba)        \t\tand  ssluncmp.computer_id = c.computer_id        \t\tand  ssluncmp.physical_volume_id = sd.disk_id        \t\tand  sd.disk_id = da.device_id        \t\tand  sd.disk_id = dh.disk_id             and  ctrl.controller_id = da.controller_id        \t\tand  dh.statistic_type = '3')  as sv2host       \t\ton (sv2host.svid = lun2hba.svid    \t\t    and host.computer_id = sv2host.computer_id             and (host.name = sv2host.wwn_str or sv2host.wwn_str = '0'))";

  /**
   * Each ordering is appended after the main select and refers to lun2hba columns, so it only
   * works at the end of the statement; this one serves subtypes 77, 89 and 90.
   */
  private static final String BY_SUBSYSTEM = " order by lun2hba.ss_display_name asc , lun2hba.device_id,  lun2hba.sv_display_name asc";
  private static final String BY_CAPACITY = " order by lun2hba.capacity desc";
  private static final String BY_PROBE_TIME = " order by lun2hba.last_probe_time ";
  
  /**
   * Constructor for RptLunWWN.
   * 
   * @param dbc
   */
  public RptLunWWN(Connection dbc)
  {
    super(dbc);
    // Set after the base constructor runs, replacing any table name the base may have set.
    this.tableName = "t_res_lun_wwn";
  }

  /**
   * Overrides getReportData in GuiDataProvider.
   *
   * Retrieves the LUNs with the HBA World Wide Names they are mapped to,
   * together with the hosts and host disks they are seen as.
   * 
   * @param grr
   *
   * @return the packed list of LUNs
   * @throws GeneralException
   */
   public Serializable getReportData(GuiReportReq grr)
           throws GeneralException
   {
       // Head of a singly linked list built by prepending, so the returned list runs in the
       // reverse of the SQL ORDER BY.
       Lun lunList = null;
       // Objects filled by the current row; fresh ones are made after each row so that list
       // entries never share state.
       Lun lun = new Lun();
       LogicalDisk lDisk = new LogicalDisk();
       boolean add = true;

       // Filter //
       ReportFilter filter = null;

       // A ReportFilter is built only when column filters exist; otherwise every row that passes
       // the subtype checks is kept.
       if (grr.columnFilters != null)
       {
           filter = new ReportFilter(grr, lun);
       }

       int counter = 0;
       // Keys (agent, volume) for which an agent sees the volume as a host disk. Only LUNs with
       // the workaround enabled are recorded; the set is used to drop disk-less rows for the same
       // pair.
       HashSet<Long> workaroundHashSet = new HashSet<Long> ();
       boolean mustPerformPhase2 = false;
       try
       {
           // getSQLText throws GeneralException for an unsupported subtype, which is not caught
           // here, but the finally block still closes the accessor.
           selectStmt = prepareStmt(getSQLText(grr));
           stmtPhase = 3;
           resultSet = selectStmt.executeQuery();

           while (nextResult())
           {
               counter++;
               add = true;
               this.getPhase();

               // LDisk //
               colIndex = fetchLogicalDiskInfo(lDisk, resultSet);
               lun.lunLogicalDisk = lDisk;

               // LUN //
               lun.lunID = lDisk.ldID;
               lun.lunDaID = getInt(resultSet);
               lun.lunProbeTime = getTimestamp(resultSet);
               lun.lunDeviceId = getString(resultSet);
               lun.lunName = getString(resultSet);
               lun.lunDaManufacturer = getString(resultSet);
               lun.lunDaModel = getString(resultSet);
               lun.lunDaAlias = getString(resultSet);
               lun.lunOSType = getShort(resultSet);
               // Initiator port name from the data path, not a host controller WWN.
               lun.lunHBAWWN = getString(resultSet);

               try
               {
                   // Parsed as hexadecimal. A null, non-hex or overflowing value yields -2; for
                   // example, a 16-digit string starting with 8 or higher exceeds Long.MAX_VALUE.
                   lun.lunWorkWWN = Long.parseLong(lun.lunHBAWWN, 16);
               }
               catch (NumberFormatException nfex)
               {
                   lun.lunWorkWWN = -2;
               }

               lun.lunSSHost = getString(resultSet);
               // Column sv_name, which the CTE fills from the volume's vpd_page83_data.
               lun.lunWWN = getString(resultSet);

               // For subsystem OS types 25, 27 and 12, an empty volume WWN falls back to the
               // device ID.
               if (SQLUtil.isNullString(lun.lunWWN) && 
                       (lun.lunOSType == 25 ||
                        lun.lunOSType == 27 ||
                        lun.lunOSType == 12))
               {
                   lun.lunWWN = lun.lunDeviceId;
               }

               if (lun.lunWWN == null || lun.lunWWN.trim().length() == 0)
               {
                   lun.lunWWN = UNKNOWN;
               }
               
               // Agent
               int computer_id = getInt(resultSet);
               // The agent and disk columns are read only when a positive computer ID is present.
               // Skipping them is harmless because colIndex restarts at 1 on the next row.
               if (computer_id > 0)
               {
                   lun.lunAgentID = computer_id;
                   lun.lunAgentOSType = getShort(resultSet);

                   // Disk
                   int disk_ID = getInt(resultSet);
                   if (disk_ID > 0)
                   {
                       lun.lunDiskID = disk_ID;
                       lun.lunDiskCapacity = getLong(resultSet);
                       lun.lunDiskFreespace = getLong(resultSet);
                       lun.lunDiskPath = getString(resultSet);
                   }
               }

               // Decided per row because the result depends on the subsystem OS type of this LUN.
               boolean workaroundEnabled = workaroundEnabledForLUN(grr, lun);
               
               if (workaroundEnabled)
               {
                   // Add agent master list (must save even if unmasked LUN)
                   if (lun.lunAgentID > 0 && lun.lunDiskID > 0)
                   {
                       // Recorded before any filtering, so that a pair seen through one port can
                       // suppress its disk-less rows from other ports even when this row is itself
                       // dropped.
                       workaroundHashSet.add(hostVolumeCombinedKey(lun.lunAgentID, lun.lunID));
                   }
               }

               // Apply report subtype filters
               if (grr.reportSubtype == 89)
               {
                   if (lun.lunAgentID > 0
                           && Constants.isAgentlessOSType(lun.lunAgentOSType) == false)
                   {
                       add = false;
                   }        
               }
               else if (grr.reportSubtype == 90)
               {
                   if (lun.lunAgentID < 1)
                   {
                       add = false;
                   }
                   else if (lun.lunDiskID > 0)
                   {
                       add = false;
                   }
               }
               
               if (add && filter != null)
               {
                   add = filter.isSelected(lun);
               }
               
               // A disk-less row for a pair already known to have a disk is dropped at once.
               // Otherwise it is kept for now, because a later row may still record the pair.
               if (add && workaroundEnabled && lun.lunAgentID > 0 && lun.lunDiskID <= 0)
               {
                   // this is a candidate for the workaround in phase 2 since it is masked but not listed in view
                   if (workaroundHashSet.contains(hostVolumeCombinedKey(lun.lunAgentID, lun.lunID)))
                   {
                       // already knew earlier that the host/volume combination was accessible through the driver
                       add = false;
                   }
                   else
                   {
                       // postpone deciding and do second phase after first one scanned through all LUNs
                       mustPerformPhase2 = true;
                   }
               }

               if (add == true)
               {
               	// Prepending makes adding a row O(1).
               	lun.lunNext = lunList;
               	lunList = lun;
               }

               lun = new Lun();
               lDisk = new LogicalDisk();
           }

       }
       // Catch the SQL Exception
       catch (SQLException se)
       {
           // sqlError handles the failure; whatever rows were read before it remain in the list.
           stmtType = 0;
           sqlError(se);
       }
       finally
       {
           // Always runs, so the statement is released even when SQL generation or a row read
           // fails.
           this.close(this);
       }

       // Removes kept disk-less rows whose pair was recorded only after they were added. Example:
       // row A (agent 5, volume 7, no disk) is kept, then row B (agent 5, volume 7, disk 3) adds
       // the key, so this pass unlinks A.
       if (mustPerformPhase2)
       {
           Lun prevLun = null;
           
           // prevLun trails the current element so that an unlinked entry can be bypassed;
           // removing the head instead moves lunList.
           for (lun = lunList; lun != null; lun = lun.lunNext)
           {
               if (lun.lunAgentID > 0 && lun.lunDiskID <= 0)
               {
                   // Rechecked because the workaround depends on each LUN's OS type; a LUN that
                   // never had it enabled is never removed.
                   if (workaroundEnabledForLUN(grr, lun))
                   {
                       if (workaroundHashSet.contains(hostVolumeCombinedKey(lun.lunAgentID, lun.lunID)))
                       {
                           // remove LUN for iteration
                           if (prevLun != null)
                           {
                               prevLun.lunNext = lun.lunNext;
                           }
                           else
                           {
                               // this was the very first element of the list so just move on to the next one
                               lunList = lun.lunNext;
                           }
                           // prevLun stays unchanged since the current element is now skipped
                           continue;
                       }
                   }
               }
               // advance previous link since current element is not removed
               prevLun = lun;
           }
       }

       // The list head, possibly null when no rows remain, is packed as the serializable result.
       Object o = com.syrerio.itsrm.common.Packer.pack(lunList);

       return (Serializable) o;
   }

  /**
   * The statement is assembled in a fixed order: CTE text, filter, main select, ordering.
   */
  private String getSQLText(GuiReportReq grr) throws GeneralException
  {
    StringBuffer sb = new StringBuffer(256);

    sb.append(SELECT_ONE);
        
    // The subsystem clause lands inside the CTE's where clause, because SELECT_TWO starts with the
    // parenthesis that closes the CTE.
    if (grr.selectedResources != null) 
    { 
    	 // Add subsystem filter
    	 SQLUtil.appendInClause(sb, "ss.subsystem_id", grr.selectedResources, grr.isResourceInList, true);	  
    } 

    sb.append(SELECT_TWO);
    
    // Only subtypes 77, 89, 90, 18, 78 and 163 produce SQL; any other subtype throws GEN0125E
    // carrying the report type and subtype.
    switch (grr.reportSubtype)
    {
      case 77:
      case 89:
      case 90:   	
      	sb.append(BY_SUBSYSTEM);  	
      break;

      case 18:
        sb.append(BY_PROBE_TIME);
        break;
        
      case 78:
      case 163:
        sb.append(BY_CAPACITY);
        break;

      default:
        Object[] args =
        {
            new Integer(grr.reportType), new Integer(grr.reportSubtype)
        };
        String errmsg = MessageLog.getMessage("GEN0125E", args);
        throw new GeneralException(errmsg);
    }  
    
    return sb.toString();
  }
  
  /**
   * Swallows the GeneralException from closeSelect so that a close failure never replaces the
   * exception or result of the caller's try block.
   */
  private void close(com.syrerio.itsrm.repository.RepositoryAccessor accessor)
  {
    try
    {
      accessor.closeSelect();
    }
    catch (GeneralException e)
    {
    }
  }

  /**
   * Reads the logical disk columns from the current row.
   * 
   * @param ld the logical disk to fill
   * @param rs the result set
   * 
   * @return the next column index
   */
  private int fetchLogicalDiskInfo(
      com.syrerio.itsrm.TStorm.common.LogicalDisk ld, ResultSet rs)
      throws SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry (TResLogicalDisk.class.getName(), "fetchLogicalDiskInfo", "ld, rs");
    }
    
    // Restarts the shared cursor; each getter reads at colIndex and advances it, so the reads must
    // follow the lun2hba column order.
    colIndex = 1;
    
    // Basic LD //
    ld.ldID = getInt(rs);
    ld.ldType = getByte(rs);
    ld.ldCapacity = getLong(rs);
    ld.ldRealCapacity = getLong(rs);
    ld.ldUseCount = getShort(rs);
    ld.ldMirrorCount = getByte(rs);
    ld.ldIsSwap = getBoolean(rs);
    ld.ldSnapSourceID = getInt(rs);
    // Read here but stored only through setFlags below, together with the next two columns.
    boolean isVCMDB = getBoolean(rs);

    // Replication mode and flags
    byte replicationMode = getByte(rs);
    boolean notExposed = getBoolean(rs);
    // Replication mode, the VCMDB flag and the not-exposed flag are combined into the disk's flags
    // in one call.
    ld.setFlags((short) replicationMode, isVCMDB, notExposed);

    // Overhead //
    ld.ldOverhead = getLong(rs);

    // METADATA //
    ld.lun_identity = getByte(rs);
    // Column format of the storage volume.
    ld.ldStorageType = getShort(rs);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit (TResLogicalDisk.class.getName(), "fetchLogicalDiskInfo", colIndex);
    }
    // Returns 15 on success, the index of the first column after the logical-disk block.
    return colIndex;
  }
  
  /**
   * Subtype 89 never enables the workaround. Subtype 90 uses WORKAROUND_XIV_NOT_VISIBLE and every
   * other subtype uses WORKAROUND_XIV_BY_SS_BY_VOL. With both modes at 1, the result is true only
   * when the subsystem OS type is 36.
   */
  private boolean workaroundEnabledForLUN(GuiReportReq grr, Lun lun)
  {
      boolean enabled = false;
      
      switch(grr.reportSubtype)
      {
      case 89:
          enabled = false;
          break;
      case 90:
          // A mode outside 0 to 2 matches no case and leaves enabled false.
          switch(WORKAROUND_XIV_NOT_VISIBLE)
          {
          case 0:
              enabled = false;
              break;
              
          case 1:
              enabled = (lun.lunOSType == 36);
              break;
              
          case 2:
              enabled = true;
              break;
          }
          break;
      default:
          switch(WORKAROUND_XIV_BY_SS_BY_VOL)
          {
          case 0:
              enabled = false;
              break;
              
          case 1:
              enabled = (lun.lunOSType == 36);
              break;
              
          case 2:
              enabled = true;
              break;
          }
          break;
      }        
      return enabled;      
  }
  
  // for hashing lun-host combinations
  private Long hostVolumeCombinedKey(int computerId, int svid)
  {
      // Places computerId in the upper 32 bits and svid in the lower 32. The mask stops a negative
      // svid from sign-extending into the upper half. Example: computerId 5 and svid 7 give 5 ×
      // 2^32 + 7 = 21474836487.
      long tmp = ((long)computerId << 32 & 0xFFFFFFFF00000000L) | (0xFFFFFFFFL & (long)svid);
      Long combinedKey = new Long(tmp);
      return combinedKey;
  }
}
