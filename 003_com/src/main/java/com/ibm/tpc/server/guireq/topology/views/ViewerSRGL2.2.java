package com.ibm.tpc.server.guireq.topology.views;

public class ViewerSRGL2  extends ViewerSRGL0
{
    /**
	* Get Parent Hypervisor for SRG page (by Hypervisor Name)
	*/
	public static String SELECT_PARENT_HYPERVISOR_FOR_CONTEXT(Integer snapshotId)
	{
		StringBuffer selectHyperVisor = new StringBuffer();
		
		selectHyperVisor.append("SELECT  ");
		selectHyperVisor.append("\t\tT_RES_HOST.PREFIX_ID, ");
		// The display name falls back from host name to host URL and then to the computer id as
		// text, so every row gets a non-null DISPLAY_NAME. The cast is limited to CHAR(10), so
		// longer ids do not fit.
		selectHyperVisor.append("\t    CASE WHEN T_RES_HOST.HOST_NAME IS NOT NULL THEN T_RES_HOST.HOST_NAME ");
		selectHyperVisor.append("\t\t\t WHEN T_RES_HOST.HOST_URL IS NOT NULL THEN T_RES_HOST.HOST_URL ");
		selectHyperVisor.append("\t\t\t ELSE CAST(T_RES_HOST.COMPUTER_ID as CHAR(10)) ");
		selectHyperVisor.append("\t\tEND  DISPLAY_NAME, ");
		selectHyperVisor.append("       T_RES_HOST.DEV_STATUS DEV_STATUS, ");
		selectHyperVisor.append("       T_RES_HOST.DAT_STATUS DAT_STATUS, ");
		selectHyperVisor.append("\t\tT_RES_HOST.HOST_NAME HOST_NAME, ");
		selectHyperVisor.append("\t\tT_RES_HOST.COMPUTER_ID HOST_ID, ");
		selectHyperVisor.append("\t\tT_RES_HOST.GUID GUID, ");
		selectHyperVisor.append("\t\tT_RES_HOST.OS_TYPE OS_TYPE,");
		selectHyperVisor.append("\t\tT_RES_HOST.OS_VERSION OS_VERSION,");
		selectHyperVisor.append("\t\tT_RES_HOST.TIME_ZONE TIME_ZONE,");
		selectHyperVisor.append("\t\tT_RES_HOST.IP_ADDRESS IP_ADDRESS,");
		selectHyperVisor.append("\t\tT_RES_HOST.DETECTABLE DETECTABLE, ");
		selectHyperVisor.append("\t\tT_RES_HOST.OPERATIONAL_STATUS OPERATIONAL_STATUS, ");
		selectHyperVisor.append("\t\tT_RES_HOST.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, ");
		selectHyperVisor.append("\t\tT_RES_HOST.PROPAGATED_STATUS PROPAGATED_STATUS, ");
		selectHyperVisor.append("\t\tT_RES_HOST.USER_ATTRIB1 USER_ATTRIB1, ");
		selectHyperVisor.append("\t\tT_RES_HOST.USER_ATTRIB2 USER_ATTRIB2, ");
		selectHyperVisor.append("\t\tT_RES_HOST.USER_ATTRIB3 USER_ATTRIB3, ");
		selectHyperVisor.append("\t\tT_RES_HOST.ISVIRTUAL ISVIRTUAL, ");
		selectHyperVisor.append("\t\tT_RES_HOST.ISHYPERVISOR ISHYPERVISOR, ");
		selectHyperVisor.append("\t\tT_RES_HOST.PARENTLABEL PARENTLABEL");
		selectHyperVisor.append(" FROM ");
		selectHyperVisor.append(ViewerCRCommon.getTableName("t_view_vhost", snapshotId));
		selectHyperVisor.append(" t_res_host, ");
		selectHyperVisor.append(ViewerCRCommon.getTableName("t_res_hypervisor", snapshotId));
		selectHyperVisor.append(" hypervisor ");
		selectHyperVisor.append("WHERE ");
		// The single parameter is the hypervisor name. If several hypervisors share that name,
		// several rows are returned.
		selectHyperVisor.append("hypervisor.name = ? ");
		selectHyperVisor.append("AND hypervisor.hypervisor_id = t_res_host.computer_id ");
		// Both tables are held to the requested snapshot: the first clause filters the host and
		// the second ties the hypervisor to the same snapshot. Each helper result is appended
		// directly, with a space added between them.
		selectHyperVisor.append(ViewerCRCommon.getSnapshotIdWhereClause("t_res_host", snapshotId));
		selectHyperVisor.append(" ");
		selectHyperVisor.append(ViewerCRCommon.snapshotEquijoin("t_res_host", "hypervisor", snapshotId));
		
		return new String(selectHyperVisor);
	}
	
	/** 
	* Computer Disks for SRG view
	*/
	public static String SELECT_COMPUTER_DISKS_FROM_SRG(Integer snapshotId)
	{
		StringBuffer selectComputerDisksFromSRG = new StringBuffer();
		
		// DISTINCT removes repeated disk rows that the host-disk view can produce for one group
		// member.
		selectComputerDisksFromSRG.append("SELECT DISTINCT \t");
		selectComputerDisksFromSRG.append("HOSTDISK.HOST_PREFIX_ID HOST_PREFIX_ID, ");
		selectComputerDisksFromSRG.append("  HOSTDISK.HOST_ID, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.CONTROLLER_ID, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.DRIVER_NAME, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.DRIVER_DESC, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.PORT_WWN, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.DISK_ID, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.VENDOR, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.MODEL, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.SERIAL_NUMBER, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.FLAGS, ");
		// When a disk is backed by a subsystem volume, the volume's capacity and operational
		// status take precedence over the disk's own values. Consolidated status works the other
		// way: the disk value wins and the volume value is used only when it is null.
		selectComputerDisksFromSRG.append("   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_CAPACITY");
		selectComputerDisksFromSRG.append("    \t ELSE HOSTDISK.DISK_CAPACITY    END CAPACITY, ");
		selectComputerDisksFromSRG.append("   CASE WHEN HOSTDISK.DISK_CONSOLIDATED_STATUS IS NOT NULL ");
		selectComputerDisksFromSRG.append("        THEN HOSTDISK.DISK_CONSOLIDATED_STATUS ");
		selectComputerDisksFromSRG.append("        ELSE HOSTDISK.VOLUME_CONSOLIDATED_STATUS ");
		selectComputerDisksFromSRG.append("   END CONSOLIDATED_STATUS, ");
		selectComputerDisksFromSRG.append("   CASE WHEN HOSTDISK.VOLUME_ID IS NOT NULL THEN HOSTDISK.VOLUME_OPERATIONAL_STATUS");
		selectComputerDisksFromSRG.append("    \t ELSE HOSTDISK.DISK_OPERATIONAL_STATUS    END OPERATIONAL_STATUS, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.ADAPTER, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.BUS, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.TARGET, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.LUN, ");
		selectComputerDisksFromSRG.append("\tHOSTDISK.PATH, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.VOLUME_ID, ");
		selectComputerDisksFromSRG.append("   HOSTDISK.SUBSYSTEM_ID , hostdisk.controller_type, hostdisk.os_type");
		selectComputerDisksFromSRG.append(" FROM  ");
		selectComputerDisksFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectComputerDisksFromSRG.append(" group2res, ");
		selectComputerDisksFromSRG.append(ViewerCRCommon.getTableName("t_view_vhostdisk", snapshotId));
		selectComputerDisksFromSRG.append(" hostdisk ");
		selectComputerDisksFromSRG.append("WHERE  ");
		selectComputerDisksFromSRG.append("group2res.group_id = ? ");
		// Only rows with res_indicator 1 are taken from the group membership table. Each query
		// below filters its own numeric res_type so that group_id selects only members of that
		// resource kind.
		selectComputerDisksFromSRG.append("AND group2res.res_indicator = 1 ");
		selectComputerDisksFromSRG.append("AND group2res.res_type = ");
		selectComputerDisksFromSRG.append(195);
		selectComputerDisksFromSRG.append(" ");
		// For disks, the group member id is the disk id in the host-disk view.
		selectComputerDisksFromSRG.append("AND group2res.resource_id = hostdisk.disk_id ");
		selectComputerDisksFromSRG.append(ViewerCRCommon.snapshotEquijoin("group2res", "hostdisk", snapshotId));
		selectComputerDisksFromSRG.append(" ");
		selectComputerDisksFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("hostdisk", snapshotId));
		
		return new String(selectComputerDisksFromSRG);
	}
	
	/** 
	* VMDisk/Datastore for SRG view
	*/
	public static String SELECT_VMDISK_FROM_SRG(Integer snapshotId)
	{
		StringBuffer selectVMDiskFromSRG = new StringBuffer();
		
		selectVMDiskFromSRG.append("SELECT ");
		selectVMDiskFromSRG.append(" vm.host_id, ");
		selectVMDiskFromSRG.append("vm.vm_id, ");
		selectVMDiskFromSRG.append("vmdisk.vmdisk_id, ");
		selectVMDiskFromSRG.append("vmfile.vmware_file_id, ");
		selectVMDiskFromSRG.append("vmfile.path, ");
		selectVMDiskFromSRG.append("hypervisor.name hypervisor_name, ");
		// Types 3 and 4 take their size from the backing physical volume, where capacity counts
		// 512-byte blocks; for example 2097152 blocks times 512 gives 1073741824 bytes. Every
		// other type uses the file's own logical size. Both branches must stay in bytes because
		// they share one column.
		selectVMDiskFromSRG.append("CASE WHEN vmdisk.type IN (3,4) ");
		selectVMDiskFromSRG.append("     THEN physvol.capacity*512 ");
		selectVMDiskFromSRG.append("     ELSE vmfile.logical_size END ");
		selectVMDiskFromSRG.append("logical_size, ");
		selectVMDiskFromSRG.append("vmdisk.name display_name, ");
		selectVMDiskFromSRG.append("hostdisk.path disk_path, ");
		selectVMDiskFromSRG.append("hostdisk.controller_id, ");
		selectVMDiskFromSRG.append("physvol.physical_volume_id disk_id, ");
		selectVMDiskFromSRG.append("physvol.detectable, ");
		selectVMDiskFromSRG.append("physvol.operational_status, ");
		selectVMDiskFromSRG.append("physvol.consolidated_status ");
		selectVMDiskFromSRG.append("FROM ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectVMDiskFromSRG.append(" group2res, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_vmware_vm", snapshotId));
		selectVMDiskFromSRG.append(" vm, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_vmware_vmdisk", snapshotId));
		selectVMDiskFromSRG.append(" vmdisk, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_vmware_file", snapshotId));
		selectVMDiskFromSRG.append(" vmfile, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_hypervisor", snapshotId));
		selectVMDiskFromSRG.append(" hypervisor, ");
		selectVMDiskFromSRG.append("( ");
		selectVMDiskFromSRG.append("SELECT ");
		selectVMDiskFromSRG.append("ctrlmain.computer_id computer_id, ");
		selectVMDiskFromSRG.append("ctrlmain.controller_id controller_id, ");
		// Controller instance numbers are rebased per computer so the lowest type-0 controller on
		// a host becomes 0. For example, instances 5, 6 and 7 map to 0, 1 and 2, which can then
		// match vmdisk.scsi_adapter_no. Without the subtraction, only hosts whose numbering
		// already starts at 0 would join.
		selectVMDiskFromSRG.append("ctrlmain.instance_number - ( ");
		selectVMDiskFromSRG.append("SELECT MIN(ctrlsub.instance_number) ");
		selectVMDiskFromSRG.append("FROM ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_controller", snapshotId));
		selectVMDiskFromSRG.append(" ctrlsub ");
		selectVMDiskFromSRG.append("WHERE ");
		selectVMDiskFromSRG.append("ctrlsub.controller_type = ");
		selectVMDiskFromSRG.append(0);
		selectVMDiskFromSRG.append(" ");
		selectVMDiskFromSRG.append("AND ctrlsub.computer_id = ctrlmain.computer_id ");
		// The correlated MIN must read from the same snapshot as the outer controller row.
		// Otherwise the rebase offset could come from another snapshot's controllers.
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("ctrlmain", "ctrlsub", snapshotId));
		selectVMDiskFromSRG.append(") norm_instance_number ");
		// The snapshot id column is exposed from the derived table so that the later
		// snapshotEquijoin calls on the alias ctrl have a column to compare.
		selectVMDiskFromSRG.append(ViewerCRCommon.selectSnapshotId("ctrlmain", snapshotId));
		selectVMDiskFromSRG.append(" ");
		selectVMDiskFromSRG.append("FROM ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_controller", snapshotId));
		selectVMDiskFromSRG.append(" ctrlmain ");
		selectVMDiskFromSRG.append("WHERE ");
		selectVMDiskFromSRG.append("ctrlmain.controller_type = ");
		selectVMDiskFromSRG.append(0);
		selectVMDiskFromSRG.append(") ctrl, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_dev_access", snapshotId));
		selectVMDiskFromSRG.append(" dev, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_res_physical_volume", snapshotId));
		selectVMDiskFromSRG.append(" physvol, ");
		selectVMDiskFromSRG.append(ViewerCRCommon.getTableName("t_view_vhostdisk", snapshotId));
		selectVMDiskFromSRG.append(" hostdisk ");
		selectVMDiskFromSRG.append("WHERE ");
		selectVMDiskFromSRG.append("group2res.group_id = ? ");
		selectVMDiskFromSRG.append("AND group2res.res_indicator = 1 ");
		selectVMDiskFromSRG.append("AND group2res.res_type = ");
		selectVMDiskFromSRG.append(196);
		selectVMDiskFromSRG.append(" ");
		// For VM disks, the group member id is the VMware file id. The rest of the chain then goes
		// from file to vmdisk to VM, then to controller, device, physical volume and host disk. A
		// missing link at any step drops the row, because every join here is an inner join.
		selectVMDiskFromSRG.append("AND group2res.resource_id = vmfile.vmware_file_id ");
		selectVMDiskFromSRG.append("AND vm.vm_id = vmdisk.vm_id ");
		selectVMDiskFromSRG.append("AND vmdisk.vmware_file_id = vmfile.vmware_file_id ");
		selectVMDiskFromSRG.append("AND vmfile.hypervisor_id = hypervisor.hypervisor_id ");
		selectVMDiskFromSRG.append("AND vm.host_id = ctrl.computer_id ");
		// This join relies on the rebased instance number above, not the raw controller instance
		// number.
		selectVMDiskFromSRG.append("AND vmdisk.scsi_adapter_no = ctrl.norm_instance_number ");
		selectVMDiskFromSRG.append("AND ctrl.controller_id = dev.controller_id ");
		// A disk is located by adapter plus SCSI target. A vmdisk whose adapter or target has no
		// matching device access row is not returned.
		selectVMDiskFromSRG.append("AND vmdisk.scsi_target = dev.target ");
		selectVMDiskFromSRG.append("AND dev.device_id = physvol.physical_volume_id ");
		selectVMDiskFromSRG.append("AND hostdisk.disk_id = physvol.physical_volume_id ");
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("vm", "vmdisk", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("vmfile", "vmdisk", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("vmfile", "hypervisor", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("vm", "ctrl", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("dev", "ctrl", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("dev", "physvol", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.snapshotEquijoin("hostdisk", "physvol", snapshotId));
		selectVMDiskFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("vm", snapshotId));
		
		return new String(selectVMDiskFromSRG);
	}
	
	/** 
	* Fabrics for SRG view
	*/
	public static String SELECT_FABRICS_FROM_SRG(Integer snapshotId)
	{
		StringBuffer selectFabricsFromSRG = new StringBuffer();
		
		selectFabricsFromSRG.append("SELECT ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.FABRIC_WWN FABRIC_WWN, ");
		// The display name falls back through a non-blank display name, then the trimmed name,
		// then the trimmed SAN WWN, and finally the fabric WWN. A blank display name is skipped,
		// but a blank NAME is still returned as-is.
		selectFabricsFromSRG.append("\t\tCASE WHEN T_RES_FABRIC.DISPLAY_NAME IS NOT NULL AND RTRIM(T_RES_FABRIC.DISPLAY_NAME) != '' THEN T_RES_FABRIC.DISPLAY_NAME ");
		selectFabricsFromSRG.append("\t\t\tWHEN T_RES_FABRIC.NAME IS NOT NULL THEN RTRIM(T_RES_FABRIC.NAME) ");
		selectFabricsFromSRG.append("\t\t\tWHEN T_RES_FABRIC.SAN_WWN IS NOT NULL THEN RTRIM(T_RES_FABRIC.SAN_WWN) ");
		selectFabricsFromSRG.append("\t\t\tELSE T_RES_FABRIC.FABRIC_WWN ");
		selectFabricsFromSRG.append("\t\tEND DISPLAY_NAME, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.FABRIC_ID FABRIC_ID, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.NAME NAME, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.ACTIVE ACTIVE, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.IS_PHYSICAL IS_PHYSICAL, ");
		// Unlike the fabric's own name, the parent's display name is used whenever it is non-null,
		// even if it is blank.
		selectFabricsFromSRG.append("\t\tCASE WHEN PARENT.DISPLAY_NAME IS NOT NULL THEN PARENT.DISPLAY_NAME ");
		selectFabricsFromSRG.append("\t\t\tWHEN PARENT.SAN_WWN IS NOT NULL THEN RTRIM(PARENT.SAN_WWN) ");
		selectFabricsFromSRG.append("\t\t\tELSE PARENT.FABRIC_WWN ");
		selectFabricsFromSRG.append("\t\tEND PARENT_DISPLAY_NAME, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.DETECTABLE DETECTABLE, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.PROPAGATED_STATUS PROPAGATED_STATUS, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.OPERATIONAL_STATUS OPERATIONAL_STATUS, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.USER_ATTRIB1 USER_ATTRIB1, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.USER_ATTRIB2 USER_ATTRIB2, ");
		selectFabricsFromSRG.append("\t\tT_RES_FABRIC.USER_ATTRIB3 USER_ATTRIB3 ");
		selectFabricsFromSRG.append("FROM ");
		selectFabricsFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectFabricsFromSRG.append(" group2res, ");
		selectFabricsFromSRG.append(ViewerCRCommon.getTableName("t_res_fabric", snapshotId));
		// The parent join is an outer join so a fabric with no parent, or whose parent is missing
		// from this snapshot, still returns a row. In that case PARENT_DISPLAY_NAME is null.
		selectFabricsFromSRG.append(" t_res_fabric LEFT OUTER JOIN ");
		selectFabricsFromSRG.append(ViewerCRCommon.getTableName("t_res_fabric", snapshotId));
		selectFabricsFromSRG.append(" parent ON ");
		selectFabricsFromSRG.append("t_res_fabric.parent_fabric_wwn = parent.fabric_wwn ");
		// The snapshot condition sits inside the ON clause, not in WHERE. Moving it to WHERE would
		// discard parentless fabrics and turn the outer join into an inner one.
		selectFabricsFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_fabric", "parent", snapshotId));
		selectFabricsFromSRG.append("WHERE ");
		selectFabricsFromSRG.append("group2res.group_id = ? ");
		selectFabricsFromSRG.append("AND group2res.res_indicator = 1 ");
		selectFabricsFromSRG.append("AND group2res.res_type = ");
		selectFabricsFromSRG.append(185);
		selectFabricsFromSRG.append(" ");
		selectFabricsFromSRG.append("AND group2res.resource_id = t_res_fabric.fabric_id ");
		selectFabricsFromSRG.append(ViewerCRCommon.snapshotEquijoin("group2res", "t_res_fabric", snapshotId));
		selectFabricsFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("t_res_fabric", snapshotId));
		
		return new String(selectFabricsFromSRG);
	}
	
	/** 
	* Switches for SRG view
	*/
	public static String SELECT_SWITCHES_FROM_SRG(Integer snapshotId)
	{
		StringBuffer selectSwitchesFromSRG = new StringBuffer();
		
		// DISTINCT collapses duplicate rows for the same switch. A switch can still return several
		// rows if it belongs to more than one fabric, since FABRIC_ID is part of the select list.
		selectSwitchesFromSRG.append("SELECT DISTINCT ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.PREFIX_ID, ");
		selectSwitchesFromSRG.append("    CASE WHEN T_RES_SWITCH.DISPLAY_NAME IS NOT NULL ");
		selectSwitchesFromSRG.append(" and RTRIM(T_RES_SWITCH.DISPLAY_NAME) != '' THEN T_RES_SWITCH.DISPLAY_NAME ");
		selectSwitchesFromSRG.append("         WHEN T_RES_SWITCH.LOGICAL_NAME IS NOT NULL ");
		selectSwitchesFromSRG.append(" and RTRIM(T_RES_SWITCH.LOGICAL_NAME) != '' THEN T_RES_SWITCH.LOGICAL_NAME ");
		selectSwitchesFromSRG.append("\t\t  ELSE T_RES_SWITCH.SWITCH_WWN ");
		selectSwitchesFromSRG.append("\t END DISPLAY_NAME, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.SWITCH_ID SWITCH_ID, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.LOGICAL_NAME LOGICAL_NAME, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.SWITCH_WWN SWITCH_WWN, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.SERIAL_NUMBER SERIAL_NUMBER, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.DESCRIPTION DESCRIPTION, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.IP_ADDRESS IP_ADDRESS, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.DOMAIN DOMAIN, ");
		selectSwitchesFromSRG.append("    T_RES_SWITCH.VERSION VERSION, ");
		selectSwitchesFromSRG.append("    MODEL.MODEL_NAME MODEL, ");
		selectSwitchesFromSRG.append("    VENDOR.VENDOR_NAME VENDOR, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.PARENT_SWITCH_WWN PARENT_SWITCH_WWN, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.MGMT_URL_ADDR DEFAULT_MANAGER, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.DETECTABLE DETECTABLE, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.OPERATIONAL_STATUS OPERATIONAL_STATUS, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.PROPAGATED_STATUS PROPAGATED_STATUS, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.USER_ATTRIB1 USER_ATTRIB1, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.USER_ATTRIB2 USER_ATTRIB2, ");
		selectSwitchesFromSRG.append("\t T_RES_SWITCH.USER_ATTRIB3 USER_ATTRIB3 , SWITCH2FABRIC.FABRIC_ID ");
		selectSwitchesFromSRG.append("FROM ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_view_vswitch2fabric", snapshotId));
		selectSwitchesFromSRG.append(" switch2fabric, ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_view_vswitch", snapshotId));
		selectSwitchesFromSRG.append(" t_res_switch ");
		// Vendor and model are outer-joined so a switch without either still appears, with null
		// VENDOR and MODEL. Their snapshot conditions stay in the ON clauses for the same reason.
		selectSwitchesFromSRG.append("LEFT OUTER JOIN ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_res_vendor", snapshotId));
		selectSwitchesFromSRG.append(" vendor ON ");
		selectSwitchesFromSRG.append("t_res_switch.vendor_id = vendor.vendor_id ");
		selectSwitchesFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_switch", "vendor", snapshotId));
		selectSwitchesFromSRG.append(" ");
		selectSwitchesFromSRG.append("LEFT OUTER JOIN ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_res_model", snapshotId));
		selectSwitchesFromSRG.append(" model ON ");
		selectSwitchesFromSRG.append("t_res_switch.model_id = model.model_id ");
		selectSwitchesFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_switch", "model", snapshotId));
		// group2res is listed after the explicit joins because those ON clauses may only name
		// t_res_switch and the joined table. The comma then cross-joins group2res, and WHERE
		// restricts it.
		selectSwitchesFromSRG.append(" , ");
		selectSwitchesFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectSwitchesFromSRG.append(" group2res ");
		selectSwitchesFromSRG.append("WHERE ");
		selectSwitchesFromSRG.append("group2res.group_id = ? ");
		selectSwitchesFromSRG.append("AND group2res.res_indicator = 1 ");
		selectSwitchesFromSRG.append("AND group2res.res_type = ");
		selectSwitchesFromSRG.append(186);
		selectSwitchesFromSRG.append(" ");
		selectSwitchesFromSRG.append("AND group2res.resource_id = t_res_switch.switch_id ");
		// Matching on both switch_id and prefix_id keeps the fabric link to the same switch record
		// when ids repeat across prefixes.
		selectSwitchesFromSRG.append("AND switch2fabric.switch_id = t_res_switch.switch_id ");
		selectSwitchesFromSRG.append("AND switch2fabric.prefix_id = t_res_switch.prefix_id ");
		selectSwitchesFromSRG.append(ViewerCRCommon.snapshotEquijoin("switch2fabric", "t_res_switch", snapshotId));
		selectSwitchesFromSRG.append(ViewerCRCommon.snapshotEquijoin("group2res", "t_res_switch", snapshotId));
		selectSwitchesFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("switch2fabric", snapshotId));
		
		return new String(selectSwitchesFromSRG);
	}
	
	/** 
	* Tape Libraries for SRG view
	*/
	public static String SELECT_TAPE_LIBRARIES_FROM_SRG(Integer snapshotId)
	{
		StringBuffer selectTapeLibrariesFromSRG = new StringBuffer();
		
		selectTapeLibrariesFromSRG.append("SELECT DISTINCT ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.PREFIX_ID, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.TAPE_LIBRARY_ID TAPE_LIBRARY_ID, ");
		// User-provided names win only when they are non-blank. After that the display name is
		// used, and the raw name is the last fallback.
		selectTapeLibrariesFromSRG.append("\t\tCASE WHEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME IS NOT NULL AND RTRIM(T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME)");
		selectTapeLibrariesFromSRG.append("\t\t!= '' THEN T_RES_TAPE_LIBRARY.USER_PROVIDED_NAME ");
		selectTapeLibrariesFromSRG.append("\t\t\t WHEN T_RES_TAPE_LIBRARY.DISPLAY_NAME IS NOT NULL THEN T_RES_TAPE_LIBRARY.DISPLAY_NAME ");
		selectTapeLibrariesFromSRG.append("\t\t\t ELSE T_RES_TAPE_LIBRARY.NAME ");
		selectTapeLibrariesFromSRG.append("\t\tEND  DISPLAY_NAME, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.FIRMWARE_VERSION FIRMWARE_VERSION, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.MAX_CARTRIDGES MAX_CARTRIDGES, ");
		selectTapeLibrariesFromSRG.append("\t\tVENDOR.VENDOR_NAME VENDOR, ");
		selectTapeLibrariesFromSRG.append("\t\tMODEL.MODEL_NAME MODEL, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.SERIAL_NUMBER SERIAL_NUMBER, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.ACCESS_INFO DEFAULT_MANAGER, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.DETECTABLE DETECTABLE, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.OPERATIONAL_STATUS OPERATIONAL_STATUS, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.CONSOLIDATED_STATUS CONSOLIDATED_STATUS, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.PROPAGATED_STATUS PROPAGATED_STATUS,");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.TOTAL_DRIVES, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.TOTAL_CARTRIDGES, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB1 USER_ATTRIB1, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB2 USER_ATTRIB2, ");
		selectTapeLibrariesFromSRG.append("\t\tT_RES_TAPE_LIBRARY.USER_ATTRIB3 USER_ATTRIB3 ");
		selectTapeLibrariesFromSRG.append("FROM ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getTableName("t_group2res", snapshotId));
		selectTapeLibrariesFromSRG.append(" group2res, ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getTableName("t_view_vtape_library", snapshotId));
		// Vendor and model are outer-joined so tape libraries missing either are still listed.
		// Each snapshot condition stays inside its ON clause to keep the join outer.
		selectTapeLibrariesFromSRG.append(" t_res_tape_library LEFT OUTER JOIN ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getTableName("t_res_vendor", snapshotId));
		selectTapeLibrariesFromSRG.append(" vendor ON ");
		selectTapeLibrariesFromSRG.append("t_res_tape_library.vendor_id = vendor.vendor_id ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_tape_library", "vendor", snapshotId));
		selectTapeLibrariesFromSRG.append(" LEFT OUTER JOIN ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getTableName("t_res_model", snapshotId));
		selectTapeLibrariesFromSRG.append(" model ON ");
		selectTapeLibrariesFromSRG.append("t_res_tape_library.model_id = model.model_id ");
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.snapshotEquijoin("t_res_tape_library", "model", snapshotId));
		selectTapeLibrariesFromSRG.append("WHERE ");
		selectTapeLibrariesFromSRG.append("group2res.group_id = ? ");
		selectTapeLibrariesFromSRG.append("AND group2res.res_indicator = 1 ");
		selectTapeLibrariesFromSRG.append("AND group2res.res_type = ");
		selectTapeLibrariesFromSRG.append(191);
		selectTapeLibrariesFromSRG.append(" ");
		selectTapeLibrariesFromSRG.append("AND group2res.resource_id = t_res_tape_library.tape_library_id ");
		// Only the library is filtered by snapshot here; group2res is not equijoined to it, unlike
		// the other group queries.
		selectTapeLibrariesFromSRG.append(ViewerCRCommon.getSnapshotIdWhereClause("t_res_tape_library", snapshotId));
		
		return new String(selectTapeLibrariesFromSRG);
	}
}
