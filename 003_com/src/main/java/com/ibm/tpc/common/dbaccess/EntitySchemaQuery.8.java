package com.ibm.tpc.common.dbaccess;

/**
 * This class has only static builders that return SQL text and keeps no state. Hypervisor ids are
 * passed as JDBC bind parameters rather than concatenated into the text.
 */
public class EntitySchemaQuery {

    /**
     * Builds the query for the virtual machines of hypervisors. When
     * {@code specificHypervisorContext} is set, the query is narrowed to one
     * hypervisor given as a bind parameter.
     */
    public static String getHypervisorVM(boolean specificHypervisorContext) {

        // The query ends with an open WHERE so callers can append AND conditions. Missing data
        // falls back to -1: a VM with no host or agent gets AGENT_STATE -1, and an unknown status
        // becomes -1. In CAPACITY, a VMDK file's size is divided by 512 to get blocks, so 10,240
        // bytes counts as 20. A disk with neither a physical volume nor a file adds 0, and a VM
        // with no disks yields 0. VMDK_PATH repeats the VMDK_COUNT subquery, so the two must be
        // kept in step. Its ELSE casts '' to VARCHAR(255) so both CASE branches have the same
        // type. IP_ADDRESSES lists at most four addresses, shortest first, while IP_ADDRESS_COUNT
        // counts all of them.
        final String HYPERVISOR_VIRTUAL_MACHINE = "SELECT DISTINCT"
                + " VM.VM_ID AS ID," + " HYPERVISOR.HYPERVISOR_ID AS HYPERVISOR_ID,"
                + " HYPERVISOR.NAME AS HYPERVISOR_NAME, "
                + " VHOST.COMPUTER_ID AS HOST_ID,"
                + " VHOST.OS_TYPE,"
                + " COALESCE(VHOST.HOST_NAME, VM.VM_NAME) AS NAME,"
                + " COALESCE(VM.CONSOLIDATED_STATUS, -1) AS STATUS,"
                + " VM.ACK_STATUS,"
                + " COALESCE(CAST(A.STATE AS SMALLINT), CAST(-1 AS SMALLINT)) AS AGENT_STATE,"
                + " (SELECT COUNT(DISTINCT L.LOGICAL_DISK_ID) "
                + " FROM T_RES_LOGICAL_DISK L "
                + " JOIN T_RES_FILESYSTEM FS ON (L.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID) "
                + " JOIN T_RES_VMWARE_VOLUME VOL on VOL.logical_disk_id = FS.logical_disk_id and vol.hypervisor_id = hypervisor.hypervisor_id"
                + " JOIN T_RES_VMWARE_FILE FILE ON (FS.FILESYSTEM_ID = FILE.FILESYSTEM_ID) "
                + " LEFT OUTER JOIN T_RES_VMWARE_VMDISK VDISK ON (FILE.VMWARE_FILE_ID = VDISK.VMWARE_FILE_ID)"
                + " WHERE (VM.VM_ID = VDISK.VM_ID OR (FILE.PATH = VM.CONFIG AND FILE.HYPERVISOR_ID = VM.HYPERVISOR_ID)) AND L.DETECTABLE = 1 AND FS.DETECTABLE = 1) AS FSDS_COUNT,"
                + " (SELECT DISTINCT VOL.NAME FROM T_RES_LOGICAL_DISK L "
                + " JOIN T_RES_FILESYSTEM FS ON (L.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID) "
                + " JOIN T_RES_VMWARE_FILE FILE ON (FS.FILESYSTEM_ID = FILE.FILESYSTEM_ID) "
                + " JOIN T_RES_VMWARE_VMDISK VDISK ON (FILE.VMWARE_FILE_ID = VDISK.VMWARE_FILE_ID) "
                + " JOIN T_RES_VMWARE_VOLUME VOL ON (L.LOGICAL_DISK_ID = VOL.LOGICAL_DISK_ID) "
                + " WHERE VM.VM_ID = VDISK.VM_ID FETCH FIRST ROW ONLY ) "
                + " AS DS_NAME,"
                + " VM.CONFIG,"
                + " VM.TARGETED_OS,"
                + " VM.NO_OF_CPUS,"
                + " VM.TOTAL_MEMORY,"
                // capacity from physical volumes, or from the VMware file size in 512-byte blocks
                + " (SELECT COALESCE(SUM(VIRTUAL.CAPACITY),0) AS CAPACITY "
                + " FROM (SELECT VMA.VM_ID as VM_ID, CASE WHEN VD.PHYSICAL_VOLUME_ID <> -1 THEN ("
                + "SELECT PV.CAPACITY FROM T_RES_PHYSICAL_VOLUME PV WHERE VD.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID) "
                + " WHEN VD.VMWARE_FILE_ID <> -1 "
                + " THEN (SELECT COALESCE(VF.AGGREGATE_SIZE, VF.LOGICAL_SIZE)/512 FROM T_RES_VMWARE_FILE VF WHERE VD.VMWARE_FILE_ID = VF.VMWARE_FILE_ID) "
                + " ELSE 0 "
                + " END AS CAPACITY "
                + " FROM T_RES_VMWARE_VM VMA, T_RES_VMWARE_VMDISK VD WHERE VMA.VM_ID = VD.VM_ID ) AS VIRTUAL "
                + " WHERE VIRTUAL.VM_ID = VM.VM_ID "
                + " GROUP BY VM.VM_ID"
                + " ),"
                + " (SELECT COUNT(FILE.VMWARE_FILE_ID) "
                + " FROM T_RES_VMWARE_FILE FILE "
                + " JOIN T_RES_FILESYSTEM FS on FILE.filesystem_id = FS.filesystem_id and ( fs.detectable is null or fs.detectable = 1 ) "
                + "JOIN T_RES_VMWARE_VOLUME VOL on VOL.logical_disk_id = FS.logical_disk_id and vol.hypervisor_id = hypervisor.hypervisor_id "
                + "JOIN T_RES_VMWARE_VMDISK AS VMDISK on (FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID) WHERE VMDISK.VM_ID = VM.VM_ID) "
                + " AS VMDK_COUNT,"
                // the VMDK path is only shown when the VM has exactly one VMDK
                + " CASE WHEN "
                + " (SELECT COUNT(FILE.VMWARE_FILE_ID) "
                + " FROM T_RES_VMWARE_FILE FILE "
                + " JOIN T_RES_FILESYSTEM FS on FILE.filesystem_id = FS.filesystem_id and ( fs.detectable is null or fs.detectable = 1 ) "
                + "JOIN T_RES_VMWARE_VOLUME VOL on VOL.logical_disk_id = FS.logical_disk_id and vol.hypervisor_id = hypervisor.hypervisor_id "
                + "JOIN T_RES_VMWARE_VMDISK AS VMDISK on (FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID) WHERE VMDISK.VM_ID = VM.VM_ID) "
                + "  = 1" + " THEN "
                + " (SELECT FILE.PATH "
                + " FROM T_RES_VMWARE_FILE FILE "
                + " JOIN T_RES_FILESYSTEM FS on FILE.filesystem_id = FS.filesystem_id and ( fs.detectable is null or fs.detectable = 1 ) "
                + "JOIN T_RES_VMWARE_VOLUME VOL on VOL.logical_disk_id = FS.logical_disk_id and vol.hypervisor_id = hypervisor.hypervisor_id "
                + "JOIN T_RES_VMWARE_VMDISK AS VMDISK on (FILE.VMWARE_FILE_ID = VMDISK.VMWARE_FILE_ID) WHERE VMDISK.VM_ID = VM.VM_ID FETCH FIRST 1 ROWS ONLY "
                + " ) ELSE CAST('' AS VARCHAR(255)) END AS VMDK_PATH,"
                + " VM.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP,"
                + " IPADDRESSES.IP_ADDRESSES,"
                + " (SELECT COUNT(IP_ADDRESS) FROM T_RES_IP_ADDRESSES WHERE OBJECT_ID = VM.VM_ID) AS IP_ADDRESS_COUNT,"
                + " HYPCLUST.CLUSTER_ID AS CLUSTER_ID,"
                + " HYPCLUST.CLUSTER_NAME AS CLUSTER_NAME"
                + " FROM T_RES_HYPERVISOR HYPERVISOR"
                + " INNER JOIN T_RES_VMWARE_VM VM ON VM.HYPERVISOR_ID = HYPERVISOR.HYPERVISOR_ID"
                + " LEFT OUTER JOIN T_RES_HOST VHOST ON VHOST.COMPUTER_ID = VM.HOST_ID"
                + " LEFT OUTER JOIN T_RES_AGENT A ON VHOST.COMPUTER_ID = A.COMPUTER_ID"
                // at most four IP addresses per VM, shortest first
                + " LEFT OUTER JOIN (SELECT OBJECT_ID AS VM_ID, LISTAGG(IP_ADDRESS, ', ') WITHIN GROUP (ORDER BY LENGTH(IP_ADDRESS)) AS IP_ADDRESSES"
                + " FROM (SELECT OBJECT_ID, IP_ADDRESS, ROW_NUMBER() OVER (PARTITION BY OBJECT_ID ORDER BY LENGTH(IP_ADDRESS)) AS ROWNO"
                + " FROM T_RES_IP_ADDRESSES) WHERE ROWNO <=4 GROUP BY OBJECT_ID) AS IPADDRESSES ON IPADDRESSES.VM_ID = VM.VM_ID"
                + " LEFT OUTER JOIN T_STAT_COMPUTER HYPSTAT ON HYPSTAT.COMPUTER_ID=HYPERVISOR.HYPERVISOR_ID"
                + " LEFT OUTER JOIN T_RES_CLUSTER HYPCLUST ON HYPCLUST.CLUSTER_ID=HYPSTAT.CLUSTER_ID"
                + " WHERE (VM.DETECTABLE = 1 OR VM.DETECTABLE IS NULL) ";


        // With the flag set, the returned text holds one placeholder, and the caller has to bind
        // it.
        if (specificHypervisorContext) {
            // This can append with AND because the base query already ends in a WHERE on
            // VM.DETECTABLE. The caller must bind exactly one parameter, the hypervisor id.
            return HYPERVISOR_VIRTUAL_MACHINE + " AND VM.HYPERVISOR_ID = ? ";
        }
        // This unfiltered form covers all hypervisors and has no parameters to bind.
        return HYPERVISOR_VIRTUAL_MACHINE;

    }

    /**
     * Builds the query for the VMDK disks of hypervisors, joining storage and
     * host side data. When {@code specificHypervisorContext} is set, the query
     * is narrowed to one hypervisor, given twice as a bind parameter.
     */
    public static String getHypervisorVMDK(boolean specificHypervisorContext) {

        // Storage-side (S) and host-side (H) VMDK rows are merged with a full outer join, so a
        // disk is listed even if only one side knows it. COALESCE prefers the S value and falls
        // back to H. Absent numbers become -1 rather than null, and no S or H column can be
        // dropped without changing that fallback. USED_SPACE_PERCENT divides used 512-byte blocks
        // by size in bytes turned into blocks. For a size of 1,048,576 bytes (2048 blocks) and
        // 1024 blocks used, the result is 50. The result is null when used space or size is null
        // or size is 0, which keeps the division from running on a zero size.
        final String HYPERVISOR_VMDK = "SELECT DISTINCT CASE WHEN H.VMWARE_FILE_ID IS NOT NULL THEN H.VMWARE_FILE_ID "
                + " ELSE -1 END AS ID,"
                + " COALESCE(S.VIRTUAL_DISK_ID, H.VIRTUAL_DISK_ID) AS VIRTUAL_DISK_ID,"
                + " COALESCE(S.VIRTUAL_DISK_FILE_PATH, H.VIRTUAL_DISK_FILE_PATH) AS VIRTUAL_DISK_FILE_PATH,"
                + " COALESCE(S.VIRTUAL_DISK_LABEL, H.VIRTUAL_DISK_LABEL) AS VIRTUAL_DISK_LABEL,"
                + " COALESCE(S.DATA_STORE_ID, H.DATA_STORE_ID) AS DATA_STORE_ID, COALESCE(S.DATA_STORE_NAME, H.DATA_STORE_NAME) AS DATA_STORE_NAME,"
                + " COALESCE(S.SIZE, H.SIZE, -1) AS SIZE, S.OS_TYPE AS STORAGE_OS_TYPE, H.OS_TYPE AS HOST_OS_TYPE,"
                + " SUBSTR(S.DISK_ON_HYPERVISOR, LOCATE('_', S.DISK_ON_HYPERVISOR) + 1) AS DISK_ON_HYPERVISOR,"
                + " COALESCE(S.DISK_ON_HYPERVISOR_ID, -1) AS DISK_ON_HYPERVISOR_ID, S.STORAGE_VOLUME AS STORAGE_VOLUME, S.STORAGE_POOL AS STORAGE_POOL,"
                + " S.NO_OF_CHILDREN AS NO_OF_CHILDREN, S.STORAGE_SUBSYSTEM AS STORAGE_SUBSYSTEM, S.STORAGE_SUBSYSTEM_ID AS STORAGE_SUBSYSTEM_ID,"
                + " S.STORAGE_POOL_ID AS STORAGE_POOL_ID, S.STORAGE_VOLUME_ID AS STORAGE_VOLUME_ID, COALESCE(S.VIEW_ENCRYPTED_STATE, -1) AS VIEW_ENCRYPTED_STATE,"
                + " CASE WHEN S.IS_COMPRESSED = 1 THEN 'TRUE' ELSE 'FALSE' END AS IS_COMPRESSED, S.THIN_PROVISIONED AS THIN_PROVISIONED,"
                + " S.NAS_SERVER AS NAS_SERVER, S.NAS_SERVER_ID AS NAS_SERVER_ID,"
                + " S.NAS_OS_TYPE AS NAS_OS_TYPE, S.NAS_PATH AS NAS_PATH,"
                + " S.NAS_SHARE_ID AS NAS_SHARE_ID,"
                + " CASE WHEN H.VM_HOST_NAME IS NOT NULL AND H.VM_HOST_NAME <> '' THEN H.VM_HOST_NAME "
                + " ELSE H.VM_NAME "
                + " END AS VM_HOST_NAME,"
                + " CASE WHEN H.VM_HOST_ID IS NOT NULL AND H.VM_HOST_ID <> -1 THEN H.VM_HOST_ID "
                + " ELSE H.VM_ID  END AS VM_HOST_ID,"
                + " COALESCE(H.VM_ID, S.VM_ID) AS VM_ID, CASE WHEN H.VM_COUNT IS NOT NULL THEN H.VM_COUNT "
                + " ELSE -1 END AS VM_COUNT,"
                + " COALESCE(S.HYPERVISOR_ID, H.HYPERVISOR_ID) AS HYPERVISOR_ID, H.HYPERVISOR_NAME AS HYPERVISOR_NAME, H.HYPERVISOR_CLUSTER_ID AS HYPERVISOR_CLUSTER_ID, "
                + "H.HYPERVISOR_CLUSTER_NAME AS HYPERVISOR_CLUSTER_NAME,"
                + " COALESCE(S.LOGICAL_DISK_ID, H.LOGICAL_DISK_ID) AS LOGICAL_DISK_ID,"
                + " COALESCE(S.HOST_ID, H.HOST_ID) AS HOST_ID,"
                + " H.UPDATE_TIMESTAMP AS UPDATE_TIMESTAMP,"
                + " CASE WHEN FILESYSTEM_DATA.NUMBER_OF_FILESYSTEMS > 0 THEN FILESYSTEM_DATA.NUMBER_OF_FILESYSTEMS "
                + " ELSE 0  END AS NUMBER_OF_FILESYSTEMS, FILESYSTEM_DATA.MOUNT_POINT AS MOUNT_POINT, COALESCE(FILESYSTEM_DATA.DISK_ON_VM_ID, -1) DISK_ON_VM_ID,"
                + " FILESYSTEM_DATA.DISK_ON_VM,"
                // used space is stored in 512-byte blocks
                + " CASE WHEN FILESYSTEM_DATA.USED_SPACE IS NOT NULL THEN FILESYSTEM_DATA.USED_SPACE"
                + " * 512  ELSE -1 END AS USED_SPACE,"
                // used space percentage, capped at 100
                + " CASE WHEN FILESYSTEM_DATA.USED_SPACE IS NULL"
                + " OR COALESCE(S.SIZE, H.SIZE) IS NULL"
                + " OR COALESCE(S.SIZE, H.SIZE) = 0 THEN NULL "
                + " ELSE CASE"
                + " WHEN DOUBLE(DOUBLE(FILESYSTEM_DATA.USED_SPACE) / DOUBLE(COALESCE(S.SIZE, H.SIZE) / 512)) * 100 > 100 THEN 100 "
                + " ELSE DOUBLE(DOUBLE(FILESYSTEM_DATA.USED_SPACE) / DOUBLE(COALESCE(S.SIZE, H.SIZE) / 512)) * 100 "
                + " END "
                + " END AS USED_SPACE_PERCENT    "
                + " FROM T_VMDK_STORAGE AS S FULL OUTER JOIN "
                + "( SELECT distinct VM_HOST_NAME, VM_NAME, VM_HOST_ID, VM_ID, VM_COUNT, HYPERVISOR_ID, HYPERVISOR_NAME, "
                + "HYPERVISOR_CLUSTER_ID, HYPERVISOR_CLUSTER_NAME, LOGICAL_DISK_ID, HOST_ID, SIZE, UPDATE_TIMESTAMP, "
                + "VIRTUAL_DISK_FILE_PATH, VMWARE_FILE_ID, VIRTUAL_DISK_ID, VIRTUAL_DISK_LABEL, "
                + "DATA_STORE_NAME, DATA_STORE_ID, OS_TYPE "
                + " FROM T_VMDK_HOST ) AS H"
                + " ON S.VIRTUAL_DISK_FILE_PATH = H.VIRTUAL_DISK_FILE_PATH"
                + " AND S.VIRTUAL_DISK_ID = H.VIRTUAL_DISK_ID "
                + " AND S.HYPERVISOR_ID = H.HYPERVISOR_ID "
                // file system data aggregated per VMDK file
                + " LEFT OUTER JOIN (SELECT VMWARE_FILE_ID, COUNT(MOUNT_POINT) AS NUMBER_OF_FILESYSTEMS,"
                + " MIN(MOUNT_POINT) AS MOUNT_POINT,"
                + " SUM(USED_SPACE) AS USED_SPACE, DISK_ON_VM_ID, DISK_ON_VM "
                + " FROM T_VMDK_HOST AS VMDK_HOST"
                + " WHERE MOUNT_POINT IS NOT NULL"
                + " AND MOUNT_POINT <> ''"
                + " GROUP BY VMWARE_FILE_ID, DISK_ON_VM_ID, DISK_ON_VM"
                + " ) AS FILESYSTEM_DATA ON FILESYSTEM_DATA.VMWARE_FILE_ID = H.VMWARE_FILE_ID ";

        // The VMDK base query has no WHERE clause of its own, so the filter must start one here.
        if (specificHypervisorContext) {
            // Both placeholders must be bound to the same hypervisor id. The test checks either
            // side because the full outer join leaves S or H null on rows that only one view has,
            // and filtering one side alone would drop those rows.
            return HYPERVISOR_VMDK + " WHERE S.HYPERVISOR_ID = ? OR H.HYPERVISOR_ID = ? ";
        }
        // This unfiltered form has no placeholders.
        return HYPERVISOR_VMDK;
    }

}
