/*
 * Looks up how one guest disk, picked by its device ID and the guest computer's ID, maps onto the
 * hypervisor's storage, and packs the answer into a single VMwareDiskMappingToHypervisor. The
 * constructor only sets up the inherited repository state. getDiskMapToHypervisor runs one
 * four-branch UNION ALL query, binding the same ID pair once per branch, and walks the rows with
 * the inherited statement helpers. The first row fills the fields that every row shares. Each row
 * then adds one hypervisor disk ID and path, which are collected and trimmed into arrays on the
 * result.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.VMwareDiskMappingToHypervisor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Report accessor with no fields of its own; all statement, result set and column-position state
 * comes from RepositoryAccess.
 */
public class RptVMwareDiskMappingToHypervisor extends RepositoryAccess {

   /***************************************************************************
   * Class Constructor
   */

   public RptVMwareDiskMappingToHypervisor(Connection dbc)
   {
      super(dbc);

      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptVMwareDiskMappingToHypervisor.class.getName(), "RptVMwareDiskMappingToHypervisor", "dbc");


      // Sets the inherited tableName to the physical volume table, even though the query below
      // joins many other tables by name.
      tableName = "t_res_physical_volume";

      if (TraceLogger.enableTrace)
         TraceLogger.exit(RptVMwareDiskMappingToHypervisor.class.getName(), "RptVMwareDiskMappingToHypervisor");

   }



   /***************************************************************************
   * This method is called to obtain hypervisor disk mapping for a VM Guest Disk Drive
      Note:
      output may contain multiple rows per VM Guest Disk ID, one per disk ID on hypervisor. 
      All fields but disk ID and disk path on hypervisor will be the same in all rows.
      All such rows must be packed into a single structure for UI.
      If no rows qualify, null is returned.
   */

   public Serializable getDiskMapToHypervisor(int diskID, int computerID) throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(RptVMwareDiskMappingToHypervisor.class.getName(), "getDiskMapToHypervisor", "diskID, computerID");

      // Stays null unless at least one row is fetched, which is how an empty result reaches the
      // caller as null.
      VMwareDiskMappingToHypervisor rez = null;

      try
      {
				// Each branch matches the guest SCSI adapter number to the controller's instance
				// number minus the lowest instance number among that computer's controller_type 0
				// controllers, so instances 3 and 4 match adapters 0 and 1.
				String sql = SELECT;

                selectStmt = prepareStmt(sql);
                // Binding starts at column 1, and the four pairs follow the order of the four
                // branches: each branch has one device-ID placeholder and then one host-ID
                // placeholder.
                colIndex = 1;
                setInt(selectStmt, diskID);
                setInt(selectStmt, computerID);
                setInt(selectStmt, diskID);
                setInt(selectStmt, computerID);
                setInt(selectStmt, diskID);
                setInt(selectStmt, computerID);
                setInt(selectStmt, diskID);
                setInt(selectStmt, computerID);
                

                stmtPhase = 3;
                resultSet = selectStmt.executeQuery();
                stmtPhase = 1;

         				// Remembers where the per-row hypervisor disk columns start, so that later
         				// rows skip the eleven shared columns that the first row already read.
         				int colIndexForNextRows = 1;
         				int diskCount = 0;
         				// Fixed scratch buffers of twenty entries; the real count is kept in
         				// diskCount and used to trim them after the loop.
         				int[] diskIdOnHypervisor = new int[20];
         				String[] diskPathOnHypervisor = new String[20];
         				

                while (nextResult() )
                {

							   	// Each row rewinds colIndex: to 1 for the first row, and to the
							   	// saved start of the hypervisor columns after that.
							   	colIndex = colIndexForNextRows;

									// Only the first row builds the result object and reads the
									// shared columns, since those columns repeat unchanged on
									// every matching row.
									if (diskCount == 0)
									{
										// the rest common for all rows	
										
                	 	    	  rez = new VMwareDiskMappingToHypervisor();
                    		  rez.diskIdOnVm = getInt(resultSet); 	  
                    		  rez.diskPathOnVm = getString(resultSet);
                    		  rez.vmGuestComputerID = getInt(resultSet);
                    		     
                    		  rez.vmGuestComputerName = getString(resultSet); 
     			      			  rez.vmID = getInt(resultSet);    		  
                    		  rez.vmName = getString(resultSet);
                    		  rez.hypervisorID = getInt(resultSet);
                    		  rez.hypervisorName = getString(resultSet);
                    		  rez.mappingType = getInt(resultSet);
                    		  rez.fileOnHypervisor = getString(resultSet);
                    		  rez.filesystemOnHypervisor = getString(resultSet);   
                    		  // At this point the getters have moved colIndex past the eleven
                    		  // shared columns; saving it lets the next rows resume at
                    		  // disk_id_on_hypervisor.
                    		  colIndexForNextRows = colIndex; 
									}   
												
                    // rows with disks on hypervisor   		  
                  					  
  				  if ( diskCount < diskIdOnHypervisor.length )	{                      
      				// Only the first twenty rows are stored. Later rows are still fetched, but
      				// their two disk columns are not read.
      				diskIdOnHypervisor[diskCount] = getInt(resultSet);
      				diskPathOnHypervisor[diskCount] = getString(resultSet);	
      				diskCount++;						  	
      			}
			}            

			// The guard also keeps rez from being used while null, because rez is created exactly
			// when diskCount first becomes nonzero; with three rows, both arrays get length three.
			if (diskCount > 0) {
			// have to copy it out with no trash   

				 rez.diskIdOnHypervisor = new int[diskCount ];
				 System.arraycopy(diskIdOnHypervisor, 0, rez.diskIdOnHypervisor, 0, diskCount);
				 
		    rez.diskPathOnHypervisor = new String[diskCount ];
				 System.arraycopy(diskPathOnHypervisor, 0, rez.diskPathOnHypervisor, 0, diskCount);

			}

	 }

	 catch (SQLException e)
	 {
	  if (TraceLogger.enableTrace)
	     TraceLogger.exception(RptVMwareDiskMappingToHypervisor.class.getName(), "getDiskMapToHypervisor", e);

	  stmtType = 0;
	  sqlError(e);
	 }

	 finally
	 {
 	 // Runs on success and on SQLException alike, so the result set and statement are released
 	 // either way.
 	 closeResultSet();
	 closeSelect();
	 }


	 // Returns the built mapping, or null when no branch matched the given disk and computer.
	 Serializable traceResult = (Serializable)rez;

	 if (TraceLogger.enableTrace)
     TraceLogger.exit(RptVMwareDiskMappingToHypervisor.class.getName(), "getReportData", traceResult);

	 return traceResult;
 }


   /**
    * Four branches share the same guest-side joins. Branch one, for vd.type 2, goes from the VM
    * file to its filesystem, then through chunks of that filesystem's logical disk to the
    * hypervisor's disks. Branch two, also vd.type 2, handles remotely mounted filesystems and
    * emits -1 and an empty path for the hypervisor disk. Branch three, for type 3, goes through
    * both the file and physical_volume_id. Branch four, for type 4, uses only physical_volume_id
    * and emits empty file and filesystem values. The ORDER BY keeps rows for the same guest disk
    * together.
    */
   private static final String SELECT = "select distinct da.device_id as disk_id_on_vm, da.path as disk_path_on_vm, " 
                      + " vm.host_id as vm_guest_computer_id, ho1.host_name as vm_guest_computer_name, "
                      + " vm.vm_id as vm_id, vm.vm_name as vm_name, "
                      + " vm.hypervisor_id as hypervisor_id, ho2.host_name as hypervisor_name, " 
                      + " vd.type as map_type, " 
                      + " vf.path as file_on_hypervisor, " 
                      + " fs.mount_point as filesystem_on_hypervisor, "
                      + " hda.device_id as disk_id_on_hypervisor, hda.path as disk_path_on_hypervisor "
                      + " from t_res_controller co, t_res_dev_access da, " 
                      + " t_res_vmware_vm vm, t_res_host ho1, t_res_host ho2, t_res_vmware_vmdisk vd, " 
                      + " t_res_vmware_file vf, t_res_filesystem fs, "   
                      + " t_res_chunk hch, t_res_dev_access hda, t_res_controller hco "               
                      + " where vm.host_id = co.computer_id " 
                      + " and co.controller_type = 0 " 
                      + " and co.controller_id = da.controller_id " 
                      + " and vm.host_id = ho1.computer_id " 
                      + " and vm.hypervisor_id = ho2.computer_id " 
                      + " and vd.vm_id = vm.vm_id " 
                      + " and vd.scsi_adapter_no = co.instance_number"
                          +"-(select min(s.instance_number) from t_res_controller s  "
                          + " where s.controller_type = 0 and s.computer_id = co.computer_id) " 
                      + " and vd.scsi_target = da.target " 
                      + " and da.device_id = ? and vm.host_id = ? " 
                      + " and vd.type = 2 " 
                      + " and vf.filesystem_id = fs.filesystem_id and vf.vmware_file_id = vd.vmware_file_id "
                      + " and hch.disk_id = hda.device_id "
                      + " and hda.controller_id = hco.controller_id "
                      + " and hch.logical_disk_id = fs.logical_disk_id " 
                      + " and hco.computer_id = vm.hypervisor_id " 
                      + "union all "
                      + "select distinct da.device_id as disk_id_on_vm, da.path as disk_path_on_vm, " 
                      + " vm.host_id as vm_guest_computer_id, ho1.host_name as vm_guest_computer_name, "
                      + " vm.vm_id as vm_id, vm.vm_name as vm_name, "
                      + " vm.hypervisor_id as hypervisor_id, ho2.host_name as hypervisor_name, " 
                      + " vd.type as map_type, " 
                      + " vf.path as file_on_hypervisor, " 
                      + " fs.mount_point as filesystem_on_hypervisor, "
                      + " -1 as disk_id_on_hypervisor, '' as disk_path_on_hypervisor "                      
                      + " from t_res_controller co, t_res_dev_access da, " 
                      + " t_res_vmware_vm vm, t_res_host ho1, t_res_host ho2, t_res_vmware_vmdisk vd, " 
                      + " t_res_vmware_file vf, t_res_filesystem fs " 
                      + " where vm.host_id = co.computer_id " 
                      + " and fs.remote_mount = 1 " 
                      + " and co.controller_type = 0 " 
                      + " and co.controller_id = da.controller_id " 
                      + " and vm.host_id = ho1.computer_id " 
                      + " and vm.hypervisor_id = ho2.computer_id " 
                      + " and vd.vm_id = vm.vm_id " 
                      + " and vd.scsi_adapter_no = co.instance_number"
                          +"-(select min(s.instance_number) from t_res_controller s  " 
                            + " where s.controller_type = 0 and s.computer_id = co.computer_id) " 
                      + " and vd.scsi_target = da.target " 
                      + " and da.device_id = ? and vm.host_id = ? " 
                      + " and vd.type = 2 " 
                      + " and vf.filesystem_id = fs.filesystem_id and vf.vmware_file_id = vd.vmware_file_id " 
                      + "union all "
                      + "select distinct da.device_id as disk_id_on_vm, da.path as disk_path_on_vm, " 
                      + " vm.host_id as vm_guest_computer_id, ho1.host_name as vm_guest_computer_name, "
                      + " vm.vm_id as vm_id, vm.vm_name as vm_name, "
                      + " vm.hypervisor_id as hypervisor_id, ho2.host_name as hypervisor_name, " 
                      + " vd.type as map_type, " 
                      + " vf.path as file_on_hypervisor, " 
                      + " '' as filesystem_on_hypervisor, "            
                      + " hda.device_id as disk_id_on_hypervisor, hda.path as disk_path_on_hypervisor "               
                      + " from t_res_controller co, t_res_dev_access da, " 
                      + " t_res_vmware_vm vm, t_res_host ho1, t_res_host ho2, t_res_vmware_vmdisk vd, " 
                      + " t_res_vmware_file vf, " 
                      + " t_res_controller hco, t_res_dev_access hda " 
                      + " where vm.host_id = co.computer_id " 
                      + " and co.controller_type = 0 " 
                      + " and co.controller_id = da.controller_id " 
                      + " and vm.host_id = ho1.computer_id " 
                      + " and vm.hypervisor_id = ho2.computer_id " 
                      + " and vd.vm_id = vm.vm_id " 
                      + " and vd.scsi_adapter_no = co.instance_number"
                          +"-(select min(s.instance_number) from t_res_controller s  " 
                          + " where s.controller_type = 0 and s.computer_id = co.computer_id) " 
                      + " and vd.scsi_target = da.target " 
                      + " and da.device_id = ? and vm.host_id = ? " 
                      + " and vd.type = 3 " 
                      + " and vf.vmware_file_id = vd.vmware_file_id " 
                      + " and vd.physical_volume_id = hda.device_id "
                      + " and hco.controller_id = hda.controller_id "
                      + " and hco.computer_id = vm.hypervisor_id " 
                      + "union all "
                      + "select distinct da.device_id as disk_id_on_vm, da.path as disk_path_on_vm, " 
                      + " vm.host_id as vm_guest_computer_id, ho1.host_name as vm_guest_computer_name, "
                      + " vm.vm_id as vm_id, vm.vm_name as vm_name, "
                      + " vm.hypervisor_id as hypervisor_id, ho2.host_name as hypervisor_name, " 
                      + " vd.type as map_type, " 
                      + " '' as file_on_hypervisor, " 
                      + " '' as filesystem_on_hypervisor, "            
                      + " hda.device_id as disk_id_on_hypervisor, hda.path as disk_path_on_hypervisor "
                      + " from t_res_controller co, t_res_dev_access da, " 
                      + " t_res_vmware_vm vm, t_res_host ho1, t_res_host ho2, t_res_vmware_vmdisk vd, " 
                      + " t_res_controller hco, t_res_dev_access hda " 
                      + " where vm.host_id = co.computer_id " 
                      + " and co.controller_type = 0 " 
                      + " and co.controller_id = da.controller_id " 
                      + " and vm.host_id = ho1.computer_id " 
                      + " and vm.hypervisor_id = ho2.computer_id " 
                      + " and vd.vm_id = vm.vm_id " 
                      + " and vd.scsi_adapter_no = co.instance_number"
                          +"-(select min(s.instance_number) from t_res_controller s  " 
                          + " where s.controller_type = 0 and s.computer_id = co.computer_id) " 
                      + " and vd.scsi_target = da.target " 
                      + " and da.device_id = ? and vm.host_id = ? " 
                      + " and vd.type = 4 " 
                      + " and hco.controller_id = hda.controller_id "
                      + " and hda.device_id = vd.Physical_volume_id "
                      + " and hco.computer_id = vm.hypervisor_id " 
                      + "order by hypervisor_id, vm_guest_computer_id, disk_path_on_vm, disk_path_on_hypervisor ";

}
