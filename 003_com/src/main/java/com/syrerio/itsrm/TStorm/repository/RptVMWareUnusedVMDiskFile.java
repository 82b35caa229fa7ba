/*
 * Lists VMware files of type 5 that no T_RES_VMWARE_VMDISK row references. Each row carries the
 * hypervisor host, the file path and logical size, and the device path through which that host
 * reaches the disk under the file's filesystem. getReportData runs the query through the inherited
 * selectStmt and resultSet fields and copies each row into a VMWareUnusedVMDiskFile via fetchFile.
 * It keeps only the rows an optional ReportFilter accepts, and returns them as an array in the
 * query's order. The statement and result set are closed in a finally block.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.VMWareUnusedVMDiskFile;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.svp.ReportFilter;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * The methods in this class provide access to TStor's repository
 * in order to obtain the list of VMWare virtual disk files which are not
 * used by any virtual machine.
 * 
 */

public class RptVMWareUnusedVMDiskFile extends RepositoryAccess implements GuiDataProvider
{
   private GuiReportReq grr;
   private AgentManager am = Server.getAgentManager();
     
   public RptVMWareUnusedVMDiskFile(Connection dbc)
   {
      super(dbc);
   }

   /**
    * The joins run from the file to its filesystem and host, then from the filesystem to its
    * logical disk, chunk, physical volume, device access path and controller. That controller must
    * belong to the same host, so only the hypervisor's own device paths appear. The IS NOT NULL in
    * the subquery matters because a single NULL in a NOT IN list makes the predicate never true,
    * which would empty the report. DISTINCT collapses identical rows, for example when two chunks
    * of one logical disk sit on the same physical volume. A volume reachable through several
    * device paths still yields one row per path. STORAGE_LUN is a literal column, not a joined
    * value. Rows are sorted by hypervisor name, then by file path.
    */
   private static final String SELECT_UNUSED_VMDISK_FILES =
		   
   "SELECT DISTINCT HOST.HOST_NAME HYPERVISOR_NAME, FILE.PATH FILE_PATH, FILE.LOGICAL_SIZE SIZE, DEV_ACCESS_HYPERVISOR.PATH HYPERVISOR_DISK, '' STORAGE_LUN " +
              	 "FROM  " +
                 "T_RES_VMWARE_FILE FILE, T_RES_FILESYSTEM FILESYSTEM_HYPERVISOR,  " +
                 "T_RES_HOST HOST, T_RES_LOGICAL_DISK LOGICAL_DISK_HYPERVISOR, T_RES_CHUNK CHUNK_HYPERVISOR,   " +
                 "T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME_HYPERVISOR,  " +
                 "T_RES_DEV_ACCESS DEV_ACCESS_HYPERVISOR,  " +
                 "T_RES_CONTROLLER CONTROLLER_HYPERVISOR  " +
                 "WHERE " +
                 "FILESYSTEM_HYPERVISOR.FILESYSTEM_ID=FILE.FILESYSTEM_ID AND  " +
                 "FILESYSTEM_HYPERVISOR.COMPUTER_ID = HOST.COMPUTER_ID AND " +
                 "FILE.TYPE=5 AND  " +
                 "FILE.VMWARE_FILE_ID NOT IN (SELECT DISTINCT VMWARE_FILE_ID FROM T_RES_VMWARE_VMDISK WHERE VMWARE_FILE_ID IS NOT NULL) AND  " +
                 "FILESYSTEM_HYPERVISOR.LOGICAL_DISK_ID = LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID AND  " +
                 /*next rows are used to retrieve the name of the disk exposed to the Hypervisor only*/
                 "PHYSICAL_VOLUME_HYPERVISOR.PHYSICAL_VOLUME_ID=CHUNK_HYPERVISOR.DISK_ID AND  " +
                 "CHUNK_HYPERVISOR.LOGICAL_DISK_ID = LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID AND  " +
                 "PHYSICAL_VOLUME_HYPERVISOR.PHYSICAL_VOLUME_ID = DEV_ACCESS_HYPERVISOR.DEVICE_ID AND  " +
                 "DEV_ACCESS_HYPERVISOR.CONTROLLER_ID = CONTROLLER_HYPERVISOR.CONTROLLER_ID AND  " +
                 "CONTROLLER_HYPERVISOR.COMPUTER_ID = HOST.COMPUTER_ID "
                 + "ORDER BY HYPERVISOR_NAME ASC, FILE_PATH ASC";

   public Serializable getReportData(GuiReportReq grr) throws GeneralException
   {     
      if(TraceLogger.enableTrace)
         TraceLogger.entry(RptVMWareUnusedVMDiskFile.class.getName(),"getReportData","grr");
      boolean rowSelected = true;
      ReportFilter filter = null;
      VMWareUnusedVMDiskFile filterable = new VMWareUnusedVMDiskFile();
      if(grr.columnFilters != null)
         filter = new ReportFilter(grr, filterable);
      int counter = 0;
      ArrayList fileList = new ArrayList();
      // This stays null if the query fails, since it is only assigned after the loop finishes.
      VMWareUnusedVMDiskFile fileArray[] = null;
      try
      {
         // The inherited fields let the finally block close the statement and result set through
         // closeResultSet and closeSelect.
         selectStmt = prepareStmt(SELECT_UNUSED_VMDISK_FILES);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         while(nextResult())
         {
            counter++;
            getPhase();
            VMWareUnusedVMDiskFile file = new VMWareUnusedVMDiskFile();
            fetchFile(file, resultSet);
            if(filter != null)
            {
               // Skipping a row here does not change the order of the rest, so the query's
               // ordering carries into the returned array.
               rowSelected = filter.isSelected(file);
               if(!rowSelected)
               {
                  continue;
               }
            }
            fileList.add(file);
         }        
         // The typed, pre-sized array makes the cast valid. No surviving rows gives an empty array
         // rather than null.
         fileArray = new VMWareUnusedVMDiskFile[fileList.size()];
         fileArray = (VMWareUnusedVMDiskFile[])fileList.toArray(fileArray);
      }
      catch(SQLException e)
      {
         if(TraceLogger.enableTrace)
            TraceLogger.exception(RptVMWareUnusedVMDiskFile.class.getName(),"getReportData",e);
         stmtType = 0;
         sqlError(e);
      }
      finally
      {
         // The result set is released before its statement.
         closeResultSet();
         closeSelect();
      }
      if(TraceLogger.enableTrace)
         TraceLogger.exit(RptVMWareUnusedVMDiskFile.class.getName(),"getReportData","grr");                  
      return fileArray;
   }
   
   /**
    * Columns are read by the aliases defined in SELECT_UNUSED_VMDISK_FILES, so renaming an alias
    * there means changing it here too.
    */
   private void fetchFile(VMWareUnusedVMDiskFile file, ResultSet rs) throws GeneralException
   {
      try
      {         
        file.hypervisorName = rs.getString("HYPERVISOR_NAME");
        file.filePath = rs.getString("FILE_PATH");
        // getLong returns 0 for SQL NULL, so a missing logical size looks the same as a size of
        // zero.
        file.size = rs.getLong("SIZE");
        file.hypervisorDisk = rs.getString("HYPERVISOR_DISK");
        // storageLun always gets the query's constant STORAGE_LUN literal, because no table
        // supplies that column.
        file.storageLun = rs.getString("STORAGE_LUN");    	  	
      } 
      catch(SQLException e)
      {
          stmtType = 0;
          sqlError(e);
      }
   }
}
