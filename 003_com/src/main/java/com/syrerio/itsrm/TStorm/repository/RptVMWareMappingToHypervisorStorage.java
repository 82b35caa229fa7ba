/*
 * Builds a report that maps each VMware guest's filesystems and disks to the hypervisor storage
 * behind them: VMFS volume, backing disks and storage subsystem volumes. The SQL constants below
 * are assembled into four SELECTs, one per guest disk case, and joined with UNION into a single
 * query. getReportData runs it and fills one VMWareMappingToHypervisorStorage per row through
 * fetchMapping. It then collapses rows that differ only by hypervisor physical volume, merging
 * those volumes' disk paths and storage volume names through the inner
 * HypervisorLogicalDisk2PhysicalVolumes class. The optional column filter runs last, on the merged
 * rows, and the remaining rows are returned as an array.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.VMWareMappingToHypervisorStorage;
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
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Report provider for the VMware-to-hypervisor storage mapping; all SQL is built once in static
 * strings, and getReportData is its entry point.
 */
public class RptVMWareMappingToHypervisorStorage extends RepositoryAccess implements GuiDataProvider {

	/**
	 * Correlated scalar subquery that yields "subsystem name / volume name" for the outer row's
	 * disk. It refers to the outer aliases PHYSICAL_VOLUME_HYPERVISOR and HOST_HYPERVISOR, so
	 * every SELECT that includes it must declare both.
	 */
	private static String COLUMN__STORAGE_VOLUME = 
		"(SELECT STORAGE_SUBSYSTEM_HYPERVISOR.DISPLAY_NAME || ' / ' || STORAGE_VOLUME_HYPERVISOR.DISPLAY_NAME FROM T_RES_VIEW_SSLUNCMP SSLUNCMP_HYPERVISOR, T_RES_STORAGE_SUBSYSTEM STORAGE_SUBSYSTEM_HYPERVISOR, T_RES_STORAGE_VOLUME STORAGE_VOLUME_HYPERVISOR " +
		"WHERE " +
		 "SSLUNCMP_HYPERVISOR.PHYSICAL_VOLUME_ID = PHYSICAL_VOLUME_HYPERVISOR.PHYSICAL_VOLUME_ID AND " +
		 "SSLUNCMP_HYPERVISOR.COMPUTER_ID = HOST_HYPERVISOR.COMPUTER_ID AND " +
		 "STORAGE_SUBSYSTEM_HYPERVISOR.SUBSYSTEM_ID = SSLUNCMP_HYPERVISOR.SUBSYSTEM_ID AND " +
		 "STORAGE_VOLUME_HYPERVISOR.SVID = SSLUNCMP_HYPERVISOR.SVID) STORAGE_VOLUME ";
	
	/**
	 * Shared FROM list for the guest side; it ends with a comma so each SELECT can append its own
	 * hypervisor tables, the last one without a comma, before the WHERE.
	 */
	private static final String FROM__VMDISK = 
		"FROM " +
		"T_RES_FILESYSTEM FILESYSTEM_VM,  " +
		"T_RES_LOGICAL_DISK LOGICAL_DISK_VM, " +
		"T_RES_HOST HOST_VM, " +
		"T_STAT_COMPUTER COMPUTER_VM,  " +
		"T_RES_CHUNK CHUNK_VM,   " +
		"T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME_VM, " +
		"T_RES_DEV_ACCESS DEV_ACCESS_VM,    " +
		"T_RES_CONTROLLER CONTROLLER_VM,   " +
		"T_RES_VMWARE_VM VMWARE_VM,     " +
		"T_RES_HOST HOST_HYPERVISOR,  " +
		"T_RES_VMWARE_VMDISK VMDISK,  ";

	/**
	 * Joins a guest filesystem through its logical disk, chunk and physical volume to a type 0
	 * controller, then matches that controller to the VMware disk record by adapter and target.
	 * Adapter numbers are counted from the guest's lowest type 0 controller instance: with
	 * instances 4 and 5, controller 5 matches SCSI_ADAPTER_NO 1.
	 */
	private static final String WHERE__VM_FILESYSTEM_TO_VMDISK = 
		"WHERE " + 
		" FILESYSTEM_VM.LOGICAL_DISK_ID = LOGICAL_DISK_VM.LOGICAL_DISK_ID " + 
		" AND  FILESYSTEM_VM.COMPUTER_ID = HOST_VM.COMPUTER_ID " +
		" AND HOST_VM.COMPUTER_ID = COMPUTER_VM.COMPUTER_ID" +
		" AND CHUNK_VM.LOGICAL_DISK_ID = LOGICAL_DISK_VM.LOGICAL_DISK_ID " + 
		"AND CHUNK_VM.DISK_ID = PHYSICAL_VOLUME_VM.PHYSICAL_VOLUME_ID " + 
		"AND PHYSICAL_VOLUME_VM.PHYSICAL_VOLUME_ID = DEV_ACCESS_VM.DEVICE_ID " + 
		"AND DEV_ACCESS_VM.CONTROLLER_ID = CONTROLLER_VM.CONTROLLER_ID " + 
		"AND CONTROLLER_VM.CONTROLLER_TYPE = 0 " + 
		"AND VMWARE_VM.HOST_ID = HOST_VM.COMPUTER_ID " + 
		"AND VMWARE_VM.HYPERVISOR_ID=HOST_HYPERVISOR.COMPUTER_ID " + 
		"AND VMWARE_VM.VM_ID = VMDISK.VM_ID " +
		"AND  VMDISK.SCSI_ADAPTER_NO = CONTROLLER_VM.INSTANCE_NUMBER - " + 
									"(SELECT MIN(CONTROLLER.INSTANCE_NUMBER) FROM T_RES_CONTROLLER CONTROLLER WHERE CONTROLLER.CONTROLLER_TYPE = 0 AND CONTROLLER.COMPUTER_ID = CONTROLLER_VM.COMPUTER_ID) " + 
		"AND  DEV_ACCESS_VM.TARGET = VMDISK.SCSI_TARGET ";

	/**
	 * Starts with AND, so it can only be appended after a WHERE clause; it ties the hypervisor
	 * physical volume to a controller on the hypervisor host itself.
	 */
	private static final String WHERE__HYPERVISOR_DISK = 
		" AND PHYSICAL_VOLUME_HYPERVISOR.PHYSICAL_VOLUME_ID = DEV_ACCESS_HYPERVISOR.DEVICE_ID "+ 
		"AND DEV_ACCESS_HYPERVISOR.CONTROLLER_ID = CONTROLLER_HYPERVISOR.CONTROLLER_ID "+
		"AND CONTROLLER_HYPERVISOR.COMPUTER_ID = HOST_HYPERVISOR.COMPUTER_ID ";

	/**
	 * Type 2 disks on local hypervisor storage: the disk file lies in a hypervisor filesystem
	 * whose logical disk is a VMware volume built from chunks on physical volumes. These are the
	 * only rows in which all four ID columns are real.
	 */
	private static final String SELECT__TYPE_2 = "SELECT DISTINCT " + 
		"FILESYSTEM_VM.FILESYSTEM_ID VM_FS_ID, " + 
		"PHYSICAL_VOLUME_VM.PHYSICAL_VOLUME_ID VM_PVOL_ID, " + 
		"LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID HYPERVISOR_LDISK_ID, " + 
		"PHYSICAL_VOLUME_HYPERVISOR.PHYSICAL_VOLUME_ID HYPERVISOR_PVOL_ID, " + 
		"HOST_VM.HOST_NAME VM_NAME, " +	
		"VMWARE_VM.VM_NAME VM_NAME_VMWARE, " +
		"HOST_HYPERVISOR.HOST_NAME HYPERVISOR_NAME, " + 
		"FILESYSTEM_VM.MOUNT_POINT VM_MOUNT_POINT, " + 
		"DEV_ACCESS_VM.PATH VM_DISK, " +
		"FILE.PATH VMDISK_FILE_PATH, " + 
		"VMWARE_VOLUME.NAME VMFS_NAME, " + 
		"FILESYSTEM_HYPERVISOR.MOUNT_POINT VMFS_MOUNTPOINT, " + 
		"DEV_ACCESS_HYPERVISOR.PATH VMFS_DISK, " +
		COLUMN__STORAGE_VOLUME +
		FROM__VMDISK +
		"T_RES_VMWARE_FILE FILE, " +
		"T_RES_FILESYSTEM FILESYSTEM_HYPERVISOR, " +
		"T_RES_LOGICAL_DISK LOGICAL_DISK_HYPERVISOR, " +
		"T_RES_VMWARE_VOLUME VMWARE_VOLUME,  " +
		"T_RES_CHUNK CHUNK_HYPERVISOR,   " +
		"T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME_HYPERVISOR, " +
		"T_RES_DEV_ACCESS DEV_ACCESS_HYPERVISOR, " +
		"T_RES_CONTROLLER CONTROLLER_HYPERVISOR " +
		WHERE__VM_FILESYSTEM_TO_VMDISK + 
		"AND " + 
		"VMDISK.TYPE=2 AND VMDISK.VMWARE_FILE_ID = FILE.VMWARE_FILE_ID " +  
		"AND " +  
		"FILESYSTEM_HYPERVISOR.FILESYSTEM_ID=FILE.FILESYSTEM_ID " + 
		"AND " + 
		"FILESYSTEM_HYPERVISOR.LOGICAL_DISK_ID = LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID " + 
		"AND " + 
		"VMWARE_VOLUME.LOGICAL_DISK_ID = LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID " + 
		"AND " + 
		"PHYSICAL_VOLUME_HYPERVISOR.PHYSICAL_VOLUME_ID=CHUNK_HYPERVISOR.DISK_ID " + 
		"AND " + 
		"CHUNK_HYPERVISOR.LOGICAL_DISK_ID = LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID " +
		WHERE__HYPERVISOR_DISK;

	/**
	 * Type 2 disks whose hypervisor filesystem is remotely mounted; there is no local physical
	 * volume, so HYPERVISOR_PVOL_ID is -1 and the disk and storage columns are empty.
	 */
	private static final String SELECT__TYPE_2_ON_REMOTE = "SELECT DISTINCT " + 
		"FILESYSTEM_VM.FILESYSTEM_ID VM_FS_ID, " + 
		"PHYSICAL_VOLUME_VM.PHYSICAL_VOLUME_ID VM_PVOL_ID, " + 
		"LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID HYPERVISOR_LDISK_ID, " + 
		"-1 AS HYPERVISOR_PVOL_ID, " + 
		"HOST_VM.HOST_NAME VM_NAME, " +	
		"VMWARE_VM.VM_NAME VM_NAME_VMWARE, " +
		"HOST_HYPERVISOR.HOST_NAME HYPERVISOR_NAME, " + 
		"FILESYSTEM_VM.MOUNT_POINT VM_MOUNT_POINT, " + 
		"DEV_ACCESS_VM.PATH VM_DISK, " + 
		"FILE.PATH VMDISK_FILE_PATH, " + 
		"VMWARE_VOLUME.NAME VMFS_NAME, "+ 
		"FILESYSTEM_HYPERVISOR.MOUNT_POINT VMFS_MOUNTPOINT, " + 
		"'' AS VMFS_DISK, " +
		"'' STORAGE_VOLUME " +
		FROM__VMDISK +
		"T_RES_VMWARE_FILE FILE, " +
		"T_RES_FILESYSTEM FILESYSTEM_HYPERVISOR, " +
		"T_RES_LOGICAL_DISK LOGICAL_DISK_HYPERVISOR, " +
		"T_RES_VMWARE_VOLUME VMWARE_VOLUME,  " +
		"T_RES_DEV_ACCESS DEV_ACCESS_HYPERVISOR " +
		WHERE__VM_FILESYSTEM_TO_VMDISK + 
		"AND " +
		"FILESYSTEM_HYPERVISOR.REMOTE_MOUNT = 1 " +  		
		"AND " + 
		"VMDISK.TYPE=2 AND VMDISK.VMWARE_FILE_ID = FILE.VMWARE_FILE_ID " +  
		"AND " +  
		"FILESYSTEM_HYPERVISOR.FILESYSTEM_ID=FILE.FILESYSTEM_ID " + 
		"AND " + 
		"FILESYSTEM_HYPERVISOR.LOGICAL_DISK_ID = LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID " + 
		"AND " + 
		"VMWARE_VOLUME.LOGICAL_DISK_ID = LOGICAL_DISK_HYPERVISOR.LOGICAL_DISK_ID " ;



	/**
	 * Type 3 disks, which have a disk file and point straight at a hypervisor physical volume; the
	 * IDs are -1 and the VMFS columns are empty.
	 */
	private static final String SELECT__TYPE_3 = "SELECT DISTINCT " + 
		"-1 VM_FS_ID, " + 
		"-1 VM_PVOL_ID, " + 
		"-1 HYPERVISOR_LDISK_ID, " + 
		"-1 HYPERVISOR_PVOL_ID, " + 
		"HOST_VM.HOST_NAME VM_NAME, " + 
		"VMWARE_VM.VM_NAME VM_NAME_VMWARE, " + 
		"HOST_HYPERVISOR.HOST_NAME HYPERVISOR_NAME, " + 
		"FILESYSTEM_VM.MOUNT_POINT VM_MOUNT_POINT, " + 
		"DEV_ACCESS_VM.PATH VM_DISK, " + 
		"FILE.PATH VMDISK_FILE_PATH, " + 
		"'' VMFS_NAME, " + 
		"'' VMFS_MOUNTPOINT, " + 
		"DEV_ACCESS_HYPERVISOR.PATH VMFS_DISK, " +
		COLUMN__STORAGE_VOLUME +
		FROM__VMDISK + 
		"T_RES_VMWARE_FILE FILE,  " +
		"T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME_HYPERVISOR, " +
		"T_RES_DEV_ACCESS DEV_ACCESS_HYPERVISOR, " +
		"T_RES_CONTROLLER CONTROLLER_HYPERVISOR " +
		WHERE__VM_FILESYSTEM_TO_VMDISK + 
		"AND " +
		"VMDISK.TYPE=3 " +
		"AND  " +
		"VMDISK.VMWARE_FILE_ID = FILE.VMWARE_FILE_ID " +  
		"AND " +  
		"VMDISK.PHYSICAL_VOLUME_ID=PHYSICAL_VOLUME_HYPERVISOR.PHYSICAL_VOLUME_ID " +
		WHERE__HYPERVISOR_DISK;

	/**
	 * Type 4 disks point at a hypervisor physical volume with no disk file, so the file path is
	 * empty as well.
	 */
	private static final String SELECT__TYPE_4 = "SELECT DISTINCT " +
		"-1 VM_FS_ID, " +
		"-1 VM_PVOL_ID, " +
		"-1 HYPERVISOR_LDISK_ID, " +
		"-1 HYPERVISOR_PVOL_ID, " +
		"HOST_VM.HOST_NAME VM_NAME, " +
		"VMWARE_VM.VM_NAME VM_NAME_VMWARE, " +
		"HOST_HYPERVISOR.HOST_NAME HYPERVISOR_NAME, " +
		"FILESYSTEM_VM.MOUNT_POINT VM_MOUNT_POINT, " +
		"DEV_ACCESS_VM.PATH VM_DISK, " +
		"'' VMDISK_FILE_PATH, " +
		"'' VMFS_NAME, " +
		"'' VMFS_MOUNTPOINT, " +
		"DEV_ACCESS_HYPERVISOR.PATH VMFS_DISK, " +
		COLUMN__STORAGE_VOLUME +
		FROM__VMDISK +
		"T_RES_PHYSICAL_VOLUME PHYSICAL_VOLUME_HYPERVISOR, " +
		"T_RES_DEV_ACCESS DEV_ACCESS_HYPERVISOR, " +
		"T_RES_CONTROLLER CONTROLLER_HYPERVISOR " +
		WHERE__VM_FILESYSTEM_TO_VMDISK +
		"AND " +
		"VMDISK.TYPE=4 " +
		"AND " +
		"VMDISK.PHYSICAL_VOLUME_ID=PHYSICAL_VOLUME_HYPERVISOR.PHYSICAL_VOLUME_ID " +
		WHERE__HYPERVISOR_DISK;

	/**
	 * UNION matches columns by position, so all four SELECTs must keep the same column order and
	 * count; UNION also drops rows that are identical across the parts.
	 */
	private static final String SELECT_TYPE_ALL =	SELECT__TYPE_2 +
													" union " +
													SELECT__TYPE_2_ON_REMOTE +
													" union " +
													SELECT__TYPE_3 +
													" union " +
													SELECT__TYPE_4;
        	 

        
	private GuiReportReq grr;
	private AgentManager agentManager;

	public RptVMWareMappingToHypervisorStorage(Connection dbc) {
		super(dbc);
		agentManager = Server.getAgentManager();
	}

	/**
	 * Runs the combined query, merges rows per hypervisor logical disk, applies the GUI column
	 * filter and returns the result as an array.
	 */
	public Serializable getReportData(GuiReportReq grr) throws GeneralException {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(RptVMWareMappingToHypervisorStorage.class.getName(), "getReportData", "grr");
		}
		boolean rowSelected;	// true = row can be added to list
		ReportFilter filter = null;
		VMWareMappingToHypervisorStorage mappingFilter = new VMWareMappingToHypervisorStorage();

		//create filter if necessary
		if (grr.columnFilters != null) {
			// A filter exists only when the request carries column filters; otherwise every row is
			// kept.
			filter = new ReportFilter(grr, mappingFilter);
		}

		int counter = 0; //1 for first database row, etc.
		ArrayList tempMappingList = new ArrayList();
		VMWareMappingToHypervisorStorage[] mappingArray = null;
		try {
			selectStmt = prepareStmt(SELECT_TYPE_ALL);
			stmtPhase = 3;
			resultSet = selectStmt.executeQuery();
			// Maps a hypervisor logical disk ID, as a string, to the physical volumes collected
			// for it.
			HashMap mapHypervisorLogicalDisks=new HashMap(10);
			// Holds the keys of rows already kept, so that repeats can be skipped.
			TreeSet rows=new TreeSet();
			while (nextResult()) {
				counter++;
				getPhase();
				VMWareMappingToHypervisorStorage mapping=new VMWareMappingToHypervisorStorage();
				fetchMapping(mapping, resultSet);

				// Only type 2 local rows have all four IDs set. Rows containing any -1 bypass
				// merging and are always kept.
				if(mapping.hyp_ldisk_id!=-1 && mapping.hyp_pvol_id!=-1 && mapping.vm_fs_id!=-1 && mapping.vm_pvol_id!=-1){
					// remove duplicated rows

					String keyHypervisorLogicalDisk=String.valueOf(mapping.hyp_ldisk_id);
					HypervisorLogicalDisk2PhysicalVolumes hypLDisk2PVols=(HypervisorLogicalDisk2PhysicalVolumes)mapHypervisorLogicalDisks.get(keyHypervisorLogicalDisk);
					if(hypLDisk2PVols==null){
						hypLDisk2PVols=new HypervisorLogicalDisk2PhysicalVolumes();
						mapHypervisorLogicalDisks.put(keyHypervisorLogicalDisk, hypLDisk2PVols);
					}
					// Runs before the duplicate check, so a row skipped below still adds its
					// physical volume to the merged lists.
					hypLDisk2PVols.addPhysicalVolume(mapping.hyp_pvol_id, mapping.vmfs_disks, mapping.storageVolumes);

					// Example: hypervisor logical disk 7 spread over physical volumes 11 and 12
					// yields two rows with the key "fs/pvol/7". The first is kept, the second is
					// skipped, and both volumes are recorded.
					String idRow=mapping.vm_fs_id+"/"+mapping.vm_pvol_id+"/"+mapping.hyp_ldisk_id;
					if(rows.contains(idRow)){
						continue;
					} else {
						rows.add(idRow);
					}
				}
				
				tempMappingList.add(mapping);
			}
			
			// A second pass is needed because a logical disk's lists are complete only after every
			// row has been read.
			ArrayList mappingList=new ArrayList();
			for(int i=0; i<tempMappingList.size(); i++){
				VMWareMappingToHypervisorStorage mapping=(VMWareMappingToHypervisorStorage) tempMappingList.get(i);
				String keyHypervisorLogicalDisk=String.valueOf(mapping.hyp_ldisk_id);
				HypervisorLogicalDisk2PhysicalVolumes hypLDisk2PVols=(HypervisorLogicalDisk2PhysicalVolumes)mapHypervisorLogicalDisks.get(keyHypervisorLogicalDisk);
				// Null for the key "-1", since rows with that ID never register a disk. A remote
				// type 2 row whose logical disk also appears in a local row does receive the
				// merged lists.
				if(hypLDisk2PVols!=null){
					mapping.vmfs_disks=hypLDisk2PVols.vmfsDisks;
					mapping.storageVolumes=hypLDisk2PVols.storageVolumes;
				}

				rowSelected = true;
				//apply filter if necessary
				if (filter != null) {
						// Filtering happens after the merge, so filters see the joined disk and
						// storage strings.
						rowSelected = filter.isSelected(mapping);
				}
				if (rowSelected) {
					mappingList.add(mapping);
				}
				
				
				
			}
			
			
			
		
			mappingArray = new VMWareMappingToHypervisorStorage[mappingList.size()];
			mappingArray = (VMWareMappingToHypervisorStorage[]) mappingList.toArray(mappingArray);
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(RptVMWareMappingToHypervisorStorage.class.getName(), "getReportData", e);
			}
			stmtType = 0;
			sqlError(e);
		} finally {
			// Runs on success and on failure, so the result set and statement are always closed.
			closeResultSet();
			closeSelect();
		}
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(RptVMWareMappingToHypervisorStorage.class.getName(), "getReportData", "grr");
		}
		return mappingArray;
	}
	/**
	 * This method fetches the result of a query and transfers
	 * the data to a VMware mapping object.
	 * 
	 * @param mapping The mapping object to fill.
	 * @param rs The result of a query.
	 * @throws GeneralException if a database error occurs.
	 */
	private void fetchMapping(VMWareMappingToHypervisorStorage mapping, ResultSet rs) throws GeneralException {
		// Reads each column by its alias, so all four SELECTs must use the same aliases. The ID
		// columns carry -1 for cases without that object.
		try {
			mapping.vm_name = rs.getString("VM_NAME");
			mapping.vm_name_vmware = rs.getString("VM_NAME_VMWARE");
			mapping.hypervisor_name = rs.getString("HYPERVISOR_NAME");
			mapping.vm_mountPoint = rs.getString("VM_MOUNT_POINT");
			mapping.vm_disk = rs.getString("VM_DISK");
			mapping.vm_diskFile = rs.getString("VMDISK_FILE_PATH");
	
			mapping.vmfs_name = rs.getString("VMFS_NAME");	
			mapping.vmfs_mountPoint = rs.getString("VMFS_MOUNTPOINT");	
			mapping.vmfs_disks = rs.getString("VMFS_DISK");
			mapping.storageVolumes = rs.getString("STORAGE_VOLUME");
			
	
			// These IDs drive both the merge test and the row key in getReportData.
			mapping.vm_fs_id=rs.getInt("VM_FS_ID");
			mapping.vm_pvol_id=rs.getInt("VM_PVOL_ID");
			mapping.hyp_ldisk_id=rs.getInt("HYPERVISOR_LDISK_ID");
			mapping.hyp_pvol_id=rs.getInt("HYPERVISOR_PVOL_ID");

			} catch (SQLException e) {
				stmtType = 0;
				sqlError(e);
			}
	}
	

	/**
	 * Collects, for one hypervisor logical disk, the distinct physical volume IDs and
	 * comma-separated lists of their VMFS disk paths and storage volume names.
	 */
	class HypervisorLogicalDisk2PhysicalVolumes{
		public TreeSet physicalVolIDsSet;
		public String storageVolumes;
		public String vmfsDisks;
		public HypervisorLogicalDisk2PhysicalVolumes(){
			physicalVolIDsSet = new TreeSet();
			storageVolumes="";
			vmfsDisks="";
		}
		/**
		 * Adds a volume's strings only the first time its ID is seen, so repeated rows leave the
		 * lists unchanged. Example: adding 11 "d1", then 12 "d2", then 11 again gives vmfsDisks
		 * "d1, d2".
		 */
		public void addPhysicalVolume(int pVolID, String vmfsDisk, String storageVolume){
			Integer i=new Integer(pVolID);
			if (!physicalVolIDsSet.contains(i)) {
				physicalVolIDsSet.add(i);
				// A null storage volume is left out of the list; the separator is added only when
				// the list already holds text.
				if(storageVolume!=null){
					storageVolumes+=(storageVolumes.length()>0?", ":"")+storageVolume;
				}
				vmfsDisks+=(vmfsDisks.length()>0?", ":"")+vmfsDisk;
			}
		}
	}

}
