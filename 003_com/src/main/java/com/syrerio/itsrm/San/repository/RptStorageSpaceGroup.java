package com.syrerio.itsrm.San.repository;

import com.syrerio.itsrm.San.common.LogicalVolumeInfo;
import com.syrerio.itsrm.San.server.guireq.RespStorageSpace;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Builds group and volume-group storage reports: one pass collects per-disk or per-FSLV entries
 * into maps, and a second pass folds those entries into the group segments.
 */
public class RptStorageSpaceGroup extends RepositoryAccessor {

	public static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems\n5608-VC3\n(C)Copyright Northwind Systems 2008 All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Northwind Systems";

	private static final short LV = 11;

	private static final short HD = 10;

	private static final short FS = 3;

	private static final short CG = 0;

	private static final short RCG = 89;

	private static final short FG = 2;

	private static final short RFG = 90;

	private static final short DAG = 77;

	private static final short RDAG = 93;

	/**
	 * The group type codes in this block go into the SQL as plain numbers; changing one changes
	 * which t_group rows every group query returns.
	 */
	private static final short RSSG = 168;

    /**
     * The os_type values in this list are left out of the no-disk and volume-group FSLV queries.
     */
    private static final String SONAS = "(41, 43, 42)";

    /**
     * The logical_disk_type values in this list are left out of every logical-volume resource
     * query that appends this list.
     */
    private static final String SONAS_LD = "('S', 'N')";
    
    /**
     * Statistic type for the latest disk history row, quoted so that it compares as a string
     * literal in SQL.
     */
    private static final String MOST_RECENT = "'" + Integer.toString(3) + "'";

	/**
	 * Helper that builds ids, maps and space totals; it shares this accessor's connection.
	 */
	public RptStorageSpaceUtil rpUtil = null;

	/**
	 * Creates the accessor for the given database connection.
	 */
	public RptStorageSpaceGroup(Connection pDBC) {
		super(pDBC);
		rpUtil = new RptStorageSpaceUtil(pDBC);
		// The trailing '+' is kept because the base class uses tableName as it stands.
		tableName = "t_res_storage_subsystem+";
	}

    /**
     * Each row is one (group, subsystem) pair; collectGroupSegments depends on rows arriving
     * grouped by group_id, so its caller must order by column 1.
     */
    private static final String SS_GROUP_TO_DISK_ARRAY = 
    	" select t_group.group_id, t_group.creator, t_group.name, " +
    	"      t_res_storage_subsystem.subsystem_id " +  
    	" from t_group t_group, " +
    	"      t_view_group2res t_view_group2res, " +
    	"      t_res_storage_subsystem t_res_storage_subsystem " +
    	" where t_res_storage_subsystem.subsystem_id = t_view_group2res.resource_id " +
    	"       and t_group.group_id = t_view_group2res.group_id" + 
    	"       and t_group.group_type in ( " +
    	DAG + ", " + RDAG + ", " + RSSG + ")";

    private static final String FS_GROUP_TO_DISK_ARRAY = 
    	" select t_group.group_id, t_group.creator, t_group.name, " +
    	"      t_res_filesystem.filesystem_id " +  
    	" from t_group t_group, " +
    	"      t_view_group2res t_view_group2res, " +
    	"      t_res_filesystem t_res_filesystem " +
    	" where t_res_filesystem.filesystem_id = t_view_group2res.resource_id " +
    	"       and t_group.group_id = t_view_group2res.group_id" + 
    	"       and t_group.group_type in ( " +
    	FG + ", " + RFG + ")";
    
    /**
     * Hosts count only when detectable or when they have computer statistics; the same filter
     * recurs in later queries so that every query sees the same set of hosts.
     */
    private static final String COMP_GROUP_TO_DISK_ARRAY = 
    	" select t_group.group_id, t_group.creator, t_group.name, " + 
    	"      t_res_host.computer_id " +  
    	" from t_group t_group, " +
    	"      t_view_group2res t_view_group2res, " +
    	"      t_res_host t_res_host " +
    	" where t_res_host.computer_id = t_view_group2res.resource_id " +
    	"       and (t_res_host.detectable <> 0 " +
    	"       or t_res_host.computer_id in (select computer_id from t_stat_computer))" +
    	"       and t_group.group_id = t_view_group2res.group_id" + 
    	"       and t_group.group_type in ( " +
    	CG + ", " + RCG + ")";

    /**
     * The inner union maps every volume group to its logical disks and also to the children of
     * those disks, through parent_logdisk_id, so disks under child volumes reach the group. The
     * group by removes rows that both branches return.
     */
    private static final String VOL_GROUP_TO_DISK_ARRAY = 
    	" select vg.volgroup_id, " +
    	"                vg.name, " +
    	"                vg.volgroup_type, " +
    	"                t_res_host.host_name, " +
    	"                t_res_host.os_type, " +
    	"                t_res_host.computer_id, " +
    	"                vg.capacity, " +
    	"                vg.freespace, " +
    	"                t_res_physical_volume.physical_volume_id " + 
    	"   from t_res_physical_volume t_res_physical_volume, " +
    	"        t_res_chunk t_res_chunk, " +
    	"        t_res_host t_res_host, " +
    	"        (select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, vg.logical_disk_id " +
    	"        from " +
    	"        (select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, ld.logical_disk_id " + 
    	"         from t_res_volgroup vg, t_res_logical_disk ld " +
    	"         where vg.volgroup_id = ld.volgroup_id " + 
    	"         union " +
    	"         select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, ld.logical_disk_id " + 
    	"         from t_res_volgroup vg, t_res_logical_disk ld, t_res_logical_disk pld " +
    	"         where vg.volgroup_id = pld.volgroup_id and ld.parent_logdisk_id = pld.logical_disk_id) vg " + 
    	"         group by vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                  vg.capacity, vg.freespace, vg.logical_disk_id) vg " +
    	"  where t_res_physical_volume.physical_volume_id = t_res_chunk.disk_id " + 
    	"        and t_res_chunk.logical_disk_id = vg.logical_disk_id " +
    	"        and (t_res_host.detectable <> 0 " +
    	"        or t_res_host.computer_id in (select computer_id from t_stat_computer))" +
    	"       and t_res_host.computer_id = vg.computer_id ";
    
    /**
     * Appended after any IN clause so that the filter stays in the WHERE part; the columns must
     * match the select list of VOL_GROUP_TO_DISK_ARRAY.
     */
    private static final String GROUP_VOL_GROUP_TO_DISK_ARRAY = 
    	" group by " +
    	"                vg.volgroup_id, " +
    	"                vg.name, " +
    	"                vg.volgroup_type, " +
    	"                t_res_host.host_name, " +
    	"                t_res_host.os_type, " +
    	"                t_res_host.computer_id, " +
    	"                vg.capacity, " +
    	"                vg.freespace, " +
    	"                t_res_physical_volume.physical_volume_id ";

    /**
     * The two scalar subqueries must each return one value per row. Their group by clauses fold
     * duplicates, but a chunk linked to more than one filesystem would still make the query fail.
     */
    private static final String VOL_GROUP_TO_LVFS = 
    	" select vg.volgroup_id, " +
    	"                 vg.name, " +
    	"                 vg.volgroup_type, " +
    	"                 t_res_host.host_name, " +
    	"                 t_res_host.computer_id, " +
    	"                 t_res_host.os_type, " +
    	"                 vg.capacity, " +
    	"                 vg.freespace, " +
    	"                 t_res_physical_volume.subsystem_serial_number, " +
    	"                 t_res_physical_volume.storage_system_type, " +
    	"                 t_res_physical_volume.vendor_id, " +
    	"                 t_res_physical_volume.model_id, " +
    	"                 t_res_chunk.logical_disk_id, " +
    	"                (select parent_logdisk_id from t_res_logical_disk where logical_disk_id = t_res_chunk.logical_disk_id group by parent_logdisk_id), " +         
    	"                (select fs.filesystem_id from t_res_filesystem fs, t_res_logical_disk ld " +
    	"                 where (fs.logical_disk_id = t_res_chunk.logical_disk_id or (fs.logical_disk_id = ld.parent_logdisk_id " +
        "                        and ld.parent_logdisk_id > 0)) " +
    	"                 and ld.logical_disk_id = t_res_chunk.logical_disk_id group by fs.filesystem_id) " +
    	"   from t_res_physical_volume t_res_physical_volume, " +
    	"        t_res_chunk t_res_chunk, " +
    	"        t_res_host t_res_host, " +
    	"        (select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, vg.logical_disk_id " +
    	"        from " +
    	"        (select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, ld.logical_disk_id " + 
    	"         from t_res_volgroup vg, t_res_logical_disk ld " +
    	"         where vg.volgroup_id = ld.volgroup_id " + 
    	"         union " +
    	"         select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, ld.logical_disk_id " + 
    	"         from t_res_volgroup vg, t_res_logical_disk ld, t_res_logical_disk pld " +
    	"         where vg.volgroup_id = pld.volgroup_id and ld.parent_logdisk_id = pld.logical_disk_id) vg " + 
    	"        group by vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                  vg.capacity, vg.freespace, vg.logical_disk_id) vg " +
    	"  where t_res_physical_volume.physical_volume_id = t_res_chunk.disk_id " + 
    	"        and t_res_chunk.logical_disk_id = vg.logical_disk_id " +
    	"        and (t_res_host.detectable <> 0 " +
    	"        or t_res_host.computer_id in (select computer_id from t_stat_computer))" +
    	"       and t_res_host.computer_id = vg.computer_id ";
        
    private static final String GROUP_VOL_GROUP_TO_LVFS =
    	" group by " +
        "        vg.volgroup_id, " +
        "        vg.name, " +
        "        vg.volgroup_type, " +
        "        t_res_host.host_name, " +
        "        t_res_host.computer_id, " +
        "        t_res_host.os_type, " +
        "        vg.capacity, " +
        "        vg.freespace, " +
        "        t_res_physical_volume.subsystem_serial_number, " +
        "        t_res_physical_volume.storage_system_type, " +
        "        t_res_physical_volume.vendor_id, " +
        "        t_res_physical_volume.model_id, " +
        "        t_res_chunk.logical_disk_id ";
    
    /**
     * Third union branch: volume groups with no logical disks still get a row, with -1 ids, so
     * they show up in the no-disk report. The select list matches VOL_GROUP_TO_LVFS column for
     * column ('' and zeros stand in for the disk fields), so the same reader handles both.
     */
    private static final String VOL_GROUP_TO_NO_DISK_LVFS = 
    	" select vg.volgroup_id, " +
    	"                 vg.name, " +
    	"                 vg.volgroup_type, " +
    	"                 t_res_host.host_name, " +
    	"                 t_res_host.computer_id, " +
    	"                 t_res_host.os_type, " +
    	"                 vg.capacity, " +
    	"                 vg.freespace, " +
    	"                 '', 0, 0, 0, " +
    	"                 vg.logical_disk_id, " +
    	"                 vg.parent_logdisk_id, " +
    	"                (select fs.filesystem_id from t_res_filesystem fs, t_res_logical_disk ld " +
    	"                 where (fs.logical_disk_id = vg.logical_disk_id or (fs.logical_disk_id = vg.parent_logdisk_id " +
        "                        and vg.parent_logdisk_id > 0)) " +
    	"                 and ld.logical_disk_id = vg.logical_disk_id group by fs.filesystem_id) " +
    	"   from t_res_host t_res_host, " +
    	"        (select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, vg.logical_disk_id, vg.parent_logdisk_id " +
    	"        from " +
    	"        (select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, ld.logical_disk_id, ld.parent_logdisk_id " + 
    	"         from t_res_volgroup vg, t_res_logical_disk ld " +
    	"         where vg.volgroup_id = ld.volgroup_id " + 
    	"         union " +
    	"         select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                vg.capacity, vg.freespace, ld.logical_disk_id, ld.parent_logdisk_id " + 
    	"         from t_res_volgroup vg, t_res_logical_disk ld, t_res_logical_disk pld " +
    	"         where vg.volgroup_id = pld.volgroup_id and ld.parent_logdisk_id = pld.logical_disk_id " +
        "        union " +
        "         select vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
        "                vg.capacity, vg.freespace, -1 as logical_disk_id, -1 as parent_logdisk_id " + 
        "         from t_res_volgroup vg where vg.volgroup_id not in " +
        "         (select volgroup_id from t_res_logical_disk)) vg " + 
    	"        group by vg.volgroup_id, vg.name, vg.volgroup_type, vg.computer_id, " +
    	"                  vg.capacity, vg.freespace, vg.logical_disk_id, vg.parent_logdisk_id) vg " +
    	"  where (t_res_host.detectable <> 0 " +
    	"        or t_res_host.computer_id in (select computer_id from t_stat_computer))" +
    	"       and t_res_host.computer_id = vg.computer_id " +
    	" \t  and t_res_host.os_type not in " + SONAS;

    private static final String GROUP_VOL_GROUP_TO_NO_DISK_LVFS =
    	" group by " +
        "        vg.volgroup_id, " +
        "        vg.name, " +
        "        vg.volgroup_type, " +
        "        t_res_host.host_name, " +
        "        t_res_host.computer_id, " +
        "        t_res_host.os_type, " +
        "        vg.capacity, " +
        "        vg.freespace, " +
        "        vg.logical_disk_id, " +
        "        vg.parent_logdisk_id ";
    
	/**
	 * This query has no join between g and gr; the caller appends an IN clause on gr.group_id and
	 * a group by that removes duplicate ids.
	 */
	private static final String GET_SS_RESOURCES = 
		" select ss.subsystem_id " +  
    	" from t_res_storage_subsystem ss, t_group g, t_view_group2res gr " +
    	" where ss.subsystem_id = gr.resource_id " +
    	"       and g.group_type in ( " +
    	DAG + ", " + RDAG + ", " + RSSG + ")";

	private static final String GET_COMP_RESOURCES = 
		" select c.computer_id " +  
    	" from t_res_host c, t_group g, t_view_group2res gr " +
    	" where c.computer_id = gr.resource_id " +
    	"       and (c.detectable <> 0 " +
    	"       or c.computer_id in (select computer_id from t_stat_computer))" +
    	"       and g.group_type in ( " +
    	CG + ", " + RCG + ")";

	private static final String GET_FS_RESOURCES = 
		" select fs.filesystem_id " +  
    	" from t_res_filesystem fs, t_group g, t_view_group2res gr " +
    	" where fs.filesystem_id = gr.resource_id " +
    	"       and g.group_type in ( " +
    	FG + ", " + RFG + ")";

	/**
	 * Used only for volume-group requests; the caller adds the vg.volgroup_id IN clause and groups
	 * by computer.
	 */
	private static final String GET_VG_COMP_RESOURCES = 
		" select c.computer_id " +  
    	" from t_res_host c, t_res_volgroup vg " +
    	" where c.computer_id = vg.computer_id " +
    	"       and (c.detectable <> 0 " +
    	"       or c.computer_id in (select computer_id from t_stat_computer))";

    /**
     * A filesystem matches a logical disk either directly or through the disk's parent;
     * parent_logdisk_id > 0 keeps unparented disks, which hold 0 or less, from matching
     * filesystems with logical_disk_id 0.
     */
    private static final String GET_FSLV_GROUP_RESOURCES = 
    	" select ld.logical_disk_id " +  
    	" from t_res_filesystem fs, t_view_group2res gr, t_res_logical_disk ld " +
    	" where fs.filesystem_id = gr.resource_id " +
    	"        and (fs.logical_disk_id = ld.logical_disk_id " +
    	"        or (fs.logical_disk_id = ld.parent_logdisk_id " + 
    	"            and ld.parent_logdisk_id > 0)) " +
		"\t\t  and ld.logical_disk_type not in " + SONAS_LD;

    private static final String GET_FS_GROUP_RESOURCES = 
    	" select fs.filesystem_id " +  
    	" from t_res_filesystem fs, t_view_group2res gr " +
    	" where fs.filesystem_id = gr.resource_id " +
		"\tand fs.filesystem_type not in " +
		"(21,16)";

    private static final String GET_FSLV_RESOURCES = 
    	" select fs.filesystem_id " +  
    	" from t_res_filesystem fs, t_res_logical_disk ld " +
    	" where (fs.logical_disk_id = ld.logical_disk_id " +
        "         or (fs.logical_disk_id = ld.parent_logdisk_id " +
        "             and ld.parent_logdisk_id > 0)) " +
		"\t\t  and ld.logical_disk_type not in " + SONAS_LD;

	private static final String GET_VG_FS_RESOURCES = 
		" select fs.filesystem_id " +  
		" from t_res_logical_disk ld, t_res_filesystem fs " +
    	" where ld.volgroup_id > 0 " +
    	"        and (fs.logical_disk_id = ld.logical_disk_id " +
    	"             or (fs.logical_disk_id = ld.parent_logdisk_id " + 
    	"                 and ld.parent_logdisk_id > 0)) " +
		"\t\t  and ld.logical_disk_type not in " + SONAS_LD;

    /**
     * Pieces assembled by setLVResources for subtype 73. The parentheses open here and in
     * PART_THREE are closed by the caller, so the pieces must be appended in order: ONE, IN
     * clause, ONE_END, TWO, IN clause, THREE, IN clause, ")".
     */
    private static final String GET_FSLV_RESOURCES_PART_ONE = 
    	" select ldtable.logical_disk_id " +  
    	" from " +
    	" (select logical_disk_id from t_res_logical_disk where  ";

	private static final String GET_FSLV_RESOURCES_PART_ONE_END =
	    " ) ldtable group by logical_disk_id ";
    
    private static final String GET_FSLV_RESOURCES_PART_THREE = 
    	" union select ld.logical_disk_id " +  
    	" from t_res_logical_disk ld, t_res_filesystem fs " +
    	" where (((fs.logical_disk_id = ld.parent_logdisk_id " +
        "          and ld.parent_logdisk_id > 0) or " +
        "         fs.logical_disk_id = ld.logical_disk_id) " +
		"\t\t  and ld.logical_disk_type not in " + SONAS_LD;

    private static final String GET_FSLV_RESOURCES_PART_TWO = 
    	" union select logical_disk_id from t_res_logical_disk where  ";

	/**
	 * Opens a derived table "ld" that PART_TWO continues and setLVResources closes with ") as ld".
	 */
	private static final String GET_VG_FSLV_RESOURCES_PART_ONE = 
		" select ld.logical_disk_id " +  
		" from " +
		" (select logical_disk_id from t_res_logical_disk " +
		" where volgroup_id > 0 " +
		"\t\t  and logical_disk_type not in " + SONAS_LD ;
    
	private static final String GET_VG_FSLV_RESOURCES_PART_TWO =
    	" union " +
    	" select ld.logical_disk_id from t_res_logical_disk ld, t_res_logical_disk pld " +
    	" where ld.parent_logdisk_id = pld.logical_disk_id and ld.parent_logdisk_id > 0 and pld.volgroup_id > 0 " +
		"\t\t  and ld.logical_disk_type not in " + SONAS_LD;

	/**
	 * Opens a derived table of logical disks shared to a computer (directly, or through their
	 * parent in PART_TWO); setLVResources closes it.
	 */
	private static final String GET_COMP_FSLV_RESOURCES_PART_ONE = 
			" select ld.logical_disk_id " +  
			" from " +
			" (select ld.logical_disk_id from t_res_logical_disk ld, t_res_share sh " +
			" where sh.resource_type = " + LV +
			"       and sh.resource_id = ld.logical_disk_id " +
			"\t\t  and ld.logical_disk_type not in " + SONAS_LD;
	    
	private static final String GET_COMP_FSLV_RESOURCES_PART_TWO =
	    	" union " +
	    	" select ld.logical_disk_id from t_res_logical_disk ld, t_res_share sh " +
	    	" where sh.resource_type = " + LV +
	    	"       and sh.resource_id = ld.parent_logdisk_id " + 
	    	"        and ld.parent_logdisk_id > 0 " +
			"\t\t  and ld.logical_disk_type not in " + SONAS_LD;
			
	/**
	 * Opens a derived table "pv" of disks under volume-group logical volumes; PART_TWO adds disks
	 * under child volumes and setPVResources closes it with ") as pv".
	 */
	private static final String GET_VG_DISK_RESOURCES_PART_ONE = 
    	" select pv.physical_volume_id " +  
    	" from " +
    	" (select pv.physical_volume_id " +
    	" from t_res_physical_volume pv, t_res_logical_disk l, t_res_chunk ch " +
    	" where l.volgroup_id > 0 " +
    	"        and l.logical_disk_id = ch.logical_disk_id " +
    	"        and ch.disk_id = pv.physical_volume_id";
    
	private static final String GET_VG_DISK_RESOURCES_PART_TWO =
    	" union " +
    	" select pv.physical_volume_id " +
    	" from t_res_physical_volume pv, t_res_logical_disk ld, t_res_logical_disk pld, t_res_chunk ch " + 
    	" where pld.volgroup_id > 0 " +
    	"        and ld.parent_logdisk_id = pld.logical_disk_id " + 
    	"        and ld.logical_disk_id = ch.logical_disk_id " + 
    	"        and ch.disk_id = pv.physical_volume_id";

    /**
     * Capacity prefers the latest history value when it is positive, then the stored capacity,
     * else 0; free space prefers history when it is 0 or more, else 0. Both are in 512-byte units
     * (scaled by the reader), while the chunk sum column is read without scaling. Shares whose
     * removed_time year is 1970 or earlier are the only ones kept, and the last column flags hosts
     * that appear as a hypervisor.
     */
    private static final String SS_TO_COMPUTER_DISKS =
    	" select distinct t_res_physical_volume.subsystem_serial_number, " +
    	"      t_res_physical_volume.storage_system_type, " +
    	"      t_res_physical_volume.physical_volume_id, " +
    	"      t_res_physical_volume.serial_number, " +
    	"      t_res_share.computer_id, " +
    	"      case when (select capacity from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
    	"                 and t_res_physical_volume.physical_volume_id = disk_id) > 0 " +
    	"           then (select capacity from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
    	"                 and t_res_physical_volume.physical_volume_id = disk_id) " +
    	"           else case when t_res_physical_volume.capacity > 0 then t_res_physical_volume.capacity else " +
    	"                0 end end as capacity, " +
    	"      case when (select free_space from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
    	"                and t_res_physical_volume.physical_volume_id = disk_id) >= 0 " +
    	"           then (select free_space from t_stat_disk_hist where statistic_type = " + MOST_RECENT +
    	"                and t_res_physical_volume.physical_volume_id = disk_id) " +
    	"           else 0 end as free_space, " +
    	"      (select sum(ch.chunk_size*ch.unit_size) " +
    	"       from t_res_logical_disk ld, t_res_chunk ch, t_res_share s " +
    	"       where ld.logical_disk_id = ch.logical_disk_id and ch.disk_id = t_res_physical_volume.physical_volume_id " +
    	"       and s.computer_id = t_res_host.computer_id " +
    	"       and s.resource_id = ld.logical_disk_id and s.resource_type = " + LV + "), " +
    	"      t_res_physical_volume.flags, " +
    	"      case when t_res_share.computer_id in (select hypervisor_id from t_res_vmware_vm group by hypervisor_id) then 1 else 0 end " +
    	" from t_res_physical_volume t_res_physical_volume, " +
    	"      t_res_share t_res_share, " +
    	"      t_res_host t_res_host " +
    	" where  t_res_share.resource_id = t_res_physical_volume.physical_volume_id " +
    	"      and t_res_share.resource_type = " + HD +
    	"      and year(t_res_share.removed_time) <= 1970" +
    	"      and t_res_host.computer_id = t_res_share.computer_id " +
    	"       and (t_res_host.detectable <> 0 " +
    	"       or t_res_host.computer_id in (select computer_id from t_stat_computer))";

    /**
     * Aggregates chunk bytes per (logical disk, physical volume, computer). The caller appends the
     * group by SS_LV_GROUP_MAP after any IN clause; the select columns must stay in the order
     * FSLVToGroup reads them.
     */
    private static final String SS_TO_LOGICAL_VOLUME =
    	" select t_res_physical_volume.subsystem_serial_number, " +
        "      t_res_physical_volume.storage_system_type, " +
        "      t_res_logical_disk.logical_disk_id, " +
        "      t_res_logical_disk.parent_logdisk_id, " +
        "      (select fs.filesystem_id from t_res_filesystem fs, t_res_share fs_share where (fs.logical_disk_id = t_res_logical_disk.logical_disk_id " +
	    "      or (fs.logical_disk_id = t_res_logical_disk.parent_logdisk_id and t_res_logical_disk.parent_logdisk_id > 0)) " +
		"      and fs_share.computer_id = fs.computer_id and fs_share.resource_id = fs.filesystem_id and fs_share.resource_type = " + FS +
		"      and year(fs_share.removed_time) <= 1970 " +
	    "      group by fs.filesystem_id), " +
        "      t_res_physical_volume.physical_volume_id, " +
        "      t_res_physical_volume.serial_number, " +
        "      t_res_physical_volume.vendor_id, " +
        "      t_res_physical_volume.model_id, " +
        "      t_res_share.computer_id, " +
        "      sum(t_res_chunk.chunk_size*t_res_chunk.unit_size), " +
        "      t_res_physical_volume.flags, " +
    	"      case when t_res_share.computer_id in (select hypervisor_id from t_res_vmware_vm group by hypervisor_id) then 1 else 0 end " + 
        " from t_res_logical_disk t_res_logical_disk, " +
        "      t_res_chunk t_res_chunk, " +
        "      t_res_physical_volume t_res_physical_volume, " +
        "      t_res_share t_res_share, " +
        "      t_res_host t_res_host " +
        " where t_res_logical_disk.logical_disk_id = t_res_chunk.logical_disk_id " + 
        "       and t_res_chunk.disk_id = t_res_physical_volume.physical_volume_id " + 
        "       and t_res_share.resource_id = t_res_logical_disk.logical_disk_id " + 
        "       and t_res_share.resource_type = " + LV +
        "       and t_res_host.computer_id = t_res_share.computer_id " + 
        "       and (t_res_host.detectable <> 0 " + 
        "       or t_res_host.computer_id in (select computer_id from t_stat_computer))";

    private static final String SS_LV_GROUP_MAP =
    	" group by t_res_physical_volume.subsystem_serial_number, " +
        "      t_res_physical_volume.storage_system_type, " +
        "      t_res_logical_disk.logical_disk_id, " +
        "      t_res_logical_disk.parent_logdisk_id, " +
        "      t_res_physical_volume.physical_volume_id, " +
        "      t_res_physical_volume.serial_number, " +
        "      t_res_physical_volume.vendor_id, " +
        "      t_res_physical_volume.model_id, " +
        "      t_res_share.computer_id, " +
        "      t_res_physical_volume.flags ";

    /**
     * Logical volumes that have no real disk (their chunks have disk_id 0 or less, or they have no
     * chunks) and are neither parents nor filesystem-backed. Columns: lv, parent lv, fs (-1),
     * computer, pv (-1).
     */
    private static final String NO_DISK_LV_MAP =
    	" select t_res_logical_disk.logical_disk_id, " +
        "        t_res_logical_disk.parent_logdisk_id, " +
        "        -1, " +
        "        t_res_host.computer_id, -1 " +
        " from t_res_logical_disk t_res_logical_disk, " +
        "      t_res_share t_res_share, " +
        "      t_res_host t_res_host " +
        " where t_res_share.resource_id = t_res_logical_disk.logical_disk_id " +  
        "       and t_res_share.resource_type = " + LV +    
        "       and t_res_host.computer_id = t_res_share.computer_id " + 
		"\t\t  and t_res_host.os_type not in " + SONAS +
        "       and (t_res_host.detectable <> 0 " + 
        "            or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +  
        "       and (t_res_logical_disk.logical_disk_id in " +
        "             (select logical_disk_id from t_res_chunk where " + 
        "              logical_disk_id = t_res_share.resource_id and disk_id <= 0 " +
        "              group by logical_disk_id) or " +
        "            t_res_logical_disk.logical_disk_id not in " + 
        "            (select logical_disk_id from t_res_chunk group by logical_disk_id)) " + 
        "       and t_res_logical_disk.logical_disk_id not in " +
        "          (select parent_logdisk_id from t_res_logical_disk where " +
        "           parent_logdisk_id > 0 group by parent_logdisk_id) " +
        "       and t_res_logical_disk.logical_disk_id not in " +
        "          (select logical_disk_id from t_res_filesystem where logical_disk_id > 0) " +
        "       and t_res_logical_disk.parent_logdisk_id not in " +
        "          (select logical_disk_id from t_res_filesystem where logical_disk_id > 0) ";

    /**
     * Union branch for filesystems that have no logical disk; the lv columns are -1 so the
     * five-column shape matches NO_DISK_LV_MAP.
     */
    private static final String NO_LV_FS_MAP =
    	" union select " +
        "        -1, -1, " +
        "        t_res_filesystem.filesystem_id, " +
        "        t_res_host.computer_id, -1 " +
        " from t_res_filesystem t_res_filesystem, " +
        "      t_res_share t_res_share, " +
        "      t_res_host t_res_host " +
        " where t_res_filesystem.logical_disk_id <= 0 " +
        "       and t_res_share.resource_id = t_res_filesystem.filesystem_id " + 
        "       and t_res_share.resource_type =  " + FS +
    	"\t      and t_res_host.computer_id = t_res_share.computer_id " + 
		" \t  and t_res_host.os_type not in " + SONAS +
        "       and (t_res_host.detectable <> 0 " + 
        "             or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +  
        "       and year(t_res_share.removed_time) <= 1970 ";

    /**
     * Union branch for no-disk logical volumes that do carry a filesystem, matched directly when
     * unparented, or through the parent otherwise.
     */
    private static final String NO_DISK_FSLV_MAP =
    	" union select " +
        "        t_res_logical_disk.logical_disk_id, " +
        "        t_res_logical_disk.parent_logdisk_id, " +
        "        t_res_filesystem.filesystem_id, " +
        "        t_res_host.computer_id, -1 " +
        " from t_res_filesystem t_res_filesystem, " +
        "      t_res_logical_disk t_res_logical_disk, " +
        "      t_res_share t_res_share, " +
        "      t_res_host t_res_host " +
        " where t_res_share.resource_id = t_res_logical_disk.logical_disk_id " + 
        "       and t_res_share.resource_type = " + LV +    
        "       and t_res_host.computer_id = t_res_share.computer_id " + 
		" \t  and t_res_host.os_type not in " + SONAS +
        "       and (t_res_host.detectable <> 0 " + 
        "             or t_res_host.computer_id in (select computer_id from t_stat_computer)) " +  
        "       and (t_res_logical_disk.logical_disk_id in " +
        "             (select logical_disk_id from t_res_chunk where " + 
        "              logical_disk_id = t_res_share.resource_id and disk_id <= 0 " +
        "              group by logical_disk_id ) or " +
        "            t_res_logical_disk.logical_disk_id not in " + 
        "            (select logical_disk_id from t_res_chunk group by logical_disk_id)) " + 
        "       and t_res_logical_disk.logical_disk_id not in " +
        "          (select parent_logdisk_id from t_res_logical_disk where " +
        "           parent_logdisk_id > 0 group by parent_logdisk_id) " +
        "       and ((t_res_logical_disk.logical_disk_id = t_res_filesystem.logical_disk_id " +
        "              and t_res_logical_disk.parent_logdisk_id <= 0) " +
        "             or (t_res_logical_disk.parent_logdisk_id = t_res_filesystem.logical_disk_id " +
        "                 and t_res_logical_disk.parent_logdisk_id > 0)) ";

    /**
	 * collectDiskForVolumeGroup
	 * - retrieves disk information from Volume Group Map
	 * 
	 * This method retrieves the disk information for the disk resources in Volume Group Map.
	 *
	 */
    private RespStorageSpace collectDiskForVolumeGroup(GuiReportReq req, HashMap diskMap, boolean distributeSpace) throws GeneralException { 
        // A null request or disk map returns null and no SQL runs.
        if ( req == null || diskMap == null) {
            return null;
        }
		StringBuffer buf = new StringBuffer(1000);
        HashMap totalVolumeMap = null;
        
	    //Create StringBuffer to get disk resources and initialize base strings.
		buf = new StringBuffer(1000);
		buf.append(VOL_GROUP_TO_DISK_ARRAY);
		// For the volume-group subtype, the chosen volume group ids narrow the query.
		if (req.reportSubtype == 155) {
            SQLUtil.appendInClause(buf, "vg.volgroup_id", req.selectedResources, req.isResourceInList, true);
		}
		buf.append(GROUP_VOL_GROUP_TO_DISK_ARRAY);
		// Ordering by volgroup_id is what lets the loop close one group when the id changes; the
		// pv column secondarily keeps rows stable.
		buf.append(" order by 1, 8 ");

	    String sqlText = buf.toString();
	    RespStorageSpace structure = null;
	    RespStorageSpace head = null;
	    // -1 is a value no real group id holds, so the first row always starts a new segment.
	    int lastGroupID = -1;
	    		    
	    setSQLText(sqlText);
	    try 
	    {
	        staticStmt = createStatement();
	        stmtPhase = 3;
	        resultSet = staticStmt.executeQuery(sqlText);
	        while (nextResult()) 
	        {
	            getPhase();
	            int groupID = getInt(resultSet);
	    		if (groupID != lastGroupID)
	    		{
	    		    // The previous group's totals are finished only after its last row; totals are
	    		    // built from the best entry per volume in totalVolumeMap.
	    		    if (totalVolumeMap != null)
	    		    {
	    		        //When all the disk resources for the previous volume group were examined, updated
	    		        //the total disk values for that volume group.
	    			    updateTotalValues(structure, totalVolumeMap, distributeSpace);
	    		    }
	                if (structure != null) {
	                    // Segments are pushed onto the front, so the returned list is in reverse
	                    // query order.
	                    structure.rssNext = head;
	                    head = structure;
	    		    }
		            structure = new RespStorageSpace();
	    		    totalVolumeMap = new HashMap();
	    			lastGroupID = groupID;
	    		}
		        // Group-level fields are written again on every row; they share one value per
		        // group, so the last row's values stand.
		        structure.id = groupID;
	            structure.rssVolGroupName = getString(resultSet);
	            structure.rssCreator = structure.rssVolGroupName;
	            structure.rssVolGroupType = getShort(resultSet);
	            structure.rssComputer = getString(resultSet);
	            structure.rssName = structure.rssComputer;
	            structure.rssOSType = getShort(resultSet);
	            structure.rssComputerID = getInt(resultSet);
	            // The stored capacity and free space are in 512-byte blocks, e.g. 2048 blocks
	            // becomes 1048576 bytes.
	            structure.rssVGSpace = (getLong(resultSet) * 512L);
	            structure.rssVGAvailableSpace = (getLong(resultSet) * 512L);
	            structure.rssVGConsumedSpace = structure.rssVGSpace - structure.rssVGAvailableSpace;
	            structure.rssPhysicalVolumeID = getInt(resultSet);
	        	// The key must be built the same way as in diskToGroup (computer-pv-hpv),
	        	// otherwise no disks match.
	        	String comppvID = rpUtil.createCompPvID(structure, false);
	            RespStorageSpace disk = (RespStorageSpace)diskMap.get(comppvID);
	        	//Update the Total Map for the disk when the disk is in the Disk Map.
	            if (disk != null)
	            {
	        	    totalVolumeMap = getTotalMap(disk, totalVolumeMap);
	            }
	        }
	    }
		catch (SQLException e)
		{
			// stmtType is reset before sqlError reports the failure; rows already read are still
			// finished below.
			stmtType = 0;
			sqlError(e);
		}
		finally
		{
			closeResultSet();
			closeStaticStmt();
		}
		// The last group never sees an id change, so its totals and list link are done after the
		// loop.
		if (totalVolumeMap != null)
		{
	        //Update the total disk values for the last volume group that was read.
		    updateTotalValues(structure, totalVolumeMap, distributeSpace);
		}
        if (structure != null) {
            structure.rssNext = head;
            head = structure;
	    }
		return head;
    }
    
	/**
	 * For each group segment, adds the disk count and space of the disks whose subsystem (subtype
	 * 145) or computer belongs to the segment. Only the first entry per volume id is counted, and
	 * a VM disk file is counted once per segment.
	 */
	private RespStorageSpace collectDiskForGroup(GuiReportReq req, RespStorageSpace head, HashMap diskMap, HashMap hypervisorDiskMap, boolean distributeSpace) throws GeneralException { 
        if ( req == null || head == null || diskMap == null) {
            return null;
        }
        // An empty map stands in for null so the lookups below never fail on null.
        if (hypervisorDiskMap == null) {
        	hypervisorDiskMap = new HashMap();
        }
        RespStorageSpace rssSegment = null;
        RespStorageSpace groupSegment = null;
        //Read through all the group segments.
        for (groupSegment = head; groupSegment != null; groupSegment = groupSegment.rssNext) 
        {
            HashMap diskItemMap = new HashMap();
            HashMap hpvMap = new HashMap();
            HashMap vmMap = new HashMap();
            HashMap totalVolumeMap = new HashMap();
            HashMap pvvmMap = new HashMap();
            HashMap vmCompMap = new HashMap();
        	
            // This value is overwritten in the loop below before it is read.
            rssSegment = head; 
            //Create a HashMap of all the hypervisor disks that are contained in
            //the group segment.
        	hpvMap = getHypervisorDiskMap(req, groupSegment, totalVolumeMap, diskMap, hypervisorDiskMap);
        	// Without distribution, VM disks are found through pvvmMap by physical volume; with
        	// distribution, hpvMap is looked up by the VMFS disk id.
        	if (!distributeSpace)
        	{
        		pvvmMap = getVMDiskMap(req, groupSegment, diskMap, hpvMap);
        	}
        	//Retrieve all the disk information, from the Disk Map, for that group resource.
            Collection diskCollection = diskMap.values();
            Iterator diskIterator = diskCollection.iterator();
            // The loop relies on size() and the iterator agreeing; the map must not change while
            // this runs.
            for (int i = 0; i < diskMap.size(); i++) 
            {
                rssSegment = (RespStorageSpace)diskIterator.next();
                MutableInteger itemID = null;
                // Subtype 145 groups hold subsystem ids and the others hold computer ids, so
                // membership is checked on the matching field.
                if (req.reportSubtype == 145) 
                {
                	itemID = new MutableInteger(rssSegment.rssSubsystemID);
                }
                else 
                {
                	itemID = new MutableInteger(rssSegment.rssComputerID);
                }
	            MutableInteger pvID = new MutableInteger(rssSegment.rssPhysicalVolumeID);
                //Check if the item belongs to the group segment list.
	            if (groupSegment.rssGroupList.contains(itemID))
	            {
		            //Update the disk count and disk space values for the disk in the group segment.
			        String volumeId = rpUtil.createVolumeId(rssSegment);
			        RespStorageSpace pvInfo = (RespStorageSpace)diskItemMap.get(volumeId);
			        // A volume already counted in this segment is skipped so that shared disks are
			        // not counted twice.
			        if (pvInfo == null)
			        {
			        	MutableInteger hpvID = new MutableInteger(rssSegment.rssVMFSDiskID);
		        		MutableInteger vmSpace = null; 
			        	if (distributeSpace)
			        	{
				        	//Check if the disk's hypervisor disk belongs to the group segment.
			        		vmSpace = (MutableInteger)hpvMap.get(hpvID);
			        	}
			        	else 
			        	{
			        		//Check if the disk is a VM disk of a hypervisor disk in the group segment.
			        		vmSpace = (MutableInteger)pvvmMap.get(pvID);
			        	}
			        	boolean isvm = (vmSpace != null);
			        	//Adjust the VM space for report type 126 or when the space is being distributed.
			        	boolean adjustVM = (req.reportType == 126 || distributeSpace);
			        	//When the disk space is image files on a vmfs, count each VM disk file
			        	//only once for the group segment.
			        	if (rssSegment.rssVMFSDiskID > 0)
				        {
			        		MutableInteger fileId = new MutableInteger(rssSegment.rssVMDiskFileID);
			        		MutableInteger fileID = (MutableInteger)vmMap.get(fileId);
			        		//When the disk has not been referenced by another disk space in the same group segment,
			        		//update the group segment for the disk.
			        		if (fileID == null)
			        		{
					            groupSegment.rssNumDisk ++;
			                    rpUtil.updateUniqueSpace(groupSegment, rssSegment, totalVolumeMap, isvm, adjustVM);
					            vmMap.put(fileId, fileId);
					            if (distributeSpace)
					            {
						            MutableInteger compId = new MutableInteger(rssSegment.rssComputerID);
						            vmCompMap.put(fileId, compId);
					            }
			        		}
			        		else if (distributeSpace)
			        		{
			        			//When the disk has been referenced by another disk space in the same group segment,
			        			//AND it is on the computer where the file was first seen,
			        			//add the disk space to the group segment.
			        			MutableInteger compID = (MutableInteger)vmCompMap.get(fileID);
			        			// With distribution, later entries of the same file add space only
			        			// when they come from the computer that first recorded it, so each
			        			// host's share counts once.
			        			if (compID != null && rssSegment.rssComputerID == compID.value)
			        		    {
				                    rpUtil.updateUniqueSpace(groupSegment, rssSegment, totalVolumeMap, isvm, adjustVM);
			        		    }
			        		}
				        }
				        else 
				        {
				            //When the disk is not VM related, update the number of disks and disk space
				        	//in the group segment.
					        groupSegment.rssNumDisk ++;
			                rpUtil.updateUniqueSpace(groupSegment, rssSegment, totalVolumeMap, isvm, adjustVM);
		                    diskItemMap.put(volumeId, groupSegment);
				        }
			        }
	            }
	        }
            //Update the group segments consumed space.
            adjustConsumedSpace(groupSegment);
        }
        return head;
    }
    
	/**
	 * collectFSLVforVolGroup
	 * - retrieves FSLV information from Volume Group Map
	 * 
	 * This method retrieves the FSLV information for the FSLV resources in Volume Group Map.
	 * 
	 */
    private RespStorageSpace collectFSLVforVolGroup(GuiReportReq req, HashMap diskFSLVMap, boolean distributeSpace) throws GeneralException { 
        // A null request or FSLV map returns null and no SQL runs.
        if ( req == null || diskFSLVMap == null) {
            return null;
        }
		StringBuffer buf = new StringBuffer(1000);
        
	    //Create StringBuffer to get FSLV resources and initialize base strings.
        buf = new StringBuffer(1000);
        // Report type 129 uses the no-disk query, which also includes volume groups without
        // logical disks; the matching group-by must be chosen with the same test.
        if (req.reportType == 129) 
        {
        	buf.append(VOL_GROUP_TO_NO_DISK_LVFS);
        }
        else
        {
        	buf.append(VOL_GROUP_TO_LVFS);
        }
        if (req.reportSubtype == 155) {
            SQLUtil.appendInClause(buf, "vg.volgroup_id", req.selectedResources, req.isResourceInList, true);
        }
        if (req.reportType == 129)
        {
        	buf.append(GROUP_VOL_GROUP_TO_NO_DISK_LVFS);
        }
        else
        {
        	buf.append(GROUP_VOL_GROUP_TO_LVFS);
        }
        // Ordering by volgroup_id makes each group's rows contiguous, which the id-change test
        // depends on.
        buf.append(" order by 1, 8 ");

	    String sqlText = buf.toString();
	    RespStorageSpace structure = null;
	    RespStorageSpace head = null;
	    // -1 is never a real group id, so the first row starts a segment.
	    int lastGroupID = -1;
	    HashMap fslvMap = new HashMap();
	    HashMap fslvcompMap = new HashMap();
	    		    
	    setSQLText(sqlText);
	    try 
	    {
	        staticStmt = createStatement();
	        stmtPhase = 3;
	        resultSet = staticStmt.executeQuery(sqlText);
	        while (nextResult()) 
	        {
	            getPhase();
	            int groupID = getInt(resultSet);
	    		if (groupID != lastGroupID)
	    		{
		            // Unlike the disk version, the segment is linked at once, so no finishing step
		            // follows the loop.
		            structure = new RespStorageSpace();
	    		    fslvMap = new HashMap();
	    		    fslvcompMap = new HashMap();
	    			lastGroupID = groupID;
	                structure.rssNext = head;
	                head = structure;
	    		}

		        structure.id = groupID;
	            structure.rssVolGroupName = getString(resultSet);
	            structure.rssCreator = structure.rssVolGroupName;
	            structure.rssVolGroupType = getShort(resultSet);
	            structure.rssComputer = getString(resultSet);
	            structure.rssComputerID = getInt(resultSet);
	            structure.rssName = structure.rssComputer;
	            structure.rssOSType = getShort(resultSet);
	            // Capacity and free space in 512-byte blocks become bytes.
	            structure.rssVGSpace = (getLong(resultSet) * 512L);
                structure.rssVGAvailableSpace = (getLong(resultSet) * 512L);
                structure.rssVGConsumedSpace = structure.rssVGSpace - structure.rssVGAvailableSpace;
	            structure.rssSubsystemSerialNumber = getString(resultSet);
	            structure.rssSubsystemType = getShort(resultSet);
	            int manufacturer = getInt(resultSet);
	            int model = getInt(resultSet);
	            structure.rssLogicalVolID = getInt(resultSet); 
	            structure.rssParentLogicalVolID = getInt(resultSet);
	            structure.rssFilesystemID = getInt(resultSet);
		        if (Constants.isDiskArray(structure.rssSubsystemType))
		        {
		            structure.rssIsExternal = true;
		        }
		        else
		        {
		            structure.rssIsExternal = false;
		        }
		        
		        //Calculate a unique FSLV ID for the FSLV resource.
		        MutableInteger fslvID = rpUtil.generatefslvIdentifier(structure);
                String ssfslvID = rpUtil.generateUniqueFSLVid(structure,
                		manufacturer, model, fslvID, 0);
                //Retrieve the FSLV information for the FSLV resource in the Volume Group.
                RespStorageSpace fslvInfo = (RespStorageSpace)diskFSLVMap.get(ssfslvID);
	            if (fslvInfo != null)
                {
	            	MutableInteger fslvvgID = (MutableInteger)fslvMap.get(fslvID);
                    // The first sighting in a group adds space and count; repeats only add space
                    // when distributing, and shared FSLVs only from the computer that first
                    // recorded them.
                    if (fslvvgID == null)
                    {
                        //Increase the counters and space accordingly.
                        rpUtil.accumulateTotal(structure, fslvInfo, false, true);
                        structure.rssNumFSLV ++;
                        fslvMap.put(fslvID, fslvID);
            		    if (fslvInfo.rssIsShared)
            		    {
            	            MutableInteger compID = new MutableInteger(fslvInfo.rssComputerID);
            	            fslvcompMap.put(fslvID, compID);
            		    }
                    }
                    //Only count the fslv and consumed space when :
                    //1.  The FSLV is not shared
            		//2.  The FSLV is shared AND the FSLV space was encountered on the same computer
            		//    as an FSLV entry.
                    else if (distributeSpace)
                    {
                    	if (!fslvInfo.rssIsShared)
                    	{
	                        rpUtil.accumulateTotal(structure, fslvInfo, false, true);
                    	}
            	        else 
            	        {
            	        	MutableInteger compID = (MutableInteger)fslvcompMap.get(fslvID);
            	        	if (compID != null && fslvInfo.rssComputerID == compID.value)
            		        {
    		                    rpUtil.accumulateTotal(structure, fslvInfo, false, true);
            		        }
            	        }
                    }
                }
	        }
	    }
		catch (SQLException e)
		{
			stmtType = 0;
			sqlError(e);
		}
		finally
		{
			closeResultSet();
			closeStaticStmt();
		}
		return head;
    }
    
	//Collect FSLV data from group.
	private RespStorageSpace collectFSLVForGroup(GuiReportReq req, RespStorageSpace head, HashMap fslvMap, HashMap hypervisorfsMap, boolean distributeSpace) throws GeneralException { 
        if ( req == null || head == null || fslvMap == null) {
            return null;
        }
        RespStorageSpace rssSegment = null;
        RespStorageSpace groupSegment = null;
        //Read through all the group segments.
        for (groupSegment = head; groupSegment != null; groupSegment = groupSegment.rssNext) 
        {
        	HashMap fslvItemMap = new HashMap();
        	HashMap hfsMap = new HashMap();
        	HashMap fslvcompMap = new HashMap();

        	// This value is overwritten in the loop below before it is read.
        	rssSegment = head;
            //Collect the hypervisor file systems of the group resources from the FSLV map.
            Collection fslvCollection = fslvMap.values();
            Iterator fslvIterator = fslvCollection.iterator();
            for (int i = 0; i < fslvMap.size(); i++) 
            {
                rssSegment = (RespStorageSpace)fslvIterator.next();
                MutableInteger itemID = null;
                // Subtype 145 groups hold subsystem ids, 13 holds computer ids, and any other
                // subtype holds filesystem ids.
                if (req.reportSubtype == 145) 
                {
                	itemID = new MutableInteger(rssSegment.rssSubsystemID);
                }
                else if (req.reportSubtype == 13) 
                {
                	itemID = new MutableInteger(rssSegment.rssComputerID);
                }
                else 
                {
	                itemID = new MutableInteger(rssSegment.rssFilesystemID);
                }
	            //Check if the item belongs to the group segment list.
	            if (groupSegment.rssGroupList.contains(itemID))
	            {
	            	MutableInteger fsID = new MutableInteger(rssSegment.rssFilesystemID);
        	        // hypervisorfsMap must not be null; noDiskFSLVToGroup passes an empty map for
        	        // this reason.
        	        MutableInteger hypervisorfsID = (MutableInteger)hypervisorfsMap.get(fsID);
        	        if (hypervisorfsID != null)
        	        {
        		        hfsMap.put(hypervisorfsID, hypervisorfsID);
        	        }
	            }
            }
            //Retrieve all the FSLV information, from the FSLV map, for that group resource.
            fslvCollection = fslvMap.values();
            fslvIterator = fslvCollection.iterator();
            for (int i = 0; i < fslvMap.size(); i++) 
            {
                rssSegment = (RespStorageSpace)fslvIterator.next();
                MutableInteger itemID = null;
                if (req.reportSubtype == 145) 
                {
                	itemID = new MutableInteger(rssSegment.rssSubsystemID);
                }
                else if (req.reportSubtype == 13) 
                {
                	itemID = new MutableInteger(rssSegment.rssComputerID);
                }
                else 
                {
	                itemID = new MutableInteger(rssSegment.rssFilesystemID);
                }
	            //Check if the item belongs to the group segment list.
	            if (groupSegment.rssGroupList.contains(itemID))
	            {
		            //Update the FSLV count and FSLV consumed space values for the FSLV in the group segment.
			        String fslvID = rpUtil.createfslvIdentifier(rssSegment);
			        MutableInteger hfsID = new MutableInteger(rssSegment.rssHypervisorFSID);
			        MutableInteger vmSpace = (MutableInteger)hfsMap.get(hfsID);
		            // An FSLV identifier counts once per segment; repeats only add space when
		            // distributing.
		            RespStorageSpace fslvInfo = (RespStorageSpace)fslvItemMap.get(fslvID);
		            boolean adjustVM = (req.reportType == 126 || distributeSpace);
		            boolean isVM = (vmSpace != null);
		            if (fslvInfo == null)
		            {
		            	//Increase the counters and space accordingly.
		            	rpUtil.accumulateTotal(groupSegment, rssSegment, isVM, adjustVM);
		            	groupSegment.rssNumFSLV ++;
	                    fslvItemMap.put(fslvID, groupSegment);
	            		if (rssSegment.rssIsShared)
	            		{
	            	        MutableInteger compID = new MutableInteger(rssSegment.rssComputerID);
	            	        fslvcompMap.put(fslvID, compID);
	            		}
		            }
		            //Only count the fslv and consumed space when :
		            //1.  The FSLV is not shared
		            //2.  The FSLV is shared AND the FSLV space was encountered on the same computer
		            //    as an FSLV entry.
		            else if (distributeSpace)
		            {
		            	//Increase the consumed space accordingly.
                    	if (!rssSegment.rssIsShared)
                    	{
                            rpUtil.accumulateTotal(groupSegment, rssSegment, isVM, adjustVM);
                    	}
	            	    else 
	            	    {
	            	    	MutableInteger compID = (MutableInteger)fslvcompMap.get(fslvID);
	            	    	// A shared FSLV repeat counts only from the computer that first
	            	    	// recorded it in this segment.
	            	    	if (compID != null && rssSegment.rssComputerID == compID.value)
	            		    {
	                            rpUtil.accumulateTotal(groupSegment, rssSegment, isVM, adjustVM);
	            		    }
	            	    }
	                }
	            }
            }
            //Update the consumed space for the group.
            adjustConsumedSpace(groupSegment);
        }
        return head;
    }

    /**
	 * diskToGroup
	 * - retrieves disk information for report types in the disk and group sections of the Storage Reports on the GUI.
	 * 
	 * This method retrieves the disk information for the disk resources available for this report.
	 * Because the report is a group report, each disk resource is read once. The disk information 
	 * is then stored in a HashMap until all the disk information has been read. After reading all
	 * the disk information, the disk data is added to the group segments.
	 *
	 */
    public RespStorageSpace diskToGroup(GuiReportReq req, int[] pvResources, int[] lvResources, int[] fsResources, boolean distributeSpace) throws GeneralException { 
        // A null request returns null and no SQL runs.
        if ( req == null) {
            return null;
        }
        RespStorageSpace head = null;
        RespStorageSpace structure = null;
        //HPV ID of the current disk entry; it stays 0 for volume group reports.
        MutableInteger hpvID = new MutableInteger(0);
        //Create Group Segments for all the group resources.
        if (req.reportSubtype != 155)
        {
            // collectGroupSegments must run before setGroupResources, because the latter replaces
            // req.selectedResources with member ids and the segments need the group ids.
            head = collectGroupSegments(req);
            setGroupResources(req);
    	}
	    HashMap diskMap = new HashMap();
	    HashMap vmfsShareMap = new HashMap();
	    HashMap hypervisorDiskMap = new HashMap();
	    //Create a map of lvs that have been distributed among the physical volumes that hold them
	    HashMap pvlvMap = rpUtil.createPvLvMap(req);
	    //Create a map of all the parent lvs that are associated with the existing lvs.
	    pvlvMap = rpUtil.createParentLVMap(req, pvlvMap);
	    //Add the filesystems associated with the lvs to the PVLV map.
	    pvlvMap = rpUtil.createFSMap(req, pvlvMap);
	    //Create a map of only the associations of the disks with the LVs.
	    HashMap disklvMap = rpUtil.createDiskMap(pvlvMap);
	    //Create a map of the vmware related disk resources and their associated lvs.
	    HashMap vmdiskMap = rpUtil.createVMDiskMap(disklvMap);
	    //Get all the vmware file systems.
	    HashMap vmFSMap = rpUtil.createVMFSMap( vmfsShareMap);
	    // Subsystem map used by identifyExternalStorage to flag external storage.
	    HashMap systemMap = rpUtil.createSSMap(req, true);
        //Determine how much either the parent (when distributed) or sum of the lvs (when not distributed), that the
        //physical volume uses for the VM service file system.
	    vmdiskMap = rpUtil.distributeVMDiskSpace(vmdiskMap, vmFSMap, disklvMap, pvlvMap);
	    //Create StringBuffer to get disk resources and initialize base strings.
		StringBuffer buf = new StringBuffer(1000);
		buf.append(SS_TO_COMPUTER_DISKS);	
		// Explicit pv ids take priority over the computer filter.
		if (pvResources != null)
		{
            SQLUtil.appendInClause(buf, "t_res_physical_volume.physical_volume_id", pvResources, true, true);
		}
		else if (req.reportSubtype == 13)
		{
            SQLUtil.appendInClause(buf, "t_res_share.computer_id", req.selectedResources, req.isResourceInList, true);
		}
		// Ordering by subsystem serial, type and pv id makes rows for one disk arrive together.
		buf.append(" order by 1, 2, 3");
	    String sqlText = buf.toString();
	    setSQLText(sqlText);
	    try 
	    {
	        staticStmt = createStatement();
	        stmtPhase = 3;
	        resultSet = staticStmt.executeQuery(sqlText);
	        while (nextResult()) 
	        {
	            getPhase();
	            //Get the PV info and add it to the PV Structure.
	            structure = new RespStorageSpace();
	            structure.rssSubsystemSerialNumber = getString(resultSet);
	            structure.rssSubsystemType = getShort(resultSet);
	            structure.rssPhysicalVolumeID = getInt(resultSet);
	            structure.rssSerialNumber = getString(resultSet);
	            structure.rssComputerID = getInt(resultSet);
	            // Capacity and free space come in 512-byte blocks; rssSizeOnDisk is taken as bytes
	            // as it stands.
	            structure.rssDiskSpace = (getLong(resultSet) * 512L);
	            structure.rssDiskAvailableSpace = (getLong(resultSet) * 512L);
	            structure.rssSizeOnDisk = getLong(resultSet); 
	            // When LV chunks exceed the reported capacity, capacity is raised to the LV size
	            // and no space is left free. Example: capacity 100 and chunks 150 give capacity
	            // 150 and available 0.
	            if (structure.rssDiskSpace < structure.rssSizeOnDisk)
	            {
	            	structure.rssDiskSpace = structure.rssSizeOnDisk;
	            	structure.rssDiskAvailableSpace = 0;
	            }
	            //When the disk space is smaller than the disk available space OR the disk available space is a negative, reset the disk available space.
	            if (structure.rssDiskSpace < structure.rssDiskAvailableSpace || structure.rssDiskAvailableSpace < 0)
	            {
	            	structure.rssDiskAvailableSpace = structure.rssDiskSpace;
	            }
	            //Set the unknown flag.
	            short isUnknown = getShort(resultSet);
	            // Bit 2 of the flags column, or an empty serial number, marks the disk as unknown.
	            if ((isUnknown & 2) != 0)
	            {
	            	structure.rssIsUnknown = true;
	            }
	            else if (rpUtil.isEmptyString(structure.rssSerialNumber))
	            {
	            	structure.rssIsUnknown = true;
	            }
	            else
	            {
	            	structure.rssIsUnknown = false;
	            }
	            //Set the hypervisor flag.
	            short IsHypervisor = getShort(resultSet);
	            if (IsHypervisor > 0)
	            {
	            	structure.rssIsHypervisor = true;
	            }
	            else 
	            {
	            	structure.rssIsHypervisor = false;
	            }
	            
	            MutableInteger pvID = new MutableInteger(structure.rssPhysicalVolumeID);
	            //Get the PV space of the PV Struture from the DiskLV result set when it exists.
                LogicalVolumeInfo disklv = (LogicalVolumeInfo)disklvMap.get(pvID);
                if (disklv != null)
                {
                	structure.rssLVSpace = disklv.lvSpace;
                	structure.rssFSLVAvailableSpace = disklv.lvAvailableSpace;
                	structure.rssFSLVConsumedSpace = disklv.lvConsumedSpace;
                	structure.rssLVUnavailableSpace = disklv.lvUnavailableSpace;
                    //Reset the available space when requested by the LV info.
                	if (disklv.lvResetAvailableSpace)
	                {
	                	// Available space is recomputed as capacity minus LV space, floored at 0,
	                	// e.g. 150 - 180 gives 0.
	                	structure.rssDiskAvailableSpace = structure.rssDiskSpace - structure.rssLVSpace;
                	    if (structure.rssDiskAvailableSpace < 0)
                	    {
                	    	structure.rssDiskAvailableSpace = 0;
                	    }
	                }
                }
	    		    
	            //When the disk has related disk space in the vmware hypervisor, get and set
	            //the hypervisor and disk space information.
                LogicalVolumeInfo vmDisk = (LogicalVolumeInfo)vmdiskMap.get(pvID);
                if (vmDisk != null)
                {
                	//Set the hypervisor information in the PV Structure.
                	rpUtil.setHypervisorValues(structure, vmDisk);
                	//When the disk has LV space that belongs to a VM image not on a VMFS,
                	//reset the PV Structure VM info.
		            if (vmDisk.lvVMDirectAttach)
		            {
		            	rpUtil.resetVMDirectAttachDisk(structure);
		            	//Reset the PV Structure disk space values when they are less than the VM space.
		            	if (vmDisk.lvDiskSpace > structure.rssDiskSpace)
		            	{
		                    structure.rssDiskSpace = vmDisk.lvDiskSpace;
		                    structure.rssDiskAvailableSpace = structure.rssDiskSpace - structure.rssLVSpace;
                    	    if (structure.rssDiskAvailableSpace < 0)
                    	    {
                    	    	structure.rssDiskAvailableSpace = 0;
                    	    }
		            	}
		            }
		            //When the disk space has image files on a vmfs, reexamine the vmdiskinfo for that
		            //disk id to determine the account users for the vmware image entries.
		        	else if (structure.rssHypervisorFSID > 0)
		        	{
			        	// The disk's own space is saved before setHypervisorDiskValues overwrites
			        	// it, then written back into vmDisk for the redistribution below.
			        	long diskSpace = structure.rssDiskSpace;
	    				long diskAvailableSpace = structure.rssDiskAvailableSpace;
		        		hpvID = new MutableInteger(structure.rssVMFSDiskID);
		        		//Add the HPV ID to the Hypervisor Disk Map.
		        		hypervisorDiskMap.put(hpvID, hpvID);
		        		//Set the disk information.
		        		rpUtil.setHypervisorDiskValues(structure, vmDisk, false);
		        		//Replace the disk space values (they have already been used).
		        		vmDisk.lvDiskSpace = diskSpace;
		        		vmDisk.lvDiskAvailableSpace = diskAvailableSpace;
		        		//Determine the lun subshares for the replicated service.
		        		vmDisk = rpUtil.distributeVMDiskSpace(vmDisk);   
		        		//Set the PV Structure disk space as long as the disk space is being distributed.
		        		if (distributeSpace)
		        		{
		        			rpUtil.setdiskSpace(structure, vmDisk);
		        		}
	            		//Create a PV Struture for each of the subshares on the Lun.
		        		for (LogicalVolumeInfo vmInfo = vmDisk.lvNext; vmInfo != null; vmInfo = vmInfo.lvNext) 
		                {
		        	        RespStorageSpace newStructure = (RespStorageSpace)structure.clone();
		        			rpUtil.setHypervisorDiskValues(newStructure, vmInfo, false);
		        			
			        		hpvID = new MutableInteger(newStructure.rssVMFSDiskID);
		        			//Add the HPV ID to the Hypervisor Disk Map.
		        			hypervisorDiskMap.put(hpvID, hpvID);
  		        			//When the space is being distributed, update the disk space accordingly.
			        		if (distributeSpace)
			        		{
			        			rpUtil.setdiskSpace(newStructure, vmInfo);
			        		}
			        		// Reset the disk space for PVs that are part of the
							// Logical Volume.
			        		rpUtil.calculateDiskSpace(newStructure, pvlvMap, false);
					    	if (req.reportSubtype == 155)
					    	{
					        	//Set the HPV ID to 0 such that the services are only counted once when they span a
					    		//volume group.
					    		hpvID = new MutableInteger(0);
					    	}
					    	else 
					    	{
					    		//Set the HPV ID to the VM disk ID.
					    		hpvID = new MutableInteger(newStructure.rssVMFSDiskID);
					    	}
					        rpUtil.identifyExternalStorage(req, newStructure, systemMap, true);
					        //Add the PV Structure to the Disk Map when it belongs to one
					        //of the groups.
					        if (rpUtil.addSegment(req, newStructure))
					        {
				                //Get the computer PV ID for the current disk.
					            MutableInteger compID = new MutableInteger(newStructure.rssComputerID);
				                // Key layout is computer-pv-hpv, e.g. "7-42-0";
				                // collectDiskForVolumeGroup must build the same form.
				                String comppvID = compID.toString().trim() + "-" + pvID.toString().trim() + "-" + hpvID.toString().trim();
				                //For Volume Group reports, check if the disk space previously exists for the disk within the volume group.
				                if (req.reportSubtype == 155 && distributeSpace)
				                {
				                	// When the key already exists, the earlier entry's space is
				                	// added into the new one before it replaces the old one, so
				                	// the total carries forward.
				                	RespStorageSpace vgpvInfo = (RespStorageSpace)diskMap.get(comppvID);
				                	if (vgpvInfo != null)
				                	{
					                	rpUtil.accumulateTotal(newStructure, vgpvInfo, false, true);
				                	}
				                }
				                //Add the disk to the Map using a unique computerPV ID.
				                diskMap.put(comppvID, newStructure);
					        }
			                
		                }
	     
		        	}
                }		            
			    // Reset the disk space for PVs that are part of the
				// Logical Volume.
                rpUtil.calculateDiskSpace(structure, pvlvMap, false);
		    	// The base disk entry goes through the same keying as the clones, after any VM
		    	// shares were added.
		    	if (req.reportSubtype == 155)
		    	{
		    		hpvID = new MutableInteger(0);
		    	}
		    	else 
		    	{
		    		hpvID = new MutableInteger(structure.rssVMFSDiskID);
		    	}
		        rpUtil.identifyExternalStorage(req, structure, systemMap, true);
		        //Add the PV Structure to the Disk Map when it belongs to one
		        //of the groups.
		        if (rpUtil.addSegment(req, structure))
		        {
			        MutableInteger compID = new MutableInteger(structure.rssComputerID);
	                String comppvID = compID.toString().trim() + "-" + pvID.toString().trim() + "-" + hpvID.toString().trim();
	                //For Volume Group reports, check if the disk space previously exists for the disk within the volume group.
	                if (req.reportSubtype == 155 && distributeSpace)
	                {
	                	RespStorageSpace vgpvInfo = (RespStorageSpace)diskMap.get(comppvID);
	                	if (vgpvInfo != null)
	                	{
		                	rpUtil.accumulateTotal(structure, vgpvInfo, false, true);
	                	}
	                }
		            diskMap.put(comppvID, structure);
		        }
	        }
	    }
	    catch (SQLException e)
	    {
	        stmtType = 0;
	        sqlError(e);
	    }
	    finally
	    {
	        closeResultSet();
	        closeStaticStmt();
	    }
	    //Retrieve disk information for the volume group report.
	    if (req.reportSubtype == 155)
	    {
	    	head = collectDiskForVolumeGroup(req, diskMap, distributeSpace);
	    }
	    //Retrieve disk information for the group resource.
	    else 
	    {
			head = collectDiskForGroup(req, head, diskMap, hypervisorDiskMap, distributeSpace);
	    }
	    return head;
    } 
	
    /**
	 * FSLVToGroup
	 * - retrieves lvfs and hypervisor information for report types in the disk and group sections of the Storage Reports on the GUI.
	 * 
	 * This method retrieves the lvfs or hypervisor information for the resources available for this report.
	 * Because the report is a group report, each lvfs resource is read once. The lvfs information 
	 * is then stored in a HashMap until all the lvfs information has been read. After reading all
	 * the lvfs information, the lvfs data is added to the group segments.
	 *
	 */
    public RespStorageSpace FSLVToGroup(GuiReportReq req, boolean distributeSpace, int[] lvResources, int[] fsResources) throws GeneralException { 
        // A null request returns null and no SQL runs.
        if ( req == null) {
            return null;
        }
        RespStorageSpace head = null;
        //Create Group Segments for all the group resources for all applicable reports.
        if (req.reportSubtype != 155)
        {
            head = collectGroupSegments(req);
            setGroupResources(req);
    	}
	    HashMap fslvMap = new HashMap();
	    HashMap diskfslvMap = new HashMap();
	    HashMap hypervisorfsMap = new HashMap();
	    HashMap vmfsShareMap = new HashMap();
	    //Create a map of lvs that have been distributed among the physical volumes that hold them
	    HashMap pvlvMap = rpUtil.createPvLvMap(req);
	    //Create a map of all the parent lvs that are associated with the existing lvs.
	    pvlvMap = rpUtil.createParentLVMap(req, pvlvMap);
	    //Add the filesystems associated with the lvs to the PVLV map.
	    pvlvMap = rpUtil.createFSMap(req, pvlvMap);
	    //Create a map of lvs that have been distributed among the file systems using them
	    //when there is no distribution.
    	if (!distributeSpace)
        {
            fslvMap = rpUtil.createFSLVMap(pvlvMap);
        }
	    //Create a map of only the associations of the disks with the LVs.
	    HashMap disklvMap = rpUtil.createDiskMap(pvlvMap);
	    //Create a map of the vmware related disk resources and their associated lvs.
	    HashMap vmdiskMap = rpUtil.createVMDiskMap(disklvMap);
	    //Get all the vmware file systems.
	    HashMap vmfsMap = rpUtil.createVMFSMap( vmfsShareMap);
	    //Get all the lvs associated with the vmware disk and disk mapper images.
	    HashMap vmlvMap = rpUtil.createVMLVMap();
	    HashMap systemMap = rpUtil.createSSMap(req, true);
        //Determine how much the file system uses for the VM service file system.
	    HashMap vmfslvMap = rpUtil.distributeVMFSSpace(vmdiskMap, vmfsMap, vmlvMap, pvlvMap);
	    //Create StringBuffer to lvfs resources and determine the filesystem information.
		StringBuffer buf = new StringBuffer(1000);
		buf.append(SS_TO_LOGICAL_VOLUME);
		if (lvResources != null)
		{
            SQLUtil.appendInClause(buf, "t_res_logical_disk.logical_disk_id", lvResources, true, true);
		}
        buf.append(SS_LV_GROUP_MAP);
        // Ordering by lv, parent, fs and pv keeps rows for one FSLV together.
        buf.append(" order by 3, 4, 5, 6 ");

        //Retrieve all the LV connections, sorted by the internal id for each lv and disk.
	    RespStorageSpace structure = null;
	    String sqlText = buf.toString();
	    setSQLText(sqlText);
	    try 
	    {
	        staticStmt = createStatement();
	        stmtPhase = 3;
	        resultSet = staticStmt.executeQuery(sqlText);
	        while (nextResult()) 
	        {
	            getPhase();
	            //Get the lvfs, computer, and disk info and add it to the PV Structure.
	            structure = new RespStorageSpace();
	            structure.rssSubsystemSerialNumber = getString(resultSet);
	            structure.rssSubsystemType = getShort(resultSet);
	            structure.rssLogicalVolID = getInt(resultSet); 
	            structure.rssParentLogicalVolID = getInt(resultSet);
	            structure.rssFilesystemID = getInt(resultSet);
	            structure.rssPhysicalVolumeID = getInt(resultSet);
	            structure.rssSerialNumber = getString(resultSet);
	            int manufacturer = getInt(resultSet);
	            int model = getInt(resultSet);
	            structure.rssComputerID = getInt(resultSet);
	            //Get the disk space.
	            structure.rssSizeOnDisk = getLong(resultSet); 
	            short isUnknown = getShort(resultSet);
	            //Set the unknown flag.
	            if ((isUnknown & 2) != 0)
	            {
	            	structure.rssIsUnknown = true;
	            }
	            else if (rpUtil.isEmptyString(structure.rssSerialNumber))
	            {
	            	structure.rssIsUnknown = true;
	            }
	            else
	            {
	            	structure.rssIsUnknown = false;
	            }
	            //Set the Hypervisor flag.
	            short IsHypervisor = getShort(resultSet);
	            if (IsHypervisor > 0)
	            {
	            	structure.rssIsHypervisor = true;
	            }
	            else 
	            {
	            	structure.rssIsHypervisor = false;
	            }
	            // Hypervisor filesystems are recorded so collectFSLVForGroup can mark VM entries.
	            if (structure.rssIsHypervisor && structure.rssFilesystemID > 0)
	            {
	            	MutableInteger hfsID = new MutableInteger(structure.rssFilesystemID);
	        	    hypervisorfsMap.put(hfsID, hfsID);
	            }
	            //Generate a unique LV identifier entry using the file system, logical volume, parent logical volume,
	            //and computer ids.
	            MutableInteger fslvID = rpUtil.generatefslvIdentifier(structure);
                //Generate a unique PVLV identifier for the entry.
                String pvlvID = rpUtil.generatepvlvIdentifier(structure);
                LogicalVolumeInfo lv = null;
                //When the space is being distributed, get the LV space information from the PVLV map.
                if (distributeSpace)
                {
                    lv = (LogicalVolumeInfo)pvlvMap.get(pvlvID);
                    if (lv != null)
                    {
                	    rpUtil.setlvSpace(structure, lv);
                    }
                }
                //Otherwise, get the LV space information from the FSLV map.
                else 
                {
                    lv = (LogicalVolumeInfo)fslvMap.get(fslvID);
                    if (lv != null)
                    {
                	    rpUtil.setlvSpace(structure, lv);
                    }
                }
                //Set the shared flag when the fslvpath is in list of shared VM service images.
                if (structure.rssIsHypervisor)
                {
                	String hypervisorFS = (String)vmfsShareMap.get(structure.rssFSLVPath);
                	if (hypervisorFS != null)
                	{
                		structure.rssIsShared = true;
                	}
                }
                //Get the VMware related disk information for the disk from the VM FSLV map.
                LogicalVolumeInfo vmDisk = (LogicalVolumeInfo)vmfslvMap.get(pvlvID);
                if (vmDisk != null)
                {
                	rpUtil.setHypervisorValues(structure, vmDisk);
                	//When the disk has LV space that belongs to a VM image not on a VMFS,
                	//reset the PV Structure VM info.
                	if (vmDisk.lvVMDirectAttach)
    	            {
    	            	rpUtil.resetVMDirectAttachDisk(structure);
    	            }
                	//When the file system is part of a VM Filesystem, proceed with determining
                	//how much VM space is being used.
		        	else if (structure.rssHypervisorFSID > 0)
		        	{
			        	//Set the space accordingly.
                		rpUtil.setHypervisorDiskValues(structure, vmDisk, false);
                		//When the space is being distributed, replace the original LV space.
                	    if (distributeSpace)
                	    {
            			    rpUtil.setlvSpace(structure, vmDisk);	
                	    }
		        		// Each further share in the chain becomes a cloned entry with its own
		        		// unknown flag and, when distributing, its own LV space.
		        		for (LogicalVolumeInfo vmInfo = vmDisk.lvNext; vmInfo != null; vmInfo = vmInfo.lvNext) 
		        		{
		        			RespStorageSpace newStructure = (RespStorageSpace)structure.clone();
		    	    	    rpUtil.setHypervisorDiskValues(newStructure, vmInfo, false);
		                    newStructure.rssIsUnknown = vmInfo.lvIsUnknown;
		    	            if (distributeSpace)
		    	            {
		    	            	rpUtil.setlvSpace(newStructure, vmInfo);
		    	            }
		                    rpUtil.identifyExternalStorage(req, newStructure, systemMap, true);
					        if (rpUtil.addSegment(req, newStructure))
		                    {
		            			int hpvID;
					        	// Volume-group reports use hpv 0 so each FSLV is keyed once across
					        	// shares.
					        	if (req.reportSubtype == 155)
					        	{
					        		hpvID = 0;
					        	}
					        	else 
					        	{
					        		hpvID = newStructure.rssVMFSDiskID;
					        	}
			            	    String ssfslvID = rpUtil.generateUniqueFSLVid(newStructure,	manufacturer, model, fslvID, hpvID);
			                    RespStorageSpace fslvInfo = (RespStorageSpace)diskfslvMap.get(ssfslvID);
			                    //When the disk space for the unique FSLV entry does not exist, add the
			                    //entry space to the Disk FSLV Map.
			                    if (fslvInfo == null) 
		                        {
			                    	diskfslvMap.put(ssfslvID, newStructure);
		                        }
			                    //When the disk space for the unique FSLV entry does exist and the space
			                    //is being distributed, add the space to the existing entry.
		                        else if (distributeSpace)
		                        {
			                    	rpUtil.accumulateTotal( fslvInfo, newStructure, false, true);
		                        }
					        }
		        		}
		        	}
               }
               // The base entry is always considered, including after VM shares were split off.
               rpUtil.identifyExternalStorage(req, structure, systemMap, true);
               if (rpUtil.addSegment(req, structure))
               {
       	           int hpvID;
				   if (req.reportSubtype == 155)
				   {
					    hpvID = 0;
				   }
				   else 
				   {
					    hpvID = structure.rssVMFSDiskID;
				   }
                   String ssfslvID = rpUtil.generateUniqueFSLVid(structure, manufacturer, model, fslvID, hpvID);
                   RespStorageSpace fslvInfo = (RespStorageSpace)diskfslvMap.get(ssfslvID);
                   if (fslvInfo == null) 
                   {
                	   diskfslvMap.put(ssfslvID, structure);
                   }   
                   else if (distributeSpace)
                   {
                       rpUtil.accumulateTotal ( fslvInfo, structure, false, true);
                   }
               }
	        }
	    }
	    catch (SQLException e)
	    {
	        stmtType = 0;
	        sqlError(e);
	    }
	    finally
	    {
	        closeResultSet();
	        closeStaticStmt();
	    }
	    if (req.reportSubtype == 155)
	    {
	    	head = collectFSLVforVolGroup(req, diskfslvMap, distributeSpace);
	    }
	    else 
	    {
			head = collectFSLVForGroup(req, head, diskfslvMap, hypervisorfsMap, distributeSpace);
	    }
	    return head;
    }

    
    /**
	 * noDiskFSLVToGroup
	 * - retrieves lvfs information for report types in the no Disk and group sections of the Storage Reports on the GUI.
	 * 
	 * This method retrieves the lvfs information for the resources available for this report.
	 * Because the report is a group report, each lvfs resource is read once. The lvfs information 
	 * is then stored in a HashMap until all the lvfs information has been read. After reading all
	 * the lvfs information, the lvfs data is added to the group segments.
	 *
	 */
    public RespStorageSpace noDiskFSLVToGroup(GuiReportReq req, boolean distributeSpace, int[] lvResources, int[] fsResources) throws GeneralException { 
        // A null request returns null and no SQL runs.
        if ( req == null) {
            return null;
        }
        RespStorageSpace head = null;
        //Create Group Segments for all the group resources for all applicable reports.
        if (req.reportSubtype != 155)
        {
            head = collectGroupSegments(req);
            setGroupResources(req);
    	}
	    HashMap fslvMap = new HashMap();
	    //Create a map of lvs that have been distributed among the physical volumes that hold them
	    HashMap pvlvMap = rpUtil.createPvLvMap(req);
	    //Create a map of all the parent lvs that are associated with the existing lvs.
	    pvlvMap = rpUtil.createParentLVMap(req, pvlvMap);
	    //Add the filesystems associated with the lvs to the PVLV map.
	    pvlvMap = rpUtil.createFSMap(req, pvlvMap);
	    //Create a map of lvs that have been distributed among the file systems using them
	    //when there is no distribution.
    	if (!distributeSpace)
        {
            fslvMap = rpUtil.createFSLVMap(pvlvMap);
        }
	    //Create StringBuffer to lvfs resources and determine the filesystem information.
        StringBuffer buf = new StringBuffer(1000); 
        // The three parts are unioned; an IN clause must follow each part it filters, since each
        // one ends with its own WHERE.
        buf.append(NO_DISK_LV_MAP);
		if (lvResources != null)
		{
            SQLUtil.appendInClause(buf, "t_res_logical_disk.logical_disk_id", lvResources, true, true);
		}
		buf.append(NO_DISK_FSLV_MAP);
		if (lvResources != null)
		{
            SQLUtil.appendInClause(buf, "t_res_logical_disk.logical_disk_id", lvResources, true, true);
		}
		buf.append(NO_LV_FS_MAP);
		if (fsResources != null)
		{
            SQLUtil.appendInClause(buf, "t_res_filesystem.filesystem_id", fsResources, true, true);
		}
        // Ordering is by parent lv, then lv.
        buf.append(" order by 2, 1 ");

        RespStorageSpace structure = null;
        //Retrieve all the LV connections, sorted by the internal id for each lv.
	    HashMap diskFSLVMap = new HashMap();
	    String sqlText = buf.toString();
	    setSQLText(sqlText);
	    try 
	    {
	        staticStmt = createStatement();
	        stmtPhase = 3;
	        resultSet = staticStmt.executeQuery(sqlText);
	        while (nextResult()) 
	        {
	            getPhase();
	            //Get the ids and add them to the PV Structure.
	            structure = new RespStorageSpace();
	            structure.rssLogicalVolID = getInt(resultSet); 
	            structure.rssParentLogicalVolID = getInt(resultSet);
	            structure.rssFilesystemID = getInt(resultSet);
	            structure.rssComputerID = getInt(resultSet);
	            structure.rssPhysicalVolumeID = getInt(resultSet);
	            //Generate a unique LV identifier entry using the file system, logical volume, parent logical volume,
	            //and computer ids.
                MutableInteger fslvID = rpUtil.generatefslvIdentifier(structure);
                //Generate a unique PVLV identifier for the entry.
                String pvlvId = rpUtil.generatepvlvIdentifier(structure);
                //Generate the unique FSLV key of the entry in the Disk FSLV Map.
                String ssfslvID = rpUtil.generateUniqueFSLVid(structure, 0, 0, fslvID, 0);
			    //Add the entry to the map when it does not exist yet, otherwise update
                //the space when it is being distributed.
                LogicalVolumeInfo lvInfo = null;
                RespStorageSpace fslvInfo = (RespStorageSpace)diskFSLVMap.get(ssfslvID);
	    		// The first row for a key takes LV space from the chosen map; negative sub-values
	    		// are skipped so that unknown amounts are left out.
	    		if (fslvInfo == null)
	    		{
	                //When the space is being distributed, get the LV space information from the PVLV map.
                    if (distributeSpace)
                    {
                        lvInfo = (LogicalVolumeInfo)pvlvMap.get(pvlvId);
                    }
                    //Otherwise, get the LV space information from the FSLV map.
                    else 
                    {
                        lvInfo = (LogicalVolumeInfo)fslvMap.get(fslvID);
                    }
                    if (lvInfo != null && lvInfo.lvSpace > 0)
                    {
                    	structure.rssLVSpace = lvInfo.lvSpace;
                    	if (lvInfo.lvAvailableSpace >= 0)
                    	{
                    	    structure.rssFSLVAvailableSpace = lvInfo.lvAvailableSpace;
                    	}
                    	if (lvInfo.lvConsumedSpace >= 0)
                    	{
                    	    structure.rssFSLVConsumedSpace = lvInfo.lvConsumedSpace;
                    	}
                    	if (lvInfo.lvUnavailableSpace >= 0)
                    	{
                    	   structure.rssLVUnavailableSpace = lvInfo.lvUnavailableSpace;
                    	}
                    }
                    diskFSLVMap.put(ssfslvID, structure);
	    		}
	    		else if (distributeSpace)
	    		{
	                // A repeat row adds its pv share into the new structure only, and that
	                // structure is never stored, so the totals in the map do not change.
	                lvInfo = (LogicalVolumeInfo)pvlvMap.get(pvlvId);
                    if (lvInfo != null && lvInfo.lvSpace > 0)
                    {
                    	structure.rssLVSpace += lvInfo.lvSpace;
                    	if (lvInfo.lvAvailableSpace >= 0)
                    	{
                    	    structure.rssFSLVAvailableSpace += lvInfo.lvAvailableSpace;
                    	}
                    	if (lvInfo.lvConsumedSpace >= 0)
                    	{
                    	    structure.rssFSLVConsumedSpace += lvInfo.lvConsumedSpace;
                    	}
                    	if (lvInfo.lvUnavailableSpace >= 0)
                    	{
                    	   structure.rssLVUnavailableSpace += lvInfo.lvUnavailableSpace;
                    	}
                    }
	    		}
	        }
	    }
	    catch (SQLException e)
	    {
	        stmtType = 0;
	        sqlError(e);
	    }
	    finally
	    {
	        closeResultSet();
	        closeStaticStmt();
	    }
	    if (req.reportSubtype == 155)
	    {
	    	head = collectFSLVforVolGroup(req, diskFSLVMap, distributeSpace);
	    }
	    else 
	    {
			// No hypervisor filesystems are tracked for no-disk entries, so an empty map is
			// passed.
			head = collectFSLVForGroup(req, head, diskFSLVMap, new HashMap(), distributeSpace);
	    }
	    return head;
    }


	
    /**
    * Builds a group segment for each selected group, holding the ids of the group's resources.
    * @param req contains all the necessary information for the report.
    * @return the head of the group segment list
    */
    public RespStorageSpace collectGroupSegments(GuiReportReq req) throws GeneralException 
    {
        // A null request returns null and no SQL runs.
        if ( req == null) {
            return null;
        }
        RespStorageSpace head = null;
	    RespStorageSpace groupSegment = null;
	    // -1 is never a real group id, so the first row starts a segment.
	    int lastGroupID = -1;
	    
	    StringBuffer buf = new StringBuffer(1000);
	    String sqlText;
	    if (req.reportSubtype == 145)
	    {
            buf.append(SS_GROUP_TO_DISK_ARRAY);
	    }
	    else if (req.reportSubtype == 11)
	    {
	    	buf.append(FS_GROUP_TO_DISK_ARRAY);
	    }
	    else 
	    {
            buf.append(COMP_GROUP_TO_DISK_ARRAY);
	    }
		// req.selectedResources must still hold group ids here; it is read before
		// setGroupResources replaces it.
		SQLUtil.appendInClause(buf, "t_group.group_id", req.selectedResources, req.isResourceInList, true);
		// Ordering by group_id makes each group's rows contiguous; the list comes out reversed
		// because segments are pushed onto the front.
		buf.append(" order by 1 ");
	    sqlText = buf.toString();
	    setSQLText(sqlText);
	    try 
	    {
	        staticStmt = createStatement();
	        stmtPhase = 3;
	        resultSet = staticStmt.executeQuery(sqlText);
	        while (nextResult()) 
	        {
	            getPhase();
	            int groupID = getInt(resultSet);
	    		if (groupID != lastGroupID)
	    		{
	    		    groupSegment = new RespStorageSpace();
	    			lastGroupID = groupID;
	                groupSegment.rssNext = head;
	                head = groupSegment;
	    		}
                groupSegment.id = groupID;
                groupSegment.rssCreator = getString(resultSet);
                groupSegment.rssName = getString(resultSet);
	            MutableInteger itemId = new MutableInteger(getInt(resultSet));
	            groupSegment.rssGroupList.add(itemId);
	        }
	    }
	    catch (SQLException e)
	    {
	        stmtType = 0;
	        sqlError(e);
	    }
        finally
	    {
	        closeResultSet();
	        closeStaticStmt();
	    }
        return head;
    } 
	
    /**
    * Replaces the selected resources of the request with the ids of the resources
    * that belong to the selected groups or volume groups.
    * @param req contains all the necessary information for the report.
    */
    public void setGroupResources(GuiReportReq req) throws GeneralException 
    {
        if ( req == null) {
            return;
        }
	    StringBuffer buf = new StringBuffer(1000);
	    String sqlText;
	    // The original subtype is checked too, so a request whose subtype was changed still
	    // resolves against its group kind.
	    if ((req.reportSubtype == 145) || 
	    	(req.reportSubtypeOrig == 145))
	    {
	        buf.append(GET_SS_RESOURCES);
	    }
	    else if ((req.reportSubtype == 13) || 
	    	(req.reportSubtypeOrig == 13))
	    {
	    	buf.append(GET_COMP_RESOURCES);
	    }
	    else if ((req.reportSubtype == 11) || 
	    	(req.reportSubtypeOrig == 11))
	    {
	    	buf.append(GET_FS_RESOURCES);
	    }
	    else if (req.reportSubtypeOrig == 155)
	    {
	    	buf.append(GET_VG_COMP_RESOURCES);
	    }
	    else
	    {
	    	// No known subtype means no query runs and selectedResources is left unchanged.
	    	buf = null;
	    }
	    if (buf != null)
	    {
		    // The vg alias in the appended IN clause refers to the volume group table joined in
		    // GET_VG_COMP_RESOURCES.
		    if (req.reportSubtypeOrig == 155) 
		    {
		    	//Note:  The volume group ids are the passed resources.
                SQLUtil.appendInClause(buf, "vg.volgroup_id", req.selectedResources, req.isResourceInList, true);
		        buf.append(" group by c.computer_id ");
		    }
		    else
		    {
                SQLUtil.appendInClause(buf, "gr.group_id", req.selectedResources, req.isResourceInList, true);
    		    if ((req.reportSubtype == 145) ||
    		        (req.reportSubtypeOrig == 145))
    		    {
    		        buf.append(" group by ss.subsystem_id ");
    		    }
    		    else if ((req.reportSubtype == 13) ||
    		        (req.reportSubtypeOrig == 13))
    		    {
    	            buf.append(" group by c.computer_id ");
    		    }
    		    else if ((req.reportSubtype == 11) ||
        		    (req.reportSubtypeOrig == 11))
        		{
        	        buf.append(" group by fs.filesystem_id ");
        		}
		    }
		    sqlText = buf.toString();
		    buf = null;
		    
		    setSQLText(sqlText);
	        HashSet itemList = new HashSet();
		    try 
		    {
		        staticStmt = createStatement();
		        stmtPhase = 3;
		        resultSet = staticStmt.executeQuery(sqlText);
		        while (nextResult()) 
		        {
		            getPhase();
		            MutableInteger itemID = new MutableInteger(getInt(resultSet));
		            itemList.add(itemID);
		        }
		    }
		    catch (SQLException e)
		    {
		        stmtType = 0;
		        sqlError(e);
		    }
	        finally
		    {
		        closeResultSet();
		        closeStaticStmt();
		    }
		    //Convert the hashset of values into the standard array structure.
		    req.selectedResources = createList(itemList);
	    }
    } 
    
    /**
     * Gather the logical volumes for each group item.
     */
    public int[] setLVResources(GuiReportReq req) throws GeneralException 
    {
        if (req == null) {
            return null;
        }
	    // Only when a branch matches does a query run; otherwise null is returned.
	    boolean isResource = false;
	    String qualifiedColumn = "gr.group_id";
	    StringBuffer buf = new StringBuffer(1000);
	    if (req.reportSubtypeOrig == 11)
	    {
		    isResource = true;
	    	buf.append(GET_FSLV_GROUP_RESOURCES);
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);

		    buf.append(" group by ld.logical_disk_id ");
	    }
		else if (req.reportSubtypeOrig == 155 ||
			(req.reportSubtype == 155 &&
			req.selectedResources != null))
		{
			qualifiedColumn = "volgroup_id";
		    isResource = true;
		    buf.append(GET_VG_FSLV_RESOURCES_PART_ONE);
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		    buf.append(" group by logical_disk_id ");
		    buf.append(GET_VG_FSLV_RESOURCES_PART_TWO);
			qualifiedColumn = "pld.volgroup_id";
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		    // This closes the derived table opened in GET_VG_FSLV_RESOURCES_PART_ONE.
		    buf.append(" group by ld.logical_disk_id) as ld group by ld.logical_disk_id ");
	    }
	    else if ((req.reportSubtype == 73) &&
	    	(req.selectedResources != null))
	    {
	        qualifiedColumn = "logical_disk_id";
		    isResource = true;
		    buf.append(GET_FSLV_RESOURCES_PART_ONE);
	    	// The last argument is false on the first two IN clauses of this branch, while the
	    	// final clause passes true.
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, false);
	    	buf.append(GET_FSLV_RESOURCES_PART_ONE_END);
		    buf.append(GET_FSLV_RESOURCES_PART_TWO);
			qualifiedColumn = "parent_logdisk_id";
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, false);
		    buf.append(GET_FSLV_RESOURCES_PART_THREE);
			qualifiedColumn = "fs.logical_disk_id";
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		    // This closes the parenthesis that GET_FSLV_RESOURCES_PART_THREE left open.
		    buf.append(")");
	    } 
	    else if ((req.reportSubtype == 12 && 
	    	(req.selectedResources != null)) || (req.reportSubtypeOrig == 13 )) {
	    	qualifiedColumn = "sh.computer_id";
	    	isResource = true;
	    	buf.append(GET_COMP_FSLV_RESOURCES_PART_ONE);
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
			buf.append(" group by logical_disk_id ");
	    	buf.append(GET_COMP_FSLV_RESOURCES_PART_TWO);
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
			// This closes the derived table opened in GET_COMP_FSLV_RESOURCES_PART_ONE.
			buf.append(" group by ld.logical_disk_id) as ld group by ld.logical_disk_id");
	    }
	    if (isResource)
	    {
		    String sqlText = buf.toString();
		    buf = null;
		    
		    setSQLText(sqlText);
	        HashSet lvList = new HashSet();
		    try 
		    {
		        staticStmt = createStatement();
		        stmtPhase = 3;
		        resultSet = staticStmt.executeQuery(sqlText);
		        while (nextResult()) 
		        {
		            getPhase();
		            MutableInteger lvID = new MutableInteger(getInt(resultSet));
		            lvList.add(lvID);
		        }
		    }
		    catch (SQLException e)
		    {
		        stmtType = 0;
		        sqlError(e);
		    }
	        finally
		    {
		        closeResultSet();
		        closeStaticStmt();
		    }
		    //Convert the hashset of values into the standard array structure.
		    return createList(lvList);
		}
	    return null;
    } 
    
    /**
     * Gather the physical volumes for each volume group item.
     */
    public int[] setPVResources(GuiReportReq req) throws GeneralException 
    {
        if (req == null) {
            return null;
        }
	    boolean isResource = false;
	    String qualifiedColumn = "gr.group_id";
	    StringBuffer buf = new StringBuffer(1000);
	    if (req.reportSubtypeOrig == 155 ||
			(req.reportSubtype == 155 &&
			req.selectedResources != null))
		{
			qualifiedColumn = "l.volgroup_id";
		    isResource = true;
		    buf.append(GET_VG_DISK_RESOURCES_PART_ONE);
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		    buf.append(GET_VG_DISK_RESOURCES_PART_TWO);
			qualifiedColumn = "pld.volgroup_id";
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		    // This closes the derived table opened in GET_VG_DISK_RESOURCES_PART_ONE.
		    buf.append(") as pv group by pv.physical_volume_id ");
	    }
	    if (isResource)
	    {
		    String sqlText = buf.toString();
		    buf = null;
		    
		    setSQLText(sqlText);
	        HashSet lvList = new HashSet();
		    try 
		    {
		        staticStmt = createStatement();
		        stmtPhase = 3;
		        resultSet = staticStmt.executeQuery(sqlText);
		        while (nextResult()) 
		        {
		            getPhase();
		            MutableInteger lvID = new MutableInteger(getInt(resultSet));
		            lvList.add(lvID);
		        }
		    }
		    catch (SQLException e)
		    {
		        stmtType = 0;
		        sqlError(e);
		    }
	        finally
		    {
		        closeResultSet();
		        closeStaticStmt();
		    }
		    //Convert the hashset of values into the standard array structure.
		    return createList(lvList);
		}
	    return null;
    } 
    
    /**
     * Gather the file systems for each group item.
     */
    public int[] setFSResources(GuiReportReq req) throws GeneralException 
    {
        if ( req == null) {
            return null;
        }
	    boolean isResource = false;
	    String qualifiedColumn = "gr.group_id";
	    StringBuffer buf = new StringBuffer(1000);
	    if (req.reportSubtypeOrig == 11 || 
	    	(req.reportSubtype == 11 && 
	    	req.selectedResources != null))
	    {
	    	isResource = true;
	    	buf.append(GET_FS_GROUP_RESOURCES);
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		    buf.append(" group by fs.filesystem_id");
	    }
	    else if (req.reportSubtypeOrig == 155 ||
			(req.reportSubtype == 155 &&
			req.selectedResources != null))
		{
			qualifiedColumn = "ld.volgroup_id";
		    isResource = true;
	    	buf.append(GET_VG_FS_RESOURCES);
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		    buf.append(" group by fs.filesystem_id ");
	    }
	    else if ((req.reportSubtype == 73) &&
	    	(req.selectedResources != null))
	    {
		    qualifiedColumn = "ld.logical_disk_id";
		    isResource = true;
	    	buf.append(GET_FSLV_RESOURCES);
	    	SQLUtil.appendInClause(buf, qualifiedColumn, req.selectedResources, req.isResourceInList, true);
		    buf.append(" group by fs.filesystem_id ");
	    }
	    if (isResource)
	    {
		    String sqlText = buf.toString();
		    buf = null;
		    
		    setSQLText(sqlText);
	        HashSet lvList = new HashSet();
		    try 
		    {
		        staticStmt = createStatement();
		        stmtPhase = 3;
		        resultSet = staticStmt.executeQuery(sqlText);
		        while (nextResult()) 
		        {
		            getPhase();
		            MutableInteger lvID = new MutableInteger(getInt(resultSet));
		            lvList.add(lvID);
		        }
		    }
		    catch (SQLException e)
		    {
		        stmtType = 0;
		        sqlError(e);
		    }
	        finally
		    {
		        closeResultSet();
		        closeStaticStmt();
		    }
		    //Convert the hashset of values into the standard array structure.
		    return createList(lvList);
		}
	    return null;
    } 

    //Converts the hashset of values into the standard array structure.
    private int[] createList(HashSet lvList)
    {
	    if (!lvList.isEmpty())
	    {
		    int[] tempArray = new int[lvList.size()]; 
	        Iterator lvs = lvList.iterator();
		    for (int ix=0; ix < lvList.size(); ix++)
		    {
		        tempArray[ix] = ((MutableInteger)lvs.next()).value;
		    }
			return tempArray;
		}
		return null;
    }
    
    /**
     * The getTotalMap method calculates the hashmap of the storage information to be updated.
     * For each volume it keeps the disk entry with the largest disk space, then the largest
     * available plus consumed space, then the largest consumed space.
     */
    private HashMap getTotalMap(RespStorageSpace rss, HashMap totalVolumeMap) 
    {
        // Keeps one entry per volume id. Ties are broken first by larger capacity, then by larger
        // available plus consumed space, then by strictly larger consumed space; a full tie keeps
        // the earlier entry.
        if (rss == null ||totalVolumeMap == null) {
            return null;
        }
        RespStorageSpace totalSpace = null;
    	String totalpvID = rpUtil.createVolumeId(rss);
        totalSpace = (RespStorageSpace)totalVolumeMap.get(totalpvID);
        if (totalSpace == null)
        {
	        totalVolumeMap.put(totalpvID, rss);
	    }
	    //When the space is larger than the total space, then reset the total space to the new information.
	    else if (rss.rssDiskSpace >= totalSpace.rssDiskSpace)
	    {
	    	//When the space is equal to the total space and logical volume is using more of the space, then reset the total space to the new information.
	    	if (rss.rssDiskSpace == totalSpace.rssDiskSpace)
	    	{
	    		long consumedSpace = rss.rssDiskAvailableSpace + rss.rssDiskConsumedSpace;
	    		long totalConsumedSpace = totalSpace.rssDiskAvailableSpace + totalSpace.rssDiskConsumedSpace;
	    		if (consumedSpace >= totalConsumedSpace)
	    		{
	    			if (consumedSpace == totalConsumedSpace)
	    			{
    		    		if (rss.rssDiskConsumedSpace > totalSpace.rssDiskConsumedSpace)
    	    	    		totalVolumeMap.put(totalpvID, rss);
	    			}
	    			else 
	    			{
	    	    		totalVolumeMap.put(totalpvID, rss);
	    			}
	    		}
	    	}
	    	else 
	    	{
	    		totalVolumeMap.put(totalpvID, rss);
	    	}
	    }
        return totalVolumeMap;
    }
    
    /**
     * The updateTotalValues method adds the disk count and disk space of the entries
     * in the total disk map to the given structure.
     */
    private void updateTotalValues(RespStorageSpace structure, HashMap totalVolumeMap, boolean distributeSpace) 
    {
        if (structure == null || totalVolumeMap == null) {
            return;
        }
		RespStorageSpace rssSegment = null;
        HashMap vmMap = new HashMap();
        //Read through the total disk map for the computerPV info.
        Collection diskCollection = totalVolumeMap.values();
        Iterator diskIterator = diskCollection.iterator();
        for (int i = 0; i < totalVolumeMap.size(); i++) 
        {
    		boolean updateSize = false;
		    //Get the next disk entry.
            rssSegment = (RespStorageSpace)diskIterator.next();
            //Check if the pv references a vmpv and update the pv count accordingly.
		    if (rssSegment.rssVMFSDiskID > 0)
		    {
		        //Count each VM disk file only once.
	    		MutableInteger fileId = new MutableInteger(rssSegment.rssVMDiskFileID);
		        MutableInteger fileID = (MutableInteger)vmMap.get(fileId);
		        if (fileID == null)
		        {
		            structure.rssNumDisk ++;
					vmMap.put(fileId, fileId);
					updateSize = true;
		        }
		        else if (distributeSpace)
		        {
		        	updateSize = true;
		        }
		    }
		    else 
		    {
	            structure.rssNumDisk ++;
		    	updateSize = true;
		    }
		    if (updateSize)
		    {
	            //Increases the disk space accordingly.
	            structure.rssDiskSpace = (structure.rssDiskSpace + rssSegment.rssDiskSpace);
	            structure.rssDiskConsumedSpace = (structure.rssDiskConsumedSpace + rssSegment.rssDiskConsumedSpace);
	            structure.rssDiskAvailableSpace = (structure.rssDiskAvailableSpace + rssSegment.rssDiskAvailableSpace);
	            structure.rssLVUnavailableSpace = structure.rssLVUnavailableSpace + rssSegment.rssLVUnavailableSpace;
		    }
        }
    }
    
    /**
     * The result is floored at 0, e.g. LV 100, available 80 and unavailable 30 give consumed 0,
     * not -10.
     */
    private void adjustConsumedSpace(RespStorageSpace rss)
    {
        rss.rssFSLVConsumedSpace = rss.rssLVSpace - rss.rssFSLVAvailableSpace - rss.rssLVUnavailableSpace;
        if (rss.rssFSLVConsumedSpace < 0)
    	{
        	rss.rssFSLVConsumedSpace = 0;
    	}
        rss.rssDiskConsumedSpace = rss.rssDiskSpace - rss.rssDiskAvailableSpace - rss.rssLVUnavailableSpace;
        if (rss.rssDiskConsumedSpace < 0)
    	{
    	    rss.rssDiskConsumedSpace = 0;
    	}
    }

    
    /**
     * Returns the hypervisor disk ids for the segment's member disks, and as a side effect fills
     * totalVolumeMap with the best entry per volume.
     */
    private HashMap getHypervisorDiskMap(GuiReportReq req, RespStorageSpace groupSegment, HashMap totalVolumeMap, HashMap diskMap, HashMap hypervisorDiskMap) 
    {
        if ( req == null || groupSegment == null || diskMap == null) {
            return new HashMap();
        }
        RespStorageSpace rssSegment = null;
    	HashMap hpvMap = new HashMap();
        //Retrieve all the disk information, from the Disk Map, for that group resource.
        Collection diskCollection = diskMap.values();
        Iterator diskIterator = diskCollection.iterator();
        for (int i = 0; i < diskMap.size(); i++) 
        {
            rssSegment = (RespStorageSpace)diskIterator.next();
            MutableInteger itemID = null;
            if (req.reportSubtype == 145) 
            {
            	itemID = new MutableInteger(rssSegment.rssSubsystemID);
            }
            else 
            {
            	itemID = new MutableInteger(rssSegment.rssComputerID);
            }
    	    MutableInteger pvID = new MutableInteger(rssSegment.rssPhysicalVolumeID);
            //Check if the item belongs to the group segment list.
        	if (groupSegment.rssGroupList.contains(itemID))
            {
        		MutableInteger hypervisorDiskID = (MutableInteger)hypervisorDiskMap.get(pvID);
        		if (hypervisorDiskID != null)
        		{
        			hpvMap.put(hypervisorDiskID, hypervisorDiskID);
        		}
        	    totalVolumeMap = getTotalMap(rssSegment, totalVolumeMap);
            }
	    }
        return hpvMap;
    }
    
    /**
     * Returns the pv ids of member disks whose VMFS disk id is in the given hypervisor map.
     */
    private HashMap getVMDiskMap(GuiReportReq req, RespStorageSpace groupSegment, HashMap diskMap, HashMap hypervisorDiskMap) 
    {
        if ( req == null || groupSegment == null || diskMap == null) {
            return new HashMap();
        }
        if (hypervisorDiskMap == null)
        {
        	return new HashMap();
        }
        HashMap vmMap = new HashMap();
        //Retrieve all the disk information, from the Disk Map, for that group resource.
        Collection diskCollection = diskMap.values();
        Iterator diskIterator = diskCollection.iterator();
        for (int i = 0; i < diskMap.size(); i++) 
        {
            RespStorageSpace rssSegment = (RespStorageSpace)diskIterator.next();
            MutableInteger itemID = null;
            if (req.reportSubtype == 145) 
            {
            	itemID = new MutableInteger(rssSegment.rssSubsystemID);
            }
            else 
            {
            	itemID = new MutableInteger(rssSegment.rssComputerID);
            }
    	    MutableInteger pvID = new MutableInteger(rssSegment.rssPhysicalVolumeID);
        	MutableInteger hpvID = new MutableInteger(rssSegment.rssVMFSDiskID);
            //Check if the item belongs to the group segment list.
        	if (groupSegment.rssGroupList.contains(itemID))
            {
        		MutableInteger hypervisorDiskID = (MutableInteger)hypervisorDiskMap.get(hpvID);
        		if (hypervisorDiskID != null)
        		{
        			vmMap.put(pvID, pvID);
        		}
            }
	    }
        return vmMap;
    }

}
