package com.ibm.tpc.resources;

import java.util.Calendar;

// Builds SQL query text that finds the hosts, hypervisors and switches belonging to a group.
public class RelatedResourcesQueries
{
	public static String getGroupToServer(String id)
    {
		String sql = "SELECT DISTINCT HOST.COMPUTER_ID, HOST.PROPAGATED_STATUS, HOST.ACK_STATUS FROM "
				+ " T_RES_HOST HOST "
				+ " JOIN ( "
				// servers and datastores
				+ "select computer_id, g2ra.group_id "
				+ " from t_group2res g2ra "
				+ " inner join t_res_host host on host.computer_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 and host.os_type not in (28,34,20,24,8,9,10,23,41,42,43,40) "
				+ "UNION  "
				// volumes
				+ "select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
				+ " and g2ra.res_type = 194 "
				+ "inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid "
				+ "and (sv.detectable is null or sv.detectable = 1) "
				+ "and ssluncmp.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// virtual machines by virtual machine group
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
				+ " and g2ra.res_type = 172 "
				+ "UNION  "
				// virtual machines by hypervisors
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.hypervisor_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 "
				+ "UNION  "
				// virtual machines by datastore
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join T_RES_VMWARE_VOLUME vv on vv.LOGICAL_DISK_ID = g2ra.resource_id "
				+ " and g2ra.res_type = 265 "
				+ "inner join T_RES_FILESYSTEM fs on (vv.LOGICAL_DISK_ID = fs.LOGICAL_DISK_ID)  "
				+ "inner join T_RES_VMWARE_FILE file on (fs.FILESYSTEM_ID = file.FILESYSTEM_ID)  "
				+ "inner join T_RES_VMWARE_VMDISK vdisk on (file.VMWARE_FILE_ID = vdisk.VMWARE_FILE_ID)  "
				+ "inner join T_RES_VMWARE_VM vm on vm.VM_ID = vdisk.VM_ID  "
				+ "UNION  "
				// volume groups
				+ "select volgrp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_volgroup volgrp on volgrp.volgroup_id = g2ra.resource_id "
				+ " and g2ra.res_type = 248 "
				+ "UNION  "
				// file systems under NAS storage(TRP nas volume)
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_share sh on sh.resource_id = ff.computer_id "
				+ " and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) "
				+ " and sh.computer_id = share.computer_id "
				+ " and share.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// file systems under NAS storage(TRP nas volume)
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and g2ra.res_type = 12 "
				+ "inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_share sh on sh.resource_id = ff.computer_id "
				+ " and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) "
				+ " and sh.computer_id = share.computer_id "
				+ " and share.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				// shares(by directly selecting export globalization)
				+ "UNION  "
				+ "select e.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and g2ra.res_type = 12 "
				+ "where e.computer_id not in (select computer_id from t_res_device_personality) "
				// local file systems
				+ "UNION  "
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = f.filesystem_id "
				+ " and share.resource_type = 3 "
				+ "and Year(share.removed_time) <= 1970 " + "where share.computer_id "
				+ "not in (select computer_id from t_res_device_personality) "
				// file systems under NAS storage(TRP file system as NAS resource)
				+ "UNION  "
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_found_filesystem ff on ff.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "where share.computer_id "
				+ "not in (select computer_id from t_res_device_personality)) SRV2GRP "
				+ " ON SRV2GRP.COMPUTER_ID = HOST.COMPUTER_ID WHERE SRV2GRP.GROUP_ID = " + id;
		return sql;
	}

	public static String getGroupToHypervisor(String id)
    {
		String sql = "SELECT DISTINCT HOST.COMPUTER_ID, HOST.PROPAGATED_STATUS, HOST.ACK_STATUS FROM "
				+ " T_RES_HOST HOST "
				+ " JOIN ( "
				// servers and datastores
				+ "select computer_id, g2ra.group_id "
				+ " from t_group2res g2ra "
				+ " inner join t_res_host host on host.computer_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 and host.computer_id in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// volumes
				+ "select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
				+ " and g2ra.res_type = 194 "
				+ "inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid "
				+ "and (sv.detectable is null or sv.detectable = 1) "
				+ "and ssluncmp.computer_id in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// virtual machines by virtual machine group
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
				+ " and g2ra.res_type = 172 "
				+ "UNION  "
				// virtual machines by hypervisor
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_host h on h.computer_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 " + "inner join t_res_vmware_vm vm on vm.host_id = h.computer_id "
				// virtual machines by NAS storage
				+ " UNION  "
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and (e.detectable is null or e.detectable = 1) "
				+ "and g2ra.res_type = 12 "
				+ "inner join t_res_vmware_vm vm on vm.host_id = e.computer_id "
				// virtual machines by file systems under NAS storage(TRP file system as NAS storage)
				+ " UNION  "
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = f.filesystem_id "
				+ " and share.resource_type = 3 "
				+ "and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_vmware_vm vm on vm.host_id = share.computer_id "
				// datastore
				+ " UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_volume vv on vv.logical_disk_id = g2ra.resource_id "
				+ " and g2ra.res_type = 265 "
				// file systems(NAS storage) under host IP or host name
				+ "UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on (e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 "
				+ "or e.export_id = g2ra.resource_id and g2ra.res_type = 12) "
				+ "inner join t_res_host h on e.computer_id = h.computer_id "
				+ "inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path "
				+ "and (vv.nas_remote_host = h.host_name or vv.nas_remote_host = h.ip_address or "
				+ "h.host_url = vv.nas_remote_host or h.network_name = vv.nas_remote_host) "
				// file systems(NAS storage) under NAS address which NAS address registered on RBAC
				+ "UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on "
				+ "(e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 or e.export_id = g2ra.resource_id and g2ra.res_type = 12) "
				+ "inner join t_res_redundancy r on e.computer_id = r.computer_id and (r.detectable is null or r.detectable=1) "
				+ "inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path and ("
				+ "vv.nas_remote_host = r.ip_address "
				+ "or r.ip_address like CONCAT(vv.nas_remote_host, ',%') "
				+ "or r.ip_address like CONCAT(',%', vv.nas_remote_host) "
				+ "or r.ip_address like CONCAT(',%', CONCAT(vv.nas_remote_host, ',%'))"
				+ "))"
				+ " HYP2GRP "
				+ " ON HYP2GRP.COMPUTER_ID = HOST.COMPUTER_ID WHERE HYP2GRP.GROUP_ID = " + id;
		return sql;
	}

    /**
    * Get group-switch relationships
    */
    public static String getGroupToSwitch(String ids, boolean bSnapshot,
        Calendar startTime, Calendar endTime)
    {
        boolean bTimeRange = false;
        if (bSnapshot && startTime != null && endTime != null)
        {
            bTimeRange = true;
        }

        String sql = "SELECT DISTINCT "
                + " S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME, "
                + " S.PROPAGATED_STATUS, S.ACK_STATUS FROM "
                + " T_RES_CONTROLLER C "
                + " JOIN T_RES_PORT P   " + " ON P.NAME = C.WWN_STR "
                + " JOIN T_VIEW_PORT2PORT"
                + ((bSnapshot) ? "_SNAPSHOT P2P" : " P2P")
                + "    ON P2P.PORT_ID1 = P.PORT_ID "
                + ((bTimeRange) ? joinSnapshotRange("P2P", startTime, endTime) : " ")
                + "  JOIN T_RES_SWITCH2PORT" + ((bSnapshot) ? "_SNAPSHOT S2P" : " S2P")
                + "    ON S2P.PORT_ID = P2P.PORT_ID2"
                + ((bTimeRange) ? getSnapshotRange("S2P") : " ")
                + "  JOIN T_RES_SWITCH" + ((bSnapshot) ? "_SNAPSHOT S" : " S")
                + "    ON S.SWITCH_WWN = S2P.SWITCH_WWN"
                + ((bTimeRange) ? getSnapshotRange("S") : " ")
                + " LEFT JOIN T_RES_FABRIC2SWITCH" + ((bSnapshot) ? "_SNAPSHOT F2S" : " F2S")
                + " ON F2S.SWITCH_WWN=S.SWITCH_WWN "
                + ((bTimeRange) ? getSnapshotRange("F2S") : " ")
                + " LEFT JOIN T_RES_FABRIC" + ((bSnapshot) ? "_SNAPSHOT F" : " F")
                + " ON F2S.FABRIC_WWN=F.FABRIC_WWN "
                + ((bTimeRange) ? getSnapshotRange("F") : " ")
                + " WHERE "
                // Detectable or history
                + " ((S.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND S2P.DETECTABLE = 1)  "
                // RBAC
                + "  OR (f.DETECTABLE = 0 AND s.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND S2P.DETECTABLE = 0)) "
                + " AND "
                // RBAC
                + " C.COMPUTER_ID IN (SELECT COMPUTER_ID FROM "
				// servers and datastores
                + "( select computer_id, g2ra.group_id "
                + " from t_group2res g2ra "
                + " inner join t_res_host host on host.computer_id = g2ra.resource_id "
                + " and g2ra.res_type = 187 and host.os_type not in (28,34,20,24,8,9,10,23,41,42,43,40) "
				+ "UNION  "
				// volumes
				+ "select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
				+ " and g2ra.res_type = 194 "
				+ "inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid "
						+ "and (sv.detectable is null or sv.detectable = 1) "
				+ "and ssluncmp.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// virtual machines by virtual machine group
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
				+ " and g2ra.res_type = 172 "
				+ "UNION  "
				// virtual machines by hypervisors
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.hypervisor_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 "
				+ "UNION  "
				// virtual machines by datastore
				+ "select vm.host_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join T_RES_VMWARE_VOLUME vv on vv.LOGICAL_DISK_ID = g2ra.resource_id "
				+ " and g2ra.res_type = 265 "
				+ "inner join T_RES_FILESYSTEM fs on (vv.LOGICAL_DISK_ID = fs.LOGICAL_DISK_ID)  "
				+ "inner join T_RES_VMWARE_FILE file on (fs.FILESYSTEM_ID = file.FILESYSTEM_ID)  "
				+ "inner join T_RES_VMWARE_VMDISK vdisk on (file.VMWARE_FILE_ID = vdisk.VMWARE_FILE_ID)  "
				+ "inner join T_RES_VMWARE_VM vm on vm.VM_ID = vdisk.VM_ID  "
				+ "UNION  "
				// volume groups
				+ "select volgrp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_volgroup volgrp on volgrp.volgroup_id = g2ra.resource_id "
				+ " and g2ra.res_type = 248 "
				+ "UNION  "
				// file systems under NAS storage(TRP nas volume)
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_share sh on sh.resource_id = ff.computer_id "
				+ " and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) "
				+ " and sh.computer_id = share.computer_id "
				+ " and share.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// file systems under NAS storage(TRP nas volume)
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and g2ra.res_type = 12 "
				+ "inner join t_found_filesystem ff on ff.computer_id = e.computer_id and ff.mount_point = e.path "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_share sh on sh.resource_id = ff.computer_id "
				+ " and Year(sh.removed_time) <= 1970 and (sh.resource_type = 1 or sh.resource_type = 103) "
				+ " and sh.computer_id = share.computer_id "
				+ " and share.computer_id not in (select hypervisor_id from t_res_hypervisor) "
				// shares(by directly selecting export globalization)
				+ "UNION  "
				+ "select e.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and g2ra.res_type = 12 "
				+ "where e.computer_id not in (select computer_id from t_res_device_personality) "
				// local file systems
				+ "UNION  "
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = f.filesystem_id "
				+ " and share.resource_type = 3 "
				+ "and Year(share.removed_time) <= 1970 " + "where share.computer_id "
				+ "not in (select computer_id from t_res_device_personality) "
				// file systems under NAS storage(TRP file system as NAS resource)
				+ "UNION  "
				+ "select share.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_found_filesystem ff on ff.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = ff.filesystem_id "
				+ " and share.resource_type = 68 and Year(share.removed_time) <= 1970 "
				+ "where share.computer_id "
                + "not in (select computer_id from t_res_device_personality))"
                + " WHERE GROUP_ID IN (" + ids + ")"
                + " UNION "
                + "SELECT COMPUTER_ID FROM "
                // servers and datastores
                + "( select computer_id, g2ra.group_id "
                + " from t_group2res g2ra "
                + " inner join t_res_host host on host.computer_id = g2ra.resource_id "
                + " and g2ra.res_type = 187 and host.computer_id in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// volumes
				+ "select ssluncmp.computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_view_ssluncmp ssluncmp on ssluncmp.svid = g2ra.resource_id "
				+ " and g2ra.res_type = 194 "
				+ "inner join t_res_storage_volume sv on ssluncmp.svid = sv.svid "
				+ "and (sv.detectable is null or sv.detectable = 1) "
				+ "and ssluncmp.computer_id in (select hypervisor_id from t_res_hypervisor) "
				+ "UNION  "
				// virtual machines by virtual machine group
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_vm vm on vm.vm_id = g2ra.resource_id "
				+ " and g2ra.res_type = 172 "
				+ "UNION  "
				// virtual machines by hypervisor
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_host h on h.computer_id = g2ra.resource_id "
				+ " and g2ra.res_type = 187 " + "inner join t_res_vmware_vm vm on vm.host_id = h.computer_id "
				// virtual machines by NAS storage
				+ " UNION  "
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on e.export_id = g2ra.resource_id "
				+ "and (e.detectable is null or e.detectable = 1) "
				+ "and g2ra.res_type = 12 "
				+ "inner join t_res_vmware_vm vm on vm.host_id = e.computer_id "
				// virtual machines by file systems under NAS storage(TRP file system as NAS storage)
				+ " UNION  "
				+ "select vm.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_filesystem f on f.filesystem_id = g2ra.resource_id "
				+ "and g2ra.res_type = 3 "
				+ "inner join t_res_share share on share.resource_id = f.filesystem_id "
				+ " and share.resource_type = 3 "
				+ "and Year(share.removed_time) <= 1970 "
				+ "inner join t_res_vmware_vm vm on vm.host_id = share.computer_id "
				// datastore
				+ " UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_vmware_volume vv on vv.logical_disk_id = g2ra.resource_id "
				+ " and g2ra.res_type = 265 "
				// file systems(NAS storage) under host IP or host name
				+ "UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on (e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 "
				+ "or e.export_id = g2ra.resource_id and g2ra.res_type = 12) "
				+ "inner join t_res_host h on e.computer_id = h.computer_id "
				+ "inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path "
				+ "and (vv.nas_remote_host = h.host_name or vv.nas_remote_host = h.ip_address or "
				+ "h.host_url = vv.nas_remote_host or h.network_name = vv.nas_remote_host) "
				// file systems(NAS storage) under NAS address which NAS address registered on RBAC
				+ "UNION  "
				+ "select vv.hypervisor_id computer_id, g2ra.group_id from t_group2res g2ra "
				+ " inner join t_res_export e on "
				+ "(e.filesystem_id = g2ra.resource_id and g2ra.res_type = 3 or e.export_id = g2ra.resource_id and g2ra.res_type = 12) "
				+ "inner join t_res_redundancy r on e.computer_id = r.computer_id and "
				+ "(r.detectable is null or r.detectable=1) "
				+ "inner join t_res_vmware_volume vv on vv.nas_remote_path = e.path and ("
				+ "vv.nas_remote_host = r.ip_address "
				+ "or r.ip_address like CONCAT(vv.nas_remote_host, ',%') "
				+ "or r.ip_address like CONCAT(',%', vv.nas_remote_host) "
				+ "or r.ip_address like CONCAT(',%', CONCAT(vv.nas_remote_host, ',%')))"
				+ ")"
                + " WHERE GROUP_ID IN (" + ids + "))"

                // switches connected to the subsystems of the volumes in the groups
                + "UNION "
                + "SELECT DISTINCT"
                + "  S.SWITCH_ID, S.SWITCH_WWN, S.DISPLAY_NAME, S.LOGICAL_NAME,"
                + "  S.PROPAGATED_STATUS, S.ACK_STATUS "
                + "FROM"
                + "  T_RES_SWITCH" + ((bSnapshot) ? "_SNAPSHOT S" : " S")
                   + ((bTimeRange) ? joinSnapshotRange("S", startTime, endTime) : " ")
                + "  JOIN T_RES_SWITCH2PORT" + ((bSnapshot) ? "_SNAPSHOT S2P" : " S2P")
                + "    ON S2P.SWITCH_WWN = S.SWITCH_WWN "
                   + ((bTimeRange) ? getSnapshotRange("S2P") : " ")
                + "  JOIN T_VIEW_PORT2PORT" + ((bSnapshot) ? "_SNAPSHOT P2P" : " P2P")
                + "    ON P2P.PORT_ID2 = S2P.PORT_ID "
                   + ((bTimeRange) ? getSnapshotRange("P2P") : " ")
                + "  JOIN T_RES_PORT" + ((bSnapshot) ? "_SNAPSHOT P" : " P")
                + "    ON P.PORT_ID = P2P.PORT_ID1 "
                   + ((bTimeRange) ? getSnapshotRange("P") : " ")
                + " LEFT JOIN T_RES_FABRIC2SWITCH" + ((bSnapshot) ? "_SNAPSHOT F2S" : " F2S")
                + " ON F2S.SWITCH_WWN=S.SWITCH_WWN "
                   + ((bTimeRange) ? getSnapshotRange("F2S") : " ")
                + " LEFT JOIN T_RES_FABRIC" + ((bSnapshot) ? "_SNAPSHOT F" : " F")
                + " ON F2S.FABRIC_WWN=F.FABRIC_WWN "
                   + ((bTimeRange) ? getSnapshotRange("F") : " ")
                + "  JOIN T_RES_STORAGE_VOLUME" + ((bSnapshot) ? "_SNAPSHOT SV" : " SV")
                + "    ON SV.SUBSYSTEM_ID = P.SUBSYSTEM_ID "
                   + ((bTimeRange) ? getSnapshotRange("SV") : " ")
                + "  JOIN T_RPT_APP_GRP_SVID_MQT VOL2GRP"
                + "  ON VOL2GRP.SVID = SV.SVID AND (SV.DETECTABLE IS NULL OR SV.DETECTABLE = 1)"
                + " WHERE "
                // Detectable or history
                + " ((S.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND S2P.DETECTABLE = 1)  "
                // RBAC
                + "  OR (f.DETECTABLE = 0 AND s.DETECTABLE = 0 AND F2S.DETECTABLE = 0 AND S2P.DETECTABLE = 0)) "
                + " AND "
                // volumes
                + " VOL2GRP.GROUP_ID IN (" + ids + ")";

        return sql;
    }

}
