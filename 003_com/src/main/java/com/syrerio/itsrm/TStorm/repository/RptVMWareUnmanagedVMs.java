/*
 * Builds a report of VMware virtual machines whose HOST_ID is null or matches no computer in
 * T_RES_HOST, each paired with the name of the hypervisor host it runs on. getReportData runs one
 * query through the inherited selectStmt and resultSet fields and copies each row into a VMWareVM
 * via fetchVirtualMachine. It drops rows rejected by an optional ReportFilter and returns the rest
 * as an array. The statement and result set are closed in a finally block, whether the loop ends
 * or an SQLException is caught.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.VMWareVM;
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
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * The methods in this class provide access to TStor's repository
 * in order to obtain the list of VMWare virtual machines, which exists but are not managed
 * by TStor.
 * 
 */

public class RptVMWareUnmanagedVMs extends RepositoryAccess implements GuiDataProvider
{
   private GuiReportReq grr;
   private AgentManager am = Server.getAgentManager();
     
   public RptVMWareUnmanagedVMs(Connection dbc)
   {
      super(dbc);
   }

   /**
    * The comma join on HYPERVISOR_ID is an inner join, so a VM whose hypervisor has no T_RES_HOST
    * row is left out even when it is unmanaged. There is no ORDER BY, so row order is whatever the
    * database returns.
    */
   private static final String SELECT_UNMANAGED_VM =
      "SELECT " +
              "VMWARE_VM.VM_NAME AS VM_NAME,  " +
              "VMWARE_VM.TARGETED_OS AS VM_TARGETED_OS_TYPE, " +
              "HOST_HYPERVISOR.HOST_NAME AS VM_HYPERVISOR_NAME, " +
              "VMWARE_VM.CONFIG AS VM_CONFIG_FILE, " +
              "VMWARE_VM.UUID AS VM_UUID,  " +
              "VMWARE_VM.UPDATE_TIMESTAMP AS VM_DISCOVERED " +
      "FROM  " +
              "T_RES_VMWARE_VM VMWARE_VM, " +
              "T_RES_HOST HOST_HYPERVISOR " +
      "WHERE " +
              " ( (VMWARE_VM.HOST_ID IS NULL) OR (VMWARE_VM.HOST_ID NOT IN (SELECT COMPUTER_ID FROM T_RES_HOST)) ) " +
      "AND " +
             "VMWARE_VM.HYPERVISOR_ID = HOST_HYPERVISOR.COMPUTER_ID " ;

   public Serializable getReportData(GuiReportReq grr) throws GeneralException
   {     
      if(TraceLogger.enableTrace)
         TraceLogger.entry(RptVMWareUnmanagedVMs.class.getName(),"getReportData","grr");
      boolean rowSelected = true;
      ReportFilter filter = null;
      VMWareVM filterable = new VMWareVM();
      // A filter exists only when the request carries column filters; otherwise every fetched row
      // is kept. The empty VMWareVM is passed to the filter as a template of the row type.
      if(grr.columnFilters != null)
         filter = new ReportFilter(grr, filterable);
      int counter = 0;
      ArrayList vmList = new ArrayList();
      // This stays null when the query fails, because it is only assigned after the loop
      // completes.
      VMWareVM vmArray[] = null;
      try
      {
         // The statement and result set go into inherited fields so that closeResultSet and
         // closeSelect in the finally block can release them.
         selectStmt = prepareStmt(SELECT_UNMANAGED_VM);
         stmtPhase = 3;
         resultSet = selectStmt.executeQuery();
         while(nextResult())
         {
            counter++;
            getPhase();
            VMWareVM vm = new VMWareVM();
            fetchVirtualMachine(vm, resultSet);
            if(filter != null)
            {
               rowSelected = filter.isSelected(vm);
               if(!rowSelected)
               {
                  continue;
               }
            }
            vmList.add(vm);
         }        
         // The pre-sized array makes toArray return a VMWareVM[], so the cast holds. A query with
         // no surviving rows gives a zero-length array, not null.
         vmArray = new VMWareVM[vmList.size()];
         vmArray = (VMWareVM[])vmList.toArray(vmArray);
      }
      catch(SQLException e)
      {
         if(TraceLogger.enableTrace)
            TraceLogger.exception(RptVMWareUnmanagedVMs.class.getName(),"getReportData",e);
         stmtType = 0;
         sqlError(e);
      }
      finally
      {
         // The result set is closed before the statement it came from.
         closeResultSet();
         closeSelect();
      }
      if(TraceLogger.enableTrace)
         TraceLogger.exit(RptVMWareUnmanagedVMs.class.getName(),"getReportData","grr");                  
      return vmArray;
   }
   
   /**
    * Columns are read by the aliases defined in SELECT_UNMANAGED_VM, so renaming an alias there
    * means changing it here too.
    */
   private void fetchVirtualMachine(VMWareVM vm, ResultSet rs) throws GeneralException
   {
      try
      {         
    	  	vm.vm_name = rs.getString("VM_NAME");
    	  	vm.vm_targetedOSType = rs.getString("VM_TARGETED_OS_TYPE");
    	  	vm.vm_hypervisorName = rs.getString("VM_HYPERVISOR_NAME");
    	  	vm.vm_configurationFile = rs.getString("VM_CONFIG_FILE");
    	  	vm.vm_uuid = rs.getString("VM_UUID");
    	  	Timestamp tstamp = rs.getTimestamp("VM_DISCOVERED");
    	  	// A null timestamp becomes 0. Otherwise the value is milliseconds since the epoch, so
    	  	// 1970-01-01 00:00:01 UTC gives 1000.
    	  	vm.vm_lastDiscovered = tstamp == null ? 0 : tstamp.getTime();  
      } 
      catch(SQLException e)
      {
          stmtType = 0;
          sqlError(e);
      }
   }
}
