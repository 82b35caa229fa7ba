/*
 * Builds storage-subsystem capacity reports from the t_res_ru_storage_subsystem table for a GUI
 * report request. getReportData picks one of two paths from the request's subtypes:
 * processSubsystemData returns one bean per table row, and processByTPCServerData folds rows into
 * one totals bean per TPC server through accumulateTotals, then sorts them. Both paths derive
 * extra capacity fields from the raw columns and replace unreported values with -1 markers. All
 * queries share the statement, result-set and column-index fields inherited from RepositoryAccess,
 * so each query must be closed before the next one is prepared.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.RUSubsystemBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * This class contains Report methods to access the t_res_ru_storage_subsystem table.
 */
public class RptRUSubsystem extends RepositoryAccess implements GuiDataProvider {
   
   // Class Name for tracing 
   private static final String className = RptRUComputer.class.getName();
   
   // 0:     tpc_server_id                int    
   // 1:     tpc_subsystem_id             string
   // 2:     display_name                 string
   // 3:     ru_probe_time                timestamp
   // 4:     entity_probe_time            timestamp
   // 5:     latest                       char
   // 6:     disk_capacity                mega
   // 7:     disk_unalloc_space           mega       
   // 8:     n_disks                      short
   // 9:     n_luns                       int 
   // 10:    lun_capacity                 mega 
   // 11:    usable_lun_capacity          mega
   // 12:    datamgr_visible_lun_capacity mega
   // 13:    overhead                     mega
   // 14:    formatted_capacity           mega
   // 15:    formatted_space_no_vols      mega
   // 16:    undef_cap_dg_arraysite       mega
   // 17:    cache                        mega
   // 18:    manufacturer_name            string
   // 19:    model_name                   string
   // 20:    serial_number                string
   // 21:    firmware_rev                 string
   // 22:    ss_assigned_lun_capacity     mega
   // 23:    lun_capacity_zos             mega
   // 24:    os_type                      short
   // 25:    flashcopy_target_capacity    mega
   // 26:    physical_disk_capacity       mega
   // 27:    backend_capacity             mega

   // Static String to select all Storage Subsystem Records
   private static final String SELECT_ALL_STORAGE_SUBSYSTEM =
         "select tpc_server_id, tpc_subsystem_id, display_name, ru_probe_time, entity_probe_time, "
            + " latest, disk_capacity, disk_unalloc_space, n_disks, n_luns, lun_capacity, usable_lun_capacity, "
            + " datamgr_visible_lun_capacity, overhead, formatted_capacity, formatted_space_no_vols, "
            + " undef_cap_dg_arraysite, cache, manufacturer_name, model_name, serial_number, firmware_rev, "
            + " ss_assigned_lun_capacity, lun_capacity_zos, os_type, flashcopy_target_capacity, physical_disk_capacity, backend_capacity"
            + " from t_res_ru_storage_subsystem";

   // Static String to select latest Storage Subsystem Records
   private static final String SELECT_LATEST_STORAGE_SUBSYSTEM =
         "select tpc_server_id, tpc_subsystem_id, display_name, ru_probe_time, entity_probe_time, "
            + " latest, disk_capacity, disk_unalloc_space, n_disks, n_luns, lun_capacity, usable_lun_capacity, "
            + " datamgr_visible_lun_capacity, overhead, formatted_capacity, formatted_space_no_vols, "
            + " undef_cap_dg_arraysite, cache, manufacturer_name, model_name, serial_number, firmware_rev, "
            + " ss_assigned_lun_capacity, lun_capacity_zos, os_type, flashcopy_target_capacity, physical_disk_capacity, backend_capacity"
            + " from t_res_ru_storage_subsystem" + " where (latest='y' or latest='Y')";
   
   // Static String to select TPC Servers
   private static final String SELECT_TPC_SERVERS =
         "select server_id, server_name, display_name from t_res_ru_slave_servers";
   
   /**
    * Unlike the select-all queries, this one starts with the server's own name and display name
    * (via the left join on server_id) and reads os_type fourth, so processByTPCServerData reads
    * columns in this order. Subsystems with no matching slave-server row still appear, with null
    * names.
    */
   private static final String SELECT_STORAGE_SUBSYSTEM_FOR_BY_TPCSERVER_REPORT =
      "select ss.tpc_server_id, sl.server_name, sl.display_name, "
      + " ss.os_type, "
      + " ss.disk_capacity, ss.disk_unalloc_space, ss.n_disks, "
      + " ss.n_luns, ss.lun_capacity, ss.usable_lun_capacity, "
      + " ss.datamgr_visible_lun_capacity, ss.overhead, "
      + " ss.formatted_capacity, ss.formatted_space_no_vols, "
      + " ss.undef_cap_dg_arraysite, ss.cache, "
      + " ss.ss_assigned_lun_capacity, ss.lun_capacity_zos, "
      + " ss.flashcopy_target_capacity, ss.physical_disk_capacity, ss.backend_capacity "
      + " from t_res_ru_storage_subsystem ss "
      + " left join t_res_ru_slave_servers sl "
      + " on ss.tpc_server_id = sl.server_id ";

   /**
    * Each of these fragments begins with its own " where", so at most one can be appended to a
    * query without a where clause.
    */
   private static final String WHERE_TPC_SERVER_ID = " where tpc_server_id = ";
   private static final String WHERE_SUBSYSTEM_ID = " where tpc_subsystem_id = ";
   private static final String WHERE_IS_LATEST = " where latest='Y'";

   private static final String ORDER_BY_SUBSYSTEM = " order by display_name";
   private static final String ORDER_BY_CAPACITY = " order by disk_capacity";
   private static final String ORDER_BY_TPC_SERVER_ID = " order by tpc_server_id";

   /**
    * Stored in total_overhead for OS types where overhead is not computed; accumulateTotals skips
    * it because it adds only positive values.
    */
   private final static int Negative_ID = -1;
   
   
   /**
    * 
    * @param dbc A Connection to the repository
    * 
    */
   public RptRUSubsystem(Connection dbc) {
      // The connection is handed to RepositoryAccess, which owns the statement and result-set
      // fields used by every query below.
      super(dbc);
      if(TraceLogger.enableTrace){TraceLogger.entry(className, className, "dbc");}
      if(TraceLogger.enableTrace){TraceLogger.exit(className, className);}
   }

   /**
    * Get the data for a data provider.
    * 
    * @param grr Current Request and information about the provider.
    * 
    * @return A Serializable object containing the report data.
    * 
    * @throws GeneralException If an error occurs.
    * 
    */
   public Serializable getReportData(GuiReportReq grr) throws GeneralException {
      final String methodName = "getReportData";
      ArrayList resultArrayList = null;
      ReportFilter filter = null;
      Serializable traceResult = null;

      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, methodName, "grr");
      }

      // A filter is built only when the request carries column filters; otherwise it stays null
      // and every row is kept.
      if (grr.columnFilters != null) {
         filter = new ReportFilter(grr, new RUSubsystemBean());
      }

      // Report subtype 115 normally gives per-server totals; subtypes 129, 130 and 160 always list
      // single rows. If the subtype matches no case, resultArrayList stays null.
      switch (grr.reportSubtype) {
      case 115:
         // get a list, totalled by TPC Server, unless one of the subsystem id subtypes is requested
         if ((grr.idSubtype == 129) 
               || (grr.idSubtype == 130)
               || (grr.idSubtype == 160)) {
            // don't group by TPC Server            
            resultArrayList = processSubsystemData(grr, filter);
         } else {
            // Any idSubtype other than 129, 130 or 160 under report 115 is totalled per TPC
            // server.
            resultArrayList = processByTPCServerData(grr, filter);
         }
         break;
      case 129:
      case 130:
      case 160:
         // Here idSubtype still selects the query inside processSubsystemData, for example 115
         // lists every subsystem of the server in grrID1.
         resultArrayList = processSubsystemData(grr, filter);
         break;
      }  // end of switch

      // The list is copied into a typed RUSubsystemBean array, so the caller gets
      // RUSubsystemBean[] rather than Object[].
      traceResult = resultArrayList.toArray(new RUSubsystemBean[resultArrayList.size()]);

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(className, methodName, traceResult);
      }

      return traceResult;

   }

   
   /**
    * Returns one RUSubsystemBean per selected row, with derived fields filled in. The idSubtype
    * picks the SQL: one TPC server's rows, one named subsystem's rows across all servers (with
    * server names), or the latest rows of the selected subsystems.
    */
   private ArrayList processSubsystemData(GuiReportReq grr, ReportFilter filter) throws GeneralException {
      final String methodName = "processSubsystemData";

      boolean rowSelected = true;

      ArrayList results = new ArrayList();
      RUSubsystemBean subsystem = null;
      HashMap serverMap = null;
      String sqlText = null;

      // For 115, grrID1 is appended directly after tpc_server_id =; for 129/130/160 the subsystem
      // name is quoted with each single quote doubled, so a name like O'Neil stays one SQL string
      // literal.
      if (grr.idSubtype == 115) {
         // Get all the TPC Server-Subsystem data for the requested TPC server
         sqlText = SELECT_ALL_STORAGE_SUBSYSTEM + WHERE_TPC_SERVER_ID + grr.grrID1 
         + ORDER_BY_SUBSYSTEM;
      }
      else if ( (grr.idSubtype == 129)
           || (grr.idSubtype == 130)
           || (grr.idSubtype == 160) ) {
         // Get the records of the named subsystem from all TPC servers, with the server names
         sqlText = SELECT_ALL_STORAGE_SUBSYSTEM + WHERE_SUBSYSTEM_ID + "'"
               + (grr.grrName == null ? null : grr.grrName.replace("'", "''")) + "'"
               + ORDER_BY_TPC_SERVER_ID;
         // Loaded before the main statement is prepared, because getTPCServerNames uses and then
         // closes the same shared statement and result-set fields.
         serverMap = getTPCServerNames();
      } else {
         // For all others, get the latest records of the selected subsystems
         StringBuffer buf = new StringBuffer(1000);
         // SELECT_LATEST_STORAGE_SUBSYSTEM already ends with a where on latest, so the
         // subsystem-id condition appended next is added to that clause.
         buf.append(SELECT_LATEST_STORAGE_SUBSYSTEM);
         SQLUtil.appendInClause(buf, "tpc_subsystem_id", grr.selectedResources,
               grr.isResourceInList, true, true);
         buf.append(ORDER_BY_SUBSYSTEM);
         sqlText = buf.toString();
      }

      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, methodName, null);
      }

      try {       
         // The statement and result set go into inherited fields so that nextResult, the getters
         // and the close methods in finally can reach them.
         selectStmt = prepareStmt(sqlText);
        
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;

         while (nextResult()) {
            // The column index is reset for each row. The getters below must follow the select
            // list's column order exactly, 28 columns from tpc_server_id to backend_capacity.
            colIndex = 1;
            subsystem = new RUSubsystemBean();
            // must be in this order 
            subsystem.tpcServerID = getInt(resultSet);
            subsystem.tpcSubsystemID = getString(resultSet);
            subsystem.displayName = getString(resultSet);
            // getTimestamp's result is passed to the Timestamp(long) constructor, which takes
            // milliseconds since the epoch.
            subsystem.ruProbeTime = new Timestamp(getTimestamp(resultSet));
            subsystem.entityProbeTime = new Timestamp(getTimestamp(resultSet));
            subsystem.latest = getString(resultSet);
            subsystem.diskCapacity = getLong(resultSet);
            subsystem.diskUnallocSpace = getLong(resultSet);
            subsystem.nDisks = getShort(resultSet);
            subsystem.nLuns = getInt(resultSet);
            subsystem.lunCapacity = getLong(resultSet);
            subsystem.usableLunCapacity = getLong(resultSet);
            subsystem.datamgrVisibleLunCapacity = getLong(resultSet);
            subsystem.overhead = getLong(resultSet);
            subsystem.formattedCapacity = getLong(resultSet);
            subsystem.formattedSpaceNoVols = getLong(resultSet);
            subsystem.undefCapDGArraysite = getLong(resultSet);
            // wasNull refers to the column read last, so this check must come straight after
            // reading undef_cap_dg_arraysite; a SQL null becomes the -1 marker.
            if (resultSet.wasNull()) {
               subsystem.undefCapDGArraysite = -1L;
            }
            subsystem.cache = getLong(resultSet);
            // Zero and negative cache values are both turned into -1, for example 0 becomes -1, so
            // later code can tell an unreported cache by one value.
            if (subsystem.cache <= 0L) {
               // cache not reported for the subsystem
               subsystem.cache = -1L;
            }
            subsystem.manufacturerName = getString(resultSet);
            subsystem.modelName = getString(resultSet);
            subsystem.serialNumber = getString(resultSet);
            subsystem.firmwareRev = getString(resultSet);
            subsystem.ssAssignedLunCapacity = getLong(resultSet);
               // Unassigned LUN capacity is total LUN capacity minus the assigned part, for
               // example 500 - 300 = 200. The total formatted free space then adds the formatted
               // space with no volumes, for example 200 + 50 = 250.
               subsystem.ssUnAssignedLunCapacity = subsystem.lunCapacity
                     - subsystem.ssAssignedLunCapacity;
               subsystem.ssTotalFormattedFreeSpace = subsystem.ssUnAssignedLunCapacity
                     + subsystem.formattedSpaceNoVols;
            subsystem.lunCapacityZOS = getLong(resultSet);
            subsystem.osType = getShort(resultSet);
            
            
            // undefined array site capacity is not supported for os_type 21
            if (subsystem.osType == 21){
               // os_type is only read at column 25, so this override of the array-site value read
               // earlier has to come after it.
               subsystem.undefCapDGArraysite = -1L;
            }
            
            // For OS types 12, 25 and 27, a z/OS LUN capacity of -1 counts as 0, so the
            // open-system figure below becomes the full LUN capacity instead of lunCapacity + 1.
            if (subsystem.lunCapacityZOS == -1L
                  && (subsystem.osType == 12
                        || subsystem.osType == 25 || subsystem.osType == 27)) {
               subsystem.lunCapacityZOS = 0;
            }
            // For example, LUN capacity 500 with z/OS capacity 120 gives 380. Unlike the
            // per-server path, this path does not clamp a negative result.
            subsystem.openSystemLunCapacity = subsystem.lunCapacity
                  - subsystem.lunCapacityZOS;
            // Filled from the flashcopy_target_capacity column.
            subsystem.freshCopyTargetCapacity = getLong(resultSet);
            // physical_disk_capacity is read as a double, unlike the other capacity columns.
            subsystem.physicalDiskCapacity = getDouble(resultSet);
            subsystem.backendLunCapacity = getLong(resultSet);

            // serverMap exists only for idSubtypes 129, 130 and 160. Its keys are the decimal
            // string of the server id, and the lookup gives null for an id that the slave-server
            // table lacks.
            if (serverMap != null) {
               subsystem.tpcServerName = (String) serverMap.get(Integer
                     .toString(subsystem.tpcServerID));
            }

            // perform filtering of data if necessary
            if (filter != null) {
               // Filtering runs after all derived fields are set, so a column filter can test
               // values such as openSystemLunCapacity as well as raw columns.
               rowSelected = filter.isSelected(subsystem);
            }

            // if satisfies filter criteria and in selection list (if selection list)
            if (rowSelected) {
               // add to report data
               results.add(subsystem);
            }
         }
      } catch (SQLException e) {
         if (TraceLogger.enableTrace) {
            TraceLogger.exception(className, "getReportData", e);
         }
         // After the exception is traced, stmtType is cleared and the SQLException is passed to
         // sqlError from the base class.
         stmtType = 0;
         sqlError(e);
      } finally {
         // The result set and statement are closed whether or not the query failed, so the shared
         // fields are free for the next query on this instance.
         closeResultSet();
         closeSelect();
      }
      if (TraceLogger.enableTrace) {
         TraceLogger.exit(className, methodName, results);
      }
      return results;
   }

   // ------------------------------------------------------------------------------------------------------
   // Subsystem by TPC Server 
   // ------------------------------------------------------------------------------------------------------

   private ArrayList processByTPCServerData(GuiReportReq grr, ReportFilter filter) throws GeneralException {
      final String methodName = "processByTPCServerData";

      boolean rowSelected = true;

      RUSubsystemBean subsystem = null;

      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, methodName, null);
      }

      // Maps Integer server id to the first selected bean for that server, which then serves as
      // the running totals for all later rows of the same server.
      Hashtable idToPerServerTotals = new Hashtable();
      
      try {

         StringBuffer buf = new StringBuffer(1000);
         buf.append(SELECT_STORAGE_SUBSYSTEM_FOR_BY_TPCSERVER_REPORT);

         // The where clause is added only when resources are selected; otherwise every row of the
         // joined table is read.
         if (grr.selectedResources != null) {
            buf.append(" where ");
            SQLUtil.appendInClause(buf, "tpc_server_id", 
                  grr.selectedResources, grr.isResourceInList, false);
         }

         String sqlText = buf.toString();

         selectStmt = prepareStmt(sqlText);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;

         long total = 0;
         while (nextResult()) {
            colIndex = 1;
            subsystem = new RUSubsystemBean();
//          must be in this order 
            subsystem.tpcServerID = getInt(resultSet);
            subsystem.tpcServerName = getString(resultSet);
            String displayName = getString(resultSet);
            // A non-empty display name replaces the server name, so the totals bean carries the
            // name shown to the user.
            if (displayName != null && displayName.length() != 0) {
               subsystem.tpcServerName = displayName;
            }
            subsystem.osType = getShort(resultSet);            
            subsystem.diskCapacity = getLong( resultSet );
            subsystem.diskUnallocSpace = getLong( resultSet );
            subsystem.nDisks = getShort( resultSet );
            subsystem.nLuns = getInt( resultSet );
            subsystem.lunCapacity = getLong( resultSet );
            subsystem.usableLunCapacity = getLong( resultSet );
            subsystem.datamgrVisibleLunCapacity = getLong(resultSet);
            subsystem.overhead = getLong( resultSet );
            subsystem.formattedCapacity = getLong( resultSet );
            subsystem.formattedSpaceNoVols = getLong( resultSet );
            subsystem.undefCapDGArraysite = getLong( resultSet );   
            // As in processSubsystemData, this must directly follow the undef_cap_dg_arraysite
            // read, because wasNull concerns the last column read.
            if (resultSet.wasNull()){
               subsystem.undefCapDGArraysite = -1L;
            }
            subsystem.cache = getLong( resultSet );
            if (subsystem.cache <= 0L) {
              // cache not reported for the subsystem: save as -1 for the provider to process
              subsystem.cache = -1L;
           }
            subsystem.ssAssignedLunCapacity = getLong(resultSet);            
               subsystem.ssUnAssignedLunCapacity = subsystem.lunCapacity
                  - subsystem.ssAssignedLunCapacity;
            subsystem.ssTotalFormattedFreeSpace = subsystem.ssUnAssignedLunCapacity      
               + subsystem.formattedSpaceNoVols; 
            subsystem.lunCapacityZOS = getLong(resultSet);   
            if (subsystem.lunCapacityZOS == -1L
                  && (subsystem.osType == 12
                        || subsystem.osType == 25 || subsystem.osType == 27)) {
               subsystem.lunCapacityZOS = 0;
            }
            subsystem.openSystemLunCapacity = subsystem.lunCapacity
                  - subsystem.lunCapacityZOS;
            // Negative open-system capacity, for example 100 - 150, is stored as 0 so it cannot
            // lower the per-server sum.
            if (subsystem.openSystemLunCapacity < 0) {
               subsystem.openSystemLunCapacity = 0L;
            }
            subsystem.freshCopyTargetCapacity = getLong(resultSet);
            subsystem.physicalDiskCapacity = getDouble(resultSet);
            subsystem.backendLunCapacity = getLong(resultSet);

            // Overhead
            if (subsystem.osType == 21
                  || subsystem.osType == 38
                  || subsystem.osType == 16 || subsystem.osType == 36
                  || subsystem.osType == 26 || subsystem.osType == 25) {
               // These OS types get the -1 marker instead of a computed overhead.
               subsystem.total_overhead = Negative_ID;
            } else if (subsystem.osType == 15
                  || subsystem.osType == 37 
                  || subsystem.osType == 27
                  || subsystem.osType == 12) {
               // The overhead is computed only when both inputs are known, that is not -1.
               // Otherwise total_overhead keeps the bean's initial value.
               if (subsystem.diskCapacity >= 0
                     && subsystem.undefCapDGArraysite >=0) {
                  // Example: disk capacity 1000, undefined array-site 100, usable LUN 700 and
                  // formatted space with no volumes 50 give an overhead of 150.
                  subsystem.total_overhead = subsystem.diskCapacity
                  - subsystem.undefCapDGArraysite
                  - subsystem.usableLunCapacity
                  - subsystem.formattedSpaceNoVols ;
               }
            }   
            // Runs after the overhead step on purpose, so the overhead uses the real array-site
            // value before it is zeroed for OS types outside this list.
            if (subsystem.osType != 12
               && subsystem.osType != 25
               && subsystem.osType != 27
               && subsystem.osType != 15 
               && subsystem.osType != 37
               && subsystem.osType != 36) {
               subsystem.undefCapDGArraysite = 0L;
            }

            // perform filtering of data if necessary
            if (filter != null) {
               rowSelected = filter.isSelected(subsystem);
            }

            // if satisfies filter criteria and in selection list (if selection list)
            if (rowSelected) {
               // add to report data
               Integer id = new Integer(subsystem.tpcServerID);
               // The first selected row for a server is stored whole as the totals bean, so its
               // non-summed fields, such as osType and tpcServerName, stand for the whole group.
               Object o = idToPerServerTotals.get(id);
               if (o == null) {
                  subsystem.nSubsystems = 1;
                  idToPerServerTotals.put(id, subsystem); //first elem for this id
               }
               else {
                  RUSubsystemBean rusb = (RUSubsystemBean)o;               
                  // Later rows for the same server are added into the stored bean and are not kept
                  // on their own.
                  accumulateTotals(rusb, subsystem);
               }
            }//row selected
         } //while
      } catch (SQLException e) {
        if (TraceLogger.enableTrace) {
           TraceLogger.exception(className, methodName, e);
        }
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
      	 closeSelect();
      }
                  
      Collection ssColl = idToPerServerTotals.values();
      ArrayList ssAl = new ArrayList (ssColl);
      // Orders beans by displayName, then by tpcServerName. A null in either field is replaced by
      // an empty string in the bean itself, so returned beans carry "" there instead of null.
      Comparator comp = new Comparator(){
         RUSubsystemBean left;
         RUSubsystemBean right;
         int displayRes;
         public int compare (Object leftObject, Object rightObject) {
            left = (RUSubsystemBean) leftObject;
            right = (RUSubsystemBean) rightObject;
            if (left.displayName == null) {left.displayName = "";}
            if (right.displayName == null) {right.displayName = "";}
            displayRes = left.displayName.compareTo (right.displayName);
            if (displayRes != 0) {return  displayRes;}
            if (left.tpcServerName == null) {left.tpcServerName = "";}
            if (right.tpcServerName == null) {right.tpcServerName = "";}
            return left.tpcServerName.compareTo (right.tpcServerName);
         }
      }; //for sorting
      // The Hashtable's values have no defined order, so sorting gives the report a stable order
      // by name.
      Collections.sort (ssAl, comp);
      
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(className, methodName, ssAl);
      }
      return ssAl;
   }
   
   /**
    * Adds one row's values into the running totals bean and increments its subsystem count. Each
    * field is added only when the incoming value is positive, so -1 markers and zeros leave the
    * sum unchanged; for example, totals cache 64 plus an incoming -1 stays 64.
    */
   private void accumulateTotals (RUSubsystemBean totals, RUSubsystemBean incrementalAddition) {
      totals.nSubsystems++;
      if (incrementalAddition.diskCapacity > 0) {totals.diskCapacity += incrementalAddition.diskCapacity;}
      if (incrementalAddition.diskUnallocSpace > 0) {totals.diskUnallocSpace += incrementalAddition.diskUnallocSpace;}
      if (incrementalAddition.nDisks > 0) {totals.nDisks += incrementalAddition.nDisks;}
      if (incrementalAddition.nLuns > 0) {totals.nLuns += incrementalAddition.nLuns;}
      if (incrementalAddition.lunCapacity > 0) {totals.lunCapacity += incrementalAddition.lunCapacity;}
      if (incrementalAddition.usableLunCapacity > 0) {
         totals.usableLunCapacity += incrementalAddition.usableLunCapacity;
      }
      if (incrementalAddition.freshCopyTargetCapacity > 0) {
         totals.freshCopyTargetCapacity += incrementalAddition.freshCopyTargetCapacity;
      }
      if (incrementalAddition.datamgrVisibleLunCapacity > 0) {
         totals.datamgrVisibleLunCapacity += incrementalAddition.datamgrVisibleLunCapacity;
      }
      if (incrementalAddition.overhead > 0) {totals.overhead += incrementalAddition.overhead;}
      // A -1 total_overhead from the OS types that are not computed is skipped here, like any
      // other non-positive value.
      if (incrementalAddition.total_overhead > 0) { 
         totals.total_overhead += incrementalAddition.total_overhead;
      }
      if (incrementalAddition.formattedCapacity > 0) {
         totals.formattedCapacity += incrementalAddition.formattedCapacity;
      }
      if (incrementalAddition.formattedSpaceNoVols > 0) {
         totals.formattedSpaceNoVols += incrementalAddition.formattedSpaceNoVols;
      }
      if (incrementalAddition.undefCapDGArraysite > 0) {
         totals.undefCapDGArraysite += incrementalAddition.undefCapDGArraysite;
      }
      if (incrementalAddition.cache > 0) {totals.cache += incrementalAddition.cache;}
      if (incrementalAddition.ssAssignedLunCapacity > 0) {
         totals.ssAssignedLunCapacity += incrementalAddition.ssAssignedLunCapacity;
      }
      if (incrementalAddition.ssUnAssignedLunCapacity > 0) {
         totals.ssUnAssignedLunCapacity += incrementalAddition.ssUnAssignedLunCapacity;
      }
      if (incrementalAddition.ssTotalFormattedFreeSpace > 0) {
         totals.ssTotalFormattedFreeSpace += incrementalAddition.ssTotalFormattedFreeSpace;
      }
      if (incrementalAddition.lunCapacityZOS > 0) {
         totals.lunCapacityZOS += incrementalAddition.lunCapacityZOS;
      }
      if (incrementalAddition.openSystemLunCapacity > 0) {
         totals.openSystemLunCapacity += incrementalAddition.openSystemLunCapacity;
      }
      // physicalDiskCapacity is a double, so this sum is done in floating point.
      if (incrementalAddition.physicalDiskCapacity > 0) {
         totals.physicalDiskCapacity += incrementalAddition.physicalDiskCapacity;
      }
      if (incrementalAddition.backendLunCapacity > 0) {
         totals.backendLunCapacity += incrementalAddition.backendLunCapacity;
      }
   }

   /**
    * Returns a map from the decimal string of each server id to its display name, or to its server
    * name when the display name is null or empty. This is the key form used in
    * processSubsystemData.
    */
   private HashMap getTPCServerNames() throws GeneralException {
      final String methodName = "getTPCServerNames";

      // declare a map that will be built from the server names
      HashMap serverMap = new HashMap();

      if (TraceLogger.enableTrace) {
         TraceLogger.entry(className, methodName, null);
      }

      try {

         selectStmt = prepareStmt(SELECT_TPC_SERVERS);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         stmtPhase = 1;

         while (nextResult()) {
            colIndex = 1;
            int serverID = getInt(resultSet);
            String serverName = getString(resultSet);
            String displayName = getString(resultSet);
            if (displayName != null && displayName.length() != 0) {
               serverName = displayName;
            }
            // A duplicate server id would replace the earlier entry, so the last row read for that
            // id wins.
            serverMap.put(Integer.toString(serverID), serverName);
         }

      } catch (SQLException e) {
         if(TraceLogger.enableTrace) {
            TraceLogger.exception(className, methodName, e);
         }
         stmtType = 0;
         sqlError(e);
      } finally {
         closeResultSet();
      	 closeSelect();
      }

      if (TraceLogger.enableTrace) {
         TraceLogger.exit(className, methodName, null);
      }

      // On an empty slave-server table the map is empty, and every lookup in processSubsystemData
      // then gives a null server name.
      return serverMap;
   }

}
